/*
 * Screen for adding or editing a memorandum. The int extra "PUSH_MESSAGE" picks the mode: 0 starts
 * an empty memo stamped with the current time, any other value edits the LetterInfo passed as
 * "letterInfo", first showing its cached text and then fetching fresh details with request 224.
 * Any change to the text shows the top bar's right text as a save button and restamps the time;
 * tapping it with non-empty text sends request 223. doInBackground maps the two request codes to
 * CppccAction calls and onSuccess handles their results by the same codes. Leaving through back or
 * the left button always returns RESULT_OK.
 */
package com.cyvadex.dlcppcc.adapter.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.DateUtil;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetLetterListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLetterRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.Date;

/**
 * 备忘录新增/编辑页面
 *
 */
public class MemorandumActivity extends BaseActivity {

    private CppccAction action;

    private TextView txt_data;
    private EditText edit_content;

    private int code;  //0= 新增  其他=编辑
    /**
     * getSerializableExtra gives null when the extra is absent; the save path checks for null, but
     * the detail request does not, so edit mode needs this extra.
     */
    private GetLetterListRetInfo.LetterInfo currLetter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memorandum);
        initView();
    }

    private void initView() {
        // Defaults to 0, so a missing extra opens add mode.
        code = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        currLetter = (GetLetterListRetInfo.LetterInfo) getIntent().getSerializableExtra("letterInfo");

        topBar = new TopBarViewHolder(this);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_data = (TextView) findViewById(R.id.txt_data);
        edit_content = (EditText) findViewById(R.id.edit_content);

        action = new CppccAction(this);
        if(code == 0) {
            topBar.setTitleContent(R.string.mine_memorandum_add);
            txt_data.setText(DateUtil.getFormatTime(new Date()));
        } else {
            topBar.setTitleContent(R.string.news_detail_title);
            // These setText calls run before the watcher is added below, so filling the cached
            // values does not reveal the save text.
            edit_content.setText(currLetter.getLettercontext());
            txt_data.setText(currLetter.getEdittimec());
            showProgressDialog("");
            // Fetches fresh details; the 224 branch of onSuccess overwrites the two fields shown
            // from the cached letter.
            request(224, true);
        }

        // Added after the initial fill; later programmatic setText calls, such as in the 224
        // result, still fire it.
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                topBar.setRightTxtVisibility(View.VISIBLE);
                topBar.setRightTextContent(R.string.album_btn_txt);
                // Every change restamps the shown time with now, so the date tracks the last edit.
                txt_data.setText(DateUtil.getFormatTime(new Date()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 头部控件点击监听
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            //返回时刷新上个页面列表
            setResult(RESULT_OK);
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {
            // Empty content does nothing and shows no message.
            if(!TextUtils.isEmpty(edit_content.getText().toString())) {
                //保存  发起网络请求
                showProgressDialog("");
                request(223, true);
            }
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 223:  //保存
                String content = edit_content.getText().toString();
                // An empty id is sent when there is no current letter, as in add mode.
                String letteroid = "";
                if(currLetter != null) {
                    letteroid = currLetter.getLetteroid();
                }
                // The returned object reaches onSuccess, which casts it to
                // CommonAsyncTaskRetInfoVO.
                return action.setLetter(eaApp.getCurUser(), letteroid, content);
            case 224:  //获取备忘录详情
                // The result is cast to GetLetterRetInfo in onSuccess.
                return action.getLetterInfo(eaApp.getCurUser(), currLetter.getLetteroid());
        }
        // Unknown request codes yield null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // Null results, including those from unknown codes, stop here.
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 223:  //保存
                dismissProgressDialog("");
                CommonAsyncTaskRetInfoVO vo = (CommonAsyncTaskRetInfoVO) result;
                if(vo.isSucc()) {
                    topBar.setRightTxtVisibility(View.GONE);
                    // In edit mode the screen stays open after a successful save, with the save
                    // text hidden until the next change; in add mode it closes with RESULT_OK.
                    if(code == 0) {
                        //新增
                        setResult(RESULT_OK);
                        doFinish();
                    }
                    // The server message is shown in both branches, after doFinish in add mode.
                    CommonUtils.showToast(this,vo.getMsg(),Toast.LENGTH_LONG);
                } else {
                    CommonUtils.showToast(this,vo.getMsg(),Toast.LENGTH_LONG);
                }
                break;
            case 224:  //获取备忘录详情
                dismissProgressDialog("");
                GetLetterRetInfo letterInfo = (GetLetterRetInfo)result;
                if(letterInfo.isSucc()) {
                    edit_content.setText(letterInfo.getLettercontext());
                    txt_data.setText(letterInfo.getEdittimec());
                    // Filling the field from the detail is not an edit, so the save text stays hidden.
                    topBar.setRightTxtVisibility(View.GONE);
                } else {
                    CommonUtils.showToast(this,letterInfo.getMsg(),Toast.LENGTH_LONG);
                }
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Failures get only the base class handling.
        super.onFailure(requestCode, state, result);
    }

    @Override
    public void onBackPressed() {
        //返回时刷新上个页面列表
        setResult(RESULT_OK);
        // Same result as the left button, so every exit path returns RESULT_OK.
        doFinish();
    }
}
