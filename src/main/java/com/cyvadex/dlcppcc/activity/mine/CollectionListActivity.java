/*
 * Shows the user's favorite news as a list with pull-down refresh and pull-up paging. Every server
 * call goes through request: what 210 fetches a page of favorites at pageIndex and what 206
 * removes currNews from favorites. doInBackground makes the call, and onSuccess or onFailure then
 * update newsList and the adapter. currNews is shared state that an item click or a delete click
 * sets before the detail screen or the delete confirmation uses it. Returning from the detail
 * screen drops a row whose iscollect came back as 0.
 */
package com.cyvadex.dlcppcc.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.news.NewsDetailActivity;
import com.cyvadex.dlcppcc.adapter.news.NewsListAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻收藏
 */
public class CollectionListActivity extends BaseActivity {
	private PullToRefreshScrollView pullToRefreshLayout;
	private MyListView my_listview;
	private ScrollView scrollLayout;
	private CppccAction action;
	/**
	 * Page index of the next request. It resets to 0 on pull-down, and on pull-up it is the list's
	 * size / 30, the first page not fully shown, so a locally removed entry does not make it skip
	 * rows. After a success it is overwritten by the server's value.
	 */
	private int pageIndex = 0;
	private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
	private NewsListAdapter adapter;
	private List<GetNewsListRetInfo.NewsListItem> newsList;
	private GetNewsListRetInfo.NewsListItem currNews;
	private AlertPopup deletePopup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);
		initView();
	}

	private void initView(){
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.mine_collection);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
		scrollLayout = pullToRefreshLayout.getRefreshableView();

		my_listview = (MyListView) findViewById(R.id.my_listview);
		newsList = new ArrayList<GetNewsListRetInfo.NewsListItem>();
		adapter = new NewsListAdapter(this, newsList);
		adapter.setOnNewsListListener(newsListListener);
		my_listview.setAdapter(adapter);

		deletePopup = new AlertPopup(this);
		deletePopup.setOnAlertListener(onDeleteListener);
		deletePopup.setOnDismissListener(onDismissListener);

		action = new CppccAction(this);
		// The dialog shown here is dismissed in onSuccess when the reply to this first request
		// arrives.
		showProgressDialog("");
		request(210, true);

		if (scrollLayout != null) {
			scrollLayout.scrollTo(0, 0);
			scrollLayout.smoothScrollTo(0, 0);
		}
	}

	//列表点击监听
	private NewsListAdapter.OnNewsListListener newsListListener = new NewsListAdapter.OnNewsListListener() {
		@Override
		public void onItemClick(GetNewsListRetInfo.NewsListItem info, int position) {
			currNews = info;
			// The row's index is stored in the item so that onActivityResult can remove that exact
			// row later.
			info.setTableName("");
			info.setPosition(position);
			doStartActivityForResult(CollectionListActivity.this, NewsDetailActivity.class, 9, "news", info);
		}

		@Override
		public void onDeleteClick(GetNewsListRetInfo.NewsListItem info) {
			// The removal request reads currNews, so it must be set here before the popup's OK can
			// start it.
			currNews = info;
			setWindowAlpha(0.5f);
			deletePopup.setValue(getResources().getString(R.string.mine_collection_delete_hint));
			deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
		}
	};

	//下拉刷新上拉加载监听
	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
				pageIndex = 0;
			} else {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
				pageIndex = newsList.size() / 30;
			}
			request(210, true);
		}
	};

	//删除监听
	private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {
		@Override
		public void onOk() {
			deletePopup.dismiss();
			showProgressDialog("");
			request(206, true);
		}
	};
	
	@Override
	public Object doInBackground(int what, String eventTarValue) throws HttpException {
		switch (what) {
			case 206: //删除收藏
				// Sends the table name and main id of the row picked in onDeleteClick.
				return action.collectionNews(eaApp.getCurUser(), currNews.getNewstablename(), currNews.getNewsmainoid(), 0);
			case 210:
				return action.getNewsCollectionList(eaApp.getCurUser(), pageIndex);
			default:
				return null;
		}
	}

	@Override
	public void onSuccess(int what, Object resultObj) {
		super.onSuccess(what, resultObj);
		if (resultObj != null) {
			switch (what) {
				case 206: //删除收藏
					CommonAsyncTaskRetInfoVO addRet = (CommonAsyncTaskRetInfoVO) resultObj;
					if (addRet.isSucc()) {
						dismissProgressDialog("");
						// The row is dropped locally only after the server reports success, found
						// by object rather than by index, so the list is not reloaded.
						newsList.remove(currNews);
						adapter.setData(newsList);
					} else {
						dismissProgressDialog(addRet.getMsg());
					}
					break;
				case 210:
					dismissProgressDialog("");
					GetNewsListRetInfo newsListRet = (GetNewsListRetInfo) resultObj;
					// A successful pull-down replaces the whole list with the reply, and a failed
					// one leaves it empty and shows the server's message.
					if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
						if (newsListRet.isSucc()) {
							newsList.clear();
							pageIndex = newsListRet.getDataPageIndex();
							newsList.addAll(newsListRet.getDataList());
						} else {
							newsList.clear();
							if (newsListRet != null) {
								CommonUtils.showToast(this, newsListRet.getMsg(), Toast.LENGTH_LONG);
							}
						}
					} else {
						if (newsListRet.isSucc()) {
							// 移除末尾不满一页(30条)的数据
							int count = newsList.size();
							int sub = newsList.size() % 30;
							if (sub > 0) {
								for (int i = 1; i <= sub; i ++) {
									newsList.remove(count - i);
								}
							}
							pageIndex = newsListRet.getDataPageIndex();
							newsList.addAll(newsListRet.getDataList());
						} else {
							if (newsListRet != null) {
								// A failed pull-up steps pageIndex back by one; the next pull-up
								// recomputes it from the list size anyway.
								pageIndex--;
								CommonUtils.showToast(this, newsListRet.getMsg(), Toast.LENGTH_LONG);
							}
						}
					}
					adapter.setData(newsList);
					pullToRefreshLayout.onRefreshComplete();
					break;
			}
		}
	}

	@Override
	public void onFailure(int what, int statesCode, Object resultObj) {
		super.onFailure(what, statesCode, resultObj);
		if (resultObj != null) {
			switch (what) {
				case 210:
					// For a failed list request this only ends the pull-to-refresh state;
					// pageIndex and the list stay as they were.
					pullToRefreshLayout.onRefreshComplete();
					break;
			}
		}
	}

	//结果返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The item comes back under "currNews", and when its iscollect is 0 the row at the
		// position saved in onItemClick is removed; this relies on the list keeping the same order
		// while the detail screen is open.
		if(resultCode == RESULT_OK) {
			GetNewsListRetInfo.NewsListItem info = (GetNewsListRetInfo.NewsListItem) data.getSerializableExtra("currNews");
			if (info.getIscollect() == 0) {
				newsList.remove(info.getPosition());
				adapter.setData(newsList);
			}
		}

	}

	//点击监听
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		@Override
		public void onRightTextClicked() {
		}
		@Override
		public void onLeftImgClicked() {
			doFinish();
		}
		@Override
		public void onLeftTxtClicked() {
		}
		@Override
		public void onRightImgClicked() {
		}
		@Override
		public void onTitleClicked() {
		}
		@Override
		public void onRightTwoTmgClicked() {
		}
	};

	@Override
	protected void initMessageHandler() {
	}
}
