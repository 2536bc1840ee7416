/*
 * Lists resumption records for the current user, with a type filter, a name search,
 * pull-to-refresh at both ends, and edit, detail and delete actions on each row. Every list load
 * is request(306, true): doInBackground builds the query from the shared fields pageIndex,
 * currType and searchInputStr, and onSuccess reads stateRefresh to decide whether the returned
 * rows replace the list or are appended to it. So each trigger sets pageIndex and stateRefresh
 * before it calls request. Deletion takes two steps: the adapter's delete callback stores the row
 * in deleteResumption and shows a confirmation popup, and its OK runs request 405, which reads
 * that field. A RESULT_OK return from the add, detail or type screens reloads page 0.
 */
package com.cyvadex.dlcppcc.activity.resumption;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.ActivityCodeUtil;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.campaign.CampaignTypeActivity;
import com.cyvadex.dlcppcc.adapter.resumption.ResumptionManagerAdapter;
import com.cyvadex.dlcppcc.component.CampaignTypeHolderView;
import com.cyvadex.dlcppcc.service.CppccAction;
import com.ksy.statlibrary.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 履职管理
 */
public class ResumptionManagerActivity extends BaseActivity {
    private ScrollView scrollLayout;
    private PullToRefreshScrollView pullToRefreshLayout;
    private CampaignTypeHolderView typeHolderView;//选择类型
    private EditText search_input;
    private MyListView listview_resumption;
    private List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> resumptionList;//数据集合
    private ResumptionManagerAdapter adapter;
    private CppccAction action;
    /**
     * Row chosen in onDeleteClick and kept until the next delete; request 405 sends its oid, and
     * onSuccess removes this same object from the list.
     */
    private GetPersonalResumptionRetInfo.PersonalResumptionListItem deleteResumption;
    private AlertPopup deletePopup;

    private GetDisByNameRetInfo.DisListItem currType;//当前选择的类型
    /**
     * Page asked for by the next 306 request: 0 for the first page, incremented before a pull-up,
     * and stepped back when that load fails.
     */
    private int pageIndex = 0;
    /**
     * Direction of the load in flight; onSuccess replaces the list for PULL_FROM_START and appends
     * a page for PULL_FROM_END.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    /**
     * Set only when the search button is clicked, so later pulls and reloads keep the last
     * searched text.
     */
    private String searchInputStr = "";//搜索名称

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_manager);
        initView();
    }

    @Override
    protected void initMessageHandler() {
    }

    private void initView() {
        //标题栏处理
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.resumption_manager_title);
        topBar.changeRightImgDrawable(R.drawable.main_activtiy_add_normal);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH enables pull-down and pull-up, which onRefreshListener tells apart by the current
        // mode.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        typeHolderView = new CampaignTypeHolderView(this);
        typeHolderView.setTypeName(R.string.resumption_manager_type_txt);
        typeHolderView.setOnCampaignTypeListener(typeListener);

        //头部搜索
        listview_resumption = (MyListView) findViewById(R.id.listview_campaign);
        View v = View.inflate(ContextUtil.getContext(), R.layout.common_search_input_view, null);
        // The search box is a list header, so it scrolls with the rows instead of staying fixed.
        listview_resumption.addHeaderView(v);
        search_input = (EditText) v.findViewById(R.id.search_input);
        TextView search_btn = (TextView) v.findViewById(R.id.search_btn);
        search_btn.setOnClickListener(searchOnClickListener);//搜索监听

        resumptionList = new ArrayList<>();
        // The adapter gets the same list instance that onSuccess clears and fills, and setData is
        // called after each change.
        adapter = new ResumptionManagerAdapter(this, resumptionList, eaApp.getCurUser());
        adapter.setOnResumptionManagerListListener(listListener);
        listview_resumption.setAdapter(adapter);

        action = new CppccAction(this);

        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        // Initial load: the field defaults (page 0, PULL_FROM_START) send the result down the
        // replace branch of onSuccess.
        showProgressDialog("");
        request(306, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 306:
                // Stays an empty string until a type has been picked on the screen opened with
                // request code 1.
                String typeOid = "";
                if (currType != null)
                    typeOid = currType.getCodeid();
                // The two empty strings are sent as they are; only the user, page, type oid and
                // search text vary.
                return action.getResumptionManagerList(eaApp.getCurUser(), pageIndex, typeOid,
                        "", "", searchInputStr);
            case 405:
                // Reached only through the popup's OK, after onDeleteClick has stored
                // deleteResumption.
                return action.deleteResumption(eaApp.getCurUser(), deleteResumption.getU_res_mainoid());

        }
        // Any other code yields null, and onSuccess ignores a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 306:
                    // Pull refreshes show no progress dialog, so this only closes the one opened
                    // by the initial load, search, delete reload or activity result.
                    dismissProgressDialog("");
                    GetPersonalResumptionRetInfo ret = (GetPersonalResumptionRetInfo) result;
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                        if (ret.isSucc()) {
                            resumptionList.clear();
                            // The server's page index replaces the local one, so later pull-ups
                            // continue from the page it reports.
                            pageIndex = ret.getDataPageIndex();
                            resumptionList.addAll(ret.getDataList());
                        } else {
                            // A failed first-page load leaves the list empty rather than showing
                            // stale rows.
                            resumptionList.clear();
                            if (ret != null)
                                CommonUtils.showToast(this, ret.getMsg(), Toast.LENGTH_LONG);
                        }
                    } else {
                        if (ret.isSucc()) {
                            // Rows past the last multiple of 30 are treated as an incomplete page
                            // and removed before the new rows are appended, e.g. 65 rows gives
                            // surplus 5, indices 64 down to 60 are removed, 60 remain, then the
                            // response rows follow.
                            int total = resumptionList.size();
                            int surplus = resumptionList.size() % 30;
                            if (surplus > 0) { // 不是整页remove掉最后一页
                                for (int i = 1; i <= surplus; i++) {
                                    resumptionList.remove(total - i);
                                }
                            }
                            pageIndex = ret.getDataPageIndex();
                            resumptionList.addAll(ret.getDataList());

                        } else if (ret != null) {
                            // Undoes the increment from onRefresh, so the next pull-up asks for
                            // the same page again.
                            pageIndex = pageIndex - 1;
                            CommonUtils.showToast(this, ret.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                    adapter.setData(resumptionList);
                    // Ends the pull indicator in both directions; for a non-pull load it has no
                    // pull to end.
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                case 405:
                    CommonAsyncTaskRetInfoVO ret1 = (CommonAsyncTaskRetInfoVO) result;
                    if (ret1.isSucc()) {
                        dismissProgressDialog(ret1.getMsg());
                        // The row is removed locally and the list is then reloaded from the first
                        // page, so a later load-more does not trim rows that were already loaded.
                        resumptionList.remove(deleteResumption);
                        adapter.setData(resumptionList);
                        pageIndex = 0;
                        stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                        request(306, true);
                    } else {
                        // On a failed delete only the dialog closes, with the server message; the
                        // list and deleteResumption stay as they are.
                        dismissProgressDialog(ret1.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // A null failure result skips both the page rollback and onRefreshComplete.
        if (result != null) {
            switch (requestCode) {
                case 306:
                    // Only a failed pull-up steps pageIndex back; a failed first-page load keeps
                    // page 0.
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                        pageIndex = pageIndex - 1;
                    }
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onRightImgClicked() {
            // Opens the add screen with code 10; a RESULT_OK return reloads the first page in
            // onActivityResult.
            doStartActivityForResult(ResumptionManagerActivity.this, AddResumptionActivity.class, 10);
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onRightTwoTmgClicked() {
        }
    };

    private View.OnClickListener searchOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The text is read once here; typing without clicking does not change the query.
            searchInputStr = search_input.getText().toString();
            pageIndex = 0;
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            showProgressDialog("");
            request(306, true);
        }
    };

    //选择类型
    private CampaignTypeHolderView.OnCampaignTypeListener typeListener = new CampaignTypeHolderView.OnCampaignTypeListener() {
        @Override
        public void onSelectedType() {
            String title = typeHolderView.getTypeName();
            // Request code 1 routes the chosen type back to onActivityResult; the extras are
            // passed through as they are.
            Intent intent = new Intent(ResumptionManagerActivity.this, CampaignTypeActivity.class);
            intent.putExtra("REQUEST", title);
            intent.putExtra("isAll", true);
            intent.putExtra("typeName", "CV_LzTypeDesc");
            startActivityForResult(intent, 1);
            setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
        }
    };

    private ResumptionManagerAdapter.OnResumptionManagerListListener listListener = new ResumptionManagerAdapter.OnResumptionManagerListListener() {
        @Override
        public void onItemClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item) {
            // A row whose condition is one of these four values and that the current user created
            // opens in the add screen for editing (code 10); every other row opens the detail
            // screen (code 13).
            if (item.getCondition().equals("1") || item.getCondition().equals("4") || item.getCondition().equals("6") || item.getCondition().equals("8")) {
                if (item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())) {
                    doStartActivityForResult(ResumptionManagerActivity.this, AddResumptionActivity.class, 10, "item", item);
                } else {
                    doStartActivityForResult(ResumptionManagerActivity.this, ResumptionDetailActivity.class, 13, "item", item);
                }
            } else {
                doStartActivityForResult(ResumptionManagerActivity.this, ResumptionDetailActivity.class, 13, "item", item);
            }
        }

        @Override
        public void onDeleteClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item) {
            // The same condition and creator check as onItemClick; for any other row the delete
            // click does nothing.
            if (item.getCondition().equals("1") || item.getCondition().equals("4") || item.getCondition().equals("6") || item.getCondition().equals("8")) {
                if (item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())) {
                    deleteResumption = item;
                    // Dims the window to half opacity while the confirmation popup is shown.
                    setWindowAlpha(0.5f);
                    deletePopup.setValue(getResources().getString(R.string.resumption_list_delete_hint));
                    deletePopup.showAtLocation(mContentView, Gravity.CENTER,
                            0, 0);
                }
            }
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase pullToRefreshBase) {
            if (pullToRefreshBase.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                // A pull-down always restarts at page 0, whatever was loaded before.
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // Incremented before the request so doInBackground sends the next page; onFailure
                // or a failed response steps it back.
                pageIndex++;
            }
            request(306, true);
        }
    };

    private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // The popup closes before request 405 starts, which reads the deleteResumption stored
            // when it opened.
            deletePopup.dismiss();
            showProgressDialog("");
            request(405, true);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A newly chosen type and codes 10 and 13 all reload from the first page.
                case 1:
                    // The picked type arrives in the "PUSH_MESSAGE" extra; keeping it in currType
                    // makes every later 306 request filter by its codeid.
                    currType = (GetDisByNameRetInfo.DisListItem) data.getSerializableExtra("PUSH_MESSAGE");
                    typeHolderView.setTypeName(currType.getCodename());
                    pageIndex = 0;
                    stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                    showProgressDialog("");
                    request(306, true);
                    break;
                case 10:
                    pageIndex = 0;
                    stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                    showProgressDialog("");
                    request(306, true);
                    break;
                case 13:
                    pageIndex = 0;
                    stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                    showProgressDialog("");
                    request(306, true);
                    break;
            }
        }
    }

}
