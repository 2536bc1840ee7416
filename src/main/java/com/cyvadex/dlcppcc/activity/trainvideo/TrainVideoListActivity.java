/*
 * Shows a two-tab video list screen and serves page requests for both list fragments, keeping the
 * tab strip, the ViewPager and the mFragment field in step. A fragment calls onChanged with what 9
 * and a page index. The activity stores that index in pageIndex and starts request 604 or 605,
 * depending on which fragment mFragment points at. onSuccess or onFailure then hand the outcome
 * back to the matching fragment through sendMsg, with what 20 or 21. Because pageIndex is one
 * shared field, each fetch uses whatever page the latest onChanged call set.
 */
package com.cyvadex.dlcppcc.activity.trainvideo;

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

import com.cyvadex.common.library.webapi.vo.response.GetTrainVideoListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-tab screen, with online classroom at page 0 and special lecture at page 1, over one
 * ViewPager. The fragments ask for list pages through onChanged. This activity fetches each page
 * and hands the result to the tab that asked (604 online classroom, 605 special lecture).
 */
public class TrainVideoListActivity extends BaseActivity implements BaseFragment.CallBacks{

    @BindView(R.id.tv_online_classroom)
    TextView tvOnlineClassroom;
    @BindView(R.id.view_online_classroom)
    View viewOnlineClassroom;
    @BindView(R.id.tv_special_lecture)
    TextView tvSpecialLecture;
    @BindView(R.id.view_special_lecture)
    View viewSpecialLecture;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Both fragments are created once with the activity and reused; the pager adapter, the tab
     * handlers and sendMsg all refer to these same instances.
     */
    private SpecialLectureFragment specialLectureFragment = new SpecialLectureFragment();
    private OnlineClassroomFragment onlineClassroomFragment = new OnlineClassroomFragment();
    /**
     * Tracks the selected tab and is set in onCreate, onPageSelected and onViewClicked. onChanged
     * compares it by identity with onlineClassroomFragment to pick 604; any other value gives 605.
     */
    private Fragment mFragment;
    private FragmentPagerAdapter mFragmentAdapter;
    /**
     * Read from the "title" intent extra; only its title is used, for the top bar.
     */
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    /**
     * Page number last sent by a fragment through onChanged, read by doInBackground when the fetch
     * runs.
     */
    private int pageIndex = 0;
    private CppccAction action;
    /**
     * Insertion order fixes the tab positions: index 0 is online classroom and index 1 is special
     * lecture, matching the i == 0 test in onPageSelected and the setCurrentItem calls in
     * onViewClicked.
     */
    private List<Fragment> fragmentlist = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_video_list);
        ButterKnife.bind(this);

        // The caller must put a GetUserPowerRetInfo.UserPowerInfo under "title", since the cast
        // and getTitle below rely on it being there.
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(titleInfo.getTitle());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        // Starts on tab 0, so the strip highlights online classroom and mFragment matches the
        // pager's first page before any swipe or tap.
        mFragment = onlineClassroomFragment;
        viewOnlineClassroom.setVisibility(View.VISIBLE);
        viewSpecialLecture.setVisibility(View.INVISIBLE);
        tvOnlineClassroom.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        tvSpecialLecture.setTextColor(getResources().getColor(R.color.text_color_b));


        action = new CppccAction(this);

        fragmentlist.add(onlineClassroomFragment);
        fragmentlist.add(specialLectureFragment);
        // The adapter returns the fixed fragment instances from fragmentlist instead of creating a
        // new fragment for each position.
        mFragmentAdapter = new FragmentPagerAdapter(this.getSupportFragmentManager()) {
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
        viewpager.setOffscreenPageLimit(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Swiping syncs the tab strip and mFragment with the page: position 0 selects online
            // classroom and any other position selects special lecture. If mFragment were not
            // updated here, the next onChanged would fetch for the other list.
            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    viewOnlineClassroom.setVisibility(View.VISIBLE);
                    viewSpecialLecture.setVisibility(View.INVISIBLE);
                    tvOnlineClassroom.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    tvSpecialLecture.setTextColor(getResources().getColor(R.color.text_color_b));
                    mFragment = onlineClassroomFragment;
                } else {
                    viewOnlineClassroom.setVisibility(View.INVISIBLE);
                    viewSpecialLecture.setVisibility(View.VISIBLE);
                    tvOnlineClassroom.setTextColor(getResources().getColor(R.color.text_color_b));
                    tvSpecialLecture.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    mFragment = specialLectureFragment;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // The back arrow closes the screen through doFinish; the other top-bar buttons do
            // nothing.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }
    };

    /**
     * No handler is set up here; results reach the fragments by direct calls in sendMsg.
     */
    @Override
    protected void initMessageHandler() {

    }
    /**
     * Only messages with what 9 start a fetch; null messages and other codes are ignored. Example:
     * with online classroom selected, a bundle holding pageIndex 2 and isShow true shows the
     * progress dialog and requests 604 for page 2.
     */
    @Override
    public void onChanged(Message message) {
        if (message!= null && message.what == 9){
            Bundle bundle = message.getData();
            boolean hasNext = bundle.getBoolean("isShow");
            pageIndex = bundle.getInt("pageIndex");
            if (hasNext){
                showProgressDialog("");
            }
            // Request ids 604/605 must match the cases in doInBackground, onSuccess and onFailure.
            request(mFragment == onlineClassroomFragment ? 604 : 605,true);
        }
    }

    /**
     * Tapping a tab header applies the same highlight and mFragment change as onPageSelected, then
     * moves the pager. When the page actually changes, setCurrentItem also fires onPageSelected,
     * which repeats the same settings.
     */
    @OnClick({R.id.layout_online_classroom, R.id.layout_special_lecture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_online_classroom:
                viewOnlineClassroom.setVisibility(View.VISIBLE);
                viewSpecialLecture.setVisibility(View.INVISIBLE);
                tvOnlineClassroom.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvSpecialLecture.setTextColor(getResources().getColor(R.color.text_color_b));
                mFragment = onlineClassroomFragment;
                viewpager.setCurrentItem(0);
                break;
            case R.id.layout_special_lecture:
                viewOnlineClassroom.setVisibility(View.INVISIBLE);
                viewSpecialLecture.setVisibility(View.VISIBLE);
                tvOnlineClassroom.setTextColor(getResources().getColor(R.color.text_color_b));
                tvSpecialLecture.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                mFragment = specialLectureFragment;
                viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Returns the list response for the current pageIndex, or null for any id other than 604 or
     * 605.
     */
    @Override
    public Object doInBackground(int requestId, String id) throws HttpException {
        switch (requestId){
            //点播课堂
            case 604:
            case 605:{
                // Online classroom lists (604) use type "B" and special lecture lists (605) use "A".
                if (requestId == 604){
                    return action.get_train_video_list(eaApp.getCurUser(),"B",pageIndex);
                }else {
                    return action.get_train_video_list(eaApp.getCurUser(),"A",pageIndex);
                }
            }

        }
        return null;
    }

    /**
     * A non-null result for 604 or 605 is cast to GetTrainVideoListRetInfo and passed on with what
     * 20; other ids get only the base handling.
     */
    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        if (result != null && (requestId == 604 || requestId == 605)) {
            //点播课堂
            GetTrainVideoListRetInfo info = (GetTrainVideoListRetInfo) result;
            sendMsg(info,20,requestId);
        }
    }

    /**
     * Reports what 21 with an empty bundle, and only when both the id matches and result is
     * non-null.
     */
    @Override
    public void onFailure(int requestId, int state, Object result) {
        super.onFailure(requestId, state, result);
        if (result != null && (requestId == 604 || requestId == 605)) {
            //点播课堂
           sendMsg(21,requestId);
        }
    }

    /**
     * This calls the asking tab's onStateChanged directly, on the calling thread, with no
     * Handler in between.
     */
    private void sendMsg(GetTrainVideoListRetInfo info,int what,int requestId) {
        // Puts the response under "news_result". Any requestId other than 604 is routed to the
        // special lecture fragment.
        Message message = new Message();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable("news_result", info);
        message.setData(bundle);
        if ( requestId== 604){
            onlineClassroomFragment.onStateChanged(message);
        }else{
            specialLectureFragment.onStateChanged(message);
        }
    }
    /**
     * Variant used for failures: it sends only the what code with no payload and routes by
     * requestId the same way.
     */
    private void sendMsg(int what,int requestId) {
        Message message = new Message();
        message.what = what;
        Bundle bundle = new Bundle();
        message.setData(bundle);
        if ( requestId== 604){
            onlineClassroomFragment.onStateChanged(message);
        }else{
            specialLectureFragment.onStateChanged(message);
        }
    }
}
