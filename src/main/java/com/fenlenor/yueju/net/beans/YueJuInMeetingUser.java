package com.fenlenor.yueju.net.beans;

/**
 * 在读聚沙龙场里面的跟用户有关的信息
 */
public class YueJuInMeetingUser {
    /**
     * Text fields default to empty strings so display code can use them without null checks;
     * isSignIn alone starts as null.
     */
    private String uid = "";
    private String userName = "";
    private String position = "";
    private String companyName = "";
    private String headerUrl = "";
    private String memberId = "";
    private String isSignIn;
    //申请人查看时，进退状态。 ENTER:快速进入   APPLY:等待主持人批准进入
    //主持人查看/审核/报名人，联系状态。 INTERESTED:感兴趣   PASS:聊过了 
    private String status = "";
    private String statusStr = "";

}
