/*
 * Pairs a user's in-meeting voice-call state with their app profile, and orders the pairs by when
 * each user applied to talk. Sorting a list of these puts the earliest application first. Both
 * sides of a comparison must have voice-call info set.
 */
package com.fenlenor.yueju.meetingcontentview;

import com.fenlenor.yueju.net.beans.GatheringOwner;
import com.fenlenor.yueju.net.socket.beans.VoipUserInMeetingSocketBean;

public class VoipUserAndYueJuUser implements Comparable<VoipUserAndYueJuUser> {
    private VoipUserInMeetingSocketBean voipUserInfo;
    private GatheringOwner yuejuUserInfo;

    public VoipUserInMeetingSocketBean getVoipUserInfo() {
        return voipUserInfo;
    }

    public void setVoipUserInfo(VoipUserInMeetingSocketBean voipUserInfo) {
        this.voipUserInfo = voipUserInfo;
    }

    public GatheringOwner getYuejuUserInfo() {
        return yuejuUserInfo;
    }

    public void setYuejuUserInfo(GatheringOwner yuejuUserInfo) {
        this.yuejuUserInfo = yuejuUserInfo;
    }

    /**
     * Uses explicit comparisons rather than subtraction, so large times cannot overflow the int
     * result. Applying times 5 and 9 give -1, so 5 sorts first; equal times give 0.
     */
    @Override
    public int compareTo(VoipUserAndYueJuUser another) {
        if (this.voipUserInfo.getApplyTalkTime() > another.getVoipUserInfo().getApplyTalkTime()) {
            return 1;
        } else if (this.voipUserInfo.getApplyTalkTime() < another.getVoipUserInfo().getApplyTalkTime()) {
            return -1;
        } else {
            return 0;
        }
    }
}
