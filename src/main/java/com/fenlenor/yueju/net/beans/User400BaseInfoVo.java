/*
 * Holds a user's profile together with per-user counters, income figures and status codes, all as
 * plain fields with getters and setters and no logic besides toString. No field starts with a
 * non-null value: the strings, like the three lists, stay null until their setter runs, so any
 * getter can return null. Numbers and flags are stored as strings, so callers must parse and
 * compare them. As the class is Serializable, serializing an instance also needs the FieldInfo,
 * Trade and CityInfo element types to be serializable.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;
import java.util.List;

/**
 *
 * <用户信息>
 */
public class User400BaseInfoVo extends ContentBean implements Serializable {
    /**
     * Counters such as this one are strings, not ints. A null or non-numeric value makes
     * Integer.parseInt throw, so check the value before converting it.
     */
    private String assessmentCount;// 待评估数
    private String updateApplyCount;// 更新申请数
    private String newApplyCount;// 新申请数
    private String questionAnswerCount;// 回答数
    private String expertMeetingCount;// 专家会客厅
    private String zhizhaoTotal;// 致知读书会
    private String likeTotal;// 点赞
    private String priGatheringTotal;/* 上私董数 */
    private String pbGatheringTotal;/* 上公董数 */
    private String isZhisland;/* 是否向往者 */
    private String isNeighborhood;/* 是否向往者 */
    private String zhislandId;/* 知享号 */
    private String zhislandIdentity;
    private String headerUrl;/* 微信头像 */
    /**
     * Flag fields like isBindWX hold text codes. No setter limits their values, so whatever string
     * the setter receives is kept.
     */
    private String isBindWX;/* 是否绑定微信 */
    private String wxNickName;/* 微信名称 */
    private String isAnswerMaster;/* 是否专家 */
    /**
     * Income values are strings, so comparing answerIncome plus followIncome with allIncome needs
     * parsing first. The class does not keep allIncome equal to their sum.
     */
    private String answerIncome;/* 回答收入 */
    private String followIncome;/* 点击关注 */
    private String allIncome;/* 全部收入 */
    private String answerPrice;/* 提问价格 */
    private String answerDesc;/* 回答问题描述 */
    private String toBeAnsweredCount;/* 待回答问题数 */
    /**
     * Kept as text, so checks compare against "0" to "4" as strings. No range check guards the
     * setter.
     */
    private String applyInstStatus;/* 天使用户申请状态，0 未申请 1 审核中 2 审核通过 3 审核拒绝 4 已开通 */
    private String lecturerCheckStat;/* 讲师状态 */
    /**
     * This display string is set separately from lecturerCheckStat, is not derived from it, and
     * can disagree with it.
     */
    private String lecturerCheckStatStr;/* 讲师状态描述 */
    private String isLecturer;/* 是否讲师 */
    private String companyIntroduce;/* 公司信息 */
    private String privilegeName; /* 角色描述 */
    private String businessCardPath;/* 名片地址 */
    private String likeNum;/* 点赞数目 */
    /**
     * likeNum, msgCount and gatheringNum are printed by toString, unlike the counters declared
     * above.
     */
    private String msgCount;/* 信件数据 */
    private String gatheringNum;/* 约局数据 */
    /**
     * uid is a string here, while SnsUserRelation keeps user ids as long, so matching ids across
     * the two needs a conversion.
     */
    private String uid;// 用户id
    private String userName; /* 用户姓名 */
    private String companyName;/* 公司名称 */
    private String position;/* 职位信息 */
    private String privilegeId;/* 特权描述 */
    private String introduce; /* 个人简介 */
    private String headImgPath;/* 头像地址 */
    /**
     * The three lists are explicitly null rather than empty, so callers must null-check before
     * iterating. Their setters store the given list by reference.
     */
    private List<FieldInfo> fieldList = null;/* 从事领域 */
    private List<Trade> industryList = null;/* 行业信息 */
    private List<CityInfo> cityList = null; /* 当前所在地 */
    private String status;
    private String statusStr;
    private String reason;
    private String userPNX;
    /**
     * Kept as text and left out of toString, so this value does not appear in logged output.
     */
    private String participateNum;//用户参与天使汇数目
    private String userShareUrl;//用户分享地址

    public String getAssessmentCount() {
        return assessmentCount;
    }

    public void setAssessmentCount(String assessmentCount) {
        this.assessmentCount = assessmentCount;
    }

    public String getUpdateApplyCount() {
        return updateApplyCount;
    }

    public void setUpdateApplyCount(String updateApplyCount) {
        this.updateApplyCount = updateApplyCount;
    }

    public String getNewApplyCount() {
        return newApplyCount;
    }

    public void setNewApplyCount(String newApplyCount) {
        this.newApplyCount = newApplyCount;
    }

    public String getQuestionAnswerCount() {
        return questionAnswerCount;
    }

    public void setQuestionAnswerCount(String questionAnswerCount) {
        this.questionAnswerCount = questionAnswerCount;
    }

    public String getExpertMeetingCount() {
        return expertMeetingCount;
    }

    public void setExpertMeetingCount(String expertMeetingCount) {
        this.expertMeetingCount = expertMeetingCount;
    }

    public String getZhizhaoTotal() {
        return zhizhaoTotal;
    }

    public void setZhizhaoTotal(String zhizhaoTotal) {
        this.zhizhaoTotal = zhizhaoTotal;
    }

    public String getLikeTotal() {
        return likeTotal;
    }

    public void setLikeTotal(String likeTotal) {
        this.likeTotal = likeTotal;
    }

    public String getPriGatheringTotal() {
        return priGatheringTotal;
    }

    public void setPriGatheringTotal(String priGatheringTotal) {
        this.priGatheringTotal = priGatheringTotal;
    }

    public String getPbGatheringTotal() {
        return pbGatheringTotal;
    }

    public void setPbGatheringTotal(String pbGatheringTotal) {
        this.pbGatheringTotal = pbGatheringTotal;
    }

    public String getIsZhisland() {
        return isZhisland;
    }

    public void setIsZhisland(String isZhisland) {
        this.isZhisland = isZhisland;
    }

    public String getIsNeighborhood() {
        return isNeighborhood;
    }

    public void setIsNeighborhood(String isNeighborhood) {
        this.isNeighborhood = isNeighborhood;
    }

    public String getZhislandId() {
        return zhislandId;
    }

    public void setZhislandId(String zhislandId) {
        this.zhislandId = zhislandId;
    }

    public String getZhislandIdentity() {
        return zhislandIdentity;
    }

    public void setZhislandIdentity(String zhislandIdentity) {
        this.zhislandIdentity = zhislandIdentity;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getIsBindWX() {
        return isBindWX;
    }

    public void setIsBindWX(String isBindWX) {
        this.isBindWX = isBindWX;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public String getIsAnswerMaster() {
        return isAnswerMaster;
    }

    public void setIsAnswerMaster(String isAnswerMaster) {
        this.isAnswerMaster = isAnswerMaster;
    }

    public String getAnswerIncome() {
        return answerIncome;
    }

    public void setAnswerIncome(String answerIncome) {
        this.answerIncome = answerIncome;
    }

    public String getFollowIncome() {
        return followIncome;
    }

    public void setFollowIncome(String followIncome) {
        this.followIncome = followIncome;
    }

    public String getAllIncome() {
        return allIncome;
    }

    public void setAllIncome(String allIncome) {
        this.allIncome = allIncome;
    }

    public String getAnswerPrice() {
        return answerPrice;
    }

    public void setAnswerPrice(String answerPrice) {
        this.answerPrice = answerPrice;
    }

    public String getAnswerDesc() {
        return answerDesc;
    }

    public void setAnswerDesc(String answerDesc) {
        this.answerDesc = answerDesc;
    }

    public String getToBeAnsweredCount() {
        return toBeAnsweredCount;
    }

    public void setToBeAnsweredCount(String toBeAnsweredCount) {
        this.toBeAnsweredCount = toBeAnsweredCount;
    }

    public String getApplyInstStatus() {
        return applyInstStatus;
    }

    public void setApplyInstStatus(String applyInstStatus) {
        this.applyInstStatus = applyInstStatus;
    }

    public String getLecturerCheckStat() {
        return lecturerCheckStat;
    }

    public void setLecturerCheckStat(String lecturerCheckStat) {
        this.lecturerCheckStat = lecturerCheckStat;
    }

    public String getLecturerCheckStatStr() {
        return lecturerCheckStatStr;
    }

    public void setLecturerCheckStatStr(String lecturerCheckStatStr) {
        this.lecturerCheckStatStr = lecturerCheckStatStr;
    }

    public String getIsLecturer() {
        return isLecturer;
    }

    public void setIsLecturer(String isLecturer) {
        this.isLecturer = isLecturer;
    }

    public String getCompanyIntroduce() {
        return companyIntroduce;
    }

    public void setCompanyIntroduce(String companyIntroduce) {
        this.companyIntroduce = companyIntroduce;
    }

    public String getPrivilegeName() {
        return privilegeName;
    }

    public void setPrivilegeName(String privilegeName) {
        this.privilegeName = privilegeName;
    }

    public String getBusinessCardPath() {
        return businessCardPath;
    }

    public void setBusinessCardPath(String businessCardPath) {
        this.businessCardPath = businessCardPath;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public String getGatheringNum() {
        return gatheringNum;
    }

    public void setGatheringNum(String gatheringNum) {
        this.gatheringNum = gatheringNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPrivilegeId() {
        return privilegeId;
    }

    public void setPrivilegeId(String privilegeId) {
        this.privilegeId = privilegeId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getHeadImgPath() {
        return headImgPath;
    }

    public void setHeadImgPath(String headImgPath) {
        this.headImgPath = headImgPath;
    }

    /**
     * Returns the stored list itself, not a copy, or null if no list was ever set.
     */
    public List<FieldInfo> getFieldList() {
        return fieldList;
    }

    /**
     * Accepts null, which puts fieldList back in its initial state.
     */
    public void setFieldList(List<FieldInfo> fieldList) {
        this.fieldList = fieldList;
    }

    public List<Trade> getIndustryList() {
        return industryList;
    }

    public void setIndustryList(List<Trade> industryList) {
        this.industryList = industryList;
    }

    public List<CityInfo> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityInfo> cityList) {
        this.cityList = cityList;
    }

    public String getUid() {
        return uid;
    }

    /**
     * No format check: any string, including null or "", is stored as the id.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * getStatusStr and setStatusStr are separated by the userPNX accessors, but both read and
     * write the same statusStr field.
     */
    public String getStatusStr() {
        return statusStr;
    }

    public String getUserPNX() {
        return userPNX;
    }

    public void setUserPNX(String userPNX) {
        this.userPNX = userPNX;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getParticipateNum() {
        return participateNum;
    }

    public void setParticipateNum(String participateNum) {
        this.participateNum = participateNum;
    }

    public String getUserShareUrl() {
        return userShareUrl;
    }

    public void setUserShareUrl(String userShareUrl) {
        this.userShareUrl = userShareUrl;
    }

    /**
     * The printed label is "UserDetialsInfo", not the class name, so search logs for that text.
     * Only the profile and status fields and the three lists are printed. The counters, the income
     * and answer fields, applyInstStatus, isBindWX, wxNickName, the lecturer fields, userPNX,
     * participateNum and userShareUrl are left out, and null values print as "null".
     */
    @Override
    public String toString() {
        return "UserDetialsInfo [uid=" + uid + ", userName=" + userName + ", companyName=" + companyName + ", position=" + position + ", status="
                + status + ", statusStr=" + statusStr + ", privilegeId=" + privilegeId + ", reason=" + reason + ", isZhisland=" + isZhisland
                + ", isNeighborhood=" + isNeighborhood + ", zhislandId=" + zhislandId + ", zhislandIdentity=" + zhislandIdentity + ", headerUrl="
                + headerUrl + ", businessCardPath=" + businessCardPath + ", likeNum=" + likeNum + ", msgCount=" + msgCount + ", gatheringNum="
                + gatheringNum + ", companyIntroduce=" + companyIntroduce + ", privilegeName=" + privilegeName + ", introduce=" + introduce
                + ", headImgPath=" + headImgPath + ", fieldList=" + fieldList + ", industryList=" + industryList + ", cityList=" + cityList + "]";
    }

}
