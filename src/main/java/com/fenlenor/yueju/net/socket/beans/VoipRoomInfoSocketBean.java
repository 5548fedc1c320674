package com.fenlenor.yueju.net.socket.beans;

/**
 * A room entry of VoipUserInfoSocketBean.
 */
public class VoipRoomInfoSocketBean {

}
