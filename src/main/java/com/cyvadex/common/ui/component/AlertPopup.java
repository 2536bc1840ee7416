package com.cyvadex.common.ui.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.common.ui.R;

/**
 * A confirm popup: a message with cancel and ok. Either button closes it; ok then calls
 * OnAlertListener.onOk. Callers show it with showAtLocation and restore the window with their own
 * dismiss listener.
 */
public class AlertPopup extends PopupWindow implements View.OnClickListener {

    private TextView txt_value;
    private OnAlertListener mListener;

    public AlertPopup(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_popup, null);
        txt_value = (TextView) view.findViewById(R.id.txt_alert_value);
        view.findViewById(R.id.txt_alert_cancel).setOnClickListener(this);
        view.findViewById(R.id.txt_alert_ok).setOnClickListener(this);
        setContentView(view);
        setWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable with outside touches off: only the buttons or back close it.
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(false);
    }

    /** The message shown. */
    public void setValue(String value) {
        txt_value.setText(value);
    }

    public void setOnAlertListener(OnAlertListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.txt_alert_ok && mListener != null) {
            mListener.onOk();
        }
    }

    public interface OnAlertListener {
        void onOk();
    }
}
