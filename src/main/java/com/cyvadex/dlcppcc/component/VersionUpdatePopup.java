/*
 * The constructor inflates the layout and wires both buttons once. setValue then fills the texts
 * and stores the mode, and onClick reads that mode and the listener to decide whether to dismiss
 * before calling back. Until setValue runs, isForce is false, so a popup shown without it acts as
 * an optional update with empty notes.
 */
package com.cyvadex.dlcppcc.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.dlcppcc.R;

/**
 * 版本更新提示弹窗. Shows the new version's title and notes with "update" and "later" buttons. A
 * forced update hides "later", and "update" then leaves the popup open.
 */
public class VersionUpdatePopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View mContentView;

    private LinearLayout linear_content;
    private TextView txt_title, txt_content, txt_cancel, txt_ok;
    private boolean isForce;
    private OnVersionUpdateListener mListener;

    public VersionUpdatePopup(Context context) {
        super(context);
        this.context = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_version_update, null);

        linear_content = (LinearLayout) mContentView.findViewById(R.id.linear_content);
        txt_title = (TextView) mContentView.findViewById(R.id.txt_title);
        txt_content = (TextView) mContentView.findViewById(R.id.txt_content);
        txt_cancel = (TextView) mContentView.findViewById(R.id.txt_cancel);
        txt_ok = (TextView) mContentView.findViewById(R.id.txt_ok);
        // Long release notes scroll inside the text, which is at most 300dp high.
        txt_content.setMovementMethod(new ScrollingMovementMethod());
        txt_cancel.setOnClickListener(this);
        txt_ok.setOnClickListener(this);

        // The content is 4/5 of the display width.
        int screenW = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 4 / 5;
        // Integer math multiplies first, so a 1080 px wide display gives 1080 * 4 / 5 = 864 px,
        // while the height follows the content.
        linear_content.setLayoutParams(new LinearLayout.LayoutParams(screenW, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key input instead of the activity beneath it.
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // A fully transparent background, so only the layout's own drawing shows around the
        // content.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        update();
        // Touches outside the content do not dismiss it.
        setOutsideTouchable(false);
    }

    /**
     * Sets the texts and the mode. An empty title falls back to the default one.
     */
    public void setValue(String title, String content, boolean isForce) {
        this.isForce = isForce;
        if (TextUtils.isEmpty(title)) {
            txt_title.setText(R.string.version_update_title);
        } else {
            txt_title.setText(title);
        }
        txt_content.setText(content);
        txt_cancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_ok) {
            // In force mode the popup stays up after the tap, so the listener's update work runs
            // while the user still cannot leave it.
            if (!isForce) {
                dismiss();
            }
            if (mListener != null) {
                mListener.onOk();
            }
        } else if (id == R.id.txt_cancel) {
            // Dismissed before the callback, so onCancel sees the popup already closed.
            dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        }
    }

    /**
     * A null listener is allowed, and taps then only dismiss as above.
     */
    public void setOnVersionUpdateListener(OnVersionUpdateListener listener) {
        mListener = listener;
    }

    public interface OnVersionUpdateListener {
        void onOk();

        void onCancel();
    }
}
