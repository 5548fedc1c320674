package com.fenlenor.yueju.activity;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.net.RtComp;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.PptVo;
import com.fenlenor.yueju.net.beans.ShareMeetingUserInfo;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingTextChatFragment;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;

import java.util.ArrayList;

public class ShareMeetingPageActivity extends BaseFragmentActivity implements SensorEventListener, RtComp.Callback,
		IRoomCallBack, IAudioCallBack, IAsCallBack, IVideoCallBack, ILodCallBack, IQACallback {

	//ViewPager
	private ViewPager pageBottomViewPager;
	//指示图标
	private ImageView indicatorTagIv;
    //PPT大图布局
	public static RelativeLayout bigPptLayout;
    //IM消息
	private ShareMeetingTextChatFragment textChatFragment;
	//ViewPager适配器
	private TabFragmentPagerAdapter pageFragmentAdapter;
	//指示图标的位置
	private int centerIndicatorX,leftIndicatorX,rightIndicatorX,leftIndicatorX2,rightIndicatorX2;
	//顶部布局收起/展开时的上边距
	private int currentCollapseTopMargin,topExpandTopMargin;
	
	private boolean meetingFinished = false;
	//记录未看IM消息数量
	public static int unSeeIMMessageCount = 0;
	//顶部展开布局
	private RelativeLayout topExpandLayout;
	//顶部收起布局
	private RelativeLayout topCollapseLayout;
	//当前展示的面板页位置
	private int currentShowViewPosition = 0;

	private AnimationSet topExpandAnimationSet1;
	private AnimationSet topExpandAnimationSet2;

	private AnimationSet topCollapseAnimationSet1;
	private AnimationSet topCollapseAnimationSet2;

	private AnimationSet bottomExpandAnimationSet;
	private AnimationSet bottomCollapseAnimationSet;

	//禁言按钮布局
	private RelativeLayout slienceBtnLayout;
	//禁言按钮布局2
	private RelativeLayout slienceBtnLayout2;
	private AnimationSet showMeetingDetailAnimSet;
	private AnimationSet dismissMeetingDetailAnimSet;
	private RelativeLayout shareMeetingPageGatheringDetailLayout;
	private RelativeLayout popLayout;


	private ArrayList<PptVo> shareMeetingPptList;
	//离线消息数量
	public TextView offlineMsgNumTv;
	//是否显示离线消息数量
	public static Boolean isShowOffLineMsgNum = false;
	//离线消息数量
	public static int offLineMsgNum = 0;
	private RelativeLayout pptIndicatorLayout;
	private int offLineCount = 0;
	private int meetingUseTime;
	private int meetingDuringTime;
	private ShareMeetingUserInfo meUser;

	/**
	 * 静音按钮显示 
	 */
	public void showSlienceBtn() {
		System.out.println("dismissSlienceBtn not!!!!!!");
		// Both silence-button layouts are always shown or hidden together.
		slienceBtnLayout.setVisibility(View.VISIBLE);
		slienceBtnLayout2.setVisibility(View.VISIBLE);
		
	}

	/**
	 * 静音按钮取消显示 
	 */
	public void dismissSlienceBtn(){
		System.out.println("==========dismissSlienceBtn=============");
		slienceBtnLayout.setVisibility(View.GONE);
		slienceBtnLayout2.setVisibility(View.GONE);
	}
	
	/**
	 * Init ViewPager Setting
	 */
	private void initViewPager() {
		pageBottomViewPager = (ViewPager)findViewById(R.id.share_meeting_page_content_view_pager);
		pageFragmentAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
		pageBottomViewPager.setAdapter(pageFragmentAdapter);
		// The listener is attached before setCurrentItem(1), so the initial selection also goes
		// through onPageSelected.
		pageBottomViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int pos) {
				currentShowViewPosition = pos;
				// Leaving the chat page (0) starts counting offline messages. The badge appears
				// only if some are already pending.
				if(pos != 0){
					isShowOffLineMsgNum = true;
					if(offLineCount > 0){
						offlineMsgNumTv.setVisibility(View.VISIBLE);
					}
				}else{
					// Returning to the chat page triggers the chat fragment's moveHandler and
					// resets every offline-message counter and the badge to zero.
					if(textChatFragment != null && textChatFragment.handler != null){
						textChatFragment.moveHandler.sendEmptyMessage(0);
					}
					
					offLineMsgNum = 0;
					offLineCount = 0;
					isShowOffLineMsgNum = false;
					offlineMsgNumTv.setText("0");
					offlineMsgNumTv.setVisibility(View.GONE);
				}
				moveIndicator(pos);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Any scroll position other than the chat page hides the soft keyboard opened by
				// the chat input, so it does not stay up over the other panels.
				if(position != 0){
					if(textChatFragment != null && textChatFragment.chatInputText != null){
						InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(textChatFragment.chatInputText.getWindowToken(), 0);
					}
				}
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});

		pageBottomViewPager.setCurrentItem(1);
	}

	/**
	 * Init Indicator
	 */
	private void initIndicator(){
		indicatorTagIv = (ImageView) findViewById(R.id.iv_nav_indicator);
		
		int indicatorWidth = indicatorTagIv.getLayoutParams().width;
		// Indicator x positions for three tabs, each tab a third of the screen wide. With
		// SCREEN_WIDTH 1080 and an indicator width of 60: left = (360 - 60) / 2 = 150, center =
		// 540 - 30 = 510, right = 720 + 150 = 870.
		leftIndicatorX = (AppParams.SCREEN_WIDTH / 3 - indicatorWidth)/2;
		centerIndicatorX = AppParams.SCREEN_WIDTH / 2 - indicatorWidth/2;
		rightIndicatorX = AppParams.SCREEN_WIDTH/3 * 2 + leftIndicatorX;
		
		// Positions used when there is no PPT tab and the bar is split into halves. With the same
		// numbers: left2 = (540 - 60) / 2 = 240, right2 = 540 + 240 = 780.
		leftIndicatorX2 = (AppParams.SCREEN_WIDTH / 2 - indicatorWidth)/2;
		rightIndicatorX2 = AppParams.SCREEN_WIDTH/2 + leftIndicatorX2;
		
		offlineMsgNumTv = (TextView) findViewById(R.id.share_meeting_page_top_indicator_speak_count_tv);
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.share_meeting_page_top_indicator_left_layout);
		rl.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// The click is ignored when the tab is already shown. Otherwise the indicator and
				// the pager are both moved to the new position.
				if(currentShowViewPosition != 0){
					currentShowViewPosition = 0;
					moveIndicator(currentShowViewPosition);
					pageBottomViewPager.setCurrentItem(currentShowViewPosition);
				}
			}});
		RelativeLayout rl1 = (RelativeLayout)findViewById(R.id.share_meeting_page_top_indicator_right_layout);
		rl1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(currentShowViewPosition != 1){
					currentShowViewPosition = 1;
					moveIndicator(currentShowViewPosition);
					pageBottomViewPager.setCurrentItem(currentShowViewPosition);
				}
			}
		});
		pptIndicatorLayout = (RelativeLayout)findViewById(R.id.share_meeting_page_top_indicator_ppt_layout);
		// With no PPT entries the PPT tab is hidden and gets no click listener, so position 2 is
		// never chosen from the top bar.
		if(shareMeetingPptList == null || shareMeetingPptList.size() == 0){
			pptIndicatorLayout.setVisibility(View.GONE);
		}else{
			pptIndicatorLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(currentShowViewPosition != 2){
						currentShowViewPosition = 2;
						moveIndicator(currentShowViewPosition);
						pageBottomViewPager.setCurrentItem(currentShowViewPosition);
					}
				}
			});
		}
		moveIndicator(0);
	}
	/**
	 * -1 means no tab has been shown yet.
	 */
	private int prePosition = -1;
	/**
	 * 移动指示图标
	 * @param position 目标面板位置
	 */
	private void moveIndicator(int position) {
		TranslateAnimation tAnim = null;
		// The three-tab layout is used only when the PPT list has entries, matching the check that
		// hides the PPT tab in initIndicator.
		if(shareMeetingPptList != null && shareMeetingPptList.size() > 0){
			if(position == 0){
				tAnim = new TranslateAnimation(centerIndicatorX, 
						leftIndicatorX, 0, 0);
			}else if(position == 1){
				// Moving to the middle tab starts from whichever side the indicator was last on.
				// If prePosition is neither 0 nor 2, as with the initial -1, no animation is made
				// and the indicator stays where it is.
				if(prePosition == 0){
					tAnim= new TranslateAnimation(leftIndicatorX, 
							centerIndicatorX, 0, 0);
				}else if(prePosition == 2){
					tAnim= new TranslateAnimation(rightIndicatorX, 
							centerIndicatorX, 0, 0);
				}
			}else{
				tAnim= new TranslateAnimation(centerIndicatorX, 
						rightIndicatorX, 0, 0);
			}
		}else{
			if(position == 0){
				tAnim= new TranslateAnimation(rightIndicatorX2, 
						leftIndicatorX2, 0, 0);
			}else{
				tAnim= new TranslateAnimation(leftIndicatorX2, 
						rightIndicatorX2, 0, 0);
			}
		}
		
		if(tAnim != null){
			tAnim.setInterpolator(new LinearInterpolator());
			tAnim.setDuration(100);
			// fillAfter keeps the indicator at its end x, so the next animation's start value has
			// to match where the last one finished.
			tAnim.setFillAfter(true);
			indicatorTagIv.startAnimation(tAnim);
		}
		
		// Always recorded, even when no animation ran, so the next move to tab 1 knows its origin.
		prePosition = position;
	}

	/**
	 * 初始化动画
	 */
	private void initAnimation() {
		AlphaAnimation aAnim = new AlphaAnimation(0f, 1);
		topExpandAnimationSet1 = new AnimationSet(true);
		topExpandAnimationSet1.addAnimation(aAnim);
		topExpandAnimationSet1.setDuration(500);
		topExpandAnimationSet1.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			// The expanded top layout becomes visible when the fade-in ends, not when it starts.
			@Override
			public void onAnimationEnd(Animation animation) {
				topExpandLayout.setVisibility(View.VISIBLE);
			}
		});

		AlphaAnimation aAnim1 = new AlphaAnimation(1, 0f);
		topCollapseAnimationSet1 = new AnimationSet(true);
		topCollapseAnimationSet1.addAnimation(aAnim1);
		topCollapseAnimationSet1.setDuration(500);
		topCollapseAnimationSet1.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				topExpandLayout.setVisibility(View.GONE);
			}
		});
		
		AlphaAnimation aAnim2 = new AlphaAnimation(0f, 1);
		topExpandAnimationSet2 = new AnimationSet(true);
		topExpandAnimationSet2.addAnimation(aAnim2);
		topExpandAnimationSet2.setDuration(500);
		topExpandAnimationSet2.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				topCollapseLayout.setVisibility(View.VISIBLE);
			}
		});
		
		AlphaAnimation aAnim3 = new AlphaAnimation(1, 0f);
		topCollapseAnimationSet2 = new AnimationSet(true);
		topCollapseAnimationSet2.addAnimation(aAnim3);
		topCollapseAnimationSet2.setDuration(500);
		topCollapseAnimationSet2.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				topCollapseLayout.setVisibility(View.GONE);
			}
		});
		
		bottomExpandAnimationSet = new AnimationSet(true);
		// The offsets are read from the margin fields when this method runs, so those fields must
		// be set before initAnimation is called. With an expanded margin of 300 and a collapsed
		// margin of 100, the bottom starts 200 px lower and slides up to its laid-out place.
		TranslateAnimation tAnim = new TranslateAnimation(0, 0,topExpandTopMargin-currentCollapseTopMargin, 0);
		bottomExpandAnimationSet.addAnimation(tAnim);
		bottomExpandAnimationSet.setDuration(500);
		bottomExpandAnimationSet.setFillAfter(true);
		
		bottomCollapseAnimationSet = new AnimationSet(true);
		// This is the mirror of the expand offset: with the same margins it starts 200 px higher.
		TranslateAnimation tAnim1 = new TranslateAnimation(0, 0,currentCollapseTopMargin-topExpandTopMargin, 0);
		bottomCollapseAnimationSet.addAnimation(tAnim1);
		bottomCollapseAnimationSet.setDuration(500);
		bottomCollapseAnimationSet.setFillAfter(true);
		
		showMeetingDetailAnimSet = new AnimationSet(true);
		// Y goes from 1.0 to 0.0 of the view's own height, so the detail panel slides up from just
		// below its own position.
		TranslateAnimation tAnim2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f,Animation.RELATIVE_TO_SELF, 0.0f);
		showMeetingDetailAnimSet.addAnimation(tAnim2);
		showMeetingDetailAnimSet.setDuration(500);
		
		dismissMeetingDetailAnimSet = new AnimationSet(true);
		TranslateAnimation tAnim3 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 1.0f);
		dismissMeetingDetailAnimSet.addAnimation(tAnim3);
		dismissMeetingDetailAnimSet.setDuration(500);
		// Both the detail layout and the pop layout are hidden only after the slide-out ends, so
		// the animation stays visible while it runs.
		dismissMeetingDetailAnimSet.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				shareMeetingPageGatheringDetailLayout.setVisibility(View.GONE);
				popLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Title View Setting
	 */
	private void initTitleView() {
		RelativeLayout backBtnLayout = (RelativeLayout) findViewById(R.id.back_btn_layout);
		backBtnLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Once meetingFinished is set, the back button does nothing.
						if(!meetingFinished){
							unSeeIMMessageCount = 0;
							if(bigPptLayout != null){
								bigPptLayout.setVisibility(View.GONE);
							}
					    	// A use time that has not passed the scheduled duration is treated as
					    	// a meeting still running. In that case leaving is offered as
					    	// temporary and re-entry is allowed.
					    	if(meetingUseTime <= meetingDuringTime){
								new AlertDialogNoTitleDoubleBtnUtil(ShareMeetingPageActivity.this).setConfirmBtnText("暂时离开").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
									@Override
									public void click() {
										closeActivity();
										finish();
									}
								}).setCancelText("继续开会").seContent("退出后，您将无法收听到会议内容，您可以在会议结束前重新进入会议室。").show();
							}else{
					    		unSeeIMMessageCount = 0;
								if(bigPptLayout != null){
									bigPptLayout.setVisibility(View.GONE);
								}
								// Otherwise the meeting is treated as ended, and the dialog warns
								// that re-entry is impossible.
								new AlertDialogNoTitleDoubleBtnUtil(ShareMeetingPageActivity.this).setConfirmBtnText("是").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
									@Override
									public void click() {
										closeActivity();
										// The rating dialog is shown instead of finishing for
										// status "3" or "4". It is also shown for "1" when the
										// signed-in user's own status is "2". When meUser is null,
										// only closeActivity runs here.
										if(meUser != null){
											if((meUser.getStatus().equals("1") && AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")) ||
													meUser.getStatus().equals("3") || meUser.getStatus().equals("4")){
												showFeelingDialog("这局感觉怎么样？约局诚邀您评价此局");
											}else{
												finish();
											}
										}
									}
								}).setCancelText("否 ").seContent("会议已结束，是否确认退出？退出后无法再次进入").show();
					    	}
						}
					}
		});
	}

}
