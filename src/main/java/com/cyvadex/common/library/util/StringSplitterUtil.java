/*
 * String helpers for comma-separated values: splitting text into a list, appending a separator,
 * putting a comma between characters, checking for blank text and making random UUID strings.
 */
package com.cyvadex.common.library.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class StringSplitterUtil {
	public static final String DEFAULT_SPLITER = ",";

	public static final String WEEK_SPACE = " ";

	public static List<String> getSubStrings(String s) {
		return getSubStrings(s, DEFAULT_SPLITER);
	}

	public static List<String> getSubStrings(String s, String regx) {
		List<String> list = new ArrayList<String>();
		// Null, blank text or a null separator gives an empty, modifiable list.
		if (s == null || s.trim().equals("") || regx == null) {
			return list;
		}
		// split treats the separator as a regular expression, so "." or "|" must be escaped.
		// Trailing empty parts are dropped: "a,b,," gives [a, b].
		String[] strings = s.split(regx);
		Collections.addAll(list, strings);
		return list;
	}

	public static void appendSpliter(StringBuffer sb) {
		appendSpliter(sb, DEFAULT_SPLITER);
	}

	public static void appendSpliter(StringBuffer sb, String spliter) {
		if (sb == null)
			return;
		else {
			sb.append(spliter);
		}
	}

	public static String getRandowUUID() {
		return UUID.randomUUID().toString();
	}

	public static String getUUID() {
		// Removing the hyphens leaves 32 hex characters.
		return getRandowUUID().replace("-", "");
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.equals("") || s.trim().equals("");
	}

	public static String insertSpliter(String s) {
		StringBuffer buffer = new StringBuffer();
		char chars[] = s.toCharArray();
		for (char c : chars) {
			buffer.append(c);
			buffer.append(DEFAULT_SPLITER);
		}

		String outString = buffer.toString();
		if (!isNullOrEmpty(outString)) {
			int lastSpliter = outString.length() - 1;
			// For "abc", the buffer holds "a,b,c," and cutting the last character gives "a,b,c".
			// Empty input gives "", and null input throws at toCharArray.
			outString = buffer.substring(0, lastSpliter);
		}

		return outString;
	}
}
