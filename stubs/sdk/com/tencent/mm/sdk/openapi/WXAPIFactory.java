/*
 * Stand-in for the old WeChat Open SDK class com.tencent.mm.sdk.openapi.WXAPIFactory: a small local
 * replacement, not the vendor's code. The IWXAPI it makes answers as WeChat would, without WeChat:
 * sendReq starts the app's <package>.wxapi.WXEntryActivity (on the main looper) with an Intent
 * carrying the answer, and handleIntent reads that answer back and calls onResp. A sign-in
 * (SendAuth.Req) is answered ERR_OK with a new code, a share (SendMessageToWX.Req) ERR_OK, and a
 * payment (PayReq) ERR_USER_CANCEL as a PayResp: nothing is paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new LocalWXAPI(context, appId);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new LocalWXAPI(context, appId);
	}

	private static class LocalWXAPI implements IWXAPI {
		static final String EXTRA_TYPE = "_wx_standin_resp_type";
		static final String EXTRA_ERR_CODE = "_wx_standin_resp_errcode";
		static final String EXTRA_TRANSACTION = "_wx_standin_resp_transaction";
		static final String EXTRA_CODE = "_wx_standin_resp_code";
		static final String EXTRA_STATE = "_wx_standin_resp_state";
		static final String EXTRA_PREPAY_ID = "_wx_standin_resp_prepayid";
		static final String EXTRA_EXT_DATA = "_wx_standin_resp_extdata";

		private final Context context;
		private String appId;

		LocalWXAPI(Context context, String appId) {
			this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return true;
		}

		@Override
		public int getWXAppSupportAPI() {
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (req == null) {
				return false;
			}
			final Intent intent = new Intent();
			String pkg = context.getPackageName();
			intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(EXTRA_TYPE, req.getType());
			intent.putExtra(EXTRA_TRANSACTION, req.transaction);
			if (req instanceof SendAuth.Req) {
				intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
				intent.putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
				intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
			} else if (req instanceof SendMessageToWX.Req) {
				intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			} else if (req instanceof PayReq) {
				intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
				intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
				intent.putExtra(EXTRA_EXT_DATA, ((PayReq) req).extData);
			} else {
				return false;
			}
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					context.startActivity(intent);
				}
			});
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
				return false;
			}
			int type = intent.getIntExtra(EXTRA_TYPE, 0);
			BaseResp resp;
			if (type == SendAuth.TYPE) {
				SendAuth.Resp authResp = new SendAuth.Resp();
				authResp.code = intent.getStringExtra(EXTRA_CODE);
				authResp.state = intent.getStringExtra(EXTRA_STATE);
				resp = authResp;
			} else if (type == SendMessageToWX.TYPE) {
				resp = new SendMessageToWX.Resp();
			} else if (type == PayReq.TYPE) {
				PayResp payResp = new PayResp();
				payResp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
				payResp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
				resp = payResp;
			} else {
				return false;
			}
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			handler.onResp(resp);
			return true;
		}
	}
}
