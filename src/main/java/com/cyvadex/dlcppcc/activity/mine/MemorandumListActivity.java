/*
 * Shows the user's memoranda in a list that can be pulled at both ends, and deletes them or opens
 * them for editing or creation. Request 221 loads a 30-row page given by pageIndex, and
 * stateRefresh, set by the pull listener, decides whether onSuccess replaces the list or appends
 * to it. Request 222 deletes currLetter, the row picked through the adapter callback and confirmed
 * in deletePopup. When MemorandumActivity returns RESULT_OK, the list reloads from the first page.
 */
package com.cyvadex.dlcppcc.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetLetterListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.mine.MemorandumActivity;
import com.cyvadex.dlcppcc.adapter.mine.MemorandumListAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class MemorandumListActivity extends BaseActivity {

    private CppccAction action;
    private MyListView my_listview;
    private MemorandumListAdapter adapter;
    /**
     * The same instance is handed to the adapter; every change is made to it and then pushed with
     * adapter.setData.
     */
    private List<GetLetterListRetInfo.LetterInfo>   letterList;
    /**
     * Row chosen for deletion; set in onDeleteClick and read by request 222 and its success
     * handler.
     */
    private GetLetterListRetInfo.LetterInfo         currLetter;

    private ScrollView                  scrollLayout;
    private AlertPopup                  deletePopup;

    private PullToRefreshScrollView  pullToRefreshLayout;

    /**
     * 0 is the first page. Before a load-more request onRefresh sets it to the list's size / 30,
     * the first page not fully shown, so a locally deleted entry does not make it skip rows.
     */
    private int pageIndex = 0;
    /**
     * End of the last pull; the default PULL_FROM_START makes the first load replace the list
     * instead of appending.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_space);
        initView();
    }

    /** 初始化 */
    private void initView(){
        //初始化界面
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_memorandum);
        topBar.changeRightImgDrawable(R.drawable.main_activtiy_add_normal);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH enables pull-down refresh and pull-up loading on the same scroll view.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = (MyListView) findViewById(R.id.my_listview);

        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        //初始化list
        letterList = new ArrayList<>();
        adapter = new MemorandumListAdapter(this, letterList);
        adapter.setOnLetterListListener(listListener);
        my_listview.setAdapter(adapter);

        //加载数据
        action =  new CppccAction(this);
        showProgressDialog("");
        request(221, true);

    }

    @Override
    public Object doInBackground(int requestCode, String id)
            throws HttpException {

        switch(requestCode){
        case 221:
            // Reads pageIndex at the time the background work runs, so callers set it before
            // calling request(221, ...).
            return action.getLetterList(eaApp.getCurUser(), pageIndex);
        case 222:
            // Deletes by the letteroid of currLetter, the row confirmed in the delete popup.
            return action.deleteLetterInfo(eaApp.getCurUser(), currLetter.getLetteroid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if(result != null){
            switch(requestCode){
            case 221:
                dismissProgressDialog("");
                GetLetterListRetInfo data = (GetLetterListRetInfo)result;
                //刷新或者初始化
                if(stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START){
                    if(data.isSucc()){
                        letterList.clear();
                        pageIndex = data.getDataPageIndex();
                        letterList.addAll(data.getDataTable());
                    }else{
                        letterList.clear();
                        if(data != null){
                            CommonUtils.showToast(this, data.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }else{//加载更多
                    if(data.isSucc()){
                        // Re-requesting the partly filled last page would duplicate its rows, so
                        // they are dropped first; for example, 65 rows give pageIndex 65/30 = 2
                        // and remainder 5, so rows 64 down to 60 are removed, leaving 60, and the
                        // returned rows are appended.
                        int letterListSize = letterList.size();
                        //去掉末尾不满一页（30条）的数据，再添加新返回的数据
                        int trueSize3 = letterList.size()%30;
                        if(trueSize3 > 0){
                            for(int i = 1; i <= trueSize3; i++){
                                letterList.remove(letterListSize - i);
                            }
                        }
                        // The page number reported by the server replaces the local one; the next
                        // pull still recomputes it in onRefresh.
                        pageIndex = data.getDataPageIndex();
                        letterList.addAll(data.getDataTable());
                    }else{//请求不成功
                        if(data != null){
                            // onRefresh sets the page again from the list's size before the next
                            // pull-up, so this step back does not skip a page.
                            pageIndex--;
                            CommonUtils.showToast(this, data.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // Runs on both branches so the list and the pull spinner are always updated
                // together.
                adapter.setData(letterList);
                pullToRefreshLayout.onRefreshComplete();
                break;
            case 222:
                dismissProgressDialog("");
                CommonAsyncTaskRetInfoVO data2 = (CommonAsyncTaskRetInfoVO)result;
                if(data2.isSucc()){
                    // Removes the chosen row locally without reloading, which leaves the list one
                    // short of a page boundary; the remainder trimming on the next pull-up
                    // accounts for this.
                    letterList.remove(currLetter);
                    adapter.setData(letterList);
                }else{
                    CommonUtils.showToast(this, data2.getMsg(), Toast.LENGTH_LONG);
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Only a failed list load with a non-null result stops the spinner here; a failed delete
        // is left to the base class.
        if(result != null){
            switch(requestCode){
            case 221:
                pullToRefreshLayout.onRefreshComplete();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, from either creating (code 0) or editing (code 1), reloads from the first
        // page in replace mode.
        if(resultCode == Activity.RESULT_OK){
            //刷新列表
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            pageIndex = 0;
            request(221, true);
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    /** 下拉回调函数 */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // The pull end picks the mode: from the top restarts at page 0; from the bottom asks
            // for the page holding the current row count, e.g. 30 rows give page 1 and 29 rows
            // give page 0.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex = letterList.size() / 30;
            }
            request(221, true);
        }
    };

    /** 删除对话框回掉函数 */
    private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener(){
        @Override
        public void onOk() {
            deletePopup.dismiss();
            showProgressDialog("");
            // currLetter was set when the popup opened, so the delete targets that row.
            request(222, true);
        }
    };

    /** 列表回调函数 */
    private MemorandumListAdapter.OnLetterListListener listListener = new MemorandumListAdapter.OnLetterListListener() {

        // Request code 1 opens the tapped memorandum; onActivityResult reloads the list on
        // RESULT_OK whatever the code.
        @Override
        public void onItemClick(GetLetterListRetInfo.LetterInfo letter) {
            //跳转到编辑或者详情页面
            doStartActivityForResult(MemorandumListActivity.this,
                    MemorandumActivity.class, 1, "letterInfo", letter);
        }

        @Override
        public void onDeleteClick(GetLetterListRetInfo.LetterInfo letter) {
            //弹出提示框
            currLetter = letter;
            // The window is dimmed while the popup shows; onDismissListener, registered on the
            // popup in initView, runs when it closes.
            setWindowAlpha(0.5f);
            deletePopup.setValue(MemorandumListActivity.this.getResources().getString(R.string.mine_memorandum_delete_hint));
            deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }
    };

    /** 标题按钮点击之后的回掉函数 */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener =
            new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        // A null letterInfo extra, with request code 0, opens MemorandumActivity to create a new
        // memorandum.
        @Override
        public void onRightImgClicked() {
            //发布备忘录
            doStartActivityForResult(MemorandumListActivity.this,
                    MemorandumActivity.class, 0, "letterInfo", null);
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }
    };
}
