package com.cyvadex.common.ui.view.viewpagercycle.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.ui.R;

/**
 * Makes the page views of CycleViewPager.
 */
public class ViewFactory {

    /**
     * An ImageView filling its page with the picture at url, cropped to fit; the default banner
     * picture while it loads, when it fails or when url is empty. The title becomes its content
     * description.
     */
    public static ImageView getImageView(Context context, String url, String title) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(title);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.lunbo_news_img);
        } else {
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.lunbo_news_img).error(R.drawable.lunbo_news_img);
            Glide.with(context).load(url).apply(options).into(imageView);
        }
        return imageView;
    }
}
