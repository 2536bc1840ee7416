/*
 * Decides the app's first screen. When util.isWelcome() is false it shows a two-page swipe guide;
 * otherwise it shows a splash screen that waits stopTime milliseconds and then routes the user. In
 * the guide, GuidePageChangeListener keeps the dot indicators in step with the pager, and the
 * start button on the second page opens LoginActivity and calls util.setFirstLogin(). The splash
 * waits in an AsyncTask and calls autoLogin from onPostExecute. autoLogin opens LoginActivity
 * after an update flag or when no stored user matches the saved session id, and otherwise opens
 * MainActivity, connecting RongIM first when a token is saved.
 */
package com.cyvadex.dlcppcc.activity.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.rongcloud.im.SealUserInfoManager;
import cn.rongcloud.im.base.BaseActivity;

import com.cyvadex.common.library.db.controller.UserController;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.vo.vo.base.UserLoginPreferencesInfo;
import com.cyvadex.common.ui.util.StatusBarUtil;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.MainActivity;
import com.cyvadex.dlcppcc.adapter.common.CommonViewpagerAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity {

    /**
     * Result of util.isWelcome(): false selects the guide and true the splash.
     */
    private boolean welcome;
    private ViewGroup contentView;
    private ViewPager viewpager;
    private ArrayList<View> pageViews;//滑动的页面
    /**
     * One dot per guide page, in the same order as pageViews.
     */
    private ImageView[] imageviews;//圆点图片
    private CommonViewpagerAdapter adapter;
    private GuidePageChangeListener guidePageChangeListener;

    /**
     * Splash delay in milliseconds, slept in the background task before autoLogin.
     */
    private int stopTime = 2000;//启动页停顿的时间
    private UserController controller;
    private UserVo curUser;
    /**
     * Read before the delay starts; autoLogin later takes the session id and token from it.
     */
    private UserLoginPreferencesInfo loginPreferencesInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        welcome = util.isWelcome();
        // Each branch sets its own layout and then initialises only the views that layout
        // contains.
        if (!welcome) {
            setContentView(R.layout.activity_guide);
            initViewGuide();
            return;
        } else {
            setContentView(R.layout.activity_welcome);
            initViewWelcome();
            return;
        }
    }

    /**
     * 设置使用引导说明
     */
    private void initViewGuide() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup viewgroup = (ViewGroup) findViewById(R.id.viewgroup);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        contentView = (ViewGroup) findViewById(R.id.linear_guide);

        pageViews = new ArrayList<>();
        pageViews.add(inflater.inflate(R.layout.activity_guide_one, viewpager, false));
        pageViews.add(inflater.inflate(R.layout.activity_guide_two, viewpager, false));

        // 图片小点
        imageviews = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The right margin spaces the dots apart.
            layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.size_10), 0);
            ImageView imageView = new ImageView(WelcomeActivity.this);
            imageView.setLayoutParams(layoutParams);
            imageviews[i] = imageView;
            if (i == 0) {
                imageviews[i].setBackgroundResource(R.mipmap.guide_selected_img);
            } else {
                imageviews[i].setBackgroundResource(R.mipmap.guide_unselected_img);
            }
            viewgroup.addView(imageviews[i]);
        }

        adapter = new CommonViewpagerAdapter(this, pageViews);
        viewpager.setAdapter(adapter);
        guidePageChangeListener = new GuidePageChangeListener();
        viewpager.addOnPageChangeListener(guidePageChangeListener);

        // The start button lives in the second page's layout at index 1, so guide_two must stay
        // second in pageViews.
        Button btnStart = (Button) (pageViews.get(1).findViewById(R.id.btn_start));
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login screen, records the first login through util, and closes the
                // guide.
                doStartActivity(WelcomeActivity.this, LoginActivity.class);
                util.setFirstLogin();
                doFinish();
            }
        });
    }

    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // 这里是灰色点滚动
            for (int i = 0; i < imageviews.length; i++) {
                imageviews[position].setBackgroundResource(R.mipmap.guide_selected_img);//设置选中
                if (position != i) {
                    imageviews[i].setBackgroundResource(R.mipmap.guide_unselected_img);//设置默认
                }
            }
        }
    }

    /**
     * 设置启动页面
     */
    private void initViewWelcome() {
        loginPreferencesInfo = util.getLoginInfo();
        controller = new UserController(this);
        // Sleeping in doInBackground keeps the main thread free during the delay, and
        // onPostExecute then calls autoLogin on the main thread, where the next activity is
        // started.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Thread.sleep(stopTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                autoLogin();
            }
        }.execute();
    }

    private void autoLogin() {
        // The flag is cleared before routing to login, so this branch is taken once for each time
        // the flag is set.
        if (util.getBooleanValue("isUpdateVersion", false)) {
            util.saveBooleanInfo("isUpdateVersion", false);
            doStartActivity(this, LoginActivity.class);
            doFinish();
            return;
        }

        String sessionId = loginPreferencesInfo.getSessionId();
        // When no user is found for the saved session id, the else branch below opens the login
        // screen.
        curUser = controller.selectUser(sessionId);
        if (curUser != null) {
            // The found user becomes the app's current user before MainActivity starts.
            eaApp.setCurUser(curUser);
            String token = loginPreferencesInfo.getLoginToken();
            if (!TextUtils.isEmpty(token)) {
                // The connect callbacks are empty, so MainActivity is started without waiting for
                // the connection result.
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {

                    }

                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                // The local user-info database is opened only when a token is present.
                SealUserInfoManager.getInstance().openDB();
            }
            doStartActivity(this, MainActivity.class);
            doFinish();
        } else {
            doStartActivity(this, LoginActivity.class);
            doFinish();
        }
    }

    @Override
    protected void initMessageHandler() {

    }
}
