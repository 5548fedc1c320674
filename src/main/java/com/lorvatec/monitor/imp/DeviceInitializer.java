package com.lorvatec.monitor.imp;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 读取设备标识: ANDROID_ID, IMEI and the Wi-Fi MAC; an id the system refuses stays null.
 */
public final class DeviceInitializer {

    private final Context context;

    public DeviceInitializer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void init() {
        DeviceInfo d = DeviceInfo.getInstance();
        try {
            d.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            d.androidId = null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            d.deviceId = tm == null ? null : tm.getDeviceId();
        } catch (Throwable e) {
            d.deviceId = null;
        }
        String mac = null;
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wm == null ? null : wm.getConnectionInfo();
            mac = wifiInfo == null ? null : wifiInfo.getMacAddress();
        } catch (Throwable e) {
            mac = null;
        }
        // esid and esuid are not available on this device family.
        d.compositeId = "null-null-" + mac;
    }
}
