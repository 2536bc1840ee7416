/*
 * Builds a tabbed statistics screen: on creation it requests the list of statistical types (code
 * 316), and on success it creates one tab and one page per type. Request codes carry a tab index
 * in their thousands, so the background call and the success handler branch on code % 1000 and
 * pick the target page with code / 1000. A swipe or a tab tap updates curIndex, scrolls the tab
 * strip, shows only the chosen fragment and sends it what 6 with its type info. curIndex is shared
 * state that onChanged reads when it builds a request code, so each request is tied to the tab
 * that is current when the page asks.
 */
package com.cyvadex.dlcppcc.activity.cppcc;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.base.BaseFragment;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListZHRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTypeListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.common.FragmentAdapter;
import com.cyvadex.dlcppcc.adapter.cppcc.TabListAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one page per statistical type, with a scrollable tab strip above a ViewPager. The pages
 * never call the server themselves: they ask through onChanged, and every result goes back to the
 * page that asked with what 7.
 */
public class CppccChatActivity extends BaseActivity implements BaseFragment.CallBacks {

    private ViewPager viewpager;
    /**
     * Index of the selected tab and page; it is valid for both tabList and fragmentList because
     * the two lists are built in the same order.
     */
    private int curIndex = 0;
    private List<BaseFragment> fragmentList = null;

    private GridView gridView_tab;
    private List<GetStatisticalTypeListRetInfo.StatisticalTypeInfo> tabList;
    private TabListAdapter tabAdapter;

    private FragmentAdapter mFragmentAdapter;
    private FragmentManager fragmentManager;

    private HorizontalScrollView horizontalScrollView;
    private ImageView img_tab;
    /**
     * Number of tabs that fit across the screen at once; it also sets the column width, the scroll
     * step and when the more-tabs hint is shown.
     */
    private int tabMaxSize = 3;
    /**
     * Distance the tab strip scrolls per tab beyond the first tabMaxSize, e.g. a 1080 px screen
     * gives 1080 / 3 = 360 px.
     */
    private int scrollX;
    private DisplayMetrics dm;
    private RelativeLayout linear_tab;

    private CppccAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.member_count_title);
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
        // The type list has no tab part in its code; the dialog shown here is dismissed in the 316
        // branch of onSuccess.
        request(316, true);
    }

    private void getScreenDen() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        scrollX = width / tabMaxSize;
    }

    private void setTypeValue(int selectIndex) {
        // Visible columns, capped at tabMaxSize: 2 tabs on 1080 px give 540 px columns, while 5
        // tabs give 360 px columns and a grid 5 × 360 = 1800 px wide, which the
        // HorizontalScrollView then scrolls.
        int dataSize = tabList.size() > tabMaxSize ? tabMaxSize : tabList.size();
        // An empty tab list returns here before the division by dataSize below.
        if (dataSize == 0) {
            return;
        }
        // Needs tabAdapter to be set already, which is why onSuccess creates the adapter before
        // calling this.
        int columnWidth = dm.widthPixels / dataSize;
        //计算gridView_tab宽度
        ViewGroup.LayoutParams params =
                new LinearLayout.LayoutParams(columnWidth * tabAdapter.getCount(), ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView_tab.setLayoutParams(params);

        int screenWidth = dm.widthPixels;
        gridView_tab.setColumnWidth(screenWidth / dataSize);
        gridView_tab.setStretchMode(GridView.NO_STRETCH);
        tabAdapter.setData(tabList, selectIndex);
        int count = tabAdapter.getCount();
        // One column per tab keeps every tab in a single row.
        gridView_tab.setNumColumns(count);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object result = null;
        // The remainder picks the server call; the thousands are only the index of the page that
        // asked.
        switch (requestCode % 1000) {
            case 316:
                result = action.getStatisticalTypeList(eaApp.getCurUser(), "");
                break;
            case 318:
                // The thousands of the request code are the tab that asked; its list is loaded.
                result = action.getStatisticalList(eaApp.getCurUser(), tabList.get(requestCode / 1000).getStatisticalcode());
                break;
            case 319:
                // This call ignores the tab part and sends the current user's organisation id; the
                // tab part still routes the result back in onSuccess.
                result = action.getStatisticalListZH(eaApp.getCurUser(), eaApp.getCurUser().getUcml_organizeoid());
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // With a null result no page is notified.
        if (result == null) {
            return;
        }
        switch (requestCode % 1000) {
            case 316:
                GetStatisticalTypeListRetInfo res = (GetStatisticalTypeListRetInfo) result;
                if (res.isSucc()) {
                    dismissProgressDialog("");
                    tabList.clear();
                    tabList = res.getDataList();
                    if (tabList != null && tabList.size() > 0) {
                        linear_tab.setVisibility(View.VISIBLE);
                    } else {
                        linear_tab.setVisibility(View.GONE);
                    }
                    // On the first load curIndex is 0, so the first tab starts selected.
                    tabAdapter = new TabListAdapter(this, tabList, curIndex);
                    tabAdapter.setOnTabListener(tabListener);
                    gridView_tab.setAdapter(tabAdapter);
                    setTypeValue(curIndex);

                    fragmentList = new ArrayList<>();
                    // Pages are added in tab order, so page i belongs to tab i; routing by index
                    // in sendMsg depends on this.
                    for (GetStatisticalTypeListRetInfo.StatisticalTypeInfo typeInfo : tabList) {
                        // Only the type with this code gets the detail page, which asks with what
                        // 15 and so loads through request 319; every other type gets a
                        // CppccChatFragment.
                        if (typeInfo.getStatisticalcode().equals("dbtj_90")) {
                            CppccChatDetailFragment fragment = new CppccChatDetailFragment();
                            fragmentList.add(fragment);
                        } else {
                            CppccChatFragment fragment = new CppccChatFragment();
                            fragmentList.add(fragment);
                        }
                    }

                    // The hint appears only when there are more pages than fit on screen.
                    if (fragmentList.size() <= tabMaxSize) {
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
                    // The limit equals the page count, so no page is destroyed when swiped away;
                    // results routed by index may reach pages that are not on screen.
                    viewpager.setOffscreenPageLimit(fragmentList.size());
                    if (!fragmentList.isEmpty()) {
                        // Tells the first shown page to load; it is skipped when there are no
                        // pages because sendMsg(6) indexes fragmentList.
                        sendMsg(6);
                    }
                } else {
                    // On a failed response the server message goes to the dialog call instead of
                    // building tabs.
                    dismissProgressDialog(res.getMsg());
                }
                break;
            case 318:
                // The index is the tab that asked, e.g. 2318 goes to page 2 even if the user has
                // since switched tabs.
                sendMsg((GetStatisticalListRetInfo) result, 7, requestCode / 1000);
                break;
            case 319:
                sendMsg((GetStatisticalListZHRetInfo) result, 7, requestCode / 1000);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
    }

    private void switchFragment(int i) {
        // The first tabMaxSize tabs keep the strip at the start; beyond that it shifts one column
        // per tab, e.g. i = 4 with scrollX = 360 gives 360 × 2 = 720 px, so the chosen tab is the
        // last visible column.
        if (i < tabMaxSize) {
            horizontalScrollView.smoothScrollTo(0, 0);
        } else {
            int x = scrollX * (i - tabMaxSize + 1);
            horizontalScrollView.smoothScrollTo(x, 0);
        }
        // The hint is hidden on the last tab, or when all tabs fit on screen.
        if (i == tabList.size() - 1 || tabList.size() <= tabMaxSize) {
            img_tab.setVisibility(View.GONE);
        } else {
            img_tab.setVisibility(View.VISIBLE);
        }

        // One transaction shows the chosen page and hides every other one.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int t = 0; t < fragmentList.size(); t++) {
            //遍历集合
            Fragment fragment = fragmentList.get(t);
            if (t == i) {
                //如果是选择的就显示，否则就隐藏
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * 发送Message
     *
     * @param type
     */
    private void sendMsg(int type) {
        Message msg = new Message();
        msg.what = type;
        Bundle data = new Bundle();
        // Always targets the page at curIndex, so callers must update curIndex before calling
        // this.
        data.putSerializable("tableName", tabList.get(curIndex));
        msg.setData(data);
        fragmentList.get(curIndex).onStateChanged(msg);
    }

    /**
     * 发送Message
     *
     * @param info
     * @param type
     */
    private void sendMsg(GetStatisticalListRetInfo info, int type, int index) {
        Message msg = new Message();
        msg.what = type;
        Bundle data = new Bundle();
        // The receiving page reads the result back from "news_result" and casts it to the response
        // type it expects.
        data.putSerializable("news_result", info);
        msg.setData(data);
        fragmentList.get(index).onStateChanged(msg);
    }

    private void sendMsg(GetStatisticalListZHRetInfo info, int type, int index) {
        Message msg = new Message();
        msg.what = type;
        Bundle data = new Bundle();
        data.putSerializable("news_result", info);
        msg.setData(data);
        fragmentList.get(index).onStateChanged(msg);
    }

    @Override
    protected void initMessageHandler() {

    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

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
    };
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A tab tap sets curIndex before setCurrentItem, so the onPageSelected that follows
            // finds no change and does not repeat switchFragment and sendMsg.
            if (curIndex != position) {
                curIndex = position;
                tabAdapter.setData(tabList, curIndex);
                switchFragment(curIndex);
                sendMsg(6);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private TabListAdapter.OnTabListener tabListener = new TabListAdapter.OnTabListener() {
        @Override
        public void onItemClick(GetStatisticalTypeListRetInfo.StatisticalTypeInfo tab, int position) {
            // curIndex is set first because switchFragment and sendMsg both read it.
            curIndex = position;
            tabAdapter.setData(tabList, curIndex);
            viewpager.setCurrentItem(curIndex);
            switchFragment(curIndex);
            sendMsg(6);
        }
    };

    @Override
    public void onChanged(Message message) {
        if (message == null) {
            return;
        }
        // what 9 asks for request 318 and what 15 for 319; isShow decides whether a dialog
        // appears, and the tab index comes from curIndex, so the asking page is assumed to be the
        // current one.
        if (message.what == 9) {
            Bundle data = message.getData();
            boolean isShow = data.getBoolean("isShow");
            if (isShow) {
                showProgressDialog("");
            }
            request(318 + 1000 * curIndex, true);
        } else if (message.what == 15) {
            Bundle data = message.getData();
            boolean isShow = data.getBoolean("isShow");
            if (isShow) {
                showProgressDialog("");
            }
            request(319 + 1000 * curIndex, true);
        }
    }
}
