package com.cyvadex.dlcppcc.common;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册工具 Square grid cells of width = height = screen width / columns, and the device's pictures.
 */
public class PhotoUtil {
	public int width;
	public int height;
	private Context mContext;

	public PhotoUtil(Context context, int columns) {
		mContext = context;
		width = context.getResources().getDisplayMetrics().widthPixels / columns;
		height = width;
	}

	/**
	 * 本地图片 The paths of the pictures in the media store, newest first; files that no longer exist
	 * are left out.
	 */
	public List<String> listAlldir() {
		List<String> list = new ArrayList<>();
		Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor == null) return list;
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (!TextUtils.isEmpty(path) && new File(path).exists()) {
					list.add(path);
				}
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
