/*
 * Keeps the refreshable view between two labels that negative padding holds just off screen, and
 * turns vertical drags into scrolls of the whole layout. A drag becomes a pull only past the touch
 * slop and at an allowed, reached end; it then scrolls by half the finger's travel. Release either
 * animates back to rest or parks one label in view, sets mRefreshing and calls the listener; until
 * onRefreshComplete clears that flag, no touch is taken.
 */
package com.cyvadex.common.ui.view.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.common.ui.R;

/**
 * A vertical layout of a header label, the refreshable view and a footer label. The padding hides
 * both labels; a pull at the top (or bottom) of the refreshable view scrolls the layout to show
 * the header (or footer). Released past the label's height, it stays there and onRefresh is called
 * with getCurrentMode telling which end; onRefreshComplete scrolls back.
 * Children declared in a layout go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends may be pulled (setMode), or which end was pulled (getCurrentMode). */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Divides finger travel into scroll distance: a 200 px drag scrolls the layout 100 px.
     */
    private static final float FRICTION = 2.0f;

    private T mRefreshableView;
    private TextView mHeaderView;
    private TextView mFooterView;
    private int mLoadingSize;
    private int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;

    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialY;
    private ValueAnimator mAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Height of each label and the pull distance needed to refresh: 56dp, so 112 px at density
        // 2.
        mLoadingSize = (int) (56 * getResources().getDisplayMetrics().density);
        mHeaderView = createLoadingView(context);
        mFooterView = createLoadingView(context);
        mRefreshableView = createRefreshableView(context, attrs);
        // super.addView is used because the overridden addView would send the labels into the
        // refreshable view; index -1 appends, giving the order header, view, footer.
        super.addView(mHeaderView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingSize));
        super.addView(mRefreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingSize));
        // Negative top and bottom padding, each one label high, lay the labels just outside the
        // visible bounds, so scrolling by up to mLoadingSize reveals one.
        setPadding(0, -mLoadingSize, 0, -mLoadingSize);
        resetLabels();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(getResources().getColor(R.color.text_color_a));
        return view;
    }

    /** Layout children go into the refreshable view (a ScrollView takes only one). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            // A refreshable view that is not a ViewGroup cannot hold children, so they are added
            // beside the labels instead.
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode == null ? Mode.DISABLED : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /** Ends the refresh: the labels are reset and the header or footer scrolls away. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mBeingDragged = false;
        resetLabels();
        smoothScrollTo(0);
    }

    protected boolean isReadyForPullStart() {
        // A pull from the start is possible only when the view cannot scroll further up;
        // subclasses may override this test.
        return !mRefreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a refresh runs no touch is intercepted or handled, so a second pull cannot begin
        // until onRefreshComplete.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialY = ev.getY();
            mBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !mBeingDragged) {
            checkDragStart(ev.getY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mBeingDragged = false;
        }
        // Returning true once a pull starts takes the rest of the gesture from the children and
        // routes it to onTouchEvent.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                // Claiming the down event keeps later moves coming here when no child took the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkDragStart(ev.getY());
                }
                if (mBeingDragged) {
                    pullTo(ev.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    onRelease();
                    return true;
                }
                break;
        }
        return false;
    }

    /** A move past the touch slop starts a pull if that end is allowed and already reached. */
    private void checkDragStart(float y) {
        float dy = y - mInitialY;
        if (Math.abs(dy) <= mTouchSlop) {
            return;
        }
        // Example: with a slop of 16, a 20 px downward move at the top, with start pulls allowed,
        // picks PULL_FROM_START; any other move leaves the gesture to the children.
        if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mCurrentMode = Mode.PULL_FROM_START;
        } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mCurrentMode = Mode.PULL_FROM_END;
        } else {
            return;
        }
        mBeingDragged = true;
        // Resetting the origin to the current point makes the pull start at zero scroll rather
        // than jumping by the slop.
        mInitialY = y;
        // Cancelling a running return animation stops it from fighting the new pull's scrollTo
        // calls.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    private void pullTo(float y) {
        // Example: 300 px below the origin gives round(-300 / 2) = -150; negative scroll shows the
        // header, positive the footer.
        int scroll = Math.round((mInitialY - y) / FRICTION);
        // Clamping keeps a header pull from turning into a footer pull, and the reverse, when the
        // finger moves back past the origin.
        scroll = mCurrentMode == Mode.PULL_FROM_START ? Math.min(scroll, 0) : Math.max(scroll, 0);
        scrollTo(0, scroll);
        boolean pastThreshold = Math.abs(scroll) >= mLoadingSize;
        if (mCurrentMode == Mode.PULL_FROM_START) {
            mHeaderView.setText(pastThreshold ? R.string.ptr_release_label : R.string.ptr_pull_label);
        } else {
            mFooterView.setText(pastThreshold ? R.string.ptr_from_end_release_label : R.string.ptr_from_end_pull_label);
        }
    }

    private void onRelease() {
        // Released short of one label height, the layout just returns to rest and no refresh
        // starts.
        if (Math.abs(getScrollY()) < mLoadingSize) {
            smoothScrollTo(0);
            return;
        }
        mRefreshing = true;
        if (mCurrentMode == Mode.PULL_FROM_START) {
            mHeaderView.setText(R.string.ptr_refreshing_label);
            // Parks at exactly one label height, so the refreshing label sits fully in view
            // however far the pull went.
            smoothScrollTo(-mLoadingSize);
        } else {
            mFooterView.setText(R.string.ptr_from_end_refreshing_label);
            smoothScrollTo(mLoadingSize);
        }
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void resetLabels() {
        mHeaderView.setText(R.string.ptr_pull_label);
        mFooterView.setText(R.string.ptr_from_end_pull_label);
    }

    private void smoothScrollTo(int y) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Already at the target, nothing animates; the previous animator is still cancelled first
        // so it cannot move the view afterwards.
        if (getScrollY() == y) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
