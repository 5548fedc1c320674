package com.lorvatec.monitor.manager;

import android.content.Context;

import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.database.DbManager;

/**
 * 删除UserInfo表中的用户
 */
public final class UserDeleteRunnable implements Runnable {

    private final Context context;

    public UserDeleteRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            DbManager.getInstance(context);
            DbManager.deleteUserInfo();
        } catch (Throwable e) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
