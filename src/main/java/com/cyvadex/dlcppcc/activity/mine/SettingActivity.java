/*
 * Settings screen that shows the app cache size, clears it after a confirmation popup, opens the
 * password-reset screen, and checks the server for a newer release. Setup in initView computes the
 * cache size and sends request 106, which doInBackground maps to the version check. onSuccess
 * keeps the result in versionInfo, stores under "version_update" whether it is newer than the
 * installed versionName, and writes the version text. A tap on the version row needs storage
 * permissions and a loaded versionInfo, and shows the update popup only if the server version is
 * newer. Confirming that popup opens the release path with ACTION_VIEW, and every version
 * comparison goes through comparisonVersion.
 */
package com.cyvadex.dlcppcc.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetVersionInfoRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.util.PermissionsChecker;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.login.ForgetPwdActivity;
import com.cyvadex.dlcppcc.common.DataCleanManager;
import com.cyvadex.dlcppcc.component.VersionUpdatePopup;
import com.cyvadex.dlcppcc.service.CppccAction;
import com.cyvadex.dlcppcc.service.DownLoadApk;

/**
 * 系统设置
 */
public class SettingActivity extends BaseActivity {

    private RelativeLayout linear_pwd;
    private RelativeLayout linear_clear;
    private RelativeLayout linear_version;

    /**
     * Shows the cache size string from DataCleanManager, refreshed after each clear.
     */
    private TextView txt_size;
    /**
     * Shows either the newer server version or the installed one, as chosen in onSuccess.
     */
    private TextView txt_version;

    private AlertPopup popup;//提示弹框
    private VersionUpdatePopup updatePopup;//提示更新弹框

    /**
     * Null until the version check succeeds; the version-row click and the update popup's OK both
     * read it.
     */
    private GetVersionInfoRetInfo versionInfo;
    /**
     * Installed versionName, or "" if the package lookup failed.
     */
    private String systemnumber;

    private String cacheSize = "";//缓存大小

    /**
     * Performs the server version check in doInBackground.
     */
    private CppccAction action;

    //权限
    private PermissionsChecker mPermissionsChecker; // 权限检测器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_setting);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        linear_pwd = (RelativeLayout) findViewById(R.id.linear_pwd);
        linear_clear = (RelativeLayout) findViewById(R.id.linear_clear);
        linear_version = (RelativeLayout) findViewById(R.id.linear_version);

        txt_size = (TextView) findViewById(R.id.txt_size);
        txt_version = (TextView) findViewById(R.id.txt_version);
        linear_pwd.setOnClickListener(myOnClickListener);
        linear_clear.setOnClickListener(myOnClickListener);
        linear_version.setOnClickListener(myOnClickListener);

        popup = new AlertPopup(this);
        popup.setOnAlertListener(onAlertListener);
        popup.setOnDismissListener(onDismissListener);

        mPermissionsChecker = new PermissionsChecker(this);
        try {
            // If computing the size throws, the stack trace is printed and txt_size keeps its
            // layout text.
            cacheSize = DataCleanManager.getTotalCacheSize(this, eaApp);
            txt_size.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //检查版本更新
        action = new CppccAction(this);
        updatePopup = new VersionUpdatePopup(SettingActivity.this);
        // The update popup reports OK and cancel to onUpdateAlertListener and shares
        // onDismissListener with the cache popup.
        updatePopup.setOnVersionUpdateListener(onUpdateAlertListener);
        updatePopup.setOnDismissListener(onDismissListener);

        // Read before the request is sent so onSuccess can compare against it.
        systemnumber = getVersionName();
        // Dismissed in onSuccess, with the server message when the check reports failure.
        showProgressDialog("");

        // Code 106 is the one doInBackground turns into the version check and onSuccess handles;
        // any other code yields null there.
        request(106, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 106:
                return action.getCheckVersion();
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 106:
                    GetVersionInfoRetInfo ret = (GetVersionInfoRetInfo) result;
                    // On failure versionInfo stays as it was, so a version-row tap does nothing
                    // until a check succeeds.
                    if (ret.isSucc()) {
                        dismissProgressDialog("");
                        versionInfo = ret;
                        // An empty server version name counts as no update: the flag is saved
                        // false and the installed version is shown.
                        if(!TextUtils.isEmpty(versionInfo.getActiveeditionname())){
                            // True only when the server edition parses to a larger number than the
                            // installed one, e.g. server "2.1.3" (2.13) against installed "2.1.0"
                            // (2.10).
                            if (comparisonVersion(versionInfo.getActiveeditionname(), systemnumber)) {
                                util.saveBooleanInfo("version_update", true);
                                txt_version.setText(getResources().getString(R.string.mine_version_hint2) + versionInfo.getActiveeditionname());
                            } else {
                                util.saveBooleanInfo("version_update", false);
                                txt_version.setText(getResources().getString(R.string.mine_version_hint) + systemnumber);
                            }
                        }else {
                            util.saveBooleanInfo("version_update", false);
                            txt_version.setText(getResources().getString(R.string.mine_version_hint) + systemnumber);
                        }
                    } else {
                        dismissProgressDialog(ret.getMsg());
                    }
                    break;
            }
        }

    }

    private VersionUpdatePopup.OnVersionUpdateListener onUpdateAlertListener = new VersionUpdatePopup.OnVersionUpdateListener() {
        @Override
        public void onOk() {
            //去更新
            util.saveBooleanInfo("isUpdateVersion",true);

            // Reached only from the update popup, which is shown only after versionInfo is loaded,
            // so the path comes from a successful check; the URI opens in whatever app handles
            // ACTION_VIEW for it.
            Uri uri = Uri.parse(versionInfo.getActivepath());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void initMessageHandler() {

    }

    private AlertPopup.OnAlertListener onAlertListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // Clears the cache, then measures it again so the label shows the size actually left;
            // the toast appears only if both steps finish without throwing.
            try {
                DataCleanManager.clearAllCache(SettingActivity.this, eaApp);
                cacheSize = DataCleanManager.getTotalCacheSize(SettingActivity.this, eaApp);
                txt_size.setText(cacheSize);
                CommonUtils.showToast(SettingActivity.this, getResources().getString(R.string.mine_clear_succ), Toast.LENGTH_LONG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_version:
                    //需要动态开启权限
                    String[] PERMISSIONS = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    };
                    // With either storage permission missing, this tap only starts the permission
                    // request; the user must tap again to reach the update popup.
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        startPermissionsActivity(PERMISSIONS);
                    } else {
                        // Nothing to compare until the version check has succeeded.
                        if (versionInfo == null) {
                            return;
                        }
                        boolean isComparison = comparisonVersion(versionInfo.getActiveeditionname(), systemnumber);
                        // Whether the installed version is older than the lapse edition; passed to
                        // the popup as its third argument next to the title and content.
                        boolean isForce = comparisonVersion(versionInfo.getLapseeditionname(), systemnumber);
                        // No popup when the installed version is current, so the row then does
                        // nothing.
                        if (isComparison) {
                            // Dims the window behind the popup.
                            setWindowAlpha(0.5f);
                            updatePopup.setValue(versionInfo.getActivetitle(), versionInfo.getActivecontext(), isForce);
                            updatePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                        }
                    }
                    break;
                // Confirming this popup runs onAlertListener.onOk, which clears the cache.
                case R.id.linear_clear:
                    setWindowAlpha(0.5f);
                    popup.setValue(getResources().getString(R.string.mine_clear_dialog));
                    popup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    break;
                case R.id.linear_pwd:
                    Class<ForgetPwdActivity> ForgetPwdActivity = ForgetPwdActivity.class;
                    // Starts with request code 1, passing the current user's mobile number under
                    // "phone".
                    doStartActivityForResult(SettingActivity.this, ForgetPwdActivity, 1, "phone", eaApp.getCurUser().getMobilephone());
                    break;
            }
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onRightTwoTmgClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // The top-bar back image closes the screen; the other top-bar buttons do nothing here.
            doFinish();
        }
    };

    //评分
    private void showScore() {
        // Tries the store page for this package first; if starting it throws, the release APK is
        // downloaded instead.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            // Needs versionInfo from a successful check; the download title is "CppccApp_v" plus
            // the server edition name.
            String title = "CppccApp_v" + versionInfo.getActiveeditionname();
            DownLoadApk.download(SettingActivity.this, versionInfo.getActivepath(), versionInfo.getActivetitle(), title);
        }
    }

    /**
     * 获取apk版本号
     */
    private String getVersionName() {
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Returns versionName, the dotted string that comparisonVersion expects.
            // An empty string on lookup failure makes every comparison false.
            return pinfo.versionName;
        } catch (Exception e) {

        }
        return "";
    }

    /*
     * 比较版本号，服务器版本较新时返回true
     * */
    public boolean comparisonVersion(String webversion, String apkversion) {
        boolean isShow = false;
        try {
            // Each version string becomes a float by keeping the first part before the point and
            // joining all later parts after it: "2.1.3" gives "2.13" and 2.13, while "3" gives
            // "3." and 3.0.
            float webversionVal = 0;
            String[] webVerArr = webversion.split("\\.");
            String webVerArr2 = "";
            for (String item : webVerArr) {
                if (webVerArr2.equals("")) {
                    webVerArr2 = item + ".";
                } else {
                    webVerArr2 += item;
                }
            }
            // Throws on an unparsable result, e.g. "" becomes "." which cannot be parsed, and a
            // null argument fails at split; the catch then returns false.
            webversionVal = Float.parseFloat(webVerArr2);
            float curVersionVal = 0;
            String[] curVerArr = apkversion.split("\\.");
            String curverArr2 = "";
            for (String item : curVerArr) {
                if (curverArr2.equals("")) {
                    curverArr2 = item + ".";
                } else {
                    curverArr2 += item;
                }
            }
            curVersionVal = Float.parseFloat(curverArr2);

            // Strictly greater, so equal versions give false.
            if (webversionVal > curVersionVal) {
                isShow = true;
            }
        } catch (Exception e) {
            return isShow;
        }
        return isShow;
    }
}
