package com.lorvatec.monitor.imp;

import android.content.Context;

/**
 * 保存H5页面信息的管理类
 */
public final class UserInfoManager {

    private static UserInfoManager instance;

    Context context;

    private UserInfoManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoManager(context);
        }
        return instance;
    }
}
