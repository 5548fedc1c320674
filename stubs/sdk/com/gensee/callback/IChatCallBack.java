/*
 * Stand-in for the Gensee RtSDK (live room SDK) chat callback interface com.gensee.callback.IChatCallBack: a small local replacement, not the
 * vendor's code.
 */
package com.gensee.callback;

import com.gensee.routine.UserInfo;

public interface IChatCallBack {
	void onChatJoinConfirm(boolean ok);

	void onChatWithPersion(UserInfo from, String text, String rich);

	void onChatWithPublic(UserInfo from, String text, String rich);

	void onChatToPersion(long toUserId, String text, String rich);

	void onChatEnable(boolean enable);
}
