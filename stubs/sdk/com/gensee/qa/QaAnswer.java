/*
 * Stand-in for the Gensee RtSDK (live room SDK) class com.gensee.qa.QaAnswer (an answer to a Q&A question): a small local replacement, not the
 * vendor's code.
 */
package com.gensee.qa;

public class QaAnswer {

	private String strAnswerId;
	private String strAnswerContent;
	private String strAnswerOwnerName;
	private long llAnswerOwnerId;
	private int dwAnswerTime;

	public QaAnswer(String strAnswerId, String strAnswerContent, String strAnswerOwnerName, long llAnswerOwnerId,
			int dwAnswerTime) {
		this.strAnswerId = strAnswerId;
		this.strAnswerContent = strAnswerContent;
		this.strAnswerOwnerName = strAnswerOwnerName;
		this.llAnswerOwnerId = llAnswerOwnerId;
		this.dwAnswerTime = dwAnswerTime;
	}

	public String getStrAnswerId() {
		return strAnswerId;
	}

	public String getStrAnswerContent() {
		return strAnswerContent;
	}

	public String getStrAnswerOwnerName() {
		return strAnswerOwnerName;
	}

	public long getLlAnswerOwnerId() {
		return llAnswerOwnerId;
	}

	public int getDwAnswerTime() {
		return dwAnswerTime;
	}
}
