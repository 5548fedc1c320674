/*
 * Custom Rong IM message content for group hints, carrying a command type, the sender, a list of
 * invited users, a hint text and an id and name. It travels in two forms: as JSON bytes built by
 * encode() and parsed back by the byte[] constructor, and as a Parcel written by writeToParcel and
 * read by the Parcel constructor through CREATOR. The two forms are not symmetric: encode() packs
 * id and name into a "user" object, while decoding puts "user" into the inherited user info and
 * leaves id and name unset. Each user map keeps only the "id" and "name" keys.
 */
package com.fenlenor.yueju.meetingcontentview;

import android.os.Parcel;

import com.google.gson.Gson;
import com.fenlenor.yueju.net.beans.request.YueJuGroupHintBean;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name the messages are registered and sent under.
 */
@MessageTag(value = "RC:YueJuGroupHintMsg", flag = 3)
public class RCYueJuGroupHintMessage extends MessageContent {
    private String id;
    private String name;
    private int commandType;
    private Map<String,String> senderUser;
    /**
     * Each element is a map holding the string keys "id" and "name" for one invited user.
     */
    private ArrayList<Map> invitedUserArray;
    private String hintText;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCommandType() {
        return this.commandType;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public Map<String, String> getSenderUser() {
        return this.senderUser;
    }

    public void setSenderUser(Map<String, String> senderUser) {
        this.senderUser = senderUser;
    }

    public ArrayList<Map> getInvitedUserArray() {
        return this.invitedUserArray;
    }

    public void setInvitedUserArray(ArrayList<Map> list) {
        this.invitedUserArray = list;
    }

    public String getHintText() {
        return this.hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public RCYueJuGroupHintMessage() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change to one must be
     * mirrored in the other or later fields get the wrong values.
     */
    public RCYueJuGroupHintMessage(Parcel in) {
        setCommandType(ParcelUtils.readIntFromParcel(in));
        setSenderUser(ParcelUtils.readMapFromParcel(in));
        setInvitedUserArray(ParcelUtils.readListFromParcel(in, Map.class));
        setHintText(ParcelUtils.readFromParcel(in));
        setId(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Sets the fields directly and leaves the inherited user info unset; encode() later derives
     * the "user" entry from id and name.
     */
    public static RCYueJuGroupHintMessage obtain(int commandType, Map<String, String> senderUser, ArrayList<Map> invitedUserArray, String hintText, String id, String name) {
        RCYueJuGroupHintMessage mineRongYunMessage = new RCYueJuGroupHintMessage();
        mineRongYunMessage.commandType = commandType;
        mineRongYunMessage.senderUser = senderUser;
        mineRongYunMessage.invitedUserArray = invitedUserArray;
        mineRongYunMessage.hintText = hintText;
        mineRongYunMessage.id = id;
        mineRongYunMessage.name = name;
        return mineRongYunMessage;
    }

    /**
     * Parses only the keys that are present, so absent keys leave their fields null or 0. Given
     * {"commandType":2,"senderUser":{"id":"a","name":"b"}}, commandType becomes 2, senderUser
     * becomes {id=a, name=b}, and the invited list, hint text and user info stay null.
     */
    public RCYueJuGroupHintMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        System.out.println("RCYueJuGroupHintMessage receive:  " + jsonStr);
        // A JSONException, for example a user object without "id", stops parsing at that point and
        // leaves every later field unset instead of failing the message.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("commandType")) {
                this.setCommandType(jsonObj.optInt("commandType"));
            }
            if (jsonObj.has("senderUser")) {
                Map<String,String> hashMap1= new HashMap<>();
                JSONObject jsonObject = jsonObj.optJSONObject("senderUser");
                // getString throws when the key is missing, unlike the opt calls used for the
                // top-level fields.
                String id= jsonObject.getString("id");
                String name =jsonObject.getString("name");
                hashMap1.put("id",id);
                hashMap1.put("name",name);
                this.setSenderUser(hashMap1);
            }
            if (jsonObj.has("invitedUserArray")) {
                ArrayList<Map> strList = new ArrayList<>();
                JSONArray optJSONArray = jsonObj.optJSONArray("invitedUserArray");
                for (int i = 0; i < optJSONArray.length(); i++) {
                    Map<String,String> hashMap = new HashMap<>();
                    JSONObject jsonObject = (JSONObject) optJSONArray.get(i);
                    String id= jsonObject.getString("id");
                    String name =jsonObject.getString("name");
                    hashMap.put("id",id);
                    hashMap.put("name",name);
                    strList.add(hashMap);
                }
                this.setInvitedUserArray(strList);
            }
            if (jsonObj.has("hintText")) {
                this.setHintText(jsonObj.optString("hintText"));
            }
            // Only the inherited user info is filled from "user"; id and name are not.
            if (jsonObj.has("user")) {
                this.setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises the fields through YueJuGroupHintBean with Gson, so the JSON keys come from that
     * bean and must match the keys the byte[] constructor looks for.
     */
    @Override
    public byte[] encode() {
        byte[] bytes=null;
        Gson gson = new Gson();
        // The outgoing "user" entry is built from this message's id and name, with no portrait.
        UserInfo userInfo=new UserInfo(getId(),getName(),null);

        YueJuGroupHintBean yueJuGroupHintBean=new YueJuGroupHintBean();
        yueJuGroupHintBean.setCommandType(getCommandType());
        yueJuGroupHintBean.setUser(userInfo);
        yueJuGroupHintBean.setHintText(getHintText());
        yueJuGroupHintBean.setInvitedUserArray(getInvitedUserArray());
        yueJuGroupHintBean.setSenderUser(getSenderUser());

        String gsonStr=gson.toJson(yueJuGroupHintBean);

        try {
            System.out.println("RCYueJuGroupHintMessage send::   "+ gsonStr);
            // UTF-8 is always supported on Java platforms, so the catch that leaves bytes null
            // does not run in practice.
            bytes = gsonStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, commandType);
        ParcelUtils.writeToParcel(dest, senderUser);
        ParcelUtils.writeToParcel(dest, invitedUserArray);
        ParcelUtils.writeToParcel(dest, hintText);
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Lets the Parcelable machinery rebuild messages through the Parcel constructor.
     */
    public static final Creator<RCYueJuGroupHintMessage> CREATOR = new Creator<RCYueJuGroupHintMessage>() {

        @Override
        public RCYueJuGroupHintMessage createFromParcel(Parcel source) {
            return new RCYueJuGroupHintMessage(source);
        }

        @Override
        public RCYueJuGroupHintMessage[] newArray(int size) {
            return new RCYueJuGroupHintMessage[size];
        }

    };
}
