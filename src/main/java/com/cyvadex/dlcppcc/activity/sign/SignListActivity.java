/*
 * Shows a pull-to-refresh list of activities fetched page by page and opens a detail screen for
 * the tapped one. initView builds the views and an adapter around one shared huodongList, then
 * issues request 301; doInBackground turns that id into a getHuodongList call with the current
 * pageIndex, and onSuccess or onFailure merge or keep rows before the adapter and pull indicator
 * are updated. The refresh listener sets stateRefresh and pageIndex before each request, and
 * onSuccess reads stateRefresh to decide whether to replace the list or append to it.
 */
package com.cyvadex.dlcppcc.activity.sign;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.campaign.CampaignManagerAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到活动列表
 */
public class SignListActivity extends BaseActivity {
    private PullToRefreshScrollView pullToRefreshLayout;  // 刷新view
    private ScrollView scrollLayout;
    private CampaignManagerAdapter adapter;//adapter
    private MyListView listview_sign;//活动列表
    /**
     * Page asked for by the next request 301; reset to 0 on pull-down, incremented on pull-up, and
     * overwritten with the page index the server reports on success.
     */
    private int pageIndex = 0;
    /**
     * Direction of the pending refresh, set by onRefreshListener and read by onSuccess and
     * onFailure; it starts as pull-from-start so the first load replaces the list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    /**
     * The single list instance shared with the adapter; it is cleared and refilled in place, never
     * replaced.
     */
    private List<GetHuodongListRetInfo.HuodongListItem> huodongList;
    private CppccAction action;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commissioner_list);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * 初始化布局及变量
     */
    private void initView() {
        topBar = new TopBarViewHolder(SignListActivity.this);
        topBar.setTitleContent(R.string.sign_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH enables pull-down refresh and pull-up load more on the same view.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_sign = (MyListView) findViewById(R.id.listview_info);
        huodongList = new ArrayList<GetHuodongListRetInfo.HuodongListItem>();
        adapter = new CampaignManagerAdapter(this, huodongList, eaApp.getCurUser());
        adapter.setOnCampaignManagerListListener(managerListListener);
        listview_sign.setAdapter(adapter);

        action = new CppccAction(SignListActivity.this);
        // The first load runs with stateRefresh still at PULL_FROM_START and pageIndex 0, so
        // onSuccess handles it like a pull-down refresh.
        showProgressDialog("");
        request(301, true);
    }

    /**
     * 获取数据
     */
    public Object doInBackground(int requestId, String s) throws HttpException {
        Object object = null;
        switch (requestId) {
            case 301: {
                // Only request id 301 yields a value; any other id returns null. Fixed filter
                // strings go along with the current user and pageIndex.
                object = action.getHuodongList(eaApp.getCurUser(), pageIndex, "hdgl_all", "", "3,4", "", "","");
                break;
            }
        }
        return object;
    }

    /**
     * 处理请求成功
     */
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        // A null result returns before the list, adapter or pull indicator are touched.
        if (result == null)
            return;

        switch (requestId) {
            case 301: {
                dismissProgressDialog("");
                GetHuodongListRetInfo retInfo = (GetHuodongListRetInfo) result;
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // 下拉刷新
                    if (retInfo.isSucc()) {
                        huodongList.clear();
                        // Takes the page index from the reply so the next pull-up increments from
                        // what the server sent.
                        pageIndex = retInfo.getDataPageIndex();
                        huodongList.addAll(retInfo.getDataList());
                    } else {
                        // A failed refresh empties the list rather than keeping the earlier rows.
                        huodongList.clear();
                        if (retInfo != null)
                            CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                    }
                } else {
                    // 加载更多：先去掉不满一页的尾部数据，再追加新页
                    if (retInfo.isSucc()) {
                        int count = huodongList.size();
                        // Rows past the last full page of 30 are dropped before appending; e.g.
                        // with 65 rows, up is 5, so indices 64 down to 60 are removed, leaving 60
                        // before the new page is added.
                        int up = huodongList.size() % 30;
                        if (up > 0) {
                            // Removing from the end with count - j keeps the remaining indices
                            // valid during the loop.
                            for (int j = 1; j <= up; j++) {
                                huodongList.remove(count - j);
                            }
                        }
                        pageIndex = retInfo.getDataPageIndex();
                        huodongList.addAll(retInfo.getDataList());
                    } else {
                        if (retInfo != null) {
                            // A failed load more undoes the increment made in onRefreshListener so
                            // the next pull-up asks for the same page again.
                            pageIndex--;
                            CommonUtils.showToast(this,
                                    retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // Every path through case 301 reaches here, so the adapter and pull indicator are
                // updated whatever the reply status.
                adapter.setData(huodongList);
                pullToRefreshLayout.onRefreshComplete();
                break;
            }
        }
    }

    /**
     * 处理请求失败
     */
    public void onFailure(int requestId, int state, Object result) {
        super.onFailure(requestId, state, result);
        if (result == null)
            return;
        switch (requestId) {
            case 301: {
                // Here the indicator is stopped and a pull-up's page increment is undone; the list
                // keeps its values.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                    pageIndex--;
                }
                pullToRefreshLayout.onRefreshComplete();
                break;
            }
        }
    }

    // 标题栏按钮监听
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
            // Only the left image button has behaviour; it closes the screen.
            doFinish();
        }
    };

    /**
     * 下拉刷新，上拉加载更多
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Pull-down restarts from page 0 and pull-up advances one page; onSuccess or onFailure
            // then correct pageIndex from the outcome.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex++;

            }
            request(301, true);
        }
    };

    /**
     * 选项监听
     */
    private CampaignManagerAdapter.OnCampaignManagerListListener managerListListener = new CampaignManagerAdapter.OnCampaignManagerListListener() {
        @Override
        public void onItemClick(GetHuodongListRetInfo.HuodongListItem huodong) {
            // Opens SignDetailActivity with the tapped item under the "huodong" key.
            doStartActivity(SignListActivity.this,SignDetailActivity.class, "huodong",huodong);
        }

        @Override
        public void onDeleteClick(GetHuodongListRetInfo.HuodongListItem huodong) {

        }
    };
}
