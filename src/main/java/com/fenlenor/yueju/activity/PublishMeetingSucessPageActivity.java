/*
 * Shows the screen that follows a successful meeting publish and lets the user open the new
 * meeting, complete their identity info, or share it to WeChat. onCreate reads the intent extras,
 * requests a share address for the gid in
 * PublishMeetingAdditionalPageActivity.CUR_PUBLISH_MEETING_RLT, adds itself to
 * PublishMeetingPageActivity.PUBLISH_MEETING_ACTIVITY_LIST and blanks the locally saved draft.
 * initViews then picks which panels show from the meeting type and release extras, and
 * initShareLayout builds a bottom popup with two WeChat targets that read
 * CREATE_MEETING_REQUEST_BEAN and AppContent.MEETING_DETAIL_SHARE_URL. When this page is destroyed
 * it finishes every activity in that shared list and clears temporary image files.
 */
package com.fenlenor.yueju.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.ImageUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.HashMap;

/**
 * 发局成功页面
 */
public class PublishMeetingSucessPageActivity extends BaseActivity implements IWXAPIEventHandler {
	public static boolean IS_CLEAR_SAVE_MEETING = false;

	/**
	 * Gap in pixels used to fit four share slots and five gaps across the screen width.
	 */
	private static final int shareHorizontalGap = 30;

	private RelativeLayout signLayout1;
	private RelativeLayout signLayout2;
	private RelativeLayout signLayout3;
	private RelativeLayout contentLayout1;
	private RelativeLayout contentLayout2;
	private RelativeLayout userIdentifyLayout;
	private TextView signLayout1Tv;
	/**
	 * A value of "1" keeps all three stage panels and opens MeetingDetailInfoPageActivity; any
	 * other value hides stages 2 and 3 and opens ShareMeetingDetailInfoPageActivity.
	 */
	private String currentSelectedPublishMeetingType;
	private String reason;
	/**
	 * If this is "0", content_layout_2 is shown, and `reason` equal to "1" also shows the identity
	 * layout; any other value shows content_layout_1.
	 */
	private String isRelease;
	private Button userIdentifyBtn;


	// 分享相关
	private RelativeLayout sharePopLayout;
	private LinearLayout sharePopBottomLayout;

	private RelativeLayout wxShareBtnLayout;
	private RelativeLayout wxFriendsShareBtnLayout;

	private int shareBtnLength;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras().get is cast to String, so the intent must carry both extras as Strings.
		// initViews calls equals on them, so a missing extra throws there.
		isRelease = (String) getIntent().getExtras().get("isRelease");
		reason = (String) getIntent().getExtras().get("reason");
		// The response is not read here. The share buttons below only act once
		// AppContent.MEETING_DETAIL_SHARE_URL is non-empty.
		httpClient.getShareAddress("0",
				PublishMeetingAdditionalPageActivity.CUR_PUBLISH_MEETING_RLT.getGid());
		// Registering here lets onDestroy close the whole publish flow in one pass.
		PublishMeetingPageActivity.PUBLISH_MEETING_ACTIVITY_LIST.add(this);
		setContentView(R.layout.activity_publish_meeting_sucess_page);
		// 清空保存在本地的一份局信息
		HashMap<String, String> saveMap = new HashMap<String, String>();
		// The draft key is per user id, and overwriting it with "" discards that user's saved
		// draft. AppContent.USER_DETIALS_INFO must already be loaded.
		saveMap.put("create_meeting_request_bean_" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), "");
		SharedUtil.saveSharedData(this, saveMap);

		// Must be non-null, because initViews calls equals on it before any empty check.
		currentSelectedPublishMeetingType = getIntent().getStringExtra("currentSelectedPublishMeetingType");
		initViews();
	}

	protected void onResume()
	{
		super.onResume();
		// Logs an analytics event on every resume, not only the first display.
		MobclickAgent.onEvent(this, "534");
	}
	/**
	 * 初始化视图
	 */
	public void initViews() {
		signLayout1 = (RelativeLayout) findViewById(R.id.sign_layout_1);
		signLayout2 = (RelativeLayout) findViewById(R.id.sign_layout_2);
		signLayout3 = (RelativeLayout) findViewById(R.id.sign_layout_3);
		
		signLayout1Tv = (TextView) findViewById(R.id.sign_layout_1_tv_tag);

		if (!currentSelectedPublishMeetingType.equals("1")) { // 如果不是私董会，不需要显示2、3阶段
			this.signLayout2.setVisibility(View.GONE);
			this.signLayout3.setVisibility(View.GONE);

			this.signLayout1Tv.setText("如有特殊情况导致无法按时开局，请您最晚在开局时间前12小时放弃开局。以免耽误应局人时间。");
		}

		// 初始化分享布局
		initShareLayout();

		Button btn = (Button) findViewById(R.id.back_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing triggers onDestroy, which also closes the other registered
				// publish-flow activities.
				finish();
			}
		});

		Button btn1 = (Button) findViewById(R.id.see_this_meeting_btn);
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 根据类型跳转到不同的局详情页
				if (!TextUtils.isEmpty(currentSelectedPublishMeetingType)) {
					if (currentSelectedPublishMeetingType.equals("1")) {
						Intent it = new Intent(PublishMeetingSucessPageActivity.this, MeetingDetailInfoPageActivity.class);
						it.putExtra("meetingId", PublishMeetingAdditionalPageActivity.CUR_PUBLISH_MEETING_RLT.getGid());
						PublishMeetingSucessPageActivity.this.startActivity(it);
					} else {
						Intent it = new Intent(PublishMeetingSucessPageActivity.this, ShareMeetingDetailInfoPageActivity.class);
						it.putExtra("meetingId", PublishMeetingAdditionalPageActivity.CUR_PUBLISH_MEETING_RLT.getGid());
						PublishMeetingSucessPageActivity.this.startActivity(it);
					}
				}
				// Runs even when the type is empty. In that case the page simply closes without
				// opening a detail page.
				PublishMeetingSucessPageActivity.this.finish();
			}
		});

		Button btn2 = (Button) findViewById(R.id.share_to_friend_btn);
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnimUtils.startBottomPopAnimUp(sharePopBottomLayout, sharePopLayout);
			}
		});

		userIdentifyBtn = (Button)findViewById(R.id.user_identify_btn);

		userIdentifyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the profile-completion page flagged as coming from publishing and needing
				// authentication, then closes this page, which closes the flow through onDestroy.
				MobclickAgent.onEvent(PublishMeetingSucessPageActivity.this, "016");
				Intent intent = new Intent(PublishMeetingSucessPageActivity.this, UserInfoActivity.class);
				intent.putExtra("fromType", "publishMeetingPageActivity_publish");
				intent.putExtra("pageType","completion");
				intent.putExtra("completionTag","发局");
				intent.putExtra("needAuth", true);
				startActivity(intent);
				PublishMeetingSucessPageActivity.this.finish();
			}
		});

		contentLayout1 = (RelativeLayout) findViewById(R.id.content_layout_1);
		contentLayout2 = (RelativeLayout) findViewById(R.id.content_layout_2);
		userIdentifyLayout = (RelativeLayout) findViewById(R.id.user_role_layout);
		// Identity layout visibility is only set in the "0" branch; otherwise it keeps its
		// inflated state.
		if(isRelease.equals("0")){
			contentLayout2.setVisibility(View.VISIBLE);
			contentLayout1.setVisibility(View.GONE);
			if(reason.equals("1")){
				userIdentifyLayout.setVisibility(View.VISIBLE);
			} else{
				userIdentifyLayout.setVisibility(View.GONE);
			}
		}else{
			contentLayout2.setVisibility(View.GONE);
			contentLayout1.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化分享布局
	 */
	private void initShareLayout()
	{	
		// Integer division splits the width left after five gaps. For a 1080 px screen: (1080 −
		// 30×5) / 4 = 930 / 4 = 232 px per button.
		shareBtnLength = (AppParams.SCREEN_WIDTH - shareHorizontalGap * 5) / 4;
		this.sharePopLayout = (RelativeLayout)findViewById(R.id.share_pop_layout);
		this.sharePopBottomLayout = (LinearLayout)findViewById(R.id.share_pop_bottom_layout);

		this.wxShareBtnLayout = (RelativeLayout)findViewById(R.id.wx_share_btn_layout);
		this.wxFriendsShareBtnLayout = (RelativeLayout)findViewById(R.id.wx_friends_share_btn_layout);

		// 设置按钮的长度
		ViewGroup.LayoutParams params = this.wxShareBtnLayout.getLayoutParams();
		// Sets the width on the existing params object in place for both WeChat buttons.
		params.width = shareBtnLength;
		params = this.wxFriendsShareBtnLayout.getLayoutParams();
		params.width = shareBtnLength;

		this.wxShareBtnLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks for WeChat before anything else, so with WeChat missing the user gets
				// only a toast, even if the URL is ready.
				if (!SocialStageUtil.isWXAppInstalledAndSupported(PublishMeetingSucessPageActivity.this)) {
					ToastUtil.show(PublishMeetingSucessPageActivity.this, "您尚未安装微信");
					return;
				}
				// Until the share URL has arrived, a tap only shows a loading toast.
				if (AppContent.MEETING_DETAIL_SHARE_URL != null
						&& !AppContent.MEETING_DETAIL_SHARE_URL.equals("")) {
					String titleStr = "";
					// The title depends on gtype "1" or "2"; any other gtype leaves the title
					// empty. CREATE_MEETING_REQUEST_BEAN and its gtype must be non-null.
					if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN.getGtype().equals("1")) {
						titleStr = "这里有场私董会，就差你了！";
					} else if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN.getGtype().equals("2")) {
						titleStr = "这里有场分享会，不来你会后悔哦！";
					}
					
					// The body is the current user's name and the meeting theme joined by a
					// full-width colon.
					String contentText = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "：" +
					 	PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN.getTheme();

					int picId = R.drawable.social_share_yueju_logo;

					String shareUrl = AppContent.MEETING_DETAIL_SHARE_URL;

					SocialStageUtil.publishMeetingSucessPageShareWx(PublishMeetingSucessPageActivity.this, titleStr, contentText, picId, shareUrl);
				}  else
				{
					ToastUtil.show(PublishMeetingSucessPageActivity.this, "正在加载...");
				}

			}
		});

		// Moments variant: the theme goes into the title instead and the body text is left empty.
		this.wxFriendsShareBtnLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!SocialStageUtil.isWXAppInstalledAndSupported(PublishMeetingSucessPageActivity.this)) {
					ToastUtil.show(PublishMeetingSucessPageActivity.this, "您尚未安装微信");
					return;
				}

				if (AppContent.MEETING_DETAIL_SHARE_URL != null
						&& !AppContent.MEETING_DETAIL_SHARE_URL.equals("")) {

					String titleStr = "";
					if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN.getGtype().equals("1")) {
						titleStr = "线上私董会："+PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN.getTheme();
					} else if (PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN.getGtype().equals("2")) {
						titleStr = "干货分享："+PublishMeetingPageActivity.CREATE_MEETING_REQUEST_BEAN.getTheme();
					}
					
					String contentText = "";

					int picId = R.drawable.social_share_yueju_logo;

					String shareUrl = AppContent.MEETING_DETAIL_SHARE_URL;

					SocialStageUtil.publishMeetingSucessPageShareWxFriends(PublishMeetingSucessPageActivity.this, titleStr, contentText, picId, shareUrl);
				}  else
				{
					ToastUtil.show(PublishMeetingSucessPageActivity.this, "正在加载...");
				}
			}
		});

		// Tapping the outer overlay slides the popup back down.
		this.sharePopLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnimUtils.startBottomPopAnimDown(sharePopBottomLayout, sharePopLayout);
			}
		});

		// 拦截底部弹出区域的点击，避免触发外层关闭
		this.sharePopBottomLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		Button shareBtn = (Button) findViewById(R.id.share_to_friend_btn);
		// Same behaviour as the listener set in initViews. initViews registers its listener after
		// this method returns, and that later one is the one kept.
		shareBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnimUtils.startBottomPopAnimUp(sharePopBottomLayout, sharePopLayout);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Finishes every registered activity, including this one. Entries are not removed from the
		// list here.
		for (Activity activity : PublishMeetingPageActivity.PUBLISH_MEETING_ACTIVITY_LIST) {
			activity.finish();
		}

		ImageUtil.clearTempFileList();
	}

	/**
	 * The WeChat request and response callbacks are both no-ops here.
	 */
	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {

	}
}
