/*
 * Data bean for one row of an agency list, carried as a ContentBean: id, name, capability and case
 * text, logo link, and the list of fields.
 */
package com.fenlenor.yueju.net.beans;

import java.util.List;

public class AgencyListItemBean extends ContentBean {

	/**
	 * 机构编号
	 */
	private Integer agencieId;

	/**
	 * 机构名称
	 */
	private String agencieName;

	/**
	 * 核心能力
	 */
	private String coreCapabilities;

	/**
	 * 机构描述
	 */
	private String agencieDesc;

	/**
	 * 服务案例
	 */
	private String successfulCase;

	/**
	 * 机构logo
	 */
	private String agencieLogoUrl;

	/**
	 * 领域列表
	 */
	private List<FieldVo> fieldList = null;

	/**
	 * The id is an Integer, so it is null when never set, and unboxing it into an int then throws
	 * NullPointerException.
	 */
	public Integer getAgencieId() {
		return agencieId;
	}

	public void setAgencieId(Integer agencieId) {
		this.agencieId = agencieId;
	}

	public String getAgencieName() {
		return agencieName;
	}

	public void setAgencieName(String agencieName) {
		this.agencieName = agencieName;
	}

	public String getCoreCapabilities() {
		return coreCapabilities;
	}

	public void setCoreCapabilities(String coreCapabilities) {
		this.coreCapabilities = coreCapabilities;
	}

	public String getAgencieDesc() {
		return agencieDesc;
	}

	public void setAgencieDesc(String agencieDesc) {
		this.agencieDesc = agencieDesc;
	}

	public String getSuccessfulCase() {
		return successfulCase;
	}

	public void setSuccessfulCase(String successfulCase) {
		this.successfulCase = successfulCase;
	}

	public String getAgencieLogoUrl() {
		return agencieLogoUrl;
	}

	public void setAgencieLogoUrl(String agencieLogoUrl) {
		this.agencieLogoUrl = agencieLogoUrl;
	}

	public List<FieldVo> getFieldList() {
		return fieldList;
	}

	public void setFieldList(List<FieldVo> fieldList) {
		this.fieldList = fieldList;
	}

	/**
	 * Builds a one-line dump of every field for logging. fieldList is printed through the list's
	 * own toString, or as "null" when unset.
	 */
	@Override
	public String toString() {
		return "AgencyListItemBean [agencieId=" + agencieId + ", agencieName="
				+ agencieName + ", coreCapabilities=" + coreCapabilities
				+ ", agencieDesc=" + agencieDesc + ", successfulCase="
				+ successfulCase + ", agencieLogoUrl=" + agencieLogoUrl
				+ ", fieldList=" + fieldList + "]";
	}

}
