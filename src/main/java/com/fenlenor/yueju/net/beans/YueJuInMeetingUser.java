/*
 * Plain holder with no logic: each accessor reads or writes one field exactly as given, and
 * nothing here links status to statusStr.
 */
package com.fenlenor.yueju.net.beans;

/**
 * 在读聚沙龙场里面的跟用户有关的信息
 */
public class YueJuInMeetingUser {
    /**
     * Every string field except isSignIn starts as an empty string, so a fresh instance reads back
     * "" rather than null; passing null to a setter replaces that default.
     */
    private String uid = "";
    private String userName = "";
    private String position = "";
    private String companyName = "";
    private String headerUrl = "";
    private String memberId = "";
    /**
     * Unlike the other fields, isSignIn has no initializer and stays null until set.
     */
    private String isSignIn;
    //申请人查看时，进退状态。 ENTER:快速进入   APPLY:等待主持人批准进入
    //主持人查看/审核/报名人，联系状态。 INTERESTED:感兴趣   PASS:聊过了 
    private String status = "";
    /**
     * Kept separately from status and never derived from it here, so whoever fills the bean must
     * set both.
     */
    private String statusStr = "";

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getHeaderUrl() { return headerUrl; }
    public void setHeaderUrl(String headerUrl) { this.headerUrl = headerUrl; }
    public String getMemberId() { return memberId; }
    public void setMemberId(String memberId) { this.memberId = memberId; }
    public String getIsSignIn() { return isSignIn; }
    public void setIsSignIn(String isSignIn) { this.isSignIn = isSignIn; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getStatusStr() { return statusStr; }
    public void setStatusStr(String statusStr) { this.statusStr = statusStr; }

}
