/*
 * Lists, page by page, the members of the organisation passed in the "user" extra, and opens the
 * detail screen when a row is tapped. initView wires the adapter's item listener and the
 * pull-to-refresh listener, then starts request 308, which sends pageIndex, the organisation id
 * and runtype. A pull-down resets pageIndex to 0 and a pull-up moves it forward. onSuccess then
 * either replaces the rows or trims the last partial page and appends the new one, taking
 * pageIndex from the response. onFailure undoes the step forward of a failed pull-up.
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
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.cppcc.CommissionerInfoAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class CommissionerInfoListActivity extends BaseActivity {

    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_info;
    /**
     * Shared with the adapter and changed in place; when trimming, pages are taken to be 30 rows
     * long.
     */
    private List<GetRddbListDBXXRetInfo.RedDBXX> dbxxList;
    private CommissionerInfoAdapter adapter;
    private CppccAction action;
    private GetOrgListRetInfo.OrgListItem orgInfo;
    /**
     * Page to request next: the pull listener sets it, and each response overwrites it with the
     * page index the server reports.
     */
    private int pageIndex = 0;
    private String acceptorgid;
    private String runtype;
    /**
     * Direction of the latest pull; its starting value of PULL_FROM_START makes the first load
     * take the replace branch in onSuccess.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commissioner_list);
        initView();
    }

    private void initView(){
        orgInfo = (GetOrgListRetInfo.OrgListItem) getIntent().getSerializableExtra("user");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(orgInfo.getOrgname());
        topBar.changeRightImgDrawable(R.drawable.news_search_img);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_info = (MyListView) findViewById(R.id.listview_info);
        dbxxList = new ArrayList<>();
        adapter = new CommissionerInfoAdapter(this, dbxxList);
        // Row taps reach listListener, which opens CommissionerInfoActivity with the tapped item
        // under "item", the key that screen reads.
        adapter.setOnCommissionerInfoListListener(listListener);
        listview_info.setAdapter(adapter);
        action = new CppccAction(this);
        acceptorgid = orgInfo.getUcml_organizeoid();
        // The run type falls back to "DBT" when the organisation has none, so request 308 always
        // sends a non-empty value.
        if (!TextUtils.isEmpty(orgInfo.getRuntype())){
            runtype = orgInfo.getRuntype();
        }else {
            runtype = "DBT";
        }
        showProgressDialog("");
        request(308, true);
    }

    private CommissionerInfoAdapter.OnCommissionerInfoListListener listListener = new CommissionerInfoAdapter.OnCommissionerInfoListListener() {
        @Override
        public void onItemClick(GetRddbListDBXXRetInfo.RedDBXX item) {
            doStartActivity(CommissionerInfoListActivity.this, CommissionerInfoActivity.class, "item", item);
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase pullToRefreshBase) {
            // The current mode tells the pulls apart: a pull from the start goes back to page 0,
            // and any other mode counts as a pull-up to the next page.
            if (pullToRefreshBase.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex++;
            }
            request(308, true);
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
            doStartActivity(CommissionerInfoListActivity.this, CppccSearchActivity.class);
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
        switch (requestCode) {
            case 308:
                // Page, organisation id and run type are read from fields that initView and the
                // pull listener set before each request.
                return action.getReddListDBXX(eaApp.getCurUser(), pageIndex, acceptorgid, runtype);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null){
            switch (requestCode) {
                case 308:
                    dismissProgressDialog("");
                    GetRddbListDBXXRetInfo retInfo = (GetRddbListDBXXRetInfo) result;
                    // Branches on the direction of the pull that started this request.
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                        // A successful pull-down replaces every row and takes the server's page
                        // index. A failed one empties the list and shows the message as a long
                        // toast.
                        if (retInfo.isSucc()) {
                            dbxxList.clear();
                            pageIndex = retInfo.getDataPageIndex();
                            dbxxList.addAll(retInfo.getDataList());
                        }else {
                            dbxxList.clear();
                            if (retInfo != null){
                                CommonUtils.showToast(CommissionerInfoListActivity.this, retInfo.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    } else {
                        if (retInfo.isSucc()) {
                            // drop the trailing partial page of 30 before appending the reloaded page
                            int size = dbxxList.size();
                            // Example: 65 rows gives more = 5, so indices 64 down to 60 are
                            // removed and 60 rows remain before the new page is appended. With 60
                            // rows, more is 0 and nothing is removed.
                            int more = dbxxList.size() % 30;
                            if (more > 0) {
                                for (int i = 1; i <= more; i++) {
                                    dbxxList.remove(size - i);
                                }
                            }
                            pageIndex = retInfo.getDataPageIndex();
                            dbxxList.addAll(retInfo.getDataList());
                        }else {
                            // A failed pull-up keeps the current rows, takes pageIndex from the
                            // response and shows the server's message.
                            if (retInfo != null){
                                pageIndex = retInfo.getDataPageIndex();
                                CommonUtils.showToast(CommissionerInfoListActivity.this, retInfo.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                    // Runs for every non-null code-308 response, so the list and the pull
                    // animation are updated whichever branch ran.
                    adapter.setData(dbxxList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // The step back comes before the null check, so after any failed pull-up the next pull-up
        // asks for the same page again.
        if (requestCode == 308 && stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
            pageIndex--;
        }
        if (result != null) {
            switch (requestCode) {
                case 308:
                    // A failure with a non-null result only ends the pull animation. Rows keep
                    // their current values, and a failed pull-up has had pageIndex stepped back above.
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }
}
