package com.lorvatec.monitor.util;

import android.content.Context;

/**
 * 保存服务器最后一次的应答 (preferences "eg_response")
 */
public final class ResponseStore {

    private static ResponseStore instance;

    private final Context context;

    private ResponseStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ResponseStore getInstance(Context context) {
        if (instance == null) {
            instance = new ResponseStore(context);
        }
        return instance;
    }

    public void save(String response) {
        context.getSharedPreferences("eg_response", 0).edit().putString("response", response)
                .putLong("time", System.currentTimeMillis()).apply();
    }
}
