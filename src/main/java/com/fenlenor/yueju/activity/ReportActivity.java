/*
 * Collects free text and submits it in one of three modes chosen by the launching intent: a user
 * report (type "1"), an expert complaint (type "2"), or general feedback when no "name" extra is
 * present. initView reads the extras, sets the title, hint and tips panel for the mode, and
 * registers the submit callback. Submitting shows a loading dialog and posts through the inherited
 * httpClient2. The matching response handler dismisses the dialog and closes the screen on state
 * 0. Soft keyboard visibility is mirrored into the static YueJuApplication.isShowKeyBoard flag,
 * which onDestroy resets.
 */
package com.fenlenor.yueju.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.inter_face.NextClick;
import com.fenlenor.yueju.net.beans.Feedback;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.ReportUser;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.StrUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.IMMListenerRelativeLayout;
import com.fenlenor.yueju.views.InputWindowListener;

public class ReportActivity extends BaseActivity2 {

	private RelativeLayout report_bottom_tips_layout;
	private TextView report_bottom_tips_one_yellow_title_tv;

	private TextView report_bottom_tips_title_tv;

	private TextView tv_report_tips1,tv_report_tips2,tv_report_tips3;

	private TextView tipsTextView;
	private TextView tv_report_content1,tv_report_content2,tv_report_content3,tv_report_content4,tv_report_content5;
	private TextView report_bottom_tips_one_blue_title_tv;
	private String intro;
	private String name;
	private LoadingDialogUtil loadingDialogUtil;
	/**
	 * Character limit for the text box; the remaining-count label starts at this value and counts
	 * down.
	 */
	private int MAX_WORD_NUM = 300;
	/**
	 * Text length just before the latest edit, written in beforeTextChanged and read in
	 * afterTextChanged to decide whether the counter is refreshed.
	 */
	private int beforNum;
	private int afterNum;
	private Intent intent;
	/**
	 * Target user id, only read in the report and complaint modes.
	 */
	private String uid;
	/**
	 * Mode from the intent: "1" for a user report and "2" for a complaint. It is only read when a
	 * "name" extra exists, so in that case it must be non-null.
	 */
	private String type;

	private IMMListenerRelativeLayout rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uset_intro);
		initView();
	}

	private void initView() {

		rootView = (IMMListenerRelativeLayout) findViewById(R.id.rlRootView);
		// Keeps the shared keyboard flag in step with the layout's show and hide callbacks; on
		// show it also sends message 1 to the application's voiceSuspensionMoveHandler.
		rootView.setListener(new InputWindowListener() {
			@Override
			public void show() {
				System.out.println("SHOW KEYBOARD!!!!!!!!!");
				YueJuApplication.isShowKeyBoard = true;
				YueJuApplication.voiceSuspensionMoveHandler.sendEmptyMessage(1);
			}

			@Override
			public void hidden() {
				YueJuApplication.isShowKeyBoard = false;
				System.out.println("HIDE KEYBOARD!!!!!!!!!");
			}
		});

		intent = getIntent();
		name = intent.getStringExtra("name");
		uid = intent.getStringExtra("uid");
		type = intent.getStringExtra("type");
		final EditText userIntroEditText = (EditText) findViewById(R.id.userintro_intro);

		final TextView introNum = (TextView) findViewById(R.id.userintro_text_num);
		// Empty box, so the label shows the full 300.
		introNum.setText(new StringBuilder().append(MAX_WORD_NUM).toString());

		TextView next = (TextView) findViewById(R.id.next_txt);

		PageTitleUtil.cancelSetting(ReportActivity.this);
		PageTitleUtil.textSetting(next, "提交");

		tv_report_content1 = (TextView) findViewById(R.id.tv_report_content1);
		tv_report_content2 = (TextView) findViewById(R.id.tv_report_content2);
		tv_report_content3 = (TextView) findViewById(R.id.tv_report_content3);
		tv_report_content4 = (TextView) findViewById(R.id.tv_report_content4);
		tv_report_content5 = (TextView) findViewById(R.id.tv_report_content5);
		report_bottom_tips_one_blue_title_tv = (TextView) findViewById(R.id.report_bottom_tips_one_blue_title_tv);

		tv_report_tips1 = (TextView) findViewById(R.id.tv_report_tips1);
		tv_report_tips2 = (TextView) findViewById(R.id.tv_report_tips2);
		tv_report_tips3 = (TextView) findViewById(R.id.tv_report_tips3);
		report_bottom_tips_one_yellow_title_tv = (TextView) findViewById(R.id.report_bottom_tips_one_yellow_title_tv);

		report_bottom_tips_title_tv = (TextView) findViewById(R.id.report_bottom_tips_title_tv);

		tipsTextView = (TextView) findViewById(R.id.user_intro_tips);
		tipsTextView.setVisibility(View.GONE);

		report_bottom_tips_layout = (RelativeLayout) findViewById(R.id.report_bottom_tips_layout);

		// Tapping the tips panel hides the soft keyboard. getCurrentFocus returns null when no
		// view has focus, so the window token is only read from a focused view.
		report_bottom_tips_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				View focusView = getCurrentFocus();
				if (focusView != null) {
					mInputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
				}
			}
		});

		// Submit callback. The dialog is stored in a field so the response handlers can dismiss
		// it; they null-check it because it does not exist until a submit happens.
		PageTitleUtil titleUtil = new PageTitleUtil(new NextClick() {

			@Override
			public void click(String introStr) {
				intro = introStr;
				//展示等待提示框
				loadingDialogUtil = new LoadingDialogUtil(ReportActivity.this);
				loadingDialogUtil.setContent("提交中...");
				loadingDialogUtil.show();

				// Uses the same mode test as the title setup below, so the endpoint always matches
				// the page the user saw.
				if (intent.hasExtra("name")) {

					if (type.equals("1")){
						ReportUser reportUser = new ReportUser();
						reportUser.setToUid(uid);
						// Report text is trimmed, then passed through
						// StrUtil.noEnterAndSpaceAtTitleAndTailFilter before it is sent.
						String resportUserStr = userIntroEditText.getText().toString().trim();
						resportUserStr = StrUtil.noEnterAndSpaceAtTitleAndTailFilter(resportUserStr);
						reportUser.setContent(resportUserStr);
						httpClient2.postReportUser(reportUser);
					}
					else if (type.equals("2")){
						ReportUser reportUser = new ReportUser();
						reportUser.setToUid(uid);
						String resportUserStr = userIntroEditText.getText().toString().trim();
						resportUserStr = StrUtil.noEnterAndSpaceAtTitleAndTailFilter(resportUserStr);
						reportUser.setContent(resportUserStr);
						httpClient2.postReportExpterUser(reportUser);
					}
				} else {
					// No "name" extra means feedback mode, sent to the feedback endpoint with no
					// target user.
					Feedback feedback = new Feedback();
					String feedbackStr = userIntroEditText.getText().toString().trim();
					feedbackStr = StrUtil.noEnterAndSpaceAtTitleAndTailFilter(feedbackStr);
					feedback.setContent(feedbackStr);
					httpClient2.postFeedback(feedback);
				}
			}
		});

		// Hands the submit button and edit box to the PageTitleUtil instance that holds the
		// NextClick callback above.
		titleUtil.textShow(ReportActivity.this, next, userIntroEditText);
		userIntroEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Records the pre-edit length. If the text already exceeds 300 before this edit, a
				// limit toast is shown.
				beforNum = userIntroEditText.getText().length();
				if (beforNum > MAX_WORD_NUM) {
					ToastUtil.show(ReportActivity.this, "最多输入" + MAX_WORD_NUM + "个字");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				afterNum = userIntroEditText.getText().length();
				int num = MAX_WORD_NUM;
				// The counter is refreshed only when the pre-edit text was within the limit. For
				// example, 120 characters shows 180; while the text stays above 300 the label is
				// left as it was.
				if (beforNum <= MAX_WORD_NUM) {
					introNum.setText(new StringBuilder().append(num - afterNum).toString());
				}
			}
		});
		// Title, hint and tips panel per mode. Type "1" keeps the tip texts from the layout, while
		// type "2" overwrites them with complaint wording.
		if (intent.hasExtra("name")) {
			if (type.equals("1")) {
				PageTitleUtil.setPagename(this, "举报"+name);
				userIntroEditText.setHint("请描述举报原因");
				report_bottom_tips_layout.setVisibility(View.VISIBLE);
			}
			else if (type.equals("2")) {
				PageTitleUtil.setPagename(this, "投诉"+name);
				userIntroEditText.setHint("请描述投诉原因");
				report_bottom_tips_layout.setVisibility(View.VISIBLE);

				report_bottom_tips_title_tv.setText("投诉须知");
				report_bottom_tips_one_yellow_title_tv.setText("投诉流程");

				tv_report_tips1.setText("1 提供投诉内容，并提供证据或者证据线索");
				tv_report_tips2.setText(" 2 示例平台运营人员进行调查审核");
				tv_report_tips3.setText("3 投诉结果通知投诉人及被投诉人");


				report_bottom_tips_one_blue_title_tv.setText("投诉类型包括");
				tv_report_content1.setText("1 发表不适当内容造成骚扰");
				tv_report_content2.setText("2 存在欺诈骗钱行为");
				tv_report_content3.setText("3 屡次爽约且没有合理解释");
				tv_report_content4.setText("4 存在语言攻击、谩骂等不文明行为");
				tv_report_content5.setText("5 其它");

			}
		} else {
			// Feedback mode has no tips panel.
			PageTitleUtil.setPagename(this, "意见反馈");
			userIntroEditText.setHint("请描述你的问题");
			report_bottom_tips_layout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs analytics event "537" every time the screen resumes.
		MobclickAgent.onEvent(this, "537");
	}

	/**
	 * Report and complaint result. State 0 shows a success toast and closes the screen; any other
	 * state shows the server message and leaves the text in place for another try.
	 */
	@Override
	protected void responseReportUser(Meta meta) {
		if (loadingDialogUtil != null) {
			loadingDialogUtil.dismiss();
		}
		if (meta.getState() == 0) {
			ToastUtil.show(ReportActivity.this, "提交成功");
			finish();
		} else {
			ToastUtil.show(ReportActivity.this, meta.getMessage());
		}
	}

	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);

		// Response code 169 with state 0 also closes the screen as a success; the base class call
		// above has already handled the response.
		if (responseCode == 169 && meta.getState() == 0) {
			ToastUtil.show(ReportActivity.this, "提交成功");
			finish();
		}

	}

	/**
	 * Feedback result, handled the same way as the report result after the base class processing.
	 */
	@Override
	protected void responseFeedback(Meta meta) {
		super.responseFeedback(meta);
		if (loadingDialogUtil != null) {
			loadingDialogUtil.dismiss();
		}
		if (meta.getState() == 0) {
			ToastUtil.show(ReportActivity.this, "提交成功");
			finish();
		} else {
			ToastUtil.show(ReportActivity.this, meta.getMessage());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the shared keyboard flag so it does not stay true after this screen, which sets
		// it, is gone.
		YueJuApplication.isShowKeyBoard = false;
	}
}
