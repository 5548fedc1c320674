/*
 * Stand-in for the Yuntongxun ECSDK class com.yuntongxun.ecsdk.ECGroupManager (group chat): a small
 * local replacement, not the vendor's code. There is no Yuntongxun server, so a join answers, on
 * the main looper, with an error (code -1).
 */
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;

public class ECGroupManager {

	public static final int ERROR_NO_SERVER = -1;

	public interface OnJoinGroupListener {
		void onJoinGroupComplete(ECError error, String groupId);
	}

	ECGroupManager() {
	}

	public void joinGroup(final String groupId, String declare, final OnJoinGroupListener listener) {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onJoinGroupComplete(new ECError(ERROR_NO_SERVER, "no server"), groupId);
			}
		});
	}
}
