package com.fenlenor.yueju.meetingcontentview;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat message for a shared audio album: its id, title and description, and the sender's id and name.
 * Sent as JSON: "albumId", "title", "desc", "id", "name", plus "user" (the user info).
 */
@MessageTag(value = "RC:YueJuAlbumMsg", flag = 3)
public class RCYueJuAlbumMessage extends MessageContent {
    private String albumId;
    private String title;
    private String desc;
    private String id;
    private String name;

    public String getAlbumId() {
        return this.albumId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDesc() {
        return this.desc;
    }

    public RCYueJuAlbumMessage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public RCYueJuAlbumMessage(Parcel in) {
        albumId = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        desc = ParcelUtils.readFromParcel(in);
        id = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static RCYueJuAlbumMessage obtain(String albumId, String title, String desc, String id, String name) {
        RCYueJuAlbumMessage message = new RCYueJuAlbumMessage();
        message.albumId = albumId;
        message.title = title;
        message.desc = desc;
        message.id = id;
        message.name = name;
        return message;
    }

    /**
     * Builds the message from the JSON bytes that encode produces; missing keys leave their
     * fields null.
     */
    public RCYueJuAlbumMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("RCYueJuAlbumMessage receive:  " + jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("albumId")) {
                albumId = jsonObj.optString("albumId");
            }
            if (jsonObj.has("title")) {
                title = jsonObj.optString("title");
            }
            if (jsonObj.has("desc")) {
                desc = jsonObj.optString("desc");
            }
            if (jsonObj.has("id")) {
                id = jsonObj.optString("id");
            }
            if (jsonObj.has("name")) {
                name = jsonObj.optString("name");
            }
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        byte[] bytes = null;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.putOpt("albumId", albumId);
            jsonObj.putOpt("title", title);
            jsonObj.putOpt("desc", desc);
            jsonObj.putOpt("id", id);
            jsonObj.putOpt("name", name);
            jsonObj.putOpt("user", getJSONUserInfo());
            System.out.println("RCYueJuAlbumMessage send::   " + jsonObj.toString());
            bytes = jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order.
        ParcelUtils.writeToParcel(dest, albumId);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, desc);
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<RCYueJuAlbumMessage> CREATOR = new Creator<RCYueJuAlbumMessage>() {

        @Override
        public RCYueJuAlbumMessage createFromParcel(Parcel source) {
            return new RCYueJuAlbumMessage(source);
        }

        @Override
        public RCYueJuAlbumMessage[] newArray(int size) {
            return new RCYueJuAlbumMessage[size];
        }

    };
}
