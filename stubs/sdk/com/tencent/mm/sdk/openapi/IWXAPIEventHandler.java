/*
 * Stand-in for the old WeChat Open SDK interface com.tencent.mm.sdk.openapi.IWXAPIEventHandler: a
 * small local replacement, not the vendor's code. Told by IWXAPI.handleIntent of what WeChat sent.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
