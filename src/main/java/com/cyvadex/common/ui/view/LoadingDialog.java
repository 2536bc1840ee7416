package com.cyvadex.common.ui.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.cyvadex.common.ui.R;

/**
 * Shows the spinner dialog of a screen. Each show makes a new dialog; the caller keeps it to
 * dismiss it.
 */
public class LoadingDialog {

    private Context mContext;

    public LoadingDialog(Context context) {
        this.mContext = context;
    }

    /**
     * An empty tip shows the default "loading" text. Back cancels the dialog, outside taps do not.
     * Nothing is shown while the activity is finishing, but the dialog is still returned.
     */
    public ProgressDialog show(String tip) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(TextUtils.isEmpty(tip) ? mContext.getString(R.string.loading_dialog_default) : tip);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        if (!(mContext instanceof Activity) || !((Activity) mContext).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
