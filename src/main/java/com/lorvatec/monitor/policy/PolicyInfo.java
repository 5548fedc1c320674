package com.lorvatec.monitor.policy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.upload.UploadManager;

/**
 * 上传策略: the policy the server sends with a "500" reply, kept in preferences "eg_policy".
 */
public class PolicyInfo {

    public static PolicyInfo current = new PolicyInfo();

    public String policyVer = "";
    public long serverDelay = 0L;
    public int failCount = 5;
    public long failTryDelay = 3600000L;
    public long timerInterval = 5000L;
    public int eventCount = 10;
    public boolean useRtp = false;
    public boolean uploadSd = true;
    public long permitForFailTime = 0L;

    private static Context context;

    private static final Handler timer = new Handler(Looper.getMainLooper());

    /**
     * 定时上传
     */
    private static final Runnable periodReport = new Runnable() {
        @Override
        public void run() {
            try {
                if (context != null) {
                    UploadManager.getInstance(context, "").upload(1);
                    timer.postDelayed(this, current.timerInterval);
                }
            } catch (Throwable e) {
                if (DebugConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Reads the stored policy into current.
     */
    public static void load(Context ctx) {
        context = ctx.getApplicationContext();
        SharedPreferences sp = context.getSharedPreferences("eg_policy", 0);
        PolicyInfo policy = new PolicyInfo();
        policy.policyVer = sp.getString(UploadManager.POLICY_VER, policy.policyVer);
        policy.serverDelay = sp.getLong(UploadManager.SERVER_DELAY, policy.serverDelay);
        policy.failCount = sp.getInt(UploadManager.FAIL_COUNT, policy.failCount);
        policy.failTryDelay = sp.getLong(UploadManager.FAIL_TRY_DELAY, policy.failTryDelay);
        policy.timerInterval = sp.getLong(UploadManager.TIMER_INTERVAL, policy.timerInterval);
        policy.eventCount = sp.getInt(UploadManager.EVENT_COUNT, policy.eventCount);
        policy.useRtp = sp.getBoolean(UploadManager.USE_RTP, policy.useRtp);
        policy.uploadSd = sp.getBoolean(UploadManager.UPLOAD_SD, policy.uploadSd);
        policy.permitForFailTime = sp.getLong("permitForFailTime", policy.permitForFailTime);
        current = policy;
    }

    public static boolean isValidPolicyVer(String policyVer) {
        return !TextUtils.isEmpty(policyVer);
    }

    /**
     * With useRtp and uploads allowed, an upload runs every timerInterval; otherwise the timer
     * stops.
     */
    public static void schedulePeriodReport(boolean useRtp, boolean uploadSd) {
        timer.removeCallbacks(periodReport);
        if (useRtp && uploadSd && current.timerInterval > 0) {
            timer.postDelayed(periodReport, current.timerInterval);
        }
    }
}
