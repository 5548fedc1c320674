/*
 * Shows one product evaluation. onCreate reads the evaluation id and entry extras, builds the
 * views and asks whether the reward scheme is open. Every onResume reloads the evaluation, and
 * that response fills the texts, stars, avatar and logo. When the signed-in user wrote the
 * evaluation, the same response also requests reward info, which drives a draggable floating
 * red-envelope icon and an overlay with two reward states: one for the evaluation and one for
 * sharing. Clicks route through onClick to WeChat sharing, in-app friend sharing, profile
 * navigation and reward dialogs, and page views are reported to a monitor agent. Static fields
 * hold the loaded evaluation, the loading dialog and bind flags that other screens can reach.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.OrganizationProductCommentResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardGetRequestBean;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardInfo;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardIsOpenResponseBean;
import com.fenlenor.yueju.net.beans.SnsUserRelation;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.ProductStarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 新的评价详情页
 */
public class EvaluationDetail440Activity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Evaluation id from the intent, sent with every reload in onResume; a missing extra means
     * null is sent.
     */
    private String assessmentId;
    /**
     * Entry marker from the intent; only whether it is empty matters. A non-empty value hides the
     * product header and switches the section spacing rules in the detail response.
     */
    private String fromPage;

    /**
     * Full-screen backdrop of the share sheet; tapping it, or pressing any key while it is
     * visible, slides the sheet back down.
     */
    private RelativeLayout sharePopLayout;
    private LinearLayout sharePopBottomLayout;
    /**
     * Share targets inside the sheet: WeChat, the WeChat friends-circle target and in-app friends,
     * each handled in onClick.
     */
    private RelativeLayout wxShareBtnLayout;
    private RelativeLayout wxFriendsShareBtnLayout;
    private RelativeLayout yuejuFriendShareBtnLayout;

    /**
     * Text views for the four evaluation sections and their headings; the detail response shows or
     * hides each text and its heading together.
     */
    private TextView tvProductName;
    private ImageView ivProductLogo;
    private TextView tvProductSolveProblem;
    private TextView tvProductSuggest;
    private TextView tvProductSolveProblemTips;
    private TextView tvProductSuggestTips;
    private TextView tvMostLoveProductReason;
    private TextView tvMostLoveProductReasonTips;
    private TextView tvSuppotOtherUserSuggest;
    private TextView tvSuppotOtherUserSuggestTips;
    private TextView tvEvaluationTime;
    private ImageView ivEvaluationUserHead;
    private TextView tvEvaluationUserName;
    /**
     * Avatar options: stub and empty-URI cases use one default image, load failures use another,
     * and the bitmap is drawn by the circle displayer with an argument of 0 dp converted to px.
     */
    private DisplayImageOptions circlePicOptions;
    private LinearLayout productStarLayout;
    /**
     * Floating red-envelope icon: it can be dragged vertically, rotates while any reward is
     * claimable and opens the reward overlay on tap.
     */
    private ImageView ivRedEnvelopes;
    /**
     * Reward overlay holding both state images; the floating icon opens it, and the cancel image,
     * a key press or any dialog action closes it.
     */
    private RelativeLayout rlReceiveRedEnvelopeBgLayout;
    private ImageView ivRedEnvelopReceiveState;
    private ImageView ivShareRedEnvelopReceiveState;
    /**
     * Floating icon height in px, converted from 55.77 dp in onCreate; initView subtracts it from
     * the screen height to place the icon.
     */
    private int redEnvelopHeight;
    /**
     * Taller height and top offset given to a state image once that reward has been received
     * (rewarded_type).
     */
    private int alreadyReceiveRedEnvelopHeight;
    private int alreadyReceiveRedEnvelopTopMargin;
    private RelativeLayout rlProductLayout;
    /**
     * Amount label, visible only while the evaluation reward is claimable.
     */
    private TextView tvCanReceiveMoneyTips;

    /**
     * Last loaded evaluation. It is static, so it outlives this instance and is null until the
     * first detail response, which is why the click handlers check it first.
     */
    public static OrganizationProductCommentResponseBean organizationProductCommentResponseBean;

    /**
     * Set from the reward-open response requested in onCreate; false until that response arrives.
     */
    private boolean openStatus = false;
    /**
     * True when any entry in the latest reward info is in reward_type or wechat_info_type, which
     * are the conditions that can still be claimed.
     */
    private boolean canReceiveRedEnvelopn = false;
    /**
     * Current reward amount of the assessment_type entry; the label shows it divided by 100.
     */
    private int currentAssessmentReward;
    /**
     * Condition of the assessment_type entry. It chooses the evaluation state image and which
     * dialog a tap opens, and it stays null until reward info loads.
     */
    private String assessmentConditionType;
    private String wechatName;
    /**
     * Condition of the shared_type entry, used the same way for the share reward.
     */
    private String shareConditionType;
    private String shareWechatName;
    /**
     * Set true when this screen starts the WeChat bind, while the same flag on four other screens
     * is cleared.
     */
    public static boolean isBindWX = false;
    /**
     * Static so the static bindWXHandler and a later onResume can both dismiss the dialog that
     * showBindWxDialog created.
     */
    private static LoadingDialogUtil loadingDialogUtil;
    /**
     * Intent extra; when it is non-empty, the share-reward dialog closes this screen instead of
     * opening the evaluation list.
     */
    private String jump;
    /**
     * Raised when the author shares to the WeChat friends-circle target; this class never resets
     * it.
     */
    public static boolean isSharedEvaluationToWxFriends = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_detail_440_activity);
        circlePicOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.user_photo_default_bg)
                .showImageForEmptyUri(R.drawable.user_photo_default_bg)
                .showImageOnFail(R.drawable.default_avatar_has_url)
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0)))
                .build();
        // The extras must be read before initView, because initView hides the product header when
        // fromPage is non-empty.
        assessmentId = getIntent().getStringExtra("assessmentId");
        fromPage = getIntent().getStringExtra("fromPage");
        jump = getIntent().getStringExtra("jump");
        // Also needed before initView, which places the floating icon using this height.
        redEnvelopHeight = DensityUtil.dip2px(this, 55.77f);

        alreadyReceiveRedEnvelopHeight = DensityUtil.dip2px(this, 125);
        alreadyReceiveRedEnvelopTopMargin = DensityUtil.dip2px(this, 15.4f);
        initView();
        // Only asks whether rewards are open; the evaluation itself loads in onResume. openStatus
        // stays false until this reply returns, so reward info that arrives earlier hides the
        // floating icon until the next refresh.
        httpClient.organizationProductRewardIsOpen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LorvatecMonitorAgent.getInstance().onPageStart(this, "ViewCommentDetailPage");
        // Reloads on every resume, so coming back from binding, the settings screen or a share
        // refreshes the texts and, for the author, the reward states.
        httpClient.getCommentProductDetail(assessmentId);
        // Closes a loading dialog left open by the bind flow once the user returns to this screen.
        if (loadingDialogUtil != null) {
            loadingDialogUtil.dismiss();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The product title is added only after an evaluation has loaded; before that the map is
        // sent empty.
        Map<String, Object> customParams = new HashMap<String, Object>();
        if (organizationProductCommentResponseBean != null) {
            customParams.put("ProductTitle", organizationProductCommentResponseBean.getProductName());
        }

        LorvatecMonitorAgent.getInstance().onPageEnd(this,
                "ViewCommentDetailPage", null, customParams);
    }

    @Override
    public void responseMeta(int requestType, Meta meta) {
        super.responseMeta(requestType, meta);
        if (requestType == 289) {
            if (meta.getState() == 0) {
                // Zero state: a toast tells the user the envelope was sent to WeChat.
                ToastUtil.show(this, "红包已发出，请前往微信查收");
                httpClient.organizationProductRewardInfo();
            }
        } else if (requestType == 147) {
            if (meta.getState() == 0) {
                // Zero state: a toast reports a successful bind.
                ToastUtil.show(this, "绑定成功");
                httpClient.organizationProductRewardInfo();
            }
        } else if (290 == requestType) {
            if (meta.getState() == 0) {
                // No toast here, only a console line before the reload.
                System.out.println("TEST FENXIANG ");
                httpClient.organizationProductRewardInfo();
            }

        }
    }

    @Override
    protected void responsegetHasBindWx(Meta meta) {
        super.responsegetHasBindWx(meta);
        String content = "";
        // State 202 shows the server's own message; any other state shows a fixed failure text
        // with a contact number, in a dialog with one dismiss button.
        if (meta.getState() == 202) {
            content = meta.getMessage();
        } else {
            content = "绑定失败，请联系易选型小秘书 400-0000-000";
        }
        new AlertDialogNoTitle(EvaluationDetail440Activity.this).seContent(content).setCancelText("知道了").show().cencalBtnOnclickListener();
    }

    @Override
    public void responseOrganizationProductRewardIsOpen(ContentBean contentBean) {
        super.responseOrganizationProductRewardIsOpen(contentBean);
        // A null bean leaves openStatus unchanged; any status other than 1 turns it off.
        if (contentBean != null) {
            OrganizationProductRewardIsOpenResponseBean organizationProductRewardIsOpenResponseBean = (OrganizationProductRewardIsOpenResponseBean) contentBean;
            if (organizationProductRewardIsOpenResponseBean.getOpenStatus() == 1) {
                openStatus = true;
            } else {
                openStatus = false;
            }
        }
    }

    @Override
    public void responseOrganizationProductRewardInfo(ContentBeanList contentBean) {
        super.responseOrganizationProductRewardInfo(contentBean);

        // Rebuilds all reward UI from the list. A null or empty list changes nothing, so the
        // previous state stays on screen.
        if (contentBean != null) {

            if (contentBean.getContentBeanList() != null && contentBean.getContentBeanList().size() > 0) {
                // Reset before the loop so that a reward claimed since the last refresh no longer
                // keeps the icon active.
                canReceiveRedEnvelopn = false;
                for (int i = 0; i < contentBean.getContentBeanList().size(); i++) {
                    OrganizationProductRewardInfo organizationProductRewardInfo = (OrganizationProductRewardInfo) contentBean.getContentBeanList().get(i);
                    // One entry in a claimable condition is enough to activate the floating icon.
                    // Otherwise the entries are split by reward type, and if two entries share a
                    // type the later one wins.
                    if (organizationProductRewardInfo.getConditionType().equals("reward_type")
                            || organizationProductRewardInfo.getConditionType().equals("wechat_info_type")) {
                        canReceiveRedEnvelopn = true;
                    }
                    if (organizationProductRewardInfo.getRewardType().equals("assessment_type")) {
                        currentAssessmentReward = organizationProductRewardInfo.getCurrentReward();
                        assessmentConditionType = organizationProductRewardInfo.getConditionType();
                        wechatName = organizationProductRewardInfo.getWechatName();
                    } else if (organizationProductRewardInfo.getRewardType().equals("shared_type")) {
                        shareConditionType = organizationProductRewardInfo.getConditionType();
                        shareWechatName = organizationProductRewardInfo.getWechatName();
                    }
                }
                // Hidden first and shown again only in the claimable evaluation branch below.
                tvCanReceiveMoneyTips.setVisibility(View.GONE);
                // Claimable: switch to the active image and start the rotation. Otherwise stop any
                // running rotation and show the inactive image. AnimUtils.startAnima is a static
                // flag shared with that helper.
                if (canReceiveRedEnvelopn) {
                    ivRedEnvelopes
                            .setBackgroundResource(R.drawable.ic_recceive_red_envelope);
                    AnimUtils.startAnima = true;
                    AnimUtils.startRotateAnimation(ivRedEnvelopes);
                } else {
                    ivRedEnvelopes.clearAnimation();
                    AnimUtils.startAnima = false;
                    ivRedEnvelopes
                            .setBackgroundResource(R.drawable.ic_can_not_receive_float_envelop);
                }
                // rewarded_type shows the already-received image at the taller height and offset.
                // The params object is changed and set back so the new size is laid out.
                if (assessmentConditionType.equals("rewarded_type")) {
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivRedEnvelopReceiveState
                            .getLayoutParams();
                    ivRedEnvelopReceiveState
                            .setBackgroundResource(R.drawable.ic_already_receive_red_envelop);
                    layoutParams2.height = alreadyReceiveRedEnvelopHeight;
                    layoutParams2.topMargin = alreadyReceiveRedEnvelopTopMargin;
                    ivRedEnvelopReceiveState.setLayoutParams(layoutParams2);
                } else if (assessmentConditionType.equals("reward_type")
                        || assessmentConditionType
                        .equals("wechat_info_type")) {
                    ivRedEnvelopReceiveState
                            .setBackgroundResource(R.drawable.ic_can_receive_red_envelop);
                    // Integer division drops the remainder: a reward of 550 shows 5, and 99 shows
                    // 0.
                    int canReceiveRedCount = currentAssessmentReward / 100;
                    tvCanReceiveMoneyTips.setVisibility(View.VISIBLE);
                    tvCanReceiveMoneyTips.setText("可领取" + canReceiveRedCount + "元");
                } else {
                    // Any other condition, for example unfinished_type or auditing_type, gets the
                    // cannot-receive image.
                    ivRedEnvelopReceiveState
                            .setBackgroundResource(R.drawable.ic_can_not_receive_red_envelop);
                }

                // The share state follows the same three-way rule, without the amount label.
                if (shareConditionType.equals("rewarded_type")) {
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivShareRedEnvelopReceiveState
                            .getLayoutParams();
                    ivShareRedEnvelopReceiveState
                            .setBackgroundResource(R.drawable.ic_already_receive_red_envelop);
                    layoutParams2.height = alreadyReceiveRedEnvelopHeight;
                    layoutParams2.topMargin = alreadyReceiveRedEnvelopTopMargin;
                    ivShareRedEnvelopReceiveState.setLayoutParams(layoutParams2);
                } else if (shareConditionType.equals("reward_type")
                        || shareConditionType
                        .equals("wechat_info_type")) {
                    ivShareRedEnvelopReceiveState
                            .setBackgroundResource(R.drawable.ic_can_receive_red_envelop);
                } else {
                    ivShareRedEnvelopReceiveState
                            .setBackgroundResource(R.drawable.ic_can_not_receive_red_envelop);
                }

                // The floating icon shows only when rewards are open, a user is signed in and that
                // user wrote the evaluation, and it hides once both rewards are received. The
                // numeric user id is turned into text and compared with the uid string.
                if (openStatus && AppContent.USER_DETIALS_INFO != null
                        && new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getBasicInfo().getUserId())).toString().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                    if (assessmentConditionType.equals("rewarded_type") && shareConditionType.equals("rewarded_type")) {
                        ivRedEnvelopes.setVisibility(View.GONE);
                    } else {
                        ivRedEnvelopes.setVisibility(View.VISIBLE);
                    }

                } else {
                    ivRedEnvelopes.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void responseGet410UserRelation(SnsUserRelation snsUserRelationBean) {
        super.responseGet410UserRelation(snsUserRelationBean);
        if (snsUserRelationBean != null) {
            // The value "1" means friends here and opens the profile; anything else offers to send
            // a friend request.
            if (snsUserRelationBean.getIsFriend().equals("1")) {
                Intent it = new Intent(EvaluationDetail440Activity.this, OtherUserActivity2.class);
                String myFriendUserId = new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getBasicInfo().getUserId())).toString();
                String userName = organizationProductCommentResponseBean.getBasicInfo().getUserName();
                // uid and name are passed only when the evaluation is not the signed-in user's;
                // without them the profile screen gets no extras.
                if (AppContent.USER_DETIALS_INFO == null ||
                        (AppContent.USER_DETIALS_INFO != null && !myFriendUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
                    it.putExtra("uid", myFriendUserId);
                    it.putExtra("userName", userName);
                }
                startActivity(it);
            } else {
                // The dismiss listener does nothing; the single button opens the friend-request
                // screen with the author's id.
                new AlertDialogNoTitle(EvaluationDetail440Activity.this).seContent("添加成为好友后，即可知道此人的身份").setCancelText("添加好友").show().dismissDialogListener(
                        new DialogConfirmBtnClick() {
                            @Override
                            public void click() {

                            }
                        }
                ).cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        String myFriendUserId = new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getBasicInfo().getUserId())).toString();
                        Intent intent = new Intent(EvaluationDetail440Activity.this, BecomeFriendApplyActivity.class);
                        intent.putExtra("otherUserId", myFriendUserId);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void responseOrganizationProductAssessmentDetail(
            ContentBean contentBean) {
        // Fills the page from the evaluation. The author check below is the only trigger for
        // reward info, so other viewers never load reward state.
        super.responseOrganizationProductAssessmentDetail(contentBean);
        if (contentBean != null) {
            organizationProductCommentResponseBean = (OrganizationProductCommentResponseBean) contentBean;
            if (AppContent.USER_DETIALS_INFO != null && new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getBasicInfo().getUserId())).toString().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                httpClient.organizationProductRewardInfo();
            }
            // Each of the four sections hides its text and heading when empty; a non-empty section
            // also shows its icon. Icons are only ever shown here, never hidden, so their layout
            // default applies otherwise.
            if (!TextUtils.isEmpty(organizationProductCommentResponseBean
                    .getAfterSalesService())) {
                tvSuppotOtherUserSuggestTips.setVisibility(View.VISIBLE);
                tvSuppotOtherUserSuggest.setVisibility(View.VISIBLE);
                tvSuppotOtherUserSuggest
                        .setText(organizationProductCommentResponseBean
                                .getAfterSalesService());
                ivAfterProbleme.setVisibility(View.VISIBLE);
            } else {
                tvSuppotOtherUserSuggest.setVisibility(View.GONE);
                tvSuppotOtherUserSuggestTips.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(organizationProductCommentResponseBean
                    .getProdExperience())) {
                tvMostLoveProductReason.setVisibility(View.VISIBLE);
                tvMostLoveProductReasonTips.setVisibility(View.VISIBLE);
                tvMostLoveProductReason
                        .setText(organizationProductCommentResponseBean
                                .getProdExperience());
                ivProExpterience.setVisibility(View.VISIBLE);
            } else {
                tvMostLoveProductReason.setVisibility(View.GONE);
                tvMostLoveProductReasonTips.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(organizationProductCommentResponseBean
                    .getDeployment())) {
                tvProductSolveProblem.setVisibility(View.VISIBLE);
                tvProductSolveProblemTips.setVisibility(View.VISIBLE);
                tvProductSolveProblem
                        .setText(organizationProductCommentResponseBean
                                .getDeployment());
                ivDeplonyMent.setVisibility(View.VISIBLE);
            } else {
                tvProductSolveProblem.setVisibility(View.GONE);
                tvProductSolveProblemTips.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(organizationProductCommentResponseBean
                    .getPreSalesService())) {
                tvProductSuggest.setVisibility(View.VISIBLE);
                tvProductSuggestTips.setVisibility(View.VISIBLE);
                tvProductSuggest.setText(organizationProductCommentResponseBean
                        .getPreSalesService());
                ivPreProbleme.setVisibility(View.VISIBLE);
            } else {
                tvProductSuggest.setVisibility(View.GONE);
                tvProductSuggestTips.setVisibility(View.GONE);
            }
            // Any privilege status other than -1 shows the badge; the badge is never hidden here.
            if(organizationProductCommentResponseBean.getBasicInfo().getUserPrivilegesStatus()!=-1){
                expterStatus.setVisibility(View.VISIBLE);
                expterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
            }
            // Icon margins test for null, not for emptiness, so an empty string still counts as
            // present. When every section after product experience is null, that icon loses its
            // left margin; the next two blocks apply the same rule to the deployment and pre-sales
            // icons.
            if (organizationProductCommentResponseBean.getDeployment() == null
                    && organizationProductCommentResponseBean.getPreSalesService() == null
                    && organizationProductCommentResponseBean
                    .getAfterSalesService() == null) {
                android.widget.RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) ivProExpterience
                        .getLayoutParams();
                relativeLayout.leftMargin = 0;
                ivProExpterience.setLayoutParams(relativeLayout);
            }
            if (organizationProductCommentResponseBean.getPreSalesService() == null
                    && organizationProductCommentResponseBean
                    .getAfterSalesService() == null) {
                android.widget.RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) ivDeplonyMent
                        .getLayoutParams();
                relativeLayout.leftMargin = 0;
                ivDeplonyMent.setLayoutParams(relativeLayout);
            }

            if (organizationProductCommentResponseBean
                    .getAfterSalesService() == null) {
                android.widget.RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) ivPreProbleme
                        .getLayoutParams();
                relativeLayout.leftMargin = 0;
                ivPreProbleme.setLayoutParams(relativeLayout);
            }
            // Without fromPage, the experience heading gets a fixed top margin of 20.67 dp.
            if (TextUtils.isEmpty(fromPage)) {
                android.widget.RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) tvMostLoveProductReasonTips
                        .getLayoutParams();
                relativeLayout.topMargin = DensityUtil.dip2px(this, 20.67f);
                tvMostLoveProductReasonTips.setLayoutParams(relativeLayout);
            }

            // With fromPage set, a heading whose earlier sections are all null becomes the first
            // on the page and gets a 10 dp top margin. For example, if only pre-sales and
            // after-sales are present, the pre-sales heading moves up.
            if (!TextUtils.isEmpty(fromPage)) {
                if (organizationProductCommentResponseBean
                        .getProdExperience() == null) {
                    android.widget.RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) tvProductSolveProblemTips
                            .getLayoutParams();
                    relativeLayout.topMargin = DensityUtil.dip2px(this, 10);
                    tvProductSolveProblemTips.setLayoutParams(relativeLayout);
                }
            }

            if (!TextUtils.isEmpty(fromPage)) {
                if (organizationProductCommentResponseBean
                        .getProdExperience() == null
                        && organizationProductCommentResponseBean
                        .getDeployment() == null) {
                    android.widget.RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) tvProductSuggestTips
                            .getLayoutParams();
                    relativeLayout.topMargin = DensityUtil.dip2px(this, 10);
                    tvProductSuggestTips.setLayoutParams(relativeLayout);
                }
            }

            if (!TextUtils.isEmpty(fromPage)) {
                if (organizationProductCommentResponseBean
                        .getProdExperience() == null
                        && organizationProductCommentResponseBean
                        .getDeployment() == null
                        && organizationProductCommentResponseBean
                        .getPreSalesService() == null) {
                    android.widget.RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) tvSuppotOtherUserSuggestTips
                            .getLayoutParams();
                    relativeLayout.topMargin = DensityUtil.dip2px(this, 10);
                    tvSuppotOtherUserSuggestTips.setLayoutParams(relativeLayout);
                }
            }
            // The full URL is built from the head path, and the loader fills the avatar
            // asynchronously with the circular options.
            AppContent.IMAGE_LOADER.displayImage(AppContent
                            .getImageUrlHeader("test",
                                    organizationProductCommentResponseBean
                                            .getBasicInfo().getUserHeadUrl()),
                    ivEvaluationUserHead, circlePicOptions, null);
            tvEvaluationUserName
                    .setText(organizationProductCommentResponseBean
                            .getBasicInfo().getUserName());
            tvEvaluationTime.setText(organizationProductCommentResponseBean
                    .getCreateTime());
            // A score of zero or less leaves the stars as they were laid out.
            if (organizationProductCommentResponseBean.getScore() > 0) {
                // The score is divided by 10, rounded to a whole number, divided by 10 again and
                // halved. A score of 740 gives 74, then 7.4, then 3.7 stars. Math.round rounds
                // halves up, so 745 gives 3.75.
                float fScore = (organizationProductCommentResponseBean
                        .getScore()) / 10.0f;
                fScore = Math.round(fScore) / 10.0f;
                fScore = fScore / 2.0f;
                float fCount = fScore;
                int i = 0;
                int iCount = (int) fCount;
                // Fills the whole stars, 3 for a value of 3.7. The children of the star layout
                // must be ProductStarView instances.
                for (; i < iCount; i++) {
                    ProductStarView obj = (ProductStarView) productStarLayout
                            .getChildAt(i);
                    obj.setDrawPercent(1.0f);
                    obj.invalidate();
                }
                // The next star draws the fractional part rounded to one decimal, 0.7 for 3.7.
                // With five whole stars there is no star left to draw.
                if (i < 5) {
                    ProductStarView obj = (ProductStarView) productStarLayout
                            .getChildAt(i);
                    obj.setDrawPercent(Math.round((fCount - iCount) * 10) / 10.0f);
                    obj.invalidate();
                }
            }
            // The logo loads with no options, so the loader's defaults apply.
            AppContent.IMAGE_LOADER.displayImage(AppContent
                    .getImageUrlHeader("test",
                            organizationProductCommentResponseBean
                                    .getLogoUrl()), ivProductLogo, null, null);

            tvProductName.setText(organizationProductCommentResponseBean.getProductName());

        }
    }

    /**
     * Bottom bar the share sheet slides over.
     */
    private RelativeLayout rlBottomShareLayout;
    /**
     * Top bound of the drag, 50 dp.
     */
    private int voiceSuspensionBottomViewMinHeight;
    /**
     * Bottom bound of the drag: the screen height minus 50 dp, 26.2 dp and the status bar. At 3x
     * density with a 1920 px screen and a 72 px status bar, that is about 1920 - 150 - 79 - 72 =
     * 1619 px.
     */
    private int voiceSuspensionBottomViewMaxHeight;

    /**
     * Section icons; their left margin is removed when the sections after them are absent.
     */
    private ImageView ivProExpterience;
    private ImageView ivDeplonyMent;
    private ImageView ivPreProbleme;
    private ImageView ivAfterProbleme;
    /**
     * Privilege badge, shown when the author's privilege status is not -1.
     */
    private ImageView expterStatus;

    /**
     * Binds views and listeners. It must run after the extras are read and before any response
     * handler touches the views.
     */
    private void initView() {
        tvCanReceiveMoneyTips = (TextView) findViewById(R.id.tv_can_receive_money_tips);

        voiceSuspensionBottomViewMinHeight = DensityUtil.dip2px(this,
                50);
        // Computed here because it needs a context for dip2px and the screen sizes from AppParams.
        voiceSuspensionBottomViewMaxHeight = AppParams.SCREEN_HEIGHT
                - voiceSuspensionBottomViewMinHeight
                - DensityUtil.dip2px(this, 26.2f)
                - AppParams.STATUS_BAR_HEIGHT;

        rlBottomShareLayout = (RelativeLayout) findViewById(R.id.rl_bottom_share_layout);

        ivProExpterience = (ImageView) findViewById(R.id.iv_pro_expterience);
        ivDeplonyMent = (ImageView) findViewById(R.id.iv_deplony_ment);
        ivPreProbleme = (ImageView) findViewById(R.id.iv_pre_probleme);
        ivAfterProbleme = (ImageView) findViewById(R.id.iv_after_probleme);
        expterStatus = (ImageView)findViewById(R.id.expter_status);

        tvProductName = (TextView) findViewById(R.id.tv_product_name);
        rlProductLayout = (RelativeLayout) findViewById(R.id.rl_product_layout);
        // A non-empty fromPage hides the product header, which also makes its click into product
        // detail unreachable.
        if (!TextUtils.isEmpty(fromPage)) {
            rlProductLayout.setVisibility(View.GONE);
        }
        rlProductLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored until the evaluation has loaded.
                if (organizationProductCommentResponseBean != null) {
                    Intent it = new Intent(EvaluationDetail440Activity.this,
                            OrganizationProductDetailPageActivity.class);
                    it.putExtra("productId",
                            organizationProductCommentResponseBean
                                    .getProductId());
                    startActivity(it);
                }
            }
        });
        ivProductLogo = (ImageView) findViewById(R.id.iv_product_logo);
        tvProductSolveProblemTips = (TextView) findViewById(R.id.tv_product_solve_problem_tips);
        tvMostLoveProductReasonTips = (TextView) findViewById(R.id.tv_most_love_product_reason_tips);
        tvProductSuggestTips = (TextView) findViewById(R.id.tv_product_suggest_tips);
        // Holds the star views that the detail response fills by child index.
        productStarLayout = (LinearLayout) findViewById(R.id.product_gray_star_layout);
        ivRedEnvelopes = (ImageView) findViewById(R.id.iv_receive_red_envelopes);
        ivRedEnvelopes.setOnClickListener(this);
        // Kept so a drag can store its final top on these params at ACTION_UP.
        ivRedEnvelopeslayoutParams2 = (RelativeLayout.LayoutParams) ivRedEnvelopes
                .getLayoutParams();
        // Lets the floating icon be dragged vertically; a press that moves less than length dp
        // still counts as a click.
        ivRedEnvelopes.setOnTouchListener(new View.OnTouchListener() {
            private int bottom;
            private int top;
            int lastY;
            int lastX;
            private int btnHeight;
            private int right;
            private int left;
            int startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int ea = event.getAction();
                switch (ea) {
                    // Start of a press: remember where it began and clear the drag flag.
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        startY = (int) event.getRawY();
                        isTouch = false;
                        startTime = System.currentTimeMillis();
                        break;
                    // Moves by the vertical delta only; left and right come from the view's
                    // current bounds.
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        left = v.getLeft();
                        top = v.getTop() + dy;
                        right = v.getRight();
                        bottom = v.getBottom() + dy;
                        // Clamps the icon between the top and bottom bounds. A move that would
                        // pass the bottom is stopped with the icon's full height still inside.
                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }
                        if (top < voiceSuspensionBottomViewMinHeight) {
                            top = voiceSuspensionBottomViewMinHeight;
                            bottom = top + v.getHeight();
                        }
                        if (bottom > voiceSuspensionBottomViewMaxHeight) {
                            bottom = voiceSuspensionBottomViewMaxHeight;
                            top = bottom - v.getHeight();
                        }
                        // 设置不能出界
                        v.layout(left, top, right, bottom);
                        // Once the total vertical travel since ACTION_DOWN exceeds length (5 dp),
                        // the gesture counts as a drag. For example, 20 px at 3x density is about
                        // 6.7 dp.
                        if (length < DensityUtil.px2dip(
                                EvaluationDetail440Activity.this,
                                Math.abs(event.getRawY() - startY))) {
                            isTouch = true;
                        }

                        // 记录当前坐标
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endTime = System.currentTimeMillis();
                        if (isTouch) {
                            // Storing the final top in topMargin lets the position survive the
                            // next layout pass instead of snapping back.
                            ivRedEnvelopeslayoutParams2.topMargin = top;
                            ivRedEnvelopes
                                    .setLayoutParams(ivRedEnvelopeslayoutParams2);
                        }
                        v.layout(left, top, right, bottom);
                        break;
                }

                // Returning true for a drag consumes the event, so the view's own click handling
                // never sees the release and the overlay does not open.
                return isTouch;
            }
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRedEnvelopes
                .getLayoutParams();
        // 55% 目前写死
        layoutParams.topMargin = (int) ((AppParams.SCREEN_HEIGHT - redEnvelopHeight) * 0.55);
        ivRedEnvelopes.setLayoutParams(layoutParams);

        // The overlay, both state images and the cancel image all route their clicks through
        // onClick.
        rlReceiveRedEnvelopeBgLayout = (RelativeLayout) findViewById(R.id.rl_receive_red_envelope_bg_layout);
        rlReceiveRedEnvelopeBgLayout.setOnClickListener(this);
        ivRedEnvelopReceiveState = (ImageView) findViewById(R.id.iv_red_envelop_receive_state);
        ivRedEnvelopReceiveState.setOnClickListener(this);
        ivShareRedEnvelopReceiveState = (ImageView) findViewById(R.id.iv_share_red_envelop_receive_state);
        ivShareRedEnvelopReceiveState.setOnClickListener(this);
        ImageView ivCancleReceiveRedEnvelop = (ImageView) findViewById(R.id.iv_cancle_receive_red_envelop);
        ivCancleReceiveRedEnvelop.setOnClickListener(this);
        ivEvaluationUserHead = (ImageView) findViewById(R.id.iv_evaluation_user_head);
        // Avatar tap: the user's own evaluation opens the profile screen without extras, an
        // anonymous one first checks friendship, and any other opens the author's profile
        // directly.
        ivEvaluationUserHead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (organizationProductCommentResponseBean == null) {
                    return;
                }
                String myFriendUserId = new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getBasicInfo().getUserId())).toString();

                if (AppContent.USER_DETIALS_INFO != null &&
                        myFriendUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                    Intent it = new Intent(EvaluationDetail440Activity.this, OtherUserActivity2.class);
                    startActivity(it);
                } else {
                    if (organizationProductCommentResponseBean.getIsAnonymity() == 1) {
                        httpClient.getUserRelation(myFriendUserId);
                    } else {
                        Intent it = new Intent(EvaluationDetail440Activity.this, OtherUserActivity2.class);
                        String userName = organizationProductCommentResponseBean.getBasicInfo().getUserName();
                        // Always true here, since the outer branch has already ruled out the
                        // signed-in author.
                        if (AppContent.USER_DETIALS_INFO == null ||
                                (AppContent.USER_DETIALS_INFO != null && !myFriendUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
                            it.putExtra("uid", myFriendUserId);
                            it.putExtra("userName", userName);
                        }
                        startActivity(it);
                    }

                }
            }
        });
        tvEvaluationUserName = (TextView) findViewById(R.id.tv_evaluation_user_name);
        tvEvaluationTime = (TextView) findViewById(R.id.tv_evaluation_time);
        tvMostLoveProductReason = (TextView) findViewById(R.id.tv_most_love_product_reason);
        tvProductSolveProblem = (TextView) findViewById(R.id.tv_product_solve_problem);
        tvProductSuggest = (TextView) findViewById(R.id.tv_product_suggest);
        tvSuppotOtherUserSuggestTips = (TextView) findViewById(R.id.tv_suppot_other_user_suggest_tips);
        tvSuppotOtherUserSuggest = (TextView) findViewById(R.id.tv_suppot_other_user_suggest);
        // Back, share and the share-sheet targets all use this activity as their click listener.
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        Button share_btn = (Button) findViewById(R.id.share_btn);
        share_btn.setOnClickListener(this);
        sharePopLayout = (RelativeLayout) findViewById(R.id.share_pop_layout);
        sharePopBottomLayout = (LinearLayout) findViewById(R.id.share_pop_bottom_layout);
        wxShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_share_btn_layout);
        wxFriendsShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_friends_share_btn_layout);
        yuejuFriendShareBtnLayout = (RelativeLayout) findViewById(R.id.yueju_friends_share_btn_layout);
        wxShareBtnLayout.setOnClickListener(this);
        wxFriendsShareBtnLayout.setOnClickListener(this);
        yuejuFriendShareBtnLayout.setOnClickListener(this);
        sharePopLayout.setOnClickListener(this);
        sharePopBottomLayout.setOnClickListener(this);
    }

    /**
     * Shared with the drag listener: true once the current press has moved far enough to count as
     * a drag.
     */
    private boolean isTouch = false;
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Drag threshold in dp, compared with the vertical travel converted from px.
     */
    private int length = 5;

    /**
     * Explains why the evaluation reward cannot be claimed yet. It is called only with the three
     * states matched here; any other state would leave content null.
     */
    public void showCanNotReceiveRedEnvelopDialog(String checkState) {
        String content = null;
        if (checkState.equals("unfinished_type")) {
            content = "您尚未发布产品评价，请发布后领取红包。";
        } else if (checkState.equals("auditing_type")) {
            content = "您发布的评价正在审核中，请耐心等待，关注我们发给您的信息。";
        } else if (checkState.equals("audit_failed_type")) {
            content = "很抱歉，您发布的评价未通过审核。您可以在“我的评价”里修改后重新发布，或发布其他产品评价来领取红包。有任何疑问请拨打客服电话：13000000000。";
        }
        // The single button opens the product list and closes the reward overlay; dismissing the
        // dialog does nothing.
        new AlertDialogNoTitle(EvaluationDetail440Activity.this).seContent(content).setCancelText("发布评价").show().dismissDialogListener(new DialogConfirmBtnClick() {
            @Override
            public void click() {
            }
        }).cancelBtnOnclickListener(new DialogConfirmBtnClick() {
            @Override
            public void click() {
                Intent it = new Intent(EvaluationDetail440Activity.this, OrganizationProductListPageActivity.class);
                startActivity(it);
                rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Prompts the user to share an evaluation for the share reward.
     */
    public void showShareRedEnvelopDialog() {
        new AlertDialogNoTitle(EvaluationDetail440Activity.this).seContent("快去分享一篇自己写的评价到朋友圈，领取红包吧。\n评价审核通过才有效哦。").setCancelText("去分享")
                .dismissDialogListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                    }
                }).show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {
            @Override
            public void click() {
                // The overlay closes first. The screen then finishes when jump was given, or opens
                // the user's evaluation list with type "0".
                rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(jump)) {
                    finish();
                } else {
                    Intent intent = new Intent(EvaluationDetail440Activity.this, MineOrOtherEvaluationList440Activity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Asks the user to bind a WeChat account; dismissing the dialog does nothing.
     */
    public void showBindWxDialog() {
        new AlertDialogNoTitle(EvaluationDetail440Activity.this).seContent("请您绑定微信号，此微信号将用于接收易选型发来的红包。").setCancelText("去绑定").show().dismissDialogListener(new DialogConfirmBtnClick() {
            @Override
            public void click() {

            }
        }).cancelBtnOnclickListener(new DialogConfirmBtnClick() {
            @Override
            public void click() {
                // The overlay closes before the install check, so without WeChat the user sees
                // only a toast.
                rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
                if (!SocialStageUtil.isWXAppInstalledAndSupported(EvaluationDetail440Activity.this)) {
                    ToastUtil.show(EvaluationDetail440Activity.this, "您尚未安装微信");
                } else {
                    // The dialog is stored in the static field so the handler or onResume can
                    // close it.
                    loadingDialogUtil = new LoadingDialogUtil(EvaluationDetail440Activity.this);
                    loadingDialogUtil.show();
                    // Leaves this screen's flag as the only one set, clearing the same flag on
                    // four other screens.
                    isBindWX = true;
                    OrganizationProductDetailPageActivity.isBindWX = false;
                    LoginPage300Activity.isBindWX = false;
                    SafetyActivity.isBindWX = false;
                    MineOrOtherEvaluationList440Activity.isBindWX = false;
                    SocialStageUtil.getWxOpenId(EvaluationDetail440Activity.this);
                }
            }
        });
    }

    /**
     * rewardType 1 is the evaluation reward and uses its WeChat name; any other value uses the
     * share reward's name.
     */
    public void showChangeBindWxDialog(int rewardType) {
        String wxName;
        if (rewardType == 1) {
            wxName = wechatName;
        } else {
            wxName = shareWechatName;
        }
        new AlertDialogNoTitleDoubleBtnUtil(EvaluationDetail440Activity.this).setConfirmBtnText("领红包").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
            @Override
            public void click() {
                // Confirm claims the reward of the given type and closes the overlay; the reply
                // arrives in responseMeta, which reloads reward info.
                OrganizationProductRewardGetRequestBean organizationProductRewardGetRequestBean = new OrganizationProductRewardGetRequestBean();
                organizationProductRewardGetRequestBean.setRewardType(rewardType);
                httpClient.organizationProductRewardGet(organizationProductRewardGetRequestBean);
                rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
            }
        }).setCancelText("去更改").seContent("请确定" + wxName + "是您的微信号，此微信号将用于接收易选型发来的红包，如不是，请点击去更改。").show().dismissDialogListener(new DialogConfirmBtnClick() {
            @Override
            public void click() {
            }
        }).cancelBtnOnclickListener(new DialogConfirmBtnClick() {
            @Override
            public void click() {
                // Cancel closes the overlay and opens the safety screen to change the WeChat
                // account.
                rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
                startActivity(new Intent(EvaluationDetail440Activity.this, SafetyActivity.class));
            }
        });
    }

    /**
     * Static so it can be reached without an instance, which means httpClient must be a static
     * member as well. Message 0 carries the code in obj and sends it to bindWx with an empty
     * second argument; messages 1 and 2 only close the loading dialog.
     */
    public static Handler bindWXHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (loadingDialogUtil != null) {
                        loadingDialogUtil.dismiss();
                    }
                    // obj must be a String for message 0, or the cast throws ClassCastException.
                    String code = (String) msg.obj;
                    httpClient.bindWx(code, "");
                    break;
                case 1:
                    if (loadingDialogUtil != null) {
                        loadingDialogUtil.dismiss();
                    }
                    break;
                case 2:
                    if (loadingDialogUtil != null) {
                        loadingDialogUtil.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back_btn) {
            finish();
        } else if (i == R.id.share_btn) {
            // Slides the share sheet up over the bottom bar.
            AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);
        } else if (i == R.id.share_pop_layout) {
            AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
        } else if (i == R.id.wx_share_btn_layout && organizationProductCommentResponseBean != null) {
            if (!SocialStageUtil.isWXAppInstalledAndSupported(this)) {
                ToastUtil.show(this, "您尚未安装微信");
            } else {
                String title = "";
                String content = "";
                // Authors and other viewers get different titles; the author's title mentions the
                // cash reward only while rewards are open.
                if (organizationProductCommentResponseBean != null
                        && AppContent.USER_DETIALS_INFO != null
                        && new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getBasicInfo().getUserId())).toString()
                        .equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                    if (openStatus) {
                        title = "易选型|我评价了"
                                + organizationProductCommentResponseBean.getProductName() + "产品，还领取了现金红包";
                    } else {
                        title = "易选型|我评价了"
                                + organizationProductCommentResponseBean.getProductName() + "产品";
                    }
                    // The description is the first non-null section in a fixed order: experience,
                    // deployment, pre-sales, after-sales. Text over 30 chars is cut to 30 plus
                    // "...", so a 45-char text becomes 33 chars. An empty but non-null experience
                    // still wins and gives an empty description.
                    if (organizationProductCommentResponseBean.getProdExperience() != null) {
                        if (organizationProductCommentResponseBean.getProdExperience().length() > 30) {
                            content = new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getProdExperience().substring(0, 30))).append("...").toString();
                        } else {
                            content = organizationProductCommentResponseBean.getProdExperience();
                        }
                    } else if (organizationProductCommentResponseBean.getDeployment() != null) {
                        if (organizationProductCommentResponseBean.getDeployment().length() > 30) {
                            content = new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getDeployment().substring(0, 30))).append("...").toString();
                        } else {
                            content = organizationProductCommentResponseBean.getDeployment();
                        }
                    } else if (organizationProductCommentResponseBean.getPreSalesService() != null) {
                        if (organizationProductCommentResponseBean.getPreSalesService().length() > 30) {
                            content = new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getPreSalesService().substring(0, 30))).append("...").toString();
                        } else {
                            content = organizationProductCommentResponseBean.getPreSalesService();
                        }
                    } else if (organizationProductCommentResponseBean.getAfterSalesService() != null) {
                        if (organizationProductCommentResponseBean.getAfterSalesService().length() > 30) {
                            content = new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getAfterSalesService().substring(0, 30))).append("...").toString();
                        } else {
                            content = organizationProductCommentResponseBean.getAfterSalesService();
                        }
                    }
                } else {
                    // The non-author branch runs for every viewer other than the author.
                    title = "易选型|他评价的" + organizationProductCommentResponseBean.getProductName() + "产品很全面，分享给你";
                    // Uses the same four-way pick and 30-char cut as the author branch.
                    if (organizationProductCommentResponseBean.getProdExperience() != null) {
                        if (organizationProductCommentResponseBean.getProdExperience().length() > 30) {
                            content = new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getProdExperience().substring(0, 30))).append("...").toString();
                        } else {
                            content = organizationProductCommentResponseBean.getProdExperience();
                        }
                    } else if (organizationProductCommentResponseBean.getDeployment() != null) {
                        if (organizationProductCommentResponseBean.getDeployment().length() > 30) {
                            content = new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getDeployment().substring(0, 30))).append("...").toString();
                        } else {
                            content = organizationProductCommentResponseBean.getDeployment();
                        }
                    } else if (organizationProductCommentResponseBean.getPreSalesService() != null) {
                        if (organizationProductCommentResponseBean.getPreSalesService().length() > 30) {
                            content = new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getPreSalesService().substring(0, 30))).append("...").toString();
                        } else {
                            content = organizationProductCommentResponseBean.getPreSalesService();
                        }
                    } else if (organizationProductCommentResponseBean.getAfterSalesService() != null) {
                        if (organizationProductCommentResponseBean.getAfterSalesService().length() > 30) {
                            content = new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getAfterSalesService().substring(0, 30))).append("...").toString();
                        } else {
                            content = organizationProductCommentResponseBean.getAfterSalesService();
                        }
                    }
                }
                // Sends the title, description, logo URL and share URL, then slides the sheet
                // down.
                SocialStageUtil.shareWxWithPicUrl(this, title, content, organizationProductCommentResponseBean.getLogoUrl(), organizationProductCommentResponseBean.getShareUrl());
                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
            }
        } else if (i == R.id.wx_friends_share_btn_layout && organizationProductCommentResponseBean != null) {
            if (!SocialStageUtil.isWXAppInstalledAndSupported(this)) {
                ToastUtil.show(this, "您尚未安装微信");
            } else {
                String title = "";
                if (organizationProductCommentResponseBean != null
                        && AppContent.USER_DETIALS_INFO != null
                        && new StringBuilder(String.valueOf(organizationProductCommentResponseBean.getBasicInfo().getUserId())).toString().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                    if (openStatus) {
                        title = "易选型|我评价了" + organizationProductCommentResponseBean.getProductName() + "产品，还领取了现金红包，快来围观！";
                    } else {
                        title = "易选型|我评价了" + organizationProductCommentResponseBean.getProductName() + "产品，快来围观！";
                    }
                    // Set only when the author shares to this target; the flag is public and
                    // static.
                    isSharedEvaluationToWxFriends = true;
                } else {
                    title = "易选型|他评价的" + organizationProductCommentResponseBean.getProductName() + "产品很全面，分享给你";
                }
                // This target is sent with an empty description.
                SocialStageUtil.shareWxFriendsWithPicUrl(this, title, "", organizationProductCommentResponseBean.getLogoUrl(), organizationProductCommentResponseBean.getShareUrl());
                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
            }
        } else if (i == R.id.yueju_friends_share_btn_layout) {
            // Hands the evaluation to the friend picker as an extra and slides the sheet down.
            Intent intent = new Intent(EvaluationDetail440Activity.this, MyFriendsActivity.class);
            intent.putExtra("product_evaluation", organizationProductCommentResponseBean);
            startActivity(intent);
            AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
        } else if (i == R.id.iv_receive_red_envelopes) {
            // A tap on the floating icon logs an event and opens the reward overlay; a drag never
            // reaches this branch.
            Map<String, Object> customMap = new HashMap<>();
            customMap.put("RedPacketLocation", "评价详情页");
            LorvatecMonitorAgent.getInstance().eventInfo(this, "PageRedPacketButton", customMap);
            rlReceiveRedEnvelopeBgLayout.setVisibility(View.VISIBLE);
        } else if (i == R.id.iv_red_envelop_receive_state) {
            Map<String, Object> map2 = new HashMap<String, Object>();
            map2.put("RedPacketType", "评价红包");
            LorvatecMonitorAgent.getInstance().eventInfo(this, "PageRedPacketBox", map2);
            // Dispatches on the evaluation reward's condition. wechat_info_type needs a bind,
            // reward_type confirms the account and claims with type 1, and the three
            // not-yet-eligible states get an explanation. rewarded_type matches nothing, so
            // tapping a received reward does nothing.
            if (assessmentConditionType.equals("wechat_info_type")) {
                showBindWxDialog();
            } else if (assessmentConditionType.equals("reward_type")) {
                showChangeBindWxDialog(1);
            } else if (assessmentConditionType.equals("unfinished_type")
                    || assessmentConditionType.equals("auditing_type")
                    || assessmentConditionType.equals("audit_failed_type")) {
                showCanNotReceiveRedEnvelopDialog(assessmentConditionType);
            }
        } else if (i == R.id.iv_share_red_envelop_receive_state) {
            Map<String, Object> map = new HashMap<>();
            map.put("RedPacketType", "分享红包");
            LorvatecMonitorAgent.getInstance().eventInfo(this, "PageRedPacketBox", map);
            // The share reward uses the same bind and claim flow with type 2, and unfinished_type
            // prompts a share; any other state does nothing.
            if (shareConditionType.equals("wechat_info_type")) {
                showBindWxDialog();
            } else if (shareConditionType.equals("reward_type")) {
                showChangeBindWxDialog(2);
            } else if (shareConditionType.equals("unfinished_type")) {
                showShareRedEnvelopDialog();
            }
        } else if (i == R.id.iv_cancle_receive_red_envelop) {
            rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Layout params of the floating icon, captured in initView and updated at the end of a drag.
     */
    private RelativeLayout.LayoutParams ivRedEnvelopeslayoutParams2;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (sharePopLayout.getVisibility() == View.VISIBLE) {
            AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
        } else if (rlReceiveRedEnvelopeBgLayout.getVisibility() == View.VISIBLE) {
            rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
