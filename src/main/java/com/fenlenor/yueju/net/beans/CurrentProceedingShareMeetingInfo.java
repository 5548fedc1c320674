/*
 * Holds the state of the share meeting in progress: its gid, current index, grant and silence
 * flags, and the user and slide lists.
 */
package com.fenlenor.yueju.net.beans;

import java.util.ArrayList;
import java.util.List;

/**  
 * @Description 当前会话sm信息
 */
public class CurrentProceedingShareMeetingInfo extends ContentBean {
	private String gid;
	private String currentIndex;
	private String isGrant;
	private String isSilence;
	private List<ShareMeetingUserInfo> userInfoList;
	private List<PptVo> pptList;

	/**
	 * Fills every field, so a new instance reads as empty rather than null: gid "", index "0", and
	 * two empty lists.
	 */
	public CurrentProceedingShareMeetingInfo() {
		super();
		this.gid = "";
		this.currentIndex = "0";
		// The grant flag uses the text "false" while the silence flag uses "0", so callers must
		// test each flag against its own form.
		this.isGrant = "false";
		this.isSilence = "0";
		// Both lists start empty so callers can iterate without a null check; the setters assign
		// whatever they receive, so passing null brings null back.
		this.userInfoList = new ArrayList<ShareMeetingUserInfo>();
		this.pptList = new ArrayList<PptVo>();
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(String currentIndex) {
		this.currentIndex = currentIndex;
	}

	public String getIsGrant() {
		return isGrant;
	}

	public void setIsGrant(String isGrant) {
		this.isGrant = isGrant;
	}

	public String getIsSilence() {
		return isSilence;
	}

	public void setIsSilence(String isSilence) {
		this.isSilence = isSilence;
	}

	public List<ShareMeetingUserInfo> getUserInfoList() {
		return userInfoList;
	}

	public void setUserInfoList(List<ShareMeetingUserInfo> userInfoList) {
		this.userInfoList = userInfoList;
	}

	public List<PptVo> getPptList() {
		return pptList;
	}

	public void setPptList(List<PptVo> pptList) {
		this.pptList = pptList;
	}

}
