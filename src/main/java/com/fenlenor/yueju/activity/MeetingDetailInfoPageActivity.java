/*
 * Shows one gathering's detail page and builds its bottom action bar from the viewer's role in
 * that gathering and the gathering's status. Requests go out through httpClient, and the inherited
 * response callbacks come back into this class: the detail reply is stored in the static
 * gatheringDetail and rendered by setGatheringDetailData, which always ends in
 * setMeetingBottomStatus. Comments are loaded six per page, driven by commentListCurPage and the
 * commentLoadingStatus string, and the pull-to-refresh scroll view either reloads from page 1 or
 * asks for the next page. To enter the room, the code logs in first (login301Meeting), then
 * fetches the member list, then opens MeetingPageActivity through its static fields. initViews
 * must run before any reply arrives, because every callback writes into the views it looks up.
 */
package com.fenlenor.yueju.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.MeetingDetailPageRelatedFileIconGalleryAdapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.CommonFeedbackItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.DicFields;
import com.fenlenor.yueju.net.beans.DicIndustryTagLabel;
import com.fenlenor.yueju.net.beans.GatheringCommentExt;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.GatheringMemberInfo;
import com.fenlenor.yueju.net.beans.GatheringOwner;
import com.fenlenor.yueju.net.beans.ImgInfo;
import com.fenlenor.yueju.net.beans.LoginShareMeeting301ResponseBean;
import com.fenlenor.yueju.net.beans.MeetingMember400ResponseBean;
import com.fenlenor.yueju.net.beans.MemberInMeeting;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.net.beans.request.GatherCommentRequestBean;
import com.fenlenor.yueju.net.beans.request.GatheringApplyRequestBean;
import com.fenlenor.yueju.net.beans.request.GatheringGiveUpRequestBean102;
import com.fenlenor.yueju.net.beans.request.GatheringGiveUpReuqestBean;
import com.fenlenor.yueju.net.beans.request.JoinGatheringGiveUpRequestBean102;
import com.fenlenor.yueju.net.beans.request.LoginShareMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.PageInfo;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.CheckUserInfoCompletionUtil;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoginTipsUtils;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.StrUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.util.Utils;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.CountDownTextView;
import com.fenlenor.yueju.views.MyGallery;
import com.fenlenor.yueju.widget.FixedFoundeBitmapDisplayer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the WeChat SDK event handler interface, but onReq and onResp are empty, so no share
 * result is acted on in this class.
 */
public class MeetingDetailInfoPageActivity extends BaseActivity implements IWXAPIEventHandler{
	
	/**
	 * Set to true just before each WeChat share call; nothing in this class sets it back to false.
	 */
	public static boolean isSharePage = false;
	
	/**
	 * Gathering id taken from the launching intent's "meetingId" extra; every detail and
	 * comment-list request uses it.
	 */
	private String meetingId;
	/**
	 * Latest detail reply, overwritten by each responseGetMeetingDetail. Click handlers read this
	 * field when they run rather than capturing a copy, so they act on the newest reply. It is
	 * also handed to MeetingPageActivity and to the modify and examine screens.
	 */
	public static GatheringDetail gatheringDetail;
	/**
	 * Viewer's role label ("initiator", "acceptor", "compere", "listener", "apply", "concern" or
	 * "passerby"), derived in setMeetingBottomStatus from the viewer's member status code.
	 */
	private String personType = "";
	/**
	 * Gathering state label ("creating", "start_nearby", "starting", "finished", "failed") mapped
	 * from the status code. A code outside the mapping leaves the previous label in place.
	 */
	private String meetingStatus = "";
	/**
	 * Comment beans collected across every loaded page. Only a pull-down refresh reply clears it,
	 * and its size decides whether the "no more comments" toast appears.
	 */
	private ArrayList<ContentBean> curMeetingCommentList = new ArrayList<ContentBean>();
	private LayoutInflater inflater;
	private PullToRefreshScrollView mPullRefreshScrollView;
	private RelativeLayout popLayout,meetingRepeatLayout;
	
	private RelativeLayout sharePopLayout;
	private LinearLayout sharePopBottomLayout;
	private RelativeLayout wxShareBtnLayout;
	private RelativeLayout wxFriendsShareBtnLayout;
	private RelativeLayout rlBottomShareLayout;
	private RelativeLayout rlShowLoginTips;
	private RelativeLayout userSurver;
	private RelativeLayout userSurveyLayout;
	private RelativeLayout userSurveryFeedBack;
	/**
	 * Pop-up helper for the survey identity chooser; a new one is created each time the chooser
	 * opens.
	 */
	private LoginTipsUtils selectIndentity;
	private LoginTipsUtils windowUtil;
	
	private RelativeLayout relateFileLayout;
	private ImageView ivDelete,dividerLine1,dividerLine2,dividerLine3,dividerLine4,dividerLine5,dividerLine6,dividerLine7,dividerRelated;
	private TextView txtGoRegsit,txtLogin;
	
	/**
	 * The first sheet collects an apply reason. The second collects a give-up reason, and its view
	 * tag ("publish" or "join") picks which give-up request its confirm button sends.
	 */
	private RelativeLayout inputReasonLayout,inputReasonLayout2;
	private ImageView meetingOwnerPhoto;
	private RelativeLayout joinMeetingPersonLayout,meetingPersonLayout;
	private RelativeLayout noAuditPersonLayout;
	private TextView ownerName,ownerTitle,ownerCompany,meetingDescriptionTitleTv;
	private RelativeLayout meetingOwnerInfoLayout;
	private TextView meetingTitleTv;
	private TextView meetingStatusTv;
	private TextView meetingStartTimeTv;
	private TextView meetingPersonTv;
	private TextView meetingDescriptionTv;
	private View userCommentDividerLine;
	private TextView bottomLeftIntroTv;
	/**
	 * Up to three action buttons in the bottom bar. setMeetingBottomStatus sets their text,
	 * colours and listeners for each role and status pair.
	 */
	private Button bottomOperBtn1,bottomOperBtn2,bottomOperBtn3;	
	/**
	 * Count badges above the bottom buttons; badge 2 shows the attention count and badge 3 shows
	 * the subscribe count for the initiator.
	 */
	private RelativeLayout bottomOperBtnCountTagLayout1,bottomOperBtnCountTagLayout2,bottomOperBtnCountTagLayout3;
	private TextView bottomOperBtnCountTagTv1,bottomOperBtnCountTagTv2,bottomOperBtnCountTagTv3;
	private Button modifyMeetingBtn;
	private TextView inputReasonTextCounter2;
	private EditText inputReasonTextEt,inputReasonTextEt2;
	private TextView inputReasonConfirmTv,inputReasonConfirmTv2;
	private TextView showAllDescriptionLayoutTv;	
	private RelativeLayout showAllDescriptionLayout;
	
	private LinearLayout joinPersonLayout;
	
	private LinearLayout commentContentLayout;
	private RelativeLayout inputCommentLayout;
	private EditText inputCommentTextEt;
	private TextView inputCommentConfirmTv;
	
	/**
	 * One-time guide overlay: a bordered copy of the highlighted button plus an image bubble, all
	 * placed with absolute coordinates inside firstGetInLayout.
	 */
	private RelativeLayout firstGetInBottomBorderLayout;
	private TextView firstGetInBottomInnerTv;
	private RelativeLayout commentLayout;
	private ImageView firstGetInSignTextIv;
	private AbsoluteLayout firstGetInLayout;
	
	private TextView meetingRepeatTv;
	/**
	 * Single centred button, used instead of the three buttons when an initiator or acceptor can
	 * enter a gathering that has started or is about to start.
	 */
	private Button bottomCenterBtn;
	
	/**
	 * Circular avatar options; the bordered version is used for the owner photo and the borderless
	 * one for members and commenters.
	 */
	private DisplayImageOptions circlePicOptions;
	private DisplayImageOptions circlePicNoBorderOptions;
	
	private LinearLayout meetingTagInnerLayout;
	/**
	 * Tag styling values computed once in initMeetingTag and reused for every tag view built in
	 * setGatheringDetailData.
	 */
	private int meetingTagColor;
	private int tvMargin;
	private int meetingTagUnitWidth;
	
	private HorizontalScrollView relatedFileIconScrollView;
	private MyGallery relatedFileBigImgGallery;
	private FixedFoundeBitmapDisplayer fixedFoundeBitmapDisplayer;
	private ImageLoader relatedFileImageLoader;
	private DisplayImageOptions roundedPicOptions;
	private LinearLayout relatedFileIconScrollViewInnerLayout;
	
	/**
	 * Read from shared preferences in onResume only to decide whether to request fresh user info;
	 * their values are not sent anywhere in this class.
	 */
	private String userName;
	private String password;
	/**
	 * Non-empty after an "enter" tap, so that the next detail reply triggers login301Meeting. Only
	 * onResume clears it, so every detail reply before then also logs in.
	 */
	private String loginMeetingPage;
	
	/**
	 * Countdown to the gathering's start, shown only to participants while the gathering is still
	 * "creating".
	 */
	private CountDownTextView countDownTv;
	/**
	 * Seconds until start plus a 5-second margin, set in setMeetingBottomStatus.
	 */
	private long startMeetingTimeLeft;
	
	/**
	 * Tag object for each related-file thumbnail; pos is the thumbnail's place in the sorted order
	 * and is passed to the big-picture page.
	 */
	public class ViewHolder{
		public ImageView fileIconIv;
		public int pos;
	}
	/**
	 * Chinese labels for name, company and position; getJSONObject writes the same three literals
	 * inline instead of using these constants.
	 */
	public static final String SHARE_PAGE_PARAMS_UNAME = "姓名";
	public static final String SHARE_PAGE_PARAMS_COMPANY = "公司";
	public static final String SHARE_PAGE_PARAMS_POSITION = "职位";
	/**
	 * Final survey URL: the chosen feedback URL plus a "data4Display" JSON parameter, URL-encoded
	 * once more as a whole before it is put into the intent.
	 */
	private String userSurveryUrl = "";
	/**
	 * Decoded survey URLs in reply order. Index 0, 1 and 2 serve the three identity choices in
	 * selectIndentityPop.
	 */
	private ArrayList<String> feedBackUrlList;
	
	/**
	 * Message payload for setLocationHandler; only view and viewText are read.
	 */
	class LocationHolder{
		public View view;
		public int[] location;
		public String viewText;
	}
	
	/**
	 * Places the guide overlay over a bottom button. The border box is the button grown by a 5dp
	 * border on each side, and the status bar height is taken off the screen y so the box lines up
	 * in the overlay. Example at density 2 (border 10px) with a status bar of 50px: a 200x80
	 * button at screen (100, 1800) gives a box at x=90, y=1740, sized 220x100.
	 */
	private Handler setLocationHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			LocationHolder locHolder = (LocationHolder)msg.obj;
			int[] location = new int[2];
			locHolder.view.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			// Border thickness in pixels; it is used both to grow the box and as its padding, so
			// the copied button text sits exactly over the real button.
			int borderWidth = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 5);
            android.widget.AbsoluteLayout.LayoutParams abParams = (android.widget.AbsoluteLayout.LayoutParams)firstGetInBottomBorderLayout.getLayoutParams();
			abParams.x = x - borderWidth;
			abParams.y = y - borderWidth - AppParams.STATUS_BAR_HEIGHT;
			abParams.width = locHolder.view.getWidth() + borderWidth * 2;
			abParams.height = locHolder.view.getHeight() + borderWidth * 2;
			firstGetInBottomBorderLayout.setLayoutParams(abParams);
			firstGetInBottomBorderLayout.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
			
			// The copy inside the border repeats the button label passed in the holder.
			firstGetInBottomInnerTv.setText(locHolder.viewText);
			android.widget.AbsoluteLayout.LayoutParams firstGetInSignTextIvParams = (android.widget.AbsoluteLayout.LayoutParams)firstGetInSignTextIv.getLayoutParams();
			int[] distanceLoc = new int[2];
			// msg.what picks the bubble: 0 is the examine-applicants guide, placed 24dp right of
			// and 167.3dp above the box; 1 is the join guide, placed 73dp left of and 148.5dp
			// above it.
			switch (msg.what) {
			//审批应局人
			case 0:
				distanceLoc[0] = abParams.x + DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 24);
				distanceLoc[1] = abParams.y - DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 167.3f);
				firstGetInSignTextIvParams.width = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 147.5f);
				firstGetInSignTextIvParams.height = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 158.1f);
				firstGetInSignTextIvParams.x = distanceLoc[0];
				firstGetInSignTextIvParams.y = distanceLoc[1];
				firstGetInSignTextIv.setBackgroundResource(R.drawable.meeting_detail_page_first_getin_examine_person_bg);
				break;
			//我要应局
			case 1:
				distanceLoc[0] = abParams.x - DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 73);
				distanceLoc[1] = abParams.y - DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 148.5f);
				firstGetInSignTextIvParams.width = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 140.8f);
				firstGetInSignTextIvParams.height = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 138.4f);
				firstGetInSignTextIvParams.x = distanceLoc[0];
				firstGetInSignTextIvParams.y = distanceLoc[1];
				firstGetInSignTextIv.setBackgroundResource(R.drawable.meeting_detail_page_first_getin_i_want_join_bg);
				break;

			default:
				break;
			}
			// The overlay is shown only after both the box and the bubble are positioned, so it
			// never appears at old coordinates.
			firstGetInLayout.setVisibility(View.VISIBLE);
			
			// A plain thread waits 3 seconds and then posts to a Handler created on the main
			// thread, so the hide runs on the UI thread. A tap hides the overlay earlier; the
			// later message then finds it gone and does nothing.
			new Thread(){
				@Override
				public void run() {
					try {
						sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					firstGetInLayoutHandler.sendEmptyMessage(0);
				}
			}.start();
		}
	};
	
	/**
	 * Hides the guide overlay only if it is still visible.
	 */
	private Handler firstGetInLayoutHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if( firstGetInLayout.getVisibility() == View.VISIBLE ){
				firstGetInLayout.setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * what 0 makes the countdown visible; setMeetingBottomStatus sends it right after starting the
	 * countdown.
	 */
	private Handler showCountDownTextHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				countDownTv.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Comment page size, sent with each page request as a string.
	 */
	private static final int commentListPageSize = 6;
	/**
	 * 1-based number of the next comment page to request. Only a non-empty reply advances it, and
	 * clearPage resets it to 1.
	 */
	private int commentListCurPage = 1;
	/**
	 * Comment load state: "wait" means idle with more pages possible, "running" is a first-page
	 * load, "refresh" is a pull-down reload, "more" is a pull-up load, and "noMore" is set once
	 * the server reports no next page.
	 */
	private String commentLoadingStatus = "wait";
	
	private boolean isOncreate = true;
	/**
	 * Checked by the back key to close the login tip first; only ever set to false in this class.
	 */
	private boolean hasShowLoginTip = false;
	/**
	 * Survey identity chooser view, inflated hidden in initViews and added into userSurver.
	 */
	private View loadingView;
	/**
	 * Login tip view, inflated in initViews and added into rlShowLoginTips; its delete, register
	 * and login views are looked up but get no listeners here.
	 */
	private View loginLoadingView;
	
	@Override 
	public void responseNotLoginMeetingRlt( Meta meta){
		super.responseNotLoginMeetingRlt(meta);
		if(meta.getState() != 0){
			meta.getState();
		}
	}
	
	@Override
	protected void responseGetNotLoginMeeting301(String message){
		super.responseGetNotLoginMeeting301(message);
		ToastUtil.show(MeetingDetailInfoPageActivity.this, message);
	}
	
	@Override
	public void responseLoginMeeting301(ContentBean contentBean){
		super.responseLoginMeeting301(contentBean);
		// The enter buttons' login is followed by the member list; its reply opens the room.
		if(contentBean != null){
			// The reply is cast straight to the login bean and stored on MeetingPageActivity for
			// the room screen to read.
			LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean = (LoginShareMeeting301ResponseBean)contentBean;
			MeetingPageActivity.loginMeeting301ResponseBean = loginShareMeeting301ResponseBean;
			httpClient.get400MeetingMemList(loginShareMeeting301ResponseBean.getGatheringId());
		}
	}
	
	@Override
	public void responseGet400ExpertMeeting(ContentBeanList contentBeanList){
		super.responseGet400ExpertMeeting(contentBeanList);
		if(contentBeanList != null){
			ArrayList<MeetingMember400ResponseBean> meetingMembers = new ArrayList<MeetingMember400ResponseBean>();
			for(ContentBean cb : contentBeanList.getContentBeanList()){
				meetingMembers.add((MeetingMember400ResponseBean)cb);
			}
			// The statics must be set before startActivity, because the room screen reads them
			// instead of intent extras.
			MeetingPageActivity.CURRENT_GATHERING_DETAIL = gatheringDetail;
			MeetingPageActivity.CURRENT_MEETING_MEMBER_LIST = meetingMembers;
			startActivity(new Intent(MeetingDetailInfoPageActivity.this, MeetingPageActivity.class));
		}
	}
	
	@Override
	public void responseMeetingComment(){
		super.responseMeetingComment();
		ToastUtil.show(MeetingDetailInfoPageActivity.this, "评论成功");
		refreshPage();
	}
	
	@Override
	public void responseGatheringApply(){
		super.responseGatheringApply();
		refreshPage();
	}
	
	@Override
	public void responseOperMeeting(){
		super.responseOperMeeting();
		refreshPage();
	}
	
	@Override
	public void requestNetWorkErr(int errorResponseCode){
		super.requestNetWorkErr(errorResponseCode);
		mPullRefreshScrollView.onRefreshComplete();
		commentLoadingStatus = "wait";
	}
	
	@Override
	public void responseMeta(int responseCode, Meta meta){
		super.responseMeta(responseCode,meta);
		
		if(27 == responseCode && meta.getState() == 0){
			httpClient.getMeetingDetail(meetingId);
			httpClient.getMeetingDetail200(meetingId);
		}
	}
	
	/**
	 * Full reload: clears the comment views, fetches the detail, then fetches page 1 of the
	 * comments. A pull-down has already set "refresh", which is kept so that the reply clears the
	 * accumulated list; every other caller marks the load "running".
	 */
	public void refreshPage(){
		System.out.println("REFRESH_PAGE!!!");
		// Runs first so commentListCurPage is back at 1 before the page request below is built.
		clearPage();
		httpClient.getMeetingDetail(meetingId);
		PageInfo pageInfo = new PageInfo();
		pageInfo.setPageNo(commentListCurPage+"");
		pageInfo.setPageSize(commentListPageSize+"");
		if( !commentLoadingStatus.equals("refresh") ){
			commentLoadingStatus = "running";
		}
		httpClient.getMeetingCommentList(meetingId,pageInfo);
	}
	
	@Override 
	public void responseGetMeetingComment(ContentBeanList gatheringCommentList){
		super.responseGetMeetingComment(gatheringCommentList);
		ArrayList<ContentBean> meetingCommentList = gatheringCommentList.getContentBeanList();
		if( meetingCommentList != null && meetingCommentList.size() > 0){
			dividerLine4.setVisibility(View.VISIBLE);
			commentLayout.setVisibility(View.VISIBLE);
			dividerLine5.setVisibility(View.VISIBLE);
			// On a pull-down reply, the old accumulated list is dropped before this page is added.
			if( commentLoadingStatus.equals("refresh") ){
				curMeetingCommentList.clear();
				mPullRefreshScrollView.onRefreshComplete();
			}
			curMeetingCommentList.addAll(meetingCommentList);
			addCommandLayout(meetingCommentList);
			mPullRefreshScrollView.onRefreshComplete();
			// Advances only after a non-empty reply, so an empty or failed page is requested again
			// next time.
			commentListCurPage += 1;
		}else{
			dividerLine4.setVisibility(View.GONE);
			commentLayout.setVisibility(View.GONE);
			dividerLine5.setVisibility(View.GONE);
			if( commentLoadingStatus.equals("refresh") ){
				mPullRefreshScrollView.onRefreshComplete();
			}
		}
		// The gatheringCommentList argument must be non-null; it is read here and above without a
		// check.
		if( gatheringCommentList.isHasNext() ){
			commentLoadingStatus = "wait";
		}else{
			commentLoadingStatus = "noMore";
		}
	}
	
	/**
	 * Inflates one row per comment and appends it to commentContentLayout after rows from earlier
	 * pages. Names longer than 6 characters are cut to 6 plus "...": an 8-character name shows its
	 * first 6 followed by "...". Only the last row of the newest page hides its divider.
	 */
	private void addCommandLayout(ArrayList<ContentBean> meetingCommentList){
		for( int i = 0;i < meetingCommentList.size();i++ ){
			final GatheringCommentExt comment = (GatheringCommentExt)meetingCommentList.get(i);
			
			View convertView = inflater.inflate(R.layout.adapter_meeting_detail_info_user_comment_item, null);
			ImageView iv = (ImageView)convertView.findViewById(R.id.user_photo_iv);
			// The avatar URL is the comment's header path run through
			// AppContent.getImageUrlHeader, and the borderless circular options are used.
			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",comment.getHeaderUrl()), iv, circlePicNoBorderOptions,  this.animateFirstListener);
			iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	Intent it = new Intent(MeetingDetailInfoPageActivity.this, OtherUserActivity2.class);
                	// Because && binds tighter than ||, this reads "logged out, or logged in as
                	// someone else". Only then are uid and name passed; tapping your own avatar
                	// opens OtherUserActivity2 with no extras.
                	if((AppContent.USER_DETIALS_INFO == null) || (AppContent.USER_DETIALS_INFO!=null)&&(!comment.getFromUserId().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))){
                		it.putExtra("uid",comment.getFromUserId());
                		it.putExtra("userName", comment.getUserName());
                	}
                
            		MeetingDetailInfoPageActivity.this.startActivity(it);
                }
            });
			TextView tv = (TextView)convertView.findViewById(R.id.user_name_tv);
			String userNameStr;
			// getUserName must be non-null here, since length() is called on it directly.
			if( comment.getUserName().length() > 6 ){
				userNameStr = comment.getUserName().substring(0, 6)+"...";
			}else{
				userNameStr = comment.getUserName();
			}
			tv.setText(userNameStr);
			TextView tv1 = (TextView)convertView.findViewById(R.id.user_role_tv);
			tv1.setText(comment.getStatusDesc());
			TextView tv2 = (TextView)convertView.findViewById(R.id.comment_date_tv);
			tv2.setText(comment.getSendDate());
			TextView tv3 = (TextView)convertView.findViewById(R.id.comment_content_tv);
			// Lets the reader select and copy the comment text.
			tv3.setTextIsSelectable(true);
			tv3.setText(comment.getComment());
			// The row that hid its divider on an earlier page gets its divider back, and this
			// page's last row hides its own, so only the bottom row of the whole list has no
			// divider.
			if( i == meetingCommentList.size()-1 ){
				if( userCommentDividerLine != null ){
					userCommentDividerLine.setVisibility(View.VISIBLE);
				}
				userCommentDividerLine = (ImageView)convertView.findViewById(R.id.divider_line);
				userCommentDividerLine.setVisibility(View.GONE);
			}
			// Kept in step with the layout's children; clearPage empties both together.
			commentViewList.add(convertView);
			commentContentLayout.addView(convertView);
		}
	}
	
	@Override
	public void responseGetMeetingDetail(GatheringDetail gatheringDetail){
		super.responseGetMeetingDetail(gatheringDetail);
		MeetingDetailInfoPageActivity.gatheringDetail = gatheringDetail;
		// Non-empty only after an "enter" tap; this reply then becomes the first step of login,
		// member list, room.
		if(!TextUtils.isEmpty(loginMeetingPage)){
			LoginShareMeetingRequestBean loginShareMeetingRequestBean = new LoginShareMeetingRequestBean();
			loginShareMeetingRequestBean.setGid(gatheringDetail.getGatheringId());
			httpClient.login301Meeting(loginShareMeetingRequestBean);
		}
		// Asked for on every detail reply; the share buttons show "loading" until
		// AppContent.MEETING_DETAIL_SHARE_URL is non-empty.
		httpClient.getShareAddress("0",gatheringDetail.getGatheringId());
		//set meeting type
		if( gatheringDetail.getGtype() != null ){
			// Any other gtype value leaves the layout's default title in place.
			if( gatheringDetail.getGtype().equals("1") ){
				meetingDescriptionTitleTv.setText("议题描述");
			}else if( gatheringDetail.getGtype().equals("2") ){
				meetingDescriptionTitleTv.setText("主题描述");
			}
		}
		// A null member list is replaced with an empty one, because setGatheringDetailData and
		// setMeetingBottomStatus call size() on it without a check.
		if( gatheringDetail.getMemberList() == null ){
			gatheringDetail.setMemberList(new ArrayList<GatheringMemberInfo>());
		}
		if( gatheringDetail != null ){
			setGatheringDetailData();
		}
		String meetingStatStr = gatheringDetail.getStatus();
		// The viewer's uid must equal the owner uid, and the status must be "0" (the value mapped
		// to "creating"), for the modify button to appear.
		if(AppContent.USER_DETIALS_INFO!=null && AppContent.USER_DETIALS_INFO.getUserInfo().getUid().equals(MeetingDetailInfoPageActivity.gatheringDetail.getOwnerUserId()) 
				&& meetingStatStr.equals("0")){
			modifyMeetingBtn.setVisibility(View.VISIBLE);
			modifyMeetingBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Login is checked again at click time, since USER_DETIALS_INFO can change
					// after the button was shown.
					if( AppContent.USER_DETIALS_INFO != null ){
						Intent it = new Intent(MeetingDetailInfoPageActivity.this,PublishMeetingAdditionalPageActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("GatheringDetail", MeetingDetailInfoPageActivity.gatheringDetail);
						it.putExtras(bundle);
						startActivity(it);
					}else{
						ToastUtil.show(MeetingDetailInfoPageActivity.this, "您的登录已过期，请重新登录");
					}
				}
			});
		}
	}
	
	private ArrayList<View> commentViewList = new ArrayList<View>();
	/**
	 * Ends the pull animation by posting a message, so the call runs on a later pass of the
	 * message loop instead of inside the pull-up callback.
	 */
	private Handler commentLvHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			mPullRefreshScrollView.onRefreshComplete();
		}
		
	};
	
	//更改信息 个人
	@Override 
	public void responseGetUserInfo400(UserInfo400ResponseBean userDetialsInfo){
		super.responseGetUserInfo400(userDetialsInfo);
		AppContent.USER_DETIALS_INFO = userDetialsInfo;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meeting_detail_info_page);
		
		// Owner avatar: circle with a 0.5dp border, a default picture while loading or for an
		// empty URI, and another picture on failure.
		circlePicOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.user_photo_default_bg) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.user_photo_default_bg) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_avatar_has_url) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0.5F)))
				.build(); // 创建配置过得DisplayImageOption对象
		
		// Member and commenter avatars: the same options with a 0dp border.
		circlePicNoBorderOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.user_photo_default_bg) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.user_photo_default_bg) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_avatar_has_url) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0))) // 设置成圆形图片
				.build(); // 创建配置过得DisplayImageOption对象
		
		// getExtras() must be non-null, so the activity cannot be started without extras.
		meetingId = this.getIntent().getExtras().getString("meetingId");
		
		initViews();
		// Asks for the feedback survey list; responseGetCommonFeedbackList decides whether the
		// survey entry is shown.
		httpClient.getCommonFeedback();
	}
	
	@Override
	public void  responseGetCommonFeedbackList(ContentBeanList contentBeanList){
		super.responseGetCommonFeedbackList(contentBeanList);
		feedBackUrlList=new ArrayList<String>();
		// The size()>0 check is covered by size()==3; with any other count the list stays empty
		// and the entry stays hidden.
		if(contentBeanList != null && contentBeanList.getContentBeanList()!=null&&contentBeanList.getContentBeanList().size()>0 &&contentBeanList.getContentBeanList().size()==3){
			userSurveyLayout.setVisibility(View.VISIBLE);
			for (ContentBean contentBean : contentBeanList.getContentBeanList()) {
				CommonFeedbackItemBean feedBackBean=(CommonFeedbackItemBean) contentBean;
				try {
					// Decoded here so the whole URL can be encoded once in selectIndentityPop
					// after the JSON parameter is appended.
					String newUrl = URLDecoder.decode(feedBackBean.getUrl(),"utf-8");
					feedBackUrlList.add(newUrl);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Resets paging to page 1 and removes every inflated comment row; curMeetingCommentList is
	 * left as it is.
	 */
	public void clearPage(){
		commentListCurPage = 1;
		commentViewList.clear();
		commentContentLayout.removeAllViews();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing this here keeps a pending enter from an earlier visit from turning this reload
		// into a room login.
		loginMeetingPage = "";
		// Umeng event with a fixed id, recorded each time the page comes to the front.
		MobclickAgent.onEvent(this, "524");
		hasShowLoginTip = false;
		String firstGoinShareMeeting = SharedUtil.getShareData(this, "firstgoinsharemeetng");
		// Copies the saved token into the app-wide field before any request is sent.
		AppContent.SAVE_USER_TOKEN = SharedUtil.getShareData(this, "token");
		if(TextUtils.isEmpty(AppContent.SAVE_USER_TOKEN)){
			TextUtils.isEmpty(firstGoinShareMeeting);
		}
		userName=SharedUtil.getShareData(this, "username");
		password=SharedUtil.getShareData(this, "password");
		// Both values must be non-empty; user info then updates AppContent.USER_DETIALS_INFO
		// through responseGetUserInfo400.
		if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)){
			httpClient.getUserInfo400("0");
		}
		
		// Must run before the page request below, so the request asks for page 1.
		clearPage();
		
		System.out.println("httpClient==="+(httpClient == null));
		System.out.println("httpClient==="+(meetingId == null));
	
		// meetingId comes from onCreate; a null id is still sent, as only printed above.
		httpClient.getMeetingDetail(meetingId);
		
		PageInfo pageInfo = new PageInfo();
		pageInfo.setPageNo(commentListCurPage+"");
		pageInfo.setPageSize(commentListPageSize+"");
		// Always "running" here, unlike refreshPage, because a resume is never a pull-down.
		commentLoadingStatus = "running";
		httpClient.getMeetingCommentList(meetingId, pageInfo);
	}
	
	/**
	 * Closes the dim layer and every input sheet; the soft keyboard is hidden only for reason
	 * sheets that are currently visible.
	 */
	private void hidePopView() {
		popLayout.setVisibility(View.GONE);
		if( relatedFileBigImgGallery != null ){
			relatedFileBigImgGallery.setVisibility(View.GONE);
		}
		// The keyboard is hidden through the EditText's window token before the sheet is hidden.
		if( inputReasonLayout != null && inputReasonLayout.getVisibility() == View.VISIBLE ){
			InputMethodManager imm = (InputMethodManager)getSystemService(MeetingDetailInfoPageActivity.INPUT_METHOD_SERVICE);  
            imm.hideSoftInputFromWindow(inputReasonTextEt.getWindowToken(), 0);
			inputReasonLayout.setVisibility(View.GONE);
		}
		if( inputReasonLayout2 != null && inputReasonLayout2.getVisibility() == View.VISIBLE ){
			InputMethodManager imm = (InputMethodManager)getSystemService(MeetingDetailInfoPageActivity.INPUT_METHOD_SERVICE);  
            imm.hideSoftInputFromWindow(inputReasonTextEt2.getWindowToken(), 0);
			inputReasonLayout2.setVisibility(View.GONE);
		}
		// The comment sheet is hidden without touching the keyboard.
		if( inputCommentLayout != null ){
			inputCommentLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * Looks up all views, wires the sheet, back and survey listeners, then runs the init helpers.
	 * The init helpers set mPullRefreshScrollView, countDownTv and the bottom buttons, which the
	 * network callbacks use, so this must finish before any reply arrives.
	 */
	public void initViews() {
		dividerRelated=(ImageView)findViewById(R.id.divider_related_file_title_layout);
		rlShowLoginTips=(RelativeLayout)findViewById(R.id.rlShowLoginTips);
		
		// The login tip view is inflated and added at once, so its children can be looked up here.
		loginLoadingView = LayoutInflater.from(this).inflate(R.layout.dialog_logintips, null);
		ivDelete=(ImageView) loginLoadingView.findViewById(R.id.ivDelete);
		txtGoRegsit=(TextView) loginLoadingView.findViewById(R.id.txtGoRegsit);
		txtLogin=(TextView) loginLoadingView.findViewById(R.id.txtLogin);
		
		rlShowLoginTips.addView(loginLoadingView);
		
		
		dividerLine1 = (ImageView)findViewById(R.id.divider_line_1);
		dividerLine2 = (ImageView)findViewById(R.id.divider_line_2);
		dividerLine3 = (ImageView)findViewById(R.id.divider_line_3);
		dividerLine4 = (ImageView)findViewById(R.id.divider_line_4);
		dividerLine5 = (ImageView)findViewById(R.id.divider_line_5);
		dividerLine6 = (ImageView)findViewById(R.id.divider_line_6);
		dividerLine7 = (ImageView)findViewById(R.id.divider_line_7);
		relateFileLayout = (RelativeLayout)findViewById(R.id.related_file_layout);
		joinMeetingPersonLayout=(RelativeLayout)findViewById(R.id.join_person_layout);
		commentLayout = (RelativeLayout)findViewById(R.id.comment_layout);
		userSurveyLayout=(RelativeLayout)findViewById(R.id.user_survery_layout);
		userSurver=(RelativeLayout)findViewById(R.id.user_sunvery_select_indentity);
	
		// Inflated hidden and added into userSurver at the end of this method; the survey click
		// makes it visible.
		loadingView = LayoutInflater.from(this).inflate(R.layout.select_identity,null);
		loadingView.setVisibility(View.GONE);
		userSurveryFeedBack=(RelativeLayout)findViewById(R.id.user_survery_feedback);
		
		//返回按钮
		RelativeLayout btn = (RelativeLayout)findViewById(R.id.back_btn);
		btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	MeetingDetailInfoPageActivity.this.finish();
            }
        });
		
		modifyMeetingBtn = (Button)findViewById(R.id.modify_meeting_btn);
		
		inflater = LayoutInflater.from(this);
		
		// Tapping the dim background closes every sheet through hidePopView.
		popLayout = (RelativeLayout)findViewById(R.id.pop_layout);
		popLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hidePopView();
			}
		});
		inputReasonLayout = (RelativeLayout)findViewById(R.id.input_reason_layout);
		inputReasonTextEt = (EditText)findViewById(R.id.input_reason_content);
		inputReasonConfirmTv = (TextView)findViewById(R.id.input_reason_confirm);
		// Trims leading and trailing spaces and line breaks. An empty reason toasts "please enter
		// an application reason"; otherwise an apply request is sent with the trimmed reason and
		// the sheet closes. responseGatheringApply then reloads the page.
		inputReasonConfirmTv.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				String inputReasonStr = inputReasonTextEt.getText().toString();
				// The trim means a reason made only of spaces or line breaks counts as empty.
				inputReasonStr = StrUtil.noEnterAndSpaceAtTitleAndTailFilter(inputReasonStr);
				if(inputReasonStr.equals("")){
					ToastUtil.show(MeetingDetailInfoPageActivity.this, "请输入申请理由");
				}else{
					GatheringApplyRequestBean requestBean = new GatheringApplyRequestBean();
					requestBean.setGid(gatheringDetail.getGatheringId());
					requestBean.setReason(inputReasonStr);
					httpClient.applyGathering(requestBean);
					hidePopView();
				}
			}
		});
		
		inputReasonLayout2 = (RelativeLayout)findViewById(R.id.input_reason_layout_2);
		inputReasonTextCounter2 = (TextView)findViewById(R.id.input_reason_tv_counter2);
		inputReasonTextEt2 = (EditText)findViewById(R.id.input_reason_content_2);
		// Keeps the give-up reason to 100 characters and updates the "n/100" counter.
		inputReasonTextEt2.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String reasonStr = s.toString();
				// Example: 37 characters show "37/100".
				if(reasonStr.length() <= 100){
					inputReasonTextCounter2.setText(reasonStr.length()+"/100");
				}else{
					// Longer text is cut to 100 characters and set again, which runs this watcher
					// once more and updates the counter to "100/100".
					reasonStr = reasonStr.substring(0,100);
					inputReasonTextEt2.setText(reasonStr);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		inputReasonConfirmTv2 = (TextView)findViewById(R.id.input_reason_confirm_2);
		// Uses the sheet's tag, set by the button that opened it, to choose the message and the
		// request. An empty trimmed reason toasts a mode-specific prompt. Otherwise a confirm
		// dialog sends the give-up request, and both dialog buttons close the sheet.
		inputReasonConfirmTv2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				final String inputReasonStr = StrUtil.noEnterAndSpaceAtTitleAndTailFilter(inputReasonTextEt2.getText().toString());
				// The tag is always set before the sheet is shown; a sheet shown without a tag
				// would make the equals calls below fail.
				String tagStr = (String)inputReasonLayout2.getTag();
				if( inputReasonStr.equals("") ){
					if( tagStr.equals("publish") ){
						ToastUtil.show(MeetingDetailInfoPageActivity.this, "请输入放弃开局理由");
					}else if( tagStr.equals("join") ){
						ToastUtil.show(MeetingDetailInfoPageActivity.this, "请输入放弃应局理由");
					}
				}else{
					if( tagStr.equals("publish") ){
						// Owner give-up: confirm sends gid and reason through
						// giveUpGatheringWithReason. The cancel listener is attached to the object
						// returned by show(), after the dialog is already up.
						new AlertDialogNoTitleDoubleBtnUtil(MeetingDetailInfoPageActivity.this)
						.setConfirmBtnText("放弃开局")
						.confirmBtnOnclickListener(new DialogConfirmBtnClick() {
								public void click(){
									GatheringGiveUpRequestBean102 requestBean = new GatheringGiveUpRequestBean102();
									requestBean.setGid(gatheringDetail.getGatheringId());
									requestBean.setReason(inputReasonStr);
									httpClient.giveUpGatheringWithReason(requestBean);
									hidePopView();
								}
						}).setCancelText("仍然开局").seContent("确定放弃开局？")
						 .show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {
							public void click(){
								  hidePopView();
							}
						});
					}else if( tagStr.equals("join") ){
						// Acceptor give-up: also sends the viewer's member id, which exists
						// because the "join" tag is set only for members with status "1".
						new AlertDialogNoTitleDoubleBtnUtil(MeetingDetailInfoPageActivity.this)
						.setConfirmBtnText("放弃应局")
						.confirmBtnOnclickListener(new DialogConfirmBtnClick() {
								public void click(){
									JoinGatheringGiveUpRequestBean102 requestBean = new JoinGatheringGiveUpRequestBean102();
									requestBean.setGid(gatheringDetail.getGatheringId());
									requestBean.setMemberId(gatheringDetail.getMemberInfo().getMemberId());
									requestBean.setReason(inputReasonStr);
									httpClient.giveUpReplyGatheringWithReason(requestBean);
									hidePopView();
								}
						}).setCancelText("仍然应局").seContent("应局机会宝贵，确定放弃应局？")
						 .show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {
							public void click(){
								hidePopView();
							}
						});
					}
				}
			}
		});
		
		inputCommentLayout = (RelativeLayout)findViewById(R.id.input_comment_layout);
		inputCommentTextEt = (EditText)findViewById(R.id.input_comment_content);
		inputCommentConfirmTv = (TextView)findViewById(R.id.input_comment_confirm);
		// Same trimming as the apply sheet; an empty comment toasts "comment cannot be empty",
		// otherwise commentMeeting is sent and responseMeetingComment reloads the page.
		inputCommentConfirmTv.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				String inputReasonStr = inputCommentTextEt.getText().toString();
				inputReasonStr = StrUtil.noEnterAndSpaceAtTitleAndTailFilter(inputReasonStr);
				if( inputReasonStr.equals("") ){
					ToastUtil.show(MeetingDetailInfoPageActivity.this, "评论不能为空");
				}else{
					GatherCommentRequestBean commentRequest = new GatherCommentRequestBean();
					commentRequest.setGid(gatheringDetail.getGatheringId());
					commentRequest.setContent(inputReasonStr);
					httpClient.commentMeeting(commentRequest);
					hidePopView();
				}
			}
		});
		
		meetingOwnerPhoto = (ImageView)findViewById(R.id.initiate_meeting_user_photo_iv);
		meetingOwnerInfoLayout = (RelativeLayout)findViewById(R.id.initiate_meeting_user_info_tv_layout);
		ownerName = (TextView) findViewById(R.id.initiate_meeting_user_info_name_tv);
		ownerTitle = (TextView) findViewById(R.id.initiate_meeting_user_info_title_tv);
		ownerCompany = (TextView) findViewById(R.id.initiate_meeting_user_info_company_tv);
		meetingTitleTv = (TextView)findViewById(R.id.meeting_title_tv);
		meetingStatusTv = (TextView)findViewById(R.id.meeting_status_tv);
		meetingStartTimeTv = (TextView)findViewById(R.id.meeting_date_tv);
		meetingRepeatLayout = (RelativeLayout)findViewById(R.id.meeting_repeat_layout);
		meetingRepeatTv = (TextView)findViewById(R.id.meeting_repeat_tv);
		meetingPersonLayout = (RelativeLayout)findViewById(R.id.meeting_person_layout);
		meetingPersonTv = (TextView)findViewById(R.id.meeting_person_tv);
		meetingDescriptionTv = (TextView)findViewById(R.id.meeting_description_content_tv);
		commentContentLayout = (LinearLayout)findViewById(R.id.comment_content_layout);
		
		// Order matters only in that each helper finds its own views; they do not depend on each
		// other, and all must finish before the first reply.
		initMeetingTag();
		initMeetingDescription();
		initMeetingUser();
		initCommentLayoutItem();
		initRelatedFileLayout();
		initMeetingBottomStatus();
		initShareLayout();
		initFirstGetInLayout();
		
		// Opens the identity chooser, which builds the survey URL from the chosen identity.
		userSurveryFeedBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadingView.setVisibility(View.VISIBLE);
				selectIndentityPop() ;
			}
				
			
		});
		// Adds the hidden chooser view into its host container once, during setup.
		userSurver.addView(loadingView);
	}

	/**
	 * 选择身份后进入问卷页
	 */
	protected void selectIndentityPop() {
		// Opens the chooser through a new LoginTipsUtils each time. Each of the three choices
		// closes the chooser, builds a survey URL from feedBackUrlList index 0, 1 or 2 plus a
		// "data4Display" JSON of the viewer's name, company and position (empty when logged out),
		// URL-encodes the whole URL, and opens UserSurveryActivity.
		selectIndentity = new LoginTipsUtils(getApplicationContext(), userSurver, loadingView);
		selectIndentity.showWindow();
		loadingView.setVisibility(View.VISIBLE);
		if (userSurver != null) {
			// An empty click listener makes the container consume taps, so taps on it do not reach
			// the views behind it.
			userSurver.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			});
		}
		// The close icon only dismisses the pop-up through the helper.
		ImageView deleteSelectIndentityPop = (ImageView)loadingView.findViewById(R.id.delete_select_identity_img);
		deleteSelectIndentityPop.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectIndentity.cencelWindow();
			}
		});
		// First identity choice: uses the survey URL at index 0.
		TextView userIdentityShareTv = (TextView)loadingView.findViewById(R.id.open_or_share_identity_tv);
		userIdentityShareTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectIndentity.cencelWindow();
				Intent intent = new Intent(MeetingDetailInfoPageActivity.this,UserSurveryActivity.class);
				//判断用户信息是否存在 
				if(AppContent.USER_DETIALS_INFO!=null){
					JSONObject jsonObject=getJSONObject(AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), AppContent.USER_DETIALS_INFO.getUserInfo().getCompanyName(), AppContent.USER_DETIALS_INFO.getUserInfo().getPosition());
					// Example: a stored URL "u?a=1" becomes "u?a=1&data4Display={...}", and the
					// line below then encodes the whole string.
					userSurveryUrl=feedBackUrlList.get(0)+"&data4Display="+jsonObject.toString();
					try {
						userSurveryUrl=URLEncoder.encode(userSurveryUrl,"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					intent.putExtra("userSurveryUrl", userSurveryUrl);
				}else{
					// Logged out: the JSON has the three keys with empty values, so the survey
					// still opens.
					JSONObject jsonObject = getJSONObject("", "", "");
					userSurveryUrl=feedBackUrlList.get(0)+"&data4Display="+jsonObject.toString();
					try {
						userSurveryUrl=URLEncoder.encode(userSurveryUrl,"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					intent.putExtra("userSurveryUrl", userSurveryUrl);
				}
				
				startActivity(intent);
				
			}
		});
		// Second identity choice: the same flow with the URL at index 1.
		TextView userIdentityGatherTv = (TextView)loadingView.findViewById(R.id.gather_participant_indentity_tv);
		userIdentityGatherTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectIndentity.cencelWindow();
				Intent intent = new Intent(MeetingDetailInfoPageActivity.this,UserSurveryActivity.class);
				//判断用户信息是否存在 
				if(AppContent.USER_DETIALS_INFO!=null){
					JSONObject jsonObject=getJSONObject(AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), AppContent.USER_DETIALS_INFO.getUserInfo().getCompanyName(), AppContent.USER_DETIALS_INFO.getUserInfo().getPosition());
					userSurveryUrl=feedBackUrlList.get(1)+"&data4Display="+jsonObject.toString();
					try {
						userSurveryUrl=URLEncoder.encode(userSurveryUrl,"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					intent.putExtra("userSurveryUrl", userSurveryUrl);
				}else{
					JSONObject jsonObject = getJSONObject("", "", "");
					userSurveryUrl=feedBackUrlList.get(1)+"&data4Display="+jsonObject.toString();
					try {
						userSurveryUrl=URLEncoder.encode(userSurveryUrl,"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					intent.putExtra("userSurveryUrl", userSurveryUrl);
				}
				startActivity(intent);
			}
		});
		// Third identity choice: the same flow with the URL at index 2.
		TextView userIdentityAttentionTv = (TextView)loadingView.findViewById(R.id.attention_identity_tv);
		userIdentityAttentionTv.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				selectIndentity.cencelWindow();
				Intent intent = new Intent(MeetingDetailInfoPageActivity.this,UserSurveryActivity.class);
				//判断用户信息是否存在 
				if(AppContent.USER_DETIALS_INFO!=null){
					JSONObject jsonObject=getJSONObject(AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), AppContent.USER_DETIALS_INFO.getUserInfo().getCompanyName(), AppContent.USER_DETIALS_INFO.getUserInfo().getPosition());
					userSurveryUrl=feedBackUrlList.get(2)+"&data4Display="+jsonObject.toString();
					try {
						userSurveryUrl=URLEncoder.encode(userSurveryUrl,"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					intent.putExtra("userSurveryUrl", userSurveryUrl);
				}else{
					JSONObject jsonObject = getJSONObject("", "", "");
					userSurveryUrl=feedBackUrlList.get(2)+"&data4Display="+jsonObject.toString();
					try {
						userSurveryUrl=URLEncoder.encode(userSurveryUrl,"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					intent.putExtra("userSurveryUrl", userSurveryUrl);
				}
				
				startActivity(intent);
			}
		});
		
	}
	/**
	 * 收集用户信息
	 */
	private JSONObject getJSONObject(String name, String conmany,
			String position) {
		JSONObject object = new JSONObject();
		try {
			try {
				if(!TextUtils.isEmpty(name)){
					// The replacement string yields a literal backslash followed by a quote, so a
					// quote in the value is escaped before encoding.
					if(name.contains("\"")){
						name = name.replaceAll("\"", "\\\\\"");
					}
					if(name.contains("%")){
						// Percent signs are removed so they cannot be read as escape sequences
						// when the value is decoded.
						name = name.replaceAll("%", "");
					}
					object.put(
							URLEncoder
									.encode(URLEncoder.encode(
											"姓名", "utf-8"),
											"utf-8"),
									URLEncoder.encode(URLEncoder.encode(name,
											"utf-8"), "utf-8"));
				}else{
					// An empty name is stored unencoded; a null name, passed to org.json put,
					// leaves the key out.
					object.put(
							URLEncoder
									.encode(URLEncoder.encode(
											"姓名", "utf-8"),
											"utf-8"), name);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				if(!TextUtils.isEmpty(conmany)){
					if(conmany.contains("\"")){
						conmany = conmany.replaceAll("\"", "\\\\\"");
					}
					if(conmany.contains("%")){
						conmany = conmany.replaceAll("%", "");
					}
					object.put(
							URLEncoder
									.encode(URLEncoder
											.encode("公司", "utf-8"),
											"utf-8"),
									URLEncoder.encode(URLEncoder.encode(conmany,
											"utf-8"), "utf-8"));
				}else{
					object.put(
							URLEncoder
							.encode(URLEncoder
									.encode("公司", "utf-8"),
									"utf-8"), conmany);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				if(!TextUtils.isEmpty(position)){
					if(position.contains("\"")){
						position = position.replaceAll("\"", "\\\\\"");
					}
					if(position.contains("%")){
						position = position.replaceAll("%", "");
					}
					object.put(
							URLEncoder
									.encode(URLEncoder
											.encode("职位", "utf-8"),
											"utf-8"),
									URLEncoder.encode(URLEncoder.encode(position,
											"utf-8"), "utf-8"));
				}else{
					// Position differs from name and company: an empty or null position always
					// stores "", so this key is always present.
					object.put(
							URLEncoder
									.encode(URLEncoder
											.encode("职位", "utf-8"),
											"utf-8"), "");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The chooser view and its container are both hidden, so the next survey tap shows a
			// fresh pop-up.
			if(loadingView.getVisibility() == View.VISIBLE) {
				loadingView.setVisibility(View.GONE);
				userSurver.setVisibility(View.GONE);
			} else if (hasShowLoginTip) {
				hasShowLoginTip = false;
				windowUtil.cencelWindow();
			}else{
				finish();
				return super.onKeyDown(keyCode, event);
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Looks up the guide overlay parts; tapping anywhere on the overlay dismisses it before the
	 * 3-second timer runs out.
	 */
	public void initFirstGetInLayout(){
		firstGetInLayout = (AbsoluteLayout)findViewById(R.id.first_get_in_layout);
		firstGetInBottomBorderLayout = (RelativeLayout)findViewById(R.id.first_get_in_bottom_btn_layout);
		firstGetInBottomInnerTv = (TextView)findViewById(R.id.first_get_in_bottom_tv);
		firstGetInSignTextIv = (ImageView)findViewById(R.id.first_get_in_sign_text_iv);
	
		firstGetInLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				firstGetInLayout.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Required by IWXAPIEventHandler; requests from WeChat are ignored.
	 */
	@Override
	public void onReq(BaseReq arg0) {
	}

	@Override
	public void onResp(BaseResp arg0) {
	}
	
	/**
	 * Wires the share sheet. The share button slides it up, and tapping the dim area slides it
	 * down. The two WeChat buttons check that WeChat is installed and that the share URL is
	 * loaded, then share with a fixed logo.
	 */
	private void initShareLayout(){
		
		rlBottomShareLayout = (RelativeLayout)findViewById(R.id.rl_bottom_share_layout);
		sharePopLayout = (RelativeLayout)findViewById(R.id.share_pop_layout);
		sharePopBottomLayout = (LinearLayout)findViewById(R.id.share_pop_bottom_layout);
		wxShareBtnLayout = (RelativeLayout)findViewById(R.id.wx_share_btn_layout);
		wxFriendsShareBtnLayout = (RelativeLayout)findViewById(R.id.wx_friends_share_btn_layout);
		wxShareBtnLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Both checks run on each tap, because the share URL arrives later through
				// getShareAddress.
				if( !SocialStageUtil.isWXAppInstalledAndSupported(MeetingDetailInfoPageActivity.this) ){
					ToastUtil.show(MeetingDetailInfoPageActivity.this, "您尚未安装微信");
				}else if( AppContent.MEETING_DETAIL_SHARE_URL == null || AppContent.MEETING_DETAIL_SHARE_URL.equals("") ){
					ToastUtil.show(MeetingDetailInfoPageActivity.this, "正在加载...");
				}else{
					// Chat share always uses the "私董会|" prefix, whatever the gathering type.
					String titleStr = "私董会|" + gatheringDetail.getTheme();
					String contentText = "优选通|星河集团旗下企业服务推荐平台";
					int picId = R.drawable.social_share_yueju_logo;
					String shareUrl = AppContent.MEETING_DETAIL_SHARE_URL;
					// Set before the share call, so it is already true when WeChat takes over.
					isSharePage = true;
					SocialStageUtil.shareWx(MeetingDetailInfoPageActivity.this,titleStr,contentText,picId,shareUrl);
				}
			}
		});
		wxFriendsShareBtnLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if( !SocialStageUtil.isWXAppInstalledAndSupported(MeetingDetailInfoPageActivity.this) ){
					ToastUtil.show(MeetingDetailInfoPageActivity.this, "您尚未安装微信");
				}else if( AppContent.MEETING_DETAIL_SHARE_URL == null || AppContent.MEETING_DETAIL_SHARE_URL.equals("") ){
					ToastUtil.show(MeetingDetailInfoPageActivity.this, "正在加载...");
				}else{
					// Moments title depends on gtype: "1" gets the "私董会|" prefix, "2" gets the
					// "干货分享：" prefix, and any other value leaves the title empty. The description
					// stays empty.
					String titleStr = "";
				    if( gatheringDetail.getGtype().equals("1") ){
				    	titleStr = "私董会|" + gatheringDetail.getTheme();
				    }else if( gatheringDetail.getGtype().equals("2") ){
				    	titleStr = "干货分享：" + gatheringDetail.getTheme();
				    }
					String contentText = "";
					int picId = R.drawable.social_share_yueju_logo;
					String shareUrl = AppContent.MEETING_DETAIL_SHARE_URL;
					isSharePage = true;
					SocialStageUtil.shareWxFriends(MeetingDetailInfoPageActivity.this,titleStr,contentText,picId,shareUrl);
				}
			}
		});
		
		// Tapping the dim area around the sheet animates it back down.
		sharePopLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				AnimUtils.startBottomPopAnimDown(rlBottomShareLayout,sharePopLayout);
			}
		});
		// An empty listener on the sheet itself consumes taps, so they do not fall through and
		// close it.
		sharePopBottomLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
			}
		});
		Button shareBtn = (Button)findViewById(R.id.share_btn);
		// The share button in the header slides the sheet up.
		shareBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				AnimUtils.startBottomPopAnimUp(rlBottomShareLayout,sharePopLayout);
			}
		});
	}
	
	/**
	 * Looks up the bottom bar widgets and links the countdown to countDownTvHandler, which hides
	 * it and reloads the page when it receives what 0.
	 */
	public void initMeetingBottomStatus(){
		countDownTv = (CountDownTextView)findViewById(R.id.bottom_status_meeting_countdown_tv);
		// The handler must be set before init and start are called in setMeetingBottomStatus.
		countDownTv.setHandler(countDownTvHandler);
		
		meetingBottomStatusLayout = (RelativeLayout)findViewById(R.id.meeting_detail_info_meeting_status_bottom_layout);
		bottomLeftIntroTv = (TextView)findViewById(R.id.bottom_status_meeting_intro_tv);
		bottomOperBtn1 = (Button)findViewById(R.id.bottom_status_meeting_oper_btn_1);
		bottomOperBtnCountTagLayout1 = (RelativeLayout)findViewById(R.id.bottom_status_meeting_count_tag_layout_1);
		bottomOperBtnCountTagTv1 = (TextView)findViewById(R.id.bottom_status_meeting_count_tag_tv_1);
		bottomOperBtn2 = (Button)findViewById(R.id.bottom_status_meeting_oper_btn_2);
		bottomOperBtnCountTagLayout2 = (RelativeLayout)findViewById(R.id.bottom_status_meeting_count_tag_layout_2);
		bottomOperBtnCountTagTv2 = (TextView)findViewById(R.id.bottom_status_meeting_count_tag_tv_2);
		bottomOperBtn3 = (Button)findViewById(R.id.bottom_status_meeting_oper_btn_3);
		bottomOperBtnCountTagLayout3 = (RelativeLayout)findViewById(R.id.bottom_status_meeting_count_tag_layout_3);
		bottomOperBtnCountTagTv3 = (TextView)findViewById(R.id.bottom_status_meeting_count_tag_tv_3);
		bottomCenterBtn = (Button)findViewById(R.id.bottom_status_center_meeting_btn);
	}
	
	/**
	 * Tag width is set so that four tags and three gaps fill the screen width minus 16.8dp padding
	 * on each side.
	 */
	public void initMeetingTag(){
		meetingTagColor = getResources().getColor(R.color.meeting_list_blue_tag);
		tvMargin = DensityUtil.dip2px(this, 3);
		// Example: screen 1080px, with dip2px giving 50 for 16.8dp and 9 for 3dp: (1080 - 100 -
		// 27) / 4 = 238px per tag, using integer division.
		meetingTagUnitWidth = (AppParams.SCREEN_WIDTH - DensityUtil.dip2px(this, 16.8f) * 2 - tvMargin * 3)/4;
		meetingTagInnerLayout = (LinearLayout)findViewById(R.id.meeting_tag_inner_layout);
	}
	private void initMeetingUser(){
		joinPersonLayout = (LinearLayout)findViewById(R.id.join_person_content_layout);
		noAuditPersonLayout = (RelativeLayout)findViewById(R.id.no_join_person_layout);
	}
	/**
	 * The "show more" row expands the description to at most 100 lines, hides itself, and asks
	 * changLocationHanlder to pull the sections below back up.
	 */
	private void initMeetingDescription(){
	    meetingDescriptionTitleTv = (TextView)findViewById(R.id.meeting_description_title_tv);
		showAllDescriptionLayoutTv = (TextView)findViewById(R.id.show_all_desc_btn_tv);	
		showAllDescriptionLayout = (RelativeLayout)findViewById(R.id.show_all_description_text_layout);
		showAllDescriptionLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// isShowAllDescription starts false and is not changed in this class, so a tap
				// always takes the expand branch.
				if( !isShowAllDescription ){
					meetingDescriptionTv.setMaxLines(100);
					showAllDescriptionLayout.setVisibility(View.GONE);
					changLocationHanlder.sendEmptyMessage(0);
				}else{
					meetingDescriptionTv.setMaxLines(5);				
					showAllDescriptionLayoutTv.setText("展开更多");
				}
			}
		});
	}
	
	/**
	 * Rows whose member role is host or listener; cleared when the other-member list is rebuilt.
	 */
	private ArrayList<View> hideJoinUserList = new ArrayList<View>();
	
	private boolean isShowAllDescription = false;
	/**
	 * After the description expands, the related-file section and the member section go back to an
	 * 11.5dp top margin instead of the 47.5dp used while the expander was visible, and the
	 * related-file divider reappears.
	 */
	private Handler changLocationHanlder = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			LayoutParams params = (LayoutParams)relateFileLayout.getLayoutParams();
			params.topMargin = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 11.5f);
			relateFileLayout.setLayoutParams(params);
			dividerRelated.setVisibility(View.VISIBLE);
			LayoutParams params1 = (LayoutParams)joinMeetingPersonLayout.getLayoutParams();
			params1.topMargin = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 11.5f);
			joinMeetingPersonLayout.setLayoutParams(params1);
		}
		
	};
	
	/**
	 * Pull-down resets to page 1 and reloads everything. Pull-up asks for the next page only when
	 * the state is "wait". In "noMore" it ends the animation through commentLvHandler and toasts
	 * "no more comments" if any comments were loaded. In other states a load is already in flight,
	 * and its reply ends the animation.
	 */
	private void initCommentLayoutItem(){
		mPullRefreshScrollView = (PullToRefreshScrollView)findViewById(R.id.meeting_detail_info_page_scroll_view);
		mPullRefreshScrollView.setOnRefreshListener(new OnRefreshListener2<ScrollView>(){
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				// Set before refreshPage so the reply is handled as a refresh and clears the old
				// list.
				commentListCurPage = 1;
				commentLoadingStatus = "refresh";
				refreshPage();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				// Only "wait" passes; the second test is always true when the first one is.
				if( commentLoadingStatus.equals("wait") && !commentLoadingStatus.equals("noMore") ){
					commentLoadingStatus = "more";
					PageInfo pageInfo = new PageInfo();
					pageInfo.setPageNo(commentListCurPage+"");
					pageInfo.setPageSize(commentListPageSize+"");
					httpClient.getMeetingCommentList(meetingId, pageInfo);
				}
				// Runs after the branch above, so a pull in "noMore" ends at once instead of
				// waiting for a reply that never comes.
				if( commentLoadingStatus.equals("noMore") ){
					commentLvHandler.sendEmptyMessage(0);
					if(curMeetingCommentList!=null && curMeetingCommentList.size()>0){
						ToastUtil.show(MeetingDetailInfoPageActivity.this, "没有更多评论");
					}
				}
			}
		});
	}

	/**
	 * Builds rounded-corner options for the related-file thumbnails (10dp corners, 84dp target
	 * length) and looks up the thumbnail strip.
	 */
	public void initRelatedFileLayout(){
		// The displayer is told the thumbnail size so it can round the corners at the right scale.
		fixedFoundeBitmapDisplayer = new FixedFoundeBitmapDisplayer(DensityUtil.dip2px(this, 10));
		fixedFoundeBitmapDisplayer.setViewLength(DensityUtil.dip2px(this, 84f)); 

		roundedPicOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default_bg) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.image_default_bg) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.image_default_bg) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.displayer(fixedFoundeBitmapDisplayer)
				.build(); // 创建配置过得DisplayImageOption对象
		
		// Initialises the shared ImageLoader singleton with the default configuration; the
		// thumbnails themselves are loaded through AppContent.IMAGE_LOADER.
		relatedFileImageLoader = ImageLoader.getInstance();
		relatedFileImageLoader.init(ImageLoaderConfiguration.createDefault(this));
		relatedFileIconScrollView = (HorizontalScrollView)findViewById(R.id.related_file_icon_scroll_view);
		relatedFileIconScrollViewInnerLayout = (LinearLayout)findViewById(R.id.related_file_icon_scroll_view_inner_layout);
	}
	
	/**
	 * Resets the bar, then sets personType and meetingStatus from the detail's codes. It starts or
	 * stops the countdown and fills in the bar's text, buttons and listeners for the role and
	 * status. Member status "3" is initiator, "1" acceptor, "4" compere, "5" listener, "0" apply,
	 * "2" concern; "-1" or no member record means passerby.
	 */
	private void setMeetingBottomStatus(){
		// Every widget is hidden first, because role and status can change between reloads and
		// each branch below shows only what it needs.
		resetMeetingBottomStatus();
		
		// "0" shows the bar and "1" hides it; any other value keeps the bar's current visibility.
		// isdeleted must be non-null.
		String isdeleted = gatheringDetail.getIsdeleted();
		if (isdeleted.equals("0")) {
			meetingBottomStatusLayout.setVisibility(View.VISIBLE);
		} else if (isdeleted.equals("1")) {
			meetingBottomStatusLayout.setVisibility(View.GONE);
		}
		
		// A missing member record means the viewer has no relation to this gathering.
		MemberInMeeting memberImMeeting = gatheringDetail.getMemberInfo();
		if( memberImMeeting == null ){
			personType = "passerby";
		}else{
			String statStr = memberImMeeting.getStatus();
			if( statStr.equals("3") ){
				personType = "initiator";
			}else if( statStr.equals("1") ){
			    personType = "acceptor";
			}else if( statStr.equals("4")){
				personType = "compere";
			}else if( statStr.equals("5")){
			    personType = "listener";
			}else if( statStr.equals("0")){
			    personType = "apply";
			}else if( statStr.equals("2")){
			    personType = "concern";
			}else if( statStr.equals("-1")){
			    personType = "passerby";
			}
		}
		
		
		// Gathering status "0" is creating, "2" start_nearby, "3" starting, "4" or "5" finished,
		// and "1" failed.
		String meetingStatStr = gatheringDetail.getStatus();
		if( meetingStatStr.equals("0") ){
			meetingStatus = "creating";
		}else if( meetingStatStr.equals("2") ){
			meetingStatus = "start_nearby";
		}else if( meetingStatStr.equals("3") ){
			meetingStatus = "starting";
		}else if( meetingStatStr.equals("4") || meetingStatStr.equals("5") ){
			meetingStatus = "finished";
		}else if( meetingStatStr.equals("1") ){
			meetingStatus = "failed";
		}
		
		// Only participants of a gathering that is still "creating" get a countdown; every other
		// case cancels and hides it.
		if( meetingStatus.equals("creating") &&
			( personType.equals("acceptor") || 
			  personType.equals("compere") || 
			  personType.equals("listener") ||
			  personType.equals("initiator") 
			)
		  ){
			
			// Example: a left time of "120" gives 125 seconds; init below gets 125000
			// milliseconds. getLeftTimeSec must be a numeric string.
			startMeetingTimeLeft = Long.valueOf( gatheringDetail.getLeftTimeSec() ) + 5;
        	if(isdeleted.equals("0")){
        		// The second argument is passed as 1 every time.
        		countDownTv.init(startMeetingTimeLeft*1000, 1);
        		countDownTv.start();
        		showCountDownTextHandler.sendEmptyMessage(0);
        	}
		} else {
			// Cancelled as well as hidden, so a countdown from an earlier reload does not keep
			// running for a viewer whose role or status changed.
			countDownTv.cancel();
			countDownTv.setVisibility(View.GONE);
		}
		
		// Passerby: the intro text and the first button are always shown. While "creating", a full
		// gathering offers a reservation and a gathering with free seats offers to join. In every
		// later status the button offers a reservation for a future session.
		if( personType.equals("passerby") ){
			bottomLeftIntroTv.setVisibility(View.VISIBLE);
			bottomOperBtn1.setVisibility(View.VISIBLE);
			if( meetingStatus.equals("creating") ){
				// Default intro for a full gathering; the branch with free seats replaces it.
				bottomLeftIntroTv.setText("当前席位已满，是否预约空位");
				// Full when the member count reaches the limit; getMemberLimit must be a numeric
				// string.
				if( gatheringDetail.getMemberList().size() >= Integer.valueOf(gatheringDetail.getMemberLimit()) ){
					bottomOperBtn1.setTextColor(AppParams.COLOR_TEXT_BLACK);
					bottomOperBtn1.setText("预约");
					bottomOperBtn1.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
					// Reservation flow: logged out opens the login page, an incomplete profile
					// opens the completion page, and a verified user (status "2") without
					// privilege "3" sends an apply request with an empty reason. Privilege "3"
					// gets a no-permission dialog, and an unverified user is offered verification.
					bottomOperBtn1.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							// Utils.isFastDoubleClick filters repeated taps so one reservation
							// request is sent.
							if (!Utils.isFastDoubleClick()) {
								// Login opens with a slide-in from the bottom and tags its origin
								// as "other".
								if( AppContent.USER_DETIALS_INFO == null ){   //301 登录
									Intent it = new Intent(MeetingDetailInfoPageActivity.this, LoginPage300Activity.class);
									it.putExtra("fromPage", "other");
									MeetingDetailInfoPageActivity.this.startActivity(it);
									MeetingDetailInfoPageActivity.this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
								}else if(!CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)){
									// Umeng event with a fixed id, recorded when a reservation is
									// blocked by an incomplete profile.
									MobclickAgent.onEvent(MeetingDetailInfoPageActivity.this, "018");
									Intent intent = new Intent(MeetingDetailInfoPageActivity.this, UserInfoActivity.class);
									intent.putExtra("fromType", "meetingDetailInfoPageActivity_subscribe");
									intent.putExtra("pageType", "completion");
									intent.putExtra("completionTag", "预约");
									intent.putExtra("needAuth", true);
									MeetingDetailInfoPageActivity.this.startActivity(intent);
								}else if(AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")){
									// Only privilege "3" is refused; any other privilege id can
									// reserve directly from here.
									if(!AppContent.USER_DETIALS_INFO.getUserInfo().getPrivilegeId().equals("3")){
										GatheringApplyRequestBean requestBean = new GatheringApplyRequestBean();
										requestBean.setGid(gatheringDetail.getGatheringId());
										requestBean.setReason("");
										httpClient.applyGathering(requestBean);
									} else {
										new AlertDialogNoTitle(MeetingDetailInfoPageActivity.this)
										.seContent("您无权限预约，如有需要请电话联系优选通小秘书:400-000-0000")
										.setCancelText("我知道了").show();
									}
								}else{
									new AlertDialogNoTitleDoubleBtnUtil(MeetingDetailInfoPageActivity.this)
									.setConfirmBtnText("去认证")
					                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
										@Override
										public void click() {
											Intent intent = new Intent(MeetingDetailInfoPageActivity.this, AuthenticationActivity.class);
											intent.putExtra("uid",AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
											MeetingDetailInfoPageActivity.this.startActivity(intent);
										}
					                }).setCancelText("暂不认证").seContent("您尚未进行身份认证，须经过认证才能预约")
									 .show();
								}
							}
						}
					});
				}else{
					// Example: limit "8" with 5 members shows "已应局5人，还剩3个席位", meaning 5 joined and
					// 3 seats left.
					bottomLeftIntroTv.setText("已应局" + gatheringDetail.getMemberList().size() + 
							"人，还剩" + (Integer.valueOf( gatheringDetail.getMemberLimit() ) - gatheringDetail.getMemberList().size()) + "个席位");
					bottomOperBtn1.setText("我要应局");
					//show guide
					if(SharedUtil.getShareData(this, "is_first_get_in_meeting_detail_page_join_meeting_btn").equals("")){
						HashMap<String, String> saveMap = new HashMap<String, String>();
						saveMap.put("is_first_get_in_meeting_detail_page_join_meeting_btn", "true");
						SharedUtil.saveSharedData(this, saveMap);
						LocationHolder locHolder = new LocationHolder();
						locHolder.view = bottomOperBtn1;
						locHolder.viewText = "我要应局";
						// what 1 selects the join-button guide in setLocationHandler.
						setLocationHandler.sendMessage(setLocationHandler.obtainMessage(1, locHolder));
					}
					
					// Join flow: the same login, profile and verification checks as reservation,
					// but a permitted user opens the apply page instead of sending a request, and
					// there is no double-tap filter.
					bottomOperBtn1.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
								if( AppContent.USER_DETIALS_INFO == null ){   //301 登录
									Intent it = new Intent(MeetingDetailInfoPageActivity.this, LoginPage300Activity.class);
									it.putExtra("fromPage", "other");
									MeetingDetailInfoPageActivity.this.startActivity(it);
									MeetingDetailInfoPageActivity.this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
								}else if(!CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)){
									MobclickAgent.onEvent(MeetingDetailInfoPageActivity.this, "014");
									Intent intent = new Intent(MeetingDetailInfoPageActivity.this, UserInfoActivity.class);
									intent.putExtra("fromType", "meetingDetailInfoPageActivity_join");
									intent.putExtra("pageType", "completion");
									intent.putExtra("completionTag", "应局");
									intent.putExtra("needAuth", true);
									MeetingDetailInfoPageActivity.this.startActivity(intent);
								}else if(AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")){
									// A verified user with a privilege other than "3" writes the
									// application on the apply page.
									if(AppContent.USER_DETIALS_INFO.getUserInfo().getPrivilegeId().equals("3")){
										new AlertDialogNoTitle(MeetingDetailInfoPageActivity.this)
										.seContent("您无权限应局，如有需要请电话联系优选通小秘书:400-000-0000")
										.setCancelText("我知道了").show();
									}else{
										Intent intent = new Intent(MeetingDetailInfoPageActivity.this, NormalMeetingApplyActivity.class);
										intent.putExtra("GatheringId", gatheringDetail.getGatheringId());
										MeetingDetailInfoPageActivity.this.startActivity(intent);
									}
								}else{
									new AlertDialogNoTitleDoubleBtnUtil(MeetingDetailInfoPageActivity.this)
									.setConfirmBtnText("去认证")
					                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
										@Override
										public void click() {
											Intent intent = new Intent(MeetingDetailInfoPageActivity.this, AuthenticationActivity.class);
											intent.putExtra("uid",AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
											MeetingDetailInfoPageActivity.this.startActivity(intent);
										}
					                }).setCancelText("暂不认证").seContent("您尚未进行身份认证，须经过认证才能应局")
									 .show();
								}
						}
					});
				}
			}else if( meetingStatus.equals("start_nearby") ){
				// Start nearby: the gathering has effectively started, so a passerby can only
				// reserve for the next session through the same flow.
				bottomLeftIntroTv.setText("当前已开局，是否预约下次席位");
				bottomOperBtn1.setTextColor(AppParams.COLOR_TEXT_BLACK);
				bottomOperBtn1.setText("预约");
				bottomOperBtn1.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if (!Utils.isFastDoubleClick()) {
							if( AppContent.USER_DETIALS_INFO == null ){   //301 登录
								Intent it = new Intent(MeetingDetailInfoPageActivity.this, LoginPage300Activity.class);
								it.putExtra("fromPage", "other");
								MeetingDetailInfoPageActivity.this.startActivity(it);
								MeetingDetailInfoPageActivity.this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							}else if(!CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)){
								MobclickAgent.onEvent(MeetingDetailInfoPageActivity.this, "018");
								Intent intent = new Intent(MeetingDetailInfoPageActivity.this, UserInfoActivity.class);
								intent.putExtra("fromType", "meetingDetailInfoPageActivity_subscribe");
								intent.putExtra("pageType", "completion");
								intent.putExtra("completionTag", "预约");
								intent.putExtra("needAuth", true);
								MeetingDetailInfoPageActivity.this.startActivity(intent);
							}else if(AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")){
								if(!AppContent.USER_DETIALS_INFO.getUserInfo().getPrivilegeId().equals("3")){
									GatheringApplyRequestBean requestBean = new GatheringApplyRequestBean();
									requestBean.setGid(gatheringDetail.getGatheringId());
									requestBean.setReason("");
									httpClient.applyGathering(requestBean);
								} else {
									new AlertDialogNoTitle(MeetingDetailInfoPageActivity.this)
									.seContent("您无权限预约，如有需要请电话联系优选通小秘书:400-000-0000")
									.setCancelText("我知道了").show();
								}
							}else{
								new AlertDialogNoTitleDoubleBtnUtil(MeetingDetailInfoPageActivity.this)
								.setConfirmBtnText("去认证")
				                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
									@Override
									public void click() {
										Intent intent = new Intent(MeetingDetailInfoPageActivity.this, AuthenticationActivity.class);
										intent.putExtra("uid",AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
										MeetingDetailInfoPageActivity.this.startActivity(intent);
									}
				                }).setCancelText("暂不认证").seContent("您尚未进行身份认证，须经过认证才能预约")
								 .show();
							}
						}
					}
				});
			}else if( meetingStatus.equals("starting") ){
				// Starting: same reservation offer and flow as start_nearby.
				bottomLeftIntroTv.setText("当前已开局，是否预约下次席位");
				bottomOperBtn1.setTextColor(AppParams.COLOR_TEXT_BLACK);
				bottomOperBtn1.setText("预约");
				bottomOperBtn1.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if (!Utils.isFastDoubleClick()) {
							if( AppContent.USER_DETIALS_INFO == null ){   //301 登录
								Intent it = new Intent(MeetingDetailInfoPageActivity.this, LoginPage300Activity.class);
								it.putExtra("fromPage", "other");
								MeetingDetailInfoPageActivity.this.startActivity(it);
								MeetingDetailInfoPageActivity.this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							}else if(!CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)){
								MobclickAgent.onEvent(MeetingDetailInfoPageActivity.this, "018");
								Intent intent = new Intent(MeetingDetailInfoPageActivity.this, UserInfoActivity.class);
								intent.putExtra("fromType", "meetingDetailInfoPageActivity_subscribe");
								intent.putExtra("pageType", "completion");
								intent.putExtra("completionTag", "预约");
								intent.putExtra("needAuth", true);
								MeetingDetailInfoPageActivity.this.startActivity(intent);
							}else if(AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")){
								if(!AppContent.USER_DETIALS_INFO.getUserInfo().getPrivilegeId().equals("3")){
									GatheringApplyRequestBean requestBean = new GatheringApplyRequestBean();
									requestBean.setGid(gatheringDetail.getGatheringId());
									requestBean.setReason("");
									httpClient.applyGathering(requestBean);
								} else {
									new AlertDialogNoTitle(MeetingDetailInfoPageActivity.this)
									.seContent("您无权限预约，如有需要请电话联系优选通小秘书:400-000-0000")
									.setCancelText("我知道了").show();
								}
							}else{
								new AlertDialogNoTitleDoubleBtnUtil(MeetingDetailInfoPageActivity.this)
								.setConfirmBtnText("去认证")
				                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
									@Override
									public void click() {
										Intent intent = new Intent(MeetingDetailInfoPageActivity.this, AuthenticationActivity.class);
										intent.putExtra("uid",AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
										MeetingDetailInfoPageActivity.this.startActivity(intent);
									}
				                }).setCancelText("暂不认证").seContent("您尚未进行身份认证，须经过认证才能预约")
								 .show();
							}
						}
					}
				});
			}else if( meetingStatus.equals("finished") ){
				// Finished: intro says the gathering has ended and offers a reservation for the
				// next session.
				bottomLeftIntroTv.setText("此局已结束，是否预约下次席位");
				bottomOperBtn1.setTextColor(AppParams.COLOR_TEXT_BLACK);
				bottomOperBtn1.setText("预约");
				bottomOperBtn1.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if (!Utils.isFastDoubleClick()) {
							if( AppContent.USER_DETIALS_INFO == null ){   //301 登录
								Intent it = new Intent(MeetingDetailInfoPageActivity.this, LoginPage300Activity.class);
								it.putExtra("fromPage", "other");
								MeetingDetailInfoPageActivity.this.startActivity(it);
								MeetingDetailInfoPageActivity.this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							}else if(!CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)){
								MobclickAgent.onEvent(MeetingDetailInfoPageActivity.this, "018");
								Intent intent = new Intent(MeetingDetailInfoPageActivity.this, UserInfoActivity.class);
								intent.putExtra("fromType", "meetingDetailInfoPageActivity_subscribe");
								intent.putExtra("pageType", "completion");
								intent.putExtra("completionTag", "预约");
								intent.putExtra("needAuth", true);
								MeetingDetailInfoPageActivity.this.startActivity(intent);
							}else if(AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")){
								if(!AppContent.USER_DETIALS_INFO.getUserInfo().getPrivilegeId().equals("3")){
									GatheringApplyRequestBean requestBean = new GatheringApplyRequestBean();
									requestBean.setGid(gatheringDetail.getGatheringId());
									requestBean.setReason("");
									httpClient.applyGathering(requestBean);
								} else {
									new AlertDialogNoTitle(MeetingDetailInfoPageActivity.this)
									.seContent("您无权限预约，如有需要请电话联系优选通小秘书:400-000-0000")
									.setCancelText("我知道了").show();
								}
							}else{
								new AlertDialogNoTitleDoubleBtnUtil(MeetingDetailInfoPageActivity.this)
								.setConfirmBtnText("去认证")
				                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
									@Override
									public void click() {
										Intent intent = new Intent(MeetingDetailInfoPageActivity.this, AuthenticationActivity.class);
										intent.putExtra("uid",AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
										MeetingDetailInfoPageActivity.this.startActivity(intent);
									}
				                }).setCancelText("暂不认证").seContent("您尚未进行身份认证，须经过认证才能预约")
								 .show();
							}
						}
					}
				});
			}else if( meetingStatus.equals("failed") ){
				// Failed: intro says the gathering did not take place and offers a reservation for
				// the next session.
				bottomLeftIntroTv.setText("此局未成局，是否预约下次席位");
				bottomOperBtn1.setTextColor(AppParams.COLOR_TEXT_BLACK);
				bottomOperBtn1.setText("预约");
				bottomOperBtn1.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if (!Utils.isFastDoubleClick()) {
							if( AppContent.USER_DETIALS_INFO == null ){   //301 登录
								Intent it = new Intent(MeetingDetailInfoPageActivity.this, LoginPage300Activity.class);
								it.putExtra("fromPage", "other");
								MeetingDetailInfoPageActivity.this.startActivity(it);
								MeetingDetailInfoPageActivity.this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							}else if(!CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)){
								MobclickAgent.onEvent(MeetingDetailInfoPageActivity.this, "018");
								Intent intent = new Intent(MeetingDetailInfoPageActivity.this, UserInfoActivity.class);
								intent.putExtra("fromType", "meetingDetailInfoPageActivity_subscribe");
								intent.putExtra("pageType", "completion");
								intent.putExtra("completionTag", "预约");
								intent.putExtra("needAuth", true);
								MeetingDetailInfoPageActivity.this.startActivity(intent);
							}else if(AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")){
								if(!AppContent.USER_DETIALS_INFO.getUserInfo().getPrivilegeId().equals("3")){
									GatheringApplyRequestBean requestBean = new GatheringApplyRequestBean();
									requestBean.setGid(gatheringDetail.getGatheringId());
									requestBean.setReason("");
									httpClient.applyGathering(requestBean);
								} else {
									new AlertDialogNoTitle(MeetingDetailInfoPageActivity.this)
									.seContent("您无权限预约，如有需要请电话联系优选通小秘书:400-000-0000")
									.setCancelText("我知道了").show();
								}
							}else{
								new AlertDialogNoTitleDoubleBtnUtil(MeetingDetailInfoPageActivity.this)
								.setConfirmBtnText("去认证")
				                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
									@Override
									public void click() {
										Intent intent = new Intent(MeetingDetailInfoPageActivity.this, AuthenticationActivity.class);
										intent.putExtra("uid",AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
										MeetingDetailInfoPageActivity.this.startActivity(intent);
									}
				                }).setCancelText("暂不认证").seContent("您尚未进行身份认证，须经过认证才能预约")
								 .show();
							}
						}
					}
				});
			}
		}else if( personType.equals("initiator") ){//发起人
			// Initiator while creating: enter the room, examine applicants (with a one-time guide)
			// and give up, plus an attention-count badge on the examine button.
			if( meetingStatus.equals("creating") ){
				bottomOperBtn1.setVisibility(View.VISIBLE);
				bottomOperBtn2.setVisibility(View.VISIBLE);
				bottomOperBtn3.setVisibility(View.VISIBLE);
				bottomOperBtn1.setText("进入局");
				bottomOperBtn2.setText("审批应局人");
				
				//show first get in page layout
				if(SharedUtil.getShareData(this, "is_first_get_in_meeting_detail_page_examine_btn").equals("")){
					HashMap<String, String> saveMap = new HashMap<String, String>();
					saveMap.put("is_first_get_in_meeting_detail_page_examine_btn", "true");
					SharedUtil.saveSharedData(this, saveMap);
					LocationHolder locHolder = new LocationHolder();
					locHolder.view = bottomOperBtn2;
					locHolder.viewText = "审批应局人";
					setLocationHandler.sendMessage(setLocationHandler.obtainMessage(0, locHolder));
				}
				
				bottomOperBtn3.setTextColor(getResources().getColor(R.color.white));
				bottomOperBtn3.setBackgroundResource(R.drawable.shap_red_bg);
				bottomOperBtn3.setText("放弃开局");
				bottomOperBtn3.setPadding(DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10), 0);
				// The badge shows only for a non-null count other than "0".
				String attentionNum = gatheringDetail.getAttentionNum();
				if( attentionNum != null  && !attentionNum.equals("0") ){
					bottomOperBtnCountTagLayout2.setVisibility(View.VISIBLE);
					bottomOperBtnCountTagTv2.setVisibility(View.VISIBLE);
				    bottomOperBtnCountTagTv2.setText(attentionNum);
				}
				// Enter goes through a fresh detail fetch; responseGetMeetingDetail then sees the
				// flag and logs in.
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// Set before the request, so the flag is already in place when the reply
						// arrives.
						loginMeetingPage = "loginMeetingPage";
						//进入局详情
						httpClient.getMeetingDetail(meetingId);
					}
				});
				// Opens the applicant review screen with the current detail passed as a
				// serializable extra.
				bottomOperBtn2.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						Intent it = new Intent(MeetingDetailInfoPageActivity.this,ExamineJoinMeetingPersonActivity.class);
						Bundle bundle = new Bundle();  
		                bundle.putSerializable("GatheringDetail", gatheringDetail); 
		                it.putExtras(bundle);
		                startActivity(it);
					}
				});
				// Opens the give-up reason sheet in "publish" mode with empty text, then focuses
				// the field and raises the keyboard.
				bottomOperBtn3.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						inputReasonConfirmTv2.setText("放弃开局");
						inputReasonTextEt2.setHint("请填写放弃开局理由");
						popLayout.setVisibility(View.VISIBLE);
						inputReasonLayout2.setVisibility(View.VISIBLE);
						// The tag tells the shared confirm button to send the owner's give-up
						// request.
						inputReasonLayout2.setTag("publish");
						inputReasonTextEt2.setText("");		
						inputReasonTextEt2.setFocusable(true); 
						inputReasonTextEt2.setFocusableInTouchMode(true);
						inputReasonTextEt2.requestFocus(); 
						// Focus is requested before showSoftInput so the keyboard attaches to this
						// field.
						InputMethodManager inputManager = (InputMethodManager)inputReasonTextEt2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
						inputManager.showSoftInput(inputReasonTextEt2, 0); 
					}
				});
			}else if( meetingStatus.equals("start_nearby") ){
				// Once the gathering is about to start or has started, the initiator enters
				// straight through login301Meeting, with no detail refetch in between.
				bottomCenterBtn.setVisibility(View.VISIBLE);
				bottomCenterBtn.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						LoginShareMeetingRequestBean loginShareMeetingRequestBean = new LoginShareMeetingRequestBean();
						loginShareMeetingRequestBean.setGid(gatheringDetail.getGatheringId());
						httpClient.login301Meeting(loginShareMeetingRequestBean);   //登录
					}
				});
			}else if( meetingStatus.equals("starting") ){
				bottomCenterBtn.setVisibility(View.VISIBLE);
				bottomCenterBtn.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						LoginShareMeetingRequestBean loginShareMeetingRequestBean = new LoginShareMeetingRequestBean();
						loginShareMeetingRequestBean.setGid(gatheringDetail.getGatheringId());
						httpClient.login301Meeting(loginShareMeetingRequestBean);   //登录
					}
				});
			}else if( meetingStatus.equals("finished") ){
				// Finished: a "write feedback" button opens the comment page, and a subscriber
				// count badge shows "n人想应局" (n people want to join) when the count is not "0".
				bottomOperBtn1.setVisibility(View.VISIBLE);
				bottomOperBtn1.setText("写感受");
				// Subscribe count, read as a string; null or "0" shows no badge.
				String subscribeNum = gatheringDetail.getSubscribeNum();
				if( subscribeNum != null && !subscribeNum.equals("0")){
					bottomOperBtnCountTagLayout3.setVisibility(View.VISIBLE);
					bottomOperBtnCountTagTv3.setText(subscribeNum+"人想应局");
				}
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						commentMeeting();
					}
				});
			}else if( meetingStatus.equals("failed") ){
				// Failed: only the intro text is shown, saying the initiator gave up.
				bottomLeftIntroTv.setVisibility(View.VISIBLE);
				bottomLeftIntroTv.setText("开局人已放弃,未成局");
			}
		}else if( personType.equals("acceptor") ){//应局人（已参加）
			// Acceptor while creating: enter the room, or give up with a reason in "join" mode,
			// below the intro "you have joined".
			if( meetingStatus.equals("creating") ){
				bottomLeftIntroTv.setVisibility(View.VISIBLE);
				bottomOperBtn1.setVisibility(View.VISIBLE);
				bottomOperBtn2.setVisibility(View.VISIBLE);
				
				bottomOperBtn1.setText("进入局");
				bottomOperBtn2.setTextColor(getResources().getColor(R.color.white));
				bottomOperBtn2.setBackgroundResource(R.drawable.shap_red_bg);
				bottomOperBtn2.setPadding(DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10), 0);
				bottomOperBtn2.setText("放弃应局");
				
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						loginMeetingPage = "loginMeetingPage";
						//进入局详情
						httpClient.getMeetingDetail(meetingId);
					}
				});
				// Give-up uses the same reason sheet as the initiator, tagged "join", so the
				// confirm sends the acceptor's give-up with the member id.
				bottomOperBtn2.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
 						inputReasonConfirmTv2.setText("放弃应局");
						inputReasonTextEt2.setHint("请填写放弃应局理由");
						popLayout.setVisibility(View.VISIBLE);
						inputReasonLayout2.setVisibility(View.VISIBLE);
						// A member record exists here because personType "acceptor" comes from
						// member status "1".
						inputReasonLayout2.setTag("join");
						inputReasonTextEt2.setText("");		
						inputReasonTextEt2.setFocusable(true); 
						inputReasonTextEt2.setFocusableInTouchMode(true);
						inputReasonTextEt2.requestFocus(); 
						InputMethodManager inputManager = (InputMethodManager)inputReasonTextEt2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
						inputManager.showSoftInput(inputReasonTextEt2, 0); 
					}
				});
				// Set after the listeners; the intro view was already made visible above.
				bottomLeftIntroTv.setText("您已成功应局");
			}else if( meetingStatus.equals("start_nearby") ){
				bottomCenterBtn.setVisibility(View.VISIBLE);
				bottomCenterBtn.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						LoginShareMeetingRequestBean loginShareMeetingRequestBean = new LoginShareMeetingRequestBean();
						loginShareMeetingRequestBean.setGid(gatheringDetail.getGatheringId());
						httpClient.login301Meeting(loginShareMeetingRequestBean);   //登录
					}
				});
			}else if( meetingStatus.equals("starting") ){
				bottomCenterBtn.setVisibility(View.VISIBLE);
				bottomCenterBtn.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						LoginShareMeetingRequestBean loginShareMeetingRequestBean = new LoginShareMeetingRequestBean();
						loginShareMeetingRequestBean.setGid(gatheringDetail.getGatheringId());
						httpClient.login301Meeting(loginShareMeetingRequestBean);   //登录
					}
				});
				
			}else if( meetingStatus.equals("finished") ){
				bottomOperBtn1.setVisibility(View.VISIBLE);
				bottomOperBtn1.setText("写感受");
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						commentMeeting();
					}
				});
			}else if( meetingStatus.equals("failed") ){
				bottomLeftIntroTv.setText("开局人已放弃，未成局");
				bottomLeftIntroTv.setVisibility(View.VISIBLE);
			}
		}else if( personType.equals("compere") ){//主持人
			// Host while creating: enter the room through the detail refetch, with the countdown
			// running beside it.
			if( meetingStatus.equals("creating") ){
				bottomOperBtn1.setVisibility(View.VISIBLE);
				bottomOperBtn1.setText("进入局");
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						loginMeetingPage = "loginMeetingPage";
						//进入局详情
						httpClient.getMeetingDetail(meetingId);
					}
				});
				// Intro text "time until start"; the intro view is not made visible in this
				// branch.
				bottomLeftIntroTv.setText("距开局");
			}else if( meetingStatus.equals("start_nearby") ){
				// Once the gathering is about to start or has started, the intro names the
				// viewer's role as host and the same enter button stays.
				bottomLeftIntroTv.setVisibility(View.VISIBLE);
				bottomOperBtn1.setVisibility(View.VISIBLE);
				bottomLeftIntroTv.setText("您在此局的身份是主持人");
				bottomOperBtn1.setText("进入局");
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						loginMeetingPage = "loginMeetingPage";
						//进入局详情
						httpClient.getMeetingDetail(meetingId);
					}
				});
			}else if( meetingStatus.equals("starting") ){
				bottomLeftIntroTv.setVisibility(View.VISIBLE);
				bottomOperBtn1.setVisibility(View.VISIBLE);
				bottomLeftIntroTv.setText("您在此局的身份是主持人");
				bottomOperBtn1.setText("进入局");
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						loginMeetingPage = "loginMeetingPage";
						//进入局详情
						httpClient.getMeetingDetail(meetingId);
					}
				});
			}else if( meetingStatus.equals("finished") ){
				bottomOperBtn1.setVisibility(View.VISIBLE);
				bottomOperBtn1.setText("写感受");
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						commentMeeting();
					}
				});
			}else if( meetingStatus.equals("failed") ){
				bottomLeftIntroTv.setText("开局人已放弃，未成局");
				bottomLeftIntroTv.setVisibility(View.VISIBLE);
			}
		}else if( personType.equals("listener") ){//旁听
			// Listener while creating: same enter button and intro as the host.
			if( meetingStatus.equals("creating") ){
				bottomOperBtn1.setVisibility(View.VISIBLE);
				bottomOperBtn1.setText("进入局");
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						loginMeetingPage = "loginMeetingPage";
						//进入局详情
						httpClient.getMeetingDetail(meetingId);
					}
				});
				bottomLeftIntroTv.setText("距开局");
			}else if( meetingStatus.equals("start_nearby") ){
				bottomLeftIntroTv.setVisibility(View.VISIBLE);
				bottomOperBtn1.setVisibility(View.VISIBLE);

				bottomLeftIntroTv.setText("您在此局的身份是旁听");
				bottomOperBtn1.setText("进入局");
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						loginMeetingPage = "loginMeetingPage";
						//进入局详情
						httpClient.getMeetingDetail(meetingId);
					}
				});
			}else if( meetingStatus.equals("starting") ){
				bottomLeftIntroTv.setVisibility(View.VISIBLE);
				bottomOperBtn1.setVisibility(View.VISIBLE);

				bottomLeftIntroTv.setText("您在此局的身份是旁听");
				bottomOperBtn1.setText("进入局");
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						loginMeetingPage = "loginMeetingPage";
						//进入局详情
						httpClient.getMeetingDetail(meetingId);
					}
				});
			}else if( meetingStatus.equals("finished") ){
				// Finished listener: the whole bottom bar is hidden; it comes back on a later
				// render only through isdeleted "0".
				meetingBottomStatusLayout.setVisibility(View.GONE);
			}else if( meetingStatus.equals("failed") ){
				// Failed listener: the same reservation offer and flow as a passerby.
				bottomLeftIntroTv.setVisibility(View.VISIBLE);
				bottomOperBtn1.setVisibility(View.VISIBLE);

				bottomLeftIntroTv.setText("此局未成局，是否预约下次席位");
				bottomOperBtn1.setTextColor(AppParams.COLOR_TEXT_BLACK);
				bottomOperBtn1.setText("预约");
				bottomOperBtn1.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
				bottomOperBtn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if (!Utils.isFastDoubleClick()) {
							if( AppContent.USER_DETIALS_INFO == null ){   //301 登录
								Intent it = new Intent(MeetingDetailInfoPageActivity.this, LoginPage300Activity.class);
								it.putExtra("fromPage", "other");
								MeetingDetailInfoPageActivity.this.startActivity(it);
								MeetingDetailInfoPageActivity.this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							}else if(!CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)){
								MobclickAgent.onEvent(MeetingDetailInfoPageActivity.this, "018");
								Intent intent = new Intent(MeetingDetailInfoPageActivity.this, UserInfoActivity.class);
								intent.putExtra("fromType", "meetingDetailInfoPageActivity_subscribe");
								intent.putExtra("pageType", "completion");
								intent.putExtra("completionTag", "预约");
								intent.putExtra("needAuth", true);
								MeetingDetailInfoPageActivity.this.startActivity(intent);
							}else if(AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")){
								if(!AppContent.USER_DETIALS_INFO.getUserInfo().getPrivilegeId().equals("3")){
									GatheringApplyRequestBean requestBean = new GatheringApplyRequestBean();
									requestBean.setGid(gatheringDetail.getGatheringId());
									requestBean.setReason("");
									httpClient.applyGathering(requestBean);
								} else {
									new AlertDialogNoTitle(MeetingDetailInfoPageActivity.this)
									.seContent("您无权限预约，如有需要请电话联系优选通小秘书:400-000-0000")
									.setCancelText("我知道了").show();
								}
							}else{
								new AlertDialogNoTitleDoubleBtnUtil(MeetingDetailInfoPageActivity.this)
								.setConfirmBtnText("去认证")
				                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
									@Override
									public void click() {
										Intent intent = new Intent(MeetingDetailInfoPageActivity.this, AuthenticationActivity.class);
										intent.putExtra("uid",AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
										MeetingDetailInfoPageActivity.this.startActivity(intent);
									}
				                }).setCancelText("暂不认证").seContent("您尚未进行身份认证，须经过认证才能预约")
								 .show();
							}
						}
					}
				});
			}
		}else if( personType.equals("apply") ){
			// Applicant: the intro and the button are shown for every status. The button cancels
			// the application except while "creating", when it only says "view application status"
			// and a tap does nothing.
			bottomLeftIntroTv.setVisibility(View.VISIBLE);
			bottomOperBtn1.setVisibility(View.VISIBLE);
			if( meetingStatus.equals("creating") ){
				bottomLeftIntroTv.setVisibility(View.VISIBLE);
				bottomOperBtn1.setVisibility(View.VISIBLE);
				
				// "You have submitted an application".
				bottomLeftIntroTv.setText("您已提交申请");

				bottomOperBtn1.setText("查看申请状态");
				bottomOperBtn1.setPadding(5, 0, 5, 0);
			}else if( meetingStatus.equals("start_nearby") ){
				bottomLeftIntroTv.setVisibility(View.VISIBLE);
				bottomOperBtn1.setVisibility(View.VISIBLE);
				bottomLeftIntroTv.setText("请等待开局人同意申请");
				bottomOperBtn1.setText("取消申请");
			}else if( meetingStatus.equals("starting") ){
				bottomLeftIntroTv.setVisibility(View.VISIBLE);
				bottomOperBtn1.setVisibility(View.VISIBLE);
				bottomLeftIntroTv.setText("请等待开局人同意申请");
				bottomOperBtn1.setText("取消申请");
			}else if( meetingStatus.equals("finished") ){
				bottomLeftIntroTv.setVisibility(View.VISIBLE);
				bottomOperBtn1.setVisibility(View.VISIBLE);
				bottomLeftIntroTv.setText("请等待开局人同意申请");
				bottomOperBtn1.setText("取消申请");
			}else if( meetingStatus.equals("failed") ){
				bottomLeftIntroTv.setVisibility(View.VISIBLE);
				bottomOperBtn1.setVisibility(View.VISIBLE);
				bottomLeftIntroTv.setText("请等待开局人同意申请");
				bottomOperBtn1.setText("取消申请");
			}
			// One listener covers every status; the status is checked at click time.
			bottomOperBtn1.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// A member record exists because "apply" comes from member status "0", so
					// getMemberId below is safe to call.
					if( !meetingStatus.equals("creating") ){
						GatheringGiveUpReuqestBean giveUpRequestBean = new GatheringGiveUpReuqestBean();
						giveUpRequestBean.setGid(gatheringDetail.getGatheringId());
						giveUpRequestBean.setMemberId(gatheringDetail.getMemberInfo().getMemberId());
						httpClient.giveUpApplyGathering(giveUpRequestBean);
					}
				}
			});
		}else if( personType.equals("concern") ){
			// Reserved viewer: the default text is "we will notify you if the owner reopens this",
			// with an orange outline "cancel reservation" button. The branches below set the text
			// and listener again as needed.
			bottomLeftIntroTv.setVisibility(View.VISIBLE);
			bottomOperBtn1.setVisibility(View.VISIBLE);

			bottomLeftIntroTv.setVisibility(View.VISIBLE);
			bottomOperBtn1.setVisibility(View.VISIBLE);
			bottomLeftIntroTv.setText("若案主重开此局时通知您");
			bottomOperBtn1.setText("取消预约");
			bottomOperBtn1.setTextColor(getResources().getColor(R.color.text_orange));
			bottomOperBtn1.setBackgroundResource(R.drawable.shap_stoke_orange);
			// While creating, a full gathering keeps the cancel option; free seats switch the
			// button to the join flow instead.
			if( meetingStatus.equals("creating") ){
				// Uses the same full-seat test as the passerby branch.
				if( gatheringDetail.getMemberList().size() >= Integer.valueOf( gatheringDetail.getMemberLimit() ) ){
					bottomLeftIntroTv.setText("您已成功预约");
					bottomOperBtn1.setText("取消预约");
					bottomOperBtn1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if (!Utils.isFastDoubleClick()) {
								GatheringGiveUpReuqestBean giveUpRequestBean = new GatheringGiveUpReuqestBean();
								giveUpRequestBean.setGid(gatheringDetail.getGatheringId());
								giveUpRequestBean.setMemberId(gatheringDetail.getMemberInfo().getMemberId());
								httpClient.giveUpSubscribeGathering(giveUpRequestBean);
							}
						}
					});
				}else{
					// Example: limit "6" with 4 members shows "已应局4人,还剩2个席位", with an ASCII comma
					// unlike the passerby text.
					bottomLeftIntroTv.setText("已应局" + gatheringDetail.getMemberList().size() + 
							"人,还剩" + (Integer.valueOf( gatheringDetail.getMemberLimit() ) - gatheringDetail.getMemberList().size()) + "个席位");
					bottomOperBtn1.setText("我要应局");
					//show guide
					if(SharedUtil.getShareData(this, "is_first_get_in_meeting_detail_page_join_meeting_btn").equals("")){
						HashMap<String, String> saveMap = new HashMap<String, String>();
						saveMap.put("is_first_get_in_meeting_detail_page_join_meeting_btn", "true");
						SharedUtil.saveSharedData(this, saveMap);
						LocationHolder locHolder = new LocationHolder();
						locHolder.view = bottomOperBtn1;
						locHolder.viewText = "我要应局";
						setLocationHandler.sendMessage(setLocationHandler.obtainMessage(1, locHolder));
					}
					bottomOperBtn1.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							if( AppContent.USER_DETIALS_INFO == null ){   //301 登录
								Intent it = new Intent(MeetingDetailInfoPageActivity.this, LoginPage300Activity.class);
								it.putExtra("fromPage", "other");
								MeetingDetailInfoPageActivity.this.startActivity(it);
								MeetingDetailInfoPageActivity.this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
							}else if(!CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)){

								MobclickAgent.onEvent(MeetingDetailInfoPageActivity.this, "014");
								Intent intent = new Intent(MeetingDetailInfoPageActivity.this, UserInfoActivity.class);
								intent.putExtra("fromType", "meetingDetailInfoPageActivity_join");
								intent.putExtra("pageType", "completion");
								intent.putExtra("completionTag", "应局");
								intent.putExtra("needAuth", true);
								MeetingDetailInfoPageActivity.this.startActivity(intent);
							}else if(AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")){
								if(AppContent.USER_DETIALS_INFO.getUserInfo().getPrivilegeId().equals("3")){
									new AlertDialogNoTitle(MeetingDetailInfoPageActivity.this)
									.seContent("您无权限应局，如有需要请电话联系优选通小秘书:400-000-0000")
									.setCancelText("我知道了").show();
								}else{
									Intent intent = new Intent(MeetingDetailInfoPageActivity.this, NormalMeetingApplyActivity.class);
									intent.putExtra("GatheringId", gatheringDetail.getGatheringId());
									MeetingDetailInfoPageActivity.this.startActivity(intent);
								}
							}else{
								new AlertDialogNoTitleDoubleBtnUtil(MeetingDetailInfoPageActivity.this)
								.setConfirmBtnText("去认证")
				                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
									@Override
									public void click() {
										Intent intent = new Intent(MeetingDetailInfoPageActivity.this, AuthenticationActivity.class);
										intent.putExtra("uid",AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
										MeetingDetailInfoPageActivity.this.startActivity(intent);
									}
				                }).setCancelText("暂不认证").seContent("您尚未进行身份认证，须经过认证才能应局")
								 .show();
							}
						}
					});
				}
			}else{
				// Any status other than creating keeps the reservation, with a cancel button
				// guarded against double taps.
				bottomLeftIntroTv.setText("您已成功预约");
				bottomOperBtn1.setText("取消预约");
				bottomOperBtn1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (!Utils.isFastDoubleClick()) {
							GatheringGiveUpReuqestBean giveUpRequestBean = new GatheringGiveUpReuqestBean();
							giveUpRequestBean.setGid(gatheringDetail.getGatheringId());
							giveUpRequestBean.setMemberId(gatheringDetail.getMemberInfo().getMemberId());
							httpClient.giveUpSubscribeGathering(giveUpRequestBean);
						}
					}
				});
			}
		}
	}
	
	/**
	 * Opens the comment page for this gathering; the reload in onResume picks up the new comment
	 * on return.
	 */
	private void commentMeeting(){
		Intent intent = new Intent(MeetingDetailInfoPageActivity.this, CommentMeetingPageActivity.class);
		intent.putExtra("meetingId", gatheringDetail.getGatheringId());
		startActivity(intent);
	}
	
	/**
	 * Adds one row per member to joinPersonLayout. The main list (isOther false) clears the layout
	 * first, and the other list appends after it, so joined members come first. Roles host and
	 * listener show their own label; any other role shows "已应局" (joined).
	 */
	private void setMemberData(List<GatheringMemberInfo> memberList,boolean isOther){
		// The other-member call keeps the main list's rows and only resets the host and listener
		// row list.
		if (!isOther) {
			joinPersonLayout.removeAllViews();
		} else {
			hideJoinUserList.clear();
		}

		// For each member, the avatar, name, position and company are filled in from the member
		// bean.
		for (int i = 0; i < memberList.size(); i++) {
			final GatheringMemberInfo memberInfo = memberList.get(i);
			View convertView = inflater.inflate(R.layout.adapter_meeting_detail_info_join_person_item,null);
			ImageView iv = (ImageView) convertView.findViewById(R.id.user_photo_iv);
			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",memberInfo.getHeaderUrl()), iv, circlePicNoBorderOptions, this.animateFirstListener);
			convertView.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
					Intent it = new Intent(MeetingDetailInfoPageActivity.this	, OtherUserActivity2.class);
					// Same rule as the comment avatars: uid and name go as extras only when logged
					// out or when viewing someone else.
					if ((AppContent.USER_DETIALS_INFO == null)
							|| (AppContent.USER_DETIALS_INFO != null)
							&& (!memberInfo.getUid().equals(
									AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
						it.putExtra("uid", memberInfo.getUid());
						it.putExtra("userName", memberInfo.getUserName());
					}
					MeetingDetailInfoPageActivity.this.startActivity(it);
	            }
	        });
			TextView tv = (TextView) convertView.findViewById(R.id.user_name_tv);
			String userNameStr = memberInfo.getUserName();
			tv.setText(userNameStr);
			TextView tv1 = (TextView) convertView.findViewById(R.id.user_title_tv);
			tv1.setText(memberInfo.getPosition());
			TextView tv2 = (TextView) convertView.findViewById(R.id.user_company_tv);
			tv2.setText(memberInfo.getCompanyName());
			
			// The main list hides its last row's divider only when no other-member rows will
			// follow; the other list always hides its last one.
			if( (!isOther) && (otherMemberList == null || otherMemberList.size() == 0) ){
				if( i == memberList.size()-1 ){
					ImageView dividerLineIv = (ImageView)convertView.findViewById(R.id.divider_line);
					dividerLineIv.setVisibility(View.GONE);
					dividerLine7.setVisibility(View.VISIBLE);
				}
			}else if( isOther ){
				if( i == memberList.size()-1 ){
					ImageView dividerLineIv = (ImageView)convertView.findViewById(R.id.divider_line);
					dividerLineIv.setVisibility(View.GONE);
					dividerLine7.setVisibility(View.VISIBLE);
				}
			}
			TextView tv3 = (TextView) convertView.findViewById(R.id.user_meeting_role_tv);
			// getStatusStr must be non-null; it is compared with the host and listener labels.
			if (memberInfo.getStatusStr().equals("主持人") || memberInfo.getStatusStr().equals("旁听")) {
				tv3.setVisibility(View.VISIBLE);
				tv3.setText(memberInfo.getStatusStr());
				hideJoinUserList.add(convertView);
			} else {
				tv3.setVisibility(View.VISIBLE);
				tv3.setText("已应局");
			}

			// Rows are appended in list order to the shared member layout.
			joinPersonLayout.addView(convertView);
		}
	}
	/**
	 * otherMemberList is read inside setMemberData, so it must be assigned before the main list is
	 * drawn.
	 */
	List<GatheringMemberInfo> memberList,otherMemberList;

	/**
	 * Renders the whole detail: owner, title, status, start time, description (with the
	 * more-than-5-lines expander), repeat info, tags, sorted related-file thumbnails, members and
	 * the people summary. It ends with setMeetingBottomStatus. The layout margins depend on
	 * whether the description is long and whether images exist.
	 */
	public void setGatheringDetailData() {
		// The owner record must be non-null; its fields are read without checks.
		final GatheringOwner owner = gatheringDetail.getOwnerInfo();
		AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",owner.getHeaderUrl()), meetingOwnerPhoto, circlePicOptions, this.animateFirstListener);
		meetingOwnerInfoLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent it = new Intent(MeetingDetailInfoPageActivity.this, OtherUserActivity2.class);
				if(AppContent.USER_DETIALS_INFO == null || (AppContent.USER_DETIALS_INFO!=null)&&(!owner.getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))){
					it.putExtra("uid",owner.getUid());
					it.putExtra("userName", owner.getUserName());
				}
        		MeetingDetailInfoPageActivity.this.startActivity(it);
			}
		});
		meetingOwnerPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	Intent it = new Intent(MeetingDetailInfoPageActivity.this, OtherUserActivity2.class);
            	if((AppContent.USER_DETIALS_INFO == null) || (AppContent.USER_DETIALS_INFO!=null)&&(!owner.getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))){
            		it.putExtra("uid",owner.getUid());
            		it.putExtra("userName", owner.getUserName());
            	}
        		MeetingDetailInfoPageActivity.this.startActivity(it);
            }
        });
		ownerName.setText(owner.getUserName());
		ownerTitle.setText(owner.getPosition());
		ownerCompany.setText(owner.getCompanyName());
		
		meetingTitleTv.setText(gatheringDetail.getTheme());
		meetingStatusTv.setText(gatheringDetail.getStatusDesc());
		// Status "5" greys out the status tag; other statuses keep the layout's colours.
		if("5".equals(gatheringDetail.getStatus())){//状态为5时显示为灰色
			meetingStatusTv.setTextColor(getResources().getColor(R.color.text_light_gray));
			meetingStatusTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.meeting_detail_page_meeting_status_gray_tag));
		}

		meetingStartTimeTv.setText(gatheringDetail.getStartTimeStr());
		
		meetingDescriptionTv.setText(gatheringDetail.getGatheringDesc());
		// The line count decides the expander and the section margins below.
		int lineCount = meetingDescriptionTv.getLineCount();
		// More than 5 lines shows the expander and pushes the member section to a 47.5dp top
		// margin; otherwise the expander is hidden and the margin is 11.5dp.
		if( lineCount > 5 ){
			showAllDescriptionLayout.setVisibility(View.VISIBLE);
			dividerRelated.setVisibility(View.GONE);
			LayoutParams params = (LayoutParams)joinMeetingPersonLayout.getLayoutParams();
			params.topMargin = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this,47.5f);
		}else{
			showAllDescriptionLayout.setVisibility(View.GONE);
			dividerRelated.setVisibility(View.VISIBLE);
			LayoutParams params = (LayoutParams)joinMeetingPersonLayout.getLayoutParams();
			params.topMargin = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this,11.5f);
		}
		
		// getRepeatNum must be numeric. Above 0, the row shows "reopened (nth time)" with that
		// number.
		if(Integer.valueOf(gatheringDetail.getRepeatNum()) > 0){
			meetingRepeatTv.setText("公开局回顾、旧题重开(第"+gatheringDetail.getRepeatNum()+"次)");
		}else{
			// Without a repeat row, the member-count row is attached below the date row so no gap
			// is left.
			LayoutParams params = (LayoutParams)meetingPersonLayout.getLayoutParams();
			params.addRule(RelativeLayout.BELOW, R.id.meeting_date_layout);
			meetingRepeatLayout.setVisibility(View.GONE);
		}
		
		// Industry tags come first, then field tags, all with the same fixed width and height.
		// Every tag except the first industry tag gets a left gap, so the widths computed in
		// initMeetingTag fit four per row.
		List<DicIndustryTagLabel> industryList = gatheringDetail.getIndustryList();
		meetingTagInnerLayout.removeAllViews();
		for( int i = 0;i < industryList.size();i++ ){
			DicIndustryTagLabel label = industryList.get(i);
			TextView meetingTagTv = new TextView(this);
			meetingTagTv.setGravity(Gravity.CENTER);
			meetingTagTv.setPadding(0,0,0,0);
			meetingTagTv.setBackgroundResource(R.drawable.shap_stoke_blue);
			meetingTagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppParams.INDEX_PAGE_MEETING_TAG_TEXT_SIZE_DP);
			meetingTagTv.setTextColor(meetingTagColor);
			meetingTagTv.setText(label.getName());
			LinearLayout.LayoutParams meetingTagTvParams = new LinearLayout.LayoutParams(meetingTagUnitWidth,DensityUtil.dip2px(this, 24.5F));
			// Only the very first industry tag has no gap; if there are no industry tags, the
			// first field tag still gets one.
			if( i!=0 ){
			    meetingTagTvParams.leftMargin = tvMargin;
			}
			meetingTagTv.setLayoutParams(meetingTagTvParams);
			meetingTagInnerLayout.addView(meetingTagTv);
		}
		// getFieldList must be non-null; there is no null check as there is for the image list.
		List<DicFields> fieldList = gatheringDetail.getFieldList();
		for( int i = 0;i < fieldList.size(); i++ ){
			DicFields fieldLabel = fieldList.get(i);
			TextView meetingTagTv = new TextView(this);
			meetingTagTv.setGravity(Gravity.CENTER);
			meetingTagTv.setPadding(0,0,0,0);
			meetingTagTv.setBackgroundResource(R.drawable.shap_stoke_blue);
			meetingTagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppParams.INDEX_PAGE_MEETING_TAG_TEXT_SIZE_DP);
			meetingTagTv.setTextColor(meetingTagColor);
			meetingTagTv.setText(fieldLabel.getName());
			LinearLayout.LayoutParams meetingTagTvParams = new LinearLayout.LayoutParams(meetingTagUnitWidth,DensityUtil.dip2px(this, 24.5F));
			// Field tags always get the gap because they follow the industry tags.
			meetingTagTvParams.leftMargin = tvMargin;
			meetingTagTv.setLayoutParams(meetingTagTvParams);
			meetingTagInnerLayout.addView(meetingTagTv);
		}
		
		//related file layout
		relatedFileIconScrollViewInnerLayout.removeAllViews();
		
		// Rebuilt on each render in sorted display order, so a thumbnail's pos matches its index
		// in this list.
		imgPathList.clear();
		List<ImgInfo> imgList = gatheringDetail.getImgList();
		// With images, the related-file section is shown and the divider and member section are
		// attached below it. Without images, they are attached below the description instead.
		if( imgList != null && imgList.size() > 0 ){
			dividerLine2.setVisibility(View.VISIBLE);
			relateFileLayout.setVisibility(View.VISIBLE);
			// The related-file margin follows the same 5-line rule as the member section.
			LayoutParams params = (LayoutParams)relateFileLayout.getLayoutParams();
			if( lineCount > 5){
				params.topMargin = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 47.5f);
			}else{
				params.topMargin = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 11.5f);
			}
			LayoutParams params1 = (LayoutParams)dividerLine3.getLayoutParams();
			params1.addRule(RelativeLayout.BELOW,R.id.related_file_layout);
			params1.topMargin = DensityUtil.dip2px(getApplicationContext(), 11f);
			dividerLine3.setLayoutParams(params1);
			// The member section moves under the related-file section, 11.5dp down.
			LayoutParams params2 = (LayoutParams)joinMeetingPersonLayout.getLayoutParams();
			params2.addRule(RelativeLayout.BELOW,R.id.related_file_layout);
			params2.topMargin = DensityUtil.dip2px(getApplicationContext(), 11.5f);
			joinMeetingPersonLayout.setLayoutParams(params2);
			dividerLine6.setVisibility(View.VISIBLE);
			
			//order img info
			ArrayList<ImgInfo> newImgInfo = new ArrayList<ImgInfo>();
			// Sorts by imgIndex: each i from 0 to size is tried in turn, and every image whose
			// index string equals i is added in list order. Example: indexes "2","0","1" give
			// 0,1,2. With 3 images only indexes "0" to "3" are kept.
			for( int i = 0;i < imgList.size()+1;i++ ){
				Iterator<?> iterator = imgList.iterator();
				while(iterator.hasNext()){
					ImgInfo imgInfo = (ImgInfo)(iterator.next());
					if( imgInfo.getImgIndex().equals(i+"") ){
						newImgInfo.add(imgInfo);
					}
				}
			}
			
			// Counts the sorted thumbnails; it becomes each holder's pos.
			int imgCounter = 0;
			for(ImgInfo imgInfo:newImgInfo){
					View convertView = inflater.inflate(R.layout.adapter_meeting_detail_page_related_file_gallery_item, null);
					ViewHolder holder = new ViewHolder();
					convertView.setTag(holder);
					holder.fileIconIv = (ImageView)convertView.findViewById(R.id.related_file_icon_iv);
					holder.fileIconIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// The click handler reads pos back from the view tag, so one listener class
					// serves every thumbnail.
					holder.pos = imgCounter;
					AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",imgInfo.getImgPath()), holder.fileIconIv, this.roundedPicOptions, this.animateFirstListener);
					
					// The URL path is stored unprefixed, unlike the display call above, which adds
					// the URL header.
					imgPathList.add(imgInfo.getImgPath());
					convertView.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							ViewHolder holder = (ViewHolder)v.getTag();
							//seebigPic
							Intent intent = new Intent(MeetingDetailInfoPageActivity.this, SeeBigPicPageActivity.class);
							intent.putExtra("pos", holder.pos);
							intent.putExtra("from_type", "oss");
							// The big-picture page gets the full path list, the tapped position
							// and "oss" as the source type.
							intent.putExtra("img_list", imgPathList);
							MeetingDetailInfoPageActivity.this.startActivity(intent);
						}
					});
					//set padding the last element
					if( imgCounter == imgList.size()-1 ){
						convertView.setPadding(DensityUtil.dip2px(this, 9), 0, DensityUtil.dip2px(this, 9), 0);
					}
					relatedFileIconScrollViewInnerLayout.addView(convertView);
					imgCounter += 1;
			}
			// The big-image gallery is given imgList in server order, not the sorted list.
			relatedFileBigImgGallery = (MyGallery)findViewById(R.id.big_img_gallery);
			relatedFileBigImgGallery.setAdapter(new MeetingDetailPageRelatedFileIconGalleryAdapter(this,imgList));
		}else{
			// Without images the related-file block and its dividers are hidden.
			dividerLine2.setVisibility(View.GONE);
			relateFileLayout.setVisibility(View.GONE);
			dividerLine6.setVisibility(View.GONE);
			
			// The divider and member section go below the description, with 47dp and 47.5dp
			// margins when the expander shows and 11dp and 11.5dp when it does not.
			LayoutParams params1 = (LayoutParams)dividerLine3.getLayoutParams();
			params1.addRule(RelativeLayout.BELOW,R.id.meeting_description_layout);
			if( lineCount > 5){
				params1.topMargin = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 47f);
			}else{
				params1.topMargin = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 11f);
			}
			dividerLine3.setLayoutParams(params1);
			
			LayoutParams params2 = (LayoutParams)joinMeetingPersonLayout.getLayoutParams();
			params2.addRule(RelativeLayout.BELOW,R.id.meeting_description_layout);
			if( lineCount > 5){
				params2.topMargin = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 47.5f);
			}else{
				params2.topMargin = DensityUtil.dip2px(MeetingDetailInfoPageActivity.this, 11.5f);
			}
			joinMeetingPersonLayout.setLayoutParams(params2);
		}
		
		//set member data
		memberList = gatheringDetail.getMemberList();
		// Assigned before either setMemberData call, because the main-list call checks it to place
		// the last divider.
		otherMemberList = gatheringDetail.getOtherMems();
		// Each list is drawn only if it exists; the main list is never null here because
		// responseGetMeetingDetail replaces null with an empty list.
		if (memberList != null) {
			setMemberData(memberList, false);
		}
		if (otherMemberList != null) {
			setMemberData(otherMemberList, true);
		}
		// The "no participants" placeholder shows only when both lists are empty or missing.
		if ((memberList == null || memberList.size() == 0)
				&& (otherMemberList == null || otherMemberList.size() == 0)) {
			noAuditPersonLayout.setVisibility(View.VISIBLE);
			dividerLine7.setVisibility(View.VISIBLE);
		} else {
			if (memberList != null && memberList.size() > 0) {
				System.out.println("MEM");
				System.out.println(memberList);
			}

			if (otherMemberList != null && otherMemberList.size() > 0) {
				System.out.println("OTHER MEM");
				System.out.println(otherMemberList);
			}
			// Any member in either list hides the placeholder.
			noAuditPersonLayout.setVisibility(View.GONE);
		}
		
		// The same mapping as in setMeetingBottomStatus, done here too because the people summary
		// below needs it before that method runs.
		String meetingStatStr = gatheringDetail.getStatus();
		if( meetingStatStr.equals("0") ){
		    meetingStatus = "creating";
		}else if( meetingStatStr.equals("2") ){
		    meetingStatus = "start_nearby";
		}else if( meetingStatStr.equals("3") ){
		    meetingStatus = "starting";
		}else if( meetingStatStr.equals("4") || meetingStatStr.equals("5") ){
		    meetingStatus = "finished";
		}else if( meetingStatStr.equals("1") ){
		    meetingStatus = "failed";
		}
		
		// memCount counts the main member list only; subCount adds the subscribe and attention
		// counts when they are present.
		int memCount = memberList.size();
		int subCount = 0;
		// Each count must be a numeric string when present.
		if( gatheringDetail.getSubscribeNum() != null ){
			subCount += Integer.valueOf(gatheringDetail.getSubscribeNum());
		}
		if( gatheringDetail.getAttentionNum() != null ){
			subCount += Integer.valueOf(gatheringDetail.getAttentionNum());
		}
		
		// Example: 3 members, subscribe "2" and attention "1" show "3人已应局，3人申请或预约", meaning 3
		// joined and 3 applied or reserved.
		if( memCount != 0 && subCount != 0 ){
			meetingPersonTv.setText(memCount + "人已应局，"+subCount+"人申请或预约");
		}else if( memCount != 0 && subCount==0 ){
			meetingPersonTv.setText(memCount + "人已应局");
		}else if( memCount == 0 && subCount!=0 ){
			meetingPersonTv.setText(subCount+"人申请或预约");
		}else{
			// With nobody at all, a creating gathering invites applications ("暂无人应局，快来申请吧。"); any
			// other status says "无人应局" (nobody joined).
			if( meetingStatus.equals("creating") ){
				meetingPersonTv.setText("暂无人应局，快来申请吧。");
			}else{
			    meetingPersonTv.setText("无人应局");
			}
		}
		
		// Runs last, so the bottom bar sees this render's member list and status.
		setMeetingBottomStatus();
	}
	
	/**
	 * Related-file paths in display order, rebuilt by setGatheringDetailData and passed to the
	 * big-picture page.
	 */
	private ArrayList<String> imgPathList = new ArrayList<String>();
	
	/**
	 * Container of the whole bottom action bar; isdeleted and the finished-listener case switch it
	 * on and off.
	 */
	private RelativeLayout meetingBottomStatusLayout;
	
	/**
	 * what 0 hides the countdown and reloads the page, so the new gathering status drives the
	 * bottom bar.
	 */
	private Handler countDownTvHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				countDownTv.setVisibility(View.GONE);
				// The reload fetches fresh detail, and setMeetingBottomStatus then decides again
				// whether a countdown applies.
				refreshPage();
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Hides every bottom widget and badge. Texts, colours, backgrounds, padding and listeners are
	 * left as they are, and each branch of setMeetingBottomStatus sets the ones it shows.
	 */
	private void resetMeetingBottomStatus(){
		bottomLeftIntroTv.setVisibility(View.GONE);
		bottomOperBtn1.setVisibility(View.GONE);
		bottomOperBtnCountTagLayout1.setVisibility(View.GONE);
		bottomOperBtnCountTagTv1.setVisibility(View.GONE);
		bottomOperBtn2.setVisibility(View.GONE);
		bottomOperBtnCountTagLayout2.setVisibility(View.GONE);
		bottomOperBtnCountTagTv2.setVisibility(View.GONE);
		bottomOperBtn3.setVisibility(View.GONE);
		bottomOperBtnCountTagLayout3.setVisibility(View.GONE);
		bottomOperBtnCountTagTv3.setVisibility(View.GONE);
		
		bottomCenterBtn.setVisibility(View.GONE);
	}
	
	/**
	 * Fades an image in over 500ms the first time its URI loads, and shows it directly after that.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		/**
		 * Static and synchronized: the set of URIs already shown is shared by every page instance
		 * and grows by one entry for each new URI.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
	
		@Override
		public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Membership is checked before adding, so each URI fades in only once per process.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// The animation runs before the URI is recorded; the record only affects later
					// loads.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	/**
	 * Passed to every avatar and thumbnail load on this page.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	@Override
    protected void onDestroy() {
        super.onDestroy();
		// Stops the countdown when the activity is destroyed; countDownTv is null only if
		// destruction happens before initViews.
		if( countDownTv != null ){
			countDownTv.cancel();
		}
    }
}
