package com.lorvatec.monitor.manager;

import android.content.Context;

import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.database.DbManager;
import com.lorvatec.monitor.imp.EGUser;

/**
 * 保存用户信息到UserInfo表
 */
public final class UserSaveRunnable implements Runnable {

    private final Context context;
    private final EGUser user;

    public UserSaveRunnable(Context context, EGUser user) {
        this.context = context;
        this.user = user;
    }

    @Override
    public void run() {
        try {
            DbManager.getInstance(context);
            DbManager.saveUser(user);
        } catch (Throwable e) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
