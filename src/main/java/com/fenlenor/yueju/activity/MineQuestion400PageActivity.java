/*
 * Shows a menu of question-related pages and registers itself in CloseActivityClass.activityList.
 * Back finishes the page; three rows open MineQuestionListPageActivity with different pageType
 * strings, and the income row opens IncomeDetailPageActivity.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.CloseActivityClass;

public class MineQuestion400PageActivity extends BaseActivity implements View.OnClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		CloseActivityClass.activityList.add(this);
		setContentView(R.layout.activity_mine_question_400_page);
		initView();
	}
	
	private void initView() {
		// All five rows send their taps to the single onClick below, which branches on view id.
		RelativeLayout back_btn= (RelativeLayout)findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		RelativeLayout mineQuestionLayout  = (RelativeLayout)findViewById(R.id.mine_question_layout);
		mineQuestionLayout.setOnClickListener(this);
		RelativeLayout mineAnswerQuestionLayout= (RelativeLayout)findViewById(R.id.mine_answer_question_layout);
		mineAnswerQuestionLayout.setOnClickListener(this);
		RelativeLayout mineListenLayout= (RelativeLayout)findViewById(R.id.mine_listen_layout);
		mineListenLayout.setOnClickListener(this);
		RelativeLayout incomeDetaileLayout=(RelativeLayout) findViewById(R.id.income_detaile_layout);
		incomeDetaileLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		// The three question rows open the same list activity and differ only in the pageType
		// value it receives.
		case R.id.mine_question_layout://我的提问
			it = new Intent(MineQuestion400PageActivity.this,MineQuestionListPageActivity.class);
			it.putExtra("pageType", "mine_ask_question");
			startActivity(it);
			break;
		case R.id.mine_answer_question_layout://问我提问
			it = new Intent(MineQuestion400PageActivity.this,MineQuestionListPageActivity.class);
			it.putExtra("pageType", "ask_me_question");
			startActivity(it);
			break;
		case R.id.mine_listen_layout://我的关注
			it = new Intent(MineQuestion400PageActivity.this,MineQuestionListPageActivity.class);
			it.putExtra("pageType", "my_follow_question");
			startActivity(it);
			break;
		case R.id.income_detaile_layout ://收益明细
			it = new Intent(MineQuestion400PageActivity.this,IncomeDetailPageActivity.class);
			it.putExtra("pageType", "my_follow_question");
			startActivity(it);
			break;
		default:
			break;
		}
	}

}
