/*
 * Builds a file address by appending a path to the saved service address; a null path appends
 * nothing.
 */
package cn.rongcloud.im;

import android.content.Context;

import com.cyvadex.common.library.util.PreferenceUtil;

/**
 * 常量与图片地址
 */
public class SealConst {

	/**
	 * 服务器上的文件地址：保存的服务器地址 + "upload/" + path（PreferenceUtil.getServiceUrl）。
	 */
	public static String getPictureHeaderDir(Context context, String path) {
		return new PreferenceUtil(context).getServiceUrl() + (path == null ? "" : path);
	}
}
