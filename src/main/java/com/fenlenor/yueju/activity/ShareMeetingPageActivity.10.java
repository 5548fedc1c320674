package com.fenlenor.yueju.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.net.RtComp;
import com.gensee.room.RtSdk;
import com.gensee.taskret.OnTaskRet;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.meetingcontentview.RtSdkUserAndYueJuUser;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareMeetingUserInfo;
import com.fenlenor.yueju.net.beans.request.ShareMeetingCompereSlienceRequestBean;
import com.fenlenor.yueju.net.beans.request.ShareMeetingGiveAuthRequestBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.ShareMeetingPraiseUserCommandRequestBean;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingTextChatFragment;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingVoiceChatFragment;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.widget.SwitchView;

import io.rong.imlib.RongIMClient;

public class ShareMeetingPageActivity extends BaseFragmentActivity implements
		SensorEventListener, RtComp.Callback, IRoomCallBack, IAudioCallBack,
		IAsCallBack, IVideoCallBack, ILodCallBack, IQACallback {

	// 接受参数
	public static ShareGatheringDetail CURRENT_GATHERING_DETAIL;
	private Button bottomPraiseBtn;
	private TextView bottomPraiseCountTv;

	private RelativeLayout shareMeetingPageGatheringDetailLayout;
	private AnimationSet dismissMeetingDetailAnimSet;
	public static RelativeLayout bigPptLayout;
	private String curPraiseUid;

	// 是否授权
	public static boolean isGrantToSharePerson = false;

	public static int unSeeIMMessageCount = 0;

	private RelativeLayout compereSettingLayout;
	private SwitchView grantSwitchView;
	private Dialog loadingDialog;
	private ShareMeetingUserInfo meUser;
	private int meetingDuringTime;
	private int meetingUseTime;
	private SwitchView muteOwnerSwitchView;
	private ShareMeetingUserInfo ownerUser;
	private RelativeLayout popLayout;
	private RtSdk rtSdk;
	private ShareMeetingTextChatFragment textChatFragment;
	private ShareMeetingVoiceChatFragment voiceChatFragment;

	private void initPopView() {
		popLayout = (RelativeLayout) findViewById(R.id.pop_layout);
		popLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissPopView();
			}
		});
		// 点击设置布局时不做任何操作，为了屏蔽屏幕操作
		compereSettingLayout = (RelativeLayout) findViewById(R.id.share_meeting_compere_oper_layout);
		compereSettingLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		Button btn = (Button) findViewById(R.id.share_meeting_compere_oper_close_btn);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("onclick!!!!!!!!!!!!!!!!!!!");
				dismissPopView();
			}
		});
		grantSwitchView = (SwitchView) findViewById(R.id.share_meeting_compere_oper_layout_grant_switchview);
		grantSwitchView
				.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
					@Override
					public void toggleToOn(View view) {
						ShareMeetingGiveAuthRequestBean shareMeetingGiveAuthRequestBean = new ShareMeetingGiveAuthRequestBean();
						// 授权
						shareMeetingGiveAuthRequestBean
								.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL
										.getGatheringId()));
						shareMeetingGiveAuthRequestBean
								.setMid(Long.valueOf(CURRENT_GATHERING_DETAIL
										.getMemberInfo().getMemberId()));
						httpClient
								.shareMeetingGiveAuth(shareMeetingGiveAuthRequestBean);
						// The switch and the static flag change as soon as the request is sent,
						// without waiting for its answer. Because the flag is static, it outlives
						// this activity instance.
						grantSwitchView.setOpened(true);
						isGrantToSharePerson = true;

						// The private command goes to the owner's chat ID, made by adding the
						// owner's uid to 1100000000; uid "25" gives 1100000025. Long.valueOf
						// throws NumberFormatException if the uid is not numeric. CommandData 1
						// marks the grant and 0, in toggleToOff, marks the revoke.
						textChatFragment
								.sendPrivateShareMeetingCommand(
										"<CommandId>1<CommandId><CommandData>1<CommandData>",
										1100000000L
												+ Long.valueOf(CURRENT_GATHERING_DETAIL
														.getOwnerInfo()
														.getUid()));
						// 授权发送私有命令
					}

					@Override
					public void toggleToOff(View view) {
						ShareMeetingGiveAuthRequestBean shareMeetingGiveAuthRequestBean = new ShareMeetingGiveAuthRequestBean();
						// 取消授权
						shareMeetingGiveAuthRequestBean
								.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL
										.getGatheringId()));
						shareMeetingGiveAuthRequestBean
								.setMid(Long.valueOf(CURRENT_GATHERING_DETAIL
										.getMemberInfo().getMemberId()));
						httpClient
								.shareMeetingCancelAuth(shareMeetingGiveAuthRequestBean);
						grantSwitchView.setOpened(false);
						isGrantToSharePerson = false;
						textChatFragment
								.sendPrivateShareMeetingCommand(
										"<CommandId>1<CommandId><CommandData>0<CommandData>",
										1100000000L
												+ Long.valueOf(CURRENT_GATHERING_DETAIL
														.getOwnerInfo()
														.getUid()));
					}
				});
		muteOwnerSwitchView = (SwitchView) findViewById(R.id.share_meeting_compere_oper_layout_speech_switchview);
		muteOwnerSwitchView
				.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
					@Override
					public void toggleToOn(View view) {
						// 执行禁言
						System.out.println("muteOwnerSwitchView ==> "
								+ grantSwitchView.isOpened());
						// The compere's mute only acts while the grant is off. When the sharer
						// holds the grant, the switch is put back and a dialog explains why.
						if (!grantSwitchView.isOpened()) {
							ShareMeetingCompereSlienceRequestBean shareMeetingCompereSlienceRequestBean = new ShareMeetingCompereSlienceRequestBean();
							shareMeetingCompereSlienceRequestBean
									.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL
											.getGatheringId()));
							shareMeetingCompereSlienceRequestBean
									.setMid(Long.valueOf(CURRENT_GATHERING_DETAIL
											.getMemberInfo().getMemberId()));
							httpClient
									.shareMeetingCompereSlience(shareMeetingCompereSlienceRequestBean);
							muteOwnerSwitchView.setOpened(true);

							// 禁言之后 关闭其音频
							rtSdk.closeUserAudio(1100000000L +

							Long.valueOf(CURRENT_GATHERING_DETAIL
									.getOwnerInfo().getUid()),
									new OnTaskRet() {

										@Override
										public void onTaskRet(boolean arg0,
												int arg1, String arg2) {

										}
									});
						} else {
							// This undoes the toggle the user just made, so the switch shows the
							// state it had before.
							muteOwnerSwitchView.setOpened(false);
							// The unread count is cleared and the big PPT layout is hidden before
							// each dialog in this class is shown.
							unSeeIMMessageCount = 0;
							if (bigPptLayout != null) {
								bigPptLayout.setVisibility(View.GONE);
							}
							new AlertDialogNoTitle(ShareMeetingPageActivity.this)
									.seContent(
									"当前该功能由主持人操作，如果您需要自己操作。请要求主持人给您授权")
									.show().setCancelText("我知道了")
									.cencalBtnOnclickListener();

						}

					}

					@Override
					public void toggleToOff(View view) {
						System.out.println("muteOwnerSwitchView ==> "
								+ grantSwitchView.isOpened());
						// 取消禁言
						if (!grantSwitchView.isOpened()) {
							ShareMeetingCompereSlienceRequestBean shareMeetingCompereSlienceRequestBean = new ShareMeetingCompereSlienceRequestBean();
							shareMeetingCompereSlienceRequestBean
									.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL
											.getGatheringId()));
							shareMeetingCompereSlienceRequestBean
									.setMid(Long.valueOf(CURRENT_GATHERING_DETAIL
											.getMemberInfo().getMemberId()));
							httpClient
									.shareMeetingCompereSlienceCancel(shareMeetingCompereSlienceRequestBean);
							muteOwnerSwitchView.setOpened(false);
							// This reopens audio on the same offset owner ID that toggleToOn
							// closed.
							rtSdk.openUserAudio(1100000000L

							+ Long.valueOf(CURRENT_GATHERING_DETAIL
									.getOwnerInfo().getUid()), new OnTaskRet() {

								@Override
								public void onTaskRet(boolean arg0, int arg1,
										String arg2) {

								}
							});

						} else {
							// This flips the switch back on, because the off request was refused
							// while the grant is held.
							muteOwnerSwitchView.setOpened(true);
							unSeeIMMessageCount = 0;
							if (bigPptLayout != null) {
								bigPptLayout.setVisibility(View.GONE);
							}
							new AlertDialogNoTitle(ShareMeetingPageActivity.this)
									.seContent(
									"当前该功能由分享者操作，如果您需要自己操作。请要求主持人给您授权")
									.show().setCancelText("我知道了")
									.cencalBtnOnclickListener();

						}
					}
				});
		bottomPraiseBtn = (Button) findViewById(R.id.praise_clicked_user_btn);
		bottomPraiseBtn.setOnClickListener(new View.OnClickListener() { // 点赞点击事件
			@Override
			public void onClick(View v) {

				// With no selected user, no praise request is sent, but the pop is still
				// dismissed.
				RtSdkUserAndYueJuUser uInfo = voiceChatFragment
						.getCurSelectedUserInfo();

				if (uInfo != null) {
					// 获取到点赞的人的信息
					curPraiseUid = uInfo.getYuejuUserInfo().getUid();
					ShareMeetingPraiseUserCommandRequestBean requestBean = new ShareMeetingPraiseUserCommandRequestBean();
					requestBean.setGid(CURRENT_GATHERING_DETAIL
							.getGatheringId());
					requestBean.setToUid(curPraiseUid);
					requestBean.setFromMemId(meUser.getMemberId());
					requestBean.setToMemUid(ownerUser.getMemberId());
					httpClient.sendShareMeetingPraiseCommand(requestBean);
				}
				dismissPopView();
			}
		});
		bottomPraiseCountTv = (TextView) findViewById(R.id.clicked_user_praise_count_tv);
		// The count text acts as a second praise button and sends the same request.
		bottomPraiseCountTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RtSdkUserAndYueJuUser uInfo = voiceChatFragment
						.getCurSelectedUserInfo();

				if (uInfo != null) {
					curPraiseUid = uInfo.getYuejuUserInfo().getUid();
					ShareMeetingPraiseUserCommandRequestBean requestBean = new ShareMeetingPraiseUserCommandRequestBean();
					requestBean.setGid(CURRENT_GATHERING_DETAIL
							.getGatheringId());
					requestBean.setToUid(curPraiseUid);
					requestBean.setFromMemId(meUser.getMemberId());
					requestBean.setToMemUid(ownerUser.getMemberId());
					httpClient.sendShareMeetingPraiseCommand(requestBean);
				}
				dismissPopView();
			}
		});

	}

	// 显示弹出布局
	private void showPopView(View v) {
		// popLayout and the given child must both be visible for the child to show; dismissPopView
		// hides both.
		popLayout.setVisibility(View.VISIBLE);
		v.setVisibility(View.VISIBLE);
	}

	private void dismissPopView() {

		// While the meeting detail layout is visible, only its dismiss animation runs and the pop
		// children are left as they are.
		if (shareMeetingPageGatheringDetailLayout.getVisibility() != View.VISIBLE) {
			boolean hasAnim = false;
			for (int i = 0; i < popLayout.getChildCount(); i++) {
				final View v = popLayout.getChildAt(i);
				if (v.getVisibility() == View.VISIBLE) {
					Object tagObj = v.getTag();
					// Only a child tagged "UserPhotoClickedLayout" slides down by its own height
					// over 100 ms. popLayout is hidden in onAnimationEnd, so it stays visible
					// until the slide ends. Other visible children are hidden at once.
					if (tagObj != null
							&& tagObj.toString().equals("UserPhotoClickedLayout")) { // 动画
						TranslateAnimation tAnim = new TranslateAnimation(
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
						tAnim.setInterpolator(new LinearInterpolator());
						tAnim.setDuration(100);
						tAnim.setAnimationListener(new Animation.AnimationListener() {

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

			// With no animated child, popLayout is hidden here. Otherwise onAnimationEnd hides it.
			if (!hasAnim)
				popLayout.setVisibility(View.GONE);

			return;
		}
		shareMeetingPageGatheringDetailLayout
				.startAnimation(dismissMeetingDetailAnimSet);
	}

	/**
	 * 跳转 评论页面
	 */
	private void commentMeeting() {
		Intent intent = new Intent(ShareMeetingPageActivity.this,
				CommentMeetingPageActivity.class);
		// The comment page reads the gathering ID under the key "meetingId".
		intent.putExtra("meetingId", CURRENT_GATHERING_DETAIL.getGatheringId());
		startActivity(intent);
	}

	/**
	 * 关闭等待条
	 */
	public void closeActivity() {
		// 关闭正在等待条
		if (null != loadingDialog) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:// 返回键 ，弹出提示框
			// Elapsed time below the planned duration means the meeting is still running, so
			// leaving is offered as temporary and re-entry is allowed.
			if (meetingUseTime < meetingDuringTime) {
				unSeeIMMessageCount = 0;
				if (bigPptLayout != null) {
					bigPptLayout.setVisibility(View.GONE);
				}
				new AlertDialogNoTitleDoubleBtnUtil(ShareMeetingPageActivity.this)
						.setConfirmBtnText("暂时离开")
						.confirmBtnOnclickListener(new DialogConfirmBtnClick() {
							@Override
							public void click() {
								// The loading dialog is dismissed before finish() so that it is
								// not left attached to a finishing activity.
								closeActivity();
								finish();
							}
						}).setCancelText("继续开会")
						.seContent(
								"退出后，您将无法收听到会议内容，您可以在会议结束前重新进入会议室。")
						.show();
			} else {

				unSeeIMMessageCount = 0;
				if (bigPptLayout != null) {
					bigPptLayout.setVisibility(View.GONE);
				}
				new AlertDialogNoTitleDoubleBtnUtil(ShareMeetingPageActivity.this)
						.setConfirmBtnText("是")
						.confirmBtnOnclickListener(new DialogConfirmBtnClick() {
							@Override
							public void click() {
								closeActivity();
								// When meUser is null, confirming only closes the loading dialog
								// and leaves the page open.
								if (null != meUser) {
									// && binds tighter than ||. Feedback is asked when meUser
									// status is "1" and the app user's status is "2", or when
									// meUser status is "3" or "4". Any other status just finishes.
									if (meUser.getStatus().equals("1")
											&& AppContent.USER_DETIALS_INFO
													.getUserInfo().getStatus()
													.equals("2")
											|| meUser.getStatus().equals("3")
											|| meUser.getStatus().equals("4")) {
										showFeelingDialog("这局感觉怎么样？约局诚邀您评价此局");
									} else {
										finish();
									}
								}
							}
						})
						.setCancelText("否 ")
						.seContent("会议已结束，是否确认退出？退出后无法再次进入").show();
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 显示评价弹框
	 */
	protected void showFeelingDialog(String content) {
		new AlertDialogNoTitleDoubleBtnUtil(ShareMeetingPageActivity.this)
				.setConfirmBtnText("写感受").confirmBtnOnclickListener(
						new DialogConfirmBtnClick() {
							@Override
							public void click() {
								// The comment page is started before finish() so that it opens on
								// top while this page closes.
								commentMeeting();
								finish();
							}
						}).seContent(content).show()
				.setCancelText("先不了")
				.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						finish();
					}
				});
	}

	private Sensor mSensor; // 定义Sensor对象
	private SensorManager mSensorManager; // 定义SensorManager

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(ShareMeetingPageActivity.this, "549");
		// 获得SensorManager对象
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// 获得Sensor的对象
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (mSensorManager == null) {
			System.out.println("deveice not support SensorManager");
		}
		// 注册listener，第三个参数是检测的精确度
		// SENSOR_DELAY_FASTEST 最灵敏
		// SENSOR_DELAY_GAME 游戏
		// SENSOR_DELAY_NORMAL 正常
		// SENSOR_DELAY_UI 一般的普通用户界面
		// 注意：灵敏度越高，越耗电
		mSensorManager.registerListener(this, mSensor,
				SensorManager.SENSOR_DELAY_NORMAL);

		// 连接状态监听，状态值为3时关闭页面
		RongIMClient
				.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {

					@Override
					public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
						// Only status value 3 closes the page. Values -1 and 0 are matched and
						// ignored, and any other value falls through with no action.
						if (status.getValue() == -1) {
						} else if (status.getValue() == 0) {
						} else if (status.getValue() == 3) {
							finish();
						}
					}
				});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The null check covers onStop running without a preceding onResume.
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
	}

}
