/*
 * Stand-in for the RongCloud IMLib SDK class io.rong.imlib.RongIMClient: a small local
 * replacement, not the vendor's code. There is no IM server: connect takes the token the backend
 * gave, the connected user's id being the part after the token's last ':' (the whole token when it
 * has none), and reports success. Messages live in a local message store (LocalMessageStore, kept
 * in memory for the life of the process and started afresh by init). A message sent while
 * connected is stored as SENT, one sent while not connected as FAILED. A message that reaches the
 * phone is handed in through receiveMessage, which stores it unread and passes it to the receive
 * listener. Every callback runs on the main looper, posted after the call returns, as the
 * callers update their screens from them.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

	public static abstract class ResultCallback<T> {

		public abstract void onSuccess(T t);

		public abstract void onError(ErrorCode errorCode);
	}

	public static abstract class SendMessageCallback {

		public abstract void onSuccess(Integer messageId);

		public abstract void onError(Integer messageId, ErrorCode errorCode);
	}

	public static abstract class SendImageMessageCallback {

		public abstract void onAttached(Message message);

		public abstract void onError(Message message, ErrorCode code);

		public abstract void onSuccess(Message message);

		public abstract void onProgress(Message message, int progress);
	}

	public static abstract class ConnectCallback {

		public abstract void onTokenIncorrect();

		public abstract void onSuccess(String userId);

		public abstract void onError(ErrorCode errorCode);
	}

	public static abstract class OperationCallback {

		public abstract void onSuccess();

		public abstract void onError(ErrorCode errorCode);
	}

	public interface ConnectionStatusListener {

		enum ConnectionStatus {
			CONNECTED(0), DISCONNECTED(2);

			private final int value;

			ConnectionStatus(int value) {
				this.value = value;
			}

			public int getValue() {
				return value;
			}
		}

		void onChanged(ConnectionStatus status);
	}

	public interface OnReceiveMessageListener {

		/**
		 * @param left how many received messages are still to come in this batch
		 */
		boolean onReceived(Message message, int left);
	}

	public enum ErrorCode {
		NOT_CONNECTED(30001, "not connected"),
		PARAMETER_ERROR(33003, "message type not registered");

		private final int value;
		private final String message;

		ErrorCode(int value, String message) {
			this.value = value;
			this.message = message;
		}

		public int getValue() {
			return value;
		}

		public String getMessage() {
			return message;
		}
	}

	public enum BlacklistStatus {
		IN_BLACK_LIST, NOT_IN_BLACK_LIST
	}

	private static final RongIMClient instance = new RongIMClient();
	private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<String, Class<? extends MessageContent>>();
	private static LocalMessageStore store = new LocalMessageStore();
	private static String currentUserId;
	private static ConnectionStatusListener.ConnectionStatus connectionStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
	private static ConnectionStatusListener connectionStatusListener;
	private static OnReceiveMessageListener onReceiveMessageListener;

	static {
		registerBuiltInType(TextMessage.class);
		registerBuiltInType(ImageMessage.class);
		registerBuiltInType(VoiceMessage.class);
	}

	private RongIMClient() {
	}

	public static RongIMClient getInstance() {
		return instance;
	}

	/**
	 * Starts the SDK with an empty message store and no connection.
	 */
	public static void init(Context context) {
		store = new LocalMessageStore();
		currentUserId = null;
		connectionStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
	}

	public static void registerMessageType(Class<? extends MessageContent> messageContentClass) throws AnnotationNotFoundException {
		MessageTag tag = messageContentClass.getAnnotation(MessageTag.class);
		if (tag == null) {
			throw new AnnotationNotFoundException(messageContentClass.getName() + " has no MessageTag");
		}
		messageTypes.put(tag.value(), messageContentClass);
	}

	private static void registerBuiltInType(Class<? extends MessageContent> messageContentClass) {
		messageTypes.put(messageContentClass.getAnnotation(MessageTag.class).value(), messageContentClass);
	}

	private static boolean isRegistered(MessageContent content) {
		MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
		return tag != null && messageTypes.get(tag.value()) == content.getClass();
	}

	public static void setConnectionStatusListener(ConnectionStatusListener listener) {
		connectionStatusListener = listener;
	}

	public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
		onReceiveMessageListener = listener;
	}

	public static RongIMClient connect(final String token, final ConnectCallback callback) {
		if (TextUtils.isEmpty(token)) {
			post(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						callback.onTokenIncorrect();
					}
				}
			});
			return instance;
		}
		final String userId = token.substring(token.lastIndexOf(':') + 1);
		currentUserId = userId;
		setConnectionStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
		post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(userId);
				}
			}
		});
		return instance;
	}

	private static void setConnectionStatus(final ConnectionStatusListener.ConnectionStatus status) {
		connectionStatus = status;
		post(new Runnable() {
			@Override
			public void run() {
				if (connectionStatusListener != null) {
					connectionStatusListener.onChanged(status);
				}
			}
		});
	}

	/**
	 * The entry point for a message that reaches this phone (there is no server to deliver one): a
	 * message of the given conversation from senderUserId to the connected user. It is stored as
	 * received and unread and passed to the receive listener. For a private conversation the
	 * targetId is the sender's id. Returns the stored message, or null when nothing was received:
	 * no user is connected, or the sender of a private message is in the blacklist.
	 */
	public static Message receiveMessage(Conversation.ConversationType type, String targetId, String senderUserId,
			MessageContent content) {
		if (connectionStatus != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
			return null;
		}
		if (type == Conversation.ConversationType.PRIVATE && store.isInBlacklist(senderUserId)) {
			return null;
		}
		if (!isRegistered(content)) {
			throw new IllegalArgumentException(content.getClass().getName() + " is not a registered message type");
		}
		int messageId = store.insert(type, targetId, senderUserId, Message.MessageDirection.RECEIVE,
				Message.SentStatus.SENT, content).getMessageId();
		final Message message = store.get(messageId);
		post(new Runnable() {
			@Override
			public void run() {
				if (onReceiveMessageListener != null) {
					onReceiveMessageListener.onReceived(message, 0);
				}
			}
		});
		return message;
	}

	public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
			String pushData, final SendMessageCallback callback, final ResultCallback<Message> resultCallback) {
		if (!isRegistered(content)) {
			post(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						callback.onError(-1, ErrorCode.PARAMETER_ERROR);
					}
				}
			});
			return;
		}
		final boolean connected = connectionStatus == ConnectionStatusListener.ConnectionStatus.CONNECTED;
		final Message message = store.insert(type, targetId, currentUserId, Message.MessageDirection.SEND,
				connected ? Message.SentStatus.SENT : Message.SentStatus.FAILED, content);
		post(new Runnable() {
			@Override
			public void run() {
				if (resultCallback != null) {
					resultCallback.onSuccess(message);
				}
				if (callback != null) {
					if (connected) {
						callback.onSuccess(message.getMessageId());
					} else {
						callback.onError(message.getMessageId(), ErrorCode.NOT_CONNECTED);
					}
				}
			}
		});
	}

	/**
	 * Nothing is uploaded: the image's remote uri becomes its local file's uri.
	 */
	public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content, String pushContent,
			String pushData, final SendImageMessageCallback callback) {
		content.setRemoteUri(content.getLocalUri());
		final boolean connected = connectionStatus == ConnectionStatusListener.ConnectionStatus.CONNECTED;
		final Message message = store.insert(type, targetId, currentUserId, Message.MessageDirection.SEND,
				connected ? Message.SentStatus.SENT : Message.SentStatus.FAILED, content);
		post(new Runnable() {
			@Override
			public void run() {
				if (callback == null) {
					return;
				}
				callback.onAttached(message);
				if (connected) {
					callback.onProgress(message, 100);
					callback.onSuccess(message);
				} else {
					callback.onError(message, ErrorCode.NOT_CONNECTED);
				}
			}
		});
	}

	/**
	 * The conversations that have messages, the one with the newest message first.
	 */
	public void getConversationList(ResultCallback<List<Conversation>> callback) {
		deliver(callback, store.conversations());
	}

	/**
	 * The conversation's newest messages, newest first.
	 */
	public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
			ResultCallback<List<Message>> callback) {
		deliver(callback, store.query(type, targetId, -1, count));
	}

	/**
	 * The conversation's messages older than oldestMessageId (the newest when it is -1), newest
	 * first.
	 */
	public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
			ResultCallback<List<Message>> callback) {
		deliver(callback, store.query(type, targetId, oldestMessageId, count));
	}

	public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
		deliver(callback, store.delete(messageIds));
	}

	public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus, ResultCallback<Boolean> callback) {
		deliver(callback, store.setReceivedFlag(messageId, receivedStatus.getFlag()));
	}

	public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
		store.clearUnread(type, targetId);
		deliver(callback, Boolean.TRUE);
	}

	public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
			ResultCallback<Conversation.ConversationNotificationStatus> callback) {
		deliver(callback, store.getNotificationStatus(type, targetId));
	}

	public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
			Conversation.ConversationNotificationStatus status, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
		store.setNotificationStatus(type, targetId, status);
		deliver(callback, status);
	}

	public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
		deliver(callback, store.isInBlacklist(userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
	}

	public void addToBlacklist(String userId, OperationCallback callback) {
		store.addToBlacklist(userId);
		deliver(callback);
	}

	public void removeFromBlacklist(String userId, OperationCallback callback) {
		store.removeFromBlacklist(userId);
		deliver(callback);
	}

	private static <T> void deliver(final ResultCallback<T> callback, final T result) {
		if (callback == null) {
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(result);
			}
		});
	}

	private static void deliver(final OperationCallback callback) {
		if (callback == null) {
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess();
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
