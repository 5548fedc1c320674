/*
 * Shows a pending application's status and lets the member send a remind request or give up the
 * application. onCreate reads GatheringId and MemberId from the intent, sets up the views, then
 * requests the member's status. responseGetMemberInfoStatus uses the reminded and canMind flags to
 * show the remind button as done, active, or waiting behind a countdown whose message 0
 * re-activates it. Reminding and giving up are sent through httpClient with gatheringId and
 * memberId, and responseMeta reacts to codes 27 and 87. Both the back button and the back key call
 * CloseActivityClass.exitClient.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.MemberInfoStatusBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.GatheringGiveUpReuqestBean;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CountDownTextView;

public class NormalMeetingRemindCheckActivity extends BaseActivity {

	private String memberId;
	private Button cancleApplyBtn;
	private String gatheringId;
	private Button remindCheckBtn;
	private MemberInfoStatusBean memberInfoStatusBean;
	private CountDownTextView remindCountdownTv;
	private String leftTime;
	private RelativeLayout applySucessRl;
	private RelativeLayout waitCheckRl;
	private TextView applySucessTv;
	private TextView waitCheckTv;
	private int applySucessWidth;
	private ImageView showContentIv;
	private int waitCheckWidth;
	private String canMind;
	private String reminded;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_normal_remind_check);
		CloseActivityClass.activityList.add(this);

		Intent intent = getIntent();
		gatheringId = intent.getStringExtra("GatheringId");
		memberId = intent.getStringExtra("MemberId");
		initView();
		// Sent after initView so the buttons and countdown view exist when the reply updates them;
		// gatheringId must parse as a long.
		httpClient.getMemberInfoStatus(Long.valueOf(gatheringId));
	}

	private void initView() {
		RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CloseActivityClass.exitClient(NormalMeetingRemindCheckActivity.this);
			}
		});
		remindCountdownTv = (CountDownTextView) findViewById(R.id.status_remind_countdown_tv);
		// countDownTvHandler is a field initialiser, so it already exists here; attaching it
		// before any countdown starts lets messages from the countdown view reach its case 0.
		remindCountdownTv.setHandler(countDownTvHandler);
		waitCheckRl = (RelativeLayout) findViewById(R.id.wait_check_rl);
		applySucessRl = (RelativeLayout) findViewById(R.id.apply_sucess_rl);
		waitCheckTv = (TextView) findViewById(R.id.wait_check_tv);
		applySucessTv = (TextView) findViewById(R.id.apply_sucess_tv);

		changLocation();

		cancleApplyBtn = (Button) findViewById(R.id.bottom_status_meeting_oper_btn_1); // 取消申请
		remindCheckBtn = (Button) findViewById(R.id.remind_check_btn); // 提醒开局人

	}

	@Override
	public void responseGetMemberInfoStatus(ContentBean contentBean) {
		super.responseGetMemberInfoStatus(contentBean);
		if (contentBean != null) {
			memberInfoStatusBean = (MemberInfoStatusBean) contentBean;
			// The memberId from the status reply replaces the one from the intent and is what
			// remindCheck and cancleApply send afterwards.
			memberId = memberInfoStatusBean.getMemberId();
			canMind = memberInfoStatusBean.getCanMind();
			leftTime = memberInfoStatusBean.getLeftTime();
			reminded = memberInfoStatusBean.getReminded();
			// Three cases: reminded "1" shows a disabled done state; reminded "0" with canMind "1"
			// enables reminding; reminded "0" with canMind "0" starts a countdown. Any other pair
			// leaves the button as laid out.
			if (reminded.equals("1")) {
				remindCheckBtn.setEnabled(false);
				remindCheckBtn.setText("已提醒，请耐心等待");
				remindCountdownTv.setVisibility(View.GONE);
				remindCheckBtn.setBackgroundResource(R.drawable.shap_remind_press);
			} else if (reminded.equals("0") && canMind.equals("1")) {
				remindCheckBtn.setEnabled(true);
				remindCheckBtn.setText("提醒开局人审批");
				remindCountdownTv.setVisibility(View.GONE);
				remindCheckBtn.setBackgroundResource(R.drawable.shap_remind_normal);
				remindCheckBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						remindCheck();
					}
				});
			} else if (reminded.equals("0") && canMind.equals("0")) {
				remindCheckBtn.setText("提醒开局人审批");
				// leftTime is in seconds, so "3600" starts a 3,600,000 ms countdown. setEnabled is
				// not called in this branch, and the click only shows a toast.
				remindCountdownTv.init(Long.valueOf(leftTime) * 1000, 2);
				remindCountdownTv.start();
				remindCountdownTv.setVisibility(View.VISIBLE);
				remindCheckBtn.setBackgroundResource(R.drawable.shap_remind_press);
				remindCheckBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastUtil.show(NormalMeetingRemindCheckActivity.this, "距离您应局申请不到12小时，请您耐心等待");
					}
				});
			}
			// The cancel listener is set only once a non-null status arrives, so memberId has been
			// refreshed by then.
			cancleApplyBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					cancleApply();
				}
			});
		}
	}

	// Re-enables the remind button once the countdown has finished
	private Handler countDownTvHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Gives the button the same active state as the reminded "0" / canMind "1" branch and
			// replaces the toast-only listener; other message codes are ignored.
			case 0:
				remindCountdownTv.setVisibility(View.GONE);
				remindCheckBtn.setEnabled(true);
				remindCheckBtn.setText("提醒开局人审批");
				remindCheckBtn.setBackgroundResource(R.drawable.shap_remind_normal);
				remindCheckBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						remindCheck();
					}
				});
				break;

			default:
				break;
			}
		}
	};

	protected void remindCheck() {
		httpClient.getGatheringRemindedRlt(gatheringId, memberId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the screen being destroyed before initView assigned the view.
		if (remindCountdownTv != null) {
			remindCountdownTv.cancel();
		}
	}

	protected void cancleApply() {
		GatheringGiveUpReuqestBean giveUpRequestBean = new GatheringGiveUpReuqestBean();
		giveUpRequestBean.setGid(gatheringId);
		giveUpRequestBean.setMemberId(memberId);
		httpClient.giveUpApplyGathering(giveUpRequestBean);
	}

	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		// Code 27 with state 0 leaves through exitClient. Code 87 with state 0 marks the button as
		// reminded, state 38 opens NormalMeetingAddRemindActivity with isShowStep set to
		// "showStep", and states 39 or 40 leave through exitClient; other states change nothing.
		if (27 == responseCode) {
			if (meta.getState() == 0) {
				CloseActivityClass.exitClient(this);
			}
		}
		if (87 == responseCode) {
			if (meta.getState() == 0) {
				remindCheckBtn.setEnabled(false);
				remindCheckBtn.setText("已提醒，请耐心等待");
				remindCheckBtn.setBackgroundResource(R.drawable.shap_remind_press);
			}else if(meta.getState() == 38){
				Intent intent = new Intent(this, NormalMeetingAddRemindActivity.class);
				intent.putExtra("isShowStep", "showStep");
				startActivity(intent);
			}else if(meta.getState() == 39 || meta.getState() == 40){
				CloseActivityClass.exitClient(this);
			}
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key calls exitClient and then still passes the event on to the default
		// handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			CloseActivityClass.exitClient(this);
		}
		return super.onKeyDown(keyCode, event);
	}
	// Shifts the step labels by half their text width
	private void changLocation() {
		int x = DensityUtil.dip2px(this, 48.44f);
		Rect bounds = new Rect();
		String waitText = waitCheckTv.getText().toString();
		TextPaint paint = waitCheckTv.getPaint();
		paint.getTextBounds(waitText, 0, waitText.length(), bounds);

		waitCheckWidth = bounds.width();
		String sucessText = applySucessTv.getText().toString();
		TextPaint sucessPaint = applySucessTv.getPaint();
		sucessPaint.getTextBounds(sucessText, 0, sucessText.length(), bounds);
		applySucessWidth = bounds.width();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) waitCheckRl
				.getLayoutParams();
		// Same centring as margin = x - width / 2; with x = 100 px and a 40 px text the margin is
		// 80.
		int leftMargin = x - waitCheckWidth / 2;
		layoutParams.leftMargin = leftMargin;
		waitCheckRl.setLayoutParams(layoutParams);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) applySucessRl
				.getLayoutParams();
		int rightMargin = x - applySucessWidth / 2;
		params.rightMargin = rightMargin;
		applySucessRl.setLayoutParams(params);
	}
}
