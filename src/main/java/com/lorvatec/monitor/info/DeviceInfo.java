package com.lorvatec.monitor.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络与位置
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * Reads the current network type into the cache.
     */
    public static void init(Context context) {
        DeviceInfoCache.getInstance().networkType = getNetworkType(context);
    }

    static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                return "";
            }
            return networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "WWAN";
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 网络类型与地理位置缓存 (set by init, GLReceiver and NTReceiver)
     */
    public static final class DeviceInfoCache {

        private static final DeviceInfoCache instance = new DeviceInfoCache();

        public String networkType = "";
        public String geographyLocation = "";

        private DeviceInfoCache() {
        }

        public static DeviceInfoCache getInstance() {
            return instance;
        }
    }
}
