/*
 * Holds the saved playback point of one audio item: its voice id, the position reached in seconds,
 * and when the record was saved.
 */
package com.fenlenor.yueju.sound;

/**
 * 播放历史声音的记录
 */
public class AudioInfo {
	private String voiceId;

	/**
	 * Seconds, not milliseconds: MediaPlayerUtil compares it with the duration divided by 1000 and
	 * passes it to setPlayPosition.
	 */
	private int currentPlayPos;

	/**
	 * 保存的时间
	 */
	private long saveTime;

	public String getVoiceId() {
		return voiceId;
	}

	public void setVoiceId(String voiceId) {
		this.voiceId = voiceId;
	}

	public int getCurrentPlayPos() {
		return currentPlayPos;
	}

	public void setCurrentPlayPos(int currentPlayPos) {
		this.currentPlayPos = currentPlayPos;
	}

	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	@Override
	public String toString() {
		return "AudioInfo [voiceId=" + voiceId + ", currentPlayPos="
				+ currentPlayPos + ", saveTime=" + saveTime + "]";
	}
	
}
