/*
 * Stand-in for the Gensee RtSDK (live room SDK) room callback interface com.gensee.callback.IRoomCallBack: a small local replacement, not the
 * vendor's code.
 */
package com.gensee.callback;

import android.content.Context;

import com.gensee.common.ServiceType;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;

public interface IRoomCallBack {
	void onInit(boolean result);

	void onJoin(boolean result);

	void onRoomJoin(int result, UserInfo self, boolean bLive);

	void onRoomLeave(int reason);

	void onRoomReconnecting();

	void onRoomLock(boolean lock);

	void onRoomUserJoin(UserInfo user);

	void onRoomUserUpdate(UserInfo user);

	void onRoomUserLeave(UserInfo user);

	Context onGetContext();

	ServiceType getServiceType();

	void onRoomPublish(State state);

	void onRoomRecord(State state);

	void onRoomData(String key, long value);

	void onRoomBroadcastMsg(String msg);

	void onRoomRollcall(int timeout);

	void onRoomRollcallAck(long userId);

	void onRoomHandup(long userId, String data);

	void onRoomHanddown(long userId);

	void OnUpgradeNotify(String url);

	void onChatMode(int mode);

	void onFreeMode(boolean free);

	void onLottery(byte cmd, String info);

	void onSettingSet(String key, int value);

	void onSettingSet(String key, String value);

	int onSettingQuery(String key, int defValue);

	String onSettingQuery(String key);

	void onNetworkReport(byte level);

	void onNetworkBandwidth(int dataBandwidth, int videoBandwidth);

	void onRoomPhoneServiceStatus(boolean available);

	void onRoomPhoneCallingStatus(String name, int duration, int callingState);
}
