package com.lorvatec.monitor.imp;

/**
 * 应用打开关闭信息 (table OCInfo)
 */
public class AppUsage {
    public String packageName;
    public String closeTime;
    public String openTime;
    public String appName;
    public String versionCode;
    public String network;
}
