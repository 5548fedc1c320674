package com.lorvatec.monitor.imp;

import android.view.View;
import android.webkit.WebView;

import com.lorvatec.monitor.manager.SessionManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 页面信息 (one row of table PageInfo)
 */
public class PageInfo2 {
    public String pageId;
    public String className;
    public String pageStartTime;
    public String pageEndTime;
    public int pageFirstAccess;
    public String sessionId;
    public String networkType;
    public String pageFrom;
    public String pageTo;
    public String pageUrl;
    public String pagePropertyDictionary;
    public String campaignId;
    public String componentName;
    public String createTime;

    /**
     * H5页面信息: builds the same map as LorvatecMonitorAgent.onPageStart from the JSON a web page
     * sends ("pageName" is the page id, every other key is a page property).
     */
    public static Map<String, Object> toMap(String json, View view) {
        Map<String, Object> map = new HashMap<String, Object>();
        Map<String, Object> params = new HashMap<String, Object>();
        String pageName = "";
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if ("pageName".equals(key)) {
                    pageName = obj.optString(key);
                } else {
                    params.put(key, obj.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String now = "" + System.currentTimeMillis();
        map.put("SSD", SessionManager.getSessionId());
        map.put("PST", now);
        map.put("PET", now);
        map.put("CN", view == null ? "" : view.getContext().getClass().getCanonicalName());
        map.put("PID", pageName);
        map.put("NT", "");
        map.put("PF", "");
        map.put("PT", "");
        String url = view instanceof WebView ? ((WebView) view).getUrl() : null;
        map.put("URL", url == null ? "" : url);
        map.put("PFA", "0");
        map.put("PPD", params);
        return map;
    }

    public static Map<String, Object> create(String json, WebView webView) {
        return toMap(json, webView);
    }

    public static Map<String, Object> parse(String json, WebView webView) {
        return toMap(json, webView);
    }
}
