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
 * Chat message for a shared meeting: its id, title, owner name and time, and the sender's id and name.
 * Sent as JSON: "meetingId", "title", "ownerName", "meetingTime", "id", "name", plus "user" (the user info).
 */
@MessageTag(value = "RC:YueJuShareMeetingMsg", flag = 3)
public class RCYueJuShareMeetingMessage extends MessageContent {
    private String meetingId;
    private String title;
    private String ownerName;
    private String meetingTime;
    private String id;
    private String name;

    public String getMeetingId() {
        return this.meetingId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public String getMeetingTime() {
        return this.meetingTime;
    }

    public RCYueJuShareMeetingMessage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public RCYueJuShareMeetingMessage(Parcel in) {
        meetingId = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        ownerName = ParcelUtils.readFromParcel(in);
        meetingTime = ParcelUtils.readFromParcel(in);
        id = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static RCYueJuShareMeetingMessage obtain(String meetingId, String title, String ownerName, String meetingTime, String id, String name) {
        RCYueJuShareMeetingMessage message = new RCYueJuShareMeetingMessage();
        message.meetingId = meetingId;
        message.title = title;
        message.ownerName = ownerName;
        message.meetingTime = meetingTime;
        message.id = id;
        message.name = name;
        return message;
    }

    /**
     * Builds the message from the JSON bytes that encode produces; missing keys leave their
     * fields null.
     */
    public RCYueJuShareMeetingMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("RCYueJuShareMeetingMessage receive:  " + jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("meetingId")) {
                meetingId = jsonObj.optString("meetingId");
            }
            if (jsonObj.has("title")) {
                title = jsonObj.optString("title");
            }
            if (jsonObj.has("ownerName")) {
                ownerName = jsonObj.optString("ownerName");
            }
            if (jsonObj.has("meetingTime")) {
                meetingTime = jsonObj.optString("meetingTime");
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
            jsonObj.putOpt("meetingId", meetingId);
            jsonObj.putOpt("title", title);
            jsonObj.putOpt("ownerName", ownerName);
            jsonObj.putOpt("meetingTime", meetingTime);
            jsonObj.putOpt("id", id);
            jsonObj.putOpt("name", name);
            jsonObj.putOpt("user", getJSONUserInfo());
            System.out.println("RCYueJuShareMeetingMessage send::   " + jsonObj.toString());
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
        ParcelUtils.writeToParcel(dest, meetingId);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, ownerName);
        ParcelUtils.writeToParcel(dest, meetingTime);
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<RCYueJuShareMeetingMessage> CREATOR = new Creator<RCYueJuShareMeetingMessage>() {

        @Override
        public RCYueJuShareMeetingMessage createFromParcel(Parcel source) {
            return new RCYueJuShareMeetingMessage(source);
        }

        @Override
        public RCYueJuShareMeetingMessage[] newArray(int size) {
            return new RCYueJuShareMeetingMessage[size];
        }

    };
}
