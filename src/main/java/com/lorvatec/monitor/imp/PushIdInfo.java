package com.lorvatec.monitor.imp;

/**
 * 推送ID (table PushIdInfo)
 */
public class PushIdInfo {
    public String provider;
    public String pushId;
}
