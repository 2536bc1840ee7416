/*
 * Full-width input bar for writing a comment on a news item. show() clears the field, focuses it
 * and toggles the soft keyboard. The send icon passes the trimmed, non-empty text to
 * OnCommendNewsListener. Only cancel dismisses; sending leaves the popup and its text in place.
 */
package com.cyvadex.dlcppcc.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyvadex.dlcppcc.R;

/**
 * 资讯评论Popup
 */
public class CommentNewsPopup extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;

    private ImageView img_cancel, img_send;
    private EditText edit_commend;

    private OnCommendNewsListener mListener;
    private View mContentView;

    @SuppressLint("WrongConstant")
    public CommentNewsPopup(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.dialog_add_news_commend, null);

        edit_commend = (EditText) mContentView.findViewById(R.id.edit_commend);
        img_cancel = (ImageView) mContentView.findViewById(R.id.img_cancel);
        img_send = (ImageView) mContentView.findViewById(R.id.img_send);

        img_cancel.setOnClickListener(myOnClickListener);
        img_send.setOnClickListener(myOnClickListener);

        setContentView(mContentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText can take keyboard input.
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        update();

        setOutsideTouchable(false);
    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.img_cancel) {
                // 取消
                dismiss();
            } else if (id == R.id.img_send) {
                // Because of the trim, a whitespace-only comment is ignored and no callback is
                // made.
                String content = edit_commend.getText().toString().trim();
                if(!TextUtils.isEmpty(content)){
                    if (mListener != null)
                    mListener.onCommend(content);
                }
            }
        }
    };

    /**
     * This method does not display the window; it only resets and focuses the text field and the
     * keyboard, while the window is displayed through PopupWindow's own show methods.
     */
    public void show(){
        edit_commend.setText("");
        edit_commend.setFocusable(true);
        edit_commend.setFocusableInTouchMode(true);
        edit_commend.requestFocus();
        // toggleSoftInput flips the keyboard state, so if the keyboard is already visible this
        // call hides it.
        InputMethodManager inputManager =
                (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //动态显示软键盘
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 设置资讯评论的监听器
     *
     * @param listener 点击发送且内容不为空时回调评论内容
     */
    public void setOnCommendNewsListener(OnCommendNewsListener listener) {
        mListener = listener;
    }

    public interface OnCommendNewsListener {

        void onCommend(String comment);
    }
}
