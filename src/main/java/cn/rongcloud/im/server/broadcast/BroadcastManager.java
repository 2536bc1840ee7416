/*
 * Keeps one instance bound to the application context and sends action-only intents restricted to
 * this package, so an action such as CPPCC_EXIT reaches the receiver that EAApplication registers.
 */
package cn.rongcloud.im.server.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * 应用内广播：只发给本应用的接收者。
 */
public class BroadcastManager {
	private static BroadcastManager instance;

	private final Context mContext;

	private BroadcastManager(Context context) {
		mContext = context;
	}

	/** 每个 Application 一个实例 */
	public static synchronized BroadcastManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Only the application context is held; a different application object replaces the
		// instance.
		if (instance == null || instance.mContext != app) {
			instance = new BroadcastManager(app);
		}
		return instance;
	}

	/**
	 * 发送广播
	 *
	 * @param action 广播的 action
	 */
	public void sendBroadcast(String action) {
		Intent intent = new Intent(action);
		intent.setPackage(mContext.getPackageName());
		mContext.sendBroadcast(intent);
	}
}
