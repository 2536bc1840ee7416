/*
 * Shows the full details of one item chosen in the list, which arrives in the intent under
 * "REQUEST". initView binds the views and sends request 231, which fetches the details by the
 * item's main id. onSuccess fills the text fields, keeps the result in detailInfo for the click
 * handlers, and uses the counts and the status to reveal the people arrow, the attachment row and
 * the group button. The group button either asks to join the group with request 232 and opens the
 * group chat once that succeeds, or opens the chat directly when getIsinhere is not "0".
 */
package com.cyvadex.dlcppcc.activity.online;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetGovernmentOnlineListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetGovernmentOnlineRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.service.CppccAction;

import io.rong.imkit.RongIM;

/**
 * 协商议政详细信息
 */
public class GovernmentOnlineDetailActivity extends BaseActivity {
    /**
     * action请求处理
     */
    private CppccAction action;
    /**
     * 活动名称
     */
    private TextView txt_title;
    /**
     * 主办单位
     */
    private TextView txt_unit;
    /**
     * 活动类型
     */
    private TextView txt_type;
    /**
     * 开始时间
     */
    private TextView txt_start;
    /**
     * 结束时间
     */
    private TextView txt_end;
    /**
     * 群人数
     */
    private TextView txt_personal;
    /**
     * 附件数量
     */
    private TextView txt_file;
    /**
     * 活动介绍
     */
    private TextView txt_content;
    /**
     * 人员箭头
     */
    private ImageView img_go;
    /**
     * 人员
     */
    private RelativeLayout linear_personal;
    /**
     * 附件
     */
    private RelativeLayout linear_file;
    /**
     * 进入群聊
     */
    private Button btn_group;

    /**
     * 列表点中的信息
     */
    private GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo currOnlineInfo;
    /**
     * 请求的详细信息
     */
    private GetGovernmentOnlineRetInfo detailInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_online_detail);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView(){
        // Must not be null, because request 231 reads its getMainoid.
        currOnlineInfo = (GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo) getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.government_online_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_title = (TextView)findViewById(R.id.txt_title);
        txt_unit = (TextView)findViewById(R.id.txt_unit);
        txt_type = (TextView)findViewById(R.id.txt_type);
        txt_start = (TextView)findViewById(R.id.txt_start);
        txt_end = (TextView)findViewById(R.id.txt_end);
        txt_personal = (TextView)findViewById(R.id.txt_personal);
        txt_content = (TextView)findViewById(R.id.txt_content);
        img_go = (ImageView)findViewById(R.id.img_go);
        linear_personal = (RelativeLayout)findViewById(R.id.linear_personal);
        linear_file = (RelativeLayout)findViewById(R.id.linear_file);
        txt_file = (TextView)findViewById(R.id.txt_file);
        btn_group = (Button)findViewById(R.id.btn_group);
        btn_group.setOnClickListener(onClickListener);
        linear_file.setOnClickListener(onClickListener);
        linear_personal.setOnClickListener(onClickListener);

        action = new CppccAction(this);
        showProgressDialog("");
        // Request 231 fetches the details. The click handlers depend on detailInfo, which is set
        // only when this request succeeds.
        request(231, true);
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
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object result = null;

        switch (requestCode){
            case 231:
                result = action.get_XxydInfo(eaApp.getCurUser(), currOnlineInfo.getMainoid());
                break;
            case 232:
                // Uses the group id from the detail result, so it is sent only from the button
                // handler, after an empty-id check.
                result = action.rcd_group_pullingroup(eaApp.getCurUser(), detailInfo.getGroupid());
                break;
            default:
                break;
        }

        return result;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        if (result != null){
            switch (requestCode){
                case 231:
                    GetGovernmentOnlineRetInfo changeInfo = (GetGovernmentOnlineRetInfo) (result);
                    // When the server reports failure, only the dialog is closed. The fields keep
                    // their layout text and detailInfo stays as it was.
                    if (changeInfo.isSucc()){
                        dismissProgressDialog("");
                        detailInfo = changeInfo;
                        txt_title.setText(changeInfo.getTitle());
                        txt_unit.setText(changeInfo.getUcml_divisionC());
                        txt_type.setText(changeInfo.getTypec());
                        txt_start.setText(changeInfo.getStartdate());
                        txt_end.setText(changeInfo.getEnddate());
                        // The member count is shown followed by the "人" (people) unit.
                        txt_personal.setText(changeInfo.getQunrenshu()+"人");
                        txt_file.setText(changeInfo.getFujianshu());
                        // The description is HTML, so it is rendered through Html.fromHtml and not
                        // shown as raw markup.
                        txt_content.setText(Html.fromHtml(changeInfo.getMemo()));
                        // The arrow appears only for a count that is non-empty and not "0". For
                        // example, "12" shows it, while "0" or "" leaves it as the layout set it.
                        if (!TextUtils.isEmpty(detailInfo.getQunrenshu()) && !detailInfo.getQunrenshu().equals("0")){
                            img_go.setVisibility(View.VISIBLE);
                        }
                        // The attachment row is revealed by the same rule, applied to the
                        // attachment count.
                        if (!TextUtils.isEmpty(detailInfo.getFujianshu()) && !detailInfo.getFujianshu().equals("0")){
                            linear_file.setVisibility(View.VISIBLE);
                        }
                        // The group button is shown only when the status is "2".
                        if (changeInfo.getStatus().equals("2")){
                            btn_group.setVisibility(View.VISIBLE);
                        }
                    }else
                        dismissProgressDialog("");
                    break;
                case 232:
                    CommonAsyncTaskRetInfoVO changeResult = (CommonAsyncTaskRetInfoVO) (result);
                    // Once the join succeeds, the group chat opens with the id and name from the
                    // detail result. On failure the dialog is closed with the server's message.
                    if (changeResult.isSucc()) {
                        // 进入群会话
                        dismissProgressDialog("");
                        RongIM.getInstance().startGroupChat(GovernmentOnlineDetailActivity.this, detailInfo.getGroupid(), detailInfo.getGroupname());
                    }else
                        dismissProgressDialog(changeResult.getMsg());
                    break;
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.linear_personal:
                    // The null check covers a click that arrives before request 231 has returned.
                    // The people screen opens only when the member count is non-empty and not "0".
                    if (detailInfo != null && !TextUtils.isEmpty(detailInfo.getQunrenshu()) && !detailInfo.getQunrenshu().equals("0"))
                        doStartActivity(GovernmentOnlineDetailActivity.this, GovernmentPersonalActivity.class, "REQUEST", currOnlineInfo);
                    break;
                case R.id.linear_file:
                    // Opens the attachment list for the same chosen item when the attachment count
                    // is non-empty and not "0".
                    if (!TextUtils.isEmpty(detailInfo.getFujianshu()) && !detailInfo.getFujianshu().equals("0"))
                        doStartActivity(GovernmentOnlineDetailActivity.this, OnlineFolderListActivity.class, "REQUEST", currOnlineInfo);
                    break;
                case R.id.btn_group:
                    if (detailInfo != null){
                        // "0" means the user is not yet in the group, so a join request (232) is
                        // sent first. Any other value opens the chat directly.
                        if (detailInfo.getIsinhere().equals("0")){
                            // Both branches need a group id. An empty one shows the error toast
                            // and stops there.
                            if (TextUtils.isEmpty(detailInfo.getGroupid())){
                                CommonUtils.showToast(GovernmentOnlineDetailActivity.this, getResources().getString(R.string.government_online_detail_error), Toast.LENGTH_SHORT);
                                return;
                            }
                            // 请求加入群
                            showProgressDialog("");
                            request(232, true);
                        }else{
                            if (TextUtils.isEmpty(detailInfo.getGroupid())){
                                CommonUtils.showToast(GovernmentOnlineDetailActivity.this, getResources().getString(R.string.government_online_detail_error), Toast.LENGTH_SHORT);
                                return;
                            }
                            // 进入群会话
                            RongIM.getInstance().startGroupChat(GovernmentOnlineDetailActivity.this, detailInfo.getGroupid(), detailInfo.getGroupname());
                        }
                    }
                    break;
            }
        }
    };
}
