package com.fenlenor.yueju.net.beans.request;

/**
 * Demand with up to three levels each of industry and resource tags.
 */
public class CreateDemandRequestBean {
	/**
	 * 一级行业标签Id
	 */
	private int industryId1;

	/**
	 * 二级行业标签Id
	 */
	private int industryId2;

	/**
	 * 三级行业标签Id
	 */
	private int industryId3;

	/**
	 * 一级资源标签Id
	 */
	private int fieldId1;
	/**
	 * 二级资源标签Id
	 */
	private int fieldId2;

	/**
	 * 三级资源标签Id
	 */
	private int fieldId3;

	/**
	 * 需求描述
	 */
	private String desc;

	/**
	 * @return the industryId1
	 */
	public int getIndustryId1() {
		return industryId1;
	}

	/**
	 * @param industryId1 the industryId1 to set
	 */
	public void setIndustryId1(int industryId1) {
		this.industryId1 = industryId1;
	}

	/**
	 * @return the industryId2
	 */
	public int getIndustryId2() {
		return industryId2;
	}

	/**
	 * @param industryId2 the industryId2 to set
	 */
	public void setIndustryId2(int industryId2) {
		this.industryId2 = industryId2;
	}

	/**
	 * @return the industryId3
	 */
	public int getIndustryId3() {
		return industryId3;
	}

	/**
	 * @param industryId3 the industryId3 to set
	 */
	public void setIndustryId3(int industryId3) {
		this.industryId3 = industryId3;
	}

	/**
	 * @return the fieldId1
	 */
	public int getFieldId1() {
		return fieldId1;
	}

	/**
	 * @param fieldId1 the fieldId1 to set
	 */
	public void setFieldId1(int fieldId1) {
		this.fieldId1 = fieldId1;
	}

	/**
	 * @return the fieldId2
	 */
	public int getFieldId2() {
		return fieldId2;
	}

	/**
	 * @param fieldId2 the fieldId2 to set
	 */
	public void setFieldId2(int fieldId2) {
		this.fieldId2 = fieldId2;
	}

	/**
	 * @return the fieldId3
	 */
	public int getFieldId3() {
		return fieldId3;
	}

	/**
	 * @param fieldId3 the fieldId3 to set
	 */
	public void setFieldId3(int fieldId3) {
		this.fieldId3 = fieldId3;
	}

	/**
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @param desc the desc to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	
}
