/*
 * Describes one entry of an agency list: an id, a name, descriptive texts, a logo URL and a list
 * of FieldVo items, all as plain properties on top of ContentBean. Nothing is validated or copied;
 * each setter stores its argument as given.
 */
package com.fenlenor.yueju.net.beans;

import java.util.List;

public class OrganizationInListBean extends ContentBean {
	/**
	 * Boxed Integer, so it is null until set, and unboxing it into an int in that state throws a
	 * NullPointerException.
	 */
	private Integer agencieId;
	private String agencieName;
	private String coreCapabilities;
	private String agencieDesc;
	private String successfulCase;
	private String agencieLogoUrl;
	/**
	 * Starts null, not empty, so callers must check getFieldList for null before iterating it.
	 */
	private List<FieldVo> fieldList = null;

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

}
