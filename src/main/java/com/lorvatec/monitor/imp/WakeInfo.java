package com.lorvatec.monitor.imp;

/**
 * 唤醒信息 (table WakeInfo); DataService fills wakeFrom/wakeType, DbManager reads wf/wt.
 */
public class WakeInfo {
    public String huid;
    public String wf;
    public String wt;
    public String sessionId;
    public String wakeFrom;
    public String wakeType;
}
