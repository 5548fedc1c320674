/*
 * Part of the stand-in for the RongCloud IMLib SDK (io.rong.imlib): a small local replacement,
 * not the vendor's code. The message store the SDK keeps on the phone, here in memory: each row
 * keeps the message's ids, conversation, direction, statuses, sent time, and its content as the
 * object name and JSON bytes of MessageContent.encode(); a query decodes the bytes again through
 * the registered class's byte[] constructor. Also holds the blacklist and the per-conversation
 * notification states.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class LocalMessageStore {

	private static class Row {
		int messageId;
		Conversation.ConversationType conversationType;
		String targetId;
		String senderUserId;
		Message.MessageDirection messageDirection;
		Message.SentStatus sentStatus;
		int receivedFlag;
		long sentTime;
		Class<? extends MessageContent> contentClass;
		byte[] data;
	}

	private final List<Row> rows = new ArrayList<Row>();
	private int nextMessageId = 1;
	private final Set<String> blacklist = new HashSet<String>();
	private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<String, Conversation.ConversationNotificationStatus>();

	/**
	 * Stores the message and returns it with its new id; the returned message keeps the content
	 * object it was given.
	 */
	synchronized Message insert(Conversation.ConversationType type, String targetId, String senderUserId,
			Message.MessageDirection direction, Message.SentStatus sentStatus, MessageContent content) {
		Row row = new Row();
		row.messageId = nextMessageId++;
		row.conversationType = type;
		row.targetId = targetId;
		row.senderUserId = senderUserId;
		row.messageDirection = direction;
		row.sentStatus = sentStatus;
		row.receivedFlag = 0;
		row.sentTime = System.currentTimeMillis();
		row.contentClass = content.getClass();
		row.data = content.encode();
		rows.add(row);
		Message message = toMessage(row, false);
		message.setContent(content);
		return message;
	}

	synchronized Message get(int messageId) {
		Row row = find(messageId);
		return row == null ? null : toMessage(row, true);
	}

	/**
	 * The conversation's messages with an id below beforeId (all when beforeId <= 0), newest
	 * first, at most count.
	 */
	synchronized List<Message> query(Conversation.ConversationType type, String targetId, int beforeId, int count) {
		List<Message> result = new ArrayList<Message>();
		for (int i = rows.size() - 1; i >= 0 && result.size() < count; i--) {
			Row row = rows.get(i);
			if (row.conversationType == type && row.targetId.equals(targetId)
					&& (beforeId <= 0 || row.messageId < beforeId)) {
				result.add(toMessage(row, true));
			}
		}
		return result;
	}

	/**
	 * One conversation per type and target id that has messages, the newest first; a received
	 * message not yet read counts as unread.
	 */
	synchronized List<Conversation> conversations() {
		List<Conversation> result = new ArrayList<Conversation>();
		Map<String, Conversation> byKey = new HashMap<String, Conversation>();
		for (int i = rows.size() - 1; i >= 0; i--) {
			Row row = rows.get(i);
			String key = row.conversationType + ":" + row.targetId;
			Conversation conversation = byKey.get(key);
			if (conversation == null) {
				conversation = new Conversation();
				conversation.setConversationType(row.conversationType);
				conversation.setTargetId(row.targetId);
				conversation.setSentTime(row.sentTime);
				byKey.put(key, conversation);
				result.add(conversation);
			}
			if (row.messageDirection == Message.MessageDirection.RECEIVE && (row.receivedFlag & 1) == 0) {
				conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
			}
		}
		return result;
	}

	synchronized boolean delete(int[] messageIds) {
		boolean deleted = false;
		for (int messageId : messageIds) {
			Row row = find(messageId);
			if (row != null) {
				rows.remove(row);
				deleted = true;
			}
		}
		return deleted;
	}

	synchronized boolean setReceivedFlag(int messageId, int flag) {
		Row row = find(messageId);
		if (row == null) {
			return false;
		}
		row.receivedFlag = flag;
		return true;
	}

	/**
	 * Marks every received message of the conversation read.
	 */
	synchronized void clearUnread(Conversation.ConversationType type, String targetId) {
		for (Row row : rows) {
			if (row.conversationType == type && row.targetId.equals(targetId)
					&& row.messageDirection == Message.MessageDirection.RECEIVE) {
				row.receivedFlag |= 1;
			}
		}
	}

	synchronized Conversation.ConversationNotificationStatus getNotificationStatus(Conversation.ConversationType type, String targetId) {
		Conversation.ConversationNotificationStatus status = notificationStatus.get(type + ":" + targetId);
		return status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status;
	}

	synchronized void setNotificationStatus(Conversation.ConversationType type, String targetId,
			Conversation.ConversationNotificationStatus status) {
		notificationStatus.put(type + ":" + targetId, status);
	}

	synchronized boolean isInBlacklist(String userId) {
		return blacklist.contains(userId);
	}

	synchronized void addToBlacklist(String userId) {
		blacklist.add(userId);
	}

	synchronized void removeFromBlacklist(String userId) {
		blacklist.remove(userId);
	}

	private Row find(int messageId) {
		for (Row row : rows) {
			if (row.messageId == messageId) {
				return row;
			}
		}
		return null;
	}

	private Message toMessage(Row row, boolean decode) {
		Message message = new Message();
		message.setMessageId(row.messageId);
		message.setConversationType(row.conversationType);
		message.setTargetId(row.targetId);
		message.setSenderUserId(row.senderUserId);
		message.setMessageDirection(row.messageDirection);
		message.setSentStatus(row.sentStatus);
		message.setReceivedStatus(new Message.ReceivedStatus(row.receivedFlag));
		message.setSentTime(row.sentTime);
		if (decode) {
			try {
				message.setContent(row.contentClass.getConstructor(byte[].class).newInstance((Object) row.data));
			} catch (Exception e) {
				throw new IllegalStateException("cannot decode " + row.contentClass.getName(), e);
			}
		}
		return message;
	}
}
