/*
 * Meeting detail screen with one tab per entry of the "CV_Dhzn" lookup, each backed by a
 * MeetingDetailItemFragment. Request 203 loads the tabs; onSuccess builds the tab grid, fragments
 * and ViewPager, then sends message 6 to the selected fragment. A fragment asks for data through
 * onChanged with message 9, which sends request 215 plus 1000 times curIndex; doInBackground and
 * onSuccess read the tab back from the thousands and deliver the result to that fragment as
 * message 7. Tapping or swiping to a tab updates curIndex, scrolls the strip, swaps fragments and
 * sends message 6. tabList, fragmentList and curIndex are matched by index throughout.
 */
package com.cyvadex.dlcppcc.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.base.BaseFragment;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetDHZNDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.common.FragmentAdapter;
import com.cyvadex.dlcppcc.adapter.common.TabAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议详情
 */
public class MeetingDetailActivity extends BaseActivity implements BaseFragment.CallBacks {

    /**
     * Serializable "news" extra; its main id goes with every detail request, so the screen needs
     * it.
     */
    private GetNewsListRetInfo.NewsListItem currNews;

    /**
     * Null until the tab list loads; both sendMsg methods index into it, and entry i belongs to
     * tab i.
     */
    private List<BaseFragment> fragmentList = null;
    private FragmentManager fragmentManager;
    private FragmentAdapter mFragmentAdapter;
    private RelativeLayout linear_tab;
    private ViewPager viewpager;
    private GridView gridView_tab;
    private ImageView img_tab;
    private HorizontalScrollView horizontalScrollView;//容器

    private DisplayMetrics dm;
    private TabAdapter tabAdapter;
    /**
     * Replaced by the server list when request 203 succeeds.
     */
    private List<GetDisByNameRetInfo.DisListItem> tabList;
    /**
     * Lookup name sent with request 203 and put in every message-6 bundle.
     */
    private String tableName = "CV_Dhzn";
    private CppccAction action;

    /**
     * Index of the selected tab and page; encoded into each detail request code.
     */
    private int curIndex = 0;
    /**
     * Tabs that fit the screen width at once; more than this makes the strip scroll.
     */
    private int tabMaxSize = 3;// 设置标题能最大的个数

    /**
     * Scroll step for each tab past the first tabMaxSize, the screen width divided by tabMaxSize.
     */
    private int scrollX;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        initView();
    }

    private void initView() {
        currNews = (GetNewsListRetInfo.NewsListItem) getIntent().getSerializableExtra("news");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.meeting_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        linear_tab = (RelativeLayout) findViewById(R.id.linear_tab);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        gridView_tab = (GridView) findViewById(R.id.gridView_tab);
        img_tab = (ImageView) findViewById(R.id.img_tab);

        action = new CppccAction(this);
        tabList = new ArrayList<>();
        getScreenDen();

        horizontalScrollView.setHorizontalScrollBarEnabled(false);

        showProgressDialog("");

        request(203, true);
    }

    private void getScreenDen() {
        dm = new DisplayMetrics();
        // dm.widthPixels sizes the tab columns in setTypeValue.
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        // e.g. a 1080 px wide screen gives 1080 / 3 = 360 px.
        scrollX = windowManager.getDefaultDisplay().getWidth() / tabMaxSize;
    }

    private void setTypeValue(int index) {
        // At most tabMaxSize tabs share the screen width. 2 tabs on 1080 px get 540 px each; 5
        // tabs get 360 px each and a 1800 px wide grid that scrolls. An empty list counts as one
        // slot.
        int size = Math.max(1, tabList.size() > tabMaxSize ? tabMaxSize : tabList.size());
        int columnWidth = (dm.widthPixels / size); // 获取每个标项的宽度
        // 重新定义GridView的大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                columnWidth * (tabAdapter.getCount()),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The grid is as wide as all its columns, so tabs past the visible ones lie off screen
        // inside the HorizontalScrollView.
        gridView_tab.setLayoutParams(params);
        gridView_tab.setColumnWidth(dm.widthPixels / size);
        // Keeps columns at the set width instead of stretching them to fill the grid.
        gridView_tab.setStretchMode(GridView.NO_STRETCH);

        // Marks the selected tab in the adapter; the count read next gives one column per tab,
        // laying all tabs in a single row.
        tabAdapter.setData(null, tabList, index);
        int count = tabAdapter.getCount(); // 列数就是GridView的总数
        // 设置gridview的列数
        gridView_tab.setNumColumns(count);
    }

    private void switchFragment(int position) {
        // The first tabMaxSize tabs are visible with the strip at its start.
        if (position < tabMaxSize) {
            horizontalScrollView.smoothScrollTo(0, 0);
        } else {
            // Scrolls so the selected tab is the right-most visible one: position 4 with scrollX
            // 360 scrolls to (4 - 3 + 1) * 360 = 720 px.
            int screenWidth = (position - tabMaxSize + 1) * scrollX;
            horizontalScrollView.smoothScrollTo(screenWidth, 0);
        }

        // img_tab stays visible only while tabs remain beyond the selected one and not all of them
        // fit.
        if (position == tabList.size() - 1 || tabList.size() <= tabMaxSize) {// 判断是否是最后一个tab，或全部tab都能显示
            img_tab.setVisibility(View.GONE);
        } else {
            img_tab.setVisibility(View.VISIBLE);
        }
        // Shows only the selected fragment and hides the rest in one transaction.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int index = 0; index < fragmentList.size(); index++) {
            Fragment currentFragment = fragmentList.get(index);
            if (index == position) {
                fragmentTransaction.show(currentFragment);
            } else {
                fragmentTransaction.hide(currentFragment);
            }
        }
        fragmentTransaction.commit();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The low three digits choose the call; e.g. 2215 is request 215 for tab 2.
        switch (requestCode % 1000) {
            case 203:
                // Tab list for tableName and the current user, with an empty third argument.
                return action.getDisByName(eaApp.getCurUser(), tableName, "");
            case 215:
                // The thousands of the request code are the tab that asked, so the detail loaded
                // is for that tab. Needs currNews from the "news" extra.
                return action.GetDhznDetailList(eaApp.getCurUser(), currNews.getNewsmainoid(), tabList.get(requestCode / 1000).getCodeid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode % 1000) {
                case 215://获取列表信息
                    // Delivers the result as message 7 to the fragment of the tab that asked, not
                    // the current one, so a tab left while loading still gets its own data.
                    sendMsg((GetDHZNDetailRetInfo) result, 7, requestCode / 1000);
                    break;
                case 203:
                    GetDisByNameRetInfo ret = (GetDisByNameRetInfo) result;
                    if (ret.isSucc()) {
                        dismissProgressDialog("");

                        // The old list is emptied before the reference is replaced by the server
                        // list.
                        tabList.clear();
                        tabList = ret.getDataList();

                        // The adapter starts with curIndex selected, which is 0 on first load.
                        tabAdapter = new TabAdapter(this, null, tabList, curIndex);
                        tabAdapter.setOnRecordTabListener(tabListener);
                        gridView_tab.setAdapter(tabAdapter);
                        setTypeValue(curIndex);

                        fragmentList = new ArrayList<>();
                        // The tab row is shown only with two or more tabs; with one it stays as
                        // laid out.
                        if (tabList != null && tabList.size() > 1) {
                            linear_tab.setVisibility(View.VISIBLE);
                        }
                        // One fragment per tab in the same order, so a tab index is also the
                        // fragment index used by sendMsg and switchFragment.
                        for (GetDisByNameRetInfo.DisListItem item : tabList) {
                            MeetingDetailItemFragment fragment = new MeetingDetailItemFragment();
                            fragmentList.add(fragment);
                        }

                        if (tabList.size() <= tabMaxSize) {
                            img_tab.setVisibility(View.GONE);
                        } else {
                            img_tab.setVisibility(View.VISIBLE);
                        }

                        fragmentManager = getSupportFragmentManager();
                        viewpager = (ViewPager) findViewById(R.id.viewpager);
                        mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
                        viewpager.setAdapter(mFragmentAdapter);
                        viewpager.setOnPageChangeListener(onPageChangeListener);
                        viewpager.setCurrentItem(curIndex);
                        // Keeps every page on either side of the current one alive, so no fragment
                        // is torn down while swiping.
                        viewpager.setOffscreenPageLimit(fragmentList.size());

                        // Starts loading in the selected fragment; skipped when there are no tabs,
                        // since sendMsg indexes fragmentList.
                        if (!fragmentList.isEmpty()) {
                            sendMsg(6);
                        }
                    } else {
                        dismissProgressDialog(ret.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (result != null) {
            switch (requestCode % 1000) {
                case 215:
                    // Only a non-null failure result is reported, as message 8 to the fragment at
                    // curIndex.
                    sendMsg(8);
                    break;
            }
        }
    }

    /**
     * Message 6 carries tableName and always goes to the fragment at curIndex.
     */
    private void sendMsg(int what) {
        //位置改变，刷新数据
        Message newMessage = new Message();
        newMessage.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("tableName", tableName);
        newMessage.setData(bundle);
        fragmentList.get(curIndex).onStateChanged(newMessage);
    }

    /**
     * Puts the detail result under "news_result" and sends it to the fragment at index, which may
     * differ from curIndex.
     */
    private void sendMsg(GetDHZNDetailRetInfo ret, int what, int index) {
        //位置改变，刷新数据
        Message newMessage = new Message();
        newMessage.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable("news_result", ret);
        newMessage.setData(bundle);
        fragmentList.get(index).onStateChanged(newMessage);
    }

    @Override
    public void onChanged(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                // Message 9 is a fragment asking for its data; "isShow" decides whether the
                // progress dialog appears first.
                case 9:
                    Bundle dataBundle = msg.getData();
                    boolean isShow = dataBundle.getBoolean("isShow");
                    if (isShow) {
                        showProgressDialog("");
                    }
                    // e.g. curIndex 2 gives request code 2215.
                    request(215 + 1000 * curIndex, true);
                    break;
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A tab tap sets curIndex before calling setCurrentItem, so when the pager reports
            // that page back this check skips it and the switch and message 6 are not repeated.
            if (curIndex != position) {
                curIndex = position;
                tabAdapter.setData(null, tabList, curIndex);
                switchFragment(curIndex);
                sendMsg(6);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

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
            // The top-bar back image and the system back key both call doFinish.
            doFinish();
        }
    };

    private TabAdapter.OnRecordTabListener tabListener = new TabAdapter.OnRecordTabListener() {

        @Override
        public void onItemClick(String title, GetDisByNameRetInfo.DisListItem tab, int position) {
            // Setting curIndex before setCurrentItem is what lets onPageSelected skip this tap;
            // the switch and reload message then run once here.
            curIndex = position;
            tabAdapter.setData(null, tabList, curIndex);
            viewpager.setCurrentItem(curIndex);
            switchFragment(position);
            sendMsg(6);
        }
    };

    @Override
    public void onBackPressed() {
        // Same close path as the top-bar back image.
        doFinish();
    }
}
