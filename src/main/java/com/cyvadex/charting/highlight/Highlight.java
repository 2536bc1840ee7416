package com.cyvadex.charting.highlight;

/** A highlighted value: for a pie, x is the slice's index. */
public class Highlight {
    private final float mX;

    public Highlight(float x) {
        mX = x;
    }

    public float getX() {
        return mX;
    }
}
