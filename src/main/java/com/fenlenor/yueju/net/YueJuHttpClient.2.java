package com.fenlenor.yueju.net;

/**
 * Holds the app's request paths and integer response codes. Paths start with "/" and have no host
 * part. Some carry a version segment such as "/v400" and some do not, so copy each one exactly.
 * Every int code in this file is distinct, including the demo codes and the network error code. A
 * new code must use a value that is not already taken, or two requests would share one code.
 */
public class YueJuHttpClient {
	/**
	 * Has no version segment, unlike the "/v400" paths below it. Moving it under a versioned
	 * prefix changes the endpoint that is called.
	 */
	public static final String REQUEST_URI_GET_APP_VERSION = "/common/version/check";
	public static final String REQUEST_URI_GET_H5_URL = "/common/h5";
	/**
	 * Has the same "/expert/meeting" prefix as the meeting sign-in, close and network paths, but
	 * this one is the only path ending in "/gathering/status".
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
	 * Response code for REQUEST_URI_GATHERING_APPLY just above. The apply and give-up codes run 24
	 * to 28 in a row, so new codes should not be placed inside that range.
	 */
	public static final int RESPONSE_GATHERING_APPLY = 24;
	// 轻聊会放弃
	public static final String REQUEST_URI_GATHERING_GIVE_UP = "/gathering/giveup";
	/**
	 * Response code for REQUEST_URI_GATHERING_GIVE_UP. Codes 26 to 28 below are separate give-up
	 * variants that have no path of their own in this block.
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
	 * Response code for REQUEST_URI_GATHERING_AGREE just above. Its value 29 continues the run of
	 * gathering codes that starts at 24.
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
	 * Response code for REQUEST_URI_COMMENT_MEETING. The value 35 between this code and 36 is not
	 * used in this file.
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
	 * Response code for REQUEST_URI_GATHERING_TIME_CONFLICT. Values 39 to 44 are not used in this
	 * file.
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

	/**
	 * 9996 sits with the demo codes 9997 to 9999 at the end of the class, well away from the
	 * business codes. Keep new real codes out of the 9996 to 9999 range.
	 */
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
	 * Same path string as the public REQUEST_URI_USER_INFO_POST_TO_SERVER. Being private, it can
	 * only be referenced inside this class, so callers elsewhere must use the public constant.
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
	 * 3521 lies far outside the 500 to 505 run of meeting codes just above. Choose new codes so
	 * they do not collide with it.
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
	 * The share-meeting codes run from 90 to 102. Each one has a plain-meeting twin exactly 13
	 * higher, for example close 91 and 104, or PPT number 98 and 111. A new operation added to one
	 * group needs a matching value in the other.
	 */
	public static final int RESPONSE_URI_301_CLOSE_SHARE_MEETING = 91;
	public static final int RESPONSE_URI_301_GET_SHARE_MEETING_MEMBER_LIST = 92;
	public static final int RESPONSE_URI_301_GIVE_AUTH_SHARE_MEETING = 93;
	public static final int RESPONSE_URI_301_CANCEL_AUTH_SHARE_MEETING = 94;
	public static final int RESPONSE_URI_301_COMPERE_SLIENCE_SHARE_MEETING = 95;
	public static final int RESPONSE_URI_301_COMPERE_SLIENCE_CANCEL_SHARE_MEETING = 96;
	public static final int RESPONSE_URI_301_UPDATE_NET_WORK_STATE_SHARE_MEETING = 97;
	public static final int RESPONSE_URI_301_UPDATE_PPT_NUMBER_SHARE_MEETING = 98;
	public static final int RESPONSE_URI_301_GET_PPT_NUMBER_SHARE_MEETING = 99;
	public static final int RESPONSE_URI_301_GET_USER_INFO_SHARE_MEETING = 100;
	public static final int RESPONSE_URI_301_GET_USER_NET_WORK_INFO_SHARE_MEETING = 101;
	public static final int RESPONSE_URI_301_GET_MEETING_INFO_SHARE_MEETING = 102;
	/**
	 * The plain-meeting codes start here at 103 and run to 115, in the same order as the
	 * share-meeting codes 90 to 102. Reordering either list breaks the offset of 13 between the
	 * two.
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
	 * 10 * 1000 gives 10000. If it is passed to a millisecond timeout, that is ten seconds. It is
	 * not a response code, even though it sits among them.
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
}
