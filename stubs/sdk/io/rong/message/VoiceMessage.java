/*
 * Stand-in for the RongCloud IMLib SDK class io.rong.message.VoiceMessage: a small local
 * replacement, not the vendor's code. A voice body: the recording's uri and its length in
 * seconds, encoded as {"uri","duration","user"}.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:VcMsg", flag = 3)
public class VoiceMessage extends MessageContent {

	private Uri uri;
	private int duration;

	public VoiceMessage() {
	}

	public static VoiceMessage obtain(Uri uri, int duration) {
		VoiceMessage voiceMessage = new VoiceMessage();
		voiceMessage.uri = uri;
		voiceMessage.duration = duration;
		return voiceMessage;
	}

	public Uri getUri() {
		return uri;
	}

	public int getDuration() {
		return duration;
	}

	public VoiceMessage(byte[] data) {
		try {
			JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
			if (jsonObj.has("uri")) {
				uri = Uri.parse(jsonObj.optString("uri"));
			}
			duration = jsonObj.optInt("duration");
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
			if (uri != null) {
				jsonObj.put("uri", uri.toString());
			}
			jsonObj.put("duration", duration);
			jsonObj.putOpt("user", getJSONUserInfo());
			return jsonObj.toString().getBytes("UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public VoiceMessage(Parcel in) {
		uri = ParcelUtils.readFromParcel(in, Uri.class);
		duration = ParcelUtils.readIntFromParcel(in);
		setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, uri);
		ParcelUtils.writeToParcel(dest, duration);
		ParcelUtils.writeToParcel(dest, getUserInfo());
	}

	public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {

		@Override
		public VoiceMessage createFromParcel(Parcel source) {
			return new VoiceMessage(source);
		}

		@Override
		public VoiceMessage[] newArray(int size) {
			return new VoiceMessage[size];
		}
	};
}
