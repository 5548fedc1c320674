/*
 * Turns a server reply, given as JSON text plus a numeric request type, into a BaseBean that holds
 * the parsed meta block and, on success, one typed payload object. jsonStrToBaseBean first parses
 * the envelope with org.json and reads meta through Gson. A long if-else chain keyed on the type
 * then decides how the data member is read: mapped straight onto one bean, kept as raw text, or
 * unrolled from an array into a ContentBeanList with paging counters. No state is kept between
 * calls, because each call builds its own Gson and result objects. WriteTxtFile is a separate
 * helper that replaces a file's content with one line of text.
 */
package com.fenlenor.yueju.net;

import com.google.gson.Gson;
import com.fenlenor.yueju.net.beans.AgencyListItemBean;
import com.fenlenor.yueju.net.beans.AlbumCommentListResponseBean;
import com.fenlenor.yueju.net.beans.AnswerMasterDetailBean;
import com.fenlenor.yueju.net.beans.AnswerMasterListItemBean;
import com.fenlenor.yueju.net.beans.AnswerMasterIncomeDetailBean;
import com.fenlenor.yueju.net.beans.AnswerQuestionMyQuestionListItemBean;
import com.fenlenor.yueju.net.beans.AnswerVoiceInfoBean;
import com.fenlenor.yueju.net.beans.AppVersionInfoBean;
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.AudioAlbumResponseBean;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.BindWx300ResponseBean;
import com.fenlenor.yueju.net.beans.BindWxResponseBean;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.CheckAdressBookResponseBean;
import com.fenlenor.yueju.net.beans.CollectionItemBean420;
import com.fenlenor.yueju.net.beans.CollectionStatus420;
import com.fenlenor.yueju.net.beans.CommonFeedbackItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.CreateExpertMeetingResponseBean;
import com.fenlenor.yueju.net.beans.CreateMeetingRlt;
import com.fenlenor.yueju.net.beans.CurPptPageInfo301;
import com.fenlenor.yueju.net.beans.CurrentProceedingShareMeetingInfo;
import com.fenlenor.yueju.net.beans.CurrentRunningMeeting;
import com.fenlenor.yueju.net.beans.CurrentUserMobileBean;
import com.fenlenor.yueju.net.beans.DataStrResponseBean;
import com.fenlenor.yueju.net.beans.DicIndustryLabelForTree;
import com.fenlenor.yueju.net.beans.ExpertGatheringMembersResponseBean;
import com.fenlenor.yueju.net.beans.ExpertInListBean;
import com.fenlenor.yueju.net.beans.ExpertMeetingInfo;
import com.fenlenor.yueju.net.beans.FieldBeen;
import com.fenlenor.yueju.net.beans.FieldInfo;
import com.fenlenor.yueju.net.beans.FriendApplyListItemBean;
import com.fenlenor.yueju.net.beans.FriendRelationResponseBean;
import com.fenlenor.yueju.net.beans.FriendSuggestListItem410;
import com.fenlenor.yueju.net.beans.FriendSyncStatus;
import com.fenlenor.yueju.net.beans.GatheringCommentExt;
import com.fenlenor.yueju.net.beans.GatheringData;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.GetCommonH5ResponseBean;
import com.fenlenor.yueju.net.beans.GetH5PageInfo;
import com.fenlenor.yueju.net.beans.GroupInfoResponseBean;
import com.fenlenor.yueju.net.beans.GroupListMember;
import com.fenlenor.yueju.net.beans.GtheringTypeCountBean;
import com.fenlenor.yueju.net.beans.ImDemandDetailResponseBean;
import com.fenlenor.yueju.net.beans.ImGroupOperResponseBean;
import com.fenlenor.yueju.net.beans.ImTokenResponseBean;
import com.fenlenor.yueju.net.beans.IndexPageDataBean;
import com.fenlenor.yueju.net.beans.IndexPageMeetingList;
import com.fenlenor.yueju.net.beans.IndexPageSearchRltMeeting;
import com.fenlenor.yueju.net.beans.IndexPageSearchRltUser;
import com.fenlenor.yueju.net.beans.JoinVoiceMeetingResponseBean;
import com.fenlenor.yueju.net.beans.JumpAppResponseBean;
import com.fenlenor.yueju.net.beans.LifeDetailResponseBean;
import com.fenlenor.yueju.net.beans.Login300ResponseBean;
import com.fenlenor.yueju.net.beans.LoginShareMeeting301ResponseBean;
import com.fenlenor.yueju.net.beans.MeetingApplyPerson;
import com.fenlenor.yueju.net.beans.MeetingDictionaryBean;
import com.fenlenor.yueju.net.beans.MeetingMember400ResponseBean;
import com.fenlenor.yueju.net.beans.MemberInfoStatusBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.MyExpertWeekMeetingListResponseBean;
import com.fenlenor.yueju.net.beans.MyFriendInfo410;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.MyProductDemandResponseBean;
import com.fenlenor.yueju.net.beans.NoBIndWxResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationListItemBean;
import com.fenlenor.yueju.net.beans.OrganizationProductCommentResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductFieldsResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductHotSearchResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardInfo;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardIsOpenResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationRelatedProductResponseBean;
import com.fenlenor.yueju.net.beans.PersonConnectionBean;
import com.fenlenor.yueju.net.beans.ProductRelateCaseResponseBean;
import com.fenlenor.yueju.net.beans.ProjectDetailResponseBean;
import com.fenlenor.yueju.net.beans.PushMessageCount;
import com.fenlenor.yueju.net.beans.RequirementDetailResponseBean;
import com.fenlenor.yueju.net.beans.ResponseUri103MessageApply;
import com.fenlenor.yueju.net.beans.SearchRlt410ArticleResponseBean;
import com.fenlenor.yueju.net.beans.SearchRlt410ExpertResponseBean;
import com.fenlenor.yueju.net.beans.SearchRlt410GatheringResponseBean;
import com.fenlenor.yueju.net.beans.SearchRlt410OrganizationResponseBean;
import com.fenlenor.yueju.net.beans.SearchRlt410TopicResponseBean;
import com.fenlenor.yueju.net.beans.SendCreateRequirementResponseBean;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareGatheringMemberInfo;
import com.fenlenor.yueju.net.beans.ShareInfoBean;
import com.fenlenor.yueju.net.beans.ShareMeetingPptItemInfo;
import com.fenlenor.yueju.net.beans.ShareMeetingStatus;
import com.fenlenor.yueju.net.beans.SnsUserRelation;
import com.fenlenor.yueju.net.beans.SubmitImDemandResponseBean;
import com.fenlenor.yueju.net.beans.TopicCommentListBean;
import com.fenlenor.yueju.net.beans.TopicDetailResponseBean;
import com.fenlenor.yueju.net.beans.UnAcceptedExpertMeetingMessageCountResponseBean;
import com.fenlenor.yueju.net.beans.UploadImgRlt;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.net.beans.UserNetWorkStateBean;
import com.fenlenor.yueju.net.beans.WxAuthConfirmBean;
import com.fenlenor.yueju.net.beans.WxPayOrderBean;
import com.fenlenor.yueju.net.beans.ZhIslandUserInfo;
import com.fenlenor.yueju.net.socket.http.response.GetApplySpeechRltBean;
import com.fenlenor.yueju.net.xml.parser.XMLParser;
import com.fenlenor.yueju.util.LogUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so callers share no state through it and never need an
 * instance.
 */
public class JsonUtil {

    /**
     * Returns a BaseBean whose meta is always set from the reply. data is set in only two cases:
     * when meta state is 0, a data member exists and the type matches a branch, or in the state-90
     * case for type 262. For an unmatched type or a failed request, the caller gets meta alone
     * with data unset. Malformed JSON, a missing required key or a wrong value kind is thrown out
     * of the call as a JSONException, ClassCastException, NumberFormatException or Gson parse
     * error. The only place that catches anything is the XML template branch.
     */
    public static BaseBean jsonStrToBaseBean(int type, String jsonStr) throws JSONException {
        // Prints the type and the full reply text to standard output on every call, before any
        // parsing, so replies that later fail to parse still appear in the console.
        System.out.println("@@@@@@@" + type + "@@@@@@@------>>>" + jsonStr);
        // Passes the same raw text to LogUtil.show under the tag basebeen. This runs before
        // parsing too, so it happens even for replies that then throw.
        LogUtil.show("basebeen", jsonStr);
        // A fresh Gson with default settings is built per call, and every bean mapping below uses
        // this instance. Gson fills each bean by matching JSON keys to the bean's fields under its
        // default rules.
        Gson gson = new Gson();
        BaseBean baseBean = new BaseBean();
        // Parses the whole envelope. The method expects a top-level object with a meta member and,
        // for successful replies, a data member. Text that is not a JSON object throws
        // JSONException here, before a BaseBean exists.
        JSONObject jObj = new JSONObject(jsonStr);
        // meta is read as text and then handed to Gson, which fills Meta from that object. If the
        // reply has no meta key, getString throws and the call returns nothing.
        Meta meta = gson.fromJson(jObj.getString("meta"), Meta.class);
        baseBean.setMeta(meta);
        // State 0 is the only state that leads into the type dispatch. Every other state, apart
        // from the special 90 case at the end, leaves data unset and returns meta alone, which is
        // how callers see a failed request.
        if (meta.getState() == 0) {
            // Even on success the data member is optional. A reply without it returns meta only,
            // whatever the type.
            if (jObj.has("data")) {
                // Most branches start from this text form of data rather than from the parsed
                // object. Bean branches hand it to Gson, list branches reparse it as an object or
                // an array, and a few store it unchanged.
                String dataStr = jObj.getString("data");
                // Six request types share this mapping of the whole data object onto UserInfo.
                if (type == 9996 || type == 9999 || type == 9998 || type == 9997 || type == 65 || type == 63) {
                    UserInfo demo = gson.fromJson(dataStr, UserInfo.class);
                    baseBean.setData(demo);
                } else if (type == 1001) {
                    // Maps the whole data object onto UploadImgRlt. If data is not a JSON object,
                    // Gson throws instead of returning a partly filled bean; the same holds for
                    // every single-bean branch below.
                    UploadImgRlt contentObj = gson.fromJson(dataStr, UploadImgRlt.class);
                    baseBean.setData(contentObj);
                } else if (type == 62) {
                    ZhIslandUserInfo zhIslandUserInfo = gson.fromJson(dataStr, ZhIslandUserInfo.class);
                    baseBean.setData(zhIslandUserInfo);
                } else if (type == 138 || type == 163) {
                    // 机构列表 (138) 与智囊推荐列表 (163), 分页
                    JSONObject tJson = new JSONObject(dataStr);
                    // The list is filled in place through getContentBeanList(), so the list this
                    // object starts with is the same list the caller receives.
                    ContentBeanList contentList = new ContentBeanList();
                    // Items are optional: with no inner data key the list stays as constructed.
                    // The four paging counters read below are still required.
                    if (tJson.has("data")) {
                        JSONArray jArr = new JSONArray(tJson.getString("data"));
                        for (int i = 0; i < jArr.length(); i++) {
                            // The ternary picks the item class for each element: type 138 gives
                            // OrganizationListItemBean items and type 163 gives
                            // AnswerMasterListItemBean items, and both are stored as ContentBean.
                            // jArr.get(i).toString() turns each element back into JSON text for
                            // Gson.
                            ContentBean contentBean = gson.fromJson(jArr.get(i).toString(),
                                    type == 138 ? OrganizationListItemBean.class : AnswerMasterListItemBean.class);
                            contentList.getContentBeanList().add(contentBean);
                        }
                    }
                    // pageNo, pageSize, total and totalPage must all be present and numeric, or
                    // getInt throws. hasNext is not set in this branch, so callers must derive
                    // further pages from the counters.
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    baseBean.setData(contentList);
                } else if (type == 500 || type == 153) {
                    // Types 500 and 153 parse items the same way but keep paging in different
                    // places. Type 500 nests the list and its counters under a page object, while
                    // 153 keeps them at the top level of data.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    // gtype and increment are optional here and are copied as text only when
                    // present, so a reply without them leaves those fields unset.
                    if (tJson.has("gtype")) {
                        contentList.setGtype(tJson.getString("gtype"));
                    }
                    if (tJson.has("increment")) {
                        contentList.setIncrement(tJson.getString("increment"));
                    }
                    // jArr stays null when type 153 has no data key, which is why the item loop
                    // further down is guarded by a null check.
                    JSONArray jArr = null;
                    if (type == 500) {
                        // For type 500 the page object is mandatory, and so are its data list and
                        // all five paging fields, including hasNext.
                        JSONObject pageObj = new JSONObject(tJson.getString("page"));
                        String listStr = pageObj.getString("data");
                        jArr = new JSONArray(listStr);
                        System.out.println(listStr);
                        contentList.setPageNo(pageObj.getInt("pageNo"));
                        contentList.setPageSize(pageObj.getInt("pageSize"));
                        contentList.setTotal(pageObj.getInt("total"));
                        contentList.setTotalPage(pageObj.getInt("totalPage"));
                        contentList.setHasNext(pageObj.getBoolean("hasNext"));
                    } else if (type == 153) {
                        if (tJson.has("data")) {
                            String listStr = tJson.getString("data");
                            jArr = new JSONArray(listStr);
                            System.out.println(listStr);
                        }
                        contentList.setPageNo(tJson.getInt("pageNo"));
                        contentList.setPageSize(tJson.getInt("pageSize"));
                        contentList.setTotal(tJson.getInt("total"));
                        contentList.setTotalPage(tJson.getInt("totalPage"));
                    }
                    if (jArr != null) {
                        for (int i = 0; i < jArr.length(); i++) {
                            // Each element is cast to JSONObject, so an array that holds a
                            // non-object element throws ClassCastException rather than skipping
                            // that element. The same cast appears in every loop below that casts
                            // before toString.
                            IndexPageMeetingList meetingList = gson.fromJson(((JSONObject) jArr.get(i)).toString(),
                                    IndexPageMeetingList.class);
                            contentList.getContentBeanList().add(meetingList);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 501) {
                    // Maps the whole data object onto GatheringDetail, in contrast to the paged
                    // list that types 500 and 153 produce.
                    GatheringDetail gatheringDetail = gson.fromJson(dataStr, GatheringDetail.class);
                    baseBean.setData(gatheringDetail);
                } else if (type == 503) {
                    // Type 503 reads all five paging fields before the items, so a reply missing
                    // any of them fails before any comment is parsed. The comment list itself is
                    // optional.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    contentList.setHasNext(tJson.getBoolean("hasNext"));
                    if (tJson.has("data")) {
                        String listStr = tJson.getString("data");
                        JSONArray jArr = new JSONArray(listStr);
                        System.out.println(listStr);
                        for (int i = 0; i < jArr.length(); i++) {
                            GatheringCommentExt gatheringComment = gson.fromJson(
                                    ((JSONObject) jArr.get(i)).toString(), GatheringCommentExt.class);
                            contentList.getContentBeanList().add(gatheringComment);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 2 || type == 211) {
                    // Unlike the other branches, this one reads data straight from the envelope as
                    // an array. For types 2 and 211, data must therefore be a JSON array and not
                    // an object.
                    JSONArray jsonArray = jObj.getJSONArray("data");
                    // FieldInfo items go into a plain List wrapped by FieldBeen rather than into a
                    // ContentBeanList, so callers of types 2 and 211 receive a different container
                    // type.
                    List<FieldInfo> demo = new ArrayList<FieldInfo>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is read as text and mapped on its own. An empty array gives
                        // a FieldBeen whose list is empty, because the loop runs zero times.
                        String dataField = jsonArray.getString(i);
                        FieldInfo fieldInfo = gson.fromJson(dataField, FieldInfo.class);
                        demo.add(fieldInfo);
                    }
                    FieldBeen fieldBeen = new FieldBeen();
                    fieldBeen.setList(demo);
                    baseBean.setData(fieldBeen);
                    return baseBean;
                } else if (type == 505) {
                    // Type 505 also takes data as a top-level array. Dictionary items are gathered
                    // into a temporary list and appended in one addAll call, and no paging fields
                    // are set.
                    JSONArray jsonArray = jObj.getJSONArray("data");
                    ContentBeanList contentList = new ContentBeanList();
                    List<MeetingDictionaryBean> meetingDictionaryBeanList = new ArrayList<MeetingDictionaryBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String dataField = jsonArray.getString(i);
                        MeetingDictionaryBean meetingDictionaryBean = gson.fromJson(dataField, MeetingDictionaryBean.class);
                        meetingDictionaryBeanList.add(meetingDictionaryBean);
                    }
                    contentList.getContentBeanList().addAll(meetingDictionaryBeanList);
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 20) {
                    // Types 20 and 21 map the data object onto two different user info classes,
                    // UserBaseInfo and User400BaseInfoVo.
                    UserBaseInfo baseInfo = gson.fromJson(dataStr, UserBaseInfo.class);
                    baseBean.setData(baseInfo);
                } else if (type == 21) {
                    User400BaseInfoVo detialsInfo = gson.fromJson(dataStr, User400BaseInfoVo.class);
                    baseBean.setData(detialsInfo);
                } else if (type == 22) {
                    // Types 22 and 23 are handled by separate branches with identical parsing into
                    // MeetingApplyPerson items. All five paging fields are required and the items
                    // are optional.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    contentList.setHasNext(tJson.getBoolean("hasNext"));
                    if (tJson.has("data")) {
                        JSONArray jArr = new JSONArray(tJson.getString("data"));
                        for (int i = 0; i < jArr.length(); i++) {
                            MeetingApplyPerson applyPerson = gson.fromJson(
                                    ((JSONObject) jArr.get(i)).toString(), MeetingApplyPerson.class);
                            contentList.getContentBeanList().add(applyPerson);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 23) {
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    contentList.setHasNext(tJson.getBoolean("hasNext"));
                    if (tJson.has("data")) {
                        JSONArray jArr = new JSONArray(tJson.getString("data"));
                        for (int i = 0; i < jArr.length(); i++) {
                            MeetingApplyPerson applyPerson = gson.fromJson(
                                    ((JSONObject) jArr.get(i)).toString(), MeetingApplyPerson.class);
                            contentList.getContentBeanList().add(applyPerson);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 504 || type == 66) {
                    // Types 504 and 66 share the CreateMeetingRlt mapping, and types 50 and 77
                    // below likewise share JoinVoiceMeetingResponseBean.
                    CreateMeetingRlt createMeetingRlt = gson.fromJson(dataStr, CreateMeetingRlt.class);
                    baseBean.setData(createMeetingRlt);
                } else if (type == 50 || type == 77) {
                    JoinVoiceMeetingResponseBean joinVoiceMeetingResponseBean = gson.fromJson(dataStr,
                            JoinVoiceMeetingResponseBean.class);
                    baseBean.setData(joinVoiceMeetingResponseBean);
                } else if (type == 30 || type == 78) {
                    // 聚会与用户的合并搜索结果
                    JSONObject tJson = new JSONObject(dataStr);
                    // The result mixes two item classes in one list: all meeting hits come first,
                    // then all user hits, so callers must tell them apart by class. No paging
                    // fields are set on this list.
                    ContentBeanList contentList = new ContentBeanList();
                    JSONArray gatheringDataJArr;
                    int i;
                    // Each section is optional. A missing gathering or user key simply adds no
                    // items.
                    if (tJson.has("gathering")) {
                        JSONObject gatheringJObj = new JSONObject(tJson.getString("gathering"));
                        // total is compared as text against 0, so a section that reports zero
                        // skips reading its data entirely. A nonzero total requires a data array;
                        // for example, total 2 with two items adds two meeting beans.
                        if (!gatheringJObj.getString("total").equals("0")) {
                            gatheringDataJArr = new JSONArray(gatheringJObj.getString("data"));
                            for (i = 0; i < gatheringDataJArr.length(); i++) {
                                IndexPageSearchRltMeeting contentBean = gson.fromJson(
                                        ((JSONObject) gatheringDataJArr.get(i)).toString(), IndexPageSearchRltMeeting.class);
                                // Every item carries its section's overall total, not its
                                // position. A section with total 17 but five items in this reply
                                // sets totalNum 17 on all five.
                                contentBean.setTotalNum(Integer.valueOf(gatheringJObj.getInt("total")));
                                contentList.getContentBeanList().add(contentBean);
                            }
                        }
                    }
                    if (tJson.has("user")) {
                        JSONObject userJObj = new JSONObject(tJson.getString("user"));
                        if (!userJObj.getString("total").equals("0")) {
                            // The same array variable and loop counter are reused for the user
                            // section. Both are reassigned before use, so nothing carries over
                            // from the meeting pass.
                            gatheringDataJArr = new JSONArray(userJObj.getString("data"));
                            for (i = 0; i < gatheringDataJArr.length(); i++) {
                                IndexPageSearchRltUser contentBean = gson.fromJson(
                                        ((JSONObject) gatheringDataJArr.get(i)).toString(), IndexPageSearchRltUser.class);
                                contentBean.setTotalNum(Integer.valueOf(userJObj.getInt("total")));
                                contentList.getContentBeanList().add(contentBean);
                            }
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 31 || type == 79) {
                    // Types 31 and 79 parse a paged search result that holds only meetings, and 32
                    // and 80 below do the same for users. Unlike the combined 30/78 branch, these
                    // set all five paging fields and leave totalNum untouched.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    contentList.setHasNext(tJson.getBoolean("hasNext"));
                    if (tJson.has("data")) {
                        JSONArray jArr = new JSONArray(tJson.getString("data"));
                        for (int i = 0; i < jArr.length(); i++) {
                            IndexPageSearchRltMeeting searchRltMeeting = gson.fromJson(
                                    ((JSONObject) jArr.get(i)).toString(), IndexPageSearchRltMeeting.class);
                            contentList.getContentBeanList().add(searchRltMeeting);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 32 || type == 80) {
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    contentList.setHasNext(tJson.getBoolean("hasNext"));
                    if (tJson.has("data")) {
                        JSONArray jArr = new JSONArray(tJson.getString("data"));
                        for (int i = 0; i < jArr.length(); i++) {
                            IndexPageSearchRltUser searchRltUser = gson.fromJson(
                                    ((JSONObject) jArr.get(i)).toString(), IndexPageSearchRltUser.class);
                            contentList.getContentBeanList().add(searchRltUser);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 3521 || type == 72) {
                    // Types 3521 and 72 both map data onto CurrentRunningMeeting.
                    CurrentRunningMeeting runningMeeting = gson.fromJson(dataStr, CurrentRunningMeeting.class);
                    baseBean.setData(runningMeeting);
                } else if (type == 36) {
                    // Type 36 maps data onto AppVersionInfoBean.
                    AppVersionInfoBean versionInfoBean = gson.fromJson(dataStr, AppVersionInfoBean.class);
                    baseBean.setData(versionInfoBean);
                } else if (type == 37) {
                    // The data text itself is stored as the URL, with no JSON parsing.
                    ShareInfoBean shareInfoBean = new ShareInfoBean();
                    shareInfoBean.setUrl(dataStr);
                    baseBean.setData(shareInfoBean);
                } else if (type == 39) {
                    // As with type 37, the data text becomes the URL unparsed.
                    GetH5PageInfo getH5PageInfo = new GetH5PageInfo();
                    getH5PageInfo.setUrl(dataStr);
                    baseBean.setData(getH5PageInfo);
                } else if (type == 7777) {
                    // This branch ignores data and copies the meta message into the result, so the
                    // payload for type 7777 is the server's message text.
                    GetApplySpeechRltBean getApplySpeechRltBean = new GetApplySpeechRltBean();
                    getApplySpeechRltBean.setMsg(meta.getMessage());
                    baseBean.setData(getApplySpeechRltBean);
                } else if (type == 61) {
                    // The count is kept as the raw data text and is not converted to a number.
                    ResponseUri103MessageApply responseUriMessageApply = new ResponseUri103MessageApply();
                    responseUriMessageApply.setCount(dataStr);
                    baseBean.setData(responseUriMessageApply);
                } else if (type == 63) {
                    UserInfo userInfo = gson.fromJson(dataStr, UserInfo.class);
                    baseBean.setData(userInfo);
                } else if (type == 35) {
                    PushMessageCount messageCount = gson.fromJson(dataStr, PushMessageCount.class);
                    baseBean.setData(messageCount);
                } else if (type == 1) {
                    UserInfo info = gson.fromJson(dataStr, UserInfo.class);
                    baseBean.setData(info);
                } else if (type == 168) {
                    // Types 168 and 169 are handled by separate branches that perform the same
                    // MyJuCountBean mapping.
                    MyJuCountBean myJuCountBean = gson.fromJson(dataStr, MyJuCountBean.class);
                    baseBean.setData(myJuCountBean);
                } else if (type == 169) {
                    MyJuCountBean myJuCountBean = gson.fromJson(dataStr, MyJuCountBean.class);
                    baseBean.setData(myJuCountBean);
                } else if (type == 68) {
                    // Type 68 maps data onto ShareGatheringDetail.
                    ShareGatheringDetail gatheringDetail = gson.fromJson(dataStr,
                            ShareGatheringDetail.class);
                    baseBean.setData(gatheringDetail);
                } else if (type == 71) {
                    // Type 71 builds a paged member list. All five paging fields, hasNext
                    // included, are required, and the member list is optional.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    contentList.setHasNext(tJson.getBoolean("hasNext"));
                    if (tJson.has("data")) {
                        String listStr = tJson.getString("data");
                        JSONArray jArr = new JSONArray(listStr);
                        for (int i = 0; i < jArr.length(); i++) {
                            ShareGatheringMemberInfo shareGatheringMemberInfo = gson
                                    .fromJson(((JSONObject) jArr.get(i)).toString(), ShareGatheringMemberInfo.class);
                            contentList.getContentBeanList().add(shareGatheringMemberInfo);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 67) {
                    // Type 67 requires gtype and increment, and getString throws if either is
                    // missing, whereas type 500 treats them as optional. Its item list is
                    // optional, but the page object and its five fields are required.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setGtype(tJson.getString("gtype"));
                    contentList.setIncrement(tJson.getString("increment"));
                    JSONObject pageObj = new JSONObject(tJson.getString("page"));
                    if (pageObj.has("data")) {
                        String listStr = pageObj.getString("data");
                        JSONArray jArr = new JSONArray(listStr);
                        System.out.println(listStr);
                        for (int i = 0; i < jArr.length(); i++) {
                            IndexPageMeetingList meetingList = gson
                                    .fromJson(((JSONObject) jArr.get(i)).toString(), IndexPageMeetingList.class);
                            contentList.getContentBeanList().add(meetingList);
                        }
                    }
                    contentList.setPageNo(pageObj.getInt("pageNo"));
                    contentList.setPageSize(pageObj.getInt("pageSize"));
                    contentList.setTotal(pageObj.getInt("total"));
                    contentList.setTotalPage(pageObj.getInt("totalPage"));
                    contentList.setHasNext(pageObj.getBoolean("hasNext"));
                    baseBean.setData(contentList);
                } else if (type == 81) {
                    // Type 81 builds a paged list of ShareMeetingPptItemInfo items with the same
                    // five required paging fields.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    contentList.setHasNext(tJson.getBoolean("hasNext"));
                    if (tJson.has("data")) {
                        JSONArray jArr = new JSONArray(tJson.getString("data"));
                        for (int i = 0; i < jArr.length(); i++) {
                            ShareMeetingPptItemInfo pptInfo = gson.fromJson(((JSONObject) jArr.get(i)).toString(), ShareMeetingPptItemInfo.class);
                            contentList.getContentBeanList().add(pptInfo);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 82 || type == 152 || type == 261) {
                    // Types 82, 152 and 261 expect data to be a bare array of objects, which gives
                    // an unpaged list of CarouselListItemBean.
                    ContentBeanList contentList = new ContentBeanList();
                    JSONArray jArr = new JSONArray(dataStr);
                    for (int i = 0; i < jArr.length(); i++) {
                        CarouselListItemBean carouselBean = gson.fromJson(((JSONObject) jArr.get(i))
                                .toString(), CarouselListItemBean.class);
                        contentList.getContentBeanList().add(carouselBean);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 83) {
                    JSONArray jArr = new JSONArray(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    for (int i = 0; i < jArr.length(); i++) {
                        // Each array element becomes a CommonFeedbackItemBean whose url is the
                        // element's text form, so the items are expected to be plain values rather
                        // than objects. For example, ["a","b"] yields two beans with urls a and b.
                        CommonFeedbackItemBean commonFeedbackItemBean = new CommonFeedbackItemBean();
                        commonFeedbackItemBean.setUrl(jArr.get(i).toString());
                        contentList.getContentBeanList().add(commonFeedbackItemBean);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 88) {
                    ContentBeanList contentList = new ContentBeanList();
                    // The template XML in data goes through XMLParser.readMuBanXml. Any exception
                    // is printed and swallowed, so a bad template still yields a success BaseBean
                    // whose list is whatever ContentBeanList starts with.
                    try {
                        contentList.setContentBeanList(XMLParser.readMuBanXml(dataStr));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    baseBean.setData(contentList);
                } else if (type == 89) {
                    // Type 89 maps data onto MemberInfoStatusBean.
                    MemberInfoStatusBean memberInfoStatusBean = gson.fromJson(dataStr, MemberInfoStatusBean.class);
                    baseBean.setData(memberInfoStatusBean);
                } else if (type == 90) {
                    // Types 90, 103 and 204 each have their own branch mapping data onto
                    // LoginShareMeeting301ResponseBean. The groups 92/105, 99/112 and 102/115/208
                    // pair up the same way for their own bean classes.
                    LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean = gson.fromJson(dataStr, LoginShareMeeting301ResponseBean.class);
                    baseBean.setData(loginShareMeeting301ResponseBean);
                } else if (type == 92) {
                    CurrentProceedingShareMeetingInfo currentProceedingShareMeetingInfo = gson.fromJson(dataStr, CurrentProceedingShareMeetingInfo.class);
                    baseBean.setData(currentProceedingShareMeetingInfo);
                } else if (type == 99) {
                    CurPptPageInfo301 curPptPageInfo301 = gson.fromJson(dataStr, CurPptPageInfo301.class);
                    baseBean.setData(curPptPageInfo301);
                } else if (type == 102) {
                    ShareMeetingStatus shareMeetingStatus = gson.fromJson(dataStr, ShareMeetingStatus.class);
                    baseBean.setData(shareMeetingStatus);
                } else if (type == 101 || type == 114) {
                    // 以用户id为键、在线状态为值的对象
                    ContentBeanList contentList = new ContentBeanList();
                    // Every key of data becomes one UserNetWorkStateBean, with uid set to the key
                    // and state set to its value. For example, {"12":"1","40":"0"} gives two
                    // beans. The list order follows the JSONObject key iterator.
                    JSONObject uNetJObj = new JSONObject(dataStr);
                    Iterator<String> keys = uNetJObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // The cast requires every value to be a JSON string. A numeric or boolean
                        // state throws ClassCastException and fails the whole reply.
                        String val = (String) uNetJObj.get(key);
                        UserNetWorkStateBean uNetBean = new UserNetWorkStateBean();
                        uNetBean.setUid(key);
                        uNetBean.setState(val);
                        contentList.getContentBeanList().add(uNetBean);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 103) {
                    LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean = gson.fromJson(dataStr, LoginShareMeeting301ResponseBean.class);
                    baseBean.setData(loginShareMeeting301ResponseBean);
                } else if (type == 105) {
                    CurrentProceedingShareMeetingInfo currentProceedingShareMeetingInfo = gson.fromJson(dataStr, CurrentProceedingShareMeetingInfo.class);
                    baseBean.setData(currentProceedingShareMeetingInfo);
                } else if (type == 112) {
                    CurPptPageInfo301 curPptPageInfo301 = gson.fromJson(dataStr, CurPptPageInfo301.class);
                    baseBean.setData(curPptPageInfo301);
                } else if (type == 115) {
                    ShareMeetingStatus shareMeetingStatus = gson.fromJson(dataStr, ShareMeetingStatus.class);
                    baseBean.setData(shareMeetingStatus);
                } else if (type == 117) {
                    // Type 117 maps data onto WxPayOrderBean, and type 116 below maps onto
                    // WxAuthConfirmBean.
                    WxPayOrderBean payOrderBean = gson.fromJson(dataStr, WxPayOrderBean.class);
                    baseBean.setData(payOrderBean);
                } else if (type == 116) {
                    WxAuthConfirmBean wxAuthConfirmBean = gson.fromJson(dataStr, WxAuthConfirmBean.class);
                    baseBean.setData(wxAuthConfirmBean);
                } else if (type == 120) {
                    // Type 120 maps data onto AnswerMasterDetailBean.
                    AnswerMasterDetailBean answerMasterDetailBean = gson.fromJson(dataStr, AnswerMasterDetailBean.class);
                    baseBean.setData(answerMasterDetailBean);
                } else if (type == 126) {
                    // Income detail list. Items are optional. pageNo and totalPage are read as
                    // text and converted with Integer.valueOf to derive hasNext, while only total
                    // and totalPage are stored on the list.
                    JSONObject answerMasterIncomeJobj = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    if (answerMasterIncomeJobj.has("data")) {
                        JSONArray answerMasterIncomeJArr = new JSONArray(answerMasterIncomeJobj.get("data").toString());
                        for (int i = 0; i < answerMasterIncomeJArr.length(); i++) {
                            AnswerMasterIncomeDetailBean answerMasterIncomeDetailBean = gson.fromJson(((JSONObject) answerMasterIncomeJArr.get(i)).toString(), AnswerMasterIncomeDetailBean.class);
                            contentList.getContentBeanList().add(answerMasterIncomeDetailBean);
                        }
                    }
                    // Integer.valueOf on the text throws NumberFormatException if either value is
                    // not an integer string. That exception is unchecked and leaves the method
                    // uncaught.
                    int curPage = Integer.valueOf(answerMasterIncomeJobj.getString("pageNo"));
                    int totalPage = Integer.valueOf(answerMasterIncomeJobj.getString("totalPage"));
                    contentList.setTotal(answerMasterIncomeJobj.getInt("total"));
                    contentList.setTotalPage(answerMasterIncomeJobj.getInt("totalPage"));
                    // hasNext is true only while pageNo is below totalPage. Page 2 of 5 gives
                    // true, page 5 of 5 gives false, and an empty result on page 1 with totalPage
                    // 0 also gives false.
                    if (curPage >= totalPage) {
                        contentList.setHasNext(false);
                    } else {
                        contentList.setHasNext(true);
                    }
                    baseBean.setData(contentList);
                } else if (type == 133 || type == 134 || type == 135) {
                    // Types 133, 134 and 135 build the same question list. Paging is read only
                    // inside the data check, so without data the list gets no page number, total
                    // page or hasNext. pageSize and total are never set here.
                    JSONObject AnswerQuestionMyQuestionListItemBeanJobj = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    if (AnswerQuestionMyQuestionListItemBeanJobj.has("data")) {
                        JSONArray AnswerQuestionMyQuestionListItemBeanJArr = new JSONArray(AnswerQuestionMyQuestionListItemBeanJobj.get("data").toString());
                        for (int i = 0; i < AnswerQuestionMyQuestionListItemBeanJArr.length(); i++) {
                            AnswerQuestionMyQuestionListItemBean answerQuestionMyQuestionListItemBean = gson.fromJson(((JSONObject) AnswerQuestionMyQuestionListItemBeanJArr.get(i)).toString(), AnswerQuestionMyQuestionListItemBean.class);
                            contentList.getContentBeanList().add(answerQuestionMyQuestionListItemBean);
                        }
                        int curPage = Integer.valueOf(AnswerQuestionMyQuestionListItemBeanJobj.getString("pageNo"));
                        int totalPage = Integer.valueOf(AnswerQuestionMyQuestionListItemBeanJobj.getString("totalPage"));
                        contentList.setPageNo(curPage);
                        contentList.setTotalPage(totalPage);
                        // Same rule as the income list: pageNo 1 with totalPage 3 leaves hasNext
                        // true, and pageNo 3 with totalPage 3 sets it false.
                        if (curPage >= totalPage) {
                            contentList.setHasNext(false);
                        } else {
                            contentList.setHasNext(true);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 136) {
                    // Type 136 maps data onto AnswerVoiceInfoBean.
                    AnswerVoiceInfoBean AnswerVoiceInfoBean1 = gson.fromJson(dataStr, AnswerVoiceInfoBean.class);
                    baseBean.setData(AnswerVoiceInfoBean1);
                } else if (type == 141) {
                    // The data text is stored as the page URL without parsing.
                    GetCommonH5ResponseBean getCommonH5ResponseBean = new GetCommonH5ResponseBean();
                    getCommonH5ResponseBean.setPageUrl(dataStr);
                    baseBean.setData(getCommonH5ResponseBean);
                } else if (type == 142 || type == 262) {
                    // Types 142 and 262 map a successful login onto Login300ResponseBean. A type
                    // 262 reply with state 90 takes the separate branch at the end instead.
                    Login300ResponseBean login300ResponseBean = gson.fromJson(dataStr, Login300ResponseBean.class);
                    baseBean.setData(login300ResponseBean);
                } else if (type == 154) {
                    // fontColor is optional, but gatheringList is required and must be a real JSON
                    // array. get returns the stored value and the cast throws ClassCastException
                    // for anything else, while a missing key throws JSONException.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentBeanList = new ContentBeanList();
                    if (tJson.has("fontColor")) {
                        contentBeanList.setFontColor(tJson.getString("fontColor"));
                    }
                    JSONArray gatherJsonObjArr = (JSONArray) tJson.get("gatheringList");
                    for (int i = 0; i < gatherJsonObjArr.length(); i++) {
                        IndexPageMeetingList indexPageMeeting = gson.fromJson(((JSONObject) gatherJsonObjArr.get(i)).toString(), IndexPageMeetingList.class);
                        contentBeanList.getContentBeanList().add(indexPageMeeting);
                    }
                    baseBean.setData(contentBeanList);
                    return baseBean;
                } else if (type == 165) {
                    // Type 165 maps data onto OrganizationDetailResponseBean, and type 166 below
                    // onto IndexPageDataBean.
                    OrganizationDetailResponseBean organizationDetailResponseBean = gson.fromJson(dataStr, OrganizationDetailResponseBean.class);
                    baseBean.setData(organizationDetailResponseBean);
                } else if (type == 166) {
                    IndexPageDataBean indexPageDataBean = gson.fromJson(dataStr, IndexPageDataBean.class);
                    baseBean.setData(indexPageDataBean);
                } else if (type == 167) {
                    // Agency list. The four paging counters are read only when data is present, so
                    // a reply without data leaves paging unset rather than throwing.
                    JSONObject agencyListJObj = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    if (agencyListJObj.has("data")) {
                        JSONArray agencyListJArr = new JSONArray(agencyListJObj.get("data").toString());
                        for (int i = 0; i < agencyListJArr.length(); i++) {
                            AgencyListItemBean agencyListItemBean = gson.fromJson(agencyListJArr.get(i).toString(), AgencyListItemBean.class);
                            contentList.getContentBeanList().add(agencyListItemBean);
                        }
                        contentList.setPageNo(agencyListJObj.getInt("pageNo"));
                        contentList.setPageSize(agencyListJObj.getInt("pageSize"));
                        contentList.setTotal(agencyListJObj.getInt("total"));
                        contentList.setTotalPage(agencyListJObj.getInt("totalPage"));
                    }
                    baseBean.setData(contentList);
                } else if (type == 173) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 173 returns the same agency item class, without paging, from a bare
                    // array.
                    JSONArray agencyListJArr = new JSONArray(dataStr);
                    for (int i = 0; i < agencyListJArr.length(); i++) {
                        AgencyListItemBean agencyListItemBean = gson.fromJson(agencyListJArr.get(i).toString(), AgencyListItemBean.class);
                        contentList.getContentBeanList().add(agencyListItemBean);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 170 || type == 239) {
                    // Types 170 and 239 share the UserInfo400ResponseBean mapping.
                    UserInfo400ResponseBean userInfo400ResponseBean = gson.fromJson(dataStr, UserInfo400ResponseBean.class);
                    baseBean.setData(userInfo400ResponseBean);
                } else if (type == 171 || type == 172) {
                    // Types 171 and 172 share this paged expert list. As with the agency list,
                    // paging is read only when data exists.
                    JSONObject expertInListBeanJObj = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    if (expertInListBeanJObj.has("data")) {
                        JSONArray expertInListBeanJArr = new JSONArray(expertInListBeanJObj.get("data").toString());
                        for (int i = 0; i < expertInListBeanJArr.length(); i++) {
                            ExpertInListBean expertInListBean = gson.fromJson(expertInListBeanJArr.get(i).toString(), ExpertInListBean.class);
                            contentList.getContentBeanList().add(expertInListBean);
                        }
                        contentList.setPageNo(expertInListBeanJObj.getInt("pageNo"));
                        contentList.setPageSize(expertInListBeanJObj.getInt("pageSize"));
                        contentList.setTotal(expertInListBeanJObj.getInt("total"));
                        contentList.setTotalPage(expertInListBeanJObj.getInt("totalPage"));
                    }
                    baseBean.setData(contentList);
                } else if (type == 174) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 174 is the unpaged, bare-array form of the expert list.
                    JSONArray expertInListBeanJArr = new JSONArray(dataStr);
                    for (int i = 0; i < expertInListBeanJArr.length(); i++) {
                        ExpertInListBean expertInListBean = gson.fromJson(expertInListBeanJArr.get(i).toString(), ExpertInListBean.class);
                        contentList.getContentBeanList().add(expertInListBean);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 175) {
                    // Type 175 maps data onto GtheringTypeCountBean, and type 176 below onto
                    // GatheringData.
                    GtheringTypeCountBean gtheringTypeCountBean = gson.fromJson(dataStr, GtheringTypeCountBean.class);
                    baseBean.setData(gtheringTypeCountBean);
                } else if (type == 176) {
                    GatheringData gatheringData = gson.fromJson(dataStr, GatheringData.class);
                    baseBean.setData(gatheringData);
                } else if (type == 187) {
                    // Type 187 maps a single object onto Article400ResponseBean, the same class
                    // that fills the 177 and 178 lists.
                    Article400ResponseBean article400ResponseBean = gson.fromJson(dataStr, Article400ResponseBean.class);
                    baseBean.setData(article400ResponseBean);
                } else if (type == 177) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Types 177 and 178 are separate branches with identical parsing into
                    // Article400ResponseBean items. Items are optional, the four counters are
                    // required, and hasNext is never set.
                    JSONObject atricleJobj = new JSONObject(dataStr);
                    if (atricleJobj.has("data")) {
                        JSONArray atricleListJArr = new JSONArray(atricleJobj.getString("data"));
                        for (int i = 0; i < atricleListJArr.length(); i++) {
                            Article400ResponseBean article400ResponseBean = gson.fromJson(atricleListJArr.get(i).toString(), Article400ResponseBean.class);
                            contentList.getContentBeanList().add(article400ResponseBean);
                        }
                    }
                    contentList.setPageNo(atricleJobj.getInt("pageNo"));
                    contentList.setPageSize(atricleJobj.getInt("pageSize"));
                    contentList.setTotal(atricleJobj.getInt("total"));
                    contentList.setTotalPage(atricleJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                } else if (type == 178) {
                    ContentBeanList contentList = new ContentBeanList();
                    JSONObject atricleJobj = new JSONObject(dataStr);
                    if (atricleJobj.has("data")) {
                        JSONArray atricleListJArr = new JSONArray(atricleJobj.getString("data"));
                        for (int i = 0; i < atricleListJArr.length(); i++) {
                            Article400ResponseBean article400ResponseBean = gson.fromJson(atricleListJArr.get(i).toString(), Article400ResponseBean.class);
                            contentList.getContentBeanList().add(article400ResponseBean);
                        }
                    }
                    contentList.setPageNo(atricleJobj.getInt("pageNo"));
                    contentList.setPageSize(atricleJobj.getInt("pageSize"));
                    contentList.setTotal(atricleJobj.getInt("total"));
                    contentList.setTotalPage(atricleJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                } else if (type == 181) {
                    // Type 181 maps one topic onto TopicDetailResponseBean, and type 182 below
                    // builds a list of the same class.
                    TopicDetailResponseBean topicDetailResponseBean = gson.fromJson(dataStr, TopicDetailResponseBean.class);
                    baseBean.setData(topicDetailResponseBean);
                } else if (type == 182) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Unlike most paged branches, type 182 reads data without a has check. A topic
                    // page without data therefore throws JSONException instead of returning an
                    // empty list.
                    JSONObject topicJobj = new JSONObject(dataStr);
                    JSONArray topicListJArr = new JSONArray(topicJobj.getString("data"));
                    for (int i = 0; i < topicListJArr.length(); i++) {
                        TopicDetailResponseBean topicDetailResponseBean = gson.fromJson(topicListJArr.get(i).toString(), TopicDetailResponseBean.class);
                        contentList.getContentBeanList().add(topicDetailResponseBean);
                    }
                    contentList.setPageNo(topicJobj.getInt("pageNo"));
                    contentList.setPageSize(topicJobj.getInt("pageSize"));
                    contentList.setTotal(topicJobj.getInt("total"));
                    contentList.setTotalPage(topicJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 180 || type == 272) {
                    // Types 180 and 272 share this topic comment list. Items are optional and the
                    // four counters are required.
                    ContentBeanList contentList = new ContentBeanList();
                    JSONObject atricleJobj = new JSONObject(dataStr);
                    if (atricleJobj.has("data")) {
                        JSONArray atricleListJArr = new JSONArray(atricleJobj.getString("data"));
                        for (int i = 0; i < atricleListJArr.length(); i++) {
                            TopicCommentListBean topicCommentListBean = gson.fromJson(atricleListJArr.get(i).toString(), TopicCommentListBean.class);
                            contentList.getContentBeanList().add(topicCommentListBean);
                        }
                    }
                    contentList.setPageNo(atricleJobj.getInt("pageNo"));
                    contentList.setPageSize(atricleJobj.getInt("pageSize"));
                    contentList.setTotal(atricleJobj.getInt("total"));
                    contentList.setTotalPage(atricleJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                } else if (type == 188) {
                    // The token is the data text itself, stored unparsed.
                    ImTokenResponseBean imTokenResponseBean = new ImTokenResponseBean();
                    imTokenResponseBean.setToken(dataStr);
                    baseBean.setData(imTokenResponseBean);
                } else if (type == 192) {
                    // Type 192 maps data onto ProjectDetailResponseBean. Types 203 and 189 each
                    // map onto RequirementDetailResponseBean in their own branches.
                    ProjectDetailResponseBean projectDetailResponseBean = gson.fromJson(dataStr, ProjectDetailResponseBean.class);
                    baseBean.setData(projectDetailResponseBean);
                } else if (type == 203) {
                    RequirementDetailResponseBean requirementDetailResponseBean = gson.fromJson(dataStr, RequirementDetailResponseBean.class);
                    baseBean.setData(requirementDetailResponseBean);
                } else if (type == 193) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 193 expects a bare array of project objects and builds an unpaged list
                    // of the same class that type 192 returns singly.
                    JSONArray projectListJArr = new JSONArray(dataStr);
                    for (int i = 0; i < projectListJArr.length(); i++) {
                        ProjectDetailResponseBean projectDetailResponseBean = gson.fromJson(projectListJArr.get(i).toString(), ProjectDetailResponseBean.class);
                        contentList.getContentBeanList().add(projectDetailResponseBean);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 189) {
                    RequirementDetailResponseBean requirementDetailResponseBean = gson.fromJson(dataStr, RequirementDetailResponseBean.class);
                    baseBean.setData(requirementDetailResponseBean);
                } else if (type == 194) {
                    new JSONObject(dataStr);
                    SendCreateRequirementResponseBean sendCreateRequirementResponseBean = gson.fromJson(dataStr, SendCreateRequirementResponseBean.class);
                    System.out.println("RESPONSE_URI_SEND_REQUIREMENT2===" + sendCreateRequirementResponseBean);
                    baseBean.setData(sendCreateRequirementResponseBean);
                } else if (type == 195) {
                    // Type 195 maps data onto MyExpertWeekMeetingListResponseBean.
                    MyExpertWeekMeetingListResponseBean myExpertWeekMeetingListResponseBean = gson.fromJson(dataStr, MyExpertWeekMeetingListResponseBean.class);
                    baseBean.setData(myExpertWeekMeetingListResponseBean);
                } else if (type == 196) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Expert meeting history for type 196. Items are optional and the four
                    // counters are required.
                    JSONObject myExpertMeetingHistoryJobj = new JSONObject(dataStr);
                    if (myExpertMeetingHistoryJobj.has("data")) {
                        JSONArray myExpertMeetingHistoryListJArr = new JSONArray(myExpertMeetingHistoryJobj.getString("data"));
                        for (int i = 0; i < myExpertMeetingHistoryListJArr.length(); i++) {
                            ExpertMeetingInfo expertMeetingInfo = gson.fromJson(myExpertMeetingHistoryListJArr.get(i).toString(), ExpertMeetingInfo.class);
                            contentList.getContentBeanList().add(expertMeetingInfo);
                        }
                    }
                    contentList.setPageNo(myExpertMeetingHistoryJobj.getInt("pageNo"));
                    contentList.setPageSize(myExpertMeetingHistoryJobj.getInt("pageSize"));
                    contentList.setTotal(myExpertMeetingHistoryJobj.getInt("total"));
                    contentList.setTotalPage(myExpertMeetingHistoryJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                } else if (type == 197) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 197 parses the same item class as 196 but requires the data key, so a
                    // reply without it throws JSONException.
                    JSONObject otherExpertMeetingHistoryJobj = new JSONObject(dataStr);
                    JSONArray otherExpertMeetingHistoryListJArr = new JSONArray(otherExpertMeetingHistoryJobj.getString("data"));
                    for (int i = 0; i < otherExpertMeetingHistoryListJArr.length(); i++) {
                        ExpertMeetingInfo expertMeetingInfo = gson.fromJson(otherExpertMeetingHistoryListJArr.get(i).toString(), ExpertMeetingInfo.class);
                        contentList.getContentBeanList().add(expertMeetingInfo);
                    }
                    contentList.setPageNo(otherExpertMeetingHistoryJobj.getInt("pageNo"));
                    contentList.setPageSize(otherExpertMeetingHistoryJobj.getInt("pageSize"));
                    contentList.setTotal(otherExpertMeetingHistoryJobj.getInt("total"));
                    contentList.setTotalPage(otherExpertMeetingHistoryJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 198) {
                    // Type 198 maps data onto CreateExpertMeetingResponseBean.
                    CreateExpertMeetingResponseBean createExpertMeetingResponseBean = gson.fromJson(dataStr, CreateExpertMeetingResponseBean.class);
                    baseBean.setData(createExpertMeetingResponseBean);
                } else if (type == 209) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 209 expects a bare array and gives an unpaged list of
                    // MeetingMember400ResponseBean.
                    JSONArray MeetingMember400ResponseBeanListArr = new JSONArray(dataStr);
                    for (int i = 0; i < MeetingMember400ResponseBeanListArr.length(); i++) {
                        MeetingMember400ResponseBean meetingMember400ResponseBean = gson.fromJson(MeetingMember400ResponseBeanListArr.get(i).toString(), MeetingMember400ResponseBean.class);
                        contentList.getContentBeanList().add(meetingMember400ResponseBean);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 202) {
                    // Type 202 maps data onto ExpertGatheringMembersResponseBean, and type 210
                    // below onto UnAcceptedExpertMeetingMessageCountResponseBean.
                    ExpertGatheringMembersResponseBean expertGatheringMembersResponseBean = gson.fromJson(dataStr, ExpertGatheringMembersResponseBean.class);
                    baseBean.setData(expertGatheringMembersResponseBean);
                } else if (type == 204) {
                    LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean = gson.fromJson(dataStr, LoginShareMeeting301ResponseBean.class);
                    baseBean.setData(loginShareMeeting301ResponseBean);
                } else if (type == 208) {
                    ShareMeetingStatus shareMeetingStatus = gson.fromJson(dataStr, ShareMeetingStatus.class);
                    baseBean.setData(shareMeetingStatus);
                } else if (type == 210) {
                    UnAcceptedExpertMeetingMessageCountResponseBean unAcceptedExpertMeetingMessageCountResponseBean = gson.fromJson(dataStr, UnAcceptedExpertMeetingMessageCountResponseBean.class);
                    baseBean.setData(unAcceptedExpertMeetingMessageCountResponseBean);
                } else if (type == 213) {
                    // Type 213 expects a bare array of FriendRelationResponseBean objects and
                    // builds an unpaged list.
                    ContentBeanList contentList = new ContentBeanList();
                    JSONArray friendRelationListJArr = new JSONArray(dataStr);
                    for (int i = 0; i < friendRelationListJArr.length(); i++) {
                        FriendRelationResponseBean friendRelationResponseBean = gson.fromJson(friendRelationListJArr.get(i).toString(), FriendRelationResponseBean.class);
                        contentList.getContentBeanList().add(friendRelationResponseBean);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 214) {
                    // Type 214 expects a bare array and builds an unpaged list of
                    // PersonConnectionBean.
                    ContentBeanList contentList = new ContentBeanList();
                    JSONArray projectListJArr = new JSONArray(dataStr);
                    for (int i = 0; i < projectListJArr.length(); i++) {
                        PersonConnectionBean personConnectionBean = gson.fromJson(projectListJArr.get(i).toString(), PersonConnectionBean.class);
                        contentList.getContentBeanList().add(personConnectionBean);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 215) {
                    // Type 215 maps data onto CheckAdressBookResponseBean.
                    CheckAdressBookResponseBean checkAdressBookResponseBean = gson.fromJson(dataStr, CheckAdressBookResponseBean.class);
                    baseBean.setData(checkAdressBookResponseBean);
                } else if (type == 216 || type == 217) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Types 216 and 217 share this unpaged suggestion list, and type 218 below
                    // maps a single object onto the same FriendSuggestListItem410 class.
                    JSONArray friendSuggestListJArr = new JSONArray(dataStr);
                    for (int i = 0; i < friendSuggestListJArr.length(); i++) {
                        FriendSuggestListItem410 friendSuggestListItem410 = gson.fromJson(friendSuggestListJArr.get(i).toString(), FriendSuggestListItem410.class);
                        contentList.getContentBeanList().add(friendSuggestListItem410);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 218) {
                    FriendSuggestListItem410 friendSuggestListItem410 = gson.fromJson(dataStr, FriendSuggestListItem410.class);
                    baseBean.setData(friendSuggestListItem410);
                } else if (type == 222) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 222 builds a paged apply list. Items are optional, the four counters
                    // are required, and hasNext is never set.
                    JSONObject friendApplyJobj = new JSONObject(dataStr);
                    if (friendApplyJobj.has("data")) {
                        JSONArray friendApplyListJArr = new JSONArray(friendApplyJobj.getString("data"));
                        for (int i = 0; i < friendApplyListJArr.length(); i++) {
                            FriendApplyListItemBean friendApplyListItemBean = gson.fromJson(friendApplyListJArr.get(i).toString(), FriendApplyListItemBean.class);
                            contentList.getContentBeanList().add(friendApplyListItemBean);
                        }
                    }
                    contentList.setPageNo(friendApplyJobj.getInt("pageNo"));
                    contentList.setPageSize(friendApplyJobj.getInt("pageSize"));
                    contentList.setTotal(friendApplyJobj.getInt("total"));
                    contentList.setTotalPage(friendApplyJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                } else if (type == 223) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Types 223 and 224 are separate branches that both turn a bare array into an
                    // unpaged MyFriendInfo410 list.
                    JSONArray myFriendListJArr = new JSONArray(dataStr);
                    for (int i = 0; i < myFriendListJArr.length(); i++) {
                        MyFriendInfo410 myFriendInfo410 = gson.fromJson(myFriendListJArr.get(i).toString(), MyFriendInfo410.class);
                        contentList.getContentBeanList().add(myFriendInfo410);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 224) {
                    ContentBeanList contentList = new ContentBeanList();
                    JSONArray myFriendListJArr = new JSONArray(dataStr);
                    for (int i = 0; i < myFriendListJArr.length(); i++) {
                        MyFriendInfo410 myFriendInfo410 = gson.fromJson(myFriendListJArr.get(i).toString(), MyFriendInfo410.class);
                        contentList.getContentBeanList().add(myFriendInfo410);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 225) {
                    // Type 225 maps data onto FriendSyncStatus.
                    FriendSyncStatus friendSyncStatus = gson.fromJson(dataStr, FriendSyncStatus.class);
                    baseBean.setData(friendSyncStatus);
                } else if (type == 229) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Search results for type 229 combine optional items, an optional extData
                    // block and four required paging counters. extData must contain a customer
                    // array, whose entries are read as text and converted with Integer.valueOf.
                    // For example, ["5","12"] becomes the int array {5, 12}.
                    JSONObject searchRlt410ExpertJobj = new JSONObject(dataStr);
                    int i;
                    if (searchRlt410ExpertJobj.has("data")) {
                        JSONArray searchRlt410ExpertListJArr = new JSONArray(searchRlt410ExpertJobj.getString("data"));
                        for (i = 0; i < searchRlt410ExpertListJArr.length(); i++) {
                            SearchRlt410ExpertResponseBean searchRlt410ExpertResponseBean = gson.fromJson(searchRlt410ExpertListJArr.get(i).toString(), SearchRlt410ExpertResponseBean.class);
                            contentList.getContentBeanList().add(searchRlt410ExpertResponseBean);
                        }
                    }
                    if (searchRlt410ExpertJobj.has("extData")) {
                        JSONObject extObj = new JSONObject(searchRlt410ExpertJobj.getString("extData"));
                        JSONArray jArr = new JSONArray(extObj.getString("customer"));
                        // The int array is sized from the customer array, so an empty customer
                        // list stores a zero-length array rather than leaving extData unset.
                        int[] intArr = new int[jArr.length()];
                        for (i = 0; i < intArr.length; i++) {
                            // A customer entry that is not integer text throws
                            // NumberFormatException. Nothing here catches it, so the whole call
                            // fails.
                            intArr[i] = Integer.valueOf(jArr.getString(i));
                        }
                        contentList.setExtData(intArr);
                    }
                    contentList.setPageNo(searchRlt410ExpertJobj.getInt("pageNo"));
                    contentList.setPageSize(searchRlt410ExpertJobj.getInt("pageSize"));
                    contentList.setTotal(searchRlt410ExpertJobj.getInt("total"));
                    contentList.setTotalPage(searchRlt410ExpertJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                } else if (type == 230) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 230 repeats the 229 parsing exactly, with the same item class and the
                    // same extData rules.
                    JSONObject searchRlt410ExpertJobj = new JSONObject(dataStr);
                    int i;
                    if (searchRlt410ExpertJobj.has("data")) {
                        JSONArray searchRlt410ExpertListJArr = new JSONArray(searchRlt410ExpertJobj.getString("data"));
                        for (i = 0; i < searchRlt410ExpertListJArr.length(); i++) {
                            SearchRlt410ExpertResponseBean searchRlt410ExpertResponseBean = gson.fromJson(searchRlt410ExpertListJArr.get(i).toString(), SearchRlt410ExpertResponseBean.class);
                            contentList.getContentBeanList().add(searchRlt410ExpertResponseBean);
                        }
                    }
                    if (searchRlt410ExpertJobj.has("extData")) {
                        JSONObject extObj = new JSONObject(searchRlt410ExpertJobj.getString("extData"));
                        JSONArray jArr = new JSONArray(extObj.getString("customer"));
                        int[] intArr = new int[jArr.length()];
                        for (i = 0; i < intArr.length; i++) {
                            intArr[i] = Integer.valueOf(jArr.getString(i));
                        }
                        contentList.setExtData(intArr);
                    }
                    contentList.setPageNo(searchRlt410ExpertJobj.getInt("pageNo"));
                    contentList.setPageSize(searchRlt410ExpertJobj.getInt("pageSize"));
                    contentList.setTotal(searchRlt410ExpertJobj.getInt("total"));
                    contentList.setTotalPage(searchRlt410ExpertJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                } else if (type == 231) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 231 applies the same shape to SearchRlt410GatheringResponseBean items:
                    // optional items, optional extData customer ids, and required counters.
                    JSONObject searchRlt410GatheringJobj = new JSONObject(dataStr);
                    int i;
                    if (searchRlt410GatheringJobj.has("data")) {
                        JSONArray searchRlt410GatheringListJArr = new JSONArray(searchRlt410GatheringJobj.getString("data"));
                        for (i = 0; i < searchRlt410GatheringListJArr.length(); i++) {
                            SearchRlt410GatheringResponseBean searchRlt410GatheringResponseBean = gson.fromJson(searchRlt410GatheringListJArr.get(i).toString(), SearchRlt410GatheringResponseBean.class);
                            contentList.getContentBeanList().add(searchRlt410GatheringResponseBean);
                        }
                    }
                    if (searchRlt410GatheringJobj.has("extData")) {
                        JSONObject extObj = new JSONObject(searchRlt410GatheringJobj.getString("extData"));
                        JSONArray jArr = new JSONArray(extObj.getString("customer"));
                        int[] intArr = new int[jArr.length()];
                        for (i = 0; i < intArr.length; i++) {
                            intArr[i] = Integer.valueOf(jArr.getString(i));
                        }
                        contentList.setExtData(intArr);
                    }
                    contentList.setPageNo(searchRlt410GatheringJobj.getInt("pageNo"));
                    contentList.setPageSize(searchRlt410GatheringJobj.getInt("pageSize"));
                    contentList.setTotal(searchRlt410GatheringJobj.getInt("total"));
                    contentList.setTotalPage(searchRlt410GatheringJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                } else if (type == 232) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 232 uses the same shape for SearchRlt410OrganizationResponseBean items.
                    JSONObject searchRlt410OrganizationJobj = new JSONObject(dataStr);
                    int i;
                    if (searchRlt410OrganizationJobj.has("data")) {
                        JSONArray searchRlt410OrganizationListJArr = new JSONArray(searchRlt410OrganizationJobj.getString("data"));
                        for (i = 0; i < searchRlt410OrganizationListJArr.length(); i++) {
                            SearchRlt410OrganizationResponseBean searchRlt410OrganizationResponseBean = gson.fromJson(searchRlt410OrganizationListJArr.get(i).toString(), SearchRlt410OrganizationResponseBean.class);
                            contentList.getContentBeanList().add(searchRlt410OrganizationResponseBean);
                        }
                    }
                    if (searchRlt410OrganizationJobj.has("extData")) {
                        JSONObject extObj = new JSONObject(searchRlt410OrganizationJobj.getString("extData"));
                        JSONArray jArr = new JSONArray(extObj.getString("customer"));
                        int[] intArr = new int[jArr.length()];
                        for (i = 0; i < intArr.length; i++) {
                            intArr[i] = Integer.valueOf(jArr.getString(i));
                        }
                        contentList.setExtData(intArr);
                    }
                    contentList.setPageNo(searchRlt410OrganizationJobj.getInt("pageNo"));
                    contentList.setPageSize(searchRlt410OrganizationJobj.getInt("pageSize"));
                    contentList.setTotal(searchRlt410OrganizationJobj.getInt("total"));
                    contentList.setTotalPage(searchRlt410OrganizationJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                } else if (type == 233) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 233 uses the same shape for SearchRlt410ArticleResponseBean items.
                    JSONObject searchRlt410ArticleJobj = new JSONObject(dataStr);
                    int i;
                    if (searchRlt410ArticleJobj.has("data")) {
                        JSONArray searchRlt410ArticleListJArr = new JSONArray(searchRlt410ArticleJobj.getString("data"));
                        for (i = 0; i < searchRlt410ArticleListJArr.length(); i++) {
                            SearchRlt410ArticleResponseBean searchRlt410ArticleResponseBean = gson.fromJson(searchRlt410ArticleListJArr.get(i).toString(), SearchRlt410ArticleResponseBean.class);
                            contentList.getContentBeanList().add(searchRlt410ArticleResponseBean);
                        }
                    }
                    if (searchRlt410ArticleJobj.has("extData")) {
                        JSONObject extObj = new JSONObject(searchRlt410ArticleJobj.getString("extData"));
                        JSONArray jArr = new JSONArray(extObj.getString("customer"));
                        int[] intArr = new int[jArr.length()];
                        for (i = 0; i < intArr.length; i++) {
                            intArr[i] = Integer.valueOf(jArr.getString(i));
                        }
                        contentList.setExtData(intArr);
                    }
                    contentList.setPageNo(searchRlt410ArticleJobj.getInt("pageNo"));
                    contentList.setPageSize(searchRlt410ArticleJobj.getInt("pageSize"));
                    contentList.setTotal(searchRlt410ArticleJobj.getInt("total"));
                    contentList.setTotalPage(searchRlt410ArticleJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                } else if (type == 234) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 234 uses the same shape for SearchRlt410TopicResponseBean items.
                    JSONObject searchRlt410TopicJobj = new JSONObject(dataStr);
                    int i;
                    if (searchRlt410TopicJobj.has("data")) {
                        JSONArray searchRlt410TopicListJArr = new JSONArray(searchRlt410TopicJobj.getString("data"));
                        for (i = 0; i < searchRlt410TopicListJArr.length(); i++) {
                            SearchRlt410TopicResponseBean searchRlt410TopicResponseBean = gson.fromJson(searchRlt410TopicListJArr.get(i).toString(), SearchRlt410TopicResponseBean.class);
                            contentList.getContentBeanList().add(searchRlt410TopicResponseBean);
                        }
                    }
                    if (searchRlt410TopicJobj.has("extData")) {
                        JSONObject extObj = new JSONObject(searchRlt410TopicJobj.getString("extData"));
                        JSONArray jArr = new JSONArray(extObj.getString("customer"));
                        int[] intArr = new int[jArr.length()];
                        for (i = 0; i < intArr.length; i++) {
                            intArr[i] = Integer.valueOf(jArr.getString(i));
                        }
                        contentList.setExtData(intArr);
                    }
                    contentList.setPageNo(searchRlt410TopicJobj.getInt("pageNo"));
                    contentList.setPageSize(searchRlt410TopicJobj.getInt("pageSize"));
                    contentList.setTotal(searchRlt410TopicJobj.getInt("total"));
                    contentList.setTotalPage(searchRlt410TopicJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                } else if (type == 291) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 291 uses the same search shape, but its items are
                    // OrganizationProductDetailResponseBean.
                    JSONObject searchRlt410ProductJobj = new JSONObject(dataStr);
                    int i;
                    if (searchRlt410ProductJobj.has("data")) {
                        JSONArray searchRlt410TopicListJArr = new JSONArray(searchRlt410ProductJobj.getString("data"));
                        for (i = 0; i < searchRlt410TopicListJArr.length(); i++) {
                            OrganizationProductDetailResponseBean organizationProductDetailResponseBean = gson.fromJson(searchRlt410TopicListJArr.get(i).toString(), OrganizationProductDetailResponseBean.class);
                            contentList.getContentBeanList().add(organizationProductDetailResponseBean);
                        }
                    }
                    if (searchRlt410ProductJobj.has("extData")) {
                        JSONObject extObj = new JSONObject(searchRlt410ProductJobj.getString("extData"));
                        JSONArray jArr = new JSONArray(extObj.getString("customer"));
                        int[] intArr = new int[jArr.length()];
                        for (i = 0; i < intArr.length; i++) {
                            intArr[i] = Integer.valueOf(jArr.getString(i));
                        }
                        contentList.setExtData(intArr);
                    }
                    contentList.setPageNo(searchRlt410ProductJobj.getInt("pageNo"));
                    contentList.setPageSize(searchRlt410ProductJobj.getInt("pageSize"));
                    contentList.setTotal(searchRlt410ProductJobj.getInt("total"));
                    contentList.setTotalPage(searchRlt410ProductJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                } else if (type == 294 || type == 304) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Types 294 and 304 use the same search shape with
                    // OrganizationProductHotSearchResponseBean items.
                    JSONObject searchRlt410ProductJobj = new JSONObject(dataStr);
                    int i;
                    if (searchRlt410ProductJobj.has("data")) {
                        JSONArray searchRlt410TopicListJArr = new JSONArray(searchRlt410ProductJobj.getString("data"));
                        for (i = 0; i < searchRlt410TopicListJArr.length(); i++) {
                            OrganizationProductHotSearchResponseBean organizationProductHotSearchResponseBean = gson.fromJson(searchRlt410TopicListJArr.get(i).toString(), OrganizationProductHotSearchResponseBean.class);
                            contentList.getContentBeanList().add(organizationProductHotSearchResponseBean);
                        }
                    }
                    if (searchRlt410ProductJobj.has("extData")) {
                        JSONObject extObj = new JSONObject(searchRlt410ProductJobj.getString("extData"));
                        JSONArray jArr = new JSONArray(extObj.getString("customer"));
                        int[] intArr = new int[jArr.length()];
                        for (i = 0; i < intArr.length; i++) {
                            intArr[i] = Integer.valueOf(jArr.getString(i));
                        }
                        contentList.setExtData(intArr);
                    }
                    contentList.setPageNo(searchRlt410ProductJobj.getInt("pageNo"));
                    contentList.setPageSize(searchRlt410ProductJobj.getInt("pageSize"));
                    contentList.setTotal(searchRlt410ProductJobj.getInt("total"));
                    contentList.setTotalPage(searchRlt410ProductJobj.getInt("totalPage"));
                    baseBean.setData(contentList);
                } else if (type == 235) {
                    // Type 235 maps data onto SnsUserRelation.
                    SnsUserRelation snsUserRelationBean = gson.fromJson(dataStr, SnsUserRelation.class);
                    baseBean.setData(snsUserRelationBean);
                } else if (type == 242) {
                    ContentBeanList contentList = new ContentBeanList();
                    JSONArray jArr = new JSONArray(dataStr);
                    for (int i = 0; i < jArr.length(); i++) {
                        // Type 242 parses a bare array of carousel objects exactly as types 82,
                        // 152 and 261 do.
                        CarouselListItemBean carouselBean = gson.fromJson(((JSONObject) jArr.get(i)).toString(), CarouselListItemBean.class);
                        contentList.getContentBeanList().add(carouselBean);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 245) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Collection list. Both items and paging are optional, and paging is copied
                    // only when pageNo exists. Once pageNo is present, pageSize, total and
                    // totalPage are required as well.
                    JSONObject collectionItemBean420Jobj = new JSONObject(dataStr);
                    if (collectionItemBean420Jobj.has("data")) {
                        JSONArray collectionItemBean420ListJArr = new JSONArray(collectionItemBean420Jobj.getString("data"));
                        for (int i = 0; i < collectionItemBean420ListJArr.length(); i++) {
                            CollectionItemBean420 collectionItemBean420 = gson.fromJson(collectionItemBean420ListJArr.get(i).toString(), CollectionItemBean420.class);
                            contentList.getContentBeanList().add(collectionItemBean420);
                        }
                    }
                    if (collectionItemBean420Jobj.has("pageNo")) {
                        contentList.setPageNo(collectionItemBean420Jobj.getInt("pageNo"));
                        contentList.setPageSize(collectionItemBean420Jobj.getInt("pageSize"));
                        contentList.setTotal(collectionItemBean420Jobj.getInt("total"));
                        contentList.setTotalPage(collectionItemBean420Jobj.getInt("totalPage"));
                    }
                    baseBean.setData(contentList);
                } else if (type == 246) {
                    // Type 246 maps data onto CollectionStatus420.
                    CollectionStatus420 collectionStatus420 = gson.fromJson(dataStr, CollectionStatus420.class);
                    baseBean.setData(collectionStatus420);
                } else if (type == 247 || type == 248 || type == 249) {
                    // Types 247, 248 and 249 share ImGroupOperResponseBean.
                    ImGroupOperResponseBean imGroupOperResponseBean = gson.fromJson(dataStr, ImGroupOperResponseBean.class);
                    baseBean.setData(imGroupOperResponseBean);
                } else if (type == 253) {
                    // Type 253 maps data onto GroupInfoResponseBean.
                    GroupInfoResponseBean groupInfoResponseBean = gson.fromJson(dataStr, GroupInfoResponseBean.class);
                    baseBean.setData(groupInfoResponseBean);
                } else if (type == 254) {
                    // Type 254 builds a group member list. The four counters are read first and
                    // are required, the members are optional, and hasNext is never set.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    if (tJson.has("data")) {
                        String listStr = tJson.getString("data");
                        JSONArray jArr = new JSONArray(listStr);
                        System.out.println(listStr);
                        for (int i = 0; i < jArr.length(); i++) {
                            GroupListMember gatheringComment = gson.fromJson(((JSONObject) jArr.get(i)).toString(), GroupListMember.class);
                            contentList.getContentBeanList().add(gatheringComment);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 255) {
                    // Type 255 maps data onto the same SendCreateRequirementResponseBean as type
                    // 194 and prints the result's string form to standard output.
                    SendCreateRequirementResponseBean sendCreateRequirementResponseBean = gson.fromJson(dataStr, SendCreateRequirementResponseBean.class);
                    System.out.println("RESPONSE_URI_SEND_REQUIREMENT2===" + sendCreateRequirementResponseBean);
                    baseBean.setData(sendCreateRequirementResponseBean);
                } else if (type == 256 || type == 267) {
                    // Types 256 and 267 share this paged album list, and type 257 below maps a
                    // single album onto the same class.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    if (tJson.has("data")) {
                        String listStr = tJson.getString("data");
                        JSONArray jArr = new JSONArray(listStr);
                        System.out.println(listStr);
                        for (int i = 0; i < jArr.length(); i++) {
                            AudioAlbumResponseBean audioAlbumResponseBean = gson.fromJson(((JSONObject) jArr.get(i)).toString(), AudioAlbumResponseBean.class);
                            contentList.getContentBeanList().add(audioAlbumResponseBean);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 257) {
                    AudioAlbumResponseBean audioAlbumResponseBean = gson.fromJson(dataStr, AudioAlbumResponseBean.class);
                    baseBean.setData(audioAlbumResponseBean);
                } else if (type == 260) {
                    // Type 260 builds a paged album comment list. The counters are required and
                    // the items are optional.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    if (tJson.has("data")) {
                        String listStr = tJson.getString("data");
                        JSONArray jArr = new JSONArray(listStr);
                        System.out.println(listStr);
                        for (int i = 0; i < jArr.length(); i++) {
                            AlbumCommentListResponseBean albumCommentListResponseBean = gson.fromJson(((JSONObject) jArr.get(i)).toString(), AlbumCommentListResponseBean.class);
                            contentList.getContentBeanList().add(albumCommentListResponseBean);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 263) {
                    // Type 263 maps onto BindWxResponseBean, while type 147 below maps onto a
                    // different class, BindWx300ResponseBean.
                    BindWxResponseBean bindWxResponseBean = gson.fromJson(dataStr, BindWxResponseBean.class);
                    baseBean.setData(bindWxResponseBean);
                } else if (type == 147) {
                    BindWx300ResponseBean bindWxResponseBean = gson.fromJson(dataStr, BindWx300ResponseBean.class);
                    baseBean.setData(bindWxResponseBean);
                } else if (type == 269) {
                    // Type 269 maps data onto CurrentUserMobileBean.
                    CurrentUserMobileBean currentUserMobileBean = gson.fromJson(dataStr, CurrentUserMobileBean.class);
                    baseBean.setData(currentUserMobileBean);
                } else if (type == 273 || type == 285 || type == 293) {
                    // Types 273, 285 and 293 share this paged product list. The counters are
                    // required, the items are optional, and there is no extData.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    if (tJson.has("data")) {
                        String listStr = tJson.getString("data");
                        JSONArray jArr = new JSONArray(listStr);
                        System.out.println(listStr);
                        for (int i = 0; i < jArr.length(); i++) {
                            OrganizationProductDetailResponseBean organizationProductDetailResponseBean = gson.fromJson(((JSONObject) jArr.get(i)).toString(), OrganizationProductDetailResponseBean.class);
                            contentList.getContentBeanList().add(organizationProductDetailResponseBean);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 274 || type == 308) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Types 274 and 308 expect a bare array of field objects. Type 303 below wraps
                    // the same items in an object with an optional data list and no paging.
                    JSONArray jArr = new JSONArray(dataStr);
                    for (int i = 0; i < jArr.length(); i++) {
                        OrganizationProductFieldsResponseBean organizationProductFieldsResponseBean = gson.fromJson(((JSONObject) jArr.get(i)).toString(), OrganizationProductFieldsResponseBean.class);
                        contentList.getContentBeanList().add(organizationProductFieldsResponseBean);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 303) {
                    JSONObject labelJObj = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    if (labelJObj.has("data")) {
                        JSONArray jArr = new JSONArray(labelJObj.getString("data"));
                        for (int i = 0; i < jArr.length(); i++) {
                            OrganizationProductFieldsResponseBean organizationProductFieldsResponseBean = gson.fromJson(((JSONObject) jArr.get(i)).toString(), OrganizationProductFieldsResponseBean.class);
                            contentList.getContentBeanList().add(organizationProductFieldsResponseBean);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 275) {
                    // Type 275 maps a single object onto OrganizationProductDetailResponseBean,
                    // the class used for items in the 273 product lists.
                    OrganizationProductDetailResponseBean organizationProductDetailResponseBean = gson.fromJson(dataStr, OrganizationProductDetailResponseBean.class);
                    baseBean.setData(organizationProductDetailResponseBean);
                } else if (type == 277 || type == 284 || type == 286 || type == 313) {
                    // Types 277, 284, 286 and 313 keep data as raw text in a DataStrResponseBean
                    // for the caller to interpret. Type 317 at the end of the chain does the same.
                    DataStrResponseBean dataStrResponseBean = new DataStrResponseBean();
                    dataStrResponseBean.setDataStr(dataStr);
                    baseBean.setData(dataStrResponseBean);
                } else if (type == 278 || type == 281 || type == 295) {
                    // Types 278, 281 and 295 share this paged product comment list, and type 279
                    // below maps a single comment onto the same class.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    if (tJson.has("data")) {
                        String listStr = tJson.getString("data");
                        JSONArray jArr = new JSONArray(listStr);
                        System.out.println(listStr);
                        for (int i = 0; i < jArr.length(); i++) {
                            OrganizationProductCommentResponseBean organizationProductCommentResponseBean = gson.fromJson(((JSONObject) jArr.get(i)).toString(), OrganizationProductCommentResponseBean.class);
                            contentList.getContentBeanList().add(organizationProductCommentResponseBean);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 279) {
                    OrganizationProductCommentResponseBean organizationProductCommentResponseBean = gson.fromJson(dataStr, OrganizationProductCommentResponseBean.class);
                    baseBean.setData(organizationProductCommentResponseBean);
                } else if (type == 287) {
                    // Type 287 maps data onto OrganizationProductRewardIsOpenResponseBean.
                    OrganizationProductRewardIsOpenResponseBean organizationProductRewardIsOpenResponseBean = gson.fromJson(dataStr, OrganizationProductRewardIsOpenResponseBean.class);
                    baseBean.setData(organizationProductRewardIsOpenResponseBean);
                } else if (type == 288) {
                    new JSONObject();
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 288 expects data to be a bare array of reward objects and builds an
                    // unpaged list.
                    JSONArray jArr = new JSONArray(dataStr);
                    System.out.println(dataStr);
                    for (int i = 0; i < jArr.length(); i++) {
                        OrganizationProductRewardInfo organizationProductCommentResponseBean = gson.fromJson(((JSONObject) jArr.get(i)).toString(), OrganizationProductRewardInfo.class);
                        contentList.getContentBeanList().add(organizationProductCommentResponseBean);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 297) {
                    // Type 297 maps one object onto LifeDetailResponseBean, the same class used
                    // for the items of types 296 and 298.
                    LifeDetailResponseBean lifeDetailResponseBean = gson.fromJson(dataStr, LifeDetailResponseBean.class);
                    baseBean.setData(lifeDetailResponseBean);
                } else if (type == 296 || type == 298) {
                    // Types 296 and 298 read the four counters before any item, so a missing
                    // counter fails before item parsing. Items and extData customer ids are
                    // optional, with the same integer conversion as the search branches.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    JSONArray jArr;
                    int i;
                    if (tJson.has("data")) {
                        String listStr = tJson.getString("data");
                        jArr = new JSONArray(listStr);
                        System.out.println(listStr);
                        for (i = 0; i < jArr.length(); i++) {
                            // Each element must be a JSONObject, or the cast throws
                            // ClassCastException.
                            JSONObject itemJson = (JSONObject) jArr.get(i);
                            LifeDetailResponseBean lifeDetailResponseBean = gson.fromJson(itemJson.toString(), LifeDetailResponseBean.class);
                            contentList.getContentBeanList().add(lifeDetailResponseBean);
                        }
                    }
                    if (tJson.has("extData")) {
                        JSONObject extObj = new JSONObject(tJson.getString("extData"));
                        jArr = new JSONArray(extObj.getString("customer"));
                        int[] intArr = new int[jArr.length()];
                        for (i = 0; i < intArr.length; i++) {
                            intArr[i] = Integer.valueOf(jArr.getString(i));
                        }
                        contentList.setExtData(intArr);
                    }
                    baseBean.setData(contentList);
                } else if (type == 299) {
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 299 carries no paging: only an optional timestamp read as a long and an
                    // optional pfList array of field beans. Either may be absent, which leaves the
                    // timestamp unset or the list empty.
                    if (tJson.has("timestamp")) {
                        contentList.setTimestamp(tJson.getLong("timestamp"));
                    }
                    if (tJson.has("pfList")) {
                        String listStr = tJson.getString("pfList");
                        JSONArray jArr = new JSONArray(listStr);
                        System.out.println(listStr);
                        for (int i = 0; i < jArr.length(); i++) {
                            OrganizationProductFieldsResponseBean organizationProductFieldsResponseBean = gson.fromJson(((JSONObject) jArr.get(i)).toString(), OrganizationProductFieldsResponseBean.class);
                            contentList.getContentBeanList().add(organizationProductFieldsResponseBean);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 300) {
                    // Type 300 mirrors 299, but its list is piList and its items are
                    // DicIndustryLabelForTree.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    if (tJson.has("timestamp")) {
                        contentList.setTimestamp(tJson.getLong("timestamp"));
                    }
                    if (tJson.has("piList")) {
                        String listStr = tJson.getString("piList");
                        JSONArray jArr = new JSONArray(listStr);
                        System.out.println(listStr);
                        for (int i = 0; i < jArr.length(); i++) {
                            DicIndustryLabelForTree dicIndustryLabelForTree = gson.fromJson(((JSONObject) jArr.get(i)).toString(), DicIndustryLabelForTree.class);
                            contentList.getContentBeanList().add(dicIndustryLabelForTree);
                        }
                    }
                    baseBean.setData(contentList);
                } else if (type == 306) {
                    // Type 306 maps onto SubmitImDemandResponseBean, and type 307 below onto
                    // ImDemandDetailResponseBean.
                    SubmitImDemandResponseBean submitImDemandResponseBean = gson.fromJson(dataStr, SubmitImDemandResponseBean.class);
                    baseBean.setData(submitImDemandResponseBean);
                } else if (type == 307) {
                    ImDemandDetailResponseBean submitImDemandResponseBean = gson.fromJson(dataStr, ImDemandDetailResponseBean.class);
                    baseBean.setData(submitImDemandResponseBean);
                } else if (type == 302 || type == 305) {
                    // Types 302 and 305 combine required counters, optional product detail items
                    // and optional extData customer ids. The counters are read first, so their
                    // absence fails before any item is parsed.
                    JSONObject tJson = new JSONObject(dataStr);
                    ContentBeanList contentList = new ContentBeanList();
                    contentList.setPageNo(tJson.getInt("pageNo"));
                    contentList.setPageSize(tJson.getInt("pageSize"));
                    contentList.setTotal(tJson.getInt("total"));
                    contentList.setTotalPage(tJson.getInt("totalPage"));
                    JSONArray jArr;
                    int i;
                    if (tJson.has("data")) {
                        String listStr = tJson.getString("data");
                        jArr = new JSONArray(listStr);
                        System.out.println(listStr);
                        for (i = 0; i < jArr.length(); i++) {
                            JSONObject itemJson = (JSONObject) jArr.get(i);
                            OrganizationProductDetailResponseBean organizationProductFieldsResponseBean = gson.fromJson(itemJson.toString(), OrganizationProductDetailResponseBean.class);
                            contentList.getContentBeanList().add(organizationProductFieldsResponseBean);
                        }
                    }
                    if (tJson.has("extData")) {
                        JSONObject extObj = new JSONObject(tJson.getString("extData"));
                        jArr = new JSONArray(extObj.getString("customer"));
                        int[] intArr = new int[jArr.length()];
                        for (i = 0; i < intArr.length; i++) {
                            intArr[i] = Integer.valueOf(jArr.getString(i));
                        }
                        contentList.setExtData(intArr);
                    }
                    baseBean.setData(contentList);
                } else if (type == 309) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 309 expects a bare array and gives an unpaged list of
                    // OrganizationRelatedProductResponseBean.
                    JSONArray jArr = new JSONArray(dataStr);
                    for (int i = 0; i < jArr.length(); i++) {
                        OrganizationRelatedProductResponseBean organizationProductFieldsResponseBean = gson.fromJson(((JSONObject) jArr.get(i)).toString(), OrganizationRelatedProductResponseBean.class);
                        contentList.getContentBeanList().add(organizationProductFieldsResponseBean);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 312 || type == 315) {
                    // Types 312 and 315 share ProductRelateCaseResponseBean.
                    ProductRelateCaseResponseBean submitImDemandResponseBean = gson.fromJson(dataStr, ProductRelateCaseResponseBean.class);
                    baseBean.setData(submitImDemandResponseBean);
                } else if (type == 314) {
                    // Type 314 maps data onto JumpAppResponseBean.
                    JumpAppResponseBean jumpAppResponseBean = gson.fromJson(dataStr, JumpAppResponseBean.class);
                    baseBean.setData(jumpAppResponseBean);
                } else if (type == 316) {
                    ContentBeanList contentList = new ContentBeanList();
                    // Type 316 expects a bare array of demand objects and builds an unpaged list.
                    JSONArray jArr = new JSONArray(dataStr);
                    for (int i = 0; i < jArr.length(); i++) {
                        MyProductDemandResponseBean myProductDemandResponseBean = gson.fromJson(((JSONObject) jArr.get(i)).toString(), MyProductDemandResponseBean.class);
                        contentList.getContentBeanList().add(myProductDemandResponseBean);
                    }
                    baseBean.setData(contentList);
                    return baseBean;
                } else if (type == 317) {
                    // As with types 277, 284, 286 and 313, the data text is kept unparsed for the
                    // caller.
                    DataStrResponseBean dataStrResponseBean = new DataStrResponseBean();
                    dataStrResponseBean.setDataStr(dataStr);
                    baseBean.setData(dataStrResponseBean);
                }
            }
        } else if (meta.getState() == 90 && type == 262 && jObj.has("data")) {
            // 未绑定微信时仍带有数据
            String dataStr = jObj.getString("data");
            // Only a type 262 reply with meta state 90 and a data member reaches this line. Its
            // data is mapped onto NoBIndWxResponseBean even though the state is not 0, so callers
            // must check the meta state to know which bean class they received.
            NoBIndWxResponseBean noBIndWxResponseBean = gson.fromJson(dataStr, NoBIndWxResponseBean.class);
            baseBean.setData(noBIndWxResponseBean);
        }

        // Every path ends with the same object. Callers always get meta, and they get data only
        // when a branch above set it.
        return baseBean;
    }

    /**
     * Writes strcontent plus a newline to strFilePath and replaces any earlier content. Every
     * exception, including a missing parent directory, is printed and swallowed, so callers get no
     * signal that the write failed.
     */
    public static void WriteTxtFile(String strcontent, String strFilePath) {
        // String.valueOf turns a null argument into the text null, so null content writes the word
        // null followed by a newline.
        String strContent = String.valueOf(strcontent) + "\n";
        try {
            File file = new File(strFilePath);
            // Deleting and recreating an existing file empties it, so each call leaves exactly one
            // line instead of appending to earlier output.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            // The file was just created empty, so file.length() is 0 here and the write starts at
            // the beginning of the file.
            raf.seek(file.length());
            // getBytes uses the platform default charset, so non-ASCII text is encoded however the
            // runtime is configured.
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
