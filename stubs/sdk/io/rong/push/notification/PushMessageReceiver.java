/*
 * Stand-in for the RongCloud Push SDK class io.rong.push.notification.PushMessageReceiver: a small
 * local replacement, not the vendor's code. A broadcast carrying a PushNotificationMessage in the
 * extra EXTRA_MESSAGE goes to onNotificationMessageClicked when its action is
 * ACTION_NOTIFICATION_MESSAGE_CLICKED, to onNotificationMessageArrived otherwise. Nothing sends
 * these broadcasts here but a test.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION_NOTIFICATION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
	public static final String ACTION_NOTIFICATION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
	public static final String EXTRA_MESSAGE = "message";

	@Override
	public void onReceive(Context context, Intent intent) {
		PushNotificationMessage message = intent.getParcelableExtra(EXTRA_MESSAGE);
		if (message == null) {
			return;
		}
		if (ACTION_NOTIFICATION_MESSAGE_CLICKED.equals(intent.getAction())) {
			onNotificationMessageClicked(context, message);
		} else {
			onNotificationMessageArrived(context, message);
		}
	}

	public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

	public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
