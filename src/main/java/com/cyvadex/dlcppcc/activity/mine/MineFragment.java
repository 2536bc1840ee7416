/*
 * Personal center screen: shows the current user's name, unit and avatar, and routes taps on its
 * rows to the other mine activities. onCreateView inflates the layout and initView finds the
 * views, attaches one shared click listener, builds the Glide loader and the exit popup, and fills
 * in the user data once. The exit button opens a confirmation popup whose OK stops push,
 * broadcasts an exit event and clears state in the host activity.
 */
package com.cyvadex.dlcppcc.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.im.SealConst;
import cn.rongcloud.im.base.BaseFragment;
import cn.rongcloud.im.server.broadcast.BroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.view.XCRoundRectImageView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.common.JpushUtil;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment {

    private View rootView;

    private RelativeLayout linear_mine;
    private XCRoundRectImageView img_header;
    private TextView txt_username;
    private TextView txt_unit;
    private ImageView img_info_go;
    private LinearLayout linear_collection;
    private LinearLayout linear_memorandum;
    private LinearLayout linear_help;
    private LinearLayout linear_setting;
    private LinearLayout linear_about;
    private Button btn_exit;

    private AlertPopup exitPopup;

    /**
     * Shared avatar options: crop to fill, and the default head image both while loading and on
     * error.
     */
    private RequestOptions myOptions;
    private RequestManager glideMng;



    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_mine, container, false);
        initView();
        return rootView;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

    /** 初始化视图 */
    private void initView(){
        //初始化界面
        linear_mine = (RelativeLayout)rootView.findViewById(R.id.linear_mine);
        img_header = (XCRoundRectImageView)rootView.findViewById(R.id.img_header);
        txt_username = (TextView)rootView.findViewById(R.id.txt_username);
        txt_unit = (TextView)rootView.findViewById(R.id.txt_unit);
        img_info_go = (ImageView)rootView.findViewById(R.id.img_info_go);
        linear_collection = (LinearLayout)rootView.findViewById(R.id.linear_collection);
        linear_memorandum = (LinearLayout)rootView.findViewById(R.id.linear_memorandum);
        linear_help = (LinearLayout)rootView.findViewById(R.id.linear_help);
        linear_setting = (LinearLayout)rootView.findViewById(R.id.linear_setting);
        linear_about = (LinearLayout)rootView.findViewById(R.id.linear_about);
        btn_exit = (Button)rootView.findViewById(R.id.btn_exit);

        // Every row uses one listener that dispatches on the view id; a new row needs both a
        // setOnClickListener call here and a case there.
        linear_mine.setOnClickListener(myOnClickListener);
        linear_collection.setOnClickListener(myOnClickListener);
        linear_memorandum.setOnClickListener(myOnClickListener);
        linear_help.setOnClickListener(myOnClickListener);
        linear_setting.setOnClickListener(myOnClickListener);
        linear_about.setOnClickListener(myOnClickListener);
        btn_exit.setOnClickListener(myOnClickListener);

        //构建加载工具
        glideMng = Glide.with(mActivity.get());
        myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.header_default_img)
                .error(R.drawable.header_default_img)
                .priority(Priority.HIGH);

        exitPopup = new AlertPopup(mActivity.get());
        exitPopup.setOnAlertListener(onExitAlertListener);
        // The host activity's dismiss listener runs when the exit popup closes, the popup that
        // btn_exit opens after dimming the window.
        exitPopup.setOnDismissListener(mActivity.get().onDismissListener);

        //赋值
        setUserInfo();
    }

    /** 赋值 */
    private void setUserInfo(){
        // Runs only from initView, so changes to the user show up only after the view is created
        // again. Usertype "1" gets the forward arrow, matching the click handler, which opens
        // PersonalActivity only for that type.
        UserVo user = eaApp.getCurUser();
        //设置可以个人信息
        if(user.getUsertype().equals("1")){
            img_info_go.setVisibility(View.VISIBLE);
        }else{
            img_info_go.setVisibility(View.GONE);
        }
        //设置名称等等
        txt_username.setText(user.getPersonname());
        String tempValue = "";
        // The unit line prefers the display name and falls back to the plain organization name
        // when that is empty.
        if(!TextUtils.isEmpty(user.getOrgjgdisplayname())){
            tempValue = user.getOrgjgdisplayname();
        }else{
            tempValue = user.getOrgjgname();
        }
        txt_unit.setText(tempValue);

        tempValue = user.getHeadportraitpath();
        // A stored avatar path is resolved to a full location with SealConst before loading; an
        // empty path sets the default image directly, without Glide.
        if(!TextUtils.isEmpty(tempValue)){
            tempValue = SealConst.getPictureHeaderDir(mActivity.get(), tempValue);
            glideMng.load(tempValue).apply(myOptions).into(img_header);
        }else{
            img_header.setImageResource(R.drawable.header_default_img);
        }
    }


    /** 退出对话框回掉函数 */
    private AlertPopup.OnAlertListener onExitAlertListener = new AlertPopup.OnAlertListener(){
        // Push is stopped first; the broadcast, the reset of "InformationPush" to 0 and clear()
        // then run in that order on the UI thread.
        @Override
        public void onOk() {
            //通知APP停止推送
            JpushUtil.jpushStop(mActivity.get());
            //发送退出广播
            mActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BroadcastManager.getInstance(mActivity.get()).sendBroadcast("CPPCC_EXIT");
                    mActivity.get().util.saveIntegerInfo("InformationPush", 0);
                    mActivity.get().clear();
                }
            });
        }
    };

    /** 公用的点击事件 */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.linear_mine:
                // Other user types get no navigation from this row, consistent with the hidden
                // arrow set in setUserInfo.
                if(eaApp.getCurUser().getUsertype().equals("1")){
                    mActivity.get().doStartActivity(mActivity.get(), PersonalActivity.class);
                }
                break;
            case R.id.linear_collection:
                mActivity.get().doStartActivity(mActivity.get(), CollectionListActivity.class);
                break;
            case R.id.linear_memorandum:
                mActivity.get().doStartActivity(mActivity.get(), MemorandumListActivity.class);
                break;
            case R.id.linear_help:
                mActivity.get().doStartActivity(mActivity.get(), HelpActivity.class);
                break;
            case R.id.linear_setting:
                mActivity.get().doStartActivity(mActivity.get(), SettingActivity.class);
                break;
            case R.id.linear_about:
                mActivity.get().doStartActivity(mActivity.get(), AboutActivity.class);
                break;
            case R.id.btn_exit:
                // Dims the window to half opacity before the confirmation popup shows, centered
                // over the fragment's root view.
                mActivity.get().setWindowAlpha(0.5f);
                exitPopup.setValue(MineFragment.this.getResources().getString(R.string.setting_exit));
                exitPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;

            default:
                break;
            }
        }
    };
}
