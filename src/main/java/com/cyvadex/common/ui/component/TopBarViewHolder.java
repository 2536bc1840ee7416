/*
 * Wraps a shared top bar layout, found by id in an activity or a parent view, and exposes setters
 * for its title, left and right text and icons, and unread badge. Either constructor looks up the
 * bar. Only when the bar is found does initView cache the child views and attach one shared click
 * listener. That listener routes each click by view id to the OnTopButtonClickedListener given to
 * setOnTopButtonClickedListener, and it ignores clicks while none is set. Every setter assumes the
 * bar and its children were found; otherwise the child fields stay null.
 */
package com.cyvadex.common.ui.component;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.ui.R;
import com.cyvadex.common.ui.util.StatusBarUtil;
import com.cyvadex.common.ui.view.SingleButton;

public class TopBarViewHolder{

    /**
     * Set only by the activity constructor; the view constructor leaves it null.
     */
    private Activity mActivity;
    private ImageView leftImg;
	private TextView leftTxt;
	private TextView titleTv;
	private ImageView titleImg;
	private ImageView rightImg;
	private ImageView rightTwoImg;
	private TextView rightTxt;
	private TextView unread_number;

	private OnTopButtonClickedListener topListener;

	/**
	 * Root of the bar, looked up by common_top_layout; every child lookup in initView searches
	 * inside it.
	 */
	private View topBar;

    public TopBarViewHolder(Activity activity){
        View view = activity.findViewById(R.id.toolbar);
        topBar = activity.findViewById(R.id.common_top_layout);
        this.mActivity = activity;
        // Status bar handling and view caching need both the toolbar and the bar root. If either
        // is missing, the child fields stay null and later setters fail.
        if(view != null && topBar != null){
            StatusBarUtil.immersive(activity);
            StatusBarUtil.setPaddingSmart(activity,view);
            initView();
        }

        // Runs whether or not the block above ran. A missing topBar fails the instanceof test, so
        // the action bar is installed only when the bar root is itself a Toolbar.
        if(mActivity instanceof AppCompatActivity){
            if(topBar instanceof Toolbar){
                ((AppCompatActivity)mActivity).setSupportActionBar((Toolbar)topBar);
            }
        }
    }

    /**
     * Makes no status bar changes and sets no action bar, so mActivity stays null here.
     */
    public TopBarViewHolder(View parent){
        topBar = parent.findViewById(R.id.common_top_layout);
        if(topBar != null){
            initView();
        }
}

	/**
	 * Field initializers run before constructor bodies, so this listener already exists when
	 * initView attaches it. The clicked view's id selects one callback.
	 */
	private View.OnClickListener clickListener  = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if(topListener == null){
				return;
			} else {
				if(id == R.id.img_common_top_leftImg) {
					SingleButton.ondelay(v);
					topListener.onLeftImgClicked();
				} else if(id == R.id.img_common_top_rightImg) {
					SingleButton.ondelay(v);
					topListener.onRightImgClicked();
				} else if(id == R.id.txt_common_right_info) {
					SingleButton.ondelay(v);
					topListener.onRightTextClicked();
				} else if(id == R.id.txt_common_left_info) {
					SingleButton.ondelay(v);
					topListener.onLeftTxtClicked();
				} else if(id == R.id.txt_common_top_titleTv) {
					SingleButton.ondelay(v);
					topListener.onTitleClicked();
				} else if(id ==R.id.img_common_top_rightTwoImg){
					SingleButton.ondelay(v);
					topListener.onRightTwoTmgClicked();
				}
			}
		}
	};
	
	
	/**
	 * The six views that get the listener are dereferenced at once, so their ids must exist in the
	 * layout. titleImg and unread_number are used only later, by their setters.
	 */
	private void initView() {
		leftImg = (ImageView) topBar.findViewById(R.id.img_common_top_leftImg);
     	leftTxt = (TextView) topBar.findViewById(R.id.txt_common_left_info);
		titleTv = (TextView) topBar.findViewById(R.id.txt_common_top_titleTv);
		titleImg = (ImageView) topBar.findViewById(R.id.img_common_top_title);
		rightImg = (ImageView) topBar.findViewById(R.id.img_common_top_rightImg);
		rightTwoImg = (ImageView) topBar.findViewById(R.id.img_common_top_rightTwoImg);
		rightTxt = (TextView) topBar.findViewById(R.id.txt_common_right_info);
		unread_number = (TextView)topBar.findViewById(R.id.unread_number);
		
		leftImg.setOnClickListener(clickListener);
		leftTxt.setOnClickListener(clickListener);
		rightImg.setOnClickListener(clickListener);
		rightTwoImg.setOnClickListener(clickListener);
        rightTxt.setOnClickListener(clickListener);
		titleTv.setOnClickListener(clickListener);
	}
	
	 //隐藏标题栏
    public void hide() {
    	topBar.setVisibility(View.GONE);
    }
    
    //显示标题栏
    public void show(){
        topBar.setVisibility(View.VISIBLE);
    }
    
    public View getTopBar() {
		return topBar;
	}
    
    //设置标题栏背景色
    public void setTopBg(int resId) { 
    	topBar.setBackgroundColor(resId);
    }
    
    //设置标题图片文本
 	public void setTitleImg(int resId) {
		// Title text and title image are shown one at a time: each title setter makes one visible
		// and hides the other.
		titleTv.setVisibility(View.GONE);
		titleImg.setVisibility(View.VISIBLE);
		titleImg.setImageResource(resId);
	}
 	
	//设置标题文本
	public void setTitleContent(String str) {
		titleTv.setVisibility(View.VISIBLE);
		titleImg.setVisibility(View.GONE);
		titleTv.setText(str);
		// Clears any icon left by the drawable overloads below.
		titleTv.setCompoundDrawables(null, null, null, null);
	}
	
    //设置标题文本
	public void setTitleContent(int resId) {
		titleTv.setVisibility(View.VISIBLE);
		titleImg.setVisibility(View.GONE);
		titleTv.setText(resId);
		titleTv.setCompoundDrawables(null, null, null, null);
	}
	
	/**
	 * 设置标题文本
	 * @param text 文本资源
	 * @param d 左侧图标
	 */
	public void setTitleContent(int text, Drawable d){
		titleTv.setVisibility(View.VISIBLE);
		titleImg.setVisibility(View.GONE);
		titleTv.setText(text);
		// setCompoundDrawables uses the drawable's current bounds, which are empty unless set, so
		// they are set to its intrinsic size first. d must not be null.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		titleTv.setCompoundDrawables(d, null, null, null);
	}
	
    public void setRightTitleContent(String str,Drawable d) {
        titleTv.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        titleTv.setText(str);
        // Sizes this right-side icon from the minimum width and height, not the intrinsic size
        // used above.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        titleTv.setCompoundDrawables(null, null, d, null);
    }
	
	public TextView getTitleView() {
		return titleTv;
	}
	
	public String getTitle() {
		CharSequence cs = titleTv.getText();
		return cs == null ? null : cs.toString();
	}
	
	public void setRightTextContent(String str) {
	    rightTxt.setText(str);
	}
	
	public void setRightTextContent(int resId) {
        rightTxt.setText(resId);
    }
	
	//设置右按钮文本的同时设置文本图标
	public void setRightTextContent(int text, Drawable d){
		rightTxt.setText(text);
		// The WithIntrinsicBounds variant sets the bounds itself, so no setBounds call is needed.
		// The gap before the icon comes from the size_10 dimension.
		rightTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
		rightTxt.setCompoundDrawablePadding(rightTxt.getResources().getDimensionPixelSize(R.dimen.size_10));
	}
	
	public void setRightTextSelected(boolean selected) {
	    rightTxt.setSelected(selected);
	}
	
    /**
     * Unlike the resource overload below, this one leaves visibility as it is.
     */
    public void setLeftTextContent(String str) {
        leftTxt.setText(str);
    }
    
    public void setLeftTextContent(int resId) {
        leftTxt.setText(resId);
        leftTxt.setVisibility(View.VISIBLE);
    }
    
    public String getRightText() {
        CharSequence cs = rightTxt.getText();
        return cs == null ? null : cs.toString();
    }
    
	public void setLeftImgVisibility(int visibility){
		leftImg.setVisibility(visibility);
	}

	//改变标题栏背景色
	public void changeTopbarBackground(int resId) { 
    	topBar.setBackgroundColor(resId);
    }
	
	//改变左边图标
    public void changeLeftImgDrawable(int resId) {
    	leftImg.setVisibility(View.VISIBLE);
    	leftImg.setImageResource(resId);
    }
	
    /**
     * Leaves visibility unchanged, unlike the resource overload above.
     */
    public void changeLeftImgDrawable(Bitmap bitmap){
        leftImg.setImageBitmap(bitmap);
    }
    
    //改变右边图标
    public void changeRightImgDrawable(int resId) {
    	rightImg.setImageResource(resId);
        rightImg.setVisibility(View.VISIBLE);
    }
    
    public void changeRightTwoImgDrawable(int resId) {
        rightTwoImg.setImageResource(resId);
        rightTwoImg.setVisibility(View.VISIBLE);
    }

    /**
     * Zero or a negative number hides the badge; 7 shows "7", 99 shows "99", and 120 is capped to
     * "99+".
     */
    public void setRightNum(int num) {
        if(num > 0){
            unread_number.setVisibility(View.VISIBLE);
            if(num <= 99){
                unread_number.setText(num+"");
            } else {
                unread_number.setText("99+");
            }
        } else {
            unread_number.setVisibility(View.GONE);
        }
    }

    public void setRightSelectedState(boolean selected) {
	    rightImg.setSelected(selected);
    }
    
    public void changeRightImgDrawable(Bitmap bitmap){
        rightImg.setImageBitmap(bitmap);
        rightImg.setVisibility(View.VISIBLE);
    }
    
    
    public void changeRightSelectedState(boolean selected) {
    	rightImg.setSelected(selected);
    }
    
    public void setRightImgVisibility(int visibility){
		rightImg.setVisibility(visibility);
	}
    
    /**
	 * 设置右按钮的可见性
	 * @param visibility
	 */
	public void setRightTxtVisibility(int visibility){
		rightTxt.setVisibility(visibility);
	}
    
    //改变标题颜色
    public void changeTitleColor(int color){
    	titleTv.setTextColor(color);
    }
    
    //改变右边文本颜色
    public void changeRightTextColor(int color){
    	rightTxt.setTextColor(color);
    }
	
	/**
	 * Replaces any earlier listener; passing null makes clickListener drop every click.
	 */
	public void setOnTopButtonClickedListener(OnTopButtonClickedListener listener) {
		topListener = listener;
	}
	
	/**
	 * Each method matches one branch of clickListener. onTitleClicked fires for the title text
	 * only, since the title image has no listener.
	 */
	public interface OnTopButtonClickedListener{
		void onLeftImgClicked();  //左图标按钮回调
		void onRightImgClicked();  //右图标按钮回调
		void onRightTextClicked(); //右文本按钮回调
		void onLeftTxtClicked();  //左文本按钮回调
		void onTitleClicked(); // 标题按钮回调
		void onRightTwoTmgClicked();//第二个右
	}
	
	public ImageView getRightImg(){
		return rightImg;
	}

	public View getLeftImg(){
	    return leftImg;
    }
}
