/*
 * Holds four string ids for a praise command aimed at a forwarded user: the group, the praised
 * user and their member id, and the forwarding user. Each id is set on its own through its setter
 * and starts null. The bean keeps no rule that ties the ids together.
 */
package com.fenlenor.yueju.net.socket.http.requestBeans;

public class ShareMeetingPraiseUserCommandRequestBean {

    /**
     * 命令归属于哪个会（群组ID）
     */
    private String gid;

    /**
     * 点赞目标 被转发人用户ID
     */
    private String toUid;
    /**
     * 点赞目标 被转发用户sip id
     */
    private String fromMemId;

    /**
     * 转发人 人用户ID
     */
    private String toMemUid;
    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getFromMemId() {
        return fromMemId;
    }

    public void setFromMemId(String fromMemId) {
        this.fromMemId = fromMemId;
    }

    public String getToMemUid() {
        return toMemUid;
    }

    public void setToMemUid(String toMemUid) {
        this.toMemUid = toMemUid;
    }
}
