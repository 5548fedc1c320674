package com.fenlenor.yueju.activity;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ListView;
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
import com.fenlenor.yueju.adapter.BigPptPagerAdapter;
import com.fenlenor.yueju.adapter.SmallPicPptAdapter;
import com.fenlenor.yueju.adapter.VerticalSmallPicPptAdapter;
import com.fenlenor.yueju.net.beans.PptVo;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.ronglianyun.VoIPBean;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingPPTFragment;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.widget.HorizontalImageView;
import com.fenlenor.yueju.widget.HorizontalTextView;
import com.fenlenor.yueju.widget.VerticalViewPager;

import java.util.ArrayList;

public class ShareMeetingPageActivity extends BaseFragmentActivity implements
		SensorEventListener,
		RtComp.Callback, IRoomCallBack, IAudioCallBack, IAsCallBack, IVideoCallBack,
		ILodCallBack, IQACallback {
	
	public static ShareGatheringDetail CURRENT_GATHERING_DETAIL;//当前聚会详情（这里因为是静态变量，当前类的多个实例会共享）
	private ArrayList<PptVo> shareMeetingPptList;


	private BigPptPagerAdapter bigPptPagerAdapter;
	private VerticalSmallPicPptAdapter verticalSmallAdapter;
	public static int unSeeIMMessageCount = 0;
	public static String PPT_SMALL_OR_BIG_BTN_TYPE = "";
	private String preActivePptType = "";
	private ShareMeetingPPTFragment pptFragment;
	
	
	
	/**
	 * Builds the big pager, the horizontal small-picture gallery and, for status "3" only, the
	 * vertical thumbnail list. It resets the static counters first, because statics outlive any
	 * one instance of this activity.
	 */
	private void initPPTPage() {
		unSeeIMMessageCount = 0;
		PPT_SMALL_OR_BIG_BTN_TYPE = "";
		preActivePptType = "";

		bigPptLayout = (RelativeLayout) findViewById(R.id.big_ppt_layout);
		bigPptViewPager = (VerticalViewPager) findViewById(R.id.vertical_view_pager);
		bigPptViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				if (pptFragment != null) {
					pptFragment.setGalleryPosition(position);
				}
				//当翻页结束的时候放大的图片归位
				View preView = bigPptPagerAdapter.getViewByPos(pptPreIndex);
				if (null != preView) {
					HorizontalImageView hiv = (HorizontalImageView) preView
							.findViewById(R.id.pic_iv);
					hiv.backToSource();
				}
				
				// Only status "3" members react to page changes here: edge toasts and restarting
				// the page-sync thread. Other members get a pager that cannot scroll (see below),
				// so they only follow pages set from elsewhere.
				if (CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3")) {
					// pptPreIndex starts at -1, so the first selection after setup sets the
					// baseline index and never counts as a user page turn. It is updated at the
					// end of this method on every path.
					if (pptPreIndex != -1) {
						// Reselecting the same page neither shows a toast nor restarts the thread.
						if (pptPreIndex != position) {
							if (position == 0) {
								if (bigPptLayout != null&&bigPptLayout.getVisibility()==View.VISIBLE) {
									pptToastLayout.setVisibility(View.VISIBLE);
									pptToastTv.drawTextStr("当前已经是第一张了");
									pptToastLayout.startAnimation(pptToastAnim);
								}
							} 
							// A one-page list gives position 0 == size - 1, so both the first and
							// last toasts fire and the second text replaces the first.
							if (position == shareMeetingPptList.size() - 1) {
								if (bigPptLayout != null&&bigPptLayout.getVisibility()==View.VISIBLE) {
									pptToastLayout.setVisibility(View.VISIBLE);
									pptToastTv.drawTextStr("当前已经是最后一张了");
									pptToastLayout.startAnimation(pptToastAnim);
								}
							} 

							// Any thread still pending for an earlier page is cancelled before a
							// new one starts, so a quick run of page turns leaves at most one live
							// thread.
							if (cancelAbleThread != null) {
								cancelAbleThread.cancel();
							}

							// The thread starts only while the big PPT layout is visible. Turns
							// made while it is hidden cancel the old thread without starting a new
							// one.
							if (bigPptLayout != null&&bigPptLayout.getVisibility()==View.VISIBLE) {
								cancelAbleThread = new CancelAbleThread(
										VoIPBean.VOICE_ROOM_ID, AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),position);
								cancelAbleThread.start();
								
							}
						
						}
					}
				}
				
				// This must stay after the status block, which compares against the previous
				// index.
				pptPreIndex = position;
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// CURRENT_GATHERING_DETAIL is static and must have its member info set before this method
		// runs, or these status checks throw.
		if (!CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3")) {
			bigPptViewPager.setNoScroll();
		}
		bigPptPagerAdapter = new BigPptPagerAdapter(this, shareMeetingPptList,
				showSmallViewHandler);
		bigPptViewPager.setAdapter(bigPptPagerAdapter);

		horiText = (HorizontalTextView) findViewById(R.id.text_chat_sign_tip_text_tv);
		toSmallPPTBtnLayout1 = (RelativeLayout) findViewById(R.id.to_small_ppt_layout_1);
		toSmallPPTBtnLayout1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PPT_SMALL_OR_BIG_BTN_TYPE = "to_small_btn";
				if (bigPptLayout != null) {
					bigPptLayout.setVisibility(View.GONE);
				}
			}
		});

		toSmallPPTBtnLayout2 = (RelativeLayout) findViewById(R.id.to_small_ppt_layout_2);
		toSmallPPTBtnLayout2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PPT_SMALL_OR_BIG_BTN_TYPE = "to_small_btn";
				if (bigPptLayout != null) {
					bigPptLayout.setVisibility(View.GONE);
				}
			}
		});

		pptTextChatSignTipLayout = (RelativeLayout) findViewById(R.id.text_chat_sign_tip_layout);
		pptTextChatSignTipTextTv = (HorizontalTextView) findViewById(R.id.text_chat_sign_tip_text_tv);
		pptTextChatSignTipTextTv.setRotateDegree(90);

		pptTextChatSignTipLayout2 = (RelativeLayout) findViewById(R.id.text_chat_sign_tip_layout_2);
		pptTextChatSignTipTextTv2 = (HorizontalTextView) findViewById(R.id.text_chat_sign_tip_text_tv_2);
		pptTextChatSignTipTextTv2.setRotateDegree(-90);


		//////////小尺寸PPT演示区域相关元素///////////////////
		smallGallery = (Gallery) findViewById(R.id.small_ppt_gallery);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) smallGallery
				.getLayoutParams();
		// The gallery is made wider than the screen and shifted left by the same extra amount,
		// which centres the item strip. Example with a 1080 px screen and 114.9 dp = 300 px: width
		// = 1620 + 150 = 1770 and leftMargin = -(540 + 150) = -690.
		params.width = (AppParams.SCREEN_WIDTH * 3) / 2
				+ DensityUtil.dip2px(this, 114.9f) / 2;
		params.leftMargin = -(AppParams.SCREEN_WIDTH / 2 + DensityUtil.dip2px(
				this, 114.9f) / 2);
		smallAdapter = new SmallPicPptAdapter(this, shareMeetingPptList);
		smallGallery.setAdapter(smallAdapter);
		smallGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// pptFragment is used here without a null check, unlike in onPageSelected.
				pptFragment.setGalleryPosition(position);
			}
		});

		smallPptOuterLayout = (RelativeLayout) findViewById(R.id.small_ppt_pic_outer_layout);
		smallPptOuterLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				smallPptInnerLayout
						.startAnimation(dismissSmallPicLayoutAnimSet);
			}
		});

		Button btn = (Button) findViewById(R.id.close_small_ppt_layout_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				smallPptInnerLayout
						.startAnimation(dismissSmallPicLayoutAnimSet);

			}
		});

		smallPptInnerLayout = (RelativeLayout) findViewById(R.id.small_ppt_pic_layout);
		// This empty listener takes clicks on the inner panel, so taps on it do not reach the
		// outer layout and close it.
		smallPptInnerLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});


		// The vertical list and its outer and inner layouts exist only for status "3". Otherwise
		// these fields stay null, and dismissLeftSmallPicLayoutAnimSet's end handler would then
		// hit a null layout.
		if (CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3")) {
			TextView tv = (TextView) findViewById(R.id.small_vertical_ppt_title_tag_tv);
			// RotateAnimation with fillAfter keeps the title turned 90 degrees, matching the
			// rotated text views.
			RotateAnimation rAnim = new RotateAnimation(0, 90);
			rAnim.setFillAfter(true);
			tv.startAnimation(rAnim);

			////////竖向的Ppt小图相关元素///////////
			verticalSmallPptOuterLayout = (RelativeLayout) findViewById(R.id.small_ppt_vertical_outer_layout);
			verticalSmallPptOuterLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					verticalSmallPptInnerLayout
							.startAnimation(dismissLeftSmallPicLayoutAnimSet);

				}
			});

			verticalSmallPptInnerLayout = (RelativeLayout) findViewById(R.id.small_ppt_vertical_pic_layout);

			verticalSmallLv = (ListView) findViewById(R.id.small_vertical_ppt_lv);
			verticalSmallAdapter = new VerticalSmallPicPptAdapter(this,
					shareMeetingPptList);
			verticalSmallLv.setAdapter(verticalSmallAdapter);
			verticalSmallLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					bigPptViewPager.setCurrentItem(position);
				}
			});
		}

		// Must come after the pager listener is set, but before any page change shows a toast,
		// because the toast fields are set here.
		initPptToast();
		initPptAnim();

	}
	
	private void initPptToast() {
		pptToastLayout = (RelativeLayout) findViewById(R.id.horizontal_toast_layout);
		pptToastTv = (HorizontalTextView) findViewById(R.id.horizontal_toast_tv);
		// Fades in over 2000 ms, then reverses once, about 4 s in all. The layout is hidden only
		// once the fade-out has ended.
		pptToastAnim = new AlphaAnimation(0, 1);
		AccelerateInterpolator accInterPolator = new AccelerateInterpolator(0.2f);
		pptToastAnim.setInterpolator(accInterPolator);
		pptToastAnim.setDuration(2000);
		pptToastAnim.setRepeatMode(Animation.REVERSE);
		pptToastAnim.setRepeatCount(1);
		pptToastAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				pptToastLayout.setVisibility(View.GONE);
			}
		});
	}

	
	private void initPptAnim() {

		// Each tip slides in from off its own edge, waits, and slides back by reversing once. The
		// 2000 ms start offset delays it before showing, and the layout is hidden only after both
		// legs finish.
		showPptTextChatSignAnimSet = new AnimationSet(true);
		TranslateAnimation tAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0);
		tAnim.setRepeatCount(1);
		tAnim.setRepeatMode(Animation.REVERSE);
		tAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				if (pptTextChatSignTipLayout != null) {
					pptTextChatSignTipLayout.setVisibility(View.GONE);
				}
			}
		});
		// setDuration on an AnimationSet is pushed down to its child animations, so each leg of
		// tAnim takes 300 ms.
		showPptTextChatSignAnimSet.setStartOffset(2000);
		showPptTextChatSignAnimSet.addAnimation(tAnim);
		showPptTextChatSignAnimSet.setDuration(300);

		// Mirror of the first tip, coming in from the opposite side (+1 instead of -1) to match
		// the -90 degree rotation of the second text view.
		showPptTextChatSignAnimSet2 = new AnimationSet(true);
		TranslateAnimation tAnim1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0);
		tAnim1.setRepeatCount(1);
		tAnim1.setRepeatMode(Animation.REVERSE);
		tAnim1.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				if (pptTextChatSignTipLayout2 != null) {
					pptTextChatSignTipLayout2.setVisibility(View.GONE);
				}
			}
		});
		showPptTextChatSignAnimSet2.setStartOffset(2000);
		showPptTextChatSignAnimSet2.addAnimation(tAnim1);
		showPptTextChatSignAnimSet2.setDuration(300);

		//////////小尺寸PPT图的动画展示使用的动画///////////////
		TranslateAnimation tAnim2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0);
		AlphaAnimation aAnim = new AlphaAnimation(0, 1);
		showSmallPicLayoutAnimSet = new AnimationSet(true);
		showSmallPicLayoutAnimSet.setDuration(300);
		showSmallPicLayoutAnimSet.addAnimation(tAnim2);
		showSmallPicLayoutAnimSet.addAnimation(aAnim);
		//////////小尺寸PPT图的动画消失使用的动画///////////////
		TranslateAnimation tAnim3 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1);
		AlphaAnimation aAnim1 = new AlphaAnimation(1, 0);
		// Hiding the outer layout waits for onAnimationEnd, so the slide-down and fade can be seen
		// first.
		dismissSmallPicLayoutAnimSet = new AnimationSet(true);
		dismissSmallPicLayoutAnimSet.setDuration(300);
		dismissSmallPicLayoutAnimSet.addAnimation(tAnim3);
		dismissSmallPicLayoutAnimSet.addAnimation(aAnim1);
		dismissSmallPicLayoutAnimSet.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				smallPptOuterLayout.setVisibility(View.GONE);
			}

		});
		
		//////////竖向显示的小尺寸PPT图的动画展示使用的动画///////////////////////////////////
		TranslateAnimation tAnim4 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		AlphaAnimation aAnim2 = new AlphaAnimation(0, 1);
		showLeftSmallPicLayoutAnimSet = new AnimationSet(true);
		showLeftSmallPicLayoutAnimSet.setDuration(300);
		showLeftSmallPicLayoutAnimSet.addAnimation(tAnim4);
		showLeftSmallPicLayoutAnimSet.addAnimation(aAnim2);

		//////////竖向显示的小尺寸PPT图的动画消失使用的动画///////////////////////////////////
		TranslateAnimation tAnim5 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		AlphaAnimation aAnim3 = new AlphaAnimation(1, 0);
		// Slides left by its own width while fading. The outer layout is hidden at the end.
		dismissLeftSmallPicLayoutAnimSet = new AnimationSet(true);
		dismissLeftSmallPicLayoutAnimSet.setDuration(300);
		dismissLeftSmallPicLayoutAnimSet.addAnimation(tAnim5);
		dismissLeftSmallPicLayoutAnimSet.addAnimation(aAnim3);
		dismissLeftSmallPicLayoutAnimSet.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				verticalSmallPptOuterLayout.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
	
	///////////Ppt部分显示区域的元素////////////////////
	public VerticalViewPager bigPptViewPager;
	private SmallPicPptAdapter smallAdapter;
	/**
	 * Static, so the last instance to call initPPTPage decides which layout the others see.
	 */
	public static RelativeLayout bigPptLayout;
	private RelativeLayout smallPptOuterLayout,
			smallPptInnerLayout, pptToastLayout, toSmallPPTBtnLayout1,
			toSmallPPTBtnLayout2, pptTextChatSignTipLayout,pptTextChatSignTipLayout2;
	private Gallery smallGallery;
	HorizontalTextView horiText;
	private HorizontalTextView pptToastTv,pptTextChatSignTipTextTv,pptTextChatSignTipTextTv2;
	private ListView verticalSmallLv;
	private AlphaAnimation pptToastAnim;
	private AnimationSet showSmallPicLayoutAnimSet, dismissSmallPicLayoutAnimSet,showLeftSmallPicLayoutAnimSet,dismissLeftSmallPicLayoutAnimSet,showPptTextChatSignAnimSet,showPptTextChatSignAnimSet2;
	private RelativeLayout verticalSmallPptOuterLayout,verticalSmallPptInnerLayout;
	/**
	 * Index of the last selected big page. -1 means no selection yet.
	 */
	private int pptPreIndex=-1;
	/**
	 * Holds the most recent page-sync thread so the next page turn can cancel it.
	 */
	private CancelAbleThread cancelAbleThread;


}
