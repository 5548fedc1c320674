/*
 * Carries the playback data for one answer's voice: a listen flag held as text, the question id, a
 * voice type, a WeChat voice id and a URL, all as plain fields with accessors.
 */
package com.fenlenor.yueju.net.beans;

public class AnswerVoiceInfoBean extends ContentBean {
	private String canListion;
	/**
	 * A primitive long, so an unset id reads 0 instead of null.
	 */
	private long questionId;
	private String voiceType;
	private String wxVoiceId;
	private String voiceUrl;

	public String getCanListion() {
		return canListion;
	}

	public void setCanListion(String canListion) {
		this.canListion = canListion;
	}

	public long getQuestionId() {
		return questionId;
	}

	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}

	public String getVoiceType() {
		return voiceType;
	}

	public void setVoiceType(String voiceType) {
		this.voiceType = voiceType;
	}

	public String getWxVoiceId() {
		return wxVoiceId;
	}

	public void setWxVoiceId(String wxVoiceId) {
		this.wxVoiceId = wxVoiceId;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

}
