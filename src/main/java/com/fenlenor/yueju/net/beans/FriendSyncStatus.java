/*
 * Holds one text flag telling whether the friend list should be synced; it starts null.
 */
package com.fenlenor.yueju.net.beans;

/**  
 * @Description 同步好友中心是否同步好友数据
 */
public class FriendSyncStatus extends ContentBean {
	private String isSyncMyFriendList;// 是否同步我的好友列表 0:否 1:是

	public String getIsSyncMyFriendList() {
		return isSyncMyFriendList;
	}

	public void setIsSyncMyFriendList(String isSyncMyFriendList) {
		this.isSyncMyFriendList = isSyncMyFriendList;
	}
}
