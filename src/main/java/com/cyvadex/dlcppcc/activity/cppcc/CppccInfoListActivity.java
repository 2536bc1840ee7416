/*
 * Shows a static menu of member-information sections and opens a different screen for each tapped
 * row. The labels depend on the current user's field: "0" gives six entries without the constitute
 * entry, any other value gives seven. The click listener maps row positions to screens, and the
 * array length decides what position 5 means.
 */
package com.cyvadex.dlcppcc.activity.cppcc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.base.EAApplication;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.cppcc.CppccInfoListAdapter;

public class CppccInfoListActivity extends BaseActivity
{
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_reminder;
    private String array[];

    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    private CppccInfoListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_space);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        Intent intent = getIntent();
        // The caller must pass a UserPowerInfo under "title"; its title becomes the top bar text.
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) intent.getSerializableExtra("title");
        topBar = new TopBarViewHolder(CppccInfoListActivity.this);
        topBar.setTitleContent(titleInfo.getTitle());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_reminder= (MyListView) findViewById(R.id.my_listview);
        // With user field "0" the menu has six rows, so the resumption entry sits at index 5.
        // Otherwise the extra constitute row takes index 5 and resumption moves to 6.
        if( "0".equals(EAApplication.getInstance().getCurUser().getUserField())){
            array = new String[]{getResources().getString(R.string.commissioner_info_title),
                    getResources().getString(R.string.member_committee_title),
                    getResources().getString(R.string.member_ministrator_title),
                    getResources().getString(R.string.member_count_title),
                    getResources().getString(R.string.member_component_title),
                    getResources().getString(R.string.resumption_count_title)};
        }else{
            array = new String[]{getResources().getString(R.string.commissioner_info_title),
                    getResources().getString(R.string.member_committee_title),
                    getResources().getString(R.string.member_ministrator_title),
                    getResources().getString(R.string.member_count_title),
                    getResources().getString(R.string.member_component_title),
                    getResources().getString(R.string.member_constitute_title),
                    getResources().getString(R.string.resumption_count_title)};
        }

        adapter = new CppccInfoListAdapter(this,array);

        adapter.setOnCppccInfoListener(listener);
        listview_reminder.setAdapter(adapter);
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase
            .OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // The list is built locally and never reloaded, so a pull refresh only closes the
            // spinner.
            pullToRefreshLayout.onRefreshComplete();

        }
    };

    private CppccInfoListAdapter.OnCppccInfoListener listener = new CppccInfoListAdapter.OnCppccInfoListener() {

        @Override
        public void onItemClick( int position) {
            if(position == 0){
                doStartActivity(CppccInfoListActivity.this, CppccListActivity2.class);
            }else if(position == 1){
                // Rows 1 and 2 build an organization item with an empty id and a fixed run type
                // ("CW" or "TYJDY"). It is passed under "user" with request code 15, but to
                // different activities.
                GetOrgListRetInfo.OrgListItem org=new GetOrgListRetInfo.OrgListItem();
                org.setUcml_organizeoid("");
                org.setOrgname(getResources().getString(R.string.member_committee_title));
                org.setRuntype("CW");
                doStartActivityForResult(CppccInfoListActivity.this, CommissionerInfo2ListActivity.class,15, "user",org);
            }else if(position == 2){
                GetOrgListRetInfo.OrgListItem org=new GetOrgListRetInfo.OrgListItem();
                org.setUcml_organizeoid("");
                org.setOrgname(getResources().getString(R.string.member_ministrator_title));
                org.setRuntype("TYJDY");
                doStartActivityForResult(CppccInfoListActivity.this, CommissionerInfoListActivity.class,15, "user",org);
            }else if(position == 3){
                doStartActivity(CppccInfoListActivity.this, CppccChatActivity.class);
            }else if(position == 4){
                doStartActivity(CppccInfoListActivity.this, CppccAnalysisListActivity.class);
            }else if(position == 5 && array.length > 6){
                doStartActivity(CppccInfoListActivity.this, PDFViewActivity.class,"title",array[position],"url", util.getServiceInterface()+"Appfiles/personofDepart.pdf");
            }else if(position == 6 || position == 5){
                doStartActivity(CppccInfoListActivity.this, CppccResumptionListActivity.class);
            }
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder
            .OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Only the left image reacts and closes the screen; the other top bar callbacks are
            // left empty.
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
