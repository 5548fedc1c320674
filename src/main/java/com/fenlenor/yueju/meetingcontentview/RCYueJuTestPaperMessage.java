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
 * Chat message for a shared test paper: its url, title and description, and the sender's id and name.
 * Sent as JSON: "urlStr", "title", "desc", "id", "name", plus "user" (the user info).
 */
@MessageTag(value = "RC:YueJuTestPaperMsg", flag = 3)
public class RCYueJuTestPaperMessage extends MessageContent {
    private String urlStr;
    private String title;
    private String desc;
    private String id;
    private String name;

    public String getUrlStr() {
        return this.urlStr;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDesc() {
        return this.desc;
    }

    public RCYueJuTestPaperMessage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public RCYueJuTestPaperMessage(Parcel in) {
        urlStr = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        desc = ParcelUtils.readFromParcel(in);
        id = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static RCYueJuTestPaperMessage obtain(String urlStr, String title, String desc, String id, String name) {
        RCYueJuTestPaperMessage message = new RCYueJuTestPaperMessage();
        message.urlStr = urlStr;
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
    public RCYueJuTestPaperMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("RCYueJuTestPaperMessage receive:  " + jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("urlStr")) {
                urlStr = jsonObj.optString("urlStr");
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
            jsonObj.putOpt("urlStr", urlStr);
            jsonObj.putOpt("title", title);
            jsonObj.putOpt("desc", desc);
            jsonObj.putOpt("id", id);
            jsonObj.putOpt("name", name);
            jsonObj.putOpt("user", getJSONUserInfo());
            System.out.println("RCYueJuTestPaperMessage send::   " + jsonObj.toString());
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
        ParcelUtils.writeToParcel(dest, urlStr);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, desc);
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<RCYueJuTestPaperMessage> CREATOR = new Creator<RCYueJuTestPaperMessage>() {

        @Override
        public RCYueJuTestPaperMessage createFromParcel(Parcel source) {
            return new RCYueJuTestPaperMessage(source);
        }

        @Override
        public RCYueJuTestPaperMessage[] newArray(int size) {
            return new RCYueJuTestPaperMessage[size];
        }

    };
}
