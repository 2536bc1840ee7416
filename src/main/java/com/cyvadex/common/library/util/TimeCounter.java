/*
 * Counts down on a verification button or text view. Each tick disables the view and shows a
 * string resource followed by the remaining whole seconds and "）". When the timer finishes, the
 * view is re-enabled with another string resource. Resource ids are resolved by name through
 * MResource.getIdByName. Call start(), inherited from CountDownTimer, to begin.
 */
package com.cyvadex.common.library.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class TimeCounter extends CountDownTimer {

    private View _view;
    private Context _context;
    private boolean stop = false;

    public TimeCounter(Context context, View view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this._context = context;
        this._view = view;
    }

    @Override
    public void onFinish() {
        // Button extends TextView, so both branches act alike, and views of any other type are
        // left unchanged.
        if (_view instanceof Button) {
            ((Button) _view).setText(MResource.getIdByName(_context, "string", "register_verify_no"));
            _view.setEnabled(true);
        } else if (_view instanceof TextView) {
            ((TextView) _view).setText(MResource.getIdByName(_context, "string", "register_verify_no"));
            _view.setEnabled(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (_view instanceof Button) {
            // The remaining time uses integer division, so 59,600 ms shows 59.
            String text = _context.getResources().getString(MResource.getIdByName(_context, "string", "register_second")) + millisUntilFinished / 1000 + "）";
            ((Button) _view).setText(text);
            _view.setEnabled(false);
        } else if (_view instanceof TextView) {
            String text = _context.getResources().getString(MResource.getIdByName(_context, "string", "register_second")) + millisUntilFinished / 1000 + "）";
            ((TextView) _view).setText(text);
            _view.setEnabled(false);
        }
    }
}
