/*
 * Drives the bottom action bar of a news detail screen: enlarge text, shrink text, collect and
 * like. A constructor finds linear_bottom in the activity or in a given view, and only if it is
 * found binds the four buttons to one click listener. The setters push state from the caller into
 * the views as selected flags and counts, while taps go back out through
 * OnNewsDetailBottomListener. If linear_bottom is missing, the child fields stay null and the
 * setters would throw.
 */
package com.cyvadex.dlcppcc.component;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.common.ui.view.SingleButton;
import com.cyvadex.dlcppcc.R;

/**
 * 详情页底部视图操作类
 * 
 */
public class NewsDetailBottomHolderView {

	private View bottomBar;
	private Activity mContent;

	private ImageView img_txt_add;
	private ImageView img_txt_del;
	private LinearLayout img_txt_collection;
	private LinearLayout img_txt_zan;
	private TextView txt_collection;
	private TextView txt_zan;
	private OnNewsDetailBottomListener bottomListener;

	public NewsDetailBottomHolderView(Activity mContent) {
		this.mContent = mContent;
		bottomBar = mContent.findViewById(R.id.linear_bottom);
		if (bottomBar != null) {
			initView();
		}
	}

	/**
	 * Use this form when the bar lives in an inflated view rather than in the activity's content.
	 */
	public NewsDetailBottomHolderView(Activity mContent, View view) {
		this.mContent = mContent;
		bottomBar = view.findViewById(R.id.linear_bottom);
		if (bottomBar != null) {
			initView();
		}
	}

	/**
	 * All four clickable views share myOnClickListener, which tells them apart by id.
	 */
	private void initView() {
		img_txt_add = (ImageView) bottomBar.findViewById(R.id.img_txt_add);
		img_txt_del = (ImageView) bottomBar.findViewById(R.id.img_txt_del);
		img_txt_collection = (LinearLayout) bottomBar.findViewById(R.id.img_txt_collection);
		img_txt_zan = (LinearLayout) bottomBar.findViewById(R.id.img_txt_zan);
		txt_collection = (TextView) bottomBar.findViewById(R.id.txt_collection);
		txt_zan = (TextView) bottomBar.findViewById(R.id.txt_zan);

		img_txt_add.setOnClickListener(myOnClickListener);
		img_txt_del.setOnClickListener(myOnClickListener);
		img_txt_collection.setOnClickListener(myOnClickListener);
		img_txt_zan.setOnClickListener(myOnClickListener);
	}

	/**
	 * Shows or hides the whole bar with a View visibility constant such as View.GONE.
	 */
	public void setAllVisable(int visaable) {
		bottomBar.setVisibility(visaable);
	}

	/**
	 * 设置收藏状态
	 * 
	 * @param colect
	 */
	public void setCollectionState(int colect,int collect_num) {
		// Only 1 counts as collected; any other value, including 0, clears the selected state. The
		// count is shown as plain decimal text.
		if (colect == 1) {
			img_txt_collection.setSelected(true);
		} else {
			img_txt_collection.setSelected(false);
		}
		txt_collection.setText(""+collect_num);
	}

	/**
	 * 设置赞操作状态
	 * 
	 * @param iszan
	 */
	public void setZanState(int iszan ,int zan_num) {
		if (iszan == 1) {
			img_txt_zan.setSelected(true);
		} else {
			img_txt_zan.setSelected(false);
		}
		txt_zan.setText(""+zan_num);
	}

	/**
	 * 设置字体放大状态
	 * 
	 * @param enable
	 */
	public void setPlusState(boolean enable) {
		// Changes the selected state only; clicks still reach the listener either way.
		img_txt_add.setSelected(enable);
	}

	/**
	 * 设置字体缩小状态
	 * 
	 * @param enable
	 */
	public void setReduceState(boolean enable) {
		img_txt_del.setSelected(enable);
	}

	/**
	 * 底部点击接口监听
	 * 
	 * @param listener
	 */
	public void setOnNewsDetailBottomListener(OnNewsDetailBottomListener listener) {
		this.bottomListener = listener;
	}

	private View.OnClickListener myOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_txt_add:
				// Each branch passes the tapped view to SingleButton.ondelay before notifying the
				// listener; with no listener set, nothing else happens.
				SingleButton.ondelay(v);
				if (bottomListener != null) {
					bottomListener.onTextPlus();
				}
				break;
			case R.id.img_txt_del:
				SingleButton.ondelay(v);
				if (bottomListener != null) {
					bottomListener.onTextReduce();
				}
				break;
			case R.id.img_txt_collection:
				SingleButton.ondelay(v);
				if (bottomListener != null) {
					bottomListener.onCollection();
				}
				break;
			case R.id.img_txt_zan:
				SingleButton.ondelay(v);
				if (bottomListener != null) {
					bottomListener.onZan();
				}
				break;
			default:
				break;
			}
		}
	};

	public interface OnNewsDetailBottomListener {
		public void onTextPlus();

		public void onTextReduce();

		public void onCollection();

		public void onZan();
	}

}
