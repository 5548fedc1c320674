package com.fenlenor.yueju.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Registered for Intent.ACTION_HEADSET_PLUG: tells the page handler what 1 when a wired headset is
 * plugged in, what 0 when it is pulled out.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

	private Handler handler;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (handler == null || !intent.hasExtra("state")) {
			return;
		}
		if (intent.getIntExtra("state", 0) == 0) {
			System.out.println("HEADSET OUT");
			handler.sendEmptyMessage(0);
		} else if (intent.getIntExtra("state", 0) == 1) {
			System.out.println("HEADSET IN");
			handler.sendEmptyMessage(1);
		}
	}
}
