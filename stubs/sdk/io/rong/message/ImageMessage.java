/*
 * Stand-in for the RongCloud IMLib SDK class io.rong.message.ImageMessage: a small local
 * replacement, not the vendor's code. An image body: thumbnail, local file and remote uri, encoded
 * as {"thumbUri","localUri","imageUri","user"}. Nothing is uploaded: RongIMClient.sendImageMessage
 * gives the remote uri the local file's uri.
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

@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MessageContent {

	private Uri thumbUri;
	private Uri localUri;
	private Uri remoteUri;

	public ImageMessage() {
	}

	public static ImageMessage obtain(Uri thumbUri, Uri localUri) {
		ImageMessage imageMessage = new ImageMessage();
		imageMessage.thumbUri = thumbUri;
		imageMessage.localUri = localUri;
		return imageMessage;
	}

	public Uri getLocalUri() {
		return localUri;
	}

	public Uri getRemoteUri() {
		return remoteUri;
	}

	public void setRemoteUri(Uri remoteUri) {
		this.remoteUri = remoteUri;
	}

	public ImageMessage(byte[] data) {
		try {
			JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
			thumbUri = parseUri(jsonObj, "thumbUri");
			localUri = parseUri(jsonObj, "localUri");
			remoteUri = parseUri(jsonObj, "imageUri");
			if (jsonObj.has("user")) {
				setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private static Uri parseUri(JSONObject jsonObj, String key) {
		return jsonObj.has(key) ? Uri.parse(jsonObj.optString(key)) : null;
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			if (thumbUri != null) {
				jsonObj.put("thumbUri", thumbUri.toString());
			}
			if (localUri != null) {
				jsonObj.put("localUri", localUri.toString());
			}
			if (remoteUri != null) {
				jsonObj.put("imageUri", remoteUri.toString());
			}
			jsonObj.putOpt("user", getJSONUserInfo());
			return jsonObj.toString().getBytes("UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public ImageMessage(Parcel in) {
		thumbUri = ParcelUtils.readFromParcel(in, Uri.class);
		localUri = ParcelUtils.readFromParcel(in, Uri.class);
		remoteUri = ParcelUtils.readFromParcel(in, Uri.class);
		setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, thumbUri);
		ParcelUtils.writeToParcel(dest, localUri);
		ParcelUtils.writeToParcel(dest, remoteUri);
		ParcelUtils.writeToParcel(dest, getUserInfo());
	}

	public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {

		@Override
		public ImageMessage createFromParcel(Parcel source) {
			return new ImageMessage(source);
		}

		@Override
		public ImageMessage[] newArray(int size) {
			return new ImageMessage[size];
		}
	};
}
