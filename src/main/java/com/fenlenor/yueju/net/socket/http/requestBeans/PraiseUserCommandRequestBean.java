/*
 * Holds the group id and the target user id for a praise command as two plain strings. Each is
 * null until its setter runs, and nothing checks their format.
 */
package com.fenlenor.yueju.net.socket.http.requestBeans;

/**
 * 用户被点赞 传输命令中包含的data数据内容bean
 */
public class PraiseUserCommandRequestBean {

    /**
     * 命令归属于哪个会（群组ID）
     */
    private String gid;

    /**
     * 点赞目标 用户ID
     */
    private String toUid;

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
}
