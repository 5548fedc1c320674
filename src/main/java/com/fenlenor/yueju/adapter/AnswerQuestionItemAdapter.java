/*
 * Backs a scrolling list of questions in which each row shows an answerer, a price and a voice
 * answer that plays through one shared MediaPlayer. When the carousel list is non-empty, position
 * 0 is a header row whose ChildViewPager and dot strip are posted to payHandler as codes 3 and 4,
 * and each later position shows list item position - 1; otherwise positions map straight onto list
 * indexes. Taps on a row's listen area post codes carrying the question id to payHandler, while
 * playback runs through play(), which picks playVoice, pauseVoice or playAgainVoice from playState
 * for the row stored in currentPosition by the last tap. The playback methods find a row's views
 * through positionToViewHolder and record each row's state in playStateHash, so getView must have
 * built a row before any of them touch it. Built rows are cached per position in viewMap until
 * clearMap() is called.
 */
package com.fenlenor.yueju.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.IndexPageActivity;
import com.fenlenor.yueju.activity.MySolutionPageActivity;
import com.fenlenor.yueju.net.beans.AnswerQuestionQuestionListItem;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.AudioPragram;
import com.fenlenor.yueju.views.ChildViewPager;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AnswerQuestionItemAdapter extends BaseAdapter implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
	/**
	 * Built rows keyed by adapter position. getView ignores convertView and returns the cached
	 * View for a position, so a row is bound to its data once until clearMap() empties this map.
	 */
	private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
	/**
	 * Holder of each data row keyed by adapter position, filled as rows are built; the header row
	 * is never stored here. Every playback method reads its holder from this map.
	 */
	private HashMap<Integer, ViewHolder> positionToViewHolder = new HashMap<Integer, ViewHolder>();
	/**
	 * Listener for avatar loads that fades an image in the first time its URI finishes loading.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Receives every code this adapter posts: obj is the question id as a String for codes 0, 1
	 * and 5, the adapter position for code 2, and the header's pager or dot strip for codes 3 and
	 * 4.
	 */
	private Handler payHandler;
	/**
	 * Player state read by play() and onPrepared(): "finish", "play", "pause" or "stop". Row taps
	 * compare it with "finish" to decide whether another row is active.
	 */
	private String playState = "finish";
	private boolean stillRunning = false;
	/**
	 * Progress value handed to the AudioPragram after it starts; stopPreviousPlayCurrent and
	 * playFinish reset it to 0.
	 */
	private float curTime = 0;
	/**
	 * Adapter position of the row last passed through play() or stopPreviousPlayCurrent; -1 before
	 * the first one. A tap on a row with a different position is treated as switching rows.
	 */
	private int presiviousPosition = -1;
	/**
	 * Set true by playVoice and not cleared here, so after the first playback stop() pauses the
	 * player and resets the current row.
	 */
	private boolean play = false;
	/**
	 * Per-position row state, "playing", "pause" or "finish", read while a row is built so a
	 * rebuilt row shows the matching icon and progress view.
	 */
	private HashMap<Integer, String> playStateHash = new HashMap<Integer, String>();

	private int topMargin;

	/**
	 * Header pager height as 4/15 of screen width with integer division, e.g. 1080 px wide gives
	 * 4320 / 15 = 288 px.
	 */
	private int viewpagerheight = AppParams.SCREEN_WIDTH * 4 / 15;

	
	/**
	 * Only the size of this list is read: any entry adds the header row and shifts every data
	 * index down by one.
	 */
	private ArrayList<CarouselListItemBean> homePageCarsoulePicBeanList;
	
	/**
	 * Views of one row. The header row fills only the pager, dot strip and pager layout fields;
	 * data rows fill the rest.
	 */
	public class ViewHolder {
		ImageView imgPlay;
		TextView txtWantListern;
		TextView txtPayMoneny;
		TextView txtLearnWeapTitle;
		TextView voiceTimer;
		AudioPragram voiceprogressAudio;
		ChildViewPager homeQuestionViewPager;
		LinearLayout llAskQuestionViewpagerPoint;
		RelativeLayout rlTopQuestion;
		RelativeLayout homeAskQuestionViewPagerLayout;
		RelativeLayout rlContent;
		RelativeLayout rlListen;
		RelativeLayout rlCountDownLayout;
		RelativeLayout rlAskForAdvice;
		ImageView imgUserPhoto;
		ImageView ivAgencyLogo;
		ImageView imgUserStatus;
		TextView txtUserName;
		TextView txtPosition;
		TextView txtCompany;
		TextView txtLisenerCount;
		TextView tvFreeCountDownTime;
	}

	/**
	 * Adapter position of the last tapped listen area, read from its tag; play(), playFinish() and
	 * stopPreviousPlayCurrent's caller work on this row.
	 */
	private int currentPosition;
	/**
	 * Items behind the data rows; reflushPayFinishView writes the pay flag back into them.
	 */
	private ArrayList<AnswerQuestionQuestionListItem> list;
	/**
	 * Listen-area width as 420/750 of screen width, e.g. 1080 px gives 453600 / 750 = 604 px after
	 * integer division.
	 */
	private int answerLayoutWidth;
	/**
	 * One player for all rows; this adapter is its completion and prepared listener, and release()
	 * frees it and sets it to null.
	 */
	private MediaPlayer player;
	/**
	 * "none", "one" or "two" selects whether the first zero, one or two data rows show the top
	 * badge; an empty value hides it, and any other value leaves the badge as the layout inflates
	 * it.
	 */
	private String topQuestionCount;
	/**
	 * Avatar options: stub and empty-URI images share one drawable, failures show another, and
	 * results are cached in memory and on disc and drawn as circles.
	 */
	private DisplayImageOptions circlePicNoBorderOptions;
	private Activity context;
	
	private int amsterInfoMaxWidth;
	private int logoWidth;
	
	private DisplayImageOptions circleRectPicOptions;
	
	private int spaceWidth;
	
	private int nameWidth;
	private int positionWidth;
	private int companyWidth;
	
	/**
	 * Left margin of the free-listen countdown as 50/750 of screen width, e.g. 1080 px gives 72
	 * px.
	 */
	private int freeCountDownLeftMargin;
	/**
	 * Converts dp values and screen-width fractions to pixels once, stores the caller's lists and
	 * handler as given, and creates the shared player wired back to this adapter.
	 */
	public AnswerQuestionItemAdapter(Activity context,
			ArrayList<AnswerQuestionQuestionListItem> list, Handler handler,ArrayList<CarouselListItemBean> homePageCarsoulePicBeanList,String topQuestionCount) {
		this.topMargin = DensityUtil.dip2px(context, 11.99f);
		
		this.answerLayoutWidth = AppParams.SCREEN_WIDTH * 420 / 750;

		this.freeCountDownLeftMargin = AppParams.SCREEN_WIDTH * 50 / 750;
		
		this.topQuestionCount = topQuestionCount;
		this.payHandler = handler;
		this.context = context;
		this.list = list;
		this.homePageCarsoulePicBeanList = homePageCarsoulePicBeanList;
		player = new MediaPlayer();
		// Completion and prepared callbacks come back to this adapter, which ties playback end to
		// playFinish() and start to onPrepared().
		player.setOnCompletionListener(this);
		player.setOnPreparedListener(this);
		circlePicNoBorderOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.user_photo_default_bg)
		.showImageForEmptyUri(R.drawable.user_photo_default_bg)
		.showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0)))
		.build();
		
		circleRectPicOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(context, 3)))
		.build();		

		amsterInfoMaxWidth = AppParams.SCREEN_WIDTH - DensityUtil.dip2px(context, 50.84f);
		spaceWidth = DensityUtil.dip2px(context, 8.633f);
		logoWidth = DensityUtil.dip2px(context, 23.03f);
	}

	/**
	 * Adds one position for the header when the carousel has entries, e.g. 10 items give 11 rows;
	 * with an empty item list and a non-empty carousel the count is 1, the header alone.
	 */
	@Override
	public int getCount() {
		if(homePageCarsoulePicBeanList.size() > 0){
			return list.size() + 1;
		}else{
			return list.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Drops the cached rows so the next getView rebuilds each one from the current items; holders
	 * are replaced as rows rebuild, while playStateHash entries are kept and reapplied.
	 */
	public void clearMap() {
		viewMap.clear();
	}

	/**
	 * A position missing from viewMap is inflated, bound and cached. A cached position is returned
	 * as it stands, except that with a carousel, position 0 is inflated again and its pager and
	 * dots are posted once more, so data rows change afterwards only through the playback methods
	 * or clearMap().
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Cache lookup by position replaces view recycling, so each position keeps its own View.
		View inflate = viewMap.get(position);
		if (inflate == null) {
			// Carousel present: position 0 is the header, all other positions are data rows offset
			// by one.
			if(homePageCarsoulePicBeanList.size() > 0){
				ViewHolder holder = new ViewHolder();
				if (position == 0) {
					inflate = View.inflate(context,
							R.layout.adapter_ask_question_first_item, null);
					holder.homeQuestionViewPager = (ChildViewPager) inflate
							.findViewById(R.id.home_question_view_pager);
					holder.llAskQuestionViewpagerPoint = (LinearLayout) inflate
							.findViewById(R.id.ll_ask_question_viewpager_point);
					holder.homeAskQuestionViewPagerLayout = (RelativeLayout) inflate.findViewById(R.id.home_ask_question_view_pager_layout);
					// The cast needs the pager's parent in the layout to be a RelativeLayout; only
					// the height is changed.
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.homeQuestionViewPager.getLayoutParams();
					inflate.setTag(holder);
					
					layoutParams.height = viewpagerheight;
					holder.homeQuestionViewPager.setLayoutParams(layoutParams);
					// The pager and dots are shown and posted to payHandler only when there is at
					// least one data item; with none both are hidden and nothing is posted.
					if(list.size() > 0 ){
						holder.llAskQuestionViewpagerPoint.setVisibility(View.VISIBLE);
						holder.homeQuestionViewPager.setVisibility(View.VISIBLE);
	
						Message message = new Message();
						message.what = 3;
						message.obj = holder.homeQuestionViewPager;
						payHandler
								.sendMessage(message);
	
						Message msg = new Message();
						msg.what = 4;
						msg.obj = holder.llAskQuestionViewpagerPoint;
						payHandler
								.sendMessage(msg);
					}else{
						holder.homeQuestionViewPager.setVisibility(View.GONE);
						holder.llAskQuestionViewpagerPoint.setVisibility(View.GONE);
					}
				} else {
					// Data row in header mode; this binding is the same as the no-header branch
					// below apart from the index offset and top-badge positions.
					inflate = View.inflate(context, R.layout.learn_weapon_item,
							null);
					holder.ivAgencyLogo = (ImageView) inflate.findViewById(R.id.iv_agency_logo);

					holder.rlTopQuestion = (RelativeLayout)inflate.findViewById(R.id.rl_top_question);
					
					holder.rlCountDownLayout = (RelativeLayout)inflate.findViewById(R.id.rl_count_down_layout);
					holder.tvFreeCountDownTime = (TextView)inflate.findViewById(R.id.tv_free_count_down_time);
					holder.rlContent = (RelativeLayout)inflate.findViewById(R.id.rl_content);
					
					holder.txtLearnWeapTitle = (TextView) inflate
							.findViewById(R.id.tv_learn_weapon_item_title);
					holder.imgUserPhoto = (ImageView) inflate
							.findViewById(R.id.iv_learn_weapon_user_avater);
					holder.imgPlay = (ImageView) inflate
							.findViewById(R.id.iv_play);
					holder.txtPayMoneny = (TextView) inflate
							.findViewById(R.id.tv_pay_moneny);
					holder.txtWantListern = (TextView) inflate
							.findViewById(R.id.tv_want_listen);
					holder.voiceTimer = (TextView) inflate
							.findViewById(R.id.tv_voice_timer);
					holder.voiceprogressAudio = (AudioPragram) inflate
							.findViewById(R.id.audio_voice_progress);
					holder.txtUserName = (TextView) inflate
							.findViewById(R.id.tv_iv_learn_weapon_user_name);
					holder.txtPosition = (TextView) inflate
							.findViewById(R.id.tv_iv_learn_weapon_position);
					holder.txtCompany = (TextView) inflate
							.findViewById(R.id.tv_iv_learn_weapon_company);
					holder.txtLisenerCount = (TextView) inflate
							.findViewById(R.id.tv_listen_count);
					holder.imgUserStatus = (ImageView) inflate.findViewById(R.id.iv_uncle_status);
					holder.rlAskForAdvice = (RelativeLayout) inflate
							.findViewById(R.id.rl_ask_for_advice);
					
					holder.rlListen = (RelativeLayout) inflate
							.findViewById(R.id.rl_listen);
					// The adapter position stored here is read back by the click listener as
					// currentPosition.
					holder.rlListen.setTag(position);
					inflate.setTag(holder);
					// Registering the holder lets the playback methods reach this row's views by
					// position.
					positionToViewHolder.put(position, holder);
	
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rlListen
							.getLayoutParams();
					lp.width = answerLayoutWidth;
					holder.rlListen.setLayoutParams(lp);
					
					RelativeLayout.LayoutParams countDownLayoutParams = (RelativeLayout.LayoutParams) holder.rlCountDownLayout.getLayoutParams();
					countDownLayoutParams.leftMargin = freeCountDownLeftMargin;
					holder.rlCountDownLayout.setLayoutParams(countDownLayoutParams);
					
					// Position 0 is the header, so adapter position 3 shows list item 2.
					final AnswerQuestionQuestionListItem answerQuestionQuestionListItem = list
							.get(position - 1);
					// With the header, "one" badges position 1 and "two" badges positions 1 and 2,
					// the first one or two list items.
					if(!TextUtils.isEmpty(topQuestionCount)){
						if(topQuestionCount.equals("none")){
							holder.rlTopQuestion.setVisibility(View.GONE);
						}else if(topQuestionCount.equals("one")){
							if(position == 1){
								holder.rlTopQuestion.setVisibility(View.VISIBLE);
							}else{
								holder.rlTopQuestion.setVisibility(View.GONE);
							}
						}else if(topQuestionCount.equals("two")){
							if(position == 1 ||position == 2){
								holder.rlTopQuestion.setVisibility(View.VISIBLE);
							}else{
								holder.rlTopQuestion.setVisibility(View.GONE);
							}
						}
					}else{
						holder.rlTopQuestion.setVisibility(View.GONE);
					}
					
					holder.txtLearnWeapTitle.setText(answerQuestionQuestionListItem
							.getTitle());
					// The avatar URL goes through getImageUrlHeader before loading, and
					// animateFirstListener fades it in on its first display.
					AppContent.IMAGE_LOADER.displayImage(
							AppContent.getImageUrlHeader("test",answerQuestionQuestionListItem
									.getAnswerMasterVo().getHeaderUrl()),
							holder.imgUserPhoto, circlePicNoBorderOptions,
							animateFirstListener);
					
					// Price is prefixed with ¥ and the voice length is followed by two single
					// quotes; both come straight from the item.
					holder.txtPayMoneny.setText("¥"+answerQuestionQuestionListItem.getFollowPrice() + "");
					holder.voiceTimer.setText(answerQuestionQuestionListItem.getVoiceLength() + "''");
					holder.txtUserName.setText(answerQuestionQuestionListItem
							.getAnswerMasterVo().getUserName());
					holder.txtPosition.setText(answerQuestionQuestionListItem
							.getAnswerMasterVo().getPosition());
					holder.txtCompany.setText(answerQuestionQuestionListItem
							.getAnswerMasterVo().getCompanyName());
					
					// Follow count followed by a fixed suffix.
					holder.txtLisenerCount
							.setText(answerQuestionQuestionListItem
									.getFollowCount() + "人听过");
					// A non-empty institution id is parsed with Integer.valueOf, which throws
					// NumberFormatException for non-numeric text. With an empty id, or an id of 0
					// or less and a status other than "2", no background is set and the icon keeps
					// its inflated look.
					if(!TextUtils.isEmpty(answerQuestionQuestionListItem.getAnswerMasterVo().getInstitutionId())){
						if(Integer.valueOf(answerQuestionQuestionListItem.getAnswerMasterVo().getInstitutionId()) > 0){
							//说明公司id大于0
							holder.imgUserStatus.setBackgroundResource(R.drawable.ic_company_status);
						}else{
							//机构id不大于0
							if((!TextUtils.isEmpty(answerQuestionQuestionListItem.getAnswerMasterVo().getStatus())) 
									&& answerQuestionQuestionListItem.getAnswerMasterVo().getStatus().equals("2")){
								//状态为2时显示V标识
								holder.imgUserStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
							}
						}
					}
					
					
					// Free-listen rows get their own background and timer colour. The remaining
					// time is cut to whole minutes: 125000 gives 2 and shows 2 minutes, 45000
					// gives 0 and shows 1 minute, anything of 31 minutes or more hides the
					// countdown.
					if(answerQuestionQuestionListItem.getFreeExpiredTime() > 0){
						holder.rlListen.setBackgroundResource(R.drawable.free_voice_rl_bg);
						holder.voiceTimer.setTextColor(context.getResources().getColor(R.color.question_answer_time_lenght));
						
						int countDownTime = (int)(answerQuestionQuestionListItem.getFreeExpiredTime()/(60 * 1000));
						System.out.println("countDownTime:::   " + countDownTime);
						if(countDownTime <= 30 && countDownTime >= 1){
							holder.rlCountDownLayout.setVisibility(View.VISIBLE);
							holder.tvFreeCountDownTime.setText(countDownTime+"分钟");
						}else if(countDownTime >= 0 && countDownTime < 1){
							holder.rlCountDownLayout.setVisibility(View.VISIBLE);
							holder.tvFreeCountDownTime.setText("1分钟");
						}else{
							holder.rlCountDownLayout.setVisibility(View.GONE);
						}
					}else{
						// Rows with no free time use the normal background and timer colour and
						// never show the countdown.
						holder.voiceTimer.setTextColor(context.getResources().getColor(R.color.timer_text_color));
						holder.rlListen.setBackgroundResource(R.drawable.voice_leanr_weapon_bg);
						holder.rlCountDownLayout.setVisibility(View.GONE);
					}
					
					holder.imgUserPhoto.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});

					// Each tap sets IndexPageActivity.isFirstClick and stops playback through
					// stop() before the answerer check, so audio stops even when no page opens.
					holder.rlAskForAdvice.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 回答者是当前用户本人时进入我的解答页
							IndexPageActivity.isFirstClick = true;
							stop();
							if (AppContent.USER_DETIALS_INFO != null){
								if(AppContent.USER_DETIALS_INFO.getUserInfo().getUid().equals(answerQuestionQuestionListItem
								.getAnswerMasterVo().getUid())){
									Intent intent = new Intent(context,MySolutionPageActivity.class);
									context.startActivity(intent);
								}
							}
							}
					});

					// Rows that are neither paid nor free keep the price visible, and their
					// playStateHash entry is not applied.
					if(answerQuestionQuestionListItem.getPay().equals("1") || answerQuestionQuestionListItem.getPay().equals("2")){
						//已付费或限时免费，将价格隐藏掉
						holder.txtPayMoneny.setVisibility(View.GONE);
						if(answerQuestionQuestionListItem.getPay().equals("1")){
							holder.txtWantListern.setText("点击播放");
						}else if(answerQuestionQuestionListItem.getPay().equals("2")){
							holder.txtWantListern.setText("限时免费听");
						}
						//需要有播放状态的变化
						if(playStateHash.containsKey(position)){
							if(playStateHash.get(position).equals("playing")){
								holder.voiceprogressAudio.setVisibility(View.VISIBLE);
								holder.txtWantListern.setVisibility(View.GONE);
								//播放中，显示暂停的图标
								holder.imgPlay.setBackgroundResource(R.drawable.ic_voice_pause);
								// A rebuilt row that was playing restarts its progress animation
								// here.
								holder.voiceprogressAudio.start();
							}else if(playStateHash.get(position).equals("pause")){
								holder.voiceprogressAudio.setVisibility(View.VISIBLE);
								holder.txtWantListern.setVisibility(View.GONE);
								holder.imgPlay.setBackgroundResource(R.drawable.ic_play);
							}
						}else{
							holder.imgPlay.setBackgroundResource(R.drawable.ic_play);
							holder.voiceprogressAudio.setVisibility(View.GONE);
							holder.txtWantListern.setVisibility(View.VISIBLE);
						}
					}else{
						holder.txtPayMoneny.setVisibility(View.VISIBLE);
						holder.txtWantListern.setText("跟听一下");
					}

					// A tap on a different row while playState is "finish" posts code 1 for paid,
					// 5 for free, or 0 plus code 2 with the position for unpaid rows. A tap on a
					// different row in any other state goes through stopPreviousPlayCurrent. A tap
					// on the same row posts the same codes and leaves playState to play().
					holder.rlListen.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Reading the tag instead of the captured position gives the value set
							// on this row's listen area.
							currentPosition = (Integer) v.getTag();
							if (currentPosition != presiviousPosition) {
								if (playState.equals("finish")) {
									if(answerQuestionQuestionListItem.getPay().equals("1")){
										//说明点击的是一个已付钱的音频，需要播放
										Message msg = new Message();
										msg.what = 1;
										msg.obj = String.valueOf(answerQuestionQuestionListItem.getQuestionId());
										payHandler.sendMessage(msg);
									}else if(answerQuestionQuestionListItem.getPay().equals("2")){
										//说明点击的是一个限时免费的音频，需要播放
										Message msg = new Message();
										msg.what = 5;
										msg.obj = String.valueOf(answerQuestionQuestionListItem.getQuestionId());
										payHandler.sendMessage(msg);
									}else{
										// 1. 支付,后台返回支付完成之后再进行播放
										Message msg = new Message();
										msg.what = 0;
										msg.obj = String.valueOf(answerQuestionQuestionListItem.getQuestionId());
										payHandler.sendMessage(msg);
										//2.更改页面
										Message message = new Message();
										message.what = 2;
										message.obj = position;
										payHandler.sendMessage(message);
									}
								} else {
									// stopPreviousPlayCurrent sets playState back to "finish" at
									// once, so the next play() treats the player as idle and calls
									// playVoice.
									playState = "stop";
									stopPreviousPlayCurrent(presiviousPosition,currentPosition);
								}
							} else {
								// Same row again: no state check is made here, so play() decides
								// between pause and resume from playState.
								if(answerQuestionQuestionListItem.getPay().equals("1")){
									//说明点击的是一个已付钱的音频，需要播放
									Message msg = new Message();
									msg.what = 1;
									msg.obj = String.valueOf(answerQuestionQuestionListItem.getQuestionId());
									payHandler.sendMessage(msg);
								}else if(answerQuestionQuestionListItem.getPay().equals("2")){
									//说明点击的是一个限时免费的音频，需要播放
									Message msg = new Message();
									msg.what = 5;
									msg.obj = String.valueOf(answerQuestionQuestionListItem.getQuestionId());
									payHandler.sendMessage(msg);
								}else{
								// 1. 支付,后台返回支付完成之后再进行播放
									Message msg = new Message();
									msg.what = 0;
									msg.obj = String.valueOf(answerQuestionQuestionListItem.getQuestionId());
									payHandler.sendMessage(msg);
									
								Message message = new Message();
								message.what = 2;
								message.obj = position;
								payHandler.sendMessage(message);
								}
							}

						}
					});
					
					if (!TextUtils.isEmpty(answerQuestionQuestionListItem
							.getAnswerMasterVo().getInsLogoUrl())) {
						holder.ivAgencyLogo.setVisibility(View.GONE);
					} else {
						holder.ivAgencyLogo.setVisibility(View.GONE);
					}
				}

			}else{
				// No carousel: the same binding as the header branch, with the adapter position
				// used directly as the list index.
				ViewHolder holder = new ViewHolder();
				inflate = View.inflate(context, R.layout.learn_weapon_item,
						null);
				holder.ivAgencyLogo = (ImageView) inflate.findViewById(R.id.iv_agency_logo);

				holder.rlTopQuestion = (RelativeLayout)inflate.findViewById(R.id.rl_top_question);
				
				holder.rlCountDownLayout = (RelativeLayout)inflate.findViewById(R.id.rl_count_down_layout);
				holder.tvFreeCountDownTime = (TextView)inflate.findViewById(R.id.tv_free_count_down_time);
				
				holder.txtLearnWeapTitle = (TextView) inflate
						.findViewById(R.id.tv_learn_weapon_item_title);
				holder.imgUserPhoto = (ImageView) inflate
						.findViewById(R.id.iv_learn_weapon_user_avater);
				holder.imgPlay = (ImageView) inflate
						.findViewById(R.id.iv_play);
				holder.txtPayMoneny = (TextView) inflate
						.findViewById(R.id.tv_pay_moneny);
				holder.txtWantListern = (TextView) inflate
						.findViewById(R.id.tv_want_listen);
				holder.voiceTimer = (TextView) inflate
						.findViewById(R.id.tv_voice_timer);
				holder.voiceprogressAudio = (AudioPragram) inflate
						.findViewById(R.id.audio_voice_progress);
				holder.txtUserName = (TextView) inflate
						.findViewById(R.id.tv_iv_learn_weapon_user_name);
				holder.txtPosition = (TextView) inflate
						.findViewById(R.id.tv_iv_learn_weapon_position);
				holder.txtCompany = (TextView) inflate
						.findViewById(R.id.tv_iv_learn_weapon_company);
				holder.txtLisenerCount = (TextView) inflate
						.findViewById(R.id.tv_listen_count);
				
				holder.imgUserStatus = (ImageView) inflate.findViewById(R.id.iv_uncle_status);
				
				holder.rlAskForAdvice = (RelativeLayout) inflate
						.findViewById(R.id.rl_ask_for_advice);
				holder.rlListen = (RelativeLayout) inflate
						.findViewById(R.id.rl_listen);
				// The adapter position stored here is read back by the click listener as
				// currentPosition.
				holder.rlListen.setTag(position);
				inflate.setTag(holder);
				// Registering the holder lets the playback methods reach this row's views by
				// position.
				positionToViewHolder.put(position, holder);

				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rlListen
						.getLayoutParams();
				lp.width = answerLayoutWidth;
				holder.rlListen.setLayoutParams(lp);
				
				RelativeLayout.LayoutParams countDownLayoutParams = (RelativeLayout.LayoutParams) holder.rlCountDownLayout.getLayoutParams();
				countDownLayoutParams.leftMargin = freeCountDownLeftMargin;
				holder.rlCountDownLayout.setLayoutParams(countDownLayoutParams);
				
				// No header, so adapter position 3 shows list item 3.
				final AnswerQuestionQuestionListItem answerQuestionQuestionListItem = list
						.get(position);
				// Without the header, "one" badges position 0 and "two" badges positions 0 and 1.
				if(!TextUtils.isEmpty(topQuestionCount)){
					if(topQuestionCount.equals("none")){
						holder.rlTopQuestion.setVisibility(View.GONE);
					}else if(topQuestionCount.equals("one")){
						if(position == 0){
							holder.rlTopQuestion.setVisibility(View.VISIBLE);
						}else{
							holder.rlTopQuestion.setVisibility(View.GONE);
						}
					}else if(topQuestionCount.equals("two")){
						if(position == 0 ||position == 1){
							holder.rlTopQuestion.setVisibility(View.VISIBLE);
						}else{
							holder.rlTopQuestion.setVisibility(View.GONE);
						}
					}
				}else{
					holder.rlTopQuestion.setVisibility(View.GONE);
				}
				holder.txtLearnWeapTitle.setText(answerQuestionQuestionListItem
						.getTitle());
				AppContent.IMAGE_LOADER.displayImage(
						AppContent.getImageUrlHeader("test",answerQuestionQuestionListItem
								.getAnswerMasterVo().getHeaderUrl()),
						holder.imgUserPhoto, circlePicNoBorderOptions,
						animateFirstListener);
				holder.txtPayMoneny.setText("¥"+answerQuestionQuestionListItem.getFollowPrice() + "");
				holder.voiceTimer.setText(answerQuestionQuestionListItem.getVoiceLength() + "''");
				holder.txtUserName.setText(answerQuestionQuestionListItem
						.getAnswerMasterVo().getUserName());
				holder.txtPosition.setText(answerQuestionQuestionListItem
						.getAnswerMasterVo().getPosition());
				holder.txtCompany.setText(answerQuestionQuestionListItem
						.getAnswerMasterVo().getCompanyName());
				
				holder.txtLisenerCount
						.setText(answerQuestionQuestionListItem
								.getFollowCount() + "人听过");
				
				
				//设置那个大V
				if(!TextUtils.isEmpty(answerQuestionQuestionListItem.getAnswerMasterVo().getInstitutionId())){
					if(Integer.valueOf(answerQuestionQuestionListItem.getAnswerMasterVo().getInstitutionId()) > 0){
						//说明公司id大于0
						holder.imgUserStatus.setBackgroundResource(R.drawable.ic_company_status);
					}else{
						//机构id不大于0
						if((!TextUtils.isEmpty(answerQuestionQuestionListItem.getAnswerMasterVo().getStatus())) 
								&& answerQuestionQuestionListItem.getAnswerMasterVo().getStatus().equals("2")){
							//状态为2时显示V标识
							holder.imgUserStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
						}
					}
				}
				
				// Same countdown rule as the header branch: whole minutes from 1 to 30 are shown,
				// under a minute shows 1 minute, and more than 30 hides it.
				if(answerQuestionQuestionListItem.getFreeExpiredTime() > 0){
					holder.rlListen.setBackgroundResource(R.drawable.free_voice_rl_bg);
					holder.voiceTimer.setTextColor(context.getResources().getColor(R.color.question_answer_time_lenght));
					
					int countDownTime = (int)(answerQuestionQuestionListItem.getFreeExpiredTime()/(60 * 1000));
					if(countDownTime <= 30 && countDownTime >= 1){
						holder.rlCountDownLayout.setVisibility(View.VISIBLE);
						holder.tvFreeCountDownTime.setText(countDownTime+"分钟");
					}else if(countDownTime >= 0 && countDownTime < 1){
						holder.rlCountDownLayout.setVisibility(View.VISIBLE);
						holder.tvFreeCountDownTime.setText("1分钟");
					}else{
						holder.rlCountDownLayout.setVisibility(View.GONE);
					}
				}else{
					holder.voiceTimer.setTextColor(context.getResources().getColor(R.color.timer_text_color));
					holder.rlListen.setBackgroundResource(R.drawable.voice_leanr_weapon_bg);
					holder.rlCountDownLayout.setVisibility(View.GONE);
				}
				
				holder.imgUserPhoto.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});

				// Each tap stops playback before the answerer check, whether or not a page opens.
				holder.rlAskForAdvice.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 回答者是当前用户本人时进入我的解答页
						IndexPageActivity.isFirstClick = true;
						stop();
						if (AppContent.USER_DETIALS_INFO != null){
							if(AppContent.USER_DETIALS_INFO.getUserInfo().getUid().equals(answerQuestionQuestionListItem
							.getAnswerMasterVo().getUid())){
								Intent intent = new Intent(context,MySolutionPageActivity.class);
								context.startActivity(intent);
							}
						}
						}
				});

				if(answerQuestionQuestionListItem.getPay().equals("1") || answerQuestionQuestionListItem.getPay().equals("2")){
					//已付费或限时免费，将价格隐藏掉
					holder.txtPayMoneny.setVisibility(View.GONE);
					if(answerQuestionQuestionListItem.getPay().equals("1")){
						holder.txtWantListern.setText("点击播放");
					}else if(answerQuestionQuestionListItem.getPay().equals("2")){
						holder.txtWantListern.setText("限时免费听");
					}
					
					//需要有播放状态的变化
					if(playStateHash.containsKey(position)){
						if(playStateHash.get(position).equals("playing")){
							holder.voiceprogressAudio.setVisibility(View.VISIBLE);
							holder.txtWantListern.setVisibility(View.GONE);
							//播放中，显示暂停的图标
							holder.imgPlay.setBackgroundResource(R.drawable.ic_voice_pause);
							holder.voiceprogressAudio.start();
						}else if(playStateHash.get(position).equals("pause")){
							holder.voiceprogressAudio.setVisibility(View.VISIBLE);
							holder.txtWantListern.setVisibility(View.GONE);
							holder.imgPlay.setBackgroundResource(R.drawable.ic_play);
						}
					}else{
						holder.imgPlay.setBackgroundResource(R.drawable.ic_play);
						holder.voiceprogressAudio.setVisibility(View.GONE);
						holder.txtWantListern.setVisibility(View.VISIBLE);
					}
				}else{
					holder.txtPayMoneny.setVisibility(View.VISIBLE);
					holder.txtWantListern.setText("跟听一下");
				}

				// Same dispatch as the header branch: idle with a new row posts by pay flag, busy
				// with a new row switches through stopPreviousPlayCurrent, and the same row posts
				// again.
				holder.rlListen.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						currentPosition = (Integer) v.getTag();
						if (currentPosition != presiviousPosition) {
							if (playState.equals("finish")) {
								if(answerQuestionQuestionListItem.getPay().equals("1")){
									//说明点击的是一个已付钱的音频，需要播放
									Message msg = new Message();
									msg.what = 1;
									msg.obj = String.valueOf(answerQuestionQuestionListItem.getQuestionId());
									payHandler.sendMessage(msg);
								}else if(answerQuestionQuestionListItem.getPay().equals("2")){
									//说明点击的是一个限时免费的音频，需要播放
									Message msg = new Message();
									msg.what = 5;
									msg.obj = String.valueOf(answerQuestionQuestionListItem.getQuestionId());
									payHandler.sendMessage(msg);
								}else{
									// 1. 支付,后台返回支付完成之后再进行播放
									Message msg = new Message();
									msg.what = 0;
									msg.obj = String.valueOf(answerQuestionQuestionListItem.getQuestionId());
									payHandler.sendMessage(msg);
									//2.更改页面
									Message message = new Message();
									message.what = 2;
									message.obj = position;
									payHandler.sendMessage(message);
								}
							} else {
								// stopPreviousPlayCurrent sets playState back to "finish" at once,
								// so the next play() calls playVoice.
								playState = "stop";
								stopPreviousPlayCurrent(presiviousPosition,currentPosition);
							}
						} else {
							if(answerQuestionQuestionListItem.getPay().equals("1")){
								//说明点击的是一个已付钱的音频，需要播放
								Message msg = new Message();
								msg.what = 1;
								msg.obj = String.valueOf(answerQuestionQuestionListItem.getQuestionId());
								payHandler.sendMessage(msg);
							}else if(answerQuestionQuestionListItem.getPay().equals("2")){
								//说明点击的是一个限时免费的音频，需要播放
								Message msg = new Message();
								msg.what = 5;
								msg.obj = String.valueOf(answerQuestionQuestionListItem.getQuestionId());
								payHandler.sendMessage(msg);
							}else{
							// 1. 支付,后台返回支付完成之后再进行播放
								Message msg = new Message();
								msg.what = 0;
								msg.obj = String.valueOf(answerQuestionQuestionListItem.getQuestionId());
								payHandler.sendMessage(msg);
								
							Message message = new Message();
							message.what = 2;
							message.obj = position;
							payHandler.sendMessage(message);
							}
						}

					}
				});
				
				if (!TextUtils.isEmpty(answerQuestionQuestionListItem
						.getAnswerMasterVo().getInsLogoUrl())) {
					holder.ivAgencyLogo.setVisibility(View.GONE);
				} else {
					holder.ivAgencyLogo.setVisibility(View.GONE);
				}
			}
			
			
			// Caching after binding means later getView calls for this position skip all of the
			// binding above.
			viewMap.put(position, inflate);
		}else{
			// Cached row: data rows are returned as they are; only the header position is rebuilt.
			if(homePageCarsoulePicBeanList.size() > 0){
				// The header's holder from the tag is reused and its fields are pointed at the
				// newly inflated views.
				ViewHolder holder = (ViewHolder) inflate.getTag();
				if (position == 0) {
					inflate = View.inflate(context,
							R.layout.adapter_ask_question_first_item, null);
					holder.homeQuestionViewPager = (ChildViewPager) inflate
							.findViewById(R.id.home_question_view_pager);
					holder.llAskQuestionViewpagerPoint = (LinearLayout) inflate
							.findViewById(R.id.ll_ask_question_viewpager_point);
					holder.homeAskQuestionViewPagerLayout = (RelativeLayout) inflate.findViewById(R.id.home_ask_question_view_pager_layout);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.homeQuestionViewPager.getLayoutParams();
					inflate.setTag(holder);
					
					layoutParams.height = viewpagerheight;
					holder.homeQuestionViewPager.setLayoutParams(layoutParams);
					if(list.size() > 0 ){
						holder.llAskQuestionViewpagerPoint.setVisibility(View.VISIBLE);
						holder.homeQuestionViewPager.setVisibility(View.VISIBLE);
	
						Message message = new Message();
						message.what = 3;
						message.obj = holder.homeQuestionViewPager;
						payHandler
								.sendMessage(message);
	
						Message msg = new Message();
						msg.what = 4;
						msg.obj = holder.llAskQuestionViewpagerPoint;
						payHandler
								.sendMessage(msg);
					}else{
						holder.homeQuestionViewPager.setVisibility(View.GONE);
						holder.llAskQuestionViewpagerPoint.setVisibility(View.GONE);
					}
				}
			}
		}
		return inflate;
	}

	/**
	 * Marks the row as playing, shows its progress view and prepares IndexPageActivity.voiceUrl
	 * in the background. The holder for this position must already exist in positionToViewHolder.
	 * If setting the source or preparing fails, the error is logged and the row returns to idle.
	 */
	protected void playVoice(final int currentPosition) {
		playStateHash.put(currentPosition, "playing");
		play = true;
		ViewHolder viewHolder = positionToViewHolder.get(currentPosition);
		viewHolder.txtPayMoneny.setVisibility(View.GONE);
		viewHolder.voiceprogressAudio.setVisibility(View.VISIBLE);
		viewHolder.imgPlay.setBackgroundResource(R.drawable.ic_voice_pause);
		viewHolder.txtWantListern.setVisibility(View.GONE);
		try {
            // reset() puts the player back in the idle state that setDataSource requires, whatever
            // the previous row left it in.
            player.reset();
            player.setDataSource(IndexPageActivity.voiceUrl);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            playFinish();
            return;
        }
		// prepareAsync() returns at once; onPrepared starts playback when the source is ready.
		if(homePageCarsoulePicBeanList.size() > 0){
			// Progress style follows the pay flag: 1 for paid, 2 for free; any other flag leaves
			// the style unchanged.
			if(list.get(currentPosition - 1).getPay().equals("1")){
				viewHolder.voiceprogressAudio.setType(1);
			}else if(list.get(currentPosition - 1).getPay().equals("2")){
				viewHolder.voiceprogressAudio.setType(2);
			}
		}else{
			if(list.get(currentPosition).getPay().equals("1")){
				viewHolder.voiceprogressAudio.setType(1);
			}else if(list.get(currentPosition).getPay().equals("2")){
				viewHolder.voiceprogressAudio.setType(2);
			}
		}
		stillRunning = true;
		if(homePageCarsoulePicBeanList.size() > 0){
			// The progress view's total is the item's voice length, with the same header offset
			// used elsewhere.
			viewHolder.voiceprogressAudio.setTotalTime(list.get(currentPosition - 1).getVoiceLength());
		}else{
			viewHolder.voiceprogressAudio.setTotalTime(list.get(currentPosition).getVoiceLength());
		}
		// Progress starts from zero and is then moved to curTime, which is 0 after any finish or
		// row switch.
		viewHolder.voiceprogressAudio.setCurrentTime(0f);
		viewHolder.voiceprogressAudio.setDrawMySelf(false);
		viewHolder.voiceprogressAudio.start();
		viewHolder.voiceprogressAudio.setCurrentTime(curTime);
	}

	/**
	 * Marks the row paused and pauses both the progress animation and the player; the progress
	 * view stays visible, so a rebuilt row shows the paused state from playStateHash.
	 */
	protected void pauseVoice(int currentPosition) {
		playStateHash.put(currentPosition, "pause");
		ViewHolder viewHolder = positionToViewHolder.get(currentPosition);
		viewHolder.txtPayMoneny.setVisibility(View.GONE);
		viewHolder.imgPlay.setBackgroundResource(R.drawable.ic_play);
		viewHolder.voiceprogressAudio.pause();
		player.pause();
	}

	/**
	 * Resumes the player and animation from where pauseVoice left them, without preparing the
	 * source again.
	 */
	private void playAgainVoice(int currentPosition) {
		ViewHolder viewHolder = positionToViewHolder.get(currentPosition);
		viewHolder.imgPlay.setBackgroundResource(R.drawable.ic_voice_pause);
		viewHolder.voiceprogressAudio.start();
		player.start();
	}

	/**
	 * Returns the previous row to its idle look and marks both rows "finish", then posts the
	 * pay-dependent code (1, 5 or 0) for the newly tapped row. Both positions need holders in
	 * positionToViewHolder.
	 */
	protected void stopPreviousPlayCurrent(int previousPosition,
			int currentPosition) {
		playState = "finish";
		// The player is paused rather than reset; the reset happens in playVoice when the new row
		// starts.
		player.pause();
		curTime = 0;
		ViewHolder viewHolder = positionToViewHolder.get(previousPosition);
		viewHolder.imgPlay.setBackgroundResource(R.drawable.ic_play);
		viewHolder.txtWantListern.setVisibility(View.VISIBLE);
		if(homePageCarsoulePicBeanList.size() > 0){
			if(list.get(previousPosition - 1).getPay().equals("1")){
				viewHolder.txtWantListern.setText("点击播放");
			}else if(list.get(previousPosition - 1).getPay().equals("2")){
				viewHolder.txtWantListern.setText("限时免费听");
			}
		}else{
			if(list.get(previousPosition).getPay().equals("1")){
				viewHolder.txtWantListern.setText("点击播放");
			}else if(list.get(previousPosition).getPay().equals("2")){
				viewHolder.txtWantListern.setText("限时免费听");
			}
		}
		
		if(homePageCarsoulePicBeanList.size() > 0){
			// Restores the timer text to the item's full voice length.
			viewHolder.voiceTimer.setText(list.get(previousPosition - 1).getVoiceLength()+"''");
		}else{
			viewHolder.voiceTimer.setText(list.get(previousPosition).getVoiceLength()+"''");
		}
		viewHolder.voiceprogressAudio.setVisibility(View.GONE);
		playStateHash.put(previousPosition, "finish");
		playStateHash.put(currentPosition, "finish");
		// From here on, a tap on the new row counts as a tap on the same row.
		presiviousPosition = currentPosition;
		if(homePageCarsoulePicBeanList.size() > 0){
			if(list.get(currentPosition - 1).getPay().equals("1")){
				Message msg = new Message();
				msg.what = 1;
				msg.obj = String.valueOf(list.get(currentPosition - 1).getQuestionId());
				payHandler.sendMessage(msg);
			}else if(list.get(currentPosition - 1).getPay().equals("2")){
				Message msg = new Message();
				msg.what = 5;
				msg.obj = String.valueOf(list.get(currentPosition - 1).getQuestionId());
				payHandler.sendMessage(msg);
			}else{
				Message msg = new Message();
				msg.what = 0;
				msg.obj = String.valueOf(list.get(currentPosition - 1).getQuestionId());
				payHandler.sendMessage(msg);
			}
		}else{
			if(list.get(currentPosition).getPay().equals("1")){
				Message msg = new Message();
				msg.what = 1;
				msg.obj = String.valueOf(list.get(currentPosition).getQuestionId());
				payHandler.sendMessage(msg);
			}else if(list.get(currentPosition).getPay().equals("2")){
				Message msg = new Message();
				msg.what = 5;
				msg.obj = String.valueOf(list.get(currentPosition).getQuestionId());
				payHandler.sendMessage(msg);
			}else{
				Message msg = new Message();
				msg.what = 0;
				msg.obj = String.valueOf(list.get(currentPosition).getQuestionId());
				payHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Moves the current row through the player states: "finish" or "stop" to "play" through
	 * playVoice, "play" to "pause", "pause" back to "play" through playAgainVoice. E.g. three
	 * calls on an idle row start, pause, then resume it. Any other state does nothing, and each
	 * branch records the row as presiviousPosition.
	 */
	public void play() {
		if (playState.equals("finish") || playState.equals("stop")) {
			playState = "play";
			this.presiviousPosition = currentPosition;
			playVoice(currentPosition);
		} else if (playState.equals("play")) {
			playState = "pause";
			this.presiviousPosition = currentPosition;
			pauseVoice(currentPosition);
		} else if (playState.equals("pause")) {
			playState = "play";
			this.presiviousPosition = currentPosition;
			playAgainVoice(currentPosition);
		}
	}

	/**
	 * Marks the item at this position as paid, using the header offset, and switches the row to
	 * the play label with no price. Because the item itself changes, a row rebuilt after
	 * clearMap() also shows it as paid.
	 */
	public void reflushPayFinishView(int position) {
		ViewHolder viewHolder = positionToViewHolder.get(position);
		if(homePageCarsoulePicBeanList.size() > 0){
			list.get(position - 1).setPay("1");
		}else{
			list.get(position).setPay("1");
		}
		viewHolder.txtPayMoneny.setVisibility(View.GONE);
		viewHolder.txtWantListern.setText("点击播放");
	}

	/**
	 * Returns the current row to its idle look: playState "finish", curTime 0, play icon, label
	 * chosen by pay flag, progress hidden. The player is not touched; onCompletion, a failed
	 * prepare in playVoice and stop() all end here.
	 */
	public void playFinish() {
		playState = "finish";
		curTime = 0;
		ViewHolder viewHolder = positionToViewHolder.get(currentPosition);
		viewHolder.imgPlay.setBackgroundResource(R.drawable.ic_play);
		viewHolder.voiceprogressAudio.pause();
		
		viewHolder.txtWantListern.setVisibility(View.VISIBLE);
		if(homePageCarsoulePicBeanList.size() > 0){
			if(list.get(currentPosition - 1).getPay().equals("1")){
				viewHolder.txtWantListern.setText("点击播放");
			}else if(list.get(currentPosition - 1).getPay().equals("2")){
				viewHolder.txtWantListern.setText("限时免费听");
			}
		}else{
			if(list.get(currentPosition).getPay().equals("1")){
				viewHolder.txtWantListern.setText("点击播放");
			}else if(list.get(currentPosition).getPay().equals("2")){
				viewHolder.txtWantListern.setText("限时免费听");
			}
		}
		
		viewHolder.voiceprogressAudio.setVisibility(View.GONE);
		playStateHash.put(currentPosition, "finish");
	}

	/**
	 * Acts only when a player exists and playback has begun at least once; it pauses the player
	 * and then resets the current row.
	 */
	public void stop() {
		if (player != null) {
			if (play) {
				player.pause();
				playFinish();
			}
		}
	}
	
	/**
	 * Frees the shared player once the list drops this adapter or its screen is destroyed.
	 */
	public void release() {
		if (player != null) {
			player.release();
			// Setting the field to null makes stop() and release() skip the player afterwards.
			player = null;
		}
	}

	/**
	 * The URI list is static, so it is shared by every instance and grows by one entry for each
	 * distinct URI loaded. Loads with a null bitmap are not recorded, so a later successful load
	 * still fades in.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Wrapped in synchronizedList so contains and add calls from different threads are
		 * serialized one at a time.
		 */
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
	 * Starts playback once prepareAsync is done, unless the row was paused or stopped meanwhile.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		// If play() moved the state to "pause" before preparation ended, the player stays
		// prepared, and a later play() resumes it through playAgainVoice.
		if (playState.equals("play")) {
			player.start();
		}
	}

	/**
	 * At the end of the track the current row returns to idle; playState becomes "finish", so the
	 * next play() prepares IndexPageActivity.voiceUrl again through playVoice.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		playFinish();
		
	}
}
