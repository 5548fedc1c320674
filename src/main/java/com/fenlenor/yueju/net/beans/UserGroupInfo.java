/*
 * Extends UserBasicInfo with one int groupMemberStatus. The value is 0 until setGroupMemberStatus
 * is called, and this class defines no meaning for its values.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

/**
 *
 * 用户群成员相关基础信息
 */
public class UserGroupInfo extends UserBasicInfo implements Serializable {
    private int groupMemberStatus;/* 用户群成员状态 */

    public int getGroupMemberStatus() {
        return groupMemberStatus;
    }

    public void setGroupMemberStatus(int groupMemberStatus) {
        this.groupMemberStatus = groupMemberStatus;
    }

}
