/*
 * Schedules a repeating broadcast through AlarmManager for the same action string that
 * DriverMonitorThread sends, at an interval read from SettingsHelper. The constructor fills the
 * shared static AlarmManager and PendingIntent. scheduleAlarm and cancelAlarm both act on that one
 * PendingIntent, so cancelling only works after construction.
 */
package com.lorvatec.monitor.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.lorvatec.monitor.Config;

/**
 * 任务开启时间调度器
 */
public final class AlarmScheduler {
    /**
     * 定时器
     */
    static AlarmManager alarmManager;
    /**
     * 意图
     */
    static PendingIntent pendingIntent;
    /**
     * 上下文环境
     */
    Context context;
    private static AlarmScheduler instance = null;

    private AlarmScheduler(Context context) {
        this.context = context;
        // Static fields are filled only while null, so the first Context passed in supplies them
        // for every later instance.
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        if (pendingIntent == null) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(
                    "com.android.lorvatec.drivermonitor"), 0);
        }
    }

    private static synchronized AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmScheduler(context);
        }

        return instance;
    }

    private void scheduleAlarm() {
        try {
            // 读取当前配置的循环定时器时间间隔
            SettingsHelper.init(context);
            long interval = SettingsHelper.getInterval();//默认五秒
            // A stored interval of 0 falls back to 5000 ms, the same period DriverMonitorThread
            // uses.
            if (interval == 0) {
                interval = 1000 * 5;
            }

            Logger.info(Config.logTag, "---------循环时间间隔" + interval + "---------");
            // ELAPSED_REALTIME starting at the current elapsedRealtime fires at once and does not
            // wake a sleeping device.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime(), interval, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the constructor to have run first, or alarmManager is still null.
     */
    private static void cancelAlarm() {
        alarmManager.cancel(pendingIntent);
    }
}
