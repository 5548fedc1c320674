package com.fenlenor.yueju.activity;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.net.RtComp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.receiver.HeadsetPlugReceiver;
import com.fenlenor.yueju.receiver.MyVolumeReceiver;
import com.fenlenor.yueju.util.AlertDialogHavaTitleSingleBtnUtil;
import com.fenlenor.yueju.util.AlertDialogHavaTitleUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.PraiseView;

public class ShareMeetingPageActivity extends BaseFragmentActivity implements
		SensorEventListener, RtComp.Callback,
		IRoomCallBack, IAudioCallBack, IAsCallBack, IVideoCallBack,
		ILodCallBack, IQACallback {

	private int topCollapseTopMargin;
	private int topCollapseTopMargin2;
	// 顶部区域展开时的topMargin
	private int topExpandTopMargin;
	private int currentCollapseTopMargin;

	private RelativeLayout topLayout;
	private RelativeLayout bottomLayout;

	private LayoutParams bottomLayoutParams;

	private String screenOrientationType;// 当前横竖屏类型

	/**
	 * Static and public, so this state is shared with other classes and outlives the activity
	 * instance.
	 */
	public static String PPT_ACTIVE_TYPE = "normal";
	private String preActivePptType = "";
	private int currentShowViewPosition = 0;
	public static int unSeeIMMessageCount = 0;

	private HeadsetPlugReceiver headsetPlugReceiver;

	private DisplayImageOptions circlePicOptions;

	private PraiseView praiseView;

	public static String PPT_SMALL_OR_BIG_BTN_TYPE = "";

	private RelativeLayout drawAnimLayout;

	private RelativeLayout beforeMeetingStartPopLayout;

	private RelativeLayout popLayout;
	private RelativeLayout toSmallPPTBtnLayout1;
	private RelativeLayout toSmallPPTBtnLayout2;
	public static RelativeLayout bigPptLayout;

	private MyVolumeReceiver mVolumeReceiver;
	private AudioManager audioManager;

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Tilt is ignored while any of the four alert dialogs or the pop layout is visible, so
		// turning the phone cannot swap layouts under an open dialog.
		if (!AlertDialogNoTitle.isShowing
				&& !AlertDialogHavaTitleSingleBtnUtil.isShowing
				&& !AlertDialogHavaTitleUtil.isShowing
				&& !AlertDialogNoTitleDoubleBtnUtil.isShowing) {
			if (popLayout.getVisibility() == View.VISIBLE) {
				return;
			}
			if (null != event.sensor) {
				if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
					// The accelerometer x value is cut to an int before comparing, so 7.9 counts
					// as 7 and does not switch to full-screen PPT; only 8 or more does.
					int x = (int) event.values[SensorManager.DATA_X];

					// Only acts while the third page is shown; other pages ignore tilt. Readings
					// with 3 < |x| <= 7 change nothing, so the state does not flicker near a
					// threshold.
					if (currentShowViewPosition == 2) {
						if (x > 7) { // 左滑动倾斜手机，进入全屏看ppt的模式
							PPT_ACTIVE_TYPE = "big_left";
							preActivePptType = "normal";
							toSmallPPTBtnLayout1.setVisibility(View.VISIBLE);
							toSmallPPTBtnLayout2.setVisibility(View.GONE);
						} else if (Math.abs(x) <= 3) {
							PPT_ACTIVE_TYPE = "normal";
							preActivePptType = "big";
						}

						// Reopening or closing the big PPT resets unSeeIMMessageCount to 0, so the
						// unread count starts again after each switch.
						if (x > 7 && bigPptLayout != null
								&& bigPptLayout.getVisibility() == View.GONE) {
							// A manual "to_small_btn" choice blocks tilt from reopening the big
							// PPT until the user tilts back to level.
							if (!PPT_SMALL_OR_BIG_BTN_TYPE
									.equals("to_small_btn")) {
								unSeeIMMessageCount = 0;
								bigPptLayout.setVisibility(View.VISIBLE);
							}
						} else if (Math.abs(x) <= 3
								&& bigPptLayout != null
								&& bigPptLayout.getVisibility() == View.VISIBLE) {
							// Likewise a manual "to_big_btn" choice keeps the big PPT open when
							// the phone is held level.
							if (!PPT_SMALL_OR_BIG_BTN_TYPE
									.equals("to_big_btn")) {
								unSeeIMMessageCount = 0;
								if (bigPptLayout != null) {
									bigPptLayout.setVisibility(View.GONE);
								}
							}
						}

						// Once the tilt reaches the state the button asked for, the manual flag is
						// cleared and tilt control resumes.
						if (PPT_SMALL_OR_BIG_BTN_TYPE.equals("to_big_btn")
								&& preActivePptType.equals("normal")
								&& PPT_ACTIVE_TYPE.contains("big")) {
							PPT_SMALL_OR_BIG_BTN_TYPE = "";
						}
						if (PPT_SMALL_OR_BIG_BTN_TYPE.equals("to_small_btn")
								&& preActivePptType.contains("big")
								&& PPT_ACTIVE_TYPE.equals("normal")) {
							PPT_SMALL_OR_BIG_BTN_TYPE = "";
						}
					}
				}
			}
		}
	}

	/**
	 * 初始化图片请求设置，主要是圆形图片的参数
	 */
	private void initImgOptions() {
		circlePicOptions = new DisplayImageOptions.Builder()
				.showStubImage(
						R.drawable.share_meeting_page_top_default_user_photo_bg)
				.showImageForEmptyUri(
						R.drawable.share_meeting_page_top_default_user_photo_bg)
				.showImageOnFail(
						R.drawable.share_meeting_page_top_default_user_photo_bg)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer(0))
				.build();
	}

	/**
	 * 初始化相关控件
	 */
	private void initView() {
		beforeMeetingStartPopLayout = (RelativeLayout) findViewById(R.id.before_meeting_start_pop_layout);
		screenOrientationType = "landscape";
		topLayout = (RelativeLayout) this.findViewById(R.id.top_layout);
		bottomLayout = (RelativeLayout) this.findViewById(R.id.bottom_layout);
		topExpandTopMargin = DensityUtil.dip2px(this, 210);
		topCollapseTopMargin = DensityUtil.dip2px(this, 82);
		topCollapseTopMargin2 = DensityUtil.dip2px(this, 28.16f);
		// The bottom area starts with the smaller collapsed margin; topCollapseTopMargin stays as
		// the other option.
		currentCollapseTopMargin = topCollapseTopMargin2;
		// Assumes bottom_layout sits inside a RelativeLayout; any other parent makes this cast
		// fail.
		bottomLayoutParams = (LayoutParams) bottomLayout.getLayoutParams();
		bottomLayoutParams.topMargin = topExpandTopMargin;
		// The bottom area fills the rest of the screen under the expanded top. Example: screen
		// 1920, top 630, status bar 75 gives a height of 1215.
		bottomLayoutParams.height = AppParams.SCREEN_HEIGHT
				- topExpandTopMargin - AppParams.STATUS_BAR_HEIGHT;
		bottomLayout.setLayoutParams(bottomLayoutParams);
		// These run after the margins are set, so the later init steps see the final bottom layout
		// size.
		initTitleView();
		initTopView();
		initIndicator();
		initViewPager();
		initPopView();
		initAnimation();
		initDrawAnim();
	}

	private void initDrawAnim() {
		drawAnimLayout = (RelativeLayout) this
				.findViewById(R.id.praise_meeting_owner_layout);

		praiseView = new PraiseView(this);
		drawAnimLayout.addView(praiseView);
	}

	/**
	 * 注册耳机插拔广播
	 */
	private void registerHeadsetPlugReceiver() {
		headsetPlugReceiver = new HeadsetPlugReceiver();
		headsetPlugReceiver.setHandler(headSetHandler);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.HEADSET_PLUG");
		// Registered dynamically here; it has to be unregistered before the activity is destroyed,
		// or the receiver leaks.
		registerReceiver(headsetPlugReceiver, intentFilter);
	}

	/**
	 * 注册系统media音量改变广播
	 */
	private void registerMediaVolumeReceiver() {
		// audioManager is set here, so code that uses it needs this method to have run first.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mVolumeReceiver = new MyVolumeReceiver();
		mVolumeReceiver.setHandler(mediaVolumeHandler);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");
		this.registerReceiver(mVolumeReceiver, filter);
	}
}
