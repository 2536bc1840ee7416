/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (RongCloud IM SDK 2.x, not served by any
 * registry here). Not the SDK and no chat service: connect reports success on the main thread,
 * startGroupChat sends the SDK's rong:// conversation intent, which nothing in this app handles.
 */
package io.rong.imkit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {
	private static final String TAG = "RongIM";
	private static final RongIM instance = new RongIM();

	private final Map<String, UserInfo> userInfoCache = new HashMap<>();

	public static void init(Context context) {
		RongContext.init(context);
	}

	public static RongIM getInstance() {
		return instance;
	}

	/**
	 * Empty token: onTokenIncorrect. Otherwise onSuccess with the user id, which this stand-in,
	 * having no server to ask, reads from where the app keeps it (preferences "config", "loginid").
	 */
	public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback == null) {
					return;
				}
				if (TextUtils.isEmpty(token)) {
					callback.onTokenIncorrect();
					return;
				}
				RongContext context = RongContext.getInstance();
				String userId = context == null ? "" : context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("loginid", "");
				callback.onSuccess(userId);
			}
		});
	}

	public void refreshUserInfoCache(UserInfo userInfo) {
		if (userInfo != null) {
			userInfoCache.put(userInfo.getUserId(), userInfo);
		}
	}

	public void startGroupChat(Context context, String targetId, String title) {
		Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation").appendPath(Conversation.ConversationType.GROUP.getName())
				.appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "no conversation screen for " + uri);
		}
	}
}
