/*
 * Stand-in for the Gensee RtSDK (live room SDK) class com.gensee.qa.QaQuestion (a Q&A question with its answers): a small local replacement, not
 * the vendor's code.
 */
package com.gensee.qa;

import java.util.List;

public class QaQuestion {

	private String strQuestionId;
	private String strQuestionContent;
	private String strQuestionOwnerName;
	private String strTaggedUserName;
	private int dwQuestionTime;
	private List<QaAnswer> qaAnswerList;

	public QaQuestion(String strQuestionId, String strQuestionContent, String strQuestionOwnerName,
			String strTaggedUserName, int dwQuestionTime, List<QaAnswer> qaAnswerList) {
		this.strQuestionId = strQuestionId;
		this.strQuestionContent = strQuestionContent;
		this.strQuestionOwnerName = strQuestionOwnerName;
		this.strTaggedUserName = strTaggedUserName;
		this.dwQuestionTime = dwQuestionTime;
		this.qaAnswerList = qaAnswerList;
	}

	public String getStrQuestionId() {
		return strQuestionId;
	}

	public String getStrQuestionContent() {
		return strQuestionContent;
	}

	public String getStrQuestionOwnerName() {
		return strQuestionOwnerName;
	}

	public String getStrTaggedUserName() {
		return strTaggedUserName;
	}

	public int getDwQuestionTime() {
		return dwQuestionTime;
	}

	public List<QaAnswer> getQaAnswerList() {
		return qaAnswerList;
	}
}
