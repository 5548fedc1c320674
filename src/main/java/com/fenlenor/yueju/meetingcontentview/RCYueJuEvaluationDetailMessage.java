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
 * Chat message for a shared product evaluation: its id, title, description and the product logo.
 * Sent as JSON: "evaluateId", "title", "desc", "productLogo", plus "user" (the user info).
 */
@MessageTag(value = "RC:YueJuEvaluationDetailMsg", flag = 3)
public class RCYueJuEvaluationDetailMessage extends MessageContent {
    private String evaluateId;
    private String title;
    private String desc;
    private String productLogo;

    public String getEvaluateId() {
        return this.evaluateId;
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

    public RCYueJuEvaluationDetailMessage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public RCYueJuEvaluationDetailMessage(Parcel in) {
        evaluateId = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        desc = ParcelUtils.readFromParcel(in);
        productLogo = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static RCYueJuEvaluationDetailMessage obtain(String evaluateId, String title, String desc, String productLogo) {
        RCYueJuEvaluationDetailMessage message = new RCYueJuEvaluationDetailMessage();
        message.evaluateId = evaluateId;
        message.title = title;
        message.desc = desc;
        message.productLogo = productLogo;
        return message;
    }

    /**
     * Builds the message from the JSON bytes that encode produces; missing keys leave their
     * fields null.
     */
    public RCYueJuEvaluationDetailMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("RCYueJuEvaluationDetailMessage receive:  " + jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("evaluateId")) {
                evaluateId = jsonObj.optString("evaluateId");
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
            jsonObj.putOpt("evaluateId", evaluateId);
            jsonObj.putOpt("title", title);
            jsonObj.putOpt("desc", desc);
            jsonObj.putOpt("productLogo", productLogo);
            jsonObj.putOpt("user", getJSONUserInfo());
            System.out.println("RCYueJuEvaluationDetailMessage send::   " + jsonObj.toString());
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
        ParcelUtils.writeToParcel(dest, evaluateId);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, desc);
        ParcelUtils.writeToParcel(dest, productLogo);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<RCYueJuEvaluationDetailMessage> CREATOR = new Creator<RCYueJuEvaluationDetailMessage>() {

        @Override
        public RCYueJuEvaluationDetailMessage createFromParcel(Parcel source) {
            return new RCYueJuEvaluationDetailMessage(source);
        }

        @Override
        public RCYueJuEvaluationDetailMessage[] newArray(int size) {
            return new RCYueJuEvaluationDetailMessage[size];
        }

    };
}
