package com.lorvatec.monitor.imp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用会话信息 (table ApplicationInfo)
 */
public class AppSessionInfo {
    public String installedFirstStart;
    public String installedBackgroundStart;
    public String applicationStartTime;
    public String applicationEndTime;
    public String sessionId;
    public String geographyLocation;
    public String networkIp;
    public String networkType;

    /**
     * An empty object when there is no session yet.
     */
    public static JSONObject toJson(AppSessionInfo info) throws JSONException {
        JSONObject obj = new JSONObject();
        if (info != null) {
            obj.put("IFS", info.installedFirstStart);
            obj.put("IBS", info.installedBackgroundStart);
            obj.put("AST", info.applicationStartTime);
            obj.put("AET", info.applicationEndTime);
            obj.put("SSD", info.sessionId);
            obj.put("GL", info.geographyLocation);
            obj.put("IP", info.networkIp);
            obj.put("NT", info.networkType);
        }
        return obj;
    }
}
