/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.model.Conversation (RongCloud IM SDK 2.x, not served
 * by any registry here). Not the SDK: only the conversation types this app uses.
 */
package io.rong.imlib.model;

public class Conversation {

	public enum ConversationType {
		PRIVATE("private"), GROUP("group"), SYSTEM("system");

		private final String name;

		ConversationType(String name) {
			this.name = name;
		}

		/** the name used in rong:// uris */
		public String getName() {
			return name;
		}
	}
}
