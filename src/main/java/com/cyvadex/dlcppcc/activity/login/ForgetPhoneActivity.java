/*
 * Runs a two-step phone check before the password screen: the user enters a mobile number, asks
 * for an SMS code, then submits the number and code to be verified. Each click validates the input
 * and starts a numbered request, 103 to send the code and 104 to verify it; doInBackground and
 * onSuccess switch on the same codes. The click handler fills the phone and code fields, and
 * doInBackground reads them later, so they must be set before request() is called. After
 * verification it opens ForgetPwdActivity, and when that screen returns RESULT_OK it passes
 * RESULT_OK on to its own caller and closes.
 */
package com.cyvadex.dlcppcc.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.RegularValidUtil;
import com.cyvadex.common.library.util.TimeCounter;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.service.CppccAction;

public class ForgetPhoneActivity extends BaseActivity {
    private CppccAction action;
    /**
     * Only the left image button does anything, and it closes the screen; the other top-bar
     * callbacks are empty.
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


    private Button btn_send;
    private Button btn_next;
    private EditText edit_phone;
    private EditText edit_sms;
    private TimeCounter tc;
    /**
     * These start empty rather than null, are overwritten from the inputs on each click, and are
     * read by doInBackground for requests 103 and 104.
     */
    private String phone = "";
    private String code = "";
    private int flag;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_phone);
        initView();
    }


    private void initView() {
        // This comes from the "REQUEST" extra and is 0 when the extra is absent; 0 picks the
        // forgotten-password title and any other value the change-password title. The value is
        // forwarded unchanged to the next screen.
        flag = getIntent().getIntExtra("REQUEST", 0);
        topBar = new TopBarViewHolder(this);
        if (flag == 0) {
            topBar.setTitleContent(R.string.login_forget_text);
        } else {
            topBar.setTitleContent(R.string.mine_setting_pwd);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        btn_send = (Button) findViewById(R.id.btn_send);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_sms = (EditText) findViewById(R.id.edit_sms);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_send.setOnClickListener(myOnClickListener);
        btn_next.setOnClickListener(myOnClickListener);
        // The action is only used by doInBackground, which runs after a click, so creating it last
        // in setup is enough.
        action = new CppccAction(this);
    }

    @Override
    protected void initMessageHandler() {

    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_send:
                    // The number is re-read on every tap, so the code goes to whatever is in the
                    // box at that moment.
                    phone = edit_phone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        CommonUtils.showToast(ForgetPhoneActivity.this, getResources().getString(R.string.forget_phone_hint), Toast.LENGTH_SHORT);
                        return;
                    }
                    // An empty box gets its own hint before the format check, so the user never
                    // sees a format error for blank input.
                    if (!RegularValidUtil.isMobileNO(phone)) {
                        CommonUtils.showToast(ForgetPhoneActivity.this, getResources().getString(R.string.forget_phone_error), Toast.LENGTH_SHORT);
                        return;
                    }
                    // The dialog stays up until onSuccess dismisses it, with or without the
                    // server's message.
                    showProgressDialog("");
                    request(103, true);
                    break;
                case R.id.btn_next:
                    phone = edit_phone.getText().toString();
                    // Three checks must pass in order (number present, number valid, code present)
                    // before request 104 goes out. The SMS code is only checked for being
                    // non-empty; the server judges it.
                    code = edit_sms.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        CommonUtils.showToast(ForgetPhoneActivity.this, getResources().getString(R.string.forget_phone_hint), Toast.LENGTH_SHORT);
                        return;
                    }
                    if (!RegularValidUtil.isMobileNO(phone)) {
                        CommonUtils.showToast(ForgetPhoneActivity.this, getResources().getString(R.string.forget_phone_error), Toast.LENGTH_SHORT);
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        CommonUtils.showToast(ForgetPhoneActivity.this, getResources().getString(R.string.forget_phone_sms), Toast.LENGTH_SHORT);
                        return;
                    }
                    showProgressDialog("");
                    request(104, true);
                    break;
            }
        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 103://发送验证码
                return action.setPassowrdSend(phone);
            case 104://验证
                return action.setPassowrdRefer(phone, code);
        }
        // Any other request code yields null, which onSuccess ignores.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result returns before the cast, so neither branch below runs.
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 103:
                CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = (CommonAsyncTaskRetInfoVO) result;
                if (commonAsyncTaskRetInfoVO.isSucc()) {
                    dismissProgressDialog("");
                    // The countdown starts only after the server confirms the send. On failure the
                    // server's message is shown as the dialog closes, and no countdown begins.
                    startCounter();
                } else {
                    dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                }
                break;
            case 104:
                CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO1 = (CommonAsyncTaskRetInfoVO) result;
                if (commonAsyncTaskRetInfoVO1.isSucc()) {
                    dismissProgressDialog("");
                    // This passes flag and the verified number under the "phone" key. The screen
                    // is started for result so onActivityResult can react when the password step
                    // ends.
                    doStartActivityForResult(ForgetPhoneActivity.this, ForgetPwdActivity.class, flag, "phone", phone);
                } else {
                    dismissProgressDialog(commonAsyncTaskRetInfoVO1.getMsg());
                }
                break;
        }
    }

    /**
     * 倒计时
     */
    private void startCounter() {
        // 60 * 1000L gives 60000 ms in total with a 1000 ms step, so 60 ticks, bound to the send
        // button. Each successful send replaces tc with a new counter.
        tc = new TimeCounter(this, btn_send, 60 * 1000L, 1000L);
        tc.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps the countdown from running on after the activity and its button
        // are destroyed.
        if (tc != null) {
            tc.cancel();
            tc = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is passed up; ForgetPwdActivity sets it after a successful reset, and
        // this hands that success to the screen that started this one. Any other result leaves
        // this screen open so the user can try again.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            doFinish();
        }
    }
}
