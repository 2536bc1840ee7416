package com.cyvadex.common.ui.view.calendar.manager;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.cyvadex.common.ui.view.calendar.CollapseCalendarView;

/**
 * Folds the calendar by touch: dragging up in month mode switches to week mode, dragging down in
 * week mode back to month mode. The weeks area then slides from its old to its new height, one
 * step each time the view draws.
 */
public class ResizeManager {
    private static final int DURATION = 300;

    private final CollapseCalendarView mView;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mDragging, mResizing;

    public ResizeManager(CollapseCalendarView view) {
        mView = view;
        mScroller = new Scroller(view.getContext());
        mTouchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /** Called before the children draw: moves the weeks area's height one step on. */
    public void onDraw() {
        if (!mResizing) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            setWeeksHeight(mScroller.getCurrY());
            mView.invalidate();
        } else {
            mResizing = false;
            setWeeksHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Takes the gesture from the day cells once it becomes a drag that folds the calendar. */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && isFoldDrag(ev)) {
                    mDragging = true;
                    if (mView.getParent() != null) {
                        mView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    /** Goes on with a drag, whether this view took it over or no day cell took the touch. */
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP && mDragging && isFoldDrag(ev)) {
            toggle();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
        } else {
            onInterceptTouchEvent(ev);
        }
        return true;
    }

    /** Stops a running resize and leaves the weeks area at its natural height. */
    public void recycle() {
        mScroller.forceFinished(true);
        mDragging = false;
        if (mResizing) {
            mResizing = false;
            setWeeksHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** A mostly vertical move past the touch slop, up in month mode or down in week mode. */
    private boolean isFoldDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (mView.getState() == null || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(ev.getX() - mDownX)) {
            return false;
        }
        return mView.getState() == CalendarManager.State.MONTH ? dy < 0 : dy > 0;
    }

    private void toggle() {
        LinearLayout weeks = mView.getWeeksView();
        int from = weeks.getHeight();
        if (mView.getState() == CalendarManager.State.MONTH) {
            mView.monthToWeek();
        } else {
            mView.weekToMonth();
        }
        mView.populateLayout();
        weeks.measure(View.MeasureSpec.makeMeasureSpec(weeks.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mScroller.startScroll(0, from, 0, weeks.getMeasuredHeight() - from, DURATION);
        mResizing = true;
        setWeeksHeight(from);
        mView.invalidate();
    }

    private void setWeeksHeight(int height) {
        LinearLayout weeks = mView.getWeeksView();
        ViewGroup.LayoutParams lp = weeks.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            weeks.setLayoutParams(lp);
        }
    }
}
