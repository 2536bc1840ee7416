/*
 * Camera and bitmap helpers: opening the default camera, decoding an image file at full size,
 * saving a bitmap as JPEG, scaling to an exact size, and probing whether a camera can be opened.
 * The int constants identify the take, pick, template and crop photo flows.
 */
package com.cyvadex.common.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import java.io.FileOutputStream;

public class CameraUtil {
    // 拍摄照片
    public static final int TAKE_PHOTO = 100;
    // 选中照片
    public static final int PICK_PHOTO = 101;
    // 选中评语图片
    public static final int TEMPLATE_PHOTO = 102;
    // 裁切照片
    public static final int CROP_PHOTO = 103;

    /**
     * 打开相机
     */
    public static Camera getCameraInstance() {
        return Camera.open();
    }

    /**
     * @param imgPath 路径
     * @return Bitmap
     */
    public static Bitmap getBitMapFromStream(String imgPath) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Full pixels are decoded at original size; decodeFile returns null for a missing or
            // undecodable file.
            opts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opts);
            System.gc();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 保存图片
     *
     * @param file Bitmap
     * @param path 保存路径，包含后缀名
     * @return boolean
     */
    public static boolean saveBitmap(Bitmap file, String path) {
        if (file == null) {
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(path);
            // Always writes JPEG at quality 100, whatever extension path has.
            file.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Bitmap 拉伸
     *
     * @param bq Bitmap
     * @param nw 拉伸宽度
     * @param nh 拉伸高度
     * @return Bitmap
     */
    public static Bitmap zoomImg(Bitmap bq, int nw, int nh) {
        int w = bq.getWidth();
        int h = bq.getHeight();

        Matrix mx = new Matrix();
        // Each axis scales on its own, so the aspect ratio is not kept: 200x100 to 100x100 uses
        // factors 0.5 and 1.0.
        mx.postScale((float) nw / w, (float) nh / h);
        return Bitmap.createBitmap(bq, 0, 0, w, h, mx, true);
    }

    /**
     * 检查相机
     *
     * @return boolean
     */
    public static boolean checkCamera() {
        boolean checkCameraServer = false;
        Camera c = null;
        try {
            c = getCameraInstance();
            int i = 0;
            // 相机未取到时每隔500ms重试，最多6次
            while (c == null) {
                try {
                    Thread.currentThread().sleep(500);
                    c = getCameraInstance();
                    i++;
                    if (i > 5) {
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (c != null) {
                c.release();
            }
            // True once open has not thrown, even if every retry returned null; an exception from
            // open gives false.
            checkCameraServer = true;
        } catch (Exception e) {
            checkCameraServer = false;
        }
        return checkCameraServer;
    }

}
