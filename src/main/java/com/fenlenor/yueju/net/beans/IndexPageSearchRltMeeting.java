/*
 * Holds one gathering search hit: id, theme, begin time, owner name, avatar, company and position,
 * two levels of field and industry ids and names, status with its text, create and update times, a
 * total count, a type code and a highlight map. All values are set and read through plain
 * accessors with no checks, and toString lists every field for logging.
 */
package com.fenlenor.yueju.net.beans;

import java.util.Map;

public class IndexPageSearchRltMeeting extends ContentBean {

	private String gatheringId;
	private String theme;
	/**
	 * beginTime is held as text; no parsing or format check is done here.
	 */
	private String beginTime;
	/**
	 * ownerUid is a String id, and the owner's name, avatar url, company and position are flat
	 * strings beside it rather than a nested object.
	 */
	private String ownerUid;
	private String ownerUserName;
	private String ownerHeaderUrl;
	private String ownerCompanyName;
	private String ownerPositionName;
	/**
	 * Field and industry data come as separate id and name pairs at two levels (fieldsId and
	 * fieldsSecId, industryId and industrySecId); nothing keeps an id in step with its name.
	 */
	private String fieldsSecId;
	private String fieldsSecName;
	private String industryId;
	private String industryName;
	private String industrySecId;
	private String industrySecName;

	private String fieldsId;
	private String fieldsName;
	/**
	 * status and statusStr are independent strings; setting one does not update the other.
	 */
	private String status;
	private String statusStr;
	private String createTime;
	private String updateTime;
	/**
	 * totalNum is the only primitive field, so it reads 0 when never set, while every String field
	 * reads null.
	 */
	private int totalNum;
	private String gtype;	
	/**
	 * highLight maps a String key to a String value and stays null until set, so check for null
	 * before lookups.
	 */
	private Map<String, String> highLight;

	
	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public String getGatheringId() {
		return gatheringId;
	}

	public void setGatheringId(String gatheringId) {
		this.gatheringId = gatheringId;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getOwnerUid() {
		return ownerUid;
	}

	public void setOwnerUid(String ownerUid) {
		this.ownerUid = ownerUid;
	}

	public String getOwnerUserName() {
		return ownerUserName;
	}

	public void setOwnerUserName(String ownerUserName) {
		this.ownerUserName = ownerUserName;
	}

	public String getOwnerHeaderUrl() {
		return ownerHeaderUrl;
	}

	public void setOwnerHeaderUrl(String ownerHeaderUrl) {
		this.ownerHeaderUrl = ownerHeaderUrl;
	}

	public String getOwnerCompanyName() {
		return ownerCompanyName;
	}

	public void setOwnerCompanyName(String ownerCompanyName) {
		this.ownerCompanyName = ownerCompanyName;
	}

	public String getOwnerPositionName() {
		return ownerPositionName;
	}

	public void setOwnerPositionName(String ownerPositionName) {
		this.ownerPositionName = ownerPositionName;
	}

	public String getIndustryId() {
		return industryId;
	}

	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	public String getIndustryName() {
		return industryName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public String getIndustrySecId() {
		return industrySecId;
	}

	public void setIndustrySecId(String industrySecId) {
		this.industrySecId = industrySecId;
	}

	public String getIndustrySecName() {
		return industrySecName;
	}

	public void setIndustrySecName(String industrySecName) {
		this.industrySecName = industrySecName;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * getHighLight returns the stored map, not a copy, so changes made through it affect this
	 * bean.
	 */
	public Map<String, String> getHighLight() {
		return highLight;
	}

	public void setHighLight(Map<String, String> highLight) {
		this.highLight = highLight;
	}

	public String getGtype() {
		return gtype;
	}

	public void setGtype(String gtype) {
		this.gtype = gtype;
	}

	/**
	 * toString includes totalNum, gtype and highLight, the map printing through its own toString;
	 * null fields appear as the text null.
	 */
	@Override
	public String toString() {
		return "IndexPageSearchRltMeeting [gatheringId=" + gatheringId
				+ ", theme=" + theme + ", beginTime=" + beginTime
				+ ", ownerUid=" + ownerUid + ", ownerUserName=" + ownerUserName
				+ ", ownerHeaderUrl=" + ownerHeaderUrl + ", ownerCompanyName="
				+ ownerCompanyName + ", ownerPositionName=" + ownerPositionName
				+ ", industryId=" + industryId + ", industryName="
				+ industryName + ", industrySecId=" + industrySecId
				+ ", industrySecName=" + industrySecName + ", fieldsId="
				+ fieldsId + ", fieldsName=" + fieldsName + ", fieldsSecId="
				+ fieldsSecId + ", fieldsSecName=" + fieldsSecName
				+ ", status=" + status + ", statusStr=" + statusStr
				+ ", createTime=" + createTime + ", updateTime=" + updateTime
				+ ", totalNum=" + totalNum + ", gtype=" + gtype
				+ ", highLight=" + highLight + "]";
	}

}
