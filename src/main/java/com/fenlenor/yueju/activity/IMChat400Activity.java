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

public class IMChat400Activity extends BaseActivity {

	/**
	 * Static, so a value set here stays visible to later instances until it is reset.
	 */
	public static String sendRequirementId = null;
	private ChatTextBeen chatTextBeen;
	private final static int CANCEL_RECORD = 5;
	private final static int SEND_CALLBACK = 6;
	private final static int START_RECORD = 7;
	/**
	 * Time in milliseconds, compared against startTime.
	 */
	private final static int MIN_INTERVAL_TIME = 1000;
	/**
	 * Distance used together with the stored touch Y positions.
	 */
	private final static float MIN_CANCEL_DISTANCE = 300;
	private long startTime;
	/**
	 * This list, the list view and the adapter are static, so they are shared by every instance of
	 * this activity and outlive any single one.
	 */
	public static ArrayList<ChatTextBeen> chatBeanList = new ArrayList<ChatTextBeen>();
	private LinearLayout llContentLayout, llSendVoiceTips;
	public static PullToRefreshListView chatTextListView;
	public static IMChat400Adapter imChat400Adapter;
	private ImageView ivVoiceLevel, ivAudio, ivCancleVoice, chatTextAddIv;
	private TextView chatTextSendTv;
	private EditText chatTextEt;
	private RelativeLayout mFlPlayAudio,rlBottomFunctionLayout,rlSendSelectionRequirementsLayout,rlSendPictureLayout,rlImSendPictureLayout2,
	rlBuggestLayout2,rlImBusinessCardLayout,rlInviteTalk,rlInviteSendDemand,rlInviteSendProjectDemand,
	rlNetWorkUnavibleLayout,rlGuideCertificationLayout,rlDeleteGuideLayout,rlDeleteGuidCertificationLayout,rlGuideAddFriendLayout,rlLeftTimeLayout,
	phonePickLayout,rlSelectInstudryLayout1,rlSelectInstudryLayout2,rlSelectInstudryLayout3;
	private boolean sdCardExist;
	private PhonePickUtil windowUtil;
	private View loadingView;
	private String headUrl, userName;// userName,headUrl是自己的信息
	private String timestamp;
	private ArrayList<ChatTextBeen> loclChatBeanList = new ArrayList<ChatTextBeen>();
	private ArrayList<ChatTextBeen> moreLoclChatBeanList = new ArrayList<ChatTextBeen>();
	private SharedPreferences sharedPreferences;
	private String nowDate;
	public static final String SPF_NAME = "istoday";
	public static final String IS_TODAY = "istoday";
	private boolean isFirstMessage = false;
	private int receiveMessageCount = 0, sendMessageCount = 0;
	private Button btnSay;
	private PopupWindow selectInsdutryPop1,selectInsdutryPop2,selectInsdutryPop3;
	private ChatTextBeen bussinessBean;
	private String filePath,selectBussinessUserId;
	private TextMessage textMessage;
	private String selectBussinessUserName, selectBussinessPosition, selectBussinessCompany, selectBussinessHeaderUrl;
	private static final int SEND_BUSSINESS_CARDS = 333;
	private static final int SEND_APPLY_FRIEND = 444;
	private static final int INVITE_EXPTER = 11;
	private long time1;
	private ConverSationBeen converSationBeen;
	private ImageView ivIndustryArrow1,ivIndustryArrow2,ivIndustryArrow3;
	private ImageView ivSelectedBtn1,ivSelectedBtn2,ivSelectedBtn3;
	private TextView tvProductInsdutryName1,tvProductInsdutryName2,tvProductInsdutryName3;
	private String productAsk;
	private Uri sendVoiceUri;
	private String audioPlayStatus = "stop";
	private TextView tvInputCount,tvAddOtherName,tvProductClassficationName1;
	private TextView titleTv;
	private RelativeLayout btnChatSetting;
	private Button btnCannotSay;
	private ChatTextBeen sendSelectionRequirenmrntBean;
	private ChatTextBeen sendRequireBean;
	private ChatTextBeen sendConsultingProductBean;
	private ScrollView scrooView;
	private int[] locations;
	private EditText edtDescriptionRequirement;

	//输入框指的距离
	private int edtHeightDifference;

	private ChatTextBeen iniviteChatBean;
	private TextView tv1Bugest1,tv1Bugest2,tv1Bugest3,tv1Bugest4,tv1Bugest5,tvDescriptionRequirement2,tvSubmitSelectionRequirement,tvLeftTime;
	private ArrayList<String> bugestList = new ArrayList<String>();//预算区间
	private ImageView ivAvoidMessage;
	private ArrayList<DicIndustryLabelForTree> selectInsdutyList1 = new ArrayList<>();//所有领域集合
	private ArrayList<ArrayList<DicIndustryLabelForTree>> selectInsdutyList2 = new ArrayList<>();//所有方向集合
	private ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>> selectInsdutyList3 = new ArrayList<>();//所有人群集合
	private LinearLayout llShowSubmitRequirementContentLayout;
	private boolean canSubmit = false;
	private OrganizationProductDetailResponseBean productDetailResponseBean;
	private OrganizationProductFieldsResponseBean selectProductClassfy;
	private ChatTextBeen automaticIniviteChatBean;
	private TextView tvIndustryName1,tvIndustryName2,tvIndustryName3;
	private TextView tvIndustryTipsName1,tvIndustryTipsName2,tvIndustryTipsName3;
	private boolean mCanclled;
	private UserInfo400ResponseBean otherUser;
	private ChatTextBeen resendChatBean,chatVoiceBeen;
	private String isToday;
	private Gson gson;
	private String audioFilePath;
	private Uri uri;
	private int voiceDuration;
	private long time2;
	private String mTargetID;

	private MediaRecorder recorder;
	private DicIndustryLabelForTree dicIndustryLabelForTree;
	private TextView tvShowBudgetName;
	private TextView tvShowIndustryName1;
	private TextView tvProductClassficationName;

	private int selectBugestPosition = 0;

	private int isAnonymity;
	private TextView tvGuideertification;
	private long sentExpterTalkTime;
	private MaxListView maxListView1;
	private MaxListView maxListView2;
	private MaxListView maxListView3;
	private IndustryAdapter1 industryAdapter1;
	private Intent curPublishIntent;

	/**
	 * Touch positions and flags are static and shared across instances.
	 */
	static float mTouchY;
	static float mTouchY1;
	static float mTouchY2;
	private static boolean mTouched;
	private static ShowVolumeHandler mVolumeHandler;
	private static int REQUESO_CODE = 0;
	private Timer mCountTimer;
	private ObtainDecibelThread mThread;

	private Handler showNetWorkAvivalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// what 0 shows the network banner and what 1 hides it; any other value is ignored.
				rlNetWorkUnavibleLayout.setVisibility(View.VISIBLE);
				break;
			case 1:
				rlNetWorkUnavibleLayout.setVisibility(View.GONE);
				break;
			case 2:
				// 账号在其他设备登录，清除登录信息并跳转登录页
				ToastUtil.show(IMChat400Activity.this,
						"\u60a8\u7684\u8d26\u53f7\u5df2\u7ecf\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");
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

	private Handler upDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Clearing first means this message replaces the whole shared list rather than
				// appending to it.
				chatBeanList.clear();
				if (imChat400Adapter != null) {
					// Loaded records are reversed before being placed at the front of the list, so
					// a loaded batch of [c, b, a] ends up shown as [a, b, c]. When the adapter is
					// null the list is still cleared but nothing is added.
					Collections.reverse(loclChatBeanList);
					chatBeanList.addAll(0, loclChatBeanList);
					imChat400Adapter.notifyDataSetChanged();
				}
				break;
			case 1:
				if (imChat400Adapter != null) {
					// Older records are reversed the same way and inserted at index 0, ahead of
					// the ones already shown. Existing entries keep their order and move down by
					// the batch size.
					Collections.reverse(moreLoclChatBeanList);
					chatBeanList.addAll(0, moreLoclChatBeanList);
					imChat400Adapter.notifyDataSetChanged();
					chatTextListView.onRefreshComplete();
					// The scroll to the top runs after a 200 ms delay rather than straight after
					// the notify call.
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
				// Only ends the pull-to-refresh spinner; the list is left unchanged.
				chatTextListView.onRefreshComplete();
				break;
			case 3:
				// 首次会话时客服账号自动发送欢迎语
				if (otherUser != null && isFirstMessage) {
					// The flag is reset before anything is built, so the greeting is added at most
					// once per activity even if this message arrives again.
					isFirstMessage = false;
					ChatTextBeen chatTextBeen1 = new ChatTextBeen();
					// The chain getUserInfo().getStatus() is called without a null check, so both
					// must be non-null when this message is handled.
					if (otherUser.getUserInfo().getStatus().equals("2")) {
						chatTextBeen1.setStatusDesc("2");
					}
					// The greeting is added only when the other side's getIsImCustomer() is "1".
					// In every other case the list is still notified but gains nothing.
					if (otherUser != null && otherUser.getIsImCustomer().equals("1")) {
						chatTextBeen1.setType(1);
						chatTextBeen1.setChatMessage("\u60a8\u597d\uff0c\u6211\u662f\u6613\u9009\u578b\u5e73\u53f0\u7684\u5c0f\u52a9\u624b\uff0c\u6613\u9009\u578b\u662f\u4f01\u4e1a\u7ea7\u4ea7\u54c1\u7684\u201c\u5927\u4f17\u70b9\u8bc4\u201d\uff0c\u4e3a\u4f01\u4e1aIT\u9009\u578b\u63d0\u4f9b\u4e00\u7ad9\u5f0f\u670d\u52a1\u4f53\u9a8c\uff0c\u5c06IT\u4ea7\u54c1\u4fe1\u606f\u8fdb\u884c\u805a\u5408\uff0c\u901a\u8fc7\u7528\u6237\u8bc4\u4ef7\u548c\u5927\u6570\u636e\u5206\u6790\uff0c\u5728\u4f01\u4e1aIT\u91c7\u8d2d\u548c\u51b3\u7b56\u5168\u751f\u547d\u5468\u671f\u4e2d\uff0c\u63d0\u4f9b\u4e0d\u540c\u9636\u6bb5\u7684\u4e13\u4e1a\u670d\u52a1\u548c\u4e2a\u6027\u5316\u670d\u52a1\u3002");
						chatTextBeen1.setErrorCode(200);
						chatTextBeen1.setUserHeadUrl(headUrl);
						chatTextBeen1.setCreateMsgTime(System.currentTimeMillis());
						// The two greeting entries take indexes 0 and 1, so they sit before any
						// loaded history, in this fixed order.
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
					imChat400Adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	};

	private boolean isStatisticsSendMessage = false;

	private Handler btnSayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// what 0 shows the disabled talk button and what 1 hides it.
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

	private class MyHandler extends Handler {
		/**
		 * Only a weak reference to the activity is held, yet handleMessage calls
		 * initDialogAndStartRecord() on the enclosing instance directly.
		 */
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
	 * Paired with isTimerCanceled, which keeps track of whether this timer has already been
	 * cancelled.
	 */
	private Timer timer = new Timer();
	private boolean isTimerCanceled = false;

	private TextView mTvTimerTip;

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The "state" extra of the headset broadcast is passed to the adapter as-is, with 0 as
			// the default when the extra is absent.
			if (intent != null && intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)
					&& imChat400Adapter != null) {
				imChat400Adapter.setAudioPlayByEarPhone(intent.getIntExtra("state", 0));
			}
		}
	}

	private MyReceiver mReceiver;

	public static String userId;
	private File cameraPicFile;
	private static final int PHOTO_REQUEST_CAREMA = 11111;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 22222;// 相册

	private File myRecAudioFile;
	private File preRecAudioFile;
	private ArrayList<File> myRecAudioFileList = new ArrayList<File>();
	/**
	 * Six microphone level images, in order from ic_mic_1 to ic_mic_6, so any level used to index
	 * this array must be in the range 0 to 5.
	 */
	private static int[] res = { R.drawable.ic_mic_1, R.drawable.ic_mic_2, R.drawable.ic_mic_3, R.drawable.ic_mic_4,
			R.drawable.ic_mic_5, R.drawable.ic_mic_6, };
	/**
	 * Set when the recorder stops on its own rather than because the user released.
	 */
	private static boolean mTimeUp = false; // 录音机被动结束标志

	public Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Skipped when no adapter exists yet, so an early message has no effect.
			if (imChat400Adapter != null)
				imChat400Adapter.notifyDataSetChanged();
		}

	};

}
