package com.fenlenor.yueju.activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.downloadutil.DownLoadFileInfo;
import com.fenlenor.yueju.downloadutil.DownloadService;
import com.fenlenor.yueju.downloadutil.FileInfo;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.OrganizationProductContentBean;
import com.fenlenor.yueju.net.beans.ProductRelateCaseResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.views.RoundProgressBar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Product detail screen. This part fills the related-file download row and the case image list
 * from the related-case response, and widens or narrows the title and tab margins depending on
 * whether case data arrived.
 */
public class OrganizationProductDetailPageActivity extends BaseActivity {

    public static final String DownloadFilePath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/YueJu/";
    protected DownLoadFileInfo currentDownLoadFileInfo;

    private ArrayList<String> downFilePath = new ArrayList<>();
    private DownLoadFileInfo previousDownFileInfo;
    private boolean isDownLoading = false;

    /**
     * These maps are static and keyed by file URL, so they outlive the activity and hold its
     * views; a later response for the same URL replaces the entries instead of adding new ones.
     */
    private static HashMap<String, Double> fileSizeMap = new HashMap<>();
    private static HashMap<String, TextView> viewSizeMap = new HashMap<>();
    private static HashMap<String, TextView> downStateMap = new HashMap<>();
    private static HashMap<String, RoundProgressBar> downProgressMap = new HashMap<>();
    private static HashMap<String, RelativeLayout> viewMap = new HashMap<>();
    private static HashMap<String, String> fileFormatMap = new HashMap<>();
    private static HashMap<String, String> filePathMap = new HashMap<>();

    private LinearLayout llRelevantInformationLayout;
    private RelativeLayout rlRelevantInformation;
    private RelativeLayout rlWonderfulSpeedReadingLayout;
    private LinearLayout llWonderfulSpeedReadingLayout;
    private RelativeLayout rlSubTitleRightLayout;
    private LinearLayout productSubTitleLayout;
    private LinearLayout llTopTabLayout;
    private RelativeLayout rlTopProductCaseLayout;
    private int topMargin;

    @Override
    protected void responseOrganizationRelatedCase(ContentBean bean) {
        super.responseOrganizationRelatedCase(bean);
        llRelevantInformationLayout.removeAllViews();
        downFilePath.clear();

        llWonderfulSpeedReadingLayout.removeAllViews();
        if (bean != null) {
            // The cast assumes every bean sent to this callback is a
            // ProductRelateCaseResponseBean; any other subtype throws ClassCastException here.
            final ProductRelateCaseResponseBean responseBean = (ProductRelateCaseResponseBean) bean;

            if (responseBean.getCases() != null && responseBean.getCases().size() > 0) {
                rlWonderfulSpeedReadingLayout.setVisibility(View.VISIBLE);
            } else {
                rlWonderfulSpeedReadingLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(responseBean.getFileUrl())) {
                rlRelevantInformation.setVisibility(View.VISIBLE);

                final DownLoadFileInfo downLoadFileInfo = new DownLoadFileInfo();

                // The local file name comes from the URL through getfileName. The same name is the
                // SharedUtil key for the finished flag and the file name under DownloadFilePath,
                // so all three must stay in step.
                FileInfo mFileInfo = new FileInfo(0, responseBean.getFileUrl(), getfileName(responseBean.getFileUrl()), 0, 0);
                downLoadFileInfo.setFileInfo(mFileInfo);
                // Status codes used in this class: 0 means not downloaded, -1 means downloaded and
                // ready to open, -3 goes down the same stop-or-start path as 0.
                downLoadFileInfo.setDownLoadStatus(0);

                View view = View.inflate(this, R.layout.item_reletvant_information_610_layout, null);
                ImageView ivFormat = (ImageView) view.findViewById(R.id.iv_format);
                RoundProgressBar roundProgressBar = (RoundProgressBar) view.findViewById(R.id.round_progressBar);
                TextView tvPdfTitle = (TextView) view.findViewById(R.id.tv_pdf_title);
                TextView tvPdfSize = (TextView) view.findViewById(R.id.tv_pdf_size);
                TextView tvDownloadPdfState = (TextView) view.findViewById(R.id.tv_download_pdf_state);
                tvPdfTitle.setText(responseBean.getFileName());

                // The size is shown as given with an "M" suffix, for example 2.5 becomes "2.5M".
                tvPdfSize.setText(responseBean.getFileSize() + "M");

                final RelativeLayout rlPdfLayout = (RelativeLayout) view.findViewById(R.id.rl_pdf_layout);

                // Any non-empty stored value for the file name counts as already downloaded. An
                // empty default means the row starts at status 0.
                String isDownFinish = SharedUtil.getString(OrganizationProductDetailPageActivity.this, getfileName(responseBean.getFileUrl()), "");
                if (!TextUtils.isEmpty(isDownFinish)) {
                    downLoadFileInfo.setDownLoadStatus(-1);
                    tvDownloadPdfState.setText("已下载");
                    tvDownloadPdfState.setTextColor(getResources().getColor(R.color.yxx_text_gray_2));
                    tvDownloadPdfState.setBackgroundResource(R.drawable.shape_pdf_bg);

                }
                // The click handler reads its state from the view tag, not from the captured
                // local, so whoever updates the status has to update this tagged object.
                rlPdfLayout.setTag(downLoadFileInfo);
                downFilePath.add(responseBean.getFileUrl());

                downProgressMap.put(responseBean.getFileUrl(), roundProgressBar);
                fileFormatMap.put(responseBean.getFileUrl(), responseBean.getFileTypeEnum());
                filePathMap.put(responseBean.getFileUrl(), responseBean.getFileUrl());
                // Double.valueOf throws if the size is not a number, so a bad size value stops the
                // rest of this row being built.
                fileSizeMap.put(responseBean.getFileUrl(), Double.valueOf(responseBean.getFileSize()));

                viewSizeMap.put(responseBean.getFileUrl(), tvPdfSize);

                downStateMap.put(responseBean.getFileUrl(), tvDownloadPdfState);
                viewMap.put(responseBean.getFileUrl(), rlPdfLayout);

                rlPdfLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentDownLoadFileInfo = (DownLoadFileInfo) v.getTag();

                        LorvatecMonitorAgent.getInstance().eventInfo(OrganizationProductDetailPageActivity.this, "ProductCaseFile", null);

                        System.out.println("task START downLoadFileInfo  " + currentDownLoadFileInfo.getFileInfo().getId() + "   "
                                + currentDownLoadFileInfo.getDownLoadStatus() + "  " + isDownLoading);

                        // Only one click acts until isDownLoading is set back to false. Nothing in
                        // this class clears it, so later taps do nothing unless the flag is reset
                        // elsewhere.
                        if (!isDownLoading) {

                            if (currentDownLoadFileInfo.getDownLoadStatus() == 0) {

                                // If an earlier file is still unfinished, this tap only sends
                                // ACTION_STOP for that file and does not start the new one.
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

                                // This second check runs after the if/else above. When there was
                                // no previous file, the else branch has already started the
                                // download and set previousDownFileInfo, so this block is skipped
                                // on that path.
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

                                // Set whether this tap stopped or started a download.
                                isDownLoading = true;

                            } else if (currentDownLoadFileInfo.getDownLoadStatus() == -1) {

                                // Opens the saved copy with a viewer chosen by type. Types other
                                // than PDF or PPT do nothing on tap.
                                if (!TextUtils.isEmpty(responseBean.getFileTypeEnum())) {
                                    if (responseBean.getFileTypeEnum().equals("PDF")) {
                                        startActivity(getPdfFileIntent(DownloadFilePath + getfileName(responseBean.getFileUrl())));
                                    } else if (responseBean.getFileTypeEnum().equals("PPT")) {
                                        startActivity(getPPTFileIntent(DownloadFilePath + getfileName(responseBean.getFileUrl())));
                                    }
                                }

                            } else if (currentDownLoadFileInfo.getDownLoadStatus() == -3) {
                                // This prints previousDownFileInfo before the null check on the
                                // next line, so a null previous file throws here before that check
                                // runs.
                                System.out.println("previousDownFileInfo::    " + previousDownFileInfo.getDownLoadStatus());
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


                // The icon depends on the file type. An empty type leaves the layout's default
                // image unchanged.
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

            // Case data is present, so the side panel shows and the title and tab rows use the
            // narrower 25/50 dp margins. The null branch below uses 70/95 dp instead.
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
                // Counts every case item, not only images, so the extra top margin goes only to an
                // image in the first position.
                int imgCnts = 0;
                for (final OrganizationProductContentBean caseInfoBean : casesList) {

                    RelativeLayout introAndFunctionItemLayout = null;

                    if (caseInfoBean instanceof OrganizationProductContentBean) {

                        final OrganizationProductContentBean intros = (OrganizationProductContentBean) caseInfoBean;
                        introAndFunctionItemLayout = (RelativeLayout) LayoutInflater.from(OrganizationProductDetailPageActivity.this).inflate(R.layout.inflater_organization_intro_function_item, null);

                        // Only img_type items get content. Other types still add an empty inflated
                        // item below.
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
                            // Image width is the screen width less 31.6 dp, and the height keeps
                            // the picture's aspect ratio. For example, a 1080 px screen where 31.6
                            // dp is about 95 px gives a width of 985; an 800×400 picture then gets
                            // a height of 492.
                            int newWidth = AppParams.SCREEN_WIDTH - DensityUtil.dip2px(OrganizationProductDetailPageActivity.this, 31.6f);
                            // A zero picture width divides to Infinity and the int cast caps it at
                            // Integer.MAX_VALUE, so bad size data gives a huge view instead of an
                            // exception.
                            int newHeight = (int) ((float) newWidth / intros.getPicWidth() * intros.getPicHeight());

                            layoutParams.width = newWidth;
                            layoutParams.height = newHeight;
                            contentIv.setLayoutParams(layoutParams);
                            // Loading is posted so the image request runs after the new layout
                            // params have been queued on the view.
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
                            final OrganizationProductContentBean funcs = (OrganizationProductContentBean) caseInfoBean;
                            if (funcs.getContentType().equals("img_type")) {

                                introAndFunctionItemLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Rebuilds the image-only list at tap time and finds this
                                        // item's place in it. If two items share the same content
                                        // string, the last match wins.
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
                    // Counts each case item whatever its type, which is what keeps the first-item
                    // top margin tied to position 0.
                    imgCnts++;
                }
            }

        } else {
            // With no response, the case section is hidden and the wider 70/95 dp margins are
            // used, because the right-side layout is gone.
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


    private RelativeLayout productCaseInnerLayout;
    private int productIntroMargin;
    // 显示图片的配置
    private DisplayImageOptions imageLoaderOpts;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();


}
