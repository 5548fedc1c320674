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
 * Chat message for a selection demand sent: its description, id and title.
 * Sent as JSON: "desc", "demandId", "titleStr", plus "user" (the user info).
 */
@MessageTag(value = "RC:YueJuSendDemandMsg", flag = 3)
public class RCYueJuSendDemandMessage extends MessageContent {
    private String desc;
    private String demandId;
    private String titleStr;

    public String getDesc() {
        return this.desc;
    }

    public String getDemandId() {
        return this.demandId;
    }

    public String getTitleStr() {
        return this.titleStr;
    }

    public RCYueJuSendDemandMessage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public RCYueJuSendDemandMessage(Parcel in) {
        desc = ParcelUtils.readFromParcel(in);
        demandId = ParcelUtils.readFromParcel(in);
        titleStr = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static RCYueJuSendDemandMessage obtain(String desc, String demandId, String titleStr) {
        RCYueJuSendDemandMessage message = new RCYueJuSendDemandMessage();
        message.desc = desc;
        message.demandId = demandId;
        message.titleStr = titleStr;
        return message;
    }

    /**
     * Builds the message from the JSON bytes that encode produces; missing keys leave their
     * fields null.
     */
    public RCYueJuSendDemandMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("RCYueJuSendDemandMessage receive:  " + jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("desc")) {
                desc = jsonObj.optString("desc");
            }
            if (jsonObj.has("demandId")) {
                demandId = jsonObj.optString("demandId");
            }
            if (jsonObj.has("titleStr")) {
                titleStr = jsonObj.optString("titleStr");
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
            jsonObj.putOpt("desc", desc);
            jsonObj.putOpt("demandId", demandId);
            jsonObj.putOpt("titleStr", titleStr);
            jsonObj.putOpt("user", getJSONUserInfo());
            System.out.println("RCYueJuSendDemandMessage send::   " + jsonObj.toString());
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
        ParcelUtils.writeToParcel(dest, desc);
        ParcelUtils.writeToParcel(dest, demandId);
        ParcelUtils.writeToParcel(dest, titleStr);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<RCYueJuSendDemandMessage> CREATOR = new Creator<RCYueJuSendDemandMessage>() {

        @Override
        public RCYueJuSendDemandMessage createFromParcel(Parcel source) {
            return new RCYueJuSendDemandMessage(source);
        }

        @Override
        public RCYueJuSendDemandMessage[] newArray(int size) {
            return new RCYueJuSendDemandMessage[size];
        }

    };
}
