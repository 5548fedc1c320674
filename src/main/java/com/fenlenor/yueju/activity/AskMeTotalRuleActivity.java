package com.fenlenor.yueju.activity;

import android.os.Bundle;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.PageTitleUtil;

/**
 * 问答总规则界面（由我的问答页面进入）
 */
public class AskMeTotalRuleActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_me_total_rule);

		PageTitleUtil.cancelSetting(this);
		PageTitleUtil.setPagename(this, "总规则");
	}
}
