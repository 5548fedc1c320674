package com.fenlenor.yueju.activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.net.RtComp;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ImgInfo;
import com.fenlenor.yueju.net.beans.LoginShareMeeting301ResponseBean;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareMeetingUserInfo;
import com.fenlenor.yueju.net.beans.request.CloseShareMeetingRequestBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.ShareMeetingPraiseUserCommandRequestBean;
import com.fenlenor.yueju.util.AlertDialogHavaTitleUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.SoundUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.SpeakStatusCircle;
import com.fenlenor.yueju.widget.FixedFoundeBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ShareMeetingPageActivity extends BaseFragmentActivity implements SensorEventListener, RtComp.Callback,
		IRoomCallBack, IAudioCallBack, IAsCallBack, IVideoCallBack, ILodCallBack, IQACallback {

	/**
	 * These are static, so they outlive this activity. They must be set before the page is opened.
	 */
	public static ShareGatheringDetail CURRENT_GATHERING_DETAIL;
	public static LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean;
	public static boolean HANDS_FREE_TAG;
	public static RelativeLayout bigPptLayout;
	public static int unSeeIMMessageCount = 0;


	private RelativeLayout normalStatusApplySpeakBtnLayout;
	private RelativeLayout normalStatusSettingBtnLayout;
	private RelativeLayout normalStatusHandsFreeBtnLayout;
	private RelativeLayout praiseBtnLayout;
	private RelativeLayout praiseCountLayout;
	private ImageView praiseBtnIv;
	private TextView praiseCountTv;
	private HorizontalScrollView imgListScrollView;
	private LinearLayout relateFileLayout;
	private ScrollView shareMeetingDetailDescScrollView;
	private RelativeLayout shareMeetingPageGatheringDetailLayout;
	private RelativeLayout shareMeetingPageGatheringDetailBtnLayout;
	private RelativeLayout shareMeetingEndMeetingBtnLayout;

	private RelativeLayout compereSettingLayout;

	private TextView ownerUserNameTv;
	private TextView ownerUserCompanyTv;
	private ImageView ownerUserPhotoIv;
	private TextView ownerUserOffLineTag;
	private LayoutInflater inflater;
	private FixedFoundeBitmapDisplayer fixedFoundeBitmapDisplayer;
	private DisplayImageOptions roundedPicOptions;
	private DisplayImageOptions circlePicOptions;
	private ShareMeetingUserInfo meUser;
	private ShareMeetingUserInfo ownerUser;
	private RtSdk rtSdk;
	private UserInfo rtSelfUser;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private ArrayList<String> imagePathList = new ArrayList<String>();

	private TextView slienceTv;
	private RelativeLayout handsFreeBtnLayout;
	private ImageView handsFreeBtnIv;
	private RelativeLayout slienceBtnLayout;
	private ImageView slienceBtnIv;
	private boolean finishMeeting = false;
	private boolean isMicOpened = true;
	private TextView handsFreeTv;
	private boolean isHeadSetOn = false;
	private RelativeLayout normalStatusTopLayout;
	private TextView handsFreeTv2;
	private TextView slienceTv2;
	private ImageView handsFreeBtnIv2;
	private ImageView slienceBtnIv2;
	private RelativeLayout handsFreeBtnLayout2;
	private RelativeLayout slienceBtnLayout2;
	private RelativeLayout speakStatusTopLayout;
	private RelativeLayout topCollapseLayout;
	private RelativeLayout topExpandLayout;
	private TextView topSpeakSignTv;
	private TextView topSpeakSignTv2;
	private SpeakStatusCircle speakCircle;
	private String curPraiseUid;
	private RelativeLayout topTitleLayout;
	private int currentCollapseTopMargin;
	private int topCollapseTopMargin2;
	private int topCollapseTopMargin;
	private int topExpandTopMargin;
	private RelativeLayout.LayoutParams bottomLayoutParams;
	private RelativeLayout bottomLayout;
	private ImageView hideLayoutArrow;
	private AnimationSet topExpandAnimationSet1;
	private AnimationSet topExpandAnimationSet2;
	private AnimationSet topCollapseAnimationSet1;
	private AnimationSet topCollapseAnimationSet2;
	private AnimationSet bottomCollapseAnimationSet;
	private AnimationSet bottomExpandAnimationSet;
	private Button topStopApplyBtn1;
	private Button topStopApplyBtn2;
	private boolean isClickedSound = false;

	/**
	 * Binds the detail popup, image strip, audio, mute, praise, end-meeting and collapsible top
	 * controls. CURRENT_GATHERING_DETAIL, with its owner and member info, must be set before this
	 * runs, since it is read without null checks.
	 */
	private void initTopView() {
		shareMeetingDetailDescScrollView = (ScrollView) findViewById(R.id.share_meeting_gathering_detail_desc_scroll);
		shareMeetingPageGatheringDetailLayout = (RelativeLayout) findViewById(R.id.gathering_detail_pop_layout);
		shareMeetingPageGatheringDetailLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("CLICK GATHERING DETAIL!!!!!!!!!");
			}
		});
		imgListScrollView = (HorizontalScrollView) findViewById(R.id.share_meeting_relate_file_content_scroll_view);
		Button btn = (Button) findViewById(R.id.close_gathering_detail_btn);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("VIEW CLICK : " + (shareMeetingPageGatheringDetailLayout.getVisibility() == View.VISIBLE));
				dismissPopView();
			}
		});
		TextView tv = (TextView) findViewById(R.id.gathering_name_tv);
		tv.setText(CURRENT_GATHERING_DETAIL.getTheme());
		tv = (TextView) findViewById(R.id.share_meeting_gathering_detail_desc_tv);
		tv.setText(CURRENT_GATHERING_DETAIL.getGatheringDesc());
		relateFileLayout = (LinearLayout) findViewById(R.id.related_file_icon_scroll_view_inner_layout);
		inflater = LayoutInflater.from(this);
		fixedFoundeBitmapDisplayer = new FixedFoundeBitmapDisplayer(DensityUtil.dip2px(this, 10));
		fixedFoundeBitmapDisplayer.setViewLength(DensityUtil.dip2px(this, 84));
		roundedPicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_default_bg)
				.showImageForEmptyUri(R.drawable.image_default_bg)
				.showImageOnFail(R.drawable.image_default_bg)
				.cacheInMemory(true).cacheOnDisc(true).displayer(fixedFoundeBitmapDisplayer).build();
		List<ImgInfo> imgList = CURRENT_GATHERING_DETAIL.getImgList();
		// The list is rebuilt only when images exist. With a null or empty list, the thumbnail
		// strip is hidden instead.
		if (imgList != null && imgList.size() > 0) {
			imagePathList.clear();
			if (imgList != null && imgList.size() > 0) {
				// 按 imgIndex 从小到大排列图片
				ArrayList<ImgInfo> newImgInfo = new ArrayList<>();
				// Orders images by imgIndex. Each value i from 0 to size is compared as a string
				// with every entry, so this is quadratic in the list size. An entry whose imgIndex
				// is not a plain decimal in that range, such as "05" or a value above size, is
				// dropped. An entry that shares an index with another is kept, in list order.
				// Example: with 3 images indexed "2", "0", "1", the order becomes 0, 1, 2.
				for (int i = 0; i < imgList.size() + 1; i++) {
					for (ImgInfo imgInfo : imgList) {
						// getImgIndex() must not be null here, or equals throws while the view is
						// being built.
						if (imgInfo.getImgIndex().equals(i + "")) {
							newImgInfo.add(imgInfo);
						}
					}
				}
				int imgCounter = 0;
				for (ImgInfo imgInfo:newImgInfo) {
					View convertView = inflater.inflate(R.layout.adapter_meeting_detail_page_related_file_gallery_item, null);
					RelatedImgHolder holder = new RelatedImgHolder();
					convertView.setTag(holder);
					holder.fileIconIv = (ImageView) convertView
							.findViewById(R.id.related_file_icon_iv);
					// pos is the place in the sorted list, which matches the index into
					// imagePathList, since both follow the same loop. The big picture page is
					// opened at this position.
					holder.pos = imgCounter;
					AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", imgInfo.getImgPath()), holder.fileIconIv,
							roundedPicOptions, animateFirstListener);
					// imagePathList is filled in the same order as the thumbnails are added, so
					// holder.pos indexes into it directly.
					imagePathList.add(imgInfo.getImgPath());
					convertView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							RelatedImgHolder holder = (RelatedImgHolder) v.getTag();
							Intent intent = new Intent(ShareMeetingPageActivity.this, SeeBigPicPageActivity.class);
							intent.putExtra("pos", holder.pos);
							intent.putExtra("from_type", "oss");
							// The whole list is passed with the tapped position, so the viewer can
							// page through every related image.
							intent.putExtra("img_list", imagePathList);
							startActivity(intent);
						}
					});
					relateFileLayout.addView(convertView);
					imgCounter++;
				}
			}
		}else{
			imgListScrollView.setVisibility(View.GONE);
		}
		shareMeetingPageGatheringDetailBtnLayout = (RelativeLayout) findViewById(R.id.gathering_detail_btn_layout);
		shareMeetingPageGatheringDetailBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopView(shareMeetingPageGatheringDetailLayout);
				showMeetingDetailPopLayout.sendEmptyMessage(0);
			}
		});
		handsFreeBtnLayout = (RelativeLayout) findViewById(R.id.normal_status_hands_free_btn_layout);
		handsFreeBtnIv = (ImageView) findViewById(R.id.hands_free_iv);
		handsFreeTv = (TextView) findViewById(R.id.hands_free_tv);
		handsFreeBtnLayout2 = (RelativeLayout) findViewById(R.id.speak_status_hands_free_btn_layout);
		handsFreeBtnIv2 = (ImageView) findViewById(R.id.speak_hands_free_iv);
		handsFreeTv2 = (TextView) findViewById(R.id.speak_hands_free_tv);
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Speaker state follows the wired headset at start. With a headset, the speaker is closed
		// and the hands-free buttons stop responding, because isHeadSetOn gates their clicks.
		if (audioManager.isWiredHeadsetOn()) {
			System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAA");
			SoundUtil.CloseSpeaker(this);
			handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
			handsFreeBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
			isHeadSetOn = true;
			HANDS_FREE_TAG = false;
			// The view tag holds the current hands-free state as a Boolean. The click handlers
			// cast it back, so it must be set before any click.
			handsFreeBtnLayout.setTag(false);
			handsFreeBtnLayout2.setTag(false);
		} else {
			System.out.println("BBBBBBBBBBBBBBBBBBBBBBBBBBB");
			SoundUtil.OpenSpeaker(this);
			handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
			handsFreeBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
			isHeadSetOn = false;
			HANDS_FREE_TAG = true;
			handsFreeBtnLayout.setTag(true);
			handsFreeBtnLayout2.setTag(true);
			// Three seconds after the speaker is opened, soundsHandler gets message 0. The sleep
			// runs off the UI thread so layout setup is not blocked.
			new Thread() {
				public void run() {
					try {
						sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					soundsHandler.sendEmptyMessage(0);
				};
			}.start();
		}
		handsFreeBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isClickedSound = true;
				if (!isHeadSetOn) {
					// The tag is the state before this click. The speaker is switched to the
					// opposite state and the tag is flipped to match.
					boolean b = (boolean) v.getTag();
					if (b) {
						SoundUtil.CloseSpeaker(ShareMeetingPageActivity.this);
						handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
						handsFreeBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
						HANDS_FREE_TAG = false;
					} else {
						SoundUtil.OpenSpeaker(ShareMeetingPageActivity.this);
						handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
						handsFreeBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
						HANDS_FREE_TAG = true;
					}
					// Only the tag of the view that was clicked flips. The tag on the other
					// hands-free button keeps its old value, although both icons are updated.
					v.setTag(!b);
				}
			}
		});

		handsFreeBtnLayout2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isClickedSound = true;
				if (!isHeadSetOn) {
					boolean b = (boolean) v.getTag();
					if (b) {
						SoundUtil.CloseSpeaker(ShareMeetingPageActivity.this);
						handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
						handsFreeBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
						HANDS_FREE_TAG = false;
					} else {
						SoundUtil.OpenSpeaker(ShareMeetingPageActivity.this);
						handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
						handsFreeBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
						HANDS_FREE_TAG = true;
					}
					v.setTag(!b);
				}
			}
		});
		slienceBtnLayout = (RelativeLayout) findViewById(R.id.normal_status_slience_btn_layout);
		slienceBtnIv = (ImageView) findViewById(R.id.slience_iv);
		slienceTv = (TextView) findViewById(R.id.slience_tv);
		slienceBtnLayout.setTag(false);
		slienceBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("slienceBtnLayout1 onAudioMic click audio" + (!isMicOpened));
				// The mic is toggled from isMicOpened, not from the view tag. micHandler gets 0
				// after an unmute call and 1 after a mute call. It is sent whatever rlt reports.
				if (!isMicOpened)
					rtSdk.audioMuteMic(false, new OnTaskRet() {
						@Override
						public void onTaskRet(boolean rlt, int arg1, String arg2) {
							micHandler.sendEmptyMessage(0);
						}
					});
				else
					rtSdk.audioMuteMic(true, new OnTaskRet() {
						@Override
						public void onTaskRet(boolean rlt, int arg1, String arg2) {
							micHandler.sendEmptyMessage(1);
						}
					});
			}
		});
		slienceBtnLayout2 = (RelativeLayout) findViewById(R.id.speak_status_slience_btn_layout);
		slienceBtnIv2 = (ImageView) findViewById(R.id.speak_slience_iv);
		slienceTv2 = (TextView) findViewById(R.id.speak_slience_tv);
		slienceBtnLayout2.setTag(false);
		slienceBtnLayout2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("slienceBtnLayout2 onAudioMic click audio" + (!isMicOpened));
				// Same toggle as the first mute button, so both buttons drive one mic state.
				if (!isMicOpened)
					rtSdk.audioMuteMic(false, new OnTaskRet() {
						@Override
						public void onTaskRet(boolean rlt, int arg1, String arg2) {
							micHandler.sendEmptyMessage(0);
						}
					});
				else
					rtSdk.audioMuteMic(true, new OnTaskRet() {
						@Override
						public void onTaskRet(boolean rlt, int arg1, String arg2) {
							micHandler.sendEmptyMessage(1);
						}
					});
			}
		});
		normalStatusTopLayout = (RelativeLayout) findViewById(R.id.normal_status_layout);
		speakStatusTopLayout = (RelativeLayout) findViewById(R.id.speak_status_layout);
		praiseBtnIv = (ImageView) findViewById(R.id.praise_owner_btn_iv);
		praiseBtnLayout = (RelativeLayout) findViewById(R.id.praise_owner_btn_layout);
		praiseBtnLayout.setTag(false);
		praiseBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean b = (boolean) praiseBtnLayout.getTag();
				// Status "3" on the member info takes the toast branch, and no praise command is
				// sent. Any other status sends one praise to the owner and marks the button as
				// praised.
				if (!CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3")) {
					praiseBtnLayout.setTag(true);
					curPraiseUid = CURRENT_GATHERING_DETAIL.getOwnerInfo().getUid();
					ShareMeetingPraiseUserCommandRequestBean requestBean = new ShareMeetingPraiseUserCommandRequestBean();
					requestBean.setGid(CURRENT_GATHERING_DETAIL.getGatheringId());
					requestBean.setToUid(curPraiseUid);
					// meUser and ownerUser must be set before this click, or getMemberId throws.
					requestBean.setFromMemId(meUser.getMemberId());
					requestBean.setToMemUid(ownerUser.getMemberId());
					httpClient.sendShareMeetingPraiseCommand(requestBean);
					praiseBtnIv.setBackgroundResource(R.drawable.share_meeting_page_title_praise_btn_1);
				} else {
					ToastUtil.show(ShareMeetingPageActivity.this, "不可以为自己点赞");
				}
			}
		});
		praiseCountLayout = (RelativeLayout) findViewById(R.id.praise_count_layout);
		normalStatusHandsFreeBtnLayout = (RelativeLayout) findViewById(R.id.normal_status_hands_free_btn_layout);
		normalStatusApplySpeakBtnLayout = (RelativeLayout) findViewById(R.id.normal_status_apply_speak_btn_layout);
		normalStatusSettingBtnLayout = (RelativeLayout) findViewById(R.id.normal_status_setting_btn_layout);
		shareMeetingEndMeetingBtnLayout = (RelativeLayout) findViewById(R.id.share_meeting_end_meeting_btn_layout);
		praiseBtnLayout.setVisibility(View.VISIBLE);
		praiseCountLayout.setVisibility(View.VISIBLE);
		normalStatusSettingBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopView(compereSettingLayout);
			}
		});
		normalStatusApplySpeakBtnLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without the voice permission, a notice dialog is shown instead of raising a
				// hand. The static isShowing flag keeps a second notice from stacking over the
				// first.
				if (!isVoicePermission()) {
					System.out.println("AlertDialogNoTitle : " + AlertDialogNoTitle.isShowing);
					if (!AlertDialogNoTitle.isShowing) {
						AlertDialogNoTitle alertDialogNoTitle = new AlertDialogNoTitle(ShareMeetingPageActivity.this);
						alertDialogNoTitle.seContent("您已禁用麦克风权限，无法申请发言，请开启麦克风权限并重新打开APP，请如有疑问请联系：400-000-0000").show().setCancelText("我知道了");
					}
				} else {
					rtSdk.roomHandup("", new OnTaskRet() {
						@Override
						public void onTaskRet(boolean arg0, int arg1, String arg2) {
						}
					});
				}
			}
		});
		shareMeetingEndMeetingBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The unseen IM count is reset as soon as the end dialog opens, before the close
				// is confirmed.
				unSeeIMMessageCount=0;
				if (bigPptLayout != null) {
					bigPptLayout.setVisibility(View.GONE);
				}
				new AlertDialogHavaTitleUtil(ShareMeetingPageActivity.this).seTitle("会议结束确认").seContent("您确定此局结束?").setConfirmBtnText("会议结束").setCancelText("继续开").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						// finishMeeting is set before leave() is called, so code that reacts to
						// leaving can tell this exit was chosen by the user.
						finishMeeting = true;
						CloseShareMeetingRequestBean closeShareMeetingRequestBean = new CloseShareMeetingRequestBean();
						// The gathering id and member id are parsed with Long.valueOf. A
						// non-numeric id throws NumberFormatException before any request is sent.
						closeShareMeetingRequestBean.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL.getGatheringId()));
						closeShareMeetingRequestBean.setMid(Long.valueOf(CURRENT_GATHERING_DETAIL.getMemberInfo().getMemberId()));
						closeShareMeetingRequestBean.setRoomId(loginShareMeeting301ResponseBean.getZhNumber());
						httpClient.close301ShareMeeting(closeShareMeetingRequestBean);
						rtSdk.leave(true, new OnTaskRet() {
							@Override
							public void onTaskRet(boolean arg0, int arg1, String arg2) {
							}
						});
					}
				}).show();

			}
		});
		praiseCountTv = (TextView) findViewById(R.id.owner_user_praise_count_tv);

		ownerUserNameTv = (TextView) findViewById(R.id.owner_user_name_tv);
		ownerUserNameTv.setText(CURRENT_GATHERING_DETAIL.getOwnerInfo().getUserName());
		ownerUserCompanyTv = (TextView) findViewById(R.id.owner_user_company_tv);
		ownerUserCompanyTv.setText(CURRENT_GATHERING_DETAIL.getOwnerInfo().getCompanyName());
		ownerUserPhotoIv = (ImageView) findViewById(R.id.owner_user_photo_iv);
		ownerUserPhotoIv.setAlpha(125);
		ownerUserOffLineTag = (TextView) findViewById(R.id.owner_user_offline_tag);
		ownerUserOffLineTag.setVisibility(View.GONE);
		ownerUserPhotoIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the owner's photo opens their profile only when the owner is not the
				// logged-in user. USER_DETIALS_INFO is read here before the null check below, so
				// it must already be set.
				if (!CURRENT_GATHERING_DETAIL.getOwnerInfo().getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
					Intent it = new Intent(ShareMeetingPageActivity.this, OtherUserActivity2.class);
					if (AppContent.USER_DETIALS_INFO != null) {
						if (!CURRENT_GATHERING_DETAIL.getOwnerInfo().getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
							it.putExtra("uid", CURRENT_GATHERING_DETAIL.getOwnerInfo().getUid());
							it.putExtra("userName", CURRENT_GATHERING_DETAIL.getOwnerInfo().getUserName());
						}
					}
					it.putExtra("jumptype", "关闭");
					startActivity(it);
				}
			}
		});
		AppContent.IMAGE_LOADER.displayImage(CURRENT_GATHERING_DETAIL.getOwnerInfo().getHeaderUrl(), ownerUserPhotoIv, circlePicOptions, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String arg0, View arg1) {
			}

			@Override
			public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
			}

			@Override
			public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
				// The placeholder background is removed only after the photo has loaded, so failed
				// loads keep it.
				ownerUserPhotoIv.setBackgroundDrawable(null);
			}

			@Override
			public void onLoadingCancelled(String arg0, View arg1) {
			}
		});
		topExpandLayout = (RelativeLayout) findViewById(R.id.top_layout);
		topTitleLayout = (RelativeLayout) findViewById(R.id.top_title_layout);
		topCollapseLayout = (RelativeLayout) findViewById(R.id.top_title_status_bar_layout);
		RelativeLayout.LayoutParams abParams = (RelativeLayout.LayoutParams) topCollapseLayout.getLayoutParams();
		// This fixes the collapsed status bar 42.3dp below the top.
		abParams.topMargin = DensityUtil.dip2px(this, 42.3f);
		topCollapseLayout.setLayoutParams(abParams);
		hideLayoutArrow = (ImageView) findViewById(R.id.hide_top_arrow_view);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.hide_top_btn_layout);
		rl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A visible top layout means this tap collapses it, and the arrow turns to point
				// down. Otherwise the tap expands it back to topExpandTopMargin.
				if (topExpandLayout.getVisibility() == View.VISIBLE) {
					hideLayoutArrow.setBackgroundResource(R.drawable.share_meeting_page_pull_down_arrow_bg);
					if (speakStatusTopLayout.getVisibility() == View.VISIBLE) {
						currentCollapseTopMargin = topCollapseTopMargin;
					} else {
						currentCollapseTopMargin = topCollapseTopMargin2;
					}
					// When the top area collapses, the bottom area's top margin depends on which
					// top layout shows. The speaking layout uses topCollapseTopMargin, and the
					// normal layout uses topCollapseTopMargin2. The height fills the rest of the
					// screen under the status bar. Example: with SCREEN_HEIGHT 1920, a margin of
					// 300 and STATUS_BAR_HEIGHT 60, the height is 1560.
					bottomLayoutParams.topMargin = currentCollapseTopMargin;
					bottomLayoutParams.height = AppParams.SCREEN_HEIGHT - currentCollapseTopMargin - AppParams.STATUS_BAR_HEIGHT;
					bottomLayout.setLayoutParams(bottomLayoutParams);
					bottomLayout.startAnimation(bottomExpandAnimationSet);
					topExpandLayout.startAnimation(topCollapseAnimationSet1);
					// The collapsed status bar is animated only in the speaking state, since only
					// then does it carry speaking status.
					if (speakStatusTopLayout.getVisibility() == View.VISIBLE) {
						topCollapseLayout.startAnimation(topExpandAnimationSet2);
					}
				} else {
					hideLayoutArrow.setBackgroundResource(R.drawable.share_meeting_page_pull_up_arrow_bg);
					bottomLayoutParams.topMargin = topExpandTopMargin;
					bottomLayoutParams.height = AppParams.SCREEN_HEIGHT - topExpandTopMargin - AppParams.STATUS_BAR_HEIGHT;
					bottomLayout.setLayoutParams(bottomLayoutParams);
					bottomLayout.startAnimation(bottomCollapseAnimationSet);
					topExpandLayout.startAnimation(topExpandAnimationSet1);
					if (speakStatusTopLayout.getVisibility() == View.VISIBLE) {
						topCollapseLayout.startAnimation(topCollapseAnimationSet2);
					}
				}
			}
		});
		// The value is used as both width and height of the speak circle, so it acts as a diameter
		// despite its name.
		int radius = DensityUtil.dip2px(this, 143.2f);
		RelativeLayout rl1 = null;
		rl1 = (RelativeLayout) findViewById(R.id.speak_user_head_layout);
		speakCircle = new SpeakStatusCircle(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(radius, radius);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		speakCircle.setLayoutParams(params);
		speakCircle.setCenterPicId(R.drawable.share_meeting_page_normal_user_speak_inner_bg);
		rl1.addView(speakCircle);
		topSpeakSignTv = (TextView) findViewById(R.id.speak_status_tv);
		topStopApplyBtn1 = (Button)findViewById(R.id.apply_speak_btn_1);
		topStopApplyBtn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is expected to be "speak" or "apply_speak". While speaking, a tap closes
				// the user's own audio. While applying, it withdraws the raised hand. Any other
				// tag does nothing. A null tag throws.
				String speakTag = (String) topStopApplyBtn1.getTag();
				if(speakTag.equals("speak")){
					rtSdk.closeUserAudio(rtSelfUser.getId(), new OnTaskRet() {
						@Override
						public void onTaskRet(boolean arg0, int arg1, String arg2) {
						}
					});
				}else if(speakTag.equals("apply_speak")){
					rtSdk.roomHanddown(false, new OnTaskRet() {
						@Override
						public void onTaskRet(boolean arg0, int arg1, String arg2) {
						}
					});
				}
			}
		});
		topSpeakSignTv2 = (TextView) findViewById(R.id.top_title_status_bar_status_tv);
		topStopApplyBtn2 = (Button)findViewById(R.id.apply_speak_btn_2);
		topStopApplyBtn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button reads topStopApplyBtn1's tag, so both buttons act on the same state.
				String speakTag = (String) topStopApplyBtn1.getTag();
				if(speakTag.equals("speak")){
					rtSdk.closeUserAudio(rtSelfUser.getId(), new OnTaskRet() {
						@Override
						public void onTaskRet(boolean arg0, int arg1, String arg2) {
						}
					});
				}else if(speakTag.equals("apply_speak")){
					rtSdk.roomHanddown(false, new OnTaskRet() {
						@Override
						public void onTaskRet(boolean arg0, int arg1, String arg2) {
						}
					});
				}
			}
		});
		System.out.println("dismissSlienceBtn" + CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus());
		// Status "3" or "4" shows the mute button at once. Other members get audioHandler message
		// 2 after 300 ms, off the UI thread.
		if (CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3") || CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("4")) {
			showSlienceBtn();
		} else {
			new Thread() {
				public void run() {
					try {
						sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					audioHandler.sendEmptyMessage(2);
				};
			}.start();
		}

	}

	/**
	 * This is the tag on each thumbnail view. It holds the view's position in imagePathList.
	 */
	public class RelatedImgHolder {
		public ImageView fileIconIv;
		public int pos;
	}

}
