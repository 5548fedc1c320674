package com.fenlenor.yueju.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenlenor.yueju.net.beans.WxPayOrderBean;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat share, login (auth code) and pay. "Wx" shares go to a chat (session), "WxFriends" shares
 * go to Moments (timeline). Results come back to wxapi.WXEntryActivity through wxApi.
 */
public class SocialStageUtil {

	public static IWXAPI wxApi;

	public static IWXAPI wxPayApi;

	private static final String WX_PAY_APP_ID = "YOUR_WX_PAY_APP_ID";

	private static final int THUMB_SIZE = 150;

	private static IWXAPI getWxApi(Context context) {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(context, AppContent.WX_APP_ID);
			wxApi.registerApp(AppContent.WX_APP_ID);
		}
		return wxApi;
	}

	public static boolean isWXAppInstalledAndSupported(Context context) {
		IWXAPI api = getWxApi(context);
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}

	/**
	 * Asks WeChat for a login code; WXEntryActivity receives it in a SendAuth.Resp.
	 */
	public static void getWxOpenId(Context context) {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "yueju_wx_login";
		getWxApi(context).sendReq(req);
	}

	/**
	 * Web page to a chat, with the app picture picId as thumbnail.
	 */
	public static void shareWx(Context context, String title, String content, int picId, String url) {
		shareWebPage(context, title, content, decodeThumb(context, picId), url,
				SendMessageToWX.Req.WXSceneSession);
	}

	/**
	 * Web page to Moments, with the app picture picId as thumbnail.
	 */
	public static void shareWxFriends(Context context, String title, String content, int picId, String url) {
		shareWebPage(context, title, content, decodeThumb(context, picId), url,
				SendMessageToWX.Req.WXSceneTimeline);
	}

	/**
	 * Web page to a chat; the thumbnail is downloaded from picUrl first (off the main thread).
	 */
	public static void shareWxWithPicUrl(final Context context, final String title, final String content,
			final String picUrl, final String url) {
		shareWebPageWithPicUrl(context, title, content, picUrl, url, SendMessageToWX.Req.WXSceneSession);
	}

	/**
	 * Web page to Moments; the thumbnail is downloaded from picUrl first (off the main thread).
	 */
	public static void shareWxFriendsWithPicUrl(final Context context, final String title,
			final String content, final String picUrl, final String url) {
		shareWebPageWithPicUrl(context, title, content, picUrl, url, SendMessageToWX.Req.WXSceneTimeline);
	}

	public static void publishMeetingSucessPageShareWx(Context context, String title, String content,
			int picId, String url) {
		shareWx(context, title, content, picId, url);
	}

	public static void publishMeetingSucessPageShareWxFriends(Context context, String title,
			String content, int picId, String url) {
		shareWxFriends(context, title, content, picId, url);
	}

	/**
	 * A picture to a chat.
	 */
	public static void shareWx(Context context, Bitmap bitmap) {
		shareImage(context, bitmap, SendMessageToWX.Req.WXSceneSession);
	}

	/**
	 * A picture to Moments.
	 */
	public static void shareWxFriends(Context context, Bitmap bitmap) {
		shareImage(context, bitmap, SendMessageToWX.Req.WXSceneTimeline);
	}

	/**
	 * Sends the order the server prepared to WeChat pay.
	 */
	public static void payWx(Context context, WxPayOrderBean wxPayOrderBean) {
		if (wxPayApi == null) {
			wxPayApi = WXAPIFactory.createWXAPI(context, null);
			wxPayApi.registerApp(WX_PAY_APP_ID);
		}
		PayReq req = new PayReq();
		req.appId = WX_PAY_APP_ID;
		req.partnerId = wxPayOrderBean.getPartnerid();
		req.prepayId = wxPayOrderBean.getPrepayid();
		req.packageValue = wxPayOrderBean.getExpandPackage();
		req.nonceStr = wxPayOrderBean.getNoncestr();
		req.timeStamp = wxPayOrderBean.getTimestamp();
		req.sign = wxPayOrderBean.getSign();
		System.out.println("WX API_SEND PAY!!!");
		wxPayApi.sendReq(req);
	}

	private static void shareWebPageWithPicUrl(final Context context, final String title,
			final String content, final String picUrl, final String url, final int scene) {
		new Thread() {
			@Override
			public void run() {
				Bitmap thumb = null;
				if (picUrl != null && picUrl.length() > 0) {
					Bitmap bitmap = Utils.getBitmap(picUrl);
					if (bitmap != null) {
						thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
						if (thumb != bitmap) {
							bitmap.recycle();
						}
					}
				}
				shareWebPage(context, title, content, thumb, url, scene);
			}
		}.start();
	}

	private static void shareWebPage(Context context, String title, String content, Bitmap thumb,
			String url, int scene) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		if (thumb != null) {
			msg.setThumbImage(thumb);
			thumb.recycle();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = scene;
		getWxApi(context).sendReq(req);
	}

	private static void shareImage(Context context, Bitmap bitmap, int scene) {
		WXImageObject imgObj = new WXImageObject(bitmap);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
				Math.max(1, bitmap.getHeight() * THUMB_SIZE / Math.max(1, bitmap.getWidth())), true);
		msg.setThumbImage(thumb);
		if (thumb != bitmap) {
			thumb.recycle();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		req.scene = scene;
		getWxApi(context).sendReq(req);
	}

	private static Bitmap decodeThumb(Context context, int picId) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), picId);
		if (bitmap == null) {
			return null;
		}
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
		if (thumb != bitmap) {
			bitmap.recycle();
		}
		return thumb;
	}

	private static String buildTransaction(String type) {
		return type + System.currentTimeMillis();
	}
}
