/*
 * Sends the monitoring broadcast every five seconds by posting this object as a Runnable to a
 * main-looper Handler, which reruns it. The object is a double-checked singleton. postSelf queues
 * the first run, each run queues the next, and cancelPending removes the queued run to stop the
 * cycle.
 */
package com.lorvatec.monitor.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * 每五秒发送一次监测广播的 {@link Runnable}
 */
public class DriverMonitorThread extends Thread {
    public static DriverMonitorThread instance = null;

    /**
     * 上下文环境
     */
    Context context;
    /**
     * 处理 Runnable 接口
     */
    Handler handler;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    private DriverMonitorThread(Context context) {
        // Holding the application context keeps this long-lived singleton from referencing a
        // shorter-lived caller context.
        this.context = context.getApplicationContext();
        // Posting to this handler runs the code on the main thread, so the Thread here serves only
        // as a Runnable.
        this.handler = new Handler(context.getMainLooper());
    }

    /**
     * 获取单例
     */
    public static DriverMonitorThread getInstance(Context context) {
        if (instance == null) {
            synchronized (DriverMonitorThread.class) {
                if (instance == null) {
                    instance = new DriverMonitorThread(context);
                }
            }
        }
        return instance;
    }

    /**
     * 投递到主线程执行
     */
    private void postSelf() {
        if (handler != null) {
            handler.post(this);
        }
    }

    /**
     * 移除待执行的任务
     */
    public final void cancelPending() {
        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        try {
            super.run();
            if (handler != null) {
                // Re-posting before the broadcast keeps the 5 s cycle going even if sending
                // throws.
                handler.postDelayed(this, 5 * 1000);
            }
            Intent intent = new Intent("com.android.lorvatec.drivermonitor");
            if (context != null) {
                context.sendBroadcast(intent);
            }
        } catch (Throwable e) {
            new StringBuilder("MyThread.run:").append(e.toString());
        }
    }
}
