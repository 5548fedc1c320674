package com.fenlenor.yueju.net.beans;

import java.util.List;

public class OrganizationDetailResponseBean extends ContentBean {

	private String agencieLogoUrl;
	private String agencieName;
	private List<FieldVo> fieldList;
	private String coreCapabilities;
	private String agencieDesc;
	private String successfulCase;
	private String shareUrl;

	public String getAgencieLogoUrl() {
		return agencieLogoUrl;
	}

	public String getAgencieName() {
		return agencieName;
	}

	public List<FieldVo> getFieldList() {
		return fieldList;
	}

	public String getCoreCapabilities() {
		return coreCapabilities;
	}

	public String getAgencieDesc() {
		return agencieDesc;
	}

	public String getSuccessfulCase() {
		return successfulCase;
	}

	public String getShareUrl() {
		return shareUrl;
	}
}
