/*
 * Offers three reminder choices (phone, SMS, informed) in a focusable popup and maps each tapped
 * view id to one callback of OnSignAllRemindListener. The popup itself is the click handler for
 * all three text views. It does not dismiss itself on a choice, and touches outside do not close
 * it.
 */
package com.cyvadex.dlcppcc.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.dlcppcc.R;

/**
 * 提醒方式提示
 * 
 */
public class SignAllRemindPopup extends PopupWindow implements
		View.OnClickListener {

	private LayoutInflater inflater;
	private View mContentView;
	private Context context;

	private TextView txt_informed;
	private TextView txt_sms;
	private TextView txt_tele;
	private OnSignAllRemindListener mListener;

	public SignAllRemindPopup(Context mcontext) {
		// Uses the no-argument PopupWindow constructor; the context serves only for inflating the
		// layout.
		super();
		context = mcontext;
		inflater = LayoutInflater.from(context);
		mContentView = inflater.inflate(R.layout.dialog_sign_all_remind, null);

		txt_tele = (TextView) mContentView.findViewById(R.id.txt_tele);
		txt_sms = (TextView) mContentView.findViewById(R.id.txt_sms);
		txt_informed = (TextView) mContentView.findViewById(R.id.txt_informed);

		txt_tele.setOnClickListener(this);
		txt_sms.setOnClickListener(this);
		txt_informed.setOnClickListener(this);

		setContentView(mContentView);
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable with outside touch off, so a tap outside does not close it, unlike the time,
		// list and picture popups.
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		update();
		setOutsideTouchable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_tele:
			// A tap with no listener set does nothing.
			if (mListener != null) {
				mListener.onTeleClick();
			}
			break;
		case R.id.txt_sms:
			if (mListener != null) {
				mListener.onSmsClick();
			}
			break;
		case R.id.txt_informed:
			if (mListener != null) {
				mListener.onInformedClick();
			}
			break;
		default:
			break;
		}
	}

	public void setOnSignAllRemindListener(OnSignAllRemindListener l) {
		this.mListener = l;
	}

	/**
	 * One method per option, each called once per tap on its view.
	 */
	public interface OnSignAllRemindListener {

		public void onTeleClick();

		public void onSmsClick();

		public void onInformedClick();
	}
}
