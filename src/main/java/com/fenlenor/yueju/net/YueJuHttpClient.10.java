package com.fenlenor.yueju.net;

import android.os.Handler;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ModifyShareUserInfoRequestBean;
import com.fenlenor.yueju.net.beans.ShareGatheringApplyRequestBean;
import com.fenlenor.yueju.net.beans.ShareGatheringGiveUpRequestBean200;
import com.fenlenor.yueju.net.beans.request.CreateMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.GatheringGiveUpRequestBean102;
import com.fenlenor.yueju.net.beans.request.LecturerRequestWantCreateMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.PageInfo;
import com.fenlenor.yueju.net.beans.request.UpdateShareMeetingPageUserNetworkStateRequest;
import com.fenlenor.yueju.net.beans.request.UserShareMeetingIntentionRequestBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.PraiseUserCommandRequestBean;

/**
 * Each request runs on its own thread and posts the result to the page handler
 * under its request type, or under 999 when no response came back.
 */
public class YueJuHttpClient {

    /**
     * Shared by every request thread; it must be set before any request method is called, or the
     * worker thread throws when it tries to post the result.
     */
    private Handler pageHandler;

    /**
     * Uses the /v400 path, and its result comes back under 209, separate from getMeetingMemList,
     * which uses 105.
     */
    public void get400MeetingMemList(long gid) {

        new Thread() {
            @Override
            public void run() {
                // Uses request type 209 and a 10000 timeout, the same timeout every call in this
                // class passes.
                BaseBean baseBean = getBeansFromServer(209, "/v400/expertMeeting/members/" + gid, 10000, "GET");
                if (baseBean != null) {
                    // The what code matches the request type given to getBeansFromServer, so the
                    // handler can dispatch on msg.what alone.
                    pageHandler.sendMessage(pageHandler.obtainMessage(209, baseBean));
                } else {
                    // The failure message carries a null obj, so a handler case for 999 must not
                    // read msg.obj and cannot tell which request failed.
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    public void getMeetingMemList(long gid) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(105, "/gathering/meeting/mems/" + gid, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(105, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Both ids become path segments, for example gid 3 and mid 7 give /expert/meeting/network/3/7.
     */
    public void getMeetingUserNetworkState(long gid, long mid) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(114, "/expert/meeting/network/" + gid + "/" + mid, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(114, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Reports the network state under 110, while reading it comes back under 114; the handler must
     * keep these apart.
     */
    public void updateMeetingUserNetworkState(final UpdateShareMeetingPageUserNetworkStateRequest updateShareMeetingPageUserNetworkStateRequest) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(110, "/expert/meeting/network", updateShareMeetingPageUserNetworkStateRequest, 10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(110, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * The result comes back under 113.
     */
    public void getMeetingSingleUserInfo(long gid) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(113, "/gathering/meeting/user/" + gid, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(113, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * The result comes back under 115.
     */
    public void getMeetingStatus(long gid) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(115, "/expert/meeting/gathering/status/" + gid, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(115, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * The result comes back under 89.
     */
    public void getMemberInfoStatus(long gid) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(89, "/qry/memberInfo/" + gid, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(89, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * The result comes back under 88.
     */
    public void getGatheringApplyTemplate() {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(88, "/v231/gathering/apply/template", 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(88, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * gid and memberId go into the path as given, so a null argument yields the literal segment
     * "null".
     */
    public void getGatheringRemindedRlt(final String gid, final String memberId) {

        new Thread() {
            @Override
            public void run() {
                // For example, gid "12" and memberId "34" request /v231/gathering/reminded/12/34.
                BaseBean baseBean = getBeansFromServer(87, "/v231/gathering/reminded/" + gid + "/" + memberId, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(87, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    public void applyForLecturer() {

        new Thread() {
            @Override
            public void run() {
                // Sends a null body, so the request carries no payload while still being a JSON
                // POST.
                BaseBean baseBean = postBeansFromServer(84, "/v230/meplus/lecturer", null, 10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(84, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * The result comes back under 145.
     */
    public void lecturerRequestWantCreateMeeting(final LecturerRequestWantCreateMeetingRequestBean lecturerRequest) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(145, "/v300/meplus/intetion/opening", lecturerRequest, 10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(145, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * The result comes back under 86.
     */
    public void userShareMeetingIntentionRequestBean(final UserShareMeetingIntentionRequestBean userShareMeetingIntentionRequestBean) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(86, "/v230/meplus/intetion/joining", userShareMeetingIntentionRequestBean, 10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(86, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * The result comes back under 83.
     */
    public void getCommonFeedback() {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(83, "/v210/common/feedback", 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(83, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();

    }


    /**
     * The result comes back under 82.
     */
    public void getCarouselList() {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(82, "/v210/common/carousel/list", 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(82, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * The page arguments are strings and go into the path unchecked; the server receives whatever
     * text is passed.
     */
    public void getShareMeetingPptList(final String meetingId, final String pageNo, final String pageSize) {
        new Thread() {
            @Override
            public void run() {
                // For example, meetingId "5", pageNo "1" and pageSize "20" request
                // /v210/share/gathering/ppt/list/5/1/20.
                BaseBean baseBean = getBeansFromServer(81,
                        "/v210/share/gathering/ppt/list/" + meetingId + "/" + pageNo + "/" + pageSize, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(81, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * pageInfo is read on the worker thread, so changes made to it after this call returns but
     * before the thread runs end up in the path.
     */
    public void getShareMeetingCommentList(final String meetingId, final PageInfo pageInfo) {
        new Thread() {
            @Override
            public void run() {
                // Posts under 503, which is outside the range of the neighbouring share-meeting
                // requests.
                BaseBean baseBean = getBeansFromServer(503,
                        "/v2/share/gathering/comment/list/" + meetingId + "/" + pageInfo.getPageNo() + "/" + pageInfo.getPageSize(), 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(503, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * The result comes back under 34.
     */
    public void sendShareMeetingPraiseCommand200(final PraiseUserCommandRequestBean praiseUserCommandRequestBean) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(34,
                        "/v2/meplus/like", praiseUserCommandRequestBean, 10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(34, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * The result goes to the handler under 77, or under 999 when nothing came back.
     */
    public void loginVoiceShareMeeting(final String gid, final String mid) {

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                BaseBean baseBean = getBeansFromServer(77,
                        "/v2/share/gathering/login/meeting/" + gid + "/" + mid, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(77, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
                // Only logs whether the response was missing; it runs after the message is already
                // posted.
                System.out.println("baseBean==" + (baseBean == null));
            }
        });
        thread.start();
    }

    /**
     * Creating a meeting posts to the update path; the result comes back under 66.
     */
    public void createV200Meeting(final CreateMeetingRequestBean createMeetingRequestBean) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(66, "/v2/share/gathering/update", createMeetingRequestBean, 10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(66, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * pageInfo must not be null; dereferencing it on the worker thread throws there, and then
     * nothing is posted to the handler, not even 999.
     */
    public void getShareMeetingList(final PageInfo pageInfo) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(67, "/v2/share/gathering/list/" + pageInfo.getPageNo() + "/" + pageInfo.getPageSize(), 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(67, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * The result comes back under 68.
     */
    public void getMeetingDetail200(final String meetingId) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(68, "/v2/share/gathering/" + meetingId, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(68, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * The request bean is captured and sent from the worker thread, so the caller should not
     * change it after this call.
     */
    public void giveUpShareGatheringWithReason200(final GatheringGiveUpRequestBean102 giveUpRequestBean) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Posts under 69; the other give-up variants use 73, 74, 75 and 1235.
                BaseBean baseBean = postBeansFromServer(69, "/v2/share/gathering/giveup", giveUpRequestBean, 10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(69, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }

            }
        });
        thread.start();
    }

    /**
     * Withdraws a subscription to a share gathering; the result comes back under 73.
     */
    public void giveUpSubscribeShareGathering200(final ShareGatheringGiveUpRequestBean200 giveUpRequestBean) {

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(73,
                        "/v2/share/gathering/subscribe/giveup", giveUpRequestBean, 10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(73, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }

            }
        });
        thread.start();
    }

    /**
     * This request posts under 1235, not in the two- and three-digit range the other
     * share-gathering give-up calls use, so the handler needs its own case for it.
     */
    public void giveUpShareShouldGathing200(final ShareGatheringGiveUpRequestBean200 giveUpRequestBean) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The reply give-up shares its request bean type with the subscribe, apply and
                // audit give-ups; only the path and the what code tell them apart.
                BaseBean baseBean = postBeansFromServer(1235, "/v2/share/gathering/reply/giveup",
                        giveUpRequestBean, 10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(1235, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        });
        thread.start();
    }

    /**
     * Withdraws an application; the result comes back under 74.
     */
    public void giveUpApplyShareGathering200(final ShareGatheringGiveUpRequestBean200 giveUpRequestBean) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(74,
                        "/v2/share/gathering/apply/giveup", giveUpRequestBean, 10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(74, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }

            }
        });
        thread.start();
    }

    /**
     * Withdraws an audit; the result comes back under 75.
     */
    public void giveUpAuditShareGathering200(final ShareGatheringGiveUpRequestBean200 giveUpRequestBean) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(75,
                        "/v2/share/gathering/audit/giveup", giveUpRequestBean, 10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(75, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }

            }
        });
        thread.start();
    }


    /**
     * Applies as auditor of a share gathering; the result comes back under 70.
     */
    public void applyShareGathering200(final ShareGatheringApplyRequestBean gatheringApplyRequestBean) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(70,
                        "/v2/share/gathering/apply/auditor", gatheringApplyRequestBean, 10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(70, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }

            }
        });
        thread.start();
    }


    /**
     * The page arguments are strings placed in the path unchanged.
     */
    public void getMeetingAuditorList200(final String meetingId, final String pageNo, final String pageSize) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(71, "/v2/share/gathering/auditor/list/"
                        + meetingId + "/" + pageNo + "/" + pageSize, 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(71, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Takes no arguments; the result comes back under 72.
     */
    public void getCurrentRunningMeeting200() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(72, "/v2/share/gathering/ct", 10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(72, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
                // Only logs whether the response was missing; it runs after the message is already
                // posted.
                System.out.println("baseBean==" + (baseBean == null));
            }
        });
        thread.start();
    }


    /**
     * Posts the profile update under 76.
     */
    public void modifyUserInfo200(final ModifyShareUserInfoRequestBean modifyShareUserInfoRequestBean) {

        Thread thread = new Thread(new Runnable() {


            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(76,
                        "/v2/meplus/update", modifyShareUserInfoRequestBean, 10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(76, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        });
        thread.start();
    }

}
