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
 * Chat message for a project requirement sent: the text of its button, its text, the requirement (expert meeting) id, and the sender's id and name.
 * Sent as JSON: "clickText", "content", "expertMeetingId", "id", "name", plus "user" (the user info).
 */
@MessageTag(value = "RC:MySendRequireMsg", flag = 3)
public class MySendRequireMesssage extends MessageContent {
    private String clickText;
    private String content;
    private String expertMeetingId;
    private String id;
    private String name;

    public String getExpertMeetingId() {
        return this.expertMeetingId;
    }

    public MySendRequireMesssage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public MySendRequireMesssage(Parcel in) {
        clickText = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        expertMeetingId = ParcelUtils.readFromParcel(in);
        id = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static MySendRequireMesssage obtain(String clickText, String content, String expertMeetingId, String id, String name) {
        MySendRequireMesssage message = new MySendRequireMesssage();
        message.clickText = clickText;
        message.content = content;
        message.expertMeetingId = expertMeetingId;
        message.id = id;
        message.name = name;
        return message;
    }

    /**
     * Builds the message from the JSON bytes that encode produces; missing keys leave their
     * fields null.
     */
    public MySendRequireMesssage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("MySendRequireMesssage receive:  " + jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("clickText")) {
                clickText = jsonObj.optString("clickText");
            }
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content");
            }
            if (jsonObj.has("expertMeetingId")) {
                expertMeetingId = jsonObj.optString("expertMeetingId");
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
            jsonObj.putOpt("clickText", clickText);
            jsonObj.putOpt("content", content);
            jsonObj.putOpt("expertMeetingId", expertMeetingId);
            jsonObj.putOpt("id", id);
            jsonObj.putOpt("name", name);
            jsonObj.putOpt("user", getJSONUserInfo());
            System.out.println("MySendRequireMesssage send::   " + jsonObj.toString());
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
        ParcelUtils.writeToParcel(dest, clickText);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, expertMeetingId);
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<MySendRequireMesssage> CREATOR = new Creator<MySendRequireMesssage>() {

        @Override
        public MySendRequireMesssage createFromParcel(Parcel source) {
            return new MySendRequireMesssage(source);
        }

        @Override
        public MySendRequireMesssage[] newArray(int size) {
            return new MySendRequireMesssage[size];
        }

    };
}
