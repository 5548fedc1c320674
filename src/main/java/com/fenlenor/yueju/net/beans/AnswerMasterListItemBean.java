package com.fenlenor.yueju.net.beans;

public class AnswerMasterListItemBean extends ContentBean {
}
