/*
 * Shows a paged list for one person picked in the ranking, whose row arrives under the "loginRank"
 * extra. initView titles the screen with that person's name and starts request code 229. Each
 * later pull sets stateRefresh and pageIndex in onRefresh before requesting again, and
 * doInBackground fetches the page for pageIndex and the person's contact id. onSuccess replaces
 * the list on a pull-down, or trims and appends on a pull-up, and onFailure steps pageIndex back
 * after a failed pull-up. The paging follows LoginRankActivity's, with 30 rows treated as a full
 * page.
 */
package com.cyvadex.dlcppcc.activity.login;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetLoginRankListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLoginRankRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.common.LoginRankDetailAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class LoginRankDetailActivity extends BaseActivity {

    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_information;
    /**
     * Row handed over by LoginRankActivity; its contact id scopes every request.
     */
    private GetLoginRankRetInfo.LoginRankInfo loginRankInfo;
    private List<GetLoginRankListRetInfo.LoginRankItem> rankList;
    private LoginRankDetailAdapter adapter;
    /**
     * Zero-based page to request next. onRefresh, onSuccess and onFailure move it the same way as
     * in the ranking screen.
     */
    private int pageIndex = 0;
    private CppccAction action;

    /**
     * Direction of the latest pull. The first load counts as a pull-down because of this initial
     * value.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_rank_detail_list);
        initView();
    }

    /**
     * 初始化view控件
     */
    private void initView() {
        loginRankInfo = (GetLoginRankRetInfo.LoginRankInfo) getIntent().getSerializableExtra("loginRank");
        topBar = new TopBarViewHolder(this);
        // The extra is used without a null check, so the activity depends on being started with
        // it, as LoginRankActivity does.
        topBar.setTitleContent(loginRankInfo.getPersonname());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        //是否开启拉动,拉动的方向 PULL_FROM_START为向下拉动，PULL_FROM_END为向上拉动,BOTH为两者都可以
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        listview_information = (MyListView) findViewById(R.id.listview_info);

        // This same list object is given to the adapter and passed to setData after each change.
        rankList = new ArrayList<>();
        adapter = new LoginRankDetailAdapter(this, rankList);
        listview_information.setAdapter(adapter);

        action = new CppccAction(this);
        // The first load uses pageIndex 0 and PULL_FROM_START, so its answer replaces the list.
        showProgressDialog("");
        request(229, true);
    }

    /**
     * 设置监听事件
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    /**
     * 向上拉、向下拉监听事件
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Pull-down restarts at page 0 and pull-up moves to the next page; the direction is
            // kept for the result callbacks.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                //下拉刷新
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                //上啦刷新
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex++;
            }
            request(229, true);
        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 229:
                // Every page is requested for the person in loginRankInfo, by its contact id, at
                // the pageIndex set by the last onRefresh.
                return action.getLoginRankList(eaApp.getCurUser(), pageIndex, loginRankInfo.getUcml_contactoid());
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requeseCode, Object result) {
        super.onSuccess(requeseCode, result);
        // A null result skips everything below, including dismissing the dialog and completing the
        // refresh.
        if (result == null) return;
        switch (requeseCode) {
            case 229:
                dismissProgressDialog("");
                GetLoginRankListRetInfo retInfo = (GetLoginRankListRetInfo) result;
                // On a pull-down the new page replaces the list and the scroll view returns to the
                // top; an unsuccessful answer empties the list instead.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (retInfo.isSucc()) {
                        rankList.clear();
                        rankList.addAll(retInfo.getDataTable());
                        if (scrollLayout != null) {
                            scrollLayout.scrollTo(0, 0);
                            scrollLayout.smoothScrollTo(0, 0);
                        }
                    } else {
                        rankList.clear();
                        if (retInfo != null)
                            CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                    }
                } else {
                    if (retInfo.isSucc()) {
                        // 去掉末尾不满一页的数据，再追加新返回的数据
                        int size = rankList.size();
                        // Rows past the last full 30-row page are dropped from the end before
                        // appending. For example, 31 rows gives yushu 1, so index 30 is removed
                        // and 30 rows remain.
                        int yushu = rankList.size() % 30;
                        if (yushu > 0) {
                            for (int i = 1; i <= yushu; i++) {
                                rankList.remove(size - i);
                            }
                        }
                        // The server's page index overrides the local counter, on success and on
                        // an unsuccessful answer alike.
                        pageIndex = retInfo.getDataPageIndex();
                        rankList.addAll(retInfo.getDataTable());
                    } else {
                        if (retInfo != null) {
                            pageIndex = retInfo.getDataPageIndex();
                            CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // Reached for every non-null 229 answer, whichever branch ran.
                adapter.setData(rankList);
                pullToRefreshLayout.onRefreshComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requeseCode, int state, Object result) {
        super.onFailure(requeseCode, state, result);
        switch (requeseCode) {
            case 229:
                // Only a pull-up advanced pageIndex, so only then is it stepped back.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                    // The page was not served, so the next pull-up asks for it again.
                    pageIndex--;
                }
                // Completing the refresh depends on the failure carrying a result.
                if (result != null) {
                    pullToRefreshLayout.onRefreshComplete();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

}
