package com.fenlenor.yueju.application;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.activity.MeetingPageActivity;
import com.fenlenor.yueju.activity.ShareMeetingPageActivity;
import com.fenlenor.yueju.meetingcontentview.VoipUserAndYueJuUser;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.Province;
import com.fenlenor.yueju.views.AudioPlayButtonView;
import com.fenlenor.yueju.views.MyRotateImageView;
import java.util.HashMap;
import java.util.List;
import android.text.TextUtils;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.meetingcontentview.MyExpterTalkMessage;
import com.fenlenor.yueju.meetingcontentview.MyInviteRequireMessage;
import com.fenlenor.yueju.meetingcontentview.MySendRequireMesssage;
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
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.ConverSationBeen;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import java.util.Date;
import com.fenlenor.yueju.activity.GroupChat420Activity;
import com.fenlenor.yueju.meetingcontentview.RCYueJuGroupHintMessage;
import java.util.Iterator;
import java.util.Map;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.SharedUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import java.util.ArrayList;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import cn.jpush.android.api.JPushInterface;
import com.lorvatec.monitor.Config;
import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.fenlenor.yueju.activity.AudioDetailPageActivity;
import com.fenlenor.yueju.activity.BaseActivity;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.PublicBackBitmap;
import com.fenlenor.yueju.util.SoundUtil;
import io.rong.imlib.AnnotationNotFoundException;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * The class is its own uncaught-exception handler, because onCreate installs this instance as the
 * default handler. Most of its state is static, so activities and utility classes read and write
 * it without holding a reference to the application object. That includes the floating voice
 * views, the chat-screen hooks and the notification counter.
 */
public class YueJuApplication extends Application implements Thread.UncaughtExceptionHandler {

	/**
	 * Replaced in onCreate by "and-" followed by the channel value from the manifest metadata. For
	 * example, a metadata value abc gives "and-abc". The literal here is put back only when the
	 * package lookup throws NameNotFoundException. The final value is passed to the monitor
	 * agent's init call.
	 */
	public static String CHANNEL_STR = "and-guanwang";

	private WindowManager.LayoutParams windowManagerParams;

	// 跟踪应用程序的前后台状态使用的变量
	private static int appCount = 0;

	// 定义一个全局播放语音的变量
	public static MediaPlayer mediaPlayer = new MediaPlayer();

	// 定义标记播放第几个的标记变量
	public static int currentPlayPosition = 0;

	/**
	 * Close button inside the suspension layout, looked up in initSoundSuspension. Its click hides
	 * both the whole suspension layout and the expanded layout, then clears the player's voice
	 * list, so the floating player disappears until something shows it again.
	 */
	public static ImageView closeExpandBtn;

	/**
	 * Expanded panel of the floating player. Its visibility also gates dragging: the touch
	 * listener only turns vertical moves into height changes while this panel is GONE, so the
	 * bottom view cannot be resized while the panel is open.
	 */
	public static RelativeLayout voiceExpandLayout;

	/**
	 * Play/pause button created in code rather than inflated, added to the control layout at 27dp
	 * square, and handed to MediaPlayerUtil.audioPlayBtnView so the player can update the same
	 * instance that the user taps.
	 */
	public static AudioPlayButtonView audioPlayBtn;

	private static long startTime = 0;

	private static long endTime = 0;

	/**
	 * Set to true once a move exceeds the 10 pixel threshold, and returned from onTouch. It is not
	 * reset on ACTION_UP, so after a drag the listener consumes the up event and the border
	 * layout's click listener does not fire. A plain tap leaves it false, so the click toggle
	 * runs.
	 */
	private static boolean isTouch = false;

	/**
	 * Root of the floating player, inflated once from the application context with no parent and
	 * set to GONE. Every other static view field below is found inside it or added to it, so those
	 * references stay valid for as long as this layout object is used.
	 */
	public static RelativeLayout voiceSuspensionLayout;

	/**
	 * Rotating image added centred inside the circle border layout and also stored in
	 * MediaPlayerUtil.voiceCircleBgIv, so playback code and this class share one view.
	 */
	public static MyRotateImageView voiceCircleBgIv;

	/**
	 * Circle that acts as the drag handle and tap target. The touch listener resizes the bottom
	 * view, and the click listener slides that view in or out by changing its right margin.
	 */
	public static RelativeLayout voiceCircleBorderLayout;

	/**
	 * Title text view of the floating player, found by id in the inflated layout so that other
	 * code can set the current voice's title.
	 */
	public static TextView voiceSuspensionTitleTv;

	/**
	 * Text view for the current play time, found by id in the same layout.
	 */
	public static TextView voiceSuspensionTimeTv;

	public static String videoId = null;

	public static String videoUrl = null;

	private Gson gson;

	/**
	 * Assigned in onCreate from this, so it is null before the application has been created.
	 */
	private static YueJuApplication instance;

	public static int lastX = 0;

	public static int lastY = 0;

	/**
	 * Raw screen Y recorded at ACTION_DOWN. The 10 pixel drag threshold is measured from this
	 * point, not from the previous event.
	 */
	public static int startY = 0;

	/**
	 * Raw Y of the event being handled. Raw coordinates are screen based, so they do not shift
	 * when the bottom view changes height under the finger.
	 */
	public static int curY = 0;

	/**
	 * Raw Y of the previous event. preY minus curY is the per-event delta sent to the move
	 * handler: a finger moving up from 700 to 685 gives 15, and the bottom view grows by 15
	 * pixels.
	 */
	public static int preY = 0;

	private int left;

	private int right;

	private int top;

	private int bottom;

	private SurfaceView svFloatWindowView;

	private int btnHeight;

	private View floatWindowView;

	private int floatViewLastX;

	private int floatViewLastY;

	private int folatViewStartX;

	private int folatViewStartY;

	public static Handler pageHandler;

	
    /**
     * Reference set through the static setter. Several receive paths call getConversationList on
     * it to refresh the list when a message is not shown in an open chat. Every use is guarded by
     * a null check, so refreshing is skipped while it is unset.
     */
    private static Index400PageActivity index400PageActivity;
    private static ShareMeetingPageActivity shareMeetingPageActivity;
    private static MeetingPageActivity meetingPageActivity;

	/**
	 * Bottom strip of the floating player. The move handler changes its height, and the circle's
	 * click listener changes its right margin, both through the shared params object below.
	 */
	public static View voiceSuspensionBottomView;

	/**
	 * The bottom view's own LayoutParams instance. The handler and the click listener mutate this
	 * one object and then pass it back through setLayoutParams so the change is laid out.
	 */
	public static RelativeLayout.LayoutParams voiceSuspensionBottomViewParams;

    /**
     * 50dp converted to pixels in initSoundSuspension. It stays 0 until that runs, so a move
     * message handled earlier would clamp against 0.
     */
    public static int voiceSuspensionBottomViewMinHeight = 0;

    /**
     * Screen height minus the minimum height, 74dp and the status bar. For example, a 1920 pixel
     * screen at density 3 with a 72 pixel status bar gives 1920 - 150 - 222 - 72 = 1476.
     */
    public static int voiceSuspensionBottomViewMaxHeight = 0;

	/**
	 * While true, what 0 drag messages are ignored. The what 1 reset to the minimum height is not
	 * gated by it.
	 */
	public static boolean isShowKeyBoard = false;

	// 调整声音悬浮窗底部视图的高度：0 按偏移量移动并限制在最小与最大高度之间，1 恢复到最小高度
	public static Handler voiceSuspensionMoveHandler = new Handler() {
		// Runs on the looper of the thread that loaded this class. The touch listener posts what 0
		// with an Integer pixel delta; what 1 needs no payload.
		@Override
		public void handleMessage(Message msg) {
			// Any what value other than 0 and 1 is ignored.
			switch (msg.what) {
			case 0: {
				// The payload must be an Integer; the touch listener sends preY - curY, which is
				// positive when the finger moves up.
				int moveY = (Integer) msg.obj;
				if (!isShowKeyBoard) {
					// Adds the delta and clamps the result into the minimum to maximum range.
					// Example: height 300 with a delta of 20 gives 320, which stays as is with a
					// 150 to 1476 range; a delta of -200 gives 100, which is raised to 150.
					int curHeight = voiceSuspensionBottomViewParams.height + moveY;
					if (curHeight < voiceSuspensionBottomViewMinHeight) {
						curHeight = voiceSuspensionBottomViewMinHeight;
					} else if (curHeight > voiceSuspensionBottomViewMaxHeight) {
						curHeight = voiceSuspensionBottomViewMaxHeight;
					}
					// Writes the clamped height into the shared params object before reapplying
					// it.
					voiceSuspensionBottomViewParams.height = curHeight;
					// Passing the params back is what makes the view lay out again with the new
					// height; changing the field alone would not take effect.
					voiceSuspensionBottomView.setLayoutParams(voiceSuspensionBottomViewParams);
				}
				break;
			}
			// Resets the strip to its minimum height, also while the keyboard flag is set.
			case 1: {
				int curHeight1 = voiceSuspensionBottomViewMinHeight;
				voiceSuspensionBottomViewParams.height = curHeight1;
				// Reapplies the params so the reset height is laid out.
				voiceSuspensionBottomView.setLayoutParams(voiceSuspensionBottomViewParams);
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * Sender of the private message handled most recently by updateHandler. It is the key for the
	 * conversation lookup and for the pending queue, and it is overwritten by the next private
	 * message.
	 */
	private String senderUserId;// 聊天消息发送者Id

	private List<Province> list;


    /**
     * Last received IM message. The reply to what 170 falls back to it only when no message is
     * queued for the replied uid.
     */
    private io.rong.imlib.model.Message message;

    /**
     * Maps a sender uid to the private messages that are waiting for a user-info reply, oldest
     * first. addPendingMessage appends, and takePendingMessage removes from the front and deletes
     * the key when the list empties, so no key maps to an empty list. Example: two messages m1, m2
     * from uid u give [m1, m2]; the first reply takes m1 and the second takes m2 and removes u.
     */
    private HashMap<String, List<io.rong.imlib.model.Message>> pendingMessageHash = new HashMap<String, List<io.rong.imlib.model.Message>>();

	/**
	 * Group message handled most recently by updateHandler. groupClientHandler declares a local of
	 * the same name, so inside that handler the name refers to the message looked up by sender,
	 * not to this field.
	 */
	private io.rong.imlib.model.Message groupMessage;

	private ImageView pbSending;

	/**
	 * Built in onCreate around clientHandler, so replies to its requests, including getUserInfo400
	 * with what 170, are delivered there.
	 */
	private YueJuHttpClient httpClient;

	/**
	 * Same client class as httpClient, but built around groupClientHandler. The same user-info
	 * request therefore lands in the group handler when it is sent through this client.
	 */
	private YueJuHttpClient groupHttpClient;

	private static final String TAG = "JPush";

	// 融联云初始化成功与失败的标记
	public static final int VOICE_RONG_LIAN_YUN_LOGIN_SUCESS = 7000;

	public static final int VOICE_RONG_LIAN_YUN_LOGIN_FAILED = 7002;

	// 融联云其它账号登录标记
	public static final int VOICE_RONG_LIAN_YUN_OTHER_ACCOUNT_LOGIN = 7001;

	// 融联云电话接通TAG
	public static final int VOICE_RONG_LIAN_YUN_CALL_ANSWERED = 7010;

	public static final int VOICE_RONG_LIAN_YUN_CALL_FAILED = 7011;

	// 融联云网络异常
	public static final int VOICE_RONG_LIAN_YUN_NET_WORK_ERR = 7100;

	// finish语音界面的标记
	public static final int VOICE_RONG_LIAN_YUN_FINISH_PAGE = 7101;

	// 接收到IM消息的通知
	public static final int IM_GET_A_MESSAGE = 8001;

	// 融联云第一次登录OR登出成功的标记
	public static boolean RONG_LIAN_YUN_LOGOUT_RLT = true;

	// 融联云第一次登录的标记
	public static boolean IS_FIRST_TIME_LOGIN = true;

	// 是否第一次进行拨打与接听
	public static boolean IS_FIRST_TIME_MAKE_CALL = true;

	/**
	 * Created once and returned by getMywmParams, so every caller shares and mutates this same
	 * params object.
	 */
	private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

	private static VoipUserAndYueJuUser vyUser = null;

	public static HashMap<String, String> cityHashMap = null;

	public static String ROOM_ID = null;

	/**
	 * Used both as the PendingIntent request code and as the notification id, then incremented
	 * after each notify. Distinct ids stop a new notification from replacing the previous one.
	 * Distinct request codes stop PendingIntents that differ only in extras from being merged.
	 * Example: the first notification uses 0, the next uses 1. Private and group notifications
	 * share the counter.
	 */
	public static int RECEIVE_MESSAGE_COUNT = 0;

    /**
     * Receives server replies; for user info (what 170) it stores the
     * conversation and turns the received message into a chat item shown in
     * the chat screen, or refreshes the conversation list.
     */
	public Handler clientHandler = new Handler() {

        // The reply bean arrives in msg.obj. Only a non-null bean with meta state 0 and what 170
        // is handled; other states and request codes fall through without effect.
        @Override
        public void handleMessage(Message msg) {
            // A null obj skips all handling, so the queued message for that request stays in
            // pendingMessageHash.
            BaseBean bean = (BaseBean) msg.obj;
            if (bean != null) {
                Meta meta = bean.getMeta();
                // The meta object is dereferenced without a check, so a reply bean must carry
                // meta.
                int metaState = meta.getState();
                // 成功
                if (metaState == 0) {
                    // 170 is the only case here; replies to other requests made through httpClient
                    // are dropped.
                    switch (msg.what) {
                        case 170:
                            // Data is expected to be a UserInfo400ResponseBean; the user info
                            // inside it supplies the uid, name, head URL and status used below.
                            UserInfo400ResponseBean getCreateSingle400ConvestationBean = (UserInfo400ResponseBean) bean.getData();
                            if (getCreateSingle400ConvestationBean != null) {
                                if (getCreateSingle400ConvestationBean.getUserInfo() != null) {
                                    // Takes the oldest message queued for this uid, or the last
                                    // received private message when none is queued. The local
                                    // variable shadows the field of the same name.
                                    io.rong.imlib.model.Message message = takePendingMessage(getCreateSingle400ConvestationBean.getUserInfo().getUid());
                                    // The conversation bean stores the sender's display name and
                                    // head URL; the head URL is also copied onto the chat row
                                    // built below.
                                    ConverSationBeen converSationBeen1 = new ConverSationBeen();
                                    converSationBeen1.setConversationUserName(getCreateSingle400ConvestationBean.getUserInfo().getUserName());
                                    converSationBeen1.setConversationUserHeadUrl(getCreateSingle400ConvestationBean.getUserInfo().getHeaderUrl());
                                    // Status "2" is copied onto the conversation and later onto
                                    // the chat row. Any other status leaves the field at its
                                    // default, and getStatus must not return null for this
                                    // comparison.
                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                        converSationBeen1.setConversationStatus("2");
                                    }
                                    // Saving under the uid makes later private messages from this
                                    // sender find a conversation in updateHandler, which sends
                                    // them down the known-sender path.
                                    AppContent.conversationDbService.saveConverSationBeen(converSationBeen1, getCreateSingle400ConvestationBean.getUserInfo().getUid());
                                    // A non-null adapter is taken to mean the single chat screen
                                    // exists; without it, only the conversation list is refreshed.
                                    if (IMChat400Activity.imChat400Adapter != null) {
                                        // An empty open-chat id means no particular chat is
                                        // showing, and then nothing further happens for this
                                        // reply.
                                        if (!TextUtils.isEmpty(IMChat400Activity.userId)) {
                                            // A row is added only when the open chat belongs to
                                            // the uid in this reply; a reply for another user
                                            // refreshes the conversation list instead.
                                            if (getCreateSingle400ConvestationBean.getUserInfo().getUid().equals(IMChat400Activity.userId)) {
                                                // The chat item is built from the queued message that
                                                // this user-info request was made for, not from the
                                                // reply.
                                                MessageContent messageContent = message.getContent();
                                                // Dispatches on the content class and picks a row
                                                // type code: text 1, image 3, voice 6, invite 10,
                                                // send-require 11, talk 12, business card 14,
                                                // article 16, album 27, test paper 28, meeting 18,
                                                // theme 20, product detail 31, evaluation 33, demand
                                                // 35, product sys 37, live 39, product report 41.
                                                // The final MessageContent branch matches any other
                                                // content with type 22, so new content classes must
                                                // be tested before it.
                                                if (messageContent instanceof TextMessage) {
                                                    TextMessage textMessage = (TextMessage) messageContent;
                                                    // Every branch fills a fresh bean with error code
                                                    // 200, the sender's sent time, the local receive
                                                    // date and the sender's head URL, then appends it to
                                                    // the static list and notifies the adapter.
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setChatMessage(textMessage.getContent());
                                                    chatTextBeen.setType(1);
                                                    // createMsgTime keeps the sender-side timestamp,
                                                    // while setDate below records the local time the row
                                                    // was built; the two can differ by network and
                                                    // queueing delay.
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof ImageMessage) {
                                                    ImageMessage imageMessage = (ImageMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    // Stores the remote URI as a string; the image is
                                                    // loaded from that address, not from a local copy.
                                                    chatTextBeen.setChatImage(imageMessage.getRemoteUri().toString());
                                                    chatTextBeen.setType(3);
                                                    chatTextBeen.setErrorCode(200);

                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof VoiceMessage) {
                                                    VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    // Voice rows also keep the message id and received
                                                    // status, so the chat screen can refer back to the
                                                    // stored message, for example when marking it
                                                    // listened.
                                                    chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
                                                    chatTextBeen.setType(6);
                                                    chatTextBeen.setMessageId(message.getMessageId());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    io.rong.imlib.model.Message.ReceivedStatus receivedStatus = message.getReceivedStatus();
                                                    chatTextBeen.setReceivedVoiceStatus(receivedStatus);
                                                    chatTextBeen.setErrorCode(200);
                                                    // Duration comes from the voice message as sent.
                                                    chatTextBeen.setDuration(voiceMessage.getDuration());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof MyInviteRequireMessage) {
                                                    // Invite rows carry no payload fields; the type code
                                                    // 10 alone tells the adapter what to draw.
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(10);
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof MySendRequireMesssage) {
                                                    // The expert meeting id from the message is stored
                                                    // as the requirement id of the row.
                                                    MySendRequireMesssage sendRequireMesssage = (MySendRequireMesssage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(11);
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setSendRequirementId(sendRequireMesssage.getExpertMeetingId());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof MyExpterTalkMessage) {
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(12);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuBusinessCardsMessage) {
                                                    // Business card rows copy the recommended person's
                                                    // id, head URL, position, company and name. The
                                                    // row's own head URL still comes from the sender's
                                                    // conversation bean.
                                                    RCYueJuBusinessCardsMessage yueJuBusinessCardsMessage = (RCYueJuBusinessCardsMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(14);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setBussinessUserId(yueJuBusinessCardsMessage.getUserId());
                                                    chatTextBeen.setBussineessUserHeadUrl(yueJuBusinessCardsMessage.getHeaderUrl());
                                                    chatTextBeen.setBussinessPosition(yueJuBusinessCardsMessage.getPostion());
                                                    chatTextBeen.setBussnessCompany(yueJuBusinessCardsMessage.getCompanyName());
                                                    chatTextBeen.setBussnessName(yueJuBusinessCardsMessage.getUserName());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuShareArticleMessage) {
                                                    // Article rows copy description, id, title, article
                                                    // type and URL from the message.
                                                    RCYueJuShareArticleMessage yueJuArticleMessage = (RCYueJuShareArticleMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(16);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setArticleDesc(yueJuArticleMessage.getDesc());
                                                    chatTextBeen.setArticleId(yueJuArticleMessage.getArticleId());
                                                    chatTextBeen.setArticleTitle(yueJuArticleMessage.getTitle());
                                                    chatTextBeen.setArticleType(yueJuArticleMessage.getArticleType());
                                                    chatTextBeen.setArticleUrlStr(yueJuArticleMessage.getUrlStr());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuAlbumMessage) {
                                                    // Album rows reuse the article fields, with the
                                                    // album id stored as the article id; type 27 tells
                                                    // them apart from real articles.
                                                    RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(27);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                                    chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
                                                    chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuTestPaperMessage) {
                                                    // Test-paper rows also reuse the article fields, but
                                                    // the URL string is what is stored as the article
                                                    // id.
                                                    RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(28);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                                    chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
                                                    chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuShareMeetingMessage) {
                                                    // Shared-meeting rows copy meeting id, owner name,
                                                    // meeting time and title.
                                                    RCYueJuShareMeetingMessage yueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(18);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setShareMeetingId(yueJuShareMeetingMessage.getMeetingId());
                                                    chatTextBeen.setShareMeetingOwnerName(yueJuShareMeetingMessage.getOwnerName());
                                                    chatTextBeen.setShareMeetingTime(yueJuShareMeetingMessage.getMeetingTime());
                                                    chatTextBeen.setShareMeetingTitle(yueJuShareMeetingMessage.getTitle());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuShareThemeMessage) {
                                                    // Theme rows copy description, theme id and title
                                                    // into the deep-theme fields.
                                                    RCYueJuShareThemeMessage yueJuDeepThemeMessage = (RCYueJuShareThemeMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(20);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setDeepThemeDesc(yueJuDeepThemeMessage.getDesc());
                                                    chatTextBeen.setDeepThemeId(yueJuDeepThemeMessage.getThemeId());
                                                    chatTextBeen.setDeepThemeTitle(yueJuDeepThemeMessage.getTitle());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuProductDetailMessage) {
                                                    // Product detail rows copy description, product id,
                                                    // title and logo.
                                                    RCYueJuProductDetailMessage yueJuDeepThemeMessage = (RCYueJuProductDetailMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(31);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setProductDetailDesc(yueJuDeepThemeMessage.getDesc());
                                                    chatTextBeen.setProductDetailId(yueJuDeepThemeMessage.getProductId());
                                                    chatTextBeen.setProductDetailTitle(yueJuDeepThemeMessage.getTitle());
                                                    chatTextBeen.setProductDetailLogo(yueJuDeepThemeMessage.getProductLogo());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuEvaluationDetailMessage) {
                                                    // Evaluation rows copy description, evaluate id,
                                                    // title and product logo.
                                                    RCYueJuEvaluationDetailMessage yueJuDeepThemeMessage = (RCYueJuEvaluationDetailMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(33);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setEvaluationDetailDesc(yueJuDeepThemeMessage.getDesc());
                                                    chatTextBeen.setEvaluationDetailId(yueJuDeepThemeMessage.getEvaluateId());
                                                    chatTextBeen.setEvaluationDetailTitle(yueJuDeepThemeMessage.getTitle());
                                                    chatTextBeen.setEvaluationDetailLog(yueJuDeepThemeMessage.getProductLogo());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuSendDemandMessage) {
                                                    // Demand rows copy description, demand id and title
                                                    // string into the selection-requirement fields.
                                                    RCYueJuSendDemandMessage yueJuDeepThemeMessage = (RCYueJuSendDemandMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(35);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setSelectionRequirmentDesc(yueJuDeepThemeMessage.getDesc());
                                                    chatTextBeen.setSelectionRequirmentId(yueJuDeepThemeMessage.getDemandId());
                                                    chatTextBeen.setSelectionRequirmentTitle(yueJuDeepThemeMessage.getTitleStr());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuProductSysMessage) {
                                                    // Product system rows carry only the content string.
                                                    RCYueJuProductSysMessage yueJuDeepThemeMessage = (RCYueJuProductSysMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(37);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setConsultingProductMessage(yueJuDeepThemeMessage.getContentStr());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuLiveMessage) {
                                                    // Live rows fill the live-report fields: live id,
                                                    // poster URL, theme and start time.
                                                    RCYueJuLiveMessage yueJuDeepThemeMessage = (RCYueJuLiveMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(39);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setLiveReportId(yueJuDeepThemeMessage.getLiveId());
                                                    chatTextBeen.setLiveReportLogoUrl(yueJuDeepThemeMessage.getPosterUrl());
                                                    chatTextBeen.setLiveReportTheme(yueJuDeepThemeMessage.getTheme());
                                                    chatTextBeen.setLiveReportTime(yueJuDeepThemeMessage.getStartTime());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuProductReportMessage) {
                                                    // Product report rows reuse the live-report fields:
                                                    // report id as id, image URL as logo and product
                                                    // description as theme; no time is set.
                                                    RCYueJuProductReportMessage yueJuDeepThemeMessage = (RCYueJuProductReportMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(41);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setLiveReportId(yueJuDeepThemeMessage.getReportId());
                                                    chatTextBeen.setLiveReportLogoUrl(yueJuDeepThemeMessage.getImgUrl());
                                                    chatTextBeen.setLiveReportTheme(yueJuDeepThemeMessage.getProductDesc());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof MessageContent) {
                                                    // Fallback for content classes not listed above:
                                                    // type 22 with no payload, so the adapter can show a
                                                    // generic row.
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(22);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            } else {
                                                // The open chat belongs to someone else, so only the
                                                // conversation list is refreshed.
                                                if (index400PageActivity != null) {
                                                    System.out.println("AAAAAAAAAAAAAAAAAAAAAAA");
                                                    index400PageActivity.getConversationList();
                                                }
                                            }
                                        }

                                    } else {
                                        // With no single chat adapter, the reply only triggers a
                                        // conversation list refresh.
                                        if (index400PageActivity != null) {
                                            index400PageActivity.getConversationList();
                                        }
                                    }

                                }
                            }
                            // Ends case 170.
                            break;
                    }
                }
            }
        }
    };

	/**
	 * Maps a group sender uid to that sender's latest group message. updateHandler puts the entry
	 * before requesting user info, and groupClientHandler removes it when the reply arrives. A
	 * second message from the same sender before the reply replaces the first one in the map.
	 */
	private HashMap<String, io.rong.imlib.model.Message> sendMessageHash = new HashMap<String, io.rong.imlib.model.Message>();

	/**
	 * Receives the sender's user info for a pending group message, stores the
	 * conversation data and adds a chat entry for the message to the open group chat.
	 */
	public Handler groupClientHandler = new Handler() {
		// Handles replies to user-info requests sent through groupHttpClient; only meta state 0
		// with what 170 does anything.
		@Override
		public void handleMessage(Message msg) {
			BaseBean baseBean = (BaseBean) msg.obj;
			// A missing bean ends handling at once.
			if (baseBean == null) {
				return;
			}

			Meta meta = baseBean.getMeta();
			// Switching on the state first means that a failed request leaves its entry in
			// sendMessageHash.
			int state = meta.getState();
			UserInfo400ResponseBean userInfo400ResponseBean;
			ConverSationBeen converSationBeen;
			ChatTextBeen chatTextBeen;
			switch (state) {
			case 0:
				switch (msg.what) {
				case 170:
					// The reply data must be a UserInfo400ResponseBean.
					userInfo400ResponseBean = (UserInfo400ResponseBean) baseBean.getData();
					// Without user info there is no uid to match, so the entry stays in
					// sendMessageHash and no row is built.
					if (userInfo400ResponseBean == null || userInfo400ResponseBean.getUserInfo() == null) {
						return;
					}

					// Looks up the message for this sender before the loop below removes it; null
					// when the map has no entry for the uid.
					io.rong.imlib.model.Message groupMessage = sendMessageHash.get(userInfo400ResponseBean.getUserInfo().getUid());
					// Removes the entry through the iterator, because removing through the map
					// while iterating its entry set would throw ConcurrentModificationException.
					// The net effect is the same as removing the uid key.
					Iterator<Map.Entry<String, io.rong.imlib.model.Message>> iterator = sendMessageHash
							.entrySet().iterator();
					while (iterator.hasNext()) { // 因为已经获取了对方的个人信息，从此处去除备注
						Map.Entry<String, io.rong.imlib.model.Message> entry = iterator.next();
						String key = entry.getKey();
						if (key.equals(userInfo400ResponseBean.getUserInfo()
								.getUid())) {
							iterator.remove();
						}
					}
					// The sender's conversation data is saved whatever happens next, so later
					// lookups by uid find a name, head URL and status.
					converSationBeen = new ConverSationBeen();
					converSationBeen.setConversationUserName(userInfo400ResponseBean.getUserInfo().getUserName());
					converSationBeen.setConversationUserHeadUrl(userInfo400ResponseBean.getUserInfo().getHeaderUrl());

					if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
						converSationBeen.setConversationStatus("2");
					}
					// Stored under the sender's uid, the same key that private conversations use.
					AppContent.conversationDbService.saveConverSationBeen(converSationBeen, userInfo400ResponseBean.getUserInfo().getUid());
					// A row is built only when the group chat screen exists, a group id is set, a
					// message was found and that message belongs to the open group. Otherwise the
					// conversation list is refreshed and handling stops.
					if (GroupChat420Activity.groupIMChat420Adapter == null || TextUtils.isEmpty(GroupChat420Activity.groupId) || groupMessage == null || !GroupChat420Activity.groupId.equals(groupMessage.getTargetId())) {
						if (index400PageActivity != null) {
							index400PageActivity.getConversationList(); // 接收到别人发给我的消息，更新消息列表
						}
						return;
					}

					// Same type codes as the private path, plus hint rows with type 4. Invite,
					// talk, demand and product-sys contents have no branch here, so in a group
					// they reach the type 22 fallback.
					MessageContent messageContent = groupMessage.getContent();
					if (messageContent instanceof TextMessage) {
						TextMessage textMessage = (TextMessage) messageContent;
						// Group rows also carry the sender's name and numeric user id, so the
						// adapter can label messages from different members.
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setChatMessage(textMessage.getContent());
						chatTextBeen.setType(1);
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						// Long.valueOf requires the uid to be a decimal number; a non-numeric uid
						// throws NumberFormatException here.
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						// The adapter was checked at the start of the method, so it is called
						// without a null check; only the list is checked.
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof ImageMessage) {
						ImageMessage imageMessage = (ImageMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						// The remote URI of the image is kept as a string.
						chatTextBeen.setChatImage(imageMessage.getRemoteUri().toString());
						chatTextBeen.setType(3);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof VoiceMessage) {
						VoiceMessage voiceMessage = (VoiceMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						// The message id and received status are copied as in the private path.
						chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
						chatTextBeen.setType(6);
						chatTextBeen.setMessageId(groupMessage.getMessageId());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						io.rong.imlib.model.Message.ReceivedStatus receivedStatus = groupMessage.getReceivedStatus();
						chatTextBeen.setReceivedVoiceStatus(receivedStatus);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setDuration(voiceMessage.getDuration());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof MySendRequireMesssage) {
						// The expert meeting id becomes the row's requirement id.
						MySendRequireMesssage requireMesssage = (MySendRequireMesssage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(11);
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setSendRequirementId(requireMesssage.getExpertMeetingId());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuBusinessCardsMessage) {
						// Business card fields describe the recommended person; name and user id
						// describe the group sender.
						RCYueJuBusinessCardsMessage cardsMessage = (RCYueJuBusinessCardsMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(14);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setBussinessUserId(cardsMessage.getUserId());
						chatTextBeen.setBussineessUserHeadUrl(cardsMessage.getHeaderUrl());
						chatTextBeen.setBussinessPosition(cardsMessage.getPostion());
						chatTextBeen.setBussnessCompany(cardsMessage.getCompanyName());
						chatTextBeen.setBussnessName(cardsMessage.getUserName());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuShareArticleMessage) {
						// Article fields are copied as in the private path.
						RCYueJuShareArticleMessage articleMessage = (RCYueJuShareArticleMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(16);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setArticleDesc(articleMessage.getDesc());
						chatTextBeen.setArticleId(articleMessage.getArticleId());
						chatTextBeen.setArticleTitle(articleMessage.getTitle());
						chatTextBeen.setArticleType(articleMessage.getArticleType());
						chatTextBeen.setArticleUrlStr(articleMessage.getUrlStr());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuAlbumMessage) {
						// Album id is stored as the article id, with type 27.
						RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(27);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
						chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
						chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuTestPaperMessage) {
						// The URL string is stored as the article id, with type 28.
						RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(28);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
						chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
						chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuShareMeetingMessage) {
						// Meeting id, owner name, time and title are copied.
						RCYueJuShareMeetingMessage rcYueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(18);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setShareMeetingId(rcYueJuShareMeetingMessage.getMeetingId());
						chatTextBeen.setShareMeetingOwnerName(rcYueJuShareMeetingMessage.getOwnerName());
						chatTextBeen.setShareMeetingTime(rcYueJuShareMeetingMessage.getMeetingTime());
						chatTextBeen.setShareMeetingTitle(rcYueJuShareMeetingMessage.getTitle());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuShareThemeMessage) {
						// Theme description, id and title are copied.
						RCYueJuShareThemeMessage rcYueJuDeepThemeMessage = (RCYueJuShareThemeMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(20);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setDeepThemeDesc(rcYueJuDeepThemeMessage.getDesc());
						chatTextBeen.setDeepThemeId(rcYueJuDeepThemeMessage.getThemeId());
						chatTextBeen.setDeepThemeTitle(rcYueJuDeepThemeMessage.getTitle());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuGroupHintMessage) {
						// Hint rows copy command type, sender map, invited user list and hint text
						// into public fields, and set no name, user id, head URL or status.
						RCYueJuGroupHintMessage rcYueJuGroupHintMessage = (RCYueJuGroupHintMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						// The command type decides how the hint is worded; the notification path
						// below handles 1, 2 and 3.
						chatTextBeen.commandType = rcYueJuGroupHintMessage.getCommandType();
						chatTextBeen.senderUserId = rcYueJuGroupHintMessage.getSenderUser();
						chatTextBeen.invitedUserIdArray = rcYueJuGroupHintMessage.getInvitedUserArray();
						chatTextBeen.hintText = rcYueJuGroupHintMessage.getHintText();
						chatTextBeen.setType(4);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());

						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuProductDetailMessage) {
						// Product detail rows in a group set no name, user id, head URL or status,
						// unlike text rows.
						RCYueJuProductDetailMessage yueJuGroupHintMessage = (RCYueJuProductDetailMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setProductDetailDesc(yueJuGroupHintMessage.getDesc());
						chatTextBeen.setProductDetailId(yueJuGroupHintMessage.getProductId());
						chatTextBeen.setProductDetailTitle(yueJuGroupHintMessage.getTitle());
						chatTextBeen.setProductDetailLogo(yueJuGroupHintMessage.getProductLogo());
						chatTextBeen.setType(31);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());

						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuEvaluationDetailMessage) {
						// Evaluation rows are also built without sender name, id, head URL or
						// status.
						RCYueJuEvaluationDetailMessage yueJuGroupHintMessage = (RCYueJuEvaluationDetailMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setEvaluationDetailDesc(yueJuGroupHintMessage.getDesc());
						chatTextBeen.setEvaluationDetailId(yueJuGroupHintMessage.getEvaluateId());
						chatTextBeen.setEvaluationDetailTitle(yueJuGroupHintMessage.getTitle());
						chatTextBeen.setEvaluationDetailLog(yueJuGroupHintMessage.getProductLogo());
						chatTextBeen.setType(33);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());

						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuLiveMessage) {
						// Live rows fill the live-report fields and set no sender data.
						RCYueJuLiveMessage rcYueJuDeepThemeMessage = (RCYueJuLiveMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(39);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setLiveReportId(rcYueJuDeepThemeMessage.getLiveId());
						chatTextBeen.setLiveReportLogoUrl(rcYueJuDeepThemeMessage.getPosterUrl());
						chatTextBeen.setLiveReportTheme(rcYueJuDeepThemeMessage.getTheme());
						chatTextBeen.setLiveReportTime(rcYueJuDeepThemeMessage.getStartTime());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuProductReportMessage) {
						// Report id, image URL and product description go into the live-report
						// fields, as in the private path.
						RCYueJuProductReportMessage rcYueJuDeepThemeMessage = (RCYueJuProductReportMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(41);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setLiveReportId(rcYueJuDeepThemeMessage.getReportId());
						chatTextBeen.setLiveReportLogoUrl(rcYueJuDeepThemeMessage.getImgUrl());
						chatTextBeen.setLiveReportTheme(rcYueJuDeepThemeMessage.getProductDesc());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof MessageContent) {
						// Fallback type 22 for any other content, with sender name, id, head URL
						// and status.
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(22);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					}

					// Ends case 170 of the inner switch.
					break;
				}
				// Ends state 0; other states fall to the default branch and do nothing.
				break;
			default:
				break;
			}
		}
	};

    /**
     * Monitor app id passed to initLorvatec. onCreate replaces it with the LORVATEC_APP_ID
     * property when the config file loads, and resets it to this literal when the file is missing
     * or loading throws.
     */
    private String lorvaTecAppId = "LORVATEC_APP_ID_PLACEHOLDER";

	private int length = 5;

	/**
	 * Created while the application object is constructed, which happens on the main thread, so
	 * messages posted from the IM receive callback are handled on the main thread, where adapters
	 * and views can be updated. what 3 is a private message and what 4 a group message.
	 */
	@SuppressLint("HandlerLeak")
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only 3 and 4 are handled; other codes are ignored.
			switch (msg.what) {
			case 3:
				// Private branch. The message and its sender are stored in fields rather than
				// locals, and the asynchronous notification callback further down reads a copy
				// of senderUserId taken before the request.
				message = (io.rong.imlib.model.Message) msg.obj;
				// The sender id must be non-null; it is used with contains and equals below.
				senderUserId = message.getSenderUserId();
				// Logs the content class name of each private message.
				System.out.println("================>" + message.getContent().getClass().getName());
				MessageContent messageContent = message.getContent();
				// When the conversation database service is not ready, no row or list refresh
				// happens, but the background notification step below still runs.
				if (AppContent.conversationDbService != null) {
					// A null result means this sender has no saved conversation yet.
					ConverSationBeen converSationBeen = AppContent.conversationDbService.getConverSationByTargtId(senderUserId);
					System.out.println("APP RECCCCCCCCCCCCCCCCCCCCCCCC");
					if (converSationBeen == null) {
						// A sender id containing "tmp" is handled here without a user-info
						// request: rows use the fixed unLoginUserHeadUrl and no status. Other
						// unknown senders are queued instead.
						if (senderUserId.contains("tmp")) {
							System.out.println("senderUserId \u4e34\u65f6\u7528\u6237");
							if (IMChat400Activity.imChat400Adapter != null) {
								if (!TextUtils.isEmpty(IMChat400Activity.userId)) {
									if (senderUserId.equals(IMChat400Activity.userId)) {
										// The chat with this sender is open, so its unread status
										// is cleared; the result callbacks are empty, so failures
										// are ignored.
										RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, senderUserId, new RongIMClient.ResultCallback<Boolean>() {

											@Override
											public void onSuccess(Boolean aBoolean) {

											}

											@Override
											public void onError(RongIMClient.ErrorCode errorCode) {

											}
										});
										// Same type dispatch and codes as clientHandler, but each
										// row takes AppContent.unLoginUserHeadUrl as its head and
										// carries no status.
										if (messageContent instanceof TextMessage) {
											TextMessage textMessage = (TextMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											// Text rows carry the message text and type 1.
											chatTextBeen.setChatMessage(textMessage.getContent());
											chatTextBeen.setType(1);
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}

										} else if (messageContent instanceof ImageMessage) {
											ImageMessage imageMessage = (ImageMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											// Image rows keep the remote URI string.
											chatTextBeen.setChatImage(imageMessage.getRemoteUri().toString());
											chatTextBeen.setType(3);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof VoiceMessage) {
											VoiceMessage voiceMessage = (VoiceMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											// Voice rows keep URI, message id, received status and
											// duration.
											chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
											chatTextBeen.setType(6);
											chatTextBeen.setMessageId(message.getMessageId());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											io.rong.imlib.model.Message.ReceivedStatus receivedStatus = message.getReceivedStatus();
											chatTextBeen.setReceivedVoiceStatus(receivedStatus);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setDuration(voiceMessage.getDuration());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof MyInviteRequireMessage) {// 邀请发送项目需求
											// Invite rows carry only type 10.
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(10);
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof MySendRequireMesssage) {// 发送项目需求
											// The expert meeting id is stored as the requirement
											// id.
											MySendRequireMesssage mySendRequireMesssage = (MySendRequireMesssage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(11);
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setSendRequirementId(mySendRequireMesssage.getExpertMeetingId());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof MyExpterTalkMessage) {// 发起会谈
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(12);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuBusinessCardsMessage) {
											// Business card fields are copied from the message.
											RCYueJuBusinessCardsMessage yueJuBusinessCardsMessage = (RCYueJuBusinessCardsMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(14);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setBussinessUserId(yueJuBusinessCardsMessage.getUserId());
											chatTextBeen.setBussineessUserHeadUrl(yueJuBusinessCardsMessage.getHeaderUrl());
											chatTextBeen.setBussinessPosition(yueJuBusinessCardsMessage.getPostion());
											chatTextBeen.setBussnessCompany(yueJuBusinessCardsMessage.getCompanyName());
											chatTextBeen.setBussnessName(yueJuBusinessCardsMessage.getUserName());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuShareArticleMessage) {
											// Article description, id, title, type and URL are
											// copied.
											RCYueJuShareArticleMessage yueJuArticleMessage = (RCYueJuShareArticleMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(16);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setArticleDesc(yueJuArticleMessage.getDesc());
											chatTextBeen.setArticleId(yueJuArticleMessage.getArticleId());
											chatTextBeen.setArticleTitle(yueJuArticleMessage.getTitle());
											chatTextBeen.setArticleType(yueJuArticleMessage.getArticleType());
											chatTextBeen.setArticleUrlStr(yueJuArticleMessage.getUrlStr());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										}else if (messageContent instanceof RCYueJuAlbumMessage) {
											// The album id goes into the article id field.
											RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(27);
											chatTextBeen.setErrorCode(200);
											 chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
											 chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
											 chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										}else if (messageContent instanceof RCYueJuTestPaperMessage) {
											// The URL string goes into the article id field.
											RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(28);
											chatTextBeen.setErrorCode(200);
											 chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
											 chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
											 chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										}
										else if (messageContent instanceof RCYueJuShareMeetingMessage) {
											// Meeting id, owner, time and title are copied.
											RCYueJuShareMeetingMessage yueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(18);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setShareMeetingId(yueJuShareMeetingMessage.getMeetingId());
											chatTextBeen.setShareMeetingOwnerName(yueJuShareMeetingMessage.getOwnerName());
											chatTextBeen.setShareMeetingTime(yueJuShareMeetingMessage.getMeetingTime());
											chatTextBeen.setShareMeetingTitle(yueJuShareMeetingMessage.getTitle());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuShareThemeMessage) {
											// Theme description, id and title are copied.
											RCYueJuShareThemeMessage yueJuDeepThemeMessage = (RCYueJuShareThemeMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(20);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setDeepThemeDesc(yueJuDeepThemeMessage.getDesc());
											chatTextBeen.setDeepThemeId(yueJuDeepThemeMessage.getThemeId());
											chatTextBeen.setDeepThemeTitle(yueJuDeepThemeMessage.getTitle());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuProductDetailMessage) {
											// Product description, id, title and logo are copied.
											RCYueJuProductDetailMessage yueJuDeepThemeMessage = (RCYueJuProductDetailMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(31);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setProductDetailDesc(yueJuDeepThemeMessage.getDesc());
											chatTextBeen.setProductDetailId(yueJuDeepThemeMessage.getProductId());
											chatTextBeen.setProductDetailTitle(yueJuDeepThemeMessage.getTitle());
											chatTextBeen.setProductDetailLogo(yueJuDeepThemeMessage.getProductLogo());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuEvaluationDetailMessage) {
											// Evaluation description, id, title and logo are
											// copied.
											RCYueJuEvaluationDetailMessage yueJuDeepThemeMessage = (RCYueJuEvaluationDetailMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(33);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setEvaluationDetailDesc(yueJuDeepThemeMessage.getDesc());
											chatTextBeen.setEvaluationDetailId(yueJuDeepThemeMessage.getEvaluateId());
											chatTextBeen.setEvaluationDetailTitle(yueJuDeepThemeMessage.getTitle());
											chatTextBeen.setEvaluationDetailLog(yueJuDeepThemeMessage.getProductLogo());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuSendDemandMessage) {
											// Demand description, id and title are copied.
											RCYueJuSendDemandMessage yueJuDeepThemeMessage = (RCYueJuSendDemandMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(35);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setSelectionRequirmentDesc(yueJuDeepThemeMessage.getDesc());
											chatTextBeen.setSelectionRequirmentId(yueJuDeepThemeMessage.getDemandId());
											chatTextBeen.setSelectionRequirmentTitle(yueJuDeepThemeMessage.getTitleStr());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuProductSysMessage) {
											// Only the content string is copied.
											RCYueJuProductSysMessage yueJuDeepThemeMessage = (RCYueJuProductSysMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(37);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setConsultingProductMessage(yueJuDeepThemeMessage.getContentStr());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuLiveMessage) {
											// Live id, poster, theme and start time are copied.
											RCYueJuLiveMessage yueJuDeepThemeMessage = (RCYueJuLiveMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(39);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setLiveReportId(yueJuDeepThemeMessage.getLiveId());
											chatTextBeen.setLiveReportLogoUrl(yueJuDeepThemeMessage.getPosterUrl());
											chatTextBeen.setLiveReportTheme(yueJuDeepThemeMessage.getTheme());
											chatTextBeen.setLiveReportTime(yueJuDeepThemeMessage.getStartTime());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuProductReportMessage) {
											// Report id, image and product description fill the
											// live-report fields.
											RCYueJuProductReportMessage yueJuDeepThemeMessage = (RCYueJuProductReportMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(41);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setLiveReportId(yueJuDeepThemeMessage.getReportId());
											chatTextBeen.setLiveReportLogoUrl(yueJuDeepThemeMessage.getImgUrl());
											chatTextBeen.setLiveReportTheme(yueJuDeepThemeMessage.getProductDesc());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof MessageContent) {
											// Fallback type 22 for other content classes.
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(22);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										}
									} else {
										// The open chat is with someone else, so the list is
										// refreshed.
										if (index400PageActivity != null) {
											System.out.println("AAAAAAAAAAAAAAAAAAAAAAA");
											index400PageActivity.getConversationList();
										}
									}
								}
							} else {
								// No single chat screen exists, so the list is refreshed.
								if (index400PageActivity != null) {
									index400PageActivity.getConversationList();
								}
							}
						} else {
							// The message is queued before the request is sent, so
							// takePendingMessage finds it when the reply reaches clientHandler,
							// which saves the conversation and builds the row there.
							addPendingMessage(senderUserId, message);
							// Reply arrives in clientHandler as what 170.
							httpClient.getUserInfo400(senderUserId);
						}
					} else {
						// Known sender: a row is produced only when the single chat screen is open
						// for this sender; otherwise the conversation list is refreshed.
						if (IMChat400Activity.imChat400Adapter != null) {
							if (!TextUtils.isEmpty(IMChat400Activity.userId)) {
								if (senderUserId.equals(IMChat400Activity.userId)) {
									// Clears unread status for the open chat, with empty
									// callbacks.
									RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, senderUserId, new RongIMClient.ResultCallback<Boolean>() {

										@Override
										public void onSuccess(Boolean aBoolean) {

										}

										@Override
										public void onError(RongIMClient.ErrorCode errorCode) {

										}
									});
									// Even for a known sender the row comes from clientHandler,
									// which also stores the latest name, head URL and status
									// before building it.
									addPendingMessage(senderUserId, message);
									httpClient.getUserInfo400(senderUserId);

								} else {
									// The open chat is with someone else, so the list is
									// refreshed.
									if (index400PageActivity != null) {
										System.out.println("CCCCCCCCCCCCCCCCCCCCCC");
										index400PageActivity.getConversationList();
									}
								}
							}
						} else {
							// No single chat screen, so the list is refreshed.
							if (index400PageActivity != null) {
								index400PageActivity.getConversationList();
							}
						}
					}
				}
				System.out.println("applacation private receive message");
				// True when no activity is in the started state, i.e. the counter is 0 or below;
				// only then is a system notification considered.
				if (isApplicationBroughtToBackground(YueJuApplication.this)) {
					System.out.println("applacation private isApplicationBroughtToBackground");
					// 判断当前会话是否被主动免打扰
					final String notifySenderUserId = senderUserId;
					// Asks the IM client for this conversation's notification status; the answer
					// arrives later in the callback, which therefore reads the copied sender id
					// and the captured content, not fields that a newer message may have changed.
					RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, senderUserId, new RongIMClient.ResultCallback() {

						@Override
						public void onSuccess(Object arg0) {
							// Any status other than DO_NOT_DISTURB posts a notification.
							if (arg0 != Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {// 推送
								// Fills the static token from shared preferences when it is null
								// or empty.
								if (AppContent.SAVE_USER_TOKEN == null || AppContent.SAVE_USER_TOKEN.equals("")) {
									AppContent.SAVE_USER_TOKEN = SharedUtil.getShareData(YueJuApplication.this, "token");
								}
								if (AppContent.USER_DETIALS_INFO == null) {
									// Fills the static login user details by parsing the stored
									// JSON with Gson; a missing stored value parses to null and
									// leaves the field null.
									String userInfo = SharedUtil.getShareData(YueJuApplication.this, "login_user_detail_info");
									UserInfo400ResponseBean userInfo400ResponseBean = gson.fromJson(userInfo, UserInfo400ResponseBean.class);
									AppContent.USER_DETIALS_INFO = userInfo400ResponseBean;
								}
								// Tapping the notification opens the single chat screen with the
								// sender's id as the userId extra.
								Intent intent = new Intent(YueJuApplication.this, IMChat400Activity.class);
								intent.putExtra("userId", notifySenderUserId);
								NotificationCompat.Builder builder = new NotificationCompat.Builder(YueJuApplication.this);
								// The notification is removed when tapped.
								builder.setAutoCancel(true);
								builder.setContentTitle("\u6613\u9009\u578b");
								// The body text depends on the content class. When the content
								// carries a UserInfo with a non-empty name, the text is that name,
								// a full-width colon and a summary; otherwise it is a fixed prefix
								// and the same summary. Text messages show their text; other types
								// show a bracketed label, a title or another field.
								if (messageContent instanceof TextMessage) {// 文本消息
									TextMessage curReceiveTextMessage = (TextMessage) messageContent;
									UserInfo userInfo = curReceiveTextMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + curReceiveTextMessage.getContent());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + curReceiveTextMessage.getContent());
									}
								} else if (messageContent instanceof VoiceMessage) {
									VoiceMessage curReceiveVoiceMessage = (VoiceMessage) messageContent;
									UserInfo userInfo = curReceiveVoiceMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u8bed\u97f3]");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u8bed\u97f3]");
									}

								} else if (messageContent instanceof ImageMessage) {
									ImageMessage curReceiveImageMessage = (ImageMessage) messageContent;
									UserInfo userInfo = curReceiveImageMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u56fe\u7247]");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u56fe\u7247]");
									}

								} else if (messageContent instanceof MyInviteRequireMessage) {
									MyInviteRequireMessage curReceiveImageMessage = (MyInviteRequireMessage) messageContent;
									UserInfo userInfo = curReceiveImageMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u9080\u8bf7\u53d1\u9001\u9700\u6c42]");
									} else {

										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u9080\u8bf7\u53d1\u9001\u9700\u6c42]");
									}

								} else if (messageContent instanceof MySendRequireMesssage) {
									MySendRequireMesssage curReceiveImageMessage = (MySendRequireMesssage) messageContent;
									UserInfo userInfo = curReceiveImageMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u53d1\u9001\u9879\u76ee\u9700\u6c42]");
									} else {

										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u53d1\u9001\u9879\u76ee\u9700\u6c42]");
									}

								} else if (messageContent instanceof MyExpterTalkMessage) {
									MyExpterTalkMessage curReceiveImageMessage = (MyExpterTalkMessage) messageContent;
									UserInfo userInfo = curReceiveImageMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u53d1\u8d77\u4f1a\u8c08]");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u53d1\u8d77\u4f1a\u8c08]");
									}

								} else if (messageContent instanceof RCYueJuBusinessCardsMessage) {
									RCYueJuBusinessCardsMessage curReceiveBussinessessage = (RCYueJuBusinessCardsMessage) messageContent;
									UserInfo userInfo = curReceiveBussinessessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										// The business card summary adds the recommended person's
										// name from the message.
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u5411\u4f60\u63a8\u8350\u4e86" + curReceiveBussinessessage.getUserName());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u5411\u4f60\u63a8\u8350\u4e86" + curReceiveBussinessessage.getUserName());
									}

								} else if (messageContent instanceof RCYueJuShareArticleMessage) {
									RCYueJuShareArticleMessage curReceiveArticlessage = (RCYueJuShareArticleMessage) messageContent;
									UserInfo userInfo = curReceiveArticlessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										// The article summary adds the article title after its
										// label.
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u6587\u7ae0]" + curReceiveArticlessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u6587\u7ae0]" + curReceiveArticlessage.getTitle());
									}

								} else if (messageContent instanceof RCYueJuAlbumMessage) {
									RCYueJuAlbumMessage curReceiveAlbumnessage = (RCYueJuAlbumMessage) messageContent;
									UserInfo userInfo = curReceiveAlbumnessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u7cbe\u9009\u5f55\u97f3");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u7cbe\u9009\u5f55\u97f3");
									}

								} else if (messageContent instanceof RCYueJuTestPaperMessage) {
									RCYueJuTestPaperMessage curReceiveAlbumnessage = (RCYueJuTestPaperMessage) messageContent;
									UserInfo userInfo = curReceiveAlbumnessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u4f01\u4e1a\u80a1\u6743\u5065\u5eb7\u68c0\u6d4b");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u4f01\u4e1a\u80a1\u6743\u5065\u5eb7\u68c0\u6d4b");
									}

								} else if (messageContent instanceof RCYueJuShareMeetingMessage) {
									RCYueJuShareMeetingMessage curReceiveShareMeetingssage = (RCYueJuShareMeetingMessage) messageContent;
									UserInfo userInfo = curReceiveShareMeetingssage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										// The meeting summary adds the meeting title.
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u5206\u4eab\u4f1a]" + curReceiveShareMeetingssage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u5206\u4eab\u4f1a]" + curReceiveShareMeetingssage.getTitle());
									}

								} else if (messageContent instanceof RCYueJuShareThemeMessage) {
									RCYueJuShareThemeMessage curReceiveThemessage = (RCYueJuShareThemeMessage) messageContent;
									UserInfo userInfo = curReceiveThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u6df1\u5ea6\u70ed\u8bae]" + curReceiveThemessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u6df1\u5ea6\u70ed\u8bae]" + curReceiveThemessage.getTitle());
									}

								} else if (messageContent instanceof RCYueJuProductDetailMessage) {
									RCYueJuProductDetailMessage curReceiveThemessage = (RCYueJuProductDetailMessage) messageContent;
									UserInfo userInfo = curReceiveThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u4ea7\u54c1]" + curReceiveThemessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u4ea7\u54c1]" + curReceiveThemessage.getTitle());
									}

								} else if (messageContent instanceof RCYueJuEvaluationDetailMessage) {
									RCYueJuEvaluationDetailMessage curReceiveThemessage = (RCYueJuEvaluationDetailMessage) messageContent;
									UserInfo userInfo = curReceiveThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u8bc4\u4ef7]" + curReceiveThemessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u8bc4\u4ef7]" + curReceiveThemessage.getTitle());
									}

								} else if (messageContent instanceof RCYueJuSendDemandMessage) {
									RCYueJuSendDemandMessage curReceiveDemandnessage = (RCYueJuSendDemandMessage) messageContent;
									UserInfo userInfo = curReceiveDemandnessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u53d1\u9001\u9009\u578b\u9700\u6c42]");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u53d1\u9001\u9009\u578b\u9700\u6c42]");
									}

								} else if (messageContent instanceof RCYueJuProductSysMessage) {
									RCYueJuProductSysMessage curReceiveThemessage = (RCYueJuProductSysMessage) messageContent;
									UserInfo userInfo = curReceiveThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										// The product system summary shows the content string
										// itself.
										builder.setContentText(userInfo.getName() + "\uff1a" + curReceiveThemessage.getContentStr());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + curReceiveThemessage.getContentStr());
									}

								} else if (messageContent instanceof RCYueJuLiveMessage) {
									RCYueJuLiveMessage curReceiveThemessage = (RCYueJuLiveMessage) messageContent;
									UserInfo userInfo = curReceiveThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										// The live summary shows the theme.
										builder.setContentText(userInfo.getName() + "\uff1a" + curReceiveThemessage.getTheme());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + curReceiveThemessage.getTheme());
									}

								} else if (messageContent instanceof RCYueJuProductReportMessage) {
									RCYueJuProductReportMessage curReceiveThemessage = (RCYueJuProductReportMessage) messageContent;
									UserInfo userInfo = curReceiveThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										// The report summary shows the product description.
										builder.setContentText(userInfo.getName() + "\uff1a" + curReceiveThemessage.getProductDesc());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + curReceiveThemessage.getProductDesc());
									}

								} else if (messageContent instanceof MessageContent) {
									// For other content classes, the sender name comes from the
									// base MessageContent's user info, followed by a fixed notice
									// text.
									UserInfo userInfo = messageContent.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u6b64\u6d88\u606f\u4e0d\u652f\u6301\u5f53\u524d\u7248\u672c\u5c55\u793a\uff0c\u8bf7\u66f4\u65b0\u7248\u672c\u540e\u8fdb\u884c\u67e5\u9605");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u6b64\u6d88\u606f\u4e0d\u652f\u6301\u5f53\u524d\u7248\u672c\u5c55\u793a\uff0c\u8bf7\u66f4\u65b0\u7248\u672c\u540e\u8fdb\u884c\u67e5\u9605");
									}

								}

								// Small and large icons come from the app's drawables, and the
								// time is now.
								builder.setSmallIcon(R.drawable.yueju_logon_hdpi);
								builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.yueju_logon_xxhdpi));
								builder.setWhen(System.currentTimeMillis());

								// 获取PendingIntent
								PendingIntent pendingIntent = PendingIntent.getActivity(YueJuApplication.this, RECEIVE_MESSAGE_COUNT, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
								builder.setContentIntent(pendingIntent);

								// 获取构建好的通知
								Notification notification = builder.getNotification();
								// Assigns the defaults field, so sound is the only default
								// applied.
								notification.defaults = Notification.DEFAULT_SOUND;
								NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
								// Posts with the counter as id, then advances it so the next
								// notification gets a new id.
								nm.notify(RECEIVE_MESSAGE_COUNT, notification);
								RECEIVE_MESSAGE_COUNT++;
							}

						}

						// When the status query fails, no notification is posted.
						@Override
						public void onError(RongIMClient.ErrorCode arg0) {

						}
					});
				}
				break;
			case 4:
				// Stores the group message in the field as well; the notification callback reads
				// the captured content and group id instead.
				groupMessage = (io.rong.imlib.model.Message) msg.obj;
				String groupSenderUserId = groupMessage.getSenderUserId();
				// Recorded under the sender's uid before the request, so groupClientHandler can
				// find it when the reply arrives.
				sendMessageHash.put(groupSenderUserId, groupMessage);
				System.out.println("group::   " + groupSenderUserId + "  " + groupMessage.getTargetId());
				// Every group message triggers a user-info request for its sender, whether or not
				// the group chat is open; the reply goes to groupClientHandler.
				groupHttpClient.getUserInfo400(groupSenderUserId);
				MessageContent groupMessageContent = groupMessage.getContent();
				// When the open group chat is this message's group, the message is marked read
				// locally.
				if (GroupChat420Activity.groupIMChat420Adapter != null) {
					if (!TextUtils.isEmpty(GroupChat420Activity.groupId)) {
						if (GroupChat420Activity.groupId.equals(groupMessage.getTargetId())) {
							io.rong.imlib.model.Message.ReceivedStatus receivedStatus = groupMessage.getReceivedStatus();
							// Changes the status object taken from the message, then saves it
							// through the IM client; the null callback means the result is not
							// checked.
							receivedStatus.setRead();
							RongIMClient.getInstance().setMessageReceivedStatus(groupMessage.getMessageId(), receivedStatus, null);
						}
					}
				}
				System.out.println("applacation group receive message");
				// Same background test as the private path.
				if (isApplicationBroughtToBackground(YueJuApplication.this)) {
					System.out.println("applacation  group isApplicationBroughtToBackground");
					// Do-not-disturb is checked per group id, not per sender. The callback uses
					// a copy of the group id taken before the request.
					final String notifyGroupId = groupMessage.getTargetId();
					// The query uses the GROUP conversation type and the group id.
					RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupMessage.getTargetId(), new RongIMClient.ResultCallback() {

						@Override
						public void onSuccess(Object arg0) {
							// Any status other than DO_NOT_DISTURB posts a notification.
							if (arg0 != Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {// 推送
								// Refills the static token from shared preferences when it is null
								// or empty.
								if (AppContent.SAVE_USER_TOKEN == null || AppContent.SAVE_USER_TOKEN.equals("")) {
									AppContent.SAVE_USER_TOKEN = SharedUtil.getShareData(YueJuApplication.this, "token");
								}
								// Restores login user details from the stored JSON when missing;
								// the uid in it is compared with senders and invited users below.
								if (AppContent.USER_DETIALS_INFO == null) {
									String userInfo = SharedUtil.getShareData(YueJuApplication.this, "login_user_detail_info");
									UserInfo400ResponseBean userInfo400ResponseBean = gson.fromJson(userInfo, UserInfo400ResponseBean.class);
									AppContent.USER_DETIALS_INFO = userInfo400ResponseBean;
								}
								// Tapping opens the group chat screen with the group id as an
								// extra.
								Intent intent = new Intent(YueJuApplication.this, GroupChat420Activity.class);
								intent.putExtra("groupId", notifyGroupId);
								NotificationCompat.Builder builder = new NotificationCompat.Builder(YueJuApplication.this);
								builder.setAutoCancel(true);
								builder.setContentTitle("\u6613\u9009\u578b");
								// Body text follows the same rule as private messages: sender name
								// and colon when the content carries a named UserInfo, otherwise a
								// fixed prefix.
								if (groupMessageContent instanceof TextMessage) {// 文本消息
									TextMessage curReceiveGroupTextMessage = (TextMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupTextMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + curReceiveGroupTextMessage.getContent());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + curReceiveGroupTextMessage.getContent());
									}

								} else if (groupMessageContent instanceof VoiceMessage) {
									VoiceMessage curReceiveGroupVoiceMessage = (VoiceMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupVoiceMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u8bed\u97f3]");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u8bed\u97f3]");
									}
								} else if (groupMessageContent instanceof ImageMessage) {
									ImageMessage curReceiveGroupImageMessage = (ImageMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupImageMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u56fe\u7247]");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u56fe\u7247]");
									}

								} else if (groupMessageContent instanceof MySendRequireMesssage) {
									MySendRequireMesssage curReceiveGroupImageMessage = (MySendRequireMesssage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupImageMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u53d1\u9001\u9879\u76ee\u9700\u6c42]");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u53d1\u9001\u9879\u76ee\u9700\u6c42]");
									}

								} else if (groupMessageContent instanceof RCYueJuBusinessCardsMessage) {
									RCYueJuBusinessCardsMessage curReceiveGroupBussinessessage = (RCYueJuBusinessCardsMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupBussinessessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u5411\u4f60\u63a8\u8350\u4e86" + curReceiveGroupBussinessessage.getUserName());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u5411\u4f60\u63a8\u8350\u4e86" + curReceiveGroupBussinessessage.getUserName());
									}

								} else if (groupMessageContent instanceof RCYueJuShareArticleMessage) {
									RCYueJuShareArticleMessage curReceiveGroupArticlessage = (RCYueJuShareArticleMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupArticlessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u6587\u7ae0]" + curReceiveGroupArticlessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u6587\u7ae0]" + curReceiveGroupArticlessage.getTitle());
									}

								} else if (groupMessageContent instanceof RCYueJuAlbumMessage) {
									RCYueJuAlbumMessage curReceiveGroupArticlessage = (RCYueJuAlbumMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupArticlessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u7cbe\u9009\u5f55\u97f3");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u7cbe\u9009\u5f55\u97f3");
									}

								} else if (groupMessageContent instanceof RCYueJuTestPaperMessage) {
									RCYueJuTestPaperMessage curReceiveGroupArticlessage = (RCYueJuTestPaperMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupArticlessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u4f01\u4e1a\u80a1\u6743\u5065\u5eb7\u68c0\u6d4b");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u4f01\u4e1a\u80a1\u6743\u5065\u5eb7\u68c0\u6d4b");
									}

								} else if (groupMessageContent instanceof RCYueJuShareMeetingMessage) {
									RCYueJuShareMeetingMessage curReceiveGroupShareMeetingssage = (RCYueJuShareMeetingMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupShareMeetingssage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u5206\u4eab\u4f1a]" + curReceiveGroupShareMeetingssage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u5206\u4eab\u4f1a]" + curReceiveGroupShareMeetingssage.getTitle());
									}

								} else if (groupMessageContent instanceof RCYueJuShareThemeMessage) {
									RCYueJuShareThemeMessage curReceiveGroupThemessage = (RCYueJuShareThemeMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u6df1\u5ea6\u70ed\u8bae]" + curReceiveGroupThemessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u6df1\u5ea6\u70ed\u8bae]" + curReceiveGroupThemessage.getTitle());
									}

								} else if (groupMessageContent instanceof RCYueJuProductDetailMessage) {
									RCYueJuProductDetailMessage curReceiveGroupThemessage = (RCYueJuProductDetailMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u4ea7\u54c1]" + curReceiveGroupThemessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u4ea7\u54c1]" + curReceiveGroupThemessage.getTitle());
									}

								} else if (groupMessageContent instanceof RCYueJuEvaluationDetailMessage) {
									RCYueJuEvaluationDetailMessage curReceiveGroupThemessage = (RCYueJuEvaluationDetailMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u8bc4\u4ef7]" + curReceiveGroupThemessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u8bc4\u4ef7]" + curReceiveGroupThemessage.getTitle());
									}

								} else if (groupMessageContent instanceof RCYueJuLiveMessage) {
									RCYueJuLiveMessage curReceiveGroupThemessage = (RCYueJuLiveMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u8bc4\u4ef7]" + curReceiveGroupThemessage.getTheme());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u8bc4\u4ef7]" + curReceiveGroupThemessage.getTheme());
									}

								} else if (groupMessageContent instanceof RCYueJuProductReportMessage) {
									RCYueJuProductReportMessage curReceiveGroupThemessage = (RCYueJuProductReportMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u8bc4\u4ef7]" + curReceiveGroupThemessage.getProductDesc());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u8bc4\u4ef7]" + curReceiveGroupThemessage.getProductDesc());
									}

								} else if (groupMessageContent instanceof RCYueJuGroupHintMessage) {
									RCYueJuGroupHintMessage curReceiveGroupHittMesssage = (RCYueJuGroupHintMessage) groupMessageContent;
									// The command type decides which of the three wordings below
									// is used.
									int commandType = curReceiveGroupHittMesssage.getCommandType();
									String hintText = curReceiveGroupHittMesssage.getHintText();
									ArrayList<Map> invitedUserIdArray = curReceiveGroupHittMesssage.getInvitedUserArray();
									// The sender map holds "id" and "name" keys.
									Map<String, String> senderUserId2 = curReceiveGroupHittMesssage.getSenderUser();// 获取发送者
									if (commandType == 3) {// 修改群名
										if (senderUserId2 != null) {
											String key = senderUserId2.get("id");// id
											String name = senderUserId2.get("name");// name
											// Wording depends on whether the sender is the
											// logged-in user: a second-person form when the ids
											// match, otherwise the sender's name twice, as the
											// label before the colon and inside the sentence. The
											// map's id must be non-null.
											if (AppContent.USER_DETIALS_INFO != null && key.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
												builder.setContentText("\u4f60\u4fee\u6539\u7fa4\u540d\u4e3a\"" + hintText + "\"");

											} else {
												builder.setContentText(name + "\uff1a" + name + "\u4fee\u6539\u7fa4\u540d\u4e3a\"" + hintText + "\"");
											}

										}

									} else if (commandType == 2) {// 移除用户
										// Builds the list of removed members. Entries before the
										// last add the quoted name and a separator; the last adds
										// only the quoted name. An entry whose id equals the
										// logged-in uid is replaced by a fixed second-person word,
										// with a conjunction when it is not last. Example: three
										// others A, B, C give "A", then a separator, "B", a
										// separator, "C".
										String removeGroupMessage = "";
										if (invitedUserIdArray != null) {
											// Indexes by position so the last entry can be written
											// without a trailing separator.
											for (int j = 0; j < invitedUserIdArray.size(); j++) {
												Map<String, String> map = invitedUserIdArray.get(j);
												if (j == invitedUserIdArray.size() - 1) {
													String id = map.get("id");
													String removeGroupUsername = map.get("name");
													// The entry's id is dereferenced, so each invited
													// map must carry a non-null "id".
													if (AppContent.USER_DETIALS_INFO != null && id.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
														removeGroupMessage += "\u4f60";
													} else {
														removeGroupMessage += "\"" + removeGroupUsername + "\"";
													}

												} else {
													String id = map.get("id");
													String removeGroupUsername = map.get("name");
													if (AppContent.USER_DETIALS_INFO != null && id.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
														removeGroupMessage += "\u4f60\u548c";
													} else {
														removeGroupMessage += "\"" + removeGroupUsername + "\"" + "\u3001";
													}

												}
											}
										}

										// With no sender map, the removal text is built but not
										// set as the body.
										if (senderUserId2 != null) {
											String key = senderUserId2.get("id");// id
											String name = senderUserId2.get("name");// name
											if (AppContent.USER_DETIALS_INFO != null && key.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
												// Text for a removal done by the logged-in user.
												builder.setContentText("\u4f60\u5c06" + removeGroupMessage + "\u79fb\u9664\u4e86\u7fa4\u804a");
											} else {
												builder.setContentText(name + "\uff1a" + name + "\u5c06" + removeGroupMessage + "\u79fb\u9664\u4e86\u7fa4\u804a");
											}

										}

									} else if (commandType == 1) {// 添加用户
										// Add wording builds the invited-user list the same way as
										// the removal wording; the variable name is reused from
										// that branch.
										String removeGroupMessage = "";
										if (invitedUserIdArray != null) {
											for (int j = 0; j < invitedUserIdArray.size(); j++) {
												Map<String, String> map = invitedUserIdArray.get(j);
												if (j == invitedUserIdArray.size() - 1) {
													String id = map.get("id");
													String removeGroupUsername = map.get("name");
													if (AppContent.USER_DETIALS_INFO != null && id.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
														removeGroupMessage += "\u4f60";
													} else {
														removeGroupMessage += "\"" + removeGroupUsername + "\"";
													}

												} else {
													String id = map.get("id");
													String removeGroupUsername = map.get("name");
													if (AppContent.USER_DETIALS_INFO != null && id.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
														removeGroupMessage += "\u4f60\u548c";
													} else {
														removeGroupMessage += "\"" + removeGroupUsername + "\"" + "\u3001";
													}

												}
											}
										}

										// Logs the built member list.
										System.out.println("hint add group message " + removeGroupMessage);
										if (senderUserId2 != null) {
											String key = senderUserId2.get("id");// id
											String name = senderUserId2.get("name");// name
											if (AppContent.USER_DETIALS_INFO != null && key.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
												// Text for an invitation sent by the logged-in user.
												builder.setContentText("\u4f60\u9080\u8bf7" + removeGroupMessage + "\u52a0\u5165\u4e86\u7fa4\u804a");
											} else {
												builder.setContentText(name + "\uff1a" + name + "\u9080\u8bf7" + removeGroupMessage + "\u52a0\u5165\u7fa4\u804a");
											}

										}

									}
								} else if (groupMessageContent instanceof MessageContent) {
									// For other content, the sender name comes from the base
									// MessageContent's user info, followed by a fixed notice text.
									UserInfo userInfo = groupMessageContent.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u6b64\u6d88\u606f\u4e0d\u652f\u6301\u5f53\u524d\u7248\u672c\u5c55\u793a\uff0c\u8bf7\u66f4\u65b0\u7248\u672c\u540e\u8fdb\u884c\u67e5\u9605");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u6b64\u6d88\u606f\u4e0d\u652f\u6301\u5f53\u524d\u7248\u672c\u5c55\u793a\uff0c\u8bf7\u66f4\u65b0\u7248\u672c\u540e\u8fdb\u884c\u67e5\u9605");
									}

								}
								// Icons, time, PendingIntent, sound and id follow the same steps
								// as the private notification and share its counter.
								builder.setSmallIcon(R.drawable.yueju_logon_hdpi);
								builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.yueju_logon_xxhdpi));
								builder.setWhen(System.currentTimeMillis());

								// 获取PendingIntent
								PendingIntent pendingIntent = PendingIntent.getActivity(YueJuApplication.this, RECEIVE_MESSAGE_COUNT, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
								builder.setContentIntent(pendingIntent);

								// 获取构建好的通知
								Notification notification = builder.getNotification();
								notification.defaults = Notification.DEFAULT_SOUND;
								NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
								// Posts, then advances the shared counter.
								nm.notify(RECEIVE_MESSAGE_COUNT, notification);
								RECEIVE_MESSAGE_COUNT++;
							}
						}

						// When the status query fails, no notification is posted.
						@Override
						public void onError(RongIMClient.ErrorCode arg0) {

						}
					});
				}

				break;
			}
		}
	};

    /**
     * Appends to the uid's queue, creating the list on first use, so messages from one sender are
     * answered in arrival order.
     */
    private void addPendingMessage(String uid, io.rong.imlib.model.Message pendingMessage) {
        List<io.rong.imlib.model.Message> pending = pendingMessageHash.get(uid);
        if (pending == null) {
            pending = new ArrayList<io.rong.imlib.model.Message>();
            pendingMessageHash.put(uid, pending);
        }
        pending.add(pendingMessage);
    }

    /**
     * Returns the oldest queued message for the uid and drops the key once its list is empty. With
     * nothing queued it returns the field holding the last private message received, which can be
     * null.
     */
    private io.rong.imlib.model.Message takePendingMessage(String uid) {
        List<io.rong.imlib.model.Message> pending = pendingMessageHash.get(uid);
        if (pending == null || pending.isEmpty()) {
            return message;
        }
        // remove(0) keeps FIFO order, matching the order of addPendingMessage calls.
        io.rong.imlib.model.Message taken = pending.remove(0);
        // Removing the key keeps the map free of empty lists.
        if (pending.isEmpty()) {
            pendingMessageHash.remove(uid);
        }
        return taken;
    }

    /**
     * Returns the shared params instance, not a copy.
     */
    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }

    /**
     * Compared with "true" exactly in onCreate, so a value such as "TRUE", or a missing property,
     * turns debug mode off.
     */
    private String lorvaTecDebugMode = "false";

    /**
     * Static setter; the stored activity is the one whose getConversationList the message handlers
     * call, and passing null stops those refreshes.
     */
    public static void setIndex400PageActivity(Index400PageActivity index400PageActivity) {
        YueJuApplication.index400PageActivity = index400PageActivity;
    }

    public static void setShareMeetingPageActivity(ShareMeetingPageActivity shareMeetingPageActivity) {
        YueJuApplication.shareMeetingPageActivity = shareMeetingPageActivity;
    }

    public static void setMeetingPageActivity(MeetingPageActivity meetingPageActivity) {
        YueJuApplication.meetingPageActivity = meetingPageActivity;
    }

    //处理未捕获的异常
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Installed as the default handler in onCreate, so it runs for uncaught exceptions on any
        // thread.
        System.out.println("uncaughtException");
        // Called before the stack trace is printed and before any activity is finished.
        SoundUtil.openrMicWithOutToast(getApplicationContext());
        ex.printStackTrace();
        // Tells the monitor agent before the process goes away, because killProcess below gives no
        // later chance.
        LorvatecMonitorAgent.getInstance().onKillProcess(this);
        //异常退出
        for (Activity activity : BaseActivity.ACTIVITY_LIST) {
            // Finishes each non-null activity in BaseActivity's list.
            if (activity != null) {
                activity.finish();
            }
        }
        // Ends the process directly; no earlier default handler is called, because this handler
        // replaced it and does not chain to it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Order matters: handlers exist as field initializers before the HTTP clients are built here,
     * configuration is loaded before the monitor agent reads the app id, and AppParams is set
     * before the floating views use screen sizes.
     */
    @Override
    public void onCreate() {
        Log.d("JPush", "[YueJuApplication] onCreate");
        // Must run before the rest of onCreate, as Application subclasses require.
        super.onCreate();

        // Created before the lifecycle callbacks, because notification callbacks parse stored user
        // JSON with it.
        gson = new Gson();
        //app前后台状态监听
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counts activities in the started state. Example: A starts (1), B starts (2), A
                // stops (1), the home key stops B (0), and at 0 the app counts as background.
                appCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Paired with the increment in onActivityStarted; only start and stop change the
                // count.
                appCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Replies to this client's requests arrive in clientHandler.
        httpClient = new YueJuHttpClient(clientHandler);
        // A second client routes the same kind of request to groupClientHandler.
        groupHttpClient = new YueJuHttpClient(groupClientHandler);
        //获得渠道号
        try {
            // Reads manifest metadata to build the channel string.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns the metadata value into text before the "and-" prefix is added.
            CHANNEL_STR = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
            CHANNEL_STR = "and-" + CHANNEL_STR;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to the built-in channel when the package cannot be found.
            CHANNEL_STR = "and-guanwang";
            e.printStackTrace();
        }
        //初始化融云SDK
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            // Application.onCreate runs in each of the app's processes; IM setup happens only in
            // the process whose name equals the package name, i.e. the main process.
            RongIMClient.init(this);
            try {
                // All custom message classes are registered inside one try, so if one registration
                // throws, the ones after it are skipped.
                RongIMClient.registerMessageType(MyInviteRequireMessage.class);
                RongIMClient.registerMessageType(MySendRequireMesssage.class);
                RongIMClient.registerMessageType(MyExpterTalkMessage.class);
                RongIMClient.registerMessageType(RCYueJuBusinessCardsMessage.class);
                RongIMClient.registerMessageType(RCYueJuShareArticleMessage.class);
                RongIMClient.registerMessageType(RCYueJuShareMeetingMessage.class);
                RongIMClient.registerMessageType(RCYueJuShareThemeMessage.class);
                RongIMClient.registerMessageType(RCYueJuGroupHintMessage.class);
                RongIMClient.registerMessageType(RCYueJuAlbumMessage.class);
                RongIMClient.registerMessageType(RCYueJuTestPaperMessage.class);
                RongIMClient.registerMessageType(RCYueJuProductDetailMessage.class);
                RongIMClient.registerMessageType(RCYueJuEvaluationDetailMessage.class);
                RongIMClient.registerMessageType(RCYueJuSendDemandMessage.class);
                RongIMClient.registerMessageType(RCYueJuProductSysMessage.class);
                RongIMClient.registerMessageType(RCYueJuLiveMessage.class);
                RongIMClient.registerMessageType(RCYueJuProductReportMessage.class);
            } catch (AnnotationNotFoundException e) {
                e.printStackTrace();
            }
        }
        //融云消息接受监听器
        RongIMClient.setOnReceiveMessageListener(new MyReceiveMessageListener());
        // A saved IM token triggers a connection at startup; with none stored, no connection is
        // made here.
        String rongYunToken = SharedUtil.getShareData(getApplicationContext(), "rong_yun_user_token");
        if (!TextUtils.isEmpty(rongYunToken)) {
            // connect itself also checks the process name.
            this.connect(rongYunToken);
        }
        // Clears saved login tip data on each start.
        SharedUtil.cleareLoginTipData(this);
        // The shared image loader instance is stored before it is configured below.
        AppContent.IMAGE_LOADER = ImageLoader.getInstance();
        // Creates the temp directory on external storage; the mkdirs result is not checked.
        File tempFilePath = new File("/sdcard/yueju/temp/");
        tempFilePath.mkdirs();
        // Path of the shared temp file inside that directory.
        AppContent.TEMP_FILE_PATH = "/sdcard/yueju/temp/YueJuTempFile";
        // Directory used for the image disk cache.
        File catchFile = new File("/sdcard/yueju/cache");
        catchFile.mkdirs();
        // Image loader with 5 download threads, a disk cache size of 200 * 1024 * 1024 = 209715200
        // bytes and 100 files, MD5 hashed file names, 1000 ms connect and 30000 ms read timeouts,
        // and a weak-reference memory cache.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(5)
                .discCacheSize(200 * 1024 * 1024) //缓存大小
                .discCacheFileNameGenerator(new Md5FileNameGenerator()) //将保存的时候的URI名称用MD5 加密
                .discCacheFileCount(100) //缓存数量
                .discCache(new UnlimitedDiscCache(catchFile))
                .imageDownloader(new BaseImageDownloader(this, 1000, 30000))
                .memoryCache(new WeakMemoryCache())
                .build();
        // Must run before ImageLoader is used to display images.
        AppContent.IMAGE_LOADER.init(config);
        // An optional properties file on external storage overrides server hosts, bucket names and
        // monitor settings; without it, built-in defaults are used.
        File f = new File("/sdcard/YueJuConfig.properties");
        if (f.exists()) {
            System.out.println("load config file!!");
            Properties prop = new Properties();
            try {
                InputStream in = new BufferedInputStream(new FileInputStream(f));
                // Reads key/value pairs from the buffered stream.
                prop.load(in);     ///加载属性列表
                // Property values replace the monitor id and debug flag.
                lorvaTecAppId = prop.getProperty("LORVATEC_APP_ID");
                lorvaTecDebugMode = prop.getProperty("LORVATEC_DEBUG_MODE");
                // The upload URL defaults to an empty string when the key is absent.
                Config.UPLOAD_URL = prop.getProperty("LORVATEC_UPLOAD_URL", "");
                AppContent.WX_APP_ID = prop.getProperty("WX_APP_ID");
                AppContent.MEETING_HTTP_SEND_COMMAND_SERVER_IP = prop.getProperty("MEETING_HTTP_SEND_COMMAND_SERVER_IP");
                AppContent.YUE_JU_HTTP_SERVER_IP = prop.getProperty("YUE_JU_HTTP_SERVER_IP");
                AppContent.YUE_JU_IMAGE_URL_TITLE = prop.getProperty("YUE_JU_IMAGE_URL_TITLE");
                AppContent.YUE_JU_TITLE_PIC_TITLE = prop.getProperty("YUE_JU_TITLE_PIC_TITLE");
                AppContent.YUE_JU_IMAGE_UPLOAD_BUCKET_NAME = prop.getProperty("YUE_JU_IMAGE_UPLOAD_BUCKET_NAME");
                AppContent.YUE_JU_VOICE_FIEL_PATH = prop.getProperty("YUE_JU_VOICE_FIEL_PATH");
                YueJuHttpClient.BASE_URL = "https://" + AppContent.YUE_JU_HTTP_SERVER_IP;
                YueJuHttpClient2.BASE_URL = "https://" + AppContent.YUE_JU_HTTP_SERVER_IP;
                AppContent.YUE_JU_TIME_TYPE = prop.getProperty("YUE_JU_TIME_TYPE");
                // Closed only on the success path.
                in.close(); ///关闭流
            } catch (Exception e) {
                System.out.println("EXCEPTION!!!!!");
                e.printStackTrace();
                System.out.println("EXCEPTION!!!!!");
                AppContent.initYueJuParams();
                lorvaTecAppId = "LORVATEC_APP_ID_PLACEHOLDER";
                lorvaTecDebugMode = "false";
            }
        } else {
            // Without the file, the same defaults are used as on failure.
            AppContent.initYueJuParams();
            lorvaTecAppId = "LORVATEC_APP_ID_PLACEHOLDER";
            lorvaTecDebugMode = "false";
        }
        // Runs after the server settings are chosen.
        AppContent.init(this);
        // Fills screen metrics such as SCREEN_HEIGHT and STATUS_BAR_HEIGHT, which
        // initSoundSuspension needs.
        AppParams.init((WindowManager) getSystemService(WINDOW_SERVICE), getApplicationContext());
        // Initializes PublicBackBitmap with the application.
        PublicBackBitmap.init(this);
        // Stores this instance in the static field.
        this.instance = this;
        // 在主线程中, 设置崩溃日志捕获
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Logs the monitor settings that will be used.
        System.out.println("lorvatec params:::  " + lorvaTecAppId + "   " + lorvaTecDebugMode);
        // Starts the monitor agent with the chosen app id and the channel string built above.
        LorvatecMonitorAgent.getInstance().initLorvatec(this, lorvaTecAppId, CHANNEL_STR);
        // Debug mode is on only for the exact string "true".
        if ("true".equals(lorvaTecDebugMode)) {
            LorvatecMonitorAgent.getInstance().setDebugMode(this, true);
        } else {
            LorvatecMonitorAgent.getInstance().setDebugMode(this, false);
        }
        //极光推送
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        // Initializes the push service for this application.
        JPushInterface.init(this);        // 初始化 JPush
        // Reads and logs the push registration id.
        String RegistrationID = JPushInterface.getRegistrationID(this);
        System.out.println("RegistrationID=" + RegistrationID);
        //语音播放初始化
        MediaPlayerUtil.init(getApplicationContext());
        // Called after AppParams.init, because the maximum height uses screen height and status
        // bar height.
        initSoundSuspension(getApplicationContext());
    }

    /**
     * 初始化声音悬浮ui
     * @param c
     */
    public static void initSoundSuspension(Context c) {
        // 50dp minimum height in pixels; at density 3 this is 150.
        voiceSuspensionBottomViewMinHeight = DensityUtil.dip2px(c, 50f);
        // Maximum height leaves room for the minimum strip, 74dp and the status bar; see the
        // field's worked example.
        voiceSuspensionBottomViewMaxHeight = AppParams.SCREEN_HEIGHT - voiceSuspensionBottomViewMinHeight - DensityUtil.dip2px(c, 74f) - AppParams.STATUS_BAR_HEIGHT;
        // Inflated with a null root, so no parent layout params are applied, and the view starts
        // hidden.
        voiceSuspensionLayout = (RelativeLayout) LayoutInflater.from(c).inflate(R.layout.voice_suspension_layout, null);
        voiceSuspensionLayout.setVisibility(View.GONE);
        // Created in code with the given context.
        audioPlayBtn = new AudioPlayButtonView(c);
        // 27dp square; the params are used when the button is added to the control layout below.
        RelativeLayout.LayoutParams audioPlayBtnParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(c, 27f), DensityUtil.dip2px(c, 27f));
        audioPlayBtn.setBackgroundColor(Color.TRANSPARENT);
        // Lets the player update this button.
        MediaPlayerUtil.audioPlayBtnView = audioPlayBtn;
        voiceSuspensionBottomView = voiceSuspensionLayout.findViewById(R.id.voice_suspention_bottom_view);
        // The cast needs the bottom view's parent in the layout file to be a RelativeLayout; the
        // params object is kept and mutated later.
        voiceSuspensionBottomViewParams = (RelativeLayout.LayoutParams) voiceSuspensionBottomView.getLayoutParams();

        // Circle container that receives both touch and click listeners.
        voiceCircleBorderLayout = (RelativeLayout) voiceSuspensionLayout.findViewById(R.id.voice_circle_border_bg_layout);
        // Turns vertical drags on the circle into height changes of the bottom view.
        voiceCircleBorderLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only DOWN and MOVE are handled; UP and other actions return the current isTouch.
                int action = event.getAction();
                // Raw screen Y, read before the switch so every branch sees it.
                curY = (int) event.getRawY();
                switch (action) {
                    // Resets the start and previous positions and clears the drag flag for a new
                    // gesture.
                    case MotionEvent.ACTION_DOWN: {
                        startY = curY;
                        preY = curY;
                        isTouch = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Resizes only while the expanded panel is hidden and the finger is more
                        // than 10 pixels from the start. Example: start 800, previous 795, current
                        // 789 passes (11 > 10) and sends 6, so the movement before the threshold
                        // is not applied.
                        if (voiceExpandLayout.getVisibility() == View.GONE && Math.abs(curY - startY) > 10) {
                            isTouch = true;
                            // Sends the per-event delta, not the total distance from the start.
                            voiceSuspensionMoveHandler.sendMessage(voiceSuspensionMoveHandler.obtainMessage(0, preY - curY));
                        }
                        // Updated on every move, including moves below the threshold, so the next
                        // delta is measured from this event.
                        preY = curY;
                        break;
                    }
                }
                // Returning true after a drag consumes the event, so the tap toggle does not also
                // run.
                return isTouch;
            }
        });
        // Tapping the circle slides the bottom view out or back by toggling its right margin.
        voiceCircleBorderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The params are checked for null before use.
                if (voiceSuspensionBottomViewParams != null) {
                    if (voiceSuspensionBottomViewParams.rightMargin == 0) {
                        // Hides the strip by shifting it right by the maximum height minus half
                        // the circle width. Example: 1476 - 170 / 2 = 1391, so the margin becomes
                        // -1391. The measured width is 0 if the circle has not been measured yet.
                        voiceSuspensionBottomViewParams.rightMargin = -(voiceSuspensionBottomViewMaxHeight - voiceCircleBorderLayout.getMeasuredWidth() / 2);
                    } else {
                        // Showing the strip again may also open the album's detail page.
                        voiceSuspensionBottomViewParams.rightMargin = 0;
                        // Opens the detail page only when an album is playing, the current
                        // activity is an AudioDetailPageActivity and that album's id is not in its
                        // id list.
                        if (MediaPlayerUtil.curAudioAlbum != null && BaseActivity.CUR_RUNNING_ACTIVITY != null && BaseActivity.CUR_RUNNING_ACTIVITY instanceof AudioDetailPageActivity && !AudioDetailPageActivity.audioAlbumIdList.contains(MediaPlayerUtil.curAudioAlbum.getAlbumId())) {
                            Intent intent = new Intent(BaseActivity.CUR_RUNNING_ACTIVITY, AudioDetailPageActivity.class);
                            intent.putExtra("audioAlbumId", MediaPlayerUtil.curAudioAlbum.getAlbumId());
                            BaseActivity.CUR_RUNNING_ACTIVITY.startActivity(intent);
                        }
                    }
                    // Reapplies the params so the new margin takes effect.
                    voiceSuspensionBottomView.setLayoutParams(voiceSuspensionBottomViewParams);
                }
            }
        });
        // Rotating image centred in the circle, 56.7dp square.
        voiceCircleBgIv = new MyRotateImageView(c);
        RelativeLayout.LayoutParams voiceCircleBgIvParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(c, 56.7f), DensityUtil.dip2px(c, 56.7f));
        voiceCircleBgIvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        voiceCircleBgIv.setLayoutParams(voiceCircleBgIvParams);
        // Shared with the player so playback can drive the rotation.
        MediaPlayerUtil.voiceCircleBgIv = voiceCircleBgIv;
        voiceCircleBorderLayout.addView(voiceCircleBgIv);
        // Tapping the expanded panel opens the playing album's detail page from whatever activity
        // is current, unless that album's id is already in the detail page's list.
        voiceExpandLayout = (RelativeLayout) voiceSuspensionLayout.findViewById(R.id.voice_circle_expand_layout);
        voiceExpandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the circle's click, this check does not require the current activity to
                // be a detail page.
                if (MediaPlayerUtil.curAudioAlbum != null && BaseActivity.CUR_RUNNING_ACTIVITY != null && !AudioDetailPageActivity.audioAlbumIdList.contains(MediaPlayerUtil.curAudioAlbum.getAlbumId())) {
                    Intent intent = new Intent(BaseActivity.CUR_RUNNING_ACTIVITY, AudioDetailPageActivity.class);
                    intent.putExtra("audioAlbumId", MediaPlayerUtil.curAudioAlbum.getAlbumId());
                    BaseActivity.CUR_RUNNING_ACTIVITY.startActivity(intent);
                }
            }
        });
        // Holds the play button; tapping anywhere in this layout toggles playback.
        RelativeLayout voiceControlLayout = (RelativeLayout) voiceSuspensionLayout.findViewById(R.id.voice_control_layout);
        voiceControlLayout.addView(audioPlayBtn, audioPlayBtnParams);
        // A status equal to "stop" replays the saved voice list; any other status pauses. The
        // status must be non-null for the equals call.
        voiceControlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放暂停按钮
                if (MediaPlayerUtil.mediaPlayingStatus.equals("stop")) {
                    // Logs before replaying.
                    System.out.println("FFFFFFFFFFFFFFFAAAFFFFFFFFFFFFFFF");
                    //播放某一语音
                    MediaPlayerUtil.rePlaySaveVoiceList();
                } else {
                    // Pauses the current voice.
                    MediaPlayerUtil.pauseVoice();
                }
            }
        });
        // Close button inside the floating player.
        closeExpandBtn = (ImageView) voiceSuspensionLayout.findViewById(R.id.close_circle_expand_layout_iv);
        closeExpandBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("voiceExpandLayout go");
                // Hides the whole player and the expanded panel before clearing the list.
                voiceSuspensionLayout.setVisibility(View.GONE);
                voiceExpandLayout.setVisibility(View.GONE);
                MediaPlayerUtil.clearPlayVoiceList();
            }
        }); //声音悬浮窗
        // Title view used to show the current voice.
        voiceSuspensionTitleTv = (TextView) voiceSuspensionLayout.findViewById(R.id.voice_title_tv);
        // Time view for playback progress.
        voiceSuspensionTimeTv = ((TextView) voiceSuspensionLayout.findViewById(R.id.voice_current_time_tv));
    }

    /**
     * Connects the IM client with a saved token, in the main process only. The callbacks only log,
     * so a wrong token or a failed connection is not retried here.
     */
    private void connect(String token) {

        // Same main-process check as the SDK init in onCreate.
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {

            /**
             * 建立与服务器的连接
             */
            RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    // Logged when the server rejects the token.
                    System.out.println("FFFFFFFFFFF:AAAAAAAAAAAAAA");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    // Logged after a successful connection; the user id is not stored.
                    System.out.println("FFFFFFFFFFF:SSSSSSSSSSSS");
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    // Logged on connection failure; the error code is not inspected.
                    System.out.println("FFFFFFFFFFF:VVVVVVVVVVVV");
                }
            });
        }
    }

    /**
     * Moves received messages from the IM callback onto updateHandler: private ones as what 3 and
     * group ones as what 4. Other conversation types are dropped, and the remaining-count argument
     * is not used.
     */
    private class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int left) {

            // A null message posts nothing.
            if (message != null) {
                if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    // A new Message per event carries the IM message in obj.
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = message;
                    // Handled later on the main thread by updateHandler.
                    updateHandler.sendMessage(msg);
                } else if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = message;
                    // Group messages use what 4.
                    updateHandler.sendMessage(msg);
                }
            }
            // Returns false for every message.
            return false;
        }
    }

    /**
     * 获取当前运行的APP状态
     *
     * @return
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        // Logs the current started-activity count.
        System.out.println("applacation  " + appCount);
        // Background means a count of 0 or less; the context argument is not used.
        return appCount > 0 ? false : true;
    }

    /**
     * Finds this process's name by matching its pid among running app processes; returns null when
     * no entry matches.
     */
    public static String getCurProcessName(Context context) {
        // Pid of the calling process.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            // The first process with a matching pid gives the name.
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        // No match gives null, and callers comparing the package name with it then skip
        // main-process work.
        return null;
    }

    private void initTestParams() {
        AppContent.MEETING_HTTP_SEND_COMMAND_SERVER_IP = "test-api.example";
        AppContent.YUE_JU_HTTP_SERVER_IP = "test-api.example";
        AppContent.YUE_JU_IMAGE_URL_TITLE = "http://test-images.example/";
        AppContent.YUE_JU_IMAGE_UPLOAD_BUCKET_NAME = "yueju-test";
        AppContent.YUE_JU_VOICE_FILE_UPLOAD_BUCKET_NAME = "yueju-zhizhao2";
        AppContent.YUE_JU_VOICE_FIEL_PATH = "demo/test_app_voice/";
        AppContent.YUE_JU_TIME_TYPE = "TEST";
        YueJuHttpClient.BASE_URL = "https://" + AppContent.YUE_JU_HTTP_SERVER_IP;
        YueJuHttpClient2.BASE_URL = "https://" + AppContent.YUE_JU_HTTP_SERVER_IP;
    }

}
