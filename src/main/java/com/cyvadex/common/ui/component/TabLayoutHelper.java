package com.cyvadex.common.ui.component;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Helps a TabLayout linked to a ViewPager. With auto adjust on, after each layout the tabs are
 * fixed and share the width when their labels fit in it, and scroll otherwise.
 * Call release when the screen goes away.
 */
public class TabLayoutHelper {

    private TabLayout mTabLayout;
    private boolean mAutoAdjustTabMode;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            adjustTabMode();
        }
    };

    /** The callers link the tabs to viewPager themselves (setupWithViewPager). */
    public TabLayoutHelper(TabLayout tabLayout, ViewPager viewPager) {
        this.mTabLayout = tabLayout;
    }

    public void setAutoAdjustTabModeEnabled(boolean enabled) {
        if (mTabLayout == null || enabled == mAutoAdjustTabMode) {
            return;
        }
        mAutoAdjustTabMode = enabled;
        if (enabled) {
            mTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
            mTabLayout.requestLayout();
        } else {
            mTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
    }

    public void release() {
        setAutoAdjustTabModeEnabled(false);
        mTabLayout = null;
    }

    /**
     * Sums the width each tab's label needs (text plus paddings) and compares it with the width of
     * the TabLayout. The mode is only set when it changes, so the layout it causes settles.
     */
    private void adjustTabMode() {
        if (mTabLayout == null || mTabLayout.getWidth() == 0 || mTabLayout.getTabCount() == 0
                || !(mTabLayout.getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) mTabLayout.getChildAt(0);
        int total = 0;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            total += tab.getPaddingLeft() + tab.getPaddingRight() + labelWidth(tab);
        }
        int available = mTabLayout.getWidth() - mTabLayout.getPaddingLeft() - mTabLayout.getPaddingRight();
        int mode = total <= available ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE;
        if (mTabLayout.getTabMode() != mode) {
            mTabLayout.setTabMode(mode);
            if (mode == TabLayout.MODE_FIXED) {
                mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            }
        }
    }

    /** The widest visible TextView in the tab view, measured from its text. */
    private static int labelWidth(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            return (int) Math.ceil(textView.getPaint().measureText(text == null ? "" : text.toString()))
                    + textView.getPaddingLeft() + textView.getPaddingRight();
        }
        int width = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() != View.GONE) {
                    width = Math.max(width, labelWidth(group.getChildAt(i)));
                }
            }
        }
        return width;
    }
}
