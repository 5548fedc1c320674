package com.fenlenor.yueju.net.beans;

public class BindWx300ResponseBean extends ContentBean {
}
