/*
 * Holds a voipId and a roomId as two plain strings. Each stays null until its setter runs, and
 * nothing checks their format.
 */
package com.fenlenor.yueju.net.socket.http.requestBeans;

public class MeetingGrantRequestBean {
    private String voipId;
    private String roomId;

    public String getVoipId() {
        return voipId;
    }

    public void setVoipId(String voipId) {
        this.voipId = voipId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
