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
 * Chat message for a shared product: its id, title, description, logo and page url.
 * Sent as JSON: "productId", "title", "desc", "productLogo", "urlStr", plus "user" (the user info).
 */
@MessageTag(value = "RC:YueJuProductDetailMsg", flag = 3)
public class RCYueJuProductDetailMessage extends MessageContent {
    private String productId;
    private String title;
    private String desc;
    private String productLogo;
    private String urlStr;

    public String getProductId() {
        return this.productId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getProductLogo() {
        return this.productLogo;
    }

    public RCYueJuProductDetailMessage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public RCYueJuProductDetailMessage(Parcel in) {
        productId = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        desc = ParcelUtils.readFromParcel(in);
        productLogo = ParcelUtils.readFromParcel(in);
        urlStr = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static RCYueJuProductDetailMessage obtain(String productId, String title, String desc, String productLogo, String urlStr) {
        RCYueJuProductDetailMessage message = new RCYueJuProductDetailMessage();
        message.productId = productId;
        message.title = title;
        message.desc = desc;
        message.productLogo = productLogo;
        message.urlStr = urlStr;
        return message;
    }

    /**
     * Builds the message from the JSON bytes that encode produces; missing keys leave their
     * fields null.
     */
    public RCYueJuProductDetailMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("RCYueJuProductDetailMessage receive:  " + jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("productId")) {
                productId = jsonObj.optString("productId");
            }
            if (jsonObj.has("title")) {
                title = jsonObj.optString("title");
            }
            if (jsonObj.has("desc")) {
                desc = jsonObj.optString("desc");
            }
            if (jsonObj.has("productLogo")) {
                productLogo = jsonObj.optString("productLogo");
            }
            if (jsonObj.has("urlStr")) {
                urlStr = jsonObj.optString("urlStr");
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
            jsonObj.putOpt("title", title);
            jsonObj.putOpt("desc", desc);
            jsonObj.putOpt("productLogo", productLogo);
            jsonObj.putOpt("urlStr", urlStr);
            jsonObj.putOpt("user", getJSONUserInfo());
            System.out.println("RCYueJuProductDetailMessage send::   " + jsonObj.toString());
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
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, desc);
        ParcelUtils.writeToParcel(dest, productLogo);
        ParcelUtils.writeToParcel(dest, urlStr);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<RCYueJuProductDetailMessage> CREATOR = new Creator<RCYueJuProductDetailMessage>() {

        @Override
        public RCYueJuProductDetailMessage createFromParcel(Parcel source) {
            return new RCYueJuProductDetailMessage(source);
        }

        @Override
        public RCYueJuProductDetailMessage[] newArray(int size) {
            return new RCYueJuProductDetailMessage[size];
        }

    };
}
