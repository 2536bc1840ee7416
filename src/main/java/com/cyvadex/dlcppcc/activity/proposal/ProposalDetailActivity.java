/*
 * Shows one proposal across three tabs, keeping a tab strip and a ViewPager in step. A tap on the
 * tab grid or a swipe updates curIndex, repaints the tabs, shows only that page's fragment and
 * sends message 21 to it. Fragments ask back through onChanged, which starts request 515 or 516.
 * doInBackground fetches data by the proposalId read from the launching intent, and onSuccess
 * routes each typed result to the fragment that owns it. curIndex and the three fragment fields
 * are shared by every listener and sender here.
 */
package com.cyvadex.dlcppcc.activity.proposal;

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
import com.cyvadex.common.library.webapi.vo.response.GetProposalDetailInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetProposalDetailListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.common.FragmentAdapter;
import com.cyvadex.dlcppcc.adapter.common.TabAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three proposal tabs, each a fragment in a ViewPager. Message codes: fragment to activity,
 * 20 asks for request 515 and 23 asks for request 516; 9, a pull on the result tab, is answered
 * with 21, as that tab has no data. Activity to fragment, 21 means the tab became current and 22
 * carries a result.
 */
public class ProposalDetailActivity extends BaseActivity implements BaseFragment.CallBacks {
    // 当前选中的tab
    private int curIndex = 0;

    private TabAdapter tabAdapter;
    /**
     * Tab captions come from a string array resource; its length sets the column width and whether
     * the tab strip is forced visible.
     */
    private String[] tabArray;

    private GridView gridView_tab;

    private ViewPager viewpager;
    private FragmentAdapter mFragmentAdapter;
    /**
     * Holds the three pages in tab order (info, content, result), so curIndex indexes straight
     * into it and into the pager.
     */
    private List<BaseFragment> fragmentList = null;
    private ProposalOnlineFragment infoFragment;
    private Proposal2OnlineFragment contentFragment;
    private Proposal3OnlineFragment resultFragment;
    private FragmentManager fragmentManager;
    private DisplayMetrics dm;
    private RelativeLayout linear_tab;
    private CppccAction action;
    /**
     * getStringExtra gives null when the intent has no "proposalId" extra, and that value goes as
     * is into both requests.
     */
    String proposalId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_detail);
        // initData first: initView's request 515 sends the proposalId that initData reads.
        this.initData();
        this.initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        this.topBar.setTitleContent(this.getResources().getString(R.string.proposal_detail_title));
        this.topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        HorizontalScrollView scrollView = (HorizontalScrollView) this.findViewById(R.id.scrollView);
        linear_tab = (RelativeLayout) this.findViewById(R.id.linear_tab);
        gridView_tab = (GridView) this.findViewById(R.id.gridView_tab);
        // Must run before setTypeValue, which divides the screen width held in dm.
        this.getScreenDen();
        scrollView.setHorizontalScrollBarEnabled(false);
        this.tabArray = this.getResources().getStringArray(R.array.proposal_nment_online_array);
        // With a single tab the strip keeps the visibility the layout gives it; only two or more
        // tabs force it visible.
        if (tabArray.length > 1) {
            linear_tab.setVisibility(View.VISIBLE);
        }
        this.tabAdapter = new TabAdapter(this, tabArray, null, curIndex);
        this.tabAdapter.setOnRecordTabListener(tabListener);
        gridView_tab.setAdapter(tabAdapter);
        // Sizes the grid and marks tab 0 selected; it touches only the grid and the tab adapter,
        // so it can run before the fragments exist.
        this.setTypeValue(curIndex);
        fragmentList = new ArrayList<BaseFragment>();
        infoFragment = new ProposalOnlineFragment();
        contentFragment = new Proposal2OnlineFragment();
        resultFragment = new Proposal3OnlineFragment();
        fragmentList.add(infoFragment);
        fragmentList.add(contentFragment);
        fragmentList.add(resultFragment);

        fragmentManager = this.getSupportFragmentManager();
        viewpager = (ViewPager) this.findViewById(R.id.viewpager);
        mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
        viewpager.setAdapter(mFragmentAdapter);
        viewpager.setOnPageChangeListener(onPageChangeListener);
        viewpager.setCurrentItem(curIndex);
        // A limit equal to the page count means ViewPager keeps all three pages when another one
        // is shown, not just the neighbours of the current page.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        // Must be assigned before the request below, because doInBackground calls it for both
        // request codes.
        action = new CppccAction(this);
        // First load for tab 0. Its result is later delivered as message 22 to tab 0's fragment,
        // whichever tab is current at that moment.
        showProgressDialog(new String());
        request(515, true);
    }

    private void initData() {
        proposalId = (this.getIntent().getStringExtra("proposalId"));
    }

    private TabAdapter.OnRecordTabListener tabListener = new TabAdapter.OnRecordTabListener(){
        @Override
        public void onItemClick(String columnCode, GetDisByNameRetInfo.DisListItem item, int position){
            // curIndex is set before setCurrentItem, so the onPageSelected that the pager fires
            // sees no change and skips its work. Message 21 therefore goes out once, from here.
            curIndex = position;
            tabAdapter.setData(tabArray, null, curIndex);
            viewpager.setCurrentItem(curIndex);
            switchFragment(curIndex);
            sendMsg(21);
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener(){
        @Override
        public void onPageScrollStateChanged(int arg0)   {
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)   {
        }
        @Override
        public void onPageSelected(int arg0)  {
            // Swipes reach here with a new index; tab taps have already set curIndex, so they stop
            // at this check.
            if (curIndex != arg0) {
                curIndex = arg0;
                tabAdapter.setData(tabArray, null, curIndex);
                switchFragment(curIndex);
                sendMsg(21);
            }
        }
    };

    private void getScreenDen() {

        dm = new android.util.DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    private void setTypeValue(int selectedType) {
        // Up to four tabs share the screen width; with more, the grid grows wider than the screen
        // and scrolls inside the HorizontalScrollView. Example: on a 1080 px screen, 3 tabs give
        // 360 px columns and a 1080 px grid; 6 tabs give 270 px columns and, with six adapter
        // entries, a 1620 px grid.
        int columnsLength = tabArray.length <= 4
                ? tabArray.length : 4;
        int itemWidth = dm.widthPixels / columnsLength;
        LinearLayout.LayoutParams cubesParams = new LinearLayout.LayoutParams(
                itemWidth * tabAdapter.getCount(),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView_tab.setLayoutParams(cubesParams);
        gridView_tab.setColumnWidth(dm.widthPixels / columnsLength);
        gridView_tab.setStretchMode(GridView.NO_STRETCH);
        tabAdapter.setData(tabArray, null, selectedType);
        // One column per adapter entry lays every tab out in a single row.
        gridView_tab.setNumColumns(tabAdapter.getCount());
    }

    /**
     * Builds one transaction that shows the page at index and hides the rest. commit is applied
     * later by the fragment manager, not at once.
     */
    private void switchFragment(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragmentTem = fragmentList.get(i);
            if (i == index) {
                ft.show(fragmentTem);
            } else {
                ft.hide(fragmentTem);
            }
        }
        ft.commit();
    }

    /**
     * 请求网络,异步返回
     *
     * @param requestCode 请求code
     * @param id
     * @return Object
     * @throws HttpException
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object result = null;
        // 515 fetches the list shown by tab 0 and 516 the detail shown by tab 1, both for the
        // current user and proposalId. Any other code returns null, which onSuccess then drops.
        switch (requestCode) {
            case 515:
                result = action.get_Proposal_taxx(eaApp.getCurUser(), proposalId);
                break;
            case 516:
                result = action.get_Proposal_taxq(eaApp.getCurUser(), proposalId);
                break;
        }
        return result;
    }

    /**
     * 成功
     *
     * @param requestCode
     * @param result
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // The cast in each case relies on doInBackground having returned that type for the same
        // request code. A null result sends no message 22 to any tab.
        if (result != null) {
            switch (requestCode) {
                case 515:
                    sendMsg((GetProposalDetailListRetInfo) result, 22);
                    break;
                case 516:
                    sendMsg((GetProposalDetailInfoRetInfo) result, 22);
                    break;
            }
        }
    }

    /**
     * 失败
     *
     * @param requestCode
     * @param state
     * @param result
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
    }

    private void sendMsg(GetProposalDetailListRetInfo result, int flag) {
        Message msg = new Message();
        msg.what = flag;
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", result);
        msg.setData(bundle);
        // Goes to the tab that made the request (515 is tab 0, 516 tab 1), whichever is current.
        infoFragment.onStateChanged(msg);
    }

    private void sendMsg(GetProposalDetailInfoRetInfo result, int flag) {
        Message msg = new Message();
        msg.what = flag;
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", result);
        msg.setData(bundle);
        // Same message shape as the list overload, but it answers request 516 and so goes to the
        // content tab.
        contentFragment.onStateChanged(msg);
    }

    private void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        // Reaches only the fragment at curIndex, with an empty bundle, so receivers act on
        // msg.what alone.
        fragmentList.get(curIndex).onStateChanged(msg);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            // The back image closes the screen; the other top-bar buttons do nothing here.
            ProposalDetailActivity.this.doFinish();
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

    };

    @Override
    protected void initMessageHandler() {
    }

    @Override
    public void onChanged(Message message) {
        // Only message.what is read. Bundle contents are ignored, and codes other than 20, 23 and
        // 9 do nothing.
        if (message != null) {
            switch (message.what) {
                case 20:
                    this.showProgressDialog(new String());
                    request(515, true);
                    break;
                case 23:
                    this.showProgressDialog(new String());
                    request(516, true);
                    break;
                case 9:
                    sendMsg(21);
                    break;
            }
        }

    }
}
