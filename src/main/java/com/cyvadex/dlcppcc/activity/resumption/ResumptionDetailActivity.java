/*
 * Shows one record passed in as the "item" extra, and lets a user with usertype "2" pass or reject
 * it. initView binds the views, adapters and listeners, then starts request 207. doInBackground
 * turns request codes 207 and 307 into the fetch and the audit call, and onSuccess handles their
 * results under the same codes. The 207 result fills the screen, picks extra rows by record type,
 * splits attachments into photos and files, and sets button visibility from the user type and the
 * record's condition. auditingState, changetypedwsc and aborreason are shared fields that must be
 * set before request 307 reads them; a successful audit returns RESULT_OK and closes the screen.
 */
package com.cyvadex.dlcppcc.activity.resumption;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.SealConst;
import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.ActivityCodeUtil;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.RegularValidUtil;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.campaign.CampaignTypeActivity;
import com.cyvadex.dlcppcc.activity.common.ScanPictureActivity;
import com.cyvadex.dlcppcc.activity.proposal.ProposalWebActivity;
import com.cyvadex.dlcppcc.adapter.resumption.ReportFolderListAdapter;
import com.cyvadex.dlcppcc.adapter.resumption.ResumptionPictureAdapter;
import com.cyvadex.dlcppcc.component.CampaignAddLeavePopup;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class ResumptionDetailActivity extends BaseActivity {

    private LinearLayout linear_picture, linear_shenhe;
    /**
     * linear_one and linear_two are label/value rows that each record type reuses: the handler for
     * that type sets the title and value, and shows a row only when its source field is non-empty.
     */
    private RelativeLayout linear_one, linear_two;
    private RelativeLayout linear_seconder, linear_meeting;//参与委员
    private TextView txt_one_title, txt_one, txt_two_title, txt_two, txt_name, txt_type,
            txt_meeting, txt_personnel, txt_cppcc, txt_group,
            txt_seconder, txt_time, txt_content, txt_remark;
    private MyGridView my_gridview;// 图片
    private MyListView my_listview;// 图层
    private LinearLayout linear_ok, linear_folder, linear_btn;
    private ImageView img_update;
    private Button btn_ok, btn_no;

    /**
     * Builds the network calls for both request codes, so it must be created before the first
     * request is started.
     */
    private CppccAction action;
    /**
     * Read from the intent in initView; its u_res_mainoid identifies the record in both the detail
     * request and the audit request.
     */
    private GetPersonalResumptionRetInfo.PersonalResumptionListItem personalInfo;//列表传入的条目

    private CampaignAddLeavePopup rejectPopup;
    private ResumptionPictureAdapter adapter;// 图片
    private ReportFolderListAdapter folderAdapter;// 图层
    private List<GetPersonalResumptionDetailRetInfo.picturelist> pictureList;
    private List<GetPersonalResumptionDetailRetInfo.FolderInfo> folderList;
    /**
     * Attendees from the detail result, converted to RddbListItem entries and joined into
     * txt_seconder by setSeconder.
     */
    private ArrayList<GetRddbListRetInfo.RddbListItem> rddbList;
    /**
     * Null until request 207 returns; setSeconder, setPersonal and the phone click listener all
     * read from it, so none of them can run before that result arrives.
     */
    private GetPersonalResumptionDetailRetInfo deatilInfo;

    private GetDisByNameRetInfo.DisListItem currType;//选择的类型

    /**
     * Review state sent with request 307; the pass button sets 3 and the reject popup sets 4.
     */
    private int auditingState = 3;// 审核状态
    /**
     * Type code sent with the audit. It starts empty, is set from the record's getTypedesc when
     * the detail loads, and is replaced by the code of a type picked in the chooser.
     */
    private String changetypedwsc = "";
    /**
     * Reject reason sent with the audit; the pass button resets it to empty and the reject popup
     * fills it.
     */
    private String aborreason = "";//驳回原因

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resumption_detail);

        // All binding and the first request happen in initView, after setContentView, because
        // findViewById needs the layout to be inflated.
        initView();
    }

    private void initView() {
        // The list item must be present, because doInBackground dereferences it for both request
        // codes.
        personalInfo = (GetPersonalResumptionRetInfo.PersonalResumptionListItem) getIntent().getSerializableExtra("item");

        // topBar is not declared in this class, so it is a field inherited from BaseActivity, as
        // is mContentView used by the reject popup.
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.resumption_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        linear_one = (RelativeLayout) findViewById(R.id.linear_one);
        txt_one_title = (TextView) findViewById(R.id.txt_one_title);
        txt_one = (TextView) findViewById(R.id.txt_one);

        linear_two = (RelativeLayout) findViewById(R.id.linear_two);
        txt_two_title = (TextView) findViewById(R.id.txt_two_title);
        txt_two = (TextView) findViewById(R.id.txt_two);

        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_type = (TextView) findViewById(R.id.txt_type);
        linear_meeting = (RelativeLayout) findViewById(R.id.linear_meeting);

        txt_meeting = (TextView) findViewById(R.id.txt_meeting);
        img_update = (ImageView) findViewById(R.id.img_update);
        txt_personnel = (TextView) findViewById(R.id.txt_personnel);
        txt_cppcc = (TextView) findViewById(R.id.txt_cppcc);
        txt_group = (TextView) findViewById(R.id.txt_group);
        linear_seconder = (RelativeLayout) findViewById(R.id.linear_seconder);
        txt_seconder = (TextView) findViewById(R.id.txt_seconder);

        txt_time = (TextView) findViewById(R.id.txt_time);
        txt_content = (TextView) findViewById(R.id.txt_content);
        txt_remark = (TextView) findViewById(R.id.txt_remark);
        linear_picture = (LinearLayout) findViewById(R.id.linear_picture);
        my_gridview = (MyGridView) findViewById(R.id.my_gridview);
        linear_folder = (LinearLayout) findViewById(R.id.linear_folder);
        my_listview = (MyListView) findViewById(R.id.my_listview);
        linear_btn = (LinearLayout) findViewById(R.id.linear_btn);
        linear_ok = (LinearLayout) findViewById(R.id.linear_ok);
        linear_shenhe = (LinearLayout) findViewById(R.id.linear_shenhe);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_no = (Button) findViewById(R.id.btn_no);


        // A transparent highlight stops the clickable name span in txt_personnel from drawing a
        // coloured background while it is pressed.
        txt_personnel.setHighlightColor(getResources().getColor(android.R.color.transparent));//点击时，背景色透明

        //初始化LIst
        rddbList = new ArrayList<GetRddbListRetInfo.RddbListItem>();//参与委员
        pictureList = new ArrayList<GetPersonalResumptionDetailRetInfo.picturelist>();//相片
        folderList = new ArrayList<GetPersonalResumptionDetailRetInfo.FolderInfo>();//图层


        // Starts with the empty pictureList; it is refilled with setData once the detail arrives.
        adapter = new ResumptionPictureAdapter(this, null, pictureList, 6, 4);
        adapter.setOnAddPictureListener(pictureListener);

        my_gridview.setAdapter(adapter);
        folderAdapter = new ReportFolderListAdapter(this, folderList);//图层的适配器
        folderAdapter.setOnReportFolderListListener(folderListListener);

        my_listview.setAdapter(folderAdapter);

        action = new CppccAction(this);

        //驳回dialog
        rejectPopup = new CampaignAddLeavePopup(this);
        rejectPopup.setOnDismissListener(onDismissListener);
        rejectPopup.setOnAddLeaveListener(rejectListener);


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 点击通过按钮
                // Clears any reason left over from an earlier reject attempt that failed, so a
                // pass is sent with an empty reason.
                aborreason = "";
                auditingResumption(3);//3通过
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 点击驳回按钮
                // Dims the window behind the reject popup before it is shown centred on the
                // content view.
                setWindowAlpha(0.5f);
                rejectPopup.setTitle(getResources().getString(R.string.dialog_resumption_reject_title),
                        getResources().getString(R.string.dialog_resumption_reject_hint), 1);
                rejectPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
        });


        /**
         * 点击修改类型
         */
        img_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The type currently shown is passed as "REQUEST", and request code 1 is the one
                // onActivityResult checks for the chosen type.
                String type = txt_type.getText().toString();
                Intent intent = new Intent(ResumptionDetailActivity.this, CampaignTypeActivity.class);
                intent.putExtra("REQUEST", type);//当前类型
                intent.putExtra("isAll", false);
                intent.putExtra("typeName", "CV_LzTypeDesc");
                startActivityForResult(intent, 1);
                setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
            }
        });


        //按钮显示
        if (eaApp.getCurUser().getUsertype().equals("1")) {
            linear_btn.setVisibility(View.GONE);
        } else if (eaApp.getCurUser().getUsertype().equals("2")) {
            linear_btn.setVisibility(View.VISIBLE);
        }

        /**
         * 加载默认页面
         */
        showProgressDialog("");
        // Loads the detail under code 207; onSuccess dismisses the progress dialog on both success
        // and failure.
        request(207, true);


    }

    /**
     * 提交审核结果
     */
    private void auditingResumption(int state) {
        // Stored in a field before the request because doInBackground takes its arguments from
        // fields, not from parameters.
        auditingState = state;
        showProgressDialog("");
        request(307, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id)
            throws HttpException {
        // Request codes: 207 fetches the detail of personalInfo and 307 submits the audit built
        // from the current field values.
        switch (requestCode) {
            case 207:
                return action.getPersonalResumptionDetail(eaApp.getCurUser(), personalInfo.getU_res_mainoid());
            case 307:
                // 审核
                return action.setResumptionAudit(eaApp.getCurUser()//登陆人
                        , personalInfo.getU_res_mainoid()
                        , auditingState//审核状态
                        , changetypedwsc//类型
                        , aborreason);//驳回原因
        }
        // Any other code returns null, and onSuccess ignores a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result ends handling before the request code is checked.
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 207:
                deatilInfo = (GetPersonalResumptionDetailRetInfo) result;
                if (deatilInfo.isSucc()) {
                    dismissProgressDialog("");

                    txt_name.setText(deatilInfo.getTitle());//标题
                    txt_content.setText(deatilInfo.getContent());//内容
                    txt_remark.setText(deatilInfo.getMemo());//备注

                    txt_type.setText(deatilInfo.getTypedescz());//类型

                    // Replaces the default title with the record's type description.
                    topBar.setTitleContent(deatilInfo.getTypedescz());

                    txt_time.setText(deatilInfo.getSharetime());//时间


                    // Starts the audit type at the record's own type, so a pass or reject without
                    // using the chooser sends the type unchanged.
                    changetypedwsc = deatilInfo.getTypedesc();

                    txt_cppcc.setText(deatilInfo.getZhuanweihuiname());//专委会
                    txt_group.setText(deatilInfo.getOrganizername());//小组

                    // Codes "7", "4" and "6" show the attendee row; "7" also shows the subtype
                    // row; "8" and "13" only fill the generic rows; any other code adds nothing.
                    // For example, a type "4" record with a non-empty t04tian_tiantype and an
                    // empty t04tian_isyxtian shows linear_one titled resumption_detail_five, and
                    // linear_two keeps its layout visibility.
                    if (deatilInfo.getTypedesc().equals("7")) {//7


                        linear_meeting.setVisibility(View.VISIBLE);//子类型

                        txt_meeting.setText(deatilInfo.getTypedescchildz());//会议
                        /**
                         * 参与委员
                         */
                        linear_seconder.setVisibility(View.VISIBLE);
                        setSeconder();

                        /**
                         * 会议发言
                         */
                        if (!TextUtils.isEmpty(deatilInfo.getT07hyfy_isktfy())) {
                            linear_one.setVisibility(View.VISIBLE);
                            txt_one_title.setText(R.string.resumption_detail_four);
                            txt_one.setText(deatilInfo.getT07hyfy_isktfy());
                        }
                    } else if (deatilInfo.getTypedesc().equals("4")) {//4

                        /**
                         * 提案
                         */
                        linear_seconder.setVisibility(View.VISIBLE);
                        setSeconder();

                        if (!TextUtils.isEmpty(deatilInfo.getT04tian_tiantype())) {
                            linear_one.setVisibility(View.VISIBLE);
                            txt_one_title.setText(R.string.resumption_detail_five);
                            txt_one.setText(deatilInfo.getT04tian_tiantype());
                        }

                        if (!TextUtils.isEmpty(deatilInfo.getT04tian_isyxtian())) {
                            linear_two.setVisibility(View.VISIBLE);
                            txt_two_title.setText(R.string.resumption_detail_six);
                            txt_two.setText(deatilInfo.getT04tian_isyxtian());
                        }


                    } else if (deatilInfo.getTypedesc().equals("6")) {//6


                        /**
                         * 6 社情民意
                         */
                        linear_seconder.setVisibility(View.VISIBLE);
                        setSeconder();

                        if (!TextUtils.isEmpty(deatilInfo.getT06sqmy_pishi())) {
                            linear_one.setVisibility(View.VISIBLE);
                            txt_one_title.setText(R.string.resumption_detail_seven);
                            txt_one.setText(deatilInfo.getT06sqmy_pishi());
                        }

                        if (!TextUtils.isEmpty(deatilInfo.getT06sqmy_caiyong())) {
                            linear_two.setVisibility(View.VISIBLE);
                            txt_two_title.setText(R.string.resumption_detail_nine);
                            txt_two.setText(deatilInfo.getT06sqmy_caiyong());
                        }
                    } else if (deatilInfo.getTypedesc().equals("8")) {//8

                        if (!TextUtils.isEmpty(deatilInfo.getT08dybg_kycgdj())) {
                            linear_one.setVisibility(View.VISIBLE);
                            txt_one_title.setText(R.string.resumption_detail_one);
                            txt_one.setText(deatilInfo.getT08dybg_kycgdj());
                        }

                        if (!TextUtils.isEmpty(deatilInfo.getT08dybg_isrx())) {
                            linear_two.setVisibility(View.VISIBLE);
                            txt_two_title.setText(R.string.resumption_detail_two);
                            txt_two.setText(deatilInfo.getT08dybg_isrx());
                        }
                    } else if (deatilInfo.getTypedesc().equals("13")) {//13

                        if (!TextUtils.isEmpty(deatilInfo.getT13szbg_isndlz())) {
                            linear_one.setVisibility(View.VISIBLE);
                            txt_one_title.setText(R.string.resumption_detail_three);
                            txt_one.setText(deatilInfo.getT13szbg_isndlz());
                        }
                    }
                    // Sets the reporter name after the type rows; it needs deatilInfo, which is
                    // assigned above.
                    setPersonal();

                    pictureList.clear();
                    // foldertype "1" becomes a picture entry that copies only folderpath, "0" goes
                    // to the file list, and any other type is skipped. For example, entries of
                    // types "1", "0" and "2" give one photo and one file, and the third entry is
                    // not shown.
                    for (GetPersonalResumptionDetailRetInfo.FolderInfo info : deatilInfo.getFolderlist()) {//图层
                        if (info.getFoldertype().equals("1")) {//照片
                            GetPersonalResumptionDetailRetInfo.picturelist pictureItem = new GetPersonalResumptionDetailRetInfo.picturelist();
                            pictureItem.setFolderpath(info.getFolderpath());
                            pictureList.add(pictureItem);
                        } else if (info.getFoldertype().equals("0")) {
                            folderList.add(info);
                        }
                    }

                    // Each section is made visible only when its list has entries; otherwise it
                    // keeps the visibility set by the layout.
                    if (pictureList.size() > 0) {
                        linear_picture.setVisibility(View.VISIBLE);
                        adapter.setData(null, pictureList);
                    }


                    if (folderList.size() > 0) {
                        linear_folder.setVisibility(View.VISIBLE);
                        folderAdapter.setData(folderList);
                    }

                    /**
                     * 按钮
                     */
                    String condition = deatilInfo.getCondition();
                    deatilInfo.getManagerlogo();


                    // For usertype "2", conditions "3", "5" and "7" show linear_ok; every other
                    // condition hides it and shows the review row (pass / reject) and the type
                    // edit icon instead.
                    if (eaApp.getCurUser().getUsertype().equals("2")) {
                        if (condition.equals("3") || condition.equals("5") || condition.equals("7")) {
                            linear_ok.setVisibility(View.VISIBLE);
                            linear_shenhe.setVisibility(View.GONE);
                            img_update.setVisibility(View.GONE);
                        } else {
                            linear_ok.setVisibility(View.GONE);
                            linear_shenhe.setVisibility(View.VISIBLE);
                            img_update.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For usertypes other than "2", conditions "3", "5" and "7" turn the
                        // button bar on, even after initView hid it for usertype "1", and show
                        // only linear_ok. Other conditions leave things as initView set them.
                        if (condition.equals("3") || condition.equals("5") || condition.equals("7")) {
                            linear_btn.setVisibility(View.VISIBLE);
                            linear_ok.setVisibility(View.VISIBLE);
                            linear_shenhe.setVisibility(View.GONE);
                            img_update.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // On a failed load, the dialog is dismissed with the server's message and no
                    // fields are filled.
                    dismissProgressDialog(deatilInfo.getMsg());
                }
                break;
            case 307:// 提交审核结果
                CommonAsyncTaskRetInfoVO retInfoVO = (CommonAsyncTaskRetInfoVO) result;
                if (retInfoVO.isSucc()) {
                    dismissProgressDialog(retInfoVO.getMsg());
                    // Reports the submitted review to the launching activity with RESULT_OK, then
                    // closes this screen.
                    setResult(RESULT_OK);
                    doFinish();
                } else {
                    dismissProgressDialog(retInfoVO.getMsg());
                }
                break;
        }
    }

    //参与委员
    private void setSeconder() {
        // Each attendee is mapped field by field: personname to personname, participationeroid to
        // ucml_useroid, and orgid to ucml_divisionoid.
        for (GetPersonalResumptionDetailRetInfo.attendePersonallist seconder : deatilInfo.getAttendelist()) {
            GetRddbListRetInfo.RddbListItem item = new GetRddbListRetInfo.RddbListItem();
            item.setPersonname(seconder.getPersonname());
            item.setUcml_useroid(seconder.getParticipationeroid());
            item.setUcml_divisionoid(seconder.getOrgid());
            rddbList.add(item);
        }

        // Joins the names with "、"; names A, B and C give "A、B、C". The separator is added only
        // when the text so far is non-empty, so if the first name is empty, the second name starts
        // the text without a separator.
        String names = "";
        for (GetRddbListRetInfo.RddbListItem item : rddbList) {
            if (TextUtils.isEmpty(names)) {
                names += item.getPersonname();
            } else {
                names += "、" + item.getPersonname();
            }
        }
        txt_seconder.setText(names);

    }

    private void setPersonal() {
        // Only usertype "2" gets a tappable name that starts a call; other users see plain text.
        if (eaApp.getCurUser().getUsertype().equals("2")) {
            // The value named color is the length of the teller string, so the span covers the
            // whole name; for a four-character name it spans 0 to 4.
            int color = deatilInfo.getTeller().length();
            SpannableString spannableString = new SpannableString(deatilInfo.getTeller());
            ClickableSpan clickSpan = new Clickable(clickListener);
            spannableString.setSpan(clickSpan, 0, color, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt_personnel.setText(spannableString);
            // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the styled
            // text would not react to touch.
            txt_personnel.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            txt_personnel.setText(deatilInfo.getTeller());
        }

    }

    //可点击的文字
    public class Clickable extends ClickableSpan {
        /**
         * The click is passed to a listener instead of being handled in the span, so the same span
         * class can run any action.
         */
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View v) {
            // 覆写父类的onClick()方法
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing
            // has to be switched back on in the next line.
            ds.setColor(getResources().getColor(R.color.bg_theme));
            ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);//带下划线
            ds.setAntiAlias(true);
        }
    }

    /**
     * The phone number is read from deatilInfo when the name is tapped, not when the span is
     * built.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            call(deatilInfo.getMobilephone());
        }
    };

    //拨号
    private void call(String mobile) {
        // Stops with a toast when the number is empty or fails the mobile-number check, so the
        // dialer is never opened with a bad number.
        if (TextUtils.isEmpty(mobile) || !RegularValidUtil.isMobileNO(mobile)) {
            CommonUtils.showToast(ResumptionDetailActivity.this,
                    "\u62e8\u6253\u5931\u8d25\uff0c\u624b\u673a\u53f7\u7801\u683c\u5f0f\u6709\u8bef",
                    Toast.LENGTH_SHORT);
            return;
        }
        Uri uri = Uri.parse("tel:" + mobile);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, uri);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callIntent);
    }


    /**
     * 相片
     */
    private ResumptionPictureAdapter.OnAddPictureListener pictureListener = new ResumptionPictureAdapter.OnAddPictureListener() {
        @Override
        public void onAdd(int row) {//点击图片的时候
            // Wraps the whole photo list in a new list item and passes it under "item", with the
            // tapped row, to the picture viewer.
            GetPersonalResumptionRetInfo.PersonalResumptionListItem item = new GetPersonalResumptionRetInfo.PersonalResumptionListItem();
            item.getImglist().addAll(pictureList);
            doStartActivityForResult(ResumptionDetailActivity.this, ScanPictureActivity.class, row, "item", item);
        }

        @Override
        public void onDelete(int row) {
        }
    };

    /**
     * 图层
     */
    private ReportFolderListAdapter.OnReportFolderListListener folderListListener = new ReportFolderListAdapter.OnReportFolderListListener() {
        @Override
        public void onItemClick(GetPersonalResumptionDetailRetInfo.FolderInfo item) {
            // Builds the file URL from the entry's folderpath and opens it in the web activity,
            // passing the entry's foldertype under "type".
            String folderpath = item.getFolderpath();
            String pictureUrl = SealConst.getPictureHeaderDir(ResumptionDetailActivity.this, folderpath);
            doStartActivity(ResumptionDetailActivity.this, ProposalWebActivity.class, "url", pictureUrl, "type",item.getFoldertype(), ActivityCodeUtil.ANIM_LEFT_RIGHT);
        }
    };

    private CampaignAddLeavePopup.OnAddLeaveListener rejectListener = new CampaignAddLeavePopup.OnAddLeaveListener() {
        @Override
        public void onSave(String reason) {
            // Stores the reason the user entered in the popup, then submits state 4;
            // auditingResumption reads both fields through doInBackground.
            aborreason = reason;
            auditingResumption(4);//4驳回
        }
    };


    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }

        // The left image is the only top-bar button with an action: it closes the screen.
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }
    };


    /**
     * 选择类型后返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the type chooser started from img_update. The chosen item arrives
        // under "PUSH_MESSAGE", and its code replaces changetypedwsc for the next audit. Only the
        // type text is updated, not the title.
        if (resultCode == RESULT_OK && requestCode == 1) {
            currType = (GetDisByNameRetInfo.DisListItem) data.getSerializableExtra("PUSH_MESSAGE");
            changetypedwsc = currType.getCodeid();
            txt_type.setText(currType.getCodename());
        }
    }

    @Override
    protected void initMessageHandler() {

    }
}
