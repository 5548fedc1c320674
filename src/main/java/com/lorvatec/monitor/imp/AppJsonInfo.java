package com.lorvatec.monitor.imp;

/**
 * 待上传的数据集 (table AppJson)
 */
public class AppJsonInfo {
    public int id;
    public String json;
}
