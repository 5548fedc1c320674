/*
 * Shows the detail screen of one live session. onCreate reads the liveId extra, requests its
 * detail and registers receivers. responseLiveDetail then fills in the poster, titles, guest rows,
 * downloadable file rows and the first related product, and dismisses the loading dialog. The
 * video plays through a MediaPlayer in a static field: each screen puts its own player there, puts
 * it back in onResume and releases it in onDestroy, and playState ("wait", "playing", "pause",
 * "error") decides what the play buttons do. File rows start and stop downloads through
 * DownloadService, and UIRecive updates the rows from the service's broadcasts by finding the row
 * views in static maps keyed by file URL. In landscape, horizontal swipes on the video seek and
 * vertical swipes change the music volume, while onConfigurationChanged switches between the
 * portrait page and the full-screen video layout.
 */
package com.fenlenor.yueju.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.listener.ScrollViewListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.downloadutil.DownLoadFileInfo;
import com.fenlenor.yueju.downloadutil.DownloadService;
import com.fenlenor.yueju.downloadutil.FileInfo;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.LifeDetailResponseBean;
import com.fenlenor.yueju.net.beans.LiveFileBean;
import com.fenlenor.yueju.net.beans.LiveGuestBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.ProductInfoBean;
import com.fenlenor.yueju.net.beans.request.ApplyJoinLiveRequestBean;
import com.fenlenor.yueju.net.beans.request.UpdateApplyJoinUserRequestBean;
import com.fenlenor.yueju.receiver.HeadsetPlugReceiver;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.CheckNetUtil;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.RoundProgressBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class VideoDetail610Activity extends BaseActivity {

	private final String TAG = "main";
	private TextView topTitleTv;
	private TextView tvTitle;
	private RelativeLayout topTitleLayout;
	private RelativeLayout back_btn;
	private LinearLayout llAdjustProgress;
	private LinearLayout llAdjustVolume;
	private RelativeLayout shareLayout;
	private ImageView ivMuteVoiceBtn;
	private RelativeLayout palyVideoBtnLayout;
	private SurfaceView sv;
	/**
	 * Shared by every screen of this class. onCreate swaps in a new player, onResume points it
	 * back at ownMediaPlayer, and stop sets it to null when it still holds this screen's player,
	 * so it can be null after a screen is destroyed.
	 */
	public static MediaPlayer mediaPlayer = new MediaPlayer();
	/**
	 * The player this screen created. It is kept so onResume can restore the static field after
	 * another screen replaced it, and so stop releases exactly this instance.
	 */
	private MediaPlayer ownMediaPlayer;
	private static int liveScreenCount = 0;
	/**
	 * The last position in ms written by the polling thread in play. onCompletion uses it to spot
	 * a stream that fell back to 0, and onError uses it to resume after an error.
	 */
	private int currentPosition = 0;
	/**
	 * Loop flag of the polling thread started in onPrepared. Clearing it ends that thread after
	 * its current sleep.
	 */
	private boolean isPlaying;
	private SeekBar seekBar;
	private RelativeLayout rlBottomLayout;
	private RelativeLayout rlVideoProgressLayout;
	private TextView tvVideoCurrentTime;
	private TextView tvVideoTotalTime;
	private ImageView ivFullScreenBtn;
	private ImageView ivPalyVideoBtn;
	private TextView tvVideoTitle;
	private TextView tvVideoEndTime;
	private TextView tvSiteReview;
	private TextView tvPlatformName;
	private TextView tvRoomName;
	private RelativeLayout rlVideoLayout;
	private ImageView ivDefalutPoster;
	private TextView tvTotalMoveTime;
	private TextView tvCurrentMoveTime;
	private RelativeLayout rlMoveProgressLayout;
	private ImageView ivDirection;
	/******* layout参数配置 ****/
	private int titleHeight;
	private float titleHeightAlphaUnitVal;

	/**
	 * The touch point of the last ACTION_DOWN on the video. MOVE deltas are measured from here,
	 * not from the previous event, so the seek target always counts from the start of the gesture.
	 */
	protected float mDownX;
	protected float mDownY;
	// 滑动调节阈值(大于此值)
	protected int mThreshold = 80;
	/**
	 * At most one of mChangeVolume and mChangePosition becomes true per gesture. ACTION_DOWN
	 * clears both, and the first move past mThreshold picks one.
	 */
	protected boolean mChangeVolume = false;
	protected boolean mChangePosition = false;
	private AudioManager am;
	/**
	 * The music volume and play position captured when the gesture picks its mode. updateVolume
	 * and getMoveProgressPosition add the swipe delta to these.
	 */
	protected int mDownVolume;
	protected int mDownPosition;
	/**
	 * Seek target in ms from getMoveProgressPosition. It is applied on every MOVE and again on UP.
	 */
	private int mResultTimePosition;
	private Button topShareBtn;
	private RelativeLayout rlPlatformLayout;
	private RelativeLayout rlGuestLayout;
	private PullToRefreshScrollView videoDetailScrollView;
	private int tvTotalMoveTimeWidth;
	private int tvCurrentMoveTimeWidth;
	/**
	 * One of "wait", "playing", "pause" or "error". A play-button tap starts playback in "wait",
	 * toggles through pause() in "playing" or "pause", and does nothing in "error".
	 */
	private String playState = "wait";
	private ImageView ivLivePlayBtn;
	private ImageView liveIvBg;
	private ImageView ivLiveFullPlayBtn;
	private LoadingDialogUtil loadingUtil;
	private LifeDetailResponseBean lifeDetailResponseBean;
	private ArrayList<String> imgPathList = new ArrayList<String>();
	/**
	 * URLs of this screen's file rows, rebuilt on each detail response. UIRecive only opens a
	 * finished file listed here, and onDestroy walks this list to drop this screen's row views
	 * from the static maps.
	 */
	private ArrayList<String> downFilePath = new ArrayList<String>();
	private ImageView ivDiliver5;
	private ImageView ivTopBack;
	private ImageView ivTopLine;
	private ImageView ivDiliver4;
	private ImageView ivDiliver3;
	private RelativeLayout rlRelevantProductLayout;
	private RelativeLayout rlRelevantInformation;
	private RelativeLayout rlRegistrationMethod;
	private TextView tvLiveDesc;
	private RelativeLayout rlTopicDescription;
	private RelativeLayout wxShareBtnLayout;
	private RelativeLayout wxFriendsShareBtnLayout;
	/**
	 * A marker read from SharedUtil in onConfigurationChanged. An empty value means the landscape
	 * swipe hints are still shown.
	 */
	private String isShowAdjuestVolumeAndProgess;
	/**
	 * One FileInfo per file row, with an id equal to the row's index. It is cleared and refilled
	 * in responseLiveDetail.
	 */
	private ArrayList<FileInfo> fileInfoList = new ArrayList<FileInfo>();
	/**
	 * Prefix of the local path used to open finished files. The PDF and PPT intents add the last
	 * URL segment to it.
	 */
	public static final String DownloadFilePath = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/YueJu/";
	private LinearLayout llGuestLayout;
	private LinearLayout llRelevantInformationLayout;
	private DisplayImageOptions qCodeImageLoaderOpts;
	private DisplayImageOptions poastImageLoaderOpts;
	private DisplayImageOptions circleImageLoaderOpts;
	private RelativeLayout yuejuFriendShareBtnLayout;
	private ImageView pbSending;
	private RelativeLayout rlBottomShareLayout;
	private LinearLayout sharePopBottomLayout;
	private RelativeLayout sharePopLayout;
	private DisplayImageOptions imageLoaderOpts;
	private HeadsetPlugReceiver headsetPlugReceiver;
	private LinearLayout relevantProductHoriInnerLayout;
	private String liveId;
	private TextView tvRegistration;
	private TextView tvHasRegistration;
	// 耳机拔出暂停播放的Handler
	private Handler headsetPlugReceiverHandler = new Handler() {

		// HeadsetPlugReceiver is given this handler in onCreate. A message with what 0 pauses a
		// playing video and shows the play icon; other values are ignored.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					playState = "pause";
					mediaPlayer.pause();
					ivPalyVideoBtn.setBackgroundResource(R.drawable.ic_play_video_btn);
				}
				break;

			default:
				break;
			}
		}
	};
	private TextView tvRegistrationTips;

	/**
	 * Registered in onCreate for the download actions. It handles the UPDATE, FINISHED and STOP
	 * broadcasts by changing the matching file row.
	 */
	private UIRecive mRecive = null;
	/**
	 * 文件没有下载
	 */
	public final static int UNDOWN_LOAD = 0;

	/**
	 * 文件下载完成
	 */
	public final static int DOWNLOAD_FINISH = -1;

	/**
	 * 文件正在下载中
	 */
	public final static int DOWNLOAD_ING = -2;

	/**
	 * 文件下载停止
	 */
	public final static int DOWNLOAD_STOP = -3;

	/**
	 * 判断是否正在下载
	 */
	private boolean isDownLoading = false;

	/**
	 * 记录当前下载文件的信息
	 */
	private DownLoadFileInfo currentDownLoadFileInfo;

	/**
	 * 前一次下载的文件
	 */
	private DownLoadFileInfo previousDownFileInfo;

	/**
	 * These static maps are keyed by file URL. onDestroy removes only the entries that hold views;
	 * the size, format and path entries are only overwritten by later responses.
	 */
	private static HashMap<String, Double> fileSizeMap = new HashMap<String, Double>();
	private static HashMap<String, TextView> viewSizeMap = new HashMap<String, TextView>();
	private static HashMap<String, TextView> downStateMap = new HashMap<String, TextView>();
	private static HashMap<String, RelativeLayout> viewMap = new HashMap<String, RelativeLayout>();
	private static HashMap<String, String> fileFormatMap = new HashMap<String, String>();
	private static HashMap<String, RoundProgressBar> downProgressMap = new HashMap<String, RoundProgressBar>();
	private static HashMap<String, String> filePathMap = new HashMap<String, String>();
	/**
	 * True between onResume and onPause. A finished download is opened automatically only while it
	 * is set, and because it is static, the last screen to resume or pause sets it for all
	 * screens.
	 */
	private static boolean isOpenFile = false;
	private SettingsContentObserver mSettingsContentObserver;
	Bitmap mVideoThumbBitmap;
	private AlertDialog alertDialog;
	private TextView tvSubmit;
	/**
	 * Set once the user agrees to play without Wi-Fi, so later taps on mobile data skip the dialog
	 * for this screen.
	 */
	private boolean isAllowToPlay;
	/**
	 * Set in onPrepared. It gates swipe seeking and decides which play buttons show after a
	 * rotation.
	 */
	private boolean isLoadFinish;
	private boolean canSubmit;

	/**
	 * Maps a horizontal swipe to a seek target: a swipe across the full screen width moves one
	 * eighth of the duration. Example: duration 600000 ms, width 1080 and deltaX 540 give 540 / 8
	 * * 600000 / 1080 = 37500, so the target is 37.5 s past mDownPosition. The result is clamped
	 * at the duration.
	 */
	protected void getMoveProgressPosition(float deltaX) {
		int totalTime = mediaPlayer.getDuration();
		mResultTimePosition = (int) (mDownPosition + (deltaX / 8 * totalTime / AppParams.SCREEN_WIDTH));
		if (mResultTimePosition > totalTime) {
			mResultTimePosition = totalTime;
		}

	}

	/**
	 * Returns 0 when there is no player. Otherwise it reads the position when the player is
	 * playing or already has a nonzero position, and keeps 0 if that read throws
	 * IllegalStateException.
	 */
	protected int getCurrentPositionWhenPlaying() {
		int position = 0;

		if (mediaPlayer == null) {
			return position;
		}
		if (mediaPlayer != null && mediaPlayer.isPlaying()
				|| mediaPlayer.getCurrentPosition() != 0) {
			try {

				position = mediaPlayer.getCurrentPosition();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}

		}
		return position;
	}

	/**
	 * Turns a vertical swipe into volume steps, where a swipe of a third of the screen height
	 * covers the whole range. Example: max 15, detalY 240 and height 1920 give 15 * 240 * 3 / 1920
	 * = 5.625, cut to 5 steps above mDownVolume. The adjustStreamVolume call with ADJUST_SAME
	 * leaves the level unchanged and only shows the system volume panel.
	 */
	protected void updateVolume(float detalY) {
		int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取系统最大音量
		// 滑动距离
		int deltaV = (int) (max * detalY * 3 / AppParams.SCREEN_HEIGHT);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, mDownVolume + deltaV, 0);
		// 显示系统音量条
		am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
	}

	/**
	 * Order matters here: the loading dialog shows before the request, and the views are looked up
	 * before the receivers are registered, because the receivers' callbacks touch those views.
	 * Integer.valueOf throws NumberFormatException when the liveId extra is missing or not a
	 * number.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_video_detail);
		loadingUtil = new LoadingDialogUtil(VideoDetail610Activity.this);
		loadingUtil.show();
		// A new player per screen. With no other screen alive, the previous static player is
		// unused and is released. stop in onDestroy releases this screen's own player.
		if (liveScreenCount == 0 && mediaPlayer != null) {
			mediaPlayer.release();
		}
		liveScreenCount++;
		// Created before initView, so the surface callback registered there finds this screen's
		// player.
		mediaPlayer = new MediaPlayer();
		ownMediaPlayer = mediaPlayer;

		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The image option sets differ in their placeholder drawables and caching. The circle set
		// crops guest heads round and does not cache on disk.
		qCodeImageLoaderOpts = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_qcode_fal)
				.showImageForEmptyUri(R.drawable.ic_qcode_fal).showImageOnFail(R.drawable.ic_qcode_fal)
				.cacheInMemory(true).cacheOnDisc(true).build();

		poastImageLoaderOpts = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.ic_poast_fail)
		.showImageForEmptyUri(R.drawable.ic_poast_fail).showImageOnFail(R.drawable.ic_poast_fail)
		.cacheInMemory(true).cacheOnDisc(true).build();
		
		imageLoaderOpts = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.image_default_bg)
		.showImageForEmptyUri(R.drawable.image_default_bg).showImageOnFail(R.drawable.image_default_bg)
		.cacheInMemory(true).cacheOnDisc(true).build();
		
		circleImageLoaderOpts = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.user_photo_default_bg)
		.showImageForEmptyUri(R.drawable.user_photo_default_bg).showImageOnFail(R.drawable.default_avatar_has_url)
		.cacheOnDisc(false).displayer(new CircleBitmapDisplayer(0)).build();
		
		liveId = getIntent().getStringExtra("liveId");
		httpClient.getLifeDetail(Integer.valueOf(liveId));
		initView();
		initShareView();

		mRecive = new UIRecive();
		IntentFilter intentFilter = new IntentFilter();
		// UIRecive compares each broadcast's action with these names.
		intentFilter.addAction("ACTION_UPDATE");
		intentFilter.addAction("ACTION_FINISHED");
		intentFilter.addAction("ACTION_START");
		intentFilter.addAction("ACTION_STOP");
		registerReceiver(mRecive, intentFilter);
		headsetPlugReceiver = new HeadsetPlugReceiver();
		headsetPlugReceiver.setHandler(headsetPlugReceiverHandler);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		registerReceiver(headsetPlugReceiver, filter);

		registerVolumeChangeReceiver();

		registerHomeKeyReceiver(VideoDetail610Activity.this);
	}
	/**
	 * 申请加入dialog
	 */
	public void showApplyDialog() {
		// The EditText passed to setView before show lets the dialog window take the soft
		// keyboard. setContentView after show then replaces the dialog's content with the inflated
		// layout, whose edit field is the real input. The dialog is kept in alertDialog so
		// responseMeta can dismiss it.
		AlertDialog.Builder builder = new AlertDialog.Builder(VideoDetail610Activity.this);
		alertDialog = builder.create();
		
		View view = View.inflate(this, R.layout.item_632_apply_join_layout, null);
		final EditText editText = new EditText(this);
		alertDialog.setView(editText);
		alertDialog.show();
		alertDialog.setContentView(view);
		
		ImageView icCloseApplyJoinBtn = (ImageView) view.findViewById(R.id.ic_close_apply_join_btn);
		icCloseApplyJoinBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		tvSubmit = (TextView) view.findViewById(R.id.tv_submit);

		/**
		 * 微信名字
		 */
		EditText edtWechatName = (EditText) view.findViewById(R.id.edt_wechat_name);
		// Each non-empty change turns the submit button blue and binds a new click listener.
		// Emptying the field only restores the faded color, so the listener checks the trimmed
		// text again before posting.
		edtWechatName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(final CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s.toString().trim())) {
					tvSubmit.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
					tvSubmit.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (!TextUtils.isEmpty(s.toString().trim())) {
								UpdateApplyJoinUserRequestBean updateApplyJoinUserRequestBean = new UpdateApplyJoinUserRequestBean();
								updateApplyJoinUserRequestBean.setLiveId(Long.valueOf(liveId));
								updateApplyJoinUserRequestBean.setWechatAccount(s.toString().trim());
								httpClient.updateApplyJoinLiveUserInfo(updateApplyJoinUserRequestBean);
							}
						}
					});
				} else {
					tvSubmit.setBackgroundColor(Color.parseColor("#602F9BC2"));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	
	
	}
	/**
	 * Phone-state callbacks from BaseActivity. Each one pauses only a video that is playing, and
	 * sets playState to "pause" so a later play-button tap resumes it through pause().
	 */
	@Override
	public void receivePhoneCall() {
		super.receivePhoneCall();
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			playState = "pause";
			mediaPlayer.pause();
			ivPalyVideoBtn.setBackgroundResource(R.drawable.ic_play_video_btn);

		}
	}

	/**
	 * Same pause as receivePhoneCall, run when the call state returns to idle.
	 */
	@Override
	public void incomingIdel() {
		super.incomingIdel();
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			playState = "pause";
			mediaPlayer.pause();
			ivPalyVideoBtn.setBackgroundResource(R.drawable.ic_play_video_btn);
		}
	}

	/**
	 * Same pause, for an outgoing call.
	 */
	@Override
	public void outGoingCall() {
		super.outGoingCall();
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			playState = "pause";
			mediaPlayer.pause();
			ivPalyVideoBtn.setBackgroundResource(R.drawable.ic_play_video_btn);
		}
	}

	/**
	 * Watches all of Settings.System including descendants, so the observer fires on volume
	 * changes and on any other system setting change. Callbacks run on the thread of the Handler
	 * created here, which is the main thread during onCreate.
	 */
	private void registerVolumeChangeReceiver() {

		mSettingsContentObserver = new SettingsContentObserver(this, new Handler());
		getApplicationContext().getContentResolver().registerContentObserver(
				Settings.System.CONTENT_URI, true,
				mSettingsContentObserver);
	}

	/**
	 * Pairs with registerVolumeChangeReceiver and is called from onDestroy.
	 */
	private void unregisterVolumeChangeReceiver() {
		getApplicationContext().getContentResolver().unregisterContentObserver(
				mSettingsContentObserver);
	}

	/**
	 * 分享界面
	 */
	private void initShareView() {
		// Each share button shares and then slides the panel down. The Wx buttons read the theme
		// and share URL from lifeDetailResponseBean, which the detail response sets.
		rlBottomShareLayout = (RelativeLayout) findViewById(R.id.rl_bottom_share_layout);
		sharePopLayout = (RelativeLayout) findViewById(R.id.share_pop_layout);
		sharePopBottomLayout = (LinearLayout) findViewById(R.id.share_pop_bottom_layout);

		wxShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_share_btn_layout);
		wxFriendsShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_friends_share_btn_layout);
		yuejuFriendShareBtnLayout = (RelativeLayout) findViewById(R.id.yueju_friends_share_btn_layout);
		
		wxShareBtnLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When the Wx app is missing or unsupported, only a toast shows and the panel
				// stays open.
				if (!SocialStageUtil.isWXAppInstalledAndSupported(VideoDetail610Activity.this)) {
					ToastUtil.show(VideoDetail610Activity.this, "您尚未安装微信");
				} else {
					int picId = R.drawable.social_share_yueju_logo;
					String title = "易选型|" + lifeDetailResponseBean.getTheme();
					String content ="有料有干货，IT产品选型更清晰！";
					SocialStageUtil.shareWx(VideoDetail610Activity.this, title, content, picId, lifeDetailResponseBean.getShareUrl());
				
					AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
				}

			}
		});

		wxFriendsShareBtnLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!SocialStageUtil.isWXAppInstalledAndSupported(VideoDetail610Activity.this)) {
					ToastUtil.show(VideoDetail610Activity.this, "您尚未安装微信");
				} else {
					int picId = R.drawable.social_share_yueju_logo;
					String title = "易选型|" + lifeDetailResponseBean.getTheme();
					// This variant sends an empty content text.
					String content ="";
					SocialStageUtil.shareWxFriends(VideoDetail610Activity.this, title, content, picId, lifeDetailResponseBean.getShareUrl());
					AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
				}

			}
		});

		yuejuFriendShareBtnLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VideoDetail610Activity.this, MyFriendsActivity.class);
				// The whole detail bean goes to MyFriendsActivity as the "life_detail" extra.
				intent.putExtra("life_detail", lifeDetailResponseBean);
				startActivity(intent);
				AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
			}
		});
		
		// Tapping sharePopLayout closes the panel.
		sharePopLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);

			}
		});
		// The empty listener makes the panel consume its own taps, so they are not passed on to
		// the views beneath it.
		sharePopBottomLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

			}
		});
	}

	/**
	 * Reached only from the "wait" state without Wi-Fi and before the user has agreed. Confirming
	 * records the agreement in isAllowToPlay and starts from 0; cancelling changes nothing.
	 */
	private void showNoWifiDialog() {
		new AlertDialogNoTitleDoubleBtnUtil(VideoDetail610Activity.this).setConfirmBtnText("继续播放").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
			
			@Override
			public void click() {
				isAllowToPlay = true;
				play(0);
				LorvatecMonitorAgent.getInstance().eventInfo(VideoDetail610Activity.this, "LiveVideo", null);
			}
		}).setCancelText("取消").seContent("您正在使用流量播放视频，是否继续播放？").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {
			
			@Override
			public void click() {
				
			}
		});
	}

	private void initView() {
		tvRegistration = (TextView) findViewById(R.id.tv_registration);
		tvRegistration.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                    // The dialog opens and the join request is posted right away, before anything
                    // is typed. The dialog's submit button later sends the account name as a
                    // separate request.
                    showApplyDialog();
				
                    ApplyJoinLiveRequestBean applyJoinLiveRequestBean = new ApplyJoinLiveRequestBean();
                    applyJoinLiveRequestBean.setLiveId(Long.valueOf(liveId));
                    httpClient.postApplyJoinLive(applyJoinLiveRequestBean);
			}
		});
		
		tvHasRegistration = (TextView) findViewById(R.id.tv_has_registration);
		tvRegistrationTips = (TextView) findViewById(R.id.tv_registration_tips);
		
		liveIvBg = (ImageView) findViewById(R.id.live_tv_iv_bg);
		ivLiveFullPlayBtn = (ImageView) findViewById(R.id.iv_live_full_play_btn);
		ivLivePlayBtn = (ImageView) findViewById(R.id.iv_live_play_btn);
		pbSending = (ImageView) findViewById(R.id.pbSending);
		ivTopLine = (ImageView) findViewById(R.id.iv_top_line);
		palyVideoBtnLayout = (RelativeLayout) findViewById(R.id.paly_video_btn_layout);
		ivDirection = (ImageView) findViewById(R.id.iv_direction);

		ivTopBack = (ImageView) findViewById(R.id.iv_top_back);
		ivTopBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VideoDetail610Activity.this.finish();
			}
		});
		// Title bar height of 47.8 dp in pixels. titleHeightAlphaUnitVal is the alpha per pixel
		// over that height.
		titleHeight = DensityUtil.dip2px(VideoDetail610Activity.this, 47.8f);
		titleHeightAlphaUnitVal = 255f / titleHeight;
		rlBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
		rlMoveProgressLayout = (RelativeLayout) findViewById(R.id.rl_move_progress_layout);
		tvTotalMoveTime = (TextView) findViewById(R.id.tv_total_move_time);
		tvCurrentMoveTime = (TextView) findViewById(R.id.tv_current_move_time);
		rlPlatformLayout = (RelativeLayout) findViewById(R.id.rl_platform_layout);
		topShareBtn = (Button) findViewById(R.id.top_share_btn);
		topShareBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);
			}
		});
		topTitleTv = (TextView) findViewById(R.id.top_title_tv);
		topTitleLayout = (RelativeLayout) findViewById(R.id.top_title_layout);
		ivDiliver5 = (ImageView) findViewById(R.id.iv_diliver5);
		ivDiliver4 = (ImageView) findViewById(R.id.iv_diliver4);
		ivDiliver3 = (ImageView) findViewById(R.id.iv_diliver3);

		rlRelevantProductLayout = (RelativeLayout) findViewById(R.id.rl_relevant_product_layout);
		rlRelevantInformation = (RelativeLayout) findViewById(R.id.rl_relevant_information);
		rlRegistrationMethod = (RelativeLayout) findViewById(R.id.rl_registration_method);
		tvLiveDesc = (TextView) findViewById(R.id.tv_live_desc);

		rlTopicDescription = (RelativeLayout) findViewById(R.id.rl_topic_description);
		rlGuestLayout = (RelativeLayout) findViewById(R.id.rl_guest_layout);
		rlVideoProgressLayout = (RelativeLayout) findViewById(R.id.rl_video_progress_layout);
		ivDefalutPoster = (ImageView) findViewById(R.id.iv_defalut_poster);
		videoDetailScrollView = (PullToRefreshScrollView) findViewById(R.id.video_detail_scroll_view);
		// Pull-to-refresh is turned off. The view serves only as a scroll container whose
		// overscroll callback reports the scroll position.
		videoDetailScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
		videoDetailScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		videoDetailScrollView.setFocusable(true);
		videoDetailScrollView.setFocusableInTouchMode(true);
		// Returning false leaves every touch to the scroll view's own handling.
		videoDetailScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }

        });
		videoDetailScrollView.setScrollViewListener(new ScrollViewListener() {

			@Override
			public void onScrollChanged(PullToRefreshScrollView scrollView, int x, int y, int oldx, int oldy) {
			}

			@Override
			public void myOverScrollBy(int deltaX,
					int deltaY, int scrollX, int scrollY, int scrollRangeX,
					int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
					boolean isTouchEvent) {
			Message message = new Message();
			message.obj = scrollY;
			scrollViewHandler.sendMessage(message);
			}

		});

		sv = (SurfaceView) findViewById(R.id.video_view);
		sv.getHolder().addCallback(callback);
		sv.getHolder().setFormat(PixelFormat.TRANSPARENT);
		sv.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Returning true at the end claims the whole gesture, so MOVE and UP keep arriving after
		// DOWN. Gestures act only in landscape; in portrait a touch only hides the hint layouts.
		sv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float x = event.getX();
				float y = event.getY();
				if (v.getId() == R.id.video_view) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mDownX = x;
						mDownY = y;
						mChangeVolume = false;
						mChangePosition = false;
						// The first landscape touch stores the marker that onConfigurationChanged
						// reads, so the swipe hints do not show again after later rotations.
						if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							if (TextUtils
									.isEmpty(isShowAdjuestVolumeAndProgess)) {
								SharedUtil.putString(
										VideoDetail610Activity.this,
										"isShowAdjuestVolumeAndProgess",
										"isShowAdjuestVolumeAndProgess");
								
							}
						}
						llAdjustProgress
								.setVisibility(View.GONE);
						llAdjustVolume.setVisibility(View.GONE);
						break;

					case MotionEvent.ACTION_UP:
						// Applies the final target once more, then hides the seek overlay one
						// second later through cancleHandler.
						if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							if (mChangePosition) {
								mediaPlayer.seekTo(mResultTimePosition);
								seekBar.setProgress(mResultTimePosition);
							}
							if (rlMoveProgressLayout.getVisibility() == View.VISIBLE) {
								cancleHandler.sendEmptyMessageDelayed(0, 1000);
							}
						}
						break;

					case MotionEvent.ACTION_MOVE:
						if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							float deltaX = x - mDownX;
							float deltaY = y - mDownY;
							float absDeltaX = Math.abs(deltaX);
							float absDeltaY = Math.abs(deltaY);
							// The mode is chosen once per gesture, on the first move where either
							// axis passes mThreshold (80 px), and horizontal wins whenever it is
							// past the threshold. Example: deltaX 90 and deltaY 120 pick seeking
							// even though the vertical move is larger, while deltaX 40 and deltaY
							// 120 pick volume.
							if (!mChangePosition && !mChangeVolume
									&& (absDeltaX > mThreshold || absDeltaY > mThreshold)) {
								if (absDeltaX >= mThreshold) {
									mChangePosition = true;
									// The start position is taken when the mode is chosen, not at
									// DOWN, so the first 80 px of movement still count in the
									// delta.
									mDownPosition = getCurrentPositionWhenPlaying();
								} else {
									mChangeVolume = true;
									mDownVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
								}
							}
							if (mChangePosition) {
								getMoveProgressPosition(deltaX);
								if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
									// Before the video is prepared, the target is computed but not
									// applied, and the overlay stays hidden.
									if (isLoadFinish) {
										rlMoveProgressLayout.setVisibility(View.VISIBLE);
										if (deltaX > 0) {
											ivDirection.setBackgroundResource(R.drawable.ic_right_direction);

										} else {
											ivDirection.setBackgroundResource(R.drawable.ic_left_direction);

										}
										tvCurrentMoveTime.setText(stringForTime(mResultTimePosition) + "/");
										mediaPlayer.seekTo(mResultTimePosition);
										seekBar.setProgress(mResultTimePosition);
										// A formatted time of 8 or more characters is the hh:mm:ss
										// form, so both labels switch to the smaller text size.
										if (stringForTime(mResultTimePosition).length() >= 8) {
											tvCurrentMoveTime.setTextSize(17.0f);
											tvTotalMoveTime.setTextSize(17.0f);
										} else {
											tvCurrentMoveTime.setTextSize(20.0f);
											tvTotalMoveTime.setTextSize(20.0f);
										}

									}

								}

							}
							if (mChangeVolume) {
								// Screen y grows downward, so the delta is negated to make an
								// upward swipe louder.
								updateVolume(-deltaY);

							}

						}

						break;

					default:
						break;
					}
				}

				return true;
			}

		});
		rlVideoLayout = (RelativeLayout) findViewById(R.id.rl_video_layout);
		// The container is the screen width wide and width * 162 / 375 high. For a width of 1080
		// that is 466 px after integer division. The poster gets the same size.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlVideoLayout.getLayoutParams();
		layoutParams.width = AppParams.SCREEN_WIDTH;
		layoutParams.height = AppParams.SCREEN_WIDTH * 162 / 375;
		rlVideoLayout.setLayoutParams(layoutParams);
		ivDefalutPoster.setLayoutParams(layoutParams);
		back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// In landscape the back button only returns to portrait; in portrait it closes the
				// screen, the same as onKeyDown.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					finish();
				}
			}
		});
		tvTitle = (TextView) findViewById(R.id.tv_title);

		shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
		shareLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);
		
			}
		});
		llAdjustProgress = (LinearLayout) findViewById(R.id.ll_adjust_progress);
		llAdjustVolume = (LinearLayout) findViewById(R.id.ll_adjust_volume);
		ivPalyVideoBtn = (ImageView) findViewById(R.id.iv_paly_video_btn);
		// In "wait", this control starts from 0 on Wi-Fi or after the user has agreed, and
		// otherwise asks first; in "playing" or "pause", pause() toggles playback. Only the Wi-Fi
		// path and the dialog's confirm log the LiveVideo event.
		ivLiveFullPlayBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				System.out.println("playState  full ：：：　　　" + playState);
				if (playState.equals("wait")) {

					if (CheckNetUtil.usingWifi(VideoDetail610Activity.this)) {
						play(0);
						LorvatecMonitorAgent.getInstance().eventInfo(VideoDetail610Activity.this, "LiveVideo", null);
					} else {
						if (isAllowToPlay) {
							play(0);
						} else {
							showNoWifiDialog();
						}
					}

				} else if (playState.equals("playing") || playState.equals("pause")) {
					pause();
				}
			}
		});
		// Same state handling as the full-screen button. This button shows in portrait until the
		// video loads.
		ivLivePlayBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("playState  not full ：：：　　　" + playState);
				if (playState.equals("wait")) {

					if (CheckNetUtil.usingWifi(VideoDetail610Activity.this)) {
						play(0);
						LorvatecMonitorAgent.getInstance().eventInfo(VideoDetail610Activity.this, "LiveVideo", null);
					} else {
						if (isAllowToPlay) {
							play(0);
						} else {
							showNoWifiDialog();
						}
					}

				} else if (playState.equals("playing") || playState.equals("pause")) {
					pause();
				}
			}
		});

		palyVideoBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("playState：：：　　　" + playState);
				if (playState.equals("wait")) {
					if (CheckNetUtil.usingWifi(VideoDetail610Activity.this)) {
						play(0);
						LorvatecMonitorAgent.getInstance().eventInfo(VideoDetail610Activity.this, "LiveVideo", null);
					} else {
						if (isAllowToPlay) {
							play(0);
						} else {
							showNoWifiDialog();
						}
					}

				} else if (playState.equals("playing") || playState.equals("pause")) {
					pause();
				}
			}
		});
		tvVideoCurrentTime = (TextView) findViewById(R.id.tv_video_current_time);
		tvVideoTotalTime = (TextView) findViewById(R.id.tv_video_total_time);
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(change);
		ivFullScreenBtn = (ImageView) findViewById(R.id.iv_full_screen_btn);
		// Only requests the new orientation; onConfigurationChanged switches the layout.
		ivFullScreenBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}

			}
		});
		ivMuteVoiceBtn = (ImageView) findViewById(R.id.iv_mute_voice_btn);
		// The tag holds the mute state as a Boolean. SettingsContentObserver also rewrites it when
		// the volume changes elsewhere.
		ivMuteVoiceBtn.setTag(false);
		ivMuteVoiceBtn.setOnClickListener( new View.OnClickListener() {

			// Volume saved when muting and restored on unmute. It lives in this listener and stays
			// 0 until the first mute.
			private int muteBeforeVolume;

			@Override
			public void onClick(View v) {
				boolean isMute = (Boolean) ivMuteVoiceBtn.getTag();
				if (!isMute) {
					muteBeforeVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
					ivMuteVoiceBtn.setBackgroundResource(R.drawable.ic_video_mute_voice);
					ivMuteVoiceBtn.setTag(true);
					am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
				} else {
					ivMuteVoiceBtn.setTag(false);
					ivMuteVoiceBtn.setBackgroundResource(R.drawable.ic_video_normal_voice);
					am.setStreamVolume(AudioManager.STREAM_MUSIC, muteBeforeVolume, 0);
				}

			}
		});

		tvVideoTitle = (TextView) findViewById(R.id.tv_video_title);
		tvVideoEndTime = (TextView) findViewById(R.id.tv_video_end_time);
		tvSiteReview = (TextView) findViewById(R.id.tv_site_review);
		// Reachable only when articleId is positive, because responseLiveDetail hides this view
		// otherwise.
		tvSiteReview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VideoDetail610Activity.this, ArticleCustomPageActivity.class);
				intent.putExtra("articleId", lifeDetailResponseBean.getArticleId() + "");
				startActivity(intent);
			}
		});
		tvPlatformName = (TextView) findViewById(R.id.tv_platform_name);
		tvRoomName = (TextView) findViewById(R.id.tv_room_name);
		
		llGuestLayout = (LinearLayout) findViewById(R.id.ll_guest_layout);
		llRelevantInformationLayout = (LinearLayout) findViewById(R.id.ll_relevant_information_layout);
		relevantProductHoriInnerLayout = (LinearLayout) findViewById(R.id.relevant_product_hori_inner_list_layout);
	}

	/**
	 * Handles only operations 310 and 311, and only with state 0. For 310 the registered label
	 * replaces the register button; for 311 the apply dialog is dismissed. Any other operation or
	 * state changes nothing here beyond what BaseActivity does.
	 */
	@Override
	public void responseMeta(int operation, Meta meta) {
		super.responseMeta(operation, meta);
		if (operation == 310) {
			if (meta.getState() == 0) {
				tvRegistration.setVisibility(View.GONE);
				tvHasRegistration.setVisibility(View.VISIBLE);
			}
		} else if (operation == 311) {
			if (meta.getState() == 0) {
				alertDialog.dismiss();
			}
		}
	}

	/**
	 * Rebuilds the page from a fresh detail. The guest, file and product containers are emptied
	 * first, so a repeated response replaces the rows instead of adding to them. A null bean
	 * leaves the loading dialog showing.
	 */
	@Override
	public void responseLiveDetail(ContentBean contentBean) {
		super.responseLiveDetail(contentBean);
		if (contentBean != null) {
			imgPathList.clear();
			downFilePath.clear();
			lifeDetailResponseBean = (LifeDetailResponseBean) contentBean;
			AppContent.IMAGE_LOADER.displayImage(
					AppContent.getImageUrlHeader("test",
							lifeDetailResponseBean.getPosterUrl()),
							ivDefalutPoster, poastImageLoaderOpts, null);
			tvTitle.setText(lifeDetailResponseBean.getTheme());
			tvVideoTitle.setText(lifeDetailResponseBean.getTheme());
			topTitleTv.setText(lifeDetailResponseBean.getTheme());
			if (!TextUtils.isEmpty(lifeDetailResponseBean.getVideoUrl())) {
				rlVideoProgressLayout.setVisibility(View.VISIBLE);
				ivLivePlayBtn.setVisibility(View.VISIBLE);
				ivLiveFullPlayBtn.setVisibility(View.GONE);
				liveIvBg.setVisibility(View.VISIBLE);
				// The video URL is also stored in the application-wide field on YueJuApplication.
				YueJuApplication.videoUrl = lifeDetailResponseBean.getVideoUrl();
			} else {
				rlVideoProgressLayout.setVisibility(View.GONE);
				ivLivePlayBtn.setVisibility(View.GONE);
				ivLiveFullPlayBtn.setVisibility(View.GONE);
				liveIvBg.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(lifeDetailResponseBean.getAddress())) {
				rlPlatformLayout.setVisibility(View.VISIBLE);
				tvPlatformName.setText(lifeDetailResponseBean.getAddress());
			} else {
				rlPlatformLayout.setVisibility(View.GONE);
			}
			tvVideoEndTime.setText(lifeDetailResponseBean.getStartTime());
			// A placeholder total from the detail, converted from seconds to ms: 95 gives 95000
			// and "/01:35". onPrepared later overwrites it with the player's own duration.
			tvVideoTotalTime.setText("/"+ stringForTime(lifeDetailResponseBean.getVideoDuration() * 1000));
			if (lifeDetailResponseBean.getArticleId() <= 0) {
				tvSiteReview.setVisibility(View.GONE);
			} else {
				tvSiteReview.setVisibility(View.VISIBLE);
			}
			// A null guest list hides the section; an empty list shows the header with no rows.
			if (lifeDetailResponseBean.getGuestList() != null) {
				ivDiliver3.setVisibility(View.VISIBLE);
				rlGuestLayout.setVisibility(View.VISIBLE);
				llGuestLayout.removeAllViews();
				for (int i = 0; i < lifeDetailResponseBean.getGuestList().size(); i++) {
					final LiveGuestBean liveGuestBean = lifeDetailResponseBean.getGuestList().get(i);
					View view = View.inflate(VideoDetail610Activity.this, R.layout.item_guest_610_layout, null);
					final ImageView ivGuestHead = (ImageView) view.findViewById(R.id.iv_guest_head);
					final TextView tvGuestName = (TextView) view.findViewById(R.id.tv_guest_name);
					final  TextView tvGuestDesc = (TextView) view.findViewById(R.id.tv_guest_desc);
					ImageView ivDiliver2 = (ImageView) view.findViewById(R.id.iv_diliver2);
					// Only the last guest row hides its divider.
					if (i == lifeDetailResponseBean.getGuestList().size() - 1) {
						ivDiliver2.setVisibility(View.GONE);
					} else {
						ivDiliver2.setVisibility(View.VISIBLE);
					}

					AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", liveGuestBean.getGuestUrl()), ivGuestHead, circleImageLoaderOpts, null);
					tvGuestName.setText(liveGuestBean.getGuestName());
					tvGuestDesc.setText(liveGuestBean.getGuestDesc());
					// getLineCount returns 0 until the text is laid out, so the check runs in a
					// Runnable posted to run after layout. Descriptions longer than two lines get
					// an end ellipsis, and a tap raises the limit to 100 lines; shorter ones get a
					// listener that does nothing.
					tvGuestDesc.post(new Runnable() {
						
						@Override
						public void run() {
							final int lineCount = tvGuestDesc.getLineCount();
							
							if (lineCount >2) {
								tvGuestDesc.setEllipsize(TextUtils.TruncateAt.END);
							}
							
							tvGuestDesc.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if (lineCount > 2) {
										tvGuestDesc.setMaxLines(100);
									}
								}
							});
						}
					});
					llGuestLayout.addView(view);
				}

			} else {
				ivDiliver3.setVisibility(View.GONE);
				rlGuestLayout.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(lifeDetailResponseBean.getLiveDesc())) {
				rlTopicDescription.setVisibility(View.VISIBLE);
				ivDiliver4.setVisibility(View.VISIBLE);
				tvLiveDesc.setText(lifeDetailResponseBean.getLiveDesc());
			} else {
				ivDiliver4.setVisibility(View.GONE);
				rlTopicDescription.setVisibility(View.GONE);
			}
			
			if (!TextUtils.isEmpty(lifeDetailResponseBean.getSignUpDesc())) {
				
				tvRegistrationTips.setVisibility(View.VISIBLE);
				tvRegistrationTips.setText(lifeDetailResponseBean.getSignUpDesc());
			} else {
				tvRegistrationTips.setVisibility(View.GONE);
			}
		
			//是否已经报名
			if (lifeDetailResponseBean.getIsSignUp() == 0) {
				tvRegistration.setVisibility(View.VISIBLE);
				tvHasRegistration.setVisibility(View.GONE);
			} else if (lifeDetailResponseBean.getIsSignUp() == 1) {
				tvRegistration.setVisibility(View.GONE);
				tvHasRegistration.setVisibility(View.VISIBLE);
			}
				// A null file list hides the section; an empty list shows it with no rows.
				if (lifeDetailResponseBean.getFileList() != null) {
					rlRelevantInformation.setVisibility(View.VISIBLE);
					llRelevantInformationLayout.removeAllViews();
					fileInfoList.clear();
					for (int i = 0; i < lifeDetailResponseBean.getFileList().size(); i++) {
						final LiveFileBean liveFileBean = lifeDetailResponseBean.getFileList().get(i);
						// Each row carries a DownLoadFileInfo whose FileInfo id is the row index.
						// It starts as UNDOWN_LOAD unless SharedUtil holds a flag under the file
						// name, which UIRecive writes on ACTION_FINISHED.
						final DownLoadFileInfo downLoadFileInfo = new DownLoadFileInfo();
						final  FileInfo mFileInfo = new FileInfo(i, liveFileBean.getFileUrl(), getfileName(liveFileBean.getFileUrl()), 0, 0);
						downLoadFileInfo.setFileInfo(mFileInfo);
						downLoadFileInfo.setDownLoadStatus(UNDOWN_LOAD);
						fileInfoList.add(mFileInfo);
						View view = View.inflate(VideoDetail610Activity.this, R.layout.item_reletvant_information_610_layout, null);
						ImageView ivFormat =(ImageView) view.findViewById(R.id.iv_format);
						TextView tvPdfTitle = (TextView) view.findViewById(R.id.tv_pdf_title);
						TextView tvPdfSize = (TextView) view.findViewById(R.id.tv_pdf_size);
					    final TextView tvDownloadPdfState = (TextView) view.findViewById(R.id.tv_download_pdf_state);
					    final RoundProgressBar roundProgressBar = (RoundProgressBar) view.findViewById(R.id.round_progressBar);
						tvPdfTitle.setText(liveFileBean.getFileName());
						// Shows the size in M from the detail. UIRecive later writes the progress
						// text into this same view.
						tvPdfSize.setText(liveFileBean.getFileSize() + "M");
						final RelativeLayout rlPdfLayout = (RelativeLayout) view.findViewById(R.id.rl_pdf_layout);
						String isDownFinish = SharedUtil.getString(VideoDetail610Activity.this, getfileName(liveFileBean.getFileUrl()), "");
					if (!TextUtils.isEmpty(isDownFinish)) {
								downLoadFileInfo.setDownLoadStatus(DOWNLOAD_FINISH);
								tvDownloadPdfState.setText("已下载");
								tvDownloadPdfState.setTextColor(getResources().getColor(R.color.yxx_text_gray_2));
								tvDownloadPdfState.setBackgroundResource(R.drawable.shape_pdf_bg);
							
						}
					// The row tag is the live status record: clicks read it, and UIRecive updates
					// it through viewMap.
					rlPdfLayout.setTag(downLoadFileInfo);
					downFilePath.add(liveFileBean.getFileUrl());
					// These static maps are keyed by file URL and let UIRecive find the row views
					// from the URL in a broadcast. Being static, they are shared across screens;
					// onDestroy removes this screen's row views. A later screen with the same URL
					// replaces the entries.
					downProgressMap.put(liveFileBean.getFileUrl(), roundProgressBar);
					fileFormatMap.put(liveFileBean.getFileUrl(), liveFileBean.getFileTypeEnum());
					filePathMap.put(liveFileBean.getFileUrl(), liveFileBean.getFileUrl());
					fileSizeMap.put(liveFileBean.getFileUrl(), Double.valueOf(liveFileBean.getFileSize()));
					viewSizeMap.put(liveFileBean.getFileUrl(), tvPdfSize);
					downStateMap.put(liveFileBean.getFileUrl(), tvDownloadPdfState);
					viewMap.put(liveFileBean.getFileUrl(), rlPdfLayout );

					rlPdfLayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							currentDownLoadFileInfo = (DownLoadFileInfo) v.getTag();
							
							if (!TextUtils.isEmpty(liveFileBean.getFileTypeEnum())) {
								if (liveFileBean.getFileTypeEnum().equals("PDF")) {
									LorvatecMonitorAgent.getInstance().eventInfo(VideoDetail610Activity.this, "ClickPDFFile", null);
								} else if (liveFileBean.getFileTypeEnum().equals("PPT")) {
									LorvatecMonitorAgent.getInstance().eventInfo(VideoDetail610Activity.this, "ClickPPTFile", null);
								}
							}
							
							System.out.println("task START downLoadFileInfo  " + currentDownLoadFileInfo.getFileInfo().getId() + "   " + currentDownLoadFileInfo.getDownLoadStatus() + "  " + isDownLoading);
							// Clicks are ignored while isDownLoading is set. UIRecive clears it on
							// every update, finish or stop broadcast, so it only blocks taps until
							// the service reports back.
							if (!isDownLoading) {
								// A new file starts at once when nothing was started before or the
								// previous file has finished. Otherwise only the previous download
								// is stopped, and UIRecive's ACTION_STOP branch then starts
								// currentDownLoadFileInfo.
								if (currentDownLoadFileInfo.getDownLoadStatus() == UNDOWN_LOAD) {
									//如果没有下载或者前一个文件下载完成，可以直接下载
									if (previousDownFileInfo == null || previousDownFileInfo.getDownLoadStatus() ==DOWNLOAD_FINISH) {
										FileInfo fileInfo = currentDownLoadFileInfo.getFileInfo();
										Intent intent = new Intent(VideoDetail610Activity.this, DownloadService.class);
										intent.setAction("ACTION_START");
										intent.putExtra("fileInfo", fileInfo);
										startService(intent);
										// previousDownFileInfo tracks the file whose download was
										// started last, so the next click knows which one to stop.
										previousDownFileInfo = currentDownLoadFileInfo;
									} else {
									
										//如果前一个文件还没下载完成，就停止前一个文件的下载
										Intent intent = new Intent(VideoDetail610Activity.this, DownloadService.class);
										intent.setAction("ACTION_STOP");
										intent.putExtra("fileInfo", previousDownFileInfo.getFileInfo());
										startService(intent);
									}
								
									if (previousDownFileInfo == null) {
										FileInfo fileInfo = currentDownLoadFileInfo.getFileInfo();
										Intent intent = new Intent(VideoDetail610Activity.this, DownloadService.class);
										intent.setAction("ACTION_START");
										intent.putExtra("fileInfo", fileInfo);
										startService(intent);
										previousDownFileInfo = currentDownLoadFileInfo;
									}

									isDownLoading = true;
								} else if (currentDownLoadFileInfo.getDownLoadStatus() == DOWNLOAD_FINISH){//此文件已经下载完成，点击后选择应用打开
									// A finished file opens from DownloadFilePath according to its
									// type. A click on a file in the DOWNLOAD_ING state does
									// nothing.
									if (!TextUtils.isEmpty(liveFileBean.getFileTypeEnum())) {
										if (liveFileBean.getFileTypeEnum().equals("PDF")) {
											startActivity(getPdfFileIntent(DownloadFilePath + getfileName(liveFileBean.getFileUrl())));
										} else if (liveFileBean.getFileTypeEnum().equals("PPT")) {
											startActivity(getPPTFileIntent(DownloadFilePath + getfileName(liveFileBean.getFileUrl())));

										}
									}
								} else if (currentDownLoadFileInfo.getDownLoadStatus() == DOWNLOAD_STOP) {
									System.out.println("previousDownFileInfo::    " + previousDownFileInfo.getDownLoadStatus());
									// A stopped file resumes by the same start-or-stop-previous
									// rule as a new file.
									if (previousDownFileInfo == null || previousDownFileInfo.getDownLoadStatus() ==DOWNLOAD_FINISH) {
										FileInfo fileInfo = currentDownLoadFileInfo.getFileInfo();
										Intent intent = new Intent(VideoDetail610Activity.this, DownloadService.class);
										intent.setAction("ACTION_START");
										intent.putExtra("fileInfo", fileInfo);
										startService(intent);
										previousDownFileInfo = currentDownLoadFileInfo;
									} else {
										//如果前一个文件还没下载完成，就停止前一个文件的下载
										Intent intent = new Intent(VideoDetail610Activity.this, DownloadService.class);
										intent.setAction("ACTION_STOP");
										intent.putExtra("fileInfo", previousDownFileInfo.getFileInfo());
										startService(intent);
									}
										isDownLoading = true;
									}
								}

						}
					});
					// The format icon follows the type; an empty type keeps whatever icon the
					// layout sets.
					if (!TextUtils.isEmpty(liveFileBean.getFileTypeEnum())) {
						if (liveFileBean.getFileTypeEnum().equals("PDF")) {
							ivFormat.setBackgroundResource(R.drawable.ic_pdf_bg);
						} else if (liveFileBean.getFileTypeEnum().equals("PPT")) {
							ivFormat.setBackgroundResource(R.drawable.ic_ppt_bg);
						} else {
							ivFormat.setBackgroundResource(R.drawable.ic_defalut_file_bg);
						}
					}
				
					llRelevantInformationLayout.addView(view);
				}
				
			} else {
				rlRelevantInformation.setVisibility(View.GONE);
			}

			// Only the first product in the list is shown.
			if (lifeDetailResponseBean.getProductList() != null && lifeDetailResponseBean.getProductList().size() > 0) {
				rlRelevantProductLayout.setVisibility(View.VISIBLE);
				relevantProductHoriInnerLayout.removeAllViews();
				final ProductInfoBean productInfoBean = lifeDetailResponseBean.getProductList().get(0);
				View view = View.inflate(VideoDetail610Activity.this, R.layout.item_video_detail_610_relevant_pruduct_layout, null);
				
				// 产品logo
				ImageView organizationProductLogoIv = (ImageView) view.findViewById(R.id.product_logo_iv);
				// 产品名称
				TextView productNameTv = (TextView) view.findViewById(R.id.product_name_tv);
				// 分类
				TextView productClassifyTv = (TextView) view.findViewById(R.id.product_classify_tv);
				// 评分
				TextView productScoreLeftScoreTv1 = (TextView) view.findViewById(R.id.product_score_left_score_tv_1);
				// 评分个数
				TextView productScoreRightCommentCountTv = (TextView) view.findViewById(R.id.product_score_right_comment_count_tv);
				
				RelativeLayout productLogoIvLayout = (RelativeLayout) view.findViewById(R.id.product_logo_iv_layout);
				// The logo's left margin is set to zero for this single-item row.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) productLogoIvLayout.getLayoutParams();
				layoutParams.leftMargin = 0;
				productLogoIvLayout.setLayoutParams(layoutParams);
				//设置评分及评价数
				float fScore2 = Math.round(productInfoBean.getTotalScore()/ 10f)/10f;
				// The score is divided by 100 with one decimal, rounded at the tens step: a total
				// of 453 gives 45.3, rounds to 45 and shows as 4.5.
				productScoreLeftScoreTv1.setText(fScore2 + "");
				productScoreRightCommentCountTv.setText(productInfoBean.getCommentCount() + "条评价");
				AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", productInfoBean.getLogoUrl()), organizationProductLogoIv, imageLoaderOpts, null);
				productNameTv.setText(productInfoBean.getProductName());
				productClassifyTv.setText("分类：" + productInfoBean.getProdFieldsName());
				relevantProductHoriInnerLayout.addView(view);
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						LorvatecMonitorAgent.getInstance().eventInfo(VideoDetail610Activity.this, "RelatedProducts", null);
						Intent it = new Intent(VideoDetail610Activity.this, OrganizationProductDetailPageActivity.class);
						it.putExtra("productId", productInfoBean.getProductId());
						startActivity(it);
					}
				});
			} else {
				rlRelevantProductLayout.setVisibility(View.GONE);
			}
			loadingUtil.dismiss();
		}
	}

	/**
	 * Seeks only when the drag ends, and only while the video plays. After a drag while paused,
	 * the polling thread sets the bar back to the player's position within half a second.
	 */
	private SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			int progress = seekBar.getProgress();
			System.out.println("progressprogressprogress");
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.seekTo(progress);
				tvVideoCurrentTime.setText(stringForTime(progress) + "");

			}

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		}
	};

	/**
	 * Fits the surface inside rlVideoLayout while keeping the video's aspect ratio, by comparing
	 * cross products instead of dividing. Example: a 1280x720 video in a 1080x466 container gives
	 * 596480 < 777600, so the height stays 466 and the width becomes 466 * 1280 / 720 = 828. While
	 * the video size is unknown, both products are 0, the surface fills the container, and no
	 * division happens.
	 */
	private Handler chageUiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int mVideoWidth = mediaPlayer.getVideoWidth();
			int mVideoHeight = mediaPlayer.getVideoHeight();
			int width = rlVideoLayout.getWidth();
			int height = rlVideoLayout.getHeight();
			RelativeLayout.LayoutParams sufaceviewParams = (RelativeLayout.LayoutParams) sv.getLayoutParams();
			//比较宽高比,哪个占比例大,就按照哪个宽或高,保证视频不被拉伸
			if (mVideoWidth * height > width * mVideoHeight) {
				sufaceviewParams.height = width * mVideoHeight / mVideoWidth;
				sufaceviewParams.width = width;
			} else if (mVideoWidth * height < width * mVideoHeight) {
				sufaceviewParams.width = height * mVideoWidth / mVideoHeight;
				sufaceviewParams.height = height;
			} else {
				sufaceviewParams.height = height;
				sufaceviewParams.width = width;
			}
			sv.setLayoutParams(sufaceviewParams);
		}
	};

	/**
	 * Carries the polling thread's position to the main thread, where the time label can be
	 * changed.
	 */
	private Handler currentProessHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int current = (Integer) msg.obj;
			tvVideoCurrentTime.setText(VideoDetail610Activity.stringForTime(current));
		}

	};

	/**
	 * Fades in the top bar with the scroll offset, one alpha step per pixel, clamped to 0..255.
	 * Example: scrollY 100 gives alpha 100, 300 is capped at 255, and a negative overscroll leaves
	 * the bar fully transparent.
	 */
	private Handler scrollViewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int scrollY = (Integer) msg.obj;
			if (scrollY < 0) {
				scrollY = 0;
			}
			topTitleTv.setVisibility(View.VISIBLE);
			ivTopLine.setVisibility(View.VISIBLE);
			topTitleLayout.setVisibility(View.VISIBLE);
			topTitleLayout.setBackgroundColor(getResources().getColor(R.color.yxx_white_w));
			// 标题栏透明度随滚动距离变化，最大255
			if (scrollY > 255) {
				scrollY = 255;
			}
			ivTopLine.getBackground().setAlpha(scrollY);
			topTitleLayout.getBackground().setAlpha(scrollY);
			topTitleTv.setTextColor(Color.argb(scrollY, 4, 4, 4));

		}

	};
	/**
	 * Hides the seek overlay; the message is sent one second after a landscape swipe ends.
	 */
	private Handler cancleHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			rlMoveProgressLayout.setVisibility(View.GONE);
		}

	};

	/**
	 * Points the shared player back at this screen's own player. A screen opened on top replaced
	 * the static field in its onCreate and cleared it in its stop.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (ownMediaPlayer != null) {
			mediaPlayer = ownMediaPlayer;
		}
		isOpenFile = true;
		LorvatecMonitorAgent.getInstance().onPageStart(this, "ViewLiveDetailsPage");
	}

	/**
	 * Clears isOpenFile so a download that finishes in the background is not opened. Reports the
	 * page end, with the live title once the detail has arrived.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		isOpenFile = false;
		Map<String, Object> customParams = new HashMap<String, Object>();
		if (lifeDetailResponseBean != null) {
			customParams.put("LiveTitle", lifeDetailResponseBean.getTheme());
		}
		LorvatecMonitorAgent.getInstance().onPageEnd(this, "ViewLiveDetailsPage", null, customParams);
	}

	/**
	 * A second call does nothing, because ownMediaPlayer is null after the first.
	 */
	protected void stop() {
		// Releases this screen's player and nulls the static one if it is still that player.
		// isPlaying = false also ends the position polling thread.
		if (ownMediaPlayer != null) {
			ownMediaPlayer.release();
			if (mediaPlayer == ownMediaPlayer) {
				mediaPlayer = null;
			}
			ownMediaPlayer = null;
			isPlaying = false;
		}
	}

	/**
	 * Prepares the stream to start at msec. The player is reset, prepared asynchronously, and
	 * onPrepared then starts playback, seeks, sets the bar range and starts a new polling thread.
	 * The loading animation runs until onPrepared hides it. Any exception is only printed, and
	 * playState stays unchanged.
	 */
	protected void play(final int msec) {
		try {
			pbSending.setVisibility(View.VISIBLE);
			AnimationDrawable animationDrawable = (AnimationDrawable) pbSending.getBackground();
			animationDrawable.start();
			// reset returns the player to the idle state, which setDataSource requires.
			mediaPlayer.reset();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(lifeDetailResponseBean.getVideoUrl());
			if (sv.getHolder() != null) {
				mediaPlayer.setDisplay(sv.getHolder());
				System.out.println("uuuuuuuuuuuuuuuu");

			}
			Log.i(TAG, "开始装载");

			try {
				mediaPlayer.prepareAsync();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					Log.i(TAG, "装载完成");
					ivLivePlayBtn.setVisibility(View.GONE);
					ivLiveFullPlayBtn.setVisibility(View.GONE);
					liveIvBg.setVisibility(View.GONE);
					pbSending.setVisibility(View.GONE);
					isLoadFinish = true;
					playState = "playing";
					ivDefalutPoster.setVisibility(View.GONE);
					ivPalyVideoBtn.setBackgroundResource(R.drawable.ic_video_pause_btn);
					mediaPlayer.start();
					// Applies the position passed to play: 0 for a fresh start, or the last polled
					// position when restarting after an error.
					mediaPlayer.seekTo(msec);
					seekBar.setMax(mediaPlayer.getDuration());
					tvVideoTotalTime.setText("/" + stringForTime(mediaPlayer.getDuration()));
					tvTotalMoveTime.setText(stringForTime(mediaPlayer.getDuration()));

					// Polls every 500 ms until stop, completion, error or replay clears isPlaying.
					// Each pass sends the position to currentProessHandler and moves the seek bar.
					new Thread() {
						@Override
						public void run() {
							try {
								isPlaying = true;
								while (isPlaying) {
									currentPosition = mediaPlayer.getCurrentPosition();
									Message msg = new Message();
									msg.obj = currentPosition;
									currentProessHandler.sendMessage(msg);
									seekBar.setProgress(currentPosition);
									sleep(500);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}.start();

					chageUiHandler.sendEmptyMessage(0);
				}
			});

			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// Goes back to "wait" so the next tap starts again from 0. If the last polled
					// position was nonzero but the player now reports 0, the state becomes
					// "error", and the play buttons then ignore taps.
					playState = "wait";
					isPlaying = false;
					ivPalyVideoBtn.setBackgroundResource(R.drawable.ic_play_video_btn);
					System.out.println("输出+++++++++++   " + currentPosition + "   " + mediaPlayer.getCurrentPosition());
					if (currentPosition != 0 && mediaPlayer.getCurrentPosition() == 0) {
						playState = "error";
					}

				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					System.out.println("输出---------------");

					if (CheckNetUtil.isNetworkConnected(VideoDetail610Activity.this) && currentPosition != 0) {

						play(currentPosition);

					}
					isPlaying = false;
					return false;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Seeks to 0 while playing; otherwise it ends any polling thread and prepares the stream again
	 * from 0.
	 */
	protected void replay() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.seekTo(0);
		} else {
			isPlaying = false;
			play(0);
		}
	}

	/**
	 * Toggles despite its name: in "pause" it resumes and shows the pause icon, and with a playing
	 * player it pauses. Any other state does nothing.
	 */
	protected void pause() {
		if (playState.equals("pause")) {
			playState = "playing";
			mediaPlayer.start();
			ivPalyVideoBtn.setBackgroundResource(R.drawable.ic_video_pause_btn);
		} else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			playState = "pause";
			mediaPlayer.pause();
			ivPalyVideoBtn.setBackgroundResource(R.drawable.ic_play_video_btn);
		}
	}

	/**
	 * Returns the text after the last slash: "files/a.pdf" gives "a.pdf", and a string with no
	 * slash comes back whole because lastIndexOf returns -1. This name is the key of the
	 * SharedUtil finished flag and the end of the local path.
	 */
	private String getfileName(String url) {
		return url.substring(url.lastIndexOf("/") + 1);
	}
	/**
	 * 用于下载进度变化、完成及停止时更新UI
	 */
	class UIRecive extends BroadcastReceiver {

		/**
		 * Each live screen registers its own receiver, so every screen gets each broadcast. The
		 * static maps decide which row views change.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ACTION_UPDATE".equals(intent.getAction())) {
				// 更新进度条
				int finished = intent.getIntExtra("finished", 0);
				int id = intent.getIntExtra("id", 0);
				String downLoadUrl = intent.getStringExtra("downLoadUrl");
				System.out.println("download::::　　" + finished + "   " + id);
				// finished is a percentage. For a 12.5 M file at 40, the size label reads
				// "5.00M/12.5M": two decimals for the downloaded part, and Double's own text for
				// the total.
				if (fileSizeMap.containsKey(downLoadUrl)) {
					Double fileCurrentSize = 0d;
					Double fileTotalSize = fileSizeMap.get(downLoadUrl);
					if (fileTotalSize != null) {
						fileCurrentSize = fileTotalSize *  (finished /100d);
						DecimalFormat   df=new   DecimalFormat("#0.00");   
						String currentFileSize = df.format(fileCurrentSize);
						if (viewSizeMap.containsKey(downLoadUrl)) {
							TextView textView = viewSizeMap.get(downLoadUrl);
							if (textView != null) {
								textView.setText(currentFileSize + "M" + "/" + fileTotalSize + "M");
							}
						}
					}
				}
			
				// Progress shows the ring, hides the state label, and sets the row record to
				// DOWNLOAD_ING.
				if (downProgressMap.containsKey(downLoadUrl)) {
					RoundProgressBar roundProgressBar = downProgressMap.get(downLoadUrl);
					if (roundProgressBar != null) {
						roundProgressBar.setVisibility(View.VISIBLE);
						roundProgressBar.setProgress(finished);
					}
				}
				
				if (downStateMap.containsKey(downLoadUrl)) {
					TextView textView = downStateMap.get(downLoadUrl);
					if (textView != null) {
						textView.setVisibility(View.GONE);
					}
				}
				
				//更新下载信息，如果完成或者停止，就应该重新下载
				if (viewMap.containsKey(downLoadUrl)) {
					
					RelativeLayout relativeLayout = viewMap.get(downLoadUrl);
					if (relativeLayout != null) {
						DownLoadFileInfo  downLoadFileInfo = (DownLoadFileInfo) relativeLayout.getTag();
						downLoadFileInfo.setDownLoadStatus(DOWNLOAD_ING);
						relativeLayout.setTag(downLoadFileInfo);
					}
				}
				// Clearing the flag lets the rows take clicks again while this download runs.
				isDownLoading = false;
			} else if ("ACTION_FINISHED".equals(intent.getAction())) {
				// 下载完成
				FileInfo fileInfo = (FileInfo) intent
						.getSerializableExtra("fileInfo");
				// The flag is stored under the file name, the same key responseLiveDetail reads to
				// mark the row as finished on a later visit.
				SharedUtil.putString(VideoDetail610Activity.this, fileInfo.getFileName(), "isDownFinish");
				int id = intent.getIntExtra("id", 0);
			
				if (downProgressMap.containsKey(fileInfo.getUrl())) {
					RoundProgressBar roundProgressBar = downProgressMap.get(fileInfo.getUrl());
					if (roundProgressBar != null) {
						roundProgressBar.setVisibility(View.GONE);
					}
				}
				if (viewMap.containsKey(fileInfo.getUrl())) {

					RelativeLayout relativeLayout = viewMap.get(fileInfo.getUrl());
					if (relativeLayout != null) {
						DownLoadFileInfo  downLoadFileInfo = (DownLoadFileInfo) relativeLayout.getTag();
						downLoadFileInfo.setDownLoadStatus(DOWNLOAD_FINISH);
						relativeLayout.setTag(downLoadFileInfo);
					}
				}
				isDownLoading = false;
			
				if (downStateMap.containsKey(fileInfo.getUrl())) {
					TextView textView = downStateMap.get(fileInfo.getUrl());
					if (textView != null) {
						textView.setVisibility(View.VISIBLE);
						textView.setText("已下载");
						textView.setTextColor(getResources().getColor(R.color.yxx_text_gray_2));
						textView.setBackgroundResource(R.drawable.shape_pdf_bg);
					}
				}
				if (fileSizeMap.containsKey(fileInfo.getUrl())) {
					Double fileTotalSize = fileSizeMap.get(fileInfo.getUrl());
					if (viewSizeMap.containsKey(fileInfo.getUrl())) {
						TextView textView = viewSizeMap.get(fileInfo.getUrl());
						if (textView != null) {
							textView.setText(fileTotalSize + "M");
						}
					}
				}
				if (fileFormatMap.containsKey(fileInfo.getUrl()) && filePathMap.containsKey(fileInfo.getUrl())) {
					String fileFormat = fileFormatMap.get(fileInfo.getUrl());
					String filePath = filePathMap.get(fileInfo.getUrl());
					// The file opens by itself only while some screen is resumed, and only in a
					// screen whose own rows list it.
					if (isOpenFile) {
						if (downFilePath != null && downFilePath.contains(filePath)) {
							if (!TextUtils.isEmpty(fileFormat) && fileFormat.equals("PDF")) {
								startActivity(getPdfFileIntent(DownloadFilePath + getfileName(filePath)));
							} else if (!TextUtils.isEmpty(fileFormat) && fileFormat.equals("PPT")) {
								startActivity(getPPTFileIntent(DownloadFilePath + getfileName(filePath)));

							}
						}
					}
				}
			} else if ("ACTION_STOP".equals(intent.getAction())) {
				//更新下载信息，如果完成或者停止，就应该重新下载
				String downLoadUrl = intent.getStringExtra("downLoadUrl");
				int stopId = intent.getIntExtra("id", 0);
				// Marks the stopped row DOWNLOAD_STOP, then starts currentDownLoadFileInfo. This
				// finishes the stop-then-start handoff that a row click begins when another file
				// is still downloading.
				if (viewMap.containsKey(downLoadUrl)) {

					RelativeLayout relativeLayout = viewMap.get(downLoadUrl);
					if (relativeLayout != null) {
						DownLoadFileInfo  downFile = (DownLoadFileInfo) relativeLayout.getTag();
						downFile.setDownLoadStatus(DOWNLOAD_STOP);
						relativeLayout.setTag(downFile);
					}
				}
				isDownLoading = false;
				System.out.println("asasasasasas   " + stopId);
				if (currentDownLoadFileInfo != null) {
					FileInfo fileInfo = currentDownLoadFileInfo.getFileInfo();
					Intent intent1 = new Intent(VideoDetail610Activity.this, DownloadService.class);
					intent1.setAction("ACTION_START");
					intent1.putExtra("fileInfo", fileInfo);
					startService(intent1);
					previousDownFileInfo = currentDownLoadFileInfo;
				}
			}
		}
	}
	
	
	/**
	 * mHomeKeyReceiver is static, so each screen replaces the reference left by the previous
	 * screen.
	 */
	private void registerHomeKeyReceiver(Context context) {
        mHomeKeyReceiver = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter);
    }
	
	/**
	 * The catch absorbs the IllegalArgumentException that unregisterReceiver throws when the
	 * receiver is not registered with this context.
	 */
	private void unregisterHomeKeyReceiver(Context context) {
        if (null != mHomeKeyReceiver) {
                try {
                        context.unregisterReceiver(mHomeKeyReceiver);
                } catch (Exception e) {
                }
        }
	}
	
	 class SettingsContentObserver extends ContentObserver {
		    Context context;

		    public SettingsContentObserver(Context c, Handler handler) {
		        super(handler);
		        context=c;
		    }

		    @Override
		    public boolean deliverSelfNotifications() {
		        return super.deliverSelfNotifications();
		    }

		    @Override
		    public void onChange(boolean selfChange) {
		        super.onChange(selfChange);

		        int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		        System.out.println("currVolume:" + currentVolume);
		        if (currentVolume > 0) {
		        	ivMuteVoiceBtn.setTag(false);
		        	ivMuteVoiceBtn.setBackgroundResource(R.drawable.ic_video_normal_voice);
		        } else {
		        	ivMuteVoiceBtn.setTag(true);
		        	ivMuteVoiceBtn.setBackgroundResource(R.drawable.ic_video_mute_voice);
		        }
				
		    }

	}
	
	 /**
	  * Static, so it refers to the receiver of the screen that registered last.
	  */
	 private static HomeWatcherReceiver mHomeKeyReceiver = null;
	 /**
	  * Listens for ACTION_CLOSE_SYSTEM_DIALOGS, whose reason extra separates a home press from the
	  * recent-apps key, lock and assist. Only a home press changes the screen, by hiding the seek
	  * overlay.
	  */
	 class HomeWatcherReceiver extends BroadcastReceiver {
		 private static final String LOG_TAG = "HomeReceiver";
		 private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
		 private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
		 private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
		 private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
		 private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

		    @Override
		    public void onReceive(Context context, Intent intent) {
		            String action = intent.getAction();
		            Log.i(LOG_TAG, "onReceive: action: " + action);
		            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
		                    // android.intent.action.CLOSE_SYSTEM_DIALOGS
		                    String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
		                    Log.i(LOG_TAG, "reason: " + reason);

		                    if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
		                            // 短按Home键
		                    	if (rlMoveProgressLayout.getVisibility() == View.VISIBLE) {
		                    	rlMoveProgressLayout.setVisibility(View.GONE);
								}
		                    	System.out.println("progress home home");
		                    }
		                    else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
		                            // 长按Home键 或者 activity切换键
		                            Log.i(LOG_TAG, "long press home key or activity switch");
		                    }
		                    else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
		                            // 锁屏
		                            Log.i(LOG_TAG, "lock");
		                    }
		                    else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
		                            // 唤起助手
		                            Log.i(LOG_TAG, "assist");
		                    }
		            }
		    }
	}
	/**
	 * stop runs first, so the player is released and the polling thread ends before the receivers
	 * are unregistered.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stop();
		liveScreenCount--;
		for (String url : downFilePath) {
			RelativeLayout row = viewMap.get(url);
			// Entries are removed only when the row view belongs to this screen, so a later screen
			// that put the same URL keeps its own views. The size, format and path maps are left
			// as they are.
			if (row != null && row.getContext() == this) {
				viewMap.remove(url);
				viewSizeMap.remove(url);
				downStateMap.remove(url);
				downProgressMap.remove(url);
			}
		}
		unregisterReceiver(mRecive);
		unregisterReceiver(headsetPlugReceiver);
		if (mVideoThumbBitmap != null) {
			mVideoThumbBitmap.recycle();
		}
		unregisterVolumeChangeReceiver();
		unregisterHomeKeyReceiver(this); 
	}

	/**
	 * In landscape, back only rotates to portrait. super.onKeyDown is skipped, so the key does not
	 * start the default back handling and the screen stays open.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * Formats ms as mm:ss, or as hh:mm:ss from one hour up; zero and negative values give "00:00".
	 * Example: 3725000 is 3725 s, that is 1 h, 2 min and 5 s, so "01:02:05"; 95000 gives "01:35".
	 */
	public static String stringForTime(int timeMs) {
		String s = null;
		if (timeMs <= 0) {
			s = "00:00";
		} else {

			int totalSeconds = timeMs / 1000;
			int seconds = totalSeconds % 60;
			int minutes = (totalSeconds / 60) % 60;
			int hours = totalSeconds / 3600;
			StringBuilder mFormatBuilder = new StringBuilder();
			Formatter mFormatter = new Formatter(mFormatBuilder,
					Locale.getDefault());
			if (hours > 0) {
				s = mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds)
						.toString();
			} else {
				s = mFormatter.format("%02d:%02d", minutes, seconds).toString();
			}

		}

		return s;

	}

	/**
	 * Landscape hides the portrait controls and shows the back and mute buttons, plus the
	 * full-screen play button while the video has not loaded. The swipe hints show until a
	 * landscape touch has stored the marker. Portrait restores the page, and the small play button
	 * if the video has not loaded. Both branches end in setVideoParams, which resizes the
	 * container and refits the surface.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (isLoadFinish) {
				ivLivePlayBtn.setVisibility(View.GONE);
				ivLiveFullPlayBtn.setVisibility(View.GONE);

			} else {
				ivLivePlayBtn.setVisibility(View.GONE);
				ivLiveFullPlayBtn.setVisibility(View.VISIBLE);

			}
			isShowAdjuestVolumeAndProgess = SharedUtil.getString(VideoDetail610Activity.this, "isShowAdjuestVolumeAndProgess", "");
			rlBottomLayout.setVisibility(View.GONE);
			topTitleLayout.setVisibility(View.GONE);
			back_btn.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(isShowAdjuestVolumeAndProgess)) {
				llAdjustProgress.setVisibility(View.VISIBLE);
				llAdjustVolume.setVisibility(View.VISIBLE);

			} else {
				llAdjustProgress.setVisibility(View.GONE);
				llAdjustVolume.setVisibility(View.GONE);

			}
			shareLayout.setVisibility(View.GONE);
			tvTitle.setVisibility(View.VISIBLE);
			ivMuteVoiceBtn.setVisibility(View.VISIBLE);
			ivFullScreenBtn.setVisibility(View.GONE);
			setVideoParams(mediaPlayer, true);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (isLoadFinish) {
				ivLivePlayBtn.setVisibility(View.GONE);
				ivLiveFullPlayBtn.setVisibility(View.GONE);

			} else {
				ivLivePlayBtn.setVisibility(View.VISIBLE);
				ivLiveFullPlayBtn.setVisibility(View.GONE);

			}

			topTitleLayout.setVisibility(View.VISIBLE);
			back_btn.setVisibility(View.GONE);
			rlBottomLayout.setVisibility(View.VISIBLE);
			videoDetailScrollView.setVisibility(View.VISIBLE);
			rlMoveProgressLayout.setVisibility(View.GONE);
			llAdjustProgress.setVisibility(View.GONE);
			llAdjustVolume.setVisibility(View.GONE);
			tvTitle.setVisibility(View.GONE);
			setVideoParams(mediaPlayer, false);
			ivMuteVoiceBtn.setVisibility(View.GONE);
			ivFullScreenBtn.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * surfaceDestroyed pauses playback when the surface goes away, for example when the screen
	 * leaves the foreground. surfaceCreated calls pause() for "playing" or "pause", which resumes
	 * playback from "pause"; without a connection it only shows a toast.
	 */
	private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			Log.i(TAG, "SurfaceHolder 被销毁");
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				playState = "pause";
				mediaPlayer.pause();
				ivPalyVideoBtn.setBackgroundResource(R.drawable.ic_play_video_btn);

			}

		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			Log.i(TAG, "SurfaceHolder 被创建");

			if (playState.equals("playing") || playState.equals("pause")) {
				if (CheckNetUtil.isNetworkConnected(VideoDetail610Activity.this)) {
					pause();

				} else {
					ToastUtil
					.show(VideoDetail610Activity.this, "网络好像有问题");

				}
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			Log.i(TAG, "SurfaceHolder 大小被改变");
		}

	};
	
	/**
	 * 打开pdf文件
	 * @param Path
	 * @return
	 */
	public static Intent getPdfFileIntent(String Path) {
		// Builds a VIEW intent for the local file as a file Uri of type application/pdf.
		// FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. startActivity throws
		// ActivityNotFoundException when no app handles the type.
		File file = new File(Path);
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(file);
		intent.setDataAndType(uri, "application/pdf");
		return intent;
	}
	/**
	 * 打开ppt文件
	 * @param Path
	 * @return
	 */
	public static Intent getPPTFileIntent(String Path) {
		// Same as getPdfFileIntent, with the PowerPoint MIME type.
		File file = new File(Path);
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(file);
		intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
		return intent;
	}
	/**
	 * 设置视频高度
	 * 
	 * @param mPlayer
	 * @param forceFullScreen
	 */
	public void setVideoParams(MediaPlayer mPlayer, boolean forceFullScreen) {
		// Portrait sizes the container to width * 162 / 375 (a width of 1080 gives 466.56, cut to
		// 466), and landscape uses the full display height with the full-screen flag. The flag is
		// cleared first, so portrait leaves full screen. The background image gets the same size,
		// and chageUiHandler then refits the surface to the video.
		ViewGroup.LayoutParams rl_paramters = rlVideoLayout.getLayoutParams();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveIvBg.getLayoutParams();
		final float screen_widthPixels = getResources().getDisplayMetrics().widthPixels;
		float screen_heightPixels = getResources().getDisplayMetrics().widthPixels * 162 / 375f;
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (forceFullScreen) {

			screen_heightPixels = getResources().getDisplayMetrics().heightPixels;
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		rl_paramters.width = (int)screen_widthPixels;
		rl_paramters.height = (int)screen_heightPixels;
		layoutParams.width = (int)screen_widthPixels;
		layoutParams.height = (int)screen_heightPixels;
		float mDensity = ((screen_widthPixels / screen_heightPixels));
		rlVideoLayout.setLayoutParams(rl_paramters);
		liveIvBg.setLayoutParams(layoutParams);
		chageUiHandler.sendEmptyMessage(0);
	}
	
}
