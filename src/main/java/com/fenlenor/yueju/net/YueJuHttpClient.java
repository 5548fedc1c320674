/*
 * Client for the app's server API. Each public request method starts a background thread, builds a
 * path from a fixed prefix and its arguments, calls a shared transport, and posts the result to
 * pageHandler as an Android Message. The transports prepend BASE_URL, add common headers, and
 * parse only a status-200 body, through JsonUtil or JsonUtil2, keyed by an int type; in every
 * other case they return null. That type usually doubles as the Message what code, and a null
 * result goes out under what 999. The static SESSION_ID carries the last Set-Cookie value into
 * every later request on any instance.
 */
package com.fenlenor.yueju.net;

import android.os.Handler;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.request.ApplyJoinLiveRequestBean;
import com.fenlenor.yueju.net.beans.request.UpdateApplyJoinUserRequestBean;
import com.fenlenor.yueju.util.AppContent;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardGetRequestBean;
import com.fenlenor.yueju.net.beans.request.CancelCollectProductRequestBean;
import com.fenlenor.yueju.net.beans.request.CollectProductRequestBean;
import com.fenlenor.yueju.net.beans.request.CommentProductRequestBean;
import com.fenlenor.yueju.net.beans.request.OrganizationProductListByAgencyIdRequestBean;
import com.fenlenor.yueju.net.beans.request.ProductAdviceRequestBean;
import com.fenlenor.yueju.net.beans.request.ProductAssessmentShareRequestBean;
import com.fenlenor.yueju.net.beans.request.ProductCollectionListRequestBean;
import com.fenlenor.yueju.net.beans.request.ProductDemandRequestBean;
import com.google.gson.Gson;
import com.fenlenor.yueju.net.beans.CancelCollectionVoiceAlbumRequestBean;
import com.fenlenor.yueju.net.beans.CollectionVoiceAlbumRequestBean;
import com.fenlenor.yueju.net.beans.CommentArticleReplyRequestBean;
import com.fenlenor.yueju.net.beans.request.CommentAudio430RequestBean;
import com.fenlenor.yueju.net.beans.request.GetVerifyRequestBean;
import com.fenlenor.yueju.net.beans.request.JoinOrQuitGroupRequestBean;
import com.fenlenor.yueju.net.beans.request.MobileBindWxRequestBean;
import com.fenlenor.yueju.net.beans.request.ModifyGroupNameRequestBean;
import com.fenlenor.yueju.net.beans.request.OrganizationProductListRequestBean;
import com.fenlenor.yueju.net.beans.request.SendGroupRequirementRequestBean;
import com.fenlenor.yueju.net.beans.request.TopicCommentDoLikeRequestBean;
import com.fenlenor.yueju.net.beans.request.WriteCommentProductRequestBean;
import com.fenlenor.yueju.util.EncryptionUtil;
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
import android.app.Activity;
import com.fenlenor.yueju.net.beans.ProjectDetailResponseBean;
import com.fenlenor.yueju.net.beans.RefuseExpertMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.AcceptExpertMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.CancelExpertMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.CloseShareMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.CreateExpertMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.CreateProjectRequirementRequestBean;
import com.fenlenor.yueju.net.beans.request.DeleteRequirementRequestBean;
import com.fenlenor.yueju.net.beans.request.StatisticsRequirementRequestBean;
import com.fenlenor.yueju.net.beans.request.UpdateShareMeetingPageUserNetworkStateRequest;
import com.fenlenor.yueju.util.LogUtil;
import com.fenlenor.yueju.net.beans.CommentArticleRequestBean;
import com.fenlenor.yueju.net.beans.CommentTopicRequestBean;
import com.fenlenor.yueju.net.beans.UserCompletionRequestBean;
import com.fenlenor.yueju.net.beans.request.CommentTopicCommentRequestBean;
import com.fenlenor.yueju.net.beans.request.PublishMeetingFeedbackRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.ShareMeetingPraiseUserCommandRequestBean;
import com.fenlenor.yueju.net.beans.request.LoginShareMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.ModiAnswerMasterPriceRequestBean;
import com.fenlenor.yueju.net.beans.request.ShareMeetingCompereSlienceRequestBean;
import com.fenlenor.yueju.net.beans.request.ShareMeetingGiveAuthRequestBean;
import com.fenlenor.yueju.net.beans.request.UpdateShareMeetingPptPageNoRequestBean;
import com.fenlenor.yueju.net.beans.request.WxPayOrderRequestBean;
import java.util.Map;
import java.util.TreeMap;
import com.fenlenor.yueju.net.beans.ModifyShareUserInfoRequestBean;
import com.fenlenor.yueju.net.beans.ShareGatheringApplyRequestBean;
import com.fenlenor.yueju.net.beans.ShareGatheringGiveUpRequestBean200;
import com.fenlenor.yueju.net.beans.request.CreateMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.GatheringGiveUpRequestBean102;
import com.fenlenor.yueju.net.beans.request.LecturerRequestWantCreateMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.NewPwd;
import com.fenlenor.yueju.net.beans.request.PageInfo;
import com.fenlenor.yueju.net.beans.request.UserShareMeetingIntentionRequestBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.PraiseUserCommandRequestBean;
import com.fenlenor.yueju.net.beans.request.GatherCommentRequestBean;
import com.fenlenor.yueju.net.beans.request.GatheringAgreeRequest;
import com.fenlenor.yueju.net.beans.request.GatheringApplyRequestBean;
import com.fenlenor.yueju.net.beans.request.GatheringGiveUpReuqestBean;
import com.fenlenor.yueju.net.beans.request.IndustryLabelIds;
import com.fenlenor.yueju.net.beans.request.JoinGatheringGiveUpRequestBean102;
import java.util.ArrayList;
import java.util.List;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.beans.request.PostFieldsIds;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.SecretUtil;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

/**
 * Each instance holds only its target Handler. Everything else the requests use, namely
 * SESSION_ID, BASE_URL and the tokens read from AppContent and AppParams, is static and shared by
 * every instance and thread. The public void request methods return at once and report only
 * through that Handler.
 */
public class YueJuHttpClient {

    private static final String REQUEST_TYPE_PUT = "PUT";

    /**
     * 4 * 1024 = 4096 bytes. InputStreamTOString allocates a chunk buffer of the same size from
     * its own literal, while httpPostFile copies files through a separate 1024-byte buffer.
     */
    static final int BUFFER_SIZE =  4 * 1024; // 4k buffer

	/**
	 * Same value as the literal "application/json" that most bean uploads pass to
	 * postBeansFromServer. The body sent under it is the Gson JSON of the request bean after its
	 * String values are URL-encoded.
	 */
	public static final String CONTENT_TYPE_JSON = "application/json";

	/**
	 * The encrypted login calls pass this type. Under it, the body written is exactly the string
	 * EncryptionUtil.encrypt returned, with no field names added by this class.
	 */
	public static final String CONTENT_TYPE_URLENCODE = "application/x-www-form-urlencoded";

    // 取版本信息
    public static final String GET_NEW_VERSION_INFO = "getVersion";

    // 加入
    public static final String REQUEST_URI_102_GATHERING_SUBSCRIBE_GIVE_UP = "/v102/gathering/subscribe/giveup";

    // 预约
    public static final String REQUEST_URI_102_GATHERING_APPLY_GIVE_UP = "/v102/gathering/apply/giveup";

    // 审核
    public static final String REQUEST_URI_102_GATHERING_REPLY_GIVE_UP = "/v102/gathering/reply/giveup";

    // 删除
    public static final String REQUEST_URI_102_GATHERING_GIVE_UP = "/v102/gathering/giveup";

    // 确认申请会议--------------------------------------------
    public static final String REQUEST_URI_103_MESSAGE_APPLY = "/v103/message/apply";

    // 110创建会议接口---------------------------------------------
    public static final String REQUEST_URI_110_CREATE_MEETING = "/v110/gathering/update";

    // 110 获取会议列表
    public static final String REQUEST_URI_110_GET_MEETING_LIST = "/v110/gathering/list";

    // 搜索
    public static final String REQUEST_URI_200_INDEX_PAGE_SEARCH = "/v2/search/list";

    /**
     * 获取个人分享列表
     */
    public static final String REQUEST_URI_200_SHARE_GATHERING_LIST = "/v2/share/gathering/list";

    /**
     * 搜索会议
     */
    public static final String REQUEST_URI_200_INDEX_PAGE_SEARCH_MEETING = "/v2/search/list/gathering";

    /**
     * getIndexPageSearchRltUser200 requests this path with "?keyword=…&pageNo=…&pageSize=…"
     * appended and reports under RESPONSE_200_INDEX_PAGE_SEARCH_USER, which is 80.
     */
    public static final String REQUEST_URI_200_INDEX_PAGE_SEARCH_USER = "/v2/search/list/user";

    // 发布分享
    public static final String REQUEST_URI_200_PUBLISH_SHARE_GATHERING = "/v2/share/gathering/update";

    /**
     * 获取审核人列表
     */
    public static final String REQUEST_URI_200_SHARE_GATHERING_AUDITOR_LIST = "/v2/share/gathering/auditor/list";

    /**
     * 获取会议评论列表
     */
    public static final String REQUEST_URI_200_SHARE_GET_MEETING_COMMENT_LIST = "/v2/share/gathering/comment/list";

    /**
     * 获取自己所有参与的正在进行的会议列表
     */
    public static final String REQUEST_URI_200_SHARE_GATHERING_CURRENT_PROCEEDING = "/v2/share/gathering/ct";

    /**
     * 获取分享会议的详细信息
     */
    public static final String REQUEST_URI_200_SHARE_GATHERING_DETAIL = "/v2/share/gathering";

    /**
     * 点赞
     */
    public static final String REQUEST_URI_200_PRAISE_USER = "/v2/meplus/like";

    /**
     * 申请后弃权
     */
    public static final String REQUEST_URI_200_SHARE_GATHERING_APPLY_GIVE_UP = "/v2/share/gathering/apply/giveup";

    /**
     * 定阅后弃权
     */
    public static final String REQUEST_URI_200_SHARE_GATHERING_SUBSCRIBE_GIVE_UP = "/v2/share/gathering/subscribe/giveup";

    /**
     * 审批后弃权
     */
    public static final String REQUEST_URI_200_SHARE_GATHERING_AUDIT_GIVE_UP = "/v2/share/gathering/audit/giveup";

    /**
     * 分享后弃权
     */
    public static final String REQUEST_URI_200_SHARE_GATHERING_GIVE_UP = "/v2/share/gathering/giveup";

    /**
     * 编辑回复后弃权
     */
    protected static final String REQUEST_URI_200_SHARE_SHOULD_GATHERING_APPLY_GIVE_UP = "/v2/share/gathering/reply/giveup";

    /**
     * 申请审核
     */
    public static final String REQUEST_URI_200_SHARE_GATHERING_APPLY = "/v2/share/gathering/apply/auditor";

    /**
     * 通过分享分享会议ID登陆
     */
    public static final String REQUEST_URI_200_LOGIN_SHARE_VOICE_MEETING = "/v2/share/gathering/login/meeting";

    // 210 获取PPT列表
    public static final String REQUEST_URI_210_GET_SHARE_GATHERING_PPT_LIST = "/v210/share/gathering/ppt/list";

    /**
     * 更新我的信息
     */
    public static final String REQUEST_URI_200_SHARE_GATHERING_MEPLUS_UPDATE = "/v2/meplus/update";

    // 210 获取首页轮播图列表
    public static final String REQUEST_URI_210_GET_CAROUSEL_LIST = "/v210/common/carousel/list";

    /**
     * 反馈
     */
    public static final String REQUEST_URI_220_GET_COMMON_FEEDBACK = "/v210/common/feedback";

    /**
     * 意见反馈
     */
    public static final String REQUEST_URI_340_FEEDBACK = "/v334/meplus/feedback";

    // 230 获取演讲人列表
    public static final String REQUEST_URI_230_MEPLUS_LECTURER = "/v230/meplus/lecturer";

    // 230 获取意向使用的会议列表
    public static final String REQUEST_URI_230_MEPLUS_INTETION_OPENING = "/v230/meplus/intetion/opening";

    // 230 获取意向加入的会议列表
    public static final String REQUEST_URI_230_MEPLUS_INTETION_JOINING = "/v230/meplus/intetion/joining";

    // 231 查询会员信息状态
    public static final String REQUEST_URI_231_GET_MEMBER_INFO_STATUS = "/qry/memberInfo";

    // 231 分享会议提醒已知晓
    public static final String REQUEST_URI_231_GATHERING_REMINDED = "/v231/gathering/reminded";

    // 231 会议模板说明
    public static final String REQUEST_URI_231_GATHERING_APPLY_TEMPLATE = "/v231/gathering/apply/template";

    // 通用H5页面
    public static final String REQUEST_URI_300_GET_COMMON_H5 = "/common/h5";
    // 答题师列表
    public static final String REQUEST_URI_300_ANSWER_MASTER_LIST = "/v333/awMaster/list";

    // 300 获取意向使用的会议列表
    public static final String REQUEST_URI_300_MEPLUS_INTETION_OPENING = "/v300/meplus/intetion/opening";

    // 300 注册并登录
    public static final String REQUEST_URI_300_USER_LOGIN_AND_REGIST = "/v300/sys/regAndLogin";

    // 提交分析
    public static final String REQUEST_URI_300_SUBMIT_ANALYSIS = "/openapi/analysis/submit/intro";

    // 修改分析
    public static final String REQUEST_URI_300_REPAIR_ANALYSIS = "/openapi/analysis/repair/intro";

    public static final String REQUEST_URI_320_ANSWER_MASTER_SHARE_GATHERING_LIST = "/v304/share/gathering/list";

    // 轮播图列表
    public static final String REQUEST_URI_320_COMMON_CAROUSEL_LIST = "/v304/common/carousel/list";

    /**
     * getCurrentShareGatheringList appends "/" + count to this path. For example, count 3 requests
     * "/v306/share/gathering/current/3", and the result is reported under 154.
     */
    public static final String REQUEST_URI_330_SHARE_GATHERING_CURRENT = "/v306/share/gathering/current";

    // 300 获取答题师收入
    public static final String REQEUST_URI_300_ANSWER_MASTER_INCOME = "/awMaster/income";

    // 300 修改职称说明
    public static final String REQUEST_URI_300_ANSWER_MASTER_MODI_DESC = "/awMaster/desc";

    // 300 修改报价
    public static final String REQEUST_URI_300_ANSWER_MASTER_MODI_PRICE = "/awMaster/price";

    // 创建答题师
    public static final String REQUEST_URI_300_ANSWER_MASTER_CREATE = "/awMaster/create";

    // 答题师详情
    public static final String REQUEST_URI_300_ANSWER_MASTER_DETAIL = "/awMaster/detail";

    // 答题列表
    public static final String REQEUST_URI_300_ANSWER_QUESTION_LIST = "/answerQuestion/list";

    // 获取热门提问和新增提问 300新版本接口
    public static final String REQEUST_URI_300_ANSWER_MASTER_HOT_OR_NEW_QUESTION_LIST = "/awMaster/hotOrNewQuestionList";

    // 获取推荐提问
    public static final String REQEUST_URI_300_ANSWER_MASTER_RECOMMAND_LIST = "/app/am/recommendList";

    // 获取推荐提问
    public static final String REQEUST_URI_333_ANSWER_RECOMMAND_LIST = "/v333/awMaster/recommend";

    // 检索问题
    public static final String REQUEST_URI_300_QUESTION_SEARCH_LIST = "/v3/question/search/list";

    /**
     * 获取机构列表
     */
    public static final String REQEUST_URI_300_ANSWER_QUESTION_ORGAN_LIST = "/inst/list";

    /**
     * 获取机构详情
     */
    public static final String REQEUST_URI_300_ANSWER_QUESTION_ORGAN_DETAIL = "/inst/detail";

    /**
     * 获取机构的答题师列表
     */
    public static final String REQEUST_URI_300_ANSWER_QUESTION_ORGAN_MASTER_LIST = "/inst/instAnswerMasterList";

    /**
     * 喜欢问题
     */
    public static final String REQUEST_URI_300_DO_LIKE_QUESTION = "/app/aq/doLike";

    /**
     * 回答问题
     */
    public static final String REQEUST_URI_300_ANSWER_QUESTION_ANSWER = "/app/aq/answer";

    // 按类型检索问题
    public static final String REQUEST_URI_300_QUESTION_SEARCH_BY_TYPE = "/v3/question/search/by";

    /**
     * 处理语音
     */
    public static final String REQUEST_URI_300_ANSWER_QUESTION_HANDLE_VOICE = "/answerQuestion/handleVoice";

    /**
     * 问题详情
     */
    public static final String REQEUST_URI_300_ANSWER_QUESTION_DETAIL = "/answerQuestion/detail";

    /**
     * 提问
     */
    public static final String REQEUST_URI_300_ANSWER_QUESTION_ASK = "/answerQuestion/ask";

    /**
     * 获取语音信息
     */
    public static final String REQEUST_URI_300_ANSWER_QUESTION_GET_VOICE_INFO = "/answerQuestion/voice";

    /**
     * 申请答题师
     */
    public static final String REQEUST_URI_300_APPLY_ANSWER_MASTER = "/awMaster/applyInst";

    /**
     * 微信支付下单
     */
    public static final String REQUEST_URI_300_WX_PAY_ORDER = "/pay/wx/order/app";

    /**
     * 邀请我回答的问题
     */
    public static final String REQEUST_URI_300_ANSWER_QUESTION_MY_ASKED = "/answerQuestion/asked";

    /**
     * 我回答的问题
     */
    public static final String REQEUST_URI_300_ANSWER_QUESTION_MY_ANSWERED = "/answerQuestion/answered";

    /**
     * 我听的问题
     */
    public static final String REQEUST_URI_300_ANSWER_QUESTION_MY_HEARD = "/answerQuestion/heard";

    /**
     * 待回答问题数
     */
    public static final String REQEUST_URI_300_ANSWER_MASTER_TO_BE_ANSWERED_COUNT = "/awMaster/toBeAnsweredCount";

    /**
     * 微信授权回调，提交code
     */
    public static final String REQUEST_URI_300_WX_AUTH_CONFIRM = "/wxapi/yjzz/callback/codeuri";

    /**
     * 绑定微信，把code传给服务端
     */
    public static final String REQUEST_URI_300_BIND_WX = "/wxapi/yjzz/app/callback/codeuri";

    /**
     * 获取置顶问答
     */
    public static final String REQUEST_URI_330_ANSWER_QUESTION_TOP = "/v306/aq/top";

    /**
     * 检查微信openid
     */
    public static final String REQUEST_URI_300_WX_CHECK_OPEN_ID = "/v3/common/wap/check/openid";

    /**
     * 获取我的个人信息
     */
    public static final String REQUEST_URI_340_USER_DETAIL_INFO = "/v340/meplus/detail";

    /**
     * 删除极光推送的别名
     */
    public static final String REQUEST_URI_340_DELETE_JPUSH_ALIAS = "/jpush/alias/delete";

    // 301 会议相关接口------------------------------------------

    /**
     * 获取ppt编号
     */
    public static final String REQUEST_URI_301_GET_PPT_NUMBER_SHARE_MEETING = "/share/meeting/ppt/no";

    /**
     * 获得讲者权限
     */
    public static final String REQUEST_URI_301_GIVE_AUTH_MEETING = "/gathering/meeting/auth";

    /**
     * 取消当前讲者权限
     */
    public static final String REQUEST_URI_301_CANCEL_AUTH_MEETING = "/gathering/meeting/auth/cancel";

    /**
     * 获取当前会议信息
     */
    public static final String REQUEST_URI_301_GET_MEETING_INFO_MEETING = "/expert/meeting/gathering/status";

    /**
     * 取消禁言
     */
    public static final String REQUEST_URI_301_COMPERE_SLIENCE_CANCEL_MEETING = "/gathering/meeting/silence/cancel";

    /**
     * 获取会议的成员信息
     */
    public static final String REQUEST_URI_301_GET_USER_INFO_MEETING = "/gathering/meeting/user";

    /**
     * 退出会议
     */
    public static final String REQUEST_URI_301_CLOSE_MEETING = "/expert/meeting/close";

    /**
     * 网络情况更新
     */
    public static final String REQUEST_URI_301_UPDATE_NET_WORK_STATE_MEETING = "/expert/meeting/network";

    /**
     * 给某人设置禁言
     */
    public static final String REQUEST_URI_301_COMPERE_SLIENCE_MEETING = "/gathering/meeting/silence";

    /**
     * 登录会议
     */
    public static final String REQUEST_URI_301_LOGIN_MEETING = "/expert/meeting/login";

    /**
     * 更新PPT页码
     */
    public static final String REQUEST_URI_301_UPDATE_PPT_NUMBER_MEETING = "/gathering/meeting/ppt/no";

    /**
     * 获取PPT页码
     */
    public static final String REQUEST_URI_301_GET_PPT_NUMBER_MEETING = "/gathering/meeting/ppt/no";

    /**
     * 获取会议成员列表
     */
    public static final String REQUEST_URI_301_GET_MEETING_MEMBER_LIST = "/gathering/meeting/mems";

    /**
     * getShareMeetingMemList appends the gathering id to this path. For example, gid 42 gives
     * "/share/meeting/mems/42", and the result is reported under 92.
     */
    public static final String REQUEST_URI_301_GET_SHARE_MEETING_MEMBER_LIST = "/share/meeting/mems";

    /**
     * 获取会议中用户的网络信息
     */
    public static final String REQUEST_URI_301_GET_USER_NET_WORK_INFO_MEETING = "/expert/meeting/network";

    // 分享会议接口
    /**
     * 结束分享会议
     */
    public static final String REQUEST_URI_301_CLOSE_SHARE_MEETING = "/share/meeting/close";

    /**
     * 分享模块 登陆
     */
    public static final String REQUEST_URI_301_LOGIN_SHARE_MEETING = "/share/meeting/login";

    /**
     * 获得讲者权限
     */
    public static final String REQUEST_URI_301_GIVE_AUTH_SHARE_MEETING = "/share/meeting/auth";

    /**
     * 取消讲者权限
     */
    public static final String REQUEST_URI_301_CANCEL_AUTH_SHARE_MEETING = "/share/meeting/auth/cancel";

    /**
     * 获取分享会议信息
     */
    public static final String REQUEST_URI_301_GET_MEETING_INFO_SHARE_MEETING = "/share/meeting/gathering/status";

    /**
     * 获取分享会议的网络信息
     */
    public static final String REQUEST_URI_301_GET_USER_NET_WORK_INFO_SHARE_MEETING = "/share/meeting/network";

    /**
     * 给某人设置禁言
     */
    public static final String REQUEST_URI_301_COMPERE_SLIENCE_SHARE_MEETING = "/share/meeting/silence";

    /**
     * 取消禁言
     */
    public static final String REQUEST_URI_301_COMPERE_SLIENCE_CANCEL_SHARE_MEETING = "/share/meeting/silence/cancel";

    /**
     * 更新网络状态
     */
    public static final String REQUEST_URI_301_UPDATE_NET_WORK_STATE_SHARE_MEETING = "/share/meeting/network";

    /**
     * 获取分享会议中的用户信息
     */
    public static final String REQUEST_URI_301_GET_USER_INFO_SHARE_MEETING = "/share/meeting/user";

    /**
     * 更新PPT页码
     */
    public static final String REQUEST_URI_301_UPDATE_PPT_NUMBER_SHARE_MEETING = "/share/meeting/ppt/no";

    // 400接口
    /**
     * 个人设置的字段信息
     */
    public static final String REQUEST_URI_400_USER_FIELD_INFO = "/dict/field/list2b";

    /**
     * 更新个人信息
     */
    public static final String REQUEST_URI_410_USER_UPDATE = "/wap/meplus/update";

    /**
     * 获得登陆的用户信息
     */
    public static final String REQUEST_URI_400_USER_DETAIL = "/v400/meplus/detail";

    /**
     * 获取按日期统计的会议个数
     */
    public static final String REQUEST_URI_400_USER_GATHERING_COUNT = "/v400/meplus/gathering/count";

    /**
     * 根据日期获取会议列表
     */
    public static final String REQUEST_URI_400_USER_GATHERING_LIST = "/v400/meplus/gathering/list";

    /**
     * 首页
     */
    public static final String REQUEST_URI_400_INDEX_PAGE = "/v440/home";

    /**
     * 获取机构的详细信息
     */
    public static final String REQUEST_URI_400_AGENCY_DETAIL = "/v400/agency/detail";

    /**
     * 获取机构的列表
     */
    public static final String REQUEST_URI_400_AGENCY_LIST = "/v400/agency/list";

    /**
     * 获取推荐专家列表
     */
    public static final String REQUEST_URI_400_GET_RECOMMEND_EXPERT_LIST = "/v400/expert/recommend";

    /**
     * 获取推荐机构列表
     */
    public static final String REQUEST_URI_400_GET_RECOMMEND_AGENCY_LIST = "/v400/agency/recommend";

    /**
     * 根据文章类型获取文章列表
     */
    public static final String REQUEST_URI_400_GET_ARTICLE_LIST_BY_ARTICLE_TYPE = "/v400/article/list/type";

    /**
     * 根据机构ID获取文章列表
     */
    public static final String REQUEST_URI_400_GET_ARTICLE_LIST_BY_ARTICLE_TYPE_AND_AGENCY_ID = "/v400/article/list/agency";

    /**
     * 根据领域获取专家列表
     */
    public static final String REQUEST_URI_400_GET_EXPERT_LIST_BY_FIELD = "/v400/expert/field/list";

    /**
     * 根据机构获取专家列表
     */
    public static final String REQUEST_URI_400_GET_EXPERT_LIST_BY_ANGECY = "/v400/expert/agency/list";

    /**
     * Same path as REQUEST_URI_GET_EXPERT_MEETING_MEMBERS. get400MeetingMemList (what 209) and
     * getExpertMeetingMembers(String) (what 202) both GET it with an id appended, so only the code
     * tells the two replies apart.
     */
    public static final String REQUEST_URI_400_GET_MEETING_MEMBER_LIST = "/v400/expertMeeting/members";

    /**
     * 获取文章详情
     */
    public static final String REQUEST_URI_400_GET_ARTICLE_DETAIL = "/v400/article/detail";

    /**
     * 根据文章id获取评论列表
     */
    public static final String REQUEST_URI_400_GET_ARTICLE_COMMENT_LIST = "/v400/article/comment/list";

    /**
     * 回复文章评论
     */
    public static final String REQUEST_URI_400_COMMENT_ARTICLE_COMMENT = "/v400/article/reply";

    /**
     * 评论文章
     */
    public static final String REQUEST_URI_400_COMMENT_ARTICLE = "/v400/article/comment";

    /**
     * 根据主题id 获取主题的评论列表
     */
    public static final String REQUEST_URI_400_GET_COMMENT_LIST = "/v400/topic/comment/list";

    /**
     * 回复
     */
    public static final String REQUEST_URI_400_COMMENT_TOPIC_USER_COMMENT = "/v400/topic/reply";

    /**
     * 话题详情通过话题id
     */
    public static final String REQUEST_URI_400_GET_TOPIC_DETAIL = "/v400/topic/detail";

    /**
     * 获取im token
     */
    public static final String REQUEST_URI_400_GET_IM_TOKEN = "/v400/im/token";

    /**
     * 获取话题列表
     */
    public static final String REQUEST_URI_400_GET_TOPIC_LIST = "/v400/topic/list";

    /**
     * 评论
     */
    public static final String REQUEST_URI_400_COMMENT_TOPIC = "/v400/topic/comment";

    // 410 好友系统
    public static final String REQUEST_URI_410_GET_FRIEND_SUGGEST_INDEX_PAGE = "/sns/home/recommend";

    /**
     * getFriendSuggestGuidePage appends the count as the last segment and reports 217. The
     * home-page variant above does the same and reports 216.
     */
    public static final String REQUEST_URI_410_GET_FRIEND_SUGGEST_GUIDE_PAGE = "/sns/guide/recommend";

    /**
     * getSearchList appends "/" + type plus a query string to this path. The type string also
     * selects the what code for the reply.
     */
    public static final String REQUEST_URI_410_GET_SEARCH_LIST = "/v410/search/list";

    /**
     * getFriendApplyList appends "/{pageNo}/{pageSize}". For example, 1 and 20 give
     * "/sns/friend/apply/list/1/20", reported under 222.
     */
    public static final String REQUEST_URI_410_FRIEND_APPLY_LIST = "/sns/friend/apply/list";

    /**
     * getUserRelation appends the other user's id as one path segment and reports 235.
     */
    public static final String REQUEST_URI_410_USER_RELATION = "/sns/relation";

    /**
     * friendApplyBatch POSTs an OperFriendApplyBatchRequestBean here as JSON and reports 228.
     */
    public static final String REQUEST_URI_410_FRIEND_APPLY_BATCH = "/sns/friend/apply/batch";

    /**
     * getMyFriendList GETs this path with no arguments, so the result depends only on the headers
     * and cookie the transport adds. It reports 223.
     */
    public static final String REQUEST_URI_410_MY_FRIEND_LIST = "/sns/friend/my/list";

    /**
     * applyFriend POSTs an ApplyFriendRequestBean here and reports 219.
     */
    public static final String REQUEST_URI_410_APPLY_FRIEND = "/sns/friend/apply";

    /**
     * deleteFriend posts an AgreeFriendApplyRequestBean here, the same bean type agreeFriend sends
     * to /sns/friend/agree. It reports 221.
     */
    public static final String REQUEST_URI_410_DELETE_FRIEND = "/sns/friend/delete";

    /**
     * getFriendSyncStatus GETs this path with no arguments and reports 225.
     */
    public static final String REQUEST_URI_410_FRIEND_SYNC_STATUS = "/sns/friend/sync/status";

    /**
     * agreeFriend POSTs here and reports 220. deleteFriend sends the same bean type to the delete
     * path.
     */
    public static final String REQUEST_URI_410_AGREE_FRIEND = "/sns/friend/agree";

    /**
     * skipFriendSuggest sends this path through getBeansFromServer with method "POST". That
     * transport never writes a body, so the request goes out empty. The reply is reported under
     * 237.
     */
    public static final String REQUEST_URI_410_FRIEND_SKIP = "/sns/guid/skip";

    /**
     * postCancelFriendSuggest POSTs a CancelFriendRecommendRequestBean here and reports 218.
     */
    public static final String REQUEST_URI_410_CANCEL_FRIEND_SUGGEST = "/sns/cancel/recommend";

    /**
     * checkAdressBook GETs this path and reports 215.
     */
    public static final String REQUEST_URI_410_CHECK_ADDRESSBOOK = "/sns/check/addressBook";

    // 邀请通讯录好友
    public static final String REQUEST_URI_410_ADRESSBOOK_INVITE = "/sns/addressBook/invite";

    /**
     * uploadContactFile joins BASE_URL with this same literal path itself, because httpPostFile
     * expects a complete URL.
     */
    public static final String REQUEST_URI_410_UPLOAD_FILE = "/sns/upload/contact";

    /**
     * getMyFriendBlackList GETs this path and reports 224.
     */
    public static final String REQUEST_URI_410_MY_BLACK_LIST = "/sns/blacklist/my";

    /**
     * removeToBlackList posts an OperFriendBlackRequestBean here under 227. addToBlackList sends
     * the same bean type to the add path under 226.
     */
    public static final String REQUEST_URI_410_REMOVE_TO_BLACK_LIST = "/sns/blacklist/cancel";

    /**
     * Counterpart of the cancel path above. Both take OperFriendBlackRequestBean, so only the path
     * and the what code differ.
     */
    public static final String REQUEST_URI_410_ADD_TO_BLACK_LIST = "/sns/blacklist/add";

    /**
     * getAdressBook GETs this path and reports 214.
     */
    public static final String REQEUST_URI_410_GET_ADDRESSBOOK = "/sns/get/addressBook";

    /**
     * getContactFriend GETs this path and reports 213.
     */
    public static final String REQUEST_URI_410_GET_CONTACT = "/sns/get/contact";

    //4.20
    //发现页轮播图列表
    public static final String REQEUST_URI_420_DISCOVERY_PAGE_CAROUSEL_LIST = "/v420/common/discovery/carousel/list";

    //收藏
    public static final String REQEUST_URI_420_COLLECTION_CREATE = "/collection/create";

    /**
     * cancelCollection420 POSTs a CancelCollectionRequestBean here and reports 244.
     */
    public static final String REQEUST_URI_420_COLLECTION_CANCEL = "/collection/cancel";

    /**
     * getCollectionList420 appends type, pageNo, pageSize and isSort as four segments. For
     * example, "1","1","10","0" gives "/collection/list/1/1/10/0".
     */
    public static final String REQUEST_URI_420_COLLECTION_LIST = "/collection/list";

    /**
     * getCollectionStatus appends the article id. For example, "5" requests
     * "/collection/status/5", reported under 246.
     */
    public static final String REQUEST_URI_420_COLLECTION_STATUS = "/collection/status";

    //创建需求
    public static final String REQUEST_URI_420_DEMAND_CREATE = "/demand/create";

    //IM

    /**
     * 关于Im， 刷新专家
     */
    public static final String REQUEST_URI_420_IM_EXPERT_REFRESH = "/v420/im/expert/refresh";

    /**
     * 关于Im 群聊 创建群
     */
    public static final String REQUEST_URI_420_IM_GROUP_CREATE = "/v420/im/group/create";

    /**
     * getGroupInfo appends the group id and a count. For example, "g1" and "20" give
     * "/v420/im/group/g1/20", reported under 253.
     */
    public static final String REQUEST_URI_420_IM_GROUP_INFO = "/v420/im/group";

    /**
     * getGroupList420 appends pageNo, pageSize and count, all ints. For example, 1, 10, 5 gives
     * "/v420/im/group/list/1/10/5".
     */
    public static final String REQUEST_URI_420_IM_GROUP_LIST = "/v420/im/group/list";

    /**
     * removeImGroup posts a JoinOrQuitGroupRequestBean here, the same bean type that join and quit
     * send, and reports 250.
     */
    public static final String REQUEST_URI_420_IM_GROUP_REMOVE = "/v420/im/group/member/remove";

    /**
     * joinImGroup POSTs here under 248. quitImGroup sends the same bean type to the quit path
     * under 249.
     */
    public static final String REQUEST_URI_420_IM_GROUP_JOIN = "/v420/im/group/join";

    /**
     * quitImGroup POSTs a JoinOrQuitGroupRequestBean here and reports 249.
     */
    public static final String REQUEST_URI_420_IM_GROUP_QUIT = "/v420/im/group/quit";

    /**
     * modifyImGroup POSTs a ModifyGroupNameRequestBean here and reports 251.
     */
    public static final String REQUEST_URI_420_IM_GROUP_MODIFY = "/v420/im/group/name/modify";

    /**
     * modifyImGroupMember POSTs a ModifyGroupMemberNameRequestBean here and reports 252.
     */
    public static final String REQUEST_URI_420_IM_GROUP_MODIFY_MEMBER_NAME = "/v420/im/group/member/nickname/modify";

    /**
     * sendGroupRequirement POSTs a SendGroupRequirementRequestBean here and reports 255.
     */
    public static final String REQUEST_URI_420_IM_GROUP_REQUIREMENT = "/v420/im/group/requirement/send";

    //回放列表
    public static final String REQUEST_URI_430_AUDIO_LIST = "/v430/audio/list";
    //首页弹窗
    public static final String REQUEST_URI_430_COMMON_HOME_POPUP = "/v430/common/home/popup";
    //收藏的专辑列表
    public static final String REQUEST_URI_430_COLLECTION_ALBUM_LIST = "/v430/collection/album/list";

    /**
     * getAudioCommentList430 appends albumId, pageNo and pageSize. For example, "9", 1, 20 gives
     * "/v430/audio/comment/list/9/1/20", reported under 260.
     */
    public static final String REQUEST_URI_430_AUDIO_COMMENT_LIST = "/v430/audio/comment/list";

    //获取回放详情
    public static final String REQUEST_URI_430_AUDIO_DETAIL = "/v430/audio/detail";

    //评论回放
    public static final String REQUEST_URI_430_AUDIO_COMMENT = "/v430/audio/comment";

    /**
     * replyCommentAudio posts a CommentArticleReplyRequestBean here, the same type
     * commentArticleUserComment sends to /v400/article/reply, and reports 259.
     */
    public static final String REQUEST_URI_430_AUDIO_COMMENT_REPLY = "/v430/audio/comment/reply";

    /**
     * getTopicCommentList431 appends topicId, pageNo and pageSize. getTopicCommentList uses the
     * same segment order on the /v400 list but reports 180 instead of 272.
     */
    public static final String REQUEST_URI_431_TOPIC_COMMENT_LIST = "/v432/topic/comment/list";

    /**
     * Do-like and cancel-like both take a TopicCommentDoLikeRequestBean. Only the path and the
     * what code (270 here, 271 for cancel) differ.
     */
    public static final String REQUEST_URI_431_TOPIC_COMMENT_DO_LIKE = "/v432/topic/comment/do/like";

    /**
     * topicCommentCancelLike POSTs here and reports 271.
     */
    public static final String REQUEST_URI_431_TOPIC_COMMENT_CANCEL_LIKE = "/v432/topic/comment/cancel/like";

    //专辑
    //收藏专辑
    public static final String REQUEST_URI_430_COLLECTION_AUDIO = "/v430/collection/album/create";
    //取消收藏专辑
    public static final String REQUEST_URI_430_CANCEL_COLLECTION_AUDIO = "/v430/collection/album/cancel";

    /**
     * mobileBindWx POSTs its encrypted JSON here through postBeansFromServerForLR2, with
     * Content-Type application/json. It reports 263.
     */
    public static final String REQUEST_URI_430_BIND_WX = "/v430/sys/wx/regAndLogin";
    /**
     * commitWxCode appends code and state as two raw path segments. For example, "c1" and "s1"
     * give "/v430/sys/wx/callback/codeuri/c1/s1".
     */
    public static final String REQUEST_URI_430_COMMIT_WX_CODE = "/v430/sys/wx/callback/codeuri";
    /**
     * cancleBindWx sends this path through getBeansFromServer with method "POST", so no body is
     * written. It reports 264.
     */
    public static final String REQUEST_URI_430_CANCLE_WX_BIND = "/v430/sys/wx/bind/remove";
    //获取语音验证码
    public static final String REQUEST_URI_430_GET_VOICE_CODE = "/v430/common/voice/code";
    //获取当前用户手机号
    public static final String REQUEST_URI_430_CURRENT_USER_MOBILE = "/v430/common/mobile";


    //机构
    //机构产品领域
    public static final String REQUEST_URI_440_ORGANIZATION_PRODUCT_FIELDS = "/product/fields";
    //机构产品列表
    public static final String REQUEST_URI_440_ORGANIZATION_PRODUCT_LIST = "/product/list";
    //提交产品评价
    public static final String REQUEST_URI_440_PRODUCT_ASSESS = "/product/assess";
    //提交产品建议
    public static final String REQUEST_URI_440_PRODUCT_ADVICE = "/product/advice";
    //机构产品详情
    public static final String REQUEST_URI_440_ORGANIZATION_PRODUCT_DETAIL = "/product/detail";
    //产品评价变更
    public static final String REQUEST_URI_440_PRODUCT_ASSESSMENT_CHANGE = "/product/assessment/change";
    //产品评价详情
    public static final String REQUEST_URI_440_PRODUCT_ASSESSMENT_DETAIL = "/product/assessment/detail";
    //产品评价数量统计
    public static final String REQUEST_URI_440_PRODUCT_ASSESSMENT_COUNT = "/product/assessment/count";
	/**
	 * checkAppVersion GETs this path and reports 36.
	 */
	public static final String REQUEST_URI_GET_APP_VERSION = "/common/version/check";
	/**
	 * Same value as REQUEST_URI_300_GET_COMMON_H5. getH5URL reports 39 and getCommonH5Page reports
	 * 141 for the identical GET "/common/h5/{type}".
	 */
	public static final String REQUEST_URI_GET_H5_URL = "/common/h5";
	/**
	 * Same value as REQUEST_URI_301_GET_MEETING_INFO_MEETING. getGatheringStatus reports 208 and
	 * getMeetingStatus reports 115 for the same GET with an id appended.
	 */
	public static final String REQUEST_URI_GATHERING_STATUS = "/expert/meeting/gathering/status";

	// 专家留言的修改
	public static final String REQUEST_URI_UPDATE_PROJECT_REQUIREMENT = "/v400/expert/projectRequirement/update";
	// 专家留言的发送
	public static final String REQUEST_URI_SEND_REQUIREMENT = "/v400/expert/projectRequirement/send";
	// 专家留言的创建
	public static final String REQUEST_URI_CREATE_PROJECT_REQUIREMENT = "/v400/expert/projectRequirement/create";
	// 专家留言列表
	public static final String REQUEST_URI_GET_PROJECT_LIST = "/v400/expert/projectRequirement/list";
	// 专家留言详情
	public static final String REQUEST_URI_GET_PROJECT_DETAIL = "/v400/expert/projectRequirement/detail";
	// 根据发送id获取专家留言详情
	public static final String REQUEST_URI_GET_REQUIREMENT_DETAIL = "/v400/expert/projectRequirement/detail/sendId";
	// 专家留言的删除
	public static final String REQUEST_URI_DELETE_PROJECT_REQUIREMENT = "/v400/expert/projectRequirement/delete";

	// 请求接受专家会BI
	public static final String REQUEST_URI_ACCEPT_EXPERT_MEETING = "/v400/expertMeeting/accept";
	// 请求创建专家会BI
	public static final String REQUEST_URI_CREATE_EXPERT_MEETING = "/v400/expertMeeting/create";
	// 请求拒绝专家会BI
	public static final String REQUEST_URI_REFUSE_EXPERT_MEETING = "/v400/expertMeeting/refuse";
	// 请求取消专家会BI
	public static final String REQUEST_URI_CANCEL_EXPERT_MEETING = "/v400/expertMeeting/cancel";
	// 请求获取我的专家会BI当前列表
	public static final String REQUEST_URI_GET_MY_EXPERT_MEETING_LIST = "/v400/expertMeeting/my/now";
	// 请求获取我的专家会BI历史列表
	public static final String REQUEST_URI_GET_MY_EXPERT_MEETING_HISTORY_LIST = "/v400/expertMeeting/my/history";
	// 请求获取C端用户专家会BI历史列表
	public static final String REQUEST_URI_GET_OTHER_USER_EXPERT_MEETING_HISTORY_LIST = "/v400/expertMeeting/his/history";
	// 请求获取H端用户专家会BI历史列表
	public static final String REQUEST_URI_GET_HIS_EXPERT_MEETING_HISTORY_LIST = "/v400/expertMeeting/his/history";
	// 请求获取专家会BI成员信息列表
	public static final String REQUEST_URI_GET_EXPERT_MEETING_MEMBERS = "/v400/expertMeeting/members";
	// 请求未接受的专家会BI数量
	public static final String REQUEST_URI_GET_UNACCEPTED_EXPERT_MEETING_MESSAGE_COUNT = "/v103/message/unaccepted/expertMeeting";
	// 专家会BI签到接口
	public static final String REQUEST_URI_EXPERT_MEETING_LOGIN = "/expert/meeting/login";
	// 取消专家会BI签到接口
	public static final String REQUEST_URI_EXPERT_MEETING_CLOSE = "/expert/meeting/close";
	// 专家会BI网络状态接口
	public static final String REQUEST_URI_EXPERT_MEETING_NET_WORK = "/expert/meeting/network";
	// 会议网络状态接口
	public static final String REQUEST_URI_MEETING_NET_WORK = "/expert/meeting/network";
	// 发送消息检查
	public static final String REQUEST_URI_IM_SEND_CHECK = "/v400/meplus/send/check";
	// 接收消息检查
	public static final String REQUEST_URI_IM_RECEIVE_CHECK = "/v400/meplus/receive/check";

	// 登录
	public static final int RESPONSE_LOGIN_REQUEST = 1;
	// 校验验证码
	public static final int RESPONSE_POST_CODE_VALIDATE = 5231;
	// 修改密码
	public static final int RESPONSE_POST_POST_NEW_PWD = 16;
	// 修改用户信息
	public static final String REQUEST_URI_USER_INFO_POST_TO_SERVER = "/meplus/update";
	// 获取行业字典信息
	public static final String REQUEST_URI_GET_INDUSTRY = "/dict/industry/list";
	// 用户基本信息
	public static final int RESPONSE_GET_USET_BASE_INFO = 20;
	// 用户详情
	public static final int RESPONSE_GET_USET_DETAILS_INFO = 21;
	// 请求会议交流列表
	public static final String REQUEST_URI_GET_MEETING_REPLY_LIST = "/reply";
	// 会议交流列表返回
	public static final int RESPONSE_GET_MEETING_REPLY_LIST = 22;
	// 请求报名列表
	public static final String REQUEST_URI_GET_MEETING_APPLY_LIST = "/apply";
	// 报名列表返回
	public static final int RESPONSE_GET_MEETING_APPLY_LIST = 23;
	// 报名轻聊会
	public static final String REQUEST_URI_GATHERING_APPLY = "/gathering/apply";
	/**
	 * applyGathering passes 24 both to the parser and as the what code.
	 */
	public static final int RESPONSE_GATHERING_APPLY = 24;
	// 轻聊会放弃
	public static final String REQUEST_URI_GATHERING_GIVE_UP = "/gathering/giveup";
	/**
	 * giveUpGathering uses 25 for "/gathering/giveup". giveUpGatheringWithReason posts to the v102
	 * giveup path under 51.
	 */
	public static final int RESPONSE_GATHERING_GIVE_UP = 25;
	// 预约轻聊会放弃
	public static final int RESPONSE_GATHERING_SUBSCRIBE_GIVE_UP = 26;
	// 轻聊会报名放弃
	public static final int RESPONSE_GATHERING_APPLY_GIVE_UP = 27;
	// 轻聊会交流放弃
	public static final int RESPONSE_GATHERING_REPLY_GIVE_UP = 28;
	// 轻聊会同意
	public static final String REQUEST_URI_GATHERING_AGREE = "/gathering/agree";
	/**
	 * agreeGathering uses 29 both as the parse type and as the what code.
	 */
	public static final int RESPONSE_GATHERING_AGREE = 29;
	// 首页查询
	public static final int RESPONSE_INDEX_PAGE_SEARCH = 30;
	// 首页轻聊会搜索
	public static final int RESPONSE_INDEX_PAGE_SEARCH_MEETING = 31;
	// 首页用户搜索
	public static final int RESPONSE_INDEX_PAGE_SEARCH_USER = 32;
	// 评论轻聊会
	public static final String REQUEST_URI_COMMENT_MEETING = "/gathering/comment";
	/**
	 * commentMeeting POSTs a GatherCommentRequestBean under 33.
	 */
	public static final int RESPONSE_COMMENT_MEETING = 33;
	// 点赞用户
	public static final int RESPONSE_PRAISE_USER = 34;
	// 获取最新版本号请求
	public static final int RESPONSE_GET_APP_VERSION = 36;
	// 获取分享连接地址
	public static final int RESPONSE_GET_SHARE_ADDRESS = 37;
	// 轻聊会时间是否冲突
	public static final String REQUEST_URI_GATHERING_TIME_CONFLICT = "/gathering/time/conflict";
	/**
	 * checkGatheringConflict reports 38 for "/gathering/time/conflict/{start}/{during}".
	 */
	public static final int RESPONSE_GET_GATHERING_TIME_CONFLICT_RLT = 38;
	// 获取读取消息的类型列表
	public static final int RESPONSE_GET_READ_MEG_FOR_TYPE = 45;
	// 登录轻聊会H5
	public static final int RESPONSE_POST_ZHSLAND_LOGIN = 46;
	// 收到的鼓励金数量
	public static final int RESPONSE_GET_MYJU_COUNT = 169;
	// 业务型常量440开头 =======================================start
	/** 校验验证码链接地址 */
	public static final String REQUEST_URI_POST_CODE_VALIDATE = "/common/valid/code";
	/** 点赞用户 */
	public static final String REQUEST_URI_PRAISE_USER = "/meplus/like";
	/** 我的，他人 成果列表 */
	public static final String REQUEST_URI_440_PRODUCT_MY_OR_OTHER_ASSESSMENT_LIST = "/product";
	/** 产品成果列表 */
	public static final String REQUEST_URI_440_PRODUCT_ASSESSMENT_LIST = "/product/assessment/list";
	/** 产品收藏列表 */
	public static final String REQUEST_URI_440_PRODUCT_COLLECTION_LIST = "/product/collection/list";
	/** 产品成果分享 */
	public static final String REQUEST_URI_440_PRODUCT_ASSESSMENT_SHARE = "/product/assessment/share";
	/** 产品是否收藏 */
	public static final String REQUEST_URI_440_PRODUCT_ISCOLLECTED = "/product/isCollected";
	/** 产品是否评价 */
	public static final String REQUEST_URI_440_PRODUCT_ISASSESS = "/product/isAssessed";
	/** 产品收藏 */
	public static final String REQUEST_URI_440_PRODUCT_COLLECT = "/product/collect";
	/** 产品取消收藏 */
	public static final String REQUEST_URI_440_PRODUCT_CANCEL_COLLECT = "/product/cancel/collect";
	/** 悬赏产品信息 */
	public static final String REQUEST_URI_440_PRODUCT_REWARD_INFO = "/product/reward/info";
	/** 悬赏产品是否开启 */
	public static final String REQUEST_URI_440_PRODUCT_REWARD_IS_OPEN = "/product/reward/isOpen";
	/** 悬赏产品是否领取 */
	public static final String REQUEST_URI_440_PRODUCT_REWARD_GET = "/product/reward/get";
	/** 产品成果列表（600） */
	public static final String REQUEST_URI_600_PRODUCT_ASSESSMENT_LIST = "/v600/product/assessment/list";

	public static final int RESPONSE_GET_DEMO = 9996;
	// 获取字典
	public static final int RESPONSE_GET_FIELD = 1002;
	// 获取新版本号
	public static final int RESPONSE_GET_NEW_VERSION_INFO = 1234;
	// 上传图片
	public static final int RESPONSE_POST_IMG = 1001;
	// 获取领域字段信息
	public static final int RESPONSE_GET_FIELD_INFO = 11;
	/**
	 * postData and postUserCompletionInfo both POST to this same "/meplus/update" value with
	 * different beans. They report 2 and 148 respectively.
	 */
	private static final String REQUEST_URI_USER_FIELD_IDS = "/meplus/update";
	/** 产品行业列表 */
	public static final String REQUEST_URI_620_PRODUCT_INDUSTRY = "/v620/product/industry";
	/** 产品领域列表 */
	public static final String REQUEST_URI_620_PRODUCT_FIELDS = "/v620/product/fields";
	/** 提交新建需求接口 */
	public static final String REQUEST_URI_620_PRODUCT_DEMAND = "/v620/product/demand";
	/** 首页搜索 */
	public static final String REQUEST_URI_620_HOT_SEARCH = "/v410/search/list/hotSearch";
	/** 机构搜索 */
	public static final String REQUEST_URI_620_CLASSIFY_SEARCH = "/v410/search/list/productSearch";

	// 获取领域字段配置
	public static final String REQUEST_URI_USER_FIELD_INFO = "/dict/field/list";

	// 首页搜索的列表
	public static final String REQUEST_URI_INDEX_PAGE_SEARCH = "/search/list";
	// 首页搜索用户的列表
	public static final String REQUEST_URI_INDEX_PAGE_SEARCH_USER = "/search/list/user";
	// 首页搜索轻聊会的列表
	public static final String REQUEST_URI_INDEX_PAGE_SEARCH_MEETING = "/search/list/gathering";
	// 获取轻聊会的列表
	public static final String REQUEST_URI_GET_MEETING_LIST = "/gathering/list";
	// 获取轻聊会的详情
	public static final String REQUEST_URI_GET_MEETING_DETAIL = "/gathering";
	// 创建修改轻聊会
	public static final String REQUEST_URI_CREATE_MEETING = "/gathering/update";
	// 获取轻聊会评论列表
	public static final String REQUEST_URI_GET_MEETING_COMMENT_LIST = "/gathering/comment/list";
	// 获取轻聊会字典列表
	public static final String REQUEST_URI_GET_MEETING_DICTIONARY_LIST = "/dict/price/list";
	// 请求进入对应直播
	public static final String REQUEST_URI_610_LIFE_DETAIL = "/v632/live/detail";
	// 请求直播列表
	public static final String REQUEST_URI_610_LIFE_LIST = "/live/list";
	// 获取行业
	public static final int RESPONSE_GET_INDUSTRY = 502;
	// 获取会议列表
	public static final int RESPONSE_GET_MEETING_LIST = 500;
	// 获取会议详情
	public static final int RESPONSE_GET_MEETING_DETAIL = 501;
	// 创建修改会议
	public static final int RESPONSE_CREATE_MEETING = 504;
	// 获取会议评论列表
	public static final int RESPONSE_GET_MEETING_COMMENT_LIST = 503;
	// 获取轻聊会字典列表
	public static final int RESPONSE_GET_MEETING_DICTIONARY_LIST = 505;
	// 获取当前正在开会的轻聊会
	public static final String REQUEST_URI_CURRENT_RUNNING_MEETING = "/gathering/ct";
	/**
	 * getCurrentRunningMeeting GETs "/gathering/ct" under 3521. getCurrentRunningMeeting200 GETs
	 * the v2 path under 72.
	 */
	public static final int RESPONSE_GET_CURRENT_RUNNING_MEETING = 3521;

	/** 机构相关成果 */
	public static final String REQUEST_URI_632_ORGANIZATION_RELATED_PRODUCT = "/v630/product/related";
	/** 机构成果列表根据机构id请求 */
	public static final String REQUEST_URI_500_ORGANIZATION_PRODUCT_LIST_BY_AGENCY_ID = "/v500/product/list/agency";
	/** 机构产品领域 */
	public static final String REQUEST_URI_630_ORGANIZATION_PRODUCT_FIELDS = "/v630/product/collection/fields";
	/** 机构动态查询 */
	public static final String REQUEST_URI_636_ORGANZATION_REPORT = "/v636/product/report";
	/** 根据机构id获取机构详情 */
	public static final int RESPONSE_URI_400_AGENCY_DETAIL = 165;
	/** 创建需求 */
	public static final String REQUEST_URI_630_SUBMIT_IM_DEMAND = "/v630/product/im/demand";
	/** 需求详情 */
	public static final String REQUEST_URI_630_GET_DEMAND_DETAILE = "/v630/product/demand/detail";
	/** 需求列表 */
	public static final String REQUEST_URI_636_ORGANZATION_DEMAND = "/v636/product/demand/list";
	/** 查询机构案例的列表 */
	public static final String REQUEST_URI_633_ORGANIZATION_RELATED_CASE = "/v633/product/case";

	/** 上传产品评价信息 */
	public static final String REQUEST_URI_635_WRITE_PRODUCT_ASSESS = "/v635/product/assess/new";
	/** 跳转到第三方 */
	public static final String REQUEST_URI_635_JUMP_APP = "/v635/product/url/skip";

	// 最新直播时间
	public static final String REQUEST_URI_636_LIVE_LATEST = "/v636/live/latest/time";
	// 报名直播
	public static final String REQUEST_URI_632_APPLY_JOIN_LIVE = "/v632/live/user/signUp";
	// 修改直播报名信息
	public static final String REQUEST_URI_632_UPDATE_APPLY_JOIN_LIVE_USERINFO = "/v632/live/user/signUp/update";

	// 首页查询
	public static final int RESPONSE_200_INDEX_PAGE_SEARCH = 78;
	// 首页轻聊会搜索
	public static final int RESPONSE_200_INDEX_PAGE_SEARCH_MEETING = 79;
	// 首页用户搜索
	public static final int RESPONSE_200_INDEX_PAGE_SEARCH_USER = 80;

	// 登录
	public static final String REQUEST_URI_LOGIN = "/v101/patch/sys/login";
	// 检查卓用户
	public static final String REQUEST_URI_V111_CHECK_ZHUSER = "/v111/sys/check/zhuser";
	// 登录
	public static final String REQUEST_URI_V111_LOGIN = "/v111/sys/login";
	// 手机号验证
	public static final String REQUEST_URI_V111_MOBILE_VALIDATION = "/v111/common/mobile/validate";
	// 注册用户
	public static final String REQUEST_URI_V111_REGIST_USER = "/v111/common/reg";

	// 获取分享连接地址
	public static final String REQUEST_URI_GET_SHARE_ADDRESS = "/openapi/share/address";
	// 获取最新轻聊会状态请求
	public static final String REQUEST_URI_LOGIN_VOICE_MEETING = "/gathering/check/meeting";
	// 获取最新轻聊会状态返回
	public static final int RESPONSE_LOGIN_VOICE_MEETING = 50;

	// 轻聊会放弃
	public static final int RESPONSE_URI_102_GATHERING_GIVE_UP = 51;
	// 轻聊会交流放弃
	public static final int RESPONSE_URI_102_GATHERING_REPLY_GIVE_UP = 52;

	// 获取新消息状态
	public static final int RESPONSE_URI_103_MESSAGE_APPLY = 61;

	// 查询是否可以发布轻聊会
	public static final int RESPONSE_URI_200_PUBLISH_SHARE_GATHERING = 66;

	// 分享轻聊会点赞
	public static final String REQUEST_URI_SHARE_MEETING_PRAISE = "/share/meeting/like";

	// 分享轻聊会列表
	public static final int RESPONSE_URI_200_SHARE_GATHERING_LIST = 67;
	// 获取轻聊会详情
	public static final int RESPONSE_URI_200_SHARE_GATHERING_DETAIL = 68;
	// 轻聊会放弃
	public static final int RESPONSE_URI_200_SHARE_GATHERING_GIVE_UP = 69;
	// 轻聊会报名
	public static final int RESPONSE_URI_200_SHARE_GATHERING_APPLY = 70;
	// 获取轻聊会听众列表
	public static final int RESPONSE_URI_200_SHARE_GATHERING_AUDITOR_LIST = 71;
	// 获取轻聊会的当前进度
	public static final int RESPONSE_URI_200_SHARE_GATHERING_CURRENT_PROCEEDING = 72;
	// 预约轻聊会放弃
	public static final int RESPONSE_URI_200_SHARE_GATHERING_SUBSCRIBE_GIVE_UP = 73;
	// 轻聊会报名放弃
	public static final int RESPONSE_URI_200_SHARE_GATHERING_APPLY_GIVE_UP = 74;
	// 轻聊会旁听放弃
	public static final int RESPONSE_URI_200_SHARE_GATHERING_AUDIT_GIVE_UP = 75;
	// 轻聊会状态修改
	public static final int RESPONSE_URI_200_SHARE_GATHERING_MEPLUS_UPDATE = 76;
	// 分享轻聊会登录
	public static final int RESPONSE_URI_200_LOGIN_SHARE_VOICE_MEETING = 77;
	// 轻聊会报名放弃
	public static final int RESPONSE_URI_200_SHARE_SHOULA_GATHERING_APPLY_GIVE_UP = 1235;

	// 获取主持人轻聊会ppt列表
	public static final int RESPONSE_URI_210_GET_SHARE_GATHERING_PPT_LIST = 81;
	// 获取轮播图
	public static final int RESPONSE_URI_210_GET_CAROUSEL_LIST = 82;
	// 通用提交意见
	public static final int RESPONSE_URI_220_GET_COMMON_FEEDBACK = 83;
	// 获取当前讲题和演讲人信息
	public static final int RESPONSE_URI_230_MEPLUS_LECTURER = 84;
	// 修改轻聊会状态为正在开放
	public static final int RESPONSE_URI_230_MEPLUS_INTETION_OPENING = 85;
	// 修改意向状态为参加
	public static final int RESPONSE_URI_230_MEPLUS_INTETION_JOINING = 86;

	// 查询当前状态
	public static final int RESPONSE_URI_231_GATHERING_REMINDED = 87;

	// 查询当前报名或抢听
	public static final int RESPONSE_URI_231_GATHERING_APPLY_TEMPLATE = 88;

	// 获取当前会员状态
	public static final int RESPONSE_URI_231_GET_MEMBER_INFO_STATUS = 89;

	// 会议与分享会议的签到、权限、静音、PPT页码、网络状态等
	public static final int RESPONSE_URI_301_LOGIN_SHARE_MEETING = 90;
	/**
	 * Codes 90–102 belong to the share-meeting calls and 103–115 to the plain meeting calls. A GET
	 * and a POST on one path, such as ppt/no or network, still get distinct codes, so the handler
	 * can tell a read from an update.
	 */
	public static final int RESPONSE_URI_301_CLOSE_SHARE_MEETING = 91;
	public static final int RESPONSE_URI_301_GET_SHARE_MEETING_MEMBER_LIST = 92;
	public static final int RESPONSE_URI_301_GIVE_AUTH_SHARE_MEETING = 93;
	public static final int RESPONSE_URI_301_CANCEL_AUTH_SHARE_MEETING = 94;
	public static final int RESPONSE_URI_301_COMPERE_SLIENCE_SHARE_MEETING = 95;
	public static final int RESPONSE_URI_301_COMPERE_SLIENCE_CANCEL_SHARE_MEETING = 96;
	public static final int RESPONSE_URI_301_UPDATE_NET_WORK_STATE_SHARE_MEETING = 97;
	/**
	 * Same path as the GET that reports 99. updateShareMeetingPagePptPageNo POSTs a bean there,
	 * while getShareMeetingPagePptPageNo appends the gathering id and GETs.
	 */
	public static final int RESPONSE_URI_301_UPDATE_PPT_NUMBER_SHARE_MEETING = 98;
	public static final int RESPONSE_URI_301_GET_PPT_NUMBER_SHARE_MEETING = 99;
	public static final int RESPONSE_URI_301_GET_USER_INFO_SHARE_MEETING = 100;
	public static final int RESPONSE_URI_301_GET_USER_NET_WORK_INFO_SHARE_MEETING = 101;
	public static final int RESPONSE_URI_301_GET_MEETING_INFO_SHARE_MEETING = 102;
	/**
	 * login301Meeting POSTs a LoginShareMeetingRequestBean to "/expert/meeting/login".
	 * expertMeetingLogin GETs that same path with an id appended and reports 204.
	 */
	public static final int RESPONSE_URI_301_LOGIN_MEETING = 103;
	public static final int RESPONSE_URI_301_CLOSE_MEETING = 104;
	public static final int RESPONSE_URI_301_GET_MEETING_MEMBER_LIST = 105;
	public static final int RESPONSE_URI_301_GIVE_AUTH_MEETING = 106;
	public static final int RESPONSE_URI_301_CANCEL_AUTH_MEETING = 107;
	public static final int RESPONSE_URI_301_COMPERE_SLIENCE_MEETING = 108;
	public static final int RESPONSE_URI_301_COMPERE_SLIENCE_CANCEL_MEETING = 109;
	public static final int RESPONSE_URI_301_UPDATE_NET_WORK_STATE_MEETING = 110;
	public static final int RESPONSE_URI_301_UPDATE_PPT_NUMBER_MEETING = 111;
	/**
	 * getShareMeetingPagePptPageNo reports 99 for the share variant, while this code belongs to
	 * the plain meeting ppt/no read.
	 */
	public static final int RESPONSE_URI_301_GET_PPT_NUMBER_MEETING = 112;
	public static final int RESPONSE_URI_301_GET_USER_INFO_MEETING = 113;
	public static final int RESPONSE_URI_301_GET_USER_NET_WORK_INFO_MEETING = 114;
	public static final int RESPONSE_URI_301_GET_MEETING_INFO_MEETING = 115;

	// 微信授权确认
	public static final int RESPONSE_URI_300_WX_AUTH_CONFIRM = 116;
	// 微信支付下单
	public static final int RESPONSE_URI_300_WX_PAY_ORDER = 117;
	// 微信检查openId
	public static final int RESPONSE_URI_300_WX_CHECK_OPEN_ID = 118;

	// 获取应答大师列表
	public static final int RESPONSE_URI_300_ANSWER_MASTER_LIST = 119;

	// 获取应答大师详情
	public static final int RESPONSE_URI_300_ANSWER_MASTER_DETAIL = 120;

	// 创建专注主题
	public static final int RESPONSE_URI_300_ANSWER_MASTER_CREATE = 121;

	// 修改大师简述
	public static final int RESPONSE_URI_300_ANSWER_MASTER_MODI_DESC = 122;

	// 修改价格
	public static final int RESPONSE_URI_300_ANSWER_MASTER_MODI_PRICE = 123;

	// 申请成为应答大师
	public static final int RESPONSE_URI_300_APPLY_ANSWER_MASTER = 124;

	// 查询待回答问题总量
	public static final int RESPONSE_URI_300_ANSWER_MASTER_TO_BE_ANSWERED_COUNT = 125;

	// 大师收益统计
	public static final int RESPONSE_URI_300_ANSWER_MASTER_INCOME = 126;

	// 推荐列表
	public static final int RESPONSE_URI_300_ANSWER_MASTER_RECOMMAND_LIST = 127;

	// 热门问题或最新问题查询
	public static final int RESPONSE_URI_300_ANSWER_MASTER_HOT_OR_NEW_QUESTION_LIST = 128;

	// 提问
	public static final int RESPONSE_URI_300_ANSWER_QUESTION_ASK = 129;

	// 回答
	public static final int RESPONSE_URI_300_ANSWER_QUESTION_ANSWER = 130;

	// 公开问答列表
	public static final int RESPONSE_URI_300_ANSWER_QUESTION_LIST = 131;

	// 详情
	public static final int RESPONSE_URI_300_ANSWER_QUESTION_DETAIL = 132;

	// 我提问的
	public static final int RESPONSE_URI_300_ANSWER_QUESTION_MY_ASKED = 133;

	// 我回答的
	public static final int RESPONSE_URI_300_ANSWER_QUESTION_MY_ANSWERED = 134;

	// 我听过的
	public static final int RESPONSE_URI_300_ANSWER_QUESTION_MY_HEARD = 135;

	// 获取录音链接
	public static final int RESPONSE_URI_300_ANSWER_QUESTION_GET_VOICE_INFO = 136;

	// 标为已听
	public static final int RESPONSE_URI_300_ANSWER_QUESTION_HANDLE_VOICE = 137;

	// 查询机构列表
	public static final int RESPONSE_URI_300_ANSWER_QUESTION_ORGAN_LIST = 138;

	// 查询机构详情
	public static final int RESPONSE_URI_300_ANSWER_QUESTION_ORGAN_DETAIL = 139;

	// 查询机构下面大师列表
	public static final int RESPONSE_URI_300_ANSWER_QUESTION_ORGAN_MASTER_LIST = 140;
	// 获取通用的H5
	public static final int RESPONSE_URI_300_GET_COMMON_H5 = 141;

	// 用户登录并注册
	public static final int RESPONSE_URI_300_USER_LOGIN_AND_REGIST = 142;

	// 查询问题
	public static final int RESPONSE_URI_300_QUESTION_SEARCH_LIST = 143;

	// 按类型查询问题
	public static final int RESPONSE_URI_300_QUESTION_SEARCH_BY_TYPE = 144;

	// 修改轻聊会状态为正在开放
	public static final int RESPONSE_URI_300_MEPLUS_INTETION_OPENING = 145;

	// 点赞问题
	public static final int RESPONSE_URI_300_DO_LIKE_QUESTION = 146;

	// 用户绑定微信
	public static final int RESPONSE_URI_300_BIND_WX = 147;

	// 完善用户资料
	public static final int RESPONSE_URI_300_USER_COMPLETION = 148;

	// 获取分析页面的推荐
	public static final int RESPONSE_URI_300_REPAIR_ANALYSIS = 150;

	// 提交分析
	public static final int RESPONSE_URI_300_SUBMIT_ANALYSIS = 151;

	// 请求顶部轮播图的数据
	public static final int RESPONSE_URI_320_COMMON_CAROUSEL_LIST = 152;

	// 请求轻聊会列表
	public static final int RESPONSE_URI_320_ANSWER_MASTER_SHARE_GATHERING_LIST = 153;

	// 当前分享轻聊会
	public static final int RESPONSE_URI_330_SHARE_GATHERING_CURRENT = 154;

	// 获取问答推荐问题的接口
	public static final int RESPONSE_URI_330_ANSWER_QUESTION_TOP = 155;
	// 获取用户详情信息
	public static final int RESPONSE_URI_340_USER_DETAIL_INFO = 156;
	// 根据别名删除推送别名
	public static final int RESPONSE_URI_340_DELETE_JPUSH_ALIAS = 162;
	// 创建反馈信息
	public static final int RESPONSE_URI_340_FEEDBACK = 164;

	/**
	 * 10 * 1000 = 10000 ms. Every request method passes it. The transports apply it with
	 * setConnectTimeout, and httpPostFile also uses it as the read timeout.
	 */
	public static final int REQ_NORMAL_TIMEOUT = 10 * 1000;
	// 网络异常
	public static final int RESPONSE_NETWORK_ERR = 20000;

	/**
	 * 删除数据接口
	 */
	public static final int RESPONSE_DELETE_DEMO = 9997;
	/**
	 * 修改数据接口
	 */
	public static final int RESPONSE_PUT_DEMO = 9998;
	/**
	 * 传数据接口
	 */
	public static final int RESPONSE_POST_DEMO = 9999;

    /**
     * Static, so every instance and thread shares it. Each transport overwrites it with the part
     * of a Set-Cookie header before the first ';' and sends it back as the Cookie header. It stays
     * null until a reply sets a cookie.
     */
    public static String SESSION_ID = null; // 用户的session_id

    // BASE_URL
    public static final String TEST_URI = "/demo/";
    /**
     * Static and not final, so reassigning it redirects every later request from any instance. All
     * transports except httpPostFile prepend it to the path they are given.
     */
    public static String BASE_URL = "https://" + AppContent.YUE_JU_HTTP_SERVER_IP;
    // 会议
    public static final String SERVER_IP_TEST_GATHERING = "test.api1.gathering.example"; // 会议接口测试地址

    // 用户登录
    public static final int RESPONSE_URI_V111_LOGIN = 65; // 登录
    /**
     * The encrypted mobile check in checkIsYueJuUser reports under this code.
     */
    public static final int RESPONSE_URI_V111_MOBILE_VALIDATION = 64; // 手机号验证
    /**
     * registUser111 reports under 63.
     */
    public static final int RESPONSE_URI_V111_REGIST_USER = 63; // 注册用户
    /**
     * checkZhUser reports under 62.
     */
    public static final int RESPONSE_URI_V111_CHECK_ZHUSER = 62; // 校验实岛用户是否与约聚用户匹配
    // 详情
    public static final int RESPONSE_URI_GET_H5_URL = 39; // 获取WEBVIEW所需要的URL
    // ///////////////////初次引导或带SESSION_ID调用/////////////////////////////////
    public static final int RESPONSE_URI_USER_FIELD_IDS = 2; // 用户职业领域
    public static final int RESPONSE_URL_333_AMSTER_RECOMMAND = 163; // 智囊推荐列表
    /**
     * getIndexPageData fetches "/v440/home" under this code.
     */
    public static final int RESPONSE_URI_400_INDEX_PAGE = 166; // 约聚首页地址
    /**
     * getAgencyList reports here for "/v400/agency/list/{fieldId}/{pageNo}/{pageSize}".
     */
    public static final int RESPONSE_URI_400_AGENCY_LIST = 167; // 获取机构列表
    /**
     * getUserInfo400 and getUserInfo410InConversationDetail GET the same
     * "/v400/meplus/detail/{uid}" path. Only this code versus 239 tells the parser and the handler
     * which call returned.
     */
    public static final int RESPONSE_URI_400_USER_DETAIL = 170; // 用户详情
    public static final int RESPONSE_URI_400_GET_EXPERT_LIST_BY_FIELD = 171; // 根据领域名称查询该领域下的专家列表
    public static final int RESPONSE_URI_400_GET_EXPERT_LIST_BY_ANGECY = 172; // 获取机构专家
    public static final int RESPONSE_URI_400_GET_RECOMMEND_AGENCY_LIST = 173; // 推荐的机构
    public static final int RESPONSE_URI_400_GET_RECOMMEND_EXPERT_LIST = 174; // 推荐专家列表
    public static final int RESPONSE_URI_400_USER_GATHERING_COUNT = 175; // 个人沙龙主题数量
    public static final int RESPONSE_URI_400_USER_GATHERING_LIST = 176; // 个人沙龙主题列表
    public static final int RESPONSE_URI_400_GET_ARTICLE_LIST_BY_ARTICLE_TYPE = 177; // 获取文章列表
    public static final int RESPONSE_URI_400_GET_ARTICLE_LIST_BY_ARTICLE_TYPE_AND_AGENCY_ID = 178; // 根据文章类型以及机构获取文章列表
    public static final int RESPONSE_URI_400_GET_ARTICLE_COMMENT_LIST = 179; // 文章评论列表
    public static final int RESPONSE_URI_400_GET_COMMENT_LIST = 180; // 评论列表
    public static final int RESPONSE_URI_400_GET_TOPIC_DETAIL = 181; // 话题详情
    public static final int RESPONSE_URI_400_GET_TOPIC_LIST = 182; // 话题列表
    public static final int RESPONSE_URI_400_COMMENT_TOPIC = 183; // 提交话题回答
    public static final int RESPONSE_URI_400_COMMENT_TOPIC_USER_COMMENT = 184; // 增加评论
    public static final int RESPONSE_URI_400_COMMENT_ARTICLE = 185; // 提交文章评论
    public static final int RESPONSE_URI_400_COMMENT_ARTICLE_COMMENT = 186; // 增加文章评论
    public static final int RESPONSE_URI_400_GET_ARTICLE_DETAIL = 187; // 文章详情
    public static final int RESPONSE_URI_400_GET_IM_TOKEN = 188; // 获取IMtoken
    public static final int RESPONSE_URI_CREATE_PROJECT_REQUIREMENT = 189; // 创建需求
    public static final int RESPONSE_URI_UPDATE_PROJECT_REQUIREMENT = 190; // 更新需求
    public static final int RESPONSE_URI_DELETE_PROJECT_REQUIREMENT = 191; // 删除需求
    public static final int RESPONSE_URI_GET_PROJECT_DETAIL = 192; // 获取需求详情
    public static final int RESPONSE_URI_GET_PROJECT_LIST = 193; // 获取需求列表
    public static final int RESPONSE_URI_SEND_REQUIREMENT = 194; // 发送项目需求
    public static final int RESPONSE_URI_GET_MY_EXPERT_MEETING_LIST = 195; // 获取我的会议列表
    /**
     * getOtherUserExpertMeetingHistoryList passes the literal 196, which is this value, not 197.
     * So other users' history also arrives under this code and is parsed as type 196.
     */
    public static final int RESPONSE_URI_GET_MY_EXPERT_MEETING_HISTORY_LIST = 196; // 获取我的会议历史列表
    public static final int RESPONSE_URI_GET_OTHER_USER_EXPERT_MEETING_HISTORY_LIST = 197; // 其他人员对应的会议历史列表
    public static final int RESPONSE_URI_CREATE_EXPERT_MEETING = 198; // 创建会议
    public static final int RESPONSE_URI_CANCEL_EXPERT_MEETING = 199; // 取消会议
    public static final int RESPONSE_URI_REFUSE_EXPERT_MEETING = 201; // 拒绝会议
    /**
     * 200 is a Message what code here, unrelated to the HTTP status 200 that the transports
     * compare getResponseCode against.
     */
    public static final int RESPONSE_URI_ACCEPT_EXPERT_MEETING = 200; // 接受会议
    public static final int RESPONSE_URI_GET_EXPERT_MEETING_MEMBERS = 202; // 获取会议成员
    public static final int RESPONSE_URI_GET_REQUIREMENT_DETAIL = 203; // 获取需求详情
    public static final int RESPONSE_URI_EXPERT_MEETING_LOGIN = 204; // 会议登录
    /**
     * getMeetingNetWork reports under this code when it GETs
     * "/expert/meeting/network/{gid}/{mid}". The POST update on the same base path reports 206
     * instead.
     */
    public static final int RESPONSE_URI_MEETING_NET_WORK = 205; // 获取会议网络状态
    /**
     * updateMeetingExpertWork POSTs to "/expert/meeting/network" under 206.
     * updateMeetingUserNetworkState POSTs the same path under 110.
     */
    public static final int RESPONSE_URI_EXPERT_MEETING_NET_WORK = 206; // 更新会议网络状态
    public static final int RESPONSE_URI_EXPERT_MEETING_CLOSE = 207; // 更新会议关闭
    public static final int RESPONSE_URI_GATHERING_STATUS = 208; // 修改沙龙状态
    public static final int RESPONSE_URI_400_GET_MEETING_MEM_LIST = 209;// 获取会议客户信息列表
    public static final int RESPONSE_URI_GET_UNACCEPTED_EXPERT_MEETING_MESSAGE_COUNT = 210;// 获取未被接受的会议消息数量
    /**
     * httpPostFile parses every upload reply with this fixed type, whatever file or URL the caller
     * passes.
     */
    public static final int RESPONSE_URI_410_UPLOAD_FILE = 212;// 上传文件
    public static final int RESPONSE_URI_410_GET_CONTACT = 213;// 获取通讯录信息
    public static final int RESPONSE_URI_410_GET_ADDRESSBOOK = 214;// 上传通讯录信息
    public static final int RESPONSE_URI_410_CHECK_ADDRESSBOOK = 215;// 通讯录导入提示（用来判断通讯录上是否已经上传过，可以过滤一次导入数量）
    public static final int RESPONSE_URI_410_GET_FRIEND_SUGGEST_INDEX_PAGE = 216;// 向通讯录中发出加好友邀请推荐
    public static final int RESPONSE_URI_410_GET_FRIEND_SUGGEST_GUIDE_PAGE = 217;// 通讯录推荐好友邀请导入页面
    public static final int RESPONSE_URI_410_CANCEL_FRIEND_SUGGEST = 218;// 取消通讯录推荐好友
    public static final int RESPONSE_URI_410_APPLY_FRIEND = 219;// 申请好友
    public static final int RESPONSE_URI_410_AGREE_FRIEND = 220;// 通过申请
    public static final int RESPONSE_URI_410_DELETE_FRIEND = 221;// 删除好友
    public static final int RESPONSE_URI_410_FRIEND_APPLY_LIST = 222;// 好友申请列表（用来判断是否有新的好友申请）
    public static final int RESPONSE_URI_410_MY_FRIEND_LIST = 223;// 好友列表
    public static final int RESPONSE_URI_410_MY_BLACK_LIST = 224;// 黑名单列表
    public static final int RESPONSE_URI_410_FRIEND_SYNC_STATUS = 225;// 好友同步状态
    public static final int RESPONSE_URI_410_ADD_TO_BLACK_LIST = 226;// 加入黑名单
    public static final int RESPONSE_URI_410_REMOVE_TO_BLACK_LIST = 227;// 移除黑名单
    public static final int RESPONSE_URI_410_FRIEND_APPLY_BATCH = 228;// 排重
    // 首页搜索
    public static final int RESPONSE_URI_410_GET_SEARCH_LIST_HOME_SEARCH = 229;// 首页搜索列表
    /**
     * This value and the 229 above, through 234, are written as literals in getSearchList for
     * homeSearch through topicSearch. Changing a value here does not change getSearchList, so the
     * two must be edited together.
     */
    public static final int RESPONSE_URI_410_GET_SEARCH_LIST_EXPERTS_SEARCH = 230;// 智囊搜索列表
    public static final int RESPONSE_URI_410_GET_SEARCH_LIST_PUB_GATHERING_SEARCH = 231;// 公开沙龙搜索列表
    public static final int RESPONSE_URI_410_GET_SEARCH_LIST_AGENCIES_SEARCH = 232;// 机构搜索
    public static final int RESPONSE_URI_410_GET_SEARCH_LIST_ARTICLE_SEARCH = 233;// 文章搜索
    public static final int RESPONSE_URI_410_GET_SEARCH_LIST_TOPIC_SEARCH = 234;// 话题搜索
    public static final int RESPONSE_URI_410_USER_RELATION = 235;// 用户关系
    public static final int RESPONSE_URI_410_ADRESSBOOK_INVITE = 236;// 通讯录邀请列表
    public static final int RESPONSE_URI_410_FRIEND_SKIP = 237;// 直接加为好友
    public static final int RESPONSE_URI_410_USER_UPDATE = 238;// 用户信息修改
    /**
     * getUserInfo410InConversationDetail uses 239 for the same URL that getUserInfo400 requests
     * under 170.
     */
    public static final int RESPONSE_URI_410_USER_IN_CONVERSATION_DETAIL = 239;// 会话中的用户详细信息
    public static final int RESPONSE_URI_420_IM_EXPERT_REFRESH = 240;// 专家匹配刷新
    public static final int RESPONSE_URI_420_DEMAND_CREATE = 241;// 单聊需求创建
    public static final int RESPONSE_URI_420_DISCOVERY_PAGE_CAROUSEL_LIST = 242;// 发现页轮播数据
    public static final int RESPONSE_URI_420_COLLECTION_CREATE = 243;// 收藏的添加
    public static final int RESPONSE_URI_420_COLLECTION_CANCEL = 244;// 收藏的取消
    public static final int RESPONSE_URI_420_COLLECTION_LIST = 245;// 收藏列表
    public static final int RESPONSE_URI_420_COLLECTION_STATUS = 246;// 收藏状态
    public static final int RESPONSE_URI_420_IM_GROUP_CREATE = 247;// 群组创建
    public static final int RESPONSE_URI_420_IM_GROUP_JOIN = 248;// 加入群组
    public static final int RESPONSE_URI_420_IM_GROUP_QUIT = 249;// 退出群组
    public static final int RESPONSE_URI_420_IM_GROUP_REMOVE = 250;// 踢出群组
    public static final int RESPONSE_URI_420_IM_GROUP_MODIFY = 251;// 群信息修改
    public static final int RESPONSE_URI_420_IM_GROUP_MODIFY_MEMBER_NAME = 252;// 群成员名字修改
    public static final int RESPONSE_URI_420_IM_GROUP_INFO = 253;// 群信息获取
    public static final int RESPONSE_URI_420_IM_GROUP_LIST = 254;// 群信息列表
    public static final int RESPONSE_URI_420_IM_GROUP_REQUIREMENT = 255;// 群需求
    // 音频
    public static final int RESPONSE_URI_430_AUDIO_LIST = 256;// 音频列表
    public static final int RESPONSE_URI_430_AUDIO_DETAIL = 257;// 音频详细信息
    public static final int RESPONSE_URI_430_AUDIO_COMMENT = 258;// 向音频增加评论
    public static final int RESPONSE_URI_430_AUDIO_COMMENT_REPLY = 259;// 评论回复
    public static final int RESPONSE_URI_430_AUDIO_COMMENT_LIST = 260;// 音频评论列表
    public static final int RESPONSE_URI_430_COMMON_HOME_POPUP = 261;// 气泡
    public static final int RESPONSE_URI_430_COMMIT_WX_CODE = 262;// 提交微信code
    public static final int RESPONSE_URI_430_BIND_WX = 263;// 微信绑定
    public static final int RESPONSE_URI_430_CANCLE_WX_BIND = 264;// 取消微信绑定
    public static final int RESPONSE_URI_430_COLLECTION_AUDIO = 265;// 收藏音频
    public static final int RESPONSE_URI_430_CANCEL_COLLECTION_AUDIO = 266;// 取消收藏音频
    public static final int RESPONSE_URI_430_COLLECTION_ALBUM_LIST = 267;// 收藏音频的列表
    public static final int RESPONSE_URI_430_GET_VOICE_CODE = 268;// 获取语音验证码
    public static final int RESPONSE_URI_430_CURRENT_USER_MOBILE = 269;// 当前用户手机号
    //话题评论点赞
    public static final int RESPONSE_URI_431_TOPIC_COMMENT_DO_LIKE = 270;// 点赞
    public static final int RESPONSE_URI_431_TOPIC_COMMENT_CANCEL_LIKE = 271;// 取消点赞
    public static final int RESPONSE_URI_431_TOPIC_COMMENT_LIST = 272;// 评论列表
    //机构商品
    public static final int RESPONSE_URI_440_ORGANIZATION_PRODUCT_LIST = 273;// 机构商品列表
    public static final int RESPONSE_URI_440_ORGANIZATION_PRODUCT_FIELDS = 274;// 机构商品领域标签
    public static final int RESPONSE_URI_440_ORGANIZATION_PRODUCT_DETAIL = 275;// 商品详情
    public static final int RESPONSE_URI_440_PRODUCT_ASSESS = 276;// 商品评价
    public static final int RESPONSE_URI_440_PRODUCT_ISASSESS = 277;// 是否已评价商品
    public static final int RESPONSE_URI_440_PRODUCT_ASSESSMENT_LIST = 278;// 评论列表
    public static final int RESPONSE_URI_440_PRODUCT_ASSESSMENT_DETAIL = 279;// 评论详情
    public static final int RESPONSE_URI_440_PRODUCT_ASSESSMENT_CHANGE = 280;// 评论状态变更
    public static final int RESPONSE_URI_440_PRODUCT_MY_OR_OTHER_ASSESSMENT_LIST = 281;// 我或其他人发布的评论列表
    public static final int RESPONSE_URI_440_PRODUCT_COLLECT = 282;// 商品收藏
    public static final int RESPONSE_URI_440_PRODUCT_CANCEL_COLLECT = 283;// 取消收藏
    public static final int RESPONSE_URI_440_PRODUCT_ISCOLLECTED = 284;// 查询收藏状态
    public static final int RESPONSE_URI_440_PRODUCT_COLLECTION_LIST = 285;// 商品收藏列表
    public static final int RESPONSE_URI_440_PRODUCT_ASSESSMENT_COUNT = 286;// 评论数量
    public static final int RESPONSE_URI_440_PRODUCT_REWARD_IS_OPEN = 287;// 打赏开启状态
    public static final int RESPONSE_URI_440_PRODUCT_REWARD_INFO = 288;// 打赏详情
    public static final int RESPONSE_URI_440_PRODUCT_REWARD_GET = 289;// 领取打赏红包
    public static final int RESPONSE_URI_440_PRODUCT_ASSESSMENT_SHARE = 290;// 获取评论分享详情
    /**
     * This value, and 294, 298 and 303 below, are repeated as literals in getSearchList for
     * productSearch, hotSearch, liveSearch and productLabelSearch. They must be changed in both
     * places.
     */
    public static final int RESPONSE_URI_440_GET_SEARCH_LIST_PRODUCT_SEARCH = 291;// 商品搜索列表
    public static final int RESPONSE_URI_440_PRODUCT_ADVICE = 292;// 商品建议
    public static final int RESPONSE_URI_500_ORGANIZATION_PRODUCT_LIST_BY_AGENCY_ID = 293;// 根据机构查询商品列表
    public static final int RESPONSE_URI_510_GET_SEARCH_LIST_HOT_SEARCH = 294;// 查询热词列表
    public static final int RESPONSE_URI_600_PRODUCT_ASSESSMENT_LIST = 295;// 评论列表
    //生活圈
    public static final int RESPONSE_URI_610_LIFE_LIST = 296;// 生活圈列表
    public static final int RESPONSE_URI_610_LIFE_DETAIL = 297;// 生活圈详情
    public static final int RESPONSE_URI_610_GET_SEARCH_LIST_LIVE_SEARCH = 298;// 生活圈搜索
    //领域和行业
    public static final int RESPONSE_URI_620_PRODUCT_FIELDS = 299;//商品领域标签
    public static final int RESPONSE_URI_620_PRODUCT_INDUSTRY = 300;//商品行业
    public static final int RESPONSE_URI_620_PRODUCT_DEMAND = 301;//商品-需求创建
    /**
     * classifySearch reports 302. classifySearch2 builds the identical URL and reports 305, so
     * only the code separates their replies.
     */
    public static final int RESPONSE_URI_620_CLASSIFY_SEARCH = 302;//分类搜索
    public static final int RESPONSE_URI_620_NO_CLASSIFY_SEARCH = 303;//全部不分类搜索
    /**
     * hotSearch reports 304 for "/v410/search/list/hotSearch". getSearchList("hotSearch") reaches
     * the same endpoint but reports 294.
     */
    public static final int RESPONSE_URI_620_HOT_SEARCH = 304;//搜索-热搜词
    public static final int RESPONSE_URI_620_CLASSIFY_SEARCH_2 = 305;//分类二次查询接口
    //需求-IM专用
    public static final int RESPONSE_URI_630_SUBMIT_IM_DEMAND = 306;//需求提交
    public static final int RESPONSE_URI_630_GET_IM_DEMAND_DETAILE = 307;//获取需求详情
    public static final int RESPONSE_URI_630_ORGANIZATION_PRODUCT_FIELDS = 308;//机构领域标签
    //组织详情
    public static final int RESPONSE_URI_632_ORGANIZATION_RELATED_PRODUCT = 309;//获取机构相关产品信息
    public static final int RESPONSE_URI_632_APPLY_JOIN_LIVE = 310;//申请参加直播
    public static final int RESPONSE_URI_632_UPDATE_APPLY_JOIN_LIVE_USERINFO = 311;//修改直播中用户信息
    public static final int RESPONSE_URI_633_ORGANIZATION_RELATED_CASE = 312;//获取相关成功案例
    public static final int RESPONSE_URI_635_WRITE_PRODUCT_ASSESS = 313;//写评价
    public static final int RESPONSE_URI_635_JUMP_APP = 314;//是否跳入APP直播间
    public static final int RESPONSE_URI_636_ORGANIZATION_REPORT = 315;//获取机构相关调研报告
    public static final int RESPONSE_URI_636_ORGANIZATION_DEMAND = 316;//获取机构的需求投稿
    public static final int RESPONSE_URI_636_LIVE_LATEST = 317;//获取最近时间的直播信息
    /**
     * getExpterFieldInfo fetches "/dict/field/list2b" under 211.
     */
    public static final int RESPONSE_URI_400_USER_FIELD_IDS = 211;// 职业领域获取
    // IM消息检查
    public static final int RESPONSE_URI_IM_SEND_CHECK = 506; // IM发送消息检查
    public static final int RESPONSE_URI_IM_RECEIVE_CHECK = 507; // IM接收消息检查
    /**
     * sendShareMeetingPraiseCommand POSTs to "/share/meeting/like" under 149.
     */
    public static final int RESPONSE_URI_SHARE_MEETING_PRAISE = 149; // 赞

    /**
     * Instance constants, unlike the static ones above. postNewPwd posts here with type 16, which
     * makes postBeansFromServer encrypt the JSON body.
     */
    private final String REQUEST_URI_USER_POST_NEW_PWD = "/v101/common/pass/reset";
    private final String REQUEST_URI_POST_ZHSLAND_LOGIN = "/zhisland/login";
    private final String REQUEST_URI_GET_READ_MEG_FOR_TYPE = "/message/decrease/";
    private final String REQUEST_URI_POST_DELETE_TRADE_FIELD = "/meplus/update/reg/";
    private final String REQUEST_URI_PUSH_MEG_COUNT = "/message/count";
    private final String REQUEST_URI_USER_GET_USER_DETAILS_INFO = "/v300/meplus/detail/";
    private final String REQUEST_URI_USER_GET_USER_BASE_INFO = "/v230/meplus/";
    /**
     * Ends in '/', so getMyJuCount appends the id directly. For example, id "12" gives
     * "/v110/meplus/gathering/count/12".
     */
    private final String REQUEST_URI_MYJU_COUNT = "/v110/meplus/gathering/count/";

    /**
     * Read inside each worker thread at the moment the result is sent, not when the request
     * starts.
     */
    private Handler pageHandler = null;

    /**
     * Every result path dereferences pageHandler inside the worker thread, so a null handler shows
     * up there as a NullPointerException rather than here.
     */
    public YueJuHttpClient(Handler pageHandler) {
        this.pageHandler = pageHandler;
    }

    /**
     * Threads already running read the field when they finish, so replies to requests still in
     * flight go to the new handler, not the one active when they were started.
     */
    public void setCurPageHandler(Handler pageHandler) { // 重新设置当前页面的handler
        System.out.println("setCurPageHandler------>>>");
        this.pageHandler = pageHandler;

    }

    /**
     * 登录(手机号+密码)
     */
    public void getLoginUserInfo111(final String mobile, final String password) {
        // Runs off the calling thread because Android rejects network I/O on the main thread by
        // default. The result comes back only as a Message on the handler's thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // A TreeMap keeps keys sorted, so Gson always writes them in the same order:
                // {"mobile":…,"password":…}.
                Map<String, String> map = new TreeMap<String, String>();
                map.put("mobile", mobile);
                map.put("password", password);
                Gson gson = new Gson();
                String data = gson.toJson(map);
                String encryptJSON = null;
                try {
                    // encrypt receives the whole JSON text. Any exception leaves encryptJSON null.
                    encryptJSON = EncryptionUtil.encrypt(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null or empty ciphertext skips the request. Since nothing is posted in this
                // branch, the page receives no message at all, not even 999.
                if (encryptJSON != null && !"".equals(encryptJSON)) {
                    // postBeansFromServerForLR2 writes the string as the body without sign or
                    // auth-token headers, then parses a 200 reply through JsonUtil as type 65.
                    BaseBean baseBean = postBeansFromServerForLR2(
                            RESPONSE_URI_V111_LOGIN, REQUEST_URI_V111_LOGIN, encryptJSON,
                            REQ_NORMAL_TIMEOUT, CONTENT_TYPE_URLENCODE, "POST");
                    // Sends what 65 with the bean, or what 999 with null, through the shared
                    // helper.
                    postBaseBeenToHandler(baseBean, RESPONSE_URI_V111_LOGIN);
                }
            }
        }).start();
    }

    /**
     * 注册用户
     */
    public void registUser111(final String mobile, final String userName, final String password) {
        // Same encrypt-then-post pipeline as getLoginUserInfo111, using the register path and code
        // 63.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Keys sort alphabetically, so the JSON order is mobile, password, userName,
                // regardless of the put order.
                Map<String, String> map = new TreeMap<String, String>();
                map.put("mobile", mobile);
                map.put("userName", userName);
                map.put("password", password);
                Gson gson = new Gson();
                String data = gson.toJson(map);
                String encryptJSON = null;
                try {
                    encryptJSON = EncryptionUtil.encrypt(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // As in the other encrypted calls, a failed or empty encryption sends nothing and
                // posts no message.
                if (encryptJSON != null && !"".equals(encryptJSON)) {
                    BaseBean baseBean = postBeansFromServerForLR2(
                            RESPONSE_URI_V111_REGIST_USER, REQUEST_URI_V111_REGIST_USER, encryptJSON,
                            REQ_NORMAL_TIMEOUT, CONTENT_TYPE_URLENCODE, "POST");
                    // Reports 63, or 999 when the reply was not a parsable 200.
                    postBaseBeenToHandler(baseBean, RESPONSE_URI_V111_REGIST_USER);
                }
            }
        }).start();
    }

    /**
     * 校验实岛用户是否与约聚用户匹配
     */
    public void checkZhUser(final String mobile) {
        // Encrypts a single-key map {"mobile":…} and posts it the same way as the login calls.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Map<String, String> map = new TreeMap<String, String>();
                map.put("mobile", mobile);
                Gson gson = new Gson();
                String data = gson.toJson(map);
                String encryptJSON = null;
                try {
                    encryptJSON = EncryptionUtil.encrypt(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (encryptJSON != null && !"".equals(encryptJSON)) {
                    // Uses the check path with code 62 as the parse type. The same code is used
                    // for the Message.
                    BaseBean baseBean = postBeansFromServerForLR2(
                            RESPONSE_URI_V111_CHECK_ZHUSER, REQUEST_URI_V111_CHECK_ZHUSER, encryptJSON,
                            REQ_NORMAL_TIMEOUT, CONTENT_TYPE_URLENCODE, "POST");
                    postBaseBeenToHandler(baseBean, RESPONSE_URI_V111_CHECK_ZHUSER);
                }
            }
        }).start();
    }

    /**
     * 登录(手机号+验证码)
     */
    public void getLoginUserInfoForCode(final String mobile, final String code) {
        // Password-free login: the map carries the mobile and the code the user typed.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // In the TreeMap "code" sorts before "mobile", so the encrypted JSON starts with
                // the code field.
                Map<String, String> map = new TreeMap<String, String>();
                map.put("mobile", mobile);
                map.put("code", code);
                Gson gson = new Gson();
                String data = gson.toJson(map);
                String encryptJSON = null;
                try {
                    encryptJSON = EncryptionUtil.encrypt(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (encryptJSON != null && !"".equals(encryptJSON)) {
                    // Posts to REQUEST_URI_LOGIN and parses as RESPONSE_LOGIN_REQUEST, which is 1.
                    // The what code is therefore 1.
                    BaseBean baseBean = postBeansFromServerForLR2(
                            RESPONSE_LOGIN_REQUEST, REQUEST_URI_LOGIN, encryptJSON,
                            REQ_NORMAL_TIMEOUT, CONTENT_TYPE_URLENCODE, "POST");
                    postBaseBeenToHandler(baseBean, RESPONSE_LOGIN_REQUEST);
                }
            }
        }).start();
    }

    /**
     * 提交重置密码请求(用户未登录状态), 请求体加密(见postBeansFromServer的16)
     */
    public void postNewPwd(final NewPwd newPwd) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Type 16 is RESPONSE_POST_POST_NEW_PWD, the value postBeansFromServer checks to
                // encrypt the JSON body and to skip printing it. Any other code would send the
                // NewPwd fields as plain JSON.
                BaseBean baseBean = postBeansFromServer(RESPONSE_POST_POST_NEW_PWD,
                        REQUEST_URI_USER_POST_NEW_PWD, newPwd, REQ_NORMAL_TIMEOUT,
                        CONTENT_TYPE_URLENCODE, "POST");
                postBaseBeenToHandler(baseBean, RESPONSE_POST_POST_NEW_PWD);
            }
        }).start();
    }

    /**
     * 110 获取会议列表
     * @param gtype 会议类型
     * @param pageInfo 分页数据对象
     */
    public void get110MeetingList(final String gtype, final PageInfo pageInfo) {
        // An anonymous Thread subclass overriding run. It behaves like the Runnable form: one new
        // thread per call, with no reference kept and no pooling.
        new Thread() {
            @Override
            public void run() {
                // Segments come straight from the arguments. gtype "1" with page 2 and size 20
                // gives "/v110/gathering/list/1/2/20", parsed as 500.
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_MEETING_LIST,
                        REQUEST_URI_110_GET_MEETING_LIST + "/" + gtype + "/" + pageInfo.getPageNo() + "/"
                                + pageInfo.getPageSize(), REQ_NORMAL_TIMEOUT, "GET");
                // This inline null check does what postBaseBeenToHandler does, without its logging
                // line.
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_GET_MEETING_LIST, baseBean));
                } else {
                    // A null result, from a non-200 status or a caught exception, reaches the page
                    // as what 999 with a null obj. A handler without a 999 case simply ignores it.
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 获取新的入会申请消息数
     */
    public void getMessageApply() {
        new Thread() {
            @Override
            public void run() {
                // Takes no arguments. The request carries only the headers and cookie the
                // transport adds, and the reply is reported under 61.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_103_MESSAGE_APPLY,
                        REQUEST_URI_103_MESSAGE_APPLY, REQ_NORMAL_TIMEOUT, "GET");
                postBaseBeenToHandler(baseBean, RESPONSE_URI_103_MESSAGE_APPLY);
            }
        }.start();
    }

    /**
     * 获取机构列表
     */
    public void getAnswerQuestionOrganList(final String pageNo, final String pageSize) {
        new Thread() {
            @Override
            public void run() {
                // Page values are strings appended as given. "1" and "20" give "/inst/list/1/20",
                // reported under 138.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_300_ANSWER_QUESTION_ORGAN_LIST,
                        REQEUST_URI_300_ANSWER_QUESTION_ORGAN_LIST + "/" + pageNo + "/" + pageSize, REQ_NORMAL_TIMEOUT, "GET");
                postBaseBeenToHandler(baseBean, RESPONSE_URI_300_ANSWER_QUESTION_ORGAN_LIST);
            }
        }.start();
    }

    /**
     * 智囊推荐列表
     */
    public void getAmasterRecommandList(final String pageNo, final String pageSize) {
        new Thread() {
            @Override
            public void run() {
                // For example, "/v333/awMaster/recommend/1/20". Both the parse type and the what
                // code are 163.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URL_333_AMSTER_RECOMMAND,
                        REQEUST_URI_333_ANSWER_RECOMMAND_LIST + "/" + pageNo + "/" + pageSize, REQ_NORMAL_TIMEOUT, "GET");
                postBaseBeenToHandler(baseBean, RESPONSE_URL_333_AMSTER_RECOMMAND);
            }
        }.start();
    }

    /**
     * 获取个人聚记录的活动数量
     */
    public void getMyJuCount(final String id) {
        new Thread() {
            @Override
            public void run() {
                // REQUEST_URI_MYJU_COUNT already ends with '/', so the id follows without another
                // separator. Reports 169.
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_MYJU_COUNT,
                        REQUEST_URI_MYJU_COUNT + id, REQ_NORMAL_TIMEOUT, "GET");
                postBaseBeenToHandler(baseBean, RESPONSE_GET_MYJU_COUNT);
            }
        }.start();
    }

    /**
     * 更新报名直播间信息
     *
     * @param updateApplyJoinUserRequestBean
     */
    public void updateApplyJoinLiveUserInfo(final UpdateApplyJoinUserRequestBean updateApplyJoinUserRequestBean) {

        // The path literal equals REQUEST_URI_632_UPDATE_APPLY_JOIN_LIVE_USERINFO. The bean goes
        // out as URL-encoded JSON.
        new Thread() {
            public void run() {

                // The update bean's String fields are rewritten in place by utfObjectValString
                // before sending. The caller's object is modified. Reports 311.
                BaseBean baseBean = postBeansFromServer(
                        YueJuHttpClient.RESPONSE_URI_632_UPDATE_APPLY_JOIN_LIVE_USERINFO,
                        "/v632/live/user/signUp/update", updateApplyJoinUserRequestBean, REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            YueJuHttpClient.RESPONSE_URI_632_UPDATE_APPLY_JOIN_LIVE_USERINFO, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();

    }

    /**
     * 提交报名直播间
     *
     * @param applyJoinLiveRequestBean
     */
    public void postApplyJoinLive(final ApplyJoinLiveRequestBean applyJoinLiveRequestBean) {

        new Thread() {
            public void run() {

                // POSTs the sign-up bean as JSON under 310. The update call uses the same path
                // plus "/update".
                BaseBean baseBean = postBeansFromServer(
                        YueJuHttpClient.RESPONSE_URI_632_APPLY_JOIN_LIVE,
                        "/v632/live/user/signUp", applyJoinLiveRequestBean, REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            YueJuHttpClient.RESPONSE_URI_632_APPLY_JOIN_LIVE, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();

    }


    /**
     * 是否跳入APP直播间
     */
    public void jumpAPP(final String uri) {
        new Thread() {
            // Field of the anonymous thread; it holds the encoded query value between the two
            // steps of run.
            private String uriEncoder;

            public void run() {
                try {
                    // Encodes the whole argument so it fits in one query value. For example,
                    // "a/b?c=1" becomes "a%2Fb%3Fc%3D1".
                    uriEncoder = URLEncoder.encode(uri,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this catch is not
                    // reached in practice.
                    e.printStackTrace();
                }
                // Builds "/v635/product/url/skip?uri=…" and reports under 314.
                BaseBean baseBean = getBeansFromServer(YueJuHttpClient.RESPONSE_URI_635_JUMP_APP,
                        "/v635/product/url/skip?"+"uri="+uriEncoder, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(
                            pageHandler.obtainMessage(YueJuHttpClient.RESPONSE_URI_635_JUMP_APP,
                                    baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 获取最新的直播信息
     */
    public void getLiveLatest() {
        new Thread() {
            public void run() {
                // Takes no arguments and reports 317.
                BaseBean baseBean = getBeansFromServer(YueJuHttpClient.RESPONSE_URI_636_LIVE_LATEST,
                        "/v636/live/latest/time", REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(
                            pageHandler.obtainMessage(YueJuHttpClient.RESPONSE_URI_636_LIVE_LATEST,
                                    baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * 获取机构的相关需求投稿
     */
    public void getOrganizationDemand(final String userId) {
        new Thread() {
            public void run() {
                // Appends the user id. For example, "/v636/product/demand/list/7", reported under
                // 316.
                BaseBean baseBean = getBeansFromServer(YueJuHttpClient.RESPONSE_URI_636_ORGANIZATION_DEMAND,
                        "/v636/product/demand/list"+"/"+userId, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(
                            pageHandler.obtainMessage(YueJuHttpClient.RESPONSE_URI_636_ORGANIZATION_DEMAND,
                                    baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 获取机构相关调研报告
     */
    public void getOrganizationRelatedReport(final String productId) {
        new Thread() {
            public void run() {
                // Appends the product id. For example, "/v636/product/report/7", reported under
                // 315.
                BaseBean baseBean = getBeansFromServer(YueJuHttpClient.RESPONSE_URI_636_ORGANIZATION_REPORT,
                        "/v636/product/report"+"/"+productId, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(
                            pageHandler.obtainMessage(YueJuHttpClient.RESPONSE_URI_636_ORGANIZATION_REPORT,
                                    baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 获取机构相关的案例
     */
    public void getOrganizationRelatedCase(final String productId) {
        new Thread() {
            public void run() {
                // Appends the product id to "/v633/product/case" and reports 312.
                BaseBean baseBean = getBeansFromServer(YueJuHttpClient.RESPONSE_URI_633_ORGANIZATION_RELATED_CASE,
                        "/v633/product/case"+"/"+productId, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(
                            pageHandler.obtainMessage(YueJuHttpClient.RESPONSE_URI_633_ORGANIZATION_RELATED_CASE,
                                    baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * 获取机构设置的相关产品
     */
    public void getOrganizationRelatedProduct(final String productId) {

        new Thread() {
            @Override
            public void run() {

                // For example, productId "3" gives "/v630/product/related/3", reported under 309.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_632_ORGANIZATION_RELATED_PRODUCT, "/v630/product/related/" + productId, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_632_ORGANIZATION_RELATED_PRODUCT, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }



    /**
     * product_fields /v620/product/fields/{timestamp} 获得威客信息的相关属性域列表
     */
    public void getProductFields(final long timestamp) {

        new Thread() {
            @Override
            public void run() {

                // The long is appended in decimal. For example, timestamp 0 gives
                // "/v620/product/fields/0", reported under 299.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_620_PRODUCT_FIELDS, "/v620/product/fields/" + timestamp, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_620_PRODUCT_FIELDS, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * /v620/product/industry/{timestamp}
     */
    public void getProductIndustry(final long timestamp) {

        new Thread() {
            @Override
            public void run() {

                // Same timestamp-suffixed form as getProductFields, on the industry path, reported
                // under 300.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_620_PRODUCT_INDUSTRY, "/v620/product/industry/" + timestamp, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_620_PRODUCT_INDUSTRY, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 获取需求详情/v630/product/demand/detail/{id}
     */
    public void getImDemandDetail(final long id) {

        new Thread() {
            @Override
            public void run() {

                // For example, id 15 gives "/v630/product/demand/detail/15", reported under 307.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_630_GET_IM_DEMAND_DETAILE, "/v630/product/demand/detail/" + id, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_630_GET_IM_DEMAND_DETAILE, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 从IM发起需求/v630/product/im/demand
     */
    public void submitIMDemand(final ProductDemandRequestBean productDemandRequestBean) {

        new Thread() {
            @Override
            public void run() {

                // Takes the same ProductDemandRequestBean as productDemand, but posts to the IM
                // path and reports 306 instead of 301.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_630_SUBMIT_IM_DEMAND, "/v630/product/im/demand", productDemandRequestBean, REQ_NORMAL_TIMEOUT, "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_630_SUBMIT_IM_DEMAND, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 发需求/v620/product/demand
     */
    public void productDemand(final ProductDemandRequestBean productDemandRequestBean) {

        new Thread() {
            @Override
            public void run() {

                // Posts the demand bean to "/v620/product/demand" and reports 301.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_620_PRODUCT_DEMAND, "/v620/product/demand", productDemandRequestBean, REQ_NORMAL_TIMEOUT, "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_620_PRODUCT_DEMAND, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 搜索
     * keyWord
     * pageNo  页数
     * pageSize  每页大小
     * fieldIds = 1-3-5 威客领域Id
     */
    public void classifySearch2(final String keyWord, final int pageNo, final int pageSize,final  int[] fieldIds) {
        new Thread() {
            @Override
            public void run() {
                // Starts as "", so an encoding failure would leave an empty keyword rather than
                // null in the URL.
                String kStr = "";
                try {
                    kStr = URLEncoder.encode(keyWord, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // For example, keyword "a b", page 1, size 10 gives
                // "/v410/search/list/productSearch?keyword=a+b&pageNo=1&pageSize=10&fieldIds=".
                // URLEncoder turns the space into '+'.
                String reqUrl = "/v410/search/list/productSearch"+"?keyword=" + kStr + "&pageNo=" + pageNo + "&pageSize=" + pageSize+"&fieldIds=";
                // Joins the ids with '-': {1,3,5} appends "1-3-5". An empty array leaves
                // "fieldIds=" with no value.
                for(int i=0;i<fieldIds.length;i++){
                    if(i!=0){
                        reqUrl +="-"+fieldIds[i];
                    }else{
                        reqUrl +=fieldIds[i];
                    }
                }
                // Same URL as classifySearch. Only the code 305 tells the parser and handler which
                // of the two calls answered.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_620_CLASSIFY_SEARCH_2, reqUrl, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_620_CLASSIFY_SEARCH_2, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 搜索
     * keyWord
     * pageNo  页数
     * pageSize  每页大小
     * fieldIds = 1-3-5 威客领域Id
     */
    public void classifySearch(final String keyWord, final int pageNo, final int pageSize,final  int[] fieldIds) {
        new Thread() {
            @Override
            public void run() {
                String kStr = "";
                try {
                    kStr = URLEncoder.encode(keyWord, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Identical construction to classifySearch2. The fieldIds loop below joins the ids
                // with '-' the same way.
                String reqUrl = "/v410/search/list/productSearch"+"?keyword=" + kStr + "&pageNo=" + pageNo + "&pageSize=" + pageSize+"&fieldIds=";
                for(int i=0;i<fieldIds.length;i++){
                    if(i!=0){
                        reqUrl +="-"+fieldIds[i];
                    }else{
                        reqUrl +=fieldIds[i];
                    }
                }
                // Reports 302 for the same endpoint classifySearch2 reports as 305.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_620_CLASSIFY_SEARCH, reqUrl, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_620_CLASSIFY_SEARCH, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * 热门搜索
     */
    public void hotSearch(final String keyWord, final int pageNo, final int pageSize,final  int[] fieldIds) {
        new Thread() {
            @Override
            public void run() {
                String reqUrl = "";
                try {
                    // Encodes the keyword inline while building
                    // "/v410/search/list/hotSearch?keyword=…&pageNo=…&pageSize=…&fieldIds=".
                    reqUrl = "/v410/search/list/hotSearch" +"?keyword=" + URLEncoder.encode(keyWord, "UTF-8") + "&pageNo=" + pageNo + "&pageSize=" + pageSize+"&fieldIds=";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Same '-' join as the classify searches: {2,4} appends "2-4".
                for(int i=0;i<fieldIds.length;i++){
                    if(i!=0){
                        reqUrl +="-"+fieldIds[i];
                    }else{
                        reqUrl +=fieldIds[i];
                    }
                }
                // Reports 304. getSearchList("hotSearch") uses the same path but reports 294.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_620_HOT_SEARCH, reqUrl, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_620_HOT_SEARCH, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 直播列表
     */
    public void getLifeList(final int pageNo, final int pageSize) {
        new Thread() {
            @Override
            public void run() {
                // For example, pageNo 1 and pageSize 10 give "/live/list/1/10", reported under
                // 296.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_610_LIFE_LIST, "/live/list/" + pageNo + "/" + pageSize, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_610_LIFE_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 直播详情
     */
    public void getLifeDetail(final int liveId) {
        new Thread() {
            @Override
            public void run() {
                // Appends the int live id to "/v632/live/detail/" and reports 297.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_610_LIFE_DETAIL, "/v632/live/detail/" + liveId, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_610_LIFE_DETAIL, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * long productId,int pageNo, int pageSize, int sortType
     */
    public void getCommentProductList600(final long productId,final int pageNo, final int pageSize, final int sortType) {


        new Thread() {
            @Override
            public void run() {
                // Segment order is product, page, size, sort. For example, 7, 1, 10, 2 gives
                // "/v600/product/assessment/list/7/1/10/2", reported under 295.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_600_PRODUCT_ASSESSMENT_LIST, "/v600/product/assessment/list/" + productId + "/" + pageNo + "/" + pageSize +"/"+sortType, REQ_NORMAL_TIMEOUT, "GET");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_600_PRODUCT_ASSESSMENT_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();

    }

    /**
     * 按机构Id获取产品列表
     */
    public void getOrganizationProductListByAgencyId(final OrganizationProductListByAgencyIdRequestBean organizationProductListByAgencyIdRequestBean) {


        new Thread() {
            @Override
            public void run() {
                // A GET: the bean is read only through its getters to build
                // "/v500/product/list/agency/{agencyId}/{pageNo}/{pageSize}" and is never sent as
                // a body. Reports 293.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_500_ORGANIZATION_PRODUCT_LIST_BY_AGENCY_ID, "/v500/product/list/agency/" + organizationProductListByAgencyIdRequestBean.getAgencyId() + "/" + organizationProductListByAgencyIdRequestBean.getPageNo() + "/" + organizationProductListByAgencyIdRequestBean.getPageSize(), REQ_NORMAL_TIMEOUT, "GET");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_500_ORGANIZATION_PRODUCT_LIST_BY_AGENCY_ID, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();


    }

    /**
     * 产品建议
     */
    public void productAdvice(final ProductAdviceRequestBean productAdviceRequestBean) {
        new Thread() {
            @Override
            public void run() {
                // POSTs the advice bean as JSON and reports 292.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_440_PRODUCT_ADVICE, "/product/advice", productAdviceRequestBean, REQ_NORMAL_TIMEOUT, "application/json", "POST");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_ADVICE, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 评论分享
     */
    public void productAssessmentShare(final ProductAssessmentShareRequestBean productAssessmentShareRequestBean) {
        new Thread() {
            @Override
            public void run() {
                // POSTs the share bean and reports 290.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_440_PRODUCT_ASSESSMENT_SHARE, "/product/assessment/share", productAssessmentShareRequestBean, REQ_NORMAL_TIMEOUT, "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_ASSESSMENT_SHARE, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 获得产品卡片
     */
    public void organizationProductRewardGet(final OrganizationProductRewardGetRequestBean organizationProductRewardGetRequestBean) {
        new Thread() {
            @Override
            public void run() {
                // POSTs the reward-get bean and reports 289.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_440_PRODUCT_REWARD_GET, "/product/reward/get", organizationProductRewardGetRequestBean, REQ_NORMAL_TIMEOUT, "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_REWARD_GET, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 产品卡片信息
     */
    public void organizationProductRewardInfo() {
        new Thread() {
            @Override
            public void run() {
                // A GET with no arguments on "/product/reward/info", reported under 288.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_440_PRODUCT_REWARD_INFO, "/product/reward/info", REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_REWARD_INFO, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 产品卡片是否开放
     */
    public void organizationProductRewardIsOpen() {
        new Thread() {
            @Override
            public void run() {
                // A GET with no arguments on "/product/reward/isOpen", reported under 287.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_440_PRODUCT_REWARD_IS_OPEN, "/product/reward/isOpen", REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_REWARD_IS_OPEN, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 获取用户的产品评价数量
     */
    public void getProductAssessmentCount(final String userId) {
        new Thread() {
            @Override
            public void run() {
                // Appends the user id. For example, "/product/assessment/count/8", reported under
                // 286.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_440_PRODUCT_ASSESSMENT_COUNT, "/product/assessment/count/" + userId, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_ASSESSMENT_COUNT, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 产品收藏列表
     */
    public void productCollectionList(final ProductCollectionListRequestBean productCollectionListRequestBean) {
        new Thread() {
            @Override
            public void run() {
                // Fetches a list by POSTing the bean as the JSON body, unlike most lists here,
                // which put paging in GET path segments. Reports 285.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_440_PRODUCT_COLLECTION_LIST, "/product/collection/list", productCollectionListRequestBean, REQ_NORMAL_TIMEOUT, "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_COLLECTION_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * 是否已收藏该产品/product/isCollected/
     */
    public void isCollectProduct(final String productId) {
        new Thread() {
            @Override
            public void run() {
                // Appends the product id to "/product/isCollected/" and reports 284.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_440_PRODUCT_ISCOLLECTED, "/product/isCollected/"+productId, REQ_NORMAL_TIMEOUT, "GET");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_ISCOLLECTED, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 取消收藏/product/cancel/collect
     */
    public void cancelCollectProduct(final CancelCollectProductRequestBean cancelCollectProductRequestBean) {
        new Thread() {
            @Override
            public void run() {
                // POSTs the cancel bean and reports 283.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_440_PRODUCT_CANCEL_COLLECT, "/product/cancel/collect", cancelCollectProductRequestBean, REQ_NORMAL_TIMEOUT, "application/json", "POST");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_CANCEL_COLLECT, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * 收藏/product/collect
     */
    public void collectProduct(final CollectProductRequestBean collectProductRequestBean) {
        new Thread() {
            @Override
            public void run() {
                // POSTs the collect bean and reports 282.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_440_PRODUCT_COLLECT, "/product/collect", collectProductRequestBean, REQ_NORMAL_TIMEOUT, "application/json", "POST");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_COLLECT, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * 获取用户评论产品列表 /product/person/assessment/list/{userId}/{pageNo}/{pageSize}
     */
    public void getMyCommentProductList(final long otherUserId,final  int pageNo, final int pageSize) {
        new Thread() {
            @Override
            public void run() {
                // Builds "/product/person/assessment/list/{userId}/{pageNo}/{pageSize}" and
                // reports under RESPONSE_URI_440_PRODUCT_MY_OR_OTHER_ASSESSMENT_LIST, 281.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_440_PRODUCT_MY_OR_OTHER_ASSESSMENT_LIST, "/product/person/assessment/list/" + otherUserId + "/" + pageNo + "/" + pageSize, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_MY_OR_OTHER_ASSESSMENT_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }
    /**
     * 修改产品评论/product/assessment/change
     */
    public void productAssessModify(final CommentProductRequestBean commentProductRequestBean) {
        new Thread() {
            @Override
            public void run() {
                // Sends the same CommentProductRequestBean type as productAssess, but to the
                // change path under 280.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_440_PRODUCT_ASSESSMENT_CHANGE, "/product/assessment/change", commentProductRequestBean, REQ_NORMAL_TIMEOUT, "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_ASSESSMENT_CHANGE, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * 获取评价详情/product/assessment/detail/{assessmentId}
     */
    public void getCommentProductDetail(final String assessmentId) {
        new Thread() {
            @Override
            public void run() {
                // Appends the assessment id and reports 279.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_440_PRODUCT_ASSESSMENT_DETAIL,"/product/assessment/detail/"+assessmentId, REQ_NORMAL_TIMEOUT, "GET");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_ASSESSMENT_DETAIL, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * 获取评价列表/product/assessment/list/
     */
    public void getCommentProductList(final String productId, final String pageNo, final String pageSize) {
        new Thread() {
            @Override
            public void run() {
                // All three segments are strings. "5","1","10" gives
                // "/product/assessment/list/5/1/10", reported under 278.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_440_PRODUCT_ASSESSMENT_LIST, "/product/assessment/list/" + productId + "/" + pageNo + "/" + pageSize, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_ASSESSMENT_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }
    /**
     * 是否有评价过该产品/product/isAssessed/
     */
    public void isCommentProduct(final String productId) {
        new Thread() {
            @Override
            public void run() {
                // Appends the product id to "/product/isAssessed/" and reports 277.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_440_PRODUCT_ISASSESS,"/product/isAssessed/"+productId, REQ_NORMAL_TIMEOUT, "GET");

                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_440_PRODUCT_ISASSESS, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

	/**
	 * POSTs a WriteCommentProductRequestBean to "/v635/product/assess/new" and reports 313. An
	 * older CommentProductRequestBean goes to "/product/assess" through productAssess.
	 */
	public void productWriteAssess(final WriteCommentProductRequestBean commentProductRequestBean) {
		new Thread() {
			@Override
			public void run() {
				String url = "/v635/product/assess/new";
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_635_WRITE_PRODUCT_ASSESS, url, commentProductRequestBean,
						REQ_NORMAL_TIMEOUT, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_635_WRITE_PRODUCT_ASSESS, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();

	}

	/**
	 * POSTs a CommentProductRequestBean to "/product/assess" and reports 276.
	 */
	public void productAssess(final CommentProductRequestBean commentProductRequestBean) {
		new Thread() {
			@Override
			public void run() {
				String url = "/product/assess";
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_440_PRODUCT_ASSESS, url, commentProductRequestBean,
						REQ_NORMAL_TIMEOUT, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_440_PRODUCT_ASSESS, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * Fetches the product list by POSTing the request bean as JSON and reports 273.
	 */
	public void getOrganizationProductList(
			final OrganizationProductListRequestBean organizationProductListRequestBean) {
		new Thread() {
			@Override
			public void run() {
				String url = "/product/list";
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_440_ORGANIZATION_PRODUCT_LIST, url, organizationProductListRequestBean,
						REQ_NORMAL_TIMEOUT, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_440_ORGANIZATION_PRODUCT_LIST, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * A GET with no arguments on "/v630/product/collection/fields", reported under 308.
	 */
	public void getMyConcernedOrganizationProductFields() {
		new Thread() {
			@Override
			public void run() {
				String url = "/v630/product/collection/fields";
				BaseBean baseBean = getBeansFromServer(
						RESPONSE_URI_630_ORGANIZATION_PRODUCT_FIELDS, url, REQ_NORMAL_TIMEOUT, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_630_ORGANIZATION_PRODUCT_FIELDS, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * A GET with no arguments on "/product/fields", reported under 274.
	 */
	public void getOrganizationProductFields() {
		new Thread() {
			@Override
			public void run() {
				String url = "/product/fields";
				BaseBean baseBean = getBeansFromServer(
						RESPONSE_URI_440_ORGANIZATION_PRODUCT_FIELDS, url, REQ_NORMAL_TIMEOUT, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_440_ORGANIZATION_PRODUCT_FIELDS, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * Appends the product id. For example, "/product/detail/3", reported under 275.
	 */
	public void getOrganizationProductDetail(final String productId) {
		new Thread() {
			@Override
			public void run() {
				String url = "/product/detail/" + productId;
				BaseBean baseBean = getBeansFromServer(
						RESPONSE_URI_440_ORGANIZATION_PRODUCT_DETAIL, url, REQ_NORMAL_TIMEOUT, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_440_ORGANIZATION_PRODUCT_DETAIL, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * POSTs the like bean and reports 270. topicCommentCancelLike sends the same bean type
	 * elsewhere.
	 */
	public void topicCommentDoLike(final TopicCommentDoLikeRequestBean topicCommentDoLikeRequestBean) {
		new Thread() {
			@Override
			public void run() {
				String url = "/v432/topic/comment/do/like";
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_431_TOPIC_COMMENT_DO_LIKE, url, topicCommentDoLikeRequestBean,
						REQ_NORMAL_TIMEOUT, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_431_TOPIC_COMMENT_DO_LIKE, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * Same bean type as topicCommentDoLike, posted to the cancel path under 271.
	 */
	public void topicCommentCancelLike(final TopicCommentDoLikeRequestBean topicCommentDoLikeRequestBean) {
		new Thread() {
			@Override
			public void run() {
				String url = "/v432/topic/comment/cancel/like";
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_431_TOPIC_COMMENT_CANCEL_LIKE, url, topicCommentDoLikeRequestBean,
						REQ_NORMAL_TIMEOUT, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_431_TOPIC_COMMENT_CANCEL_LIKE, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * For example, topic "t1", page 1, size 20 gives "/v432/topic/comment/list/t1/1/20", reported
	 * under 272.
	 */
	public void getTopicCommentList431(final String topicId, final int pageNo,
									   final int pageSize) {
		new Thread() {
			@Override
			public void run() {
				String url = "/v432/topic/comment/list/" + topicId + "/" + pageNo + "/" + pageSize;
				BaseBean baseBean = getBeansFromServer(
						RESPONSE_URI_431_TOPIC_COMMENT_LIST, url, REQ_NORMAL_TIMEOUT, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_431_TOPIC_COMMENT_LIST, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * A GET with no arguments, reported under 269.
	 */
	public void getCurrentUserMobile() {
		new Thread() {
			@Override
			public void run() {
				String url = "/v430/common/mobile";
				BaseBean baseBean = getBeansFromServer(
						RESPONSE_URI_430_CURRENT_USER_MOBILE, url, REQ_NORMAL_TIMEOUT, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_430_CURRENT_USER_MOBILE, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * Sends the verify bean as plain URL-encoded JSON, not through the encrypted path the login
	 * calls use. Reports 268.
	 */
	public void getVoiceCode(final GetVerifyRequestBean verifyRequestBean) {
		new Thread() {
			@Override
			public void run() {
				String url = "/v430/common/voice/code";
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_430_GET_VOICE_CODE, url, verifyRequestBean,
						REQ_NORMAL_TIMEOUT, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_430_GET_VOICE_CODE, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

    /**
     * POSTs the album bean and reports 265.
     */
    public void collectionAlbum(final CollectionVoiceAlbumRequestBean collectionVoiceAlbumRequestBean) {
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/collection/album/create";
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_430_COLLECTION_AUDIO, url, collectionVoiceAlbumRequestBean,
                        REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_430_COLLECTION_AUDIO, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * POSTs the cancel bean and reports 266.
     */
    public void cancelCollectionAlbum(final CancelCollectionVoiceAlbumRequestBean cancelCollectionVoiceAlbumRequestBean) {
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/collection/album/cancel";
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_430_CANCEL_COLLECTION_AUDIO, url, cancelCollectionVoiceAlbumRequestBean,
                        REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_430_CANCEL_COLLECTION_AUDIO, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * For example, "1","10","0" gives "/v430/collection/album/list/1/10/0", reported under 267.
     */
    public void getAlbumList(final String pageNo, final String pageSize, final String isSort) {
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/collection/album/list/" + pageNo + "/" + pageSize + "/" + isSort;
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_430_COLLECTION_ALBUM_LIST, url, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_430_COLLECTION_ALBUM_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * code and state become raw path segments, so they must already be URL-safe. Reports 262.
     */
    public void commitWxCode(final String code, final String state) {
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/sys/wx/callback/codeuri/" + code + "/" + state;
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_430_COMMIT_WX_CODE, url, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_430_COMMIT_WX_CODE, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Serializes the whole bean with Gson, not a TreeMap, so the field order is whatever Gson
     * produces for the class.
     */
    public void mobileBindWx(final MobileBindWxRequestBean mobileBindWxRequestBean) {
        new Thread() {
            @Override
            public void run() {
                Gson gson = new Gson();
                String data = gson.toJson(mobileBindWxRequestBean);
                String encryptJSON = null;
                try {
                    encryptJSON = EncryptionUtil.encrypt(data);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                String url = "/v430/sys/wx/regAndLogin";
                // Posts the encrypted string with Content-Type application/json, whereas the other
                // encrypted logins use the form type. Reports 263.
                BaseBean baseBean = postBeansFromServerForLR2(
                        RESPONSE_URI_430_BIND_WX, url, encryptJSON, REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_430_BIND_WX, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Sent via getBeansFromServer with "POST", so the request has no body. Reports 264.
     */
    public void cancleBindWx() {
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/sys/wx/bind/remove";
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_430_CANCLE_WX_BIND, url, REQ_NORMAL_TIMEOUT, "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_430_CANCLE_WX_BIND, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * A GET with no arguments, reported under 261.
     */
    public void getCommonHomePopup() {
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/common/home/popup";
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_430_COMMON_HOME_POPUP, url, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_430_COMMON_HOME_POPUP, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * For example, 1 and 10 give "/v430/audio/list/1/10", reported under 256.
     */
    public void getAudioList430(final int pageNo, final int pageSize){
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/audio/list/"+pageNo+"/"+pageSize ;
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_430_AUDIO_LIST, url, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_430_AUDIO_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Appends the album id and reports 257.
     */
    public void getAudioDetail430(final String albumId){
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/audio/detail/"+albumId ;
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_430_AUDIO_DETAIL, url, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_430_AUDIO_DETAIL, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * POSTs a CommentAudio430RequestBean and reports 258.
     */
    public void commentAudio(final CommentAudio430RequestBean commentAudio430RequestBean){
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/audio/comment";
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_430_AUDIO_COMMENT, url, commentAudio430RequestBean,
                        REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_430_AUDIO_COMMENT, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Reuses CommentArticleReplyRequestBean for audio replies and reports 259.
     */
    public void replyCommentAudio(final CommentArticleReplyRequestBean commentAudioReplyRequestBean){
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/audio/comment/reply";
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_430_AUDIO_COMMENT_REPLY, url, commentAudioReplyRequestBean,
                        REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_430_AUDIO_COMMENT_REPLY, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * The three segments are album, page and size. Reports 260.
     */
    public void getAudioCommentList430(final String albumId, final int pageNo,
                                   final int pageSize) {
        new Thread() {
            @Override
            public void run() {
                String url = "/v430/audio/comment/list/" + albumId + "/" + pageNo + "/" + pageSize;
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_430_AUDIO_COMMENT_LIST, url, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_430_AUDIO_COMMENT_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler
                            .obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

	/**
	 * POSTs the requirement bean and reports 255.
	 */
	public void sendGroupRequirement(final SendGroupRequirementRequestBean sendGroupRequirementRequestBean){
		new Thread() {
			@Override
			public void run() {
				String url = "/v420/im/group/requirement/send";
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_420_IM_GROUP_REQUIREMENT, url, sendGroupRequirementRequestBean,
						REQ_NORMAL_TIMEOUT, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_420_IM_GROUP_REQUIREMENT, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * For example, 1, 10, 5 gives "/v420/im/group/list/1/10/5", reported under 254.
	 */
	public void getGroupList420(final int pageNo, final int pageSize, final int count){
		new Thread() {
			@Override
			public void run() {
				String url = "/v420/im/group/list/"+pageNo+"/"+pageSize+"/"+count ;
				BaseBean baseBean = getBeansFromServer(
						RESPONSE_URI_420_IM_GROUP_LIST, url, REQ_NORMAL_TIMEOUT, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_420_IM_GROUP_LIST, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * POSTs a JoinOrQuitGroupRequestBean and reports 248.
	 */
	public void joinImGroup(final JoinOrQuitGroupRequestBean joinOrQuitGroupRequestBean){
		new Thread() {
			@Override
			public void run() {
				String url = "/v420/im/group/join";
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_420_IM_GROUP_JOIN, url, joinOrQuitGroupRequestBean,
						REQ_NORMAL_TIMEOUT, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_420_IM_GROUP_JOIN, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * The same bean type as join, posted to quit under 249.
	 */
	public void quitImGroup(final JoinOrQuitGroupRequestBean joinOrQuitGroupRequestBean){
		new Thread() {
			@Override
			public void run() {
				String url = "/v420/im/group/quit";
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_420_IM_GROUP_QUIT, url, joinOrQuitGroupRequestBean,
						REQ_NORMAL_TIMEOUT, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_420_IM_GROUP_QUIT, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * The same bean type again, posted to member removal under 250.
	 */
	public void removeImGroup(final JoinOrQuitGroupRequestBean joinOrQuitGroupRequestBean){
		new Thread() {
			@Override
			public void run() {
				String url = "/v420/im/group/member/remove";
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_420_IM_GROUP_REMOVE, url, joinOrQuitGroupRequestBean,
						REQ_NORMAL_TIMEOUT, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_420_IM_GROUP_REMOVE, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

	/**
	 * POSTs the rename bean and reports 251.
	 */
	public void modifyImGroup(final ModifyGroupNameRequestBean modifyGroupNameRequestBean){
		new Thread() {
			@Override
			public void run() {
				String url = "/v420/im/group/name/modify";
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_420_IM_GROUP_MODIFY, url, modifyGroupNameRequestBean,
						REQ_NORMAL_TIMEOUT, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_420_IM_GROUP_MODIFY, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler
							.obtainMessage(999, baseBean));
				}
			}
		}.start();
	}

    // PUT:: /wap/meplus/update
    public void userUpdate410(UserUpdate410RequestBean requestBean) {
        // The final copy lets the anonymous thread capture the bean.
        final UserUpdate410RequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                // Method "PUT" with setDoOutput(true) still sends the JSON body. Reports 238.
                BaseBean myUserBean = postBeansFromServer(RESPONSE_URI_410_USER_UPDATE, "/wap/meplus/update", pBean, REQ_NORMAL_TIMEOUT,
                        "application/json", "PUT");
                if (myUserBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_USER_UPDATE, myUserBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, myUserBean));
                }
            }
        }.start();
    }

    // POST:: /sns/guid/skip
    public void skipFriendSuggest() {
        new Thread() {
            public void run() {
                // getBeansFromServer writes no body, so this "POST" goes out empty. Reports 237.
                BaseBean accountRegisterBean = getBeansFromServer(RESPONSE_URI_410_FRIEND_SKIP, "/sns/guid/skip", REQ_NORMAL_TIMEOUT,
                        "POST");
                if (accountRegisterBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_FRIEND_SKIP, accountRegisterBean));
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
                // POSTs the invite bean and reports 236.
                BaseBean resposeBean = postBeansFromServer(RESPONSE_URI_410_ADRESSBOOK_INVITE, "/sns/addressBook/invite", pBean,
                        REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_ADRESSBOOK_INVITE, resposeBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, resposeBean));
                }
            }
        }.start();
    }

    public void getUserRelation(String otherUserId) {
        final String oId = otherUserId;
        new Thread() {
            public void run() {
                // For example, "/sns/relation/9", reported under 235.
                BaseBean resposeBean = getBeansFromServer(RESPONSE_URI_410_USER_RELATION, "/sns/relation/" + oId, REQ_NORMAL_TIMEOUT, "GET");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_USER_RELATION, resposeBean));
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
                int messageId = -1;
                // searchType must be non-null because equals is called on it. Each recognised name
                // is also the path segment: "articleSearch" requests
                // "/v410/search/list/articleSearch" under 233.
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
                    messageId = 291;
                } else if (searchType.equals("hotSearch")) {
                    messageId = 294; // 热搜
                } else if (searchType.equals("liveSearch")) {
                    messageId = 298;
                } else if (searchType.equals("productLabelSearch")) {
                    messageId = 303;
                }
                System.out.println("productLabelSearch::   " + searchType + "   " + kw);
                String kStr = "";
                try {
                    // Space becomes '+' and non-ASCII text becomes %XX bytes in UTF-8.
                    kStr = URLEncoder.encode(kw, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // For example, "topicSearch", "a b", 1, 10 gives
                // "/v410/search/list/topicSearch?keyword=a+b&pageNo=1&pageSize=10".
                BaseBean searchResposeBean = getBeansFromServer(messageId, "/v410/search/list/"
                        + searchType + "?keyword=" + kStr + "&pageNo=" + pNo + "&pageSize="
                        + pSize, REQ_NORMAL_TIMEOUT, "GET");
                if (searchResposeBean != null) {
                    // The same id was passed to the parser above, so the handler case and the
                    // JsonUtil branch stay matched.
                    pageHandler.sendMessage(pageHandler.obtainMessage(messageId, searchResposeBean));
                } else {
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
                // POSTs the batch bean and reports 228.
                BaseBean resposeBean = postBeansFromServer(RESPONSE_URI_410_FRIEND_APPLY_BATCH, "/sns/friend/apply/batch", pBean,
                        REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_FRIEND_APPLY_BATCH, resposeBean));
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
                // POSTs the blacklist bean to the cancel path and reports 227.
                BaseBean accountRegisterBean = postBeansFromServer(RESPONSE_URI_410_REMOVE_TO_BLACK_LIST, "/sns/blacklist/cancel",
                        pBean, REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (accountRegisterBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_REMOVE_TO_BLACK_LIST, accountRegisterBean));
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
                // The same bean type as removal, posted to the add path under 226.
                BaseBean accountRegisterBean = postBeansFromServer(RESPONSE_URI_410_ADD_TO_BLACK_LIST, "/sns/blacklist/add",
                        pBean, REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (accountRegisterBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_ADD_TO_BLACK_LIST, accountRegisterBean));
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
                // A GET with no arguments, reported under 225.
                BaseBean accountRegisterBean = getBeansFromServer(RESPONSE_URI_410_FRIEND_SYNC_STATUS, "/sns/friend/sync/status",
                        REQ_NORMAL_TIMEOUT, "GET");
                if (accountRegisterBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_FRIEND_SYNC_STATUS, accountRegisterBean));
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
                // A GET with no arguments, reported under 224.
                BaseBean accountRegisterBean = getBeansFromServer(RESPONSE_URI_410_MY_BLACK_LIST, "/sns/blacklist/my", REQ_NORMAL_TIMEOUT,
                        "GET");
                if (accountRegisterBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_MY_BLACK_LIST, accountRegisterBean));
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
                // A GET with no arguments, reported under 223.
                BaseBean friendListRespBean = getBeansFromServer(RESPONSE_URI_410_MY_FRIEND_LIST, "/sns/friend/my/list", REQ_NORMAL_TIMEOUT,
                        "GET");
                if (friendListRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_MY_FRIEND_LIST, friendListRespBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, friendListRespBean));
                }
            }
        }.start();
    }

    // 获取好友申请列表
    public void getFriendApplyList(int pageNo, int pageSize) {
        final int pNo = pageNo;
        final int pSize = pageSize;
        new Thread() {
            public void run() {
                // For example, 1 and 20 give "/sns/friend/apply/list/1/20", reported under 222.
                BaseBean resposeBean = getBeansFromServer(RESPONSE_URI_410_FRIEND_APPLY_LIST, "/sns/friend/apply/list/" + pNo
                        + "/" + pSize, REQ_NORMAL_TIMEOUT, "GET");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_FRIEND_APPLY_LIST, resposeBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, resposeBean));
                }
            }
        }.start();
    }

    // GET:: /sns/home/recommend/{count}
    public void getFriendSuggestIndexPage(int count) {
        final int fSize = count;
        new Thread() {
            public void run() {
                // For example, count 6 gives "/sns/home/recommend/6", reported under 216.
                BaseBean accountRegisterBean = getBeansFromServer(RESPONSE_URI_410_GET_FRIEND_SUGGEST_INDEX_PAGE, "/sns/home/recommend/" + fSize, REQ_NORMAL_TIMEOUT,
                        "GET");
                if (accountRegisterBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_GET_FRIEND_SUGGEST_INDEX_PAGE, accountRegisterBean));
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
                // The same form on the guide path, reported under 217.
                BaseBean accountRegisterBean = getBeansFromServer(RESPONSE_URI_410_GET_FRIEND_SUGGEST_GUIDE_PAGE, "/sns/guide/recommend/" + fSize, REQ_NORMAL_TIMEOUT,
                        "GET");
                if (accountRegisterBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_GET_FRIEND_SUGGEST_GUIDE_PAGE, accountRegisterBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, accountRegisterBean));
                }
            }
        }.start();
    }

    /**
     * POSTs the cancel-recommend bean and reports 218.
     */
    public void postCancelFriendSuggest(CancelFriendRecommendRequestBean requestBean) {
        final CancelFriendRecommendRequestBean pBean = requestBean;
        new Thread() {
            public void run() {
                BaseBean postRespBean = postBeansFromServer(RESPONSE_URI_410_CANCEL_FRIEND_SUGGEST, "/sns/cancel/recommend", pBean,
                        REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (postRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_CANCEL_FRIEND_SUGGEST, postRespBean));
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
                // POSTs the apply bean and reports 219.
                BaseBean resposeBean = postBeansFromServer(RESPONSE_URI_410_APPLY_FRIEND, "/sns/friend/apply", pBean, REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_APPLY_FRIEND, resposeBean));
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
                // POSTs an AgreeFriendApplyRequestBean and reports 220.
                BaseBean resposeBean = postBeansFromServer(RESPONSE_URI_410_AGREE_FRIEND, "/sns/friend/agree", pBean, REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_AGREE_FRIEND, resposeBean));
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
                // Uses the same bean type as agreeFriend, posted to the delete path under 221.
                BaseBean resposeBean = postBeansFromServer(RESPONSE_URI_410_DELETE_FRIEND, "/sns/friend/delete", pBean, REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_DELETE_FRIEND, resposeBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, resposeBean));
                }
            }
        }.start();
    }

    // GET:: /collection/status/{articleId}
    public void getCollectionStatus(String articleId) {
        final String articleIdStr = articleId;
        new Thread() {
            public void run() {
                // Appends the article id and reports 246.
                BaseBean resBean = getBeansFromServer(RESPONSE_URI_420_COLLECTION_STATUS, "/collection/status/" + articleIdStr,
                        REQ_NORMAL_TIMEOUT, "GET");
                if (resBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_420_COLLECTION_STATUS, resBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, resBean));
                }
            }
        }.start();
    }

    // GET:: /collection/list/{type}/{pageNo}/{pageSize}/{isSort}
    public void getCollectionList420(String type, String pageNo, String pageSize, String isSort) {
        final String objTypeStr = type;
        final String pageNoStr = pageNo;
        final String pageSizeStr = pageSize;
        final String isSortStr = isSort;
        new Thread() {
            public void run() {
                // Four string segments in the order type, page, size, sort. Reports 245.
                BaseBean courseLabelRespBean = getBeansFromServer(RESPONSE_URI_420_COLLECTION_LIST, "/collection/list/"
                        + objTypeStr + "/" + pageNoStr + "/" + pageSizeStr + "/" + isSortStr, REQ_NORMAL_TIMEOUT,
                        "GET");
                if (courseLabelRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_420_COLLECTION_LIST, courseLabelRespBean));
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
                // POSTs the cancel bean and reports 244.
                BaseBean postRespBean = postBeansFromServer(RESPONSE_URI_420_COLLECTION_CANCEL, "/collection/cancel", pBean,
                        REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (postRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_420_COLLECTION_CANCEL, postRespBean));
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
                // POSTs the create bean and reports 243.
                BaseBean postRespBean = postBeansFromServer(RESPONSE_URI_420_COLLECTION_CREATE, "/collection/create", pBean,
                        REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (postRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_420_COLLECTION_CREATE, postRespBean));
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
                // A GET with no arguments, reported under 242.
                BaseBean courseLabelRespBean = getBeansFromServer(RESPONSE_URI_420_DISCOVERY_PAGE_CAROUSEL_LIST,
                        "/v420/common/discovery/carousel/list", REQ_NORMAL_TIMEOUT, "GET");
                if (courseLabelRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_420_DISCOVERY_PAGE_CAROUSEL_LIST, courseLabelRespBean));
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
                // POSTs the demand bean and reports 241.
                BaseBean postRespBean = postBeansFromServer(RESPONSE_URI_420_DEMAND_CREATE, "/demand/create", pBean, REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (postRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_420_DEMAND_CREATE, postRespBean));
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
                // POSTs the refresh bean and reports 240.
                BaseBean postRespBean = postBeansFromServer(RESPONSE_URI_420_IM_EXPERT_REFRESH, "/v420/im/expert/refresh", pBean,
                        REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (postRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_420_IM_EXPERT_REFRESH, postRespBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, postRespBean));
                }
            }
        }.start();
    }

    // GET:: /v420/im/group/{groupId}/{count}
    public void getGroupInfo(String groupId, String count) {
        final String convId = groupId;
        final String termSt = count;
        new Thread() {
            public void run() {
                // For example, "g1" and "20" give "/v420/im/group/g1/20", reported under 253.
                BaseBean resposeBean = getBeansFromServer(RESPONSE_URI_420_IM_GROUP_INFO, "/v420/im/group/" + convId + "/" + termSt,
                        REQ_NORMAL_TIMEOUT, "GET");
                if (resposeBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_420_IM_GROUP_INFO, resposeBean));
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
                // POSTs the nickname bean and reports 252.
                BaseBean postRespBean = postBeansFromServer(RESPONSE_URI_420_IM_GROUP_MODIFY_MEMBER_NAME,
                        "/v420/im/group/member/nickname/modify", pBean, REQ_NORMAL_TIMEOUT, "application/json",
                        "POST");
                if (postRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_420_IM_GROUP_MODIFY_MEMBER_NAME, postRespBean));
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
                // POSTs the create-group bean and reports 247.
                BaseBean postRespBean = postBeansFromServer(RESPONSE_URI_420_IM_GROUP_CREATE, "/v420/im/group/create", pBean, REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (postRespBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_420_IM_GROUP_CREATE, postRespBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, postRespBean));
                }
            }
        }.start();
    }
	
	/**
	 * 上传通讯录
	 */
	public void uploadContactFile(final Activity activity,final String filePath) {
		// The Activity is passed through to httpPostFile, which does not read it.
		new Thread() {
			public void run() {
				System.out.println("uploadContactFile : start upload");
				BaseBean bean = null;
					// httpPostFile takes a full URL, so BASE_URL is joined here.
					// getBeansFromServer would add it itself.
					String uri = BASE_URL + "/sns/upload/contact";
					 // The part's filename is always "file.txt", whatever filePath names. The
					 // reply is parsed as 212.
					 bean =httpPostFile(activity, uri, filePath, "file.txt");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_410_UPLOAD_FILE, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	
	/**
	 * 获取通讯的联系人
	 */
	public void getContactFriend() {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/sns/get/contact";
					// A GET with no arguments, reported under 213.
					bean = getBeansFromServer(RESPONSE_URI_410_GET_CONTACT,
							uri, REQ_NORMAL_TIMEOUT, "GET");
				
				if (bean != null) {
					pageHandler
							.sendMessage(pageHandler.obtainMessage(
									RESPONSE_URI_410_GET_CONTACT,
									bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	
	/**
	 * 获取通讯地址录
	 */
	public void getAdressBook() {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/sns/get/addressBook";
					// A GET with no arguments, reported under 214.
					bean = getBeansFromServer(RESPONSE_URI_410_GET_ADDRESSBOOK,
							uri, REQ_NORMAL_TIMEOUT, "GET");
				
				if (bean != null) {
					pageHandler
							.sendMessage(pageHandler.obtainMessage(
									RESPONSE_URI_410_GET_ADDRESSBOOK,
									bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	
	/**
	 * 检查通讯地址录
	 */
	public void checkAdressBook() {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/sns/check/addressBook";
					// A GET with no arguments, reported under 215.
					bean = getBeansFromServer(RESPONSE_URI_410_CHECK_ADDRESSBOOK,
							uri, REQ_NORMAL_TIMEOUT, "GET");
				
				if (bean != null) {
					pageHandler
							.sendMessage(pageHandler.obtainMessage(
									RESPONSE_URI_410_CHECK_ADDRESSBOOK,
									bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 发送消息发送接口
	 */
	public void imSendCheck(final String type,final String id) {
		new Thread(new Runnable() {
			public void run() {
				BaseBean bean = null;
				
					// For example, type "1" and id "9" give "/v400/meplus/send/check/1/9",
					// reported under 506.
					String uri = "/v400/meplus/send/check/"+type+"/"+id;
					bean = getBeansFromServer(RESPONSE_URI_IM_SEND_CHECK,
							uri, REQ_NORMAL_TIMEOUT, "GET");

				
				if (bean != null) {
					pageHandler
							.sendMessage(pageHandler.obtainMessage(
									RESPONSE_URI_IM_SEND_CHECK,
									bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
				System.out.println("baseBean=="+(bean==null));
			}
		}).start();
	}
	
	/**
	 * im接收消息发送接口
	 */
	public void imReceiveCheck(final String type,final String id) {
		new Thread(new Runnable() {
			public void run() {
				BaseBean bean = null;
					// The same form on the receive path, reported under 507.
					String uri = "/v400/meplus/receive/check/"+type+"/"+id;
					bean = getBeansFromServer(RESPONSE_URI_IM_RECEIVE_CHECK,
							uri, REQ_NORMAL_TIMEOUT, "GET");
				if (bean != null) {
					pageHandler
							.sendMessage(pageHandler.obtainMessage(
									RESPONSE_URI_IM_RECEIVE_CHECK,
									bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
				System.out.println("baseBean=="+(bean==null));
			}
		}).start();
	}
	
	/**
	 * 获取专家的业务领域信息
	 */
	public void getExpterFieldInfo() {
		new Thread(new Runnable() {
			public void run() {
				BaseBean bean = null;
					// Fetches "/dict/field/list2b" under 211. getFieldInfo reads
					// "/dict/field/list" instead.
					String uri = "/dict/field/list2b";
					bean = getBeansFromServer(RESPONSE_URI_400_USER_FIELD_IDS,
							uri, REQ_NORMAL_TIMEOUT, "GET");
				LogUtil.show("jsontoobject", " field baseBean is null????"+(bean==null));

				if (bean != null) {
					pageHandler
							.sendMessage(pageHandler.obtainMessage(
									RESPONSE_URI_400_USER_FIELD_IDS,
									bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
				System.out.println("baseBean=="+(bean==null));
			}
		}).start();
	}
	
	/**
	 * 获取待响应的会议统计
	 */
	public void getExpertMeetingMembers() {
		new Thread() {
			@Override
			public void run() {
				BaseBean bean = null;
					// The no-argument overload fetches the unaccepted-meeting count under 210, not
					// a member list.
					String uri = "/v103/message/unaccepted/expertMeeting";
					bean = getBeansFromServer(
							RESPONSE_URI_GET_UNACCEPTED_EXPERT_MEETING_MESSAGE_COUNT,
							uri, REQ_NORMAL_TIMEOUT, "GET");
				
				if (bean != null) {
					pageHandler
							.sendMessage(pageHandler.obtainMessage(
									RESPONSE_URI_GET_UNACCEPTED_EXPERT_MEETING_MESSAGE_COUNT,
									bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	
	/**
	 * 查看专家会议成员及邀请状态
	 */
	public void getExpertMeetingMembers(final String gatheringId) {
		new Thread() {
			public void run() {

				BaseBean bean = null;
					// The one-argument overload fetches "/v400/expertMeeting/members/{id}" under
					// 202. get400MeetingMemList hits the same path under 209.
					String uri = "/v400/expertMeeting/members/" + gatheringId;
					bean = getBeansFromServer(RESPONSE_URI_GET_EXPERT_MEETING_MEMBERS,
							uri, REQ_NORMAL_TIMEOUT, "GET");

				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_GET_EXPERT_MEETING_MEMBERS, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	

	/**
	 * 加入会议
	 */
	public void expertMeetingLogin(final String gatheringId) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					// A GET with the id in the path, reported under 204. login301Meeting POSTs a
					// bean to the same base path under 103.
					String uri = "/expert/meeting/login/" + gatheringId;
					bean = getBeansFromServer(RESPONSE_URI_EXPERT_MEETING_LOGIN,
							uri, REQ_NORMAL_TIMEOUT, "GET");

				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_EXPERT_MEETING_LOGIN, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	/**
	 * 查询目前会议布局
	 */
	public void getMeetingNetWork(final String gid, final String mid) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					// For example, "1" and "2" give "/expert/meeting/network/1/2", reported under
					// 205.
					String uri = "/expert/meeting/network/" + gid + "/" + mid;
					bean = getBeansFromServer(
							RESPONSE_URI_MEETING_NET_WORK, uri,
							REQ_NORMAL_TIMEOUT, "GET");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_MEETING_NET_WORK, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 修改会议布局
	 */
	public void updateMeetingExpertWork(final UpdateShareMeetingPageUserNetworkStateRequest info) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					// POSTs the network-state bean and reports 206. updateMeetingUserNetworkState
					// posts the same type there under 110.
					String uri = "/expert/meeting/network";
					bean = postBeansFromServer(RESPONSE_URI_EXPERT_MEETING_NET_WORK,
							uri, info, REQ_NORMAL_TIMEOUT,
							"application/json", "POST");
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_EXPERT_MEETING_NET_WORK, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	
	
	/**
	 * 结束会议
	 */
	public void expertMeetingClose(final CloseShareMeetingRequestBean info) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					// POSTs a CloseShareMeetingRequestBean and reports 207. close301Meeting does
					// the same under 104.
					String uri = "/expert/meeting/close";
					bean = postBeansFromServer(RESPONSE_URI_EXPERT_MEETING_CLOSE,
							uri, info, REQ_NORMAL_TIMEOUT,
							"application/json", "POST");
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_EXPERT_MEETING_CLOSE, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	
	/**
	 * The long id is appended in decimal. Reports 208, while getMeetingStatus reports 115 for the
	 * same URL.
	 */
	public void getGatheringStatus(final long gid) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					String uri = "/expert/meeting/gathering/status/" + gid;
					bean = getBeansFromServer(RESPONSE_URI_GATHERING_STATUS,
							uri, REQ_NORMAL_TIMEOUT,
							"GET");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_GATHERING_STATUS, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 拒绝专家会议
	 * 
	 * @param info
	 */
	public void refuseExpertMeeting(final RefuseExpertMeetingRequestBean info) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean bean = null;
					// POSTs the refuse bean and reports 201.
					String uri = "/v400/expertMeeting/refuse";
					bean = postBeansFromServer(RESPONSE_URI_REFUSE_EXPERT_MEETING,
							uri, info, REQ_NORMAL_TIMEOUT,
							"application/json", "POST");
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_REFUSE_EXPERT_MEETING, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}).start();
	}
	
	/**
	 * 接受专家会议
	 * 
	 * @param info
	 */
	public void acceptExpertMeeting(final AcceptExpertMeetingRequestBean info) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean bean = null;
					// POSTs the accept bean and reports 200.
					String uri = "/v400/expertMeeting/accept";
					bean = postBeansFromServer(RESPONSE_URI_ACCEPT_EXPERT_MEETING,
							uri, info, REQ_NORMAL_TIMEOUT,
							"application/json", "POST");
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_ACCEPT_EXPERT_MEETING, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}).start();
	}

	/**
	 * 取消预约
	 * 
	 * @param info
	 */
	public void cancelExpertMeeting(final CancelExpertMeetingRequestBean info) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean bean = null;
					// POSTs the cancel bean and reports 199.
					String uri = "/v400/expertMeeting/cancel";
					bean = postBeansFromServer(RESPONSE_URI_CANCEL_EXPERT_MEETING,
							uri, info, REQ_NORMAL_TIMEOUT,
							"application/json", "POST");
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_CANCEL_EXPERT_MEETING, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}).start();
	}

	/**
	 * 创建会议
	 * 
	 * @param info
	 */
	public void createExpertMeeting(final CreateExpertMeetingRequestBean info) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BaseBean bean = null;
					// POSTs the create bean and reports 198.
					String uri = "/v400/expertMeeting/create";
					bean = postBeansFromServer(RESPONSE_URI_CREATE_EXPERT_MEETING,
							uri, info, REQ_NORMAL_TIMEOUT,
							"application/json", "POST");
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_CREATE_EXPERT_MEETING, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}).start();
	}

	/**
	 * 获取其他用户历史预约
	 */
	public void getOtherUserExpertMeetingHistoryList(final int uid,final int pageNo,final int pageSize) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					// For example, uid 5, page 1, size 10 gives
					// "/v400/expertMeeting/his/history/5/1/10".
					String uri = "/v400/expertMeeting/his/history/" + uid + "/" + pageNo + "/" + pageSize;
					// The literal 196 is the value of
					// RESPONSE_URI_GET_MY_EXPERT_MEETING_HISTORY_LIST. This reply is therefore
					// parsed and delivered exactly like getMyExpertMeetingHistoryList's.
					bean = getBeansFromServer(
							196, uri,
							REQ_NORMAL_TIMEOUT, "GET");

				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							196, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
		
		
	}
	
	/**
	 * 获取我的历史会议
	 */
	public void getMyExpertMeetingHistoryList(final int year, final int month,final int pageNo,final int pageSize) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					// Ints are concatenated with no zero padding, so month 3 becomes "/3/", not
					// "/03/".
					String uri = "/v400/expertMeeting/my/history/"+ year + "/" + month + "/" + pageNo + "/" + pageSize;
					bean = getBeansFromServer(
							RESPONSE_URI_GET_MY_EXPERT_MEETING_HISTORY_LIST, uri,
							REQ_NORMAL_TIMEOUT, "GET");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_GET_MY_EXPERT_MEETING_HISTORY_LIST, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 获取我的会议
	 */
	public void getMyExpertMeetingList() {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					// A GET with no arguments, reported under 195.
					String uri = "/v400/expertMeeting/my/now";
					bean = getBeansFromServer(
							RESPONSE_URI_GET_MY_EXPERT_MEETING_LIST, uri,
							REQ_NORMAL_TIMEOUT, "GET");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_GET_MY_EXPERT_MEETING_LIST, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 创建需求
	 * 
	 * @param info
	 */
	public void createProjectRequirement(
			final CreateProjectRequirementRequestBean info) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					// POSTs the create bean and reports 189.
					String uri = "/v400/expert/projectRequirement/create";
					bean = postBeansFromServer(RESPONSE_URI_CREATE_PROJECT_REQUIREMENT,
							uri, info, REQ_NORMAL_TIMEOUT,
							"application/json", "POST");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_CREATE_PROJECT_REQUIREMENT, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 更新需求
	 */
	public void updateProjectRequirement(
			final ProjectDetailResponseBean info) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					// Sends a ProjectDetailResponseBean as the request body. Its String fields are
					// URL-encoded in place like any other bean. Reports 190.
					String uri = "/v400/expert/projectRequirement/update";
					bean = postBeansFromServer(RESPONSE_URI_UPDATE_PROJECT_REQUIREMENT,
							uri, info, REQ_NORMAL_TIMEOUT,
							"application/json",
							"POST");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_UPDATE_PROJECT_REQUIREMENT, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 删除需求
	 */
	public void deleteProjectRequirement(
			final DeleteRequirementRequestBean info) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					// POSTs the delete bean and reports 191.
					String uri = "/v400/expert/projectRequirement/delete";
					bean = postBeansFromServer(RESPONSE_URI_DELETE_PROJECT_REQUIREMENT,
							uri, info, REQ_NORMAL_TIMEOUT,
							"application/json", "POST");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_DELETE_PROJECT_REQUIREMENT, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 获取需求详情
	 */
	public void getRequirementDetail(final String requirementId) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					// Looks the requirement up by send id and reports 203. getProjectDetail uses
					// the plain detail path under 192.
					String uri = "/v400/expert/projectRequirement/detail/sendId/"
							+ requirementId;
					bean = getBeansFromServer(
							RESPONSE_URI_GET_REQUIREMENT_DETAIL, uri,
							REQ_NORMAL_TIMEOUT,
							"GET");
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_GET_REQUIREMENT_DETAIL, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();

	}

	/**
	 * 获取需求详情
	 */
	public void getProjectDetail(final String topicId) {
		new Thread() {
			public void run() {
				BaseBean bean = null;
					// Appends the id to "/v400/expert/projectRequirement/detail/" and reports 192.
					String uri = "/v400/expert/projectRequirement/detail/" + topicId;
					bean = getBeansFromServer(
							RESPONSE_URI_GET_PROJECT_DETAIL, uri,
							REQ_NORMAL_TIMEOUT, "GET");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_GET_PROJECT_DETAIL, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 获取需求列表
	 */
	public void getProjectList() {
		 new Thread() {
				public void run() {
					 BaseBean bean = null;
						// A GET with no arguments, reported under 193.
						String uri = "/v400/expert/projectRequirement/list";
						bean = getBeansFromServer(
								RESPONSE_URI_GET_PROJECT_LIST, uri,
								REQ_NORMAL_TIMEOUT, "GET");
    
					if (bean != null) {
						pageHandler.sendMessage(pageHandler.obtainMessage(
								RESPONSE_URI_GET_PROJECT_LIST, bean));
					} else {
						pageHandler.sendMessage(pageHandler.obtainMessage(
								999, bean));
					}
				}
			}.start();
	}

	/**
	 * 统计我的需求
	 */
	public void sendRequirement(final StatisticsRequirementRequestBean info) {
		new Thread() {
			public void run() {
				 BaseBean bean = null;
					// POSTs the statistics bean to the send path and reports 194.
					String uri = "/v400/expert/projectRequirement/send";
					bean = postBeansFromServer(
							RESPONSE_URI_SEND_REQUIREMENT, uri, info,
							REQ_NORMAL_TIMEOUT,
							"application/json",
							"POST");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_SEND_REQUIREMENT, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}

	/**
	 * 获取IM的token
	 */
	public void getIMToken(final String uid) {
		new Thread() {
			public void run() {
				 BaseBean bean = null;
					// Appends the uid and reports 188.
					String uri = "/v400/im/token/" + uid;
					bean = getBeansFromServer(RESPONSE_URI_400_GET_IM_TOKEN, uri,
							REQ_NORMAL_TIMEOUT,
							"GET");
				
				if (bean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_400_GET_IM_TOKEN, bean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, bean));
				}
			}
		}.start();
	}
	/**
	 *
	 * 文章详情
	 *
	 * @param articleId
	 * 		资讯ID
	 *
	 */

	public void getArticleDetail(final String articleId)
	{

		new Thread(){

			@Override
			public void run() {
				// Appends the article id and reports 187.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_GET_ARTICLE_DETAIL, "/v400/article/detail/"+articleId, REQ_NORMAL_TIMEOUT,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_GET_ARTICLE_DETAIL, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 * 对资讯评论内容发表评论
	 *
	 * @param commentArticleReplyRequestBean
	 *		回复实体
	 */
	public void commentArticleUserComment(final CommentArticleReplyRequestBean commentArticleReplyRequestBean)
	{
		new Thread(){

			@Override
			public void run() {
				// POSTs the reply bean and reports 186.
				BaseBean beans = postBeansFromServer(RESPONSE_URI_400_COMMENT_ARTICLE_COMMENT, "/v400/article/reply", commentArticleReplyRequestBean, REQ_NORMAL_TIMEOUT,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_COMMENT_ARTICLE_COMMENT, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 * 对文章资讯点评
	 * @param commentArticleRequestBean
	 */
	public void commentArticle(final CommentArticleRequestBean commentArticleRequestBean)
	{
		new Thread(){

			@Override
			public void run() {
				// POSTs the comment bean and reports 185.
				BaseBean beans = postBeansFromServer(RESPONSE_URI_400_COMMENT_ARTICLE, "/v400/article/comment", commentArticleRequestBean, REQ_NORMAL_TIMEOUT,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_COMMENT_ARTICLE, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 对观点话题(评论)内容发表评论
	 * @param commentTopicCommentRequestBean
	 */
	public void commentTopicUserComment(final CommentTopicCommentRequestBean commentTopicCommentRequestBean)
	{
		new Thread(){

			@Override
			public void run() {
				// POSTs the reply bean to "/v400/topic/reply" and reports 184.
				BaseBean beans = postBeansFromServer(RESPONSE_URI_400_COMMENT_TOPIC_USER_COMMENT, "/v400/topic/reply", commentTopicCommentRequestBean, REQ_NORMAL_TIMEOUT,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_COMMENT_TOPIC_USER_COMMENT, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 对观点话题内容发表评论
	 * @param commentTopicRequestBean
	 */
	public void commentTopic(final CommentTopicRequestBean commentTopicRequestBean)
	{
		new Thread(){

			@Override
			public void run() {
				// POSTs the comment bean to "/v400/topic/comment" and reports 183.
				BaseBean beans = postBeansFromServer(RESPONSE_URI_400_COMMENT_TOPIC, "/v400/topic/comment", commentTopicRequestBean, REQ_NORMAL_TIMEOUT,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_COMMENT_TOPIC, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取观点话题列表
	 */
	public void getTopicList(final boolean isOnlyComment, final boolean isOrderByReplyCount,final int commentCount, final int pageNo, final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				// Booleans print as "true" or "false". For example, (false, true, 3, 1, 10) gives
				// "/v400/topic/list/false/true/3/1/10", reported under 182.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_GET_TOPIC_LIST, "/v400/topic/list/"+isOnlyComment+"/"+isOrderByReplyCount+"/"+commentCount+"/"+pageNo+"/"+pageSize, REQ_NORMAL_TIMEOUT,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_GET_TOPIC_LIST, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 *
	 * @param topicId 话题ID[必填]
	 * @param isOnlyComment 是否仅仅获取该话题的评论信息true：仅仅获取，false，获取时包括该话题内容[必填]
	 * @param isOrderByReplyCount 是否按照话题的评论数对评论内容排序true：按照评论数排序，false按照时间排[必填]
	 * @param commentCount 显示多少评论信息，-1：全部，0：只显示总评分，1：热门点评，大于1:显示其他数目[必填]
	 */
	public void getTopicDetail(final String topicId,final boolean isOnlyComment, final boolean isOrderByReplyCount, final int commentCount)
	{
		new Thread(){

			@Override
			public void run() {
				// For example, "t1", true, false, -1 gives "/v400/topic/detail/t1/true/false/-1",
				// reported under 181.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_GET_TOPIC_DETAIL, "/v400/topic/detail/"+topicId+"/"+isOnlyComment+"/"+isOrderByReplyCount+"/"+commentCount, REQ_NORMAL_TIMEOUT,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_GET_TOPIC_DETAIL, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取观点话题评论列表
	 * @param topicId
	 * @param pageNo
	 * @param pageSize
	 */
	public void getTopicCommentList(final String topicId, final int pageNo, final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				// Reports 180 for the /v400 list. getTopicCommentList431 uses the /v432 list under
				// 272.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_GET_COMMENT_LIST, "/v400/topic/comment/list/"+topicId+"/"+pageNo+"/"+pageSize, REQ_NORMAL_TIMEOUT,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_GET_COMMENT_LIST, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取资讯列表
	 * @param articleType
	 * @param articleId
	 * @param pageNo
	 * @param pageSize
	 */
	public void getArticleListByArticleType(final String articleType, final String articleId, final int pageNo, final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				// Segment order is type, article id, page, size. Reports 177.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_GET_ARTICLE_LIST_BY_ARTICLE_TYPE, "/v400/article/list/type/"+articleType+"/"+articleId+"/"+pageNo+"/"+pageSize, REQ_NORMAL_TIMEOUT,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_GET_ARTICLE_LIST_BY_ARTICLE_TYPE, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取资讯列表
	 * @param articleType
	 * @param angencyId
	 * @param articleId
	 * @param pageNo
	 * @param pageSize
	 */
	public void getArticleListByArticleTypeAndAgencyId(final String articleType, final String angencyId, final String articleId, final int pageNo, final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				// Adds the agency id after the type. Reports 178.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_GET_ARTICLE_LIST_BY_ARTICLE_TYPE_AND_AGENCY_ID, "/v400/article/list/agency/"+articleType+"/"+angencyId+"/"+articleId+"/"+pageNo+"/"+pageSize, REQ_NORMAL_TIMEOUT,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_GET_ARTICLE_LIST_BY_ARTICLE_TYPE_AND_AGENCY_ID, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取文章评论列表
	 * @param articleId
	 * @param pageNo
	 * @param pageSize
	 */
	public void getArticleCommentList(final String articleId, final int pageNo, final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				// For example, "a1", 1, 10 gives "/v400/article/comment/list/a1/1/10", reported
				// under 179.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_GET_ARTICLE_COMMENT_LIST, "/v400/article/comment/list/"+articleId+"/"+pageNo+"/"+pageSize, REQ_NORMAL_TIMEOUT,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_GET_ARTICLE_COMMENT_LIST, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取推荐专家列表
	 */
	public void getRecommendExpertList()
	{
		new Thread(){

			@Override
			public void run() {
				// A GET with no arguments, reported under 174.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_GET_RECOMMEND_EXPERT_LIST, "/v400/expert/recommend", REQ_NORMAL_TIMEOUT,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_GET_RECOMMEND_EXPERT_LIST, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取推荐机构列表
	 */
	public void getRecommendAgencyList()
	{
		new Thread(){

			@Override
			public void run() {
				// A GET with no arguments, reported under 173.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_GET_RECOMMEND_AGENCY_LIST, "/v400/agency/recommend", REQ_NORMAL_TIMEOUT,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_GET_RECOMMEND_AGENCY_LIST, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 * 根据所属领域获取专家列表
	 *
	 * @param fieldId领域ID
	 * @param pageNo页码
	 * @param pageSize页容量
	 */
	public void getExpertListByField(final String fieldId, final int pageNo, final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				// For example, "2", 1, 10 gives "/v400/expert/field/list/2/1/10", reported under
				// 171.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_GET_EXPERT_LIST_BY_FIELD, "/v400/expert/field/list/"+fieldId+"/"+pageNo+"/"+pageSize, REQ_NORMAL_TIMEOUT,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_GET_EXPERT_LIST_BY_FIELD, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 *  根据所属机构获取专家列表
	 * @param agencyId
	 * @param pageNo
	 * @param pageSize
	 */
	public void getExpertListByAgency(final String agencyId, final int pageNo, final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				// The same segment order on the agency path, reported under 172.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_GET_EXPERT_LIST_BY_ANGECY, "/v400/expert/agency/list/"+agencyId+"/"+pageNo+"/"+pageSize, REQ_NORMAL_TIMEOUT,"GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_GET_EXPERT_LIST_BY_ANGECY, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取用户信息
	 * @param uid
	 */
	public void getUserInfo410InConversationDetail(final String uid)
	{
		new Thread(){

			@Override
			public void run() {
				// Same URL as getUserInfo400. The code 239 makes the parser and handler treat the
				// reply as the conversation-detail result.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_410_USER_IN_CONVERSATION_DETAIL, "/v400/meplus/detail/"+ uid, REQ_NORMAL_TIMEOUT, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_410_USER_IN_CONVERSATION_DETAIL, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取用户基本信息
	 * @param uid
	 */
	public void getUserInfo400(final String uid)
	{
		new Thread(){

			@Override
			public void run() {
				// Same URL as getUserInfo410InConversationDetail, reported under 170.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_USER_DETAIL, "/v400/meplus/detail/"+ uid, REQ_NORMAL_TIMEOUT, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_USER_DETAIL, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 * 根据字典ID获取相应领域机构列表
	 *
	 * @param dicFieldsId 字典ID，若为0，则取所有的机构
	 * @param pageNo 页数
	 * @param pageSize 页大小
	 */
	public void getAgencyList(final String dicFieldsId,final int pageNo,final int pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				// For example, "0", 1, 10 gives "/v400/agency/list/0/1/10", reported under 167.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_AGENCY_LIST, "/v400/agency/list/"+dicFieldsId+"/"+pageNo+"/"+pageSize, REQ_NORMAL_TIMEOUT, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_AGENCY_LIST, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获得首页数据
	 *
	 */
	public void getIndexPageData()
	{
		new Thread(){

			@Override
			public void run() {
				// Fetches "/v440/home" and reports 166.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_INDEX_PAGE, "/v440/home", REQ_NORMAL_TIMEOUT, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_INDEX_PAGE, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	}

	/**
	 * <p>
	 * 根据机构ID，获取机构详情
	 * </p>
	 *
	 * @param agencyId
	 *            机构ID
	 */
	public void getAgencyDetail(final String agencyId)
	{
		new Thread(){

			@Override
			public void run() {
				// Appends the agency id and reports 165.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_AGENCY_DETAIL, "/v400/agency/detail/"+ agencyId, REQ_NORMAL_TIMEOUT, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_AGENCY_DETAIL, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 * 获取用户参加的会议个数
	 *
	 * @param uid
	 *            用户ID
	 * @param gType
	 *            会议类型:1个人会议列表，2机构会议列表，0个人会议列表和机构新会议列表
	 */
	public void get400UserGatheringCount(final String uid, final String gType)
	{
		new Thread(){

			@Override
			public void run() {
				// For example, "7" and "0" give "/v400/meplus/gathering/count/7/0", reported under
				// 175.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_USER_GATHERING_COUNT, "/v400/meplus/gathering/count/"+uid+"/"+gType, REQ_NORMAL_TIMEOUT, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_USER_GATHERING_COUNT, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 *
	 * 获取个人会议列表
	 *
	 * @param uid
	 *            用户ID
	 * @param gType
	 *            会议类型：1个人会议列表，2机构会议列表[必填]
	 * @param listType
	 * 				列表类型:1：已参与列表，2：已评价列表，3：已发布列表[必填]
	 * @param  pageNo[必填]
	 * @param pageSize
	 * 				页大小[必填]
	 */
	public void get400UserGatheringList(final String uid, final String gType, final String listType, final String pageNo, final String pageSize)
	{
		new Thread(){

			@Override
			public void run() {
				// Five string segments in the order uid, gType, listType, pageNo, pageSize.
				// Reports 176.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_400_USER_GATHERING_LIST, "/v400/meplus/gathering/list/"+uid+"/"+gType+"/"+listType+"/"+pageNo+"/"+pageSize, REQ_NORMAL_TIMEOUT, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_USER_GATHERING_LIST, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * POSTs the feedback bean to "/v334/meplus/feedback" and reports 164.
	 */
	public void send340FeedBackRlt(final PublishMeetingFeedbackRequestBean publishMeetingFeedbackRequestBean) {
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = postBeansFromServer(RESPONSE_URI_340_FEEDBACK, "/v334/meplus/feedback", publishMeetingFeedbackRequestBean, REQ_NORMAL_TIMEOUT, "application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_340_FEEDBACK, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	};

	/**
	 * 获取当前正在发起，并且处于报名中的直播
	 *
	 * @param count
	 */
	public void getCurrentShareGatheringList(final int count) {
		new Thread(){

			@Override
			public void run() {
				// For example, count 3 gives "/v306/share/gathering/current/3", reported under
				// 154.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_330_SHARE_GATHERING_CURRENT, "/v306/share/gathering/current/"+count, REQ_NORMAL_TIMEOUT, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_330_SHARE_GATHERING_CURRENT, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	}

	/**
	 * 获取首页轮播大图
	 *
	 */
	public void get320CommonCarouselList() {
		new Thread(){

			@Override
			public void run() {
				// A GET with no arguments on "/v304/common/carousel/list", reported under 152.
				BaseBean beans = getBeansFromServer(RESPONSE_URI_320_COMMON_CAROUSEL_LIST, "/v304/common/carousel/list", REQ_NORMAL_TIMEOUT, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_320_COMMON_CAROUSEL_LIST, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	}

	/**
	 * 詳情分析
	 */
	public void sendRepairAnalysis(final YueJuAnalysisRequestBean requestBean) {
		new Thread(){

			@Override
			public void run() {
				// POSTs the analysis bean to the repair path and reports 150.
				BaseBean beans = postBeansFromServer(RESPONSE_URI_300_REPAIR_ANALYSIS, "/openapi/analysis/repair/intro", requestBean, REQ_NORMAL_TIMEOUT,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_300_REPAIR_ANALYSIS, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	}

	/**
	 * Same bean type as sendRepairAnalysis, posted to the submit path under 151.
	 */
	public void sendSubmitAnalysis(final YueJuAnalysisRequestBean requestBean) {
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = postBeansFromServer(RESPONSE_URI_300_SUBMIT_ANALYSIS, "/openapi/analysis/submit/intro", requestBean, REQ_NORMAL_TIMEOUT,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_300_SUBMIT_ANALYSIS, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	}

	/**
	 * POSTs the praise bean to "/share/meeting/like" and reports 149.
	 */
	public void sendShareMeetingPraiseCommand(final ShareMeetingPraiseUserCommandRequestBean requestBean) {
		new Thread(){

			@Override
			public void run() {
				BaseBean beans = postBeansFromServer(RESPONSE_URI_SHARE_MEETING_PRAISE, "/share/meeting/like", requestBean, REQ_NORMAL_TIMEOUT,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_SHARE_MEETING_PRAISE, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}

			}
		}.start();
	}

	/**
	 * code and state go into the query string as given, so they must already be URL-safe. Reports
	 * 147.
	 */
	public void bindWx(final String code, final String state) {
		new Thread() {
			@Override
			public void run() {
				BaseBean beans = getBeansFromServer(RESPONSE_URI_300_BIND_WX, "/wxapi/yjzz/app/callback/codeuri?code="+code+"&state="+state, REQ_NORMAL_TIMEOUT, "GET");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_300_BIND_WX, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}.start();
	}

	/**
	 * 用户完善信息
	 * @param userCompletionRequestBean
	 */
	public void postUserCompletionInfo(final UserCompletionRequestBean userCompletionRequestBean)
	{
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Posts to "/meplus/update", the same path postData uses, but parses and reports
				// as 148.
				BaseBean beans = postBeansFromServer(RESPONSE_URI_300_USER_COMPLETION, "/meplus/update", userCompletionRequestBean, REQ_NORMAL_TIMEOUT,"application/json","POST");
				if(beans!=null){
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_300_USER_COMPLETION, beans));
				}else{
					pageHandler.sendMessage(pageHandler.obtainMessage(999, beans));
				}
			}
		}).start();


	}

    /**
     * The parameters are not declared final, but they are never reassigned, so the anonymous
     * thread can still capture them.
     */
    public void getLoginAndRegist(String mobile, String smsCode) {
        new Thread() {
            public void run() {
                String encryptJSON = null;
                // "mobile" sorts before "smsCode", so the JSON always lists mobile first.
                Map<String, String> map = new TreeMap<String, String>();
                map.put("mobile", mobile);
                map.put("smsCode", smsCode);
                Gson gson = new Gson();
                String data = gson.toJson(map);
                try {
                    encryptJSON = EncryptionUtil.encrypt(data);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                System.out.println("encryptJSON =" + encryptJSON);

                BaseBean baseBean = null;
                // Only null skips the post. An empty ciphertext is still sent, unlike the other
                // encrypted calls, which also reject "".
                if (encryptJSON != null) {
                    // Like the other encrypted login calls, this goes through
                    // postBeansFromServerForLR2 and sends as application/x-www-form-urlencoded
                    // rather than JSON. The 142 passed
                    // here matches the what code of the success message.
                    baseBean = postBeansFromServerForLR2(RESPONSE_URI_300_USER_LOGIN_AND_REGIST,
                            "/v300/sys/regAndLogin", encryptJSON,
                            REQ_NORMAL_TIMEOUT, "application/x-www-form-urlencoded", "POST");
                    if (baseBean != null) {
                        pageHandler.sendMessage(pageHandler.obtainMessage(
                                RESPONSE_URI_300_USER_LOGIN_AND_REGIST, baseBean));
                    } else {
                        pageHandler.sendMessage(pageHandler.obtainMessage(
                                999, baseBean));
                    }
                } else {
                    // If encryption failed, the page still gets a 999 message here, where the
                    // other encrypted calls post nothing.
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * code and state are placed in the query unencoded. Reports 116.
     */
    public void getWxAuthConfirm(String code, String state) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_300_WX_AUTH_CONFIRM,
                        "/wxapi/yjzz/callback/codeuri?code=" + code + "&state=" + state,
                        REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_300_WX_AUTH_CONFIRM, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * POSTs the order bean and reports 117.
     */
    public void getWxPayOrder(final WxPayOrderRequestBean wxPayOrderRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_300_WX_PAY_ORDER,
                        "/pay/wx/order/app",
                        wxPayOrderRequestBean,
                        REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_300_WX_PAY_ORDER, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Appends the id to "/awMaster/detail/" and reports 120.
     */
    public void getAnswerMasterDetail(final String id) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_300_ANSWER_MASTER_DETAIL,
                        "/awMaster/detail/" + id,
                        REQ_NORMAL_TIMEOUT,
                        "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_300_ANSWER_MASTER_DETAIL, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * POSTs the price bean and reports 123.
     */
    public void modifyAnswerMasterPrice(final ModiAnswerMasterPriceRequestBean modiAnswerMasterPriceRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_300_ANSWER_MASTER_MODI_PRICE,
                        "/awMaster/price",
                        modiAnswerMasterPriceRequestBean,
                        REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_300_ANSWER_MASTER_MODI_PRICE, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Passes a null bean, so postBeansFromServer signs with null and writes no body. Reports 124.
     */
    public void answerMasterApplyInst() {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_300_APPLY_ANSWER_MASTER,
                        "/awMaster/applyInst", null,
                        REQ_NORMAL_TIMEOUT, "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_300_APPLY_ANSWER_MASTER, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * For example, "1" and "20" give "/awMaster/income/1/20", reported under 126.
     */
    public void getAnswerMasterIncome(final String pageNo, final String pageSize) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_300_ANSWER_MASTER_INCOME,
                        "/awMaster/income/" + pageNo + "/"
                                + pageSize,
                        REQ_NORMAL_TIMEOUT,
                        "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_300_ANSWER_MASTER_INCOME, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * The same paging form on "/answerQuestion/asked", reported under 133.
     */
    public void getAnswerQuestionMyAsked(final String pageNo, final String pageSize) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_300_ANSWER_QUESTION_MY_ASKED,
                        "/answerQuestion/asked/" + pageNo + "/"
                                + pageSize,
                        REQ_NORMAL_TIMEOUT,
                        "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_300_ANSWER_QUESTION_MY_ASKED, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Paging on "/answerQuestion/answered", reported under 134.
     */
    public void getAnswerQuestionMyAnswered(final String pageNo, final String pageSize) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_300_ANSWER_QUESTION_MY_ANSWERED,
                        "/answerQuestion/answered/" + pageNo + "/"
                                + pageSize,
                        REQ_NORMAL_TIMEOUT,
                        "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_300_ANSWER_QUESTION_MY_ANSWERED, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Paging on "/answerQuestion/heard", reported under 135.
     */
    public void getAnswerQuestionMyHear(final String pageNo, final String pageSize) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_300_ANSWER_QUESTION_MY_HEARD,
                        "/answerQuestion/heard/" + pageNo + "/"
                                + pageSize,
                        REQ_NORMAL_TIMEOUT,
                        "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_300_ANSWER_QUESTION_MY_HEARD, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Appends the question id and reports 136.
     */
    public void getAnswerQuestionVoiceInfo(final String quesId) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_300_ANSWER_QUESTION_GET_VOICE_INFO,
                        "/answerQuestion/voice/" + quesId,
                        REQ_NORMAL_TIMEOUT,
                        "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_300_ANSWER_QUESTION_GET_VOICE_INFO, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Same URL as getH5URL. Reports 141 instead of 39.
     */
    public void getCommonH5Page(final String type) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_300_GET_COMMON_H5,
                        "/common/h5/" + type,
                        REQ_NORMAL_TIMEOUT,
                        "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_300_GET_COMMON_H5, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * POSTs the login bean to the share path and reports 90.
     */
    public void login301ShareMeeting(final LoginShareMeetingRequestBean loginShareMeetingRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_301_LOGIN_SHARE_MEETING,
                        "/share/meeting/login",
                        loginShareMeetingRequestBean,
                        REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_LOGIN_SHARE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * POSTs the close bean and reports 91.
     */
    public void close301ShareMeeting(final CloseShareMeetingRequestBean closeShareMeetingRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_301_CLOSE_SHARE_MEETING,
                        "/share/meeting/close",
                        closeShareMeetingRequestBean,
                        REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_CLOSE_SHARE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * For example, gid 42 gives "/share/meeting/mems/42", reported under 92.
     */
    public void getShareMeetingMemList(final long gid) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_301_GET_SHARE_MEETING_MEMBER_LIST,
                        "/share/meeting/mems/" + gid,
                        REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_GET_SHARE_MEETING_MEMBER_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * POSTs the auth bean and reports 93. shareMeetingCancelAuth sends the same type under 94.
     */
    public void shareMeetingGiveAuth(final ShareMeetingGiveAuthRequestBean shareMeetingGiveAuthRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_301_GIVE_AUTH_SHARE_MEETING,
                        "/share/meeting/auth",
                        shareMeetingGiveAuthRequestBean,
                        REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_GIVE_AUTH_SHARE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Same bean type as giving auth, posted to the cancel path under 94.
     */
    public void shareMeetingCancelAuth(final ShareMeetingGiveAuthRequestBean shareMeetingGiveAuthRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_301_CANCEL_AUTH_SHARE_MEETING,
                        "/share/meeting/auth/cancel",
                        shareMeetingGiveAuthRequestBean,
                        REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_CANCEL_AUTH_SHARE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * POSTs the silence bean and reports 95.
     */
    public void shareMeetingCompereSlience(final ShareMeetingCompereSlienceRequestBean shareMeetingCompereSlienceRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_301_COMPERE_SLIENCE_SHARE_MEETING,
                        "/share/meeting/silence",
                        shareMeetingCompereSlienceRequestBean,
                        REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_COMPERE_SLIENCE_SHARE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Same bean type as silencing, posted to the cancel path under 96.
     */
    public void shareMeetingCompereSlienceCancel(final ShareMeetingCompereSlienceRequestBean shareMeetingCompereSlienceRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_301_COMPERE_SLIENCE_CANCEL_SHARE_MEETING,
                        "/share/meeting/silence/cancel",
                        shareMeetingCompereSlienceRequestBean,
                        REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_COMPERE_SLIENCE_CANCEL_SHARE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * POSTs the network-state bean and reports 97.
     */
    public void updateShareMeetingUserNetworkState(final UpdateShareMeetingPageUserNetworkStateRequest updateShareMeetingPageUserNetworkStateRequest) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_301_UPDATE_NET_WORK_STATE_SHARE_MEETING,
                        "/share/meeting/network",
                        updateShareMeetingPageUserNetworkStateRequest,
                        REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_UPDATE_NET_WORK_STATE_SHARE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * For example, 1 and 2 give "/share/meeting/network/1/2", reported under 101.
     */
    public void getShareMeetingUserNetworkState(final long gid, final long mid) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_301_GET_USER_NET_WORK_INFO_SHARE_MEETING,
                        "/share/meeting/network/" + gid + "/" + mid,
                        REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_GET_USER_NET_WORK_INFO_SHARE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * POSTs to "/share/meeting/ppt/no" and reports 98. The GET below uses the same base path.
     */
    public void updateShareMeetingPagePptPageNo(final UpdateShareMeetingPptPageNoRequestBean updateShareMeetingPptPageNoRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_301_UPDATE_PPT_NUMBER_SHARE_MEETING,
                        "/share/meeting/ppt/no",
                        updateShareMeetingPptPageNoRequestBean,
                        REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_UPDATE_PPT_NUMBER_SHARE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Appends the gathering id to the ppt/no path and reports 99.
     */
    public void getShareMeetingPagePptPageNo(final long gid) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_301_GET_PPT_NUMBER_SHARE_MEETING,
                        "/share/meeting/ppt/no/" + gid,
                        REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_GET_PPT_NUMBER_SHARE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Appends the uid to "/v340/meplus/detail/" and reports 156.
     */
    public void get340UserDetailInfo(final String uid) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_340_USER_DETAIL_INFO,
                        "/v340/meplus/detail/" + uid,
                        REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_340_USER_DETAIL_INFO, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Sends a null bean, so no body is written and the sign covers only the path. Reports 162.
     */
    public void deleteJpushAlias() {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_340_DELETE_JPUSH_ALIAS,
                        "/jpush/alias/delete",null,
                        REQ_NORMAL_TIMEOUT,
                        "application/json",
                        "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_340_DELETE_JPUSH_ALIAS, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Appends the gathering id and reports 100.
     */
    public void getShareMeetingSingleUserInfo(final long gid) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_301_GET_USER_INFO_SHARE_MEETING,
                        "/share/meeting/user/" + gid,
                        REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_GET_USER_INFO_SHARE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Appends the gathering id and reports 102.
     */
    public void getShareMeetingStatus(final long gid) {
        new Thread() {
            public void run() {
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_URI_301_GET_MEETING_INFO_SHARE_MEETING,
                        "/share/meeting/gathering/status/" + gid,
                        REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_GET_MEETING_INFO_SHARE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * POSTs the login bean to "/expert/meeting/login" and reports 103.
     */
    public void login301Meeting(final LoginShareMeetingRequestBean loginShareMeetingRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_301_LOGIN_MEETING,
                        "/expert/meeting/login",
                        loginShareMeetingRequestBean,
                        REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_LOGIN_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * POSTs the close bean to "/expert/meeting/close" and reports 104.
     */
    public void close301Meeting(final CloseShareMeetingRequestBean closeShareMeetingRequestBean) {
        new Thread() {
            public void run() {
                BaseBean baseBean = postBeansFromServer(
                        RESPONSE_URI_301_CLOSE_MEETING,
                        "/expert/meeting/close",
                        closeShareMeetingRequestBean,
                        REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            RESPONSE_URI_301_CLOSE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Same path as getExpertMeetingMembers(String), reported under 209.
     */
    public void get400MeetingMemList(long gid) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_400_GET_MEETING_MEM_LIST, "/v400/expertMeeting/members/" + gid, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_400_GET_MEETING_MEM_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Appends the id to "/gathering/meeting/mems/" and reports 105.
     */
    public void getMeetingMemList(long gid) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_301_GET_MEETING_MEMBER_LIST, "/gathering/meeting/mems/" + gid, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_301_GET_MEETING_MEMBER_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Same URL as getMeetingNetWork, reported under 114 instead of 205.
     */
    public void getMeetingUserNetworkState(long gid, long mid) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_301_GET_USER_NET_WORK_INFO_MEETING, "/expert/meeting/network/" + gid + "/" + mid, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_301_GET_USER_NET_WORK_INFO_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Same POST path as updateMeetingExpertWork, reported under 110 instead of 206.
     */
    public void updateMeetingUserNetworkState(final UpdateShareMeetingPageUserNetworkStateRequest updateShareMeetingPageUserNetworkStateRequest) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_301_UPDATE_NET_WORK_STATE_MEETING, "/expert/meeting/network", updateShareMeetingPageUserNetworkStateRequest, REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_301_UPDATE_NET_WORK_STATE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * Appends the id to "/gathering/meeting/user/" and reports 113.
     */
    public void getMeetingSingleUserInfo(long gid) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_301_GET_USER_INFO_MEETING, "/gathering/meeting/user/" + gid, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_301_GET_USER_INFO_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * Same URL as getGatheringStatus, reported under 115 instead of 208.
     */
    public void getMeetingStatus(long gid) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_301_GET_MEETING_INFO_MEETING, "/expert/meeting/gathering/status/" + gid, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_301_GET_MEETING_INFO_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * Appends the id to "/qry/memberInfo/" and reports 89.
     */
    public void getMemberInfoStatus(long gid) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_231_GET_MEMBER_INFO_STATUS, "/qry/memberInfo/" + gid, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_231_GET_MEMBER_INFO_STATUS, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * A GET with no arguments, reported under 88.
     */
    public void getGatheringApplyTemplate() {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_231_GATHERING_APPLY_TEMPLATE, "/v231/gathering/apply/template", REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_231_GATHERING_APPLY_TEMPLATE, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * For example, "1" and "2" give "/v231/gathering/reminded/1/2", reported under 87.
     */
    public void getGatheringRemindedRlt(final String gid, final String memberId) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_231_GATHERING_REMINDED, "/v231/gathering/reminded/" + gid + "/" + memberId, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_231_GATHERING_REMINDED, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * Posts with a null bean, so there is no body. Reports 84.
     */
    public void applyForLecturer() {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_230_MEPLUS_LECTURER, "/v230/meplus/lecturer", null, REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_230_MEPLUS_LECTURER, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * POSTs the intention bean to "/v300/meplus/intetion/opening" and reports 145.
     */
    public void lecturerRequestWantCreateMeeting(final LecturerRequestWantCreateMeetingRequestBean lecturerRequest) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_300_MEPLUS_INTETION_OPENING, "/v300/meplus/intetion/opening", lecturerRequest, REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_300_MEPLUS_INTETION_OPENING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * POSTs the joining bean and reports 86.
     */
    public void userShareMeetingIntentionRequestBean(final UserShareMeetingIntentionRequestBean userShareMeetingIntentionRequestBean) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_230_MEPLUS_INTETION_JOINING, "/v230/meplus/intetion/joining", userShareMeetingIntentionRequestBean, REQ_NORMAL_TIMEOUT,
                        "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_230_MEPLUS_INTETION_JOINING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * A GET with no arguments, reported under 83.
     */
    public void getCommonFeedback() {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_220_GET_COMMON_FEEDBACK, "/v210/common/feedback", REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_220_GET_COMMON_FEEDBACK, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();

    }


    /**
     * A GET with no arguments on the v210 carousel path, reported under 82.
     */
    public void getCarouselList() {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_210_GET_CAROUSEL_LIST, "/v210/common/carousel/list", REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_210_GET_CAROUSEL_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * For example, "m1", "1", "10" gives "/v210/share/gathering/ppt/list/m1/1/10", reported under
     * 81.
     */
    public void getShareMeetingPptList(final String meetingId, final String pageNo, final String pageSize) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_210_GET_SHARE_GATHERING_PPT_LIST,
                        "/v210/share/gathering/ppt/list/" + meetingId + "/" + pageNo + "/" + pageSize, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_210_GET_SHARE_GATHERING_PPT_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    /**
     * Uses RESPONSE_GET_MEETING_COMMENT_LIST, 503, the same code getMeetingCommentList uses for
     * the non-v2 path.
     */
    public void getShareMeetingCommentList(final String meetingId, final PageInfo pageInfo) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_MEETING_COMMENT_LIST,
                        "/v2/share/gathering/comment/list/" + meetingId + "/" + pageInfo.getPageNo() + "/" + pageInfo.getPageSize(), REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_GET_MEETING_COMMENT_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Reports RESPONSE_PRAISE_USER, 34, the same code sendMeetingPraiseCommand uses for
     * "/meplus/like".
     */
    public void sendShareMeetingPraiseCommand200(final PraiseUserCommandRequestBean praiseUserCommandRequestBean) {

        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = postBeansFromServer(RESPONSE_PRAISE_USER,
                        "/v2/meplus/like", praiseUserCommandRequestBean, REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_PRAISE_USER, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    public void loginVoiceShareMeeting(final String gid, final String mid) {

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                // For example, "1" and "2" give "/v2/share/gathering/login/meeting/1/2", reported
                // under 77.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_200_LOGIN_SHARE_VOICE_MEETING,
                        "/v2/share/gathering/login/meeting/" + gid + "/" + mid, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_200_LOGIN_SHARE_VOICE_MEETING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
                System.out.println("baseBean==" + (baseBean == null));
            }
        });
        thread.start();
    }

    public void createV200Meeting(final CreateMeetingRequestBean createMeetingRequestBean) {
        new Thread() {
            @Override
            public void run() {
                // POSTs the meeting bean to the v2 update path and reports 66.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_200_PUBLISH_SHARE_GATHERING, "/v2/share/gathering/update", createMeetingRequestBean, REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_200_PUBLISH_SHARE_GATHERING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    public void getShareMeetingList(final PageInfo pageInfo) {

        new Thread() {
            @Override
            public void run() {
                // For example, page 1 and size 10 give "/v2/share/gathering/list/1/10", reported
                // under 67.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_200_SHARE_GATHERING_LIST, "/v2/share/gathering/list/" + pageInfo.getPageNo() + "/" + pageInfo.getPageSize(), REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_200_SHARE_GATHERING_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }


    public void getMeetingDetail200(final String meetingId) {
        new Thread() {
            @Override
            public void run() {
                // Appends the meeting id to "/v2/share/gathering/" and reports 68.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_200_SHARE_GATHERING_DETAIL, "/v2/share/gathering/" + meetingId, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_200_SHARE_GATHERING_DETAIL, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    public void giveUpShareGatheringWithReason200(final GatheringGiveUpRequestBean102 giveUpRequestBean) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // POSTs the reason bean to "/v2/share/gathering/giveup" and reports 69.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_200_SHARE_GATHERING_GIVE_UP, "/v2/share/gathering/giveup", giveUpRequestBean, REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_200_SHARE_GATHERING_GIVE_UP, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }

            }
        });
        thread.start();
    }

    public void giveUpSubscribeShareGathering200(final ShareGatheringGiveUpRequestBean200 giveUpRequestBean) {

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // POSTs to the subscribe giveup path and reports 73.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_200_SHARE_GATHERING_SUBSCRIBE_GIVE_UP,
                        "/v2/share/gathering/subscribe/giveup", giveUpRequestBean, REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_200_SHARE_GATHERING_SUBSCRIBE_GIVE_UP, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }

            }
        });
        thread.start();
    }

    public void giveUpShareShouldGathing200(final ShareGatheringGiveUpRequestBean200 giveUpRequestBean) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // POSTs to "/v2/share/gathering/reply/giveup" and reports 1235.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_200_SHARE_SHOULA_GATHERING_APPLY_GIVE_UP, "/v2/share/gathering/reply/giveup",
                        giveUpRequestBean, REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_200_SHARE_SHOULA_GATHERING_APPLY_GIVE_UP, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        });
        thread.start();
    }

    public void giveUpApplyShareGathering200(final ShareGatheringGiveUpRequestBean200 giveUpRequestBean) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // POSTs to the apply giveup path and reports 74.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_200_SHARE_GATHERING_APPLY_GIVE_UP,
                        "/v2/share/gathering/apply/giveup", giveUpRequestBean, REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_200_SHARE_GATHERING_APPLY_GIVE_UP, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }

            }
        });
        thread.start();
    }

    public void giveUpAuditShareGathering200(final ShareGatheringGiveUpRequestBean200 giveUpRequestBean) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // POSTs to the audit giveup path and reports 75.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_200_SHARE_GATHERING_AUDIT_GIVE_UP,
                        "/v2/share/gathering/audit/giveup", giveUpRequestBean, REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_200_SHARE_GATHERING_AUDIT_GIVE_UP, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }

            }
        });
        thread.start();
    }


    public void applyShareGathering200(final ShareGatheringApplyRequestBean gatheringApplyRequestBean) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // POSTs the apply bean to "/v2/share/gathering/apply/auditor" and reports 70.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_200_SHARE_GATHERING_APPLY,
                        "/v2/share/gathering/apply/auditor", gatheringApplyRequestBean, REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_200_SHARE_GATHERING_APPLY, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }

            }
        });
        thread.start();
    }


    public void getMeetingAuditorList200(final String meetingId, final String pageNo, final String pageSize) {
        new Thread() {
            @Override
            public void run() {
                // Three string segments in the order meeting, page, size. Reports 71.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_200_SHARE_GATHERING_AUDITOR_LIST, "/v2/share/gathering/auditor/list/"
                        + meetingId + "/" + pageNo + "/" + pageSize, REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_200_SHARE_GATHERING_AUDITOR_LIST, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    public void getCurrentRunningMeeting200() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A GET with no arguments on "/v2/share/gathering/ct", reported under 72.
                BaseBean baseBean = getBeansFromServer(RESPONSE_URI_200_SHARE_GATHERING_CURRENT_PROCEEDING, "/v2/share/gathering/ct", REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_200_SHARE_GATHERING_CURRENT_PROCEEDING, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
                System.out.println("baseBean==" + (baseBean == null));
            }
        });
        thread.start();
    }


    public void modifyUserInfo200(final ModifyShareUserInfoRequestBean modifyShareUserInfoRequestBean) {

        Thread thread = new Thread(new Runnable() {


            @Override
            public void run() {
                // POSTs the user-info bean to "/v2/meplus/update" and reports 76.
                BaseBean baseBean = postBeansFromServer(RESPONSE_URI_200_SHARE_GATHERING_MEPLUS_UPDATE,
                        "/v2/meplus/update", modifyShareUserInfoRequestBean, REQ_NORMAL_TIMEOUT, "application/json", "POST");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_URI_200_SHARE_GATHERING_MEPLUS_UPDATE, baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }
            }
        });
        thread.start();
    }

	/**
	 * 获取首页搜索列表
	 */
	public void getIndexPageSearchRltUser200(
			final String keyWord,final String pageNo,final String pageSize) {
		new Thread(new Runnable() {

			@Override
			public void run() {
	 			String kStr ="";
	 			try {
	 				kStr = URLEncoder.encode(keyWord, "UTF-8");
	 				
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// For example, "ab", "1", "10" gives
				// "/v2/search/list/user?keyword=ab&pageNo=1&pageSize=10", reported under 80.
				BaseBean baseBean = getBeansFromServer(RESPONSE_200_INDEX_PAGE_SEARCH_USER, "/v2/search/list/user?keyword="+kStr+"&pageNo="+pageNo+"&pageSize="+pageSize, REQ_NORMAL_TIMEOUT,
						"GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_200_INDEX_PAGE_SEARCH_USER, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}
	/**
	 * 获取首页搜索约见列表
	 */
	public void getIndexPageSearchRltMeeting200(
			final String keyWord,final String pageNo,final String pageSize) {
		new Thread(new Runnable() {

			@Override
			public void run() {
	 			String kStr ="";
	 			try {
	 				kStr = URLEncoder.encode(keyWord, "UTF-8");
	 				
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// The same query form on the gathering search path, reported under 79.
				BaseBean baseBean = getBeansFromServer(RESPONSE_200_INDEX_PAGE_SEARCH_MEETING, "/v2/search/list/gathering?keyword="+kStr+"&pageNo="+pageNo+"&pageSize="+pageSize, REQ_NORMAL_TIMEOUT,
						"GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_200_INDEX_PAGE_SEARCH_MEETING, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}

	/**
	 * 获取首页搜索列表+约见列表
	 */
	public void getIndexPageSearchRlt200(
			final String keyWord,final String pageNo,final String pageSize) {
		new Thread(new Runnable() {

			@Override
			public void run() {
	 			String kStr ="";
	 			try {
	 				kStr = URLEncoder.encode(keyWord, "UTF-8");
	 				
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// The same query form on "/v2/search/list", reported under 78.
				BaseBean baseBean = getBeansFromServer(RESPONSE_200_INDEX_PAGE_SEARCH, "/v2/search/list?keyword="+kStr+"&pageNo="+pageNo+"&pageSize="+pageSize, REQ_NORMAL_TIMEOUT,
						"GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_200_INDEX_PAGE_SEARCH, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}
	/**
	 * 校验用户是否注册
	 */
	public void checkIsYueJuUser(final String mobile) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// A single-key TreeMap. The JSON is {"mobile":…} before encryption.
				Map<String, String> map = new TreeMap<String, String>();
				map.put("mobile", mobile);
				Gson gson = new Gson();
				String data = gson.toJson(map);
				String encryptJSON =null;
				try {
					encryptJSON = EncryptionUtil.encrypt(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println("encryptJSON =" + encryptJSON);
				if (encryptJSON != null && !"".equals(encryptJSON)) {
					// Posts to the mobile validate path and reports 64.
					BaseBean baseBean = postBeansFromServerForLR2(
							RESPONSE_URI_V111_MOBILE_VALIDATION, "/v111/common/mobile/validate", encryptJSON,
							REQ_NORMAL_TIMEOUT,"application/x-www-form-urlencoded", "POST");
					postBaseBeenToHandler(baseBean,
							RESPONSE_URI_V111_MOBILE_VALIDATION);
				}
			}

		}).start();
	}
	/**
	 * 校验验证码
	 */
	public void postCodeValidate(final String mobile,final String code) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// "code" sorts before "mobile" in the TreeMap, so the JSON starts with the code.
				Map<String, String> map = new TreeMap<String, String>();
				map.put("mobile", mobile);
				map.put("code", code);
				Gson gson = new Gson();
				String data = gson.toJson(map);
				String encryptJSON =null;
				try {
					encryptJSON = EncryptionUtil.encrypt(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println("encryptJSON =" + encryptJSON);
				if (encryptJSON != null && !"".equals(encryptJSON)) {
					// The only call here to postBeansFromServerForLR, so this reply alone is
					// parsed by JsonUtil2, as type 5231.
					BaseBean baseBean = postBeansFromServerForLR(
							RESPONSE_POST_CODE_VALIDATE, "/common/valid/code", encryptJSON,
							REQ_NORMAL_TIMEOUT,"application/x-www-form-urlencoded", "POST");
					postBaseBeenToHandler(baseBean,
							RESPONSE_POST_CODE_VALIDATE);
				}
			}

		}).start();
	}
	/**
	 * 获取静态页面的url
	 */
	public void getH5URL(final String type) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Same URL as getCommonH5Page, reported under 39.
				BaseBean baseBean = getBeansFromServer(RESPONSE_URI_GET_H5_URL, "/common/h5/"+type, REQ_NORMAL_TIMEOUT,
						"GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_GET_H5_URL, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}

	/**
	 * 获取当前见面时间是否有重复
	 */
	public void checkGatheringConflict(final String startTime,final String duringTime) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Both times go in as raw path segments, so they must contain no '/' or other
				// reserved characters. Reports 38.
				BaseBean baseBean = getBeansFromServer(
						RESPONSE_GET_GATHERING_TIME_CONFLICT_RLT, "/gathering/time/conflict/"+startTime+"/"+duringTime,
						REQ_NORMAL_TIMEOUT, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_GET_GATHERING_TIME_CONFLICT_RLT, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}

	/**
	 * 获得分享链接接口
	 */
	public void getShareAddress(final String type,final String paramStr) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// For example, "1" and "x" give "/openapi/share/address/1/x", reported under 37.
				BaseBean baseBean = getBeansFromServer(RESPONSE_GET_SHARE_ADDRESS, "/openapi/share/address/"+type+"/"+paramStr, REQ_NORMAL_TIMEOUT,
						"GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_GET_SHARE_ADDRESS, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}

	/**
	 * 清空某类领域标签（提交空列表）
	 */
	public void postDelectTradeField(final int typeId) {
		// The empty list is built on the caller's thread, so the request body carries an empty id
		// list and clears that type's labels.
		List<Integer> industryIds = new ArrayList<Integer>();
		final IndustryLabelIds industryLabelIds = new IndustryLabelIds();
		industryLabelIds.setIndustryLabelIds(industryIds);

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					// The literal 44 serves as both the parse type and the what code. typeId is
					// appended to "/meplus/update/reg/".
					BaseBean baseBean = postBeansFromServer(44, "/meplus/update/reg/" + typeId, 
							industryLabelIds, REQ_NORMAL_TIMEOUT, "application/json", "POST");
					postBaseBeenToHandler(baseBean, 44);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 检查app版本号
	 */
	public void checkAppVersion() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// A GET with no arguments, reported under 36.
				BaseBean baseBean = getBeansFromServer(RESPONSE_GET_APP_VERSION, "/common/version/check", REQ_NORMAL_TIMEOUT, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_GET_APP_VERSION, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}

	/**
	 * 进入语音约见时判断是否有权限
	 */
	public void loginVoiceMeeting(final String gid,final String mid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// For example, "1" and "2" give "/gathering/check/meeting/1/2", reported under 50.
				BaseBean baseBean = getBeansFromServer(RESPONSE_LOGIN_VOICE_MEETING, "/gathering/check/meeting/"+gid+"/"+mid, REQ_NORMAL_TIMEOUT,
						"GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_LOGIN_VOICE_MEETING, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}
	/**
	 * 获取当前要参加的约见
	 */
	public void getCurrentRunningMeeting() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A GET with no arguments on "/gathering/ct", reported under 3521.
				BaseBean baseBean = getBeansFromServer(RESPONSE_GET_CURRENT_RUNNING_MEETING, "/gathering/ct", REQ_NORMAL_TIMEOUT	,"GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_GET_CURRENT_RUNNING_MEETING, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}
	
	/**
	 * 评论约见
	 */
	public void commentMeeting(final GatherCommentRequestBean commentRequestBean){
		new Thread() {

			@Override
			public void run() {
				// POSTs the comment bean and reports 33.
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_COMMENT_MEETING,"/gathering/comment", commentRequestBean,
						REQ_NORMAL_TIMEOUT,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_COMMENT_MEETING, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}

		}.start();
	}

	/**
	 * 点赞
	 */
	public void sendMeetingPraiseCommand(final PraiseUserCommandRequestBean	requestBean) {
		new Thread() {
			@Override
			public void run() {
				// POSTs to "/meplus/like" under 34, shared with the v2 praise call.
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_PRAISE_USER, "/meplus/like", requestBean, REQ_NORMAL_TIMEOUT,
						"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_PRAISE_USER, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}

			}

		}.start();
	}

	/**
	 * 发布新约见接口
	 */
	public void createV110Meeting(final CreateMeetingRequestBean createMeetingRequestBean) {
		new Thread() {
			@Override
			public void run() {
				
				// Prints the bean's toString before sending. utfObjectValString has not yet
				// changed its fields at this point.
				System.out.println(createMeetingRequestBean);
				// POSTs to the v110 update path and reports 504. modifyMeeting uses the same code.
				BaseBean baseBean = postBeansFromServer(RESPONSE_CREATE_MEETING,
						"/v110/gathering/update", createMeetingRequestBean,
						REQ_NORMAL_TIMEOUT, "application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_CREATE_MEETING, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
				}
			}

		}.start();
	}

	/**
	 * 约见修改接口
	 */
	public void modifyMeeting(final CreateMeetingRequestBean createMeetingRequestBean) {
		new Thread() {
			@Override
			public void run() {
				// Uses "PUT" on "/gathering/update" with the same bean type and code 504 as
				// createV110Meeting.
				BaseBean baseBean = postBeansFromServer(RESPONSE_CREATE_MEETING,
						"/gathering/update", createMeetingRequestBean,
						REQ_NORMAL_TIMEOUT, "application/json", "PUT");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_CREATE_MEETING, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}

		}.start();
	}
	/**
	 * 放弃约见，需要原因
	 */
	public void giveUpGatheringWithReason(final GatheringGiveUpRequestBean102 giveUpRequestBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// POSTs the reason bean to "/v102/gathering/giveup" and reports 51.
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_102_GATHERING_GIVE_UP, "/v102/gathering/giveup",
						giveUpRequestBean, REQ_NORMAL_TIMEOUT,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_102_GATHERING_GIVE_UP, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}

	/**
	 * 发起人放弃约见
	 */
	public void giveUpGathering(final GatheringGiveUpReuqestBean giveUpRequestBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// POSTs to "/gathering/giveup" and reports 25.
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_GATHERING_GIVE_UP,"/gathering/giveup",
						giveUpRequestBean, REQ_NORMAL_TIMEOUT,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_GATHERING_GIVE_UP, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}

	/**
	 * 订阅者放弃约见
	 */
	public void giveUpSubscribeGathering(final GatheringGiveUpReuqestBean giveUpRequestBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// POSTs to the v102 subscribe giveup path and reports 26.
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_GATHERING_SUBSCRIBE_GIVE_UP,"/v102/gathering/subscribe/giveup",
						giveUpRequestBean, REQ_NORMAL_TIMEOUT,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_GATHERING_SUBSCRIBE_GIVE_UP, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}

	/**
	 * 获取推送消息未读总数
	 */
	public void getPushMessageCount() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The literal 35 is both the parse type and the what code. The call has no
				// arguments.
				BaseBean baseBean = getBeansFromServer(35, "/message/count", REQ_NORMAL_TIMEOUT,"GET");

				postBaseBeenToHandler(baseBean, 35);
			}
		}).start();
	}
	
	/**
	 * 申请者放弃约见
	 */
	public void giveUpApplyGathering(final GatheringGiveUpReuqestBean giveUpRequestBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// POSTs to the v102 apply giveup path and reports 27.
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_GATHERING_APPLY_GIVE_UP,"/v102/gathering/apply/giveup",
						giveUpRequestBean, REQ_NORMAL_TIMEOUT,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_GATHERING_APPLY_GIVE_UP, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}

	
	/**
	 * 放弃申请，需要原因
	 */
	public void giveUpReplyGatheringWithReason(final JoinGatheringGiveUpRequestBean102 giveUpRequestBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Same path as giveUpReplyGathering, but with a JoinGatheringGiveUpRequestBean102
				// and code 52.
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_URI_102_GATHERING_REPLY_GIVE_UP, "/v102/gathering/reply/giveup",
						giveUpRequestBean, REQ_NORMAL_TIMEOUT,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_URI_102_GATHERING_REPLY_GIVE_UP, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}


	public void giveUpReplyGathering(final GatheringGiveUpReuqestBean giveUpRequestBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Same path as giveUpReplyGatheringWithReason, with a different bean and code 28.
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_GATHERING_REPLY_GIVE_UP, "/v102/gathering/reply/giveup",
						giveUpRequestBean, REQ_NORMAL_TIMEOUT,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_GATHERING_REPLY_GIVE_UP, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}
	/**
	 * 同意某用户加入约见
	 */
	public void agreeGathering(final GatheringAgreeRequest gatheringAgreeRequest) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// POSTs the agree bean and reports 29.
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_GATHERING_AGREE,"/gathering/agree",
						gatheringAgreeRequest, REQ_NORMAL_TIMEOUT,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_GATHERING_AGREE, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}
	/**
	 * 申请见面请求
	 */
	public void applyGathering(final GatheringApplyRequestBean gatheringApplyRequestBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// POSTs the apply bean and reports 24.
				BaseBean baseBean = postBeansFromServer(
						RESPONSE_GATHERING_APPLY,"/gathering/apply",
						gatheringApplyRequestBean, REQ_NORMAL_TIMEOUT,"application/json", "POST");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_GATHERING_APPLY, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
			}
		}).start();
	}

	/**
	 * 根据见面id获取回复列表
	 */
	public void getMeetingReplyList(final String meetingId, final int pageNo, final int pageSize) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The meeting id sits in the middle of the path. "88", 1, 10 gives
				// "/gathering/88/reply/1/10", reported under 22.
				BaseBean baseBean = getBeansFromServer(RESPONSE_GET_MEETING_REPLY_LIST, "/gathering/" + meetingId
								+ "/reply/" + pageNo + "/" + pageSize,
						REQ_NORMAL_TIMEOUT, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_GET_MEETING_REPLY_LIST, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}

	/**
	 * 根据见面id获取申请列表
	 */
	public void getMeetingApplyList(final String meetingId, final int pageNo,final int pageSize) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The same shape with "apply": "/gathering/88/apply/1/10", reported under 23.
				BaseBean baseBean = getBeansFromServer(
						RESPONSE_GET_MEETING_APPLY_LIST,
						"/gathering/" + meetingId + "/apply/" + pageNo + "/"
								+ pageSize, REQ_NORMAL_TIMEOUT, "GET");
				if (baseBean != null) {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							RESPONSE_GET_MEETING_APPLY_LIST, baseBean));
				} else {
					pageHandler.sendMessage(pageHandler.obtainMessage(
							999, baseBean));
				}
				System.out.println("baseBean==" + (baseBean == null));
			}
		}).start();
	}

    public void getMeetingDictionaryList(){
        new Thread(new Runnable() {

            @Override
            public void run() {
                // A GET with no arguments on "/dict/price/list", reported under 505.
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_GET_MEETING_DICTIONARY_LIST
                        , "/dict/price/list"
                        , REQ_NORMAL_TIMEOUT
                        , "GET");
                if (baseBean != null) {
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_GET_MEETING_DICTIONARY_LIST,
                            baseBean));
                } else {
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
                }
                System.out.println("baseBean==" + (baseBean == null));

            }
        }).start();
    }
    
    
    
    /**
     * 上传约聚Field信息
     * @param postFieldsIds
     * @param flag_post_put
     */
    public void postFiledInfo(final PostFieldsIds postFieldsIds,final int flag_post_put){
        // Only flags 0 and 1 start a thread. Any other value sends nothing and the page never gets
        // a message.
        switch (flag_post_put) {
        case 0:
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Both cases call postData with "POST". The reply is delivered as
                    // RESPONSE_URI_USER_FIELD_IDS, 2.
                    BaseBean baseBean = postData(postFieldsIds, "POST");

                    System.out.println("fieldbasebeen====" + (baseBean == null));

                    if (baseBean != null) {
                        pageHandler
                                .sendMessage(pageHandler.obtainMessage(
                                        RESPONSE_URI_USER_FIELD_IDS, baseBean));
                    } else
                        pageHandler
                                .sendMessage(pageHandler.obtainMessage(
                                        999, baseBean));
                    System.out.println("baseBean==" + (baseBean == null));
                    // getMeta is read only when the bean exists, so the log line cannot
                    // dereference a null result.
                    if (baseBean != null) {
                        System.out.println("filedActivity commit data------>" + baseBean.getMeta().getMessage());
                    }
                }
            }).start();

            break;

        case 1:
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Case 1 follows the same steps as case 0: postData with "POST", then what 2
                    // or 999.
                    BaseBean baseBean = postData(postFieldsIds, "POST");

                    System.out.println("fieldbasebeen====" + (baseBean == null));

                    if (baseBean != null) {
                        pageHandler
                                .sendMessage(pageHandler.obtainMessage(
                                        RESPONSE_URI_USER_FIELD_IDS, baseBean));
                    } else
                        pageHandler
                                .sendMessage(pageHandler.obtainMessage(
                                        999, baseBean));

                    System.out.println("baseBean==" + (baseBean == null));
                    if (baseBean != null) {
                        System.out.println("filedActivity commit data------>" + baseBean.getMeta().getMessage());
                    }
                }
            }).start();
            break;
        }

        
    }
    /**
     * 做真实的请求
     * @param postUserinfo
     * @param type
     * @return
     */
    private BaseBean postData(PostFieldsIds postUserinfo, String type){

        LogUtil.show("fieldlog", type);
        // The JSON built here is only printed. It shows the raw field values, because
        // postBeansFromServer encodes the bean afterwards.
        Gson gson = new Gson();
        String postContent = gson.toJson(postUserinfo);
        System.out.println("postContent==" + postContent);
        // Posts to "/meplus/update" with type 2. The method argument decides the HTTP verb.
        BaseBean baseBean = postBeansFromServer(
                RESPONSE_URI_USER_FIELD_IDS, "/meplus/update", postUserinfo,
                REQ_NORMAL_TIMEOUT, "application/json", type);
        System.out.println("fieldbasebeen====" + (baseBean == null));
        return baseBean;
    
    }
    /**
     * 得到约聚的领域数据
     */
    public void getFieldInfo(){
    	new Thread(new Runnable() {
			
			@Override
			public void run() {

		        // Parses with type 2 but sends the result under RESPONSE_GET_FIELD_INFO, 11. The
		        // handler case and the parser branch use different numbers here.
		        BaseBean baseBean = getBeansFromServer(
		                2
		                , "/dict/field/list"
		                , REQ_NORMAL_TIMEOUT
		                , "GET");
		        LogUtil.show("jsontoobject", " field baseBean is null????"+(baseBean==null));
		        if (baseBean != null) {
		            pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_GET_FIELD_INFO,
		                    baseBean));
		        } else {
		            pageHandler.sendMessage(pageHandler.obtainMessage(
		                    999, baseBean));
		        }
		        System.out.println("baseBean==" + (baseBean == null));

			}
		}).start();
    }
  
    /**
     * 得到期首页的中评论数据
     * @param meetingId  期id
     * @param pageInfo  分页数据对象
     */
    public void getMeetingCommentList(final String meetingId,final PageInfo pageInfo) {
        new Thread() {
            @Override

            public void run() {
                // For example, "m1" with page 1 and size 10 gives
                // "/gathering/comment/list/m1/1/10", reported under 503.
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_GET_MEETING_COMMENT_LIST,
                        "/gathering/comment/list" + "/" + meetingId
                                + "/" + pageInfo.getPageNo() + "/"
                                + pageInfo.getPageSize(), REQ_NORMAL_TIMEOUT,
                        "GET");
                if (baseBean != null) {
                    pageHandler
                            .sendMessage(pageHandler.obtainMessage(
                                    RESPONSE_GET_MEETING_COMMENT_LIST, baseBean));
                } else
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));
            }
        }.start();
    }

    /**
     * 得到期首页的数据
     * @param meetingId 期id
     */
    public void getMeetingDetail(final String meetingId) {
        new Thread() {
            @Override
            public void run() {
                // Appends the meeting id to "/gathering/" and reports 501.
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_GET_MEETING_DETAIL,
                        "/gathering" + "/" + meetingId,
                        REQ_NORMAL_TIMEOUT, "GET");
                if (baseBean != null) {
                    pageHandler
                            .sendMessage(pageHandler.obtainMessage(
                                    RESPONSE_GET_MEETING_DETAIL, baseBean));
                } else
                    pageHandler.sendMessage(pageHandler.obtainMessage(
                            999, baseBean));

            }
        }.start();

    }

    /**
     * 得到个人信息的详细信息
     * @param uid 用户id
     */
    public void getUserDetailsInfo(final String uid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Appends the uid to "/v300/meplus/detail/" and reports 21.
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_GET_USET_DETAILS_INFO,
                        "/v300/meplus/detail" + "/" + uid, REQ_NORMAL_TIMEOUT,
                        "GET");
                postBaseBeenToHandler(baseBean, RESPONSE_GET_USET_DETAILS_INFO);

            }
        }).start();

    }
    /**
     * 得到个人信息的基本信息
     * @param uid
     */
    public void getUserBaseInfo(final String uid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Appends the uid to "/v230/meplus/" and reports 20.
                BaseBean baseBean = getBeansFromServer(
                        RESPONSE_GET_USET_BASE_INFO, "/v230/meplus" + "/" + uid,
                        REQ_NORMAL_TIMEOUT, "GET");
                postBaseBeenToHandler(baseBean, RESPONSE_GET_USET_BASE_INFO);
            }
        }).start();
    }

    
    /**
     * 解析完成后的bean传送给handler
     * @param baseBean 返回的数据bean
     * @param action 请求类型及id
     */
    protected void postBaseBeenToHandler(BaseBean baseBean,
            int action) {
        // A non-null bean goes out under the caller's action code. Otherwise the obj is null and
        // the what is 999. Handler.sendMessage queues it for the handler's own thread.
        if (baseBean != null) {
            pageHandler
                    .sendMessage(pageHandler.obtainMessage(action, baseBean));
        } else
            pageHandler.sendMessage(pageHandler.obtainMessage(
                    999, baseBean));
        System.out.println("baseBean==" + (baseBean == null));
    
    }
    /**
     * 将对象中String及Map字段的值转义双引号后做URL编码
     * @param o
     * @return
     * @throws Exception
     */
    public static Object utfObjectValString(Object o) throws Exception {
        // getDeclaredFields lists only fields declared on o's own class. String fields inherited
        // from a superclass are not encoded.
        Field[] fd = o.getClass().getDeclaredFields();
        for (Field f : fd) {
            // Exact type test. A String field named "nickName" is read through getNickName and
            // written through setNickName; a missing accessor throws NoSuchMethodException out of
            // this method.
            if (f.getType() == String.class) {
                String fieldName = f.getName();
                String getMethodName = "get"
                        + fieldName.substring(0, 1).toUpperCase()
                        + fieldName.substring(1);
                Method getMethod = o.getClass().getMethod(getMethodName);
                String setMethodName = "set"
                        + fieldName.substring(0, 1).toUpperCase()
                        + fieldName.substring(1);
                Method setMethod = o.getClass().getMethod(setMethodName,
                        String.class);
                String objVal = null;
                // Passes null as the argument array to call the no-argument getter.
                objVal = (String) getMethod.invoke(o, null);
                if (objVal != null) {
                    // Puts a backslash before each double quote. The Java literal "\\\\\"" is the
                    // replacement text \\", which the regex replacer reads as a literal backslash
                    // followed by a quote.
                    objVal = objVal.replaceAll("\"", "\\\\\"");
                    // Encodes as UTF-8. For example, He said "hi" becomes He+said+%5C%22hi%5C%22
                    // after the quote escaping above.
                    String fieldVal = URLEncoder
                            .encode(objVal, "UTF-8");
                    // Writes back into the caller's object. A bean reused for a second request
                    // gets encoded again: "a b" becomes "a+b", then "a%2Bb".
                    setMethod.invoke(o, fieldVal);
                }
            } else if (f.getType() == Map.class) {
                String fieldName = f.getName();
                String getMethodName = "get"
                        + fieldName.substring(0, 1).toUpperCase()
                        + fieldName.substring(1);
                Method getMethod = o.getClass().getMethod(getMethodName);
                String setMethodName = "set"
                        + fieldName.substring(0, 1).toUpperCase()
                        + fieldName.substring(1);
                Method setMethod = o.getClass().getMethod(getMethodName);
                Map<String, String> objVal = null;
                objVal = (Map<String, String>) getMethod.invoke(o, null);
                if (objVal != null) {
                    Iterator<Map.Entry<String, String>> iterator = objVal
                            .entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> nextObject = iterator.next();
                        // A null value in the map makes replaceAll throw. The caller catches the
                        // exception and returns null.
                        String value = objVal.get(nextObject.getKey());
                        value = value.replaceAll("\"", "\\\\\"");
                        String fieldVal = URLEncoder
                                .encode(value, "UTF-8");
                        // put on a key that already exists does not change the map's structure, so
                        // the entrySet iterator keeps working. The new values are visible through
                        // the object's own map.
                        objVal.put(nextObject.getKey(), fieldVal);
                    }
                }
            }
        }
        // Returns the same object it was given, now holding encoded values.
        return o;
    }
    /**
     * 将对象转为json格式提交到服务器
     * @param type 
     * @param urlStr
     * @param o
     * @param timeOut
     * @param contentType
     * @param method
     * @return
     */
    public BaseBean postBeansFromServer(int type, String urlStr, Object o,
            int timeOut, String contentType, String method) {

    	// Stays null unless a 200 reply parses. Every failure below returns null instead of
    	// throwing.
    	BaseBean beens = null;
        try {
        	// Called while o still holds unencoded values. utfObjectValString below changes them
        	// in place, so swapping the two steps would hand SecretUtil the encoded strings.
        	String signVal = SecretUtil.getSecretSign(o, urlStr);
            
            Object objVal = null;
            // With a null bean there is nothing to encode. No body is written further down.
            if(o != null){
                objVal = YueJuHttpClient.utfObjectValString(o);
            }
            // BASE_URL plus the path. The same path also goes out in the "uri" header below.
            URL url = new URL(BASE_URL+urlStr);
            HttpURLConnection  conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("platform", "android");
            System.out.println("request channel-id : " + YueJuApplication.CHANNEL_STR);
            conn.setRequestProperty("channel-id",
            		YueJuApplication.CHANNEL_STR);
            conn.setRequestProperty("type",
            		"app");
            conn.setRequestProperty("uri",
            		urlStr);
            // device-token and app-version are read from static AppParams at send time. Values set
            // later affect only later requests.
            conn.setRequestProperty("device-token",AppParams.IMEI);
            conn.setRequestProperty("app-version",AppParams.curAppVersion);
            System.out.println("sign val =="+signVal);
            conn.setRequestProperty("sign",signVal);
            // auth-token is attached only when AppContent.SAVE_USER_TOKEN is non-null and
            // non-empty.
            if(AppContent.SAVE_USER_TOKEN != null && !AppContent.SAVE_USER_TOKEN.equals("")){
                conn.setRequestProperty("auth-token", AppContent.SAVE_USER_TOKEN);
                
            }
            conn.addRequestProperty("Content-Type", contentType);
            conn.setRequestMethod(method);
            // setDoOutput must be true before getOutputStream can be opened for the body.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // Only connecting is bounded by timeOut. The read timeout keeps the connection's
            // default.
            conn.setConnectTimeout(timeOut);
            // Replays the cookie captured from any earlier reply, in "name=value" form.
            if(SESSION_ID != null){
            	conn.setRequestProperty("Cookie", SESSION_ID);
            }
            // All headers must be set before this call, because HttpURLConnection rejects header
            // changes once connected.
            conn.connect();
            if(objVal != null){
                Gson gson = new Gson();
                // The JSON is built from the already URL-encoded bean, so string values arrive as
                // %XX ASCII.
                String postContent = gson.toJson(objVal);
                if (type != 16) System.out.println("JSON== + "+type+"=="+postContent);
                // Only type 16, the password reset code, encrypts the JSON before it is written.
                // That case is also kept out of the log line above.
                if (type == 16) {
                	postContent=EncryptionUtil.encrypt(postContent);
                }
                // writeBytes keeps only the low byte of each char. The URL encoding done earlier
                // is what keeps non-ASCII text intact in the String and Map values.
                DataOutputStream out = new DataOutputStream(conn.getOutputStream()); 
                out.writeBytes(postContent);out.flush();out.close();
            }
            // 处理头信息中Cookie
            String cookie=conn.getHeaderField("Set-Cookie");
            // Keeps the text before the first ';'. "SID=abc; Path=/" is stored as "SID=abc". A
            // header with no ';' makes substring throw, and the catch returns null.
            if(cookie!=null) SESSION_ID =cookie.substring(0, cookie.indexOf(";"));
            // Only status 200 is parsed. Any other status returns null without reading the body,
            // and the caller reports what 999.
            if(conn.getResponseCode() == 200){
            	InputStream input = conn.getInputStream();
            	// The int type chooses how JsonUtil builds the bean, so it must match the code the
            	// caller sends to the handler.
            	beens= JsonUtil.jsonStrToBaseBean(type, InputStreamTOString(input));
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.show("basebeen", e.getMessage());
        } 
        return beens;
    }
    /**
     * 直接提交字符串内容，返回数据用JsonUtil解析
     * @param type
     * @param urlStr
     * @param postContent
     * @param timeOut
     * @param contentType
     * @param method
     * @return
     */
    public BaseBean postBeansFromServerForLR2(int type, String urlStr, String postContent,
            int timeOut, String contentType, String method) {

    	// Posts a ready-made string, used here for encrypted bodies. Unlike postBeansFromServer,
    	// it adds no sign or auth-token header.
    	BaseBean beens = null;
        try {
            URL url = new URL(BASE_URL+urlStr);
            HttpURLConnection  conn = (HttpURLConnection) url.openConnection();
            conn.addRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("platform", "android");
            conn.setRequestProperty("channel-id",
            		YueJuApplication.CHANNEL_STR);
            conn.setRequestProperty("type",
            		"app");
            conn.setRequestProperty("uri",
            		urlStr);
            conn.setRequestProperty("device-token",AppParams.IMEI);
            conn.setRequestProperty("app-version",AppParams.curAppVersion);
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(timeOut);
            if(SESSION_ID != null){
            	conn.setRequestProperty("Cookie", SESSION_ID);
            }
            conn.connect();
                // The body is always written, so postContent must be non-null. A null value throws
                // inside writeBytes and ends as a null result.
                DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                out.writeBytes(postContent);out.flush();out.close();
            // 处理头信息中Cookie
            String cookie=conn.getHeaderField("Set-Cookie");
            // Same cookie rule as the other transports: the text before the first ';' becomes
            // SESSION_ID.
            if(cookie!=null) SESSION_ID =cookie.substring(0, cookie.indexOf(";"));
            System.out.println(url);
            System.out.println("REPONSE CODE: "+conn.getResponseCode());
            if(conn.getResponseCode() == 200){
            	InputStream input = conn.getInputStream();
            	// Parsed through JsonUtil, the same parser as postBeansFromServer and
            	// getBeansFromServer.
            	beens= JsonUtil.jsonStrToBaseBean(type, InputStreamTOString(input));
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.show("basebeen", e.getMessage());
        } 
        return beens;
    }
    /**
     * 直接提交字符串内容，返回数据用JsonUtil2解析
     */
    public BaseBean postBeansFromServerForLR(int type, String urlStr, String postContent,
            int timeOut, String contentType, String method) {

    	// Identical to postBeansFromServerForLR2 except for the parser used for a 200 reply.
    	BaseBean beens = null;
        try {
            URL url = new URL(BASE_URL+urlStr);
            HttpURLConnection  conn = (HttpURLConnection) url.openConnection();
            conn.addRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("platform", "android");
            conn.setRequestProperty("channel-id",
            		YueJuApplication.CHANNEL_STR);
            conn.setRequestProperty("type",
            		"app");
            conn.setRequestProperty("uri",
            		urlStr);
            conn.setRequestProperty("device-token",AppParams.IMEI);
            conn.setRequestProperty("app-version",AppParams.curAppVersion);
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(timeOut);
            if(SESSION_ID != null){
            	conn.setRequestProperty("Cookie", SESSION_ID);
            }
            conn.connect();
                DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                out.writeBytes(postContent);out.flush();out.close();
            // 处理头信息中Cookie
            String cookie=conn.getHeaderField("Set-Cookie");
            if(cookie!=null) SESSION_ID =cookie.substring(0, cookie.indexOf(";"));
            System.out.println(url);
            System.out.println("REPONSE CODE: "+conn.getResponseCode());
            if(conn.getResponseCode() == 200){
            	InputStream input = conn.getInputStream();
            	// Uses JsonUtil2 rather than JsonUtil. postCodeValidate is the only caller here.
            	beens= JsonUtil2.jsonStrToBaseBean(type, InputStreamTOString(input));
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.show("basebeen", e.getMessage());
        } 
        return beens;
    }
    /**
     * 从服务器得到需要的各种数据
     * 使用HttpURLConnection 做网络请求
     * @param type 请求的类型
     * @param uriStr 请求的uri
     * @param timeOut 请求的超时时间
     * @param method 请求方式为post还是get
     * @return 返回basebean为所有请求的父类，便于扩展
     */
    public BaseBean getBeansFromServer(int type,String uriStr,int timeOut,String method){
    	// Also used for a few POSTs. No body is written and setDoOutput is never called, so those
    	// requests go out empty.
    	BaseBean beens = null;
        try {
            System.out.println(uriStr);
            System.out.println(BASE_URL+uriStr);
            URL url = new URL(BASE_URL+uriStr);
            HttpURLConnection  conn = (HttpURLConnection) url.openConnection();
            System.out.println("FFFFFFFFFFFFFF");
            conn.setRequestProperty("platform", "android");
            conn.setRequestProperty("channel-id",
            		YueJuApplication.CHANNEL_STR);
            conn.setRequestProperty("type",
            		"app");
            conn.setRequestProperty("uri",uriStr);
            conn.setRequestProperty("device-token",AppParams.IMEI);
            conn.setRequestProperty("app-version",AppParams.curAppVersion);
            System.out.println("APP VERSION:"+AppParams.curAppVersion);
            // Signs with a null object, so the signature depends only on uriStr, including any
            // query string appended to it.
            String signVal = SecretUtil.getSecretSign(null, uriStr);
            conn.setRequestProperty("sign",signVal);
            System.out.println("sign === "+signVal);
            // The same non-empty token rule as postBeansFromServer.
            if(AppContent.SAVE_USER_TOKEN != null && !AppContent.SAVE_USER_TOKEN.equals("")){
                conn.setRequestProperty("auth-token", AppContent.SAVE_USER_TOKEN);
                
            }
            conn.setRequestMethod(method);
            conn.setConnectTimeout(timeOut);
            if(SESSION_ID != null){
            	conn.setRequestProperty("Cookie", SESSION_ID);
            }
            // 处理头信息中Cookie
            String cookie=conn.getHeaderField("Set-Cookie");
            if(cookie!=null) SESSION_ID=cookie.substring(0, cookie.indexOf(";"));
            System.out.println(url);
            System.out.println(conn.getResponseCode());
            // Only 200 is parsed. A 4xx or 5xx reply returns null without reading the error
            // stream.
            if(conn.getResponseCode() == 200){
            	InputStream input = conn.getInputStream();
            	beens= JsonUtil.jsonStrToBaseBean(type, InputStreamTOString(input));
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception the handler first gets RESPONSE_NETWORK_ERR, 20000, with the boxed
            // type as obj. The caller then posts 999 for the null result, so one failure yields
            // two messages. For example, getLifeList offline sends 20000 carrying 296, then 999.
            pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_NETWORK_ERR, Integer.valueOf(type)));
        } 
        return beens;
    }
    /**
     * InputStream 转化成String 用于解析网络data
     * @param in
     * @return
     * @throws Exception
     */
    public String InputStreamTOString(InputStream in) throws Exception {
        // Accumulates raw bytes and decodes once at the end. A multi-byte UTF-8 character split
        // across two reads is never decoded in halves.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[4096];
        int count = -1;
        // Reads up to 4096 bytes per call until read returns -1 at end of stream.
        while ((count = in.read(data, 0, 4096)) != -1)
            outStream.write(data, 0, count);
        return new String(outStream.toByteArray(), "UTF-8");
    }
    
    
    
    /**
     * 以multipart/form-data方式上传文件
     * @param activity  
     * @param urlstr
     * @param uploadFile
     * @param newName
     * @return
     */
    public BaseBean httpPostFile(Activity activity,String urlstr,String uploadFile, String newName) {  
    	// Takes a complete URL, unlike the other transports, which prepend BASE_URL themselves.
    	System.out.println("urlstr="+urlstr+";uploadFile="+uploadFile+";newName="+newName);
    	BaseBean baseBean = null;
    	String end = "\r\n";  
        String twoHyphens = "--";  
        // This marker must match the boundary in the Content-Type header and the closing delimiter
        // "--*****--" written after the file.
        String boundary = "*****";  
        HttpURLConnection con = null;
        DataOutputStream ds =null;
        int inputCount = 0;
        InputStream is = null;
        try {  
        	
            URL url = new URL(urlstr);  
            con = (HttpURLConnection) url.openConnection();
            // The only transport that also sets a read timeout, 10000 ms for each.
            con.setReadTimeout(REQ_NORMAL_TIMEOUT);
            con.setConnectTimeout(REQ_NORMAL_TIMEOUT);
            con.setDoInput(true);  // 接受输入流
            con.setDoOutput(true); // 允许输出流
            // Disables caching so the upload always reaches the server.
            con.setUseCaches(false); // 不允许使用缓存
            con.setRequestMethod("POST");  // 请求方式
            con.setRequestProperty("Connection", "Keep-Alive"); // 维持长连接
            con.setRequestProperty("Charset", "UTF-8");  
            con.setRequestProperty("Content-Type", "multipart/form-data" + ";boundary=" + boundary);  
            // Unlike the other transports, auth-token is set even when the token is null or empty.
            con.setRequestProperty("auth-token", AppContent.SAVE_USER_TOKEN);
            con.setRequestProperty("platform", "android");
            con.setRequestProperty("channel-id",
            		YueJuApplication.CHANNEL_STR);
            con.setRequestProperty("type",
            		"app");
            con.setRequestProperty("device-token",AppParams.IMEI);
            con.setRequestProperty("app-version",AppParams.curAppVersion);
            // getOutputStream opens the connection, so every header must be set above this line.
            ds = new DataOutputStream(con.getOutputStream());  
            // The part header is "--*****", then Content-Disposition with name "file" and the
            // given filename, then a blank line, then the file bytes. It has no per-part
            // Content-Type.
            ds.writeBytes(twoHyphens + boundary + end);  
            ds.writeBytes("Content-Disposition: form-data; " +  
                    "name=\"file\";" +  
                    "filename=\"" + newName + "\"" + end);    // 设置文件名的名字  
            ds.writeBytes(end);  
            FileInputStream fStream = new FileInputStream(uploadFile);  
            int bufferSize = 1024;  
            byte[] buffer = new byte[bufferSize];  
            int length = -1;  
            // Copies the file in 1024-byte chunks, writing only the length actually read each
            // time.
            while ((length = fStream.read(buffer)) != -1) {  
                ds.write(buffer, 0, length);  
            }  
            ds.writeBytes(end);  
            // A CRLF ends the file data, then "--*****--" closes the multipart body.
            ds.writeBytes(twoHyphens + boundary + twoHyphens + end);  
            fStream.close();  
            ds.flush();  
            // Reading the status sends the finished body and waits for the server's reply.
            int code = con.getResponseCode();  
            if(code ==  200){
                InputStream input = con.getInputStream();
                // Always parsed as RESPONSE_URI_410_UPLOAD_FILE, 212, whichever URL was used.
                baseBean = JsonUtil.jsonStrToBaseBean(RESPONSE_URI_410_UPLOAD_FILE, InputStreamTOString(input));
                System.out.println("uploadContactFile : " + baseBean.getMeta());
            }
        } catch (Exception e) {  
            e.printStackTrace();
        } finally{
        	// Runs on success and on failure: the output stream is closed and the connection
        	// dropped. A failed upload returns null.
        	if(ds != null){
        		try {
					ds.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        	if(inputCount != 0){
        		try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        	if(con != null){
        		con.disconnect();
        	}
        }
        return baseBean;
    }
}
