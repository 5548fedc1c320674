/*
 * Extends the login response with profile-completion prompts: one overall flag and one status
 * object each for name, company, position and avatar. This class only stores and returns these
 * values; the codes for each come from the comments beside the fields.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class BindWxResponseBean extends Login300ResponseBean implements Serializable {

    /**
     * A primitive int, so a response without this value reads 0, which the comment maps to "prompt
     * the user to complete their info".
     */
    private int hasModifyInfo;//1代表不用提示用户完善信息 0代表需要提示用户完善信息
    private ModifyUserInfoBean userNameStatus;//姓名 0不显示 1显示文本框
    private ModifyUserInfoBean userComNameStatus;//企业 0不显示 1显示文本框
    private ModifyUserInfoBean userPositionStatus;//职位 0不显示 1显示文本框
    /**
     * Per the comments, the avatar status uses three codes (0, 1 and 2), while name, company and
     * position use only 0 and 1.
     */
    private ModifyUserInfoBean userImgUrlStatus;//头像 0不显示 1显示提示完善头像 2显示提示更换头像

    public int getHasModifyInfo() {
        return hasModifyInfo;
    }

    public void setHasModifyInfo(int hasModifyInfo) {
        this.hasModifyInfo = hasModifyInfo;
    }

    /**
     * Returns null when the response carried no name status.
     */
    public ModifyUserInfoBean getUserNameStatus() {
        return userNameStatus;
    }

    public void setUserNameStatus(ModifyUserInfoBean userNameStatus) {
        this.userNameStatus = userNameStatus;
    }

    public ModifyUserInfoBean getUserComNameStatus() {
        return userComNameStatus;
    }

    public void setUserComNameStatus(ModifyUserInfoBean userComNameStatus) {
        this.userComNameStatus = userComNameStatus;
    }

    public ModifyUserInfoBean getUserPositionStatus() {
        return userPositionStatus;
    }

    public void setUserPositionStatus(ModifyUserInfoBean userPositionStatus) {
        this.userPositionStatus = userPositionStatus;
    }

    public ModifyUserInfoBean getUserImgUrlStatus() {
        return userImgUrlStatus;
    }

    public void setUserImgUrlStatus(ModifyUserInfoBean userImgUrlStatus) {
        this.userImgUrlStatus = userImgUrlStatus;
    }
}
