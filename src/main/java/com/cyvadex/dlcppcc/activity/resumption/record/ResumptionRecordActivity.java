/*
 * Shows a two-tab screen: a personal list and a group list, each in its own fragment inside a
 * ViewPager, with a scrolling tab grid above them. The activity makes all network requests for the
 * fragments and routes the results back to them. Fragments ask for work through onChanged with
 * message 11 (personal page, request 406), 12 (delete, request 405) or 14 (group page, request
 * 407). Each of these first stores pageIndex, searchInputStr or deleteResumption, which
 * doInBackground then reads. Results go back to the fragments' onStateChanged as message 7 (data),
 * 8 (failure) or 12 (deleted). Tab taps and page swipes both update curIndex and then call
 * switchFragment.
 */
package com.cyvadex.dlcppcc.activity.resumption.record;

import android.content.Intent;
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

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.resumption.AddResumptionActivity;
import com.cyvadex.dlcppcc.adapter.common.FragmentAdapter;
import com.cyvadex.dlcppcc.adapter.common.TabAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**活动和履职综合界面
 */
public class ResumptionRecordActivity extends BaseActivity implements BaseFragment.CallBacks {
    /**
     * Screen size in pixels, filled by getScreenDen; setTypeValue divides its width into tab
     * column widths, so it must be filled first.
     */
    private DisplayMetrics   dm;
    /**选项卡*/
    private TabAdapter tabAdapter;
    /**
     * Holds the same object as fragmentList index 0. Requests 406 and 405 always report here,
     * whichever tab is current.
     */
    private RecordPersonalFragment personalFragment;
    /**
     * Holds the same object as fragmentList index 1; request 407 always reports here.
     */
    private RecordGroupFragment groupFragment;
    private CppccAction action;

    /**切换Fragment**/
    private FragmentManager   fragmentManager;
    private   FragmentAdapter mFragmentAdapter;
    private RelativeLayout linear_tab;
    private GridView        gridView_tab;
    private ViewPager       viewpager;
    /**
     * Index of the visible tab and page. Read by setAddResumptionImg and switchFragment, and
     * written by both the tab listener and the page listener.
     */
    private       int       curIndex     = 0;
    private List<BaseFragment> fragmentList = null;//fragment列表
    private       String[]               tabArray;
    /**
     * Set from the "item" extra of message 12 just before request 405; doInBackground takes the id
     * to delete from it.
     */
    private GetPersonalResumptionRetInfo.PersonalResumptionListItem deleteResumption;
    /**
     * Page number sent with both list requests. Messages 11 and 14 overwrite it, and a successful
     * add resets it to 0.
     */
    private int pageIndex = 0;
    /**
     * Search text; only the personal list request (406) sends it, and it stays null until a
     * message 11 or 14 sets it.
     */
    private String searchInputStr;

    /**
     * Tab taps set curIndex first because switchFragment reads it to find the target fragment.
     */
    private TabAdapter.OnRecordTabListener tabListener = new TabAdapter.OnRecordTabListener() {
        @Override
        public void onItemClick( String orgName, GetDisByNameRetInfo.DisListItem org, int position) {
            curIndex = position;
            // Redraws the tab grid so the tapped tab shows as selected.
            tabAdapter.setData(tabArray, null, curIndex);
            // curIndex already equals position here, so the onPageSelected guard skips its own
            // switch and switchFragment runs only once per tap.
            viewpager.setCurrentItem(curIndex);
            switchFragment(curIndex);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        initView();
    }

    private void initView(){
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.resumption_record_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        linear_tab = (RelativeLayout) findViewById(R.id.linear_tab);
        gridView_tab = (GridView) findViewById(R.id.gridView_tab);
        // Must run before setTypeValue, which divides dm.widthPixels.
        getScreenDen();
        scrollView.setHorizontalScrollBarEnabled(false);
        tabArray = getResources().getStringArray(R.array.resumption_record_array);
        // With a single tab the bar keeps whatever visibility the layout gives it; only two or
        // more tabs force it visible.
        if (tabArray.length > 1){
            linear_tab.setVisibility(View.VISIBLE);
        }
        tabAdapter = new TabAdapter(ResumptionRecordActivity.this, tabArray, null, curIndex);
        tabAdapter.setOnRecordTabListener(tabListener);
        gridView_tab.setAdapter(tabAdapter);
        // Needs tabAdapter and dm, so it must come after both are created.
        setTypeValue(curIndex);

        fragmentList = new ArrayList<>();
        personalFragment = new RecordPersonalFragment();
        groupFragment = new RecordGroupFragment();
        fragmentList.add(personalFragment);
        fragmentList.add(groupFragment);

        fragmentManager = getSupportFragmentManager();
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
        viewpager.setAdapter(mFragmentAdapter);
        viewpager.setOnPageChangeListener(onPageChangeListener);
        viewpager.setCurrentItem(curIndex);
        // A limit equal to the page count keeps both fragments alive, so results for the tab that
        // is not shown still reach a live fragment.
        viewpager.setOffscreenPageLimit(fragmentList.size());

        setAddResumptionImg();

        action = new CppccAction(this);
        showProgressDialog("");
        // First load of the personal list: page 0, with searchInputStr still null.
        request(406, true);
    }

    private void getScreenDen(){
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Fits at most four tab columns on screen and scrolls the rest. For a 1080 px width and 2
     * tabs, each column is 540 px and the grid 1080 px. With 6 tabs, each is 270 px and the grid 6
     * × 270 = 1620 px, wider than the screen. tabArray must be non-empty, since its length is a
     * divisor.
     */
    private void setTypeValue(int index){
        // 屏幕宽度（像素）
        int itemWidth;//每个item的宽度
        if (tabArray.length > 4){
            itemWidth = dm.widthPixels/4;
        }else {
            itemWidth = dm.widthPixels/tabArray.length;
        }
        // 计算gridview的实际长度
        int width = itemWidth * tabAdapter.getCount();
        // 设置GridView组件的大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView_tab.setLayoutParams(params);
        // 设置列宽
        if (tabArray.length > 4){
            gridView_tab.setColumnWidth(dm.widthPixels / 4);
        }else {
            gridView_tab.setColumnWidth(dm.widthPixels / tabArray.length);
        }
        // NO_STRETCH keeps columns at the computed width, so the grid width set above stays exact.
        gridView_tab.setStretchMode(GridView.NO_STRETCH);
        // 更新布局
        tabAdapter.setData(tabArray, null, index);
        // 设置显示的列数
        int spec = tabAdapter.getCount();
        gridView_tab.setNumColumns(spec);
    }

    /**
     * 设置添加资讯按钮是否显示
     */
    private void setAddResumptionImg(){
        // Only tab 0, the personal list, uses the add button on the right of the top bar.
        if (curIndex == 0){
            topBar.changeRightImgDrawable(R.drawable.main_activtiy_add_normal);
        }else {
            topBar.setRightImgVisibility(View.GONE);
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Skips the work when a tab tap has already set curIndex and switched.
            if (curIndex != position) {
                curIndex = position;
                tabAdapter.setData(tabArray, null, curIndex);
                switchFragment(curIndex);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * First updates the top-bar button, then sends message 9 to the fragment at curIndex. It then
     * shows only the fragment at index and hides the rest in one transaction. Callers pass
     * curIndex, so both refer to the same page.
     */
    private void switchFragment(int index) {
        setAddResumptionImg();
        sendMsg(9, fragmentList.get(curIndex));
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Request codes: 405 deletes, 406 loads the personal page, 407 loads the group page. Any
        // other code returns null.
        switch (requestCode){
            case 405:
                return action.deleteResumption(eaApp.getCurUser(), deleteResumption.getU_res_mainoid());
            case 406:
                return action.getPersonalResumptionList(eaApp.getCurUser(), pageIndex, "", "", "", searchInputStr);
            case 407:
                return action.getGroupResumptionList(eaApp.getCurUser(), pageIndex);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null){
            switch (requestCode){
                case 405:
                    CommonAsyncTaskRetInfoVO asyncTaskRetInfoVO = (CommonAsyncTaskRetInfoVO) result;
                    // Both outcomes close the dialog with the server's message. Only a success
                    // sends message 12 to personalFragment.
                    if (asyncTaskRetInfoVO.isSucc()){
                        dismissProgressDialog(asyncTaskRetInfoVO.getMsg());
                        sendMsg(12, personalFragment);
                    }else {
                        dismissProgressDialog(asyncTaskRetInfoVO.getMsg());
                    }
                    break;
                case 406:
                    GetPersonalResumptionRetInfo personalResumptionRetInfo = (GetPersonalResumptionRetInfo) result;
                    // List results go to the fragment that owns the list, even if another tab is now
                    // current, as message 7 with the payload under "news_result".
                    sendMsg(personalResumptionRetInfo, 7);
                    break;
                case 407:
                    // The group list arrives as an activity-list response and goes to
                    // groupFragment under the same "news_result" key.
                    GetHuodongListRetInfo  groupResumptionList  = (GetHuodongListRetInfo) result;
                    sendMsg(groupResumptionList, 7);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // A failure with a null result, or any failure of request 405, is not passed on to a
        // fragment.
        if (result != null){
            switch (requestCode){
                case 406:
                    // Message 8 tells the fragment that its own page request failed.
                    sendMsg(8, personalFragment);
                    break;
                case 407:
                    sendMsg(8, groupFragment);
                    break;
            }
        }
    }

    @Override
    protected void initMessageHandler() {
        m_handler = new MessageHandler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 reloads the personal list, keeping the pageIndex and searchInputStr
                // already stored.
                if (msg.what == 1) {
                    showProgressDialog("");
                    request(406, true);
                }
            }
        };
    }

    /**
     * The int overload targets the given fragment, the list overloads the fragment that owns the
     * list; every overload always attaches a Bundle, so receivers can read it without a null check.
     */
    private void sendMsg(int type, BaseFragment fragment) {
        Message msg = new Message();
        msg.what = type;
        msg.setData(new Bundle());
        fragment.onStateChanged(msg);
    }

    private void sendMsg(GetPersonalResumptionRetInfo result, int type) {
        Message msg = new Message();
        msg.what = type;
        Bundle bundle = new Bundle();
        bundle.putSerializable("news_result", result);
        msg.setData(bundle);
        personalFragment.onStateChanged(msg);
    }

    private void sendMsg(GetHuodongListRetInfo result, int type) {
        Message msg = new Message();
        msg.what = type;
        Bundle bundle = new Bundle();
        bundle.putSerializable("news_result", result);
        msg.setData(bundle);
        groupFragment.onStateChanged(msg);
    }

    @Override
    public void onChanged(Message msg) {
        boolean isShow;
        if (msg != null){
            if (msg.what == 11){
                Bundle bundle = msg.getData();
                isShow = bundle.getBoolean("isShow");
                pageIndex = bundle.getInt("pageIndex");
                searchInputStr = bundle.getString("searchInputStr");
                if (isShow){showProgressDialog("");}
                request(406, true);
            }else if (msg.what == 12){
                // The item must be stored before request 405, because doInBackground reads it on
                // the background call.
                deleteResumption = (GetPersonalResumptionRetInfo.PersonalResumptionListItem) msg.getData().getSerializable("item");
                showProgressDialog("");
                request(405, true);
            }else if (msg.what == 14){
                Bundle bundle = msg.getData();
                isShow = bundle.getBoolean("isShow");
                pageIndex = bundle.getInt("pageIndex");
                searchInputStr = bundle.getString("searchInputStr");
                if (isShow){showProgressDialog("");}
                request(407, true);
            }
        }
    }

    /**topBar点击事件处理**/
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            // Request code 10 is the one onActivityResult checks to reload after an add.
            doStartActivityForResult(ResumptionRecordActivity.this, AddResumptionActivity.class, 10);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled add, leaves the lists unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 10:
                    showProgressDialog("");
                    //设置分页刷新为初始值
                    pageIndex = 0;
                    // The reload still uses the stored searchInputStr, so a search that is in
                    // effect stays applied.
                    request(406, true);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
