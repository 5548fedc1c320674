/*
 * Stand-in for the RongCloud IMLib SDK class io.rong.imlib.model.MessageContent: a small local
 * replacement, not the vendor's code. A message body: it encodes itself to JSON bytes (encode) and
 * each subclass has a byte[] constructor that reads them back; the local message store keeps the
 * bytes. The sender's user info travels in the JSON under "user" as {"id","name","portrait"}.
 */
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {

	private UserInfo userInfo;

	public MessageContent() {
	}

	public abstract byte[] encode();

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * Reads {"id","name","portrait"}; null when the object is null or has no id.
	 */
	protected UserInfo parseJsonToUserInfo(JSONObject jsonObj) {
		if (jsonObj == null || !jsonObj.has("id")) {
			return null;
		}
		String portrait = jsonObj.optString("portrait", null);
		return new UserInfo(jsonObj.optString("id"), jsonObj.optString("name", null),
				TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait));
	}

	/**
	 * The user info as the "user" object of the JSON body; null when there is none.
	 */
	protected JSONObject getJSONUserInfo() {
		if (userInfo == null) {
			return null;
		}
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("id", userInfo.getId());
			jsonObj.putOpt("name", userInfo.getName());
			jsonObj.putOpt("portrait", userInfo.getPortrait());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
}
