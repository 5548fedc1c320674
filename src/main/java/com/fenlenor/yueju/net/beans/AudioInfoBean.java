package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class AudioInfoBean extends ContentBean implements Serializable {

	private String voiceId;
	private String title;
	private String voiceUrl;

	public String getVoiceId() {
		return voiceId;
	}

	public String getTitle() {
		return title;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}
}
