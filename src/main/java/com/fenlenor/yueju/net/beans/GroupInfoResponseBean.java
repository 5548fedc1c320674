/*
 * Holds a group's basic info: ID, name, members and the current user's own nickname, type and
 * status in it. It also has two int flags, isClose and isDissolved, that both start at 0. The
 * member list and the member count are kept separately.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 群组基本信息
 */
public class GroupInfoResponseBean extends ContentBean implements Serializable {
    private String groupId;

    private String groupName;

    /**
     * No default, so this returns null until set.
     */
    private List<UserGroupInfo> memberList;

    /**
     * 群成员总个数
     */
    private int memberSize;

    /**
     * 该用户在该群的申请的备注，可以为空
     */
    private String ownNickname;

    /**
     * @{link GroupMemberType}
     */
    private int ownMemberType;

    /**
     * @{link GroupMemberType}
     */
    private int ownMemberStatus;

    /**
     * IMS数据库找不到该群(一般情况不可能)
     */
    private int isClose = 0;

    /**
     * 1为群组解散提示信息;0为不是解散提示
     */
    private int isDissolved = 0;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<UserGroupInfo> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<UserGroupInfo> memberList) {
        this.memberList = memberList;
    }

    /**
     * An independent count, not derived from memberList; the class never syncs the two, so the
     * count can exceed the list size.
     */
    public int getMemberSize() {
        return memberSize;
    }

    public void setMemberSize(int memberSize) {
        this.memberSize = memberSize;
    }

    public String getOwnNickname() {
        return ownNickname;
    }

    public void setOwnNickname(String ownNickname) {
        this.ownNickname = ownNickname;
    }

    /**
     * Type and status are raw ints with no check against the referenced member-type values; both
     * start at 0.
     */
    public int getOwnMemberType() {
        return ownMemberType;
    }

    public void setOwnMemberType(int ownMemberType) {
        this.ownMemberType = ownMemberType;
    }

    public int getOwnMemberStatus() {
        return ownMemberStatus;
    }

    public void setOwnMemberStatus(int ownMemberStatus) {
        this.ownMemberStatus = ownMemberStatus;
    }

    /**
     * Starts at 0, so a group reads as found unless the data sets 1.
     */
    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    /**
     * Starts at 0, which under the field's note means the response is not a dissolution notice.
     */
    public int getIsDissolved() {
        return isDissolved;
    }

    public void setIsDissolved(int isDissolved) {
        this.isDissolved = isDissolved;
    }
}
