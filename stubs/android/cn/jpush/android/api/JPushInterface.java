/*
 * Stand-in for the JPush Android client's cn.jpush.android.api.JPushInterface (JiGuang push SDK, not
 * served by any registry here). Not the SDK and no push service: init gives the device a random
 * registration id, kept in private preferences like the SDK keeps it, and stop/resume keep a flag.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class JPushInterface {
	private static final String PREFS = "jpush_stand_in";
	private static final String KEY_ID = "registration_id";
	private static final String KEY_STOPPED = "push_stopped";

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** registers the device once: a registration id of 19 hex digits */
	public static void init(Context context) {
		SharedPreferences p = prefs(context);
		if (!p.contains(KEY_ID)) {
			StringBuilder id = new StringBuilder();
			SecureRandom random = new SecureRandom();
			for (int i = 0; i < 19; i++) {
				id.append(Character.forDigit(random.nextInt(16), 16));
			}
			p.edit().putString(KEY_ID, id.toString()).apply();
		}
	}

	/** "" until init has run */
	public static String getRegistrationID(Context context) {
		return prefs(context).getString(KEY_ID, "");
	}

	public static void stopPush(Context context) {
		prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
	}

	public static void resumePush(Context context) {
		prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
	}

	public static boolean isPushStopped(Context context) {
		return prefs(context).getBoolean(KEY_STOPPED, false);
	}
}
