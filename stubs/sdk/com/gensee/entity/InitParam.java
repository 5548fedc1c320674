/*
 * Stand-in for the Gensee RtSDK (live room SDK) class com.gensee.entity.InitParam (what RtComp needs to find and enter a room): a small local
 * replacement, not the vendor's code.
 */
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {

	private String domain;
	private String number;
	private String nickName;
	private String joinPwd;
	private String k;
	private long userId;
	private ServiceType serviceType;

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getJoinPwd() {
		return joinPwd;
	}

	public void setJoinPwd(String joinPwd) {
		this.joinPwd = joinPwd;
	}

	public String getK() {
		return k;
	}

	public void setK(String k) {
		this.k = k;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}
}
