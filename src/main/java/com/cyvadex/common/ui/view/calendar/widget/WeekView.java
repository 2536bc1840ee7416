/*
 * Lays out day cells in one row of seven equal columns, taking each cell's column from its child
 * index, and sizes the row to its tallest visible cell plus padding. The row's width is always the
 * measure spec's size.
 */
package com.cyvadex.common.ui.view.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One calendar row: its children (the seven day cells) sit in seven equal columns by position, so
 * a cell that is GONE leaves its column empty instead of letting the others widen. The row is as
 * tall as its tallest cell.
 */
public class WeekView extends ViewGroup {
    private static final int COLUMNS = 7;

    public WeekView(Context context) {
        super(context);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops the remainder: 1000 px wide with no padding gives 142 px cells,
        // leaving 6 px empty at the right.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int lpHeight = child.getLayoutParams().height;
                // A fixed layout height is used exactly; MATCH_PARENT and WRAP_CONTENT are
                // negative, so the cell is measured unbounded and picks its own height.
                child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), lpHeight >= 0
                        ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        // resolveSize lets an EXACTLY spec override this height and caps it at the given size
        // under AT_MOST.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // The column comes from the child index, not from the count of visible cells, so a
                // GONE cell keeps its gap.
                int left = getPaddingLeft() + (i % COLUMNS) * cellWidth;
                child.layout(left, getPaddingTop(), left + cellWidth, getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }
}
