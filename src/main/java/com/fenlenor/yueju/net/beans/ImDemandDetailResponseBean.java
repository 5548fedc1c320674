/*
 * Carries the details of one demand record: its id, up to three industry id and name pairs, a
 * label, description and budget texts, a creation time string, a source code and the poster's
 * UserBasicInfo. Each field is reached only through its own getter and setter, and nothing is
 * validated or derived.
 */
package com.fenlenor.yueju.net.beans;

public class ImDemandDetailResponseBean extends ContentBean {
	/**
	 * demandId is a boxed Long, so it stays null until set, unlike labelId.
	 */
	private Long demandId;

	/**
	 * The three industry slots are independent id and name pairs; nothing ties an id to its name,
	 * so setting one does not update the other.
	 */
	private String industryId1;
	private String industryName1;
	private String industryId2;
	private String industryName2;
	private String industryId3;
	private String industryName3;
	/**
	 * labelId is a primitive int and reads 0 when never set, which callers cannot tell apart from
	 * a real id of 0.
	 */
	private int labelId;
	private String labelName;
	private String demandDesc;
	private String budgetDesc;
	private String createTimeStr;
	/**
	 * demandSource is a boxed Byte, so it can be null, and unboxing it to byte without a check
	 * would throw NullPointerException.
	 */
	private Byte demandSource;

	public Byte getDemandSource() {
		return demandSource;
	}

	public void setDemandSource(Byte demandSource) {
		this.demandSource = demandSource;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	private UserBasicInfo basicInfo;

	public Long getDemandId() {
		return demandId;
	}

	public void setDemandId(Long demandId) {
		this.demandId = demandId;
	}

	public UserBasicInfo getBasicInfo() {
		return basicInfo;
	}

	public void setBasicInfo(UserBasicInfo basicInfo) {
		this.basicInfo = basicInfo;
	}

	public String getIndustryId1() {
		return industryId1;
	}

	public void setIndustryId1(String industryId1) {
		this.industryId1 = industryId1;
	}

	public String getIndustryName1() {
		return industryName1;
	}

	public void setIndustryName1(String industryName1) {
		this.industryName1 = industryName1;
	}

	public String getIndustryId2() {
		return industryId2;
	}

	public void setIndustryId2(String industryId2) {
		this.industryId2 = industryId2;
	}

	public String getIndustryName2() {
		return industryName2;
	}

	public void setIndustryName2(String industryName2) {
		this.industryName2 = industryName2;
	}

	public String getIndustryId3() {
		return industryId3;
	}

	public void setIndustryId3(String industryId3) {
		this.industryId3 = industryId3;
	}

	public String getIndustryName3() {
		return industryName3;
	}

	public void setIndustryName3(String industryName3) {
		this.industryName3 = industryName3;
	}

	public int getLabelId() {
		return labelId;
	}

	public void setLabelId(int labelId) {
		this.labelId = labelId;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getDemandDesc() {
		return demandDesc;
	}

	public void setDemandDesc(String demandDesc) {
		this.demandDesc = demandDesc;
	}

	public String getBudgetDesc() {
		return budgetDesc;
	}

	public void setBudgetDesc(String budgetDesc) {
		this.budgetDesc = budgetDesc;
	}

}
