/*
 * Collects the profile fields a user submits: company name, position, two introduction texts, a
 * head image path and three lists of integer ids. Each has a plain getter and setter. Unlike most
 * beans in this package it extends nothing. It overrides toString to print every field on one
 * line.
 */
package com.fenlenor.yueju.net.beans;

import java.util.List;

public class PostUserinfo {

	private String companyName;
	private String position;
	private List<Integer> fieldsIds;
	private List<Integer> industryLabelIds;
	private List<Integer> liveCityIds;
	private String introduce;
	private String companyIntro;
	private String headImgPath;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		// cleanData runs before the company name is stored, so anything it does happens on every
		// setCompanyName call, before the new value replaces the old one.
		cleanData();
		this.companyName = companyName;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public List<Integer> getFieldsIds() {
		return fieldsIds;
	}

	public void setFieldsIds(List<Integer> fieldsIds) {
		this.fieldsIds = fieldsIds;
	}

	public List<Integer> getIndustryLabelIds() {
		return industryLabelIds;
	}

	public void setIndustryLabelIds(List<Integer> industryLabelIds) {
		this.industryLabelIds = industryLabelIds;
	}

	public List<Integer> getLiveCityIds() {
		return liveCityIds;
	}

	public void setLiveCityIds(List<Integer> liveCityIds) {
		this.liveCityIds = liveCityIds;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getHeadImgPath() {
		return headImgPath;
	}

	public void setHeadImgPath(String headImgPath) {
		this.headImgPath = headImgPath;
	}

	private void cleanData() {

	}

	public String getCompanyIntro() {
		return companyIntro;
	}

	public void setCompanyIntro(String companyIntro) {
		this.companyIntro = companyIntro;
	}

	@Override
	public String toString() {
		// Builds the text by string concatenation, so any field never set, including the three
		// lists, prints as null instead of throwing.
		return "PostUserinfo [companyName=" + companyName + ", position="
				+ position + ", fieldsIds=" + fieldsIds
				+ ", industryLabelIds=" + industryLabelIds + ", liveCityIds="
				+ liveCityIds + ", introduce=" + introduce + ", companyIntro="
				+ companyIntro + ", headImgPath=" + headImgPath + "]";
	}

}
