/*
 * Hosts a row of news tabs, one NewsListFragment per category, and does the network work for them.
 * initView reads the table name, preselected category, push flag and title from the intent and
 * requests the category list with code 203; onSuccess turns that list into tabs and selects the
 * preselected one. Fragments ask for data through onChanged with a what 9 message, which fires
 * code 204 plus 1000 times the current tab. The reply is routed back to that tab's fragment as
 * what 7 on success or what 8 on failure. pageIndex and searchStr are shared fields copied from
 * the latest fragment message.
 */
package com.cyvadex.dlcppcc.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.base.BaseFragment;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TabLayoutHelper;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.news.NewsTabListAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表
 */
public class NewsFragmentListActivity extends BaseActivity implements BaseFragment.CallBacks {

    /**
     * initView calls getTitle on it at once, so the intent must carry a "title" extra.
     */
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;

    private RelativeLayout linear_tab;
    private TabLayout mTabLayout;
    private ViewPager viewpager;
    private NewsTabListAdapter mTabListAdapter;
    private TabLayoutHelper mTabLayoutHelper;

    private CppccAction action;
    private List<GetDisByNameRetInfo.DisListItem> tabList;

    private String tableName;
    private String typeDesc;
    /**
     * pageIndex and searchStr hold the most recent fragment's values, and a request for any tab
     * reads whatever onChanged or onActivityResult last stored here.
     */
    private int pageIndex = 0;
    private String searchStr;
    /**
     * Read from the "PUSH_MESSAGE" extra, -1 when absent, and passed on to fragments only inside
     * sendMsg's bundle.
     */
    private int flag = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab2);
        initView();
    }

    private void initView() {
        tableName = getIntent().getStringExtra("table");
        typeDesc = getIntent().getStringExtra("typeDesc");
        flag = getIntent().getIntExtra("PUSH_MESSAGE", -1);
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(titleInfo.getTitle());

        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        linear_tab = findViewById(R.id.linear_tab);
        mTabLayout = findViewById(R.id.tableLayout);
        viewpager = findViewById(R.id.viewpager);

        action = new CppccAction(this);

        tabList = new ArrayList<>();

        showProgressDialog("");
        request(203, true);
    }

    // 顶部栏按钮
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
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
        public void onTitleClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }
    };

    @Override
    public void onDestroy() {
        // The helper exists only if addTab found at least one tab; it is released before the base
        // class tears down.
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }

        super.onDestroy();
    }

    @Override
    protected void initMessageHandler() {
    }

    /**
     * Only the fragment of the tab that asked receives the message. mTabListAdapter must already
     * have been built by addTab.
     */
    private void sendMsg(int what, int item) {
        Message msg = new Message();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("tableName", tableName);
        bundle.putInt("flag", flag);
        msg.setData(bundle);
        mTabListAdapter.fragments.get(item).onStateChanged(msg);
    }

    /**
     * Carries the reply under NewsListFragment.RESULT, the key the fragment reads for what 7; item
     * is the tab index decoded from the request code.
     */
    private void sendMsg(GetNewsListRetInfo datas, int what, int item) {
        Message msg = new Message();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable(NewsListFragment.RESULT, datas);
        msg.setData(bundle);
        mTabListAdapter.fragments.get(item).onStateChanged(msg);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The remainder picks the branch regardless of tab, so codes 204, 1204 and 2204 all land
        // in case 204.
        switch (requestCode % 1000) {
            case 203:
                return action.getDisByName(eaApp.getCurUser(), tableName, "");
            case 204:
                // The thousands of the request code are the tab that asked; its codeid selects the
                // category. pageIndex and searchStr come from the last onChanged message.
                String codeid = tabList.get(requestCode / 1000).getCodeid();
                return action.getNewsList(eaApp.getCurUser(), pageIndex, tableName, codeid, searchStr, "", "");
            default:
                break;
        }
        return null;
    }

    /**
     * 获得当前页索引
     */
    private void getCurrIndex() {
        // With no typeDesc the pager stays where it is; otherwise the first tab whose codeid
        // equals typeDesc is shown, falling back to tab 0 when none matches.
        if (!TextUtils.isEmpty(typeDesc)) {
            for (int i = 0; i < tabList.size(); i++) {
                if (tabList.get(i).getCodeid().equals(typeDesc)) {
                    viewpager.setCurrentItem(i);
                    return;
                }
            }
            viewpager.setCurrentItem(0);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null) {
            return;
        }
        // getCurrIndex must follow addTab, because it moves the pager that addTab has just given
        // an adapter. On failure the server message is passed to dismissProgressDialog.
        if (requestCode == 203) {
            GetDisByNameRetInfo datas = (GetDisByNameRetInfo) result;
            if (datas.isSucc()) {
                dismissProgressDialog("");
                tabList.clear();
                tabList = datas.getDataList();
                addTab();
                getCurrIndex();
            } else {
                dismissProgressDialog(datas.getMsg());
            }
        }
        // The tab comes from the request code, e.g. 1204 goes to tab 1, so a reply reaches the
        // fragment that was current when the request was sent, even after a swipe.
        if (requestCode % 1000 == 204) {
            sendMsg((GetNewsListRetInfo) result, 7, requestCode / 1000);
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (result == null) {
            return;
        }
        // Failures go back as what 8 so the fragment can stop its pull indicator and undo a
        // pull-up's page step; null results return above without notifying it.
        if (requestCode % 1000 == 204) {
            sendMsg(8, requestCode / 1000);
        }
    }

    /**
     * 添加tab
     */
    private void addTab() {
        // An empty category list builds nothing, leaving mTabListAdapter null; the tab strip is
        // shown only for two or more tabs.
        if (tabList.size() > 0) {
            if (tabList.size() > 1) {
                linear_tab.setVisibility(View.VISIBLE);
            }
            mTabListAdapter = new NewsTabListAdapter(this, tabList);
            viewpager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, viewpager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);/* TabLayout 适配内容自动模式 */
            // An off-screen limit equal to the tab count keeps every tab's page attached while off
            // screen.
            viewpager.setOffscreenPageLimit(tabList.size());
            mTabLayout.setupWithViewPager(viewpager);
        }
    }

    @Override
    public void onChanged(Message msg) {
        // Only what 9 is handled; the bundle's page and search text overwrite the shared fields
        // before the request, and isShow decides whether a progress dialog appears.
        if (msg != null && msg.what == 9) {
            Bundle bundle = msg.getData();
            boolean isShow = bundle.getBoolean("isShow");
            pageIndex = bundle.getInt("pageIndex");
            searchStr = bundle.getString("search");

            if (isShow) {
                showProgressDialog("");
            }
            // The tab is taken from the pager, not from the message, so the request is tagged with
            // whichever tab is current when it arrives.
            request(204 + 1000 * viewpager.getCurrentItem(), true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK return reloads the current tab from page 0, keeping the last search text
            // in searchStr.
            pageIndex = 0;
            request(204 + 1000 * viewpager.getCurrentItem(), true);
        }
    }
}
