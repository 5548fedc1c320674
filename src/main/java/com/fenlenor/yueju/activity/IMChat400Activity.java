/*
 * Runs a one-to-one chat screen on the IM client: it loads the newest stored messages, adds older
 * pages on pull-down, turns each message content into a ChatTextBeen row with a numeric type code,
 * and shows the rows through IMChat400Adapter over the static chatBeanList. Most sends follow one
 * pattern: the stored-message callback creates a row and appends it, and the send callback then
 * sets that row's error code to 200, 405 or 30, with updateHandler refreshing the list on the main
 * thread. Beside the chat sits a demand form with a three-level industry picker; the industry tree
 * is cached as JSON in shared data, and a submitted demand goes out as a message. Voice is
 * recorded by press-and-hold: sliding up cancels, a 56 s timer starts a 10 s countdown that ends
 * the recording, and a thread polls the amplitude to pick the level image.
 */
package com.fenlenor.yueju.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import cn.jpush.android.api.JPushInterface;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.IMChat400Adapter;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.ConverSationBeen;
import com.fenlenor.yueju.net.beans.DicIndustryLabelForTree;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductFieldsResponseBean;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.PhonePickUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.MaxListView;
import io.rong.message.TextMessage;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import android.text.TextUtils;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.meetingcontentview.MySendRequireMesssage;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.SnsUserRelation;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import java.util.Date;
import java.util.List;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import com.google.gson.reflect.TypeToken;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.ImDemandDetailResponseBean;
import com.fenlenor.yueju.net.beans.SubmitImDemandResponseBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import java.text.SimpleDateFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.fenlenor.yueju.net.beans.request.ProductDemandRequestBean;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.meetingcontentview.MyExpterTalkMessage;
import com.fenlenor.yueju.meetingcontentview.MyInviteRequireMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuAlbumMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuBusinessCardsMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuEvaluationDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuLiveMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductReportMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductSysMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuSendDemandMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareArticleMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareMeetingMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareThemeMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuTestPaperMessage;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;
import android.view.KeyEvent;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import android.content.ClipboardManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import io.rong.imlib.RongIMClient.ErrorCode;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.WindowManager;
import java.io.IOException;
import java.util.TimerTask;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.fenlenor.yueju.util.ImageUtil;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.BaseAdapter;
import com.fenlenor.yueju.util.CheckUserInfoCompletionUtil;
import java.io.FileOutputStream;

/**
 * IM聊天页面
 *
 */
public class IMChat400Activity extends BaseActivity {	/** 邀请发布的需求Id，点击需求列表中的选择需求后，将临时保存此需求Id，点发送后发送此项目 */
	/**
	 * Read by onResume, which sends a project-requirement message to userId while this is
	 * non-null. The send callbacks there and in chatHandler case 6 set it back to null, so a
	 * pending id goes out once. The request-code 11 result also puts the current value into an
	 * expert-talk invite. Because it is static, the value outlives this activity instance and is
	 * seen by the next one.
	 */
	public static String sendRequirementId = null;


    /**
     * Row for the text message sent last from the send button. The stored-message callback
     * replaces it with a new bean and adds that bean to chatBeanList. The send callbacks then set
     * success or fail and the error code on that same object, and updateHandler redraws it.
     */
    private ChatTextBeen chatTextBeen;

	/**
	 * what code posted to mVolumeHandler when the finger slides more than 300 px upward. Volume
	 * levels 0 to 5 index the microphone images, so 6 lies outside them, and ShowVolumeHandler
	 * handles it in a separate branch instead of loading an image.
	 */
	private final static int CANCEL_RECORD = 6;

	private final static int SEND_CALLBACK = 6;

	/**
	 * Equals the literal what 7 that onStartAudioRecord posts to myHandler. MyHandler does not
	 * look at what, so any message it receives starts a recording.
	 */
	private final static int START_RECORD = 7;

	/**
	 * Same 1000 ms threshold that the touch listener and finishRecord write as literals: a
	 * recording held or run for less than this is thrown away instead of sent.
	 */
	private final static int MIN_INTERVAL_TIME = 1000;

	/**
	 * Same 300 px upward-slide distance that isCancelled and the ACTION_UP and ACTION_MOVE
	 * branches compare against as literals.
	 */
	private final static float MIN_CANCEL_DISTANCE = 300;

	/**
	 * Set by startRecording right after recorder.start(). finishRecord measures from it, so a
	 * recording whose recorder ran under 1000 ms is deleted with a too-short toast, even when the
	 * button itself was held longer.
	 */
	private long startTime;

    /**
     * 聊天的信息集合
     */
    public static ArrayList<ChatTextBeen> chatBeanList = new ArrayList<>();

	private LinearLayout llContentLayout, llSendVoiceTips;

	/**
	 * Static, set in initView. Pull-down refresh loads older pages through it, and the handlers
	 * use it for scrolling and onRefreshComplete. Its adapter is backed by the static
	 * chatBeanList: new messages go to the end, history pages go to index 0, and onDestroy clears
	 * that list.
	 */
	public static PullToRefreshListView chatTextListView;

	/**
	 * Static adapter created in initDAata and set to null in onDestroy after its voice playback is
	 * stopped. The handlers and the headset receiver check it for null before use.
	 */
	public static IMChat400Adapter imChat400Adapter;

	private ImageView ivVoiceLevel, ivAudio, ivCancleVoice, chatTextAddIv;

	private TextView chatTextSendTv;

	private EditText chatTextEt;					// 文本聊天输入框

	private RelativeLayout mFlPlayAudio,rlBottomFunctionLayout,rlSendSelectionRequirementsLayout,rlSendPictureLayout,rlImSendPictureLayout2,
	rlBuggestLayout2,rlImBusinessCardLayout,rlInviteTalk,rlInviteSendDemand,rlInviteSendProjectDemand,
	rlNetWorkUnavibleLayout,rlGuideCertificationLayout,rlDeleteGuideLayout,rlDeleteGuidCertificationLayout,rlGuideAddFriendLayout,rlLeftTimeLayout,
	phonePickLayout,rlSelectInstudryLayout1,rlSelectInstudryLayout2,rlSelectInstudryLayout3;

	/**
	 * Set from the external storage state on each press of the talk button; recording starts only
	 * when storage is mounted.
	 */
	private boolean sdCardExist;					// 判断系统是否有SD卡

	/**
	 * Built anew each time a picture entry is tapped. The chooser's buttons can only be reached
	 * after such a tap, so it is set whenever they use it to close the window.
	 */
	private PhonePickUtil windowUtil;

	/**
	 * Photo source chooser, inflated once from avatar_select and attached to phonePickLayout in
	 * initView; PhonePickUtil shows and hides it.
	 */
	private View loadingView;

	/**
	 * Filled from the intent extras in onCreate, then overwritten in responseGetUserInfo400 with
	 * the other user's name and header URL. The welcome rows and the settings screen extras read
	 * these values.
	 */
	private String headUrl, userName;// userName,headUrl是自己的信息

	/**
	 * Server timestamp of the cached industry tree, read from shared data. onCreate sends it to
	 * getProductIndustry, or 1 when nothing is cached, and responseProductIndustry stores the
	 * timestamp of each reply for the next request.
	 */
	private String timestamp;

    /**
     * 聊天信息集合
     */
    private ArrayList<ChatTextBeen> loclChatBeanList = new ArrayList<ChatTextBeen>();

	/**
	 * Last history page loaded by pull-down. Like loclChatBeanList, the latest page, it is
	 * reversed in place by upDataHandler before display. While it is non-empty, its index 0 is the
	 * anchor id for the next older page; before any history loads, index 0 of loclChatBeanList is
	 * used.
	 */
	private ArrayList<ChatTextBeen> moreLoclChatBeanList = new ArrayList<ChatTextBeen>();

	/**
	 * The istoday preferences file. Each key is a conversation userId and each value is userId
	 * plus the date on which the add-friend banner was dismissed or used, so the banner stays
	 * hidden for the rest of that day.
	 */
	private SharedPreferences sharedPreferences;

	/**
	 * Today's date formatted yyyy-MM-dd in onCreate. It is appended to userId to build the per-day
	 * marker that is compared with isToday.
	 */
	private String nowDate;

	/**
	 * Same name as the preferences file that onCreate opens by literal.
	 */
	public static final String SPF_NAME = "istoday";

	public static final String IS_TODAY = "istoday";


    /**
     * Set to true by getLatestMessages when the conversation has no stored messages. upDataHandler
     * case 3 clears it as it inserts the welcome rows, so they are added at most once per
     * instance.
     */
    private boolean isFirstMessage = false;

	/**
	 * Counts over the latest 100 stored messages: every received message, and each sent message
	 * whose status is SENT. chatHandler case 4 shows the add-friend banner only when both counts
	 * reach 3. The counts are only ever increased, never reset.
	 */
	private int receiveMessageCount = 0, sendMessageCount = 0;




	/**
	 * Hold-to-talk button; its touch listener drives recording. toggleAudioButtonVisibility shows
	 * either this button or the text field, never both.
	 */
	private Button btnSay;							// 按下说话的按钮

	/**
	 * Drop-downs for the first, second and third industry levels, built in initSelectionView. Each
	 * holds a MaxListView and a header row that clears its own level and the levels below it.
	 */
	private PopupWindow selectInsdutryPop1,selectInsdutryPop2,selectInsdutryPop3;

	/**
	 * Row of the business card sent last. It is created by sendBussinessCard's stored-message
	 * callback and updated by its send callbacks.
	 */
	private ChatTextBeen bussinessBean;

	private String filePath,selectBussinessUserId;


    /**
     * 向融云发送的消息体
     */
    private TextMessage textMessage;

	/**
	 * Card details filled either from chatHandler case 3, when a row is resent, or from the
	 * request-333 result. sendBussinessCard then reads them both to build the message and to fill
	 * the new row.
	 */
	private String selectBussinessUserName, selectBussinessPosition, selectBussinessCompany, selectBussinessHeaderUrl;

	/**
	 * Same value as the literal request code used when the friends list is opened to pick a card;
	 * onActivityResult matches that literal.
	 */
	private static final int SEND_BUSSINESS_CARDS = 333;

	/**
	 * Same value as the literal request code passed when the add-friend screen is opened from the
	 * banner.
	 */
	private static final int SEND_APPLY_FRIEND = 444;

	/**
	 * Same value as request code 11, which onActivityResult matches for the expert-talk invite and
	 * responseMeta uses to start curPublishIntent.
	 */
	private static final int INVITE_EXPTER = 11;

	/**
	 * Time of ACTION_DOWN on btnSay. On ACTION_UP the hold length decides whether the recording is
	 * cancelled, finished, or left for the countdown to finish.
	 */
	private long recordStartTime;

    /**
     * Record of this conversation from conversationDbService, loaded in onCreate and rebuilt in
     * responseGetUserInfo400. Received rows take their avatar and status from it, so for non-guest
     * peers getLatestMessages runs only after it has been rebuilt.
     */
    private ConverSationBeen converSationBeen;

	private ImageView ivIndustryArrow1,ivIndustryArrow2,ivIndustryArrow3;

	private ImageView ivSelectedBtn1,ivSelectedBtn2,ivSelectedBtn3;

	private TextView tvProductInsdutryName1,tvProductInsdutryName2,tvProductInsdutryName3;

	private String productAsk;

	private Uri sendVoiceUri;

	/**
	 * Set to pause by startRecording when it pauses voice playback. finishRecord calls
	 * MediaPlayerUtil.pauseVoice again only while both this field and
	 * MediaPlayerUtil.mediaPlayingStatus read pause.
	 */
	private String audioPlayStatus = "stop";//语音播放的状态

	private TextView tvInputCount,tvAddOtherName,tvProductClassficationName1;

	private TextView titleTv;

	private RelativeLayout btnChatSetting;

	/**
	 * Overlay on top of btnSay that absorbs clicks; btnSayHandler shows it for what 0 and hides it
	 * for what 1.
	 */
	private Button btnCannotSay;

	/**
	 * Row of the selection-requirement message sent last. It is created in the stored-message
	 * callback of sendSelectionRequirementMessage and updated by that method's send callbacks.
	 */
	private ChatTextBeen sendSelectionRequirenmrntBean;

	/*************************
	 * 以下是选择名片需要的字段结束
	 *********************************/

	private ChatTextBeen sendRequireBean;

	/**
	 * Row of the consulting-product system message. It follows the same create-then-update pattern
	 * as the other send rows.
	 */
	private ChatTextBeen sendConsultingProductBean;

	/**
	 * Container of the demand form. It slides up when the requirement entry is tapped and slides
	 * down on close or after a successful submit. Its visibility also decides whether the submit
	 * bar returns when the keyboard closes.
	 */
	private ScrollView scrooView;

	private int[] locations;

	/**
	 * Free-text demand description. Its trimmed text must be non-empty before submit is allowed,
	 * and the counter shows 200 minus its trimmed length.
	 */
	private EditText edtDescriptionRequirement;

	//输入框指的距离
	private int edtHeightDifference;

	private ChatTextBeen iniviteChatBean;

	private TextView tv1Bugest1,tv1Bugest2,tv1Bugest3,tv1Bugest4,tv1Bugest5,tvDescriptionRequirement2,tvSubmitSelectionRequirement,tvLeftTime;

	/**
	 * Five budget labels that initBugestData adds in order. Button n maps to index n - 1, so
	 * selectBugestPosition 3 sends the third label.
	 */
	private ArrayList<String> bugestList = new ArrayList<String>();//预算区间

	/**
	 * Shown for a do-not-disturb conversation and for a blacklisted peer, with a different
	 * background for each; onResume queries both states.
	 */
	private ImageView ivAvoidMessage;

	/**第一个选择行业*/
	private ArrayList<DicIndustryLabelForTree> selectInsdutyList1 = new ArrayList<DicIndustryLabelForTree>();

	/**第二个选择行业*/
	private ArrayList<ArrayList<DicIndustryLabelForTree>> selectInsdutyList2 = new ArrayList<ArrayList<DicIndustryLabelForTree>>();

	/**第三个选择行业*/
	private ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>> selectInsdutyList3 = new ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>>();

	/**
	 * Read-only overlay showing a demand's details. responseGetImDemandDetail fills it and slides
	 * it in, and its close button slides it away.
	 */
	private LinearLayout llShowSubmitRequirementContentLayout;

	/**
	 * Kept in step with the form by checkSubmitState; the submit click does nothing while it is
	 * false.
	 */
	private boolean canSubmit = false;

    /**
     * Product passed in the intent. When present, getLatestMessages sends a consulting-product
     * system message after each load, whether or not any stored messages were found.
     */
    private OrganizationProductDetailResponseBean productDetailResponseBean;

	/**
	 * Product class returned by SelectProduct620Activity. It is required for submit and is passed
	 * back when the class screen is opened again.
	 */
	private OrganizationProductFieldsResponseBean selectProductClassfy;

	private ChatTextBeen automaticIniviteChatBean;

	/**
	 * Selected names for the three industry levels. A level counts as chosen only while its name
	 * view is VISIBLE and holds text other than the placeholder, which is what checkSubmitState
	 * tests.
	 */
	private TextView tvIndustryName1,tvIndustryName2,tvIndustryName3;

	/**
	 * Placeholder views shown in place of the name views while a level is not chosen; every reset
	 * shows these and hides the names.
	 */
	private TextView tvIndustryTipsName1,tvIndustryTipsName2,tvIndustryTipsName3;

	/**
	 * True while the finger is above the cancel distance. cancelAudioRecord redraws the tip only
	 * when this value changes.
	 */
	private boolean mCanclled;						// 标志是否手指上滑取消了

	/**
	 * Peer profile from getUserInfo400. It stays null for guests, whose userId contains tmp,
	 * because onCreate never requests a profile for them.
	 */
	private UserInfo400ResponseBean otherUser;

	/**
	 * Rows for the resent text and for the voice message sent last. Each send callback updates the
	 * bean that its stored-message callback created.
	 */
	private ChatTextBeen resendChatBean,chatVoiceBeen;

	/**
	 * Stored value for userId in the istoday file, with istoday as the default. It equals userId +
	 * nowDate only after the banner was dismissed or used today, which hides the banner in
	 * chatHandler cases 4 and 5.
	 */
	private String isToday;

	private Gson gson;

	/**
	 * Directory for recordings, set in initDialogAndStartRecord, which also creates it when
	 * missing.
	 */
	private String audioFilePath;					// 获取音频文件存储路径

    /**
     * 点击加按钮命中图片Uri
     */
    private Uri uri;

	/**
	 * Duration in seconds read back from the stored VoiceMessage and copied into the voice row.
	 */
	private int voiceDuration;

	private long recordEndTime;

	private String mTargetID;

	// 下面是录制语音用到的
	private MediaRecorder recorder;

	/**
	 * Third-level industry node chosen last; its label id becomes prodIndustryId on submit. The
	 * third name view is made visible only in the same click that sets this field, so
	 * checkSubmitState allows submit only once it is set.
	 */
	private DicIndustryLabelForTree dicIndustryLabelForTree;

	private TextView tvShowBudgetName;

	private TextView tvShowIndustryName1;

	private TextView tvProductClassficationName;

	/**选择的预算项*/
	private int selectBugestPosition = 0;

	/**
	 * Taken from the intent, -1 when absent. When it is 1, the settings button first fetches the
	 * relation, so that a non-friend gets an add-friend dialog instead of the settings screen.
	 */
	private int isAnonymity;

	private TextView tvGuideertification;

	/**
	 * Sent time from the expert-talk invite's stored-message callback, copied into the row that
	 * its send-success callback adds.
	 */
	private long sentExpterTalkTime;

	/**
	 * First-level list inside selectInsdutryPop1, bound to IndustryAdapter1 once the industry tree
	 * arrives.
	 */
	private MaxListView maxListView1;

	/**
	 * Second-level list. It stays GONE until a first-level item is picked and is hidden again
	 * whenever level one is reset.
	 */
	private MaxListView maxListView2;

	/**
	 * Third-level list, shown after a second-level pick and hidden by any reset of levels one or
	 * two.
	 */
	private MaxListView maxListView3;

	/**
	 * Created on the first industry response and only notified after that.
	 */
	private IndustryAdapter1 industryAdapter1;

	/** 当前发起发布需求的Intnet */
	private Intent curPublishIntent;

	/**
	 * Last y of an ACTION_MOVE on btnSay, in the button's own coordinates; isCancelled writes it.
	 */
	static float mTouchY;



	/**
	 * 监听滑动事件
	 */
	static float mTouchY1;

	/**
	 * y at ACTION_UP. The release branch compares it with the ACTION_DOWN y to decide whether to
	 * cancel.
	 */
	static float mTouchY2;

	/**
	 * True from ACTION_DOWN until the first move, release or cancel. onStartAudioRecord shows the
	 * recording UI only while it is true, and CANCEL_RECORD takes effect only while it is false.
	 */
	private static boolean mTouched;				// 标志是否ACTION_DOWN按压

	/**
	 * Static handler that holds btnSay through a weak reference, created in initView. It receives
	 * volume levels, the cancel code and the countdown ticks.
	 */
	private static ShowVolumeHandler mVolumeHandler;

	/**
	 * Request code for the product class screen. onActivityResult reaches the matching branch
	 * through resultCode, after the request codes 22222, 11111, 11 and 333 have failed to match.
	 */
	private static int REQUESO_CODE = 0;

	/**
	 * Schedules the single task that starts the 10 s countdown 56 s into a recording; cancelTimer
	 * cancels it.
	 */
	private Timer mCountTimer;						// 录音录到 56s 时开始倒计时

	/**
	 * Volume polling thread. A new one is made for each recording and whenever a slide returns
	 * below the cancel distance; stopRecording stops it.
	 */
	private ObtainDecibelThread mThread;

	/**
	 * Takes codes from the connection listener registered in onResume: 0 shows the offline bar, 1
	 * hides it, and 2 runs the logout.
	 */
	private Handler showNetWorkAvivalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				rlNetWorkUnavibleLayout.setVisibility(View.VISIBLE);
				break;
			case 1:
				rlNetWorkUnavibleLayout.setVisibility(View.GONE);
				break;
			case 2:
				// 账号在其他设备登录，清除登录信息并跳转登录页
				ToastUtil.show(IMChat400Activity.this,
						"\u60a8\u7684\u8d26\u53f7\u5df2\u7ecf\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");
				// Clears the in-memory login objects, the user_info_spf_name preferences, shared
				// data, push, and both stored tokens, so the old session is no longer kept
				// anywhere this code writes to.
				AppContent.LOGIN_USER_INFO = null;
				AppContent.USER_BASE_INFO = null;
				AppContent.USER_DETIALS_INFO = null;
				getSharedPreferences("user_info_spf_name", 0).edit().clear().commit();
				SharedUtil.clearData(IMChat400Activity.this);
				JPushInterface.stopPush(IMChat400Activity.this);
				HashMap<String, String> saveMap = new HashMap<String, String>();
				saveMap.put("token", null);
				SharedUtil.saveSharedData(IMChat400Activity.this, saveMap);
				AppContent.SAVE_USER_TOKEN = null;
				HashMap<String, String> saveMap1 = new HashMap<String, String>();
				saveMap1.put("rong_yun_user_token", null);
				SharedUtil.saveSharedData(IMChat400Activity.this, saveMap1);
				// Opens the login page with fromPage set to other and finishes this chat, so going
				// back does not return to it.
				Intent it = new Intent(IMChat400Activity.this, LoginPage300Activity.class);
				it.putExtra("fromPage", "other");
				startActivity(it);
				overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
				finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Moves loaded pages into the shared list: 0 shows the latest page, 1 puts a history page in
	 * front, 2 only ends the pull-down refresh, and 3 inserts the first-conversation welcome rows.
	 */
	private Handler upDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Replaces the whole list, so reloading never duplicates rows; the clear runs even
				// when the adapter is already gone.
				chatBeanList.clear();
				if (imChat400Adapter != null) {
					// Reverses in place. The client's list is flipped into display order, and
					// loclChatBeanList keeps that order, so its index 0 is the anchor for the
					// first history request.
					Collections.reverse(loclChatBeanList);
					chatBeanList.addAll(0, loclChatBeanList);
					imChat400Adapter.notifyDataSetChanged();
				}
				break;
			case 1:
				if (imChat400Adapter != null) {
					// The older page is reversed the same way and inserted before every existing
					// row. For example, 10 rows on screen plus a page of 10 gives 20 rows, with
					// the new ones at indices 0 to 9.
					Collections.reverse(moreLoclChatBeanList);
					chatBeanList.addAll(0, moreLoclChatBeanList);
					imChat400Adapter.notifyDataSetChanged();
					chatTextListView.onRefreshComplete();
					// Scrolls to the top after 200 ms, once the list has had time to lay out the
					// inserted rows, so the oldest loaded message is shown.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							chatTextListView.getRefreshableView().smoothScrollToPosition(0);
							chatTextListView.getRefreshableView().setSelection(0);
						}
					}, 200);
				}
				break;
			case 2:
				chatTextListView.onRefreshComplete();
				break;
			case 3:
				// 首次会话时客服账号自动发送欢迎语
				if (otherUser != null && isFirstMessage) {
					isFirstMessage = false;
					ChatTextBeen chatTextBeen1 = new ChatTextBeen();
					// Peer status 2 is copied into the row, as received rows copy their status
					// from converSationBeen.
					if (otherUser.getUserInfo().getStatus().equals("2")) {
						chatTextBeen1.setStatusDesc("2");
					}
					// Only a peer with isImCustomer 1 gets the two welcome rows, at index 0 and 1.
					// They use type 1, the received-text code, and exist only locally; they are
					// never sent.
					if (otherUser != null && otherUser.getIsImCustomer().equals("1")) {
						chatTextBeen1.setType(1);
						chatTextBeen1.setChatMessage("\u60a8\u597d\uff0c\u6211\u662f\u6613\u9009\u578b\u5e73\u53f0\u7684\u5c0f\u52a9\u624b\uff0c\u6613\u9009\u578b\u662f\u4f01\u4e1a\u7ea7\u4ea7\u54c1\u7684\u201c\u5927\u4f17\u70b9\u8bc4\u201d\uff0c\u4e3a\u4f01\u4e1aIT\u9009\u578b\u63d0\u4f9b\u4e00\u7ad9\u5f0f\u670d\u52a1\u4f53\u9a8c\uff0c\u5c06IT\u4ea7\u54c1\u4fe1\u606f\u8fdb\u884c\u805a\u5408\uff0c\u901a\u8fc7\u7528\u6237\u8bc4\u4ef7\u548c\u5927\u6570\u636e\u5206\u6790\uff0c\u5728\u4f01\u4e1aIT\u91c7\u8d2d\u548c\u51b3\u7b56\u5168\u751f\u547d\u5468\u671f\u4e2d\uff0c\u63d0\u4f9b\u4e0d\u540c\u9636\u6bb5\u7684\u4e13\u4e1a\u670d\u52a1\u548c\u4e2a\u6027\u5316\u670d\u52a1\u3002");
						chatTextBeen1.setErrorCode(200);
						chatTextBeen1.setUserHeadUrl(headUrl);
						chatTextBeen1.setCreateMsgTime(System.currentTimeMillis());
						chatBeanList.add(0, chatTextBeen1);
						ChatTextBeen chatTextBeen = new ChatTextBeen();
						if (otherUser.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						chatTextBeen.setType(1);
						chatTextBeen.setChatMessage("\u8bf7\u8bf4\u51fa\u60a8\u7684\u9700\u6c42\uff0c\u6709\u56f0\u96be\u6211\u6765\u5e2e\u60a8\u89e3\u51b3\u3002");
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setUserHeadUrl(headUrl);
						chatTextBeen.setCreateMsgTime(System.currentTimeMillis());
						chatBeanList.add(1, chatTextBeen);
					}
					// Also notified when the peer is not a customer-service account; no row was
					// added then, so the list is unchanged.
					imChat400Adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Set by the first successful send of any kind, so the MessageSendButton event is reported
	 * only once per screen.
	 */
	private boolean isStatisticsSendMessage = false;//是否统计过用户的发消息动作

	/**
	 * Shows the can't-talk overlay for what 0 and hides it for what 1.
	 */
	private Handler btnSayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				btnCannotSay.setVisibility(View.VISIBLE);
				break;
			case 1:
				btnCannotSay.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * handleMessage ignores what and starts recording on the main looper; onStartAudioRecord posts
	 * to this handler instead of calling the method directly.
	 */
	private class MyHandler extends Handler {
		private final WeakReference<IMChat400Activity> mController;

		public MyHandler(IMChat400Activity controller) {
			mController = new WeakReference<IMChat400Activity>(controller);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			initDialogAndStartRecord();
		}
	}

	private final MyHandler myHandler = new MyHandler(IMChat400Activity.this);

	/**
	 * Created with the activity. cancelTimer cancels it and sets isTimerCanceled, after which
	 * onStartAudioRecord replaces it through createTimer.
	 */
	private Timer timer = new Timer();

	private boolean isTimerCanceled = false;

	private TextView mTvTimerTip;					// 录音时间或操作提示

    /**
     * Passes the headset plug state to the adapter while the adapter exists; the state is 0 when
     * the extra is missing.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            if (data != null) {
                if (data.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                    if (imChat400Adapter != null) {
                        imChat400Adapter.setAudioPlayByEarPhone(data.getIntExtra("state", 0));
                    }
                }
            }
        }
    }

	private MyReceiver mReceiver;//广播接收器

    /**
     * 在线会话用户Id（融云提供的）
     */
    public static String userId;

	/**
	 * Target file of the last camera capture, named with the capture time under Images on external
	 * storage and read back for request 11111.
	 */
	private File cameraPicFile;

	private static final int PHOTO_REQUEST_CAREMA = 11111;// 拍照

	private static final int PHOTO_REQUEST_GALLERY = 22222;// 相册

	/**
	 * File being recorded, created anew for each press in initDialogAndStartRecord. It is deleted
	 * on cancel, on a too-short recording, and when starting the recorder fails.
	 */
	private File myRecAudioFile;					// 录音生成的临时文件

	/**
	 * File sent last. finishRecord skips sending when the current file is this same object, so
	 * finishing one recording twice does not send it twice.
	 */
	private File preRecAudioFile;					// 前一个临时文件

	/**
	 * Every recording file created by this screen; onDestroy deletes all of them, including files
	 * already sent.
	 */
	private ArrayList<File> myRecAudioFileList = new ArrayList<File>();	// 录制过的音频文件

    /**
     * 语音图片
     */
    private static int res[] = {R.drawable.ic_mic_1, R.drawable.ic_mic_2,
            R.drawable.ic_mic_3, R.drawable.ic_mic_4, R.drawable.ic_mic_5,
            R.drawable.ic_mic_6};

	/**
	 * Set when the 56 s timer fires and kept through the countdown; cancelRecord and the final
	 * tick clear it. CANCEL_RECORD cancels only while it is true.
	 */
	private static boolean mTimeUp = false; // 录音机被动结束标志

	/**
	 * 通过这个handler处理的更新视图主要是针对发图和发语音的，图片和语音通过
	 * 异步线程发送，有图片和语音的加载和录制等时间段，直接在点击按钮事件中更新，视图不同步
	 */
	public Handler updateHandler = new Handler() {

		// Any message refreshes the adapter. The send callbacks post here after changing a row's
		// status.
		public void handleMessage(android.os.Message msg) {
			if (imChat400Adapter != null) {
				imChat400Adapter.notifyDataSetChanged();
			}
		};
	};

	/**
	 * Receives row actions from IMChat400Adapter, which is given this handler in initDAata.
	 * msg.obj carries the text, bean or id that each case needs.
	 */
	private Handler chatHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:// 点击重发
					// Resends the failed text as a new row through resendMessage; the failed row
					// stays in the list.
					String message = (String) msg.obj;
					resendMessage(message);
				break;

			case 1:// 点击打开相册
				// Sends the image at the current uri field again.
				sendImage();

				break;

			case 2:// 发送语音消息
				ChatTextBeen voiceBean = (ChatTextBeen) msg.obj;
					// Rebuilds the voice URI from the row and sends it with the row's duration.
					sendVoice((Uri.parse(voiceBean.getVoiceUri())), voiceBean.getDuration());
				
				break;

			case 3:

				ChatTextBeen bussinessCardBean = (ChatTextBeen) msg.obj;
				// Copies the row's card into the selection fields, because sendBussinessCard reads
				// its data only from them.
				selectBussinessHeaderUrl = bussinessCardBean
						.getBussineessUserHeadUrl();
				selectBussinessPosition = bussinessCardBean.getBussinessPosition();
				selectBussinessUserId = bussinessCardBean.getBussinessUserId();
				selectBussinessCompany = bussinessCardBean.getBussnessCompany();
				selectBussinessUserName = bussinessCardBean.getBussnessName();

					sendBussinessCard();
				break;
			
			case 4:	
				// Sent only from responseGetUserInfo400, after the counts are made and otherUser
				// is set. Shows the add-friend banner for a non-friend after at least 3 received
				// and 3 sent messages, unless it was dismissed or used today.
				if(otherUser.getSnsUserRelation() != null){
					if(!"1".equals(otherUser.getSnsUserRelation().getIsFriend())){
						if(receiveMessageCount>=3 && sendMessageCount>=3){
							if(!isToday.equals(userId+nowDate)){
								  rlGuideAddFriendLayout.setVisibility(View.VISIBLE);
							}
						}
					}
				}	
					break;
			// Same banner rule, without the message counts and with a null check on otherUser.
			case 5:
				//添加提醒好友
				if(otherUser!=null&&otherUser.getSnsUserRelation() != null)
					if(!"1".equals(otherUser.getSnsUserRelation().getIsFriend())&&(!isToday.equals(userId+nowDate))){
						rlGuideAddFriendLayout.setVisibility(View.VISIBLE);
					}
				break;
			case 10:// 发送选择需求

				// Hides the keyboard, then fetches the demand's details; responseGetImDemandDetail
				// shows them in the overlay. The id in msg.obj must be a numeric string for
				// Long.valueOf.
				closeKeyBoardAndLoseFocus();

				String selectionRequirmentId = (String) msg.obj;

					httpClient.getImDemandDetail(Long
							.valueOf(selectionRequirmentId));

				break;

			case 11:// 重新发送选择的需求
				// Sends the row's demand id again as a new selection-requirement message.
				ChatTextBeen resentSelectionRequirementBean = (ChatTextBeen) msg.obj;
				sendSelectionRequirementMessage(resentSelectionRequirementBean
						.getSelectionRequirmentId());
				break;
			case 6:
                 //鬼魅项目重发
                final ChatTextBeen resentCreateRequireBean = (ChatTextBeen) msg.obj;
				// Resends a project requirement using the row's id. The stored-message callback
				// below puts the new row into sendRequireBean, and the send callbacks set that
				// field's error code.
				MySendRequireMesssage myInviteRequireMessage = MySendRequireMesssage
						.obtain(
								"\u70b9\u51fb\u67e5\u770b",
								"\u60a8\u597d\uff0c\u8fd9\u662f\u6211\u7684\u9700\u6c42\u53ca\u9879\u76ee\u4fe1\u606f",
								resentCreateRequireBean.getSendRequirementId(),
								AppContent.USER_DETIALS_INFO
								.getUserInfo().getUid(),
								AppContent.USER_DETIALS_INFO
								.getUserInfo().getUserName());
				UserInfo userInfo = new UserInfo(  AppContent.USER_DETIALS_INFO
						.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO
						.getUserInfo().getUserName(), null); 		
				myInviteRequireMessage.setUserInfo(userInfo);

				RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
						userId,
						myInviteRequireMessage,
						null,
						null,
						new RongIMClient.SendMessageCallback() {

							@Override
							public void onSuccess(Integer arg0) {

								sendRequireBean
										.setErrorCode(200);
								updateHandler.sendEmptyMessage(0);
								// Clears the pending id so that onResume does not send it again.
								sendRequirementId = null;
							}

							@Override
							public void onError(Integer arg0,
									RongIMClient.ErrorCode arg1) {
								
								// Error 405 keeps its own code on the row; every other error maps
								// to 30, the code getLatestMessages also gives to a stored failed
								// send.
								if (arg1.getValue() == 405) {
									sendRequireBean
											.setErrorCode(405);
								} else {
									sendRequireBean
											.setErrorCode(30);
								}
								updateHandler.sendEmptyMessage(0);
								sendRequirementId = null;
							}

						}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {// 回调

							@Override
							public void onSuccess(io.rong.imlib.model.Message message) {
								message.getContent();
								// Type 8 is the sent project-requirement code, matching the
								// mapping in getLatestMessages.
								sendRequireBean = new ChatTextBeen();
								sendRequireBean.setType(8);
								sendRequireBean.setCreateMsgTime(message.getSentTime());
								sendRequireBean.setErrorCode(200);
								sendRequireBean.setDate(new Date());
								sendRequireBean.setMessageId(message.getMessageId());
								sendRequireBean.setSendRequirementId(resentCreateRequireBean.getSendRequirementId());
								
								chatBeanList.add(sendRequireBean);
								updateHandler.sendEmptyMessage(0);
							}

							@Override
							public void onError(RongIMClient.ErrorCode errorCode) {

							}

						});
                break;

			}

		}

	};

	/** 滚动到聊天列表的最后一条 */
	private Handler moveHandler = new Handler() {
		// Scrolls to the last row. It is sent on input focus and whenever the function panel is
		// toggled, so the newest message stays visible above them.
		public void handleMessage(Message msg) {
			chatTextListView.getRefreshableView().smoothScrollToPosition(chatBeanList.size() - 1);
			chatTextListView.getRefreshableView().setSelection(chatBeanList.size() - 1);
		};
	};

	private boolean canDoTalk = false;

	/**
	 * Index into selectInsdutyList1 of the current first-level pick. It also selects which branch
	 * IndustryAdapter2 and IndustryAdapter3 read, and starts at 0.
	 */
	protected int firstIndustryPosition = 0;

	/**
	 * Index of the current second-level pick within the branch at firstIndustryPosition;
	 * IndustryAdapter3 uses both indices.
	 */
	protected int secondIndustryPosition = 0;

	/**
	 * Reply to getUserRelation, which only the settings button requests, and only when isAnonymity
	 * is 1. A non-friend gets a dialog whose button opens the friend application; a friend gets
	 * the settings screen with the same extras as the direct path.
	 */
	@Override
	public void responseGet410UserRelation(SnsUserRelation snsUserRelationBean) {
		super.responseGet410UserRelation(snsUserRelationBean);
		if(snsUserRelationBean!=null){
			if(!snsUserRelationBean.getIsFriend().equals("1")){
				new AlertDialogNoTitle(IMChat400Activity.this).seContent("\u6dfb\u52a0\u6210\u4e3a\u597d\u53cb\u540e\uff0c\u5373\u53ef\u77e5\u9053\u6b64\u4eba\u7684\u8eab\u4efd").setCancelText("\u6dfb\u52a0\u597d\u53cb").show().dismissDialogListener(new DialogConfirmBtnClick() {
					
					@Override
					public void click() {
						
					}
				}).cancelBtnOnclickListener(new DialogConfirmBtnClick() {
					
					@Override
					public void click() {
						Intent intent = new Intent(IMChat400Activity.this,BecomeFriendApplyActivity.class);
						intent.putExtra("otherUserId", userId);
						startActivity(intent);
					}
				});
			}else{
				Intent intent = new Intent(IMChat400Activity.this,ImChatSeetingActivity.class);
				intent.putExtra("userName", userName);
				intent.putExtra("userId", userId);
				intent.putExtra("userHeadUrl", headUrl);
				intent.putExtra("isAutherUser", otherUser.getUserInfo().getStatus());
				if(otherUser.getSnsUserRelation() != null)
				intent.putExtra("isFriend", otherUser.getSnsUserRelation().getIsFriend());
				startActivity(intent);
			}
		}
	}

	/**
	 * Reply to getUserInfo400, which onCreate requests for non-guest peers. It sets up the entries
	 * by account type, stores the peer profile and the conversation record, then loads messages
	 * and counts them for the add-friend banner.
	 */
	@Override
	public void responseGetUserInfo400(UserInfo400ResponseBean userInfo) {
		super.responseGetUserInfo400(userInfo);
		if(userInfo!=null){
			// A customer-service peer, with isImCustomer 1, hides the settings button; for other
			// peers the certification banner may be shown.
			if(userInfo.getIsImCustomer().equals("1")){
				btnChatSetting.setVisibility(View.GONE);
			}else{
				// The certification banner is for a non-expert current user whose status is
				// neither 1 nor 2. It shows when no dismissal time is saved, or when the saved
				// time is more than 24 * 60 * 60 * 1000 = 86,400,000 ms old; a dismissal 23 hours
				// ago keeps it hidden.
				if(AppContent.USER_DETIALS_INFO!=null&&AppContent.USER_DETIALS_INFO.getUserInfo() != null&&AppContent.USER_DETIALS_INFO.getIsExpert().equals("0")){
						String status = AppContent.USER_DETIALS_INFO.getUserInfo().getStatus();
						if(!status.equals("1")&&!status.equals("2")){
							long currentTimestamp = System.currentTimeMillis();
							String guideTime = SharedUtil.getString(IMChat400Activity.this, AppContent.USER_DETIALS_INFO.getUserInfo().getUid()+"guide_certification", "");
							if(TextUtils.isEmpty(guideTime)){
								rlGuideCertificationLayout.setVisibility(View.VISIBLE);
							}else{
								long lastTimestamp = Long.valueOf(guideTime);
								if(currentTimestamp - lastTimestamp > 24 * 60 * 60 * 1000) {
									rlGuideCertificationLayout.setVisibility(View.VISIBLE);
								}
							}
						}
				}
			}
			// For a customer-service peer the panel shows the demand entry and the second picture
			// entry, and hides the project, card and first picture entries.
			if(userInfo.getIsImCustomer().equals("1")){
				rlSendSelectionRequirementsLayout.setVisibility(View.VISIBLE);
				rlImSendPictureLayout2.setVisibility(View.VISIBLE);
				rlInviteSendProjectDemand.setVisibility(View.GONE);
				rlImBusinessCardLayout.setVisibility(View.GONE);
				rlSendPictureLayout.setVisibility(View.GONE);
			}
            // Tells the adapter the peer's customer flag.
            imChat400Adapter.setProductAsk(userInfo.getIsImCustomer());
			otherUser = userInfo;
			userName = otherUser.getUserInfo().getUserName();
			 titleTv.setText(otherUser.getUserInfo().getUserName());
				// Saves the name, avatar and status 2 to the conversation store under this userId.
				// Received rows built after this read their avatar and status from this object.
				converSationBeen = new ConverSationBeen();
				converSationBeen.setConversationUserName(userInfo.getUserInfo().getUserName());
				converSationBeen.setConversationUserHeadUrl(userInfo.getUserInfo().getHeaderUrl());
				
				if(userInfo.getUserInfo().getStatus().equals("2")){
					converSationBeen.setConversationStatus("2");
				}
				AppContent.conversationDbService.saveConverSationBeen(converSationBeen, userId);
				headUrl = userInfo.getUserInfo().getHeaderUrl();
			// Only now, with converSationBeen rebuilt, are the latest messages loaded for a
			// logged-in peer.
			getLatestMessages();
			//设置未读为0
			RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,
					 userId, null);
			
			// A separate read of up to 100 messages counts received messages and successfully sent
			// ones for the banner rule in chatHandler case 4.
			RongIMClient.getInstance().getLatestMessages( Conversation.ConversationType.PRIVATE, userId, 100, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>> () {

				@Override
				public void onSuccess(List<io.rong.imlib.model.Message>  messages) {
					if(messages!=null){
						if(messages.size()>0){
							for (int i = 0; i < messages.size(); i++) {
								if(messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.RECEIVE){
									receiveMessageCount++;
								}else if(messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.SEND && messages.get(i).getSentStatus() == io.rong.imlib.model.Message.SentStatus.SENT){
									sendMessageCount++;
								}
								
							}
							chatHandler.sendEmptyMessage(4);
						}
					}
				}

				@Override
				public void onError(RongIMClient.ErrorCode arg0) {
					
				}
			});
			
		}
		
	}

	/**
	 * 处理发布需求请求的返回状态
	 */
	@Override
	public void responseMeta(int type, Meta meta) {
		super.responseMeta(type, meta);
		// Only type 506 is handled. State 0 opens curPublishIntent, 64 asks first and opens it on
		// confirm, 61, 63 and 65 offer certification through showAutherDialog, and 69, 70 and 71
		// only show the server message as a toast. Any other state is ignored.
		if (type == 506) {
			if (meta.getState() == 0) {
				//发布需求成功
				if (curPublishIntent != null) {
					startActivityForResult(curPublishIntent, 11);
					overridePendingTransition(R.anim.in_from_bottom,
							R.anim.out_to_top);
				}
				//发布需求失败
			} else if(meta.getState() == 61){
				showAutherDialog(meta.getMessage());
			
			} else if(meta.getState() == 64) {
				
				new AlertDialogNoTitleDoubleBtnUtil(IMChat400Activity.this)
				.setConfirmBtnText("\u4ecd\u7136\u53d1\u8d77")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {
					
					@Override
					public void click() {

						if (curPublishIntent != null) {
							startActivityForResult(curPublishIntent, 11);
							overridePendingTransition(R.anim.in_from_bottom,
									R.anim.out_to_top);
						}
					}
				}).setCancelText("\u5148\u4e0d\u53d1\u4e86")
				.seContent(meta.getMessage()).show()
				.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {

					}
				});
			} else if(meta.getState() == 65) {
				showAutherDialog(meta.getMessage());
			} else if (meta.getState() == 63) {
				
				showAutherDialog(meta.getMessage());
				
			} else if (meta.getState() == 69) {	
				ToastUtil.show(IMChat400Activity.this,meta.getMessage());
			}else if(meta.getState() == 70){
				ToastUtil.show(IMChat400Activity.this,meta.getMessage());
			}else if(meta.getState() == 71){
				ToastUtil.show(IMChat400Activity.this,meta.getMessage());
			}
		}
	}


    /**
     * Reads the conversation extras, requests the industry tree and the peer profile, then builds
     * the views. The init calls depend on their order: initSelectionView wires listeners that use
     * views found in initView, initDAata binds the adapter to the list view initView finds, and
     * closing the keyboard needs the text field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_im_400_page);
        userName = getIntent().getStringExtra("userName");
        userId = getIntent().getStringExtra("userId");
        headUrl = getIntent().getStringExtra("headUrl");
        productAsk = getIntent().getStringExtra("productAsk");
        isAnonymity = getIntent().getIntExtra("isAnonymity", -1);
        productDetailResponseBean = (OrganizationProductDetailResponseBean) getIntent()
                .getSerializableExtra("productDetailResponseBean");
        // The same istoday file that SPF_NAME names; it holds the per-day add-friend banner
        // markers.
        sharedPreferences = getSharedPreferences("istoday", Context.MODE_PRIVATE);
        gson = new Gson();
        timestamp = SharedUtil.getString(this, "timestamp", "");
        // With no cached timestamp the request sends 1; otherwise it sends the cached value.
        if (TextUtils.isEmpty(timestamp)) {
            httpClient.getProductIndustry(1l);
        } else {
            httpClient.getProductIndustry(Long.valueOf(timestamp));
        }
        initBugestData();
        Date dNow = new Date(); //当前时间
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        nowDate = sdf1.format(dNow);
        // The default istoday can never equal userId plus a date, so a conversation with no stored
        // marker counts as not dismissed today.
        isToday = sharedPreferences.getString(userId, "istoday");
        if (AppContent.conversationDbService != null) {
            converSationBeen = AppContent.conversationDbService.getConverSationByTargtId(userId);
            // A guest conversation, whose userId contains tmp, has no profile to fetch, so its
            // messages load at once; for other peers messages load in responseGetUserInfo400.
            if (userId.contains("tmp")) {
                getLatestMessages();
                // 清除未读记录
                RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, userId, null);
            } else {
                httpClient.getUserInfo400(userId);
            }
        }
        initView();
        initSelectionView();
        closeKeyBoardAndLoseFocus();
        initDAata();
        initReceiver();

        // 统计上报
        YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
        // Reports the page visit through sendRepairAnalysis with click id 101 and source id 9.
        requestBean.setClickId(101);
        requestBean.setSourceId(9);
        httpClient.sendRepairAnalysis(requestBean);
        // Guests get the fixed unlogged name as the title and no settings button.
        if (userId.contains("tmp")) {
            titleTv.setText(AppContent.unLoginUserName);
            btnChatSetting.setVisibility(View.GONE);
        }
    }

    /**
     * The order fixes the mapping: the n-th label is the one sent for budget button n.
     */
    private void initBugestData() {
        bugestList.add("0～10万");
        bugestList.add("10万～20万");
        bugestList.add("20万～50万");
        bugestList.add("50万～100万");
        bugestList.add("100万以上");
    }

    /**
     * Called when submitIMDemand succeeds, with the new demand. It resets every part of the form,
     * slides the form out, and sends the demand id as a selection-requirement message.
     */
    @Override
    protected void responseSubmitImDemand(ContentBean data) {
        super.responseSubmitImDemand(data);
        if (data != null) {
            tvProductClassficationName.setVisibility(View.GONE);
            tvProductClassficationName.setText("");
            tvIndustryTipsName1.setVisibility(View.VISIBLE);
            tvIndustryName1.setVisibility(View.GONE);
            ivSelectedBtn1.setVisibility(View.VISIBLE);
            tvProductInsdutryName1.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
            // Clears the first-level marks, so the next time the drop-down opens nothing is shown
            // as selected.
            for (int i = 0; i < selectInsdutyList1.size(); i++) {
                selectInsdutyList1.get(i).setSelected(false);
            }
            tvIndustryTipsName2.setVisibility(View.VISIBLE);
            tvIndustryName2.setVisibility(View.GONE);
            maxListView2.setVisibility(View.GONE);
            ivSelectedBtn2.setVisibility(View.VISIBLE);
            tvProductInsdutryName2.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
            tvIndustryTipsName3.setVisibility(View.VISIBLE);
            tvIndustryName3.setVisibility(View.GONE);
            maxListView3.setVisibility(View.GONE);
            ivSelectedBtn3.setVisibility(View.VISIBLE);
            tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
            edtDescriptionRequirement.setText("");
            // selectBugest(0, false) matches no button, so it only clears all five back to
            // unselected and leaves the position at 0.
            selectBugestPosition = 0;
            selectBugest(0, false);
            // Recomputes canSubmit after the reset; with the names hidden it becomes false.
            checkSubmitState();
            // Slides down by the view's own height over 500 ms; the end listener then hides the
            // form and the keyboard.
            TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
			tAnim.setDuration(500);
			scrooView.startAnimation(tAnim);
			tvSubmitSelectionRequirement.startAnimation(tAnim);
            tAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    scrooView.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    scrooView.setVisibility(View.GONE);
                    tvSubmitSelectionRequirement.setVisibility(View.GONE);
					edtDescriptionRequirement.clearFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edtDescriptionRequirement.getWindowToken(), 0);
                }
            });
            // The data is cast to SubmitImDemandResponseBean to read the server's demand id.
            SubmitImDemandResponseBean submitImDemandResponseBean = (SubmitImDemandResponseBean) data;
            sendSelectionRequirementMessage(submitImDemandResponseBean.getDemandId());
        }
    }

    /**
     * Reply to getImDemandDetail, requested by chatHandler case 10. Fills the read-only overlay
     * and slides it up from one own height below; the budget row shows only when a budget text
     * exists.
     */
    @Override
    protected void responseGetImDemandDetail(ContentBean data) {
        super.responseGetImDemandDetail(data);
        if (data != null) {
            ImDemandDetailResponseBean imDemandDetailResponseBean = (ImDemandDetailResponseBean) data;
            llShowSubmitRequirementContentLayout.setVisibility(View.VISIBLE);
            TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
			tAnim.setDuration(500);
			llShowSubmitRequirementContentLayout.startAnimation(tAnim);
            tvProductClassficationName1.setText(imDemandDetailResponseBean.getLabelName());
            // Joins the three industry names with four spaces between each; String.valueOf and
            // append turn a null name into the text null.
            tvShowIndustryName1.setText(new StringBuilder(String.valueOf(imDemandDetailResponseBean.getIndustryName1())).append("    ").append(imDemandDetailResponseBean.getIndustryName2()).append("    ").append(imDemandDetailResponseBean.getIndustryName3()).toString());
            tvDescriptionRequirement2.setText(imDemandDetailResponseBean.getDemandDesc());
            if (!TextUtils.isEmpty(imDemandDetailResponseBean.getBudgetDesc())) {
                rlBuggestLayout2.setVisibility(View.VISIBLE);
                tvShowBudgetName.setText(imDemandDetailResponseBean.getBudgetDesc());
            } else {
                rlBuggestLayout2.setVisibility(View.GONE);
            }
            tAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The dimmed background is applied only after the slide ends, so it does not
                    // move with the panel.
                    llShowSubmitRequirementContentLayout.setBackgroundColor(Color.parseColor("#23000000"));
                }
            });

        }
    }

    /**
     * Reply to getProductIndustry. A non-empty reply rebuilds the three parallel lists and caches
     * them as JSON; an empty reply restores them from that cache. Either way the first-level
     * adapter is then created or refreshed.
     */
    @Override
    public void responseProductIndustry(ContentBeanList contentBeanList) {
        super.responseProductIndustry(contentBeanList);
        if (contentBeanList != null) {
            // Saved so that the next onCreate sends this timestamp with its request.
            long timestamp = contentBeanList.getTimestamp();
            SharedUtil.putString(this, "timestamp", timestamp + "");
            if (contentBeanList.getContentBeanList() != null && contentBeanList.getContentBeanList().size() > 0) {
                for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                    DicIndustryLabelForTree contentBean = (DicIndustryLabelForTree) contentBeanList.getContentBeanList().get(i);
                    // The three lists are kept parallel by index: selectInsdutyList2 and
                    // selectInsdutyList3 gain an entry for every top-level node, empty when it has
                    // no children, so their indices stay in line with selectInsdutyList1.
                    selectInsdutyList1.add(contentBean);
                    if (contentBean.getChildrenList() != null && contentBean.getChildrenList().size() > 0) {
                        ArrayList<DicIndustryLabelForTree> arrayList1 = new ArrayList<>();
                        ArrayList<ArrayList<DicIndustryLabelForTree>> arrayList2 = new ArrayList<>();
                        for (int j = 0; j < contentBean.getChildrenList().size(); j++) {
                            DicIndustryLabelForTree dicIndustryLabelForTree = contentBean.getChildrenList().get(j);
                            arrayList1.add(dicIndustryLabelForTree);
                            if (contentBean.getChildrenList().get(j).getChildrenList() != null && contentBean.getChildrenList().get(j).getChildrenList().size() > 0) {
                                ArrayList<DicIndustryLabelForTree> arrayList3 = new ArrayList<>();
                                for (int m = 0; m < contentBean.getChildrenList().get(j).getChildrenList().size(); m++) {
                                    DicIndustryLabelForTree dicIndustryLabelForTree1 = contentBean.getChildrenList().get(j).getChildrenList().get(m);
                                    arrayList3.add(dicIndustryLabelForTree1);
                                }
                                arrayList2.add(arrayList3);
                            } else {
                                // A second-level node with no children adds an empty row, so inner
                                // indices of selectInsdutyList3 stay in line with arrayList1.
                                arrayList2.add(new ArrayList<>());
                            }
                        }
                        selectInsdutyList3.add(arrayList2);
                        selectInsdutyList2.add(arrayList1);
                    } else {
                        selectInsdutyList3.add(new ArrayList<>());
                        selectInsdutyList2.add(new ArrayList<>());
                    }
                }
                // Gson writes each nested list as it is, so the cached shapes match the three
                // TypeTokens used when they are read back.
                String json1 = gson.toJson(selectInsdutyList1);
                String json2 = gson.toJson(selectInsdutyList2);
                String json3 = gson.toJson(selectInsdutyList3);
                SharedUtil.putString(this, "selectInsdutyListJson1", json1);
                SharedUtil.putString(this, "selectInsdutyListJson2", json2);
                SharedUtil.putString(this, "selectInsdutyListJson3", json3);
            } else {
                // If nothing was cached yet, getShareData may give null or an empty string. Gson
                // then returns null and nothing is added.
                String shareData1 = SharedUtil.getShareData(this, "selectInsdutyListJson1");
                ArrayList<DicIndustryLabelForTree> fromJson1 = gson.fromJson(shareData1, new TypeToken<ArrayList<DicIndustryLabelForTree>>() {
                }.getType());
                if (fromJson1 != null) {
                    selectInsdutyList1.addAll(fromJson1);
                }
                String shareData2 = SharedUtil.getShareData(this, "selectInsdutyListJson2");
                ArrayList<ArrayList<DicIndustryLabelForTree>> fromJson2 = gson.fromJson(shareData2, new TypeToken<ArrayList<ArrayList<DicIndustryLabelForTree>>>() {
                }.getType());
                if (fromJson2 != null) {
                    selectInsdutyList2.addAll(fromJson2);
                }
                String shareData3 = SharedUtil.getShareData(this, "selectInsdutyListJson3");
                ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>> fromJson3 = gson.fromJson(shareData3, new TypeToken<ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>>>() {
                }.getType());
                if (fromJson3 != null) {
                    selectInsdutyList3.addAll(fromJson3);
                }
            }
            // The adapter is created once; later replies only notify it, because it reads
            // selectInsdutyList1 directly.
            if (industryAdapter1 == null) {
                industryAdapter1 = new IndustryAdapter1();
                maxListView1.setAdapter(industryAdapter1);
            } else {
                industryAdapter1.notifyDataSetChanged();
            }
        }
    }

    /**
     * Submit is allowed only with a product class, a non-blank description, and all three industry
     * names visible, non-empty and not the placeholder. For example, with a class and all three
     * levels set but a description of only spaces, the trim gives an empty string, so canSubmit is
     * false and the bar turns translucent.
     */
    private void checkSubmitState() {
        if (selectProductClassfy != null && !TextUtils.isEmpty(edtDescriptionRequirement.getText().toString().trim()) && !TextUtils.isEmpty(tvIndustryName3.getText().toString()) && !tvIndustryName3.getText().toString().equals("请选择") && !TextUtils.isEmpty(tvIndustryName2.getText().toString()) && !tvIndustryName2.getText().toString().equals("请选择") && !TextUtils.isEmpty(tvIndustryName1.getText().toString()) && !tvIndustryName1.getText().toString().equals("请选择") && tvIndustryName3.getVisibility() == View.VISIBLE && tvIndustryName2.getVisibility() == View.VISIBLE && tvIndustryName1.getVisibility() == View.VISIBLE) {
            tvSubmitSelectionRequirement.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
            canSubmit = true;
        } else {
            canSubmit = false;
            tvSubmitSelectionRequirement.setBackgroundColor(Color.parseColor("#602F9BC2"));
        }
    }

    /**
     * Each button's tag says whether its next click selects it. The method clears all five buttons
     * first and then selects one only when isSelect is true. Clicking button 3 selects it and sets
     * its tag to false; clicking it again passes false, which leaves all five clear and
     * selectBugestPosition at 0.
     */
    private void selectBugest(int position, boolean isSelect) {
		closeKeyBoardAndLoseFocus();
        selectBugestPosition = 0;
        tv1Bugest1.setTextColor(Color.parseColor("#666666"));
        tv1Bugest2.setTextColor(Color.parseColor("#666666"));
        tv1Bugest3.setTextColor(Color.parseColor("#666666"));
        tv1Bugest4.setTextColor(Color.parseColor("#666666"));
        tv1Bugest5.setTextColor(Color.parseColor("#666666"));
        tv1Bugest1.setBackgroundResource(R.drawable.shape_e6_bg);
        tv1Bugest2.setBackgroundResource(R.drawable.shape_e6_bg);
        tv1Bugest3.setBackgroundResource(R.drawable.shape_e6_bg);
        tv1Bugest4.setBackgroundResource(R.drawable.shape_e6_bg);
        tv1Bugest5.setBackgroundResource(R.drawable.shape_e6_bg);
		tv1Bugest1.setTag(true);
		tv1Bugest2.setTag(true);
		tv1Bugest3.setTag(true);
		tv1Bugest4.setTag(true);
		tv1Bugest5.setTag(true);
        if (position == 1 && isSelect) {
			tv1Bugest1.setTag(false);
            selectBugestPosition = position;
            tv1Bugest1.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest1.setBackgroundColor(Color.parseColor("#2f9bc2"));
        } else if (position == 2 && isSelect) {
			tv1Bugest2.setTag(false);
            selectBugestPosition = position;
            tv1Bugest2.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest2.setBackgroundColor(Color.parseColor("#2f9bc2"));
        } else if (position == 3 && isSelect) {
			tv1Bugest3.setTag(false);
            selectBugestPosition = position;
            tv1Bugest3.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest3.setBackgroundColor(Color.parseColor("#2f9bc2"));
        } else if (position == 4 && isSelect) {
			tv1Bugest4.setTag(false);
            selectBugestPosition = position;
            tv1Bugest4.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest4.setBackgroundColor(Color.parseColor("#2f9bc2"));
        } else if (position == 5 && isSelect) {
			tv1Bugest5.setTag(false);
            selectBugestPosition = position;
            tv1Bugest5.setTextColor(Color.parseColor("#ffffff"));
            tv1Bugest5.setBackgroundColor(Color.parseColor("#2f9bc2"));
        }
    }

	/**
	 * Wires the demand form: the budget buttons, the three industry drop-downs with their
	 * cascading resets, product class selection, the description box with its keyboard handling,
	 * submit, and the open and close animations for both the form and the detail overlay.
	 */
	private void initSelectionView() {
		tv1Bugest1 = (TextView) findViewById(R.id.tv_bugest1);
		tv1Bugest2 = (TextView) findViewById(R.id.tv_bugest2);
		tv1Bugest3 = (TextView) findViewById(R.id.tv_bugest3);
		tv1Bugest4 = (TextView) findViewById(R.id.tv_bugest4);
		tv1Bugest5 = (TextView) findViewById(R.id.tv_bugest5);

		// true means the next click selects the button; selectBugest sets the tag of the selected
		// button to false.
		tv1Bugest1.setTag(true);
		tv1Bugest2.setTag(true);
		tv1Bugest3.setTag(true);
		tv1Bugest4.setTag(true);
		tv1Bugest5.setTag(true);
		
		tv1Bugest1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isSelect = (Boolean) tv1Bugest1.getTag();
				selectBugest(1, isSelect);
			}
		});
		tv1Bugest2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isSelect = (Boolean) tv1Bugest2.getTag();
				selectBugest(2, isSelect);
			}
		});
		tv1Bugest3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isSelect = (Boolean) tv1Bugest3.getTag();
				selectBugest(3, isSelect);
			}
		});
		tv1Bugest4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isSelect = (Boolean) tv1Bugest4.getTag();
				selectBugest(4, isSelect);
			}
		});
		tv1Bugest5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isSelect = (Boolean) tv1Bugest5.getTag();
				selectBugest(5, isSelect);
			}
		});

		tvShowBudgetName = (TextView)findViewById(R.id.tv_show_budget_name);
		rlBuggestLayout2 = (RelativeLayout)findViewById(R.id.rl_buggest_layout_2);
		tvDescriptionRequirement2 = (TextView)findViewById(R.id.tv_description_requirement_2);
		tvShowIndustryName1 = (TextView)findViewById(R.id.tv_show_industry_name1);
		tvProductClassficationName1 = (TextView)findViewById(R.id.tv_product_classfication_name1);
		llShowSubmitRequirementContentLayout = (LinearLayout)findViewById(R.id.ll_show_submit_requirement_content_layout);
		// Close button of the detail overlay. The background is cleared when the slide starts, so
		// the dim layer does not move with it, and the view is hidden when the slide ends.
		ImageView ivCloseSelectionRequirenment1 = (ImageView) findViewById(R.id.iv_close_selection_requirenment_1);
		ivCloseSelectionRequirenment1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, // FromXDelta
						Animation.RELATIVE_TO_SELF, 0f, // ToXDelta
						Animation.RELATIVE_TO_SELF, 0f, // FromYDelta
						Animation.RELATIVE_TO_SELF, 1f); // ToYDelta
				tAnim.setDuration(500);
				llShowSubmitRequirementContentLayout.startAnimation(tAnim);
				tAnim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						llShowSubmitRequirementContentLayout.setBackgroundColor(Color.TRANSPARENT);
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						llShowSubmitRequirementContentLayout.setVisibility(View.GONE);
					}
				});
			}
		});

		ivIndustryArrow3 = (ImageView) findViewById(R.id.iv_industry_arrow3);
		ivIndustryArrow2 = (ImageView) findViewById(R.id.iv_industry_arrow2);
		ivIndustryArrow1 = (ImageView) findViewById(R.id.iv_industry_arrow1);
		
		// Lists taller than 173.7 dp scroll inside their MaxListView instead of making the
		// drop-down taller.
		int maxListHeight = DensityUtil.dip2px(this, 173.70001f);
		View view1 = View.inflate(this, R.layout.view_select_insdutry_620_pop, null);
		// The header row of the first drop-down clears level one and, because the lower levels
		// depend on it, levels two and three as well.
		RelativeLayout rlSelectLayout1 = (RelativeLayout) view1.findViewById(R.id.rl_select_layout);
		rlSelectLayout1.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				selectInsdutryPop1.dismiss();
				tvIndustryTipsName1.setVisibility(View.VISIBLE);
				tvIndustryName1.setVisibility(View.GONE);
				ivSelectedBtn1.setVisibility(View.VISIBLE);
				tvProductInsdutryName1.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
				
				for (int i = 0; i < selectInsdutyList1.size(); i++) {
					selectInsdutyList1.get(i).setSelected(false);
				}
				tvIndustryTipsName2.setVisibility(View.VISIBLE);
				tvIndustryName2.setVisibility(View.GONE);
				maxListView2.setVisibility(View.GONE);
				ivSelectedBtn2.setVisibility(View.VISIBLE);
				tvProductInsdutryName2.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
				
				tvIndustryTipsName3.setVisibility(View.VISIBLE);
				tvIndustryName3.setVisibility(View.GONE);
				maxListView3.setVisibility(View.GONE);
				ivSelectedBtn3.setVisibility(View.VISIBLE);
				tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
				checkSubmitState();
			}
		});
		tvProductInsdutryName1 = (TextView) view1.findViewById(R.id.tv_product_insdutry_name);
		ivSelectedBtn1 = (ImageView) view1.findViewById(R.id.iv_selected_btn);
		maxListView1 = (MaxListView) view1.findViewById(R.id.max_list_view);
		maxListView1.setListViewHeight(maxListHeight);
		// 创建 第一级行业选择 的pop
		selectInsdutryPop1 = new PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Focusable, with a background drawable set below, so a touch outside closes the window;
		// the dismiss listener then turns the arrow back down.
		selectInsdutryPop1.setFocusable(true);
		selectInsdutryPop1.setTouchable(true); // 设置PopupWindow可触摸
		selectInsdutryPop1.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
		selectInsdutryPop1.setBackgroundDrawable(new BitmapDrawable());
		maxListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			// Second-level adapter held by this listener and created on the first pick. It reads
			// firstIndustryPosition, so notifying it is enough to show the new branch.
			private IndustryAdapter2 industryAdapter2;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking a different first-level item clears the second-level marks under the new
				// branch and resets the level-two and level-three choices. Picking the current
				// item again, or picking item 0 first (firstIndustryPosition starts at 0), keeps
				// them.
				if (position != firstIndustryPosition) {
					tvIndustryTipsName2.setVisibility(View.VISIBLE);
					tvIndustryName2.setVisibility(View.GONE);
					ivSelectedBtn2.setVisibility(View.VISIBLE);
					tvProductInsdutryName2.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
					
					for (int i = 0; i < selectInsdutyList2.get(position).size(); i++) {
						selectInsdutyList2.get(position).get(i).setSelected(false);
					}
					maxListView3.setVisibility(View.GONE);
					tvIndustryTipsName3.setVisibility(View.VISIBLE);
					tvIndustryName3.setVisibility(View.GONE);
					ivSelectedBtn3.setVisibility(View.VISIBLE);
					tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
				}
				maxListView2.setVisibility(View.VISIBLE);
				firstIndustryPosition = position;

				if (industryAdapter2 == null) {
					industryAdapter2 = new IndustryAdapter2();
					maxListView2.setAdapter(industryAdapter2);
				} else {
					industryAdapter2.notifyDataSetChanged();
				}
				
				selectInsdutryPop1.dismiss();
				// Marks only the picked item, so IndustryAdapter1 highlights one row; then the
				// drop-down header style and the chosen name are updated.
				DicIndustryLabelForTree dicIndustryLabelForTree = selectInsdutyList1.get(position);
				for (int i = 0; i < selectInsdutyList1.size(); i++) {
					if (i == position) {
						selectInsdutyList1.get(i).setSelected(true);
					} else {
						selectInsdutyList1.get(i).setSelected(false);
					}
				}
				ivSelectedBtn1.setVisibility(View.GONE);
				tvProductInsdutryName1.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
				tvIndustryName1.setText(dicIndustryLabelForTree.getLabelWord());
				tvIndustryName1.setVisibility(View.VISIBLE);
				tvIndustryTipsName1.setVisibility(View.GONE);
				checkSubmitState();
			}
		});

		View view2 = View.inflate(this, R.layout.view_select_insdutry_620_pop, null);
		RelativeLayout rlSelectLayout2 = (RelativeLayout) view2.findViewById(R.id.rl_select_layout);
		rlSelectLayout2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				selectInsdutryPop2.dismiss();
				tvIndustryTipsName2.setVisibility(View.VISIBLE);
				tvIndustryName2.setVisibility(View.GONE);
				ivSelectedBtn2.setVisibility(View.VISIBLE);
				tvProductInsdutryName2.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
				// Clears the marks of the branch under the current first-level choice.
				for (int i = 0; i < selectInsdutyList2.get(firstIndustryPosition).size(); i++) {
					selectInsdutyList2.get(firstIndustryPosition).get(i).setSelected(false);
				}
				tvIndustryTipsName3.setVisibility(View.VISIBLE);
				tvIndustryName3.setVisibility(View.GONE);
				maxListView3.setVisibility(View.GONE);
				ivSelectedBtn3.setVisibility(View.VISIBLE);
				tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
				checkSubmitState();
			}
		});
		tvProductInsdutryName2 = (TextView) view2.findViewById(R.id.tv_product_insdutry_name);
		ivSelectedBtn2 = (ImageView) view2.findViewById(R.id.iv_selected_btn);
		maxListView2 = (MaxListView) view2.findViewById(R.id.max_list_view);
		maxListView2.setListViewHeight(maxListHeight);

		// 创建 第二级行业选择 的pop
		selectInsdutryPop2 = new PopupWindow(view2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		selectInsdutryPop2.setFocusable(true);
		selectInsdutryPop2.setTouchable(true); // 设置PopupWindow可触摸
		selectInsdutryPop2.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
		selectInsdutryPop2.setBackgroundDrawable(new BitmapDrawable());
		maxListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private IndustryAdapter3 industryAdapter3;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A different second-level pick clears the third-level marks under it and resets
				// the level-three name views.
				if (position != secondIndustryPosition) {
					tvIndustryTipsName3.setVisibility(View.VISIBLE);
					tvIndustryName3.setVisibility(View.GONE);
					ivSelectedBtn3.setVisibility(View.VISIBLE);
					tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
					for (int i = 0; i < selectInsdutyList3.get(firstIndustryPosition).get(position).size(); i++) {
						selectInsdutyList3.get(firstIndustryPosition).get(position).get(i).setSelected(false);
					}
				}
				secondIndustryPosition = position;
				
				// Created once, like the second level; IndustryAdapter3 reads both positions, so a
				// notify shows the new branch.
				if (industryAdapter3 == null) {
					industryAdapter3 = new IndustryAdapter3();
					maxListView3.setAdapter(industryAdapter3);
				} else {
					industryAdapter3.notifyDataSetChanged();
				}
				maxListView3.setVisibility(View.VISIBLE);

				selectInsdutryPop2.dismiss();
				DicIndustryLabelForTree dicIndustryLabelForTree = selectInsdutyList2.get(firstIndustryPosition).get(position);
				for (int i = 0; i < selectInsdutyList2.get(firstIndustryPosition).size(); i++) {
					if (i == position) {
						selectInsdutyList2.get(firstIndustryPosition).get(i).setSelected(true);
					} else {
						selectInsdutyList2.get(firstIndustryPosition).get(i).setSelected(false);
					}
				}

				ivSelectedBtn2.setVisibility(View.GONE);
				tvProductInsdutryName2.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
				tvIndustryName2.setText(dicIndustryLabelForTree.getLabelWord());
				tvIndustryName2.setVisibility(View.VISIBLE);
				tvIndustryTipsName2.setVisibility(View.GONE);
				checkSubmitState();
			}
		});

		View view3 = View.inflate(this, R.layout.view_select_insdutry_620_pop, null);
		RelativeLayout rlSelectLayout3 = (RelativeLayout) view3.findViewById(R.id.rl_select_layout);
		// The third drop-down's header clears only level three.
		rlSelectLayout3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectInsdutryPop3.dismiss();
				tvIndustryTipsName3.setVisibility(View.VISIBLE);
				tvIndustryName3.setVisibility(View.GONE);
				ivSelectedBtn3.setVisibility(View.VISIBLE);
				tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
				for (int i = 0; i < selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).size(); i++) {
					selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).get(i).setSelected(false);
				}
				checkSubmitState();
			}
		});
		tvProductInsdutryName3 = (TextView) view3.findViewById(R.id.tv_product_insdutry_name);
		ivSelectedBtn3 = (ImageView) view3.findViewById(R.id.iv_selected_btn);

		// The third level gets a lower cap of 133.7 dp.
		int maxListHeight3 = DensityUtil.dip2px(this, 133.70001f);
		maxListView3 = (MaxListView) view3.findViewById(R.id.max_list_view);
		maxListView3.setListViewHeight(maxListHeight3);
		// 创建 第三级行业选择 的pop
		selectInsdutryPop3 = new PopupWindow(view3, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		selectInsdutryPop3.setFocusable(true);
		selectInsdutryPop3.setTouchable(true); // 设置PopupWindow可触摸
		selectInsdutryPop3.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
		selectInsdutryPop3.setBackgroundDrawable(new BitmapDrawable());
		maxListView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectInsdutryPop3.dismiss();
				// Stores the chosen node for submit; its label id becomes prodIndustryId.
				dicIndustryLabelForTree = selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).get(position);
				for (int i = 0; i < selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).size(); i++) {
					if (i == position) {
						selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).get(i).setSelected(true);
					} else {
						selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).get(i).setSelected(false);
					}
				}

				ivSelectedBtn3.setVisibility(View.GONE);
				tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
				tvIndustryName3.setText(dicIndustryLabelForTree.getLabelWord());
				tvIndustryName3.setVisibility(View.VISIBLE);
				tvIndustryTipsName3.setVisibility(View.GONE);
				checkSubmitState();
			}
		});

		// 选择产品分类
		RelativeLayout rlSelectProductClassficationLayout = (RelativeLayout) findViewById(R.id.rl_select_product_classfication_layout);
		// Opens the product class screen with REQUESO_CODE, passing the current class if there is
		// one; the result is handled in the resultCode branch of onActivityResult.
		rlSelectProductClassficationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "IMPageSelectProductClassification", null);
				Intent intent = new Intent(IMChat400Activity.this, SelectProduct620Activity.class);
				if (selectProductClassfy != null) {
					intent.putExtra("aldreadyselectProductClassfy", selectProductClassfy);
				}
				startActivityForResult(intent, REQUESO_CODE);
			}
		});
		tvProductClassficationName = (TextView) findViewById(R.id.tv_product_classfication_name);

		// 选择行业
		rlSelectInstudryLayout1 = (RelativeLayout) findViewById(R.id.rl_select_instudry_layout1);
		// Hides the description keyboard, then shows the drop-down under its row and turns the
		// arrow up.
		rlSelectInstudryLayout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "IMPageSelectIndustry", null);
				edtDescriptionRequirement.clearFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtDescriptionRequirement.getWindowToken(), 0);

				selectInsdutryPop1.showAsDropDown(rlSelectInstudryLayout1);

				// 改变箭头方向
				ivIndustryArrow1.setBackgroundResource(R.drawable.ic_yxx_select_instudry_up);
			}
		});
		
		selectInsdutryPop1.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ivIndustryArrow1.setBackgroundResource(R.drawable.ic_yxx_select_industry_down);
			}
		});
		
		tvIndustryName1 = (TextView) findViewById(R.id.tv_industry_name1);
		tvIndustryTipsName1 = (TextView) findViewById(R.id.tv_industry_tips_name1);

		rlSelectInstudryLayout2 = (RelativeLayout) findViewById(R.id.rl_select_instudry_layout2);
		rlSelectInstudryLayout2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the event only when level two has a list to show; the drop-down opens
				// either way.
				if (maxListView2.getVisibility() == View.VISIBLE) {
					LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "IMPageSelectIndustry", null);
				}
				edtDescriptionRequirement.clearFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtDescriptionRequirement.getWindowToken(), 0);

				selectInsdutryPop2.showAsDropDown(rlSelectInstudryLayout2);

				// 改变箭头方向
				ivIndustryArrow2.setBackgroundResource(R.drawable.ic_yxx_select_instudry_up);
			}
		});
		
		selectInsdutryPop2.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ivIndustryArrow2.setBackgroundResource(R.drawable.ic_yxx_select_industry_down);
			}
		});
		tvIndustryName2 = (TextView) findViewById(R.id.tv_industry_name2);
		tvIndustryTipsName2 = (TextView) findViewById(R.id.tv_industry_tips_name2);

		rlSelectInstudryLayout3 = (RelativeLayout) findViewById(R.id.rl_select_instudry_layout3);
		rlSelectInstudryLayout3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (maxListView3.getVisibility() == View.VISIBLE) {
					LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "IMPageSelectIndustry", null);
				}
				edtDescriptionRequirement.clearFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtDescriptionRequirement.getWindowToken(), 0);

				selectInsdutryPop3.showAsDropDown(rlSelectInstudryLayout3);

				// 改变箭头方向
				ivIndustryArrow3.setBackgroundResource(R.drawable.ic_yxx_select_instudry_up);
			}
		});
		
		selectInsdutryPop3.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ivIndustryArrow3.setBackgroundResource(R.drawable.ic_yxx_select_industry_down);
			}
		});
		tvIndustryName3 = (TextView) findViewById(R.id.tv_industry_name3);
		tvIndustryTipsName3 = (TextView) findViewById(R.id.tv_industry_tips_name3);

		locations = new int[2];

		tvSubmitSelectionRequirement = (TextView) findViewById(R.id.tv_submit_selection_requirement);
		// Builds the demand request from the selected class, the trimmed description, the
		// third-level node and, when one is chosen, the budget label; the reply arrives in
		// responseSubmitImDemand.
		tvSubmitSelectionRequirement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (canSubmit) {
					LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "IMPageDemandPageSubmitButton", null);
					
					ProductDemandRequestBean productDemandRequestBean = new ProductDemandRequestBean();

					// fieldsId is turned into its string form and passed to Integer.valueOf, so
					// any numeric type works as long as the value fits in an int.
					productDemandRequestBean.setProdFieldId(Integer.valueOf(selectProductClassfy.getFieldsId() + ""));
					productDemandRequestBean.setDemandDesc(edtDescriptionRequirement.getText().toString().trim());
					productDemandRequestBean.setProdIndustryId(dicIndustryLabelForTree.getLabelId());
					
					if (selectBugestPosition > 0) {
						productDemandRequestBean.setBudgetDesc(bugestList.get(selectBugestPosition - 1));
					}

					httpClient.submitIMDemand(productDemandRequestBean);
				}
			}
		});
		rlSendSelectionRequirementsLayout = (RelativeLayout)findViewById(R.id.rl_send_selection_requirements_layout);
		tvSubmitSelectionRequirement = (TextView)findViewById(R.id.tv_submit_selection_requirement);

		scrooView = (ScrollView) findViewById(R.id.scrollview);
		// The scroll view takes focus before its children, which keeps the description box from
		// taking focus and raising the keyboard when the form opens.
		scrooView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		scrooView.setFocusable(true);
		scrooView.setFocusableInTouchMode(true);
		
		scrooView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		// 需求描述输入框及剩余字数
		edtDescriptionRequirement = (EditText) findViewById(R.id.edt_description_requirement);
		tvInputCount = (TextView) findViewById(R.id.tv_input_count);

		// 需要对键盘挤压的view进行监听
		llContentLayout = (LinearLayout) findViewById(R.id.ll_content_layout);
		// Tapping outside the inputs clears the description focus and closes the keyboard.
		llContentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edtDescriptionRequirement.clearFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtDescriptionRequirement.getWindowToken(), 0);
			}
		});
		// Every layout pass of the content adds a one-shot listener on the description box, which
		// removes itself after measuring the keyboard.
		llContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				edtDescriptionRequirement.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						edtDescriptionRequirement.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						Rect r = new Rect();

						// 获取窗口可见区域
						getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

						// The keyboard height is taken as root height minus the bottom of the
						// visible frame. For example, 1920 - 1100 = 820 means open, while 1920 -
						// 1920 = 0, or only an on-screen navigation bar's height, means closed.
						int screenHeight = getWindow().getDecorView().getRootView().getHeight();
						edtHeightDifference = screenHeight - r.bottom;

						// Up to a quarter of the root height counts as closed. For example, a 1920
						// px root gives 480, so a 126 px navigation bar counts as closed and 820
						// counts as open.
						if (edtHeightDifference <= screenHeight / 4) {
							// 键盘关闭状态
							if (scrooView.getVisibility() == View.VISIBLE) {
								// With the keyboard closed, the submit bar comes back only if the
								// form is open, and the form scrolls back to its top.
								tvSubmitSelectionRequirement.setVisibility(View.VISIBLE);
								scrooView.scrollTo(0, 0);
							} else {
								tvSubmitSelectionRequirement.setVisibility(View.GONE);
							}
						} else {
							// 键盘打开状态
							if (edtHeightDifference > 0) {
								tvSubmitSelectionRequirement.setVisibility(View.GONE);
								// With the keyboard open and no text yet, the form scrolls 181 dp
								// down to bring the box into view; once text exists, the scroll
								// position is left alone.
								if (TextUtils.isEmpty(edtDescriptionRequirement.getText().toString().trim())) {
									scrooView.scrollTo(0, DensityUtil.dip2px(IMChat400Activity.this, 181));
								}
							}
						}
					}
				});
			}
		});
		edtDescriptionRequirement.setOnTouchListener(new View.OnTouchListener() {

			@Override

			public boolean onTouch(View view, MotionEvent motionEvent) {

				/** 解决scrollView中嵌套EditText导致不能上下滚动 **/

				if ((view.getId() == R.id.edt_description_requirement)) {

					// Only while the box can scroll does it stop the parent from intercepting
					// touches, and it allows interception again on ACTION_UP. Returning false lets
					// the EditText handle the touch itself.
					if (canVerticalScroll(edtDescriptionRequirement)) {

						// 解决滑动冲突 通知父控件不要干扰

						view.getParent().requestDisallowInterceptTouchEvent(true);

						if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

							view.getParent().requestDisallowInterceptTouchEvent(false);

						}

					}

				}

				return false;

			}

		});
		edtDescriptionRequirement.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				checkSubmitState();
				if (!TextUtils.isEmpty(s.toString().trim())) {
					// The counter shows 200 minus the trimmed length; for example, abc followed by
					// two spaces shows 197.
					tvInputCount.setText((200 - s.toString().trim().length()) + "");
				} else {
					tvInputCount.setText("200");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		edtDescriptionRequirement.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "IMPageFocusOnDescription", null);
				}
			}
		});
		
		ImageView ivCloseSelectionRequirenment = (ImageView) findViewById(R.id.iv_close_selection_requirenment);
		// Closes the form: both views slide down, then the form, the submit bar and the keyboard
		// are hidden.
		ivCloseSelectionRequirenment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, // FromXDelta
						Animation.RELATIVE_TO_SELF, 0f, // ToXDelta
						Animation.RELATIVE_TO_SELF, 0f, // FromYDelta
						Animation.RELATIVE_TO_SELF, 1f); // ToYDelta
				tAnim.setDuration(500);
				scrooView.startAnimation(tAnim);
				tvSubmitSelectionRequirement.startAnimation(tAnim);
				tAnim.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						scrooView.setBackgroundColor(Color.TRANSPARENT);
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						scrooView.setBackgroundColor(Color.TRANSPARENT);
						scrooView.setVisibility(View.GONE);
						tvSubmitSelectionRequirement.setVisibility(View.GONE);
						
						edtDescriptionRequirement.clearFocus();
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(edtDescriptionRequirement.getWindowToken(), 0);
					}
				});
			}
		});
		
		
		// Opens the form: the function panel is hidden, the form and the submit bar slide up from
		// below, and the dim background is applied when the slide ends.
		rlSendSelectionRequirementsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//点击了需求
				LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "IMPageDemand", null);
				rlBottomFunctionLayout.setVisibility(View.GONE);
				
				tvSubmitSelectionRequirement.setVisibility(View.VISIBLE);
				scrooView.setVisibility(View.VISIBLE);
				TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, // FromXDelta
						Animation.RELATIVE_TO_SELF, 0f, // ToXDelta
						Animation.RELATIVE_TO_SELF, 1f, // FromYDelta
						Animation.RELATIVE_TO_SELF, 0f); // ToYDelta
				tAnim.setDuration(500);
				scrooView.startAnimation(tAnim);
				tvSubmitSelectionRequirement.startAnimation(tAnim);
				tAnim.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						scrooView.setBackgroundColor(Color.parseColor("#23000000"));
					}
				});
			}
		});
	}

	/**
	 * EditText是否具备上下滚动的能力
	 *
	 * @param editText
	 * @return
	 */
	private boolean canVerticalScroll(EditText editText) {
		// 滚动的距离
		int scrollY = editText.getScrollY();
		// 控件内容的总高度
		int scrollRange = editText.getLayout().getHeight();
		// 控件实际显示的高度
		int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom()
				- DensityUtil.dip2px(this, 24.0F);

		// Scroll range is the text layout's height; the extent is the box's height minus its
		// compound padding and a further 24 dp. For example, with range 600 and extent 300,
		// scrollY 0 passes the second test, 0 < 299. With range 250 and extent 300 the bound is
		// -51, so scrollY 0 gives false.
		if(scrollRange - scrollExtent == 0){
			return false;
		}
		// 0或者maxSize-1，表示已经位于上边界或下边界了
		// 如果不在上边界，或者不在下边界，就是在中间位置，既可以向上滚动，又可以向下滚动
		if (scrollY > 0 || scrollY < (scrollRange - scrollExtent - 1)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Ends the page visit for the monitor agent; onResume starts it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		LorvatecMonitorAgent.getInstance().onPageEnd(this, "IMDialoguePage",
				null, null);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		LorvatecMonitorAgent.getInstance().onPageStart(this, "IMDialoguePage");
        //获取服务器连接状态
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
			@Override
			public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus arg0) {
				// Status value -1 shows the offline bar, 0 hides it, and 3 leads to the logout in
				// the network handler; any other value is ignored.
				if(arg0.getValue() == -1)
				{
					showNetWorkAvivalHandler.sendEmptyMessage(0);
					
				}else if(arg0.getValue() == 0)
				{
					showNetWorkAvivalHandler.sendEmptyMessage(1);
					
				}else if(arg0.getValue() == 3)
				{
					showNetWorkAvivalHandler.sendEmptyMessage(2);
					
				}

			}
		});
		// Sends the pending project requirement, if one was set, when this chat resumes; both send
		// callbacks set sendRequirementId back to null.
		if (sendRequirementId!=null) {
			MySendRequireMesssage myInviteRequireMessage = MySendRequireMesssage
					.obtain("点击查看", "您好，这是我的需求及项目信息", sendRequirementId,
							AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
							AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
			UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), null);
			myInviteRequireMessage.setUserInfo(userInfo);
			String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName()
					+ ":" + "[发送项目需求]";
			RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
					userId, myInviteRequireMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
						@Override
						public void onError(Integer arg0,
								io.rong.imlib.RongIMClient.ErrorCode arg1) {
							if(arg1.getValue() == 405){
								
								sendRequireBean.setErrorCode(405);
							}
							else
							{
								
								sendRequireBean.setErrorCode(30);
							}
							updateHandler.sendEmptyMessage(0);
							sendRequirementId=null;
						}

						@Override
						public void onSuccess(Integer arg0) {
							sendRequireBean.setErrorCode(200);
							updateHandler.sendEmptyMessage(0);
							sendRequirementId=null;
							if (!isStatisticsSendMessage) {
								isStatisticsSendMessage=true;
								LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "MessageSendButton", null);
							}
						}
					}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>()
			{

				@Override
				public void onError(io.rong.imlib.RongIMClient.ErrorCode arg0)
				{
				}

				@Override
				public void onSuccess(io.rong.imlib.model.Message message)
				{
					message.getContent();
					sendRequireBean = new ChatTextBeen();
					sendRequireBean.setType(8);
					sendRequireBean.setErrorCode(200);
					sendRequireBean.setDate(new Date());
					sendRequireBean.setCreateMsgTime(message
							.getSentTime());
					sendRequireBean.setMessageId(message
							.getMessageId());
					// Copies sendRequirementId as it stands when this callback runs; the send
					// callbacks are the ones that set it to null.
					sendRequireBean.setSendRequirementId(sendRequirementId);
					chatBeanList.add(sendRequireBean);
					updateHandler.sendEmptyMessage(0);
				}
			});
		}
		// Shows the do-not-disturb icon for this conversation, or hides the icon for any other
		// notification status.
		RongIMClient.getInstance().getConversationNotificationStatus(
				Conversation.ConversationType.PRIVATE, userId, new RongIMClient.ResultCallback()
				{

					@Override
					public void onError(
							io.rong.imlib.RongIMClient.ErrorCode arg0)
					{
					}

					@Override
					public void onSuccess(Object arg0)
					{
						if (arg0 == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)
						{
							ivAvoidMessage.setVisibility(View.VISIBLE);
							ivAvoidMessage
									.setBackgroundResource(R.drawable.ic_avoide_message);
						} else
						{
							ivAvoidMessage.setVisibility(View.GONE);
						}
					}
				});

		// A blacklisted peer makes the icon visible with the denied-receive background; any other
		// status leaves the icon as the notification check set it.
		RongIMClient.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>()
		{
			@Override
			public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus)
			{
				System.out.println("BLACK STATUS : "+blacklistStatus);

				if (RongIMClient.BlacklistStatus.IN_BLACK_LIST == blacklistStatus) {
					ivAvoidMessage
							.setBackgroundResource(R.drawable.msg_page_denied_receive_bg);
					ivAvoidMessage.setVisibility(View.VISIBLE);

				}

			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode)
			{

			}
		});
	}


	/**
	 * Clears the shared list, stops and detaches the adapter, deletes every recording file made
	 * here, and unregisters the headset receiver.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		
		if (chatBeanList!=null) {
			chatBeanList.clear();
		}
		if (imChat400Adapter!=null) {
			imChat400Adapter.stopVoice();
			imChat400Adapter.unregisterListener();

		}
		// Set to null so the handlers and the receiver, which check it, do nothing after
		// destruction.
		imChat400Adapter=null;
		for (File audioFile : myRecAudioFileList) {
			audioFile.delete();
		}
		if (mReceiver != null) {

			unregisterReceiver(mReceiver);
		}	
	}


    /**
     * 获取最近的聊天记录
     */
    private void getLatestMessages() {

        // Loads the 10 newest stored messages of this private conversation and maps each one to a
        // row. For most kinds the received code is the sent code plus one, for example text 0 and
        // 1, album 26 and 27, product detail 30 and 31. The exceptions are invite 7 and 10,
        // project requirement 8 and 11, expert talk 9 and 12, and test paper 29 sent and 28
        // received.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, userId, 10, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
            @Override
            public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                // An empty or null result takes the welcome path instead of building a page.
                if (messages != null && messages.size() > 0) {
                    // Cleared first so that a reload replaces the page instead of adding to it.
                    loclChatBeanList.clear();
                    for (int i = 0; i < messages.size(); i++) {
                        MessageContent messageContent = messages.get(i).getContent();
                        if (messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.RECEIVE) {
                            ChatTextBeen chatTextBeen = new ChatTextBeen();
                            chatTextBeen.setErrorCode(200);
                            chatTextBeen.setMessageId(messages.get(i).getMessageId());
                            // Guests get the fixed unlogged avatar and no status; for other peers
                            // both come from converSationBeen.
                            if (userId.contains("tmp")) {//游客情况
                                chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
                            } else {//登录情况
                                chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());
                            }
                            chatTextBeen.setCreateMsgTime(messages.get(i).getSentTime());
                            if (!userId.contains("tmp")) {
                                chatTextBeen.setStatusDesc(converSationBeen.getConversationStatus());
                            }
                            if (messageContent instanceof TextMessage) {
                                TextMessage textMessage = (TextMessage) messageContent;
                                chatTextBeen.setChatMessage(textMessage.getContent());
                                chatTextBeen.setType(1);
                            } else if (messageContent instanceof ImageMessage) {
                                ImageMessage imageMessage = (ImageMessage) messageContent;
                                chatTextBeen.setType(3);
                                chatTextBeen.setChatImage(imageMessage.getRemoteUri().toString());
                            } else if (messageContent instanceof VoiceMessage) {
                                chatTextBeen.setMessageId(messages.get(i).getMessageId());
                                io.rong.imlib.model.Message.ReceivedStatus receivedStatus = messages.get(i).getReceivedStatus();
                                // Only received voice rows carry the receive status.
                                chatTextBeen.setReceivedVoiceStatus(receivedStatus);
                                VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                                chatTextBeen.setType(6);
                                chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
                                chatTextBeen.setDuration(voiceMessage.getDuration());
                            } else if (messageContent instanceof MyInviteRequireMessage) {
                                chatTextBeen.setType(10);
                            } else if (messageContent instanceof MySendRequireMesssage) {
                                MySendRequireMesssage mySendRequireMesssage = (MySendRequireMesssage) messageContent;
                                chatTextBeen.setType(11);
                                chatTextBeen.setSendRequirementId(mySendRequireMesssage.getExpertMeetingId());
                            } else if (messageContent instanceof MyExpterTalkMessage) {
                                chatTextBeen.setType(12);
                            } else if (messageContent instanceof RCYueJuBusinessCardsMessage) {
                                RCYueJuBusinessCardsMessage yueJuBusinessCardsMessage = (RCYueJuBusinessCardsMessage) messageContent;
                                chatTextBeen.setBussinessUserId(yueJuBusinessCardsMessage.getUserId());
                                chatTextBeen.setBussineessUserHeadUrl(yueJuBusinessCardsMessage.getHeaderUrl());
                                chatTextBeen.setBussinessPosition(yueJuBusinessCardsMessage.getPostion());
                                chatTextBeen.setBussnessCompany(yueJuBusinessCardsMessage.getCompanyName());
                                chatTextBeen.setBussnessName(yueJuBusinessCardsMessage.getUserName());
                                chatTextBeen.setType(14);
                            } else if (messageContent instanceof RCYueJuShareArticleMessage) {
                                RCYueJuShareArticleMessage yueJuArticleMessage = (RCYueJuShareArticleMessage) messageContent;
                                chatTextBeen.setArticleDesc(yueJuArticleMessage.getDesc());
                                chatTextBeen.setArticleId(yueJuArticleMessage.getArticleId());
                                chatTextBeen.setArticleTitle(yueJuArticleMessage.getTitle());
                                chatTextBeen.setArticleType(yueJuArticleMessage.getArticleType());
                                chatTextBeen.setArticleUrlStr(yueJuArticleMessage.getUrlStr());
                                chatTextBeen.setType(16);
                            } else if (messageContent instanceof RCYueJuShareMeetingMessage) {
                                RCYueJuShareMeetingMessage yueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) messageContent;
                                chatTextBeen.setShareMeetingId(yueJuShareMeetingMessage.getMeetingId());
                                chatTextBeen.setShareMeetingOwnerName(yueJuShareMeetingMessage.getOwnerName());
                                chatTextBeen.setShareMeetingTime(yueJuShareMeetingMessage.getMeetingTime());
                                chatTextBeen.setShareMeetingTitle(yueJuShareMeetingMessage.getTitle());
                                chatTextBeen.setType(18);
                            } else if (messageContent instanceof RCYueJuShareThemeMessage) {
                                RCYueJuShareThemeMessage yueJuDeepThemeMessage = (RCYueJuShareThemeMessage) messageContent;
                                chatTextBeen.setDeepThemeDesc(yueJuDeepThemeMessage.getDesc());
                                chatTextBeen.setDeepThemeId(yueJuDeepThemeMessage.getThemeId());
                                chatTextBeen.setDeepThemeTitle(yueJuDeepThemeMessage.getTitle());
                                chatTextBeen.setType(20);
                            } else if (messageContent instanceof RCYueJuAlbumMessage) {
                                RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) messageContent;
                                chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
                                chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setType(27);
                            } else if (messageContent instanceof RCYueJuTestPaperMessage) {
                                RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) messageContent;
                                chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
                                chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setType(28);
                            } else if (messageContent instanceof RCYueJuProductDetailMessage) {
                                RCYueJuProductDetailMessage yueJuAlbumMessage = (RCYueJuProductDetailMessage) messageContent;
                                chatTextBeen.setProductDetailDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setProductDetailId(yueJuAlbumMessage.getProductId());
                                chatTextBeen.setProductDetailTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setProductDetailLogo(yueJuAlbumMessage.getProductLogo());
                                chatTextBeen.setType(31);
                            } else if (messageContent instanceof RCYueJuEvaluationDetailMessage) {
                                RCYueJuEvaluationDetailMessage yueJuAlbumMessage = (RCYueJuEvaluationDetailMessage) messageContent;
                                chatTextBeen.setEvaluationDetailDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setEvaluationDetailId(yueJuAlbumMessage.getEvaluateId());
                                chatTextBeen.setEvaluationDetailTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setEvaluationDetailLog(yueJuAlbumMessage.getProductLogo());
                                chatTextBeen.setType(33);
                            } else if (messageContent instanceof RCYueJuSendDemandMessage) {
                                RCYueJuSendDemandMessage yueJuAlbumMessage = (RCYueJuSendDemandMessage) messageContent;
                                chatTextBeen.setType(35);
                                chatTextBeen.setSelectionRequirmentDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setSelectionRequirmentId(yueJuAlbumMessage.getDemandId());
                                chatTextBeen.setSelectionRequirmentTitle(yueJuAlbumMessage.getTitleStr());
                            } else if (messageContent instanceof RCYueJuProductSysMessage) {
                                RCYueJuProductSysMessage yueJuAlbumMessage = (RCYueJuProductSysMessage) messageContent;
                                chatTextBeen.setType(37);
                                chatTextBeen.setConsultingProductMessage(yueJuAlbumMessage.getContentStr());
                            } else if (messageContent instanceof RCYueJuLiveMessage) {
                                RCYueJuLiveMessage yueJuAlbumMessage = (RCYueJuLiveMessage) messageContent;
                                chatTextBeen.setType(39);
                                chatTextBeen.setLiveReportId(yueJuAlbumMessage.getLiveId());
                                chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getPosterUrl());
                                chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getTheme());
                                chatTextBeen.setLiveReportTime(yueJuAlbumMessage.getStartTime());

                            } else if (messageContent instanceof RCYueJuProductReportMessage) {
                                RCYueJuProductReportMessage yueJuAlbumMessage = (RCYueJuProductReportMessage) messageContent;
                                chatTextBeen.setType(41);
                                chatTextBeen.setLiveReportId(yueJuAlbumMessage.getReportId());
                                chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getImgUrl());
                                chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getProductDesc());
                            } else if (messageContent instanceof MessageContent) {
                                chatTextBeen.setType(22);
                            }
                            loclChatBeanList.add(chatTextBeen);
                        } else if (messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.SEND) {
                            ChatTextBeen chatTextBeen = new ChatTextBeen();
                            // Failed sends get 30, the code the send callbacks also use for errors
                            // other than 405; every other sent state is shown as 200.
                            if (messages.get(i).getSentStatus() == io.rong.imlib.model.Message.SentStatus.FAILED) {
                                chatTextBeen.setErrorCode(30);
                            } else {
                                chatTextBeen.setErrorCode(200);
                            }
                            chatTextBeen.setCreateMsgTime(messages.get(i).getSentTime());
                            chatTextBeen.setMessageId(messages.get(i).getMessageId());
                            if (messageContent instanceof TextMessage) {
                                TextMessage textMessage = (TextMessage) messageContent;
                                chatTextBeen.setChatMessage(textMessage.getContent());
                                chatTextBeen.setType(0);
                            } else if (messageContent instanceof ImageMessage) {
                                ImageMessage imageMessage = (ImageMessage) messageContent;
                                chatTextBeen.setType(2);
                                chatTextBeen.setChatImage(imageMessage.getRemoteUri().toString());
                            } else if (messageContent instanceof VoiceMessage) {
                                VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                                chatTextBeen.setType(5);
                                chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
                                chatTextBeen.setDuration(voiceMessage.getDuration());
                            } else if (messageContent instanceof MyInviteRequireMessage) {
                                chatTextBeen.setType(7);
                            } else if (messageContent instanceof MySendRequireMesssage) {
                                MySendRequireMesssage mySendRequireMesssage = (MySendRequireMesssage) messageContent;
                                chatTextBeen.setType(8);
                                chatTextBeen.setSendRequirementId(mySendRequireMesssage.getExpertMeetingId());
                            } else if (messageContent instanceof MyExpterTalkMessage) {
                                chatTextBeen.setType(9);
                            } else if (messageContent instanceof RCYueJuBusinessCardsMessage) {
                                RCYueJuBusinessCardsMessage yueJuBusinessCardsMessage = (RCYueJuBusinessCardsMessage) messageContent;
                                chatTextBeen.setBussinessUserId(yueJuBusinessCardsMessage.getUserId());
                                chatTextBeen.setBussineessUserHeadUrl(yueJuBusinessCardsMessage.getHeaderUrl());
                                chatTextBeen.setBussinessPosition(yueJuBusinessCardsMessage.getPostion());
                                chatTextBeen.setBussnessCompany(yueJuBusinessCardsMessage.getCompanyName());
                                chatTextBeen.setBussnessName(yueJuBusinessCardsMessage.getUserName());
                                chatTextBeen.setType(13);
                            } else if (messageContent instanceof RCYueJuShareArticleMessage) {
                                RCYueJuShareArticleMessage yueJuArticleMessage = (RCYueJuShareArticleMessage) messageContent;
                                chatTextBeen.setArticleDesc(yueJuArticleMessage.getDesc());
                                chatTextBeen.setArticleId(yueJuArticleMessage.getArticleId());
                                chatTextBeen.setArticleTitle(yueJuArticleMessage.getTitle());
                                chatTextBeen.setArticleType(yueJuArticleMessage.getArticleType());
                                chatTextBeen.setArticleUrlStr(yueJuArticleMessage.getUrlStr());
                                chatTextBeen.setType(15);
                            } else if (messageContent instanceof RCYueJuShareMeetingMessage) {
                                RCYueJuShareMeetingMessage yueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) messageContent;
                                chatTextBeen.setShareMeetingId(yueJuShareMeetingMessage.getMeetingId());
                                chatTextBeen.setShareMeetingOwnerName(yueJuShareMeetingMessage.getOwnerName());
                                chatTextBeen.setShareMeetingTime(yueJuShareMeetingMessage.getMeetingTime());
                                chatTextBeen.setShareMeetingTitle(yueJuShareMeetingMessage.getTitle());
                                chatTextBeen.setType(17);
                            } else if (messageContent instanceof RCYueJuShareThemeMessage) {
                                RCYueJuShareThemeMessage yueJuDeepThemeMessage = (RCYueJuShareThemeMessage) messageContent;
                                chatTextBeen.setDeepThemeDesc(yueJuDeepThemeMessage.getDesc());
                                chatTextBeen.setDeepThemeId(yueJuDeepThemeMessage.getThemeId());
                                chatTextBeen.setDeepThemeTitle(yueJuDeepThemeMessage.getTitle());
                                chatTextBeen.setType(19);
                            } else if (messageContent instanceof RCYueJuAlbumMessage) {
                                RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) messageContent;
                                chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
                                chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setType(26);
                            } else if (messageContent instanceof RCYueJuTestPaperMessage) {
                                RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) messageContent;
                                chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
                                chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setType(29);
                            } else if (messageContent instanceof RCYueJuProductDetailMessage) {
                                RCYueJuProductDetailMessage yueJuAlbumMessage = (RCYueJuProductDetailMessage) messageContent;
                                chatTextBeen.setProductDetailDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setProductDetailId(yueJuAlbumMessage.getProductId());
                                chatTextBeen.setProductDetailTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setProductDetailLogo(yueJuAlbumMessage.getProductLogo());
                                chatTextBeen.setType(30);
                            } else if (messageContent instanceof RCYueJuEvaluationDetailMessage) {
                                RCYueJuEvaluationDetailMessage yueJuAlbumMessage = (RCYueJuEvaluationDetailMessage) messageContent;
                                chatTextBeen.setEvaluationDetailDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setEvaluationDetailId(yueJuAlbumMessage.getEvaluateId());
                                chatTextBeen.setEvaluationDetailTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setEvaluationDetailLog(yueJuAlbumMessage.getProductLogo());
                                chatTextBeen.setType(32);
                            } else if (messageContent instanceof RCYueJuSendDemandMessage) {
                                RCYueJuSendDemandMessage yueJuAlbumMessage = (RCYueJuSendDemandMessage) messageContent;
                                chatTextBeen.setType(34);
                                chatTextBeen.setSelectionRequirmentDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setSelectionRequirmentId(yueJuAlbumMessage.getDemandId());
                                chatTextBeen.setSelectionRequirmentTitle(yueJuAlbumMessage.getTitleStr());
                            } else if (messageContent instanceof RCYueJuProductSysMessage) {
                                RCYueJuProductSysMessage yueJuAlbumMessage = (RCYueJuProductSysMessage) messageContent;
                                chatTextBeen.setType(36);
                                chatTextBeen.setConsultingProductMessage(yueJuAlbumMessage.getContentStr());
                            } else if (messageContent instanceof RCYueJuLiveMessage) {
                                RCYueJuLiveMessage yueJuAlbumMessage = (RCYueJuLiveMessage) messageContent;
                                chatTextBeen.setType(38);
                                chatTextBeen.setLiveReportId(yueJuAlbumMessage.getLiveId());
                                chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getPosterUrl());
                                chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getTheme());
                                chatTextBeen.setLiveReportTime(yueJuAlbumMessage.getStartTime());
                            } else if (messageContent instanceof RCYueJuProductReportMessage) {
                                RCYueJuProductReportMessage yueJuAlbumMessage = (RCYueJuProductReportMessage) messageContent;
                                chatTextBeen.setType(40);
                                chatTextBeen.setLiveReportId(yueJuAlbumMessage.getReportId());
                                chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getImgUrl());
                                chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getProductDesc());
                            } else if (messageContent instanceof MessageContent) {
                                chatTextBeen.setType(21);
                            }
                            loclChatBeanList.add(chatTextBeen);
                        }
                    }
                    // The page is handed to upDataHandler, which reverses it into display order.
                    upDataHandler.sendEmptyMessage(0);
                } else {
                    // With no stored messages, the welcome rows may be inserted.
                    isFirstMessage = true;
                    upDataHandler.sendEmptyMessage(3);
                }
                // A product passed in the intent sends a consulting message after every load,
                // empty or not.
                if (productDetailResponseBean != null) {
                    sendConsultingProductMessage();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * 发送咨询项目消息
     */
    protected void sendConsultingProductMessage() {
        // Sends a product system message about the product passed in. The stored callback adds a
        // type-36 row, the sent code, with the same text, and the send callbacks mark it 200, 405
        // or 30.
        RCYueJuProductSysMessage sendProductSysMessage = RCYueJuProductSysMessage.obtain(productDetailResponseBean.getProductId() + "",
                productDetailResponseBean.getProductName(), "您正在查看(" + productDetailResponseBean.getProductName() + "),有任何问题请咨询客服");

        UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), null);
        sendProductSysMessage.setUserInfo(userInfo);
        String pushContent = (new StringBuilder(String.valueOf(AppContent.USER_DETIALS_INFO.getUserInfo().getUserName()))).append(":").append("您正在查看(").append(productDetailResponseBean.getProductName()).append("),有任何问题请咨询客服").toString();
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, sendProductSysMessage, pushContent, null,
                new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer integer) {
                        sendConsultingProductBean.setErrorCode(200);
                        updateHandler.sendEmptyMessage(0);
                        // 统计发送消息按钮
                        if (!isStatisticsSendMessage) {
                            isStatisticsSendMessage = true;
                            LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this,
                                    "MessageSendButton", null);
                        }
                    }

                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                        System.out.println("SEND IM consulting product ERROR CODE : " + errorCode.getValue());
                        System.out.println("SEND IM consulting product  ERROR CODE : " + errorCode.getMessage());
                        // 黑名单
                        if (errorCode.getValue() == 405) {
                            sendConsultingProductBean.setErrorCode(405);
                        } else {
                            sendConsultingProductBean.setErrorCode(30);
                        }
                        updateHandler.sendEmptyMessage(0);
                    }
                }
                , new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        sendConsultingProductBean = new ChatTextBeen();
                        sendConsultingProductBean.setConsultingProductMessage("您正在查看(" + productDetailResponseBean.getProductName() + "),有任何问题请咨询客服");
                        sendConsultingProductBean.setCreateMsgTime(message.getSentTime());
                        sendConsultingProductBean.setMessageId(message.getMessageId());
                        sendConsultingProductBean.setType(36);
                        sendConsultingProductBean.setErrorCode(200);
                        sendConsultingProductBean.setDate(new Date());
                        chatBeanList.add(sendConsultingProductBean);
                        updateHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /**
     * The back key pauses voice when the adapter and the player both report pause, then finishes;
     * the key event is still passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (imChat400Adapter != null && !TextUtils.isEmpty(imChat400Adapter.getVoicePlayState())) {
                if (imChat400Adapter.getVoicePlayState().equals("pause") && MediaPlayerUtil.mediaPlayingStatus.equals("pause")) {
                    MediaPlayerUtil.pauseVoice();
                }
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finds and wires every view of the chat screen: the banners, the photo chooser, the header
     * buttons, the function panel entries, the message list with pull-down history, the text input
     * and send button, and hold-to-talk recording.
     */
    private void initView() {
        rlGuideCertificationLayout = (RelativeLayout) findViewById(R.id.rl_guide_certification_layout);
        tvGuideertification = (TextView) findViewById(R.id.tv_guide_certification);
        rlDeleteGuidCertificationLayout = (RelativeLayout) findViewById(R.id.rl_delete_guide_certification_layout);
        // Following the banner saves the current time under uid plus guide_certification, which
        // responseGetUserInfo400 compares against 24 hours, then opens certification.
        tvGuideertification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long systemTime = System.currentTimeMillis();
                SharedUtil.putString(IMChat400Activity.this, AppContent.USER_DETIALS_INFO.getUserInfo().getUid()
                        + "guide_certification", systemTime + "");
                rlGuideCertificationLayout.setVisibility(View.GONE);
                Intent intent = new Intent(IMChat400Activity.this, AuthenticationActivity.class);
                if (AppContent.USER_DETIALS_INFO != null) {
                    if (AppContent.USER_DETIALS_INFO.getUserInfo() != null) {
                        intent.putExtra("uid", AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
                    }
                }
                startActivity(intent);
            }
        });
        // Dismissing saves the same timestamp, which hides the banner for the next 24 hours.
        rlDeleteGuidCertificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long systemTime = System.currentTimeMillis();
                SharedUtil.putString(IMChat400Activity.this, AppContent.USER_DETIALS_INFO.getUserInfo().getUid()
                        + "guide_certification", systemTime + "");

                rlGuideCertificationLayout.setVisibility(View.GONE);
            }
        });

        rlImSendPictureLayout2 = (RelativeLayout) findViewById(R.id.rl_im_send_picture_layout2);
        rlDeleteGuideLayout = (RelativeLayout) findViewById(R.id.rl_delete_guide_layout);
        tvAddOtherName = (TextView) findViewById(R.id.tv_add_other_name);
        // Reports click id 117, opens the friend application with request code 444, and marks the
        // banner as used today.
        tvAddOtherName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YueJuAnalysisRequestBean yueJuAnalysisRequestBean = new YueJuAnalysisRequestBean();
                yueJuAnalysisRequestBean.setClickId(117);
                yueJuAnalysisRequestBean.setSourceId(9);
                httpClient.sendRepairAnalysis(yueJuAnalysisRequestBean);
                Intent addFriendItent = new Intent(IMChat400Activity.this, BecomeFriendApplyActivity.class);
                addFriendItent.putExtra("otherUserId", userId);
                addFriendItent.putExtra("chatRoomApply", "chatRoomApply");
                startActivityForResult(addFriendItent, 444);

                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(userId, userId + nowDate);
                edit.commit();
            }
        });
        rlGuideAddFriendLayout = (RelativeLayout) findViewById(R.id.rl_guide_add_friend_layout);

        // Dismissing the add-friend banner stores userId plus today's date, so the banner stays
        // hidden until the date changes.
        rlDeleteGuideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuideAddFriendLayout.setVisibility(View.GONE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(userId, userId + nowDate);
                edit.commit();
            }
        });

        rlImBusinessCardLayout = (RelativeLayout) findViewById(R.id.rl_im_business_card_layout);
        // Opens the friends list in card-sending mode with request code 333; the chosen card comes
        // back in onActivityResult.
        rlImBusinessCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myFriendsIntent = new Intent(IMChat400Activity.this, MyFriendsActivity.class);
                myFriendsIntent.putExtra("SendBussinessCards", "SendBussinessCards");
                myFriendsIntent.putExtra("userId", userId);
                startActivityForResult(myFriendsIntent, 333);
                rlBottomFunctionLayout.setVisibility(View.GONE);
            }
        });

        rlLeftTimeLayout = (RelativeLayout) findViewById(R.id.rl_left_time_layout);
        tvLeftTime = (TextView) findViewById(R.id.tv_left_time);

        // The chooser is inflated and attached only once; each picture tap builds a new
        // PhonePickUtil around it.
        loadingView = LayoutInflater.from(this).inflate(R.layout.avatar_select, null);
        phonePickLayout = (RelativeLayout) findViewById(R.id.meeting_page_phone_pick_bg_layout);
        phonePickLayout.addView(loadingView);
        TextView photograph = (TextView) loadingView.findViewById(R.id.avatar_photograph);
        TextView potoPick = (TextView) loadingView.findViewById(R.id.avatar_pick_photo);
        TextView cancle = (TextView) loadingView.findViewById(R.id.popupwindow_cancel);
        // 拦截阴影部分的点击
        phonePickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        // 退出选择框
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowUtil.cencelWindow();
            }
        });
        // 打开图库
        potoPick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Gallery pick with request code 22222; the data URI of the result is sent.
                Intent getAlbum = new Intent(Intent.ACTION_PICK);
                getAlbum.setType("image/*");
                startActivityForResult(getAlbum, 22222);
                windowUtil.cencelWindow();
            }
        });
        // 打开照相机
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera writes the full image through EXTRA_OUTPUT to a timestamped file
                // under Images on external storage; for request code 11111 the image is then
                // compressed, rotated and sent.
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File fileFile = new File(Environment.getExternalStorageDirectory() + "/Images");
                if (!fileFile.exists()) {
                    fileFile.mkdirs();
                }
                cameraPicFile = new File(Environment.getExternalStorageDirectory() + "/Images/",
                        "cameraImg" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                uri = Uri.fromFile(cameraPicFile);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                camera.putExtra("return-data", true);
                startActivityForResult(camera, 11111);
                windowUtil.cencelWindow();
            }
        });

        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_btn);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses voice only when both the adapter and the player report pause, then
                // finishes; closing the keyboard afterwards is wrapped in a try.
                if (imChat400Adapter != null && !TextUtils.isEmpty(imChat400Adapter.getVoicePlayState())
                        && imChat400Adapter.getVoicePlayState().equals("pause")
                        && MediaPlayerUtil.mediaPlayingStatus.equals("pause")) {
                    MediaPlayerUtil.pauseVoice();
                }
                IMChat400Activity.this.finish();
                try {
                    closeKeyBoardAndLoseFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ivAvoidMessage = (ImageView) findViewById(R.id.iv_avoid_message);
        btnChatSetting = (RelativeLayout) findViewById(R.id.rl_chat_setting_layout);
        btnChatSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An anonymous chat first asks for the relation so that responseGet410UserRelation
                // can decide what to open; otherwise settings open with whatever profile details
                // are already known.
                if (isAnonymity == 1) {
                    httpClient.getUserRelation(userId);
                }
                else {
                    Intent imChatSeetingActivity = new Intent(IMChat400Activity.this, ImChatSeetingActivity.class);
                    imChatSeetingActivity.putExtra("userName", userName);
                    imChatSeetingActivity.putExtra("userId", userId);
                    imChatSeetingActivity.putExtra("userHeadUrl", headUrl);
                    // 是否是认证用户
                    if (otherUser != null) {
                        imChatSeetingActivity.putExtra("isAutherUser", otherUser.getUserInfo().getStatus());
                    }
                    // 是否是好友
                    if (otherUser != null && otherUser.getSnsUserRelation() != null) {
                        imChatSeetingActivity.putExtra("isFriend", otherUser.getSnsUserRelation().getIsFriend());
                    }
                    startActivity(imChatSeetingActivity);
                }
            }
        });

        rlNetWorkUnavibleLayout = (RelativeLayout) findViewById(R.id.rl_net_work_unavible_layout);
        ivVoiceLevel = (ImageView) findViewById(R.id.iv_voice_level);
        ivCancleVoice = (ImageView) findViewById(R.id.iv_cancle_voice);
        llSendVoiceTips = (LinearLayout) findViewById(R.id.ll_send_voice_tips);
        mFlPlayAudio = (RelativeLayout) findViewById(R.id.fl_play_audio);

        mTvTimerTip = (TextView) findViewById(R.id.tv_timer_tip);

        rlInviteTalk = (RelativeLayout) findViewById(R.id.rl_im_invite_talk);
        rlInviteSendProjectDemand = (RelativeLayout) findViewById(R.id.rl_im_invite_send_project_demand);
        rlInviteSendDemand = (RelativeLayout) findViewById(R.id.rl_im_invite_send_demand);
        // Hidden from the start, but its click handler is still wired.
        rlInviteSendDemand.setVisibility(View.GONE);

        rlInviteSendDemand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Sends an invite message. Unlike most sends, the row is created in the send
                // callbacks, as type 7 with 200, 405 or 30, and the stored callback adds nothing.
                MyInviteRequireMessage myInviteRequireMessage = MyInviteRequireMessage
                        .obtain("我想更了解您的企业，请您填写下您的企业信息和需求", "立即填写", AppContent.USER_DETIALS_INFO
                                .getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
                RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId,
                        myInviteRequireMessage, null, null, new RongIMClient.SendMessageCallback() {

                            @Override
                            public void onSuccess(Integer arg0) {
                                ChatTextBeen chatBean = new ChatTextBeen();
                                chatBean.setType(7);
                                chatBean.setErrorCode(200);
                                chatBean.setDate(new Date());
                                chatBeanList.add(chatBean);
                                updateHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onError(Integer arg0, ErrorCode arg1) {
                                ChatTextBeen chatBean = new ChatTextBeen();
                                chatBean.setType(7);
                                if (arg1.getValue() == 405) {
                                    chatBean.setErrorCode(405);
                                } else {
                                    chatBean.setErrorCode(30);
                                }
                                chatBean.setDate(new Date());
                                chatBeanList.add(chatBean);
                                updateHandler.sendEmptyMessage(0);
                            }
                        }, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {

                            @Override
                            public void onError(ErrorCode arg0) {

                            }

                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {
                                MessageContent messageConten = message.getContent();
                            }
                        });
                rlBottomFunctionLayout.setVisibility(View.GONE);
            }
        });

        // Opens the requirement list for this receiver; when this screen resumes, onResume sends
        // sendRequirementId if it has been set.
        rlInviteSendProjectDemand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlBottomFunctionLayout.setVisibility(View.GONE);
                Intent sendSendRequirementIntent = new Intent(IMChat400Activity.this,
                        SendRequirementOfInviteList400Activity.class);
                sendSendRequirementIntent.putExtra("receivedUserId", userId);
                startActivity(sendSendRequirementIntent);
            }
        });

        rlImSendPictureLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlBottomFunctionLayout.setVisibility(View.GONE);

                windowUtil = new PhonePickUtil(IMChat400Activity.this, phonePickLayout, loadingView);
                windowUtil.showWindow();
            }
        });

        rlSendPictureLayout = (RelativeLayout) findViewById(R.id.rl_im_send_picture_layout);
        rlSendPictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlBottomFunctionLayout.setVisibility(View.GONE);

                windowUtil = new PhonePickUtil(IMChat400Activity.this, phonePickLayout, loadingView);
                windowUtil.showWindow();
            }
        });

        rlBottomFunctionLayout = (RelativeLayout) findViewById(R.id.rl_bottom_function_layout);

        titleTv = (TextView) findViewById(R.id.title_tv);
        if (!TextUtils.isEmpty(userName)) {
            titleTv.setText(userName);
        }

        chatTextListView = (PullToRefreshListView) findViewById(R.id.chat_text_list_view);
        // Only pull-down is enabled, and it loads older messages.
        chatTextListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        chatTextListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // With no latest page there is no anchor, so the refresh just ends. Otherwise the
                // anchor is index 0 of the last history page, or of the latest page before any
                // history has loaded; each in-place reverse has already put the right row first.
                if (loclChatBeanList != null) {
                    if (loclChatBeanList.size() == 0) {
                        upDataHandler.sendEmptyMessage(2);
                    } else {
                        int messageId;
                        if (moreLoclChatBeanList != null && moreLoclChatBeanList.size() > 0) {
                            messageId = moreLoclChatBeanList.get(0).getMessageId();
                        } else {
                            messageId = loclChatBeanList.get(0).getMessageId();
                        }
                        // Asks for 10 messages older than the anchor id and builds rows with the
                        // same mapping as getLatestMessages. Case 1 puts them in front of the
                        // list; case 2 ends the refresh when none come back or on error.
                        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId,
                                messageId, 10, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                                    @Override
                                    public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                                        if (messages != null && messages.size() > 0) {
                                            moreLoclChatBeanList.clear();
                                            for (int i = 0; i < messages.size(); i++) {
                                                MessageContent messageContent = messages.get(i).getContent();
                                                if (messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.RECEIVE) {
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setMessageId(messages.get(i).getMessageId());
                                                    // Received rows take the avatar and status from
                                                    // converSationBeen for logged-in users; guests get the
                                                    // fixed unlogged head image and no status.
                                                    if (userId.contains("tmp")) {
                                                        chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
                                                    } else {
                                                        chatTextBeen.setUserHeadUrl(converSationBeen
                                                                .getConversationUserHeadUrl());
                                                    }
                                                    chatTextBeen.setCreateMsgTime(messages.get(i).getSentTime());
                                                    if (!userId.contains("tmp")) {
                                                        chatTextBeen.setStatusDesc(converSationBeen
                                                                .getConversationStatus());
                                                    }
                                                    if (messageContent instanceof TextMessage) {
                                                        TextMessage textMessage = (TextMessage) messageContent;
                                                        chatTextBeen.setChatMessage(textMessage.getContent());
                                                        chatTextBeen.setType(1);
                                                    } else if (messageContent instanceof ImageMessage) {
                                                        ImageMessage imageMessage = (ImageMessage) messageContent;
                                                        chatTextBeen.setType(3);
                                                        chatTextBeen.setChatImage(imageMessage.getRemoteUri()
                                                                .toString());
                                                    } else if (messageContent instanceof VoiceMessage) {
                                                        chatTextBeen.setMessageId(messages.get(i).getMessageId());
                                                        io.rong.imlib.model.Message.ReceivedStatus receivedVoiceStatus = messages.get(i)
                                                                .getReceivedStatus();
                                                        chatTextBeen.setReceivedVoiceStatus(receivedVoiceStatus);
                                                        VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                                                        chatTextBeen.setType(6);
                                                        chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
                                                        chatTextBeen.setDuration(voiceMessage.getDuration());
                                                    } else if (messageContent instanceof MyInviteRequireMessage) {
                                                        chatTextBeen.setType(10);
                                                    } else if (messageContent instanceof MySendRequireMesssage) {
                                                        MySendRequireMesssage mySendRequireMesssage = (MySendRequireMesssage) messageContent;
                                                        chatTextBeen.setType(11);
                                                        chatTextBeen.setSendRequirementId(mySendRequireMesssage
                                                                .getExpertMeetingId());
                                                    } else if (messageContent instanceof MyExpterTalkMessage) {
                                                        chatTextBeen.setType(12);
                                                    }
                                                    else if (messageContent instanceof RCYueJuBusinessCardsMessage) {
                                                        RCYueJuBusinessCardsMessage yueJuBusinessCardsMessage = (RCYueJuBusinessCardsMessage) messageContent;
                                                        chatTextBeen.setBussinessUserId(yueJuBusinessCardsMessage
                                                                .getUserId());
                                                        chatTextBeen.setBussineessUserHeadUrl(yueJuBusinessCardsMessage
                                                                .getHeaderUrl());
                                                        chatTextBeen.setBussinessPosition(yueJuBusinessCardsMessage
                                                                .getPostion());
                                                        chatTextBeen.setBussnessCompany(yueJuBusinessCardsMessage
                                                                .getCompanyName());
                                                        chatTextBeen.setBussnessName(yueJuBusinessCardsMessage
                                                                .getUserName());
                                                        chatTextBeen.setType(14);
                                                    } else if (messageContent instanceof RCYueJuShareArticleMessage) {
                                                        RCYueJuShareArticleMessage yueJuArticleMessage = (RCYueJuShareArticleMessage) messageContent;
                                                        chatTextBeen.setArticleDesc(yueJuArticleMessage.getDesc());
                                                        chatTextBeen.setArticleId(yueJuArticleMessage.getArticleId());
                                                        chatTextBeen.setArticleTitle(yueJuArticleMessage.getTitle());
                                                        chatTextBeen.setArticleType(yueJuArticleMessage
                                                                .getArticleType());
                                                        chatTextBeen.setArticleUrlStr(yueJuArticleMessage.getUrlStr());
                                                        chatTextBeen.setType(16);
                                                    } else if (messageContent instanceof RCYueJuShareMeetingMessage) {
                                                        RCYueJuShareMeetingMessage yueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) messageContent;
                                                        chatTextBeen.setShareMeetingId(yueJuShareMeetingMessage
                                                                .getMeetingId());
                                                        chatTextBeen.setShareMeetingOwnerName(yueJuShareMeetingMessage
                                                                .getOwnerName());
                                                        chatTextBeen.setShareMeetingTime(yueJuShareMeetingMessage
                                                                .getMeetingTime());
                                                        chatTextBeen.setShareMeetingTitle(yueJuShareMeetingMessage
                                                                .getTitle());
                                                        chatTextBeen.setType(18);
                                                    } else if (messageContent instanceof RCYueJuShareThemeMessage) {
                                                        RCYueJuShareThemeMessage yueJuDeepThemeMessage = (RCYueJuShareThemeMessage) messageContent;
                                                        chatTextBeen.setDeepThemeDesc(yueJuDeepThemeMessage.getDesc());
                                                        chatTextBeen.setDeepThemeId(yueJuDeepThemeMessage
                                                                .getThemeId());
                                                        chatTextBeen.setDeepThemeTitle(yueJuDeepThemeMessage
                                                                .getTitle());
                                                        chatTextBeen.setType(20);
                                                    } else if (messageContent instanceof RCYueJuAlbumMessage) {
                                                        RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) messageContent;
                                                        chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                                        chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
                                                        chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                                        chatTextBeen.setType(27);
                                                    } else if (messageContent instanceof RCYueJuTestPaperMessage) {
                                                        RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) messageContent;
                                                        chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                                        chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
                                                        chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                                        chatTextBeen.setType(28);
                                                    }
                                                    else if (messageContent instanceof RCYueJuProductDetailMessage) {
                                                        RCYueJuProductDetailMessage yueJuAlbumMessage = (RCYueJuProductDetailMessage) messageContent;
                                                        chatTextBeen.setProductDetailDesc(yueJuAlbumMessage.getDesc());
                                                        chatTextBeen
                                                                .setProductDetailId(yueJuAlbumMessage.getProductId());
                                                        chatTextBeen.setProductDetailTitle(yueJuAlbumMessage
                                                                .getTitle());
                                                        chatTextBeen.setProductDetailLogo(yueJuAlbumMessage
                                                                .getProductLogo());
                                                        chatTextBeen.setType(31);

                                                    } else if (messageContent instanceof RCYueJuEvaluationDetailMessage) {
                                                        RCYueJuEvaluationDetailMessage yueJuAlbumMessage = (RCYueJuEvaluationDetailMessage) messageContent;
                                                        chatTextBeen
                                                                .setEvaluationDetailDesc(yueJuAlbumMessage.getDesc());
                                                        chatTextBeen.setEvaluationDetailId(yueJuAlbumMessage
                                                                .getEvaluateId());
                                                        chatTextBeen.setEvaluationDetailTitle(yueJuAlbumMessage
                                                                .getTitle());
                                                        chatTextBeen.setEvaluationDetailLog(yueJuAlbumMessage
                                                                .getProductLogo());
                                                        chatTextBeen.setType(33);
                                                    } else if (messageContent instanceof RCYueJuSendDemandMessage) {
                                                        RCYueJuSendDemandMessage yueJuAlbumMessage = (RCYueJuSendDemandMessage) messageContent;
                                                        chatTextBeen.setType(35);
                                                        chatTextBeen.setSelectionRequirmentDesc(yueJuAlbumMessage
                                                                .getDesc());
                                                        chatTextBeen.setSelectionRequirmentId(yueJuAlbumMessage
                                                                .getDemandId());
                                                        chatTextBeen.setSelectionRequirmentTitle(yueJuAlbumMessage
                                                                .getTitleStr());
                                                    } else if (messageContent instanceof RCYueJuProductSysMessage) {
                                                        RCYueJuProductSysMessage yueJuAlbumMessage = (RCYueJuProductSysMessage) messageContent;
                                                        chatTextBeen.setType(37);
                                                        chatTextBeen.setConsultingProductMessage(yueJuAlbumMessage
                                                                .getContentStr());
                                                    } else if (messageContent instanceof RCYueJuLiveMessage) {
                                                        RCYueJuLiveMessage yueJuAlbumMessage = (RCYueJuLiveMessage) messageContent;
                                                        chatTextBeen.setType(39);
                                                        chatTextBeen.setLiveReportId(yueJuAlbumMessage.getLiveId());
                                                        chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage
                                                                .getPosterUrl());
                                                        chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getTheme());
                                                        chatTextBeen.setLiveReportTime(yueJuAlbumMessage
                                                                .getStartTime());
                                                    } else if (messageContent instanceof RCYueJuProductReportMessage) {
                                                        RCYueJuProductReportMessage yueJuAlbumMessage = (RCYueJuProductReportMessage) messageContent;
                                                        chatTextBeen.setType(41);
                                                        chatTextBeen.setLiveReportId(yueJuAlbumMessage.getReportId());
                                                        chatTextBeen
                                                                .setLiveReportLogoUrl(yueJuAlbumMessage.getImgUrl());
                                                        chatTextBeen
                                                                .setLiveReportTheme(yueJuAlbumMessage.getProductDesc());
                                                    } else if (messageContent instanceof MessageContent) {
                                                        chatTextBeen.setType(22);
                                                    }
                                                    moreLoclChatBeanList.add(chatTextBeen);
                                                } else if (messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.SEND) {
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    if (messages.get(i).getSentStatus() == io.rong.imlib.model.Message.SentStatus.FAILED) {
                                                        chatTextBeen.setErrorCode(30);
                                                    } else {
                                                        chatTextBeen.setErrorCode(200);
                                                    }
                                                    chatTextBeen.setCreateMsgTime(messages.get(i).getSentTime());
                                                    chatTextBeen.setMessageId(messages.get(i).getMessageId());
                                                    if (messageContent instanceof TextMessage) {
                                                        TextMessage textMessage = (TextMessage) messageContent;
                                                        chatTextBeen.setChatMessage(textMessage.getContent());
                                                        chatTextBeen.setType(0);
                                                    } else if (messageContent instanceof ImageMessage) {
                                                        ImageMessage imageMessage = (ImageMessage) messageContent;
                                                        chatTextBeen.setType(2);
                                                        chatTextBeen.setChatImage(imageMessage.getRemoteUri()
                                                                .toString());
                                                    } else if (messageContent instanceof VoiceMessage) {
                                                        VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                                                        chatTextBeen.setType(5);
                                                        chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
                                                        chatTextBeen.setDuration(voiceMessage.getDuration());
                                                    } else if (messageContent instanceof MyInviteRequireMessage) {
                                                        chatTextBeen.setType(7);
                                                    } else if (messageContent instanceof MySendRequireMesssage) {
                                                        MySendRequireMesssage mySendRequireMesssage = (MySendRequireMesssage) messageContent;
                                                        chatTextBeen.setType(8);
                                                        chatTextBeen.setSendRequirementId(mySendRequireMesssage
                                                                .getExpertMeetingId());
                                                    } else if (messageContent instanceof MyExpterTalkMessage) {
                                                        chatTextBeen.setType(9);
                                                    } else if (messageContent instanceof RCYueJuBusinessCardsMessage) {
                                                        RCYueJuBusinessCardsMessage yueJuBusinessCardsMessage = (RCYueJuBusinessCardsMessage) messageContent;
                                                        chatTextBeen.setBussinessUserId(yueJuBusinessCardsMessage
                                                                .getUserId());
                                                        chatTextBeen.setBussineessUserHeadUrl(yueJuBusinessCardsMessage
                                                                .getHeaderUrl());
                                                        chatTextBeen.setBussinessPosition(yueJuBusinessCardsMessage
                                                                .getPostion());
                                                        chatTextBeen.setBussnessCompany(yueJuBusinessCardsMessage
                                                                .getCompanyName());
                                                        chatTextBeen.setBussnessName(yueJuBusinessCardsMessage
                                                                .getUserName());
                                                        chatTextBeen.setType(13);
                                                    } else if (messageContent instanceof RCYueJuShareArticleMessage) {
                                                        RCYueJuShareArticleMessage yueJuArticleMessage = (RCYueJuShareArticleMessage) messageContent;
                                                        chatTextBeen.setArticleDesc(yueJuArticleMessage.getDesc());
                                                        chatTextBeen.setArticleId(yueJuArticleMessage.getArticleId());
                                                        chatTextBeen.setArticleTitle(yueJuArticleMessage.getTitle());
                                                        chatTextBeen.setArticleType(yueJuArticleMessage
                                                                .getArticleType());
                                                        chatTextBeen.setArticleUrlStr(yueJuArticleMessage.getUrlStr());
                                                        chatTextBeen.setType(15);
                                                    } else if (messageContent instanceof RCYueJuShareMeetingMessage) {
                                                        RCYueJuShareMeetingMessage yueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) messageContent;
                                                        chatTextBeen.setShareMeetingId(yueJuShareMeetingMessage
                                                                .getMeetingId());
                                                        chatTextBeen.setShareMeetingOwnerName(yueJuShareMeetingMessage
                                                                .getOwnerName());
                                                        chatTextBeen.setShareMeetingTime(yueJuShareMeetingMessage
                                                                .getMeetingTime());
                                                        chatTextBeen.setShareMeetingTitle(yueJuShareMeetingMessage
                                                                .getTitle());
                                                        chatTextBeen.setType(17);
                                                    } else if (messageContent instanceof RCYueJuShareThemeMessage) {
                                                        RCYueJuShareThemeMessage yueJuDeepThemeMessage = (RCYueJuShareThemeMessage) messageContent;
                                                        chatTextBeen.setDeepThemeDesc(yueJuDeepThemeMessage.getDesc());
                                                        chatTextBeen.setDeepThemeId(yueJuDeepThemeMessage
                                                                .getThemeId());
                                                        chatTextBeen.setDeepThemeTitle(yueJuDeepThemeMessage
                                                                .getTitle());
                                                        chatTextBeen.setType(19);
                                                    } else if (messageContent instanceof RCYueJuAlbumMessage) {
                                                        RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) messageContent;
                                                        chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                                        chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
                                                        chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                                        chatTextBeen.setType(26);
                                                    } else if (messageContent instanceof RCYueJuTestPaperMessage) {
                                                        RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) messageContent;
                                                        chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                                        chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
                                                        chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                                        chatTextBeen.setType(29);
                                                    }
                                                    else if (messageContent instanceof RCYueJuProductDetailMessage) {
                                                        RCYueJuProductDetailMessage yueJuAlbumMessage = (RCYueJuProductDetailMessage) messageContent;
                                                        chatTextBeen.setProductDetailDesc(yueJuAlbumMessage.getDesc());
                                                        chatTextBeen
                                                                .setProductDetailId(yueJuAlbumMessage.getProductId());
                                                        chatTextBeen.setProductDetailTitle(yueJuAlbumMessage
                                                                .getTitle());
                                                        chatTextBeen.setProductDetailLogo(yueJuAlbumMessage
                                                                .getProductLogo());
                                                        chatTextBeen.setType(30);
                                                    } else if (messageContent instanceof RCYueJuEvaluationDetailMessage) {
                                                        RCYueJuEvaluationDetailMessage yueJuAlbumMessage = (RCYueJuEvaluationDetailMessage) messageContent;
                                                        chatTextBeen
                                                                .setEvaluationDetailDesc(yueJuAlbumMessage.getDesc());
                                                        chatTextBeen.setEvaluationDetailId(yueJuAlbumMessage
                                                                .getEvaluateId());
                                                        chatTextBeen.setEvaluationDetailTitle(yueJuAlbumMessage
                                                                .getTitle());
                                                        chatTextBeen.setEvaluationDetailLog(yueJuAlbumMessage
                                                                .getProductLogo());
                                                        chatTextBeen.setType(32);
                                                    } else if (messageContent instanceof RCYueJuSendDemandMessage) {
                                                        RCYueJuSendDemandMessage yueJuAlbumMessage = (RCYueJuSendDemandMessage) messageContent;
                                                        chatTextBeen.setType(34);
                                                        chatTextBeen.setSelectionRequirmentDesc(yueJuAlbumMessage
                                                                .getDesc());
                                                        chatTextBeen.setSelectionRequirmentId(yueJuAlbumMessage
                                                                .getDemandId());
                                                        chatTextBeen.setSelectionRequirmentTitle(yueJuAlbumMessage
                                                                .getTitleStr());
                                                    } else if (messageContent instanceof RCYueJuProductSysMessage) {
                                                        RCYueJuProductSysMessage yueJuAlbumMessage = (RCYueJuProductSysMessage) messageContent;
                                                        chatTextBeen.setType(36);
                                                        chatTextBeen.setConsultingProductMessage(yueJuAlbumMessage
                                                                .getContentStr());
                                                    } else if (messageContent instanceof RCYueJuLiveMessage) {
                                                        RCYueJuLiveMessage yueJuAlbumMessage = (RCYueJuLiveMessage) messageContent;
                                                        chatTextBeen.setType(38);
                                                        chatTextBeen.setLiveReportId(yueJuAlbumMessage.getLiveId());
                                                        chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage
                                                                .getPosterUrl());
                                                        chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getTheme());
                                                        chatTextBeen.setLiveReportTime(yueJuAlbumMessage
                                                                .getStartTime());
                                                    } else if (messageContent instanceof RCYueJuProductReportMessage) {
                                                        RCYueJuProductReportMessage yueJuAlbumMessage = (RCYueJuProductReportMessage) messageContent;
                                                        chatTextBeen.setType(40);
                                                        chatTextBeen.setLiveReportId(yueJuAlbumMessage.getReportId());
                                                        chatTextBeen
                                                                .setLiveReportLogoUrl(yueJuAlbumMessage.getImgUrl());
                                                        chatTextBeen
                                                                .setLiveReportTheme(yueJuAlbumMessage.getProductDesc());
                                                    } else if (messageContent instanceof MessageContent) {
                                                        chatTextBeen.setType(21);
                                                    }

                                                    moreLoclChatBeanList.add(chatTextBeen);
                                                }
                                            }
                                            upDataHandler.sendEmptyMessage(1);
                                        } else {
                                            upDataHandler.sendEmptyMessage(2);
                                        }
                                    }

                                    @Override
                                    public void onError(ErrorCode arg0) {
                                        upDataHandler.sendEmptyMessage(2);
                                    }
                                });
                    }
                }
            }

                // 上拉刷新要干的活

                @Override
                public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                }
            });

        ivAudio = (ImageView) findViewById(R.id.iv_audio);

        chatTextAddIv = (ImageView) findViewById(R.id.chat_text_add_iv);
        // Hides the keyboard and toggles the function panel, then scrolls to the last row.
        chatTextAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyBoardAndLoseFocus();
                if (rlBottomFunctionLayout.getVisibility() == View.VISIBLE) {
                    rlBottomFunctionLayout.setVisibility(View.GONE);
                } else {
                    rlBottomFunctionLayout.setVisibility(View.VISIBLE);
                }
                moveHandler.sendEmptyMessage(0);
            }
        });
        chatTextSendTv = (TextView) findViewById(R.id.chat_text_send_tv);
        chatTextEt = (EditText) findViewById(R.id.chat_text_et);
        btnSay = (Button) findViewById(R.id.btn_say);
        // Created in initView, so it refers to this screen's talk button.
        mVolumeHandler = new ShowVolumeHandler(btnSay);
        // 切换声音按钮
        ivAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAudioButtonVisibility();
            }
        });

        // 发送按钮
        chatTextSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is shown only while the trimmed input is non-empty (see
                // afterTextChanged below), and the trimmed text becomes the message. The sender's
                // id, name and avatar are attached when the profile is loaded.
                TextMessage message = TextMessage.obtain(chatTextEt.getText().toString().trim());
                if (AppContent.USER_DETIALS_INFO != null) {
                    Uri uri = Uri.parse(AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl());
                    UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                            AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), uri);
                    message.setUserInfo(userInfo);
                }
                RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, message,
                        null, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onSuccess(Integer integer) {
                                chatTextBeen.setSendStatus("success");
                                chatTextBeen.setErrorCode(200);
                                updateHandler.sendEmptyMessage(0);
                                if (!isStatisticsSendMessage) {
                                    isStatisticsSendMessage = true;
                                    LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this,
                                            "MessageSendButton", null);
                                }
                            }

                            @Override
                            public void onError(Integer integer, ErrorCode errorCode) {
                                System.out.println("SEND IM ERROR CODE : " + errorCode.getValue());
                                System.out.println("SEND IM ERROR CODE : " + errorCode.getMessage());
                                chatTextBeen.setSendStatus("fail");
                                if (errorCode.getValue() == 405) {
                                    chatTextBeen.setErrorCode(405);
                                } else {
                                    chatTextBeen.setErrorCode(30);
                                }
                                updateHandler.sendEmptyMessage(0);
                            }
                        }, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                            @Override
                            public void onError(ErrorCode arg0) {
                            }

                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {
                                MessageContent messageContent = message.getContent();
                                if (messageContent instanceof TextMessage) {
                                    textMessage = (TextMessage) messageContent;
                                }
                                // A new row for each send, marked sending; its text comes from the
                                // shared textMessage field, and the send callbacks above update
                                // this same bean. The input is cleared only once the message is
                                // stored.
                                chatTextBeen = new ChatTextBeen();
                                chatTextBeen.setCreateMsgTime(message.getSentTime());
                                chatTextBeen.setMessageId(message.getMessageId());
                                chatTextBeen.setChatMessage(textMessage.getContent());
                                chatTextBeen.setType(0);
                                chatTextBeen.setErrorCode(200);
                                chatTextBeen.setDate(new Date());
                                chatTextBeen.setSendStatus("sending");
                                chatBeanList.add(chatTextBeen);
                                updateHandler.sendEmptyMessage(0);
                                chatTextEt.setText("");
                            }
                        });
            }
        });

        chatTextEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input shows the plus icon; any text shows the send button instead and
                // keeps focus on the field.
                if (TextUtils.isEmpty(chatTextEt.getText().toString().trim())) {
                    chatTextAddIv.setVisibility(View.VISIBLE);
                    chatTextSendTv.setVisibility(View.GONE);
                } else {
                    chatTextEt.requestFocus();
                    chatTextAddIv.setVisibility(View.GONE);
                    chatTextSendTv.setVisibility(View.VISIBLE);
                }
            }
        });
        chatTextEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus closes the function panel and scrolls to the latest row.
                if (hasFocus) {
                    if (rlBottomFunctionLayout.getVisibility() == View.VISIBLE) {
                        rlBottomFunctionLayout.setVisibility(View.GONE);
                    }
                    moveHandler.sendEmptyMessage(0);
                }
            }
        });
        chatTextListView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list hides the keyboard; returning false keeps scrolling and clicks
                // working.
                if (chatTextEt.hasFocus()) {
                    closeKeyBoardAndLoseFocus();
                }
                return false;
            }
        });

        // listview长按监听
        chatTextListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the list's header row, so position - 1 indexes chatBeanList.
                // Only text rows, sent 0 or received 1, are copied. The text is read from child 1
                // of child 3 of the row view, which ties this code to the row layout.
                int type = chatBeanList.get(position - 1).getType();
                if (type == 0 || type == 1) {
                    RelativeLayout chatRlLayout = (RelativeLayout) view;
                    chatRlLayout.getChildCount();
                    RelativeLayout chatLayout = (RelativeLayout) chatRlLayout.getChildAt(3);
                    TextView chatTv = (TextView) chatLayout.getChildAt(1);
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(chatTv.getText());
                    ToastUtil.show(IMChat400Activity.this, "复制成功");
                }
                return false;
            }
        });

        btnCannotSay = (Button) findViewById(R.id.btn_cannot_say);
        // Consumes clicks while the overlay is shown, so the talk button underneath cannot be
        // reached.
        btnCannotSay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Drives hold-to-talk. On release the hold time decides: under 500 ms cancels and consumes
        // the event, under 1000 ms cancels, a slide over 300 px cancels, and under 60000 ms
        // finishes. For example, 800 ms cancels, and 5 s with a 350 px slide cancels; 62 s is left
        // to the countdown, which finishes at about 66 s.
        btnSay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Called here only so that it records the ACTION_DOWN y in mTouchY1.
                        isCancelled(v, event);
                        canDoTalk = true;
                        // Set before onStartAudioRecord, which shows the pressed UI only while
                        // this is true.
                        mTouched = true;
                        recordStartTime = System.currentTimeMillis();
                        onStartAudioRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        mTouched = false;
                        btnSay.setText("按住 说话");
                        btnSay.setBackgroundResource(R.drawable.shape_btn_voice_normal);
                        mFlPlayAudio.setVisibility(View.GONE);
                        // Restores the button and hides the panel; the slide test below, not this
                        // call's result, decides whether to cancel.
                        onEndAudioRecord(isCancelled(v, event));
                        recordEndTime = System.currentTimeMillis();
                        if ((recordEndTime - recordStartTime) < 500) {
                            cancelRecord();
                            return true;
                        }
                        if ((recordEndTime - recordStartTime) < 1000) {
                            cancelRecord();
                            break;
                        } else if ((mTouchY1 - mTouchY2) > 300) {
                            cancelRecord();
                            break;
                        }
                        // From 60000 ms on, the release does nothing more; the countdown started
                        // at 56 s finishes the recording when it reaches 0.
                        if ((recordEndTime - recordStartTime) < 60000)
                            finishRecord();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 上滑影响
                        mTouched = false;
                        // Any move clears mTouched, which lets CANCEL_RECORD act during the
                        // countdown; the tip switches only when the cancelled state changes.
                        cancelAudioRecord(isCancelled(v, event));
                        // isCancelled sets mTouchY1 on ACTION_DOWN and mTouchY on each move, so this
                        // compares the press point with the current point.
                        if ((mTouchY1 - mTouchY) > 300) {
                            // Above the cancel distance the volume thread stops and CANCEL_RECORD
                            // is posted; ShowVolumeHandler cancels on it only while the countdown
                            // runs.
                            mVolumeHandler.sendEmptyMessage(CANCEL_RECORD);
                            if (mThread != null) {
                                mThread.exit();
                            }
                            mThread = null;
                        } else {
                            // Back below the distance, a new volume thread starts if none is
                            // running.
                            if (mThread == null) {
                                mThread = new ObtainDecibelThread();
                                mThread.start();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // ACTION_CANCEL, for example when a parent takes over the gesture, always
                        // throws the recording away.
                        mTouched = false;
                        btnSay.setText("按住 说话");
                        btnSay.setBackgroundResource(R.drawable.shape_btn_voice_normal);
                        mFlPlayAudio.setVisibility(View.GONE);
                        onEndAudioRecord(isCancelled(v, event));
                        cancelRecord();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private void initReceiver() {
		mReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);		// 耳机插拔监听
		registerReceiver(mReceiver, filter);
	}

	/**
	 * Replaces a cancelled timer, because a java.util.Timer cannot be used again after cancel.
	 */
	private Timer createTimer() {
		timer = new Timer();
		isTimerCanceled = false;
		return timer;
	}


	/**
	 * Needs mounted external storage; then it posts to myHandler, which starts recording on the
	 * main looper. Without storage only a toast is shown, but the pressed UI is still set up.
	 */
	private void onStartAudioRecord() {

		sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断是否插入SD卡
		if (sdCardExist) {
			if (isTimerCanceled) {
				timer = createTimer();
			}
			final Message msg = myHandler.obtainMessage();
			msg.what = 7;
			msg.sendToTarget();
		} else {
			ToastUtil.show(this, "暂无外部存储卡");
		}
		mCanclled = false;
		if (mTouched) {
			btnSay.setText("松开 结束");
			btnSay.setBackgroundResource(R.drawable.shape_btn_voice_press);
			updateTimerTip(mCanclled);
			mFlPlayAudio.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Stops the recording and the countdown, then sends the file if the recorder ran for at least
	 * 1000 ms, the file exists, and it is not the file sent last. The duration comes from
	 * MediaPlayer and is clamped to 1 to 60 seconds.
	 */
	private void finishRecord() {
		if(MediaPlayerUtil.mediaPlayingStatus.equals("pause")&&audioPlayStatus.equals("pause")){
			MediaPlayerUtil.pauseVoice();
		}
		rlLeftTimeLayout.setVisibility(View.GONE);
		cancelTimer();
		stopRecording();

		System.out.println("开始 录制完成   ");

		// 录制完成检查当前录制的音频文件与前一个是否相同，不相同则发送
		if (System.currentTimeMillis() - startTime < 1000) {
			ToastUtil.show(IMChat400Activity.this, "时间太短");
			myRecAudioFile.delete();
		} else if (myRecAudioFile != null && myRecAudioFile.exists()
				&& (preRecAudioFile == null || preRecAudioFile != myRecAudioFile)) {
			// Recorded before sending, so a second finish on the same file is skipped.
			preRecAudioFile = myRecAudioFile;
			MediaPlayer mp = MediaPlayer.create(IMChat400Activity.this,
					Uri.parse(myRecAudioFile.getAbsolutePath()));
			if (mp != null) {
				// Milliseconds to whole seconds, rounding down: 1999 ms gives 1, and 65400 ms
				// gives 65, which the clamp below lowers to 60.
				int duration = mp.getDuration() / 1000;
				mp.release();
				if(duration < 1){
					duration = 1;
				}else if(duration > 60){
					duration = 60;
				}
				Uri uri = Uri.fromFile(myRecAudioFile);
				sendVoice(uri, duration);
			}
		}
	}

	/**
	 * Sends a voice message. The stored callback makes a type-5 row marked sending, and the send
	 * callbacks set success or fail with 200, 405 or 30 on that same bean. chatHandler case 2
	 * calls this method directly to resend.
	 */
	public void sendVoice(Uri voiceUri,int duration){
		VoiceMessage voiceMessage = VoiceMessage.obtain(voiceUri, duration);

		if(AppContent.USER_DETIALS_INFO != null){

			Uri peng = Uri.parse(AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl());
			UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(),peng);
			voiceMessage.setUserInfo(userInfo);
		}

		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, voiceMessage, null, null, new RongIMClient.SendMessageCallback() {
			@Override
			public void onError(Integer messageId, RongIMClient.ErrorCode e) {
				chatVoiceBeen.setSendStatus("fail");
				chatVoiceBeen.setType(5);//语音
				if(e.getValue()==405){
					chatVoiceBeen.setErrorCode(405);
				}else{
					chatVoiceBeen.setErrorCode(30);
				}
				updateHandler.sendEmptyMessage(0);
			}

			@Override
			public void onSuccess(Integer integer) {
				chatVoiceBeen.setSendStatus("success");
				chatVoiceBeen.setType(5);//语音
				chatVoiceBeen.setErrorCode(200);
				updateHandler.sendEmptyMessage(0);

				if(!isStatisticsSendMessage){
					isStatisticsSendMessage = true;
					LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "MessageSendButton", null);
				}
			}
		}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
			}

			@Override
			public void onSuccess(io.rong.imlib.model.Message message) {
				MessageContent content = message.getContent();
				if (content instanceof VoiceMessage) {
					VoiceMessage datailsMessage = (VoiceMessage) content;
					sendVoiceUri = datailsMessage.getUri();
					voiceDuration = datailsMessage.getDuration();

					chatVoiceBeen = new ChatTextBeen();

					chatVoiceBeen.setMessageId(message.getMessageId());
					chatVoiceBeen.setVoiceUri(sendVoiceUri.toString());
					chatVoiceBeen.setDuration(voiceDuration);
					chatVoiceBeen.setType(5);//语音
					chatVoiceBeen.setCreateMsgTime(message.getSentTime());
					chatVoiceBeen.setSendStatus("sending");
					chatVoiceBeen.setErrorCode(200);

					chatVoiceBeen.setDate(new Date());

					chatBeanList.add(chatVoiceBeen);
					updateHandler.sendEmptyMessage(0);

					System.out.println( "发送 语音保存成功   "+datailsMessage.getUri());

				}

			}
		});

	}


	/**
	 * Creates the recording directory if it is missing, makes a new .amr file named by the current
	 * milliseconds, adds it to the list for deletion in onDestroy, and starts the recorder.
	 */
	private void initDialogAndStartRecord() {
		audioFilePath = "sdcard/yueju/voice/";
		// 判断文件目录是否存在，若不存在则创建目录
		File destDir = new File(audioFilePath);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}

		myRecAudioFile = new File(audioFilePath, System.currentTimeMillis() + ".amr");
		if (myRecAudioFile == null) {
			cancelTimer();
			stopRecording();
		} else {
			myRecAudioFileList.add(myRecAudioFile);
		}
		startRecording();

	}

	/**
	 * Pauses playing voice, sets up AMR narrowband mono at 8000 Hz and 7950 bit/s, prepares,
	 * starts, and schedules the countdown for 56 s. On a runtime failure the file is deleted and
	 * the recorder released. The volume thread starts either way and exits at once when recorder
	 * is null.
	 */
	private void startRecording() {
		try {
			if(MediaPlayerUtil.mediaPlayingStatus.equals("playing")){
				MediaPlayerUtil.pauseVoice();//  暂停正在播放的语音
				audioPlayStatus = "pause";
			}
			recorder = new MediaRecorder();
			final int SAMPLING_RATE = 8000;
			final int BITRATE = 7950;
			recorder.setAudioSamplingRate(SAMPLING_RATE);
			recorder.setAudioEncodingBitRate(BITRATE);
			recorder.setAudioChannels(1);
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(myRecAudioFile.getAbsolutePath());
			myRecAudioFile.createNewFile();
			recorder.prepare();
			recorder.setOnErrorListener(new MediaRecorder.OnErrorListener()
			{
				@Override
				public void onError(MediaRecorder mr, int what, int extra)
				{

					Log.i("RecordVoiceController", "recorder prepare failed!");
				}
			});
			recorder.start();
			startTime = System.currentTimeMillis();

			// 开始录制 56秒后进入倒计时
			mCountTimer = new Timer();
			// After 56 s, posts what 55 with restTime 10, which starts ShowVolumeHandler's
			// once-per-second countdown, and sets mTimeUp.
			mCountTimer.schedule(new TimerTask() {
				@Override
				public void run() {

					mTimeUp = true;
					Message msg = mVolumeHandler.obtainMessage();
					msg.what = 55;
					Bundle bundle = new Bundle();
					bundle.putInt("restTime", 10);
					msg.setData(bundle);
					msg.sendToTarget();
					mCountTimer.cancel();

				}
			}, 56000);


		} catch (IOException e) {
			e.printStackTrace();

		} catch (RuntimeException e) {

			e.printStackTrace();
			if (myRecAudioFile != null)
				myRecAudioFile.delete();
			recorder.release();
			recorder = null;
		}

		// 开启获取音量的线程
		mThread = new ObtainDecibelThread();
		mThread.start();
	}


	/**
	 * 切换取消录音状态
	 */
	private void cancelAudioRecord(boolean cancel) {
		// Redraws the tip only on a change, so repeated moves on the same side of the cancel
		// distance do not redraw it.
		if (mCanclled != cancel) {
			mCanclled = cancel;
			updateTimerTip(cancel);
		}
	}

	/**
	 * 取消或初始化时用， 结束任务
	 */
	private void cancelTimer() {
		// Flags the timer as cancelled so onStartAudioRecord builds a new one, because a cancelled
		// java.util.Timer cannot schedule tasks again. The countdown's pending ticks (what 51 to
		// 60) are dropped, so a release or cancel during the countdown does not run finishRecord
		// again on a later recording.
		for (int what = 51; what <= 60; what++) {
			mVolumeHandler.removeMessages(what, null);
		}
		if (timer != null) {
			timer.cancel();
			timer.purge();	// 可选的，清除所有任务
			isTimerCanceled = true;
		}
		if (mCountTimer != null) {
			mCountTimer.cancel();
			mCountTimer.purge();
		}

	}

	/**
	 * The volume thread is stopped before the recorder is released; the thread also breaks out on
	 * its own when it finds recorder null.
	 */
	private void stopRecording() {
		System.out.println("开始  停止录制");
		if (mThread != null) {
			mThread.exit();
			mThread = null;
		}
			releaseRecorder();
	}

	/**
	 * Stops the current recording and deletes its file; nothing is sent.
	 */
	private void cancelRecord(){
			// mTimeUp is reset for the next recording; cancelTimer removes the pending countdown
			// ticks.
			mTimeUp = false;	// 重新赋值
			cancelTimer();
			stopRecording();
			if (myRecAudioFile != null) {
				myRecAudioFile.delete();
			}
	}

	/**
	 * stop() can throw, for example when it is called right after start; release always runs in
	 * finally, and the field is then cleared.
	 */
	public void releaseRecorder() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (Exception e) {
				Log.d("RecordVoice", "Catch exception: stop recorder failed!");
			} finally {
				recorder.release();
				recorder = null;
			}
		}
	}

	/**
	 * Clears FLAG_KEEP_SCREEN_ON and restores the talk button and the recording panel.
	 */
	private void onEndAudioRecord(boolean canceled) {

		getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		btnSay.setText("按住 说话");
		btnSay.setBackgroundResource(R.drawable.shape_btn_voice_normal);
		mFlPlayAudio.setVisibility(View.GONE);
	}

	/**
	 * 更新录音提示的显示状态
	 *
	 * @param cancel
	 *            是否在取消状态
	 */
	private void updateTimerTip(boolean cancel) {
		// The cancel state shows the cancel icon and the release-to-cancel text; the normal state
		// shows the volume tips and the slide-up hint.
		if (cancel) {

			ivCancleVoice.setVisibility(View.VISIBLE);
			llSendVoiceTips.setVisibility(View.GONE);
			mTvTimerTip.setText("松开手指，取消发送");
			mTvTimerTip.setBackgroundResource(R.drawable.shape_cancle_send_bg);
			btnSay.setText("松开手指，取消发送");
		} else {

			llSendVoiceTips.setVisibility(View.VISIBLE);

			ivCancleVoice.setVisibility(View.GONE);
			mTvTimerTip.setText("手指上滑，取消发送");
			mTvTimerTip.setBackgroundResource(0);
			btnSay.setText("松开 结束");
		}
	}

	/**
	 * Records y at down, move and up, in the button's own coordinates, and returns true when the
	 * finger is more than 300 px above the down point. For example, down at 40 and a move to -280
	 * gives 320, so the result is true.
	 */
	private static boolean isCancelled(View view, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				mTouchY1 = event.getY();
			break;
			case MotionEvent.ACTION_MOVE:
				mTouchY = event.getY();
				if(mTouchY1 - mTouchY > 300){
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				mTouchY2 = event.getY();
				if(mTouchY1 - mTouchY2 > 300){
					return true;
				}
				break;
			default:
				break;
		}

		return false;
	}


	/**
	 * 关闭键盘等，
	 */
	private void closeKeyBoardAndLoseFocus() {
		// 取消焦点
		chatTextEt.clearFocus();
		// 取消键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(chatTextEt.getWindowToken(), 0);
	}

	/**
	 * Requests focus and forces the keyboard open; used when switching from voice input to text.
	 */
	private void openKeyBoardAndGetFocus() {
		// 获取焦点
		chatTextEt.requestFocus();
		// 弹出键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(chatTextEt, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}


	/**
	 * 录制和文本切换
	 */
	public void toggleAudioButtonVisibility() {
		// Hides the panel, then swaps the voice button and the text input, opening the keyboard
		// for text; the icon then shows the mode that the next tap switches to.
		if (rlBottomFunctionLayout.getVisibility() == View.VISIBLE) {
			rlBottomFunctionLayout.setVisibility(View.GONE);
		}
		if (btnSay.getVisibility() == View.VISIBLE) {
			btnSay.setVisibility(View.GONE);
			chatTextEt.setVisibility(View.VISIBLE);
			openKeyBoardAndGetFocus();
		} else {
			btnSay.setVisibility(View.VISIBLE);
			chatTextEt.setVisibility(View.GONE);
			closeKeyBoardAndLoseFocus();
		}

		ivAudio.setImageResource(btnSay.getVisibility() == View.VISIBLE ? R.drawable.ic_cheat_keyboard : R.drawable.ic_cheat_voice);
	}


	/**
	 * Binds the adapter to the shared list and to chatHandler, through which its rows request
	 * resends and demand details; the adapter is also given the peer id.
	 */
	private void initDAata(){
		imChat400Adapter = new IMChat400Adapter(IMChat400Activity.this,chatBeanList,chatHandler);
		imChat400Adapter.setreceivedUserId(userId);
		chatTextListView.setAdapter(imChat400Adapter);

	}

	/**
	 * 单聊发送选型需求
	 * 
	 * @param demandId
	 */
	private void sendSelectionRequirementMessage(final String demandId) {
		// 创建消息对象。
		RCYueJuSendDemandMessage myTextMessage = RCYueJuSendDemandMessage
				.obtain("您好，这是我的选型需求，请对接", demandId, "点击查看");

		// 创建消息的用户信息对象。
		UserInfo info = new UserInfo(
				AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
				AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), null);
		// The push text names the sender. The stored callback adds a type-34 row with the fixed
		// title and description, and the send callbacks mark that row 200, 405 or 30.
		myTextMessage.setUserInfo(info);
		String pushContentSelectionRequirment = AppContent.USER_DETIALS_INFO
				.getUserInfo().getUserName()
				+ ":"
				+ "[发送选型需求]";
		// 调用 send 方法发送消息。
		RongIMClient.getInstance().sendMessage(
				Conversation.ConversationType.PRIVATE, userId, myTextMessage,
				pushContentSelectionRequirment, null,
				new RongIMClient.SendMessageCallback() {

					@Override
					public void onSuccess(Integer arg0) {
						sendSelectionRequirenmrntBean.setErrorCode(200);
						updateHandler.sendEmptyMessage(0);
						// 统计发送消息数
						if (!isStatisticsSendMessage) {
							isStatisticsSendMessage = true;
							LorvatecMonitorAgent.getInstance().eventInfo(
									IMChat400Activity.this, "MessageSendButton",
									null);
						}
					}

					@Override
					public void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
						System.out.println("SEND IM selection requirement ERROR CODE : "
								+ arg1.getValue());
						System.out.println("SEND IM selection requirement ERROR CODE : "
								+ arg1.getMessage());
						if (arg1.getValue() == 405) {
							sendSelectionRequirenmrntBean.setErrorCode(405);
						} else {
							sendSelectionRequirenmrntBean.setErrorCode(30);
						}
						updateHandler.sendEmptyMessage(0);
					}
				}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {

					@Override
					public void onSuccess(io.rong.imlib.model.Message arg0) {
						// 消息入库成功回调
						sendSelectionRequirenmrntBean = new ChatTextBeen();
						sendSelectionRequirenmrntBean
								.setSelectionRequirmentTitle("您好，这是我的选型需求，请对接");
						sendSelectionRequirenmrntBean
								.setSelectionRequirmentDesc("点击查看");
						sendSelectionRequirenmrntBean
								.setSelectionRequirmentId(demandId);
						sendSelectionRequirenmrntBean.setCreateMsgTime(arg0
								.getSentTime());
						sendSelectionRequirenmrntBean.setMessageId(arg0
								.getMessageId());
						sendSelectionRequirenmrntBean
								.setType(34);
						sendSelectionRequirenmrntBean.setErrorCode(200);
						sendSelectionRequirenmrntBean.setDate(new Date());
						chatBeanList.add(sendSelectionRequirenmrntBean);
						updateHandler.sendEmptyMessage(0);
					}

					@Override
					public void onError(RongIMClient.ErrorCode arg0) {
					}
				});
	}

	/**
	 * Resends text as a new row, leaving the failed row in the list. The sender's name becomes the
	 * push text, and the current input text is passed as push data.
	 */
	protected void resendMessage(String sendText) {
		// 消息内容
		TextMessage myTextMessage = TextMessage.obtain(sendText);

		if (AppContent.USER_DETIALS_INFO != null) {
			// 创建消息的用户信息对象。
			Uri mUri = Uri.parse(AppContent.USER_DETIALS_INFO.getUserInfo()
					.getHeaderUrl());
			UserInfo info = new UserInfo(
					AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
					AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(),
					mUri);
			myTextMessage.setUserInfo(info);
		}

		// 调用 send 方法发送消息。
		RongIMClient.getInstance().sendMessage(
				Conversation.ConversationType.PRIVATE, userId, myTextMessage,
				AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(),
				chatTextEt.getText().toString().trim(),
				new RongIMClient.SendMessageCallback() {

					@Override
					public void onSuccess(Integer arg0) {
						resendChatBean.setType(0);
						resendChatBean.setErrorCode(200);
						resendChatBean.setSendStatus("success");
						resendChatBean.setDate(new Date());
						updateHandler.sendEmptyMessage(0);
					}

					@Override
					public void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
						resendChatBean.setType(0);
						if (arg1.getValue() == 405) {
							resendChatBean.setErrorCode(405);
						} else {
							resendChatBean.setErrorCode(30);
						}
						resendChatBean.setDate(new Date());
						resendChatBean.setSendStatus("fail");
						updateHandler.sendEmptyMessage(0);
					}
				}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {

					@Override
					public void onSuccess(io.rong.imlib.model.Message arg0) {
						// 消息入库成功回调
						MessageContent content = arg0.getContent();
						if (content instanceof TextMessage) {
							textMessage = (TextMessage) content;
						}
						resendChatBean = new ChatTextBeen();
						resendChatBean.setCreateMsgTime(arg0.getSentTime());
						resendChatBean.setChatMessage(textMessage.getContent());
						resendChatBean.setType(0);
						resendChatBean.setErrorCode(200);
						resendChatBean.setDate(new Date());
						resendChatBean.setSendStatus("sending");
						chatBeanList.add(resendChatBean);
						updateHandler.sendEmptyMessage(0);
					}

					@Override
					public void onError(RongIMClient.ErrorCode arg0) {

					}
				});
	};

	/**
	 * 单聊发送商务名片
	 */
	protected void sendBussinessCard() {
		// 创建消息对象。
		RCYueJuBusinessCardsMessage myTextMessage = RCYueJuBusinessCardsMessage
				.obtain(selectBussinessUserId, selectBussinessUserName,
						selectBussinessPosition, selectBussinessCompany,
						selectBussinessHeaderUrl,
						AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
						AppContent.USER_DETIALS_INFO.getUserInfo()
								.getUserName());

		// 创建消息的用户信息对象。
		UserInfo info = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo()
				.getUid(), AppContent.USER_DETIALS_INFO.getUserInfo()
				.getUserName(), null);
		// The push text joins the sender's name with the recommended person's name. The flow is
		// the same create-then-update as the other sends, with sent code 13.
		myTextMessage.setUserInfo(info);
		String pushContentBussiness = AppContent.USER_DETIALS_INFO
				.getUserInfo().getUserName()
				+ ":"
				+ "向你推荐了"
				+ selectBussinessUserName;
		// 调用 send 方法发送消息。
		RongIMClient.getInstance().sendMessage(
				Conversation.ConversationType.PRIVATE, userId, myTextMessage,
				pushContentBussiness, null,
				new RongIMClient.SendMessageCallback() {

					@Override
					public void onSuccess(Integer arg0) {
						bussinessBean.setSendStatus("success");
						bussinessBean.setErrorCode(200);
						updateHandler.sendEmptyMessage(0);
						// 统计发送消息数
						if (!isStatisticsSendMessage) {
							isStatisticsSendMessage = true;
							LorvatecMonitorAgent.getInstance().eventInfo(
									IMChat400Activity.this, "MessageSendButton",
									null);
						}
					}

					@Override
					public void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
						System.out.println("SEND IM BUSS ERROR CODE : "
								+ arg1.getValue());
						System.out.println("SEND IM BUSS ERROR CODE : "
								+ arg1.getMessage());
						bussinessBean.setSendStatus("fail");
						if (arg1.getValue() == 405) {
							bussinessBean.setErrorCode(405);
						} else {
							bussinessBean.setErrorCode(30);
						}
						updateHandler.sendEmptyMessage(0);
					}
				}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {

					@Override
					public void onSuccess(io.rong.imlib.model.Message arg0) {
						// 消息入库成功回调
						bussinessBean = new ChatTextBeen();
						bussinessBean.setBussinessUserId(selectBussinessUserId);
						bussinessBean
								.setBussineessUserHeadUrl(selectBussinessHeaderUrl);
						bussinessBean
								.setBussinessPosition(selectBussinessPosition);
						bussinessBean
								.setBussnessCompany(selectBussinessCompany);
						bussinessBean.setBussnessName(selectBussinessUserName);
						bussinessBean.setCreateMsgTime(arg0.getSentTime());
						bussinessBean.setMessageId(arg0.getMessageId());
						bussinessBean
								.setType(13);
						bussinessBean.setErrorCode(200);
						bussinessBean.setDate(new Date());
						bussinessBean.setSendStatus("sending");
						chatBeanList.add(bussinessBean);
						updateHandler.sendEmptyMessage(0);
					}

					@Override
					public void onError(RongIMClient.ErrorCode arg0) {
					}
				});
	}

	/**
	 * Dispatches by request code: 22222 is the gallery, 11111 the camera, 11 the expert-talk
	 * invite, and 333 the business card. Any other request whose result code is 0 and that carries
	 * data is read as the product class result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 22222) {
			if (data != null) {
				uri = data.getData();
				if (uri != null) {
					sendImage();
				}
			}
		} else if (requestCode == 11111) {
			// Decodes a down-sampled copy, rotates it by the angle ImageUtil reads from the file,
			// and inserts it into the media store; the content URI returned is what gets sent.
			if (cameraPicFile != null && cameraPicFile.exists()) {
				// 压缩照片
				Bitmap cameraBit = compressimage(cameraPicFile.getAbsolutePath());
				// 读取角度
				int degree = ImageUtil.getBitmapDegree(cameraPicFile
						.getAbsolutePath());
				System.out.println("CAMERA PIC DEGREE : " + degree);
				cameraBit = ImageUtil
						.rotateBitmapByDegree(cameraBit, degree);
				if (cameraBit != null) {
					String bit = MediaStore.Images.Media.insertImage(
							getContentResolver(), cameraBit, null, null);
					if (bit == null) {
						// Without a media store entry the turned picture is written over the
						// camera file and read back from there.
						ImageUtil.saveBitmapFile(cameraBit, cameraPicFile.getAbsolutePath());
					}
					uri = bit != null ? Uri.parse(bit) : Uri.fromFile(cameraPicFile);
					sendImage();
				}
			}
		} else if (requestCode == 11) {
			// The invite carries the current sendRequirementId. The stored callback only keeps the
			// sent time; each send callback adds a type-9 row.
			if (data != null) {
				Bundle extras = data.getExtras();
				String str = extras.getString("userId");

				System.out.println("str::" + str);
				MyExpterTalkMessage myTextMessage = MyExpterTalkMessage
						.obtain("点击接受邀请", "我发布了一场会谈，请您参加",
								sendRequirementId,
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUid(),
								AppContent.USER_DETIALS_INFO.getUserInfo()
										.getUserName());

				// 创建消息的用户信息对象。
				UserInfo info = new UserInfo(AppContent.USER_DETIALS_INFO
						.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO
						.getUserInfo().getUserName(), null);
				myTextMessage.setUserInfo(info);
				String pushContentInvite = AppContent.USER_DETIALS_INFO
						.getUserInfo().getUserName()
						+ ":"
						+ "[发起会谈]";
				// 调用 send 方法发送消息。
				RongIMClient.getInstance().sendMessage(
						Conversation.ConversationType.PRIVATE, userId,
						myTextMessage, pushContentInvite, null,
						new RongIMClient.SendMessageCallback() {

							@Override
							public void onSuccess(Integer arg0) {
								ChatTextBeen cateacte = new ChatTextBeen();
								cateacte.setType(9);
								cateacte.setErrorCode(200);
								cateacte.setDate(new Date());
								cateacte.setCreateMsgTime(sentExpterTalkTime);
								chatBeanList.add(cateacte);
								updateHandler.sendEmptyMessage(0);
							}

							@Override
							public void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
								ChatTextBeen cateacte = new ChatTextBeen();
								cateacte.setType(9);
								if (arg1.getValue() == 405) {
									cateacte.setErrorCode(405);
								} else {
									cateacte.setErrorCode(30);
								}
								cateacte.setDate(new Date());
								chatBeanList.add(cateacte);
								updateHandler.sendEmptyMessage(0);
							}
						}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {

							@Override
							public void onSuccess(io.rong.imlib.model.Message arg0) {
								// 消息入库成功回调
								arg0.getContent();
								sentExpterTalkTime = arg0.getSentTime();
							}

							@Override
							public void onError(RongIMClient.ErrorCode arg0) {
							}
						});

			}
		} else if (requestCode == 333) {
			// Takes the picked card's fields from the extras and sends the card.
			if (data != null) {
				Bundle bundle = data.getExtras();
				selectBussinessUserId = bundle.getString("selectBussinessUserId");
				selectBussinessUserName = bundle
						.getString("selectBussinessUserName");
				selectBussinessPosition = bundle
						.getString("selectBussinessPosition");
				selectBussinessCompany = bundle
						.getString("selectBussinessCompany");
				selectBussinessHeaderUrl = bundle
						.getString("selectBussinessHeaderUrl");
				sendBussinessCard();
			}
		} else if (resultCode == REQUESO_CODE) {
			// Shows and stores the chosen product class, then rechecks whether submit is allowed.
			if (data != null) {
				tvProductClassficationName.setVisibility(View.VISIBLE);
				selectProductClassfy = (OrganizationProductFieldsResponseBean) data
						.getSerializableExtra("selectProductClassfy");
				tvProductClassficationName.setText(selectProductClassfy
						.getFieldsWord());
				checkSubmitState();
			}
		}

	}

	/**
	 * The first pass reads only the size; the second decodes with inSampleSize = (int)
	 * max(h/screenH, w/screenW) * 2. For example, a 3000x4000 photo on a 1080x1920 screen gives
	 * max(2.08, 2.78) = 2.78, truncated to 2 and doubled to 4, which decodes at about 750x1000. A
	 * picture smaller than the screen gives 0, which decodes at full size.
	 */
	private Bitmap compressimage(String srcPath) {
		System.out.println("SAMPLE BIT :======================");
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		// 以屏幕高宽为基准计算缩放比
		float hh = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
		float ww = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		newOpts.inSampleSize = (int) Math.max(((float)h/hh),((float)w/ww))*2;
		System.out.println("SAMPLE BIT :" + newOpts.inSampleSize);
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

		System.out.println("SAMPLE BIT :======================");
		return bitmap;
	}

    /**
     * 发送图片
     */
    public void sendImage() {
        // Both files have fixed names in the cache directory, so each send overwrites the previous
        // pair.
        File imageFileSource = new File(getCacheDir(), "source.jpg");
        File imageFileThumb = new File(getCacheDir(), "thumb.jpg");

        // 点击加号选择图片 获取的图片路径（file:格式）
        Bitmap bmpSource = null;
        Bitmap bmpThumb = null;
        try {
            // The full image is stored as JPEG at quality 100. The thumbnail is scaled to fit 160
            // by 160 while keeping its aspect ratio, so 1200x800 becomes about 160x107, and is
            // saved at quality 60. Any failure returns before anything is sent.
            bmpSource = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            imageFileSource.createNewFile();
            FileOutputStream fosSource = new FileOutputStream(imageFileSource);
            bmpSource.compress(Bitmap.CompressFormat.JPEG, 100, fosSource);

            // 将图片大小改成160x160
            Matrix m = new Matrix();
            m.setRectToRect(new RectF(0, 0, bmpSource.getWidth(), bmpSource.getHeight()), new RectF(0, 0, 160, 160),
                    Matrix.ScaleToFit.CENTER);
            bmpThumb = Bitmap.createBitmap(bmpSource, 0, 0, bmpSource.getWidth(), bmpSource.getHeight(), m, true);

            imageFileThumb.createNewFile();
            FileOutputStream fosThumb = new FileOutputStream(imageFileThumb);
            bmpThumb.compress(Bitmap.CompressFormat.JPEG, 60, fosThumb);

        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }
        final ImageMessage imgMsg = ImageMessage.obtain(Uri.fromFile(imageFileThumb), Uri.fromFile(imageFileSource));
        if (AppContent.USER_DETIALS_INFO != null) {
            Uri uri = Uri.parse(AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl());
            final UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), uri);
            imgMsg.setUserInfo(userInfo);
        }
        // onAttached creates the type-2 row with the local URI once the message is stored; onError
        // and onSuccess change that row's status, and onProgress forwards upload progress to the
        // adapter.
        RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, userId, imgMsg, null, null, new RongIMClient.SendImageMessageCallback() {
            private Uri localUri;
            private ChatTextBeen sendImageChatBeen;

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                MessageContent messageContent = message.getContent();
                if (messageContent instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) messageContent;
                    localUri = imageMessage.getLocalUri();
                    sendImageChatBeen = new ChatTextBeen();
                    sendImageChatBeen.setCreateMsgTime(message.getSentTime());
                    sendImageChatBeen.setMessageId(message.getMessageId());
                    sendImageChatBeen.setChatImage(localUri.toString());
                    sendImageChatBeen.setType(2);
                    sendImageChatBeen.setErrorCode(200);
                    sendImageChatBeen.setDate(new Date());
                    sendImageChatBeen.setSendStatus("sending");
                    chatBeanList.add(sendImageChatBeen);
                    updateHandler.sendEmptyMessage(0);
                }
            }


            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode code) {
                sendImageChatBeen.setSendStatus("fail");
                if (code.getValue() == 405) {
                    sendImageChatBeen.setErrorCode(405);
                } else {
                    sendImageChatBeen.setErrorCode(30);
                }
                updateHandler.sendEmptyMessage(0);

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                sendImageChatBeen.setSendStatus("success");
                updateHandler.sendEmptyMessage(0);
                if (!isStatisticsSendMessage) {
                    isStatisticsSendMessage = true;// 发送消息只统计一次
                    LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this,
                            "MessageSendButton", null);
                }
            }

            @Override
            public void onProgress(io.rong.imlib.model.Message message, int progress) {
                if (imChat400Adapter != null) {
                    imChat400Adapter.setProgress(progress);
                }
            }
        });
    }

    /**
     * Offers certification. With a complete profile it opens certification with the uid; otherwise
     * it opens profile completion marked as needing auth.
     */
    protected void showAutherDialog(String content) {

        new AlertDialogNoTitleDoubleBtnUtil(IMChat400Activity.this).setConfirmBtnText("去认证").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

            @Override

            public void click() {
                if (CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)) {
                    //验证用户信息完整性
                    Intent intent = new Intent(IMChat400Activity.this,
                            AuthenticationActivity.class);
                    if (AppContent.USER_DETIALS_INFO != null) {
                        intent.putExtra("uid", AppContent.USER_DETIALS_INFO.getUserInfo()
                                .getUid());
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(IMChat400Activity.this,
                            UserInfoActivity.class);
                    intent.putExtra("pageType", "completion");
                    intent.putExtra("needAuth", true);
                    startActivity(intent);
                }
            }

        }).setCancelText("暂不认证").seContent(content).show();
    }

    /**
     * 一级菜单
     */
    class IndustryAdapter1 extends BaseAdapter {

        /**
         * Rows mirror selectInsdutyList1; the isSelected flag, set by the drop-down listener,
         * decides the check mark and the blue text.
         */
        @Override
        public int getCount() {
            return selectInsdutyList1.size();
        }

        @Override
        public Object getItem(int position) {
            return selectInsdutyList1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DicIndustryLabelForTree dicIndustryLabelForTree = selectInsdutyList1.get(position);
            ViewHold viewHold;
            if (convertView == null) {
                viewHold = new ViewHold();
                convertView = View.inflate(IMChat400Activity.this, R.layout.item_620_select_product_instrudry_layout, null);
                viewHold.ivSelectedBtn = (ImageView) convertView.findViewById(R.id.iv_selected_btn);
                viewHold.tvProductInsdutryName = (TextView) convertView.findViewById(R.id.tv_product_insdutry_name);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            viewHold.tvProductInsdutryName.setText(dicIndustryLabelForTree.getLabelWord());
            if (dicIndustryLabelForTree.isSelected()) {
                viewHold.ivSelectedBtn.setVisibility(View.VISIBLE);
                viewHold.tvProductInsdutryName.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
            } else {
                viewHold.ivSelectedBtn.setVisibility(View.GONE);
                viewHold.tvProductInsdutryName.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
            }
            return convertView;
        }
    }

    /**
     * 二级菜单
     */
    class IndustryAdapter2 extends BaseAdapter {

        /**
         * Shows the children of the current first-level pick, selectInsdutyList2 at
         * firstIndustryPosition, so a notify after that index changes switches to the new branch.
         */
        @Override
        public int getCount() {
            return selectInsdutyList2.get(firstIndustryPosition).size();
        }

        @Override
        public Object getItem(int position) {
            return selectInsdutyList2.get(firstIndustryPosition).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DicIndustryLabelForTree dicIndustryLabelForTree = selectInsdutyList2.get(firstIndustryPosition).get(position);
            ViewHold viewHold;
            if (convertView == null) {
                viewHold = new ViewHold();
                convertView = View.inflate(IMChat400Activity.this, R.layout.item_620_select_product_instrudry_layout, null);
                viewHold.ivSelectedBtn = (ImageView) convertView.findViewById(R.id.iv_selected_btn);
                viewHold.tvProductInsdutryName = (TextView) convertView.findViewById(R.id.tv_product_insdutry_name);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            viewHold.tvProductInsdutryName.setText(dicIndustryLabelForTree.getLabelWord());
            if (dicIndustryLabelForTree.isSelected()) {
                viewHold.ivSelectedBtn.setVisibility(View.VISIBLE);
                viewHold.tvProductInsdutryName.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));

                // When a selected row is drawn while the list is visible, the drop-down header
                // loses its check and turns black, marking level two as chosen.
                if (maxListView2.getVisibility() == View.VISIBLE) {
                    ivSelectedBtn2.setVisibility(View.GONE);
                    tvProductInsdutryName2.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
                }

            } else {
                viewHold.ivSelectedBtn.setVisibility(View.GONE);
                viewHold.tvProductInsdutryName.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
            }

            return convertView;
        }
    }

    /**
     * 三级菜单
     */
    class IndustryAdapter3 extends BaseAdapter {

        /**
         * Shows the third-level children under both current positions.
         */
        @Override
        public int getCount() {
            return selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).size();
        }

        @Override
        public Object getItem(int position) {
            return selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DicIndustryLabelForTree dicIndustryLabelForTree = selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).get(position);
            ViewHold viewHold;
            if (convertView == null) {
                viewHold = new ViewHold();
                convertView = View.inflate(IMChat400Activity.this, R.layout.item_620_select_product_instrudry_layout, null);
                viewHold.ivSelectedBtn = (ImageView) convertView.findViewById(R.id.iv_selected_btn);
                viewHold.tvProductInsdutryName = (TextView) convertView.findViewById(R.id.tv_product_insdutry_name);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            viewHold.tvProductInsdutryName.setText(dicIndustryLabelForTree.getLabelWord());
            if (dicIndustryLabelForTree.isSelected()) {
                viewHold.ivSelectedBtn.setVisibility(View.VISIBLE);
                viewHold.tvProductInsdutryName.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));

                if (maxListView3.getVisibility() == View.VISIBLE) {
                    ivSelectedBtn3.setVisibility(View.GONE);
                    tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
                }
            } else {
                viewHold.ivSelectedBtn.setVisibility(View.GONE);
                viewHold.tvProductInsdutryName.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
            }
            return convertView;
        }
    }

    /**
     * Caches the row views found once for each inflated row.
     */
    private class ViewHold {
        ImageView ivSelectedBtn;
        TextView tvProductInsdutryName;
        ImageView ivBottomLine;
    }

    /**
     * Handles three kinds of message: countdown ticks that carry a restTime extra, CANCEL_RECORD,
     * and volume levels. Messages without the extra read restTime as -1.
     */
    private class ShowVolumeHandler extends Handler {

        private final WeakReference<Button> mController;

        public ShowVolumeHandler(Button controller) {
            mController = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            final Button controller = mController.get();
            if (controller != null) {
                int restTime = msg.getData().getInt("restTime", -1);

                // Each tick with restTime above 0 shows the value and schedules the next tick one
                // second later with restTime - 1 and what 60 - restTime + 1. For example, restTime
                // 10 schedules what 51 with 9, and restTime 1 schedules what 60 with 0; these are
                // the codes cancelTimer removes.
                if (restTime > 0) {
                    mTimeUp = true;
                    Message msg2 = mVolumeHandler.obtainMessage();
                    msg2.what = 60 - restTime + 1;
                    Bundle bundle = new Bundle();
                    bundle.putInt("restTime", restTime - 1);
                    msg2.setData(bundle);
                    mVolumeHandler.sendMessageDelayed(msg2, 1000);

                    rlLeftTimeLayout.setVisibility(View.VISIBLE);
                    llSendVoiceTips.setVisibility(View.GONE);
                    tvLeftTime.setText(restTime + "");
                } else if (restTime == 0) {
                    // The last tick ends the recording, sends it through finishRecord, and
                    // releases the button.
                    rlLeftTimeLayout.setVisibility(View.GONE);
                    mFlPlayAudio.setVisibility(View.GONE);
                    finishRecord();
                    controller.setPressed(false);
                    mTimeUp = false;
                } else {
                    // CANCEL_RECORD is distinct from the volume levels. It cancels only while the
                    // countdown runs and mTouched is false.
                    if (msg.what == CANCEL_RECORD) {
                        if (mTimeUp == true && !mTouched) {
                            cancelRecord();
                        }
                    } else {
                        // A volume level from 0 to 5 picks the microphone image.
                        ivVoiceLevel.setImageResource(res[msg.what]);
                    }
                }
            }
        }
    }

    /**
     * Polls the recorder's maximum amplitude every 200 ms while running and posts a level from 0
     * to 5 to mVolumeHandler.
     */
    private class ObtainDecibelThread extends Thread {

        /**
         * volatile, so a call to exit() from the main thread is seen by the loop.
         */
        private volatile boolean running = true;

        public void exit() {
            running = false;
        }

        @Override
        public void run() {

            while (running) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                // Stops when the recorder is gone or when exit was called during the sleep.
                if (recorder == null || !running) {
                    break;
                }
                try {
                    int x = recorder.getMaxAmplitude();// 获取声音分贝值
                    if (x != 0) {
                        // 10 * log10 of the amplitude: 1000 gives 30, level 2; 32767 gives about
                        // 45.2, level 5; 50 gives about 17, level 0. An amplitude of 0 posts
                        // nothing.
                        int f = (int) (10 * Math.log(x) / Math.log(10));
                        if (f < 20) {
                            mVolumeHandler.sendEmptyMessage(0);
                        } else if (f < 26) {
                            mVolumeHandler.sendEmptyMessage(1);
                        } else if (f < 32) {
                            mVolumeHandler.sendEmptyMessage(2);
                        } else if (f < 38) {
                            mVolumeHandler.sendEmptyMessage(3);
                        } else if (f < 44) {
                            mVolumeHandler.sendEmptyMessage(4);
                        } else {
                            mVolumeHandler.sendEmptyMessage(5);
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }


            }

        }
    }

}
