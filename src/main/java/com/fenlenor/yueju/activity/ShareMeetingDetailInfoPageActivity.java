/*
 * Activity that shows one shared meeting: the header state badge, the theme, the start time, the
 * description, the related images and an optional audio album entry, plus a bottom share sheet.
 * onResume reads the stored credentials, clears the page and requests the meeting detail by
 * meetingId. The detail arrives in responseGetShareGatheringDetail, which stores it in the static
 * shareGatheringDetail and fills the header. It then calls setGatheringDetailData for the
 * description, the images and the meeting status. Pull-down refresh and the gathering-apply and
 * meeting-operation callbacks all repeat the same clear-then-request cycle through refreshPage.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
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
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.GatheringMemberInfo;
import com.fenlenor.yueju.net.beans.ImgInfo;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareGatheringMemberInfo;
import com.fenlenor.yueju.net.beans.request.LoginShareMeetingRequestBean;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoginTipsUtils;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.MyGallery;
import com.fenlenor.yueju.widget.FixedFoundeBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Receives the network results through the BaseActivity response* callbacks. It also implements
 * the WeChat SDK event handler interface, whose onReq and onResp only show a toast and print a log
 * line.
 */
public class ShareMeetingDetailInfoPageActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private Button modifyMeetingBtn;
	/**
	 * Read from the launching Intent's extras in onCreate. Every detail request and the
	 * share-login request use it, so the Intent must carry "meetingId".
	 */
	private String meetingId;
	
	private String userName;
	private String password;

	private TextView ivShareMeetingState;
	private TextView meetingTitleTv;

	private ImageView dividerRelated;
	private HorizontalScrollView relatedFileIconScrollView;
	private LinearLayout relatedFileIconScrollViewInnerLayout;
	private ImageLoader relatedFileImageLoader;
	private DisplayImageOptions roundedPicOptions;
	private DisplayImageOptions circlePicOptions;
	private DisplayImageOptions circlePicNoBorderOptions;
	private FixedFoundeBitmapDisplayer fixedFoundeBitmapDisplayer;
	
	private ImageView ivDelete;
	private TextView txtGoRegsit;
	private TextView txtLogin;

	private PullToRefreshScrollView mPullRefreshScrollView;

	private RelativeLayout popLayout;
	private RelativeLayout popLayout2;
	// 入场申请理由输入弹窗
	private RelativeLayout inputReasonLayout;
	private EditText inputReasonTextEt;
	private TextView inputReasonConfirmTv;
	// 入场申请通过理由输入弹窗
	private RelativeLayout inputReasonLayout2;
	private TextView inputReasonTextCounter2;
	private EditText inputReasonTextEt2;
	private TextView inputReasonConfirmTv2;
	// 状态 creating start_nearby starting finished failed
	private String personType = "";
	/**
	 * Holds two vocabularies over time. responseGetShareGatheringDetail first stores the raw
	 * server code ("0" to "5"), then setGatheringDetailData replaces it with a word such as
	 * "start_nearby" or "failed".
	 */
	private String meetingStatus = "";
	/**
	 * Badge category derived from the raw status. It only ever takes "creating", "starting" or
	 * "finished", and it picks the badge drawable, text and colour.
	 */
	private String meetingStatusStr;
	
	private LoginTipsUtils windowUtil;

	private ImageView answerQuestionUserAvater;
	// 会前、面对面 问答项
	private RelativeLayout inputCommentLayout;
	private EditText inputCommentTextEt;
	private TextView inputCommentConfirmTv;
	private ArrayList<ContentBean> curMeetingCommentList = new ArrayList<ContentBean>();

	private LayoutInflater inflater;

	/**
	 * onResume resets this to empty, and responseGetShareGatheringDetail sends the share-meeting
	 * login request only when it is non-empty.
	 */
	private String loginShareMeeting = "";

	// 用户调查
	private RelativeLayout userSurver;
	private String userSurveryUrl = "";

	private View loadingView;
	private View loginLoadingView;
	private RelativeLayout rlShowLoginTips;

	// 参与者列表
	private ImageView userListBottomDividerLine1;
	private ArrayList<ContentBean> shareGatherMemberList;
	private ArrayList<ShareGatheringMemberInfo> gatheringMemList;
	private ContentBeanList contentBeanList;
	/**
	 * Source-image paths of the related images, in display order. The whole list goes to the
	 * big-picture page, and each thumbnail's ViewHolder.pos indexes into it.
	 */
	private ArrayList<String> imgPathList = new ArrayList<String>();
	List<GatheringMemberInfo> memberList;
	List<GatheringMemberInfo> otherMemberList;
	// 是否为第一次发起页面的OnCreate
	private boolean isOncreate = true;

	// 是否已有弹出的留言提醒
	private boolean hasShowLoginTip = false;
	// 隐藏的参与者用户列表
	private ArrayList<View> hideJoinUserList = new ArrayList<View>();
	private boolean isShowHideJoinUserList = false;
	private ArrayList<View> commentViewList = new ArrayList<View>();
	// 结束下拉刷新状态
	private Handler commentLvHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mPullRefreshScrollView.onRefreshComplete();
		}
	};

	private TextView tvListenCount;// 听众人数
	private int tvMargin;
	private RelativeLayout rlListen;// 听众入口
	private LinearLayout sharePopBottomLayout;
	private RelativeLayout sharePopLayout;
	private TextView tvVoiceTimer;// 语音计时器
	private long startMeetingTimeLeft;

	// 分享相关
	private RelativeLayout rlBottomShareLayout;
	private RelativeLayout wxShareBtnLayout;
	private RelativeLayout wxFriendsShareBtnLayout;
	private RelativeLayout yuejuFriendShareBtnLayout;

	// 当前会议进行中标识
	private ImageView meetingTimeTagIv;
	private ArrayList<String> feedBackUrlList;
	private Button bottomCenterBtn;
	private Button bottomOperBtn2;
	private Button bottomOperBtn3;
	private RelativeLayout bottomOperBtnCountTagLayout2;
	private RelativeLayout bottomOperBtnCountTagLayout3;
	private TextView bottomOperBtnCountTagTv2;
	private TextView bottomOperBtnCountTagTv3;
	
	private ImageView firstGetInSignTextIv;
	private AbsoluteLayout firstGetInLayout;
	private RelativeLayout firstGetInBottomBorderLayout;
	private TextView firstGetInBottomInnerTv;
	
	private boolean isRefreshByPull = false;
	
	@Override
	public void responseGatheringApply() {
		super.responseGatheringApply();
		refreshPage();
	}
	
	@Override
	public void responseOperMeeting() {
		super.responseOperMeeting();
		refreshPage();
	}
	
	@Override
	public void requestNetWorkErr(int errorResponseCode) {
		super.requestNetWorkErr(errorResponseCode);
		mPullRefreshScrollView.onRefreshComplete();
	}

	/**
	 * Shared by pull-down refresh and the apply and operate callbacks. It empties the comment view
	 * list and then asks again for the detail, whose response rebuilds the page.
	 */
	public void refreshPage() {
		System.out.println("REFRESH_PAGE!!!");
		clearPage();
		httpClient.getMeetingDetail200(meetingId);
	}
	
	/**
	 * Static, so it outlives this instance and is visible to other classes. The share click
	 * handlers read it, and the WeChat buttons call getTheme on it without a null check, so they
	 * rely on a detail having already loaded.
	 */
	public static ShareGatheringDetail shareGatheringDetail;
	
	@Override
	public void responseGetShareGatheringDetail(ShareGatheringDetail shareGatheringDetail) {
		super.responseGetShareGatheringDetail(shareGatheringDetail);
		if (!TextUtils.isEmpty(loginShareMeeting)) {
			LoginShareMeetingRequestBean loginShareMeetingRequestBean = new LoginShareMeetingRequestBean();
			loginShareMeetingRequestBean.setGid(meetingId);
			httpClient.login301ShareMeeting(loginShareMeetingRequestBean);
		}
		// Maps the raw status to a badge category. For example, "0" or "2" gives "creating", "3"
		// gives "starting", and "1", "4" or "5" gives "finished".
		if (shareGatheringDetail != null){
			ShareMeetingDetailInfoPageActivity.shareGatheringDetail = shareGatheringDetail;
			meetingStatus = shareGatheringDetail.getStatus();
			if (meetingStatus.equals("0") || meetingStatus.equals("2")) {
				meetingStatusStr = "creating";
			} else if (meetingStatus.equals("3")) {
				meetingStatusStr = "starting";
			} else if (meetingStatus.equals("4") || meetingStatus.equals("5") || meetingStatus.equals("1")) {
				meetingStatusStr = "finished";
			}
			
			if (meetingStatusStr.equals("creating")) {
				ivShareMeetingState.setBackgroundResource(R.drawable.shape_yxx_share_meeting_create_bg);
				ivShareMeetingState.setText("预告");
				ivShareMeetingState.setTextColor(Color.parseColor("#00B388"));
				meetingTimeTagIv.setBackgroundResource(R.drawable.time_tag_create_bg);
			}else if (meetingStatusStr.equals("starting")) {
				ivShareMeetingState.setBackgroundResource(R.drawable.shape_yxx_share_meeting_starting_bg);
				ivShareMeetingState.setText("进行中");
				ivShareMeetingState.setTextColor(Color.parseColor("#FF8C00"));	
				meetingTimeTagIv.setBackgroundResource(R.drawable.time_tag_starting_bg);
			}else if (meetingStatusStr.equals("finished")) {
				ivShareMeetingState.setText("已结束");
				ivShareMeetingState.setBackgroundResource(R.drawable.shape_yxx_share_meeting_finish_bg);
				ivShareMeetingState.setTextColor(Color.parseColor("#999999"));
				meetingTimeTagIv.setBackgroundResource(R.drawable.time_tag_finish_bg);
			}
			
			//如果存在专辑地址，就显示
			if (!TextUtils.isEmpty(shareGatheringDetail.getAlbumId())) {
				rlShareMeetingSiteReveiewLayout.setVisibility(View.VISIBLE);
			} else {
				rlShareMeetingSiteReveiewLayout.setVisibility(View.GONE);
			}
			rlShareMeetingSiteReveiewLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ShareMeetingDetailInfoPageActivity.this, AudioDetailPageActivity.class);	
					intent.putExtra("audioAlbumId", shareGatheringDetail.getAlbumId());
					startActivity(intent);
				}
			});
			meetingTitleTv.setText("            "+shareGatheringDetail.getTheme());
			meetingTimeTv.setText(shareGatheringDetail.getStartTimeStr());
			// A response with a detail ends the spinner here. A null detail ends it at no point in
			// this method.
			mPullRefreshScrollView.onRefreshComplete();
		}
		// Everything below needs a detail, so a null response stops after the optional login
		// request.
		if (shareGatheringDetail == null) {
			return;
		}
		// Requests the share address for this gathering with type "0". The WeChat handlers later
		// read AppContent.MEETING_DETAIL_SHARE_URL and show a loading toast while it is still
		// empty.
		httpClient.getShareAddress("0", shareGatheringDetail.getGatheringId());
		if (shareGatheringDetail.getGtype() != null) {
			if (shareGatheringDetail.getGtype().equals("1")) {
				meetingDescriptionTitleTv.setText("议题描述");
			} else if (shareGatheringDetail.getGtype().equals("2")) {
				meetingDescriptionTitleTv.setText("主题描述");
			}
		}
		// Replaces a missing member list with an empty one, so later readers of the member list
		// get an empty list instead of null.
		if (shareGatheringDetail.getMemberList() == null) {
			shareGatheringDetail.setMemberList(new ArrayList<>());
		}
		
		if (shareGatheringDetail != null) {
			setGatheringDetailData();
		}
		shareGatheringDetail.getStatus();
		
	}
	
	public static final String SHARE_PAGE_PARAMS_UNAME = "姓名";
	public static final String SHARE_PAGE_PARAMS_COMPANY = "公司";
	public static final String SHARE_PAGE_PARAMS_POSITION = "职位";
	/**
	 * Static flag set to true just before a WeChat share is launched, so other classes can tell
	 * the share flow was started from this page.
	 */
	public static boolean isSharePage =false;
	
	/**
	 * Fills the description and rebuilds the related-image strip from the static detail. It needs
	 * roundedPicOptions, the inflater and the strip views, which initViews creates, so it must run
	 * only after onCreate.
	 */
	public void setGatheringDetailData() {
		shareGatheringDetail.getOwnerInfo();
		meetingDescriptionTv.setText(shareGatheringDetail.getGatheringDesc());
		
		// 初始化 相关文件
		relatedFileIconScrollViewInnerLayout.removeAllViews();
		imgPathList.clear();
		List<ImgInfo> imgList = shareGatheringDetail.getImgList();
		if (imgList != null && imgList.size() > 0) {
			dividerLine2.setVisibility(View.VISIBLE);
			relateFileLayout.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relateFileLayout.getLayoutParams();
			// 重新排序图片
			ArrayList<ImgInfo> newImgInfo = new ArrayList<ImgInfo>();
			// Orders the images by their string imgIndex by asking, for each i from 0 to the list
			// size, which images have index "i". With three images indexed "2", "0", "1", the loop
			// yields 0, 1, 2. Only indexes that equal one of those numbers as text are kept, and
			// images sharing an index all appear.
			for (int i = 0; i < imgList.size() + 1; i++) {
				for (ImgInfo imgInfo : imgList) {
					if (imgInfo.getImgIndex().equals("" + i)) {
						newImgInfo.add(imgInfo);
					}
				}
			}
			
			int imgCounter = 0;
			for (ImgInfo imgInfo : newImgInfo) {
				View convertView = inflater.inflate(R.layout.adapter_meeting_detail_page_related_file_gallery_item, null);
				ViewHolder holder = new ViewHolder();
				convertView.setTag(holder);
				holder.fileIconIv = (ImageView) convertView.findViewById(R.id.related_file_icon_iv);
				holder.fileIconIv.setScaleType(ScaleType.CENTER_CROP);
				holder.pos = imgCounter;
				
				// Thumbnails go through the shared AppContent loader with the rounded-corner
				// options. The fade-in listener animates only the first successful load of each
				// URI.
				AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", imgInfo.getImgPath()), holder.fileIconIv, roundedPicOptions, animateFirstListener);
				imgPathList.add(imgInfo.getSourceImg());
				// The holder is read back from the tapped view's tag, so each thumbnail opens the
				// big-picture page at its own position in imgPathList.
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewHolder holder = (ViewHolder) v.getTag();
						Intent intent = new Intent(ShareMeetingDetailInfoPageActivity.this, SeeBigPicPageActivity.class);
						intent.putExtra("pos", holder.pos);
						intent.putExtra("from_type", "oss");
						intent.putExtra("img_list", imgPathList);
						startActivity(intent);
					}
				});
				// Gives the item whose counter equals the original list size minus one a
				// horizontal padding of 9 dp on both sides.
				if (imgCounter == imgList.size() - 1) {
					convertView.setPadding(DensityUtil.dip2px(this, 9), 0, DensityUtil.dip2px(this, 9), 0);
				}
				relatedFileIconScrollViewInnerLayout.addView(convertView);
				imgCounter++;
			}
			// The gallery adapter gets the original imgList, not the reordered list used for the
			// thumbnails.
			relatedFileBigImgGallery = (MyGallery) findViewById(R.id.big_img_gallery);
			relatedFileBigImgGallery.setAdapter(new MeetingDetailPageRelatedFileIconGalleryAdapter(this, imgList));
		} else {
			dividerLine2.setVisibility(View.GONE);
			relateFileLayout.setVisibility(View.GONE);
		}
		// Rewrites meetingStatus into finer states than the badge uses. For example, "2" becomes
		// "start_nearby" here while the badge shows it as "creating".
		String meetingStatStr = shareGatheringDetail.getStatus();
		if (meetingStatStr.equals("0")) {
			meetingStatus = "creating";
		} else if (meetingStatStr.equals("2")) {
			meetingStatus = "start_nearby";
		} else if (meetingStatStr.equals("3")) {
			meetingStatus = "starting";
		} else if (meetingStatStr.equals("4") || meetingStatStr.equals("5")) {
			meetingStatus = "finished";
		} else if (meetingStatStr.equals("1")) {
			meetingStatus = "failed";
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_meeting_detail_info_page);
		
		circlePicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_photo_default_bg).showImageForEmptyUri(R.drawable.user_photo_default_bg).showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true).cacheOnDisc(true).displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0.5f))).build();
		circlePicNoBorderOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_photo_default_bg).showImageForEmptyUri(R.drawable.user_photo_default_bg).showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true).cacheOnDisc(true).displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0))).build();
		meetingId = getIntent().getExtras().getString("meetingId");
		initViews();
	}

	/**
	 * Only the comment view list is emptied. The image strip is cleared inside
	 * setGatheringDetailData when the new detail arrives.
	 */
	public void clearPage() {
		commentViewList.clear();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Map<String, Object> customParams = new HashMap<String, Object>();
		// Closes the page-view span that onResume opens with onPageStart under the same page name.
		LorvatecMonitorAgent.getInstance().onPageEnd(this, "ViewSharingSessionDetailsPage", null, customParams);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "547");
		LorvatecMonitorAgent.getInstance().onPageStart(this, "ViewSharingSessionDetailsPage");
		hasShowLoginTip = false;
		loginShareMeeting = "";
		SharedUtil.getShareData(this, "firstgoinsharemeetng");
		AppContent.SAVE_USER_TOKEN = SharedUtil.getShareData(this, "token");
		userName = SharedUtil.getShareData(this, "username");
		password = SharedUtil.getShareData(this, "password");
		clearPage();
		httpClient.getMeetingDetail200(meetingId);
	}
	
	private LoginTipsUtils selectIndentity;
	private RelativeLayout relateFileLayout;
	private ImageView dividerLine2;
	private ImageView dividerLine4;
	private ImageView dividerLine5;
	private TextView meetingTimeTv;
	private TextView meetingDescriptionTitleTv;
	private TextView meetingDescriptionTv;
	private ImageView ivUncleStatus;
	private ImageView dividerLine7;
	private MyGallery relatedFileBigImgGallery;
	private RelativeLayout rlShareMeetingSiteReveiewLayout;
	
	/**
	 * Finds and wires every view. The init helpers at the end create the pull-to-refresh view, the
	 * image options and the share sheet, and the response handlers use all of them.
	 */
	public void initViews() {
		meetingTimeTagIv = (ImageView) findViewById(R.id.meeting_time_tag_iv);
		ivShareMeetingState = (TextView) findViewById(R.id.iv_share_meeting_state);
		meetingTitleTv = (TextView) findViewById(R.id.meeting_title_tv);
		meetingTimeTv = (TextView) findViewById(R.id.meeting_time_tv);
		rlShareMeetingSiteReveiewLayout = (RelativeLayout) findViewById(R.id.rl_share_meeting_site_reveiew_layout);
		rlShareMeetingSiteReveiewLayout.setVisibility(View.GONE);
		
		dividerRelated = (ImageView) findViewById(R.id.divider_related_file_title_layout);
		userSurver = (RelativeLayout) findViewById(R.id.user_sunvery_select_indentity);
		loadingView = LayoutInflater.from(this).inflate(R.layout.select_identity, null);
		loadingView.setVisibility(View.GONE);
		rlShowLoginTips = (RelativeLayout) findViewById(R.id.rlShowLoginTips);
		loginLoadingView = LayoutInflater.from(this).inflate(R.layout.dialog_logintips, null);
		ivDelete = (ImageView) loginLoadingView.findViewById(R.id.ivDelete);
		txtGoRegsit = (TextView) loginLoadingView.findViewById(R.id.txtGoRegsit);
		txtLogin = (TextView) loginLoadingView.findViewById(R.id.txtLogin);
		// The login-tips layout is inflated separately and attached to rlShowLoginTips here. Its
		// delete, register and login views are then found inside that inflated layout.
		rlShowLoginTips.addView(loginLoadingView);
		
		dividerLine2 = (ImageView) findViewById(R.id.divider_line_2);
		dividerLine5 = (ImageView) findViewById(R.id.divider_line_5);
		dividerLine7 = (ImageView) findViewById(R.id.divider_line_7);
		relateFileLayout = (RelativeLayout) findViewById(R.id.related_file_layout);
		// 返回按钮
		RelativeLayout btn = (RelativeLayout) findViewById(R.id.back_btn);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		modifyMeetingBtn = (Button) findViewById(R.id.modify_meeting_btn);
		inflater = LayoutInflater.from(this);
		popLayout = (RelativeLayout) findViewById(R.id.pop_layout);
		
		// 活动理由输入框
		inputReasonLayout = (RelativeLayout) findViewById(R.id.input_reason_layout);
		inputReasonTextEt = (EditText) findViewById(R.id.input_reason_content);
		inputReasonConfirmTv = (TextView) findViewById(R.id.input_reason_confirm);

		// 活动理由输入框2
		inputReasonLayout2 = (RelativeLayout) findViewById(R.id.input_reason_layout_2);
		inputReasonTextCounter2 = (TextView) findViewById(R.id.input_reason_tv_counter2);
		inputReasonTextEt2 = (EditText) findViewById(R.id.input_reason_content_2);
		inputReasonConfirmTv2 = (TextView) findViewById(R.id.input_reason_confirm_2);

		// 问答输入框
		inputCommentLayout = (RelativeLayout) findViewById(R.id.input_comment_layout);
		inputCommentTextEt = (EditText) findViewById(R.id.input_comment_content);
		inputCommentConfirmTv = (TextView) findViewById(R.id.input_comment_confirm);
		meetingDescriptionTv = (TextView) findViewById(R.id.meeting_description_content_tv);
		
		initMeetingTag();
		initMeetingDescription();
		initCommentLayoutItem();
		initRelatedFileLayout();
		initShareLayout();
	}

	// 分享
	private void initShareLayout() {
		rlBottomShareLayout = (RelativeLayout) findViewById(R.id.rl_bottom_share_layout);
		sharePopLayout = (RelativeLayout) findViewById(R.id.share_pop_layout);
		sharePopBottomLayout = (LinearLayout) findViewById(R.id.share_pop_bottom_layout);
		wxShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_share_btn_layout);
		wxFriendsShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_friends_share_btn_layout);
		yuejuFriendShareBtnLayout = (RelativeLayout) findViewById(R.id.yueju_friends_share_btn_layout);
		
		wxShareBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both WeChat targets first check that WeChat is installed and supported, and
				// otherwise show a toast and stop.
				if (!SocialStageUtil.isWXAppInstalledAndSupported(ShareMeetingDetailInfoPageActivity.this)) {
					ToastUtil.show(ShareMeetingDetailInfoPageActivity.this, "您尚未安装微信");
					return ;
				}else {
					String titleStr,contentText,shareUrl;
					int picId;
					// The share address comes from the getShareAddress request. Until it has
					// arrived, a tap only shows a loading toast.
					if (AppContent.MEETING_DETAIL_SHARE_URL != null && !AppContent.MEETING_DETAIL_SHARE_URL.equals("")) {
						titleStr = "【易选型】" + shareGatheringDetail.getTheme();
						contentText = "解决企业IT选型难题，从听这场分享会开始～";
						picId = R.drawable.social_share_yueju_logo;
						shareUrl = AppContent.MEETING_DETAIL_SHARE_URL;
						// Adds the fromShare flag with the right separator: a URL that already has
						// a query gets "&fromShare=true", and one without gets "?fromShare=true".
						if (shareUrl.contains("?")) {
							shareUrl = shareUrl + "&fromShare=true";
						}else{
							shareUrl = shareUrl + "?fromShare=true";
						}
						ShareMeetingDetailInfoPageActivity.isSharePage = true;
						SocialStageUtil.shareWx(ShareMeetingDetailInfoPageActivity.this, titleStr, contentText,picId, shareUrl);
					}else{
						ToastUtil.show(ShareMeetingDetailInfoPageActivity.this, "正在加载...");
					}
				}
			}
		});


		wxFriendsShareBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!SocialStageUtil.isWXAppInstalledAndSupported(ShareMeetingDetailInfoPageActivity.this)) {
					ToastUtil.show(ShareMeetingDetailInfoPageActivity.this, "您尚未安装微信");
					return ;
				}else {
					String titleStr,contentText,shareUrl;
					int picId;
					// Same flow as the first WeChat target, but with an empty description and a
					// call to shareWxFriends.
					if (AppContent.MEETING_DETAIL_SHARE_URL != null && !AppContent.MEETING_DETAIL_SHARE_URL.equals("")) {
						titleStr = "【易选型】" + shareGatheringDetail.getTheme();
						contentText = "";
						picId = R.drawable.social_share_yueju_logo;
						shareUrl = AppContent.MEETING_DETAIL_SHARE_URL;
						if (shareUrl.contains("?")) {
							shareUrl = shareUrl + "&fromShare=true";
						}else{
							shareUrl = shareUrl + "?fromShare=true";
						}
						ShareMeetingDetailInfoPageActivity.isSharePage = true;
						SocialStageUtil.shareWxFriends(ShareMeetingDetailInfoPageActivity.this, titleStr, contentText, picId, shareUrl);
					}else{
						ToastUtil.show(ShareMeetingDetailInfoPageActivity.this, "正在加载...");
					}
				}
			}
		});


		yuejuFriendShareBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps before any detail has loaded do nothing. Otherwise the sheet closes and the
				// detail object is passed to the friends page as the "gathering_detail" extra.
				if (shareGatheringDetail != null) {
					AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
					Intent it = new Intent(ShareMeetingDetailInfoPageActivity.this, MyFriendsActivity.class);
					it.putExtra("gathering_detail", shareGatheringDetail);
					startActivity(it);
				}
			}
		});

		sharePopLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
			}
		});

		// 拦截点击，避免关闭弹窗
		sharePopBottomLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				return;
			}
		});

		Button shareBtn = (Button) findViewById(R.id.share_btn);
		shareBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);
			}
		});
	}

	/**
	 * Caches the tag text colour and a 3 dp margin converted to pixels.
	 */
	public void initMeetingTag() {
		meetingTagColor = getResources().getColor(R.color.black);
		tvMargin = DensityUtil.dip2px(this, 3);
	}

	private void initMeetingDescription() {
		meetingDescriptionTitleTv = (TextView) findViewById(R.id.meeting_description_title_tv);
	}

	private int meetingTagColor;

	private void initCommentLayoutItem() {
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.meeting_detail_info_page_scroll_view);
		// OnRefreshListener2 separates the two pull directions. Pull-down reloads the whole page,
		// and pull-up only stops the spinner.
		mPullRefreshScrollView.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				refreshPage();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				commentLvHandler.sendEmptyMessage(0);
			}
		});
	}

	private View userCommentDividerLine;

	public void initRelatedFileLayout() {
		// Rounded-corner displayer with a 10 dp radius and an 84 dp view length, used for the
		// related-image thumbnails through roundedPicOptions.
		fixedFoundeBitmapDisplayer = new FixedFoundeBitmapDisplayer(DensityUtil.dip2px(this, 10));
		fixedFoundeBitmapDisplayer.setViewLength(DensityUtil.dip2px(this, 84));
		
		roundedPicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_default_bg).showImageForEmptyUri(R.drawable.image_default_bg).showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true).cacheOnDisc(true).displayer(fixedFoundeBitmapDisplayer).build();
		relatedFileImageLoader = ImageLoader.getInstance();
		// Initialises the global ImageLoader singleton with default settings. The thumbnails
		// themselves are loaded through AppContent.IMAGE_LOADER.
		relatedFileImageLoader.init(ImageLoaderConfiguration.createDefault(this));
		relatedFileIconScrollView = (HorizontalScrollView) findViewById(R.id.related_file_icon_scroll_view);
		relatedFileIconScrollViewInnerLayout = (LinearLayout) findViewById(R.id.related_file_icon_scroll_view_inner_layout);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	// 位置存储
	class LocationHolder {
		public int[] location;
		public View view;
		public String viewText;
	}

	@Override
	public void onReq(BaseReq arg0) {
		ToastUtil.show(this, "AAA");
		System.out.println("IIIIIIIIIIIIIIIIIIIIIIIIII");
	}

	@Override
	public void onResp(BaseResp arg0) {
		ToastUtil.show(this, "BBB");
		System.out.println("PPPPPPPPPPPPPPPPPPPPPPPPPPP");
	}
	
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * Fades in an image only the first time its URI loads successfully. The URI set is static and
	 * synchronized, so it is shared by every instance and every loader thread.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Later loads of the same URI, including after a page refresh, are shown without
				// the 500 ms fade.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	

	
	/**
	 * Stored as each thumbnail's tag. pos is the thumbnail's index in display order, and the click
	 * listener sends it as the big-picture page's start position.
	 */
	public class ViewHolder {
		public ImageView fileIconIv;
		public int pos;
	}
}
