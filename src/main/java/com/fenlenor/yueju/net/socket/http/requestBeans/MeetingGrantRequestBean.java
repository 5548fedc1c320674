package com.fenlenor.yueju.net.socket.http.requestBeans;

/**
 * Identifies which member (voipId) is granted access in which room (roomId).
 */
public class MeetingGrantRequestBean {
    private String voipId;
    private String roomId;

    public String getVoipId() {
        return voipId;
    }

    /**
     * The parameter is named fromId but it sets voipId.
     */
    public void setVoipId(String fromId) {
        this.voipId = fromId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
