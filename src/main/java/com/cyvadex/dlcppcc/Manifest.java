/*
 * Holds this app's custom permission name strings, each prefixed by the package name, in a nested
 * permission class for permission declarations and checks.
 */
package com.cyvadex.dlcppcc;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.cyvadex.dlcppcc.permission.C2D_MESSAGE";
		public static final String JPUSH_MESSAGE = "com.cyvadex.dlcppcc.permission.JPUSH_MESSAGE";
		public static final String MESSAGE = "com.cyvadex.dlcppcc.push.permission.MESSAGE";
		public static final String MIPUSH_RECEIVE = "com.cyvadex.dlcppcc.permission.MIPUSH_RECEIVE";
	}
}
