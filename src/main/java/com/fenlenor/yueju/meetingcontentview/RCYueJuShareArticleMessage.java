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
 * Chat message for a shared article: its id, page url, type, title and description, and the sender's id and name.
 * Sent as JSON: "articleId", "urlStr", "articleType", "title", "desc", "id", "name", plus "user" (the user info).
 */
@MessageTag(value = "RC:YueJuShareArticleMsg", flag = 3)
public class RCYueJuShareArticleMessage extends MessageContent {
    private String articleId;
    private String urlStr;
    private String articleType;
    private String title;
    private String desc;
    private String id;
    private String name;

    public String getArticleId() {
        return this.articleId;
    }

    public String getUrlStr() {
        return this.urlStr;
    }

    public String getArticleType() {
        return this.articleType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDesc() {
        return this.desc;
    }

    public RCYueJuShareArticleMessage() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    public RCYueJuShareArticleMessage(Parcel in) {
        articleId = ParcelUtils.readFromParcel(in);
        urlStr = ParcelUtils.readFromParcel(in);
        articleType = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        desc = ParcelUtils.readFromParcel(in);
        id = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static RCYueJuShareArticleMessage obtain(String articleId, String urlStr, String articleType, String title, String desc, String id, String name) {
        RCYueJuShareArticleMessage message = new RCYueJuShareArticleMessage();
        message.articleId = articleId;
        message.urlStr = urlStr;
        message.articleType = articleType;
        message.title = title;
        message.desc = desc;
        message.id = id;
        message.name = name;
        return message;
    }

    /**
     * Builds the message from the JSON bytes that encode produces; missing keys leave their
     * fields null.
     */
    public RCYueJuShareArticleMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("RCYueJuShareArticleMessage receive:  " + jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("articleId")) {
                articleId = jsonObj.optString("articleId");
            }
            if (jsonObj.has("urlStr")) {
                urlStr = jsonObj.optString("urlStr");
            }
            if (jsonObj.has("articleType")) {
                articleType = jsonObj.optString("articleType");
            }
            if (jsonObj.has("title")) {
                title = jsonObj.optString("title");
            }
            if (jsonObj.has("desc")) {
                desc = jsonObj.optString("desc");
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
            jsonObj.putOpt("articleId", articleId);
            jsonObj.putOpt("urlStr", urlStr);
            jsonObj.putOpt("articleType", articleType);
            jsonObj.putOpt("title", title);
            jsonObj.putOpt("desc", desc);
            jsonObj.putOpt("id", id);
            jsonObj.putOpt("name", name);
            jsonObj.putOpt("user", getJSONUserInfo());
            System.out.println("RCYueJuShareArticleMessage send::   " + jsonObj.toString());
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
        ParcelUtils.writeToParcel(dest, articleId);
        ParcelUtils.writeToParcel(dest, urlStr);
        ParcelUtils.writeToParcel(dest, articleType);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, desc);
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<RCYueJuShareArticleMessage> CREATOR = new Creator<RCYueJuShareArticleMessage>() {

        @Override
        public RCYueJuShareArticleMessage createFromParcel(Parcel source) {
            return new RCYueJuShareArticleMessage(source);
        }

        @Override
        public RCYueJuShareArticleMessage[] newArray(int size) {
            return new RCYueJuShareArticleMessage[size];
        }

    };
}
