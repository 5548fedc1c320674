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
 * Chat message for a shared live broadcast: its id, theme, start time and poster url.
 * Sent as JSON: "liveId", "theme", "startTime", "posterUrl", plus "user" (the user info).
 */
@MessageTag(value = "RC:YueJuLiveMsg", flag = 3)
public class RCYueJuLiveMessage extends MessageContent {
    private String liveId;
    private String theme;
    private String startTime;
    private String posterUrl;

    public String getLiveId() {
        return this.liveId;
    }

    public String getTheme() {
        return this.theme;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getPosterUrl() {
        return this.posterUrl;
    }

    public RCYueJuLiveMessage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public RCYueJuLiveMessage(Parcel in) {
        liveId = ParcelUtils.readFromParcel(in);
        theme = ParcelUtils.readFromParcel(in);
        startTime = ParcelUtils.readFromParcel(in);
        posterUrl = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static RCYueJuLiveMessage obtain(String liveId, String theme, String startTime, String posterUrl) {
        RCYueJuLiveMessage message = new RCYueJuLiveMessage();
        message.liveId = liveId;
        message.theme = theme;
        message.startTime = startTime;
        message.posterUrl = posterUrl;
        return message;
    }

    /**
     * Builds the message from the JSON bytes that encode produces; missing keys leave their
     * fields null.
     */
    public RCYueJuLiveMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("RCYueJuLiveMessage receive:  " + jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("liveId")) {
                liveId = jsonObj.optString("liveId");
            }
            if (jsonObj.has("theme")) {
                theme = jsonObj.optString("theme");
            }
            if (jsonObj.has("startTime")) {
                startTime = jsonObj.optString("startTime");
            }
            if (jsonObj.has("posterUrl")) {
                posterUrl = jsonObj.optString("posterUrl");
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
            jsonObj.putOpt("liveId", liveId);
            jsonObj.putOpt("theme", theme);
            jsonObj.putOpt("startTime", startTime);
            jsonObj.putOpt("posterUrl", posterUrl);
            jsonObj.putOpt("user", getJSONUserInfo());
            System.out.println("RCYueJuLiveMessage send::   " + jsonObj.toString());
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
        ParcelUtils.writeToParcel(dest, liveId);
        ParcelUtils.writeToParcel(dest, theme);
        ParcelUtils.writeToParcel(dest, startTime);
        ParcelUtils.writeToParcel(dest, posterUrl);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<RCYueJuLiveMessage> CREATOR = new Creator<RCYueJuLiveMessage>() {

        @Override
        public RCYueJuLiveMessage createFromParcel(Parcel source) {
            return new RCYueJuLiveMessage(source);
        }

        @Override
        public RCYueJuLiveMessage[] newArray(int size) {
            return new RCYueJuLiveMessage[size];
        }

    };
}
