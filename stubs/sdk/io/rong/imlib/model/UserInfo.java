/*
 * Stand-in for the RongCloud IMLib SDK class io.rong.imlib.model.UserInfo: a small local
 * replacement, not the vendor's code. The portrait is kept as a string, so Gson writes the user
 * as {"id","name","portrait"}, the keys MessageContent.parseJsonToUserInfo reads back.
 */
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

	private String id;
	private String name;
	private String portrait;

	public UserInfo(String id, String name, Uri portraitUri) {
		this.id = id;
		this.name = name;
		this.portrait = portraitUri == null ? null : portraitUri.toString();
	}

	public String getName() {
		return name;
	}

	String getId() {
		return id;
	}

	String getPortrait() {
		return portrait;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(portrait);
	}

	public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {

		@Override
		public UserInfo createFromParcel(Parcel source) {
			String id = source.readString();
			String name = source.readString();
			String portrait = source.readString();
			return new UserInfo(id, name, portrait == null ? null : Uri.parse(portrait));
		}

		@Override
		public UserInfo[] newArray(int size) {
			return new UserInfo[size];
		}
	};

	@Override
	public String toString() {
		return "UserInfo{id=" + id + ", name=" + name + ", portrait=" + portrait + "}";
	}
}
