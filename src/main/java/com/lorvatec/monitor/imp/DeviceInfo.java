package com.lorvatec.monitor.imp;

/**
 * 设备标识: filled by DeviceInitializer.init().
 */
public final class DeviceInfo {

    private static final DeviceInfo instance = new DeviceInfo();

    public String androidId;
    public String deviceId;
    /**
     * esid-esuid-MAC
     */
    public String compositeId;

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return instance;
    }
}
