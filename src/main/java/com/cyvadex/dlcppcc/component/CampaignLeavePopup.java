/*
 * Read-only popup that shows a leave reason and its title in a box four fifths of the screen wide.
 * Callers fill it through one of the setLeave overloads, and the close icon dismisses it.
 */
package com.cyvadex.dlcppcc.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.dlcppcc.R;

//请假详情弹窗
public class CampaignLeavePopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View mContentView;

    private LinearLayout linear_content;
    private TextView txt_title, txt_content;
    private ImageView img_cancel;


    public CampaignLeavePopup(Context context) {
        super(context);

        this.context = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_campaign_leave, null);

        linear_content = mContentView.findViewById(R.id.linear_content);
        txt_title = mContentView.findViewById(R.id.txt_title);
        txt_content = mContentView.findViewById(R.id.txt_content);
        img_cancel = mContentView.findViewById(R.id.img_cancel);

        img_cancel.setOnClickListener(this);

        // Same sizing as the add-leave popup: a 720 px display width gives a 576 px content box.
        int screenW = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 4 / 5;
        linear_content.setLayoutParams(new LinearLayout.LayoutParams(screenW, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        update();

        setOutsideTouchable(true);
    }

    /**
     * Sets both title and text; the content comes first in the argument order and the title
     * second.
     */
    public void setLeave(String leave, String title) {
        this.txt_title.setText(title);
        this.txt_content.setText(leave);
    }

    /**
     * Leaves the title unchanged, either the layout's text or the one from the last two-argument
     * call.
     */
    public void setLeave(String leave) {
        this.txt_content.setText(leave);
    }

    @Override
    public void onClick(View v) {
        // The close icon is the only view registered with this listener.
        if (v.getId() == R.id.img_cancel) {
            dismiss();
        }
    }
}
