/*
 * Stand-in for the old WeChat Open SDK class com.tencent.mm.sdk.modelbase.BaseReq: a small local
 * replacement, not the vendor's code. A request handed to IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;

	/** 1 auth, 2 message to WeChat, 5 pay. */
	public abstract int getType();
}
