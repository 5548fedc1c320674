/*
 * Edits either the group's name or the user's nickname in the group, depending on which intent
 * extra is non-empty; the group name takes priority. initView prefills the text box, opens the
 * keyboard and wires a text watcher that enables the submit label only after a real edit. The
 * submit label then sends the matching request with the trimmed text. responseMeta finishes the
 * screen on a successful reply, and for one of the two reply codes it first forwards the new text
 * to GroupChat420Activity.
 */
package com.fenlenor.yueju.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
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
import com.fenlenor.yueju.net.beans.request.ModifyGroupMemberNameRequestBean;
import com.fenlenor.yueju.net.beans.request.ModifyGroupNameRequestBean;

public class ChangeGroupMessage420Activity extends BaseActivity {

	private TextView titleTv, tvSendApplyFriend;

	private String groupId;

	private RelativeLayout rlClearLayout;

	/**
	 * True only while the box holds non-blank text entered by the user; the submit click does
	 * nothing while it is false.
	 */
	private boolean isCanSubmit = false;
	
	/**
	 * Set just before the box is prefilled, so the text-change event caused by that setText is
	 * swallowed instead of enabling submit.
	 */
	private boolean changeInfo = false;

	private String changeGroupNmae, changeGroupNickNmae;

	private EditText edtApplyFriend;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_group_message_420_page);

		groupId = getIntent().getStringExtra("groupId");
		changeGroupNmae = getIntent().getStringExtra("changeGroupNmae");
		changeGroupNickNmae = getIntent().getStringExtra("changeGroupNickNmae");
		initView();
	}

	private void initView() {
		titleTv = (TextView) findViewById(R.id.title_tv);
		tvSendApplyFriend = (TextView) findViewById(R.id.tv_send_apply_friend);

		tvSendApplyFriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					closeKeyBoardAndLoseFocus();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// changeGroupNmae is checked first, so if both extras are present only the group
				// name request is sent.
				if (isCanSubmit) {
					if (!TextUtils.isEmpty(changeGroupNmae)) {
						ModifyGroupNameRequestBean modifyGroupNameRequestBean = new ModifyGroupNameRequestBean();
						modifyGroupNameRequestBean.setGroupId(groupId);
						modifyGroupNameRequestBean.setGroupName(edtApplyFriend
								.getText().toString().trim());
						httpClient.modifyImGroup(modifyGroupNameRequestBean);
					} else if (!TextUtils.isEmpty(changeGroupNickNmae)) {
						ModifyGroupMemberNameRequestBean modifyGroupMemberNameRequestBean = new ModifyGroupMemberNameRequestBean();
						modifyGroupMemberNameRequestBean.setGroupId(groupId);
						modifyGroupMemberNameRequestBean
								.setNickname(edtApplyFriend.getText()
										.toString().trim());
						httpClient
								.modifyImGroupMember(modifyGroupMemberNameRequestBean);
					}
				}
			}
		});

		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
				// Setting empty text goes through the watcher, which disables submit and hides
				// this clear button.
				edtApplyFriend.setText("");
			}
		});

		edtApplyFriend = (EditText) findViewById(R.id.edt_apply_friend);
		edtApplyFriend.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Example: when the screen opens with nickname "Tom", setText fires this with
				// "Tom" while changeInfo is true, so the flag is reset and submit stays disabled.
				// Typing "Tomx" then takes the else branch and enables it. Blank or
				// whitespace-only text always disables submit and hides the clear button.
				if (!TextUtils.isEmpty(s.toString().trim())) {
					if(changeInfo){
						changeInfo = false;
					}else{
						isCanSubmit = true;
						tvSendApplyFriend.setTextColor(getResources().getColor(
								R.color.blue_btn_2));
					}

					rlClearLayout.setVisibility(View.VISIBLE);
				} else {
					edtApplyFriend.setHintTextColor(getResources().getColor(
							R.color.text_light_gray));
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

		if (!TextUtils.isEmpty(changeGroupNmae)) {
			titleTv.setText("群聊名称");
			// This value is shown as a hint rather than as text, so changeInfo stays false and the
			// first typed character enables submit at once.
			if (changeGroupNmae.equals("请输入群聊名称")) {
				edtApplyFriend.setHint(changeGroupNmae);
				edtApplyFriend.setHintTextColor(getResources().getColor(
						R.color.text_light_gray));
			} else {
				changeInfo = true;
				
				edtApplyFriend.setText(changeGroupNmae);
				// Places the cursor after the prefilled text.
				edtApplyFriend.setSelection(edtApplyFriend.getText().toString()
						.trim().length());
			}
		} else if (!TextUtils.isEmpty(changeGroupNickNmae)) {
			titleTv.setText("我在本群的昵称");
			changeInfo = true;
			
			edtApplyFriend.setText(changeGroupNickNmae);
			edtApplyFriend.setSelection(edtApplyFriend.getText().toString()
					.trim().length());
		}
	}

	@Override
	public void responseMeta(int c, Meta meta) {
		super.responseMeta(c, meta);
		switch (c) {
		case 251:
			if (meta.getState() == 0) {
				// The chat screen is notified only if its static handler is set. The message
				// carries what 0 and the trimmed new text, and the screen finishes either way once
				// the state is 0.
				if (GroupChat420Activity.sendMessageHandler != null) {
					Message message = new Message();
					message.what = 0;
					message.obj = edtApplyFriend.getText().toString().trim();
					GroupChat420Activity.sendMessageHandler.sendMessage(message);
				}
				finish();
			}
			break;
		case 252:
			if (meta.getState() == 0) {
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 打开软键盘并获取焦点
	 */
	private void openKeyBoardAndGetFocus() {
		edtApplyFriend.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Requests the keyboard twice: first for the box directly, then through a forced toggle.
		imm.showSoftInput(edtApplyFriend, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * 关闭软键盘并失去焦点
	 */
	private void closeKeyBoardAndLoseFocus() {
		edtApplyFriend.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard using the box's window token after clearing its focus.
		imm.hideSoftInputFromWindow(edtApplyFriend.getWindowToken(), 0);
	}
}
