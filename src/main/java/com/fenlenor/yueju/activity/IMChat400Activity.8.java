package com.fenlenor.yueju.activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.IMChat400Adapter;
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
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.ConverSationBeen;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.PhonePickUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IMChat400Activity extends BaseActivity {
    private Uri uri;
    private File cameraPicFile;
    private ImageView chatTextAddIv;
    private TextView chatTextSendTv;
    private RelativeLayout phonePickLayout;
    private View loadingView;
    private PhonePickUtil windowUtil;
    public static String userId;
    private String headUrl;
    private String userName;
    private int isAnonymity;
    private UserInfo400ResponseBean otherUser;

    private RelativeLayout rlImBusinessCardLayout;
    private RelativeLayout rlSendPictureLayout;
    private RelativeLayout rlImSendPictureLayout2;
    private RelativeLayout rlInviteTalk;
    private RelativeLayout rlInviteSendProjectDemand;
    private RelativeLayout rlInviteSendDemand;
    // 加好友 提示条
    private RelativeLayout rlGuideAddFriendLayout;
    private SharedPreferences sharedPreferences;
    private String nowDate;
    private TextMessage textMessage;
    private TextView titleTv;
    public static PullToRefreshListView chatTextListView;
    /**
     * Static and shared with the adapter. Every row added here is shown in the list after
     * updateHandler posts.
     */
    public static ArrayList<ChatTextBeen> chatBeanList = new ArrayList<ChatTextBeen>();
    private ArrayList<ChatTextBeen> loclChatBeanList = new ArrayList<ChatTextBeen>();
    private ArrayList<ChatTextBeen> moreLoclChatBeanList = new ArrayList<ChatTextBeen>();
    private ConverSationBeen converSationBeen;
    private EditText chatTextEt;
    private boolean isStatisticsSendMessage = false;
    public static IMChat400Adapter imChat400Adapter;
    /**
     * Runs the adapter refresh on the main thread, so IM callbacks can post here after changing
     * chatBeanList.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (imChat400Adapter != null) {
                imChat400Adapter.notifyDataSetChanged();
            }
        }
    };
    static float mTouchY;
    static float mTouchY1;
    static float mTouchY2;
    private static boolean mTouched;
    private static ShowVolumeHandler mVolumeHandler;
    private Button btnCannotSay;
    private RelativeLayout btnChatSetting;
    private Button btnSay;
    private ChatTextBeen chatTextBeen;
    private ImageView ivAudio;
    private ImageView ivAvoidMessage;
    private ImageView ivCancleVoice;
    private ImageView ivVoiceLevel;
    private LinearLayout llSendVoiceTips;
    private RelativeLayout mFlPlayAudio;
    private ObtainDecibelThread mThread;
    private TextView mTvTimerTip;
    private RelativeLayout rlBottomFunctionLayout;
    private RelativeLayout rlDeleteGuidCertificationLayout;
    private RelativeLayout rlDeleteGuideLayout;
    private RelativeLayout rlGuideCertificationLayout;
    private RelativeLayout rlLeftTimeLayout;
    private RelativeLayout rlNetWorkUnavibleLayout;
    private long time1;
    private long time2;
    private TextView tvAddOtherName;
    private TextView tvGuideertification;
    private TextView tvLeftTime;
    private boolean canDoTalk = false;

    /**
     * Looks up every view and wires all listeners. It must run before anything touches these
     * fields, because the listeners reach views that are looked up later in this method
     * (rlBottomFunctionLayout, chatTextEt, btnSay). They can only do so safely once initView has
     * returned.
     */
    private void initView() {
        rlGuideCertificationLayout = (RelativeLayout) findViewById(R.id.rl_guide_certification_layout);
        tvGuideertification = (TextView) findViewById(R.id.tv_guide_certification);
        rlDeleteGuidCertificationLayout = (RelativeLayout) findViewById(R.id.rl_delete_guide_certification_layout);
        tvGuideertification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long systemTime = System.currentTimeMillis();
                // Clicking the link or closing the hint stores the current time under uid +
                // "guide_certification". This needs AppContent.USER_DETIALS_INFO and its user info
                // to be non-null here.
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
                // Request code 444 is the friend request started from the add-friend hint.
                startActivityForResult(addFriendItent, 444);

                // Stores userId plus nowDate under the key userId. This is the same record the
                // close button writes, so the hint is marked as handled either way.
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(userId, userId + nowDate);
                edit.commit();
            }
        });
        rlGuideAddFriendLayout = (RelativeLayout) findViewById(R.id.rl_guide_add_friend_layout);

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
        rlImBusinessCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myFriendsIntent = new Intent(IMChat400Activity.this, MyFriendsActivity.class);
                myFriendsIntent.putExtra("SendBussinessCards", "SendBussinessCards");
                myFriendsIntent.putExtra("userId", userId);
                // Request code 333 returns the chosen business card to send to userId.
                startActivityForResult(myFriendsIntent, 333);
                rlBottomFunctionLayout.setVisibility(View.GONE);
            }
        });

        rlLeftTimeLayout = (RelativeLayout) findViewById(R.id.rl_left_time_layout);
        tvLeftTime = (TextView) findViewById(R.id.tv_left_time);

        // One picker view is inflated and added to phonePickLayout. PhonePickUtil only shows and
        // hides it.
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
                Intent getAlbum = new Intent(Intent.ACTION_PICK);
                getAlbum.setType("image/*");
                // Request code 22222 marks a gallery pick and 11111 marks a camera shot. The
                // result handler tells them apart by these codes.
                startActivityForResult(getAlbum, 22222);
                windowUtil.cencelWindow();
            }
        });
        // 打开照相机
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The photo goes to a timestamped file under Images on external storage. uri and
                // cameraPicFile stay in fields because only the output file holds the picture when
                // request 11111 returns.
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
                // Voice playback is paused on leaving only when both the adapter and the player
                // report "pause".
                if (imChat400Adapter != null && !TextUtils.isEmpty(imChat400Adapter.getVoicePlayState())
                        && imChat400Adapter.getVoicePlayState().equals("pause")
                        && MediaPlayerUtil.mediaPlayingStatus.equals("pause")) {
                    MediaPlayerUtil.pauseVoice();
                }
                IMChat400Activity.this.finish();
                // Closing the keyboard can fail once finish() has run, so its exception is only
                // logged.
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
                // For anonymous chats (isAnonymity == 1) the relation is requested from the server
                // instead of opening the settings page.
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
                        // The status extra is added only when the other user's profile has loaded,
                        // so the settings page must cope with it being absent.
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
        rlInviteSendDemand.setVisibility(View.GONE);

        rlInviteSendDemand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MyInviteRequireMessage myInviteRequireMessage = MyInviteRequireMessage
                        .obtain("我想更了解您的企业，请您填写下您的企业信息和需求", "立即填写", AppContent.USER_DETIALS_INFO
                                .getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
                RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId,
                        myInviteRequireMessage, null, null, new RongIMClient.SendMessageCallback() {

                            @Override
                            public void onSuccess(Integer arg0) {
                                ChatTextBeen chatBean = new ChatTextBeen();
                                // Type 7 is the sent invite-to-fill-in-details row, the same code
                                // the history loader uses for a sent MyInviteRequireMessage.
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
                                // A 405 error keeps its code for the row. Any other failure is
                                // shown as 30, the same as for text sends.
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

                // A new PhonePickUtil is made on every open, both for this entry and for
                // rlSendPictureLayout. The cancel and pick listeners use whichever one was opened
                // last.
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
        // Only pull-down is enabled, which loads older history. The pull-up callback does nothing.
        chatTextListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        chatTextListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                if (loclChatBeanList != null) {
                    // With nothing loaded locally there is no anchor id, so the refresh is only
                    // ended through what code 2.
                    if (loclChatBeanList.size() == 0) {
                        upDataHandler.sendEmptyMessage(2);
                    } else {
                        int messageId;
                        if (moreLoclChatBeanList != null && moreLoclChatBeanList.size() > 0) {
                            messageId = moreLoclChatBeanList.get(0).getMessageId();
                        } else {
                            messageId = loclChatBeanList.get(0).getMessageId();
                        }
                        // Loads up to 10 messages older than the anchor id. The anchor is the
                        // oldest message from the last history page if there was one, otherwise
                        // the oldest locally loaded message. Each pull therefore walks one page
                        // further back.
                        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId,
                                messageId, 10, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                                    @Override
                                    public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                                        if (messages != null && messages.size() > 0) {
                                            // Only the latest page is kept. The anchor for the
                                            // next pull is taken from index 0 of this list.
                                            moreLoclChatBeanList.clear();
                                            for (int i = 0; i < messages.size(); i++) {
                                                MessageContent messageContent = messages.get(i).getContent();
                                                // Received messages get odd or separate type codes
                                                // from sent ones (text 1 against 0, image 3 against
                                                // 2, voice 6 against 5). The adapter picks the left
                                                // or right layout from the type alone.
                                                if (messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.RECEIVE) {
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    // History messages in the receive direction are
                                                    // always marked 200, meaning delivered. Only sent
                                                    // messages can carry the failure code 30.
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setMessageId(messages.get(i).getMessageId());
                                                    // Received rows take the avatar and status from
                                                    // converSationBeen, so that field must be set before
                                                    // the user pulls to refresh.
                                                    chatTextBeen.setUserHeadUrl(converSationBeen
                                                            .getConversationUserHeadUrl());
                                                    chatTextBeen.setCreateMsgTime(messages.get(i).getSentTime());
                                                    chatTextBeen.setStatusDesc(converSationBeen
                                                            .getConversationStatus());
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
                                                        // The received status is kept so the row can show
                                                        // whether this voice message has been listened to.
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
                                                    // A stored send that failed is shown with error code
                                                    // 30. Every other sent status counts as 200.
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
                                            // Code 1 tells upDataHandler that a new page is ready
                                            // in moreLoclChatBeanList. Code 2, used for an empty
                                            // page, an error or no anchor, only ends the refresh.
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
        chatTextAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyBoardAndLoseFocus();
                // Hides the keyboard first, then toggles the function panel, so only one of the
                // two takes the bottom space.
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
                // The text is trimmed before sending. The send button is visible only when the
                // trimmed text is non-empty, as the TextWatcher below arranges.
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
                                // Updates the bean that the stored-message callback below put into
                                // chatTextBeen. That callback sets the field when the message is
                                // saved locally. The status moves from "sending" to "success".
                                chatTextBeen.setSendStatus("success");
                                chatTextBeen.setErrorCode(200);
                                updateHandler.sendEmptyMessage(0);
                                // The analytics event is sent only for the first successful text
                                // message in each instance of this activity.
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
                                // Error 405 is passed through to the row unchanged. Every other
                                // send error is folded into the generic failure code 30, which the
                                // same mapping uses in all send paths here.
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
                                // If the stored content is not a TextMessage, the textMessage
                                // field keeps its earlier value, and that value supplies the row
                                // text.
                                if (messageContent instanceof TextMessage) {
                                    textMessage = (TextMessage) messageContent;
                                }
                                // The row is added as "sending" when the message has been stored.
                                // The send callback above then marks it success or fail, so the
                                // row shows up before the network answers.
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
                                // The input is cleared only after the message is stored, so the
                                // text stays in place if storing fails.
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
                // An input that is empty or holds only whitespace shows the "+" button. Any real
                // text replaces it with the send button.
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
                // Focusing the input closes the function panel so the panel and the keyboard are
                // never shown together. The list is then moved through moveHandler.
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
                // Touching the list hides the keyboard. Returning false keeps scrolling and item
                // clicks working.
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
                // The pull-to-refresh list puts a header row at position 0, so list position n
                // maps to chatBeanList index n - 1. Remove the header and this offset would copy
                // the wrong row or run past the end.
                int type = chatBeanList.get(position - 1).getType();
                // Types 0 and 1 are sent and received plain text. They are the only rows with
                // copyable text.
                if (type == 0 || type == 1) {
                    RelativeLayout chatRlLayout = (RelativeLayout) view;
                    chatRlLayout.getChildCount();
                    // The child indexes follow the text row layout: child 3 is the bubble
                    // container, and its child 1 is the TextView. Reordering that layout breaks
                    // copying here.
                    RelativeLayout chatLayout = (RelativeLayout) chatRlLayout.getChildAt(3);
                    TextView chatTv = (TextView) chatLayout.getChildAt(1);
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(chatTv.getText());
                    ToastUtil.show(IMChat400Activity.this, "复制成功");
                }
                // Returning false leaves the long press unconsumed, so the list still gets its
                // normal long-click handling after the copy.
                return false;
            }
        });

        btnCannotSay = (Button) findViewById(R.id.btn_cannot_say);
        btnCannotSay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnSay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press and hold records. Release decides whether to send, and sliding or a system
                // cancel throws the recording away.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        canDoTalk = true;
                        mTouched = true;
                        time1 = System.currentTimeMillis();
                        onStartAudioRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        mTouched = false;
                        btnSay.setText("按住 说话");
                        btnSay.setBackgroundResource(R.drawable.shape_btn_voice_normal);
                        mFlPlayAudio.setVisibility(View.GONE);
                        onEndAudioRecord(isCancelled(v, event));
                        time2 = System.currentTimeMillis();
                        // A press shorter than 500 ms is discarded and the event is consumed.
                        if ((time2 - time1) < 500) {
                            cancelRecord();
                            return true;
                        }
                        // Recordings under 1 second are cancelled. So is a release after sliding
                        // up more than 300 px (from mTouchY1 to mTouchY2).
                        if ((time2 - time1) < 1000) {
                            cancelRecord();
                            break;
                        } else if ((mTouchY1 - mTouchY2) > 300) {
                            cancelRecord();
                            break;
                        }
                        // Only recordings from 1 s up to just under 60 s are finished and sent
                        // here. At 60 000 ms or longer, neither finish nor cancel is called at
                        // this point.
                        if ((time2 - time1) < 60000)
                            finishRecord();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 上滑影响
                        mTouched = false;
                        cancelAudioRecord(isCancelled(v, event));
                        // mTouchY1 and mTouchY are static and are not set in this listener. They
                        // must hold the press point and the current point for this test to mean
                        // anything.
                        if ((mTouchY1 - mTouchY) > 300) {
                            mVolumeHandler.sendEmptyMessage(5);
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
                    // A system cancel, for example when the touch is taken away, always drops the
                    // recording rather than sending it.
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
                // Returning false lets the button keep handling its own touch events.
                return false;
            }
        });
    }
}
