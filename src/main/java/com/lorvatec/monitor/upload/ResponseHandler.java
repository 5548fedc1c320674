package com.lorvatec.monitor.upload;

import android.content.Context;
import android.text.TextUtils;

import com.lorvatec.monitor.database.DbManager;

import org.json.JSONObject;

/**
 * 处理服务器应答: an "eguanid" in the reply is the id the server gives this device; it is kept in
 * table LorvatecId and sent back in DevInfo.
 */
final class ResponseHandler {

    private static ResponseHandler instance;

    private final Context context;

    private ResponseHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    static synchronized ResponseHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ResponseHandler(context);
        }
        return instance;
    }

    void handle(JSONObject json) {
        String id = json.optString("eguanid");
        if (!TextUtils.isEmpty(id)) {
            DbManager.getInstance(context);
            DbManager.saveLorvatecId(id);
        }
    }
}
