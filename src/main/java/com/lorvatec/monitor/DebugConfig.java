package com.lorvatec.monitor;

/**
 * 调试开关
 */
public final class DebugConfig {

    public static final String TAG = "LorvatecMonitor";

    /**
     * 接口参数错误时输出日志 (setDebugMode sets it)
     */
    public static boolean logEnabled = false;

    public static boolean apiCheckEnabled = false;

    public static boolean traceEnabled = false;

    public static boolean DEBUG = false;

    public static boolean debug = false;

    public static boolean enabled = false;

    private DebugConfig() {
    }
}
