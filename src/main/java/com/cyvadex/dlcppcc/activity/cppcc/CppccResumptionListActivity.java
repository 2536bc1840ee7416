/*
 * Shows a short menu of entries whose contents depend on the current user's type, and opens the
 * matching activity when an item is tapped. initView picks the title, builds the string array
 * handed to CppccInfoListAdapter and registers the listener. onItemClick then maps the tapped
 * position back to an activity using the same user-type test. The pull-to-refresh view is present
 * but loads nothing.
 */
package com.cyvadex.dlcppcc.activity.cppcc;

import android.os.Bundle;
import android.widget.ScrollView;

import cn.rongcloud.im.base.BaseActivity;

import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.campaign.CampaignManagerActivity;
import com.cyvadex.dlcppcc.activity.resumption.ResumptionRankActivity;
import com.cyvadex.dlcppcc.activity.resumption.count.ResumptionMemberTableActivity;
import com.cyvadex.dlcppcc.activity.resumption.count.ResumptionTableORGActivity;
import com.cyvadex.dlcppcc.adapter.cppcc.CppccInfoListAdapter;

public class CppccResumptionListActivity extends BaseActivity {
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    private PullToRefreshScrollView pullToRefreshLayout;  // 刷新layout
    private ScrollView scrollLayout;
    private MyListView listview_reminder;
    private CppccInfoListAdapter adapter;
    /**
     * Holds the entry labels in display order. onItemClick relies on this order, so adding,
     * removing or reordering a label here needs the matching change in the same branch of
     * onItemClick.
     */
    private String[] array;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_space);
        initView();
    }

    private void initView() {
        // The "title" extra is optional; without it the title falls back to the resumption count
        // string.
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
        topBar = new TopBarViewHolder(this);
        if (titleInfo != null) {
            topBar.setTitleContent(titleInfo.getTitle());
        }
        else {
            topBar.setTitleContent(R.string.resumption_count_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);   //只允许下拉

        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_reminder = (MyListView)findViewById(R.id.my_listview);

        // User type "1" gets three entries with the sign-in list first, and any other type gets
        // two, so a position means a different page for each type. For example, position 1 opens
        // ResumptionMemberTableActivity for type "1" but ResumptionRankActivity otherwise.
        if (eaApp.getCurUser().getUsertype().equals("1")) {
            array = new String[]{getResources().getString(R.string.sign_list_title),
                    getResources().getString(R.string.resumption_count_title),
                    getResources().getString(R.string.resumption_rank_title)};
        } else {
            array = new String[]{getResources().getString(R.string.resumption_count_title),
                    getResources().getString(R.string.resumption_rank_title)};
        }
        adapter = new CppccInfoListAdapter(CppccResumptionListActivity.this, array);
        adapter.setOnCppccInfoListener(listener);
        listview_reminder.setAdapter(adapter);


    }
    private PullToRefreshBase.OnRefreshListener onRefreshListener =
            new PullToRefreshBase.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshBase refreshView) {
                    // Nothing is loaded here; the refresh is ended at once so the indicator does
                    // not stay visible.
                    pullToRefreshLayout.onRefreshComplete();
                }
            };
    private CppccInfoListAdapter.OnCppccInfoListener listener = new CppccInfoListAdapter.OnCppccInfoListener() {
        @Override
        public void onItemClick(int position) {
            // Repeats the user-type test from initView so positions line up with the array built
            // there. A position with no matching branch does nothing.
            if (eaApp.getCurUser().getUsertype().equals("1")) {
                if (position == 0) {
                    // Opens CampaignManagerActivity with "from" set to "hdgl_all" and "isSign" set
                    // to true as extras.
                    doStartActivity(CppccResumptionListActivity.this, CampaignManagerActivity.class, "from", "hdgl_all", "isSign", true);  // 签到入口
                }
                else if (position == 1) {
                    doStartActivity(CppccResumptionListActivity.this, ResumptionMemberTableActivity.class);  // 履职统计基本入口
                }
                else if (position == 2) {
                    doStartActivity(CppccResumptionListActivity.this, ResumptionRankActivity.class);  // 履职排行入口
                }
            } else {
                // 根据位置跳转相应页面
                if (position == 0) {
                    // For accounts that are not type "1", position 0 opens the organization table
                    // instead of the member table.
                    doStartActivity(CppccResumptionListActivity.this, ResumptionTableORGActivity.class);  //总体情况（团体账号）
                }
                else if (position == 1) {
                    doStartActivity(CppccResumptionListActivity.this, ResumptionRankActivity.class);  // 履职排行
                }
            }
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener =
            new TopBarViewHolder.OnTopButtonClickedListener() {
                @Override
                public void onLeftImgClicked() {
                    // The back arrow finishes the activity; the other top bar buttons have no
                    // action on this screen.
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

                @Override
                public void onTitleClicked() {

                }
            };
}
