package com.lorvatec.monitor;

import android.content.Context;

/**
 * 异步启动监测服务
 */
public final class MonitorStartTask implements Runnable {

    private final MonitorCore core;
    private final Context context;

    public MonitorStartTask(MonitorCore core, Context context) {
        this.core = core;
        this.context = context;
    }

    @Override
    public void run() {
        core.startMonitorService(context);
    }
}
