package com.lorvatec.monitor.imp;

/**
 * 应用安装卸载信息 (table IUUInfo)
 */
public class AppInfo {
    public String packageName;
    public String appName;
    public String versionCode;
    public String actionType;
    public String actionHappenTime;
}
