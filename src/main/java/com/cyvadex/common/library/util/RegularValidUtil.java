/*
 * Validates trimmed phone numbers and e-mail addresses with precompiled patterns; null input gives
 * false.
 */
package com.cyvadex.common.library.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularValidUtil {
	// 11位手机号，1开头，第二位3-9
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile.trim()).matches();
	}

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}
}
