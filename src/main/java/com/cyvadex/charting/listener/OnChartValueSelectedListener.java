package com.cyvadex.charting.listener;

import com.cyvadex.charting.data.Entry;
import com.cyvadex.charting.highlight.Highlight;

/** Told when a tap highlights a value or clears the highlight. */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
