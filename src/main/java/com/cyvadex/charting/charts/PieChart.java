/*
 * Draws its PieData in passes: first the legend, which shrinks the drawing area, then the wedges,
 * then the transparent ring, hole and center text, and last the label and value text, so the text
 * stays on top. onDraw also stores the pie's center and radius, which the touch code reuses to
 * turn a point into a slice index. A touch becomes either a tap, which toggles the highlight and
 * calls the listener, or a drag that changes mRotationAngle and may end in a decaying fling posted
 * frame by frame. mPhase from animateY scales every sweep in drawing and hit-testing alike. Most
 * setters only store a value and take effect at the next redraw.
 */
package com.cyvadex.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

import com.cyvadex.charting.animation.Easing;
import com.cyvadex.charting.components.Description;
import com.cyvadex.charting.components.Legend;
import com.cyvadex.charting.data.PieData;
import com.cyvadex.charting.data.PieDataSet;
import com.cyvadex.charting.data.PieEntry;
import com.cyvadex.charting.highlight.Highlight;
import com.cyvadex.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * A pie (or, with the hole, a ring) of the slices in its PieData. Each slice shows its label and
 * its value or share; a tap highlights a slice and tells the listener, and a drag turns the pie
 * when rotation is enabled. Sizes given to it are in dp, radii of the hole in percent of the pie's
 * radius, angles in degrees clockwise from 3 o'clock.
 */
public class PieChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private PieData mData;
    private OnChartValueSelectedListener mListener;

    private boolean mUsePercentValues, mDrawHole = true, mDrawCenterText = true;
    private boolean mRotationEnabled = true, mHighlightPerTap = true;
    /**
     * mTransparentCircleAlpha replaces the ring color's own alpha when the ring is drawn.
     */
    private int mHoleColor = Color.WHITE, mTransparentCircleColor = Color.WHITE, mTransparentCircleAlpha = 100;
    private float mHoleRadius = 50f, mTransparentCircleRadius = 55f;
    private CharSequence mCenterText = "";
    /**
     * A rotation of 270 degrees puts the start of the first slice at 12 o'clock; mFriction is the
     * share of speed a fling keeps each frame.
     */
    private float mRotationAngle = 270f, mFriction = 0.9f;
    private final RectF mExtraOffsets = new RectF();
    /**
     * Index of the highlighted entry, or -1 for none; it is compared with entry positions in both
     * onDraw and sliceAt.
     */
    private int mHighlighted = -1;
    /**
     * Animation progress from 0 to 1 that scales every sweep; it is 1 whenever no animation has
     * run.
     */
    private float mPhase = 1f;
    private ValueAnimator mAnimator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCenterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /** The pie's center and radius, as last drawn; taps are tested against them. */
    private float mCenterX, mCenterY, mRadius;

    private final int mTouchSlop;
    /**
     * Touch state carried between events: the down point for the slop test, the last angle and
     * time for velocity, and mVelocity in degrees per second.
     */
    private float mDownX, mDownY, mLastAngle, mVelocity;
    private long mLastTime;
    private boolean mMoved;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextSize(dp(10f));
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        // Label and value text is centered horizontally on the x given to drawText; the value
        // paint's color and size are set from the data on each draw.
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextSize(dp(12f));
        mCenterPaint.setColor(Color.BLACK);
    }

    private float dp(float value) {
        // Converts dp to pixels: at density 2, 10 dp is 20 px.
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(PieData data) {
        mData = data;
        // The old highlight index may not exist in the new data, so it is dropped.
        mHighlighted = -1;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** True: each slice shows its share of the total (value / total * 100), not its value. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        // Converted to pixels once here; onDraw insets the area by these offsets on top of the
        // padding.
        mExtraOffsets.set(dp(left), dp(top), dp(right), dp(bottom));
    }

    /** How much of its speed a flung pie keeps each frame, from 0 (stops at once) to below 1. */
    public void setDragDecelerationFrictionCoef(float coef) {
        // Clamped to the range 0 to 0.999, so 1.5 becomes 0.999 and a fling still decays, while 0
        // stops it after one frame.
        mFriction = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /** The ring around the hole, drawn over the slices in this color at the transparent alpha. */
    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    /** 0 (invisible) to 255 (opaque). */
    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius; the ring shows where it is wider than the hole. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    /** The text is drawn in the hole, so it needs the hole enabled as well. */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        // Null is stored as empty, which onDraw treats as no center text.
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    /** Where the first slice starts. */
    public void setRotationAngle(float degrees) {
        mRotationAngle = degrees;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setEntryLabelColor(int color) {
        mLabelPaint.setColor(color);
    }

    public void setEntryLabelTextSize(float dp) {
        mLabelPaint.setTextSize(dp(dp));
    }

    /** Highlights the slice of the first Highlight; null or empty clears the highlight. */
    public void highlightValues(Highlight[] highlights) {
        // The Highlight's x is truncated to an entry index, so 2.7 selects entry 2; an index that
        // matches no drawn slice highlights nothing.
        mHighlighted = highlights == null || highlights.length == 0 ? -1 : (int) highlights[0].getX();
        invalidate();
    }

    /** Grows the slices from nothing to their full angles over {@code durationMillis}. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        if (mAnimator != null) {
            // Without cancelling, the old animator's listener would keep writing mPhase alongside
            // the new one.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.setInterpolator(easing);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // The phase is set to 0 at once, so a redraw before the first animation frame shows no
        // slices instead of the full pie.
        mPhase = 0f;
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // end() moves the animation to its final value, so a reattached chart is drawn whole;
            // a pending fling frame is dropped as well.
            mAnimator.end();
        }
        removeCallbacks(mFling);
    }

    private float total() {
        // Negative values count as zero, so 3, -2 and 1 total 4. Both callers check mData for null
        // before calling.
        float total = 0f;
        for (PieEntry e : mData.getDataSet().getEntries()) {
            total += Math.max(0f, e.getValue());
        }
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The area inside padding and extra offsets; drawLegend may shrink it before the pie is
        // sized from it.
        RectF area = new RectF(getPaddingLeft() + mExtraOffsets.left, getPaddingTop() + mExtraOffsets.top,
                getWidth() - getPaddingRight() - mExtraOffsets.right, getHeight() - getPaddingBottom() - mExtraOffsets.bottom);
        if (mData == null) {
            return;
        }
        if (mLegend.isEnabled()) {
            // The legend goes first because it reserves its room by shrinking area.
            drawLegend(canvas, area);
        }
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = total();
        // The selection shift is how far a highlighted slice reaches beyond the radius, so it is
        // subtracted from the radius to keep that slice inside the area.
        float shift = dp(set.getSelectionShift());
        mCenterX = area.centerX();
        mCenterY = area.centerY();
        // Example: a 400 by 300 px area with a 10 px shift gives a radius of 140 px.
        mRadius = Math.min(area.width(), area.height()) / 2f - shift;
        // Nothing is drawn when no value is positive or there is no room; sliceAt then also
        // returns -1.
        if (total <= 0f || mRadius <= 0f) {
            return;
        }
        // Only positive slices are counted, so a lone positive slice among zeros gets no gap.
        int visible = 0;
        for (PieEntry e : entries) {
            if (e.getValue() > 0f) {
                visible++;
            }
        }
        // The gap is the slice space measured along the rim, cut from both ends of each slice.
        float gap = visible > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / mRadius) : 0f;
        // At a 50 percent hole, a 140 px radius gives a 70 px hole, and the labels sit midway at
        // 105 px; without a hole they sit at 65 percent, 91 px.
        float holeRadius = mDrawHole ? mRadius * mHoleRadius / 100f : 0f;
        float labelRadius = mDrawHole ? (mRadius + holeRadius) / 2f : mRadius * 0.65f;

        // Slices are laid clockwise from mRotationAngle in entry order.
        float angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getValue();
            if (value <= 0f) {
                continue;
            }
            // Example: value 25 of total 100 at phase 0.5 sweeps 45 degrees.
            float sweep = value / total * 360f * mPhase;
            // Only the highlighted slice uses the enlarged radius, which the earlier subtraction
            // of the shift keeps inside the area.
            float r = i == mHighlighted ? mRadius + shift : mRadius;
            mOval.set(mCenterX - r, mCenterY - r, mCenterX + r, mCenterY + r);
            // Colors are indexed by entry position, the same index the legend uses, so the two
            // match.
            mPaint.setColor(set.getColor(i));
            // A slice no wider than its gap is skipped but still advances the angle. With 2 px of
            // slice space on a 100 px radius the gap is about 1.15 degrees, so a 1 degree slice
            // draws nothing.
            if (sweep > gap) {
                // useCenter true draws a wedge to the center, and the gap is split half before and
                // half after the slice.
                canvas.drawArc(mOval, angle + gap / 2f, sweep - gap, true, mPaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            // The hole covers the middle of the ring, so the ring shows only as a band between the
            // hole radius and the ring radius.
            float ring = mRadius * mTransparentCircleRadius / 100f;
            if (ring > holeRadius) {
                mPaint.setColor(mTransparentCircleColor);
                // setAlpha must follow setColor, because setColor sets the alpha from the color.
                mPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(mCenterX, mCenterY, ring, mPaint);
            }
            // setColor also takes the alpha from the hole color, undoing the ring's alpha for the
            // shared paint.
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, holeRadius, mPaint);
            if (mDrawCenterText && !TextUtils.isEmpty(mCenterText)) {
                drawCenterText(canvas, holeRadius);
            }
        }

        // The value paint follows the data's current color and size, converted from dp, on every
        // draw.
        mValuePaint.setColor(mData.getValueTextColor());
        mValuePaint.setTextSize(dp(mData.getValueTextSize()));
        // Second pass so that text lands above the hole and ring; angles are recomputed exactly as
        // in the slice pass.
        angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            if (e.getValue() <= 0f) {
                continue;
            }
            float sweep = e.getValue() / total * 360f * mPhase;
            String label = e.getLabel();
            // Example: value 25 of total 200 with percent values on is formatted as 12.5.
            String value = mData.formatValue(mUsePercentValues ? e.getValue() / total * 100f : e.getValue());
            float labelHeight = TextUtils.isEmpty(label) ? 0f : mLabelPaint.getFontSpacing();
            float valueHeight = mValuePaint.getFontSpacing();
            // Slices too thin to hold a line of text along the label circle are left unlabelled.
            if (labelRadius * Math.toRadians(sweep) >= valueHeight) {
                // A 10 degree slice at a 105 px label radius has about 18.3 px of arc, enough for
                // a 16 px value line; at 8 degrees (14.7 px) it gets no text.
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = mCenterX + (float) (labelRadius * Math.cos(mid));
                // The label-over-value stack is centered vertically on the mid-angle point of the
                // label circle.
                float top = mCenterY + (float) (labelRadius * Math.sin(mid)) - (labelHeight + valueHeight) / 2f;
                if (labelHeight > 0f) {
                    // Ascent is negative, so subtracting it puts the tops of the glyphs at top.
                    canvas.drawText(label, x, top - mLabelPaint.ascent(), mLabelPaint);
                }
                // The value sits below the label, or at top itself when there is no label, because
                // labelHeight is then 0.
                canvas.drawText(value, x, top + labelHeight - mValuePaint.ascent(), mValuePaint);
            }
            angle += sweep;
        }
    }

    private void drawCenterText(Canvas canvas, float holeRadius) {
        // Text wraps to 80 percent of the hole's diameter, so a 70 px hole gives a 112 px width;
        // below about 0.63 px radius the width truncates to 0 and nothing is drawn.
        int width = (int) (holeRadius * 2f * 0.8f);
        if (width <= 0) {
            return;
        }
        StaticLayout layout = new StaticLayout(mCenterText, mCenterPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        // The layout box is centered on the pie's center both ways.
        canvas.translate(mCenterX - width / 2f, mCenterY - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    /** Draws a color square and label per slice, and takes the legend's room from {@code area}. */
    private void drawLegend(Canvas canvas, RectF area) {
        List<PieEntry> entries = mData.getDataSet().getEntries();
        if (entries.isEmpty()) {
            return;
        }
        // Legend text reuses the center text paint, so its size and color follow that paint.
        TextPaint paint = mCenterPaint;
        // Each row is as tall as the larger of the 8 dp square and the text line.
        float form = dp(8f), formSpace = dp(4f), lineHeight = Math.max(form, paint.getFontSpacing());
        float xSpace = dp(mLegend.getXEntrySpace()), ySpace = dp(mLegend.getYEntrySpace()), margin = dp(5f);
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float[] widths = new float[entries.size()];
        float boxWidth = 0f, boxHeight;
        for (int i = 0; i < widths.length; i++) {
            String label = entries.get(i).getLabel();
            widths[i] = form + formSpace + (label == null ? 0f : paint.measureText(label));
            // Vertical: the box is as wide as the widest entry; horizontal: entries are summed
            // with xSpace between them. Widths 50 and 70 with 6 px spacing give 126 px
            // horizontally and 70 px vertically.
            boxWidth = vertical ? Math.max(boxWidth, widths[i]) : boxWidth + widths[i] + (i > 0 ? xSpace : 0f);
        }
        // Vertical rows stack with ySpace between them: three 20 px rows with 4 px spacing give 68
        // px.
        boxHeight = vertical ? widths.length * lineHeight + (widths.length - 1) * ySpace : lineHeight;

        float left;
        // Left and right alignment use the padding plus a 5 dp margin, while center alignment uses
        // the whole view width.
        switch (mLegend.getHorizontalAlignment()) {
            case LEFT: left = getPaddingLeft() + margin; break;
            case RIGHT: left = getWidth() - getPaddingRight() - margin - boxWidth; break;
            default: left = (getWidth() - boxWidth) / 2f; break;
        }
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP: top = getPaddingTop() + dp(mLegend.getYOffset()); break;
            case BOTTOM: top = getHeight() - getPaddingBottom() - dp(mLegend.getYOffset()) - boxHeight; break;
            default: top = (getHeight() - boxHeight) / 2f; break;
        }
        // Outside the pie, the legend's side is cut from area: a vertical legend at the left or
        // right narrows the width, and otherwise a top or bottom legend moves that edge. When
        // neither case applies, as with a horizontal legend in the vertical center, nothing is
        // reserved.
        if (!mLegend.isDrawInsideEnabled()) {
            if (vertical && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                // max and min only ever shrink area, so the legend never widens it.
                area.left = Math.max(area.left, left + boxWidth + margin);
            } else if (vertical && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                area.right = Math.min(area.right, left - margin);
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                area.top = Math.max(area.top, top + boxHeight);
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                area.bottom = Math.min(area.bottom, top);
            }
        }

        float x = left, y = top;
        for (int i = 0; i < widths.length; i++) {
            mPaint.setColor(mData.getDataSet().getColor(i));
            // The color square is centered vertically in its row.
            canvas.drawRect(x, y + (lineHeight - form) / 2f, x + form, y + (lineHeight + form) / 2f, mPaint);
            String label = entries.get(i).getLabel();
            if (label != null) {
                // This baseline centers the text's ascent-to-descent box in the row.
                canvas.drawText(label, x + form + formSpace, y + (lineHeight - paint.descent() - paint.ascent()) / 2f, paint);
            }
            if (vertical) {
                y += lineHeight + ySpace;
            } else {
                x += widths[i] + xSpace;
            }
        }
    }

    /** The angle of a point around the pie's center, 0 to 360 clockwise from 3 o'clock. */
    private float angleAt(float x, float y) {
        // On screen coordinates with y pointing down, atan2 gives clockwise angles from -180 to
        // 180; negatives wrap, so -90 (12 o'clock) becomes 270.
        float a = (float) Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX));
        return a < 0f ? a + 360f : a;
    }

    /** The index of the slice under a point, or -1. */
    private int sliceAt(float x, float y) {
        // Uses the center and radius from the last draw, so before the first draw it returns -1.
        if (mData == null || mRadius <= 0f) {
            return -1;
        }
        float total = total();
        double distance = Math.hypot(x - mCenterX, y - mCenterY);
        float shift = dp(mData.getDataSet().getSelectionShift());
        // Rejects taps beyond the enlarged radius or inside the hole.
        if (total <= 0f || distance > mRadius + shift || (mDrawHole && distance < mRadius * mHoleRadius / 100f)) {
            return -1;
        }
        // The angle is measured from the first slice's start and normalised to 0 to 360 even when
        // the rotation is negative or past 360; a tap at 90 with rotation 270 gives 180.
        float angle = ((angleAt(x, y) - mRotationAngle) % 360f + 360f) % 360f;
        List<PieEntry> entries = mData.getDataSet().getEntries();
        float end = 0f;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getValue();
            if (value <= 0f) {
                continue;
            }
            // End angles use the same phase-scaled sweeps as onDraw, and each slice includes its
            // gaps, so a tap in a gap counts for its slice.
            end += value / total * 360f * mPhase;
            if (angle < end) {
                // Between mRadius and the enlarged radius only the highlighted slice is drawn, so
                // other slices miss there.
                return i == mHighlighted || distance <= mRadius ? i : -1;
            }
        }
        // Reached when the phase is below 1 and the slices do not yet fill the full circle.
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            // Without data the view handles touches as a plain View.
            return super.onTouchEvent(event);
        }
        // Computed once per event from the last-drawn center.
        float angle = angleAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling in progress.
                removeCallbacks(mFling);
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                mVelocity = 0f;
                mLastAngle = angle;
                mLastTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only once the finger leaves the touch slop; from then on, with
                // rotation enabled, parents cannot take over the gesture.
                if (!mMoved && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                    if (mRotationEnabled && getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mMoved && mRotationEnabled) {
                    // The shortest signed turn since the last event, from -180 to 180: going from
                    // 350 to 10 gives +20, not -340.
                    float delta = ((angle - mLastAngle) % 360f + 540f) % 360f - 180f;
                    long time = event.getEventTime() - mLastTime;
                    if (time > 0) {
                        // Velocity comes from the last event only: 20 degrees over 16 ms is 1250
                        // degrees per second.
                        mVelocity = delta * 1000f / time;
                    }
                    mRotationAngle += delta;
                    mLastAngle = angle;
                    mLastTime = event.getEventTime();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    // A gesture within the slop counts as a tap; performClick runs any click
                    // listener before the slice test.
                    performClick();
                    tap(event.getX(), event.getY());
                } else if (mRotationEnabled && Math.abs(mVelocity) >= 1f) {
                    mLastTime = AnimationUtils.currentAnimationTimeMillis();
                    postOnAnimation(mFling);
                }
                break;
            default:
                break;
        }
        // Consumes every event so that the moves and the release following a down arrive here.
        return true;
    }

    /** Highlights the tapped slice; a tap on the highlighted slice or beside the pie clears it. */
    private void tap(float x, float y) {
        if (!mHighlightPerTap) {
            return;
        }
        int index = sliceAt(x, y);
        // Tapping the highlighted slice again toggles it off.
        if (index < 0 || index == mHighlighted) {
            highlightValues(null);
            if (mListener != null) {
                mListener.onNothingSelected();
            }
        } else {
            // The Highlight carries the entry index, which highlightValues reads back as x.
            Highlight highlight = new Highlight(index);
            highlightValues(new Highlight[]{highlight});
            if (mListener != null) {
                mListener.onValueSelected(mData.getDataSet().getEntries().get(index), highlight);
            }
        }
    }

    /** Keeps a flung pie turning, slowing by the friction coefficient each frame. */
    private final Runnable mFling = new Runnable() {
        @Override
        public void run() {
            long now = AnimationUtils.currentAnimationTimeMillis();
            // Advances by velocity times elapsed time: 1250 degrees per second over 16 ms turns 20
            // degrees.
            mRotationAngle += mVelocity * (now - mLastTime) / 1000f;
            mLastTime = now;
            // The decay is applied per frame: at 0.9, a 1250 degrees per second fling drops below
            // 1 after about 68 frames.
            mVelocity *= mFriction;
            invalidate();
            // Stops rescheduling below 1 degree per second; mRotationAngle may pass 360, which
            // sliceAt normalises.
            if (Math.abs(mVelocity) >= 1f) {
                postOnAnimation(this);
            }
        }
    };
}
