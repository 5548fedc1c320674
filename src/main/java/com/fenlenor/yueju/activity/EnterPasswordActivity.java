/*
 * Second step of phone login: the user types a password for the number passed in the intent, and
 * the inherited httpClient sends both to the server. Before that, onCreate stops push delivery and
 * wipes the stored user data. A non-null login reply is stored in AppContent and the credentials
 * are saved. After 500 ms, handler requests details, base info and a count, and the details reply
 * hands off to CloseActivityClass.exitClient. The forget-password link posts a verification
 * request on a worker thread, and handler1 then opens SendVerifiCodeActivity in forget mode.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.net.beans.request.GetVerifyRequestBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CheckNetUtil;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.LogUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.widget.SwitchView;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 输入登录密码
 */
public class EnterPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	private Button delectButton;
	private TextView txtShow;
	private EditText edtPassword;
	private Button btnLogin;
	private TextView txtFrogetPassword;
	private Button btnClose;
	private SwitchView swvHidePassword;
	/**
	 * Read from the launching intent. It is used for login, for the saved credentials and for the
	 * verification request, and stays null if the extra is missing.
	 */
	private String phonenum;
	/**
	 * Only its emptiness is checked, to choose the prompt text.
	 */
	private String hasRegister;// 如果直接点的登录，未注册 则为null

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_enterpassword);
		// Being listed here lets CloseActivityClass.exitClient act on this screen along with the
		// others.
		CloseActivityClass.activityList.add(this);

		JPushInterface.stopPush(this);

		// Both the named preference file and SharedUtil's store are emptied before login, so no
		// user data from an earlier session remains.
		SharedPreferences ppPreferences = getSharedPreferences(
				"user_info_spf_name", MODE_PRIVATE);
		Editor edit = ppPreferences.edit();
		edit.clear();
		edit.commit();
		SharedUtil.clearData(this);

		// The static view is null until the index page has set it, so the guard avoids a null
		// dereference.
		if (IndexPageActivity.redPontTextView_index_page != null) {
			IndexPageActivity.redPontTextView_index_page
					.setVisibility(View.GONE);
		}

		phonenum = getIntent().getStringExtra("phonenum");
		hasRegister = getIntent().getStringExtra("hasRegister");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "511");
	}

	private void initView() {
		delectButton = (Button) findViewById(R.id.delect_conten_btmn);
		txtShow = (TextView) findViewById(R.id.txtShow);
		edtPassword = (EditText) findViewById(R.id.edtPassword);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		txtFrogetPassword = (TextView) findViewById(R.id.txtFrogetPassword);
		txtFrogetPassword.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		btnClose = (Button) findViewById(R.id.btnClose);
		swvHidePassword = (SwitchView) findViewById(R.id.swvHidePassword);

		// A non-empty flag switches the prompt to the "already registered" text; otherwise the
		// layout's default text stays.
		if (!TextUtils.isEmpty(hasRegister)) {
			txtShow.setText("您已经注册，请输入密码登录");
		}

		btnClose.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		txtFrogetPassword.setOnClickListener(this);

		delectButton.setOnClickListener(this);

		edtPassword.addTextChangedListener(new TextWatcher() {

			private String repickStr;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String str = s.toString();

				// Every character from U+2E80 through U+9FFF is stripped, so typing "ab中1" leaves
				// "ab1".
				String reg = "[\\u2e80-\\u9fff]"; // unicode编码，判断是否为汉字

				Pattern pat = Pattern.compile(reg);

				repickStr = pat.matcher(str).replaceAll(""); // 去掉输入内容中的汉字

				// setText fires onTextChanged again, but the second pass finds nothing to strip,
				// so the nesting stops after one level. The result is also trimmed, which drops
				// edge spaces only when a stripped character was present.
				if (!str.equals(repickStr)) {

					edtPassword.setText(repickStr.trim());// 将替换后的内容显示

					// setText resets the selection, so the cursor is moved back to the end of the
					// new text.
					edtPassword.setSelection(edtPassword.getText().toString()
							.trim().length());// 设置新的光标所在位置
				}

				// Login is enabled from 6 trimmed characters, so "12345" keeps it disabled and
				// "123456" enables it. The upper limit is checked only on click.
				if (!TextUtils.isEmpty(edtPassword.getText().toString().trim())
						&& edtPassword.getText().toString().trim().length() >= 6) {
					btnLogin.setTextColor(getResources().getColor(
							R.color.index_page_meeting_classify_divider_line_color));
					btnLogin.setEnabled(true);
					btnLogin.setFocusable(true);
					btnLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

				} else {
					btnLogin.setEnabled(false);
					btnLogin.setFocusable(false);
					btnLogin.setTextColor(getResources().getColor(
							R.color.text_next_unenable));
				}
				// The clear button is visible whenever the trimmed text is non-empty.
				if (!TextUtils.isEmpty(edtPassword.getText().toString().trim())) {
					delectButton.setVisibility(View.VISIBLE);
				} else {
					delectButton.setVisibility(View.GONE);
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

		swvHidePassword.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

			@Override
			public void toggleToOn(View view) {
				swvHidePassword.setOpened(true);
				// Changing the input type can move the cursor, so it is put back at the end of the
				// text.
				edtPassword
						.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				if (!TextUtils.isEmpty(edtPassword.getText().toString().trim())) {
					edtPassword.setSelection(edtPassword.getText().toString()
							.trim().length());
				}
			}

			@Override
			public void toggleToOff(View view) {
				swvHidePassword.setOpened(false);
				edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
						| InputType.TYPE_CLASS_TEXT);
				if (!TextUtils.isEmpty(edtPassword.getText().toString().trim())) {
					edtPassword.setSelection(edtPassword.getText().toString()
							.trim().length());
				}

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnClose:
			finish();
			break;
		case R.id.btnLogin:
			// Length must be 6 to 20 trimmed characters inclusive, so 21 characters shows the
			// format toast. The login reply arrives in responseGetUserInfoByLogin.
			if (edtPassword.getText().toString().trim().length() < 6
					|| edtPassword.getText().toString().trim().length() > 20) {
				ToastUtil.show(getApplicationContext(), "密码格式不正确");
			} else {
				httpClient.getLoginUserInfo111(phonenum, edtPassword.getText()
						.toString().trim());
			}
			break;
		case R.id.txtFrogetPassword:
			// The network is checked first. postVerifyRequest blocks on the HTTP call, so it runs
			// on a new thread, and its result comes back through handler1.
			boolean netFlag = CheckNetUtil.isNetworkConnected(this);
			if (netFlag) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						postVerifyRequest(phonenum);
					}
				}).start();
			} else {
				ToastUtil.show(this, "没有可用的网络");
			}
			break;
		case R.id.delect_conten_btmn:
			edtPassword.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	public void responseGetUserInfoByLogin(UserInfo userInfo) {
		super.responseGetUserInfoByLogin(userInfo);
		// A null user leaves the screen open and sends no follow-up requests.
		if (userInfo != null) {
			AppContent.LOGIN_USER_INFO = userInfo;
			HashMap<String, String> userInfoMap = new HashMap<String, String>();
			userInfoMap.put("username", phonenum);
			userInfoMap.put("password", edtPassword.getText().toString()
					.trim());
			// The number and trimmed password go into the same SharedUtil store that onCreate
			// cleared.
			SharedUtil.saveSharedData(EnterPasswordActivity.this, userInfoMap);
			handler.sendEmptyMessageDelayed(0, 500);
		}
	}

	/**
	 * msg.what is ignored, so every message fires all three requests, each with the argument "0".
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			httpClient.getUserDetailsInfo("0");
			httpClient.getUserBaseInfo("0");
			httpClient.getMyJuCount("0");
		};
	};

	@Override
	protected void responseGetUserBaseInfo(UserBaseInfo userBaseInfo) {
		// Stores base info globally without calling super, and does not change screens.
		if (userBaseInfo != null) {
			AppContent.USER_BASE_INFO = userBaseInfo;
		}
	}

	@Override
	public void responseGetUsetDetialsInfo(User400BaseInfoVo userDetialsInfo) {
		// Of the three follow-up replies, only a non-null details reply moves the flow on, by
		// calling CloseActivityClass.exitClient.
		if (userDetialsInfo != null) {
			CloseActivityClass.exitClient(EnterPasswordActivity.this);
		}
	}

	// handler 标识
	private final int FLAG_GET_VERIFY = 2;
	/**
	 * Same request path as in LoginActivity. It is never reassigned here.
	 */
	private String PATH_VERIFY_CODE = "/common/vf";

	// 获取验证码
	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FLAG_GET_VERIFY: {
				BaseBean baseBean = (BaseBean) msg.obj;
				// Only state 0 continues. A null bean or any other state is dropped without any
				// message to the user.
				if (baseBean != null) {
					Meta meta = baseBean.getMeta();
					if (meta.getState() == 0) {
						System.out.println("成功==" + meta.getMessage());
						Intent intent = new Intent(getApplicationContext(),
								SendVerifiCodeActivity.class);
						// The number is attached only when non-empty. The "forget" extra marks the
						// reset flow for the next screen.
						if (!TextUtils.isEmpty(phonenum)) {
							intent.putExtra("phonenum", phonenum);
						}
						intent.putExtra("forget", "forget");
						startActivity(intent);
					}
				}
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * 获取验证码
	 */
	private void postVerifyRequest(String data) {
		// Runs on a worker thread. A new YueJuHttpClient2 bound to handler1 is created for each
		// call, and its reply, possibly null, is posted as FLAG_GET_VERIFY. If an exception
		// occurs, it is only printed and no message is sent.
		try {
			LogUtil.show("userInfo", data);
			// 对象封装
			GetVerifyRequestBean getVerifyRequestBean = new GetVerifyRequestBean();
			getVerifyRequestBean.setMobile(data);
			YueJuHttpClient2 httpClient = new YueJuHttpClient2(handler1);
			BaseBean baseBean = httpClient.postBeansFromServer(
					9999, PATH_VERIFY_CODE,
					getVerifyRequestBean, 10000,
					"application/json", "POST");
			Message msg = new Message();
			msg.what = FLAG_GET_VERIFY;
			msg.obj = baseBean;
			handler1.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
