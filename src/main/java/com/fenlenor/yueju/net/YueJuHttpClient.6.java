package com.fenlenor.yueju.net;

import android.os.Handler;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.UserUpdate410RequestBean;
import com.fenlenor.yueju.net.beans.request.AgreeFriendApplyRequestBean;
import com.fenlenor.yueju.net.beans.request.ApplyFriendRequestBean;
import com.fenlenor.yueju.net.beans.request.CancelCollectionRequestBean;
import com.fenlenor.yueju.net.beans.request.CancelFriendRecommendRequestBean;
import com.fenlenor.yueju.net.beans.request.CreateCollectionRequestBean;
import com.fenlenor.yueju.net.beans.request.CreateDemandRequestBean;
import com.fenlenor.yueju.net.beans.request.CreateGroupRequestBean;
import com.fenlenor.yueju.net.beans.request.ImExpertRefreshRequestBean;
import com.fenlenor.yueju.net.beans.request.ModifyGroupMemberNameRequestBean;
import com.fenlenor.yueju.net.beans.request.OperFriendApplyBatchRequestBean;
import com.fenlenor.yueju.net.beans.request.OperFriendBlackRequestBean;
import com.fenlenor.yueju.net.beans.request.RequestAdressBookInviteBean;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

// Each request method starts a background thread, sends one request, and posts the result
// or a failure code (999) to the page handler.
public class YueJuHttpClient {

    /**
     * Every method posts its result here from a worker thread, so this must be non-null before any
     * request starts. The handler's looper decides which thread runs the result handling.
     */
    private Handler pageHandler;

    // PUT:: /wap/meplus/update
    public void userUpdate410(UserUpdate410RequestBean requestBean) {
        // Copied to a final local so the anonymous thread can capture it. The bean is read when
        // the thread runs, not when this method returns, so the caller should not change it
        // afterwards.
        final UserUpdate410RequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                // The first argument equals the success message code posted below. Keep the two
                // numbers the same when changing either one.
                BaseBean myUserBean = postBeansFromServer(238, "/wap/meplus/update", pBean, 10000,
                        "application/json", "PUT");
                if (myUserBean != null) {
                    // Each call starts a new, unpooled thread. Repeated calls run in parallel, and
                    // their replies can reach the handler in any order.
                    pageHandler.sendMessage(pageHandler.obtainMessage(238, myUserBean));
                } else {
                    // A null result is reported as 999 with a null obj. Handlers must check the
                    // code before reading obj.
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, myUserBean));
                }
            }
        }.start();
    }

    // POST:: /sns/guid/skip
    public void skipFriendSuggest() {
        new Thread() {
            public void run() {
                // No body is sent, so this goes through the GET helper even though the method is
                // POST.
                BaseBean accountRegisterBean = getBeansFromServer(237, "/sns/guid/skip", 10000,
                        "POST");
                if (accountRegisterBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(237, accountRegisterBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, accountRegisterBean));
                }
            }
        }.start();
    }

    // POST:: /sns/addressBook/invite
    public void adressBookInvite(RequestAdressBookInviteBean requestBean) {
        final RequestAdressBookInviteBean pBean = requestBean;
        new Thread() {
            public void run() {
                // The invite list is sent as a JSON body, so its contents need no URL encoding.
                BaseBean resposeBean = postBeansFromServer(236, "/sns/addressBook/invite", pBean,
                        10000, "application/json", "POST");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(236, resposeBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, resposeBean));
                }
            }
        }.start();
    }

    public void getUserRelation(String otherUserId) {
        // The id is put into the path as it is. It must already be a valid single path segment,
        // and a '/' or '?' in it would change the endpoint.
        final String oId = otherUserId;
        new Thread() {
            public void run() {
                // Code 235 is shared by no other method here. The handler tells relation replies
                // from other replies by this code alone.
                BaseBean resposeBean = getBeansFromServer(235, "/sns/relation/" + oId, 10000, "GET");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(235, resposeBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, resposeBean));
                }
            }
        }.start();
    }

    // The search type selects the message code; unknown types are sent with -1
    public void getSearchList(String type, String keyword, int pageNo, int pageSize) {
        final String searchType = type;
        final String kw = keyword;
        final int pNo = pageNo;
        final int pSize = pageSize;
        new Thread() {
            public void run() {
                // Stays -1 when the type matches none of the branches below, and the request is
                // still sent, so the page handler gets a success message with code -1.
                int messageId = -1;
                // The type is compared with equals on the type itself, so a null type throws here
                // on the worker thread and no message is posted at all.
                if (searchType.equals("homeSearch")) {
                    messageId = 229; // 首页搜索
                } else if (searchType.equals("expertsSearch")) {
                    messageId = 230;
                } else if (searchType.equals("pubGatheringSearch")) {
                    messageId = 231; // 公开聚会搜索
                } else if (searchType.equals("agenciesSearch")) {
                    messageId = 232; // 机构搜索
                } else if (searchType.equals("articleSearch")) {
                    messageId = 233;
                } else if (searchType.equals("topicSearch")) {
                    messageId = 234; // 话题搜索
                } else if (searchType.equals("productSearch")) {
                    // 291, 294, 298 and 303 sit outside the 229–234 block. A new search type needs
                    // a code that no other request in this class already uses, or the handler
                    // cannot tell the results apart.
                    messageId = 291;
                } else if (searchType.equals("hotSearch")) {
                    messageId = 294; // 热搜
                } else if (searchType.equals("liveSearch")) {
                    messageId = 298;
                } else if (searchType.equals("productLabelSearch")) {
                    messageId = 303;
                }
                System.out.println("productLabelSearch::   " + searchType + "   " + kw);
                // Stays empty only if UTF-8 is unsupported. Java requires every platform to
                // support UTF-8, so in practice this always holds the encoded keyword.
                String kStr = "";
                try {
                    // The keyword goes into the query string, so it must be percent-encoded. "a
                    // b&c" becomes "a+b%26c", and the & no longer splits the parameters. A null
                    // keyword makes encode throw, which ends the thread without posting a message.
                    kStr = URLEncoder.encode(kw, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The type is placed in the path without encoding, unlike the keyword. It must
                // therefore be one of the plain names above. For "homeSearch", "x", 1, 20 the path
                // is /v410/search/list/homeSearch?keyword=x&pageNo=1&pageSize=20.
                BaseBean searchResposeBean = getBeansFromServer(messageId, "/v410/search/list/"
                        + searchType + "?keyword=" + kStr + "&pageNo=" + pNo + "&pageSize="
                        + pSize, 10000, "GET");
                if (searchResposeBean != null) {
                    // The message code is the one picked above, not a fixed constant, so the
                    // handler must accept every code in 229–234, 291, 294, 298 and 303.
                    pageHandler.sendMessage(pageHandler.obtainMessage(messageId, searchResposeBean));
                } else {
                    // A failed search reports 999 whatever the type was, so the page cannot tell
                    // from the code which search failed.
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, searchResposeBean));
                }
            }
        }.start();
    }

    // POST:: /sns/friend/apply/batch
    public void friendApplyBatch(OperFriendApplyBatchRequestBean requestBean) {
        final OperFriendApplyBatchRequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                // 228 is the batch apply reply. Single applications use 219, so the page can tell
                // which call a reply belongs to.
                BaseBean resposeBean = postBeansFromServer(228, "/sns/friend/apply/batch", pBean,
                        10000, "application/json", "POST");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(228, resposeBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, resposeBean));
                }
            }
        }.start();
    }

    // POST:: /sns/blacklist/cancel
    public void removeToBlackList(OperFriendBlackRequestBean requestBean) {
        final OperFriendBlackRequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                // Removing from and adding to the blacklist use the same request bean type but
                // separate codes, 227 and 226.
                BaseBean accountRegisterBean = postBeansFromServer(227, "/sns/blacklist/cancel",
                        pBean, 10000, "application/json", "POST");
                if (accountRegisterBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(227, accountRegisterBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, accountRegisterBean));
                }
            }
        }.start();
    }

    // 新增黑名单
    public void addToBlackList(OperFriendBlackRequestBean requestBean) {
        final OperFriendBlackRequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                BaseBean accountRegisterBean = postBeansFromServer(226, "/sns/blacklist/add",
                        pBean, 10000, "application/json", "POST");
                if (accountRegisterBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(226, accountRegisterBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, accountRegisterBean));
                }
            }
        }.start();
    }

    // 获取好友同步状态
    public void getFriendSyncStatus() {
        new Thread() {
            public void run() {
                // No parameters are sent; the server decides whose status to return.
                BaseBean accountRegisterBean = getBeansFromServer(225, "/sns/friend/sync/status",
                        10000, "GET");
                if (accountRegisterBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(225, accountRegisterBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, accountRegisterBean));
                }
            }
        }.start();
    }

    // 我的黑名单
    public void getMyFriendBlackList() {
        new Thread() {
            public void run() {
                BaseBean accountRegisterBean = getBeansFromServer(224, "/sns/blacklist/my", 10000,
                        "GET");
                if (accountRegisterBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(224, accountRegisterBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, accountRegisterBean));
                }
            }
        }.start();
    }

    // 获取我的好友列表
    public void getMyFriendList() {
        new Thread() {
            public void run() {
                BaseBean friendListRespBean = getBeansFromServer(223, "/sns/friend/my/list", 10000,
                        "GET");
                if (friendListRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(223, friendListRespBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, friendListRespBean));
                }
            }
        }.start();
    }

    // 获取好友申请列表
    public void getFriendApplyList(int pageNo, int pageSize) {
        // Page number and size go into the path in order, number first. For 2 and 20 the path is
        // /sns/friend/apply/list/2/20.
        final int pNo = pageNo;
        final int pSize = pageSize;
        new Thread() {
            public void run() {
                BaseBean resposeBean = getBeansFromServer(222, "/sns/friend/apply/list/" + pNo
                        + "/" + pSize, 10000, "GET");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(222, resposeBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, resposeBean));
                }
            }
        }.start();
    }

    // GET:: /sns/home/recommend/{count}
    public void getFriendSuggestIndexPage(int count) {
        // The count is inserted as decimal text with no range check. Zero or a negative value
        // reaches the server unchanged.
        final int fSize = count;
        new Thread() {
            public void run() {
                // The home page and the guide page fetch the same kind of list under different
                // codes, 216 and 217, so each page can ignore the other's replies.
                BaseBean accountRegisterBean = getBeansFromServer(216, "/sns/home/recommend/" + fSize, 10000,
                        "GET");
                if (accountRegisterBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(216, accountRegisterBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, accountRegisterBean));
                }
            }
        }.start();
    }

    // GET:: /sns/guide/recommend/{count}
    public void getFriendSuggestGuidePage(int count) {
        final int fSize = count;
        new Thread() {
            public void run() {
                // Shares this shape with the home variant; only the path and the code 217 differ.
                BaseBean accountRegisterBean = getBeansFromServer(217, "/sns/guide/recommend/" + fSize, 10000,
                        "GET");
                if (accountRegisterBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(217, accountRegisterBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, accountRegisterBean));
                }
            }
        }.start();
    }

    public void postCancelFriendSuggest(CancelFriendRecommendRequestBean requestBean) {
        final CancelFriendRecommendRequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                // Reports on code 218. The page handler relies on this code to tell the
                // cancellation from the recommendation lists.
                BaseBean postRespBean = postBeansFromServer(218, "/sns/cancel/recommend", pBean,
                        10000, "application/json", "POST");
                if (postRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(218, postRespBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, postRespBean));
                }
            }
        }.start();
    }

    // POST:: /sns/friend/apply
    public void applyFriend(ApplyFriendRequestBean requestBean) {
        final ApplyFriendRequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                BaseBean resposeBean = postBeansFromServer(219, "/sns/friend/apply", pBean, 10000,
                        "application/json", "POST");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(219, resposeBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, resposeBean));
                }
            }
        }.start();
    }

    // POST:: /sns/friend/agree
    public void agreeFriend(AgreeFriendApplyRequestBean requestBean) {
        final AgreeFriendApplyRequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                // Agreeing and deleting send the same bean type; only the path and the code, 220
                // or 221, tell them apart.
                BaseBean resposeBean = postBeansFromServer(220, "/sns/friend/agree", pBean, 10000,
                        "application/json", "POST");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(220, resposeBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, resposeBean));
                }
            }
        }.start();
    }

    // POST:: /sns/friend/delete
    public void deleteFriend(AgreeFriendApplyRequestBean requestBean) {
        final AgreeFriendApplyRequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                // Deleting reuses the agree request bean. Whatever fields it carries are what the
                // delete endpoint receives.
                BaseBean resposeBean = postBeansFromServer(221, "/sns/friend/delete", pBean, 10000,
                        "application/json", "POST");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(221, resposeBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, resposeBean));
                }
            }
        }.start();
    }

    // GET:: /collection/status/{articleId}
    public void getCollectionStatus(String articleId) {
        // The article id becomes a raw path segment, as with the other ids in this class.
        final String articleIdStr = articleId;
        new Thread() {
            public void run() {
                BaseBean resBean = getBeansFromServer(246, "/collection/status/" + articleIdStr,
                        10000, "GET");
                if (resBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(246, resBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, resBean));
                }
            }
        }.start();
    }

    // GET:: /collection/list/{type}/{pageNo}/{pageSize}/{isSort}
    public void getCollectionList420(String type, String pageNo, String pageSize, String isSort) {
        // All four values are strings joined into the path as given. Numbers must already be
        // formatted, for example "1", "20", "0" gives /collection/list/{type}/1/20/0.
        final String objTypeStr = type;
        final String pageNoStr = pageNo;
        final String pageSizeStr = pageSize;
        final String isSortStr = isSort;
        new Thread() {
            public void run() {
                BaseBean courseLabelRespBean = getBeansFromServer(245, "/collection/list/"
                        + objTypeStr + "/" + pageNoStr + "/" + pageSizeStr + "/" + isSortStr, 10000,
                        "GET");
                if (courseLabelRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(245, courseLabelRespBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, courseLabelRespBean));
                }
            }
        }.start();
    }

    // POST:: /collection/cancel
    public void cancelCollection420(CancelCollectionRequestBean requestBean) {
        final CancelCollectionRequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                // Cancelling and creating a collection report on 244 and 243. A page that does
                // both must handle both codes.
                BaseBean postRespBean = postBeansFromServer(244, "/collection/cancel", pBean,
                        10000, "application/json", "POST");
                if (postRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(244, postRespBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, postRespBean));
                }
            }
        }.start();
    }

    // POST:: /collection/create
    public void createCollection420(CreateCollectionRequestBean requestBean) {
        final CreateCollectionRequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                BaseBean postRespBean = postBeansFromServer(243, "/collection/create", pBean,
                        10000, "application/json", "POST");
                if (postRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(243, postRespBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, postRespBean));
                }
            }
        }.start();
    }

    // GET:: /v420/common/discovery/carousel/list
    public void getDiscoverPageCarouselList420() {
        new Thread() {
            public void run() {
                // Takes no input, so every call sends an identical request; repeated calls just
                // fetch the list again.
                BaseBean courseLabelRespBean = getBeansFromServer(242,
                        "/v420/common/discovery/carousel/list", 10000, "GET");
                if (courseLabelRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(242, courseLabelRespBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, courseLabelRespBean));
                }
            }
        }.start();
    }

    // POST:: /demand/create
    public void createDemand420(CreateDemandRequestBean requestBean) {
        final CreateDemandRequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                // Code 241 is posted only when the helper returns a bean. The server's own result
                // inside that bean still has to be read by the handler.
                BaseBean postRespBean = postBeansFromServer(241, "/demand/create", pBean, 10000,
                        "application/json", "POST");
                if (postRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(241, postRespBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, postRespBean));
                }
            }
        }.start();
    }

    // POST:: /v420/im/expert/refresh
    public void imExpertRefresh420(ImExpertRefreshRequestBean requestBean) {
        final ImExpertRefreshRequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                // The bean is serialized when the thread runs, not when this method is called.
                BaseBean postRespBean = postBeansFromServer(240, "/v420/im/expert/refresh", pBean,
                        10000, "application/json", "POST");
                if (postRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(240, postRespBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, postRespBean));
                }
            }
        }.start();
    }

    // GET:: /v420/im/group/{groupId}/{count}
    public void getGroupInfo(String groupId, String count) {
        // Group id and count are joined into the path unencoded, for example "g1" and "10" give
        // /v420/im/group/g1/10.
        final String convId = groupId;
        final String termSt = count;
        new Thread() {
            public void run() {
                // Code 253 is above the 247 used for group creation. Codes here are not in path
                // order, so look each one up by its method.
                BaseBean resposeBean = getBeansFromServer(253, "/v420/im/group/" + convId + "/" + termSt,
                        10000, "GET");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(253, resposeBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, resposeBean));
                }
            }
        }.start();
    }

    // POST:: /v420/im/group/member/nickname/modify
    public void modifyImGroupMember(ModifyGroupMemberNameRequestBean requestBean) {
        final ModifyGroupMemberNameRequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                // Code 252, next to 253 for group info. A page that shows and edits a group
                // receives both.
                BaseBean postRespBean = postBeansFromServer(252,
                        "/v420/im/group/member/nickname/modify", pBean, 10000, "application/json",
                        "POST");
                if (postRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(252, postRespBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, postRespBean));
                }
            }
        }.start();
    }

    // POST:: /v420/im/group/create
    public void createImGroup(CreateGroupRequestBean requestBean) {
        final CreateGroupRequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                // Group creation posts 247. Failures post 999 like every other method, so a
                // handler serving many calls cannot tell which one failed.
                BaseBean postRespBean = postBeansFromServer(247, "/v420/im/group/create", pBean, 10000,
                        "application/json", "POST");
                if (postRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(247, postRespBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, postRespBean));
                }
            }
        }.start();
    }

}
