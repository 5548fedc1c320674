/*
 * Holds the detail of one gathering: scalar values are kept as strings, owner and current-user
 * data as nested bean types, and related records as lists. Nothing is computed here; each method
 * stores or returns a field, apart from the null guard in setMemberList and the text built by
 * toString. All string fields but albumId start as "" and every list starts empty, so a new
 * instance can be read without null checks until a setter stores null. Because the class is
 * Serializable, Java serialization of an instance also needs every bean type referenced by its
 * fields to be serializable.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 约局实体类
 *
 */
public class ShareGatheringDetail extends ContentBean implements Serializable{

	/**
	 * Each of these string fields starts as "", so its getter returns "" rather than null until a
	 * setter stores another value. Counts and ids stay strings, and parsing the default "" with
	 * Integer.parseInt throws NumberFormatException.
	 */
	private String gatheringId = "";//约局ID
	private String theme = "";//主题
	private String duration = "";//预计时长
	/**
	 * startTime and startTimeStr are set independently, and nothing here keeps the timestamp and
	 * its display text in step.
	 */
	private String startTime = "";//开局时间（时间戳）
	private String memberLimit = "";//人数限制
	private String ownerUserId = "";//局主Id
	private String thumbNum = "";//点赞数
	private String isOpenLookback = "";//是否开启回放
	private String isTop = "";//置顶标识

	/**
	 * The code is text, so a check for an ended gathering compares with the string "2", not the
	 * int 2. statusDesc is set on its own and is not derived from this value.
	 */
	private String status = "";//	0-未开始；1-进行中；2-已结束；3-已删除
	private String statusDesc = "";//状态描述
	private String repeatNum = "";//重复周期数
	private String baseGatheringId = "";//基础约局ID
	private String createTime = "";//创建时间
	/**
	 * Set independently of status, so a status of "3" and an isdeleted of "1" are not kept
	 * consistent by this class.
	 */
	private String isdeleted = "";//是否删除（0-未删除，1-已删除）
	/**
	 * Every list starts as an empty ArrayList, but setMemberList is the only list setter with a
	 * null guard. Passing null to setFieldList, setIndustryList, setOtherMems, setImgList or
	 * setPresenterList makes that getter return null.
	 */
	private List<DicFields> fieldList = new ArrayList<DicFields>();//约局领域列表
	private List<DicIndustryTagLabel> industryList = new ArrayList<DicIndustryTagLabel>();//行业信息
	private String replyNum = "";//回复数目
	/**
	 * ownerInfo and memberInfo have no initializer, so they are null until set and must be
	 * null-checked before use.
	 */
	private GatheringOwner ownerInfo;//局主信息
	private String startTimeStr = "";//开始时间描述
	private String gatheringDesc = "";//约局简介
	private String subscribeNum = "";//预约数量
	private String userCountDesc = "";//预约人数描述
	private List<GatheringMemberInfo> memberList = new ArrayList<GatheringMemberInfo>();//局友列表
	private List<GatheringMemberInfo> otherMems = new ArrayList<GatheringMemberInfo>();//预约人信息
	private List<ImgInfo> imgList = new ArrayList<ImgInfo>();//约局相关图片
	private MemberInMeeting memberInfo;//当前登陆用户与约局关系信息
	/**
	 * Stored as given and never recomputed from startTime; nothing in this class updates it as
	 * time passes after it was set.
	 */
	private String leftTimeSec = "";//距离约局开始时间
	private String attentionNum = "";//关注数目
	private String unreadNum = "";//未读数目
	private String gtype = "";
	private String deleteReason = "";//	获取约局详情时，已删除的约局详情里记录删除原因

	private String shareUrl = "";
	private String memberDesc = "";//局友展示 报名人数描述
	private String auditorNum = "";//可旁听观察人数
	private String applyNum = "";//报名人数
	private String allAuditorNum = "";//已旁听人数
	private String auditorNumLimit = "";//旁听人数限制

	private List<ShareGatheringCompereUserInfo> presenterList = new ArrayList<ShareGatheringCompereUserInfo>();
	private String reviewUrl = "";
	private String reviewDesc = "";
	private String reviewTitle = "";

	/**
	 * A primitive long, so an unset article id reads as 0 rather than null or "", and toString
	 * does not print it.
	 */
	private long articleId;

	/**
	 * albumId is declared below its accessors and, unlike the other string fields, has no
	 * initializer. getAlbumId therefore returns null until set, and toString leaves it out.
	 */
	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	private String albumId;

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

	public String getIsdeleted() {
		return isdeleted;
	}

	public void setIsdeleted(String isdeleted) {
		this.isdeleted = isdeleted;
	}

	public List<DicFields> getFieldList() {
		return fieldList;
	}

	public void setFieldList(List<DicFields> fieldList) {
		this.fieldList = fieldList;
	}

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

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}

	public String getGatheringDesc() {
		return gatheringDesc;
	}

	public void setGatheringDesc(String gatheringDesc) {
		this.gatheringDesc = gatheringDesc;
	}

	public String getSubscribeNum() {
		return subscribeNum;
	}

	public void setSubscribeNum(String subscribeNum) {
		this.subscribeNum = subscribeNum;
	}

	public String getUserCountDesc() {
		return userCountDesc;
	}

	public void setUserCountDesc(String userCountDesc) {
		this.userCountDesc = userCountDesc;
	}

	/**
	 * Returns the live list, not a copy, so adding or removing members through it changes this
	 * bean.
	 */
	public List<GatheringMemberInfo> getMemberList() {
		return memberList;
	}

	/**
	 * Null is replaced with a fresh empty list, so getMemberList never returns null. A non-null
	 * list is stored by reference, so later changes made by the caller show through this bean and
	 * the reverse.
	 */
	public void setMemberList(List<GatheringMemberInfo> memberList) {
		if(memberList!=null){
			this.memberList = memberList;
		}else{
			this.memberList = new ArrayList<GatheringMemberInfo>();
		}
	}

	public List<GatheringMemberInfo> getOtherMems() {
		return otherMems;
	}

	public void setOtherMems(List<GatheringMemberInfo> otherMems) {
		this.otherMems = otherMems;
	}

	public List<ImgInfo> getImgList() {
		return imgList;
	}

	public void setImgList(List<ImgInfo> imgList) {
		this.imgList = imgList;
	}

	public MemberInMeeting getMemberInfo() {
		return memberInfo;
	}

	public void setMemberInfo(MemberInMeeting memberInfo) {
		this.memberInfo = memberInfo;
	}

	public String getLeftTimeSec() {
		return leftTimeSec;
	}

	public void setLeftTimeSec(String leftTimeSec) {
		this.leftTimeSec = leftTimeSec;
	}

	public String getAttentionNum() {
		return attentionNum;
	}

	public void setAttentionNum(String attentionNum) {
		this.attentionNum = attentionNum;
	}

	public String getUnreadNum() {
		return unreadNum;
	}

	public void setUnreadNum(String unreadNum) {
		this.unreadNum = unreadNum;
	}

	public String getDeleteReason() {
		return deleteReason;
	}

	public void setDeleteReason(String deleteReason) {
		this.deleteReason = deleteReason;
	}

	public String getGtype() {
		return gtype;
	}

	public void setGtype(String gtype) {
		this.gtype = gtype;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getMemberDesc() {
		return memberDesc;
	}

	public void setMemberDesc(String memberDesc) {
		this.memberDesc = memberDesc;
	}

	public String getAuditorNum() {
		return auditorNum;
	}

	public void setAuditorNum(String auditorNum) {
		this.auditorNum = auditorNum;
	}

	public String getApplyNum() {
		return applyNum;
	}

	public void setApplyNum(String applyNum) {
		this.applyNum = applyNum;
	}

	public String getAllAuditorNum() {
		return allAuditorNum;
	}

	public void setAllAuditorNum(String allAuditorNum) {
		this.allAuditorNum = allAuditorNum;
	}

	public String getAuditorNumLimit() {
		return auditorNumLimit;
	}

	public void setAuditorNumLimit(String auditorNumLimit) {
		this.auditorNumLimit = auditorNumLimit;
	}

	public List<ShareGatheringCompereUserInfo> getPresenterList() {
		return presenterList;
	}

	public void setPresenterList(List<ShareGatheringCompereUserInfo> presenterList) {
		this.presenterList = presenterList;
	}

	public String getReviewUrl() {
		return reviewUrl;
	}

	public void setReviewUrl(String reviewUrl) {
		this.reviewUrl = reviewUrl;
	}

	public String getReviewDesc() {
		return reviewDesc;
	}

	public void setReviewDesc(String reviewDesc) {
		this.reviewDesc = reviewDesc;
	}

	public String getReviewTitle() {
		return reviewTitle;
	}

	public void setReviewTitle(String reviewTitle) {
		this.reviewTitle = reviewTitle;
	}

	public long getArticleId() {
		return articleId;
	}

	public void setArticleId(long articleId) {
		this.articleId = articleId;
	}

	/**
	 * Prints every field except albumId and articleId. Lists and nested beans appear through their
	 * own toString, and a null ownerInfo or memberInfo prints as "null".
	 */
	@Override
	public String toString() {
		return "ShareGatheringDetail [gatheringId=" + gatheringId + ", theme=" + theme + ", duration=" + duration + ", startTime="
				+ startTime + ", memberLimit=" + memberLimit + ", ownerUserId=" + ownerUserId + ", thumbNum=" + thumbNum + ", isOpenLookback="
				+ isOpenLookback + ", isTop=" + isTop + ", status=" + status + ", statusDesc=" + statusDesc + ", repeatNum=" + repeatNum
				+ ", baseGatheringId=" + baseGatheringId + ", createTime=" + createTime + ", isdeleted=" + isdeleted + ", fieldList=" + fieldList
				+ ", industryList=" + industryList + ", replyNum=" + replyNum + ", ownerInfo=" + ownerInfo + ", startTimeStr=" + startTimeStr
				+ ", gatheringDesc=" + gatheringDesc + ", subscribeNum=" + subscribeNum + ", userCountDesc=" + userCountDesc + ", memberList="
				+ memberList + ", otherMems=" + otherMems + ", imgList=" + imgList + ", memberInfo=" + memberInfo + ", leftTimeSec=" + leftTimeSec
				+ ", attentionNum=" + attentionNum + ", unreadNum=" + unreadNum + ", gtype=" + gtype + ", deleteReason=" + deleteReason
				+ ", shareUrl=" + shareUrl + ", memberDesc=" + memberDesc + ", auditorNum=" + auditorNum + ", applyNum=" + applyNum
				+ ", allAuditorNum=" + allAuditorNum + ", auditorNumLimit=" + auditorNumLimit + ", presenterList=" + presenterList + "" +
				", reviewUrl=" + reviewUrl +", reviewDesc=" + reviewDesc +", reviewTitle=" + reviewTitle +
				"]";
	}

}
