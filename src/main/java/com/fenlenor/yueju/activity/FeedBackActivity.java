/*
 * Shows a feedback screen where the user types up to 500 characters and submits them, with a back
 * button and a tap-to-dial row. While typing, a counter shows the remaining characters and the
 * submit button's colours change once the text holds more than spaces and line breaks. On submit,
 * an analytics event is sent first and then the feedback text, both through the inherited
 * httpClient. The server's answer arrives in responseMeta, which closes the screen. The root
 * layout's keyboard callbacks keep the static YueJuApplication.isShowKeyBoard flag in step with
 * the soft keyboard.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.PublishMeetingFeedbackRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import com.fenlenor.yueju.util.StrUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.IMMListenerRelativeLayout;
import com.fenlenor.yueju.views.InputWindowListener;

public class FeedBackActivity extends BaseActivity {

	private EditText feedBackEt;
	private Button feedBackBtn;
	private TextView feedbackCountTv;
	private RelativeLayout backBtnLayout;
	private RelativeLayout makeCallLayout;
	/**
	 * Read from the "meetingType" extra. A value of "1" selects one pair of analytics ids and any
	 * other value selects the other pair; the value itself is also sent as the feedback's
	 * gathering type.
	 */
	private String publishMeetingType;
	private IMMListenerRelativeLayout rootView;


	@Override
	public void responseMeta(int request, Meta meta) {
		super.responseMeta(request, meta);
		// Only request code 164 is handled here. The keyboard is hidden before finish() so it does
		// not stay open over the previous screen.
		if (request == 164) {
			// 提交反馈成功
			ToastUtil.show(FeedBackActivity.this, "提交成功");
			SoftKeyBoardUtil.hideKeyBoard(FeedBackActivity.this);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_page);

		publishMeetingType = getIntent().getStringExtra("meetingType");

		initView();
	}

	public void initView() {
		// 监听输入窗口的动作
		rootView = (IMMListenerRelativeLayout) findViewById(R.id.rlRootView);
		// Keeps the static isShowKeyBoard flag true while the keyboard is up. On show it also
		// sends empty message 1 to the application's voiceSuspensionMoveHandler.
		rootView.setListener(new InputWindowListener() {

			@Override
			public void show() {
				// 输入窗口弹出事件
				System.out.println("SHOW KEYBOARD!!!!!!!!!");
				YueJuApplication.isShowKeyBoard = true;
				YueJuApplication.voiceSuspensionMoveHandler.sendEmptyMessage(1);
			}

			@Override
			public void hidden() {
				// 输入窗口收回事件
				YueJuApplication.isShowKeyBoard = false;
				System.out.println("HIDE KEYBOARD!!!!!!!!!");
			}
		});
		backBtnLayout = (RelativeLayout) findViewById(R.id.back_btn);
		backBtnLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SoftKeyBoardUtil.hideKeyBoard(FeedBackActivity.this);
				FeedBackActivity.this.finish();
			}
		});
		makeCallLayout = (RelativeLayout) findViewById(R.id.content_layout_1);
		makeCallLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + "4000000000"));
				// NEW_TASK lets the dialer start as its own task rather than on top of this one.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		feedbackCountTv = (TextView) findViewById(R.id.feed_back_count_tv);
		feedBackEt = (EditText) findViewById(R.id.feed_back_et);
		feedBackEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				// 反馈意见输入框字数设定为500
				//文本去除首位的所有非法字符
				if(s != null && 
						StrUtil.noEnterAndSpaceAtTitleAndTailFilter(s.toString()).length() > 0){
					feedbackCountTv.setText(""
							+ (500 - s.toString().length()));
					if(s.toString().length() > 0){
						feedBackBtn.setTextColor(AppParams.COLOR_TEXT_BLACK);
						feedBackBtn.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
					}else{
						feedBackBtn.setTextColor(AppParams.COLOR_TEXT_ALPHA_WHITE);
						feedBackBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
					}
				}else{
					feedbackCountTv.setText("500");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		feedBackBtn = (Button) findViewById(R.id.submit_feedback_btn);
		feedBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("Feedback Btn click!!!");
				// Text that trims to nothing makes the click do nothing. Otherwise the analytics
				// bean (click 19 and source 1 for type "1", else 20 and 2) goes out before the
				// feedback, and the feedback carries the trimmed text.
				if(StrUtil.noEnterAndSpaceAtTitleAndTailFilter(feedBackEt.getText().toString()).length() > 0){
					if (publishMeetingType.equals("1")) {
						YueJuAnalysisRequestBean yueJuAnalysisRequestBean = new YueJuAnalysisRequestBean();
						yueJuAnalysisRequestBean.setClickId(19);
						yueJuAnalysisRequestBean.setSourceId(1);
						httpClient.sendRepairAnalysis(yueJuAnalysisRequestBean);
					} else {
						YueJuAnalysisRequestBean yueJuAnalysisRequestBean = new YueJuAnalysisRequestBean();
						yueJuAnalysisRequestBean.setClickId(20);
						yueJuAnalysisRequestBean.setSourceId(2);
						httpClient.sendRepairAnalysis(yueJuAnalysisRequestBean);
					}

					PublishMeetingFeedbackRequestBean feedBackBean = new PublishMeetingFeedbackRequestBean();
					feedBackBean.setGatheringType(publishMeetingType);
					feedBackBean.setContext(StrUtil.noEnterAndSpaceAtTitleAndTailFilter(feedBackEt.getText().toString()));
					httpClient.send340FeedBackRlt(feedBackBean);
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static flag so it does not stay true if the screen closes while the keyboard
		// is open.
		YueJuApplication.isShowKeyBoard = false;
	}
}
