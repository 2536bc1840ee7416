/*
 * Shows one meeting or activity, passed in as the "huodong" extra, and lets the user open its
 * related lists and documents, register for it, ask for leave, or delete it. initView binds the
 * views and listeners and starts two background requests, one for the details and one for the
 * attachments. Each request code selects a branch in doInBackground and a matching branch in
 * onSuccess, which stores the results in detailRetInf and fileRetInfo. Every count row, button and
 * top-bar action does nothing but show a toast until detailRetInf is set. A successful register or
 * delete ends the screen with RESULT_OK, and when "from" is "hyzn" a tile grid opens documents
 * built from the attachment data.
 */
package com.cyvadex.dlcppcc.activity.campaign;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetHuiyiFujianRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.TopModel;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.proposal.ProposalWebActivity;
import com.cyvadex.dlcppcc.adapter.CampaignDetailTopAdapter;
import com.cyvadex.dlcppcc.component.CampaignAddLeavePopup;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 */
public class CampaignDetailActivity extends BaseActivity {

    /* 数据 */
    private GetHuiyiFujianRetInfo fileRetInfo;
    /**
     * Comes from the intent and must not be null: its oid keys the detail and attachment requests,
     * its creator decides whether delete is offered, and its typedesc decides whether the schedule
     * tile exists.
     */
    private GetHuodongListRetInfo.HuodongListItem curHuodong; // 会议
    /**
     * Null until a detail request succeeds. The click handlers check it first, and the delete and
     * register requests read the activity oid from it.
     */
    private GetHuodongInfoRetInfo detailRetInf; // 活动详情返回
    /**
     * Only the value "hyzn" shows the tile grid. A missing extra gives null, which hides it.
     */
    private String from_key;
    /**
     * Tile models in display order, used by the adapter. A click is dispatched on the tile's id,
     * not its position, because id 3 can be absent.
     */
    private List<TopModel.Top> list = new ArrayList<>();
    private CampaignDetailTopAdapter adapter;

    /* 组件 */
    // 会议名字
    private TextView txt_name;
    // 开始时间
    private TextView txt_start;
    // 结束时间
    private TextView txt_end;
    // 地点
    private TextView txt_address;
    // 会议内容
    private TextView txt_content;

    // 参会人员
    private LinearLayout linear_personnel;
    // 应到人数
    private RelativeLayout linear_yingdao;
    private TextView txt_yingdao;
    // 实到人数
    private RelativeLayout linear_shidao;
    private TextView txt_shidao;
    /**
     * Holds the registration and attendance count rows for managers. It is hidden for user type
     * "1" and shown for every other type.
     */
    private LinearLayout linear_manager;
    // 已报名
    private RelativeLayout linear_baoming;
    private TextView txt_baoming;
    // 未报名
    private RelativeLayout linear_weibaoming;
    private TextView txt_weibaoming;
    // 请假
    private RelativeLayout linear_qingjia;
    private TextView txt_qingjia;
    private LinearLayout linear_unselected;
    // 未签到
    private RelativeLayout linear_weiqiandao;
    private TextView txt_weiqiandao;
    // 报名按钮
    private LinearLayout linear_btn;
    private Button btn_join;
    private Button btn_nojoin;
    /**
     * Leave reason sent with REQUEST_BAOMING. It is cleared for a plain join and set from the
     * leave popup.
     */
    private String qingjiayuanyin = "";
    /**
     * Registration status sent by REQUEST_BAOMING: "2" from the join button and "3" from the leave
     * popup. It must be set before request() because doInBackground reads it.
     */
    private String isbaoming;

    // 签到
    private TextView txt_rank; // 签到顺序
    private ImageView img_sign; // 签到
    private RelativeLayout linear_sign; // 签到父容器

    /**
     * Read from the "PUSH_MESSAGE" extra, defaulting to 0 when absent.
     */
    private int flag;
    private CppccAction action;
    private AlertPopup deletePopup; // 删除
    private CampaignAddLeavePopup leavePopup; // 请假

    /**
     * Injected by ButterKnife.bind in onCreate, so it is set before initModel gives it a layout
     * manager and an adapter.
     */
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    /**
     * Looked up by hand in initView rather than injected, so onCreate may change its visibility
     * only after initView has run.
     */
    private LinearLayout layoutTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. bind must run before initModel touches rvTop, and initView must run
        // before layoutTop is read and before initModel reads curHuodong.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_detail);
        ButterKnife.bind(this);
        from_key = getIntent().getStringExtra("from");

        initView();
        if ("hyzn".equals(from_key)) {
            layoutTop.setVisibility(View.VISIBLE);
        } else {
            layoutTop.setVisibility(View.GONE);
        }
        initModel();
    }

    private void initView() {
        layoutTop = (LinearLayout) this.findViewById(R.id.layout_top);
        // Every later read of curHuodong (the delete check below, initModel, doInBackground)
        // dereferences it without a null check.
        curHuodong = (GetHuodongListRetInfo.HuodongListItem) getIntent().getSerializableExtra("huodong");
        flag = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.resumption_detail_title);
        // The delete action is offered only when the user type is "2" and the current user's oid
        // equals the activity's creator.
        if (eaApp.getCurUser().getUsertype().equals("2") && curHuodong.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())) {
            topBar.setRightTextContent(R.string.add_campaign_detail_delete);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_name = (TextView) this.findViewById(R.id.txt_name);
        txt_type = (TextView) this.findViewById(R.id.txt_type);
        txt_organization = (TextView) this.findViewById(R.id.txt_organization);
        txt_start = (TextView) this.findViewById(R.id.txt_start);
        txt_end = (TextView) this.findViewById(R.id.txt_end);
        txt_address = (TextView) this.findViewById(R.id.txt_address);
        txt_content = (TextView) this.findViewById(R.id.txt_content);

        linear_personnel = (LinearLayout) this.findViewById(R.id.linear_personnel);
        linear_yingdao = (RelativeLayout) this.findViewById(R.id.linear_yingdao);
        txt_yingdao = (TextView) this.findViewById(R.id.txt_yingdao);
        linear_shidao = (RelativeLayout) this.findViewById(R.id.linear_shidao);
        txt_shidao = (TextView) this.findViewById(R.id.txt_shidao);
        linear_baoming = (RelativeLayout) this.findViewById(R.id.linear_baoming);
        txt_baoming = (TextView) this.findViewById(R.id.txt_baoming);
        linear_manager = (LinearLayout) this.findViewById(R.id.linear_manager);
        linear_weibaoming = (RelativeLayout) this.findViewById(R.id.linear_weibaoming);
        txt_weibaoming = (TextView) this.findViewById(R.id.txt_weibaoming);
        linear_qingjia = (RelativeLayout) this.findViewById(R.id.linear_qingjia);
        txt_qingjia = (TextView) this.findViewById(R.id.txt_qingjia);

        linear_unselected = (LinearLayout) this.findViewById(R.id.linear_unselected);
        linear_weiqiandao = (RelativeLayout) this.findViewById(R.id.linear_weiqiandao);
        txt_weiqiandao = (TextView) this.findViewById(R.id.txt_weiqiandao);

        linear_btn = (LinearLayout) this.findViewById(R.id.linear_btn);
        btn_join = (Button) this.findViewById(R.id.btn_join);
        btn_nojoin = (Button) this.findViewById(R.id.btn_nojoin);

        txt_rank = (TextView) this.findViewById(R.id.txt_rank);
        img_sign = (ImageView) this.findViewById(R.id.img_sign);
        linear_sign = (RelativeLayout) this.findViewById(R.id.linear_sign);

        // All count rows and both buttons share myOnClickListener, which dispatches on the view
        // id.
        linear_yingdao.setOnClickListener(myOnClickListener);
        linear_qingjia.setOnClickListener(myOnClickListener);
        linear_shidao.setOnClickListener(myOnClickListener);
        linear_baoming.setOnClickListener(myOnClickListener);
        linear_weibaoming.setOnClickListener(myOnClickListener);

        linear_weiqiandao.setOnClickListener(myOnClickListener);
        btn_join.setOnClickListener(myOnClickListener);
        btn_nojoin.setOnClickListener(myOnClickListener);

        linear_personnel.setVisibility(View.VISIBLE);

        // Both popups share onDismissListener. The delete popup confirms through onDeleteListener
        // and the leave popup submits through leaveListener.
        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);
        leavePopup = new CampaignAddLeavePopup(this);
        leavePopup.setOnAddLeaveListener(leaveListener);
        leavePopup.setOnDismissListener(onDismissListener);


        action = new CppccAction(this);
        // One progress dialog covers both requests. Only the detail result dismisses it, and the
        // attachment result leaves it alone.
        showProgressDialog("");
        // Both requests take the oid from curHuodong, so neither depends on the other's result and
        // they may finish in either order.
        this.request(REQUEST_DETAIL, true);
        this.request(GET_HUIYIFUJIAN, true);
    }

    /**
     * Builds the tiles in fixed order with ids 1 to 6. With a typedesc other than "1", the
     * schedule tile is skipped: five tiles with ids 1, 2, 4, 5, 6 fill positions 0 to 4 of a
     * 4-column grid, giving two rows.
     */
    private void initModel() {
        TopModel.Top topModel = new TopModel.Top();
        topModel.id = 1;
        topModel.img = R.drawable.icon_warning;
        topModel.name = "会议通知通告";
        list.add(topModel);

        TopModel.Top topModel1 = new TopModel.Top();
        topModel1.id = 2;
        topModel1.img = R.drawable.icon_agenda;
        topModel1.name = "会议议程";
        list.add(topModel1);

        if ("1".equals(curHuodong.getTypedesc())) {
            TopModel.Top topModel2 = new TopModel.Top();
            topModel2.id = 3;
            topModel2.img = R.drawable.icon_schedule;
            topModel2.name = "会议日程";
            list.add(topModel2);
        }

        TopModel.Top topModel3 = new TopModel.Top();
        topModel3.id = 4;
        topModel3.img = R.drawable.icon_material;
        topModel3.name = "会议材料";
        list.add(topModel3);

        TopModel.Top topModel4 = new TopModel.Top();
        topModel4.id = 5;
        topModel4.img = R.drawable.icon_bulletin;
        topModel4.name = "会议快讯";
        list.add(topModel4);

        TopModel.Top topModel5 = new TopModel.Top();
        topModel5.id = 6;
        topModel5.img = R.drawable.icon_feedback;
        topModel5.name = "意见反馈";
        list.add(topModel5);

        adapter = new CampaignDetailTopAdapter(this, list);
        rvTop.setLayoutManager(new GridLayoutManager(this, 4));
        rvTop.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
    }

    private CampaignDetailTopAdapter.ClickListener itemClickListener = new CampaignDetailTopAdapter.ClickListener() {

        @Override
        public void click(int position) {
            // Cases 1 to 3 open one document URL from fileRetInfo and case 4 opens the material
            // list; all four show "暂无数据" while the attachments are not loaded. Cases 5 and 6 need
            // only curHuodong.
            switch (list.get(position).id) {
                case 1: {
                    if (fileRetInfo != null) {
                        goPdfView(list.get(position).name, fileRetInfo.getNoticePdf());
                    } else {
                        CommonUtils.showToast(CampaignDetailActivity.this, "暂无数据", Toast.LENGTH_SHORT);
                    }
                    break;
                }
                case 2: {
                    if (fileRetInfo != null) {
                        goPdfView(list.get(position).name, fileRetInfo.getAgendaPdf());
                    } else {
                        CommonUtils.showToast(CampaignDetailActivity.this, "暂无数据", Toast.LENGTH_SHORT);
                    }
                    break;
                }
                case 3: {
                    if (fileRetInfo != null) {
                        goPdfView(list.get(position).name, fileRetInfo.getSchedulePdf());
                    } else {
                        CommonUtils.showToast(CampaignDetailActivity.this, "暂无数据", Toast.LENGTH_SHORT);
                    }
                    break;
                }
                case 4: {
                    // Requires a loaded attachment result with a non-null, non-empty material
                    // list. A null or empty list shows the toast instead.
                    if (!(fileRetInfo == null || fileRetInfo.getMaterialList() == null) && fileRetInfo.getMaterialList().size() > 0) {
                        // Hands the whole attachment result to the folder screen, not just the
                        // material list.
                        doStartActivity(CampaignDetailActivity.this, CampaignFolderListActivity.class, "title", list.get(position).name, "currFileList", fileRetInfo);
                    } else {
                        CommonUtils.showToast(CampaignDetailActivity.this, "暂无数据", Toast.LENGTH_SHORT);
                    }
                    break;
                }
                case 5: {
                    // News and feedback open from the list item alone, so they work even if the
                    // detail and attachment requests failed.
                    doStartActivity(CampaignDetailActivity.this, CampaignNewsListActivity.class, "title", list.get(position).name, "curHuodong", curHuodong);
                    break;
                }
                case 6: {
                    doStartActivity(CampaignDetailActivity.this, CommentListActivity.class, "REQUEST", curHuodong);
                    break;
                }
            }
        }
    };

    /**
     * A null or empty URL shows "暂无数据". Otherwise the URL opens in ProposalWebActivity with an
     * empty "type" extra.
     */
    private void goPdfView(String title, String url) {
        if (TextUtils.isEmpty(url)) {
            CommonUtils.showToast(this, "暂无数据", Toast.LENGTH_SHORT);
        } else {
            doStartActivity(this, ProposalWebActivity.class, "url", url, "type", "");
        }
    }

    /**
     * 请假
     */
    private CampaignAddLeavePopup.OnAddLeaveListener leaveListener = new CampaignAddLeavePopup.OnAddLeaveListener() {
        // Called when the leave popup submits. Status "3" and the reason must be stored before the
        // request, because the background call reads both fields.
        @Override
        public void onSave(String leave) {
            isbaoming = "3";
            qingjiayuanyin = leave;
            showProgressDialog("");
            request(REQUEST_BAOMING, true);
        }
    };

    /**
     * 弹出框设置
     */
    private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {

        // Closes the confirmation before showing the progress dialog, then sends the delete
        // request for the loaded detail's oid.
        @Override
        public void onOk() {
            deletePopup.dismiss();
            showProgressDialog("");
            request(REQUEST_DELETE, true);
        }
    };

    /**
     * Request codes. Each value must stay distinct because it picks the branch in both
     * doInBackground and onSuccess.
     */
    private static final int REQUEST_DETAIL = 202;
    private static final int REQUEST_DELETE = 305;
    private static final int REQUEST_BAOMING = 402;
    private static final int GET_HUIYIFUJIAN = 241;
    private TextView txt_organization;
    private TextView txt_type;

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            // 获取活动详情
            case REQUEST_DETAIL: {
                return action.getHuodongDetail(eaApp.getCurUser(), curHuodong.getU_activity_mainoid());
            }
            // 删除活动
            case REQUEST_DELETE: {
                return action.deleteHuodong(eaApp.getCurUser(), detailRetInf.getU_activity_mainoid());
            }
            case REQUEST_BAOMING: {
                return action.joinHuodong(eaApp.getCurUser(), detailRetInf.getU_activity_mainoid(), isbaoming, qingjiayuanyin);
            }
            case GET_HUIYIFUJIAN: {
                return action.get_huiyiFujian(eaApp.getCurUser(), curHuodong.getU_activity_mainoid());
            }
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result returns without touching the progress dialog.
        super.onSuccess(requestCode, result);
        if (result == null) {
            return;
        }
        switch (requestCode) {
            // 详情
            case REQUEST_DETAIL: {
                // Only a successful detail is stored. On failure, detailRetInf stays as it was, so
                // with no earlier success every click handler keeps showing the toast.
                GetHuodongInfoRetInfo tempDetail = (GetHuodongInfoRetInfo) result;
                if (tempDetail.isSucc()) {
                    detailRetInf = tempDetail;
                    dismissProgressDialog("");
                    txt_name.setText(detailRetInf.getTitle());
                    txt_type.setText(detailRetInf.getTypedesczw());
                    txt_organization.setText(detailRetInf.getOrgdept());
                    txt_start.setText(detailRetInf.getStarttime());
                    txt_end.setText(detailRetInf.getEndtime());
                    txt_address.setText(detailRetInf.getAddr());
                    // The content is rendered as HTML, while the other fields are shown as plain
                    // text.
                    txt_content.setText(Html.fromHtml(detailRetInf.getContent()));

                    // User type "1" gets the participant view: no manager counts, the join buttons
                    // only while registration is open for them, and a sign-in badge with its rank
                    // once isqiandao is "1". Every other user type gets the manager and
                    // unsigned-count rows.
                    if (eaApp.getCurUser().getUsertype().equals("1")) {
                        linear_manager.setVisibility(View.GONE);
                        String condition = detailRetInf.getCondition();
                        // This local shadows the isbaoming field, so showing the detail never
                        // changes the status that a later registration sends.
                        String isbaoming = detailRetInf.getIsbaoming();
                        if (condition.equals("3") && isbaoming.equals("1")) {
                            linear_btn.setVisibility(View.VISIBLE);
                        }

                        if (detailRetInf.getIsqiandao().equals("1")) {
                            img_sign.setVisibility(View.VISIBLE);
                            linear_sign.setVisibility(View.VISIBLE);
                            txt_rank.setText(detailRetInf.getQiandaopaiming());
                        }
                    } else {
                        linear_manager.setVisibility(View.VISIBLE);
                        linear_unselected.setVisibility(View.VISIBLE);
                    }
                    // 会议签到数
                    txt_yingdao.setText(detailRetInf.getAllsumattendee());
                    txt_shidao.setText(detailRetInf.getAllsumattended());
                    txt_baoming.setText(detailRetInf.getAllsumattendyqr());
                    txt_weibaoming.setText(detailRetInf.getAllsumattendewxy());
                    txt_qingjia.setText(detailRetInf.getAllsumattendeqj());
                    txt_weiqiandao.setText(detailRetInf.getAllsumattendout());
                } else {
                    dismissProgressDialog(tempDetail.getMsg());
                }
                break;
            }
            // 删除
            case REQUEST_DELETE: {
                // A successful delete reports RESULT_OK to the caller and closes this screen. A
                // failure only shows the server message.
                CommonAsyncTaskRetInfoVO temp = (CommonAsyncTaskRetInfoVO) result;
                if (temp.isSucc()) {
                    dismissProgressDialog(temp.getMsg());
                    setResult(Activity.RESULT_OK);
                    doFinish();
                } else {
                    dismissProgressDialog(temp.getMsg());
                }
                break;
            }
            case REQUEST_BAOMING: {
                CommonAsyncTaskRetInfoVO temp = (CommonAsyncTaskRetInfoVO) result;
                if (temp.isSucc()) {
                    dismissProgressDialog(temp.getMsg());
                    // A successful join or leave hides the buttons, reports RESULT_OK and closes
                    // the screen.
                    linear_btn.setVisibility(View.GONE);
                    setResult(Activity.RESULT_OK);
                    doFinish();
                } else {
                    dismissProgressDialog(temp.getMsg());
                }
                break;
            }
            case GET_HUIYIFUJIAN: {
                // Attachments are kept only on success. Otherwise fileRetInfo stays null and tiles
                // 1 to 4 show the toast.
                GetHuiyiFujianRetInfo tempfile = (GetHuiyiFujianRetInfo) result;
                if (tempfile.isSucc()) {
                    fileRetInfo = tempfile;
                }
                break;
            }
        }
    }

    /**
     * 顶部按钮点击监听
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onRightTwoTmgClicked() {
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            // The back image closes the screen without setting a result. The other top-bar buttons
            // have no action.
            doFinish();
        }

        @Override
        public void onTitleClicked() {
        }

        // The right text is the delete action shown by initView. It needs the loaded detail, dims
        // the window to half opacity, then shows the confirmation centred on the content view.
        @Override
        public void onRightTextClicked() {
            if (detailRetInf == null) {
                CommonUtils.showToast(CampaignDetailActivity.this, "暂无数据", Toast.LENGTH_SHORT);
                return;
            }
            setWindowAlpha(0.5f);
            deletePopup.setValue(getResources().getString(R.string.campaign_manager_delete_hint));
            deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }
    };

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Shared guard: nothing here works until the detail has loaded, because every branch
            // passes or depends on detailRetInf.
            if (detailRetInf == null) {
                CommonUtils.showToast(CampaignDetailActivity.this, "暂无数据", Toast.LENGTH_SHORT);
                return;
            }
            switch (v.getId()) {
                // 应到
                case R.id.linear_yingdao: {
                    // The count rows all open CampaignPersonalListActivity with the detail and a
                    // different request code. Unregistered uses 1, registered 2, leave 3, expected
                    // 4, attended 5 and unsigned 6.
                    doStartActivityForResult(CampaignDetailActivity.this, CampaignPersonalListActivity.class, 4, "detail", detailRetInf);
                    break;
                }
                case R.id.linear_qingjia: {
                    doStartActivityForResult(CampaignDetailActivity.this, CampaignPersonalListActivity.class, 3, "detail", detailRetInf);
                    break;
                }
                case R.id.linear_shidao: {
                    doStartActivityForResult(CampaignDetailActivity.this, CampaignPersonalListActivity.class, 5, "detail", detailRetInf);
                    break;
                }
                case R.id.linear_baoming: {
                    doStartActivityForResult(CampaignDetailActivity.this, CampaignPersonalListActivity.class, 2, "detail", detailRetInf);
                    break;
                }
                case R.id.linear_weibaoming: {
                    doStartActivityForResult(CampaignDetailActivity.this, CampaignPersonalListActivity.class, 1, "detail", detailRetInf);
                    break;
                }
                case R.id.linear_weiqiandao: {
                    doStartActivityForResult(CampaignDetailActivity.this, CampaignPersonalListActivity.class, 6, "detail", detailRetInf);
                    break;
                }
                case R.id.btn_join: {
                    // A plain join sends status "2" with an empty reason, which clears any reason
                    // left from an earlier leave attempt.
                    isbaoming = "2";
                    qingjiayuanyin = "";
                    showProgressDialog("");
                    request(REQUEST_BAOMING, true);
                    break;
                }
                case R.id.btn_nojoin: {
                    // The leave button only opens the popup. The request is sent later from
                    // leaveListener.onSave.
                    setWindowAlpha(0.5f);
                    leavePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    break;
                }
                default:
            }
        }
    };

    /**
     * Left empty because this screen handles no messages.
     */
    @Override
    protected void initMessageHandler() {
    }
}
