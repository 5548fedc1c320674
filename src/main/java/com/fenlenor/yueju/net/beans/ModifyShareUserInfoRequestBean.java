package com.fenlenor.yueju.net.beans;

public class ModifyShareUserInfoRequestBean {

	private Long userId;
	private String position;
	private String introduce;
	private String headImgPath;
	private String companyName;
	private String companyIntroduce;
	private String businessCardPath;

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setHeadImgPath(String headImgPath) {
		this.headImgPath = headImgPath;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCompanyIntroduce(String companyIntroduce) {
		this.companyIntroduce = companyIntroduce;
	}

	public void setBusinessCardPath(String businessCardPath) {
		this.businessCardPath = businessCardPath;
	}

	public Long getUserId() {
		return userId;
	}

	public String getPosition() {
		return position;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getHeadImgPath() {
		return headImgPath;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCompanyIntroduce() {
		return companyIntroduce;
	}

	public String getBusinessCardPath() {
		return businessCardPath;
	}
}
