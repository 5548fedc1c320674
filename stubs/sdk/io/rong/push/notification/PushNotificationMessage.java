/*
 * Stand-in for the RongCloud Push SDK class io.rong.push.notification.PushNotificationMessage: a
 * small local replacement, not the vendor's code. One push notification: the conversation it
 * belongs to and the text to show.
 */
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.push.RongPushClient;

public class PushNotificationMessage implements Parcelable {

	private RongPushClient.ConversationType conversationType;
	private String targetId;
	private String pushContent;

	public PushNotificationMessage(RongPushClient.ConversationType conversationType, String targetId, String pushContent) {
		this.conversationType = conversationType;
		this.targetId = targetId;
		this.pushContent = pushContent;
	}

	public RongPushClient.ConversationType getConversationType() {
		return conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getPushContent() {
		return pushContent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(conversationType == null ? null : conversationType.name());
		dest.writeString(targetId);
		dest.writeString(pushContent);
	}

	public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {

		@Override
		public PushNotificationMessage createFromParcel(Parcel source) {
			String type = source.readString();
			String targetId = source.readString();
			String pushContent = source.readString();
			return new PushNotificationMessage(type == null ? null : RongPushClient.ConversationType.valueOf(type),
					targetId, pushContent);
		}

		@Override
		public PushNotificationMessage[] newArray(int size) {
			return new PushNotificationMessage[size];
		}
	};

	@Override
	public String toString() {
		return "PushNotificationMessage{conversationType=" + conversationType + ", targetId=" + targetId
				+ ", pushContent=" + pushContent + "}";
	}
}
