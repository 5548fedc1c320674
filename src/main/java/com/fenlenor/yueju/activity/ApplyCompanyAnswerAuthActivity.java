package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.PageTitleUtil;

/**
 * 申请机构认证结果界面：我的问答页面发出申请（或申请已在审核中）后打开，提示正在审核中
 */
public class ApplyCompanyAnswerAuthActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_company_answer_auth_page);

		PageTitleUtil.cancelSetting(this);
		PageTitleUtil.setPagename(this, "申请机构认证");

		// MySolutionPageActivity sets the local apply status to "1" (under review) before opening
		// this page, so the page always shows the review state.
		TextView statusTv = (TextView) findViewById(R.id.ask_me_apply_company_identify_status_tv);
		statusTv.setText("申请已提交，正在审核中");
	}
}
