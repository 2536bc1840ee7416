/*
 * Lists people for one activity, filtered by a type from the launching intent, and lets the user
 * pick those not yet signed in and remind them by phone, SMS or push. initView reads the activity
 * and type from the intent and issues request 309; doInBackground maps 309 to the paged list query
 * and 311 to a reminder call built from selectedList, and onSuccess merges rows and recomputes the
 * unsigned subset. dbxxList, selectedList, unSignList and isAll are shared state kept in step by
 * onSuccess, the select-all text button and item taps. After each change the adapter is reset and
 * the remind button's visibility follows the selection size.
 */
package com.cyvadex.dlcppcc.activity.sign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.RegularValidUtil;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetSignNoListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.sign.SignNoListAdapter;
import com.cyvadex.dlcppcc.component.SignAllRemindPopup;
import com.cyvadex.dlcppcc.component.SignRemindPopup;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动签到人员列表，可选择未签到人员发送提醒
 */
public class SignNoListActivity extends BaseActivity {

    private PullToRefreshScrollView pullToRefreshLayout; // 刷新view
    private ScrollView scrollLayout;
    private MyListView listview_personal;// 委员
    private ImageView img_remind;
    /**
     * Page for the next 309 request; reset to 0 on pull-down, incremented on pull-up, replaced
     * with the server's page index on success.
     */
    private int pageIndex = 0;
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private SignNoListAdapter adapter;
    /**
     * All loaded rows, shared with the adapter and kept as the same list instance.
     */
    private List<GetRddbListDBXXRetInfo.RedDBXX> dbxxList;
    /**
     * People picked for a reminder; only rows with issignin 0 are added, and request 311 sends
     * their contact ids.
     */
    private List<GetRddbListDBXXRetInfo.RedDBXX> selectedList;
    /**
     * Subset of dbxxList with issignin 0, rebuilt after every 309 reply; select-all copies it into
     * selectedList.
     */
    private List<GetRddbListDBXXRetInfo.RedDBXX> unSignList;
    private CppccAction action;
    /**
     * True while every unsigned row is selected; drives the selected state of the top bar's right
     * text.
     */
    private boolean isAll = false;
    /**
     * Filter code from the PUSH_MESSAGE extra, defaulting to 0; it picks the title and is sent
     * with request 309.
     */
    private int type;
    private GetHuodongListRetInfo.HuodongListItem curHuodong;
    private SignAllRemindPopup allRemindPopup;
    private SignRemindPopup remindPopup;
    /**
     * Reminder channel code set by sendSMS or sendPush just before request 311 reads it.
     */
    private String alerttype;
    private String contactoidlist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_selection);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * 初始化布局及变量
     */
    private void initView() {
        // Both extras are read first because curHuodong is dereferenced by every 309 and 311
        // request.
        type = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        curHuodong = (GetHuodongListRetInfo.HuodongListItem) getIntent().getSerializableExtra("huodong");
        topBar = new TopBarViewHolder(SignNoListActivity.this);
        // A type outside 0 to 6 leaves the title unset.
        switch (type) {
            case 0://应邀
                topBar.setTitleContent(R.string.add_campaign_personnel_yingyao);
                break;
            case 1://未报名
                topBar.setTitleContent(R.string.add_campaign_personnel_weibaoming);
                break;
            case 2://已报名
                topBar.setTitleContent(R.string.add_campaign_personnel_baoming);
                break;
            case 3://请假
                topBar.setTitleContent(R.string.add_campaign_personnel_qingjia);
                break;
            case 4://应到
                topBar.setTitleContent(R.string.add_campaign_personnel_yingdao);
                break;
            case 5://选中
                topBar.setTitleContent(R.string.add_campaign_personnel_selected);
                break;
            case 6://未选中
                topBar.setTitleContent(R.string.add_campaign_personnel_unselected);
                break;
        }
        // The right text serves as the select-all toggle; it starts unselected because isAll is
        // false.
        topBar.setRightTextContent(R.string.sign_weidao_list_all_txt, getResources().getDrawable(R.drawable.all_radio_bg));
        topBar.setRightTextSelected(isAll);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_personal = (MyListView) findViewById(R.id.listview_represent);
        img_remind = (ImageView) findViewById(R.id.img_remind);
        allRemindPopup = new SignAllRemindPopup(SignNoListActivity.this);
        allRemindPopup.setOnSignAllRemindListener(remindListener);
        allRemindPopup.setOnDismissListener(onDismissListener);
        remindPopup = new SignRemindPopup(SignNoListActivity.this);
        remindPopup.setOnSignRemindListener(signListener);
        remindPopup.setOnDismissListener(onDismissListener);
        dbxxList = new ArrayList<GetRddbListDBXXRetInfo.RedDBXX>();
        unSignList = new ArrayList<>();
        selectedList = new ArrayList<GetRddbListDBXXRetInfo.RedDBXX>();
        adapter = new SignNoListAdapter(SignNoListActivity.this, dbxxList, selectedList);
        adapter.setOnSignNoListListener(listListener);
        listview_personal.setAdapter(adapter);
        action = new CppccAction(SignNoListActivity.this);
        showProgressDialog("");
        // The first load runs with stateRefresh at PULL_FROM_START and pageIndex 0, so onSuccess
        // handles it like a pull-down refresh.
        request(309, true);
        img_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Halves the window alpha while a reminder popup is shown over it.
                setWindowAlpha(0.5f);
                // 单选时可电话提醒，多选时只能短信或推送
                if (selectedList.size() == 1) {
                    allRemindPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                } else {
                    remindPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    /**
     * 呼叫人员
     *
     * @param phone
     */
    private void call(String phone) {
        // Both an empty value and a number failing isMobileNO give the toast; ACTION_DIAL only
        // opens the dialer with the number filled in, so the user still places the call.
        if (!TextUtils.isEmpty(phone) && RegularValidUtil.isMobileNO(phone)) {
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            CommonUtils.showToast(SignNoListActivity.this, "拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 发送短信
     */
    private void sendSMS() {
        // sendSMS and sendPush differ only in the alerttype they set; both send request 311 for
        // the whole selection.
        alerttype = "DX";
        showProgressDialog("");
        request(311, true);
    }

    /**
     * 发送推送
     */
    private void sendPush() {
        alerttype = "TS";
        showProgressDialog("");
        request(311, true);
    }

    /**
     * 获取数据
     */
    public Object doInBackground(int requestId, String s) throws HttpException {
        Object object = null;
        switch (requestId) {
            case 309: {
                object = action.getReddSignListWQD(eaApp.getCurUser(), pageIndex, curHuodong.getU_activity_mainoid(), type);
                break;
            }
            case 311: {
                // Joins the selected contact ids with commas, e.g. ids a, b, c give "a,b,c"; an
                // empty selection gives an empty string.
                String ids = "";
                for (int i = 0; i < selectedList.size(); i++) {
                    if (i == 0) {
                        ids += selectedList.get(i).getUcml_contactoid();
                    } else {
                        ids += "," + selectedList.get(i).getUcml_contactoid();
                    }
                }
                // The activity id from curHuodong ties the reminder to this activity.
                object = action.setSendAlert(eaApp.getCurUser(), ids, alerttype, "QDTX", curHuodong.getU_activity_mainoid());
                break;
            }
        }
        return object;
    }

    /**
     * 处理请求成功
     */
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        if (result == null)
            return;

        switch (requestId) {
            case 309: {
                dismissProgressDialog("");
                GetSignNoListRetInfo retInfo = (GetSignNoListRetInfo) result;
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // 下拉刷新
                    selectedList.clear();
                    isAll = false;
                    if (retInfo.isSucc()) {
                        dbxxList.clear();
                        pageIndex = retInfo.getDataPageIndex();
                        dbxxList.addAll(retInfo.getDataTable());
                    } else {
                        // A failed refresh empties the list and shows the server message.
                        dbxxList.clear();
                        if (retInfo != null)
                            CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                    }
                } else {
                    // 加载更多：先去掉不满一页的尾部数据，再追加新页
                    if (retInfo.isSucc()) {
                        int count = dbxxList.size();
                        // Load more drops rows past the last full page of 30 before appending;
                        // e.g. 45 rows give up 15, removing indices 44 down to 30 and leaving 30.
                        int up = dbxxList.size() % 30;
                        if (up > 0) {
                            for (int j = 1; j <= up; j++) {
                                dbxxList.remove(count - j);
                            }
                        }
                        pageIndex = retInfo.getDataPageIndex();
                        dbxxList.addAll(retInfo.getDataTable());
                    } else {
                        if (retInfo != null) {
                            // Undoes the pull-up increment so the next pull-up asks for the same
                            // page.
                            pageIndex--;
                            CommonUtils.showToast(this,
                                    retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // unSignList is recomputed from all rows after every reply so select-all and the
                // isAll check see newly loaded people.
                unSignList.clear();
                for (GetRddbListDBXXRetInfo.RedDBXX dbxx : dbxxList) {
                    if (dbxx.getIssignin() == 0) {
                        unSignList.add(dbxx);
                    }
                }
                // With nobody left unsigned, the select-all text is hidden.
                if (unSignList.size() == 0) {
                    topBar.setRightTxtVisibility(View.GONE);
                } else {
                    topBar.setRightTxtVisibility(View.VISIBLE);
                }
                // isAll survives only if the selection still covers all unsigned rows; e.g. 3 of 3
                // selected, then load more adds 2 unsigned, so 3 is not 5 and isAll turns false.
                isAll = isAll && selectedList.size() == unSignList.size();
                topBar.setRightTextSelected(isAll);
                // The remind button is shown only while someone is selected.
                img_remind.setVisibility(selectedList.size() > 0 ? View.VISIBLE : View.GONE);
                adapter.setData(dbxxList, selectedList);
                pullToRefreshLayout.onRefreshComplete();
                break;
            }
            case 311: {
                dismissProgressDialog("");
                CommonAsyncTaskRetInfoVO retInfo = (CommonAsyncTaskRetInfoVO) result;
                // Both branches show the server message, so success and failure differ only in its
                // text.
                if (retInfo.isSucc()) {
                    CommonUtils.showToast(SignNoListActivity.this, retInfo.getMsg(), Toast.LENGTH_SHORT);
                } else {
                    CommonUtils.showToast(SignNoListActivity.this, retInfo.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
            }
        }
    }

    /**
     * 处理请求失败
     */
    public void onFailure(int requestId, int state, Object result) {
        super.onFailure(requestId, state, result);
        if (result == null)
            return;
        switch (requestId) {
            case 309: {
                // The pull indicator is stopped and the list keeps its rows; a failed load more
                // gives back its page so the same page is asked for again.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                    pageIndex--;
                }
                pullToRefreshLayout.onRefreshComplete();
                break;
            }
        }
    }


    // 标题栏按钮监听
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }

        @Override
        public void onRightTextClicked() {
            // Selecting all copies every unsigned row into the selection; deselecting clears it.
            // Either way the adapter gets the new selection and the remind button follows its
            // size.
            if (!isAll) {
                isAll = true;
                topBar.setRightTextSelected(isAll);
                selectedList.clear();
                selectedList.addAll(unSignList);
                adapter.setData(dbxxList, selectedList);
            } else {
                isAll = false;
                topBar.setRightTextSelected(isAll);
                selectedList.clear();
                adapter.setData(dbxxList, selectedList);
            }
            if (selectedList.size() > 0) {
                img_remind.setVisibility(View.VISIBLE);
            } else {
                img_remind.setVisibility(View.GONE);
            }
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Closes the screen; the other top-bar buttons do nothing here.
            doFinish();
        }
    };

    /**
     * 下拉刷新，上拉加载更多
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Pull-down restarts at page 0 and pull-up advances one page; onSuccess and onFailure
            // adjust pageIndex afterwards.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex++;
            }
            request(309, true);
        }
    };

    /**
     * 选项监听
     */
    private SignNoListAdapter.OnSignNoListListener listListener = new SignNoListAdapter.OnSignNoListListener() {
        @Override
        public void onItemClick(GetRddbListDBXXRetInfo.RedDBXX dbxx) {
            // 只有未签到人员可选
            if (dbxx.getIssignin() == 0) {
                // Taps toggle membership: removing a person clears isAll, and adding sets it once
                // the selection size reaches the unsigned count, e.g. the 4th pick of 4 unsigned.
                if (selectedList.contains(dbxx)) {
                    isAll = false;
                    selectedList.remove(dbxx);
                } else {
                    selectedList.add(dbxx);
                    if (selectedList.size() == unSignList.size()) {
                        isAll = true;
                    }
                }
                // Top bar, adapter and remind button are refreshed after each toggle so they match
                // selectedList.
                topBar.setRightTextSelected(isAll);
                adapter.setData(dbxxList, selectedList);
                if (selectedList.size() > 0) {
                    img_remind.setVisibility(View.VISIBLE);
                } else {
                    img_remind.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 单人提醒方式监听
     */
    private SignAllRemindPopup.OnSignAllRemindListener remindListener = new SignAllRemindPopup.OnSignAllRemindListener() {
        @Override
        public void onTeleClick() {
            // Dismisses before acting; the call uses the first selected person, as this popup is
            // opened only when exactly one is selected.
            allRemindPopup.dismiss();
            call(selectedList.get(0).getMobilephone());
        }

        @Override
        public void onSmsClick() {
            allRemindPopup.dismiss();
            sendSMS();
        }

        @Override
        public void onInformedClick() {
            allRemindPopup.dismiss();
            sendPush();
        }
    };

    /**
     * 多人提醒方式监听
     */
    private SignRemindPopup.OnSignRemindListener signListener = new SignRemindPopup.OnSignRemindListener() {
        @Override
        public void onSmsClick() {
            // The multi-person popup offers no phone call, only SMS and push.
            remindPopup.dismiss();
            sendSMS();
        }

        @Override
        public void onInformedClick() {
            remindPopup.dismiss();
            sendPush();
        }
    };
}
