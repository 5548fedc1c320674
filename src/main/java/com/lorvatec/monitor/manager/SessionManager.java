package com.lorvatec.monitor.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.MonitorCore;
import com.lorvatec.monitor.task.type.TaskType;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话统计
 * <p>
 * A session opens when an activity of the app resumes and none is open, and ends 30 seconds after
 * the last activity paused (or at once on onKillProcess). Start (apiType 0) and end (apiType 2)
 * go to DataService.hostOCInfo, which stores them in table ApplicationInfo and starts an upload.
 */
public final class SessionManager {

    /**
     * 后台超过30秒视为会话结束
     */
    private static final long SESSION_TIMEOUT = 30 * 1000L;

    /**
     * Time given to the service binding before a delayed task runs.
     */
    private static final long BIND_DELAY = 500L;

    private static SessionManager instance;

    /**
     * 当前会话ID: the session's start time in milliseconds (13 digits)
     */
    public static String sessionId = "";

    /**
     * 最后一次进入后台的时间
     */
    public static long endTime;

    public static long appExitTime;

    private final Context context;

    public PushInfoManager.PushListener pushListener;

    public Uri uri;

    /**
     * SSD, AST, IFS, IBS and, once ended, AET
     */
    public final Map<String, Object> sessionInfo = new HashMap<String, Object>();

    public final Map<String, Object> params = sessionInfo;

    public final TaskScheduler scheduler = new TaskScheduler();

    public final TaskScheduler taskExecutor = scheduler;

    private boolean sessionOpen = false;

    private boolean hadSession = false;

    /**
     * 会话结束
     */
    public final Runnable endTask = new Runnable() {
        @Override
        public void run() {
            if (sessionOpen) {
                sessionInfo.put("AET", endTime);
                sessionOpen = false;
                saveSession(2);
            }
        }
    };

    /**
     * 进程结束时取消待执行的会话结束
     */
    public final Runnable killTask = new Runnable() {
        @Override
        public void run() {
            scheduler.cancel(endTask);
        }
    };

    /**
     * 被拉起: stores the wake-up the deep link describes (query parameters HUID, WF, WT).
     */
    public final Runnable calleeTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (uri != null) {
                    Map<String, Object> wake = new HashMap<String, Object>();
                    wake.put("HUID", uri.getQueryParameter("HUID"));
                    wake.put("WF", uri.getQueryParameter("WF"));
                    wake.put("WT", uri.getQueryParameter("WT"));
                    wake.put("SSD", sessionId);
                    MessageDispatcher.getInstance(context).dispatch(5, 0, wake);
                }
            } catch (Throwable e) {
                if (DebugConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    };

    public final Runnable resumeTask = calleeTask;

    private SessionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getSessionStart() {
        return sessionId;
    }

    /**
     * 前台: opens a session unless one is still open.
     */
    public void onResume() {
        scheduler.cancel(endTask);
        if (sessionOpen) {
            return;
        }
        long now = System.currentTimeMillis();
        sessionId = String.valueOf(now);
        SharedPreferences sp = context.getSharedPreferences("lorvatec_session", 0);
        boolean firstStart = !sp.getBoolean("started", false);
        if (firstStart) {
            sp.edit().putBoolean("started", true).apply();
        }
        sessionInfo.clear();
        sessionInfo.put("SSD", sessionId);
        sessionInfo.put("AST", now);
        sessionInfo.put("IFS", firstStart ? "1" : "0");
        sessionInfo.put("IBS", hadSession ? "1" : "0");
        sessionOpen = true;
        hadSession = true;
        saveSession(0);
    }

    /**
     * 后台: the session ends if no activity resumes within 30 seconds.
     */
    public void onPause() {
        endTime = System.currentTimeMillis();
        scheduler.cancel(endTask);
        scheduler.schedule(endTask, SESSION_TIMEOUT);
    }

    public void resumeSession() {
        onResume();
    }

    public void pauseSession() {
        onPause();
    }

    /**
     * 保存会话: apiType 0 start, 2 end.
     */
    public void saveSession(int apiType) {
        Map<String, Object> data = new HashMap<String, Object>(sessionInfo);
        try {
            if (MonitorCore.remoteService != null) {
                MonitorCore.remoteService.hostOCInfo(data, apiType);
            } else {
                MessageDispatcher.getInstance(context).dispatch(4, apiType, data);
            }
        } catch (Throwable e) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    public void handleKill(int apiType) {
        saveSession(apiType);
    }

    /**
     * 主线程任务调度
     */
    public final class TaskScheduler {

        private final Handler handler = new Handler(Looper.getMainLooper());

        /**
         * DELAYED and ACTIVATE give the service binding time first.
         */
        public void schedule(Runnable task, TaskType type) {
            if (type == TaskType.DELAYED || type == TaskType.ACTIVATE) {
                MonitorCore.Holder.instance.bindService(null);
                handler.postDelayed(task, BIND_DELAY);
            } else {
                handler.post(task);
            }
        }

        void schedule(Runnable task, long delay) {
            handler.postDelayed(task, delay);
        }

        public void cancel(Runnable task) {
            handler.removeCallbacks(task);
        }

        public void execute(Runnable task) {
            handler.post(task);
        }

        public void execute(Runnable task, TaskType type) {
            schedule(task, type);
        }
    }
}
