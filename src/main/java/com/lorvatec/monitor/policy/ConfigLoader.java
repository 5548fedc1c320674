package com.lorvatec.monitor.policy;

import android.content.Context;

import com.lorvatec.monitor.util.SettingsHelper;

/**
 * 上传配置: the stored policy as the upload reads it.
 */
public final class ConfigLoader {

    private static final ConfigLoader instance = new ConfigLoader();

    public boolean useRtp;
    public int failCount;
    public long failTryDelay;
    /**
     * 重试间隔 (useRtp); a retry waits one to two times this long.
     */
    public long retryDelay = 30 * 1000L;
    public String policyVersion;
    /**
     * 页面缓存模式; no policy field turns it on, so records go straight to the database.
     */
    public boolean cacheEnabled = false;

    private Context context;

    private ConfigLoader() {
    }

    /**
     * Returns the instance with the stored policy freshly read.
     */
    public static ConfigLoader getInstance(Context context) {
        synchronized (instance) {
            instance.context = context.getApplicationContext();
            PolicyInfo.load(context);
            PolicyInfo policy = PolicyInfo.current;
            instance.useRtp = policy.useRtp;
            instance.failCount = policy.failCount;
            instance.failTryDelay = policy.failTryDelay;
            instance.policyVersion = policy.policyVer;
        }
        return instance;
    }

    public static ConfigLoader init(Context context) {
        return getInstance(context);
    }

    /**
     * False while waiting after too many failures or for the delay the server asked for.
     */
    public boolean canUpload() {
        SettingsHelper settings = SettingsHelper.init(context);
        long now = System.currentTimeMillis();
        return now >= settings.getPermitForFailTime() && now >= settings.getPermitForServerTime();
    }
}
