/*
 * A settings screen for a private chat with one user, who is identified by intent extras. It shows
 * that user's avatar, name and verification badge, and links to their profile, to a
 * friend-selection screen and to a friend application. Two switches mirror Rong IM state for this
 * user: "inform" tracks do-not-disturb for the private conversation, and "refuse" tracks the
 * blacklist. Their initial positions arrive asynchronously from Rong. Each toggle sets the switch,
 * saves a boolean in the "informParams" preferences and then asks Rong to make the change.
 */
package com.fenlenor.yueju.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.widget.SwitchView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.BlacklistStatus;
import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.RongIMClient.ResultCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;

public class ImChatSeetingActivity extends BaseActivity {

	
	/**
	 * Preference file and keys that store the last position chosen for each switch.
	 */
	public static final String SPF_NAME = "informParams";
	public static final String SPF_INFORM_PARAMS_NAME = "avoidmessage";
	public static final String SPF_VOICE_PARAMS_NAME = "refuse";
	private SharedPreferences sharedPreferences;
	private SwitchView inform , refuse;
	/**
	 * Set from the blacklist query result before it drives the refuse switch.
	 */
	private boolean isBlack = false;
	private ImageView otherUserAvater;
	private TextView tvOtherUserName;
	private ImageView ivJoinGroup;
	private String userId;
	private String userName;
	private DisplayImageOptions circlePicOptions;
	private String userHeadUrl;
	/**
	 * These flags arrive as strings from the intent: isFriend "1" hides the add-friend row, and
	 * isAutherUser "2" shows the verified badge.
	 */
	private String isExpter;
	private RelativeLayout addFriendLayout;
	private String isFriend;
	private String isAutherUser;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im_chat_setting_400_page);
		sharedPreferences = getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
		userName = getIntent().getStringExtra("userName");
		userId = getIntent().getStringExtra("userId");
		isFriend = getIntent().getStringExtra("isFriend");
		userHeadUrl = getIntent().getStringExtra("userHeadUrl");
		isExpter = getIntent().getStringExtra("isExpter");
		isAutherUser = getIntent().getStringExtra("isAutherUser");
		
		// Circular avatar with the default image for loading, empty URL and failure, cached in
		// memory and on disk.
		circlePicOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new CircleBitmapDisplayer(0))
				.build();
		initView();
	}
	private void initView() {
		ImageView expterStatus = (ImageView) findViewById(R.id.expter_status);
		// Null, empty or any value other than "2" leaves the badge view with its layout
		// background.
		if (!TextUtils.isEmpty(isAutherUser) && isAutherUser.equals("2")) {
			expterStatus
					.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
		}
		ivJoinGroup = (ImageView) findViewById(R.id.iv_join_group); 
		tvOtherUserName = (TextView) findViewById(R.id.tv_other_user_name);
		otherUserAvater =  (ImageView) findViewById(R.id.other_user_avater);
		addFriendLayout = (RelativeLayout) findViewById(R.id.add_friend_layout);
		tvOtherUserName.setText(userName);
		otherUserAvater.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(ImChatSeetingActivity.this, OtherUserActivity2.class);
				// The user's id and name go along only when no logged-in user details are held or
				// the chat partner is someone else. Opening your own avatar starts the profile
				// screen with no extras.
				if (AppContent.USER_DETIALS_INFO == null ||(AppContent.USER_DETIALS_INFO != null &&  !userId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
					it.putExtra("uid", userId);
					it.putExtra("userName", userName);
					it.putExtra("cancleContactLayout", "cancleContactLayout");
				}
				startActivity(it);
				
			}
		});
		// The full avatar URL is built by AppContent.getImageUrlHeader from the stored head path.
		AppContent.IMAGE_LOADER.displayImage(
				AppContent.getImageUrlHeader("test",userHeadUrl),
				otherUserAvater, circlePicOptions, null);
		ivJoinGroup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ImChatSeetingActivity.this, SelectFriend420Activity.class);
				intent.putExtra("userId", userId);
				intent.putExtra("userName", userName);
				startActivity(intent);
			}
		});
		
		// A null or empty flag leaves the row at its layout-defined visibility.
		if (!TextUtils.isEmpty(isFriend)) {
			if (isFriend.equals("1")) {

				addFriendLayout.setVisibility(View.GONE);
			} else {
				addFriendLayout.setVisibility(View.VISIBLE);
			}
		}
		
		addFriendLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ImChatSeetingActivity.this,
						BecomeFriendApplyActivity.class);
				intent.putExtra("otherUserId", userId);
				startActivity(intent);
			}
		});
		
		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView titleTv = (TextView) findViewById(R.id.title_tv);
		if (!TextUtils.isEmpty(userName)) {
			titleTv.setText(userName);
		}
		inform = (SwitchView) findViewById(R.id.new_msg_inform_inform_switchview);
		refuse = (SwitchView) findViewById(R.id.new_msg_inform_inform_switchview1);
		// The callback runs later, so the switch starts at its layout default until Rong answers.
		// Errors leave it unchanged.
		RongIMClient.getInstance().getBlacklistStatus(userId, new ResultCallback<BlacklistStatus>() {
			@Override
			public void onSuccess(BlacklistStatus arg0) {
				System.out.println("BLACK STATUS : "+arg0);
				if (BlacklistStatus.IN_BLACK_LIST == arg0) {
					isBlack = true;
				} else {
					isBlack = false;
				}
				if (isBlack) {
					refuse.setOpened(true);
				}else {
					refuse.setOpened(false);
				}
			}
			
			@Override
			public void onError(ErrorCode arg0) {
				
			}
		});
		
		// On means DO_NOT_DISTURB; any other status shows the switch off.
		RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE ,userId, new ResultCallback<ConversationNotificationStatus>() {
			
			@Override
			public void onSuccess(ConversationNotificationStatus arg0) {
				if (arg0 == ConversationNotificationStatus.DO_NOT_DISTURB) {
					inform.setOpened(true);
				} else {
					inform.setOpened(false);
				}
			}
			
			@Override
			public void onError(ErrorCode arg0) {
				
			}
		});
		inform.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(View view) {
				final SharedPreferences.Editor edit = sharedPreferences.edit();
				// The switch and preference change right away. The Rong call that follows has
				// empty callbacks, so its outcome never changes them.
				inform.setOpened(true);
				edit.putBoolean(SPF_INFORM_PARAMS_NAME, true);
				edit.commit();
				// Mutes only the PRIVATE conversation with this user.
				RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, userId, ConversationNotificationStatus.DO_NOT_DISTURB,  new ResultCallback<ConversationNotificationStatus>() {
					@Override
					public void onError(ErrorCode arg0) {
						
					}

					@Override
					public void onSuccess(ConversationNotificationStatus arg0) {
						
					}
				});
			}

			@Override
			public void toggleToOff(View view) {
				final SharedPreferences.Editor edit = sharedPreferences.edit();
				edit.putBoolean(SPF_INFORM_PARAMS_NAME, false);
				edit.commit();
				inform.setOpened(false);
				// NOTIFY restores normal notifications for the conversation.
				RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, userId, ConversationNotificationStatus.NOTIFY,  new ResultCallback<ConversationNotificationStatus>() {
					@Override
					public void onError(ErrorCode arg0) {

					}

					@Override
					public void onSuccess(ConversationNotificationStatus arg0) {

					}
				});
			}
		});

		refuse.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(View view) {
				final SharedPreferences.Editor edit = sharedPreferences.edit();
				refuse.setOpened(true);
				edit.putBoolean(SPF_VOICE_PARAMS_NAME, true);
				edit.commit();
				// Blacklists the user in Rong IM after the local state is saved.
				RongIMClient.getInstance().addToBlacklist(userId, new RongIMClient.OperationCallback() {
					@Override
					public void onSuccess() {
						
					}
					
					@Override
					public void onError(ErrorCode arg0) {
						
					}
				});
			}

			@Override
			public void toggleToOff(View view) {
				final SharedPreferences.Editor edit = sharedPreferences.edit();
				edit.putBoolean(SPF_VOICE_PARAMS_NAME, false);
				edit.commit();
				refuse.setOpened(false);
				// Removes the user from the blacklist; as with adding, the result is not reported
				// back.
				RongIMClient.getInstance().removeFromBlacklist(userId, new RongIMClient.OperationCallback() {
					@Override
					public void onSuccess() {

					}

					@Override
					public void onError(ErrorCode arg0) {

					}
				});
			}
		});
		
	}
	
}
