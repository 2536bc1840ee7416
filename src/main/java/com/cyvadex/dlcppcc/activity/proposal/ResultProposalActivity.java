/*
 * Shows a two-page screen where a tab grid, a pair of button toggles and a ViewPager each select
 * the same page: the report fragment at index 0 or the reply fragment at index 1. All three
 * selection paths call switchFragment and sendMsg, but curIndex is written only by the tab
 * listener and onPageSelected. getScreenDen must run before setTypeValue because the tab width
 * comes from dm. Once the pager is set up, request 230 is queued, and doInBackground reads
 * curIndex when it builds the list query.
 */
package com.cyvadex.dlcppcc.activity.proposal;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.base.BaseFragment;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetGovernmentOnlineListRetInfo;
import com.cyvadex.common.ui.util.StatusBarUtil;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.common.FragmentAdapter;
import com.cyvadex.dlcppcc.adapter.common.TabAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class ResultProposalActivity extends BaseActivity implements BaseFragment.CallBacks {
    private CppccAction action;

    private ImageView img_common_top_leftImg;
    private RelativeLayout linear_tab;
    private GridView gridView_tab;
    /**
     * Each section has a _blu_ and a _wte_ button, shown one at a time. Only the _wte_ ones get
     * click listeners, and the visible _wte_ button always leads to the other section.
     */
    private Button report_blu_btn, report_wte_btn;
    private Button opinions_blu_btn, opinions_wte_btn;
    /**
     * Selected page: 0 for the report fragment, 1 for the reply fragment. It indexes fragmentList
     * in sendMsg and feeds the request type in doInBackground.
     */
    private int curIndex = 0;
    private String[] tabArray;
    private TabAdapter tabAdapter;
    private DisplayMetrics dm;
    private ViewPager viewpager;
    private FragmentManager fragmentManager;
    private FragmentAdapter mFragmentAdapter;
    /**
     * The list order is the page order, since the ViewPager, switchFragment and sendMsg all index
     * it by position.
     */
    private List<BaseFragment> fragmentList = null;
    private ResultProposalFragment reportFragment;
    private ResultProposal2Fragment replyFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_result);
        initView();
    }

    private void initView() {
        report_blu_btn = findViewById(R.id.report_blu_btn);
        report_wte_btn = findViewById(R.id.report_wte_btn);
        opinions_blu_btn = findViewById(R.id.opinions_blu_btn);
        opinions_wte_btn = findViewById(R.id.opinions_wte_btn);
        img_common_top_leftImg = findViewById(R.id.img_common_top_leftImg);

        // Starts in the section 0 state, matching curIndex and the first page.
        report_blu_btn.setVisibility(View.VISIBLE);
        opinions_wte_btn.setVisibility(View.VISIBLE);

        report_wte_btn.setOnClickListener(reportOnClickListener);
        opinions_wte_btn.setOnClickListener(opinionOnClickListener);
        img_common_top_leftImg.setOnClickListener(returnOnClickListener);

        Toolbar toolbar = findViewById(R.id.proposal_toolbar);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);

        HorizontalScrollView mScrollView = findViewById(R.id.scrollView);
        linear_tab = findViewById(R.id.linear_tab);
        gridView_tab = findViewById(R.id.gridView_tab);
        // Must come before setTypeValue, which divides dm.widthPixels.
        getScreenDen();
        mScrollView.setHorizontalScrollBarEnabled(false);

        tabArray = getResources().getStringArray(R.array.proposal_result_array);
        int cout = tabArray.length;
        tabAdapter = new TabAdapter(this, tabArray, null, curIndex);
        tabAdapter.setOnRecordTabListener(tabListener);
        gridView_tab.setAdapter(tabAdapter);
        setTypeValue(curIndex);
        fragmentList = new ArrayList<>();
        reportFragment = new ResultProposalFragment();
        replyFragment = new ResultProposal2Fragment();
        fragmentList.add(reportFragment);
        fragmentList.add(replyFragment);
        fragmentManager = getSupportFragmentManager();

        viewpager = findViewById(R.id.viewpager);
        mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
        viewpager.setAdapter(mFragmentAdapter);
        viewpager.setOnPageChangeListener(onPageChangeListener);
        viewpager.setCurrentItem(curIndex);
        // A limit equal to the page count keeps both fragments retained when off screen instead of
        // destroyed.
        viewpager.setOffscreenPageLimit(fragmentList.size());

        action = new CppccAction(this);
        // doInBackground() fetches the list for this request code as GovernmentOnlineActivity does;
        // onSuccess() does not pass the answer on.
        request(230, true);

    }

    private View.OnClickListener returnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Delivers message id with an empty bundle to the fragment curIndex points at. With two
     * fragments, curIndex must be 0 or 1 or get() throws.
     */
    private void sendMsg(int id) {
        Message msg = new Message();
        msg.what = id;
        msg.setData(new Bundle());
        fragmentList.get(curIndex).onStateChanged(msg);
    }

    /**
     * Same delivery, but retInfo travels in the bundle under the key news_result for the fragment
     * to read back.
     */
    private void sendMsg(GetGovernmentOnlineListRetInfo retInfo, int id) {
        Message msg = new Message();
        msg.what = id;
        Bundle bundle = new Bundle();
        bundle.putSerializable("news_result", retInfo);
        msg.setData(bundle);
        fragmentList.get(curIndex).onStateChanged(msg);
    }

    private void getScreenDen() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }


    /**
     * Sizes the tab grid so that at most four columns span the screen and any further tabs push
     * the grid past it, into the scroll view. On a 1080-pixel screen with two tabs, cout is 2 and
     * each column is 540 pixels. With six tabs, cout is capped at 4, columns are 270 pixels and
     * the grid is 1620 pixels wide if the adapter counts six items. tabArray must not be empty,
     * since cout is a divisor.
     */
    private void setTypeValue(int positionType) {
        int cout = tabArray.length > 4 ? 4 : tabArray.length;
        int itemWidth = dm.widthPixels / cout;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth * tabAdapter.getCount(),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView_tab.setLayoutParams(params);
        gridView_tab.setColumnWidth(dm.widthPixels / cout);
        gridView_tab.setStretchMode(GridView.NO_STRETCH);

        // Marks positionType as selected; the column count then follows the adapter's item count.
        tabAdapter.setData(tabArray, null, positionType);
        cout = tabAdapter.getCount();
        gridView_tab.setNumColumns(cout);
    }

    /**
     * Only types 0 and 1 change the buttons. The loop shows the fragment at position type and
     * hides the rest, so a type outside the list hides both.
     */
    private void switchFragment(int type) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (type == 0) {
            report_blu_btn.setVisibility(View.VISIBLE);
            report_wte_btn.setVisibility(View.GONE);
            opinions_blu_btn.setVisibility(View.GONE);
            opinions_wte_btn.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            report_blu_btn.setVisibility(View.GONE);
            report_wte_btn.setVisibility(View.VISIBLE);
            opinions_blu_btn.setVisibility(View.VISIBLE);
            opinions_wte_btn.setVisibility(View.GONE);
        }

        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == type) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
        }
        // commit() schedules the show/hide rather than applying it immediately.
        fragmentTransaction.commit();

    }

    private View.OnClickListener reportOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            report_blu_btn.setVisibility(View.VISIBLE);
            report_wte_btn.setVisibility(View.GONE);
            opinions_blu_btn.setVisibility(View.GONE);
            opinions_wte_btn.setVisibility(View.VISIBLE);
            tabAdapter.setData(tabArray, null, 0);
            viewpager.setCurrentItem(0);
            switchFragment(0);
            // This listener does not write curIndex, so sendMsg reaches whichever fragment
            // curIndex names when it runs.
            sendMsg(6);
        }
    };

    private View.OnClickListener opinionOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            report_blu_btn.setVisibility(View.GONE);
            report_wte_btn.setVisibility(View.VISIBLE);
            opinions_blu_btn.setVisibility(View.VISIBLE);
            opinions_wte_btn.setVisibility(View.GONE);
            tabAdapter.setData(tabArray, null, 1);
            viewpager.setCurrentItem(1);
            switchFragment(1);
            sendMsg(6);
        }
    };

    private TabAdapter.OnRecordTabListener tabListener = new TabAdapter.OnRecordTabListener() {

        @Override
        public void onItemClick(String tabType, GetDisByNameRetInfo.DisListItem item, int Index) {
            // Setting curIndex before setCurrentItem means that if onPageSelected fires for this
            // change, it finds no difference and skips, so the switch and the message happen once,
            // here.
            curIndex = Index;
            tabAdapter.setData(tabArray, null, curIndex);
            viewpager.setCurrentItem(curIndex);
            switchFragment(curIndex);
            sendMsg(6);
        }

    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Skips the repeat when the tab listener has already moved curIndex to this position.
            if (curIndex != position) {
                curIndex = position;
                tabAdapter.setData(tabArray, null, curIndex);
                switchFragment(curIndex);
                sendMsg(6);
            }
        }
    };

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 230:
                // As in GovernmentOnlineActivity the type is the tab index plus 2; this screen
                // has no filter and no paging.
                return action.get_XxydList(eaApp.getCurUser(), (curIndex + 2) + "", "", 0);
        }
        // Only request 230 is served; any other code returns null. If curIndex is still 0 when the
        // queued request runs, the type sent is "2".
        return null;
    }

    @Override
    public void onChanged(Message message) {
        if (message != null) {
            switch (message.what) {
            }
        }
    }
}
