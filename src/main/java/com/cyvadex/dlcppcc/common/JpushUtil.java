/*
 * Wraps the JPush calls for reading the registration id, resuming push and stopping push.
 */
package com.cyvadex.dlcppcc.common;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送
 */
public class JpushUtil {

	/** 本机的推送注册 id（登录后经 set_PushID 交给服务器） */
	public static String getRegistrationId(Context context) {
		return JPushInterface.getRegistrationID(context);
	}

	/**
	 * 恢复推送。registrationId 为空说明本机还没有注册成功，先重新注册。
	 */
	public static void jpushResume(Context context, String registrationId) {
		if (TextUtils.isEmpty(registrationId)) {
			JPushInterface.init(context);
		}
		// Resume is called only when push is stopped, so repeated calls have no further effect.
		if (JPushInterface.isPushStopped(context)) {
			JPushInterface.resumePush(context);
		}
	}

	/** 停止推送（退出登录、修改密码后） */
	public static void jpushStop(Context context) {
		JPushInterface.stopPush(context);
	}
}
