/*
 * Single-field request holder; answerDesc is passed through unchanged and stays null until set.
 */
package com.fenlenor.yueju.net.beans.request;

/**
 * 修改答主的回答描述
 */
public class ModiAnswerMasterDescRequestBean {
	/**
	 * /// 回答描述 请求包
	 */
	private String answerDesc;

	public String getAnswerDesc() {
		return answerDesc;
	}

	public void setAnswerDesc(String answerDesc) {
		this.answerDesc = answerDesc;
	}

}
