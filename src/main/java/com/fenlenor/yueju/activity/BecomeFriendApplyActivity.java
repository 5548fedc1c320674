/*
 * Screen where the user writes a message for a friend request. onCreate reads otherUserId,
 * chatRoomApply and mobile from the intent, builds the views and opens the keyboard on the
 * prefilled input. The send button posts an analytics click and then an applyFriend request
 * through the inherited httpClient, but only while isCanSubmit is true, and the text watcher sets
 * that flag from whether the input is empty. When a response with code 219 and state 0 arrives in
 * responseMeta, the page shows a toast and closes, returning mobile as the result when it was
 * given.
 */
package com.fenlenor.yueju.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.ApplyFriendRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.ToastUtil;

/**
 * 申请成为好友下一步页面
 * 
 */
public class BecomeFriendApplyActivity extends BaseActivity {

	private EditText edtApplyFriend;// 请求添加为好友的输入框
	private RelativeLayout rlClearLayout;// 清除输入框内容按钮
	/**
	 * Starts true because the input is prefilled with default text before the watcher is attached.
	 */
	private boolean isCanSubmit = true;// 是否可以发送
	private TextView tvSendApplyFriend;
	private String otherUserId;
	private String chatRoomApply;// 从聊天室申请加好友传过来的参数
	private String mobile;

	/**
	 * Only request code 219 is handled here; any other state for it does nothing in this method.
	 */
	@Override
	public void responseMeta(int resCode, Meta meta) {
		super.responseMeta(resCode, meta);
		switch (resCode) {// 页面请求接口返回处理
		case 219:// 发送好友请求
			switch (meta.getState()) {
			case 0:
				ToastUtil.show(BecomeFriendApplyActivity.this, "已发送！");
				// if 从聊天室list 申请成为好友, 关闭该页面
				if (!TextUtils.isEmpty(chatRoomApply)) {
					finish();
				} else if (!TextUtils.isEmpty(mobile)) {
					Intent intent = new Intent();
					intent.putExtra("mobile", mobile);
					setResult(0, intent);
					finish();
				} else {
					finish();
				}
				break;
			default:
				break;
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_become_friend_page);

		// Any of these extras may be null; otherUserId is parsed only when the user taps send.
		otherUserId = getIntent().getStringExtra("otherUserId");
		chatRoomApply = getIntent().getStringExtra("chatRoomApply");
		mobile = getIntent().getStringExtra("mobile");

		initView();
	}

	private void initView() {
		tvSendApplyFriend = (TextView) findViewById(R.id.tv_send_apply_friend);
		tvSendApplyFriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					closeKeyBoardAndLoseFocus();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (isCanSubmit) {
					// 添加表现分析口
					YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();// 交易数据分析请求数据
					requestBean.setClickId(119);// 点击的对象标识
					requestBean.setSourceId(19);// 点击位置标识接
					httpClient.sendRepairAnalysis(requestBean);

					// otherUserId must be a decimal number. If it is null or non-numeric,
					// Long.valueOf throws NumberFormatException, and this listener does not catch
					// it.
					ApplyFriendRequestBean applyFriendRequestBean = new ApplyFriendRequestBean();
					// 申请的好友的userId
					applyFriendRequestBean.setOtherUserId(Long
							.valueOf(otherUserId));
					// 申请留言
					applyFriendRequestBean.setReason(edtApplyFriend.getText()
							.toString().trim());

					httpClient
							.applyFriend(applyFriendRequestBean);
				}
			}
		});

		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The page finishes first; any failure while hiding the keyboard is only printed.
				finish();
				try {
					closeKeyBoardAndLoseFocus();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		rlClearLayout = (RelativeLayout) findViewById(R.id.rl_clear_layout);
		rlClearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edtApplyFriend.setText("");
			}
		});

		edtApplyFriend = (EditText) findViewById(R.id.edt_apply_friend);
		edtApplyFriend.setText("请求添加你为好友");
		// The watcher isn't attached yet, so the state matching the prefilled text is set by hand.
		rlClearLayout.setVisibility(View.VISIBLE);
		edtApplyFriend.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The check uses the untrimmed text, so input made only of spaces enables sending,
				// and the trimmed reason that gets sent is then empty.
				if (!TextUtils.isEmpty(s.toString())) {
					isCanSubmit = true;
					tvSendApplyFriend.setTextColor(getResources().getColor(
							R.color.blue_btn_2));
					rlClearLayout.setVisibility(View.VISIBLE);
				} else {
					isCanSubmit = false;
					tvSendApplyFriend.setTextColor(getResources().getColor(
							R.color.text_light_gray));
					rlClearLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		try {
			openKeyBoardAndGetFocus();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openKeyBoardAndGetFocus() {
		edtApplyFriend.requestFocus();
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edtApplyFriend, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	private void closeKeyBoardAndLoseFocus() {
		edtApplyFriend.clearFocus();
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edtApplyFriend.getWindowToken(), 0);
	}
}
