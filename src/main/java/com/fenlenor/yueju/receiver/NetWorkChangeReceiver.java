/*
 * Broadcast receiver with one static Handler slot, set through setNetWorkChangeHandler and shared
 * by every instance. It also exposes a public int constant, 9. onReceive takes no action.
 */
package com.fenlenor.yueju.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class NetWorkChangeReceiver extends BroadcastReceiver {
	
	public static final int NET_WORK_CHANGE = 9;
	private static Handler handler;

	public static void setNetWorkChangeHandler(Handler mHandler){
		handler = mHandler;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
