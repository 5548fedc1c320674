package com.fenlenor.yueju.net.beans.request;

/**
 * Sharing intention tagged with up to three levels of industry and resource ids.
 */
public class UserShareMeetingIntentionRequestBean {
	/**
	 * 一级行业标签Id
	 */
	private int industryIdFirst;

	/**
	 * 二级行业标签Id
	 */
	private int industryIdSecond;

	/**
	 * 三级行业标签Id
	 */
	private int industryIdThrid;

	/**
	 * 一级资源标签Id
	 */
	private int fieldIdFirst;
	/**
	 * 二级资源标签Id
	 */
	private int fieldIdSecond;

	/**
	 * 三级资源标签Id
	 */
	private int fieldIdThrid;

	/**
	 * 标签描述
	 */
	private String desc;

	/**
	 * @return the industryIdFirst
	 */
	public int getIndustryIdFirst() {
		return industryIdFirst;
	}

	/**
	 * @param industryIdFirst
	 *            the industryIdFirst to set
	 */
	public void setIndustryIdFirst(int industryIdFirst) {
		this.industryIdFirst = industryIdFirst;
	}

	/**
	 * @return the industryIdSecond
	 */
	public int getIndustryIdSecond() {
		return industryIdSecond;
	}

	/**
	 * @param industryIdSecond
	 *            the industryIdSecond to set
	 */
	public void setIndustryIdSecond(int industryIdSecond) {
		this.industryIdSecond = industryIdSecond;
	}

	/**
	 * @return the industryIdThrid
	 */
	public int getIndustryIdThrid() {
		return industryIdThrid;
	}

	/**
	 * @param industryIdThrid
	 *            the industryIdThrid to set
	 */
	public void setIndustryIdThrid(int industryIdThrid) {
		this.industryIdThrid = industryIdThrid;
	}

	/**
	 * @return the fieldIdFirst
	 */
	public int getFieldIdFirst() {
		return fieldIdFirst;
	}

	/**
	 * @param fieldIdFirst
	 *            the fieldIdFirst to set
	 */
	public void setFieldIdFirst(int fieldIdFirst) {
		this.fieldIdFirst = fieldIdFirst;
	}

	/**
	 * @return the fieldIdSecond
	 */
	public int getFieldIdSecond() {
		return fieldIdSecond;
	}

	/**
	 * @param fieldIdSecond
	 *            the fieldIdSecond to set
	 */
	public void setFieldIdSecond(int fieldIdSecond) {
		this.fieldIdSecond = fieldIdSecond;
	}

	/**
	 * @return the fieldIdThrid
	 */
	public int getFieldIdThrid() {
		return fieldIdThrid;
	}

	/**
	 * @param fieldIdThrid
	 *            the fieldIdThrid to set
	 */
	public void setFieldIdThrid(int fieldIdThrid) {
		this.fieldIdThrid = fieldIdThrid;
	}

	/**
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @param desc
	 *            the desc to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

}
