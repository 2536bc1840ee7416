package com.cyvadex.dlcppcc.activity.proposal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.ui.util.StatusBarUtil;
import com.cyvadex.common.ui.view.SingleButton;
import com.cyvadex.dlcppcc.R;

/**
 * 自定义顶部栏工具类
 *
 */

public class ProposalBarViewHolder {
    private Activity mActivity;
    /**
     * 根View
     */
    private View       topBar;
    private ImageView  leftImg;
    private TextView   leftTxt;
    private TextView   titleTv;//标题
    private ImageView  titleImg;//标题
    private ImageView  rightImg;
    private ImageView  rightTwoImg;
    private TextView   rightTxt;
    private TextView unread_number;//未读消息未读数量
    /* 添加事件监听接口 */
    private OnTopButtonClickedListener topListener;
    // 控件的监听事件
    private View.OnClickListener       clickListener    = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clicks before a listener is set are dropped. titleImg and unread_number get no click
            // listener, so only the six ids below arrive here.
            int id = v.getId();
            if (topListener == null) {
                return;
            }
            if (id == R.id.img_common_top_leftImg) {
                SingleButton.ondelay(v);
                topListener.onLeftImgClicked();
            } else if (id == R.id.img_common_top_rightImg) {
                SingleButton.ondelay(v);
                topListener.onRightImgClicked();
            } else if (id == R.id.txt_common_right_info) {
                SingleButton.ondelay(v);
                topListener.onRightTextClicked();
            } else if (id == R.id.txt_common_left_info) {
                SingleButton.ondelay(v);
                topListener.onLeftTxtClicked();
            } else if (id == R.id.txt_common_top_titleTv) {
                SingleButton.ondelay(v);
                topListener.onTitleClicked();
            } else if (id == R.id.img_common_top_rightTwoImg) {
                SingleButton.ondelay(v);
                topListener.onRightTwoTmgClicked();
            }
        }
    };

    /**
     * 事件回调接口
     */
    public interface OnTopButtonClickedListener {
        /**
         * 左侧按钮点击事件
         */
        void onLeftImgClicked();

        /**
         * 右侧按钮点击事件
         */
        void onRightImgClicked();

        /**
         * 右侧按钮点击事件
         */
        void onRightTwoTmgClicked();

        /**
         * 右侧文字按钮点击事件
         */
        void onRightTextClicked();

        /**
         * 左侧文字按钮点击事件
         */
        void onLeftTxtClicked();

        /**
         * 标题处点击事件
         */
        void onTitleClicked();
    }

    /**
     * 构造方法
     *
     * @param activity 当前Context
     */
    public ProposalBarViewHolder(Activity activity) {
        mActivity = activity;
        View toolbar = activity.findViewById(R.id.toolbar);
        topBar = activity.findViewById(R.id.common_top_layout);

        // The view fields are bound only when both toolbar and common_top_layout exist. Otherwise
        // they stay null and every setter below throws NullPointerException.
        if (toolbar != null && topBar != null) {//当存在toolbar时,使用自定义状态栏工具类沉浸状态栏
            StatusBarUtil.immersive(activity);
            StatusBarUtil.setPaddingSmart(activity, toolbar);
            initView();
        }
        // The top layout becomes the support action bar only when the activity is an
        // AppCompatActivity and the layout is a Toolbar.
        if (activity instanceof AppCompatActivity && topBar instanceof Toolbar) {
            ((AppCompatActivity) activity).setSupportActionBar((android.support.v7.widget.Toolbar) topBar);
        }
    }

    /**
     * 构造方法
     */
    public ProposalBarViewHolder(View view) {
        // This constructor leaves mActivity null and does no status bar handling, so
        // setRightTextContent(int, Drawable) works only after the Activity constructor.
        topBar = view.findViewById(R.id.common_top_layout);
        if (topBar != null)
            initView();
    }

    /**
     * 初始化显示
     */
    private void initView() {
        leftImg = (ImageView) topBar.findViewById(R.id.img_common_top_leftImg);
        leftTxt = (TextView) topBar.findViewById(R.id.txt_common_left_info);
        titleTv = (TextView) topBar.findViewById(R.id.txt_common_top_titleTv);
        titleImg = (ImageView) topBar.findViewById(R.id.img_common_top_title);
        rightImg = (ImageView) topBar.findViewById(R.id.img_common_top_rightImg);
        rightTwoImg = (ImageView) topBar.findViewById(R.id.img_common_top_rightTwoImg);
        rightTxt = (TextView) topBar.findViewById(R.id.txt_common_right_info);
        unread_number = (TextView) topBar.findViewById(R.id.unread_number);
        leftImg.setOnClickListener(clickListener);
        leftTxt.setOnClickListener(clickListener);
        rightImg.setOnClickListener(clickListener);
        rightTwoImg.setOnClickListener(clickListener);
        rightTxt.setOnClickListener(clickListener);
        titleTv.setOnClickListener(clickListener);
    }

    public void hide() {
        topBar.setVisibility(View.GONE);
    }

    public void show() {
        topBar.setVisibility(View.VISIBLE);
    }

    public View getTopBar() {
        return topBar;
    }

    /**
     * 设置顶部栏背景色
     *
     * @param color 背景色
     */
    public void setTopBg(int color) {
        topBar.setBackgroundColor(color);
    }

    /**
     * 设置标题图片
     *
     * @param resId 本地资源ID
     */
    public void setTitleImg(int resId) {
        // Showing the image hides the title text.
        titleTv.setVisibility(View.GONE);
        titleImg.setVisibility(View.VISIBLE);
        titleImg.setImageResource(resId);
    }

    /**
     * 设置标题内容
     *
     * @param content 文字内容
     */
    public void setTitleContent(String content) {
        // Title text and title image are exclusive. Clearing compound drawables removes any icon
        // left by the drawable variants.
        titleTv.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        titleTv.setText(content);
        // 清空图片
        titleTv.setCompoundDrawables(null, null, null, null);
    }

    public void setTitleContent(int resId) {
        titleTv.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        titleTv.setText(resId);
        // 清空图片
        titleTv.setCompoundDrawables(null, null, null, null);
    }

    public void setTitleContent(int resId, Drawable drawable) {
        titleTv.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        titleTv.setText(resId);
        // 设置左边图片
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        titleTv.setCompoundDrawables(drawable, null, null, null);
    }

    public void setRightTitleContent(String content, Drawable rightDrawable) {
        titleTv.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        titleTv.setText(content);
        // 设置右边图片
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        titleTv.setCompoundDrawables(null, null, rightDrawable, null);
    }

    public TextView getTitleView() {
        return titleTv;
    }

    /***
     * @return 获取标题内容
     */
    public String getTitle() {
        CharSequence title = titleTv.getText();
        // The result is null only when the TextView returns null text.
        return title == null ? null : title.toString();
    }

    public void setRightTextContent(String content) {
        rightTxt.setText(content);
    }

    public void setRightTextContent(int resId) {
        rightTxt.setText(resId);
    }

    public void setRightTextContent(int resId, Drawable rightDrawable) {
        rightTxt.setText(resId);
        // The WithIntrinsicBounds call sets bounds itself, so no setBounds is needed. The padding
        // spaces the icon from the text.
        rightTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        rightTxt.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.size_10));
    }

    public void setRightTextSelected(boolean selected) {
        rightTxt.setSelected(selected);
    }

    /**
     * Unlike the int variant, this leaves visibility unchanged, so hidden left text stays hidden.
     */
    public void setLeftTextContent(String content) {
        leftTxt.setText(content);
    }

    public void setLeftTextContent(int resId) {
        leftTxt.setText(resId);
        leftTxt.setVisibility(View.VISIBLE);
    }

    public String getRightText() {
        CharSequence title = rightTxt.getText();
        return title == null ? null : title.toString();
    }

    public void setLeftImgVisibility(int visibility) {
        leftImg.setVisibility(visibility);
    }

    /**
     * The value is applied as a color, exactly as in setTopBg.
     */
    public void changeTopbarBackground(int resId) {
        topBar.setBackgroundColor(resId);
    }

    /**
     * 更换左侧图片
     *
     * @param resId 资源ID
     */
    public void changeLeftImgDrawable(int resId) {
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setImageResource(resId);
    }

    /**
     * Unlike the resource variant, this does not make the image visible.
     */
    public void changeLeftImgDrawable(Bitmap avatar) {
        leftImg.setImageBitmap(avatar);
    }

    public void changeRightImgDrawable(int resId) {
        rightImg.setImageResource(resId);
        rightImg.setVisibility(View.VISIBLE);
    }

    public void changeRightTwoImgDrawable(int resId) {
        rightTwoImg.setImageResource(resId);
        rightTwoImg.setVisibility(View.VISIBLE);
    }

    public void setRightNum(int num) {
        // Counts from 1 to 99 show as is, larger ones show "99+", and zero or negative hides the
        // badge. For example, 150 shows "99+".
        if (num > 0) {
            unread_number.setVisibility(View.VISIBLE);
            if (num <= 99) {
                unread_number.setText(num + "");
            } else {
                unread_number.setText("99+");
            }
        } else {
            unread_number.setVisibility(View.GONE);
        }
    }

    /**
     * 改变顶部栏右边图片按钮的背景
     *
     * @param selected 是否被选中
     */
    public void setRightSelectedState(boolean selected) {
        rightImg.setSelected(selected);
    }

    /**
     * 更换顶部栏右边图片为位图
     *
     * @param bitmap
     */
    public void changeRightImgDrawable(Bitmap bitmap) {
        rightImg.setImageBitmap(bitmap);
        rightImg.setVisibility(View.VISIBLE);
    }

    /**
     * 改变顶部栏右边图片按钮的背景
     *
     * @param selected 是否被选中
     */
    public void changeRightSelectedState(boolean selected) {
        // Same effect as setRightSelectedState.
        rightImg.setSelected(selected);
    }

    /**
     * 设置顶部栏右边图片按钮可见性
     *
     * @param visibility 可见性变量
     */
    public void setRightImgVisibility(int visibility) {
        rightImg.setVisibility(visibility);
    }

    /**
     * 设置顶部栏右边文字按钮可见性
     *
     * @param visibility 可见性变量
     */
    public void setRightTxtVisibility(int visibility) {
        rightTxt.setVisibility(visibility);
    }

    /**
     * 改变顶部栏标题字体颜色
     *
     * @param color 字体颜色
     */
    public void changeTitleColor(int color) {
        titleTv.setTextColor(color);
    }

    /**
     * 改变顶部栏右边按钮字体颜色
     *
     * @param color
     */
    public void changeRightTextColor(int color) {
        rightTxt.setTextColor(color);
    }

    /**
     * 添加按钮监听事件
     *
     * @param listener 监听事件
     */
    public void setOnTopButtonClickedListener(OnTopButtonClickedListener listener) {
        topListener = listener;
    }

    /**
     * 获取右边图片
     */
    public ImageView getRightImg() {
        return rightImg;
    }

    /**
     * 获取左边图片
     */
    public View getLeftImg() {
        return leftImg;
    }
}
