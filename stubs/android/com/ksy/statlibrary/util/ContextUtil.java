/*
 * Stand-in for com.ksy.statlibrary.util.ContextUtil from the KSYun statistics library (not served by
 * any registry here). Not the library: it keeps the application context that EAApplication hands it.
 */
package com.ksy.statlibrary.util;

import android.content.Context;

public class ContextUtil {
	private static Context context;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
