/*
 * Stores strings and doubles in a named private SharedPreferences file, "preference" by default,
 * keeping each double as its decimal text. One Editor is created in the constructor and reused by
 * every save, and each save commits immediately.
 */
package com.cyvadex.common.library.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public SharedPreferenceUtil(Context context) {
        this(context, "preference");
    }

    public SharedPreferenceUtil(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void save(String key, double value) {
        save(key, value + "");
    }

    public void save(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public double getDouble(String key, double defValue) {
        String value = getSring(key, defValue + "");
        return parserDoule(value);
    }

    public String getSring(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Null or non-numeric text gives 0, so getDouble returns 0 rather than defValue when the
     * stored string is not a number.
     */
    public static double parserDoule(String value) {
        double dvalue = 0;
        try {
            dvalue = Double.parseDouble(value);
        } catch (Exception e) {
        }
        return dvalue;
    }
}
