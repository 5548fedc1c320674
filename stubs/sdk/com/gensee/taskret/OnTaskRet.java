/*
 * Stand-in for the Gensee RtSDK (live room SDK) interface com.gensee.taskret.OnTaskRet: a small local replacement, not the vendor's code.
 */
package com.gensee.taskret;

public interface OnTaskRet {
	void onTaskRet(boolean ret, int id, String desc);
}
