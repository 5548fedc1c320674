/*
 * Callbacks that PhoneStatReceiver invokes for ringing, outgoing, off-hook and idle states.
 */
package com.fenlenor.yueju.receiver;

public interface PhoneStateListener {
	void receivePhoneCall();
	void outGoingCall();
	void incomingAccept();
	void incomingIdel();
}
