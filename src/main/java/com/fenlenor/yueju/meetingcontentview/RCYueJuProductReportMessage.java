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
 * Chat message for a shared product report: its id, the product description, the image url and the report url.
 * Sent as JSON: "reportId", "productDesc", "imgUrl", "urlStr", plus "user" (the user info).
 */
@MessageTag(value = "RC:YueJuProductReportMsg", flag = 3)
public class RCYueJuProductReportMessage extends MessageContent {
    private String reportId;
    private String productDesc;
    private String imgUrl;
    private String urlStr;

    public String getReportId() {
        return this.reportId;
    }

    public String getProductDesc() {
        return this.productDesc;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public RCYueJuProductReportMessage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public RCYueJuProductReportMessage(Parcel in) {
        reportId = ParcelUtils.readFromParcel(in);
        productDesc = ParcelUtils.readFromParcel(in);
        imgUrl = ParcelUtils.readFromParcel(in);
        urlStr = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static RCYueJuProductReportMessage obtain(long reportId, String productDesc, String imgUrl, String urlStr) {
        RCYueJuProductReportMessage message = new RCYueJuProductReportMessage();
        message.reportId = String.valueOf(reportId);
        message.productDesc = productDesc;
        message.imgUrl = imgUrl;
        message.urlStr = urlStr;
        return message;
    }

    /**
     * Builds the message from the JSON bytes that encode produces; missing keys leave their
     * fields null.
     */
    public RCYueJuProductReportMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("RCYueJuProductReportMessage receive:  " + jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("reportId")) {
                reportId = jsonObj.optString("reportId");
            }
            if (jsonObj.has("productDesc")) {
                productDesc = jsonObj.optString("productDesc");
            }
            if (jsonObj.has("imgUrl")) {
                imgUrl = jsonObj.optString("imgUrl");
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
            jsonObj.putOpt("reportId", reportId);
            jsonObj.putOpt("productDesc", productDesc);
            jsonObj.putOpt("imgUrl", imgUrl);
            jsonObj.putOpt("urlStr", urlStr);
            jsonObj.putOpt("user", getJSONUserInfo());
            System.out.println("RCYueJuProductReportMessage send::   " + jsonObj.toString());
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
        ParcelUtils.writeToParcel(dest, reportId);
        ParcelUtils.writeToParcel(dest, productDesc);
        ParcelUtils.writeToParcel(dest, imgUrl);
        ParcelUtils.writeToParcel(dest, urlStr);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<RCYueJuProductReportMessage> CREATOR = new Creator<RCYueJuProductReportMessage>() {

        @Override
        public RCYueJuProductReportMessage createFromParcel(Parcel source) {
            return new RCYueJuProductReportMessage(source);
        }

        @Override
        public RCYueJuProductReportMessage[] newArray(int size) {
            return new RCYueJuProductReportMessage[size];
        }

    };
}
