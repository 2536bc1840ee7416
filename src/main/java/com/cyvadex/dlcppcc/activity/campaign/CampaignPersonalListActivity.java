/*
 * Shows the people of one campaign in a pull-to-refresh list that can be filtered from a search
 * box and paged in both directions. The intent supplies the campaign detail and an int under
 * PUSH_MESSAGE, which picks the title and is sent with every query. Every load goes through
 * request(312). doInBackground reads mFilterString, pageIndex and requestCode for the query.
 * onSuccess then either replaces the list (pull from start) or appends to it (pull from end), as
 * recorded in stateRefresh. Tapping a person whose status is "3" and who has a leave reason opens
 * a popup with that reason.
 */
package com.cyvadex.dlcppcc.activity.campaign;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongPersonalListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.campaign.CampaignPersonalListAdapter;
import com.cyvadex.dlcppcc.component.CampaignLeavePopup;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动人员列表
 */
public class CampaignPersonalListActivity extends BaseActivity{

	private EditText mSearchEditText;
	
	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;													// 刷新
	private MyListView listview_campaign;												// 列表
	
	private CampaignPersonalListAdapter adapter;										// 适配器
	
	private CppccAction action;
	private GetHuodongInfoRetInfo currDetail;											// 当前活动
	private int requestCode;															// 请求类型
	private List<GetHuodongPersonalListRetInfo.PersonalInfo> personalList;				// 列表

	private CampaignLeavePopup popup;
	
	/**
	 * Zero-based page sent with each query. It is reset to 0 for a fresh load, incremented before
	 * a load-more, and overwritten by the page index the server returns.
	 */
	private int pageIndex = 0;
	/**
	 * Records which end the last load came from, so onSuccess knows whether to replace or append.
	 * It starts at PULL_FROM_START, so the first load in initView replaces the list.
	 */
	private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
	
	/**
	 * Search text sent with each query. filterInfo compares against it, so submitting the same
	 * text again sends no request.
	 */
	private String mFilterString = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_campaign_personal_list);
		
		initView();
	}
	
	@Override
	protected void initMessageHandler() {
		
	}

	private void initView() {
		// requestCode comes from the PUSH_MESSAGE extra with default 0, and it must be read before
		// setTitle uses it.
		requestCode = getIntent().getIntExtra("PUSH_MESSAGE", 0);
		currDetail = (GetHuodongInfoRetInfo) getIntent().getSerializableExtra("detail");
		
		topBar = new TopBarViewHolder(this);
		setTitle();
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		mSearchEditText = (EditText) findViewById(R.id.ac_et_search);
		mSearchEditText.setHint(R.string.add_campaign_personnel_search);

		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		// BOTH lets the user pull down to reload page 0 and pull up to fetch the next page.
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
		scrollLayout = pullToRefreshLayout.getRefreshableView();
		
		listview_campaign = (MyListView) findViewById(R.id.listview_campaign);
		
		popup = new CampaignLeavePopup(this);
		popup.setOnDismissListener(onDismissListener);
		
		mSearchEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		mSearchEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					
					@Override
					public boolean onEditorAction(TextView v, int actionId,
												  KeyEvent event) {
						// Only the keyboard search action submits the filter; other actions return
						// false and keep their default handling.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									mSearchEditText.getWindowToken(), 0);
							
							String filter = String.valueOf(mSearchEditText
									.getText());
							filterInfo(filter);
							
							return true;
						}
						return false;
					}
				});
		
		mSearchEditText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// A release whose raw x lies within twice the right drawable's width of the
					// field's right edge counts as a tap on the clear icon. It empties the text
					// and drops focus without starting a new search.
					if (event.getRawX() >= (mSearchEditText.getRight() - mSearchEditText.getCompoundDrawables()[2].getBounds().width()*2)) {
						mSearchEditText.setText("");
						mSearchEditText.clearFocus();
						return true;
					}
				}
				return false;
			}
		});
		
		action = new CppccAction(this);

		// The adapter is built on this same list object, which onSuccess changes in place before
		// handing it back through setData.
		personalList = new ArrayList<GetHuodongPersonalListRetInfo.PersonalInfo>();
		adapter = new CampaignPersonalListAdapter(this, personalList);
		adapter.setOnCampaignPersonalListListener(listListener);
		listview_campaign.setAdapter(adapter);

		showProgressDialog("");
		// First load: stateRefresh is still PULL_FROM_START and pageIndex is 0, so onSuccess will
		// replace the list.
		request(312, true);
	}
	
	/**
	 * Maps requestCode 0 to 6 to a title string; any other value sets no title.
	 */
	private void setTitle() {
		switch (requestCode) {
			case 0:
				topBar.setTitleContent(R.string.add_campaign_personnel_yingyao);
				break;
			case 1:
				topBar.setTitleContent(R.string.add_campaign_personnel_weibaoming);
				break;
			case 2:
				topBar.setTitleContent(R.string.add_campaign_personnel_baoming);
				break;
			case 3:
				topBar.setTitleContent(R.string.add_campaign_personnel_qingjia);
				break;
			case 4:
				topBar.setTitleContent(R.string.add_campaign_personnel_yingdao);
				break;
			case 5:
				topBar.setTitleContent(R.string.add_campaign_personnel_selected);
				break;
			case 6:
				topBar.setTitleContent(R.string.add_campaign_personnel_unselected);
				break;
		}
	}
	
	private void filterInfo(String filter) {
		// A changed filter restarts at page 0 in replace mode, so rows loaded under the old filter
		// are dropped rather than mixed with the new results.
		if (!mFilterString.equals(filter)) {
			mFilterString = filter;
			stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
			pageIndex = 0;
			showProgressDialog("");
			request(312, true);
		}
	}

	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			// Pull-down reloads page 0 and replaces the list. Pull-up increments pageIndex and
			// appends, and onFailure takes the increment back if the request fails.
			if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
				pageIndex = 0;
			} else {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
				pageIndex++;
			}
			request(312, true);
		}
	};
	
	private CampaignPersonalListAdapter.OnCampaignPersonalListListener listListener = new CampaignPersonalListAdapter.OnCampaignPersonalListListener() {
		
		@Override
		public void onItemClick(GetHuodongPersonalListRetInfo.PersonalInfo personalInfo) {
			// Only entries with status "3" and a non-empty reason open the popup; the window is
			// dimmed to half alpha before it is shown.
			if (personalInfo.getIsbaoming().equals("3") && !TextUtils.isEmpty(personalInfo.getQingjiayuanyin())) {
				setWindowAlpha(0.5f);
				popup.setLeave(personalInfo.getQingjiayuanyin());
				popup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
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
			case 312:
				// All list queries in this class use id 312. This one sends the current user, the
				// campaign's main id, requestCode, the filter and pageIndex as they stand when the
				// request runs.
				response = this.action.getHuodongPersonal(eaApp.getCurUser(), 
														  currDetail.getU_activity_mainoid(), 
														  requestCode, 
														  mFilterString, 
														  pageIndex);
				break;
			default:
				break;
		}
		
		return response;
	}

	@Override
	public void onSuccess(int action, Object result) {
		super.onSuccess(action, result);
		
		if (result == null) {
			return;
		}
		
		switch (action) {
		case 312:
			dismissProgressDialog("");
			
			GetHuodongPersonalListRetInfo personalRI = (GetHuodongPersonalListRetInfo) result;
			// Replace mode: on success the list is rebuilt from this page and pageIndex takes the
			// server's value. On failure the list is emptied and the server message is shown.
			if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
				if (personalRI.isSucc()) {
					personalList.clear();	
					pageIndex = personalRI.getDataPageIndex();
					personalList.addAll(personalRI.getDataTable());
				} else {
					personalList.clear();
					if (personalRI != null) 
						CommonUtils.showToast(this, personalRI.getMsg(), Toast.LENGTH_LONG);
				}
			} else {
				if (personalRI.isSucc()) {
					// 去掉上一页不满一页的部分，再追加新数据
					int currSize = personalList.size();
					int seleteCount = 30;
					// Taking 30 as the page size, 65 items give 65 % 30 = 5, so indices 64 down to
					// 60 are removed, leaving 60 before the new rows are appended. A list that is
					// an exact multiple of 30 loses nothing.
					int deleteCount = personalList.size()%seleteCount;
					if (deleteCount > 0) {
						for (int i = 1; i <= deleteCount; i++) {
							int deleteIndex = currSize - i;
							personalList.remove(deleteIndex);
						}
					}
					
					pageIndex = personalRI.getDataPageIndex();
					personalList.addAll(personalRI.getDataTable());
				} else {
					if (personalRI != null) {
						// A failed load-more still takes the server's page index, so pageIndex
						// does not stay at the value incremented in onRefresh.
						pageIndex = personalRI.getDataPageIndex();
						CommonUtils.showToast(this, personalRI.getMsg(), Toast.LENGTH_LONG);
					}
				}
			}
			
			// Called in both modes, so the adapter also shows a list that was only cleared.
			adapter.setData(personalList);
			
			// Ends the pull animation; the progress dialog was already dismissed above.
			pullToRefreshLayout.onRefreshComplete();
			break;

		default:
			break;
		}
	}

	@Override
	public void onFailure(int action, int state, Object result) {
		super.onFailure(action, state, result);
		
		// Undoes the pageIndex++ from a pull-up. It runs before the null check, so it applies even
		// when no result object is given.
		if (action == 312 && stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
			pageIndex--;
		}
		
		if (result == null) {
			return;
		}
		
		switch (action) {
		case 312:
			// Only stops the pull animation; the list is left as it was.
			pullToRefreshLayout.onRefreshComplete();
			break;

		default:
			break;
		}
	}
}
