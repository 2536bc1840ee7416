/*
 * Stand-in for RongCloud Push's io.rong.push.RongPushClient (RongCloud IM SDK 2.x, not served by any
 * registry here). Not the SDK: there are no push components, so there is nothing to check.
 */
package io.rong.push;

import android.content.Context;

public class RongPushClient {

	public static void checkManifest(Context context) {
	}
}
