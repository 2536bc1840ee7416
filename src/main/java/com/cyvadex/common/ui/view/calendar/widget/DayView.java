/*
 * A TextView for one calendar day cell that turns bold when marked as today.
 */
package com.cyvadex.common.ui.view.calendar.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** A day cell's text; today's ("current") is drawn bold. */
public class DayView extends TextView {
    private boolean mCurrent;

    public DayView(Context context) {
        super(context);
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCurrent(boolean current) {
        // Comparing first means setTypeface runs only when the flag flips, not each time the cell
        // is filled again.
        if (mCurrent != current) {
            mCurrent = current;
            setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
