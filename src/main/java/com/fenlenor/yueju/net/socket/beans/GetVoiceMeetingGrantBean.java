package com.fenlenor.yueju.net.socket.beans;

/**
 * Grant state of a voice meeting.
 */
public class GetVoiceMeetingGrantBean {

}
