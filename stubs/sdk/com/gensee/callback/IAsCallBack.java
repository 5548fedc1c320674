/*
 * Stand-in for the Gensee RtSDK (live room SDK) desktop-sharing callback interface com.gensee.callback.IAsCallBack: a small local replacement, not
 * the vendor's code.
 */
package com.gensee.callback;

public interface IAsCallBack {
	void onAsJoinConfirm(boolean ok);

	void onAsBegin(long ownerId);

	void onAsData(byte[] data, int width, int height);

	void onAsEnd();
}
