/*
 * Entry screen that offers phone login or phone registration; it extends Activity rather than
 * BaseActivity. onCreate records any non-empty LoginReason extra and sets the static
 * isCloseLoginPage to true. The buttons open LoginActivity or NewRegsiterActivity, and the close
 * button finishes the screen with a slide animation. Back calls CloseActivityClass.exitClient,
 * first starting IndexPageActivity when the reason is "token_overdue".
 */
package com.fenlenor.yueju.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.CloseActivityClass;

/**
 * 登录注册页面
 * 
 */
public class LoginRegisterActivity extends Activity implements View.OnClickListener {
	private Button btnRegsiter, btnLogin, btnClose;
	// 记录退出登录的原因
	private String loginReason = "normal";
	/**
	 * Static, and set to true in onCreate; nothing here sets it back to false.
	 */
	public static Boolean isCloseLoginPage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login_regsiter);
		CloseActivityClass.activityList.add(this);
		isCloseLoginPage = true;

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			String s = bundle.getString("LoginReason");
			// A null or empty value leaves the default "normal" in place.
			if (s != null && !s.equals("")) {
				loginReason = s;
			}
		}
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "523");
	}

	private void initView() {
		btnLogin = (Button) findViewById(R.id.btnLogin);
		btnRegsiter = (Button) findViewById(R.id.btnRegsiter);
		btnClose = (Button) findViewById(R.id.btnClose);
		btnLogin.setOnClickListener(this);
		btnRegsiter.setOnClickListener(this);
		btnClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnClose:
			finish();
			// Called after finish so that the close uses the slide animation.
			overridePendingTransition(R.anim.out_to_top, R.anim.in_from_top);
			break;
		case R.id.btnLogin:
			// 手机号登录
			startActivity(new Intent(getApplicationContext(),
					LoginActivity.class));
			break;
		case R.id.btnRegsiter:
			// 手机号注册
			Intent intent = new Intent(getApplicationContext(),
					NewRegsiterActivity.class);
			// The page title text is passed as the "pagename" extra.
			intent.putExtra("pagename", "使用手机号注册");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isExit = false;
		// Back is always consumed (true is returned), so the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 退出时如果是token过期 则直接跳到首页
			if (getIntent().hasExtra("LoginReason")
					&& "token_overdue".equals(getIntent().getStringExtra(
							"LoginReason"))) {
				// Started before exitClient, so with "token_overdue" the user ends up on the index
				// page.
				Intent intent = new Intent(this, IndexPageActivity.class);
				startActivity(intent);
			}
			CloseActivityClass.exitClient(this);
			overridePendingTransition(R.anim.out_to_top, R.anim.in_from_top);
			isExit = true;
		} else {
			isExit = super.onKeyDown(keyCode, event);
		}
		return isExit;
	}
}
