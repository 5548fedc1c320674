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
 * Chat message for a business card: the card owner's id, name, position, company and head image url, and the sender's id and name.
 * Sent as JSON: "userId", "userName", "postion", "companyName", "headerUrl", "id", "name", plus "user" (the user info).
 */
@MessageTag(value = "RC:YueJuBusinessCardsMsg", flag = 3)
public class RCYueJuBusinessCardsMessage extends MessageContent {
    private String userId;
    private String userName;
    private String postion;
    private String companyName;
    private String headerUrl;
    private String id;
    private String name;

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getPostion() {
        return this.postion;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getHeaderUrl() {
        return this.headerUrl;
    }

    public RCYueJuBusinessCardsMessage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public RCYueJuBusinessCardsMessage(Parcel in) {
        userId = ParcelUtils.readFromParcel(in);
        userName = ParcelUtils.readFromParcel(in);
        postion = ParcelUtils.readFromParcel(in);
        companyName = ParcelUtils.readFromParcel(in);
        headerUrl = ParcelUtils.readFromParcel(in);
        id = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static RCYueJuBusinessCardsMessage obtain(String userId, String userName, String postion, String companyName, String headerUrl, String id, String name) {
        RCYueJuBusinessCardsMessage message = new RCYueJuBusinessCardsMessage();
        message.userId = userId;
        message.userName = userName;
        message.postion = postion;
        message.companyName = companyName;
        message.headerUrl = headerUrl;
        message.id = id;
        message.name = name;
        return message;
    }

    /**
     * Builds the message from the JSON bytes that encode produces; missing keys leave their
     * fields null.
     */
    public RCYueJuBusinessCardsMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("RCYueJuBusinessCardsMessage receive:  " + jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("userId")) {
                userId = jsonObj.optString("userId");
            }
            if (jsonObj.has("userName")) {
                userName = jsonObj.optString("userName");
            }
            if (jsonObj.has("postion")) {
                postion = jsonObj.optString("postion");
            }
            if (jsonObj.has("companyName")) {
                companyName = jsonObj.optString("companyName");
            }
            if (jsonObj.has("headerUrl")) {
                headerUrl = jsonObj.optString("headerUrl");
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
            jsonObj.putOpt("userId", userId);
            jsonObj.putOpt("userName", userName);
            jsonObj.putOpt("postion", postion);
            jsonObj.putOpt("companyName", companyName);
            jsonObj.putOpt("headerUrl", headerUrl);
            jsonObj.putOpt("id", id);
            jsonObj.putOpt("name", name);
            jsonObj.putOpt("user", getJSONUserInfo());
            System.out.println("RCYueJuBusinessCardsMessage send::   " + jsonObj.toString());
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
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, userName);
        ParcelUtils.writeToParcel(dest, postion);
        ParcelUtils.writeToParcel(dest, companyName);
        ParcelUtils.writeToParcel(dest, headerUrl);
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<RCYueJuBusinessCardsMessage> CREATOR = new Creator<RCYueJuBusinessCardsMessage>() {

        @Override
        public RCYueJuBusinessCardsMessage createFromParcel(Parcel source) {
            return new RCYueJuBusinessCardsMessage(source);
        }

        @Override
        public RCYueJuBusinessCardsMessage[] newArray(int size) {
            return new RCYueJuBusinessCardsMessage[size];
        }

    };
}
