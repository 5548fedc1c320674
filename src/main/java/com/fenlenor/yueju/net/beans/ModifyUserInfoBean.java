/*
 * Pairs an int flag, read through getIsCanModify, with a string value. Both are plain properties
 * with no checks; the flag starts at 0 and the value at null.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class ModifyUserInfoBean extends ContentBean implements Serializable{
	private int isCanModify;//是否可以修改
	private String value;
	public int getIsCanModify() {
		return isCanModify;
	}
	public void setIsCanModify(int isCanModify) {
		this.isCanModify = isCanModify;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
}
