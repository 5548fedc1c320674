package com.lorvatec.monitor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.lorvatec.monitor.callback.LorvatecDbManager;
import com.lorvatec.monitor.imp.EGUser;
import com.lorvatec.monitor.manager.MessageDispatcher;
import com.lorvatec.monitor.manager.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SDK核心: holds the agent's state and the connection to DataService, which stores every record
 * in the agent's database.
 */
public final class MonitorCore {

    private static final String DATA_SERVICE = "com.lorvatec.monitor.fangzhou.service.DataService";
    private static final String MONITOR_SERVICE = "com.lorvatec.monitor.fangzhou.service.MonitorService";

    /**
     * DataService的接口, set while it is bound
     */
    public static LorvatecDbManager remoteService = null;

    /**
     * Both are set with remoteService, so "null" means the service is not bound yet.
     */
    public static ServiceProxy pushManager = null;
    public static ServiceProxy dataHandler = null;

    public static final class Holder {
        public static final MonitorCore instance = new MonitorCore();

        private Holder() {
        }
    }

    public Context appContext;
    public Context context;
    public String appKey;

    public String lastEventId = "";
    /**
     * Starts at the agent's creation, so the first event more than a second later is sent.
     */
    public long lastEventTime = System.currentTimeMillis();

    public long pageStartTime = 0L;
    public Map<String, Object> pageInfo = new HashMap<String, Object>();
    public Map<String, Object> pageParams = new HashMap<String, Object>();

    public boolean bound = false;
    public boolean serviceBound = false;
    public ServiceConnection serviceConnection;

    /**
     * Tasks that wait for the service to be bound.
     */
    private final Set<Runnable> bindCallbacks = new LinkedHashSet<Runnable>();

    private MonitorCore() {
    }

    public static MonitorCore getInstance() {
        return Holder.instance;
    }

    /**
     * Only the app's main process (process name = package name) collects data.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return context.getPackageName().equals(info.processName);
                    }
                }
            }
        } catch (Throwable e) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public static boolean isEnabled(Context context) {
        return isMainProcess(context);
    }

    public static boolean isValid(Object value) {
        return value != null && !TextUtils.isEmpty(value.toString());
    }

    /**
     * 关闭调试模式: the debug addresses go back to the configured upload address.
     */
    public static void resetUrls() {
        Config.uploadUrl = Config.UPLOAD_URL;
        Config.backupUrl = Config.UPLOAD_URL;
    }

    public static void restoreNormalMode() {
        Config.serverUrl = Config.UPLOAD_URL;
        Config.reportUrl = Config.UPLOAD_URL;
    }

    public static void disablePush(Context context, final String provider) {
        callService(context, new Runnable() {
            @Override
            public void run() {
                remoteService.disablePush(provider);
            }
        });
    }

    public static void enablePush(Context context, final String provider, final String pushId) {
        callService(context, new Runnable() {
            @Override
            public void run() {
                remoteService.enablePush(provider, pushId);
            }
        });
    }

    public static void signOn(Context context, final EGUser user) {
        callService(context, new Runnable() {
            @Override
            public void run() {
                remoteService.saveUserInfo(user);
            }
        });
    }

    public static void signOff(Context context) {
        callService(context, new Runnable() {
            @Override
            public void run() {
                remoteService.deleteUserInfo();
            }
        });
    }

    public static void saveUserInfo(Context context, EGUser user) {
        signOn(context, user);
    }

    public void onProfileSignOn(Context context, EGUser user) {
        signOn(context, user);
    }

    /**
     * Runs the call now when the service is bound, otherwise once it is.
     */
    private static void callService(Context context, Runnable call) {
        MonitorCore core = Holder.instance;
        if (core.appContext == null && core.context == null && context != null) {
            core.context = context.getApplicationContext();
        }
        core.bindService(call);
    }

    private Intent dataServiceIntent(Context ctx) {
        Intent intent = new Intent();
        intent.setClassName(ctx, DATA_SERVICE);
        intent.putExtra("monitor_app_key", Config.lorvatecKey);
        intent.putExtra("monitor_app_channel", Config.channelCode);
        return intent;
    }

    public void startMonitorService(Context ctx) {
        try {
            Intent intent = new Intent();
            intent.setClassName(ctx, MONITOR_SERVICE);
            intent.putExtra("monitor_app_key", Config.lorvatecKey);
            intent.putExtra("monitor_app_channel", Config.channelCode);
            ctx.startService(intent);
        } catch (Throwable e) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts DataService and binds to it.
     */
    public void startDataService(Context ctx) {
        try {
            ctx.startService(dataServiceIntent(ctx));
            if (appContext == null && context == null) {
                context = ctx.getApplicationContext();
            }
            bindService(null);
        } catch (Throwable e) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绑定DataService; callback runs once it is bound (at once when it already is).
     */
    public void bindService(Runnable callback) {
        synchronized (bindCallbacks) {
            if (callback != null) {
                if (remoteService != null) {
                    callback.run();
                    return;
                }
                bindCallbacks.add(callback);
            }
            if (remoteService != null || serviceConnection != null) {
                return;
            }
            Context ctx = appContext != null ? appContext : context;
            if (ctx == null) {
                return;
            }
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    if (service instanceof LorvatecDbManager) {
                        remoteService = (LorvatecDbManager) service;
                        pushManager = new ServiceProxy();
                        dataHandler = pushManager;
                        bound = true;
                        serviceBound = true;
                        List<Runnable> callbacks;
                        synchronized (bindCallbacks) {
                            callbacks = new ArrayList<Runnable>(bindCallbacks);
                            bindCallbacks.clear();
                        }
                        for (Runnable task : callbacks) {
                            try {
                                task.run();
                            } catch (Throwable e) {
                                if (DebugConfig.DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    remoteService = null;
                    pushManager = null;
                    dataHandler = null;
                    bound = false;
                    serviceBound = false;
                }
            };
            ctx.bindService(dataServiceIntent(ctx), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void scheduleTask(Runnable task) {
        bindService(task);
    }

    /**
     * H5页面开始
     */
    public void onWebPageStart(Map map) {
        map.put("PET", "");
        MessageDispatcher.getInstance(appContext).dispatch(1, 0, map);
    }

    /**
     * H5页面结束
     */
    public void onWebPageEnd(Map map) {
        MessageDispatcher.getInstance(appContext).dispatch(2, 0, map);
    }

    /**
     * H5事件
     */
    public void onWebEvent(Map map) {
        MessageDispatcher.getInstance(appContext).dispatch(3, 0, map);
    }

    public void pageStart(Map<String, Object> map) {
        onWebPageStart(map);
    }

    public void pageEnd(Map<String, Object> map) {
        onWebPageEnd(map);
    }

    public void eventInfo(Map<String, Object> map) {
        onWebEvent(map);
    }

    /**
     * DataService的调用, set while it is bound.
     */
    public static final class ServiceProxy {

        public void disablePush(String provider) {
            remoteService.disablePush(provider);
        }

        public void enablePush(String provider, String pushId) {
            remoteService.enablePush(provider, pushId);
        }

        public void onProfileSignOff() {
            remoteService.deleteUserInfo();
        }

        public void savePageInfo(Map map, int pageType) {
            remoteService.pageInfo(map, pageType);
        }

        public void saveEventInfo(Map map) {
            remoteService.eventInfo(map);
        }
    }

    /**
     * 会话统计: every resumed activity keeps the session open, the last paused one ends it.
     */
    public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            try {
                SessionManager.getInstance(activity).onResume();
            } catch (Throwable e) {
                if (DebugConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            try {
                SessionManager.getInstance(activity).onPause();
            } catch (Throwable e) {
                if (DebugConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
