package com.fenlenor.yueju.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Registered for "android.media.VOLUME_CHANGED_ACTION": tells the page handler what 3 so it can
 * read the new media volume.
 */
public class MyVolumeReceiver extends BroadcastReceiver {

	private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

	private Handler handler;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (handler != null && VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
			handler.sendEmptyMessage(3);
		}
	}
}
