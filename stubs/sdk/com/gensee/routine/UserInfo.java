/*
 * Stand-in for the Gensee RtSDK (live room SDK) class com.gensee.routine.UserInfo (a user in the room and its hand/audio state): a small local
 * replacement, not the vendor's code. The room hands out a copy of its user with each callback.
 */
package com.gensee.routine;

public class UserInfo {

	private long id;
	private String name;
	private boolean handup;
	private boolean audioOpen;
	private boolean audioMute;

	public UserInfo(long id, String name) {
		this.id = id;
		this.name = name;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean IsHandup() {
		return handup;
	}

	public boolean IsAudioOpen() {
		return audioOpen;
	}

	public boolean IsAudioMute() {
		return audioMute;
	}

	public void setHandup(boolean handup) {
		this.handup = handup;
	}

	public void setAudioOpen(boolean audioOpen) {
		this.audioOpen = audioOpen;
	}

	public void setAudioMute(boolean audioMute) {
		this.audioMute = audioMute;
	}

	public UserInfo copy() {
		UserInfo u = new UserInfo(id, name);
		u.handup = handup;
		u.audioOpen = audioOpen;
		u.audioMute = audioMute;
		return u;
	}

	@Override
	public String toString() {
		return "UserInfo [id=" + id + ", name=" + name + ", handup=" + handup + ", audioOpen=" + audioOpen
				+ ", audioMute=" + audioMute + "]";
	}
}
