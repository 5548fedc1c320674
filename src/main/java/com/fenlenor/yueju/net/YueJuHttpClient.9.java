package com.fenlenor.yueju.net;
import android.os.Handler;

import com.google.gson.Gson;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.request.CloseShareMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.LoginShareMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.ModiAnswerMasterPriceRequestBean;
import com.fenlenor.yueju.net.beans.request.ShareMeetingCompereSlienceRequestBean;
import com.fenlenor.yueju.net.beans.request.ShareMeetingGiveAuthRequestBean;
import com.fenlenor.yueju.net.beans.request.UpdateShareMeetingPageUserNetworkStateRequest;
import com.fenlenor.yueju.net.beans.request.UpdateShareMeetingPptPageNoRequestBean;
import com.fenlenor.yueju.net.beans.request.WxPayOrderRequestBean;
import com.fenlenor.yueju.util.EncryptionUtil;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends requests to the server on background threads and passes each result
 * to pageHandler; a null result is reported with message 999.
 */
public class YueJuHttpClient {
    private Handler pageHandler;

    /**
     * Builds a map of the mobile number and SMS code, turns it into JSON, encrypts it and posts it
     * as a form body. The reply goes to pageHandler with what 142; a null reply or a failed
     * encryption goes with what 999 instead.
     */
    public void getLoginAndRegist(String mobile, String smsCode) {
        new Thread() {
            public void run() {
                String encryptJSON = null;
                // A TreeMap keeps its keys sorted, so the JSON always lists "mobile" before
                // "smsCode" whatever order the puts run in. Changing the map type can change the
                // bytes that get encrypted.
                Map<String, String> map = new TreeMap<String, String>();
                map.put("mobile", mobile);
                map.put("smsCode", smsCode);
                Gson gson = new Gson();
                String data = gson.toJson(map);
                try {
                    // If encryption throws, the stack trace is printed and encryptJSON stays null.
                    // The null check below then skips the request and reports 999.
                    encryptJSON = EncryptionUtil.encrypt(data);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // This prints the encrypted payload to standard output on every call.
                System.out.println("encryptJSON =" + encryptJSON);

                BaseBean baseBean = null;
                // The request is only sent when encryption produced a value. Otherwise the handler
                // gets 999 without any network call.
                if (encryptJSON != null) {
                    // This is the only method here that uses postBeansFromServerForLR2, and it
                    // sends as application/x-www-form-urlencoded rather than JSON. The 142 passed
                    // here matches the what code of the success message.
                    baseBean = postBeansFromServerForLR2(142,
                            "/v300/sys/regAndLogin", encryptJSON,
                            10000, "application/x-www-form-urlencoded", "POST");
                    if (baseBean != null) {
                        // obtainMessage carries baseBean as msg.obj. The receiving handler tells
                        // requests apart by the what value, so every request method needs its own
                        // code.
                        pageHandler.sendMessage(pageHandler.obtainMessage(
                                142, baseBean));
                    } else {
                        // Here baseBean is always null, so the 999 message carries a null obj.
                        // Handlers must not read a bean from a 999 message, and the message does
                        // not say which request failed.
                        pageHandler.sendMessage(pageHandler.obtainMessage(
                                999, baseBean));
                    }
                } else {
                    // Here too baseBean is still null, so the 999 message carries no bean.
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * The code and state values go into the query string as given, with no URL encoding. A value
     * that contains '&', '=' or '#' would split or cut the query. Success is reported as 116.
     */
    public void getWxAuthConfirm(String code, String state) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        116,
                        "/wxapi/yjzz/callback/codeuri?code=" + code + "&state=" + state,
                        10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            116, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Posts the bean as a JSON body to the pay order endpoint and reports 117 on success.
     */
    public void getWxPayOrder(final WxPayOrderRequestBean wxPayOrderRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        117,
                        "/pay/wx/order/app",
                        wxPayOrderRequestBean,
                        10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            117, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Puts id into the path as given; a null id becomes the text "null" in the path. Success is
     * reported as 120.
     */
    public void getAnswerMasterDetail(final String id) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        120,
                        "/awMaster/detail/" + id,
                        10000,
                        "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            120, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Posts the new price bean as JSON and reports 123 on success.
     */
    public void modifyAnswerMasterPrice(final ModiAnswerMasterPriceRequestBean modiAnswerMasterPriceRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        123,
                        "/awMaster/price",
                        modiAnswerMasterPriceRequestBean,
                        10000, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            123, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Sends a POST with a null body object. Success is reported as 124.
     */
    public void answerMasterApplyInst() {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        124,
                        "/awMaster/applyInst", null,
                        10000, "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            124, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * pageNo and pageSize are strings put straight into the path as /income/{pageNo}/{pageSize}.
     * For example, "1" and "20" give "/awMaster/income/1/20". Success is reported as 126.
     */
    public void getAnswerMasterIncome(final String pageNo, final String pageSize) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        126,
                        "/awMaster/income/" + pageNo + "/"
                                + pageSize,
                        10000,
                        "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            126, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Uses the same paging path form as the income request, under /answerQuestion/asked. Success
     * is reported as 133.
     */
    public void getAnswerQuestionMyAsked(final String pageNo, final String pageSize) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        133,
                        "/answerQuestion/asked/" + pageNo + "/"
                                + pageSize,
                        10000,
                        "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            133, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Uses the paging path form under /answerQuestion/answered. Success is reported as 134.
     */
    public void getAnswerQuestionMyAnswered(final String pageNo, final String pageSize) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        134,
                        "/answerQuestion/answered/" + pageNo + "/"
                                + pageSize,
                        10000,
                        "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            134, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Uses the paging path form under /answerQuestion/heard. Success is reported as 135.
     */
    public void getAnswerQuestionMyHear(final String pageNo, final String pageSize) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        135,
                        "/answerQuestion/heard/" + pageNo + "/"
                                + pageSize,
                        10000,
                        "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            135, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Adds quesId to the path as given. Success is reported as 136.
     */
    public void getAnswerQuestionVoiceInfo(final String quesId) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        136,
                        "/answerQuestion/voice/" + quesId,
                        10000,
                        "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            136, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Adds type to the path as given. Success is reported as 141.
     */
    public void getCommonH5Page(final String type) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        141,
                        "/common/h5/" + type,
                        10000,
                        "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            141, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Uses the same request bean type as login301Meeting but a different endpoint and code. This
     * one reports 90; login301Meeting reports 103.
     */
    public void login301ShareMeeting(final LoginShareMeetingRequestBean loginShareMeetingRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        90,
                        "/share/meeting/login",
                        loginShareMeetingRequestBean,
                        10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            90, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Uses the same close bean as close301Meeting but a different endpoint. This one reports 91;
     * close301Meeting reports 104.
     */
    public void close301ShareMeeting(final CloseShareMeetingRequestBean closeShareMeetingRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        91,
                        "/share/meeting/close",
                        closeShareMeetingRequestBean,
                        10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            91, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * gid is a long, so the path always holds a plain decimal number, for example
     * "/share/meeting/mems/42". Success is reported as 92.
     */
    public void getShareMeetingMemList(final long gid) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        92,
                        "/share/meeting/mems/" + gid,
                        10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            92, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Shares its bean type with shareMeetingCancelAuth; only the endpoint and the code differ.
     * This one reports 93; the cancel reports 94.
     */
    public void shareMeetingGiveAuth(final ShareMeetingGiveAuthRequestBean shareMeetingGiveAuthRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        93,
                        "/share/meeting/auth",
                        shareMeetingGiveAuthRequestBean,
                        10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            93, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Cancels authorization using the same bean as shareMeetingGiveAuth. Success is reported as
     * 94.
     */
    public void shareMeetingCancelAuth(final ShareMeetingGiveAuthRequestBean shareMeetingGiveAuthRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        94,
                        "/share/meeting/auth/cancel",
                        shareMeetingGiveAuthRequestBean,
                        10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            94, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Pairs with shareMeetingCompereSlienceCancel, which uses the same bean. This one reports 95;
     * the cancel reports 96.
     */
    public void shareMeetingCompereSlience(final ShareMeetingCompereSlienceRequestBean shareMeetingCompereSlienceRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        95,
                        "/share/meeting/silence",
                        shareMeetingCompereSlienceRequestBean,
                        10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            95, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Success is reported as 96.
     */
    public void shareMeetingCompereSlienceCancel(final ShareMeetingCompereSlienceRequestBean shareMeetingCompereSlienceRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        96,
                        "/share/meeting/silence/cancel",
                        shareMeetingCompereSlienceRequestBean,
                        10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            96, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Success is reported as 97. The matching read, getShareMeetingUserNetworkState, uses 101, not
     * 98.
     */
    public void updateShareMeetingUserNetworkState(final UpdateShareMeetingPageUserNetworkStateRequest updateShareMeetingPageUserNetworkStateRequest) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        97,
                        "/share/meeting/network",
                        updateShareMeetingPageUserNetworkStateRequest,
                        10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            97, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * The path takes gid and then mid, for example gid 5 and mid 7 give
     * "/share/meeting/network/5/7". Success is reported as 101.
     */
    public void getShareMeetingUserNetworkState(final long gid, final long mid) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        101,
                        "/share/meeting/network/" + gid + "/" + mid,
                        10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            101, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Success is reported as 98. The matching read, getShareMeetingPagePptPageNo, reports 99.
     */
    public void updateShareMeetingPagePptPageNo(final UpdateShareMeetingPptPageNoRequestBean updateShareMeetingPptPageNoRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        98,
                        "/share/meeting/ppt/no",
                        updateShareMeetingPptPageNoRequestBean,
                        10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            98, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Success is reported as 99.
     */
    public void getShareMeetingPagePptPageNo(final long gid) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        99,
                        "/share/meeting/ppt/no/" + gid,
                        10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            99, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Adds uid to the path under /v340. Success is reported as 156.
     */
    public void get340UserDetailInfo(final String uid) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        156,
                        "/v340/meplus/detail/" + uid,
                        10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            156, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Sends a POST with a null body object. Success is reported as 162.
     */
    public void deleteJpushAlias() {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        162,
                        "/jpush/alias/delete",null,
                        10000,
                        "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            162, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Success is reported as 100.
     */
    public void getShareMeetingSingleUserInfo(final long gid) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        100,
                        "/share/meeting/user/" + gid,
                        10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            100, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Success is reported as 102.
     */
    public void getShareMeetingStatus(final long gid) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        102,
                        "/share/meeting/gathering/status/" + gid,
                        10000, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            102, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Success is reported as 103, so a handler can tell this login from login301ShareMeeting,
     * which reports 90.
     */
    public void login301Meeting(final LoginShareMeetingRequestBean loginShareMeetingRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        103,
                        "/expert/meeting/login",
                        loginShareMeetingRequestBean,
                        10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            103, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Success is reported as 104, so a handler can tell this close from close301ShareMeeting,
     * which reports 91.
     */
    public void close301Meeting(final CloseShareMeetingRequestBean closeShareMeetingRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        104,
                        "/expert/meeting/close",
                        closeShareMeetingRequestBean,
                        10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            104, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }
}
