/*
 * Shows a paged help list with pull-down refresh and pull-up loading, and opens HelpDetailActivity
 * with the "helpInfo" extra when an item is tapped. Each load goes through request with what 107:
 * doInBackground fetches the page at pageIndex, and onSuccess merges it into helpList. onRefresh
 * sets stateRefresh before each request, and that value decides whether the reply replaces the
 * list or is appended. pageIndex is shared state: onRefresh moves it, a successful reply
 * overwrites it, and failures step it back.
 */
package com.cyvadex.dlcppcc.activity.mine;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.mine.HelpListAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助
 */
public class HelpActivity extends BaseActivity {
    private PullToRefreshScrollView pullToRefreshLayout;
    private MyListView my_listview;
    private ScrollView scrollLayout;
    private List<GetHelpListRetInfo.HelpInfo> helpList;
    private HelpListAdapter adapter;
    private CppccAction action;
    /**
     * Page to request next; it starts at 0, goes up by one per pull-up, and is replaced by the
     * server's page index after each successful reply.
     */
    private int pageIndex = 0;
    /**
     * The end the last refresh came from; onSuccess uses it to choose between replacing and
     * appending.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_selection);
        initView();
    }

    private void initView(){
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_help);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        my_listview = (MyListView) findViewById(R.id.listview_represent);
        helpList = new ArrayList<GetHelpListRetInfo.HelpInfo>();
        adapter = new HelpListAdapter(this, helpList);
        adapter.setOnHelpListListener(listListener);
        my_listview.setAdapter(adapter);

        action = new CppccAction(this);
        showProgressDialog("");
        // stateRefresh starts at PULL_FROM_START, so this first load counts as a pull-down and its
        // result replaces the list.
        request(107, true);
    }

    //列表点击监听
    private HelpListAdapter.OnHelpListListener listListener = new HelpListAdapter.OnHelpListListener() {
        @Override
        public void onItemClick(GetHelpListRetInfo.HelpInfo helpInfo) {
            doStartActivity(HelpActivity.this, HelpDetailActivity.class, "helpInfo", helpInfo);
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
                // Pull-up advances from whatever index the last reply or failure left, unlike
                // CollectionListActivity, which derives it from the list size.
                pageIndex ++;
            }
            request(107, true);
        }
    };

    @Override
    public Object doInBackground(int what, String eventTarValue) throws HttpException {
        switch (what) {
            case 107:
                return action.getHelpList(eaApp.getCurUser(), pageIndex);
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int what, Object resultObj) {
        super.onSuccess(what, resultObj);
        if (resultObj != null) {
            switch (what) {
                case 107:
                    dismissProgressDialog("");
                    GetHelpListRetInfo retInfo = (GetHelpListRetInfo) resultObj;
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                        if (retInfo.isSucc()) {
                            // A successful pull-down replaces the list; a failed one empties it
                            // and shows the server's message.
                            helpList.clear();
                            pageIndex = retInfo.getDataPageIndex();
                            helpList.addAll(retInfo.getDataList());
                        } else {
                            helpList.clear();
                            if (retInfo != null) {
                                CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    } else {
                        if (retInfo.isSucc()) {
                            // 移除末尾不满一页(30条)的数据
                            int count = helpList.size();
                            int sub = helpList.size() % 30;
                            if (sub > 0) {
                                for (int i = 1; i <= sub; i ++) {
                                    helpList.remove(count - i);
                                }
                            }
                            pageIndex = retInfo.getDataPageIndex();
                            helpList.addAll(retInfo.getDataList());
                        } else {
                            if (retInfo != null) {
                                // A reply that is not a success gives back the page the pull-up
                                // took, as the onFailure path does.
                                pageIndex--;
                                CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                    // Both branches end here, so the adapter is refreshed and the pull-to-refresh
                    // state ends even when the reply is an error.
                    adapter.setData(helpList);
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
                case 107:
                    // A failed pull-up gives back its page, so the next pull-up asks for it again.
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                        pageIndex--;
                    }
                    pullToRefreshLayout.onRefreshComplete();
                    break;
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
            // Of the top-bar buttons, only the left image has an action.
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
