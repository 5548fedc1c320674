package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.listener.ScrollViewListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.ProductRelateCaseResponseBean;
import com.fenlenor.yueju.net.beans.request.ProductAdviceRequestBean;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product detail screen with three content tabs (intro, comments, related cases), a pinned copy of
 * those tabs, a share sheet, customer-service chat and a draggable red-envelope button. Comment
 * paging is driven by pull-to-refresh: pull-down reloads the page, and pull-up loads the next page
 * of comments only while the comment tab is open.
 */
public class OrganizationProductDetailPageActivity extends BaseActivity {
    private String productId;
    private RelativeLayout rlVisibleContentLayout;
    private LinearLayout llTopTabLayout;
    private RelativeLayout rlTopProductCaseLayout;
    private int contentTopLayoutHeight;
    private RelativeLayout rlTopTabLayout;
    private LinearLayout productReportLayout;
    private RelativeLayout rlRelevantInformation;
    private RelativeLayout contentLayout;
    private LinearLayout llRelevantInformationLayout;
    private RelativeLayout rlWonderfulSpeedReadingLayout;
    private LinearLayout llWonderfulSpeedReadingLayout;
    private ImageView ivReportBg;
    private TextView tvReportName;
    private RelativeLayout productCaseInnerLayout;
    private TextView tvTopProductCase;
    private TextView tvTopProductComment;
    private TextView tvTopProductDesc;
    private View topProductCaseLine, topTitleRightLine2;
    private View topProductCommentLine;
    private View topProductDescLine;
    private RelativeLayout rlBottomShareLayout;
    private TextView pageNameTv;
    private RelativeLayout rlWelfareComingLayout;
    private RelativeLayout rlProductUnderLayout;
    private TextView tvUnderProductTips;
    private PullToRefreshScrollView organizationCenterScrollView;
    private RelativeLayout callServicelayout;
    private RelativeLayout sharePopLayout;
    private LinearLayout sharePopBottomLayout;
    private RelativeLayout wxShareBtnLayout;
    private RelativeLayout wxFriendsShareBtnLayout;
    private Button share_btn;
    private RelativeLayout yuejuFriendShareBtnLayout;
    private ImageView attentionProductIv;
    private ImageView ivHasLiveBg;
    private ImageView ivHasLiveBg2;
    private RelativeLayout goToOrganizationLayout;
    private ImageView productLogoIv;
    private TextView productTitleTv;
    private TextView productClassifyTv;
    private LinearLayout productStarLayout;
    private TextView productCommentCountTv;
    private RelativeLayout productDetailTopLayout;
    private LinearLayout productSubTitleLayout;
    private RelativeLayout rlSubTitleTvLeftLaout;
    private RelativeLayout rlSubTitleRightLayout;
    private TextView productCommentCountTipTv;
    private TextView productTitleRight;
    private View productLeftLine;
    private TextView productLeftTipTv;
    private View productRightLine;
    private TextView productRightTipTv;
    private RelativeLayout rlSubTitleMiddleLyout;
    private RelativeLayout productHaveCommentLayout;
    private RelativeLayout productNoCommentLayout;
    private RelativeLayout productHaveIntroLayout;
    private RelativeLayout productNoIntroLayout;
    private RelativeLayout productCommentOuterLayout;
    private RelativeLayout productIntroOuterLayout;
    private LinearLayout productCommentLayout;
    private LinearLayout productIntroLayout;
    private LinearLayout commentSortSelectionLayout;
    private TextView commentSortSelectionTv1;
    private ImageView commentSortSelectionIv1;
    private TextView commentSortSelectionTv2;
    private ImageView commentSortSelectionIv2;
    private TextView commentSortSelectionTv3;
    private ImageView commentSortSelectionIv3;
    private RelativeLayout commentSortLayout;
    private TextView commentSortTagTv;
    private ImageView commentSortTagIv;
    private RelativeLayout commentSortSelectionLayout1;
    private RelativeLayout commentSortSelectionLayout2;
    private RelativeLayout commentSortSelectionLayout3;
    private int topMargin;
    private ImageView ivRedEnvelopes;
    private RelativeLayout rlReceiveRedEnvelopeBgLayout;
    private TextView tvCanReceiveMoneyTips;
    private ImageView ivShareRedEnvelopReceiveState;
    private ImageView ivRedEnvelopReceiveState;
    private RelativeLayout.LayoutParams ivRedEnvelopeslayoutParams2;
    private OrganizationProductDetailResponseBean productDetailResponseBean;
    private ProductRelateCaseResponseBean productReportResponseBean;
    private String assessmentConditionType;
    private String shareConditionType;
    private int commentTotalCount;
    /**
     * Comment pages are 1-based. Every new sort choice and every pull-down resets this to 1 before
     * requesting.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Sort code sent with every comment page request. The first, second and third sort options set
     * it to 0, 3 and 2.
     */
    private int commentType = 0;
    /**
     * State of the comment list request. It takes the values "wait", "refresh", "more" and
     * "noMore". Pull-down and pull-up only start a request from the states they check, so a
     * request in flight blocks another one.
     */
    private String productCommentListStatus = "wait";
    /**
     * Ends the pull-to-refresh spinner by posting a message instead of calling directly.
     * onRefreshComplete then runs on the main looper after the refresh listener has returned.
     */
    private Handler organizationScrollViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            organizationCenterScrollView.onRefreshComplete();
        }
    };
    /**
     * Set once a drag on the red-envelope button passes the threshold in length. The touch
     * listener returns it, so a real drag consumes the events and does not count as a click.
     */
    private boolean isTouch = false;
    private long endTime = 0L;
    /**
     * Drag threshold in dp, measured as total vertical travel since ACTION_DOWN.
     */
    private int length = 5;
    private long startTime = 0L;
    private boolean isEvaluationFinish = false;


    private int redEnvelopHeight;
    /**
     * Vertical limits, in pixels, for the top and bottom edges of the draggable red-envelope
     * button.
     */
    private int voiceSuspensionBottomViewMinHeight;//最小高度
    private int voiceSuspensionBottomViewMaxHeight;//最大高度



    /**
     * Binds every view and listener. Listeners only read fields when they fire, so a field
     * assigned further down may be used in a listener set up earlier.
     */
    public void initView() {                                                                               //初始化view
        TextView tvSeeOtherProduct= (TextView) findViewById(R.id.tv_see_other_product);
        tvSeeOtherProduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(OrganizationProductDetailPageActivity.this, OrganizationProductListPageActivity.class);
                startActivity(it);

            }
        });
        tvUnderProductTips = (TextView) findViewById(R.id.tv_under_product_tips);
        tvUnderProductTips.setText("非常抱歉~\n" +
                "此产品已被我们狠心下架，\n" +
                "请去查阅其他好产品吧~");
        rlProductUnderLayout= (RelativeLayout) findViewById(R.id.iv_product_under_self_layout);
        tvReportName = (TextView) findViewById(R.id.tv_report_name);
        ivReportBg = (ImageView) findViewById(R.id.iv_report_bg);
        productReportLayout = (LinearLayout) findViewById(R.id.product_report_layout);
        productReportLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productReportResponseBean != null) {
                    LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "SatisfactionReport", null);
                    Intent intent = new Intent(OrganizationProductDetailPageActivity.this, ProductReportDetailActivity.class);
                    intent.putExtra("productReportId", productDetailResponseBean.getProductId() + "");
                    intent.putExtra("productLogoUrl", productDetailResponseBean.getLogoUrl());
                    startActivity(intent);
                }
            }
        });

        rlRelevantInformation = (RelativeLayout) findViewById(R.id.rl_relevant_information);
        //精彩速读布局
        rlWonderfulSpeedReadingLayout = (RelativeLayout) findViewById(R.id.rl_wonderful_speed_reading_layout);
        rlVisibleContentLayout = (RelativeLayout) findViewById(R.id.rl_visible_content_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout1);
        llWonderfulSpeedReadingLayout = (LinearLayout) findViewById(R.id.ll_wonderful_speed_reading_layout);
        llRelevantInformationLayout = (LinearLayout) findViewById(R.id.ll_relevant_information_layout);
        productCaseInnerLayout = (RelativeLayout) findViewById(R.id.product_case_inner_layout);
        topProductCaseLine = findViewById(R.id.top_product_case_line);
        tvTopProductCase = (TextView) findViewById(R.id.tv_top_product_case);

        RelativeLayout rlTopProductCommentLayout = (RelativeLayout) findViewById(R.id.rl_top_product_comment_layout);
        rlTopProductCommentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ten is the page size. With ten comments or fewer everything fits on the first
                // page, so only pull-down is enabled. Above that, pull-up is enabled as well to
                // load more.
                if (commentTotalCount <= 10) {
                    organizationCenterScrollView.setMode(Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    organizationCenterScrollView.setMode(Mode.BOTH);
                }

                clickTabName("comment");
            }
        });
        tvTopProductComment = (TextView) findViewById(R.id.tv_top_product_comment);
        topProductCommentLine = findViewById(R.id.top_product_comment_line);
        RelativeLayout rlTopProductDesc = (RelativeLayout) findViewById(R.id.rl_top_product_desc);
        rlTopProductDesc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTabName("desc");
            }
        });
        tvTopProductDesc = (TextView) findViewById(R.id.tv_top_product_desc);
        topProductDescLine = findViewById(R.id.top_product_desc_line);
        llTopTabLayout = (LinearLayout) findViewById(R.id.ll_top_tab_inner_layout);


        rlTopProductCaseLayout = (RelativeLayout) findViewById(R.id.rl_top_product_case_layout);


        rlTopProductCaseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                organizationCenterScrollView.setMode(Mode.PULL_DOWN_TO_REFRESH);
                clickTabName("case");
            }
        });
        rlSubTitleRightLayout = (RelativeLayout) findViewById(R.id.rl_sub_title_tv_right_layout);
        rlSubTitleRightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                organizationCenterScrollView.setMode(Mode.PULL_DOWN_TO_REFRESH);
                clickTabName("case");
            }
        });
        rlSubTitleMiddleLyout = (RelativeLayout) findViewById(R.id.rl_sub_title_tv_middle_layout);
        rlSubTitleTvLeftLaout= (RelativeLayout) findViewById(R.id.rl_sub_title_tv_left_laout);
        rlTopTabLayout = (RelativeLayout) findViewById(R.id.rl_top_tab_layout);
        ivHasLiveBg2 = (ImageView) findViewById(R.id.iv_has_live_bg2);
        ivHasLiveBg = (ImageView) findViewById(R.id.iv_has_live_bg);
        tvCanReceiveMoneyTips = (TextView) findViewById(R.id.tv_can_receive_money_tips);
        //悬浮的可移动的view

        voiceSuspensionBottomViewMinHeight=DensityUtil.dip2px(this,50);
        // Lowest allowed bottom edge: screen height minus the 50dp top limit, a further 26.2dp and
        // the status bar. For example, on a 1920px screen at density 3 with a 72px status bar:
        // 1920 - 150 - about 79 - 72 ≈ 1619px.
        voiceSuspensionBottomViewMaxHeight=AppParams.SCREEN_HEIGHT-voiceSuspensionBottomViewMinHeight-DensityUtil.dip2px(this,26.2f)-AppParams.STATUS_BAR_HEIGHT;




        commentSortTagTv = (TextView)findViewById(R.id.comment_sort_tag_tv);
        commentSortTagIv = (ImageView)findViewById(R.id.comment_sort_tag_iv);
        commentSortLayout = (RelativeLayout) findViewById(R.id.comment_sort_layout);
        // The popup is looked up when the click happens. It is assigned a few lines below, before
        // any click can occur.
        commentSortLayout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggles the sort popup. The header arrow and colour show whether it is open.
                if (commentSortSelectionLayout.getVisibility() == View.GONE)
                {
                    commentSortTagTv.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
                    commentSortTagIv.setBackgroundResource(R.drawable.product_comment_sort_up_bg);
                    commentSortSelectionLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    commentSortTagTv.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
                    commentSortTagIv.setBackgroundResource(R.drawable.product_comment_sort_down_bg);
                    commentSortSelectionLayout.setVisibility(View.GONE);
                }
            }
        });

        commentSortSelectionLayout = (LinearLayout) findViewById(R.id.comment_sort_selection_layout);

        commentSortSelectionLayout1 = (RelativeLayout)findViewById(R.id.comment_orientation_1);
        commentSortSelectionTv1 = (TextView)findViewById(R.id.comment_orientation_1_tv);
        commentSortSelectionIv1 = (ImageView)findViewById(R.id.comment_orientation_1_iv);

        commentSortSelectionLayout2 = (RelativeLayout)findViewById(R.id.comment_orientation_2);
        commentSortSelectionTv2 = (TextView)findViewById(R.id.comment_orientation_2_tv);
        commentSortSelectionIv2 = (ImageView)findViewById(R.id.comment_orientation_2_iv);

        commentSortSelectionLayout3 = (RelativeLayout)findViewById(R.id.comment_orientation_3);
        commentSortSelectionTv3 = (TextView)findViewById(R.id.comment_orientation_3_tv);
        commentSortSelectionIv3 = (ImageView)findViewById(R.id.comment_orientation_3_iv);

       commentSortSelectionLayout1.setOnClickListener(new OnClickListener()
      {
          @Override
          public void onClick(View v)
          {
              // Choosing the option that is already active does nothing: no request is sent and
              // the popup stays open. Otherwise the popup closes, only this option is highlighted,
              // and page 1 is reloaded with the new sort.
              if (commentSortSelectionIv1.getVisibility() == View.GONE)
              {
                  commentSortSelectionLayout.setVisibility(View.GONE);

                  commentSortSelectionTv1.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
                  commentSortSelectionIv1.setVisibility(View.VISIBLE);

                  commentSortSelectionTv2.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
                  commentSortSelectionIv2.setVisibility(View.GONE);

                  commentSortSelectionTv3.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
                  commentSortSelectionIv3.setVisibility(View.GONE);

                  commentSortTagTv.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
                  commentSortTagIv.setBackgroundResource(R.drawable.product_comment_sort_down_bg);
                  pageNo = 1;
                  // "refresh" marks a page-1 reload, so pull-down and pull-up ignore gestures
                  // until the response resets the state.
                  productCommentListStatus = "refresh";
                  commentType = 0;
                  httpClient.getCommentProductList600(productDetailResponseBean.getProductId(),pageNo,pageSize,commentType);

              }
          }
      });
      commentSortSelectionLayout2.setOnClickListener(new OnClickListener()
     {
         @Override
         public void onClick(View v)
         {
             if (commentSortSelectionIv2.getVisibility() == View.GONE)
             {
                 commentSortSelectionLayout.setVisibility(View.GONE);

                 commentSortSelectionTv1.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
                 commentSortSelectionIv1.setVisibility(View.GONE);

                 commentSortSelectionTv2.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
                 commentSortSelectionIv2.setVisibility(View.VISIBLE);

                 commentSortSelectionTv3.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
                 commentSortSelectionIv3.setVisibility(View.GONE);

                 commentSortTagTv.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
                 commentSortTagIv.setBackgroundResource(R.drawable.product_comment_sort_down_bg);
                 pageNo = 1;
                 productCommentListStatus = "refresh";
                 commentType = 3;
                 httpClient.getCommentProductList600(productDetailResponseBean.getProductId(),pageNo,pageSize,commentType);

             }
         }
     });
      commentSortSelectionLayout3.setOnClickListener(new OnClickListener()
     {
         @Override
         public void onClick(View v)
         {
             if (commentSortSelectionIv3.getVisibility() == View.GONE)
             {
                 commentSortSelectionLayout.setVisibility(View.GONE);

                 commentSortSelectionTv1.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
                 commentSortSelectionIv1.setVisibility(View.GONE);

                 commentSortSelectionTv2.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
                 commentSortSelectionIv2.setVisibility(View.GONE);

                 commentSortSelectionTv3.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
                 commentSortSelectionIv3.setVisibility(View.VISIBLE);

                 commentSortTagTv.setTextColor(AppParams.YXX_COLOR_TEXT_GRAY);
                 commentSortTagIv.setBackgroundResource(R.drawable.product_comment_sort_down_bg);
                 pageNo = 1;
                 productCommentListStatus = "refresh";
                 commentType = 2;
                 httpClient.getCommentProductList600(productDetailResponseBean.getProductId(),pageNo,pageSize,commentType);
             }
         }
     });


        rlBottomShareLayout = (RelativeLayout) findViewById(R.id.rl_bottom_share_layout);



        pageNameTv = (TextView) findViewById(R.id.page_name_txt);
        // The page title starts fully transparent (alpha 0).
        pageNameTv.setTextColor(Color.argb(0, 51, 51, 51));


        rlWelfareComingLayout = (RelativeLayout) findViewById(R.id.rl_welfare_coming_layout);
        //点击屏蔽领取福利动画以下的界面
        rlWelfareComingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextView tvCloseDialog = (TextView) findViewById(R.id.tv_close_dialog);
        tvCloseDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlWelfareComingLayout.setVisibility(View.GONE);
            }
        });
        callServicelayout = (RelativeLayout) findViewById(R.id.call_service_layout);
        callServicelayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "ProductDetailsPageContactCustomerButton", null);
                List<Long> customer = productDetailResponseBean.getCustomer();
                // Chat opens only when the product lists at least one customer-service user. The
                // first one is used both for the advice request and as the chat partner.
                if (customer != null && customer.size() > 0) {
                    Map<String, Object> customMap = new HashMap<>();
                    customMap.put("IMLocation", "联系客服");
                    LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "SendMessageButton", customMap);
                    ProductAdviceRequestBean productAdviceRequestBean = new ProductAdviceRequestBean();
                    productAdviceRequestBean.setProductId(productDetailResponseBean.getProductId());
                    productAdviceRequestBean.setServiceUserId(customer.get(0));
                    httpClient.productAdvice(productAdviceRequestBean);

                    Intent intent = new Intent(OrganizationProductDetailPageActivity.this, IMChat400Activity.class);
                    // The user id is passed as a string, not as a long.
                    intent.putExtra("userId", "" + String.valueOf(customer.get(0)));
                    intent.putExtra("productAsk", "productAsk");
                    intent.putExtra("productDetailResponseBean", productDetailResponseBean);
                    startActivity(intent);
                }
            }
        });


        /*
         * 三个分享窗口的绑定
         */
        sharePopLayout = (RelativeLayout) findViewById(R.id.share_pop_layout);
        sharePopBottomLayout = (LinearLayout) findViewById(R.id.share_pop_bottom_layout);
        wxShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_share_btn_layout);
        wxFriendsShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_friends_share_btn_layout);
        yuejuFriendShareBtnLayout = (RelativeLayout) findViewById(R.id.yueju_friends_share_btn_layout);
        share_btn = (Button) findViewById(R.id.share_btn);
        // Only slides up the share sheet. Each share target slides it back down after it runs.
        share_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> customMap = new HashMap<>();
                customMap.put("ShareType", "产品分享");
                LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "ShareButton", customMap);
                /**
                 * 这里是产品详情页面的分享按钮
                 */
                AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);
            }
        });

        wxShareBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both WeChat targets check first that the WeChat app is installed and supported,
                // and only show a toast if it is not.
                if (!SocialStageUtil.isWXAppInstalledAndSupported(OrganizationProductDetailPageActivity.this)) {
                    ToastUtil.show(OrganizationProductDetailPageActivity.this, "您尚未安装微信");
                } else {
                    float ff = Math.round(productDetailResponseBean.getTotalScore() / 10F) / 10F;
                    String title = "易选型|这是" + productDetailResponseBean.getProductName() + "产品，有" + productDetailResponseBean.getCommentCount() + "位用户的评价";
                    String content = "产品靠谱吗？看用户怎么说";
                    SocialStageUtil.shareWxWithPicUrl(OrganizationProductDetailPageActivity.this, title, content, productDetailResponseBean.getLogoUrl(), productDetailResponseBean.getProductShareUrl());
                    AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
                }
            }
        });
        wxFriendsShareBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SocialStageUtil.isWXAppInstalledAndSupported(OrganizationProductDetailPageActivity.this)) {
                    ToastUtil.show(OrganizationProductDetailPageActivity.this, "您尚未安装微信");
                } else {
                    float ff = Math.round(productDetailResponseBean.getTotalScore() / 10F) / 10F;
                    String title = "易选型|这是" + productDetailResponseBean.getProductName() + "产品，有" + productDetailResponseBean.getCommentCount() + "位用户的评价";
                    String content = "";
                    SocialStageUtil.shareWxFriendsWithPicUrl(OrganizationProductDetailPageActivity.this, title, content, productDetailResponseBean.getLogoUrl(), productDetailResponseBean.getProductShareUrl());
                    AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
                }
            }
        });

        yuejuFriendShareBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrganizationProductDetailPageActivity.this, MyFriendsActivity.class);
                intent.putExtra("product_detail", productDetailResponseBean );
                startActivity(intent);

                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
            }
        });
        // Tapping the dimmed area around the share sheet closes it.
        sharePopLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
            }
        });

        /** 返回按钮的绑定 */
        RelativeLayout backBtnLayout = (RelativeLayout) findViewById(R.id.back_btn);
        backBtnLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        /** 关注按钮的绑定 */
        attentionProductIv = (ImageView) findViewById(R.id.attention_product_iv);

        /*
         * 进入机构详情页的按钮的绑定
         */
        goToOrganizationLayout = (RelativeLayout) findViewById(R.id.go_to_organization_detail_layout);

        productLogoIv = (ImageView) findViewById(R.id.product_logo_iv);
        productTitleTv = (TextView) findViewById(R.id.organizaiton_product_title_tv);
        productClassifyTv = (TextView) findViewById(R.id.organizaiton_product_classify_tv);
        productStarLayout = (LinearLayout) findViewById(R.id.product_gray_star_layout);
        productCommentCountTv = (TextView) findViewById(R.id.product_comment_count_tv);
        goToOrganizationLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Ignored until the product detail has loaded, because the organization id comes
                // from it.
                if (productDetailResponseBean != null) {
                    Intent it = new Intent(OrganizationProductDetailPageActivity.this, OrganizationCenter400PageActivity.class);
                    it.putExtra("organizationId", productDetailResponseBean.getAgencieId() + "");
                    startActivity(it);
                }
            }
        });

        RelativeLayout commentLayout = (RelativeLayout) findViewById(R.id.comment_layout);
        commentLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "ProductDetailsPageCommentButton", null);
                // The red-envelope overlay is hidden before the "has commented" check is
                // requested. The finish flag is reset so the response starts from a clean state.
                rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
                // 发送请求

                isEvaluationFinish = false;
                if (productDetailResponseBean != null) {
                    httpClient.isCommentProduct(productDetailResponseBean.getProductId() + "");
                }
            }
        });
        ivRedEnvelopes = (ImageView) findViewById(R.id.iv_receive_red_envelopes);
        // This reference is the same params object the button uses. ACTION_UP writes the dragged
        // position into it so later layout passes keep the button where it was dropped.
        ivRedEnvelopeslayoutParams2 = (RelativeLayout.LayoutParams) ivRedEnvelopes.getLayoutParams();
        ivRedEnvelopes.setOnTouchListener(new OnTouchListener() {

            private int bottom;
            private int right;
            private int top;
            private int left;
            private int btnHeight;
            int lastX, lastY, startY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();// 记录触摸点坐标
                        lastY = (int) event.getRawY();
                        startY=(int)event.getRawY();

                        // Each new gesture starts as a potential click, until movement passes the
                        // threshold.
                        isTouch=false;
                        startTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        endTime = System.currentTimeMillis();
                        // After a real drag, the new top is stored as topMargin so the position
                        // survives the next layout instead of snapping back.
                        if (isTouch) {
                            ivRedEnvelopeslayoutParams2.topMargin = top;
                            ivRedEnvelopes.setLayoutParams(ivRedEnvelopeslayoutParams2);
                        }
                        v.layout(left, top, right, bottom);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Only vertical movement is applied: left and right come from the current
                        // bounds, so dx has no effect on the position.
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        left = v.getLeft(); // 获取控件左上角坐标
                        top = v.getTop() + dy; // 新控件左上角要出现的坐标
                        right = v.getRight(); // 获取控件右下角坐标
                        bottom = v.getBottom() + dy; // 新控件右下角四初现的坐标
                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }
                        // Clamps are applied top limit first, then bottom limit. If the two ever
                        // overlap, the bottom limit wins.
                        if (top < voiceSuspensionBottomViewMinHeight) {
                            top = voiceSuspensionBottomViewMinHeight;
                            bottom = top + v.getHeight();
                        }
                        if (bottom > voiceSuspensionBottomViewMaxHeight) {
                            bottom = voiceSuspensionBottomViewMaxHeight;
                            top = bottom - v.getHeight();
                        }
                        v.layout(left, top, right, bottom);
                        // Distance is measured from the ACTION_DOWN point, not from the last move.
                        // For example, at density 3, 18px of total travel is 6dp, which is more
                        // than 5 and marks a drag.
                        if (length <DensityUtil.px2dip(OrganizationProductDetailPageActivity.this,Math.abs(event.getRawY() - startY))) {
                            isTouch = true;
                        }
                        lastX = (int) event.getRawX();// 记录触摸点坐标
                        lastY = (int) event.getRawY();



                        break;
                }
                // Returning false for a short gesture lets the click listener below fire.
                // Returning true after a drag suppresses it.
                return isTouch;
            }

        });
        ivRedEnvelopes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> customMap = new HashMap<>();
                customMap.put("RedPacketLocation", "产品详情页");
                LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "PageRedPacketButton", customMap);
                rlReceiveRedEnvelopeBgLayout.setVisibility(View.VISIBLE);
            }
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRedEnvelopes.getLayoutParams();
        // Initial vertical position is 55% of the screen height left after the button height. For
        // example, (1920 - 200) * 0.55 = 946px.
        layoutParams.topMargin = (int) ((AppParams.SCREEN_HEIGHT - redEnvelopHeight) * 0.55);
        ivRedEnvelopes.setLayoutParams(layoutParams);
        rlReceiveRedEnvelopeBgLayout= (RelativeLayout) findViewById(R.id.rl_receive_red_envelope_bg_layout);
        //点击屏蔽领取福利动画以下的界面
        rlReceiveRedEnvelopeBgLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ivRedEnvelopReceiveState= (ImageView) findViewById(R.id.iv_red_envelop_receive_state);
        ivRedEnvelopReceiveState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, Object> customMap1 = new HashMap<>();
                customMap1.put("RedPacketType", "评价红包");
                LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "PageRedPacketBox", customMap1);
                // The evaluation red envelope reacts to its server condition type.
                // "wechat_info_type" asks to bind WeChat, "reward_type" opens the change-binding
                // dialog for type 1, and the three pending or failed types explain why it cannot
                // be claimed. Any other value does nothing.
                if (assessmentConditionType.equals("wechat_info_type")) {
                    showBindWxDialog();
                } else if (assessmentConditionType.equals("reward_type")) {
                    showChangeBindWxDialog(1);
                } else if (assessmentConditionType.equals("unfinished_type")||assessmentConditionType.equals("auditing_type")||
                        assessmentConditionType.equals("audit_failed_type")){
                    showCanNotReceiveRedEnvelopDialog(assessmentConditionType);
                }
            }
        });
        ivShareRedEnvelopReceiveState= (ImageView) findViewById(R.id.iv_share_red_envelop_receive_state);
        ivShareRedEnvelopReceiveState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> customMap2 = new HashMap<>();
                customMap2.put("RedPacketType", "分享红包");
                LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "PageRedPacketBox", customMap2);

                // Share red envelope: same scheme as the evaluation one, but with type 2, and
                // "unfinished_type" opens the share prompt instead.
                if (shareConditionType.equals("wechat_info_type")) {
                    showBindWxDialog();
                } else if (shareConditionType.equals("reward_type")) {
                    showChangeBindWxDialog(2);
                } else if (shareConditionType.equals("unfinished_type")){
                    showShareRedEnvelopDialog();
                }
            }
        });
        ImageView ivCancleReceiveRedEnvelop= (ImageView) findViewById(R.id.iv_cancle_receive_red_envelop);
        ivCancleReceiveRedEnvelop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);

            }
        });
        productDetailTopLayout= (RelativeLayout) findViewById(R.id.product_detail_top_layout);
        productSubTitleLayout= (LinearLayout) findViewById(R.id.product_detail_sub_title_layout);
        productCommentCountTipTv = (TextView) findViewById(R.id.comment_count_tv);
        productTitleRight = (TextView) findViewById(R.id.product_intro_sub_title_right);
        topTitleRightLine2 = (View) findViewById(R.id.top_product_intro_sub_title_right_line2);
        productLeftTipTv = (TextView)findViewById(R.id.product_intro_sub_title_tv_left);
        productLeftLine = (View)findViewById(R.id.product_intro_sub_title_left_line);
        productRightTipTv = (TextView)findViewById(R.id.product_intro_sub_title_tv_right);
        productRightLine = (View)findViewById(R.id.product_intro_sub_title_right_line);

        /**
         * 中部三个tab按钮的绑定
         */
        rlSubTitleTvLeftLaout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                System.out.println("productCommentTipLayout" + (productCommentOuterLayout.getVisibility() == View.GONE));
                // Switching only happens when the intro tab is not already showing. Re-tapping the
                // active tab leaves the scroll mode and content unchanged.
                if (productIntroOuterLayout.getVisibility() == View.GONE)
                {
                    organizationCenterScrollView.setMode(Mode.PULL_DOWN_TO_REFRESH);
                    clickTabName("desc");
                }
            }
        });

        rlSubTitleMiddleLyout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same rule as the pinned comment tab: pull-up is enabled only when comments
                // exceed one page of ten.
                if (productCommentOuterLayout.getVisibility() == View.GONE)
                {
                    if (commentTotalCount <= 10) {
                        organizationCenterScrollView.setMode(Mode.PULL_DOWN_TO_REFRESH);
                    } else {
                        organizationCenterScrollView.setMode(Mode.BOTH);
                    }
                    clickTabName("comment");
                }

            }
        });
                productHaveCommentLayout = (RelativeLayout)findViewById(R.id.have_comment_layout);
                productNoCommentLayout = (RelativeLayout)findViewById(R.id.no_comment_layout);
                productHaveIntroLayout = (RelativeLayout)findViewById(R.id.have_product_intro_layout);
                productNoIntroLayout = (RelativeLayout)findViewById(R.id.no_product_intro_layout);
                productCommentOuterLayout = (RelativeLayout)findViewById(R.id.product_comment_outer_layout);
                productIntroOuterLayout = (RelativeLayout)findViewById(R.id.product_intro_outer_layout);
                productCommentLayout = (LinearLayout)findViewById(R.id.product_comment_layout);
                productIntroLayout = (LinearLayout)findViewById(R.id.product_intro_layout);


        /**
         * 默认加载的是产品介绍页
         */
        productIntroOuterLayout.setVisibility(View.VISIBLE);


        organizationCenterScrollView = (PullToRefreshScrollView)findViewById(R.id.organzation_center_scroll_view);
        organizationCenterScrollView.setScrollViewListener(new ScrollViewListener() {

            @Override
            public void onScrollChanged(PullToRefreshScrollView scrollView, int x, int y, int oldx, int oldy) {
            }

            @Override
            public void myOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                // The pinned tab bar appears once scrolling passes the header height plus
                // topMargin, which is when the in-page tabs have scrolled out of view.
                if (contentTopLayoutHeight + (topMargin) <scrollY) {
                    rlTopTabLayout.setVisibility(View.VISIBLE);
                } else {
                    rlTopTabLayout.setVisibility(View.GONE);
                }

                scrollViewHandler.sendMessage(scrollViewHandler.obtainMessage(0,Integer.valueOf(scrollY)));
            }
        });
        organizationCenterScrollView.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down needs the product detail to be loaded and no comment request in flight
                // ("wait" or "noMore"). It resets paging and reloads the reward info and the
                // related reports, cases and products.
                if (productDetailResponseBean != null && (productCommentListStatus.equals("wait") || productCommentListStatus.equals("noMore"))) {
                    pageNo = 1;
                    productCommentListStatus = "refresh";
                    httpClient.organizationProductRewardInfo();
                    httpClient.getOrganizationRelatedReport(productId);
                    httpClient.getOrganizationRelatedCase(productId);
                    httpClient.getOrganizationRelatedProduct(productId);

                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up only pages comments while the comment tab is visible. On any other tab
                // the spinner is ended at once.
                if (productCommentOuterLayout.getVisibility() == View.VISIBLE)
                {
                    // Page advances only from "wait". Setting "more" first keeps a second pull
                    // from requesting the same page again before the response arrives.
                    if (productDetailResponseBean != null && (productCommentListStatus.equals("wait"))) {
                        productCommentListStatus = "more";
                        pageNo++;
                        httpClient.getCommentProductList600(productDetailResponseBean.getProductId(),pageNo,pageSize,commentType);
                    }
                    // Once the last page has been reached, each pull-up shows a toast and ends the
                    // spinner without a request.
                    if (productCommentListStatus.equals("noMore")) {
                        ToastUtil.show(OrganizationProductDetailPageActivity.this, "没有更多评论");
                        organizationScrollViewHandler.sendEmptyMessage(0);
                    }

                }
                else
                {
                    organizationScrollViewHandler.sendEmptyMessage(0);
                }

            }
        });

    }

}
