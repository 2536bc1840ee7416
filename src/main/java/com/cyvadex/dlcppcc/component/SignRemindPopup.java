/*
 * Two-choice form of the reminder popup, offering SMS or informed. The popup is its own click
 * listener and routes each tapped view id to OnSignRemindListener. Like the three-choice form, it
 * stays open after a choice and ignores touches outside.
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

public class SignRemindPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private View mContentView;

    private TextView txt_informed;
    private TextView txt_sms;
    private OnSignRemindListener mListener;

    /**
     * Relies on the implicit no-argument PopupWindow constructor; context is kept only for
     * inflating the layout.
     */
    public SignRemindPopup(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.dialog_sign_remind, null);
        txt_sms = (TextView) mContentView.findViewById(R.id.txt_sms);
        txt_informed = (TextView) mContentView.findViewById(R.id.txt_informed);
        txt_sms.setOnClickListener(this);
        txt_informed.setOnClickListener(this);
        setContentView(mContentView);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        update();
        setOutsideTouchable(false);
    }

    @Override
    public void onClick(View v) {
        // There is no default branch, so clicks from other views are ignored, as is any tap while
        // no listener is set.
        switch (v.getId()) {
            case R.id.txt_sms:
                if (mListener!=null){
                    mListener.onSmsClick();
                }
                break;
            case R.id.txt_informed:
                if (mListener!=null){
                    mListener.onInformedClick();
                }
                break;
        }
    }

    /**
     * The listener is read on each click, so setting or replacing it takes effect at once, even
     * while the popup is shown.
     */
    public void setOnSignRemindListener(OnSignRemindListener listener){
        this.mListener=listener;
    }

    public interface OnSignRemindListener {
        public void onSmsClick();
        public void onInformedClick();
    }
}
