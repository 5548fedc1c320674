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
 * Chat message for an invitation to send a project requirement: its text, the text of its button, and the sender's id and name.
 * Sent as JSON: "content", "clickText", "id", "name", plus "user" (the user info).
 */
@MessageTag(value = "RC:MyInviteRequireMsg", flag = 3)
public class MyInviteRequireMessage extends MessageContent {
    private String content;
    private String clickText;
    private String id;
    private String name;

    public MyInviteRequireMessage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public MyInviteRequireMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        clickText = ParcelUtils.readFromParcel(in);
        id = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static MyInviteRequireMessage obtain(String content, String clickText, String id, String name) {
        MyInviteRequireMessage message = new MyInviteRequireMessage();
        message.content = content;
        message.clickText = clickText;
        message.id = id;
        message.name = name;
        return message;
    }

    /**
     * Builds the message from the JSON bytes that encode produces; missing keys leave their
     * fields null.
     */
    public MyInviteRequireMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("MyInviteRequireMessage receive:  " + jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content");
            }
            if (jsonObj.has("clickText")) {
                clickText = jsonObj.optString("clickText");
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
            jsonObj.putOpt("content", content);
            jsonObj.putOpt("clickText", clickText);
            jsonObj.putOpt("id", id);
            jsonObj.putOpt("name", name);
            jsonObj.putOpt("user", getJSONUserInfo());
            System.out.println("MyInviteRequireMessage send::   " + jsonObj.toString());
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
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, clickText);
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<MyInviteRequireMessage> CREATOR = new Creator<MyInviteRequireMessage>() {

        @Override
        public MyInviteRequireMessage createFromParcel(Parcel source) {
            return new MyInviteRequireMessage(source);
        }

        @Override
        public MyInviteRequireMessage[] newArray(int size) {
            return new MyInviteRequireMessage[size];
        }

    };
}
