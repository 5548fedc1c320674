/*
 * Shows the members of a shared meeting as grids of round avatars with names, four to a row, and
 * turns a tap on another member's avatar into a pop-up panel whose buttons send speaking commands.
 * setFragmentData sorts the member list by status and sign-in flag into the status "3" member
 * (meetingOwnerUser), the status "4" member (compereUser), and signed and unsigned lists, finds
 * the logged-in member, and picks one of two content layouts. createMeetingUserLayout then fills
 * the grids through the add methods, which all end in addMeetingUserLayout and
 * setMeetingUserStatus. Deny, allow and end actions are posted as messages 2, 3 and 4 to the
 * handler from setRtSdkHandler, and ShareMeetingPageActivity.isGrantToSharePerson decides whether
 * status "3" or status "4" may use them. The setters, setParentPopView and onCreateView must all
 * run before setFragmentData, because it and the click handlers use the clients, pop views,
 * inflater, sizes and root view they store.
 */
package com.fenlenor.yueju.sharemeetingcontentview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.activity.ShareMeetingPageActivity;
import com.fenlenor.yueju.meetingcontentview.RtSdkUserAndYueJuUser;
import com.fenlenor.yueju.meetingcontentview.VoipUserAndYueJuUser;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.socket.beans.GetMeetingSpeechRequestBean;
import com.fenlenor.yueju.net.socket.beans.TalkUserInfo;
import com.fenlenor.yueju.net.socket.beans.VoipUserInMeetingListSocketBean;
import com.fenlenor.yueju.net.socket.http.MeetingHttpSendCommandClient;
import com.fenlenor.yueju.net.socket.http.requestBeans.SpeechCommandRequestBean;
import com.fenlenor.yueju.ronglianyun.VoIPBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.CircleImageView2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ShareMeetingVoiceChatFragment extends Fragment {

	/**
	 * Tag values placed on the three pop-up buttons when the panel opens; operClick reads the tag
	 * back, so a button's action depends on its tag, not on which button it is.
	 */
	public static final String BOTTOM_CLICK_TYPE_END_SPEAK = "mute";
	public static final String BOTTOM_CLICK_TYPE_ALLOW_SPEAK = "un_mute";
	public static final String BOTTOM_CLICK_TYPE_DENIED_SPEAK_APPLY = "denied_speak_apply";
	public static final String BOTTOM_CLICK_TYPE_SEE_DETAIL = "see_detail";
	private View rootView;
	private LayoutInflater inflater;
	private int userNameGrayColor;
	/**
	 * The members split out of the last list given to setFragmentData. meetingOwnerUser holds the
	 * status "3" member and compereUser the status "4" member. None of the three is reset at the
	 * start of a call, so a member missing from a later list stays from the earlier one.
	 */
	private VoipUserInMeetingListSocketBean userInMeetingListBean;
	private Context context;
	public static boolean HANDS_FREE_TAG;
	private Handler rtSdkHandler;

	/**
	 * Pixel width of one grid column, set in onCreateView and also used as the height of each head
	 * row, so every avatar cell is square.
	 */
	private int talkUserUnitWidth;
	private YueJuHttpClient httpClient;
	private ShareGatheringDetail gatheringDetail;
	private MeetingHttpSendCommandClient meetingHttpClient;

	private RtSdkUserAndYueJuUser compereUser;
	private RtSdkUserAndYueJuUser meetingOwnerUser;
	private ArrayList<RtSdkUserAndYueJuUser> rtSdkUserAndYueJuUserList;

	/**
	 * Receives the context used only to build AlertDialogNoTitle instances in operClick.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Required before onCreateView, which posts to this handler unconditionally; operClick also
	 * posts messages 2, 3 and 4 to it.
	 */
	public void setRtSdkHandler(Handler rtSdkHandler) {
		this.rtSdkHandler = rtSdkHandler;
	}

	/**
	 * Used by the click listener on the logged-in member's own avatar shade to send a speech
	 * command for that member.
	 */
	public void setMeetingHttpClient(MeetingHttpSendCommandClient meetingHttpClient) {
		this.meetingHttpClient = meetingHttpClient;
	}

	public void setYueJuHttpClient(YueJuHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	/**
	 * One-way switch read by setMeetingUserStatus. Once set, a member with no RtSdk info keeps a
	 * full-alpha photo and no offline tag, unless the viewer has status "4".
	 */
	public void setShowFakeUserPhoto() {
		this.showFakeUserPhoto = true;
	}

	/**
	 * Returns the member whose pop-up was opened last. The field is not cleared when the panel
	 * closes, so it keeps the last selection.
	 */
	public RtSdkUserAndYueJuUser getCurSelectedUserInfo() {
		return curSelectedUserInfo;
	}

	/**
	 * Views of the avatar pop-up. They are looked up in setParentPopView, which must run before
	 * any avatar is tapped, because the photo click listener uses every one of them.
	 */
	private RelativeLayout parentPopView;
	private RelativeLayout userPhotoClickedLayout;
	private Button meetingPhotoClickPopBtn1;
	private Button meetingPhotoClickPopBtn2;
	private Button meetingPhotoClickPopBtn3;
	private RelativeLayout meetingPhotoClickPopBtnLayout1;
	private RelativeLayout meetingPhotoClickPopBtnLayout2;
	private RelativeLayout meetingPhotoClickPopBtnLayout3;
	private RtSdkUserAndYueJuUser curSelectedUserInfo;
	private Button praiseUserBtn;
	private TextView praiseCountTv;

	/**
	 * Looks up the pop-up panel inside the given container and wires its three action buttons.
	 * Each button forwards its own tag to operClick, so whichever buttons the photo click listener
	 * showed and tagged decide what a tap does.
	 */
	public void setParentPopView(RelativeLayout parentPopView) {
		this.parentPopView = parentPopView;
		userPhotoClickedLayout = (RelativeLayout) this.parentPopView.findViewById(R.id.meeting_user_photo_click_pop_layout);
		// A click listener, even an empty one, makes the panel clickable, so taps inside the panel
		// are consumed there instead of reaching the views beneath it.
		userPhotoClickedLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		meetingPhotoClickPopBtnLayout1 = (RelativeLayout) userPhotoClickedLayout
				.findViewById(R.id.meeting_user_photo_click_bottom_oper_btn_layout_1);
		meetingPhotoClickPopBtnLayout2 = (RelativeLayout) userPhotoClickedLayout
				.findViewById(R.id.meeting_user_photo_click_bottom_oper_btn_layout_2);
		meetingPhotoClickPopBtnLayout3 = (RelativeLayout) userPhotoClickedLayout
				.findViewById(R.id.meeting_user_photo_click_bottom_oper_btn_layout_3);
		meetingPhotoClickPopBtn1 = (Button) userPhotoClickedLayout.findViewById(R.id.meeting_user_photo_click_bottom_oper_btn_1);
		meetingPhotoClickPopBtn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String viewTag = (String) v.getTag();
				operClick(viewTag);
			}
		});
		meetingPhotoClickPopBtn2 = (Button) userPhotoClickedLayout.findViewById(R.id.meeting_user_photo_click_bottom_oper_btn_2);
		meetingPhotoClickPopBtn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String viewTag = (String) v.getTag();
				operClick(viewTag);
			}
		});
		meetingPhotoClickPopBtn3 = (Button) userPhotoClickedLayout.findViewById(R.id.meeting_user_photo_click_bottom_oper_btn_3);
		meetingPhotoClickPopBtn3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String viewTag = (String) v.getTag();
				operClick(viewTag);
			}
		});

		// The praise button gets no listener here; the photo click handler only toggles its
		// visibility and setClickUserPhotoLayoutData fills in the count beside it.
		praiseUserBtn = (Button) userPhotoClickedLayout.findViewById(R.id.praise_clicked_user_btn);
		praiseCountTv = (TextView) userPhotoClickedLayout.findViewById(R.id.clicked_user_praise_count_tv);
	}

	/**
	 * Carries out the action named by a pop-up button's tag for curSelectedUserInfo and then
	 * always closes the pop-up. The tag must be non-null, since it is compared with equals; the
	 * photo click handler sets one on every button it shows.
	 */
	private void operClick(String viewTag) {
		if (viewTag.equals(BOTTOM_CLICK_TYPE_SEE_DETAIL)) {
			// Opens the other member's profile. The uid, name and fixed jumptype extras are added
			// only when login info is missing or the selected member is not the logged-in member;
			// otherwise the intent carries no extras.
			Intent it = new Intent(getActivity(), OtherUserActivity2.class);
			if (AppContent.USER_DETIALS_INFO == null || !curSelectedUserInfo.getYuejuUserInfo().getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
				it.putExtra("uid", curSelectedUserInfo.getYuejuUserInfo().getUid());
				it.putExtra("userName", curSelectedUserInfo.getYuejuUserInfo().getUserName());
				it.putExtra("jumptype", "关闭");
			}
			getActivity().startActivity(it);
		} else if (viewTag.equals(BOTTOM_CLICK_TYPE_DENIED_SPEAK_APPLY)) {
			// For deny, allow and end, exactly one role may act at a time. Status "3" may act only
			// when isGrantToSharePerson is true, status "4" only when it is false, and the other
			// role gets a dialog instead. Any other status does nothing.
			if (meUser != null) {
				if (meUser.getYuejuUserInfo().getStatus().equals("3")) {// 当前用户是分享者
					// Message 2 carries the selected member's app uid (a String), while messages 3
					// and 4 below carry the RtSdk user id, so the handler must read a different
					// payload type for each code.
					if (ShareMeetingPageActivity.isGrantToSharePerson) {// 分享者是否已经授权
						// 拒绝发言申请
						rtSdkHandler.sendMessage(rtSdkHandler.obtainMessage(2, curSelectedUserInfo.getYuejuUserInfo().getUid()));
					} else {
						// Unlike the status "4" dialog below, this one also calls
						// cencalBtnOnclickListener after setting the cancel text.
						new AlertDialogNoTitle(context).seContent("当前该功能由主持人操作，如果您需要自己操作。请要求主持人给您授权").show().setCancelText("我知道了").cencalBtnOnclickListener();
					}
				} else if (meUser.getYuejuUserInfo().getStatus().equals("4")) {// 当前用户是主持人
					if (!ShareMeetingPageActivity.isGrantToSharePerson){// 分享者是否已经授权
						// 拒绝发言申请
						rtSdkHandler.sendMessage(rtSdkHandler.obtainMessage(2, curSelectedUserInfo.getYuejuUserInfo().getUid()));
					} else {
						new AlertDialogNoTitle(context).seContent("您已将权限分配给分享者。").show().setCancelText("我知道了");
					}
				}
			}
		} else if (viewTag.equals(BOTTOM_CLICK_TYPE_ALLOW_SPEAK)) {
			System.out.println("&&&&&&&&&&&&&&&& =" + curSelectedUserInfo.getRtSdkUserInfo().getId());
			// Message 3 sends the RtSdk id, so the selected member must have RtSdk info; the
			// pop-up offers this action only when IsHandup was true on that info.
			if (meUser != null) {
				if (meUser.getYuejuUserInfo().getStatus().equals("3")) {// 当前用户是分享者
					if (ShareMeetingPageActivity.isGrantToSharePerson) {// 分享者是否已经授权
						// 允许发言
						rtSdkHandler.sendMessage(rtSdkHandler.obtainMessage(3, curSelectedUserInfo.getRtSdkUserInfo().getId()));
					} else {
						new AlertDialogNoTitle(context).seContent("当前该功能由主持人操作，如果您需要自己操作。请要求主持人给您授权").show().setCancelText("我知道了").cencalBtnOnclickListener();
					}
				} else if (meUser.getYuejuUserInfo().getStatus().equals("4")) {// 当前用户是主持人
					if (!ShareMeetingPageActivity.isGrantToSharePerson) {// 分享者是否已经授权
						// 允许发言
						rtSdkHandler.sendMessage(rtSdkHandler.obtainMessage(3, curSelectedUserInfo.getRtSdkUserInfo().getId()));
					} else {
						new AlertDialogNoTitle(context).seContent("您已将权限分配给分享者。").show().setCancelText("我知道了");
					}
				}
			}
		} else if (viewTag.equals(BOTTOM_CLICK_TYPE_END_SPEAK)) {
			if (meUser != null) {
				if (meUser.getYuejuUserInfo().getStatus().equals("3")) {// 当前用户是分享者
					if (ShareMeetingPageActivity.isGrantToSharePerson) {// 分享者是否已经授权
						// 结束发言
						rtSdkHandler.sendMessage(rtSdkHandler.obtainMessage(4, curSelectedUserInfo.getRtSdkUserInfo().getId()));
					} else {
						new AlertDialogNoTitle(context).seContent("当前该功能由主持人操作，如果您需要自己操作。请要求主持人给您授权").show().setCancelText("我知道了").cencalBtnOnclickListener();
					}
				} else if (meUser.getYuejuUserInfo().getStatus().equals("4")) {// 当前用户是主持人
					if (!ShareMeetingPageActivity.isGrantToSharePerson) {// 分享者是否已经授权
						// 结束发言
						rtSdkHandler.sendMessage(rtSdkHandler.obtainMessage(4, curSelectedUserInfo.getRtSdkUserInfo().getId()));
					} else {
						new AlertDialogNoTitle(context).seContent("您已将权限分配给分享者。").show().setCancelText("我知道了");
					}
				}
			}
		}
		// Runs after every branch, including the branches that open a dialog or do nothing.
		dismissPopView(parentPopView);
	}

	/**
	 * The container has to become visible as well as the child; dismissPopView hides both again.
	 */
	private void showPopView(View v) {
		parentPopView.setVisibility(View.VISIBLE);
		v.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides every visible child of the pop container. The child tagged "UserPhotoClickedLayout"
	 * slides down by its own height over 100 ms, and it and the container are hidden only when
	 * that slide ends. Other children are hidden at once. If nothing was animated, the container
	 * is hidden straight away, so it never stays visible and empty.
	 */
	private void dismissPopView(final RelativeLayout popLayout) {
		boolean hasAnim = false;
		for (int i = 0; i < popLayout.getChildCount(); i++) {
			final View v = popLayout.getChildAt(i);
			if (v.getVisibility() == View.VISIBLE) {
				Object tagObj = v.getTag();
				// The tag is set by the photo click handler just before the panel is shown, so
				// only the avatar panel gets the slide-out.
				if (tagObj != null && tagObj.toString().equals("UserPhotoClickedLayout")) {
					// The Y offset runs from 0 to 1.0 of the view's own height, the reverse of the
					// slide-in started in the photo click handler.
					TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 1.0f);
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
							// Hiding waits for the animation's end because hiding the view at once
							// would cut the slide short.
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
		if (!hasAnim) {
			popLayout.setVisibility(View.GONE);
		}
	}

	public void muteAll() {
	}

	public void startTalkAll() {
	}

	public RtSdkUserAndYueJuUser getMeUser() {
		return meUser;
	}

	public RtSdkUserAndYueJuUser getOwnerUser() {
		return meetingOwnerUser;
	}

	/**
	 * Empties every grid and forgets the current row of each, so the next add starts a new row
	 * with the first-row top margin. If the row fields were left set, new cells would go into rows
	 * already removed from the screen. talkUserRootViewList is emptied too, so getTalkUserRootView
	 * finds only heads added after this call.
	 */
	public void clearLayout() {
		talkUserRootViewList.clear();
		if (meetingTalkUserLayout != null) {
			meetingTalkUserLayout.removeAllViews();
		}
		if (meetingAllUserLayout != null) {
			meetingAllUserLayout.removeAllViews();
		}
		if (meetingNotSignUserLayout != null) {
			meetingNotSignUserLayout.removeAllViews();
		}
		if (meetingTalkUserLayout != null) {
			meetingTalkUserLayout.removeAllViews();
		}
		if (meetingNormalSignUserLayout != null) {
			meetingNormalSignUserLayout.removeAllViews();
		}
		if (meetingNormalUnSignUserLayout != null) {
			meetingNormalUnSignUserLayout.removeAllViews();
		}

		lastNormalUserSignUserHeadLineLayout = null;
		lastNormalUserSignUserUserNameLineLayout = null;

		lastNormalUserUnSignUserHeadLineLayout = null;
		lastNormalUserUnSignUserUserNameLineLayout = null;

		lastAllUserHeadLineLayout = null;
		lastAllUserUserNameLineLayout = null;

		lastNotSignUserHeadLineLayout = null;
		lastNotSignUserUserNameLineLayout = null;

		lastHeadLineLayout = null;
		lastUserNameLineLayout = null;
		lastUserNetStateLineLayout = null;
	}

	/**
	 * Stores the list, rebuilds every grid from it and returns the logged-in member.
	 * Preconditions: onCreateView has run (rootView, inflater and sizes exist), login info is set,
	 * and after the loop meUser, compereUser and meetingOwnerUser are non-null, since all three
	 * are dereferenced.
	 */
	public RtSdkUserAndYueJuUser setFragmentData(ArrayList<RtSdkUserAndYueJuUser> rtSdkUserAndYueJuUserList) {
		this.rtSdkUserAndYueJuUserList = rtSdkUserAndYueJuUserList;
		clearLayout();
		ArrayList<RtSdkUserAndYueJuUser> authenticationUserList = new ArrayList<RtSdkUserAndYueJuUser>();
		ArrayList<RtSdkUserAndYueJuUser> notAuthenticationUserList = new ArrayList<RtSdkUserAndYueJuUser>();
		// These lists are rebuilt on each call, while the three single-member fields are not
		// reset, so a member missing from this list keeps the value from an earlier call.
		signedUserList.clear();
		unsignedUserList.clear();
		auditUserList.clear();
		for (RtSdkUserAndYueJuUser userInMeeting : rtSdkUserAndYueJuUserList) {
			if (userInMeeting.getYuejuUserInfo().getStatus().equals("5")) {
				notAuthenticationUserList.add(userInMeeting);
			} else {
				authenticationUserList.add(userInMeeting);
			}
			// Each member goes to exactly one place: status "3" to meetingOwnerUser, status "4" to
			// compereUser, isSignIn "0" to the unsigned list, anything else to the signed list. A
			// second member with status "3" or "4" replaces the first one.
			if (userInMeeting.getYuejuUserInfo().getStatus().equals("3")){
				meetingOwnerUser = userInMeeting;
			} else if (userInMeeting.getYuejuUserInfo().getStatus().equals("4")) {
				compereUser = userInMeeting;
			} else if (userInMeeting.getYuejuUserInfo().getIsSignIn().equals("0")) {
				unsignedUserList.add(userInMeeting);
			} else {
				signedUserList.add(userInMeeting);
			}
			// Matched by app uid against the logged-in user's details; the matching entry is kept
			// whatever its status.
			if (userInMeeting.getYuejuUserInfo().getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
				meUser = userInMeeting;
			}
		}
		// The status "3" and status "4" members get the layout with a talk row, an all-members
		// grid and a collapsible not-signed grid. Everyone else gets the normal layout with one
		// grid and its own collapsible not-signed section. Each branch looks up only its own
		// grids, so the others stay null and clearLayout skips them.
		if (meUser.getYuejuUserInfo().getUid().equals(compereUser.getYuejuUserInfo().getUid()) || meUser.getYuejuUserInfo().getUid().equals(meetingOwnerUser.getYuejuUserInfo().getUid())) {
			meetingTalkUserLayout = (LinearLayout) rootView.findViewById(R.id.inflater_apply_speak_user_layout);
			meetingAllUserLayout = (LinearLayout) rootView.findViewById(R.id.inflater_layout);
			meetingNotSignUserLayout = (LinearLayout) rootView.findViewById(R.id.not_sign_inflater_layout);
			// Both not-signed grids start collapsed; the header click listeners wired in
			// initOtherUserLayout expand and collapse them.
			meetingNotSignUserLayout.setVisibility(View.GONE);

			compereUserContentLayout.setVisibility(View.VISIBLE);
			normalUserContentLayout.setVisibility(View.GONE);
		} else {
			meetingNormalSignUserLayout = (LinearLayout) rootView.findViewById(R.id.normal_user_inflater_layout);
			meetingNormalUnSignUserLayout = (LinearLayout) rootView.findViewById(R.id.normal_user_not_sign_inflater_layout);
			meetingNormalUnSignUserLayout.setVisibility(View.GONE);
			normalUserContentLayout.setVisibility(View.VISIBLE);
			compereUserContentLayout.setVisibility(View.GONE);
		}
		createMeetingUserLayout();
		return meUser;
	}

	public void refreshMeetingUser(RtSdkUserAndYueJuUser rtUser) {

	}

	/**
	 * One shared listener for every avatar load, from the grids and from the pop-up.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * Fades an image in over 500 ms only the first time its URI finishes loading. The list is
	 * static and synchronized, so it is shared by every instance and safe to touch from loader
	 * callbacks; a URI shown once is never faded again, and the list only grows. A null bitmap is
	 * ignored.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
	 * Round avatar options built once in onCreateView. The default avatar is used while loading,
	 * for an empty URI and on failure.
	 */
	private DisplayImageOptions circleImageOptions;
	/**
	 * Head views that getTalkUserRootView searches: only cells of type "talk_user" and
	 * "normal_user_sign_user" are added. A ConcurrentLinkedQueue can be iterated while another
	 * thread adds or clears without ConcurrentModificationException.
	 */
	private ConcurrentLinkedQueue<View> talkUserRootViewList = new ConcurrentLinkedQueue<View>();
	private RtSdkUserAndYueJuUser meUser;

	/**
	 * Message 0 sets the third pop-up button's alpha to 125 and message 1 sets it to 255; any
	 * other code is ignored.
	 */
	private Handler alphaHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				meetingPhotoClickPopBtn3.setAlpha(125.0F);
				break;
			case 1:
				meetingPhotoClickPopBtn3.setAlpha(255.0F);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Builds the view and all size values once and keeps rootView. Later calls reuse it and only
	 * detach it from its old parent, because a view can have just one parent and returning it
	 * while still attached would fail when it is added again. Every call ends by posting
	 * VOICE_FRAGMENT_INIT_FINISH, so rtSdkHandler must already be set.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			circleImageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_avatar_has_url).showImageForEmptyUri(R.drawable.default_avatar_has_url)
					.showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true).cacheOnDisc(true).displayer(new CircleBitmapDisplayer(0)).build();
			this.inflater = inflater;
			userNameGrayColor = getResources().getColor(R.color.text_gray);
			// Four columns fit between 17.7 dp margins on each side. On a 1080 px wide screen
			// where dip2px gives 53, the width is (1080 - 106) / 4 = 243 px, using integer
			// division.
			talkUserUnitWidth = (AppParams.SCREEN_WIDTH - 2 * DensityUtil.dip2px(getActivity(), 17.7f)) / 4;
			// Tip sizes come from the screen width: at 1080 px the tip is 108 px wide and
			// (int)(1080 * 0.0493) = 53 px high.
			photoTipWidth = (int) (AppParams.SCREEN_WIDTH * photoTipHoriRatio);
			photoTipHeight = (int) (AppParams.SCREEN_WIDTH * photoTipVertiRatio);
			// The badge side is 31.3% of a column: (int)(243 * 0.313) = 76 px for a 243 px column.
			// addMeetingUserLayout then sizes the badge from this value.
			photoTipAuthenticationLength = (int) (talkUserUnitWidth * photoAuthenticationTipRatio);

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

			// Inflated with attachToRoot false, since the fragment manager adds the returned view
			// to the container itself.
			rootView = inflater.inflate(R.layout.fragment_share_meeting_voice_chat, container, false);

			compereUserContentLayout = (LinearLayout) rootView.findViewById(R.id.share_meeting_compere_talk_user_layout);
			normalUserContentLayout = (LinearLayout) rootView.findViewById(R.id.share_meeting_normal_user_talk_user_layout);

			// Must come after inflation, because it looks up views inside rootView.
			initOtherUserLayout();

		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		rtSdkHandler.sendEmptyMessage(ShareMeetingPageActivity.VOICE_FRAGMENT_INIT_FINISH);
		return rootView;
	}

	private LinearLayout notSignContentLayout;
	private LinearLayout notSignContentLayout2;
	private ImageView notSignPersonTitleTagIv;
	private RelativeLayout notSignPersonTitleLayout;
	private RelativeLayout notSignPersonTitleLayout2;
	private ImageView notSignPersonTitleTagIv2;
	private HorizontalScrollView notSignPersonContentScrollView;
	private ArrayList<TalkUserInfo> meetingUserList = new ArrayList<TalkUserInfo>();
	private ArrayList<String> meetingAuditList = new ArrayList<String>();
	private ArrayList<String> meetingNotSignPersonList = new ArrayList<String>();
	private LinearLayout allUserContentLayout;
	private RelativeLayout allUserTitleLayout;
	private LinearLayout meetingAllUserLayout;
	private LinearLayout meetingTalkUserLayout;
	private LinearLayout meetingNormalSignUserLayout;

	private LinearLayout meetingNormalUnSignUserLayout;

	private LinearLayout normalUserContentLayout;

	private LinearLayout meetingNotSignUserLayout;

	private LinearLayout compereUserContentLayout;

	private boolean showFakeUserPhoto = false;

	/**
	 * Wires the two collapsible not-signed headers. Each click toggles its grid between GONE and
	 * VISIBLE and swaps the arrow between pull-up and pull-down images. The grids are looked up
	 * only in setFragmentData, so a header must not be clicked before that has run.
	 */
	public void initOtherUserLayout() {
		notSignPersonContentScrollView = (HorizontalScrollView) rootView.findViewById(R.id.voice_chat_not_sign_person_content_scroll_view);
		allUserTitleLayout = (RelativeLayout) rootView.findViewById(R.id.all_user_tag_layout);
		notSignPersonTitleLayout2 = (RelativeLayout) rootView.findViewById(R.id.not_sign_user_tag_layout);

		notSignPersonTitleTagIv2 = (ImageView) rootView.findViewById(R.id.not_sign_user_tag_layout_arrow_tag);
		notSignPersonTitleLayout2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (meetingNotSignUserLayout.getVisibility() == View.GONE) {
					notSignPersonTitleTagIv2.setBackgroundResource(R.drawable.trade_pull_up_textview_bg);
					meetingNotSignUserLayout.setVisibility(View.VISIBLE);
				} else {
					notSignPersonTitleTagIv2.setBackgroundResource(R.drawable.trade_pull_down_textview_bg);
					meetingNotSignUserLayout.setVisibility(View.GONE);
				}
			}
		});

		notSignPersonTitleTagIv = (ImageView) rootView.findViewById(R.id.voice_chat_not_sign_person_arrow_tag);
		notSignPersonTitleLayout = (RelativeLayout) rootView.findViewById(R.id.voice_chat_not_sign_person_layout);
		// The header for the normal layout starts hidden; nothing in this class shows it again.
		notSignPersonTitleLayout.setVisibility(View.GONE);
		notSignPersonTitleLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (meetingNormalUnSignUserLayout.getVisibility() == View.GONE) {
					notSignPersonTitleTagIv.setBackgroundResource(R.drawable.trade_pull_up_textview_bg);
					meetingNormalUnSignUserLayout.setVisibility(View.VISIBLE);
				} else {
					notSignPersonTitleTagIv.setBackgroundResource(R.drawable.trade_pull_down_textview_bg);
					meetingNormalUnSignUserLayout.setVisibility(View.GONE);
				}
			}
		});
		// Same id as notSignPersonTitleLayout, so both fields refer to one view.
		unsignUserLayout = (RelativeLayout) rootView.findViewById(R.id.voice_chat_not_sign_person_layout);
		unsignUserListTitleTv = (TextView) rootView.findViewById(R.id.voice_chat_not_sign_person_title_tv);
	}

	private int photoTipWidth;
	private int photoTipHeight;
	private int photoTipTextSize;
	private int photoTipAuthenticationLength;
	// 认证图标边长占头像单元宽度的31.3%
	private float photoAuthenticationTipRatio = 0.313F;
	// 占整个屏幕宽度的10%
	private float photoTipHoriRatio = 0.1F;
	// 占整个屏幕宽度的4.93%
	private float photoTipVertiRatio = 0.0493F;
	// 已签到
	private ArrayList<RtSdkUserAndYueJuUser> signedUserList = new ArrayList<RtSdkUserAndYueJuUser>();
	// 未签到
	private ArrayList<RtSdkUserAndYueJuUser> unsignedUserList = new ArrayList<RtSdkUserAndYueJuUser>();
	/**
	 * Not added to anywhere in this class; setFragmentData only clears it.
	 */
	private ArrayList<RtSdkUserAndYueJuUser> auditUserList = new ArrayList<RtSdkUserAndYueJuUser>();
	private RelativeLayout unsignUserLayout;
	private TextView unsignUserListTitleTv;

	/**
	 * Splits the signed and unsigned lists into authenticated (status not "5") and status "5"
	 * members and adds them to the grids in a fixed order: compere, signed authenticated, unsigned
	 * authenticated, signed status "5", unsigned status "5". The status "3" member is never added
	 * to any grid. Relies on clearLayout having reset the rows, or the new cells are appended
	 * after the old ones.
	 */
	public void createMeetingUserLayout() {
		ArrayList<RtSdkUserAndYueJuUser> signedAuthenticationUserList = new ArrayList<RtSdkUserAndYueJuUser>();
		ArrayList<RtSdkUserAndYueJuUser> unsignedAuthenticationUserList = new ArrayList<RtSdkUserAndYueJuUser>();
		ArrayList<RtSdkUserAndYueJuUser> signedNotAuthenticationUserList = new ArrayList<RtSdkUserAndYueJuUser>();
		ArrayList<RtSdkUserAndYueJuUser> unsignedNotAuthenticationUserList = new ArrayList<RtSdkUserAndYueJuUser>();
		for (RtSdkUserAndYueJuUser vu : signedUserList) {
			if (!vu.getYuejuUserInfo().getStatus().equals("5")) {
				signedAuthenticationUserList.add(vu);
			} else {
				signedNotAuthenticationUserList.add(vu);
			}
		}
		for (RtSdkUserAndYueJuUser vu : unsignedUserList) {
			if (!vu.getYuejuUserInfo().getStatus().equals("5")) {
				unsignedAuthenticationUserList.add(vu);
			} else {
				unsignedNotAuthenticationUserList.add(vu);
			}
		}
		ArrayList<RtSdkUserAndYueJuUser> sortedSignedUserList = new ArrayList<RtSdkUserAndYueJuUser>();
		sortedSignedUserList.addAll(signedUserList);
		// Branches on meUser's status, while setFragmentData chose the layout by uid; both agree
		// because meUser is the same object as meetingOwnerUser or compereUser in that case.
		if (meUser.getYuejuUserInfo().getStatus().equals("3") || meUser.getYuejuUserInfo().getStatus().equals("4")) {// 当前用户是分享者或者主持人
			// The compere always comes first in both the talk row and the all-members grid, so it
			// fills the first cell of each.
			if (compereUser != null) {
				addMeetingUser(compereUser);
				addAllMeetingUser(compereUser);
			}
			for (int i = 0; i < signedAuthenticationUserList.size(); i++) {
				RtSdkUserAndYueJuUser signUser = signedAuthenticationUserList.get(i);
				addAllMeetingUser(signUser);
				// A signed member goes into the talk row only while RtSdk info exists and its
				// audio is open or its hand is up; a member without RtSdk info appears only in the
				// all-members grid.
				if (signUser.getRtSdkUserInfo() != null && (signUser.getRtSdkUserInfo().IsAudioOpen() || signUser.getRtSdkUserInfo().IsHandup())) {
					addMeetingUser(signUser);
				}
			}
			for (int i = 0; i < unsignedAuthenticationUserList.size(); i++) {
				RtSdkUserAndYueJuUser signUser = unsignedAuthenticationUserList.get(i);
				// For status "4" viewers, unsigned members are left out of the all-members grid
				// and shown in the separate not-signed grid below; status "3" viewers see them in
				// the all-members grid instead.
				if (!meUser.getYuejuUserInfo().getStatus().equals("4")) {
					addAllMeetingUser(signUser);
				}
			}

			for (int i = 0; i < signedNotAuthenticationUserList.size(); i++) {
				RtSdkUserAndYueJuUser signUser = signedNotAuthenticationUserList.get(i);
				addAllMeetingUser(signUser);
				if (signUser.getRtSdkUserInfo() != null && (signUser.getRtSdkUserInfo().IsAudioOpen() || signUser.getRtSdkUserInfo().IsHandup())) {
					addMeetingUser(signUser);
				}
			}
			for (int i = 0; i < unsignedNotAuthenticationUserList.size(); i++) {
				RtSdkUserAndYueJuUser signUser = unsignedNotAuthenticationUserList.get(i);
				if (!meUser.getYuejuUserInfo().getStatus().equals("4")) {
					addAllMeetingUser(signUser);
				}
			}

			System.out.println("2unsign user list size : " + unsignedUserList.size());
			// The not-signed header is visible only when the viewer has status "4" and at least
			// one unsigned member exists; otherwise it stays hidden.
			if (unsignedUserList.size() > 0) {
				if (!meUser.getYuejuUserInfo().getStatus().equals("4")) {
					notSignPersonTitleLayout2.setVisibility(View.GONE);
				} else {
					notSignPersonTitleLayout2.setVisibility(View.VISIBLE);
				}
				for (int i = 0; i < unsignedUserList.size(); i++) {
					RtSdkUserAndYueJuUser unSignUser = unsignedUserList.get(i);
					if (meUser.getYuejuUserInfo().getStatus().equals("4")) {
						addNotSignMeetingUser(unSignUser);
					}
				}
			} else {
				notSignPersonTitleLayout2.setVisibility(View.GONE);
			}

		} else {
			// Normal viewers get every member in one grid, in the same order as above. With 9
			// members the rows hold 4, 4 and 1 cells.
			if (compereUser != null) {
				addNormalUserSignMeetingUser(compereUser);
			}
			for (int i = 0; i < signedAuthenticationUserList.size(); i++) {
				RtSdkUserAndYueJuUser signUser = signedAuthenticationUserList.get(i);
				addNormalUserSignMeetingUser(signUser);
			}
			for (int i = 0; i < unsignedAuthenticationUserList.size(); i++) {
				RtSdkUserAndYueJuUser signUser = unsignedAuthenticationUserList.get(i);
				addNormalUserSignMeetingUser(signUser);
			}
			System.out.println("unsign user list size : " + unsignedUserList.size());

			for (int i = 0; i < signedNotAuthenticationUserList.size(); i++) {
				RtSdkUserAndYueJuUser signUser = signedNotAuthenticationUserList.get(i);
				addNormalUserSignMeetingUser(signUser);
			}
			for (int i = 0; i < unsignedNotAuthenticationUserList.size(); i++) {
				RtSdkUserAndYueJuUser signUser = unsignedNotAuthenticationUserList.get(i);
				addNormalUserSignMeetingUser(signUser);
			}
		}
	}

	/**
	 * The last row of each grid, held as separate head and name lines. The add methods append to
	 * these rows until a head line has 4 children, and clearLayout nulls them all.
	 */
	private LinearLayout lastNormalUserSignUserHeadLineLayout;
	private LinearLayout lastNormalUserSignUserUserNameLineLayout;
	private LinearLayout lastNormalUserUnSignUserHeadLineLayout;
	private LinearLayout lastNormalUserUnSignUserUserNameLineLayout;
	private LinearLayout lastAllUserHeadLineLayout;
	private LinearLayout lastAllUserUserNameLineLayout;
	private LinearLayout lastNotSignUserHeadLineLayout;
	private LinearLayout lastNotSignUserUserNameLineLayout;
	private LinearLayout lastHeadLineLayout;
	private LinearLayout lastUserNameLineLayout;
	private LinearLayout lastUserNetStateLineLayout;

	/**
	 * Builds one member's column: an avatar cell in the head line, a name cell in the name line
	 * and, when a network line is given, a network icon cell. Each adds exactly one child per
	 * line, so columns stay aligned and the head line's child count equals the number of members
	 * in that row. The type string picks which ViewHolder map records the cells and whether the
	 * head is searchable.
	 */
	public void addMeetingUserLayout(String type, LinearLayout lineHeadLayout, LinearLayout lineNameLayout, LinearLayout netStateLineLayout, RtSdkUserAndYueJuUser userInfo)
			throws Exception {
		RelativeLayout headIvLayout = new RelativeLayout(getActivity());
		LayoutParams headIvLayoutParams = new LayoutParams(talkUserUnitWidth, LayoutParams.MATCH_PARENT);
		headIvLayout.setLayoutParams(headIvLayoutParams);
		// The head view is tagged with its member so getTalkUserRootView can match it by RtSdk id.
		View headRootView = inflater.inflate(R.layout.inflater_share_meeting_page_talk_user_head, null);
		headRootView.setTag(userInfo);
		RelativeLayout.LayoutParams headViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (type.equals("talk_user") || type.equals("normal_user_sign_user")) {
			talkUserRootViewList.add(headRootView);
		}
		// These views come from the inflated head layout, so they exist for every member and
		// setMeetingUserStatus later looks them up in the same way.
		final ImageView talkUserPhotoIv = (ImageView) headRootView.findViewById(R.id.talk_user_head_iv);
		final CircleImageView2 shadeView = (CircleImageView2) headRootView.findViewById(R.id.user_photo_black_shade);
		shadeView.setBorderWidth(0);
		ImageView authenticationTipIv = (ImageView) headRootView.findViewById(R.id.talk_user_authentication_tag_iv);
		RelativeLayout.LayoutParams authenticationTipIvParams = (RelativeLayout.LayoutParams) authenticationTipIv.getLayoutParams();
		// For a 76 px badge length, width and height are (int)(3 * 76 / 4.0) = 57 px and the
		// bottom margin is 76 / 3 = 25 px.
		authenticationTipIvParams.width = (int) (3 * photoTipAuthenticationLength / 4.0F);
		authenticationTipIvParams.height = (int) (3 * photoTipAuthenticationLength / 4.0F);
		authenticationTipIvParams.bottomMargin = photoTipAuthenticationLength / 3;
		authenticationTipIv.setLayoutParams(authenticationTipIvParams);
		// If the load call throws, the member still gets the default avatar as a background and
		// the cell is built as usual.
		try {
			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", userInfo.getYuejuUserInfo().getHeaderUrl()), talkUserPhotoIv, circleImageOptions, animateFirstListener);
		} catch (Exception e) {
			e.printStackTrace();
			talkUserPhotoIv.setBackgroundResource(R.drawable.default_avatar_has_url);
		}

		// Centred in a cell as wide as one column and as tall as the row.
		headViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		headRootView.setLayoutParams(headViewParams);
		headIvLayout.addView(headRootView);
		lineHeadLayout.addView(headIvLayout);

		RelativeLayout userNameTvLayout = new RelativeLayout(getActivity());
		LayoutParams userNameTvLayoutParams = new LayoutParams(talkUserUnitWidth, LayoutParams.MATCH_PARENT);
		userNameTvLayout.setLayoutParams(userNameTvLayoutParams);

		// Names stay on one line, at most about 4 ems wide, with an ellipsis at the end, so a long
		// name cannot widen the fixed-width cell.
		TextView userNameTv = new TextView(getActivity());
		userNameTv.setSingleLine();
		userNameTv.setMaxEms(4);
		userNameTv.setEllipsize(TextUtils.TruncateAt.END);
		userNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.4f);
		userNameTv.setTextColor(userNameGrayColor);
		userNameTv.setText(userInfo.getYuejuUserInfo().getUserName());
		RelativeLayout.LayoutParams userNameTvParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		userNameTvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		userNameTv.setLayoutParams(userNameTvParams);
		userNameTvLayout.addView(userNameTv);
		lineNameLayout.addView(userNameTvLayout);

		// The holder records both cells of one member in the map matching the type. An unknown
		// type is stored nowhere, but its cells are still added.
		ViewHolder holder = new ViewHolder();
		holder.headIvLayout = headIvLayout;
		holder.headNameLayout = userNameTvLayout;

		if (type.equals("talk_user")) {
			talkUserMap.put(userInfo, holder);
		} else if (type.equals("all_user")) {
			allUserTalkUserMap.put(userInfo, holder);
		} else if (type.equals("not_sign_user")) {
			notSignUserTalkUserMap.put(userInfo, holder);
		} else if (type.equals("normal_user_sign_user")) {
			normalUserSignUserMap.put(userInfo, holder);
		} else if (type.equals("normal_user_unsign_user")) {
			normalUserUnSignUserMap.put(userInfo, holder);
		}

		// Set after the cells are attached so the badges, alpha and click listeners apply to the
		// head just built.
		setMeetingUserStatus(userInfo, headRootView);

		// Only addMeetingUser passes a network line, so only talk row cells get this cell.
		if (netStateLineLayout != null) {
			RelativeLayout netWorkStatusLayout = new RelativeLayout(getActivity());
			LayoutParams llParams = new LayoutParams(talkUserUnitWidth, LayoutParams.MATCH_PARENT);
			netWorkStatusLayout.setLayoutParams(llParams);
			ImageView netWorkStatusIv = new ImageView(getActivity());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 12.3f), DensityUtil.dip2px(getActivity(), 10.5f));
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			netWorkStatusIv.setLayoutParams(params);
			// The icon is shown only when the logged-in user is the compere; compereUser must be
			// non-null here. For others the image is GONE, but the empty cell is still added to
			// keep the columns aligned.
			if (AppContent.USER_DETIALS_INFO.getUserInfo().getUid().equals(compereUser.getYuejuUserInfo().getUid())) {
				// Matched ignoring case against WIFI, 2G, 3G and 4G; a null or any other value
				// leaves the image blank.
				String netWorkType = userInfo.getYuejuUserInfo().getNetWorkState();
				if (netWorkType != null) {
					if (netWorkType.equalsIgnoreCase("WIFI")) {
						netWorkStatusIv.setBackgroundResource(R.drawable.meeting_page_network_status_wifi);
					} else if (netWorkType.equalsIgnoreCase("2G")) {
						netWorkStatusIv.setBackgroundResource(R.drawable.meeting_page_network_status_2g);
					} else if (netWorkType.equalsIgnoreCase("3G")) {
						netWorkStatusIv.setBackgroundResource(R.drawable.meeting_page_network_status_3g);
					} else if (netWorkType.equalsIgnoreCase("4G")) {
						netWorkStatusIv.setBackgroundResource(R.drawable.meeting_page_network_status_4g);
					}
				}
			} else {
				netWorkStatusIv.setVisibility(View.GONE);
			}
			netWorkStatusLayout.addView(netWorkStatusIv);
			netStateLineLayout.addView(netWorkStatusLayout);

		}
	}

	public void addSpeakUser(VoipUserAndYueJuUser userInfo) {

	}

	/**
	 * Appends a member to the normal layout's grid, starting a new row when there is none or the
	 * current head line already holds 4 cells. The first row gets a 3.2 dp top margin and later
	 * rows 10 dp, and each head line is as tall as one column.
	 */
	public void addNormalUserSignMeetingUser(RtSdkUserAndYueJuUser userInfo) {
		System.out.println("addNormalUserSignMeetingUser!!!!!!!!!!!!!!!!!!!!");
		if (lastNormalUserSignUserHeadLineLayout == null || lastNormalUserSignUserHeadLineLayout.getChildCount() >= 4) {
			// 加一行
			View lineRootView = inflater.inflate(R.layout.inflater_layout_share_meeting_page_talk_user_head_line, null);
			// The row is attached before its params are changed; the height and margin still apply
			// because the row is measured later.
			meetingNormalSignUserLayout.addView(lineRootView);
			LinearLayout lineHeadLayout = (LinearLayout) lineRootView.findViewById(R.id.head_line_layout);
			RelativeLayout.LayoutParams lineHeadLayoutParams = (RelativeLayout.LayoutParams) lineHeadLayout.getLayoutParams();
			if (lastNormalUserSignUserHeadLineLayout == null) {
				lineHeadLayoutParams.topMargin = DensityUtil.dip2px(getActivity(), 3.2f);
			} else {
				lineHeadLayoutParams.topMargin = DensityUtil.dip2px(getActivity(), 10.0f);
			}
			lineHeadLayoutParams.height = talkUserUnitWidth;
			lastNormalUserSignUserHeadLineLayout = lineHeadLayout;
			LinearLayout lineNameLayout = (LinearLayout) lineRootView.findViewById(R.id.user_name_line_layout);
			lastNormalUserSignUserUserNameLineLayout = lineNameLayout;
		}
		try {
			// Any exception while building the cell is only printed, so the member is skipped and
			// later members are still added.
			addMeetingUserLayout("normal_user_sign_user", lastNormalUserSignUserHeadLineLayout, lastNormalUserSignUserUserNameLineLayout, null, userInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same row logic as addNormalUserSignMeetingUser, for the normal layout's not-signed grid;
	 * this class itself never calls it.
	 */
	public void addNormalUserUnSignMeetingUser(RtSdkUserAndYueJuUser userInfo) {
		if (lastNormalUserUnSignUserHeadLineLayout == null || lastNormalUserUnSignUserHeadLineLayout.getChildCount() >= 4) {
			// 加一行
			View lineRootView = inflater.inflate(R.layout.inflater_layout_share_meeting_page_talk_user_head_line, null);
			meetingNormalUnSignUserLayout.addView(lineRootView);
			LinearLayout lineHeadLayout = (LinearLayout) lineRootView.findViewById(R.id.head_line_layout);
			RelativeLayout.LayoutParams lineHeadLayoutParams = (RelativeLayout.LayoutParams) lineHeadLayout.getLayoutParams();
			if (lastNormalUserUnSignUserHeadLineLayout == null) {
				lineHeadLayoutParams.topMargin = DensityUtil.dip2px(getActivity(), 3.2f);
			} else {
				lineHeadLayoutParams.topMargin = DensityUtil.dip2px(getActivity(), 10.0f);
			}
			lineHeadLayoutParams.height = talkUserUnitWidth;
			lastNormalUserUnSignUserHeadLineLayout = lineHeadLayout;
			LinearLayout lineNameLayout = (LinearLayout) lineRootView.findViewById(R.id.user_name_line_layout);
			lastNormalUserUnSignUserUserNameLineLayout = lineNameLayout;
		}
		try {
			addMeetingUserLayout("normal_user_unsign_user", lastNormalUserUnSignUserHeadLineLayout, lastNormalUserUnSignUserUserNameLineLayout, null, userInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same row logic for the status "4" viewer's collapsible not-signed grid; cells are stored
	 * under "not_sign_user".
	 */
	public void addNotSignMeetingUser(RtSdkUserAndYueJuUser userInfo) {
		if (lastNotSignUserHeadLineLayout == null || lastNotSignUserHeadLineLayout.getChildCount() >= 4) {
			// 加一行
			View lineRootView = inflater.inflate(R.layout.inflater_layout_share_meeting_page_talk_user_head_line, null);
			meetingNotSignUserLayout.addView(lineRootView);
			LinearLayout lineHeadLayout = (LinearLayout) lineRootView.findViewById(R.id.head_line_layout);
			RelativeLayout.LayoutParams lineHeadLayoutParams = (RelativeLayout.LayoutParams) lineHeadLayout.getLayoutParams();
			if (lastNotSignUserHeadLineLayout == null) {
				lineHeadLayoutParams.topMargin = DensityUtil.dip2px(getActivity(), 3.2f);
			} else {
				lineHeadLayoutParams.topMargin = DensityUtil.dip2px(getActivity(), 10.0f);
			}
			lineHeadLayoutParams.height = talkUserUnitWidth;
			lastNotSignUserHeadLineLayout = lineHeadLayout;
			LinearLayout lineNameLayout = (LinearLayout) lineRootView.findViewById(R.id.user_name_line_layout);
			lastNotSignUserUserNameLineLayout = lineNameLayout;

		}
		try {
			addMeetingUserLayout("not_sign_user", lastNotSignUserHeadLineLayout, lastNotSignUserUserNameLineLayout, null, userInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same row logic for the all-members grid of the status "3" and "4" layout.
	 */
	public void addAllMeetingUser(RtSdkUserAndYueJuUser userInfo) {
		if (lastAllUserHeadLineLayout == null || lastAllUserHeadLineLayout.getChildCount() >= 4) {
			// 加一行
			View lineRootView = inflater.inflate(R.layout.inflater_layout_share_meeting_page_talk_user_head_line, null);
			meetingAllUserLayout.addView(lineRootView);
			LinearLayout lineHeadLayout = (LinearLayout) lineRootView.findViewById(R.id.head_line_layout);
			RelativeLayout.LayoutParams lineHeadLayoutParams = (RelativeLayout.LayoutParams) lineHeadLayout.getLayoutParams();
			if (lastAllUserHeadLineLayout == null) {
				lineHeadLayoutParams.topMargin = DensityUtil.dip2px(getActivity(), 3.2f);
			} else {
				lineHeadLayoutParams.topMargin = DensityUtil.dip2px(getActivity(), 10.0f);
			}
			lineHeadLayoutParams.height = talkUserUnitWidth;
			lastAllUserHeadLineLayout = lineHeadLayout;
			LinearLayout lineNameLayout = (LinearLayout) lineRootView.findViewById(R.id.user_name_line_layout);
			lastAllUserUserNameLineLayout = lineNameLayout;
		}
		try {
			addMeetingUserLayout("all_user", lastAllUserHeadLineLayout, lastAllUserUserNameLineLayout, null, userInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ConcurrentLinkedQueue<View> getTalkUserRootViewList() {
		return talkUserRootViewList;
	}

	/**
	 * Returns the first searchable head whose member has RtSdk info with the given id, or null
	 * when none matches. Only talk row and normal signed-grid heads are searched, and rtSdkUid
	 * must be non-null because it is unboxed.
	 */
	public View getTalkUserRootView(Long rtSdkUid) {
		View v = null;
		for (View view : talkUserRootViewList) {
			RtSdkUserAndYueJuUser rtSdkUser = (RtSdkUserAndYueJuUser) view.getTag();
			if (rtSdkUser != null && rtSdkUser.getRtSdkUserInfo() != null && rtSdkUid.longValue() == rtSdkUser.getRtSdkUserInfo().getId()) {
				return view;
			}
		}
		return v;
	}

	/**
	 * ViewHolder maps, one per grid type, keyed by the member object and filled by
	 * addMeetingUserLayout.
	 */
	private HashMap<RtSdkUserAndYueJuUser, ShareMeetingVoiceChatFragment.ViewHolder> talkUserMap = new HashMap<RtSdkUserAndYueJuUser, ShareMeetingVoiceChatFragment.ViewHolder>();
	private HashMap<RtSdkUserAndYueJuUser, ShareMeetingVoiceChatFragment.ViewHolder> allUserTalkUserMap = new HashMap<RtSdkUserAndYueJuUser, ShareMeetingVoiceChatFragment.ViewHolder>();
	private HashMap<RtSdkUserAndYueJuUser, ShareMeetingVoiceChatFragment.ViewHolder> notSignUserTalkUserMap = new HashMap<RtSdkUserAndYueJuUser, ShareMeetingVoiceChatFragment.ViewHolder>();
	private HashMap<RtSdkUserAndYueJuUser, ShareMeetingVoiceChatFragment.ViewHolder> normalUserSignUserMap = new HashMap<RtSdkUserAndYueJuUser, ShareMeetingVoiceChatFragment.ViewHolder>();
	private HashMap<RtSdkUserAndYueJuUser, ShareMeetingVoiceChatFragment.ViewHolder> normalUserUnSignUserMap = new HashMap<RtSdkUserAndYueJuUser, ShareMeetingVoiceChatFragment.ViewHolder>();

	/**
	 * Pairs the avatar cell and name cell of one member in one grid.
	 */
	private class ViewHolder {
		public RelativeLayout headIvLayout;
		public RelativeLayout headNameLayout;
	}

	/**
	 * Appends a member to the talk row, which unlike the other grids also fills a network state
	 * line; the three lines of a row are taken from the same inflated row so their cells line up.
	 */
	public void addMeetingUser(RtSdkUserAndYueJuUser userInfo) {
		if (lastHeadLineLayout == null || lastHeadLineLayout.getChildCount() >= 4) {
			// 加一行
			View lineRootView = inflater.inflate(R.layout.inflater_layout_share_meeting_page_talk_user_head_line, null);
			meetingTalkUserLayout.addView(lineRootView);
			LinearLayout lineHeadLayout = (LinearLayout) lineRootView.findViewById(R.id.head_line_layout);
			RelativeLayout.LayoutParams lineHeadLayoutParams = (RelativeLayout.LayoutParams) lineHeadLayout.getLayoutParams();
			if (lastHeadLineLayout == null) {
				lineHeadLayoutParams.topMargin = DensityUtil.dip2px(getActivity(), 3.2f);
			} else {
				lineHeadLayoutParams.topMargin = DensityUtil.dip2px(getActivity(), 10.0f);
			}
			lineHeadLayoutParams.height = talkUserUnitWidth;
			lastHeadLineLayout = lineHeadLayout;
			LinearLayout lineNameLayout = (LinearLayout) lineRootView.findViewById(R.id.user_name_line_layout);
			lastUserNameLineLayout = lineNameLayout;
			// Kept so addMeetingUserLayout can add the network icon cell under the same column.
			LinearLayout lineNetStateLayout = (LinearLayout) lineRootView.findViewById(R.id.user_net_state_line_layout);
			lastUserNetStateLineLayout = lineNetStateLayout;
		}
		try {
			addMeetingUserLayout("talk_user", lastHeadLineLayout, lastUserNameLineLayout, lastUserNetStateLineLayout, userInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prints the ids, then rebuilds every grid from the current lists. The badges come out of
	 * setMeetingUserStatus, which reads each member's RtSdk audio and hand-up flags, so the grids
	 * show whatever those flags hold at this call.
	 */
	public void setMeetingUserSpeechRequest(GetMeetingSpeechRequestBean speechRequest) {
		System.out.println("speech id = " + speechRequest.getSpeechUid());
		System.out.println("owner id = " + meetingOwnerUser.getYuejuUserInfo().getUid());
		if (meetingOwnerUser == null || !meetingOwnerUser.getYuejuUserInfo().getUid().equals(speechRequest.getSpeechUid())) {
			for (RtSdkUserAndYueJuUser rtU : signedUserList) {
				rtU.getYuejuUserInfo().getUid().equals(speechRequest.getSpeechUid());
			}
		}
		// clearLayout must come first, or createMeetingUserLayout would append a second copy after
		// the existing cells.
		clearLayout();
		createMeetingUserLayout();
	}

	/**
	 * Sets one head's alpha, badges and click listeners from the viewer's status (meUser) and the
	 * shown member's status, sign-in flag and RtSdk info. meUser must be set, since only the first
	 * check guards against null.
	 */
	private void setMeetingUserStatus(final RtSdkUserAndYueJuUser userInfo, View headRootView) {
		ImageView talkUserPhotoIv = (ImageView) headRootView.findViewById(R.id.talk_user_head_iv);
		CircleImageView2 shadeView = (CircleImageView2) headRootView.findViewById(R.id.user_photo_black_shade);
		TextView talkUserPromptTv = (TextView) headRootView.findViewById(R.id.user_photo_oper_prompt_tv);

		TextView talkUserStatusOfflineTvTag = (TextView) headRootView.findViewById(R.id.talk_user_status_off_line_tag_tv);
		// Starts every head at full alpha; the branches below lower it to 125.
		talkUserPhotoIv.setAlpha(255);
		// A status "4" viewer sees every unsigned member at alpha 125 and no further badges from
		// this block.
		if (meUser != null && meUser.getYuejuUserInfo().getStatus().equals("4") && userInfo.getYuejuUserInfo().getIsSignIn().equals("0")) {// 自己是主持人且对方未签到时头像半透明
			talkUserPhotoIv.setAlpha(125);
		} else {
			if (userInfo.getRtSdkUserInfo() == null) {
				// With no RtSdk info the photo is dimmed unless showFakeUserPhoto is set and the
				// viewer is not status "4". A signed member whose status is not "4" also gets the
				// offline tag.
				if (meUser.getYuejuUserInfo().getStatus().equals("4") || !showFakeUserPhoto) {
					if (!userInfo.getYuejuUserInfo().getIsSignIn().equals("1")) {
						talkUserPhotoIv.setAlpha(125);
					} else {
						talkUserPhotoIv.setAlpha(125);
						if (!userInfo.getYuejuUserInfo().getStatus().equals("4")) {
							talkUserStatusOfflineTvTag.setVisibility(View.VISIBLE);
						}
					}
				}
			} else {
				// The prompt badges are shown only to status "3" and "4" viewers. Audio open wins
				// over hand up, so a member with both sees only the yellow speaking badge.
				if (userInfo.getRtSdkUserInfo() != null) {
					if (userInfo.getRtSdkUserInfo().IsAudioOpen()) {
						if (meUser.getYuejuUserInfo().getStatus().equals("3") || meUser.getYuejuUserInfo().getStatus().equals("4")) {// 自己是分享者或者主持人时显示状态
							talkUserPromptTv.setVisibility(View.VISIBLE);
							talkUserPromptTv.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
							talkUserPromptTv.setText("发言中");
						} else {
							talkUserPromptTv.setVisibility(View.GONE);
						}

					} else {
						if (userInfo.getRtSdkUserInfo().IsHandup()) { // 处于申请发言的状态
							if (meUser.getYuejuUserInfo().getStatus().equals("4") || meUser.getYuejuUserInfo().getStatus().equals("3")) {// 自己是分享者或者主持人时显示状态
								talkUserPromptTv.setVisibility(View.VISIBLE);
								talkUserPromptTv.setBackgroundResource(R.drawable.shap_red_bg);
								talkUserPromptTv.setText("申请发言");
							}
						} else {
							// A member present in RtSdk with neither audio nor raised hand gets no
							// badge and the offline tag hidden.
							talkUserStatusOfflineTvTag.setVisibility(View.GONE);
						}

					}
				}
			}
		}
		// The status "4" member always gets this yellow badge last, so it replaces any speaking or
		// hand-up badge set above.
		if (userInfo.getYuejuUserInfo().getStatus().equals("4")) {
			talkUserPromptTv.setVisibility(View.VISIBLE);
			talkUserPromptTv.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
			talkUserPromptTv.setText("主持人");
		}
		// The shade is tagged with its member; the authentication badge is shown for every status
		// except "5".
		shadeView.setTag(userInfo);
		if (!userInfo.getYuejuUserInfo().getStatus().equals("5")) {
			ImageView authenticationIv = (ImageView) headRootView.findViewById(R.id.talk_user_authentication_tag_iv);
			authenticationIv.setVisibility(View.VISIBLE);
		}
		// Only the logged-in member's own head gets a shade listener, which sends a speech command
		// with the voice room id and the member's own uid through meetingHttpClient.
		if (userInfo.getYuejuUserInfo().getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
			shadeView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!");
					SpeechCommandRequestBean requestBean = new SpeechCommandRequestBean();
					requestBean.setRoomId(VoIPBean.VOICE_ROOM_ID);
					requestBean.setSpeechUid(userInfo.getYuejuUserInfo().getUid());
					meetingHttpClient.sendMeetingSpeechCommand(requestBean);
				}
			});
		}
		// Opens the action pop-up for any head except the logged-in member's own. Every button and
		// the praise views are hidden first, then the viewer's and the selected member's roles
		// decide which buttons are shown, with what text, tag and background.
		talkUserPhotoIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userInfo != null && userInfo.getYuejuUserInfo() != null && AppContent.USER_DETIALS_INFO != null && !userInfo.getYuejuUserInfo().getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
					// The selected member is looked up again by uid, so the pop-up works on the
					// object in the current lists rather than the one captured when the head was
					// built; the result is used without a null check.
					curSelectedUserInfo = getUserVoipUserByYueJuUserId(userInfo.getYuejuUserInfo().getUid());
					praiseUserBtn.setVisibility(View.GONE);
					praiseCountTv.setVisibility(View.GONE);
					meetingPhotoClickPopBtn1.setVisibility(View.GONE);
					meetingPhotoClickPopBtn2.setVisibility(View.GONE);
					// Reset to white each time because the hand-up branch below turns this
					// button's text black.
					meetingPhotoClickPopBtn2.setTextColor(0xFFFFFFFF);
					meetingPhotoClickPopBtn3.setVisibility(View.GONE);

					// Compared by reference; this works because meUser and meetingOwnerUser come
					// from the same list in setFragmentData. A viewer with status "1" or "5" gets
					// only the profile button, and praise when the member's status is not "5". A
					// viewer with any other status, neither status "4" nor the owner, gets no
					// buttons.
					if (!meUser.getYuejuUserInfo().getStatus().equals("4") && meUser != meetingOwnerUser) {
						// 当前操作人不是主持人，也不是分享者
						if (meUser.getYuejuUserInfo().getStatus().equals("1")) {// 普通人
							if (!curSelectedUserInfo.getYuejuUserInfo().getStatus().equals("5")) {
								praiseUserBtn.setVisibility(View.VISIBLE);
								praiseCountTv.setVisibility(View.VISIBLE);
							}
							meetingPhotoClickPopBtn3.setVisibility(View.VISIBLE);
							meetingPhotoClickPopBtn3.setText("查看资料");
							meetingPhotoClickPopBtn3.setTag(BOTTOM_CLICK_TYPE_SEE_DETAIL);
							meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_blue_bg);

						} else if (meUser.getYuejuUserInfo().getStatus().equals("5")) { // 游客
							if (!curSelectedUserInfo.getYuejuUserInfo().getStatus().equals("5")) {
								praiseUserBtn.setVisibility(View.VISIBLE);
								praiseCountTv.setVisibility(View.VISIBLE);
							}
							meetingPhotoClickPopBtn3.setVisibility(View.VISIBLE);
							meetingPhotoClickPopBtn3.setText("查看资料");
							meetingPhotoClickPopBtn3.setTag(BOTTOM_CLICK_TYPE_SEE_DETAIL);
							meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_blue_bg);
						}
					} else {
						// Status "3" and "4" viewers only get praise and the profile button for
						// the compere or the owner; members with status other than "1" or "5" get
						// no buttons at all.
						if (curSelectedUserInfo.getYuejuUserInfo().getStatus().equals("4") || curSelectedUserInfo == meetingOwnerUser) {
							// 查看资料
							praiseUserBtn.setVisibility(View.VISIBLE);
							praiseCountTv.setVisibility(View.VISIBLE);
							meetingPhotoClickPopBtn3.setVisibility(View.VISIBLE);
							meetingPhotoClickPopBtn3.setText("查看资料");
							meetingPhotoClickPopBtn3.setTag(BOTTOM_CLICK_TYPE_SEE_DETAIL);
							meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_blue_bg);
						} else {
							// 主持人/分享者查看其他用户
							if (curSelectedUserInfo.getYuejuUserInfo().getStatus().equals("1") || curSelectedUserInfo.getYuejuUserInfo().getStatus().equals("5")) {// 普通人
								praiseUserBtn.setVisibility(View.VISIBLE);
								praiseCountTv.setVisibility(View.VISIBLE);
								// Audio open and signed in gives profile plus end speaking. Audio
								// open but not signed gives the profile button only. Hand up gives
								// profile, deny and allow. Otherwise only the profile button is
								// shown.
								if (curSelectedUserInfo.getRtSdkUserInfo() != null && curSelectedUserInfo.getRtSdkUserInfo().IsAudioOpen()) {// 当前用户的语音属性是开启的
									if (curSelectedUserInfo.getYuejuUserInfo().getIsSignIn().equals("1") && curSelectedUserInfo.getRtSdkUserInfo() != null) {
										meetingPhotoClickPopBtn2.setVisibility(View.VISIBLE);
										meetingPhotoClickPopBtn2.setText("查看资料");
										meetingPhotoClickPopBtn2.setTag(BOTTOM_CLICK_TYPE_SEE_DETAIL);
										meetingPhotoClickPopBtn2.setBackgroundResource(R.drawable.shap_blue_bg);

										meetingPhotoClickPopBtn3.setVisibility(View.VISIBLE);
										meetingPhotoClickPopBtn3.setText("结束发言");
										meetingPhotoClickPopBtn3.setTag(BOTTOM_CLICK_TYPE_END_SPEAK);
										meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_red_bg);
									} else {
										meetingPhotoClickPopBtn3.setVisibility(View.VISIBLE);
										meetingPhotoClickPopBtn3.setText("查看资料");
										meetingPhotoClickPopBtn3.setTag(BOTTOM_CLICK_TYPE_SEE_DETAIL);
										meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_blue_bg);
									}
								} else if (curSelectedUserInfo.getRtSdkUserInfo() != null && curSelectedUserInfo.getRtSdkUserInfo().IsHandup()) {// 处于申请发言
									meetingPhotoClickPopBtn1.setVisibility(View.VISIBLE);
									meetingPhotoClickPopBtn1.setText("查看资料");
									meetingPhotoClickPopBtn1.setTag(BOTTOM_CLICK_TYPE_SEE_DETAIL);
									meetingPhotoClickPopBtn1.setBackgroundResource(R.drawable.shap_blue_bg);
									meetingPhotoClickPopBtn2.setVisibility(View.VISIBLE);
									// Black text suits the outlined black deny background; the
									// white reset above restores the text for the next opening.
									meetingPhotoClickPopBtn2.setTextColor(0xFF000000);
									meetingPhotoClickPopBtn2.setText("拒绝申请");
									meetingPhotoClickPopBtn2.setTag(BOTTOM_CLICK_TYPE_DENIED_SPEAK_APPLY);
									meetingPhotoClickPopBtn2.setBackgroundResource(R.drawable.shap_stoke_black_bg);
									meetingPhotoClickPopBtn3.setVisibility(View.VISIBLE);
									meetingPhotoClickPopBtn3.setText("允许发言");
									meetingPhotoClickPopBtn3.setTag(BOTTOM_CLICK_TYPE_ALLOW_SPEAK);
									meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
								} else {// 未申请发言
									meetingPhotoClickPopBtn3.setVisibility(View.VISIBLE);
									meetingPhotoClickPopBtn3.setText("查看资料");
									meetingPhotoClickPopBtn3.setTag(BOTTOM_CLICK_TYPE_SEE_DETAIL);
									meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_blue_bg);
								}
							}
						}
					}
					// The tag lets dismissPopView recognise this panel and slide it out instead of
					// hiding it at once.
					userPhotoClickedLayout.setTag("UserPhotoClickedLayout");
					// Fills the panel for curSelectedUserInfo before it becomes visible.
					setClickUserPhotoLayoutData();
					showPopView(userPhotoClickedLayout);
					// Slides the panel up from one of its own heights below its place to its place
					// over 100 ms.
					TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
							Animation.RELATIVE_TO_SELF, 0.0f);
					tAnim.setInterpolator(new LinearInterpolator());
					// 动画的执行时间
					tAnim.setDuration(100);
					userPhotoClickedLayout.startAnimation(tAnim);
					// Tags persist between openings, so these checks read the values set above.
					// When the viewer's role may not act under isGrantToSharePerson, the matching
					// alpha background is used; it is the same role that operClick answers with a
					// dialog.
					String tagStr2 = (String) meetingPhotoClickPopBtn2.getTag();
					if (tagStr2 != null) {
						if (tagStr2.equals(BOTTOM_CLICK_TYPE_DENIED_SPEAK_APPLY)) {// 拒绝申请
							// The role here comes from CURRENT_GATHERING_DETAIL's member info, not
							// from meUser, so the two must agree for the faded button to match
							// operClick's behaviour.
							if (ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3")) {// 当前用户是分享者
								if (ShareMeetingPageActivity.isGrantToSharePerson) {// 分享者是否已经授权
									System.out.println("下方按钮  分享人  255");
									meetingPhotoClickPopBtn2.setBackgroundResource(R.drawable.shap_stoke_black_bg);
								} else {
									System.out.println("下方按钮  分享人  125");
									meetingPhotoClickPopBtn2.setBackgroundResource(R.drawable.shap_stoke_black_bg_alpha);
								}
							}
							if (ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("4")) {// 当前用户是主持人
								if (ShareMeetingPageActivity.isGrantToSharePerson) {// 分享者是否已经授权
									System.out.println("下方按钮  主持人  125");
									meetingPhotoClickPopBtn2.setBackgroundResource(R.drawable.shap_stoke_black_bg_alpha);
								} else {
									System.out.println("下方按钮  主持人  255");
									meetingPhotoClickPopBtn2.setBackgroundResource(R.drawable.shap_stoke_black_bg);
								}
							}
						}
					}

					// The allow and end buttons follow the same rule: full background for the role
					// allowed to act, alpha background for the other role.
					String tagStr3 = (String) meetingPhotoClickPopBtn3.getTag();
					if (tagStr3 != null) {
						if (tagStr3.equals(BOTTOM_CLICK_TYPE_ALLOW_SPEAK)) {// 允许发言
							if (ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3")) {// 当前用户是分享者
								if (ShareMeetingPageActivity.isGrantToSharePerson) {// 分享者是否已经授权
									System.out.println("下方按钮  分享人  255");
									meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
								} else {
									System.out.println("下方按钮  分享人  125");
									meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn_alpha);
								}
							}
							if (ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("4")) {// 当前用户是主持人
								if (ShareMeetingPageActivity.isGrantToSharePerson) {// 分享者是否已经授权
									System.out.println("下方按钮  主持人  125");
									meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn_alpha);
								} else {
									System.out.println("下方按钮  主持人  255");
									meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
								}
							}
						}
					}

					if (tagStr3 != null) {
						if (tagStr3.equals(BOTTOM_CLICK_TYPE_END_SPEAK)) {// 结束发言
							if (ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3")) {// 当前用户是分享者
								if (ShareMeetingPageActivity.isGrantToSharePerson) {// 分享者是否已经授权
									System.out.println("下方按钮  分享人  255");
									meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_red_bg);
								} else {
									System.out.println("下方按钮  分享人  125");
									meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_red_bg_alpha);
								}
							}
							if (ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("4")) {// 当前用户是主持人
								if (ShareMeetingPageActivity.isGrantToSharePerson) {// 分享者是否已经授权
									System.out.println("下方按钮  主持人  125");
									meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_red_bg_alpha);
								} else {
									System.out.println("下方按钮  主持人  255");
									meetingPhotoClickPopBtn3.setBackgroundResource(R.drawable.shap_red_bg);
								}
							}
						}
					}
				}
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Searches the status "3" member, the compere, then the signed and unsigned lists by app uid,
	 * and returns the first match or null. meetingOwnerUser and compereUser must be non-null,
	 * since both are read before the lists.
	 */
	public RtSdkUserAndYueJuUser getUserVoipUserByYueJuUserId(String yueJuUserId) {
		if (meetingOwnerUser.getYuejuUserInfo().getUid().equals(yueJuUserId)) {
			return meetingOwnerUser;
		}
		if (compereUser.getYuejuUserInfo().getUid().equals(yueJuUserId)) {
			return compereUser;
		}
		for (RtSdkUserAndYueJuUser voipUserAndYueJuUser : signedUserList) {
			if (voipUserAndYueJuUser.getYuejuUserInfo().getUid().equals(yueJuUserId)) {
				return voipUserAndYueJuUser;
			}
		}
		for (RtSdkUserAndYueJuUser voipUserAndYueJuUser : unsignedUserList) {
			if (voipUserAndYueJuUser.getYuejuUserInfo().getUid().equals(yueJuUserId)) {
				return voipUserAndYueJuUser;
			}
		}
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public int getTalkUserPhotoLength() {
		// Reads the rendered width of the first head image shown (every head uses the same layout),
		// as the sharer is never added to the talk row. With no head shown, or before layout, it is
		// 0.
		return talkUserRootViewList.isEmpty() ? 0 : talkUserRootViewList.peek().findViewById(R.id.talk_user_head_iv).getWidth();
	}

	/**
	 * Fills the pop-up for curSelectedUserInfo, which must be set: avatar, name, position, company
	 * and like count.
	 */
	public void setClickUserPhotoLayoutData() {
		// Uses the same round options and fade-in listener as the grid, so an avatar already faded
		// in the grid is not faded again here.
		ImageView iv = (ImageView) userPhotoClickedLayout.findViewById(R.id.clicked_user_photo_iv);
		AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", curSelectedUserInfo.getYuejuUserInfo().getHeaderUrl()), iv, circleImageOptions, animateFirstListener);

		TextView tv = (TextView) userPhotoClickedLayout.findViewById(R.id.clicked_user_status_tv);
		// The status label is worked out from sign-in, audio and hand-up state, but the later
		// setVisibility call hides it whatever the result.
		if (curSelectedUserInfo.getYuejuUserInfo().getIsSignIn().equals("1")) {
			if (curSelectedUserInfo.getRtSdkUserInfo() != null) {
				if (curSelectedUserInfo.getRtSdkUserInfo().IsAudioOpen()) {
					tv.setVisibility(View.VISIBLE);
					tv.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
					tv.setText("发言中");
				} else if (curSelectedUserInfo.getRtSdkUserInfo().IsHandup()) {
					tv.setVisibility(View.VISIBLE);
					tv.setBackgroundResource(R.drawable.shap_red_bg);
					tv.setText("申请发言");
				}
			} else {
				tv.setVisibility(View.GONE);
			}
		} else {
			tv.setVisibility(View.GONE);
		}

		// 状态标签始终隐藏
		tv.setVisibility(View.GONE);

		String userName = curSelectedUserInfo.getYuejuUserInfo().getUserName();
		// Names longer than 6 chars are cut: an 8-char name keeps its first 6 chars followed by
		// "...", while a 6-char name is shown whole.
		if (userName.length() > 6) {
			userName = userName.substring(0, 6) + "...";
		}
		TextView tv1 = (TextView) userPhotoClickedLayout.findViewById(R.id.clicked_user_name_tv);
		tv1.setText(userName);

		TextView tv2 = (TextView) userPhotoClickedLayout.findViewById(R.id.clicked_user_title_tv);
		tv2.setText(curSelectedUserInfo.getYuejuUserInfo().getPosition());

		tv = (TextView) userPhotoClickedLayout.findViewById(R.id.clicked_user_company_tv);
		tv.setText(curSelectedUserInfo.getYuejuUserInfo().getCompanyName());

		// Adding an empty string turns the like count into text, whatever its type.
		praiseCountTv.setText(curSelectedUserInfo.getYuejuUserInfo().getLikes() + "");
	}

}
