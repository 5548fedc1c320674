/*
 * Public-field holder pairing a group ID with a message text; it does not extend ContentBean.
 */
package com.fenlenor.yueju.net.beans;

public class GroupExceptionMessageBean {
    /**
     * 该群组的id
     */
    public String groupId;
    /**
     * 该条消息的具体消息
     */
    public String exceptionMessageTips;
}
