package com.fenlenor.yueju.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.AnswerQuestionItemAdapter;
import com.fenlenor.yueju.adapter.HomePageViewPageAdapter;
import com.fenlenor.yueju.adapter.IndexPageMeetingLvAdapter;
import com.fenlenor.yueju.adapter.IndexPageNormalMeetingLvAdapter;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.CurrentRunningMeeting;
import com.fenlenor.yueju.net.beans.JpushExtras;
import com.fenlenor.yueju.net.beans.ResponseUri103MessageApply;
import com.fenlenor.yueju.net.beans.request.PageInfo;
import com.fenlenor.yueju.util.JPushInYueJuUtil;
import com.fenlenor.yueju.util.JPushJsonUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;
import com.fenlenor.yueju.widget.PullToRefreshOnRefreshListener;

import java.util.ArrayList;

public class IndexPageActivity extends BaseFragmentActivity implements
		OnClickListener {

	private CurrentRunningMeeting currentRunningMeeting;

	private ResponseUri103MessageApply responseUri103MessageApply;

	public void pageShow() {
		meetingLv.setVisibility(View.VISIBLE);
		sharedMeetingLv.setVisibility(View.VISIBLE);

		meetingTypeTitleOuterLayout.setVisibility(View.VISIBLE);

		// The running-meeting tag takes precedence. The new-application badge appears only when no
		// meeting is running and the count string is not "0".
		if (currentRunningMeeting != null) {
			meetingProceedingsTagLayout.setVisibility(View.VISIBLE);
		} else if (responseUri103MessageApply != null)
			if (!responseUri103MessageApply.getCount().equals("0")) {
				meetingNewMessageApplyLayout.setVisibility(View.VISIBLE);
			}
	}
	
	private void changeViewPagerLocation(final int scrollY,
			final int refreshY) {
	}

	/**
	 * The loading state is held as a string: "wait" means idle, "refresh" or "more" means a
	 * request is in flight, and "noMore" means the last page was reached.
	 */
	private String meetingLoadingStatus = "wait";


	private boolean bannerCountisTwo = false;

	private RelativeLayout minePageLayout;
	
	private void clickIndexPageBottom(String clickName) {

		// All four bottom icons and labels are first reset to the inactive look, so only the
		// tapped tab ends up highlighted. A name other than the four handled here leaves every tab
		// inactive and the page layouts unchanged.
		homePageIv
				.setBackgroundResource(R.drawable.index_page_active_btn_0);
		minePageIv
				.setBackgroundResource(R.drawable.index_page_mine_btn_0);
		askQuestionPageIv
				.setBackgroundResource(R.drawable.index_page_zhizhao_btn_0);
		msgPageIv
				.setBackgroundResource(R.drawable.index_page_message_btn_0);
		homePageTv.setTextColor(getResources().getColor(R.color.text_gray_7));
		minePageTv.setTextColor(getResources().getColor(R.color.text_gray_7));
		askQuestionPageTv.setTextColor(getResources().getColor(
				R.color.text_gray_7));
		msgPageTv.setTextColor(getResources().getColor(R.color.text_gray_7));


		if (clickName.equals("ask")) {
			minePageLayout.setVisibility(View.GONE);
			askQuestionPageLayout.setVisibility(View.VISIBLE);
			mineMsgPageLayout.setVisibility(View.GONE);
			askQuestionPageIv.setBackgroundResource(R.drawable.index_page_zhizhao_btn_1);
			askQuestionPageTv.setTextColor(getResources().getColor(
					R.color.index_page_meeting_classify_divider_line_color));
		} else if (clickName.equals("meeting")) {
			// Every tab except "ask" stops the answer adapter before switching, so it only keeps
			// running while the ask page is shown.
			if (adapter != null) {
				adapter.stop();
			}
			minePageLayout.setVisibility(View.GONE);
			askQuestionPageLayout.setVisibility(View.GONE);
			mineMsgPageLayout.setVisibility(View.GONE);
			homePageIv
					.setBackgroundResource(R.drawable.index_page_active_btn_1);
			homePageTv.setTextColor(getResources().getColor(
					R.color.index_page_meeting_classify_divider_line_color));
		} else if (clickName.equals("msg")) {
			if (adapter != null) {
				adapter.stop();
			}
			minePageLayout.setVisibility(View.GONE);
			askQuestionPageLayout.setVisibility(View.GONE);
			mineMsgPageLayout.setVisibility(View.VISIBLE);
			msgPageIv.setBackgroundResource(R.drawable.index_page_message_btn_1 );
			msgPageTv.setTextColor(getResources().getColor(
					R.color.index_page_meeting_classify_divider_line_color));
		} else if (clickName.equals("mine")) {
			if (adapter != null) {
				adapter.stop();
			}
			minePageLayout.setVisibility(View.VISIBLE);
			askQuestionPageLayout.setVisibility(View.GONE);
			mineMsgPageLayout.setVisibility(View.GONE);
			minePageIv
					.setBackgroundResource(R.drawable.index_page_mine_btn_1);
			minePageTv.setTextColor(getResources().getColor(
					R.color.index_page_meeting_classify_divider_line_color));
		}
	}

	private HomePageViewPageAdapter homePageViewPageAdapter;
	private ArrayList<CarouselListItemBean> homePageCarsoulePicBeanList = new ArrayList<CarouselListItemBean>();
	private ArrayList<View> imageViewList = new ArrayList<View>();

	private void initViewCarouselPic() {
		// A carousel with exactly two entries is doubled in place to four (A, B, A, B) before the
		// pages are inflated, so one view exists per entry. Any other count, including zero or
		// one, is used as is.
		if (homePageCarsoulePicBeanList.size() == 2) {
			bannerCountisTwo = true;
			homePageCarsoulePicBeanList.addAll(homePageCarsoulePicBeanList);
		} else {
			bannerCountisTwo = false;
		}

		// The view list is cleared and refilled so its size always matches the bean list the
		// adapter receives.
		imageViewList.clear();
		for (int i = 0, length = homePageCarsoulePicBeanList.size(); i < length; i++) {
			View view = View.inflate(getApplicationContext(),
					R.layout.view_banners, null);
			imageViewList.add(view);
		}

		homePageViewPageAdapter = new HomePageViewPageAdapter(this,
				homePageCarsoulePicBeanList, imageViewList);
		homePageViewPageAdapter.setViewData(imageViewList);


		shareMeetingTitleImageViewList = new ArrayList<View>();

		// The shared-meeting carousel follows the same two-to-four rule. It writes the same flag,
		// so after this method the flag reflects this second list.
		if (shareMeetingHomePageCarsoulePicBeanList.size() == 2) {
			bannerCountisTwo = true;
			shareMeetingHomePageCarsoulePicBeanList
					.addAll(shareMeetingHomePageCarsoulePicBeanList);
		} else {
			bannerCountisTwo = false;
		}

		shareMeetingTitleImageViewList.clear();
		for (int i = 0, length = shareMeetingHomePageCarsoulePicBeanList.size(); i < length; i++) {
			View view = View.inflate(getApplicationContext(),
					R.layout.view_banners, null);
			shareMeetingTitleImageViewList.add(view);
		}

		shareMeetingHomePageViewPageAdapter = new HomePageViewPageAdapter(this,
				shareMeetingHomePageCarsoulePicBeanList,
				shareMeetingTitleImageViewList);
		shareMeetingHomePageViewPageAdapter
				.setViewData(shareMeetingTitleImageViewList);
	}

	private HomePageViewPageAdapter shareMeetingHomePageViewPageAdapter;
	private ArrayList<CarouselListItemBean> shareMeetingHomePageCarsoulePicBeanList = new ArrayList<CarouselListItemBean>();
	private ArrayList<View> shareMeetingTitleImageViewList;
	
	private ImageView leftIndicatorIv;
	private ImageView rightIndicatorIv;

	private RelativeLayout topLeftTvLayout;
	private RelativeLayout topRightTvLayout;

	private ImageView topLeftPointIv;
	private ImageView topRightPointIv;

	private ViewPager mViewPager;
	private TabFragmentPagerAdapter mAdapter;
	private int curSelectedPos;
	private ArrayList<ContentBean> curShareMeetingList = new ArrayList<ContentBean>();

	private AnswerQuestionItemAdapter adapter;

	public void initView110() {
		meetingTypeTitleOuterLayout = (RelativeLayout) findViewById(R.id.content_title);
		meetingTypeTitleInnerLayout = (RelativeLayout) findViewById(R.id.rl_nav);

		leftIndicatorIv = (ImageView) findViewById(R.id.iv_nav_indicator_left);
		rightIndicatorIv = (ImageView) findViewById(R.id.iv_nav_indicator_right);

		topLeftTvLayout = (RelativeLayout) findViewById(R.id.top_left_tv_layout);
		topRightTvLayout = (RelativeLayout) findViewById(R.id.top_right_tv_layout);

		topLeftPointIv = (ImageView) findViewById(R.id.index_page_top_left_iv_red_point_tv);
		topRightPointIv = (ImageView) findViewById(R.id.index_page_top_right_iv_red_point_tv);

		topLeftTv = (TextView) findViewById(R.id.top_left_tv);

		topLeftTvLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the left title selects page 0, and the page change listener then moves
				// the indicator.
				mViewPager.setCurrentItem(0);
			}
		});

		topRightTv = (TextView) findViewById(R.id.top_right_tv);
		topRightTvLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(1);
			}
		});

		mViewPager = (ViewPager) findViewById(R.id.content_view_pager);
		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		// Page 0 is selected before the listener is attached, and setListener then calls
		// moveIndicator directly to draw the initial state.
		mViewPager.setCurrentItem(0);

		setListener();
	}

	private RelativeLayout meetingTypeTitleOuterLayout;
	private RelativeLayout meetingTypeTitleInnerLayout;

	private PullToRefreshListViewChild meetingLv;
	private PullToRefreshListViewChild sharedMeetingLv;

	private int meetingListCurPage = 1;

	private TextView topLeftTv;
	private TextView topRightTv;

	private String[] meetingStatusArr = { "creating", "start_nearby", "starting", "finished", "failed" };
	private String[] personTypeArr = { "passerby", "initiator", "acceptor", "compere", "listener", "apply", "concern" };

	private void initLeftView() {

		meetingLv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				IndexPageNormalMeetingLvAdapter.ViewHolder holder = (IndexPageNormalMeetingLvAdapter.ViewHolder) arg1
						.getTag();

				if (holder != null && holder.meetingId != null
						&& !holder.meetingId.equals("null")) {
					Intent it = new Intent(IndexPageActivity.this,
							MeetingDetailInfoPageActivity.class);

					System.out.println("pos" + pos);
					// The list position is shifted down by one before indexing, because the
					// pull-to-refresh list puts a header row at position 0.
					pos = pos - 1;
					// The shifted position is split into a status index and a person-type index.
					// For example, pos 8 becomes 7, so status is 7 % 5 = 2 ("starting") and person
					// type is 7 / 5 = 1 ("initiator").
					int meetingStatusPos = pos % meetingStatusArr.length;
					int personTypePos = pos / meetingStatusArr.length;

					if (meetingStatusPos > meetingStatusArr.length - 1) {
						it.putExtra("meetingStatus", meetingStatusArr[0]);
					} else {
						it.putExtra("meetingStatus", meetingStatusArr[meetingStatusPos]);
					}
					
					// Positions past the last person type fall back to the first entry. With 5
					// statuses and 7 types, a shifted position of 35 or more gets "passerby".
					if(personTypePos > personTypeArr.length - 1) {
						it.putExtra("personType", personTypeArr[0]);
					} else {
						it.putExtra("personType", personTypeArr[personTypePos]);
					}

					it.putExtra("meetingId", holder.meetingId);

					startActivity(it);
				}
			}
		});

		pullDownListener = new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				System.out.println("REFRESH!!!!!!!!!!!");
				// A refresh may start from "wait" or "noMore", but not while another load is in
				// flight. It resets paging to page 1 and reloads the carousel as well.
				if (meetingLoadingStatus.equals("wait")
						|| meetingLoadingStatus.equals("noMore")) {
					meetingLoadingStatus = "refresh";
					meetingListCurPage = 1;
					PageInfo pageInfo = new PageInfo();
					pageInfo.setPageNo(meetingListCurPage + "");
					pageInfo.setPageSize("10");
					IndexPageActivity.httpClient.get110MeetingList("1", pageInfo);
					IndexPageActivity.httpClient.get320CommonCarouselList();
				}

				// Mode.BOTH is set again so pulling up works after the list was limited.
				meetingLv.setMode(Mode.BOTH);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				System.out.println("GETMORE!!!!!!!!!!!!!");

				// Loading more starts only from "wait". The second test adds nothing once the
				// first holds.
				if (meetingLoadingStatus.equals("wait")
						&& !meetingLoadingStatus.equals("noMore")) {

					meetingLoadingStatus = "more";
					PageInfo pageInfo = new PageInfo();
					pageInfo.setPageNo(meetingListCurPage + "");
					pageInfo.setPageSize("10");
					IndexPageActivity.httpClient.get110MeetingList("1", pageInfo);
				}
				// When nothing more remains, the handler gets message 0 about one second later on
				// a background thread, giving the pull gesture time to show before the list is
				// reset.
				if (meetingLoadingStatus.equals("noMore")) {
					new Thread() {
						public void run() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							meetingLvHandler.sendEmptyMessage(0);
						};
					}.start();
					ToastUtil.show(IndexPageActivity.this, "没有更多会议");
				}
			}
		};

		meetingLv.setOnRefreshListener(pullDownListener);

		meetingLv
				.setPullToRefreshListViewChildListener(new PullToRefreshOnRefreshListener() {

					@Override
					public void onRefreshingScroll(
							int refreshingScrollY) {
						System.out.println("SCROLL TO Y : " + refreshingScrollY);
					}

					@Override
					public void onRefreshing(int refreshingScrollY) {
					}

					@Override
					public void onReset() {
					}
				});


	}

	private PullToRefreshBase.OnRefreshListener2 pullDownListener;

	private static RelativeLayout meetingProceedingsTagLayout;
	private static RelativeLayout meetingNewMessageApplyLayout;

	private int sharedMeetingListCurPage = 1;
	private String sharedMeetingLoadingStatus = "wait";

	private RelativeLayout askQuestionPageLayout;

	private RelativeLayout mineMsgPageLayout;

	private void initRightView() {
		sharedMeetingLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				System.out.println("sharedMeetingLv item click!!!");

				IndexPageMeetingLvAdapter.ViewHolder holder = (IndexPageMeetingLvAdapter.ViewHolder) arg1
						.getTag();

				if (holder != null && holder.meetingId != null
						&& !holder.meetingId.equals("null")) {
					Intent it = new Intent(IndexPageActivity.this,
							ShareMeetingDetailInfoPageActivity.class);

					System.out.println("pos" + pos);
					// This uses the same header offset and status/person-type split as the meeting
					// list click handler.
					pos = pos - 1;
					int meetingStatusPos = pos % meetingStatusArr.length;
					int personTypePos = pos / meetingStatusArr.length;

					if (meetingStatusPos > meetingStatusArr.length - 1) {
						it.putExtra("meetingStatus", meetingStatusArr[0]);
					} else {
						it.putExtra("meetingStatus", meetingStatusArr[meetingStatusPos]);
					}
					
					if(personTypePos > personTypeArr.length - 1) {
						it.putExtra("personType", personTypeArr[0]);
					} else {
						it.putExtra("personType", personTypeArr[personTypePos]);
					}

					it.putExtra("meetingId", holder.meetingId);

					startActivity(it);
				}
			}
		});

		sharedMeetingPullDownListener = new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				System.out.println("REFRESH!!!!!!!!!!!");
				// This follows the same state rules as the meeting list, using its own status and
				// page counter so both tabs can load on their own.
				if (sharedMeetingLoadingStatus.equals("wait")
						|| sharedMeetingLoadingStatus.equals("noMore")) {
					sharedMeetingLoadingStatus = "refresh";
					sharedMeetingListCurPage = 1;
					PageInfo pageInfo = new PageInfo();
					pageInfo.setPageNo(sharedMeetingListCurPage + "");
					pageInfo.setPageSize("10");
					IndexPageActivity.httpClient.getShareMeetingList(pageInfo);
					IndexPageActivity.httpClient.get320CommonCarouselList();
				}

				sharedMeetingLv.setMode(Mode.BOTH);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				System.out.println("GETMORE!!!!!!!!!!!!!");

				if (sharedMeetingLoadingStatus.equals("wait")
						&& !sharedMeetingLoadingStatus.equals("noMore")) {

					sharedMeetingLoadingStatus = "more";
					PageInfo pageInfo = new PageInfo();
					pageInfo.setPageNo(sharedMeetingListCurPage + "");
					pageInfo.setPageSize("10");
					IndexPageActivity.httpClient.getShareMeetingList(pageInfo);
				}
				if (sharedMeetingLoadingStatus.equals("noMore")) {
					new Thread() {
						public void run() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// Message 3 is the shared-list counterpart of message 0 sent by the
							// meeting list.
							meetingLvHandler.sendEmptyMessage(3);
						};
					}.start();
					ToastUtil.show(IndexPageActivity.this, "没有更多会议");
				}

			}
		};

		sharedMeetingLv.setOnRefreshListener(sharedMeetingPullDownListener);
	}

	private PullToRefreshBase.OnRefreshListener2 sharedMeetingPullDownListener;

	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				curSelectedPos = position;
				moveIndicator();
				// Selecting a page clears the top-right red point and sends message 2. This
				// happens when the point was showing or when no shared meetings are held yet.
				if (topRightPointIv.getVisibility() == View.VISIBLE
						|| curShareMeetingList.size() <= 0) {
					topRightPointIv.setVisibility(View.GONE);
					meetingLvHandler.sendEmptyMessage(2);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// This call runs once at setup so the indicator matches the initial page before any swipe.
		moveIndicator();
	}

	// Shows the indicator under the selected tab and slides it in from the other side
	private void moveIndicator() {
		View currentMoveView;
		TranslateAnimation tAnim;
		// The indicator slides in from one of its own widths to the side: from the right for tab 0
		// and from the left for tab 1. Any other position leaves the indicator as it is.
		if (curSelectedPos == 0) {
			topLeftTv.setTextColor(0xFF000000);
			topRightTv.setTextColor(0xFF000000);
			leftIndicatorIv.setVisibility(View.VISIBLE);
			rightIndicatorIv.setVisibility(View.GONE);
			currentMoveView = leftIndicatorIv;
			tAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		} else if (curSelectedPos == 1) {
			topLeftTv.setTextColor(0xFF000000);
			topRightTv.setTextColor(0xFF000000);
			leftIndicatorIv.setVisibility(View.GONE);
			rightIndicatorIv.setVisibility(View.VISIBLE);
			currentMoveView = rightIndicatorIv;
			tAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		} else {
			return;
		}
		tAnim.setInterpolator(new LinearInterpolator());
		// The slide lasts 100 ms with a linear interpolator.
		tAnim.setDuration(100);
		currentMoveView.startAnimation(tAnim);
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only this one action is handled. The message text is assembled here, but nothing
			// else is done with it in this method.
			if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {

				String messge = intent.getStringExtra("message");
				String extras = intent.getStringExtra("extras");
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
				if (!JPushInYueJuUtil.isEmpty(extras)) {
					showMsg.append("extras : " + extras + "\n");
				}
			}
		}
	}

	private MessageReceiver mMessageReceiver;

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority 1000 lets this receiver see ordered broadcasts for this action before receivers
		// with lower priority.
		filter.setPriority(1000);
		filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		registerReceiver(mMessageReceiver, filter);
	}

	private TextView minePageTv;
	private ImageView minePageIv;
	private TextView homePageTv;
	private TextView msgPageTv;
	private TextView askQuestionPageTv;
	private ImageView homePageIv;
	private ImageView msgPageIv;
	private ImageView askQuestionPageIv;

	@Override
	protected void responseReceiverHandler(Bundle bundle) {
		// The push message count is requested only when the extras parse into a JpushExtras.
		// Extras that fail to parse are ignored.
		String extras = bundle.getString("extras");
		JpushExtras jpushMessage = JPushJsonUtil.parseJson(extras);
		if (jpushMessage != null) {
			httpClient.getPushMessageCount();
		}
	}
}
