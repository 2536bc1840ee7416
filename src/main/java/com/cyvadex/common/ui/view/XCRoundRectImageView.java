package com.cyvadex.common.ui.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An ImageView with rounded corners (6dp): the image outside the rounded rectangle of the view
 * is cleared. Works with any drawable, including the ones Glide sets.
 */
public class XCRoundRectImageView extends XCRoundImageView {

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addShape(Path path, int w, int h) {
        float r = 6 * getResources().getDisplayMetrics().density;
        path.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
    }
}
