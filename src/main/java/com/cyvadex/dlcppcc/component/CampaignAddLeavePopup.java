/*
 * Dialog popup where the user types a leave reason and saves it. setTitle supplies the title, the
 * input hint and a flag that decides whether an empty reason may be saved. The save button then
 * hands the typed text to OnAddLeaveListener. Only the close icon and the cancel button dismiss;
 * saving leaves the popup open.
 */
package com.cyvadex.dlcppcc.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.dlcppcc.R;

public class CampaignAddLeavePopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View mContentView;

    private LinearLayout linear_content;
    private TextView txt_title;
    private EditText edit_content;
    private ImageView img_cancel;
    private Button btn_save, btn_cancel;

    private OnAddLeaveListener mListener;

    //flag == 0:只保存不为空请假事由
    //flag != 0:直接返回保存  包括空
    private int flag = 0;

    public CampaignAddLeavePopup(Context context) {
        super(context);

        this.context = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_campaign_add_leave, null);

        linear_content = mContentView.findViewById(R.id.linear_content);
        txt_title = mContentView.findViewById(R.id.txt_title);
        edit_content = mContentView.findViewById(R.id.edit_content);
        img_cancel = mContentView.findViewById(R.id.img_cancel);
        btn_save = mContentView.findViewById(R.id.btn_save);
        btn_cancel = mContentView.findViewById(R.id.btn_cancel);

        img_cancel.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // The content width is four fifths of the display width, e.g. 1080 px gives 864 px; the
        // window itself wraps this content.
        int screenW = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 4 / 5;
        linear_content.setLayoutParams(new LinearLayout.LayoutParams(screenW, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText can receive keyboard input.
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        update();

        setOutsideTouchable(true);
    }

    /**
     * Call before showing. The flag set here applies to every later save until the next call;
     * until then it is 0.
     */
    public void setTitle(String title, String hint, int flag) {
        this.txt_title.setText(title);
        this.edit_content.setHint(hint);
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.img_cancel) {
            dismiss();
        } else if (id == R.id.btn_save) {
            // The text is not trimmed, so whitespace-only input counts as non-empty.
            String comment = edit_content.getText().toString();
            // With flag 0 an empty reason is dropped without a callback; any other flag passes it
            // on, including the empty string.
            if (flag == 0) {
                if (!TextUtils.isEmpty(comment)) {
                    if (mListener != null) {
                        mListener.onSave(comment);
                    }
                }
            } else {
                if (mListener != null) {
                    mListener.onSave(comment);
                }
            }
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    public void setOnAddLeaveListener(OnAddLeaveListener listener) {
        this.mListener = listener;
    }

    public interface OnAddLeaveListener {

        void onSave(String comment);
    }
}
