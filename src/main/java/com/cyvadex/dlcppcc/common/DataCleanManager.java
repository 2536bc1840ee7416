/*
 * Measures and clears the app's cache by gathering the directories once in getCacheDirs, then
 * summing their file sizes or deleting their contents. The picture directory from EAApplication is
 * added only when it is not already inside a listed cache directory, so its files are not counted
 * twice.
 */
package com.cyvadex.dlcppcc.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.im.base.EAApplication;

/**
 * 缓存管理 The app's cache: the internal and external cache directories and the picture directory of
 * EAApplication (counted once when it lies inside one of them).
 */
public class DataCleanManager {

	/**
	 * 缓存大小 as text, e.g. "0K", "356.20KB", "12.05MB".
	 */
	public static String getTotalCacheSize(Context context, EAApplication app) throws Exception {
		long size = 0;
		for (File dir : getCacheDirs(context, app)) {
			size += getFolderSize(dir);
		}
		return getFormatSize(size);
	}

	/**
	 * 清除缓存 Deletes everything inside the cache directories; the directories stay.
	 */
	public static void clearAllCache(Context context, EAApplication app) {
		for (File dir : getCacheDirs(context, app)) {
			deleteContents(dir);
		}
	}

	private static List<File> getCacheDirs(Context context, EAApplication app) {
		List<File> dirs = new ArrayList<>();
		dirs.add(context.getCacheDir());
		// The external cache is used only when storage is mounted and the directory is available.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalCacheDir() != null) {
			dirs.add(context.getExternalCacheDir());
		}
		if (app != null) {
			File img = new File(app.getImgDir());
			boolean inside = false;
			for (File dir : dirs) {
				// The trailing separator keeps a sibling such as cache2 from counting as inside
				// cache.
				if (img.getAbsolutePath().startsWith(dir.getAbsolutePath() + File.separator)) {
					inside = true;
				}
			}
			if (!inside) {
				dirs.add(img);
			}
		}
		return dirs;
	}

	private static long getFolderSize(File file) {
		// Missing or null paths count as 0; a file returns its length, and a folder returns the
		// sum of its children.
		if (file == null || !file.exists()) return 0;
		if (!file.isDirectory()) return file.length();
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getFolderSize(f);
			}
		}
		return size;
	}

	private static void deleteContents(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) return;
		for (File f : files) {
			// Contents go first, because deleting a directory that still holds files fails.
			if (f.isDirectory()) {
				deleteContents(f);
			}
			f.delete();
		}
	}

	/**
	 * 格式化单位
	 */
	public static String getFormatSize(double size) {
		// Sizes under 1024 bytes show as "0K"; 364749 bytes is 356.2002 KB and shows as
		// "356.20KB".
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return "0K";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// Two decimals with half-up rounding; toPlainString avoids exponent notation.
			return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
	}
}
