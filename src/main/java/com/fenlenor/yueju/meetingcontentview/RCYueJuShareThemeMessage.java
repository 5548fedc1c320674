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
 * Chat message for a shared theme (topic): its id, title and description, and the sender's id and name.
 * Sent as JSON: "themeId", "title", "desc", "id", "name", plus "user" (the user info).
 */
@MessageTag(value = "RC:YueJuShareThemeMsg", flag = 3)
public class RCYueJuShareThemeMessage extends MessageContent {
    private String themeId;
    private String title;
    private String desc;
    private String id;
    private String name;

    public String getThemeId() {
        return this.themeId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDesc() {
        return this.desc;
    }

    public RCYueJuShareThemeMessage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public RCYueJuShareThemeMessage(Parcel in) {
        themeId = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        desc = ParcelUtils.readFromParcel(in);
        id = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static RCYueJuShareThemeMessage obtain(String themeId, String title, String desc, String id, String name) {
        RCYueJuShareThemeMessage message = new RCYueJuShareThemeMessage();
        message.themeId = themeId;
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
    public RCYueJuShareThemeMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("RCYueJuShareThemeMessage receive:  " + jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("themeId")) {
                themeId = jsonObj.optString("themeId");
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
            jsonObj.putOpt("themeId", themeId);
            jsonObj.putOpt("title", title);
            jsonObj.putOpt("desc", desc);
            jsonObj.putOpt("id", id);
            jsonObj.putOpt("name", name);
            jsonObj.putOpt("user", getJSONUserInfo());
            System.out.println("RCYueJuShareThemeMessage send::   " + jsonObj.toString());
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
        ParcelUtils.writeToParcel(dest, themeId);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, desc);
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<RCYueJuShareThemeMessage> CREATOR = new Creator<RCYueJuShareThemeMessage>() {

        @Override
        public RCYueJuShareThemeMessage createFromParcel(Parcel source) {
            return new RCYueJuShareThemeMessage(source);
        }

        @Override
        public RCYueJuShareThemeMessage[] newArray(int size) {
            return new RCYueJuShareThemeMessage[size];
        }

    };
}
