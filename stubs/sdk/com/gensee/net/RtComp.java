/*
 * Stand-in for the Gensee RtSDK (live room SDK) class com.gensee.net.RtComp: a small local replacement, not the vendor's code. The vendor's RtComp
 * asks the Gensee site for the room's parameters; this one makes the parameter string from the InitParam
 * itself (domain, number, nickName, userId, joinPwd, k, serviceType as a URL-encoded query string) and hands
 * it to Callback.onInited on the main thread. RtSdk.initWithParam reads it back.
 */
package com.gensee.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RtComp {

	public interface Callback {
		void onInited(String rtParam);

		void onErr(int errCode);
	}

	private final Context context;
	private final Callback callback;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public RtComp(Context context, Callback callback) {
		this.context = context;
		this.callback = callback;
	}

	public void initWithGensee(InitParam p) {
		final String rtParam = "domain=" + enc(p.getDomain()) + "&number=" + enc(p.getNumber()) + "&nickName="
				+ enc(p.getNickName()) + "&userId=" + p.getUserId() + "&joinPwd=" + enc(p.getJoinPwd()) + "&k="
				+ enc(p.getK()) + "&serviceType=" + (p.getServiceType() == null ? "" : p.getServiceType().name());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onInited(rtParam);
			}
		});
	}

	private static String enc(String s) {
		if (s == null) {
			return "";
		}
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
