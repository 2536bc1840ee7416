/*
 * Static helpers for reading app resources, the package version and vibration, plus two pieces of
 * process-wide state: the error code table and the status bar height. The table is built lazily on
 * the first getCodeToDescriptionMap call from the paired tip_codes and tip_descriptions arrays. It
 * is then reused for every later call, whatever context is passed. Lookups that can miss return a
 * fallback instead of throwing.
 */
package com.cyvadex.common.ui.util;

import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;

import com.cyvadex.common.ui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:获得程序内部资源的通用方法
 */
public class ResourcesUtil {

    // 服务器错误提示
    private static String neterror_tip = "";

    /**
     * Null until the first load. Once created it is never rebuilt, even if filling it failed
     * partway.
     */
    private static Map<String, String> codeToDescriptionMap;
    /**
     * Zero until setStatusBarHeight receives a positive value.
     */
    private static int statusBarHeight;

    /**
     * 加载错误码和错误描述
     */
    private static Map<String, String> loadTipCodeAndDescription(Context context) {
        try {
            if (codeToDescriptionMap == null) {
              // Assigned before the arrays are read, so an exception below still leaves a
              // non-null, possibly partial, map.
              codeToDescriptionMap = new HashMap<String, String>();

                List<String> codes = ResourcesUtil.loadStringArrayAsList(context, R.array.tip_codes);
                List<String> descriptions = ResourcesUtil.loadStringArrayAsList(context, R.array.tip_descriptions);

                // Pairs codes and descriptions by index. With 3 codes and 2 descriptions, two
                // entries are added and the third get throws, which the catch swallows. A repeated
                // code keeps its last description.
                for (int i = 0; i < codes.size(); i++) {
                   codeToDescriptionMap.put(codes.get(i), descriptions.get(i));
                }
            }

        } catch (Exception e) {
        }

        return codeToDescriptionMap;
    }

    /**
     * 返回错误码与描述
     * @return
     */
    public static Map<String, String> getCodeToDescriptionMap(Context context) {
        // 如果为空，加载
        if (codeToDescriptionMap == null) {
            loadTipCodeAndDescription(context);
        }

        return codeToDescriptionMap;
    }

    /**
     * 加载一个数组
     *
     * @param context
     * @param resID
     * @return
     */
    public static List<String> loadStringArrayAsList(Context context, int resID) {
        List<String> items = new ArrayList<String>();
        // A missing array id throws here rather than giving an empty list.
        String[] resourcesAry = context.getResources().getStringArray(resID);
        Collections.addAll(items, resourcesAry);
        return items;
    }

    /**
     * 加载图片
     *
     * @param context
     * @param resId
     * @return
     */
    public static Bitmap loadBitmap(Context context, int resId) {
        Resources res = context.getResources();
        return BitmapFactory.decodeResource(res, resId);
    }

    /**
     * 设置当前系统状态栏高度
     * @param _statusBarHeight
     */
    public static void setStatusBarHeight(int _statusBarHeight) {
        // Zero or negative heights are ignored, keeping the previous value.
        if (_statusBarHeight > 0) {
            statusBarHeight = _statusBarHeight;
        }
    }

    /**
     * 获取当前系统状体栏高度
     * @return
     */
    public static int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * 获取当前应用版本号
     *
     * @return
     */
    public static String getVersion(Context context) {
        // Returned when the package cannot be found.
        String version = "1.0";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (NameNotFoundException nameNotFoundException) {
        }
        return version;
    }

    /**
     * 读取Resources文本
     *
     * @param context
     * @param resid
     * @return
     */
    public static String getString(Context context, int resid) {
        String srt = "";
        try {
            // A missing id gives an empty string instead of an exception.
            srt = context.getResources().getString(resid);
        } catch (NotFoundException e) {
        }
        return srt;
    }

    /**
     * 获取自定义Tip
     *
     * @return
     */
    public static String getServerErrorTip() {
        return neterror_tip;
    }

    /**
     * 获取自定义大小
     */
    public static float getDimens(Context context, int resId) {
        float dimens = 0;
        try {
            dimens = context.getResources().getDimension(resId);
        } catch (NotFoundException e) {

        }
        return dimens;
    }

    /**
     * 获取自定义图像
     */
    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = null;
        try {
            // A missing id leaves null, so callers must check the result.
            drawable = context.getResources().getDrawable(resId);
        } catch (NotFoundException e) {

        }
        return drawable;
    }

    /**
     * 震动milliseconds毫秒
     *
     * @param context
     * @param milliseconds
     */
    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context
                .getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

	/**
	 * 
	 * @param context
	 * @param pattern
	 *            震动模式
	 * @param isRepeat
	 *            是否。true：震动结束后会继续震动下去，直到被另一个vibrate调用取消。 false：只震动一次，可以通过调用cancel()方法来停止震动。
	 */
	public static void Vibrate(Context context, long[] pattern, boolean isRepeat) {
		Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
		// Repeat index 1 loops the pattern from its second element, skipping the leading delay,
		// until cancelled; -1 plays it once.
		vib.vibrate(pattern, isRepeat ? 1 : -1);
	}
}
