package com.lorvatec.monitor.imp;

import com.lorvatec.monitor.manager.SessionManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 事件信息 (one row of table EventInfo)
 */
public class EventInfo {
    public String eventId;
    public String eventHappenTime;
    public String networkType;
    public String networkIp;
    public String sessionId;
    public String geographyLocation;
    public String eventPropertyDictionary;
    public String campaignId;

    /**
     * H5事件: builds the same map as LorvatecMonitorAgent.eventInfo from the JSON a web page sends
     * ("eventId" is the event id, every other key is an event property).
     */
    public static Map<String, Object> toMap(String json) {
        Map<String, Object> map = new HashMap<String, Object>();
        Map<String, Object> params = new HashMap<String, Object>();
        String eventId = "";
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if ("eventId".equals(key)) {
                    eventId = obj.optString(key);
                } else {
                    params.put(key, obj.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("EI", eventId);
        map.put("EHT", "" + System.currentTimeMillis());
        map.put("NT", "");
        map.put("SSD", SessionManager.getSessionId());
        map.put("IP", "");
        map.put("GL", "");
        map.put("EPD", params);
        return map;
    }

    public static Map<String, Object> create(String json) {
        return toMap(json);
    }

    public static Map<String, Object> parse(String json) {
        return toMap(json);
    }
}
