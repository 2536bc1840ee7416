package com.cyvadex.charting.components;

/** The chart's description label. The pie draws no description text; only the switch is kept. */
public class Description {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
