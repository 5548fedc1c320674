package com.fenlenor.yueju.net.beans;

/**
 * 发起解答请求 返回的AnswerQuestionAskResponseBean
 */
public class AnswerQuestionAskResponseBean extends ContentBean{
}
