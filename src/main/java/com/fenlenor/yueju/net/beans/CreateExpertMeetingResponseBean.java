/*
 * Carries the gathering ID returned after creating an expert meeting; it stays null until set.
 */
package com.fenlenor.yueju.net.beans;

/**  
 * @Description 创建专家见面会responsebean  
 */
public class CreateExpertMeetingResponseBean extends ContentBean {
	private String gatheringId; // 见面ID 

	public String getGatheringId() {
		return gatheringId;
	}

	public void setGatheringId(String gatheringId) {
		this.gatheringId = gatheringId;
	}
}
