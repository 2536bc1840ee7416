package com.cyvadex.charting.formatter;

import java.text.DecimalFormat;

/** Writes a percentage with one decimal, e.g. 37.5 as "37.5 %". */
public class PercentFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}
