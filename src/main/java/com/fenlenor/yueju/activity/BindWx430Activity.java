/*
 * Binds a mobile number to the WeChat identity passed in as encOpenId, using an 11-digit phone
 * number and a 4-digit code. Text watchers keep both fields numeric and recolor the buttons as
 * input changes. The SMS-code request runs on a worker thread while another thread drives a
 * 60-second countdown, shared with the UI thread through verifyBtnClickAble and curVerifyCounter.
 * A voice-code request is started from cancelDialogHandler after the dialog. Submitting calls
 * mobileBindWx; its response saves the token and asks for user info and an IM token, and a
 * successful IM connect closes the other pages.
 */
package com.fenlenor.yueju.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.BindWxResponseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ImTokenResponseBean;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.net.beans.request.GetVerifyRequestBean;
import com.fenlenor.yueju.net.beans.request.MobileBindWxRequestBean;
import com.fenlenor.yueju.util.AlertDialogHavaTitleSingleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import com.fenlenor.yueju.util.ToastUtil;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;

/**
 * 绑定微信页
 *
 */
public class BindWx430Activity extends BaseActivity implements
		View.OnClickListener {

	private TextView tvBindWx;
	private ImageView phoneCodeDeleteIv;
	private ImageView smsCodeDeleteIv;
	private EditText userPhoneNumEt;
	private EditText userSmsCodeEt;
	private Button getSmsCodeBtn;
	/**
	 * 是否可以点击发送验证码
	 */
	private boolean verifyBtnClickAble = true;

	/**
	 * Read from the launching intent's "encOpenId" extra; submitting sends nothing while it is
	 * null or empty.
	 */
	private String encOpenId;

	/**
	 * 计数器
	 */
	private int curVerifyCounter;
	/**
	 * Receives messages from the voice-code dialog; message 1 requests a voice code and locks both
	 * code buttons for 60 seconds.
	 */
	private Handler cancelDialogHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 1:
					// Counts 60 one-second sleeps, about a minute, then unlocks; an interrupted
					// sleep still counts as one step.
					new Thread() {
						@Override
						public void run() {
							curVerifyCounter = 0;
							while(curVerifyCounter < 60){
								try {
									sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								curVerifyCounter ++;
							}
							verifyBtnClickAble = true;
						}
					}.start();
					// Set on the UI thread right after the thread starts; the thread sleeps a full
					// second before it can change anything.
					verifyBtnClickAble = false;
					//获取语音验证码标志
					clickGetVoiceCode = true;
					String phoneNumStr = userPhoneNumEt.getText().toString();
					GetVerifyRequestBean getVerifyRequestBean = new GetVerifyRequestBean();
					getVerifyRequestBean.setMobile(phoneNumStr);
					// Only locks; this path sends nothing to verifyCodeBtnHandler, so the SMS
					// button text does not change during this countdown.
					httpClient.getVoiceCode(getVerifyRequestBean);
					break ;
			}
		}
	};

	/**
	 * 验证码按钮显示计数器
	 */
	private Handler verifyCodeBtnHandler = new Handler() {
		// Message 0 shows the countdown text in msg.obj on a gray button; message 1 restores the
		// active style with "重新获取".
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 0:
					String showText = (String) msg.obj;
						getSmsCodeBtn.setTextColor(getResources().getColor(R.color.yxx_text_gray_3));
						getSmsCodeBtn.setText(showText);
						getSmsCodeBtn
								.setBackgroundResource(R.drawable.shap_gray_btn_2);
					break;
				case 1:
					// -1 is the ARGB int 0xFFFFFFFF, opaque white.
					getSmsCodeBtn.setTextColor(-1);
					getSmsCodeBtn.setText("重新获取");
					getSmsCodeBtn.setBackgroundResource(R.drawable.selector_new_confirm_btn);
					break;
				default:
					break;
			}
		};
	};

	/**
	 * 关闭本页面handler
	 */
	private Handler closeHandler = new Handler() {
		// Message 1 finishes every activity in ACTIVITY_LIST except Index400PageActivity and
		// UserInfoSupply410PageActivity, so the supply page opened by responseBindWx stays open.
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					for (int i = 0; i < ACTIVITY_LIST.size(); i++) {
						Activity closeActivity = ACTIVITY_LIST.get(i);
						if (!(closeActivity instanceof Index400PageActivity)
								&& !(closeActivity instanceof UserInfoSupply410PageActivity)) {
							closeActivity.finish();
						}
					}
					break;
				default:
					break;
			}
		}
	};

	private String fromPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_wx_430_page);
		// Both values are optional intent extras and may be null.
		fromPage = getIntent().getStringExtra("fromPage");
		encOpenId = getIntent().getStringExtra("encOpenId");
		initView();
	}

	private void initView() {
		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		tvBindWx = (TextView) findViewById(R.id.tv_bind_wx);
		tvBindWx.setOnClickListener(this);
		userPhoneNumEt = (EditText) findViewById(R.id.user_phone_code_et);
		userSmsCodeEt = (EditText) findViewById(R.id.sms_code_et);

		// phoneCodeDeleteIv and getSmsCodeBtn are looked up further down. The watchers only use
		// them on later edits, after initView has run.
		userPhoneNumEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				String phoneNumStr = userPhoneNumEt.getText().toString();
				if (null != phoneNumStr && !phoneNumStr.equals("")) {
					// Non-digit input is stripped and written back, which fires this watcher again
					// with clean text. For example, "138-0013" becomes "1380013". The return skips
					// the rest of this now-outdated pass.
					if (!phoneNumStr.matches("[0-9]+")) {
						phoneNumStr = phoneNumStr.replaceAll("\\D", "");
						userPhoneNumEt.setText(phoneNumStr);
						return;
					}
					phoneCodeDeleteIv.setVisibility(View.VISIBLE);
				}
				String veriCodeStr = userSmsCodeEt.getText().toString();
				// While a countdown is running the button keeps its countdown style, so it is
				// recolored only when unlocked.
				if(verifyBtnClickAble){
					System.out.println("phoneNumStr : " + phoneNumStr.length());
					if(phoneNumStr.length() == 11){
						getSmsCodeBtn.setTextColor(AppParams.COLOR_TEXT_BLACK);
						getSmsCodeBtn.setBackgroundResource(R.drawable.selector_new_confirm_btn);
					}else{
						getSmsCodeBtn.setTextColor(-1);
						getSmsCodeBtn.setBackgroundResource(R.drawable.shap_gray_btn_2);
					}
				}
				// The submit label turns blue only for exactly 11 phone digits and exactly 4 code
				// digits. The same test gates the request in onClick.
				if (phoneNumStr.length() == 11 && veriCodeStr.length() == 4) {
					tvBindWx.setTextColor(getResources().getColor(
							R.color.blue_btn_2));
				} else {
					tvBindWx.setTextColor(getResources().getColor(
							R.color.text_light_gray));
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
		userSmsCodeEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				String phoneNumStr = userPhoneNumEt.getText().toString();

				String veriCodeStr = userSmsCodeEt.getText().toString();

				if (null != veriCodeStr && !veriCodeStr.equals("")) {
					// Same strip-and-rewrite as the phone field: "12a4" becomes "124" and the
					// watcher runs again.
					if (!veriCodeStr.matches("[0-9]+")) {
						veriCodeStr = veriCodeStr.replaceAll("\\D", "");
						userSmsCodeEt.setText(veriCodeStr);
						return;
					}
					smsCodeDeleteIv.setVisibility(View.VISIBLE);
				}
				if (phoneNumStr.length() == 11 && veriCodeStr.length() == 4) {
					tvBindWx.setTextColor(getResources().getColor(
							R.color.blue_btn_2));
				} else {
					tvBindWx.setTextColor(getResources().getColor(
							R.color.text_light_gray));
				}
				System.out.println("CODE ET CLICK!!!");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		phoneCodeDeleteIv = (ImageView) findViewById(R.id.user_phone_code_delete_iv);
		phoneCodeDeleteIv.setOnClickListener(this);
		getSmsCodeBtn = (Button) findViewById(R.id.get_sms_code_btn);
		getSmsCodeBtn.setOnClickListener(this);
		smsCodeDeleteIv = (ImageView) findViewById(R.id.sms_code_delete_iv);
		smsCodeDeleteIv.setOnClickListener(this);
		TextView tvGetVoiceCode = (TextView) findViewById(R.id.tv_get_voice_code);
		tvGetVoiceCode.setOnClickListener(this);
	}

	/**
	 * 是否点击了语音验证码
	 */
	private boolean clickGetVoiceCode = false;

	/**
	 * 通过语音方式接受验证码
	 */
	private void showVoiceCodeDialog() {
		// The dialog gets cancelDialogHandler, the handler whose message 1 starts the voice-code
		// request.
		AlertDialogHavaTitleSingleBtnUtil dialogHavaSingleBtnUtil = new AlertDialogHavaTitleSingleBtnUtil(BindWx430Activity.this,cancelDialogHandler);
		dialogHavaSingleBtnUtil.seContent("验证码将以电话形式通知到您，来电号码为95000000，请注意接听").seTitle("语音验证码").setCancelText("知道了").show();
	}

	@Override
	public void responseGetUserInfo400(
			UserInfo400ResponseBean userInfo400ResponseBean) {
		super.responseGetUserInfo400(userInfo400ResponseBean);
		// The response is cached globally only when present; a null response leaves the previous
		// value.
		if (null != userInfo400ResponseBean) {
			AppContent.USER_DETIALS_INFO = userInfo400ResponseBean;
		}
	}

	@Override
	public void responseGetImToken(ContentBean contentBean) {
		super.responseGetImToken(contentBean);
		if (null != contentBean) {
			// The cast assumes the content is always an ImTokenResponseBean.
			ImTokenResponseBean imTokenResponseBean = (ImTokenResponseBean) contentBean;
			HashMap<String, String> saveMap = new HashMap<String, String>();
			saveMap.put("rong_yun_user_token", imTokenResponseBean.getToken());
			SharedUtil.saveSharedData(this, saveMap);
			String packageName = this.getApplicationInfo().packageName;
			String curProcessName = YueJuApplication
					.getCurProcessName(getApplicationContext());
			// Connects only in the main process, whose name equals the package name. In any other
			// process the token is saved but no connection is made.
			if (packageName.equals(curProcessName)) {
				RongIMClient.connect(imTokenResponseBean.getToken(),
						new RongIMClient.ConnectCallback() {

							@Override
							public void onSuccess(String userId) {
								// Only a successful connect closes the other pages. onError and
								// onTokenIncorrect do nothing, so the pages stay open.
								closeHandler.sendEmptyMessage(1);
							}

							@Override
							public void onError(RongIMClient.ErrorCode errorCode) {

							}

							@Override
							public void onTokenIncorrect() {

							}
						});
			}
		}
	}

	/**
	 * Saves the phone number and the auth token before asking for user info. The extra supply page
	 * opens only when getHasModifyInfo is 0 (the profile needs completing; 1 needs no prompt).
	 * getIMToken is called on every non-null response, and its reply triggers the IM connection.
	 */
	@Override
	protected void responseBindWx(BindWxResponseBean bindWxResponseBean) {
		if(null != bindWxResponseBean){
			HashMap<String, String> map = new HashMap<String, String>();
			// The trimmed number is saved under "username", separately from the auth token.
			map.put("username", userPhoneNumEt.getText().toString().trim());
			SharedUtil.saveSharedData(this, map);
			HashMap<String, String> saveMap = new HashMap<String, String>();
			saveMap.put("token", bindWxResponseBean.getAuthToken());
			SharedUtil.saveSharedData(this, saveMap);
			AppContent.SAVE_USER_TOKEN = bindWxResponseBean.getAuthToken();
			httpClient.getUserInfo400("0");
			if (bindWxResponseBean.getHasModifyInfo() == 1) {
				ToastUtil.show(BindWx430Activity.this, "登录成功！");
			} else if (bindWxResponseBean.getHasModifyInfo() == 0) {
				Intent useInfoSupplyIntent = new Intent(
						BindWx430Activity.this,
						UserInfoSupply410PageActivity.class);
				useInfoSupplyIntent.putExtra(
						"fromPage", "BindWx430Activity");
				useInfoSupplyIntent.putExtra(
						"modifyUserInfo", bindWxResponseBean);
				startActivity(useInfoSupplyIntent);
			}
			httpClient.getIMToken(bindWxResponseBean.getUid());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.back_btn:
				finish();
				break;
			case R.id.tv_bind_wx:
				String phoneNumStr = userPhoneNumEt.getText().toString();
				String veriCodeStr = userSmsCodeEt.getText().toString();
				// Nothing is sent unless there are 11 phone digits, 4 code digits and a non-empty
				// encOpenId. The keyboard is hidden either way.
				if (phoneNumStr.length() == 11 && veriCodeStr.length() == 4 && !(TextUtils.isEmpty(encOpenId))) {
					MobileBindWxRequestBean mobileBindWxRequestBean = new MobileBindWxRequestBean();
					mobileBindWxRequestBean.setEncOpenId(encOpenId);
					mobileBindWxRequestBean.setMobile(phoneNumStr);
					mobileBindWxRequestBean.setSmsCode(veriCodeStr);
					httpClient.mobileBindWx(mobileBindWxRequestBean);
				}
				SoftKeyBoardUtil.hideKeyBoard(BindWx430Activity.this);
				break;
			case R.id.user_phone_code_delete_iv:
				userPhoneNumEt.setText("");
				phoneCodeDeleteIv.setVisibility(View.GONE);
				break;
			case R.id.get_sms_code_btn:
				String phoneNumStr2 = userPhoneNumEt.getText().toString();
				// Shorter or longer numbers are ignored silently.
				if(phoneNumStr2.length() == 11){
					if(verifyBtnClickAble){
						SoftKeyBoardUtil.hideKeyBoard(BindWx430Activity.this);
						// Locked before the request and countdown start, so repeated taps fall
						// into the else branch.
						verifyBtnClickAble = false;
						postVerifyRequest(userPhoneNumEt.getText().toString());
						// Sends 60 updates, "60s重新获取" down to "1s重新获取", one per second. It then
						// restores the button with message 1 and unlocks.
						new Thread() {
							@Override
							public void run() {
								curVerifyCounter = 0;
								while (curVerifyCounter < 60) {
									verifyCodeBtnHandler
											.sendMessage(verifyCodeBtnHandler
													.obtainMessage(0, (60 - curVerifyCounter)
															+ "s重新获取"));
									try {
										sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									curVerifyCounter++;
								}
								verifyCodeBtnHandler.sendEmptyMessage(1);
								verifyBtnClickAble = true;
							}
						}.start();
					} else {
						// The toast appears only once a voice code has been requested; otherwise a
						// tap during the lock does nothing.
						if(clickGetVoiceCode) {
							ToastUtil.show(BindWx430Activity.this, "验证码一分钟内不能重复发送");
						}
					}
				}
				break;
			case R.id.sms_code_delete_iv:
				userSmsCodeEt.setText("");
				smsCodeDeleteIv.setVisibility(View.GONE);
				break;
			case R.id.tv_get_voice_code:
				// A voice code is refused during any lock, and when the number is not 11 digits.
				// Only then is the dialog shown.
				if(!verifyBtnClickAble){
					ToastUtil.show(BindWx430Activity.this, "验证码一分钟内不能重复发送");
					return;
				}
				String phoneNumStr3 = userPhoneNumEt.getText().toString();
				if(phoneNumStr3.length() != 11){
					ToastUtil.show(BindWx430Activity.this,"请输入正确的手机号");
					return;
				}
				showVoiceCodeDialog();
				break;
		}
	}

	/**
	 * Receives the SMS-code request result as FLAG_GET_VERIFY but takes no action on it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch(msg.what) {
				case FLAG_GET_VERIFY:
					break;

			}
		};
	};

	private String PATH_VERIFY_CODE = "/common/vf";
	private final int FLAG_GET_VERIFY = 2;

	/**
	 * 获取验证码
	 */
	private void postVerifyRequest(final String data) {
		// Builds the request for the given number and posts it as JSON to PATH_VERIFY_CODE with a
		// new YueJuHttpClient2 bound to handler. The returned BaseBean is then forwarded to
		// handler.
		new Thread() {
			public void run() {
				try {
					GetVerifyRequestBean getVerifyRequestBean = new GetVerifyRequestBean();
					getVerifyRequestBean.setMobile(data);
					YueJuHttpClient2 httpClient = new YueJuHttpClient2(handler);
					BaseBean result = httpClient.postBeansFromServer(
							9999,
							PATH_VERIFY_CODE, getVerifyRequestBean,
							10000, "application/json",
							"POST");
					Message message = new Message();
					message.what = FLAG_GET_VERIFY;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					// On an exception no message is sent, and the countdown already started in
					// onClick continues regardless.
					e.printStackTrace();
				}
			};
		}.start();
	}
}
