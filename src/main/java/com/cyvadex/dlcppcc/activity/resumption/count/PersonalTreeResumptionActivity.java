/*
 * Loads the entries of one category chosen on the previous screen and lists them in a
 * pull-to-refresh scroll view, flagging each entry that starts a new year. initView reads the
 * "dbId" and "item" extras, builds the list and adapter, and sends request 217. doInBackground
 * fetches the data with the current user, dbId and the item's code id. onSuccess rebuilds
 * personalList through getNewData and hands it to the adapter. personalList is shared with the
 * adapter and is refilled on every success. A pull-down refresh repeats request 217.
 */
package com.cyvadex.dlcppcc.activity.resumption.count;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo.TongjiDBInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTablePersonalRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTablePersonalRetInfo.TablePersonalInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.component.TopBarViewHolder.OnTopButtonClickedListener;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.table.PersonalResumptionAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description [功能描述]查询出个人的履职的条目
 *
 */
public class PersonalTreeResumptionActivity extends BaseActivity {

    private PullToRefreshScrollView pullToRefreshLayout;
    private CppccAction action;

    private ScrollView scrollLayout;

    /**
     * Same list object given to the adapter at construction and again through setData; onSuccess
     * clears it before getNewData refills it.
     */
    private List<TablePersonalInfo> personalList;
    private MyListView listview_resumption;
    private PersonalResumptionAdapter adapter;

    /**
     * Taken from the "dbId" intent extra and sent unchanged with request 217.
     */
    private String dbId;
    private TongjiDBInfo dbInfo;
    
    // 刷新事件监听
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {

            // Refresh reuses request code 217, and onSuccess clears personalList first, so a
            // refresh replaces the list rather than appending to it.
            request(217,true);
        }
    };
    
    // 监听
    private OnTopButtonClickedListener onTopButtonClickedListener = new OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onRightTwoTmgClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            // Only the left image button does anything: it closes this screen.
            doFinish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_tree);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView(){
        dbId = getIntent().getStringExtra("dbId");
        // dbInfo is used right away for the title and again in doInBackground, so the caller must
        // supply the "item" extra.
        dbInfo = (TongjiDBInfo) getIntent().getSerializableExtra("item");
        // 初始化标题栏
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(dbInfo.getCodename());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // PULL_FROM_START allows refresh only by pulling down from the top.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_resumption = (MyListView)findViewById(R.id.listview_resumption);
        personalList = new ArrayList<TablePersonalInfo>();
        adapter = new PersonalResumptionAdapter(PersonalTreeResumptionActivity.this,personalList);
        listview_resumption.setAdapter(adapter);
        action = new CppccAction(this);

        // The progress dialog is shown only for the first load; refreshes show just the pull
        // indicator, and onSuccess dismisses the dialog.
        showProgressDialog("");
        request(217,true);

    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {

            case 217:
                return action.getTablePersonal2(eaApp.getCurUser(),dbId,dbInfo.getCodeid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result returns before the progress dialog is dismissed or the refresh is
        // completed.
        if (result == null)
            return;
        switch (requestCode) {
            case 217:
                dismissProgressDialog("");
                GetStatisticalTablePersonalRetInfo personalRetInfo =
                        (GetStatisticalTablePersonalRetInfo) result;
                if (personalRetInfo.isSucc()) {
                    // Clearing is required, because getNewData compares each item with the entry
                    // at the same index in personalList.
                    personalList.clear();
                    getNewData(personalRetInfo.getDataTable());
                    adapter.setData(personalList);
                } else {
                    CommonUtils.showToast(PersonalTreeResumptionActivity.this,
                            personalRetInfo.getMsg(), Toast.LENGTH_SHORT);
                }
                // Reached for both a successful and a failed response, so the refresh indicator
                // stops in either case.
                pullToRefreshLayout.onRefreshComplete();
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // As in onSuccess, a null result returns without calling onRefreshComplete.
        if (result == null)
            return;
        switch (requestCode) {
            case 217:
                pullToRefreshLayout.onRefreshComplete();
                break;
        }

    }


    /**
     * Splits each item's tjtime into year, month and day, marks the first item of each year, and
     * appends the items to personalList in server order.
     */
    private void getNewData(List<TablePersonalInfo> data){
        List<TablePersonalInfo> newList = new ArrayList<TablePersonalInfo>();
        for (TablePersonalInfo info : data){
            // tjtime must split on "-" into at least three parts, as in "yyyy-MM-dd"; fewer parts
            // throw ArrayIndexOutOfBoundsException, and parts after the third are ignored.
            String[] tjtime = info.getTjtime().split("-");
            String year = tjtime[0];
            String month = tjtime[1];
            String day = tjtime[2];
            info.setYear(year);
            info.setMonth(month);
            info.setDay(day);
            newList.add(info);
        }
        for (int i=0;i<newList.size();i++) {
            TablePersonalInfo info = newList.get(i);
            info.setYearStart(false);
            if(i==0){
                info.setYearStart(true);
            }else{
                // personalList was empty when this loop started and gains one item per pass, so
                // get(i-1) is the previous item of newList. For example, years A, A, B give flags
                // true, false, true.
                if(!personalList.get(i-1).getYear().equals(info.getYear()))
                    info.setYearStart(true);
                else
                    info.setYearStart(false);
            }
            personalList.add(info);
        }
    }

}
