/*
 * Holds the speaker's uid and a room id for a speech command as two plain strings. Each is null
 * until set, and the bean never checks either one.
 */
package com.fenlenor.yueju.net.socket.http.requestBeans;

/**
 * 抢领导权 传输命令中包含的data数据内容bean
 */
public class SpeechCommandRequestBean {

    /**
     * 头麦者ID(uid)
     */
    private String speechUid;
    private String roomId;

    public String getSpeechUid() {
        return speechUid;
    }

    public void setSpeechUid(String speechUid) {
        this.speechUid = speechUid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

}
