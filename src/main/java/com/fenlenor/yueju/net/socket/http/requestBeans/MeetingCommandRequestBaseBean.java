/*
 * Carries a command code and a MeetingCommandRequestDataBean payload through getters and setters.
 * Both fields start null and are only ever set by callers.
 */
package com.fenlenor.yueju.net.socket.http.requestBeans;

/**
 * 获取头麦权限命令传输基本bean
 */
public class MeetingCommandRequestBaseBean {

    /**
     * 命令编码
     */
    private String code;

    private MeetingCommandRequestDataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public MeetingCommandRequestDataBean getData() {
        return data;
    }

    public void setData(MeetingCommandRequestDataBean data) {
        this.data = data;
    }

}
