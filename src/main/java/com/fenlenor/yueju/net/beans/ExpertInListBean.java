package com.fenlenor.yueju.net.beans;

import java.util.List;

public class ExpertInListBean extends ContentBean implements Comparable<ExpertInListBean> {

	private String homeBigPictureUrl;
	private String userName;
	private String coreCapabilitiesDesc;
	private List<FieldVo> fieldList;
	private Long userId;
	private String headUrl;
	private String position;
	private String agencieName;
	private int contentOrder;

	public String getHomeBigPictureUrl() {
		return homeBigPictureUrl;
	}

	public String getUserName() {
		return userName;
	}

	public String getCoreCapabilitiesDesc() {
		return coreCapabilitiesDesc;
	}

	public List<FieldVo> getFieldList() {
		return fieldList;
	}

	public Long getUserId() {
		return userId;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getPosition() {
		return position;
	}

	public String getAgencieName() {
		return agencieName;
	}

	@Override
	public int compareTo(ExpertInListBean another) {
		// Ascending by contentOrder, the list order the server gives, as in AgenciesExpertsInfoVo.
		return contentOrder > another.contentOrder ? 1 : (contentOrder < another.contentOrder ? -1 : 0);
	}
}
