/*
 * Shows a requirement's detail for the id passed as "requirementId" in the intent extras. onCreate
 * binds the views and then asks httpClient for the detail. responseGetRequirementDetail copies the
 * reply's text fields into six labels, and the back text finishes the screen.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.RequirementDetailResponseBean;

public class ProjectRequirementDetail400PageActivity extends BaseActivity{

	private TextView userRequirementContentTv;
	private TextView productAndServiceContentTv;
	private TextView customGroupContentTv;
	private TextView establishTimeContentTv;
	private TextView groupCountContentTv;
	private TextView preYearIncomeContentTv;
	/**
	 * Holds the last reply so it stays reachable after the callback returns.
	 */
	private RequirementDetailResponseBean requirementDetailResponseBean;
	private String requirementId;

	/**
	 * 得到需求详情
	 */
	@Override
	public void responseGetRequirementDetail(ContentBean contentBean) {
		super.responseGetRequirementDetail(contentBean);
		// A null reply leaves every label with its layout text.
		if(contentBean!=null){
			requirementDetailResponseBean = (RequirementDetailResponseBean) contentBean;
			// The request description is written only when it is non-null and non-empty, so a
			// blank value keeps the layout's text; the other five fields are set as received.
			if(requirementDetailResponseBean.getSendOtherDesc()!=null&&!requirementDetailResponseBean.getSendOtherDesc().equals("")){
				userRequirementContentTv.setText(requirementDetailResponseBean.getSendOtherDesc());
			}
			productAndServiceContentTv.setText(requirementDetailResponseBean.getProdAndService());
			customGroupContentTv.setText(requirementDetailResponseBean.getCustomerGroup());
			establishTimeContentTv.setText(requirementDetailResponseBean.getEstablishmentTime());
			groupCountContentTv.setText(requirementDetailResponseBean.getTeamSize());
			preYearIncomeContentTv.setText(requirementDetailResponseBean.getRevenueOrValuation());
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_requirement_detail_400_page);

		// Views are bound before the request is sent, so the labels exist before the request goes
		// out.
		initView();
		Bundle bundle = getIntent().getExtras();

		// Without extras no request is sent and the screen keeps its layout text; a bundle that
		// lacks the key sends a null id.
		if (bundle != null) {
			System.out.println("SendRequirementOfInvite400Activity!!!!!!!!!!!!!!");
				requirementId = bundle.getString("requirementId");
			httpClient.getRequirementDetail(requirementId);
		}
	}

	private void initView(){
        TextView backTv=(TextView)findViewById(R.id.back_btn_tv);
		backTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProjectRequirementDetail400PageActivity.this.finish();
			}
		});
		userRequirementContentTv = (TextView) findViewById(R.id.user_requirement_content_tv);
		productAndServiceContentTv = (TextView) findViewById(R.id.product_and_service_content_tv);
		customGroupContentTv = (TextView) findViewById(R.id.custom_group_content_tv);
		establishTimeContentTv = (TextView) findViewById(R.id.establish_time_content_tv);
		groupCountContentTv = (TextView) findViewById(R.id.group_count_content_tv);
		preYearIncomeContentTv = (TextView) findViewById(R.id.pre_year_income_content_tv);
	}
}
