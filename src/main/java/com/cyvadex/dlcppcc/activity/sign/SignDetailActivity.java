/*
 * Shows the detail of one activity item passed in as the serializable "huodong" extra. It loads
 * the detail with request 202, then fills the text fields and six attendance counts and shows a QR
 * image when one exists. Each count row opens SignNoListActivity with its own request code (1 to
 * 6) and the same item. The scan button checks the camera permission before opening MoSaoActivity.
 * A push listener, registered in initView and removed in onDestroy, reloads the detail through
 * handler message 1 when an alert of type "6" arrives. Tapping the QR image opens it enlarged in a
 * popup over a dimmed window.
 */
package com.cyvadex.dlcppcc.activity.sign;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.im.SealConst;
import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.listener.ListenerManager;
import cn.rongcloud.im.listener.UpdateUIListenner;
import cn.rongcloud.im.server.network.http.HttpException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.util.PermissionsChecker;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.common.MoSaoActivity;
import com.cyvadex.dlcppcc.component.PictureScanPopup;
import com.cyvadex.dlcppcc.service.CppccAction;

import io.rong.imlib.model.MessageContent;

public class  SignDetailActivity extends BaseActivity{
    private TextView txt_name, txt_type, txt_organization, txt_start, txt_end, txt_address, txt_content;
    /**
     * Count fields, filled from the detail response in onSuccess.
     */
    private TextView txt_yingdao, txt_shidao, txt_weidao, txt_qingjia, txt_baoming, txt_weibaoming;
    /**
     * Tappable rows for the counts; each one opens the matching list screen.
     */
    private RelativeLayout linear_weidao, linear_shidao, linear_yingdao, linear_qingjia, linear_baoming, linear_weibaoming;
    private RequestManager glideMng;
    private RequestOptions myOptions;
    private PermissionsChecker mPermissionsChecker;
    private CppccAction action;
    private ImageView img_qrcode, btn_sao;
    /**
     * Must be present in the intent: request 202 reads its id, and every row and the scan button
     * forward it.
     */
    private GetHuodongListRetInfo.HuodongListItem curHuodong;
    /**
     * Stays null until the first request 202 result arrives; the QR click listener checks for
     * that.
     */
    private GetHuodongInfoRetInfo detailRetInf;
    private PictureScanPopup picturePopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_detail);
        initView();
    }

    private void initView(){
        // Read first, because the request started at the end of initView needs it.
        curHuodong = (GetHuodongListRetInfo.HuodongListItem) getIntent().getSerializableExtra("huodong");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.sign_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_type = (TextView) findViewById(R.id.txt_type);
        txt_organization = (TextView) findViewById(R.id.txt_organization);
        txt_start = (TextView) findViewById(R.id.txt_start);
        txt_end = (TextView) findViewById(R.id.txt_end);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_content = (TextView) findViewById(R.id.txt_content);
        txt_yingdao = (TextView) findViewById(R.id.txt_yingdao);
        txt_shidao = (TextView) findViewById(R.id.txt_shidao);
        txt_weidao = (TextView) findViewById(R.id.txt_weidao);
        txt_qingjia = (TextView) findViewById(R.id.txt_qingjia);
        txt_baoming = (TextView) findViewById(R.id.txt_baoming);
        txt_weibaoming = (TextView) findViewById(R.id.txt_weibaoming);

        linear_weidao = (RelativeLayout) findViewById(R.id.linear_weidao);
        linear_shidao = (RelativeLayout) findViewById(R.id.linear_shidao);
        linear_yingdao = (RelativeLayout) findViewById(R.id.linear_yingdao);
        linear_qingjia = (RelativeLayout) findViewById(R.id.linear_qingjia);
        linear_baoming = (RelativeLayout) findViewById(R.id.linear_baoming);
        linear_weibaoming = (RelativeLayout) findViewById(R.id.linear_weibaoming);
        img_qrcode = (ImageView) findViewById(R.id.img_qrcode);
        btn_sao = (ImageView) findViewById(R.id.btn_sao);
        //添加自定义push监听
        ListenerManager.getInstance().registerListtener(uiListenner);

        linear_weidao.setOnClickListener(myOnClickListener);
        linear_shidao.setOnClickListener(myOnClickListener);
        linear_yingdao.setOnClickListener(myOnClickListener);
        linear_qingjia.setOnClickListener(myOnClickListener);
        linear_baoming.setOnClickListener(myOnClickListener);
        linear_weibaoming.setOnClickListener(myOnClickListener);

        btn_sao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断摄像头权限
                String[] permissions = new String[]{
                        Manifest.permission.CAMERA};
                // mPermissionsChecker is assigned later in initView, but still before any click
                // can arrive.
                if (mPermissionsChecker.lacksPermissions(permissions)) {
                    // When the permission is missing, this tap only starts the permission flow;
                    // the scanner is not opened.
                    startPermissionsActivity(permissions);
                }else {
                    doStartActivity(SignDetailActivity.this, MoSaoActivity.class, "huodong", curHuodong);
                }
            }
        });

        mPermissionsChecker = new PermissionsChecker(this);
        picturePopup = new PictureScanPopup(this);
        picturePopup.setOnDismissListener(onDismissListener);
        glideMng = Glide.with(this);
        // Center-crops the QR image, uses one default image for both loading and error, and loads
        // it at high priority.
        myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.news_list_default_img)
                .error(R.drawable.news_list_default_img)
                .priority(Priority.HIGH);

        action = new CppccAction(this);
        showProgressDialog("");
        // First load of the detail, shown with a progress dialog.
        request(202, true);

        img_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 详情尚未加载时忽略点击
                if (detailRetInf == null) {
                    return;
                }
                // Resolves the path the same way onSuccess does, so the popup shows the same image
                // as the thumbnail.
                String qrcode = detailRetInf.getQrcode();
                if (!TextUtils.isEmpty(qrcode)){
                    String pictureHeaderDir = SealConst.getPictureHeaderDir(SignDetailActivity.this, qrcode);
                    // Halves the window alpha before showing the popup centered over the content
                    // view.
                    setWindowAlpha(0.5f);
                    picturePopup.setPicture(pictureHeaderDir);
                    picturePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyUIActivity( PushRetInfo info) {
            // Only alerts of type "6" trigger a reload. It goes through m_handler as message 1,
            // which initMessageHandler maps to request 202.
            if (info.getAlerttype().equals("6")){
                Message msg = new Message();
                msg.what = 1;
                m_handler.sendMessage(msg);
            }
        }

        @Override
        public void notifyChatActivity( MessageContent info) {

        }

        @Override
        public void noticeInfoActivity( String str) {

        }
    };

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The request code is the only thing that tells the six rows apart: linear_weibaoming
            // 1, linear_baoming 2, linear_qingjia 3, linear_yingdao 4, linear_shidao 5,
            // linear_weidao 6.
            switch (v.getId()){
                case R.id.linear_weidao:
                    doStartActivityForResult(SignDetailActivity.this, SignNoListActivity.class, 6, "huodong", curHuodong);
                    break;
                case R.id.linear_shidao:
                    doStartActivityForResult(SignDetailActivity.this, SignNoListActivity.class, 5, "huodong", curHuodong);
                    break;
                case R.id.linear_yingdao:
                    doStartActivityForResult(SignDetailActivity.this, SignNoListActivity.class, 4, "huodong", curHuodong);
                    break;
                case R.id.linear_qingjia:
                    doStartActivityForResult(SignDetailActivity.this, SignNoListActivity.class, 3, "huodong", curHuodong);
                    break;
                case R.id.linear_baoming:
                    doStartActivityForResult(SignDetailActivity.this, SignNoListActivity.class, 2, "huodong", curHuodong);
                    break;
                case R.id.linear_weibaoming:
                    doStartActivityForResult(SignDetailActivity.this, SignNoListActivity.class, 1, "huodong", curHuodong);
                    break;
            }
        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 202:
                // Loads the detail of the item passed in, using the current user and the item's
                // id.
                return action.getHuodongDetail(eaApp.getCurUser(), curHuodong.getU_activity_mainoid());
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        if (result != null) {
            switch (requestCode) {
                case 202:
                    // Stored before the isSucc check, so even a failed response becomes the object
                    // the QR click listener reads.
                    detailRetInf = (GetHuodongInfoRetInfo) result;
                    if (detailRetInf.isSucc()) {
                        dismissProgressDialog("");
                        txt_name.setText(detailRetInf.getTitle());
                        txt_type.setText(detailRetInf.getTypedesczw());
                        txt_organization.setText(detailRetInf.getOrgdept());
                        txt_start.setText(detailRetInf.getStarttime());
                        txt_end.setText(detailRetInf.getEndtime());
                        txt_address.setText(detailRetInf.getAddr());
                        // The content is HTML from the server and is parsed into styled text
                        // rather than shown raw.
                        txt_content.setText(Html.fromHtml(detailRetInf.getContent()));
                        txt_yingdao.setText(detailRetInf.getAllsumattendee());
                        txt_shidao.setText(detailRetInf.getAllsumattended());
                        txt_weidao.setText(detailRetInf.getAllsumattendout());
                        txt_qingjia.setText(detailRetInf.getAllsumattendeqj());
                        txt_baoming.setText(detailRetInf.getAllsumattendyqr());
                        txt_weibaoming.setText(detailRetInf.getAllsumattendewxy());

                        String qrcode = detailRetInf.getQrcode();
                        // A null or empty qrcode hides the image, so the popup has nothing to
                        // show.
                        if (!TextUtils.isEmpty(qrcode)){
                            String pictureHeaderDir = SealConst.getPictureHeaderDir(SignDetailActivity.this, qrcode);
                            img_qrcode.setVisibility(View.VISIBLE);
                            glideMng.load(pictureHeaderDir).apply(myOptions).into(img_qrcode);
                        }else {
                            img_qrcode.setVisibility(View.GONE);
                        }

                    } else {
                        // On failure the dialog shows the server message, and the fields keep
                        // their layout defaults.
                        dismissProgressDialog(detailRetInf.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initMessageHandler() {
        m_handler = new MessageHandler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1){
                    // Push-triggered reloads run without a progress dialog, unlike the first load.
                    request(202, true);
                }

            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initView, so later pushes no longer reach this activity.
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }

    /**topBar点击事件处理**/
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener()
    {
        @Override
        public void onLeftImgClicked() {
           // The back button on the left closes the screen; the other top-bar buttons do nothing
           // here.
           doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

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
}
