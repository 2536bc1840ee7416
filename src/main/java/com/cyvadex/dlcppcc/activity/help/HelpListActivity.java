/*
 * Hosts two help-list fragments in a ViewPager behind two tab headers. Swipes and header taps keep
 * the underline, the text colors and mFragment in step. A fragment asks for data by calling
 * onChanged with a message whose what is 9, carrying isShow, pageIndex and title. The activity
 * stores those values, picks request 600 if mFragment is the first tab's fragment and 601
 * otherwise, and fetches through get_help_list with type "1" or "2". The reply goes to the
 * matching fragment as what 20 with the result, or what 21 on failure. pageIndex and title are
 * shared fields: onChanged writes them just before request, and doInBackground reads them.
 */
package com.cyvadex.dlcppcc.activity.help;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.base.BaseFragment;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetCMHelpListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing CallBacks lets the fragments call onChanged to ask for data.
 */
public class HelpListActivity extends BaseActivity implements BaseFragment.CallBacks{


    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they must not be private.
     */
    @BindView(R.id.tv_cm_help)
    TextView tvCmHelp;
    @BindView(R.id.view_cm_help)
    View viewCmHelp;
    @BindView(R.id.tv_help_cm)
    TextView tvHelpCm;
    @BindView(R.id.view_help_cm)
    View viewHelpCm;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private FragmentPagerAdapter mFragmentAdapter;
    /**
     * Read from the intent extra "title". The top bar calls getTitle() on it at once, so the extra
     * must be present.
     */
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;

    /**
     * Both fragments are created once and reused. mFragment is compared to these exact instances
     * to pick the request code, which decides the request type and where the reply goes.
     */
    private CMHelpFragment cmHelpFragment=new CMHelpFragment();
    private HelpCMFragment helpCMFragment=new HelpCMFragment();

    /**
     * The fragment of the currently selected tab. onChanged compares it with the two instances to
     * choose 600 or 601.
     */
    private Fragment mFragment;
    /**
     * The last page index and title sent with a what-9 message. They are kept here for
     * doInBackground to read.
     */
    private int pageIndex=0;
    private String title="";


    private CppccAction action;
    /**
     * The order of additions fixes the pager positions: index 0 is cmHelpFragment and index 1 is
     * helpCMFragment. onPageSelected and onViewClicked assume this order.
     */
    private List<Fragment> fragmentlist=new ArrayList<>();

    @Override
    protected void initMessageHandler() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_list);
        // Binding must come before the bound header views are styled below.
        ButterKnife.bind(this);

        titleInfo= (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
        topBar = new TopBarViewHolder(HelpListActivity.this);
        topBar.setTitleContent(titleInfo.getTitle());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        // The screen starts on the first tab, so its underline and color are set to match.
        mFragment=cmHelpFragment;
        viewCmHelp.setVisibility(View.VISIBLE);
        viewHelpCm.setVisibility(View.INVISIBLE);
        tvCmHelp.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        tvHelpCm.setTextColor(getResources().getColor(R.color.text_color_b));


        action = new CppccAction(HelpListActivity.this);

        fragmentlist.add(cmHelpFragment);
        fragmentlist.add(helpCMFragment);

        // getItem returns the stored instances, so the pager shows the same objects that sendMsg
        // delivers to.
        mFragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentlist.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentlist.get(position);
            }
        };
        viewpager.setAdapter(mFragmentAdapter);
        // ViewPager raises a limit below 1 to its default of 1, so with two pages both stay
        // attached.
        viewpager.setOffscreenPageLimit(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any position other than 0 is treated as the second tab.
                if(i==0){
                    viewCmHelp.setVisibility(View.VISIBLE);
                    viewHelpCm.setVisibility(View.INVISIBLE);
                    tvCmHelp.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    tvHelpCm.setTextColor(getResources().getColor(R.color.text_color_b));
                    // Updating mFragment on a swipe makes the next what-9 request use the code of
                    // the page now shown.
                    mFragment=cmHelpFragment;
                }else  {
                    viewCmHelp.setVisibility(View.INVISIBLE);
                    viewHelpCm.setVisibility(View.VISIBLE);
                    tvHelpCm.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    tvCmHelp.setTextColor(getResources().getColor(R.color.text_color_b));
                    mFragment=helpCMFragment;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    @Override
    public void onChanged(Message msg) {
        // Null messages are ignored, and only what 9 is handled.
        if (msg != null) {
            switch (msg.what) {
                case 9://获取列表
                    Bundle bund = msg.getData();
                    // isShow only controls the progress dialog. pageIndex and title are stored
                    // before request so doInBackground can read them.
                    boolean isShow = bund.getBoolean("isShow");
                    pageIndex = bund.getInt("pageIndex");
                    title = bund.getString("title");
                    if (isShow)
                        showProgressDialog("");
                    // For example, after a swipe to page 1, mFragment is helpCMFragment, so 601 is
                    // sent and the list is fetched with type "2".
                    request(mFragment==cmHelpFragment ? 600 : 601, true);
                    break;

            }
        }
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 600:
            case 601:
                // The type is "1" for the first tab (600) and "2" for the second (601), the tab
                // that asked.
                if (requestCode == 600) {
                    return action.get_help_list(eaApp.getCurUser(), pageIndex, title, "1");
                } else {
                    return action.get_help_list(eaApp.getCurUser(), pageIndex, title,"2");
                }
            default:
                // Any other code returns null, and onSuccess returns on a null result.
                return null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        // A null result returns early, so no fragment receives a message.
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 600:
            case 601:
                // Success is forwarded as what 20, with the result under "news_result".
                sendMsg((GetCMHelpListRetInfo)result,20,requestCode);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);

        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 600:
            case 601:
                // Failure is forwarded as what 21 with an empty bundle; the server result is not
                // passed on.
                sendMsg(21,requestCode);
                break;
        }
    }

    /**
     * The reply goes to the fragment of the tab that asked (600 the first, 601 the second), even if
     * the user switched tabs during the request.
     */
    private void sendMsg(GetCMHelpListRetInfo result,int state,int requestCode) {
        // The message never goes through a Handler; it is handed straight to onStateChanged on the
        // calling thread.
        Message msg = new Message();
        msg.what = state;
        Bundle bund = new Bundle();
        bund.putSerializable("news_result", result);
        msg.setData(bund);
        if (requestCode==600) {
            cmHelpFragment.onStateChanged(msg);
        } else {
            helpCMFragment.onStateChanged(msg);
        }
    }
    /**
     * The failure variant follows the same 600/601 routing but carries no data, so the fragment
     * sees only what.
     */
    private void sendMsg(int state,int requestCode) {
        Message msg = new Message();
        msg.what = state;
        Bundle bund = new Bundle();
        msg.setData(bund);
        if (requestCode==600) {
            cmHelpFragment.onStateChanged(msg);
        } else {
            helpCMFragment.onStateChanged(msg);
        }
    }

    /**
     * Only the left image does anything: it closes the screen through doFinish.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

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
    };

    /**
     * A header tap applies the same styling and mFragment update as onPageSelected, then moves the
     * pager to match.
     */
    @OnClick({R.id.layout_cm_help, R.id.layout_help_cm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_cm_help:
                viewCmHelp.setVisibility(View.VISIBLE);
                viewHelpCm.setVisibility(View.INVISIBLE);
                tvCmHelp.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvHelpCm.setTextColor(getResources().getColor(R.color.text_color_b));
                mFragment = cmHelpFragment;
                // When this changes the page, ViewPager also calls onPageSelected, which repeats
                // the same updates.
                viewpager.setCurrentItem(0);
                break;
            case R.id.layout_help_cm:
                viewCmHelp.setVisibility(View.INVISIBLE);
                viewHelpCm.setVisibility(View.VISIBLE);
                tvHelpCm.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvCmHelp.setTextColor(getResources().getColor(R.color.text_color_b));
                mFragment = helpCMFragment;
                viewpager.setCurrentItem(1);
                break;
        }
    }
}
