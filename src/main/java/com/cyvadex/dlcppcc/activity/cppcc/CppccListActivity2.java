/*
 * Loads a two-level list of entries from CppccAction.getOrgListZH and opens
 * CommissionerInfoListActivity for a tapped group or child. initView builds the views and fires
 * request 323. The base class runs doInBackground for that code and hands the result to onSuccess
 * or onFailure, which refill the shared orgList and end the pull-to-refresh. The adapter is built
 * over the same orgList instance the click handlers index into, so group and child positions map
 * straight onto that list. Pulling down repeats request 323, and the top bar's right image opens
 * CppccSearchActivity.
 */
package com.cyvadex.dlcppcc.activity.cppcc;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListZHRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.CustomExpandableListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.cppcc.CppccListAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class CppccListActivity2 extends BaseActivity {
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    private PullToRefreshScrollView pullToRefreshLayout;  // 刷新layout
    private ScrollView scrollLayout;
    private CppccListAdapter adapter;
    private CustomExpandableListView expand_list;
    private CppccAction action;
    /**
     * Shared by the adapter and both click handlers; onSuccess replaces its contents in place
     * rather than assigning a new list, so the adapter's reference stays valid.
     */
    private List<GetOrgListZHRetInfo.OrgListZHItem> orgList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cppcc_list);
        initView();
    }

    private void initView() {
        // The "title" extra is optional; when it is absent the top bar falls back to the default
        // string resource.
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
        topBar = new TopBarViewHolder(this);
        if (titleInfo != null) {
            topBar.setTitleContent(titleInfo.getTitle());
        }
        else {
            topBar.setTitleContent(R.string.commissioner_info_title);
        }

        topBar.changeRightImgDrawable(R.drawable.news_search_img);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);   //只允许下拉
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        expand_list = (CustomExpandableListView) findViewById(R.id.expand_list);  // 设置listview
        orgList = new ArrayList<>();
        adapter = new CppccListAdapter(this, orgList);
        adapter.setOnCppccListListener(listListener);
        expand_list.setAdapter(adapter);
        //分组单击
        expand_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves the click unconsumed, so the list still performs its
                // default expand or collapse.
                return false;
            }
        });
        //子列表单击
        expand_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Finds the child through orgList by group and then child position, so the group's
                // getDataTable entries must match what the adapter shows for that group. Children
                // are passed on with their oid_jbz and name_jbz fields and runtype "DBT", unlike
                // the group path in listListener, which uses oid_zwh, name_zwh and "RDJG".
                GetOrgListZHRetInfo.OrgListZHItem info = orgList.get(groupPosition);
                List<GetOrgListZHRetInfo.OrgItem> items = info.getDataTable();
                GetOrgListZHRetInfo.OrgItem item = items.get(childPosition);
                GetOrgListRetInfo.OrgListItem user = new GetOrgListRetInfo.OrgListItem();
                user.setUcml_organizeoid(item.getOid_jbz());
                user.setOrgname(item.getName_jbz());
                user.setRuntype("DBT");
                doStartActivityForResult(CppccListActivity2.this, CommissionerInfoListActivity.class, 15, "user", user);
                return false;
            }
        });

        action = new CppccAction(this);
        // The dialog is closed in onSuccess, either with an empty message or with the server's
        // message.
        showProgressDialog("");
        request(323, true);
    }
    /**
     * Called by the adapter with a group position; it opens the same list screen for the whole
     * group, sending the group's item under "user" with request code 15.
     */
    private CppccListAdapter.OnCppccListListener listListener = new CppccListAdapter.OnCppccListListener() {
        @Override
        public void onCppccClick(int position) {
            GetOrgListZHRetInfo.OrgListZHItem info = orgList.get(position);
            GetOrgListRetInfo.OrgListItem user = new GetOrgListRetInfo.OrgListItem();
            user.setUcml_organizeoid(info.getOid_zwh());
            user.setOrgname(info.getName_zwh());
            user.setRuntype("RDJG");
            doStartActivityForResult(CppccListActivity2.this, CommissionerInfoListActivity.class, 15, "user", user);
        }
    };
    private PullToRefreshBase.OnRefreshListener onRefreshListener =
            new PullToRefreshBase.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshBase refreshView) {
                    // A pull repeats the initial load; onSuccess or onFailure ends the refresh
                    // animation.
                    request(323,true);
                }
            };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 323:
                // Only request code 323 produces work; any other code yields null, which onSuccess
                // ignores.
                return action.getOrgListZH(eaApp.getCurUser(),"WYXX");
            default:
                break;
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        if (result != null) {
            switch (requestCode) {
                case 323:
                    GetOrgListZHRetInfo info1 = (GetOrgListZHRetInfo)result;
                    // On a failed reply the old orgList is kept and only the server message is
                    // shown; on success the list is cleared and refilled in place.
                    if (info1.isSucc()) {
                        dismissProgressDialog("");
                        orgList.clear();
                        orgList.addAll(info1.getDataList());
                    } else {
                        dismissProgressDialog(info1.getMsg());
                    }

                    // Runs after both branches, so the adapter redraws and the refresh indicator
                    // stops even when the server reports failure.
                    adapter.setData(orgList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    }

    // 处理数据加载失败
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);

        // The refresh indicator is stopped only when the failure carries a result object.
        if (result != null) {
            switch (requestCode) {
                case 323:
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener =
            new TopBarViewHolder.OnTopButtonClickedListener() {
                @Override
                public void onLeftImgClicked() {
                    // The back arrow finishes the activity.
                    doFinish();
                }

                @Override
                public void onLeftTxtClicked() {
                }

                @Override
                public void onRightImgClicked() {
                    // The search icon set in initView opens the search screen.
                    doStartActivity(CppccListActivity2.this, CppccSearchActivity.class);
                }

                @Override
                public void onRightTextClicked() {
                }

                @Override
                public void onRightTwoTmgClicked() {

                }

                @Override
                public void onTitleClicked() {

                }
            };
}
