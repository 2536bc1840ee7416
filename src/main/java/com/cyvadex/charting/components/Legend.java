package com.cyvadex.charting.components;

/**
 * Where and how the chart lists its slices (a color square and the label for each). Sizes are in
 * dp. Outside the chart (not drawInside) the legend takes its room from the pie's area.
 */
public class Legend {
    public enum LegendVerticalAlignment {TOP, CENTER, BOTTOM}

    public enum LegendHorizontalAlignment {LEFT, CENTER, RIGHT}

    public enum LegendOrientation {HORIZONTAL, VERTICAL}

    private boolean mEnabled = true;
    private boolean mDrawInside = false;
    private LegendVerticalAlignment mVertical = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment mHorizontal = LegendHorizontalAlignment.LEFT;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private float mXEntrySpace = 6f, mYEntrySpace = 0f, mYOffset = 3f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVertical = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVertical;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontal = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontal;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public LegendOrientation getOrientation() {
        return mOrientation;
    }

    public void setDrawInside(boolean drawInside) {
        mDrawInside = drawInside;
    }

    public boolean isDrawInsideEnabled() {
        return mDrawInside;
    }

    /** The space between entries in a row. */
    public void setXEntrySpace(float dp) {
        mXEntrySpace = dp;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    /** The space between entries in a column. */
    public void setYEntrySpace(float dp) {
        mYEntrySpace = dp;
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }

    /** The distance from the top or bottom edge. */
    public void setYOffset(float dp) {
        mYOffset = dp;
    }

    public float getYOffset() {
        return mYOffset;
    }
}
