/*
 * Is the final step of both password flows: it either resets a forgotten password for a phone
 * number, or changes the current user's password after asking for the old one. The int extra
 * "PUSH_MESSAGE" picks the mode. With 0 the old-password row is hidden and request 105 is sent;
 * any other value shows that row and sends request 102. The save click validates the form and
 * stores oldPwd and newPwd in fields that doInBackground reads later. A successful reset returns
 * RESULT_OK to the caller, while a successful change stops push, calls clear() and opens the login
 * screen.
 */
package com.cyvadex.dlcppcc.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.common.JpushUtil;
import com.cyvadex.dlcppcc.service.CppccAction;

public class ForgetPwdActivity extends BaseActivity {
    private CppccAction action;
    /**
     * Only the left image button acts, closing the screen without setting a result.
     */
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
            doFinish();

        }

    };
    private Button btn_save;
    private EditText edit_old;
    private EditText edit_new;
    private EditText edit_confirm;

    private String oldPwd;
    private String newPwd;
    /**
     * This is set from the "phone" extra and may be null when the screen is opened without it;
     * only request 105 sends it.
     */
    private String phone;
    private int flag;
    private RelativeLayout linear_new;
    private RelativeLayout linear_confirm;
    private RelativeLayout linear_old;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        initView();
    }


    private void initView() {
        flag = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        phone = getIntent().getStringExtra("phone");
        topBar = new TopBarViewHolder(this);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        linear_old = (RelativeLayout) findViewById(R.id.linear_old);
        edit_old = (EditText) findViewById(R.id.edit_old);
        if (flag == 0) {
            topBar.setTitleContent(R.string.login_forget_text);
            // GONE also removes the row's space. The old field is still read on save, but it is
            // only checked when flag is non-zero.
            linear_old.setVisibility(View.GONE);
        } else {
            topBar.setTitleContent(R.string.mine_setting_pwd);
            linear_old.setVisibility(View.VISIBLE);
        }
        linear_new = (RelativeLayout) findViewById(R.id.linear_new);
        edit_new = (EditText) findViewById(R.id.edit_new);
        linear_confirm = (RelativeLayout) findViewById(R.id.linear_confirm);
        edit_confirm = (EditText) findViewById(R.id.edit_confirm);
        btn_save = (Button) findViewById(R.id.btn_save);
        action = new CppccAction(this);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are captured on each tap, so a retry after a server error uses the
                // current text.
                oldPwd = edit_old.getText().toString();
                newPwd = edit_new.getText().toString();
                String confirm = edit_confirm.getText().toString();
                // In reset mode (flag 0) the old password is neither required nor sent.
                if (flag != 0) {
                    if (TextUtils.isEmpty(oldPwd)) {
                        CommonUtils.showToast(ForgetPwdActivity.this, getResources().getString(R.string.forget_pwd_old_hint), Toast.LENGTH_SHORT);
                        return;
                    }
                }
                if (TextUtils.isEmpty(newPwd)) {
                    CommonUtils.showToast(ForgetPwdActivity.this, getResources().getString(R.string.forget_pwd_new_hint), Toast.LENGTH_SHORT);
                    return;
                }
                // The new password must be 6 to 16 characters inclusive: 5 characters is rejected,
                // 6 and 16 pass, and 17 is rejected. The count is String.length(), which counts
                // UTF-16 units.
                if (newPwd.length() < 6 || newPwd.length() > 16) {
                    CommonUtils.showToast(ForgetPwdActivity.this, getResources().getString(R.string.forget_pwd_new_hint2), Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(confirm)) {
                    CommonUtils.showToast(ForgetPwdActivity.this, getResources().getString(R.string.forget_pwd_confirm_hint), Toast.LENGTH_SHORT);
                    return;
                }
                // The comparison is exact and case-sensitive, so "Abc123" against "abc123" counts
                // as a mismatch.
                if (!newPwd.equals(confirm)) {
                    CommonUtils.showToast(ForgetPwdActivity.this, getResources().getString(R.string.forget_pwd_error), Toast.LENGTH_SHORT);
                    return;
                }
                // Both branches show the same dialog; only the request code, and with it the
                // server call, differs.
                if (flag == 0) {
                    showProgressDialog("");
                    request(105, true);
                } else {
                    showProgressDialog("");
                    request(102, true);
                }

            }
        });

    }

    @Override
    protected void initMessageHandler() {

    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 102://修改密码
                // Change mode reads the signed-in user from eaApp, so it relies on a current user
                // being set.
                return action.setPassowrdEdit(eaApp.getCurUser(), oldPwd, newPwd);
            case 105://找回密码
                // Reset sends the phone number received from the verification screen, not any
                // login state.
                return action.setPassowrdReset(phone, newPwd);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result returns early and neither case is handled.
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 102:
                CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = (CommonAsyncTaskRetInfoVO) result;
                if (commonAsyncTaskRetInfoVO.isSucc()) {
                    // The server's message is shown even on success, unlike the send step in the
                    // verification screen.
                    dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                    // Push is stopped and clear() runs before the login screen opens, so the user
                    // signs in again with the new password.
                    JpushUtil.jpushStop(this);
                    clear();
                    doStartActivity(ForgetPwdActivity.this, LoginActivity.class);
                } else {
                    dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                }
                break;

            case 105:
                CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO1 = (CommonAsyncTaskRetInfoVO) result;
                if (commonAsyncTaskRetInfoVO1.isSucc()) {
                    dismissProgressDialog(commonAsyncTaskRetInfoVO1.getMsg());
                    // ForgetPhoneActivity.onActivityResult waits for this RESULT_OK before it
                    // closes as well.
                    setResult(Activity.RESULT_OK);
                    doFinish();
                } else {
                    dismissProgressDialog(commonAsyncTaskRetInfoVO1.getMsg());
                }
                break;
        }

    }


}
