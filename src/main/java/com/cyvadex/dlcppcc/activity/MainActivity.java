/*
 * Main screen with two tabs, home and mine, held as fragments in one container under a shared top
 * bar and bottom bar; both bars change with the selected tab and the user's usertype. Network work
 * is keyed by action id: doInBackground calls CppccAction, then onSuccess and onFailure wrap
 * results in Message objects and pass them straight to HomeFragment through the sendMsg overloads.
 * Push updates arrive through a listener registered in initView; they refresh badge counts or, for
 * alert type 6, go through m_handler to reload the home count (408). A permission response (212)
 * triggers a version check (106), which may show VersionUpdatePopup when comparisonVersion finds a
 * newer server version. currentTabIndex is the shared state that the title, button and badge logic
 * all read.
 */
package com.cyvadex.dlcppcc.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.base.BaseFragment;
import cn.rongcloud.im.base.BaseFregmentActivity;
import cn.rongcloud.im.listener.ListenerManager;
import cn.rongcloud.im.listener.UpdateUIListenner;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.ActivityCodeUtil;
import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.webapi.vo.response.GetHomeNumRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetVersionInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;
import com.cyvadex.common.ui.component.BottomBarViewHolder;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.util.ConstantInterface;
import com.cyvadex.common.ui.util.PermissionsChecker;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.campaign.CampaignTypeActivity;
import com.cyvadex.dlcppcc.activity.common.InformationListActivity;
import com.cyvadex.dlcppcc.activity.common.MoSaoActivity;
import com.cyvadex.dlcppcc.activity.home.HomeFragment;
import com.cyvadex.dlcppcc.activity.mine.MineFragment;
import com.cyvadex.dlcppcc.component.VersionUpdatePopup;
import com.cyvadex.dlcppcc.service.CppccAction;
import com.cyvadex.dlcppcc.service.DownLoadApk;

import io.rong.imlib.model.MessageContent;
import io.rong.push.RongPushClient;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFregmentActivity implements BaseFragment.CallBacks {

    private String TAG = "MainActivity";
    private BottomBarViewHolder bottomBarViewHolder;
    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList = null;
    /**
     * Index of the visible tab: 0 is home and 1 is mine, matching positions in fragmentList.
     */
    private int currentTabIndex = 0;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    //权限判断
    private PermissionsChecker mPermissionsChecker;

    /**
     * 版本信息
     */
    private String systemnumber;
    /**
     * 版本信息
     */
    private GetVersionInfoRetInfo versionInfo;

    /**
     * Created in onCreate and used only from doInBackground for the blocking network calls.
     */
    private CppccAction action;
    /**
     * 升级提示框
     */
    private VersionUpdatePopup updatePopup;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        action = new CppccAction(this);
        // Read once at startup; it is sent with the permission request (212) and is the installed
        // side of both version comparisons.
        systemnumber = getVersionName();
        initView();
        //用来检测推送是否正常集成
        RongPushClient.checkManifest(this);
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        bottomBarViewHolder = new BottomBarViewHolder(this);

        bottomBarViewHolder.setOnBottomButtonClickedListener(bottomButtonClickedListener);
        bottomBarViewHolder.setSelectedTab(currentTabIndex);
        // List order matters: every sendMsg overload casts element 0 to HomeFragment, and tab
        // indexes map directly to list positions.
        fragmentList = new ArrayList<Fragment>();
        homeFragment = new HomeFragment();
        mineFragment = new MineFragment();

        fragmentList.add(homeFragment);
        fragmentList.add(mineFragment);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // All fragments go into the same container hidden, and only the current tab is shown, so
        // later switches just toggle visibility instead of recreating fragments.
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            ft.add(R.id.content, fragment);
            ft.hide(fragment);
        }
        ft.show(fragmentList.get(currentTabIndex));
        ft.commit();
        changeTitleState();
        // Paired with the unregister call in onDestroy, so push updates stop reaching this
        // activity once it is destroyed.
        ListenerManager.getInstance().registerListtener(uiListenner);

        //权限
        mPermissionsChecker = new PermissionsChecker(this);
        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        };
        // If any of the three permissions is missing, the permission screen is started with the
        // whole array.
        if (mPermissionsChecker.lacksPermissions(permissions)) {
            startPermissionsActivity(permissions);
        }
    }

    /**
     * Reconfigures the shared top bar for the current tab. On home it shows the right image with
     * the badge count from util. On mine it clears the badge; for usertype "1" it only swaps the
     * right drawable to the QR code and leaves its visibility as set before, while other user
     * types hide it.
     */
    private void changeTitleState() {
        switch (currentTabIndex) {
            case 0://首页

                topBar.setLeftImgVisibility(View.GONE);
                topBar.setRightImgVisibility(View.VISIBLE);
                topBar.changeRightImgDrawable(R.mipmap.home_information_img);
                topBar.setRightNum(util.getBadgeNum());
                topBar.setTitleContent(R.string.home_title);
                break;

            case 1://我
                topBar.setTitleContent(R.string.common_bottom_mine);
                topBar.setLeftImgVisibility(View.GONE);
                topBar.setRightNum(0);
                if (eaApp.getCurUser().getUsertype().equals("1")) {
                    topBar.changeRightImgDrawable(R.drawable.qrcode_img);
                    topBar.setLeftImgVisibility(View.GONE);

                } else {
                    topBar.setRightImgVisibility(View.GONE);
                    topBar.setLeftImgVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns versionName, for example "1.5.4". On failure it returns "", which
     * makes comparisonVersion return false, so no update prompt appears.
     */
    private String getVersionName() {
        String version;
        try {
            PackageManager pm = getPackageManager();
            version = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
        return version;
    }

    private BottomBarViewHolder.OnBottomButtonClickedListener bottomButtonClickedListener = new BottomBarViewHolder.OnBottomButtonClickedListener() {
        @Override
        public void onHomeClicked() {
            currentTabIndex = 0;
            // The bottom badge is refreshed from the stored count before the switch, so returning
            // to home shows the latest number.
            bottomBarViewHolder.setHomeNumber(util.getBadgeNum());
            switchFragment(currentTabIndex);
        }

        @Override
        public void onMineClicked() {
            currentTabIndex = 1;
            switchFragment(currentTabIndex);
        }

        /**
         * 点击添加按钮触发
         */
        @Override
        public void onAddClicked() {
            // Only usertypes "1" and "2" have a destination. Both open CampaignTypeActivity in add
            // mode and differ only in the typeName and from extras. Any other usertype makes this
            // tap do nothing.
            if (eaApp.getCurUser().getUsertype().equals("1")) {
                Intent intent1 = new Intent(MainActivity.this, CampaignTypeActivity.class);
                intent1.putExtra("isAll", false);
                intent1.putExtra("isAdd", true);
                intent1.putExtra("typeName", "CV_LzTypeDesc");
                intent1.putExtra("from", "xzlz");
                startActivity(intent1);
                setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);

            } else if (eaApp.getCurUser().getUsertype().equals("2")) {

                Intent intent1 = new Intent(MainActivity.this, CampaignTypeActivity.class);
                intent1.putExtra("isAll", false);
                intent1.putExtra("isAdd", true);
                intent1.putExtra("typeName", "CV_HdTypeDesc");
                intent1.putExtra("from", "hdgl_add");
                startActivity(intent1);
                setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
            }
        }
    };


    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyChatActivity(MessageContent msg) {
        }

        @Override
        public void notifyUIActivity(PushRetInfo msg) {
            // Type 6 is not handled here: it is posted to m_handler, whose case 1 reloads the home
            // count (408). Types 1, 2 and 7 only refresh badges from util, setting the top badge
            // only while home is visible, since the mine tab keeps it at zero.
            if (msg.getAlerttype().equals("6")) {
                Message message = new Message();

                message.what = 1;
                m_handler.sendMessage(message);

            } else if (msg.getAlerttype().equals("1") || msg.getAlerttype().equals("2") || msg.getAlerttype().equals("7")) {
                if (currentTabIndex == 0) {
                    topBar.setRightNum(util.getBadgeNum());
                }
                bottomBarViewHolder.setHomeNumber(util.getBadgeNum());

            }
        }

        @Override
        public void noticeInfoActivity(String info) {
            // The notice text reaches HomeFragment as message 19 under the key noticeValue.
            sendMsg(19, info);
        }
    };

    /**
     * 顶部按钮点击监听事件
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftImgClicked() {

        }

        @Override
        public void onRightImgClicked() {
            // The right image acts per tab. On home it opens the information list. On mine it
            // starts the permission screen if the camera permission is missing, and opens
            // MoSaoActivity only when the permission is already granted.
            switch (currentTabIndex) {
                case 0://首页
                    doStartActivity(MainActivity.this, InformationListActivity.class);
                    break;
                case 1://我
                    String[] permissionss = new String[]{Manifest.permission.CAMERA};
                    if (mPermissionsChecker.lacksPermissions(permissionss)) {
                        startPermissionsActivity(permissionss);
                    } else {
                        doStartActivity(MainActivity.this, MoSaoActivity.class);
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onRightTwoTmgClicked() {

        }
    };


    /**
     * Sets the index first, because changeTitleState at the end reads currentTabIndex. In one
     * transaction it shows only the fragment at index and hides the rest.
     */
    private void switchFragment(int index) {
        this.currentTabIndex = index;
        bottomBarViewHolder.setSelectedTab(currentTabIndex);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commit();
        changeTitleState();
    }


    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Badges are refreshed on every resume so counts changed while another screen was in front
        // appear. As in the push listener, the top badge is set only on the home tab.
        if (currentTabIndex == 0) {
            topBar.setRightNum(util.getBadgeNum());
        }
        bottomBarViewHolder.setHomeNumber(util.getBadgeNum());
    }

    @Override
    protected void initMessageHandler() {
        m_handler = new BaseActivity.MessageHandler() {

            @Override
            public void handleMessage(Message msg) {
                msg.getData().getString("msg");
                switch (msg.what) {
                    case 1:
                        // Reached from push alert type 6; reloads the home pending count through
                        // case 408 of doInBackground.
                        request(408, true);
                        break;
                    // Resets the inherited isExit flag when a SYSTEM_EXIT message arrives.
                    case ConstantInterface.SYSTEM_EXIT://退出状态重置
                        isExit = false;
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public Object doInBackground(int actionId, String tag) throws HttpException {
        // Runs the blocking call for an action id and returns its response object; onSuccess casts
        // the data for each id to the matching response type. An unknown id returns null, and null
        // data is ignored past the super call in onSuccess.
        switch (actionId) {
            case 201://首页轮播新闻
                return action.getNewsLunbo(eaApp.getCurUser());
            case 212://获取权限
                // Sends the stored timelog value and the installed version name together with the
                // current user.
                return action.getUserPower(eaApp.getCurUser(), util.getStringValue("timelog"), systemnumber);
            case 408://首页待办数量
                return action.getHomeNum(eaApp.getCurUser());
            case 106://检测版本
                return action.getCheckVersion();
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int actionId, Object data) {
        super.onSuccess(actionId, data);
        // With null data, nothing past the super call runs: no dialog dismissal and no
        // HomeFragment notification.
        if (data != null) {
            switch (actionId) {
                case 201:
                    dismissProgressDialog("");
                    GetNewsListRetInfo getNewsListRetInfo = (GetNewsListRetInfo) data;
                    if (getNewsListRetInfo.isSucc()) {
                        // A successful news list is cached as JSON under home_news_list before
                        // going to HomeFragment. A failed one sends code 8, the same code
                        // onFailure uses.
                        util.saveStringValue("home_news_list", JsonUtil.writeObjectToJson(getNewsListRetInfo));
                        sendMsg(getNewsListRetInfo, 201);
                    } else {
                        sendMsg(8);
                    }
                    break;
                case 212://获取权限
                    dismissProgressDialog("");
                    GetUserPowerRetInfo info = (GetUserPowerRetInfo) data;
                    if (info.isSucc()) {
                        sendMsg(info, 212);
                    }
                    // The version check follows every non-null permission response, whether or not
                    // it reported success.
                    request(106, true); //检测版本更新

                    break;
                case 408://获取当前用户首页待办数量
                    dismissProgressDialog("");
                    GetHomeNumRetInfo numRetInfo = (GetHomeNumRetInfo) data;
                    if (numRetInfo.isSucc()) {
                        sendMsg(numRetInfo, 408);
                    } else {
                        sendMsg(8);
                    }
                    break;
                case 106://检测版本更新
                    GetVersionInfoRetInfo versionInfo = (GetVersionInfoRetInfo) data;
                    if (versionInfo.isSucc()) {
                        this.versionInfo = versionInfo;
                        if (!TextUtils.isEmpty(versionInfo.getActiveeditionname())) {
                            // checkVersion is true when the active version is newer than the
                            // installed one. isForce is true when the lapse version is newer, and
                            // it is passed to the popup. With 1.5.4 installed, active 1.6.0 gives
                            // 1.60 > 1.54, so the popup shows; lapse 1.5.0 gives 1.50, not newer,
                            // so isForce is false.
                            boolean checkVersion = comparisonVersion(versionInfo.getActiveeditionname(), systemnumber);
                            boolean isForce = comparisonVersion(versionInfo.getLapseeditionname(), systemnumber);
                            if (checkVersion) {
                                //记录有新版本
                                util.saveBooleanInfo("version_update", true);
                                // The popup is built once and reused by later checks, so its
                                // listeners are attached only at creation.
                                if (updatePopup == null) {
                                    updatePopup = new VersionUpdatePopup(this);
                                    updatePopup.setOnVersionUpdateListener(onUpdateAlertListener);
                                    //设置PopupWindow  dismiss时的监听器
                                    updatePopup.setOnDismissListener(onDismissListener);
                                }
                                // Dims the window behind the popup, then shows the popup centred
                                // over mContentView with this response's title, text and force
                                // flag.
                                setWindowAlpha(0.5f);
                                updatePopup.setValue(versionInfo.getActivetitle(), versionInfo.getActivecontext(), isForce);
                                updatePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                            }
                        }
                    }
                    break;
            }

        }
    }

    private VersionUpdatePopup.OnVersionUpdateListener onUpdateAlertListener = new VersionUpdatePopup.OnVersionUpdateListener() {
        @Override
        public void onOk() {
            // versionInfo is stored in case 106 before the popup is shown, so it holds the active
            // path here. The isUpdateVersion flag is saved, then the path is opened with
            // ACTION_VIEW.
            util.saveBooleanInfo("isUpdateVersion", true);
            Uri uri = Uri.parse(versionInfo.getActivepath());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        @Override
        public void onCancel() {

        }
    };


    @Override
    public void onChanged(Message message) {

    }

    @Override
    public void onFailure(int actionId, int errorCode, Object data) {
        // Any failed action, whatever its id, dismisses the dialog and sends code 8 to
        // HomeFragment. A failed permission request therefore never reaches the version check.
        super.onFailure(actionId, errorCode, data);
        dismissProgressDialog("");
        sendMsg(8);
    }

    /**
     * 通知HomeFragment数据获取成功，设置刷新和界面展示数据
     */
    private void sendMsg(GetNewsListRetInfo result, int actionId) {
        // The message is not sent through a Handler but passed by a direct call on the current
        // thread. Its what field carries the action id, and the response is stored as Serializable
        // under result.
        Message message = new Message();
        message.what = actionId;
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", result);
        message.setData(bundle);
        ((HomeFragment) fragmentList.get(0)).onStateChanged(message);
    }

    /**
     * 通知HomeFragment数据获取成功，设置刷新和界面展示数据
     */
    private void sendMsg(GetUserPowerRetInfo result, int actionId) {
        // Same delivery as the news overload, reusing the result key, so HomeFragment tells the
        // two apart only by what (201 or 212).
        Message message = new Message();
        message.what = actionId;
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", result);
        message.setData(bundle);
        ((HomeFragment) fragmentList.get(0)).onStateChanged(message);
    }

    /**
     * Carries only the code with no data; used for code 8 after failed or unsuccessful responses.
     */
    private void sendMsg(int actionId) {
        Message message = new Message();
        message.what = actionId;
        ((HomeFragment) fragmentList.get(0)).onStateChanged(message);
    }

    private void sendMsg(int actionId, String info) {
        Message message = new Message();
        message.what = actionId;
        Bundle bundle = new Bundle();
        bundle.putString("noticeValue", info);
        message.setData(bundle);
        ((HomeFragment) fragmentList.get(0)).onStateChanged(message);
    }

    /**
     * 获取首页待办
     */
    private void sendMsg(GetHomeNumRetInfo result, int actionId) {
        // Stores the payload under numResult rather than result, so HomeFragment reads the 408
        // count under that key.
        Message message = new Message();
        message.what = actionId;
        Bundle bundle = new Bundle();
        bundle.putSerializable("numResult", result);
        message.setData(bundle);
        ((HomeFragment) fragmentList.get(0)).onStateChanged(message);
    }

    /**
     * Turns each version into a float by keeping the first part as the integer part and appending
     * all later parts, without dots, as the fraction, then compares the two floats. Example: 1.5.4
     * builds "1." then "1.5" then "1.54", giving 1.54; 2.0 gives 2.0, so comparisonVersion("2.0",
     * "1.5.4") is true. A null argument or an unparseable result lands in the catch and returns
     * false.
     */
    public boolean comparisonVersion(String newVersion, String curVersion) {
        try {
            String[] newVerSplit = newVersion.split("\\.");
            String newverStr = "";
            for (int index = 0, length = newVerSplit.length; index < length; index++) {
                if (index == 0) {
                    newverStr = newVerSplit[index] + ".";
                } else {
                    newverStr += newVerSplit[index];
                }
            }
            float newVersionInt = Float.parseFloat(newverStr);
            String[] curVerSplit = curVersion.split("\\.");
            String curverStr = "";
            for (int index = 0, length = curVerSplit.length; index < length; index++) {
                if (index == 0) {
                    curverStr = curVerSplit[index] + ".";
                } else {
                    curverStr += curVerSplit[index];
                }
            }
            float curVersionInt = Float.parseFloat(curverStr);
            if (newVersionInt > curVersionInt) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;

    }


    /**
     * 跳转应用市场，失败时直接下载安装包
     */
    private void showScore() {
        // Tries the market page for this package. If starting it throws, it downloads the active
        // build named "CppccApp_v" plus the active version, for example CppccApp_v1.6.0. That
        // fallback reads versionInfo, so a version check must have stored it first.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            String apkName = "CppccApp_v" + versionInfo.getActiveeditionname();
            DownLoadApk.download(MainActivity.this, versionInfo.getActivepath(), versionInfo.getActivetitle(), apkName);
        }
    }

}
