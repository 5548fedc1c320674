package com.lorvatec.monitor.imp;

/**
 * 基站与WiFi信息 (table WBGInfo)
 */
public class CellInfo {
    public String ssid;
    public String bssid;
    public String level;
    public String lac;
    public String cellId;
    public String ct;
    public String gl;
    public String ip;
}
