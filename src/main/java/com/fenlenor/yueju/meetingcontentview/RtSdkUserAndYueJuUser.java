package com.fenlenor.yueju.meetingcontentview;

import com.fenlenor.yueju.net.beans.MeetingMember400ResponseBean;
import com.fenlenor.yueju.net.beans.ShareMeetingUserInfo;
import com.gensee.routine.UserInfo;

/**
 * Pairs a live-room (RtSdk) user with the app's member record: the voice meeting uses
 * MeetingMember400ResponseBean, the share meeting ShareMeetingUserInfo. The room user is null while the
 * member is not in the room.
 */
public class RtSdkUserAndYueJuUser {
    private UserInfo rtSdkUserInfo;
    private ShareMeetingUserInfo yuejuUserInfo;
    private MeetingMember400ResponseBean meetingMember400ResponseBean;

    public UserInfo getRtSdkUserInfo() {
        return rtSdkUserInfo;
    }

    public void setRtSdkUserInfo(UserInfo rtSdkUserInfo) {
        this.rtSdkUserInfo = rtSdkUserInfo;
    }

    public ShareMeetingUserInfo getYuejuUserInfo() {
        return yuejuUserInfo;
    }

    public void setYuejuUserInfo(ShareMeetingUserInfo yuejuUserInfo) {
        this.yuejuUserInfo = yuejuUserInfo;
    }

    public MeetingMember400ResponseBean getMeetingMember400ResponseBean() {
        return meetingMember400ResponseBean;
    }

    public void setMeetingMember400ResponseBean(MeetingMember400ResponseBean meetingMember400ResponseBean) {
        this.meetingMember400ResponseBean = meetingMember400ResponseBean;
    }
}
