/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (RongCloud IM SDK 2.x, not served by any
 * registry here). Not the SDK: only the callback types this app uses.
 */
package io.rong.imlib;

public class RongIMClient {

	public static abstract class ConnectCallback {
		public abstract void onTokenIncorrect();

		public abstract void onSuccess(String userId);

		public abstract void onError(ErrorCode errorCode);
	}

	public enum ErrorCode {
		UNKNOWN("unknown");

		private final String message;

		ErrorCode(String message) {
			this.message = message;
		}

		public String getMessage() {
			return message;
		}
	}
}
