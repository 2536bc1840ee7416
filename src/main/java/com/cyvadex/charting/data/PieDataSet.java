package com.cyvadex.charting.data;

import com.cyvadex.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The slices of a pie and how they are drawn. Sizes are in dp. */
public class PieDataSet {
    private final List<PieEntry> mEntries;
    private List<Integer> mColors = Collections.singletonList(ColorTemplate.getHoloBlue());
    private float mSliceSpace = 0f;
    private float mSelectionShift = 12f;

    /** {@code label} names the set; the pie shows its center text instead, so it is not drawn. */
    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<PieEntry>();
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }

    /** The gap left between neighbouring slices at the rim. */
    public void setSliceSpace(float dp) {
        mSliceSpace = Math.max(0f, dp);
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** How far a highlighted slice reaches beyond the others. */
    public void setSelectionShift(float dp) {
        mSelectionShift = Math.max(0f, dp);
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }

    /** Slice i gets colors[i % colors.size()]. */
    public void setColors(List<Integer> colors) {
        if (colors != null && !colors.isEmpty()) {
            mColors = colors;
        }
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }
}
