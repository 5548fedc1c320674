/*
 * Stand-in for the Gensee RtSDK (live room SDK) video callback interface com.gensee.callback.IVideoCallBack: a small local replacement, not the
 * vendor's code.
 */
package com.gensee.callback;

import com.gensee.routine.UserInfo;

public interface IVideoCallBack {
	void onVideoJoinConfirm(boolean ok);

	void onVideoCameraAvailiable(boolean available);

	void onVideoCameraOpened();

	void onVideoCameraClosed();

	void onVideoJoin(UserInfo user);

	void onVideoLeave(long userId);

	void onVideoActived(UserInfo user, boolean actived);

	void onVideoDisplay(UserInfo user);

	void onVideoUndisplay(long userId);

	void onVideoDataRender(long userId, int videoWidth, int videoHeight, int frameSize, float displayScale, byte[] data);
}
