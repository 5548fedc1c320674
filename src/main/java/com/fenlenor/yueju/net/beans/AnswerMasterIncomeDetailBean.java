package com.fenlenor.yueju.net.beans;

public class AnswerMasterIncomeDetailBean extends ContentBean {

	private String price;
	private String questionDesc;
	private int incomeType;
	private String incomeDate;

	public String getPrice() {
		return price;
	}

	public String getQuestionDesc() {
		return questionDesc;
	}

	public int getIncomeType() {
		return incomeType;
	}

	public String getIncomeDate() {
		return incomeDate;
	}
}
