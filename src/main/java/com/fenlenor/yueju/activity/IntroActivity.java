/*
 * Edits and saves a personal or a company introduction, chosen by the "pagename" extra, which also
 * sets the title and hint text. A text watcher keeps a remaining-character counter against a 500
 * limit and hides the hint once text is entered. Saving filters the text, refuses it if it
 * contains script words, and otherwise sends it with a type code and a flag behind a loading
 * dialog. A successful reply returns the text to the caller as a result and closes the page.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.NextClick;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.CompanyIntroduce;
import com.fenlenor.yueju.net.beans.request.UserIntroduce;
import com.fenlenor.yueju.util.DeleteStringUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.StrUtil;
import com.fenlenor.yueju.util.ToastUtil;

/**
 * 个人简介 和 公司简介
 */
public class IntroActivity extends BaseActivity2 {
	private LoadingDialogUtil loadingDialogUtil;
	/** 标题名 **/
	private String pagename;
	/** 页面传递 **/
	private Intent intent;
	/** 字数变量 **/
	private int afterNum;
	/** 简介内容 **/
	private String intro;
	/** 上次输入字数 **/
	private int beforNum;
	/** 简介字数限制 **/
	private int MAX_WORD_NUM = 500;
	/**
	 * Type code sent with the save: 5 for the personal introduction, 4 for the company one.
	 */
	private int classType=0;
	/** POST or PUT **/
	private int flag_post_put=0;
	/** 简介提示 **/
	private TextView tipsTextView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uset_intro);
		// Starts at 0 on each create; onRestart sets it to 1, so a save after coming back to a
		// stopped page is sent with the other flag value.
		flag_post_put=0;
		initView();
	}

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "519");
    }

	/**
	 * 初始化界面
	 */
	private void initView() {
		final EditText et = (EditText) findViewById(R.id.userintro_intro);
		final TextView introNum = (TextView) findViewById(R.id.userintro_text_num);
		// The counter starts at the full limit, 500, and the watcher lowers it as text changes.
		introNum.setText(MAX_WORD_NUM + "");
		final TextView next = (TextView) findViewById(R.id.next_txt);
		intent = this.getIntent();
		pagename = intent.getStringExtra("pagename");
		PageTitleUtil.cancelSetting(IntroActivity.this);
		PageTitleUtil.setPagename(IntroActivity.this, pagename);
		PageTitleUtil.textSetting(next, "保存");
		tipsTextView = (TextView) findViewById(R.id.user_intro_tips);
		if ("个人简介".equals(pagename)) {
			tipsTextView.setText("商学院教育背景\n个人在政治、社会和社群中的身份\n个人创业或职业经历\n个人关注的产业领域\n个人业余兴趣爱好");
		}
		if ("公司简介".equals(pagename)) {
			tipsTextView.setText("公司成立及发展历程\n公司可披露的经营数据\n公司产品/服务/品牌\n公司荣誉及社会贡献");
		}
		PageTitleUtil pageTitleUtil = new PageTitleUtil(new NextClick() {

			@Override
			public void click(String coment) {
				// The filtered text is kept in intro so responseMeta can hand it back; text
				// flagged by hasScriptWord is only reported with a toast.
				intro = StrUtil.noEnterAndSpaceAtTitleAndTailFilter(coment);
				if(StrUtil.hasScriptWord(intro)){
					ToastUtil.show(IntroActivity.this, "包含敏感代码，提交失败");
				}else{
					loadingDialogUtil = new LoadingDialogUtil(IntroActivity.this);
					loadingDialogUtil.setContent("提交中...");
					loadingDialogUtil.show();
					if("个人简介".equals(pagename)){
						classType=5;
						UserIntroduce userIntroduce = new UserIntroduce();
						userIntroduce.setIntroduce(intro);
						httpClient2.postPositionOrCompanyName(userIntroduce,classType,flag_post_put);
					}
					if("公司简介".equals(pagename)){
						classType=4;
						CompanyIntroduce companyIntroduce = new CompanyIntroduce();
						companyIntroduce.setCompanyIntroduce(intro);
						httpClient2.postPositionOrCompanyName(companyIntroduce,classType,flag_post_put);
					}
				}
			}
		});
		pageTitleUtil.textShow(IntroActivity.this, next, et);

		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Length before the edit; if it already exceeds 500, a toast warns on each further
				// change.
				beforNum = et.getText().length();
				if (beforNum > MAX_WORD_NUM) {
					ToastUtil.show(IntroActivity.this, "最多输入" + MAX_WORD_NUM + "个字");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				afterNum = et.getText().length();
				int i = MAX_WORD_NUM;
				// The counter is updated only when the text before the edit was within the limit,
				// e.g. 480 characters leaves 20 shown; past that it keeps its last value.
				if (beforNum <= MAX_WORD_NUM)
					introNum.setText((i - afterNum) + "");
                if (et.getText().toString().length()>0){
                    tipsTextView.setVisibility(View.GONE);
                }else{
                    tipsTextView.setVisibility(View.VISIBLE);
                }
			}
		});
		// A passed-in text prefills the field, which also runs the watcher; the save button is
		// then made unclickable and greyed.
		if (intent.hasExtra("text")) {
			et.setText(intent.getStringExtra("text"));
			next.setClickable(false);
			next.setTextColor(getResources().getColor(R.color.text_gray_next));
		}
		DeleteStringUtil.setSelectionPosition(et);
	}

	@Override
	public void responseMeta(int responseCode, Meta meta) {
		loadingDialogUtil.dismiss();
		if(meta.getState()==0){
			// The saved text goes back in the launching intent under "intro", with result code 0
			// for a personal and 5 for a company introduction.
			intent.putExtra("intro", intro);
			if("个人简介".equals(pagename))
			setResult(0, intent);
			if("公司简介".equals(pagename))
			setResult(5, intent);
			finish();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		flag_post_put=1;
	}
}
