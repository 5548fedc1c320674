/*
 * Stand-in for the RongCloud IMLib SDK class io.rong.message.TextMessage: a small local
 * replacement, not the vendor's code. A text body, encoded as {"content","user"}.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:TxtMsg", flag = 3)
public class TextMessage extends MessageContent {

	private String content;

	public TextMessage() {
	}

	public static TextMessage obtain(String text) {
		TextMessage textMessage = new TextMessage();
		textMessage.content = text;
		return textMessage;
	}

	public String getContent() {
		return content;
	}

	public TextMessage(byte[] data) {
		try {
			JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
			if (jsonObj.has("content")) {
				content = jsonObj.optString("content");
			}
			if (jsonObj.has("user")) {
				setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.putOpt("content", content);
			jsonObj.putOpt("user", getJSONUserInfo());
			return jsonObj.toString().getBytes("UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public TextMessage(Parcel in) {
		content = ParcelUtils.readFromParcel(in);
		setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, content);
		ParcelUtils.writeToParcel(dest, getUserInfo());
	}

	public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {

		@Override
		public TextMessage createFromParcel(Parcel source) {
			return new TextMessage(source);
		}

		@Override
		public TextMessage[] newArray(int size) {
			return new TextMessage[size];
		}
	};
}
