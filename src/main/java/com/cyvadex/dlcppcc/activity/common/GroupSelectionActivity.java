/*
 * Loads the organisation list for a source and tracks, for each organisation id, the members
 * selected under it. Tapping an organisation stores it on the application object and opens
 * MemberSelectionActivity with the whole map. The map that screen returns replaces the local one.
 * Each successful load adds an empty list for any organisation missing from the map and keeps
 * existing selections. Leaving by back or the left image returns the current map with RESULT_OK
 * under "hashMap".
 */
package com.cyvadex.dlcppcc.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.common.GroupSelectionAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//组织机构选择页面
public class GroupSelectionActivity extends BaseActivity {
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_type;
    /**
     * Taken from the "PUSH_MESSAGE" extra, defaulting to 0, and reused as the request code when
     * the member screen is started.
     */
    private int requestCode;
    /**
     * Map from organisation id to selected members. It may come from the caller; otherwise it is
     * created on the first successful load. Each OK result from the member screen replaces it.
     */
    private HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap;
    private List<GetOrgListRetInfo.OrgListItem> orgList;
    private CppccAction action;
    private GroupSelectionAdapter adapter;
    /**
     * Source value forwarded to getOrgList to choose which organisations are loaded.
     */
    private String source;

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_selected);
        initView();
    }

    private void initView() {
        requestCode = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        selectedHashMap = (HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>>) getIntent().getSerializableExtra("hashMap");
        source = getIntent().getStringExtra("source");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.group_selection_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) this.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Only pull-down is enabled, and each pull reloads the whole list.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_type = (MyListView) this.findViewById(R.id.listview_type);
        orgList = new ArrayList<GetOrgListRetInfo.OrgListItem>();
        adapter = new GroupSelectionAdapter(this, true, orgList, null);
        adapter.setOnGroupSelectionListListener(selectionListListener);
        listview_type.setAdapter(adapter);
        action = new CppccAction(this);
        showProgressDialog("");
        // Request 302 is the only request this screen makes, and it loads the organisation list.
        request(302, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object object = null;
        switch (requestCode) {
            case 302:
                object = action.getOrgList(eaApp.getCurUser(), source);
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        if (data != null) {
            switch (requestCode) {
                case 302:
                    GetOrgListRetInfo retInfo = (GetOrgListRetInfo) data;
                    if (retInfo.isSucc()) {
                        dismissProgressDialog("");
                        // The list is replaced wholesale. Selections live in the map, so they
                        // survive a reload.
                        orgList.clear();
                        orgList.addAll(retInfo.getDataTable());
                        if (selectedHashMap == null) {
                            selectedHashMap = new HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>>();
                        }
                        // Merges the reply into the map: an organisation already present keeps its
                        // list and a new one gets an empty list. Example: map {A:[x]} with
                        // organisations A and B gives {A:[x], B:[]}. Entries for organisations no
                        // longer returned stay in the map.
                        for (GetOrgListRetInfo.OrgListItem orgListItem : orgList) {
                            ArrayList<GetRddbListRetInfo.RddbListItem> list = selectedHashMap.get(orgListItem.getUcml_organizeoid());
                            if (list == null) {
                                selectedHashMap.put(orgListItem.getUcml_organizeoid(), new ArrayList<GetRddbListRetInfo.RddbListItem>());
                            } else {
                                continue;
                            }
                        }
                    } else {
                        // On rejection the old list stays, and the dialog is dismissed with the
                        // server's message.
                        dismissProgressDialog(retInfo.getMsg());
                    }
                    // Runs after both success and rejection, so the adapter and the refresh header
                    // are updated for any reply with data.
                    adapter.setData(orgList, selectedHashMap);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int status, Object data) {
        super.onFailure(requestCode, status, data);
        // The refresh header is only reset when the failure carries data.
        if (data != null) {
            switch (requestCode) {
                case 302:
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            request(302, true);
        }
    };

    private GroupSelectionAdapter.OnGroupSelectionListListener selectionListListener = new GroupSelectionAdapter.OnGroupSelectionListListener() {
        @Override
        public void onItemClick(GetOrgListRetInfo.OrgListItem item) {
            // The tapped organisation is kept on the application object before the member screen
            // opens with the current map.
            eaApp.setCurrOrg(item);
            doStartActivityForResult(GroupSelectionActivity.this, MemberSelectionActivity.class, requestCode, "hashMap", selectedHashMap);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replaces the map. The result must carry a "hashMap" extra, which becomes
        // the local map and is redrawn against the current list.
        if (resultCode == RESULT_OK) {
            selectedHashMap = (HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>>) data.getSerializableExtra("hashMap");
            adapter.setData(orgList, selectedHashMap);

        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Leaving through the left image counts as confirming: the current map is returned
            // with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("hashMap", selectedHashMap);
            setResult(RESULT_OK, intent);
            doFinish();
        }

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
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }
    };

    @Override
    public void onBackPressed() {
        // Same as the left image: back also returns the current map with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("hashMap", selectedHashMap);
        setResult(RESULT_OK, intent);
        doFinish();
    }
}
