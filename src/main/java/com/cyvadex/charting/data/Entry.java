package com.cyvadex.charting.data;

/** One value of a chart. */
public class Entry {
    private final float mY;

    public Entry(float y) {
        mY = y;
    }

    public float getY() {
        return mY;
    }
}
