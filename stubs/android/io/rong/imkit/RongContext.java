/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.RongContext (RongCloud IM SDK 2.x, not served by any
 * registry here). Not the SDK: only the members this app calls. RongIM.init sets the instance.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
	private static RongContext instance;

	private RongContext(Context base) {
		super(base);
	}

	static void init(Context context) {
		instance = new RongContext(context.getApplicationContext());
	}

	/** null until RongIM.init has run */
	public static RongContext getInstance() {
		return instance;
	}
}
