/*
 * Plain holder for a meeting's user-list message: a grant flag, an integer index and a list of
 * per-user beans. Each is read and written only through its getter and setter, with no checks.
 */
package com.fenlenor.yueju.net.socket.beans;

import java.util.List;

public class VoipUserInMeetingListSocketBean  {

	//当前用户是否被授权发言，1授权，0未授权
	private int isGrant;
	private int currentIndex;
	/**
	 * Stays null until setUserList runs. The getter returns the stored list itself, so changes
	 * made through it show in this bean.
	 */
	private List<VoipUserInMeetingSocketBean> userList;

	public int getIsGrant() {
		return isGrant;
	}

	public void setIsGrant(int isGrant) {
		this.isGrant = isGrant;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public List<VoipUserInMeetingSocketBean> getUserList() {
		return userList;
	}

	public void setUserList(List<VoipUserInMeetingSocketBean> userList) {
		this.userList = userList;
	}

}
