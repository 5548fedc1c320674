/*
 * Registers a new account from the mobile number and verification code passed in the intent
 * extras, plus a password and user name typed here. The confirm click builds a JSON body, and
 * loadJSON encrypts and posts it on a worker thread. The result returns to the main thread through
 * handler, or through postRegisterFailed on a null result or an exception. A non-null UserInfo
 * saves the login, asks for user details, opens TradeActivity and finishes. Meta state 3 instead
 * offers to go and log in.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DeleteStringUtil;
import com.fenlenor.yueju.util.EncryptionUtil;
import com.fenlenor.yueju.util.HintUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.LogUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class RegisterPasswordActivity extends BaseActivity2 implements TextWatcher {

	private String mobileStr;// 传过来的手机号
	private String verifyCodeStr;// 手机验证码
	private EditText newPwdEditText;
	private EditText userNameEt;// 用户姓名
	private Button confirmBtn;// 确认按钮
	/**
	 * Must equal the msg.what set in loadJSON, which hard-codes 1.
	 */
	private final int INTERNET = 1;
	private LoadingDialogUtil loadingDialogUtil = null;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressLint({ "ResourceAsColor", "HandlerLeak" })
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case INTERNET:

				if (loadingDialogUtil != null) {
					loadingDialogUtil.dismiss();
				}
				// 获取返回bean
				BaseBean baseBean = (BaseBean) msg.obj;
				// The data is cast straight to UserInfo, so the server's data for this call is
				// expected to be a UserInfo or null.
				ContentBean contentBean = baseBean.getData();
				UserInfo userInfo = (UserInfo) contentBean;
				if (userInfo != null) {
					ToastUtil.show(RegisterPasswordActivity.this, "注册并登录成功！");
					// 存到内存中
					AppContent.LOGIN_USER_INFO = userInfo;
					HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
					// The mobile number and the password as typed (untrimmed) are stored as the
					// saved username and password credentials.
					stringStringHashMap
							.put("username", mobileStr.toString());
					stringStringHashMap.put("password",
							newPwdEditText.getText().toString());
					SharedUtil.saveSharedData(RegisterPasswordActivity.this,
							stringStringHashMap);
					// 调用接口获取用户的详细资料
					httpClient2.getUserDetailsInfo(userInfo.getUid());
					Intent intent = new Intent(RegisterPasswordActivity.this,
							TradeActivity.class);
					startActivity(intent);
					finish();
				}
				// The meta state is checked whether or not a UserInfo came back, since the success
				// branch does not return.
				Meta userMeta = baseBean.getMeta();
				if (userMeta.getState() == 3) {
					new AlertDialogNoTitleDoubleBtnUtil(
							RegisterPasswordActivity.this)
							.seContent("这个手机号已经注册！").setCancelText("留在此页")
							.setConfirmBtnText("去登录")
							.confirmBtnOnclickListener(new DialogConfirmBtnClick() {
								@Override
								public void click() {
									// Choosing "go to login" closes this page with a bottom-to-top
									// transition, and "stay here" leaves the form as it is.
									overridePendingTransition(R.anim.in_from_bottom,
											R.anim.out_to_top);
									finish();
								}

							}).show();
				}

			}
		}
	};

	private String REGISTER_PATH = "/common/reg";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_password);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mobileStr = bundle.getString("mobile");
			verifyCodeStr = bundle.getString("verifyCode");
		}
		initView();
	}

	private void initView() {
		PageTitleUtil.cancelSetting(this);
		// The page title comes from the "pagename" extra.
		PageTitleUtil.setPagename(RegisterPasswordActivity.this, getIntent()
				.getStringExtra("pagename"));
		// 输入密码
		newPwdEditText = (EditText) findViewById(R.id.new_password_et);
		LinearLayout pwd_tips = (LinearLayout) findViewById(R.id.new_password_hint_layout);
		HintUtil.hideHint(pwd_tips, newPwdEditText);
		DeleteStringUtil.delectString(RegisterPasswordActivity.this,
				newPwdEditText);
		DeleteStringUtil.pwdVisibility(RegisterPasswordActivity.this,
				newPwdEditText);
		// The activity watches both fields, so an edit in either one re-runs afterTextChanged over
		// both.
		newPwdEditText.addTextChangedListener(this);
		TextView tvPasswordHint = (TextView) findViewById(R.id.password_input_tips);
		tvPasswordHint.setText("密码");

		// 输入用户名
		userNameEt = (EditText) findViewById(R.id.register_pwd_name_et);
		LinearLayout userName_tips = (LinearLayout) findViewById(R.id.register_pwd_hint_layout);
		HintUtil.hideHint(userName_tips, userNameEt);
		userNameEt.addTextChangedListener(this);
		// 确认按钮
		confirmBtn = (Button) findViewById(R.id.lr_confirm_btn);
		confirmBtn.setText("完成");
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new loading dialog is created and shown on every click, before validation, so
				// the short-password branch must dismiss it itself.
				loadingDialogUtil = new LoadingDialogUtil(
						RegisterPasswordActivity.this);
				loadingDialogUtil.setContent("正在注册...");
				loadingDialogUtil.show();
				// Length is measured on the untrimmed text, unlike the button check. For example,
				// "ab    " has 6 characters and passes even though it trims to "ab".
				if (newPwdEditText.getText().toString().length() < 6) {
					ToastUtil.show(RegisterPasswordActivity.this, "密码格式错误！");
					loadingDialogUtil.dismiss();
				} else {
					// 向服务器提交信息
					Map<String, String> requestMap = new TreeMap<String, String>();
					requestMap.put("mobile", mobileStr);
					requestMap.put("code", verifyCodeStr);
					requestMap.put("userName", userNameEt.getText().toString());
					requestMap
							.put("password", newPwdEditText.getText().toString());
					requestMap.put("zhisland", SMSVerifyActivity.zhisland);
					Gson gson = new Gson();
					String data = gson.toJson(requestMap);
					loadJSON(data);
				}

			}
		});
	}

	private void loadJSON(final String data) {
		// 以POST方式提交加密后的JSON数据
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The JSON is encrypted before being posted, and network work stays off the
					// main thread.
					String userInfo = EncryptionUtil.encrypt(data);
					// 实例化 一个HttpClient2
					BaseBean baseBean = new YueJuHttpClient2(handler)
							.postBeansFromServerForLR(9999, "/v101/common/reg",
									userInfo, 10 * 1000,
									"application/x-www-form-urlencoded",
									"POST");
					// A null bean is treated the same as an exception: the dialog is dismissed and
					// a failure toast is shown.
					if (baseBean != null) {

						Message msg = new Message();
						msg.what = 1;
						msg.obj = baseBean;
						handler.sendMessage(msg);
					} else {
						postRegisterFailed();
					}

				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.show("exception__", "出错了");
					postRegisterFailed();
				}
			}
		}).start();

	}

	private void postRegisterFailed() {
		// Posting through handler runs the dismiss and toast on the thread that created the
		// handler, the main thread, because views cannot be touched from the worker thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (loadingDialogUtil != null) {
					loadingDialogUtil.dismiss();
				}
				ToastUtil.show(RegisterPasswordActivity.this, "注册失败，请稍后重试！");
			}
		});
	}

	// 按钮的可点击性
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String pwd = newPwdEditText.getText().toString().trim();
		String userName = userNameEt.getText().toString().trim();

		// Both fields must be non-empty after trimming. For example, a name of "  " trims to "",
		// which keeps the button disabled.
		if (pwd != null && !"".equals(pwd) && userName != null
				&& !"".equals(userName)) {
			confirmBtn.setEnabled(true);
		} else {
			confirmBtn.setEnabled(false);
		}

	}
}
