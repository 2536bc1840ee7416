/*
 * Prepares bitmaps for display and storage. Avatars are passed through ImageLoadUtil, first zoomed
 * to 440x440 in one variant. Image files are decoded, with optional subsampling, and every decoded
 * image then goes through compressImage, which re-encodes it as JPEG in memory until it is at most
 * about 500 KB and decodes it again. saveFile writes a bitmap as JPEG at quality 25.
 */
package com.cyvadex.common.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片，压缩图片
 **/
public class PictureUtil {
	public static String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/cppcc/img/";

	public static void setAlbumPath(String albumPath) {
		ALBUM_PATH = albumPath;
	}

	/**
	 * 压缩头像
	 *
	 * @return 位图
	 */
	public static Bitmap getPersonalhead(Bitmap bitMap) {
		// A null bitmap is returned unchanged, so callers get null back.
		if (bitMap != null) {
			Bitmap bp = null;
			bp = ImageLoadUtil.getRoundedCornerBitmap(bitMap, 2.0F);
			return bp;
		}
		return bitMap;
	}

	/**
	 * 缩放头像
	 *
	 * @param bmp
	 * @return
	 */
	public static Bitmap getZoomBitmap(Bitmap bmp) {
		if (bmp != null) {
			Bitmap bitmap = ImageLoadUtil.zoomBitmap(bmp, 440, 440);
			return ImageLoadUtil.getRoundedCornerBitmap(bitmap, 2.0F);
		}
		return bmp;
	}

	/**
	 * 保存文件
	 *
	 * @param bm
	 */
	public static String saveFile(Bitmap bm, String picPath, String picName) {
		try {
			File dirFile = new File(picPath);
			if (!dirFile.exists()) {
				// mkdir creates only the last folder, so a missing parent makes FileOutputStream
				// throw. That IOException is caught, and the path below is returned whether or not
				// anything was written.
				dirFile.mkdir();
			}
			File myCaptureFile = new File(picPath, picName);
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(myCaptureFile));
			bm.compress(Bitmap.CompressFormat.JPEG, 25, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
		}
		return picPath + File.separator + picName;
	}

	public static Bitmap getimage(String srcPath, int width, int height) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
		newOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call returns null and only fills outWidth and
		// outHeight. A missing file leaves them at -1, so be stays 1.
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1; // be=1表示不缩放
		if (w > h && w > width) {// 如果宽度大的话根据宽度固定大小缩放
			// This uses integer division: a 4000x3000 image with width 1000 gives be = 4. Square
			// images are scaled by height in the second branch.
			be = newOpts.outWidth / width;
		} else if (w <= h && h > height) {// 如果高度高的话根据高度固定大小缩放
			// For example, a 1000x3000 image with height 800 gives 3000 / 800 = 3.
			be = newOpts.outHeight / height;
		}
		// This resets a non-positive result to 1, for example one produced by a negative width or
		// height limit.
		if (be <= 0)
			be = 1;
		// The decoder rounds inSampleSize down to a power of two, so be = 3 decodes at half size.
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
	}

	public static Bitmap getimage(String srcPath) {
		Bitmap bitmap = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(srcPath);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		// If the file could not be opened, bitmap is null. compressImage then throws inside its
		// own try and returns null.
		return compressImage(bitmap);
	}

	public static Bitmap compressImage(Bitmap image) {
		// 压缩失败时返回原图
		Bitmap bitmap = image;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			int options = 100;
			// Integer division means 512,000 bytes (500 KB) stops the loop, while 513,024 bytes
			// (501) goes on. Each pass re-encodes at the current quality and then lowers it by 10,
			// so the first pass repeats 100 and the next uses 90. If quality drops below 0 before
			// the data fits, compress throws and the catch returns the original image.
			while (baos.toByteArray().length / 1024 > 500) {
				baos.reset();
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);
				// 这里压缩options%，把压缩后的数据存放到baos中
				options -= 10;

			}
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
			bitmap = BitmapFactory.decodeStream(isBm, null, null);
		} catch (Exception e) {
		}
		return bitmap;
	}
}
