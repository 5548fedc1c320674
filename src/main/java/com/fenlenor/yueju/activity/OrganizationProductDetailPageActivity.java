/*
 * Builds an organization product's detail screen from a chain of network callbacks and manages
 * report-file downloads through DownloadService. onCreate, the RefreshDetail resume path and
 * pull-down refresh request the related report, cases and related products. The related-products
 * callback stores its list and only then requests the product detail. The detail callback builds
 * the header, rating, intro and related-product views and requests the first comment page. Reward
 * state comes in two steps: the open-status callback sets openStatus and requests reward info,
 * which styles the red envelopes. Download broadcasts reach UIRecive, which finds each file row
 * through static maps keyed by file URL.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.downloadutil.DownLoadFileInfo;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardIsOpenResponseBean;
import com.fenlenor.yueju.net.beans.ProductRelateCaseResponseBean;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.views.RoundProgressBar;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import android.view.LayoutInflater;
import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.fenlenor.yueju.downloadutil.DownloadService;
import com.fenlenor.yueju.downloadutil.FileInfo;
import com.fenlenor.yueju.net.beans.OrganizationProductContentBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.SharedUtil;
import android.view.ViewTreeObserver;
import com.fenlenor.yueju.net.beans.OrganizationRelatedProductResponseBean;
import com.fenlenor.yueju.net.beans.request.CancelCollectProductRequestBean;
import com.fenlenor.yueju.net.beans.request.CollectProductRequestBean;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.ProductStarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.OrganizationProductCommentResponseBean;
import com.fenlenor.yueju.net.beans.SnsUserRelation;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import java.util.LinkedHashMap;
import java.util.Set;
import android.content.IntentFilter;
import android.os.Bundle;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.fenlenor.yueju.net.beans.DataStrResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardInfo;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import java.util.Map;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.listener.ScrollViewListener;
import com.fenlenor.yueju.net.beans.request.ProductAdviceRequestBean;
import com.fenlenor.yueju.util.SocialStageUtil;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.KeyEvent;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardGetRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import java.text.DecimalFormat;

/**
 * 产品详情页面(机构的产品详情页面)
 */
/**
 * Shows the details of an organization product together with its evaluation and share
 * red envelope rewards and the related reports, cases and products.
 */
public class OrganizationProductDetailPageActivity extends BaseActivity {    // 显示图片的配置
    /**
     * Options for rectangular images (logo, intro, case, poster and related-product pictures),
     * built in onCreate. They use the default background for loading, empty URI and failure, cache
     * on disk but not in memory, scale EXACTLY and decode RGB_565 bitmaps.
     */
    private DisplayImageOptions imageLoaderOpts;

    /**
     * Options for the round commenter avatars, built in onCreate with CircleBitmapDisplayer. They
     * cache neither in memory nor on disk and use a separate placeholder for a failed load.
     */
    private DisplayImageOptions circleImageLoaderOpts;

    private LinearLayout sharePopBottomLayout;

    private RelativeLayout sharePopLayout;

    private RelativeLayout rlBottomShareLayout;

    /**
     * WeChat name returned with the assessment_type reward in the last reward-info response.
     * showChangeBindWxDialog(1) asks the user to confirm this name before claiming.
     */
    private String wechatName;

    /**
     * WeChat name returned with the shared_type reward. showChangeBindWxDialog uses it for any
     * reward type other than 1, which in this class means the share envelope (2).
     */
    private String shareWechatName;

    /**
     * Condition of the assessment reward from the last reward-info response, for example
     * rewarded_type, reward_type, wechat_info_type, unfinished_type, auditing_type or
     * audit_failed_type. It picks the icon in the envelope dialog and decides which dialog a tap
     * on that icon opens.
     */
    private String assessmentConditionType;

    /**
     * Condition of the share reward. It selects the share icon and the dialog in the same way as
     * assessmentConditionType, but only wechat_info_type, reward_type and unfinished_type lead to
     * a dialog.
     */
    private String shareConditionType;

    /**
     * Public and static, so its value outlives any single instance and can be written from outside
     * this activity. onResume treats the value RefreshDetail as a request to reload every section
     * and then clears it. onCreate also clears it, so a value left over from an earlier page does
     * not trigger a reload on first show.
     */
    public static String resumeType = "";

    /**
     * Display name of an anonymous commenter whose friend relation is being looked up. It is
     * stored before getUserRelation is sent and read back in responseGet410UserRelation to label
     * the profile screen.
     */
    private String assessmentBeanUserName;

	/** LoadingDialog工具 */
	private LoadingDialogUtil loadingUtil;

    /**
     * Decimal string built from the long extra productId. It stays null when the intent has no
     * extras, and then onCreate sends no requests. When extras exist but lack the key,
     * Bundle.getLong returns 0, so the id becomes "0".
     */
    private String productId;

    /**
     * Static so that the static bindWXHandler can dismiss the dialog opened by showBindWxDialog.
     * onResume dismisses it as well, which closes it when the user returns from the WeChat step.
     */
    private static LoadingDialogUtil loadingDialogUtil;

    /**
     * Value read from SharedUtil under the key of the same name. An empty value means the welfare
     * overlay has not yet been shown on this device, and responseOrganizationProductRewardInfo
     * then shows it once and writes the key.
     */
    private String isShowOrganizationProductDetailDialog;

    private RelativeLayout rlReceiveRedEnvelopeBgLayout;

	/**
	 * Download started most recently. Each file-row click compares against it to decide whether a
	 * running download must be stopped before the tapped one can start. It is updated whenever an
	 * ACTION_START intent is sent.
	 */
	private DownLoadFileInfo previousDownFileInfo; // 上一个下载的文件

    /**
     * Intros followed by funcs from the current detail response. The intro image click handler
     * walks this list to build the gallery and find the tapped image's position.
     */
    private ArrayList<ContentBean> allItemsList;

    /**
     * Highest point the floating envelope can be dragged to: 50 dp from the top of its parent.
     */
    private int voiceSuspensionBottomViewMinHeight;//最小高度

    /**
     * Lowest point for the envelope's bottom edge: screen height minus 50 dp, minus 26.2 dp and
     * minus the status bar height, computed in initView. For example, with 150 px, 79 px and a 72
     * px status bar on a 1920 px screen, the limit is 1619 px.
     */
    private int voiceSuspensionBottomViewMaxHeight;//最大高度

    private PullToRefreshScrollView organizationCenterScrollView;

    /**
     * Download status codes kept in each row's DownLoadFileInfo. The click handler and UIRecive
     * use the same values as literals: 0 not downloaded, -1 finished, -2 in progress and -3
     * stopped.
     */
    public static final int DOWNLOAD_FINISH = -1;

    public static final int DOWNLOAD_ING = -2;

    public static final int DOWNLOAD_STOP = -3;

    public static final int UNDOWN_LOAD = 0;


    /**
     * Folder under external storage from which finished files are opened. The open intents append
     * the last URL segment returned by getfileName to it.
     */
    public static final String DownloadFilePath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/YueJu/";

	/**
	 * This map and the other static maps below are keyed by file URL and let UIRecive reach the
	 * row built in responseOrganizationRelatedCase. Because they are static, entries stay for the
	 * life of the process across instances of this activity. Adding the same URL again replaces
	 * the entry with the newest row's views.
	 */
	private static HashMap<String, Double> fileSizeMap = new HashMap<>(); // 文件size集合

	private static HashMap<String, TextView> viewSizeMap = new HashMap<>(); // 文件size界面集合

    private static HashMap<String, TextView> downStateMap = new HashMap<String, TextView>();// 下载状态

    private static HashMap<String, RoundProgressBar> downProgressMap = new HashMap<String, RoundProgressBar>();// 下载进度

	private static HashMap<String, RelativeLayout> viewMap = new HashMap<>(); // 文件下载状态界面

	private static HashMap<String, String> fileFormatMap = new HashMap<>();// 文件格式集合

	private static HashMap<String, String> filePathMap = new HashMap<>();// 文件路径集合

    /**
     * True between onResume and onPause. A finished download opens its file automatically only
     * while this is true, so a file that completes in the background is not opened over another
     * screen.
     */
    private static boolean isOpenFile = false;

	/** 可见部分的Layout */
	private RelativeLayout rlVisibleContentLayout;

    private RelativeLayout contentLayout;

    private RelativeLayout productIntroOuterLayout;// 产品简介的布局

    private RelativeLayout productCommentOuterLayout;// 产评论的布局


	/**
	 * URLs of the files listed by the latest case response. It is cleared whenever that response
	 * arrives, and UIRecive opens a finished file only if its URL is in this list.
	 */
	private ArrayList<String> downFilePath = new ArrayList<>();// 存储已下载文件路径；

	/**
	 * Blocks file-row clicks once a start or stop intent has been sent. Each ACTION_UPDATE,
	 * ACTION_FINISHED and ACTION_STOP broadcast handled by UIRecive resets it to false.
	 */
	private boolean isDownLoading = false;// 判断当前是否有文件正在下载

    private RelativeLayout rlTopTabLayout;

    private LinearLayout llTopTabLayout;


	/** Title */
	private TextView pageNameTv;

	
	/** product 分类 */
	private TextView productClassifyTv;

	
	/** product Logo */
	private ImageView productLogoIv;

	
	/** product Title */
	private TextView productTitleTv;

	
	/** 关注产品 */
	private ImageView attentionProductIv;

    //分享
    private Button share_btn;

    private RelativeLayout rlSubTitleRightLayout;

    private LinearLayout llWonderfulSpeedReadingLayout;

    private RelativeLayout rlWonderfulSpeedReadingLayout;

    private RelativeLayout rlSubTitleTvLeftLaout;

    private View productLeftLine;

    private TextView productLeftTipTv;

    private LinearLayout productSubTitleLayout;

    private RelativeLayout rlSubTitleMiddleLyout;

    private LinearLayout llRelevantInformationLayout;

    private RelativeLayout rlRelevantInformation;


    private TextView tvTopProductCase;

    private View topProductCaseLine;

    private TextView tvTopProductComment;

    private View topProductCommentLine;

    private TextView tvTopProductDesc;

    private View topProductDescLine;

    private RelativeLayout rlTopProductCaseLayout;

    private TextView productTitleRight;

    private View topTitleRightLine2;

	
	/** product 评价星星 */
	private LinearLayout productStarLayout;

    private TextView productCommentCountTipTv;

	
	/** product 评价数 */
	private TextView productCommentCountTv;

    private RelativeLayout goToOrganizationLayout;

    private ImageView ivRedEnvelopReceiveState;

    private ImageView ivShareRedEnvelopReceiveState;

	
	/** 没有产品介绍Layout */
	private RelativeLayout productNoIntroLayout;

    private RelativeLayout productHaveIntroLayout;

    private RelativeLayout productNoCommentLayout;

    private RelativeLayout productHaveCommentLayout;

    private TextView tvCanReceiveMoneyTips;

    private RelativeLayout rlProductUnderLayout;

    private TextView tvUnderProductTips;

    /**
     * Chat intent prepared when the consult button of a comment is tapped. It is started later
     * from responseMeta when the response to imSendCheck arrives, so a second tap before then
     * replaces the pending intent.
     */
    private Intent curImIntent;

	
	/** 产品详情请求返回bean */
	private OrganizationProductDetailResponseBean productDetailResponseBean;

    private OrganizationProductRewardIsOpenResponseBean organizationProductRewardIsOpenResponseBean;

    private ProductRelateCaseResponseBean productReportResponseBean;

    private ImageView ivReportBg;

    private TextView tvReportName;

    private RelativeLayout productCaseInnerLayout;

    private LinearLayout productReportLayout;

    private RelativeLayout wxFriendsShareBtnLayout;

    private RelativeLayout wxShareBtnLayout;

    private RelativeLayout yuejuFriendShareBtnLayout;

    private LinearLayout productCommentLayout;

    private TextView commentSortSelectionTv1;

    private TextView commentSortSelectionTv2;

    private TextView commentSortSelectionTv3;

	/** 评论列表实体 */
	private ArrayList<ContentBean> commentList = new ArrayList<ContentBean>();

	/** 评论列表分页参数 */
	private int pageNo = 1;

    private int pageSize = 10;

    /**
     * Sort value sent with the comment request. The three sort options set it to 0, 3 and 2
     * respectively, and it stays in effect for later pages and refreshes.
     */
    private int commentType = 0;

	/** 评论列表状态 */
	private String productCommentListStatus = "wait";

    private ImageView commentSortSelectionIv1;

    private ImageView commentSortSelectionIv2;

    private ImageView commentSortSelectionIv3;

    private View productRightLine;

    private TextView productRightTipTv;

    /**
     * Total comment count from the last non-empty comment response. A value above 10 allows
     * pull-up loading on the comment tab, and 10 or less allows pull-down only.
     */
    private int commentTotalCount;

    private ImageView ivHasLiveBg, ivHasLiveBg2;

    /**
     * Completes the pull-to-refresh animation from a queued message instead of a direct call. This
     * makes the completion run on a later pass of the main looper, after the current refresh or
     * response callback has returned.
     */
    private Handler organizationScrollViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            organizationCenterScrollView.onRefreshComplete();
        }
    };


    /**
     * Set from the reward open-status response. When false, the floating envelope stays hidden
     * regardless of the reward conditions.
     */
    private boolean openStatus = false;

    private ImageView ivRedEnvelopes;

    private TextView commentSortTagTv;

    private ImageView commentSortTagIv;

    private LinearLayout commentSortSelectionLayout;

    private RelativeLayout commentSortSelectionLayout1;

    private RelativeLayout commentSortSelectionLayout2;

    private RelativeLayout commentSortSelectionLayout3;

    private RelativeLayout commentSortLayout;

    /**
     * topMargin is 24 dp. Added to contentTopLayoutHeight, it gives the scroll offset beyond which
     * the sticky tab bar appears. mScrollY is the last offset passed through scrollViewHandler,
     * and clickTabName may set it to 0.
     */
    private int topMargin, mScrollY;// 滑动距离

	
	/** 产品介绍Layout */
	private LinearLayout productIntroLayout;

    private RelativeLayout.LayoutParams ivRedEnvelopeslayoutParams2;

    /**
     * Height of the top product block, measured once after the detail response has been laid out.
     * It stays 0 until then, so early scroll events compare against topMargin alone.
     */
    private int contentTopLayoutHeight = 0;

	/** 可见部分的Layout高度 */
	private int rlVisibleContentLayoutHeight;

    /**
     * Height of the floating envelope, 55.77 dp, used only for its starting position in initView.
     */
    private int redEnvelopHeight;

    private RelativeLayout callServicelayout;

    /**
     * True when any reward in the last reward-info response has condition reward_type or
     * wechat_info_type. It selects the animated claimable icon for the floating envelope.
     */
    private boolean canReceiveRedEnvelopn = false;

	/** 和参数无关的上部分产品详情 */
	private RelativeLayout productDetailTopLayout;



	/**
	 * Row info of the file tapped last. After a stop broadcast, UIRecive starts this file, which
	 * is how a tap on a new file takes over from a running download.
	 */
	protected DownLoadFileInfo currentDownLoadFileInfo; // 当前下载的文件

    /**
     * 125 dp: the height a reward icon in the envelope dialog gets once its condition is
     * rewarded_type. The top margin on the next field (15.4 dp) is applied together with it.
     */
    private int alreadyReceiveRedEnvelopHeight;

    private int alreadyReceiveRedEnvelopTopMargin;

    private UIRecive mRecive;

    /**
     * Assessment reward amount in the server's units. The envelope dialog divides it by 100 with
     * integer division, so 500 shows 可领取5元 and 250 shows 2.
     */
    private int currentAssessmentReward;

	
	/** 产品介绍左右padding */
	private int productIntroMargin;

    private boolean isClickTipLayout = false;

    /**
     * Becomes true while dragging the envelope once vertical travel exceeds length dp. onTouch
     * returns it, so a drag consumes the gesture and the envelope's click listener does not fire.
     */
    private boolean isTouch = false;

    /**
     * Time of the last ACTION_UP on the envelope; startTime below holds the time of the last
     * ACTION_DOWN.
     */
    private long endTime = 0L;

    /**
     * Drag threshold for the floating envelope in dp. Vertical travel above 5 dp makes the gesture
     * a drag rather than a tap.
     */
    private int length = 5;

    private long startTime = 0L;

    /**
     * Last scroll offset for each tab name (desc, comment, case). scrollViewHandler writes it
     * under currentTabName, and clickTabName reads it to restore the tab's position.
     */
    private HashMap<String, Integer> positionHm = new HashMap<String, Integer>(); // 记录位置列表

    /**
     * Name of the tab whose content is shown. It starts as desc to match the intro layout made
     * visible in initView.
     */
    private String currentTabName = "desc";

    /**
     * Set only by the button of the can-not-receive dialog before asking whether the user has
     * already assessed the product. responseOrganizationProductIsAssess then opens the assessment
     * screen without showing the already-assessed toast, and it clears the flag.
     */
    private boolean isEvaluationFinish = false;

    // 记录当前标签的滑动位置，并按滑动距离让标题文字渐显
    private Handler scrollViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The raw offset goes into positionHm before clamping, so restored positions
                    // keep the real value. Only the alpha is limited to 0 to 255. For example,
                    // scrollY 120 gives a title at alpha 120, and scrollY 900 gives a fully opaque
                    // title.
                    mScrollY = (Integer) msg.obj;
                    positionHm.put(currentTabName, mScrollY);
                    System.out.println("scrollViewHandler  scrollY::   " + mScrollY);
                    if (mScrollY < 0) {
                        mScrollY = 0;
                    }
                    if (mScrollY > 255) {
                        mScrollY = 255;
                    }
                    pageNameTv.setTextColor(Color.argb(mScrollY, 0x33, 0x33, 0x33));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fades an image in over 500 ms only the first time its URI finishes loading. The URI list is
     * static and synchronized, so it is shared by every instance and every loader callback. A null
     * bitmap is ignored and its URI is not recorded, so a later successful load still fades in.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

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

    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    @Override
    protected void responseOrganizationRelatedProduct(ContentBeanList data) {
        super.responseOrganizationRelatedProduct(data);
        organizationRelatedProductList = data;
        httpClient.getOrganizationProductDetail(productId);
    }

	
	/** 机构产品详情: 机构相关产品请求返回 */
	private ContentBeanList organizationRelatedProductList;

    public static boolean isBindWX = false;

    /**
     * Static handler, so it can refer only to static members; httpClient is used here from a
     * static context. Message 0 carries a code string that is forwarded to bindWx with an empty
     * second argument, while messages 1 and 2 only dismiss the loading dialog.
     */
    public static Handler bindWXHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (loadingDialogUtil != null) {
                        loadingDialogUtil.dismiss();
                    }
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
                default:
                    break;
            }
        }
    };


    /**
     * Returns the text after the last slash, for example "a/b/report.pdf" gives "report.pdf". With
     * no slash, lastIndexOf returns -1 and the whole string is returned. The result is both the
     * SharedUtil key that marks a file as downloaded and the file name under DownloadFilePath.
     */
    private String getfileName(String dir) {
        int start = dir.lastIndexOf("/");
        return dir.substring(start + 1);
    }

    /**
     * 打开Pdf文件
     *
     * @param Path 文件路径
     * @return 跳转到选择软件打开界面
     */
    public static Intent getPdfFileIntent(String Path) {
        // Builds a VIEW intent with a file Uri and the PDF MIME type, so the system picks a viewer
        // app. The path is not checked for existence here.
        File file = new File(Path);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/pdf");
        return intent;
    }

    /**
     * 打开PPT文件
     *
     * @param Path 文件路径
     * @return 跳转到选择软件打开界面
     */
    public static Intent getPPTFileIntent(String Path) {
        // Same construction as getPdfFileIntent, with the PowerPoint MIME type instead.
        File file = new File(Path);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        return intent;
    }

    @Override
    protected void responseGetNoProduct() {
        // Shows the unavailable-product state. The title gets a fixed text at full opacity, follow
        // and share are hidden, the removed-product layout appears and the loading dialog opened
        // in onCreate is closed.
        super.responseGetNoProduct();
        pageNameTv.setText("易选型");
        pageNameTv.setTextColor(Color.argb(255, 0x33, 0x33, 0x33));
        attentionProductIv.setVisibility(View.GONE);
        share_btn.setVisibility(View.GONE);

        rlProductUnderLayout.setVisibility(View.VISIBLE);
        loadingUtil.dismiss();


    }

    @Override
    protected void responseOrganizationRelatedReport(ContentBean data) {
        // A non-null report shows the report entry. Its icon follows the file type (PDF, PPT or a
        // default), and its name is wrapped in book-title marks. An empty file type leaves both
        // icon and name untouched, and a null report hides the entry.
        super.responseOrganizationRelatedReport(data);
        if (data != null) {
            productReportResponseBean = (ProductRelateCaseResponseBean) data;
            productReportLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(productReportResponseBean.getFileTypeEnum())) {
                if (productReportResponseBean.getFileTypeEnum().equals("PDF")) {
                    ivReportBg.setBackgroundResource(R.drawable.ic_pdf_bg);
                } else if (productReportResponseBean.getFileTypeEnum().equals("PPT")) {
                    ivReportBg.setBackgroundResource(R.drawable.ic_ppt_bg);
                } else {
                    ivReportBg.setBackgroundResource(R.drawable.ic_defalut_file_bg);
                }
                tvReportName.setText("《" + productReportResponseBean.getProdReportShareDesc() + "》");
            }

        } else {
            productReportLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void responseOrganizationRelatedCase(ContentBean bean) {
        super.responseOrganizationRelatedCase(bean);
        // Clears the file list, the recorded file URLs and the case images first. This way a
        // refresh rebuilds these areas instead of appending duplicates.
        llRelevantInformationLayout.removeAllViews();
        downFilePath.clear();

        llWonderfulSpeedReadingLayout.removeAllViews();
        if (bean != null) {
            final ProductRelateCaseResponseBean responseBean = (ProductRelateCaseResponseBean) bean;

            // The case-image section is visible only when the case list is non-empty. A null list
            // and an empty list both hide it.
            if (responseBean.getCases() != null && responseBean.getCases().size() > 0) {
                rlWonderfulSpeedReadingLayout.setVisibility(View.VISIBLE);
            } else {
                rlWonderfulSpeedReadingLayout.setVisibility(View.GONE);
            }
            // A non-empty file URL creates exactly one downloadable row. Its DownLoadFileInfo
            // starts at status 0 and becomes -1 when SharedUtil already has an entry for the file
            // name, which UIRecive writes on ACTION_FINISHED.
            if (!TextUtils.isEmpty(responseBean.getFileUrl())) {
                rlRelevantInformation.setVisibility(View.VISIBLE);

                final DownLoadFileInfo downLoadFileInfo = new DownLoadFileInfo();

                FileInfo mFileInfo = new FileInfo(0, responseBean.getFileUrl(), getfileName(responseBean.getFileUrl()), 0, 0);
                downLoadFileInfo.setFileInfo(mFileInfo);
                downLoadFileInfo.setDownLoadStatus(0);

                View view = View.inflate(this, R.layout.item_reletvant_information_610_layout, null);
                ImageView ivFormat = (ImageView) view.findViewById(R.id.iv_format);
                RoundProgressBar roundProgressBar = (RoundProgressBar) view.findViewById(R.id.round_progressBar);
                TextView tvPdfTitle = (TextView) view.findViewById(R.id.tv_pdf_title);
                TextView tvPdfSize = (TextView) view.findViewById(R.id.tv_pdf_size);
                TextView tvDownloadPdfState = (TextView) view.findViewById(R.id.tv_download_pdf_state);
                tvPdfTitle.setText(responseBean.getFileName());

                tvPdfSize.setText(responseBean.getFileSize() + "M");

                final RelativeLayout rlPdfLayout = (RelativeLayout) view.findViewById(R.id.rl_pdf_layout);

                String isDownFinish = SharedUtil.getString(OrganizationProductDetailPageActivity.this, getfileName(responseBean.getFileUrl()), "");
                if (!TextUtils.isEmpty(isDownFinish)) {
                    downLoadFileInfo.setDownLoadStatus(-1);
                    tvDownloadPdfState.setText("已下载");
                    tvDownloadPdfState.setTextColor(getResources().getColor(R.color.yxx_text_gray_2));
                    tvDownloadPdfState.setBackgroundResource(R.drawable.shape_pdf_bg);

                }
                // The tag is the mutable status holder that this click handler reads and UIRecive
                // rewrites through viewMap, so both see the same status.
                rlPdfLayout.setTag(downLoadFileInfo);
                downFilePath.add(responseBean.getFileUrl());

                // Registers the row's views and file data under the file URL so UIRecive can
                // update them from broadcasts. The format and path entries are looked up when the
                // download finishes to open the file.
                downProgressMap.put(responseBean.getFileUrl(), roundProgressBar);
                fileFormatMap.put(responseBean.getFileUrl(), responseBean.getFileTypeEnum());
                filePathMap.put(responseBean.getFileUrl(), responseBean.getFileUrl());
                // The size string is parsed with Double.valueOf for the progress text. A value
                // that is not numeric throws NumberFormatException here, after the row views have
                // been registered in the maps above.
                fileSizeMap.put(responseBean.getFileUrl(), Double.valueOf(responseBean.getFileSize()));

                viewSizeMap.put(responseBean.getFileUrl(), tvPdfSize);

                downStateMap.put(responseBean.getFileUrl(), tvDownloadPdfState);
                viewMap.put(responseBean.getFileUrl(), rlPdfLayout);

                rlPdfLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Click state machine keyed on the tapped row's status. Nothing happens
                        // while isDownLoading is true. Status -2, set by progress broadcasts,
                        // matches no branch, so tapping a row that is downloading has no effect.
                        currentDownLoadFileInfo = (DownLoadFileInfo) v.getTag();

                        LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "ProductCaseFile", null);

                        System.out.println("task START downLoadFileInfo  " + currentDownLoadFileInfo.getFileInfo().getId() + "   "
                                + currentDownLoadFileInfo.getDownLoadStatus() + "  " + isDownLoading);

                        if (!isDownLoading) {

                            if (currentDownLoadFileInfo.getDownLoadStatus() == 0) {

                                // If an earlier download is still unfinished, only a stop is sent
                                // for it. UIRecive's ACTION_STOP handler then starts
                                // currentDownLoadFileInfo, so downloads run one at a time.
                                // Otherwise the tapped file starts at once and becomes
                                // previousDownFileInfo.
                                if (previousDownFileInfo != null && previousDownFileInfo.getDownLoadStatus() != -1) {

                                    Intent intent = new Intent(OrganizationProductDetailPageActivity.this, DownloadService.class);
                                    intent.setAction("ACTION_STOP");
                                    intent.putExtra("fileInfo", previousDownFileInfo.getFileInfo());
                                    startService(intent);
                                } else {

                                    FileInfo fileInfo = currentDownLoadFileInfo.getFileInfo();
                                    // 通过Intent传递给Service然后操作线程下载
                                    Intent intent = new Intent(OrganizationProductDetailPageActivity.this, DownloadService.class);
                                    intent.setAction("ACTION_START");
                                    intent.putExtra("fileInfo", fileInfo);

                                    startService(intent);
                                    previousDownFileInfo = currentDownLoadFileInfo;
                                    System.out.println("task START downLoadFileInfo-----");
                                }

                                // Starts the tapped file when no earlier download is on record.
                                if (previousDownFileInfo == null) {
                                    FileInfo fileInfo = currentDownLoadFileInfo.getFileInfo();
                                    // 通过Intent传递给Service然后操作线程下载
                                    Intent intent = new Intent(OrganizationProductDetailPageActivity.this, DownloadService.class);
                                    intent.setAction("ACTION_START");
                                    intent.putExtra("fileInfo", fileInfo);
                                    startService(intent);

                                    previousDownFileInfo = currentDownLoadFileInfo;
                                    System.out.println("task START downLoadFileInfo++++");
                                }

                                // Blocks further row clicks until a broadcast from DownloadService
                                // arrives.
                                isDownLoading = true;

                            } else if (currentDownLoadFileInfo.getDownLoadStatus() == -1) {

                                // Finished file: opens it from DownloadFilePath with the viewer
                                // intent for its type. Types other than PDF and PPT, or an empty
                                // type, do nothing.
                                if (!TextUtils.isEmpty(responseBean.getFileTypeEnum())) {
                                    if (responseBean.getFileTypeEnum().equals("PDF")) {
                                        startActivity(getPdfFileIntent(DownloadFilePath + getfileName(responseBean.getFileUrl())));
                                    } else if (responseBean.getFileTypeEnum().equals("PPT")) {
                                        startActivity(getPPTFileIntent(DownloadFilePath + getfileName(responseBean.getFileUrl())));
                                    }
                                }

                            } else if (currentDownLoadFileInfo.getDownLoadStatus() == -3) {
                                System.out.println("previousDownFileInfo::    " + previousDownFileInfo.getDownLoadStatus());
                                // Stopped file: the same stop-then-start rule as status 0 applies.
                                if (previousDownFileInfo != null && previousDownFileInfo.getDownLoadStatus() != -1) {
                                    Intent intent = new Intent(OrganizationProductDetailPageActivity.this, DownloadService.class);
                                    intent.setAction("ACTION_STOP");
                                    intent.putExtra("fileInfo", previousDownFileInfo.getFileInfo());
                                    startService(intent);
                                } else {
                                    FileInfo fileInfo = currentDownLoadFileInfo.getFileInfo();

                                    // 通过Intent传递给Service然后操作线程下载
                                    Intent intent = new Intent(OrganizationProductDetailPageActivity.this, DownloadService.class);
                                    intent.setAction("ACTION_START");
                                    intent.putExtra("fileInfo", fileInfo);
                                    startService(intent);

                                    previousDownFileInfo = currentDownLoadFileInfo;
                                }
                                isDownLoading = true;
                            }
                        }
                    }
                });


                // The row icon follows the file type; an empty type leaves the layout's default
                // icon.
                if (!TextUtils.isEmpty(responseBean.getFileTypeEnum())) {
                    if (responseBean.getFileTypeEnum().equals("PDF")) {
                        ivFormat.setBackgroundResource(R.drawable.ic_pdf_bg);

                    } else if (responseBean.getFileTypeEnum().equals("PPT")) {
                        ivFormat.setBackgroundResource(R.drawable.ic_ppt_bg);

                    } else {
                        ivFormat.setBackgroundResource(R.drawable.ic_defalut_file_bg);
                    }
                }
                llRelevantInformationLayout.addView(view);

            } else {
                rlRelevantInformation.setVisibility(View.GONE);
            }

            // With a case response, the case tab is shown and the sub-title and sticky tab rows
            // get 25 dp and 50 dp side margins for the three-tab layout. The null branch below
            // hides the case tab and uses 70 dp and 95 dp instead.
            rlSubTitleRightLayout.setVisibility(View.VISIBLE);
            rlTopProductCaseLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams subTitleHeaderInnerLayoutParams = (RelativeLayout.LayoutParams) productSubTitleLayout.getLayoutParams();
            subTitleHeaderInnerLayoutParams.leftMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 25.0f);
            subTitleHeaderInnerLayoutParams.rightMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 50.0f);
            productSubTitleLayout.setLayoutParams(subTitleHeaderInnerLayoutParams);

            RelativeLayout.LayoutParams topLinearLayoutParams = (RelativeLayout.LayoutParams) llTopTabLayout.getLayoutParams();
            topLinearLayoutParams.leftMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 25.0f);
            topLinearLayoutParams.rightMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 50.0f);
            llTopTabLayout.setLayoutParams(topLinearLayoutParams);

            if (responseBean.getCases() != null) {

                final List<OrganizationProductContentBean> casesList = responseBean.getCases();
                // Counts every case item, not only images. The 28.8 dp top margin therefore
                // applies only when the first case item is an image.
                int imgCnts = 0;
                for (final OrganizationProductContentBean caseInfoBean : casesList) {

                    RelativeLayout introAndFunctionItemLayout = null;

                    if (caseInfoBean instanceof OrganizationProductContentBean) {

                        final OrganizationProductContentBean intros = caseInfoBean;
                        introAndFunctionItemLayout = (RelativeLayout) LayoutInflater.from(OrganizationProductDetailPageActivity.this).inflate(R.layout.inflater_organization_intro_function_item, null);

                        // Only img_type items get content; other types are inflated and added
                        // without any field set here.
                        if (intros.getContentType().equals("img_type")) {

                            final ImageView contentIv = (ImageView) introAndFunctionItemLayout.findViewById(R.id.content_iv);
                            RelativeLayout contentIvLayout = (RelativeLayout) introAndFunctionItemLayout.findViewById(R.id.content_iv_layout);
                            contentIvLayout.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams contentIvLayoutParams = (RelativeLayout.LayoutParams) contentIvLayout.getLayoutParams();
                            if (imgCnts == 0) {
                                contentIvLayoutParams.topMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 28.8f);
                            }
                            contentIvLayoutParams.leftMargin = productIntroMargin;
                            contentIvLayoutParams.rightMargin = productIntroMargin;
                            contentIvLayout.setLayoutParams(contentIvLayoutParams);

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentIv.getLayoutParams();
                            // Images are scaled to the screen width minus 31.6 dp, keeping the
                            // aspect ratio. For a 1000 px target and an 800 x 600 picture, the
                            // height is 1000 / 800 * 600 = 750.
                            int newWidth = AppParams.SCREEN_WIDTH - DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 31.6f);
                            int newHeight = (int) ((float) newWidth / intros.getPicWidth() * intros.getPicHeight());

                            layoutParams.width = newWidth;
                            layoutParams.height = newHeight;
                            contentIv.setLayoutParams(layoutParams);
                            // The load is posted to the view's queue, so it runs after the new
                            // width and height have been set on the view.
                            contentIv.post(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println("newHeight--  " + intros.getPicWidth() + "   " + intros.getPicHeight());
                                    AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",
                                                    intros.getContent()), contentIv, imageLoaderOpts,
                                            animateFirstListener);
                                }
                            });
                        }

                    }
                    if (introAndFunctionItemLayout != null) {
                        llWonderfulSpeedReadingLayout.addView(introAndFunctionItemLayout);

                        if (caseInfoBean instanceof OrganizationProductContentBean) {
                            final OrganizationProductContentBean funcs = caseInfoBean;
                            if (funcs.getContentType().equals("img_type")) {

                                introAndFunctionItemLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Builds the gallery from the image items in order and
                                        // finds the tapped one by URL equality. With duplicate
                                        // URLs the last match wins, for example images A, B, A
                                        // give pos 2 for either A. The case extra is sent only
                                        // from this case gallery.
                                        ArrayList<String> imgList = new ArrayList<String>();
                                        int pos = 0;
                                        for (OrganizationProductContentBean contentBean : casesList) {
                                            if (contentBean.getContentType().equals("img_type")) {
                                                imgList.add(contentBean.getContent());
                                                if (funcs.getContent().equals(contentBean.getContent())) {
                                                    pos = imgList.size() - 1;
                                                }
                                            }
                                        }
                                        Intent intent = new Intent(OrganizationProductDetailPageActivity.this, SeeProductDetailPicPageActivity.class);
                                        intent.putExtra("pos", pos);
                                        intent.putExtra("case", "case");
                                        intent.putExtra("img_list", imgList);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                    imgCnts++;
                }
            }

        } else {
            // Without a case response, the case inner layout and both case tabs are hidden, and
            // the tab rows get wider margins for two tabs.
            productCaseInnerLayout.setVisibility(View.GONE);

            rlSubTitleRightLayout.setVisibility(View.GONE);
            rlTopProductCaseLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams subTitleHeaderInnerLayoutParams = (RelativeLayout.LayoutParams) productSubTitleLayout.getLayoutParams();
            subTitleHeaderInnerLayoutParams.leftMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 70.0f);
            subTitleHeaderInnerLayoutParams.rightMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 95.0f);
            productSubTitleLayout.setLayoutParams(subTitleHeaderInnerLayoutParams);

            RelativeLayout.LayoutParams topLinearLayoutParams = (RelativeLayout.LayoutParams) llTopTabLayout.getLayoutParams();
            topLinearLayoutParams.leftMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 70.0f);
            topLinearLayoutParams.rightMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 95.0f);
            llTopTabLayout.setLayoutParams(topLinearLayoutParams);
        }

    }

	
	@Override
	public void responseOrganizationProductDetail(ContentBean result) {
		super.responseOrganizationProductDetail(result);
		if (result != null) {
			// A non-null detail hides the removed-product layout. A null result changes nothing
			// and leaves the loading dialog open.
			rlProductUnderLayout.setVisibility(View.GONE);
			productDetailResponseBean = (OrganizationProductDetailResponseBean) result;
			pageNameTv.setText(productDetailResponseBean.getProductName());
			// Collection value 1 means followed. The follow state is kept as a Boolean in the
			// icon's tag, which the listener reads and then flips.
			if (productDetailResponseBean.getCollection() == 1) {
				attentionProductIv.setBackgroundResource(R.drawable.attention_product_bg_2);
				attentionProductIv.setTag(true);
			} else {
				attentionProductIv.setBackgroundResource(R.drawable.attention_product_bg_1);
				attentionProductIv.setTag(false);
			}
			attentionProductIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The icon and toast change right after the request is sent, without waiting
					// for its response. The tag flips regardless of the outcome.
					Boolean isSelected = (Boolean) v.getTag();
					if (isSelected) {
						//取消收藏
						CancelCollectProductRequestBean cancelCollectProductRequestBean = new CancelCollectProductRequestBean();
						List<Long> productIds = new ArrayList<Long>();
						productIds.add(productDetailResponseBean.getProductId());
						cancelCollectProductRequestBean.setProductIds(productIds);
						httpClient.cancelCollectProduct(cancelCollectProductRequestBean);
						attentionProductIv.setBackgroundResource(R.drawable.attention_product_bg_1);
						ToastUtil.show(OrganizationProductDetailPageActivity.this, "取消关注成功");
					} else {
						//统计： 产品详情页：关注按钮
						LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this,
								"ProductDetailsPageAttentionButton", null);
						//执行收藏
						CollectProductRequestBean collectProductRequestBean = new CollectProductRequestBean();
						collectProductRequestBean.setProductId(productDetailResponseBean.getProductId());
						httpClient.collectProduct(collectProductRequestBean);
						attentionProductIv.setBackgroundResource(R.drawable.attention_product_bg_2);
						ToastUtil.show(OrganizationProductDetailPageActivity.this, "关注成功");
					}
					v.setTag(!isSelected);
				}
			});
			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", productDetailResponseBean.getLogoUrl()), productLogoIv, imageLoaderOpts, animateFirstListener);
			productTitleTv.setText(productDetailResponseBean.getProductName());
			productClassifyTv.setText(productDetailResponseBean.getProdFieldsName());
			// Opens the product list for this product's field, passing the field id as a string
			// together with its name.
			productClassifyTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OrganizationProductDetailPageActivity.this, OrganizationProductListPageActivity.class);
					intent.putExtra("productFieldId", productDetailResponseBean.getProdFieldsId() + "");
					intent.putExtra("productFieldName", productDetailResponseBean.getProdFieldsName());
					startActivity(intent);
				}
			});
			
			//处理评分
			float scores = Math.round(productDetailResponseBean.getTotalScore() / 10.0f) / 10.0f;
			ProductStarView productStarView;
			// totalScore is scaled to one decimal of a 10-point value. For example, 876 gives
			// round(87.6) = 88, then 8.8. Stars use half of that: 4.4 fills stars 0 to 3 and sets
			// star 4 to 0.4. A score of 1000 gives 5.0, fills all five and skips the partial star.
			// A total of 0 or less leaves the stars as they are.
			if (productDetailResponseBean.getTotalScore() > 0) {
				float percent = scores / 2.0f;
				int locePercent = (int) percent;

				int i = 0;
				for (i = 0; i < locePercent; i++) {
					productStarView = (ProductStarView)productStarLayout.getChildAt(i);
					productStarView.setDrawPercent(1.0f);
				}
				
				// The i < 5 guard keeps getChildAt within the five stars. setIssys(true) is
				// applied to the partial star only.
				if(i < 5){
					productStarView = (ProductStarView)productStarLayout.getChildAt(i);
					productStarView.setIssys(true);
					System.out.println("ProductStarView : "+  Math.round((percent - locePercent) * 10.0f) / 10.0f);
					productStarView.setDrawPercent(Math.round((percent - locePercent) * 10.0f) / 10.0f);  
				}
			}
			// The score text is shown even for a total of 0, as 0.0分.
			productCommentCountTv.setText(String.valueOf(scores) + "分");
			
			// The count in the label is capped, so 12000 comments show 全部评价(9999).
			int commentCount = productDetailResponseBean.getCommentCount();
			if(commentCount > 9999){
				commentCount = 9999;
			}
			productCommentCountTipTv.setText("全部评价(" + (commentCount) + ")");

			// The intro area is shown when intros, funcs, a broadcast or related products are
			// present. Related products can count here because this request is sent only after
			// responseOrganizationRelatedProduct has stored them.
			if ((productDetailResponseBean.getIntros() != null && productDetailResponseBean.getIntros().size() > 0) || 
					(productDetailResponseBean.getFuncs() != null && productDetailResponseBean.getFuncs().size() > 0) || 
					productDetailResponseBean.getBroadcastBean() != null ||
					((organizationRelatedProductList != null && 
					organizationRelatedProductList.getContentBeanList() != null && organizationRelatedProductList.getContentBeanList().size() > 0))) {
				productIntroLayout.setVisibility(View.VISIBLE);
				productNoIntroLayout.setVisibility(View.GONE);
				//添加产品介绍
				productIntroLayout.removeAllViews();
				//添加Layout 占位
				RelativeLayout introAndFunctionItemLayoutT = (RelativeLayout) LayoutInflater.from(OrganizationProductDetailPageActivity.this).inflate(R.layout.inflater_organization_intro_function_item, null);
				// A zero-height, zero-margin copy of the item layout is added as the first child
				// before the real items, so it takes no visible space.
				TextView contentTvT = (TextView) introAndFunctionItemLayoutT.findViewById(R.id.content_tv);
				contentTvT.setVisibility(View.VISIBLE);
				contentTvT.setText("");
				RelativeLayout.LayoutParams paramsT = (RelativeLayout.LayoutParams)contentTvT.getLayoutParams();
				paramsT.topMargin = 0;
				paramsT.leftMargin = 0;
				paramsT.rightMargin = 0;
				paramsT.height = 0;
				contentTvT.setLayoutParams(paramsT);
				productIntroLayout.addView(introAndFunctionItemLayoutT);
				
				// Intros first, then funcs, in one list. The index i below is the position in this
				// combined list, so only item 0 gets the 28.8 dp top margin.
				allItemsList = new ArrayList<ContentBean>();
				if (productDetailResponseBean.getIntros() != null) {
					allItemsList.addAll(productDetailResponseBean.getIntros());	
				}
				if (productDetailResponseBean.getFuncs() != null) {
					allItemsList.addAll(productDetailResponseBean.getFuncs());	
				}

				int i = -1;
				for (ContentBean contentBean : allItemsList) {
					i++;
					final ContentBean introAndFunctionBean = contentBean;
					RelativeLayout introAndFunctionItemLayout = null;
					// contentType selects the content: title_type and word_type fill a text view,
					// and img_type sizes an image as in the case list. Any other type still adds
					// the inflated item with none of these fields made visible.
					if (introAndFunctionBean instanceof OrganizationProductContentBean) {
						final OrganizationProductContentBean intros = (OrganizationProductContentBean)introAndFunctionBean;
						introAndFunctionItemLayout = (RelativeLayout)LayoutInflater.from(OrganizationProductDetailPageActivity.this).inflate(R.layout.inflater_organization_intro_function_item, null);
						if (intros.getContentType().equals("title_type")) {
							TextView titleTv = (TextView) introAndFunctionItemLayout.findViewById(R.id.title_tv);
							titleTv.setVisibility(View.VISIBLE);
							titleTv.setText(intros.getContent());
							
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)titleTv.getLayoutParams();
							if (i == 0) {
								params.topMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 28.8f);
							}
							params.leftMargin = productIntroMargin;
							params.rightMargin = productIntroMargin;
							titleTv.setLayoutParams(params);
							
						} else if (intros.getContentType().equals("word_type")) {
							TextView contentTv = (TextView) introAndFunctionItemLayout.findViewById(R.id.content_tv);
							contentTv.setVisibility(View.VISIBLE);
							contentTv.setText(intros.getContent());
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentTv.getLayoutParams();
							if (i == 0) {
								params.topMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 28.8f);
							}
							params.leftMargin = productIntroMargin;
							params.rightMargin = productIntroMargin;
							contentTv.setLayoutParams(params);
						} else if (intros.getContentType().equals("img_type")) {
							final ImageView contentIv = (ImageView) introAndFunctionItemLayout.findViewById(R.id.content_iv);
							RelativeLayout contentIvLayout = (RelativeLayout) introAndFunctionItemLayout.findViewById(R.id.content_iv_layout);
							contentIvLayout.setVisibility(View.VISIBLE);
							
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentIvLayout.getLayoutParams();
							if (i == 0) {
								params.topMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 28.8f);
							}
							params.leftMargin = productIntroMargin;
							params.rightMargin = productIntroMargin;
							contentIvLayout.setLayoutParams(params);
							
							RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)contentIv.getLayoutParams();
							int newWidth = AppParams.SCREEN_WIDTH - DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 31.6f);
							int newHeight = (int)((float)newWidth/intros.getPicWidth() * intros.getPicHeight());
							params1.width = newWidth;
							params1.height = newHeight;
							contentIv.setLayoutParams(params1);
							contentIv.post(new Runnable() {
	                            @Override
	                            public void run() {
	                            	System.out.println("newHeight--  " + intros.getPicWidth() + "   " + intros.getPicHeight());

	        						AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", intros.getContent()), contentIv, imageLoaderOpts, animateFirstListener);
	                        		
	                            }
	                        });
						}
					} else if (introAndFunctionBean instanceof OrganizationProductContentBean) {
						final OrganizationProductContentBean funcs = (OrganizationProductContentBean)introAndFunctionBean;
						introAndFunctionItemLayout = (RelativeLayout)LayoutInflater.from(OrganizationProductDetailPageActivity.this).inflate(R.layout.inflater_organization_intro_function_item, null);
						if (funcs.getContentType().equals("title_type")) {
							TextView titleTv = (TextView) introAndFunctionItemLayout.findViewById(R.id.title_tv);
							titleTv.setVisibility(View.VISIBLE);
							titleTv.setText(funcs.getContent());
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)titleTv.getLayoutParams();
							if (i == 0) {
								params.topMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 28.8f);
							}
							params.leftMargin = productIntroMargin;
							params.rightMargin = productIntroMargin;
							titleTv.setLayoutParams(params);
						} else if (funcs.getContentType().equals("word_type")) {
							TextView contentTv = (TextView) introAndFunctionItemLayout.findViewById(R.id.content_tv);
							contentTv.setVisibility(View.VISIBLE);
							contentTv.setText(funcs.getContent());
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentTv.getLayoutParams();
							if (i == 0) {
								params.topMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 28.8f);
							}
							params.leftMargin = productIntroMargin;
							params.rightMargin = productIntroMargin;
							contentTv.setLayoutParams(params);
						} else if (funcs.getContentType().equals("img_type")) {
							final ImageView contentIv = (ImageView) introAndFunctionItemLayout.findViewById(R.id.content_iv);
							RelativeLayout contentIvLayout = (RelativeLayout) introAndFunctionItemLayout.findViewById(R.id.content_iv_layout);
							contentIvLayout.setVisibility(View.VISIBLE);
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentIvLayout.getLayoutParams();
							if (i == 0) {
								params.topMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 28.8f);
							}
							params.leftMargin = productIntroMargin;
							params.rightMargin = productIntroMargin;
							contentIvLayout.setLayoutParams(params);
							RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)contentIv.getLayoutParams();
							int newWidth = AppParams.SCREEN_WIDTH - DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 31.6f);
							int newHeight = (int)((float)newWidth/funcs.getPicWidth() * funcs.getPicHeight());
							params1.width = newWidth;
							params1.height = newHeight;
							contentIv.setLayoutParams(params1);
							
							System.out.println("newHeight::  " + funcs.getPicWidth() + "   " + funcs.getPicHeight());
							
							contentIv.post(new Runnable() {
	                            @Override
	                            public void run() {
	        						AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", funcs.getContent()), contentIv, imageLoaderOpts, animateFirstListener);
	                            }
	                        });
						}
					}

					if (introAndFunctionItemLayout != null) {
						productIntroLayout.addView(introAndFunctionItemLayout);
						// Gallery click over allItemsList. Every item is cast to
						// OrganizationProductContentBean, and pos is the index among image items
						// only, with the last equal URL winning.
						if (introAndFunctionBean instanceof OrganizationProductContentBean) {
							final OrganizationProductContentBean funcs = (OrganizationProductContentBean)introAndFunctionBean;
							if(funcs.getContentType().equals("img_type")){
								introAndFunctionItemLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										ArrayList<String> imgList = new ArrayList<String>();
										int pos = 0;
										for (ContentBean contentBean : allItemsList) {
											OrganizationProductContentBean contentBean2 = (OrganizationProductContentBean)contentBean;
											if (contentBean2.getContentType().equals("img_type")) {
												imgList.add(contentBean2.getContent());
												if (funcs.getContent().equals(contentBean2.getContent())) {
													pos = imgList.size() - 1;
												}
											}
										}
										
										Intent intent = new Intent(OrganizationProductDetailPageActivity.this, SeeProductDetailPicPageActivity.class);
										intent.putExtra("pos", pos);
										intent.putExtra("img_list", imgList);
										startActivity(intent);
									}
								});
							}
						}
					}
				}
				
				//添加直播的回放
				if (productDetailResponseBean.getBroadcastBean() != null) {
					// A broadcast adds a playback card and shows both live markers. The poster
					// height is width * 193 / 345 in integer arithmetic, so a 1080 px screen gives
					// 604 px.
					ivHasLiveBg.setVisibility(View.VISIBLE);
					ivHasLiveBg2.setVisibility(View.VISIBLE);
					View view = View.inflate(this, R.layout.item_632_product_live_layout, null);
					ImageView ivDefalutPoster = (ImageView) view.findViewById(R.id.iv_defalut_poster);
					ImageView ivPlayBtn = (ImageView) view.findViewById(R.id.iv_live_full_play_btn);
					TextView tvVideoTitle = (TextView) view.findViewById(R.id.tv_video_title);
					tvVideoTitle.setText(productDetailResponseBean.getBroadcastBean().getTheme());
					
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivDefalutPoster.getLayoutParams();
					layoutParams.width = AppParams.SCREEN_WIDTH;
					layoutParams.height = AppParams.SCREEN_WIDTH*193/345;
					ivDefalutPoster.setLayoutParams(layoutParams);
					
					ivPlayBtn.setVisibility(View.VISIBLE);
					AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", productDetailResponseBean.getBroadcastBean().getPosterUrl()), ivDefalutPoster, imageLoaderOpts,  null);
					
					// Opens the playback screen with the broadcast's live id as a string.
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent it = new Intent(OrganizationProductDetailPageActivity.this, VideoDetail610Activity.class);
							it.putExtra("liveId", productDetailResponseBean.getBroadcastBean().getLiveId()+"");
							startActivity(it);
						}
					});
					productIntroLayout.addView(view);
				}else {
					ivHasLiveBg.setVisibility(View.INVISIBLE);
					ivHasLiveBg2.setVisibility(View.INVISIBLE);
				}
				
				//添加机构相关的产品
				if (organizationRelatedProductList != null && 
					   organizationRelatedProductList.getContentBeanList() != null && organizationRelatedProductList.getContentBeanList().size() > 0) {
					//获取机构相关的产品的布局填充
					View view = View.inflate(OrganizationProductDetailPageActivity.this, R.layout.item_632_organization_related_layout, null);
					LinearLayout llRelatedProductLayout = (LinearLayout) view.findViewById(R.id.ll_related_product_layout);
					//循环填充机构相关产品布局
					for (int j = 0; j < organizationRelatedProductList.getContentBeanList().size(); j++) {
						//取数据
						final OrganizationRelatedProductResponseBean productInfoBean = (OrganizationRelatedProductResponseBean)organizationRelatedProductList.getContentBeanList().get(j);
						//填充产品布局
						View itemView = View.inflate(OrganizationProductDetailPageActivity.this, R.layout.item_video_detail_610_relevant_pruduct_layout, null);
						ImageView organizationProductLogoIv = (ImageView) itemView.findViewById(R.id.product_logo_iv);
						TextView productNameTv = (TextView) itemView.findViewById(R.id.product_name_tv);
						TextView productClassifyTv = (TextView) itemView.findViewById(R.id.product_classify_tv);
						TextView productScoreLeftScoreTv1 = (TextView) itemView.findViewById(R.id.product_score_left_score_tv_1);
						TextView productScoreRightCommentCountTv = (TextView) itemView.findViewById(R.id.product_score_right_comment_count_tv);
						ImageView bottomLine = (ImageView) itemView.findViewById(R.id.bottom_line);
						bottomLine.setVisibility(View.VISIBLE);
						
						RelativeLayout.LayoutParams params  = (RelativeLayout.LayoutParams)organizationProductLogoIv.getLayoutParams();
						params.leftMargin = DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 15.0f);
						organizationProductLogoIv.setLayoutParams(params);
						//填数据
						float productScores = Math.round(productInfoBean.getTotalScore() / 10.0f) / 10.0f;
						productScoreLeftScoreTv1.setText(productScores+"");
						productScoreRightCommentCountTv.setText(productInfoBean.getCommentCount() + "条评价");
						AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", productInfoBean.getLogoUrl()), organizationProductLogoIv, imageLoaderOpts,  null);
						productNameTv.setText(productInfoBean.getProductName());
						productClassifyTv.setText("分类：" + productInfoBean.getProdFieldsName());
						//添加布局
						llRelatedProductLayout.addView(itemView);
						itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent it = new Intent(OrganizationProductDetailPageActivity.this, OrganizationProductDetailPageActivity.class);
								it.putExtra("productId", productInfoBean.getProductId());
								startActivity(it);
							}
						});
					}
					productIntroLayout.addView(view);
				}
			}else{
				productIntroLayout.setVisibility(View.GONE);
				productNoIntroLayout.setVisibility(View.VISIBLE);
			}
			
			// Comment loading starts here, after the detail arrives, because it needs the product
			// id from the response. The response handler rebuilds or appends rows according to
			// productCommentListStatus.
			httpClient.getCommentProductList600(productDetailResponseBean.getProductId(), pageNo, pageSize, commentType);
			loadingUtil.dismiss();
			
			
			//ContentTopLayout 高度获取
			ViewTreeObserver vto1 = productDetailTopLayout.getViewTreeObserver();
			// These one-shot listeners measure the top block and the visible window after this
			// layout pass. clickTabName and the scroll listener compare scroll offsets with these
			// heights, which stay 0 until they are measured.
			vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                	productDetailTopLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                	contentTopLayoutHeight = productDetailTopLayout.getHeight();
                    System.out.println("getViewHeight TOP " + contentTopLayoutHeight);
                    
                }
            });
			
			//rlVisibleContentLayout 高度获取
			ViewTreeObserver vto7 = rlVisibleContentLayout.getViewTreeObserver();
			vto7.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                	rlVisibleContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                	rlVisibleContentLayoutHeight = rlVisibleContentLayout.getHeight();
                    System.out.println("getViewHeight rlVisibleContentLayout " + rlVisibleContentLayoutHeight);
                }
            });
			
		}
	}

	@Override
	public void responseGet410UserRelation(SnsUserRelation snsUserRelationBean) {
		super.responseGet410UserRelation(snsUserRelationBean);
		// Answer to getUserRelation, which is sent when the avatar of an anonymous commenter is
		// tapped. isFriend "1" opens that user's page under the name stored in
		// assessmentBeanUserName, and any other value offers a friend request instead.
		if (snsUserRelationBean != null) {
			final String uid = snsUserRelationBean.getTargetUserId() + "";
			if (snsUserRelationBean.getIsFriend().equals("1")) {
				Intent it = new Intent(this, OtherUserActivity2.class);
				it.putExtra("uid", uid);
				it.putExtra("userName", assessmentBeanUserName);
				startActivity(it);
			} else {
				System.out.println("responseGet410UserRelation == > " + snsUserRelationBean.getIsFriend());
				new AlertDialogNoTitle(this).seContent("添加成为好友后，即可知道此人的身份")
						.setCancelText("添加好友")
						.show()
						.dismissDialogListener(new DialogConfirmBtnClick() {
							@Override
							public void click() {
							}
						}).cancelBtnOnclickListener(new DialogConfirmBtnClick() {

							@Override
							public void click() {
								// 申请加好友
								Intent intent = new Intent(OrganizationProductDetailPageActivity.this,
										BecomeFriendApplyActivity.class);
								intent.putExtra("otherUserId", uid);
								startActivity(intent);
							}
						});
			}
		}
	}

	@Override
	public void responseOrganizationProductAssessmentList(ContentBeanList contentBeanList) {
		super.responseOrganizationProductAssessmentList(contentBeanList);
		// Only a non-empty page adds rows. In the refresh state the old rows and list entries are
		// dropped first; otherwise the page is appended below the existing rows for pull-up
		// loading.
		if (contentBeanList != null && contentBeanList.getContentBeanList() != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			if (productCommentListStatus.equals("refresh")) {
				commentList.clear();
				productCommentLayout.removeAllViews();
			}

			commentList.addAll(contentBeanList.getContentBeanList());

			for (ContentBean contentBean : contentBeanList.getContentBeanList()) {
				final OrganizationProductCommentResponseBean commentResponseBean = (OrganizationProductCommentResponseBean) contentBean;
				RelativeLayout commentLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
						R.layout.organization_product_comment_item, null);
				ImageView commentUserPhotoIv = (ImageView) commentLayout.findViewById(R.id.comment_user_photo);
				TextView commentUserNameTv = (TextView) commentLayout.findViewById(R.id.comment_user_name_tv);
				LinearLayout commentStarLayout = (LinearLayout) commentLayout.findViewById(R.id.comment_gray_star_layout);
				TextView commentDateTv = (TextView) commentLayout.findViewById(R.id.comment_date_tv);

				final ImageView ivCommentSuggestionBg = (ImageView) commentLayout
						.findViewById(R.id.iv_comment_suggestion_bg);

				RelativeLayout commentAspectLayout1 = (RelativeLayout) commentLayout
						.findViewById(R.id.function_comment_layout_1);
				TextView commentAspectTitleTv1 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_1_title_tv);
				TextView commentAspectContentTv1 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_1_content_tv);

				RelativeLayout commentAspectLayout2 = (RelativeLayout) commentLayout
						.findViewById(R.id.function_comment_layout_2);
				TextView commentAspectTitleTv2 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_2_title_tv);
				TextView commentAspectContentTv2 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_2_content_tv);

				RelativeLayout commentAspectLayout3 = (RelativeLayout) commentLayout
						.findViewById(R.id.function_comment_layout_3);
				TextView commentAspectTitleTv3 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_3_title_tv);
				TextView commentAspectContentTv3 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_3_content_tv);

				RelativeLayout commentAspectLayout4 = (RelativeLayout) commentLayout
						.findViewById(R.id.function_comment_layout_4);
				TextView commentAspectTitleTv4 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_4_title_tv);
				TextView commentAspectContentTv4 = (TextView) commentLayout
						.findViewById(R.id.function_comment_layout_4_content_tv);

				// The consult button is hidden on the signed-in user's own comments, found by
				// comparing the uid string with the commenter's id.
				RelativeLayout rlAdvisoryLayout = (RelativeLayout) commentLayout.findViewById(R.id.rl_advisory_layout);
				//屏蔽自己
				if (AppContent.USER_DETIALS_INFO != null &&
						AppContent.USER_DETIALS_INFO.getUserInfo().getUid().equals(commentResponseBean.getBasicInfo().getUserId()+"")) {
					rlAdvisoryLayout.setVisibility(View.GONE);
				}
				// Only prepares curImIntent and sends imSendCheck. The chat opens from
				// responseMeta, so a later tap on another comment replaces the pending intent.
				rlAdvisoryLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this,
								"CommentListPageConsultHimButton", null);
						// 发起聊天
						curImIntent = new Intent(OrganizationProductDetailPageActivity.this, IMChat400Activity.class);
						curImIntent.putExtra("userName", commentResponseBean.getBasicInfo().getUserName());
						curImIntent.putExtra("userId", commentResponseBean.getBasicInfo().getUserId() + "");
						curImIntent.putExtra("headUrl", commentResponseBean.getBasicInfo().getUserHeadUrl());
						curImIntent.putExtra("isAnonymity", commentResponseBean.getIsAnonymity());
						httpClient.imSendCheck("1", commentResponseBean.getBasicInfo().getUserId() + "");
					}
				});

				// All four aspect texts open the same assessment detail screen for this comment.
				commentAspectContentTv1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(OrganizationProductDetailPageActivity.this,
								EvaluationDetail440Activity.class);
						intent.putExtra("assessmentId", commentResponseBean.getAssessmentId() + "");
						intent.putExtra("fromPage", "fromPage");
						startActivity(intent);
					}
				});
				commentAspectContentTv2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(OrganizationProductDetailPageActivity.this,
								EvaluationDetail440Activity.class);
						intent.putExtra("assessmentId", commentResponseBean.getAssessmentId() + "");
						intent.putExtra("fromPage", "fromPage");
						startActivity(intent);
					}
				});
				commentAspectContentTv3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(OrganizationProductDetailPageActivity.this,
								EvaluationDetail440Activity.class);
						intent.putExtra("assessmentId", commentResponseBean.getAssessmentId() + "");
						intent.putExtra("fromPage", "fromPage");
						startActivity(intent);
					}
				});
				commentAspectContentTv4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(OrganizationProductDetailPageActivity.this,
								EvaluationDetail440Activity.class);
						intent.putExtra("assessmentId", commentResponseBean.getAssessmentId() + "");
						intent.putExtra("fromPage", "fromPage");
						startActivity(intent);
					}
				});

				TextView tvCommentSuggestionTip = (TextView) commentLayout.findViewById(R.id.comment_suggestion_tip_tv);

				// Comments with isTop 1 show the suggestion badge; otherwise the layout's default
				// visibility is kept.
				if (commentResponseBean.getIsTop() == 1) {
					ivCommentSuggestionBg.setVisibility(View.VISIBLE);
				}

				TextView exploreTv = (TextView) commentLayout.findViewById(R.id.product_comment_explore_tv);
				exploreTv.setTag(commentLayout);
				ImageView userRoleIv = (ImageView) commentLayout.findViewById(R.id.expert_icon_iv);

				// Any privilege status other than -1 shows the badge.
				if (commentResponseBean.getBasicInfo().getUserPrivilegesStatus() != -1) {
					userRoleIv.setVisibility(View.VISIBLE);
					userRoleIv.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
				} else {
					userRoleIv.setVisibility(View.GONE);
				}

				AppContent.IMAGE_LOADER.displayImage(
						AppContent.getImageUrlHeader("test", commentResponseBean.getBasicInfo().getUserHeadUrl()),
						commentUserPhotoIv, circleImageLoaderOpts, animateFirstListener);

				// For anonymous comments, the user's own comment opens their page without extras.
				// Another user's anonymous comment first requests the friend relation, and the
				// page opens only from responseGet410UserRelation. Non-anonymous comments open the
				// profile directly.
				commentUserPhotoIv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String uid = commentResponseBean.getBasicInfo().getUserId() + "";

						if (commentResponseBean.getIsAnonymity() == 1) {
							// 匿名用户不能查看用户个人中心
							if (AppContent.USER_DETIALS_INFO != null
									&& uid.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
								Intent it = new Intent(OrganizationProductDetailPageActivity.this,
										OtherUserActivity2.class);
								startActivity(it);

							} else {
								assessmentBeanUserName = commentResponseBean.getBasicInfo().getUserName();

								httpClient.getUserRelation(uid);
							}
						} else {
							Intent it = new Intent(OrganizationProductDetailPageActivity.this, OtherUserActivity2.class);
							it.putExtra("uid", commentResponseBean.getBasicInfo().getUserId() + "");
							it.putExtra("userName", commentResponseBean.getBasicInfo().getUserName());
							startActivity(it);
						}

					}
				});

				String userNameTvStr = commentResponseBean.getBasicInfo().getUserName();
				// Names longer than three characters are cut, so "ABCDE" becomes "ABC..."; shorter
				// names and null are shown as they are.
				if (userNameTvStr != null && userNameTvStr.length() > 3) {
					userNameTvStr = userNameTvStr.substring(0, 3) + "...";
				}

				commentUserNameTv.setText(userNameTvStr);
				// Same scaling as the product score. For example, score 860 gives 8.6, which
				// becomes 4.3 stars: four full stars and a fifth star at 0.3. A score of 0 or less
				// leaves the stars untouched.
				float fScore2 = (float) (Math.round(commentResponseBean.getScore() / 10f)) / (float) 10;

				if (commentResponseBean.getScore() > 0) {
					float fScore = fScore2 / 2f;
					int iScore = (int) (fScore2 / 2f);

					int i = 0;
					for (; i < iScore; i++) {
						ProductStarView starView = (ProductStarView) commentStarLayout.getChildAt(i);
						starView.setDrawPercent(1);
					}

					if (i < 5) {
						ProductStarView starView = (ProductStarView) commentStarLayout.getChildAt(i);
						starView.setDrawPercent((float) Math.round((fScore - iScore) * 10f) / 10f);
					}
				}

				commentDateTv.setText(commentResponseBean.getCreateTime());

				// A LinkedHashMap keeps insertion order, so aspects always appear as product
				// experience, deployment, pre-sales and after-sales. Null aspects are skipped.
				LinkedHashMap<String, String> showStrMap = new LinkedHashMap<String, String>();

				if (commentResponseBean.getProdExperience() != null) {
					showStrMap.put("产品体验", commentResponseBean.getProdExperience());
				}
				if (commentResponseBean.getDeployment() != null) {
					showStrMap.put("部署实施", commentResponseBean.getDeployment());
				}
				if (commentResponseBean.getPreSalesService() != null) {
					showStrMap.put("售前服务", commentResponseBean.getPreSalesService());
				}
				if (commentResponseBean.getAfterSalesService() != null) {
					showStrMap.put("售后服务", commentResponseBean.getAfterSalesService());
				}

				// Every aspect slot starts hidden with its tag set to false. The tag records
				// whether the slot has content, which lets the expand button show only filled
				// slots 3 and 4.
				commentAspectLayout1.setVisibility(View.GONE);
				commentAspectLayout2.setVisibility(View.GONE);
				commentAspectLayout3.setVisibility(View.GONE);
				commentAspectLayout4.setVisibility(View.GONE);

				commentAspectLayout1.setTag(false);
				commentAspectLayout2.setTag(false);
				commentAspectLayout3.setTag(false);
				commentAspectLayout4.setTag(false);

				Set<String> keys = showStrMap.keySet();

				// With two aspects or fewer, all content is already visible, so the expand button
				// is hidden.
				if (keys.size() <= 2) {
					exploreTv.setVisibility(View.GONE);
				} else {
					exploreTv.setVisibility(View.VISIBLE);

					exploreTv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The button's tag is the whole comment row, set above. The listener
							// finds that row's slots from the tag and then hides itself.
							RelativeLayout commentLayout = (RelativeLayout) v.getTag();

							RelativeLayout commentAspectLayout3 = (RelativeLayout) commentLayout
									.findViewById(R.id.function_comment_layout_3);
							if ((Boolean) commentAspectLayout3.getTag()) {
								commentAspectLayout3.setVisibility(View.VISIBLE);
							}
							RelativeLayout commentAspectLayout4 = (RelativeLayout) commentLayout
									.findViewById(R.id.function_comment_layout_4);
							if ((Boolean) commentAspectLayout4.getTag()) {
								commentAspectLayout4.setVisibility(View.VISIBLE);
							}

							v.setVisibility(View.GONE);
						}
					});
				}

				String valStr;

				int c = 0;

				// 前两项直接显示，后两项在点击展开后显示
				for (String key : keys) {
					valStr = showStrMap.get(key);

					// c counts filled aspects, so slots are packed without gaps. With only
					// deployment and after-sales present, they land in slots 1 and 2 and the
					// expand button stays hidden.
					switch (c) {
						case 0:
							commentAspectLayout1.setTag(true);
							commentAspectLayout1.setVisibility(View.VISIBLE);
							commentAspectTitleTv1.setText(key);
							commentAspectContentTv1.setText(valStr);
							break;
						case 1:
							commentAspectLayout2.setTag(true);
							commentAspectLayout2.setVisibility(View.VISIBLE);
							commentAspectTitleTv2.setText(key);
							commentAspectContentTv2.setText(valStr);
							break;
						case 2:
							commentAspectLayout3.setTag(true);
							commentAspectTitleTv3.setText(key);
							commentAspectContentTv3.setText(valStr);
							break;
						case 3:
							commentAspectLayout4.setTag(true);
							commentAspectTitleTv4.setText(key);
							commentAspectContentTv4.setText(valStr);
							break;
					}

					c++;
				}

				productCommentLayout.addView(commentLayout);
			}

			// A total above 10 enables pull-up. If totalPage is greater than pageNo the status
			// returns to wait for another page; otherwise it becomes noMore. For example, with 25
			// comments over 3 pages, the status becomes noMore after page 3.
			commentTotalCount = contentBeanList.getTotal();
			int totalPage = contentBeanList.getTotalPage();
			if (commentTotalCount <= 10) {
				organizationCenterScrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
			} else {
				organizationCenterScrollView.setMode(PullToRefreshBase.Mode.BOTH);
			}
			System.out.println("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF commentTotalCount: " + commentTotalCount);
			System.out.println("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF commentList.size(): " + commentList.size());
			if (totalPage > pageNo) {
				productCommentListStatus = "wait";
			} else {
				productCommentListStatus = "noMore";
			}

			organizationScrollViewHandler.sendEmptyMessage(0);
		} else {
			// An empty or null page also sets the status back to wait without clearing rows. A
			// refresh that returns nothing therefore keeps the previous rows.
			productCommentListStatus = "wait";
			organizationScrollViewHandler.sendEmptyMessage(0);
		}

		// The have-comments and no-comments layouts follow the accumulated list, not just the
		// latest page.
		if (commentList.size() > 0) {
			productHaveCommentLayout.setVisibility(View.VISIBLE);
			productNoCommentLayout.setVisibility(View.GONE);
		} else {
			productHaveCommentLayout.setVisibility(View.GONE);
			productNoCommentLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void responseOrganizationProductRewardIsOpen(ContentBean contentBean) {
		super.responseOrganizationProductRewardIsOpen(contentBean);
		// A null response leaves openStatus as it was and sends no reward-info request.
		if (contentBean != null) {
			organizationProductRewardIsOpenResponseBean = (OrganizationProductRewardIsOpenResponseBean) contentBean;
			if (organizationProductRewardIsOpenResponseBean.getOpenStatus() == 1) {
				openStatus = true;
			} else {
				openStatus = false;
			}
			// Reward info is requested only after openStatus has been set, because its response
			// decides the floating envelope's visibility from openStatus.
			httpClient.organizationProductRewardInfo();
		}
	}

    private RelativeLayout rlWelfareComingLayout;

    @Override
    public void responseOrganizationProductIsAssess(ContentBean contentBean) {
        // Answer to isCommentProduct. dataStr "0" opens the assessment screen, given that the
        // detail is already loaded.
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
                // Normal path from the comment button: dataStr "0" opens the assessment screen,
                // and any other value shows a toast saying the product was already assessed.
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

    @Override
    public void responseOrganizationProductRewardInfo(ContentBeanList contentBean) {
        super.responseOrganizationProductRewardInfo(contentBean);
        // Null or empty info returns early and leaves every icon, condition and flag unchanged.
        if (contentBean == null || contentBean.getContentBeanList() == null || contentBean.getContentBeanList().size() <= 0) {
            return;
        }
        canReceiveRedEnvelopn = false;//是否可领取红包

        for (int i = 0; i < contentBean.getContentBeanList().size(); i++) {
            OrganizationProductRewardInfo baseContentBean = (OrganizationProductRewardInfo) contentBean.getContentBeanList().get(i);
            // canReceiveRedEnvelopn becomes true if any item is reward_type or wechat_info_type.
            // Later items of the same reward type overwrite the condition and name stored by
            // earlier ones.
            if (baseContentBean.getConditionType().equals("reward_type") || baseContentBean.getConditionType().equals("wechat_info_type")) {
                canReceiveRedEnvelopn = true;
            }
            if (baseContentBean.getRewardType().equals("assessment_type")) {
                currentAssessmentReward = baseContentBean.getCurrentReward();
                assessmentConditionType = baseContentBean.getConditionType();
                this.wechatName = baseContentBean.getWechatName();
            } else if (baseContentBean.getRewardType().equals("shared_type")) {
                shareConditionType = baseContentBean.getConditionType();
                this.shareWechatName = baseContentBean.getWechatName();
            }
        }

        isShowOrganizationProductDetailDialog = SharedUtil
                .getString(OrganizationProductDetailPageActivity.this, "isShowOrganizationProductDetailDialog", "");
        // With rewards open, the floating envelope hides only when both rewards are rewarded_type.
        // The first time it is shown, the welfare overlay opens once and the SharedUtil key is
        // written so it does not open again.
        if (openStatus) {
            if (assessmentConditionType.equals("rewarded_type") && shareConditionType.equals("rewarded_type")) {
                ivRedEnvelopes.setVisibility(View.GONE);
            } else {
                ivRedEnvelopes.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(isShowOrganizationProductDetailDialog)) {
                    rlWelfareComingLayout.setVisibility(View.VISIBLE);
                    SharedUtil.putString(OrganizationProductDetailPageActivity.this, "isShowOrganizationProductDetailDialog",
                            "isShowOrganizationProductDetailDialog");
                }
            }
        } else {
            ivRedEnvelopes.setVisibility(View.GONE);
        }

        /** 是否已领取过评价红包和分享红包 **/
        RelativeLayout.LayoutParams layoutParams;
        tvCanReceiveMoneyTips.setVisibility(View.GONE);
        // The shared AnimUtils.startAnima flag is set before the rotation starts and cleared when
        // the animation is removed, matching the icon shown.
        if (canReceiveRedEnvelopn) {
            ivRedEnvelopes.setBackgroundResource(R.drawable.ic_recceive_red_envelope);
            AnimUtils.startAnima = true;
            AnimUtils.startRotateAnimation(ivRedEnvelopes);
        } else {
            ivRedEnvelopes.clearAnimation();
            AnimUtils.startAnima = false;
            ivRedEnvelopes.setBackgroundResource(R.drawable.ic_can_not_receive_float_envelop);
        }

        // A claimed assessment reward gets the already-received icon at 125 dp height and 15.4 dp
        // top margin. A claimable one shows the amount text, and any other condition shows the
        // not-claimable icon.
        if (assessmentConditionType.equals("rewarded_type")) {
            layoutParams = (RelativeLayout.LayoutParams) ivRedEnvelopReceiveState.getLayoutParams();
            ivRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_already_receive_red_envelop);
            layoutParams.height = alreadyReceiveRedEnvelopHeight;
            layoutParams.topMargin = alreadyReceiveRedEnvelopTopMargin;
            ivRedEnvelopReceiveState.setLayoutParams(layoutParams);
        } else if (assessmentConditionType.equals("reward_type") || assessmentConditionType.equals("wechat_info_type")) {
            ivRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_can_receive_red_envelop);

            // Integer division: a reward of 500 shows 可领取5元 and 250 shows 可领取2元.
            int canReceiveRedCount = currentAssessmentReward / 100;
            tvCanReceiveMoneyTips.setVisibility(View.VISIBLE);
            tvCanReceiveMoneyTips.setText("可领取" + canReceiveRedCount + "元");
        } else {
            ivRedEnvelopReceiveState.setBackgroundResource(R.drawable.ic_can_not_receive_red_envelop);
        }

        // The share icon follows the same three-way rule, without an amount text.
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
        // Unregisters the receiver registered in onCreate, so download broadcasts stop reaching
        // this destroyed instance.
        unregisterReceiver(mRecive);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the loading dialog and image options exist before initView, and initView
        // runs before any request so that response callbacks find their views assigned.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_product_detail_page);
        loadingUtil = new LoadingDialogUtil(this);
        loadingUtil.show();
        // Side margin for intro items is 4.4 percent of the screen width, for example 1080 px
        // gives 47 px after the int cast.
        productIntroMargin = (int) (AppParams.SCREEN_WIDTH * 0.044f);

        resumeType = "";

        imageLoaderOpts = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_default_bg).showImageForEmptyUri(R.drawable.image_default_bg)
                .showImageOnFail(R.drawable.image_default_bg).cacheInMemory(false).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        circleImageLoaderOpts = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_photo_default_bg)
                .showImageForEmptyUri(R.drawable.user_photo_default_bg).showImageOnFail(R.drawable.default_avatar_has_url).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(false).cacheInMemory(false).displayer(new CircleBitmapDisplayer(0)).build();

        redEnvelopHeight = DensityUtil.dip2px(this, 55.77f);
        alreadyReceiveRedEnvelopHeight = DensityUtil.dip2px(this, 125);
        alreadyReceiveRedEnvelopTopMargin = DensityUtil.dip2px(this, 15.4f);
        topMargin = DensityUtil.dip2px(this, 24f);
        initView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getLong("productId") + "";
        }
        if (productId != null) {
            // The status is set to refresh so the first comment page replaces rather than appends.
            // Only these three requests are sent here; the detail and the comments follow from the
            // related-product callback.
            productCommentListStatus = "refresh";
            httpClient.getOrganizationRelatedReport(productId);
            httpClient.getOrganizationRelatedCase(productId);
            httpClient.getOrganizationRelatedProduct(productId);
        }
        // Receives the four DownloadService actions. The same action names are used as intent
        // actions when starting the service.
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
        // Reward open status is requested on every resume, so the envelope state is refreshed, for
        // example after returning from the binding or assessment screens.
        isOpenFile = true;
        httpClient.organizationProductRewardIsOpen();
        LorvatecMonitorAgent.getInstance().onPageStart(this, "ViewProductDetailsPage");

        // RefreshDetail repeats the pull-down refresh: page 1, refresh status, reward info and the
        // three first-stage requests. resumeType is then cleared so this runs once.
        if (resumeType != null && !resumeType.equals("") && resumeType.equals("RefreshDetail")) {
            pageNo = 1;
            productCommentListStatus = "refresh";

            httpClient.organizationProductRewardInfo();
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
        // Ends the page statistics and attaches the product name when the detail has loaded.
        isOpenFile = false;
        Map<String, Object> map = new HashMap<String, Object>();
        if (productDetailResponseBean != null) {
            map.put("ProductTitle", productDetailResponseBean.getProductName());
        }
        LorvatecMonitorAgent.getInstance().onPageEnd(this, "ViewProductDetailsPage", null, map);
    }


    // Handler that switches the product tabs: it updates text sizes, colours and visibility
    // of the tab views, and adds a one-shot layout listener that restores the scroll
    // position for the chosen tab.
    /**
     * 界面中的Tab标签改变
     */
    private void clickTabName(String tabName) {
        // currentTabName changes first, so scroll offsets reported after this call, including the
        // restoring scroll below, are stored under the new tab.
        currentTabName = tabName;
        // All tab labels are reset to 16 sp and gray with their underlines hidden, then the chosen
        // tab is raised to 17 sp and blue. Both the inner sub-title row and the sticky top row are
        // updated together.
        tvTopProductCase.setTextSize(16.0F);
        tvTopProductComment.setTextSize(16.0F);
        tvTopProductDesc.setTextSize(16.0F);
        productLeftTipTv.setTextSize(16.0F);
        productRightTipTv.setTextSize(16.0F);
        productTitleRight.setTextSize(16.0F);

        ivHasLiveBg2.setBackgroundResource(R.drawable.ic_has_live_normal);
        ivHasLiveBg.setBackgroundResource(R.drawable.ic_has_live_normal);

        productCommentOuterLayout.setVisibility(View.GONE);
        productIntroOuterLayout.setVisibility(View.GONE);
        productCaseInnerLayout.setVisibility(View.GONE);
        productTitleRight.setTextColor(AppParams.COLOR_TEXT_GRAY);
        topTitleRightLine2.setVisibility(View.GONE);

        productRightTipTv.setTextColor(AppParams.COLOR_TEXT_GRAY);
        productRightLine.setVisibility(View.GONE);

        productLeftTipTv.setTextColor(AppParams.COLOR_TEXT_GRAY);
        productLeftLine.setVisibility(View.GONE);

        tvTopProductDesc.setTextColor(AppParams.COLOR_TEXT_GRAY);
        topProductDescLine.setVisibility(View.GONE);

        tvTopProductComment.setTextColor(AppParams.COLOR_TEXT_GRAY);
        topProductCommentLine.setVisibility(View.GONE);

        tvTopProductCase.setTextColor(AppParams.COLOR_TEXT_GRAY);
        topProductCaseLine.setVisibility(View.GONE);

        if (tabName.equals("desc")) {
            tvTopProductDesc.setTextSize(17.0F);
            productLeftTipTv.setTextSize(17.0F);
            ivHasLiveBg2.setBackgroundResource(R.drawable.ic_has_live_press);
            ivHasLiveBg.setBackgroundResource(R.drawable.ic_has_live_press);

            productIntroOuterLayout.setVisibility(View.VISIBLE);
            //外面
            productLeftTipTv.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
            productLeftLine.setVisibility(View.VISIBLE);
            //里面
            tvTopProductDesc.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
            topProductDescLine.setVisibility(View.VISIBLE);


            // After the next layout of the switched content, the listener removes itself and
            // adjusts the scroll. The sticky bar hides when the scrollable range is shorter than
            // the header offset. For example, with content 3000, visible 1600, header 500 and
            // topMargin 72, the range of 1400 is not below 572, so the bar stays; with mScrollY
            // 2000 the window would end at 3600, so it scrolls to 1400.
            ViewTreeObserver vto1 = contentLayout.getViewTreeObserver();
            vto1.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            contentLayout.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            int contentHeight = contentLayout.getHeight();
                            if (contentHeight - rlVisibleContentLayoutHeight < contentTopLayoutHeight + topMargin) {
                                rlTopTabLayout.setVisibility(View.GONE);
                            }
                            // scrolled past the end of the new content: clamp to its bottom (or top if it fits)
                            if (mScrollY + rlVisibleContentLayoutHeight > contentHeight) {
                                if (contentHeight <= rlVisibleContentLayoutHeight) {
                                    organizationCenterScrollView.getRefreshableView().scrollTo(0, 0);
                                    rlTopTabLayout.setVisibility(View.GONE);
                                    mScrollY = 0;
                                } else {
                                    if (contentHeight - rlVisibleContentLayoutHeight < contentTopLayoutHeight + topMargin) {
                                        rlTopTabLayout.setVisibility(View.GONE);
                                    }
                                    organizationCenterScrollView.getRefreshableView().scrollTo(0, contentHeight - rlVisibleContentLayoutHeight);
                                }
                                System.out.println("getViewHeight contentLayout1111 " + contentHeight + "  " + mScrollY);
                            } else {
                                // Within range, a scrolled page with the sticky bar visible
                                // restores the tab's saved offset if it is at least the header
                                // offset. A smaller saved offset leaves the position unchanged,
                                // and with no saved offset the view jumps to just below the
                                // header.
                                if (mScrollY > 0 && (rlTopTabLayout.getVisibility() == View.VISIBLE)) {
                                    if (positionHm.containsKey("desc")) {
                                        int top = positionHm.get("desc");
                                        if (top < contentTopLayoutHeight + topMargin) {
                                        } else {
                                            organizationCenterScrollView.getRefreshableView().scrollTo(0, top);
                                        }
                                    } else {
                                        organizationCenterScrollView.getRefreshableView().scrollTo(0, contentTopLayoutHeight + topMargin);
                                    }
                                }
                            }
                        }
                    }
            );
        } else if (tabName.equals("comment")) {
            productRightTipTv.setTextSize(17.0F);
            tvTopProductComment.setTextSize(17.0F);
            productCommentOuterLayout.setVisibility(View.VISIBLE);

            productRightTipTv.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
            productRightLine.setVisibility(View.VISIBLE);

            tvTopProductComment.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
            topProductCommentLine.setVisibility(View.VISIBLE);

            // Same adjustment as the desc tab, using the offset saved under comment.
            ViewTreeObserver vto1 = contentLayout.getViewTreeObserver();
            vto1.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            contentLayout.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            int contentHeight = contentLayout.getHeight();
                            if (contentHeight - rlVisibleContentLayoutHeight < contentTopLayoutHeight + topMargin) {
                                rlTopTabLayout.setVisibility(View.GONE);
                            }
                            // scrolled past the end of the new content: clamp to its bottom (or top if it fits)
                            if (mScrollY + rlVisibleContentLayoutHeight > contentHeight) {
                                if (contentHeight <= rlVisibleContentLayoutHeight) {
                                    organizationCenterScrollView.getRefreshableView().scrollTo(0, 0);
                                    rlTopTabLayout.setVisibility(View.GONE);
                                    mScrollY = 0;
                                } else {
                                    if (contentHeight - rlVisibleContentLayoutHeight < contentTopLayoutHeight + topMargin) {
                                        rlTopTabLayout.setVisibility(View.GONE);
                                    }
                                    organizationCenterScrollView.getRefreshableView().scrollTo(0, contentHeight - rlVisibleContentLayoutHeight);
                                }
                                System.out.println("getViewHeight contentLayout2222 " + contentHeight + "   " + mScrollY);
                            } else {
                                if (mScrollY > 0 && (rlTopTabLayout.getVisibility() == View.VISIBLE)) {
                                    if (positionHm.containsKey("comment")) {
                                        int top = positionHm.get("comment");
                                        if (top < contentTopLayoutHeight + topMargin) {
                                        } else {
                                            organizationCenterScrollView.getRefreshableView().scrollTo(0, top);
                                        }
                                    } else {
                                        organizationCenterScrollView.getRefreshableView().scrollTo(0, contentTopLayoutHeight + topMargin);
                                    }
                                }
                            }
                        }
                    }
            );
        } else if (tabName.equals("case")) {
            productCaseInnerLayout.setVisibility(View.VISIBLE);
            productTitleRight.setTextSize(17.0F);
            productTitleRight.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);

            topTitleRightLine2.setVisibility(View.VISIBLE);

            tvTopProductCase.setTextSize(17.0F);
            tvTopProductCase.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
            topProductCaseLine.setVisibility(View.VISIBLE);

            // Same adjustment as the desc tab, using the offset saved under case.
            ViewTreeObserver vto1 = contentLayout.getViewTreeObserver();
            vto1.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            contentLayout.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            int contentHeight = contentLayout.getHeight();
                            if (contentHeight - rlVisibleContentLayoutHeight < contentTopLayoutHeight + topMargin) {
                                rlTopTabLayout.setVisibility(View.GONE);
                            }
                            // scrolled past the end of the new content: clamp to its bottom (or top if it fits)
                            if (mScrollY + rlVisibleContentLayoutHeight > contentHeight) {
                                if (contentHeight <= rlVisibleContentLayoutHeight) {
                                    organizationCenterScrollView.getRefreshableView().scrollTo(0, 0);
                                    rlTopTabLayout.setVisibility(View.GONE);
                                    mScrollY = 0;
                                } else {
                                    if (contentHeight - rlVisibleContentLayoutHeight < contentTopLayoutHeight + topMargin) {
                                        rlTopTabLayout.setVisibility(View.GONE);
                                    }
                                    organizationCenterScrollView.getRefreshableView().scrollTo(0, contentHeight - rlVisibleContentLayoutHeight);
                                }
                                System.out.println("getViewHeight contentLayout333 " + contentHeight + "   " + mScrollY);
                            } else {
                                if (mScrollY > 0 && (rlTopTabLayout.getVisibility() == View.VISIBLE)) {
                                    if (positionHm.containsKey("case")) {
                                        int top = positionHm.get("case");
                                        if (top < contentTopLayoutHeight + topMargin) {
                                        } else {
                                            organizationCenterScrollView.getRefreshableView().scrollTo(0, top);
                                        }
                                    } else {
                                        organizationCenterScrollView.getRefreshableView().scrollTo(0, contentTopLayoutHeight + topMargin);
                                    }
                                }
                            }
                        }
                    }
            );
        }
    }



    public void initView() {                                                                               //初始化view
        // Opens the product list without a field filter, from the removed-product layout.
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
        // Opens the report screen with the product id and logo from the detail, once a report
        // response has arrived.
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
        // The sticky comment tab picks the refresh mode from commentTotalCount before switching,
        // in the same way as the inner comment tab.
        rlTopProductCommentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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


        // Both case tabs allow pull-down only, because the case content has no paging.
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
        // The envelope's bottom edge may not pass this value, so the envelope stays above the
        // bottom controls and within the screen.
        voiceSuspensionBottomViewMaxHeight=AppParams.SCREEN_HEIGHT-voiceSuspensionBottomViewMinHeight-DensityUtil.dip2px(this,26.2f)-AppParams.STATUS_BAR_HEIGHT;




        commentSortTagTv = (TextView)findViewById(R.id.comment_sort_tag_tv);
        commentSortTagIv = (ImageView)findViewById(R.id.comment_sort_tag_iv);
        commentSortLayout = (RelativeLayout) findViewById(R.id.comment_sort_layout);
        // Toggles the sort menu and its arrow. commentSortSelectionLayout is assigned below and is
        // read only on click, after initView has finished.
        commentSortLayout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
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

       // Each option acts only when it is not already selected, which is detected by its check
       // icon being GONE. It closes the menu, marks itself, resets paging with status refresh and
       // reloads comments with its commentType.
       commentSortSelectionLayout1.setOnClickListener(new OnClickListener()
      {
          @Override
          public void onClick(View v)
          {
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
        // The title starts fully transparent and becomes visible as scrollViewHandler raises its
        // alpha with the scroll offset.
        pageNameTv.setTextColor(Color.argb(0, 51, 51, 51));


        // The welfare overlay gets an empty click listener; only the close text or the back key
        // hides it.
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
        // Acts only when the detail lists at least one customer service id. The first id is used
        // both for the advice request and as the chat partner, and the whole detail is passed to
        // the chat screen.
        callServicelayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "ProductDetailsPageContactCustomerButton", null);
                List<Long> customer = productDetailResponseBean.getCustomer();
                if (customer != null && customer.size() > 0) {
                    Map<String, Object> customMap = new HashMap<>();
                    customMap.put("IMLocation", "联系客服");
                    LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "SendMessageButton", customMap);
                    ProductAdviceRequestBean productAdviceRequestBean = new ProductAdviceRequestBean();
                    productAdviceRequestBean.setProductId(productDetailResponseBean.getProductId());
                    productAdviceRequestBean.setServiceUserId(customer.get(0));
                    httpClient.productAdvice(productAdviceRequestBean);

                    Intent intent = new Intent(OrganizationProductDetailPageActivity.this, IMChat400Activity.class);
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
        // Slides the share panel up; each share target below slides it back down after acting.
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

        // Shares to a WeChat chat when WeChat is installed and supported. The title includes the
        // product name and comment count, and the link is the product share URL.
        wxShareBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Sends the detail to the friends screen for sharing inside the app; no WeChat check is
        // needed here.
        yuejuFriendShareBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrganizationProductDetailPageActivity.this, MyFriendsActivity.class);
                intent.putExtra("product_detail", productDetailResponseBean );
                startActivity(intent);

                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
            }
        });
        // Tapping the dimmed area around the share panel closes it.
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
                if (productDetailResponseBean != null) {
                    Intent it = new Intent(OrganizationProductDetailPageActivity.this, OrganizationCenter400PageActivity.class);
                    it.putExtra("organizationId", productDetailResponseBean.getAgencieId() + "");
                    startActivity(it);
                }
            }
        });

        RelativeLayout commentLayout = (RelativeLayout) findViewById(R.id.comment_layout);
        // Hides the envelope dialog and clears isEvaluationFinish so the answer follows the normal
        // path with its toast. It then asks whether this product was already assessed, and only
        // when the detail is loaded.
        commentLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "ProductDetailsPageCommentButton", null);
                rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
                // 发送请求

                isEvaluationFinish = false;
                if (productDetailResponseBean != null) {
                    httpClient.isCommentProduct(productDetailResponseBean.getProductId() + "");
                }
            }
        });
        ivRedEnvelopes = (ImageView) findViewById(R.id.iv_receive_red_envelopes);
        ivRedEnvelopeslayoutParams2 = (RelativeLayout.LayoutParams) ivRedEnvelopes.getLayoutParams();
        // Only vertical dragging moves the envelope: left and right keep the view's current
        // values, except that a negative left is clamped to 0. top is kept between the minimum and
        // maximum heights computed above.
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

                        isTouch=false;
                        startTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        endTime = System.currentTimeMillis();
                        // After a drag, the new top is written into the layout params so later
                        // layout passes keep the position instead of returning to the original
                        // margin.
                        if (isTouch) {
                            ivRedEnvelopeslayoutParams2.topMargin = top;
                            ivRedEnvelopes.setLayoutParams(ivRedEnvelopeslayoutParams2);
                        }
                        v.layout(left, top, right, bottom);
                        break;
                    case MotionEvent.ACTION_MOVE:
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
                        if (top < voiceSuspensionBottomViewMinHeight) {
                            top = voiceSuspensionBottomViewMinHeight;
                            bottom = top + v.getHeight();
                        }
                        if (bottom > voiceSuspensionBottomViewMaxHeight) {
                            bottom = voiceSuspensionBottomViewMaxHeight;
                            top = bottom - v.getHeight();
                        }
                        v.layout(left, top, right, bottom);
                        // isTouch becomes true once the total vertical travel from the down point
                        // exceeds 5 dp; horizontal travel does not count.
                        if (length <DensityUtil.px2dip(OrganizationProductDetailPageActivity.this,Math.abs(event.getRawY() - startY))) {
                            isTouch = true;
                        }
                        lastX = (int) event.getRawX();// 记录触摸点坐标
                        lastY = (int) event.getRawY();



                        break;
                }
                // Returning false for a short press lets the click listener open the envelope
                // dialog.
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
        // Initial position: 55 percent of the free height. For example, (1920 - 167) * 0.55 =
        // 964.15, which becomes a 964 px top margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRedEnvelopes.getLayoutParams();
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
        // Assessment envelope icon: wechat_info_type asks to bind WeChat, and reward_type asks to
        // confirm the bound name before claiming. Unfinished, auditing and failed-audit conditions
        // explain why it cannot be claimed yet, and rewarded_type does nothing.
        ivRedEnvelopReceiveState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, Object> customMap1 = new HashMap<>();
                customMap1.put("RedPacketType", "评价红包");
                LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "PageRedPacketBox", customMap1);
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
        // Share envelope icon: binding and claiming work as for the assessment icon.
        // unfinished_type points to sharing an assessment, and other conditions do nothing.
        ivShareRedEnvelopReceiveState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> customMap2 = new HashMap<>();
                customMap2.put("RedPacketType", "分享红包");
                LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "PageRedPacketBox", customMap2);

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
        topTitleRightLine2 = findViewById(R.id.top_product_intro_sub_title_right_line2);
        productLeftTipTv = (TextView)findViewById(R.id.product_intro_sub_title_tv_left);
        productLeftLine = findViewById(R.id.product_intro_sub_title_left_line);
        productRightTipTv = (TextView)findViewById(R.id.product_intro_sub_title_tv_right);
        productRightLine = findViewById(R.id.product_intro_sub_title_right_line);

        /**
         * 中部三个tab按钮的绑定
         */
        rlSubTitleTvLeftLaout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                System.out.println("productCommentTipLayout" + (productCommentOuterLayout.getVisibility() == View.GONE));
                // A tab switches only when its content is hidden, so tapping the active tab has no
                // effect.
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
                // These fields are assigned after the tab listeners above, which read them only
                // when clicked.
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
        // myOverScrollBy reports every scroll offset. An offset beyond the header height plus
        // topMargin shows the sticky tab bar, and the offset is passed to scrollViewHandler for
        // title fading and per-tab position.
        organizationCenterScrollView.setScrollViewListener(new ScrollViewListener() {

            @Override
            public void onScrollChanged(PullToRefreshScrollView scrollView, int x, int y, int oldx, int oldy) {
            }

            @Override
            public void myOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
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
                // Pull-down reloads everything through the first-stage requests, and only when no
                // comment request is pending. Without a loaded detail, or while waiting, the
                // refresh animation is not completed here.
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
                // Pull-up loads the next comment page only on the comment tab in the wait state.
                // noMore shows a toast and ends the animation. On other tabs the animation is
                // ended at once.
                if (productCommentOuterLayout.getVisibility() == View.VISIBLE)
                {
                    if (productDetailResponseBean != null && (productCommentListStatus.equals("wait"))) {
                        productCommentListStatus = "more";
                        pageNo++;
                        httpClient.getCommentProductList600(productDetailResponseBean.getProductId(),pageNo,pageSize,commentType);
                    }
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

	/**
	 * 不能领取红包提示框
	 */
	public void showCanNotReceiveRedEnvelopDialog(String checkState) {
		String content = null;
		// The text is chosen by condition; any other value leaves content null. The dialog's
		// button hides the envelope dialog, sets isEvaluationFinish and asks whether the product
		// was assessed, so the answer opens the assessment screen only if it was not.
		if (checkState.equals("unfinished_type")) {
			// 还没有提交评价
			content = "您尚未发布产品评价，请发布后领取红包。";
		} else if (checkState.equals("auditing_type")) {
			// 后台的评论正在审核中
			content = "您发布的评价正在审核中，请耐心等待，关注我们发给您的信息。";
		} else if (checkState.equals("audit_failed_type")) {
			// 后台审核未通过
			content = "很抱歉，您发布的评价未通过审核。您可以在“我的评价”里修改后重新发布，或发布其他产品评价来领取红包。有任何疑问请拨打客服电话：10000000000。";
		}


		new AlertDialogNoTitle(OrganizationProductDetailPageActivity.this).seContent(content).setCancelText("发布评价").show().dismissDialogListener(new DialogConfirmBtnClick() {
			@Override
			public void click() {
			}
		}).cancelBtnOnclickListener(new DialogConfirmBtnClick() {


			@Override
			public void click() {
				rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
				isEvaluationFinish = true;
				if (productDetailResponseBean != null) {
					httpClient.isCommentProduct(productDetailResponseBean.getProductId() + "");
				}
			}
		});
	}

	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		// Compares the numeric response code and the meta state. The three success branches show
		// their toast where present and request reward info again, so the envelope icons follow
		// the new state. One branch hides the content and the floating envelope, and code 506
		// starts the chat prepared by a comment's consult button.
		if (responseCode == 289 && meta.getState() == 0) {
			ToastUtil.show(OrganizationProductDetailPageActivity.this, "红包已发出，请前往微信查收");
			httpClient.organizationProductRewardInfo();
		} else if (responseCode == 147 && meta.getState() == 0) {
			ToastUtil.show(OrganizationProductDetailPageActivity.this, "绑定成功");
			httpClient.organizationProductRewardInfo();
		} else if (responseCode == 290 && meta.getState() == 0) {
			System.out.println("TEST FENXIANG ");
			httpClient.organizationProductRewardInfo();
		} else if (responseCode == 275 && meta.getState() == 1) {
			contentLayout.setVisibility(View.GONE);
			ivRedEnvelopes.setVisibility(View.GONE);
		} else if (responseCode == 506 && curImIntent != null) {
			startActivity(curImIntent);
		}
	}

	@Override
	protected void responsegetHasBindWx(Meta meta) {
		super.responsegetHasBindWx(meta);
		// State 202 shows the server's own message; any other state shows a fixed failure text.
		if (meta.getState() == 202) {
			String content = meta.getMessage();
			new AlertDialogNoTitle(OrganizationProductDetailPageActivity.this).seContent(content).setCancelText("知道了").show().cencalBtnOnclickListener();
		} else {
			String content = "绑定失败，请联系易选型小秘书 400-000-0000";
			new AlertDialogNoTitle(OrganizationProductDetailPageActivity.this).seContent(content).setCancelText("知道了").show().cencalBtnOnclickListener();
		}
	}

	// 显示绑定微信号提示框
	public void showBindWxDialog() {
		// The button hides the envelope dialog and, if WeChat is available, shows the loading
		// dialog and asks for the WeChat open id.
		new AlertDialogNoTitle(OrganizationProductDetailPageActivity.this).seContent("请您绑定微信号，此微信号将用于接收易选型发来的红包。").setCancelText("去绑定").show().dismissDialogListener(new DialogConfirmBtnClick() {
			@Override
			public void click() {
			}
		}).cancelBtnOnclickListener(new DialogConfirmBtnClick() {

			@Override
			public void click() {

				rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
				if (!SocialStageUtil.isWXAppInstalledAndSupported(OrganizationProductDetailPageActivity.this)) {
					ToastUtil.show(OrganizationProductDetailPageActivity.this, "您尚未安装微信");
				} else {
					loadingDialogUtil = new LoadingDialogUtil(OrganizationProductDetailPageActivity.this);
					loadingDialogUtil.show();
					// Sets this class's flag and clears the same flag on four other activities, so
					// among these five classes only this one is marked.
					isBindWX = true;
					LoginPage300Activity.isBindWX = false;
					SafetyActivity.isBindWX = false;
					MineOrOtherEvaluationList440Activity.isBindWX = false;
					EvaluationDetail440Activity.isBindWX = false;
					SocialStageUtil.getWxOpenId(OrganizationProductDetailPageActivity.this);
				}
			}
		});
	}

	// 微信号显示是确认更改的dialog
	public void showChangeBindWxDialog(final int rewardType) {

		String wxName;
		// rewardType 1 comes from the assessment icon and uses its WeChat name; 2 comes from the
		// share icon.
		if (rewardType == 1) {
			wxName = wechatName;
		} else {
			wxName = shareWechatName;
		}
		new AlertDialogNoTitleDoubleBtnUtil(OrganizationProductDetailPageActivity.this).setConfirmBtnText("领红包").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

			@Override
			public void click() {
				rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
				OrganizationProductRewardGetRequestBean organizationProductRewardGetRequestBean = new OrganizationProductRewardGetRequestBean();
				// Claims the reward of the given type. The result arrives through responseMeta,
				// which refreshes the reward info.
				organizationProductRewardGetRequestBean.setRewardType(rewardType);
				httpClient.organizationProductRewardGet(organizationProductRewardGetRequestBean);
			}
		}).setCancelText("去更改").seContent("请确定" + wxName + "是您的微信号，此微信号将用于接收易选型发来的红包，如不是，请点击去更改。").show().dismissDialogListener(new DialogConfirmBtnClick() {
			@Override
			public void click() {
			}
		}).cancelBtnOnclickListener(new DialogConfirmBtnClick() {

			@Override
			public void click() {
				rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
				startActivity(new Intent(OrganizationProductDetailPageActivity.this, SafetyActivity.class));
			}
		});
	}

	// 分享获取红包提示框
	public void showShareRedEnvelopDialog() {

		// The button opens the user's own assessment list (type "0") so that an assessment can be
		// shared.
		new AlertDialogNoTitle(OrganizationProductDetailPageActivity.this).seContent("快去分享一篇自己写的评价到朋友圈，领取红包吧。\n评价审核通过才有效哦。").setCancelText("去分享").dismissDialogListener(new DialogConfirmBtnClick() {
			@Override
			public void click() {
			}
		}).show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {

			@Override
			public void click() {
				rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
				Intent intent2 = new Intent(OrganizationProductDetailPageActivity.this, MineOrOtherEvaluationList440Activity.class);
				intent2.putExtra("type", "0");
				startActivity(intent2);
			}
		});
	}

	/**
	 * 点击返回按钮时，如果领取红包或福利的layout正在显示，就先隐藏它
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the envelope dialog, then the welfare overlay, each taking one press
		// and returning false. The default back handling runs only when both are hidden.
		if (this.rlReceiveRedEnvelopeBgLayout.getVisibility() == View.VISIBLE) {
			rlReceiveRedEnvelopeBgLayout.setVisibility(View.GONE);
			return false;
		} else if (this.rlWelfareComingLayout.getVisibility() == View.VISIBLE) {
			rlWelfareComingLayout.setVisibility(View.GONE);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 广播接收
	 */
	class UIRecive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Progress broadcast: the size text shows downloaded over total, for example a 12.5 M
			// file at 40 percent shows 5.00M/12.5M. The progress ring appears, the status label
			// hides and the row status becomes -2.
			if ("ACTION_UPDATE".equals(intent.getAction())) {
				int finished = intent.getIntExtra("finished", 0);
				int id = intent.getIntExtra("id", 0);
				String downLoadUrl = intent.getStringExtra("downLoadUrl");
				System.out.println("download::::　　" + finished + "   " + id);

				if (fileSizeMap.containsKey(downLoadUrl)) {
					Double double1 = fileSizeMap.get(downLoadUrl);
					if (double1 != null) {
						Double currentSize = double1 * (finished * 1.0 / 100);
						DecimalFormat df = new DecimalFormat("#0.00");
						String currentFileSize = df.format(currentSize);

						if (viewSizeMap.containsKey(downLoadUrl)) {
							TextView textView = viewSizeMap.get(downLoadUrl);
							if (textView != null) {
								textView.setText(currentFileSize + "M" + "/" + double1 + "M");
							}
						}
					}
				}

				if (downProgressMap.containsKey(downLoadUrl)) {

					RoundProgressBar roundProgressBar = downProgressMap.get(downLoadUrl);
					if (roundProgressBar != null) {
						roundProgressBar.setVisibility(View.VISIBLE);
						roundProgressBar.setProgress(finished); // 设置进度
					}

				}
				if (downStateMap.containsKey(downLoadUrl)) {
					TextView textView = downStateMap.get(downLoadUrl);
					if (textView != null) {
						textView.setVisibility(View.GONE);
					}
				}

				if (viewMap.containsKey(downLoadUrl)) {
					RelativeLayout relativeLayout = viewMap.get(downLoadUrl);
					if (relativeLayout != null) {
						DownLoadFileInfo downLoadFileInfo = (DownLoadFileInfo) relativeLayout.getTag();
						downLoadFileInfo.setDownLoadStatus(-2);
						relativeLayout.setTag(downLoadFileInfo);
					}
				}

				// isDownLoading is cleared on every progress broadcast, so row clicks are accepted
				// again during a download; the -2 status then makes those clicks do nothing.
				isDownLoading = false;

			} else if ("ACTION_FINISHED".equals(intent.getAction())) {
				// 如果下载完成
				FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");

				// The file name is stored in SharedUtil, so later case responses mark the row as
				// downloaded, even in a new instance of this activity.
				SharedUtil.putString(OrganizationProductDetailPageActivity.this, fileInfo.getFileName(), "isDownFinish");
				intent.getIntExtra("id", 0);

				// The ring hides, the row becomes -1, and the label and size text switch to the
				// finished look.
				if (downProgressMap.containsKey(fileInfo.getUrl())) {
					RoundProgressBar roundProgressBar = downProgressMap.get(fileInfo.getUrl());
					if (roundProgressBar != null) {
						roundProgressBar.setVisibility(View.GONE);
					}
				}

				if (viewMap.containsKey(fileInfo.getUrl())) {
					RelativeLayout relativeLayout = viewMap.get(fileInfo.getUrl());
					if (relativeLayout != null) {
						DownLoadFileInfo downLoadFileInfo = (DownLoadFileInfo) relativeLayout.getTag();
						downLoadFileInfo.setDownLoadStatus(-1);
						relativeLayout.setTag(downLoadFileInfo);
					}
				}

				isDownLoading = false;

				if (downStateMap.containsKey(fileInfo.getUrl())) {
					TextView textView = downStateMap.get(fileInfo.getUrl());
					if (textView != null) {
						textView.setVisibility(View.VISIBLE);
						textView.setText("已下载");
						textView.setTextColor(getResources().getColor(R.color.yxx_text_gray_2));
						textView.setBackgroundResource(R.drawable.shape_pdf_bg);
					}
				}

				if (fileSizeMap.containsKey(fileInfo.getUrl())) {
					Double double1 = fileSizeMap.get(fileInfo.getUrl());

					if (viewSizeMap.containsKey(fileInfo.getUrl())) {
						TextView textView = viewSizeMap.get(fileInfo.getUrl());
						if (textView != null) {
							textView.setText(double1 + "M");
						}
					}
				}

				if (fileFormatMap.containsKey(fileInfo.getUrl()) && filePathMap.containsKey(fileInfo.getUrl())) {
					String fileFormat = fileFormatMap.get(fileInfo.getUrl());
					String filePath = filePathMap.get(fileInfo.getUrl());

					// Opens the file only while this activity is resumed and only if its URL is
					// among the files of the latest case response.
					if (isOpenFile && downFilePath != null) {
						if (downFilePath.contains(filePath)) {
							if (!TextUtils.isEmpty(fileFormat) && fileFormat.equals("PDF")) {
								startActivity(getPdfFileIntent(DownloadFilePath + getfileName(filePath)));
							} else if (!TextUtils.isEmpty(fileFormat) && fileFormat.equals("PPT")) {
								startActivity(getPPTFileIntent(DownloadFilePath + getfileName(filePath)));
							}
						}
					}
				}

			} else if ("ACTION_STOP".equals(intent.getAction())) {
				// 如果下载停止
				String downLoadUrl = intent.getStringExtra("downLoadUrl");
				int id = intent.getIntExtra("id", 0);
				// A stop marks the row -3 and then starts currentDownLoadFileInfo, which completes
				// the switch begun by a row click and makes that file the new
				// previousDownFileInfo.
				if (viewMap.containsKey(downLoadUrl)) {
					RelativeLayout relativeLayout = viewMap.get(downLoadUrl);
					if (relativeLayout != null) {
						DownLoadFileInfo downLoadFileInfo = (DownLoadFileInfo) relativeLayout.getTag();
						downLoadFileInfo.setDownLoadStatus(-3);
						relativeLayout.setTag(downLoadFileInfo);
					}
				}

				isDownLoading = false;

				System.out.println("asasasasasas   " + id);
				if (currentDownLoadFileInfo != null) {
					FileInfo fileInfo = currentDownLoadFileInfo.getFileInfo();
					Intent intent1 = new Intent(OrganizationProductDetailPageActivity.this, DownloadService.class);
					intent1.setAction("ACTION_START");
					intent1.putExtra("fileInfo", fileInfo);
					startService(intent1);
					previousDownFileInfo = currentDownLoadFileInfo;
				}

			}

		}

	}
}
