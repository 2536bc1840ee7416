/*
 * Shows one member's full profile. initView reads the RedDBXX item from the "item" extra, titles
 * the top bar with the person's name, binds the text and image views and starts request 208.
 * doInBackground fetches the detail record by the item's contact id. onSuccess stores that record
 * in dbxxRetInfo, fills the text fields and loads the portrait and QR code with Glide. Taps on the
 * QR image or the phone number act only once dbxxRetInfo holds a record; they open an enlarged
 * picture popup or the system dialler.
 */
package com.cyvadex.dlcppcc.activity.cppcc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.SealConst;
import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.RegularValidUtil;
import com.cyvadex.common.library.webapi.vo.response.GetRddbInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.XCRoundRectImageView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.component.PictureScanPopup;
import com.cyvadex.dlcppcc.service.CppccAction;

public class CommissionerInfoActivity extends BaseActivity {

    /**
     * Each view shows one field of the detail record and is filled in onSuccess; txt_tele is also
     * the tap target for dialling.
     */
    private TextView txt_username, txt_name, txt_num, txt_cppcc, txt_ifcw, txt_unit, txt_unit2, txt_sex, txt_tele, txt_birthday, txt_nation, txt_party, txt_address, txt_fulltime, txt_job, txt_incumbent;
    private ImageView img_qrcode;
    private XCRoundRectImageView img_header;
    /**
     * Shows the QR code at full size; it is created once in initView and reused for every tap.
     */
    private PictureScanPopup picturePopup;
    private GetRddbListDBXXRetInfo.RedDBXX dbxxItem;
    private CppccAction action;
    /**
     * Null until request 208 returns. onSuccess sets it for any non-null result, even one that
     * reports failure, and both click handlers check it first.
     */
    private GetRddbInfoRetInfo dbxxRetInfo;
    /**
     * Glide request manager bound to this activity; it serves both the portrait load and the QR
     * code load.
     */
    private RequestManager glideMng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commissioner_info_detail);
        initView();
    }

    private void initView(){
        // The "item" extra is required: its person name titles the bar and its contact id keys
        // request 208.
        dbxxItem = (GetRddbListDBXXRetInfo.RedDBXX) getIntent().getSerializableExtra("item");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(dbxxItem.getPersonname());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_username = (TextView) findViewById(R.id.txt_username);
        txt_num = (TextView) findViewById(R.id.txt_num);
        txt_cppcc = (TextView) findViewById(R.id.txt_cppcc);
        txt_ifcw = (TextView) findViewById(R.id.txt_ifcw);
        txt_unit = (TextView) findViewById(R.id.txt_unit);
        txt_unit2 = (TextView) findViewById(R.id.txt_unit2);
        txt_sex = (TextView) findViewById(R.id.txt_sex);
        txt_tele = (TextView) findViewById(R.id.txt_tele);
        txt_birthday = (TextView) findViewById(R.id.txt_birthday);
        txt_nation = (TextView) findViewById(R.id.txt_nation);
        txt_party = (TextView) findViewById(R.id.txt_party);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_fulltime = (TextView) findViewById(R.id.txt_fulltime);
        txt_job = (TextView) findViewById(R.id.txt_job);
        txt_incumbent = (TextView) findViewById(R.id.txt_incumbent);
        img_header = (XCRoundRectImageView) findViewById(R.id.img_header);
        img_qrcode = (ImageView) findViewById(R.id.img_qrcode);
        // The dismiss listener is attached here, before any tap can show the popup.
        picturePopup = new PictureScanPopup(this);
        picturePopup.setOnDismissListener(onDismissListener);
        glideMng = Glide.with(this);
        action = new CppccAction(this);
        // The dialog is closed in onSuccess: with an empty message on success, and with the
        // server's message on failure.
        showProgressDialog("");
        request(208, true);
        // Nothing happens on a tap before the record arrives, or when the record has no QR path.
        img_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dbxxRetInfo == null) {
                    return;
                }
                String url = dbxxRetInfo.getQrcode();
                if (!TextUtils.isEmpty(url)){
                    // SealConst turns the stored path into a full picture location, the same way
                    // onSuccess builds the thumbnail source, so the popup shows the same image.
                    String qrcodeheaderpath = SealConst.getPictureHeaderDir(CommissionerInfoActivity.this, url);
                    // The window is dimmed to half opacity while the popup is centred over the
                    // content view.
                    setWindowAlpha(0.5f);
                    picturePopup.setPicture(qrcodeheaderpath);
                    picturePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                }
            }
        });
        txt_tele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a record with a phone number has loaded.
                if (dbxxRetInfo != null && !TextUtils.isEmpty(dbxxRetInfo.getMobilephone())) {
                    call(dbxxRetInfo.getMobilephone());
                }
            }
        });
    }

    /**
     * 跳转拨号界面
     */
    private void call(String tele) {
        // A null, empty or non-mobile-format number is rejected with a short toast before any
        // intent is built.
        if (TextUtils.isEmpty(tele) || !RegularValidUtil.isMobileNO(tele)) {
            CommonUtils.showToast(CommissionerInfoActivity.this, "拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
            return;
        }
        // ACTION_DIAL with a tel: URI opens the dialler with the number filled in, without placing
        // the call.
        Uri uri = Uri.parse("tel:" + tele);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        /**
         * 左键被点击
         */
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        /**
         * 左边文字被点击
         */
        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onRightTwoTmgClicked() {
        }

        /**
         * 右键被点击
         */
        @Override
        public void onRightImgClicked() {
        }

        /**
         * 右边文字被点击
         */
        @Override
        public void onRightTextClicked() {
        }

        /**
         * 标题文字被点击
         */
        @Override
        public void onTitleClicked() {
        }
    };


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only code 208 is served; it fetches the detail for the current user and the contact id
        // of the item passed in.
        switch (requestCode) {
            case 208:
                return action.getReddDBXX(eaApp.getCurUser(), dbxxItem.getUcml_contactoid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null){
            switch (requestCode) {
                case 208:
                    // The record is stored before the success check, so the tap handlers also see
                    // a failed response.
                    dbxxRetInfo = (GetRddbInfoRetInfo) result;
                    if (dbxxRetInfo.isSucc()) {
                        dismissProgressDialog("");
                        // An empty portrait path shows the default header image. Otherwise Glide
                        // centre-crops the resolved path and uses that same image as placeholder
                        // and error fallback.
                        String headerpath = dbxxRetInfo.getHeadportraitpath();
                        if (!TextUtils.isEmpty(headerpath)){
                            String headerpicpath = SealConst.getPictureHeaderDir(this, headerpath);
                            RequestOptions requestOptions = new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.drawable.header_default_img)
                                    .error(R.drawable.header_default_img)
                                    .priority(Priority.NORMAL);
                            glideMng.load(headerpicpath)
                                    .apply(requestOptions)
                                    .into(img_header);
                        }else {
                            img_header.setImageResource(R.drawable.header_default_img);
                        }
                        // Fields are copied straight from the record; setText with null leaves a
                        // view empty.
                        txt_unit.setText(dbxxRetInfo.getOrgname_JB());
                        txt_name.setText(dbxxRetInfo.getPersonname());
                        txt_username.setText(dbxxRetInfo.getUsr_login());
                        txt_num.setText(dbxxRetInfo.getCardid());
                        txt_cppcc.setText(dbxxRetInfo.getZwhandduty());
                        txt_ifcw.setText(dbxxRetInfo.getIslr());
                        txt_unit2.setText(dbxxRetInfo.getScopename());
                        txt_sex.setText(dbxxRetInfo.getSex());
                        txt_tele.setText(dbxxRetInfo.getMobilephone());
                        txt_birthday.setText(dbxxRetInfo.getBirthday());
                        txt_nation.setText(dbxxRetInfo.getLnation());
                        txt_party.setText(dbxxRetInfo.getParty());
                        txt_address.setText(dbxxRetInfo.getHomeaddress());
                        txt_fulltime.setText(dbxxRetInfo.getEducation());
                        txt_job.setText(dbxxRetInfo.getEducation_xw());
                        txt_incumbent.setText(dbxxRetInfo.getUnitandduty());
                        // A record without a QR path hides the QR view instead of showing a
                        // placeholder. With a path, the image loads at high priority, above the
                        // portrait's normal priority.
                        String qrcodepath = dbxxRetInfo.getQrcode();
                        if (!TextUtils.isEmpty(qrcodepath)){
                            String qrcodeheaderpath = SealConst.getPictureHeaderDir(this, qrcodepath);
                            RequestOptions requestOptions = new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.drawable.news_list_default_img)
                                    .error(R.drawable.news_list_default_img)
                                    .priority(Priority.HIGH);
                            glideMng.load(qrcodeheaderpath)
                                    .apply(requestOptions)
                                    .into(img_qrcode);
                        }else {
                            img_qrcode.setVisibility(View.GONE);
                        }
                    }else {
                        // On a failed response the server's message is passed when closing the
                        // dialog, and the fields keep their layout defaults.
                        dismissProgressDialog(dbxxRetInfo.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }
}
