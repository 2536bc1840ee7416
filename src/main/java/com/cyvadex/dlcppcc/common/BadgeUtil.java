/*
 * Sets or clears the launcher icon badge, choosing a delivery path from the device manufacturer
 * string. The paths are a launcher content-provider call, a posted notification carrying a message
 * count, a vendor broadcast, or the generic BADGE_COUNT_UPDATE broadcast. Each path names the
 * package and the launcher activity class resolved from the launch intent, and failures are caught
 * and logged.
 */
package com.cyvadex.dlcppcc.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 桌面角标 Shows the unread count on the launcher icon, in the way each launcher family takes it:
 * Huawei/Honor through its launcher provider, Xiaomi through a notification's message count, Sony
 * and the others (Samsung, LG, HTC, ...) through the BADGE_COUNT_UPDATE broadcast. 0 removes the badge.
 */
public class BadgeUtil {
	private static final String TAG = "BadgeUtil";
	private static final String CHANNEL_ID = "badge";
	private static final int NOTIFICATION_ID = 10086;

	public static void setBadgeCount(Context context, int count, int iconRes) {
		// Negative counts become 0, which every path treats as clearing the badge.
		count = Math.max(0, count);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Without a launch activity there is no class to name, so nothing is done.
		if (launch == null || launch.getComponent() == null) return;
		String launcherClass = launch.getComponent().getClassName();
		// Lower-cased so the contains checks below match regardless of case; a null manufacturer
		// becomes empty and falls through to the generic broadcast.
		String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
		try {
			if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
				Bundle extra = new Bundle();
				extra.putString("package", context.getPackageName());
				extra.putString("class", launcherClass);
				extra.putInt("badgenumber", count);
				context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
			} else if (manufacturer.contains("xiaomi")) {
				setXiaomiBadge(context, count, iconRes, launch);
			} else if (manufacturer.contains("sony")) {
				Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
				intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherClass);
				// The show flag is false for 0, so this broadcast hides the badge instead of
				// showing zero.
				intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0);
				intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
				intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
				context.sendBroadcast(intent);
			} else {
				Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
				intent.putExtra("badge_count", count);
				intent.putExtra("badge_count_package_name", context.getPackageName());
				intent.putExtra("badge_count_class_name", launcherClass);
				context.sendBroadcast(intent);
			}
		} catch (Exception e) {
			Log.e(TAG, "setBadgeCount failed", e);
		}
	}

	/**
	 * MIUI reads the badge from the message count of the app's notification.
	 */
	private static void setXiaomiBadge(Context context, int count, int iconRes, Intent launch) throws Exception {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Zero cancels the badge notification instead of posting one with a count of 0.
		if (count == 0) {
			manager.cancel(NOTIFICATION_ID);
			return;
		}
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		// FLAG_IMMUTABLE exists from API 23; newer Android versions require a mutability flag on
		// pending intents.
		int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
		Notification notification = builder.setSmallIcon(iconRes)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(String.valueOf(count))
				.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags))
				.setAutoCancel(true)
				.build();
		// The count is set through a platform-specific field found by reflection; if the field or
		// method is absent, the exception reaches setBadgeCount's handler and nothing is posted.
		Field field = notification.getClass().getDeclaredField("extraNotification");
		Object extraNotification = field.get(notification);
		Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
		method.invoke(extraNotification, count);
		// Posting under a fixed id replaces the earlier badge notification rather than adding
		// another.
		manager.notify(NOTIFICATION_ID, notification);
	}
}
