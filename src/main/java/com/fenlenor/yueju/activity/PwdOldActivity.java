/*
 * Checks the user's current password before a new one is set. initView wires the input field,
 * which strips CJK characters as they are typed, to a "next" button. The button's click sends the
 * trimmed password with postCheckOldPwd and shows a loading dialog. responseMeta closes the dialog
 * and, on success, opens NewPasswordActivity for the saved username; otherwise it shows the
 * server's message.
 */
package com.fenlenor.yueju.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.DeleteStringUtil;
import com.fenlenor.yueju.util.EdictWithButtonUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.regex.Pattern;

/**
 * 设置新密码原密码验证页面
 *
 */
public class PwdOldActivity extends BaseActivity2 implements View.OnClickListener {

	private EditText editText;
	private Button delectButton;
	private LoadingDialogUtil loadingDialogUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_old);
		// The activity joins the static CloseActivityClass.activityList, which is shared across
		// activities.
		CloseActivityClass.activityList.add(this);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟
		MobclickAgent.onEvent(PwdOldActivity.this, "536");
	}

	@Override
	public void responseMeta(int tag, Meta meta) {
		int state = meta.getState();
		// loadingDialogUtil is assigned only in onClick, just before postCheckOldPwd is sent.
		loadingDialogUtil.dismiss();
		// State 0 takes the success path. The mobile extra is the "username" saved in the YueJu
		// preferences, or an empty string if none was saved.
		if (state == 0) {
			Intent intent = new Intent();
			intent.setClass(this, NewPasswordActivity.class);
			intent.putExtra("pagename", "设置密码1");
			intent.putExtra("mobile",
					getSharedPreferences("YueJu",
							Context.MODE_PRIVATE).getString(
							"username", ""));
			startActivity(intent);
		} else {
			ToastUtil.show(this, meta.getMessage());
		}
	}

	// 初始化控件
	private void initView() {
		PageTitleUtil.setPagename(this, "修改密码");
		PageTitleUtil.cancelSetting(this);
		editText = (EditText) findViewById(R.id.pwd_old_et);
		Button confirmBtn = (Button) findViewById(R.id.lr_confirm_btn);
		confirmBtn.setText("下一步");
		confirmBtn.setOnClickListener(this);
		delectButton = (Button) findViewById(R.id.delect_conten_btmn);
		EdictWithButtonUtil.edictWithButton(editText, confirmBtn);
		DeleteStringUtil.delectString(this, editText);
		DeleteStringUtil.pwdVisibility(this, editText);
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				String inputStr = arg0.toString();
				// U+2E80 to U+9FFF spans the CJK radicals, kana and unified ideographs, so these
				// characters are removed from the password field.
				String regEx = "[\u2E80-\u9FFF]"; // 中日韩字符
				Pattern pat = Pattern.compile(regEx);
				String repickStr = pat.matcher(inputStr).replaceAll("");
				// The field is rewritten only when something was removed, because setText fires
				// onTextChanged again. Example: typing "ab中" yields "ab", the field is set to "ab"
				// and the cursor moves to position 2.
				if (!inputStr.equals(repickStr)) {
					editText.setText(repickStr.trim());
					editText.setSelection(editText.getText().toString().trim()
							.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
	}

	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.lr_confirm_btn:// 确认
			// The input is trimmed, so a field holding only spaces counts as empty and shows the
			// format-error toast instead of sending a request.
			String pwd = editText.getText().toString().trim();
			if (!"".equals(pwd)) {
				loadingDialogUtil = new LoadingDialogUtil(this);
				loadingDialogUtil.setContent("验证中...");
				loadingDialogUtil.show();
				// 29 is the request tag handed back to responseMeta, and this class's responseMeta
				// ignores it.
				httpClient2.postCheckOldPwd(29, pwd);
			} else {
				ToastUtil.show(PwdOldActivity.this, "密码格式错误！");
			}
			break;
		default:
			break;
		}
	}
	
}
