/*
 * Shows the user's list of to-do reminders and opens the matching screen when one is tapped. The
 * title comes from an optional "title" extra and falls back to a string resource. Request code 313
 * loads the list every time the screen resumes and on each pull-down refresh. doInBackground
 * fetches the list, and onSuccess refills the shared list held by the adapter. Taps come back
 * through the adapter listener, which picks the target screen from the item's pagefoward code.
 */
package com.cyvadex.dlcppcc.activity.home;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetTodoReminderListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.campaign.CampaignManagerActivity;
import com.cyvadex.dlcppcc.activity.resumption.WriteFragmentListActivity;
import com.cyvadex.dlcppcc.adapter.home.TodoReminderAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 代办提醒列表
 *
 */
public class TodoReminderActivity extends BaseActivity {
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_reminder;
    private TodoReminderAdapter adapter;
    /**
     * Created once in initView and passed to the adapter; reloads refill this same instance.
     */
    private List<GetTodoReminderListRetInfo.TodoReminderInfo> todoReminderInfoList;

    private CppccAction action;
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_space);
        initView();
    }

    private void initView() {
        // Optional extra; when absent, the default title resource is used.
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");

        topBar = new TopBarViewHolder(this);
        if(titleInfo != null){
            topBar.setTitleContent(titleInfo.getTitle());
        }else {
            topBar.setTitleContent(R.string.todo_reminder_title);
        }

        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Only pulling from the top triggers a reload.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_reminder = (MyListView)findViewById(R.id.my_listview);

        todoReminderInfoList = new ArrayList<>();
        adapter = new TodoReminderAdapter(TodoReminderActivity.this,todoReminderInfoList);
        adapter.setOnTodoReminderListener(listener);
        listview_reminder.setAdapter(adapter);

        action = new CppccAction(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate means the list is fetched again on every return
        // from a screen opened by an item.
        showProgressDialog("");
        request(313,true);
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Only code 313 is handled; any other code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object object = null;
        switch (requestCode) {
            case 313:
                object = action.getTodoReminderList(eaApp.getCurUser());
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if(result != null){
            switch (requestCode) {
                case 313:{
                    // The dialog is closed whether or not the server reported success; a failure
                    // message is shown as a long toast instead.
                    dismissProgressDialog("");
                    GetTodoReminderListRetInfo retInfo = (GetTodoReminderListRetInfo) result;
                    if(retInfo.isSucc()){
                        // Clearing first keeps stale entries from mixing with the new list when
                        // the screen reloads.
                        todoReminderInfoList.clear();
                        todoReminderInfoList.addAll(retInfo.getDataTable());
                        adapter.setData(todoReminderInfoList);
                    }else {
                        CommonUtils.showToast(this,retInfo.getMsg(),Toast.LENGTH_LONG);
                    }
                    // Reached only when a result object came back, after either branch.
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                }

            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);

        // The pull indicator is stopped here only when the failure carries a result object.
        if (result != null) {
            switch (requestCode) {
                case 313:
                    pullToRefreshLayout.onRefreshComplete();
                    break;

            }
        }
    }

    private TodoReminderAdapter.OnTodoReminderListener listener = new TodoReminderAdapter.OnTodoReminderListener() {

        @Override
        public void onItemClick(GetTodoReminderListRetInfo.TodoReminderInfo info) {
            //进行跳转
            String pagefoward = info.getPagefoward();//链接动作
            // "LZSH" opens WriteFragmentListActivity and "HDTX" opens CampaignManagerActivity,
            // each with its own "from" value; any other code leaves the tap with no effect.
            if(pagefoward.equals("LZSH")){
                doStartActivity(TodoReminderActivity.this, WriteFragmentListActivity.class, "from", "xzlz");
            }else if(pagefoward.equals("HDTX")){
                doStartActivity(TodoReminderActivity.this, CampaignManagerActivity.class, "from","hdgl_all");
            }
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            request(313,true);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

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

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Closes without setting a result, so the caller gets no change signal from this
            // screen.
            doFinish();
        }
    };
}
