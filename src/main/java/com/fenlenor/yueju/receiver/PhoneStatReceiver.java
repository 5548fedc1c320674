/*
 * Turns phone broadcasts into PhoneStateListener callbacks. The outgoing-call action triggers
 * outGoingCall. Any other broadcast is sorted by the TelephonyManager's current call state into
 * the ringing, off-hook or idle callback. The listener, the last incoming number and the flags are
 * static, so they persist across broadcasts and receiver instances.
 */
package com.fenlenor.yueju.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneStatReceiver extends BroadcastReceiver {
	private static final String TAG = "PhoneStatReceiver";
	private static PhoneStateListener listener;
	private static String incoming_number = null;
	/**
	 * Lets incomingIdel fire once per ringing. Ringing re-arms the flag only while a listener is
	 * registered, the first idle clears it, and later idle broadcasts are ignored. It starts true,
	 * so the first idle also fires without a prior ring.
	 */
	public static boolean firstTimeIdel = true;
	public static boolean IS_PHOTE_CALLING=false;

	public static void registListener(PhoneStateListener mListernt) {
		listener = mListernt;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) { // 如果是去电（拨出）
			String phoneNumber = intent
					.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			System.out.println("PhoneStateListener : call out");
			Log.i(TAG, "call OUT:" + phoneNumber);
			if (listener != null) {
				listener.outGoingCall();
			}
		} else {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			System.out.println("PhoneStateListener : ---"+tm.getCallState());
			// The state is read from TelephonyManager when the broadcast is handled, not taken
			// from the intent's extras.
			switch (tm.getCallState()) {

			case TelephonyManager.CALL_STATE_RINGING:
				IS_PHOTE_CALLING=true;
				incoming_number = intent.getStringExtra("incoming_number");
				System.out.println("PhoneStateListener : incoming");
				Log.i(TAG, "RINGING :" + incoming_number);
				if (listener != null) {
					firstTimeIdel = true;
					listener.receivePhoneCall();
				}
				break;

			// Off-hook also follows an outgoing call, so incomingAccept can fire for a call that
			// never rang here.
			case TelephonyManager.CALL_STATE_OFFHOOK:
				System.out.println("PhoneStateListener : accept");
				Log.i(TAG, "incoming ACCEPT :" + incoming_number);
				if (listener != null) {
					listener.incomingAccept();
				}
				break;

			case TelephonyManager.CALL_STATE_IDLE:
				IS_PHOTE_CALLING=false;
				System.out.println("!!!!!!!!!!!");
				System.out.println(firstTimeIdel);
				System.out.println(this);
				if (listener != null && firstTimeIdel) {
					firstTimeIdel = false;
					System.out.println("PhoneStateListener : idle");
					Log.i(TAG, "incoming IDLE");
					
					listener.incomingIdel();					
				}
				break;
			}
		}
	}

}
