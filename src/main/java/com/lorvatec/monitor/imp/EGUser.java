package com.lorvatec.monitor.imp;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * 用户信息 (table UserInfo); JSON keys and columns have the same names.
 */
public class EGUser {
    public String userId;
    public String userName;
    public String userProvider;
    public String email;
    public int sex;
    public String birthday;
    public String phoneNumber;
    public String qq;
    public String wechatId;
    public String weiboId;
    public String userPropertyDictionary;

    /**
     * Returns null when the text is not a JSON object.
     */
    public static EGUser parse(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            EGUser user = new EGUser();
            user.userId = obj.optString("UserID", null);
            user.userName = obj.optString("UserName");
            user.userProvider = obj.optString("UserProvider");
            user.email = obj.optString("Email");
            user.sex = obj.optInt("Sex");
            user.birthday = obj.optString("Birthday");
            user.phoneNumber = obj.optString("PhoneNumber");
            user.qq = obj.optString("QQ");
            user.wechatId = obj.optString("WechatID");
            user.weiboId = obj.optString("WeiboID");
            user.userPropertyDictionary = obj.optString("UserPropertyDictionary");
            return user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static EGUser create(String json) {
        return parse(json);
    }

    public static ContentValues toContentValues(EGUser user) {
        ContentValues values = new ContentValues();
        values.put("UserID", user.userId);
        values.put("UserName", user.userName);
        values.put("UserProvider", user.userProvider);
        values.put("Email", user.email);
        values.put("Sex", user.sex);
        values.put("Birthday", user.birthday);
        values.put("PhoneNumber", user.phoneNumber);
        values.put("QQ", user.qq);
        values.put("WechatID", user.wechatId);
        values.put("WeiboID", user.weiboId);
        values.put("UserPropertyDictionary", user.userPropertyDictionary);
        values.put("InsertTime", System.currentTimeMillis() + "");
        return values;
    }

    /**
     * The first row of the cursor, or null when it is empty.
     */
    public static EGUser fromCursor(Cursor cursor) {
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }
        EGUser user = new EGUser();
        user.userId = cursor.getString(cursor.getColumnIndex("UserID"));
        user.userName = cursor.getString(cursor.getColumnIndex("UserName"));
        user.userProvider = cursor.getString(cursor.getColumnIndex("UserProvider"));
        user.email = cursor.getString(cursor.getColumnIndex("Email"));
        user.sex = cursor.getInt(cursor.getColumnIndex("Sex"));
        user.birthday = cursor.getString(cursor.getColumnIndex("Birthday"));
        user.phoneNumber = cursor.getString(cursor.getColumnIndex("PhoneNumber"));
        user.qq = cursor.getString(cursor.getColumnIndex("QQ"));
        user.wechatId = cursor.getString(cursor.getColumnIndex("WechatID"));
        user.weiboId = cursor.getString(cursor.getColumnIndex("WeiboID"));
        user.userPropertyDictionary = cursor.getString(cursor.getColumnIndex("UserPropertyDictionary"));
        return user;
    }

    @Override
    public String toString() {
        return "EGUser[" + userId + "]";
    }
}
