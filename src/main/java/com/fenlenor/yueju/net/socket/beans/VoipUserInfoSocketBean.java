/*
 * Holds one user's VoIP account id and password, together with a uuid string and a list of room
 * beans, all set and read through plain accessors.
 */
package com.fenlenor.yueju.net.socket.beans;

import java.util.List;

public class VoipUserInfoSocketBean {

	private String userVoipId;
	private String userVoipPassword;

	private String uuid;
	/**
	 * Null until setData runs. The getter returns the stored list itself, not a copy.
	 */
	private List<VoipRoomInfoSocketBean> data;

	public String getUserVoipId() {
		return userVoipId;
	}

	public void setUserVoipId(String userVoipId) {
		this.userVoipId = userVoipId;
	}

	public String getUserVoipPassword() {
		return userVoipPassword;
	}

	public void setUserVoipPassword(String userVoipPassword) {
		this.userVoipPassword = userVoipPassword;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public List<VoipRoomInfoSocketBean> getData() {
		return data;
	}

	public void setData(List<VoipRoomInfoSocketBean> data) {
		this.data = data;
	}

}
