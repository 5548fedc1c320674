/*
 * Stand-in for the RongCloud IMLib SDK class io.rong.imlib.model.Conversation: a small local
 * replacement, not the vendor's code. Only the conversation types, the notification states and
 * the sent time of a conversation's last message.
 */
package io.rong.imlib.model;

public class Conversation {

	public enum ConversationType {
		PRIVATE, GROUP
	}

	public enum ConversationNotificationStatus {
		DO_NOT_DISTURB, NOTIFY
	}

	private long sentTime;

	public long getSentTime() {
		return sentTime;
	}

	public void setSentTime(long sentTime) {
		this.sentTime = sentTime;
	}
}
