/*
 * Data bean for one expert of an agency, carried as a ContentBean, with fields for profile text,
 * images, share link and the relation to the current user. Its natural order is by contentOrder,
 * lowest first, so sorting a list of these beans puts them in hot recommendation order.
 */
package com.fenlenor.yueju.net.beans;

import java.util.List;

public class AgenciesExpertsInfoVo extends ContentBean implements Comparable<AgenciesExpertsInfoVo> {

	/**
	 * 编号
	 */
	private long userId;
	/**
	 * 姓名
	 */
	private String userName;
	/**
	 * 所属机构Id
	 */
	private int agencieId;
	/**
	 * 所属机构名称
	 */
	private String agencieName;
	/**
	 * 核心能力描述
	 */
	private String coreCapabilitiesDesc;
	/**
	 * 大图url
	 */
	private String homeBigPictureUrl;
	/**
	 * 专家描述
	 */
	private String expertDesc;
	/**
	 * 工作经历描述
	 */
	private String workExperienceDesc;
	/**
	 * 服务案例描述
	 */
	private String successfulCaseDesc;
	/**
	 * 个人荣誉描述
	 */
	private String personalHonor;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 机构的专家是否显示在APP热门推荐的topbar里的标志位
	 */
	private String isShow;
	/**
	 * Left null until a setter or parser fills it, so getFieldList returns null rather than an
	 * empty list.
	 */
	private List<FieldVo> fieldList=null;
	/**
	 * 热门推荐排序
	 */
	private int contentOrder;
	/**
	 * 个人分享详情URL
	 */
	private String shareUrl;
	
	private SnsUserRelation snsUserRelation;//与我相关
	
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public int getAgencieId() {
		return agencieId;
	}
	public void setAgencieId(int agencieId) {
		this.agencieId = agencieId;
	}
	public String getAgencieName() {
		return agencieName;
	}
	public void setAgencieName(String agencieName) {
		this.agencieName = agencieName;
	}
	public String getCoreCapabilitiesDesc() {
		return coreCapabilitiesDesc;
	}
	public void setCoreCapabilitiesDesc(String coreCapabilitiesDesc) {
		this.coreCapabilitiesDesc = coreCapabilitiesDesc;
	}
	public String getHomeBigPictureUrl() {
		return homeBigPictureUrl;
	}
	public void setHomeBigPictureUrl(String homeBigPictureUrl) {
		this.homeBigPictureUrl = homeBigPictureUrl;
	}
	public String getExpertDesc() {
		return expertDesc;
	}
	public void setExpertDesc(String expertDesc) {
		this.expertDesc = expertDesc;
	}
	public String getWorkExperienceDesc() {
		return workExperienceDesc;
	}
	public void setWorkExperienceDesc(String workExperienceDesc) {
		this.workExperienceDesc = workExperienceDesc;
	}
	public String getSuccessfulCaseDesc() {
		return successfulCaseDesc;
	}
	public void setSuccessfulCaseDesc(String successfulCaseDesc) {
		this.successfulCaseDesc = successfulCaseDesc;
	}
	public String getPersonalHonor() {
		return personalHonor;
	}
	public void setPersonalHonor(String personalHonor) {
		this.personalHonor = personalHonor;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getIsShow() {
		return isShow;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	/**
	 * Returns the stored list itself, so changes to it show up in this bean.
	 */
	public List<FieldVo> getFieldList() {
		return fieldList;
	}
	public void setFieldList(List<FieldVo> fieldList) {
		this.fieldList = fieldList;
	}
	public int getContentOrder() {
		return contentOrder;
	}
	public void setContentOrder(int contentOrder) {
		this.contentOrder = contentOrder;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public SnsUserRelation getSnsUserRelation() {
		return snsUserRelation;
	}
	public void setSnsUserRelation(SnsUserRelation snsUserRelation) {
		this.snsUserRelation = snsUserRelation;
	}
	/**
	 * Compares with explicit greater and less checks instead of subtracting, so large order values
	 * cannot overflow. For example, 3 against 7 gives -1, 7 against 3 gives 1, and equal orders
	 * give 0, which leaves ties in input order under a stable sort such as Collections.sort.
	 * another must not be null.
	 */
	@Override
	public int compareTo(AgenciesExpertsInfoVo another) {
		return contentOrder>another.getContentOrder()?1:contentOrder<another.getContentOrder()?-1:0;
	}
	
	
	
}
