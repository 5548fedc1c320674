/*
 * Request body naming another user by id with a reason text; otherUserId is a primitive long, so
 * an unset id reads as 0, while an unset reason stays null.
 */
package com.fenlenor.yueju.net.beans.request;

public class ApplyFriendRequestBean {
    private long otherUserId;
    private String reason;

    public long getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(long otherUserId) {
        this.otherUserId = otherUserId;
    }

    /**
     * @return the reason
     */
    public String getReason() {
        return reason;
    }

    /**
     * @param reason the reason to set
     */
    public void setReason(String reason) {
        this.reason = reason;
    }
}
