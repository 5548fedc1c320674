/*
 * Home screen with four bottom tabs (meeting lists, questions, messages, profile), whose layouts
 * clickIndexPageBottom shows or hides, plus a search overlay and looping banner pagers. Requests
 * go through the inherited httpClient. Replies come back in overridden response* callbacks that
 * fill list fields, build or notify adapters and chain further requests: carousel list, then
 * current share gatherings; or meeting detail, then login301, then member list, then the meeting
 * page. Handlers carry views from fragments and adapters back to the activity and drive the
 * 3-second banner auto-scroll. String load states keep one page request per list in flight.
 */
package com.fenlenor.yueju.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.AnswerQuestionItemAdapter;
import com.fenlenor.yueju.adapter.HomePageViewPageAdapter;
import com.fenlenor.yueju.adapter.IndexPageNormalMeetingLvAdapter;
import com.fenlenor.yueju.adapter.IndexPageSearchRltAdapter;
import com.fenlenor.yueju.fragment.IndexPageLeftFragment;
import com.fenlenor.yueju.fragment.IndexPageRightFragment;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.CurrentRunningMeeting;
import com.fenlenor.yueju.net.beans.FieldInfo;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.ResponseUri103MessageApply;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.JPushInYueJuUtil;
import com.fenlenor.yueju.util.LoginTipsUtils;
import com.fenlenor.yueju.views.ChildViewPager;
import com.fenlenor.yueju.views.ColumnHorizontalScrollView;
import com.fenlenor.yueju.views.MyListView;
import com.fenlenor.yueju.views.NoCacheViewPager;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;
import java.util.ArrayList;
import java.util.HashMap;
import android.support.v4.app.Fragment;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.fenlenor.yueju.net.beans.AnswerMasterListItemBean;
import com.fenlenor.yueju.net.beans.AnswerMasterReCommandListItemBean;
import com.fenlenor.yueju.net.beans.AnswerQuestionQuestionListItem;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.OrganizationListItemBean;
import com.fenlenor.yueju.net.beans.request.PageInfo;
import com.fenlenor.yueju.util.AppContent;
import java.util.Set;
import android.graphics.Bitmap;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.net.beans.request.WxPayOrderRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.CurrentProceedingShareMeetingInfo;
import com.fenlenor.yueju.net.beans.IndexPageMeetingList;
import com.fenlenor.yueju.net.beans.LoginShareMeeting301ResponseBean;
import com.fenlenor.yueju.net.beans.ShareGatheringMemberInfo;
import com.fenlenor.yueju.net.beans.ShareMeetingPptItemInfo;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.net.beans.request.LoginShareMeetingRequestBean;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.JoinVoiceMeetingResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.socket.http.MeetingHttpSendCommandClient;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.JumpToOtherPage2;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.adapter.IndexPageSearchRltAdapter.ViewHolder;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.util.AppUtil;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import android.content.IntentFilter;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.fenlenor.yueju.net.beans.JpushExtras;
import com.fenlenor.yueju.util.JPushJsonUtil;
import com.fenlenor.yueju.widget.PullToRefreshOnRefreshListener;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import com.fenlenor.yueju.net.beans.PushMessageCount;
import com.fenlenor.yueju.net.beans.PushMessageFirst;
import com.fenlenor.yueju.util.SoundUtil;
import com.fenlenor.yueju.net.beans.FieldBeen;
import android.util.TypedValue;
import com.fenlenor.yueju.net.beans.AnswerVoiceInfoBean;
import com.fenlenor.yueju.net.beans.WxPayOrderBean;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.wxapi.WXEntryActivity;
import android.graphics.Rect;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextPaint;
import android.view.ViewGroup;
import com.fenlenor.yueju.util.PageTitleUtil;

/**
 * 首页
 */
public class IndexPageActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Controls the login-tips popup built in initViews. The popup's close, register and login
     * buttons and the first back press all dismiss it through cencelWindow.
     */
    private LoginTipsUtils windowUtil;

    /**
     * Round avatar options built in initMinePageView and used by setPageValue for the profile
     * photo. The default photo drawable covers loading and empty URIs, and default_avatar_has_url
     * covers failed loads.
     */
    private DisplayImageOptions circlePicOptions;

    private TextView pageNameTv;

    private RelativeLayout qCodeLayout;

    private ImageView avatarImageView;

    private ImageView stateImageView;

    private EditText searchEt;

    private ImageView ivDelete;

    private TextView userNameTv;

    private TextView companyTextView;

    private TextView incomeTextView;

    private String listType;

    private NoCacheViewPager getExpterViewPager;

    private PullToRefreshListViewChild getExpterlv;

    private RelativeLayout lineOne;

    private RelativeLayout lineTwo;

    private RelativeLayout lineFive;

    private TextView juTextView;

    private ImageView qCodeIv;

    private RelativeLayout qCodeInnerLayout;

    private RelativeLayout reportLayout;

    private TextView tradeTv;

    private TextView ownerUserNameTv;

    private TextView ownerUserTitleTv;

    /**
     * Share meeting detail kept from responseGetShareGatheringDetail.
     * responsegetShareGatheringAuditorList reads its gathering id, so that reply must come after
     * the detail reply or the id lookup meets a null detail.
     */
    private ShareGatheringDetail currentRunningShareGatheringDetail;

    private RelativeLayout infoLayout;

    private TextView txtMyJuCount;

    private TextView companyNameTv;

    private TextView zanTextView;

    private TextView authenticatiionState;

    /**
     * Last value passed to setMyJuCount. onClick copies its owner, waitpass, auditor, subscribe,
     * passed and presenter counts into the intent for GatheringActivity.
     */
    private MyJuCountBean myJuCountBean;

    private String onlyOriginExpter;

    /**
     * Registered in registerMessageReceiver with a filter for MESSAGE_RECEIVED_ACTION and
     * unregistered in onDestroy, so it only receives while this activity exists.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents carrying the matching action are read. The message and extras strings
            // go into a local text buffer, with extras added only when JPushInYueJuUtil.isEmpty
            // reports them as not empty.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!JPushInYueJuUtil.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
            }
        }
    }

    /**
     * Server message from responseGetNotLoginMeeting301, set in the same step as
     * isLoginMeeingLate.
     */
    private String loginMeetingLateTips;

    private TextView loginTipsTextView;

    private String userId;

    /**
     * Profile info last shown by setPageValue. onClick passes its status and user name to
     * GatheringActivity when it is not null.
     */
    private User400BaseInfoVo userBaseInfo;

    private String fieldsId;

    private RelativeLayout shareLecturerLayout;

    private TextView shareLecturerTv;

    private RelativeLayout topLeftTvLayout;

    private RelativeLayout topRightTvLayout;

    private TextView topRightTv;

    private ChildViewPager firtItemViewPager;

    private ChildViewPager expterFirtItemViewPager;

    private ChildViewPager recommdExpterItemViewPager;

	private ImageView topRightPointIv;                              //地铁控件右侧新局提醒小标(红点)

    private ImageView ivGetExpterBottom;

    /**
     * Shared run flag for the meeting banner auto-scroll. The first of meetingTitlePicHandler or
     * shareMeetingTitlePicHandler to finish its dot setup sets it and starts handler, which
     * re-posts itself every 3000 ms while this stays true. onDestroy clears it.
     */
    private boolean isRunningMeetingFirstItemViewPager = false;

    /**
     * True when the meeting banner list held exactly two entries and was doubled to four. The dot
     * code then draws two dots and reduces page positions modulo 2 instead of modulo the view
     * count.
     */
    private boolean bannerCountisTwo = false;


    /**
     * Adapter for the share meeting banner pager. initViewCarouselPic rebuilds it, and
     * shareMeetingTitlePicHandler message 3 attaches it to the pager the share list adapter hands
     * over.
     */
    private HomePageViewPageAdapter shareMeetingHomePageViewPageAdapter;

	/****************** 分享会议 ****************************/
	/** 分享会议列表第一项中的轮播viewpager */
	private ChildViewPager shareMeetingFirstItemViewPager;


    /**
     * Pull listener for the normal meeting list, built in initLeftView once the fragment has
     * supplied meetingLv.
     */
    private PullToRefreshBase.OnRefreshListener2 pullDownListener;

    /**
     * Set in onCreate to titlePicHeight, the pixel height of one banner strip.
     */
    private int homePageTopPicViewHeight;

    private LinearLayout recommdExpterViewpagerPoint;

    private LinearLayout llAskQuestionViewpagerPoint;

    protected PullToRefreshListView askQuestionlv;

    /**
     * Question list adapter. responseAnswerQuestionList replaces or notifies it; tab switches and
     * several buttons call stop on it, and onDestroy releases it.
     */
    private AnswerQuestionItemAdapter adapter;

    /**
     * Detail from responseGetMeetingDetail. It is replaced on every reply, including a null one.
     */
    private GatheringDetail currentRunningGatheringDetail;

    private RelativeLayout otherJuLayout;

    private RelativeLayout aythenticationLayout;

    private TextView userFieldTv1;

    private TextView userFieldTv2;

    private TextView userFieldTv3;

    private ImageView qCodeUserPhoto;

    private TextView qCodeUserNameTv;

    private TextView qCodeUserCompanyTv;

    private TextView qCodePositionTv;

    private ImageView qCodeShareIv;

    private ImageView ivAskDevicesBottom;

    private RelativeLayout searchLayout;

    private RelativeLayout rlSerach;

    private RelativeLayout deleteSearchEtStrBtnLayout;

    private RelativeLayout deleteSearchQuestionAndExpterBtnLayout;

    private RelativeLayout rlNoAnwser;

    private RelativeLayout rlGetExpter;

    private RelativeLayout rlNoExpter;

    private RelativeLayout rlAskDevices;

    private RelativeLayout rlOnlyTalent;

    /**
     * 横向滚动的栏目框
     */
    private ColumnHorizontalScrollView mColumnHorizontalScrollView;

    private LinearLayout mRadioGroup_content;

    private LinearLayout ll_more_columns;

    private RelativeLayout rl_column;

    private ImageView shade_left;

    private ImageView shade_right;

    /**
     * Two-page pager for the normal and share meeting lists. setListener copies its selected page
     * into curSelectedPos.
     */
    private ViewPager mViewPager;

    private TabFragmentPagerAdapter mAdapter;

    /**
     * Created lazily by TabFragmentPagerAdapter.getItem(0) and reused on later calls.
     */
    private IndexPageLeftFragment leftFragment;

    private ImageView buttonMoreColumns;

    private RelativeLayout searchQuestionAndExpterLayout;

    private TextView askQuestionPageTv;

    private ImageView askQuestionPageIv;

	private RelativeLayout askQuestionPageLayout;             //问答页面Layout

    private RelativeLayout meetingTypeTitleInnerLayout;

    private RelativeLayout nameLayout;

    /**
     * Pixel width of the user name, measured in setPageValue with the name view's paint and
     * compared with userNameMaxWidth to size the name and position views.
     */
    private int nameWidth;

    /**
     * Pixel budget for the name row: screen width minus 121.7 dp, minus a further 32.63 dp when
     * the verify badge shows. setPageValue recomputes it on every call.
     */
    private int userNameMaxWidth;

    /**
     * Measured pixel width of the position text; setPageValue sets it to 0 when the position is
     * empty.
     */
    private int positionWidth;

    /**
     * Gap of 16.8 dp, in pixels, kept between the name and position texts when the row is sized.
     */
    private int spaceWidth;

    private RelativeLayout msgPageBtnLayout;

    private RelativeLayout minePageBtnLayout;

    private RelativeLayout homePageBtnLayout;

    private RelativeLayout askQuestionPageBtnLayout;

    private RelativeLayout mineJuLayout;

    private RelativeLayout mineLayout;

    private RelativeLayout minePageLayout;


	//--------咪话我的消息页面---------
	private RelativeLayout mineMsgPageLayout;

    private RelativeLayout mySolutionLayout;

    private RelativeLayout settingLayout;

    private RelativeLayout addMeetingLayout;

    private Button addMeetingBtn;

	/** 普通会议的 lv */
	private PullToRefreshListViewChild meetingLv;

	/** 分享会议的 lv */
	private PullToRefreshListViewChild sharedMeetingLv;

	/**
	 * Static field for the new-application banner. It shows only when responseUri103MessageApply
	 * reports a count other than "0" while the meeting tab or the ask page is shown.
	 */
	private static RelativeLayout meetingNewMessageApplyLayout;       //上方地铁查看新的申请消息点击跳转的Layout

	/**
	 * Static field for the running meeting banner. Its join button, join_proceeding_meeting_btn,
	 * is wired in initViews.
	 */
	private static RelativeLayout meetingProceedingsTagLayout;// "会"字的Layout

    private TextView homePageTv;

    private ImageView homePageIv;

    private TextView msgPageTv;

    private ImageView msgPageIv;

    private TextView minePageTv;

    private ImageView minePageIv;

    /**
     * The pagename strings sent to MineMsgDetailsActivity use the same numbers: "0" for the
     * meeting row, "2" for system messages, "3" for the reviewed row and the apply banner, and "4"
     * for ask messages.
     */
    public static final int PAGE_FLAG_GATHERING_MSG = 0; // 私董会消息

    public static final int PAGE_FLAG_ACTIVITY_MSG = 1; // 活动消息

    public static final int PAGE_FLAG_SYSTEM_MSG = 2; // 系统消息

    public static final int PAGE_FLAG_MESSAGE_APPLY = 3; // 消息申请

    public static final int PAGE_FLAG_ASK_MESSAGE = 4; // 问答消息

	/**
	 * True from onResume until onPause.
	 */
	public static boolean isForeground = false;

    /**
     * Intent extra key. initMsgPage and the apply banner pass the same literal "pagename".
     */
    public final static String INTENT_TO_MSG_DETAILS_PAGE = "pagename"; // 跳转到消息页面所需要返回的字段值

	/** 被申请信息 */
	private ResponseUri103MessageApply responseUri103MessageApply;

    private String selectFileName; // 用于判断添加到屏幕类别类型是否被删除

    private String fixFileName; // 用于判断固定显示类别是否被删除

    /**
     * 存放可选的领域对象
     */
    private ArrayList<FieldInfo> selectCategoryItemList;

    /**
     * 存放 最新 最热 两个固定领域对象
     */
    private ArrayList<FieldInfo> fixedCategoryItemList;

    /**
     * 存放 推荐 全部 两个固定领域对象
     */
    private ArrayList<FieldInfo> fixedExpterItemList;

    private static final int meetingListPageSize = 10;


    private TextView topLeftTv;

	private ImageView topLeftPointIv;                               //地铁控件左侧新局提醒小标(红点)

    private View askDevicesContentLayout;

    private RelativeLayout rlLearnWeaponSearch;

    private NoCacheViewPager askDevicesViewPager;

    /**
     * Scroll offset last computed by moveHandler for a question column; see moveHandler for the
     * formula.
     */
    private int moveTO; // 移动的距离

    private int moveDistance;

    private int expterMoveTo;

	private ListView searchRltLv;//后台搜索结果List

    private MyListView myListView;

    private RelativeLayout meetingTypeTitleOuterLayout;


    private int refreshY;

    private int count;

	private RelativeLayout noSearchGoCollectionRequireLayout;    //搜索结果为空的【未找到搜索结果】提示

    private TextView noSearchRltTextTv;

    /**
     * Static flag set by other screens. onResume clears it and posts message 2 to
     * meetingLvHandler, which scrolls the visible meeting list to the top and reloads it.
     */
    public static boolean isRefreshMeetingLv = false;

    /**
     * Created in onCreate before any reply arrives. Every cache save and cache restore serializes
     * through it.
     */
    private Gson gson;

	private IndexPageSearchRltAdapter searchRltLvAdapter;//后台搜索结果Adapter

	/**
	 * Static flag that onResume reads once: when set, it hides the search overlay and clears the
	 * flag.
	 */
	public static boolean isDismissSearchLayout = false;//在onResume里面设置查询框不显示

    private ImageView leftIndicatorIv;

    private ImageView rightIndicatorIv;


    public static boolean isExti = false;

    /**
     * Shared by all carousel handlers (normal, share, ask and expert). The first one to run jumps
     * its pager to the middle index and sets this flag, so later pagers keep whatever position
     * they already have.
     */
    boolean hasRefush = false;

	/** 首页第一个viewpager数据 */
	private ArrayList<CarouselListItemBean> homePageCarsoulePicBeanList = new ArrayList<CarouselListItemBean>();


    private EditText searchQuestionAndExpterEt;

	/**
	 * Static routing key read by onResume: "ask" posts 99, "mine" 98 and "meeting" 1 to
	 * meetingLvHandler, and any other value routes nowhere. onResume then sets it to "", so each
	 * assignment routes only once.
	 */
	public static String resumeGoWhere = "ask";//onreusme的时候跳转到那个界面;mine 为我的,ask 为提问,meeting 为咪话

    public static boolean firstTimeLogin = true;

    private IndexPageRightFragment rightFragment;

    private RelativeLayout rlTopSearch;

    /**
     * Static flag that onResume reads once. When set, onResume closes the search overlay, hides
     * the keyboard, clears the text and empties the result list.
     */
    public static boolean isHideSearchLayout = false;

    /**
     * Intent extra read in onCreate. When present, a missing token clears the user state but does
     * not open the login page.
     */
    private String showFragmentData;

    private Intent intent;

    /**
     * Non-null while a 200 ms click-counting thread for the home tab button is pending. That
     * thread clears it when it finishes.
     */
    private Thread doubleClickThread;

    /**
     * Static flag set when responseGetWxPayOrder hands an order to payWx.
     */
    public static boolean ispay = false;

    /**
     * The position of the picked question in the list
     */
    private int payPosition;

    /**
     * Static so that payResultHandler, itself static, can request the voice info for the question
     * picked last through payHandler.
     */
    private static String questionId;

    /**
     * Static voice URL from the last responseAnswerQuestionVoiceInfo. It is set even when playback
     * is refused.
     */
    public static String voiceUrl;

    /**
     * Static handler that expects what 2 with an Integer result code in obj. On code 0 it fetches
     * the voice info for the last questionId through the static httpClient; other codes and other
     * what values do nothing.
     */
    public static Handler payResultHandler = new Handler() {
        public void handleMessage(Message msg) {
            int code = 0;
            switch (msg.what) {
                case 2: // 收到支付结果
                    code = (Integer) msg.obj;
                    if (code == 0) {
                        httpClient.getAnswerQuestionVoiceInfo(questionId);
                    }
                    break;
            }
        }
    };

    private int viewpagerHeight;

    protected int topSearchheight;

	/** 普通会议列表第一项中的轮播viewpager */
	private ChildViewPager normalMeetingFirstItemViewPager;

    private TextView proceedingMeetingTitleTv;

	/** 当前进行中的会议 */
	private CurrentRunningMeeting currentRunningMeeting;

    /**
     * Pull listener for the share meeting list, built in initRightView.
     */
    private PullToRefreshBase.OnRefreshListener2 sharedMeetingPullDownListener;

	/**
	 * Each list adapter is created on first data, either in the list reply or in the cached
	 * fallback of requestNetWorkErr, and only notified afterwards.
	 */
	private IndexPageNormalMeetingLvAdapter sharedMeetingLvAdapter;       //分享列表的局Adapter

	private IndexPageNormalMeetingLvAdapter meetingLvAdapter; //普通列表的局Adapter

    /**
     * Dot row for the normal meeting banner. It arrives in meetingTitlePicHandler message 4, and
     * getCarouselListHandler hides it when there are no banners.
     */
    private LinearLayout llPoint;

    /**
     * Normal banner pager adapter built by initViewCarouselPic and attached to the pager in
     * meetingTitlePicHandler message 3.
     */
    private HomePageViewPageAdapter homePageViewPageAdapter;

    /**
     * Request code checked in onActivityResult, next to QUESTION_DETAIL_CODE.
     */
    private static final int ADD_MORE_CATEGORY_ITEM_CODE = 100;

    public static final int QUESTION_DETAIL_CODE = 101;

	/**
	 * Banner height set in onCreate as a 15:4 strip of the screen width; for example, 1080 px wide
	 * gives 1080 * 4 / 15 = 288 px.
	 */
	public static int titlePicHeight = 0;

    /**
     * 存放获取用户领域功能返回的领域名称和领域id
     */
    private HashMap<String, String> categoryNameAndIdHash;

    /**
     * Static flag that stops onResume from repeating getMyJuCount and loginShow. onResume sets it
     * on its first pass with user details, and many taps on this screen set it too.
     */
    public static boolean isFirstClick = false; //点击找高手或搜索时置为true

    RelativeLayout.LayoutParams params;

    RelativeLayout.LayoutParams applyparams;

    private int moveY;

    /**
     * Meeting pager page: 0 for normal, 1 for share. meetingLvHandler message 2 and moveIndicator
     * choose the list or the indicator from it; other values do nothing there.
     */
    private int curSelectedPos = 0;

    /**
     * One inflated banner view per entry of homePageCarsoulePicBeanList, rebuilt by
     * initViewCarouselPic. Its size is the modulus for the normal carousel's positions and dots.
     */
    private ArrayList<View> imageViewList = new ArrayList<View>();

    /**
     * Login-tips content inflated in initViews and added to rlShowLoginTips.
     */
    private View loadingView;

    private View mineContentLayout;

    private View mineMsgPageContentLayout;

    /**
     * Mine Page View
     */
    private LinearLayout mineTwoLayout;

    private RelativeLayout.LayoutParams mineTwoLayoutParams;

    private TextView mineMsgSysMsgTv;

    private TextView mineMsgMeetingMsgTv;

    private TextView mineMsgAskMsgTv;

    private TextView mineMsgReviewedMsgTv;

    private ImageView mineMsgMeetingMsgDividerLineIv;

    private RelativeLayout mineMsgMeetingMsgLayout;

    private ImageView mineMsgSysMsgDividerLineIv;

    private RelativeLayout mineMsgSysMsgLayout;

    private ImageView mineMsgAskMsgDividerLineIv;

    private RelativeLayout mineMsgAskMsgLayout;

	/** "消"字的textview */
	public static TextView redPontTextView_index_page;

    private TextView mineMsgMeetingMsgRedPointTv;

    private TextView mineMsgSysMsgRedPointTv;

    private TextView mineMsgAskMsgRedPointTv;

    private TextView mineMsgReviewedMsgRedPointTv;

    private ImageView mineMsgReviewedMsgDividerLineIv;

    private RelativeLayout mineMsgReviewedMsgLayout;

    private TextView applyShareLectureState;

    /**
     * Static flag; message 1 of meetingLvHandler sets it to false when it switches to the meeting
     * tab.
     */
    public static Boolean isNotLodingMinePage = true;

    private LinearLayout shareMeetingPicPointLayout;

    /**
     * Static copy of the current search text after slashes are stripped, updated on every change
     * of searchEt.
     */
    public static String CUR_SEARCH_STR = "";

    /**
     * Titles of the two meeting pages. Only its length is read here, as the pager's page count.
     */
    public static String[] tabTitle = {"\u79c1\u8463\u4f1a", "\u5206\u4eab\u4f1a"};

    /**
     * Views for the share banner, rebuilt by initViewCarouselPic. Its size is the modulus for the
     * share carousel's positions.
     */
    private ArrayList<View> shareMeetingTitleImageViewList;

    /**
     * Pixel height of 43.2 dp, set in onCreate.
     */
    private int homePageSwitchMeetingTitleLayoutHeight;

    public static final String KEY_MESSAGE = "message";

    public static final String KEY_EXTRAS = "extras";

    public static final String KEY_TITLE = "title";

    // for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;

    /**
     * registerMessageReceiver repeats this literal in its filter, so the two must stay equal for
     * MessageReceiver to match.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    /**
     * Static flag set by the profile tab and the more-columns button. responseGetUserBaseInfo only
     * logs when it is false.
     */
    public static boolean isclickMine = false;

    private RelativeLayout applyAnswerMasterLayout;

    private Button applyAnswerMasterBtn;


    private int shareScrollY;

    private int curShareScrollY;

    private int curScrollY;

    private RelativeLayout rlShowLoginTips;

    /**
     * Receives the normal banner pager (what 3) and its dot row (what 4) from the adapter it is
     * passed to. Message 3 must come first, because message 4 sets a page listener on
     * normalMeetingFirstItemViewPager.
     */
    private Handler meetingTitlePicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: {
                    normalMeetingFirstItemViewPager = (ChildViewPager) msg.obj;
                    // 从中间位置开始，使轮播图可以向两边无限滑动
                    int middleIndex = 1073741823 - 1073741823 % imageViewList.size();
                    // Guarded by hasRefush: only the first carousel to get here moves to the
                    // middle.
                    if (!hasRefush) {
                        normalMeetingFirstItemViewPager.setCurrentItem(middleIndex);
                        hasRefush = true;
                    }
                    // The adapter is attached on every message 3, including when the middle jump
                    // above was skipped.
                    normalMeetingFirstItemViewPager.setAdapter(homePageViewPageAdapter);
                    break;
                }
                case 4: {
                    // Clearing first keeps exactly one dot per banner when this message arrives
                    // again.
                    llPoint = (LinearLayout) msg.obj;
                    llPoint.removeAllViews();
                    // A single banner hides the dot row, but its dot is still built below.
                    if (homePageCarsoulePicBeanList.size() > 1) {
                        llPoint.setVisibility(View.VISIBLE);
                    } else {
                        llPoint.setVisibility(View.GONE);
                    }
                    // Two doubled banners give four list entries but only two dots; a three-banner
                    // list gets three dots.
                    int pointCount = bannerCountisTwo ? 2 : homePageCarsoulePicBeanList.size();
                    // Each dot is 4.8 dp square with a 4.8 dp left margin. The enabled state picks
                    // the point_selector look, and only dot 0 starts enabled.
                    for (int i = 0; i < pointCount; i++) {
                        ImageView point = new ImageView(IndexPageActivity.this);
                        point.setBackgroundResource(R.drawable.point_selector);
                        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(
                                DensityUtil.dip2px(IndexPageActivity.this, 4.8F),
                                DensityUtil.dip2px(IndexPageActivity.this, 4.8F));
                        pointParams.leftMargin = DensityUtil.dip2px(IndexPageActivity.this, 4.8F);
                        point.setLayoutParams(pointParams);
                        llPoint.addView(point);
                        point.setEnabled(i == 0);
                    }
                    // Moves the enabled state from the last dot to the dot for the new page.
                    // lastPosition starts at 0, matching the dot enabled above.
                    normalMeetingFirstItemViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        private int lastPosition;

                        @Override
                        public void onPageSelected(int position) {
                            int pointIndex;
                            if (bannerCountisTwo) {
                                // With four doubled views, position 1073741825 gives 1073741825 %
                                // (4 / 2) = 1, the second dot.
                                pointIndex = position % (imageViewList.size() / 2);
                            } else {
                                // With three views, position 1073741821 gives 1073741821 % 3 = 1,
                                // the second dot.
                                pointIndex = position % imageViewList.size();
                            }
                            // getChildAt returns null past the last dot, so a shorter dot row
                            // skips the update instead of throwing.
                            if (llPoint.getChildAt(pointIndex) != null) {
                                llPoint.getChildAt(pointIndex).setEnabled(true);
                            }
                            if (llPoint.getChildAt(lastPosition) != null) {
                                llPoint.getChildAt(lastPosition).setEnabled(false);
                            }
                            lastPosition = pointIndex;
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    // 首次开始轮播
                    if (!isRunningMeetingFirstItemViewPager) {
                        isRunningMeetingFirstItemViewPager = true;
                        // The first tick comes 3000 ms later; handler re-posts itself from then
                        // on.
                        handler.sendEmptyMessageDelayed(0, 3000L);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

	/** 普通会议列表数据 */
	private ArrayList<ContentBean> curMeetingList = new ArrayList<ContentBean>();

	/** 当前加载到了哪一页 */
	private int meetingListCurPage = 1;

	/**
	 * Normal list load state. It is "running" for the first request, "refresh" or "more" during
	 * pulls, "wait" when idle with more pages and "noMore" after the last page. Pull handlers only
	 * send from "wait", or from "noMore" for a refresh, which keeps one load in flight.
	 */
	private String meetingLoadingStatus = "wait";// wait running 两种状态

	/**
	 * 切换列表item的显示方式并刷新列表
	 */
	private Handler changItemHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages 3 and 5 call setItemCount(false) on the normal and share adapters, 4 and 6
			// call setItemCount(true), and 7 refreshes the question adapter. Each clears the
			// adapter's map before notifyDataSetChanged, and does nothing while its adapter is
			// still null. Messages 8 and 9, also posted by responseShareGatheringCurrent, reach
			// default.
			switch (msg.what) {
			case 3:// 单行会议
				if (meetingLvAdapter != null) {
					meetingLvAdapter.setItemCount(false);
					meetingLvAdapter.clearMap();

					meetingLvAdapter.notifyDataSetChanged();
				}
				break;
			case 4:// 双行会议
				if (meetingLvAdapter != null) {
					meetingLvAdapter.setItemCount(true);
					meetingLvAdapter.clearMap();

					meetingLvAdapter.notifyDataSetChanged();
				}
				break;
			case 5:// 单行分享会议
				if (sharedMeetingLvAdapter != null) {
					sharedMeetingLvAdapter.setItemCount(false);
					sharedMeetingLvAdapter.clearMap();
					sharedMeetingLvAdapter.notifyDataSetChanged();
				}
				break;
			case 6:// 双行分享会议
				if (sharedMeetingLvAdapter != null) {
					sharedMeetingLvAdapter.setItemCount(true);
					sharedMeetingLvAdapter.clearMap();
					sharedMeetingLvAdapter.notifyDataSetChanged();
				}
				break;
			// 问答列表
			case 7:
				if (adapter != null) {
					adapter.clearMap();
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		};
	};

    // Scrolls the column bar so that the given column view ends up centred on screen
    private Handler moveHandler = new Handler() {
        // Message 0 carries a question column view and scrolls only while type is 1. Message 1
        // carries an expert column view and scrolls only while type is 2.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    View view = (View) msg.obj;
                    if (type == 1) {
                        int moveWidth = view.getMeasuredWidth();
                        int left = view.getLeft();
                        // Centres the view: half its width plus its left edge minus half the
                        // screen width. For example, left 600 px, width 200 px and screen 1080 px
                        // give 100 + 600 - 540 = 160 px.
                        moveTO = moveWidth / 2 + left
                                - mScreenWidth / 2;
                        mColumnHorizontalScrollView.smoothScrollTo(moveTO, 0);
                    }
                    break;
                case 1:
                    View expterview = (View) msg.obj;
                    if (type == 2) {
                        int moveWidth = expterview.getMeasuredWidth();
                        int left2 = expterview.getLeft();
                        expterMoveTo = moveWidth / 2 + left2
                                - mScreenWidth / 2;
                        mColumnHorizontalScrollView.smoothScrollTo(expterMoveTo, 0);
                    }
                    break;
            }
        }
    };

    /**
     * Question list load state. responseAnswerQuestionList sets it to "wait" or "noMore" from page
     * and the total page count, and requestNetWorkErr sets it back to "wait".
     */
    private String answerListLoadingStatus = "wait";

    /**
     * Expert list load state shared by responseMasterRecommandList and responseAnswerMasterList.
     * "more" appends; "refresh" and every other state replace the current list.
     */
    private String getExpterLoadingStatus = "wait";

	/** 轮播图数据 */
	private ArrayList<CarouselListItemBean> curCarouselList = new ArrayList<CarouselListItemBean>();

	/**
	 * 没有广告时隐藏指示点和顶部搜索栏
	 */
	private Handler getCarouselListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 hides the banner dots and the top search bar;
			// responseShareGatheringCurrent sends it when no banners remain.
			switch (msg.what) {
			/** 没有广告,不显示指示点 */
			case 1:
				if (llPoint != null) {
					llPoint.setVisibility(View.GONE);
				}
				if (rlTopSearch != null) {
					rlTopSearch.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Set by responseGetNotLoginMeeting301 and cleared by responseLoginMeeting301.
	 */
	private boolean isLoginMeeingLate = false;

	/** 发送极光推送别名和标签----------------------------- */
	private Handler jpushHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message 0 binds the JPush alias to the uid in AppContent.USER_DETIALS_INFO, with no
			// tags. It is skipped while there is no user or uid.
			switch (msg.what) {
			case 0:
				if (AppContent.USER_DETIALS_INFO != null && AppContent.USER_DETIALS_INFO.getUserInfo().getUid() != null) {
					JPushInterface.setAliasAndTags(IndexPageActivity.this, AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), null,
							new TagAliasCallback() {

								@Override
								public void gotResult(int arg0, String arg1, Set<String> arg2) {
									System.out.println("JPushInterface :" + arg0);
									// Result 0 only logs. Result 6002 posts message 0 again after
									// 60 s, so binding is retried each minute until another result
									// arrives. Other results are dropped.
									switch (arg0) {
									case 0:
										System.out.println("JPushInterface : 绑定成功");
										break;
									case 6002:
										System.out.println("JPushInterface : 发送超时,正重新发送");
										System.out.println("JPUSH 发送超时,正重新发送");
										jpushHandler.sendEmptyMessageDelayed(0, 60 * 1000);
										break;

									default:
										break;
									}
								}
							});
				}
				break;

			default:
				break;
			}
		};
	};

	/** 当前加载到了哪一页 */
	private int sharedMeetingListCurPage = 1;

	/**
	 * Share list load state, with the same values and rules as meetingLoadingStatus.
	 */
	private String sharedMeetingLoadingStatus = "wait";          //加载中状态字段

	/** 分享会议列表数据 */
	private ArrayList<ContentBean> curShareMeetingList = new ArrayList<ContentBean>();

	/**
	 * Share-list counterpart of meetingTitlePicHandler. what 3 brings the share banner pager and
	 * what 4 its dot row, and both use shareMeetingTitleImageViewList for positions.
	 */
	private Handler shareMeetingTitlePicHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			/**
			 * 分享推荐会议中的图片
			 */
			case 3:
				shareMeetingFirstItemViewPager = (ChildViewPager) msg.obj;

				// Same middle start as the normal banner: with 5 views, 1073741823 % 5 = 3, giving
				// 1073741820. shareMeetingTitleImageViewList must not be empty here.
				int indext = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % shareMeetingTitleImageViewList.size();

				/** 只在第一次进来时设置当前页 */
				if (!hasRefush) {
					shareMeetingFirstItemViewPager.setCurrentItem(indext);
					hasRefush = true;
				}

				shareMeetingFirstItemViewPager.setAdapter(shareMeetingHomePageViewPageAdapter);
				break;
			/**
			 * 分享推荐会议中的图片点
			 */
			case 4:
				shareMeetingPicPointLayout = (LinearLayout) msg.obj;

				shareMeetingPicPointLayout.removeAllViews();

				// More than one banner shows the dots; a doubled two-banner list counts as four
				// here.
				if (shareMeetingHomePageCarsoulePicBeanList.size() > 1) {
					shareMeetingPicPointLayout.setVisibility(View.VISIBLE);
				} else {
					shareMeetingPicPointLayout.setVisibility(View.GONE);
				}

				// Two doubled banners get two dots; any other count gets one dot per banner.
				if (bannerCountisTwo) {
					for (int i = 0; i < 2; i++) {
						/** 点 */
						ImageView v_point = new ImageView(IndexPageActivity.this);
						/** 设置图片 */
						v_point.setBackgroundResource(R.drawable.point_selector);

						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								/** 图片宽高 */
								DensityUtil.dip2px(IndexPageActivity.this, 4.8f), DensityUtil.dip2px(IndexPageActivity.this, 4.8f));

						/** 每个点的左边距为4.8 */
						params.leftMargin = DensityUtil.dip2px(IndexPageActivity.this, 4.8f);
						v_point.setLayoutParams(params);
						shareMeetingPicPointLayout.addView(v_point);

						/** 默认第一个点是选中状态 */
						if (i == 0) {
							v_point.setEnabled(true);
						} else {
							v_point.setEnabled(false);
						}
					}
				} else {
					for (int i = 0; i < shareMeetingHomePageCarsoulePicBeanList.size(); i++) {
						/** 点 */
						ImageView v_point = new ImageView(IndexPageActivity.this);
						/** 设置图片 */
						v_point.setBackgroundResource(R.drawable.point_selector);

						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								/** 图片宽高 */
								DensityUtil.dip2px(IndexPageActivity.this, 4.8f), DensityUtil.dip2px(IndexPageActivity.this, 4.8f));

						/** 每个点的左边距为4.8 */
						params.leftMargin = DensityUtil.dip2px(IndexPageActivity.this, 4.8f);
						v_point.setLayoutParams(params);
						shareMeetingPicPointLayout.addView(v_point);

						/** 默认第一个点是选中状态 */
						if (i == 0) {
							v_point.setEnabled(true);
						} else {
							v_point.setEnabled(false);
						}
					}
				}
				shareMeetingFirstItemViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					/** 上次选中的是哪个 */
					private int lastPosition;

					@Override
					public void onPageSelected(int arg0) {
						int myindex = 0;

						if (bannerCountisTwo) {
							// For example, position 7 with four doubled views gives 7 % 2 = 1, the
							// second dot.
							myindex = arg0 % (shareMeetingTitleImageViewList.size() / 2);
						} else {
							myindex = arg0 % shareMeetingTitleImageViewList.size();
						}
						/** 设置某个点可以用 */
						if (shareMeetingPicPointLayout.getChildAt(myindex) != null) {
							shareMeetingPicPointLayout.getChildAt(myindex).setEnabled(true);
						}
						if (shareMeetingPicPointLayout.getChildAt(lastPosition) != null) {
							shareMeetingPicPointLayout.getChildAt(lastPosition).setEnabled(false);
						}

						lastPosition = myindex;
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});

				// Shares the run flag with the normal banner, so whichever banner arrives first
				// starts the single loop in handler that advances both pagers.
				if (!isRunningMeetingFirstItemViewPager) {
					isRunningMeetingFirstItemViewPager = true;// 第一个轮播图已开,不需开了
					handler.sendEmptyMessageDelayed(0, 3000);
				}
				break;

			default:
				break;
			}

		};
	};

    /**
     * Expert column id. "333" matches the fixed recommend entry built in
     * responseGetUserFieldsInfo. It is copied into expterDataType when isReflushOrPullExpter is
     * set.
     */
    public String getExpterSelectId = "333";

    /**
     * Expert page number. It is compared with the reply's total page count to choose "wait" or
     * "noMore".
     */
    private int getExpterPage = 1;

    /**
     * Compared with selectId in responseAnswerQuestionList to decide whether the question adapter
     * is reused. "new" forces a new adapter while selectId keeps its default "111".
     */
    private String dataType = "new";

    private String expterDataType = "anmaster";

	/** 取值为 left | right */
	private String swichType = "left";

    /**
     * "none", "one" or "two" from responseAnswerQuestionTop, where "two" covers two or more top
     * questions. "none" keeps the top list out of the merged question list.
     */
    private String topQuestionCount = "none";

	/** 当前展示哪个页面 */
	private String curShowType = "meeting_lv";

	private int preScrollY = 0;

	private int preShareScrollY = 0;

	/**
	 * True for 3 s after the first back press. A second press in that time finishes every listed
	 * activity and ends the process.
	 */
	boolean closeApp = false;

	/**
	 * 第二页，名家推荐的第一个页数
	 */
	private int amsterRecommandPage = 1;

	/**
	 * 当前主办方数组
	 */
	private ArrayList<OrganizationListItemBean> agencyList = new ArrayList<OrganizationListItemBean>();

	/**
	 * 用于显示的主办方数组列表
	 */
	private ArrayList<OrganizationListItemBean> currentAgencyList = new ArrayList<OrganizationListItemBean>();

	/**
	 * 请求状态模式： more , refresh , wait ,noMore;
	 */
	private String agencyListLoadingStatus = "wait";

	/**
	 * Item clicks map a list position onto these two arrays and pass the chosen status and person
	 * type to the detail page; see initLeftView.
	 */
	private String[] meetingStatusArr = { "creating", "start_nearby", "starting", "finished", "failed" };

	private String[] personTypeArr = { "passerby", "initiator", "acceptor", "compere", "listener", "apply", "concern" };

	/**
	 * Main-thread handler for the meeting area. 0 and 3 end the refresh animation of the normal
	 * and share lists, 1 switches to the meeting tab, and 2 scrolls the current list to the top
	 * and reloads it. 97 to 99 only switch tabs.
	 */
	private Handler meetingLvHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 刷新动画消除
				meetingLv.onRefreshComplete();
				break;
			/**
			 * 切换到会议页并刷新当前会议状态
			 **/
			case 1:
				clickIndexPageBottom("meeting");
				isNotLodingMinePage = false;

				// Logged out, so the message badge is hidden.
				if (AppContent.SAVE_USER_TOKEN == null) {
					redPontTextView_index_page.setVisibility(View.GONE);
				}
				curShowType = "meeting_lv";
				// Only a logged-in user asks for the running meeting. Otherwise both banners and
				// their state are cleared, so pageShow shows neither.
				if (AppContent.USER_DETIALS_INFO != null) {
					httpClient.getCurrentRunningMeeting200();
				} else {
					meetingProceedingsTagLayout.setVisibility(View.GONE);
					meetingNewMessageApplyLayout.setVisibility(View.GONE);
					currentRunningMeeting = null;
					responseUri103MessageApply = null;
				}
				// pageShow reads currentRunningMeeting and responseUri103MessageApply as they are
				// now. The getCurrentRunningMeeting200 reply arrives later and updates the banners
				// itself.
				pageShow();
				break;
			case 2:
				// curSelectedPos picks the visible list; any other value does nothing.
				if (curSelectedPos == 0) {
					meetingLv.getRefreshableView().smoothScrollToPosition(0);
					// smoothScrollToPosition runs first. 200 ms later the list jumps to row 0 and
					// enters the refreshing state in pull-down mode without scrolling, which in
					// this library calls the pull-down listener and starts a page-1 reload.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							meetingLv.getRefreshableView().setSelection(0);
							meetingLv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
							meetingLv.setRefreshing(false);
						}
					}, 200);
				} else if (curSelectedPos == 1) {
					sharedMeetingLv.getRefreshableView().smoothScrollToPosition(0);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							sharedMeetingLv.getRefreshableView().setSelection(0);
							sharedMeetingLv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
							sharedMeetingLv.setRefreshing(false);
						}
					}, 200);
				}
				break;
			case 3:
				// 刷新动画消除
				sharedMeetingLv.onRefreshComplete();
				break;
			// 97, 98 and 99 only switch the bottom tab. onResume sends 98 and 99 for the "mine"
			// and "ask" values of resumeGoWhere.
			case 97:
				clickIndexPageBottom("meeting");
				break;
			case 98:
				clickIndexPageBottom("mine");
				break;
			case 99:
				clickIndexPageBottom("ask");
				break;
			default:
				break;
			}
		}
	};

    /**
     * Home tab clicks counted within one 200 ms window: 1 means a single click, and 2 or more
     * means a double click.
     */
    private int firstClickTime = 0;

	/**
	 * Message 0 brings the normal meeting list from IndexPageLeftFragment. Listeners are wired
	 * before the first request, so the reply finds the list ready.
	 */
	private Handler leftFragmentHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Fragment中获得lv,初始化,并请求第一次
			case 0:
				meetingLv = (PullToRefreshListViewChild) msg.obj;
				initLeftView();
				// First request: page meetingListCurPage, size "10", with "1" as the first
				// argument. The "running" state blocks both pull handlers until the reply sets
				// "wait" or "noMore".
				PageInfo pageInfo = new PageInfo();
				pageInfo.setPageNo(meetingListCurPage + "");
				pageInfo.setPageSize("10");
				meetingLoadingStatus = "running";
				httpClient.get110MeetingList("1", pageInfo);
				break;
			default:
				break;
			}
		};

	};

    /**
     * Message 0 brings the share list from IndexPageRightFragment. This handler only wires its
     * listeners; no first page request is sent from it.
     */
    private Handler rightFragmentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    sharedMeetingLv = (PullToRefreshListViewChild) msg.obj;
                    initRightView();
                    break;

                default:
                    break;
            }
        }
    };


	/** 首页的数据 ---------------------------------- */
	/** 首页的handler用于viewpage滑动 */
	private Handler handler = new Handler() {
		// Auto-scroll tick for both meeting banners. Each pager that exists and has data moves one
		// page right, which stays far from either end thanks to the middle start. Exceptions from
		// setCurrentItem are logged and the tick goes on.
		public void handleMessage(android.os.Message msg) {
			/** 首页普通会议的图片第一个 */
			if (normalMeetingFirstItemViewPager != null && homePageCarsoulePicBeanList.size() > 0) {
				try {
					normalMeetingFirstItemViewPager.setCurrentItem(normalMeetingFirstItemViewPager.getCurrentItem() + 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			/** 首页分享会议的图片第一个 */
			if (shareMeetingFirstItemViewPager != null && shareMeetingHomePageCarsoulePicBeanList.size() > 0) {
				try {
					shareMeetingFirstItemViewPager.setCurrentItem(shareMeetingFirstItemViewPager.getCurrentItem() + 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (isRunningMeetingFirstItemViewPager) {

				handler.sendEmptyMessageDelayed(0, 3000);
			}

		};
	};

	/** 首页分享会议第一个viewpager数据 */
	private ArrayList<CarouselListItemBean> shareMeetingHomePageCarsoulePicBeanList = new ArrayList<CarouselListItemBean>();

    /**
     * Guard for the join button. It is set false when a join chain starts and back to true when
     * the meeting page opens, on the late-join reply, on a null detail, on a non-zero meta state
     * or on any network error.
     */
    private boolean isCanLogin = true;

	/**
	 * Set when responseGetMeetingMemList opens the normal meeting page; cleared on a home tab
	 * click.
	 */
	private boolean logMeeting = false;

    /**
     * Banner lists. responseShareGatheringCurrent fills all five from the same entries, so they
     * start equal. A list of exactly two is then doubled to four by its init method.
     */
    private ArrayList<CarouselListItemBean> homeAskQuestionPicBeanList = new ArrayList<CarouselListItemBean>(); //提问问题轮播图

    private ArrayList<CarouselListItemBean> recommdExpterPicBeanList =  new ArrayList<CarouselListItemBean>(); //推荐达人轮播图

    private ArrayList<CarouselListItemBean> expterPicBeanList =  new ArrayList<CarouselListItemBean>(); //达人中心轮播图

    private final int FLAG_SYSTEM = 1;

    private final int FLAG_GATHERING = 2;

    private final int FLAG_MESSAGE_APPLY = 3;

    private final int FLAG_MESSAGE_ASK = 4;


    /**
     * Screen width in pixels, copied from AppParams in initAskQuestionPageView. moveHandler uses
     * it to centre columns.
     */
    private int mScreenWidth = 0;

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    private ArrayList<Fragment> rightFragments = new ArrayList<Fragment>();

    private int columnSelectIndex = 0;

    private int rightColumnSelectIndex = 0;

    /**
     * Message 0 ends the question list refresh animation.
     */
    private Handler reflushHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    askQuestionlv.onRefreshComplete();
                    break;
            }
        }
    };

    /**
     * Any message ends the expert list refresh animation.
     */
    private Handler getExpterReflushHandler = new Handler() {
        public void handleMessage(Message msg) {
            getExpterlv.onRefreshComplete();
        }
    };

    /**
     * Receives the question list (what 0) and its empty-state layout (what 1); both stay null
     * until then. responseAnswerQuestionList uses askQuestionlv without a null check, so what 0
     * must arrive before the first question reply.
     */
    private Handler askQuestionLvHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    askQuestionlv = (PullToRefreshListView) msg.obj;
                    break;
                case 1:
                    rlNoAnwser = (RelativeLayout) msg.obj;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Active question page: 1 for questions, 2 for experts. Set by the two title buttons and
     * checked by moveHandler, selectTab and selectExpterTab.
     */
    private int type = 1;

    /**
     * When true, responseAnswerQuestionList copies selectId into dataType, so the existing adapter
     * is reused. When false, a new adapter is built.
     */
    private boolean isReflushOrPull = false;

    private boolean isReflushOrPullExpter = false;

    private int agencyPage = 1;

    private String recommandType = "experRecommand";

    /**
     * Question column id, "111" by default, the same id as the fixed newest entry built in
     * responseGetUserFieldsInfo.
     */
    public String selectId = "111";

    // 回答问题提问数据
    private ArrayList<AnswerQuestionQuestionListItem> topQuestionItemList = new ArrayList<AnswerQuestionQuestionListItem>();

    /**
     * Items of the latest question page only; they are merged into currentQuestionItemList.
     */
    private ArrayList<AnswerQuestionQuestionListItem> questionItemList = new ArrayList<AnswerQuestionQuestionListItem>();

    private ArrayList<OrganizationListItemBean> recommendOriginItemList = new ArrayList<OrganizationListItemBean>();

    private ArrayList<OrganizationListItemBean> subRecommendOriginItemList = new ArrayList<OrganizationListItemBean>();

    private ArrayList<AnswerMasterReCommandListItemBean> recommendExpterItemList = new ArrayList<AnswerMasterReCommandListItemBean>();

    private ArrayList<AnswerMasterReCommandListItemBean> subRecommendExpterItemList = new ArrayList<AnswerMasterReCommandListItemBean>();

    private ArrayList<AnswerMasterReCommandListItemBean> recommendNewExpterItemList = new ArrayList<AnswerMasterReCommandListItemBean>();

    private ArrayList<AnswerMasterReCommandListItemBean> subRecommendNewExpterItemList = new ArrayList<AnswerMasterReCommandListItemBean>();

    /**
     * Backing list of the question adapter: top questions first, unless topQuestionCount is
     * "none", then the loaded pages.
     */
    private ArrayList<AnswerQuestionQuestionListItem> currentQuestionItemList = new ArrayList<AnswerQuestionQuestionListItem>();

    private ArrayList<AnswerMasterListItemBean> expterItemList = new ArrayList<AnswerMasterListItemBean>();

    private ArrayList<AnswerMasterListItemBean> currentExpterItemList = new ArrayList<AnswerMasterListItemBean>();

    private ArrayList<AnswerMasterListItemBean> expterRecommandItemList = new ArrayList<AnswerMasterListItemBean>();

    private ArrayList<AnswerMasterListItemBean> currentRecommandExpterItemList = new ArrayList<AnswerMasterListItemBean>();

    /**
     * Question page number, compared with the reply's total page count to choose the next load
     * state.
     */
    private int page = 1;



    /**
     * Set true by the play requests (what 1 and 5) and false by the pay request (what 0).
     * responseAnswerQuestionVoiceInfo only starts playback while it is true.
     */
    private boolean play = false;

    /**
     * Handler passed to the question adapter. 0 starts a pay order for a question; 1 and 5 fetch
     * its voice for playback, and 5 also sends an analysis event. 2 stores the row position for
     * onActivityResult, and 3 and 4 bring the ask banner pager and its dot row.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    play = false;
                    questionId = (String) msg.obj;
                    WxPayOrderRequestBean wxPayOrderRequestBean = new WxPayOrderRequestBean();
                    // Pay way 2 and the question id as product id go into the order request.
                    // responseGetWxPayOrder then hands the returned order to payWx.
                    wxPayOrderRequestBean.setPayway(2);
                    wxPayOrderRequestBean.setProdid(questionId);
                    httpClient.getWxPayOrder(wxPayOrderRequestBean);

                    // Click id 13 and source id 3 are sent unchanged in the analysis request.
                    YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
                    requestBean.setClickId(13);
                    requestBean.setSourceId(3);
                    httpClient.sendRepairAnalysis(requestBean);
                    break;
                case 1:
                    play = true;
                    questionId = (String) msg.obj;
                    httpClient.getAnswerQuestionVoiceInfo( questionId);
                    break;
                case 2:
                    // Read back in onActivityResult for QUESTION_DETAIL_CODE to refresh that row.
                    payPosition = (Integer) msg.obj;
                    break;
                case 3:
                    firtItemViewPager = (ChildViewPager) msg.obj;
                    // Same middle start as the meeting banners, modulo
                    // imageAskQuestionViewList.size(), which must not be zero. Unlike the meeting
                    // banners, no adapter is set here.
                    int indext = Integer.MAX_VALUE / 2;
                    indext = indext - indext % imageAskQuestionViewList.size();
                    if (!hasRefush) {
                        firtItemViewPager.setCurrentItem(indext);
                        hasRefush = true;
                    }
                    break;
                case 4:
                    llAskQuestionViewpagerPoint = (LinearLayout) msg.obj;
                    llAskQuestionViewpagerPoint.removeAllViews();
                    // More than one banner shows the row. A doubled two-banner list, flagged by
                    // askQuestionbannerCountisTwo, gets two dots.
                    if (homeAskQuestionPicBeanList.size() > 1) {
                        llAskQuestionViewpagerPoint.setVisibility(View.VISIBLE);
                    } else {
                        llAskQuestionViewpagerPoint.setVisibility(View.GONE);
                    }

                    if (askQuestionbannerCountisTwo) {
	                	for(int i=0; i<2; i++){
	                		ImageView point = new ImageView(IndexPageActivity.this);
	                		point.setBackgroundResource(R.drawable.point_selector);
	                		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(
	                				IndexPageActivity.this, 4.8f), DensityUtil.dip2px(
	                						IndexPageActivity.this, 4.8f));
	                		params.leftMargin = DensityUtil.dip2px(
	                				IndexPageActivity.this, 4.8f);
	                		point.setLayoutParams(params);
	                		llAskQuestionViewpagerPoint.addView(point);

	                		if (i == 0) {
	                			point.setEnabled(true);
	                		} else {
	                			point.setEnabled(false);
	                		}
	                	}
	                } else {
                    for (int i = 0; i < homeAskQuestionPicBeanList.size(); i++) {
                        ImageView point = new ImageView(IndexPageActivity.this);
                        point.setBackgroundResource(R.drawable.point_selector);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(
                                IndexPageActivity.this, 4.8f), DensityUtil.dip2px(
                                IndexPageActivity.this, 4.8f));
                        params.leftMargin = DensityUtil.dip2px(
                                IndexPageActivity.this, 4.8f);
                        point.setLayoutParams(params);
                        llAskQuestionViewpagerPoint.addView(point);

                        if (i == 0) {
                            point.setEnabled(true);
                        } else {
                            point.setEnabled(false);
                        }
                    }
	                }

                    // Dot tracking for the ask banner; for example, position 9 with three views
                    // gives 9 % 3 = 0, the first dot.
                    firtItemViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        private int lastPosition;

                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                        	int myindex;
                        	
                        	if (askQuestionbannerCountisTwo) {
                        		myindex = position %(imageAskQuestionViewList.size()/2);
                        	} else {
                        		myindex = position % imageAskQuestionViewList.size();
                        	}
                            
                            if (llAskQuestionViewpagerPoint.getChildAt(myindex) != null) {
                            	llAskQuestionViewpagerPoint.getChildAt(
                                        myindex).setEnabled(true);
                            }
                            if (llAskQuestionViewpagerPoint.getChildAt(this.lastPosition) != null) {
                                llAskQuestionViewpagerPoint.getChildAt(
                                        this.lastPosition).setEnabled(false);
                            }
                            this.lastPosition = myindex;
                        }
                    });
                    // Starts the ask banner loop once; askQuestionViewagerHandler keeps it
                    // running.
                    if (!askQuestionViewPager) {
                        askQuestionViewPager = true;
                        askQuestionViewagerHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                    break;
                // Like what 1, but it also sends an analysis request with click id 15 and source
                // id 3.
                case 5:
                    play = true;
                    questionId = (String) msg.obj;
                    httpClient.getAnswerQuestionVoiceInfo( questionId);

                    YueJuAnalysisRequestBean requestAnalyBean = new YueJuAnalysisRequestBean();
                    requestAnalyBean.setClickId(15);
                    requestAnalyBean.setSourceId(3);
                    httpClient.sendRepairAnalysis(requestAnalyBean);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Run flag of the expert banner loop in expterViewPagerHandler. Only exptervHandler message 1
     * sets it; nothing in this class clears it.
     */
    private boolean expterViewPager = false;

    /**
     * Handler for the expert banner. what 0 brings the pager and jumps it to the middle when no
     * other carousel did (see hasRefush). what 1 brings the dot row, builds the dots and starts
     * the loop.
     */
    private Handler exptervHandler = new Handler() {
        // Kept as a handler field so the page listener set in what 1 can still reach the dot row
        // on later page changes.
        private LinearLayout llExpterItemPoint;

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    expterFirtItemViewPager = (ChildViewPager) msg.obj;
                    int indext = Integer.MAX_VALUE / 2;
                    // Middle start modulo imageExpterViewList.size(), which must be non-zero.
                    indext = indext - indext % imageExpterViewList.size();
                    if (!hasRefush) {
                        expterFirtItemViewPager.setCurrentItem(indext);
                        hasRefush = true;
                    }
                    break;
                case 1:
                    llExpterItemPoint = (LinearLayout) msg.obj;
                    llExpterItemPoint.removeAllViews();

                    if (expterPicBeanList.size() > 1) {
                        llExpterItemPoint.setVisibility(View.VISIBLE);
                    } else {
                        llExpterItemPoint.setVisibility(View.GONE);
                    }

                    // expterCountisTwo comes from initExpterPic: two entries were doubled to four,
                    // so two dots are drawn.
                    if (expterCountisTwo) {
	                	for(int i=0; i<2; i++){
	                		ImageView point = new ImageView(IndexPageActivity.this);
	                		point.setBackgroundResource(R.drawable.point_selector);
	                		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(
	                				IndexPageActivity.this, 4.8f), DensityUtil.dip2px(
	                						IndexPageActivity.this, 4.8f));
	                		params.leftMargin = DensityUtil.dip2px(
	                				IndexPageActivity.this, 4.8f);
	                		point.setLayoutParams(params);
	                		llExpterItemPoint.addView(point);

	                		if (i == 0) {
	                			point.setEnabled(true);
	                		} else {
	                			point.setEnabled(false);
	                		}
	                	}
	                } else {
                    for (int i = 0; i < expterPicBeanList.size(); i++) {
                        ImageView point = new ImageView(IndexPageActivity.this);
                        point.setBackgroundResource(R.drawable.point_selector);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(
                                IndexPageActivity.this, 4.8f), DensityUtil.dip2px(
                                IndexPageActivity.this, 4.8f));
                        params.leftMargin = DensityUtil.dip2px(
                                IndexPageActivity.this, 4.8f);
                        point.setLayoutParams(params);
                        llExpterItemPoint.addView(point);

                        if (i == 0) {
                            point.setEnabled(true);
                        } else {
                            point.setEnabled(false);
                        }
                    }
	                }

                    expterFirtItemViewPager
                            .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                private int lastPosition;

                                @Override
                                public void onPageScrollStateChanged(int arg0) {
                                }

                                @Override
                                public void onPageScrolled(int arg0, float arg1,
                                                           int arg2) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                	int myindex; 
                                	
                                	if (expterCountisTwo) {
                                		myindex = position %(imageExpterViewList.size()/2);
                                	} else {
                                		myindex = position % imageExpterViewList.size();
                                	}
                                	
                                    if (llExpterItemPoint.getChildAt(myindex) != null) {
                                        llExpterItemPoint.getChildAt(
                                                myindex).setEnabled(true);
                                    }
                                    if (llExpterItemPoint.getChildAt(this.lastPosition) != null) {
                                        llExpterItemPoint.getChildAt(
                                                this.lastPosition).setEnabled(
                                                false);
                                    }
                                    this.lastPosition = myindex;
                                }
                            });
                    // The loop starts once. Later dot messages only rebuild the dots and the page
                    // listener.
                    if (!expterViewPager) {
                        expterViewPager = true;
                        expterViewPagerHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                    break;
            }
        }
    };

    /**
     * One banner view per entry of homeAskQuestionPicBeanList, built by
     * initAskQuestionCarouselPic.
     */
    private ArrayList<View> imageAskQuestionViewList = new ArrayList<>();

    /**
     * True when the ask banner list was doubled from two entries to four.
     */
    private boolean askQuestionbannerCountisTwo = false;

    /**
     * Run flag of the ask banner loop, set once in payHandler message 4.
     */
    private boolean askQuestionViewPager = false;

    /**
     * Run flag read by recommandExpterHandler, which re-posts itself every 3000 ms only while this
     * is true.
     */
    private boolean recommandExpterViewPager = false;

    /**
     * One tick of the recommended-expert banner: while banners exist it moves
     * recommdExpterItemViewPager one page right. Any exception, such as one from a pager that is
     * still null, is logged.
     */
    private Handler recommandExpterHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (recommdExpterPicBeanList.size() > 0) {
                try {
                    recommdExpterItemViewPager.setCurrentItem(recommdExpterItemViewPager
                            .getCurrentItem() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (recommandExpterViewPager) {
                recommandExpterHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }

        ;
    };

    /**
     * Expert banner tick with the same pattern: one page right every 3000 ms while expterViewPager
     * is true.
     */
    private Handler expterViewPagerHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (expterPicBeanList.size() > 0) {
                try {
                    expterFirtItemViewPager.setCurrentItem(expterFirtItemViewPager
                            .getCurrentItem() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (expterViewPager) {
                expterViewPagerHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }

        ;
    };

    /**
     * Ask banner tick: one page right every 3000 ms while askQuestionViewPager is true.
     */
    private Handler askQuestionViewagerHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (homeAskQuestionPicBeanList.size() > 0) {
                try {
                    firtItemViewPager.setCurrentItem(firtItemViewPager
                            .getCurrentItem() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (askQuestionViewPager) {
                askQuestionViewagerHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }

        ;
    };

    /**
     * Views built by initRecommandExpterCarouselPic, one per entry of recommdExpterPicBeanList.
     */
    private ArrayList<View> imageRecommandExpterViewList = new ArrayList<View>();

    private boolean recommandExpterCountisTwo = false;

    private ArrayList<View> imageExpterViewList = new ArrayList<View>();

    private boolean expterCountisTwo = false;

    /**
     * Profile page title. A "userName" intent extra replaces it in isOtherOrMine, and setPageValue
     * passes it to PageTitleUtil.
     */
    private String userName = "我的";

    /**
     * "0" means the signed-in user's own profile. A "uid" extra replaces it, and isOtherOrMine
     * picks the rows from it. It is also sent to UserInfoActivity and GatheringActivity.
     */
    private String uid = "0";

    /**
     * Fade-in listener for the avatar; see AnimateFirstDisplayListener.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Any message puts the default photo on whichever of the avatar and share-code photo views
     * exist.
     */
    private Handler setUserDetaultPhotoHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (avatarImageView != null) {
                avatarImageView
                        .setImageResource(R.drawable.user_photo_default_bg);
            }
            if (qCodeUserPhoto != null) {
                qCodeUserPhoto.setImageResource(R.drawable.user_photo_default_bg);
            }
        }

        ;
    };

    /**
     * Fades a loaded image in over 500 ms the first time its URI is shown.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        /**
         * Static, so the record of shown URIs is shared by every instance.
         * Collections.synchronizedList serializes the contains and add calls.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());


        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // A failed load delivers a null bitmap and is not recorded, so a later successful
                // load still fades in.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }

    }

	/**
	 * Error hook that receives an error code. It restores cached data for the failed request and
	 * always stops the question and expert refresh spinners.
	 */
	@Override
	public void requestNetWorkErr(int errorResponseCode) {
		super.requestNetWorkErr(errorResponseCode);
		// Any failed request, such as a step of the meeting join, lets the join button be tapped
		// again.
		isCanLogin = true;
		// Codes 500 and 67 restore the cached first page of each meeting list whose load was in
		// flight (state not "wait"). This only happens once both list views exist.
		if (errorResponseCode == 500 || errorResponseCode == 67) {

			System.out.println("errorResponseCode");
			System.out.println(meetingLoadingStatus);
			System.out.println(sharedMeetingLoadingStatus);
			System.out.println("errorResponseCode");
			// Fall back to the cached meeting lists
			if (meetingLv != null && sharedMeetingLv != null) {

				if (!meetingLoadingStatus.equals("wait")) {
					// The cache holds the page-1 JSON saved by responseGetMeetingListData. An
					// unparsable array leaves jArr null and skips the restore.
					String saveMeetingJsonStr = SharedUtil.getShareData(
							IndexPageActivity.this,
							"normal_gathering_list_json_response");
					if (saveMeetingJsonStr != null
							&& !saveMeetingJsonStr.equals("")) {
						JSONArray jArr = null;
						try {
							jArr = new JSONArray(saveMeetingJsonStr);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (jArr != null) {
							ArrayList<IndexPageMeetingList> saveMeetingList = new ArrayList<IndexPageMeetingList>();
							// Each element is converted on its own, so one bad entry is logged and
							// skipped while the rest still load.
							for (int i = 0; i < jArr.length(); i++) {
								try {
									saveMeetingList.add(gson.fromJson(
											((JSONObject) jArr.get(i)).toString(),
											IndexPageMeetingList.class));
								} catch (JsonSyntaxException e) {
									e.printStackTrace();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							// An empty cache leaves the list as shown; the spinner still stops and
							// the state still returns to "wait".
							if (!saveMeetingList.isEmpty()) {
								curMeetingList.clear();
								if (meetingLvAdapter != null) {
									meetingLvAdapter.clearMap();
								}
								curMeetingList.addAll(saveMeetingList);

								// When the network never delivered a page, the adapter is created
								// here with the same handler and banner list the normal reply
								// uses.
								if (meetingLvAdapter == null) {
									meetingLvAdapter = new IndexPageNormalMeetingLvAdapter(
											IndexPageActivity.this,
											curMeetingList, meetingTitlePicHandler,
											homePageCarsoulePicBeanList);
									meetingLv.setAdapter(meetingLvAdapter);
								} else {
									meetingLvAdapter.notifyDataSetChanged();
								}
							}
						}
					}
					// Runs whether or not the cache had data, so the pull spinner does not stay up
					// after a failure.
					meetingLv.onRefreshComplete();
					meetingLoadingStatus = "wait";
				}

				// Same restore for the share list, from its own cache key.
				if (!sharedMeetingLoadingStatus.equals("wait")) {
					String saveMeetingJsonStr = SharedUtil.getShareData(
							IndexPageActivity.this,
							"share_gathering_list_json_response");
					if (saveMeetingJsonStr != null
							&& !saveMeetingJsonStr.equals("")) {
						JSONArray jArr = null;
						try {
							jArr = new JSONArray(saveMeetingJsonStr);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (jArr != null) {
							ArrayList<IndexPageMeetingList> saveMeetingList = new ArrayList<IndexPageMeetingList>();
							for (int i = 0; i < jArr.length(); i++) {
								try {
									saveMeetingList.add(gson.fromJson(
											((JSONObject) jArr.get(i)).toString(),
											IndexPageMeetingList.class));
								} catch (JsonSyntaxException e) {
									e.printStackTrace();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							if (!saveMeetingList.isEmpty()) {
								curShareMeetingList.clear();
								if (sharedMeetingLvAdapter != null) {
									sharedMeetingLvAdapter.clearMap();
								}
								curShareMeetingList.addAll(saveMeetingList);

								if (sharedMeetingLvAdapter == null) {
									sharedMeetingLvAdapter = new IndexPageNormalMeetingLvAdapter(
											IndexPageActivity.this,
											curShareMeetingList,
											shareMeetingTitlePicHandler,
											shareMeetingHomePageCarsoulePicBeanList);
									sharedMeetingLv
											.setAdapter(sharedMeetingLvAdapter);
								} else {
									sharedMeetingLvAdapter.notifyDataSetChanged();
								}
							}
						}
					}

					sharedMeetingLv.onRefreshComplete();
					sharedMeetingLoadingStatus = "wait";
				}
			}
		} else if (errorResponseCode == 1) {
			// Code 1 restores the cached login user and replays responseGetUserInfoByLogin, which
			// saves it again and sends the follow-up requests.
			String saveUserInfoStr = SharedUtil.getShareData(
					IndexPageActivity.this, "login_user_info");
			if (saveUserInfoStr != null && !saveUserInfoStr.equals("")) {
				AppContent.LOGIN_USER_INFO = gson.fromJson(saveUserInfoStr,
						UserInfo.class);
				responseGetUserInfoByLogin(AppContent.LOGIN_USER_INFO);
			}
		} else if (errorResponseCode == 21) {
			SharedUtil.getShareData(
					IndexPageActivity.this, "login_user_detail_info");
		} else if (errorResponseCode == 20) {
			// Code 20 restores the cached base info and replays responseGetUserBaseInfo.
			String saveUserBaseInfoStr = SharedUtil.getShareData(
					IndexPageActivity.this, "login_user_base_info");
			if (saveUserBaseInfoStr != null && !saveUserBaseInfoStr.equals("")) {
				AppContent.USER_BASE_INFO = gson.fromJson(saveUserBaseInfoStr,
						UserBaseInfo.class);
				responseGetUserBaseInfo(AppContent.USER_BASE_INFO);
			}
		} else if (errorResponseCode == 169) {
			// Code 169 restores the cached meeting counts and replays responseGetMyJuCount, which
			// also shows the total.
			String saveMyJuCountStr = SharedUtil.getShareData(
					IndexPageActivity.this, "my_ju_count_response");
			if (saveMyJuCountStr != null && !saveMyJuCountStr.equals("")) {
				MyJuCountBean myJuCountBean = gson.fromJson(saveMyJuCountStr,
						MyJuCountBean.class);
				responseGetMyJuCount(myJuCountBean);
			}
		}

		// Both spinners stop for every error code, and each state returns to "wait" so the next
		// pull can request again.
		if (askQuestionlv != null) {
			askQuestionlv.onRefreshComplete();
			answerListLoadingStatus = "wait";
		}

		if (getExpterlv != null) {
			getExpterlv.onRefreshComplete();
			getExpterLoadingStatus = "wait";
		}
	}

	/**
	 * Copies the common carousel entries into curCarouselList, then asks for up to 10 current
	 * share gatherings. responseShareGatheringCurrent merges both into the banner lists.
	 */
	@Override
	public void responseGetCarouselList(ContentBeanList contentBeanList) {
		super.responseGetCarouselList(contentBeanList);
		if (curCarouselList != null) {
			curCarouselList.clear();
		}
		curCarouselList.clear();
		// A null or empty reply clears all five banner lists, so only share gatherings can supply
		// banners afterwards.
		if (contentBeanList != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			CarouselListItemBean contentBean = null;

			// Each entry is cast to CarouselListItemBean before it is kept.
			for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
				contentBean = (CarouselListItemBean) contentBeanList
						.getContentBeanList().get(i);
				curCarouselList.add(contentBean);
			}

		} else {
			homePageCarsoulePicBeanList.clear();
			shareMeetingHomePageCarsoulePicBeanList.clear();
			homeAskQuestionPicBeanList.clear();
			recommdExpterPicBeanList.clear();
			expterPicBeanList.clear();
		}
		// Sent for every reply, empty or not, so the banner lists are rebuilt by the next callback
		// each time.
		httpClient.getCurrentShareGatheringList(10);
	}

	/**
	 * Builds the banner set: one banner per running share gathering, then the common carousel
	 * entries, copied into all five banner lists. It then switches the meeting item layout and
	 * rebuilds the carousels.
	 */
	@Override
	public void responseShareGatheringCurrent(ContentBeanList contentBeanList) {
		super.responseShareGatheringCurrent(contentBeanList);
		ArrayList<CarouselListItemBean> currentList = new ArrayList<CarouselListItemBean>();
		homePageCarsoulePicBeanList.clear();
		shareMeetingHomePageCarsoulePicBeanList.clear();
		homeAskQuestionPicBeanList.clear();
		recommdExpterPicBeanList.clear();
		expterPicBeanList.clear();
		// Every gathering banner uses this one default image path, so the image is removed from
		// the disk and memory caches first and the next display loads it again.
		String beforeImageUrl = AppContent.getImageUrlHeader("default",
				"app/yueju-default-banner.png");
		DiskCacheUtils.removeFromCache(beforeImageUrl, ImageLoader
				.getInstance().getDiskCache());
		MemoryCacheUtils.removeFromCache(beforeImageUrl, ImageLoader
				.getInstance().getMemoryCache());
		if (contentBeanList != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			for (ContentBean contentBean : contentBeanList.getContentBeanList()) {
				IndexPageMeetingList indexPageMeeting = (IndexPageMeetingList) contentBean;
				// Each gathering banner gets the default image, the gathering itself, app type "3"
				// and the gathering id as its jump URL; HomePageViewPageAdapter receives these
				// lists.
				CarouselListItemBean carouselItem = new CarouselListItemBean();
				carouselItem.setImgUrl("app/yueju-default-banner.png");
				carouselItem.setIndexPageMeeting(indexPageMeeting);
				carouselItem.setAppType("3");
				carouselItem.setAppJumpUrl(carouselItem.getIndexPageMeeting()
						.getGatheringId());
				currentList.add(carouselItem);
			}
			// Gathering banners come first: two gatherings and three common entries give five
			// banners, with the gatherings at indexes 0 and 1.
			currentList.addAll(curCarouselList);
			homePageCarsoulePicBeanList.addAll(currentList);
			shareMeetingHomePageCarsoulePicBeanList.addAll(currentList);
			homeAskQuestionPicBeanList.addAll(currentList);
			recommdExpterPicBeanList.addAll(currentList);
			expterPicBeanList.addAll(currentList);

			// The banner text color is only taken from a non-empty gathering reply.
			AppParams.INDEX_PAGE_BANNER_TEXT_COLOR = contentBeanList
					.getFontColor();
		} else {
			// With no gatherings, the common entries alone are used, if there are any.
			if (curCarouselList.size() > 0) {
				homePageCarsoulePicBeanList.addAll(curCarouselList);
				shareMeetingHomePageCarsoulePicBeanList.addAll(curCarouselList);
				homeAskQuestionPicBeanList.addAll(curCarouselList);
				recommdExpterPicBeanList.addAll(curCarouselList);
				expterPicBeanList.addAll(curCarouselList);
			}
		}

		// With banners, messages 4 and 6 call setItemCount(true) on both meeting adapters after
		// 500 ms and 7 refreshes the question list. The init calls then build views and double any
		// two-entry list.
		if (homePageCarsoulePicBeanList.size() > 0) {
			changItemHandler.sendEmptyMessageDelayed(4, 500);
			changItemHandler.sendEmptyMessageDelayed(6, 500);
			changItemHandler.sendEmptyMessageDelayed(7, 500);
			changItemHandler.sendEmptyMessageDelayed(8, 500);
			changItemHandler.sendEmptyMessageDelayed(9, 500);
			initViewCarouselPic();
			initAskQuestionCarouselPic();
			initRecommandExpterCarouselPic();
			initExpterPic();
		} else {
			// Without banners, the dots and search bar hide at once, and both meeting adapters
			// switch to setItemCount(false) after 500 ms.
			getCarouselListHandler.sendEmptyMessage(1);
			changItemHandler.sendEmptyMessageDelayed(3, 500);
			changItemHandler.sendEmptyMessageDelayed(5, 500);
			changItemHandler.sendEmptyMessageDelayed(7, 500);
			changItemHandler.sendEmptyMessageDelayed(8, 500);
			changItemHandler.sendEmptyMessageDelayed(9, 500);

		}

	}


	/**
	 * Stores the share meeting slides in
	 * ShareMeetingPageActivity.CURRENT_GATHERING_PPT_INFO_ITEM_LIST, then updates the banners for
	 * the current tab.
	 */
	@Override
	public void responseGetShareMeetingPagePptInfoList(
			ContentBeanList contentBeanList) {
		super.responseGetShareMeetingPagePptInfoList(contentBeanList);
		ArrayList<ShareMeetingPptItemInfo> shareMeetingPptItemInfoList = new ArrayList<ShareMeetingPptItemInfo>();
		if (contentBeanList != null
				&& contentBeanList.getContentBeanList() != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			for (ContentBean cb : contentBeanList.getContentBeanList()) {
				shareMeetingPptItemInfoList.add((ShareMeetingPptItemInfo) cb);
			}
		}

		// The old static list is cleared before the new list replaces it, so anything still
		// holding the old reference sees it empty.
		if (ShareMeetingPageActivity.CURRENT_GATHERING_PPT_INFO_ITEM_LIST != null) {
			ShareMeetingPageActivity.CURRENT_GATHERING_PPT_INFO_ITEM_LIST
					.clear();
		}
		ShareMeetingPageActivity.CURRENT_GATHERING_PPT_INFO_ITEM_LIST = shareMeetingPptItemInfoList;

		// On the meeting tab the running meeting banner shows and the apply banner hides;
		// elsewhere both hide.
		if (curShowType.equals("meeting_lv")) {
			meetingNewMessageApplyLayout.setVisibility(View.GONE);
			meetingProceedingsTagLayout.setVisibility(View.VISIBLE);
		} else {
			meetingNewMessageApplyLayout.setVisibility(View.GONE);
			meetingProceedingsTagLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the audience list for the share meeting page, then asks for slides of the running
	 * share gathering, page "1" with size "1000". Needs currentRunningShareGatheringDetail from
	 * responseGetShareGatheringDetail.
	 */
	@Override
	public void responsegetShareGatheringAuditorList(
			ContentBeanList contentBeanList) {
		super.responsegetShareGatheringAuditorList(contentBeanList);
		ArrayList<ShareGatheringMemberInfo> gatheringMemList = new ArrayList<ShareGatheringMemberInfo>();
		if (contentBeanList != null
				&& contentBeanList.getContentBeanList() != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			for (ContentBean cb : contentBeanList.getContentBeanList()) {
				gatheringMemList.add((ShareGatheringMemberInfo) cb);
			}
		}

		ShareMeetingPageActivity.CURRENT_GATHERING_MEMLIST = gatheringMemList;
		httpClient.getShareMeetingPptList(
				currentRunningShareGatheringDetail.getGatheringId(), "1", "1000");
	}

	/**
	 * Share-meeting join step. With both a detail and a running meeting, it stores the detail and
	 * sends login301ShareMeeting for the running gathering; otherwise it re-enables the join
	 * button.
	 */
	@Override
	public void responseGetShareGatheringDetail(
			ShareGatheringDetail shareGatheringDetail) {
		super.responseGetShareGatheringDetail(shareGatheringDetail);
		if (shareGatheringDetail != null && currentRunningMeeting != null) {
			currentRunningShareGatheringDetail = shareGatheringDetail;
			ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL = shareGatheringDetail;
			LoginShareMeetingRequestBean loginShareMeetingRequestBean = new LoginShareMeetingRequestBean();

			loginShareMeetingRequestBean
			.setGid(currentRunningMeeting.getGatheringId());
			httpClient.login301ShareMeeting(loginShareMeetingRequestBean);
		} else {
			isCanLogin = true;
		}
	}

	@Override
	protected void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		// Any refused reply, such as a step of the meeting join, lets the join button be tapped
		// again.
		if (meta.getState() != 0) {
			isCanLogin = true;
		}
	}

	/**
	 * Normal-meeting join step. It stores the detail (also in MeetingPageActivity when non-null)
	 * and updates the banners, then sends login301Meeting for the running gathering or re-enables
	 * the join button.
	 */
	@Override
	public void responseGetMeetingDetail(GatheringDetail gatheringDetail) {
		super.responseGetMeetingDetail(gatheringDetail);
		// currentRunningGatheringDetail is replaced even when the reply is null.
		currentRunningGatheringDetail = gatheringDetail;
		if (gatheringDetail != null) {
			MeetingPageActivity.CURRENT_GATHERING_DETAIL = gatheringDetail;
		}

		if (curShowType.equals("meeting_lv")) {
			meetingNewMessageApplyLayout.setVisibility(View.GONE);
			meetingProceedingsTagLayout.setVisibility(View.VISIBLE);
		} else {
			meetingNewMessageApplyLayout.setVisibility(View.GONE);
			meetingProceedingsTagLayout.setVisibility(View.GONE);
		}

		if (gatheringDetail != null && currentRunningMeeting != null) {
			LoginShareMeetingRequestBean loginShareMeetingRequestBean = new LoginShareMeetingRequestBean();

			loginShareMeetingRequestBean
			.setGid(currentRunningMeeting.getGatheringId());
			httpClient.login301Meeting(loginShareMeetingRequestBean);
		} else {
			isCanLogin = true;
		}
	}

	/**
	 * Last join step for a normal meeting: a non-null member reply opens MeetingPageActivity.
	 */
	@Override
	public void responseGetMeetingMemList(ContentBean contentBean) {
		super.responseGetMeetingMemList(contentBean);
		if (contentBean != null) {
			logMeeting = true;
			CurrentProceedingShareMeetingInfo info = (CurrentProceedingShareMeetingInfo) contentBean;
			Intent it = new Intent(IndexPageActivity.this,
					MeetingPageActivity.class);
			startActivity(it);
			// isCanLogin is set back to true once the meeting page opens, the late-join notice
			// arrives or a step fails, so a join can be tried again.
			isCanLogin = true;
		}
	}

	/**
	 * Last share join step: it stores the meeting info in
	 * ShareMeetingPageActivity.CURRENT_PROCEEDING_SHARE_MEETING_INFO and then opens that page.
	 */
	@Override
	public void responseGetShareMeetingMemList(ContentBean contentBean) {
		super.responseGetShareMeetingMemList(contentBean);
		CurrentProceedingShareMeetingInfo currentProceedingShareMeetingInfo = (CurrentProceedingShareMeetingInfo) contentBean;
		if (currentProceedingShareMeetingInfo != null) {
			ShareMeetingPageActivity.CURRENT_PROCEEDING_SHARE_MEETING_INFO = currentProceedingShareMeetingInfo;

			Intent it = new Intent(this, ShareMeetingPageActivity.class);
			startActivity(it);
			isCanLogin = true;
		}
	}

	/**
	 * Late-join reply: it remembers the message, re-enables the join button and shows the message
	 * as a toast.
	 */
	@Override
	protected void responseGetNotLoginMeeting301(String message) {
		super.responseGetNotLoginMeeting301(message);
		System.out.println("responseGetNotLoginMeeting301");
		isLoginMeeingLate = true;
		loginMeetingLateTips = message;
		isCanLogin = true;
		ToastUtil.show(this, message);
	}

	/**
	 * Join step after login301Meeting. It clears the late flag even for a null reply, then stores
	 * the reply in MeetingPageActivity and asks for the member list of the gathering the reply
	 * names.
	 */
	@Override
	public void responseLoginMeeting301(ContentBean contentBean) {
		super.responseLoginMeeting301(contentBean);
		isLoginMeeingLate = false;
		if (contentBean != null) {
			LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean = (LoginShareMeeting301ResponseBean) contentBean;
			MeetingPageActivity.loginMeeting301ResponseBean = loginShareMeeting301ResponseBean;
			httpClient.getMeetingMemList(loginShareMeeting301ResponseBean
					.getGatheringId());
		}
	}

	/**
	 * Share counterpart of responseLoginMeeting301: it stores the reply in
	 * ShareMeetingPageActivity and asks for the share member list of its gathering.
	 */
	@Override
	public void responseLoginShareMeeting301(ContentBean contentBean) {
		super.responseLoginShareMeeting301(contentBean);
		if (contentBean != null) {
			LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean = (LoginShareMeeting301ResponseBean) contentBean;
			System.out.println("DESTORY : 3");
			ShareMeetingPageActivity.loginShareMeeting301ResponseBean = loginShareMeeting301ResponseBean;
			System.out.println("DESTORY : 4");
			httpClient
			.getShareMeetingMemList(loginShareMeeting301ResponseBean
					.getGatheringId());
		}
	}

	/**
	 * Stores the running meeting, null when there is none, and fills the running meeting banner.
	 * With none, it hides that banner and sends getMessageApply.
	 */
	@Override
	public void responseGetCurrentRunningMeeting(
			CurrentRunningMeeting currentRunningMeeting) {
		super.responseGetCurrentRunningMeeting(currentRunningMeeting);
		this.currentRunningMeeting = currentRunningMeeting;

		SharedUtil.getShareData(IndexPageActivity.this,
				"pre_meeting_type_id");

		if (currentRunningMeeting != null) {
			proceedingMeetingTitleTv.setText(currentRunningMeeting.getTheme());
			ownerUserNameTv.setText(currentRunningMeeting.getUserName());
			ownerUserTitleTv.setText(currentRunningMeeting.getPosition());

			// The banner shows on the meeting tab or while the ask page is visible; the apply
			// banner hides in both branches.
			if (curShowType.equals("meeting_lv")
					|| askQuestionPageLayout.getVisibility() == View.VISIBLE) {
				meetingNewMessageApplyLayout.setVisibility(View.GONE);
				meetingProceedingsTagLayout.setVisibility(View.VISIBLE);
			} else {
				meetingNewMessageApplyLayout.setVisibility(View.GONE);
				meetingProceedingsTagLayout.setVisibility(View.GONE);
			}

		} else {
			if (meetingProceedingsTagLayout.getVisibility() == View.VISIBLE) {
				System.out.println("meetingProceedingsTagLayout VISIBLE");
				meetingProceedingsTagLayout.setVisibility(View.GONE);
			}
			httpClient.getMessageApply();
		}
	}

	/**
	 * Keeps the application reply. A count other than null or "0" shows the apply banner on the
	 * meeting tab or ask page and hides it elsewhere; a count of "0" leaves the banner as it was.
	 */
	@Override
	public void responseUri103MessageApply(ContentBean contentBean) {
		super.responseUri103MessageApply(contentBean);
		if (contentBean != null) {
			this.responseUri103MessageApply = (ResponseUri103MessageApply) contentBean;
			if (responseUri103MessageApply.getCount() != null && !responseUri103MessageApply.getCount().equals("0")) {
				if (curShowType.equals("meeting_lv") || askQuestionPageLayout.getVisibility() == View.VISIBLE) {
					meetingNewMessageApplyLayout.setVisibility(View.VISIBLE);
				} else {
					meetingNewMessageApplyLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 搜索栏联想查询结果回调
	 */
	@Override
	public void responseIndexPageSearchRlt(ContentBeanList contentBeanList) {
		// Replaces the search adapter on each reply and shows the empty-result views as needed.
		// The request-form link only shows while search text remains.
		super.responseIndexPageSearchRlt(contentBeanList);
		{
			if (contentBeanList != null) {
				searchRltLvAdapter = new IndexPageSearchRltAdapter(IndexPageActivity.this, contentBeanList.getContentBeanList());
				// Uses the text present when the reply arrives, which can differ from the text
				// that made the request if typing went on.
				searchRltLvAdapter.setKeyWord(searchEt.getText().toString());
				searchRltLv.setAdapter(searchRltLvAdapter);
				if (contentBeanList.getContentBeanList().size() <= 0) {
					noSearchRltTextTv.setVisibility(View.VISIBLE);
					if (!searchEt.getText().toString().equals("")) {
						noSearchGoCollectionRequireLayout.setVisibility(View.VISIBLE);
					}
				} else {
					noSearchRltTextTv.setVisibility(View.GONE);
					noSearchGoCollectionRequireLayout.setVisibility(View.GONE);
				}
			} else {
				noSearchRltTextTv.setVisibility(View.VISIBLE);
				if (!searchEt.getText().toString().equals("")) {
					noSearchGoCollectionRequireLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Voice server join reply. It records the server host in AppContent and
	 * MeetingHttpSendCommandClient.BASE_URL, then opens MeetingPageActivity for gtype "1" or
	 * ShareMeetingPageActivity otherwise, passing id, host and port. A null reply clears the
	 * running meeting state instead.
	 */
	@Override
	public void responseLoginVoiceMeeting(JoinVoiceMeetingResponseBean joinVoiceMeetingResponseBean) {
		super.responseLoginVoiceMeeting(joinVoiceMeetingResponseBean);
		if (joinVoiceMeetingResponseBean != null) {
			AppContent.JOIN_VOICE_MEETING_RESPONSE_BEAN = joinVoiceMeetingResponseBean;
			AppContent.MEETING_HTTP_SEND_COMMAND_SERVER_IP = joinVoiceMeetingResponseBean.getServerHost();
            /*
			    设置语音服务器的地址
		   */
			MeetingHttpSendCommandClient.BASE_URL = "http://" + AppContent.MEETING_HTTP_SEND_COMMAND_SERVER_IP;
            /*
			  根据Gtype进入不同类型的局
		  */
			Intent it;
			// A null currentRunningMeeting also takes the share branch.
			if (currentRunningMeeting != null && currentRunningMeeting.getGtype().equals("1")) //普通局
			{
				it = new Intent(IndexPageActivity.this, MeetingPageActivity.class);
				// The id comes from the target page's static detail, so that detail must already
				// be set when this reply arrives.
				it.putExtra("meetingId", MeetingPageActivity.CURRENT_GATHERING_DETAIL.getGatheringId());
			} else//非普通局
			{
				it = new Intent(IndexPageActivity.this, ShareMeetingPageActivity.class);
				it.putExtra("meetingId", ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL.getGatheringId());
			}
			it.putExtra("voiceServerIp", joinVoiceMeetingResponseBean.getServerHost());
			// The port is passed as a string; for example, 8000 becomes "8000".
			it.putExtra("voiceServerPort", joinVoiceMeetingResponseBean.getTcpPort() + "");
			startActivity(it);
		} else {
			meetingProceedingsTagLayout.setVisibility(View.GONE);
			meetingNewMessageApplyLayout.setVisibility(View.GONE);
			currentRunningMeeting = null;
			responseUri103MessageApply = null;
		}
	}

	/**
	 * Login reply: only meta state 0 with user info stores the user and sends the five follow-up
	 * requests (details, base info, running meeting, message count, meeting counts). Nothing is
	 * cached here.
	 */
	@Override
	protected void responsePostZhslandLogin(BaseBean baseBean) {
		super.responsePostZhslandLogin(baseBean);
		Meta meta = baseBean.getMeta();
		UserInfo userInfo = (UserInfo) baseBean.getData();
		if (meta.getState() == 0) //无异常返回
		{
			if (userInfo != null) {
				AppContent.LOGIN_USER_INFO = userInfo;
				httpClient.getUserDetailsInfo("0");
				httpClient.getUserBaseInfo("0");
				httpClient.getCurrentRunningMeeting200();
				httpClient.getPushMessageCount();
				httpClient.getMyJuCount("0");
			}
		}

	}

	/**
	 * Stores the login user and caches it as JSON under login_user_info, which requestNetWorkErr
	 * reads for code 1. It then sends the same five follow-up requests.
	 */
	@Override
	public void responseGetUserInfoByLogin(UserInfo userInfo) {
		super.responseGetUserInfoByLogin(userInfo);
		if (userInfo != null) {
			AppContent.LOGIN_USER_INFO = userInfo;
			HashMap<String, String> saveMap = new HashMap<String, String>();
			saveMap.put("login_user_info", gson.toJson(AppContent.LOGIN_USER_INFO));
			SharedUtil.saveSharedData(IndexPageActivity.this, saveMap);
			httpClient.getUserDetailsInfo("0");
			httpClient.getUserBaseInfo("0");
			httpClient.getCurrentRunningMeeting200();
			httpClient.getPushMessageCount();
			httpClient.getMyJuCount("0");
		}
	}

	/**
	 * User details reply. It binds the JPush alias to the uid and caches
	 * AppContent.USER_DETIALS_INFO as JSON. On the meeting tab it also runs a pending
	 * short-message jump and offers to continue an unfinished publish draft.
	 */
	@Override
	public void responseGetUsetDetialsInfo(User400BaseInfoVo userDetialsInfo) {
		super.responseGetUsetDetialsInfo(userDetialsInfo);
		if (userDetialsInfo != null) {
			//async msg
			JPushInterface.setAliasAndTags(IndexPageActivity.this, userDetialsInfo.getUid(), null, new TagAliasCallback() {

				// Same result handling as jpushHandler: 6002 schedules message 0 again in 60 s.
				@Override
				public void gotResult(int arg0, String arg1, Set<String> arg2) {
					System.out.println("JPushInterface :" + arg0);
					switch (arg0) {
						case 0:
							System.out.println("JPushInterface : 绑定成功");
							break;
						case 6002:
							System.out.println("JPushInterface : 发送超时,正重新发送");
							System.out.println("JPUSH 发送超时,正重新发送");
							jpushHandler.sendEmptyMessageDelayed(0, 60000);
							break;
					}
				}
			});
			HashMap<String, String> saveMap = new HashMap<String, String>();
			// Saves the AppContent copy rather than the argument, under the key requestNetWorkErr
			// reads for code 21.
			saveMap.put("login_user_detail_info", gson.toJson(AppContent.USER_DETIALS_INFO));
			SharedUtil.saveSharedData(IndexPageActivity.this, saveMap);
			if (curShowType.equals("meeting_lv") && AppContent.USER_DETIALS_INFO != null && AppContent.USER_BASE_INFO != null && AppContent.USER_DETIALS_INFO != null) {
				// Both the jump code and its params must be non-empty; they go unchanged to
				// JumpToOtherPage2.
				if (AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE != null && !AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE.equals("") && AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS != null && !AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS.equals(""))//跳转到短信链接界面
				{
					JumpToOtherPage2.jumpToOtherPage(IndexPageActivity.this, AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE, AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS);
				}
				// Drafts are stored per user under "create_meeting_request_bean_" plus the uid; a
				// non-empty value means an unfinished draft.
				String createMeetingStr = SharedUtil.getShareData(IndexPageActivity.this, "create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
				if (createMeetingStr != null && !createMeetingStr.equals("")) {
					System.out.println("CREATE MEETING STR : " + createMeetingStr);
					new AlertDialogNoTitleDoubleBtnUtil(IndexPageActivity.this).setConfirmBtnText("继续发局").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

						@Override
						public void click() {
							// At tap time, a missing token or missing details open the login page.
							// Otherwise the publish page opens with the draft kept.
							if ((AppContent.SAVE_USER_TOKEN == null || AppContent.USER_DETIALS_INFO == null)) {//未登录
								Intent it = new Intent(IndexPageActivity.this, LoginPage300Activity.class);
								it.putExtra("fromPage", "other");
								startActivity(it);
								overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							} else {    //已登录
								Intent intent = new Intent();
								intent.setClass(IndexPageActivity.this, PublishMeetingPageActivity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							}
						}
					}).seContent("您尚有一个发局未完成，是否继续去发局？").show().setCancelText("暂不发局").cancelBtnOnclickListener(new DialogConfirmBtnClick() {

						@Override
						public void click() {
						}
					});
				}
			}
		}
	}

	/**
	 * Base info reply: it stores the info and caches it under login_user_base_info. It then
	 * repeats the jump and draft checks of responseGetUsetDetialsInfo, here also requiring a saved
	 * token.
	 */
	@Override
	protected void responseGetUserBaseInfo(UserBaseInfo userBaseInfo) {
		super.responseGetUserBaseInfo(userBaseInfo);
		if (userBaseInfo != null) {
			AppContent.USER_BASE_INFO = userBaseInfo;
			if (!isclickMine) {
				System.out.println("INDEXPAGE USER_DETAIL");
			}
			HashMap<String, String> saveMap = new HashMap<String, String>();
			saveMap.put("login_user_base_info", gson.toJson(AppContent.USER_BASE_INFO));
			SharedUtil.saveSharedData(IndexPageActivity.this, saveMap);
			if (curShowType.equals("meeting_lv") && AppContent.SAVE_USER_TOKEN != null && AppContent.USER_BASE_INFO != null && AppContent.USER_DETIALS_INFO != null) {
				if (AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE != null && !AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE.equals("") && AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS != null && !AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS.equals(""))//跳转到短信链接界面
				{
					JumpToOtherPage2.jumpToOtherPage(IndexPageActivity.this, AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE, AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS);
				}
				String createMeetingStr = SharedUtil.getShareData(IndexPageActivity.this, "create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
				if (createMeetingStr != null && !createMeetingStr.equals("")) {
					new AlertDialogNoTitleDoubleBtnUtil(IndexPageActivity.this).setConfirmBtnText("继续发局").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

						@Override
						public void click() {
							if ((AppContent.SAVE_USER_TOKEN == null || AppContent.USER_DETIALS_INFO == null)) {//未登录
								Intent it = new Intent(IndexPageActivity.this, LoginPage300Activity.class);
								it.putExtra("fromPage", "other");
								startActivity(it);
								overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							} else {    //已登录
								Intent intent = new Intent();
								intent.setClass(IndexPageActivity.this, PublishMeetingPageActivity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							}
						}
					}).seContent("您尚有一个发局未完成，是否继续去发局？").show().setCancelText("暂不发局").cancelBtnOnclickListener(new DialogConfirmBtnClick() {

						@Override
						public void click() {
						}
					});
				}
			}
		}

	}

	/**
	 * 共享局数据回调
	 */
	@Override
	public void responseGetSharedMeetingListData(ContentBeanList contentBeanList) {
		// Share list page reply: it caches page 1 and replaces or appends items. After 1 s it
		// advances the page counter, and it sets the load state from hasNext.
		super.responseGetSharedMeetingListData(contentBeanList);
		// An increment of "1" shows the left tab's red dot and hides the right one.
		if (contentBeanList.getIncrement().equals("1")) {
			topLeftPointIv.setVisibility(View.VISIBLE);
			topRightPointIv.setVisibility(View.GONE);
		}
		System.out.println("======page no=======");
		System.out.println(contentBeanList.getPageNo());
		System.out.println("======page no=======");
		ArrayList<ContentBean> meetingList = contentBeanList.getContentBeanList();
		if (meetingList != null && meetingList.size() > 0) {
			// Only page 1 is cached as JSON; requestNetWorkErr restores it for error codes 500 and
			// 67.
			if (contentBeanList.getPageNo() == 1)//请求的是第一页
			{
				ArrayList<IndexPageMeetingList> saveMeetingList = new ArrayList<IndexPageMeetingList>();
				for (ContentBean cb : meetingList) {
					saveMeetingList.add((IndexPageMeetingList) cb);
				}
				HashMap<String, String> saveMap = new HashMap<String, String>();
				saveMap.put("share_gathering_list_json_response", gson.toJson(saveMeetingList));
				SharedUtil.saveSharedData(IndexPageActivity.this, saveMap);
			}
			// "refresh" replaces the list; every other state appends, so a "more" load adds page 2
			// after page 1.
			if (sharedMeetingLoadingStatus.equals("refresh")) {
				curShareMeetingList.clear();
				if (sharedMeetingLvAdapter != null) {
					sharedMeetingLvAdapter.clearMap();
				}
			}
			curShareMeetingList.addAll(meetingList);
			if (sharedMeetingLvAdapter == null) {
				sharedMeetingLvAdapter = new IndexPageNormalMeetingLvAdapter(IndexPageActivity.this, curShareMeetingList, shareMeetingTitlePicHandler, shareMeetingHomePageCarsoulePicBeanList);
				sharedMeetingLv.setAdapter(sharedMeetingLvAdapter);
			} else {
				sharedMeetingLvAdapter.notifyDataSetChanged();
			}
			// After 1 s a background thread raises the page number and posts message 3 to stop the
			// spinner. The next pull-up then asks for the following page.
			new Thread() {

				@Override
				public void run() {
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					sharedMeetingListCurPage++;
					meetingLvHandler.sendEmptyMessage(3);
				}
			}.start();
		}
		// The state moves to "wait" or "noMore" even for an empty page; an empty page leaves the
		// page number unchanged.
		if (contentBeanList.isHasNext())//还有下一页
		{
			sharedMeetingLoadingStatus = "wait";
		} else//没有更多
		{
			sharedMeetingLoadingStatus = "noMore";
		}
	}

	/**
	 * 普通局数据回调
	 */
	@Override
	public void responseGetMeetingListData(ContentBeanList contentBeanList) {
		// Normal list counterpart of responseGetSharedMeetingListData, using its own cache key and
		// message 0.
		super.responseGetMeetingListData(contentBeanList);
		// An increment of "1" shows the right tab's red dot and hides the left one.
		if (contentBeanList.getIncrement().equals("1")) {
			topRightPointIv.setVisibility(View.VISIBLE);
			topLeftPointIv.setVisibility(View.GONE);
		}
		System.out.println("======page no=======");
		System.out.println(contentBeanList.getPageNo());
		System.out.println("======page no=======");
		ArrayList<ContentBean> meetingList = contentBeanList.getContentBeanList();
		if (meetingList != null && meetingList.size() > 0) {
			if (contentBeanList.getPageNo() == 1)//请求的是第一页
			{
				ArrayList<IndexPageMeetingList> saveMeetingList = new ArrayList<IndexPageMeetingList>();
				for (ContentBean cb : meetingList) {
					saveMeetingList.add((IndexPageMeetingList) cb);
				}
				HashMap<String, String> saveMap = new HashMap<String, String>();
				saveMap.put("normal_gathering_list_json_response", gson.toJson(saveMeetingList));
				SharedUtil.saveSharedData(IndexPageActivity.this, saveMap);
			}
			if (meetingLoadingStatus.equals("refresh")) {
				curMeetingList.clear();
				if (meetingLvAdapter != null) {
					meetingLvAdapter.clearMap();
				}
			}
			curMeetingList.addAll(meetingList);
			if (meetingLvAdapter == null) {
				meetingLvAdapter = new IndexPageNormalMeetingLvAdapter(IndexPageActivity.this, curMeetingList, meetingTitlePicHandler, homePageCarsoulePicBeanList);
				meetingLv.setAdapter(meetingLvAdapter);
			} else {
				meetingLvAdapter.notifyDataSetChanged();
			}
			new Thread() {

				@Override
				public void run() {
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					meetingListCurPage++;
					meetingLvHandler.sendEmptyMessage(0);
				}
			}.start();
		}
		if (contentBeanList.isHasNext())//还有下一页
		{
			meetingLoadingStatus = "wait";
		} else//没有更多
		{
			meetingLoadingStatus = "noMore";
		}
	}

	@Override
	public void responseGetNewVersion() {
		super.responseGetNewVersion();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_index_page);

		// 获得屏幕的宽高
		System.out.println("TEST-- scwidth = " + AppParams.SCREEN_WIDTH);
		System.out.println("TEST-- scheight = " + AppParams.SCREEN_HEIGHT);
		System.out.println("TEST-- PX : " + DensityUtil.dip2px(this, 43.75f));
		System.out.println("TEST-- DP : " + DensityUtil.px2dip(this, 175f));

		// Read before the login check below, which skips the login page when this extra is set.
		showFragmentData = getIntent().getStringExtra("showFragmentData");

		// Must exist before any reply arrives, since the callbacks save and restore through it.
		gson = new Gson();
		// Paired with unregisterReceiver in onDestroy.
		registerMessageReceiver();
		// For example, 720 px wide gives 720 * 4 / 15 = 192 px.
		titlePicHeight = AppParams.SCREEN_WIDTH * 4 / 15;
		homePageSwitchMeetingTitleLayoutHeight = DensityUtil.dip2px(this, 43.2f);
		homePageTopPicViewHeight = titlePicHeight;
		// initViews selects the meeting tab and builds the meeting pager, whose fragments then
		// hand their list views back through the fragment handlers.
		initViews();

		// Reads the token on a background thread. Without a token, push stops, cached user objects
		// are cleared and, unless showFragmentData is set, the login page opens. With a token, the
		// profile shows as logged in and the user data requests go out.
		new Thread() {
			@Override
			public void run() {
				AppContent.SAVE_USER_TOKEN = SharedUtil.getShareData(
						IndexPageActivity.this, "token");
				if (AppContent.SAVE_USER_TOKEN == null
						|| AppContent.SAVE_USER_TOKEN.equals("")) {
					// 取消推送
					JPushInterface.stopPush(IndexPageActivity.this);
					AppContent.USER_BASE_INFO = null;
					AppContent.USER_DETIALS_INFO = null;
					AppContent.LOGIN_USER_INFO = null;
					if (TextUtils.isEmpty(showFragmentData)) {
						Intent it = new Intent(IndexPageActivity.this,
								LoginPage300Activity.class);
						it.putExtra("fromPage", "other");
						startActivity(it);
						overridePendingTransition(R.anim.in_from_bottom,
								R.anim.out_to_top);
					}
				} else {
					loginShow();
					httpClient.getUserBaseInfo("0");
					httpClient.getCurrentRunningMeeting200();
					httpClient.getPushMessageCount();
					httpClient.getMyJuCount("0");
					// 重新获取激光的推送
					if (JPushInterface.isPushStopped(IndexPageActivity.this)) {
						JPushInterface.resumePush(IndexPageActivity.this);
					}
				}
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
		// These three requests go out at once, whatever the login check decides.
		httpClient.get320CommonCarouselList();
		httpClient.getAmasterRecommandList(amsterRecommandPage + "", "10");
		httpClient.getAnswerQuestionOrganList(agencyPage + "", "10");
	}

	/**
	 * Recommended master reply: it replaces or appends currentRecommandExpterItemList based on
	 * getExpterLoadingStatus, then sets the next state from getExpterPage and the total page
	 * count.
	 */
	@Override
	protected void responseMasterRecommandList(
			ContentBeanList contentBeanList) {
		super.responseMasterRecommandList(contentBeanList);
		// 若没有新的接口返回，则不处理以下逻辑
		if (contentBeanList == null) {
			return;
		}
		expterRecommandItemList.clear();
		for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
			AnswerMasterListItemBean answerMasterListItemBean = (AnswerMasterListItemBean) contentBeanList
					.getContentBeanList().get(i);
			expterRecommandItemList.add(answerMasterListItemBean);
		}
		// "refresh" and every state other than "more" replace the list; "more" appends.
		if (getExpterLoadingStatus.equals("refresh")) {
			currentRecommandExpterItemList.clear();
			currentRecommandExpterItemList.addAll(expterRecommandItemList);
		} else if (getExpterLoadingStatus.equals("more")) {
			currentRecommandExpterItemList.addAll(expterRecommandItemList);
		} else {
			currentRecommandExpterItemList.clear();
			currentRecommandExpterItemList.addAll(expterRecommandItemList);
		}
		if (getExpterlv != null) {
			getExpterlv.onRefreshComplete();
		}
		// For example, page 1 of 3 gives "wait", and page 3 of 3 gives "noMore".
		if (getExpterPage < contentBeanList.getTotalPage()) {
			getExpterLoadingStatus = "wait";
		} else {
			getExpterLoadingStatus = "noMore";
		}
	}

	/**
	 * Organizer list reply. agencyList holds only this page; "refresh" replaces currentAgencyList,
	 * and every other state appends.
	 */
	@Override
	public void responseAnswerQuestionOrganList(ContentBeanList contentBeanList) {
		super.responseAnswerQuestionOrganList(contentBeanList);
		if (contentBeanList == null) {
			return;
		}
		agencyList.clear();
		for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
			OrganizationListItemBean contentBean = (OrganizationListItemBean) contentBeanList
					.getContentBeanList().get(i);
			agencyList.add(contentBean);
		}
		if (agencyListLoadingStatus.equals("refresh")) {
			currentAgencyList.clear();
			currentAgencyList.addAll(agencyList);
		} else {
			currentAgencyList.addAll(agencyList);
		}
		if (getExpterlv != null) {
			getExpterlv.onRefreshComplete();
		}
		// 判断总页数是否大于当前页数
		if (agencyPage < contentBeanList.getTotalPage()) {
			agencyListLoadingStatus = "wait";
		} else {
			agencyListLoadingStatus = "noMore";
		}
	}

    public void initViews() {

        rlTopSearch = (RelativeLayout) findViewById(R.id.home_page_top_search_title_rl);

        rlShowLoginTips = (RelativeLayout) findViewById(R.id.rlShowLoginTips);


        // The tips view is inflated once and kept inside rlShowLoginTips; LoginTipsUtils shows and
        // hides it.
        loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_logintips, null);
        ivDelete = (ImageView) loadingView.findViewById(R.id.ivDelete);
        ivDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                windowUtil.cencelWindow();
            }
        });
        TextView txtGoRegsit = (TextView) loadingView.findViewById(R.id.txtGoRegsit);
        txtGoRegsit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                windowUtil.cencelWindow();
                Intent intent = new Intent(getApplicationContext(), NewRegsiterActivity.class);
                intent.putExtra("pagename", "使用手机号注册");
                startActivity(intent);
            }
        });
        TextView txtLogin = (TextView) loadingView.findViewById(R.id.txtLogin);
        txtLogin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                windowUtil.cencelWindow();
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));

            }
        });

        rlShowLoginTips.addView(loadingView);
        windowUtil = new LoginTipsUtils(this, rlShowLoginTips, loadingView);

        // Assigned to a static field, so the message badge can be reached outside this instance.
        redPontTextView_index_page = (TextView) findViewById(R.id.index_page_red_pont_tv);

        meetingNewMessageApplyLayout = (RelativeLayout) findViewById(R.id.meeting_new_message_apply_layout);
        // Tapping the apply banner hides it and opens the message details page with pagename "3".
        meetingNewMessageApplyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingNewMessageApplyLayout.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setClass(IndexPageActivity.this, MineMsgDetailsActivity.class);
                intent.putExtra("pagename", "3");
                startActivity(intent);
            }
        });

        meetingProceedingsTagLayout = (RelativeLayout) findViewById(R.id.meeting_proceedings_tag_layout);
        // The empty listener makes the layout clickable, so it takes taps that would otherwise
        // reach views beneath it.
        meetingProceedingsTagLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        proceedingMeetingTitleTv = (TextView) findViewById(R.id.proceeding_meeting_title_tv);

        ownerUserNameTv = (TextView) findViewById(R.id.initiate_meeting_user_name_tv);
        ownerUserTitleTv = (TextView) findViewById(R.id.initiate_meeting_user_title_tv);

        // The search button opens the overlay; results then follow typing in searchEt.
        RelativeLayout rlHomePageSearch = (RelativeLayout) findViewById(R.id.search_btn_layout);
        rlHomePageSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchLayout.setVisibility(View.VISIBLE);
            }
        });

        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        // An empty listener again, so taps on the open overlay stay on it.
        searchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });

        searchQuestionAndExpterLayout = (RelativeLayout) findViewById(R.id.search_question_and_expter_layout);
        searchQuestionAndExpterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });

        // Back on the question search hides the keyboard and the overlay and clears the text.
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyBoardUtil.hideKeyBoard(IndexPageActivity.this);
                searchQuestionAndExpterLayout.setVisibility(View.GONE);
                searchQuestionAndExpterEt.setText("");
            }
        });

        rlSerach = (RelativeLayout) findViewById(R.id.rl_serach);
        searchQuestionAndExpterEt = (EditText) findViewById(R.id.search_question_and_expter_et);
        deleteSearchQuestionAndExpterBtnLayout = (RelativeLayout) findViewById(R.id.delete_select_question_and_exter_btn_layout);
        // Search button of the question overlay. Blank text only shows a toast; otherwise the
        // overlay closes and the text is cleared, with isFirstClick set.
        rlSerach.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(searchQuestionAndExpterEt.getText().toString().trim())) {
                    ToastUtil.show(IndexPageActivity.this, "请输入要搜索的内容");
                } else {
                    isFirstClick = true;
                    SoftKeyBoardUtil.hideKeyBoard(IndexPageActivity.this);
                    searchQuestionAndExpterLayout.setVisibility(View.GONE);
                    searchQuestionAndExpterEt.setText("");
                }
            }
        });

        deleteSearchQuestionAndExpterBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchQuestionAndExpterEt.setText("");
            }
        });
        // The clear button of the question search shows only while the trimmed text is non-empty.
        searchQuestionAndExpterEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(searchQuestionAndExpterEt.getText().toString().trim())) {
                    deleteSearchQuestionAndExpterBtnLayout.setVisibility(View.GONE);
                } else {
                    deleteSearchQuestionAndExpterBtnLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        deleteSearchEtStrBtnLayout = (RelativeLayout) findViewById(R.id.delete_select_btn_layout);
        deleteSearchEtStrBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEt.setText("");
            }
        });

        searchEt = (EditText) findViewById(R.id.search_et);

        // Live search: each text change sends a result request, and responseIndexPageSearchRlt
        // handles the replies.
        searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchStr = s.toString();
                System.out.println("TEXT CHANGED :" + searchStr + ";");
                // Slashes and backslashes are removed, the clean text is written back and the
                // cursor is moved to the end; setText re-enters this watcher with the clean text.
                // For example, "a/b" becomes "ab".
                if (searchStr.contains("/") || searchStr.contains("\\")) {
                    searchStr = searchStr.replaceAll("/", "").replaceAll("\\\\", "");
                    searchEt.setText(searchStr);
                    Editable etext = searchEt.getText();
                    Selection.setSelection(etext, etext.length());
                }

                CUR_SEARCH_STR = searchStr;

                if (!searchStr.equals("")) {
                    deleteSearchEtStrBtnLayout.setVisibility(View.VISIBLE);
                    // The arguments "1" and "3" are sent as given.
                    httpClient.getIndexPageSearchRlt200(searchStr, "1", "3");
                } else {
                    // Empty text hides the clear button and empties any current results and
                    // empty-state views, with no request.
                    deleteSearchEtStrBtnLayout.setVisibility(View.GONE);
                    if (searchRltLvAdapter != null) {
                        searchRltLvAdapter.getSearchRltList().clear();
                        searchRltLvAdapter.notifyDataSetChanged();
                        noSearchRltTextTv.setVisibility(View.GONE);
                        noSearchGoCollectionRequireLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        noSearchRltTextTv = (TextView) findViewById(R.id.search_content_no_search_rlt_tv);
        noSearchRltTextTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("noSearchRltTextTv!!!");
            }
        });

        noSearchGoCollectionRequireLayout = (RelativeLayout) findViewById(R.id.search_content_no_search_rlt_go_collection_require_tv_layout);
        Button makeRequireBtn = (Button) findViewById(R.id.make_require_btn);
        // The request-form button opens CollectionRequireActivity.
        makeRequireBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(IndexPageActivity.this, CollectionRequireActivity.class);
                startActivity(it);
            }
        });

        searchRltLv = (ListView) findViewById(R.id.search_content_lv);

        // The row tag decides the target: meeting rows open a detail page by gtype ("1" normal,
        // "2" share, any other value nothing), and user rows open OtherUserActivity2.
        searchRltLv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ViewHolder holder = (ViewHolder) view.getTag();
                if (holder.searchRltMeeting != null) {
                    Intent it = null;
                    if (holder.searchRltMeeting.getGtype().equals("1")) {
                        it = new Intent(IndexPageActivity.this, MeetingDetailInfoPageActivity.class);
                    } else if (holder.searchRltMeeting.getGtype().equals("2")) {
                        it = new Intent(IndexPageActivity.this, ShareMeetingDetailInfoPageActivity.class);
                    }
                    if (it != null) {
                        it.putExtra("meetingId", holder.searchRltMeeting.getGatheringId());
                        startActivity(it);
                    }
                } else if (holder.searchRltUser != null) {
                    Intent it = new Intent(IndexPageActivity.this, OtherUserActivity2.class);
                    // uid and name are passed only for someone other than the signed-in user, or
                    // when nobody is signed in; the signed-in user's own row opens the page
                    // without them.
                    if (AppContent.USER_DETIALS_INFO == null
                            || (AppContent.USER_DETIALS_INFO != null && !holder.searchRltUser.getUserId().equals(
                            AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
                        it.putExtra("uid", holder.searchRltUser.getUserId());
                        it.putExtra("userName", holder.searchRltUser.getUserName());
                    }
                    startActivity(it);
                }
            }
        });

        // Cancel hides the keyboard and the overlay and clears the text and results.
        Button btn = (Button) findViewById(R.id.cancel_search_btn);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SoftKeyBoardUtil.hideKeyBoard(IndexPageActivity.this);
                searchLayout.setVisibility(View.GONE);
                if (searchEt != null) {
                    searchEt.setText("");
                    if (searchRltLvAdapter != null) {
                        searchRltLvAdapter.getSearchRltList().clear();
                        searchRltLvAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        askQuestionPageLayout = (RelativeLayout) findViewById(R.id.ask_question_page_layout);
        askQuestionPageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mineMsgPageLayout = (RelativeLayout) findViewById(R.id.mine_msg_page_layout);
        mineMsgPageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        minePageLayout = (RelativeLayout) findViewById(R.id.mine_page_layout);
        minePageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Each page is inflated into its layout once here; later tab switches only change
        // visibility.
        initMsgPage();
        initAskQuestionPage();

        initMinePage();

        homePageIv = (ImageView) findViewById(R.id.index_page_ask_meeting_btn_iv);

        homePageTv = (TextView) findViewById(R.id.index_page_meeting_btn_tv);

        homePageBtnLayout = (RelativeLayout) findViewById(R.id.index_page_btn_layout);
        // Home tab button: one click within 200 ms switches to the meeting tab (message 1), while
        // two or more scroll the current list to the top and reload it (message 2).
        homePageBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                logMeeting = false;
                // Each tap adds one. Only the first tap starts the counting thread; later taps in
                // the window just raise the count.
                firstClickTime++;
                // Count clicks within 200 ms to tell a single click from a double click
                if (doubleClickThread == null) {
                    doubleClickThread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            System.out.println("TIME : " + firstClickTime);
                            if (firstClickTime == 1) {
                                meetingLvHandler.sendEmptyMessage(1);
                            } else {
                                meetingLvHandler.sendEmptyMessage(2);
                            }
                            // Reset after the decision, so the next tap opens a new window.
                            firstClickTime = 0;
                            doubleClickThread = null;
                        }
                    };
                    doubleClickThread.start();
                }
            }
        });

        minePageIv = (ImageView) findViewById(R.id.user_center_btn_iv);

        minePageTv = (TextView) findViewById(R.id.user_center_btn_tv);

        minePageBtnLayout = (RelativeLayout) findViewById(R.id.user_center_btn_layout);
        // Profile tab: it shows the profile page, drops the running meeting and application state,
        // and hides the meeting lists and banners.
        minePageBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dataType = "new";
                isclickMine = true;
                isFirstClick = true;

                clickIndexPageBottom("mine");
                meetingProceedingsTagLayout.setVisibility(View.GONE);
                meetingNewMessageApplyLayout.setVisibility(View.GONE);
                currentRunningMeeting = null;
                responseUri103MessageApply = null;
                curShowType = "user_center";
                // pageShow makes these lists visible again when message 1 returns to the meeting
                // tab.
                meetingLv.setVisibility(View.GONE);
                sharedMeetingLv.setVisibility(View.GONE);
                meetingTypeTitleOuterLayout.setVisibility(View.GONE);
                meetingProceedingsTagLayout.setVisibility(View.GONE);
                meetingNewMessageApplyLayout.setVisibility(View.GONE);
            }
        });

        askQuestionPageIv = (ImageView) findViewById(R.id.index_page_ask_question_btn_iv);

        askQuestionPageTv = (TextView) findViewById(R.id.index_page_ask_question_btn_tv);

        askQuestionPageBtnLayout = (RelativeLayout) findViewById(R.id.index_page_ask_question_btn_layout);
        // Ask tab: it refreshes the running meeting for a logged-in user and clears it otherwise,
        // then shows the ask page.
        askQuestionPageBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContent.USER_DETIALS_INFO != null) {
                    httpClient.getCurrentRunningMeeting200();
                } else {
                    meetingProceedingsTagLayout.setVisibility(View.GONE);
                    meetingNewMessageApplyLayout.setVisibility(View.GONE);
                    currentRunningMeeting = null;
                    responseUri103MessageApply = null;
                }
                clickIndexPageBottom("ask");
            }
        });

        msgPageIv = (ImageView) findViewById(R.id.index_page_msg_btn_iv);

        msgPageTv = (TextView) findViewById(R.id.index_page_msg_btn_tv);

        msgPageBtnLayout = (RelativeLayout) findViewById(R.id.index_page_btn_msg_layout);
        // Message tab: it hides the meeting banners, shows the message page and reloads its rows
        // through refreshMsgPage.
        msgPageBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingProceedingsTagLayout.setVisibility(View.GONE);
                meetingNewMessageApplyLayout.setVisibility(View.GONE);
                curShowType = "msg_page";
                clickIndexPageBottom("msg");
                refreshMsgPage();
            }
        });


        Button btn1 = (Button) findViewById(R.id.join_proceeding_meeting_btn);
        // Join button for the running meeting. A fast repeat, or RONG_LIAN_YUN_LOGOUT_RLT being
        // false, only shows a toast; otherwise isCanLogin lets one join chain run at a time.
        btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirstClick = true;

                if (AppUtil.isFastClickLoginMeeting() || (!YueJuApplication.RONG_LIAN_YUN_LOGOUT_RLT)) {
                    ToastUtil.show(IndexPageActivity.this, "正在退出会议，请稍后点击");
                } else {
                    System.out.println("========SSSSSSSSS==========");
                    System.out.println(currentRunningMeeting == null);
                    System.out.println(currentRunningGatheringDetail == null);
                    System.out.println(ShareMeetingPageActivity.loginShareMeeting301ResponseBean == null);
                    System.out.println(ShareMeetingPageActivity.CURRENT_PROCEEDING_SHARE_MEETING_INFO == null);
                    System.out.println("========SSSSSSSSS==========");

                    if (isCanLogin) {
                        // Needs a running meeting and a signed-in uid. gtype "1" starts the normal
                        // chain with getMeetingDetail and "2" the share chain with
                        // getMeetingDetail200; any other gtype sends nothing and leaves isCanLogin
                        // true.
                        if (currentRunningMeeting != null && AppContent.USER_DETIALS_INFO != null
                                && AppContent.USER_DETIALS_INFO.getUserInfo().getUid() != null) {
                            if (currentRunningMeeting != null && currentRunningMeeting.getGtype().equals("1")) {
                                isCanLogin = false;
                                httpClient.getMeetingDetail(currentRunningMeeting.getGatheringId());
                            } else if (currentRunningMeeting != null && currentRunningMeeting.getGtype().equals("2")) {
                                isCanLogin = false;
                                httpClient.getMeetingDetail200(currentRunningMeeting.getGatheringId());
                            }
                        } else {
                            // Without a running meeting or user data, the banner hides and an
                            // expired-login toast shows.
                            meetingProceedingsTagLayout.setVisibility(View.GONE);
                            ToastUtil.show(IndexPageActivity.this, "您的登录已过期，请重新登录");

                        }
                    }
                }
            }
        });

        addMeetingLayout = (RelativeLayout) findViewById(R.id.add_meeting_layout);
        // Publish button: it logs an analytics event. With a saved token and user data it offers
        // to resume or discard a draft; without them it opens the login page.
        addMeetingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event id "011" goes to MobclickAgent unchanged.
                MobclickAgent.onEvent(IndexPageActivity.this, "011");
                if (AppContent.SAVE_USER_TOKEN != null && AppContent.USER_DETIALS_INFO != null) {
                    String createMeetingStr = SharedUtil.getShareData(IndexPageActivity.this,
                            "create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
                    if (createMeetingStr != null && !createMeetingStr.equals("")) {
                        new AlertDialogNoTitleDoubleBtnUtil(IndexPageActivity.this).setConfirmBtnText("继续发局")
                                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                                    @Override
                                    public void click() {
                                        Intent intent = new Intent();
                                        intent.setClass(IndexPageActivity.this, PublishMeetingPageActivity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }
                                }).seContent("您尚有一个发局未完成，是否继续去发局？").show().setCancelText("去发新局")
                                .cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                                    @Override
                                    public void click() {
                                        // Discarding writes an empty string under the draft key,
                                        // which every draft check treats as no draft.
                                        HashMap<String, String> saveMap = new HashMap<String, String>();
                                        saveMap.put("create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), "");
                                        SharedUtil.saveSharedData(IndexPageActivity.this, saveMap);
                                        Intent intent = new Intent();
                                        intent.setClass(IndexPageActivity.this, PublishMeetingPageActivity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }
                                });
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(IndexPageActivity.this, PublishMeetingPageActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                    }
                } else {
                    Intent it = new Intent(IndexPageActivity.this, LoginPage300Activity.class);
                    it.putExtra("fromPage", "other");
                    startActivity(it);
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                }

            }
        });

        addMeetingBtn = (Button) findViewById(R.id.add_meeting_btn);

        // Selected before initView110, so the meeting page starts as the active tab.
        clickIndexPageBottom("meeting");
        initView110();

    }

	/**
	 * Shows both meeting lists and the title bar, then the running meeting banner if one is known,
	 * or else the apply banner when its count is not "0". Both list views must already exist.
	 */
	public void pageShow() {
		meetingLv.setVisibility(View.VISIBLE);
		sharedMeetingLv.setVisibility(View.VISIBLE);

		meetingTypeTitleOuterLayout.setVisibility(View.VISIBLE);

		if (currentRunningMeeting != null) {
			meetingProceedingsTagLayout.setVisibility(View.VISIBLE);
		} else if (responseUri103MessageApply != null)
			if (!responseUri103MessageApply.getCount().equals("0")) {
				meetingNewMessageApplyLayout.setVisibility(View.VISIBLE);
			}
	}

	
	private void changeViewPagerLocation(final int scrollY,
			final int refreshY) {
	}

	
	/**
	 * Sets all four tab icons and labels to the inactive look, then shows the chosen page with its
	 * active icon and color. "meeting" hides all three page layouts, and an unknown name leaves
	 * every tab inactive.
	 */
	private void clickIndexPageBottom(String clickName) {

		homePageIv
				.setBackgroundResource(R.drawable.index_page_active_btn_0);
		minePageIv
				.setBackgroundResource(R.drawable.index_page_mine_btn_0);
		askQuestionPageIv
				.setBackgroundResource(R.drawable.index_page_zhizhao_btn_0);
		msgPageIv
				.setBackgroundResource(R.drawable.index_page_message_btn_0);
		homePageTv.setTextColor(getResources().getColor(R.color.text_gray_7));
		minePageTv.setTextColor(getResources().getColor(R.color.text_gray_7));
		askQuestionPageTv.setTextColor(getResources().getColor(
				R.color.text_gray_7));
		msgPageTv.setTextColor(getResources().getColor(R.color.text_gray_7));


		if (clickName.equals("ask")) {
			minePageLayout.setVisibility(View.GONE);
			askQuestionPageLayout.setVisibility(View.VISIBLE);
			mineMsgPageLayout.setVisibility(View.GONE);
			askQuestionPageIv.setBackgroundResource(R.drawable.index_page_zhizhao_btn_1);
			askQuestionPageTv.setTextColor(getResources().getColor(
					R.color.index_page_meeting_classify_divider_line_color));
		} else if (clickName.equals("meeting")) {
			// Leaving the ask page calls stop on the question adapter.
			if (adapter != null) {
				adapter.stop();
			}
			minePageLayout.setVisibility(View.GONE);
			askQuestionPageLayout.setVisibility(View.GONE);
			mineMsgPageLayout.setVisibility(View.GONE);
			homePageIv
					.setBackgroundResource(R.drawable.index_page_active_btn_1);
			homePageTv.setTextColor(getResources().getColor(
					R.color.index_page_meeting_classify_divider_line_color));
		} else if (clickName.equals("msg")) {
			if (adapter != null) {
				adapter.stop();
			}
			minePageLayout.setVisibility(View.GONE);
			askQuestionPageLayout.setVisibility(View.GONE);
			mineMsgPageLayout.setVisibility(View.VISIBLE);
			msgPageIv.setBackgroundResource(R.drawable.index_page_message_btn_1 );
			msgPageTv.setTextColor(getResources().getColor(
					R.color.index_page_meeting_classify_divider_line_color));
		} else if (clickName.equals("mine")) {
			if (adapter != null) {
				adapter.stop();
			}
			minePageLayout.setVisibility(View.VISIBLE);
			askQuestionPageLayout.setVisibility(View.GONE);
			mineMsgPageLayout.setVisibility(View.GONE);
			minePageIv
					.setBackgroundResource(R.drawable.index_page_mine_btn_1);
			minePageTv.setTextColor(getResources().getColor(
					R.color.index_page_meeting_classify_divider_line_color));
		}
	}

	/**
	 * Builds banner views and adapters for the normal and share meeting carousels. A list of
	 * exactly two entries A and B becomes A, B, A, B, and bannerCountisTwo tells the dot code to
	 * count two.
	 */
	private void initViewCarouselPic() {
		if (homePageCarsoulePicBeanList.size() == 2) {
			bannerCountisTwo = true;
			// ArrayList.addAll takes a copy of the argument first, so adding the list to itself
			// turns [A, B] into [A, B, A, B].
			homePageCarsoulePicBeanList.addAll(homePageCarsoulePicBeanList);
		} else {
			bannerCountisTwo = false;
		}

		imageViewList.clear();
		for (int i = 0, length = homePageCarsoulePicBeanList.size(); i < length; i++) {
			View view = View.inflate(getApplicationContext(),
					R.layout.view_banners, null);
			imageViewList.add(view);
		}

		// The view list goes to both the constructor and setViewData.
		homePageViewPageAdapter = new HomePageViewPageAdapter(this,
				homePageCarsoulePicBeanList, imageViewList, httpClient);
		homePageViewPageAdapter.setViewData(imageViewList);


		shareMeetingTitleImageViewList = new ArrayList<View>();

		// Both lists were filled from the same entries, so this second check gives
		// bannerCountisTwo the same value as the first.
		if (shareMeetingHomePageCarsoulePicBeanList.size() == 2) {
			bannerCountisTwo = true;
			shareMeetingHomePageCarsoulePicBeanList
					.addAll(shareMeetingHomePageCarsoulePicBeanList);
		} else {
			bannerCountisTwo = false;
		}

		shareMeetingTitleImageViewList.clear();
		for (int i = 0, length = shareMeetingHomePageCarsoulePicBeanList.size(); i < length; i++) {
			View view = View.inflate(getApplicationContext(),
					R.layout.view_banners, null);
			shareMeetingTitleImageViewList.add(view);
		}

		shareMeetingHomePageViewPageAdapter = new HomePageViewPageAdapter(this,
				shareMeetingHomePageCarsoulePicBeanList,
				shareMeetingTitleImageViewList, httpClient);
		shareMeetingHomePageViewPageAdapter
				.setViewData(shareMeetingTitleImageViewList);
	}

	/**
	 * Binds the two-tab meeting header, wires the tab labels to the pager, creates the pager
	 * adapter and places the indicator for page 0.
	 */
	public void initView110() {
		meetingTypeTitleOuterLayout = (RelativeLayout) findViewById(R.id.content_title);
		meetingTypeTitleInnerLayout = (RelativeLayout) findViewById(R.id.rl_nav);

		leftIndicatorIv = (ImageView) findViewById(R.id.iv_nav_indicator_left);
		rightIndicatorIv = (ImageView) findViewById(R.id.iv_nav_indicator_right);

		topLeftTvLayout = (RelativeLayout) findViewById(R.id.top_left_tv_layout);
		topRightTvLayout = (RelativeLayout) findViewById(R.id.top_right_tv_layout);

		topLeftPointIv = (ImageView) findViewById(R.id.index_page_top_left_iv_red_point_tv);
		topRightPointIv = (ImageView) findViewById(R.id.index_page_top_right_iv_red_point_tv);

		topLeftTv = (TextView) findViewById(R.id.top_left_tv);

		topLeftTvLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(0);
			}
		});

		topRightTv = (TextView) findViewById(R.id.top_right_tv);
		topRightTvLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(1);
			}
		});

		mViewPager = (ViewPager) findViewById(R.id.content_view_pager);
		// TabFragmentPagerAdapter builds the two fragments lazily through the support fragment
		// manager.
		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(0);

		setListener();
	}

	/**
	 * Wires the normal meeting list: item taps open the detail page, a pull down reloads page 1
	 * and the carousel, and a pull up loads the next page.
	 */
	private void initLeftView() {

		meetingLv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				IndexPageNormalMeetingLvAdapter.ViewHolder holder = (IndexPageNormalMeetingLvAdapter.ViewHolder) arg1
						.getTag();

				if (holder != null && holder.meetingId != null
						&& !holder.meetingId.equals("null")) {
					Intent it = new Intent(IndexPageActivity.this,
							MeetingDetailInfoPageActivity.class);

					System.out.println("pos" + pos);
					// The position is shifted down by one before mapping. For example, pos 8 gives
					// 7, status index 7 % 5 = 2 ("starting") and person index 7 / 5 = 1
					// ("initiator").
					pos = pos - 1;
					int meetingStatusPos = pos % meetingStatusArr.length;
					int personTypePos = pos / meetingStatusArr.length;

					if (meetingStatusPos > meetingStatusArr.length - 1) {
						it.putExtra("meetingStatus", meetingStatusArr[0]);
					} else {
						it.putExtra("meetingStatus", meetingStatusArr[meetingStatusPos]);
					}
					
					// Past the end the person type falls back to entry 0: pos 36 gives 35 / 5 = 7,
					// beyond index 6, so "passerby".
					if(personTypePos > personTypeArr.length - 1) {
						it.putExtra("personType", personTypeArr[0]);
					} else {
						it.putExtra("personType", personTypeArr[personTypePos]);
					}

					it.putExtra("meetingId", holder.meetingId);

					startActivity(it);
				}
			}
		});

		pullDownListener = new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				System.out.println("REFRESH!!!!!!!!!!!");
				// A refresh only starts from "wait" or "noMore"; during any other load the pull
				// only changes the mode.
				if (meetingLoadingStatus.equals("wait")
						|| meetingLoadingStatus.equals("noMore")) {
					meetingLoadingStatus = "refresh";
					// Page 1 is requested, but meetingListCurPage only becomes 2 when the reply's
					// thread raises it 1 s later.
					meetingListCurPage = 1;
					PageInfo pageInfo = new PageInfo();
					pageInfo.setPageNo(meetingListCurPage + "");
					pageInfo.setPageSize("10");
					IndexPageActivity.httpClient.get110MeetingList("1", pageInfo);
					// A refresh also reloads the common carousel, which rebuilds all banner lists
					// through the two carousel callbacks.
					IndexPageActivity.httpClient.get320CommonCarouselList();
				}

				// BOTH allows pulling up for more after the first pull down.
				meetingLv.setMode(Mode.BOTH);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				System.out.println("GETMORE!!!!!!!!!!!!!");

				// Only "wait" starts a more-load, for the current meetingListCurPage.
				if (meetingLoadingStatus.equals("wait")
						&& !meetingLoadingStatus.equals("noMore")) {

					meetingLoadingStatus = "more";
					PageInfo pageInfo = new PageInfo();
					pageInfo.setPageNo(meetingListCurPage + "");
					pageInfo.setPageSize("10");
					IndexPageActivity.httpClient.get110MeetingList("1", pageInfo);
				}
				// With no more pages, message 0 stops the spinner 1 s later and a toast shows.
				if (meetingLoadingStatus.equals("noMore")) {
					new Thread() {
						public void run() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							meetingLvHandler.sendEmptyMessage(0);
						};
					}.start();
					ToastUtil.show(IndexPageActivity.this, "没有更多会议");
				}
			}
		};

		meetingLv.setOnRefreshListener(pullDownListener);

		// These scroll callbacks only log.
		meetingLv
				.setPullToRefreshListViewChildListener(new PullToRefreshOnRefreshListener() {

					@Override
					public void onRefreshingScroll(
							int refreshingScrollY) {
						System.out.println("SCROLL TO Y : " + refreshingScrollY);
					}

					@Override
					public void onRefreshing(int refreshingScrollY) {
					}

					@Override
					public void onReset() {
					}
				});


	}

	/**
	 * Share counterpart of initLeftView, using getShareMeetingList and message 3; no first request
	 * is sent here.
	 */
	private void initRightView() {
		sharedMeetingLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				System.out.println("sharedMeetingLv item click!!!");

				IndexPageNormalMeetingLvAdapter.ViewHolder holder = (IndexPageNormalMeetingLvAdapter.ViewHolder) arg1
						.getTag();

				if (holder != null && holder.meetingId != null
						&& !holder.meetingId.equals("null")) {
					Intent it = new Intent(IndexPageActivity.this,
							ShareMeetingDetailInfoPageActivity.class);

					System.out.println("pos" + pos);
					pos = pos - 1;
					int meetingStatusPos = pos % meetingStatusArr.length;
					int personTypePos = pos / meetingStatusArr.length;

					if (meetingStatusPos > meetingStatusArr.length - 1) {
						it.putExtra("meetingStatus", meetingStatusArr[0]);
					} else {
						it.putExtra("meetingStatus", meetingStatusArr[meetingStatusPos]);
					}
					
					if(personTypePos > personTypeArr.length - 1) {
						it.putExtra("personType", personTypeArr[0]);
					} else {
						it.putExtra("personType", personTypeArr[personTypePos]);
					}

					it.putExtra("meetingId", holder.meetingId);

					startActivity(it);
				}
			}
		});

		sharedMeetingPullDownListener = new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				System.out.println("REFRESH!!!!!!!!!!!");
				if (sharedMeetingLoadingStatus.equals("wait")
						|| sharedMeetingLoadingStatus.equals("noMore")) {
					sharedMeetingLoadingStatus = "refresh";
					sharedMeetingListCurPage = 1;
					PageInfo pageInfo = new PageInfo();
					pageInfo.setPageNo(sharedMeetingListCurPage + "");
					pageInfo.setPageSize("10");
					IndexPageActivity.httpClient.getShareMeetingList(pageInfo);
					IndexPageActivity.httpClient.get320CommonCarouselList();
				}

				sharedMeetingLv.setMode(Mode.BOTH);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				System.out.println("GETMORE!!!!!!!!!!!!!");

				if (sharedMeetingLoadingStatus.equals("wait")
						&& !sharedMeetingLoadingStatus.equals("noMore")) {

					sharedMeetingLoadingStatus = "more";
					PageInfo pageInfo = new PageInfo();
					pageInfo.setPageNo(sharedMeetingListCurPage + "");
					pageInfo.setPageSize("10");
					IndexPageActivity.httpClient.getShareMeetingList(pageInfo);
				}
				if (sharedMeetingLoadingStatus.equals("noMore")) {
					new Thread() {
						public void run() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							meetingLvHandler.sendEmptyMessage(3);
						};
					}.start();
					ToastUtil.show(IndexPageActivity.this, "没有更多会议");
				}

			}
		};

		sharedMeetingLv.setOnRefreshListener(sharedMeetingPullDownListener);
	}

	/**
	 * Keeps curSelectedPos and the indicator in step with the meeting pager. On a page change with
	 * the right red dot showing, or with an empty share list, it hides that dot and sends message
	 * 2 to reload the list now shown.
	 */
	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				curSelectedPos = position;
				moveIndicator();
				if (topRightPointIv.getVisibility() == View.VISIBLE
						|| curShareMeetingList.size() <= 0) {
					topRightPointIv.setVisibility(View.GONE);
					meetingLvHandler.sendEmptyMessage(2);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// Called once so the indicator matches page 0 before any swipe.
		moveIndicator();
	}

	// Shows the indicator under the selected tab and slides it in from the other side
	private void moveIndicator() {
		View currentMoveView;
		TranslateAnimation tAnim;
		if (curSelectedPos == 0) {
			topLeftTv.setTextColor(0xFF000000);
			topRightTv.setTextColor(0xFF000000);
			leftIndicatorIv.setVisibility(View.VISIBLE);
			rightIndicatorIv.setVisibility(View.GONE);
			currentMoveView = leftIndicatorIv;
			// The left indicator slides in from one of its own widths to the right over 100 ms;
			// the right one slides in from one width to the left.
			tAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		} else if (curSelectedPos == 1) {
			topLeftTv.setTextColor(0xFF000000);
			topRightTv.setTextColor(0xFF000000);
			leftIndicatorIv.setVisibility(View.GONE);
			rightIndicatorIv.setVisibility(View.VISIBLE);
			currentMoveView = rightIndicatorIv;
			tAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		} else {
			// Positions other than 0 and 1 leave the indicator as it is.
			return;
		}
		tAnim.setInterpolator(new LinearInterpolator());
		tAnim.setDuration(100);
		currentMoveView.startAnimation(tAnim);
	}

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority 1000 with the action string; only broadcasts with that action reach
		// MessageReceiver.
		filter.setPriority(1000);
		filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		registerReceiver(mMessageReceiver, filter);
	}

	/**
	 * Push bundle hook: it parses the "extras" JSON and, when parsing gives a result, refreshes
	 * the unread message count.
	 */
	@Override
	protected void responseReceiverHandler(Bundle bundle) {
		String extras = bundle.getString("extras");
		JpushExtras jpushMessage = JPushJsonUtil.parseJson(extras);
		if (jpushMessage != null) {
			httpClient.getPushMessageCount();
		}
	}

	/**
	 * Shows the tab badge for a count above zero and hides it otherwise. A missing data object
	 * leaves the badge as it is. The count string is parsed with Integer.valueOf.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void responseGetMessageCount(BaseBean baseBean) {
		PushMessageCount messageCount = (PushMessageCount) baseBean.getData();
		if (messageCount == null){
			return;
		}
		int count = Integer.valueOf(messageCount.getCount());

		if (count <= 0) {
			redPontTextView_index_page.setVisibility(View.GONE);

		} else {
			redPontTextView_index_page.setVisibility(View.VISIBLE);
			
		}
	}

	

	/**
	 * Initialises JPush with the application context.
	 */
	public void initJPush() {

		JPushInterface.init(getApplicationContext());


	}

	/**
	 * Unregisters the receiver and releases the question adapter before super.onDestroy. Clearing
	 * the run flag afterwards lets the banner loop stop on its next tick instead of re-posting.
	 */
	@Override
	protected void onDestroy() {
		SoundUtil.openrMicWithOutToast(this);
		unregisterReceiver(mMessageReceiver);
		if (adapter != null) {
			adapter.release();
		}
		super.onDestroy();
		isRunningMeetingFirstItemViewPager = false;
	}



	/**
	 * Refreshes user data when a token is saved, routes to the tab in resumeGoWhere, closes the
	 * search overlay on request, and refreshes messages and the running meeting.
	 */
	@Override
	protected void onResume() {

		SoundUtil.openrMicWithOutToast(this);
		// Runs while user details exist and isFirstClick is clear, then sets the flag, so it
		// happens once per reset.
		if (AppContent.USER_DETIALS_INFO != null && !isFirstClick) {
			isFirstClick = true;
			httpClient.getMyJuCount(uid);
			loginShow();
			System.out.println("INDEXPAGE ONRESU");
		}
		// The token is read again on each resume, so a login or logout on another screen shows up
		// here.
		AppContent.SAVE_USER_TOKEN = SharedUtil.getShareData(this, "token");
		if (AppContent.SAVE_USER_TOKEN != null && !AppContent.SAVE_USER_TOKEN.equals("")){
			httpClient.getUserDetailsInfo("0");
			httpClient.getMyJuCount("0");
		}



		MobclickAgent.onEvent(this, "500");
		isForeground = true;
		JPushInterface.onResume(this);
		// The routing is posted to meetingLvHandler, so it runs after onResume returns.
		super.onResume();
		if (resumeGoWhere.equals("ask")){
			meetingLvHandler.sendEmptyMessage(99);
		}else if (resumeGoWhere.equals("mine")){
			meetingLvHandler.sendEmptyMessage(98);
		}else if (resumeGoWhere.equals("meeting")){
			meetingLvHandler.sendEmptyMessage(1);
		}else if (resumeGoWhere.equals("nowhere")){

		}
		// Cleared so the next resume does not route again unless the value is set anew.
		resumeGoWhere = "";

		if (isHideSearchLayout){
			isHideSearchLayout = false;
			SoftKeyBoardUtil.hideKeyBoard(IndexPageActivity.this);
			searchLayout.setVisibility(View.GONE);
			if (searchEt != null) {
				searchEt.setText("");
				if ( searchRltLvAdapter != null) {
					searchRltLvAdapter.getSearchRltList().clear();
					searchRltLvAdapter.notifyDataSetChanged();
				}
			}
		}
		
		if (AppContent.USER_DETIALS_INFO != null) {
			if(JPushInterface.isPushStopped(this)){
				JPushInterface.resumePush(this);
			}
			// For a signed-in user: stopped push resumes, the message rows and count reload, and
			// on the meeting tab the running meeting is refreshed; on other tabs both banners
			// hide.
			refreshMsgPage();
			httpClient.getPushMessageCount();

			//判断当前页面是否是咪话
			if(curShowType.equals("meeting_lv")){
				httpClient.getCurrentRunningMeeting200();
			}else{
				meetingProceedingsTagLayout.setVisibility(View.GONE);
				meetingNewMessageApplyLayout.setVisibility(View.GONE);
			}
		}else{
			meetingProceedingsTagLayout.setVisibility(View.GONE);
			meetingNewMessageApplyLayout.setVisibility(View.GONE);
		}
		System.out.println("isRefreshMeetingLv==>" + isRefreshMeetingLv);
		if (isRefreshMeetingLv){

			isRefreshMeetingLv = false;

			meetingLvHandler.sendEmptyMessage(2);
		}
		if (isDismissSearchLayout){
			isDismissSearchLayout = false;
			searchLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		isForeground = false;
		JPushInterface.onPause(this);
		super.onPause();
	}

	/**
	 * Back key: it first closes an open search overlay. After that it needs a second press within
	 * 3 s to finish every activity in BaseActivity.ACTIVITY_LIST and kill the process.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// The results are cleared and the empty-result text shows; the request link stays
				// hidden because the text was just cleared.
				if (searchLayout.getVisibility() == View.VISIBLE) {
					searchLayout.setVisibility(View.GONE);
					searchEt.setText("");
					if (searchRltLvAdapter != null) {
						searchRltLvAdapter.getSearchRltList().clear();
						searchRltLvAdapter.notifyDataSetChanged();
						noSearchRltTextTv.setVisibility(View.VISIBLE);
						if (!searchEt.getText().toString().equals("")) {
							noSearchGoCollectionRequireLayout.setVisibility(View.VISIBLE);
						}
					}

					return false;
				} else if (searchQuestionAndExpterLayout.getVisibility()== View.VISIBLE) {
					searchQuestionAndExpterLayout.setVisibility(View.GONE);
					searchQuestionAndExpterEt.setText("");
					return false;
				}
				// First press: a toast, the login tips close, and a background thread resets
				// closeApp 3 s later.
				if(!closeApp){
					closeApp = true;
					ToastUtil.show(this, "再按一次退出约局");
					if(windowUtil != null){
						windowUtil.cencelWindow();
					}
					new Thread(){
						public void run() {
							try {
								sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							closeApp = false;
						};
					}.start();
					return false;
				}else{
					// Null entries in the list are skipped.
					for (Activity activity : BaseActivity.ACTIVITY_LIST) {
						if (activity != null) {
							activity.finish();
						}
					}
					android.os.Process.killProcess(android.os.Process.myPid());
				}


			default:
				break;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		// Other keys, and exceptions caught above, fall through to the default key handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Caches the counts as JSON under the key requestNetWorkErr reads for code 169, then shows the
	 * total.
	 */
	@Override
	protected void responseGetMyJuCount(MyJuCountBean myJuCountBean) {
		super.responseGetMyJuCount(myJuCountBean);

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("my_ju_count_response", gson.toJson(myJuCountBean));
		SharedUtil.saveSharedData(IndexPageActivity.this, map);
		setMyJuCount(myJuCountBean);
	}

	/**
	 * First-message reply: entry i fills a fixed row, with 0 for system, 1 for meeting, 2 for
	 * reviewed and 3 for ask. Any row without content, including one past the list's end, ends
	 * hidden, and each red dot follows its unread number.
	 */
	@Override
	protected void responseGetMessageFirst(BaseBean baseBean) {
		System.out.println("==========responseGetMessageFirst==========");
		boolean hasMeetingMsg = false, hasSysMsg = false, hasReviewMsg = false, hasAskMsg = false;
		ContentBeanList beanList = (ContentBeanList) baseBean.getData();
		ArrayList<ContentBean> contentBeanList = beanList.getContentBeanList();
		if (contentBeanList != null && contentBeanList.size() > 0) {
			for (int i = 0; i < contentBeanList.size(); i++) {
				PushMessageFirst pushMessageFirst = (PushMessageFirst) contentBeanList.get(i);
				if (pushMessageFirst.getContent() != null) {
					if ((i + 1) == 2) {// 咪话
						hasMeetingMsg = true;
						mineMsgMeetingMsgLayout.setVisibility(View.VISIBLE);
						mineMsgMeetingMsgTv.setText(pushMessageFirst.getContent());
						if (pushMessageFirst.getUnReadNum() != null && !pushMessageFirst.getUnReadNum().equals("0")) {
							mineMsgMeetingMsgRedPointTv.setVisibility(View.VISIBLE);
						} else {
							mineMsgMeetingMsgRedPointTv.setVisibility(View.GONE);
						}
					}
					if ((i + 1) == 1) {// 系统通知
						hasSysMsg = true;
						mineMsgSysMsgLayout.setVisibility(View.VISIBLE);
						mineMsgSysMsgTv.setText(pushMessageFirst.getContent());
						if (pushMessageFirst.getUnReadNum() != null && !pushMessageFirst.getUnReadNum().equals("0")) {
							mineMsgSysMsgRedPointTv.setVisibility(View.VISIBLE);
						} else {
							mineMsgSysMsgRedPointTv.setVisibility(View.GONE);
						}
					}
					if ((i + 1) == 3) {// 评论
						hasReviewMsg = true;
						mineMsgReviewedMsgLayout.setVisibility(View.VISIBLE);
						mineMsgReviewedMsgTv.setText(pushMessageFirst.getContent());
						if (pushMessageFirst.getUnReadNum() != null && !pushMessageFirst.getUnReadNum().equals("0")) {
							mineMsgReviewedMsgRedPointTv.setVisibility(View.VISIBLE);
						} else {
							mineMsgReviewedMsgRedPointTv.setVisibility(View.GONE);
						}
					}
					if ((i + 1) == 4) {// 提问
						hasAskMsg = true;
						mineMsgAskMsgLayout.setVisibility(View.VISIBLE);
						mineMsgAskMsgTv.setText(pushMessageFirst.getContent());
						if (pushMessageFirst.getUnReadNum() != null && !pushMessageFirst.getUnReadNum().equals("0")) {
							mineMsgAskMsgRedPointTv.setVisibility(View.VISIBLE);
						} else {
							mineMsgAskMsgRedPointTv.setVisibility(View.GONE);
						}
					}

					// The highest present row kind decides the divider indents. With an ask row,
					// the system, meeting and reviewed dividers get an 18.3 dp left margin; with a
					// reviewed row, system and meeting; with a meeting row, system only.
					if (hasAskMsg) {// 有提问
						RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mineMsgSysMsgDividerLineIv.getLayoutParams();
						rlParams.leftMargin = DensityUtil.dip2px(this, 18.3f);
						RelativeLayout.LayoutParams rlParams1 = (RelativeLayout.LayoutParams) mineMsgMeetingMsgDividerLineIv.getLayoutParams();
						rlParams1.leftMargin = DensityUtil.dip2px(this, 18.3f);
						RelativeLayout.LayoutParams rlParams2 = (RelativeLayout.LayoutParams) mineMsgReviewedMsgDividerLineIv.getLayoutParams();
						rlParams2.leftMargin = DensityUtil.dip2px(this, 18.3f);
					} else if (hasReviewMsg) {// 有评论
						RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mineMsgSysMsgDividerLineIv.getLayoutParams();
						rlParams.leftMargin = DensityUtil.dip2px(this, 18.3f);
						RelativeLayout.LayoutParams rlParams1 = (RelativeLayout.LayoutParams) mineMsgMeetingMsgDividerLineIv.getLayoutParams();
						rlParams1.leftMargin = DensityUtil.dip2px(this, 18.3f);
					} else if (hasMeetingMsg) {// 有咪话
						RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mineMsgSysMsgDividerLineIv.getLayoutParams();
						rlParams.leftMargin = DensityUtil.dip2px(this, 18.3f);
					}
				}

			}
		}

		if (!hasMeetingMsg) {
			mineMsgMeetingMsgLayout.setVisibility(View.GONE);
		}
		if (!hasSysMsg) {
			mineMsgSysMsgLayout.setVisibility(View.GONE);
		}
		if (!hasReviewMsg) {
			mineMsgReviewedMsgLayout.setVisibility(View.GONE);
		}
		if (!hasAskMsg) {
			mineMsgAskMsgLayout.setVisibility(View.GONE);
		}

		if (mineMsgSysMsgLayout.getVisibility() == View.GONE && mineMsgMeetingMsgLayout.getVisibility() == View.GONE && mineMsgReviewedMsgLayout.getVisibility() == View.GONE && mineMsgAskMsgLayout.getVisibility() == View.GONE) {

		} else {

		}
	}

	//----咪话我的消息,========start===========


	private void refreshMsgPage() {
		// Asks for the first message of each kind through httpClient2; responseGetMessageFirst
		// fills the rows.
		httpClient2.getPushMessageFirst();
	}

	//----咪话我的消息,========end===========
	private void initMsgPage() {
		// Inflates the message page into mineMsgPageLayout once; the rows keep their layout state
		// until the first reply.
		mineMsgPageContentLayout = LayoutInflater.from(this).inflate(R.layout.index_page_mine_msg_page_layout, null);
		mineMsgPageLayout.addView(mineMsgPageContentLayout);

		mineMsgSysMsgDividerLineIv = (ImageView) mineMsgPageContentLayout.findViewById(R.id.sys_msg_iv_line);
		mineMsgMeetingMsgDividerLineIv = (ImageView) mineMsgPageContentLayout.findViewById(R.id.meeting_msg_iv_line);
		mineMsgReviewedMsgDividerLineIv = (ImageView) mineMsgPageContentLayout.findViewById(R.id.reviewed_msg_iv_line);
		mineMsgAskMsgDividerLineIv = (ImageView) mineMsgPageContentLayout.findViewById(R.id.ask_msg_iv_line);

		mineMsgSysMsgLayout = (RelativeLayout) mineMsgPageContentLayout.findViewById(R.id.sys_msg_layout);
		mineMsgSysMsgLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(IndexPageActivity.this, MineMsgDetailsActivity.class);
				// pagename "2" is for system messages; the rows below send "0" for meeting, "3"
				// for reviewed and "4" for ask.
				intent.putExtra("pagename", "2");
				startActivity(intent);
			}
		});

		mineMsgMeetingMsgLayout = (RelativeLayout) mineMsgPageContentLayout.findViewById(R.id.meeting_msg_layout);
		mineMsgMeetingMsgLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(IndexPageActivity.this, MineMsgDetailsActivity.class);
				intent.putExtra("pagename", "0");
				startActivity(intent);
			}
		});

		mineMsgReviewedMsgLayout = (RelativeLayout) mineMsgPageContentLayout.findViewById(R.id.reviewed_msg_layout);
		mineMsgReviewedMsgLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(IndexPageActivity.this, MineMsgDetailsActivity.class);
				intent.putExtra("pagename", "3");
				startActivity(intent);
			}
		});

		mineMsgAskMsgLayout = (RelativeLayout) mineMsgPageContentLayout.findViewById(R.id.ask_msg_layout);
		mineMsgAskMsgLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(IndexPageActivity.this, MineMsgDetailsActivity.class);
				intent.putExtra("pagename", "4");
				startActivity(intent);
			}
		});

		mineMsgSysMsgTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.sys_msg_tv_content);
		mineMsgMeetingMsgTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.meeting_msg_tv_content);
		mineMsgReviewedMsgTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.reviewed_msg_tv_content);
		mineMsgAskMsgTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.ask_msg_tv_content);

		mineMsgSysMsgRedPointTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.sys_msg_tv_red_point);
		mineMsgMeetingMsgRedPointTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.meeting_msg_tv_red_point);
		mineMsgReviewedMsgRedPointTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.reviewed_msg_tv_red_point);
		mineMsgAskMsgRedPointTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.ask_msg_tv_red_point);

	}

	/**
	 * 初始化提问页面
	 */
	private void initAskQuestionPage() {
		// The ask page view is bound before it is added to askQuestionPageLayout.
		askDevicesContentLayout = LayoutInflater.from(this).inflate(R.layout.index_ask_devices, null);

		initAskQuestionPageView();

		askQuestionPageLayout.addView(askDevicesContentLayout);
	}

    /**
     * 初始化页面
     */
    private void initAskQuestionPageView() {

        // Screen width kept for moveHandler's centring.
        mScreenWidth = AppParams.SCREEN_WIDTH;

        mColumnHorizontalScrollView = (ColumnHorizontalScrollView) askDevicesContentLayout.findViewById(R.id.mColumnHorizontalScrollView);

        mRadioGroup_content = (LinearLayout) askDevicesContentLayout.findViewById(R.id.mRadioGroup_content);

        ll_more_columns = (LinearLayout) askDevicesContentLayout.findViewById(R.id.ll_more_columns);

        rl_column = (RelativeLayout) askDevicesContentLayout.findViewById(R.id.rl_column);

        buttonMoreColumns = (ImageView) askDevicesContentLayout.findViewById(R.id.button_more_columns);

        askDevicesViewPager = (NoCacheViewPager) askDevicesContentLayout.findViewById(R.id.vp_ask_devices);

        getExpterViewPager = (NoCacheViewPager) askDevicesContentLayout.findViewById(R.id.vp_get_expter_viewPager);

        shade_left = (ImageView) askDevicesContentLayout.findViewById(R.id.shade_left);

        shade_right = (ImageView) askDevicesContentLayout.findViewById(R.id.shade_right);

        rlAskDevices = (RelativeLayout) askDevicesContentLayout.findViewById(R.id.learen_weapon_top_left_tv_layout);

        rlGetExpter = (RelativeLayout) askDevicesContentLayout.findViewById(R.id.learen_weapon_top_right_tv_layout);

        rlLearnWeaponSearch = (RelativeLayout) askDevicesContentLayout.findViewById(R.id.rl_learn_weapon_search);

        ivAskDevicesBottom = (ImageView) askDevicesContentLayout.findViewById(R.id.iv_learen_weapon_left_bottom);

        ivGetExpterBottom = (ImageView) askDevicesContentLayout.findViewById(R.id.iv_learen_weapon_right_bottom);

        RelativeLayout rlAskQuestionTitle = (RelativeLayout) askDevicesContentLayout.findViewById(R.id.rl_ask_question_title);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlAskQuestionTitle.getLayoutParams();

        // The title bar height is 6.2% of the screen height; for example, 1920 px gives 119 px
        // after truncation.
        layoutParams.height = (int) (AppParams.SCREEN_HEIGHT * 0.062f);

        rlAskQuestionTitle.setLayoutParams(layoutParams);

        // Question tab: sets type 1 and shows the question pager and its underline.
        rlAskDevices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                type = 1;
                ivGetExpterBottom.setVisibility(View.INVISIBLE);
                getExpterViewPager.setVisibility(View.GONE);
                ivAskDevicesBottom.setVisibility(View.VISIBLE);
                askDevicesViewPager.setVisibility(View.VISIBLE);
            }
        });

        // Expert tab: stops the question adapter, sets type 2 and swaps the pager and underline.
        rlGetExpter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                isFirstClick = true;
                if (adapter != null) {
                    adapter.stop();
                }
                type = 2;
                ivGetExpterBottom.setVisibility(View.VISIBLE);
                getExpterViewPager.setVisibility(View.VISIBLE);
                ivAskDevicesBottom.setVisibility(View.INVISIBLE);
                askDevicesViewPager.setVisibility(View.GONE);
            }
        });

        buttonMoreColumns.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isclickMine = true;
                if (adapter != null) {
                    adapter.stop();
                }
            }
        });
        rlLearnWeaponSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.stop();
                }
                isFirstClick = true;
            }
        });

    }

    /**
     * Field reply: it keeps the first reply in AppContent.FIELD_BEEN and rebuilds the fixed column
     * entries ("111" and "222" for questions, "333" and "444" for experts). It maps every field
     * name to its id and keeps all but six named fields as selectable.
     */
    @Override
    public void responseGetUserFieldsInfo(FieldBeen fieldBeen) {
        super.responseGetUserFieldsInfo(fieldBeen);
        if (fieldBeen != null) {
            categoryNameAndIdHash = new HashMap<>();
            // Only the first reply is stored there; later replies do not replace it.
            if (AppContent.FIELD_BEEN == null) {
                AppContent.FIELD_BEEN = fieldBeen;
            }
            fixedCategoryItemList.clear();
            fixedExpterItemList.clear();
            selectCategoryItemList.clear();
            categoryNameAndIdHash.clear();
            FieldInfo newFieldInfo = new FieldInfo();
            newFieldInfo.setName("最新");
            newFieldInfo.setId("111");

            FieldInfo hotFieldInfo = new FieldInfo();
            hotFieldInfo.setName("最热");
            hotFieldInfo.setId("222");

            FieldInfo recommendFieldInfo = new FieldInfo();
            recommendFieldInfo.setName("推荐");
            recommendFieldInfo.setId("333");

            FieldInfo allFieldInfo = new FieldInfo();
            allFieldInfo.setName("全部");
            allFieldInfo.setId("444");

            fixedCategoryItemList.add(newFieldInfo);
            fixedCategoryItemList.add(hotFieldInfo);
            fixedExpterItemList.add(recommendFieldInfo);
            fixedExpterItemList.add(allFieldInfo);

            // Every field goes into the name-to-id map, including the six left out of
            // selectCategoryItemList.
            for (int i = 0; i < fieldBeen.getList().size(); i++) {
                categoryNameAndIdHash.put(fieldBeen.getList().get(i).getName(), fieldBeen.getList().get(i).getId());
                if (!fieldBeen.getList().get(i).getName().equals("品牌营销")&&!fieldBeen.getList().get(i).getName().equals("投资融资")
                        &&!fieldBeen.getList().get(i).getName().equals("股权期权")&&!fieldBeen.getList().get(i).getName().equals("互联网+")
                        &&!fieldBeen.getList().get(i).getName().equals("产品设计")&&!fieldBeen.getList().get(i).getName().equals("企业管理")){

                    selectCategoryItemList.add(fieldBeen.getList().get(i));
                }
            }

        }
    }


    /**
     * 选中栏目
     */
    private void selectTab(int tab_postion) {

        // Highlights question column tab_postion and scrolls the column bar so it is centred.
        columnSelectIndex = tab_postion;

        final View checkView = mRadioGroup_content.getChildAt(tab_postion);
        // The view is sent to moveHandler from a new thread, so the scroll runs later on the
        // handler's thread, after the work in progress there.
        new Thread() {
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = checkView;
                moveHandler.sendMessage(msg);
            }
        }.start();

        // The highlight only applies on the question page: the chosen column grows to 19.2 sp and
        // is selected, and the others drop to 14.88 sp.
        if (type == 1) {
            for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
                View checkView2 = mRadioGroup_content.getChildAt(j);
                boolean ischeck;
                if (j == tab_postion) {
                    ischeck = true;
                    ((TextView) checkView2).setTextSize(19.2f);
                } else {
                    ((TextView) checkView2).setTextSize(14.88f);
                    ischeck = false;
                }
                checkView2.setSelected(ischeck);
            }
        }
    }

    /**
     * Expert counterpart of selectTab, using moveHandler message 1 and type 2.
     */
    private void selectExpterTab(int tab_postion) {
        rightColumnSelectIndex = tab_postion;
        final View checkView2 = mRadioGroup_content.getChildAt(tab_postion);
        new Thread() {
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = checkView2;
                moveHandler.sendMessage(msg);
            }
        }.start();
        if (type == 2) {
            for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
                View checkView = mRadioGroup_content.getChildAt(j);
                boolean ischeck;
                if (j == tab_postion) {
                    ischeck = true;
                    ((TextView) checkView).setTextSize(19.2f);
                } else {
                    ((TextView) checkView).setTextSize(14.88f);
                    ischeck = false;
                }
                checkView.setSelected(ischeck);
            }
        }

    }

    /**
     * Top-question reply: it stores the items and labels the count "one" or "two" (two or more). A
     * null or empty reply gives "none".
     */
    @Override
    public void responseAnswerQuestionTop(ContentBeanList contentBeanList) {
        super.responseAnswerQuestionTop(contentBeanList); //top短提问

        if (contentBeanList != null) {
            topQuestionItemList.clear();
            if (contentBeanList.getContentBeanList().size() > 0) {
                if (contentBeanList.getContentBeanList().size() >= 2) {
                    topQuestionCount = "two";
                } else {
                    topQuestionCount = "one";
                }
                for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                    AnswerQuestionQuestionListItem contentBean = (AnswerQuestionQuestionListItem) contentBeanList.getContentBeanList().get(i);
                    topQuestionItemList.add(contentBean);
                }
            } else {
                topQuestionCount = "none";
            }
        } else {
            topQuestionCount = "none";
        }
    }

    /**
     * Question page reply: it builds currentQuestionItemList by load state, toggles the empty
     * view, reuses or rebuilds the adapter and sets the next state. A null reply does nothing.
     */
    @Override
    public void responseAnswerQuestionList(ContentBeanList contentBeanList) {
        super.responseAnswerQuestionList(contentBeanList);    //list 正常提问
        if (contentBeanList != null) {
            questionItemList.clear();
            for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                AnswerQuestionQuestionListItem contentBean = (AnswerQuestionQuestionListItem) contentBeanList.getContentBeanList().get(i);
                questionItemList.add(contentBean);
            }

            // "refresh" and the initial state rebuild from scratch, top questions first; "more"
            // appends the page.
            if (answerListLoadingStatus.equals("refresh")) {
                currentQuestionItemList.clear();
                if (!topQuestionCount.equals("none")) {
                    currentQuestionItemList.addAll(topQuestionItemList);
                }
                currentQuestionItemList.addAll(questionItemList);

            } else if (answerListLoadingStatus.equals("more")) {
                currentQuestionItemList.addAll(questionItemList);

            } else {
                currentQuestionItemList.clear();
                if (!topQuestionCount.equals("none")) {
                    currentQuestionItemList.addAll(topQuestionItemList);
                }
                currentQuestionItemList.addAll(questionItemList);

            }

            if (currentQuestionItemList.size() > 0) {
                if (rlNoAnwser != null) {
                    rlNoAnwser.setVisibility(View.GONE);
                }
            } else {
                if (rlNoAnwser != null) {
                    rlNoAnwser.setVisibility(View.VISIBLE);
                }
            }
            /** 在这里进行刷新页面的操作*/
            if (isReflushOrPull) {
                dataType = selectId;
            } else {
                dataType = "new";
            }
            System.out.println("INDEXPAGE  " +isReflushOrPull +"   " + dataType+"  "+selectId);
            // Example: with isReflushOrPull false, dataType is "new", which differs from selectId
            // "111", so the old adapter is released and a new one built. With it true, dataType
            // equals selectId and the old adapter is only notified.
            if (adapter != null && dataType.equals(selectId)) {
                adapter.notifyDataSetChanged();
            } else {
                if (adapter != null) {
                    adapter.release();
                }
                // The adapter gets payHandler, so pay and play taps in its rows come back to this
                // activity.
                adapter = new AnswerQuestionItemAdapter(this, currentQuestionItemList, payHandler, homeAskQuestionPicBeanList, topQuestionCount);
                askQuestionlv.setAdapter(adapter);
            }
            askQuestionlv.onRefreshComplete();
            // For example, page 2 of 5 gives "wait", and page 5 of 5 gives "noMore".
            if (page < contentBeanList.getTotalPage()) {
                answerListLoadingStatus = "wait";
            } else {
                answerListLoadingStatus = "noMore";
            }
        }
    }

    /**
     * Recommendation reply: it sorts entries into popular experts, newest experts and
     * organizations, and keeps at most two of each in the sub lists.
     */
    @Override
    public void responseAnswerMasterRecommandList(ContentBeanList contentBeanList) {
        super.responseAnswerMasterRecommandList(contentBeanList); // 推荐机构 推荐达人 最新达人

        if (contentBeanList != null) {
            recommendOriginItemList.clear();
            recommendExpterItemList.clear();
            recommendNewExpterItemList.clear();
            subRecommendExpterItemList.clear();
            subRecommendNewExpterItemList.clear();
            subRecommendOriginItemList.clear();
            for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                ContentBean contentBean = contentBeanList.getContentBeanList().get(i);
                // Experts are told apart by listType "mostList" or "newestList"; other listTypes
                // and other classes are dropped.
                if (contentBean instanceof AnswerMasterReCommandListItemBean) {
                    if (((AnswerMasterReCommandListItemBean) contentBean).getListType().equals("mostList")) {
                        recommendExpterItemList.add((AnswerMasterReCommandListItemBean) contentBean);
                    } else if (((AnswerMasterReCommandListItemBean) contentBean).getListType().equals("newestList")) {
                        recommendNewExpterItemList.add((AnswerMasterReCommandListItemBean) contentBean);
                    }
                } else if (contentBean instanceof OrganizationListItemBean) {
                    recommendOriginItemList.add((OrganizationListItemBean) contentBean);
                }
            }

            // More than two keeps the first two, and two or fewer keeps all, so each sub list
            // holds at most two.
            if (recommendExpterItemList.size() > 2) {
                subRecommendExpterItemList.add(recommendExpterItemList.get(0));
                subRecommendExpterItemList.add(recommendExpterItemList.get(1));
            } else {
                subRecommendExpterItemList.clear();
                subRecommendExpterItemList.addAll(recommendExpterItemList);
            }

            if (recommendNewExpterItemList.size() > 2) {
                subRecommendNewExpterItemList.add(recommendNewExpterItemList.get(0));
                subRecommendNewExpterItemList.add(recommendNewExpterItemList.get(1));
            } else {
                subRecommendNewExpterItemList.clear();
                subRecommendNewExpterItemList.addAll(recommendNewExpterItemList);
            }

            if (recommendOriginItemList.size() > 2) {
                subRecommendOriginItemList.add(recommendOriginItemList.get(0));
                subRecommendOriginItemList.add(recommendOriginItemList.get(1));
            } else {
                subRecommendOriginItemList.clear();
                subRecommendOriginItemList.addAll(recommendOriginItemList);
            }

            getExpterlv.onRefreshComplete();
        }

    }

    /**
     * Expert list reply: it builds currentExpterItemList by load state, toggles the empty and
     * only-talent views, records the data type and sets the next state.
     */
    @Override
    public void responseAnswerMasterList(ContentBeanList contentBeanList) {
        super.responseAnswerMasterList(contentBeanList);  //达人中心

        if (contentBeanList != null) {
            expterItemList.clear();
            for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                AnswerMasterListItemBean answerMasterListItemBean = (AnswerMasterListItemBean) contentBeanList.getContentBeanList().get(i);
                expterItemList.add(answerMasterListItemBean);
            }

            if (getExpterLoadingStatus.equals("refresh")) {
                currentExpterItemList.clear();
                currentExpterItemList.addAll(expterItemList);

            } else if (getExpterLoadingStatus.equals("more")) {
                currentExpterItemList.addAll(expterItemList);
            } else {
                currentExpterItemList.clear();
                currentExpterItemList.addAll(expterItemList);
            }

            if (currentExpterItemList.size() > 0) {
                if (rlNoExpter != null) {
                    rlNoExpter.setVisibility(View.GONE);
                }
                if (rlOnlyTalent != null) {
                    rlOnlyTalent.setVisibility(View.VISIBLE);
                }
            } else {
                // With no experts, a non-empty onlyOriginExpter shows the only-talent view and
                // hides the empty view; otherwise only the only-talent view is hidden.
                if (!TextUtils.isEmpty(onlyOriginExpter)) {
                    if (rlOnlyTalent != null) {
                        rlOnlyTalent.setVisibility(View.VISIBLE);
                    }
                    if (rlNoExpter != null) {
                        rlNoExpter.setVisibility(View.GONE);
                    }
                } else {
                    if (rlOnlyTalent != null) {
                        rlOnlyTalent.setVisibility(View.GONE);
                    }
                }
            }

            if (isReflushOrPullExpter) {
                expterDataType = getExpterSelectId;
            } else {
                expterDataType = "anmaster";
            }
            getExpterlv.onRefreshComplete();
            if (getExpterPage < contentBeanList.getTotalPage()) {
                getExpterLoadingStatus = "wait";
            } else {
                getExpterLoadingStatus = "noMore";
            }
        }
    }

    /**
     * Builds the ask banner views; exactly two entries are doubled to four and flagged so the dots
     * count two.
     */
    private void initAskQuestionCarouselPic() {
        /**如果只有两个，则进入特殊循环模式*/
        if (homeAskQuestionPicBeanList.size() == 2) {
            askQuestionbannerCountisTwo = true;
            homeAskQuestionPicBeanList.addAll(homeAskQuestionPicBeanList);
        } else {
            askQuestionbannerCountisTwo = false;
        }

        imageAskQuestionViewList.clear();
        int length = homeAskQuestionPicBeanList.size();
        for (int i = 0; i < length; i++) {
            View item = View.inflate(getApplicationContext(), R.layout.view_banners, null);
            imageAskQuestionViewList.add(item);
        }
    }

    /**
     * Same doubling and view building for the recommended-expert banners.
     */
    private void initRecommandExpterCarouselPic() {
        /**如果只有两个，则进入特殊循环模式*/
        if (recommdExpterPicBeanList.size() == 2) {
            recommandExpterCountisTwo = true;
            recommdExpterPicBeanList.addAll(recommdExpterPicBeanList);
        } else {
            recommandExpterCountisTwo = false;
        }

        imageRecommandExpterViewList.clear();
        int length = recommdExpterPicBeanList.size();
        for (int i = 0; i < length; i++) {
            View item = View.inflate(getApplicationContext(), R.layout.view_banners, null);
            imageRecommandExpterViewList.add(item);
        }
    }

    /**
     * Same doubling and view building for the expert banners.
     */
    public void initExpterPic() {
        /**如果只有两个，则进入特殊循环模式*/
        if (expterPicBeanList.size() == 2) {
            expterCountisTwo = true;
            expterPicBeanList.addAll(expterPicBeanList);
        } else {
            expterCountisTwo = false;
        }

        imageExpterViewList.clear();
        int length = expterPicBeanList.size();
        for (int i = 0; i < length; i++) {
            View item = View.inflate(getApplicationContext(), R.layout.view_banners, null);
            imageExpterViewList.add(item);
        }
    }


    /**
     * Pay order reply: it stores the order in WXEntryActivity.PAY_ORDER_BEAN and hands it to
     * payWx.
     */
    @Override
    public void responseGetWxPayOrder(WxPayOrderBean payOrderBean) {
         if(payOrderBean!=null){
             isFirstClick=true;
             ispay = true;
             WXEntryActivity.PAY_ORDER_BEAN = payOrderBean;
             SocialStageUtil.payWx(this, payOrderBean);
         }
    }

    /**
     * Voice reply: it keeps the URL, and while a play request is pending it plays only for
     * canListion "1" with a URL. "0" or an empty URL shows a failure toast; other values do
     * nothing.
     */
    @Override
    public void responseAnswerQuestionVoiceInfo(AnswerVoiceInfoBean answerVoiceInfoBean){
        super.responseAnswerQuestionVoiceInfo(answerVoiceInfoBean);
        if(answerVoiceInfoBean!=null){
            voiceUrl = answerVoiceInfoBean.getVoiceUrl();
            if(play){
                if(!answerVoiceInfoBean.getCanListion().equals("0")&&!TextUtils.isEmpty(voiceUrl)){
                    if(answerVoiceInfoBean.getCanListion().equals("1")&&!TextUtils.isEmpty(voiceUrl)){
                        adapter.play();
                    }
                }else{
                    ToastUtil.show(this, "播放失败,请刷新页面试试~~");
                }
            }
        }
    }

    private void initMinePage() {
        mineContentLayout = LayoutInflater.from(this).inflate(R.layout.fragment_mine, null);
        minePageLayout.addView(mineContentLayout);
        initMinePageView();
    }

    /**
     * Binds the profile page: name width budget, round avatar options, row listeners, zeroed
     * counters and field tag sizes by screen width.
     */
    private void initMinePageView() {
        // For example, 121.7 dp at density 3 is about 365 px, leaving about 715 px for the name on
        // a 1080 px screen.
        userNameMaxWidth = (AppParams.SCREEN_WIDTH-DensityUtil.dip2px(this, 121.7f));
        spaceWidth = DensityUtil.dip2px(this, 16.8f);
        circlePicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_photo_default_bg)
                .showImageForEmptyUri(R.drawable.user_photo_default_bg)
                .showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0.5f)))
                .build();
        RelativeLayout rl=(RelativeLayout)mineContentLayout.findViewById(R.id.mine_title_layout);
        rl.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
            }
        });
        lineFive = (RelativeLayout)mineContentLayout.findViewById(R.id.mine_line_seven);
        infoLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.mine_info_layout);
        shareLecturerTv = (TextView)mineContentLayout.findViewById(R.id.mine_share_lecturer_tv);

        juTextView=(TextView)mineContentLayout.findViewById(R.id.mine_ju_num);
        zanTextView=(TextView)mineContentLayout.findViewById(R.id.mine_zan_num);
        incomeTextView=(TextView)mineContentLayout.findViewById(R.id.mine_page_income_val_tv);

        avatarImageView = (ImageView) mineContentLayout.findViewById(R.id.mine_avatar);
        mineTwoLayout = (LinearLayout)mineContentLayout.findViewById(R.id.mine_two_layout);
        mineTwoLayoutParams = (RelativeLayout.LayoutParams) mineTwoLayout.getLayoutParams();

        applyAnswerMasterLayout = (RelativeLayout)mineContentLayout.findViewById(R.id.apply_answer_master_layout);

        applyAnswerMasterBtn = (Button)mineContentLayout.findViewById(R.id.apply_answer_master_btn);
        applyAnswerMasterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        otherJuLayout = (RelativeLayout)mineContentLayout.findViewById(R.id.mine_other_ju_layout);
        aythenticationLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.mine_authenticatiion_layout);

        shareLecturerLayout = (RelativeLayout)mineContentLayout.findViewById(R.id.mine_share_lecturer_layout);
        mineJuLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.mine_mine_ju_layout);
        mySolutionLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.mine_mine_solution_layout);
        mySolutionLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
            }
        });
        reportLayout = (RelativeLayout)mineContentLayout.findViewById(R.id.mine_report_layout);
        settingLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.mine_setting_layout);

        lineOne = (RelativeLayout)mineContentLayout.findViewById(R.id.mine_line_four);
        lineTwo = (RelativeLayout)mineContentLayout.findViewById(R.id.mine_line_six);

        authenticatiionState = (TextView)mineContentLayout.findViewById(R.id.mine_authenticatiion_state);
        nameLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.mine_user_info_layout);
        companyTextView = (TextView) mineContentLayout.findViewById(R.id.mine_company_name);
        loginTipsTextView = (TextView) mineContentLayout.findViewById(R.id.mine_login_tips);
        mineLayout = (RelativeLayout)mineContentLayout.findViewById(R.id.mine_layout_);

        stateImageView = (ImageView) mineContentLayout.findViewById(R.id.mine_authentication_state);
        txtMyJuCount=(TextView)mineContentLayout.findViewById(R.id.txtMyJuCount);
        stateImageView.setVisibility(View.GONE);

        applyShareLectureState = (TextView) mineContentLayout.findViewById(R.id.mine_share_lecturer_state_tv);



        // Rows use this activity's onClick until unLoginShow sets its own listeners.
        infoLayout.setOnClickListener(this);
        otherJuLayout.setOnClickListener(this);
        aythenticationLayout.setOnClickListener(this);
        mineJuLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

        pageNameTv = (TextView)mineContentLayout.findViewById(R.id.page_name_txt);
        TextView cancel_tv = (TextView)mineContentLayout.findViewById(R.id.back_txt);
        cancel_tv.setVisibility(View.GONE);

        qCodeShareIv = (ImageView) mineContentLayout.findViewById(R.id.q_code_share_iv);

        qCodeUserPhoto = (ImageView) mineContentLayout.findViewById(R.id.q_code_user_photo_iv);

        qCodeUserNameTv = (TextView)mineContentLayout.findViewById(R.id.q_code_user_name_tv);
        qCodePositionTv = (TextView)mineContentLayout.findViewById(R.id.q_code_user_position_tv);
        qCodeUserCompanyTv = (TextView)mineContentLayout.findViewById(R.id.q_code_user_company_tv);

        qCodeLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.q_code_layout);
        qCodeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                qCodeLayout.setVisibility(View.GONE);
            }
        });

        qCodeInnerLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.q_code_inner_layout);
        qCodeInnerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        qCodeIv = (ImageView)mineContentLayout.findViewById(R.id.mine_q_code_iv);
        qCodeIv.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                qCodeLayout.setVisibility(View.VISIBLE);
            }
        });
        userNameTv=(TextView)mineContentLayout.findViewById(R.id.mine_user_name);
        tradeTv=(TextView)mineContentLayout.findViewById(R.id.mine_user_trade);
        companyNameTv=(TextView)mineContentLayout.findViewById(R.id.mine_company_name);
        userNameTv.setText("");
        tradeTv.setText("");
        companyNameTv.setText("");
        stateImageView.setVisibility(View.GONE);
        zanTextView.setText("0");
        juTextView.setText("0");
        incomeTextView.setText("0");

        userFieldTv1 = (TextView) mineContentLayout.findViewById(R.id.user_field_tv_1);
        userFieldTv2 = (TextView) mineContentLayout.findViewById(R.id.user_field_tv_2);
        userFieldTv3 = (TextView) mineContentLayout.findViewById(R.id.user_field_tv_3);
        // Screens narrower than 350 dp get 9 dp field tags and those under 400 dp get 10 dp; wider
        // screens keep the layout size.
        if(AppParams.SCREEN_WIDTH_DP<350){
            userFieldTv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            userFieldTv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            userFieldTv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        }else if(AppParams.SCREEN_WIDTH_DP<400){
            userFieldTv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            userFieldTv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            userFieldTv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

        // Chooses between the own-profile rows and the other-profile rows.
        isOtherOrMine();
    }

    /**
     * Chooses rows from intent extras: "userName" shows the other-profile rows, "uid" replaces
     * uid, and uid "0" shows the own rows. Both helpers only make rows visible, so both sets can
     * show, for example with a "userName" extra and no "uid".
     */
    private void isOtherOrMine(){
        intent = getIntent();
        if(intent.hasExtra("userName")){
            userName=intent.getStringExtra("userName");
            otherShow();
        }else{
            mineShow();
        }
        if(intent.hasExtra("uid")){
            uid = intent.getStringExtra("uid");
        }
        if ("0".equals(uid)) {
            mineShow();
        }  else {
            otherShow();
        }

    }


    // 别人眼中的我
    private void otherShow() {

        otherJuLayout.setVisibility(View.VISIBLE);

        reportLayout.setVisibility(View.VISIBLE);


    }

    // 我眼中的我
    private void mineShow() {

        aythenticationLayout.setVisibility(View.VISIBLE);

        mineJuLayout.setVisibility(View.VISIBLE);

        mySolutionLayout.setVisibility(View.VISIBLE);


        settingLayout.setVisibility(View.VISIBLE);

        lineOne.setVisibility(View.VISIBLE);
        lineTwo.setVisibility(View.VISIBLE);
        lineFive.setVisibility(View.VISIBLE);
    }


    /**
     * 100 (ADD_MORE_CATEGORY_ITEM_CODE) resets dataType to "new", and 101 (QUESTION_DETAIL_CODE)
     * refreshes the paid row at payPosition. isFirstClick is set for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
        super.onActivityResult(requestCode, resultCode, arg2);
            isFirstClick=true;
            if (requestCode == 100) {
                dataType = "new";
                SharedUtil.getBoolean(this, "saveCategoryItem", false);
            }else if(requestCode==101){
                if(adapter!=null){
                    adapter.reflushPayFinishView(payPosition);
                }
            }
    }


    /**
     * Fills the profile page from base info: avatar, name, position, company, verify badge,
     * counters, name-row sizing, answer-master state and up to three field tags.
     */
    public void setPageValue(User400BaseInfoVo userBaseInfo) {
        if (userBaseInfo != null) {
            this.userBaseInfo = userBaseInfo;

            if (userBaseInfo.getHeaderUrl() != null) {
                if (avatarImageView != null) {
                    // With an avatar URL, the default drawable goes in as background and the image
                    // loads round with a fade-in. A missing view falls back to the default photo
                    // handler.
                    avatarImageView.setBackgroundResource(R.drawable.default_avatar_has_url);
                    AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", userBaseInfo.getHeaderUrl()), avatarImageView, circlePicOptions, animateFirstListener);
                } else {
                    setUserDetaultPhotoHandler.sendEmptyMessage(0);
                }
                if (qCodeUserPhoto != null) {
                    AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", userBaseInfo.getHeaderUrl()), qCodeUserPhoto, null, new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                        }

                    });
                } else {
                    setUserDetaultPhotoHandler.sendEmptyMessage(0);
                }

            } else {
                setUserDetaultPhotoHandler.sendEmptyMessage(0);
            }
            this.userBaseInfo = userBaseInfo;
            if (userBaseInfo.getUserName() != null) {
                if (userNameTv != null) {
                    userNameTv.setText(userBaseInfo.getUserName());
                    // Measures the name's pixel width with the view's paint for the sizing below.
                    Rect bounds = new Rect();
                    String text = userBaseInfo.getUserName();
                    TextPaint paint = userNameTv.getPaint();
                    paint.getTextBounds(text, 0, text.length(), bounds);
                    nameWidth = bounds.width();
                }
                if (qCodeUserNameTv != null) {
                    qCodeUserNameTv.setText(userBaseInfo.getUserName());
                }
            } else {
                userNameTv.setText("");
                qCodeUserNameTv.setText("");
            }
            String position = userBaseInfo.getPosition();
            if (position != null && !"".equals(position)) {
                if (tradeTv != null) {
                    tradeTv.setText(position);
                    Rect bounds = new Rect();
                    String text = userBaseInfo.getPosition();
                    TextPaint paint = tradeTv.getPaint();
                    paint.getTextBounds(text, 0, text.length(), bounds);
                    positionWidth = bounds.width();

                }
                if (qCodePositionTv != null) {
                    qCodePositionTv.setText(position);
                }
            } else {
                positionWidth = 0;
                tradeTv.setText("");
                qCodePositionTv.setText("");
            }
            if (userBaseInfo.getCompanyName() != null) {
                if (companyNameTv != null) {
                    companyNameTv.setText(userBaseInfo.getCompanyName());
                }
                if (qCodeUserCompanyTv != null) {
                    qCodeUserCompanyTv.setText(userBaseInfo.getCompanyName());
                }
            } else {
                companyNameTv.setText("");
                qCodeUserCompanyTv.setText("");
            }

            if (userBaseInfo.getStatus() != null) {
                setState(userBaseInfo);
            }
            String isZhsland = userBaseInfo.getIsZhisland();
            String privilegeId = userBaseInfo.getPrivilegeId();
            String isNeighborhood = userBaseInfo.getIsNeighborhood();
            // Badge rules: isZhsland "1" shows the badge only for privilegeId "1", with the
            // special logo when isNeighborhood is also "1". Otherwise privilegeId "1" or "2" shows
            // it, other non-empty ids hide it, and an empty id leaves it unchanged.
            if (isZhsland != null && "1".equals(isZhsland)) {
                if ("1".equals(privilegeId)) {
                    if ("1".equals(isNeighborhood)) {
                        if (stateImageView != null) {
                            stateImageView.setImageDrawable(getResources().getDrawable(R.drawable.mine_fragment_yueju_v_logo_imageview_bg));
                        }
                    }
                    if (stateImageView != null) {
                        stateImageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (stateImageView != null) {
                        stateImageView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (privilegeId != null && !"".equals(privilegeId)) {
                    if ("1".equals(privilegeId) || "2".equals(privilegeId)) {
                        if (stateImageView != null) {
                            stateImageView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (stateImageView != null) {
                            stateImageView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            String zanNum = userBaseInfo.getLikeNum();
            if (zanNum != null && zanTextView != null)
                zanTextView.setText(zanNum);
            String juNum = userBaseInfo.getParticipateNum();
            if (juNum != null && juTextView != null)
                juTextView.setText(juNum);
            // An empty income shows "0".
            String allInCome = userBaseInfo.getAllIncome();
            if (!TextUtils.isEmpty(allInCome)) {
                if (incomeTextView != null) {
                    incomeTextView.setText(allInCome);
                }
            } else {
                if (incomeTextView != null) {
                    incomeTextView.setText("0");
                }
            }
            if (!TextUtils.isEmpty(userBaseInfo.getIsLecturer()) && "0".equals(userBaseInfo.getIsLecturer())) {
                userNameMaxWidth = AppParams.SCREEN_WIDTH - DensityUtil.dip2px(this, 121.7f) - DensityUtil.dip2px(this, 53.25f);

            } else {
                if (!TextUtils.isEmpty(userBaseInfo.getPrivilegeId()) && "1".equals(userBaseInfo.getPrivilegeId())) {
                } else {
                }
            }

            // A visible badge takes a further 32.63 dp from the name budget.
            if (stateImageView != null && stateImageView.getVisibility() == View.VISIBLE) {
                userNameMaxWidth = AppParams.SCREEN_WIDTH - DensityUtil.dip2px(this, 121.7f) - DensityUtil.dip2px(this, 32.63f);
            } else if (stateImageView != null && stateImageView.getVisibility() == View.GONE) {
                userNameMaxWidth = AppParams.SCREEN_WIDTH - DensityUtil.dip2px(this, 121.7f);
            }


            // A name at least as wide as the budget is capped and the position hides; otherwise
            // the position gets what is left when it needs more. Example: budget 500 px, name 200,
            // gap 50, position 300 gives 500 - 200 - 50 = 250 < 300, so the position is limited to
            // 250 px.
            if (nameWidth >= userNameMaxWidth) {
                ViewGroup.LayoutParams layoutParams = userNameTv.getLayoutParams();
                layoutParams.width = userNameMaxWidth;
                userNameTv.setLayoutParams(layoutParams);
                tradeTv.setVisibility(View.GONE);

            } else if (userNameMaxWidth - nameWidth - spaceWidth >= positionWidth) {
                ViewGroup.LayoutParams namelayoutParams = userNameTv.getLayoutParams();
                namelayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                userNameTv.setLayoutParams(namelayoutParams);
                tradeTv.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = tradeTv.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tradeTv.setLayoutParams(layoutParams);
            } else if (userNameMaxWidth - nameWidth - spaceWidth < positionWidth) {
                ViewGroup.LayoutParams namelayoutParams = userNameTv.getLayoutParams();
                namelayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                userNameTv.setLayoutParams(namelayoutParams);
                tradeTv.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = tradeTv.getLayoutParams();
                layoutParams.width = userNameMaxWidth - nameWidth - spaceWidth;
                tradeTv.setLayoutParams(layoutParams);
            }

            System.out.println("MINE FRAGMENT : " + userBaseInfo.getIsAnswerMaster());
            PageTitleUtil.setFragmentPagename(pageNameTv, userName);
            // Answer masters see the share-code button; everyone else sees the apply layout.
            if ("1".equals(userBaseInfo.getIsAnswerMaster())) {
                qCodeIv.setVisibility(View.VISIBLE);
                applyAnswerMasterLayout.setVisibility(View.GONE);
            } else {
                qCodeIv.setVisibility(View.GONE);
                applyAnswerMasterLayout.setVisibility(View.VISIBLE);
            }
            userFieldTv1.setVisibility(View.GONE);
            userFieldTv2.setVisibility(View.GONE);
            userFieldTv3.setVisibility(View.GONE);

            // Tags fill in order: one field shows tag 1, two show tags 1 and 2, three or more show
            // tags 1 to 3, and extra fields are ignored.
            if (userBaseInfo.getFieldList() != null && userBaseInfo.getFieldList().size() > 0) {
                if (userBaseInfo.getFieldList().size() >= 3) {
                    userFieldTv3.setText(userBaseInfo.getFieldList().get(2).getName());
                    userFieldTv2.setText(userBaseInfo.getFieldList().get(1).getName());
                    userFieldTv3.setVisibility(View.VISIBLE);
                    userFieldTv2.setVisibility(View.VISIBLE);
                } else if (userBaseInfo.getFieldList().size() == 2) {
                    userFieldTv2.setVisibility(View.VISIBLE);
                    userFieldTv2.setText(userBaseInfo.getFieldList().get(1).getName());
                }

                userFieldTv1.setVisibility(View.VISIBLE);
                userFieldTv1.setText(userBaseInfo.getFieldList().get(0).getName());

            }
        }
    }

    /**
     * Stores the counts for onClick and shows the total when it is non-empty.
     */
    public void setMyJuCount(MyJuCountBean myJuCountBean) {
        this.myJuCountBean = myJuCountBean;
        if (myJuCountBean != null && !TextUtils.isEmpty(myJuCountBean.getTotal())) {
            if (txtMyJuCount != null) {
                txtMyJuCount.setText(myJuCountBean.getTotal());
            }
        }
    }

    /**
     * Maps status codes "-1" to "6" to the verify label, and works out the share-lecturer row text
     * and its review label.
     */
    private void setState(User400BaseInfoVo userBaseInfo) {
        String state = userBaseInfo.getStatus();
        String lecturerCheckStat = userBaseInfo.getLecturerCheckStat();
        if (authenticatiionState != null) {
            if ("-1".equals(state)) {
                authenticatiionState.setText("！永不审核");
            }
            if ("0".equals(state)) {
                authenticatiionState.setText("！未认证");
            }
            if ("1".equals(state)) {
                authenticatiionState.setText("审核中");
            }
            if ("2".equals(state)) {
                authenticatiionState.setText("已认证");
            }
            if ("3".equals(state)) {
                authenticatiionState.setText("！审核未通过");
            }
            if ("4".equals(state)) {
                authenticatiionState.setText("请重新认证");
            }
            if ("5".equals(state)) {
                authenticatiionState.setText("！未认证");
            }
            if ("6".equals(state)) {
                authenticatiionState.setText("预认证");
            }
        }

        // Any status other than "2" gets the become-lecturer text.
        if (!"2".equals(state)) {
            if (shareLecturerTv != null)
                shareLecturerTv.setText("成为约局主讲大咖");
        }
        // Lecturer check "1" with isLecturer "0" switches to the share text and hides the review
        // label. A check of "0" with a status string shows the review label; other checks with a
        // status string hide it.
        if (!TextUtils.isEmpty(lecturerCheckStat) && "1".equals(lecturerCheckStat) && !TextUtils.isEmpty(userBaseInfo.getIsLecturer()) && "0".equals(userBaseInfo.getIsLecturer())) {
            if (shareLecturerTv != null && applyShareLectureState != null) {
                shareLecturerTv.setText("我要分享");
                applyShareLectureState.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(lecturerCheckStat) && !"1".equals(lecturerCheckStat) && !TextUtils.isEmpty(userBaseInfo.getLecturerCheckStatStr())) {
                if ("0".equals(lecturerCheckStat)) {
                    if (applyShareLectureState != null) {
                        applyShareLectureState.setVisibility(View.VISIBLE);
                        applyShareLectureState.setText("审核中");
                    }
                } else {
                    if (applyShareLectureState != null) {
                        applyShareLectureState.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Logged-out profile: the info, verify and meeting rows open the login page, user details
     * hide, the tips show and the counters reset.
     */
    public void unLoginShow() {
        infoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(IndexPageActivity.this,
                        LoginPage300Activity.class);
                it.putExtra("fromPage", "MineFragment");
                IndexPageActivity.this.startActivity(it);
                IndexPageActivity.this.overridePendingTransition(
                        R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });
        aythenticationLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(IndexPageActivity.this,
                        LoginPage300Activity.class));
                IndexPageActivity.this.overridePendingTransition(
                        R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });
        mineJuLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(IndexPageActivity.this,
                        LoginPage300Activity.class));
                IndexPageActivity.this.overridePendingTransition(
                        R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });
        nameLayout.setVisibility(View.INVISIBLE);
        companyTextView.setVisibility(View.INVISIBLE);
        authenticatiionState.setVisibility(View.INVISIBLE);
        loginTipsTextView.setVisibility(View.VISIBLE);
        redPontTextView_index_page.setVisibility(View.GONE);
        zanTextView.setText("0");
        juTextView.setText("0");
        avatarImageView.setBackgroundResource(R.drawable.default_avatar);
    }

    /**
     * Logged-in profile: the rows become clickable with this activity's onClick, and user details
     * show.
     */
    private void loginShow() {
        mineLayout.setClickable(false);
        infoLayout.setClickable(true);
        aythenticationLayout.setClickable(true);
        mineJuLayout.setClickable(true);
        settingLayout.setClickable(true);
        nameLayout.setVisibility(View.VISIBLE);
        companyTextView.setVisibility(View.VISIBLE);
        authenticatiionState.setVisibility(View.VISIBLE);
        loginTipsTextView.setVisibility(View.INVISIBLE);
        infoLayout.setOnClickListener(this);
        otherJuLayout.setOnClickListener(this);
        aythenticationLayout.setOnClickListener(this);
        mineJuLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }

    /**
     * Routes profile row taps by view id; the matching case fills the intent before the single
     * startActivity call.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.mine_info_layout:
                intent.setClass(IndexPageActivity.this, UserInfoActivity.class);
                intent.putExtra("uid", uid);
                break;
            case R.id.mine_mine_msg_layout://我的消息
                intent.setClass(this, MineMsgActivity.class);
                break;
            case R.id.mine_authenticatiion_layout:
                intent.setClass(IndexPageActivity.this,
                        AuthenticationActivity.class);
                if (AppContent.USER_DETIALS_INFO != null) {
                    intent.putExtra("uid", AppContent.USER_DETIALS_INFO
                            .getUserInfo().getUid());
                    intent.putExtra("page", "MineFragment");
                    // Company and position are passed only when they are not the empty or
                    // placeholder values; the avatar path is always passed along with user
                    // details.
                    if (!"".equals(AppContent.USER_DETIALS_INFO.getUserInfo()
                            .getCompanyName())) {
                        intent.putExtra(
                                "companyName",
                                AppContent.USER_DETIALS_INFO.getUserInfo()
                                        .getCompanyName());
                    }
                    if (!"必填".equals(AppContent.USER_DETIALS_INFO.getUserInfo()
                            .getPosition())) {
                        intent.putExtra("trade", AppContent.USER_DETIALS_INFO
                                .getUserInfo().getPosition());
                    }
                    intent.putExtra("avatarPath", AppContent.USER_DETIALS_INFO
                            .getUserInfo().getHeaderUrl());
                }

                break;
            case R.id.mine_setting_layout:
                intent.setClass(IndexPageActivity.this, SettingActivity.class);
                break;
            // Both meeting rows open GatheringActivity with uid, the cached counts, and the user's
            // status and name when known.
            case R.id.mine_other_ju_layout:
            case R.id.mine_mine_ju_layout:
                intent.setClass(IndexPageActivity.this, GatheringActivity.class);
                intent.putExtra("uid", uid);
                if (myJuCountBean != null) {
                    intent.putExtra("owner", myJuCountBean.getOwner());
                    intent.putExtra("waitpass", myJuCountBean.getWaitpass());
                    intent.putExtra("auditor", myJuCountBean.getAuditor());
                    intent.putExtra("subscribe", myJuCountBean.getSubscribe());
                    intent.putExtra("passed", myJuCountBean.getPassed());
                    intent.putExtra("presenter", myJuCountBean.getPresenter());
                }
                if (userBaseInfo != null) {
                    intent.putExtra("status", userBaseInfo.getStatus());
                    intent.putExtra("usetName", userBaseInfo.getUserName());
                }
                break;
            case R.id.mine_report_layout:
                intent.setClass(IndexPageActivity.this, GatheringActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * Pager adapter for the two meeting pages. getItem builds each fragment once with httpClient
     * and a handler, and the fragments hand their list views back through that handler.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg) {

            Fragment ft = null;
            switch (arg) {
                case 0:
                    ft = leftFragment;
                    if (ft == null) {
                        // The left fragment gets leftFragmentHandler, whose message 0 wires the
                        // list and sends the first page request.
                        ft = new IndexPageLeftFragment(httpClient,
                                leftFragmentHandler);
                        leftFragment = (IndexPageLeftFragment) ft;
                    }
                    break;
                case 1:
                    ft = rightFragment;
                    if (ft == null) {
                        ft = new IndexPageRightFragment(httpClient,
                                rightFragmentHandler);
                        rightFragment = (IndexPageRightFragment) ft;
                    }
                    break;
            }
            return ft;

        }

        /**
         * Two pages, from tabTitle's length.
         */
        @Override
        public int getCount() {
            return tabTitle.length;
        }

    }
}
