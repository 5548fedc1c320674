/*
 * Data bean for a teacher's detail page, carried as a ContentBean: profile, company, expertise
 * fields, answer price, and the counts and incomes tied to answers and follows. Most fields start
 * as empty strings and the field list starts as an empty list, so their getters return non-null
 * values until a setter or parser stores null. The four fields declared after institutionId
 * (status, allIncome, awShareUrl, insLogoUrl) have no starting value and read null until set.
 */
package com.fenlenor.yueju.net.beans;

import java.util.ArrayList;
import java.util.List;

/** 解答名师详情 */
public class AnswerMasterDetailBean extends ContentBean {

	/**
	 * uid is held as text, like the prices, counts and incomes below, so no number parsing or
	 * range check happens in this bean.
	 */
	private String uid = "";

	/** 导师名字 */
	private String userName = "";
	/** 所属企业 ，名字 */
	private String companyName = "";
	/** 导师职位 */
	private String position = "";
	/** 导师简介 */
	private String introduce = "";
	/** 导师头像 */
	private String headerUrl = "";
	/** 所属企业 ，头像 */
	private String sourceHeader = "";
	/** 擅长领域 */
	private List<AnswerMasterFieldItemBean> fieldList = new ArrayList<AnswerMasterFieldItemBean>();
	/** 解答价格 */
	private String answerPrice = "";
	/** 解答描述 */
	private String answerDesc = "";
	/** 累计解答 次数 */
	private String answerCount = "";
	/** 解答收益 次数 */
	private String answerIncome = "";
	/** 被关注度 */
	private String followCount = "";
	/** 关注收益 */
	private String followIncome = "";
	
	/** 导师所属平台 */
	private String institutionId = "";
	/** 导师状态 */
	private String status;
	/** 导师的历史总收益 */
	private String allIncome;
	/** 导师背景墙的URL */
	private String awShareUrl;
	/** 名企背景墙Logo */
	private String insLogoUrl;
	
	

	public String getInsLogoUrl() {
		return insLogoUrl;
	}

	public void setInsLogoUrl(String insLogoUrl) {
		this.insLogoUrl = insLogoUrl;
	}

	/**
	 * Unlike most fields here, status has no starting value and reads null until set.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAllIncome() {
		return allIncome;
	}

	public void setAllIncome(String allIncome) {
		this.allIncome = allIncome;
	}

	public String getAwShareUrl() {
		return awShareUrl;
	}

	public void setAwShareUrl(String awShareUrl) {
		this.awShareUrl = awShareUrl;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getHeaderUrl() {
		return headerUrl;
	}

	public void setHeaderUrl(String headerUrl) {
		this.headerUrl = headerUrl;
	}

	public String getSourceHeader() {
		return sourceHeader;
	}

	public void setSourceHeader(String sourceHeader) {
		this.sourceHeader = sourceHeader;
	}

	/**
	 * Returns the stored list itself rather than a copy, so adding to it changes this bean.
	 */
	public List<AnswerMasterFieldItemBean> getFieldList() {
		return fieldList;
	}

	/**
	 * Replaces the list outright; passing null makes getFieldList return null afterwards and drops
	 * the empty-list default.
	 */
	public void setFieldList(List<AnswerMasterFieldItemBean> fieldList) {
		this.fieldList = fieldList;
	}

	public String getAnswerPrice() {
		return answerPrice;
	}

	public void setAnswerPrice(String answerPrice) {
		this.answerPrice = answerPrice;
	}

	public String getAnswerDesc() {
		return answerDesc;
	}

	public void setAnswerDesc(String answerDesc) {
		this.answerDesc = answerDesc;
	}

	public String getAnswerCount() {
		return answerCount;
	}

	public void setAnswerCount(String answerCount) {
		this.answerCount = answerCount;
	}

	public String getAnswerIncome() {
		return answerIncome;
	}

	public void setAnswerIncome(String answerIncome) {
		this.answerIncome = answerIncome;
	}

	public String getFollowCount() {
		return followCount;
	}

	public void setFollowCount(String followCount) {
		this.followCount = followCount;
	}

	public String getFollowIncome() {
		return followIncome;
	}

	public void setFollowIncome(String followIncome) {
		this.followIncome = followIncome;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}
	
	
}
