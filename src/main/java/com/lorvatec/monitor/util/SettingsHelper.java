package com.lorvatec.monitor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK设置 (preferences "lorvatec_settings"); init(context) must run before the static getters.
 */
public final class SettingsHelper {

    private static final String PREFS_NAME = "lorvatec_settings";

    private static final SettingsHelper instance = new SettingsHelper();

    private static SharedPreferences prefs;

    private SettingsHelper() {
    }

    public static SettingsHelper init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
    }

    /**
     * "1" turns the monitor service off.
     */
    public static String getServiceSwitch() {
        return prefs.getString("serviceSwitch", "0");
    }

    public static String getSettingFlag() {
        return getServiceSwitch();
    }

    public static void setDebugMode(boolean debugMode) {
        prefs.edit().putBoolean("debugMode", debugMode).apply();
    }

    public static void setDebugFlag(boolean debugMode) {
        setDebugMode(debugMode);
    }

    public static void setAppKey(String appKey) {
        prefs.edit().putString("appKey", appKey).apply();
    }

    public static void setAppChannel(String appChannel) {
        prefs.edit().putString("appChannel", appChannel).apply();
    }

    /**
     * 循环定时器间隔, 0 when not set
     */
    public static long getInterval() {
        return prefs.getLong("interval", 0L);
    }

    /**
     * 1 while the page class has not been seen yet, otherwise 0.
     */
    public static int getPageFirstAccess(Context context, String className) {
        return prefs(context).getBoolean("page_" + className, false) ? 0 : 1;
    }

    public static void markPageAccessed(Context context, String className) {
        prefs(context).edit().putBoolean("page_" + className, true).apply();
    }

    public static int getPageFlag(Context context, String className) {
        return getPageFirstAccess(context, className);
    }

    public static void clearPageFlag(Context context, String className) {
        markPageAccessed(context, className);
    }

    /**
     * 失败次数超限后, 允许再次上传的时间
     */
    public void setPermitForFailTime(long time) {
        prefs.edit().putLong("permitForFailTime", time).apply();
    }

    public long getPermitForFailTime() {
        return prefs.getLong("permitForFailTime", 0L);
    }

    /**
     * 服务器要求的下次上传时间
     */
    public void setPermitForServerTime(long time) {
        prefs.edit().putLong("permitForServerTime", time).apply();
    }

    public long getPermitForServerTime() {
        return prefs.getLong("permitForServerTime", 0L);
    }

    /**
     * 是否允许定时上传
     */
    public boolean getUploadFlag() {
        return prefs.getBoolean("uploadFlag", true);
    }
}
