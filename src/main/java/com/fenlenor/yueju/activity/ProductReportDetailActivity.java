package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ProductRelateCaseResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.PageTitleUtil;

/**
 * 产品满意度报告详情界面（由产品详情页、聊天中的报告卡片进入）
 * extras: productReportId（报告所属产品的id）、productLogoUrl（产品logo）
 */
public class ProductReportDetailActivity extends BaseActivity {

	private String productReportId;
	private String productLogoUrl;
	private ImageView productLogoIv;
	private TextView reportNameTv;
	private WebView reportWebView;
	private LoadingDialogUtil loadingDialogUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_report_detail_page);

		productReportId = getIntent().getStringExtra("productReportId");
		productLogoUrl = getIntent().getStringExtra("productLogoUrl");

		PageTitleUtil.cancelSetting(this);
		PageTitleUtil.setPagename(this, "产品满意度报告");

		productLogoIv = (ImageView) findViewById(R.id.organization_product_logo_iv);
		AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", productLogoUrl), productLogoIv, null, null);
		reportNameTv = (TextView) findViewById(R.id.tv_report_name);
		reportWebView = (WebView) findViewById(R.id.webview);
		reportWebView.setWebViewClient(new WebViewClient());
		reportWebView.getSettings().setJavaScriptEnabled(true);

		loadingDialogUtil = new LoadingDialogUtil(this);
		loadingDialogUtil.show();
		httpClient.getOrganizationRelatedReport(productReportId);
	}

	@Override
	public void requestNetWorkErr(int errRespCode) {
		super.requestNetWorkErr(errRespCode);
		loadingDialogUtil.dismiss();
	}

	/**
	 * 报告内容：标题以《》括起，报告页面在网页中打开
	 */
	@Override
	protected void responseOrganizationRelatedReport(ContentBean data) {
		super.responseOrganizationRelatedReport(data);
		loadingDialogUtil.dismiss();
		if (data != null) {
			ProductRelateCaseResponseBean reportBean = (ProductRelateCaseResponseBean) data;
			reportNameTv.setText("《" + reportBean.getProdReportShareDesc() + "》");
			if (!TextUtils.isEmpty(reportBean.getProdReportShareUrl())) {
				reportWebView.loadUrl(reportBean.getProdReportShareUrl());
			}
		}
	}
}
