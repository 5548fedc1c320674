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
 * Chat message for a product consultation notice: the product's id and name and the notice text.
 * Sent as JSON: "productId", "productName", "contentStr", plus "user" (the user info).
 */
@MessageTag(value = "RC:YueJuProductSysMsg", flag = 3)
public class RCYueJuProductSysMessage extends MessageContent {
    private String productId;
    private String productName;
    private String contentStr;

    public String getContentStr() {
        return this.contentStr;
    }

    public RCYueJuProductSysMessage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public RCYueJuProductSysMessage(Parcel in) {
        productId = ParcelUtils.readFromParcel(in);
        productName = ParcelUtils.readFromParcel(in);
        contentStr = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static RCYueJuProductSysMessage obtain(String productId, String productName, String contentStr) {
        RCYueJuProductSysMessage message = new RCYueJuProductSysMessage();
        message.productId = productId;
        message.productName = productName;
        message.contentStr = contentStr;
        return message;
    }

    /**
     * Builds the message from the JSON bytes that encode produces; missing keys leave their
     * fields null.
     */
    public RCYueJuProductSysMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("RCYueJuProductSysMessage receive:  " + jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("productId")) {
                productId = jsonObj.optString("productId");
            }
            if (jsonObj.has("productName")) {
                productName = jsonObj.optString("productName");
            }
            if (jsonObj.has("contentStr")) {
                contentStr = jsonObj.optString("contentStr");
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
            jsonObj.putOpt("productId", productId);
            jsonObj.putOpt("productName", productName);
            jsonObj.putOpt("contentStr", contentStr);
            jsonObj.putOpt("user", getJSONUserInfo());
            System.out.println("RCYueJuProductSysMessage send::   " + jsonObj.toString());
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
        ParcelUtils.writeToParcel(dest, productId);
        ParcelUtils.writeToParcel(dest, productName);
        ParcelUtils.writeToParcel(dest, contentStr);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<RCYueJuProductSysMessage> CREATOR = new Creator<RCYueJuProductSysMessage>() {

        @Override
        public RCYueJuProductSysMessage createFromParcel(Parcel source) {
            return new RCYueJuProductSysMessage(source);
        }

        @Override
        public RCYueJuProductSysMessage[] newArray(int size) {
            return new RCYueJuProductSysMessage[size];
        }

    };
}
