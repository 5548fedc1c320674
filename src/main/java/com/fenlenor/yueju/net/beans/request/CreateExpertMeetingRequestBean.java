package com.fenlenor.yueju.net.beans.request;

/**
 * Request body for a talk with an expert; duration in seconds, start time as "yyyy-MM-dd HH:mm:ss".
 */
public class CreateExpertMeetingRequestBean {

	private Long expertUserId;
	private String gatheringDesc;
	private String startTime;
	private Long duration;

	public Long getExpertUserId() {
		return expertUserId;
	}

	public void setExpertUserId(Long expertUserId) {
		this.expertUserId = expertUserId;
	}

	public String getGatheringDesc() {
		return gatheringDesc;
	}

	public void setGatheringDesc(String gatheringDesc) {
		this.gatheringDesc = gatheringDesc;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public Long getDuration() {
		return duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}

}
