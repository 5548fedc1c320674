package com.fenlenor.yueju.net.socket.http.requestBeans;

/**
 * 云会议传输命令中包含的data数据内容bean
 */
public class MeetingCommandRequestDataBean {

}
