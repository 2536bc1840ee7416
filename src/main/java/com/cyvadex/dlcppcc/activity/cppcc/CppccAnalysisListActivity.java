/*
 * Shows the list of statistic types and opens the table screen for the one tapped. initView builds
 * the top bar, the pull-to-refresh scroll view and the list, binds the adapter to an empty list,
 * then shows a progress dialog and sends request 316. For that id, doInBackground fetches the type
 * list for the current user with the fixed code "wygc". onSuccess then hands the returned list to
 * the adapter. Pulling down only ends the refresh indicator and loads nothing new.
 */
package com.cyvadex.dlcppcc.activity.cppcc;

import android.os.Bundle;
import android.widget.ScrollView;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTypeListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.cppcc.CppccAnalysisListAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 统计分析列表
 */
public class CppccAnalysisListActivity extends BaseActivity{
	//PullToRefreshLayout
	private PullToRefreshScrollView pullToRefreshLayout;

	//ScrollView
	private ScrollView scrollLayout;
	//列表
	private MyListView listview_reminder;
	//网路服务
	private CppccAction action;

	/**
	 * Renders the type rows and reports taps through listener; it is given the server's list in
	 * onSuccess.
	 */
	private CppccAnalysisListAdapter adapter;

	//统计类型列表
	private List<GetStatisticalTypeListRetInfo.StatisticalTypeInfo> analysisList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shared_space);

		initView();
	}
	
	/**
	 * 初始化布局模块
	 */
	private void initView(){
		// topBar is not declared in this class, so it comes from BaseActivity; only the left image
		// button reacts, closing the screen.
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.member_component_title);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		// PULL_FROM_START allows pulling only from the top, which triggers onRefreshListener.
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		// 得到实际的ScrollView
		scrollLayout = pullToRefreshLayout.getRefreshableView();
		
		listview_reminder = (MyListView) findViewById(R.id.my_listview);

		action = new CppccAction(this);

		//初始化数据
		analysisList = new ArrayList<GetStatisticalTypeListRetInfo.StatisticalTypeInfo>();
		// The adapter starts on an empty list so the list view can be bound before any data
		// arrives.
		adapter = new CppccAnalysisListAdapter(CppccAnalysisListActivity.this,analysisList);
		adapter.setOnCppccAnalysisListener(listener);
		listview_reminder.setAdapter(adapter);

		// The dialog opened here is closed in onSuccess, with the server's message when the
		// response reports failure.
		showProgressDialog("");
		request(316, true);
	}

	//===========================================================================
	//继承接口方法
	/**
	 * request请求后台服务
	 * @param what
	 * @throws HttpException
	 */
	@Override
	public Object doInBackground(int what, String url) throws HttpException {
		Object retInfo = null;
		switch (what) {
		case 316:
			// Request 316 asks for the statistic types of the logged-in user, passing the fixed
			// code "wygc".
			retInfo = action.getStatisticalTypeList(eaApp.getCurUser(), "wygc");
			break;
		}
		return retInfo;
	}

	/**
	 * 加载
	 * @param what
	 * @param result
	 */
	@Override
	public void onSuccess(int what, Object result) {
		super.onSuccess(what, result);
		// A null result is ignored here, so the list keeps its current rows.
		if( result != null ){
			switch (what) {
				case 316:
					GetStatisticalTypeListRetInfo info = (GetStatisticalTypeListRetInfo) result;
					if (info.isSucc()) {
						dismissProgressDialog("");

						// Empties the list the adapter was built with, then analysisList is
						// pointed at the list from the response.
						analysisList.clear();
						analysisList = info.getDataList();

						adapter.setData(analysisList);
					} else {
						// On a failed response the dialog closes with the server message and the
						// list keeps its previous rows.
						dismissProgressDialog(info.getMsg());
					}
					break;
			}
		}
	}

	/**
	 * 失败执行
	 * @param what
	 * @param state
	 * @param obj
	 */
	@Override
	public void onFailure(int what, int state, Object obj){
		super.onFailure(what, state, obj);
	}
	
	/**
	 * 初始化线程
	 */
	@Override
	protected void initMessageHandler() {
	}
	
	//===========================================================================
	//点击事件
	/**
	 * 顶部导航栏点击事件回调接口
	 */
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		@Override
		public void onLeftTxtClicked() {
		}

		@Override
		public void onLeftImgClicked() {
			doFinish();
		}

		@Override
		public void onTitleClicked() {
		}

		@Override
		public void onRightTextClicked() {
		}

		@Override
		public void onRightTwoTmgClicked() {
		}

		@Override
		public void onRightImgClicked() {
		}
	};

	/**
	 * 列表点击事件监听
	 */
	private CppccAnalysisListAdapter.OnCppccAnalysisListener listener = new CppccAnalysisListAdapter.OnCppccAnalysisListener() {
		@Override
		public void onItemClick(GetStatisticalTypeListRetInfo.StatisticalTypeInfo typeInfo) {
			// The tapped type goes under the key "typeInfo", which CppccAnalysisTableActivity
			// reads and needs in order to run.
			doStartActivity(CppccAnalysisListActivity.this,CppccAnalysisTableActivity.class,"typeInfo",typeInfo);
		}
	};

	/**
	 * PullToRefreshLayout下拉刷新
	 */
	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener(){
		@Override
		public void onRefresh(PullToRefreshBase refreshView){
			// Ends the refresh indicator at once; no request is sent, so the list stays unchanged.
			pullToRefreshLayout.onRefreshComplete();
		}
	};
}
