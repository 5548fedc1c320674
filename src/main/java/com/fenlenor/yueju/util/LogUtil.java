/*
 * Sends a tag and message to Android's info-level log.
 */
package com.fenlenor.yueju.util;

import android.util.Log;

public class LogUtil {

    /**
     * 以info级别打印日志
     */

    public static void show(String frag, String obj) {
        Log.i(frag, obj);
    }

}
