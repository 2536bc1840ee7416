/*
 * Draws adapter items around mCurrentItem, shifted down by mOffset. Touch input goes through the
 * GestureDetector. Drags call moveBy directly. Flings and taps start the Scroller, which
 * computeScroll drains as deltas into moveBy. moveBy keeps mOffset within half a row by changing
 * mCurrentItem as rows pass the middle. When a release or a scroller run ends, justify animates
 * the offset back to 0, so the wheel always rests on a whole item. setCurrentItem resets the
 * offset and stops any running motion.
 */
package com.cyvadex.common.ui.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * A vertical wheel of text items. The item in the middle row is the current one and is drawn in
 * the selected size and colour between two lines. Dragging or flinging turns the wheel, which then
 * settles on the nearest item; tapping a row turns it there. A cyclic wheel wraps around its ends.
 */
public class WheelView extends View {

    /** Values for setTextAlign. */
    public static final int TEXT_ALIGN_LEFT = 0x10;
    /**
     * onDraw compares these values with ==, so any other value is drawn centred.
     */
    public static final int TEXT_ALIGN_CENTER = 0x100;
    public static final int TEXT_ALIGN_RIGHT = 0x1000;

    private ArrayWheelAdapter<?> mAdapter;
    /**
     * The measured height shows this many rows; onDraw draws one extra row on each side so rows
     * sliding in are visible.
     */
    private int mVisibleItems = 5;
    private int mCurrentItem;
    private boolean mCyclic;
    private int mTextAlign = TEXT_ALIGN_CENTER;
    private int mSelectedColor = 0xFF333333;
    private int mNormalColor = 0xFF999999;
    private float mNormalSize;
    private float mSelectedSize;
    /** [0] the two lines around the middle row; [1] to [2] the shade from each edge inwards. */
    private int[] mLineColors = {0xFFDDDDDD, 0x00FFFFFF, 0x00FFFFFF};

    /**
     * A single paint is reused for every row; onDraw sets its size and colour per row.
     */
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final Paint mShadePaint = new Paint();
    private final GestureDetector mGestureDetector;
    private final Scroller mScroller;
    /**
     * The scroller reports positions measured from 0; this holds the last one so that only the
     * change is passed to moveBy. It is reset to 0 whenever a new scroll starts at 0.
     */
    private int mLastScrollerY;
    /** How far the items are moved down from their rest position, within half an item. */
    private float mOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        // 16 sp and 18 sp converted with scaledDensity, so the text follows the user's font scale.
        mNormalSize = 16 * sp;
        mSelectedSize = 18 * sp;
        // At least 1 px wide, otherwise one density unit.
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector report the scroll, fling and tap that
                // follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous position minus the current one, so negating it makes a
                // downward finger move positive, which moves the items down.
                moveBy(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mLastScrollerY = 0;
                // Very wide bounds leave the fling effectively unlimited; a non-cyclic wheel is
                // stopped at its ends by moveBy instead.
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Rows from the middle to the tap: with 96 px rows and a height of 480, a tap at y
                // 400 gives round(160 / 96) = 2. Scrolling by minus two rows minus mOffset lands
                // exactly on that row, two items further.
                int rows = Math.round((e.getY() - getHeight() / 2f) / getItemHeight());
                if (rows != 0) {
                    mLastScrollerY = 0;
                    mScroller.startScroll(0, 0, 0, Math.round(-rows * getItemHeight() - mOffset), 300);
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        // Re-clamps the current item to the new adapter's count and clears the offset.
        setCurrentItem(mCurrentItem);
        requestLayout();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /** A cyclic wheel wraps the index round, any other clamps it to the items. */
    public void setCurrentItem(int index) {
        int count = getCount();
        if (count == 0) {
            mCurrentItem = 0;
        } else if (mCyclic) {
            // Double modulo because Java's % keeps the sign: -1 with 5 items gives 4.
            mCurrentItem = ((index % count) + count) % count;
        } else {
            // Clamped instead: 7 with 5 items gives 4, and -2 gives 0.
            mCurrentItem = Math.max(0, Math.min(index, count - 1));
        }
        // Stops any fling or settle, so it cannot carry on from the old position.
        mScroller.forceFinished(true);
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setLineColor(int[] colors) {
        // A null or empty array is ignored. With fewer than 3 colours only the lines are drawn,
        // since onDraw needs indexes 1 and 2 for the shade.
        if (colors != null && colors.length > 0) {
            mLineColors = colors;
            invalidate();
        }
    }

    /** One of TEXT_ALIGN_LEFT, TEXT_ALIGN_CENTER or TEXT_ALIGN_RIGHT. */
    public void setTextAlign(int align) {
        mTextAlign = align;
        invalidate();
    }

    /** Colours of the middle item and of the others; normalTextSize (px) sizes the others. */
    public void setTextColor(int selectedColor, int normalColor, int normalTextSize) {
        mSelectedColor = selectedColor;
        mNormalColor = normalColor;
        // A size of 0 or less keeps the current normal size.
        if (normalTextSize > 0) {
            mNormalSize = normalTextSize;
        }
        // Both width and row height depend on text size, so layout is measured again.
        requestLayout();
        invalidate();
    }

    /** Text sizes in px of the other items and of the middle item. */
    public void setTextSize(int normalTextSize, int selectedTextSize) {
        mNormalSize = normalTextSize;
        mSelectedSize = selectedTextSize;
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int getItemHeight() {
        // Twice the larger text size, and at least 1 px so that divisions by it stay finite. With
        // 18 sp at scaledDensity 2 this is 36 px text and 72 px rows.
        return Math.max(1, (int) (Math.max(mNormalSize, mSelectedSize) * 2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        // Measures at the larger size, so the middle item fits even if it is the widest.
        mTextPaint.setTextSize(Math.max(mNormalSize, mSelectedSize));
        for (int i = 0; i < getCount(); i++) {
            String item = mAdapter.getItem(i);
            if (item != null) {
                textWidth = Math.max(textWidth, mTextPaint.measureText(item));
            }
        }
        // Widest text plus padding plus two thirds of a row as side room; with text 100 px wide,
        // 72 px rows and no padding, width is 148.
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight() + 2 * getItemHeight() / 3;
        // With 72 px rows and 5 visible rows, the height is 360 plus padding. resolveSize lets an
        // exact or at-most spec from the parent override both values.
        int height = getItemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float x;
        if (mTextAlign == TEXT_ALIGN_LEFT) {
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            x = getPaddingLeft();
        } else if (mTextAlign == TEXT_ALIGN_RIGHT) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            x = getWidth() - getPaddingRight();
        } else {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            x = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        }
        // With 5 visible rows, half is 3, so rows -3 to 3 are drawn, which is one beyond each
        // visible edge.
        int half = mVisibleItems / 2 + 1;
        for (int i = -half; i <= half && count > 0; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = mAdapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Because moveBy keeps mOffset within half a row, normally only row 0 counts as
            // selected; every other row is at least half a row from the middle.
            float y = centerY + i * itemHeight + mOffset;
            boolean selected = Math.abs(y - centerY) < itemHeight / 2f;
            mTextPaint.setTextSize(selected ? mSelectedSize : mNormalSize);
            mTextPaint.setColor(selected ? mSelectedColor : mNormalColor);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Ascent is negative, so subtracting the average of ascent and descent centres the
            // glyphs vertically on y.
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        // Each shade runs from colour 1 at the view's edge to colour 2 at the middle row. The
        // default colours have alpha 0, so no shade is visible by default.
        if (mLineColors.length > 2) {
            mShadePaint.setShader(new LinearGradient(0, 0, 0, top, mLineColors[1], mLineColors[2], Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), top, mShadePaint);
            mShadePaint.setShader(new LinearGradient(0, getHeight(), 0, bottom, mLineColors[1], mLineColors[2], Shader.TileMode.CLAMP));
            canvas.drawRect(0, bottom, getWidth(), getHeight(), mShadePaint);
        }
        mLinePaint.setColor(mLineColors[0]);
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch for other views when the wheel is disabled or has no
        // items.
        if (!isEnabled() || getCount() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops any running fling or settle, so the finger takes over from the
            // current position.
            mScroller.forceFinished(true);
            if (getParent() != null) {
                // Keeps a scrolling parent from taking over vertical drags meant for the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        mGestureDetector.onTouchEvent(event);
        // The detector has already handled this event, so a fling started on release makes the
        // scroller unfinished. computeScroll then settles the wheel when the fling ends, instead
        // of settling here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            // Passes only the change since the last step: positions 30 and then 50 move the items
            // by 30 and then by 20.
            moveBy(y - mLastScrollerY);
            mLastScrollerY = y;
            if (mScroller.isFinished()) {
                // justify either snaps a sub-pixel offset or starts one more short scroll, which
                // comes back here when it ends.
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** Moves the items by dy px, changing the current item each time one passes the middle. */
    private void moveBy(float dy) {
        // Moves the items by dy px and updates the current item as rows pass the middle. With 72
        // px rows, an offset of 30 plus dy 20 gives 50, which is past 36. The offset becomes -22
        // and the current item drops by one, as the previous item moves into the middle.
        int count = getCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        mOffset += dy;
        while (mOffset > itemHeight / 2f) {
            mOffset -= itemHeight;
            mCurrentItem--;
        }
        while (mOffset < -itemHeight / 2f) {
            mOffset += itemHeight;
            mCurrentItem++;
        }
        if (mCyclic) {
            mCurrentItem = ((mCurrentItem % count) + count) % count;
        } else if (mCurrentItem < 0 || (mCurrentItem == 0 && mOffset > 0)) {
            mCurrentItem = 0;
            mOffset = 0;
            mScroller.forceFinished(true);
        } else if (mCurrentItem > count - 1 || (mCurrentItem == count - 1 && mOffset < 0)) {
            mCurrentItem = count - 1;
            mOffset = 0;
            mScroller.forceFinished(true);
        }
        invalidate();
    }

    /** Settles the wheel on the current item. */
    private void justify() {
        // Offsets under 1 px are snapped to 0 at once, which also ends the loop with
        // computeScroll.
        if (Math.abs(mOffset) < 1) {
            mOffset = 0;
            invalidate();
            return;
        }
        mLastScrollerY = 0;
        // Animates the offset back to 0 over 200 ms. Rounding can leave under 1 px, which the next
        // call snaps away.
        mScroller.startScroll(0, 0, 0, Math.round(-mOffset), 200);
        invalidate();
    }
}
