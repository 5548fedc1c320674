/*
 * Shows one of three personal question lists: questions the user asked, questions the user
 * answered, or answers the user listened to. It also runs playback of voice answers inside those
 * rows. getView builds and caches one row per position, fills it from the list item, and wires
 * click handlers. A voice tap posts a question id to the handler passed in. A later call to play()
 * drives a single shared MediaPlayer through a small string-based state machine. The current and
 * previous positions, playState, and the per-position maps of holders and play states connect the
 * click handlers, the playback methods and re-binding in getView, so a row that is rebuilt still
 * shows the playing or paused look.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.activity.MineQuestionListPageActivity;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.AnswerQuestionMyQuestionListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.AudioPragram;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the list adapter and also as the completion and prepared listener of its own
 * MediaPlayer, so the end of playback and async preparation both come back into this class and
 * update the row at currentPosition.
 */
public class MineQuestionListAdapter extends BaseAdapter implements MediaPlayer.OnCompletionListener,MediaPlayer.OnPreparedListener {
    /**
     * Used to inflate rows, load images and start activities from row clicks.
     */
    private Context context;
    /**
     * Every element is cast to AnswerQuestionMyQuestionListItemBean in getView and the playback
     * methods, so the list must hold only that subtype or those casts throw ClassCastException.
     */
    private ArrayList<ContentBean> list;
    /**
     * Row views keyed by position. getView reuses an entry instead of convertView, so each
     * position keeps its own view until clearMap empties this map.
     */
    private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
    /**
     * Scratch holder that getView overwrites for every newly inflated row; click handlers and
     * playback methods read holders from positionToViewHolder instead.
     */
    private ViewHolder viewHolder;
    /**
     * Position whose voice was handled last; -1 means none yet, so the first voice tap always
     * counts as a different row.
     */
    private int presiviousPosition = -1;
    /**
     * Player state read by play(): "finish" and "stop" start a new voice, "play" pauses, "pause"
     * resumes. playFinish and stopPreviousPlayCurrent put it back to "finish".
     */
    private String playState = "finish";
    /**
     * Passed to the progress view as its start offset in playVoice; it is set to 0 in
     * stopPreviousPlayCurrent and playFinish and is not set to anything else.
     */
    private float curTime = 0;
    
    /**
     * Selects the row layout and which holder views are used: "MyAsked", "MyAnswered" or
     * "MyHeard". Any other value inflates the row but binds none of the three sections.
     */
    private String listType;
    
    /**
     * Used for imSendCheck when the user taps the ask-expert text.
     */
    private YueJuHttpClient httpClient;
    
    /**
     * Position of the row tapped last; set by the listen click handlers from the view tag and read
     * by play(), playFinish and so by onCompletion.
     */
    private int currentPosition;
    
    /**
     * Holder per position, replaced each time that position is inflated again, so the playback
     * methods always change the row views currently shown for that position.
     */
    private HashMap<Integer, ViewHolder> positionToViewHolder = new HashMap<Integer, ViewHolder>();
    
    /**
     * Receives a message with what = 1 and the question id as a String each time a voice row is
     * tapped.
     */
    private Handler payHandler;
    
    /**
     * Shared avatar image options, built once in the constructor.
     */
    private DisplayImageOptions circlePicNoBorderOptions;
    
    /**
     * Per-position playback look ("playing", "pause" or "finish"), kept apart from playState so a
     * re-inflated row can show the right play/pause icon and progress bar.
     */
    private HashMap<Integer , String > playStateHash = new HashMap<Integer, String>();
    
    /**
     * One player for the whole list, so at most one voice sounds at a time.
     */
    private MediaPlayer player;
    
    /**
     * Set to true the first time playVoice runs and not reset here; stop() does nothing before
     * that.
     */
    private boolean play = false;
    
    /**
     * Chat intent built by an ask click but not started here; callers read it through
     * getCurImIntent.
     */
    private Intent curImIntent;

	
    /**
     * Creates the single MediaPlayer and registers this adapter for its completion and prepared
     * callbacks before any row can start playback.
     */
    public MineQuestionListAdapter(Context context, ArrayList<ContentBean> list, String listType ,Handler handler , YueJuHttpClient httpClient) {
        this.context = context;
        this.list = list;
        this.listType = listType;
        this.payHandler = handler;
        this.httpClient = httpClient;
        player = new MediaPlayer();
      	player.setOnCompletionListener(this);
      	player.setOnPreparedListener(this);
    	// Stub and empty-URI avatars use the default background, failed loads a second drawable;
    	// images are cached in memory and on disc, and CircleBitmapDisplayer receives a width
    	// converted from 0 dip.
    	circlePicNoBorderOptions=new DisplayImageOptions.Builder()
    	.showStubImage(R.drawable.user_photo_default_bg)
		.showImageForEmptyUri(R.drawable.user_photo_default_bg)
		.showImageOnFail(R.drawable.default_avatar_has_url)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0)))
		.build();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position doubles as the id; rows have no stable id of their own.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Forces the next getView for each position to inflate and bind again from list;
     * positionToViewHolder and playStateHash are left as they are, so playback looks are restored
     * on re-bind.
     */
    public void clearMap() {
        viewMap.clear();
    }
    
    /**
     * Returns the intent from the last ask click, or null if none was made; it carries userName,
     * userId and headUrl extras.
     */
    public Intent getCurImIntent() {
		return curImIntent;
	}

	/**
	 * Returns the cached view for a position when one exists, so binding and listener setup run
	 * only the first time a position is shown after construction or clearMap. Otherwise it
	 * inflates the shared item layout, shows only the section for listType, fills it, registers
	 * the holder and caches the row.
	 */
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored; reuse comes only from viewMap.
        View view = viewMap.get(position);
        if (view == null) {
          
            view = View.inflate(context, R.layout.adapter_mine_question_list_item, null);
            // A fresh holder per inflated row; it is stored in positionToViewHolder so the
            // playback methods can reach this row later by position.
            viewHolder = new ViewHolder();
            // Final so the click listeners below capture the item of this exact position.
            final AnswerQuestionMyQuestionListItemBean answerQuestionMyQuestionListItemBean = (AnswerQuestionMyQuestionListItemBean) list.get(position);
            viewHolder.answerQuestionMyQuestionListItemBean = answerQuestionMyQuestionListItemBean;
            
            RelativeLayout mineAskQuestionLayout = (RelativeLayout)view.findViewById(R.id.mine_ask_question_layout);
            RelativeLayout mineAnsweredQuestionLayout = (RelativeLayout)view.findViewById(R.id.mine_answered_question_layout);
            RelativeLayout mineListenQuestionLayout = (RelativeLayout)view.findViewById(R.id.mine_listen_question_layout);
            
            // Asked list: shows the asker's own question, and for answered questions (type 2) also
            // the voice player, the answerer's avatar and an ask-again action.
            if(listType.equals("MyAsked")) {
            	mineAskQuestionLayout.setVisibility(View.VISIBLE);
            	mineAnsweredQuestionLayout.setVisibility(View.GONE);
            	mineListenQuestionLayout.setVisibility(View.GONE);
            	
            	TextView mineAskQuestionTipTv1 = (TextView)view.findViewById(R.id.mine_ask_question_tip_tv1);
            	TextView mineAskQuestionPriceTv = (TextView)view.findViewById(R.id.mine_ask_question_price_tv);
            	TextView mineAskQuestionTitleTv = (TextView)view.findViewById(R.id.mine_ask_question_title_tv);
            	TextView mineAskQuestionTimeTv = (TextView)view.findViewById(R.id.mine_ask_question_time_tv);
            	TextView mineAskQuestionBottomInnerLeftTv = (TextView)view.findViewById(R.id.mine_ask_question_bottom_inner_left_tv);
            	TextView mineAskQuestionStatusTv = (TextView)view.findViewById(R.id.mine_ask_question_status_tv);
            	TextView mineAskQuestionHandleStatusTv = (TextView)view.findViewById(R.id.mine_ask_question_handle_status_tv);
            	
            	//声音播放
                viewHolder.txtWantListern=  (TextView)view.findViewById(R.id.tv_want_listen);
                viewHolder.ivLearnWeaponUserAvater = (ImageView)view.findViewById(R.id.iv_learn_weapon_user_avater);
            	
                viewHolder.rlListen = (RelativeLayout)view.findViewById(R.id.rl_listen);
                // The listen click handler reads the position back from this tag instead of
                // capturing it.
                viewHolder.rlListen.setTag(position);
                viewHolder.ivPlay = (ImageView)view.findViewById(R.id.iv_play);
                viewHolder.tvVoiceTimer =(TextView)view.findViewById(R.id.tv_voice_timer);
                viewHolder.audioVoiceProgress = (AudioPragram) view.findViewById(R.id.audio_voice_progress);
                
                
                TextView tvAsk  =(TextView)view.findViewById(R.id.tv_ask);
                
                // Hidden by default; only the answered branch shows them again.
                viewHolder.ivLearnWeaponUserAvater.setVisibility(View.GONE);
                viewHolder.rlListen.setVisibility(View.GONE);
                tvAsk.setVisibility(View.GONE);
                
                // Registered before the voice views are set, so playback calls triggered by these
                // listeners find this row.
                positionToViewHolder.put(position, viewHolder);
                
                System.out.println("%%%%%%%%%%%%%");
                System.out.println(answerQuestionMyQuestionListItemBean);
                System.out.println(mineAskQuestionPriceTv);
                System.out.println("%%%%%%%%%%%%%");
                // 设置内容
            	mineAskQuestionTipTv1.setText("您向"+ answerQuestionMyQuestionListItemBean.getAnswerMasterVo().getUserName() +"提问");
            	// Price is prefixed with the yuan sign, e.g. a price of 20 gives "￥20".
            	mineAskQuestionPriceTv.setText("￥"+ answerQuestionMyQuestionListItemBean.getPrice());
            	mineAskQuestionTitleTv.setText(answerQuestionMyQuestionListItemBean.getTitle());
            	mineAskQuestionTimeTv.setText(answerQuestionMyQuestionListItemBean.getCreateTime());
            	
                // 2 is answered; 3 and 9 are treated as expired; any other value is shown as
                // pending.
                int questionType = answerQuestionMyQuestionListItemBean.getQuestionType();
            	//已回答已解密
            	if(questionType == 2) {
            		// Restores the look of a row rebuilt while its voice was playing or paused; a
            		// "finish" entry matches neither inner branch, so those views keep their
            		// inflated defaults.
            		if (playStateHash.containsKey(position)) {
            			if(playStateHash.get(position).equals("playing")){
	                	viewHolder.audioVoiceProgress.setVisibility(View.VISIBLE);
	                	viewHolder.txtWantListern.setVisibility(View.GONE);
	                	viewHolder.ivPlay.setBackgroundResource(R.drawable.ic_voice_pause);
	                	viewHolder.audioVoiceProgress.start();
	            		
	                } else if(playStateHash.get(position).equals("pause")){
	                	viewHolder.audioVoiceProgress.setVisibility(View.VISIBLE);
	                	viewHolder.txtWantListern.setVisibility(View.GONE);
	                	viewHolder.ivPlay.setBackgroundResource(R.drawable.ic_play);
	                }
            		} else {
            			viewHolder.ivPlay.setBackgroundResource(R.drawable.ic_play);
	                	viewHolder.audioVoiceProgress.setVisibility(View.GONE);
	                	viewHolder.txtWantListern.setVisibility(View.VISIBLE);
            		}
            			tvAsk.setVisibility(View.VISIBLE);
            			// Opens a chat with the answerer: playback is stopped first, the intent is
            			// stored, and imSendCheck is called with "1" and the answerer's uid.
            			tvAsk.setOnClickListener(new View.OnClickListener() {
            				@Override
            				public void onClick(View v) {
            					stop();
            					// Stored in curImIntent rather than started; starting it is left
            					// to whoever reads getCurImIntent.
            					curImIntent = new Intent(context,IMChat400Activity.class);
            					curImIntent.putExtra("userName",answerQuestionMyQuestionListItemBean.getAnswerMasterVo().getUserName());
            					curImIntent.putExtra("userId", answerQuestionMyQuestionListItemBean.getAnswerMasterVo().getUid());
            					curImIntent.putExtra("headUrl", answerQuestionMyQuestionListItemBean.getAnswerMasterVo().getHeaderUrl());
            					httpClient.imSendCheck("1",answerQuestionMyQuestionListItemBean.getAnswerMasterVo().getUid());
            		} });
            			
	                
	                // Made visible only for type 2, after being hidden above.
	                viewHolder.ivLearnWeaponUserAvater.setVisibility(View.VISIBLE);
	                viewHolder.rlListen.setVisibility(View.VISIBLE);
                	// Voice tap. A different row while something is not finished stops the
                	// previous row and requests the new one through stopPreviousPlayCurrent;
                	// otherwise the question id is posted directly. Example: first tap on row 3
                	// posts id and, when play() follows, row 3 plays; tapping row 3 again posts
                	// and play() pauses; tapping row 5 while row 3 is paused resets row 3, posts
                	// row 5's id, and play() starts row 5.
                	viewHolder.rlListen.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                    	// Position of this row, set on rlListen when the row was inflated.
	                    	currentPosition = (Integer)v.getTag();
	                        if(currentPosition != presiviousPosition){
		                    	// 播放获取详情
		                       	if(!playState.equals("finish")){
		                        	// Marked "stop" first, but stopPreviousPlayCurrent sets
		                        	// "finish" again, so the following play() starts the new voice
		                        	// from scratch.
		                        	playState = "stop";
		                        	stopPreviousPlayCurrent(presiviousPosition,currentPosition);
		                        } else{
		                        	// Only the id travels in the message; playVoice later reads
		                        	// its source from MineQuestionListPageActivity.voiceUrl, so
		                        	// that field must match this question before play() reaches
		                        	// playVoice.
		                        	Message msg = new Message();
		                    		msg.what = 1;
		                    		msg.obj = String.valueOf(answerQuestionMyQuestionListItemBean.getQuestionId());
		                    		payHandler.sendMessage(msg);
		                        }
	                        } else {
	                        	// Same row as last time: play() then toggles by playState (play to
	                        	// pause, pause to play, finish to a fresh start).
	                        	Message msg = new Message();
	                    		msg.what = 1;
	                    		msg.obj = String.valueOf(answerQuestionMyQuestionListItemBean.getQuestionId());
	                    		payHandler.sendMessage(msg);
	                        }
	                    }
	                });
                	// Opens the answerer's profile after stopping playback. uid and userName
                	// extras are added only when no user details are loaded or the answerer is
                	// someone else; for the user's own id the activity starts without them.
                	viewHolder.ivLearnWeaponUserAvater.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                    	stop();
	                    	// Concatenation with "" turns the id into a String so it can be
	                    	// compared with the stored uid.
	                    	String userId = answerQuestionMyQuestionListItemBean.getAnswerUserId() + "";
							Intent it = new Intent(context, OtherUserActivity2.class);
                            
							//判断给我详情是否为空
							if (AppContent.USER_DETIALS_INFO == null || 
									(AppContent.USER_DETIALS_INFO != null && !userId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
								it.putExtra("uid", userId);
								it.putExtra("userName", answerQuestionMyQuestionListItemBean.getAnswerMasterVo().getUserName());
							}
							// Starts in every case, with or without the extras above.
							context.startActivity(it);
	                    }
	                });
                	// Voice length followed by two apostrophes, e.g. 35 gives "35''";
                	// stopPreviousPlayCurrent writes the same text back when a row is reset.
                	viewHolder.tvVoiceTimer.setText(answerQuestionMyQuestionListItemBean.getVoiceLength() + "''");
                	// Avatar URL is built with getImageUrlHeader using the "test" argument and
                	// loaded with the circular options.
                	AppContent.IMAGE_LOADER.displayImage(
    						AppContent.getImageUrlHeader(
    								"test", answerQuestionMyQuestionListItemBean.getAnswerMasterVo()
    										.getHeaderUrl()),
    						viewHolder.ivLearnWeaponUserAvater, circlePicNoBorderOptions, null);
                	// 状态设定
                	mineAskQuestionStatusTv.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
            		mineAskQuestionStatusTv.setText("已回答");
            		
            		// 底部内部左侧内容
            		String countStr;
            		// Listen count text: a positive follow count gives "N人听过", zero or less gives
            		// the no-listeners text.
            		if (answerQuestionMyQuestionListItemBean.getFollowCount() > 0) {
                		countStr = answerQuestionMyQuestionListItemBean.getFollowCount() + "人听过";
                	} else {
                		countStr = "暂无人听过";
                	}
            		
            		String priceStr;
            		
            		// Income is a String; null or a value not above 0 gives the no-income text,
            		// otherwise it is shown with the yuan suffix.
            		if (answerQuestionMyQuestionListItemBean.getAnswerFollowIncome() != null && Float.valueOf(answerQuestionMyQuestionListItemBean.getAnswerFollowIncome()) > 0) {
            			priceStr = "，跟听收入" + answerQuestionMyQuestionListItemBean.getAnswerFollowIncome() + "元";
            		} else {
            			priceStr = "，暂无跟听收入";
            		}
            		
            		// Count and income text joined, the income part starting with a full-width
            		// comma.
            		mineAskQuestionBottomInnerLeftTv.setText(countStr + priceStr);
            	} 
            	//回答跟听截止或过期
            	else if(questionType == 3 || questionType == 9) {
            		// 状态设定
            		mineAskQuestionStatusTv.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
            		// Expired questions show only the grey status; no voice player is shown.
            		mineAskQuestionStatusTv.setText("已过期");
            	} 
            	// 待回答或回答未跟听截止
            	else {
            		// 状态设定
            		mineAskQuestionStatusTv.setTextColor(AppParams.COLOR_TEXT_BLUE_1);
            		// Pending questions show the expiry information from the item instead of
            		// listener counts.
            		mineAskQuestionStatusTv.setText("待回答");
            		
            		// 底部内部左侧内容
            		mineAskQuestionBottomInnerLeftTv.setText(answerQuestionMyQuestionListItemBean.getExpiredInfo());
            	}
            	
            	// isShow 0 marks a blocked question; cause 1 and 2 pick the reason text, any other
            	// cause leaves the layout's text.
            	if (answerQuestionMyQuestionListItemBean.getIsShow() == 0) {
                	mineAskQuestionHandleStatusTv.setVisibility(View.VISIBLE);
                	
                	if (answerQuestionMyQuestionListItemBean.getIsShowCause() == 1) {
                		mineAskQuestionHandleStatusTv.setText("该问题被屏蔽，原因：问题未通过审核");
                	} else if (answerQuestionMyQuestionListItemBean.getIsShowCause() == 2) {
                		mineAskQuestionHandleStatusTv.setText("该问题被屏蔽，原因：答案未通过审核");
                	}
            	} else {
            		mineAskQuestionHandleStatusTv.setVisibility(View.GONE);
            	}
            		
            } else if (listType.equals("MyAnswered")) {
            	// Answered list: shows the asker's profile, the question, and for types 2 and 4
            	// the voice player.
            	mineAskQuestionLayout.setVisibility(View.GONE);
            	mineAnsweredQuestionLayout.setVisibility(View.VISIBLE);
            	mineListenQuestionLayout.setVisibility(View.GONE);
            	
            	// 设置向我提问的情况
            	ImageView userPhotoIv = (ImageView)view.findViewById(R.id.mine_answered_question_user_photo_iv);
            	
            	ImageView userAuthenticationIv = (ImageView)view.findViewById(R.id.mine_answered_question_user_authentication_tag_iv);
            	TextView userNameTv = (TextView)view.findViewById(R.id.mine_answered_question_user_name_tv);
            	TextView answerQuestionUserPositionTv = (TextView)view.findViewById(R.id.mine_answered_question_user_position_tv);
            	TextView answerQuestionCompanyTv = (TextView)view.findViewById(R.id.mine_answered_question_user_company_tv);
            	
            	TextView answerQuestionTitleTv = (TextView)view.findViewById(R.id.mine_answered_question_title_tv);
            	TextView answerQuestionTimeTv = (TextView)view.findViewById(R.id.mine_answered_question_time_tv);
            	
            	TextView answerQuestionBottomLeftTv = (TextView)view.findViewById(R.id.mine_answered_question_bottom_inner_left_tv);
            	TextView answerQuestionStatusTv = (TextView)view.findViewById(R.id.mine_answered_question_status_tv);
            	TextView answerQuestionHandleStatusTv = (TextView)view.findViewById(R.id.mine_answered_question_handle_status_tv);
            	
            	TextView answerQuestionPriceTv = (TextView)view.findViewById(R.id.mine_answered_question_price_tv);
            	
            	//声音播放
                viewHolder.txtMineAnswerWantListern=  (TextView)view.findViewById(R.id.tv_mine_answer_want_listen);
                viewHolder.ivMineAnswerLearnWeaponUserAvater = (ImageView)view.findViewById(R.id.iv_mine_answer_weapon_user_avater);
            	
                viewHolder.rlMineAnswerListen = (RelativeLayout)view.findViewById(R.id.rl_mine_answer_listen);
                // Same tag-based position lookup as the asked list.
                viewHolder.rlMineAnswerListen.setTag(position);
                viewHolder.ivMineAnswerPlay = (ImageView)view.findViewById(R.id.iv_mine_answer_play);
                viewHolder.tvMineAnswerVoiceTimer =(TextView)view.findViewById(R.id.tv_mine_answer_voice_timer);
                viewHolder.audioMineAnswerVoiceProgress = (AudioPragram) view.findViewById(R.id.audio_mine_answer_voice_progress);
                
                // Hidden by default; types 2 and 4 show them again.
                viewHolder.ivMineAnswerLearnWeaponUserAvater.setVisibility(View.GONE);
                viewHolder.rlMineAnswerListen.setVisibility(View.GONE);
                
                // Registered so playback methods and the listen handler reach this row by
                // position.
                positionToViewHolder.put(position, viewHolder);
            	
            	// 设置向我提问用户头像是否存在
    			String askQuestionUserPhotoUrl = answerQuestionMyQuestionListItemBean.getOwnerInfo().getHeaderUrl();
    			
    			// Without an asker photo the image is hidden, and the name and company views are
    			// re-anchored to the parent's left edge instead of to the right of the photo, so
    			// no gap remains.
    			if (askQuestionUserPhotoUrl == null || askQuestionUserPhotoUrl.equals("")) {
    				userPhotoIv.setVisibility(View.GONE);
    				// 调整position左边边距
    				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) userNameTv.getLayoutParams();
    				// removeRule needs API level 17 or newer.
    				params.removeRule(RelativeLayout.RIGHT_OF);
    				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);                
    				userNameTv.setLayoutParams(params);  
    				// 调整companyTv 左边边距
    				RelativeLayout.LayoutParams companyTvParams = (RelativeLayout.LayoutParams) answerQuestionCompanyTv.getLayoutParams();
    				companyTvParams.removeRule(RelativeLayout.RIGHT_OF);
    				companyTvParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);                
    				answerQuestionCompanyTv.setLayoutParams(companyTvParams);
    			} else {
    				AppContent.IMAGE_LOADER.displayImage(
    						AppContent.getImageUrlHeader(
    								"test", askQuestionUserPhotoUrl),
    								userPhotoIv, circlePicNoBorderOptions, null);
    			}
    			
    			// 是否显示用户认证(用户是否有机构id，有即为认证专家)
    			String institutionIdStr = answerQuestionMyQuestionListItemBean.getOwnerInfo().getInstitutionId();
    			
    			// A positive institution id shows the certification badge; the id is parsed with
    			// Integer.valueOf, so it must be numeric when not null.
    			if (institutionIdStr != null && Integer.valueOf(institutionIdStr) > 0) {
    				userAuthenticationIv.setVisibility(View.VISIBLE);
    			} else {
    				userAuthenticationIv.setVisibility(View.GONE);
    			}
    			
    			// 设置向我提问用户名字(用户名字超过5个字截取)
				if (!TextUtils.isEmpty(answerQuestionMyQuestionListItemBean.getOwnerInfo().getUserName())) {
					// Names longer than 5 chars are cut to 5 plus "...", e.g. "abcdefg" becomes
					// "abcde..."; length counts UTF-16 units. An empty or null name leaves the
					// view as inflated.
					if (answerQuestionMyQuestionListItemBean.getOwnerInfo().getUserName().length() > 5) {
						userNameTv.setText(answerQuestionMyQuestionListItemBean.getOwnerInfo().getUserName().substring(0, 5) + "...");
					} else {
						userNameTv.setText(answerQuestionMyQuestionListItemBean.getOwnerInfo().getUserName());
					}
				} 
    			
				// 设置向我提问其余内容
				answerQuestionUserPositionTv.setText(answerQuestionMyQuestionListItemBean.getOwnerInfo().getPosition());
				// Position, company, title, time and price are set directly from the item and its
				// owner info.
				answerQuestionCompanyTv.setText(answerQuestionMyQuestionListItemBean.getOwnerInfo().getCompanyName());
				answerQuestionTitleTv.setText(answerQuestionMyQuestionListItemBean.getTitle());
				answerQuestionTimeTv.setText(answerQuestionMyQuestionListItemBean.getCreateTime());
				answerQuestionPriceTv.setText("￥"+ answerQuestionMyQuestionListItemBean.getPrice());
            	
            	int questionType = answerQuestionMyQuestionListItemBean.getQuestionType();
            	//已回答、已解密
            	if(questionType == 2 || questionType == 4) {
            		// Restores the playing or paused look on re-bind, as in the asked list.
            		if (playStateHash.containsKey(position)) {
            			if(playStateHash.get(position).equals("playing")){
	                	viewHolder.audioMineAnswerVoiceProgress.setVisibility(View.VISIBLE);
	                	viewHolder.txtMineAnswerWantListern.setVisibility(View.GONE);
	                	viewHolder.ivMineAnswerPlay.setBackgroundResource(R.drawable.ic_voice_pause);
	                	viewHolder.audioMineAnswerVoiceProgress.start();
	            		
	                } else if(playStateHash.get(position).equals("pause")){
	                	viewHolder.audioMineAnswerVoiceProgress.setVisibility(View.VISIBLE);
	                	viewHolder.txtMineAnswerWantListern.setVisibility(View.GONE);
	                	viewHolder.ivMineAnswerPlay.setBackgroundResource(R.drawable.ic_play);
	                }
            		} else {
	                	viewHolder.ivMineAnswerPlay.setBackgroundResource(R.drawable.ic_play);
	                	viewHolder.audioMineAnswerVoiceProgress.setVisibility(View.GONE);
	                	viewHolder.txtMineAnswerWantListern.setVisibility(View.VISIBLE);
            		}
                	
                	// Only types 2 and 4 reach this; no profile click is wired on this avatar.
                	viewHolder.ivMineAnswerLearnWeaponUserAvater.setVisibility(View.VISIBLE);
                	viewHolder.rlMineAnswerListen.setVisibility(View.VISIBLE);
                	// Same tap logic as the asked list's voice row, using this row's tag.
                	viewHolder.rlMineAnswerListen.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                    	currentPosition = (Integer)v.getTag();
	                        if(currentPosition != presiviousPosition){
		                    	// 播放获取详情
		                       	if(!playState.equals("finish")){
		                        	playState = "stop";
		                        	stopPreviousPlayCurrent(presiviousPosition,currentPosition);
		                        } else{
		                        	Message msg = new Message();
		                    		msg.what = 1;
		                    		msg.obj = String.valueOf(answerQuestionMyQuestionListItemBean.getQuestionId());
		                    		payHandler.sendMessage(msg);
		                        }
	                        } else {
	                        	Message msg = new Message();
	                    		msg.what = 1;
	                    		msg.obj = String.valueOf(answerQuestionMyQuestionListItemBean.getQuestionId());
	                    		payHandler.sendMessage(msg);
	                        }
	                    }
	                });
            		// Voice length with two apostrophes, e.g. 12 gives "12''".
            		viewHolder.tvMineAnswerVoiceTimer.setText(answerQuestionMyQuestionListItemBean.getVoiceLength() + "''");
                	AppContent.IMAGE_LOADER.displayImage(
    						AppContent.getImageUrlHeader(
    								"test", answerQuestionMyQuestionListItemBean.getAnswerMasterVo()
    										.getHeaderUrl()),
    						viewHolder.ivMineAnswerLearnWeaponUserAvater, circlePicNoBorderOptions, null);
    					
            		// 状态设定
            		answerQuestionStatusTv.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
            		// Answered status in grey, with the answer time and a suffix in the bottom
            		// line.
            		answerQuestionStatusTv.setText("已回答");
            		// 底部左侧内容
            		answerQuestionBottomLeftTv.setText(answerQuestionMyQuestionListItemBean.getAnswerTime() + "回答");
            	} 
            	//已回答且过跟听截止或回答过期
            	else if(questionType == 3 || questionType == 9) {
	            		// 状态设定
	            		answerQuestionStatusTv.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
	            		// Expired in grey; the voice views stay hidden.
	            		answerQuestionStatusTv.setText("已过期");
	            		
	            		viewHolder.ivMineAnswerLearnWeaponUserAvater.setVisibility(View.GONE);
	                	viewHolder.rlMineAnswerListen.setVisibility(View.GONE);
            	} 
            	// 待回答或回答未跟听截止
            	else {
            		// 状态设定
            		answerQuestionStatusTv.setTextColor(AppParams.COLOR_TEXT_BLUE_1);
            		answerQuestionStatusTv.setText("待回答");
            		
            		// Expiry information with a suffix appended directly, no space added.
            		answerQuestionBottomLeftTv.setText(answerQuestionMyQuestionListItemBean.getExpiredInfo() + "后过期");
            	}
            	
            	
            	// 处理状态
            	if (answerQuestionMyQuestionListItemBean.getIsShow() == 0) {
            		// Blocked questions show the reason line; causes other than 1 and 2 leave the
            		// layout's text.
            		answerQuestionHandleStatusTv.setVisibility(View.VISIBLE);
                	
                	if (answerQuestionMyQuestionListItemBean.getIsShowCause() == 1) {
                		answerQuestionHandleStatusTv.setText("该问题被屏蔽，原因：问题未通过审核");
                	} else if (answerQuestionMyQuestionListItemBean.getIsShowCause() == 2) {
                		answerQuestionHandleStatusTv.setText("该问题被屏蔽，原因：答案未通过审核");
                	}
            	} else {
            		answerQuestionHandleStatusTv.setVisibility(View.GONE);
            	}
            } else if(listType.equals("MyHeard")) {//我听过
            	
            	// Heard list: every item is shown with title and counts; voice player, expert info
            	// and ask action appear only when the question is not blocked (isShow not 0).
            	// questionType is not checked here.
            	mineAskQuestionLayout.setVisibility(View.GONE);
            	mineAnsweredQuestionLayout.setVisibility(View.GONE);
            	mineListenQuestionLayout.setVisibility(View.VISIBLE);
            	// 我听过的问题详情
            	TextView tvListenExpterCompany  =(TextView)view.findViewById(R.id.tv_listen_expter_company);
            	TextView tvListenExpterName  =(TextView)view.findViewById(R.id.tv_listen_expter_name);
            	LinearLayout llListenExpterLayout  =(LinearLayout)view.findViewById(R.id.ll_listen_expter_layout);
            	TextView mineListenQuestionTitleTv  =(TextView)view.findViewById(R.id.mine_listen_question_title_tv);
            	TextView mineListenQuestionBottomInnerLeftTv  =(TextView)view.findViewById(R.id.mine_listen_question_bottom_inner_left_tv);
            	TextView mineListenQuestionTimeTv  =(TextView)view.findViewById(R.id.mine_listen_question_time_tv);
            	TextView mineListenQuestionHandleStatusTv  =(TextView)view.findViewById(R.id.mine_listen_question_handle_status_tv);
            
            	viewHolder.txtListenWantListern=  (TextView)view.findViewById(R.id.tv_listen_want_listen);
                viewHolder.ivListenLearnWeaponUserAvater = (ImageView)view.findViewById(R.id.iv_listen_learn_weapon_user_avater);
            	
                viewHolder.rlListenLayout = (RelativeLayout)view.findViewById(R.id.rl_listen_listen);
                
                // Same tag-based position lookup as the other sections.
                viewHolder.rlListenLayout.setTag(position);
                viewHolder.ivListenPlay = (ImageView)view.findViewById(R.id.iv_listen_play);
                viewHolder.tvListenVoiceTimer =(TextView)view.findViewById(R.id.tv_listen_voice_timer);
                viewHolder.audioListenVoiceProgress = (AudioPragram) view.findViewById(R.id.audio_listen_voice_progress);
                
                TextView tvListenAsk = (TextView)view.findViewById(R.id.tv_listen_ask);
                
                // All voice and expert views start hidden and are shown only in the not-blocked
                // branch.
                viewHolder.ivListenLearnWeaponUserAvater.setVisibility(View.GONE);
                viewHolder.rlListenLayout.setVisibility(View.GONE);
                tvListenAsk.setVisibility(View.GONE);
                tvListenExpterCompany.setVisibility(View.GONE);
                tvListenExpterName.setVisibility(View.GONE);
                llListenExpterLayout.setVisibility(View.GONE);
            	
                // Registered before playback views are used, as in the other sections.
                positionToViewHolder.put(position, viewHolder);
                
                // 设置内容
                mineListenQuestionTitleTv.setText(answerQuestionMyQuestionListItemBean.getTitle());
                // Value and listen count in one line, e.g. price 10 and 3 listeners give
                // "问题价值10元，3人听过".
                mineListenQuestionBottomInnerLeftTv.setText("问题价值"+ answerQuestionMyQuestionListItemBean.getPrice() +"元，"+ answerQuestionMyQuestionListItemBean.getFollowCount() +"人听过");
                mineListenQuestionTimeTv.setText(answerQuestionMyQuestionListItemBean.getCreateTime());
            	
            	// 处理状态
            	if (answerQuestionMyQuestionListItemBean.getIsShow() == 0) {
            		// Blocked: only the reason line shows, and the voice and expert views remain
            		// hidden.
            		mineListenQuestionHandleStatusTv.setVisibility(View.VISIBLE);
                	
                	if (answerQuestionMyQuestionListItemBean.getIsShowCause() == 1) {
                		mineListenQuestionHandleStatusTv.setText("该问题被屏蔽，原因：问题未通过审核");
                	} else if (answerQuestionMyQuestionListItemBean.getIsShowCause() == 2) {
                		mineListenQuestionHandleStatusTv.setText("该问题被屏蔽，原因：答案未通过审核");
                	}
            	} else {
            		// Not blocked: the playback look is restored from playStateHash and the expert
            		// views and voice player are shown.
            		mineListenQuestionHandleStatusTv.setVisibility(View.GONE);
                    //评论播放与向他提问 问题通过才有
                    if (playStateHash.containsKey(position)) {
            			if(playStateHash.get(position).equals("playing")){
	                	viewHolder.audioListenVoiceProgress.setVisibility(View.VISIBLE);
	                	viewHolder.txtListenWantListern.setVisibility(View.GONE);
	                	viewHolder.ivListenPlay.setBackgroundResource(R.drawable.ic_voice_pause);
	                	viewHolder.audioListenVoiceProgress.start();
	            		
	                } else if(playStateHash.get(position).equals("pause")){
	                	viewHolder.audioListenVoiceProgress.setVisibility(View.VISIBLE);
	                	viewHolder.txtListenWantListern.setVisibility(View.GONE);
	                	viewHolder.ivListenPlay.setBackgroundResource(R.drawable.ic_play);
	                }
            		} else {
            			viewHolder.ivListenPlay.setBackgroundResource(R.drawable.ic_play);
	                	viewHolder.audioListenVoiceProgress.setVisibility(View.GONE);
	                	viewHolder.txtListenWantListern.setVisibility(View.VISIBLE);
            		}
                    // Expert company and name are filled from the answerer's info.
                    tvListenExpterCompany.setVisibility(View.VISIBLE);
                    tvListenExpterName.setVisibility(View.VISIBLE);
                    llListenExpterLayout.setVisibility(View.VISIBLE);
	      
	                tvListenExpterCompany.setText(answerQuestionMyQuestionListItemBean.getAnswerMasterVo().getCompanyName());//公司名称
	                tvListenExpterName.setText(answerQuestionMyQuestionListItemBean.getAnswerMasterVo().getUserName());//用户名称
	                
                    //判断是否为我自己,自己就隐藏
                    if (AppContent.USER_DETIALS_INFO != null && 
                    		answerQuestionMyQuestionListItemBean.getAnswerMasterVo().getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                    	// The ask action is hidden when the answerer is the logged-in user; it is
                    	// shown when no user details are loaded.
                    	tvListenAsk.setVisibility(View.GONE);
                    } else {
                    	tvListenAsk.setVisibility(View.VISIBLE);
                    }
                    
                    // Same chat flow as the asked list: stop playback, store the intent, then call
                    // imSendCheck with "1" and the answerer's uid.
                    tvListenAsk.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							stop();
							curImIntent = new Intent(context,IMChat400Activity.class);
							curImIntent.putExtra("userName",answerQuestionMyQuestionListItemBean.getAnswerMasterVo().getUserName());
							curImIntent.putExtra("userId", answerQuestionMyQuestionListItemBean.getAnswerMasterVo().getUid());
							curImIntent.putExtra("headUrl", answerQuestionMyQuestionListItemBean.getAnswerMasterVo().getHeaderUrl());
							httpClient.imSendCheck("1",answerQuestionMyQuestionListItemBean.getAnswerMasterVo().getUid());
						}
					});
                    
                    viewHolder.ivListenLearnWeaponUserAvater.setVisibility(View.VISIBLE);
                    viewHolder.rlListenLayout.setVisibility(View.VISIBLE);
                    // Same tap logic as the other voice rows.
                    viewHolder.rlListenLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        	currentPosition = (Integer)v.getTag();
                            if(currentPosition != presiviousPosition){
		                    	// 播放获取详情
		                       	if(!playState.equals("finish")){
		                        	playState = "stop";
		                        	stopPreviousPlayCurrent(presiviousPosition,currentPosition);
		                        } else{
		                        	Message msg = new Message();
		                    		msg.what = 1;
		                    		msg.obj = String.valueOf(answerQuestionMyQuestionListItemBean.getQuestionId());
		                    		payHandler.sendMessage(msg);
		                        }
	                        } else {
	                        	Message msg = new Message();
	                    		msg.what = 1;
	                    		msg.obj = String.valueOf(answerQuestionMyQuestionListItemBean.getQuestionId());
	                    		payHandler.sendMessage(msg);
	                        }
                        }
                    });
                	// Opens the answerer's profile only when no user details are loaded or the
                	// answerer is someone else; tapping one's own avatar does nothing beyond
                	// stopping playback.
                	viewHolder.ivListenLearnWeaponUserAvater.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                    	stop();
	                    	String userId = answerQuestionMyQuestionListItemBean.getAnswerUserId() + "";
	                     	//是否为自己
	                    	if (AppContent.USER_DETIALS_INFO == null || !userId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
	                    		// The outer check already holds here, so the inner condition is
	                    		// always true and both extras are always added.
	                    		Intent it = new Intent(context, OtherUserActivity2.class);
	                    		if (AppContent.USER_DETIALS_INFO == null || 
	    								(AppContent.USER_DETIALS_INFO != null && !userId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
	    							it.putExtra("uid", userId);
	    							it.putExtra("userName", answerQuestionMyQuestionListItemBean.getAnswerMasterVo().getUserName());
	    						}
								context.startActivity(it);
	                    	}
	                    }
	                });
                	// Voice length with two apostrophes, as in the other sections.
                	viewHolder.tvListenVoiceTimer.setText(answerQuestionMyQuestionListItemBean.getVoiceLength() + "''");
                	AppContent.IMAGE_LOADER.displayImage(
    						AppContent.getImageUrlHeader(
    								"test", answerQuestionMyQuestionListItemBean.getAnswerMasterVo()
    										.getHeaderUrl()),
    						viewHolder.ivListenLearnWeaponUserAvater, circlePicNoBorderOptions, null);
            	}
            	
            }
            
            // The holder is also kept on the view, though this class reads holders only from
            // positionToViewHolder.
            view.setTag(viewHolder);
            // Caching here is what makes later getView calls for this position skip all binding
            // above.
            viewMap.put(position, view);
        }
        return view;
    }

    /**
     * Stops the player and marks the state finished without touching any row's views or
     * playStateHash; playVoice calls reset() first, so a later start still works after stop().
     */
    public void stopPlay(){
    	if(player != null) {
    		playState = "finish";
		    player.stop();
    	}
    }
    
    /**
     * Resets the previous row to its idle look, marks both positions finished, makes the current
     * position the previous one, and posts the current question id. playState ends as "finish", so
     * the following play() starts a new voice. The previous position must have a holder and a list
     * item; it is called only when the tapped row differs from presiviousPosition and playState is
     * not "finish".
     */
    public void stopPreviousPlayCurrent(int presiviouPosition ,int currentPosition){
    	playState = "finish";
    	player.pause();
        curTime = 0;
        // Holder of the row that was playing or paused, looked up by its position.
        ViewHolder viewHolder = positionToViewHolder.get(presiviouPosition);
        if(listType.equals("MyAsked")) {
        	viewHolder.ivPlay.setBackgroundResource(R.drawable.ic_play);	
			viewHolder.txtWantListern.setVisibility(View.VISIBLE);
			viewHolder.txtWantListern.setText("点击播放");
        } else if(listType.equals("MyAnswered")) {
        	viewHolder.ivMineAnswerPlay.setBackgroundResource(R.drawable.ic_play);	
        	viewHolder.txtMineAnswerWantListern.setVisibility(View.VISIBLE);
        	viewHolder.txtMineAnswerWantListern.setText("点击播放");
        } else if(listType.equals("MyHeard")) {
        	viewHolder.ivListenPlay.setBackgroundResource(R.drawable.ic_play);	
        	viewHolder.txtListenWantListern.setVisibility(View.VISIBLE);
        	viewHolder.txtListenWantListern.setText("点击播放");
        }
        // Read to restore the voice length text of the previous row, e.g. "35''".
        AnswerQuestionMyQuestionListItemBean contentBean = (AnswerQuestionMyQuestionListItemBean) list.get(presiviouPosition);
        if(listType.equals("MyAsked")) {
        	viewHolder.tvVoiceTimer.setText(String.valueOf(contentBean.getVoiceLength())+"''");
        	viewHolder.audioVoiceProgress.setVisibility(View.GONE);
        } else if(listType.equals("MyAnswered")) {
        	viewHolder.tvMineAnswerVoiceTimer.setText(String.valueOf(contentBean.getVoiceLength())+"''");
        	viewHolder.audioMineAnswerVoiceProgress.setVisibility(View.GONE);
        } else if(listType.equals("MyHeard")) {
        	viewHolder.tvListenVoiceTimer.setText(String.valueOf(contentBean.getVoiceLength())+"''");
        	viewHolder.audioListenVoiceProgress.setVisibility(View.GONE);
        }
        // Both marked finished so neither row shows a playing or paused look if it is re-bound.
        playStateHash.put(presiviouPosition, "finish");
        playStateHash.put(currentPosition, "finish");
        // The new row becomes the reference for the next tap.
        presiviousPosition = currentPosition;
        //播放当前的语音,获取url
        AnswerQuestionMyQuestionListItemBean contentCurrentBean = (AnswerQuestionMyQuestionListItemBean) list.get(currentPosition);
        // Same message as a direct tap, so the handler sees one request per tap either way.
        Message msg = new Message();
		msg.what = 1;
		msg.obj = String.valueOf(contentCurrentBean.getQuestionId());
		payHandler.sendMessage(msg);
    }
    
    /**
     * Advances the state for currentPosition: a finished or stopped state starts a new voice,
     * "play" pauses, "pause" resumes. Each branch also sets presiviousPosition so the next tap on
     * the same row is seen as the same row. Any other playState value does nothing.
     */
    public void play(){
    	// 状态有四种
    	// 1.切换
    	// 2.播放结束，即一个语音开始播放
    	// 3.正在播放
    	// 4.点击暂停
    	if(playState.equals("finish") || playState.equals("stop")){
	    	// Set before playVoice so onPrepared, which checks for "play", starts the player once
	    	// preparation ends.
	    	playState = "play";
	    	presiviousPosition = currentPosition;
	    	playVoice(currentPosition);
	    }else if(playState.equals("play")){
			// Set before pauseVoice so a prepare still pending will not start playback in
			// onPrepared.
			playState = "pause";
			presiviousPosition = currentPosition;
			pauseVoice(currentPosition);
	    }else if(playState.equals("pause")){
	    	// Resumes the paused player without preparing again.
	    	playState = "play";
	    	presiviousPosition = currentPosition;
	    	playAgainVoice(currentPosition);
	    }
    }
    
    /**
     * Shows the playing look on the row, loads MineQuestionListPageActivity.voiceUrl into the
     * shared player and prepares it asynchronously; onPrepared starts sound. Then it sets up the
     * row's progress view from the item's voice length.
     */
    protected void playVoice(int currentPosition) {
				play = true;
      			// Recorded so getView can restore the pause icon and running progress if the row
      			// is rebuilt.
      			playStateHash.put(currentPosition, "playing");
    			ViewHolder viewHolder = positionToViewHolder.get(currentPosition);
    			if(listType.equals("MyAsked")) {
    				viewHolder.audioVoiceProgress.setVisibility(View.VISIBLE);
    				viewHolder.ivPlay.setBackgroundResource(R.drawable.ic_voice_pause);
    				viewHolder.txtWantListern.setVisibility(View.GONE);
    			} else if(listType.equals("MyAnswered")) {
    				viewHolder.audioMineAnswerVoiceProgress.setVisibility(View.VISIBLE);
    				viewHolder.ivMineAnswerPlay.setBackgroundResource(R.drawable.ic_voice_pause);
    				viewHolder.txtMineAnswerWantListern.setVisibility(View.GONE);
    			} else if(listType.equals("MyHeard")) {
    				viewHolder.audioListenVoiceProgress.setVisibility(View.VISIBLE);
    				viewHolder.ivListenPlay.setBackgroundResource(R.drawable.ic_voice_pause);
    				viewHolder.txtListenWantListern.setVisibility(View.GONE);
    			}
				
				// reset() is needed before setDataSource because the player may still hold the
				// previous voice or be stopped.
				try {
					player.reset();
					player.setDataSource(MineQuestionListPageActivity.voiceUrl);
					// prepareAsync() returns at once, and onPrepared starts playback when the source
					// is ready. On failure the row is returned to its idle look.
					player.prepareAsync();
				} catch (Exception e) {
					e.printStackTrace();
					// playFinish sets playState to "finish", and the return skips the progress
					// setup below so the bar is not started for a voice that will not play.
					playFinish();
					return;
				}
				
				// Voice length of this item is the total time the progress view counts to.
				AnswerQuestionMyQuestionListItemBean contentBean = (AnswerQuestionMyQuestionListItemBean) list.get(currentPosition);
				if(listType.equals("MyAsked")) {
					// Progress is reset to 0, started, then set to curTime, which is 0 after any
					// finish or reset, so each new voice shows progress from the start.
					viewHolder.audioVoiceProgress.setType(1);
					viewHolder.audioVoiceProgress.setTotalTime(contentBean.getVoiceLength());
		       		viewHolder.audioVoiceProgress.setCurrentTime(0);
		       		viewHolder.audioVoiceProgress.setDrawMySelf(false);
		       		viewHolder.audioVoiceProgress.start();
		       		viewHolder.audioVoiceProgress.setCurrentTime(curTime);
				} else if(listType.equals("MyAnswered")) {
					viewHolder.audioMineAnswerVoiceProgress.setType(1);
					viewHolder.audioMineAnswerVoiceProgress.setTotalTime(contentBean.getVoiceLength());
		       		viewHolder.audioMineAnswerVoiceProgress.setCurrentTime(0);
		       		viewHolder.audioMineAnswerVoiceProgress.setDrawMySelf(false);
		       		viewHolder.audioMineAnswerVoiceProgress.start();
		       		viewHolder.audioMineAnswerVoiceProgress.setCurrentTime(curTime);
				} else if(listType.equals("MyHeard")) {
					viewHolder.audioListenVoiceProgress.setType(1);
					viewHolder.audioListenVoiceProgress.setTotalTime(contentBean.getVoiceLength());
		       		viewHolder.audioListenVoiceProgress.setCurrentTime(0);
		       		viewHolder.audioListenVoiceProgress.setDrawMySelf(false);
		       		viewHolder.audioListenVoiceProgress.start();
		       		viewHolder.audioListenVoiceProgress.setCurrentTime(curTime);
				}
	}
	
	/**
	 * Records the paused look, shows the play icon, freezes the row's progress view and pauses the
	 * shared player.
	 */
	protected void pauseVoice(int currentPosition) {
		playStateHash.put(currentPosition, "pause");
		ViewHolder viewHolder = positionToViewHolder.get(currentPosition);
		if(listType.equals("MyAsked")) {
			viewHolder.ivPlay.setBackgroundResource(R.drawable.ic_play);
			viewHolder.audioVoiceProgress.pause();
		} else if(listType.equals("MyAnswered")) {
			viewHolder.ivMineAnswerPlay.setBackgroundResource(R.drawable.ic_play);
			viewHolder.audioMineAnswerVoiceProgress.pause();
		} else if(listType.equals("MyHeard")) {
			viewHolder.ivListenPlay.setBackgroundResource(R.drawable.ic_play);
			viewHolder.audioListenVoiceProgress.pause();
		}
		// The player is paused last, after the row already shows the paused look.
		player.pause();
	}
	
	
	/**
	 * Shows the pause icon, restarts the progress view and resumes the player from where it was
	 * paused; playStateHash is not changed here.
	 */
	private void playAgainVoice(int currentPosition) {
		ViewHolder viewHolder = positionToViewHolder.get(currentPosition);
		if(listType.equals("MyAsked")) {
			viewHolder.ivPlay.setBackgroundResource(R.drawable.ic_voice_pause);
			viewHolder.audioVoiceProgress.start();
		} else if(listType.equals("MyAnswered")) {
			viewHolder.ivMineAnswerPlay.setBackgroundResource(R.drawable.ic_voice_pause);
			viewHolder.audioMineAnswerVoiceProgress.start();
		} else if(listType.equals("MyHeard")) {
			viewHolder.ivListenPlay.setBackgroundResource(R.drawable.ic_voice_pause);
			viewHolder.audioListenVoiceProgress.start();
		}
		player.start();
	}
	
	/**
	 * Puts the row at currentPosition back to idle: play icon, prompt text visible, progress view
	 * paused and hidden, state "finish". Called on completion, on a failed start and from stop().
	 */
	public void playFinish(){
		playState = "finish";
        curTime = 0;
        // Uses currentPosition, so it resets the row tapped last, which is the one whose voice was
        // started.
        ViewHolder viewHolder = positionToViewHolder.get(currentPosition);
        if(listType.equals("MyAsked")) {
        	viewHolder.ivPlay.setBackgroundResource(R.drawable.ic_play);
			viewHolder.audioVoiceProgress.pause();
			viewHolder.txtWantListern.setVisibility(View.VISIBLE);
			viewHolder.txtWantListern.setText("点击播放");
			viewHolder.audioVoiceProgress.setVisibility(View.GONE);
        } else if(listType.equals("MyAnswered")) {
        	viewHolder.ivMineAnswerPlay.setBackgroundResource(R.drawable.ic_play);
			viewHolder.audioMineAnswerVoiceProgress.pause();
			viewHolder.txtMineAnswerWantListern.setVisibility(View.VISIBLE);
			viewHolder.txtMineAnswerWantListern.setText("点击播放");
			viewHolder.audioMineAnswerVoiceProgress.setVisibility(View.GONE);
        } else if(listType.equals("MyHeard")) {
        	viewHolder.ivListenPlay.setBackgroundResource(R.drawable.ic_play);
			viewHolder.audioListenVoiceProgress.pause();
			viewHolder.txtListenWantListern.setVisibility(View.VISIBLE);
			viewHolder.txtListenWantListern.setText("点击播放");
			viewHolder.audioListenVoiceProgress.setVisibility(View.GONE);
        }
        // Marks the row finished so a rebuilt row shows no playing or paused look.
        playStateHash.put(currentPosition, "finish");
	}

	/**
	 * Pauses playback and resets the current row; the row click handlers call it before opening a
	 * chat or a profile.
	 */
	public void stop(){
		if(player!=null && play){
			player.pause();
			playFinish();
		}
	}
	
	
	/**
	 * Starts playback once prepareAsync is done, unless the row was paused or stopped meanwhile.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		if (playState.equals("play")) {
			player.start();
		}
	}


	/**
	 * End of a voice resets the last tapped row through playFinish, so the next tap on it starts
	 * the voice again from the beginning.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		playFinish();
	}
	
	
    /**
     * Views of one row. Each list type fills only its own group of playback views: the unprefixed
     * group for "MyAsked", the MineAnswer group for "MyAnswered" and the Listen group for
     * "MyHeard". The playback methods pick the group by listType.
     */
    public class ViewHolder {
        public ImageView imgUserPhoto;
        public ImageView imgUserStatus;
        
        public TextView txtUserName;
        public TextView txtPosition;
        public TextView txtCompany;
        public TextView txtLearnWeapTitle;
        public TextView txtLisenerCount;
        public TextView txtPayMoneny;
        public RelativeLayout rlAskForAdvice;
        
        /**
         * The item bound to this row, set when the row is inflated.
         */
        public AnswerQuestionMyQuestionListItemBean answerQuestionMyQuestionListItemBean;

        //声音播放
       public ImageView ivPlay;
       public TextView tvVoiceTimer;
       public AudioPragram audioVoiceProgress;
       public TextView txtWantListern;
       public ImageView ivLearnWeaponUserAvater;
       public RelativeLayout rlListen;
       
       /**
        * Playback views of the answered-list section, used when listType is "MyAnswered".
        */
       public ImageView ivMineAnswerPlay;
       public TextView tvMineAnswerVoiceTimer;
       public AudioPragram audioMineAnswerVoiceProgress;
       public TextView txtMineAnswerWantListern;
       public ImageView ivMineAnswerLearnWeaponUserAvater;
       public RelativeLayout rlMineAnswerListen;
       
       /**
        * Playback views of the heard-list section, used when listType is "MyHeard".
        */
       public ImageView ivListenPlay;
       public TextView tvListenVoiceTimer;
       public AudioPragram audioListenVoiceProgress;
       public TextView txtListenWantListern;
       public ImageView ivListenLearnWeaponUserAvater;
       public RelativeLayout rlListenLayout;
    }
	
}
