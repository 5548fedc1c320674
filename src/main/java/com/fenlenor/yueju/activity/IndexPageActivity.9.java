package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.IndexPageSearchRltAdapter;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.PushMessageCount;
import com.fenlenor.yueju.net.beans.PushMessageFirst;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoginTipsUtils;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import com.fenlenor.yueju.util.SoundUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页
 *
 */
public class IndexPageActivity extends BaseFragmentActivity implements View.OnClickListener {

	public static boolean isFirstClick = false;
	private RelativeLayout askQuestionPageLayout;
	private View askDevicesContentLayout;


	//--------咪话我的消息页面---------
	private RelativeLayout mineMsgPageLayout;
	private View mineMsgPageContentLayout;
	public static TextView redPontTextView_index_page;

	private TextView mineMsgSysMsgTv, mineMsgMeetingMsgTv, mineMsgReviewedMsgTv, mineMsgAskMsgTv;
	private TextView mineMsgSysMsgRedPointTv, mineMsgMeetingMsgRedPointTv, mineMsgReviewedMsgRedPointTv, mineMsgAskMsgRedPointTv;
	private ImageView mineMsgSysMsgDividerLineIv, mineMsgMeetingMsgDividerLineIv, mineMsgReviewedMsgDividerLineIv, mineMsgAskMsgDividerLineIv;

	private static RelativeLayout meetingProceedingsTagLayout;
	private static RelativeLayout meetingNewMessageApplyLayout;

	private RelativeLayout mineMsgSysMsgLayout, mineMsgMeetingMsgLayout, mineMsgReviewedMsgLayout, mineMsgAskMsgLayout;

	private IndexPageSearchRltAdapter searchRltLvAdapter;
	private boolean isRunningMeetingFirstItemViewPager = false;
	private String curShowType="meeting_lv";//首页当前显示界面

	/**
	 * isForeground is true only between onResume and onPause. Other classes can read it to know
	 * whether this page is visible.
	 */
	public static boolean isForeground = false;
	public static boolean isRefreshMeetingLv = false;

	public static String resumeGoWhere = "ask";//onreusme的时候跳转到那个界面;mine 为我的,ask 为提问,meeting 为咪话
	public static boolean isDismissSearchLayout = false;//在onResume里面设置查询框不显示
	public static boolean isHideSearchLayout = false;
	boolean closeApp = false;

	private Gson gson;
	private Intent intent;
	private MessageReceiver mMessageReceiver;
	private RelativeLayout noSearchGoCollectionRequireLayout;
	private TextView noSearchRltTextTv;
	private EditText searchEt;
	private RelativeLayout searchLayout;
	private EditText searchQuestionAndExpterEt;
	private RelativeLayout searchQuestionAndExpterLayout;
	private LoginTipsUtils windowUtil;
	private String uid;

	@Override
	@SuppressLint("NewApi")
	protected void responseGetMessageCount(BaseBean baseBean) {
		PushMessageCount messageCount = (PushMessageCount) baseBean.getData();
		if (messageCount == null){
			return;
		}
		// The count arrives as a string. A non-numeric value throws NumberFormatException here. A
		// count of zero or less hides the badge.
		int count = Integer.valueOf(messageCount.getCount());

		if (count <= 0) {
			redPontTextView_index_page.setVisibility(View.GONE);

		} else {
			redPontTextView_index_page.setVisibility(View.VISIBLE);
			
		}
	}
	

	public void initJPush() {

		JPushInterface.init(getApplicationContext());


	}

	@Override
	protected void onDestroy() {
		// The microphone is reopened on destroy as well as on resume, so leaving this page does
		// not leave it switched off.
		SoundUtil.openrMicWithOutToast(this);
		// The receiver is unregistered before super.onDestroy. This assumes mMessageReceiver was
		// registered, because unregistering one that was never registered throws
		// IllegalArgumentException.
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
		isRunningMeetingFirstItemViewPager = false;
	}



	@Override
	protected void onResume() {

		SoundUtil.openrMicWithOutToast(this);
		// isFirstClick is static, so this block runs once per process after the user details
		// exist, not on every resume.
		if (AppContent.USER_DETIALS_INFO != null && !isFirstClick) {
			isFirstClick = true;
			httpClient.getMyJuCount(uid);
			loginShow();
			System.out.println("INDEXPAGE ONRESU");
		}
		// The token is reloaded from shared preferences on every resume. Any non-empty token
		// triggers a refresh of user details and the "ju" count.
		AppContent.SAVE_USER_TOKEN = SharedUtil.getShareData(this, "token");
		if (AppContent.SAVE_USER_TOKEN != null && !AppContent.SAVE_USER_TOKEN.equals("")){
			httpClient.getUserDetailsInfo("0");
			httpClient.getMyJuCount("0");
		}



		MobclickAgent.onEvent(this, "500");
		isForeground = true;
		JPushInterface.onResume(this);
		super.onResume();
		// resumeGoWhere selects the tab shown after resume: "ask" sends 99, "mine" sends 98,
		// "meeting" sends 1, and "nowhere" does nothing. It is reset to "" afterwards, so a jump
		// applies to only one resume, and later resumes leave the current tab unchanged.
		if (resumeGoWhere.equals("ask")){
			meetingLvHandler.sendEmptyMessage(99);
		}else if (resumeGoWhere.equals("mine")){
			meetingLvHandler.sendEmptyMessage(98);
		}else if (resumeGoWhere.equals("meeting")){
			meetingLvHandler.sendEmptyMessage(1);
		}else if (resumeGoWhere.equals("nowhere")){

		}
		resumeGoWhere = "";

		// This is a one-shot request set from elsewhere. The flag is cleared first, then the
		// keyboard and search overlay are hidden and the previous results are dropped.
		if (isHideSearchLayout){
			isHideSearchLayout = false;
			SoftKeyBoardUtil.hideKeyBoard(IndexPageActivity.this);
			searchLayout.setVisibility(View.GONE);
			if (searchEt != null) {
				searchEt.setText("");
				if ( searchRltLvAdapter != null) {
					searchRltLvAdapter.getSearchRltList().clear();
					searchRltLvAdapter.notifyDataSetChanged();
				}
			}
		}
		
		// The push service is resumed and message data is refreshed only for a logged-in user. The
		// running-meeting banner is requested only while the meeting list is the current page, and
		// in every other case both banners are hidden.
		if (AppContent.USER_DETIALS_INFO != null) {
			if(JPushInterface.isPushStopped(this)){
				JPushInterface.resumePush(this);
			}
			refreshMsgPage();
			httpClient.getPushMessageCount();

			//判断当前页面是否是咪话
			if(curShowType.equals("meeting_lv")){
				httpClient.getCurrentRunningMeeting200();
			}else{
				meetingProceedingsTagLayout.setVisibility(View.GONE);
				meetingNewMessageApplyLayout.setVisibility(View.GONE);
			}
		}else{
			meetingProceedingsTagLayout.setVisibility(View.GONE);
			meetingNewMessageApplyLayout.setVisibility(View.GONE);
		}
		System.out.println("isRefreshMeetingLv==>" + isRefreshMeetingLv);
		// This is a one-shot flag. Message 2 on meetingLvHandler refreshes the meeting list once,
		// and the flag is cleared before that.
		if (isRefreshMeetingLv){

			isRefreshMeetingLv = false;

			meetingLvHandler.sendEmptyMessage(2);
		}
		if (isDismissSearchLayout){
			isDismissSearchLayout = false;
			searchLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		isForeground = false;
		JPushInterface.onPause(this);
		super.onPause();
	}

	private int count;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			// On the first back press, if the search overlay or the question/expert search overlay
			// is visible, only that overlay is closed and the key is consumed. Otherwise back must
			// be pressed twice within 3 seconds to finish every activity in the list and kill the
			// process.
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				if (searchLayout.getVisibility() == View.VISIBLE) {
					searchLayout.setVisibility(View.GONE);
					searchEt.setText("");
					if (searchRltLvAdapter != null) {
						searchRltLvAdapter.getSearchRltList().clear();
						searchRltLvAdapter.notifyDataSetChanged();
						noSearchRltTextTv.setVisibility(View.VISIBLE);
						// The text was cleared just above, so this check always sees an empty
						// string. The collection prompt is not shown from this path.
						if (!searchEt.getText().toString().equals("")) {
							noSearchGoCollectionRequireLayout.setVisibility(View.VISIBLE);
						}
					}

					return false;
				} else if (searchQuestionAndExpterLayout.getVisibility()== View.VISIBLE) {
					searchQuestionAndExpterLayout.setVisibility(View.GONE);
					searchQuestionAndExpterEt.setText("");
					return false;
				}
				if(!closeApp){
					closeApp = true;
					ToastUtil.show(this, "再按一次退出约局");
					if(windowUtil != null){
						windowUtil.cencelWindow();
					}
					// A background thread clears closeApp after 3000 ms, so a second back press
					// after that window shows the toast again instead of exiting.
					new Thread(){
						public void run() {
							try {
								sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							closeApp = false;
						};
					}.start();
					return false;
				}else{
					// Each tracked activity is finished before killProcess, so none of them is
					// left in the back stack when the process ends.
					for (Activity activity : BaseActivity.ACTIVITY_LIST) {
						if (activity != null) {
							activity.finish();
						}
					}
					android.os.Process.killProcess(android.os.Process.myPid());
				}


			// After killProcess there is no break. Control falls into default only if execution
			// continues, and then it reaches super.onKeyDown.
			default:
				break;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void responseGetMyJuCount(MyJuCountBean myJuCountBean) {
		super.responseGetMyJuCount(myJuCountBean);

		HashMap<String, String> map = new HashMap<String, String>();
		// The latest "ju" count is cached as JSON under "my_ju_count_response" before the UI is
		// updated, so it can be restored from shared preferences later.
		map.put("my_ju_count_response", gson.toJson(myJuCountBean));
		SharedUtil.saveSharedData(IndexPageActivity.this, map);
		setMyJuCount(myJuCountBean);
	}

	@Override
	protected void responseGetMessageFirst(BaseBean baseBean) {
		System.out.println("==========responseGetMessageFirst==========");
		boolean hasMeetingMsg = false, hasSysMsg = false, hasReviewMsg = false, hasAskMsg = false;
		ContentBeanList beanList = (ContentBeanList) baseBean.getData();
		ArrayList<ContentBean> contentBeanList = beanList.getContentBeanList();
		if (contentBeanList != null && contentBeanList.size() > 0) {
			for (int i = 0; i < contentBeanList.size(); i++) {
				PushMessageFirst pushMessageFirst = (PushMessageFirst) contentBeanList.get(i);
				if (pushMessageFirst.getContent() != null) {
					// The server list is read by position, not by type. Index 0 is the system
					// notice, index 1 is the meeting message, index 2 is the review message, and
					// index 3 is the question message. Entries past the fourth are ignored.
					if ((i + 1) == 2) {// 咪话
						hasMeetingMsg = true;
						mineMsgMeetingMsgLayout.setVisibility(View.VISIBLE);
						mineMsgMeetingMsgTv.setText(pushMessageFirst.getContent());
						// The red dot is hidden when the unread count is null or exactly "0". Any
						// other string, including "00", shows it.
						if (pushMessageFirst.getUnReadNum() != null && !pushMessageFirst.getUnReadNum().equals("0")) {
							mineMsgMeetingMsgRedPointTv.setVisibility(View.VISIBLE);
						} else {
							mineMsgMeetingMsgRedPointTv.setVisibility(View.GONE);
						}
					}
					if ((i + 1) == 1) {// 系统通知
						hasSysMsg = true;
						mineMsgSysMsgLayout.setVisibility(View.VISIBLE);
						mineMsgSysMsgTv.setText(pushMessageFirst.getContent());
						if (pushMessageFirst.getUnReadNum() != null && !pushMessageFirst.getUnReadNum().equals("0")) {
							mineMsgSysMsgRedPointTv.setVisibility(View.VISIBLE);
						} else {
							mineMsgSysMsgRedPointTv.setVisibility(View.GONE);
						}
					}
					if ((i + 1) == 3) {// 评论
						hasReviewMsg = true;
						mineMsgReviewedMsgLayout.setVisibility(View.VISIBLE);
						mineMsgReviewedMsgTv.setText(pushMessageFirst.getContent());
						if (pushMessageFirst.getUnReadNum() != null && !pushMessageFirst.getUnReadNum().equals("0")) {
							mineMsgReviewedMsgRedPointTv.setVisibility(View.VISIBLE);
						} else {
							mineMsgReviewedMsgRedPointTv.setVisibility(View.GONE);
						}
					}
					if ((i + 1) == 4) {// 提问
						hasAskMsg = true;
						mineMsgAskMsgLayout.setVisibility(View.VISIBLE);
						mineMsgAskMsgTv.setText(pushMessageFirst.getContent());
						if (pushMessageFirst.getUnReadNum() != null && !pushMessageFirst.getUnReadNum().equals("0")) {
							mineMsgAskMsgRedPointTv.setVisibility(View.VISIBLE);
						} else {
							mineMsgAskMsgRedPointTv.setVisibility(View.GONE);
						}
					}

					// Divider indents depend on the lowest visible row. Each row above the last
					// visible one gets an 18.3dp left margin, so the bottom row's divider stays
					// full width. The margins are only set and never reset, so an indent stays
					// after that row disappears in a later response.
					if (hasAskMsg) {// 有提问
						RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mineMsgSysMsgDividerLineIv.getLayoutParams();
						rlParams.leftMargin = DensityUtil.dip2px(this, 18.3f);
						RelativeLayout.LayoutParams rlParams1 = (RelativeLayout.LayoutParams) mineMsgMeetingMsgDividerLineIv.getLayoutParams();
						rlParams1.leftMargin = DensityUtil.dip2px(this, 18.3f);
						RelativeLayout.LayoutParams rlParams2 = (RelativeLayout.LayoutParams) mineMsgReviewedMsgDividerLineIv.getLayoutParams();
						rlParams2.leftMargin = DensityUtil.dip2px(this, 18.3f);
					} else if (hasReviewMsg) {// 有评论
						RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mineMsgSysMsgDividerLineIv.getLayoutParams();
						rlParams.leftMargin = DensityUtil.dip2px(this, 18.3f);
						RelativeLayout.LayoutParams rlParams1 = (RelativeLayout.LayoutParams) mineMsgMeetingMsgDividerLineIv.getLayoutParams();
						rlParams1.leftMargin = DensityUtil.dip2px(this, 18.3f);
					} else if (hasMeetingMsg) {// 有咪话
						RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mineMsgSysMsgDividerLineIv.getLayoutParams();
						rlParams.leftMargin = DensityUtil.dip2px(this, 18.3f);
					}
				}

			}
		}

		// Any section that had no entry or null content in this response is hidden, so stale rows
		// from an earlier response do not remain.
		if (!hasMeetingMsg) {
			mineMsgMeetingMsgLayout.setVisibility(View.GONE);
		}
		if (!hasSysMsg) {
			mineMsgSysMsgLayout.setVisibility(View.GONE);
		}
		if (!hasReviewMsg) {
			mineMsgReviewedMsgLayout.setVisibility(View.GONE);
		}
		if (!hasAskMsg) {
			mineMsgAskMsgLayout.setVisibility(View.GONE);
		}

		if (mineMsgSysMsgLayout.getVisibility() == View.GONE && mineMsgMeetingMsgLayout.getVisibility() == View.GONE && mineMsgReviewedMsgLayout.getVisibility() == View.GONE && mineMsgAskMsgLayout.getVisibility() == View.GONE) {

		} else {

		}
	}

	//----咪话我的消息,========start===========


	private void refreshMsgPage() {
		// The first messages are fetched through httpClient2, and the result arrives in
		// responseGetMessageFirst.
		httpClient2.getPushMessageFirst();
	}

	//----咪话我的消息,========end===========
	private void initMsgPage() {
		mineMsgPageContentLayout = LayoutInflater.from(this).inflate(R.layout.index_page_mine_msg_page_layout, null);
		mineMsgPageLayout.addView(mineMsgPageContentLayout);

		mineMsgSysMsgDividerLineIv = (ImageView) mineMsgPageContentLayout.findViewById(R.id.sys_msg_iv_line);
		mineMsgMeetingMsgDividerLineIv = (ImageView) mineMsgPageContentLayout.findViewById(R.id.meeting_msg_iv_line);
		mineMsgReviewedMsgDividerLineIv = (ImageView) mineMsgPageContentLayout.findViewById(R.id.reviewed_msg_iv_line);
		mineMsgAskMsgDividerLineIv = (ImageView) mineMsgPageContentLayout.findViewById(R.id.ask_msg_iv_line);

		mineMsgSysMsgLayout = (RelativeLayout) mineMsgPageContentLayout.findViewById(R.id.sys_msg_layout);
		mineMsgSysMsgLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(IndexPageActivity.this, MineMsgDetailsActivity.class);
				// The "pagename" values do not match list positions: system is "2", meeting is
				// "0", review is "3", and question is "4". MineMsgDetailsActivity receives these
				// strings as they are.
				intent.putExtra("pagename", "2");
				startActivity(intent);
			}
		});

		mineMsgMeetingMsgLayout = (RelativeLayout) mineMsgPageContentLayout.findViewById(R.id.meeting_msg_layout);
		mineMsgMeetingMsgLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(IndexPageActivity.this, MineMsgDetailsActivity.class);
				intent.putExtra("pagename", "0");
				startActivity(intent);
			}
		});

		mineMsgReviewedMsgLayout = (RelativeLayout) mineMsgPageContentLayout.findViewById(R.id.reviewed_msg_layout);
		mineMsgReviewedMsgLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(IndexPageActivity.this, MineMsgDetailsActivity.class);
				intent.putExtra("pagename", "3");
				startActivity(intent);
			}
		});

		mineMsgAskMsgLayout = (RelativeLayout) mineMsgPageContentLayout.findViewById(R.id.ask_msg_layout);
		mineMsgAskMsgLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(IndexPageActivity.this, MineMsgDetailsActivity.class);
				intent.putExtra("pagename", "4");
				startActivity(intent);
			}
		});

		mineMsgSysMsgTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.sys_msg_tv_content);
		mineMsgMeetingMsgTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.meeting_msg_tv_content);
		mineMsgReviewedMsgTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.reviewed_msg_tv_content);
		mineMsgAskMsgTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.ask_msg_tv_content);

		mineMsgSysMsgRedPointTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.sys_msg_tv_red_point);
		mineMsgMeetingMsgRedPointTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.meeting_msg_tv_red_point);
		mineMsgReviewedMsgRedPointTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.reviewed_msg_tv_red_point);
		mineMsgAskMsgRedPointTv = (TextView) mineMsgPageContentLayout.findViewById(R.id.ask_msg_tv_red_point);

	}

	/**
	 * 初始化提问页面
	 */
	private void initAskQuestionPage() {
		askDevicesContentLayout = LayoutInflater.from(this).inflate(R.layout.index_ask_devices, null);

		// The ask page views are set up before the inflated layout is attached to
		// askQuestionPageLayout.
		initAskQuestionPageView();

		askQuestionPageLayout.addView(askDevicesContentLayout);
	}

}
