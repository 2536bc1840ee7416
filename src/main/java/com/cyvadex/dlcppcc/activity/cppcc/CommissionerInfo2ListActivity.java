/*
 * Shows the committee member list for the organisation passed in the "user" extra, under a top bar
 * titled with that organisation's name. initView builds the views, wires the pull-to-refresh
 * listener and adapter, then starts request 325. doInBackground fetches the list for the current
 * user, and onSuccess replaces the rows and ends the pull animation. A pull from either end
 * updates pageIndex and stateRefresh and sends the same request again, so each pull reloads the
 * whole list. The right top-bar button opens the search screen and the left one closes this
 * screen.
 */
package com.cyvadex.dlcppcc.activity.cppcc;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbCommitteeListDBXXRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.cppcc.CommissionerAdapter;
import com.cyvadex.dlcppcc.adapter.cppcc.CommissionerInfoAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class CommissionerInfo2ListActivity extends BaseActivity {

    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_info;
    /**
     * Backing list shared with the adapter; each response clears and refills it in place rather
     * than swapping in a new list.
     */
    private List<GetRddbCommitteeListDBXXRetInfo.CommitteeList> dbxxList;
    private CommissionerAdapter adapter;
    private CppccAction action;
    private GetOrgListRetInfo.OrgListItem orgInfo;
    private int pageIndex = 0;
    private String acceptorgid;
    private String runtype;
    /**
     * Starts as PULL_FROM_START so the first load counts as a pull-down; the success handler here
     * treats both directions the same way.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commissioner_list);
        initView();
    }

    private void initView(){
        // orgInfo is dereferenced straight away, so callers must pass an OrgListItem under "user";
        // its name titles the bar, and its id and run type are kept.
        orgInfo = (GetOrgListRetInfo.OrgListItem) getIntent().getSerializableExtra("user");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(orgInfo.getOrgname());
        topBar.changeRightImgDrawable(R.drawable.news_search_img);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH lets the list be pulled from the top and from the bottom; onRefreshListener tells
        // the two apart by the current mode.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_info = (MyListView) findViewById(R.id.listview_info);
        dbxxList = new ArrayList<>();
        adapter = new CommissionerAdapter(this, dbxxList);
        listview_info.setAdapter(adapter);
        action = new CppccAction(this);
        acceptorgid = orgInfo.getUcml_organizeoid();
        // TextUtils.isEmpty covers both null and "", so either one falls back to "DBT".
        if (!TextUtils.isEmpty(orgInfo.getRuntype())){
            runtype = orgInfo.getRuntype();
        }else {
            runtype = "DBT";
        }
        // The dialog shown here is dismissed in onSuccess once a non-null result for request 325
        // arrives.
        showProgressDialog("");
        request(325, true);
    }

    private CommissionerInfoAdapter.OnCommissionerInfoListListener listListener = new CommissionerInfoAdapter.OnCommissionerInfoListListener() {
        @Override
        public void onItemClick(GetRddbListDBXXRetInfo.RedDBXX item) {
            doStartActivity(CommissionerInfo2ListActivity.this, CommissionerInfoActivity.class, "item", item);
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase pullToRefreshBase) {
            // A pull-down resets pageIndex to 0 and a pull-up adds one; either way the same
            // request 325 is sent.
            if (pullToRefreshBase.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex++;
            }
            request(325, true);
        }
    };


    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        /**
         * 左键被点击
         */
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        /**
         * 左边文字被点击
         */
        @Override
        public void onLeftTxtClicked() {
        }

        /**
         * 右键被点击
         */
        @Override
        public void onRightImgClicked() {
            doStartActivity(CommissionerInfo2ListActivity.this, CppccSearchActivity.class);
        }

        @Override
        public void onRightTwoTmgClicked() {
        }

        /**
         * 右边文字被点击
         */
        @Override
        public void onRightTextClicked() {
        }

        /**
         * 标题文字被点击
         */
        @Override
        public void onTitleClicked() {
        }
    };


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only code 325 is served; it asks for the list with the current user alone, and any other
        // code yields null.
        switch (requestCode) {
            case 325:
                return action.getReddCommitteeListDBXX(eaApp.getCurUser());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null){
            switch (requestCode) {
                case 325:
                    dismissProgressDialog("");
                    GetRddbCommitteeListDBXXRetInfo retInfo = (GetRddbCommitteeListDBXXRetInfo) result;
                    // On success all rows are replaced by dataList. On failure the list is emptied
                    // and the server's message is shown as a long toast, so no stale rows stay on
                    // screen after an error.
                    if (retInfo.isSucc()) {
                        dbxxList.clear();
                        dbxxList.addAll(retInfo.dataList);
                    }else {
                        dbxxList.clear();
                        if (retInfo != null){
                            CommonUtils.showToast(CommissionerInfo2ListActivity.this, retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                    // Both branches hand the same list back to the adapter and then end the pull
                    // animation.
                    adapter.setData(dbxxList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Only a non-null failure result for code 325 ends the pull animation here.
        if (result != null) {
            switch (requestCode) {
                case 325:
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }
}
