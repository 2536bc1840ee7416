/*
 * Runs the login screen: it validates the typed username and password, sends them with device and
 * app-version details as request 101, and on success stores the user, the server addresses and the
 * saved credentials, then connects chat and opens the main screen. Setup in initView re-saves the
 * base server address, clears the cached log and home-permission values, fills in the last
 * username and resumes push with the device registration id. When a login fails with an interface
 * error or a timeout, the code flips serverIndex, re-saves the base address and retries once; a
 * second failure shows an error. After a successful login, request 226 sends the push registration
 * id for the now-current user.
 */
package com.cyvadex.dlcppcc.activity.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.SealUserInfoManager;
import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.db.controller.UserController;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.vo.vo.base.UserLoginPreferencesInfo;
import com.cyvadex.common.library.webapi.vo.request.LoginInfo;
import com.cyvadex.common.library.webapi.vo.response.LoginRetInfo;
import com.cyvadex.common.ui.util.PermissionsChecker;
import com.cyvadex.common.ui.util.StatusBarUtil;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.MainActivity;
import com.cyvadex.dlcppcc.common.JpushUtil;
import com.cyvadex.dlcppcc.service.CppccAction;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class LoginActivity extends BaseActivity {
    private EditText edit_user;
    private EditText edit_pwd;
    private TextView txt_forget;
    private ImageView img_login;
    private int serverIndex = 0;//0-主服务地址，1-次服务地址
    private PermissionsChecker mPermissionsChecker;
    /**
     * login() builds this and doInBackground reads it for request 101; the retry in onFailure
     * resends the same object.
     */
    private LoginInfo info;
    private CppccAction action;
    private UserLoginPreferencesInfo loginPreferencesInfo;
    /**
     * The typed password is kept from the login attempt so loginSuccess can save it into the login
     * preferences.
     */
    private String pwd;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    //极光推送
    private String registrationId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtil.setTransparent(this);
        initView();
    }


    private void initView() {
        edit_user = findViewById(R.id.edit_user);
        edit_pwd = findViewById(R.id.edit_pwd);
        img_login = findViewById(R.id.img_login);
        txt_forget = (TextView) findViewById(R.id.txt_forget);
        img_login.setOnClickListener(myOnClickListener);
        txt_forget.setOnClickListener(myOnClickListener);
        txt_forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txt_forget.getPaint().setAntiAlias(true);
        // These are the "config" preferences in private mode; editor writes the chat profile after
        // a successful login.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        // This object must be loaded here because loginSuccess updates and saves the same
        // instance.
        loginPreferencesInfo = util.getLoginInfo();
        // Only the last saved username is filled in; the password box stays empty.
        edit_user.setText(loginPreferencesInfo.getUsername());
        // The dialog appears when the extra reports that another client took over the session. It
        // uses a custom layout, and its OK button only cancels it.
        if (getIntent().getBooleanExtra("cppccKickedByOtherClient", false)) {
            final AlertDialog dlg = new AlertDialog.Builder(LoginActivity.this).create();
            dlg.show();
            Window window = dlg.getWindow();
            window.setContentView(R.layout.other_devices);
            window.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.cancel();
                }
            });
        }
        mPermissionsChecker = new PermissionsChecker(this);
        String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
        // The permission screen starts only when READ_PHONE_STATE is missing, and setup carries on
        // either way.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity(PERMISSIONS);
        }
        action = new CppccAction(this);
        //极光推送
        registrationId = JpushUtil.getRegistrationId(this);
        // The id is kept in a field because request 226 sends it after login.
        JpushUtil.jpushResume(this, registrationId); //恢复推送
        //重新设置固定服务地址
        util.saveStringValue("baseServerinf", "http://zx.server.example/");
        //清空已缓存的更新日志信息
        util.saveStringValue("timelog", "");
        //清空已缓存的平台首页权限
        util.saveStringValue("home_user_power", "");
    }

    @Override
    protected void initMessageHandler() {

    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.img_login:
                    login();
                    break;

                case R.id.txt_forget:
                    // Starts the phone-verification screen for result, passing 0.
                    doStartActivityForResult(LoginActivity.this, ForgetPhoneActivity.class, 0);
                    break;
            }
        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {

            case 101:
                // This sends the LoginInfo built by login(), so this case relies on login() having
                // set info first.
                return action.getLogin(info);

            case 226:
                // This runs only after loginSuccess has set the current user, which this call
                // reads.
                return action.setPushId(eaApp.getCurUser(), registrationId);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null) {
            return;
        }
        // Request 226 has no case here, so its reply is not acted on.
        switch (requestCode) {
            case 101:
                LoginRetInfo loginRetInfo = (LoginRetInfo) result;
                if (loginRetInfo.isSucc()) {
                    loginSuccess(loginRetInfo);
                } else {
                    // On failure, the server's message is shown as the dialog closes.
                    dismissProgressDialog(loginRetInfo.getMsg());
                }
                break;


        }
    }

    @Override
    public void onFailure(int requestCode, int errCode, Object result) {
        super.onFailure(requestCode, errCode, result);
        // Only the login request gets a retry; other failures are handled by the superclass alone.
        switch (requestCode) {
            case 101:// 登录
                // For example, a first failure with serverIndex 0 sets it to 1, saves the address
                // and resends 101 with the same info. If that retry also fails, serverIndex goes
                // back to 0 and the error is shown, so each tap causes at most one retry.
                if (errCode == HttpException.INTERFACE_ERROR) {// 接口调用异常
                    if (serverIndex == 0) {
                        serverIndex = 1;
                        util.saveStringValue("baseServerinf", "http://zx.server.example/");
                        request(101, true);
                    } else {
                        serverIndex = 0;
                        util.saveStringValue("baseServerinf", "http://zx.server.example/");

                        this.dismissProgressDialog("\u8bf7\u6c42\u5931\u8d25\uff0c\u63a5\u53e3\u8c03\u7528\u5f02\u5e38");
                    }
                } else if (errCode == HttpException.TIMEOUT) {// 连接超时

                    // A timeout follows the same one-retry pattern and differs only in the message
                    // shown.
                    if (serverIndex == 0) {
                        serverIndex = 1;
                        util.saveStringValue("baseServerinf", "http://zx.server.example/");
                        request(101, true);
                    } else {
                        serverIndex = 0;
                        util.saveStringValue("baseServerinf", "http://zx.server.example/");

                        this.dismissProgressDialog("\u8bf7\u6c42\u8d85\u65f6\uff0c\u670d\u52a1\u5668\u65e0\u54cd\u5e94");
                    }
                }
                // Other error codes reach here with no retry and no message beyond what the
                // superclass does.
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        String user = edit_user.getText().toString();
        pwd = edit_pwd.getText().toString();
        // The username is checked first, then the password; an empty field gives a long toast and
        // stops before any request.
        if (TextUtils.isEmpty(user)) {
            CommonUtils.showToast(this, getResources().getString(R.string.login_user_text), Toast.LENGTH_LONG);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            CommonUtils.showToast(this, getResources().getString(R.string.login_pwd_text), Toast.LENGTH_LONG);
            return;
        }
        info = new LoginInfo();
        info.setUsr_login(user);
        info.setPassword(pwd);
        // Device model and OS version come from the app's phone info, and the app version comes
        // from getVersionName.
        info.setPhonemodel(eaApp.getPhoneInfo().getModelname());
        info.setSystemversion(eaApp.getPhoneInfo().getSystemversion());
        info.setAppVersion(getVersionName());//设置版本号

        showProgressDialog("");

        request(101, true);
    }

    private String getVersionName() {
        // This stays an empty string if the package lookup throws, so the login request still goes
        // out, just without a version.
        String versionName = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * 登录成功
     *
     * @param loginRetInfo
     */
    private void loginSuccess(LoginRetInfo loginRetInfo) {
        // The login reply is copied field by field into a UserVo, which becomes the current user
        // and is persisted.
        UserVo userEntity = new UserVo();
        userEntity.setUcml_useroid(loginRetInfo.getUcml_useroid());
        userEntity.setUsr_login(loginRetInfo.getUsr_login());
        userEntity.setPersonname(loginRetInfo.getPersonname());

        userEntity.setUsertype(loginRetInfo.getUsertype());
        userEntity.setMobilephone(loginRetInfo.getMobilephone());
        userEntity.setHeadportraitpath(loginRetInfo.getHeadportraitpath());

        userEntity.setUcml_divisionoid(loginRetInfo.getUcml_divisionoid());
        userEntity.setUcml_organizeoid(loginRetInfo.getUcml_organizeoid());
        userEntity.setOrgname(loginRetInfo.getOrgname());
        userEntity.setLogintoken(loginRetInfo.getLogintoken());
        userEntity.setOrgjgname(loginRetInfo.getOrgjgname());
        userEntity.setSpecialcontrol(loginRetInfo.getSpecialcontrol());
        userEntity.setOrgjgdisplayname(loginRetInfo.getOrgjgdisplayname());
        userEntity.setUserlevel(loginRetInfo.getUserlevel());
        userEntity.setRcdtoken(loginRetInfo.getRcdtoken());
        userEntity.setRongyunid(loginRetInfo.getRongyunid());
        userEntity.setUserField(loginRetInfo.getUserField());

        // This must come before request 226 and loginChat, since both read the current user.
        eaApp.setCurUser(userEntity);

        // Each of the three addresses uses the server's value when one is given and otherwise the
        // saved base address. For example, an empty serverinf in the reply stores the
        // baseServerinf value under "serverinf".
        if (TextUtils.isEmpty(loginRetInfo.getServerurl())) {
            util.saveStringValue("serverurl ", util.getStringValue("baseServerinf"));
        } else {
            util.saveStringValue("serverurl ", loginRetInfo.getServerurl());
        }
        if (TextUtils.isEmpty(loginRetInfo.getServerinf())) {
            util.saveStringValue("serverinf", util.getStringValue("baseServerinf"));
        } else {
            util.saveStringValue("serverinf", loginRetInfo.getServerinf());
        }
        if (TextUtils.isEmpty(loginRetInfo.getTtianUrl_info())) {
            util.saveStringValue("ttianUrl_info", util.getStringValue("baseServerinf"));
        } else {
            util.saveStringValue("ttianUrl_info", loginRetInfo.getTtianUrl_info());
        }
        loginPreferencesInfo.setUsername(loginRetInfo.getUsr_login());
        // The typed password is saved along with the username, the user oid as the session id and
        // the chat token as the login token.
        loginPreferencesInfo.setPassword(pwd);
        loginPreferencesInfo.setSessionId(loginRetInfo.getUcml_useroid());
        loginPreferencesInfo.setLoginToken(loginRetInfo.getRcdtoken());
        util.save(loginPreferencesInfo);

        //清空当前已缓存的通知消息数量
        util.saveIntegerInfo("InformationPush", 0);

        //存用户登录信息
        editor.putString("loginphone", loginRetInfo.getMobilephone());
        // These are the chat display fields: id, name, phone and a portrait path resolved through
        // SealUserInfoManager. apply() writes them in the background.
        editor.putString("loginid", loginRetInfo.getRongyunid());
        editor.putString("loginnickname", loginRetInfo.getPersonname());
        editor.putString("loginPortrait", SealUserInfoManager.getPictureHeaderDir(loginRetInfo.getHeadportraitpath()));
        editor.apply();
        // 保存用户信息
        UserController userController = new UserController(this);

        // Inserts the user, or updates the existing record.
        userController.insertOrUpdateInfo(userEntity);

        //极光推送
        request(226, true);

        // Chat login comes last, after every save, because it ends by opening the main screen and
        // finishing this one.
        loginChat(userEntity.getRcdtoken());
    }

    /**
     * 登录聊天
     */
    private void loginChat(String rcdtoken) {
        // Without a chat token, the connect and cache steps are skipped, but the main screen still
        // opens.
        if (!TextUtils.isEmpty(rcdtoken)) {
            showProgressDialog("");
            // connect is asynchronous and its callbacks only log, so the steps below run without
            // waiting for the result.
            RongIM.connect(rcdtoken, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                    Log.d("TAG", "onTokenIncorrect");
                }

                @Override
                public void onSuccess(String userid) {

                    Log.d("TAG", userid);

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    Log.d("TAG", errorCode.getMessage());

                }
            });
            dismissProgressDialog("");

            // The user info database is opened before the cache refresh that follows.
            SealUserInfoManager.getInstance().openDB();

            String pictureHeaderDir = SealUserInfoManager.getPictureHeaderDir(eaApp.getCurUser().getHeadportraitpath());
            // The chat user info is built from the stored current user, with its portrait path
            // turned into a Uri.
            UserInfo userInfo = new UserInfo(eaApp.getCurUser().getRongyunid(), eaApp.getCurUser().getPersonname(), Uri.parse(pictureHeaderDir));
            RongIM.getInstance().refreshUserInfoCache(userInfo);

        }
        // This is reached whether or not a chat token was present.
        doStartActivity(LoginActivity.this, MainActivity.class);
        doFinish();
    }


}
