package com.fenlenor.yueju.activity;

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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.IMChat400Adapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.meetingcontentview.MyExpterTalkMessage;
import com.fenlenor.yueju.meetingcontentview.MyInviteRequireMessage;
import com.fenlenor.yueju.meetingcontentview.MySendRequireMesssage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuAlbumMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuBusinessCardsMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareArticleMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareMeetingMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareThemeMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuTestPaperMessage;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.ConverSationBeen;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.net.beans.request.ImExpertRefreshRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CheckUserInfoCompletionUtil;
import com.fenlenor.yueju.util.ImageUtil;
import com.fenlenor.yueju.util.PhonePickUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * httpClient, used for every server request in this page, and the overridden response callbacks
 * come from BaseActivity.
 */
public class TestRongYunPageActivity extends BaseActivity {
	private RelativeLayout rlDeleteGuideLayout;
	private RelativeLayout rlGuideAddFriendLayout;
	/**
	 * Static, so code outside this instance can reach the list view; each initView call reassigns
	 * it.
	 */
	public static PullToRefreshListView chatTextListView;
	private ChatTextBeen chatTextBeen;
	/**
	 * Peer's id from the intent extra "userId". It is the IM conversation target, the preference
	 * key for the daily add-friend banner, and, through Long.valueOf, the dialog id in expert
	 * refresh requests, so it must be a decimal number there. Static, so every instance shares it.
	 */
	public static String userId;
	private String userName;
	private String headUrl;
	private String mTargetID;
	private EditText chatTextEt;// 带音频键盘按钮文本框
	private RelativeLayout mFlPlayAudio;
	private RelativeLayout rlInviteTalk;
	private RelativeLayout rlSendPictureLayout;
	private RelativeLayout rlInviteSendDemand;
	/**
	 * Row for a text sent by resendMessage; its stored-message callback creates it and the send
	 * callbacks then mark it.
	 */
	private ChatTextBeen resendChatBean;
	private TextView chatTextSendTv;// 发送文本键盘按钮
	private Button btnSay;// 音频键盘按钮
	private Button btnCannotSay;// 在删除好友后不可发送消息
	/**
	 * Last TextMessage taken from a stored-message callback, shared by the send and resend paths;
	 * each reads its text back from here when it builds the row.
	 */
	private TextMessage textMessage;
	/**
	 * Row of the latest business card sent; created in sendBussinessCard's stored-message callback
	 * and updated by its send callback.
	 */
	private ChatTextBeen bussinessBean;
	private ImageView chatTextAddIv;// 添加新消息的按钮

	private TextView titleTv;
	public static IMChat400Adapter imChat400Adapter;
	private RelativeLayout rlBottomFunctionLayout;
	private TextView tvAddOtherName;

	/** 获取用户信息结果类 */
	private UserInfo400ResponseBean otherUser;
	/**
	 * Rows on screen in display order. The adapter is built over this same list, so additions only
	 * appear after notifyDataSetChanged, which the code reaches by posting to updateHandler.
	 * Static, hence cleared in onDestroy.
	 */
	public static ArrayList<ChatTextBeen> chatBeanList = new ArrayList<ChatTextBeen>();
	/**
	 * Newest page (up to 10) from getLatestMessages; upDataHandler reverses it in place before
	 * display, after which its first entry anchors the first pull-down history request.
	 */
	private ArrayList<ChatTextBeen> loclChatBeanList = new ArrayList<ChatTextBeen>();
	/**
	 * Latest older page fetched by pull-down, reversed in place when prepended; while non-empty
	 * its first entry anchors the next history request, so each pull walks further back.
	 */
	private ArrayList<ChatTextBeen> moreLoclChatBeanList = new ArrayList<ChatTextBeen>();
	/**
	 * Local conversation record for the peer. Incoming rows copy its head URL and status, so it
	 * must be set before any incoming message is mapped.
	 */
	private ConverSationBeen converSationBeen;

	/**
	 * Set when the conversation has no stored messages; upDataHandler case 3 consumes it once to
	 * insert the greeting rows.
	 */
	private boolean isFirstMessage = false;
	/**
	 * Tallies over the latest 100 messages: every received one, and sent ones whose status is
	 * SENT. chatHandler case 4 needs at least 3 of each before the add-friend banner can show.
	 */
	private int receiveMessageCount = 0;
	private int sendMessageCount = 0;
	/**
	 * isToday is what the preference file holds for this peer, or IS_TODAY when nothing is stored;
	 * nowDate is today as yyyy-MM-dd. The banner shows only when isToday differs from userId +
	 * nowDate, so at most once per peer per day.
	 */
	private String isToday;
	private String nowDate;
	private SharedPreferences sharedPreferences;
	/**
	 * File name and default value share the same text; as a default it can never equal userId +
	 * nowDate, since nowDate contains digits, so an unprompted peer always passes the day check.
	 */
	public static final String SPF_NAME = "istoday";
	public static final String IS_TODAY = "istoday";
	private RelativeLayout rlImBusinessCardLayout;

	/**
	 * Business card to send, copied from the friend-picker result or from a row handed to
	 * chatHandler case 3; sendBussinessCard and its stored-message callback read all five, so they
	 * must be filled first.
	 */
	private String selectBussinessUserId;
	private String selectBussinessUserName;
	private String selectBussinessPosition;
	private String selectBussinessCompany;
	private String selectBussinessHeaderUrl;
	private RelativeLayout rlInviteSendProjectDemand;
	/**
	 * Static requirement id. While non-null, onResume sends a requirement message for it, and both
	 * send outcomes reset it to null so it goes out once. The expert-talk invitation in
	 * onActivityResult also carries it.
	 */
	public static String sendRequirementId = null;
	private ImageView ivAudio;
	/**
	 * Request codes told apart in onActivityResult. The publish page is started with the literal
	 * 11, the same value as INVITE_EXPTER, so its result sends the talk invitation.
	 */
	private final static int PHOTO_REQUEST_CAREMA = 11111;
	private final static int PHOTO_REQUEST_GALLERY = 22222;
	private final static int SEND_CALLBACK = 6;
	/**
	 * what value posted to myHandler; MyHandler starts recording for any message, so the value
	 * itself is not checked.
	 */
	private final static int START_RECORD = 7;
	private final static int INVITE_EXPTER = 11;
	private final static int SEND_BUSSINESS_CARDS = 333;// 分享名片
	private final static int SEND_APPLY_FRIEND = 444;// 申请加好友
	/**
	 * Target file for the camera, set before the camera starts and read back when
	 * PHOTO_REQUEST_CAREMA returns.
	 */
	private File cameraPicFile;
	private String filePath;
	/**
	 * Image that sendImage reads: the gallery result Uri, or the media-store or file Uri of the
	 * camera shot. It must be set before sendImage runs, and resends from chatHandler case 1 reuse
	 * whatever it holds then.
	 */
	private Uri uri;
	/**
	 * Made anew on each send-picture click; the chooser's cancel, gallery and camera buttons close
	 * the one from the last click.
	 */
	private PhonePickUtil windowUtil;
	/**
	 * Photo chooser view, inflated once and attached to phonePickLayout in initView.
	 */
	private View loadingView;
	private RelativeLayout phonePickLayout;
	private ImageView ivAvoidMessage;
	private RelativeLayout rlNetWorkUnavibleLayout;
	/**
	 * Routes connection status from the IM listener to the UI: case 0 shows the offline bar, case
	 * 1 hides it, case 2 signs the user out and returns to login.
	 */
	private Handler showNetWorkAvivalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 网络不可用
				rlNetWorkUnavibleLayout.setVisibility(View.VISIBLE);
				break;
			case 1:// 网络可用
				rlNetWorkUnavibleLayout.setVisibility(View.GONE);
				break;
			case 2:
				ToastUtil.show(TestRongYunPageActivity.this, "您的账号已经在其他设备登录");
				// Sign-out clears the cached login objects, both preference stores and the saved
				// server and IM tokens, and stops push, so the login page starts with no session.
				AppContent.LOGIN_USER_INFO = null;
				AppContent.USER_BASE_INFO = null;
				AppContent.USER_DETIALS_INFO = null;
				SharedPreferences spf = getSharedPreferences("user_info_spf_name", 0);
				spf.edit().clear().commit();
				SharedUtil.clearData(TestRongYunPageActivity.this);
				// 停止JPush推送
				JPushInterface.stopPush(TestRongYunPageActivity.this);
				HashMap<String, String> saveMap = new HashMap<String, String>();
				saveMap.put("token", null);
				SharedUtil.saveSharedData(TestRongYunPageActivity.this, saveMap);
				AppContent.SAVE_USER_TOKEN = null;
				HashMap<String, String> saveMap1 = new HashMap<String, String>();
				saveMap1.put("rong_yun_user_token", null);
				SharedUtil.saveSharedData(TestRongYunPageActivity.this, saveMap1);
				// The login page gets fromPage "other"; finish then removes this chat from the
				// back stack.
				Intent it = new Intent(TestRongYunPageActivity.this, LoginPage300Activity.class);
				it.putExtra("fromPage", "other");
				startActivity(it);
				TestRongYunPageActivity.this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
				finish();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Publish-page intent prepared by the invite-talk click; responseMeta starts it only for the
	 * states it allows.
	 */
	private Intent curPublishIntent;

	/**
	 * Runs when the peer's profile arrives. It rebuilds and saves the local conversation record
	 * first, because getLatestMessages maps incoming rows with its head URL and status, then loads
	 * the visible page, clears unread marks, and scans the last 100 messages for the add-friend
	 * banner.
	 */
	@Override
	public void responseGetUserInfo400(UserInfo400ResponseBean userInfo400ResponseBean) {
		super.responseGetUserInfo400(userInfo400ResponseBean);
		if (userInfo400ResponseBean != null) {
			otherUser = userInfo400ResponseBean;
			userName = userInfo400ResponseBean.getUserInfo().getUserName();
			titleTv.setText(userInfo400ResponseBean.getUserInfo().getUserName());
			converSationBeen = new ConverSationBeen();
			converSationBeen.setConversationUserName(userInfo400ResponseBean.getUserInfo().getUserName());
			converSationBeen.setConversationUserHeadUrl(userInfo400ResponseBean.getUserInfo().getHeaderUrl());
			// Expert takes priority: an expert whose user status is also "2" is stored as "1";
			// neither case leaves the status unset.
			if (userInfo400ResponseBean.getIsExpert().equals("1")) {
				converSationBeen.setConversationStatus("1");
			} else if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
				converSationBeen.setConversationStatus("2");
			}
			// Saved under the peer id before any message is mapped.
			AppContent.conversationDbService.saveConverSationBeen(converSationBeen, userId);
			headUrl = userInfo400ResponseBean.getUserInfo().getHeaderUrl();
			// Both loads are asynchronous, so the page and the counting scan can finish in either
			// order.
			getLatestMessages();
			RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, userId, null);
			RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, userId, 100,
					new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {

						@Override
						public void onSuccess(List<io.rong.imlib.model.Message> messages) {
							if (messages != null && messages.size() > 0) {
								for (int i = 0; i < messages.size(); i++) {
									// Each received message counts; sent ones count only when
									// SENT, so failed or pending sends are left out. Example: 4
									// received, 3 sent and 1 failed give 4 and 3.
									if (messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.RECEIVE) {
										receiveMessageCount += 1;
									} else if (messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.SEND) {
										if (messages.get(i).getSentStatus() == io.rong.imlib.model.Message.SentStatus.SENT) {
											sendMessageCount += 1;
										}
									}
								}
								// Case 4 applies the thresholds; with no messages nothing is
								// posted.
								chatHandler.sendEmptyMessage(4);
							}
						}

						@Override
						public void onError(RongIMClient.ErrorCode errorCode) {

						}
					});
		}
	}

	/**
	 * Only result code 506 is handled. State 0 starts the prepared publish page at once; 64 asks
	 * first and starts it on confirm; 61, 63 and 65 open the verification dialog; 69, 70 and 71
	 * just show the server's message. Any other state is ignored.
	 */
	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		if (responseCode == 506) {
			if (meta.getState() == 0) {
				if (curPublishIntent != null) {
					// Request code 11 equals INVITE_EXPTER, so the publish page's result sends the
					// talk invitation in onActivityResult.
					startActivityForResult(curPublishIntent, 11);
					TestRongYunPageActivity.this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
				}
			} else if (meta.getState() == 61) {
				showAutherDialog(meta.getMessage());
			} else if (meta.getState() == 64) {
				new AlertDialogNoTitleDoubleBtnUtil(TestRongYunPageActivity.this).setConfirmBtnText("仍然发起")
						.confirmBtnOnclickListener(new DialogConfirmBtnClick() {
							@Override
							public void click() {
								if (curPublishIntent != null) {
									startActivityForResult(curPublishIntent, 11);
									TestRongYunPageActivity.this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
								}
							}
						}).setCancelText("先不发了").seContent(meta.getMessage()).show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {
							@Override
							public void click() {

							}
						});
			} else if (meta.getState() == 65) {
				showAutherDialog(meta.getMessage());
			} else if (meta.getState() == 63) {
				showAutherDialog(meta.getMessage());
			} else if (meta.getState() == 69) {
				ToastUtil.show(TestRongYunPageActivity.this, meta.getMessage());
			} else if (meta.getState() == 70) {
				ToastUtil.show(TestRongYunPageActivity.this, meta.getMessage());
			} else if (meta.getState() == 71) {
				ToastUtil.show(TestRongYunPageActivity.this, meta.getMessage());
			}
		}

	}

	/**
	 * Reads the peer's name, id and head URL from the intent, prepares the daily banner key, then
	 * requests the profile, whose arrival drives message loading. initView must run before
	 * initDAata because the adapter is set on the list view that initView finds.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_im_400_page);
		userName = getIntent().getStringExtra("userName");
		userId = getIntent().getStringExtra("userId");
		headUrl = getIntent().getStringExtra("headUrl");

		// 记录当天是否已提示过加好友
		sharedPreferences = getSharedPreferences(SPF_NAME, 0);
		Date dNow = new Date();
		// Day key in yyyy-MM-dd form; joined to userId it marks the day the banner was shown.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		nowDate = sdf1.format(dNow);
		// Stored value for this peer, or IS_TODAY when this peer has never been prompted.
		isToday = sharedPreferences.getString(userId, IS_TODAY);

		// The conversation lookup and the profile request, which drives message loading, happen
		// only when the database service exists; otherwise no messages load.
		if (AppContent.conversationDbService != null) {
			converSationBeen = AppContent.conversationDbService.getConverSationByTargtId(userId);
			httpClient.getUserInfo400(userId);
		}

		initView();
		closeKeyBoardAndLoseFocus();
		initDAata();
		initReceiver();
		// 此页面热修复业务分析需要上报
		YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
		// Reports click id 101 with source 9 through sendRepairAnalysis as the page opens; the
		// other tracked clicks here send their own ids with the same source.
		requestBean.setClickId(101);
		requestBean.setSourceId(9);
		httpClient.sendRepairAnalysis(requestBean);
	}

	/**
	 * Runs on each return to the page: installs the IM connection listener, sends a pending
	 * requirement message, and reads the peer's notification and blacklist status to set the mute
	 * icon.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 检查网络状态
		RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {

			@Override
			public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
				// Status values -1, 0 and 3 map to handler cases 0, 1 and 2; other values change
				// nothing. The view work itself is done in the handler.
				if (connectionStatus.getValue() == -1) {
					showNetWorkAvivalHandler.sendEmptyMessage(0);
				} else if (connectionStatus.getValue() == 0) {
					showNetWorkAvivalHandler.sendEmptyMessage(1);
				} else if (connectionStatus.getValue() == 3) {
					showNetWorkAvivalHandler.sendEmptyMessage(2);
				}
			}
		});
		if (sendRequirementId != null) {
			// Before every send in this page an expert refresh request goes out, but only when the
			// signed-in user is an expert. This requirement send also reads
			// AppContent.USER_DETIALS_INFO outside that check, so a signed-in user is a
			// precondition.
			if (AppContent.USER_DETIALS_INFO != null) {
				if (AppContent.USER_DETIALS_INFO.getIsExpert().equals("1")) {
					ImExpertRefreshRequestBean imExpertRefreshRequestBean = new ImExpertRefreshRequestBean();
					imExpertRefreshRequestBean.setDialogUserId(Long.valueOf(userId));
					httpClient.imExpertRefresh420(imExpertRefreshRequestBean);
				}
			}
			MySendRequireMesssage myInviteRequireMessage = MySendRequireMesssage.obtain("点击查看", "您好，这是我的需求及项目信息", sendRequirementId,
					AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
			UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(),
					null);
			myInviteRequireMessage.setUserInfo(userInfo);
			RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, myInviteRequireMessage, null, null,
					new RongIMClient.SendMessageCallback() {
						@Override
						public void onSuccess(Integer integer) {
							// sendRequireBean is the row made in the stored-message callback
							// below; this callback marks it and resets the static id so the next
							// onResume does not send again.
							sendRequireBean.setErrorCode(200);
							updateHandler.sendEmptyMessage(0);
							sendRequirementId = null;
						}

						@Override
						public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
							if (errorCode.getValue() == 405) {
								sendRequireBean.setErrorCode(405);
							} else {
								sendRequireBean.setErrorCode(30);
							}
							updateHandler.sendEmptyMessage(0);
							sendRequirementId = null;
						}
					}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
						// Builds the outgoing requirement row, type 8, from the stored message and
						// the static sendRequirementId, which only the send callbacks reset.
						@Override
						public void onSuccess(io.rong.imlib.model.Message message) {
							message.getContent();
							sendRequireBean = new ChatTextBeen();
							sendRequireBean.setType(8);
							sendRequireBean.setCreateMsgTime(message.getSentTime());
							sendRequireBean.setErrorCode(200);
							sendRequireBean.setDate(new Date());
							sendRequireBean.setMessageId(message.getMessageId());
							sendRequireBean.setSendRequirementId(sendRequirementId);
							chatBeanList.add(sendRequireBean);
							updateHandler.sendEmptyMessage(0);
						}

						@Override
						public void onError(RongIMClient.ErrorCode errorCode) {

						}
					});
		}
		// Raw ResultCallback, so the status arrives as Object and is compared by identity with the
		// DO_NOT_DISTURB constant.
		RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, userId,
				new RongIMClient.ResultCallback() {
					@Override
					public void onSuccess(Object o) {
						if (o == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
							ivAvoidMessage.setVisibility(View.VISIBLE);
							ivAvoidMessage.setBackgroundResource(R.drawable.ic_avoide_message);
						} else {
							// 通知开着
							ivAvoidMessage.setVisibility(View.GONE);
						}
					}

					@Override
					public void onError(RongIMClient.ErrorCode e) {

					}
				});
		// Writes the same icon as the notification check: a blacklisted peer gets the
		// refused-receipt image. Both results are asynchronous, so whichever callback runs last
		// decides what the icon shows.
		RongIMClient.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {

			@Override
			public void onSuccess(RongIMClient.BlacklistStatus blackliststatus) {
				System.out.println("BLACK STATUS : " + blackliststatus);
				if (RongIMClient.BlacklistStatus.IN_BLACK_LIST == blackliststatus) {
					// IM 消息拒收
					ivAvoidMessage.setBackgroundResource(R.drawable.msg_page_denied_receive_bg);
					ivAvoidMessage.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onError(RongIMClient.ErrorCode e) {
			}
		});
	}

	/**
	 * Unregisters the headset receiver, empties the static chatBeanList and drops the static
	 * adapter so a later instance starts empty, and deletes every AMR file recorded during this
	 * page's life.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		if (chatBeanList != null) {
			chatBeanList.clear();
		}
		if (imChat400Adapter != null) {
			imChat400Adapter.stopVoice();
			imChat400Adapter.unregisterListener();
		}
		imChat400Adapter = null;
		for (File audioFile : myRecAudioFileList) {
			audioFile.delete();
		}
	}

	/**
	 * Loads the 10 newest stored messages and maps each to a row in loclChatBeanList, then posts
	 * upDataHandler case 0 to show them, or case 3 with isFirstMessage set when there are none.
	 * The mapping here and the one in the pull-down handler must stay identical, or rows change
	 * look after a refresh.
	 */
	private void getLatestMessages() {
		RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, userId, 10,
				new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
					@Override
					public void onSuccess(List<io.rong.imlib.model.Message> messages) {
						if (messages != null && messages.size() > 0) {
							// The page is rebuilt on each call, so repeated loads do not pile up
							// rows.
							loclChatBeanList.clear();
							for (int i = 0; i < messages.size(); i++) {
								MessageContent messageContent = messages.get(i).getContent();
								// Incoming codes: text 1, image 3, voice 6, invite-require 10,
								// send-require 11, expert talk 12, business card 14, article 16,
								// meeting 18, theme 20, album 27, test paper 28, any other content
								// 22. Every incoming row gets error code 200.
								if (messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.RECEIVE) {
									ChatTextBeen chatTextBeen = new ChatTextBeen();
									chatTextBeen.setErrorCode(200);
									chatTextBeen.setMessageId(messages.get(i).getMessageId());
									// These reads need converSationBeen, which
									// responseGetUserInfo400 sets before calling here.
									chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());
									chatTextBeen.setCreateMsgTime(messages.get(i).getSentTime());
									chatTextBeen.setStatusDesc(converSationBeen.getConversationStatus());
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
									} else if (messageContent instanceof MessageContent) {
										chatTextBeen.setType(22);
									}
									loclChatBeanList.add(chatTextBeen);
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
									} else if (messageContent instanceof MessageContent) {
										chatTextBeen.setType(21);
									}
									loclChatBeanList.add(chatTextBeen);
								}
							}
							// The handler, created on the main thread, reverses and shows the
							// page; an error leaves the list as it was.
							upDataHandler.sendEmptyMessage(0);
						} else {
							// No stored messages at all: mark the conversation as new so case 3
							// can add the greeting rows.
							isFirstMessage = true;
							upDataHandler.sendEmptyMessage(3);
						}
					}

					@Override
					public void onError(RongIMClient.ErrorCode e) {

					}
				});
	}

	/**
	 * Back key: pauses playback only when both the adapter's voice state and MediaPlayerUtil's
	 * status read "pause", then finishes; the key event still goes on to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (imChat400Adapter != null) {
				if (!TextUtils.isEmpty(imChat400Adapter.getVoicePlayState())) {
					if (imChat400Adapter.getVoicePlayState().equals("pause") && MediaPlayerUtil.mediaPlayingStatus.equals("pause")) {
						MediaPlayerUtil.pauseVoice();
					}
				}
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Finds every view and wires all listeners. It also creates mVolumeHandler for btnSay, which
	 * the recording code needs before the first touch.
	 */
	private void initView() {
		rlDeleteGuideLayout = (RelativeLayout) findViewById(R.id.rl_delete_guide_layout);

		tvAddOtherName = (TextView) findViewById(R.id.tv_add_other_name);
		tvAddOtherName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 此页面热修复业务分析需要上报
				YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
				// Click id 117 for the add-friend link, then the friend request page opens for
				// this peer.
				requestBean.setClickId(117);
				requestBean.setSourceId(9);
				httpClient.sendRepairAnalysis(requestBean);
				Intent intent = new Intent(TestRongYunPageActivity.this, BecomeFriendApplyActivity.class);
				intent.putExtra("otherUserId", userId);
				intent.putExtra("chatRoomApply", "chatRoomApply");
				startActivityForResult(intent, SEND_APPLY_FRIEND);
			}
		});
		rlGuideAddFriendLayout = (RelativeLayout) findViewById(R.id.rl_guide_add_friend_layout);

		// The close area hides only the banner, so it can show again on a later day.
		rlDeleteGuideLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rlGuideAddFriendLayout.setVisibility(View.GONE);
			}
		});
		// Opens the friend list in card-picking mode; the chosen card returns under
		// SEND_BUSSINESS_CARDS and is sent from onActivityResult.
		rlImBusinessCardLayout = (RelativeLayout) findViewById(R.id.rl_im_business_card_layout);
		rlImBusinessCardLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TestRongYunPageActivity.this, MyFriendsActivity.class);
				intent.putExtra("SendBussinessCards", "SendBussinessCards");
				intent.putExtra("userId", userId);
				startActivityForResult(intent, SEND_BUSSINESS_CARDS);
				rlBottomFunctionLayout.setVisibility(View.GONE);
			}
		});
		rlLeftTimeLayout = (RelativeLayout) findViewById(R.id.rl_left_time_layout);
		tvLeftTime = (TextView) findViewById(R.id.tv_left_time);

		// The chooser layout is inflated once and attached to the mask layout; PhonePickUtil later
		// shows or hides it.
		loadingView = LayoutInflater.from(this).inflate(R.layout.avatar_select, null);
		phonePickLayout = (RelativeLayout) findViewById(R.id.meeting_page_phone_pick_bg_layout);
		phonePickLayout.addView(loadingView);
		TextView photograph = (TextView) loadingView.findViewById(R.id.avatar_photograph);
		TextView potoPick = (TextView) loadingView.findViewById(R.id.avatar_pick_photo);
		TextView cancle = (TextView) loadingView.findViewById(R.id.popupwindow_cancel);
		// 选择照片遮罩层的点击事件（消费点击事件）
		phonePickLayout.setOnClickListener(new View.OnClickListener() {
			// The mask swallows taps so they do not reach the chat behind it while the chooser is
			// open.
			@Override
			public void onClick(View arg0) {
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				windowUtil.cencelWindow();
			}
		});
		potoPick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The gallery returns a Uri in onActivityResult, which sends the picture straight
				// away.
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				windowUtil.cencelWindow();
			}
		});
		photograph.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Photos go to an Images folder on external storage, created when absent, named
				// cameraImg plus the current millis, so each shot gets a new file.
				File file = new File(Environment.getExternalStorageDirectory() + "/Images");
				if (!file.exists()) {
					file.mkdirs();
				}
				cameraPicFile = new File(Environment.getExternalStorageDirectory() + "/Images/", "cameraImg" + String.valueOf(System.currentTimeMillis()) + ".jpg");
				uri = Uri.fromFile(cameraPicFile);
				// EXTRA_OUTPUT makes the camera write the full photo to cameraPicFile;
				// onActivityResult reads that file rather than the returned data.
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				cameraIntent.putExtra("return-data", true);
				startActivityForResult(cameraIntent, PHOTO_REQUEST_CAREMA);
				windowUtil.cencelWindow();
			}
		});

		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pause rule as the back key; the keyboard is closed after finish, with any
				// exception logged.
				if (imChat400Adapter != null) {
					if (!TextUtils.isEmpty(imChat400Adapter.getVoicePlayState())) {
						if (imChat400Adapter.getVoicePlayState().equals("pause") && MediaPlayerUtil.mediaPlayingStatus.equals("pause")) {
							MediaPlayerUtil.pauseVoice();
						}
					}
				}
				finish();
				try {
					closeKeyBoardAndLoseFocus();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		ivAvoidMessage = (ImageView) findViewById(R.id.iv_avoid_message);
		RelativeLayout btnChatSetting = (RelativeLayout) findViewById(R.id.rl_chat_setting_layout);
		btnChatSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TestRongYunPageActivity.this, ImChatSeetingActivity.class);
				intent.putExtra("userName", userName);
				intent.putExtra("userId", userId);
				intent.putExtra("userHeadUrl", headUrl);
				// Reads otherUser, so the settings page expects the profile response to have
				// arrived; the friend flag is added only when a relation object exists.
				intent.putExtra("isExpter", otherUser.getIsExpert());
				intent.putExtra("isAutherUser", otherUser.getUserInfo().getStatus());
				if (otherUser.getSnsUserRelation() != null) {
					intent.putExtra("isFriend", otherUser.getSnsUserRelation().getIsFriend());
				}
				startActivity(intent);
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
		rlInviteSendDemand.setVisibility(View.GONE);
		rlInviteSendDemand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Invitation sent at once. Unlike the other sends, its row (type 7) is made in the
				// send callback, so success and failure each add one row and the stored-message
				// callback does nothing.
				MyInviteRequireMessage myInviteRequireMessage = MyInviteRequireMessage.obtain("我想更了解您的企业，请您填写下您的企业信息和需求", "立即填写",
						AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
				RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, myInviteRequireMessage, null, null,
						new RongIMClient.SendMessageCallback() {
							@Override
							public void onSuccess(Integer integer) {
								ChatTextBeen chatBean = new ChatTextBeen();
								chatBean.setType(7);
								chatBean.setErrorCode(200);
								chatBean.setDate(new Date());
								chatBeanList.add(chatBean);
								updateHandler.sendEmptyMessage(0);
							}

							@Override
							public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
								ChatTextBeen chatBean = new ChatTextBeen();
								chatBean.setType(7);
								if (errorCode.getValue() == 405) {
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
							public void onSuccess(io.rong.imlib.model.Message message) {
								message.getContent();
							}

							@Override
							public void onError(RongIMClient.ErrorCode errorCode) {

							}
						});
				rlBottomFunctionLayout.setVisibility(View.GONE);
			}
		});
		// Closes the panel and opens the requirement list with this peer as receiver.
		rlInviteSendProjectDemand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rlBottomFunctionLayout.setVisibility(View.GONE);
				Intent intent = new Intent(TestRongYunPageActivity.this, SendRequirementOfInviteList400Activity.class);
				intent.putExtra("receivedUserId", userId);
				startActivity(intent);
			}
		});

		rlInviteTalk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 此页面热修复业务分析需要上报
				YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
				requestBean.setClickId(45);
				requestBean.setSourceId(9);
				httpClient.sendRepairAnalysis(requestBean);
				// Click id 45. The publish intent is only prepared here; imSendCheck asks the
				// server first, and responseMeta starts the intent for the states it allows.
				curPublishIntent = new Intent(TestRongYunPageActivity.this, PublicExpterTalk400PageActivity.class);
				curPublishIntent.putExtra("userName", userName);
				curPublishIntent.putExtra("userId", userId);
				httpClient.imSendCheck("2", userId);
				rlBottomFunctionLayout.setVisibility(View.GONE);
			}
		});
		rlSendPictureLayout = (RelativeLayout) findViewById(R.id.rl_im_send_picture_layout);
		rlSendPictureLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rlBottomFunctionLayout.setVisibility(View.GONE);
				// A new PhonePickUtil is made per click over the same mask layout and chooser
				// view.
				windowUtil = new PhonePickUtil(TestRongYunPageActivity.this, phonePickLayout, loadingView);
				windowUtil.showWindow();
			}
		});

		rlBottomFunctionLayout = (RelativeLayout) findViewById(R.id.rl_bottom_function_layout);
		titleTv = (TextView) findViewById(R.id.title_tv);
		if (!TextUtils.isEmpty(userName)) {
			titleTv.setText(userName);
		}
		chatTextListView = (PullToRefreshListView) findViewById(R.id.chat_text_list_view);
		// Pull-down only; the pull-up callback is empty.
		chatTextListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		chatTextListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			// Anchor message id for the history request, kept in the listener between pulls.
			private int messageId;

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// With no loaded page there is nothing to anchor on, so case 2 just ends the
				// refresh animation.
				if (loclChatBeanList != null) {
					if (loclChatBeanList.size() == 0) {
						upDataHandler.sendEmptyMessage(2);
					} else {
						if (moreLoclChatBeanList != null && moreLoclChatBeanList.size() > 0) {
							// Both lists were reversed in place when shown, so index 0 is the
							// topmost row: the latest older page if one exists, else the first
							// page. Example: after one pull the anchor moves from the first page's
							// top message to the older page's top message.
							messageId = moreLoclChatBeanList.get(0).getMessageId();
						} else {
							messageId = loclChatBeanList.get(0).getMessageId();
						}
						// Asks for 10 messages before the anchor; each is mapped exactly as in
						// getLatestMessages.
						RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, messageId, 10,
								new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
									@Override
									public void onSuccess(List<io.rong.imlib.model.Message> messages) {
										if (messages != null && messages.size() > 0) {
											// Each pull replaces the older page rather than
											// growing it, because its rows are already copied into
											// chatBeanList.
											moreLoclChatBeanList.clear();
											for (int i = 0; i < messages.size(); i++) {
												MessageContent messageContent = messages.get(i).getContent();
												if (messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.RECEIVE) {
													ChatTextBeen chatTextBeen = new ChatTextBeen();
													chatTextBeen.setErrorCode(200);
													chatTextBeen.setMessageId(messages.get(i).getMessageId());
													chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());
													chatTextBeen.setCreateMsgTime(messages.get(i).getSentTime());
													chatTextBeen.setStatusDesc(converSationBeen.getConversationStatus());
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
													} else if (messageContent instanceof MessageContent) {
														chatTextBeen.setType(21);
													}
													moreLoclChatBeanList.add(chatTextBeen);
												}
											}
											// Case 1 prepends the page and scrolls to the top; an
											// empty page or an error ends the refresh through case
											// 2.
											upDataHandler.sendEmptyMessage(1);
										} else {
											upDataHandler.sendEmptyMessage(2);
										}
									}

									@Override
									public void onError(RongIMClient.ErrorCode errorCode) {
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
		ivAudio = (ImageView) findViewById(R.id.iv_audio);
		chatTextAddIv = (ImageView) findViewById(R.id.chat_text_add_iv);
		// Closes the keyboard, toggles the function panel, then scrolls to the last row.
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
		// Volume handler holding btnSay through a weak reference; the field is static, so the last
		// created page's handler is the one used.
		mVolumeHandler = new ShowVolumeHandler(btnSay);
		ivAudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleAudioButtonVisibility();
			}
		});
		chatTextSendTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Send text: the expert refresh goes first for expert users, then the trimmed
				// input is sent with the user's id, name and head URL attached when the user is
				// known.
				if (AppContent.USER_DETIALS_INFO != null) {
					if (AppContent.USER_DETIALS_INFO.getIsExpert().equals("1")) {
						ImExpertRefreshRequestBean imExpertRefreshRequestBean = new ImExpertRefreshRequestBean();
						imExpertRefreshRequestBean.setDialogUserId(Long.valueOf(userId));
						httpClient.imExpertRefresh420(imExpertRefreshRequestBean);
					}
				}
				TextMessage message = TextMessage.obtain(chatTextEt.getText().toString().trim());
				if (AppContent.USER_DETIALS_INFO != null) {
					Uri uri = Uri.parse(AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl());
					UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(),
							uri);
					message.setUserInfo(userInfo);
				}

				RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, message, null, null,
						new RongIMClient.SendMessageCallback() {
							@Override
							public void onSuccess(Integer integer) {
								// chatTextBeen here is the row the stored-message callback made
								// for this send.
								chatTextBeen.setSendStatus("success");
								chatTextBeen.setErrorCode(200);
								updateHandler.sendEmptyMessage(0);
							}

							@Override
							public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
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
								// Row built from the stored message with status "sending"; the
								// input is cleared only now, once the message is stored.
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

							@Override
							public void onError(RongIMClient.ErrorCode errorCode) {
							}
						});
			}
		});

		chatTextEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Whitespace-only text counts as empty: the add button replaces the send button,
				// so blank text cannot be sent from here.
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
		// Gaining focus hides the function panel and scrolls to the last row.
		chatTextEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (rlBottomFunctionLayout.getVisibility() == View.VISIBLE) {
						rlBottomFunctionLayout.setVisibility(View.GONE);
					}
					moveHandler.sendEmptyMessage(0);
				}
			}
		});
		// Touching the list closes the keyboard; returning false lets the list still scroll and
		// take clicks.
		chatTextListView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (chatTextEt.hasFocus()) {
							closeKeyBoardAndLoseFocus();
						}
						return false;
					}
				});
		chatTextListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions count one row ahead of chatBeanList, hence the minus one. Only text
				// rows (types 0 and 1) copy; the text view is reached by child index 3 then 1,
				// which must match the adapter's row layouts. Returning false leaves the long
				// press unconsumed.
				int type = chatBeanList.get(position - 1).getType();
				if (type == 0 || type == 1) {
					RelativeLayout chatRlLayout = (RelativeLayout) view;
					chatRlLayout.getChildCount();
					RelativeLayout chatLayout = (RelativeLayout) chatRlLayout.getChildAt(3);
					TextView chatTv = (TextView) chatLayout.getChildAt(1);
					ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(chatTv.getText());
					ToastUtil.show(TestRongYunPageActivity.this, "复制成功");
				}
				return false;
			}
		});
		// An empty listener makes the blocking button swallow taps while it is visible.
		btnCannotSay = (Button) findViewById(R.id.btn_cannot_say);
		btnCannotSay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Hold-to-talk on btnSay: down records the start time and starts recording, move tracks
		// the upward slide, up chooses send or cancel by duration and slide, and cancel always
		// discards.
		btnSay.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Called only to store the press Y in mTouchY1; its result is ignored.
					// mTouched must be true before onStartAudioRecord so the pressed look shows.
					isCancelled(v, event);
					canDoTalk = true;
					mTouched = true;
					recordStartTime = System.currentTimeMillis();
					onStartAudioRecord();
					break;
				case MotionEvent.ACTION_MOVE:
					// Sliding more than 300 px up posts CANCEL_RECORD and stops the volume thread;
					// sliding back starts a new one. Example: press at y 800, move to 450: 350
					// exceeds 300, so the cancel tips show.
					mTouched = false;
					cancelAudioRecord(TestRongYunPageActivity.isCancelled(v, event));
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
				case MotionEvent.ACTION_UP:
					mTouched = false;
					btnSay.setText("按住 说话");
					btnSay.setBackgroundResource(R.drawable.shape_btn_voice_normal);
					mFlPlayAudio.setVisibility(View.GONE);
					onEndAudioRecord(TestRongYunPageActivity.isCancelled(v, event));
					recordEndTime = System.currentTimeMillis();
					// Under 500 ms cancels and consumes the event; 500 to 999 ms cancels; a
					// release more than 300 px above the press cancels; under 60000 ms sends. At
					// 60000 ms or more none of these runs, and the countdown in ShowVolumeHandler
					// finishes the recording.
					if (recordEndTime - recordStartTime < 500) {
						cancelRecord();
						return true;
					}
					if (recordEndTime - recordStartTime < 1000) {
						cancelRecord();
					} else if (mTouchY1 - mTouchY2 > MIN_CANCEL_DISTANCE) {
						cancelRecord();
					} else {
						if (recordEndTime - recordStartTime < 60000) {
							finishRecord();
						}
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					mTouched = false;
					btnSay.setText("按住 说话");
					btnSay.setBackgroundResource(R.drawable.shape_btn_voice_normal);
					mFlPlayAudio.setVisibility(View.GONE);
					// ACTION_CANCEL, as when a parent view takes the gesture, always drops the
					// recording.
					onEndAudioRecord(isCancelled(v, event));
					cancelRecord();
				}
				return false;
			}
		});
	}

	/**
	 * Applies loaded pages on the main thread: 0 replaces the list with the first page, 1 prepends
	 * an older page, 2 only ends the pull-down animation, 3 adds greeting rows to an empty
	 * conversation with an expert.
	 */
	private Handler upDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Clears first, so rows added before the first page arrived are dropped and
				// replaced.
				chatBeanList.clear();
				if (imChat400Adapter != null) {
					// Reversal is in place, so loclChatBeanList keeps display order afterwards,
					// which the pull-down anchor relies on.
					Collections.reverse(loclChatBeanList);
					chatBeanList.addAll(0, loclChatBeanList);
					imChat400Adapter.notifyDataSetChanged();
				}
				break;
			case 1:
				if (imChat400Adapter != null) {
					// The older page is reversed in place and placed above the current rows.
					Collections.reverse(moreLoclChatBeanList);
					chatBeanList.addAll(0, moreLoclChatBeanList);
					imChat400Adapter.notifyDataSetChanged();
					chatTextListView.onRefreshComplete();
					// The jump to the top runs 200 ms later through a new Handler on the main
					// looper.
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
				if (otherUser != null) {
					if (otherUser.getIsExpert().equals("1")) {
						// isFirstMessage is reset first so the greeting goes in only once. The
						// inner expert check always holds at this point, so both rows get status
						// "1".
						if (isFirstMessage) {
							isFirstMessage = false;
							ChatTextBeen chatTextBeen = new ChatTextBeen();
							if (otherUser.getIsExpert().equals("1")) {
								chatTextBeen.setStatusDesc("1");
							} else if (otherUser.getUserInfo().getStatus().equals("2")) {
								chatTextBeen.setStatusDesc("2");
							}
							chatTextBeen.setType(1);
							chatTextBeen.setChatMessage("您好，我有什么可以帮您?");
							chatTextBeen.setErrorCode(200);
							chatTextBeen.setUserHeadUrl(headUrl);
							chatTextBeen.setCreateMsgTime(System.currentTimeMillis());
							// Greeting text at index 0 and an incoming invite-require row (type
							// 10) at index 1, both timed now and shown with the peer's head URL.
							chatBeanList.add(0, chatTextBeen);
							ChatTextBeen chatTextBeen1 = new ChatTextBeen();
							if (otherUser.getIsExpert().equals("1")) {
								chatTextBeen1.setStatusDesc("1");
							} else if (otherUser.getUserInfo().getStatus().equals("2")) {
								chatTextBeen1.setStatusDesc("2");
							}
							chatTextBeen1.setType(10);
							chatTextBeen1.setErrorCode(200);
							chatTextBeen1.setUserHeadUrl(headUrl);
							chatTextBeen1.setCreateMsgTime(System.currentTimeMillis());
							chatBeanList.add(1, chatTextBeen1);
							imChat400Adapter.notifyDataSetChanged();
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Shows (0) or hides (1) the button that blocks input.
	 */
	private Handler btnSayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 删除好友成功，不可发言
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
	 * 更新聊天消息界面
	 */
	public Handler updateHandler = new Handler() {
		// Every send path posts here after changing a row; it only redraws, so the row must
		// already be in chatBeanList.
		public void handleMessage(Message message) {
			if (imChat400Adapter != null) {
				imChat400Adapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Listens for headset plug changes; onDestroy unregisters the receiver.
	 */
	private void initReceiver() {
		mReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		registerReceiver(mReceiver, filter);
	}

	/**
	 * 接收 插拔耳机式状态。变化状态
	 */
	private MyReceiver mReceiver;

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent data) {
			if (data != null) {
				String action = data.getAction();
				if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
					// The platform's state extra, 0 unplugged and 1 plugged, defaults to 0 and is
					// passed to the adapter's setAudioPlayByEarPhone.
					int state = data.getIntExtra("state", 0);
					if (imChat400Adapter != null) {
						imChat400Adapter.setAudioPlayByEarPhone(state);
					}
				}
			}
		}
	}

	/**********************************
	 * ******************************* 录制声音部分
	 */
	private final MyHandler myHandler = new MyHandler(this);
	/**
	 * Recorder for the clip being made; null when idle, which also makes ObtainDecibelThread stop.
	 */
	private MediaRecorder recorder;
	/**
	 * Last file handed to sendVoice; finishRecord compares against it so one file is not sent
	 * twice.
	 */
	private File preRecAudioFile;
	private File myRecAudioFile;
	/**
	 * sendVoiceUri and voiceDuration are copied from the stored voice message into its row.
	 */
	private Uri sendVoiceUri;
	private int voiceDuration;
	private Timer timer = new Timer();

	/**
	 * 判断应该定时器是否应该给取消掉
	 */
	private boolean isTimerCanceled = false;
	/**
	 * Each recorded file, kept or not, is listed here so onDestroy can delete them all.
	 */
	private ArrayList<File> myRecAudioFileList = new ArrayList<File>();
	/**
	 * Set when the recorder starts; finishRecord rejects clips under 1000 ms from this time.
	 */
	private long startTime;
	private String audioFilePath;
	/**
	 * Fires once at 56000 ms to begin the ten-second countdown.
	 */
	private Timer mCountTimer;
	private TextView mTvTimerTip;
	private TextView tvLeftTime;
	private RelativeLayout rlLeftTimeLayout;
	private LinearLayout llSendVoiceTips;

	/** 可见声音大小的控件 */
	private ImageView ivVoiceLevel;

	/** 取消录音的控件 */
	private ImageView ivCancleVoice;

	/** 声音表情 ，和 mVolumeHandler 配合使用 */
	private static int[] res = { R.drawable.ic_mic_1, R.drawable.ic_mic_2, R.drawable.ic_mic_3, R.drawable.ic_mic_4, R.drawable.ic_mic_5, R.drawable.ic_mic_6 };
	/** 刷新音量大小的间隔 */
	private final static int MIN_INTERVAL_TIME = 1000;
	/** 刷新大小的handler */
	private static ShowVolumeHandler mVolumeHandler;
	/** 获取音量大小的线程 */
	private ObtainDecibelThread mThread;
	/** 是否被按下状态 */
	private static boolean mTouched;
	/** 录制最长时间是否已到达极限 */
	private static boolean mTimeUp = false;
	/** 是否取消录制音频 */
	private boolean mCanclled;
	/** 取消录制 */
	private final static int CANCEL_RECORD = 6;
	/**
	 * Touch Y values: press (mTouchY1), latest move (mTouchY) and release (mTouchY2); static
	 * because isCancelled is static.
	 */
	static float mTouchY;
	static float mTouchY1;
	static float mTouchY2;
	/**
	 * 取消录制的距离
	 */
	private final static float MIN_CANCEL_DISTANCE = 300;
	/**
	 * 当前SD卡是否可用
	 */
	private boolean sdCardExist;

	private boolean canDoTalk = false;

	/**
	 * Press and release times; their difference chooses cancel or send.
	 */
	private long recordStartTime;

	private long recordEndTime;
	private ChatTextBeen chatVoiceBeen;

	/**
	 * 启动录音的Handler
	 */
	private class MyHandler extends Handler {
		private final WeakReference<TestRongYunPageActivity> mController;

		public MyHandler(TestRongYunPageActivity controller) {
			mController = new WeakReference<TestRongYunPageActivity>(controller);
		}

		/**
		 * Any message starts recording; since it is posted, the button's pressed look is set
		 * before the recorder work runs.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			initDialogAndStartRecord();
		}
	}

	/**
	 * 创建计时器线程
	 */
	private Timer createTimer() {
		// A fresh Timer, because a cancelled java.util.Timer cannot take new tasks;
		// isTimerCanceled clears with it.
		timer = new Timer();
		isTimerCanceled = false;
		return timer;
	}

	/**
	 * 开始录制
	 */
	private void onStartAudioRecord() {
		// Recording needs mounted external storage; without it only a toast shows and no recorder
		// starts, though the pressed look still appears.
		sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			if (isTimerCanceled) {
				timer = createTimer();
			}
			Message msg = myHandler.obtainMessage();
			msg.what = START_RECORD;
			msg.sendToTarget();
		} else {
			ToastUtil.show(this, "暂无外部存储卡");
		}
		// Starts in the not-cancelled state, so the tips show the slide-up hint.
		mCanclled = false;
		if (mTouched) {
			btnSay.setText("松开 结束");
			btnSay.setBackgroundResource(R.drawable.shape_btn_voice_press);
			updateTimerTip(mCanclled);
			mFlPlayAudio.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 结束录制
	 */
	private void finishRecord() {
		// Stops the timers and the recorder first so the file is complete, then sends it unless it
		// is under 1000 ms or was already sent. It is reached both from release and from the end
		// of the countdown.
		if (MediaPlayerUtil.mediaPlayingStatus.equals("pause") && audioPlayStatus.equals("pause")) {
			MediaPlayerUtil.pauseVoice();
		}
		cancelTimer();
		stopRecording();
		System.out.println("开始 录制完成   ");
		if ((System.currentTimeMillis() - startTime) < 1000) {
			ToastUtil.show(this, "时间太短");
			myRecAudioFile.delete();
		} else {
			if (myRecAudioFile != null && myRecAudioFile.exists()) {
				// Skips a second call for the same file, as when release comes after the countdown
				// has already sent it.
				if (preRecAudioFile == null || preRecAudioFile != myRecAudioFile) {
					preRecAudioFile = myRecAudioFile;
					MediaPlayer mp = MediaPlayer.create(this, Uri.parse(myRecAudioFile.getAbsolutePath()));
					if (mp != null) {
						// Duration in whole seconds, clamped to 1..60: 800 ms gives 0 then 1, 1500
						// ms gives 1, 65000 ms gives 65 then 60. If MediaPlayer cannot open the
						// file nothing is sent.
						int duration = mp.getDuration() / 1000;
						mp.release();
						if (duration < 1) {
							duration = 1;
						} else if (duration > 60) {
							duration = 60;
						}
						Uri uri = Uri.fromFile(myRecAudioFile);
						sendVoice(uri, duration);
					}
				}
			}
		}
	}

	/**
	 * Sends an AMR clip by Uri with its length in seconds; chatHandler case 2 calls it again to
	 * resend a failed clip.
	 */
	public void sendVoice(Uri voiceUri, int duration) {
		if (AppContent.USER_DETIALS_INFO != null) {
			if (AppContent.USER_DETIALS_INFO.getIsExpert().equals("1")) {
				ImExpertRefreshRequestBean imExpertRefreshRequestBean = new ImExpertRefreshRequestBean();
				imExpertRefreshRequestBean.setDialogUserId(Long.valueOf(userId));
				httpClient.imExpertRefresh420(imExpertRefreshRequestBean);
			}
		}
		VoiceMessage message = VoiceMessage.obtain(voiceUri, duration);
		if (AppContent.USER_DETIALS_INFO != null) {
			Uri uri = Uri.parse(AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl());
			UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), uri);
			message.setUserInfo(userInfo);
		}
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, message, null, null, new RongIMClient.SendMessageCallback() {
			@Override
			public void onSuccess(Integer integer) {
				// chatVoiceBeen is the row built by the stored-message callback; success and
				// failure both set its type back to 5.
				chatVoiceBeen.setSendStatus("success");
				chatVoiceBeen.setType(5);
				chatVoiceBeen.setErrorCode(200);
				updateHandler.sendEmptyMessage(0);
			}

			@Override
			public void onError(Integer integer, RongIMClient.ErrorCode e) {
				chatVoiceBeen.setSendStatus("fail");
				chatVoiceBeen.setType(5);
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
					sendVoiceUri = voiceMessage.getUri();
					voiceDuration = voiceMessage.getDuration();
					// The row takes the Uri and duration as stored by the IM client, not the
					// method's arguments.
					chatVoiceBeen = new ChatTextBeen();
					chatVoiceBeen.setMessageId(message.getMessageId());
					chatVoiceBeen.setVoiceUri(sendVoiceUri.toString());
					chatVoiceBeen.setDuration(voiceDuration);
					chatVoiceBeen.setType(5);
					chatVoiceBeen.setCreateMsgTime(message.getSentTime());
					chatVoiceBeen.setSendStatus("sending");
					chatVoiceBeen.setErrorCode(200);
					chatVoiceBeen.setDate(new Date());
					chatBeanList.add(chatVoiceBeen);
					updateHandler.sendEmptyMessage(0);
					System.out.println("发送 语音保存成功   " + voiceMessage.getUri());
				}
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {

			}
		});
	}

	/**
	 * 准备录制声音
	 */
	private void initDialogAndStartRecord() {
		// Relative folder path, created when absent; each clip is named by the current millis with
		// an .amr extension.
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
			// Listed before recording starts so onDestroy can delete it even if the clip is
			// dropped.
			myRecAudioFileList.add(myRecAudioFile);
		}
		startRecording();
	}

	/**
	 * Pauses any playing voice message and notes that in audioPlayStatus, then sets up an AMR-NB
	 * recorder at 8000 Hz mono. Source, format and encoder must be set in this order, then the
	 * output file, prepare and start.
	 */
	private void startRecording() {
		try {
			if (MediaPlayerUtil.mediaPlayingStatus.equals("playing")) {
				MediaPlayerUtil.pauseVoice();
				audioPlayStatus = "pause";
			}
			recorder = new MediaRecorder();
			recorder.setAudioSamplingRate(8000);
			recorder.setAudioEncodingBitRate(7950);
			recorder.setAudioChannels(1);
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);// 设置音频输出格式
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);// 设置音频输出编码方式
			recorder.setOutputFile(myRecAudioFile.getAbsolutePath());
			myRecAudioFile.createNewFile();
			recorder.prepare();
			recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {

				@Override
				public void onError(MediaRecorder mediaRecorder, int i, int i1) {
					Log.i("RecordVoiceController", "recorder prepare failed!");
				}
			});
			// startTime and the countdown timer begin only once start has returned.
			recorder.start();
			startTime = System.currentTimeMillis();
			mCountTimer = new Timer();// 计时器
			// After 56000 ms posts restTime 10 to mVolumeHandler, which counts down once a second
			// and finishes the recording at 0, about 66 seconds in. Its what value 55 lies in the
			// 51..60 range that cancelTimer clears.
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
			// On a runtime failure the empty file is removed and the recorder released and nulled,
			// so the volume thread started next stops at once.
			if (myRecAudioFile != null) {
				myRecAudioFile.delete();
			}
			recorder.release();
			recorder = null;
		}
		// Started in every case; it ends on its own once recorder is null.
		mThread = new ObtainDecibelThread();
		mThread.start();
	}

	/**
	 * 检查录制声音是否已到达取消的距离
	 * 
	 * @param cancled
	 */
	private void cancelAudioRecord(boolean cancled) {
		// Redraws the tips only when the cancel state flips, not on every move event.
		if (mCanclled != cancled) {
			mCanclled = cancled;
			updateTimerTip(mCanclled);
		}
	}

	/**
	 * 取消定时器
	 */
	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			isTimerCanceled = true;
		}
		// Cancels the countdown timer if its 56-second task has not fired yet.
		if (mCountTimer != null) {
			mCountTimer.cancel();
			mCountTimer.purge();
		}
		// Drops the countdown ticks whose what values are 51..60 so that a cancelled or finished
		// recording does not keep counting down, and hides the countdown. The ticks are matched by
		// what value only.
		for (int what = 51; what <= 60; what++) {
			mVolumeHandler.removeMessages(what, null);
		}
		rlLeftTimeLayout.setVisibility(View.GONE);
	}

	/**
	 * 停止录音
	 */
	private void stopRecording() {
		System.out.println("开始  停止录制");
		// The thread is told to exit before the recorder is released, so it stops polling.
		if (mThread != null) {
			mThread.exit();
			mThread = null;
		}
		releaseRecorder();
	}

	/**
	 * 取消录音
	 */
	private void cancelRecord() {
		// Cancel also clears mTimeUp and deletes the clip file.
		mTimeUp = false;
		cancelTimer();
		stopRecording();
		if (myRecAudioFile != null) {
			myRecAudioFile.delete();
		}
	}

	/**
	 * 释放音频对象
	 */
	public void releaseRecorder() {
		if (recorder != null) {
			try {
				// stop throws when too little was recorded; the exception is logged and release
				// still runs in finally.
				recorder.stop();
			} catch (Exception e) {
				Log.d("RecordVoice", "Catch exception: stop recorder failed!");
			} finally {
				recorder.release();
				recorder = null;
			}
		}
	}

	private void onEndAudioRecord(boolean cancled) {
		// setFlags with value 0 and the keep-screen-on mask clears that flag.
		getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		btnSay.setText("按住 说话");
		btnSay.setBackgroundResource(R.drawable.shape_btn_voice_normal);
		mFlPlayAudio.setVisibility(View.GONE);
	}

	/**
	 * 更新录音提示
	 * 
	 * @param cancled
	 */
	private void updateTimerTip(boolean cancled) {
		if (cancled) {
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
	 * 判断手指上滑距离是否达到取消录音的距离
	 */
	private static boolean isCancelled(View view, MotionEvent event) {
		// Stores touch Y values and reports true once the finger is more than 300 px above the
		// press point. Example: press at 900, release at 500 gives 400, so true; release at 700
		// gives 200, so false.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mTouchY1 = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			mTouchY = event.getY();
			if (mTouchY1 - mTouchY > MIN_CANCEL_DISTANCE) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			mTouchY2 = event.getY();
			if (mTouchY1 - mTouchY2 > MIN_CANCEL_DISTANCE) {
				return true;
			}
			break;

		default:
			break;
		}
		return false;
	}

	/**
	 * 声音动画播放Handler
	 * 
	 */
	private class ShowVolumeHandler extends Handler {
		private final WeakReference<Button> mController;

		public ShowVolumeHandler(Button controller) {
			mController = new WeakReference<Button>(controller);
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages are told apart by data: a restTime extra marks a countdown tick, and its
			// absence (default -1) means a volume level or CANCEL_RECORD in what.
			Button controller = mController.get();
			if (controller != null) {
				int restTime = msg.getData().getInt("restTime", -1);// 倒计时最后10秒，获取剩余时间
				if (restTime > 0) {
					mTimeUp = true;
					Message msg1 = mVolumeHandler.obtainMessage();
					// The next tick's what is 61 minus the current restTime: from 10 it sends what
					// 51 carrying 9, and from 1 it sends what 60 carrying 0.
					msg1.what = 60 - restTime + 1;
					Bundle bundle = new Bundle();
					bundle.putInt("restTime", restTime - 1);
					msg1.setData(bundle);
					mVolumeHandler.sendMessageDelayed(msg1, 1000);
					rlLeftTimeLayout.setVisibility(View.VISIBLE);
					llSendVoiceTips.setVisibility(View.GONE);
					// Shows the seconds left in place of the slide-up tips.
					tvLeftTime.setText(restTime + "");
				} else if (restTime == 0) {// 倒计时结束
					// Countdown at zero: hide the overlays, send the clip and release the button's
					// pressed state.
					rlLeftTimeLayout.setVisibility(View.GONE);
					mFlPlayAudio.setVisibility(View.GONE);
					finishRecord();
					controller.setPressed(false);
					mTimeUp = false;
				} else {
					// CANCEL_RECORD is distinct from the volume levels. Arriving after the time
					// limit while the button is no longer held, it cancels the recording.
					if (msg.what == CANCEL_RECORD) {
						if (mTimeUp && !mTouched) {
							cancelRecord();
						}
					} else {
						// what 0 to 5 picks the microphone image from res.
						ivVoiceLevel.setImageResource(res[msg.what]);
					}
				}
			}
		}
	}

	/**
	 * 更新音量大小线程
	 * 
	 */
	private class ObtainDecibelThread extends Thread {
		/**
		 * volatile so an exit call from the main thread is seen by the loop.
		 */
		private volatile boolean running = true;

		public void exit() {
			running = false;
		}

		@Override
		public void run() {
			while (running) {
				try {
					// Samples every 200 ms.
					Thread.sleep(200);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// Stops when the recorder is gone or exit was called during the sleep.
				if (recorder == null || !running) {
					break;
				}
				try {
					// getMaxAmplitude gives the peak since the last call, and 0 is skipped. f = 10
					// log10(x): x 1000 gives 30, level 2; x 32767 gives 45, level 5; x 50 gives
					// 16, level 0. Levels step every 6 from 20 to 44.
					int x = recorder.getMaxAmplitude();
					if (x != 0) {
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

	/**
	 * 收起键盘，隐藏光标
	 */
	private void closeKeyBoardAndLoseFocus() {
		// Drops the input's focus and hides the keyboard for its window.
		chatTextEt.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(chatTextEt.getWindowToken(), 0);
	}

	/**
	 * 打开键盘，获取焦点，弹出操作面板
	 */
	private void openKeyBoardAndGetFocus() {
		// Focus is taken before showing the keyboard so it attaches to this field.
		chatTextEt.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(chatTextEt, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * 转换录音和键盘
	 */
	public void toggleAudioButtonVisibility() {
		// Swaps the hold-to-talk button and the text field, closing the function panel first; the
		// icon then shows the mode the user can switch to.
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
	 * Handed to the adapter in initDAata. Case 0 resends text (obj is the String), 1 resends the
	 * image at uri, 2 a voice row, 3 a business-card row, 6 a requirement row; 4 is posted after
	 * the 100-message scan and 4 and 5 decide the add-friend banner.
	 */
	private Handler chatHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String message = (String) msg.obj;
				resendMessage(message);
				break;
			case 1:
				// 发送图片
				sendImage();
				break;
			case 2:
				// 重新发送语音
				ChatTextBeen voiceBean = (ChatTextBeen) msg.obj;
				sendVoice(Uri.parse(voiceBean.getVoiceUri()), voiceBean.getDuration());
				break;
			case 3:
				// 发送名片
				ChatTextBeen bussinessCardBean = (ChatTextBeen) msg.obj;
				selectBussinessHeaderUrl = bussinessCardBean.getBussineessUserHeadUrl();
				selectBussinessPosition = bussinessCardBean.getBussinessPosition();
				selectBussinessUserId = bussinessCardBean.getBussinessUserId();
				selectBussinessCompany = bussinessCardBean.getBussnessCompany();
				selectBussinessUserName = bussinessCardBean.getBussnessName();
				sendBussinessCard();
				break;
			case 4:
				if (otherUser.getSnsUserRelation() != null) {
					if (!"1".equals(otherUser.getSnsUserRelation().getIsFriend())) {
						// Needs at least 3 received and 3 sent, a relation whose isFriend is not
						// "1", and no banner yet today. Example: 5 received and 2 sent shows
						// nothing.
						if (receiveMessageCount >= 3 && sendMessageCount >= 3) {
							if (!isToday.equals(userId + nowDate)) {
								rlGuideAddFriendLayout.setVisibility(View.VISIBLE);
								SharedPreferences.Editor edit = sharedPreferences.edit();
								// Stores userId + nowDate under the peer id so later openings that
								// day skip the banner.
								edit.putString(userId, userId + nowDate);
								edit.commit();
							}
						}
					}
				}
				break;
			// Same banner rule without the message counts, and with a null check on otherUser.
			case 5:
				if (otherUser != null) {
					if (otherUser.getSnsUserRelation() != null) {
						if (!"1".equals(otherUser.getSnsUserRelation().getIsFriend())) {
							if (!isToday.equals(userId + nowDate)) {
								rlGuideAddFriendLayout.setVisibility(View.VISIBLE);
								SharedPreferences.Editor edit = sharedPreferences.edit();
								edit.putString(userId, userId + nowDate);
								edit.commit();
							}
						}
					}
				}
				break;
			case 6:
				if (AppContent.USER_DETIALS_INFO != null) {
					if (AppContent.USER_DETIALS_INFO.getIsExpert().equals("1")) {
						ImExpertRefreshRequestBean imExpertRefreshRequestBean = new ImExpertRefreshRequestBean();
						imExpertRefreshRequestBean.setDialogUserId(Long.valueOf(userId));
						httpClient.imExpertRefresh420(imExpertRefreshRequestBean);
					}
				}
				// Resends with the failed row's requirement id; the new row is made in the
				// stored-message callback and copies that same id.
				final ChatTextBeen resentCreateRequireBean = (ChatTextBeen) msg.obj;
				MySendRequireMesssage myInviteRequireMessage = MySendRequireMesssage.obtain("点击查看", "您好，这是我的需求及项目信息",
						resentCreateRequireBean.getSendRequirementId(), AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO
								.getUserInfo().getUserName());
				UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(),
						null);
				myInviteRequireMessage.setUserInfo(userInfo);
				RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, myInviteRequireMessage, null, null,
						new RongIMClient.SendMessageCallback() {
							@Override
							public void onSuccess(Integer integer) {
								sendRequireBean.setErrorCode(200);
								updateHandler.sendEmptyMessage(0);
								sendRequirementId = null;
							}

							@Override
							public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
								if (errorCode.getValue() == 405) {
									sendRequireBean.setErrorCode(405);
								} else {
									sendRequireBean.setErrorCode(30);
								}
								updateHandler.sendEmptyMessage(0);
								sendRequirementId = null;
							}
						}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
							@Override
							public void onSuccess(io.rong.imlib.model.Message message) {
								message.getContent();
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
	/**
	 * Row of the latest requirement message; made in a stored-message callback and marked by the
	 * matching send callback.
	 */
	private ChatTextBeen sendRequireBean;
	/**
	 * Set to "pause" when recording paused a playing voice message; finishRecord checks it
	 * together with MediaPlayerUtil's status.
	 */
	private String audioPlayStatus = "stop";
	/**
	 * Scrolls to the last row of chatBeanList.
	 */
	private Handler moveHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			chatTextListView.getRefreshableView().smoothScrollToPosition(chatBeanList.size() - 1);
			chatTextListView.getRefreshableView().setSelection(chatBeanList.size() - 1);
		}
	};

	/**
	 * The adapter shares the static chatBeanList, receives chatHandler for resend requests and is
	 * told the peer id.
	 */
	private void initDAata() {
		imChat400Adapter = new IMChat400Adapter(this, chatBeanList, chatHandler);
		imChat400Adapter.setreceivedUserId(userId);
		chatTextListView.setAdapter(imChat400Adapter);
	}

	/**
	 * Resends a text: the stored-message callback adds a new row and the send callbacks mark it.
	 * Unlike the first send, the user's name goes as push content and the current input text as
	 * push data.
	 */
	protected void resendMessage(String msg) {
		if (AppContent.USER_DETIALS_INFO != null) {
			if (AppContent.USER_DETIALS_INFO.getIsExpert().equals("1")) {
				ImExpertRefreshRequestBean imExpertRefreshRequestBean = new ImExpertRefreshRequestBean();
				imExpertRefreshRequestBean.setDialogUserId(Long.valueOf(userId));
				httpClient.imExpertRefresh420(imExpertRefreshRequestBean);
			}
		}
		TextMessage message = TextMessage.obtain(msg);
		if (AppContent.USER_DETIALS_INFO != null) {
			Uri uri = Uri.parse(AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl());
			UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), uri);
			message.setUserInfo(userInfo);
		}
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, message, AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(),
				chatTextEt.getText().toString().trim(), new RongIMClient.SendMessageCallback() {
					@Override
					public void onSuccess(Integer integer) {
						resendChatBean.setType(0);
						resendChatBean.setErrorCode(200);
						resendChatBean.setSendStatus("success");
						resendChatBean.setDate(new Date());
						updateHandler.sendEmptyMessage(0);
					}

					@Override
					public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
						resendChatBean.setType(0);
						if (errorCode.getValue() == 405) {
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
					public void onSuccess(io.rong.imlib.model.Message message) {
						MessageContent messageContent = message.getContent();
						if (messageContent instanceof TextMessage) {
							textMessage = (TextMessage) messageContent;
						}
						// A new row is added for each resend.
						resendChatBean = new ChatTextBeen();
						resendChatBean.setCreateMsgTime(message.getSentTime());
						resendChatBean.setChatMessage(textMessage.getContent());
						resendChatBean.setType(0);
						resendChatBean.setErrorCode(200);
						resendChatBean.setDate(new Date());
						resendChatBean.setSendStatus("sending");
						chatBeanList.add(resendChatBean);
						updateHandler.sendEmptyMessage(0);
					}

					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {
					}
				});
	}

	/**
	 * Sends the card held in the five select fields, tagged with the current user's id and name.
	 */
	protected void sendBussinessCard() {
		if (AppContent.USER_DETIALS_INFO != null) {
			if (AppContent.USER_DETIALS_INFO.getIsExpert().equals("1")) {
				ImExpertRefreshRequestBean imExpertRefreshRequestBean = new ImExpertRefreshRequestBean();
				imExpertRefreshRequestBean.setDialogUserId(Long.valueOf(userId));
				httpClient.imExpertRefresh420(imExpertRefreshRequestBean);
			}
		}
		RCYueJuBusinessCardsMessage rcYueJuBusinessCardsMessage = RCYueJuBusinessCardsMessage.obtain(selectBussinessUserId, selectBussinessUserName,
				selectBussinessPosition, selectBussinessCompany, selectBussinessHeaderUrl, AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
				AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
		UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), null);
		rcYueJuBusinessCardsMessage.setUserInfo(userInfo);
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, rcYueJuBusinessCardsMessage, null, null,
				new RongIMClient.SendMessageCallback() {
					@Override
					public void onSuccess(Integer integer) {
						bussinessBean.setSendStatus("success");
						bussinessBean.setErrorCode(200);
						updateHandler.sendEmptyMessage(0);
					}

					@Override
					public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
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
						// The row copies the select fields, so they must not change between the
						// send and this callback.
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
					public void onError(RongIMClient.ErrorCode errorCode) {

					}
				});
	}

	/**
	 * Dispatches on request code without checking resultCode; other codes, including
	 * SEND_APPLY_FRIEND, are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PHOTO_REQUEST_GALLERY) {// 从相册返回的处理数据
			if (data != null) {
				// 得到图片的全路径
				uri = data.getData();
				// The picked Uri goes into the shared uri field that sendImage reads.
				if (uri != null) {
					sendImage();
				}
			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA) {// 从相机返回的数据
			if (cameraPicFile != null && cameraPicFile.exists()) {
				// The photo is decoded at reduced size, rotated upright from its EXIF angle, and
				// then inserted into the media store. The resulting content Uri, or the camera file
				// when the insert fails, feeds sendImage.
				Bitmap cameraBit = compressimage(cameraPicFile.getAbsolutePath());
				int degree = ImageUtil.getBitmapDegree(cameraPicFile.getAbsolutePath());
				System.out.println("CAMERA PIC DEGREE : " + degree);
				cameraBit = ImageUtil.rotateBitmapByDegree(cameraBit, degree);
				if (cameraBit != null) {
					String bit = MediaStore.Images.Media.insertImage(getContentResolver(), cameraBit, null, null);
					if (bit == null) {
						// Without a media store entry the turned picture is written over the
						// camera file and read back from there.
						ImageUtil.saveBitmapFile(cameraBit, cameraPicFile.getAbsolutePath());
					}
					uri = bit != null ? Uri.parse(bit) : Uri.fromFile(cameraPicFile);
					sendImage();
				}
			}
		} else if (requestCode == INVITE_EXPTER) {
			if (data != null) {
				// The returned userId is only logged; the invitation goes to this chat's peer and
				// carries the static sendRequirementId.
				String str = data.getExtras().getString("userId");
				System.out.println("str::" + str);
				if (AppContent.USER_DETIALS_INFO != null) {
					if (AppContent.USER_DETIALS_INFO.getIsExpert().equals("1")) {
						ImExpertRefreshRequestBean imExpertRefreshRequestBean = new ImExpertRefreshRequestBean();
						imExpertRefreshRequestBean.setDialogUserId(Long.valueOf(userId));
						httpClient.imExpertRefresh420(imExpertRefreshRequestBean);
					}
				}
				MyExpterTalkMessage myInviteRequireMessage = MyExpterTalkMessage.obtain("点击接受邀请", "我发布了一场会谈，请您参加", sendRequirementId, AppContent.USER_DETIALS_INFO
						.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
				UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(),
						null);
				myInviteRequireMessage.setUserInfo(userInfo);
				RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, myInviteRequireMessage, null, null,
						new RongIMClient.SendMessageCallback() {
							@Override
							public void onSuccess(Integer integer) {
								ChatTextBeen chatBean = new ChatTextBeen();
								chatBean.setType(9);
								chatBean.setErrorCode(200);
								chatBean.setDate(new Date());
								// The time comes from sentExpterTalkTime, written by the
								// stored-message callback below; the failure row gets none.
								chatBean.setCreateMsgTime(sentExpterTalkTime);
								chatBeanList.add(chatBean);
								updateHandler.sendEmptyMessage(0);
							}

							@Override
							public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
								ChatTextBeen chatBean = new ChatTextBeen();
								chatBean.setType(9);
								if (errorCode.getValue() == 405) {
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
							public void onSuccess(io.rong.imlib.model.Message message) {
								message.getContent();
								sentExpterTalkTime = message.getSentTime();
							}

							@Override
							public void onError(RongIMClient.ErrorCode errorCode) {
							}
						});
			}
		} else if (requestCode == SEND_BUSSINESS_CARDS) {
			// Reads the chosen card's five fields from the result extras and sends it.
			if (data != null) {
				Bundle b = data.getExtras();
				selectBussinessUserId = b.getString("selectBussinessUserId");
				selectBussinessUserName = b.getString("selectBussinessUserName");
				selectBussinessPosition = b.getString("selectBussinessPosition");
				selectBussinessCompany = b.getString("selectBussinessCompany");
				selectBussinessHeaderUrl = b.getString("selectBussinessHeaderUrl");
				sendBussinessCard();
			}
		}
	}

	/**
	 * Sent time of the latest expert-talk invitation, copied into its row.
	 */
	private long sentExpterTalkTime;

	// 压缩照片
	private Bitmap compressimage(String srcPath) {
		// Decodes with a sample size of twice the larger image-to-screen ratio. Example: a
		// 3000x4000 photo on a 1080x1920 screen gives ratios 2.78 and 2.08, int 2, sample size 4,
		// so about 750x1000. An image smaller than the screen gives 0, which BitmapFactory treats
		// as 1.
		System.out.println("SAMPLE BIT :======================");
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// First pass reads only the dimensions; the second decodes pixels.
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		float ww = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		newOpts.inJustDecodeBounds = false;
		int be = (int) Math.max(h / hh, w / ww);
		newOpts.inSampleSize = be * 2;// 设置采样率
		System.out.println("SAMPLE BIT :" + newOpts.inSampleSize);
		Bitmap bitmap1 = BitmapFactory.decodeFile(srcPath, newOpts);
		System.out.println("SAMPLE BIT :======================");
		return bitmap1;
	}

	// 发送图片
	public void sendImage() {
		// Writes the image at uri to a full-quality JPEG and a thumbnail that fits 160x160, both
		// in fixed cache files that each send overwrites, then sends them as an ImageMessage. Any
		// failure while writing is logged and returns without sending.
		if (AppContent.USER_DETIALS_INFO != null) {
			if (AppContent.USER_DETIALS_INFO.getIsExpert().equals("1")) {
				ImExpertRefreshRequestBean imExpertRefreshRequestBean = new ImExpertRefreshRequestBean();
				imExpertRefreshRequestBean.setDialogUserId(Long.valueOf(userId));
				httpClient.imExpertRefresh420(imExpertRefreshRequestBean);
			}
		}
		File imageFileSource = new File(getCacheDir(), "source.jpg");
		File imageFileThumb = new File(getCacheDir(), "thumb.jpg");
		try {
			// 压缩原图保存到目标对象imageFileSource中
			Bitmap bmpSource = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
			imageFileSource.createNewFile();
			FileOutputStream fosSource = new FileOutputStream(imageFileSource);
			bmpSource.compress(Bitmap.CompressFormat.JPEG, 100, fosSource);
			// 缩小原图并保存至imageFileThumb中
			// 缩小原图
			Matrix m = new Matrix();
			// CENTER keeps the aspect ratio: a 750x1000 source scales by 0.16 to 120x160.
			m.setRectToRect(new RectF(0, 0, bmpSource.getWidth(), bmpSource.getHeight()), new RectF(0, 0, 160, 160), Matrix.ScaleToFit.CENTER);
			Bitmap bmpThumb = Bitmap.createBitmap(bmpSource, 0, 0, bmpSource.getWidth(), bmpSource.getHeight(), m, true);
			// 存盘
			imageFileThumb.createNewFile();
			FileOutputStream fosThumb = new FileOutputStream(imageFileThumb);
			// Thumbnail saved at quality 60, the source copy at 100.
			bmpThumb.compress(Bitmap.CompressFormat.JPEG, 60, fosThumb);

		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}
		// Built only after compression succeeded, so the files hold the selected image.
		ImageMessage imgMsg = ImageMessage.obtain(Uri.fromFile(imageFileThumb), Uri.fromFile(imageFileSource));

		if (AppContent.USER_DETIALS_INFO != null) {
			Uri uri = Uri.parse(AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl());
			UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), uri);
			imgMsg.setUserInfo(userInfo);
		}
		// Image sends use a four-callback variant: onAttached adds the "sending" row, onProgress
		// forwards upload progress to the adapter, and onSuccess or onError mark that row.
		RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, userId, imgMsg, null, null,
				new RongIMClient.SendImageMessageCallback() {

					private Uri localUri;
					private ChatTextBeen sendImageChatBeen;

					@Override
					public void onAttached(io.rong.imlib.model.Message message) {
						MessageContent messageContent = message.getContent();
						if (messageContent instanceof ImageMessage) {
							ImageMessage imageMessage = (ImageMessage) messageContent;
							// The row shows the image from its local Uri while it uploads.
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
						// Only the status changes; the error code stays 200 from onAttached.
						sendImageChatBeen.setSendStatus("success");
						updateHandler.sendEmptyMessage(0);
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
	 * Verification dialog with the server's text. Confirm opens AuthenticationActivity when
	 * CheckUserInfoCompletionUtil accepts the user's details, otherwise the profile completion
	 * page flagged to need verification; cancel only closes.
	 */
	protected void showAutherDialog(String content) {
		new AlertDialogNoTitleDoubleBtnUtil(TestRongYunPageActivity.this).setConfirmBtnText("去认证").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
			@Override
			public void click() {
				if (CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)) {
					Intent intent = new Intent(TestRongYunPageActivity.this, AuthenticationActivity.class);
					if (AppContent.USER_DETIALS_INFO != null) {
						intent.putExtra("uid", AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
					}
					startActivity(intent);
				} else {
					Intent intent = new Intent(TestRongYunPageActivity.this, UserInfoActivity.class);
					intent.putExtra("pageType", "completion");
					intent.putExtra("needAuth", true);
					startActivity(intent);
				}
			}
		}).setCancelText("暂不认证").seContent(content).show();
	}
}
