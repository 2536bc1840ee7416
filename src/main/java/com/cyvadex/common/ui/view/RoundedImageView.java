package com.cyvadex.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The makeramen RoundedImageView (already used elsewhere in the app) with rounded corners by
 * default: 4dp unless the layout sets riv_corner_radius.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (getCornerRadius() <= 0) {
            setCornerRadius(4 * getResources().getDisplayMetrics().density);
        }
    }
}
