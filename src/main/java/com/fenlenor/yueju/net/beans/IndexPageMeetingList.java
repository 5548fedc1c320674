/*
 * Represents one gathering as shown in a home page list: its identity, theme, timing, limits,
 * status, deletion state, field and industry tags, counters, owner details and media links. Almost
 * every value is stored as a String, including counts, flags and times, so consumers parse them as
 * needed. Each property has a plain getter and setter with no validation, and toString joins most
 * fields into one line for logging.
 */
package com.fenlenor.yueju.net.beans;

import java.util.ArrayList;
import java.util.List;

public class IndexPageMeetingList extends ContentBean {
    /**
     * gatheringId and baseGatheringId are both text ids; nothing in this class links them, and
     * repeatNum sits beside them as text too.
     */
    private String gatheringId;
    private String theme;
    private String duration;
    private String startTime;
    /**
     * memberLimit is held as text like the other numeric values and is not compared against any
     * count here.
     */
    private String memberLimit;
    /**
     * ownerUserId is the only boxed Long here and is null until set, while uid below is a separate
     * String field; neither is derived from the other.
     */
    private Long ownerUserId;
    private String thumbNum;
    /**
     * isOpenLookback, isTop and isdeleted are flags stored as strings, so a test must compare text
     * rather than a boolean.
     */
    private String isOpenLookback;
    private String isTop;
    /**
     * status and statusDesc are set independently; changing status does not refresh statusDesc.
     */
    private String status;
    private String statusDesc;
    private String repeatNum;
    private String baseGatheringId;
    private String createTime;
    private String isdeleted;
    private String deleteReason;
    private String albumId;
    /**
     * fieldList and industryList start as empty ArrayLists, so their getters return an empty list
     * rather than null unless a setter is passed null.
     */
    private List<DicFields> fieldList = new ArrayList<DicFields>();
    
    private List<DicIndustryTagLabel> industryList = new ArrayList<DicIndustryTagLabel>();

    /**
     * attentionNum, replyNum and thumbNum are counts kept as text; an unset one is null, not "0".
     */
    private String attentionNum;
    private String replyNum;
    /**
     * ownerInfo is a GatheringOwner reference stored as given; the flat userName, position,
     * company and headerUrl fields are filled separately and are not read from it.
     */
    private GatheringOwner ownerInfo;

    /**
     * startTimeStr is kept apart from startTime; setting one leaves the other unchanged.
     */
    private String startTimeStr;
    private String uid;
    private String userName;
    private String position;
    private String company;
    private String headerUrl;
    private String subscribeNum;//订阅数
    private String memberDesc;  //收费描述
    /**
     * auditorNum, allAuditorNum and auditorNumLimit are three separate text counts; no code in
     * this class checks either count against the limit.
     */
    private String auditorNum;//公开参加
    private String allAuditorNum;//参加报名
    private String auditorNumLimit;//参加上限
    private String reviewUrl;  //回顾视频地址
    /**
     * gtype holds the type code as a String, so compare with "1" and so on, not with an int.
     */
    private String gtype;  // 会议类型 1-滚动直播 2-一般录播 3-连线视频 4-连线语音 5-回顾点评 6-连线电话会议
    /**
     * memberInfo is a MemberInMeeting reference that stays null until set.
     */
    private MemberInMeeting memberInfo;//是否为专栏

    public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public MemberInMeeting getMemberInfo() {
		return memberInfo;
	}

	public void setMemberInfo(MemberInMeeting memberInfo) {
		this.memberInfo = memberInfo;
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

    public Long getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(Long ownerUserId) {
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

    public String getDeleteReason() {
        return deleteReason;
    }

    public void setDeleteReason(String deleteReason) {
        this.deleteReason = deleteReason;
    }

    /**
     * getFieldList returns the stored list itself, so adding to it changes this bean; setFieldList
     * replaces the reference without copying.
     */
    public List<DicFields> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<DicFields> fieldList) {
        this.fieldList = fieldList;
    }

    public List<DicIndustryTagLabel> getIndustryList() {
        return industryList;
    }

    /**
     * Passing null to setIndustryList replaces the default empty list, after which getIndustryList
     * returns null.
     */
    public void setIndustryList(List<DicIndustryTagLabel> industryList) {
        this.industryList = industryList;
    }

    public String getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(String subscribeNum) {
        this.subscribeNum = subscribeNum;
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

	public String getReviewUrl() {
		return reviewUrl;
	}

	public void setReviewUrl(String reviewUrl) {
		this.reviewUrl = reviewUrl;
	}
	public String getGtype() {
		return gtype;
	}

	public void setGtype(String gtype) {
		this.gtype = gtype;
	}

	/**
	 * toString builds one line from most fields; nested lists and ownerInfo appear through their
	 * own toString, and a null field prints as null.
	 */
	@Override
	public String toString() {
		return "IndexPageMeetingList [gatheringId=" + gatheringId + ", theme="
				+ theme + ", duration=" + duration + ", startTime=" + startTime
				+ ", memberLimit=" + memberLimit + ", ownerUserId="
				+ ownerUserId + ", thumbNum=" + thumbNum + ", isOpenLookback="
				+ isOpenLookback + ", isTop=" + isTop + ", status=" + status
				+ ", statusDesc=" + statusDesc + ", repeatNum=" + repeatNum
				+ ", baseGatheringId=" + baseGatheringId + ", createTime="
				+ createTime + ", isdeleted=" + isdeleted + ", deleteReason="
				+ deleteReason + ", fieldList=" + fieldList
				+ ", industryList=" + industryList + ", attentionNum="
				+ attentionNum + ", replyNum=" + replyNum + ", ownerInfo="
				+ ownerInfo + ", startTimeStr=" + startTimeStr + ", uid=" + uid
				+ ", userName=" + userName + ", position=" + position
				+ ", company=" + company + ", headerUrl=" + headerUrl
				+ ", subscribeNum=" + subscribeNum + ", memberDesc="
				+ memberDesc + ", auditorNum=" + auditorNum + ", allAuditorNum="
				+ allAuditorNum + ", auditorNumLimit=" + auditorNumLimit
				+ ", reviewUrl=" + reviewUrl + "]";
	}



}
