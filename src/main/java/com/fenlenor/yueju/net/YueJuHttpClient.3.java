package com.fenlenor.yueju.net;

import android.os.Handler;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.request.ApplyJoinLiveRequestBean;
import com.fenlenor.yueju.net.beans.request.UpdateApplyJoinUserRequestBean;
import com.fenlenor.yueju.util.AppContent;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 请求逻辑处理类（封装请求）
 */
public class YueJuHttpClient {

    public static String SESSION_ID = null; // 用户的session_id

    // BASE_URL
    public static final String TEST_URI = "/demo/";
    public static String BASE_URL = "http://" + AppContent.YUE_JU_HTTP_SERVER_IP;
    // 会议
    public static final String SERVER_IP_TEST_GATHERING = "test.api1.gathering.example"; // 会议接口测试地址

    // 用户登录
    public static final int RESPONSE_URI_V111_LOGIN = 65; // 登录
    public static final int RESPONSE_URI_V111_MOBILE_VALIDATION = 64; // 手机号验证
    public static final int RESPONSE_URI_V111_REGIST_USER = 63; // 注册用户
    public static final int RESPONSE_URI_V111_CHECK_ZHUSER = 62; // 校验实岛用户是否与约聚用户匹配
    // 详情
    public static final int RESPONSE_URI_GET_H5_URL = 39; // 获取WEBVIEW所需要的URL
    // ///////////////////初次引导或带SESSION_ID调用/////////////////////////////////
    public static final int RESPONSE_URI_USER_FIELD_IDS = 2; // 用户职业领域
    public static final int RESPONSE_URL_333_AMSTER_RECOMMAND = 163; // 智囊推荐列表
    public static final int RESPONSE_URI_400_INDEX_PAGE = 166; // 约聚首页地址
    public static final int RESPONSE_URI_400_AGENCY_LIST = 167; // 获取机构列表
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
    public static final int RESPONSE_URI_GET_MY_EXPERT_MEETING_HISTORY_LIST = 196; // 获取我的会议历史列表
    public static final int RESPONSE_URI_GET_OTHER_USER_EXPERT_MEETING_HISTORY_LIST = 197; // 其他人员对应的会议历史列表
    public static final int RESPONSE_URI_CREATE_EXPERT_MEETING = 198; // 创建会议
    public static final int RESPONSE_URI_CANCEL_EXPERT_MEETING = 199; // 取消会议
    public static final int RESPONSE_URI_REFUSE_EXPERT_MEETING = 201; // 拒绝会议
    public static final int RESPONSE_URI_ACCEPT_EXPERT_MEETING = 200; // 接受会议
    public static final int RESPONSE_URI_GET_EXPERT_MEETING_MEMBERS = 202; // 获取会议成员
    public static final int RESPONSE_URI_GET_REQUIREMENT_DETAIL = 203; // 获取需求详情
    public static final int RESPONSE_URI_EXPERT_MEETING_LOGIN = 204; // 会议登录
    public static final int RESPONSE_URI_MEETING_NET_WORK = 205; // 获取会议网络状态
    public static final int RESPONSE_URI_EXPERT_MEETING_NET_WORK = 206; // 更新会议网络状态
    public static final int RESPONSE_URI_EXPERT_MEETING_CLOSE = 207; // 更新会议关闭
    public static final int RESPONSE_URI_GATHERING_STATUS = 208; // 修改沙龙状态
    public static final int RESPONSE_URI_400_GET_MEETING_MEM_LIST = 209;// 获取会议客户信息列表
    public static final int RESPONSE_URI_GET_UNACCEPTED_EXPERT_MEETING_MESSAGE_COUNT = 210;// 获取未被接受的会议消息数量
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
    public static final int RESPONSE_URI_410_GET_SEARCH_LIST_EXPERTS_SEARCH = 230;// 智囊搜索列表
    public static final int RESPONSE_URI_410_GET_SEARCH_LIST_PUB_GATHERING_SEARCH = 231;// 公开沙龙搜索列表
    public static final int RESPONSE_URI_410_GET_SEARCH_LIST_AGENCIES_SEARCH = 232;// 机构搜索
    public static final int RESPONSE_URI_410_GET_SEARCH_LIST_ARTICLE_SEARCH = 233;// 文章搜索
    public static final int RESPONSE_URI_410_GET_SEARCH_LIST_TOPIC_SEARCH = 234;// 话题搜索
    public static final int RESPONSE_URI_410_USER_RELATION = 235;// 用户关系
    public static final int RESPONSE_URI_410_ADRESSBOOK_INVITE = 236;// 通讯录邀请列表
    public static final int RESPONSE_URI_410_FRIEND_SKIP = 237;// 直接加为好友
    public static final int RESPONSE_URI_410_USER_UPDATE = 238;// 用户信息修改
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
    public static final int RESPONSE_URI_620_CLASSIFY_SEARCH = 302;//分类搜索
    public static final int RESPONSE_URI_620_NO_CLASSIFY_SEARCH = 303;//全部不分类搜索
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
    public static final int RESPONSE_URI_400_USER_FIELD_IDS = 211;// 职业领域获取
    // IM消息检查
    public static final int RESPONSE_URI_IM_SEND_CHECK = 506; // IM发送消息检查
    public static final int RESPONSE_URI_IM_RECEIVE_CHECK = 507; // IM接收消息检查
    public static final int RESPONSE_URI_SHARE_MEETING_PRAISE = 149; // 赞

    private final String REQUEST_URI_USER_POST_NEW_PWD = "/v101/common/pass/reset";
    private final String REQUEST_URI_POST_ZHSLAND_LOGIN = "/zhisland/login";
    private final String REQUEST_URI_GET_READ_MEG_FOR_TYPE = "/message/decrease/";
    private final String REQUEST_URI_POST_DELETE_TRADE_FIELD = "/meplus/update/reg/";
    private final String REQUEST_URI_PUSH_MEG_COUNT = "/message/count";
    private final String REQUEST_URI_USER_GET_USER_DETAILS_INFO = "/v300/meplus/detail/";
    private final String REQUEST_URI_USER_GET_USER_BASE_INFO = "/v230/meplus/";
    private final String REQUEST_URI_MYJU_COUNT = "/v110/meplus/gathering/count/";

    private Handler pageHandler = null;

    public YueJuHttpClient(Handler pageHandler) {
        this.pageHandler = pageHandler;
    }

    public void setCurPageHandler(Handler pageHandler) { // 重新设置当前页面的handler
        System.out.println("setCurPageHandler------>>>");
        this.pageHandler = pageHandler;

    }

    /**
     * 更新报名直播间信息
     *
     * @param updateApplyJoinUserRequestBean
     */
    public void updateApplyJoinLiveUserInfo(final UpdateApplyJoinUserRequestBean updateApplyJoinUserRequestBean) {

        new Thread() {
            public void run() {

                BaseBean baseBean = postBeansFromServer(
                        YueJuHttpClient.RESPONSE_URI_632_UPDATE_APPLY_JOIN_LIVE_USERINFO,
                        "/v632/live/user/signUp/update", updateApplyJoinUserRequestBean, 10000,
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

                BaseBean baseBean = postBeansFromServer(
                        YueJuHttpClient.RESPONSE_URI_632_APPLY_JOIN_LIVE,
                        "/v632/live/user/signUp", applyJoinLiveRequestBean, 10000,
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
            private String uriEncoder;

            public void run() {
                try {
                    uriEncoder = URLEncoder.encode(uri,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                BaseBean baseBean = getBeansFromServer(YueJuHttpClient.RESPONSE_URI_635_JUMP_APP,
                        "/v635/product/url/skip?"+"uri="+uriEncoder, 10000, "GET");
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
                BaseBean baseBean = getBeansFromServer(YueJuHttpClient.RESPONSE_URI_636_LIVE_LATEST,
                        "/v636/live/latest/time", 10000, "GET");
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
                BaseBean baseBean = getBeansFromServer(YueJuHttpClient.RESPONSE_URI_636_ORGANIZATION_DEMAND,
                        "/v636/product/demand/list"+"/"+userId, 10000, "GET");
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
                BaseBean baseBean = getBeansFromServer(YueJuHttpClient.RESPONSE_URI_636_ORGANIZATION_REPORT,
                        "/v636/product/report"+"/"+productId, 10000, "GET");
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
                BaseBean baseBean = getBeansFromServer(YueJuHttpClient.RESPONSE_URI_633_ORGANIZATION_RELATED_CASE,
                        "/v633/product/case"+"/"+productId, 10000, "GET");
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
}
