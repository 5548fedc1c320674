/*
 * Public-field record of one group member's profile, role and status. Some codes are strings
 * (isBlacklist, snsFriendEnum) and others are ints (groupMemberType, isExperts), so callers
 * compare each in its own form.
 */
package com.fenlenor.yueju.net.beans;

public class GroupMemberInfoBean extends ContentBean{
    /**
     * 用户Id
     */
    public long userId;
    /**
     * 用户名称（用户真实名称）
     */
    public String userName;
    /**
     * 用户头像地址
     */
    public String userHeadUrl;
    /**
     * 该群组成员备注
     */
    public String position;
    /**
     * 用户公司名称
     */
    public String comName;
    /**
     * 用户手机号码，仅站内好友可见
     */
    public String mobile;
    /**
     * 是否黑名单1：黑名单，0：非黑名单
     */
    public String isBlacklist;
    /**
     * 用户与好友的状态枚举值，参照@{link SnsLabelFriendEnum}
     */
    public String snsFriendEnum;
    /**
     * 群成员类型 0表示是普通成员，1：管理员，2：创建者
     */
    public int groupMemberType;
    /**
     * 用户权限状态,0表示为被禁止;1表示正常
     */
    public int userPrivilegesStatus;
    /**
     * 是否是专家 0表示是 1表示不是
     */
    public int isExperts;
}
