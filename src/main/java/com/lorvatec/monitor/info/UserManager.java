package com.lorvatec.monitor.info;

import com.lorvatec.monitor.imp.EGUser;

/**
 * 内存中的当前用户
 */
public final class UserManager {

    private static EGUser user;

    private UserManager() {
    }

    public static synchronized void save(EGUser egUser) {
        user = egUser;
    }

    public static synchronized void clear() {
        user = null;
    }
}
