/*
 * Loads the organization list (request code 302, type "WYXX") through CppccAction and shows it in
 * a GroupSelectionAdapter. Tapping a group opens its commissioner list, and the search icon opens
 * the search screen. The code 302 links request, doInBackground, onSuccess and onFailure; a pull
 * refresh repeats the same request.
 */
package com.cyvadex.dlcppcc.activity.cppcc;

import android.os.Bundle;
import android.widget.ScrollView;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.common.GroupSelectionAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 委员信息
 */

public class CppccListActivity extends BaseActivity
{
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_resumption;
    private GroupSelectionAdapter adapter;
    private CppccAction action;
    /**
     * Created once and passed to the adapter; onSuccess refills it in place rather than replacing
     * it.
     */
    private List<GetOrgListRetInfo.OrgListItem> orgList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_selected);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        topBar = new TopBarViewHolder(CppccListActivity.this);
        topBar.setTitleContent(R.string.commissioner_info_title);
        topBar.changeRightImgDrawable(R.drawable.news_search_img);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        scrollLayout = pullToRefreshLayout.getRefreshableView();

        listview_resumption = (MyListView) findViewById(R.id.listview_type);

        orgList = new ArrayList<GetOrgListRetInfo.OrgListItem>();
        adapter = new GroupSelectionAdapter(this,false,orgList,null);
        adapter.setOnGroupSelectionListListener(selectionListListener);
        listview_resumption.setAdapter(adapter);

        action = new CppccAction(this);
        // Only the first load shows the progress dialog; a pull refresh calls request(302,true)
        // without it.
        showProgressDialog("");
        request(302,true);
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase
            .OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            request(302,true);

        }
    };

    private GroupSelectionAdapter.OnGroupSelectionListListener selectionListListener = new GroupSelectionAdapter.OnGroupSelectionListListener() {

        @Override
        public void onItemClick( GetOrgListRetInfo.OrgListItem org) {
            // The tapped organization is forwarded under "user" with request code 15.
            doStartActivityForResult(CppccListActivity.this,CommissionerInfoListActivity.class,15,"user",org);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder
            .OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {
            doStartActivity(CppccListActivity.this, CppccSearchActivity.class);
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

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException
    {
        switch (requestCode){
            case 302:
                // Unknown request codes fall through and return null, which onSuccess then
                // ignores.
                return  action.getOrgList(eaApp.getCurUser(),"WYXX");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result returns before the dialog is dismissed or the refresh is completed.
        if (null == result)
            return;
        switch (requestCode){
            case 302:
            {
                GetOrgListRetInfo data = (GetOrgListRetInfo) result;
                // On success the list is replaced. On failure it keeps its old rows and the dialog
                // shows the server message; the adapter is refreshed in both cases.
                if (data.isSucc()){
                    dismissProgressDialog("");
                    orgList.clear();
                    orgList.addAll(data.getDataTable());
                }else {
                    dismissProgressDialog(data.getMsg());
                }
                adapter.setData(orgList,null);
                pullToRefreshLayout.onRefreshComplete();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // As in onSuccess, a null result leaves the pull-to-refresh spinner running, because it
        // returns before onRefreshComplete.
        if (null == result)
            return;
        switch (requestCode){
            case 302:
            {
                pullToRefreshLayout.onRefreshComplete();
                break;
            }
            default:
                break;
        }
    }
}
