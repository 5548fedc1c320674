/*
 * Shows the voice meeting's participants and drives the audio controls around them.
 * setFragmentData sorts the member list by member status into owner, compere, signed, audit and
 * unsigned groups. createMeetingUserLayout then builds a head grid of four per row, and
 * resetUnsignUserAndAuditLayout builds audit and unsigned grids of five per row. Taps on other
 * users' heads fill and slide in a pop-up inside the view given to setParentPopView, and SDK
 * actions go out as Message codes on the handler given to setRtSdkHandler. Mic, speaker, headset
 * and volume state live in fields changed by click listeners, broadcast receivers and Handlers, so
 * that handler must be set before onCreateView, and both the view and the pop-up must exist before
 * setFragmentData.
 */
package com.fenlenor.yueju.meetingcontentview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.room.RtSdk;
import com.gensee.taskret.OnTaskRet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.MeetingPageActivity;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.socket.beans.TalkUserInfo;
import com.fenlenor.yueju.net.socket.beans.VoipUserInMeetingListSocketBean;
import com.fenlenor.yueju.net.socket.http.MeetingHttpSendCommandClient;
import com.fenlenor.yueju.receiver.HeadsetPlugReceiver;
import com.fenlenor.yueju.receiver.MyVolumeReceiver;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.SoundUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.CircleImageView2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("deprecation")
public class VoiceChatFragment extends Fragment {
	/**
	 * Static, so every instance shares one value; true while audio is meant to go to the
	 * loudspeaker. It is written by the hands-free click, the headset check in onCreateView, the
	 * delayed speaker switch and the volume handler.
	 */
	public static boolean HANDS_FREE_TAG;
	private RelativeLayout userPhotoClickedLayout;
	private Button compereMuteSomeOneBtn, seeUserDetailBtn,
			praiseUserBtn;
	public TextView praiseCountTv;
	private RelativeLayout parentPopView;

	private LinearLayout meetingTalkUserLayout;
	private Button silenceBtn, handsFreeBtn;
	/**
	 * Mirrors the local mic state. Only micHandler changes it, after the SDK's mute call reports
	 * back, and the silence click reads it to choose between muting and unmuting.
	 */
	private boolean isMicOpened = true;
	/**
	 * Width of one head cell, a quarter of the screen after two side margins; for example, with a
	 * 1080 px screen and dip2px returning 53 for 17.7 dp, (1080 - 106) / 4 = 243 px.
	 */
	private int talkUserUnitWidth;
	/**
	 * Fractions of screen width used to size the status tags on each head; on a 1080 px screen
	 * they give 108 px wide and (int) 53.244 = 53 px high.
	 */
	private float photoTipHoriRatio = 0.1f, photoTipVertiRatio = 0.0493f;
	private int photoTipWidth, photoTipHeight, photoTipTextSize;
	private int userNameGrayColor;
	private ArrayList<TalkUserInfo> meetingUserList = new ArrayList<TalkUserInfo>();
	private ArrayList<String> meetingAuditList = new ArrayList<String>();
	private ArrayList<String> meetingNotSignPersonList = new ArrayList<String>();

	/**
	 * The three member groups filled by setFragmentData; signedUserList feeds the head grid,
	 * auditUserList the audit grid, and unsignedUserList the second horizontal grid.
	 */
	private ArrayList<RtSdkUserAndYueJuUser> signedUserList = new ArrayList<RtSdkUserAndYueJuUser>();
	private ArrayList<RtSdkUserAndYueJuUser> unsignedUserList = new ArrayList<RtSdkUserAndYueJuUser>();
	private ArrayList<RtSdkUserAndYueJuUser> auditUserList = new ArrayList<RtSdkUserAndYueJuUser>();

	private RelativeLayout auditTitleLayout;
	private ImageView auditTitleTagIv;
	private RelativeLayout notSignPersonTitleLayout;
	private ImageView notSignPersonTitleTagIv;

	private HorizontalScrollView auditContentScrollView,
			notSignPersonContentScrollView;
	private RelativeLayout auditUserLayout, unsignUserLayout;
	private LinearLayout auditContentLayout, notSignContentLayout;
	private LinearLayout auditContentOuterLayout, notSignContentOuterLayout;
	private TextView auditUserListTitleTv, unsignUserListTitleTv;
	private ImageView iv;

	private RtSdk rtSdk;
	private LayoutInflater inflater;

	private Handler rtSdkHandler;

	private DisplayImageOptions circleImageOptions;
	private VoipUserInMeetingListSocketBean userInMeetingListBean;
	private ArrayList<RtSdkUserAndYueJuUser> rtSdkUserAndYueJuUserList;
	private GatheringDetail gatheringDetail;

	public void setMeetingHttpClient(MeetingHttpSendCommandClient meetingHttpClient) {
		this.meetingHttpClient = meetingHttpClient;
	}
	private MeetingHttpSendCommandClient meetingHttpClient;
	
	
	
	/**
	 * The owner and compere, taken from member status "3" and "4", are kept apart from
	 * signedUserList and placed first in the grid; meUser is the entry whose user id equals the
	 * logged-in uid.
	 */
	private RtSdkUserAndYueJuUser meetingOwnerUser, compereUser, meUser;
	@SuppressLint("HandlerLeak")
	private Handler micHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				isMicOpened = true;
				silenceBtn.setBackgroundResource(R.drawable.meeting_page_silence_btn_bg_0);
				break;
			case 1:
				isMicOpened = false;
				silenceBtn.setBackgroundResource(R.drawable.meeting_page_silence_btn_bg_1);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * isIn follows the headset plug broadcast, while isHeadSetOn also starts from the headset
	 * check in onCreateView and is set false by the volume handler; isClickedSound blocks the
	 * delayed speaker switch once the user has tapped hands-free.
	 */
	private boolean isSpeekerOpened = true;
	private boolean isHeadSetOn = false;
	private boolean isIn = false;
	private boolean isClickedSound = false;
	@SuppressLint("HandlerLeak")
	private Handler soundsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!isClickedSound && !isIn && getActivity() != null) {
				isClickedSound = true;
				SoundUtil.OpenSpeaker(getActivity());
				handsFreeBtn.setBackgroundResource(R.drawable.meeting_page_hands_free_btn_bg_1);
				isHeadSetOn = false;
				HANDS_FREE_TAG = true;
				handsFreeBtn.setTag(true);
			}
		}
	};

	/**
	 * Driven by HeadsetPlugReceiver: on unplug (0) it routes to the speaker and re-enables
	 * hands-free, and on plug (1) it closes the speaker and disables the button so the headset
	 * route cannot be toggled away.
	 */
	private Handler headSetHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 耳机拨出时的操作
				handsFreeBtn.setTag(true);
				isHeadSetOn = false;
				isIn = false;
				handsFreeBtn.setClickable(true);
				handsFreeBtn.setEnabled(true);
				SoundUtil.OpenSpeaker(getActivity());
				handsFreeBtn
						.setBackgroundResource(R.drawable.meeting_page_hands_free_btn_bg_1);
				break;
			case 1:// 耳机插入时
				handsFreeBtn.setTag(false);
				isHeadSetOn = true;
				isIn = true;
				SoundUtil.CloseSpeaker(getActivity());
				handsFreeBtn.setClickable(false);
				handsFreeBtn.setEnabled(false);
				handsFreeBtn
						.setBackgroundResource(R.drawable.meeting_page_hands_free_btn_bg_0);
				break;
			default:
				break;
			}
		}
	};
	private HeadsetPlugReceiver headsetPlugReceiver;
	// 音量广播接收器
	private MyVolumeReceiver mVolumeReceiver;
	/**
	 * Driven by MyVolumeReceiver with what 3: music volume at or above half the maximum counts as
	 * speaker mode, otherwise not. For example, with a maximum of 15, 15 / 2 = 7, so volume 7
	 * shows speaker mode and 6 does not. The button image is left alone while a headset is plugged
	 * in.
	 */
	private Handler mediaVolumeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				int currVolume = audioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				if (currVolume >= audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2) {
					// 外放
					isHeadSetOn = false;
					if (!isIn) {
						handsFreeBtn
								.setBackgroundResource(R.drawable.meeting_page_hands_free_btn_bg_1);
					}
					HANDS_FREE_TAG = true;
				} else {
					// 内放
					isHeadSetOn = false;
					if (!isIn) {
						handsFreeBtn
								.setBackgroundResource(R.drawable.meeting_page_hands_free_btn_bg_0);
					}
					HANDS_FREE_TAG = false;
				}
				break;

			default:
				break;
			}
		}
	};
	// 音量管理
	private AudioManager audioManager;

	/**
	 * One shared listener instance, so the fade-in on first load applies to every head image this
	 * fragment loads.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * The row pair currently being filled by addMeetingUser; null means the next user starts a new
	 * row.
	 */
	private LinearLayout lastHeadLineLayout, lastUserNameLineLayout;
	/**
	 * Every inflated head root view, each tagged with its user, so getTalkUserRootView can find a
	 * head by SDK id.
	 */
	private ArrayList<View> talkUserRootViewList = new ArrayList<View>();
	/**
	 * Maps each grid user to its head cell and name cell. Lookups in refreshMeetingUser,
	 * setMeetingUserSpeechRequest, getUserHeadPos and getTalkUserPhotoLength use the same
	 * instances that were stored, through their equals and hashCode.
	 */
	private HashMap<RtSdkUserAndYueJuUser, ViewHolder> talkUserMap = new HashMap<RtSdkUserAndYueJuUser, VoiceChatFragment.ViewHolder>();

	/**
	 * 点选头像的弹出菜单
	 */
	private RtSdkUserAndYueJuUser curSelectedUserInfo;

	public RtSdkUserAndYueJuUser getCurSelectedUserInfo() {
		return curSelectedUserInfo;
	}

	public void setRtSdkHandler(Handler rtSdkHandler) {
		this.rtSdkHandler = rtSdkHandler;
	}

	public void setParentPopView(RelativeLayout parentPopView) {
		this.parentPopView = parentPopView;
		// Binds the pop-up's widgets once; it must run before setFragmentData and before any head
		// is tapped, since both use compereMuteSomeOneBtn, praiseUserBtn and
		// userPhotoClickedLayout.
		userPhotoClickedLayout = (RelativeLayout) this.parentPopView
				.findViewById(R.id.meeting_user_photo_click_pop_layout);
		// An empty listener makes the pop-up body clickable, so taps on it are consumed and do not
		// reach the views behind it.
		userPhotoClickedLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		compereMuteSomeOneBtn = (Button) userPhotoClickedLayout
				.findViewById(R.id.meeting_user_talk_oper_btn);
		noTalkTv = (TextView) userPhotoClickedLayout
				.findViewById(R.id.clicked_user_status_tv);

		// Sends code 4 with the selected user's SDK id when that user's audio is open, otherwise
		// code 5. With no SDK info nothing is sent, and in every case the pop-up is closed.
		compereMuteSomeOneBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> idList = new ArrayList<String>();
				idList.add(curSelectedUserInfo.getMeetingMember400ResponseBean().getUserId());
				if (curSelectedUserInfo.getRtSdkUserInfo() != null) {
					if (curSelectedUserInfo.getRtSdkUserInfo().IsAudioOpen()) {
						rtSdkHandler.sendMessage(rtSdkHandler.obtainMessage(
								4,
								curSelectedUserInfo.getRtSdkUserInfo()
										.getId()));
					} else {
						rtSdkHandler.sendMessage(rtSdkHandler.obtainMessage(
								5,
								curSelectedUserInfo.getRtSdkUserInfo()
										.getId()));
					}
				}
				dismissPopView(parentPopView);
			}
		});
		seeUserDetailBtn = (Button) userPhotoClickedLayout
				.findViewById(R.id.meeting_user_detail_btn);
		seeUserDetailBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				/** 查看用户详情 */
				Intent it = new Intent(getActivity(), OtherUserActivity2.class);
				// Extras are added only when no user details are loaded or the selected user is
				// someone else; for the logged-in user the activity starts with no extras.
				if (AppContent.USER_DETIALS_INFO == null
						|| (AppContent.USER_DETIALS_INFO != null && !curSelectedUserInfo
								.getMeetingMember400ResponseBean().getUserId()
								.equals(AppContent.USER_DETIALS_INFO
										.getUserInfo().getUid()))) {
					it.putExtra(
							"uid",
							curSelectedUserInfo
									.getMeetingMember400ResponseBean()
									.getUserId());
					it.putExtra(
							"userName",
							curSelectedUserInfo
									.getMeetingMember400ResponseBean()
									.getUserBasicInfo().getUserName());
					it.putExtra("jumptype", "关闭");
					it.putExtra("cancleContactLayout", "cancleContactLayout");
				}
				getActivity().startActivity(it);
				dismissPopView(parentPopView);
			}
		});
		praiseUserBtn = (Button) userPhotoClickedLayout
				.findViewById(R.id.praise_clicked_user_btn);
		praiseCountTv = (TextView) userPhotoClickedLayout
				.findViewById(R.id.clicked_user_praise_count_tv);

	}

	private void showPopView(View v) {
		parentPopView.setVisibility(View.VISIBLE);
		v.setVisibility(View.VISIBLE);
	}

	private TextView noTalkTv;

	/**
	 * Closes every visible child of the pop-up container. The child tagged
	 * "UserPhotoClickedLayout" slides down by its own height over 100 ms and hides the container
	 * only when the slide ends, while other children are hidden at once.
	 */
	private void dismissPopView(final RelativeLayout popLayout) {
		boolean hasAnim = false;
		for (int i = 0; i < popLayout.getChildCount(); i++) {
			final View v = popLayout.getChildAt(i);
			if (v.getVisibility() == View.VISIBLE) {
				Object tagObj = v.getTag();
				if (tagObj != null
						&& tagObj.toString().equals("UserPhotoClickedLayout")) {
					// Moves Y from 0 to 1 times the view's own height, the reverse of the slide-in
					// started by the head click listeners.
					TranslateAnimation tAnim = new TranslateAnimation(
							TranslateAnimation.RELATIVE_TO_SELF, 0f,
							TranslateAnimation.RELATIVE_TO_SELF, 0f,
							TranslateAnimation.RELATIVE_TO_SELF, 0f,
							TranslateAnimation.RELATIVE_TO_SELF, 1f);
					tAnim.setInterpolator(new LinearInterpolator());
					tAnim.setDuration(100);
					tAnim.setAnimationListener(new AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							v.setVisibility(View.GONE);
							popLayout.setVisibility(View.GONE);
						}
					});
					v.startAnimation(tAnim);
					hasAnim = true;
				} else {
					v.setVisibility(View.GONE);
				}
			}
		}
		// With no animated child the container is hidden straight away; otherwise the animation
		// end listener hides it, so the pop-up stays on screen for the 100 ms slide.
		if (!hasAnim) {
			popLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 全体静音
	 */
	public void muteAll() {
		// Collects the SDK ids of signed users who are present in the SDK, adds the owner's id,
		// and sends them with code 2. The compere is not in signedUserList and is not added here,
		// and an empty list is still sent.
		ArrayList<Long> idList = new ArrayList<Long>();
		for (RtSdkUserAndYueJuUser user : signedUserList) {
			if (user.getRtSdkUserInfo() != null) {
				idList.add(user.getRtSdkUserInfo().getId());
			}
		}
		if (meetingOwnerUser != null && meetingOwnerUser.getRtSdkUserInfo() != null) {
			idList.add(meetingOwnerUser.getRtSdkUserInfo().getId());
		}
		rtSdkHandler.sendMessage(rtSdkHandler
				.obtainMessage(
						2,
						idList));
	}

	/**
	 * 全体发言
	 */
	public void startTalkAll() {
		// Builds the same id list as muteAll, signed users with SDK info plus the owner, but sends
		// it with code 3.
		ArrayList<Long> idList = new ArrayList<Long>();
		for (RtSdkUserAndYueJuUser user : signedUserList) {
			if (user.getRtSdkUserInfo() != null) {
				idList.add(user.getRtSdkUserInfo().getId());
			}
		}
		if (meetingOwnerUser != null && meetingOwnerUser.getRtSdkUserInfo() != null) {
			idList.add(meetingOwnerUser.getRtSdkUserInfo().getId());
		}
		rtSdkHandler.sendMessage(rtSdkHandler
				.obtainMessage(
						3,
						idList));
	}

	/**
	 * Resets the grid state so setFragmentData can rebuild from scratch: clearing the last-row
	 * references makes the next addMeetingUser start a fresh first row with the 3.2 dp top margin.
	 */
	public void clearLayout() {
		talkUserRootViewList.clear();
		signedUserList.clear();
		unsignedUserList.clear();
		auditUserList.clear();
		meetingTalkUserLayout.removeAllViews();
		lastHeadLineLayout = null;
		lastUserNameLineLayout = null;
		meetingOwnerUser = null;
		compereUser = null;
		meUser = null;
	}

	/**
	 * Rebuilds the whole panel from a fresh member list. It requires onCreateView and
	 * setParentPopView to have run, since it uses the inflated layouts and compereMuteSomeOneBtn,
	 * and it reads AppContent.USER_DETIALS_INFO for every member.
	 */
	public void setFragmentData(
			ArrayList<RtSdkUserAndYueJuUser> rtSdkUserAndYueJuUserList) {
		this.gatheringDetail = gatheringDetail;
		this.userInMeetingListBean = userInMeetingListBean;
		this.rtSdkUserAndYueJuUserList = rtSdkUserAndYueJuUserList;
		clearLayout();

		// 考虑到身份变化
		for (RtSdkUserAndYueJuUser userInMeeting : rtSdkUserAndYueJuUserList) {
			if (userInMeeting.getMeetingMember400ResponseBean().getMemberStatus().equals("4")) {
				compereMuteSomeOneBtn.setVisibility(View.VISIBLE);
			} else {
				compereMuteSomeOneBtn.setVisibility(View.GONE);
			}
		}

		// Status "3" becomes the owner and "4" the compere, and when repeated the later entry
		// wins. "5" goes to the audit group, "2", "-1" and "0" are left out, and any other status
		// joins signedUserList. For example, statuses [3, 1, 5, 0] give an owner, one signed user
		// and one audit user.
		for (RtSdkUserAndYueJuUser userInMeeting : rtSdkUserAndYueJuUserList) {
			if (userInMeeting.getMeetingMember400ResponseBean().getMemberStatus().equals("3")) {
				meetingOwnerUser = userInMeeting;
			} else if (userInMeeting.getMeetingMember400ResponseBean().getMemberStatus().equals("4")) {
				compereUser = userInMeeting;
			} else if (userInMeeting.getMeetingMember400ResponseBean().getMemberStatus().equals("5")) {
				auditUserList.add(userInMeeting);
			} else {
				if (!(userInMeeting.getMeetingMember400ResponseBean().getMemberStatus().equals("2")
						|| userInMeeting.getMeetingMember400ResponseBean().getMemberStatus().equals("-1") || userInMeeting
						.getMeetingMember400ResponseBean().getMemberStatus().equals("0"))) {
					signedUserList.add(userInMeeting);
				}
			}
			// Matching is by user id against the logged-in uid, independent of the status branch
			// above, so meUser can also be the owner, compere or an audit member.
			if (userInMeeting.getMeetingMember400ResponseBean().getUserId()
					.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
				meUser = userInMeeting;
			}

		}
		// The head grid is built before the audit and unsigned grids; both read the groups filled
		// by the loop above.
		createMeetingUserLayout();
		resetUnsignUserAndAuditLayout();
	}

	public boolean getIsHeadSetOn() {
		return isHeadSetOn;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		// The first call builds the view and all its state. Later calls reuse rootView and only
		// detach it from its old parent, because a View can have just one parent when it is
		// returned again.
		if (rootView == null) {
			circleImageOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.default_avatar_has_url)
					.showImageForEmptyUri(R.drawable.default_avatar_has_url)
					.showImageOnFail(R.drawable.default_avatar_has_url)
					.cacheInMemory(true)
					// 是否緩存到内存
					.cacheOnDisc(true)
					// 是否緩存到sd卡
					.displayer(
							new CircleBitmapDisplayer(DensityUtil.dip2px(
									getActivity(), 0.5f))).build();
			this.inflater = inflater;
			userNameGrayColor = getResources().getColor(R.color.text_gray);
			// Four cells fill the width between two 17.7 dp margins; addMeetingUser also uses this
			// width as the row height, so head cells come out square.
			talkUserUnitWidth = (AppParams.SCREEN_WIDTH - DensityUtil.dip2px(
					getActivity(), 17.7f) * 2) / 4;
			photoTipWidth = (int) (AppParams.SCREEN_WIDTH * photoTipHoriRatio);
			photoTipHeight = (int) (AppParams.SCREEN_WIDTH * photoTipVertiRatio);
			for (int i = 0; i < 15; i++) {
				TalkUserInfo talkUserInfo = new TalkUserInfo();
				talkUserInfo.setUserName("user_" + i);
				if (i == 2) {
					talkUserInfo.setUserStatus("zl");
				} else if (i == 3) {
					talkUserInfo.setUserStatus("jy");
				} else {
					talkUserInfo.setUserStatus("online");
				}
				meetingUserList.add(talkUserInfo);
			}

			for (int i = 0; i < 10; i++) {
				meetingAuditList.add("user_" + i);
				meetingNotSignPersonList.add("user_" + i);
			}

			// 发言人列表布局初始化
			view = inflater.inflate(R.layout.fragment_voice_chat, container,
					false);
			rootView = view;
			meetingTalkUserLayout = (LinearLayout) rootView
					.findViewById(R.id.inflater_layout);
			initOtherUserLayout();

			/** 静音和免提按钮的初始化 */
			silenceBtn = (Button) rootView.findViewById(R.id.voice_chat_silence_btn);
			silenceBtn.setTag(false);
			handsFreeBtn = (Button) rootView.findViewById(R.id.voice_chat_hands_free_btn);

			AudioManager audioManager = (AudioManager) getActivity()
					.getSystemService(Context.AUDIO_SERVICE);
			// The initial route follows whether a wired headset is on: with a headset the speaker
			// is closed and hands-free disabled in state, otherwise the speaker is opened and a
			// second attempt is scheduled through soundsHandler.
			if (audioManager.isWiredHeadsetOn()) {
				SoundUtil.CloseSpeaker(getActivity());
				handsFreeBtn
						.setBackgroundResource(R.drawable.meeting_page_hands_free_btn_bg_0);
				isHeadSetOn = true;
				HANDS_FREE_TAG = false;
				handsFreeBtn.setTag(false);
			} else {
				SoundUtil.OpenSpeaker(getActivity());
				handsFreeBtn
						.setBackgroundResource(R.drawable.meeting_page_hands_free_btn_bg_1);
				isHeadSetOn = false;
				HANDS_FREE_TAG = true;
				handsFreeBtn.setTag(true);
				// Sleeps 3000 ms off the UI thread, then posts to soundsHandler, which runs the
				// speaker switch on the handler's thread and skips it if the user or a headset
				// changed the route first.
				Thread th = new Thread() {
					@Override
					public void run() {
						try {
							sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						soundsHandler.sendEmptyMessage(0);
					}
				};
				th.start();
			}

			// Asks the SDK to flip the mic, and the button image changes only when the SDK
			// callback posts to micHandler. Nothing happens while rtSdk has not been set.
			silenceBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!isMicOpened) {
						if (rtSdk != null) {
							rtSdk.audioMuteMic(false, new OnTaskRet() {
								@Override
								public void onTaskRet(boolean rlt, int arg1,
										String arg2) {
									micHandler
											.sendEmptyMessage(0);
								}
							});
						}
					} else {
						if (rtSdk != null) {
							rtSdk.audioMuteMic(true, new OnTaskRet() {
								@Override
								public void onTaskRet(boolean rlt, int arg1,
										String arg2) {
									micHandler
											.sendEmptyMessage(1);
								}
							});
						}
					}
				}
			});
			// The button tag holds the current speaker flag and is toggled after each switch; taps
			// are ignored while isHeadSetOn is true, though isClickedSound is still set so the
			// delayed switch no longer runs.
			handsFreeBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					isClickedSound = true;
					if (!isHeadSetOn) {
						boolean b = (Boolean) v.getTag();
						if (b) {
							SoundUtil.CloseSpeaker(getActivity());
							handsFreeBtn
									.setBackgroundResource(R.drawable.meeting_page_hands_free_btn_bg_0);
							HANDS_FREE_TAG = false;
						} else {
							SoundUtil.OpenSpeaker(getActivity());
							handsFreeBtn
									.setBackgroundResource(R.drawable.meeting_page_hands_free_btn_bg_1);
							HANDS_FREE_TAG = true;
						}
						v.setTag(!b);
					}
				}
			});
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (null != parent) {
				parent.removeView(rootView);
			}

		}
		// Receivers are registered on every onCreateView, not only on the first build.
		// onDestroyView unregisters them again.
		registerHeadsetPlugReceiver();
		registerMediaVolumeReceiver();
		// Signals that the view is ready. This needs setRtSdkHandler to have been called first,
		// and it is sent on every onCreateView, including when rootView is reused.
		rtSdkHandler
				.sendEmptyMessage(MeetingPageActivity.VOICE_FRAGMENT_INIT_FINISH);
		return rootView;
	}

	public void setRtSdk(RtSdk rtSdk) {
		this.rtSdk = rtSdk;
	}

	/**
	 * 注册headset plugin receiver
	 */
	@SuppressWarnings("deprecation")
	private void registerHeadsetPlugReceiver() {
		// A new receiver object is created on each call and kept in the field, which
		// unregisterReceiver uses to unregister and then clear it.
		headsetPlugReceiver = new HeadsetPlugReceiver();
		headsetPlugReceiver.setHandler(headSetHandler);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		getActivity().registerReceiver(headsetPlugReceiver, filter);
	}

	/**
	 * 注册media volume receiver
	 */
	@SuppressWarnings("deprecation")
	private void registerMediaVolumeReceiver() {
		audioManager = (AudioManager) getActivity().getSystemService(
				Context.AUDIO_SERVICE);
		// Also stores the AudioManager that mediaVolumeHandler reads; the handler needs it set
		// before the first volume broadcast comes in.
		mVolumeReceiver = new MyVolumeReceiver();
		mVolumeReceiver.setHandler(mediaVolumeHandler);
		IntentFilter filter = new IntentFilter();
		// Listens for the volume-change action by its string name.
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");
		getActivity().registerReceiver(mVolumeReceiver, filter);
	}

	/**
	 * 除演讲者外其他用户的布局初始化
	 * 
	 */
	public void initOtherUserLayout() {
		auditContentScrollView = (HorizontalScrollView) rootView
				.findViewById(R.id.voice_chat_audit_content_scroll_view);
		notSignPersonContentScrollView = (HorizontalScrollView) rootView
				.findViewById(R.id.voice_chat_not_sign_person_content_scroll_view);
		auditTitleLayout = (RelativeLayout) rootView
				.findViewById(R.id.voice_chat_audit_title_layout);
		auditTitleTagIv = (ImageView) rootView
				.findViewById(R.id.audit_iv_arrow_tag);
		// Each title toggles its scroll view between GONE and VISIBLE and swaps the arrow image to
		// match.
		auditTitleLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (auditContentScrollView.getVisibility() == View.GONE) {
					auditTitleTagIv
							.setBackgroundResource(R.drawable.trade_pull_up_textview_bg);
					auditContentScrollView.setVisibility(View.VISIBLE);
				} else {
					auditTitleTagIv
							.setBackgroundResource(R.drawable.trade_pull_down_textview_bg);
					auditContentScrollView.setVisibility(View.GONE);
				}
			}
		});
		notSignPersonTitleTagIv = (ImageView) rootView
				.findViewById(R.id.voice_chat_not_sign_person_arrow_tag);
		notSignPersonTitleLayout = (RelativeLayout) rootView
				.findViewById(R.id.voice_chat_not_sign_person_title_layout);
		notSignPersonTitleLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (notSignPersonContentScrollView.getVisibility() == View.GONE) {
					notSignPersonTitleTagIv
							.setBackgroundResource(R.drawable.trade_pull_up_textview_bg);
					notSignPersonContentScrollView.setVisibility(View.VISIBLE);
				} else {
					notSignPersonTitleTagIv
							.setBackgroundResource(R.drawable.trade_pull_down_textview_bg);
					notSignPersonContentScrollView.setVisibility(View.GONE);
				}
			}
		});

		auditContentOuterLayout = (LinearLayout) rootView
				.findViewById(R.id.voice_chat_audit_outer_content_layout);
		unsignUserLayout = (RelativeLayout) rootView
				.findViewById(R.id.voice_chat_not_sign_person_layout);
		auditUserLayout = (RelativeLayout) rootView
				.findViewById(R.id.voice_chat_audit_layout);
		auditUserListTitleTv = (TextView) rootView
				.findViewById(R.id.voice_chat_audit_title_tv);

		notSignContentOuterLayout = (LinearLayout) rootView
				.findViewById(R.id.voice_chat_not_sign_person_content_layout);
		unsignUserListTitleTv = (TextView) rootView
				.findViewById(R.id.voice_chat_not_sign_person_title_tv);
	}

	/**
	 * 发言人列表的创建
	 */
	public void createMeetingUserLayout() {
		// The grid order is compere, then owner, then signed users in list order, so the compere
		// always takes the first cell when present.
		if (compereUser != null) {
			addMeetingUser(compereUser);
		}
		if (meetingOwnerUser != null) {
			addMeetingUser(meetingOwnerUser);
		}
		for (int i = 0; i < signedUserList.size(); i++) {
			RtSdkUserAndYueJuUser signUser = signedUserList.get(i);
			addMeetingUser(signUser);
		}
	}

	/**
	 * 发言人的添加
	 * 
	 * @param lineHeadLayout
	 * @param lineNameLayout
	 * @param userInfo
	 */
	public void addMeetingUserLayout(LinearLayout lineHeadLayout,
			LinearLayout lineNameLayout, final RtSdkUserAndYueJuUser userInfo)
			throws Exception {
		RelativeLayout headIvLayout = new RelativeLayout(getActivity());
		LinearLayout.LayoutParams headIvLayoutParams = new LinearLayout.LayoutParams(
				talkUserUnitWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		headIvLayout.setLayoutParams(headIvLayoutParams);
		View headRootView = inflater.inflate(
				R.layout.inflater_meeting_page_talk_user_head, null);

		// The tag lets getTalkUserRootView map a head view back to its user; setMeetingUserStatus
		// separately tags the shade view.
		headRootView.setTag(userInfo);
		talkUserRootViewList.add(headRootView);

		RelativeLayout.LayoutParams headViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		final ImageView talkUserPhotoIv = (ImageView) headRootView
				.findViewById(R.id.talk_user_head_iv);
		CircleImageView2 shadeView = (CircleImageView2) headRootView
				.findViewById(R.id.user_photo_black_shade);
		TextView view = (TextView) headRootView
				.findViewById(R.id.user_photo_oper_prompt_tv);
		shadeView.setBorderWidth(0);

		final TextView talkUserStatusStopTalkTvTag = (TextView) headRootView
				.findViewById(R.id.talk_user_status_stop_talk_tag_tv);
		ViewGroup.LayoutParams talkUserStatusStopTalkTvTagParams = talkUserStatusStopTalkTvTag
				.getLayoutParams();
		// Resizes the stop-talk and offline tags to the ratio-based sizes, for example 108 x 53 px
		// on a 1080 px screen.
		talkUserStatusStopTalkTvTagParams.width = (int) (photoTipWidth * 1.0);
		talkUserStatusStopTalkTvTagParams.height = photoTipHeight;

		final TextView talkUserStatusOfflineTvTag = (TextView) headRootView
				.findViewById(R.id.talk_user_status_off_line_tag_tv);
		ViewGroup.LayoutParams talkUserStatusOfflineTvTagParams = talkUserStatusOfflineTvTag
				.getLayoutParams();
		talkUserStatusOfflineTvTagParams.width = photoTipWidth;
		talkUserStatusOfflineTvTagParams.height = photoTipHeight;

		final ImageView netWorkStatusIv = (ImageView) headRootView
				.findViewById(R.id.talk_user_net_status_iv);
		RelativeLayout.LayoutParams netWorkStatusIvParams = (RelativeLayout.LayoutParams) netWorkStatusIv
				.getLayoutParams();
		// The network icon gets a right margin of a quarter of the tag height and is pulled up by
		// the full tag height, for example 13 px and -53 px when photoTipHeight is 53.
		netWorkStatusIvParams.rightMargin = photoTipHeight / 4;
		netWorkStatusIvParams.topMargin = -photoTipHeight;

		AppContent.IMAGE_LOADER.displayImage(
				AppContent.getImageUrlHeader("test", userInfo
						.getMeetingMember400ResponseBean().getUserBasicInfo()
						.getUserHeadUrl()), talkUserPhotoIv,
				circleImageOptions, animateFirstListener);
		headViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		headRootView.setLayoutParams(headViewParams);
		headIvLayout.addView(headRootView);
		lineHeadLayout.addView(headIvLayout);

		@SuppressWarnings("deprecation")
		RelativeLayout userNameTvLayout = new RelativeLayout(getActivity());
		LinearLayout.LayoutParams userNameTvLayoutParams = new LinearLayout.LayoutParams(
				talkUserUnitWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		userNameTvLayout.setLayoutParams(userNameTvLayoutParams);
		TextView userNameTv = new TextView(getActivity());
		userNameTv.setSingleLine();
		// The name is limited to one line of about four ems and ends with an ellipsis when longer.
		userNameTv.setMaxEms(4);
		userNameTv.setEllipsize(TruncateAt.END);
		userNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.4f);
		userNameTv.setTextColor(userNameGrayColor);
		userNameTv.setText(userInfo.getMeetingMember400ResponseBean()
				.getUserBasicInfo().getUserName());
		RelativeLayout.LayoutParams userNameTvParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		userNameTvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		userNameTv.setLayoutParams(userNameTvParams);
		userNameTvLayout.addView(userNameTv);
		lineNameLayout.addView(userNameTvLayout);

		ViewHolder holder = new ViewHolder();
		holder.headIvLayout = headIvLayout;
		holder.headNameLayout = userNameTvLayout;
		// The holder is stored before setMeetingUserStatus, so later refreshes can reach the head
		// root as child 0 of headIvLayout.
		talkUserMap.put(userInfo, holder);
		setMeetingUserStatus(userInfo, headRootView);
	}

	public ArrayList<View> getTalkUserRootViewList() {
		return talkUserRootViewList;
	}

	@SuppressLint("UseValueOf")
	public View getTalkUserRootView(Long rtSdkUid) {
		// Linear scan over the head views that matches by SDK user id; heads without SDK info are
		// skipped, and null is returned when none match.
		for (View v : talkUserRootViewList) {
			RtSdkUserAndYueJuUser rtSdkUser = (RtSdkUserAndYueJuUser) v
					.getTag();
			if (rtSdkUser != null) {
				if (rtSdkUser.getRtSdkUserInfo() != null) {
					if (rtSdkUid.longValue() == rtSdkUser.getRtSdkUserInfo()
							.getId()) {
						return v;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 单个发言人的添加
	 * 
	 * @param userInfo
	 */
	public void addMeetingUser(final RtSdkUserAndYueJuUser userInfo) {
		// A new row pair is inflated when there is no current row or the current head row already
		// has four cells. For example, six users give rows of four and two.
		if (lastHeadLineLayout == null || lastHeadLineLayout.getChildCount() >= 4) {
			View lineRootView = inflater
					.inflate(
							R.layout.inflater_layout_meeting_page_talk_user_head_line,
							null);
			meetingTalkUserLayout.addView(lineRootView);
			LinearLayout lineHeadLayout = (LinearLayout) lineRootView
					.findViewById(R.id.head_line_layout);
			RelativeLayout.LayoutParams lineHeadLayoutParams = (RelativeLayout.LayoutParams) lineHeadLayout
					.getLayoutParams();
			// The first row gets a 3.2 dp top margin and later rows 10 dp; the margin is skipped
			// when the fragment is detached.
			if (lastHeadLineLayout == null) {
				if (getActivity() != null) {
					lineHeadLayoutParams.topMargin = DensityUtil.dip2px(
							getActivity(), 3.2f);
				}
			} else {
				if (getActivity() != null) {
					lineHeadLayoutParams.topMargin = DensityUtil.dip2px(
							getActivity(), 10f);
				}
			}
			lineHeadLayoutParams.height = talkUserUnitWidth;
			lastHeadLineLayout = lineHeadLayout;
			LinearLayout lineNameLayout = (LinearLayout) lineRootView
					.findViewById(R.id.user_name_line_layout);
			lastUserNameLineLayout = lineNameLayout;
		}
		// Failures while building one cell are printed and swallowed, so the remaining users are
		// still added.
		try {
			addMeetingUserLayout(lastHeadLineLayout, lastUserNameLineLayout,
					userInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新发言用户
	 * 
	 * @param voipUser
	 */
	@SuppressLint("UseValueOf")
	public void refreshMeetingUser(RtSdkUserAndYueJuUser voipUser) {
		// Matches by user id in the order owner, compere, signed list. The owner and compere
		// branches need SDK info on the incoming record; without it a matching owner or compere
		// falls through to the signed list search. Only the stored instance's fields change, so
		// the map key stays the same.
		String refreshUserId = voipUser.getMeetingMember400ResponseBean().getUserId();
		// The owner and compere are updated only when the incoming user carries SDK info.
		if (meetingOwnerUser != null && meetingOwnerUser.getMeetingMember400ResponseBean().getUserId()
				.equals(refreshUserId) && voipUser.getRtSdkUserInfo() != null) {
			meetingOwnerUser.setRtSdkUserInfo(voipUser.getRtSdkUserInfo());
			meetingOwnerUser.setMeetingMember400ResponseBean(voipUser.getMeetingMember400ResponseBean());
			setMeetingUserStatus(meetingOwnerUser,
					talkUserMap.get(meetingOwnerUser).headIvLayout
							.getChildAt(0));
		} else if (compereUser != null && compereUser.getMeetingMember400ResponseBean().getUserId()
				.equals(refreshUserId) && voipUser.getRtSdkUserInfo() != null) {
			compereUser.setRtSdkUserInfo(voipUser.getRtSdkUserInfo());
			compereUser.setMeetingMember400ResponseBean(voipUser.getMeetingMember400ResponseBean());
			setMeetingUserStatus(compereUser,
					talkUserMap.get(compereUser).headIvLayout.getChildAt(0));
		} else {
			// A signed user always takes the new member bean, but keeps the old SDK info when the
			// incoming record has none, then its head is redrawn; the loop stops at the first
			// match.
			for (RtSdkUserAndYueJuUser uInfo : signedUserList) {
				if (uInfo.getMeetingMember400ResponseBean().getUserId()
						.equals(refreshUserId)) {
					if (voipUser.getRtSdkUserInfo() != null) {
						uInfo.setRtSdkUserInfo(voipUser.getRtSdkUserInfo());
					}
					uInfo.setMeetingMember400ResponseBean(voipUser.getMeetingMember400ResponseBean());
					setMeetingUserStatus(uInfo, talkUserMap.get(uInfo).headIvLayout.getChildAt(0));
					break;
				}
			}

			for (RtSdkUserAndYueJuUser uInfo : unsignedUserList) {
				if (uInfo.getMeetingMember400ResponseBean().getUserId()
						.equals(refreshUserId)) {
					return;
				}
			}
		}
	}

	// 申请发言
	public void setMeetingUserSpeechRequest(RtSdkUserAndYueJuUser speechRequest) {
		// Finds the prompt and shade views of the requesting user among the owner and signed
		// users; the compere's own head is not searched here.
		TextView talkUserPromptTv = null;
		CircleImageView2 shadeView = null;
		if (meetingOwnerUser != null && meetingOwnerUser.getMeetingMember400ResponseBean().getUserId()
				.equals(speechRequest.getMeetingMember400ResponseBean().getUserId())) {
			talkUserPromptTv = (TextView) talkUserMap.get(meetingOwnerUser).headIvLayout.getChildAt(0)
					.findViewById(R.id.user_photo_oper_prompt_tv);
			shadeView = (CircleImageView2) talkUserMap.get(meetingOwnerUser).headIvLayout.getChildAt(0)
					.findViewById(R.id.user_photo_black_shade);
		} else {
			for (RtSdkUserAndYueJuUser voipU : signedUserList) {
				if (voipU.getMeetingMember400ResponseBean().getUserId()
						.equals(speechRequest.getMeetingMember400ResponseBean().getUserId())) {
					talkUserPromptTv = (TextView) talkUserMap.get(voipU).headIvLayout.getChildAt(0)
							.findViewById(R.id.user_photo_oper_prompt_tv);
					shadeView = (CircleImageView2) talkUserMap.get(voipU).headIvLayout.getChildAt(0)
							.findViewById(R.id.user_photo_black_shade);
				}
			}
		}
		// The prompt is shown only when the request comes from the logged-in user or the logged-in
		// user is the compere, and only if the user's head was found above.
		if (talkUserPromptTv != null
				&& shadeView != null
				&& (AppContent.USER_DETIALS_INFO.getUserInfo().getUid()
						.equals(speechRequest.getMeetingMember400ResponseBean().getUserId())
						|| compereUser != null && compereUser.getMeetingMember400ResponseBean().getUserId()
								.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
			talkUserPromptTv.setText("申请发言中");
			talkUserPromptTv.setVisibility(View.VISIBLE);
			shadeView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 设置用户状态
	 * 
	 * @param userInfo
	 * @param headRootView
	 */
	@SuppressLint("UseValueOf")
	private void setMeetingUserStatus(final RtSdkUserAndYueJuUser userInfo,
			View headRootView) {
		final ImageView talkUserPhotoIv = (ImageView) headRootView
				.findViewById(R.id.talk_user_head_iv);
		final CircleImageView2 shadeView = (CircleImageView2) headRootView
				.findViewById(R.id.user_photo_black_shade);
		final TextView talkUserPromptTv = (TextView) headRootView
				.findViewById(R.id.user_photo_oper_prompt_tv);
		shadeView.setBorderWidth(0);
		final TextView talkUserStatusStopTalkTvTag = (TextView) headRootView
				.findViewById(R.id.talk_user_status_stop_talk_tag_tv);
		final TextView talkUserStatusOfflineTvTag = (TextView) headRootView
				.findViewById(R.id.talk_user_status_off_line_tag_tv);

		// No SDK info means the user is not in the audio room: the photo is dimmed to alpha 125
		// and the offline tag shown; otherwise full alpha 255 and no tag.
		if (userInfo.getRtSdkUserInfo() == null) {
			talkUserPhotoIv.setAlpha(125);
			talkUserStatusOfflineTvTag.setVisibility(View.VISIBLE);
		} else {
			talkUserPhotoIv.setAlpha(255);
			talkUserStatusOfflineTvTag.setVisibility(View.GONE);
		}

		shadeView.setTag(userInfo);
		if (userInfo.getRtSdkUserInfo() != null) {
			// With audio closed, the stop-talk tag is shown on the logged-in user's own head, or
			// on every head when meUser has status "4". Only the logged-in user's own head also
			// gets the shade and a prompt.
			if (!userInfo.getRtSdkUserInfo().IsAudioOpen()) {
				if (userInfo.getMeetingMember400ResponseBean().getUserId()
						.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())
						|| meUser != null && meUser.getMeetingMember400ResponseBean().getMemberStatus().equals("4")) {
					talkUserStatusStopTalkTvTag.setVisibility(View.VISIBLE);
				}

				if (userInfo.getMeetingMember400ResponseBean().getUserId()
						.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
					shadeView.setVisibility(View.VISIBLE);
					talkUserPromptTv.setText("申请发言");
					talkUserPromptTv.setVisibility(View.VISIBLE);
				} else {
					// For others' heads, the shade and prompt are hidden unless the logged-in user
					// is the compere, in which case any earlier speech-request prompt is left
					// visible.
					if (compereUser == null || !AppContent.USER_DETIALS_INFO.getUserInfo().getUid()
							.equals(compereUser.getMeetingMember400ResponseBean().getUserId())) {
						shadeView.setVisibility(View.GONE);
						talkUserPromptTv.setVisibility(View.GONE);
					}
				}
			} else {
				talkUserStatusStopTalkTvTag.setVisibility(View.GONE);
				shadeView.setVisibility(View.GONE);
				talkUserPromptTv.setVisibility(View.GONE);
			}

			// A raised hand overrides the above and shows the request prompt with the shade, on
			// the user's own head or for a viewer whose meUser status is "4".
			if (userInfo.getRtSdkUserInfo().IsHandup()) {
				if (userInfo.getMeetingMember400ResponseBean().getUserId()
						.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())
						|| meUser != null && meUser.getMeetingMember400ResponseBean().getMemberStatus().equals("4")) {
					talkUserPromptTv.setText("申请发言中");
					talkUserPromptTv.setVisibility(View.VISIBLE);
					shadeView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			talkUserStatusStopTalkTvTag.setVisibility(View.GONE);
		}
		// Only the logged-in user's own shade is clickable; it sends code 6 with this user as the
		// message object.
		if (userInfo.getMeetingMember400ResponseBean().getUserId()
				.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
			shadeView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Message message = new Message();
					message.what = 6;
					message.obj = userInfo;
					rtSdkHandler.sendMessage(message);
				}
			});
		}
		/**
		 * talkUserPhotoIv点击事件，用来弹出弹窗
		 */
		talkUserPhotoIv.setOnClickListener(new OnClickListener() {
			private RtSdkUserAndYueJuUser mCompere;

			@Override
			public void onClick(View v) {
				// The user is looked up again by id so the pop-up uses the stored record, which
				// refreshMeetingUser may have updated. Tapping your own head does nothing, and the
				// slide-in moves the pop-up from one own height down to its place in 100 ms.
				curSelectedUserInfo = getUserVoipUserByYueJuUserId(userInfo.getMeetingMember400ResponseBean().getUserId());

				if (!curSelectedUserInfo.getMeetingMember400ResponseBean().getUserId()
						.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
					praiseUserBtn.setVisibility(View.GONE);
					praiseCountTv.setVisibility(View.GONE);
					compereMuteSomeOneBtn.setVisibility(View.GONE);
					userPhotoClickedLayout.setTag("UserPhotoClickedLayout");
					setClickUserPhotoLayoutData();
					showPopView(userPhotoClickedLayout);
					TranslateAnimation tAnim = new TranslateAnimation(
							TranslateAnimation.RELATIVE_TO_SELF, 0f,
							TranslateAnimation.RELATIVE_TO_SELF, 0f,
							TranslateAnimation.RELATIVE_TO_SELF, 1f,
							TranslateAnimation.RELATIVE_TO_SELF, 0f);
					tAnim.setInterpolator(new LinearInterpolator());
					tAnim.setDuration(100);
					userPhotoClickedLayout.startAnimation(tAnim);
				}
			}
		});

		final ImageView netWorkStatusIv = (ImageView) headRootView
				.findViewById(R.id.talk_user_net_status_iv);
		System.out.println("=============================>>>>>>>>>>>");
		System.out.println(AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
		System.out.println(compereUser != null ? compereUser.getMeetingMember400ResponseBean().getUserId() : null);
		System.out.println("=============================>>>>>>>>>>>");
		// The network icon is kept only when the logged-in user is the compere; for everyone else
		// it is hidden.
		if (compereUser != null && AppContent.USER_DETIALS_INFO.getUserInfo().getUid().equals(compereUser.getMeetingMember400ResponseBean().getUserId())) {
			String netWorkType = "";
			if (netWorkType != null) {
				if (netWorkType.equalsIgnoreCase("WIFI")) {
					netWorkStatusIv
							.setBackgroundResource(R.drawable.meeting_page_network_status_wifi);
				} else if (netWorkType.equalsIgnoreCase("2G")) {
					netWorkStatusIv
							.setBackgroundResource(R.drawable.meeting_page_network_status_2g);
				} else if (netWorkType.equalsIgnoreCase("3G")) {
					netWorkStatusIv
							.setBackgroundResource(R.drawable.meeting_page_network_status_3g);
				} else if (netWorkType.equalsIgnoreCase("4G")) {
					netWorkStatusIv
							.setBackgroundResource(R.drawable.meeting_page_network_status_4g);
				}
			}
		} else {
			netWorkStatusIv.setVisibility(View.GONE);
		}
	}

	/**
	 * 旁听和没有上台的用户 布局从新初始化排列
	 */
	private void resetUnsignUserAndAuditLayout() {
		// Both grids are emptied first, so this method can be rerun on every setFragmentData.
		auditContentOuterLayout.removeAllViews();
		notSignContentOuterLayout.removeAllViews();
		/** 当评论中没有观察人就，设置不显示 */
		if (auditUserList.size() <= 0) {
			auditUserLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) unsignUserLayout.getLayoutParams();
			rp.addRule(RelativeLayout.BELOW, R.id.meeting_talk_user_layout);
			rp.topMargin = DensityUtil.dip2px(getActivity(), 14.4f);
			unsignUserLayout.setLayoutParams(rp);
		} else {
			auditUserLayout.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) unsignUserLayout.getLayoutParams();
			rp.addRule(RelativeLayout.BELOW, R.id.voice_chat_audit_layout);
			unsignUserLayout.setLayoutParams(rp);
		}

		if (unsignedUserList.size() <= 0) {
			unsignUserLayout.setVisibility(View.GONE);
		} else {
			unsignUserLayout.setVisibility(View.VISIBLE);
		}
		// Cell sizes come from the head width; for example, with talkUserUnitWidth 243, the photo
		// is (int) 160.38 = 160 px, the left margin (int) 48.6 = 48 px, and the name text 160 / 5
		// = 32 px.
		int photoLength = (int) (talkUserUnitWidth * 0.66f);
		int photoMargin = (int) (talkUserUnitWidth * 0.2f);
		auditUserListTitleTv.setText("旁听（" + auditUserList.size() + "）");
		int i = 0;
		for (final RtSdkUserAndYueJuUser auditUser : auditUserList) {
			// A new horizontal row starts at indexes 0, 5, 10 and so on, so 12 audit users give
			// rows of 5, 5 and 2, with 30 dp above every row but the first.
			if ((i % 5) == 0) { // 创造一个新的layout来显示旁听人
				auditContentLayout = new LinearLayout(getActivity());
				LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				if (i != 0) { // 不是第一个layout的时候在顶部设置一定的距离
					lP.topMargin = DensityUtil.dip2px(getActivity(), 30f);
				}
				auditContentLayout.setLayoutParams(lP);
				auditContentLayout.setOrientation(LinearLayout.HORIZONTAL);
				auditContentOuterLayout.addView(auditContentLayout);

			}

			final ImageView iv = new ImageView(getActivity());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					photoLength, photoLength);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			iv.setLayoutParams(params);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					curSelectedUserInfo = auditUser;
					
					praiseUserBtn.setVisibility(View.GONE);
					praiseCountTv.setVisibility(View.GONE);
					compereMuteSomeOneBtn.setVisibility(View.GONE);
					userPhotoClickedLayout.setTag("UserPhotoClickedLayout");
					setClickUserPhotoLayoutData();
					showPopView(userPhotoClickedLayout);
					TranslateAnimation tAnim = new TranslateAnimation(
							TranslateAnimation.RELATIVE_TO_SELF, 0f,
							TranslateAnimation.RELATIVE_TO_SELF, 0f,
							TranslateAnimation.RELATIVE_TO_SELF, 1f,
							TranslateAnimation.RELATIVE_TO_SELF, 0f);
					tAnim.setInterpolator(new LinearInterpolator());
					tAnim.setDuration(100);
					userPhotoClickedLayout.startAnimation(tAnim);
				}
			});

			AppContent.IMAGE_LOADER.displayImage(
					AppContent.getImageUrlHeader("test", auditUser
							.getMeetingMember400ResponseBean()
							.getUserBasicInfo().getUserHeadUrl()), iv,
					circleImageOptions, animateFirstListener);
			TextView userNameTv = new TextView(getActivity());
			userNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, photoLength / 5);
			userNameTv.setTextColor(getResources().getColor(R.color.text_gray));
			userNameTv.setText(auditUser.getMeetingMember400ResponseBean()
					.getUserBasicInfo().getUserName());
			userNameTv.setSingleLine();
			userNameTv.setMaxEms(4);
			userNameTv.setEllipsize(TruncateAt.END);
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
			userNameTv.setLayoutParams(params1);
			RelativeLayout rl = new RelativeLayout(getActivity());
			// Each cell is as tall as the photo plus 31.74 dp, leaving room for the name aligned
			// to the bottom under the top-aligned photo.
			LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(
					photoLength, DensityUtil.dip2px(getActivity(), 31.74f)
							+ photoLength);
			rlParams.leftMargin = photoMargin;
			rl.setLayoutParams(rlParams);
			rl.addView(iv);
			rl.addView(userNameTv);
			auditContentLayout.addView(rl);
			i++;
		}

		unsignUserListTitleTv.setText("未签到应局人（" + unsignedUserList.size() + "）");
		i = 0;
		// Built the same way as the audit grid, five per row; the click handler also hides the
		// not-talking status text before filling the pop-up.
		for (final RtSdkUserAndYueJuUser unSignUser : unsignedUserList) {
			if ((i % 5) == 0) {
				if (getActivity() != null) {
					notSignContentLayout = new LinearLayout(getActivity());
				}
				LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				if (i != 0) {
					lP.topMargin = DensityUtil.dip2px(getActivity(), 30f);
				}
				notSignContentLayout.setLayoutParams(lP);
				notSignContentLayout.setOrientation(LinearLayout.HORIZONTAL);
				notSignContentOuterLayout.addView(notSignContentLayout);

			}
			if (getActivity() != null) {
				iv = new ImageView(getActivity());
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					photoLength, photoLength);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			iv.setLayoutParams(params);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					curSelectedUserInfo = unSignUser;
					if (noTalkTv != null) {
						noTalkTv.setVisibility(View.GONE);
					}
					praiseUserBtn.setVisibility(View.GONE);
					praiseCountTv.setVisibility(View.GONE);
					compereMuteSomeOneBtn.setVisibility(View.GONE);
					userPhotoClickedLayout.setTag("UserPhotoClickedLayout");
					setClickUserPhotoLayoutData();
					showPopView(userPhotoClickedLayout);
					TranslateAnimation tAnim = new TranslateAnimation(
							TranslateAnimation.RELATIVE_TO_SELF, 0f,
							TranslateAnimation.RELATIVE_TO_SELF, 0f,
							TranslateAnimation.RELATIVE_TO_SELF, 1f,
							TranslateAnimation.RELATIVE_TO_SELF, 0f);
					tAnim.setInterpolator(new LinearInterpolator());
					tAnim.setDuration(100);
					userPhotoClickedLayout.startAnimation(tAnim);
				}
			});

			AppContent.IMAGE_LOADER.displayImage(
					AppContent.getImageUrlHeader("test", unSignUser
							.getMeetingMember400ResponseBean()
							.getUserBasicInfo().getUserHeadUrl()), iv,
					circleImageOptions, animateFirstListener);
			TextView userNameTv = new TextView(getActivity());
			userNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, photoLength / 5);
			userNameTv.setTextColor(getResources().getColor(R.color.text_gray));
			userNameTv.setText(unSignUser.getMeetingMember400ResponseBean()
					.getUserBasicInfo().getUserName());
			userNameTv.setSingleLine();
			userNameTv.setMaxEms(4);
			userNameTv.setEllipsize(TruncateAt.END);
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
			userNameTv.setLayoutParams(params1);
			RelativeLayout rl = new RelativeLayout(getActivity());

			LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(
					photoLength, DensityUtil.dip2px(getActivity(), 31.74f)
							+ photoLength);
			rlParams.leftMargin = photoMargin;
			rl.setLayoutParams(rlParams);
			rl.addView(iv);
			rl.addView(userNameTv);
			notSignContentLayout.addView(rl);
			i++;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Returns the screen location of the head photo for the given user id, searching owner,
	 * compere, then signed users, as computed by AnimUtils.getViewLocations; null when the id is
	 * not in the grid.
	 */
	public int[] getUserHeadPos(String yueJuUserId) {
		if (meetingOwnerUser != null && meetingOwnerUser.getMeetingMember400ResponseBean().getUserId().equals(yueJuUserId)) {
			View userRootView = talkUserMap.get(meetingOwnerUser).headIvLayout.getChildAt(0);
			ImageView talkUserPhotoIv = (ImageView) userRootView.findViewById(R.id.talk_user_head_iv);
			return AnimUtils.getViewLocations(talkUserPhotoIv);
		} else if (compereUser != null && compereUser.getMeetingMember400ResponseBean().getUserId().equals(yueJuUserId)) {
			View userRootView = talkUserMap.get(compereUser).headIvLayout.getChildAt(0);
			ImageView talkUserPhotoIv = (ImageView) userRootView.findViewById(R.id.talk_user_head_iv);
			return AnimUtils.getViewLocations(talkUserPhotoIv);
		} else {
			for (RtSdkUserAndYueJuUser uInfo : signedUserList) {
				if (uInfo.getMeetingMember400ResponseBean().getUserId().equals(yueJuUserId)) {
					View userRootView = talkUserMap.get(uInfo).headIvLayout.getChildAt(0);
					ImageView talkUserPhotoIv = (ImageView) userRootView.findViewById(R.id.talk_user_head_iv);
					return AnimUtils.getViewLocations(talkUserPhotoIv);
				}
			}
		}
		return null;
	}

	// 根据yuejuuserid获取VoipUser
	public RtSdkUserAndYueJuUser getUserVoipUserByYueJuUserId(String yueJuUserId) {
		if (meetingOwnerUser != null && meetingOwnerUser.getMeetingMember400ResponseBean().getUserId().equals(yueJuUserId)) {
			return meetingOwnerUser;
		} else if (compereUser != null && compereUser.getMeetingMember400ResponseBean().getUserId().equals(yueJuUserId)) {
			return compereUser;
		} else {
			for (RtSdkUserAndYueJuUser uInfo : signedUserList) {
				if (uInfo.getMeetingMember400ResponseBean().getUserId().equals(yueJuUserId)) {
					return uInfo;
				}
			}
		}
		return null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver();
	}

	/**
	 * Each receiver is unregistered only if it is still registered, and then cleared.
	 */
	private void unregisterReceiver() {
		if (headsetPlugReceiver != null) {
			getActivity().unregisterReceiver(headsetPlugReceiver);
			headsetPlugReceiver = null;
		}
		if (mVolumeReceiver != null) {
			getActivity().unregisterReceiver(mVolumeReceiver);
			mVolumeReceiver = null;
		}
	}

	private View rootView;

	/**
	 * This uses the owner's head view, so it returns 0 with no owner or before layout has run.
	 */
	public int getTalkUserPhotoLength() {
		return meetingOwnerUser == null ? 0 : talkUserMap.get(meetingOwnerUser).headIvLayout.getChildAt(0)
				.findViewById(R.id.talk_user_head_iv).getWidth();
	}

	/**
	 * Fills the pop-up for curSelectedUserInfo, which must be set before this is called.
	 */
	public void setClickUserPhotoLayoutData() {
		ImageView iv = (ImageView) userPhotoClickedLayout
				.findViewById(R.id.clicked_user_photo_iv);
		AppContent.IMAGE_LOADER.displayImage(
				AppContent.getImageUrlHeader("test", curSelectedUserInfo
						.getMeetingMember400ResponseBean().getUserBasicInfo()
						.getUserHeadUrl()), iv, circleImageOptions,
				animateFirstListener);
		TextView tv = (TextView) userPhotoClickedLayout
				.findViewById(R.id.clicked_user_status_tv);
		// The status text is shown when the user is in the SDK with audio closed and is not an
		// audit member (status "5"). With no SDK info, its visibility is left as it was.
		if (curSelectedUserInfo != null) {
			if (curSelectedUserInfo.getRtSdkUserInfo() != null) {
				if (!curSelectedUserInfo.getRtSdkUserInfo().IsAudioOpen()
						&& !curSelectedUserInfo.getMeetingMember400ResponseBean()
								.getMemberStatus().equals("5")) {
					tv.setVisibility(View.VISIBLE);
				} else {
					tv.setVisibility(View.GONE);
				}
			}
		}

		String userName = curSelectedUserInfo.getMeetingMember400ResponseBean()
				.getUserBasicInfo().getUserName();
		// Names longer than six characters are cut to six plus "..."; for example, an
		// eight-character name keeps its first six.
		if (userName.length() > 6) {
			userName = userName.substring(0, 6) + "...";
		}
		TextView tv1 = (TextView) userPhotoClickedLayout
				.findViewById(R.id.clicked_user_name_tv);
		tv1.setText(userName);
		TextView tv2 = (TextView) userPhotoClickedLayout
				.findViewById(R.id.clicked_user_title_tv);
		tv2.setText(curSelectedUserInfo.getMeetingMember400ResponseBean().getUserBasicInfo().getPosition());
		tv = (TextView) userPhotoClickedLayout
				.findViewById(R.id.clicked_user_company_tv);
		tv.setText(curSelectedUserInfo.getMeetingMember400ResponseBean().getUserBasicInfo().getComName());

		TextView praiseCountTv = MeetingPageActivity.praiseCountTv;
	}

	/**
	 * Fades an image in over 500 ms only the first time its URI finishes loading. The list is
	 * static and synchronized, so the record is shared by every instance and across image loader
	 * threads for the life of the process.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * Holds the head cell and name cell built for one grid user; child 0 of headIvLayout is the
	 * inflated head root that the refresh and lookup methods work on.
	 */
	private class ViewHolder {
		public RelativeLayout headIvLayout;
		public RelativeLayout headNameLayout;
	}
}
