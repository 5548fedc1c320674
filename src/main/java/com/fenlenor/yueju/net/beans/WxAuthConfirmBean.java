package com.fenlenor.yueju.net.beans;

public class WxAuthConfirmBean extends ContentBean {
}
