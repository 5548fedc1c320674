/*
 * Exposes a group's ID, name, dissolve and close flags and member list as public fields with no
 * accessors.
 */
package com.fenlenor.yueju.net.beans;

import java.util.List;

public class GroupListMember extends ContentBean {
    /**
     * 群组id
     */
    public String groupId;
    /**
     * 群组名称
     */
    public String groupName;
    /**
     * 是否解散标识:0为群组已解散，1为群组正常
     */
    public int isDissolved;
    /**
     * 参考@{link GroupMemberType}
     */
    public int isClose;
    public List<GroupMemberInfoBean> memberList;
}
