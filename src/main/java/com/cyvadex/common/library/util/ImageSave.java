package com.cyvadex.common.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

//保存图片工具类

public class ImageSave {
	/**
	 * Shared by every method in this class; setAlbumPath changes it for all later saves and reads.
	 */
	public static String ALBUM_PATH = Environment.getExternalStorageDirectory()
			+ "/cppcc/img";

	public static void setAlbumPath(String albumPath) {
		ALBUM_PATH = albumPath;
	}

	/**
	 * 保存文件
	 *
	 * @param bm
	 * @param fileName
	 * @throws IOException
	 */
	public static void saveFile(Bitmap bm, String fileName) throws IOException {
		File dirFile = new File(ALBUM_PATH);
		if (!dirFile.exists()) {
			// mkdirs also creates any missing parent folders. If that fails, the
			// stream below throws FileNotFoundException to the caller.
			dirFile.mkdirs();
		}
		File myCaptureFile = new File(ALBUM_PATH, fileName);
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(myCaptureFile));
		try {
			// PNG is lossless, so the quality value 100 has no effect.
			bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
			bos.flush();
		} finally {
			bos.close();
		}
	}

	/**  * 保存文件  *  * @param b  * @param fileName  * @throws IOException  */
	public static void saveFile(byte[] b, String fileName) throws IOException {
		File dirFile = new File(ALBUM_PATH);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		File myCaptureFile = new File(ALBUM_PATH, fileName);
		FileOutputStream out = new FileOutputStream(myCaptureFile);
		try {
			out.write(b);
			out.flush();
		} finally {
			out.close();//做流的关闭
		}
	}

	/**
	 * 读取数据
	 *
	 * @param fileName
	 * @return
	 */
	public static Bitmap getDiskBitmap(String fileName) {
		// Stays null when the file is missing or cannot be decoded.
		Bitmap bitmap = null;
		try {
			File file = new File(ALBUM_PATH, fileName);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			}
		} catch (Exception e) {
		}
		return bitmap;
	}
}
