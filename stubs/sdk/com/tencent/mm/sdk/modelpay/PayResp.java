/*
 * Stand-in for the old WeChat Open SDK class com.tencent.mm.sdk.modelpay.PayResp (WeChat Pay
 * answer): a small local replacement, not the vendor's code.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
	public String prepayId;
	public String returnKey;
	public String extData;

	@Override
	public int getType() {
		return PayReq.TYPE;
	}
}
