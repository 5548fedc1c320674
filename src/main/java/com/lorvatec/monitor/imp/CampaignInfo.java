package com.lorvatec.monitor.imp;

import android.content.ContentValues;

import org.json.JSONObject;

/**
 * 推送活动信息 (table CampaignInfo)
 */
public class CampaignInfo {
    public String campaignId;
    public String msgType;
    public String campaignClick;
    public String campaignPropertyDictionary;

    /**
     * The campaign comes from an opened push: a JSON object with campaignid, msgtype and its
     * properties, or a plain id. It counts as clicked, so pages and events carry its id.
     */
    public static CampaignInfo create(String campaign, boolean dynamic) {
        CampaignInfo info = new CampaignInfo();
        info.campaignClick = "1";
        try {
            JSONObject obj = new JSONObject(campaign);
            info.campaignId = obj.optString("campaignid");
            info.msgType = obj.optString("msgtype");
            info.campaignPropertyDictionary = obj.optString("CampaignPropertyDictionary");
        } catch (Exception e) {
            info.campaignId = campaign;
            info.msgType = "";
            info.campaignPropertyDictionary = "";
        }
        return info;
    }

    public static ContentValues toContentValues(CampaignInfo info) {
        ContentValues values = new ContentValues();
        values.put("campaignid", info.campaignId);
        values.put("msgtype", info.msgType);
        values.put("CampaignClick", info.campaignClick);
        values.put("CampaignPropertyDictionary", info.campaignPropertyDictionary);
        values.put("InsertTime", System.currentTimeMillis() + "");
        return values;
    }
}
