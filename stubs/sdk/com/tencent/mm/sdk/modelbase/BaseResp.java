/*
 * Stand-in for the old WeChat Open SDK class com.tencent.mm.sdk.modelbase.BaseResp: a small local
 * replacement, not the vendor's code. The answer handed to IWXAPIEventHandler.onResp.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
		int ERR_SENT_FAILED = -3;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String errStr;
	public String transaction;

	/** 1 auth, 2 message to WeChat, 5 pay. */
	public abstract int getType();
}
