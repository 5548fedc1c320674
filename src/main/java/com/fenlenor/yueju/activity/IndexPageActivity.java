package com.fenlenor.yueju.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.AnswerQuestionItemAdapter;
import com.fenlenor.yueju.adapter.HomePageViewPageAdapter;
import com.fenlenor.yueju.adapter.IndexPageMeetingLvAdapter;
import com.fenlenor.yueju.adapter.IndexPageNormalMeetingLvAdapter;
import com.fenlenor.yueju.adapter.IndexPageSearchRltAdapter;
import com.fenlenor.yueju.fragment.IndexPageLeftFragment;
import com.fenlenor.yueju.fragment.IndexPageRightFragment;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.CurrentRunningMeeting;
import com.fenlenor.yueju.net.beans.FieldInfo;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.ResponseUri103MessageApply;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.UserDetialsInfo;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.JPushInYueJuUtil;
import com.fenlenor.yueju.util.LoginTipsUtils;
import com.fenlenor.yueju.views.ChildViewPager;
import com.fenlenor.yueju.views.ColumnHorizontalScrollView;
import com.fenlenor.yueju.views.MyListView;
import com.fenlenor.yueju.views.NoCacheViewPager;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;

import java.util.ArrayList;
import java.util.HashMap;

public class IndexPageActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LoginTipsUtils windowUtil;
    private DisplayImageOptions circlePicOptions;
    private TextView pageNameTv;
    private RelativeLayout qCodeLayout;
    private ImageView avatarImageView;
    private ImageView stateImageView;
    private EditText searchEt;
    private ImageView ivDelete;
    private TextView userNameTv;
    private TextView companyTextView;
    private TextView incomeTextView;
    private String listType;
    private NoCacheViewPager getExpterViewPager;
    private PullToRefreshListViewChild getExpterlv;
    private RelativeLayout lineOne;
    private RelativeLayout lineTwo;
    private RelativeLayout lineFive;
    private TextView juTextView;
    private ImageView qCodeIv;

    private RelativeLayout qCodeInnerLayout;
    private RelativeLayout reportLayout;
    private TextView tradeTv;
    private TextView ownerUserNameTv;
    private TextView ownerUserTitleTv;
    private ShareGatheringDetail currentRunningShareGatheringDetail;
    private RelativeLayout infoLayout;
    private TextView txtMyJuCount;
    private TextView companyNameTv;
    private TextView zanTextView;
    private TextView authenticatiionState;
    private MyJuCountBean myJuCountBean;
    private String onlyOriginExpter;

    /**
     * Reacts only to the custom push action. The message and extras text is assembled, and extras
     * are added only when not empty.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!JPushInYueJuUtil.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
            }
        }
    }

    private String loginMeetingLateTips;
    private TextView loginTipsTextView;
    private String userId;
    private UserDetialsInfo userBaseInfo;
    private String fieldsId;
    private RelativeLayout shareLecturerLayout;
    private TextView shareLecturerTv;
    private RelativeLayout topLeftTvLayout;
    private RelativeLayout topRightTvLayout;
    private TextView topRightTv;
    private ChildViewPager firtItemViewPager;
    private ChildViewPager expterFirtItemViewPager;
    private ChildViewPager recommdExpterItemViewPager;
    private ImageView topRightPointIv;
    private ImageView ivGetExpterBottom;
    /**
     * Guards the banner autoplay, so that it is started only on the first dot setup.
     */
    private boolean isRunningMeetingFirstItemViewPager = false;
    private boolean bannerCountisTwo = false;


    private HomePageViewPageAdapter shareMeetingHomePageViewPageAdapter;
    private ChildViewPager shareMeetingFirstItemViewPager;


    private PullToRefreshBase.OnRefreshListener2 pullDownListener;

    private int homePageTopPicViewHeight;
    private LinearLayout recommdExpterViewpagerPoint;
    private LinearLayout llAskQuestionViewpagerPoint;
    protected PullToRefreshListView askQuestionlv;
    private AnswerQuestionItemAdapter adapter;
    private GatheringDetail currentRunningGatheringDetail;

    private RelativeLayout otherJuLayout;
    private RelativeLayout aythenticationLayout;
    private TextView userFieldTv1;
    private TextView userFieldTv2;
    private TextView userFieldTv3;
    private ImageView qCodeUserPhoto;
    private TextView qCodeUserNameTv;
    private TextView qCodeUserCompanyTv;
    private TextView qCodePositionTv;
    private ImageView qCodeShareIv;
    private ImageView ivAskDevicesBottom;
    private RelativeLayout searchLayout;
    private RelativeLayout rlSerach;
    private RelativeLayout deleteSearchEtStrBtnLayout;
    private RelativeLayout deleteSearchQuestionAndExpterBtnLayout;
    private RelativeLayout rlNoAnwser;
    private RelativeLayout rlGetExpter;
    private RelativeLayout rlNoExpter;
    private RelativeLayout rlAskDevices;
    private RelativeLayout rlOnlyTalent;
    private ColumnHorizontalScrollView mColumnHorizontalScrollView;
    private LinearLayout mRadioGroup_content;
    private LinearLayout ll_more_columns;
    private RelativeLayout rl_column;
    private ImageView shade_left;
    private ImageView shade_right;
    private ViewPager mViewPager;
    private TabFragmentPagerAdapter mAdapter;
    private IndexPageLeftFragment leftFragment;
    private ImageView buttonMoreColumns;
    private RelativeLayout searchQuestionAndExpterLayout;
    private TextView askQuestionPageTv;
    private ImageView askQuestionPageIv;
    private RelativeLayout askQuestionPageLayout;
    private RelativeLayout meetingTypeTitleInnerLayout;
    private RelativeLayout nameLayout;
    private int nameWidth;
    private int userNameMaxWidth;
    private int positionWidth;
    private int spaceWidth;
    private RelativeLayout msgPageBtnLayout;
    private RelativeLayout minePageBtnLayout;
    private RelativeLayout homePageBtnLayout;
    private RelativeLayout askQuestionPageBtnLayout;
    private RelativeLayout mineJuLayout;
    private RelativeLayout mineLayout;
    private RelativeLayout minePageLayout;
    private RelativeLayout mineMsgPageLayout;
    private RelativeLayout mySolutionLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout addMeetingLayout;
    private Button addMeetingBtn;
    private PullToRefreshListViewChild meetingLv;
    private PullToRefreshListViewChild sharedMeetingLv;
    /**
     * Static view references outlive this activity instance, so they point to the views of the
     * most recently created page.
     */
    private static RelativeLayout meetingNewMessageApplyLayout;
    private static RelativeLayout meetingProceedingsTagLayout;
    private TextView homePageTv;
    private ImageView homePageIv;
    private TextView msgPageTv;
    private ImageView msgPageIv;
    private TextView minePageTv;
    private ImageView minePageIv;
    /**
     * Page flags that tell the message detail page which message category to open. The values 0 to
     * 4 are distinct and are read by index elsewhere.
     */
    public static final int PAGE_FLAG_GATHERING_MSG = 0; // 私董会消息
    public static final int PAGE_FLAG_ACTIVITY_MSG = 1; // 活动消息
    public static final int PAGE_FLAG_SYSTEM_MSG = 2; // 系统消息
    public static final int PAGE_FLAG_MESSAGE_APPLY = 3; // 消息申请
    public static final int PAGE_FLAG_ASK_MESSAGE = 4; // 问答消息
    public static boolean isForeground = false;

    /**
     * Intent extra key that carries one of the PAGE_FLAG values to the message page.
     */
    public final static String INTENT_TO_MSG_DETAILS_PAGE = "pagename"; // 跳转到消息页面所需要返回的字段值
    private ResponseUri103MessageApply responseUri103MessageApply;

    /**
     * Compared on return from category editing to detect whether a selected category was removed.
     */
    private String selectFileName; // 用于判断添加到屏幕类别类型是否被删除
    /**
     * Same check as above, for the categories that are always shown.
     */
    private String fixFileName; // 用于判断固定显示类别是否被删除
    private ArrayList<FieldInfo> selectCategoryItemList;
    private ArrayList<FieldInfo> fixedCategoryItemList;
    private ArrayList<FieldInfo> fixedExpterItemList;
    /**
     * Number of meetings requested for each page of the meeting lists.
     */
    private static final int meetingListPageSize = 10;


    private TextView topLeftTv;
    private ImageView topLeftPointIv;

    private View askDevicesContentLayout;
    private RelativeLayout rlLearnWeaponSearch;
    private NoCacheViewPager askDevicesViewPager;

    /**
     * Distance used to move the tab indicator when the selected tab changes.
     */
    private int moveTO; // 移动的距离
    private int moveDistance;
    private int expterMoveTo;
    private ListView searchRltLv;
    private MyListView myListView;
    private RelativeLayout meetingTypeTitleOuterLayout;


    private int refreshY;
    private int count;
    private RelativeLayout noSearchGoCollectionRequireLayout;
    private TextView noSearchRltTextTv;

    public static boolean isRefreshMeetingLv = false;

    private Gson gson;
    private IndexPageSearchRltAdapter searchRltLvAdapter;
    public static boolean isDismissSearchLayout = false;
    private ImageView leftIndicatorIv;
    private ImageView rightIndicatorIv;


    public static boolean isExti = false;
    /**
     * Set after the banner is first positioned at the middle index, so the position is not reset
     * on later refreshes.
     */
    boolean hasRefush = false;

    private ArrayList<CarouselListItemBean> homePageCarsoulePicBeanList = new ArrayList<CarouselListItemBean>();


    private EditText searchQuestionAndExpterEt;

    /**
     * Static state shared across the activity's instances. It decides which tab is shown on
     * resume, and it persists for as long as the process lives.
     */
    public static String resumeGoWhere = "ask";
    public static boolean firstTimeLogin = true;
    private IndexPageRightFragment rightFragment;
    private RelativeLayout rlTopSearch;
    public static boolean isHideSearchLayout = false;

    private String showFragmentData;
    private Intent intent;
    private Thread doubleClickThread;

    public static boolean ispay = false;
    private int payPosition;
    private static String questionId;
    public static String voiceUrl;

    /**
     * A static handler that receives payment results. what 2 carries an Integer result code in
     * obj. Only code 0 triggers loading the voice info of the question held in the static
     * questionId, so questionId must be set before the result is posted.
     */
    public static Handler payResultHandler = new Handler() {
        public void handleMessage(Message msg) {
            int code = 0;
            switch (msg.what) {
                case 2: // 收到支付结果
                    // The unboxing assumes obj is a non-null Integer whenever what is 2.
                    code = (Integer) msg.obj;
                    if (code == 0) {
                        httpClient.getAnswerQuestionVoiceInfo(questionId);
                    }
                    break;
            }
        }
    };
    private int viewpagerHeight;
    protected int topSearchheight;
    private ChildViewPager normalMeetingFirstItemViewPager;
    private TextView proceedingMeetingTitleTv;

    private CurrentRunningMeeting currentRunningMeeting;
    private PullToRefreshBase.OnRefreshListener2 sharedMeetingPullDownListener;
    private IndexPageMeetingLvAdapter sharedMeetingLvAdapter;
    private IndexPageNormalMeetingLvAdapter meetingLvAdapter;
    private LinearLayout llPoint;
    private HomePageViewPageAdapter homePageViewPageAdapter;

    /**
     * Request code used to match the result returned from the category-adding screen.
     */
    private static final int ADD_MORE_CATEGORY_ITEM_CODE = 100;
    /**
     * Public so that the question detail screen can be started for a result and matched with this
     * code.
     */
    public static final int QUESTION_DETAIL_CODE = 101;
    public static int titlePicHeight;


    private HashMap<String, String> categoryNameAndIdHash;


    public static boolean isFirstClick = false;
    RelativeLayout.LayoutParams params;
    RelativeLayout.LayoutParams applyparams;
    private int moveY;
    private int curSelectedPos = 0;
    private ArrayList<View> imageViewList = new ArrayList<View>();
    private View loadingView;

    private View mineContentLayout;

    private View mineMsgPageContentLayout;

    private LinearLayout mineTwoLayout;
    private RelativeLayout.LayoutParams mineTwoLayoutParams;
    private TextView mineMsgSysMsgTv;
    private TextView mineMsgMeetingMsgTv;
    private TextView mineMsgAskMsgTv;
    private TextView mineMsgReviewedMsgTv;
    private ImageView mineMsgMeetingMsgDividerLineIv;
    private RelativeLayout mineMsgMeetingMsgLayout;
    private ImageView mineMsgSysMsgDividerLineIv;
    private RelativeLayout mineMsgSysMsgLayout;
    private ImageView mineMsgAskMsgDividerLineIv;
    private RelativeLayout mineMsgAskMsgLayout;

    /**
     * The unread badge is static so that other classes can update it directly.
     */
    public static TextView redPontTextView_index_page;
    private TextView mineMsgMeetingMsgRedPointTv;
    private TextView mineMsgSysMsgRedPointTv;
    private TextView mineMsgAskMsgRedPointTv;
    private TextView mineMsgReviewedMsgRedPointTv;

    private ImageView mineMsgReviewedMsgDividerLineIv;
    private RelativeLayout mineMsgReviewedMsgLayout;
    private TextView applyShareLectureState;
    public static Boolean isNotLodingMinePage = true;
    private LinearLayout shareMeetingPicPointLayout;

    /**
     * The last search text, shared statically so that other screens can read it. It starts out
     * empty.
     */
    public static String CUR_SEARCH_STR = "";
    /**
     * Titles of the two meeting tabs. Their order must match the order of the pages in the tab
     * adapter.
     */
    public static String[] tabTitle = {"\u79c1\u8463\u4f1a", "\u5206\u4eab\u4f1a"};
    private ArrayList<View> shareMeetingTitleImageViewList;
    private int homePageSwitchMeetingTitleLayoutHeight;
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";
    // for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    /**
     * Must equal the action that the push receiver broadcasts, or MessageReceiver ignores every
     * intent.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    public static boolean isclickMine = false;

    private RelativeLayout applyAnswerMasterLayout;
    private Button applyAnswerMasterBtn;


    private int shareScrollY;
    private int curShareScrollY;
    private int curScrollY;
    private RelativeLayout rlShowLoginTips;

    private Handler meetingTitlePicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: {
                    // Messages 3 and 4 carry the banner pager and its dot container in obj. Case 4
                    // also uses the pager stored here, so message 3 has to arrive first.
                    normalMeetingFirstItemViewPager = (ChildViewPager) msg.obj;
                    // 从中间位置开始，使轮播图可以向两边无限滑动
                    int middleIndex = 1073741823 - 1073741823 % imageViewList.size();
                    // The jump to the middle happens only on the first delivery. Later refreshes
                    // keep the page the user is on instead of snapping back.
                    if (!hasRefush) {
                        normalMeetingFirstItemViewPager.setCurrentItem(middleIndex);
                        hasRefush = true;
                    }
                    normalMeetingFirstItemViewPager.setAdapter(homePageViewPageAdapter);
                    break;
                }
                case 4: {
                    llPoint = (LinearLayout) msg.obj;
                    // Old dots are removed first, so a refresh with a different number of banners
                    // does not leave extra dots behind.
                    llPoint.removeAllViews();
                    // A single banner, or none, shows no dot row. The dots are still rebuilt below
                    // for whatever the list holds.
                    if (homePageCarsoulePicBeanList.size() > 1) {
                        llPoint.setVisibility(View.VISIBLE);
                    } else {
                        llPoint.setVisibility(View.GONE);
                    }
                    // When bannerCountisTwo is set, only two dots are drawn, whatever the size of
                    // the carousel bean list.
                    int pointCount = bannerCountisTwo ? 2 : homePageCarsoulePicBeanList.size();
                    for (int i = 0; i < pointCount; i++) {
                        ImageView point = new ImageView(IndexPageActivity.this);
                        point.setBackgroundResource(R.drawable.point_selector);
                        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(
                                DensityUtil.dip2px(IndexPageActivity.this, 4.8F),
                                DensityUtil.dip2px(IndexPageActivity.this, 4.8F));
                        // Dot size and spacing are given in dp and converted to pixels, so spacing
                        // stays the same across screen densities.
                        pointParams.leftMargin = DensityUtil.dip2px(IndexPageActivity.this, 4.8F);
                        point.setLayoutParams(pointParams);
                        llPoint.addView(point);
                        // Only the first dot starts enabled. This matches the middle start index,
                        // which always lands on image 0.
                        point.setEnabled(i == 0);
                    }
                    normalMeetingFirstItemViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        private int lastPosition;

                        @Override
                        public void onPageSelected(int position) {
                            int pointIndex;
                            if (bannerCountisTwo) {
                                // In the two-banner mode, image positions are folded onto half the
                                // image list. With 4 views, position 5 gives 5 % 2 = 1, the second
                                // of the two dots.
                                pointIndex = position % (imageViewList.size() / 2);
                            } else {
                                // Maps the virtual page position back onto a dot. With 3 images,
                                // position 1073741824 gives dot 1.
                                pointIndex = position % imageViewList.size();
                            }
                            // Both dots are null-checked because the dot count can differ from the
                            // number the position folds onto.
                            if (llPoint.getChildAt(pointIndex) != null) {
                                llPoint.getChildAt(pointIndex).setEnabled(true);
                            }
                            if (llPoint.getChildAt(lastPosition) != null) {
                                llPoint.getChildAt(lastPosition).setEnabled(false);
                            }
                            // Remembers the dot index rather than the page position, so the next
                            // page change disables the right dot.
                            lastPosition = pointIndex;
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    // 首次开始轮播
                    if (!isRunningMeetingFirstItemViewPager) {
                        isRunningMeetingFirstItemViewPager = true;
                        // Message 0 goes to handler after 3 seconds and starts the automatic page
                        // turning of the banner.
                        handler.sendEmptyMessageDelayed(0, 3000L);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
