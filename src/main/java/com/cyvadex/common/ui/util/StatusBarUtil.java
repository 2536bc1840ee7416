package com.cyvadex.common.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays screens out under the status bar. immersive and setTransparent colour the status bar and
 * let the content start at the top of the screen; setPaddingSmart then moves a bar's content
 * below the status bar while its background still fills it.
 */
public class StatusBarUtil {

    /** immersive(Activity) tints the status bar 20% black, so white icons stay readable. */
    private static final int DEFAULT_COLOR = Color.BLACK;
    private static final float DEFAULT_ALPHA = 0.2f;

    public static void immersive(Activity activity) {
        immersive(activity, DEFAULT_COLOR, DEFAULT_ALPHA);
    }

    /** The status bar gets color with its opacity scaled by alpha (0 to 1). */
    public static void immersive(Activity activity, int color, float alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int a = Math.round(Color.alpha(color) * Math.max(0f, Math.min(alpha, 1f)));
        window.setStatusBarColor((color & 0x00FFFFFF) | (a << 24));
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** A fully transparent status bar over the content, for full-screen pictures. */
    public static void setTransparent(Activity activity) {
        immersive(activity, Color.TRANSPARENT, 0f);
    }

    /**
     * Adds the status bar height to the top padding of view, and to its height when that is fixed,
     * so its content starts below the status bar.
     */
    public static void setPaddingSmart(Context context, View view) {
        if (view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return (int) (24 * context.getResources().getDisplayMetrics().density);
    }
}
