/*
 * Stateless static helper: callers pass any Context and the message text to get a short-duration
 * toast.
 */
package cn.rongcloud.im.server.utils;

import android.content.Context;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;

/**
 * Toast 提示，交给 CommonUtils.showToast（新提示替换旧提示）。
 */
public class NToast {

	public static void shortToast(Context context, String msg) {
		CommonUtils.showToast(context, msg, Toast.LENGTH_SHORT);
	}
}
