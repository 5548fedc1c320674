/*
 * Shows the screen for a shared-meeting application that is waiting for review or has been
 * accepted, and lets the user withdraw the application. onCreate reads the intent extras, builds
 * the views and asks for the meeting detail. Its response then wires the withdraw button. Each
 * onResume re-fetches the user's info, and that response shows or hides the go-authenticate
 * prompt. A successful result for request code 74, the back button and the back key each call
 * CloseActivityClass.exitClient.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareGatheringGiveUpRequestBean200;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.DensityUtil;

public class ShareMeetingApplySeccessActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout back_btn;
	private Button btnGoAnthenticate, bottomOperBtn1;
	/**
	 * Filled from intent extras in onCreate; initView calls equals on hasApply, so the extra must
	 * be present.
	 */
	private String hasApply, uesrid;
	private ShareGatheringDetail shareGatheringDetail;
	private RelativeLayout waitCheckRl, applySucessRl;
	private TextView waitCheckTv, applySucessTv, txtShow;
	private int waitCheckWidth, applySucessWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_share_wait_check);
		// Registered in the shared activity list, which the exitClient calls elsewhere in this
		// class go through.
		CloseActivityClass.activityList.add(this);
		hasApply = this.getIntent().getStringExtra("hasApply");
		uesrid = this.getIntent().getStringExtra("uesrid");
		shareGatheringDetail = (ShareGatheringDetail) this.getIntent().getSerializableExtra(
				"gatheringDetail");
		initView();
		// The meeting id comes from the static detail held by ShareMeetingDetailInfoPageActivity,
		// not from the gatheringDetail extra read above, so that static field must already be set.
		httpClient.getMeetingDetail200(ShareMeetingDetailInfoPageActivity.shareGatheringDetail
				.getGatheringId());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "546");
		// Runs on every resume, so the authenticate prompt is refreshed each time the user comes
		// back to this screen.
		httpClient.getUserDetailsInfo("0");
	}

	private void initView() {
		waitCheckRl = (RelativeLayout) this.findViewById(R.id.wait_check_rl);
		applySucessRl = (RelativeLayout) this.findViewById(R.id.apply_sucess_rl);
		waitCheckTv = (TextView) this.findViewById(R.id.wait_check_tv);
		applySucessTv = (TextView) this.findViewById(R.id.apply_sucess_tv);
		back_btn = (RelativeLayout) this.findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		txtShow = (TextView) this.findViewById(R.id.txtShow);
		btnGoAnthenticate = (Button) this.findViewById(R.id.btnGoAnthenticate);
		btnGoAnthenticate.setOnClickListener(this);
		bottomOperBtn1 = (Button) this.findViewById(R.id.bottom_status_meeting_oper_btn_1);
		// A value of haspassedapply hides the authenticate prompt at once;
		// responseGetUsetDetialsInfo can later show or hide it again depending on the user status.
		if (hasApply.equals("haspassedapply")) {
			btnGoAnthenticate.setVisibility(View.GONE);
			txtShow.setVisibility(View.GONE);
		}
		changLocation();
	}

	@Override
	public void responseGetUsetDetialsInfo(User400BaseInfoVo userDetialsInfo) {
		super.responseGetUsetDetialsInfo(userDetialsInfo);
		if (userDetialsInfo != null) {
			// Status 1 or 2 hides the go-authenticate button and its hint; any other status shows
			// them. A null user info leaves them unchanged.
			if (userDetialsInfo.getStatus().equals("1") || userDetialsInfo.getStatus().equals("2")) {
				if (btnGoAnthenticate != null && txtShow != null) {
					btnGoAnthenticate.setVisibility(View.GONE);
					txtShow.setVisibility(View.GONE);
				}
			} else {
				if (btnGoAnthenticate != null && txtShow != null) {
					btnGoAnthenticate.setVisibility(View.VISIBLE);
					txtShow.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void responseGetShareGatheringDetail(final ShareGatheringDetail shareGatheringDetail) {
		super.responseGetShareGatheringDetail(shareGatheringDetail);
		if (shareGatheringDetail != null) {
			// The withdraw button only gets a listener once the detail arrives, so taps before the
			// response do nothing.
			bottomOperBtn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ShareGatheringGiveUpRequestBean200 giveUpRequestBean = new ShareGatheringGiveUpRequestBean200();
					// Uses the gathering id and member id from the fetched detail, not from the
					// intent extra.
					giveUpRequestBean.setGid(shareGatheringDetail.getGatheringId());
					giveUpRequestBean.setMemberId(shareGatheringDetail.getMemberInfo()
							.getMemberId());
					httpClient.giveUpApplyShareGathering200(giveUpRequestBean);
				}
			});
		}
	}

	private void changLocation() {
		// Centres each status label under a fixed anchor 110.3dp from its edge. For example, if
		// the anchor converts to 220 px and the measured text is 80 px wide, the margin is 220 -
		// 40 = 180 px.
		int maxWidth = DensityUtil.dip2px(this, 110.3f);
		Rect bounds = new Rect();

		String s1 = waitCheckTv.getText().toString();
		TextPaint paint1 = waitCheckTv.getPaint();
		// getTextBounds overwrites the shared Rect, so each width is read straight after its own
		// measurement.
		paint1.getTextBounds(s1, 0, s1.length(), bounds);
		waitCheckWidth = bounds.width();

		String s2 = applySucessTv.getText().toString();
		TextPaint paint2 = applySucessTv.getPaint();
		paint2.getTextBounds(s2, 0, s2.length(), bounds);
		applySucessWidth = bounds.width();

		LayoutParams lp1 = (LayoutParams) waitCheckRl.getLayoutParams();
		// The waiting label is placed from the left edge, and the success label below from the
		// right edge.
		lp1.leftMargin = maxWidth - waitCheckWidth / 2;
		waitCheckRl.setLayoutParams(lp1);

		LayoutParams lp2 = (LayoutParams) applySucessRl.getLayoutParams();
		lp2.rightMargin = maxWidth - applySucessWidth / 2;
		applySucessRl.setLayoutParams(lp2);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			CloseActivityClass.exitClient(this);
			break;

		case R.id.btnGoAnthenticate:// 去认证
			Intent intent = new Intent(this, AuthenticationActivity.class);
			intent.putExtra("applyShareMeeting", "applyShareMeeting");
			intent.putExtra("isCloseSelf", true);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public void responseMeta(int requestCode, Meta meta) {
		super.responseMeta(requestCode, meta);
		switch (requestCode) {
		// A state of 0 closes the screen; other states, and other request codes, leave it open.
		case 74:
			if (meta.getState() == 0) {
				CloseActivityClass.exitClient(this);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes through exitClient and still passes the event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CloseActivityClass.exitClient(this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
