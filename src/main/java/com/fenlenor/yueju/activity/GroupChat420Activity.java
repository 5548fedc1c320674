/*
 * Runs one group conversation screen on top of the RongIM client. It first asks for the group's
 * details, then loads the ten latest stored messages, turns each SDK message into a ChatTextBeen
 * row and shows the rows through a static adapter over the static chatBeanList. Pulling down loads
 * older pages of ten, anchored on the oldest loaded message id, and puts them in front. Text,
 * image, voice, business-card and requirement sends share one pattern: the stored-message callback
 * appends a "sending" row, and the send callback later marks that same row sent or failed before
 * posting to updateHandler. Voice is recorded while the talk button is held, with a
 * volume-sampling thread, a slide-up-to-cancel gesture and a countdown that ends long recordings.
 * Handlers carry the work back to the main thread, and static fields let other classes reach the
 * list, the adapter and the group id.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.MediaRecorder.OnErrorListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.GroupIMChat420Adapter;
import com.fenlenor.yueju.meetingcontentview.MySendRequireMesssage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuAlbumMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuBusinessCardsMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuEvaluationDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuGroupHintMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuLiveMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductReportMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareArticleMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareMeetingMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareThemeMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuTestPaperMessage;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ConverSationBeen;
import com.fenlenor.yueju.net.beans.GroupInfoResponseBean;
import com.fenlenor.yueju.net.beans.UserGroupInfo;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.ImageUtil;
import com.fenlenor.yueju.util.PhonePickUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.RongIMClient.SendMessageCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message.MessageDirection;
import io.rong.imlib.model.Message.ReceivedStatus;
import io.rong.imlib.model.Message.SentStatus;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GroupChat420Activity extends BaseActivity implements OnClickListener {

	/**
	 * Rows the adapter draws, oldest first. It is static so other classes can add rows and then
	 * post to updateHandler. onDestroy empties it, so its contents last only while one chat screen
	 * is open.
	 */
	public static ArrayList<ChatTextBeen> chatBeanList = new ArrayList<ChatTextBeen>();
	/**
	 * Holds the latest page built by getLatestMessages. upDataHandler case 0 reverses it in place.
	 * After that, index 0 is the oldest loaded message, which the pull-down uses as its anchor.
	 */
	private ArrayList<ChatTextBeen> loclChatBeanList = new ArrayList<ChatTextBeen>();
	/**
	 * Holds the older page from the last pull-down, reversed in place by upDataHandler case 1.
	 * Once it has entries, its first entry replaces loclChatBeanList's as the anchor for the next
	 * pull.
	 */
	private ArrayList<ChatTextBeen> moreLoclChatBeanList = new ArrayList<ChatTextBeen>();

	/**
	 * Set from the launching intent in onCreate. Every send, history request and unread-clear
	 * targets this id, and it is also the key under which the group-info JSON is cached.
	 */
	public static String groupId;
	/**
	 * Static so updateHandler and other classes can refresh it. It is null before onCreate and
	 * after onDestroy, which is why every caller checks it first.
	 */
	public static GroupIMChat420Adapter groupIMChat420Adapter;
	public static Handler sendMessageHandler = new GroupChat420ActivityHandler();

	/**
	 * 刷新会话列表
	 */
	@SuppressLint("HandlerLeak")
	public static Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any code that changes a row posts here to redraw, and the message code is not read.
			// While no chat screen holds an adapter, the message does nothing.
			if (groupIMChat420Adapter != null) {
				groupIMChat420Adapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Request code for the friend picker opened from the business-card button. Its result Bundle
	 * carries the chosen card's fields to onActivityResult.
	 */
	private static final int SEND_BUSSINESS_CARDS = 333;
	/**
	 * Code posted to myHandler to begin a recording. MyHandler does not read the code and starts
	 * recording for any message it gets.
	 */
	private static final int START_RECORD = 7;
	private static final int PHOTO_REQUEST_CAREMA = 11111;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 22222;// 从相册中选择

	private TextView titleTv;// 标题
	private RelativeLayout btnChatSetting;// 点击查看群详情
	private TextView chatTextSendTv;// 发送按钮
	private EditText chatTextEt;// 发送内容编辑框
	private Button btnSay;// 按住说话
	private ImageView ivAudio;// 切换语音
	private ImageView ivAvoidMessage;// 是否免打扰

	private PullToRefreshListView chatTextListView;// 会话内容
	private RelativeLayout rlBottomFunctionLayout;
	private ImageView chatTextAddIv;// 加号

	static ChatTextBeen sendChangeGroupNameBean;
	static String currentGroupNmae;
	private ChatTextBeen chatTextBeen;
	static boolean isCreateActivity = false;

	private ChatTextBeen chatVoiceBeen;
	private MyReceiver mReceiver;
	private RelativeLayout phonePickLayout;
	private View loadingView;
	private PhonePickUtil windowUtil;
	private RelativeLayout rlInviteSendProjectDemand;// 邀请发送项目需求
	private RelativeLayout rlSendPictureLayout;// 发送图片
	private RelativeLayout rlImBusinessCardLayout;// 发送名片
	private RelativeLayout rlNetWorkUnavibleLayout;// 网络不可用
	// 录音相关
	private RelativeLayout rlLeftTimeLayout;// 剩余时间
	private TextView tvLeftTime;
	private ImageView ivCancleVoice;
	private ImageView ivVoiceLevel;
	private LinearLayout llSendVoiceTips;
	// 按住view时的button
	private TextView mTvTimerTip;
	private long recordStartTime; // 开始录制时间
	private long recordEndTime; // 结束录制时间
	private RelativeLayout mFlPlayAudio;// 录音部分
	// 判断是否取消录音
	private boolean mCanclled;
	/**
	 * Set true on ACTION_DOWN and false on MOVE, UP and CANCEL. ShowVolumeHandler acts on
	 * CANCEL_RECORD only while this is false.
	 */
	private static boolean mTouched;
	/**
	 * True while the end-of-recording countdown is running. It is set by the 56-second task and by
	 * each countdown step, and cleared by cancelRecord and by the final step.
	 */
	private static boolean mTimeUp;
	/**
	 * Distance in pixels that the finger must end above its down position for a recording to count
	 * as cancelled.
	 */
	private static final float MIN_CANCEL_DISTANCE = 300.0f;
	/**
	 * Last y seen on ACTION_MOVE. mTouchY1 holds the y at ACTION_DOWN and mTouchY2 the y at
	 * ACTION_UP; isCancelled compares each against mTouchY1.
	 */
	static float mTouchY;
	static float mTouchY1, mTouchY2;
	private static ShowVolumeHandler mVolumeHandler;

	/**
	 * Becomes "pause" only when startRecording paused running playback. finishRecord checks it
	 * together with MediaPlayerUtil's own status.
	 */
	private String audioPlayStatus = "stop";
	/**
	 * chatHandler code that re-sends a requirement row. It shares the value 6 with CANCEL_RECORD,
	 * but the two go to different handlers.
	 */
	private static final int SEND_CALLBACK = 6;

	/**
	 * Maps member user id to member info. It is rebuilt on every group-info reply and read when
	 * building received rows, to fill the sender's name, avatar and status.
	 */
	private HashMap<Long, UserGroupInfo> receiveGroupUserInfoMap = new HashMap<Long, UserGroupInfo>();
	private GroupInfoResponseBean groupInfoResponseBean;// 群详情信息
	private Gson gson;
	/**
	 * Duration of the last stored outgoing voice message, in the seconds value passed to
	 * sendVoice.
	 */
	private int voiceDuration;
	/**
	 * 更新数据
	 */
	@SuppressLint("HandlerLeak")
	private Handler chatHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The adapter is given this handler in onCreate, so messages it posts arrive here.
			// Code 0 carries text. Code 1 re-sends whatever picture the uri field holds. Code 2
			// carries a voice row. Code 3 carries a card row. SEND_CALLBACK carries a requirement
			// row. Each case sends a fresh message, which gets a new row of its own.
			switch (msg.what) {
			case 0:
				String content = (String) msg.obj;
				sendTextMessage(content);
				break;
			case 1:
				sendImageMessage();
				break;
			case 2:
				ChatTextBeen voiceBeanBeen = (ChatTextBeen) msg.obj;
				// The stored voice URI string is parsed back into a Uri, and the row's duration is
				// reused unchanged.
				sendVoice(Uri.parse(voiceBeanBeen.getVoiceUri()), voiceBeanBeen.getDuration());
				break;
			case 3:
				ChatTextBeen buss = (ChatTextBeen) msg.obj;
				// The card's fields are copied into the select fields first, because
				// sendBussinessCard reads only those fields.
				selectBussinessHeaderUrl = buss.getBussineessUserHeadUrl();
				selectBussinessPosition = buss.getBussinessPosition();
				selectBussinessUserId = buss.getBussinessUserId();
				selectBussinessCompany = buss.getBussnessCompany();
				selectBussinessUserName = buss.getBussnessName();
				sendBussinessCard();
				break;
			case SEND_CALLBACK:
				final ChatTextBeen resentCreateRequireBean = ((ChatTextBeen) msg.obj);
				final MySendRequireMesssage myInviteRequireMessage = MySendRequireMesssage.obtain("点击查看",
						"您好，这是我的需求及项目信息", resentCreateRequireBean.getSendRequirementId(), AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
				// When group info has loaded, the visible sender name becomes "user(group)", for
				// example "A(G)". Before that, no user info is attached. This path passes a null
				// push content, unlike the send in onResume.
				if (groupInfoResponseBean != null) {
					String groupName = "";
					if (groupInfoResponseBean.getGroupName().equals("群聊")) {
						groupName = "群聊";
					} else {
						groupName = groupInfoResponseBean.getGroupName();
					}
					UserInfo info = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
					myInviteRequireMessage.setUserInfo(info);
				}
				// Two callbacks are passed. The second one runs when the SDK stores the message
				// and creates sendRequireBean. The first one then writes the send outcome onto
				// that row. The first one therefore relies on the second one having run.
				RongIMClient.getInstance().sendMessage(ConversationType.GROUP, groupId, myInviteRequireMessage, null, null, new SendMessageCallback() {
					@Override
					public void onSuccess(Integer arg0) {
						sendRequireBean.setErrorCode(200);
						updateHandler.sendEmptyMessage(0);
						IMChat400Activity.sendRequirementId = null;
					}

					@Override
					public void onError(Integer arg0, ErrorCode errorcode) {
						// A 405 failure is kept as its own code on the row. Any other failure
						// becomes 30, and success becomes 200.
						if (errorcode.getValue() == 405) {
							sendRequireBean.setErrorCode(405);
						} else {
							sendRequireBean.setErrorCode(30);
						}

						updateHandler.sendEmptyMessage(0);
						IMChat400Activity.sendRequirementId = null;
					}
				}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
					@Override
					public void onSuccess(io.rong.imlib.model.Message message) {
						message.getContent();
						// The row is created on store with type 8, the code used for outgoing
						// requirement rows. The field points to the most recently stored
						// requirement row.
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
					public void onError(ErrorCode arg0) {
					}
				});
				break;
			default:
				break;
			}
		}
	};

	private ChatTextBeen bussinessBean;// 名片消息bean
	private Handler showNetWorkAvivalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Fed by the connection listener set in onResume: 0 shows the network banner, 1 hides
			// it, and 2 signs the user out.
			switch (msg.what) {
			case 0:
				rlNetWorkUnavibleLayout.setVisibility(View.VISIBLE);
				break;
			case 1:
				rlNetWorkUnavibleLayout.setVisibility(View.GONE);
				break;
			case 2:
				ToastUtil.show(GroupChat420Activity.this, "您的账号已经在其他设备登录");
				// Sign-out order: the in-memory user objects, the saved login preferences, the
				// shared data and push are cleared first. Only then does the login page open and
				// this screen finish, so the login page finds no user.
				AppContent.LOGIN_USER_INFO = null;
				AppContent.USER_BASE_INFO = null;
				AppContent.USER_DETIALS_INFO = null;
				// 清除免登陆保存的user数据
				SharedPreferences sharedPreferences = getSharedPreferences("user_info_spf_name", Context.MODE_PRIVATE);
				sharedPreferences.edit().clear().commit();
				SharedUtil.clearData(GroupChat420Activity.this);
				JPushInterface.stopPush(GroupChat420Activity.this);

				HashMap<String, String> tomap1 = new HashMap<String, String>();
				// The token keys are saved with null values rather than removed. SharedUtil
				// decides how a null value is stored.
				tomap1.put("token", null);
				SharedUtil.saveSharedData(GroupChat420Activity.this, tomap1);
				AppContent.SAVE_USER_TOKEN = null;

				// 清除融云token
				HashMap<String, String> rongyunMapTOken = new HashMap<String, String>();
				rongyunMapTOken.put("rong_yun_user_token", null);
				SharedUtil.saveSharedData(GroupChat420Activity.this, rongyunMapTOken);

				Intent it = new Intent(GroupChat420Activity.this, LoginPage300Activity.class);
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_chat_420_page);
		gson = new Gson();
		// The group id must be read before the group-info request below, which uses it.
		groupId = getIntent().getStringExtra("groupId");
		initView();
		// The adapter wraps the static list itself, so appending to chatBeanList and notifying is
		// how rows appear. chatHandler lets the adapter trigger re-sends.
		groupIMChat420Adapter = new GroupIMChat420Adapter(this, chatBeanList, chatHandler);
		chatTextListView.setAdapter(groupIMChat420Adapter);
		mReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// Headset plug broadcasts go to MyReceiver, which tells the adapter whether voice plays
		// through earphones.
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		registerReceiver(mReceiver, filter);
		closeKeyBoardAndLoseFocus();
		// Messages are not loaded here. The group-info reply calls getLatestMessages, so the
		// member map is filled before received rows look up sender names.
		httpClient.getGroupInfo(groupId, "-1");
	}

	@Override
	public void responseGetImGroupInfo(ContentBean data) {
		super.responseGetImGroupInfo(data);
		// A null reply leaves the title, member map and rows as they were, and no messages are
		// loaded.
		if (data != null) {
			// Cleared first so that members who have left do not keep their entries. If a user id
			// repeats in the list, the later entry wins.
			receiveGroupUserInfoMap.clear();
			groupInfoResponseBean = ((GroupInfoResponseBean) data);
			List<UserGroupInfo> memberList = groupInfoResponseBean.getMemberList();
			if (memberList != null) {
				for (int i = 0; i < memberList.size(); i++) {
					receiveGroupUserInfoMap.put(memberList.get(i).getUserId(), memberList.get(i));
				}
			}
			currentGroupNmae = groupInfoResponseBean.getGroupName();
			// Shows the name with the member count, for example group "G" with 5 members gives
			// "G(5)".
			titleTv.setText(groupInfoResponseBean.getGroupName() + "(" + groupInfoResponseBean.getMemberSize() + ")");
			groupIMChat420Adapter.setReceiveGroupUserInfoMap(receiveGroupUserInfoMap);
			// Static flag, true once group info has arrived and false again after onDestroy.
			isCreateActivity = true;
			// Loads history only now, after the member map is in place. The unread count for this
			// group is cleared right after.
			getLatestMessages();
			RongIMClient.getInstance().clearMessagesUnreadStatus(ConversationType.GROUP, groupId, null);

			// The settings entry shows only for an open, undissolved group whose own-member status
			// is 1. Any other combination hides it.
			if (groupInfoResponseBean.getIsClose() == 0 && groupInfoResponseBean.getIsDissolved() == 0 && groupInfoResponseBean.getOwnMemberStatus() == 1) {
				btnChatSetting.setVisibility(View.VISIBLE);
			} else {
				btnChatSetting.setVisibility(View.GONE);
			}

			if (groupInfoResponseBean.getIsDissolved() == 1) {
				// Code 3 appends a dissolved-group row. It is posted 500 ms later so that it can
				// follow the history reload in case 0, which clears chatBeanList.
				upDataHandler.sendEmptyMessageDelayed(3, 500);
			}

			// Own-member status 3 appends a removed-from-group row (code 4), with the same 500 ms
			// delay as above.
			if (groupInfoResponseBean.getOwnMemberStatus() == 3) {
				upDataHandler.sendEmptyMessageDelayed(4, 500);
			}
			HashMap<String, String> tomap = new HashMap<String, String>();
			// The whole reply is cached as JSON under the group id. onResume reads it back to set
			// the title early.
			tomap.put(groupInfoResponseBean.getGroupId(), gson.toJson(groupInfoResponseBean));
			SharedUtil.saveSharedData(GroupChat420Activity.this, tomap);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page-tracking span that onResume starts.
		LorvatecMonitorAgent.getInstance().onPageEnd(this, "IMDialoguePage", null, null);// 本地事件统计
	}

	@Override
	protected void onResume() {
		// Reads the cache before super.onResume, so the title shows the last known name and count
		// before any network reply. On a first visit the cache is empty and the title is left
		// alone.
		String saveGroupInfo = SharedUtil.getShareData(GroupChat420Activity.this, groupId);
		if (!TextUtils.isEmpty(saveGroupInfo)) {
			GroupInfoResponseBean beanTemp = gson.fromJson(saveGroupInfo, GroupInfoResponseBean.class);
			titleTv.setText(beanTemp.getGroupName() + "(" + beanTemp.getMemberSize() + ")");
		}
		super.onResume();
		LorvatecMonitorAgent.getInstance().onPageStart(this, "IMDialoguePage");
		// The listener is replaced on every resume. Status -1, 0 and 3 are passed on as handler
		// codes 0, 1 and 2, and other statuses are ignored. Posting to a handler keeps the view
		// changes on the main thread, whatever thread reports the status.
		RongIMClient.setConnectionStatusListener(new ConnectionStatusListener() {
			@Override
			public void onChanged(ConnectionStatus status) {
				if (status.getValue() == -1) {// 网络不可用
					showNetWorkAvivalHandler.sendEmptyMessage(0);
				} else if (status.getValue() == 0) {// 网络已连接
					showNetWorkAvivalHandler.sendEmptyMessage(1);
				} else if (status.getValue() == 3) {
					showNetWorkAvivalHandler.sendEmptyMessage(2);
				}
			}
		});

		RongIMClient.getInstance().getConversationNotificationStatus(ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
			@Override
			public void onSuccess(final Conversation.ConversationNotificationStatus status) {
				// The mute icon shows only for DO_NOT_DISTURB. On error the icon keeps its current
				// visibility.
				if (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
					ivAvoidMessage.setVisibility(View.VISIBLE);
				} else {
					ivAvoidMessage.setVisibility(View.GONE);
				}
			}
			@Override
			public void onError(final RongIMClient.ErrorCode e) {
			}
		});

		// Sends a requirement id left in IMChat400Activity's static field, once. Both outcome
		// callbacks clear the field, so later resumes do not send it again. On the first resume,
		// the group info requested in onCreate may not have arrived yet, which leaves groupName
		// empty.
		if (IMChat400Activity.sendRequirementId != null) {
			final MySendRequireMesssage myInviteRequireMessage = MySendRequireMesssage.obtain("点击查看", "您好，这是我的需求及项目信息", IMChat400Activity.sendRequirementId, AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
			String groupName = "";
			if (groupInfoResponseBean != null) {
				if (groupInfoResponseBean.getGroupName().equals("群聊")) {
					groupName = "群聊";
				} else {
					groupName = groupInfoResponseBean.getGroupName();
				}
				UserInfo info = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
				myInviteRequireMessage.setUserInfo(info);
			}
			// Push text for the requirement, for example "A(G):" followed by the fixed bracketed
			// label.
			String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")" + ":" + "[发送项目需求]";
			RongIMClient.getInstance().sendMessage(ConversationType.GROUP, groupId, myInviteRequireMessage, pushContent, null, new SendMessageCallback() {
				@Override
				public void onSuccess(Integer arg0) {
					sendRequireBean.setErrorCode(200);
					updateHandler.sendEmptyMessage(0);
					IMChat400Activity.sendRequirementId = null;
				}
				@Override
				public void onError(Integer arg0, ErrorCode errorcode) {
					if (errorcode.getValue() == 405) {
						sendRequireBean.setErrorCode(405);
					} else {
						sendRequireBean.setErrorCode(30);
					}
					updateHandler.sendEmptyMessage(0);
					IMChat400Activity.sendRequirementId = null;
				}
			}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
				@Override
				public void onSuccess(io.rong.imlib.model.Message message) {
					message.getContent();
					sendRequireBean = new ChatTextBeen();
					sendRequireBean.setCreateMsgTime(message.getSentTime());
					sendRequireBean.setType(8);
					sendRequireBean.setErrorCode(200);
					sendRequireBean.setDate(new Date());
					sendRequireBean.setMessageId(message.getMessageId());
					// Reads the static id when the message is stored. The outcome callbacks clear
					// that field, so this line relies on the store callback running first.
					sendRequireBean.setSendRequirementId(IMChat400Activity.sendRequirementId);
					chatBeanList.add(sendRequireBean);
					updateHandler.sendEmptyMessage(0);
				}
				@Override
				public void onError(ErrorCode arg0) {
				}
			});
		}
	}

	private void getLatestMessages() {
		// Asks for the 10 newest messages of the group. An error or an empty result changes
		// nothing, and the rows stay as they were.
		RongIMClient.getInstance().getLatestMessages(ConversationType.GROUP, groupId, 10, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
			@Override
			public void onSuccess(List<io.rong.imlib.model.Message> messages) {
				if (messages != null && messages.size() > 0) {
					loclChatBeanList.clear();
					for (int i = 0; i < messages.size(); i++) {
						MessageContent message = messages.get(i).getContent();
						System.out.println("MMMMMMMMMMMMM:" + message);
						// For received messages, the sender is looked up in the member map first
						// and then in the local conversation database. If neither knows the
						// sender, the row gets no name, avatar or user id.
						if (messages.get(i).getMessageDirection() == MessageDirection.RECEIVE) {
							ChatTextBeen chatTextBeen = new ChatTextBeen();
							chatTextBeen.setErrorCode(200);
							chatTextBeen.setMessageId(messages.get(i).getMessageId());
							String senderUserId = messages.get(i).getSenderUserId();
							System.out.println("groupchat420activity senderUserId  " + senderUserId);
							// Long.valueOf requires a numeric sender id. A non-numeric id throws
							// NumberFormatException inside this callback.
							if (receiveGroupUserInfoMap != null && receiveGroupUserInfoMap.containsKey(Long.valueOf(senderUserId)) && receiveGroupUserInfoMap.get(Long.valueOf(senderUserId)) != null) {
								UserGroupInfo userGroupInfo = receiveGroupUserInfoMap.get(Long.valueOf(senderUserId));
								chatTextBeen.setUserHeadUrl(userGroupInfo.getUserHeadUrl());
								chatTextBeen.setUserId(Long.valueOf(senderUserId));
								chatTextBeen.setName(userGroupInfo.getUserName());
								// Any privilege status other than -1 marks the row with status
								// "2". A status of -1 leaves the row's default.
								if (userGroupInfo.getUserPrivilegesStatus() != -1) {
									chatTextBeen.setStatusDesc("2");
								}
							} else {
								ConverSationBeen converSationBeenTemp = AppContent.conversationDbService.getConverSationByTargtId(senderUserId);
								if (converSationBeenTemp != null) {
									chatTextBeen.setUserHeadUrl(converSationBeenTemp.getConversationUserHeadUrl());
									chatTextBeen.setStatusDesc(converSationBeenTemp.getConversationStatus());
									chatTextBeen.setUserId(Long.valueOf(senderUserId));
									chatTextBeen.setName(converSationBeenTemp.getConversationUserName());
								}
							}
							chatTextBeen.setCreateMsgTime(messages.get(i).getSentTime());
							// The instanceof chain maps each SDK content class to a row type and
							// its fields. The adapter draws by this type. The received and sent
							// copies of a kind use different codes, for example text 1 and 0,
							// image 3 and 2, voice 6 and 5, card 14 and 13, requirement 11 and 8.
							if (message instanceof TextMessage) {
								TextMessage textMessage = (TextMessage) message;
								chatTextBeen.setChatMessage(textMessage.getContent());
								chatTextBeen.setType(0x1);
							} else if (message instanceof ImageMessage) {
								ImageMessage imageMessage = (ImageMessage) message;
								chatTextBeen.setType(0x3);
								chatTextBeen.setChatImage(imageMessage.getRemoteUri().toString());
							} else if (message instanceof VoiceMessage) {
								chatTextBeen.setMessageId(messages.get(i).getMessageId());
								// Received voice rows keep the SDK's received status and message
								// id with the row.
								ReceivedStatus receivedStatus = messages.get(i).getReceivedStatus();
								chatTextBeen.setReceivedVoiceStatus(receivedStatus);
								VoiceMessage voiceMessage = (VoiceMessage) message;
								chatTextBeen.setType(0x6);
								chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
								chatTextBeen.setDuration(voiceMessage.getDuration());
							} else if (message instanceof MySendRequireMesssage) {
								MySendRequireMesssage mySendRequireMesssage = (MySendRequireMesssage) message;
								chatTextBeen.setType(11);
								chatTextBeen.setSendRequirementId(mySendRequireMesssage.getExpertMeetingId());

							} else if (message instanceof RCYueJuBusinessCardsMessage) {
								final RCYueJuBusinessCardsMessage yueJuBusinessCardsMessage = (RCYueJuBusinessCardsMessage) message;

								chatTextBeen.setBussinessUserId(yueJuBusinessCardsMessage.getUserId());
								chatTextBeen.setBussineessUserHeadUrl(yueJuBusinessCardsMessage.getHeaderUrl());
								chatTextBeen.setBussinessPosition(yueJuBusinessCardsMessage.getPostion());
								chatTextBeen.setBussnessCompany(yueJuBusinessCardsMessage.getCompanyName());
								chatTextBeen.setBussnessName(yueJuBusinessCardsMessage.getUserName());

								chatTextBeen.setType(14);
							} else if (message instanceof RCYueJuShareArticleMessage) {
								final RCYueJuShareArticleMessage yueJuArticleMessage = (RCYueJuShareArticleMessage) message;
								chatTextBeen.setArticleDesc(yueJuArticleMessage.getDesc());
								chatTextBeen.setArticleId(yueJuArticleMessage.getArticleId());
								chatTextBeen.setArticleTitle(yueJuArticleMessage.getTitle());
								chatTextBeen.setArticleType(yueJuArticleMessage.getArticleType());
								chatTextBeen.setArticleUrlStr(yueJuArticleMessage.getUrlStr());
								chatTextBeen.setType(16);
							} else if (message instanceof RCYueJuShareMeetingMessage) {
								final RCYueJuShareMeetingMessage yueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) message;
								chatTextBeen.setShareMeetingId(yueJuShareMeetingMessage.getMeetingId());
								chatTextBeen.setShareMeetingOwnerName(yueJuShareMeetingMessage.getOwnerName());
								chatTextBeen.setShareMeetingTime(yueJuShareMeetingMessage.getMeetingTime());
								chatTextBeen.setShareMeetingTitle(yueJuShareMeetingMessage.getTitle());
								chatTextBeen.setType(18);
							} else if (message instanceof RCYueJuShareThemeMessage) {
								final RCYueJuShareThemeMessage yueJuDeepThemeMessage = (RCYueJuShareThemeMessage) message;
								chatTextBeen.setDeepThemeDesc(yueJuDeepThemeMessage.getDesc());
								chatTextBeen.setDeepThemeId(yueJuDeepThemeMessage.getThemeId());
								chatTextBeen.setDeepThemeTitle(yueJuDeepThemeMessage.getTitle());
								chatTextBeen.setType(20);
							} else if (message instanceof RCYueJuAlbumMessage) {
								final RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) message;
								chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
								chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
								chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
								chatTextBeen.setType(27);
							} else if (message instanceof RCYueJuTestPaperMessage) {
								final RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) message;
								chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
								// Test-paper messages store their URL string in the article-id
								// field, and the album and article fields are reused for the title
								// and description.
								chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
								chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
								chatTextBeen.setType(28);
							} else if (message instanceof RCYueJuGroupHintMessage) {
								final RCYueJuGroupHintMessage yueJuGroupHintMessage = (RCYueJuGroupHintMessage) message;
								// Group hint rows use type 4 in both directions, and their fields
								// are set directly rather than through setters.
								chatTextBeen.commandType = yueJuGroupHintMessage.getCommandType();
								chatTextBeen.senderUserId = yueJuGroupHintMessage.getSenderUser();
								chatTextBeen.invitedUserIdArray = yueJuGroupHintMessage.getInvitedUserArray();
								chatTextBeen.hintText = yueJuGroupHintMessage.getHintText();
								chatTextBeen.setType(4);
							} else if (message instanceof RCYueJuProductDetailMessage) {
								final RCYueJuProductDetailMessage yueJuAlbumMessage = (RCYueJuProductDetailMessage) message;
								chatTextBeen.setProductDetailDesc(yueJuAlbumMessage.getDesc());
								chatTextBeen.setProductDetailId(yueJuAlbumMessage.getProductId());
								chatTextBeen.setProductDetailTitle(yueJuAlbumMessage.getTitle());
								chatTextBeen.setProductDetailLogo(yueJuAlbumMessage.getProductLogo());
								chatTextBeen.setType(31);
							} else if (message instanceof RCYueJuEvaluationDetailMessage) {
								final RCYueJuEvaluationDetailMessage yueJuAlbumMessage = (RCYueJuEvaluationDetailMessage) message;
								chatTextBeen.setEvaluationDetailDesc(yueJuAlbumMessage.getDesc());
								chatTextBeen.setEvaluationDetailId(yueJuAlbumMessage.getEvaluateId());
								chatTextBeen.setEvaluationDetailTitle(yueJuAlbumMessage.getTitle());
								chatTextBeen.setEvaluationDetailLog(yueJuAlbumMessage.getProductLogo());
								chatTextBeen.setType(33);
							} else if (message instanceof RCYueJuLiveMessage) {
								final RCYueJuLiveMessage yueJuAlbumMessage = (RCYueJuLiveMessage) message;
								chatTextBeen.setType(39);
								chatTextBeen.setLiveReportId(yueJuAlbumMessage.getLiveId());
								chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getPosterUrl());
								chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getTheme());
								chatTextBeen.setLiveReportTime(yueJuAlbumMessage.getStartTime());
							} else if (message instanceof RCYueJuProductReportMessage) {
								final RCYueJuProductReportMessage yueJuAlbumMessage = (RCYueJuProductReportMessage) message;
								chatTextBeen.setType(41);
								// Product reports reuse the live-report fields for id, image and
								// description, but set no time.
								chatTextBeen.setLiveReportId(yueJuAlbumMessage.getReportId());
								chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getImgUrl());
								chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getProductDesc());
							} else if (message instanceof MessageContent) {
								chatTextBeen.setType(22);
							}
							loclChatBeanList.add(chatTextBeen);
						} else if (messages.get(i).getMessageDirection() == MessageDirection.SEND) {
							ChatTextBeen chatTextBeen = new ChatTextBeen();
							if (messages.get(i).getSentStatus() == SentStatus.FAILED) {
								chatTextBeen.setErrorCode(30);
							} else {
								chatTextBeen.setErrorCode(200);
							}
							chatTextBeen.setCreateMsgTime(messages.get(i).getSentTime());
							chatTextBeen.setMessageId(messages.get(i).getMessageId());
							if (message instanceof TextMessage) {
								TextMessage textMessage = (TextMessage) message;
								chatTextBeen.setChatMessage(textMessage.getContent());
								chatTextBeen.setType(0x0);
							} else if (message instanceof ImageMessage) {
								ImageMessage imageMessage = (ImageMessage) message;
								chatTextBeen.setType(0x2);
								chatTextBeen.setChatImage(imageMessage.getRemoteUri().toString());
							} else if (message instanceof VoiceMessage) {
								VoiceMessage voiceMessage = (VoiceMessage) message;
								chatTextBeen.setType(0x5);
								chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
								chatTextBeen.setDuration(voiceMessage.getDuration());
							} else if (message instanceof MySendRequireMesssage) {
								MySendRequireMesssage mySendRequireMesssage = (MySendRequireMesssage) message;
								chatTextBeen.setType(8);
								chatTextBeen.setSendRequirementId(mySendRequireMesssage.getExpertMeetingId());
							} else if (message instanceof RCYueJuBusinessCardsMessage) {
								final RCYueJuBusinessCardsMessage yueJuBusinessCardsMessage = (RCYueJuBusinessCardsMessage) message;

								chatTextBeen.setBussinessUserId(yueJuBusinessCardsMessage.getUserId());
								chatTextBeen.setBussineessUserHeadUrl(yueJuBusinessCardsMessage.getHeaderUrl());
								chatTextBeen.setBussinessPosition(yueJuBusinessCardsMessage.getPostion());
								chatTextBeen.setBussnessCompany(yueJuBusinessCardsMessage.getCompanyName());
								chatTextBeen.setBussnessName(yueJuBusinessCardsMessage.getUserName());

								chatTextBeen.setType(13);
							} else if (message instanceof RCYueJuShareArticleMessage) {
								final RCYueJuShareArticleMessage yueJuArticleMessage = (RCYueJuShareArticleMessage) message;
								chatTextBeen.setArticleDesc(yueJuArticleMessage.getDesc());
								chatTextBeen.setArticleId(yueJuArticleMessage.getArticleId());
								chatTextBeen.setArticleTitle(yueJuArticleMessage.getTitle());
								chatTextBeen.setArticleType(yueJuArticleMessage.getArticleType());
								chatTextBeen.setArticleUrlStr(yueJuArticleMessage.getUrlStr());
								chatTextBeen.setType(15);
							} else if (message instanceof RCYueJuShareMeetingMessage) {
								final RCYueJuShareMeetingMessage yueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) message;
								chatTextBeen.setShareMeetingId(yueJuShareMeetingMessage.getMeetingId());
								chatTextBeen.setShareMeetingOwnerName(yueJuShareMeetingMessage.getOwnerName());
								chatTextBeen.setShareMeetingTime(yueJuShareMeetingMessage.getMeetingTime());
								chatTextBeen.setShareMeetingTitle(yueJuShareMeetingMessage.getTitle());
								chatTextBeen.setType(17);
							} else if (message instanceof RCYueJuShareThemeMessage) {
								final RCYueJuShareThemeMessage yueJuDeepThemeMessage = (RCYueJuShareThemeMessage) message;
								chatTextBeen.setDeepThemeDesc(yueJuDeepThemeMessage.getDesc());
								chatTextBeen.setDeepThemeId(yueJuDeepThemeMessage.getThemeId());
								chatTextBeen.setDeepThemeTitle(yueJuDeepThemeMessage.getTitle());
								chatTextBeen.setType(19);
							} else if (message instanceof RCYueJuAlbumMessage) {
								final RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) message;
								chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
								chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
								chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
								chatTextBeen.setType(26);
							} else if (message instanceof RCYueJuTestPaperMessage) {
								final RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) message;
								chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
								chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
								chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
								chatTextBeen.setType(29);
							} else if (message instanceof RCYueJuGroupHintMessage) {
								final RCYueJuGroupHintMessage yueJuGroupHintMessage = (RCYueJuGroupHintMessage) message;
								chatTextBeen.commandType = yueJuGroupHintMessage.getCommandType();
								chatTextBeen.senderUserId = yueJuGroupHintMessage.getSenderUser();
								chatTextBeen.invitedUserIdArray = yueJuGroupHintMessage.getInvitedUserArray();
								chatTextBeen.hintText = yueJuGroupHintMessage.getHintText();
								chatTextBeen.setType(4);
							} else if (message instanceof RCYueJuProductDetailMessage) {
								final RCYueJuProductDetailMessage yueJuAlbumMessage = (RCYueJuProductDetailMessage) message;
								chatTextBeen.setProductDetailDesc(yueJuAlbumMessage.getDesc());
								chatTextBeen.setProductDetailId(yueJuAlbumMessage.getProductId());
								chatTextBeen.setProductDetailTitle(yueJuAlbumMessage.getTitle());
								chatTextBeen.setProductDetailLogo(yueJuAlbumMessage.getProductLogo());
								chatTextBeen.setType(30);
							} else if (message instanceof RCYueJuEvaluationDetailMessage) {
								final RCYueJuEvaluationDetailMessage yueJuAlbumMessage = (RCYueJuEvaluationDetailMessage) message;
								chatTextBeen.setEvaluationDetailDesc(yueJuAlbumMessage.getDesc());
								chatTextBeen.setEvaluationDetailId(yueJuAlbumMessage.getEvaluateId());
								chatTextBeen.setEvaluationDetailTitle(yueJuAlbumMessage.getTitle());
								chatTextBeen.setEvaluationDetailLog(yueJuAlbumMessage.getProductLogo());
								chatTextBeen.setType(32);
							} else if (message instanceof RCYueJuLiveMessage) {
								final RCYueJuLiveMessage yueJuAlbumMessage = (RCYueJuLiveMessage) message;
								chatTextBeen.setType(38);
								chatTextBeen.setLiveReportId(yueJuAlbumMessage.getLiveId());
								chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getPosterUrl());
								chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getTheme());
								chatTextBeen.setLiveReportTime(yueJuAlbumMessage.getStartTime());
							} else if (message instanceof RCYueJuProductReportMessage) {
								final RCYueJuProductReportMessage yueJuAlbumMessage = (RCYueJuProductReportMessage) message;
								chatTextBeen.setType(40);
								chatTextBeen.setLiveReportId(yueJuAlbumMessage.getReportId());
								chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getImgUrl());
								chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getProductDesc());
							} else if (message instanceof MessageContent) {
								chatTextBeen.setType(21);
							}
							loclChatBeanList.add(chatTextBeen);
						}
					}
					// Hands over to upDataHandler rather than editing chatBeanList here, so the
					// list change and the adapter notify happen together on the main thread.
					upDataHandler.sendEmptyMessage(0);
				}
			}
			@Override
			public void onError(ErrorCode error) {
			}
		});
	}

	private Handler moveHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Scrolls to the last row. With an empty list the target index is -1.
			chatTextListView.getRefreshableView().smoothScrollToPosition(chatBeanList.size() - 1);
			chatTextListView.getRefreshableView().setSelection(chatBeanList.size() - 1);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler upDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Code 0 is the first load, 1 an older page, 2 only stops the pull spinner, 3 appends
			// the dissolved row, and 4 appends the removed row.
			switch (msg.what) {
			case 0:
				// The list is cleared before refilling, so a reload replaces every row, including
				// any appended before it arrived. If the adapter is null, the list stays empty.
				chatBeanList.clear();
				if (groupIMChat420Adapter != null) {
					// Reversal is in place. For example, SDK ids 110 down to 101 become 101 up to
					// 110, so 110 is drawn last and loclChatBeanList.get(0) becomes 101, the next
					// pull-down anchor.
					Collections.reverse(loclChatBeanList);
					chatBeanList.addAll(0, loclChatBeanList);
					// groupExceptionChatTextBeen is static. When set, it is drawn after the
					// history.
					if (groupExceptionChatTextBeen != null) {
						chatBeanList.add(groupExceptionChatTextBeen);
					}
					groupIMChat420Adapter.notifyDataSetChanged();
				}
				break;
			case 1:
				if (groupIMChat420Adapter != null) {
					// For example, an older page of 100 down to 91 becomes 91 up to 100 and is
					// inserted at index 0, so the rows read 91 to 110.
					Collections.reverse(moreLoclChatBeanList);
					chatBeanList.addAll(0, moreLoclChatBeanList);
					groupIMChat420Adapter.notifyDataSetChanged();
					chatTextListView.onRefreshComplete();

					// Jumps to the top of the list 200 ms after the notify, showing the rows just
					// placed in front.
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
			case 3: // 群组解散
				ChatTextBeen chatTextBeen = new ChatTextBeen();
				chatTextBeen.setCreateMsgTime(System.currentTimeMillis());
				// A status row with only a time, a type and code 200. It has no message id.
				chatTextBeen.setType(23); // 群组已经被解散
				chatTextBeen.setErrorCode(200);
				chatBeanList.add(chatTextBeen);
				groupIMChat420Adapter.notifyDataSetChanged();
				break;
			case 4: // 被移出群组
				ChatTextBeen chatTextBeen2 = new ChatTextBeen();
				chatTextBeen2.setCreateMsgTime(System.currentTimeMillis());
				chatTextBeen2.setType(24); // 被移出群组
				chatTextBeen2.setErrorCode(200);
				chatBeanList.add(chatTextBeen2);
				groupIMChat420Adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Shared by the requirement send paths. The store callback sets it, and the outcome callbacks
	 * update whichever row it points to.
	 */
	private ChatTextBeen sendRequireBean;

	private void initView() {
		ivAvoidMessage = (ImageView) findViewById(R.id.iv_avoid_message);
		titleTv = (TextView) findViewById(R.id.title_tv);
		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		chatTextSendTv = (TextView) findViewById(R.id.chat_text_send_tv);
		chatTextSendTv.setOnClickListener(this);
		chatTextEt = (EditText) findViewById(R.id.chat_text_et);
		btnSay = (Button) findViewById(R.id.btn_say);
		mVolumeHandler = new ShowVolumeHandler(btnSay);
		ivAudio = (ImageView) findViewById(R.id.iv_audio);
		ivAudio.setOnClickListener(this);
		chatTextListView = (PullToRefreshListView) findViewById(R.id.chat_text_list_view);
		// Only pull-down is enabled, and the pull-up callback below is empty.
		chatTextListView.setMode(Mode.PULL_DOWN_TO_REFRESH);
		chatTextListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				if (loclChatBeanList != null) {
					// If the first load produced no rows, there is no anchor id, so the spinner is
					// simply stopped.
					if (loclChatBeanList.size() == 0) {
						upDataHandler.sendEmptyMessage(2);
					}else {
						long messageId;
						// The anchor is the oldest loaded id. For example, after a pull that
						// brought 91 to 100, the next pull anchors on 91 rather than 101.
						if (moreLoclChatBeanList != null && moreLoclChatBeanList.size() > 0) {
							messageId = moreLoclChatBeanList.get(0).getMessageId();
						} else {
							messageId = loclChatBeanList.get(0).getMessageId();
						}
						// The long id is cast to int for the SDK call, which asks for up to 10
						// messages before the anchor id.
						RongIMClient.getInstance().getHistoryMessages(ConversationType.GROUP, groupId, (int) messageId, 10, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
							@Override
							public void onSuccess(List<io.rong.imlib.model.Message> messages) {
								if (messages != null && messages.size() > 0) {
									// Cleared only once a non-empty page arrives, so an empty
									// reply keeps the previous anchor.
									moreLoclChatBeanList.clear();
									for (int i = 0; i < messages.size(); i++) {
										MessageContent message = messages.get(i).getContent();
										if (messages.get(i).getMessageDirection() == MessageDirection.RECEIVE) {
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setErrorCode(200);
											String senderUserId = messages.get(i).getSenderUserId();
											// Same sender lookup as in getLatestMessages: the
											// member map first, then the conversation database.
											// Sender ids must parse as long.
											if (receiveGroupUserInfoMap != null && receiveGroupUserInfoMap.containsKey(Long.valueOf(senderUserId)) && receiveGroupUserInfoMap.get(Long.valueOf(senderUserId)) != null) {
												UserGroupInfo userGroupInfo = receiveGroupUserInfoMap.get(Long.valueOf(senderUserId));
												chatTextBeen.setUserHeadUrl(userGroupInfo.getUserHeadUrl());
												chatTextBeen.setUserId(Long.valueOf(senderUserId));
												chatTextBeen.setName(userGroupInfo.getUserName());
												if (userGroupInfo.getUserPrivilegesStatus() != -1) {
													chatTextBeen.setStatusDesc("2");
												}
											} else {
												ConverSationBeen converSationBeenTemp = AppContent.conversationDbService.getConverSationByTargtId(senderUserId);
												if (converSationBeenTemp != null) {
													chatTextBeen.setUserHeadUrl(converSationBeenTemp.getConversationUserHeadUrl());
													chatTextBeen.setStatusDesc(converSationBeenTemp.getConversationStatus());
													chatTextBeen.setUserId(Long.valueOf(senderUserId));
													chatTextBeen.setName(converSationBeenTemp.getConversationUserName());
												}
											}
											chatTextBeen.setMessageId(messages.get(i).getMessageId());
											chatTextBeen.setCreateMsgTime(messages.get(i).getSentTime());
											// Same type mapping as getLatestMessages, so rows from
											// older pages draw the same way as the first page.
											if (message instanceof TextMessage) {
												TextMessage textMessage = (TextMessage) message;
												chatTextBeen.setChatMessage(textMessage.getContent());
												chatTextBeen.setType(0x1);
											} else if (message instanceof ImageMessage) {
												ImageMessage imageMessage = (ImageMessage) message;
												chatTextBeen.setType(0x3);
												chatTextBeen.setChatImage(imageMessage.getRemoteUri().toString());
											} else if (message instanceof VoiceMessage) {
												chatTextBeen.setMessageId(messages.get(i).getMessageId());
												ReceivedStatus receivedStatus = messages.get(i).getReceivedStatus();
												chatTextBeen.setReceivedVoiceStatus(receivedStatus);
												VoiceMessage voiceMessage = (VoiceMessage) message;
												chatTextBeen.setType(0x6);
												chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
												chatTextBeen.setDuration(voiceMessage.getDuration());
											} else if (message instanceof MySendRequireMesssage) {
												MySendRequireMesssage mySendRequireMesssage = (MySendRequireMesssage) message;
												chatTextBeen.setType(11);
												chatTextBeen.setSendRequirementId(mySendRequireMesssage.getExpertMeetingId());

											} else if (message instanceof RCYueJuBusinessCardsMessage) {
												final RCYueJuBusinessCardsMessage yueJuBusinessCardsMessage = (RCYueJuBusinessCardsMessage) message;
												chatTextBeen.setBussinessUserId(yueJuBusinessCardsMessage.getUserId());
												chatTextBeen.setBussineessUserHeadUrl(yueJuBusinessCardsMessage.getHeaderUrl());
												chatTextBeen.setBussinessPosition(yueJuBusinessCardsMessage.getPostion());
												chatTextBeen.setBussnessCompany(yueJuBusinessCardsMessage.getCompanyName());
												chatTextBeen.setBussnessName(yueJuBusinessCardsMessage.getUserName());
												chatTextBeen.setType(14);
											} else if (message instanceof RCYueJuShareArticleMessage) {
												final RCYueJuShareArticleMessage yueJuArticleMessage = (RCYueJuShareArticleMessage) message;
												chatTextBeen.setArticleDesc(yueJuArticleMessage.getDesc());
												chatTextBeen.setArticleId(yueJuArticleMessage.getArticleId());
												chatTextBeen.setArticleTitle(yueJuArticleMessage.getTitle());
												chatTextBeen.setArticleType(yueJuArticleMessage.getArticleType());
												chatTextBeen.setArticleUrlStr(yueJuArticleMessage.getUrlStr());
												chatTextBeen.setType(16);
											} else if (message instanceof RCYueJuShareMeetingMessage) {
												final RCYueJuShareMeetingMessage yueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) message;
												chatTextBeen.setShareMeetingId(yueJuShareMeetingMessage.getMeetingId());
												chatTextBeen.setShareMeetingOwnerName(yueJuShareMeetingMessage.getOwnerName());
												chatTextBeen.setShareMeetingTime(yueJuShareMeetingMessage.getMeetingTime());
												chatTextBeen.setShareMeetingTitle(yueJuShareMeetingMessage.getTitle());
												chatTextBeen.setType(18);
											} else if (message instanceof RCYueJuShareThemeMessage) {
												final RCYueJuShareThemeMessage yueJuDeepThemeMessage = (RCYueJuShareThemeMessage) message;
												chatTextBeen.setDeepThemeDesc(yueJuDeepThemeMessage.getDesc());
												chatTextBeen.setDeepThemeId(yueJuDeepThemeMessage.getThemeId());
												chatTextBeen.setDeepThemeTitle(yueJuDeepThemeMessage.getTitle());
												chatTextBeen.setType(20);
											} else if (message instanceof RCYueJuAlbumMessage) {
												final RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) message;
												chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
												chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
												chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
												chatTextBeen.setType(27);
											} else if (message instanceof RCYueJuTestPaperMessage) {
												final RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) message;
												chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
												chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
												chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
												chatTextBeen.setType(28);
											} else if (message instanceof RCYueJuGroupHintMessage) {
												final RCYueJuGroupHintMessage yueJuGroupHintMessage = (RCYueJuGroupHintMessage) message;
												chatTextBeen.commandType = yueJuGroupHintMessage.getCommandType();
												chatTextBeen.senderUserId = yueJuGroupHintMessage.getSenderUser();
												chatTextBeen.invitedUserIdArray = yueJuGroupHintMessage.getInvitedUserArray();
												chatTextBeen.hintText = yueJuGroupHintMessage.getHintText();
												chatTextBeen.setType(4);
											} else if (message instanceof RCYueJuProductDetailMessage) {
												final RCYueJuProductDetailMessage yueJuAlbumMessage = (RCYueJuProductDetailMessage) message;
												chatTextBeen.setProductDetailDesc(yueJuAlbumMessage.getDesc());
												chatTextBeen.setProductDetailId(yueJuAlbumMessage.getProductId());
												chatTextBeen.setProductDetailTitle(yueJuAlbumMessage.getTitle());
												chatTextBeen.setProductDetailLogo(yueJuAlbumMessage.getProductLogo());
												chatTextBeen.setType(31);
											} else if (message instanceof RCYueJuEvaluationDetailMessage) {
												final RCYueJuEvaluationDetailMessage yueJuAlbumMessage = (RCYueJuEvaluationDetailMessage) message;
												chatTextBeen.setEvaluationDetailDesc(yueJuAlbumMessage.getDesc());
												chatTextBeen.setEvaluationDetailId(yueJuAlbumMessage.getEvaluateId());
												chatTextBeen.setEvaluationDetailTitle(yueJuAlbumMessage.getTitle());
												chatTextBeen.setEvaluationDetailLog(yueJuAlbumMessage.getProductLogo());
												chatTextBeen.setType(33);
											} else if (message instanceof RCYueJuLiveMessage) {
												final RCYueJuLiveMessage yueJuAlbumMessage = (RCYueJuLiveMessage) message;
												chatTextBeen.setType(39);
												chatTextBeen.setLiveReportId(yueJuAlbumMessage.getLiveId());
												chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getPosterUrl());
												chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getTheme());
												chatTextBeen.setLiveReportTime(yueJuAlbumMessage.getStartTime());
											} else if (message instanceof RCYueJuProductReportMessage) {
												final RCYueJuProductReportMessage yueJuAlbumMessage = (RCYueJuProductReportMessage) message;
												chatTextBeen.setType(41);
												chatTextBeen.setLiveReportId(yueJuAlbumMessage.getReportId());
												chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getImgUrl());
												chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getProductDesc());
											} else if (message instanceof MessageContent) {
												chatTextBeen.setType(22);
											}
											moreLoclChatBeanList.add(chatTextBeen);
										} else if (messages.get(i).getMessageDirection() == MessageDirection.SEND) {
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											if (messages.get(i).getSentStatus() == SentStatus.FAILED) {
												chatTextBeen.setErrorCode(30);
											} else {
												chatTextBeen.setErrorCode(200);
											}
											chatTextBeen.setCreateMsgTime(messages.get(i).getSentTime());
											chatTextBeen.setMessageId(messages.get(i).getMessageId());
											if (message instanceof TextMessage) {
												TextMessage textMessage = (TextMessage) message;
												chatTextBeen.setChatMessage(textMessage.getContent());
												chatTextBeen.setType(0x0);
											} else if (message instanceof ImageMessage) {
												ImageMessage imageMessage = (ImageMessage) message;
												chatTextBeen.setType(0x2);
												chatTextBeen.setChatImage(imageMessage.getRemoteUri().toString());
											} else if (message instanceof VoiceMessage) {
												VoiceMessage voiceMessage = (VoiceMessage) message;
												chatTextBeen.setType(0x5);
												chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
												chatTextBeen.setDuration(voiceMessage.getDuration());
											} else if (message instanceof MySendRequireMesssage) {
												MySendRequireMesssage mySendRequireMesssage = (MySendRequireMesssage) message;
												chatTextBeen.setType(8);
												chatTextBeen.setSendRequirementId(mySendRequireMesssage.getExpertMeetingId());
											} else if (message instanceof RCYueJuBusinessCardsMessage) {
												final RCYueJuBusinessCardsMessage yueJuBusinessCardsMessage = (RCYueJuBusinessCardsMessage) message;
												chatTextBeen.setBussinessUserId(yueJuBusinessCardsMessage.getUserId());
												chatTextBeen.setBussineessUserHeadUrl(yueJuBusinessCardsMessage.getHeaderUrl());
												chatTextBeen.setBussinessPosition(yueJuBusinessCardsMessage.getPostion());
												chatTextBeen.setBussnessCompany(yueJuBusinessCardsMessage.getCompanyName());
												chatTextBeen.setBussnessName(yueJuBusinessCardsMessage.getUserName());
												chatTextBeen.setType(13);
											} else if (message instanceof RCYueJuShareArticleMessage) {
												final RCYueJuShareArticleMessage yueJuArticleMessage = (RCYueJuShareArticleMessage) message;
												chatTextBeen.setArticleDesc(yueJuArticleMessage.getDesc());
												chatTextBeen.setArticleId(yueJuArticleMessage.getArticleId());
												chatTextBeen.setArticleTitle(yueJuArticleMessage.getTitle());
												chatTextBeen.setArticleType(yueJuArticleMessage.getArticleType());
												chatTextBeen.setArticleUrlStr(yueJuArticleMessage.getUrlStr());
												chatTextBeen.setType(15);
											} else if (message instanceof RCYueJuShareMeetingMessage) {
												final RCYueJuShareMeetingMessage yueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) message;
												chatTextBeen.setShareMeetingId(yueJuShareMeetingMessage.getMeetingId());
												chatTextBeen.setShareMeetingOwnerName(yueJuShareMeetingMessage.getOwnerName());
												chatTextBeen.setShareMeetingTime(yueJuShareMeetingMessage.getMeetingTime());
												chatTextBeen.setShareMeetingTitle(yueJuShareMeetingMessage.getTitle());
												chatTextBeen.setType(17);
											} else if (message instanceof RCYueJuShareThemeMessage) {
												final RCYueJuShareThemeMessage yueJuDeepThemeMessage = (RCYueJuShareThemeMessage) message;
												chatTextBeen.setDeepThemeDesc(yueJuDeepThemeMessage.getDesc());
												chatTextBeen.setDeepThemeId(yueJuDeepThemeMessage.getThemeId());
												chatTextBeen.setDeepThemeTitle(yueJuDeepThemeMessage.getTitle());
												chatTextBeen.setType(19);
											} else if (message instanceof RCYueJuAlbumMessage) {
												final RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) message;
												chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
												chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
												chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
												chatTextBeen.setType(26);
											} else if (message instanceof RCYueJuTestPaperMessage) {
												final RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) message;
												chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
												chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
												chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
												chatTextBeen.setType(29);
											} else if (message instanceof RCYueJuGroupHintMessage) {
												final RCYueJuGroupHintMessage yueJuGroupHintMessage = (RCYueJuGroupHintMessage) message;
												chatTextBeen.commandType = yueJuGroupHintMessage.getCommandType();
												chatTextBeen.senderUserId = yueJuGroupHintMessage.getSenderUser();
												chatTextBeen.invitedUserIdArray = yueJuGroupHintMessage.getInvitedUserArray();
												chatTextBeen.hintText = yueJuGroupHintMessage.getHintText();
												chatTextBeen.setType(4);
											} else if (message instanceof RCYueJuProductDetailMessage) {
												final RCYueJuProductDetailMessage yueJuAlbumMessage = (RCYueJuProductDetailMessage) message;
												chatTextBeen.setProductDetailDesc(yueJuAlbumMessage.getDesc());
												chatTextBeen.setProductDetailId(yueJuAlbumMessage.getProductId());
												chatTextBeen.setProductDetailTitle(yueJuAlbumMessage.getTitle());
												chatTextBeen.setProductDetailLogo(yueJuAlbumMessage.getProductLogo());
												chatTextBeen.setType(30);
											} else if (message instanceof RCYueJuEvaluationDetailMessage) {
												final RCYueJuEvaluationDetailMessage yueJuAlbumMessage = (RCYueJuEvaluationDetailMessage) message;
												chatTextBeen.setEvaluationDetailDesc(yueJuAlbumMessage.getDesc());
												chatTextBeen.setEvaluationDetailId(yueJuAlbumMessage.getEvaluateId());
												chatTextBeen.setEvaluationDetailTitle(yueJuAlbumMessage.getTitle());
												chatTextBeen.setEvaluationDetailLog(yueJuAlbumMessage.getProductLogo());
												chatTextBeen.setType(32);
											} else if (message instanceof RCYueJuLiveMessage) {
												final RCYueJuLiveMessage yueJuAlbumMessage = (RCYueJuLiveMessage) message;
												chatTextBeen.setType(38);
												chatTextBeen.setLiveReportId(yueJuAlbumMessage.getLiveId());
												chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getPosterUrl());
												chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getTheme());
												chatTextBeen.setLiveReportTime(yueJuAlbumMessage.getStartTime());
											} else if (message instanceof RCYueJuProductReportMessage) {
												final RCYueJuProductReportMessage yueJuAlbumMessage = (RCYueJuProductReportMessage) message;
												chatTextBeen.setType(40);
												chatTextBeen.setLiveReportId(yueJuAlbumMessage.getReportId());
												chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getImgUrl());
												chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getProductDesc());
											} else if (message instanceof MessageContent) {
												chatTextBeen.setType(21);
											}
											moreLoclChatBeanList.add(chatTextBeen);
										}
									}
									// A non-empty page is put in front through code 1. An empty
									// page or an error only stops the spinner, through code 2.
									upDataHandler.sendEmptyMessage(1);
								}else{
									upDataHandler.sendEmptyMessage(2);
								}
							}
							@Override
							public void onError(ErrorCode error) {
								upDataHandler.sendEmptyMessage(2);
							}
						});
					}
				}
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			}
		});

		chatTextListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The position counts the pull-to-refresh header row, so 1 is subtracted to index
				// chatBeanList.
				ChatTextBeen chatTextBeen = chatBeanList.get(position - 1);
				int type = chatTextBeen.getType();
				// Types 0 and 1 are text rows. The text is read through a fixed child path in the
				// row layout, so changing that layout changes which view gets copied.
				if (type == 0 || type == 1) {
					RelativeLayout chatRlLayout = (RelativeLayout) view;
					int childCount = chatRlLayout.getChildCount();
					RelativeLayout chatLayout = (RelativeLayout) chatRlLayout.getChildAt(3);
					TextView chatTv = (TextView) chatLayout.getChildAt(1);
					ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(chatTv.getText());
					ToastUtil.show(GroupChat420Activity.this, "复制成功");
				}
				// Returns false, so the long press is not consumed here.
				return false;
			}
		});
		btnChatSetting = (RelativeLayout) findViewById(R.id.rl_group_detail_layout);
		btnChatSetting.setOnClickListener(this);
		rlBottomFunctionLayout = (RelativeLayout) findViewById(R.id.rl_bottom_function_layout);
		chatTextAddIv = (ImageView) findViewById(R.id.chat_text_add_iv);
		chatTextAddIv.setOnClickListener(this);
		loadingView = LayoutInflater.from(this).inflate(R.layout.avatar_select, null);
		phonePickLayout = (RelativeLayout) findViewById(R.id.meeting_page_phone_pick_bg_layout);
		phonePickLayout.addView(loadingView);
		TextView photograph = (TextView) loadingView.findViewById(R.id.avatar_photograph);
		TextView potoPick = (TextView) loadingView.findViewById(R.id.avatar_pick_photo);
		TextView cancle = (TextView) loadingView.findViewById(R.id.popupwindow_cancel);
		phonePickLayout.setOnClickListener(this);
		cancle.setOnClickListener(this);
		potoPick.setOnClickListener(this);
		photograph.setOnClickListener(this);
		rlNetWorkUnavibleLayout = (RelativeLayout) findViewById(R.id.rl_net_work_unavible_layout);
		rlLeftTimeLayout = (RelativeLayout) findViewById(R.id.rl_left_time_layout);

		tvLeftTime = (TextView) findViewById(R.id.tv_left_time);
		ivCancleVoice = (ImageView) findViewById(R.id.iv_cancle_voice);
		ivVoiceLevel = (ImageView) findViewById(R.id.iv_voice_level);
		llSendVoiceTips = (LinearLayout) findViewById(R.id.ll_send_voice_tips);
		mTvTimerTip = (TextView) findViewById(R.id.tv_timer_tip);
		mFlPlayAudio = (RelativeLayout) findViewById(R.id.fl_play_audio);

		rlImBusinessCardLayout = (RelativeLayout) findViewById(R.id.rl_im_business_card_layout);
		rlImBusinessCardLayout.setOnClickListener(this);

		rlInviteSendProjectDemand = (RelativeLayout) findViewById(R.id.rl_im_invite_send_project_demand);
		rlSendPictureLayout = (RelativeLayout) findViewById(R.id.rl_im_send_picture_layout);
		rlInviteSendProjectDemand.setOnClickListener(this);
		rlSendPictureLayout.setOnClickListener(this);

		chatTextEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The send button shows only when the trimmed text is non-empty. For example, "
				// " shows the plus icon, so onClick's send never receives blank text.
				String result = chatTextEt.getText().toString().trim();
				if (TextUtils.isEmpty(result)) {
					chatTextAddIv.setVisibility(View.VISIBLE);
					chatTextSendTv.setVisibility(View.GONE);
				} else {
					chatTextEt.requestFocus();
					chatTextAddIv.setVisibility(View.GONE);
					chatTextSendTv.setVisibility(View.VISIBLE);
				}
			}
		});

		chatTextEt.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus hides the function panel and scrolls to the last row, so the
				// keyboard does not cover the newest message.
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
				// Touching the list drops the keyboard. Returning false lets the list still
				// scroll.
				if (chatTextEt.hasFocus()) {
					closeKeyBoardAndLoseFocus();
				}
				return false;
			}
		});

		btnSay.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				// 按住事件发生后执行代码的区域
				case MotionEvent.ACTION_DOWN:
					// The DOWN call records the starting y in mTouchY1. Its return value is
					// ignored.
					isCancelled(v, event);
					canDoTalk = true;
					mTouched = true;
					recordStartTime = System.currentTimeMillis();
					// onStartAudioRecord posts to myHandler, so the recorder starts after this
					// touch event has returned.
					onStartAudioRecord();
					break;
				// 移动事件发生后执行代码的区域
				case MotionEvent.ACTION_MOVE:
					mTouched = false;
					// The cancel tip changes only when the cancel state flips.
					cancelAudioRecord(isCancelled(v, event));
					// 上滑
					if (mTouchY1 - mTouchY > MIN_CANCEL_DISTANCE) {
						mVolumeHandler.sendEmptyMessage(CANCEL_RECORD);
						if (mThread != null) {
							mThread.exit();
						}
						mThread = null;
					} else {
						if (mThread == null) {
							mThread = new ObtainDecibelThread();
							mThread.start();
						}
					}
					break;
				// 松开事件发生后执行代码的区域
				case MotionEvent.ACTION_UP:
					mTouched = false;
					btnSay.setText("按住 说话");
					btnSay.setBackgroundResource(R.drawable.shape_btn_voice_normal);
					mFlPlayAudio.setVisibility(View.GONE);
					onEndAudioRecord(isCancelled(v, event));

					recordEndTime = System.currentTimeMillis();
					// 长按时间不够则取消发送
					if (recordEndTime - recordStartTime < 500) {
						cancelRecord();
						return true;
					}
					if (recordEndTime - recordStartTime < 1000) {
						cancelRecord();
						break;
					}

					// 上滑
					if (mTouchY1 - mTouchY2 > MIN_CANCEL_DISTANCE) {
						cancelRecord();
						break;
					} else {
						// Releases under 60 s send the recording here. At 60 s or later nothing is
						// sent from this handler, and the countdown's final step calls
						// finishRecord instead.
						if (recordEndTime - recordStartTime < 1 * 60 * 1000) {
							finishRecord();
						}
					}
					break;
				// A cancelled gesture, for example one taken over by a parent view, discards the
				// recording.
				case MotionEvent.ACTION_CANCEL:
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
				// Returns false, so the button still gets its default touch handling.
				return false;
			}
		});
	}

	// 文字发送
	protected void sendTextMessage(String content) {
		TextMessage message = TextMessage.obtain(content);
		String groupName = "";
		// The visible sender name becomes "user(group)" only after group info has loaded. Before
		// that, no user info is attached.
		if (groupInfoResponseBean != null) {
			if (groupInfoResponseBean.getGroupName().equals("群聊")) {
				groupName = "群聊";
			} else {
				groupName = groupInfoResponseBean.getGroupName();
			}
			UserInfo info = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
			message.setUserInfo(info);
		}
		// For example, user "A" in group "G" sending "hi" gives "A(G):hi". Before group info
		// arrives, it gives "A():hi".
		String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")" + ":" + content;
		RongIMClient.getInstance().sendMessage(ConversationType.GROUP, groupId, message, pushContent, null, new SendMessageCallback() {
			@Override
			public void onSuccess(Integer arg0) {
				// Updates the row that the store callback below put in the chatTextBeen field.
				chatTextBeen.setSendStatus("success");
				chatTextBeen.setErrorCode(200);
				updateHandler.sendEmptyMessage(0);
			}
			@Override
			public void onError(Integer arg0, ErrorCode errorCode) {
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
			public void onSuccess(io.rong.imlib.model.Message message) {
				MessageContent messageContent = message.getContent();
				if (messageContent instanceof TextMessage) {
					textMessage = (TextMessage) messageContent;
				}
				// The row is created when the SDK stores the message, and starts as "sending" with
				// code 200 until the outcome callback updates it.
				chatTextBeen = new ChatTextBeen();
				chatTextBeen.setCreateMsgTime(message.getSentTime());
				chatTextBeen.setMessageId(message.getMessageId());
				chatTextBeen.setChatMessage(textMessage.getContent());
				chatTextBeen.setType(0x0);
				chatTextBeen.setErrorCode(200);
				chatTextBeen.setDate(new Date());
				chatTextBeen.setSendStatus("sending");
				chatBeanList.add(chatTextBeen);
				updateHandler.sendEmptyMessage(0);
				// The input is cleared only after the message is stored, so if storing fails the
				// typed text stays.
				chatTextEt.setText("");
			}
			@Override
			public void onError(ErrorCode arg0) {
			}
		});
	}

	private TextMessage textMessage;

	private void sendImageMessage() {
		// Fixed cache names, so each image send overwrites the files from the previous one.
		File imageFileSource = new File(getCacheDir(), "source.jpg");
		File imageFileThumb = new File(getCacheDir(), "thumb.jpg");
		Bitmap bmpSource = null;
		try {
			// Reads the picture from the uri field: a gallery URI, a media store URI or the camera
			// file's URI.
			Bitmap bmpSource_temp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
			bmpSource = bmpSource_temp;
			imageFileSource.createNewFile();
			FileOutputStream fosSource = new FileOutputStream(imageFileSource);
			// The full copy is written at JPEG quality 100.
			bmpSource.compress(Bitmap.CompressFormat.JPEG, 100, fosSource);

			Matrix matrix = new Matrix();
			// Scales to fit inside 160 by 160 while keeping the aspect ratio. For example, 1600 by
			// 1200 scales by 0.1 to 160 by 120, and 120 by 80 scales up by 4/3 to about 160 by
			// 107.
			matrix.setRectToRect(new RectF(0, 0, bmpSource.getWidth(), bmpSource.getHeight()), new RectF(0, 0, 160, 160), Matrix.ScaleToFit.CENTER);
			Bitmap bmpThumb = Bitmap.createBitmap(bmpSource, 0, 0, bmpSource.getWidth(), bmpSource.getHeight(), matrix, true);
			imageFileThumb.createNewFile();

			FileOutputStream fosThumb = new FileOutputStream(imageFileThumb);
			// The thumbnail is written at JPEG quality 60.
			bmpThumb.compress(Bitmap.CompressFormat.JPEG, 60, fosThumb);

		} catch (Exception e1) {
			e1.printStackTrace();
			// Any failure, such as an unreadable URI, sends nothing and adds no row.
			return;
		}

		// This runs only when the try block succeeded, so the message points at the two cache
		// files just written.
		final ImageMessage imgMsg = ImageMessage.obtain(Uri.fromFile(imageFileThumb), Uri.fromFile(imageFileSource));
		String groupName = "";
		if (groupInfoResponseBean != null) {
			if (groupInfoResponseBean.getGroupName().equals("群聊")) {
				groupName = "群聊";
			} else {
				groupName = groupInfoResponseBean.getGroupName();
			}
			UserInfo info = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
			imgMsg.setUserInfo(info);
		}
		String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")" + ":" + "[图片]";
		// The image call reports attach, progress, success and error separately. The row exists
		// only from onAttached onward.
		RongIMClient.getInstance().sendImageMessage(ConversationType.GROUP, groupId, imgMsg, pushContent, null, new RongIMClient.SendImageMessageCallback() {
			private Uri localUri;
			private ChatTextBeen sendImageChatBeen;

			@Override
			public void onAttached(io.rong.imlib.model.Message message) {
				MessageContent messageContent = message.getContent();
				if (messageContent instanceof ImageMessage) {
					ImageMessage imageMessage = (ImageMessage) messageContent;
					// The row shows the local URI, so the picture appears before the upload
					// finishes.
					localUri = imageMessage.getLocalUri();
					sendImageChatBeen = new ChatTextBeen();
					sendImageChatBeen.setCreateMsgTime(message.getSentTime());
					sendImageChatBeen.setMessageId(message.getMessageId());
					sendImageChatBeen.setChatImage(localUri.toString());
					sendImageChatBeen.setType(0x2);
					sendImageChatBeen.setErrorCode(200);
					sendImageChatBeen.setDate(new Date());
					sendImageChatBeen.setSendStatus("sending");
					chatBeanList.add(sendImageChatBeen);
					updateHandler.sendEmptyMessage(0);
				}
			}
			@Override
			public void onError(io.rong.imlib.model.Message message, ErrorCode code) {
				// Uses the row created in onAttached, which is an error only for the content types
				// onAttached accepts.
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
			}

			@Override
			public void onProgress(io.rong.imlib.model.Message message, int i) {
				if (groupIMChat420Adapter != null) {
					// Progress goes to the adapter as a single value, not per row.
					groupIMChat420Adapter.setProgress(i);
				}
			}
		});
	}

	public void sendVoice(Uri voiceUri, int duration) {
		// The duration is in seconds. finishRecord clamps it to between 1 and 60 before calling.
		VoiceMessage message = VoiceMessage.obtain(voiceUri, duration);
		String groupName = "";
		if (groupInfoResponseBean != null) {
			if (groupInfoResponseBean.getGroupName().equals("群聊")) {
				groupName = "群聊";
			} else {
				groupName = groupInfoResponseBean.getGroupName();
			}
			UserInfo info = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
			message.setUserInfo(info);
		}
		String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")" + ":" + "[语音]";
		RongIMClient.getInstance().sendMessage(ConversationType.GROUP, groupId, message, pushContent, null, new RongIMClient.SendMessageCallback() {
			@Override
			public void onSuccess(Integer arg0) {
				// Updates chatVoiceBeen, which the store callback below sets. The type is set to 5
				// again together with the status.
				chatVoiceBeen.setSendStatus("success");
				chatVoiceBeen.setType(0x5);
				chatVoiceBeen.setErrorCode(200);
				updateHandler.sendEmptyMessage(0);
			}
			@Override
			public void onError(Integer arg0, ErrorCode e) {
				chatVoiceBeen.setSendStatus("fail");
				chatVoiceBeen.setType(0x5);
				if (e.getValue() == 405) {
					chatVoiceBeen.setErrorCode(405);
				} else {
					chatVoiceBeen.setErrorCode(30);
				}
				updateHandler.sendEmptyMessage(0);
			}
		}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
			@Override
			public void onSuccess(io.rong.imlib.model.Message message) {

				MessageContent messageContent = message.getContent();
				if (messageContent instanceof VoiceMessage) {
					VoiceMessage voiceMessage = (VoiceMessage) messageContent;
					// sendVoiceUri and voiceDuration keep the last stored voice message's URI and
					// duration.
					sendVoiceUri = voiceMessage.getUri();
					voiceDuration = voiceMessage.getDuration();
					chatVoiceBeen = new ChatTextBeen();
					chatVoiceBeen.setCreateMsgTime(message.getSentTime());
					chatVoiceBeen.setMessageId(message.getMessageId());
					chatVoiceBeen.setVoiceUri(sendVoiceUri.toString());
					chatVoiceBeen.setDuration(voiceDuration);
					chatVoiceBeen.setType(0x5);
					chatVoiceBeen.setSendStatus("sending");
					chatVoiceBeen.setErrorCode(200);
					chatVoiceBeen.setDate(new Date());
					chatBeanList.add(chatVoiceBeen);
					updateHandler.sendEmptyMessage(0);
				}
			}
			@Override
			public void onError(ErrorCode arg0) {
			}
		});
	}

	// 发送bussinessCard
	protected void sendBussinessCard() {
		// Reads the select fields that onActivityResult or chatHandler case 3 set just before,
		// plus the current user's own id and name.
		RCYueJuBusinessCardsMessage rcYueJuBusinessCardsMessage = RCYueJuBusinessCardsMessage.obtain(selectBussinessUserId, selectBussinessUserName, selectBussinessPosition, selectBussinessCompany, selectBussinessHeaderUrl, AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO
				.getUserInfo().getUserName());
		String groupName = "";
		if (groupInfoResponseBean != null) {
			if (groupInfoResponseBean.getGroupName().equals("群聊")) {
				groupName = "群聊";
			} else {
				groupName = groupInfoResponseBean.getGroupName();
			}
			UserInfo info = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
			rcYueJuBusinessCardsMessage.setUserInfo(info);
		}
		// The push text is "user(group):" followed by a fixed phrase and the recommended person's
		// name.
		String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")" + ":" + "向你推荐了" + selectBussinessUserName;
		RongIMClient.getInstance().sendMessage(ConversationType.GROUP, groupId, rcYueJuBusinessCardsMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
			@Override
			public void onSuccess(Integer arg0) {
				bussinessBean.setSendStatus("success");
				bussinessBean.setErrorCode(200);
				updateHandler.sendEmptyMessage(0);
			}

			@Override
			public void onError(Integer arg0, ErrorCode errorCode) {
				System.out.println("SEND IM BUSS ERROR CODE : " + errorCode.getValue());
				System.out.println("SEND IM BUSS ERROR CODE : " + errorCode.getMessage());
				bussinessBean.setSendStatus("fail");
				if (errorCode.getValue() == 405) {
					bussinessBean.setErrorCode(405);
				} else {
					bussinessBean.setErrorCode(30);
				}
				updateHandler.sendEmptyMessage(0);
			}
		}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
			@Override
			public void onSuccess(io.rong.imlib.model.Message message) {
				bussinessBean = new ChatTextBeen();
				bussinessBean.setBussinessUserId(selectBussinessUserId);
				bussinessBean.setBussineessUserHeadUrl(selectBussinessHeaderUrl);
				bussinessBean.setBussinessPosition(selectBussinessPosition);
				bussinessBean.setBussnessCompany(selectBussinessCompany);
				bussinessBean.setBussnessName(selectBussinessUserName);
				bussinessBean.setCreateMsgTime(message.getSentTime());
				bussinessBean.setMessageId(message.getMessageId());
				bussinessBean.setType(13);
				bussinessBean.setErrorCode(200);
				bussinessBean.setDate(new Date());
				bussinessBean.setSendStatus("sending");
				chatBeanList.add(bussinessBean);
				updateHandler.sendEmptyMessage(0);
			}
			@Override
			public void onError(ErrorCode arg0) {

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each branch checks only whether data is present. A picker closed without returning data
		// is skipped.
		if (requestCode == SEND_BUSSINESS_CARDS) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				// These Bundle keys must match the ones the friend picker puts into its result.
				selectBussinessUserId = bundle.getString("selectBussinessUserId");
				selectBussinessUserName = bundle.getString("selectBussinessUserName");
				selectBussinessPosition = bundle.getString("selectBussinessPosition");
				selectBussinessCompany = bundle.getString("selectBussinessCompany");
				selectBussinessHeaderUrl = bundle.getString("selectBussinessHeaderUrl");
				sendBussinessCard();
			}
		}
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			if (data != null) {
				// The gallery URI is kept in the field because sendImageMessage reads it from
				// there.
				uri = data.getData();
				if (uri != null) sendImageMessage();
			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA) {
			// The camera writes to cameraPicFile. If nothing was written, for example when the
			// camera was closed, this branch is skipped.
			if (cameraPicFile != null && cameraPicFile.exists()) {
				// The photo is downsampled first, then turned by the degree ImageUtil reads from
				// the file.
				Bitmap cameraBit = compressimage(cameraPicFile.getAbsolutePath());
				int degree = ImageUtil.getBitmapDegree(cameraPicFile.getAbsolutePath());
				System.out.println("CAMERA PIC DEGREE : " + degree);
				cameraBit = ImageUtil.rotateBitmapByDegree(cameraBit, degree);
				if (cameraBit != null) {
					// insertImage returns a content URI string, or null when the insert fails.
					String bit = MediaStore.Images.Media.insertImage(getContentResolver(), cameraBit, null, null);
					if (bit == null) {
						// Without a media store entry the turned picture is written over the
						// camera file and read back from there.
						ImageUtil.saveBitmapFile(cameraBit, cameraPicFile.getAbsolutePath());
					}
					// Uses the media store URI when there is one, and otherwise the camera file,
					// which has just been overwritten with the turned picture.
					uri = bit != null ? Uri.parse(bit) : Uri.fromFile(cameraPicFile);
					sendImageMessage();
				}
			}
		}
	}

	/**
	 * Set just after the recorder starts. finishRecord discards recordings that ended less than
	 * 1000 ms after this time.
	 */
	private long startTime;
	/**
	 * The file of the current recording, named by its start time in milliseconds.
	 */
	private File myRecAudioFile;
	private MediaRecorder recorder;
	private Uri sendVoiceUri;
	private File cameraPicFile;
	/**
	 * The last file handed to sendVoice. finishRecord compares references, so the same File object
	 * is not sent twice.
	 */
	private File preRecAudioFile;

	private boolean sdCardExist;

	/**
	 * Moves the start of a recording off the touch callback and onto the next turn of the main
	 * loop.
	 */
	private final MyHandler myHandler = new MyHandler(this);
	private Timer timer = new Timer();
	private boolean isTimerCanceled = false;
	// 音量图标，下标对应 ObtainDecibelThread 发出的音量等级
	private static int[] res = { R.drawable.ic_mic_1, R.drawable.ic_mic_2, R.drawable.ic_mic_3,
			R.drawable.ic_mic_4, R.drawable.ic_mic_5, R.drawable.ic_mic_6 };
	static {
		// Runs once per class load, so the countdown flag starts false.
		mTimeUp = false;
	}

	/**
	 * The running volume thread, or null when none is running. It is replaced on MOVE and after
	 * each start.
	 */
	private ObtainDecibelThread mThread;

	/**
	 * One-shot timer that starts the end-of-recording countdown 56 s after the recorder starts.
	 */
	private Timer mCountTimer;

	/**
	 * Static row appended after the history in upDataHandler case 0. onDestroy resets it to null.
	 */
	static ChatTextBeen groupExceptionChatTextBeen;

	private String selectBussinessPosition;

	private String selectBussinessUserName;

	private String selectBussinessUserId;

	private String selectBussinessCompany;

	private String selectBussinessHeaderUrl;

	/**
	 * The picture to send next. It is set by the gallery result, the camera button and the camera
	 * result.
	 */
	private Uri uri;

	/**
	 * Every recording file this screen created. onDestroy deletes them all.
	 */
	private ArrayList<File> myRecAudioFileList = new ArrayList<File>();

	private Timer createTimer() {
		// A cancelled java.util.Timer accepts no new tasks, so a new one replaces it and the flag
		// is reset.
		timer = new Timer();
		isTimerCanceled = false;
		return timer;
	}

	private void onStartAudioRecord() {
		// If external storage is not mounted, only a toast is shown and no recording starts,
		// although the button below still switches to its pressed look.
		sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			if (isTimerCanceled) {
				timer = createTimer();
			}
			Message msg;
			msg = myHandler.obtainMessage();
			msg.what = START_RECORD;
			msg.sendToTarget();
		} else {
			ToastUtil.show(this, "暂无外部存储卡");
		}
		mCanclled = false;
		// mTouched was set just before this call in ACTION_DOWN, so the pressed look and tips are
		// shown.
		if (mTouched) {
			btnSay.setText("松开 结束");
			btnSay.setBackgroundResource(R.drawable.shape_btn_voice_press);
			updateTimerTip(false);
			mFlPlayAudio.setVisibility(View.VISIBLE);
		}
	}

	private boolean canDoTalk = false;
	private String audioFilePath;

	private class MyHandler extends Handler {
		private final WeakReference<GroupChat420Activity> mController;

		public MyHandler(GroupChat420Activity controller) {
			mController = new WeakReference<GroupChat420Activity>(controller);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any message starts a recording, whatever its code.
			initDialogAndStartRecord();
		}
	}

	private void finishRecord() {
		// When recording paused playback, finishRecord calls pauseVoice again once recording ends.
		if (MediaPlayerUtil.mediaPlayingStatus.equals("pause") && audioPlayStatus.equals("pause")) {
			MediaPlayerUtil.pauseVoice();
		}
		rlLeftTimeLayout.setVisibility(View.GONE);
		// The countdown and the recorder are stopped before the file is measured, so the file is
		// complete when MediaPlayer reads it.
		cancelTimer();
		stopRecording();
		System.out.println("开始 录制完成   ");
		// Less than 1000 ms since the recorder started counts as too short, and the file is
		// deleted.
		if ((System.currentTimeMillis() - startTime) < 1000) {
			ToastUtil.show(this, "时间太短");
			myRecAudioFile.delete();
		} else {
			if (myRecAudioFile != null && myRecAudioFile.exists()) {
				if (preRecAudioFile == null || preRecAudioFile != myRecAudioFile) {
					preRecAudioFile = myRecAudioFile;
					MediaPlayer mp = MediaPlayer.create(this, Uri.parse(myRecAudioFile.getAbsolutePath()));
					if (mp != null) {
						// Milliseconds are truncated to seconds and clamped. For example, 2500 ms
						// gives 2, 400 ms gives 1, and 65800 ms gives 65, which is clamped to 60.
						int duration = mp.getDuration() / 1000;
						mp.release();
						if (duration < 1) {
							duration = 1;
						} else if (duration > 60) {
							duration = 60;
						}
						Uri uri = Uri.fromFile(myRecAudioFile);
						// The file URI is sent, and the file itself is deleted in onDestroy
						// together with the other recordings.
						sendVoice(uri, duration);
					}
				}
			}
		}
	}

	private void initDialogAndStartRecord() {
		// A relative path. Each recording gets its own file named by the current time in
		// milliseconds.
		audioFilePath = "sdcard/yueju/voice/";
		File destDir = new File(audioFilePath);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		myRecAudioFile = new File(audioFilePath, System.currentTimeMillis() + ".amr");
		if (myRecAudioFile == null) {
			cancelTimer();
			stopRecording();
		} else {
			// Listed so that onDestroy can delete the file.
			myRecAudioFileList.add(myRecAudioFile);// 添加到数组中，退出时删除文件
		}
		startRecording();
	}

	private void startRecording() {
		try {
			// Pauses any playing voice and notes that fact in audioPlayStatus for finishRecord.
			if (MediaPlayerUtil.mediaPlayingStatus.equals("playing")) {
				MediaPlayerUtil.pauseVoice();
				audioPlayStatus = "pause";
			}
			recorder = new MediaRecorder();
			// AMR narrow-band at 8000 Hz, mono, at 7950 bits per second.
			int bps = 7950;
			recorder.setAudioSamplingRate(8000);
			recorder.setAudioEncodingBitRate(bps);
			recorder.setAudioChannels(1);
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

			// 将输出流输出到SD卡
			recorder.setOutputFile((myRecAudioFile.getAbsolutePath()));
			// The output file is set before prepare, and prepare runs before start, which is the
			// order MediaRecorder needs.
			myRecAudioFile.createNewFile();
			recorder.prepare();
			recorder.setOnErrorListener(new OnErrorListener() {
				@Override
				public void onError(MediaRecorder mr, int what, int extra) {
					Log.i("RecordVoiceController", "recorder prepare failed!");
				}
			});
			recorder.start();
			startTime = System.currentTimeMillis();
			mCountTimer = new Timer();
			// After 56 s this posts code 55 with restTime 10. ShowVolumeHandler then counts down
			// once a second, from 10 at 56 s to 0 at 66 s, and the step at 0 calls finishRecord.
			mCountTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					mTimeUp = true;
					Message msg = mVolumeHandler.obtainMessage();
					msg.what = 60 - 5;
					Bundle bundle = new Bundle();
					bundle.putInt("restTime", 10);
					msg.setData(bundle);
					msg.sendToTarget();
					// Cancels its own timer once it has fired, so it fires only once.
					mCountTimer.cancel();
				}
			}, 56 * 1000);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
			if (myRecAudioFile != null) myRecAudioFile.delete();
			recorder.release();
			recorder = null;
		}
		// The volume thread starts even after a failure. It stops on its own once it finds
		// recorder null.
		mThread = new ObtainDecibelThread();
		mThread.start();
	}

	// 0-5 音量 小到大
	private final static int SHOW_NO_VOLUME = 0;
	private final static int SHOW_VOLUME_1 = 1;
	private final static int SHOW_VOLUME_2 = 2;
	private final static int SHOW_VOLUME_3 = 3;
	private final static int SHOW_VOLUME_4 = 4;
	private final static int SHOW_VOLUME_5 = 5;
	// 上滑取消时发送的消息，不与音量等级共用序号
	private static final int CANCEL_RECORD = 6;

	private void cancelAudioRecord(boolean iscancelled) {
		// Calls updateTimerTip only when the cancel state flips, not on every move.
		if (mCanclled != iscancelled) {
			mCanclled = iscancelled;
			updateTimerTip(iscancelled);
		}
	}

	private void cancelTimer() {
		// Drops the countdown's pending steps (what 51 to 60), so a release or cancel during the
		// countdown does not run finishRecord again on a later recording.
		for (int what = 51; what <= 60; what++) {
			// Removing with a null object drops every pending message with that code.
			mVolumeHandler.removeMessages(what, null);
		}
		if (timer != null) {
			// The flag makes onStartAudioRecord build a fresh Timer next time.
			timer.cancel();
			timer.purge();
			isTimerCanceled = true;
		}
		if (mCountTimer != null) {
			mCountTimer.cancel();
			mCountTimer.purge();
		}
	}

	private void stopRecording() {
		System.out.println("开始  停止录制");
		// The thread is told to stop before the recorder is released. The thread also stops when
		// it sees recorder null.
		if (mThread != null) {
			mThread.exit();
			mThread = null;
		}
		releaseRecorder();
	}

	private void cancelRecord() {
		// Clears mTimeUp so a later CANCEL_RECORD message is ignored; cancelTimer removes the
		// pending countdown messages.
		mTimeUp = false;
		cancelTimer();
		stopRecording();
		if (myRecAudioFile != null) {
			// A cancelled recording's file is deleted at once rather than waiting for onDestroy.
			myRecAudioFile.delete();
		}
	}

	public void releaseRecorder() {
		if (recorder != null) {
			try {
				// stop can throw, for example when called very soon after start. release runs
				// either way, and the field is set to null.
				recorder.stop();
			} catch (Exception e) {
				Log.d("RecordVoice", "Catch exception: stop recorder failed!");
			} finally {
				recorder.release();
				recorder = null;
			}
		}
	}

	private void onEndAudioRecord(boolean iscancelled) {
		// Clears the keep-screen-on flag through the mask form of setFlags.
		getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		btnSay.setText("按住 说话");
		btnSay.setBackgroundResource(R.drawable.shape_btn_voice_normal);
		mFlPlayAudio.setVisibility(View.GONE);
		mFlPlayAudio.setVisibility(View.GONE);
	}

	private void updateTimerTip(boolean iscanclled) {
		// True shows the cancel icon and the release-to-cancel text. False shows the recording
		// tips and the slide-up text.
		if (iscanclled) {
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
	 * mTouchY1 is set only by ACTION_DOWN. The listener in initView calls this on DOWN to record
	 * the start height, then for MOVE, UP and CANCEL.
	 */
	private static boolean isCancelled(View view, MotionEvent event) {
		boolean flag = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mTouchY1 = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			mTouchY2 = event.getY();
			// For example, DOWN at y 400 and UP at y 50 gives 350, which is more than 300, so this
			// returns true.
			if (mTouchY1 - mTouchY2 > MIN_CANCEL_DISTANCE) {
				return flag;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			mTouchY = event.getY();
			// The same test on MOVE, against the latest y kept in mTouchY.
			if (mTouchY1 - mTouchY > MIN_CANCEL_DISTANCE) {
				return flag;
			}
			break;
		}
		return false;
	}

	private class ShowVolumeHandler extends Handler {
		private final WeakReference<Button> mController;

		public ShowVolumeHandler(Button controller) {
			mController = new WeakReference<Button>(controller);
		}

		@Override
		public void handleMessage(Message msg) {
			Button controller = mController.get();
			if (controller != null) {
				// Volume and cancel messages carry no bundle value, so they read -1 and fall to
				// the last branch.
				int restTime = msg.getData().getInt("restTime", -1);
				if (restTime > 0) {
					mTimeUp = true;
					Message msg1 = mVolumeHandler.obtainMessage();
					// The next step's code is 60 minus restTime plus 1. For example, restTime 10
					// posts code 51 with restTime 9, and restTime 1 posts code 60 with restTime 0.
					msg1.what = 60 - restTime + 1;
					Bundle bundle = new Bundle();
					bundle.putInt("restTime", restTime - 1);
					msg1.setData(bundle);
					mVolumeHandler.sendMessageDelayed(msg1, 1000);
					rlLeftTimeLayout.setVisibility(View.VISIBLE);
					llSendVoiceTips.setVisibility(View.GONE);
					tvLeftTime.setText(restTime + "");
				} else if (restTime == 0) {
					rlLeftTimeLayout.setVisibility(View.GONE);
					mFlPlayAudio.setVisibility(View.GONE);
					// The final step sends the recording through finishRecord, which also cancels
					// any countdown messages still pending, and then un-presses the button.
					finishRecord();
					controller.setPressed(false);
					mTimeUp = false;
				} else {
					// CANCEL_RECORD is distinct from the volume levels. It cancels only once the
					// countdown has started and the finger is already up.
					if (msg.what == CANCEL_RECORD) {
						if (mTimeUp && !mTouched) {
							cancelRecord();
						}
					} else {
						// Codes 0 to 5 come from the volume thread and index res directly.
						ivVoiceLevel.setImageResource(res[msg.what]);
					}
				}
			}
		}
	}

	private class ObtainDecibelThread extends Thread {
		private volatile boolean running = true;

		public void exit() {
			running = false;
		}

		@Override
		public void run() {
			// Samples every 200 ms until exit is called or the recorder is gone.
			while (running) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (recorder == null || !running) {
					break;
				}
				try {
					int amplitude = recorder.getMaxAmplitude();
					if (amplitude != 0) {
						// Ten times log10 of the peak. For example, 50 gives 16 and level 0, 1000
						// gives 30 and level 2, and 32767 gives 45 and level 5. A peak of 0 posts
						// nothing.
						int x = (int) (10 * Math.log(amplitude) / Math.log(10));
						if (x < 20) {
							mVolumeHandler.sendEmptyMessage(SHOW_NO_VOLUME);
						} else if (x < 26) {
							mVolumeHandler.sendEmptyMessage(SHOW_VOLUME_1);
						} else if (x < 32) {
							mVolumeHandler.sendEmptyMessage(SHOW_VOLUME_2);
						} else if (x < 38) {
							mVolumeHandler.sendEmptyMessage(SHOW_VOLUME_3);
						} else if (x < 44) {
							mVolumeHandler.sendEmptyMessage(SHOW_VOLUME_4);
						} else {
							mVolumeHandler.sendEmptyMessage(SHOW_VOLUME_5);
						}
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private Bitmap compressimage(String path) {
		BitmapFactory.Options newOpts = null;
		Bitmap bitmap1 = null;
		System.out.println("SAMPLE BIT :======================");
		newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		// The first decode reads only the size and returns no bitmap.
		bitmap1 = BitmapFactory.decodeFile(path, newOpts);
		int width = newOpts.outWidth;
		int height = newOpts.outHeight;
		float hh = (float) getWindow().getWindowManager().getDefaultDisplay().getHeight();// 屏幕高度
		float ww = (float) getWindow().getWindowManager().getDefaultDisplay().getWidth();// 屏幕宽度
		newOpts.inJustDecodeBounds = false;
		// The cast applies before the doubling. For example, a 3000 by 4000 photo on a 1080 by
		// 1920 screen gives max(2.08, 2.78), truncated to 2, so the sample size is 4. A photo
		// smaller than the screen gives 0, which decodes at full size.
		newOpts.inSampleSize = (int) Math.max((height / hh), (width / ww)) * 2;
		System.out.println("SAMPLE BIT :" + newOpts.inSampleSize);
		bitmap1 = BitmapFactory.decodeFile(path, newOpts);
		System.out.println("SAMPLE BIT :======================");
		return bitmap1;
	}

	public void toggleAudioButtonVisibility() {
		// The function panel is hidden, then the view switches between the hold-to-talk button and
		// the text box.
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
		// The icon shows the mode the next tap switches to.
		ivAudio.setImageResource(btnSay.getVisibility() == View.VISIBLE ? R.drawable.ic_cheat_keyboard : R.drawable.ic_cheat_voice);
	}

	private void closeKeyBoardAndLoseFocus() {
		chatTextEt.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(chatTextEt.getWindowToken(), 0);
	}

	private void openKeyBoardAndGetFocus() {
		chatTextEt.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Shows the keyboard, then toggles it with SHOW_FORCED.
		inputManager.showSoftInput(chatTextEt, InputMethodManager.SHOW_FORCED);
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The shared static list is emptied here, so a later screen starts without these rows.
		chatBeanList.clear();
		isCreateActivity = false;
		if (groupIMChat420Adapter != null) {
			groupIMChat420Adapter.stopVoice();
			groupIMChat420Adapter.unregisterListener();
		}
		// With the adapter null, the static handlers stop redrawing.
		groupIMChat420Adapter = null;
		groupExceptionChatTextBeen = null;
		currentGroupNmae = null;

		// Deletes every recording made on this screen, sent or not.
		for (File audioFile : myRecAudioFileList) {
			audioFile.delete();//删除语音
		}
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Tells Index400PageActivity to resume on its message tab. The back key then goes on
			// to its default handling.
			Index400PageActivity.resumeGoWhere = "message";
			if (groupIMChat420Adapter != null && !TextUtils.isEmpty(groupIMChat420Adapter.getVoicePlayState()) && groupIMChat420Adapter.getVoicePlayState().equals("pause") && MediaPlayerUtil.mediaPlayingStatus.equals("pause")) {
				MediaPlayerUtil.pauseVoice();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			if (groupIMChat420Adapter != null && !TextUtils.isEmpty(groupIMChat420Adapter.getVoicePlayState()) && groupIMChat420Adapter.getVoicePlayState().equals("pause") && MediaPlayerUtil.mediaPlayingStatus.equals("pause")) {
				MediaPlayerUtil.pauseVoice();
			}
			finish();
			Index400PageActivity.resumeGoWhere = "message";
			try {
				closeKeyBoardAndLoseFocus();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.iv_audio:
			// 语音
			toggleAudioButtonVisibility();
			break;
		case R.id.chat_text_add_iv:
			closeKeyBoardAndLoseFocus();
			// 加号
			// 显示底部布局
			if (rlBottomFunctionLayout.getVisibility() == View.VISIBLE) {
				rlBottomFunctionLayout.setVisibility(View.GONE);
			} else {
				rlBottomFunctionLayout.setVisibility(View.VISIBLE);
			}
			moveHandler.sendEmptyMessage(0);
			break;
		case R.id.chat_text_send_tv:
			// The text watcher shows this button only for non-empty trimmed text.
			String content = chatTextEt.getText().toString().trim();
			sendTextMessage(content);
			break;
		case R.id.rl_im_send_picture_layout:
			// 发送图片
			rlBottomFunctionLayout.setVisibility(View.GONE);
			// Creates windowUtil, which the photo and cancel buttons below use, so those buttons
			// need this one to have been pressed first.
			windowUtil = new PhonePickUtil(this, phonePickLayout, loadingView);
			windowUtil.showWindow();
			break;

		case R.id.rl_im_invite_send_project_demand:
			rlBottomFunctionLayout.setVisibility(View.GONE);
			Intent intent3 = new Intent(this, SendRequirementOfInviteList400Activity.class);
			// Passes the group id as the receiver, and "true" as a string. onResume sends any
			// requirement id left in IMChat400Activity.sendRequirementId when this screen comes
			// back.
			intent3.putExtra("receivedUserId", groupId);
			intent3.putExtra("isGroup", "true");
			startActivity(intent3);
			break;
		case R.id.rl_im_business_card_layout:
			// 发送bussinessCard
			Intent intent2 = new Intent(this, MyFriendsActivity.class);
			intent2.putExtra("SendBussinessCards", "SendBussinessCards");
			// The chosen card returns through onActivityResult with SEND_BUSSINESS_CARDS.
			startActivityForResult(intent2, SEND_BUSSINESS_CARDS);
			rlBottomFunctionLayout.setVisibility(View.GONE);
			break;
		case R.id.rl_group_detail_layout:
			try {
				closeKeyBoardAndLoseFocus();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(this, GroupDetail420Activity.class);
			intent.putExtra("groupId", groupId);
			// The group-info bean goes along as an extra. It is null if group info has not arrived
			// yet.
			intent.putExtra("groupInfoResponseBean", groupInfoResponseBean);
			startActivity(intent);
			break;

		case R.id.avatar_photograph:
			// 拍照
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 创建一个文件夹
			File file = new File(Environment.getExternalStorageDirectory() + "/Images");
			if (!file.exists()) {
				file.mkdirs();
			}
			// Each photo gets a new file named by the current time, and uri points at it before
			// the camera starts.
			cameraPicFile = new File(Environment.getExternalStorageDirectory() + "/Images/", "cameraImg" + String.valueOf(System.currentTimeMillis()) + ".jpg");
			uri = Uri.fromFile(cameraPicFile);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			cameraIntent.putExtra("return-data", true);
			startActivityForResult(cameraIntent, PHOTO_REQUEST_CAREMA);
			windowUtil.cencelWindow();
			break;
		case R.id.avatar_pick_photo:
			Intent intent1 = new Intent(Intent.ACTION_PICK);
			intent1.setType("image/*");
			// The gallery result comes back with PHOTO_REQUEST_GALLERY and is sent from
			// onActivityResult.
			startActivityForResult(intent1, PHOTO_REQUEST_GALLERY);
			windowUtil.cencelWindow();
			break;
		case R.id.popupwindow_cancel:
			windowUtil.cencelWindow();
			break;
		default:
			break;
		}
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
				if (groupIMChat420Adapter != null) {
					// A missing state extra reads as 0 before it is passed to the adapter.
					int state = intent.getIntExtra("state", 0);
					groupIMChat420Adapter.setAudioPlayByEarPhone(state);
				}
			}
		}
	}
}
