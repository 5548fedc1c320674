package com.fenlenor.yueju.net.beans;

public class UnAcceptedExpertMeetingMessageCountResponseBean extends ContentBean {
}
