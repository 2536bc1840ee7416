/*
 * Logs error messages under one fixed tag.
 */
package com.cyvadex.common.library.util;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
	private static final String TAG = "dlcppcc";

	public static void e(String msg) {
		// A null message is logged as the text "null".
		Log.e(TAG, String.valueOf(msg));
	}
}
