package com.cyvadex.common.library.util;

import android.content.Context;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * True for a string of digits only (see AppUtil.isNumeric); null is not numeric. The context is
	 * not needed for this test.
	 */
	public static boolean isNumeric(Context context, String str) {
		return str != null && AppUtil.isNumeric(str);
	}
}
