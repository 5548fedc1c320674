package com.fenlenor.yueju.net.beans;

public class CurrentUserMobileBean extends ContentBean {
}
