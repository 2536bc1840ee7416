/*
 * Shows the paged news list of one activity, read from the "curHuodong" extra, and opens a chosen
 * item in CampaignNewsDetailActivity. Pulling down resets pageIndex to 0 and pulling up increments
 * it; either way, request 245 fetches that page through doInBackground. After a pull-down,
 * onSuccess replaces the list; after a pull-up, it trims and appends, then hands newsList to the
 * adapter. The refresh listener, the request and both result handlers share pageIndex and
 * stateRefresh, and the handlers use stateRefresh to tell which kind of pull a response belongs
 * to.
 */
package com.cyvadex.dlcppcc.activity.campaign;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.campaign.CampaignNewsListAdapter;
import com.cyvadex.dlcppcc.adapter.news.NewsListAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动-新闻列表
 */
public class CampaignNewsListActivity extends BaseActivity {
    /**
     * The adapter is given this same list object, which is later passed again through setData. It
     * is only cleared, trimmed or appended to and is never replaced.
     */
    private List<GetNewsListRetInfo.NewsListItem> newsList;
    private CampaignNewsListAdapter adapter;
    private GetHuodongListRetInfo.HuodongListItem curHuodong;
    private CppccAction action;

    /*
     * view
     */
    private ScrollView scrollLayout;
    private MyListView my_listview;
    private PullToRefreshScrollView pullToRefreshLayout;
    private NewsListAdapter.OnNewsListListener newsListListener = new NewsListAdapter.OnNewsListListener() {
        @Override
        public void onItemClick(GetNewsListRetInfo.NewsListItem news, int folderNum) {
            // Passes the item under "news", the key CampaignNewsDetailActivity reads, and starts
            // it for a result with request code 1.
            doStartActivityForResult(CampaignNewsListActivity.this, CampaignNewsDetailActivity.class, 1, "news", news);
        }

        @Override
        public void onDeleteClick(GetNewsListRetInfo.NewsListItem news) {
        }
    };
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // The pull direction is saved before the request so that the result handlers know
            // whether to replace or extend the list.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex++;
            }
            request(245, true);
        }
    };

    /*
     * state
     */
    private int pageIndex = 0;
    /**
     * Starts as pull-from-start, so the first load in initView is handled like a pull-down.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    /*
     * titleBar
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {
            return;
        }

        @Override
        public void onRightImgClicked() {
            return;
        }

        @Override
        public void onRightTwoTmgClicked() {
            return;
        }

        @Override
        public void onLeftTxtClicked() {
            return;
        }

        @Override
        public void onRightTextClicked() {
            return;
        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }
    };

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_news_list);
        initView();
    }

    @Override
    protected void initMessageHandler() {
    }

    /**
     * Init views.
     */
    private void initView() {
        String title = getIntent().getStringExtra("title");
        curHuodong = (GetHuodongListRetInfo.HuodongListItem) getIntent().getSerializableExtra("curHuodong");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) this.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH enables pull-down to reload from page 0 and pull-up to load the next page.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = (MyListView) this.findViewById(R.id.my_listview);
        newsList = new ArrayList<>();
        adapter = new CampaignNewsListAdapter(this, newsList);
        adapter.setOnNewsListListener(newsListListener);
        my_listview.setAdapter(adapter);
        action = new CppccAction(this);
        showProgressDialog("");
        request(245, true);
        if (scrollLayout != null) {
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }
    }

    @Override
    public Object doInBackground(int requestId, String id) throws HttpException {
        switch (requestId) {
            case 245:
                // Only id 245 is handled; any other id returns null, which onSuccess ignores.
                return action.get_Zxhhy_NewsList(eaApp.getCurUser(), pageIndex, curHuodong.getU_activity_mainoid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        if (result != null && requestId == 245) {
            dismissProgressDialog("");
            GetNewsListRetInfo retInfo = (GetNewsListRetInfo) result;
            if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                if (retInfo.isSucc()) {
                    newsList.clear();
                    // The page index reported by the server replaces the local counter, so the
                    // next pull-up increments from it.
                    pageIndex = retInfo.getDataPageIndex();
                    newsList.addAll(retInfo.getDataList());
                } else {
                    // A failed pull-down empties the list, and setData below shows that empty list
                    // alongside the server's message.
                    newsList.clear();
                    if (retInfo != null) {
                        CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                    }
                }
            } else {
                if (retInfo.isSucc()) {
                    // drop the partial last page before appending the reloaded page
                    int index = newsList.size();
                    // With 65 items, 65 % 30 = 5, so indexes 64 down to 60 are removed, leaving 60
                    // before the page is appended. With exactly 60 items, nothing is removed.
                    int newsNum = newsList.size() % 30;
                    if (newsNum > 0) {
                        for (int i = 1; i <= newsNum; i++) {
                            newsList.remove(index - i);
                        }
                    }
                    pageIndex = retInfo.getDataPageIndex();
                    newsList.addAll(retInfo.getDataList());
                } else if (retInfo != null) {
                    // A failed pull-up undoes its increment, so the next pull asks for the same
                    // page again.
                    pageIndex--;
                    CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                }
            }
            // Runs on every branch with a non-null result, so the adapter and the refresh
            // indicator settle whichever way the request went.
            adapter.setData(newsList);
            pullToRefreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(int requestId, int httpCode, Object result) {
        super.onFailure(requestId, httpCode, result);
        if (result != null && requestId == 245) {
            // The refresh indicator is reset and a pull-up's page increment is undone; the list is
            // left unchanged.
            if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                pageIndex--;
            }
            pullToRefreshLayout.onRefreshComplete();
        }
    }
}
