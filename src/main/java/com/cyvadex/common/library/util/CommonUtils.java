/*
 * Static helpers for an Android app: a one-at-a-time toast display, a global double-click guard,
 * map lookups that tolerate nulls and convert values to typed results, date formatting from
 * millisecond timestamps, and an external-storage mount check. The toast and click helpers keep
 * their state in static fields shared by every caller in the process. Each typed map getter goes
 * through getMapStringValue, which goes through getMapValue, and then parses the string form.
 */
package com.cyvadex.common.library.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <p>Description: 公共方法类</p>
 */
public class CommonUtils {

    /**
     * Holds the last shown toast weakly so it can still be collected; showToast reads it to cancel
     * that toast before showing a new one.
     */
    private static WeakReference<Toast> globalToast;
    /**
     * Time in milliseconds of the last click that isFastDoubleClick let through; it starts at 0,
     * so the first call passes.
     */
    private static long mLastClickTime;

    /**
     * 弹出提示信息
     *
     * @param msg
     */
    public static void showToast(Context context, CharSequence msg, int duration) {
        try {

            // Cancelling the previous toast first means repeated calls replace the message on
            // screen instead of queuing one toast after another.
            if (globalToast != null && globalToast.get() != null) {
                globalToast.get().cancel();
                globalToast = null;
            }
            globalToast = new WeakReference<>(Toast.makeText(context, msg, duration));
            globalToast.get().show();
        } catch (Exception e) {
            // Any failure is only printed; the caller gets no exception and no result.
            e.printStackTrace();
        }
    }

    /**
     * 检查是否是快速的双击
     * */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        // Only a positive gap under 500 ms counts as fast, and that click is not recorded. With
        // clicks at 0, 300 and 600 ms, the second is rejected and the third passes because it is
        // measured from 0. A zero or negative gap passes and resets the mark.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    /**
     * 获取map的value，不抛出异常
     */
    public static <K, V> V getMapValue(Map<K, V> map, K key) {
        // containsKey is checked before get, so a null map, a missing key and a key mapped to null
        // all give null.
        if (null != map && map.containsKey(key)) {
            return map.get(key);
        }
        return null;
    }

    /**
     * 获取map的String类型的value，不抛出异常
     */
    public static <K, V> String getMapStringValue(Map<K, V> map, K key) {
        Object tv = getMapValue(map, key);
        if (null != tv) {
            // String.valueOf renders any value type, which lets the numeric getters below parse
            // values stored either as numbers or as strings.
            return String.valueOf(tv);
        }
        return null;
    }

    /**
     * 获取map的KVList或List
     */
    @SuppressWarnings("unchecked")
    public static <K, V> List<Map<String, Object>> getMapListValue(Map<K, V> map, K key) {
        // The cast checks only that the value is a List; its elements are not checked, so a wrong
        // element type shows up where the caller reads it.
        return (List<Map<String, Object>>) getMapValue(map, key);
    }

    /**
     * 获取map的Integer类型的value
     */
    public static <K, V> Integer getMapIntegerValue(Map<K, V> map, K key) {
        String tv = getMapStringValue(map, key);
        if (null == tv) {
            return null;
        }
        // Parsing goes through the string form, so Integer 5 or "5" yield 5, while Double 5.0
        // becomes "5.0" and parseInt throws NumberFormatException; only a missing value returns
        // null.
        return Integer.parseInt(tv);
    }

    /**
     * 获取map的Long类型的value
     */
    public static <K, V> Long getMapLongValue(Map<K, V> map, K key) {
        String tv = getMapStringValue(map, key);
        if (null == tv) {
            return null;
        }
        return Long.parseLong(tv);
    }

    /**
     * 获取map的Double类型的value
     */
    public static <K, V> Double getMapDoubleValue(Map<K, V> map, K key) {
        String tv = getMapStringValue(map, key);
        if (null == tv) {
            return null;
        }
        return Double.parseDouble(tv);
    }

    /**
     * 获取map的Boolean类型的value，不抛出异常
     */
    public static <K, V> Boolean getMapBooleanValue(Map<K, V> map, K key) {
        String tv = getMapStringValue(map, key);
        if (null == tv) {
            return null;
        }
        // Boolean.parseBoolean gives true only for "true" in any letter case; every other present
        // value gives false rather than an exception.
        return Boolean.parseBoolean(tv);
    }

    /**
     * 日期转换格式化
     *
     * @param timeInMillisSeconds 时间戳
     * @return 返回格式化后的日期字符串
     */
    public static String formatedDate(Long timeInMillisSeconds) {
        if(timeInMillisSeconds == null){
            return "";
        }
        // Formats in the device's default time zone, so the same timestamp can give a different
        // day on another device.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillisSeconds);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(c.getTime());
    }

    /**
     * 时间戳转时间
     *
     * @param time 时间戳
     * @return 格式化后的时间字符串
     */
    public static String formatDateTime(Long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date(time));
    }

    /**
     * 检测是否存在sd卡
     */
    public static boolean checkSDCard(){
        // True only when the external storage state is exactly mounted; a read-only mount reports
        // a different state and gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }
}
