/*
 * Shows one topic with its paged comments, and lets the user post a comment or reply, like
 * comments and share to WeChat or to in-app friends. onCreate reads "topicId" from the intent and
 * requests the topic detail and the first comment page. The responses come back through the
 * overridden response* callbacks. responseGetTopicDetail fills the header and keeps the bean that
 * every share path reads. responseGetTopicCommentList builds one row per comment with
 * createCommentItemView and appends it to a LinearLayout inside a pull-to-refresh scroll view.
 * commentLvLoadingStatus, pageNo and topicCommentList track paging between pulls and responses.
 * After a successful post, responseMeta reloads everything and, 600 ms later, shareHandler may
 * share the new comment.
 */
package com.fenlenor.yueju.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.beans.CommentTopicRequestBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.TopicCommentListBean;
import com.fenlenor.yueju.net.beans.TopicDetailResponseBean;
import com.fenlenor.yueju.net.beans.request.CommentTopicCommentRequestBean;
import com.fenlenor.yueju.net.beans.request.TopicCommentDoLikeRequestBean;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.IMMListenerRelativeLayout;
import com.fenlenor.yueju.views.InputWindowListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements the WeChat SDK event handler interface, but onReq does nothing and onResp only logs
 * the response type.
 */
public class DeepTalkingActivity extends BaseActivity implements IWXAPIEventHandler{
    private EditText deepTalkingEt;
    private RelativeLayout deepTalkingCommentTipsLayout;
    private Button deepTalkingCommentBtn;
    private View deepTalkingScreenView;
    /**
     * Root layout that reports the soft keyboard opening and closing through the
     * InputWindowListener set in initView.
     */
    private IMMListenerRelativeLayout rootView;
    private TextView deepTalkingTitleTv, deepTalkingContentTv, deepTalkingCountTv,noDataTv;
    // 发表观点 评论列表
    private LinearLayout deepTalkLl;
    /**
     * Pull-to-refresh wrapper around deepTalkLl. A pull down reloads from page 1, and a pull up
     * asks for the next page.
     */
    private PullToRefreshScrollView  deepTalkingScroll;

    /**
     * Mirrors, in display order, the comments whose rows are in deepTalkLl. It is cleared on
     * refresh. Here it is read only for its size: as the index offset for new rows and to decide
     * whether the "no more" toast shows.
     */
    private ArrayList<ContentBean> topicCommentList = new ArrayList<ContentBean>();

    /**
     * Paging state. "wait" means idle with more pages left, "more" means the next page is loading,
     * "refresh" means reloading from page 1, and "noMore" means the last page is shown. Only
     * responseGetTopicCommentList moves it back to "wait" or "noMore", and only when its argument
     * is non-null.
     */
    private String commentLvLoadingStatus = "wait";
    /**
     * 1-based page index sent with each comment list request, together with pageSize of 10.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String topicId;
    /**
     * Null until the first topic detail response. Once set, it is only replaced by a newer
     * non-null response, never cleared.
     */
    private TopicDetailResponseBean topicDetailResponseBean;
    /**
     * Comment whose reply tag was tapped last. At submit it decides whether text starting with "回复
     * name:" goes out as a reply to this comment or as a plain topic comment.
     */
    private TopicCommentListBean curSelectedTopicCommentListBean;
    private RelativeLayout noDataLayout;
    private RelativeLayout rlBottomShareLayout;
    private RelativeLayout sharePopLayout;
    private LinearLayout sharePopBottomLayout;
    private RelativeLayout wxShareBtnLayout;
    private RelativeLayout wxFriendsShareBtnLayout;
    private RelativeLayout yuejuFriendShareBtnLayout;;
    private RelativeLayout rlNoData;
    private CheckBox cbSynchronizeFriend;
    private RelativeLayout rlBottomLayout;
    private RelativeLayout rlShareFriendBootomLayout;
	/**
	 * Pixel sizes converted from dp in onCreate. The two heights are for the bottom bar without
	 * and with the sync-to-friends row. The two margins are the right margin of a row's share icon
	 * when the reply tag is hidden and when it is shown.
	 */
	private int bottomLayoutHeight;
	private int bottomLayoutHeight2;
	private int shareCommentLayoutMarginRight;
	private int shareCommentLayoutMarginRight2;
	/**
	 * Holder of the like button tapped last, read by the like click handler after it takes the
	 * holder from the view tag.
	 */
	private ViewHolder currentCommentItemViewHolder;
	/**
	 * False while a like scale animation runs. Like taps are ignored until it ends, so a comment
	 * cannot be toggled twice within the 300 ms animation.
	 */
	private boolean isPraiseFinish = true;
	/**
	 * Used only to end the pull-up indicator when no pages remain. Posting the message lets
	 * onRefreshComplete run after the pull-up callback has returned rather than inside it.
	 */
	private Handler commentLvHandler=new Handler(){
		public void handleMessage(Message msg) {
			deepTalkingScroll.onRefreshComplete();
		};
	};
	
	/**
	 * Runs 600 ms after a successful post or reply. It acts only if the sync checkbox is ticked,
	 * and it unticks the box before sharing. The title is a fixed prefix plus commentContent, cut
	 * to 30 characters with "..." added. For example, a 45-character comment keeps its first 30
	 * characters.
	 */
	private Handler shareHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			if (cbSynchronizeFriend.isChecked() == true) {

				// Reads the raw share URL from the detail bean, replacing any "fromShare" suffix
				// the share button may have added to shareUrl.
				shareUrl = topicDetailResponseBean != null ? topicDetailResponseBean.getShareUrl() : "";
				cancleSynchronizedFriend = true;
				cbSynchronizeFriend.setChecked(false);
				if (!SocialStageUtil.isWXAppInstalledAndSupported(DeepTalkingActivity.this)) {
					ToastUtil.show(DeepTalkingActivity.this, "您尚未安装微信");
				} else {
					if (shareUrl!=null&&!shareUrl.equals("")) {
						String titleStr = "我在易选型发表了高见：";
						if (!TextUtils.isEmpty(commentContent) && commentContent.length() > 30) {
							titleStr += commentContent.substring(0, 30) + "...";
						}else {
							titleStr += commentContent;
						}
						String contentText = "";
						int picId = R.drawable.topic_share_bg;
						SocialStageUtil.shareWxFriends(DeepTalkingActivity.this, titleStr, contentText, picId, shareUrl);
					}else {
						ToastUtil.show(DeepTalkingActivity.this, "正在加载...");
					}
				}
			}
		}
	};
    
    public static Boolean cancleSynchronizedFriend = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_talking);
        
		bottomLayoutHeight = DensityUtil.dip2px(this, 43.75f);
		bottomLayoutHeight2 = DensityUtil.dip2px(this, 70.2f);
		shareCommentLayoutMarginRight = DensityUtil.dip2px(this, 19.2f);
		shareCommentLayoutMarginRight2 = DensityUtil.dip2px(this, 67.1f);
		circlePicNoBorderOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.user_photo_default_bg)
				.showImageForEmptyUri(R.drawable.user_photo_default_bg).showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true).cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0))).build();
		
		
		initView();

        // The intent extras must carry "topicId". Posting later parses it with Long.valueOf, so it
        // must be numeric.
        topicId = getIntent().getExtras().getString("topicId");
        System.out.println("DeepTalkingActivity!!!!!!!!!!!" + topicId);
		
        // Both requests go out together. Their answers come back separately through
        // responseGetTopicDetail and responseGetTopicCommentList, in no fixed order.
        httpClient.getTopicDetail(topicId, false,false,10);
		httpClient.getTopicCommentList431(topicId,pageNo,pageSize);
		
	}

	private String commentContent;

	/**
	 * Finds every view and wires all listeners. Several listeners use fields assigned further down
	 * in this method, so those assignments have to stay here, ahead of any user input.
	 */
	public void initView() {
    	rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
    	cbSynchronizeFriend = (CheckBox) findViewById(R.id.cb_Synchronize_friend);
    	rlBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
    	
    	rlShareFriendBootomLayout = (RelativeLayout) findViewById(R.id.rl_share_friend_bootom_layout); 
    	// Tapping anywhere on the sync row flips the checkbox, so the row works as a larger touch
    	// target for it.
    	rlShareFriendBootomLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (cbSynchronizeFriend.isChecked()) {
					cbSynchronizeFriend.setChecked(false);
					
				}else {
					cbSynchronizeFriend.setChecked(true);
				}
			}
		});
    	
		rootView = (IMMListenerRelativeLayout) findViewById(R.id.rlRootView);
		// When the keyboard opens, a dimming overlay appears and the hint is hidden. When it
		// closes, the overlay goes away and the hint comes back only if the editor is empty.
		rootView.setListener(new InputWindowListener() {

			@Override
			public void show() {
				
				System.out.println("SHOW KEYBOARD!!!!!!!!!");
				deepTalkingScreenView.setVisibility(View.VISIBLE);
				deepTalkingEt.requestFocus();
				deepTalkingCommentTipsLayout.setVisibility(View.GONE);
				// 标记键盘已弹出并通知语音悬浮球
				YueJuApplication.isShowKeyBoard = true;
				YueJuApplication.voiceSuspensionMoveHandler.sendEmptyMessage(1);
				
			}

			@Override
			public void hidden() {
				
				System.out.println("HIDE KEYBOARD!!!!!!!!!");
				YueJuApplication.isShowKeyBoard = false;
				
				deepTalkingScreenView.setVisibility(View.GONE);
				// Clearing focus fires the focus listener, which shrinks the bottom bar back to
				// bottomLayoutHeight and hides the sync row.
				deepTalkingEt.clearFocus();
				if (deepTalkingEt.getText().toString().length() <= 0) {
					deepTalkingCommentTipsLayout.setVisibility(View.VISIBLE);
				}else {
					deepTalkingCommentTipsLayout.setVisibility(View.GONE);
				}
			}
		});
		
		deepTalkLl = (LinearLayout) findViewById(R.id.deep_talk_ll);
		
		noDataLayout = (RelativeLayout) findViewById(R.id.no_comment_layout);
		noDataTv = (TextView) findViewById(R.id.no_comment_tv);
		
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_btn);
		backLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		deepTalkingTitleTv = (TextView) findViewById(R.id.deep_talking_title_tv);
		deepTalkingContentTv = (TextView) findViewById(R.id.deep_talking_content_tv);
		deepTalkingCountTv = (TextView) findViewById(R.id.talk_count_tv);
		
		deepTalkingScroll = (PullToRefreshScrollView) findViewById(R.id.deep_talk_lv);
		deepTalkingScroll.setOnRefreshListener(new  OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {

				// A pull down restarts paging at page 1. The "refresh" state makes the next list
				// response drop the old rows first. The detail is requested again as well, to
				// update the comment count.
				pageNo = 1;
				commentLvLoadingStatus = "refresh";
				httpClient.getTopicCommentList431(topicId, pageNo, pageSize);
		        httpClient.getTopicDetail(topicId, false,false,10);
		        
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				
				// A new page is requested only from the idle "wait" state. For example, pageNo 2
				// becomes 3. While a load is running, a pull up starts nothing else.
				if (commentLvLoadingStatus.equals("wait") && !commentLvLoadingStatus.equals("noMore")) {
					commentLvLoadingStatus = "more";
					pageNo += 1;
					httpClient.getTopicCommentList431(topicId, pageNo, pageSize);
				}

				// On the last page, the indicator is closed through the handler. The toast shows
				// only if at least one comment is loaded.
				if (commentLvLoadingStatus.equals("noMore")) {
					commentLvHandler.sendEmptyMessage(0);
					if (topicCommentList != null && topicCommentList.size()>0) {
						ToastUtil.show(DeepTalkingActivity.this, "没有更多评论");
					}
				}
			}
		});
		
		deepTalkingEt = (EditText) findViewById(R.id.deep_talking_comment_et);
		// The send button is highlighted only when the text is not blank and is not just a bare
		// reply prefix. "回复 A:" stays dim, while "回复 A: hi" lights up.
		deepTalkingEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String commentStr = s.toString();
				String trimStr = commentStr.trim();

				boolean isShowRedBtn = trimStr.length() != 0 && commentStr.length() != 0 && !(commentStr.startsWith("回复 ") && commentStr.endsWith(":"));
				if (isShowRedBtn) {
			deepTalkingCommentBtn.setTextColor(AppParams.COLOR_TEXT_BLACK);
			deepTalkingCommentBtn.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
				}else {
                    deepTalkingCommentBtn.setTextColor(AppParams.COLOR_TEXT_ALPHA_WHITE);
                    deepTalkingCommentBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		// While the editor has focus, the bottom bar grows to bottomLayoutHeight2 to show the
		// sync-to-friends row. On blur it shrinks back.
		deepTalkingEt.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				// The cast to RelativeLayout.LayoutParams requires the parent of rlBottomLayout to
				// be a RelativeLayout.
				RelativeLayout.LayoutParams  layoutParams = (LayoutParams) rlBottomLayout.getLayoutParams();
				if (hasFocus) {
					layoutParams.height = bottomLayoutHeight2;
					rlShareFriendBootomLayout.setVisibility(View.VISIBLE);
				}else {
					layoutParams.height = bottomLayoutHeight;
					rlShareFriendBootomLayout.setVisibility(View.GONE);
				}
				rlBottomLayout.setLayoutParams(layoutParams);
			}
		});
		deepTalkingCommentTipsLayout = (RelativeLayout) findViewById(R.id.deep_talking_comment_tips_layout);		
		deepTalkingCommentBtn = (Button) findViewById(R.id.deep_talking_comment_commit_btn);

		// Validates the trimmed text with the same rule as the TextWatcher, then sends it either
		// as a reply to curSelectedTopicCommentListBean or as a comment on the topic.
		deepTalkingCommentBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String commentStr = deepTalkingEt.getText().toString().trim();
				if (commentStr!=null&&!commentStr.equals("") && !(commentStr.startsWith("回复 ") && commentStr.endsWith(":"))) {

                    // A reply is detected by its "回复 name:" prefix. The name is the text before
                    // the first ':' and the content is all the text after it, further ':'
                    // included, because the split stops after the first colon.
                    if (commentStr.startsWith("回复 ") && commentStr.contains(":")) {
                        // The text starts with the prefix, so replaceFirst strips exactly that
                        // prefix. For example, "回复 Tom:hi:there" leaves "Tom:hi:there", which
                        // gives the name "Tom" and the content "hi:there".
                        String replaceStr = commentStr.replaceFirst("回复 ", "");
                        String userNameStr = replaceStr.split(":", 2)[0];
                        String contentSplitStr = "";
                        try {

                            // With no text after the colon, the content stays empty, which sends
                            // the text down the plain topic comment path.
                            contentSplitStr = replaceStr.split(":", 2)[1];
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        System.out.println("###########" + userNameStr);
                        System.out.println("###########" + contentSplitStr);

                        // A reply is sent only if a comment was selected, the typed name still
                        // equals that comment author's name, and the content is not blank.
                        // Otherwise, the whole text, prefix included, goes to the topic.
                        if (curSelectedTopicCommentListBean != null && userNameStr.equals(curSelectedTopicCommentListBean.getFromUserInfo().getUserName())&& contentSplitStr!=null&&!contentSplitStr.trim().equals("")) {
                            // 品从中间进行回复的评论
                            CommentTopicCommentRequestBean commentTopicCommentRequestBean = new CommentTopicCommentRequestBean();
                            commentTopicCommentRequestBean.setReplyCommentId(curSelectedTopicCommentListBean.getCommentId());
                            commentTopicCommentRequestBean.setReplyContent(contentSplitStr);
                            
                            // Kept so that shareHandler can build its share title once the post
                            // succeeds.
                            commentContent = contentSplitStr;
                            httpClient.commentTopicUserComment(commentTopicCommentRequestBean);
                        }else {

                            // 直接回复这条话题
                            CommentTopicRequestBean commentTopicRequestBean = new CommentTopicRequestBean();
                            commentTopicRequestBean.setTargetId(Long.valueOf(topicId));
                            // Sends the untrimmed editor text, so leading and trailing spaces
                            // reach the server.
                            commentTopicRequestBean.setCommentContent(deepTalkingEt.getText().toString());
                            commentContent = deepTalkingEt.getText().toString();
                            httpClient.commentTopic(commentTopicRequestBean);
                        }
                    }else {

                        // 直接回复这条话题
                        CommentTopicRequestBean commentTopicRequestBean = new CommentTopicRequestBean();
                        commentTopicRequestBean.setTargetId(Long.valueOf(topicId));
                        commentTopicRequestBean.setCommentContent(deepTalkingEt.getText().toString());
                        commentContent = deepTalkingEt.getText().toString();
                        httpClient.commentTopic(commentTopicRequestBean);
                    }

					// Clearing the editor also dims the send button through the TextWatcher. After
					// that, the length check below sees empty text.
					deepTalkingEt.setText("");

					hideSoftInput(v.getWindowToken());
					deepTalkingScreenView.setVisibility(View.GONE);
					if (deepTalkingEt.getText().toString().length() <= 0) {
						// Dropping focus triggers the focus listener, which collapses the bottom
						// bar and its sync row.
						deepTalkingEt.clearFocus();
						deepTalkingCommentTipsLayout.setVisibility(View.VISIBLE);
					}else {
						deepTalkingCommentTipsLayout.setVisibility(View.GONE);
					}

				}else {
					ToastUtil.show(DeepTalkingActivity.this, "评论不能为空");
				}
			}
		});
		
		deepTalkingScreenView = findViewById(R.id.deep_talking_view);
		// Tapping the dimming overlay closes the keyboard and hides the overlay.
		deepTalkingScreenView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				hideSoftInput(v.getWindowToken());
				InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				deepTalkingScreenView.setVisibility(View.GONE);
			}
		});
		
		initShareView();
	}
	
	/**
	 * toggleSoftInput toggles rather than forces, so a call while the keyboard is already up
	 * closes it.
	 */
	private void showSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * A null window token is skipped, so there is no request to the input method manager.
	 */
	private void hideSoftInput(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,  InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Wires the bottom share popup and its three targets. The share button opens the popup only
	 * after the detail has loaded and shareUrl has been prepared.
	 */
	private void initShareView() {
		rlBottomShareLayout = (RelativeLayout) findViewById(R.id.rl_bottom_share_layout);
		sharePopLayout = (RelativeLayout) findViewById(R.id.share_pop_layout);
		sharePopBottomLayout = (LinearLayout) findViewById(R.id.share_pop_bottom_layout);
		
		wxShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_share_btn_layout);
		wxFriendsShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_friends_share_btn_layout);
		yuejuFriendShareBtnLayout = (RelativeLayout) findViewById(R.id.yueju_friends_share_btn_layout);
		
		wxShareBtnLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if (!SocialStageUtil.isWXAppInstalledAndSupported(DeepTalkingActivity.this)) {
					ToastUtil.show(DeepTalkingActivity.this, "您尚未安装微信");
				}else {
					// A non-empty shareUrl is only ever copied from topicDetailResponseBean, which
					// is never cleared once set, so getTopicTitle below has a bean to read.
					if (shareUrl!=null&&!shareUrl.equals("")) {
						String titleStr = "【易选型】" + topicDetailResponseBean.getTopicTitle();
						String contentText = "你的想法是啥？";
						int picId = R.drawable.topic_share_bg;
						SocialStageUtil.shareWx(DeepTalkingActivity.this, titleStr, contentText, picId, shareUrl);
					}else {
						ToastUtil.show(DeepTalkingActivity.this, "正在加载...");
					}
				}
			}
		});
		
		wxFriendsShareBtnLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (!SocialStageUtil.isWXAppInstalledAndSupported(DeepTalkingActivity.this)) {
					ToastUtil.show(DeepTalkingActivity.this, "您尚未安装微信");
				}else {
					if (shareUrl!=null&&!shareUrl.equals("")) {
						String titleStr = "【易选型】" + topicDetailResponseBean.getTopicTitle();
						String contentText = "";
						int picId = R.drawable.topic_share_bg;
						isSharePage = true;
						SocialStageUtil.shareWxFriends(DeepTalkingActivity.this, titleStr, contentText, picId, shareUrl);
					}else {
						ToastUtil.show(DeepTalkingActivity.this, "正在加载...");
					}
				}
			}
		});
		
		// Closes the popup and opens MyFriendsActivity with the whole detail bean under
		// "deep_talking". It does nothing until the detail has loaded.
		yuejuFriendShareBtnLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (topicDetailResponseBean!=null) {
					AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
					Intent it = new Intent(DeepTalkingActivity.this, MyFriendsActivity.class);
					it.putExtra("deep_talking",topicDetailResponseBean);
					startActivity(it);
				}
			}
		});
		
		// A tap on the popup's background dismisses it.
		sharePopLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
			}
		});
		
		// This empty listener makes the bottom panel consume its own taps, so they never reach
		// sharePopLayout and do not dismiss the popup.
		sharePopBottomLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

			}
		});
		
		Button shareBtn = (Button) findViewById(R.id.share_btn);
		shareBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Shares are tagged by adding a "fromShare=true" parameter. A URL that already has
				// a query, such as x?id=5, gets "&fromShare=true". One without a query gets
				// "?fromShare=true". Each tap re-reads the URL from the bean, so the suffix is
				// never added twice.
				if (topicDetailResponseBean!=null && topicDetailResponseBean.getShareUrl()!=null) {
					shareUrl = topicDetailResponseBean.getShareUrl();
					
					if (!shareUrl.equals("")) {
						
						if (shareUrl.contains("?")) {
							shareUrl += "&fromShare=true";
						}else {
							shareUrl += "?fromShare=true";
						}
						AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);
					}
				}
			}
		});
	}

    /**
     * Shrinks the view to 20% about its centre over 300 ms. No fill-after is set, so the view
     * returns to full size when the animation ends. The listener gates further like taps through
     * isPraiseFinish.
     */
    public void startAnimation(View view){
        ScaleAnimation animation = new ScaleAnimation(1.0f ,0.2f,1.0f ,0.2f,
					Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setDuration(300);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isPraiseFinish = false;
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				isPraiseFinish = true;
			}
			@Override
			public void onAnimationRepeat(Animation animation) { }
		});
    }

	/**
	 * Ties a comment bean to its like icon and counter. It is stored as the tag of the like
	 * layout, so the click handler finds both without extra lookups.
	 */
	static class ViewHolder {
			public TopicCommentListBean topicCommentListBean;
			public TextView tvPraiseCommentCount;
			public RelativeLayout rlPraiseLayout;
			public ImageView ivPraiseComment;
		}
    
	@Override
	public void responseGetTopicCommentList(ContentBeanList contentBeanList) {
		super.responseGetTopicCommentList(contentBeanList);

		if (commentLvLoadingStatus.equals("refresh")) {

			// 刷新评论 清空list
			topicCommentList.clear();
			deepTalkLl.removeAllViews();
		}

		if (contentBeanList != null && contentBeanList.getContentBeanList()!=null) {
			if (contentBeanList.getContentBeanList().size()>0) {
				// add list
				System.out.println("=========================responseGetTopicCommentList=============="
						+ contentBeanList.getContentBeanList().size());
				// Index offset for the new rows. With 10 rows already loaded, the second page is
				// indexed 10 to 19.
				int position = topicCommentList.size();
				topicCommentList.addAll(contentBeanList.getContentBeanList());
				System.out.println("=========================responseGetTopicCommentList=============="
						+ topicCommentList.size());

				for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
					
					final TopicCommentListBean topicCommentListBean;
					// The list is typed as ContentBean, and each element is cast here, so the
					// response must contain TopicCommentListBean items.
					topicCommentListBean = (TopicCommentListBean) contentBeanList
							.getContentBeanList().get(i);
					
					final ViewHolder viewHolder = new ViewHolder();
					viewHolder.topicCommentListBean = topicCommentListBean;
					View v = createCommentItemView(position+i, topicCommentListBean);
					viewHolder.tvPraiseCommentCount = (TextView) v.findViewById(R.id.tv_praise_comment_count);
					viewHolder.ivPraiseComment = (ImageView)v.findViewById(R.id.iv_praise_comment);
					viewHolder.rlPraiseLayout = (RelativeLayout) v.findViewById(R.id.rl_praise_layout);

					viewHolder.rlPraiseLayout.setTag(viewHolder);
					viewHolder.rlPraiseLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							// Likes update the bean and the row right away, without waiting for
							// the server. Here likeState 0 sends a like, 1 sends a cancel, and any
							// other value does nothing.
							if(isPraiseFinish){
								currentCommentItemViewHolder = (ViewHolder) v.getTag();

								if(currentCommentItemViewHolder.topicCommentListBean.getLikeState() == 0){
									TopicCommentDoLikeRequestBean topicCommentDoLikeRequestBean = new TopicCommentDoLikeRequestBean();
									topicCommentDoLikeRequestBean.setTargetId(currentCommentItemViewHolder.topicCommentListBean.getCommentId());
									httpClient.topicCommentDoLike(topicCommentDoLikeRequestBean);
									currentCommentItemViewHolder.ivPraiseComment.setBackgroundResource(R.drawable.ic_praise_comment_press);
									currentCommentItemViewHolder.tvPraiseCommentCount.setTextColor(getResources().getColor(R.color.yellow));

									currentCommentItemViewHolder.topicCommentListBean.setLikeState(1);
									// The counter is capped for display. For example, 99 likes
									// plus one becomes 100 and shows "99+".
									currentCommentItemViewHolder.topicCommentListBean.setLikesCount(currentCommentItemViewHolder.topicCommentListBean.getLikesCount() + 1);

									if(currentCommentItemViewHolder.topicCommentListBean.getLikesCount() > 0){
										currentCommentItemViewHolder.tvPraiseCommentCount.setVisibility(View.VISIBLE);

										if(currentCommentItemViewHolder.topicCommentListBean.getLikesCount() > 99){
											currentCommentItemViewHolder.tvPraiseCommentCount.setText("99+");
										}else{
											currentCommentItemViewHolder.tvPraiseCommentCount.setText(currentCommentItemViewHolder.topicCommentListBean.getLikesCount()+"");
										}
									}else{
										currentCommentItemViewHolder.tvPraiseCommentCount.setVisibility(View.GONE);
									}

									startAnimation(currentCommentItemViewHolder.ivPraiseComment);
								}else if(currentCommentItemViewHolder.topicCommentListBean.getLikeState() == 1){
									TopicCommentDoLikeRequestBean topicCommentDoLikeRequestBean = new TopicCommentDoLikeRequestBean();
									topicCommentDoLikeRequestBean.setTargetId(currentCommentItemViewHolder.topicCommentListBean.getCommentId());
									httpClient.topicCommentCancelLike(topicCommentDoLikeRequestBean);
									currentCommentItemViewHolder.ivPraiseComment.setBackgroundResource(R.drawable.ic_praise_comment_normal);
									currentCommentItemViewHolder.tvPraiseCommentCount.setTextColor(getResources().getColor(R.color.text_light_gray));

									currentCommentItemViewHolder.topicCommentListBean.setLikeState(0);
									// For example, cancelling a comment's only like leaves 0,
									// which hides the counter below.
									currentCommentItemViewHolder.topicCommentListBean.setLikesCount(currentCommentItemViewHolder.topicCommentListBean.getLikesCount() - 1);

									if(currentCommentItemViewHolder.topicCommentListBean.getLikesCount() > 0){
										currentCommentItemViewHolder.tvPraiseCommentCount.setVisibility(View.VISIBLE);

										if(currentCommentItemViewHolder.topicCommentListBean.getLikesCount() > 99){
											currentCommentItemViewHolder.tvPraiseCommentCount.setText("99+");
										}else{
											currentCommentItemViewHolder.tvPraiseCommentCount.setText(currentCommentItemViewHolder.topicCommentListBean.getLikesCount()+"");
										}
									}else{
										currentCommentItemViewHolder.tvPraiseCommentCount.setVisibility(View.GONE);
									}

									startAnimation(currentCommentItemViewHolder.ivPraiseComment);
								}
							}

						}
					});

					
					RelativeLayout rlShareItemCommentLayout = (RelativeLayout) v.findViewById(R.id.rl_share_item_comment_layout);
					// Shares one comment to WeChat. An own comment gets a first-person title, and
					// anyone else's starts with the author's name. The prefix and content together
					// are cut to 30 characters plus "...".
					rlShareItemCommentLayout.setTag(topicCommentListBean);
					rlShareItemCommentLayout.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							TopicCommentListBean currentCommentItem = (TopicCommentListBean) v.getTag();
							shareUrl = topicDetailResponseBean != null ? topicDetailResponseBean.getShareUrl() : "";
							
							cancleSynchronizedFriend = true;
							if (!SocialStageUtil.isWXAppInstalledAndSupported(DeepTalkingActivity.this)) {
								ToastUtil.show(DeepTalkingActivity.this, "您尚未安装微信");
							} else {
								String titleStr = "";
								if (shareUrl!=null&&!shareUrl.equals("")) {
									
									// The user id is compared as a string with the current uid.
									// Every row built by createCommentItemView also dereferences
									// AppContent.USER_DETIALS_INFO, so that info must be loaded
									// before any comments arrive.
									if (((currentCommentItem.getFromUserInfo().getUserId())+"")
											.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
										
										titleStr = "我在易选型发表了高见：" + currentCommentItem.getContent();
									}else {
										
										titleStr = currentCommentItem.getFromUserInfo().getUserName() + "在易选型发表了高见：" + currentCommentItem.getContent();
									}
									
									
									if (!TextUtils.isEmpty(titleStr) && titleStr.length() > 30) {
										titleStr = titleStr.substring(0, 30)+"...";
									}
									String contentText = "";
									int picId = R.drawable.topic_share_bg;
									SocialStageUtil.shareWxFriends(DeepTalkingActivity.this, titleStr, contentText, picId, shareUrl);
								}else {
									ToastUtil.show(DeepTalkingActivity.this, "正在加载...");
								}
								
							}
						}
					});
					
					View commentTagView = v.findViewById(R.id.user_comment_comment_tag_tv);
					commentTagView.setTag(topicCommentListBean);
					commentTagView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// The selection persists until another tag is tapped. Submit compares
							// the typed name with this comment's author.
							curSelectedTopicCommentListBean = (TopicCommentListBean) v.getTag();
							
							System.out.println("FFFFFFFFFFFFFFFFFFFFFFFF" + curSelectedTopicCommentListBean.getFromUserInfo().getUserId() 
									+"FFFF" 
									+ AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
							if (curSelectedTopicCommentListBean != null && !((curSelectedTopicCommentListBean.getFromUserInfo().getUserId())+"")
								.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
								
								// Prefills "回复 name:" and puts the caret at the end, so the user
								// types the reply right after the colon.
								deepTalkingEt.setText("回复 " + curSelectedTopicCommentListBean.getFromUserInfo().getUserName() + ":");
								deepTalkingEt.setSelection(deepTalkingEt.getText().length());
								
								showSoftInput();
							}else {
								
								String commentStr = deepTalkingEt.getText().toString();
								// A leftover bare reply prefix is cleared, so the user does not
								// reply by mistake to a previously selected comment.
								if (commentStr.startsWith("回复 ")&&commentStr.endsWith(":")) {
									
									deepTalkingEt.setText("");
								}
									showSoftInput();
							}
						}
					});

					deepTalkLl.addView(v);
				}
			}

			// Paging state from totalPage. With totalPage 3, page 2 leaves "wait" and page 3 sets
			// "noMore". A totalPage of 0 also gives "noMore".
			deepTalkingScroll.onRefreshComplete();
			if (pageNo < contentBeanList.getTotalPage()) {
				commentLvLoadingStatus = "wait";
			} else {
				commentLvLoadingStatus = "noMore";
			}
		}
	}
	
	private DisplayImageOptions circlePicNoBorderOptions;
    /**
     * Inflates and fills one comment row. The reply tag is hidden on the user's own comments, and
     * the share icon's right margin is adjusted to match. The row also loads the avatar and
     * renders the "from → to" names for replies, plus the like state and count.
     */
    private View createCommentItemView(int position, TopicCommentListBean topicCommentListBean) {

    	View convertView;
        convertView = View.inflate(this,R.layout.adapter_deep_talking_page_comment_item, null);
        RelativeLayout outerLayout = (RelativeLayout)convertView.findViewById(R.id.adapter_outer_layout);
        
        // The first row gets no top margin, so the list starts flush. The params object is edited
        // in place before the view is added, so it applies at the first layout.
        if (position == 0) {
        	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)outerLayout.getLayoutParams();
    		params.topMargin = 0;
		}
        
        TextView commentTagTv = (TextView) convertView.findViewById(R.id.user_comment_comment_tag_tv);

        System.out.println("===============");
        System.out.println((topicCommentListBean.getFromUserInfo().getUserId())+"");
        System.out.println(AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
		if (((topicCommentListBean.getFromUserInfo().getUserId())+"")
				.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
			commentTagTv.setVisibility(View.GONE);
		}else {
			commentTagTv.setVisibility(View.VISIBLE);
		}

		RelativeLayout rlShareItemCommentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_share_item_comment_layout);
		LayoutParams layoutParams = (LayoutParams) rlShareItemCommentLayout.getLayoutParams();
		// A visible reply tag takes room on the right, so the share icon moves left to
		// shareCommentLayoutMarginRight2.
		if (commentTagTv.getVisibility()==View.VISIBLE) {
			
			layoutParams.rightMargin = shareCommentLayoutMarginRight2;
		}else if(commentTagTv.getVisibility()==View.GONE){

			layoutParams.rightMargin = shareCommentLayoutMarginRight;
		}
		rlShareItemCommentLayout.setLayoutParams(layoutParams);

		ImageView expertTagIv = (ImageView) convertView.findViewById(R.id.expert_icon_iv);
		ImageView userPhotoIv = (ImageView) convertView.findViewById(R.id.user_photo_iv);
        AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", topicCommentListBean.getFromUserInfo().getUserHeadUrl()), userPhotoIv, circlePicNoBorderOptions, animateFirstListener);
        userPhotoIv.setTag(topicCommentListBean);
        userPhotoIv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				TopicCommentListBean topicCommentListBean = (TopicCommentListBean) v.getTag();

				Intent it = new Intent(DeepTalkingActivity.this, OtherUserActivity2.class);
				// Tapping someone else's avatar passes their uid and name to OtherUserActivity2.
				// Tapping your own avatar starts that activity with no extras.
				if (AppContent.USER_DETIALS_INFO == null || (AppContent.USER_DETIALS_INFO!=null &&
						!((topicCommentListBean.getFromUserInfo().getUserId())+"").equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
					
					it.putExtra("uid", (topicCommentListBean.getFromUserInfo().getUserId())+"");
					it.putExtra("userName", topicCommentListBean.getFromUserInfo().getUserName());
				}
				startActivity(it);
			}
		});

		TextView userNameTv1 = (TextView) convertView.findViewById(R.id.user_name_tv_1);
		TextView userNameTv2 = (TextView) convertView.findViewById(R.id.user_name_tv_2);
		TextView userNameCommentTv = (TextView) convertView.findViewById(R.id.user_name_comment_tv);
		TextView userCommentContentTv = (TextView) convertView.findViewById(R.id.user_comment_content_tv);
		TextView userCommentTimeTv = (TextView) convertView.findViewById(R.id.user_comment_time_tv);
		
		// Only privilege status 1 shows the badge. Every other value hides it.
		if (topicCommentListBean.getFromUserInfo().getUserPrivilegesStatus() == 1) {
			
			expertTagIv.setVisibility(View.VISIBLE);
			expertTagIv.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
		}else {
			expertTagIv.setVisibility(View.GONE);
		}
		
		// A comment with a target user is a reply, so both names and the connector text show.
		// Otherwise only the author's name is shown.
		if (topicCommentListBean.getToUserInfo()!=null) {
			
			userNameTv1.setText(topicCommentListBean.getFromUserInfo().getUserName());
			userNameTv2.setText(topicCommentListBean.getToUserInfo().getUserName());
			userNameCommentTv.setVisibility(View.VISIBLE);
			userCommentContentTv.setText(topicCommentListBean.getContent());
			userCommentTimeTv.setText(topicCommentListBean.getCommentTime());
		}else {
			
			userNameTv1.setText(topicCommentListBean.getFromUserInfo().getUserName());
			userNameTv2.setVisibility(View.GONE);
			userNameCommentTv.setVisibility(View.GONE);
			userCommentContentTv.setText(topicCommentListBean.getContent());
			userCommentTimeTv.setText(topicCommentListBean.getCommentTime());
		}

		//点赞
		ImageView ivPraiseComment = (ImageView) convertView.findViewById(R.id.iv_praise_comment);
		TextView tvPraiseCommentCount = (TextView) convertView.findViewById(R.id.tv_praise_comment_count);

		//点赞状态及样式
		if(topicCommentListBean.getLikeState() == 1){
			ivPraiseComment.setBackgroundResource(R.drawable.ic_praise_comment_press);
			tvPraiseCommentCount.setTextColor(getResources().getColor(R.color.yellow));

		}else if(topicCommentListBean.getLikeState() == 0){
			ivPraiseComment.setBackgroundResource(R.drawable.ic_praise_comment_normal);
			tvPraiseCommentCount.setTextColor(getResources().getColor(R.color.text_light_gray));
		}

		if(topicCommentListBean.getLikesCount() > 0){
			tvPraiseCommentCount.setVisibility(View.VISIBLE);

			if(topicCommentListBean.getLikesCount() > 99){
				tvPraiseCommentCount.setText("99+");
			}else{
				tvPraiseCommentCount.setText(topicCommentListBean.getLikesCount()+"");
			}
		}else{
			tvPraiseCommentCount.setVisibility(View.GONE);
		}

        return convertView;
    }

	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Fades an avatar in over 500 ms only the first time its URI finishes loading in this process.
	 * The static synchronized list is shared by all instances and only grows.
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

	@Override
	public void responseGetTopicDetail(ContentBean contentBean) {
		super.responseGetTopicDetail(contentBean);
		
		System.out.println("responseGetTopicDetail");
		if (contentBean != null) {
			rlNoData.setVisibility(View.GONE);
			topicDetailResponseBean = (TopicDetailResponseBean) contentBean;
			System.out.println(topicDetailResponseBean);
			deepTalkingTitleTv.setText(topicDetailResponseBean.getTopicTitle());
			deepTalkingContentTv.setText(topicDetailResponseBean.getTopicDesc());
			int commentCount = topicDetailResponseBean.getTotleCommentCount();
			if (commentCount > 0) {
				
				deepTalkingCountTv.setVisibility(View.VISIBLE);
				deepTalkingCountTv.setText(commentCount + " 讨论");
				noDataLayout.setVisibility(View.GONE);
			}else {
				deepTalkingCountTv.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	public static boolean isSharePage = false;
	private String shareUrl = "";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		YueJuApplication.isShowKeyBoard = false;
	}

	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);

        switch (responseCode) {
            case 270:
                if(meta.getState() == 0){

                }
                break;
            case 271:
                if(meta.getState() == 0){

                }
                break;

        case 183:
        case 184:
        	pageNo = 1;
			// 刷新
			commentLvLoadingStatus = "refresh";
			httpClient.getTopicCommentList431(topicId, pageNo, pageSize);
	        httpClient.getTopicDetail(topicId, false,false,10);
			
			if (responseCode == 183) {
				ToastUtil.show(this, "发布成功！");
			}else if (responseCode==184) {
				ToastUtil.show(this, "回复成功！");
			}
			
			// The 600 ms delay defers the optional WeChat share. It then reads the sync checkbox
			// and the commentContent saved at submit.
			shareHandler.sendEmptyMessageDelayed(0, 600);
			
			break;
		}
	}

	@Override
	public void onReq(BaseReq arg0) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		
		System.out.println(" TEST deeptalkactivity -- "  +" " + resp.getType() );
	}
}
