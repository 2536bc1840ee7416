/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.model.UserInfo (RongCloud IM SDK 2.x, not served by
 * any registry here). Not the SDK: only the members this app and the RongIM stand-in use.
 */
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
	private final String userId;
	private final String name;
	private final Uri portraitUri;

	public UserInfo(String userId, String name, Uri portraitUri) {
		this.userId = userId;
		this.name = name;
		this.portraitUri = portraitUri;
	}

	public String getUserId() {
		return userId;
	}
}
