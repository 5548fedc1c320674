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
 * Chat message for an invitation to an expert talk: the text of its button, its text, the meeting id, and the sender's id and name.
 * Sent as JSON: "clickText", "content", "expertMeetingId", "id", "name", plus "user" (the user info).
 */
@MessageTag(value = "RC:MyExpterTalkMsg", flag = 3)
public class MyExpterTalkMessage extends MessageContent {
    private String clickText;
    private String content;
    private String expertMeetingId;
    private String id;
    private String name;

    public MyExpterTalkMessage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public MyExpterTalkMessage(Parcel in) {
        clickText = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        expertMeetingId = ParcelUtils.readFromParcel(in);
        id = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static MyExpterTalkMessage obtain(String clickText, String content, String expertMeetingId, String id, String name) {
        MyExpterTalkMessage message = new MyExpterTalkMessage();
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
    public MyExpterTalkMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("MyExpterTalkMessage receive:  " + jsonStr);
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
            System.out.println("MyExpterTalkMessage send::   " + jsonObj.toString());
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

    public static final Creator<MyExpterTalkMessage> CREATOR = new Creator<MyExpterTalkMessage>() {

        @Override
        public MyExpterTalkMessage createFromParcel(Parcel source) {
            return new MyExpterTalkMessage(source);
        }

        @Override
        public MyExpterTalkMessage[] newArray(int size) {
            return new MyExpterTalkMessage[size];
        }

    };
}
