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

public class OrganizationProductDetailPageActivity extends BaseActivity {

    private DisplayImageOptions imageLoaderOpts;
    private DisplayImageOptions circleImageLoaderOpts;

    private LinearLayout sharePopBottomLayout;
    private RelativeLayout sharePopLayout;
    private RelativeLayout rlBottomShareLayout;

    private String wechatName;
    private String shareWechatName;
    private String assessmentConditionType;
    private String shareConditionType;
    public static String resumeType = "";
    private String assessmentBeanUserName;
    private LoadingDialogUtil loadingUtil;

    private String productId;

    private static LoadingDialogUtil loadingDialogUtil;

    private String isShowOrganizationProductDetailDialog;

    private RelativeLayout rlReceiveRedEnvelopeBgLayout;
    private DownLoadFileInfo previousDownFileInfo;

    private ArrayList<ContentBean> allItemsList;

    private int voiceSuspensionBottomViewMinHeight;
    private int voiceSuspensionBottomViewMaxHeight;

    private PullToRefreshScrollView organizationCenterScrollView;
    public static final int DOWNLOAD_FINISH = -1;
    public static final int DOWNLOAD_ING = -2;
    public static final int DOWNLOAD_STOP = -3;
    public static final int UNDOWN_LOAD = 0;
    public static final String DownloadFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YueJu/";
    private static HashMap<String, Double> fileSizeMap = new HashMap<String, Double>();
    private static HashMap<String, TextView> viewSizeMap = new HashMap<String, TextView>();
    private static HashMap<String, TextView> downStateMap = new HashMap<String, TextView>();// 下载状态
    private static HashMap<String, RoundProgressBar> downProgressMap = new HashMap<String, RoundProgressBar>();// 下载进度
    private static HashMap<String, RelativeLayout> viewMap = new HashMap<String, RelativeLayout>();
    private static HashMap<String, String> fileFormatMap = new HashMap<String, String>();
    private static HashMap<String, String> filePathMap = new HashMap<String, String>();
    private static boolean isOpenFile = false;
    private RelativeLayout rlVisibleContentLayout;
    private RelativeLayout contentLayout;

    private RelativeLayout productIntroOuterLayout;// 产品简介的布局
    private RelativeLayout productCommentOuterLayout;// 产评论的布局

    private ArrayList<String> downFilePath = new ArrayList<String>();
    private boolean isDownLoading = false;

    private RelativeLayout rlTopTabLayout;
    private LinearLayout llTopTabLayout;


    private TextView pageNameTv;
    private TextView productClassifyTv;
    private ImageView productLogoIv;

    private TextView productTitleTv;
    //关注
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

    private LinearLayout productStarLayout;
    private TextView productCommentCountTipTv;
    private TextView productCommentCountTv;

    private RelativeLayout goToOrganizationLayout;
    private ImageView ivRedEnvelopReceiveState;
    private ImageView ivShareRedEnvelopReceiveState;

    private RelativeLayout productNoIntroLayout;
    private RelativeLayout productHaveIntroLayout;
    private RelativeLayout productNoCommentLayout;
    private RelativeLayout productHaveCommentLayout;

    private TextView tvCanReceiveMoneyTips;

    private RelativeLayout rlProductUnderLayout;
    private TextView tvUnderProductTips;
    private Intent curImIntent;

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
    private ArrayList<ContentBean> commentList = new ArrayList<ContentBean>();
    private int pageNo = 1;
    private int pageSize = 10;
    private int commentType = 0;
    private String productCommentListStatus = "wait";

    private ImageView commentSortSelectionIv1;
    private ImageView commentSortSelectionIv2;
    private ImageView commentSortSelectionIv3;
    private View productRightLine;
    private TextView productRightTipTv;
    private int commentTotalCount;
    private ImageView ivHasLiveBg, ivHasLiveBg2;


    private Handler organizationScrollViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            organizationCenterScrollView.onRefreshComplete();
        }
    };


    private boolean openStatus = false;
    private ImageView ivRedEnvelopes;
    private TextView commentSortTagTv;
    private ImageView commentSortTagIv;
    private LinearLayout commentSortSelectionLayout;
    private RelativeLayout commentSortSelectionLayout1;
    private RelativeLayout commentSortSelectionLayout2;
    private RelativeLayout commentSortSelectionLayout3;
    private RelativeLayout commentSortLayout;

    private int topMargin, mScrollY;// 滑动距离
    private LinearLayout productIntroLayout;
    private RelativeLayout.LayoutParams ivRedEnvelopeslayoutParams2;
    private int contentTopLayoutHeight = 0;
    private int rlVisibleContentLayoutHeight;
    private int redEnvelopHeight;
    private RelativeLayout callServicelayout;
    private boolean canReceiveRedEnvelopn = false;
    private RelativeLayout productDetailTopLayout;
    protected DownLoadFileInfo currentDownLoadFileInfo;
    private int alreadyReceiveRedEnvelopHeight;
    private int alreadyReceiveRedEnvelopTopMargin;
    private UIRecive mRecive;

    private int currentAssessmentReward;

    private int productIntroMargin;

    private boolean isClickTipLayout = false;

    private boolean isTouch = false;
    private long endTime = 0;

    private int length = 5;
    private long startTime = 0;
    private HashMap<String, Integer> positionHm = new HashMap<String, Integer>(); // 记录位置列表
    private String currentTabName = "desc";
    private boolean isEvaluationFinish = false;

    // 记录当前标签的滑动位置，并按滑动距离让标题文字渐显
    private Handler scrollViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 carries: obj must be an Integer scroll offset; any other what is
            // ignored.
            switch (msg.what) {
                case 0:
                    mScrollY = (Integer) msg.obj;
                    // The raw offset is stored before clamping, so each tab keeps its true scroll
                    // position, not the 0..255 alpha value.
                    positionHm.put(currentTabName, mScrollY);
                    System.out.println("scrollViewHandler  scrollY::   " + mScrollY);
                    // Clamp to 0..255 because Color.argb takes an 8-bit alpha; e.g. scrollY 40
                    // gives a faint title, 300 is held at 255 (fully opaque), -12 at 0.
                    if (mScrollY < 0) {
                        mScrollY = 0;
                    }
                    if (mScrollY > 255) {
                        mScrollY = 255;
                    }
                    // Only alpha changes with scroll; the RGB stays 0x33 grey, matching the fixed
                    // colour set when there is no product.
                    pageNameTv.setTextColor(Color.argb(mScrollY, 0x33, 0x33, 0x33));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fades an image in only the first time its URI completes loading; later loads of the same URI
     * appear without the 500 ms animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so the "already shown" set is shared by every instance and
         * survives across pages for the life of the process.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A failed or empty load never marks the URI as shown, so a later successful load
            // still fades in.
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
        // The related-product list is stored first, and only then is the product detail requested,
        // so the two responses arrive in a fixed order.
        organizationRelatedProductList = data;
        httpClient.getOrganizationProductDetail(productId);
    }

    private ContentBeanList organizationRelatedProductList;

    public static boolean isBindWX = false;
    /**
     * Static handler: it reaches only static state (loadingDialogUtil, httpClient) and may run
     * while no instance of this page is on screen.
     */
    public static Handler bindWXHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // All three cases dismiss the loading dialog when one exists; only case 0 goes on to
            // bind, with the code passed in obj and an empty second argument.
            switch (msg.what) {
                case 0:
                    // loadingDialogUtil is static and may never have been set, so every branch
                    // checks it for null before dismissing.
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
     * Returns the text after the last '/'; e.g. "a/b/report.pdf" gives "report.pdf". With no '/',
     * lastIndexOf is -1 and the whole string is returned.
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
        File file = new File(Path);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // Without NEW_TASK, starting this intent from an application or service context throws.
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
        super.responseGetNoProduct();
        pageNameTv.setText("易选型");
        pageNameTv.setTextColor(Color.argb(255, 0x33, 0x33, 0x33));
        // Follow and share are hidden, as there is no product to act on.
        attentionProductIv.setVisibility(View.GONE);
        share_btn.setVisibility(View.GONE);

        rlProductUnderLayout.setVisibility(View.VISIBLE);
        // Closes the loading dialog opened for the page load; this path ends loading just as a
        // normal detail response does.
        loadingUtil.dismiss();


    }

    @Override
    protected void responseOrganizationRelatedReport(ContentBean data) {
        super.responseOrganizationRelatedReport(data);
        if (data != null) {
            // The cast assumes the report response is always a ProductRelateCaseResponseBean; any
            // other ContentBean subtype throws ClassCastException here.
            productReportResponseBean = (ProductRelateCaseResponseBean) data;
            productReportLayout.setVisibility(View.VISIBLE);
            // With an empty file type the layout is visible but the icon and name are left unset,
            // so they keep whatever was there before.
            if (!TextUtils.isEmpty(productReportResponseBean.getFileTypeEnum())) {
                if (productReportResponseBean.getFileTypeEnum().equals("PDF")) {
                    ivReportBg.setBackgroundResource(R.drawable.ic_pdf_bg);
                } else if (productReportResponseBean.getFileTypeEnum().equals("PPT")) {
                    ivReportBg.setBackgroundResource(R.drawable.ic_ppt_bg);
                } else {
                    ivReportBg.setBackgroundResource(R.drawable.ic_defalut_file_bg);
                }
                // The report title is wrapped in 《》 book-title marks.
                tvReportName.setText("《" + productReportResponseBean.getProdReportShareDesc() + "》");
            }

        } else {
            productReportLayout.setVisibility(View.GONE);
        }

    }
}
