/*
 * Carries the full detail of one gathering: identity, timing, status flags, counts, owner and
 * member data, tag lists and photos. Almost every scalar, counts and durations included, is kept
 * as a String, so callers parse or compare text themselves. Only fieldList and industryList start
 * as empty lists; every other reference field, memberList included, starts null until its setter
 * runs. setMemberList is the one setter that alters its input, turning null into an empty list.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 见面详细内容
 */
public class GatheringDetail extends ContentBean implements Serializable {
    /**
     * 相册相册ID
     **/
    private String albumId;
    /**
     * 成员描述字符串
     **/
    private String memberDesc;
    /**
     * 报名人数
     **/
    private String auditorNum;
    /**
     * 全部报名人数，包括见面ID不相关的直播人数
     **/
    private String allAuditorNum;
    /**
     * 报名人数上限
     **/
    private String auditorNumLimit;
    /**
     * 点评的url
     **/
    private String reviewUrl;
    /**
     * 见面ID
     **/
    private String gatheringId;

    /**
     * 见面主题
     **/
    private String theme;

    /**
     * 见面时长（以分钟为单位)
     **/
    private String duration;

    /**
     * 见面开始时间
     **/
    private String startTime;

    /**
     * 见面上限人数(为0标志不限制上限人数,权限受限制)
     **/
    private String memberLimit;

    /**
     * 见面的创建人UID
     **/
    private String ownerUserId;

    /**
     * A count stored as text with no default; it stays null until set and nothing here parses it.
     */
    private String thumbNum;

    /**
     * 是否已经开启回看功能，0为没有开启，1为开启
     **/
    private String isOpenLookback;

    /**
     * 是否是置顶的见面，0为不置顶，1为置顶
     **/
    private String isTop;

    /**
     * 0 代表未开始，1代表直播中,2代表直播结束
     **/
    private String status;

    /**
     * 状态描述 0 未开始 1 直播中 2 已结束
     **/
    private String statusDesc;

    /**
     * 能量条，随之根据数量变化
     **/
    private String repeatNum;

    /**
     * 是否属于基础以及创建者的ID
     **/
    private String baseGatheringId;

    /**
     * 创建见面时间
     **/
    private String createTime;

    /**
     * 是否已经删除标记，0为没有删除，1为删除
     **/
    private String isdeleted;

    /**
     * 领域标签
     **/
    private List<DicFields> fieldList = new ArrayList<DicFields>();

    /**
     * 行业标签
     **/
    private List<DicIndustryTagLabel> industryList = new ArrayList<DicIndustryTagLabel>();

    /**
     * A reply count stored as text; like the other counts it starts null and is never converted
     * here.
     */
    private String replyNum;

    /**
     * Owner details as a separate object, starting null; because the class is Serializable,
     * serializing an instance with an owner set also requires GatheringOwner to be serializable.
     */
    private GatheringOwner ownerInfo;

    /**
     * A second start time field, separate from startTime; setting one never updates the other.
     */
    private String startTimeStr;

    /**
     * 见面描述
     */
    private String gatheringDesc;

    // 订阅(关注)数
    private String subscribeNum;

    // 该见面关注用户数描述
    private String userCountDesc;

    // 成员列表
    private List<GatheringMemberInfo> memberList;

    // 其它人
    private List<GatheringMemberInfo> otherMems;

    // 见面相册照片列表
    private List<ImgInfo> imgList;

    // 当前用户的见面成员信息
    private MemberInMeeting memberInfo;

    // 剩余时间
    private String leftTimeSec;

    // 关注数
    private String attentionNum;

    // 未读信息总数
    private String unreadNum;

    // 删除原因
    private String deleteReason;

    // 见面类型
    private String gtype;

    /**
     * @return the albumId
     */
    public String getAlbumId() {
        // The album ID and the fields after it up to reviewUrl are left out of toString, so they
        // never show in logged output.
        return albumId;
    }

    /**
     * @param albumId the albumId to set
     */
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    /**
     * @return the memberDesc
     */
    public String getMemberDesc() {
        return memberDesc;
    }

    /**
     * @param memberDesc the memberDesc to set
     */
    public void setMemberDesc(String memberDesc) {
        this.memberDesc = memberDesc;
    }

    /**
     * @return the auditorNum
     */
    public String getAuditorNum() {
        return auditorNum;
    }

    /**
     * @param auditorNum the auditorNum to set
     */
    public void setAuditorNum(String auditorNum) {
        this.auditorNum = auditorNum;
    }

    /**
     * @return the allAuditorNum
     */
    public String getAllAuditorNum() {
        return allAuditorNum;
    }

    /**
     * @param allAuditorNum the allAuditorNum to set
     */
    public void setAllAuditorNum(String allAuditorNum) {
        this.allAuditorNum = allAuditorNum;
    }

    /**
     * @return the auditorNumLimit
     */
    public String getAuditorNumLimit() {
        return auditorNumLimit;
    }

    /**
     * @param auditorNumLimit the auditorNumLimit to set
     */
    public void setAuditorNumLimit(String auditorNumLimit) {
        this.auditorNumLimit = auditorNumLimit;
    }

    /**
     * @return the reviewUrl
     */
    public String getReviewUrl() {
        return reviewUrl;
    }

    /**
     * @param reviewUrl the reviewUrl to set
     */
    public void setReviewUrl(String reviewUrl) {
        this.reviewUrl = reviewUrl;
    }

    public String getGatheringId() {
        return gatheringId;
    }

    public void setGatheringId(String gatheringId) {
        this.gatheringId = gatheringId;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * Minutes kept as text; converting for arithmetic needs Integer.parseInt or similar, which
     * throws on null or non-numeric text.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Text form of the limit, so checking for the "0" means-unlimited case is a string comparison
     * or a parse done by the caller.
     */
    public String getMemberLimit() {
        return memberLimit;
    }

    public void setMemberLimit(String memberLimit) {
        this.memberLimit = memberLimit;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public String getThumbNum() {
        return thumbNum;
    }

    public void setThumbNum(String thumbNum) {
        this.thumbNum = thumbNum;
    }

    public String getIsOpenLookback() {
        return isOpenLookback;
    }

    public void setIsOpenLookback(String isOpenLookback) {
        this.isOpenLookback = isOpenLookback;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    /**
     * The status code is text, so a caller branching on it compares strings such as "1" rather
     * than ints.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getRepeatNum() {
        return repeatNum;
    }

    public void setRepeatNum(String repeatNum) {
        this.repeatNum = repeatNum;
    }

    public String getBaseGatheringId() {
        return baseGatheringId;
    }

    public void setBaseGatheringId(String baseGatheringId) {
        this.baseGatheringId = baseGatheringId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The deletion flag is text like the other flags; deleteReason is kept separately and nothing
     * links the two.
     */
    public String getIsdeleted() {
        return isdeleted;
    }

    public void setIsdeleted(String isdeleted) {
        this.isdeleted = isdeleted;
    }

    /**
     * Starts as an empty ArrayList, but the setter assigns its argument as is, so passing null
     * makes this return null.
     */
    public List<DicFields> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<DicFields> fieldList) {
        this.fieldList = fieldList;
    }

    /**
     * Same as fieldList: empty by default, and whatever the setter receives, null included,
     * replaces it.
     */
    public List<DicIndustryTagLabel> getIndustryList() {
        return industryList;
    }

    public void setIndustryList(List<DicIndustryTagLabel> industryList) {
        this.industryList = industryList;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    public GatheringOwner getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(GatheringOwner ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    /**
     * @return the startTimeStr
     */
    public String getStartTimeStr() {
        return startTimeStr;
    }

    /**
     * @param startTimeStr the startTimeStr to set
     */
    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    /**
     * @return the gatheringDesc
     */
    public String getGatheringDesc() {
        return gatheringDesc;
    }

    /**
     * @param gatheringDesc the gatheringDesc to set
     */
    public void setGatheringDesc(String gatheringDesc) {
        this.gatheringDesc = gatheringDesc;
    }

    /**
     * @return the subscribeNum
     */
    public String getSubscribeNum() {
        return subscribeNum;
    }

    /**
     * @param subscribeNum the subscribeNum to set
     */
    public void setSubscribeNum(String subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    /**
     * @return the userCountDesc
     */
    public String getUserCountDesc() {
        return userCountDesc;
    }

    /**
     * @param userCountDesc the userCountDesc to set
     */
    public void setUserCountDesc(String userCountDesc) {
        this.userCountDesc = userCountDesc;
    }

    /**
     * @return the memberList
     */
    public List<GatheringMemberInfo> getMemberList() {
        // Returns null until setMemberList runs once, because the field has no initializer; after
        // any call to the setter it is never null.
        return memberList;
    }

    /**
     * @param memberList the memberList to set, null becomes an empty list
     */
    public void setMemberList(List<GatheringMemberInfo> memberList) {
        // Replaces null with a new empty list, so after any call the getter returns a list safe to
        // iterate. Example: setMemberList(null) then getMemberList().size() gives 0, not a
        // NullPointerException.
        if (null == memberList) {
            this.memberList = new ArrayList<GatheringMemberInfo>();
        } else {
            // A non-null list is stored as the same object, so changes the caller later makes to
            // it show through getMemberList.
            this.memberList = memberList;
        }
    }

    /**
     * @return the otherMems
     */
    public List<GatheringMemberInfo> getOtherMems() {
        return otherMems;
    }

    /**
     * @param otherMems the otherMems to set
     */
    public void setOtherMems(List<GatheringMemberInfo> otherMems) {
        // Unlike setMemberList, this assigns null as given, so getOtherMems can return null.
        this.otherMems = otherMems;
    }

    /**
     * @return the imgList
     */
    public List<ImgInfo> getImgList() {
        return imgList;
    }

    /**
     * @param imgList the imgList to set
     */
    public void setImgList(List<ImgInfo> imgList) {
        this.imgList = imgList;
    }

    /**
     * @return the memberInfo
     */
    public MemberInMeeting getMemberInfo() {
        return memberInfo;
    }

    /**
     * @param memberInfo the memberInfo to set
     */
    public void setMemberInfo(MemberInMeeting memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * @return the leftTimeSec
     */
    public String getLeftTimeSec() {
        // Remaining time kept as text; its unit is not set by this class, and the value is not
        // updated as time passes.
        return leftTimeSec;
    }

    /**
     * @param leftTimeSec the leftTimeSec to set
     */
    public void setLeftTimeSec(String leftTimeSec) {
        this.leftTimeSec = leftTimeSec;
    }

    /**
     * @return the attentionNum
     */
    public String getAttentionNum() {
        return attentionNum;
    }

    /**
     * @param attentionNum the attentionNum to set
     */
    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    /**
     * @return the unreadNum
     */
    public String getUnreadNum() {
        return unreadNum;
    }

    /**
     * @param unreadNum the unreadNum to set
     */
    public void setUnreadNum(String unreadNum) {
        this.unreadNum = unreadNum;
    }

    /**
     * @return the deleteReason
     */
    public String getDeleteReason() {
        return deleteReason;
    }

    /**
     * @param deleteReason the deleteReason to set
     */
    public void setDeleteReason(String deleteReason) {
        this.deleteReason = deleteReason;
    }

    /**
     * @return the gtype
     */
    public String getGtype() {
        return gtype;
    }

    /**
     * @param gtype the gtype to set
     */
    public void setGtype(String gtype) {
        this.gtype = gtype;
    }

    /**
     * Prints most fields, lists and nested objects included through their own toString, but omits
     * albumId, memberDesc, auditorNum, allAuditorNum, auditorNumLimit and reviewUrl, and prints
     * gtype before deleteReason.
     */
    @Override
    public String toString() {
        return "GatheringDetail [gatheringId=" + gatheringId + ", theme="
                + theme + ", duration=" + duration + ", startTime=" + startTime
                + ", memberLimit=" + memberLimit + ", ownerUserId="
                + ownerUserId + ", thumbNum=" + thumbNum + ", isOpenLookback="
                + isOpenLookback + ", isTop=" + isTop + ", status=" + status
                + ", statusDesc=" + statusDesc + ", repeatNum=" + repeatNum
                + ", baseGatheringId=" + baseGatheringId + ", createTime="
                + createTime + ", isdeleted=" + isdeleted + ", fieldList="
                + fieldList + ", industryList=" + industryList + ", replyNum="
                + replyNum + ", ownerInfo=" + ownerInfo + ", startTimeStr="
                + startTimeStr + ", gatheringDesc=" + gatheringDesc
                + ", subscribeNum=" + subscribeNum + ", userCountDesc="
                + userCountDesc + ", memberList=" + memberList + ", otherMems="
                + otherMems + ", imgList=" + imgList + ", memberInfo="
                + memberInfo + ", leftTimeSec=" + leftTimeSec
                + ", attentionNum=" + attentionNum + ", unreadNum=" + unreadNum
                + ", gtype=" + gtype + ", deleteReason=" + deleteReason + "]";
    }

}
