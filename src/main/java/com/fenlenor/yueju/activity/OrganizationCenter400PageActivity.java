/*
 * Shows one service organization's profile page and lets the user share it to WeChat. onCreate
 * reads organizationId from the launching intent, binds the views and requests the agency detail.
 * The detail callback fills the header, field tags and description, starts loading the logo, and
 * only then requests the organization's products. The product callback builds at most three rows
 * with star ratings. organizationDetailResponseBean is the shared state: it stays null until a
 * detail arrives, and the share buttons and the expand-description handler do nothing until it is
 * set. The logo bitmap goes from the image loader to organizationLogoHandler, which scales it and
 * shows it.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.ExpertInListBean;
import com.fenlenor.yueju.net.beans.FieldVo;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.OrganizationDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.request.OrganizationProductListByAgencyIdRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.CheckUserInfoCompletionUtil;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.ProductStarView;
import com.fenlenor.yueju.widget.FixedFoundeBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implements the WeChat event-handler interface, but both of its callbacks, onReq and onResp, are
 * empty in this class.
 */
public class OrganizationCenter400PageActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Pixel values converted from 9.6dp and 19.2dp in onCreate, so they match the device density.
     */
    private int topMargin;
    private int voiceLeftMargin;

    /**
     * Public and static, so it belongs to the class rather than to one page. Each share button
     * sets it to true just before handing off to the share utility, and nothing in this class
     * resets it.
     */
    public static boolean isSharePage = false;
    private ImageView ivProductBottomLine;
    private Bundle bundle;
    /**
     * Comes from the "organizationId" extra and stays null if the intent has no extras. It is
     * passed as a string to the detail request and the "more" screens, but the product request
     * parses it with Integer.valueOf, so it must be a decimal integer by then.
     */
    private String organizationId;
    private LinearLayout llOrganizationProductLayout;
    private RelativeLayout rlProductLayout;
    private TextView tvNoProductTips;
    private RelativeLayout rlMoreProductLayout;
    private RelativeLayout rlMoveOrganizationProduct;
    private TextView tvMoveOrganizationProduct;
    private ImageView ivMoveOrganizationProductLine;
    private TextView tvTopOrganizationProduct;

    private RelativeLayout rlTopOrganizationProduct;
    private ImageView ivTopOrganizationProductLine;

    private RelativeLayout rlVisibleContentLayout;
    /**
     * The width is set in initView to 400/750 of the screen width. For example, a 1080px screen
     * gives (1080/750)*400 = 576px.
     */
    private int oriPhotoIvWidth;
    private int oriPhotoIvHeight;
    /**
     * The article banner spans the screen width, with its height scaled to a 750:278 ratio. For
     * example, 1080px wide gives (1080/750)*278 = 400.32, which is truncated to 400px.
     */
    private int indexPageYueJuArticleWidth;
    private int indexPageYueJuArticleHeight;
    private FixedFoundeBitmapDisplayer fixedFoundeBitmapDisplayer;
    private DisplayImageOptions roundedPicOptions;

    private ImageView organizationPhotoIv;
    private TextView organizationNameTv;
    private TextView organizationTipsTv1;
    private TextView organizationTipsTv2;
    private TextView organizationTipsTv3;
    private TextView organizationSimpleTv;
    private RelativeLayout contentLayout;
    private RelativeLayout rlDescLayout;
    private RelativeLayout rlExpterLayout;
    private RelativeLayout rlVoiceLayout;
    private RelativeLayout contentTopLayout;
    private RelativeLayout rlTopTitleLayout;
    private RelativeLayout rlTopOrganizationDesc;
    private TextView tvTopOrganizationDesc;
    private ImageView ivTopOrganizationDescLine;
    private RelativeLayout rlTopOrganizationVoice;
    private TextView tvTopOrganizationVoice;
    private ImageView ivTopOrganizationVoiceLine;
    private RelativeLayout rlTopOrganizationExpter;
    private TextView tvTopOrganizationExpter;
    private ImageView ivTopOrganizationExpterLine;

    private RelativeLayout rlMoveTitleLayout;
    private RelativeLayout rlMoveOrganizationDesc;
    private TextView tvMoveOrganizationDesc;
    private ImageView ivMoveOrganizationDescLine;
    private RelativeLayout rlMoveOrganizationVoice;
    private TextView tvMoveOrganizationVoice;
    private ImageView ivMoveOrganizationVoiceLine;
    private RelativeLayout rlMoveOrganizationExpter;
    private TextView tvMoveOrganizationExpter;
    private ImageView ivMoveOrganizationExpterLine;

    private RelativeLayout rlMoreDescLayout;
    private TextView organizationDetailDescTv;
    private ImageView organizationBrandIv;
    private LinearLayout llOrganizationExpterLayout;
    private TextView tvNoExpterTips;
    private RelativeLayout rlMoreExpterLayout;
    private LinearLayout llOrganizationVoiceLayout;
    private TextView tvNoVoiceTips;
    private RelativeLayout rlMoreVoiceLayout;
    private PullToRefreshScrollView organzationCenterScrollView;

    private DisplayImageOptions options;
    private DisplayImageOptions circlePicOptions;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Null until the first non-null detail response. The share handlers and the expand handler
     * check it before use.
     */
    private OrganizationDetailResponseBean organizationDetailResponseBean;
    private ArrayList<ContentBean> curExpertBeanList = new ArrayList<ContentBean>();
    private ArrayList<ContentBean> allExpertBeanList = new ArrayList<ContentBean>();
    private int curPageNo = 1;
    private int pageSize = 10;

    private ArrayList<ContentBean> curCaseBeanList = new ArrayList<ContentBean>();
    private ArrayList<ContentBean> allCaseBeanList = new ArrayList<ContentBean>();
    private int curCasePageNo = 1;
    private int curCasePageSize = 10;

    private ArrayList<ContentBean> curViewPointBeanList = new ArrayList<ContentBean>();
    private ArrayList<ContentBean> allViewPointBeanList = new ArrayList<ContentBean>();
    private int curViewPointPageNo = 1;
    private int curViewPointPageSize = 10;
    private String viewPointLoadingStatus = "wait";

    //页面数据相关
    private ArrayList<Article400ResponseBean> voiceList = new ArrayList<Article400ResponseBean>();
    private int voiceCount = 0;
    private int expertTotalCount = 0;
    /**
     * Number of product rows actually rendered: the list size capped at 3.
     */
    private int productTotalCount = 0;
    private int expterCount = 0;
    private ArrayList<ExpertInListBean> experList = new ArrayList<ExpertInListBean>();
    /**
     * Cleared and refilled from each product response that has a non-empty list.
     */
    private ArrayList<OrganizationProductDetailResponseBean> productList = new ArrayList<>();

    /**
     * Of this group, contentLayoutHeight and rlDescLayouttHeight are filled by the one-shot layout
     * listeners that the expand-description click registers.
     */
    private int rlVisibleContentLayoutHeight;
    private int contentLayoutHeight;
    private int rlDescLayouttHeight;
    private int rlExpterLayoutHeight;
    private int rlVoiceLayoutHeight;
    private int rlProductLayoutHeight;
    private int contentTopLayoutHeight;
    private int rlMoveTitleLayoutHeight;

    private LinearLayout sharePopBottomLayout;
    private RelativeLayout wxShareBtnLayout;
    private RelativeLayout wxFriendsShareBtnLayout;
    private RelativeLayout rlBottomShareLayout;

    private RelativeLayout sharePopLayout;

    private String curSelectListType = "desc";

    /**
     * Handles the server's result state for request type 506; all other types are left to the base
     * class.
     */
    @Override
    public void responseMeta(int type, final Meta meta) {
        super.responseMeta(type, meta);
        if (type == 506) {
            // State 0 records a send-message analytics event and opens the chat screen for
            // currentExpertInListBean. The chat screen gets that bean's user name, its user id
            // converted to a string, and its head image URL.
            if (meta.getState() == 0) {
                Map<String, Object> customMap = new HashMap<String, Object>();
                customMap.put("IMLocation", "机构下专家列表发消息");
                LorvatecMonitorAgent.getInstance().eventInfo(this, "SendMessageButton", customMap);
                Intent curImIntent = new Intent(OrganizationCenter400PageActivity.this,
                        IMChat400Activity.class);
                curImIntent.putExtra("userName",
                        currentExpertInListBean.getUserName());
                curImIntent.putExtra("userId",
                        currentExpertInListBean.getUserId() + "");
                curImIntent.putExtra("headUrl",
                        currentExpertInListBean.getHeadUrl());
                startActivity(curImIntent);
            } else if (meta.getState() == 62) {
                new AlertDialogNoTitle(this).seContent(meta.getMessage())
                        .setCancelText("我知道了").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {

                    }
                });

            } else if (meta.getState() == 65) {

                showAutherDialog(meta.getMessage());

            } else if (meta.getState() == 63) {

                showAutherDialog(meta.getMessage());

            } else if (meta.getState() == 61) {

                showAutherDialog(meta.getMessage());
            }
        }
    }

    /**
     * Two-button prompt. The confirm button sends the user either to authentication or to
     * completing their profile first; the cancel button only dismisses.
     */
    protected void showAutherDialog(String content) {
        new AlertDialogNoTitleDoubleBtnUtil(OrganizationCenter400PageActivity.this).setConfirmBtnText("去认证")
                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {
                        // A profile judged complete goes straight to AuthenticationActivity.
                        // Otherwise UserInfoActivity opens in "completion" mode with
                        // needAuth=true, so authentication can follow once the profile is done.
                        if (CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)) {
                            Intent intent = new Intent(OrganizationCenter400PageActivity.this,
                                    AuthenticationActivity.class);
                            // The uid extra is attached only when the cached user details exist;
                            // otherwise AuthenticationActivity starts without it.
                            if (AppContent.USER_DETIALS_INFO != null) {
                                intent.putExtra("uid", AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
                            }
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(OrganizationCenter400PageActivity.this, UserInfoActivity.class);
                            intent.putExtra("pageType", "completion");
                            intent.putExtra("needAuth", true);
                            startActivity(intent);
                        }
                    }
                }).setCancelText("暂不认证").seContent(content).show();
    }

    /**
     * Maps type code "11", "12", and "21" or "22" to a display label and returns null for any
     * other code. enumType must not be null, because equals is called on it.
     */
    private String getArticleName(String enumType) {
        String articleTypeName = null;
        if (enumType.equals("11")) {
            articleTypeName = "热点文章";
        } else if (enumType.equals("12")) {
            articleTypeName = "分享会回顾";
        } else if (enumType.equals("21") || enumType.equals("22")) {
            articleTypeName = "百家争鸣";
        }
        return articleTypeName;
    }

    /**
     * Builds the product section from the first page of this organization's products.
     */
    @Override
    public void responseOrganizationProductListByAgencyId(
            ContentBeanList contentBeanList) {
        super.responseOrganizationProductListByAgencyId(contentBeanList);
        // A reported total of 0 shows the empty-state text. If the list still has items, the next
        // block switches back to showing rows. A null response changes nothing.
        if (contentBeanList != null && contentBeanList.getTotal() == 0) {
            tvNoProductTips.setVisibility(View.VISIBLE);
            llOrganizationProductLayout.setVisibility(View.GONE);
        }

        if (contentBeanList != null && contentBeanList.getContentBeanList() != null && contentBeanList.getContentBeanList().size() > 0) {
            productList.clear();
            tvNoProductTips.setVisibility(View.GONE);
            llOrganizationProductLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                OrganizationProductDetailResponseBean productDetailResponseBean = (OrganizationProductDetailResponseBean) contentBeanList.getContentBeanList().get(i);
                productList.add(productDetailResponseBean);
            }

            // Only the first three products get rows. For example, 5 products give
            // productTotalCount=3 and show the "more" row, while 2 products give 2 and hide it.
            if (productList.size() > 0) {
                if (productList.size() > 3) {
                    productTotalCount = 3;
                    rlMoreProductLayout.setVisibility(View.VISIBLE);
                } else {
                    productTotalCount = productList.size();
                    rlMoreProductLayout.setVisibility(View.GONE);
                }
                // The bottom divider follows the "more" row, so it appears only when there are
                // more than three products.
                if (rlMoreProductLayout.getVisibility() == View.VISIBLE) {
                    ivProductBottomLine.setVisibility(View.VISIBLE);
                } else {
                    ivProductBottomLine.setVisibility(View.GONE);
                }
                // Each row is inflated from the item layout and filled from one product. The
                // product is declared final so the click listeners below can capture it.
                for (int i = 0; i < productTotalCount; i++) {
                    final OrganizationProductDetailResponseBean productInListBean = productList.get(i);
                    View view = View.inflate(this, R.layout.adapter_organization_product_item,
                            null);
                    View ivBottomLine = view.findViewById(R.id.iv_bottom_line);
                    ImageView productLogoIv = (ImageView) view.findViewById(R.id.product_logo_iv);
                    TextView productNameTv = (TextView) view.findViewById(R.id.product_name_tv);
                    TextView productClassifyTv = (TextView) view.findViewById(R.id.product_classify_tv);
                    TextView productCommentCountTv = (TextView) view.findViewById(R.id.product_comment_count_tv);
                    LinearLayout productStarLayout = (LinearLayout) view.findViewById(R.id.product_gray_star_layout);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBottomLine.getLayoutParams();
                    // The last row's divider runs full width; every other row's divider is inset
                    // by 13.4dp.
                    if (i == productTotalCount - 1) {
                        layoutParams.leftMargin = 0;
                    } else {
                        layoutParams.leftMargin = DensityUtil.dip2px(OrganizationCenter400PageActivity.this, 13.4f);
                    }

                    ivBottomLine.setLayoutParams(layoutParams);

                    AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", productInListBean.getLogoUrl()), productLogoIv, options, animateFirstListener);
                    productNameTv.setText(productInListBean.getProductName());
                    productClassifyTv.setText(productInListBean.getProdFieldsName());
                    productCommentCountTv.setText("(" + productInListBean.getCommentCount() + ")");

                    // Tapping the classification text opens the product list for that field,
                    // passing the field id as a string along with its name.
                    productClassifyTv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(OrganizationCenter400PageActivity.this, OrganizationProductListPageActivity.class);
                            it.putExtra("productFieldId", productInListBean.getProdFieldsId() + "");
                            it.putExtra("productFieldName", productInListBean.getProdFieldsName());
                            startActivity(it);
                        }
                    });

                    // Score is out of 1000; stars show it on a 0-5 scale with partial fill
                    float fScore2 = ((float) Math.round(((float) productInListBean.getTotalScore()) / 10) / 10);
                    // Worked example: totalScore 873 gives 87.3, rounded to 87, then 8.7; half of
                    // that is 4.35. So four stars get full fill and the fifth gets
                    // round(0.35*10)/10 = 0.4. A score of 0 or less leaves the stars as the layout
                    // defines them.
                    if (productInListBean.getTotalScore() > 0) {
                        float fScore = fScore2 / 2;
                        int iScore = (int) (fScore2 / 2);
                        int j;
                        for (j = 0; j < iScore; j++) {
                            ProductStarView starView = (ProductStarView) productStarLayout.getChildAt(j);
                            starView.setDrawPercent(1f);
                        }
                        // With a full score, iScore is 5 and j ends at 5, so this guard skips the
                        // partial star. Index 5 would be past the five star views.
                        if (j < 5) {
                            ProductStarView starView = (ProductStarView) productStarLayout.getChildAt(j);
                            starView.setDrawPercent(((float) Math.round((fScore - iScore) * 10) / 10));
                        }
                    }

                    // The bean is stored as the row's tag, and the click handler reads it back
                    // from the clicked view to get the product id.
                    view.setTag(productInListBean);
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            OrganizationProductDetailResponseBean tmpProductInListBean = (OrganizationProductDetailResponseBean) v.getTag();
                            Intent it = new Intent(OrganizationCenter400PageActivity.this, OrganizationProductDetailPageActivity.class);
                            it.putExtra("productId", tmpProductInListBean.getProductId());
                            startActivity(it);
                        }
                    });
                    // Rows are appended after any children the container already holds.
                    llOrganizationProductLayout.addView(view);
                }
            }

        }
    }

    /**
     * Fills the header and description from the detail and chains the product request. A null
     * detail leaves the page untouched.
     */
    @Override
    public void responseGetOrganizationDetail(OrganizationDetailResponseBean organizationDetailResponseBean) {
        super.responseGetOrganizationDetail(organizationDetailResponseBean);
        if (organizationDetailResponseBean != null) {
            this.organizationDetailResponseBean = organizationDetailResponseBean;
            // The logo is loaded without a target view. On success the bitmap is posted to
            // organizationLogoHandler, which scales and displays it; failure and cancellation do
            // nothing.
            AppContent.IMAGE_LOADER.loadImage(organizationDetailResponseBean.getAgencieLogoUrl(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Message code 0 is the only case the handler acts on. The bitmap travels in
                    // msg.obj.
                    organizationLogoHandler.sendMessage(organizationLogoHandler.obtainMessage(0, bitmap));

                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
            organizationNameTv.setText(organizationDetailResponseBean.getAgencieName());

            // All three tag views are hidden first. Then the first three fields each reveal one,
            // and any fields beyond the third are ignored.
            organizationTipsTv1.setVisibility(View.GONE);
            organizationTipsTv2.setVisibility(View.GONE);
            organizationTipsTv3.setVisibility(View.GONE);
            if (organizationDetailResponseBean.getFieldList() != null && organizationDetailResponseBean.getFieldList().size() > 0) {
                for (int i = 0; i < organizationDetailResponseBean.getFieldList().size(); i++) {
                    if (i == 0) {
                        organizationTipsTv1.setVisibility(View.VISIBLE);
                        organizationTipsTv1.setText(organizationDetailResponseBean.getFieldList().get(i).getName());
                    } else if (i == 1) {
                        organizationTipsTv2.setVisibility(View.VISIBLE);
                        organizationTipsTv2.setText(organizationDetailResponseBean.getFieldList().get(i).getName());
                    } else if (i == 2) {
                        organizationTipsTv3.setVisibility(View.VISIBLE);
                        organizationTipsTv3.setText(organizationDetailResponseBean.getFieldList().get(i).getName());
                    }
                }
            }

            organizationSimpleTv.setText(organizationDetailResponseBean.getCoreCapabilities());

            // The product request is sent only from here, so products never load before a detail
            // has arrived. It always asks for page 1 with 10 items, of which at most 3 are shown.
            OrganizationProductListByAgencyIdRequestBean pageRequest = new OrganizationProductListByAgencyIdRequestBean();
            int agencyId = Integer.valueOf(organizationId);
            pageRequest.setPageNo(1);
            pageRequest.setPageSize(10);
            pageRequest.setAgencyId(agencyId);
            httpClient.getOrganizationProductListByAgencyId(pageRequest);

            organizationDetailDescTv.setText(organizationDetailResponseBean.getAgencieDesc());

            // The brand image is loaded only for a non-empty successful-case URL; otherwise its
            // view is removed from layout with GONE.
            if (organizationDetailResponseBean.getSuccessfulCase() != null && !organizationDetailResponseBean.getSuccessfulCase().equals("")) {
                AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", organizationDetailResponseBean.getSuccessfulCase()), organizationBrandIv, options, animateFirstListener);
            } else {
                organizationBrandIv.setVisibility(View.GONE);
            }

            // Posted so the line count is read after the text has been laid out; before layout,
            // getLineCount reports 0.
            organizationDetailDescTv.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = organizationDetailDescTv.getLineCount();
                    // The "more" row is hidden only when the description fits in 3 lines and there
                    // is no case image to reveal. For example, 2 lines with no case hides it. 5
                    // lines shows it and ends the text with an ellipsis. 2 lines with a case URL
                    // shows it without an ellipsis.
                    if (lineCount <= 3 && TextUtils.isEmpty(organizationDetailResponseBean.getSuccessfulCase())) {
                        rlMoreDescLayout.setVisibility(View.GONE);
                    } else {
                        rlMoreDescLayout.setVisibility(View.VISIBLE);
                        if (lineCount > 3) {
                            organizationDetailDescTv.setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                }
            });
        }
    }

    /**
     * Order matters. The pixel sizes, including descPaddingBottom, and the image options must
     * exist before initView and the response callbacks use them. The views must be bound before
     * getPageData, because its callbacks write into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_center_400_page);

        topMargin = DensityUtil.dip2px(this, 9.6f);
        voiceLeftMargin = DensityUtil.dip2px(this, 19.2f);

        indexPageYueJuArticleWidth = AppParams.SCREEN_WIDTH;
        indexPageYueJuArticleHeight = (int) (((float) AppParams.SCREEN_WIDTH / 750f) * 278f);
        // Must be set before initView, which applies it as the description's bottom padding.
        descPaddingBottom = DensityUtil.dip2px(this, 8.5f);

        fixedFoundeBitmapDisplayer = new FixedFoundeBitmapDisplayer(DensityUtil.dip2px(this, 10f));
        fixedFoundeBitmapDisplayer.setViewLength(DensityUtil.dip2px(this, 84f));

        // Rounded-picture options use the project displayer with 10dp and a view length of 84dp.
        // Loading, empty URI and failure all show the same default background.
        roundedPicOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.image_default_bg)
                .showImageForEmptyUri(R.drawable.image_default_bg).showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(fixedFoundeBitmapDisplayer)
                .build();

        // Default options for the product logos and the brand image: cached in memory and on disk,
        // with one placeholder for loading, empty URI and failure.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).showStubImage(R.drawable.image_default_bg)
                .showImageForEmptyUri(R.drawable.image_default_bg).showImageOnFail(R.drawable.image_default_bg).build();

        // Avatar options draw through CircleBitmapDisplayer. A failed load shows a different
        // drawable from the one for a missing URI.
        circlePicOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.user_photo_default_bg)
                .showImageForEmptyUri(R.drawable.user_photo_default_bg).showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0f)))
                .build();

        bundle = getIntent().getExtras();
        if (bundle != null) {
            organizationId = bundle.getString("organizationId");
        }

        initView();
        getPageData(organizationId);

        // Sends an analytics record with click id 97 and source id 15 each time the page is
        // created.
        YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
        requestBean.setClickId(97);
        requestBean.setSourceId(15);
        httpClient.sendRepairAnalysis(requestBean);
    }


    /**
     * Binds every view field and wires the "more" buttons, back button and share panel. It must
     * run before any response callback touches these fields.
     */
    public void initView() {
        ivProductBottomLine = (ImageView) findViewById(R.id.iv_product_bottom_line);

        llOrganizationProductLayout = (LinearLayout) findViewById(R.id.ll_organization_product_layout);
        rlProductLayout = (RelativeLayout) findViewById(R.id.rl_product_layout);
        tvNoProductTips = (TextView) findViewById(R.id.tv_no_product_tips);
        rlMoreProductLayout = (RelativeLayout) findViewById(R.id.rl_more_product_layout);
        // The full product list opens for the same organization id string this page received.
        rlMoreProductLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrganizationCenter400PageActivity.this, OrganizationProductList500Activity.class);
                intent.putExtra("organizationId", organizationId);
                startActivity(intent);
            }
        });


        rlMoveOrganizationProduct = (RelativeLayout) this.findViewById(R.id.rl_move_organization_product);
        tvMoveOrganizationProduct = (TextView) findViewById(R.id.tv_move_organization_product);
        ivMoveOrganizationProductLine = (ImageView) findViewById(R.id.iv_move_organization_product_line);
        tvTopOrganizationProduct = (TextView) findViewById(R.id.tv_top_organization_product);
        rlTopOrganizationProduct = (RelativeLayout) this.findViewById(R.id.rl_top_organization_product);
        ivTopOrganizationProductLine = (ImageView) findViewById(R.id.iv_top_organization_product_line);

        rlVisibleContentLayout = (RelativeLayout) this.findViewById(R.id.rl_visible_content_layout);

        contentLayout = (RelativeLayout) this.findViewById(R.id.content_layout);
        rlDescLayout = (RelativeLayout) this.findViewById(R.id.rl_desc_layout);
        rlExpterLayout = (RelativeLayout) this.findViewById(R.id.rl_expter_layout);
        rlVoiceLayout = (RelativeLayout) this.findViewById(R.id.rl_voice_layout);

        contentTopLayout = (RelativeLayout) this.findViewById(R.id.content_top_layout);
        rlTopTitleLayout = (RelativeLayout) findViewById(R.id.rl_top_title_layout);

        rlTopOrganizationDesc = (RelativeLayout) this.findViewById(R.id.rl_top_organization_desc);
        tvTopOrganizationDesc = (TextView) findViewById(R.id.tv_top_organization_desc);
        ivTopOrganizationDescLine = (ImageView) findViewById(R.id.iv_top_organization_desc_line);
        rlTopOrganizationVoice = (RelativeLayout) this.findViewById(R.id.rl_top_organization_voice);
        tvTopOrganizationVoice = (TextView) findViewById(R.id.tv_top_organization_voice);
        ivTopOrganizationVoiceLine = (ImageView) findViewById(R.id.iv_top_organization_voice_line);
        rlTopOrganizationExpter = (RelativeLayout) this.findViewById(R.id.rl_top_organization_expter);
        tvTopOrganizationExpter = (TextView) findViewById(R.id.tv_top_organization_expter);
        ivTopOrganizationExpterLine = (ImageView) findViewById(R.id.iv_top_organization_expter_line);


        rlMoveTitleLayout = (RelativeLayout) this.findViewById(R.id.rl_move_title_layout);

        rlMoveOrganizationDesc = (RelativeLayout) this.findViewById(R.id.rl_move_organization_desc);
        tvMoveOrganizationDesc = (TextView) findViewById(R.id.tv_move_organization_desc);
        ivMoveOrganizationDescLine = (ImageView) findViewById(R.id.iv_move_organization_desc_line);
        rlMoveOrganizationVoice = (RelativeLayout) this.findViewById(R.id.rl_move_organization_voice);
        tvMoveOrganizationVoice = (TextView) findViewById(R.id.tv_move_organization_voice);
        ivMoveOrganizationVoiceLine = (ImageView) findViewById(R.id.iv_move_organization_voice_line);
        rlMoveOrganizationExpter = (RelativeLayout) this.findViewById(R.id.rl_move_organization_expter);
        tvMoveOrganizationExpter = (TextView) findViewById(R.id.tv_move_organization_expter);
        ivMoveOrganizationExpterLine = (ImageView) findViewById(R.id.iv_move_organization_expter_line);

        rlMoreDescLayout = (RelativeLayout) this.findViewById(R.id.rl_more_desc_layout);
        // Expands the description in place. The "more" row hides itself, so it can be used only
        // once per page.
        rlMoreDescLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                rlMoreDescLayout.setVisibility(View.GONE);
                if (organizationDetailResponseBean != null) {
                    // A max of 100 lines effectively lifts the collapsed limit. The brand image is
                    // shown again only if a case URL exists.
                    organizationDetailDescTv.setMaxLines(100);
                    if (!TextUtils.isEmpty(organizationDetailResponseBean.getSuccessfulCase()))
                        organizationBrandIv.setVisibility(View.VISIBLE);
                }

                // The heights change only after the expanded text is laid out. Each listener
                // therefore waits for the next global layout, records the new height, and then
                // unregisters itself so it runs once per click.
                ViewTreeObserver vto3 = contentLayout.getViewTreeObserver();
                vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        contentLayout.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        contentLayoutHeight = contentLayout.getHeight();

                        System.out.println("getViewHeight contentLayout " + contentLayoutHeight);
                    }
                });
                ViewTreeObserver vto4 = rlDescLayout.getViewTreeObserver();
                vto4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        rlDescLayout.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        rlDescLayouttHeight = rlDescLayout.getHeight();

                        System.out.println("getViewHeight rlDescLayouttHeight " + rlDescLayouttHeight);
                    }
                });

            }

        });


        llOrganizationExpterLayout = (LinearLayout) findViewById(R.id.ll_organization_expter_layout);
        tvNoExpterTips = (TextView) findViewById(R.id.tv_no_expter_tips);
        rlMoreExpterLayout = (RelativeLayout) this.findViewById(R.id.rl_more_expter_layout);
        // The expert list and the voice list each open for this organization's id.
        rlMoreExpterLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrganizationCenter400PageActivity.this, OrganizationExpterList432Activity.class);
                intent.putExtra("organizationId", organizationId);
                startActivity(intent);
            }
        });

        llOrganizationVoiceLayout = (LinearLayout) findViewById(R.id.ll_organization_voice_layout);
        tvNoVoiceTips = (TextView) findViewById(R.id.tv_no_voice_tips);
        rlMoreVoiceLayout = (RelativeLayout) this.findViewById(R.id.rl_more_voice_layout);
        rlMoreVoiceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrganizationCenter400PageActivity.this, OrganizationVoiceList432Activity.class);
                intent.putExtra("organizationId", organizationId);
                startActivity(intent);
            }
        });


        organzationCenterScrollView = (PullToRefreshScrollView) this
                .findViewById(R.id.organzation_center_scroll_view);
        // Pull-to-refresh is switched off, leaving the view as a plain scroll container.
        organzationCenterScrollView.setMode(PullToRefreshBase.Mode.DISABLED);

        /*
         * 顶部返回按钮
         */
        RelativeLayout backLayout = (RelativeLayout) this.findViewById(R.id.back_btn);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrganizationCenter400PageActivity.this.finish();
            }
        });

        oriPhotoIvWidth = (int) (((float) AppParams.SCREEN_WIDTH / 750f) * 400f);

        organizationPhotoIv = (ImageView) findViewById(R.id.organization_photo_iv);
        organizationNameTv = (TextView) findViewById(R.id.organization_name_tv);
        organizationTipsTv1 = (TextView) findViewById(R.id.organization_tips_1_tv);
        organizationTipsTv2 = (TextView) findViewById(R.id.organization_tips_2_tv);
        organizationTipsTv3 = (TextView) findViewById(R.id.organization_tips_3_tv);
        organizationSimpleTv = (TextView) findViewById(R.id.organization_simple_desc_tv);
        organizationDetailDescTv = (TextView) findViewById(R.id.organization_detail_desc_tv);
        organizationBrandIv = (ImageView) findViewById(R.id.organization_brand_iv);

        // The 8.5dp bottom padding is applied on API 20 and above; older versions get no padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            organizationDetailDescTv.setPadding(0, 0, 0, descPaddingBottom);
        } else {
            organizationDetailDescTv.setPadding(0, 0, 0, 0);
        }

        initShareView();
    }

    /**
     * Sets up the slide-up share panel: one button opens it, tapping the backdrop closes it, and
     * two entries share to a WeChat chat or to Moments.
     */
    private void initShareView() {
        rlBottomShareLayout = (RelativeLayout) this.findViewById(R.id.rl_bottom_share_layout);
        sharePopLayout = (RelativeLayout) this.findViewById(R.id.share_pop_layout);
        sharePopBottomLayout = (LinearLayout) this.findViewById(R.id.share_pop_bottom_layout);

        wxShareBtnLayout = (RelativeLayout) this.findViewById(R.id.wx_share_btn_layout);
        wxFriendsShareBtnLayout = (RelativeLayout) this.findViewById(R.id.wx_friends_share_btn_layout);

        wxShareBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Nothing happens before the detail has loaded. After that, sharing needs WeChat
                // installed and a non-empty share URL; otherwise a toast explains why.
                if (organizationDetailResponseBean != null) {
                    if (!SocialStageUtil.isWXAppInstalledAndSupported(OrganizationCenter400PageActivity.this)) {
                        ToastUtil.show(OrganizationCenter400PageActivity.this, "您尚未安装微信");
                    } else if (organizationDetailResponseBean.getShareUrl() != null && !organizationDetailResponseBean.getShareUrl().equals("")) {
                        String shareUrl = organizationDetailResponseBean.getShareUrl();
                        // The title appends each field as "[name]、" after the agency name. For
                        // example, fields A and B give "…擅长：[A]、[B]、", and the substring below
                        // trims the final "、". With no fields, the title ends at "擅长：".
                        String titleStr = "易选型|这是优选企业服务机构" + organizationDetailResponseBean.getAgencieName()
                                + "，擅长：";
                        if (organizationDetailResponseBean.getFieldList() != null && organizationDetailResponseBean.getFieldList().size() > 0) {
                            for (FieldVo fv : organizationDetailResponseBean.getFieldList()) {
                                titleStr = titleStr + "[" + fv.getName() + "]、";
                            }
                            titleStr = titleStr.substring(0, titleStr.length() - 1);
                        }
                        // A chat share uses the core-capabilities text as its description.
                        String contentText = organizationDetailResponseBean.getCoreCapabilities();

                        isSharePage = true;
                        SocialStageUtil.shareWxWithPicUrl(OrganizationCenter400PageActivity.this, titleStr, contentText, organizationDetailResponseBean.getAgencieLogoUrl(), shareUrl);
                    } else {
                        ToastUtil.show(OrganizationCenter400PageActivity.this, "正在加载...");
                    }
                }
            }
        });

        wxFriendsShareBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (organizationDetailResponseBean != null) {
                    if (!SocialStageUtil.isWXAppInstalledAndSupported(OrganizationCenter400PageActivity.this)) {
                        ToastUtil.show(OrganizationCenter400PageActivity.this, "您尚未安装微信");
                    } else if (organizationDetailResponseBean.getShareUrl() != null && !organizationDetailResponseBean.getShareUrl().equals("")) {
                        // A Moments share sends an empty description; only the title, logo URL and
                        // link are passed.
                        String contentText = "";
                        String shareUrl = organizationDetailResponseBean.getShareUrl();
                        String titleStr = "易选型|这是优选企业服务机构" + organizationDetailResponseBean.getAgencieName()
                                + "，擅长：";
                        if (organizationDetailResponseBean.getFieldList() != null && organizationDetailResponseBean.getFieldList().size() > 0) {
                            for (FieldVo fv : organizationDetailResponseBean.getFieldList()) {
                                titleStr = titleStr + "[" + fv.getName() + "]、";
                            }
                            titleStr = titleStr.substring(0, titleStr.length() - 1);
                        }

                        isSharePage = true;
                        SocialStageUtil.shareWxFriendsWithPicUrl(OrganizationCenter400PageActivity.this, titleStr, contentText, organizationDetailResponseBean.getAgencieLogoUrl(), shareUrl);
                    } else {
                        ToastUtil.show(OrganizationCenter400PageActivity.this, "正在加载...");
                    }
                }
            }
        });

        // Tapping the dim backdrop slides the share panel back down.
        sharePopLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
            }
        });

        // Giving the panel's own area a listener makes it clickable, so taps on it are consumed
        // here.
        sharePopBottomLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        /*
         * 底部分享按钮
         */
        Button shareBtn = (Button) this.findViewById(R.id.share_btn);
        // Records a share-button analytics event, then slides the share panel up over the page.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> customMap = new HashMap<String, Object>();
                customMap.put("ShareType", "机构分享");
                LorvatecMonitorAgent.getInstance().eventInfo(OrganizationCenter400PageActivity.this, "ShareButton", customMap);
                AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);
            }
        });
    }

    /**
     * Created in a field initializer without a Looper argument, so it handles messages on the
     * thread that built the activity. The loader callback's bitmap is therefore applied to the
     * view there.
     */
    private Handler organizationLogoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bitmap organBit = (Bitmap) msg.obj;

                    float bitWidth = organBit.getWidth();
                    float bitHeight = organBit.getHeight();
                    // The logo is scaled to a fixed height of 58.6dp, and its width follows the
                    // source aspect ratio. For example, a 400x200 bitmap with a 176px target
                    // height gets width (int)(176*2.0) = 352.
                    int height = DensityUtil.dip2px(OrganizationCenter400PageActivity.this, 58.6f);
                    int width = (int) (height * (bitWidth / bitHeight));
                    System.out.println("RERUERE:bw:" + bitWidth + " bh:" + bitHeight + " w:" + width + "h:" + height);
                    Bitmap newBit = Bitmap.createScaledBitmap(organBit, width, height, true);
                    organizationPhotoIv.setImageBitmap(newBit);

                    // The source bitmap is recycled once the scaled copy is on screen, unless it is
                    // that copy itself (already the target size) or the loader's memory cache still
                    // holds it, so nothing may touch organBit after this line.
                    if (newBit != organBit && !MemoryCacheUtils.findCachedBitmapsForImageUri(organizationDetailResponseBean.getAgencieLogoUrl(), AppContent.IMAGE_LOADER.getMemoryCache()).contains(organBit)) {
                        organBit.recycle();
                    }
                    break;
            }
        }

    };


    public void getPageData(String organizationId) {
        httpClient.getAgencyDetail(organizationId);
    }

    /**
     * Fades an image in for 500ms the first time its URI finishes loading; later loads of the same
     * URI appear without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so the "already shown" record is shared across every page
         * instance and survives the activity. Nothing here removes entries.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Set in onCreate to 8.5dp in pixels and read in initView.
     */
    private int descPaddingBottom;

    /**
     * Supplies the name, id and head URL for the chat screen opened on a state-0 response to
     * request 506.
     */
    private ExpertInListBean currentExpertInListBean;

    @Override
    public void onReq(BaseReq arg0) {

    }


    @Override
    public void onResp(BaseResp arg0) {

    }


    /**
     * Start and end analytics events for the same page name, paired across onResume and onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LorvatecMonitorAgent.getInstance().onPageStart(this, "ViewInstitutionalDetailsPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LorvatecMonitorAgent.getInstance().onPageEnd(this, "ViewInstitutionalDetailsPage", null, null);
    }


}
