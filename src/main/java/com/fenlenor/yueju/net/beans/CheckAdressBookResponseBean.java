/*
 * Holds the server's answer on whether the address book was uploaded and what may be synced next.
 * The three flags are strings that start as "0", the upload time starts at 0 and the device number
 * starts empty, so a response that leaves a field out still reads as "not uploaded" rather than
 * null.
 */
package com.fenlenor.yueju.net.beans;

public class CheckAdressBookResponseBean extends ContentBean {
	/**
	 * 是否已上传
	 */
	private String isUploaded = "0";
	/**
	 * 是否可同步通讯录用户数据(0:不可;1:可是)
	 */
	private String isSyncAddressUserData = "0";
	/**
	 * 是否可增量检测(0:不可;1:可是)
	 */
	private String isCheckIncrement = "0";

	/**
	 * 最后上传时间
	 */
	private long lastUploadTime = 0;
	/**
	 * 最后上传设备序列号
	 */
	private String lastUploadDeviceNumber = "";

	public String getIsUploaded() {
		return isUploaded;
	}

	public void setIsUploaded(String isUploaded) {
		this.isUploaded = isUploaded;
	}

	public String getIsSyncAddressUserData() {
		return isSyncAddressUserData;
	}

	public void setIsSyncAddressUserData(String isSyncAddressUserData) {
		this.isSyncAddressUserData = isSyncAddressUserData;
	}

	public String getIsCheckIncrement() {
		return isCheckIncrement;
	}

	public void setIsCheckIncrement(String isCheckIncrement) {
		this.isCheckIncrement = isCheckIncrement;
	}

	/**
	 * Returned as a raw long with no unit or conversion applied here; 0 is the value before any
	 * response sets it.
	 */
	public long getLastUploadTime() {
		return lastUploadTime;
	}

	public void setLastUploadTime(long lastUploadTime) {
		this.lastUploadTime = lastUploadTime;
	}

	public String getLastUploadDeviceNumber() {
		return lastUploadDeviceNumber;
	}

	public void setLastUploadDeviceNumber(String lastUploadDeviceNumber) {
		this.lastUploadDeviceNumber = lastUploadDeviceNumber;
	}

	@Override
	public String toString() {
		// Prints all five fields, so an unset response shows the defaults ("0", 0 and an empty
		// device number) rather than null.
		return "CheckAdressBookResponseBean [isUploaded=" + isUploaded
				+ ", isSyncAddressUserData=" + isSyncAddressUserData
				+ ", isCheckIncrement=" + isCheckIncrement
				+ ", lastUploadTime=" + lastUploadTime
				+ ", lastUploadDeviceNumber=" + lastUploadDeviceNumber + "]";
	}

}
