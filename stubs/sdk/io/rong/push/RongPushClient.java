/*
 * Stand-in for the RongCloud Push SDK class io.rong.push.RongPushClient: a small local
 * replacement, not the vendor's code. Only the conversation types a push notification names.
 */
package io.rong.push;

public class RongPushClient {

	public enum ConversationType {
		PRIVATE, GROUP
	}
}
