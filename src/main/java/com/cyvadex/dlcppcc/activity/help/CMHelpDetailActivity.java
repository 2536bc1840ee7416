/*
 * Shows one help item's details and its feedback comments, and lets the user post feedback on it.
 * onCreate binds the views, sets up the top bar and starts request 601 behind a progress dialog.
 * doInBackground runs request 601 (load the item named by the "id" intent extra) or request 602
 * (post the typed feedback), and onSuccess applies each result. A successful post clears the input
 * and issues 601 again, so the comment list reloads. u_help_mainoid is filled from the 601 result,
 * and both the attachment button and request 602 read it, so they depend on an earlier successful
 * load.
 */
package com.cyvadex.dlcppcc.activity.help;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.CollectionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetCMHelpDetailRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.help.HelpDetailFeedbackAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

public class CMHelpDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.my_listview)
    MyListView rvFeedback;
    @BindView(R.id.layout_feedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.layout_feedback_edit)
    LinearLayout layoutFeedbackEdit;
    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * Created in onCreate before the first request. doInBackground uses it for both the detail
     * fetch and the feedback post.
     */
    private CppccAction action;
    /**
     * The item id taken from a successful 601 result. It stays null until that result arrives. It
     * is passed to the attachment list and sent with each feedback post.
     */
    private String u_help_mainoid;
    /**
     * Built only when a 601 result carries a non-empty comment list. Each reload replaces it with
     * a fresh adapter over the new list.
     */
    private HelpDetailFeedbackAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmhelp_detail);
        ButterKnife.bind(this);
        // topBar is declared outside this class; it is assigned here so the title, the right-hand
        // text and the click listener can be set on it.
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent("详情与反馈");
        topBar.setRightTxtVisibility(View.VISIBLE);
        topBar.setRightTextContent("查看附件");
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        action = new CppccAction(this);

        // The dialog is closed in onSuccess once the 601 result comes back, with the server
        // message if the result is not a success.
        showProgressDialog("");
        request(601, true);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onRightTwoTmgClicked() {
        }

        @Override
        public void onRightTextClicked() {
            // Opens the attachment list, passing the loaded item id under "id".
            doStartActivity(CMHelpDetailActivity.this, HelpFolderListActivity.class, "id", u_help_mainoid);
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            // The left image in the top bar closes this screen.
            doFinish();
        }
    };


    @Override
    protected void initMessageHandler() {
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 601:
                // The "id" extra is the u_help_mainoid that CMHelpFragment and HelpCMFragment put
                // in when an item is tapped.
                return action.get_cm_help_Info(eaApp.getCurUser(), getIntent().getStringExtra("id"));
            case 602:
                // Sends the current input text together with the loaded item id. The empty string
                // and "1" are passed exactly as written.
                return action.set_feed_back(eaApp.getCurUser(), "", etFeedbackContent.getText().toString(), u_help_mainoid, "1");

        }
        // Any other request code produces null, and onSuccess ignores a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result leaves the screen unchanged. The base class has already handled the result
        // at this point.
        if (result == null) {
            return;
        }

        switch (requestCode) {
            case 601:
                GetCMHelpDetailRetInfo infoCm = (GetCMHelpDetailRetInfo) result;
                if (infoCm.isSucc()) {
                    dismissProgressDialog("");
                    u_help_mainoid = infoCm.getU_help_mainoid();
                    tvTitle.setText(infoCm.getTitle());
                    // The phone number is shown with three trailing spaces.
                    tvPhone.setText(infoCm.getPhone() + "   ");
                    tvContacts.setText(infoCm.getContactPerson());
                    tvContent.setText(infoCm.getContent());
                    tvPerson.setText(infoCm.getPersonname());
                    tvTime.setText(infoCm.getFbrq());
                    // The edit area is shown only when ismine equals "1". A null or any other
                    // value hides it.
                    if ("1".equals(infoCm.getIsmine())) {
                        layoutFeedbackEdit.setVisibility(View.VISIBLE);
                    } else {
                        layoutFeedbackEdit.setVisibility(View.GONE);
                    }
                    // The comment block is hidden when the list is null or empty. Otherwise it is
                    // shown, backed by a new adapter.
                    if (infoCm.getPinglunList() != null && infoCm.getPinglunList().size() > 0) {
                        layoutFeedback.setVisibility(View.VISIBLE);
                        adapter = new HelpDetailFeedbackAdapter(this, infoCm.getPinglunList());
                        rvFeedback.setAdapter(adapter);


                    } else {
                        layoutFeedback.setVisibility(View.GONE);
                    }
                } else {
                    dismissProgressDialog(infoCm.getMsg());
                }

                break;
            case 602:
                CollectionRetInfo feedBackResult = (CollectionRetInfo) result;
                if (feedBackResult.isSucc()) {
                    // Clearing the box first means the next commit starts from empty input.
                    // Reissuing 601 then fetches the item again, so the new comment appears in the
                    // list.
                    etFeedbackContent.setText("");
                    etFeedbackContent.clearComposingText();
                    Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
                    request(601, true);
                } else {
                    // On failure the typed text is kept, and the server message is shown.
                    Toast.makeText(this, feedBackResult.msg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @OnClick({R.id.tv_more, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                // Calls the adapter's no-argument setData and then hides the button. The shown
                // code never makes the button visible again.
                adapter.setData();
                tvMore.setVisibility(View.GONE);
                break;
            case R.id.btn_commit:
                // TextUtils.isEmpty checks only for zero length, so whitespace-only text still
                // gets posted. Empty text shows a prompt instead of sending request 602.
                if(!TextUtils.isEmpty(etFeedbackContent.getText().toString())){
                    request(602, true);
                }else{
                    Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
