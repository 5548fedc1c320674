/*
 * Sends the app's REST calls to its server on background threads and hands each parsed reply to an
 * Android Handler. A public request method starts a new Thread, builds a bean or a path, and calls
 * one of three transports: postBeansFromServer for signed JSON bodies, postBeansFromServerForLR
 * for a ready-made string body, and getBeansFromServer for body-less GET and DELETE. Each
 * transport adds the same device headers, sends and refreshes the static SESSION_ID cookie, and
 * returns a BaseBean only for HTTP 200. postBaseBeenToHandler then sends that bean under its
 * response code, or code 999 with a null object when the call produced nothing.
 */
package com.fenlenor.yueju.net;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.google.gson.Gson;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.BusinessCardPath;
import com.fenlenor.yueju.net.beans.Feedback;
import com.fenlenor.yueju.net.beans.HeadImgPath;
import com.fenlenor.yueju.net.beans.NoDisturbTime;
import com.fenlenor.yueju.net.beans.PushMessageType;
import com.fenlenor.yueju.net.beans.ReportUser;
import com.fenlenor.yueju.net.beans.Tongbu;
import com.fenlenor.yueju.net.beans.request.CityId;
import com.fenlenor.yueju.net.beans.request.CompanyIntroduce;
import com.fenlenor.yueju.net.beans.request.CompanyName;
import com.fenlenor.yueju.net.beans.request.IndustryLabelIds;
import com.fenlenor.yueju.net.beans.request.NewPwd;
import com.fenlenor.yueju.net.beans.request.Position;
import com.fenlenor.yueju.net.beans.request.UserIntroduce;
import com.fenlenor.yueju.net.beans.request.UserName;
import com.fenlenor.yueju.net.beans.request.UserNameRequestBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.EncryptionUtil;
import com.fenlenor.yueju.util.LogUtil;
import com.fenlenor.yueju.util.SecretUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Instances share the static SESSION_ID and BASE_URL but each keeps its own pageHandler, so every
 * result goes to whatever handler the instance holds at the moment a worker thread finishes.
 */
@SuppressLint("DefaultLocale")
public class YueJuHttpClient2 {

    /**
     * Every request URL is this prefix with a path appended directly, with no separator added, so
     * the paths below all begin with '/'; for example '/message/count' is simply concatenated.
     */
    public static String BASE_URL = "https://" + AppContent.YUE_JU_HTTP_SERVER_IP;
    public static String TEST_BASE_URL = "https://test.api.example";
    /**
     * Chunk size used by InputStreamTOString for each read; it bounds one read, not the total
     * reply length.
     */
    static final int BUFFER_SIZE = 4096;
    /**
     * Session cookie shared by all instances and threads: each transport sends it as the Cookie
     * header when set and replaces it from any Set-Cookie reply. It is a plain static field, so
     * concurrent requests may read and overwrite it in any order.
     */
    public static String SESSION_ID;
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_URLENCODE = "application/x-www-form-urlencoded";
    /**
     * Milliseconds, passed to setConnectTimeout, so it limits only the time to connect.
     */
    public static final int REQ_NORMAL_TIMEOUT = 10000;


    public static final String TEST_URL = BASE_URL + "demo/";

    /**
     * Each RESPONSE_ code does double duty: it is the Handler message 'what' and the type key
     * handed to JsonUtil2.jsonStrToBaseBean to pick the bean for the reply. 999 is the failure
     * code, and none of these constants equals it.
     */
    public static final int RESPONSE_GET_TRADE = 9;
    public static final int RESPONSE_MEATE_ONLY =10 ;
    public static final int RESPINSE_GET_TRADE_INFO =12; //获取行业标签
    public static final int RESPONSE_GET__FIELD_INFO = 11;
    public static final int RESPONSE_GET_FIELD=8;
    /**
     * postCheckOldPwd receives 29 or 30 directly and picks its request path from that value.
     */
    public static final  int RESPONSE_POST_CHECK_OLD_PWD=29; //检验旧密码
    public static final  int RESPONSE_POST_FIX_PWD=30;//提交密码修改
    public static final int RESPONSE_POST_IMG = 1001; // 图片上传temp id
    public static final int RESPONSE_POST_feedback=42;             //提交用户反馈
    public static final int RESPONSE_GET_NEW_VERSION_INFO = 1234; // 获取新版本信息

    public static final int RESPONSE_POST_COMPANY_NAME=14; //提交公司
    public static final int RESPONSE_POST_USER_JOB_NAME=15;//提交个人职位
    /**
     * A request sent under this code has its JSON body encrypted by postBeansFromServer before it
     * is written.
     */
    public static final int RESPONSE_POST_POST_NEW_PWD=16; //提交新密码用于设置

    public static final int RESPONSE_POST_COMPANY_INTRO=17;//提交公司简介
    public static final  int RESPONSE_POST_USER_INTRO=18;   //提交个人简介
    public static final int RESPONSE_POST_DELECT_TRADE_FIELD = 44;
    public static final int RESPONSE_GET_CANCEL_DISTURB = 50; // 取消免打扰
    public static final int RESPONSE_GET_DISTURB_STATE = 51; //获取免打扰状态

    public static final int RESPONSE_GET_USET_BASE_INFO = 20; //获取个人客人基本信息
    public static final int RESPONSE_GET_USET_DETAILS_INFO = 21; //获取个人客人详细信息

    public static final int RESPONSE_POST_CITY_ID = 19; //提交城市

    public static final int RESPONSE_GET_GATHERING_AUDIT = 23;           //活动审核列表
    public static final int RESPONSE_GET_GATHERING_HOST = 24; //主持的活动
    public static final int RESPONSE_GET_GATHERING_ATTENTION = 25; //关注的活动
    public static final int RESPONSE_GET_GATHERING_JOIN = 26; //参加的活动
    public static final int RESPONSE_GET_GATHERING_APPLY = 27; //报名的活动
    public static final int RESPONSE_GET_GATHERING_SPONSOR = 28; //发起的活动

	public static final int RESPONSE_GET_TRADE_IDS = 13;
    public static final int RESPONSE_GET_DEMO = 9996;
    public static final int RESPONSE_PUT_DEMO = 9998;
    public static final int RESPONSE_POST_DEMO = 9999;
    public static final int RESPONSE_DELETE_DEMO = 9997;
    public static final int RESPONSE_POST_EXIT = 22; //推出登录
    public static final int RESPONSE_POST_NAME = 52; //提交姓名

    public static final int RESPONSE_POST_ZHSLAND_LOGIN = 46; //手赚登陆
    public static final int RESPONSE_POST_TONGBU = 47;

    public static final int RESPONSE_POST_SETTING_DISTURB = 49; // 提交免扰时间段

    public static final int RESPONSE_GET_READ_MEG_FOR_TYPE = 45; //在我的消息中去掉相应类型
    public static final int RESPONSE_GET_H5_PAGE = 43;

    //消息推送
    public static final int RESPONSE_GET_PUSH_MEG_LIST=36;// 获取消息列表
    public static final int RESPONSE_GET_PUSH_MEG_COUNT=35;//我的消息模块
    public static final int RESPONSE_GET_PUSH_MSG_FIRST = 40;
    public static final int RESPONSE_GET_MOBILE_VALIDATE_=34;  //获取验证码
    public static final int RESPONSE_POST_BUSINES_CARD_PATH= 32; //更新个人图片
    public static final int RESPONSE_POST_HEAD_IMAGE_PATH=31;  //更新个人头像
    public static final int RESPONSE_GET_USER_INFO_FIX_CHECK=33; //个人资料修改检测
    public static final int RESPONSE_DELETE_PUSH_MSG_FRO_MSGID = 39;//按消息id删除
    public static final int RESPONSE_POST_PUSH_MSG_READE=37;//设置消息已读
    public static final int RESPONSE_DELETE_PUSH_MSG_FOR_TYPE=38; //消息删除
    public static final int RESPONSE_POST_REPORT=41;
    public static final int RESPONSE_POST_REPORT_EXPTER=169;
    public static final int RESPONSE_GET_MYJU_COUNT = 168; //个人聚记录的活动数量

    /**
     * Request paths; each is appended to BASE_URL, and the ones ending in '/' get an id, type or
     * page numbers appended by their caller.
     */
    private final String REQUEST_URI_GET_DISTURB_STATE = "/v102/meplus/disturb";  //获取免打扰状态
    private final String REQUEST_URI_GET_CANCEL_DISTURB = "/v102/common/cancel/push/disturb"; //取消免打扰

    private final String REQUEST_URI_POST_SETTING_DISTURB = "/v102/common/setup/push/disturb";  //提交免打扰时间段

    private final String REQUEST_URI_POST_TONGBU = "/zhisland/action/";

    private final String REQUEST_URI_POST_ZHSLAND_LOGIN = "/zhisland/login";

    private final String REQUEST_URI_GET_READ_MEG_FOR_TYPE = "/message/decrease/";  //在我的消息中去掉相应类型

    private final String REQUEST_URI_POST_DELETE_TRADE_FIELD = "/meplus/update/reg/";  //提交选择的行业
    private final String REQUEST_URI_GET_H5_PAGE = "/common/h5/";  //获取H5页面
    private final String REQUEST_URI_POST_feedback="/meplus/feedback"; //提交用户反馈
    private final String REQUEST_URI_POST_REPORT="/common/report/user"; //用户举报请求入口
    private final String REQUEST_URI_EXPTER_POST_REPORT="/v400/expert/complaint"; //大咖投诉

    public static final String GET_NEW_VERSION_INFO = "getVersion"; // 获取新版本信息

    private final String REQUEST_URI_GET_MESG_FIRST="/message/first";//获取消息头部
    private final String REQUEST_URI_103_GET_MESG_FIRST="/v103/message/first";//获取消息头部

    private final String REQUEST_URI_103_DELETE_MSG_FOR_MSGID="/v103/message/delete/";

    private final String REQUEST_URI_103_DELETE_MSG_FOR_TYPE="/v103/message/delete/type/";
    private final String REQUEST_URI_PUSH_MEG_READ="/message/read";  //设置消息已读
    private final String REQUEST_URI_103_PUSH_MEG_READ="/v103/message/read";  //设置消息已读
    private final String REQUEST_URI_PUSH_MEG_LIST="/message/list/";//获取推送列表

    private final String REQUEST_URI_103_PUSH_MEG_LIST="/v103/message/list/";//获取推送列表
    private final String REQUEST_URI_PUSH_MEG_COUNT="/message/count"; //获取消息的统计数量
    private final String REQUEST_URI_USER_INFO_FIX_CHECK="/meplus/check/update"; //资料修改检测
    private final String REQUEST_URI_MYJU_COUNT="/v110/meplus/gathering/count/"; //获取个人聚记录的活动数量
    /**
     * Method names handed to setRequestMethod; GET and DELETE go through getBeansFromServer, POST
     * and PUT through the two body-carrying transports.
     */
    private static final String REQUEST_TYPE_GET = "GET";                      //请求类型
    private static final String REQUEST_TYPE_POST = "POST";                     //请求类型
    private static final String REQUEST_TYPE_PUT = "PUT";
    private static final String REQUEST_TYPE_DELETE = "DELETE";
    public  static final String REQUEST_URI_POST_REGIST_PATH = "/v101/common/reg";
    public static final String REQUEST_URI_POST_MOBILE_VALIDATE = "/v101//patch/common/mobile/validate";

    private final String REQUEST_URI_USER_POST_FIX_PWD="/v101/meplus/update/pass";  //提交修改密码请求  用户已登录状态
    private final String REQUEST_URI_USER_POST_CHECK_OLD_PWD="/v101/meplus/check/pass";  //检验旧密码是否输入正确

    private final String REQUEST_URI_USER_GET_GATHERING_SPONSE="/v2/meplus/launch/list/"; //个人发起的活动
    private final String REQUEST_URI_USER_GET_GATHERING_APPLY="/v2/meplus/apply/list/";  //个人参与报名的活动
    private final String REQUEST_URI_USER_GET_GATHERING_JOIN="/v2/meplus/reply/list/"; //个人参与的活动
    private final String REQUEST_URI_USER_GET_GATHERING_ATTENTION="/v2/meplus/subscribe/list/";  //个人关注的活动

    private final String REQUEST_URI_USER_GET_GATHERING_HOST="/v2/meplus/presiding/list/";  // 我主持的活动
    private final String REQUEST_URI_USER_GET_GATHERING_AUDIT="/v2/meplus/audit/list/";  //待审核的活动

    private final String REQUEST_URI_USER_GET_USER_DETAILS_INFO="/v300/meplus/detail/";// 用户详细信息
    private final String REQUEST_URI_USER_GET_USER_BASE_INFO="/v230/meplus/"; // 获取个人基本信息客人

    private final String REQUEST_URI_USER_POST_NEW_PWD="/v101/common/pass/reset";  //提交重置密码请求  用户未登录状态

    private final String REQUEST_URI_USER_FIELD_INFO="/dict/field/list"; //从服务器获取所有领域
    private final String REQUEST_URI_USER_TRADR_INFO="/dict/industry/list";//从服务器获取所有行业
    private final String REQUEST_URI_USER_INFO_POST_TO_SERVER="/meplus/update"; //从服务器更新信息
    private final String REQUEST_URI_USER_POST_EXTI="/sys/logout"; //发送登出请求

    /**
     * Receives every result message; replaced by setCurPageHandler and read by worker threads only
     * when they deliver.
     */
    private Handler pageHandler;
    private String urlStr;
    private String uriStr;

    /**
     * The handler must be non-null, because every request ends in pageHandler.sendMessage on its
     * worker thread and a null handler would throw there.
     */
    public YueJuHttpClient2(Handler pageHandler) {
        super();
        this.pageHandler = pageHandler;
    }

    /**
     * Redirects later results to another page; a request already running delivers to whichever
     * handler is set when it completes, since the field is read at send time.
     */
    public void setCurPageHandler(Handler pageHandler) {
        this.pageHandler = pageHandler;
    }

    public void postZhslandLogin(final String userName, final String password){ //正和岛账号登录
        new Thread(new Runnable(){
            public void run() {
                // A TreeMap orders the keys, so the JSON always comes out with 'password' before
                // 'userName'. That JSON is encrypted whole and sent as the raw body through
                // postBeansFromServerForLR, which adds no sign header and does no URL-encoding.
                Map<String, String> map = new TreeMap<String, String>();
                map.put("userName", userName);
                map.put("password", password);
                String encryptJSON = null;
                try {
                    encryptJSON = EncryptionUtil.encrypt(new Gson().toJson(map));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BaseBean baseBean = null;
                // If encryption threw, encryptJSON is still null, no request is made and the
                // handler receives only the 999 failure message.
                if (encryptJSON != null) {
                    baseBean = postBeansFromServerForLR(RESPONSE_POST_ZHSLAND_LOGIN, REQUEST_URI_POST_ZHSLAND_LOGIN, encryptJSON,
                            REQ_NORMAL_TIMEOUT, CONTENT_TYPE_URLENCODE, REQUEST_TYPE_POST);
                }
                postBaseBeenToHandler(baseBean, RESPONSE_POST_ZHSLAND_LOGIN);
            }
        }).start();
    }

    public void postTongbu(final String type, final String zhislandId, final String baseRank){ //同步正和岛信息 type:0同步 1不同步
        new Thread(new Runnable(){
            public void run() {
                Tongbu tongbu = new Tongbu();
                tongbu.setZhislandId(zhislandId);
                tongbu.setBaseRank(baseRank);
                // type is appended to the path, so '0' gives '/zhisland/action/0'; the Tongbu bean
                // becomes the JSON body.
                BaseBean baseBean = postBeansFromServer(RESPONSE_POST_TONGBU, REQUEST_URI_POST_TONGBU+type,
                        tongbu, REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_POST);
                postBaseBeenToHandler(baseBean, RESPONSE_POST_TONGBU);
            }
        }).start();
    }

    public void postCheckOldPwd(final int type, final String pwd){ //29:检验旧密码 30:提交密码修改(用户已登录状态)
        new Thread(new Runnable(){
            public void run() {
                NewPwd newPwd = new NewPwd();
                newPwd.setPass(pwd);
                // Any type other than 29 selects the password-change path, and type is also the
                // parse key and message code, so callers pass 29 or 30.
                String uri = type == RESPONSE_POST_CHECK_OLD_PWD ? REQUEST_URI_USER_POST_CHECK_OLD_PWD : REQUEST_URI_USER_POST_FIX_PWD;
                BaseBean baseBean = postBeansFromServer(type, uri, newPwd, REQ_NORMAL_TIMEOUT,
                        CONTENT_TYPE_JSON, REQUEST_TYPE_POST);
                postBaseBeenToHandler(baseBean, type);
            }
        }).start();
    }

    public void postNewPwd(final NewPwd newPwd){ //提交重置密码请求 用户未登录状态 (请求体加密)
        new Thread(new Runnable(){
            public void run() {
                // The content type says form-urlencoded, but the body is the bean's JSON, which
                // postBeansFromServer encrypts because of this response code.
                BaseBean baseBean = postBeansFromServer(RESPONSE_POST_POST_NEW_PWD, REQUEST_URI_USER_POST_NEW_PWD, newPwd,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_URLENCODE, REQUEST_TYPE_POST);
                postBaseBeenToHandler(baseBean, RESPONSE_POST_POST_NEW_PWD);
            }
        }).start();
    }

    public void getDisturbState(){ //获取免打状态
        new Thread(new Runnable(){
            public void run() {
                // A GET with no body; the reply is parsed as code 51 and delivered under that same
                // code.
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_DISTURB_STATE, REQUEST_URI_GET_DISTURB_STATE, REQ_NORMAL_TIMEOUT, REQUEST_TYPE_GET);
                postBaseBeenToHandler(baseBean, RESPONSE_GET_DISTURB_STATE);
            }
        }).start();
    }

    public void getCancelDisturb(){ //取消免打扰状态
        new Thread(new Runnable(){
            public void run() {
                // Cancelling is also done with a plain GET, so no bean or sign input other than
                // the path is involved.
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_CANCEL_DISTURB, REQUEST_URI_GET_CANCEL_DISTURB, REQ_NORMAL_TIMEOUT, REQUEST_TYPE_GET);
                postBaseBeenToHandler(baseBean, RESPONSE_GET_CANCEL_DISTURB);
            }
        }).start();
    }

    public void postSettingDisturb(final int startTime,final int endTime){ //提交免打扰时间段
        new Thread(new Runnable(){
            public void run() {
                // start and end go into the bean exactly as given; no range or order check happens
                // here.
                NoDisturbTime noDisturbTime = new NoDisturbTime();
                noDisturbTime.setStart(startTime);
                noDisturbTime.setEnd(endTime);
                BaseBean baseBean = postBeansFromServer(RESPONSE_POST_SETTING_DISTURB, REQUEST_URI_POST_SETTING_DISTURB,
                        noDisturbTime,REQ_NORMAL_TIMEOUT,CONTENT_TYPE_JSON,REQUEST_TYPE_POST);

                postBaseBeenToHandler(baseBean, RESPONSE_POST_SETTING_DISTURB);
            }
        }).start();
    }

    public void postDelectTradeField(final int typeId){ // 提交选择行业

        // The list is never filled, so the body always carries an empty industry id list and only
        // typeId in the path varies, for example 3 gives '/meplus/update/reg/3'.
        List<Integer> industryIds = new ArrayList<Integer>();
        final IndustryLabelIds industryLabelIds = new IndustryLabelIds();
        industryLabelIds.setIndustryLabelIds(industryIds);

        new Thread(new Runnable(){
            public void run() {
                // Network and parse errors are already caught inside the transport and arrive as a
                // null bean, so this try only sees what escapes the handler send.
                try {
                    BaseBean baseBean = postBeansFromServer(RESPONSE_POST_DELECT_TRADE_FIELD, REQUEST_URI_POST_DELETE_TRADE_FIELD+typeId,
                            industryLabelIds,REQ_NORMAL_TIMEOUT,CONTENT_TYPE_JSON,REQUEST_TYPE_POST);

                    postBaseBeenToHandler(baseBean, RESPONSE_POST_DELECT_TRADE_FIELD);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }).start();

    }

    public void postFeedback(final Feedback feedback){
        new Thread(new Runnable(){
            public void run() {
                try {
                    // The Feedback bean's String fields are URL-encoded in place by the transport,
                    // so the caller's object holds encoded text after this call.
                    BaseBean baseBean = postBeansFromServer(RESPONSE_POST_feedback, REQUEST_URI_POST_feedback,
                            feedback,REQ_NORMAL_TIMEOUT,CONTENT_TYPE_JSON,REQUEST_TYPE_POST);

                    postBaseBeenToHandler(baseBean, RESPONSE_POST_feedback);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }).start();
    }

    public void getReadMsgForType(final int type){ //设置消息为已读 暂时定位 消息种类

        new Thread(new Runnable(){
            public void run() {
                // type is appended to the path, for example 2 gives '/message/decrease/2'.
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_READ_MEG_FOR_TYPE, REQUEST_URI_GET_READ_MEG_FOR_TYPE+type, REQ_NORMAL_TIMEOUT, REQUEST_TYPE_GET);
                postBaseBeenToHandler(baseBean, RESPONSE_GET_READ_MEG_FOR_TYPE);
            }
        }).start();
    }

    public void getH5Page(final  int pageType){
        new Thread(new Runnable(){
            public void run() {
                // pageType is appended to the path, for example 1 gives '/common/h5/1'.
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_H5_PAGE, REQUEST_URI_GET_H5_PAGE+pageType, REQ_NORMAL_TIMEOUT, REQUEST_TYPE_GET);
                postBaseBeenToHandler(baseBean, RESPONSE_GET_H5_PAGE);
            }
        }).start();
    }

    public void getPushMessageFirst(){
        new Thread(new Runnable(){
            public void run() {
                // Requests the v103 path rather than the unversioned REQUEST_URI_GET_MESG_FIRST.
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_PUSH_MSG_FIRST, REQUEST_URI_103_GET_MESG_FIRST, REQ_NORMAL_TIMEOUT, REQUEST_TYPE_GET);
                postBaseBeenToHandler(baseBean, RESPONSE_GET_PUSH_MSG_FIRST);
            }
        }).start();
    }

    public void deletePushMessageForMsgID(final int type,final String ids){ //通过甩消息ids 删除消息列表某些内容

        // Built on the caller's thread; ids is inserted unescaped, so type 2 with ids '5,6' gives
        // '/v103/message/delete/2/5,6', sent as DELETE with no body.
        final String urlString = REQUEST_URI_103_DELETE_MSG_FOR_MSGID +type+"/"+ids ;
        new Thread(new Runnable(){
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_DELETE_PUSH_MSG_FRO_MSGID,
                        urlString, REQ_NORMAL_TIMEOUT, REQUEST_TYPE_DELETE);
                postBaseBeenToHandler(baseBean, RESPONSE_DELETE_PUSH_MSG_FRO_MSGID);
            }
        }).start();
    }

    public void deletePushMessageForType(final int type){

        // Sent as DELETE through getBeansFromServer; type 4 gives '/v103/message/delete/type/4'.
        final String utlString = REQUEST_URI_103_DELETE_MSG_FOR_TYPE + type;
        new Thread(new Runnable(){
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_DELETE_PUSH_MSG_FOR_TYPE, utlString,
                        REQ_NORMAL_TIMEOUT, REQUEST_TYPE_DELETE);
                postBaseBeenToHandler(baseBean, RESPONSE_DELETE_PUSH_MSG_FOR_TYPE);
            }
        }).start();
    }

    public void postPushMessageRead(int type){ //阅读消息
        // The bean is filled on the calling thread before the worker starts, so the worker only
        // reads it.
        final PushMessageType pushMessageType = new PushMessageType();
        pushMessageType.setType(type);
        new Thread(new Runnable(){
            public void run() {
                BaseBean baseBean = postBeansFromServer(RESPONSE_POST_PUSH_MSG_READE, REQUEST_URI_103_PUSH_MEG_READ,
                        pushMessageType, REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_POST);
                postBaseBeenToHandler(baseBean, RESPONSE_POST_PUSH_MSG_READE);
            }
        }).start();

    }

    public void getPushMessageList(int type,int pageNo,int pageSize){
        // Segments follow type, page number, page size: type 1, page 2, size 20 gives
        // '/v103/message/list/1/2/20'.
        final String uriString=REQUEST_URI_103_PUSH_MEG_LIST+type+"/"+pageNo+"/"+pageSize;

        new Thread(new Runnable(){
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_PUSH_MEG_LIST, uriString, REQ_NORMAL_TIMEOUT, REQUEST_TYPE_GET);
                postBaseBeenToHandler(baseBean, RESPONSE_GET_PUSH_MEG_LIST);
            }
        }).start();
    }

    public void getPushMessageCount(){
        new Thread(new Runnable(){
            public void run() {
                // Uses the unversioned count path, unlike the list and read calls that use v103.
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_PUSH_MEG_COUNT, REQUEST_URI_PUSH_MEG_COUNT,
                        REQ_NORMAL_TIMEOUT, REQUEST_TYPE_GET);
                postBaseBeenToHandler(baseBean, RESPONSE_GET_PUSH_MEG_COUNT);
            }
        }).start();

    }

    public void getUserInfoFixCheck(){
        new Thread(new Runnable(){
            public void run() {
                // A plain GET whose parsed reply is delivered under code 33.
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_USER_INFO_FIX_CHECK, REQUEST_URI_USER_INFO_FIX_CHECK,
                        REQ_NORMAL_TIMEOUT, REQUEST_TYPE_GET);
                postBaseBeenToHandler(baseBean, RESPONSE_GET_USER_INFO_FIX_CHECK);
            }
        }).start();
    }
    public void postReportUser(final ReportUser reportUser){
        new Thread(new Runnable(){
            public void run() {
                try {
                    // The ReportUser bean is URL-encoded in place by the transport before being
                    // serialized.
                    BaseBean baseBean = postBeansFromServer(RESPONSE_POST_REPORT, REQUEST_URI_POST_REPORT,
                            reportUser,REQ_NORMAL_TIMEOUT,CONTENT_TYPE_JSON,REQUEST_TYPE_POST);

                    postBaseBeenToHandler(baseBean, RESPONSE_POST_REPORT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //大卡投诉
    public void postReportExpterUser(final ReportUser reportUser){
        new Thread(new Runnable(){
            public void run() {
                try {
                    // Sends the same ReportUser bean type as postReportUser, but to the complaint
                    // path and under code 169.
                    BaseBean baseBean = postBeansFromServer(RESPONSE_POST_REPORT_EXPTER, REQUEST_URI_EXPTER_POST_REPORT,
                            reportUser,REQ_NORMAL_TIMEOUT,CONTENT_TYPE_JSON,REQUEST_TYPE_POST);

                    postBaseBeenToHandler(baseBean, RESPONSE_POST_REPORT_EXPTER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void postExit(){ //退出登陆
        System.out.println("postExit 推出登陆");
        new Thread(new Runnable(){
            public void run() {
                // A null request object means the sign covers only the path, no field encoding
                // happens and no body is written, even though output is enabled in the transport.
                BaseBean baseBean = postBeansFromServer(RESPONSE_POST_EXIT,REQUEST_URI_USER_POST_EXTI, null,REQ_NORMAL_TIMEOUT,
                        CONTENT_TYPE_JSON, REQUEST_TYPE_POST);

                postBaseBeenToHandler(baseBean, RESPONSE_POST_EXIT);
            }
        }).start();

    }

    public void postCityId(final CityId cityId){
        new Thread(new Runnable(){
            public void run() {
                // Most profile edits share this update path; only the bean and the response code
                // differ between them.
                BaseBean baseBean = postBeansFromServer(RESPONSE_POST_CITY_ID,REQUEST_URI_USER_INFO_POST_TO_SERVER, cityId,REQ_NORMAL_TIMEOUT,
                        CONTENT_TYPE_JSON, REQUEST_TYPE_POST);
                postBaseBeenToHandler(baseBean, RESPONSE_POST_CITY_ID);
            }
        }).start();
    }

    public void postPositionOrCompanyName(final Object object,final int classType,final int flag_post_put){
        //classType=1 : post name;  2:company name ;3:position;4:company introduce;5,user introduc;6 head image url/path;7 business card path;

      new Thread(new Runnable(){
          public void run() {
              // All cases run on this single new thread. A classType outside 1 to 7 matches
              // nothing, so no request and no handler message follow; object must match the cast
              // of its case or ClassCastException ends the thread silently.
              switch (classType){
                  case 1:
                      postUserName((UserNameRequestBean)object,flag_post_put);
                      break;
                  case 2:
                      postComanyName((CompanyName)object,flag_post_put);
                      break;
                  case 3:
                      postPosition((Position)object,flag_post_put);
                      break;
                  case 4:
                      postCompanyIntroduse((CompanyIntroduce)object,flag_post_put);
                      break;
                  case 5:
                      postUserIntroduse((UserIntroduce)object,flag_post_put);
                      break;
                  case 6:
                      postHeadImage((HeadImgPath)object,flag_post_put);
                      break;
                  case 7:
                      postBusinessCardPath((BusinessCardPath) object,flag_post_put);
              }
          }
      }).start();

    }

    /**
     * flag_post_put 0 sends POST and 1 sends PUT to the same path with the same body; any other
     * value skips the request, leaves baseBean null, and the handler gets 999.
     */
    protected void postBusinessCardPath(BusinessCardPath businessCardPath,int flag_post_put) {
        BaseBean baseBean=null;
        switch (flag_post_put){
            case 0:
                baseBean=postBeansFromServer(RESPONSE_POST_BUSINES_CARD_PATH, REQUEST_URI_USER_INFO_POST_TO_SERVER, businessCardPath,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_POST);
                break;
            case 1:
                baseBean=postBeansFromServer(RESPONSE_POST_BUSINES_CARD_PATH, REQUEST_URI_USER_INFO_POST_TO_SERVER, businessCardPath,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_PUT);
                break;
        }
        postBaseBeenToHandler(baseBean,RESPONSE_POST_BUSINES_CARD_PATH);
    }

    /**
     * Same POST or PUT choice as postBusinessCardPath, reported under code 31.
     */
    protected void postHeadImage(HeadImgPath headImgPath,int flag_post_put){
        BaseBean  baseBean=null;
        switch (flag_post_put){
            case 0:
                baseBean=postBeansFromServer(RESPONSE_POST_HEAD_IMAGE_PATH, REQUEST_URI_USER_INFO_POST_TO_SERVER, headImgPath,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_POST);
                break;
            case 1:
                baseBean=postBeansFromServer(RESPONSE_POST_HEAD_IMAGE_PATH, REQUEST_URI_USER_INFO_POST_TO_SERVER, headImgPath,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_PUT);
                break;
        }
        postBaseBeenToHandler(baseBean,RESPONSE_POST_HEAD_IMAGE_PATH);
    }

    /**
     * Same flag rule as the other profile setters, reported under code 18.
     */
    private void postUserIntroduse(UserIntroduce userIntroduce,int flag_post_put) {
        BaseBean baseBean=null;
        switch (flag_post_put){
            case 0:
                baseBean=postBeansFromServer(RESPONSE_POST_USER_INTRO, REQUEST_URI_USER_INFO_POST_TO_SERVER, userIntroduce,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_POST);
                break;
            case 1:
                baseBean=postBeansFromServer(RESPONSE_POST_USER_INTRO, REQUEST_URI_USER_INFO_POST_TO_SERVER, userIntroduce,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_PUT);
                break;
        }
        postBaseBeenToHandler(baseBean,RESPONSE_POST_USER_INTRO);
    }

    /**
     * Same flag rule as the other profile setters, reported under code 17.
     */
    private void postCompanyIntroduse(CompanyIntroduce companyIntroduce,int flag_post_put) {
        BaseBean baseBean=null;
        switch (flag_post_put){
            case 0:
                baseBean=postBeansFromServer(RESPONSE_POST_COMPANY_INTRO, REQUEST_URI_USER_INFO_POST_TO_SERVER, companyIntroduce,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_POST);
                break;
            case 1:
                baseBean=postBeansFromServer(RESPONSE_POST_COMPANY_INTRO, REQUEST_URI_USER_INFO_POST_TO_SERVER, companyIntroduce,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_PUT);
                break;
        }
        postBaseBeenToHandler(baseBean,RESPONSE_POST_COMPANY_INTRO);
    }

    private void postComanyName(CompanyName companyName,int flag_post_put) {
        // toString runs before any request, so a null bean throws NullPointerException here and
        // the thread ends with no message.
        System.out.println("COMPANY++++"+companyName.toString());
        BaseBean baseBean=null;
        switch (flag_post_put){
            case 0:
                baseBean=postBeansFromServer(RESPONSE_POST_COMPANY_NAME, REQUEST_URI_USER_INFO_POST_TO_SERVER, companyName,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_POST);
                break;
            case 1:
                baseBean=postBeansFromServer(RESPONSE_POST_COMPANY_NAME, REQUEST_URI_USER_INFO_POST_TO_SERVER, companyName,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_PUT);
                break;
        }
        postBaseBeenToHandler(baseBean,RESPONSE_POST_COMPANY_NAME);
    }
    private void postUserName(UserNameRequestBean userName,int flag_post_put) {
        // Like postComanyName, a null bean throws on toString before any request and no message is
        // sent.
        System.out.println("COMPANY++++"+userName.toString());
        BaseBean baseBean=null;
        switch (flag_post_put){
            case 0:
                baseBean=postBeansFromServer(RESPONSE_POST_COMPANY_NAME, REQUEST_URI_USER_INFO_POST_TO_SERVER, userName,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_POST);
                break;
            case 1:
                baseBean=postBeansFromServer(RESPONSE_POST_COMPANY_NAME, REQUEST_URI_USER_INFO_POST_TO_SERVER, userName,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_PUT);
                break;
        }
        postBaseBeenToHandler(baseBean,RESPONSE_POST_COMPANY_NAME);
    }
   /**
    * postPositionOrCompanyName does not route to this method, so it runs on whatever thread calls
    * it; on Android's main thread the network call would throw NetworkOnMainThreadException.
    */
   protected void postName(UserName userName,int flag_post_put) {
        BaseBean baseBean=null;
        switch (flag_post_put){
            case 0:
                System.out.println("request type is === post");
                baseBean=postBeansFromServer(RESPONSE_POST_NAME, REQUEST_URI_USER_INFO_POST_TO_SERVER, userName,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_POST);
                break;
            case 1:
                System.out.println("request type is === put");
                baseBean=postBeansFromServer(RESPONSE_POST_NAME, REQUEST_URI_USER_INFO_POST_TO_SERVER, userName,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_PUT);
                break;
        }
        postBaseBeenToHandler(baseBean, RESPONSE_POST_NAME);
    }


    /**
     * Same flag rule as the other profile setters, reported under code 15.
     */
    private void postPosition(Position position,int flag_post_put) {
        BaseBean baseBean=null;
        switch (flag_post_put){
            case 0:
                System.out.println("request type is === post");
                baseBean=postBeansFromServer(RESPONSE_POST_USER_JOB_NAME, REQUEST_URI_USER_INFO_POST_TO_SERVER, position,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_POST);
                break;
            case 1:
                System.out.println("request type is === put");
                baseBean=postBeansFromServer(RESPONSE_POST_USER_JOB_NAME, REQUEST_URI_USER_INFO_POST_TO_SERVER, position,
                        REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_PUT);
                break;
        }
        postBaseBeenToHandler(baseBean, RESPONSE_POST_USER_JOB_NAME);
    }

    public void postTradeIds(final IndustryLabelIds industryLabelIds, final int flag_post_put){
        new Thread(new Runnable(){
            public void run() {

                BaseBean baseBean=null;
                // Unlike the profile setters, the message is sent inside each case, so a flag
                // other than 0 or 1 sends nothing at all, not even 999.
                switch (flag_post_put){
                    case 0:
                        baseBean=postBeansFromServer(RESPONSE_GET_TRADE_IDS, REQUEST_URI_USER_INFO_POST_TO_SERVER, industryLabelIds,
                                REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_POST);
                        postBaseBeenToHandler(baseBean, RESPONSE_GET_TRADE_IDS);
                        System.out.println("baseBean=="+(baseBean==null));
                        break;
                    case 1:
                        baseBean=postBeansFromServer(RESPONSE_GET_TRADE_IDS, REQUEST_URI_USER_INFO_POST_TO_SERVER, industryLabelIds,
                                REQ_NORMAL_TIMEOUT, CONTENT_TYPE_JSON, REQUEST_TYPE_PUT);
                        postBaseBeenToHandler(baseBean, RESPONSE_GET_TRADE_IDS);
                        System.out.println("baseBean=="+(baseBean==null));
                        break;
                }
                // Runs only after the handler message has gone out, so this logging never delays
                // delivery.
                if(baseBean!=null){
                    System.out.println("filedActivity commit data------>"+baseBean.getMeta().getMessage());
                }
            }
        }).start();
    }

    public void getUserDetailsInfo(final String uid){
        new Thread(new Runnable(){
            public void run() {
                // uid is appended to the v300 detail path, for example 'u1' gives
                // '/v300/meplus/detail/u1'.
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_USET_DETAILS_INFO, REQUEST_URI_USER_GET_USER_DETAILS_INFO+uid,
                        REQ_NORMAL_TIMEOUT, REQUEST_TYPE_GET);
                System.out.println("userDetialsInfo baseBean=="+(baseBean==null));
                    postBaseBeenToHandler(baseBean, RESPONSE_GET_USET_DETAILS_INFO);
            }
        }).start();
    }


    public void getUserBaseInfo(final String userId){
        new Thread(new Runnable(){
            public void run() {
                // userId is appended to the v230 path, for example 'u1' gives '/v230/meplus/u1'.
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_USET_BASE_INFO, REQUEST_URI_USER_GET_USER_BASE_INFO+userId,
                        REQ_NORMAL_TIMEOUT, REQUEST_TYPE_GET);
                postBaseBeenToHandler(baseBean, RESPONSE_GET_USET_BASE_INFO);
            }
        }).start();

    }



    public void getFieldInfo(){
        new Thread(new Runnable(){
            public void run() {
                // The reply is parsed under key 8 but delivered under 11, so the page must listen
                // for RESPONSE_GET__FIELD_INFO; a null bean goes out as 999, as in
                // postBaseBeenToHandler.
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_FIELD, REQUEST_URI_USER_FIELD_INFO, REQ_NORMAL_TIMEOUT, REQUEST_TYPE_GET);

                LogUtil.show("jsontoobject", " field baseBean is null????"+(baseBean==null));
                if(baseBean!=null){
                    pageHandler.sendMessage(pageHandler.obtainMessage(RESPONSE_GET__FIELD_INFO, baseBean));
                }else{
                    pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
                }

                System.out.println("baseBean=="+(baseBean==null));
            }
        }).start();
    }

    public void getTradeInfo(){
        new Thread(new Runnable(){
            public void run() {
                // Parsed and delivered under the same code 12.
                BaseBean baseBean = getBeansFromServer(RESPINSE_GET_TRADE_INFO, REQUEST_URI_USER_TRADR_INFO, REQ_NORMAL_TIMEOUT, REQUEST_TYPE_GET);
                LogUtil.show("dfsbeen","baseBean=null????"+(baseBean==null));
                postBaseBeenToHandler(baseBean, RESPINSE_GET_TRADE_INFO);
            }
        }).start();
    }

    /**
     * A non-null bean is sent with what equal to type and obj equal to the bean. A null bean
     * stands for any failure, including non-200 status, exception or skipped request, and goes out
     * as what 999 with obj null, so that message alone does not say which request failed.
     */
    private void postBaseBeenToHandler(BaseBean baseBean, int type){
        if(baseBean!=null){
            pageHandler.sendMessage(pageHandler.obtainMessage(type, baseBean));
        }else{
            pageHandler.sendMessage(pageHandler.obtainMessage(999, baseBean));
        }
        System.out.println("baseBean=="+(baseBean==null));
    }

    /**
     * Signs, encodes and sends requestObj as JSON, then parses an HTTP 200 reply into a BaseBean
     * keyed by type. Any exception is printed and yields null with no network-error message,
     * unlike the other two transports.
     */
    public BaseBean postBeansFromServer(int type, String urlStr, Object requestObj, int timeout, String contentType, String method) {
        BaseBean baseBean = null;
        try {
            // The sign is taken before utfObjectValString rewrites requestObj in place, so
            // SecretUtil sees the raw field values; swapping the two steps would sign the encoded
            // ones.
            String signVal=SecretUtil.getSecretSign(requestObj,urlStr);
            Object utfObj=null;
            // utfObj is the same object as requestObj after encoding; it stays null for a null
            // request, which later skips writing any body.
            if(requestObj!=null){
                utfObj=utfObjectValString(requestObj);
            }

            if(requestObj!=null) {
                System.out.println("utfObj==="+requestObj.toString());
            }

            URL url = new URL(new StringBuilder(BASE_URL).append(urlStr).toString());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("platform", "android");
            conn.setRequestProperty("channel-id", YueJuApplication.CHANNEL_STR);
            conn.setRequestProperty("type", "app");
            conn.setRequestProperty("uri", urlStr);
            conn.setRequestProperty("device-token", AppParams.IMEI);
            conn.setRequestProperty("app-version", AppParams.curAppVersion);
            System.out.println("signVal==================="+signVal);
            conn.setRequestProperty("sign", signVal);

            // auth-token is added only once a non-empty token is saved, so calls made before login
            // go without it.
            if (AppContent.SAVE_USER_TOKEN != null && !AppContent.SAVE_USER_TOKEN.equals("")) {
                conn.setRequestProperty("auth-token", AppContent.SAVE_USER_TOKEN);
            }

            conn.addRequestProperty("Content-Type", contentType);
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(timeout);
            // Sends the stored cookie text, for example 'JSESSIONID=abc' kept from an earlier
            // 'JSESSIONID=abc; Path=/'.
            if (SESSION_ID != null) {
                conn.setRequestProperty("Cookie", SESSION_ID);
            }
            // Every header and the method must be set before connect; setting them afterwards
            // makes HttpURLConnection throw IllegalStateException.
            conn.connect();
            if(utfObj!=null) {
                Gson gson = new Gson();
                // Gson serializes fields that are already URL-encoded, so String values reach the
                // server encoded inside the JSON.
                String postContent = gson.toJson(utfObj);
                // password bodies are not written to the log in plain text
                if (type != RESPONSE_POST_POST_NEW_PWD && type != RESPONSE_POST_CHECK_OLD_PWD
                        && type != RESPONSE_POST_FIX_PWD) {
                    System.out.println("industrydfdLabelIds==" + postContent);
                }
                // Only the reset-password request is encrypted; the check and change calls are
                // sent as plain JSON and are merely kept out of the log.
                if (type == RESPONSE_POST_POST_NEW_PWD) {
                    postContent = EncryptionUtil.encrypt(postContent);
                }
                DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                // writeBytes keeps only the low byte of each char, which is exact for characters
                // below 256; URL-encoding keeps the String fields' text in that range.
                out.writeBytes(postContent);
                out.flush();
                out.close();
            }
            // Reading this header completes the exchange if needed. The cookie keeps the text
            // before the first ';', and a header with no ';' makes substring throw, which the
            // catch turns into a null result.
            String string = conn.getHeaderField("Set-Cookie");
            if (string != null) {
                SESSION_ID = string.substring(0, string.indexOf(";"));
            }
            System.out.println(url);
            System.out.println("REPONSE CODE: " + conn.getResponseCode());
            // Only status 200 is parsed; any other status leaves baseBean null and the caller's
            // handler then gets 999.
            if (conn.getResponseCode() == 200) {
                InputStream input = conn.getInputStream();
                baseBean = JsonUtil2.jsonStrToBaseBean(type, InputStreamTOString(input));
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseBean;
    }

    @SuppressLint("DefaultLocale")
    public static Object utfObjectValString(Object obj) throws Exception {
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            Class<?> cutClass = field.getType();
            if(cutClass==String.class){
                String fieldName=field.getName();
                // A field named 'city' gives 'getCity' here and 'setCity' below.
                String getMethodName="get"+fieldName.substring(0, 1).toUpperCase()+fieldName.substring(1);
                Method getMethod=obj.getClass().getMethod(getMethodName);
                String setMethodName="set"+fieldName.substring(0, 1).toUpperCase()+fieldName.substring(1);
                Method setMethod=obj.getClass().getMethod(setMethodName, String.class);
                String objVal=(String)getMethod.invoke(obj, null);
                if(objVal!=null){

                    // The replacement text '\\\\\"' produces a backslash followed by a quote in
                    // the result.
                    String fieldVal=URLEncoder.encode(objVal.replaceAll("\"", "\\\\\""),"UTF-8");
                    setMethod.invoke(obj, fieldVal);
                }
            }
        }
        return obj;
    }

    /**
     * Sends postContent as the body verbatim: no sign header, no field encoding and no null check,
     * so a null postContent throws in writeBytes and is caught. Unlike postBeansFromServer, every
     * exception also sends a network-error message to the handler.
     */
    public BaseBean postBeansFromServerForLR(int type, String urlStr,String postContent, int timeout,
                                             String contentType, String method) {
        BaseBean baseBean = null;
        try {
            System.out.println("URL===="+BASE_URL+urlStr);
            URL url = new URL(new StringBuilder(BASE_URL).append(urlStr).toString());
            HttpURLConnection  conn = (HttpURLConnection) url.openConnection();
            conn.addRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("platform", "android");
            conn.setRequestProperty("channel-id", YueJuApplication.CHANNEL_STR);
            conn.setRequestProperty("type", "app");
            conn.setRequestProperty("uri", urlStr);
            conn.setRequestProperty("device-token", AppParams.IMEI);
            conn.setRequestProperty("app-version", AppParams.curAppVersion);
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(timeout);
            if(SESSION_ID != null) {
                conn.setRequestProperty("Cookie", SESSION_ID);
            }

            if(AppContent.SAVE_USER_TOKEN != null&&!AppContent.SAVE_USER_TOKEN.equals("")){
                conn.setRequestProperty("auth-token", AppContent.SAVE_USER_TOKEN);
            }
            conn.connect();
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.writeBytes(postContent);
            out.flush();
            out.close();
            String string = conn.getHeaderField("Set-Cookie");
            if(string != null) {
                SESSION_ID = string.substring(0, string.indexOf(";"));
            }
            System.out.println(url);
            System.out.println("REPONSE CODE: " + conn.getResponseCode());
            if (conn.getResponseCode() == 200) {
                InputStream input = conn.getInputStream();
                baseBean = JsonUtil2.jsonStrToBaseBean(type, InputStreamTOString(input));
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            // The message uses YueJuHttpClient's RESPONSE_NETWORK_ERR code with the type as obj; a
            // caller that then passes the null result to postBaseBeenToHandler also sends 999.
            pageHandler.sendMessage(pageHandler.obtainMessage(YueJuHttpClient.RESPONSE_NETWORK_ERR, type));
            LogUtil.show("basebeen",e.getMessage());
        }
        return baseBean;
    }

    /**
     * No output is enabled and no body written, so it serves GET and DELETE alike; the sign is
     * computed from the path alone with a null object.
     */
    public BaseBean getBeansFromServer(int type, String uriStr, int timeout, String method) {
        BaseBean baseBean = null;
        try {
            URL url = new URL(new StringBuilder(BASE_URL).append(uriStr).toString());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("platform", "android");
            conn.setRequestProperty("channel-id", YueJuApplication.CHANNEL_STR);
            conn.setRequestProperty("type", "app");
            conn.setRequestProperty("uri", uriStr);
            conn.setRequestProperty("device-token", AppParams.IMEI);
            conn.setRequestProperty("app-version", AppParams.curAppVersion);

            String signVal=SecretUtil.getSecretSign(null,uriStr);
            conn.setRequestProperty("sign", signVal);
            if (AppContent.SAVE_USER_TOKEN != null && !AppContent.SAVE_USER_TOKEN.equals("")) {
                conn.setRequestProperty("auth-token", AppContent.SAVE_USER_TOKEN);
            }
            System.out.println("FFFFFFFFFFF");
            System.out.println("SOURCE========="+uriStr);
            System.out.println("SOURCE========="+AppParams.IMEI);
            System.out.println("SOURCE========="+AppParams.curAppVersion);
            System.out.println("SOURCE========="+signVal);
            System.out.println("FFFFFFFFFFF");
            conn.setRequestMethod(method);
            conn.setConnectTimeout(timeout);
            if(SESSION_ID != null) {
                conn.setRequestProperty("Cookie", SESSION_ID);
            }
            // This header read is what actually sends the request, since HttpURLConnection
            // connects on the first header access; every setRequestProperty and the method must
            // come before this line.
            String string = conn.getHeaderField("Set-Cookie");
            if(string != null) {
                SESSION_ID = string.substring(0, string.indexOf(";"));
            }
            System.out.println(url);
            System.out.println("REPONSE CODE: " + conn.getResponseCode());
            if (conn.getResponseCode() == 200) {
                InputStream input = conn.getInputStream();
                baseBean = JsonUtil2.jsonStrToBaseBean(type, InputStreamTOString(input));
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            // Network errors send RESPONSE_NETWORK_ERR with type as obj; the request methods then
            // send 999 for the null result as well.
            pageHandler.sendMessage(pageHandler.obtainMessage(YueJuHttpClient.RESPONSE_NETWORK_ERR, type));
            System.out.println("Exception："+e.getMessage());
        }

        LogUtil.show("jsontoobject", "yueju baseBean is null????"+(baseBean==null));
        return baseBean;
    }

    /**
     * Gathers the whole stream before decoding, so a multibyte UTF-8 character split across two
     * 4096-byte reads still decodes correctly; read errors propagate to the transport's catch.
     */
    public static String InputStreamTOString(InputStream in) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[BUFFER_SIZE];
        int count = -1;
        while((count = in.read(data, 0, BUFFER_SIZE)) != -1)
            outStream.write(data, 0, count);

        return new String(outStream.toByteArray(),"UTF-8");
    }


    /**
     * id is appended to the v110 count path, for example '42' gives
     * '/v110/meplus/gathering/count/42'.
     */
    public void getMyJuCount(final String id){
        new Thread(new Runnable(){
            public void run() {
                BaseBean baseBean = getBeansFromServer(RESPONSE_GET_MYJU_COUNT, REQUEST_URI_MYJU_COUNT+id,
                        REQ_NORMAL_TIMEOUT, REQUEST_TYPE_GET);
                postBaseBeenToHandler(baseBean, RESPONSE_GET_MYJU_COUNT);
            }
        }).start();
    }


}
