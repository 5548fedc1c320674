/*
 * Lets the user score a product on a ten-step bar and write up to four dimension reviews (product
 * experience, deployment, pre-sale and after-sale) on swipeable cards, then sends them as a new
 * review by id, a new review by typed product name, or an edit of an existing review. onCreate
 * reads the intent extras, and initView wires the views and listeners before the reward-status
 * request is sent. The star handlers and the card text watchers feed starCount and the editors
 * held in latitudeEditHash into checkEvaluationBtn, which sets canPublicEvaulation. The submit
 * click runs a script-word check, a 20-character minimum and an unfilled-dimension dialog before
 * commitEvalution picks the request. The overridden response methods then finish the page, return
 * the edited review or show a finish dialog.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.DataStrResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.OrganizationProductCommentResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductHotSearchResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardIsOpenResponseBean;
import com.fenlenor.yueju.net.beans.request.CommentProductRequestBean;
import com.fenlenor.yueju.net.beans.request.WriteCommentProductRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import com.fenlenor.yueju.util.StrUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.util.Utils;
import com.fenlenor.yueju.views.CardGroupView;
import com.fenlenor.yueju.views.IMMListenerRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * 描述：发布评价页面
 */
public class PublicEvaluation440Activity extends BaseActivity implements
        GestureDetector.OnGestureListener, android.view.View.OnTouchListener,
        android.view.View.OnClickListener {

    private EditText edtProductName;
    private TextView tvFinishInput;
    private RelativeLayout rlWriteCommentLayout;
    private RelativeLayout rlRecommandToFriendProductLayout;
    private RelativeLayout rlPreviousAndNextLayout;
    private RelativeLayout rlAnonymousLayout;
    private TextView tvCommitEvaluation;
    private TextView tvNextEdt;
    private TextView tvPreviousStep;
    private CardGroupView mCardGroupView;
    private LinearLayout addEdtContentLayout;
    private RelativeLayout rlContentLayout;
    private IMMListenerRelativeLayout rootView;
    private RelativeLayout rlProductExpterience;
    private TextView tvProductExpterience;
    private ImageView ivProductExpterience;
    private RelativeLayout rlDeployment;
    private TextView tvDeployment;
    private ImageView ivDeployment;
    private RelativeLayout rlPresale;
    private TextView tvPresale;
    private ImageView ivPresale;
    private RelativeLayout rlAftersale;
    private TextView tvAftersale;
    private ImageView ivAftersale;
    private RelativeLayout rlEdtContentLayout;
    private LinearLayout llStartLayout;
    private RelativeLayout rlStartLayout1;
    private RelativeLayout rlStartLayout2;
    private RelativeLayout rlStartLayout3;
    private RelativeLayout rlStartLayout4;
    private RelativeLayout rlStartLayout5;
    private RelativeLayout rlStartLayout6;
    private RelativeLayout rlStartLayout7;
    private RelativeLayout rlStartLayout8;
    private RelativeLayout rlStartLayout9;
    private RelativeLayout rlStartLayout10;
    private TextView tvEvaluationTips;
    /**
     * The ten star layouts in score order. changeSelectToBlueColor indexes this list from 0 up to
     * the selected count, so position i must hold star i+1 or the wrong stars would be resized.
     */
    private ArrayList<RelativeLayout> progressViewList = new ArrayList(); // start集合
    /**
     * Becomes true once the unfilled-dimension dialog has been shown. After that a submit click
     * skips the dialog and goes straight to commitEvalution, so the dialog is offered at most once
     * per page.
     */
    private boolean isShowDialog = false; // 是否显示未填写和星星dialog
    /**
     * 14.9dp in pixels. onFling uses it as the left bound of the first star band, and it is added
     * to each star's right edge when the band limits are recorded.
     */
    private int leftMargin;
    /**
     * Prefix of the unfilled-dimension message. The submit handler appends dimension names, cuts
     * the last character and appends the closing sentence, so this field holds the full dialog
     * text after one pass.
     */
    private String dialogTips = "您还有";
    /**
     * Right edge of each star plus leftMargin, captured once by a one-shot layout listener in
     * initView. onFling treats consecutive values as the upper limits of ten X bands; until the
     * first layout they are all 0, so no band can match.
     */
    private int rlStartLayout1Left; // 星星位置
    private int rlStartLayout2Left; // 星星位置
    private int rlStartLayout3Left; // 星星位置
    private int rlStartLayout4Left; // 星星位置
    private int rlStartLayout5Left; // 星星位置
    private int rlStartLayout6Left; // 星星位置
    private int rlStartLayout7Left; // 星星位置
    private int rlStartLayout8Left; // 星星位置
    private int rlStartLayout9Left; // 星星位置
    private int rlStartLayout10Left; // 星星位置
    private ScrollView scrooView;
    private String productLogoUrl;
    private String productName;
    private String productId;
    private String writeComment;
    private OrganizationProductCommentResponseBean evaluationProductBean; // 要修改的点评
    private int titleHeight;
    /**
     * Position handed in by the caller (default -1) and passed back unchanged in the result intent
     * after a successful edit.
     */
    private int modifyPosition;
    /**
     * Counts text-change callbacks across all four card editors together. In edit mode it lets the
     * watchers ignore the callbacks caused by refilling the saved texts.
     */
    private int inputCount;
    /**
     * These four editors are static so the static canVerticalScroll can read them; they point at
     * the cards built by the latest initView run.
     */
    private static EditText edtProductExpternicen; // 产品体验输入框
    private static EditText edtDelopment; // 部署实施输入框
    private static EditText edtPresale2; // 售前服务输入框
    private static EditText edtAftersale2; // 售后服务输入框
    /**
     * Card last reported by the CardGroupView left/right listener; its tag is the dimension name.
     * The submit handler reads the tag to pick the jump message, and while it is null no jump is
     * made.
     */
    private View currentCardView; // 当前交互页面

    private RelativeLayout rlResultContentLayout;
    private PullToRefreshListView resultContentListView;
    private ResultAdapter resultAdapter;
    /**
     * Backs ResultAdapter. It is cleared on every search response except a "more" page, which
     * appends.
     */
    private ArrayList<OrganizationProductHotSearchResponseBean> resultContentList = new ArrayList<OrganizationProductHotSearchResponseBean>(); // 查询策略返回的结果集
    private int pageNo = 1;
    private int pageSize = 10;
    private int[] fieldIds = new int[1];
    /**
     * Only "wait" allows a pull-up to fetch the next page; the pull-up sets "more", the name
     * watcher sets "refresh", and a response sets "wait" or "noMore" by comparing pageNo with the
     * total page count.
     */
    private String searchLvStatus = "wait"; // 状态：refresh 重新搜索 more 加载更多 noMore 没有更多 wait 等待刷新
    /**
     * Completes the pull-up refresh through a posted message, so the list is released after the
     * current refresh callback returns rather than inside it.
     */
    private Handler lvHandler = new Handler() { // listview释放刷新
        public void handleMessage(Message msg) {
            resultContentListView.onRefreshComplete();
        }
    };

    private int start2LayoutLeftMargin; // 第一个start左边距
    private int start2LayoutRightMargin; // 最后一个star 右边距
    /**
     * The four values below are pixel sizes used in initView to work out how wide each connector
     * line between two stars must be so that ten stars fill the screen width.
     */
    private int startLayoutLeftMargin; // 第一个start左边距
    private int startLayoutRightMargin; // 最后一个star 右边距
    private int startLayoutWidth;
    private int start2LayoutWidth;
    private ImageView tvStartLine1; // 进度条1
    private ImageView tvStartLine2; // 进度条2
    private ImageView tvStartLine3; // 进度条3
    private ImageView tvStartLine4; // 进度条4
    private ImageView tvStartLine5; // 进度条5
    private ImageView tvStartLine6; // 进度条6
    private ImageView tvStartLine7; // 进度条7
    private ImageView tvStartLine8; // 进度条8
    private ImageView tvStartLine9; // 进度条9

    private TextView tvAnonymousTips; // 匿名提示
    private CheckBox cbAnonymousRate; // 匿名点评
    /**
     * Sent as is in both create requests; the edit request built in commitEvalution does not set
     * it.
     */
    private int isAnonymity = 0; // 0是不匿名1是匿名
    private DisplayImageOptions options; // 下载图片的工具类
    private TextView tvStartNum1;
    private TextView tvStartNum2;
    private TextView tvStartNum3;
    private TextView tvStartNum4;
    private TextView tvStartNum5;
    private TextView tvStartNum6;
    private TextView tvStartNum7;
    private TextView tvStartNum8;
    private TextView tvStartNum9;
    private TextView tvStartNum10;
    /**
     * Search result the user tapped. Its content is compared with the typed product name both to
     * suppress a new search and to choose commentProduct over writeComment.
     */
    private OrganizationProductHotSearchResponseBean currentOrganizationProductHotSearchResponseBean = null; // 选择选中对象
    /**
     * Stops the keyboard listener from scrolling more than once per keyboard show; it is cleared
     * when the keyboard is detected as hidden.
     */
    private boolean isMove = false;
    private String latutideType = "product_expternicen"; // 评价维度
    private RelativeLayout rlVisibleContentLayout;
    /**
     * Measured once by a one-shot layout listener; the keyboard listener scrolls to this height
     * minus the keyboard height.
     */
    private int rlVisibleContentLayoutHeight; // 获取XmlView高度
    /**
     * Order in which the submit handler applies the 20-character rule; the first short dimension
     * in this order stops the submit and decides which card to jump to.
     */
    private ArrayList<String> latutideSortList = new ArrayList<String>(); // 维度顺序
    /**
     * Maps the four dimension keys to their editors. The same keys are spelled out in every check
     * below, so a key changed in one place would make that dimension read as absent.
     */
    private HashMap<String, EditText> latitudeEditHash = new HashMap<String, EditText>();
    /**
     * Written only by checkEvaluationBtn; while false the submit click does nothing after hiding
     * the keyboard.
     */
    private boolean canPublicEvaulation = false; // 是否可以发起评价
    /**
     * 0 means no star chosen and keeps submit disabled; a tap, a fling or the edit refill sets it
     * from 1 to 10.
     */
    private int starCount = 0; // 点亮星星数
    private AlertDialog alertDialog;
    private TextView tvLatitudeMoneyCount1;
    private TextView tvLatitudeMoneyCount2;
    private TextView tvLatitudeMoneyCount3;
    private TextView tvLatitudeMoneyCount4;
    /**
     * Public and static, kept up to date by the keyboard layout listener so it can be read without
     * an instance.
     */
    public static boolean isKeyboardUp = false; // 键盘是否弹起
    private View card; // 产品体验
    private View card1; // 部署实施
    private View card2; // 售前服务
    private View card3; // 售后服务
    private int scrooViewHeight; // 最外层高度
    /**
     * True only when the server reports the reward open and the page is not editing a review. It
     * decides the reward wording in the dialog and whether a finished submit shows the finish
     * dialog or a toast.
     */
    private boolean openStatus = false; // 获取活动开关状态
    /**
     * Reward per dimension after dividing the server value by 100. They stay null until a reward
     * response with a map arrives while openStatus is true, and the dialog shows a total only when
     * all four are set.
     */
    private Integer latitueMoney1; // 奖励金额1
    private Integer latitueMoney2; // 奖励金额2
    private Integer latitueMoney3; // 奖励金额3
    private Integer latitueMoney4; // 奖励金额4
    private GestureDetector mGestureDetector;
    private boolean isSelectTab = false;
    /**
     * Bottom of the visible window frame, stored on each keyboard measurement.
     */
    private int visibileViewHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_evaluation_440_page);
        // All three image states fall back to the same default background, and loaded logos are
        // cached in memory and on disk; ResultAdapter passes these options for every result logo.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.image_default_bg)
                .showImageForEmptyUri(R.drawable.image_default_bg)
                .showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true)
                .cacheOnDisc(true).build();// 加载下载图片的工具类

        // A non-empty writeComment extra selects write mode, where the product is chosen by typing
        // its name instead of being fixed by productId.
        productLogoUrl = getIntent().getStringExtra("productLogoUrl"); // 产品logo
        productName = getIntent().getStringExtra("productName");
        productId = getIntent().getStringExtra("productId");
        writeComment = getIntent().getStringExtra("writeComment"); // 是否是发布评价

        titleHeight = DensityUtil.dip2px(PublicEvaluation440Activity.this,
                47.8f);
        leftMargin = DensityUtil.dip2px(PublicEvaluation440Activity.this, 14.9f);

        // 87.5dp converted to pixels as the editor minimum height.
        edtMinHeight = DensityUtil.dip2px(PublicEvaluation440Activity.this,
                87.5f); // 输入框最小高度

        // Star spacing in pixels: left and right margins of the bar and the 23dp width of an
        // unselected star, combined in initView into the connector width.
        startLayoutLeftMargin = DensityUtil.dip2px(PublicEvaluation440Activity.this,
                34f); // 第一个start左边距
        startLayoutRightMargin = DensityUtil.dip2px(PublicEvaluation440Activity.this,
                31f); // 最后一个star 右边距
        start2LayoutLeftMargin = DensityUtil.dip2px(PublicEvaluation440Activity.this,
                30f); // 第一个start左边距
        start2LayoutRightMargin = DensityUtil.dip2px(PublicEvaluation440Activity.this,
                27f); // 最后一个star 右边距
        startLayoutWidth = DensityUtil.dip2px(PublicEvaluation440Activity.this,
                23f);
        start2LayoutWidth = DensityUtil.dip2px(PublicEvaluation440Activity.this,
                31f);

        // A non-null bean switches the page to edit mode: stars and texts are refilled from it and
        // submit sends a modify request.
        evaluationProductBean = (OrganizationProductCommentResponseBean) getIntent()
                .getSerializableExtra("modifyEvaluationPruduct");
        modifyPosition = getIntent().getIntExtra("modifyPosition", -1);
        // initView has to run before the reward request, because the reward response writes into
        // tvEvaluationTips and the four money labels that initView assigns.
        initView();
        httpClient.organizationProductRewardIsOpen();

    }

    /**
     * 发布产品评论
     */
    private void writeComment() {

        // 写评价
        WriteCommentProductRequestBean commentProductRequestBean = new WriteCommentProductRequestBean();
        // Each dimension is put into the request only when its editor exists and its trimmed text
        // is not empty, and each filled one logs a submit event tagged with its dimension name;
        // empty dimensions stay unset.
        commentProductRequestBean.setIsAnonymity(isAnonymity);
        if (latitudeEditHash.get("product_expternicen") != null
                && !TextUtils
                .isEmpty(latitudeEditHash.get(
                        "product_expternicen").getText()
                        .toString().trim())) {

            commentProductRequestBean
                    .setProdExperience(latitudeEditHash.get(
                            "product_expternicen").getText()
                            .toString().trim());
            Map<String, Object> customMap = new HashMap<String, Object>();
            customMap.put("ReviewsDimension", "产品体验");
            LorvatecMonitorAgent.getInstance().eventInfo(this, "SendCommentPageSubmitButton",
                    customMap);
        }

        if (latitudeEditHash.get("deployment") != null
                && !TextUtils
                .isEmpty(latitudeEditHash
                        .get("deployment").getText()
                        .toString().trim())) {

            commentProductRequestBean.setDeployment(latitudeEditHash
                    .get("deployment").getText().toString()
                    .trim());
            Map<String, Object> customMap = new HashMap<String, Object>();
            customMap.put("ReviewsDimension", "部署实施");
            LorvatecMonitorAgent.getInstance().eventInfo(this, "SendCommentPageSubmitButton",
                    customMap);
        }
        if (latitudeEditHash.get("Presale") != null
                && !TextUtils.isEmpty(latitudeEditHash
                .get("Presale").getText().toString()
                .trim())) {
            commentProductRequestBean.setPreSalesService(latitudeEditHash
                    .get("Presale").getText().toString()
                    .trim());
            Map<String, Object> customMap = new HashMap<String, Object>();
            customMap.put("ReviewsDimension", "售前服务");
            LorvatecMonitorAgent.getInstance().eventInfo(this, "SendCommentPageSubmitButton",
                    customMap);
        }
        if (latitudeEditHash.get("Aftersale") != null
                && !TextUtils.isEmpty(latitudeEditHash
                .get("Aftersale").getText().toString()
                .trim())) {

            commentProductRequestBean.setAfterSalesService(latitudeEditHash
                    .get("Aftersale").getText().toString()
                    .trim());
            Map<String, Object> customMap = new HashMap<String, Object>();
            customMap.put("ReviewsDimension", "售后服务");
            LorvatecMonitorAgent.getInstance().eventInfo(this, "SendCommentPageSubmitButton",
                    customMap);
        }

        // This request carries the typed product name rather than an id, which is why
        // commitEvalution chooses it when the name does not match a picked search result.
        commentProductRequestBean.setProductName(edtProductName.getText()
                .toString().trim());

        // The raw star count from 1 to 10 is sent as the total score.
        commentProductRequestBean.setTotalScore(starCount);
        LorvatecMonitorAgent.getInstance().eventInfo(this, "SendComment", null);
        httpClient.productWriteAssess(commentProductRequestBean);
    }

    /**
     * 添加产品评价
     */
    private void commentProduct() {

        // 评价
        CommentProductRequestBean commentProductRequestBean = new CommentProductRequestBean();
        commentProductRequestBean.setIsAnonymity(isAnonymity); // 0 或者1（1选中）
        // Same per-dimension filling and event logging as writeComment, so a dimension left empty
        // is not set on the request.
        if (latitudeEditHash.get("product_expternicen") != null
                && !TextUtils
                .isEmpty(latitudeEditHash.get(
                        "product_expternicen").getText()
                        .toString().trim())) {
            commentProductRequestBean
                    .setProdExperience(latitudeEditHash.get(
                            "product_expternicen").getText()
                            .toString().trim());
            Map<String, Object> customMap = new HashMap<String, Object>();
            customMap.put("ReviewsDimension", "产品体验");
            LorvatecMonitorAgent.getInstance().eventInfo(this, "SendCommentPageSubmitButton",
                    customMap);
        }

        if (latitudeEditHash.get("deployment") != null
                && !TextUtils
                .isEmpty(latitudeEditHash
                        .get("deployment").getText()
                        .toString().trim())) {

            commentProductRequestBean.setDeployment(latitudeEditHash
                    .get("deployment").getText().toString()
                    .trim());
            Map<String, Object> customMap = new HashMap<String, Object>();
            customMap.put("ReviewsDimension", "部署实施");
            LorvatecMonitorAgent.getInstance().eventInfo(this, "SendCommentPageSubmitButton",
                    customMap);
        }
        if (latitudeEditHash.get("Presale") != null
                && !TextUtils.isEmpty(latitudeEditHash
                .get("Presale").getText().toString()
                .trim())) {
            commentProductRequestBean.setPreSalesService(latitudeEditHash
                    .get("Presale").getText().toString()
                    .trim());
            Map<String, Object> customMap = new HashMap<String, Object>();
            customMap.put("ReviewsDimension", "售前服务");
            LorvatecMonitorAgent.getInstance().eventInfo(this, "SendCommentPageSubmitButton",
                    customMap);
        }
        if (latitudeEditHash.get("Aftersale") != null
                && !TextUtils.isEmpty(latitudeEditHash
                .get("Aftersale").getText().toString()
                .trim())) {

            commentProductRequestBean.setAfterSalesService(latitudeEditHash
                    .get("Aftersale").getText().toString()
                    .trim());
            Map<String, Object> customMap = new HashMap<String, Object>();
            customMap.put("ReviewsDimension", "售后服务");
            LorvatecMonitorAgent.getInstance().eventInfo(this, "SendCommentPageSubmitButton",
                    customMap);
        }

        // The product id from the intent wins; otherwise the picked search result's hot type id is
        // used, and with neither the request is sent with no product id set.
        if (!TextUtils.isEmpty(productId)) {
            commentProductRequestBean.setProductId(Long.valueOf(productId));
        } else {
            if (currentOrganizationProductHotSearchResponseBean != null) {
                commentProductRequestBean
                        .setProductId(currentOrganizationProductHotSearchResponseBean
                                .getHotTypeId());
            }
        }

        commentProductRequestBean.setTotalScore(starCount); // 整体评分

        LorvatecMonitorAgent.getInstance().eventInfo(this, "SendComment", null);
        httpClient.productAssess(commentProductRequestBean);
    }

    /**
     * 发送评论
     */
    private void commitEvalution() {
        // Route choice. In write mode the request is commentProduct only when a search result was
        // picked and its content equals the trimmed typed name; for example picking "ABC" and then
        // typing "ABCD" sends writeComment. Outside write mode a missing edit bean means
        // commentProduct, otherwise the modify request below.
        if (!TextUtils.isEmpty(writeComment)) {
            if (currentOrganizationProductHotSearchResponseBean != null) {
                if (currentOrganizationProductHotSearchResponseBean
                        .getContent().equals(
                                edtProductName.getText().toString().trim())) {
                    // 评价
                    commentProduct();
                } else {
                    writeComment();
                }
            } else {
                writeComment();
            }
        } else {
            if (evaluationProductBean == null) {
                // 评价
                commentProduct();
            } else {

                // 修改自己点评的产品评价
                CommentProductRequestBean commentProductRequestBean = new CommentProductRequestBean();

                // Unlike the create requests, the edit request sends an empty string for every
                // empty dimension. Each value is also copied into evaluationProductBean so the
                // bean returned by responseMeta after a successful edit matches what was sent.
                if (latitudeEditHash
                        .get("product_expternicen") != null
                        && !TextUtils
                        .isEmpty(latitudeEditHash
                                .get("product_expternicen")
                                .getText().toString().trim())) {
                    commentProductRequestBean
                            .setProdExperience(latitudeEditHash
                                    .get(
                                            "product_expternicen")
                                    .getText().toString().trim());

                    evaluationProductBean
                            .setProdExperience(latitudeEditHash
                                    .get(
                                            "product_expternicen")
                                    .getText().toString().trim());
                } else {
                    commentProductRequestBean.setProdExperience("");
                    evaluationProductBean.setProdExperience("");
                }

                if (latitudeEditHash.get("deployment") != null
                        && !TextUtils.isEmpty(latitudeEditHash
                        .get("deployment").getText()
                        .toString().trim())) {
                    commentProductRequestBean.setDeployment(latitudeEditHash
                            .get("deployment").getText()
                            .toString().trim());
                    evaluationProductBean.setDeployment(latitudeEditHash.get(
                            "deployment").getText().toString()
                            .trim());
                } else {
                    commentProductRequestBean.setDeployment("");
                    evaluationProductBean.setDeployment("");
                }
                if (latitudeEditHash.get("Presale") != null
                        && !TextUtils.isEmpty(latitudeEditHash
                        .get("Presale").getText()
                        .toString().trim())) {
                    commentProductRequestBean.setPreSalesService(latitudeEditHash
                            .get("Presale").getText()
                            .toString().trim());
                    evaluationProductBean.setPreSalesService(latitudeEditHash
                            .get("Presale").getText()
                            .toString().trim());
                } else {
                    commentProductRequestBean.setPreSalesService("");
                    evaluationProductBean.setPreSalesService("");
                }
                if (latitudeEditHash.get("Aftersale") != null
                        && !TextUtils.isEmpty(latitudeEditHash
                        .get("Aftersale").getText()
                        .toString().trim())) {
                    commentProductRequestBean.setAfterSalesService(latitudeEditHash
                            .get("Aftersale").getText()
                            .toString().trim());
                    evaluationProductBean.setAfterSalesService(latitudeEditHash
                            .get("Aftersale").getText()
                            .toString().trim());
                } else {
                    commentProductRequestBean.setAfterSalesService("");
                    evaluationProductBean.setAfterSalesService("");
                }

                // The assessment id from the saved review identifies which review to change; the
                // score is the current starCount.
                commentProductRequestBean.setAssessmentId(evaluationProductBean
                        .getAssessmentId());
                commentProductRequestBean.setTotalScore(starCount); // 整体评分
                httpClient.productAssessModify(commentProductRequestBean);
            }
        }
    }

    @Override
    public void responseProductHotLabelClassifySearch(
            ContentBeanList contentBeanList) {
        super.responseProductHotLabelClassifySearch(contentBeanList);
        // Both branches clear the list and the adapter's cached rows whenever the status is not
        // "more", so only a next-page response appends to the existing results.
        if (searchLvStatus.equals("refresh")) {
            resultContentList.clear();
            if (resultAdapter != null) {
                resultAdapter.clearMap();
            }
        } else if (!searchLvStatus.equals("more")) {
            resultContentList.clear();
            if (resultAdapter != null) {
                resultAdapter.clearMap();
            }
        }

        // A non-empty page shows the result panel and the finish button and appends the items. The
        // name watcher sets resultAdapter to null before each new search, so the first page gets a
        // fresh adapter while later pages only notify.
        if (contentBeanList != null
                && contentBeanList.getContentBeanList() != null
                && contentBeanList.getContentBeanList().size() > 0) {

            rlResultContentLayout.setVisibility(View.VISIBLE);
            tvFinishInput.setVisibility(View.VISIBLE);
            for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {

                OrganizationProductHotSearchResponseBean contentBean = (OrganizationProductHotSearchResponseBean) contentBeanList
                        .getContentBeanList().get(i);
                resultContentList.add(contentBean);

            }

            if (resultAdapter == null) {
                resultAdapter = new ResultAdapter();
                resultContentListView.setAdapter(resultAdapter);
            } else {
                resultAdapter.notifyDataSetChanged();
            }

            resultContentListView.onRefreshComplete(); // 释放上拉加载事件

            // Example: with pageNo 1 and 3 total pages the status returns to "wait" so a pull-up
            // can load page 2; at pageNo 3 it becomes "noMore".
            if (pageNo < contentBeanList.getTotalPage()) {
                searchLvStatus = "wait";
            } else {
                searchLvStatus = "noMore";
            }

        } else {
            // A null or empty page hides the panel and the finish button and leaves searchLvStatus
            // as it was.
            tvFinishInput.setVisibility(View.GONE);
            rlResultContentLayout.setVisibility(View.GONE);
        }

    }

    private View edtContentChildView;
    private int edtMinHeight;
    private Handler jumpStepHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Card moves used by the submit handler. rightOut steps back one card and leftOut
            // steps forward one, matching the previous and next buttons. Messages 0 and 1 make one
            // move; 2 and 3 move back and re-post the next lower message after 300 ms, and 4 and 5
            // do the same forward. Example: message 3 moves back, then 2 after 300 ms, then 1
            // after another 300 ms, three steps in all.
            switch (msg.what) {
                case 0:
                    if (mCardGroupView != null) {
                        mCardGroupView.mRightOut = false;
                        mCardGroupView.mLeftOut = true;
                        mCardGroupView.getLayout();
                        mCardGroupView.leftOut();
                    }
                    break;
                case 1:
                    if (mCardGroupView != null) {
                        mCardGroupView.mRightOut = true;
                        mCardGroupView.mLeftOut = false;
                        mCardGroupView.getLayout();
                        mCardGroupView.rightOut();
                    }
                    break;
                case 2:
                    if (mCardGroupView != null) {
                        mCardGroupView.mRightOut = true;
                        mCardGroupView.mLeftOut = false;
                        mCardGroupView.getLayout();
                        mCardGroupView.rightOut();
                    }
                    jumpStepHandler.sendEmptyMessageDelayed(1, 300);
                    break;
                case 3:
                    if (mCardGroupView != null) {
                        mCardGroupView.mRightOut = true;
                        mCardGroupView.mLeftOut = false;
                        mCardGroupView.getLayout();
                        mCardGroupView.rightOut();
                    }
                    jumpStepHandler.sendEmptyMessageDelayed(2, 300);
                    break;
                case 4:
                    if (mCardGroupView != null) {
                        mCardGroupView.mRightOut = false;
                        mCardGroupView.mLeftOut = true;
                        mCardGroupView.getLayout();
                        mCardGroupView.leftOut();
                    }
                    jumpStepHandler.sendEmptyMessageDelayed(0, 300);
                    break;
                case 5:
                    if (mCardGroupView != null) {
                        mCardGroupView.mRightOut = false;
                        mCardGroupView.mLeftOut = true;
                        mCardGroupView.getLayout();
                        mCardGroupView.leftOut();
                    }
                    jumpStepHandler.sendEmptyMessageDelayed(4, 300);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    private void initView() {

        tvEvaluationTips = (TextView) findViewById(R.id.tv_evaluation_tips);
        rlVisibleContentLayout = (RelativeLayout) findViewById(R.id.rl_visible_content_layout);
        // The listener removes itself on its first call, so the height is measured once, after the
        // first layout.
        ViewTreeObserver vto7 = rlVisibleContentLayout.getViewTreeObserver();
        vto7.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlVisibleContentLayout.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                rlVisibleContentLayoutHeight = rlVisibleContentLayout
                        .getHeight(); // 测量高度
                System.out.println("getViewHeight rlVisibleContentLayout "
                        + rlVisibleContentLayoutHeight);
            }
        });

        // The single field id 0 is passed with every search request.
        fieldIds[0] = 0;
        rlResultContentLayout = (RelativeLayout) findViewById(R.id.rl_result_content_Layout);
        resultContentListView = (PullToRefreshListView) findViewById(R.id.result_content_list_view);
        // Only pull-up is enabled, so the empty pull-down callback is not reached through a pull
        // gesture.
        resultContentListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        resultContentListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                        // A new page is requested only from "wait". Setting "more" before the
                        // request makes the response append, and pageNo is raised first so the
                        // response can compare it with the total page count.
                        if (searchLvStatus.equals("wait")
                                && !searchLvStatus.equals("noMore")) {
                            searchLvStatus = "more";
                            pageNo = pageNo + 1;
                            httpClient.hotSearch(edtProductName.getText()
                                            .toString().trim(), pageNo,
                                    pageSize, fieldIds);
                        }
                        // With "noMore" no request will call onRefreshComplete, so the handler
                        // releases the footer. While a search is in flight neither branch runs,
                        // and the response releases it.
                        if (searchLvStatus.equals("noMore")) {
                            lvHandler.sendEmptyMessage(0);
                        }

                    }
                });

        // Touching the result list hides the keyboard; returning false leaves scrolling and item
        // clicks to the list.
        resultContentListView.getRefreshableView().setOnTouchListener(
                new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        SoftKeyBoardUtil
                                .hideKeyBoard(PublicEvaluation440Activity.this);
                        return false;
                    }
                });
        tvFinishInput = (TextView) findViewById(R.id.tv_finish_input);
        // Hides the result panel without clearing the results, and drops the keyboard.
        tvFinishInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                rlResultContentLayout.setVisibility(View.GONE);
                SoftKeyBoardUtil.hideKeyBoard(PublicEvaluation440Activity.this);
            }
        });
        edtProductName = (EditText) findViewById(R.id.edt_product_name);

        // On every change of the product name this resets the length limit to 10, sets the text
        // size by emptiness, rechecks the submit button, and starts a fresh search from page 1
        // unless the text equals the picked result.
        edtProductName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A length filter screens later edits only, so a longer name set by picking a
                // result stays whole while new typing is limited again.
                edtProductName
                        .setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                                10)});
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    edtProductName.setTextSize(17f);
                } else {
                    edtProductName.setTextSize(13f);
                }

                checkEvaluationBtn();
                // When the text equals the picked result nothing is searched. This is what keeps
                // the setText in the result click from launching another search and reopening the
                // list.
                if (currentOrganizationProductHotSearchResponseBean != null
                        && currentOrganizationProductHotSearchResponseBean
                        .getContent().equals(
                                edtProductName.getText().toString().trim())) {

                } else {
                    searchLvStatus = "refresh";
                    // Dropping the adapter makes the response build a new one, discarding rows
                    // cached by position for the previous query.
                    resultAdapter = null;
                    pageNo = 1;
                    httpClient.hotSearch(edtProductName.getText().toString()
                                    .trim(), pageNo, pageSize, fieldIds);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rlWriteCommentLayout = (RelativeLayout) findViewById(R.id.rl_write_comment_layout); // 写点评入口
        rlRecommandToFriendProductLayout = (RelativeLayout) findViewById(R.id.rl_recommand_to_friend_product_layout);
        rlPreviousAndNextLayout = (RelativeLayout) findViewById(R.id.rl_previous_and_next_layout);
        // *********************************匿名***********************************
        tvAnonymousTips = (TextView) findViewById(R.id.tv_anonymous_tips);
        cbAnonymousRate = (CheckBox) findViewById(R.id.cb_anonymous_rate); // 匿名
        RelativeLayout rlAonymousInnerLayout = (RelativeLayout) findViewById(R.id.rl_anonymous_inner_layout);
        // Tapping the row toggles the checkbox. setChecked also fires the checked-change listener
        // below, which sets the same flag and tip, so both paths stay in agreement.
        rlAonymousInnerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cbAnonymousRate.isChecked()) {
                    isAnonymity = 0;
                    cbAnonymousRate.setChecked(false);
                    tvAnonymousTips.setText("真实评价更能帮助其他选型者");
                } else {
                    isAnonymity = 1;
                    cbAnonymousRate.setChecked(true);
                    tvAnonymousTips.setText("除好友外，其他用户看到评价都是匿名状态");
                }
            }
        });

        cbAnonymousRate
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            isAnonymity = 1;
                            tvAnonymousTips.setText("除好友外，其他用户看到评价都是匿名状态");
                        } else {
                            isAnonymity = 0;
                            tvAnonymousTips.setText("真实评价更能帮助其他选型者");
                        }
                    }
                });

        rlAnonymousLayout = (RelativeLayout) findViewById(R.id.rl_anonymous_layout);

        // Tapping empty page content hides the keyboard.
        LinearLayout ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_content.setOnClickListener(new

                                              View.OnClickListener() {

                                                  @Override
                                                  public void onClick(View v) {
                                                      SoftKeyBoardUtil
                                                              .hideKeyBoard(PublicEvaluation440Activity.this);
                                                  }
                                              });
        tvCommitEvaluation = (TextView) findViewById(R.id.tv_commit_evaluation);
        RelativeLayout rlCommitEvalutionLayout = (RelativeLayout) findViewById(R.id.rl_commit_evalution_layout);
        rlCommitEvalutionLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not cover a toast or the dialog; nothing
                // else happens until canPublicEvaulation is true.
                SoftKeyBoardUtil
                        .hideKeyBoard(PublicEvaluation440Activity.this); // 点击事件
                // 敏感词
                if (canPublicEvaulation) {

                    // Each filled dimension is checked for script words in card order; the first
                    // hit shows a toast and stops the submit before any other check.
                    if (latitudeEditHash != null
                            && latitudeEditHash
                            .get("product_expternicen") != null
                            && !TextUtils
                            .isEmpty(latitudeEditHash
                                    .get("product_expternicen")
                                    .getText().toString().trim())) {
                        String productExpternicenContent = latitudeEditHash
                                .get("product_expternicen")
                                .getText().toString().trim();

                        if (StrUtil.hasScriptWord(productExpternicenContent)) {
                            ToastUtil.show(PublicEvaluation440Activity.this,
                                    "包含敏感代码，提交失败");
                            return;
                        }
                    }

                    if (latitudeEditHash != null
                            && latitudeEditHash
                            .get("deployment") != null
                            && !TextUtils
                            .isEmpty(latitudeEditHash
                                    .get("deployment")
                                    .getText().toString().trim())) {
                        String productExpternicenContent = latitudeEditHash
                                .get("deployment").getText()
                                .toString().trim();

                        if (StrUtil.hasScriptWord(productExpternicenContent)) {
                            ToastUtil.show(PublicEvaluation440Activity.this,
                                    "包含敏感代码，提交失败");
                            return;
                        }
                    }

                    if (latitudeEditHash != null
                            && latitudeEditHash
                            .get("Presale") != null
                            && !TextUtils.isEmpty(latitudeEditHash
                            .get("Presale").getText()
                            .toString().trim())) {
                        String productExpternicenContent = latitudeEditHash
                                .get("Presale").getText()
                                .toString().trim();

                        if (StrUtil.hasScriptWord(productExpternicenContent)) {
                            ToastUtil.show(PublicEvaluation440Activity.this,
                                    "包含敏感代码，提交失败");
                            return;
                        }
                    }

                    if (latitudeEditHash != null
                            && latitudeEditHash
                            .get("Aftersale") != null
                            && !TextUtils.isEmpty(latitudeEditHash
                            .get("Aftersale").getText()
                            .toString().trim())) {
                        String productExpternicenContent = latitudeEditHash
                                .get("Aftersale").getText()
                                .toString().trim();

                        if (StrUtil.hasScriptWord(productExpternicenContent)) {
                            ToastUtil.show(PublicEvaluation440Activity.this,
                                    "包含敏感代码，提交失败");
                            return;
                        }
                    }

                    // *********字数不足20字
                    for (int i = 0; i < latutideSortList.size(); i++) {
                        if (latutideSortList.get(i).equals(
                                "product_expternicen")
                                && latitudeEditHash
                                .get("product_expternicen") != null
                                && !TextUtils
                                .isEmpty(latitudeEditHash
                                        .get("product_expternicen")
                                        .getText().toString().trim())
                                && latitudeEditHash
                                .get("product_expternicen")
                                .getText().toString().trim().length() < 20) {
                            ToastUtil.show(PublicEvaluation440Activity.this,
                                    "产品体验评价内容不足20字，请补充后提交");
                            // The short dimension is the first card. From the second, third or
                            // fourth card messages 1, 2 and 3 step back one, two or three cards;
                            // on the first card itself, or with no card reported yet, no jump is
                            // made.
                            if (currentCardView != null) {
                                String stepName = (String) currentCardView
                                        .getTag();
                                if (stepName.equals("部署实施")) {
                                    jumpStepHandler.sendEmptyMessage(1);
                                    return;
                                } else if (stepName.equals("售前服务")) {
                                    jumpStepHandler.sendEmptyMessage(2);
                                    return;
                                } else if (stepName.equals("售后服务")) {
                                    jumpStepHandler.sendEmptyMessage(3);
                                    return;
                                }
                            }

                            return;
                        } else if (latutideSortList.get(i).equals(
                                "deployment")
                                && latitudeEditHash
                                .get("deployment") != null
                                && !TextUtils
                                .isEmpty(latitudeEditHash
                                        .get("deployment")
                                        .getText().toString().trim())
                                && latitudeEditHash
                                .get("deployment").getText()
                                .toString().trim().length() < 20) {
                            ToastUtil.show(PublicEvaluation440Activity.this,
                                    "部署实施评价内容不足20字，请补充后提交");
                            // The short dimension is the second card: from the first card message
                            // 0 steps forward once, from the third message 1 steps back once, from
                            // the fourth message 2 steps back twice.
                            if (currentCardView != null) {
                                String stepName = (String) currentCardView
                                        .getTag();
                                if (stepName.equals("产品体验")) {
                                    jumpStepHandler.sendEmptyMessage(0);
                                    return;
                                } else if (stepName.equals("售前服务")) {
                                    jumpStepHandler.sendEmptyMessage(1);
                                    return;
                                } else if (stepName.equals("售后服务")) {
                                    jumpStepHandler.sendEmptyMessage(2);
                                    return;
                                }
                            }

                            return;
                        } else if (latutideSortList.get(i).equals(
                                "Presale")
                                && latitudeEditHash
                                .get("Presale") != null
                                && !TextUtils
                                .isEmpty(latitudeEditHash
                                        .get("Presale")
                                        .getText().toString().trim())
                                && latitudeEditHash
                                .get("Presale").getText()
                                .toString().trim().length() < 20) {
                            ToastUtil.show(PublicEvaluation440Activity.this,
                                    "售前服务评价内容不足20字，请补充后提交");
                            // The short dimension is the third card: from the first card message 4
                            // steps forward twice, from the second message 0 forward once, from
                            // the fourth message 1 back once.
                            if (currentCardView != null) {
                                String stepName = (String) currentCardView
                                        .getTag();
                                if (stepName.equals("产品体验")) {
                                    jumpStepHandler.sendEmptyMessage(4);
                                    return;
                                } else if (stepName.equals("部署实施")) {
                                    jumpStepHandler.sendEmptyMessage(0);
                                    return;
                                } else if (stepName.equals("售后服务")) {
                                    jumpStepHandler.sendEmptyMessage(1);
                                    return;
                                }
                            }

                            return;
                        } else if (latutideSortList.get(i).equals(
                                "Aftersale")
                                && latitudeEditHash
                                .get("Aftersale") != null
                                && !TextUtils
                                .isEmpty(latitudeEditHash
                                        .get("Aftersale")
                                        .getText().toString().trim())
                                && latitudeEditHash
                                .get("Aftersale").getText()
                                .toString().trim().length() < 20) {
                            ToastUtil.show(PublicEvaluation440Activity.this,
                                    "售后服务评价内容不足20字，请补充后提交");
                            // The short dimension is the fourth card: from the first card message
                            // 5 steps forward three times, from the second message 4 twice, from
                            // the third message 0 once.
                            if (currentCardView != null) {
                                String stepName = (String) currentCardView
                                        .getTag();
                                if (stepName.equals("产品体验")) {
                                    jumpStepHandler.sendEmptyMessage(5);
                                    return;
                                } else if (stepName.equals("部署实施")) {
                                    jumpStepHandler.sendEmptyMessage(4);
                                    return;
                                } else if (stepName.equals("售前服务")) {
                                    jumpStepHandler.sendEmptyMessage(0);
                                    return;
                                }
                            }

                            return;
                        }

                    }

                    // *********最终提交前判断是否有未填写的
                    if (!isShowDialog) {

                        if (latitudeEditHash
                                .get("product_expternicen") != null
                                && TextUtils
                                .isEmpty(latitudeEditHash
                                        .get("product_expternicen")
                                        .getText().toString().trim())) {
                            dialogTips = dialogTips + "产品体验，";
                        }
                        if (latitudeEditHash
                                .get("deployment") != null
                                && TextUtils
                                .isEmpty(latitudeEditHash
                                        .get("deployment")
                                        .getText().toString().trim())) {
                            dialogTips = dialogTips + "部署实施，";
                        }
                        if (latitudeEditHash.get("Presale") != null
                                && TextUtils
                                .isEmpty(latitudeEditHash
                                        .get("Presale")
                                        .getText().toString().trim())) {
                            dialogTips = dialogTips + "售前服务，";
                        }
                        if (latitudeEditHash
                                .get("Aftersale") != null
                                && TextUtils
                                .isEmpty(latitudeEditHash
                                        .get("Aftersale")
                                        .getText().toString().trim())) {
                            dialogTips = dialogTips + "售后服务，";
                        }
                        // Cuts the trailing comma. When no name was added this cuts the last
                        // character of the prefix instead, and the contains test below then sends
                        // that case straight to commitEvalution.
                        dialogTips = dialogTips.substring(0,
                                dialogTips.length() - 1);
                        // The reward wording needs the reward open and all four amounts known; for
                        // example amounts 5, 5, 3 and 2 add up to a stated total of 15.
                        if (openStatus && latitueMoney1 != null
                                && latitueMoney2 != null && latitueMoney3 != null
                                && latitueMoney4 != null) {
                            dialogTips = dialogTips
                                    + "维度未填写评价，全部填写完成可领取"
                                    + (latitueMoney1
                                    + latitueMoney2 + latitueMoney3
                                    + latitueMoney4) + "元，建议您继续填写？";
                        } else {
                            dialogTips = dialogTips + "维度未填写评价，"
                                    + "建议您继续填写？";
                        }
                        // No dimension name in the message means every dimension is filled, so the
                        // review is sent without asking.
                        if (!dialogTips.contains("产品体验")
                                && !dialogTips.contains("部署实施")
                                && !dialogTips.contains("售前服务")
                                && !dialogTips.contains("售后服务")) {
                            commitEvalution();
                        } else {

                            // Confirm sends the review as it is; cancel does nothing, leaving the
                            // user on the page to keep writing. Setting isShowDialog makes the
                            // next submit click send without showing the dialog again.
                            new AlertDialogNoTitleDoubleBtnUtil(
                                    PublicEvaluation440Activity.this)
                                    .setConfirmBtnText("立即发布")
                                    .confirmBtnOnclickListener(
                                            new DialogConfirmBtnClick() {
                                                public void click() {
                                                    commitEvalution();
                                                }
                                            }).setCancelText("继续填写")
                                    .seContent(dialogTips).show()
                                    .cancelBtnOnclickListener(
                                            new DialogConfirmBtnClick() {

                                                @Override
                                                public void click() {

                                                }
                                            });
                            isShowDialog = true;
                        }
                        return;
                    } else {
                        commitEvalution();
                    }
                }

            }
        });

        // 左右点击事件
        tvNextEdt = (TextView) findViewById(R.id.tv_next_edt);
        tvPreviousStep = (TextView) findViewById(R.id.tv_previous_edt);
        // The tags on the previous and next buttons are Boolean enable flags, refreshed by
        // changeEvaluateStepColor for each card. The first card starts with previous disabled and
        // next enabled.
        tvNextEdt.setTag(true);
        tvPreviousStep.setTag(false);
        tvPreviousStep.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button clears its own tag before moving, so a second tap before the card
                // listener resets the tags does not move again.
                boolean isMove = (Boolean) v.getTag();
                if (isMove && mCardGroupView != null) {
                    tvPreviousStep.setTag(false);
                    mCardGroupView.mRightOut = true;
                    mCardGroupView.mLeftOut = false;
                    mCardGroupView.getLayout();
                    mCardGroupView.rightOut();
                }
            }
        });

        tvNextEdt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isMove = (Boolean) v.getTag();
                // Same guard as the previous button; leftOut moves forward one card.
                if (isMove && mCardGroupView != null) {
                    tvNextEdt.setTag(false);
                    mCardGroupView.mRightOut = false;
                    mCardGroupView.mLeftOut = true;
                    mCardGroupView.getLayout();
                    mCardGroupView.leftOut();
                }
            }
        });
        mCardGroupView = (CardGroupView) findViewById(R.id.card_view);
        mCardGroupView.setLoadSize(3);

        // The four cards are inflated from one layout. Each tag is the dimension name that
        // currentCardView, the submit jump table and changeEvaluateStepColor compare against, and
        // each editor is stored both in its static field and in latitudeEditHash under its key.
        card = LayoutInflater.from(this).inflate(R.layout.card_layout, null);

        card.setTag("产品体验");
        tvLatitudeMoneyCount1 = (TextView) card
                .findViewById(R.id.tv_latitude_money_count);
        edtProductExpternicen = (EditText) card
                .findViewById(R.id.edt_product_expternicen_latitude);
        edtProductExpternicen.clearFocus();
        edtProductExpternicen
                .setHint("请具体写出您在使用过程中体验好或者不好的功能，以及您的建议。");
        latitudeEditHash
                .put("product_expternicen",
                        edtProductExpternicen);

        // Focus on a dimension editor logs one monitor event per dimension; losing focus logs
        // nothing.
        edtProductExpternicen.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                            "FocusProductExperience",
                            null);
                }

            }
        });

        card1 = LayoutInflater.from(this).inflate(R.layout.card_layout, null);
        card1.setTag("部署实施");
        edtDelopment = (EditText) card1
                .findViewById(R.id.edt_product_expternicen_latitude);
        edtDelopment.clearFocus();
        tvLatitudeMoneyCount2 = (TextView) card1
                .findViewById(R.id.tv_latitude_money_count);
        edtDelopment.setHint("请具体描述部署实施的过程，以及您对整个过程中满意或不满意的地方。");
        latitudeEditHash.put("deployment", edtDelopment);

        edtDelopment.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                            "FocusDeploymentImplementation",
                            null);
                }

            }
        });

        card2 = LayoutInflater.from(this).inflate(R.layout.card_layout, null);
        card2.setTag("售前服务");
        edtPresale2 = (EditText) card2
                .findViewById(R.id.edt_product_expternicen_latitude);
        edtPresale2.clearFocus();

        edtPresale2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                            "FocusPreSaleService",
                            null);
                }

            }
        });
        tvLatitudeMoneyCount3 = (TextView) card2
                .findViewById(R.id.tv_latitude_money_count);
        edtPresale2.setHint("请您对售前服务人员的专业性和服务质量给予评价，并阐述您的理由。");
        latitudeEditHash.put("Presale", edtPresale2);

        card3 = LayoutInflater.from(this).inflate(R.layout.card_layout, null);
        card3.setTag("售后服务");
        edtAftersale2 = (EditText) card3
                .findViewById(R.id.edt_product_expternicen_latitude);
        edtAftersale2.clearFocus();
        edtAftersale2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                            "FocusAfterSaleService",
                            null);
                }

            }
        });
        tvLatitudeMoneyCount4 = (TextView) card3
                .findViewById(R.id.tv_latitude_money_count);
        edtAftersale2.setHint("请在评价中说明具体的售后服务过程，并写出您的体验感受或建议。");
        latitudeEditHash.put("Aftersale", edtAftersale2);

        // Same order as the cards added below, so the first short dimension found by the submit
        // check is also the earliest card.
        latutideSortList.add("product_expternicen");
        latutideSortList.add("deployment");
        latutideSortList.add("Presale");
        latutideSortList.add("Aftersale");

        mCardGroupView.addView(card);
        mCardGroupView.addView(card1);
        mCardGroupView.addView(card2);
        mCardGroupView.addView(card3);
        // Extra cards made by this listener get a gray title but no tag, no entry in
        // latitudeEditHash and no text watcher, so their text is not part of any check or request.
        mCardGroupView.setLoadMoreListener(new CardGroupView.LoadMore() {

            @Override
            public void load() {
                View card3 = LayoutInflater.from(
                        PublicEvaluation440Activity.this).inflate(
                        R.layout.card_layout, null);
                TextView productExpternicen = (TextView) card3
                        .findViewById(R.id.product_expternicen);
                productExpternicen.setTextColor(getResources().getColor(
                        R.color.yxx_text_gray));
                mCardGroupView.addView(card3);

            }
        });

        // Each card switch hides the keyboard, records the new card for the submit jump table and
        // recolors the titles and buttons for that step.
        mCardGroupView.setLeftOrRightListener(new CardGroupView.LeftOrRight() { // 点击监听左右切换

            @Override
            public void leftOrRight(boolean left, String stepName, View cardView) {

                SoftKeyBoardUtil.hideKeyBoard(PublicEvaluation440Activity.this);
                currentCardView = cardView;
                changeEvaluateStepColor(stepName, cardView);

            }
        });

        mCardGroupView.setSlideListener(new CardGroupView.Slide() {

            @Override
            public void slide(boolean left) {
                // With left true the next button is drawn in the pressed blue style, otherwise the
                // previous button.
                SoftKeyBoardUtil.hideKeyBoard(PublicEvaluation440Activity.this);
                if (left) {
                    tvNextEdt.setBackgroundResource(R.drawable.shape_yxx_square_press_blue_bg);
                    tvNextEdt.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvPreviousStep
                            .setBackgroundResource(R.drawable.shape_yxx_square_press_blue_bg);
                    tvPreviousStep.setTextColor(getResources().getColor(
                            R.color.white));
                }

            }
        });

        // Runs over the cards present at this point, the four added above. Each watcher rewrites
        // its card's counter: 12 trimmed characters show "at least 8 more", 25 show the count 25,
        // empty shows the full 20.
        for (int i = 0; i < mCardGroupView.getChildCount(); i++) {
            View cardView = mCardGroupView.getChildAt(i);
            final EditText edtProductLatitude = (EditText) cardView
                    .findViewById(R.id.edt_product_expternicen_latitude); // 维度评论输入框
            final TextView tvInputCount = (TextView) cardView
                    .findViewById(R.id.tv_input_count); // 提示语

            edtProductLatitude.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    int evaluationCount = 0;
                    inputCount++;
                    if (!TextUtils.isEmpty(s.toString().trim())) {

                        if (s.toString().trim().length() >= 20) {
                            tvInputCount.setText(s.toString().trim().length()
                                    + "");
                        } else {
                            tvInputCount.setText("至少输入"
                                    + (20 - s.toString().trim().length()) + "个字");
                        }
                    } else {
                        tvInputCount.setText("至少输入20个字");
                    }
                    // In edit mode evaluationCount is the number of non-null texts in the saved
                    // review, which is how many setText calls the refill later in initView makes.
                    // Example: two saved texts cause two callbacks that are skipped, and the third
                    // change onward rechecks the button.
                    if (evaluationProductBean == null) {
                        checkEvaluationBtn();
                    } else {
                        if (evaluationProductBean.getProdExperience() != null) {
                            evaluationCount++;
                        }
                        if (evaluationProductBean.getDeployment() != null) {
                            evaluationCount++;
                        }
                        if (evaluationProductBean.getPreSalesService() != null) {
                            evaluationCount++;
                        }
                        if (evaluationProductBean.getAfterSalesService() != null) {
                            evaluationCount++;
                        }

                        // 修改时跳过回填已有内容触发的回调
                        if (inputCount > evaluationCount) {
                            checkEvaluationBtn();
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
        // Dimension tab views; onClick has no case for their ids, so their taps end in the default
        // branch.
        rlContentLayout = (RelativeLayout) findViewById(R.id.rl_content_Layout);
        addEdtContentLayout = (LinearLayout) findViewById(R.id.add_edt_content_layout);
        rlEdtContentLayout = (RelativeLayout) findViewById(R.id.rl_edt_content_layout);
        rlEdtContentLayout.setOnClickListener(this);
        rlProductExpterience = (RelativeLayout) findViewById(R.id.rl_product_expterience);
        tvProductExpterience = (TextView) findViewById(R.id.tv_product_expterience);
        ivProductExpterience = (ImageView) findViewById(R.id.iv_product_expterience);
        rlDeployment = (RelativeLayout) findViewById(R.id.rl_deployment);
        tvDeployment = (TextView) findViewById(R.id.tv_deployment);
        ivDeployment = (ImageView) findViewById(R.id.iv_deployment);
        rlPresale = (RelativeLayout) findViewById(R.id.rl_presale);
        tvPresale = (TextView) findViewById(R.id.tv_presale);
        ivPresale = (ImageView) findViewById(R.id.iv_presale);
        rlAftersale = (RelativeLayout) findViewById(R.id.rl_aftersale);
        tvAftersale = (TextView) findViewById(R.id.tv_aftersale);
        ivAftersale = (ImageView) findViewById(R.id.iv_aftersale);

        rlProductExpterience.setOnClickListener(this);
        rlDeployment.setOnClickListener(this);
        rlPresale.setOnClickListener(this);
        rlAftersale.setOnClickListener(this);

        llStartLayout = (LinearLayout) findViewById(R.id.ll_start_layout);
        // Star touches are fed to this detector with the activity as listener, and only onFling
        // changes the score.
        mGestureDetector = new GestureDetector(this);
        rlStartLayout1 = (RelativeLayout) findViewById(R.id.rl_start_layout1);
        rlStartLayout2 = (RelativeLayout) findViewById(R.id.rl_start_layout2);
        rlStartLayout3 = (RelativeLayout) findViewById(R.id.rl_start_layout3);
        rlStartLayout4 = (RelativeLayout) findViewById(R.id.rl_start_layout4);
        rlStartLayout5 = (RelativeLayout) findViewById(R.id.rl_start_layout5);
        rlStartLayout6 = (RelativeLayout) findViewById(R.id.rl_start_layout6);
        rlStartLayout7 = (RelativeLayout) findViewById(R.id.rl_start_layout7);
        rlStartLayout8 = (RelativeLayout) findViewById(R.id.rl_start_layout8);
        rlStartLayout9 = (RelativeLayout) findViewById(R.id.rl_start_layout9);
        rlStartLayout10 = (RelativeLayout) findViewById(R.id.rl_start_layout10);

        progressViewList.add(rlStartLayout1);
        progressViewList.add(rlStartLayout2);
        progressViewList.add(rlStartLayout3);
        progressViewList.add(rlStartLayout4);
        progressViewList.add(rlStartLayout5);
        progressViewList.add(rlStartLayout6);
        progressViewList.add(rlStartLayout7);
        progressViewList.add(rlStartLayout8);
        progressViewList.add(rlStartLayout9);
        progressViewList.add(rlStartLayout10);

        tvStartNum1 = (TextView) findViewById(R.id.tv_start_num1);
        tvStartNum2 = (TextView) findViewById(R.id.tv_start_num2);
        tvStartNum3 = (TextView) findViewById(R.id.tv_start_num3);
        tvStartNum4 = (TextView) findViewById(R.id.tv_start_num4);
        tvStartNum5 = (TextView) findViewById(R.id.tv_start_num5);
        tvStartNum6 = (TextView) findViewById(R.id.tv_start_num6);
        tvStartNum7 = (TextView) findViewById(R.id.tv_start_num7);
        tvStartNum8 = (TextView) findViewById(R.id.tv_start_num8);
        tvStartNum9 = (TextView) findViewById(R.id.tv_start_num9);
        tvStartNum10 = (TextView) findViewById(R.id.tv_start_num10);

        tvStartLine1 = (ImageView) findViewById(R.id.tv_start_line1);
        tvStartLine2 = (ImageView) findViewById(R.id.tv_start_line2);
        tvStartLine3 = (ImageView) findViewById(R.id.tv_start_line3);
        tvStartLine4 = (ImageView) findViewById(R.id.tv_start_line4);
        tvStartLine5 = (ImageView) findViewById(R.id.tv_start_line5);
        tvStartLine6 = (ImageView) findViewById(R.id.tv_start_line6);
        tvStartLine7 = (ImageView) findViewById(R.id.tv_start_line7);
        tvStartLine8 = (ImageView) findViewById(R.id.tv_start_line8);
        tvStartLine9 = (ImageView) findViewById(R.id.tv_start_line9);

        // All nine connectors share this params object. Example: margins of 102 and 93 px with 69
        // px stars on a 1080 px screen leave 1080-102-93-690 = 195 px, so each connector is 195 /
        // 9 = 21 px after integer division.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvStartLine1.getLayoutParams();
        layoutParams.width = (AppParams.SCREEN_WIDTH - startLayoutLeftMargin
                - startLayoutRightMargin - startLayoutWidth * 10) / 9;
        tvStartLine1.setLayoutParams(layoutParams);
        tvStartLine2.setLayoutParams(layoutParams);
        tvStartLine3.setLayoutParams(layoutParams);
        tvStartLine4.setLayoutParams(layoutParams);
        tvStartLine5.setLayoutParams(layoutParams);
        tvStartLine6.setLayoutParams(layoutParams);
        tvStartLine7.setLayoutParams(layoutParams);
        tvStartLine8.setLayoutParams(layoutParams);
        tvStartLine9.setLayoutParams(layoutParams);

        // 注册touch滑动和点击事件
        rlStartLayout1.setOnTouchListener(this);
        rlStartLayout2.setOnTouchListener(this);
        rlStartLayout3.setOnTouchListener(this);
        rlStartLayout4.setOnTouchListener(this);
        rlStartLayout5.setOnTouchListener(this);
        rlStartLayout6.setOnTouchListener(this);
        rlStartLayout7.setOnTouchListener(this);
        rlStartLayout8.setOnTouchListener(this);
        rlStartLayout9.setOnTouchListener(this);
        rlStartLayout10.setOnTouchListener(this);

        rlStartLayout1.setOnClickListener(this);
        rlStartLayout2.setOnClickListener(this);
        rlStartLayout3.setOnClickListener(this);
        rlStartLayout4.setOnClickListener(this);
        rlStartLayout5.setOnClickListener(this);
        rlStartLayout6.setOnClickListener(this);
        rlStartLayout7.setOnClickListener(this);
        rlStartLayout8.setOnClickListener(this);
        rlStartLayout9.setOnClickListener(this);
        rlStartLayout10.setOnClickListener(this);
        // Each one-shot listener records the star's right edge within its parent plus leftMargin.
        // Example: right edge 150 px and leftMargin 45 px give a limit of 195, so a fling ending
        // at raw X 180 falls in the first band.
        rlStartLayout1.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        rlStartLayout1.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        rlStartLayout1Left = rlStartLayout1.getRight()
                                + leftMargin; // 记录右边界位置
                    }
                });

        rlStartLayout2.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        rlStartLayout2.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        rlStartLayout2Left = rlStartLayout2
                                .getRight() + leftMargin; // 记录右边界位置
                    }
                });

        rlStartLayout3.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        rlStartLayout3.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        rlStartLayout3Left = rlStartLayout3
                                .getRight() + leftMargin; // 记录右边界位置
                    }
                });

        rlStartLayout4.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        rlStartLayout4.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        rlStartLayout4Left = rlStartLayout4
                                .getRight() + leftMargin; // 记录右边界位置
                    }
                });

        rlStartLayout5.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        rlStartLayout5.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        rlStartLayout5Left = rlStartLayout5
                                .getRight() + leftMargin; // 记录右边界位置
                    }
                });

        rlStartLayout6.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        rlStartLayout6.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        rlStartLayout6Left = rlStartLayout6
                                .getRight() + leftMargin; // 记录右边界位置
                    }
                });

        rlStartLayout7.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        rlStartLayout7.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        rlStartLayout7Left = rlStartLayout7
                                .getRight() + leftMargin; // 记录右边界位置
                    }
                });

        rlStartLayout8.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        rlStartLayout8.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        rlStartLayout8Left = rlStartLayout8
                                .getRight() + leftMargin; // 记录右边界位置
                    }
                });

        rlStartLayout9.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        rlStartLayout9.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        rlStartLayout9Left = rlStartLayout9
                                .getRight() + leftMargin; // 记录右边界位置
                    }
                });

        rlStartLayout10.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        rlStartLayout10.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        rlStartLayout10Left = rlStartLayout10
                                .getRight() + leftMargin; // 记录右边界位置
                    }
                });

        scrooView = (ScrollView) findViewById(R.id.scroll_view);
        // Taking focus before its children and being focusable in touch mode lets the ScrollView
        // hold the initial focus instead of the first editor.
        scrooView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrooView.setFocusable(true);
        scrooView.setFocusableInTouchMode(true);

        scrooView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return false;
            }
        });

        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        // Edit mode titles the page with the saved product name, hides the anonymous row and drops
        // the top gap; write mode shows the product-name row and pushes the recommend row down
        // 69.5dp; otherwise the title is the product name from the intent.
        if (evaluationProductBean != null) {
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rlPreviousAndNextLayout
                    .getLayoutParams();
            layoutParams1.topMargin = 0;
            rlPreviousAndNextLayout.setLayoutParams(layoutParams1);
            rlAnonymousLayout.setVisibility(View.GONE);
            title_tv.setText(evaluationProductBean.getProductName());
        } else if (!TextUtils.isEmpty(writeComment)) {
            rlWriteCommentLayout.setVisibility(View.VISIBLE);
            title_tv.setText("写评价");
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rlRecommandToFriendProductLayout
                    .getLayoutParams();
            layoutParams1.topMargin = DensityUtil.dip2px(
                    PublicEvaluation440Activity.this, 69.5f);
            rlRecommandToFriendProductLayout.setLayoutParams(layoutParams1);

        } else {
            title_tv.setText(productName);
        }

        View.inflate(this, R.layout.view_public_evaluation_tips, null);
        edtContentChildView = View.inflate(this,
                R.layout.view_select_latitude_public_evaluation, null);

        // A new review adds the dimension selector view at the top with the product-experience
        // hint; edit mode instead restores the saved score and texts.
        if (evaluationProductBean == null) {
            EditText edtLatitude = (EditText) edtContentChildView
                    .findViewById(R.id.edt_latitude);
            edtLatitude
                    .setHint("请具体写出您在使用过程中体验好或者不好的功能，以及您的建议。");
            addEdtContentLayout.addView(edtContentChildView, 0);
        } else {
            // 回填星星
            starCount = evaluationProductBean.getScore() / 100;
            if (starCount == 1) {
                changeSelectToBlueColor(rlStartLayout1, null, 1);
                changeToGrayColor(rlStartLayout2, tvStartLine1);
                changeToGrayColor(rlStartLayout3, tvStartLine2);
                changeToGrayColor(rlStartLayout4, tvStartLine3);
                changeToGrayColor(rlStartLayout5, tvStartLine4);
                changeToGrayColor(rlStartLayout6, tvStartLine5);
                changeToGrayColor(rlStartLayout7, tvStartLine6);
                changeToGrayColor(rlStartLayout8, tvStartLine7);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);
            } else if (starCount == 2) {
                changeToBlueColor(rlStartLayout1, null);
                changeSelectToBlueColor(rlStartLayout2, tvStartLine1, 2);
                changeToGrayColor(rlStartLayout3, tvStartLine2);
                changeToGrayColor(rlStartLayout4, tvStartLine3);
                changeToGrayColor(rlStartLayout5, tvStartLine4);
                changeToGrayColor(rlStartLayout6, tvStartLine5);
                changeToGrayColor(rlStartLayout7, tvStartLine6);
                changeToGrayColor(rlStartLayout8, tvStartLine7);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);
            } else if (starCount == 3) {
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeSelectToBlueColor(rlStartLayout3, tvStartLine2, 3);
                changeToGrayColor(rlStartLayout4, tvStartLine3);
                changeToGrayColor(rlStartLayout5, tvStartLine4);
                changeToGrayColor(rlStartLayout6, tvStartLine5);
                changeToGrayColor(rlStartLayout7, tvStartLine6);
                changeToGrayColor(rlStartLayout8, tvStartLine7);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);
            } else if (starCount == 4) {
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeToBlueColor(rlStartLayout3, tvStartLine2);
                changeSelectToBlueColor(rlStartLayout4, tvStartLine3, 4);
                changeToGrayColor(rlStartLayout5, tvStartLine4);
                changeToGrayColor(rlStartLayout6, tvStartLine5);
                changeToGrayColor(rlStartLayout7, tvStartLine6);
                changeToGrayColor(rlStartLayout8, tvStartLine7);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);
            } else if (starCount == 5) {
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeToBlueColor(rlStartLayout3, tvStartLine2);
                changeToBlueColor(rlStartLayout4, tvStartLine3);
                changeSelectToBlueColor(rlStartLayout5, tvStartLine4, 5);
                changeToGrayColor(rlStartLayout6, tvStartLine5);
                changeToGrayColor(rlStartLayout7, tvStartLine6);
                changeToGrayColor(rlStartLayout8, tvStartLine7);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);
            } else if (starCount == 6) {
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeToBlueColor(rlStartLayout3, tvStartLine2);
                changeToBlueColor(rlStartLayout4, tvStartLine3);
                changeToBlueColor(rlStartLayout5, tvStartLine4);
                changeSelectToBlueColor(rlStartLayout6, tvStartLine5, 6);
                changeToGrayColor(rlStartLayout7, tvStartLine6);
                changeToGrayColor(rlStartLayout8, tvStartLine7);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);
            } else if (starCount == 7) {
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeToBlueColor(rlStartLayout3, tvStartLine2);
                changeToBlueColor(rlStartLayout4, tvStartLine3);
                changeToBlueColor(rlStartLayout5, tvStartLine4);
                changeToBlueColor(rlStartLayout6, tvStartLine5);
                changeSelectToBlueColor(rlStartLayout7, tvStartLine6, 7);
                changeToGrayColor(rlStartLayout8, tvStartLine7);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);
            } else if (starCount == 8) {
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeToBlueColor(rlStartLayout3, tvStartLine2);
                changeToBlueColor(rlStartLayout4, tvStartLine3);
                changeToBlueColor(rlStartLayout5, tvStartLine4);
                changeToBlueColor(rlStartLayout6, tvStartLine5);
                changeToBlueColor(rlStartLayout7, tvStartLine6);
                changeSelectToBlueColor(rlStartLayout8, tvStartLine7, 8);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);
            } else if (starCount == 9) {
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeToBlueColor(rlStartLayout3, tvStartLine2);
                changeToBlueColor(rlStartLayout4, tvStartLine3);
                changeToBlueColor(rlStartLayout5, tvStartLine4);
                changeToBlueColor(rlStartLayout6, tvStartLine5);
                changeToBlueColor(rlStartLayout7, tvStartLine6);
                changeToBlueColor(rlStartLayout8, tvStartLine7);
                changeSelectToBlueColor(rlStartLayout9, tvStartLine8, 9);
                changeToGrayColor(rlStartLayout10, tvStartLine9);
            } else if (starCount == 10) {
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeToBlueColor(rlStartLayout3, tvStartLine2);
                changeToBlueColor(rlStartLayout4, tvStartLine3);
                changeToBlueColor(rlStartLayout5, tvStartLine4);
                changeToBlueColor(rlStartLayout6, tvStartLine5);
                changeToBlueColor(rlStartLayout7, tvStartLine6);
                changeToBlueColor(rlStartLayout8, tvStartLine7);
                changeToBlueColor(rlStartLayout9, tvStartLine8);
                changeSelectToBlueColor(rlStartLayout10, tvStartLine9, 10);
            }

            // The texts are refilled after the watchers are attached, so each of these setText
            // calls fires a watcher that inputCount counts and skips.
            if (evaluationProductBean.getProdExperience() != null) {
                edtProductExpternicen.setText(evaluationProductBean
                        .getProdExperience());

            }
            if (evaluationProductBean.getDeployment() != null) {
                edtDelopment.setText(evaluationProductBean.getDeployment());

            }
            if (evaluationProductBean.getPreSalesService() != null) {
                edtPresale2.setText(evaluationProductBean.getPreSalesService());

            }
            if (evaluationProductBean.getAfterSalesService() != null) {
                edtAftersale2.setText(evaluationProductBean
                        .getAfterSalesService());

            }
        }

        // The outer listener stays registered, so each layout of the content layout adds a new
        // one-shot listener on the card view, and that inner listener measures the keyboard once
        // and removes itself.
        addEdtContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        mCardGroupView.getViewTreeObserver()
                                .addOnGlobalLayoutListener(
                                        new ViewTreeObserver.OnGlobalLayoutListener() {

                                            @Override
                                            public void onGlobalLayout() {
                                                mCardGroupView
                                                        .getViewTreeObserver()
                                                        .removeGlobalOnLayoutListener(
                                                                this);

                                                Rect r = new Rect();
                                                // 获取当前界面可视部分
                                                getWindow()
                                                        .getDecorView()
                                                        .getWindowVisibleDisplayFrame(
                                                                r);
                                                // 获取屏幕的高度
                                                int screenHeight = getWindow()
                                                        .getDecorView()
                                                        .getRootView()
                                                        .getHeight();
                                                // Example: a 2000 px window whose visible frame ends
                                                // at 1200 gives a difference of 800, above 2000 / 4
                                                // = 500, so the keyboard counts as shown and the
                                                // scroll target is the measured content height minus
                                                // 800.
                                                edtHeightDifference = screenHeight
                                                        - r.bottom;
                                                visibileViewHeight = r.bottom;
                                                // The keyboard height is the window height minus the
                                                // bottom of the visible frame. Up to a quarter of the
                                                // window (an on-screen navigation bar) means the
                                                // keyboard is hidden, and that resets isMove so the
                                                // next show can scroll again.
                                                if (edtHeightDifference <= screenHeight / 4) { // 软件盘隐藏
                                                    isMove = false;
                                                    isKeyboardUp = false;
                                                } else if (edtHeightDifference > 0) { // 软件盘显示
                                                    isKeyboardUp = true;
                                                    // The four checks share isMove, so the first focused
                                                    // editor scrolls the page once and later checks are
                                                    // skipped until the keyboard is seen hidden. Every
                                                    // card scrolls to the same offset.
                                                    if (edtProductExpternicen
                                                            .isFocused()
                                                            && !isMove) {
                                                        isMove = true;
                                                        int yOffset = rlVisibleContentLayoutHeight
                                                                - edtHeightDifference;
                                                        scrooView.scrollTo(0,
                                                                yOffset);
                                                    }

                                                    if (edtDelopment.isFocused()
                                                            && !isMove) {
                                                        isMove = true;
                                                        int yOffset = rlVisibleContentLayoutHeight
                                                                - edtHeightDifference;
                                                        scrooView.scrollTo(0,
                                                                yOffset);
                                                    }

                                                    if (edtPresale2.isFocused()
                                                            && !isMove) {
                                                        isMove = true;
                                                        int yOffset = rlVisibleContentLayoutHeight
                                                                - edtHeightDifference;
                                                        scrooView.scrollTo(0,
                                                                yOffset);
                                                    }

                                                    if (edtAftersale2
                                                            .isFocused()
                                                            && !isMove) {
                                                        isMove = true;
                                                        int yOffset = rlVisibleContentLayoutHeight
                                                                - edtHeightDifference;
                                                        scrooView.scrollTo(0,
                                                                yOffset);
                                                    }

                                                }

                                            }
                                        });

                    }
                });

    }

    /**
     * 根据当前滑动 点击页面改变颜色
     *
     * @param stepName
     * @param cardView
     */
    private void changeEvaluateStepColor(String stepName, View cardView) {
        // The four titles inside the given card are grayed and the one for the step is made blue.
        // The buttons follow the card position: first card disables previous, middle cards enable
        // both, last card disables next. An unknown step name leaves all titles gray and the tags
        // unchanged.
        TextView productExpternicen = (TextView) cardView
                .findViewById(R.id.product_expternicen); // 产品体验
        TextView deployment = (TextView) cardView
                .findViewById(R.id.deployment); // 部署实施
        TextView presale = (TextView) cardView.findViewById(R.id.presale); // 售前服务
        TextView aftersale = (TextView) cardView.findViewById(R.id.aftersale); // 售后服务
        productExpternicen
                .setTextColor(getResources().getColor(R.color.yxx_text_gray));
        deployment.setTextColor(getResources().getColor(R.color.yxx_text_gray));
        presale.setTextColor(getResources().getColor(R.color.yxx_text_gray));
        aftersale.setTextColor(getResources().getColor(R.color.yxx_text_gray));

        EditText text = (EditText) cardView
                .findViewById(R.id.edt_product_expternicen_latitude); // 评论输入框
        if (!TextUtils.isEmpty(stepName) && stepName.equals("产品体验")) {
            productExpternicen.setTextColor(getResources().getColor(
                    R.color.yxx_text_blue_1));
            tvNextEdt.setTag(true);
            tvPreviousStep.setTag(false);
            tvPreviousStep
                    .setBackgroundResource(R.drawable.shape_yxx_square_gray_bg);
            tvPreviousStep.setTextColor(getResources().getColor(
                    R.color.text_light_gray));

            tvNextEdt
                    .setBackgroundResource(R.drawable.selector_yxx_evaluation_next_btn_bg);
            tvNextEdt
                    .setTextColor(getResources()
                            .getColorStateList(
                                    R.color.selector_yxx_evaluation_text_bg));
        } else if (!TextUtils.isEmpty(stepName) && stepName.equals("部署实施")) {
            deployment.setTextColor(getResources().getColor(
                    R.color.yxx_text_blue_1));
            tvNextEdt.setTag(true);
            tvPreviousStep.setTag(true);
            tvPreviousStep
                    .setBackgroundResource(R.drawable.selector_yxx_evaluation_next_btn_bg);
            tvPreviousStep
                    .setTextColor(getResources()
                            .getColorStateList(
                                    R.color.selector_yxx_evaluation_text_bg));

            tvNextEdt
                    .setBackgroundResource(R.drawable.selector_yxx_evaluation_next_btn_bg);
            tvNextEdt
                    .setTextColor(getResources()
                            .getColorStateList(
                                    R.color.selector_yxx_evaluation_text_bg));
        } else if (!TextUtils.isEmpty(stepName) && stepName.equals("售前服务")) {
            presale.setTextColor(getResources().getColor(
                    R.color.yxx_text_blue_1));
            tvNextEdt.setTag(true);
            tvPreviousStep.setTag(true);
            tvPreviousStep
                    .setBackgroundResource(R.drawable.selector_yxx_evaluation_next_btn_bg);
            tvPreviousStep
                    .setTextColor(getResources()
                            .getColorStateList(
                                    R.color.selector_yxx_evaluation_text_bg));

            tvNextEdt
                    .setBackgroundResource(R.drawable.selector_yxx_evaluation_next_btn_bg);
            tvNextEdt
                    .setTextColor(getResources()
                            .getColorStateList(
                                    R.color.selector_yxx_evaluation_text_bg));
        } else if (!TextUtils.isEmpty(stepName) && stepName.equals("售后服务")) {
            aftersale.setTextColor(getResources().getColor(
                    R.color.yxx_text_blue_1));
            tvNextEdt.setTag(false);
            tvPreviousStep.setTag(true);
            tvPreviousStep
                    .setBackgroundResource(R.drawable.selector_yxx_evaluation_next_btn_bg);
            tvPreviousStep
                    .setTextColor(getResources()
                            .getColorStateList(
                                    R.color.selector_yxx_evaluation_text_bg));
            tvNextEdt.setBackgroundResource(R.drawable.shape_yxx_square_gray_bg);
            tvNextEdt.setTextColor(getResources().getColor(
                    R.color.text_light_gray));
        }
    }

    /**
     * 检查是否可以发布评价
     */
    public void checkEvaluationBtn() {

        // Submit is enabled when at least one star is set and at least one dimension has 20 or
        // more trimmed characters; each dimension test is its own and-group because && binds
        // tighter than ||. Example: 6 stars with 25 characters in deployment and the rest empty
        // enables it. Write mode also needs a non-empty product name.
        if (starCount > 0) { // 已选星星
            if ((latitudeEditHash
                    .get("product_expternicen") != null // 四个维度有一个的内容填写够了

                    && !TextUtils.isEmpty(latitudeEditHash
                    .get("product_expternicen").getText()
                    .toString().trim())
                    && latitudeEditHash
                    .get("product_expternicen").getText()
                    .toString().trim().length() >= 20

                    || latitudeEditHash.get("deployment") != null
                    && !TextUtils.isEmpty(latitudeEditHash
                    .get("deployment").getText()
                    .toString().trim())
                    && latitudeEditHash.get("deployment")
                    .getText().toString().trim().length() >= 20

                    || latitudeEditHash.get("Presale") != null
                    && !TextUtils.isEmpty(latitudeEditHash
                    .get("Presale").getText().toString()
                    .trim())
                    && latitudeEditHash.get("Presale")
                    .getText().toString().trim().length() >= 20

                    || latitudeEditHash.get("Aftersale") != null
                    && !TextUtils.isEmpty(latitudeEditHash
                    .get("Aftersale").getText()
                    .toString().trim())
                    && latitudeEditHash.get("Aftersale")
                    .getText().toString().trim().length() >= 20)) {
                if (!TextUtils.isEmpty(writeComment)) { // 如果是写评价首页
                    if (!TextUtils.isEmpty(edtProductName.getText().toString()
                            .trim())) {
                        canPublicEvaulation = true;
                        tvCommitEvaluation.setTextColor(getResources().getColor(
                                R.color.yxx_text_blue_1));
                    } else {
                        canPublicEvaulation = false;
                        tvCommitEvaluation.setTextColor(getResources().getColor(
                                R.color.text_light_gray));
                    }

                } else {
                    canPublicEvaulation = true;
                    tvCommitEvaluation.setTextColor(getResources().getColor(
                            R.color.yxx_text_blue_1));
                }
            } else {
                canPublicEvaulation = false;
                tvCommitEvaluation.setTextColor(getResources().getColor(
                        R.color.text_light_gray));
            }
        } else {
            canPublicEvaulation = false;
            tvCommitEvaluation.setTextColor(getResources().getColor(
                    R.color.text_light_gray));

        }

    }

    @Override
    public void responseOrganizationProductRewardIsOpen(ContentBean contentBean) {
        super.responseOrganizationProductRewardIsOpen(contentBean);
        // The reward counts as open only when the status is 1 and the page is not editing a
        // review; the tip text follows that choice.
        if (contentBean != null) {
            OrganizationProductRewardIsOpenResponseBean bean = (OrganizationProductRewardIsOpenResponseBean) contentBean;
            if (bean.getOpenStatus() == 1 && evaluationProductBean == null) {
                openStatus = true;
                tvEvaluationTips.setText("根据引导填写评价，审核通过可领取现金红包。");

            } else {
                openStatus = false;

                tvEvaluationTips.setText("请根据引导认真填写评价。");

            }
            // Map keys 1 to 4 line up with the four cards in order. Each value is divided by 100
            // with integer division, so 550 becomes 5, and the same numbers feed the
            // unfilled-dimension dialog total.
            Map<Integer, Integer> rewardMap = bean.getRewardMap();
            if (rewardMap != null && openStatus) {

                latitueMoney1 = (int) rewardMap.get(1) / 100;
                latitueMoney2 = (int) rewardMap.get(2) / 100;
                latitueMoney3 = (int) rewardMap.get(3) / 100;
                latitueMoney4 = (int) rewardMap.get(4) / 100;

                tvLatitudeMoneyCount1.setText("填写此维度内容，可领取" + latitueMoney1
                        + "元现金红包");
                tvLatitudeMoneyCount2.setText("填写此维度内容，可领取" + latitueMoney2
                        + "元现金红包");
                tvLatitudeMoneyCount3.setText("填写此维度内容，可领取" + latitueMoney3
                        + "元现金红包");
                tvLatitudeMoneyCount4.setText("填写此维度内容，可领取" + latitueMoney4
                        + "元现金红包");

            }
        }

    }

    @Override
    public void responseOrganizationProductIsAssess(ContentBean contentBean) {
        super.responseOrganizationProductIsAssess(contentBean);
        if (contentBean != null) {
            DataStrResponseBean dataStrResponseBean = (DataStrResponseBean) contentBean;
            // A data string of "0" adds a toast; any non-null response then closes the page.
            if (dataStrResponseBean.getDataStr().equals("0")) {
                ToastUtil
                        .show(PublicEvaluation440Activity.this,
                                "评价提交成功！评价审核通过后才能上线，我们会在24小时之内给您反馈。");
            }

            finish();
        }
    }

    @Override
    public void responseMeta(int responseCode, Meta meta) {
        super.responseMeta(responseCode, meta);
        // With state 0, code 276 marks the detail page for a refresh through its static resumeType
        // and then either shows the finish dialog when the reward is open or toasts and closes.
        // Code 280 returns the edited bean and its position with result code 0 and closes.
        if (meta.getState() == 0
                && responseCode == 276) {
            OrganizationProductDetailPageActivity.resumeType = "RefreshDetail";
            if (openStatus) {
                showFinishDialog();
            } else {
                ToastUtil
                        .show(PublicEvaluation440Activity.this,
                                "您的评价已提交，正在审核中，将会在24小时内给您反馈，请留意消息通知。");
                finish();
            }

        } else if (meta.getState() == 0
                && responseCode == 280) {
            ToastUtil.show(PublicEvaluation440Activity.this, "评价已修改");
            Intent intent = new Intent();
            intent.putExtra("modifyEvaluationPruduct", evaluationProductBean);
            intent.putExtra("modifyPosition", modifyPosition);
            setResult(0, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The keyboard is closed through the clicked view's window token before the page
            // finishes.
            case R.id.back_btn:
                InputMethodManager imm1 = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                finish();
                break;
            // Each star case sets starCount, logs the score-area event and rechecks submit, then
            // redraws the bar: stars before the chosen one blue with their connectors, the chosen
            // one enlarged, stars after it gray with their connectors. The recheck reads only
            // starCount and texts, so doing it before the redraw makes no difference.
            case R.id.rl_start_layout1:
                starCount = 1;
                LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                        "RecommendedProductsArea",
                        null);
                checkEvaluationBtn();
                changeSelectToBlueColor(rlStartLayout1, null, 1);
                changeToGrayColor(rlStartLayout2, tvStartLine1);
                changeToGrayColor(rlStartLayout3, tvStartLine2);
                changeToGrayColor(rlStartLayout4, tvStartLine3);
                changeToGrayColor(rlStartLayout5, tvStartLine4);
                changeToGrayColor(rlStartLayout6, tvStartLine5);
                changeToGrayColor(rlStartLayout7, tvStartLine6);
                changeToGrayColor(rlStartLayout8, tvStartLine7);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);
                break;
            case R.id.rl_start_layout2:
                starCount = 2;
                LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                        "RecommendedProductsArea",
                        null);
                checkEvaluationBtn();
                changeToBlueColor(rlStartLayout1, null);
                changeSelectToBlueColor(rlStartLayout2, tvStartLine1, 2);
                changeToGrayColor(rlStartLayout3, tvStartLine2);
                changeToGrayColor(rlStartLayout4, tvStartLine3);
                changeToGrayColor(rlStartLayout5, tvStartLine4);
                changeToGrayColor(rlStartLayout6, tvStartLine5);
                changeToGrayColor(rlStartLayout7, tvStartLine6);
                changeToGrayColor(rlStartLayout8, tvStartLine7);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);
                break;
            case R.id.rl_start_layout3:
                starCount = 3;
                LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                        "RecommendedProductsArea",
                        null);
                checkEvaluationBtn();
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeSelectToBlueColor(rlStartLayout3, tvStartLine2, 3);
                changeToGrayColor(rlStartLayout4, tvStartLine3);
                changeToGrayColor(rlStartLayout5, tvStartLine4);
                changeToGrayColor(rlStartLayout6, tvStartLine5);
                changeToGrayColor(rlStartLayout7, tvStartLine6);
                changeToGrayColor(rlStartLayout8, tvStartLine7);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);
                break;
            case R.id.rl_start_layout4:
                starCount = 4;
                LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                        "RecommendedProductsArea",
                        null);
                checkEvaluationBtn();
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeToBlueColor(rlStartLayout3, tvStartLine2);
                changeSelectToBlueColor(rlStartLayout4, tvStartLine3, 4);
                changeToGrayColor(rlStartLayout5, tvStartLine4);
                changeToGrayColor(rlStartLayout6, tvStartLine5);
                changeToGrayColor(rlStartLayout7, tvStartLine6);
                changeToGrayColor(rlStartLayout8, tvStartLine7);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);
                break;
            case R.id.rl_start_layout5:
                starCount = 5;
                LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                        "RecommendedProductsArea",
                        null);
                checkEvaluationBtn();
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeToBlueColor(rlStartLayout3, tvStartLine2);
                changeToBlueColor(rlStartLayout4, tvStartLine3);
                changeSelectToBlueColor(rlStartLayout5, tvStartLine4, 5);
                changeToGrayColor(rlStartLayout6, tvStartLine5);
                changeToGrayColor(rlStartLayout7, tvStartLine6);
                changeToGrayColor(rlStartLayout8, tvStartLine7);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);

                break;
            case R.id.rl_start_layout6:
                starCount = 6;
                LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                        "RecommendedProductsArea",
                        null);
                checkEvaluationBtn();
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeToBlueColor(rlStartLayout3, tvStartLine2);
                changeToBlueColor(rlStartLayout4, tvStartLine3);
                changeToBlueColor(rlStartLayout5, tvStartLine4);
                changeSelectToBlueColor(rlStartLayout6, tvStartLine5, 6);
                changeToGrayColor(rlStartLayout7, tvStartLine6);
                changeToGrayColor(rlStartLayout8, tvStartLine7);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);

                break;
            case R.id.rl_start_layout7:
                starCount = 7;
                LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                        "RecommendedProductsArea",
                        null);
                checkEvaluationBtn();
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeToBlueColor(rlStartLayout3, tvStartLine2);
                changeToBlueColor(rlStartLayout4, tvStartLine3);
                changeToBlueColor(rlStartLayout5, tvStartLine4);
                changeToBlueColor(rlStartLayout6, tvStartLine5);
                changeSelectToBlueColor(rlStartLayout7, tvStartLine6, 7);
                changeToGrayColor(rlStartLayout8, tvStartLine7);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);

                break;
            case R.id.rl_start_layout8:
                starCount = 8;
                LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                        "RecommendedProductsArea",
                        null);
                checkEvaluationBtn();
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeToBlueColor(rlStartLayout3, tvStartLine2);
                changeToBlueColor(rlStartLayout4, tvStartLine3);
                changeToBlueColor(rlStartLayout5, tvStartLine4);
                changeToBlueColor(rlStartLayout6, tvStartLine5);
                changeToBlueColor(rlStartLayout7, tvStartLine6);
                changeSelectToBlueColor(rlStartLayout8, tvStartLine7, 8);
                changeToGrayColor(rlStartLayout9, tvStartLine8);
                changeToGrayColor(rlStartLayout10, tvStartLine9);

                break;
            case R.id.rl_start_layout9:
                starCount = 9;
                LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                        "RecommendedProductsArea",
                        null);
                checkEvaluationBtn();
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeToBlueColor(rlStartLayout3, tvStartLine2);
                changeToBlueColor(rlStartLayout4, tvStartLine3);
                changeToBlueColor(rlStartLayout5, tvStartLine4);
                changeToBlueColor(rlStartLayout6, tvStartLine5);
                changeToBlueColor(rlStartLayout7, tvStartLine6);
                changeToBlueColor(rlStartLayout8, tvStartLine7);
                changeSelectToBlueColor(rlStartLayout9, tvStartLine8, 9);
                changeToGrayColor(rlStartLayout10, tvStartLine9);

                break;
            // Star 10 has no stars after it, so only the blue calls and the selected call remain.
            case R.id.rl_start_layout10:
                starCount = 10;
                LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                        "RecommendedProductsArea",
                        null);
                checkEvaluationBtn();
                changeToBlueColor(rlStartLayout1, null);
                changeToBlueColor(rlStartLayout2, tvStartLine1);
                changeToBlueColor(rlStartLayout3, tvStartLine2);
                changeToBlueColor(rlStartLayout4, tvStartLine3);
                changeToBlueColor(rlStartLayout5, tvStartLine4);
                changeToBlueColor(rlStartLayout6, tvStartLine5);
                changeToBlueColor(rlStartLayout7, tvStartLine6);
                changeToBlueColor(rlStartLayout8, tvStartLine7);
                changeToBlueColor(rlStartLayout9, tvStartLine8);
                changeSelectToBlueColor(rlStartLayout10, tvStartLine9, 10);
                break;

            // Tapping the content area closes the keyboard.
            case R.id.rl_edt_content_layout:
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.tv_public_evaluation:
                SoftKeyBoardUtil.hideKeyBoard(PublicEvaluation440Activity.this);
                break;

            default:
                break;
        }

    }

    private int edtHeightDifference;

    /**
     * 打开键盘并获取焦点
     *
     * @param editText
     */
    private void openKeyBoardAndGetFocus(EditText editText) {

        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 变灰色
     *
     * @param starLayout
     * @param progressView
     */
    private void changeToGrayColor(RelativeLayout starLayout,
                                   ImageView progressView) {

        // Resets a star to 23dp with the gray circle and grays the connector on its left.
        // Resetting the size shrinks a star that was enlarged by an earlier selection.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) starLayout
                .getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(
                PublicEvaluation440Activity.this, 23f);
        layoutParams.height = DensityUtil.dip2px(
                PublicEvaluation440Activity.this, 23f);
        starLayout.setLayoutParams(layoutParams);
        starLayout.setBackgroundResource(R.drawable.shape_yxx_circle_gray_bg);

        if (progressView != null) {
            progressView.setBackgroundColor(getResources().getColor(
                    R.color.text_gray_18));
        }
    }

    /***
     * 当前被选中事件
     *
     * @param selectStarLayout
     * @param progressView
     */
    private void changeSelectToBlueColor(RelativeLayout selectStarLayout,
                                         ImageView progressView, int selectCount) {

        // Walks the first selectCount stars: the last gets 31dp and the selected background, the
        // others 23dp and the blue circle. Example: count 3 sizes stars 1 and 2 at 23dp and star 3
        // at 31dp, so a previously enlarged star before the new selection shrinks back here.
        for (int i = 0; i < selectCount; i++) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressViewList
                    .get(i).getLayoutParams();
            if (i == selectCount - 1) {
                layoutParams.width = DensityUtil.dip2px(
                        PublicEvaluation440Activity.this, 31f);
                layoutParams.height = DensityUtil.dip2px(
                        PublicEvaluation440Activity.this, 31f);
                progressViewList.get(i).setLayoutParams(layoutParams);
                progressViewList.get(i).setBackgroundResource(R.drawable.ic_select_score_count_bg);
            } else {
                layoutParams.width = DensityUtil.dip2px(
                        PublicEvaluation440Activity.this, 23f);
                layoutParams.height = DensityUtil.dip2px(
                        PublicEvaluation440Activity.this, 23f);
                progressViewList.get(i).setLayoutParams(layoutParams);
                progressViewList.get(i).setBackgroundResource(R.drawable.shape_yxx_circle_blue_bg);
            }
        }

        if (progressView != null) {
            progressView.setBackgroundColor(getResources().getColor(
                    R.color.yxx_text_blue_1));
        }

    }

    /**
     * 变蓝色
     *
     * @param selectStarLayout
     * @param progressView
     */
    private void changeToBlueColor(RelativeLayout selectStarLayout,
                                   ImageView progressView) {

        // Changes only the background and the connector on its left; the size is left to
        // changeSelectToBlueColor, which runs in the same redraw.
        selectStarLayout.setBackgroundResource(R.drawable.shape_yxx_circle_blue_bg);

        if (progressView != null) {
            progressView.setBackgroundColor(getResources().getColor(
                    R.color.yxx_text_blue_1));
        }

    }

    /**
     * 弹出发布完成对话框
     */
    private void showFinishDialog() {
        // setContentView comes after show because an AlertDialog installs its own layout when it
        // is first shown, which would replace a view set earlier. The finish button closes the
        // page.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertDialog = builder.create();
        final View view = View.inflate(this,
                R.layout.evaluation_product_success_dialog, null);
        TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
        alertDialog.show();
        alertDialog.setContentView(view);
        tvFinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

            }
        });

    }

    /**
     * 输入框是否还能垂直滚动
     *
     * @param type
     * @return
     */
    public static boolean canVerticalScroll(int type) {
        // Types 1 to 4 pick the four dimension editors in card order, and any other type returns
        // false. range is the content height minus the visible height. Example: range 100 gives
        // true at offset 0, since 0 < 99, and at offset 99, since it is above 0. Content shorter
        // than the view gives a negative range and false at offset 0. The editor must have been
        // laid out, since getLayout is used.
        boolean isScorll = false;
        if (type == 1) {
            // 滚动的距离
            int offset = edtProductExpternicen.getScrollY();
            // 控件内部的总高度
            int scrollRange = edtProductExpternicen.getLayout().getHeight();
            // 减去上下内边距的高度，剩下的就是真实显示内容的高度
            int extent = edtProductExpternicen.getHeight()
                    - edtProductExpternicen.getCompoundPaddingTop()
                    - edtProductExpternicen.getCompoundPaddingBottom();
            // 内容总高度-显示高度 = 剩余滑动的高度
            int range = scrollRange - extent;
            if (range != 0 && (offset > 0 || offset < range - 1)) { // 将滑未滑到底部时，自身要处理触摸
                isScorll = true;
            }
        } else if (type == 2) {
            int offset = edtDelopment.getScrollY();
            int scrollRange = edtDelopment.getLayout().getHeight();
            // 减去上下内边距的高度，剩下的就是真实显示内容的高度
            int extent = edtDelopment.getHeight()
                    - edtDelopment.getCompoundPaddingTop()
                    - edtDelopment.getCompoundPaddingBottom();
            // 内容总高度-显示高度 = 剩余滑动的高度
            int range = scrollRange - extent;
            if (range != 0 && (offset > 0 || offset < range - 1)) { // 将滑未滑到底部时，自身要处理触摸
                isScorll = true;
            }
        } else if (type == 3) {
            int offset = edtPresale2.getScrollY();
            int scrollRange = edtPresale2.getLayout().getHeight();
            // 减去上下内边距的高度，剩下的就是真实显示内容的高度
            int extent = edtPresale2.getHeight()
                    - edtPresale2.getCompoundPaddingTop()
                    - edtPresale2.getCompoundPaddingBottom();
            // 内容总高度-显示高度 = 剩余滑动的高度
            int range = scrollRange - extent;
            if (range != 0 && (offset > 0 || offset < range - 1)) { // 将滑未滑到底部时，自身要处理触摸
                isScorll = true;
            }
        } else if (type == 4) {
            int offset = edtAftersale2.getScrollY();
            int scrollRange = edtAftersale2.getLayout().getHeight();
            // 减去上下内边距的高度，剩下的就是真实显示内容的高度
            int extent = edtAftersale2.getHeight()
                    - edtAftersale2.getCompoundPaddingTop()
                    - edtAftersale2.getCompoundPaddingBottom();
            // 内容总高度-显示高度 = 剩余滑动的高度
            int range = scrollRange - extent;
            if (range != 0 && (offset > 0 || offset < range - 1)) { // 将滑未滑到底部时，自身要处理触摸
                isScorll = true;
            }
        }
        return isScorll;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
                           float arg3) {

        // The band is found from the raw X of the event that ends the fling. Example with limits
        // 195 and 260: X 180 selects 1 star and X 230 selects 2. X at or left of leftMargin, or
        // beyond the tenth limit, changes nothing. Each band then runs the same redraw as the
        // matching tap.
        if (leftMargin < arg1.getRawX() && arg1.getRawX() <= rlStartLayout1Left) {
            starCount = 1;
            LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                    "RecommendedProductsArea",
                    null);
            checkEvaluationBtn();
            changeSelectToBlueColor(rlStartLayout1, null, 1);
            changeToGrayColor(rlStartLayout2, tvStartLine1);
            changeToGrayColor(rlStartLayout3, tvStartLine2);
            changeToGrayColor(rlStartLayout4, tvStartLine3);
            changeToGrayColor(rlStartLayout5, tvStartLine4);
            changeToGrayColor(rlStartLayout6, tvStartLine5);
            changeToGrayColor(rlStartLayout7, tvStartLine6);
            changeToGrayColor(rlStartLayout8, tvStartLine7);
            changeToGrayColor(rlStartLayout9, tvStartLine8);
            changeToGrayColor(rlStartLayout10, tvStartLine9);

        } else if (rlStartLayout1Left < arg1.getRawX()
                && arg1.getRawX() <= rlStartLayout2Left) {
            starCount = 2;
            LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                    "RecommendedProductsArea",
                    null);
            checkEvaluationBtn();
            changeToBlueColor(rlStartLayout1, null);
            changeSelectToBlueColor(rlStartLayout2, tvStartLine1, 2);
            changeToGrayColor(rlStartLayout3, tvStartLine2);
            changeToGrayColor(rlStartLayout4, tvStartLine3);
            changeToGrayColor(rlStartLayout5, tvStartLine4);
            changeToGrayColor(rlStartLayout6, tvStartLine5);
            changeToGrayColor(rlStartLayout7, tvStartLine6);
            changeToGrayColor(rlStartLayout8, tvStartLine7);
            changeToGrayColor(rlStartLayout9, tvStartLine8);
            changeToGrayColor(rlStartLayout10, tvStartLine9);

        } else if (rlStartLayout2Left < arg1.getRawX()
                && arg1.getRawX() <= rlStartLayout3Left) {
            starCount = 3;
            LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                    "RecommendedProductsArea",
                    null);
            checkEvaluationBtn();
            changeToBlueColor(rlStartLayout1, null);
            changeToBlueColor(rlStartLayout2, tvStartLine1);
            changeSelectToBlueColor(rlStartLayout3, tvStartLine2, 3);
            changeToGrayColor(rlStartLayout4, tvStartLine3);
            changeToGrayColor(rlStartLayout5, tvStartLine4);
            changeToGrayColor(rlStartLayout6, tvStartLine5);
            changeToGrayColor(rlStartLayout7, tvStartLine6);
            changeToGrayColor(rlStartLayout8, tvStartLine7);
            changeToGrayColor(rlStartLayout9, tvStartLine8);
            changeToGrayColor(rlStartLayout10, tvStartLine9);

        } else if (rlStartLayout3Left < arg1.getRawX()
                && arg1.getRawX() <= rlStartLayout4Left) {
            starCount = 4;
            LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                    "RecommendedProductsArea",
                    null);
            checkEvaluationBtn();
            changeToBlueColor(rlStartLayout1, null);
            changeToBlueColor(rlStartLayout2, tvStartLine1);
            changeToBlueColor(rlStartLayout3, tvStartLine2);
            changeSelectToBlueColor(rlStartLayout4, tvStartLine3, 4);
            changeToGrayColor(rlStartLayout5, tvStartLine4);
            changeToGrayColor(rlStartLayout6, tvStartLine5);
            changeToGrayColor(rlStartLayout7, tvStartLine6);
            changeToGrayColor(rlStartLayout8, tvStartLine7);
            changeToGrayColor(rlStartLayout9, tvStartLine8);
            changeToGrayColor(rlStartLayout10, tvStartLine9);

        } else if (rlStartLayout4Left < arg1.getRawX()
                && arg1.getRawX() <= rlStartLayout5Left) {
            starCount = 5;
            LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                    "RecommendedProductsArea",
                    null);
            checkEvaluationBtn();
            changeToBlueColor(rlStartLayout1, null);
            changeToBlueColor(rlStartLayout2, tvStartLine1);
            changeToBlueColor(rlStartLayout3, tvStartLine2);
            changeToBlueColor(rlStartLayout4, tvStartLine3);
            changeSelectToBlueColor(rlStartLayout5, tvStartLine4, 5);
            changeToGrayColor(rlStartLayout6, tvStartLine5);
            changeToGrayColor(rlStartLayout7, tvStartLine6);
            changeToGrayColor(rlStartLayout8, tvStartLine7);
            changeToGrayColor(rlStartLayout9, tvStartLine8);
            changeToGrayColor(rlStartLayout10, tvStartLine9);

        } else if (rlStartLayout5Left < arg1.getRawX()
                && arg1.getRawX() <= rlStartLayout6Left) {
            starCount = 6;
            LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                    "RecommendedProductsArea",
                    null);
            checkEvaluationBtn();
            changeToBlueColor(rlStartLayout1, null);
            changeToBlueColor(rlStartLayout2, tvStartLine1);
            changeToBlueColor(rlStartLayout3, tvStartLine2);
            changeToBlueColor(rlStartLayout4, tvStartLine3);
            changeToBlueColor(rlStartLayout5, tvStartLine4);
            changeSelectToBlueColor(rlStartLayout6, tvStartLine5, 6);
            changeToGrayColor(rlStartLayout7, tvStartLine6);
            changeToGrayColor(rlStartLayout8, tvStartLine7);
            changeToGrayColor(rlStartLayout9, tvStartLine8);
            changeToGrayColor(rlStartLayout10, tvStartLine9);

        } else if (rlStartLayout6Left < arg1.getRawX()
                && arg1.getRawX() <= rlStartLayout7Left) {
            starCount = 7;
            LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                    "RecommendedProductsArea",
                    null);
            checkEvaluationBtn();
            changeToBlueColor(rlStartLayout1, null);
            changeToBlueColor(rlStartLayout2, tvStartLine1);
            changeToBlueColor(rlStartLayout3, tvStartLine2);
            changeToBlueColor(rlStartLayout4, tvStartLine3);
            changeToBlueColor(rlStartLayout5, tvStartLine4);
            changeToBlueColor(rlStartLayout6, tvStartLine5);
            changeSelectToBlueColor(rlStartLayout7, tvStartLine6, 7);
            changeToGrayColor(rlStartLayout8, tvStartLine7);
            changeToGrayColor(rlStartLayout9, tvStartLine8);
            changeToGrayColor(rlStartLayout10, tvStartLine9);

        } else if (rlStartLayout7Left < arg1.getRawX()
                && arg1.getRawX() <= rlStartLayout8Left) {
            starCount = 8;
            LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                    "RecommendedProductsArea",
                    null);
            checkEvaluationBtn();
            changeToBlueColor(rlStartLayout1, null);
            changeToBlueColor(rlStartLayout2, tvStartLine1);
            changeToBlueColor(rlStartLayout3, tvStartLine2);
            changeToBlueColor(rlStartLayout4, tvStartLine3);
            changeToBlueColor(rlStartLayout5, tvStartLine4);
            changeToBlueColor(rlStartLayout6, tvStartLine5);
            changeToBlueColor(rlStartLayout7, tvStartLine6);
            changeSelectToBlueColor(rlStartLayout8, tvStartLine7, 8);
            changeToGrayColor(rlStartLayout9, tvStartLine8);
            changeToGrayColor(rlStartLayout10, tvStartLine9);

        } else if (rlStartLayout8Left < arg1.getRawX()
                && arg1.getRawX() <= rlStartLayout9Left) {
            starCount = 9;
            LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                    "RecommendedProductsArea",
                    null);
            checkEvaluationBtn();
            changeToBlueColor(rlStartLayout1, null);
            changeToBlueColor(rlStartLayout2, tvStartLine1);
            changeToBlueColor(rlStartLayout3, tvStartLine2);
            changeToBlueColor(rlStartLayout4, tvStartLine3);
            changeToBlueColor(rlStartLayout5, tvStartLine4);
            changeToBlueColor(rlStartLayout6, tvStartLine5);
            changeToBlueColor(rlStartLayout7, tvStartLine6);
            changeToBlueColor(rlStartLayout8, tvStartLine7);
            changeSelectToBlueColor(rlStartLayout9, tvStartLine8, 9);
            changeToGrayColor(rlStartLayout10, tvStartLine9);

        } else if (rlStartLayout9Left < arg1.getRawX()
                && arg1.getRawX() <= rlStartLayout10Left) {
            starCount = 10;
            LorvatecMonitorAgent.getInstance().eventInfo(PublicEvaluation440Activity.this,
                    "RecommendedProductsArea",
                    null);
            checkEvaluationBtn();
            changeToBlueColor(rlStartLayout1, null);
            changeToBlueColor(rlStartLayout2, tvStartLine1);
            changeToBlueColor(rlStartLayout3, tvStartLine2);
            changeToBlueColor(rlStartLayout4, tvStartLine3);
            changeToBlueColor(rlStartLayout5, tvStartLine4);
            changeToBlueColor(rlStartLayout6, tvStartLine5);
            changeToBlueColor(rlStartLayout7, tvStartLine6);
            changeToBlueColor(rlStartLayout8, tvStartLine7);
            changeToBlueColor(rlStartLayout9, tvStartLine8);
            changeSelectToBlueColor(rlStartLayout10, tvStartLine9, 10);

        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {

    }

    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
                            float arg3) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    /**
     * Rows are cached by position in mapView instead of recycling convertView, so a cached row
     * keeps its bound item and highlighted text. clearMap therefore has to run whenever the list
     * is replaced; an appended page keeps earlier positions, so their rows stay valid.
     */
    class ResultAdapter extends BaseAdapter {
        private HashMap<Integer, View> mapView = new HashMap<Integer, View>();

        @Override
        public int getCount() {
            return resultContentList.size();
        }

        public void clearMap() {
            mapView.clear();
        }

        @Override
        public Object getItem(int position) {
            return resultContentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrganizationProductHotSearchResponseBean organizationProductHotSearchResponseBean = resultContentList
                    .get(position);
            // The passed-in convertView is ignored; a row is inflated only when this position has
            // no cached view.
            convertView = mapView.get(position);
            if (convertView == null) {
                ViewHold hold = new ViewHold();
                convertView = View.inflate(PublicEvaluation440Activity.this,
                        R.layout.item_635_result_product_layout, null);
                hold.ivProductLogo = (ImageView) convertView
                        .findViewById(R.id.product_logo_iv);
                hold.tvProductName = (TextView) convertView
                        .findViewById(R.id.product_name_tv);
                hold.rlItemLayout = (RelativeLayout) convertView.
                        findViewById(R.id.rl_item_layout);
                convertView.setTag(hold);
                // The item bean rides on the row's tag so the shared click handler knows which
                // result was tapped.
                hold.rlItemLayout.setTag(organizationProductHotSearchResponseBean);
                hold.rlItemLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        OrganizationProductHotSearchResponseBean tag = (OrganizationProductHotSearchResponseBean) v
                                .getTag();
                        // The pick is stored before setText, so the name watcher sees matching
                        // text and starts no search. A name longer than 10 characters, for example
                        // 14, first widens the length filter to 14 so setText keeps it whole.
                        currentOrganizationProductHotSearchResponseBean = tag;
                        if (currentOrganizationProductHotSearchResponseBean != null) {
                            if (currentOrganizationProductHotSearchResponseBean
                                    .getContent().length() > 10) {
                                edtProductName
                                        .setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                                                currentOrganizationProductHotSearchResponseBean
                                                        .getContent().length())});
                            } else {
                                edtProductName
                                        .setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                                                10)});
                            }
                        }
                        edtProductName.setText(tag.getContent());
                        tvFinishInput.setVisibility(View.GONE);
                        // Puts the caret after the trimmed name so typing continues at the end.
                        edtProductName.setSelection(edtProductName.getText()
                                .toString().trim().length());
                        rlResultContentLayout.setVisibility(View.GONE);
                        SoftKeyBoardUtil
                                .hideKeyBoard(PublicEvaluation440Activity.this);

                    }
                });

                // The row text is built from the item content and the query typed at inflate time;
                // cached rows keep that query until the cache is cleared.
                hold.tvProductName.setText(Utils.replaceRedColorStr(
                        organizationProductHotSearchResponseBean.getContent(),
                        edtProductName.getText().toString().trim()));

                // The logo URL is built by AppContent.getImageUrlHeader from the item's logo and
                // shown with the shared image options.
                AppContent.IMAGE_LOADER.displayImage(
                        AppContent.getImageUrlHeader("test",
                                organizationProductHotSearchResponseBean
                                        .getHotLogo()), hold.ivProductLogo,
                        options, null);

            }
            return convertView;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end events are paired in onResume and onPause so the monitor agent can
        // time each visit to this page.
        LorvatecMonitorAgent.getInstance().onPageStart(this, "ViewSendCommentPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LorvatecMonitorAgent.getInstance().onPageEnd(this, "ViewSendCommentPage", null, null);
    }

    /**
     * Holder kept as the row tag; getView fills it only while inflating a new row.
     */
    class ViewHold {
        ImageView ivProductLogo;
        TextView tvProductName;
        RelativeLayout rlItemLayout;
    }
}
