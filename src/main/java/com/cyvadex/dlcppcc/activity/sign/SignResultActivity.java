/*
 * Shows the outcome of a sign-in passed in the "result" extra and offers a way back or on to the
 * activity management list. initView reads the SignRetInfo and wires the buttons, then initData
 * copies its fields into the views; nothing is fetched from the server here.
 */
package com.cyvadex.dlcppcc.activity.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.im.base.BaseActivity;

import com.cyvadex.common.library.webapi.vo.response.SignRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.campaign.CampaignManagerActivity;

/**
 * 签到结果页面
 */
public class SignResultActivity extends BaseActivity {

    private Button btn_back, btn_go;//返回原页面,返回活动管理列表页面
    private TextView tx_people;//参会人员
    private TextView txt_title, txt_time;//标题,时间
    private TextView txt_result;//签到结果
    private ImageView img_result;//签到结果图片
    /**
     * Reply from the sign-in, read once from the intent; initData needs it non-null.
     */
    private SignRetInfo signRetInfo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_result);
        initView();
	}

    /**
     * 初始化布局及控件
     */
    private void initView(){
        signRetInfo = (SignRetInfo) getIntent().getSerializableExtra("result");
        topBar = new TopBarViewHolder(SignResultActivity.this);
        topBar.setTitleContent(R.string.sign_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        img_result = (ImageView) findViewById(R.id.img_result);
        txt_result = (TextView) findViewById(R.id.txt_result);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_time = (TextView) findViewById(R.id.txt_time);
        tx_people = (TextView) findViewById(R.id.tx_people);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_go = (Button) findViewById(R.id.btn_go);
        btn_back.setOnClickListener(myOnClickListener);
        btn_go.setOnClickListener(myOnClickListener);
        // When the current user's usertype is "2" the button leading to activity management is
        // hidden, leaving only the back button.
        if (eaApp.getCurUser().getUsertype().equals("2")){
            btn_go.setVisibility(View.GONE);
        }
        // Must run after the views are found, because it writes into them.
        initData();
    }

    /**
     * 初始化赋值
     */
    private void initData(){
        String result = signRetInfo.getMissionresult();
        // A missionresult of "1" or "2" shows the success image; any other value, including an
        // empty one, shows the failure image.
        if (result.equals("1") || result.equals("2")){
            img_result.setImageResource(R.mipmap.sign_result_succ_img);
        } else {
            img_result.setImageResource(R.mipmap.sign_result_fail_img);
        }
        // The text fields are shown straight from the reply without formatting.
        txt_result.setText(signRetInfo.getMissionresultstring());
        txt_title.setText(signRetInfo.getTitle());
        txt_time.setText(signRetInfo.getStarttime());
        tx_people.setText(signRetInfo.getAllsumattended());
    }

	@Override
	protected void initMessageHandler() {

	}

    // 标题栏按钮监听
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
            // Only the left image button acts; it closes the screen just like btn_back.
            doFinish();
        }
    };

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_back: {
                    doFinish();
                    break;
                }
                case R.id.btn_go: {
                    //跳转到活动管理页面
                    doStartActivity(SignResultActivity.this, CampaignManagerActivity.class, "from","hdgl_all");
                    doFinish();
                    break;
                }
            }
        }
    };
}
