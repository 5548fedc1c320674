/*
 * Exposes the SDK's public calls through one shared agent: each call checks its arguments, then
 * passes the work to MonitorCore, SessionManager, WebBridgeInfo or MessageDispatcher. Page and
 * event calls build a map of short string keys, copy it into an android Message and post it to the
 * dispatcher's handler. When MonitorCore.remoteService is null, the call first asks the core to
 * bind the service and posts the message 500 ms later; otherwise it posts the message at once.
 * onPageStart and onPageEnd share MonitorCore's pageInfo map and pageStartTime, so an end record
 * is sent only after a start has been recorded. initLorvatec stores the application context that
 * several other calls pass to isMainProcess, so it should run first. The methods that validate
 * arguments catch every Throwable, so their failures never reach the host app.
 */
package com.lorvatec.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.lorvatec.monitor.delegate.AgentDelegate;
import com.lorvatec.monitor.imp.EGUser;
import com.lorvatec.monitor.imp.EventInfo;
import com.lorvatec.monitor.imp.PageInfo2;
import com.lorvatec.monitor.manager.MessageDispatcher;
import com.lorvatec.monitor.manager.PushInfoManager;
import com.lorvatec.monitor.manager.SessionManager;
import com.lorvatec.monitor.task.TaskExecutor;
import com.lorvatec.monitor.task.type.TaskType;
import com.lorvatec.monitor.upload.UrlUtils;
import com.lorvatec.monitor.upload.WebBridgeInfo;
import com.lorvatec.monitor.util.DeviceUtils;
import com.lorvatec.monitor.util.OcInfoManager;
import com.lorvatec.monitor.util.SettingsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 导出SDK接口类
 *
 */
public class LorvatecMonitorAgent {

    private AgentDelegate campaignHelper;

    /**
     * Private, so the only agent is the one InstanceHolder builds.
     */
    private LorvatecMonitorAgent() {
        campaignHelper = new AgentDelegate();
    }

    /**
     * Returns the same agent on every call, from any thread.
     */
    public static LorvatecMonitorAgent getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 广告接口 无参
     *
     * @param context 上下文
     */
    public void addCampaign(Context context, String mediaExtra, boolean isCheckBeforePageStart) {
        // Passes null for the listener; otherwise the same as the four-argument overload.
        AgentDelegate.addCampaign2(context, mediaExtra, isCheckBeforePageStart, null);
    }

    /**
     * 广告接口 带参
     *
     * @param context        上下文
     * @param listener       回调监听 借口
     */
    public void addCampaign(Context context, String mediaExtra, boolean isCheckBeforePageStart, PushInfoManager.PushListener listener) {
        // Forwards the media extra, check flag and listener unchanged to AgentDelegate's static
        // addCampaign2.
        AgentDelegate.addCampaign2(context, mediaExtra, isCheckBeforePageStart, listener);
    }

    /**
     * 删除pushId接口
     *
     * @param context
     * @param provider
     */
    public void disablePush(Context context, String provider) {
        // A null context or empty provider stops the call with only a log line, shown when logging
        // is on, so MonitorCore.disablePush never receives either.
        try {
            if (context == null) {
                if (DebugConfig.logEnabled) {
                    Log.e(DebugConfig.TAG, "disablePush()传入Context参数为空!");
                }
            } else {
                if (TextUtils.isEmpty(provider)) {
                    if (DebugConfig.logEnabled) {
                        Log.e(DebugConfig.TAG, "disablePush传入provider参数为空!");
                    }
                } else {
                    // The result of getInstance is discarded; the call only obtains the core
                    // instance before its static method runs.
                    MonitorCore.getInstance();
                    MonitorCore.disablePush(context, provider);
                }
            }
        } catch (Throwable e) {
            // Catching Throwable, not just Exception, means even an Error from the core stays
            // inside this method.
            if (DebugConfig.apiCheckEnabled) {
                String checkTag = Config.apiCheckTag;
                new StringBuilder("APICheck -> addPushId: ").append(e.toString());
            }
        }
    }

    /**
     * 传入pushId接口
     *
     * @param context
     * @param provider
     * @param pushId
     */
    public void enablePush(Context context, String provider, String pushId) {
        // Three guards run in order: context, provider, pushId. The first one that fails logs and
        // returns, so MonitorCore.enablePush only sees a non-null context and two non-empty
        // strings.
        try {
            if (context == null) {
                if (DebugConfig.logEnabled) {
                    Log.e(DebugConfig.TAG, "enablePush()传入Context参数为空!");
                }
            } else {
                if (TextUtils.isEmpty(provider)) {
                    if (DebugConfig.logEnabled) {
                        Log.e(DebugConfig.TAG, "enablePush传入provider参数为空!");
                    }
                } else {
                    if (TextUtils.isEmpty(pushId)) {
                        if (DebugConfig.logEnabled) {
                            Log.e(DebugConfig.TAG, "enablePush传入pushId参数为空!");
                        }
                    } else {
                        MonitorCore.getInstance();
                        MonitorCore.enablePush(context, provider, pushId);
                    }
                }
            }
        } catch (Throwable e) {
            if (DebugConfig.apiCheckEnabled) {
                String checkTag = Config.apiCheckTag;
                new StringBuilder("APICheck -> addPushId: ").append(e.toString());
            }
        }
    }

    /**
     * 自定义事件接口
     *
     * @param context 上下文
     * @param eventId 自定义事件Id
     * @param params  自定义事件附加参数
     */
    public void eventInfo(Context context, String eventId, Map<String, Object> params) {
        try {
            if (context == null) {
                if (DebugConfig.logEnabled) {
                    Log.e(DebugConfig.TAG, "LorvatecMonitorAgent接口eventInfo()传入Context参数为空!");
                }
            } else {

                // Unlike the context check, an empty eventId is only logged and does not return,
                // so an event with an empty or null id can still be queued below.
                if (TextUtils.isEmpty(eventId)) {
                    if (DebugConfig.logEnabled) {
                        Log.e(DebugConfig.TAG, "LorvatecMonitorAgent接口eventInfo()传入eventID参数为空!");
                    }
                }

                MonitorCore core = MonitorCore.getInstance();
                // The main-process test uses the context saved by initLorvatec, not the one passed
                // here. Outside the main process nothing is sent and the timestamp is not updated.
                if (MonitorCore.isMainProcess(core.appContext)) {
                    // 事件不同或距上次超过1秒才上报
                    if (TextUtils.isEmpty(core.lastEventId) || !core.lastEventId.equals(eventId)
                            || System.currentTimeMillis() - core.lastEventTime > 1000L) {
                        // Only the id is stored here; the time is stored after the branch, for
                        // dropped events too.
                        core.lastEventId = eventId;
                        try {
                            // Keys sent: EI holds the id, EHT the current time in milliseconds as
                            // a string, SSD the session id, and EPD the caller's params or an
                            // empty string. NT, IP and GL are sent empty.
                            Map<String, Object> eventMap = new HashMap<>();
                            eventMap.put("EI", eventId);
                            eventMap.put("EHT", "" + System.currentTimeMillis());
                            eventMap.put("NT", "");
                            eventMap.put("SSD", SessionManager.getSessionId());
                            eventMap.put("IP", "");
                            eventMap.put("GL", "");
                            eventMap.put("EPD", params == null ? "" : params);
                            MessageDispatcher dispatcher = MessageDispatcher.getInstance(context);
                            // Obtaining the message with the handler makes that handler its
                            // target. The what codes in this class are 1 for a page start, 2 for a
                            // page end and 3 for an event.
                            Message message = Message.obtain(dispatcher.handler);
                            message.what = 3;
                            message.obj = eventMap;
                            // 服务未连接时先绑定，再延迟发送
                            if (MonitorCore.remoteService == null) {
                                MonitorCore.Holder.instance.bindService(dispatcher.bindCallback);
                                dispatcher.handler.sendMessageDelayed(message, 500L);
                            } else {
                                dispatcher.handler.sendMessage(message);
                            }
                        } catch (Throwable e) {
                            if (DebugConfig.apiCheckEnabled) {
                                new StringBuilder("eventInfo:").append(e.toString());
                            }
                        }
                    }
                    // Because the time is refreshed even when an event is dropped, a repeating id
                    // stays suppressed while its gaps stay at or under 1000 ms. Example: id A is
                    // sent at 0 ms, dropped at 800 ms and dropped again at 1600 ms (the gap is 800
                    // ms from the refreshed time), then sent at 2700 ms.
                    core.lastEventTime = System.currentTimeMillis();
                }
            }
        } catch (Throwable e) {
            if (DebugConfig.apiCheckEnabled) {
                String checkTag = Config.apiCheckTag;
                new StringBuilder("APICheck -> eventInfoDelegate: ").append(e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取SDK当前版本信息
     *
     * @return 当前SDK版本信息
     */
    public String getSDKVersion() {
        // A fixed literal returned as is; it is not read from build data.
        return "3.7.6.1|20170731";
    }

    /**
     * 初始化SDK：
     *
     * @param context     上下文
     * @param lorvatecKey    Key值
     * @param channelCode 渠道名
     */
    public void initLorvatec(final Context context, String lorvatecKey, String channelCode) {
        try {
            if (context == null) {
                if (DebugConfig.logEnabled) {
                    Log.e(DebugConfig.TAG, "initLorvatec()传入Context参数为空!");
                }
            } else {

                // A missing key stops all setup, so appContext keeps whatever value it had before
                // and later main-process checks depend on that.
                if (TextUtils.isEmpty(lorvatecKey)) {
                    if (DebugConfig.logEnabled) {
                        Log.e(DebugConfig.TAG, "请检查 initLorvatec()传入Key值!");
                    }
                } else {
                    final MonitorCore core = MonitorCore.getInstance();
                    // Stores the application context, not the one passed in, so the core does not
                    // keep an Activity. eventInfo, onCreate, onLoadResource and onPageStart read
                    // this field.
                    core.appContext = context.getApplicationContext();
                    // Key and channel are static Config fields, so a later call replaces them for
                    // the whole process.
                    Config.lorvatecKey = lorvatecKey;
                    Config.channelCode = channelCode;
                    OcInfoManager.SingletonHolder.getInstance().clearOcInfoAsync(context);
                    // Looks the service up by class name, so a second init does not start a
                    // service that is already running.
                    boolean serviceRunning = DeviceUtils.isServiceRunning(context,
                            "com.lorvatec.monitor.fangzhou.service.MonitorService");
                    // The helper is initialised before getServiceSwitch reads the stored switch.
                    SettingsHelper.init(context);
                    String serviceSwitch = SettingsHelper.getServiceSwitch();
                    // The monitor service starts only when three things all hold: it is not
                    // running, its class is on the classpath, and the switch is not "1". The start
                    // runs on TaskExecutor, not the calling thread.
                    if (!serviceRunning && DeviceUtils.isClassAvailable("com.lorvatec.monitor.fangzhou.service.MonitorService")
                            && !serviceSwitch.equals("1")) {
                        TaskExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // context is final so the Runnable can capture it; the passed
                                // context, not the application one, is handed to
                                // startMonitorService.
                                core.startMonitorService(context);
                            }
                        });
                    }
                    // This main-process check uses the passed context. The data service and the
                    // lifecycle callbacks are set up only there.
                    if (MonitorCore.isMainProcess(context)) {
                        // The class-availability check lets an app leave the data service class
                        // out without the start call failing.
                        if (DeviceUtils.isClassAvailable("com.lorvatec.monitor.fangzhou.service.DataService")) {
                            core.startDataService(context);
                        }
                        // On API 14 and above, lifecycle callbacks record sessions, which is why
                        // onResume and onPause do nothing on those versions. Registering again on
                        // a second initLorvatec call adds another callback.
                        if (Build.VERSION.SDK_INT >= 14) {
                            ((Application) context.getApplicationContext())
                                    .registerActivityLifecycleCallbacks(core.new LifecycleCallbacks());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (DebugConfig.apiCheckEnabled) {
                String checkTag = Config.apiCheckTag;
                new StringBuilder("APICheck -> initLorvatecDelegate: ").append(e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取被拉端信息 接口
     *
     * @param activity
     * @param pushListener
     */
    public void onCreate(Activity activity, PushInfoManager.PushListener pushListener) {
        try {
            if (activity == null) {
                if (DebugConfig.logEnabled) {
                    Log.e(DebugConfig.TAG, "onCreateDelegate()传入Activity参数为空!");
                }
            } else {
                MonitorCore core = MonitorCore.getInstance();
                // Relies on appContext set by initLorvatec; before that, the check receives
                // whatever the core holds.
                if (MonitorCore.isMainProcess(core.appContext)) {
                    Intent intent = activity.getIntent();
                    // Only launches whose intent carries a data URI are examined; an intent
                    // without data does nothing.
                    if (intent.getData() != null) {
                        Uri uri = Uri.parse(intent.getDataString());
                        if (uri != null) {
                            String scheme = uri.getScheme();
                            String host = uri.getHost();
                            // Both scheme and host must equal the two literals exactly.
                            // String.equals is case-sensitive, so a differently cased scheme is
                            // ignored.
                            if ("h5sdk".equals(scheme) && "callback.example".equals(host)) {
                                SessionManager session = SessionManager.getInstance(core.appContext);
                                // The listener and URI are kept on the SessionManager instance,
                                // and a newer matching launch replaces both.
                                session.pushListener = pushListener;
                                session.uri = uri;
                                // Any pending calleeTask is cancelled before it is scheduled
                                // again, so the newest listener and URI are in place for the
                                // rescheduled run.
                                session.scheduler.cancel(session.calleeTask);
                                // With no remote service the task is scheduled DELAYED, otherwise
                                // IMMEDIATE, like the bind-then-delay path the page and event
                                // messages use.
                                if (MonitorCore.remoteService == null) {
                                    session.scheduler.schedule(session.calleeTask, TaskType.DELAYED);
                                } else {
                                    session.scheduler.schedule(session.calleeTask, TaskType.IMMEDIATE);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (DebugConfig.apiCheckEnabled) {
                String checkTag = Config.apiCheckTag;
                new StringBuilder("APICheck -> onCreateDelegate: ").append(e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 结束进程（Activity）方法
     *
     * @param context 上下文
     */
    public void onKillProcess(Context context) {
        try {
            if (context == null) {
                if (DebugConfig.logEnabled) {
                    Log.e(DebugConfig.TAG, "LorvatecMonitorAgent接口onKillProcessDelegate()传入Context参数为空!");
                }
            } else {
                MonitorCore core = MonitorCore.getInstance();
                if (MonitorCore.isMainProcess(context)) {
                    SessionManager session = SessionManager.getInstance(context);
                    // endTime is a static field on SessionManager. It is set here and also stored
                    // under AET in the session map before the save.
                    SessionManager.endTime = System.currentTimeMillis();
                    session.sessionInfo.put("AET", SessionManager.endTime);
                    // The pending endTask is cancelled before saveSession(2) writes the session.
                    session.scheduler.cancel(session.endTask);
                    session.saveSession(2);
                    try {
                        // Blocks the calling thread for 300 ms between saving the session and
                        // unbinding the service.
                        Thread.sleep(300L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // unbindService needs the same ServiceConnection that was bound, so the field
                    // is cleared only after the unbind.
                    if (core.bound) {
                        context.unbindService(core.serviceConnection);
                        core.serviceConnection = null;
                    }
                }
            }
        } catch (Throwable e) {
            if (DebugConfig.apiCheckEnabled) {
                String checkTag = Config.apiCheckTag;
                new StringBuilder("APICheck -> onKillProcessDelegate: ").append(e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * webview回调接口
     *
     * @param webview WebView
     * @param url     资源链接
     */
    public void onLoadResource(WebView webview, String url) {
        try {
            if (webview == null) {
                if (DebugConfig.logEnabled) {
                    Log.e(DebugConfig.TAG, "onLoadResourceDelegate()传入WebView参数为空!");
                }
            } else {
                if (TextUtils.isEmpty(url)) {
                    if (DebugConfig.logEnabled) {
                        Log.e(DebugConfig.TAG, "onLoadResourceDelegate()传入url参数为空!");
                    }
                } else {
                    MonitorCore core = MonitorCore.getInstance();
                    if (MonitorCore.isMainProcess(core.appContext)) {
                        WebBridgeInfo bridge = WebBridgeInfo.getInstance(core.appContext);
                        // The last path segment of the URL names the bridge event and is stored on
                        // the shared WebBridgeInfo. Only EGPageStart, EGPageEnd, EGEvent and
                        // EGUInfo are acted on; any other segment is ignored.
                        bridge.eventType = UrlUtils.getLastSegment(url);
                        if ("EGPageStart".equals(bridge.eventType)) {
                            // For page events the Base64-decoded payload is parsed together with
                            // the WebView; the event and user-info branches parse the payload
                            // alone.
                            Map map = PageInfo2.parse(UrlUtils.decodeBase64Value(url), webview);
                            MonitorCore.getInstance().onWebPageStart(map);
                        } else if ("EGPageEnd".equals(bridge.eventType)) {
                            Map map = PageInfo2.parse(UrlUtils.decodeBase64Value(url), webview);
                            MonitorCore.getInstance().onWebPageEnd(map);
                        } else if ("EGEvent".equals(bridge.eventType)) {
                            Map map = EventInfo.parse(UrlUtils.decodeBase64Value(url));
                            MonitorCore.getInstance().onWebEvent(map);
                        } else if ("EGUInfo".equals(bridge.eventType)) {
                            EGUser user = EGUser.parse(UrlUtils.decodeBase64Value(url));
                            // Rejects a null user, a null id, or an id that is not 1 to 64
                            // non-whitespace characters. For example, "u 1" fails on the space and
                            // a 65-character id fails on length.
                            if (user == null || user.userId == null || !user.userId.matches("^\\S{1,64}$")) {
                                if (DebugConfig.logEnabled) {
                                    Log.e(DebugConfig.TAG, "userid异常,请重新检查,用户账号ID，长度小于64字节");
                                }
                            } else {
                                MonitorCore.getInstance();
                                // Signs on with the context held by WebBridgeInfo, not one taken
                                // from the WebView.
                                MonitorCore.signOn(bridge.appContext, user);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (DebugConfig.apiCheckEnabled) {
                String checkTag = Config.apiCheckTag;
                new StringBuilder("APICheck -> onLoadResourceDelegate: ").append(e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 页面关闭
     *
     * @param tag        你自己
     * @param pageId     页面的ID
     * @param pageLoadUrl 页面的URL
     * @param pageParams 页面的附加参数
     */
    public void onPageEnd(Context tag, String pageId, String pageLoadUrl,
                          Map<String, Object> pageParams) {
        try {
            if (tag == null) {
                if (DebugConfig.logEnabled) {
                    Log.e(DebugConfig.TAG, "LorvatecMonitorAgent接口onPageEnd()传入Context参数为空!");
                }
            } else {
                // An empty pageId or URL is only logged. The record is still built with those
                // values, and a null URL is replaced by an empty string.
                if (TextUtils.isEmpty(pageId)) {
                    if (DebugConfig.logEnabled) {
                        Log.e(DebugConfig.TAG, "LorvatecMonitorAgent接口onPageEnd()传入pageId参数为空!");
                    }
                }

                if (TextUtils.isEmpty(pageLoadUrl)) {
                    if (DebugConfig.logEnabled) {
                        Log.e(DebugConfig.TAG, "LorvatecMonitorAgent接口onPageEnd()传入url参数为空!");
                    }
                }

                MonitorCore core = MonitorCore.getInstance();
                // Unlike eventInfo and onPageStart, this main-process check uses the passed
                // context.
                if (MonitorCore.isMainProcess(tag)) {
                    // pageStartTime comes from onPageStart, and 0 means no start has been
                    // recorded. Example: a start at 10000 and an end at 10800 gives 800, which is
                    // not over 1000, so nothing is sent; an end at 11500 sends PET "11500".
                    long currentTimeMillis = System.currentTimeMillis();
                    // 停留不足1秒的页面不上报
                    if (core.pageStartTime != 0L && currentTimeMillis - core.pageStartTime > 1000L) {
                        try {
                            // PET, PID, URL and PPD replace the placeholders onPageStart wrote
                            // into the shared map. SSD, PST and CN carry over from that start.
                            core.pageInfo.put("PET", String.valueOf(currentTimeMillis));
                            core.pageInfo.put("PID", pageId);
                            core.pageInfo.put("URL", pageLoadUrl == null ? "" : pageLoadUrl);
                            core.pageInfo.put("PPD", pageParams == null ? "" : pageParams);
                            MessageDispatcher dispatcher = MessageDispatcher.getInstance(tag);
                            // The message holds a copy of the shared map, so a later onPageStart
                            // that clears and refills the shared map does not change this record.
                            Map<String, Object> pageInfo = new HashMap<>(core.pageInfo);
                            Message message = Message.obtain(dispatcher.handler);
                            // Code 2 marks a page end for the dispatcher's handler.
                            message.what = 2;
                            message.obj = pageInfo;
                            if (MonitorCore.remoteService == null) {
                                MonitorCore.Holder.instance.bindService(dispatcher.bindCallback);
                                dispatcher.handler.sendMessageDelayed(message, 500L);
                            } else {
                                dispatcher.handler.sendMessage(message);
                            }
                        } catch (Throwable e) {
                            if (DebugConfig.apiCheckEnabled) {
                                new StringBuilder("pageInfoPaused:").append(e.toString());
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (DebugConfig.apiCheckEnabled) {
                String checkTag = Config.apiCheckTag;
                new StringBuilder("APICheck -> onPageStartDelegate: ").append(e.toString());
                e.printStackTrace();
            }
        }

    }

    /**
     * 开始进入页面
     *
     * @param tag    你自己
     * @param pageId 页面的ID
     */
    public void onPageStart(Context tag, String pageId) {
        try {
            if (tag == null) {
                if (DebugConfig.logEnabled) {
                    Log.e(DebugConfig.TAG, "LorvatecMonitorAgent接口onPageStart()传入Context参数为空!");
                }
            } else {
                if (TextUtils.isEmpty(pageId)) {
                    if (DebugConfig.logEnabled) {
                        Log.e(DebugConfig.TAG, "LorvatecMonitorAgent接口onPageStart()传入pageId参数为空!");
                    }
                }
                MonitorCore core = MonitorCore.getInstance();
                // The start time is set before the main-process check, so onPageEnd can see a
                // non-zero pageStartTime even when no start record was sent.
                core.pageStartTime = System.currentTimeMillis();
                if (tag != null) {
                    try {
                        if (MonitorCore.isMainProcess(core.appContext)) {
                            // Clearing the shared map removes the previous page's end fields, so
                            // each start record begins from the same key set.
                            core.pageInfo.clear();
                            // The class of the passed Context names the page for the first-access
                            // lookup. For anonymous or local classes getCanonicalName returns
                            // null.
                            String canonicalName = tag.getClass().getCanonicalName();
                            // A result of 1 gives PFA "1" and then calls markPageAccessed for that
                            // class name. Any other value gives "0" and no mark.
                            int firstAccess = SettingsHelper.getPageFirstAccess(tag, canonicalName);
                            core.pageInfo.put("SSD", SessionManager.getSessionId());
                            core.pageInfo.put("PST", "" + core.pageStartTime);
                            core.pageInfo.put("CN", canonicalName);
                            // PET, NT, PF, PT and URL go out empty in the start record; onPageEnd
                            // later fills PET and URL in the shared map.
                            core.pageInfo.put("PET", "");
                            core.pageInfo.put("PID", pageId);
                            core.pageInfo.put("NT", "");
                            core.pageInfo.put("PF", "");
                            core.pageInfo.put("PT", "");
                            core.pageInfo.put("URL", "");
                            core.pageInfo.put("PFA", firstAccess == 1 ? "1" : "0");
                            if (firstAccess == 1) {
                                SettingsHelper.markPageAccessed(tag, canonicalName);
                            }
                            MessageDispatcher dispatcher = MessageDispatcher.getInstance(core.appContext);
                            // The copy is taken after every put, so the queued start record does
                            // not change when onPageEnd writes into core.pageInfo.
                            Map<String, Object> pageInfo = new HashMap<>(core.pageInfo);
                            Message message = Message.obtain(dispatcher.handler);
                            message.what = 1;
                            message.obj = pageInfo;
                            if (MonitorCore.remoteService == null) {
                                MonitorCore.Holder.instance.bindService(dispatcher.bindCallback);
                                dispatcher.handler.sendMessageDelayed(message, 500L);
                            } else {
                                dispatcher.handler.sendMessage(message);
                            }
                        }
                    } catch (Throwable e) {
                        if (DebugConfig.apiCheckEnabled) {
                            new StringBuilder("pageInfoResumed2:").append(e.toString());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (DebugConfig.apiCheckEnabled) {
                String checkTag = Config.apiCheckTag;
                new StringBuilder("APICheck -> onPageStartDelegate: ").append(e.toString());
                e.printStackTrace();
            }
        }

    }

    /**
     * 后台统计
     *
     * @param context 上下文
     */
    public void onPause(Context context) {
        try {
            if (context == null) {
                if (DebugConfig.logEnabled) {
                    Log.e(DebugConfig.TAG, "LorvatecMonitorAgent接口onPause()传入Context参数为空!");
                }
            } else {
                MonitorCore.getInstance();
                // API 14 及以上由生命周期回调统计
                if (MonitorCore.isMainProcess(context) && Build.VERSION.SDK_INT < 14) {
                    SessionManager.getInstance(context).onPause();
                }
            }

        } catch (Throwable e) {
            if (DebugConfig.apiCheckEnabled) {
                String checkTag = Config.apiCheckTag;
                new StringBuilder("APICheck -> onPauseDelegate: ").append(e.toString());
                e.printStackTrace();
            }
        }

    }

    /**
     * 用户退出登录
     *
     * @param context 上下文
     */
    public void onProfileSignOff(Context context) {
        try {
            if (context == null) {
                if (DebugConfig.logEnabled) {
                    Log.e(DebugConfig.TAG, "onProfileSignOffDelegate()传入Context参数为空!");
                }
            } else {
                MonitorCore.getInstance();
                // Only a null context is rejected here; the sign-off itself is done by
                // MonitorCore.signOff.
                MonitorCore.signOff(context);
            }
        } catch (Throwable e) {
            if (DebugConfig.apiCheckEnabled) {
                String checkTag = Config.apiCheckTag;
                new StringBuilder("APICheck -> onProfileSignOffDelegate: ").append(e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 用户登录 接口
     *
     * @param context 上下文
     * @param eguUser 用户登录账户以及用户属性
     */
    public void onProfileSignOn(Context context, EGUser eguUser) {
        try {
            if (context == null) {
                if (DebugConfig.logEnabled) {
                    Log.e(DebugConfig.TAG, "onProfileSignOnDelegate()传入Context参数为空!");
                }
            } else {

                // Uses the same 1 to 64 non-whitespace rule as the web bridge path. A null eguUser
                // or null userId throws inside the try, the catch below absorbs it, and no sign-on
                // happens.
                if (!eguUser.userId.matches("^\\S{1,64}$")) {
                    if (DebugConfig.logEnabled) {
                        Log.e(DebugConfig.TAG, "userid异常,请重新检查,用户账号ID，长度小于64字节");
                    }
                } else {
                    MonitorCore.getInstance();
                    MonitorCore.signOn(context, eguUser);
                }
            }
        } catch (Throwable e) {
            if (DebugConfig.apiCheckEnabled) {
                String checkTag = Config.apiCheckTag;
                new StringBuilder("APICheck -> onProfileSignOnDelegate: ").append(e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 前台统计
     *
     * @param context 上下文
     */
    public void onResume(Context context) {
        try {
            if (context == null) {
                if (DebugConfig.logEnabled) {
                    Log.e(DebugConfig.TAG, "LorvatecMonitorAgent接口onResume()传入Context参数为空!");
                }
            } else {
                MonitorCore.getInstance();
                // API 14 及以上由生命周期回调统计
                if (MonitorCore.isMainProcess(context) && Build.VERSION.SDK_INT < 14) {
                    // Below API 14 this is the only shown path to SessionManager.onResume, so
                    // hosts on those versions must call it together with onPause.
                    SessionManager.getInstance(context).onResume();
                }
            }

        } catch (Throwable e) {
            if (DebugConfig.apiCheckEnabled) {
                String checkTag = Config.apiCheckTag;
                new StringBuilder("APICheck -> onResumeDelegate: ").append(e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置殿堂是否为调试模式
     *
     * @param debugMode 布尔值，true：开发测试模式，false：上线发布模式
     */
    public void setDebugMode(Context context, boolean debugMode) {
        try {
            if (context == null) {
                if (DebugConfig.logEnabled) {
                    Log.e(DebugConfig.TAG, "LorvatecMonitorAgent接口setDebugModeDelegate()传入Context参数为空!");
                }
            } else {
                MonitorCore.getInstance();
                // Changes apply only in the main process; other processes keep their Config
                // values.
                if (MonitorCore.isMainProcess(context)) {
                    Config.debugMode = debugMode;
                    // One flag sets both Config.debugMode and log output, so turning debug off
                    // also silences every Log.e guard in this class.
                    DebugConfig.logEnabled = debugMode;
                    // init runs here as well, so the helper is ready even when setDebugMode is
                    // called before initLorvatec.
                    SettingsHelper.init(context);
                    SettingsHelper.setDebugMode(debugMode);
                    // true points the upload and backup URLs at the same test host; false restores
                    // them through MonitorCore.resetUrls.
                    if (debugMode) {
                        Config.uploadUrl = "http://apptest.example:10031";
                        Config.backupUrl = "http://apptest.example:10031";
                        String debugTag = Config.debugTag;
                        new StringBuilder("----------------------").append(Config.uploadUrl);
                    } else {
                        MonitorCore.resetUrls();
                    }
                }
            }
        } catch (Throwable e) {
            if (DebugConfig.apiCheckEnabled) {
                String checkTag = Config.apiCheckTag;
                new StringBuilder("APICheck -> setDebugModeDelegate: ").append(e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * The nested holder builds the agent on the first getInstance call, not when this class loads.
     * JVM class initialisation ensures it is built only once.
     */
    private static final class InstanceHolder {
        private static final LorvatecMonitorAgent instance = new LorvatecMonitorAgent();
    }
}
