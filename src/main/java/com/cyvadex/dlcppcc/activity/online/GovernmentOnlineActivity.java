/*
 * Shows a two-tab list screen, a GridView tab strip above a ViewPager of two
 * GovernmentOnlineFragment pages, kept in step through curIndex. initView reads the title info
 * from the intent, sizes the tab strip, builds the pages and sends request 230 for tab 0. Each
 * request code carries the index of the asking tab in its thousands. doInBackground turns that
 * index into the list type sent to CppccAction, and onSuccess and onFailure send message 7 or 8
 * back to that tab's fragment only. Fragments ask for a reload through onChanged with message 9. A
 * tab change sends message 6 to the newly chosen tab's fragment.
 */
package com.cyvadex.dlcppcc.activity.online;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.base.BaseFragment;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetGovernmentOnlineListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.common.FragmentAdapter;
import com.cyvadex.dlcppcc.adapter.common.TabAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 政协在线列表
 */
public class GovernmentOnlineActivity extends BaseActivity implements BaseFragment.CallBacks{
    /**
     * tab切换标识
     */
    private int curIndex = 0;
    /**
     * 切换View
     */
    private ViewPager viewpager;
    /**
     * fragment的ViewPager的Adapter
     */
    private FragmentAdapter mFragmentAdapter;
    /**
     * fragment的管理者
     */
    private FragmentManager fragmentManager;
    /**
     * fragment集合
     */
    private List<BaseFragment> fragmentList = null;
    /**
     * 屏幕分辨率信息
     */
    private DisplayMetrics dm;
    /**
     * tab显示内容
     */
    private String[] tabArray;
    /**
     * 切换tabAdapter
     */
    private TabAdapter tabAdapter;
    /**
     * tab-view
     */
    private RelativeLayout linear_tab;
    /**
     * The tab strip. setTypeValue sets its width and its column count.
     */
    private GridView gridView_tab;
    /**
     * 默认显示页码
     */
    private int pageIndex = 0;
    /**
     * 模糊条件
     */
    private String mFilter = "";
    /**
     * 首页传过来的标题信息
     */
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    /**
     * action请求
     */
    private CppccAction action;
    /**
     * 已开始fragment
     */
    private GovernmentOnlineFragment startFragment;
    /**
     * 已结束fragment
     */
    private GovernmentOnlineFragment endFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_online_list);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * 初始化View
     */
    private void initView() {
        // The starting intent must carry a UserPowerInfo under "title". Without it titleInfo is
        // null and getTitle on the next line throws.
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) (getIntent().getSerializableExtra("title"));
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(titleInfo.getTitle());
        // The right image opens the conversation list screen (see onRightImgClicked).
        topBar.changeRightImgDrawable(R.mipmap.home_information_img);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.scrollView);
        linear_tab = (RelativeLayout) findViewById(R.id.linear_tab);
        gridView_tab = (GridView) findViewById(R.id.gridView_tab);
        // Must run before setTypeValue, which divides dm.widthPixels.
        getScreenDen();
        //隐藏Horizontal滚动条
        hsv.setHorizontalScrollBarEnabled(false);

        tabArray = getResources().getStringArray(R.array.government_online_array);
        // The strip is shown only when there is more than one tab. Otherwise it keeps the
        // visibility set in the layout.
        if (tabArray.length > 1){
            linear_tab.setVisibility(View.VISIBLE);
        }
        // The adapter starts with curIndex (0) as the selected tab.
        tabAdapter = new TabAdapter(this, tabArray, null,curIndex);
        tabAdapter.setOnRecordTabListener(tabListener);
        gridView_tab.setAdapter(tabAdapter);

        // Must come after tabAdapter is created, because setTypeValue calls its getCount and
        // setData.
        setTypeValue(curIndex);

        // The order of the fragments matches the order of tabArray. curIndex indexes both, and it
        // also picks the list type sent in request 230 (as 230 + 1000 * curIndex).
        fragmentList = new ArrayList<>();

        startFragment = new GovernmentOnlineFragment();
        endFragment = new GovernmentOnlineFragment();
        fragmentList.add(startFragment);
        fragmentList.add(endFragment);

        fragmentManager = getSupportFragmentManager();

        viewpager = (ViewPager)findViewById(R.id.viewpager);
        mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
        viewpager.setAdapter(mFragmentAdapter);
        viewpager.setOnPageChangeListener(onPageChangeListener);
        viewpager.setCurrentItem(curIndex);
        // The limit equals the page count, so the ViewPager keeps both pages alive, and a message
        // sent to either fragment reaches a live page.
        viewpager.setOffscreenPageLimit(fragmentList.size());

        action = new CppccAction(this);
        showProgressDialog("");
        // 230 is 230 + 1000 * 0, the list request for tab 0, sent with the default filter "" and
        // page 0.
        request(230, true);
    }

    /**
     * 获取分辨率
     */
    private void getScreenDen() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * 设置tab适配
     */
    private void setTypeValue(int index) {
        // At most four tabs share the screen width. Example: with 2 tabs on a 1080-pixel screen,
        // curCnt is 2 and itemWidth is 540, so a 2-item adapter gives a 1080-pixel grid. With 6
        // tabs each tab is 270 wide and the grid is 1620 wide, so it scrolls inside the
        // HorizontalScrollView.
        int curCnt = 4;
        if (tabArray.length <= curCnt)
            curCnt = tabArray.length;
        int itemWidth = dm.widthPixels / curCnt;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabAdapter.getCount() * itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        gridView_tab.setLayoutParams(params);
        gridView_tab.setColumnWidth(dm.widthPixels / curCnt);
        gridView_tab.setStretchMode(GridView.NO_STRETCH);
        // 重新载入数据
        tabAdapter.setData(tabArray, null, index);
        int curCount = tabAdapter.getCount();
        // One column per item keeps all tabs in a single row.
        gridView_tab.setNumColumns(curCount);
    }

    /**
     * 切換Fragment
     */
    private void switchFragment(int index){
        // 开启Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 显示需要切换的View
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = (Fragment) fragmentList.get(i);
            // Only the fragment at index is shown. All others are hidden.
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // 事务提交
        transaction.commit();
    }

    /**
     * 切换监听
     */
    private TabAdapter.OnRecordTabListener tabListener = new TabAdapter.OnRecordTabListener() {

        @Override
        public void onItemClick(String GridName, GetDisByNameRetInfo.DisListItem info,
                                int position) {
            // curIndex is set before setCurrentItem, so the onPageSelected call that it fires sees
            // no change and does not repeat the switch or the message.
            curIndex = position;
            tabAdapter.setData(tabArray, null, curIndex);
            viewpager.setCurrentItem(curIndex);
            switchFragment(curIndex);
            sendMsg(6, curIndex);
        }
    };

    /**
     *
     * 页面变化监听
     *
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // A swipe updates the tab highlight, the visible fragment and curIndex. When a tab
            // click already set curIndex, this check skips the repeat.
            if (curIndex != position) {
                curIndex = position;
                tabAdapter.setData(tabArray, null, curIndex);
                switchFragment(curIndex);
                sendMsg(6, curIndex);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object result = null;

        // The remainder strips the tab index. For example, 1230 % 1000 is 230.
        switch (requestCode % 1000) {
            case 230:
                // The thousands of the request code are the index of the tab that asked. The type
                // sent to the server is that index plus 2. Tab 0 sends "2" and tab 1 sends "3".
                int recty = requestCode / 1000 + 2;
                String rect = recty + "";
                // mFilter and pageIndex hold the values from the latest message 9, or "" and 0
                // before any message arrives.
                result = action.get_XxydList(eaApp.getCurUser(), rect, mFilter, pageIndex);
                break;
            default:
                break;
        }

        return result;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        // A null result sends nothing to the fragments.
        if (result != null) {
            switch (requestCode % 1000) {
                case 230:
                    GetGovernmentOnlineListRetInfo changeResult = (GetGovernmentOnlineListRetInfo) (result);
                    // The list result is passed to the fragment of the tab that asked as message 7,
                    // under the "news_result" key.
                    sendMsg(changeResult, 7, requestCode / 1000);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);

        if (result != null){
            switch (requestCode % 1000){
                case 230:
                    // Message 8 goes to the asking tab only when result is not null. With a null
                    // result that fragment gets no message.
                    sendMsg(8, requestCode / 1000);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 向Fragment发送消息
     */
    private void sendMsg(int state, int index) {
        Message msg = new Message();
        msg.what = state;
        // Messages 6 and 8 carry an empty bundle.
        msg.setData(new Bundle());
        // Only the fragment of the tab at index receives the message.
        fragmentList.get(index).onStateChanged(msg);
    }
    private void sendMsg(GetGovernmentOnlineListRetInfo entity, int state, int index) {
        Message msg = new Message();
        msg.what = state;
        Bundle bundle = new Bundle();
        bundle.putSerializable("news_result", entity);
        msg.setData(bundle);
        fragmentList.get(index).onStateChanged(msg);
    }

    @Override
    public void onChanged(Message msg) {
        // Only message 9 is handled. Missing keys come back as false, null and 0, and those values
        // are stored and sent with the request.
        if (msg != null && msg.what == 9) {
            Bundle b = msg.getData();
            boolean isShow = b.getBoolean("isShow");
            mFilter = b.getString("mFilter");
            pageIndex = b.getInt("pageIndex");

            if (isShow)
                showProgressDialog("");
            // The reload goes to the current tab, not to the fragment that sent the message. For
            // example, with tab 1 showing, the code is 1230 and list type "3" is requested.
            request(230 + 1000 * curIndex, true);
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            // Opens GovernmentInfoActivity, the conversation list.
            doStartActivity(GovernmentOnlineActivity.this, GovernmentInfoActivity.class);
        }

        @Override
        public void onLeftTxtClicked() {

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
