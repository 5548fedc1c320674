package com.fenlenor.yueju.net;

/**
 * Holds the HTTP method name, buffer size, content types and relative request paths used for
 * server calls. The version number in a constant's name does not always match the version segment
 * in its path, so the path string alone decides which endpoint is hit. Every path here starts with
 * "/", and new entries should follow the same form.
 */
public class YueJuHttpClient {

    /**
     * HTTP method names are case-sensitive tokens, so this must stay uppercase "PUT".
     */
    private static final String REQUEST_TYPE_PUT = "PUT";

    /**
     * 4 * 1024 = 4096 bytes per read or write chunk. A larger value uses more memory per transfer,
     * and a smaller one means more loop passes for the same payload.
     */
    static final int BUFFER_SIZE =  4 * 1024; // 4k buffer

	/**
	 * Sent as the Content-Type when the body is a JSON document. The body must actually be JSON,
	 * or the server may not read it.
	 */
	public static final String CONTENT_TYPE_JSON = "application/json";

	/**
	 * Sent as the Content-Type for form bodies, which must be key=value pairs joined by "&" with
	 * URL-encoded values.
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
     * Searches users only. The path is the general search list path plus "/user".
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

    /**
     * The name says 320, but the path uses the v304 prefix, so requests go to the v304 server
     * route.
     */
    public static final String REQUEST_URI_320_ANSWER_MASTER_SHARE_GATHERING_LIST = "/v304/share/gathering/list";

    // 轮播图列表
    public static final String REQUEST_URI_320_COMMON_CAROUSEL_LIST = "/v304/common/carousel/list";

    /**
     * The name says 330, but the path uses the v306 prefix. Changing the string changes the server
     * route, while renaming the constant does not.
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
     * This is the member list for share meetings. The ordinary meeting member list uses
     * "/gathering/meeting/mems" instead, so callers must pick the constant that matches the
     * meeting type.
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
     * Gets the member list of an expert meeting under the v400 routes. It is a separate path from
     * both the /gathering and /share member lists.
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
     * Friend suggestions for the guide page. The home page uses "/sns/home/recommend" instead.
     */
    public static final String REQUEST_URI_410_GET_FRIEND_SUGGEST_GUIDE_PAGE = "/sns/guide/recommend";

    /**
     * Search list under the v410 route. It is a different path from the v2 search constants above.
     */
    public static final String REQUEST_URI_410_GET_SEARCH_LIST = "/v410/search/list";

    /**
     * Gets the list of pending friend applications.
     */
    public static final String REQUEST_URI_410_FRIEND_APPLY_LIST = "/sns/friend/apply/list";

    /**
     * Gets the relation between the current user and another user.
     */
    public static final String REQUEST_URI_410_USER_RELATION = "/sns/relation";

    /**
     * Handles friend applications in a batch, as opposed to the single apply path
     * "/sns/friend/apply".
     */
    public static final String REQUEST_URI_410_FRIEND_APPLY_BATCH = "/sns/friend/apply/batch";

    /**
     * Gets the current user's friend list.
     */
    public static final String REQUEST_URI_410_MY_FRIEND_LIST = "/sns/friend/my/list";

    /**
     * Sends one friend application.
     */
    public static final String REQUEST_URI_410_APPLY_FRIEND = "/sns/friend/apply";

    /**
     * Removes a friend.
     */
    public static final String REQUEST_URI_410_DELETE_FRIEND = "/sns/friend/delete";

    /**
     * Syncs friend status.
     */
    public static final String REQUEST_URI_410_FRIEND_SYNC_STATUS = "/sns/friend/sync/status";

    /**
     * Accepts a friend application.
     */
    public static final String REQUEST_URI_410_AGREE_FRIEND = "/sns/friend/agree";

    /**
     * Skips the friend guide. The path segment is "guid", not "guide", and it must be kept exactly
     * as written to reach the route.
     */
    public static final String REQUEST_URI_410_FRIEND_SKIP = "/sns/guid/skip";

    /**
     * Dismisses a friend suggestion.
     */
    public static final String REQUEST_URI_410_CANCEL_FRIEND_SUGGEST = "/sns/cancel/recommend";

    /**
     * Checks the address book.
     */
    public static final String REQUEST_URI_410_CHECK_ADDRESSBOOK = "/sns/check/addressBook";

    // 邀请通讯录好友
    public static final String REQUEST_URI_410_ADRESSBOOK_INVITE = "/sns/addressBook/invite";

    /**
     * Uploads contacts under the "/sns/upload/contact" route.
     */
    public static final String REQUEST_URI_410_UPLOAD_FILE = "/sns/upload/contact";

    /**
     * Gets the current user's blacklist.
     */
    public static final String REQUEST_URI_410_MY_BLACK_LIST = "/sns/blacklist/my";

    /**
     * Removes a user from the blacklist. The path ends in "cancel", not "remove".
     */
    public static final String REQUEST_URI_410_REMOVE_TO_BLACK_LIST = "/sns/blacklist/cancel";

    /**
     * Adds a user to the blacklist.
     */
    public static final String REQUEST_URI_410_ADD_TO_BLACK_LIST = "/sns/blacklist/add";

    /**
     * Gets the address book.
     */
    public static final String REQEUST_URI_410_GET_ADDRESSBOOK = "/sns/get/addressBook";

    /**
     * Gets contacts. This is a separate path from the address book path above.
     */
    public static final String REQUEST_URI_410_GET_CONTACT = "/sns/get/contact";

    //4.20
    //发现页轮播图列表
    public static final String REQEUST_URI_420_DISCOVERY_PAGE_CAROUSEL_LIST = "/v420/common/discovery/carousel/list";

    //收藏
    public static final String REQEUST_URI_420_COLLECTION_CREATE = "/collection/create";

    /**
     * Cancels a collection. It pairs with "/collection/create" above.
     */
    public static final String REQEUST_URI_420_COLLECTION_CANCEL = "/collection/cancel";

    /**
     * Gets the collection list.
     */
    public static final String REQUEST_URI_420_COLLECTION_LIST = "/collection/list";

    /**
     * Gets the collection status.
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
     * Gets one IM group's info. It is the prefix of the other group paths, so matching by prefix
     * would be ambiguous.
     */
    public static final String REQUEST_URI_420_IM_GROUP_INFO = "/v420/im/group";

    /**
     * Gets the list of IM groups.
     */
    public static final String REQUEST_URI_420_IM_GROUP_LIST = "/v420/im/group/list";

    /**
     * Removes a member from an IM group.
     */
    public static final String REQUEST_URI_420_IM_GROUP_REMOVE = "/v420/im/group/member/remove";

    /**
     * Joins an IM group.
     */
    public static final String REQUEST_URI_420_IM_GROUP_JOIN = "/v420/im/group/join";

    /**
     * Quits an IM group.
     */
    public static final String REQUEST_URI_420_IM_GROUP_QUIT = "/v420/im/group/quit";

    /**
     * Modifies the IM group name.
     */
    public static final String REQUEST_URI_420_IM_GROUP_MODIFY = "/v420/im/group/name/modify";

    /**
     * Modifies a member's nickname inside an IM group. It is separate from the group-name path
     * above.
     */
    public static final String REQUEST_URI_420_IM_GROUP_MODIFY_MEMBER_NAME = "/v420/im/group/member/nickname/modify";

    /**
     * Sends a requirement to an IM group.
     */
    public static final String REQUEST_URI_420_IM_GROUP_REQUIREMENT = "/v420/im/group/requirement/send";

    //回放列表
    public static final String REQUEST_URI_430_AUDIO_LIST = "/v430/audio/list";
    //首页弹窗
    public static final String REQUEST_URI_430_COMMON_HOME_POPUP = "/v430/common/home/popup";
    //收藏的专辑列表
    public static final String REQUEST_URI_430_COLLECTION_ALBUM_LIST = "/v430/collection/album/list";

    /**
     * Gets the comment list of an audio replay.
     */
    public static final String REQUEST_URI_430_AUDIO_COMMENT_LIST = "/v430/audio/comment/list";

    //获取回放详情
    public static final String REQUEST_URI_430_AUDIO_DETAIL = "/v430/audio/detail";

    //评论回放
    public static final String REQUEST_URI_430_AUDIO_COMMENT = "/v430/audio/comment";

    /**
     * Replies to a comment on an audio replay. Commenting on the replay itself uses
     * "/v430/audio/comment".
     */
    public static final String REQUEST_URI_430_AUDIO_COMMENT_REPLY = "/v430/audio/comment/reply";

    /**
     * The name says 431, but the path uses the v432 prefix.
     */
    public static final String REQUEST_URI_431_TOPIC_COMMENT_LIST = "/v432/topic/comment/list";

    /**
     * Likes a topic comment. The path uses the v432 prefix.
     */
    public static final String REQUEST_URI_431_TOPIC_COMMENT_DO_LIKE = "/v432/topic/comment/do/like";

    /**
     * Cancels a like on a topic comment. It pairs with the do/like path above.
     */
    public static final String REQUEST_URI_431_TOPIC_COMMENT_CANCEL_LIKE = "/v432/topic/comment/cancel/like";

    //专辑
    //收藏专辑
    public static final String REQUEST_URI_430_COLLECTION_AUDIO = "/v430/collection/album/create";
    //取消收藏专辑
    public static final String REQUEST_URI_430_CANCEL_COLLECTION_AUDIO = "/v430/collection/album/cancel";

    /**
     * Registers and logs in through WeChat under the v430 route. This is a different path from the
     * v300 bind constant.
     */
    public static final String REQUEST_URI_430_BIND_WX = "/v430/sys/wx/regAndLogin";
    /**
     * Submits the WeChat callback code under the v430 route.
     */
    public static final String REQUEST_URI_430_COMMIT_WX_CODE = "/v430/sys/wx/callback/codeuri";
    /**
     * Removes the WeChat binding.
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

}
