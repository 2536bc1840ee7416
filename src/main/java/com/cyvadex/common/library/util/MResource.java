package com.cyvadex.common.library.util;

import android.content.Context;

/**
 * 按名称取资源id
 */
public class MResource {

	/**
	 * The id of the app's resource of this type ("string", "id", "layout", ...) and name; 0 when
	 * there is none.
	 */
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
