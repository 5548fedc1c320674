/*
 * Shows a user profile page that serves as either the signed-in user's own centre or another
 * user's card, chosen by comparing the uid extra with the uid held in
 * AppContent.USER_DETIALS_INFO. onCreate reads the extras, binds views through initGuideView,
 * initView and initExpterView, then requests user info. Replies from the inherited httpClient
 * arrive through the overridden response and error callbacks: responseGetUserInfo400 stores the
 * bean, fills the header through setPageValue and starts the requests for the evaluation list and
 * the agency article list. Evaluation paging is a small state machine in page and
 * evaluationProductLoadingState, driven by the pull listeners and settled by the list reply or the
 * error callback. Friend, blacklist and send-message actions send a request and finish their UI
 * changes in responseMeta, keyed by request code.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.FieldInfo;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.OrganizationProductCommentResponseBean;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.net.beans.request.AgreeFriendApplyRequestBean;
import com.fenlenor.yueju.net.beans.request.OperFriendBlackRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.AlertDialogHavaTitleUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.CheckUserInfoCompletionUtil;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.ProductStarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherUserActivity2 extends BaseActivity implements OnClickListener, IWXAPIEventHandler {
    /**
     * Passed as the gatheringType extra when the normal-meeting entry opens GatheringActivity for
     * the shown uid.
     */
    private static final String NORMALMEETING = "1";
    private static final String SHAREMEETING = "2";
    private ImageView ivOtherLine, ivMyFiendLayoutBottomLine,
            ivExpterEvaluationBottomLine, ivShareReportArrow,
            ivExpterShareMeetingDiliver, ivNormalMeetingDiliver,
            ivExpterQuestionDiliver;
    private View ivDiliver;
    private ImageView avatarImageView, ivExpter410Avtar;
    private TextView tradeTv, authenticatiionState, companyNameTv, redPointTextView,
            pageNameTextView, titleUserName, next, tvReport, tvShareUser, userFieldTv1, userFieldTv2, userFieldTv3,
            tvExpterName, tvExpterPosition, tvExpterUserCompany, tvEdtExpteUserInfo, tvNoAnswerQuestionCount, tvAddBlackList, msgPointApplyFriendCount, msgPointExpterApplyFriendCount, tvExpterNormalMeetigCount,
            expterEvaluationProductCount;
    private TextView tvAddFriends, userNameTv;
    private LinearLayout llConnactLayout, mineUserInfoInnerLayout1;
    private LinearLayout llConnactLayout1;
    private String userName = "";
    private TextView tvExpterQuestionCount,
            tvExpterCity1, tvExpterCity2,
            tvExpterCity3, tvPersonalDesc, tvNoEvaluationProduct;
    private TextView tvExpterIndustry1, tvExpterIndustry2, tvExpterIndustry3,
            tvExpterDesc;
    private TextView tvCompanyDesc;
    private TextView expterNormalSolveQuestionCount, expterShareSolveQuestionCount,
            expterUserFieldTv1, expterUserFieldTv2, expterUserFieldTv3;
    private TextView tvCategory, tvCity, userInfoCategoryTv1, userInfoCategoryTv2, userInfoCategoryTv3, userInfoCategoryTv4,
            userInfoCityTv1, userInfoCityTv2, userInfoCityTv3, useInfoCityTv4;
    /**
     * Launch intent captured in onCreate and fetched again in isOtherOrMine. Several visibility
     * checks test its uid extra as well as the uid field, as does onResume, so both must agree on
     * own versus other page.
     */
    private Intent intent;
    /**
     * Chat or publish intent staged by a click. It is started only when responseMeta receives a
     * state-0 reply to request code 506. The send-message handlers set curImIntent and null
     * curPublishIntent, so a publish intent staged earlier cannot launch on the same reply.
     */
    private Intent curImIntent, curPublishIntent;
    /**
     * Base info stored by setPageValue. The city, industry and company helpers read this field
     * later, including from click listeners and layout callbacks, so it must be set before any of
     * them runs.
     */
    private User400BaseInfoVo userBaseInfo;
    private RelativeLayout reportExpterLayout, shareAndReportExpterBgLayout, rlShareExpterLayout, otherExpterUserLayout,
            rlContactExpterLayout, rlSendMessageToExpter, rlOpenNormalMeetingExpter, rlContactUserLayout,
            expterUserSeetingLayout, expterUserNormalMeetingLayout, expterUserQuestionLayout, expterUserShareLayout,
            expterUserNormalLayout, expterApplyFriendLayout, expterMyFriendLayout, rlAddFriendsLayout, rlUserFieldLayout;
    private RelativeLayout expterHonorLayout, expterSuccessCaseLayout, expterGoodAtLayout, expterWorkExperienceLayout;
    private RelativeLayout llExpterCityLayout, llExpterIndustryLayout, rlAgencySuccessCaseLayout, wxShareBtnLayout, wxFriendsShareBtnLayout,
            sharePopLayout, aboutExpterLayout, rlLineDash, rlBottomShareLayout, expterEvaluationProductLayout, expterMineEvaluationLayout, expterMineConcernedProductLayout,
            rlAddBlackListLayout, applyFriendLayout, myFriendLayout, expterOtherLayout, mineEvaluationLayout, mineConcernedProductLayout, mineCollectionLayout,
            expterMineCollectionLayout, rlReleaseFriendLayout, rlMineQuestionLayout, rlExpter410AvaterLayout, rlMoreAboutMessage, rlSeeExpterOrigin, rlMoreMessage, rlNoExpterMoreMessage;
    private RelativeLayout othereValuationLayout, rlAgencyLayout, rlMoreAgencySuccessCaseLayout, rlOpenNormalMeeting, rlSendMessage;
    private LinearLayout industryAndCityLayout, rlExpterUserFieldLayout, llAgencySuccessCaseLayout, llEditorMineInfoLayout,
            llShareReportLayout, sharePopBottomLayout;
    /**
     * Pull-to-refresh scroll view hosting the evaluation list. Its mode is switched between BOTH
     * and DISABLED by the user-info and list replies, so pulling is only possible when another
     * user's list has entries.
     */
    private PullToRefreshScrollView commentScrollView;
    // 评论
    private LinearLayout llOtherCommentLayout;
    private RelativeLayout titleLayout, rlNoEvaluationProductLayout, mineOrOtherLayout, yuejuFriendShareBtnLayout, bacBtnTitle;
    private RelativeLayout lineOne, otherUserLayout;
    private RelativeLayout lineTwo;
    /**
     * Image-loader options built in onCreate and initView: picOptions for product logos, options
     * for article images, circlePicOptions for the round avatar with distinct placeholders for
     * missing and failed images.
     */
    private DisplayImageOptions picOptions, options, circlePicOptions, shawdCirclePicOptions;
    private ImageView stateImageView, mineMessageImg, ivExpterAvater, ivExpterShawder, applyFriendMessageIv, expterApplyFriendMessagev;
    private RelativeLayout settingLayout, aythenticationLayout, mineMsgLayout, myDemandLayout, mineBackBtn,
            userInfoCityLayout, userInfoCategoryLayout, rlCompanyDesc, rlUpMessage, rlMorePersonalMessage,
            rlMineTitleLayout;
    private Button userShareBtn, shareBtn;
    /**
     * Target user's id. "0", the default when no uid extra arrives, stands for the signed-in
     * user's own page. Friend and blacklist requests parse it with Long.valueOf, so on those paths
     * it has to be numeric text.
     */
    private String uid = "0";
    private String cancleContactLayout;
    /**
     * Report type sent to ReportActivity and to showAuthenticateDialog: "1" reports a user, "2"
     * complains about an expert. responseGetUserInfo400 resets it to "1" on every reply.
     */
    private String isReport = "1";
    // Bean
    private UserInfo400ResponseBean userInfo400ResponseBean;
    /**
     * Page number of the evaluation list last requested. It starts at 1; pull-down resets it to 1,
     * pull-up increments it, and a failed pull-up decrements it again in requestNetWorkErr.
     */
    private int page = 1;
    /**
     * Paging state with four values: "refresh" means the first page is in flight, "more" means a
     * later page is in flight, "wait" means idle with further pages left, "noMore" means idle with
     * the last page shown. Pull-down runs only from wait or noMore, and pull-up only from wait.
     */
    private String evaluationProductLoadingState = "refresh";
    /**
     * Message text for the authentication dialog, chosen by showAuthenticateDialog from its type
     * argument just before the dialog is built.
     */
    private String reportContent;

    private View view_my_demand_layout, iv_mine_diliver, expterCenterGuideLayouView3;
    /**
     * Pixel sizes. The head and head-top values place the expert avatar in initExpterView; the
     * category and city widths are written by one-shot layout listeners and stay 0 until those
     * listeners have fired.
     */
    private int expterUserHeadHeight, expterUserHeadTopHeight, marginTop, tvCategoryWidth, userInfoCategoryTv1Width, userInfoCategoryTv2Width, tvCityWidth,
            userInfoCityTv1Width, userInfoCityTv2Width, rlAgencyLayoutHeight;
    private View guideView1, guideView2, guideView3;
    private AbsoluteLayout expterCenterPageGuideLayout;
    private int guideStep = 1;
    private MyJuCountBean myJuCountBean;
    private TextView expterHonorDesc, expterWorkExpterienceDesc, expterSuccessCaseDesc, expterGoodAtDesc;
    private String jumptype;
    /**
     * Next blacklist action: "1" means the user is not blacklisted and a tap offers to add, "2"
     * means blacklisted and a tap offers to remove. It is set from the relation in
     * responseGetUserInfo400 and flipped by the 226 and 227 success replies.
     */
    private String isBlackUser = "1";
    /**
     * Whether the share/report popup is showing. Each open or close path sets it together with the
     * background, arrow and menu views, so the toggle buttons and the back key agree on the
     * popup's state.
     */
    private boolean showShareAndReportExpterPop = false;

    @Override
    public void requestNetWorkErr(final int errRequestCode) {
        super.requestNetWorkErr(errRequestCode);
        // Request code 170 is the user-info call. When it fails, the title bar is shown so that
        // its back button is reachable; on success responseGetUserInfo400 hides it again. A failed
        // evaluation page (281, or -1 for a reply without body) ends the spinner and frees the
        // paging state, taking back the page a pull-up had advanced.
        if (errRequestCode == 170) {
            titleLayout.setVisibility(View.VISIBLE);
        } else if ((errRequestCode == 281 || errRequestCode == -1) && userInfo400ResponseBean != null
                && ("refresh".equals(evaluationProductLoadingState)
                || "more".equals(evaluationProductLoadingState))) {
            // A failed pull-up returns to wait so the next pull retries the same page: if page 3
            // fails, page drops to 2 and another pull-up asks for 3 again. A failed first page
            // goes to noMore, from which pull-down can still start over at page 1.
            if ("more".equals(evaluationProductLoadingState)) {
                page--;
                evaluationProductLoadingState = "wait";
            } else {
                evaluationProductLoadingState = "noMore";
            }
            commentScrollView.onRefreshComplete();
        }

    }

    /**
     * Renders the agency article reply as at most two rows in llAgencySuccessCaseLayout, removing
     * old rows first so repeated replies do not stack. The "more" entry shows only when the reply
     * holds three or more articles: four articles give two rows plus the link, two articles give
     * two rows and no link.
     */
    @Override
    public void responseGetArticleListByArticleTypeAndAgencyId(
            ContentBeanList contentBeanList) {
        super.responseGetArticleListByArticleTypeAndAgencyId(contentBeanList);


        if (contentBeanList != null && contentBeanList.getContentBeanList() != null && contentBeanList.getContentBeanList().size() > 0) {
            rlAgencySuccessCaseLayout.setVisibility(View.VISIBLE);
            llAgencySuccessCaseLayout.removeAllViews();

            if (contentBeanList.getContentBeanList().size() > 2) {
                rlMoreAgencySuccessCaseLayout.setVisibility(View.VISIBLE);
            } else {
                rlMoreAgencySuccessCaseLayout.setVisibility(View.GONE);
            }
            for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                final Article400ResponseBean articleResponseBean = (Article400ResponseBean) contentBeanList.getContentBeanList().get(
                        i);
                View convertView = LayoutInflater.from(OtherUserActivity2.this).inflate(R.layout.special_column_item_style_1, null);
                RelativeLayout itemStyle1 = (RelativeLayout) convertView.findViewById(R.id.item_style_1);
                RelativeLayout itemStyle2 = (RelativeLayout) convertView.findViewById(R.id.item_style_2);
                RelativeLayout itemStyle3 = (RelativeLayout) convertView.findViewById(R.id.item_style_3);

                // All three row styles start hidden so that exactly one is made visible for each
                // article by the branches below.
                itemStyle1.setVisibility(View.GONE);
                itemStyle2.setVisibility(View.GONE);
                itemStyle3.setVisibility(View.GONE);
                String imgUrl = articleResponseBean.getFocusImgUrl();
                // Style choice: recommended articles with typeEnum 11 or 12 use style 1 with a
                // large image. Every other article uses style 2 when its focus image is null or
                // empty, and style 3 with a thumbnail when it has one. A non-recommended article
                // with a focus URL therefore gets style 3.
                if (articleResponseBean.getIsRecommend() == 1) {
                    if (articleResponseBean.getTypeEnum() == 11
                            || articleResponseBean.getTypeEnum() == 12) {
                        itemStyle1.setVisibility(View.VISIBLE);
                        ImageView itemStyle1Iv = (ImageView) convertView.findViewById(R.id.item_style_1_iv);
                        AppContent.IMAGE_LOADER.displayImage(
                                AppContent.getImageUrlHeader("test", imgUrl), itemStyle1Iv,
                                options, null);
                        TextView titleTv = (TextView) convertView.findViewById(R.id.item_style_title_tv);
                        titleTv.setText(articleResponseBean.getTitle());
                        TextView seeCountTv = (TextView) convertView.findViewById(R.id.item_style_see_count_tv_1);
                        seeCountTv.setText(articleResponseBean.getBrowseCount() + "");

                    } else {
                        if (imgUrl == null || imgUrl.equals("")) {
                            itemStyle2.setVisibility(View.VISIBLE);
                            TextView titleTv = (TextView) convertView.findViewById(R.id.item_style_2_title_tv);
                            titleTv.setText(articleResponseBean.getTitle());
                            TextView seeCountTv = (TextView) convertView.findViewById(R.id.item_style_2_see_count_tv_1);
                            seeCountTv.setText(articleResponseBean.getBrowseCount() + "");
                        } else {
                            itemStyle3.setVisibility(View.VISIBLE);
                            ImageView itemStyle3Iv = (ImageView) convertView.findViewById(R.id.item_style_3_content_iv);
                            AppContent.IMAGE_LOADER.displayImage(
                                    AppContent.getImageUrlHeader("test", imgUrl), itemStyle3Iv,
                                    options, null);
                            TextView titleTv = (TextView) convertView.findViewById(R.id.item_style_3_title_tv);
                            titleTv.setText(articleResponseBean.getTitle());
                            TextView seeCountTv = (TextView) convertView.findViewById(R.id.item_style_3_see_count_tv_1);
                            seeCountTv.setText(articleResponseBean.getBrowseCount() + "");

                        }
                    }
                } else {
                    if (imgUrl == null || imgUrl.equals("")) {
                        itemStyle2.setVisibility(View.VISIBLE);
                        TextView titleTv = (TextView) convertView.findViewById(R.id.item_style_2_title_tv);
                        titleTv.setText(articleResponseBean.getTitle());
                        TextView seeCountTv = (TextView) convertView.findViewById(R.id.item_style_2_see_count_tv_1);
                        seeCountTv.setText(articleResponseBean.getBrowseCount() + "");
                    } else {
                        itemStyle3.setVisibility(View.VISIBLE);
                        ImageView itemStyle3Iv = (ImageView) convertView.findViewById(R.id.item_style_3_content_iv);
                        AppContent.IMAGE_LOADER.displayImage(
                                AppContent.getImageUrlHeader("test", imgUrl), itemStyle3Iv,
                                options, null);
                        TextView titleTv = (TextView) convertView.findViewById(R.id.item_style_3_title_tv);
                        titleTv.setText(articleResponseBean.getTitle());
                        TextView seeCountTv = (TextView) convertView.findViewById(R.id.item_style_3_see_count_tv_1);
                        seeCountTv.setText(articleResponseBean.getBrowseCount() + "");
                    }
                }

                // The bean rides on the row's tag and the listener reads it back from v, so each
                // click opens the article its own row was built for rather than a loop variable.
                convertView.setTag(articleResponseBean);
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Article400ResponseBean articleResponseBean = (Article400ResponseBean) v.getTag();
                        Intent intent = new Intent(OtherUserActivity2.this, ArticleCustomPageActivity.class);
                        // The article page receives a fixed title string, the article id as text
                        // and the whole bean as extras.
                        intent.putExtra("articleTitle", "百家争鸣");
                        intent.putExtra("articleId", articleResponseBean.getArticleId() + "");
                        intent.putExtra("Article400ResponseBean", articleResponseBean);
                        startActivity(intent);
                    }
                });
                llAgencySuccessCaseLayout.addView(convertView);

                // Stops after index 1, so only the first two articles become rows; the rest are
                // reached through rlMoreAgencySuccessCaseLayout.
                if (i == 1) {
                    break;
                }
            }
        } else {
            rlAgencySuccessCaseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Renders one page of the shown user's product evaluations into llOtherCommentLayout. It
     * appends to the rows already there unless the state is refresh, then sets the paging state
     * from totalPage. A null reply or a null list changes nothing at all.
     */
    @Override
    public void responseOrganizationProductMyOrOtherAssessmentList(ContentBeanList contentBeanList) {
        super.responseOrganizationProductMyOrOtherAssessmentList(contentBeanList);
        if (contentBeanList != null && contentBeanList.getContentBeanList() != null) {
            if (contentBeanList.getContentBeanList().size() > 0) {
                // Both pull directions are switched on only when the page has at least one
                // evaluation; an empty reply instead disables pulling and shows the empty-state
                // text.
                commentScrollView.setMode(Mode.BOTH);
                llOtherCommentLayout.setVisibility(View.VISIBLE);
                rlNoEvaluationProductLayout.setVisibility(View.GONE);
                // 删除第一页
                if (evaluationProductLoadingState.equals("refresh")) {
                    llOtherCommentLayout.removeAllViews();
                }
                for (int j = 0; j < contentBeanList.getContentBeanList().size(); j++) {
                    final OrganizationProductCommentResponseBean organizationProductCommentResponseBean = (OrganizationProductCommentResponseBean) contentBeanList
                            .getContentBeanList().get(j);
                    // Each evaluation gets a freshly inflated row, so star fill and text
                    // visibility start from the layout defaults rather than from a previous item.
                    View convertView = View.inflate(this,
                            R.layout.adapter_other_evaluation_product_item, null);
                    ImageView ivProductLogo = (ImageView) convertView
                            .findViewById(R.id.iv_product_logo);
                    TextView tvEvaluationTime = (TextView) convertView
                            .findViewById(R.id.comment_date_tv);
                    TextView tvProductName = (TextView) convertView
                            .findViewById(R.id.tv_product_name);
                    TextView tvMostLoveProductReason = (TextView) convertView
                            .findViewById(R.id.tv_most_love_product_reason);
                    TextView tvProductSolveProblem = (TextView) convertView
                            .findViewById(R.id.tv_product_solve_problem);
                    TextView tvProductCommentExplore = (TextView) convertView
                            .findViewById(R.id.product_comment_explore_tv);
                    ImageView ivCheckEvaluationFailed = (ImageView) convertView
                            .findViewById(R.id.iv_check_evaluation_failed);
                    LinearLayout productStarLayout = (LinearLayout) convertView
                            .findViewById(R.id.product_gray_star_layout);
                    TextView tvMostLoveProductReasonTips = (TextView) convertView
                            .findViewById(R.id.tv_most_love_product_reason_tips);
                    TextView tvProductSolveProblemTips = (TextView) convertView
                            .findViewById(R.id.tv_product_solve_problem_tips);
                    RelativeLayout rlProductLogoLayout = (RelativeLayout) convertView
                            .findViewById(R.id.rl_product_logo_layout);
                    // The logo area opens the product detail page for this evaluation's product
                    // id; the captured final bean ties each listener to its own row.
                    rlProductLogoLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(OtherUserActivity2.this,
                                    OrganizationProductDetailPageActivity.class);
                            it.putExtra("productId",
                                    organizationProductCommentResponseBean.getProductId());
                            startActivity(it);
                        }
                    });
                    // Stars are drawn only for a positive score. The score is rounded to one
                    // decimal on a ten-point scale and halved onto five stars. For 730: 730/10
                    // rounds to 73, divided by 10 gives 7.3, starValue is 3.65, three stars are
                    // full and the fourth draws round(6.5)/10 = 0.7 of a star.
                    if (organizationProductCommentResponseBean.getScore() > 0) {
                        productStarLayout.setVisibility(View.VISIBLE);
                        float roundedScore = Math.round(organizationProductCommentResponseBean
                                .getScore() / 10f) / 10f;
                        float starValue = roundedScore / 2;
                        int fullStarCount = (int) (roundedScore / 2);
                        int i;
                        for (i = 0; i < fullStarCount; i++) {
                            ProductStarView starView = (ProductStarView) productStarLayout
                                    .getChildAt(i);
                            starView.setDrawPercent(1);
                        }
                        // Runs only while a star remains, so a score of 1000 (ten points, five
                        // full stars) skips the partial star instead of asking for a sixth child.
                        // The children of productStarLayout are cast to ProductStarView in order.
                        if (i < 5) {
                            ProductStarView starView = (ProductStarView) productStarLayout
                                    .getChildAt(i);
                            starView.setIssys(true);
                            starView.setDrawPercent(Math.round((starValue - fullStarCount) * 10f) / 10f);
                        }
                    }
                    // 先隐藏所有评价项
                    tvMostLoveProductReasonTips.setVisibility(View.GONE);
                    // Each row has two labelled slots for four possible texts, tried in the order
                    // product experience, deployment, pre-sales, after-sales. The first non-empty
                    // text takes the first slot, the second takes the second slot, and any further
                    // texts are not shown. With only deployment and after-sales filled, slot one
                    // shows deployment and slot two after-sales.
                    tvMostLoveProductReason.setVisibility(View.GONE);
                    tvProductSolveProblemTips.setVisibility(View.GONE);
                    tvProductSolveProblem.setVisibility(View.GONE);
                    // 如果有产品体验的评价将摆放在第一行的位置
                    if (organizationProductCommentResponseBean.getProdExperience() != null
                            && !organizationProductCommentResponseBean.getProdExperience().equals("")) {
                        tvMostLoveProductReasonTips.setVisibility(View.VISIBLE);
                        tvMostLoveProductReasonTips.setText("产品体验");
                        tvMostLoveProductReason.setVisibility(View.VISIBLE);
                        tvMostLoveProductReason.setText(organizationProductCommentResponseBean
                                .getProdExperience());
                    }
                    // 如果有部署实施的评价添加部署实施的评价
                    if (organizationProductCommentResponseBean.getDeployment() != null
                            && !organizationProductCommentResponseBean.getDeployment().equals("")) {
                        // Deployment is the second candidate, so whenever the first slot is
                        // already taken the second slot is still free for it.
                        if (tvMostLoveProductReasonTips.getVisibility() == View.VISIBLE) {
                            tvProductSolveProblemTips.setVisibility(View.VISIBLE);
                            tvProductSolveProblem.setVisibility(View.VISIBLE);
                            tvProductSolveProblemTips.setText("部署实施");
                            tvProductSolveProblem.setText(organizationProductCommentResponseBean
                                    .getDeployment());
                        } else {
                            tvMostLoveProductReasonTips.setVisibility(View.VISIBLE);
                            tvMostLoveProductReasonTips.setText("部署实施");
                            tvMostLoveProductReason.setVisibility(View.VISIBLE);
                            tvMostLoveProductReason.setText(organizationProductCommentResponseBean
                                    .getDeployment());
                        }
                    }
                    // 如果有售前服务的评价
                    if (organizationProductCommentResponseBean.getPreSalesService() != null
                            && !organizationProductCommentResponseBean.getPreSalesService().equals(
                            "")) {
                        if (tvMostLoveProductReasonTips.getVisibility() == View.VISIBLE) {
                            // Pre-sales text goes into the second slot only if no earlier text
                            // took it; when both slots are filled it is dropped.
                            if (tvProductSolveProblemTips.getVisibility() == View.GONE) {
                                tvProductSolveProblemTips.setVisibility(View.VISIBLE);
                                tvProductSolveProblem.setVisibility(View.VISIBLE);
                                tvProductSolveProblemTips.setText("售前服务");
                                tvProductSolveProblem
                                        .setText(organizationProductCommentResponseBean
                                                .getPreSalesService());
                            }

                        } else {
                            tvMostLoveProductReasonTips.setVisibility(View.VISIBLE);
                            tvMostLoveProductReasonTips.setText("售前服务");
                            tvMostLoveProductReason.setVisibility(View.VISIBLE);
                            tvMostLoveProductReason
                                    .setText(organizationProductCommentResponseBean
                                            .getPreSalesService());
                        }
                    }
                    // 如果有售后服务的评价
                    if (organizationProductCommentResponseBean.getAfterSalesService() != null
                            && !organizationProductCommentResponseBean.getAfterSalesService()
                            .equals("")) {
                        if (tvMostLoveProductReasonTips.getVisibility() == View.VISIBLE) {
                            // After-sales is the last candidate and shows only when one of the two
                            // slots is still free after the other three checks.
                            if (tvProductSolveProblemTips.getVisibility() == View.GONE) {
                                tvProductSolveProblemTips.setVisibility(View.VISIBLE);
                                tvProductSolveProblem.setVisibility(View.VISIBLE);
                                tvProductSolveProblemTips.setText("售后服务");
                                tvProductSolveProblem
                                        .setText(organizationProductCommentResponseBean
                                                .getAfterSalesService());
                            }
                        } else {
                            tvMostLoveProductReasonTips.setVisibility(View.VISIBLE);
                            tvMostLoveProductReasonTips.setText("售后服务");
                            tvMostLoveProductReason.setVisibility(View.VISIBLE);
                            tvMostLoveProductReason
                                    .setText(organizationProductCommentResponseBean
                                            .getAfterSalesService());
                        }
                    }
                    AppContent.IMAGE_LOADER.displayImage(
                            AppContent.getImageUrlHeader("test",
                                    organizationProductCommentResponseBean.getLogoUrl()),
                            ivProductLogo, picOptions, null);
                    tvEvaluationTime.setText(organizationProductCommentResponseBean.getCreateTime());
                    tvProductName.setText(organizationProductCommentResponseBean.getProductName());
                    // Review status 2 shows the failed-review marker; every other status hides it,
                    // which matters because the marker's layout default is not relied on.
                    if (organizationProductCommentResponseBean.getReviewStatus() == 2) {
                        ivCheckEvaluationFailed.setVisibility(View.VISIBLE);
                    } else {
                        ivCheckEvaluationFailed.setVisibility(View.GONE);
                    }
                    // The explore link opens the evaluation detail page with the assessment id
                    // converted to text.
                    tvProductCommentExplore.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OtherUserActivity2.this,
                                    EvaluationDetail440Activity.class);
                            intent.putExtra("assessmentId",
                                    organizationProductCommentResponseBean.getAssessmentId() + "");
                            startActivity(intent);
                        }
                    });
                    llOtherCommentLayout.addView(convertView);
                }
                // Stops the spinner, then compares the page just loaded with totalPage. Page 1 of
                // 3 leaves wait so a pull-up fetches page 2; page 3 of 3 gives noMore, after which
                // pull-ups only end the spinner through reflushHandler.
                commentScrollView.onRefreshComplete();
                if (page < contentBeanList.getTotalPage()) {
                    evaluationProductLoadingState = "wait";
                } else {
                    evaluationProductLoadingState = "noMore";
                }
            } else {
                // 没有评价时关闭拉动刷新
                commentScrollView.setMode(Mode.DISABLED);
                // The empty branch leaves page and the paging state as they were and only swaps
                // the list for the empty-state message.
                tvNoEvaluationProduct.setText("暂无评价");
                llOtherCommentLayout.setVisibility(View.GONE);
                rlNoEvaluationProductLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Entry point after the user-info request. It keeps the bean, branches on whether the profile
     * belongs to the signed-in user, applies friend and blacklist state, starts the follow-up
     * requests and finally fills the header through setPageValue, which reads the field assigned
     * first here.
     */
    @Override
    public void responseGetUserInfo400(UserInfo400ResponseBean userInfo400ResponseBean) {
        super.responseGetUserInfo400(userInfo400ResponseBean);
        if (userInfo400ResponseBean != null) {
            this.userInfo400ResponseBean = userInfo400ResponseBean;
            String otherUid = userInfo400ResponseBean.getUserInfo().getUid();
            // Compares the profile's uid with the signed-in user's uid from AppContent. A
            // different uid hides the own-only entries and requests page page of that user's
            // evaluations, ten per page; on first load page is 1, and the reply arrives in
            // responseOrganizationProductMyOrOtherAssessmentList.
            if (!otherUid.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                // 其他人页面
                myDemandLayout.setVisibility(View.GONE);
                view_my_demand_layout.setVisibility(View.GONE);
                expterMineCollectionLayout.setVisibility(View.GONE);
                mineCollectionLayout.setVisibility(View.GONE);
                mineEvaluationLayout.setVisibility(View.GONE);
                mineConcernedProductLayout.setVisibility(View.GONE);
                ivDiliver.setVisibility(View.VISIBLE);
                //获取该用户的评价产品界面
                httpClient.getMyCommentProductList(Long.valueOf(otherUid), page,
                        10);

            } else {
                // 关闭拉动刷新
                commentScrollView.setMode(Mode.DISABLED);
                // Own profile: pulling is switched off and the info block gets a 15dp right
                // margin. When the reply carries a relation object, the relation block below sets
                // this margin again from the add-friend button's visibility.
                myDemandLayout.setVisibility(View.VISIBLE);
                view_my_demand_layout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mineUserInfoInnerLayout1.getLayoutParams();
                layoutParams.rightMargin = DensityUtil.dip2px(this, 15);
                mineUserInfoInnerLayout1.setLayoutParams(layoutParams);
            }
            // For friends the blacklist option is made visible; nothing here hides it, so for
            // non-friends it keeps whatever visibility it already had.
            if (userInfo400ResponseBean.getSnsUserRelation() != null
                    && "1".equals(userInfo400ResponseBean.getSnsUserRelation().getIsFriend())) {
                // 显示加入黑名单
                rlAddBlackListLayout.setVisibility(View.VISIBLE);
            }
            // Friend-request badge. A null or empty count leaves the badges untouched; "0" hides
            // both counters and both dot images; any other value shows both counters, capped as
            // text, so "7" shows 7 and "120" shows 99+. The value is parsed with Integer.valueOf,
            // so it is expected to be numeric.
            if (userInfo400ResponseBean.getUserInfo().getUpdateApplyCount() != null && userInfo400ResponseBean.getUserInfo().getUpdateApplyCount().equals("") == false) {
                if (userInfo400ResponseBean.getUserInfo().getUpdateApplyCount().equals("0") == false) {
                    Integer count = Integer.valueOf(userInfo400ResponseBean.getUserInfo().getUpdateApplyCount());
                    expterApplyFriendMessagev.setVisibility(View.GONE);
                    applyFriendMessageIv.setVisibility(View.GONE);
                    msgPointExpterApplyFriendCount.setVisibility(View.VISIBLE);
                    msgPointApplyFriendCount.setVisibility(View.VISIBLE);
                    if (count > 99) {
                        msgPointExpterApplyFriendCount.setText("99+");
                        msgPointApplyFriendCount.setText("99+");
                    } else {
                        msgPointExpterApplyFriendCount.setText(userInfo400ResponseBean.getUserInfo().getUpdateApplyCount());
                        msgPointApplyFriendCount.setText(userInfo400ResponseBean.getUserInfo().getUpdateApplyCount());
                    }
                } else {
                    msgPointApplyFriendCount.setVisibility(View.GONE);
                    msgPointExpterApplyFriendCount.setVisibility(View.GONE);
                    expterApplyFriendMessagev.setVisibility(View.GONE);
                    applyFriendMessageIv.setVisibility(View.GONE);
                }
            }
            // The relation object drives two toggles: isBlackUser with the blacklist label, and
            // whether the add-friend or the release-friend entry is shown.
            if (userInfo400ResponseBean.getSnsUserRelation() != null) {
                if ("1".equals(userInfo400ResponseBean.getSnsUserRelation().getIsBlacklist())) {
                    //从黑名单中移除
                    isBlackUser = "2";
                    tvAddBlackList.setText("移出黑名单");
                } else {
                    //加入黑名单
                    isBlackUser = "1";
                    tvAddBlackList.setText("加入黑名单");
                }
                if ("1".equals(userInfo400ResponseBean.getSnsUserRelation().getIsFriend())) {
                    rlAddFriendsLayout.setVisibility(View.GONE);
                    tvAddFriends.setVisibility(View.GONE);
                    rlReleaseFriendLayout.setVisibility(View.VISIBLE);
                } else {
                    rlAddFriendsLayout.setVisibility(View.VISIBLE);
                    tvAddFriends.setVisibility(View.VISIBLE);
                    rlReleaseFriendLayout.setVisibility(View.GONE);
                }
                // The info block's right margin leaves room for the add-friend button: 94dp while
                // that button is visible, 15dp otherwise.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mineUserInfoInnerLayout1.getLayoutParams();
                if (rlAddFriendsLayout.getVisibility() == View.VISIBLE) {
                    layoutParams.rightMargin = DensityUtil.dip2px(this, 94);

                } else {
                    layoutParams.rightMargin = DensityUtil.dip2px(this, 15);
                }
                mineUserInfoInnerLayout1.setLayoutParams(layoutParams);

            }

            // Agency success cases are fetched only for another user's page whose reply includes
            // expert info. The call passes article type "22", the agency id as text, "0", page 1
            // and size 10; its reply lands in responseGetArticleListByArticleTypeAndAgencyId.
            if (intent.hasExtra("uid") && !"0".equals(uid) && !uid.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()) && userInfo400ResponseBean.getExpertInfo() != null) {
                // 获取专家所属机构的成功案例
                httpClient.getArticleListByArticleTypeAndAgencyId("22", userInfo400ResponseBean.getExpertInfo()
                        .getAgencieId() + "", "0", 1, 10);
            }
            // Hides the fallback title bar that requestNetWorkErr shows when the user-info request
            // fails, since the page header now has data.
            titleLayout.setVisibility(View.GONE);

            rlShareExpterLayout.setVisibility(View.VISIBLE);
            tvShareUser.setText("分享易选型名片");
            tvReport.setText("举报");
            // Reset on each reply, so the report entry sends type "1" and the authentication
            // prompt uses the user-report wording.
            isReport = "1";

            otherUserLayout.setVisibility(View.VISIBLE);

            otherExpterUserLayout.setVisibility(View.GONE);
            // The contact block is shown only when a uid extra was given, is not "0" and differs
            // from the current user's.
            if (intent.hasExtra("uid") && !"0".equals(uid) && !uid.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                rlContactUserLayout.setVisibility(View.VISIBLE);
            }
            // setPageValue reads userInfo400ResponseBean as well as its argument, which is why the
            // field is assigned at the top of this method before this call.
            if (userInfo400ResponseBean.getUserInfo() != null) {
                setPageValue(userInfo400ResponseBean.getUserInfo());
            }

        }

    }

    /**
     * Fills the header and detail sections from the base info. Several checks read the stored
     * userInfo400ResponseBean instead of the argument, so that field must already be set. The
     * argument is stored in userBaseInfo before the city, industry and company helpers run,
     * because they read the field.
     */
    public void setPageValue(User400BaseInfoVo userBaseInfo) {

        if (userBaseInfo != null) {
            if (AppContent.USER_DETIALS_INFO != null) {
                if (userInfo400ResponseBean.getUserInfo().getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                    // On the own page the question entry is shown only when the answered-count
                    // text is not "0"; on another user's page it is left as it was.
                    if (userInfo400ResponseBean.getUserInfo().getQuestionAnswerCount().equals("0") == false) {
                        rlMineQuestionLayout.setVisibility(View.VISIBLE);
                    } else {
                        rlMineQuestionLayout.setVisibility(View.GONE);
                    }
                }
            }
            // A null header URL skips the image loader and posts to setUserDetaultPhotoHandler,
            // which sets the default photo from the main thread's queue. An empty or failing URL
            // goes through the loader and gets the placeholders defined in circlePicOptions.
            if (userBaseInfo.getHeaderUrl() != null) {
                AppContent.IMAGE_LOADER.displayImage(
                        AppContent.getImageUrlHeader("test", userBaseInfo.getHeaderUrl()),
                        avatarImageView, circlePicOptions, null);
            } else {
                setUserDetaultPhotoHandler.sendEmptyMessage(0);
            }
            // Stored here, before the section helpers below are called, because those helpers read
            // this field rather than the argument.
            this.userBaseInfo = userBaseInfo;
            if (userBaseInfo.getUserName() != null) {
                userNameTv.setText(userBaseInfo.getUserName());
                // The title reads 我的 on one's own page and the user's name otherwise. When the
                // reply has no name, the name view falls back to userName from the intent and the
                // title keeps the value initView set.
                if (userBaseInfo.getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                    PageTitleUtil.setFragmentPagename(pageNameTextView, "我的");
                } else {
                    PageTitleUtil.setFragmentPagename(pageNameTextView, userBaseInfo.getUserName());
                }
            } else {
                userNameTv.setText(userName);
            }
            String position = userBaseInfo.getPosition();
            if ((position != null) && !"".equals(position)) {
                tradeTv.setText(position);
            } else {
                tradeTv.setText("");
            }

            // An empty or null company name hides the company line; a non-empty one shows it with
            // the name.
            if (!TextUtils.isEmpty(userBaseInfo.getCompanyName())) {
                if (companyNameTv != null) {
                    companyNameTv.setVisibility(View.VISIBLE);
                    companyNameTv.setText(userBaseInfo.getCompanyName());
                }
            } else {
                companyNameTv.setVisibility(View.GONE);
            }
            if (userBaseInfo.getStatus() != null) {
                setState(userBaseInfo);
            }
            // Without an introduction the view shows a smaller grey placeholder, worded for the
            // owner or for a visitor; a real introduction is shown at size 15 in white. Size and
            // colour are set on both paths because the same view is reused on every reply.
            if (TextUtils.isEmpty(userBaseInfo.getIntroduce())) {
                tvPersonalDesc.setTextSize(13);
                tvPersonalDesc.setTextColor(getResources().getColor(R.color.yxx_diliver_gray));

                if (AppContent.USER_DETIALS_INFO != null
                        && AppContent.USER_DETIALS_INFO.getUserInfo().getUid().equals(userInfo400ResponseBean.getUserInfo().getUid())) {
                    tvPersonalDesc.setText("简介：写几句话介绍一下自己吧，让大家更了解你~");
                } else {
                    tvPersonalDesc.setText("简介：他还没有想好如何介绍自己呢");
                }


            } else {
                tvPersonalDesc.setTextSize(15);
                tvPersonalDesc.setTextColor(getResources().getColor(R.color.white));
                tvPersonalDesc.setText(userBaseInfo.getIntroduce());
            }
            //判断是否显示展开更多信息
            if (rlUpMessage.getVisibility() == View.VISIBLE) {
                rlMorePersonalMessage.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(userBaseInfo.getCompanyIntroduce()) && userBaseInfo.getCityList() == null
                        && userBaseInfo.getIndustryList() == null) {
                    rlMorePersonalMessage.setVisibility(View.GONE);
                } else {
                    rlMorePersonalMessage.setVisibility(View.VISIBLE);
                }
            }
            // The unanswered count shows only when the text is non-empty and parses above zero:
            // "3" gives 3个问题未回答, while "0" hides the line.
            if (TextUtils.isEmpty(userBaseInfo.getToBeAnsweredCount()) == false && Integer.valueOf(userBaseInfo.getToBeAnsweredCount()) > 0) {
                tvNoAnswerQuestionCount.setVisibility(View.VISIBLE);
                tvNoAnswerQuestionCount.setText(userBaseInfo.getToBeAnsweredCount() + "个问题未回答");
            } else {
                tvNoAnswerQuestionCount.setVisibility(View.GONE);
            }

            // When the expand button is hidden, either the page is already expanded or there is
            // nothing to expand. In both cases the three sections are refreshed now, so they show
            // current data or hide themselves when empty.
            if (rlMorePersonalMessage.getVisibility() == View.GONE) {
                showOrHideUserCityLayout();
            }

            if (rlMorePersonalMessage.getVisibility() == View.GONE) {
                showOrHideUserIndustryLayout();
            }

            if (rlMorePersonalMessage.getVisibility() == View.GONE) {
                showOrHideUserCompanyLayout();
            }

            // Badge rules. With isZhsland "1" the badge shows only for privilegeId "1", and
            // switches to another drawable when isNeighborhood is also "1". Otherwise privilegeId
            // "1" or "2" shows the badge and any other non-empty value hides it; a null or empty
            // privilegeId there leaves it as it was, hidden at first by initView.
            String isZhsland = userBaseInfo.getIsZhisland();
            String privilegeId = userBaseInfo.getPrivilegeId();
            String isNeighborhood = userBaseInfo.getIsNeighborhood();
            if (isZhsland != null && "1".equals(isZhsland)) {
                if ("1".equals(privilegeId)) {
                    if ("1".equals(isNeighborhood)) {
                        stateImageView.setImageDrawable(getResources().getDrawable(R.drawable.mine_fragment_yueju_v_logo_imageview_bg));
                    }
                    stateImageView.setVisibility(View.VISIBLE);
                } else {
                    stateImageView.setVisibility(View.GONE);
                }
            } else if ((privilegeId != null) && !"".equals(privilegeId)) {
                if ("1".equals(privilegeId) || "2".equals(privilegeId)) {
                    stateImageView.setVisibility(View.VISIBLE);
                } else {
                    stateImageView.setVisibility(View.GONE);
                }
            }
        }
        // Up to three field names fill the three tags by index. Visibility follows the count for
        // zero to three entries: two fields show the first two tags and hide the third. A non-null
        // empty list keeps the field row visible with no tags, while a null list hides the row as
        // well.
        List<FieldInfo> fieldList = userBaseInfo.getFieldList();
        if (fieldList != null) {
            rlUserFieldLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < fieldList.size(); i++) {
                FieldInfo fInfo = fieldList.get(i);
                if (i == 0) {
                    userFieldTv1.setText(fInfo.getName());
                }
                if (i == 1) {
                    userFieldTv2.setText(fInfo.getName());
                }
                if (i == 2) {
                    userFieldTv3.setText(fInfo.getName());
                }
            }
            if (fieldList.size() == 0) {
                userFieldTv1.setVisibility(View.GONE);
                userFieldTv2.setVisibility(View.GONE);
                userFieldTv3.setVisibility(View.GONE);
            } else if (fieldList.size() == 1) {
                userFieldTv1.setVisibility(View.VISIBLE);
                userFieldTv2.setVisibility(View.GONE);
                userFieldTv3.setVisibility(View.GONE);
            } else if (fieldList.size() == 2) {
                userFieldTv1.setVisibility(View.VISIBLE);
                userFieldTv2.setVisibility(View.VISIBLE);
                userFieldTv3.setVisibility(View.GONE);
            } else if (fieldList.size() == 3) {
                userFieldTv1.setVisibility(View.VISIBLE);
                userFieldTv2.setVisibility(View.VISIBLE);
                userFieldTv3.setVisibility(View.VISIBLE);
            }
        } else {
            rlUserFieldLayout.setVisibility(View.GONE);
            userFieldTv1.setVisibility(View.GONE);
            userFieldTv2.setVisibility(View.GONE);
            userFieldTv3.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the status code to the certification label; "0" and "5" share a label, and a code not
     * listed keeps the previous text. Every call also sends an analytics record with click id 100
     * and source id 8, so each reply that carries a status produces one record.
     */
    private void setState(User400BaseInfoVo userBaseInfo) {
        // 设置实名认证显示
        String state = userBaseInfo.getStatus();
        if ("-1".equals(state)) {
            authenticatiionState.setText("！永不审核");
        }
        if ("0".equals(state)) {
            authenticatiionState.setText("！未认证");
        }
        if ("1".equals(state)) {
            authenticatiionState.setText("审核中");
        }
        if ("2".equals(state)) {
            authenticatiionState.setText("已认证");
        }
        if ("3".equals(state)) {
            authenticatiionState.setText("！审核未通过");
        }
        if ("4".equals(state)) {
            authenticatiionState.setText("请重新认证");
        }
        if ("5".equals(state)) {
            authenticatiionState.setText("！未认证");
        }
        if ("6".equals(state)) {
            authenticatiionState.setText("预认证");
        }
        YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
        requestBean.setClickId(100);
        requestBean.setSourceId(8);
        httpClient.sendRepairAnalysis(requestBean);
    }

    // 初始化显示界面
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Extras are read into userName, uid, jumptype and cancleContactLayout before the init
        // methods run, because initView and initExpterView use those fields to choose titles and
        // own or other visibility. Without a uid extra, uid stays "0" and the signed-in user's own
        // page is loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_page);
        intent = getIntent();
        //专家logo头像的大小
        expterUserHeadHeight = DensityUtil.dip2px(this, 72.1f);
        expterUserHeadTopHeight = DensityUtil.dip2px(this, 19.68f);
        marginTop = DensityUtil.dip2px(this, 14.4f);
        if (intent.hasExtra("userName")) {
            userName = intent.getStringExtra("userName");
        } else {
            userName = "我的";
        }
        if (intent.hasExtra("uid")) {
            uid = intent.getStringExtra("uid");
        }
        if (intent.hasExtra("jumptype")) {
            jumptype = intent.getStringExtra("jumptype");
        }
        if (intent.hasExtra("cancleContactLayout")) {
            cancleContactLayout = intent.getStringExtra("cancleContactLayout");
        }
        // 图片加载配置
        picOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.image_default_bg)
                .showImageForEmptyUri(R.drawable.image_default_bg)
                .showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true)
                .cacheOnDisc(true).build();
        initGuideView();
        initView();
        initExpterView();
        // Starts the page's data load; the reply arrives in responseGetUserInfo400 or, on failure,
        // in requestNetWorkErr.
        httpClient.getUserInfo400(uid);
    }

    /**
     * Only looks up the guide overlay views; nothing in this method changes their visibility or
     * touches guideStep.
     */
    private void initGuideView() {
        expterCenterPageGuideLayout = (AbsoluteLayout) findViewById(R.id.expter_center_page_guide_layout);

        guideView1 = findViewById(R.id.expter_center_guide_layout_1_view_1);
        guideView2 = findViewById(R.id.expter_center_guide_layout_1_view_2);
        guideView3 = findViewById(R.id.expter_center_guide_layout_1_view_3);
    }


    /**
     * Handles status-only replies by request code. 506 answers the send check started by the
     * send-message buttons; 226 and 227 report blacklist changes; 221 reports a removed friend.
     * Every other code only reaches the superclass.
     */
    @Override
    public void responseMeta(int responseCode, final Meta meta) {
        super.responseMeta(responseCode, meta);
        if (responseCode == 506) {
            // 用于接收是否可以跳转到聊天界面或者发布会, 对接口是否正常加以判断
            if (meta.getState() == 0) {
                if (curImIntent != null) {
                    startActivity(curImIntent);
                }
                if (curPublishIntent != null) {
                    startActivity(curPublishIntent);
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                }
            } else if (meta.getState() == 61) {
                // 实名认证 61
                showAutherDialog(meta.getMessage());
            } else if (meta.getState() == 62) {
                // State 62 shows a one-button notice with the server's message; dismissing it does
                // nothing further, and the staged intents are not started.
                new AlertDialogNoTitle(OtherUserActivity2.this).seContent(meta.getMessage()).setCancelText("我知道了").show()
                        .cancelBtnOnclickListener(new DialogConfirmBtnClick() {

                            @Override
                            public void click() {
                            }
                        });
            } else if (meta.getState() == 64) {
                // State 64 asks whether to go ahead anyway. Confirm starts the staged publish
                // intent only if one exists, with the bottom slide animation; cancel does nothing.
                new AlertDialogNoTitleDoubleBtnUtil(OtherUserActivity2.this).setConfirmBtnText("仍然发起")
                        .confirmBtnOnclickListener(new DialogConfirmBtnClick() {

                            @Override
                            public void click() {
                                if (curPublishIntent != null) {
                                    startActivity(curPublishIntent);
                                    overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                }
                            }
                        }).setCancelText("先不发了").seContent(meta.getMessage()).show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {
                    }
                });

            } else if (meta.getState() == 65) {
                // 实名认证 65
                showAutherDialog(meta.getMessage());
            } else if (meta.getState() == 63) {
                // 实名认证 63
                showAutherDialog(meta.getMessage());
            } else if (meta.getState() == 69) {
                // States 69, 70 and 71 only show the server's message as a toast; 61, 63 and 65
                // above all route to the authentication prompt with that message.
                ToastUtil.show(OtherUserActivity2.this, meta.getMessage());
            } else if (meta.getState() == 70) {
                ToastUtil.show(OtherUserActivity2.this, meta.getMessage());
            } else if (meta.getState() == 71) {
                ToastUtil.show(OtherUserActivity2.this, meta.getMessage());
            }

        } else if (responseCode == 226) {
            // A successful 226 records the user as blacklisted: the next tap on the option offers
            // removal, and the stored relation is set to "1", so both add-friend buttons refuse
            // with a toast.
            if (meta.getState() == 0) {
                //从黑名单中移除
                isBlackUser = "2";
                tvAddBlackList.setText("移出黑名单");
                if (userInfo400ResponseBean.getSnsUserRelation() != null) {
                    userInfo400ResponseBean.getSnsUserRelation().setIsBlacklist("1");
                }
            }
        } else if (responseCode == 227) {
            // A successful 227 records the user as no longer blacklisted and stores "-1" in the
            // relation. The add-friend checks compare with "1" only, so adding becomes possible
            // again.
            if (meta.getState() == 0) {
                //加入黑名单
                isBlackUser = "1";
                if (userInfo400ResponseBean.getSnsUserRelation() != null) {
                    userInfo400ResponseBean.getSnsUserRelation().setIsBlacklist("-1");
                }
                tvAddBlackList.setText("加入黑名单");
            }
        } else if (responseCode == 221) {
            // A successful 221 brings back the add-friend entry and hides the release entry. Since
            // the add entry was just made visible, the margin check below always picks 94dp here.
            if (meta.getState() == 0) {
                //解除好友成功
                ToastUtil.show(this, "好友关系已解除！");
                rlAddFriendsLayout.setVisibility(View.VISIBLE);
                tvAddFriends.setVisibility(View.VISIBLE);
                rlReleaseFriendLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mineUserInfoInnerLayout1.getLayoutParams();
                if (rlAddFriendsLayout.getVisibility() == View.VISIBLE) {
                    layoutParams.rightMargin = DensityUtil.dip2px(this, 94);
                } else {
                    layoutParams.rightMargin = DensityUtil.dip2px(this, 15);
                }
                mineUserInfoInnerLayout1.setLayoutParams(layoutParams);

            }
        }
    }

    //初始化专家的view
    private void initExpterView() {
        // Binds the expert-style header and the share/report popup and wires their clicks. It
        // reads uid and intent, so onCreate must fill them first, and it sizes the avatar from
        // expterUserHeadHeight and expterUserHeadTopHeight set in onCreate.
        ivMyFiendLayoutBottomLine = (ImageView) findViewById(R.id.iv_my_fiend_layout_bottom_line);
        ivExpterEvaluationBottomLine = (ImageView) findViewById(R.id.iv_expter_evaluation_bottom_line);
        expterEvaluationProductCount = (TextView) findViewById(R.id.expter_evaluation_product_count);
        expterEvaluationProductLayout = (RelativeLayout) findViewById(R.id.expter_evaluation_product_layout);
        //专家评价的详情
        expterEvaluationProductLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the shown user's uid in the type extra, whereas the own-page evaluation
                // entries pass "0". It dereferences userInfo400ResponseBean, so it depends on the
                // user-info reply having arrived.
                Intent newIntent = new Intent(OtherUserActivity2.this, MineOrOtherEvaluationList440Activity.class);
                newIntent.putExtra("type", userInfo400ResponseBean.getUserInfo().getUid());
                startActivity(newIntent);
            }
        });
        ivExpterShareMeetingDiliver = (ImageView) findViewById(R.id.iv_expter_share_meeting_diliver);
        ivNormalMeetingDiliver = (ImageView) findViewById(R.id.iv_normal_meeting_diliver);
        ivExpterQuestionDiliver = (ImageView) findViewById(R.id.iv_expter_question_diliver);
        expterMineEvaluationLayout = (RelativeLayout) findViewById(R.id.expter_mine_evaluation_layout);
        expterMineEvaluationLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(OtherUserActivity2.this, MineOrOtherEvaluationList440Activity.class);
                newIntent.putExtra("type", "0");
                startActivity(newIntent);
            }
        });
        expterMineConcernedProductLayout = (RelativeLayout) findViewById(R.id.expter_mine_concerned_product_layout);
        expterMineConcernedProductLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(OtherUserActivity2.this, MineConcernedProduct440Activity.class);
                startActivity(newIntent);
            }
        });
        ivExpterShawder = (ImageView) findViewById(R.id.iv_expter_shawder);
        shareBtn = (Button) findViewById(R.id.share_btn);
        //分享按钮
        shareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the bottom share sheet in; a tap on sharePopLayout slides it back out.
                AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);
            }
        });
        rlExpter410AvaterLayout = (RelativeLayout) findViewById(R.id.rl_expter_410_avater_layout);
        expterApplyFriendMessagev = (ImageView) findViewById(R.id.expter_apply_friend_message_iv);
        //我的好友
        expterMyFriendLayout = (RelativeLayout) findViewById(R.id.expter_my_friend_layout);
        expterMyFriendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(OtherUserActivity2.this, MyFriendsActivity.class);
                startActivity(newIntent);
            }
        });
        expterApplyFriendLayout = (RelativeLayout) findViewById(R.id.expter_apply_friend_layout);
        //申请好友
        expterApplyFriendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dot image is hidden as soon as the row is tapped, before the friend-request
                // page opens.
                expterApplyFriendMessagev.setVisibility(View.GONE);
                Intent newIntent = new Intent(OtherUserActivity2.this, FriendsApply410PageActivity.class);
                startActivity(newIntent);
            }
        });
        tvAddFriends = (TextView) findViewById(R.id.tv_add_friends);
        tvAddFriends.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Adding a friend is refused with a toast when the stored relation marks this user
                // as blacklisted, and with no relation object the tap does nothing. Otherwise it
                // logs click 112 with source 8 and opens the apply page for uid.
                if (userInfo400ResponseBean.getSnsUserRelation() != null) {
                    if ("1".equals(userInfo400ResponseBean.getSnsUserRelation().getIsBlacklist())) {
                        ToastUtil.show(OtherUserActivity2.this, "您已将此人加入黑名单了，不能添加为好友");
                    } else {
                        YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
                        requestBean.setClickId(112);
                        requestBean.setSourceId(8);
                        httpClient.sendRepairAnalysis(requestBean);
                        //添加好友
                        Intent newIntent = new Intent(OtherUserActivity2.this, BecomeFriendApplyActivity.class);
                        newIntent.putExtra("otherUserId", uid);
                        startActivity(newIntent);
                    }
                }
            }
        });
        ivExpter410Avtar = (ImageView) findViewById(R.id.iv_expter_410_avtar);
        bacBtnTitle = (RelativeLayout) findViewById(R.id.back_btn_title);
        //返回键
        bacBtnTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserActivity2.this.finish();
            }
        });
        titleUserName = (TextView) findViewById(R.id.title_user_name);
        titleUserName.setText(userName);
        expterOtherLayout = (RelativeLayout) findViewById(R.id.expter_other_layout);

        // Hidden for another user's page; shown for one's own or when no uid extra (or "0") was given.
        if (intent.hasExtra("uid") && !"0".equals(uid) && !uid.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
            expterOtherLayout.setVisibility(View.GONE);
        } else {
            expterOtherLayout.setVisibility(View.VISIBLE);
        }
        expterOtherLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(OtherUserActivity2.this,
                        MineQuestion400PageActivity.class);
                startActivity(it);
            }
        });
        llConnactLayout = (LinearLayout) findViewById(R.id.ll_connact_layout);
        TextView tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        //电话号码
        tvPhoneNumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with a fixed number through ACTION_VIEW on a tel: URI, which
                // shows the number for the user to call rather than placing the call.
                String telStr = "13900000000";
                Uri uri = Uri.parse("tel:" + telStr);
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                it.setData(uri);
                startActivity(it);
            }
        });

        rlBottomShareLayout = (RelativeLayout) findViewById(R.id.rl_bottom_share_layout);
        tvExpterQuestionCount = (TextView) findViewById(R.id.tv_expter_zhizhao_count);
        rlLineDash = (RelativeLayout) findViewById(R.id.rl_line_dash);
        aboutExpterLayout = (RelativeLayout) findViewById(R.id.about_expter_layout);

        wxShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_share_btn_layout);
        wxFriendsShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_friends_share_btn_layout);
        sharePopLayout = (RelativeLayout) findViewById(R.id.share_pop_layout);
        sharePopBottomLayout = (LinearLayout) findViewById(R.id.share_pop_bottom_layout);
        expterSuccessCaseLayout = (RelativeLayout) findViewById(R.id.expter_success_case_layout);
        expterGoodAtLayout = (RelativeLayout) findViewById(R.id.expter_good_at_layout);
        expterWorkExperienceLayout = (RelativeLayout) findViewById(R.id.expter_work_experience_layout);
        expterHonorDesc = (TextView) findViewById(R.id.expter_honor_desc);
        expterHonorLayout = (RelativeLayout) findViewById(R.id.expter_honor_layout);
        industryAndCityLayout = (LinearLayout) findViewById(R.id.industry_and_city_layout);
        llExpterCityLayout = (RelativeLayout) findViewById(R.id.ll_expter_city_layout);
        llExpterIndustryLayout = (RelativeLayout) findViewById(R.id.ll_expter_industry_layout);
        rlExpterUserFieldLayout = (LinearLayout) findViewById(R.id.rl_expter_user_field_layout);
        tvExpterNormalMeetigCount = (TextView) findViewById(R.id.tv_expter_normal_meetig_count);
        ivShareReportArrow = (ImageView) findViewById(R.id.iv_share_report_arrow);
        llShareReportLayout = (LinearLayout) findViewById(R.id.ll_share_report_layout);
        rlShareExpterLayout = (RelativeLayout) findViewById(R.id.rl_share_expter_layout);

        reportExpterLayout = (RelativeLayout) findViewById(R.id.rl_report_expter_layout);
        yuejuFriendShareBtnLayout = (RelativeLayout) findViewById(R.id.yueju_friends_share_btn_layout);
        yuejuFriendShareBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the share sheet first, then opens the friend list with the shown user's
                // info in the user_info extra.
                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
                Intent it = new Intent(OtherUserActivity2.this, MyFriendsActivity.class);
                it.putExtra("user_info", userInfo400ResponseBean.getUserInfo());
                startActivity(it);
            }
        });
        wxShareBtnLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both WeChat share buttons first check that the app is installed and supported,
                // showing a toast if not. They then share a card titled with the user's name, the
                // avatar URL and the reply's shareUrl, and close the sheet; before the user-info
                // reply arrives a tap does nothing.
                if (!SocialStageUtil.isWXAppInstalledAndSupported(OtherUserActivity2.this)) {
                    ToastUtil.show(OtherUserActivity2.this, "您尚未安装微信");
                } else {
                    if (userInfo400ResponseBean != null && userInfo400ResponseBean.getUserInfo() != null) {
                        String title = userInfo400ResponseBean.getUserInfo().getUserName() + "的易选型名片";
                        // The message body has two lines, company first and position second, built
                        // from the reply's user info.
                        String content = "公司：" + userInfo400ResponseBean.getUserInfo().getCompanyName() + "\n职位：" + userInfo400ResponseBean.getUserInfo().getPosition();
                        System.out.println("SHARE USER INFO!!!!!!!!!!!  " + content);
                        String shareUrl = userInfo400ResponseBean.getShareUrl();
                        SocialStageUtil.shareWxWithPicUrl(OtherUserActivity2.this, title, content, userInfo400ResponseBean.getUserInfo().getHeaderUrl(), shareUrl);
                        AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
                    }
                }
            }
        });
        wxFriendsShareBtnLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!SocialStageUtil.isWXAppInstalledAndSupported(OtherUserActivity2.this)) {
                    ToastUtil.show(OtherUserActivity2.this, "您尚未安装微信");
                } else {
                    if (userInfo400ResponseBean != null && userInfo400ResponseBean.getUserInfo() != null) {
                        String title = userInfo400ResponseBean.getUserInfo().getUserName() + "的易选型名片";
                        // This variant sends an empty body, so only the title, picture and link
                        // are shared.
                        String content = "";
                        String shareUrl = userInfo400ResponseBean.getShareUrl();
                        SocialStageUtil.shareWxFriendsWithPicUrl(OtherUserActivity2.this, title, content, userInfo400ResponseBean.getUserInfo().getHeaderUrl(), shareUrl);
                        AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
                    }
                }

            }
        });
        sharePopLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
            }
        });
        // An empty listener makes this view consume taps, so a tap on it does not reach views
        // beneath it such as sharePopLayout, whose click closes the sheet.
        sharePopBottomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Sharing from the popup closes the popup first. The WeChat options are shown only on
        // one's own page; the in-app friend option keeps its own visibility.
        rlShareExpterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareAndReportExpterPop = false;
                shareAndReportExpterBgLayout.setVisibility(View.GONE);
                llShareReportLayout.setVisibility(View.GONE);
                ivShareReportArrow.setVisibility(View.GONE);
                if (AppContent.USER_DETIALS_INFO != null) {
                    if (userInfo400ResponseBean != null) {
                        if (AppContent.USER_DETIALS_INFO.getUserInfo().getUid().equals(userInfo400ResponseBean.getUserInfo().getUid())) {
                            wxShareBtnLayout.setVisibility(View.VISIBLE);
                            wxFriendsShareBtnLayout.setVisibility(View.VISIBLE);
                        } else {
                            wxShareBtnLayout.setVisibility(View.GONE);
                            wxFriendsShareBtnLayout.setVisibility(View.GONE);
                        }
                    }
                }
                AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);
            }
        });
        reportExpterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareAndReportExpterPop = false;
                shareAndReportExpterBgLayout.setVisibility(View.GONE);
                llShareReportLayout.setVisibility(View.GONE);
                ivShareReportArrow.setVisibility(View.GONE);
                // Reporting requires the signed-in user's status to be "2", the code setState
                // labels 已认证; otherwise the authentication dialog opens with wording for the
                // report type. Without signed-in user data the tap does nothing.
                if (isReport.equals("1")) {
                    if (AppContent.USER_DETIALS_INFO != null) {
                        if (AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")) {
                            Intent intent = new Intent(OtherUserActivity2.this, ReportActivity.class);
                            intent.putExtra("name", userInfo400ResponseBean.getUserInfo().getUserName());
                            intent.putExtra("uid", uid);
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        } else {
                            showAuthenticateDialog("1");
                        }
                    }

                } else if (isReport.equals("2")) {
                    if (AppContent.USER_DETIALS_INFO != null) {
                        if (AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")) {
                            Intent intent = new Intent(OtherUserActivity2.this, ReportActivity.class);
                            intent.putExtra("name", userInfo400ResponseBean.getUserInfo().getUserName());
                            intent.putExtra("uid", uid);
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        } else {
                            showAuthenticateDialog("2");
                        }
                    }
                }

            }
        });
        shareAndReportExpterBgLayout = (RelativeLayout) findViewById(R.id.share_and_report_expter_bg_layout);
        // Tapping the dimmed background closes the popup and clears the flag, just as the back key
        // does in onKeyDown.
        shareAndReportExpterBgLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareAndReportExpterPop = false;
                shareAndReportExpterBgLayout.setVisibility(View.GONE);
                ivShareReportArrow.setVisibility(View.GONE);
                llShareReportLayout.setVisibility(View.GONE);
            }
        });

        rlMoreMessage = (RelativeLayout) findViewById(R.id.rl_more_message);
        // Toggles the popup; the flag decides which way, so it has to stay in step with every
        // other path that hides the popup.
        rlMoreMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showShareAndReportExpterPop == false) {
                    shareAndReportExpterBgLayout.setVisibility(View.VISIBLE);
                    ivShareReportArrow.setVisibility(View.VISIBLE);
                    llShareReportLayout.setVisibility(View.VISIBLE);
                    showShareAndReportExpterPop = true;
                } else {
                    showShareAndReportExpterPop = false;
                    shareAndReportExpterBgLayout.setVisibility(View.GONE);
                    ivShareReportArrow.setVisibility(View.GONE);
                    llShareReportLayout.setVisibility(View.GONE);
                }
            }
        });

        rlSeeExpterOrigin = (RelativeLayout) findViewById(R.id.rl_see_expter_origin);
        rlSeeExpterOrigin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtherUserActivity2.this, OrganizationCenter400PageActivity.class);
                // Opens the agency page using the expert info's agency id, so it needs a reply
                // that carried expert info.
                intent.putExtra("organizationId", userInfo400ResponseBean.getExpertInfo().getAgencieId() + "");
                startActivity(intent);
            }
        });
        ivExpterAvater = (ImageView) findViewById(R.id.iv_expter_avater);
        // The banner spans the screen width at a 750:220 ratio. On a 1080 px screen it is
        // 1080*220/750 = 316 px after integer division. The avatar's top margin is that height
        // minus half the avatar height minus the top offset, e.g. 316 - 108 - 59 = 149 for a 216
        // px avatar and 59 px offset.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivExpterAvater
                .getLayoutParams();
        layoutParams.width = AppParams.SCREEN_WIDTH;
        layoutParams.height = AppParams.SCREEN_WIDTH * 220 / 750;
        ivExpterAvater.setScaleType(ScaleType.FIT_XY);
        ivExpterAvater.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams avatarLayoutParams = (RelativeLayout.LayoutParams) rlExpter410AvaterLayout.getLayoutParams();
        avatarLayoutParams.topMargin = AppParams.SCREEN_WIDTH * 220 / 750 - expterUserHeadHeight / 2 - expterUserHeadTopHeight;
        rlExpter410AvaterLayout.setLayoutParams(avatarLayoutParams);
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        // The empty listener makes this back view consume taps without closing the page.
        back_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rlAgencyLayout = (RelativeLayout) findViewById(R.id.rl_agency_layout);


        tvExpterDesc = (TextView) findViewById(R.id.tv_expter_desc);
        expterUserFieldTv1 = (TextView) findViewById(R.id.expter_user_field_tv_1);
        expterUserFieldTv2 = (TextView) findViewById(R.id.expter_user_field_tv_2);
        expterUserFieldTv3 = (TextView) findViewById(R.id.expter_user_field_tv_3);
        tvExpterName = (TextView) findViewById(R.id.tv_expter_name);
        tvExpterPosition = (TextView) findViewById(R.id.tv_expter_position);
        tvExpterUserCompany = (TextView) findViewById(R.id.tv_expter_user_company);
        tvEdtExpteUserInfo = (TextView) findViewById(R.id.tv_edt_expter_user_info);
        tvEdtExpteUserInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OtherUserActivity2.this, UserInfoActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });

        tvExpterIndustry1 = (TextView) findViewById(R.id.tv_expter_industry1);
        tvExpterIndustry2 = (TextView) findViewById(R.id.tv_expter_industry2);
        tvExpterIndustry3 = (TextView) findViewById(R.id.tv_expter_industry3);
        tvExpterCity1 = (TextView) findViewById(R.id.tv_expter_city1);
        tvExpterCity2 = (TextView) findViewById(R.id.tv_expter_city2);
        tvExpterCity3 = (TextView) findViewById(R.id.tv_expter_city3);
        expterUserNormalLayout = (RelativeLayout) findViewById(R.id.expter_user_normal_layout);
        expterNormalSolveQuestionCount = (TextView) findViewById(R.id.expter_normal_solve_question_count);
        //分享会议
        expterUserShareLayout = (RelativeLayout) findViewById(R.id.expter_user_share_layout);
        expterShareSolveQuestionCount = (TextView) findViewById(R.id.expter_share_solve_question_count);
        expterWorkExpterienceDesc = (TextView) findViewById(R.id.expter_work_expterience_desc);
        expterGoodAtDesc = (TextView) findViewById(R.id.expter_good_at_desc);
        expterSuccessCaseDesc = (TextView) findViewById(R.id.expter_success_case_desc);
        rlAgencySuccessCaseLayout = (RelativeLayout) findViewById(R.id.rl_agency_success_case_layout);
        llAgencySuccessCaseLayout = (LinearLayout) findViewById(R.id.ll_agency_success_case_layout);
        rlMoreAgencySuccessCaseLayout = (RelativeLayout) findViewById(R.id.rl_more_agency_success_case_layout);
        //机构更多成功案例
        rlMoreAgencySuccessCaseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent it = new Intent(OtherUserActivity2.this,
                        OrganizationCenter400PageActivity.class);
                // Opens the same agency page as rlSeeExpterOrigin, adding PageType "voice".
                it.putExtra("organizationId", userInfo400ResponseBean.getExpertInfo().getAgencieId() + "");
                it.putExtra("PageType", "voice");
                startActivity(it);
            }
        });
        expterUserQuestionLayout = (RelativeLayout) findViewById(R.id.expter_user_question_layout);

        //我的问题
        expterUserQuestionLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(OtherUserActivity2.this,
                        MineQuestion400PageActivity.class);
                startActivity(it);
            }
        });
        expterUserNormalMeetingLayout = (RelativeLayout) findViewById(R.id.expter_user_normal_meeting_layout);
        //普通会议的界面
        expterUserNormalMeetingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gathering list for this uid with gatheringType NORMALMEETING and the
                // shown user's name.
                Intent intent = new Intent(OtherUserActivity2.this, GatheringActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("gatheringType", NORMALMEETING);
                intent.putExtra("userName", userInfo400ResponseBean.getUserInfo().getUserName());
                startActivity(intent);
            }
        });
        expterUserSeetingLayout = (RelativeLayout) findViewById(R.id.expter_user_seeting_layout);
        expterUserSeetingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtherUserActivity2.this,
                        SettingActivity.class);
                startActivity(intent);
            }
        });
        rlContactExpterLayout = (RelativeLayout) findViewById(R.id.rl_contact_expter_layout);
        //发消息
        rlSendMessageToExpter = (RelativeLayout) findViewById(R.id.rl_send_message_to_expter);
        rlSendMessageToExpter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending a message takes two steps: this stages the chat intent and asks the
                // server through imSendCheck, then responseMeta under code 506 opens the chat on
                // state 0 or shows the matching prompt. Analytics click 43 with source 8 is sent
                // first.
                YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
                requestBean.setClickId(43);
                requestBean.setSourceId(8);
                httpClient.sendRepairAnalysis(requestBean);
                curPublishIntent = null;
                curImIntent = new Intent(OtherUserActivity2.this, IMChat400Activity.class);
                curImIntent.putExtra("userName", userInfo400ResponseBean.getUserInfo().getUserName());
                curImIntent.putExtra("userId", userInfo400ResponseBean.getUserInfo().getUid());
                curImIntent.putExtra("headUrl", userInfo400ResponseBean.getUserInfo().getHeaderUrl());
                httpClient.imSendCheck("1", userInfo400ResponseBean.getUserInfo().getUid());
            }
        });
        rlOpenNormalMeetingExpter = (RelativeLayout) findViewById(R.id.rl_open_normal_meeting_expter);
        rlContactUserLayout = (RelativeLayout) findViewById(R.id.rl_contact_user_layout);
    }

    //当没有实名认证的时候进行提示
    protected void showAutherDialog(String content) {
        // Confirm sends users whose profile passes checkUserWithoutType to authentication with
        // their own uid, and everyone else to UserInfoActivity in completion mode with needAuth
        // set. Cancel only closes the dialog.
        new AlertDialogNoTitleDoubleBtnUtil(OtherUserActivity2.this).setConfirmBtnText("去认证").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

            @Override
            public void click() {
                if (CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)) {
                    Intent intent = new Intent(
                            com.fenlenor.yueju.activity.OtherUserActivity2.this, AuthenticationActivity.class);
                    if (AppContent.USER_DETIALS_INFO != null) {
                        intent.putExtra("uid", AppContent.USER_DETIALS_INFO
                                .getUserInfo().getUid());
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(com.fenlenor.yueju.activity.OtherUserActivity2.this, UserInfoActivity.class);
                    intent.putExtra("pageType", "completion");
                    intent.putExtra("needAuth", true);
                    startActivity(intent);
                }

            }
        }).setCancelText("暂不认证").seContent(content).show();
    }

    //当没有实名认证的时候进行提示
    protected void showAuthenticateDialog(String type) {

        // Type "1" words the message for reporting a user, "2" for complaining about an expert;
        // any other type reuses the previous reportContent. The buttons then behave as in
        // showAutherDialog.
        if (type.equals("1")) {
            reportContent = "只有认证用户才可以举报。";
        } else if (type.equals("2")) {
            reportContent = "只有认证用户才可以投诉专家。";
        }

        new AlertDialogNoTitleDoubleBtnUtil(OtherUserActivity2.this).setConfirmBtnText("去认证").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

            @Override
            public void click() {
                if (CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)) {
                    Intent intent = new Intent(
                            com.fenlenor.yueju.activity.OtherUserActivity2.this, AuthenticationActivity.class);
                    if (AppContent.USER_DETIALS_INFO != null) {
                        intent.putExtra("uid", AppContent.USER_DETIALS_INFO
                                .getUserInfo().getUid());
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(com.fenlenor.yueju.activity.OtherUserActivity2.this, UserInfoActivity.class);
                    intent.putExtra("pageType", "completion");
                    intent.putExtra("needAuth", true);
                    startActivity(intent);
                }
            }
        }).setCancelText("暂不认证").seContent(reportContent).show();
    }

    // 初始化所有view
    private void initView() {
        // Binds the own/other profile views, the evaluation list with its pull listeners, and the
        // image options. It reads uid, userName, jumptype and intent set by onCreate, and ends
        // with isOtherOrMine, which needs the views bound above.
        mineUserInfoInnerLayout1 = (LinearLayout) findViewById(R.id.mine_user_info_inner_layout_1);
        commentScrollView = (PullToRefreshScrollView) findViewById(R.id.comment_scroll_view);
        commentScrollView.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {
            // 下拉刷新
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down restarts at page 1 only from an idle state, wait or noMore; while a
                // refresh or pull-up is in flight it is ignored.
                if (evaluationProductLoadingState.equals("wait")
                        || evaluationProductLoadingState.equals("noMore")) {
                    page = 1;
                    evaluationProductLoadingState = "refresh";
                    //获取评论的产品
                    httpClient.getMyCommentProductList(
                            Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()), page,
                            10);
                }

            }

            // 上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // Pull-up fetches the next page only from wait. After page 2 of 5 the state is
                // wait, so page becomes 3 and the state more, until the reply or an error settles
                // it.
                if (evaluationProductLoadingState.equals("wait")
                        && !evaluationProductLoadingState.equals("noMore")) {
                    evaluationProductLoadingState = "more";
                    page++;
                    //获取评论的产品
                    httpClient.getMyCommentProductList(
                            Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()), page,
                            10);
                }
                // In noMore there is nothing left to fetch, so the spinner is ended through
                // reflushHandler, which runs onRefreshComplete as a queued message after this
                // callback returns.
                if (evaluationProductLoadingState.equals("noMore")) {
                    reflushHandler.sendEmptyMessage(0);
                }
            }
        });
        llOtherCommentLayout = (LinearLayout) findViewById(R.id.ll_other_comment_layout);
        myDemandLayout = (RelativeLayout) findViewById(R.id.my_demand_layout);
        myDemandLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtherUserActivity2.this, MyDemandActivity.class);
                startActivity(intent);
            }
        });
        view_my_demand_layout = findViewById(R.id.view_my_demand_layout);
        mineOrOtherLayout = (RelativeLayout) findViewById(R.id.mine_or_other_layout);
        tvNoEvaluationProduct = (TextView) findViewById(R.id.tv_no_evaluation_product);
        rlNoEvaluationProductLayout = (RelativeLayout) findViewById(R.id.rl_no_evaluation_product_layout);
        rlAddFriendsLayout = (RelativeLayout) findViewById(R.id.rl_add_friends_layout);
        rlAddFriendsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as tvAddFriends: blocked with a toast for a blacklisted user, ignored
                // without a relation object, otherwise logged and sent to the apply page.
                if (userInfo400ResponseBean.getSnsUserRelation() != null) {
                    if ("1".equals(userInfo400ResponseBean.getSnsUserRelation().getIsBlacklist())) {
                        ToastUtil.show(OtherUserActivity2.this, "您已将此人加入黑名单了，不能添加为好友");
                    } else {
                        YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
                        requestBean.setClickId(112);
                        requestBean.setSourceId(8);
                        httpClient.sendRepairAnalysis(requestBean);
                        //添加好友
                        Intent newIntent = new Intent(OtherUserActivity2.this, BecomeFriendApplyActivity.class);
                        newIntent.putExtra("otherUserId", uid);
                        startActivity(newIntent);
                    }
                }
            }
        });
        tvCategory = (TextView) findViewById(R.id.tv_category);
        ivDiliver = findViewById(R.id.iv_diliver);

        ivOtherLine = (ImageView) findViewById(R.id.iv_other_line);
        iv_mine_diliver = findViewById(R.id.iv_mine_diliver);

        // 评价
        othereValuationLayout = (RelativeLayout) findViewById(R.id.othere_valuation_layout);
        mineEvaluationLayout = (RelativeLayout) findViewById(R.id.mine_evaluation_layout);
        //评价的详情
        mineEvaluationLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(OtherUserActivity2.this, MineOrOtherEvaluationList440Activity.class);
                newIntent.putExtra("type", "0");
                startActivity(newIntent);
            }
        });
        mineConcernedProductLayout = (RelativeLayout) findViewById(R.id.mine_concerned_product_layout);
        mineConcernedProductLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(OtherUserActivity2.this, MineConcernedProduct440Activity.class);
                startActivity(newIntent);
            }
        });

        userShareBtn = (Button) findViewById(R.id.user_share_btn);
        userShareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same visibility rule as rlShareExpterLayout: the WeChat options appear only on
                // one's own profile before the sheet slides in.
                if (AppContent.USER_DETIALS_INFO != null) {
                    if (userInfo400ResponseBean != null) {
                        if (AppContent.USER_DETIALS_INFO.getUserInfo().getUid().equals(userInfo400ResponseBean.getUserInfo().getUid())) {
                            wxShareBtnLayout.setVisibility(View.VISIBLE);
                            wxFriendsShareBtnLayout.setVisibility(View.VISIBLE);
                        } else {
                            wxShareBtnLayout.setVisibility(View.GONE);
                            wxFriendsShareBtnLayout.setVisibility(View.GONE);
                        }
                    }
                }
                AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);

            }
        });

        msgPointApplyFriendCount = (TextView) findViewById(R.id.msg_point_apply_friend_count);
        msgPointExpterApplyFriendCount = (TextView) findViewById(R.id.msg_point_expter_apply_friend_count);
        mineCollectionLayout = (RelativeLayout) findViewById(R.id.mine_collection_layout);
        mineCollectionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(OtherUserActivity2.this, ArticleCollectionPageActivity.class);
                startActivity(newIntent);
            }
        });
        expterMineCollectionLayout = (RelativeLayout) findViewById(R.id.expter_mine_collection_layout);
        expterMineCollectionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(OtherUserActivity2.this, ArticleCollectionPageActivity.class);
                startActivity(newIntent);
            }
        });
        tvReport = (TextView) findViewById(R.id.tv_report);
        tvShareUser = (TextView) findViewById(R.id.tv_share_user);
        rlReleaseFriendLayout = (RelativeLayout) findViewById(R.id.rl_release_friend_layout);
        rlReleaseFriendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup and clears its flag before showing the release-friend
                // confirmation.
                showShareAndReportExpterPop = false;
                shareAndReportExpterBgLayout.setVisibility(View.GONE);
                llShareReportLayout.setVisibility(View.GONE);
                ivShareReportArrow.setVisibility(View.GONE);
                showReleaseFriendDialog();
            }
        });
        tvAddBlackList = (TextView) findViewById(R.id.tv_add_black_list);
        rlAddBlackListLayout = (RelativeLayout) findViewById(R.id.rl_add_black_list_layout);
        rlAddBlackListLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareAndReportExpterPop = false;
                shareAndReportExpterBgLayout.setVisibility(View.GONE);
                llShareReportLayout.setVisibility(View.GONE);
                ivShareReportArrow.setVisibility(View.GONE);
                // isBlackUser picks the confirmation to open; a value other than "1" or "2" opens
                // none.
                if (isBlackUser.equals("1")) {
                    showAddBlackDialog("1");
                } else if (isBlackUser.equals("2")) {
                    showAddBlackDialog("2");
                }
            }
        });

        applyFriendMessageIv = (ImageView) findViewById(R.id.apply_friend_message_iv);
        applyFriendLayout = (RelativeLayout) findViewById(R.id.apply_friend_layout);
        myFriendLayout = (RelativeLayout) findViewById(R.id.my_friend_layout);
        //我的好友
        myFriendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(OtherUserActivity2.this, MyFriendsActivity.class);
                startActivity(newIntent);
            }
        });
        //申请好友
        applyFriendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFriendMessageIv.setVisibility(View.GONE);
                Intent newIntent = new Intent(OtherUserActivity2.this, FriendsApply410PageActivity.class);
                startActivity(newIntent);
            }
        });
        llConnactLayout1 = (LinearLayout) findViewById(R.id.ll_connact_layout1);
        TextView tvPhoneNumber1 = (TextView) findViewById(R.id.tv_phone_number1);
        tvPhoneNumber1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String telStr = "13900000000";
                Uri uri = Uri.parse("tel:" + telStr);
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                it.setData(uri);
                startActivity(it);
            }
        });
        rlOpenNormalMeeting = (RelativeLayout) findViewById(R.id.rl_open_normal_meeting);
        // 发消息
        rlSendMessage = (RelativeLayout) findViewById(R.id.rl_send_message);
        rlSendMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two-step send as rlSendMessageToExpter, plus a LorvatecMonitorAgent event
                // recording where the message was started.
                YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
                requestBean.setClickId(43);
                requestBean.setSourceId(8);
                httpClient.sendRepairAnalysis(requestBean);
                Map<String, Object> customMap = new HashMap<String, Object>();
                customMap.put("IMLocation", "个人中心页发送消息");
                LorvatecMonitorAgent.getInstance().eventInfo(OtherUserActivity2.this,
                        "SendMessageButton", customMap);
                curPublishIntent = null;
                curImIntent = new Intent(OtherUserActivity2.this, IMChat400Activity.class);
                curImIntent.putExtra("userName", userInfo400ResponseBean.getUserInfo().getUserName());
                curImIntent.putExtra("userId", userInfo400ResponseBean.getUserInfo().getUid());
                curImIntent.putExtra("headUrl", userInfo400ResponseBean.getUserInfo().getHeaderUrl());
                httpClient.imSendCheck("1", userInfo400ResponseBean.getUserInfo().getUid());
            }
        });

        RelativeLayout back_no_network_btn = (RelativeLayout) findViewById(R.id.back_no_network_btn);
        back_no_network_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                OtherUserActivity2.this.finish();
            }
        });

        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);

        llEditorMineInfoLayout = (LinearLayout) findViewById(R.id.ll_editor_mine_info_layout);
        llEditorMineInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OtherUserActivity2.this, UserInfoActivity.class);
                // Edits the signed-in user's own profile, so the uid extra is "0" whatever uid
                // holds.
                intent.putExtra("uid", "0");
                startActivity(intent);
            }
        });
        mineBackBtn = (RelativeLayout) findViewById(R.id.mine_back_btn);
        mineBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserActivity2.this.finish();
            }
        });
        otherExpterUserLayout = (RelativeLayout) findViewById(R.id.other_expter_user_layout);
        otherUserLayout = (RelativeLayout) findViewById(R.id.other_user_layout);
        rlUserFieldLayout = (RelativeLayout) findViewById(R.id.rl_user_field_layout);
        tvNoAnswerQuestionCount = (TextView) findViewById(R.id.tv_no_answer_question_count);
        rlMineQuestionLayout = (RelativeLayout) findViewById(R.id.rl_mine_question_layout);
        //专家未读的问题
        rlMineQuestionLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(OtherUserActivity2.this,
                        MineQuestion400PageActivity.class);
                startActivity(it);
            }
        });

        next = (TextView) findViewById(R.id.next_txt);

        rlNoExpterMoreMessage = (RelativeLayout) findViewById(R.id.rl_no_expter_more_message);
        // The more-options button exists only on another user's page, using the same test as the
        // contact block.
        if (intent.hasExtra("uid") && !"0".equals(uid) && !uid.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
            rlNoExpterMoreMessage.setVisibility(View.VISIBLE);
        } else {
            rlNoExpterMoreMessage.setVisibility(View.GONE);
        }
        rlNoExpterMoreMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showShareAndReportExpterPop == false) {
                    shareAndReportExpterBgLayout.setVisibility(View.VISIBLE);
                    ivShareReportArrow.setVisibility(View.VISIBLE);
                    llShareReportLayout.setVisibility(View.VISIBLE);
                    showShareAndReportExpterPop = true;
                } else {
                    showShareAndReportExpterPop = false;
                    shareAndReportExpterBgLayout.setVisibility(View.GONE);
                    ivShareReportArrow.setVisibility(View.GONE);
                    llShareReportLayout.setVisibility(View.GONE);
                }
            }
        });


        // The top-right report text is set up but hidden. Its click checks authentication the same
        // way as the popup entry, passing the intent's userName.
        PageTitleUtil.textSetting(next, "举报");// 右上角
        next.setClickable(true);
        next.setVisibility(View.GONE);
        next.setTextColor(getResources().getColor(R.color.text_black));
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppContent.USER_DETIALS_INFO != null) {
                    if (AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")) {
                        Intent intent = new Intent(OtherUserActivity2.this,
                                ReportActivity.class);
                        intent.putExtra("name", userName);
                        intent.putExtra("uid", uid);
                        intent.putExtra("type", "1");
                        startActivity(intent);

                    } else {
                        showAuthenticateDialog("1");
                    }
                }
            }
        });
        rlMineTitleLayout = (RelativeLayout) findViewById(R.id.rl_mine_title_layout);
        tvPersonalDesc = (TextView) findViewById(R.id.tv_personal_desc);
        tvCompanyDesc = (TextView) findViewById(R.id.tv_company_desc);
        rlCompanyDesc = (RelativeLayout) findViewById(R.id.rl_company_desc);
        userInfoCategoryTv4 = (TextView) findViewById(R.id.user_info_category_tv4);
        userInfoCategoryTv3 = (TextView) findViewById(R.id.user_info_category_tv3);
        userInfoCategoryTv2 = (TextView) findViewById(R.id.user_info_category_tv2);
        userInfoCategoryTv1 = (TextView) findViewById(R.id.user_info_category_tv1);
        userInfoCategoryLayout = (RelativeLayout) findViewById(R.id.user_info_category_layout);

        userInfoCityTv1 = (TextView) findViewById(R.id.user_info_city_tv1);
        userInfoCityTv2 = (TextView) findViewById(R.id.user_info_city_tv2);
        userInfoCityTv3 = (TextView) findViewById(R.id.user_info_city_tv3);
        useInfoCityTv4 = (TextView) findViewById(R.id.user_info_city_tv4);
        tvCity = (TextView) findViewById(R.id.tv_city);
        userInfoCityLayout = (RelativeLayout) findViewById(R.id.user_info_city_layout);
        rlUpMessage = (RelativeLayout) findViewById(R.id.rl_up_message);
        rlMorePersonalMessage = (RelativeLayout) findViewById(R.id.rl_more_personal_message);
        // Expanding shows the city, industry and company sections, then swaps the expand button
        // for the collapse one; collapsing hides all three sections and swaps back.
        rlMorePersonalMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHideUserCityLayout();
                showOrHideUserIndustryLayout();
                showOrHideUserCompanyLayout();
                rlUpMessage.setVisibility(View.VISIBLE);
                rlMorePersonalMessage.setVisibility(View.GONE);
            }
        });
        rlUpMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlUpMessage.setVisibility(View.GONE);
                rlMorePersonalMessage.setVisibility(View.VISIBLE);
                userInfoCityLayout.setVisibility(View.GONE);
                userInfoCategoryLayout.setVisibility(View.GONE);
                rlCompanyDesc.setVisibility(View.GONE);

            }
        });
        userFieldTv1 = (TextView) findViewById(R.id.user_field_tv_1);
        userFieldTv2 = (TextView) findViewById(R.id.user_field_tv_2);
        userFieldTv3 = (TextView) findViewById(R.id.user_field_tv_3);
        mineMessageImg = (ImageView) findViewById(R.id.mine_mine_msg_image);
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.image_default_bg)
                .showImageForEmptyUri(R.drawable.image_default_bg)
                .showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true)
                .cacheOnDisc(true).build();
        // Avatar options crop the picture to a circle; a missing URL shows the default photo,
        // while a failed load shows a separate fallback drawable.
        circlePicOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.user_photo_default_bg)
                .showImageForEmptyUri(R.drawable.user_photo_default_bg)
                .showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true)
                .cacheOnDisc(true).displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0)))
                .build();
        // 阴影效果输出
        shawdCirclePicOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(false)
                .displayer(new CircleBitmapDisplayer(0)).build();

        avatarImageView = (ImageView) findViewById(R.id.mine_avatar);
        mineMsgLayout = (RelativeLayout) findViewById(R.id.mine_mine_msg_layout);
        redPointTextView = (TextView) findViewById(R.id.mine_mine_msg_red_point);
        aythenticationLayout = (RelativeLayout) findViewById(R.id.mine_authenticatiion_layout);
        settingLayout = (RelativeLayout) findViewById(R.id.mine_setting_layout);
        lineOne = (RelativeLayout) findViewById(R.id.mine_line_four);
        lineTwo = (RelativeLayout) findViewById(R.id.mine_line_six);
        authenticatiionState = (TextView) findViewById(R.id.mine_authenticatiion_state);
        stateImageView = (ImageView) findViewById(R.id.mine_authentication_state);
        // The badge starts hidden; setPageValue shows it only for the privilege values it accepts.
        stateImageView.setVisibility(View.GONE);
        mineMsgLayout.setOnClickListener(this);
        aythenticationLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        redPointTextView.setVisibility(View.GONE);

        pageNameTextView = (TextView) findViewById(R.id.page_name_txt);
        // The title is kept to one line of at most 10 ems and cut with an ellipsis, so long user
        // names fit the bar.
        pageNameTextView.setMaxEms(10);
        pageNameTextView.setSingleLine();
        pageNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        PageTitleUtil.setFragmentPagename(pageNameTextView, userName);
        // A jumptype extra turns the title button into a close button. Otherwise, when a uid extra
        // names someone else, the back button finishes the page.
        if (!TextUtils.isEmpty(jumptype)) {
            PageTitleUtil.change(this, "关闭");
            PageTitleUtil.back(this);
        } else {
            if (intent.hasExtra("uid") && !uid.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                mineBackBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherUserActivity2.this.finish();
                    }
                });
            }
        }
        userNameTv = (TextView) findViewById(R.id.mine_user_name);
        tradeTv = (TextView) findViewById(R.id.mine_user_trade);
        companyNameTv = (TextView) findViewById(R.id.mine_company_name);
        isOtherOrMine();
    }

    /**
     * On confirm it logs click 121 with source 19 and asks the server to delete the friendship
     * with uid. The UI changes only when responseMeta gets a successful 221.
     */
    protected void showReleaseFriendDialog() {
        new AlertDialogNoTitleDoubleBtnUtil(this).setConfirmBtnText("确定").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
            @Override
            public void click() {
                YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
                requestBean.setClickId(121);
                requestBean.setSourceId(19);
                httpClient.sendRepairAnalysis(requestBean);
                AgreeFriendApplyRequestBean deleteFriendApplyRequestBean = new AgreeFriendApplyRequestBean();
                deleteFriendApplyRequestBean.setOtherUserId(Long.valueOf(uid));
                httpClient.deleteFriend(deleteFriendApplyRequestBean);
            }
        }).setCancelText("取消").seContent("确定解除好友关系?").show();
    }

    /**
     * Type "1" confirms adding to the blacklist and calls addToBlackList; type "2" confirms
     * removal and calls removeToBlackList, with title and text chosen to match. The button only
     * sends the request; isBlackUser and the label change when responseMeta sees the 226 or 227
     * success.
     */
    protected void showAddBlackDialog(final String type) {
        String title = null;
        String content = null;
        if (type.equals("1")) {
            title = "确定加入黑名单?";
            content = "加入黑名单后,不能再收到对方的消息。";
        } else if (type.equals("2")) {
            title = "确定移出黑名单?";
            content = "你确定要将此人移出黑名单吗？";
        }
        new AlertDialogHavaTitleUtil(this).seContent(content)
                .seTitle(title).confirmBtnOnclickListener(new DialogConfirmBtnClick() {
            @Override
            public void click() {
                if (type.equals("1")) {
                    OperFriendBlackRequestBean operFriendBlackRequestBean = new OperFriendBlackRequestBean();
                    operFriendBlackRequestBean.setOtherUserId(Long.valueOf(uid));
                    httpClient.addToBlackList(operFriendBlackRequestBean);
                } else if (type.equals("2")) {
                    OperFriendBlackRequestBean operFriendBlackRequestBean = new OperFriendBlackRequestBean();
                    operFriendBlackRequestBean.setOtherUserId(Long.valueOf(uid));
                    httpClient.removeToBlackList(operFriendBlackRequestBean);
                }
            }
        }).show();
    }


    /**
     * Shows up to three city names in one row. All four text views start hidden, and a null or
     * empty list hides the section. Two cities show two names; three or more fill the first two
     * and put the third into both userInfoCityTv3, kept INVISIBLE for now, and useInfoCityTv4,
     * leaving the choice to a layout pass.
     */
    private void showOrHideUserCityLayout() {
        userInfoCityTv1.setVisibility(View.GONE);
        userInfoCityTv2.setVisibility(View.GONE);
        userInfoCityTv3.setVisibility(View.GONE);
        useInfoCityTv4.setVisibility(View.GONE);
        if (userBaseInfo.getCityList() == null || userBaseInfo.getCityList().size() <= 0) {
            userInfoCityLayout.setVisibility(View.GONE);
        } else {
            userInfoCityLayout.setVisibility(View.VISIBLE);
            if (userBaseInfo.getCityList().size() >= 3) {// 3个及以上城市
                userInfoCityTv2.setText(userBaseInfo.getCityList().get(1).getName());
                userInfoCityTv3.setText(userBaseInfo.getCityList().get(2).getName());
                useInfoCityTv4.setText(userBaseInfo.getCityList().get(2).getName());
                userInfoCityTv2.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the third name's space in the layout while hidden.
                userInfoCityTv3.setVisibility(View.INVISIBLE);
            } else if (userBaseInfo.getCityList().size() == 2) {// 2个城市
                userInfoCityTv2.setText(userBaseInfo.getCityList().get(1).getName());
                userInfoCityTv2.setVisibility(View.VISIBLE);
            }
            userInfoCityTv1.setText(userBaseInfo.getCityList().get(0).getName());
            userInfoCityTv1.setVisibility(View.VISIBLE);
            if (userBaseInfo.getCityList().size() >= 3) {
                // Three one-shot layout listeners capture widths after layout; each removes itself
                // on its first call. The third reads the label and first-name widths stored by the
                // other two, so it relies on them having run first; before they run those fields
                // are 0.
                tvCity.getViewTreeObserver().addOnGlobalLayoutListener(
                        new OnGlobalLayoutListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout() {
                                tvCity.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                tvCityWidth = tvCity.getWidth();
                            }
                        });
                userInfoCityTv1.getViewTreeObserver().addOnGlobalLayoutListener(
                        new OnGlobalLayoutListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout() {
                                userInfoCityTv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                userInfoCityTv1Width = userInfoCityTv1.getWidth();
                            }
                        });
                userInfoCityTv2.getViewTreeObserver().addOnGlobalLayoutListener(
                        new OnGlobalLayoutListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout() {
                                userInfoCityTv2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                userInfoCityTv2Width = userInfoCityTv2.getWidth();
                                Rect bounds = new Rect();
                                String text = userBaseInfo.getCityList().get(2).getName();
                                TextPaint paint = userInfoCityTv3.getPaint();
                                paint.getTextBounds(text, 0, text.length(), bounds);
                                int width = bounds.width();
                                // Space left for the third name is the screen width minus the
                                // label, the first two names, 75dp, 14.4dp and two 5.6dp gaps. If
                                // it exceeds the third name's text width the name stays inline,
                                // otherwise the copy in useInfoCityTv4 shows. At density 3: 1080 -
                                // 120 - 200 - 200 - about 302 leaves about 258 px, which fits a
                                // 180 px name.
                                if (AppParams.SCREEN_WIDTH
                                        - tvCityWidth
                                        - userInfoCityTv1Width
                                        - userInfoCityTv2Width
                                        - DensityUtil.dip2px(OtherUserActivity2.this, 75f)
                                        - DensityUtil.dip2px(OtherUserActivity2.this, 14.4f)
                                        - DensityUtil.dip2px(OtherUserActivity2.this,
                                        5.6f)
                                                * 2 > width) {
                                    userInfoCityTv3.setVisibility(View.VISIBLE);
                                    useInfoCityTv4.setVisibility(View.GONE);
                                } else {
                                    userInfoCityTv3.setVisibility(View.INVISIBLE);
                                    useInfoCityTv4.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Same scheme as the city row, applied to the industry list and the category text views; only
     * the gap differs, two 7.6dp gaps instead of 5.6dp.
     */
    private void showOrHideUserIndustryLayout() {
        userInfoCategoryTv1.setVisibility(View.GONE);
        userInfoCategoryTv2.setVisibility(View.GONE);
        userInfoCategoryTv3.setVisibility(View.GONE);
        userInfoCategoryTv4.setVisibility(View.GONE);
        if (userBaseInfo.getIndustryList() == null || userBaseInfo.getIndustryList().size() <= 0) {
            userInfoCategoryLayout.setVisibility(View.GONE);
        } else {
            userInfoCategoryLayout.setVisibility(View.VISIBLE);
            if (userBaseInfo.getIndustryList().size() >= 3) {// 3个及以上行业
                userInfoCategoryTv2.setText(userBaseInfo.getIndustryList().get(1).getName());
                userInfoCategoryTv3.setText(userBaseInfo.getIndustryList().get(2).getName());
                userInfoCategoryTv4.setText(userBaseInfo.getIndustryList().get(2).getName());
                userInfoCategoryTv3.setVisibility(View.INVISIBLE);
                userInfoCategoryTv2.setVisibility(View.VISIBLE);
            } else if (userBaseInfo.getIndustryList().size() == 2) {// 2个行业
                userInfoCategoryTv2.setText(userBaseInfo.getIndustryList().get(1).getName());
                userInfoCategoryTv2.setVisibility(View.VISIBLE);
            }
            userInfoCategoryTv1.setText(userBaseInfo.getIndustryList().get(0).getName());
            userInfoCategoryTv1.setVisibility(View.VISIBLE);
            if (userBaseInfo.getIndustryList().size() >= 3) {
                tvCategory.getViewTreeObserver().addOnGlobalLayoutListener(
                        new OnGlobalLayoutListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout() {
                                tvCategory.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                tvCategoryWidth = tvCategory.getWidth();
                            }
                        });
                userInfoCategoryTv1.getViewTreeObserver().addOnGlobalLayoutListener(
                        new OnGlobalLayoutListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout() {
                                userInfoCategoryTv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                userInfoCategoryTv1Width = userInfoCategoryTv1.getWidth();
                            }
                        });
                userInfoCategoryTv2.getViewTreeObserver().addOnGlobalLayoutListener(
                        new OnGlobalLayoutListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout() {
                                userInfoCategoryTv2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                userInfoCategoryTv2Width = userInfoCategoryTv2.getWidth();
                                Rect bounds = new Rect();
                                String text = userBaseInfo.getIndustryList().get(2).getName();
                                TextPaint paint = userInfoCategoryTv3.getPaint();
                                paint.getTextBounds(text, 0, text.length(), bounds);
                                int width = bounds.width();
                                // At density 3 the fixed spacing is about 225 + 43 + 46 = 314 px,
                                // so with a 120 px label and two 200 px names, 1080 - 834 leaves
                                // about 246 px for the third industry name.
                                if (AppParams.SCREEN_WIDTH
                                        - tvCategoryWidth
                                        - userInfoCategoryTv1Width
                                        - userInfoCategoryTv2Width
                                        - DensityUtil.dip2px(OtherUserActivity2.this, 75f)
                                        - DensityUtil.dip2px(OtherUserActivity2.this, 14.4f)
                                        - DensityUtil.dip2px(OtherUserActivity2.this,
                                        7.6f) * 2 > width) {
                                    userInfoCategoryTv3.setVisibility(View.VISIBLE);
                                    userInfoCategoryTv4.setVisibility(View.GONE);
                                } else {
                                    userInfoCategoryTv3.setVisibility(View.INVISIBLE);
                                    userInfoCategoryTv4.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Shows the company introduction section only when its text is non-empty, and hides it
     * otherwise.
     */
    private void showOrHideUserCompanyLayout() {
        if (!TextUtils.isEmpty(userBaseInfo.getCompanyIntroduce())) {
            rlCompanyDesc.setVisibility(View.VISIBLE);
            tvCompanyDesc.setText(userBaseInfo.getCompanyIntroduce());
        } else {
            rlCompanyDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the own or other layout. The first check treats a uid extra other than "0" that
     * differs from the current user's as another user. Afterwards, the uid value alone decides again, with "0"
     * meaning own page, so the second call can override the first.
     */
    private void isOtherOrMine() {
        // 判断是自己还是其他人,0为自己
        intent = getIntent();
        // 判断标志是否是点击传过来的标志
        if (intent.hasExtra("uid") && !"0".equals(uid) && !uid.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
            // Another user's page: userName is read again from the extra before the other-user
            // layout is applied.
            userName = intent.getStringExtra("userName");
            otherShow();
        } else {
            // Own page: requests the push-message count before applying the own layout.
            httpClient.getPushMessageCount();
            mineShow();// 我的页面,默认为此项
        }


        if (intent.hasExtra("uid")) {
            uid = intent.getStringExtra("uid");
        }
        // Examples: with no uid extra, uid stays "0" and mineShow runs in both passes; a uid extra
        // equal to the signed-in uid also gives mineShow twice; any other uid gives otherShow
        // twice.
        if (!("0".equals(uid))) {
            if (AppContent.USER_DETIALS_INFO != null
                    && AppContent.USER_DETIALS_INFO.getUserInfo().getUid()
                    .equals(uid)) {
                mineShow();//我的中心
            } else {
                otherShow();//其他人的中心
            }
        } else {
            mineShow();//我的中心
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "531");
        // Without a uid extra, the own page, user info is fetched again on every resume; another
        // user's page is fetched only in onCreate.
        if (!intent.hasExtra("uid")) {
            httpClient.getUserInfo400(uid);
        }
        // Page start and end for LorvatecMonitorAgent are paired between onResume and onPause
        // under the same page name.
        LorvatecMonitorAgent.getInstance().onPageStart(this, "ViewHisPage");
    }

    @Override
    protected void onPause() {
        super.onPause();

        LorvatecMonitorAgent.getInstance().onPageEnd(this,
                "ViewHisPage", null, null);
    }

    @Override
    public void onClick(View v) {
        // Shared handler for the message, authentication and setting rows registered with this in
        // initView. It fills one intent per view id and starts it after the switch.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.mine_info_layout:// 点击用户信息进入用户信息页面
                intent.setClass(this, UserInfoActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("username", userInfo400ResponseBean.getUserInfo().getUserName());
                break;
            case R.id.mine_mine_msg_layout:// 点击消息进入消息页面
                intent.setClass(this, MineMsgActivity.class);
                break;
            case R.id.mine_authenticatiion_layout:// 点击认证进入认证页面
                LorvatecMonitorAgent.getInstance().eventInfo(this,
                        "IdentityAuthenticationItem", null);
                intent.setClass(this, AuthenticationActivity.class);
                if (AppContent.USER_DETIALS_INFO != null) {
                    intent.putExtra("uid", AppContent.USER_DETIALS_INFO
                            .getUserInfo().getUid());
                    intent.putExtra("page", "MineFragment");
                    // Extras for the authentication page come from the signed-in user, not from
                    // the shown profile. The company name is skipped when empty, and the position
                    // when it still holds the placeholder 必填.
                    if (!"".equals(AppContent.USER_DETIALS_INFO.getUserInfo()
                            .getCompanyName())) {
                        intent.putExtra(
                                "companyName",
                                AppContent.USER_DETIALS_INFO.getUserInfo()
                                        .getCompanyName());
                    }
                    if (!"必填".equals(AppContent.USER_DETIALS_INFO.getUserInfo()
                            .getPosition())) {
                        intent.putExtra(
                                "trade",
                                AppContent.USER_DETIALS_INFO.getUserInfo()
                                        .getPosition());
                    }

                    intent.putExtra("avatarPath", AppContent.USER_DETIALS_INFO
                            .getUserInfo().getHeaderUrl());
                }
                break;
            case R.id.mine_setting_layout:// 点击设置
                // Adds this activity to SettingActivity.CLEAR_ACTIVITY before opening settings.
                SettingActivity.CLEAR_ACTIVITY.add(this);
                intent.setClass(this, SettingActivity.class);
                break;
            default:
                break;
        }
        startActivity(intent);

    }


    private void mineShow() {
        // Shows the owner-only controls: share button, friend-request and friend entries, the edit
        // entry, and the authentication and settings rows. Apart from hiding lineOne and making
        // next unclickable, it only turns views on, so it does not undo an earlier otherShow.
        iv_mine_diliver.setVisibility(View.VISIBLE);
        userShareBtn.setVisibility(View.VISIBLE);
        applyFriendLayout.setVisibility(View.VISIBLE);
        myFriendLayout.setVisibility(View.VISIBLE);
        llEditorMineInfoLayout.setVisibility(View.VISIBLE);
        next.setClickable(false);
        lineOne.setVisibility(View.GONE);
        rlMineTitleLayout.setVisibility(View.VISIBLE);
        aythenticationLayout.setVisibility(View.VISIBLE);
        settingLayout.setVisibility(View.VISIBLE);
        lineTwo.setVisibility(View.VISIBLE);

    }

    private void otherShow() {
        // Hides the owner's share button and dividers and shows the evaluation section. Like
        // mineShow it leaves other views alone, so whichever of the two runs last decides the
        // views they share.
        ivOtherLine.setVisibility(View.GONE);
        iv_mine_diliver.setVisibility(View.GONE);
        userShareBtn.setVisibility(View.GONE);
        rlMineTitleLayout.setVisibility(View.VISIBLE);
        othereValuationLayout.setVisibility(View.VISIBLE);
    }

    // 结束评价列表的刷新
    private Handler reflushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the pull spinner; it runs as a queued message, after onPullUpToRefresh has
            // returned.
            commentScrollView.onRefreshComplete();
        }
    };

    private Handler setUserDetaultPhotoHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Sets the default photo when setPageValue found no header URL; the null check covers
            // a message handled before the view was bound.
            if (avatarImageView != null) {
                avatarImageView
                        .setImageResource(R.drawable.user_photo_default_bg);
            }
        }
    };

    /**
     * Both WeChat callbacks are empty, so share results are not handled on this page.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // Back with the popup open only closes it and returns false without calling the
        // superclass, so the page stays. Any other key, or back with the popup closed, goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && llShareReportLayout.getVisibility() == View.VISIBLE) {
            showShareAndReportExpterPop = false;
            llShareReportLayout.setVisibility(View.GONE);
            ivShareReportArrow.setVisibility(View.GONE);
            shareAndReportExpterBgLayout.setVisibility(View.GONE);
        } else {
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }
}
