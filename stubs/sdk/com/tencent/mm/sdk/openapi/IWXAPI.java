/*
 * Stand-in for the old WeChat Open SDK interface com.tencent.mm.sdk.openapi.IWXAPI: a small local
 * replacement, not the vendor's code. See WXAPIFactory for how requests are answered.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	int getWXAppSupportAPI();

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
