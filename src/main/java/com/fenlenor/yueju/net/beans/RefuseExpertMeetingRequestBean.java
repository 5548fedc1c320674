/*
 * Request payload with a long gatheringId and a free-text reason string, set and read through
 * plain getters and setters with no validation.
 */
package com.fenlenor.yueju.net.beans;

public class RefuseExpertMeetingRequestBean {

    private long gatheringId;

    private String reason;

    public long getGatheringId() {
        return gatheringId;
    }

    public void setGatheringId(long gatheringId) {
        this.gatheringId = gatheringId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
