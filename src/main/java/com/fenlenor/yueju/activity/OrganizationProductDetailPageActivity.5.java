package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.DataStrResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardInfo;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the details of an organization product together with its evaluation and share
 * red envelope rewards and the related reports, cases and products.
 */
public class OrganizationProductDetailPageActivity extends BaseActivity {

    public static String resumeType = "";
    private static LoadingDialogUtil loadingDialogUtil;
    private static boolean isOpenFile = false;
    private UIRecive mRecive;
    private int pageNo = 1;
    private String productId;
    private OrganizationProductDetailResponseBean productDetailResponseBean;
    private String productCommentListStatus = "wait";

    private boolean openStatus = false;
    private boolean isEvaluationFinish = false;
    private String assessmentConditionType;
    private String shareConditionType;
    private boolean canReceiveRedEnvelopn = false;

    private String wechatName;
    private String shareWechatName;
    private String isShowOrganizationProductDetailDialog;

    private RelativeLayout rlWelfareComingLayout;
    private ImageView ivRedEnvelopes;
    private ImageView ivRedEnvelopReceiveState;
    private ImageView ivShareRedEnvelopReceiveState;
    private TextView tvCanReceiveMoneyTips;
    private int currentAssessmentReward;

    private LoadingDialogUtil loadingUtil;
    private DisplayImageOptions imageLoaderOpts;
    private DisplayImageOptions circleImageLoaderOpts;
    private int productIntroMargin;

    @Override
    public void responseOrganizationProductIsAssess(ContentBean contentBean) {
        super.responseOrganizationProductIsAssess(contentBean);
        if (contentBean != null) {
            DataStrResponseBean dataStrResponse = (DataStrResponseBean) contentBean;
            if (isEvaluationFinish) {
                isEvaluationFinish = false;
                if (dataStrResponse.getDataStr().equals("0") && productDetailResponseBean != null) {
                    Intent intent = new Intent(OrganizationProductDetailPageActivity.this, PublicEvaluation440Activity.class);
                    intent.putExtra("productLogoUrl", productDetailResponseBean.getLogoUrl());
                    intent.putExtra("productName", productDetailResponseBean.getProductName());
                    intent.putExtra("productId", productDetailResponseBean.getProductId() + "");
                    startActivity(intent);
                }
            } else {
                if (dataStrResponse.getDataStr().equals("0")) {
                    if (productDetailResponseBean != null) {
                        Intent intent1 = new Intent(OrganizationProductDetailPageActivity.this, PublicEvaluation440Activity.class);
                        intent1.putExtra("productLogoUrl", productDetailResponseBean.getLogoUrl());
                        intent1.putExtra("productName", productDetailResponseBean.getProductName());
                        intent1.putExtra("productId", productDetailResponseBean.getProductId() + "");
                        startActivity(intent1);
                    }
                } else {
                    ToastUtil.show(this, "您已评价过此产品，不可重复评价哦，快去评价其他好产品吧！");
                }
            }
        }
    }

    private int redEnvelopHeight;
    private int alreadyReceiveRedEnvelopHeight;
    private int alreadyReceiveRedEnvelopTopMargin;
    private int topMargin;

    /**
     * Rebuilds the reward badge state from the server's reward list. An empty or null list returns
     * early, so the views keep their previous state. At least one "assessment_type" and one
     * "shared_type" entry are expected, because their condition types are dereferenced below
     * without a null check.
     */
    @Override
    public void responseOrganizationProductRewardInfo(ContentBeanList contentBean) {
        super.responseOrganizationProductRewardInfo(contentBean);
        if (contentBean == null || contentBean.getContentBeanList() == null || contentBean.getContentBeanList().size() <= 0) {
            return;
        }
        // Reset before the scan so that a list without any claimable entry switches the floating
        // envelope back to the non-claimable icon.
        canReceiveRedEnvelopn = false;//是否可领取红包

        for (int i = 0; i < contentBean.getContentBeanList().size(); i++) {
            OrganizationProductRewardInfo baseContentBean = (OrganizationProductRewardInfo) contentBean.getContentBeanList().get(i);
            // Any entry whose condition is "reward_type" or "wechat_info_type" makes the floating
            // envelope claimable, whichever reward type it belongs to.
            if (baseContentBean.getConditionType().equals("reward_type") || baseContentBean.getConditionType().equals("wechat_info_type")) {
                canReceiveRedEnvelopn = true;
            }
            // If several entries share a reward type, the last one in the list wins.
            if (baseContentBean.getRewardType().equals("assessment_type")) {
                currentAssessmentReward = baseContentBean.getCurrentReward();
                assessmentConditionType = baseContentBean.getConditionType();
                this.wechatName = baseContentBean.getWechatName();
            } else if (baseContentBean.getRewardType().equals("shared_type")) {
                shareConditionType = baseContentBean.getConditionType();
                this.shareWechatName = baseContentBean.getWechatName();
            }
        }

        // A non-empty stored value means the welfare-coming layout was already shown once on this
        // device.
        isShowOrganizationProductDetailDialog = SharedUtil
                .getString(OrganizationProductDetailPageActivity.this, "isShowOrganizationProductDetailDialog", "");
        // openStatus gates the floating envelope entirely. When it is false the envelope is
        // hidden, but the badges below are still updated.
        if (openStatus) {
            // The envelope is hidden only when both the assessment reward and the share reward
            // have already been received.
            if (assessmentConditionType.equals("rewarded_type") && shareConditionType.equals("rewarded_type")) {
                ivRedEnvelopes.setVisibility(View.GONE);
            } else {
                ivRedEnvelopes.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(isShowOrganizationProductDetailDialog)) {
                    rlWelfareComingLayout.setVisibility(View.VISIBLE);
                    // Any non-empty value marks the layout as shown, so it appears at most once
                    // per install.
                    SharedUtil.putString(OrganizationProductDetailPageActivity.this, "isShowOrganizationProductDetailDialog",
                            "isShowOrganizationProductDetailDialog");
                }
            }
        } else {
            ivRedEnvelopes.setVisibility(View.GONE);
        }

        /** 是否已领取过评价红包和分享红包 **/
        RelativeLayout.LayoutParams layoutParams;
        // Hidden by default. Only the claimable assessment branch below shows the amount.
        tvCanReceiveMoneyTips.setVisibility(View.GONE);
        if (canReceiveRedEnvelopn) {
            ivRedEnvelopes.setBackgroundResource(R.drawable.ic_recceive_red_envelope);
            // The static flag is set before starting the rotation and cleared when the animation
            // is cleared, which keeps AnimUtils in step with the view.
            AnimUtils.startAnima = true;
            AnimUtils.startRotateAnimation(ivRedEnvelopes);
        } else {
            ivRedEnvelopes.clearAnimation();
            AnimUtils.startAnima = false;
            ivRedEnvelopes.setBackgroundResource(R.drawable.ic_can_not_receive_float_envelop);
        }

        if (assessmentConditionType.equals("rewarded_type")) {
            layoutParams = (RelativeLayout.LayoutParams) ivRedEnvelopReceiveState.getLayoutParams();
            ivRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_already_receive_red_envelop);
            // The "already received" artwork needs its own height and top margin. These are
            // precomputed in onCreate and are never restored to other values here.
            layoutParams.height = alreadyReceiveRedEnvelopHeight;
            layoutParams.topMargin = alreadyReceiveRedEnvelopTopMargin;
            ivRedEnvelopReceiveState.setLayoutParams(layoutParams);
        } else if (assessmentConditionType.equals("reward_type") || assessmentConditionType.equals("wechat_info_type")) {
            ivRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_can_receive_red_envelop);

            // currentAssessmentReward is divided by 100 with integer division, so any remainder is
            // dropped. For example, 250 displays as 2 and 99 displays as 0.
            int canReceiveRedCount = currentAssessmentReward / 100;
            tvCanReceiveMoneyTips.setVisibility(View.VISIBLE);
            tvCanReceiveMoneyTips.setText("可领取" + canReceiveRedCount + "元");
        } else {
            ivRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_can_not_receive_red_envelop);
        }

        if (shareConditionType.equals("rewarded_type")) {
            layoutParams = (RelativeLayout.LayoutParams) ivShareRedEnvelopReceiveState.getLayoutParams();
            ivShareRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_already_receive_red_envelop);
            layoutParams.height = alreadyReceiveRedEnvelopHeight;
            layoutParams.topMargin = alreadyReceiveRedEnvelopTopMargin;
            ivShareRedEnvelopReceiveState.setLayoutParams(layoutParams);
        } else if (shareConditionType.equals("reward_type") || shareConditionType.equals("wechat_info_type")) {
            ivShareRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_can_receive_red_envelop);
        } else {
            ivShareRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_can_not_receive_red_envelop);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate. Without it the receiver would leak
        // once the activity is destroyed.
        unregisterReceiver(mRecive);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_product_detail_page);
        loadingUtil = new LoadingDialogUtil(this);
        loadingUtil.show();
        // The product intro margin is 4.4% of the screen width. For example, a width of 1080 gives
        // 47.
        productIntroMargin = (int) (AppParams.SCREEN_WIDTH * 0.044f);

        // resumeType is static and shared by every instance. Clearing it here stops a stale
        // "RefreshDetail" from triggering a reload on the first onResume.
        resumeType = "";

        imageLoaderOpts = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_default_bg).showImageForEmptyUri(R.drawable.image_default_bg)
                .showImageOnFail(R.drawable.image_default_bg).cacheInMemory(false).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Avatars are neither memory- nor disk-cached and are drawn as circles. Avatars that fail
        // to load fall back to a different image from avatars with no URL.
        circleImageLoaderOpts = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_photo_default_bg)
                .showImageForEmptyUri(R.drawable.user_photo_default_bg).showImageOnFail(R.drawable.default_avatar_has_url).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(false).cacheInMemory(false).displayer(new CircleBitmapDisplayer(0)).build();

        redEnvelopHeight = DensityUtil.dip2px(this, 55.77f);
        alreadyReceiveRedEnvelopHeight = DensityUtil.dip2px(this, 125);
        alreadyReceiveRedEnvelopTopMargin = DensityUtil.dip2px(this, 15.4f);
        topMargin = DensityUtil.dip2px(this, 24f);
        initView();

        // A bundle without "productId" yields "0" through getLong's default, not null. productId
        // stays null only when there are no extras at all.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getLong("productId") + "";
        }
        if (productId != null) {
            productCommentListStatus = "refresh";
            httpClient.getOrganizationRelatedReport(productId);
            httpClient.getOrganizationRelatedCase(productId);
            httpClient.getOrganizationRelatedProduct(productId);
        }
        mRecive = new UIRecive();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE");
        filter.addAction("ACTION_FINISHED");
        filter.addAction("ACTION_START");
        filter.addAction("ACTION_STOP");
        registerReceiver(mRecive, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOpenFile = true;
        httpClient.organizationProductRewardIsOpen();
        LorvatecMonitorAgent.getInstance().onPageStart(this, "ViewProductDetailsPage");

        // Another screen sets the static resumeType to "RefreshDetail" to force a full reload when
        // this page comes back into view. The flag is cleared afterwards so the reload happens
        // only once.
        if (resumeType != null && !resumeType.equals("") && resumeType.equals("RefreshDetail")) {
            pageNo = 1;
            productCommentListStatus = "refresh";

            httpClient.organizationProductRewardInfo();
            // productId may be null here if the activity started without extras.
            httpClient.getOrganizationRelatedReport(productId);
            httpClient.getOrganizationRelatedCase(productId);
            httpClient.getOrganizationRelatedProduct(productId);
            resumeType = "";
        }
        if (loadingDialogUtil != null) {
            loadingDialogUtil.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOpenFile = false;
        // The product name is attached only once the detail response has arrived. Otherwise an
        // empty map is sent.
        Map<String, Object> map = new HashMap<String, Object>();
        if (productDetailResponseBean != null) {
            map.put("ProductTitle", productDetailResponseBean.getProductName());
        }
        LorvatecMonitorAgent.getInstance().onPageEnd(this, "ViewProductDetailsPage", null, map);
    }
}
