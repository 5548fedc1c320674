package com.lorvatec.monitor.util;

import android.util.Log;

import com.lorvatec.monitor.Config;

/**
 * 日志工具类
 */
public final class Logger {

    /**
     * 输出 info 信息
     *
     * @param tag 日志标签
     * @param msg 消息
     */
    public static void info(String tag, String msg) {
        // Every method here writes to the system log only when Config.logEnabled is set; otherwise
        // it does nothing.
        if (Config.logEnabled) {
            Log.i(tag, msg);
            new StringBuilder().append(DateUtils.formatTimestamp(System.currentTimeMillis())).append(msg);
        }
    }

    /**
     * 输出异常信息 info
     *
     * @param tag       日志标签
     * @param msg       消息
     * @param throwable 异常
     */
    private static void infoWithThrowable(String tag, String msg, Throwable throwable) {
        if (Config.logEnabled) {
            // Log appends the throwable's stack trace to the message.
            Log.i(tag, msg, throwable);
            new StringBuilder().append(DateUtils.formatTimestamp(System.currentTimeMillis())).append(msg);
        }
    }

    /**
     * 输出 Error 信息
     *
     * @param tag       日志标签
     * @param msg       消息
     * @param throwable 异常
     */
    private static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        if (Config.logEnabled) {
            // This logs at error level, with the throwable's stack trace after the message.
            Log.e(tag, msg, throwable);
            new StringBuilder()
                    .append(DateUtils.formatTimestamp(System.currentTimeMillis()))
                    .append(msg);
        }
    }

    /**
     * 输出 error 信息
     *
     * @param tag 日志标签
     * @param msg 消息
     */
    private static void errorMessage(String tag, String msg) {
        if (Config.logEnabled) {
            Log.e(tag, msg);
            new StringBuilder()
                    .append(DateUtils.formatTimestamp(System.currentTimeMillis()))
                    .append(msg);
        }
    }

    /**
     * 输出 debug 信息
     *
     * @param tag 日志标签
     * @param msg 消息
     */
    private static void debug(String tag, String msg) {
        if (Config.logEnabled) {
            // Debug-level entries may be filtered out by the device's log level even when logging
            // is enabled.
            Log.d(tag, msg);
            new StringBuilder()
                    .append(DateUtils.formatTimestamp(System.currentTimeMillis()))
                    .append(msg);
        }
    }

    /**
     * 输出 debug 信息
     *
     * @param tag       日志标签
     * @param msg       消息
     * @param throwable 异常
     */
    private static void debugWithThrowable(String tag, String msg, Throwable throwable) {
        if (Config.logEnabled) {
            Log.d(tag, msg, throwable);
            new StringBuilder()
                    .append(DateUtils.formatTimestamp(System.currentTimeMillis()))
                    .append(msg);
        }
    }
}
