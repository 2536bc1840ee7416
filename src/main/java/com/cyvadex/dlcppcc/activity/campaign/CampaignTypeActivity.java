/*
 * Lets the user pick an activity category from a server-loaded expandable list whose groups stay
 * open. Intent extras decide the title and which request runs: typeName CV_LzTypeDesc loads
 * through request 227 and CV_HdTypeDesc through 228, both passing from_key. When isAll is set, an
 * extra entry with an empty code id and dictype is placed first. What a pick does depends on isAdd
 * and isCampaign: it opens an add screen for a result, opens CampaignManagerActivity, or returns
 * the item to the caller.
 */
package com.cyvadex.dlcppcc.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.ActivityCodeUtil;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.CustomExpandableListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.resumption.AddResumptionActivity;
import com.cyvadex.dlcppcc.adapter.campaign.CampaignTypeAdpater;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动分类列表
 */
public class CampaignTypeActivity extends BaseActivity{

	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;												// 刷新
	private CustomExpandableListView listview_type;									// 列表
	
	private CampaignTypeAdpater adpater;											// 适配器
	
	private CppccAction action;  
	/**
	 * Read from the REQUEST extra and passed to the adapter with each refreshed list.
	 */
	private String selectedName = "";												// 列表已选择
	private boolean isAll = true;													// 全部按钮
	private boolean isAdd = true;													// 是否新增
	private boolean isCampaign = false;												// 是否进入活动管理
	private String typeName;														// 请求过滤
	
	/**
	 * Read from the meetType extra; only the value 7 changes behavior, as the request code for the
	 * resumption add screen.
	 */
	private int meetType;
	private String from_key;

	private GetUserPowerRetInfo.UserPowerInfo titleInfo;
	
	private List<GetDisByNameRetInfo.DisListItem> typeList; 						// 活动分类

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_campaign_type);
		
		initView();
	}
	
	@Override
	protected void initMessageHandler() {
		
	}

	private void initView() {
		// The extras are read first because the title, the request id and the click behavior all
		// depend on them.
		selectedName = getIntent().getStringExtra("REQUEST");
		isAll = getIntent().getBooleanExtra("isAll", true);
		// isAdd comes from the extra with default false, which replaces the field's initial value
		// true.
		isAdd = getIntent().getBooleanExtra("isAdd", false);
		isCampaign = getIntent().getBooleanExtra("isCampaign", false);
		typeName = getIntent().getStringExtra("typeName");
		from_key = getIntent().getStringExtra("from");
		meetType = getIntent().getIntExtra("meetType", 0);
		titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
		
		topBar = new TopBarViewHolder(this);
		// The title follows typeName. For CV_HdTypeDesc, from_key hyzn or hyzn_add picks the
		// second title text. A typeName matching neither sets no title.
		if (typeName.equals("CV_HdTypeDesc")) {
			if (from_key.equals("hyzn") || from_key.equals("hyzn_add")) {
				topBar.setTitleContent(R.string.campaign_manager_type_txt2);
			} else {
				topBar.setTitleContent(R.string.campaign_manager_type_txt);
			}
		} else if (typeName.equals("CV_LzTypeDesc")) {
			topBar.setTitleContent(R.string.resumption_manager_type_txt);
		}
		
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		// Only pull-down is enabled; the whole category list reloads each time, with no paging.
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollLayout = pullToRefreshLayout.getRefreshableView();
		
		listview_type = (CustomExpandableListView) findViewById(R.id.listview_type);

		typeList = new ArrayList<GetDisByNameRetInfo.DisListItem>();
		// The all entry is added here so it shows before the first response; onSuccess adds it
		// again after clearing the list.
		if (isAll) {
			GetDisByNameRetInfo.DisListItem disItem = new GetDisByNameRetInfo.DisListItem();
			disItem.setCodeid("");
			disItem.setCodename("全部");
			disItem.setDictype("");
			typeList.add(disItem);
		}
		adpater = new CampaignTypeAdpater(this, typeList);
		adpater.setOnCampaignTypeListListener(typeListListener);
		listview_type.setAdapter(adpater);
		
		//重写该监听事件，使分组一直展开不能收起
		listview_type.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
										int groupPosition, long id) {
				return true;
			}
		});
		
		action = new CppccAction(this);

		showProgressDialog("");
		// A typeName other than these two sends no request, either here or on refresh.
		if (typeName.equals("CV_LzTypeDesc")) {
			request(227, true);
		} else if (typeName.equals("CV_HdTypeDesc")) {
			request(228, true);
		}
	}

	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			if (typeName.equals("CV_LzTypeDesc")) {
				request(227, true);
			} else if (typeName.equals("CV_HdTypeDesc")) {
				request(228, true);
			}
		}
	};
	
	private CampaignTypeAdpater.OnCampaignTypeListListener typeListListener = new CampaignTypeAdpater.OnCampaignTypeListListener() {
		
		@Override
		public void onItemClick(GetDisByNameRetInfo.DisListItem stageItem) {
			// In add mode the entry's dictype picks the screen. LZ opens AddResumptionActivity
			// with request code 7 when meetType is 7 and 10 otherwise, and HD opens
			// AddCampaignActivity with code 3. Any other dictype, such as the all entry's empty
			// one, does nothing.
			if (isAdd) {
				if (stageItem.getDictype().equals("LZ")) {
					if (meetType == 7) {
						doStartActivityForResult(CampaignTypeActivity.this, AddResumptionActivity.class, 
								meetType, "currType", stageItem);
					} else {
						doStartActivityForResult(CampaignTypeActivity.this, AddResumptionActivity.class, 
								10, "currType", stageItem);
					}
				} else if (stageItem.getDictype().equals("HD")) {
					doStartActivityForResult(CampaignTypeActivity.this, AddCampaignActivity.class, 
							3, "currType", stageItem);
				}
			} else {
				// Outside add mode, isCampaign opens CampaignManagerActivity with from, the chosen
				// item and title, and leaves this screen open. Otherwise the item is returned
				// under PUSH_MESSAGE with RESULT_OK and this screen closes.
				if (isCampaign) {
					Intent intent = new Intent(CampaignTypeActivity.this, CampaignManagerActivity.class);
					
					Bundle bundle = new Bundle();
					bundle.putSerializable("from", from_key);
					bundle.putSerializable("currType", stageItem);
					bundle.putSerializable("title", titleInfo);
					intent.putExtras(bundle); 
					
					CampaignTypeActivity.this.startActivity(intent);
					setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
				} else {
					Intent intent = new Intent();
					intent.putExtra("PUSH_MESSAGE", stageItem);
					setResult(RESULT_OK, intent);
					doFinish();
				}
			}
		}
	};
	
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

		@Override
		public void onTitleClicked() {

		}

		@Override
		public void onRightTwoTmgClicked() {

		}

		@Override
		public void onRightTextClicked() {

		}

		@Override
		public void onRightImgClicked() {

		}

		@Override
		public void onLeftTxtClicked() {

		}

		@Override
		public void onLeftImgClicked() {
			doFinish();
		}
	};

	@Override
	public Object doInBackground(int action, String result) throws HttpException {
		Object response = null;
		
		switch (action) {
		// Id 203 queries by typeName with an empty third argument; 227 and 228 name a web service
		// path and pass the user and from_key.
		case 203:
			response = this.action.getDisByName(eaApp.getCurUser(), typeName, "");
			break;
		case 227:
			response = this.action.getDisByName("interface_public.asmx/get_Dic_LZ", eaApp.getCurUser(), from_key);
			break;
		case 228:
			response = this.action.getDisByName("interface_public.asmx/get_Dic_HD", eaApp.getCurUser(), from_key);
			break;
		default:
			break;
		}
		
		return response;
	}

	@Override
	public void onSuccess(int action, Object result) {
		super.onSuccess(action, result);
		
		if (result == null)
			return;
		
		switch (action) {
		case 203:
			GetDisByNameRetInfo disRI = (GetDisByNameRetInfo) result;
			if (disRI.isSucc()) {
				dismissProgressDialog("");

				// The list object is cleared and refilled in place, then handed back to the
				// adapter with selectedName. Each group is expanded afterwards so the refreshed
				// groups appear open.
				typeList.clear();
				if (isAll) {
					GetDisByNameRetInfo.DisListItem disItem = new GetDisByNameRetInfo.DisListItem();
					disItem.setCodeid("");
					disItem.setCodename("全部");
					disItem.setDictype("");
					typeList.add(disItem);
				}
				typeList.addAll(disRI.getDataList());
				
				adpater.setData(typeList, selectedName);
				//展开所有分组
				for (int i = 0; i < adpater.getGroupCount(); i++) {
					listview_type.expandGroup(i);
				}
			} else {
				// On a failed response the server message goes to dismissProgressDialog and the
				// current list is kept.
				dismissProgressDialog(disRI.getMsg());
			}
			
			pullToRefreshLayout.onRefreshComplete();
			
			break;
		// 227 and 228 repeat the handling of 203: rebuild with the optional all entry, expand
		// every group, then stop the pull animation.
		case 227:
		case 228:
			GetDisByNameRetInfo disRI2 = (GetDisByNameRetInfo) result;
			if (disRI2.isSucc()) {
				dismissProgressDialog("");

				typeList.clear();
				if (isAll) {
					GetDisByNameRetInfo.DisListItem disItem = new GetDisByNameRetInfo.DisListItem();
					disItem.setCodeid("");
					disItem.setCodename("全部");
					disItem.setDictype("");
					typeList.add(disItem);
				}
				
				typeList.addAll(disRI2.getDataList());
				
				adpater.setData(typeList, selectedName);
				//展开所有分组
				for (int i = 0; i < adpater.getGroupCount(); i++) {
					listview_type.expandGroup(i);
				}
			} else {
				dismissProgressDialog(disRI2.getMsg());
			}
			pullToRefreshLayout.onRefreshComplete();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(int action, int state, Object result) {
		super.onFailure(action, state, result);
		
		// With a null result the pull animation is not stopped here.
		if (result == null)
			return;
		
		switch (action) {
		case 203:
			pullToRefreshLayout.onRefreshComplete();
			break;
		case 227:
		case 228:
			pullToRefreshLayout.onRefreshComplete();
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK from a child screen, whatever its request code, is passed on to this
		// screen's caller and this screen finishes, so a completed add also closes the picker.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			doFinish();
		}
	}
}
