/*
 * Stand-alone notice list that fetches data directly. The top bar title comes from the record
 * passed under "title", and the list loads with request 237, the current page and the fixed
 * argument "3". Pull-down resets to page 0 and replaces the list; pull-up advances one page and
 * appends after dropping a partial last page. Failures undo the pull-up's page step. Items open
 * NoticeDetailActivity; unread ones are started for a result, so a RESULT_OK return reloads page 0
 * and broadcasts the reply's getInformationPlusA value through ListenerManager.
 */
package com.cyvadex.dlcppcc.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.listener.ListenerManager;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetNoticeListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.home.NoticeListAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告列表
 */
public class NoticeListActivity extends BaseActivity {

    /**
     * Page sent with request 237; the pull listener moves it, and successful replies overwrite it
     * with the server's page index.
     */
    private int pageIndex = 0;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView my_listview;

    private List<GetNoticeListRetInfo.NoticeInfo> noticeList;
    private NoticeListAdapter adapter;
    /**
     * Direction of the pending request; unlike in NoticeFragment it is not reset after a reply, so
     * onActivityResult sets it before reloading.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private CppccAction action;

    // 是否刷新未读
    private boolean isReaderUpdate = false;

    /**
     * Supplies the top bar title; initView reads it at once, so the starter must pass it under
     * "title".
     */
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        initView();
    }

    private void initView(){
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(titleInfo.getTitle());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);

        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = (MyListView)findViewById(R.id.my_listview);
        noticeList = new ArrayList<>();
        adapter = new NoticeListAdapter(this, noticeList);
        adapter.setOnNoticeListener(listener);
        my_listview.setAdapter(adapter);

        action = new CppccAction(this);
        showProgressDialog("");
        // The first load runs at page 0 in the pull-down state, so its reply replaces the empty
        // list.
        request(237, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id)
            throws HttpException {
        // Only request code 237 returns data; any other code gives null, which onSuccess skips.
        switch (requestCode) {
            case 237:
                return action.get_NewsList_tztb(eaApp.getCurUser(), pageIndex,
                        "3");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if(result != null){
            switch (requestCode) {
                case 237:
                    dismissProgressDialog("");
                    GetNoticeListRetInfo noticeListRetInfo = (GetNoticeListRetInfo) result;
                    // The direction stored by the pull listener, or by onActivityResult, decides
                    // replace versus append.
                    if(stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START){
                        //下拉刷新
                        if (noticeListRetInfo.isSucc()) {
                            noticeList.clear();
                            pageIndex = noticeListRetInfo.getDataPageIndex();
                            noticeList.addAll(noticeListRetInfo.getDataList());
                        }else{
                            noticeList.clear();
                            if(noticeListRetInfo != null){
                                CommonUtils.showToast(this, noticeListRetInfo.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    }else{
                        //上拉刷新
                        if (noticeListRetInfo.isSucc()) {
                            // 去掉上次不满一页的数据，再追加新数据
                            int tempSize = noticeList.size();
                            int start = 1;
                            // Pages hold 30 items. Example: with 35 items, off is 5 and indexes 34
                            // down to 30 are removed, leaving one full page of 30 before the new
                            // items are added.
                            int off = noticeList.size() % 30;
                            if(off > 0){
                                while(start <= off){
                                    noticeList.remove(tempSize-start);
                                    start++;
                                }
                            }
                            // The server's page index replaces the local one, so the next pull-up
                            // continues from it.
                            pageIndex = noticeListRetInfo.getDataPageIndex();
                            noticeList.addAll(noticeListRetInfo.getDataList());
                        }else{
                            if(noticeListRetInfo != null){
                                // A failed pull-up still takes the page index the server reports.
                                pageIndex = noticeListRetInfo.getDataPageIndex();
                                CommonUtils.showToast(this, noticeListRetInfo.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    }

                    adapter.setData(noticeList);
                    pullToRefreshLayout.onRefreshComplete();
                    // Armed only by onActivityResult; the reload's reply broadcasts once, then
                    // disarms.
                    if(isReaderUpdate){
                        isReaderUpdate = false;
                        ListenerManager.getInstance().sendNoticeBroadCast(noticeListRetInfo.getInformationPlusA());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if(result != null){
            switch (requestCode) {
                case 237:
                    // The spinner stops only when a result object is present; a null failure
                    // result leaves it running. A pull-up's page increment is undone.
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                        pageIndex--;
                    }
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    /**
     * Example: with page 1 shown, a pull-up requests page 2; a pull-down always goes back to page
     * 0.
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
                //下拉刷新
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            }else{
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex++;
            }
            request(237, true);
        }
    };

    private NoticeListAdapter.OnNoticeListener listener = new NoticeListAdapter.OnNoticeListener() {
        @Override
        public void onItemClick(GetNoticeListRetInfo.NoticeInfo noticeInfo) {
            // Only unread notices (isreaded "0") are started for a result with code 100; read ones
            // open without a result, so returning from them does not reload.
            if(noticeInfo.getIsreaded().equals("0")){
                NoticeListActivity.this.doStartActivityForResult(NoticeListActivity.this, NoticeDetailActivity.class,
                        100, "REQUEST", noticeInfo);
            }else{
                NoticeListActivity.this.doStartActivity(NoticeListActivity.this, NoticeDetailActivity.class,
                        "REQUEST", noticeInfo);
            }

        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onRightTwoTmgClicked() {

        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            // Closes without setting a result.
            doFinish();
        }
    };

    @Override
    protected void initMessageHandler() {
    }

    /**
     * Any RESULT_OK return, whatever the request code, reloads page 0 in pull-down mode and arms
     * the broadcast; other result codes leave the list unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK){
            return;
        }
        isReaderUpdate = true;
        stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
        pageIndex = 0;
        request(237, true);
    }
}
