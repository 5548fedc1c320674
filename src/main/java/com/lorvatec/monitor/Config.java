package com.lorvatec.monitor;

/**
 * SDK配置常量
 */
public final class Config {

    public static final String TAG = "LorvatecMonitor";
    public static final String SERVICE_TAG = "LorvatecMonitorService";
    public static final String ERROR_TAG = "LorvatecMonitorError";
    public static final String LOG_TAG = "LorvatecMonitorLog";
    public static String logTag = LOG_TAG;
    public static String debugTag = "LorvatecMonitorDebug";
    public static String apiCheckTag = "LorvatecMonitorAPICheck";

    /**
     * 是否输出日志
     */
    public static boolean logEnabled = false;

    /**
     * initLorvatec传入的Key和渠道
     */
    public static String lorvatecKey = "";
    public static String channelCode = "";

    /**
     * DataService收到的Key和渠道
     */
    public static String appKey = "";
    public static String appChannel = "";

    public static boolean debugMode = false;

    /**
     * 数据上报地址: UploadManager posts every stored report here. It is a setting of the host:
     * the app (or a run/test) sets it before reports are sent; while it is empty nothing is posted
     * and the reports stay in the AppJson table for a later try.
     */
    public static String UPLOAD_URL = "";

    /**
     * Addresses written by setDebugMode (debug on) and put back by MonitorCore.resetUrls /
     * restoreNormalMode (debug off). Posting reads only UPLOAD_URL.
     */
    public static String uploadUrl = "";
    public static String backupUrl = "";
    public static String serverUrl = "";
    public static String reportUrl = "";

    private Config() {
    }
}
