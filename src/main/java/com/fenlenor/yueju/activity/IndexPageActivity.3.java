package com.fenlenor.yueju.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.AnswerMasterListItemBean;
import com.fenlenor.yueju.net.beans.AnswerMasterReCommandListItemBean;
import com.fenlenor.yueju.net.beans.AnswerQuestionQuestionListItem;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.OrganizationListItemBean;
import com.fenlenor.yueju.net.beans.request.WxPayOrderRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.ChildViewPager;
import com.fenlenor.yueju.views.ColumnHorizontalScrollView;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class IndexPageActivity extends BaseFragmentActivity implements View.OnClickListener {

    private int expterMoveTo;
    RelativeLayout.LayoutParams params;

    private int moveTO;
    /**
     * 横向滚动的栏目框
     */
    private ColumnHorizontalScrollView mColumnHorizontalScrollView;

    private int payPosition;
    private static String questionId;

    boolean hasRefush = false;


    private LinearLayout llAskQuestionViewpagerPoint;
    private ArrayList<CarouselListItemBean> homeAskQuestionPicBeanList = new ArrayList<>();
    private ArrayList<CarouselListItemBean> recommdExpterPicBeanList = new ArrayList<>();
    private ArrayList<CarouselListItemBean> expterPicBeanList = new ArrayList<>();

    private final int FLAG_SYSTEM = 1;
    private final int FLAG_GATHERING = 2;
    private final int FLAG_MESSAGE_APPLY = 3;
    private final int FLAG_MESSAGE_ASK = 4;


    private int mScreenWidth = 0;

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<Fragment> rightFragments = new ArrayList<Fragment>();

    private int columnSelectIndex = 0;
    private int rightColumnSelectIndex = 0;

    protected PullToRefreshListView askQuestionlv;
    private PullToRefreshListViewChild getExpterlv;

    /**
     * Message 0 ends the pull-to-refresh animation. Any other code is ignored.
     */
    private Handler reflushHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    askQuestionlv.onRefreshComplete();
                    break;
            }
        }
    };

    /**
     * Any message ends the expert list's pull-to-refresh animation, whatever its code.
     */
    private Handler getExpterReflushHandler = new Handler() {
        public void handleMessage(Message msg) {
            getExpterlv.onRefreshComplete();
        }
    };

    private RelativeLayout rlNoAnwser;
    private Handler askQuestionLvHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Views created elsewhere are handed over through this handler. askQuestionlv
                    // stays null until message 0 arrives, and reflushHandler uses it without a
                    // check.
                    askQuestionlv = (PullToRefreshListView) msg.obj;
                    break;
                case 1:
                    rlNoAnwser = (RelativeLayout) msg.obj;
                    break;
                default:
                    break;
            }
        }
    };

    private int type = 1;

    private boolean isReflushOrPull = false;
    private boolean isReflushOrPullExpter = false;

    private int agencyPage = 1;
    private String recommandType = "experRecommand";

    public String selectId = "111";
    public String getExpterSelectId = "333";

    // 回答问题提问数据
    private ArrayList<AnswerQuestionQuestionListItem> topQuestionItemList = new ArrayList<AnswerQuestionQuestionListItem>();
    private ArrayList<AnswerQuestionQuestionListItem> questionItemList = new ArrayList<AnswerQuestionQuestionListItem>();

    private ArrayList<OrganizationListItemBean> recommendOriginItemList = new ArrayList<OrganizationListItemBean>();
    private ArrayList<OrganizationListItemBean> subRecommendOriginItemList = new ArrayList<OrganizationListItemBean>();

    private ArrayList<AnswerMasterReCommandListItemBean> recommendExpterItemList = new ArrayList<AnswerMasterReCommandListItemBean>();
    private ArrayList<AnswerMasterReCommandListItemBean> subRecommendExpterItemList = new ArrayList<AnswerMasterReCommandListItemBean>();

    private ArrayList<AnswerMasterReCommandListItemBean> recommendNewExpterItemList = new ArrayList<AnswerMasterReCommandListItemBean>();
    private ArrayList<AnswerMasterReCommandListItemBean> subRecommendNewExpterItemList = new ArrayList<AnswerMasterReCommandListItemBean>();

    private ArrayList<AnswerQuestionQuestionListItem> currentQuestionItemList = new ArrayList<AnswerQuestionQuestionListItem>();

    private ArrayList<AnswerMasterListItemBean> expterItemList = new ArrayList<AnswerMasterListItemBean>();
    private ArrayList<AnswerMasterListItemBean> currentExpterItemList = new ArrayList<AnswerMasterListItemBean>();
    private ArrayList<AnswerMasterListItemBean> expterRecommandItemList = new ArrayList<AnswerMasterListItemBean>();
    private ArrayList<AnswerMasterListItemBean> currentRecommandExpterItemList = new ArrayList<AnswerMasterListItemBean>();

    // Scrolls the column bar so that the given column view ends up centred on screen
    private Handler moveHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    View view = (View) msg.obj;
                    // Scrolling happens only while the matching tab type is active. Messages that
                    // arrive for the other column set are dropped.
                    if (type == 1) {
                        int moveWidth = view.getMeasuredWidth();
                        int left = view.getLeft();
                        // This offset places the view's centre at the screen centre. For example,
                        // a view 200 px wide at left 900 on a 1080 px screen gives 100 + 900 - 540
                        // = 460.
                        moveTO = moveWidth / 2 + left
                                - mScreenWidth / 2;
                        mColumnHorizontalScrollView.smoothScrollTo(moveTO, 0);
                    }
                    break;
                case 1:
                    View expterview = (View) msg.obj;
                    if (type == 2) {
                        int moveWidth = expterview.getMeasuredWidth();
                        int left2 = expterview.getLeft();
                        expterMoveTo = moveWidth / 2 + left2
                                - mScreenWidth / 2;
                        mColumnHorizontalScrollView.smoothScrollTo(expterMoveTo, 0);
                    }
                    break;
            }
        }
    };

    private String answerListLoadingStatus = "wait";
    private String getExpterLoadingStatus = "wait";
    private int page = 1;
    private int getExpterPage = 1;
    private String dataType = "new";
    private String expterDataType = "anmaster";
    private String topQuestionCount = "none";



    private boolean play = false;

    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The play flag records whether the pending request is a payment (false) or
                    // voice playback (true). It is stored before the request is sent.
                    play = false;
                    questionId = (String) msg.obj;
                    WxPayOrderRequestBean wxPayOrderRequestBean = new WxPayOrderRequestBean();
                    wxPayOrderRequestBean.setPayway(2);
                    wxPayOrderRequestBean.setProdid(questionId);
                    httpClient.getWxPayOrder(wxPayOrderRequestBean);

                    YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
                    requestBean.setClickId(13);
                    requestBean.setSourceId(3);
                    httpClient.sendRepairAnalysis(requestBean);
                    break;
                case 1:
                    play = true;
                    questionId = (String) msg.obj;
                    httpClient.getAnswerQuestionVoiceInfo( questionId);
                    break;
                case 2:
                    // This stores the list position of the item being paid for. The cast fails if
                    // msg.obj is not an Integer.
                    payPosition = (Integer) msg.obj;
                    break;
                case 3:
                    firtItemViewPager = (ChildViewPager) msg.obj;
                    // Start near the middle of the int range so the carousel can be swiped a long
                    // way in either direction. Rounding down to a multiple of the view count makes
                    // the start page map to index 0. For example, with 3 views, 1073741823 minus
                    // (1073741823 % 3 = 0) stays 1073741823, and 1073741823 % 3 = 0. An empty
                    // imageAskQuestionViewList makes the modulo throw ArithmeticException.
                    int indext = Integer.MAX_VALUE / 2;
                    indext = indext - indext % imageAskQuestionViewList.size();
                    // hasRefush is shared with the expert pager's case 0, so whichever pager
                    // arrives first takes the centre jump and the other keeps its current page.
                    if (!hasRefush) {
                        firtItemViewPager.setCurrentItem(indext);
                        hasRefush = true;
                    }
                    break;
                case 4:
                    llAskQuestionViewpagerPoint = (LinearLayout) msg.obj;
                    // Dots are rebuilt from scratch on every message so that repeated deliveries
                    // do not stack extra dots.
                    llAskQuestionViewpagerPoint.removeAllViews();
                    // A single banner does not scroll, so its lone dot is hidden.
                    if (homeAskQuestionPicBeanList.size() > 1) {
                        llAskQuestionViewpagerPoint.setVisibility(View.VISIBLE);
                    } else {
                        llAskQuestionViewpagerPoint.setVisibility(View.GONE);
                    }

                    // When the two-banner flag is set, exactly two dots are drawn. The pager then
                    // holds twice as many views as dots, and onPageSelected divides the view count
                    // by 2 to match.
                    if (askQuestionbannerCountisTwo) {
	                	for(int i=0; i<2; i++){
	                		ImageView point = new ImageView(IndexPageActivity.this);
	                		point.setBackgroundResource(R.drawable.point_selector);
	                		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(
	                				IndexPageActivity.this, 4.8f), DensityUtil.dip2px(
	                						IndexPageActivity.this, 4.8f));
	                		params.leftMargin = DensityUtil.dip2px(
	                				IndexPageActivity.this, 4.8f);
	                		point.setLayoutParams(params);
	                		llAskQuestionViewpagerPoint.addView(point);

	                		if (i == 0) {
	                			point.setEnabled(true);
	                		} else {
	                			point.setEnabled(false);
	                		}
	                	}
	                } else {
                    for (int i = 0; i < homeAskQuestionPicBeanList.size(); i++) {
                        ImageView point = new ImageView(IndexPageActivity.this);
                        point.setBackgroundResource(R.drawable.point_selector);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(
                                IndexPageActivity.this, 4.8f), DensityUtil.dip2px(
                                IndexPageActivity.this, 4.8f));
                        params.leftMargin = DensityUtil.dip2px(
                                IndexPageActivity.this, 4.8f);
                        point.setLayoutParams(params);
                        llAskQuestionViewpagerPoint.addView(point);

                        if (i == 0) {
                            point.setEnabled(true);
                        } else {
                            point.setEnabled(false);
                        }
                    }
	                }

                    firtItemViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        private int lastPosition;

                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                        	int myindex;
                        	
                        	if (askQuestionbannerCountisTwo) {
                        		// Page positions run far past the view count, so they are reduced
                        		// modulo the number of real banners to pick a dot. For example,
                        		// with 4 views and the two-banner flag, position 1073741825 % 2
                        		// gives dot 1.
                        		myindex = position %(imageAskQuestionViewList.size()/2);
                        	} else {
                        		myindex = position % imageAskQuestionViewList.size();
                        	}
                            
                            // The null checks cover positions whose dot does not exist, such as a
                            // dot row that was rebuilt with fewer children than the previous
                            // lastPosition.
                            if (llAskQuestionViewpagerPoint.getChildAt(myindex) != null) {
                            	llAskQuestionViewpagerPoint.getChildAt(
                                        myindex).setEnabled(true);
                            }
                            // lastPosition starts at 0, matching the first dot, which is enabled
                            // when the row is built.
                            if (llAskQuestionViewpagerPoint.getChildAt(this.lastPosition) != null) {
                                llAskQuestionViewpagerPoint.getChildAt(
                                        this.lastPosition).setEnabled(false);
                            }
                            this.lastPosition = myindex;
                        }
                    });
                    // The flag makes sure only one 3-second auto-scroll loop is started, however
                    // many times this message arrives.
                    if (!askQuestionViewPager) {
                        askQuestionViewPager = true;
                        askQuestionViewagerHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                    break;
                case 5:
                    play = true;
                    questionId = (String) msg.obj;
                    httpClient.getAnswerQuestionVoiceInfo( questionId);

                    YueJuAnalysisRequestBean requestAnalyBean = new YueJuAnalysisRequestBean();
                    requestAnalyBean.setClickId(15);
                    requestAnalyBean.setSourceId(3);
                    httpClient.sendRepairAnalysis(requestAnalyBean);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    private ChildViewPager firtItemViewPager;

    private boolean expterViewPager = false;
    private Handler exptervHandler = new Handler() {
        private LinearLayout llExpterItemPoint;

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    expterFirtItemViewPager = (ChildViewPager) msg.obj;
                    int indext = Integer.MAX_VALUE / 2;
                    // This is the same centring as the question carousel. An empty
                    // imageExpterViewList throws ArithmeticException here, and hasRefush is the
                    // shared flag described above.
                    indext = indext - indext % imageExpterViewList.size();
                    if (!hasRefush) {
                        expterFirtItemViewPager.setCurrentItem(indext);
                        hasRefush = true;
                    }
                    break;
                case 1:
                    llExpterItemPoint = (LinearLayout) msg.obj;
                    llExpterItemPoint.removeAllViews();

                    if (expterPicBeanList.size() > 1) {
                        llExpterItemPoint.setVisibility(View.VISIBLE);
                    } else {
                        llExpterItemPoint.setVisibility(View.GONE);
                    }

                    // The expert dot row follows the same rule as the question carousel: two dots
                    // when the two-item flag is set, otherwise one dot per banner bean.
                    if (expterCountisTwo) {
	                	for(int i=0; i<2; i++){
	                		ImageView point = new ImageView(IndexPageActivity.this);
	                		point.setBackgroundResource(R.drawable.point_selector);
	                		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(
	                				IndexPageActivity.this, 4.8f), DensityUtil.dip2px(
	                						IndexPageActivity.this, 4.8f));
	                		params.leftMargin = DensityUtil.dip2px(
	                				IndexPageActivity.this, 4.8f);
	                		point.setLayoutParams(params);
	                		llExpterItemPoint.addView(point);

	                		if (i == 0) {
	                			point.setEnabled(true);
	                		} else {
	                			point.setEnabled(false);
	                		}
	                	}
	                } else {
                    for (int i = 0; i < expterPicBeanList.size(); i++) {
                        ImageView point = new ImageView(IndexPageActivity.this);
                        point.setBackgroundResource(R.drawable.point_selector);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(
                                IndexPageActivity.this, 4.8f), DensityUtil.dip2px(
                                IndexPageActivity.this, 4.8f));
                        params.leftMargin = DensityUtil.dip2px(
                                IndexPageActivity.this, 4.8f);
                        point.setLayoutParams(params);
                        llExpterItemPoint.addView(point);

                        if (i == 0) {
                            point.setEnabled(true);
                        } else {
                            point.setEnabled(false);
                        }
                    }
	                }

                    expterFirtItemViewPager
                            .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                private int lastPosition;

                                @Override
                                public void onPageScrollStateChanged(int arg0) {
                                }

                                @Override
                                public void onPageScrolled(int arg0, float arg1,
                                                           int arg2) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                	int myindex; 
                                	
                                	if (expterCountisTwo) {
                                		// The view list holds duplicated pages in two-item mode,
                                		// so halving it gives the real banner count, which is the
                                		// modulus for the dot index.
                                		myindex = position %(imageExpterViewList.size()/2);
                                	} else {
                                		myindex = position % imageExpterViewList.size();
                                	}
                                	
                                    if (llExpterItemPoint.getChildAt(myindex) != null) {
                                        llExpterItemPoint.getChildAt(
                                                myindex).setEnabled(true);
                                    }
                                    if (llExpterItemPoint.getChildAt(this.lastPosition) != null) {
                                        llExpterItemPoint.getChildAt(
                                                this.lastPosition).setEnabled(
                                                false);
                                    }
                                    this.lastPosition = myindex;
                                }
                            });
                    // The guard stops a second self-rescheduling loop from being started when the
                    // dot row is rebuilt.
                    if (!expterViewPager) {
                        expterViewPager = true;
                        expterViewPagerHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                    break;
            }
        }
    };

    private ArrayList<View> imageAskQuestionViewList = new ArrayList<>();
    private boolean askQuestionbannerCountisTwo = false;
    private boolean askQuestionViewPager = false;

    private boolean recommandExpterViewPager = false;
    private Handler recommandExpterHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The pager advances only when there is banner data. Exceptions from setCurrentItem,
            // including a pager that has not been assigned yet, are swallowed so that the loop
            // still reschedules.
            if (recommdExpterPicBeanList.size() > 0) {
                try {
                    recommdExpterItemViewPager.setCurrentItem(recommdExpterItemViewPager
                            .getCurrentItem() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The handler re-posts itself every 3000 ms while the flag stays true. Clearing the
            // flag stops the loop after the next tick.
            if (recommandExpterViewPager) {
                recommandExpterHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }

        ;
    };

    private Handler expterViewPagerHandler = new Handler() {
        public void handleMessage(Message msg) {
            // This is the same self-rescheduling advance as the other carousels, applied to the
            // expert pager.
            if (expterPicBeanList.size() > 0) {
                try {
                    expterFirtItemViewPager.setCurrentItem(expterFirtItemViewPager
                            .getCurrentItem() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (expterViewPager) {
                expterViewPagerHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }

        ;
    };

    private Handler askQuestionViewagerHandler = new Handler() {
        public void handleMessage(Message msg) {
            // This tick advances the question carousel by one page. It keeps running for as long
            // as askQuestionViewPager stays true.
            if (homeAskQuestionPicBeanList.size() > 0) {
                try {
                    firtItemViewPager.setCurrentItem(firtItemViewPager
                            .getCurrentItem() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (askQuestionViewPager) {
                askQuestionViewagerHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }

        ;
    };

    private ChildViewPager recommdExpterItemViewPager;

    private ArrayList<View> imageRecommandExpterViewList = new ArrayList<View>();
    private boolean recommandExpterCountisTwo = false;

    private ChildViewPager expterFirtItemViewPager;

    private ArrayList<View> imageExpterViewList = new ArrayList<View>();
    private boolean expterCountisTwo = false;
    private ImageView avatarImageView;
    private ImageView qCodeUserPhoto;
    private String userName = "我的";
    private String uid = "0";

    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // A failed or empty load produces no animation and is not recorded, so a later
            // successful load still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Each URI fades in only the first time it is shown in the process. The list is
                // static and synchronized because image-loader callbacks can come from any
                // listener instance.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    private Handler setUserDetaultPhotoHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Either avatar view may not be inflated yet, so each one is checked before the
            // default image is set.
            if (avatarImageView != null) {
                avatarImageView
                        .setImageResource(R.drawable.user_photo_default_bg);
            }
            if (qCodeUserPhoto != null) {
                qCodeUserPhoto.setImageResource(R.drawable.user_photo_default_bg);
            }
        }

        ;
    };
}
