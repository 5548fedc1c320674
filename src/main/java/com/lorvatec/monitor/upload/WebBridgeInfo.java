/*
 * Receives messages from web content as URLs and routes them into the monitor's data store. The
 * singleton holds the application context. handleMessage takes the last URL segment as the event
 * type, decodes the Base64 payload carried in the URL, and saves page start, page end, event or
 * user data through MonitorCore depending on the tag. Page and event saves happen only when
 * MonitorCore reports a valid app key and a data handler is set, and anything thrown while saving
 * them is caught. parseMap offers a JSON-to-map conversion, and uploadPageInfo offers a direct
 * asynchronous page upload.
 */
package com.lorvatec.monitor.upload;

import android.content.Context;
import android.view.View;

import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.MonitorCore;
import com.lorvatec.monitor.imp.EGUser;
import com.lorvatec.monitor.imp.EventInfo;
import com.lorvatec.monitor.imp.PageInfo2;
import com.lorvatec.monitor.imp.UserInfoManager;
import com.lorvatec.monitor.imp.UserInfoUploadTask;
import com.lorvatec.monitor.task.TaskExecutor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接受webview发送过来的信息
 * 
 */
public class WebBridgeInfo {
    private long timestamp = 0;
    // 事件类型
    public String eventType = "";
    // 所有的标识比较
    private final static String USER_INFO_TAG = "EGUInfo";
    private Map<String, String> pageParams = new HashMap<String, String>();
    public static WebBridgeInfo instance;
    public Context appContext;
    private final static String PAGE_START_TAG = "EGPageStart";
    private final static String PAGE_END_TAG = "EGPageEnd";
    private final static String EVENT_TAG = "EGEvent";
    private final static String EVENT_ID_KEY = "eventId";
    private final static String PAGE_NAME_KEY = "pageName";
    private final static Object PAGE_TAG = "pagetag";
    Map<String, String> pageExtras = new HashMap<String, String>();

    // 初始化
    private WebBridgeInfo(Context context) {
        // Only the application context is kept, so the singleton holds no reference to an Activity
        // or other short-lived context passed in.
        this.appContext = context.getApplicationContext();
    }

    public static WebBridgeInfo getInstance(Context context) {
        // Creation is lazy, with a second null check inside the class lock so that concurrent
        // first calls build only one instance. Later calls ignore their context argument.
        if (instance == null) {
            synchronized (WebBridgeInfo.class) {
                if (instance == null) {
                    instance = new WebBridgeInfo(context);
                }
            }
        }
        return instance;
    }

    private static Map parseMap(String jsonObject) {
        Map map = new HashMap();
        try {
            // Values are stored as JSONObject returns them, so nested objects or arrays stay as
            // JSON types rather than strings. Malformed input prints the stack trace and yields an
            // empty map.
            JSONObject jsonObj = new JSONObject(jsonObject);
            Iterator<String> iterator = jsonObj.keys();// 获取keys
            while (iterator.hasNext()) { // 遍历jsonObject
                String key = iterator.next();
                Object value = jsonObj.get(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            map = new HashMap();
        }
        return map;
    }

    // 这仅仅是一张表一条记录，不能形成一个记录链
    private static void uploadPageInfo(Context appContext, Map<String, String> m) {
        UserInfoManager eventManager = UserInfoManager.getInstance(appContext);
        // An empty map uploads nothing. Otherwise the keys CN, CT, PST and PET fill the page
        // record, and a missing key leaves its field null. The upload then runs on the shared
        // executor rather than on the caller's thread.
        if (m.size() != 0){
	        PageInfo2 info=new PageInfo2();
	        info.componentName = m.get("CN");
	        info.createTime = m.get("CT");
	        info.pageStartTime = m.get("PST");
	        info.pageEndTime = m.get("PET");
	        TaskExecutor.executor.execute(new UserInfoUploadTask(eventManager, info));
        }
    }

    private void handleMessage(View webView, String url) {
        // The tag comes from the URL's last segment and is kept in the shared eventType field,
        // overwritten on each call. A segment matching none of the four tags leads to no save.
        eventType = UrlUtils.getLastSegment(url);
        if (PAGE_START_TAG.equals(eventType)) {
            Map m = PageInfo2.toMap(UrlUtils.decodeBase64Value(url), webView);
            MonitorCore c = MonitorCore.getInstance();
            try {
                if (MonitorCore.isValid(c.appKey)) {
                    if (MonitorCore.dataHandler != null) {
                        // The second argument 0 marks a page start, as opposed to 1 for the page
                        // end branch below.
                        MonitorCore.dataHandler.savePageInfo(m, 0);
                    }
                }
            } catch (Throwable t) {
                if (DebugConfig.debug) {
                    new StringBuilder("saveH5PageInfoStart:").append(t.toString());
                }
            }
        } else if (PAGE_END_TAG.equals(eventType)) {
            Map m = PageInfo2.toMap(UrlUtils.decodeBase64Value(url), webView);
            MonitorCore c = MonitorCore.getInstance();
            try {
                if (MonitorCore.isValid(c.appKey)) {
                    if (MonitorCore.dataHandler != null) {
                        MonitorCore.dataHandler.savePageInfo(m, 1);
                    }
                }
            } catch (Throwable t) {
                if (DebugConfig.debug) {
                    new StringBuilder("saveH5PageInfoEnd:").append(t.toString());
                }
            }
        } else if (EVENT_TAG.equals(eventType)) {
            Map m = EventInfo.toMap(UrlUtils.decodeBase64Value(url));
            MonitorCore c = MonitorCore.getInstance();
            try {
                if (MonitorCore.isValid(c.appKey)) {
                    if (MonitorCore.dataHandler != null) {
                        MonitorCore.dataHandler.saveEventInfo(m);
                    }
                }
            } catch (Throwable t) {
                if (DebugConfig.debug) {
                    new StringBuilder("saveH5EventInfo:").append(t.toString());
                }
            }
        } else if (USER_INFO_TAG.equals(eventType)) {
            // Unlike the other branches, user info is saved without the app key or data handler
            // check and outside any try block.
            final EGUser userInfo = EGUser.parse(UrlUtils.decodeBase64Value(url));
            MonitorCore.getInstance();
            MonitorCore.saveUserInfo(appContext, userInfo);
        }
    }
}
