package com.cyvadex.common.ui.view;

import android.view.View;

/**
 * Click debounce: after one click the view takes no clicks for a short time.
 */
public class SingleButton {

    private static final long DELAY_MS = 500;

    /**
     * Makes v unclickable and makes it clickable again after DELAY_MS, so a quick second tap on the
     * same view is dropped. Its look does not change.
     */
    public static void ondelay(final View v) {
        if (v == null) {
            return;
        }
        v.setClickable(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setClickable(true);
            }
        }, DELAY_MS);
    }
}
