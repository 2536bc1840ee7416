/*
 * Shows the current user's alert-log entries as a paged list and marks them read, either one at a
 * time or all at once. Request 219 fetches the page in pageIndex. On success it either replaces
 * the list (pull from start) or appends to it (pull from end). Request 220 marks entries read,
 * using the currIndex/currItem values that the click handlers set just before sending it. Both
 * responses refresh the top-bar "all read" icon, the stored "InformationPush" count and the
 * launcher badge. A push listener, registered in initView and unregistered in onDestroy, reloads
 * the first page for alert types 1, 2 and 7.
 */
package com.cyvadex.dlcppcc.activity.common;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.listener.ListenerManager;
import cn.rongcloud.im.listener.UpdateUIListenner;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetAlertLogListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetAlertLogListRetInfo.AlertLogInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo.NewsListItem;
import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetAlertLogReadRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.Mode;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.campaign.CampaignManagerActivity;
import com.cyvadex.dlcppcc.activity.news.NewsDetailActivity;
import com.cyvadex.dlcppcc.activity.resumption.WriteFragmentListActivity;
import com.cyvadex.dlcppcc.adapter.common.InformationListAdapter;
import com.cyvadex.dlcppcc.common.BadgeUtil;
import com.cyvadex.dlcppcc.service.CppccAction;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class InformationListActivity extends BaseActivity{

	private CppccAction action;
	private MyListView listview_information;
	private InformationListAdapter adapter;
	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;
	private List<AlertLogInfo> alertLogInfoList;
	private PullToRefreshBase.Mode stateRefresh;
	/**
	 * Page number sent with request 219. A pull down resets it to 0 and a pull up increments it;
	 * onFailure undoes a failed increment. onSuccess overwrites it with the page index the
	 * response reports.
	 */
	private int pageIndex = 0;
	/**
	 * Set to -1 to mean "mark all read"; otherwise the clicked item is kept in currItem for the
	 * 220 request and response.
	 */
	private int currIndex;//记录当前提醒的列表索引
	/**
	 * Entry being marked read by request 220. After the request succeeds it is flagged "1" and
	 * then opened through goActivity. It is meaningful only while currIndex is not -1.
	 */
	private AlertLogInfo currItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commissioner_list);
		initView();
	}

	private void initView(){
		// The first load counts as a pull from start, so onSuccess replaces the empty list instead
		// of trimming and appending.
		stateRefresh = Mode.PULL_FROM_START;
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.information_list_title);
		topBar.changeRightImgDrawable(R.mipmap.news_all_read_img);;
		topBar.setRightImgVisibility(View.GONE);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		pullToRefreshLayout = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		// BOTH lets a pull down reload page 0 and a pull up load the next page; onRefreshListener
		// tells the two apart by the current mode.
		pullToRefreshLayout.setMode(Mode.BOTH);
		scrollLayout = pullToRefreshLayout.getRefreshableView();
		listview_information = (MyListView) findViewById(R.id.listview_info);
		alertLogInfoList = new ArrayList<AlertLogInfo>();
		adapter = new InformationListAdapter(this, alertLogInfoList);
		adapter.setOnInformationListListener(listListener);
		listview_information.setAdapter(adapter);
		action = new CppccAction(this);
		// Paired with unRegisterListener in onDestroy.
		ListenerManager.getInstance().registerListtener(uiListenner);
		showProgressDialog("");
		request(219,true);

	}

	@Override
	public Object doInBackground(int requestCode, String id)
			throws HttpException {
		switch (requestCode) {
		case 219:
			return action.getAlertLog(eaApp.getCurUser(), pageIndex);
		case 220:
			String alertId = "";
			// Only the item click handler sets currItem, so it is read only when currIndex is not
			// -1.
			if (currIndex == -1) {
				alertId = "all";
			}else{
				alertId = currItem.getIntid();
			}
			return action.setAlertLogRead(eaApp.getCurUser(), alertId);
		}

		// Unknown request codes produce null, which onSuccess drops through its null check.
		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		if (result == null) {
			return;
		}
		switch (requestCode) {
		case 219:
			dismissProgressDialog("");
			GetAlertLogListRetInfo mes = (GetAlertLogListRetInfo)result;
			// On a pull-from-start success, the list is replaced and pageIndex is taken from the
			// response. On a failure, the list is emptied and the server message is shown.
			if(stateRefresh==PullToRefreshBase.Mode.PULL_FROM_START){
				if(mes.isSucc()){
					alertLogInfoList.clear();
					
					pageIndex =  mes.getDataPageIndex();
					alertLogInfoList.addAll(mes.getDataList());
				}else{
					alertLogInfoList.clear();
					if (mes != null) {
						CommonUtils.showToast(this, mes.getMsg(), Toast.LENGTH_LONG);
					}
				}
			}else{
				if(mes.isSucc()){
					// Before appending, entries beyond the last multiple of 30 are removed from
					// the end. Example: with 65 entries, temp is 5, so indices 64 down to 60 are
					// removed, leaving 60, and the new page's data is then appended. With 60
					// entries nothing is removed.
					int total = alertLogInfoList.size();
					int temp = alertLogInfoList.size()%30;
					if (temp > 0) {
						for (int i = 1; i <= temp; i++) {
							alertLogInfoList.remove(total-i);
						}
					}
					pageIndex =  mes.getDataPageIndex();
					alertLogInfoList.addAll(mes.getDataList());
				}else{
					if (mes != null) {
						// On a failed load-more, the shown list is kept and only pageIndex is
						// taken from the response.
						pageIndex =  mes.getDataPageIndex();;
						CommonUtils.showToast(this, mes.getMsg(), Toast.LENGTH_LONG);
					}
				}
			}

			// The mark-all-read icon is shown only while the server reports unread entries.
			if (mes.getSumnotread()>0) {
				topBar.setRightImgVisibility(View.VISIBLE);
			}else{
				topBar.setRightImgVisibility(View.GONE);
			}
			util.saveIntegerInfo("InformationPush", mes.getSumnotread());
			adapter.setData(alertLogInfoList);
			// Ends the pull animation for both refresh directions.
			pullToRefreshLayout.onRefreshComplete();
			// The badge value comes from util.getBadgeNum(), not directly from the unread count
			// saved just above.
			BadgeUtil.setBadgeCount(getApplicationContext(), util.getBadgeNum(), R.mipmap.ic_launcher);
			break;
		case 220:
			dismissProgressDialog("");
			SetAlertLogReadRetInfo retInfo = (SetAlertLogReadRetInfo) result;
			if (retInfo.isSucc()) {
				//标记为已读，并刷新页面
				if (currIndex == -1) {
					setAllRead();
				}else{
					currItem.setIsreaded("1");
				}
				adapter.setData(alertLogInfoList);
				if (retInfo.getIntValue() > 0) {
					topBar.setRightImgVisibility(View.VISIBLE);
				}else{
					topBar.setRightImgVisibility(View.GONE);
				}
				util.saveIntegerInfo("InformationPush", retInfo.getIntValue());
				//更新角标
				BadgeUtil.setBadgeCount(getApplicationContext(), retInfo.getIntValue(), R.mipmap.ic_launcher);
				// After a single entry is marked read, its target screen is opened. Mark-all-read
				// stays on the list.
				if (currIndex != -1) {
					goActivity(currItem);
				}
			}else{
				CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
			}
			break;
		}
	}

	/**
	 * Flags only the entries loaded so far.
	 */
	private void setAllRead(){
		for (int i = 0; i < alertLogInfoList.size(); i++) {
			alertLogInfoList.get(i).setIsreaded("1");
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {

		super.onFailure(requestCode, state, result);
		if (result == null) {
			return;
		}
		switch (requestCode) {
		case 219:
			// Undoes the increment made when the pull up started, so the next pull up asks for the
			// same page again.
			if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
				pageIndex--;
			}
			pullToRefreshLayout.onRefreshComplete();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ListenerManager.getInstance().unRegisterListener(uiListenner);
	}


	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

		@Override
		public void onLeftTxtClicked() {

		}

		@Override
		public void onTitleClicked() {

		}

		@Override
		public void onRightTextClicked() {

		}

		@Override
		public void onLeftImgClicked() {
			doFinish();
		}

		@Override
		public void onRightImgClicked() {
			currIndex = -1;//全部已读
			showProgressDialog("");
			request(220,true);
		}

		@Override
		public void onRightTwoTmgClicked() {

		}
	};

	private PullToRefreshBase.OnRefreshListener  onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			// A pull down restarts at page 0 and replaces the list; a pull up advances one page
			// and appends.
			if (refreshView.getCurrentMode()==PullToRefreshBase.Mode.PULL_FROM_START) {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
				pageIndex = 0;
			}else{
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
				pageIndex++;
			}
			request(219,true);
		}
	};

	private InformationListAdapter.OnInformationListListener listListener = new InformationListAdapter.OnInformationListListener() {
		@Override
		public void onItemClick(AlertLogInfo item,int currIndex) {
			// An unread entry ("0") is first marked read through request 220, and navigation
			// happens in onSuccess once that succeeds. A read entry opens directly.
			if (item.getIsreaded().equals("0")) {
				// The parameter shadows the field, so the outer field is assigned explicitly.
				InformationListActivity.this.currIndex = currIndex;
				currItem = item;
				showProgressDialog("");
				request(220,true);
			}else{
				goActivity(item);
			}
		}
	};

	private UpdateUIListenner uiListenner = new UpdateUIListenner() {
		@Override
		public void notifyUIActivity(PushRetInfo data) {
			String alerttype = data.getAlerttype();
			// Only alert types 1, 2 and 7 trigger a reload. The reload is posted to m_handler
			// instead of being started inside this callback.
			if(alerttype.equals("1") || alerttype.equals("2") || alerttype.equals("7")){
				Message msg = new Message();
				msg.what = 1;
				m_handler.sendMessage(msg);
			}
		}

		@Override
		public void notifyChatActivity(MessageContent message) {

		}

		@Override
		public void noticeInfoActivity(String data) {
		}
	};

	@Override
	protected void initMessageHandler() {
		m_handler = new MessageHandler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					showProgressDialog("");
					// Same reset as a pull down, so the response replaces the whole list.
					stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
					pageIndex = 0;
					request(219,true);
					break;
				default:
					break;
				}
			};
		};
	}

	/**
	 * Types 1 and 2 open the campaign list and type 7 opens WriteFragmentListActivity. Type 4
	 * opens a news detail, built from the alert's table name and info id, with request code 1. Any
	 * other type does nothing.
	 */
	private void goActivity(AlertLogInfo item){
		/************************** 跳转activity ***************************/
		String alerttype = item.getAlerttype();
		if (alerttype.equals("1") || alerttype.equals("2")) {
			doStartActivity(InformationListActivity.this,CampaignManagerActivity.class,"from", "hdgl_all");
		}else if (alerttype.equals("7")) {
			doStartActivity(InformationListActivity.this,WriteFragmentListActivity.class,"from","xzlz");
		}else if(alerttype.equals("4")){
			NewsListItem info = new NewsListItem();
			info.setNewstablename(item.getAlerttabname());
			info.setNewsmainoid(item.getAlertinfoid());
			doStartActivityForResult(InformationListActivity.this,NewsDetailActivity.class,1,"news",info);
		}
	}

}
