/*
 * Shows the detail of one demand whose id comes in the "demandId" extra. onCreate shows a loading
 * dialog, sends getImDemandDetail, then binds the views in initView. responseGetImDemandDetail
 * fills the labels and dismisses the dialog.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ImDemandDetailResponseBean;
import com.fenlenor.yueju.util.LoadingDialogUtil;

public class ProductDemandDetailActivity extends BaseActivity implements View.OnClickListener {

	private LoadingDialogUtil loadingDialogUtil;
	private TextView tvProductCategoryName, tvProductFieldsName, tvProductDemandDescName, tvProductBudgetNumTv;
	private RelativeLayout layoutProductBudget, layoutProductBudgetNum;
	
	@Override
	public void responseGetImDemandDetail(ContentBean contentBean) {
		super.responseGetImDemandDetail(contentBean);
		if (contentBean != null) {
			ImDemandDetailResponseBean resultBean = (ImDemandDetailResponseBean) contentBean;
			// The label is padded with a space on each side, and the three industry names are
			// joined with three spaces between each.
			tvProductCategoryName.setText(" " + resultBean.getLabelName() + " ");
			tvProductFieldsName.setText(resultBean.getIndustryName1() + "   " +
					resultBean.getIndustryName2() + "   " + resultBean.getIndustryName3());
			tvProductDemandDescName.setText(resultBean.getDemandDesc());
			// An empty or null budget hides both budget rows instead of showing a blank value.
			if (TextUtils.isEmpty(resultBean.getBudgetDesc())) {
				layoutProductBudget.setVisibility(View.GONE);
				layoutProductBudgetNum.setVisibility(View.GONE);
			}else {
				tvProductBudgetNumTv.setText(resultBean.getBudgetDesc());
			}
		}
		// The dialog is dismissed after both null and non-null replies, so an empty reply still
		// clears it.
		loadingDialogUtil.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_demand_detail);
		String demandId = getIntent().getStringExtra("demandId");
		loadingDialogUtil = new LoadingDialogUtil(this);
		loadingDialogUtil.show();
		// Long.valueOf throws NumberFormatException when the extra is missing or not numeric.
		httpClient.getImDemandDetail(Long.valueOf(demandId));
		// The response handler writes to the views found in initView, so they must be bound before
		// it runs.
		initView();
	}

	private void initView() {
		tvProductCategoryName = (TextView) findViewById(R.id.product_category_name);
		tvProductFieldsName = (TextView) findViewById(R.id.product_fields_name);
		tvProductDemandDescName = (TextView) findViewById(R.id.product_demandDesc_name);
		tvProductBudgetNumTv = (TextView) findViewById(R.id.product_budget_num_tv);
		layoutProductBudget = (RelativeLayout) findViewById(R.id.product_budget_layout);
		layoutProductBudgetNum = (RelativeLayout) findViewById(R.id.product_budget_num_layout);
		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}
	
	
}
