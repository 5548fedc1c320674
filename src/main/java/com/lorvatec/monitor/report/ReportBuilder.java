package com.lorvatec.monitor.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lorvatec.monitor.Config;
import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.lorvatec.monitor.database.DbManager;
import com.lorvatec.monitor.imp.AppUsage;
import com.lorvatec.monitor.imp.CampaignInfo;
import com.lorvatec.monitor.imp.EGUser;
import com.lorvatec.monitor.imp.EventInfo;
import com.lorvatec.monitor.imp.NetworkChangeInfo;
import com.lorvatec.monitor.imp.PageInfo2;
import com.lorvatec.monitor.imp.PushIdInfo;
import com.lorvatec.monitor.imp.WakeInfo;
import com.lorvatec.monitor.info.DeviceInfo.DeviceInfoCache;
import com.lorvatec.monitor.upload.DeviceInfoProvider;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报数据集: each part of the report, read from the agent's database.
 */
public final class ReportBuilder {

    public enum SdkMode {
        FIRST
    }

    private ReportBuilder() {
    }

    /**
     * DevInfo: device ids, agent id, key, channel, SDK, system and app versions, push ids.
     */
    public static JSONObject getBaseInfo(Context context, SdkMode mode) throws JSONException {
        DbManager.getInstance(context);
        JSONObject obj = new JSONObject();
        JSONArray ids = new JSONArray();
        for (String id : DeviceInfoProvider.getDeviceIds(context)) {
            ids.put(id);
        }
        obj.put("DI", ids);
        obj.put("EGID", DbManager.queryLorvatecId());
        obj.put("AK", TextUtils.isEmpty(Config.appKey) ? Config.lorvatecKey : Config.appKey);
        obj.put("CH", TextUtils.isEmpty(Config.appChannel) ? Config.channelCode : Config.appChannel);
        obj.put("SV", LorvatecMonitorAgent.getInstance().getSDKVersion());
        obj.put("SM", mode.name());
        obj.put("OS", "Android");
        obj.put("OV", Build.VERSION.RELEASE);
        obj.put("BR", Build.BRAND);
        obj.put("MD", Build.MODEL);
        obj.put("PN", context.getPackageName());
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        obj.put("AV", versionName);
        obj.put("NT", DeviceInfoCache.getInstance().networkType);
        JSONArray pushIds = new JSONArray();
        List<PushIdInfo> pushIdInfos = DbManager.queryPushIds();
        if (pushIdInfos != null) {
            for (PushIdInfo info : pushIdInfos) {
                JSONObject item = new JSONObject();
                item.put("provider", info.provider);
                item.put("pushid", info.pushId);
                pushIds.put(item);
            }
        }
        obj.put("PUSH", pushIds);
        return obj;
    }

    /**
     * NInfo: table NetworkInfo
     */
    public static JSONArray getNetworkChanges(Context context) throws JSONException {
        DbManager.getInstance(context);
        JSONArray array = new JSONArray();
        List<NetworkChangeInfo> list = DbManager.queryNetworkInfos();
        if (list != null) {
            for (NetworkChangeInfo info : list) {
                JSONObject item = new JSONObject();
                item.put("CT", info.changeTime);
                item.put("NT", info.networkType);
                array.put(item);
            }
        }
        return array;
    }

    /**
     * PInfo: finished pages of table PageInfo
     */
    public static JSONArray getPageInfo(Context context) throws JSONException {
        DbManager.getInstance(context);
        JSONArray array = new JSONArray();
        List<PageInfo2> list = DbManager.queryPageInfos();
        if (list != null) {
            for (PageInfo2 info : list) {
                JSONObject item = new JSONObject();
                item.put("PID", info.pageId);
                item.put("CN", info.className);
                item.put("PST", info.pageStartTime);
                item.put("PET", info.pageEndTime);
                item.put("PFA", info.pageFirstAccess);
                item.put("SSD", info.sessionId);
                item.put("NT", info.networkType);
                item.put("PF", info.pageFrom);
                item.put("PT", info.pageTo);
                item.put("URL", info.pageUrl);
                item.put("PPD", info.pagePropertyDictionary);
                item.put("CID", info.campaignId);
                array.put(item);
            }
        }
        return array;
    }

    /**
     * EInfo: table EventInfo
     */
    public static JSONArray getEventInfo(Context context) throws JSONException {
        DbManager.getInstance(context);
        JSONArray array = new JSONArray();
        List<EventInfo> list = DbManager.queryEventInfos();
        if (list != null) {
            for (EventInfo info : list) {
                JSONObject item = new JSONObject();
                item.put("EI", info.eventId);
                item.put("EHT", info.eventHappenTime);
                item.put("NT", info.networkType);
                item.put("IP", info.networkIp);
                item.put("SSD", info.sessionId);
                item.put("GL", info.geographyLocation);
                item.put("EPD", info.eventPropertyDictionary);
                item.put("CID", info.campaignId);
                array.put(item);
            }
        }
        return array;
    }

    /**
     * WInfo: the wake-up of table WakeInfo, if any
     */
    public static JSONArray getWakeInfo(Context context) throws JSONException {
        DbManager.getInstance(context);
        JSONArray array = new JSONArray();
        WakeInfo info = DbManager.queryWakeInfo();
        if (info.sessionId != null) {
            JSONObject item = new JSONObject();
            item.put("HUID", info.huid);
            item.put("WF", info.wf);
            item.put("WT", info.wt);
            item.put("SSD", info.sessionId);
            array.put(item);
        }
        return array;
    }

    /**
     * UInfo: the signed-on user of table UserInfo (empty when none)
     */
    public static JSONObject getUserInfo(Context context) throws JSONException {
        DbManager.getInstance(context);
        JSONObject obj = new JSONObject();
        EGUser user = DbManager.queryUser();
        if (user != null) {
            obj.put("UserID", user.userId);
            obj.put("UserName", user.userName);
            obj.put("UserProvider", user.userProvider);
            obj.put("Email", user.email);
            obj.put("Sex", user.sex);
            obj.put("Birthday", user.birthday);
            obj.put("PhoneNumber", user.phoneNumber);
            obj.put("QQ", user.qq);
            obj.put("WechatID", user.wechatId);
            obj.put("WeiboID", user.weiboId);
            obj.put("UserPropertyDictionary", user.userPropertyDictionary);
        }
        return obj;
    }

    /**
     * AUInfo: finished app usages of table OCInfo
     */
    public static JSONArray getAppStateInfo(Context context) throws JSONException {
        DbManager.getInstance(context);
        JSONArray array = new JSONArray();
        List<AppUsage> list = DbManager.queryOcInfos();
        if (list != null) {
            for (AppUsage info : list) {
                JSONObject item = new JSONObject();
                item.put("AOT", info.openTime);
                item.put("ACT", info.closeTime);
                item.put("APN", info.packageName);
                item.put("AN", info.appName);
                item.put("AVC", info.versionCode);
                item.put("NT", info.network);
                array.put(item);
            }
        }
        return array;
    }

    /**
     * CInfo: table CampaignInfo
     */
    public static JSONArray getCampaignInfo(Context context) throws JSONException {
        DbManager.getInstance(context);
        JSONArray array = new JSONArray();
        List<CampaignInfo> list = DbManager.queryCampaignInfos();
        if (list != null) {
            for (CampaignInfo info : list) {
                JSONObject item = new JSONObject();
                item.put("CID", info.campaignId);
                item.put("MT", info.msgType);
                item.put("CC", info.campaignClick);
                item.put("CPD", info.campaignPropertyDictionary);
                array.put(item);
            }
        }
        return array;
    }
}
