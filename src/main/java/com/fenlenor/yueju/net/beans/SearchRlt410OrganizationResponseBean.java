/*
 * Holds one organization search result: identifiers, names, a logo, a creation time and a
 * SearchRltHightLight with the matched text. All are plain fields with getters and setters. Ids
 * here are strings, unlike the numeric ids in the other product and organization beans. Callers
 * converting between them must parse or format the values themselves.
 */
package com.fenlenor.yueju.net.beans;

public class SearchRlt410OrganizationResponseBean extends ContentBean {

	/**
	 * A String, whereas other beans hold agencieId as an int, so comparing the two needs an
	 * explicit conversion.
	 */
	private String agencieId;
	private String agencieName;
	private String coreCap;
	private String fieldsId;
	private String fieldsName;
	private String fieldsSecId;
	private String fieldsSecName;
	private String fieldsTrdId;
	private String fieldsTrdName;
	private String logo;
	/**
	 * A long, unlike the string times in other beans, and 0 when never set.
	 */
	private long createTime;
	/**
	 * Stays null when no highlight was set, so callers must check before calling getKeyWordVal on
	 * it.
	 */
	private SearchRltHightLight highLight;

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public SearchRltHightLight getHighLight() {
		return highLight;
	}

	public void setHighLight(SearchRltHightLight highLight) {
		this.highLight = highLight;
	}

	public String getAgencieId() {
		return agencieId;
	}

	public void setAgencieId(String agencieId) {
		this.agencieId = agencieId;
	}

	public String getAgencieName() {
		return agencieName;
	}

	public void setAgencieName(String agencieName) {
		this.agencieName = agencieName;
	}

	public String getCoreCap() {
		return coreCap;
	}

	public void setCoreCap(String coreCap) {
		this.coreCap = coreCap;
	}

	public String getFieldsId() {
		return fieldsId;
	}

	public void setFieldsId(String fieldsId) {
		this.fieldsId = fieldsId;
	}

	public String getFieldsName() {
		return fieldsName;
	}

	public void setFieldsName(String fieldsName) {
		this.fieldsName = fieldsName;
	}

	public String getFieldsSecId() {
		return fieldsSecId;
	}

	public void setFieldsSecId(String fieldsSecId) {
		this.fieldsSecId = fieldsSecId;
	}

	public String getFieldsSecName() {
		return fieldsSecName;
	}

	public void setFieldsSecName(String fieldsSecName) {
		this.fieldsSecName = fieldsSecName;
	}

	public String getFieldsTrdId() {
		return fieldsTrdId;
	}

	public void setFieldsTrdId(String fieldsTrdId) {
		this.fieldsTrdId = fieldsTrdId;
	}

	public String getFieldsTrdName() {
		return fieldsTrdName;
	}

	public void setFieldsTrdName(String fieldsTrdName) {
		this.fieldsTrdName = fieldsTrdName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
