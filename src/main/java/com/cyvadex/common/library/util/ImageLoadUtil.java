/*
 * Builds a rounded-corner copy of a bitmap by drawing an opaque rounded mask on a transparent
 * ARGB_8888 canvas of the same size and compositing the source into it; zooming goes straight to
 * CameraUtil.
 */
package com.cyvadex.common.library.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 图片处理
 */
public class ImageLoadUtil {

	/**
	 * 圆角图片 A copy of the bitmap with its corners rounded by roundPx pixels.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		// SRC_IN keeps source pixels only inside the mask drawn above, so it must be set between
		// drawRoundRect and drawBitmap.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 缩放图片 to width x height (see CameraUtil.zoomImg).
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		return CameraUtil.zoomImg(bitmap, width, height);
	}
}
