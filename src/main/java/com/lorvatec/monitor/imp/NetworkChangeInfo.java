package com.lorvatec.monitor.imp;

/**
 * 网络变化信息 (table NetworkInfo)
 */
public class NetworkChangeInfo {
    public String changeTime;
    public String networkType;
}
