/*
 * Lists the people tied to one government-online entry, which arrives in the launching Intent
 * under "REQUEST", in a pull-to-refresh list. Request code 233 ties request, doInBackground,
 * onSuccess and onFailure together. initView starts the first load, and pull gestures set
 * stateRefresh and pageIndex before requesting again. doInBackground fetches the page through
 * CppccAction using the entry's main oid and the current pageIndex. onSuccess then replaces or
 * extends personalList depending on stateRefresh.
 */
package com.cyvadex.dlcppcc.activity.online;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetGovernmentOnlineListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetGovernmentPersonalListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.online.GovernmentPersonalAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class GovernmentPersonalActivity extends BaseActivity {
    private CppccAction action;
    /**
     * The entry whose people are listed; its main oid goes with every page request.
     */
    private GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo currOnlineInfo;

    private ScrollView scrollLayout;
    private PullToRefreshScrollView pullToRefreshLayout;
    private MyListView listview_info;
    private GovernmentPersonalAdapter adapter;
    private List<GetGovernmentPersonalListRetInfo.GoverPersonalInfo> personalList;

    /**
     * Next page to fetch. It is reset to 0 on a pull-down, raised by one on a pull-up, and then
     * replaced by the page index the response reports.
     */
    private int pageIndex = 0;
    /**
     * Tells onSuccess whether the pending reply replaces the list or appends to it. It starts as
     * PULL_FROM_START, so the first load replaces.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commissioner_list);
        initView();
    }

    private void initView(){
        // Must be read before the first request below, because doInBackground reads its main oid.
        currOnlineInfo = (GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.government_online_detail_personal2);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
        // 添加下拉刷新
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // 添加模式为上拉和下拉刷新模式
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        // 处理真实逻辑的scollviewlayout
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_info = (MyListView) findViewById(R.id.listview_info);
        action = new CppccAction(this);
        personalList = new ArrayList<>();
        adapter = new GovernmentPersonalAdapter(this,personalList);
        listview_info.setAdapter(adapter);

        // The first load shows a progress dialog, which onSuccess dismisses for code 233.
        showProgressDialog("");
        request(233,true);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener(){
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // 判断上拉下拉，并则进行不同操作
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                // A pull-down restarts from page 0, and a pull-up asks for the next page. The mode
                // is stored first so onSuccess merges the reply the matching way.
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex += 1;
            }
            request(233,true);
        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException{
        Object dataObject = null;
        // Only code 233 is handled; any other code returns null, which onSuccess skips.
        switch (requestCode) {
            case 233:
                // pageIndex is read at call time, so it reflects the latest gesture.
                dataObject = action.get_XxydPersonList(eaApp.getCurUser(),currOnlineInfo.getMainoid(),pageIndex);
                break;
            default:
                break;
        }
        return dataObject;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null){
            switch (requestCode) {
                case 233:
                    dismissProgressDialog("");
                    GetGovernmentPersonalListRetInfo retInfo = (GetGovernmentPersonalListRetInfo)result;
                    // For a pull-down or the first load, success replaces the list, and failure
                    // empties it and shows the server's message.
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START){
                        if (retInfo.isSucc()){
                            personalList.clear();
                            pageIndex = retInfo.getDataPageIndex();
                            personalList.addAll(retInfo.getDataList());
                        }else{
                            personalList.clear();
                            if (retInfo != null){
                                CommonUtils.showToast(this,retInfo.getMsg(),Toast.LENGTH_LONG);
                            }
                        }
                    }else{
                        if (retInfo.isSucc()){
                            int count = personalList.size();
                            // Before appending, a partial last page is cut off. With 45 rows, 45 %
                            // 30 = 15, so rows 44 down to 30 are removed and the new page is added
                            // after row 29.
                            int yu = personalList.size() % 30;
                            if (yu > 0){
                                for (int i = 1; i <= yu ; i++) {
                                    personalList.remove(count - i);
                                }
                            }
                            pageIndex = retInfo.getDataPageIndex();
                            personalList.addAll(retInfo.getDataList());
                        }else{
                            if (retInfo != null){
                                // A rejected pull-up takes the page index reported in the response
                                // instead of stepping back by one.
                                pageIndex = retInfo.getDataPageIndex();
                                CommonUtils.showToast(this,retInfo.getMsg(),Toast.LENGTH_LONG);
                            }
                        }
                    }
                    // The adapter update and the header close run after both success and failure
                    // replies.
                    adapter.setData( personalList);
                    // 设置刷新完毕，刷新状态
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Only code 233 is handled. A failed pull-up steps the page back and the refresh header is
        // closed; the progress dialog is left as it is.
        if (requestCode == 233) {
            // A failed pull-up gives back its page, so the next pull-up asks for it again.
            if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                pageIndex -= 1;
            }
            pullToRefreshLayout.onRefreshComplete();
        }
    }
    @Override
    protected void initMessageHandler(){}
}
