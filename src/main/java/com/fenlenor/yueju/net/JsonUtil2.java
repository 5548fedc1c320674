/*
 * Turns a server reply string into a BaseBean or an ArrayBaseBeen, using the integer method code
 * of the call to choose what the "data" part becomes. Both methods first read the "meta" object
 * and store it. They go on to "data" only when meta's state is 0. jsonStrToBaseBean walks one
 * chain of code checks and stores at most one object as data, and a code with no branch leaves
 * data unset. jsonStrToArrayBaseBeen handles only codes 9996 to 9999, turning the "data" array
 * into a list of ContentBean. Each call logs the raw reply and builds its own Gson, so no state is
 * shared between calls.
 */
package com.fenlenor.yueju.net;

import com.google.gson.Gson;
import com.fenlenor.yueju.net.beans.ArrayBaseBeen;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.DisturbState;
import com.fenlenor.yueju.net.beans.FieldBeen;
import com.fenlenor.yueju.net.beans.FieldInfo;
import com.fenlenor.yueju.net.beans.GatheringData;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.H5Page;
import com.fenlenor.yueju.net.beans.JoinVoiceMeetingResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.PushMessageCount;
import com.fenlenor.yueju.net.beans.PushMessageFirst;
import com.fenlenor.yueju.net.beans.PushMessageList;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareGatheringMemberInfo;
import com.fenlenor.yueju.net.beans.TradeBeen;
import com.fenlenor.yueju.net.beans.TradeType;
import com.fenlenor.yueju.net.beans.UploadImgRlt;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.net.beans.UserInfoFixCheck;
import com.fenlenor.yueju.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and keeps no fields.
 */
public class JsonUtil2 {
    /**
     * 独立的Json解析方法
     *
     * @param method  接口值
     * @param jsonStr Json字符串
     * @return 各自的BaseBean
     * @throws JSONException
     */
    public static BaseBean jsonStrToBaseBean(int method, String jsonStr)
            throws JSONException {
        System.out.println("@@@@@@  " + method + "  @@@@@@@@------>>>"
                + jsonStr);
        LogUtil.show("basebeen", jsonStr);
        Gson gson = new Gson();
        BaseBean baseBean = new BaseBean();
        // A reply that is not a JSON object throws JSONException here, before any bean is filled.
        JSONObject jObj = new JSONObject(jsonStr);
        // "meta" must be present, or getString throws JSONException; its text is then mapped to
        // Meta by Gson.
        Meta meta = gson.fromJson(jObj.getString("meta"), Meta.class);
        baseBean.setMeta(meta);
        // A nonzero state, or a reply without "data", returns the bean with only meta filled in by
        // this method.
        if (meta.getState() == 0 && jObj.has("data")) {
            // The data is read as text once here and reused by most branches; the list branches
            // for codes 8 and 12 read it again as a JSONArray.
            String dataStr = jObj.getString("data");
            // These six codes, and code 1 further down, all map to UserInfo.
            if (method == 9996 || method == 9999
                    || method == 9998
                    || method == 9997
                    || method == 63
                    || method == 46) {
                UserInfo demo = gson.fromJson(dataStr, UserInfo.class);
                baseBean.setData(demo);

            } else if (method == 1001) {
                UploadImgRlt contentObj = gson.fromJson(dataStr,
                        UploadImgRlt.class);
                baseBean.setData(contentObj);
            } else if (method == 8) {
                // Each array element is read back as a string and mapped to FieldInfo one at a
                // time, keeping array order; an empty array gives a FieldBeen holding an empty
                // list.
                JSONArray jsonArray = jObj.getJSONArray("data");
                List<FieldInfo> demo = new ArrayList<FieldInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String dataField = jsonArray.getString(i);
                    FieldInfo fieldInfo = gson.fromJson(dataField,
                            FieldInfo.class);
                    demo.add(fieldInfo);
                }
                FieldBeen fieldBeen = new FieldBeen();
                fieldBeen.setList(demo);
                baseBean.setData(fieldBeen);
            } else if (method == 12) {
                // Same pattern as code 8, but for TradeType wrapped in a TradeBeen.
                JSONArray jsonArray = jObj.getJSONArray("data");

                List<TradeType> demo = new ArrayList<TradeType>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String dataField = jsonArray.getString(i);
                    TradeType tradeType = gson.fromJson(dataField,
                            TradeType.class);
                    demo.add(tradeType);
                }
                TradeBeen tradeBeen = new TradeBeen();
                tradeBeen.setList(demo);
                baseBean.setData(tradeBeen);
            } else if (method == 21) {
                User400BaseInfoVo detialsInfo = gson.fromJson(dataStr,
                        User400BaseInfoVo.class);
                baseBean.setData(detialsInfo);
            } else if (method == 28) {
                // Codes 28, 27, 26, 25, 24 and 23 each map the data to GatheringData in separate
                // branches with the same body.
                GatheringData gatheringData = gson.fromJson(dataStr,
                        GatheringData.class);
                baseBean.setData(gatheringData);
            } else if (method == 27) {
                GatheringData gatheringData = gson.fromJson(dataStr,
                        GatheringData.class);
                baseBean.setData(gatheringData);
            } else if (method == 26) {
                GatheringData gatheringData = gson.fromJson(dataStr,
                        GatheringData.class);
                baseBean.setData(gatheringData);
            } else if (method == 25) {
                GatheringData gatheringData = gson.fromJson(dataStr,
                        GatheringData.class);
                baseBean.setData(gatheringData);
            } else if (method == 24) {
                GatheringData gatheringData = gson.fromJson(dataStr,
                        GatheringData.class);
                baseBean.setData(gatheringData);
            } else if (method == 23) {
                GatheringData gatheringData = gson.fromJson(dataStr,
                        GatheringData.class);
                baseBean.setData(gatheringData);
            } else if (method == 33) {
                UserInfoFixCheck userInfoFixCheck = gson.fromJson(dataStr,
                        UserInfoFixCheck.class);
                baseBean.setData(userInfoFixCheck);
            } else if (method == 35) {
                PushMessageCount messageCount = gson.fromJson(dataStr,
                        PushMessageCount.class);
                baseBean.setData(messageCount);
            } else if (method == 36) {
                PushMessageList messageList = gson.fromJson(dataStr,
                        PushMessageList.class);
                baseBean.setData(messageList);
            } else if (method == 40) {
                // Code 40 data is an object whose keys are message type numbers; each present key
                // becomes one PushMessageFirst.
                ContentBeanList contentList = new ContentBeanList();
                JSONObject subJObject = new JSONObject(dataStr);
                // 消息按类型编号 "1"~"9" 分组，类型号即键名
                for (int i = 1; i < 10; i++) {
                    String subIndex = i + "";
                    if (subJObject.has(subIndex)) {
                        PushMessageFirst pushMsgFirst = gson.fromJson(
                                subJObject.getString(subIndex),
                                PushMessageFirst.class);
                        // The type number comes only from the key, so it is written onto the bean
                        // here; for data {"2":{...},"5":{...}} the list gets two entries, typed 2
                        // then 5, and keys outside "1" to "9" are ignored.
                        pushMsgFirst.setMessageType(i);
                        contentList.getContentBeanList().add(pushMsgFirst);
                    }
                }
                baseBean.setData(contentList);
            } else if (method == 1) {
                UserInfo info = gson.fromJson(dataStr, UserInfo.class);
                baseBean.setData(info);
            } else if (method == 43) {
                // Code 43 keeps the data text as it is, unparsed, inside an H5Page.
                H5Page h5Page = new H5Page();
                h5Page.setData(dataStr);
                baseBean.setData(h5Page);
            } else if (method == 501) {
                GatheringDetail gatheringDetail = gson.fromJson(dataStr,
                        GatheringDetail.class);
                baseBean.setData(gatheringDetail);
            } else if (method == 50
                    || method == 77) {
                // Codes 50 and 77 share one response type.
                JoinVoiceMeetingResponseBean joinVoiceMeetingResponseBean = gson
                        .fromJson(dataStr,
                                JoinVoiceMeetingResponseBean.class);
                baseBean.setData(joinVoiceMeetingResponseBean);

            } else if (method == 51) {
                DisturbState disturbState = gson.fromJson(dataStr,
                        DisturbState.class);
                baseBean.setData(disturbState);
            } else if (method == 168) {
                MyJuCountBean myJuCountBean = gson.fromJson(dataStr,
                        MyJuCountBean.class);
                baseBean.setData(myJuCountBean);
            } else if (method == 68) {
                ShareGatheringDetail gatheringDetail = gson.fromJson(dataStr,
                        ShareGatheringDetail.class);
                baseBean.setData(gatheringDetail);
            } else if (method == 71) {
                // Code 71 data is a paging object: pageNo, pageSize, total, totalPage and hasNext
                // must all be present with matching types, or the get calls throw JSONException.
                JSONObject tJson = new JSONObject(dataStr);
                ContentBeanList contentList = new ContentBeanList();
                contentList.setPageNo(tJson.getInt("pageNo"));
                contentList.setPageSize(tJson.getInt("pageSize"));
                contentList.setTotal(tJson.getInt("total"));
                contentList.setTotalPage(tJson.getInt("totalPage"));
                contentList.setHasNext(tJson.getBoolean("hasNext"));
                // The inner "data" is optional; without it no members are added and only the
                // paging values are set.
                if (tJson.has("data")) {
                    String listStr = tJson.getString("data");
                    JSONArray jArr = new JSONArray(listStr);
                    JSONObject tempJson = null;
                    for (int i = 0; i < jArr.length(); i++) {
                        // Each element must be a JSON object for this cast. It is turned back into
                        // text so Gson can map it to ShareGatheringMemberInfo.
                        tempJson = (JSONObject) jArr.get(i);
                        ShareGatheringMemberInfo shareGatheringMemberInfo = gson
                                .fromJson(tempJson.toString(),
                                        ShareGatheringMemberInfo.class);
                        contentList.getContentBeanList().add(
                                shareGatheringMemberInfo);
                    }
                }
                baseBean.setData(contentList);
            }
        }
        // For codes with no branch above, the bean comes back with meta only.
        return baseBean;
    }

    /**
     * 独立的Json解析方法
     *
     * @param method  接口值
     * @param jsonStr Json字符串
     * @return 各自的ArrayBaseBeen
     * @throws JSONException
     */
    public static ArrayBaseBeen jsonStrToArrayBaseBeen(int method, String jsonStr)
            throws JSONException {
        System.out.println("@@@@@@@@@@@@@@------>>>" + jsonStr);
        LogUtil.show("basebeen", jsonStr);
        Gson gson = new Gson();
        ArrayBaseBeen baseBean = new ArrayBaseBeen();
        JSONObject jObj = new JSONObject(jsonStr);
        // As in jsonStrToBaseBean, a missing "meta" throws JSONException.
        Meta meta = gson.fromJson(jObj.getString("meta"), Meta.class);
        baseBean.setMeta(meta);
        if (meta.getState() == 0) {
            // Unlike the single-object method, there is no has("data") check. With state 0, a
            // reply without a "data" array throws JSONException here, even for codes not handled
            // below.
            JSONArray jsonArray = jObj.getJSONArray("data");
            // These codes mean a UserInfo object in jsonStrToBaseBean but a list of ContentBean
            // here, so which method the caller picks decides the shape of the data.
            if (method == 9996 || method == 9999
                    || method == 9998
                    || method == 9997) {
                List<ContentBean> demo = new ArrayList<ContentBean>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String dataStr = jsonArray.getString(i);
                    ContentBean contentBean = gson.fromJson(dataStr,
                            ContentBean.class);
                    demo.add(contentBean);
                }
                baseBean.setData(demo);
            }
        }
        // Other codes, or a nonzero state, return meta only.
        return baseBean;
    }
}
