/*
 * Lists the attachments of one government-online entry, received in the Intent under "REQUEST", in
 * a pull-to-refresh list, and opens a tapped attachment in ProposalWebActivity. Request code 234
 * ties request, doInBackground, onSuccess and onFailure together. initView starts the first load,
 * and pull gestures update stateRefresh and pageIndex before requesting again. doInBackground
 * fetches a page through CppccAction with the entry's main oid, and onSuccess replaces or extends
 * folderInfoList according to stateRefresh. onFailure closes the refresh header and, for a
 * pull-up, gives back the page.
 */
package com.cyvadex.dlcppcc.activity.online;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.SealConst;
import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetGovernmentOnlineListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetOnlineFolderListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.proposal.ProposalWebActivity;
import com.cyvadex.dlcppcc.adapter.online.OnlineFolderListAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class OnlineFolderListActivity extends BaseActivity {
    private CppccAction action;
    /**
     * The entry whose attachments are listed; its main oid is sent with every page request.
     */
    private GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo currOnlineInfo;
    private ScrollView scrollLayout;
    private PullToRefreshScrollView pullToRefreshLayout;
    private MyListView listview_reminder;
    private OnlineFolderListAdapter adapter;
    private List<GetOnlineFolderListRetInfo.OnlineFolderInfo> folderInfoList;
    /**
     * Next page to fetch. It is reset to 0 on a pull-down, raised by one on a pull-up, and then
     * overwritten with the page index from the response.
     */
    private int pageIndex = 0;
    /**
     * Tells onSuccess whether the pending reply replaces or extends folderInfoList. It starts as
     * PULL_FROM_START, so the first load replaces.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_space);
        initView();
    }

    private void initView(){
        // Must be set before request(234) below, because doInBackground reads its main oid.
        currOnlineInfo = (GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.government_online_detail_file_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
        // 添加下拉刷新
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // 添加模式为上拉和下拉刷新模式
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        // 处理真实逻辑的scollviewlayout
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_reminder = (MyListView) findViewById(R.id.my_listview);
        action = new CppccAction(this);
        folderInfoList = new ArrayList<>();
        adapter = new OnlineFolderListAdapter(this,folderInfoList);
        // Item taps come back through folderListener, which opens the attachment.
        adapter.setOnOnlineFolderListener(folderListener);
        listview_reminder.setAdapter(adapter);
        // The first load shows a progress dialog, which onSuccess dismisses for code 234.
        showProgressDialog("");
        request(234,true);
    }

    private OnlineFolderListAdapter.OnOnlineFolderListener folderListener = new OnlineFolderListAdapter.OnOnlineFolderListener() {
        @Override
        public void onItemClick(GetOnlineFolderListRetInfo.OnlineFolderInfo item) {
            // The attachment path is relative. SealConst.getPictureHeaderDir builds the address
            // passed to the web screen, together with the attachment type under "type".
            String relativeUrl = item.getFujianPath();
            String url = SealConst.getPictureHeaderDir(OnlineFolderListActivity.this,relativeUrl);
            doStartActivity(OnlineFolderListActivity.this, ProposalWebActivity.class, "url",url,"type",item.getFujianType());
        }
    };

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
                // A pull-down restarts from page 0, and a pull-up moves to the next page. The mode
                // is stored before the request so the reply is merged accordingly.
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex += 1;
            }
            request(234,true);
        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException{
        Object dataObject = null;
        // Only code 234 fetches anything; other codes return null, which onSuccess skips.
        switch (requestCode) {
            case 234:
                // pageIndex is read when this runs, so it carries the value set by the latest
                // gesture.
                dataObject = action.get_XxydFujianList(eaApp.getCurUser(),currOnlineInfo.getMainoid(),pageIndex);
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
                case 234:
                    dismissProgressDialog("");
                    GetOnlineFolderListRetInfo retInfo = (GetOnlineFolderListRetInfo)result;
                    // For a pull-down or the first load, success replaces the list, and failure
                    // empties it and shows the server's message.
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START){
                        if (retInfo.isSucc()){
                            folderInfoList.clear();
                            pageIndex = retInfo.getDataPageIndex();
                            folderInfoList.addAll(retInfo.getDataList());
                        }else{
                            folderInfoList.clear();
                            if (retInfo != null){
                                CommonUtils.showToast(this,retInfo.getMsg(),Toast.LENGTH_LONG);
                            }
                        }
                    }else{
                        if (retInfo.isSucc()){
                            int count = folderInfoList.size();
                            // Before appending, a partial last page is trimmed. With 32 rows, 32 %
                            // 30 = 2, so rows 31 and 30 are removed and the new page follows row
                            // 29. With 60 rows nothing is removed.
                            int yu = folderInfoList.size() % 30;
                            if (yu > 0){
                                for (int i = 1; i <= yu ; i++) {
                                    folderInfoList.remove(count - i);
                                }
                            }
                            pageIndex = retInfo.getDataPageIndex();
                            folderInfoList.addAll(retInfo.getDataList());
                        }else{
                            if (retInfo != null){
                                // A rejected pull-up takes the page index reported in the response
                                // rather than stepping back by one.
                                pageIndex = retInfo.getDataPageIndex();
                                CommonUtils.showToast(this,retInfo.getMsg(),Toast.LENGTH_LONG);
                            }
                        }
                    }
                    // The adapter is refreshed with the same list object it was built on, and the
                    // header is closed after either outcome.
                    adapter.setData( folderInfoList);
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
        // Failure handling runs only when a result object is present; with a null result,
        // pageIndex and the refresh header stay as they are.
        if (result != null){
            switch (requestCode) {
                case 234:
                    // A failed pull-up gives back its page, so the next pull-up asks for it again.
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                        pageIndex -= 1;
                    }
                    // 设置刷新完毕，刷新状态
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    protected void initMessageHandler(){}
}
