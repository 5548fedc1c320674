/*
 * Runs the set-password screen: the user types a new password, and characters in the CJK range are
 * stripped as they are typed. On confirm, a non-empty trimmed password shows a loading dialog and
 * is submitted. When "pagename" is "设置密码1" it goes through httpClient2.postCheckOldPwd with op
 * code 30; otherwise it goes through postNewPwd with the "mobile" extra. responseMeta then
 * dismisses that dialog. On state 0 it saves the stored username with the new password through
 * SharedUtil, then calls CloseActivityClass.exitClient and finishes.
 */
package com.fenlenor.yueju.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.NewPwd;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.DeleteStringUtil;
import com.fenlenor.yueju.util.EdictWithButtonUtil;
import com.fenlenor.yueju.util.HintUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewPasswordActivity extends BaseActivity2 {

	/**
	 * Empty unless the intent carries "pagename"; only the value "设置密码1" changes which request is
	 * sent and which toast is shown.
	 */
	private String pagename = "";
	private EditText newPwdEditText;
	private Button confirmBtn;
	private Intent intent;
	private LoadingDialogUtil loadingDialogUtil;
	private String parentPage = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_password);
		initView();
	}
	
	@Override
	public void responseMeta(int opCode, Meta meta) {
		// loadingDialogUtil is only created in the confirm click handler, so this callback expects
		// to follow a submission from this screen.
		loadingDialogUtil.dismiss();
		// Any non-zero state only closes the dialog; the screen stays open with the typed
		// password.
		if (meta.getState() == 0) {
			if ("设置密码1".equals(pagename)) {
				ToastUtil.show(this, "密码设置成功");
				// The username is read back from the "YueJu" preferences and saved together with
				// the field's current text, so both keys are written in one SharedUtil call.
				SharedPreferences sharedPreferences = getSharedPreferences("YueJu", Context.MODE_PRIVATE);
				String num = sharedPreferences.getString("username", "");
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("username", num);
				map.put("password", newPwdEditText.getText().toString());
				SharedUtil.saveSharedData(this, map);
				CloseActivityClass.exitClient(NewPasswordActivity.this);
				finish();
			} else {
				ToastUtil.show(this, "密码设置成功！请重新登录");
				SharedPreferences sharedPreferences = getSharedPreferences("YueJu", Context.MODE_PRIVATE);
				String num = sharedPreferences.getString("username", "");
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("username", num);
				map.put("password", newPwdEditText.getText().toString());
				SharedUtil.saveSharedData(this, map);
				// The transition is set before finish, so the bottom-in / top-out animation
				// applies to this exit only on the non-"设置密码1" path.
				overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
				CloseActivityClass.exitClient(NewPasswordActivity.this);
				finish();
			}
		}
	}

	private void initView() {
		intent = getIntent();
		if (intent.hasExtra("pagename")) {
			pagename = intent.getStringExtra("pagename");
		}
		if (intent.hasExtra("parentPage")) {
			parentPage = intent.getStringExtra("parentPage");
		}
		// May be null when the intent has no "mobile" extra; it is only used by the postNewPwd
		// path.
		final String mobileStr = intent.getStringExtra("mobile");
		PageTitleUtil.setPagename(this, "设置密码");
		PageTitleUtil.cancelSetting(this);
		newPwdEditText = (EditText) findViewById(R.id.new_password_et);
		LinearLayout pwdTipsLayout = (LinearLayout) findViewById(R.id.new_password_hint_layout);
		HintUtil.hideHint(pwdTipsLayout, newPwdEditText);
		newPwdEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 限制密码中输入中文
				final String str = s.toString();
				String reg = "[\u2e80-\u9fff]";
				Pattern pat = Pattern.compile(reg);
				Matcher mat = pat.matcher(str);
				String repickStr = mat.replaceAll("");
				// setText fires onTextChanged again, but the second pass finds nothing to remove,
				// so the watcher does not loop. For example, "ab中c" becomes "abc" with the cursor
				// placed at 3.
				if (!str.equals(repickStr)) {
					newPwdEditText.setText(repickStr.trim());
					newPwdEditText.setSelection(newPwdEditText.getText()
							.toString().trim().length());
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
		DeleteStringUtil.delectString(this, newPwdEditText);
		DeleteStringUtil.pwdVisibility(this, newPwdEditText);
		confirmBtn = (Button) findViewById(R.id.lr_confirm_btn);
		EdictWithButtonUtil.edictWithButton(newPwdEditText,confirmBtn);
		confirmBtn.setText("完成");
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Trimming means a whitespace-only entry counts as empty and gets the format-error
				// toast instead of a request.
				final String pwd = newPwdEditText.getText().toString().trim();
				if (!"".equals(pwd)) {
					loadingDialogUtil = new LoadingDialogUtil(
							NewPasswordActivity.this);
					loadingDialogUtil.setContent("提交中...");
					loadingDialogUtil.show();
					if ("设置密码1".equals(pagename)) {
						httpClient2.postCheckOldPwd(30, pwd);
					} else {
						MobclickAgent.onEvent(NewPasswordActivity.this, "007");
						NewPwd newPwd = new NewPwd();
						newPwd.setMobile(mobileStr);
						newPwd.setPass(pwd);
						httpClient2.postNewPwd(newPwd);
					}
				} else {
					ToastUtil.show(NewPasswordActivity.this, "密码格式错误！");
				}
			}
		});
	}
	/**
	 * Logs an analytics event every time the screen returns to the foreground, not only on first
	 * open.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this,"529");

		};

}
