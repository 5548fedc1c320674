package com.fenlenor.yueju.net.beans.request;

import java.util.List;
import java.util.Map;

/**
 * Request body for publishing or modifying a meeting. The saveXxx and xxxString fields keep the
 * half-filled form when it is saved as JSON and read back.
 */
public class CreateMeetingRequestBean {

	private Long gid;
	private Long uid;
	private String gtype;
	private String theme;
	private String desc;
	private Long startTime;
	private Long durationTime;
	private int typeId;
	private int typeRate;
	private int memberLimit;
	private List<Integer> fieldsIds;
	private List<Integer> industryIds;
	private List<Long> auditeds;
	private Map<String, String> imgMap;
	private Long saveStartTime1;
	private Long saveStartTime2;
	private String field1String;
	private String field2String;
	private String industry1String;
	private String industry2String;
	private String saveUserIdString;

	public Long getGid() {
		return gid;
	}

	public void setGid(Long gid) {
		this.gid = gid;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public String getGtype() {
		return gtype;
	}

	public void setGtype(String gtype) {
		this.gtype = gtype;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getDurationTime() {
		return durationTime;
	}

	public void setDurationTime(Long durationTime) {
		this.durationTime = durationTime;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getTypeRate() {
		return typeRate;
	}

	public void setTypeRate(int typeRate) {
		this.typeRate = typeRate;
	}

	public int getMemberLimit() {
		return memberLimit;
	}

	public void setMemberLimit(int memberLimit) {
		this.memberLimit = memberLimit;
	}

	public List<Integer> getFieldsIds() {
		return fieldsIds;
	}

	public void setFieldsIds(List<Integer> fieldsIds) {
		this.fieldsIds = fieldsIds;
	}

	public List<Integer> getIndustryIds() {
		return industryIds;
	}

	public void setIndustryIds(List<Integer> industryIds) {
		this.industryIds = industryIds;
	}

	public List<Long> getAuditeds() {
		return auditeds;
	}

	public void setAuditeds(List<Long> auditeds) {
		this.auditeds = auditeds;
	}

	public Map<String, String> getImgMap() {
		return imgMap;
	}

	public void setImgMap(Map<String, String> imgMap) {
		this.imgMap = imgMap;
	}

	public Long getSaveStartTime1() {
		return saveStartTime1;
	}

	public void setSaveStartTime1(Long saveStartTime1) {
		this.saveStartTime1 = saveStartTime1;
	}

	public Long getSaveStartTime2() {
		return saveStartTime2;
	}

	public void setSaveStartTime2(Long saveStartTime2) {
		this.saveStartTime2 = saveStartTime2;
	}

	public String getField1String() {
		return field1String;
	}

	public void setField1String(String field1String) {
		this.field1String = field1String;
	}

	public String getField2String() {
		return field2String;
	}

	public void setField2String(String field2String) {
		this.field2String = field2String;
	}

	public String getIndustry1String() {
		return industry1String;
	}

	public void setIndustry1String(String industry1String) {
		this.industry1String = industry1String;
	}

	public String getIndustry2String() {
		return industry2String;
	}

	public void setIndustry2String(String industry2String) {
		this.industry2String = industry2String;
	}

	public String getSaveUserIdString() {
		return saveUserIdString;
	}

	public void setSaveUserIdString(String saveUserIdString) {
		this.saveUserIdString = saveUserIdString;
	}

}
