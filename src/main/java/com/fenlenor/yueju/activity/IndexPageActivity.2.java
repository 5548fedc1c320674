package com.fenlenor.yueju.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.AnswerQuestionItemAdapter;
import com.fenlenor.yueju.adapter.HomePageViewPageAdapter;
import com.fenlenor.yueju.adapter.IndexPageMeetingLvAdapter;
import com.fenlenor.yueju.adapter.IndexPageNormalMeetingLvAdapter;
import com.fenlenor.yueju.net.beans.AnswerMasterListItemBean;
import com.fenlenor.yueju.net.beans.AnswerMasterReCommandListItemBean;
import com.fenlenor.yueju.net.beans.AnswerQuestionQuestionListItem;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.CurrentRunningMeeting;
import com.fenlenor.yueju.net.beans.OrganizationListItemBean;
import com.fenlenor.yueju.net.beans.ResponseUri103MessageApply;
import com.fenlenor.yueju.net.beans.request.PageInfo;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.ChildViewPager;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;

import java.util.ArrayList;
import java.util.Set;

public class IndexPageActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * Static so other screens can show or hide these tags, which means they keep references to
	 * views from the last created instance.
	 */
	private static RelativeLayout meetingProceedingsTagLayout;// "会"字的Layout
	private static RelativeLayout meetingNewMessageApplyLayout;// "新"字的Layout
	/** 当前进行中的会议 */
	private CurrentRunningMeeting currentRunningMeeting;

	/** "消"字的textview */
	public static TextView redPontTextView_index_page;
	public static Boolean isNotLodingMinePage = true;
	/** 被申请信息 */
	private ResponseUri103MessageApply responseUri103MessageApply;
	/** 普通会议的 lv */
	private PullToRefreshListViewChild meetingLv;

	private AnswerQuestionItemAdapter adapter;
	/** 普通会议列表数据 */
	private ArrayList<ContentBean> curMeetingList = new ArrayList<ContentBean>();
	/** 当前加载到了哪一页 */
	private int meetingListCurPage = 1;
	/**
	 * Holds "wait" or "running"; a new page request should only be sent in "wait".
	 */
	private String meetingLoadingStatus = "wait";// wait running 两种状态
	/** 普通会议列表第一项中的轮播viewpager */
	private ChildViewPager normalMeetingFirstItemViewPager;

	private IndexPageNormalMeetingLvAdapter meetingLvAdapter;

	RelativeLayout.LayoutParams params;

	private RelativeLayout rlTopSearch;

	private LinearLayout llPoint;

	private int curSelectedPos;// 当前点击的item,如果是左右Fragment,点的是哪个

	/**
	 * 切换列表item的显示方式并刷新列表
	 */
	private Handler changItemHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Cases 3 and 4 switch the normal meeting list between single- and double-column
			// items, and 5 and 6 do the same for the shared list; the adapter cache is cleared
			// before notifyDataSetChanged so stale views are not reused in the new layout.
			switch (msg.what) {
			case 3:// 单行会议
				if (meetingLvAdapter != null) {
					meetingLvAdapter.setItemCount(false);
					meetingLvAdapter.clearMap();

					meetingLvAdapter.notifyDataSetChanged();
				}
				break;
			case 4:// 双行会议
				if (meetingLvAdapter != null) {
					meetingLvAdapter.setItemCount(true);
					meetingLvAdapter.clearMap();

					meetingLvAdapter.notifyDataSetChanged();
				}
				break;
			case 5:// 单行分享会议
				if (sharedMeetingLvAdapter != null) {
					sharedMeetingLvAdapter.setItemCount(false);
					sharedMeetingLvAdapter.clearMap();
					sharedMeetingLvAdapter.notifyDataSetChanged();
				}
				break;
			case 6:// 双行分享会议
				if (sharedMeetingLvAdapter != null) {
					sharedMeetingLvAdapter.setItemCount(true);
					sharedMeetingLvAdapter.clearMap();
					sharedMeetingLvAdapter.notifyDataSetChanged();
				}
				break;
			// 问答列表
			case 7:
				// Case 7 only refreshes the Q&A list; each branch checks its adapter because
				// messages can arrive before the fragment has created it.
				if (adapter != null) {
					adapter.clearMap();
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		};
	};

	private Handler moveHandler;

	private String answerListLoadingStatus;
	private String getExpterLoadingStatus;

	/** 轮播图数据 */
	private ArrayList<CarouselListItemBean> curCarouselList = new ArrayList<CarouselListItemBean>();

	/**
	 * 没有广告时隐藏指示点和顶部搜索栏
	 */
	private Handler getCarouselListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			/** 没有广告,不显示指示点 */
			case 1:
				// Both views may not be inflated yet, so each is null-checked before hiding.
				if (llPoint != null) {
					llPoint.setVisibility(View.GONE);
				}
				if (rlTopSearch != null) {
					rlTopSearch.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		};
	};

	private boolean isLoginMeeingLate = false;
	/** 发送极光推送别名和标签----------------------------- */
	private Handler jpushHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The alias is the user's uid, so binding is skipped until user details with a uid
				// are loaded.
				if (AppContent.USER_DETIALS_INFO != null && AppContent.USER_DETIALS_INFO.getUserInfo().getUid() != null) {
					JPushInterface.setAliasAndTags(IndexPageActivity.this, AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), null,
							new TagAliasCallback() {

								@Override
								public void gotResult(int arg0, String arg1, Set<String> arg2) {
									System.out.println("JPushInterface :" + arg0);
									switch (arg0) {
									case 0:
										System.out.println("JPushInterface : 绑定成功");
										break;
									case 6002:
										System.out.println("JPushInterface : 发送超时,正重新发送");
										System.out.println("JPUSH 发送超时,正重新发送");
										// Result code 6002 is treated as a timeout and alias
										// binding is retried after 60 seconds; other failure codes
										// are not retried.
										jpushHandler.sendEmptyMessageDelayed(0, 60 * 1000);
										break;

									default:
										break;
									}
								}
							});
				}
				break;

			default:
				break;
			}
		};
	};
	/** 分享会议的 lv */
	private PullToRefreshListViewChild sharedMeetingLv;

	private IndexPageMeetingLvAdapter sharedMeetingLvAdapter;
	/** 当前加载到了哪一页 */
	private int sharedMeetingListCurPage = 1;
	private String sharedMeetingLoadingStatus = "wait";

	/** 分享会议列表数据 */
	private ArrayList<ContentBean> curShareMeetingList = new ArrayList<ContentBean>();

	/****************** 分享会议 ****************************/
	/** 分享会议列表第一项中的轮播viewpager */
	private ChildViewPager shareMeetingFirstItemViewPager;
	private ArrayList<View> shareMeetingTitleImageViewList;

	private Handler shareMeetingTitlePicHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			/**
			 * 分享推荐会议中的图片
			 */
			case 3:
				shareMeetingFirstItemViewPager = (ChildViewPager) msg.obj;

				// Starts the pager near the middle of the int range, rounded down to a multiple of
				// the view count, so it can scroll either way for a long time and index % size
				// lands on 0. Example: with 3 views, 1073741823 - 1073741823 % 3 = 1073741823 - 0,
				// which is divisible by 3. An empty shareMeetingTitleImageViewList makes the %
				// throw ArithmeticException here.
				int indext = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % shareMeetingTitleImageViewList.size();

				/** 只在第一次进来时设置当前页 */
				if (!hasRefush) {
					shareMeetingFirstItemViewPager.setCurrentItem(indext);
					hasRefush = true;
				}

				shareMeetingFirstItemViewPager.setAdapter(shareMeetingHomePageViewPageAdapter);
				break;
			/**
			 * 分享推荐会议中的图片点
			 */
			case 4:
				shareMeetingPicPointLayout = (LinearLayout) msg.obj;

				shareMeetingPicPointLayout.removeAllViews();

				// Dots are shown only when there is more than one picture; a single picture needs
				// no indicator.
				if (shareMeetingHomePageCarsoulePicBeanList.size() > 1) {
					shareMeetingPicPointLayout.setVisibility(View.VISIBLE);
				} else {
					shareMeetingPicPointLayout.setVisibility(View.GONE);
				}

				// Exactly two dots are drawn for two banners even though the pager holds
				// duplicated views, so the user sees one dot per real picture.
				if (bannerCountisTwo) {
					for (int i = 0; i < 2; i++) {
						/** 点 */
						ImageView v_point = new ImageView(IndexPageActivity.this);
						/** 设置图片 */
						v_point.setBackgroundResource(R.drawable.point_selector);

						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								/** 图片宽高 */
								DensityUtil.dip2px(IndexPageActivity.this, 4.8f), DensityUtil.dip2px(IndexPageActivity.this, 4.8f));

						/** 每个点的左边距为4.8 */
						params.leftMargin = DensityUtil.dip2px(IndexPageActivity.this, 4.8f);
						v_point.setLayoutParams(params);
						shareMeetingPicPointLayout.addView(v_point);

						/** 默认第一个点是选中状态 */
						if (i == 0) {
							v_point.setEnabled(true);
						} else {
							v_point.setEnabled(false);
						}
					}
				} else {
					for (int i = 0; i < shareMeetingHomePageCarsoulePicBeanList.size(); i++) {
						/** 点 */
						ImageView v_point = new ImageView(IndexPageActivity.this);
						/** 设置图片 */
						v_point.setBackgroundResource(R.drawable.point_selector);

						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								/** 图片宽高 */
								DensityUtil.dip2px(IndexPageActivity.this, 4.8f), DensityUtil.dip2px(IndexPageActivity.this, 4.8f));

						/** 每个点的左边距为4.8 */
						params.leftMargin = DensityUtil.dip2px(IndexPageActivity.this, 4.8f);
						v_point.setLayoutParams(params);
						shareMeetingPicPointLayout.addView(v_point);

						/** 默认第一个点是选中状态 */
						if (i == 0) {
							v_point.setEnabled(true);
						} else {
							v_point.setEnabled(false);
						}
					}
				}
				shareMeetingFirstItemViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					/** 上次选中的是哪个 */
					private int lastPosition;

					@Override
					public void onPageSelected(int arg0) {
						int myindex = 0;

						if (bannerCountisTwo) {
							// With two banners the view list holds each picture twice, so the dot
							// index is taken modulo half its size. Example: 4 views, page
							// 1073741825 gives 1073741825 % 2 = 1, the second dot.
							myindex = arg0 % (shareMeetingTitleImageViewList.size() / 2);
						} else {
							myindex = arg0 % shareMeetingTitleImageViewList.size();
						}
						/** 设置某个点可以用 */
						if (shareMeetingPicPointLayout.getChildAt(myindex) != null) {
							shareMeetingPicPointLayout.getChildAt(myindex).setEnabled(true);
						}
						if (shareMeetingPicPointLayout.getChildAt(lastPosition) != null) {
							shareMeetingPicPointLayout.getChildAt(lastPosition).setEnabled(false);
						}

						// lastPosition begins at 0, matching the first dot, which is enabled when
						// the dots are built.
						lastPosition = myindex;
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});

				// The auto-scroll loop is started only once; handler re-posts itself every 3000 ms
				// while isRunningMeetingFirstItemViewPager stays true, so starting it again would
				// run two loops and double the scroll speed.
				if (!isRunningMeetingFirstItemViewPager) {
					isRunningMeetingFirstItemViewPager = true;// 第一个轮播图已开,不需开了
					handler.sendEmptyMessageDelayed(0, 3000);
				}
				break;

			default:
				break;
			}

		};
	};

	private HomePageViewPageAdapter shareMeetingHomePageViewPageAdapter;
	private LinearLayout shareMeetingPicPointLayout;
	private boolean isRunningMeetingFirstItemViewPager = false;

	public String getExpterSelectId;// getExpter 当前选中

	private int getExpterPage;
	private String dataType;
	private String expterDataType;
	/** 取值为 left | right */
	private String swichType = "left";
	private String topQuestionCount;
	/** 当前展示哪个页面 */
	private String curShowType = "meeting_lv";
	private int preScrollY = 0;
	private int preShareScrollY = 0;

	boolean closeApp = false;
	private int amsterRecommandPage = 1;// 专家推荐页码,起始为1
	/** 所有机构列表 */
	private ArrayList<OrganizationListItemBean> agencyList = new ArrayList<OrganizationListItemBean>();
	/** 当前显示的机构列表 */
	private ArrayList<OrganizationListItemBean> currentAgencyList = new ArrayList<OrganizationListItemBean>();
	/** 该值用于判断机构列表是否正在请求 */
	private String agencyListLoadingStatus = "wait";
	/**
	 * Status strings for meetings; their order is kept so they can be looked up by index.
	 */
	private String[] meetingStatusArr = { "creating", "start_nearby", "starting", "finished", "failed" };
	private String[] personTypeArr = { "passerby", "initiator", "acceptor", "compere", "listener", "apply", "concern" };
	private Handler meetingLvHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 刷新动画消除
				meetingLv.onRefreshComplete();
				break;
			/**
			 * 切换到会议页并刷新当前会议状态
			 **/
			case 1:
				// Switches to the meeting tab; the running-meeting state is reloaded only for a
				// logged-in user, otherwise the meeting and new-apply tags are hidden and the
				// cached state is dropped so stale info from a previous user is not shown.
				clickIndexPageBottom("meeting");
				isNotLodingMinePage = false;

				if (AppContent.SAVE_USER_TOKEN == null) {
					redPontTextView_index_page.setVisibility(View.GONE);
				}
				curShowType = "meeting_lv";
				if (AppContent.USER_DETIALS_INFO != null) {
					httpClient.getCurrentRunningMeeting200();
				} else {
					meetingProceedingsTagLayout.setVisibility(View.GONE);
					meetingNewMessageApplyLayout.setVisibility(View.GONE);
					currentRunningMeeting = null;
					responseUri103MessageApply = null;
				}
				pageShow();
				break;
			case 2:
				// curSelectedPos picks which list scrolls to the top: 0 is the normal meeting
				// list, 1 the shared list. The 200 ms delay lets the smooth scroll run before
				// jumping with setSelection and triggering a pull-down refresh.
				if (curSelectedPos == 0) {
					((ListView) meetingLv.getRefreshableView()).smoothScrollToPosition(0);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							((ListView) meetingLv.getRefreshableView()).setSelection(0);
							meetingLv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
							meetingLv.setRefreshing(false);
						}
					}, 200);
				} else if (curSelectedPos == 1) {
					((ListView) sharedMeetingLv.getRefreshableView()).smoothScrollToPosition(0);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							((ListView) sharedMeetingLv.getRefreshableView()).setSelection(0);
							sharedMeetingLv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
							sharedMeetingLv.setRefreshing(false);
						}
					}, 200);
				}
				break;
			case 3:
				// 刷新动画消除
				sharedMeetingLv.onRefreshComplete();
				break;
			case 97:
				clickIndexPageBottom("meeting");
				break;
			case 98:
				clickIndexPageBottom("mine");
				break;
			case 99:
				clickIndexPageBottom("ask");
				break;
			default:
				break;
			}
		}
	};

	private int firstClickTime = 0;
	boolean hasRefush = false;

	private Handler leftFragmentHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Fragment中获得lv,初始化,并请求第一次
			case 0:
				// The fragment hands over its list view; the first page of 10 meetings is
				// requested right away, and meetingLoadingStatus is set to "running" first so a
				// concurrent load-more does not send a duplicate request.
				meetingLv = (PullToRefreshListViewChild) msg.obj;
				initLeftView();
				PageInfo pageInfo = new PageInfo();
				pageInfo.setPageNo(meetingListCurPage + "");
				pageInfo.setPageSize("10");
				meetingLoadingStatus = "running";
				httpClient.get110MeetingList("1", pageInfo);
				break;
			default:
				break;
			}
		};

	};

	private Handler rightFragmentHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// The shared list gets no request here; only the view setup runs.
				sharedMeetingLv = (PullToRefreshListViewChild) msg.obj;

				initRightView();
				break;

			default:
				break;
			}
		};

	};


	/** 首页的数据 ---------------------------------- */
	/** 首页的handler用于viewpage滑动 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			/** 首页普通会议的图片第一个 */
			if (normalMeetingFirstItemViewPager != null && homePageCarsoulePicBeanList.size() > 0) {
				try {
					normalMeetingFirstItemViewPager.setCurrentItem(normalMeetingFirstItemViewPager.getCurrentItem() + 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			/** 首页分享会议的图片第一个 */
			if (shareMeetingFirstItemViewPager != null && shareMeetingHomePageCarsoulePicBeanList.size() > 0) {
				try {
					shareMeetingFirstItemViewPager.setCurrentItem(shareMeetingFirstItemViewPager.getCurrentItem() + 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Re-posting depends on the flag, so clearing isRunningMeetingFirstItemViewPager ends
			// the carousel after the current tick.
			if (isRunningMeetingFirstItemViewPager) {

				handler.sendEmptyMessageDelayed(0, 3000);
			}

		};
	};
	/** 首页第一个viewpager数据 */
	private ArrayList<CarouselListItemBean> homePageCarsoulePicBeanList = new ArrayList<CarouselListItemBean>();
	/** 首页分享会议第一个viewpager数据 */
	private ArrayList<CarouselListItemBean> shareMeetingHomePageCarsoulePicBeanList = new ArrayList<CarouselListItemBean>();
	private boolean bannerCountisTwo = false;

	private boolean isCanLogin = true;
	private boolean logMeeting = false;
	private ArrayList<CarouselListItemBean> homeAskQuestionPicBeanList = new ArrayList<CarouselListItemBean>();
	private ArrayList<CarouselListItemBean> recommdExpterPicBeanList = new ArrayList<CarouselListItemBean>();
	private ArrayList<CarouselListItemBean> expterPicBeanList = new ArrayList<CarouselListItemBean>();
	private ArrayList<View> imageViewList = new ArrayList<View>();
	private final int FLAG_SYSTEM;
	private final int FLAG_GATHERING;
	private final int FLAG_MESSAGE_APPLY;
	private final int FLAG_MESSAGE_ASK;
	private int mScreenWidth;
	private ArrayList<Fragment> fragments;
	private ArrayList<Fragment> rightFragments;
	private int columnSelectIndex;
	private int rightColumnSelectIndex;
	private Handler reflushHandler;
	private Handler getExpterReflushHandler;
	private Handler askQuestionLvHandler;
	private int type;
	private boolean isReflushOrPull;
	private boolean isReflushOrPullExpter;
	private int agencyPage;
	private String recommandType;
	public String selectId;
	private ArrayList<AnswerQuestionQuestionListItem> topQuestionItemList;
	private ArrayList<AnswerQuestionQuestionListItem> questionItemList;
	private ArrayList<OrganizationListItemBean> recommendOriginItemList;
	private ArrayList<OrganizationListItemBean> subRecommendOriginItemList;
	private ArrayList<AnswerMasterReCommandListItemBean> recommendExpterItemList;
	private ArrayList<AnswerMasterReCommandListItemBean> subRecommendExpterItemList;
	private ArrayList<AnswerMasterReCommandListItemBean> recommendNewExpterItemList;
	private ArrayList<AnswerMasterReCommandListItemBean> subRecommendNewExpterItemList;
	private ArrayList<AnswerQuestionQuestionListItem> currentQuestionItemList;
	private ArrayList<AnswerMasterListItemBean> expterItemList;
	private ArrayList<AnswerMasterListItemBean> currentExpterItemList;
	private ArrayList<AnswerMasterListItemBean> expterRecommandItemList;
	private ArrayList<AnswerMasterListItemBean> currentRecommandExpterItemList;
	private int page;
	private boolean play;
	private Handler payHandler;
	private boolean expterViewPager;
	private Handler exptervHandler;
	private ArrayList<View> imageAskQuestionViewList;
	private boolean askQuestionbannerCountisTwo;
	private boolean askQuestionViewPager;
	private boolean recommandExpterViewPager;
	private Handler recommandExpterHandler;
	private Handler expterViewPagerHandler;
	private Handler askQuestionViewagerHandler;
	private ArrayList<View> imageRecommandExpterViewList;
	private boolean recommandExpterCountisTwo;
	private ArrayList<View> imageExpterViewList;
	private boolean expterCountisTwo;
	private String userName;
	private String uid;

	private ImageLoadingListener animateFirstListener;

	private Handler setUserDetaultPhotoHandler;
}
