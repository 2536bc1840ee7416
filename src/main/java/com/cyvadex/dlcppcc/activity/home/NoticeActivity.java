/*
 * Hosts a two-tab pager, with notices on page 0 and announcements on page 1, and runs the network
 * requests for both fragments. A fragment asks for a page through onChanged with what 9. The
 * activity stores the page index and calls request with code 237 or 238, chosen from mFragment.
 * onSuccess and onFailure forward what 7 or what 8 to the fragment matching that code. The tab
 * clicks and the page listener both keep mFragment, the indicator views and the pager position in
 * step.
 */
package com.cyvadex.dlcppcc.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.base.BaseFragment;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetNoticeListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity implements BaseFragment.CallBacks {

    @BindView(R.id.view_notice)
    View viewNotice;
    @BindView(R.id.view_announcement)
    View viewAnnouncement;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Read from the "title" extra, and onCreate uses its title for the top bar, so the extra must
     * be present.
     */
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    /**
     * The current tab's fragment. listRequestCode compares it by identity with noticeFragment: a
     * match gives 237, anything else 238.
     */
    private Fragment mFragment;
    private NoticeFragment noticeFragment = new NoticeFragment();
    private AnnouncementFragment announcementFragment = new AnnouncementFragment();
    private CppccAction action;
    /**
     * One index shared by both tabs. Each what 9 message sets it just before its request, and
     * onActivityResult resets it to 0.
     */
    private int pageIndex = 0;

    private List<Fragment> fragmentlist = new ArrayList<>();
    private FragmentPagerAdapter mFragmentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(titleInfo.getTitle());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mFragment = noticeFragment;
        viewNotice.setVisibility(View.VISIBLE);
        viewAnnouncement.setVisibility(View.GONE);
        action = new CppccAction(this);
        fragmentlist.add(noticeFragment);
        fragmentlist.add(announcementFragment);
        mFragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentlist.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentlist.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation, FragmentPagerAdapter can return the fragment the
                // FragmentManager restored rather than the instance in fragmentlist. The fields
                // are therefore replaced with the live instance, and mFragment follows if it
                // pointed at the old one, so identity checks and sendMsg reach the shown fragment.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    if (mFragment == noticeFragment)
                        mFragment = fragment;
                    noticeFragment = (NoticeFragment) fragment;
                } else {
                    if (mFragment == announcementFragment)
                        mFragment = fragment;
                    announcementFragment = (AnnouncementFragment) fragment;
                }
                return fragment;
            }
        };
        viewpager.setAdapter(mFragmentAdapter);
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still created ahead
        // of time.
        viewpager.setOffscreenPageLimit(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the indicator and mFragment in step with swipes, so the next request code
            // matches the visible tab.
            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    viewNotice.setVisibility(View.VISIBLE);
                    viewAnnouncement.setVisibility(View.GONE);
                    mFragment = noticeFragment;

                }else{
                    viewNotice.setVisibility(View.GONE);
                    viewAnnouncement.setVisibility(View.VISIBLE);
                    mFragment = announcementFragment;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }
    };

    /**
     * A tab tap sets the same state a swipe would, then moves the pager; onPageSelected repeats it
     * if the page actually changes.
     */
    @OnClick({R.id.layout_notice, R.id.layout_announcement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_notice:
                mFragment = noticeFragment;
                viewNotice.setVisibility(View.VISIBLE);
                viewAnnouncement.setVisibility(View.GONE);
                viewpager.setCurrentItem(0);
                break;
            case R.id.layout_announcement:
                mFragment = announcementFragment;
                viewNotice.setVisibility(View.GONE);
                viewAnnouncement.setVisibility(View.VISIBLE);
                viewpager.setCurrentItem(1);
                break;
        }
    }


    /**
     * Code 237 queries type "3", and its result goes to the notice tab. Code 238 queries type "4"
     * for the announcement tab. Any other code yields null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 237:
                return action.get_NewsList_tztb(eaApp.getCurUser(), pageIndex, "3");
            case 238:
                return action.get_NewsList_tztb(eaApp.getCurUser(), pageIndex, "4");
        }
        return null;
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result is dropped without notifying either fragment.
        if (result == null)
            return;
        switch (requestCode) {
            case 237:
            case 238:
                GetNoticeListRetInfo noticeListResult = (GetNoticeListRetInfo)result;
                sendMsg(noticeListResult, 7, requestCode);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Only failures that carry a result reach the fragment, as what 8.
        if (result == null)
            return;
        switch (requestCode) {
            case 237:
            case 238:
                sendMsg(8, requestCode);
                break;
        }
    }

    /**
     * Both overloads route by code: 237 goes to the notice fragment and any other code to the
     * announcement fragment.
     */
    private void sendMsg(GetNoticeListRetInfo noticeListResult, int what, int requestCode) {
        Message message = new Message();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable("news_result", noticeListResult);
        message.setData(bundle);
        if(requestCode == 237)
            noticeFragment.onStateChanged(message);
        else
            announcementFragment.onStateChanged(message);
    }

    /**
     * Sends an empty bundle, which is all a what 8 message needs.
     */
    private void sendMsg(int what, int requestCode) {
        Message message = new Message();
        message.what = what;
        Bundle bundle = new Bundle();
        message.setData(bundle);
        if(requestCode == 237)
            noticeFragment.onStateChanged(message);
        else
            announcementFragment.onStateChanged(message);
    }

    @Override
    public void onChanged(Message message) {
        if (message == null)
            return;
        // what 9 is the only message handled; isShow decides whether a progress dialog is shown
        // while the request runs.
        if (message.what == 9) {
            Bundle data = message.getData();
            boolean isShow = data.getBoolean("isShow");
            pageIndex = data.getInt("pageIndex");
            if (isShow) {
                showProgressDialog("");
            }
            request(listRequestCode(), true);
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the one AnnouncementFragment uses when opening an unread notice; code 0 also
        // qualifies. On RESULT_OK the current tab reloads from page 0, and since no pull is
        // pending, the response replaces that tab's list.
        if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 100)) {
            pageIndex = 0;
            request(listRequestCode(), true);
        }
    }

    private int listRequestCode() {
        return mFragment == noticeFragment ? 237 : 238;
    }
}
