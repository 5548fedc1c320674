/*
 * Stand-in for the RongCloud IMLib SDK class io.rong.imlib.model.Message: a small local
 * replacement, not the vendor's code. One message of the local message store: its id, the
 * conversation (type and target id), the sender, direction, sent and received status, sent time
 * and content. The store (RongIMClient) fills it through the setters.
 */
package io.rong.imlib.model;

public class Message {

	public enum MessageDirection {
		SEND, RECEIVE
	}

	public enum SentStatus {
		SENT, FAILED
	}

	/**
	 * Bit 1: read; bit 2: listened (a voice message played).
	 */
	public static class ReceivedStatus {

		private int flag;

		public ReceivedStatus(int flag) {
			this.flag = flag;
		}

		public int getFlag() {
			return flag;
		}

		public boolean isRead() {
			return (flag & 1) == 1;
		}

		public void setRead() {
			flag |= 1;
		}

		public boolean isListened() {
			return (flag & 2) == 2;
		}

		public void setListened() {
			flag |= 2;
		}
	}

	private int messageId;
	private Conversation.ConversationType conversationType;
	private String targetId;
	private String senderUserId;
	private MessageDirection messageDirection;
	private SentStatus sentStatus;
	private ReceivedStatus receivedStatus;
	private long sentTime;
	private MessageContent content;

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public Conversation.ConversationType getConversationType() {
		return conversationType;
	}

	public void setConversationType(Conversation.ConversationType conversationType) {
		this.conversationType = conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getSenderUserId() {
		return senderUserId;
	}

	public void setSenderUserId(String senderUserId) {
		this.senderUserId = senderUserId;
	}

	public MessageDirection getMessageDirection() {
		return messageDirection;
	}

	public void setMessageDirection(MessageDirection messageDirection) {
		this.messageDirection = messageDirection;
	}

	public SentStatus getSentStatus() {
		return sentStatus;
	}

	public void setSentStatus(SentStatus sentStatus) {
		this.sentStatus = sentStatus;
	}

	public ReceivedStatus getReceivedStatus() {
		return receivedStatus;
	}

	public void setReceivedStatus(ReceivedStatus receivedStatus) {
		this.receivedStatus = receivedStatus;
	}

	public long getSentTime() {
		return sentTime;
	}

	public void setSentTime(long sentTime) {
		this.sentTime = sentTime;
	}

	public MessageContent getContent() {
		return content;
	}

	public void setContent(MessageContent content) {
		this.content = content;
	}
}
