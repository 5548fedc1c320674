/*
 * Drives a sign-up screen in two stages: the phone-number check that leads to sending a
 * verification code, and the registration request itself. Each network call runs on its own
 * background thread and reports back by sending a Message to the shared handler, which runs on the
 * thread that built the activity (the UI thread) and updates views and dialogs there. The code
 * button stays disabled while a request or countdown is in progress and is re-enabled on every
 * failure path. A successful registration stores the returned user, saves the credentials and
 * opens TradeActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.net.beans.request.GetVerifyRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CloseActivityClass;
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

/**
 * Registers itself as the TextWatcher for all four input fields, so one afterTextChanged callback
 * decides whether the register button is enabled.
 */
public class RegisterActivity extends BaseActivity2 implements
		TextWatcher {
	private EditText name;
	private EditText phone;
	private EditText verify;
	private EditText pwd;
	private Button confirmBtn;
	private String REGISTER_PATH = "/v101/common/reg";
	private final int LOGIN = 3;
	private final String MOBILE_VALIDATE = "/v101/common/mobile/validate/";
	private String phoneNum;
	private RelativeLayout verifyRelativeLayout;
	private Thread thread;
	/**
	 * Seconds left in the code countdown; written by the countdown thread and by firstBtn on the
	 * UI thread.
	 */
	private int time;
	/**
	 * Message what-codes that route background results to the matching branch of handler.
	 */
	private final int TIME = 0;
	private final int INTERNET = 1;
	private final int MOBILE_VALIDATE_CODE = 3;
	private final int FLAG_GET_VERIFY = 2;
	private TextView timeText;
	private TextView tips;
	private LoadingDialogUtil loadingDialogUtil;
	/**
	 * Sent as the "zhisland" field of the registration payload; static, so a value set here
	 * outlives this activity instance, and nothing in this class sets it back to "0".
	 */
	public static String zhisland="0";
	private Button nameDeleteButton; // 输入姓名删除按钮
	private Button phoneNumDeleteButton; // 输入手机号码删除按钮
	private Button verifyDeleteButton; // 验证码删除按钮
	/**
	 * A Handler built without a Looper binds to the creating thread's looper, so every branch
	 * below may touch views even though the messages come from worker threads.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@SuppressLint({ "ResourceAsColor", "HandlerLeak" })
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME:
				// Kept disabled on each tick so the code button cannot be pressed while the
				// countdown runs.
				verifyRelativeLayout.setEnabled(false);
				int tag = msg.arg1;
				timeText.setText(String.valueOf(tag));
				// The tick carrying 0 ends the countdown and restores the button through firstBtn.
				if (tag == 0) {
					firstBtn();
				}
				break;
			case INTERNET:
				loadingDialogUtil.dismiss();
				BaseBean baseBean = (BaseBean) msg.obj;
				ContentBean conentBean = baseBean.getData();
				// The response data is treated as a UserInfo; a null data leaves the stored login
				// user and credentials untouched but still falls through to the state check.
				UserInfo userInfo = (UserInfo) conentBean;
				if (userInfo != null) {
					ToastUtil.show(RegisterActivity.this, "注册成功！");
					// 保存登录用户信息
					AppContent.LOGIN_USER_INFO = userInfo;
					// The phone and password as typed are saved so they can be reused later; the
					// key names are the ones SharedUtil receives here.
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("username", phone.getText().toString());
					map.put("password", pwd.getText().toString());
					SharedUtil.saveSharedData(RegisterActivity.this, map);
					httpClient2.getUserDetailsInfo(userInfo.getUid());
					System.out.println("getUserDetailsInfo "
							+ AppContent.LOGIN_USER_INFO.getAuthToken());
				}
				// The navigation below depends only on the meta state, independent of whether user
				// data came back: 0 opens TradeActivity, 3 offers to stay or leave, anything else
				// shows the server message.
				Meta userMeta = baseBean.getMeta();
				int state = userMeta.getState();
				if (state == 0) {
					startActivity(new Intent(RegisterActivity.this,
							TradeActivity.class));
				} else if (state == 3) {
					new AlertDialogNoTitleDoubleBtnUtil(RegisterActivity.this)
							.seContent(
									"此手机号已经注册！").setCancelText("留在此页")
							.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

								@Override
								public void click() {
									verifyRelativeLayout.setEnabled(true);

								}
							}).setConfirmBtnText("去登录")
							.confirmBtnOnclickListener(
									new DialogConfirmBtnClick() {

										@Override
										public void click() {
											verifyRelativeLayout.setEnabled(true);
											finish();
										}
									}).show();
				} else {
					new AlertDialogNoTitle(RegisterActivity.this).seContent(
							userMeta.getMessage()).show();
					verifyRelativeLayout.setEnabled(true);
				}

				break;
			// 获取验证码返回
			case FLAG_GET_VERIFY:
				BaseBean baseBeanMeta = (BaseBean) msg.obj;
				// A null result re-enables the button so the user can try again.
				if (baseBeanMeta == null) {
					verifyRelativeLayout.setEnabled(true);
					break;
				}
				Meta meta = baseBeanMeta.getMeta();
				// Only state 0 starts the 60-second countdown; any other state re-enables the
				// button and shows the server's message.
				if (meta.getState() == 0) {
					timeCalculater();
					ToastUtil.show(RegisterActivity.this, "验证码已发送！");
				} else if (meta.getState() == 1) {
					verifyRelativeLayout.setEnabled(true);
					new AlertDialogNoTitle(RegisterActivity.this).seContent(
							meta.getMessage()).show();
				} else {
					verifyRelativeLayout.setEnabled(true);
					new AlertDialogNoTitle(RegisterActivity.this).seContent(
							meta.getMessage()).show();
				}
				break;
			// 验证手机号码返回
			case MOBILE_VALIDATE_CODE:
				BaseBean baseBeanMeta_mobile = (BaseBean) msg.obj;
				if (baseBeanMeta_mobile != null) {
					Meta meta_mobile = baseBeanMeta_mobile.getMeta();
					// State 0 from the validation call shows the already-registered dialog;
					// leaving with the confirm button finishes this activity.
					if (meta_mobile.getState() == 0) {
						verifyRelativeLayout.setEnabled(true);
						new AlertDialogNoTitleDoubleBtnUtil(
								RegisterActivity.this)
								.seContent(
										"此手机号已经注册！").setCancelText("留在此页")
								.cancelBtnOnclickListener(
										new DialogConfirmBtnClick() {

											@Override
											public void click() {
												verifyRelativeLayout
														.setEnabled(true);
											}
										}).setConfirmBtnText("去登录")
								.confirmBtnOnclickListener(
										new DialogConfirmBtnClick() {

											@Override
											public void click() {
												verifyRelativeLayout
														.setEnabled(true);
												finish();

											}
										}).show();
					} else if (2 == meta_mobile.getState()) {
						// State 2 moves on to requesting the code; it runs on a new thread because
						// postVerifyRequest blocks on the network.
						Runnable runnable = new Runnable() {
							public void run() {
								postVerifyRequest(phoneNum);
							}
						};
						thread = new Thread(runnable);
						thread.start();
					} else if (meta_mobile.getState() == 22 || meta_mobile.getState()==25) {
						zhisland="1";
						verifyRelativeLayout.setEnabled(true);
						new AlertDialogNoTitleDoubleBtnUtil(
								RegisterActivity.this)
								.seContent(
										"您好，您是否想使用正和岛账号直接登录？")
								.setCancelText("不使用")
								.cancelBtnOnclickListener(
										new DialogConfirmBtnClick() {

											// The cancel choice still goes on to request a
											// verification code, the same as state 2.
											@Override
											public void click() {
												Runnable runnable = new Runnable() {
													public void run() {
														postVerifyRequest(phoneNum);
													}

												};
												thread = new Thread(runnable);
												thread.start();

											}
										}).setConfirmBtnText("使用")
								.confirmBtnOnclickListener(
										new DialogConfirmBtnClick() {

											// The confirm choice only re-enables the button and
											// requests no code.
											@Override
											public void click() {
												verifyRelativeLayout
														.setEnabled(true);
											}
										}).show();

					} else if (7 == meta_mobile.getState()) {
						verifyRelativeLayout.setEnabled(true);
						new AlertDialogNoTitle(RegisterActivity.this)
								.seContent("手机号格式错误").show();
					} else {
						verifyRelativeLayout.setEnabled(true);
						new AlertDialogNoTitle(RegisterActivity.this)
								.seContent(meta_mobile.getMessage()).show();
					}

				} else {
					verifyRelativeLayout.setEnabled(true);
				}
				break;
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// 添加到list 集合中， 方便销毁每个activity
		CloseActivityClass.activityList.add(this);
		initView();
	}

	/**
	 * Switches the button into countdown look and starts a thread that posts one TIME message per
	 * remaining second.
	 */
	@SuppressLint("ResourceAsColor")
	protected void timeCalculater() {
		verifyRelativeLayout.setBackgroundColor(getResources().getColor(
				R.color.meeting_list_gray_3));
		timeText.setVisibility(View.VISIBLE);
		tips.setText("s 后重新获取");
		// Example: time starts at 60; messages for 60 and 59 are queued back to back with a
		// one-second delay, then each later value is posted after a one-second sleep, so the 0
		// tick arrives about 60 seconds after the start.
		time = 60;
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The loop stops once time drops below 0, which firstBtn also forces by setting
				// time to -1.
				while (time >= 0) {
					Message message = new Message();
					message.arg1 = time;
					message.what = TIME;
					handler.sendMessageDelayed(message, 1000);
					// The first pass skips the sleep so the first number shows one second after
					// the code is sent.
					if (time != 60) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					LogUtil.show("timeupdata", time + "");
					time--;
				}
			}
		}).start();

	}

	/**
	 * Restores the code button to its idle state, re-enabled, orange, counter hidden and reset to
	 * "60".
	 */
	private void firstBtn() {
		verifyRelativeLayout.setEnabled(true);
		verifyRelativeLayout.setBackgroundColor(getResources().getColor(
				R.color.orange));
		timeText.setVisibility(View.GONE);
		timeText.setText("60");
		tips.setText("获取验证码");
		// Setting -1 makes the countdown thread's loop condition fail on its next check.
		time = -1;
	}

	/**
	 * The password field is looked up twice by the same id (as newPwdEditText and as pwd), which
	 * is what the CutPasteId suppression covers.
	 */
	@SuppressLint("CutPasteId")
	private void initView() {

		PageTitleUtil.cancelSetting(this);
		PageTitleUtil.setPagename(this, getIntent().getStringExtra("pagename"));
		// 用户协议
		TextView userAgreementTextView = (TextView) findViewById(R.id.register_user_agreement);
		userAgreementTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 跳转到一个TextView 类似用户协议的页面来 告诉用户 软件的使用协议
				startActivity(new Intent(RegisterActivity.this,
						UserAgreementActivity.class));
			}
		});
		
		((TextView)findViewById(R.id.password_input_tips)).setText("密码");

		name = (EditText) findViewById(R.id.register_name_et);
		LinearLayout nameLayout= (LinearLayout) findViewById(R.id.register_name_hint_layout);
		HintUtil.hideHint(nameLayout, name);
		nameDeleteButton = (Button) findViewById(R.id.regist_page_delete_name_btn);
		DeleteStringUtil.delectString(name, nameDeleteButton);
		EditText newPwdEditText = (EditText) findViewById(R.id.new_password_et);
		LinearLayout pwdTipsLayout= (LinearLayout) findViewById(R.id.new_password_hint_layout);
		HintUtil.hideHint(pwdTipsLayout, newPwdEditText);
		DeleteStringUtil.delectString(this, newPwdEditText);
		//密码框添加可见按钮
		DeleteStringUtil.pwdVisibility(this, newPwdEditText);

		confirmBtn = (Button) findViewById(R.id.lr_confirm_btn);
		confirmBtn.setText("注册");
		phone = (EditText) findViewById(R.id.register_phone_mun_et);
		verify = (EditText) findViewById(R.id.register_verify_num_et);
		
		phoneNumDeleteButton = (Button) findViewById(R.id.regist_page_delete_phone_num_btn);
		verifyDeleteButton = (Button) findViewById(R.id.regist_page_delete_verfy_btn);
		DeleteStringUtil.delectString(phone, phoneNumDeleteButton);
		DeleteStringUtil.delectString(verify, verifyDeleteButton);
		
		// Same view as newPwdEditText above.
		pwd = (EditText) findViewById(R.id.new_password_et);
		name.addTextChangedListener(this);
		phone.addTextChangedListener(this);
		pwd.addTextChangedListener(this);
		verify.addTextChangedListener(this);
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 在请求之前开始进度条显示
				MobclickAgent.onEvent(RegisterActivity.this, "003");
				// A new loading dialog is made on each click; every result path dismisses it,
				// through the INTERNET branch, the password check or postRegisterFailed.
				loadingDialogUtil = new LoadingDialogUtil(RegisterActivity.this);
				loadingDialogUtil.setContent("正在注册...");
				loadingDialogUtil.show();
				// Saved user info under this preferences name is cleared before the attempt, even
				// when the password check then rejects it.
				getSharedPreferences("user_info_spf_name", MODE_PRIVATE).edit()
						.clear().commit();
				// Passwords shorter than 6 characters are rejected locally and no request is sent.
				if (pwd.getText().toString().length() < 6) {
					ToastUtil.show(RegisterActivity.this, "密码格式错误！");
					loadingDialogUtil.dismiss();
				} else {
					// TreeMap serialises keys in sorted order, so the JSON always lists code,
					// mobile, password, userName, zhisland in that order.
					Map<String, String> map = new TreeMap<String, String>();
					map.put("mobile", phone.getText().toString());
					map.put("code", verify.getText().toString());
					map.put("userName", name.getText().toString());
					map.put("password", pwd.getText().toString());
					map.put("zhisland", zhisland);
					Gson gson = new Gson();
					String data = gson.toJson(map);
					loadJSON(data);
				}

			}
		});

		// These three views are found after the listeners are set but still inside onCreate, so
		// they are ready before any click or handler message can use them.
		verifyRelativeLayout = (RelativeLayout) findViewById(R.id.regster_get_num_layout);
		timeText = (TextView) findViewById(R.id.register_time_tv);
		tips = (TextView) findViewById(R.id.register_time_tips);
		verifyRelativeLayout.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View arg0) {
				MobclickAgent.onEvent(RegisterActivity.this, "002");
				// 在这里开启获取验证码
				verifyRelativeLayout.setEnabled(false);
				phoneNum = phone.getText().toString().trim();
				// Only a non-blank, trimmed number is sent; an empty one re-enables the button and
				// shows a toast.
				if(phoneNum!=null&&!"".equals(phoneNum)){
					Runnable runnable = new Runnable() {
						public void run() {
							// The mobile number is sent as encrypted JSON in form-encoded form,
							// and the result, possibly null, goes to the MOBILE_VALIDATE_CODE
							// branch.
							Map<String, String> map = new TreeMap<String, String>();
							map.put("mobile", phoneNum);
							Gson gson = new Gson();
							String json = gson.toJson(map);
							String mobileJSON = null;
							try {
								mobileJSON = EncryptionUtil.encrypt(json);
							} catch (Exception e) {
								e.printStackTrace();
							}
							YueJuHttpClient2 httpClient = new YueJuHttpClient2(handler);
							String url = "/v101//patch/common/mobile/validate";
							BaseBean baseBean = httpClient.postBeansFromServerForLR(
									9999, url, mobileJSON,
									10000,
									"application/x-www-form-urlencoded", "POST");
							Message message = new Message();
							message.what = MOBILE_VALIDATE_CODE;
							message.obj = baseBean;
							handler.sendMessage(message);
						}
					};
					new Thread(runnable).start();
				}else{
					verifyRelativeLayout.setEnabled(true);
					ToastUtil.show(RegisterActivity.this, "手机号不能为空");
				}

			}
		});

	}

	private String PATH_VERIFY_CODE = "/common/vf";

	/**
	 * web获取验证码
	 * **/
	private void postVerifyRequest(String data) {
		// Blocks on the network, so it is only called from background threads; the bean is sent as
		// JSON and the result, null included, goes to the FLAG_GET_VERIFY branch.
		try {
			LogUtil.show("userInfo", data);
			GetVerifyRequestBean verifyRequestBean = new GetVerifyRequestBean();
			verifyRequestBean.setMobile(data);
			YueJuHttpClient2 httpClient = new YueJuHttpClient2(handler);
			BaseBean baseBean = httpClient.postBeansFromServer(
					9999, PATH_VERIFY_CODE,
					verifyRequestBean, 10000,
					"application/json", "POST");
			Message message = new Message();
			message.what = FLAG_GET_VERIFY;
			message.obj = baseBean;
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// The register button is enabled only while name, phone, code and password are all
		// non-empty; the Editable argument is ignored because all four fields are checked on each
		// change.
		if ("".equals(name.getText().toString())
				|| "".equals(phone.getText().toString())
				|| "".equals(verify.getText().toString())
				|| "".equals(pwd.getText().toString())) {
			confirmBtn.setEnabled(false);
		} else {
			confirmBtn.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Encrypts the registration JSON and posts it on a background thread; a non-null result goes
	 * to the INTERNET branch, while a null result or any exception goes through
	 * postRegisterFailed.
	 */
	private void loadJSON(final String data) {
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					String userInfo = EncryptionUtil.encrypt(data);
					LogUtil.show("userInfo", userInfo);
					LogUtil.show("dsfaerdgfd", userInfo);
					YueJuHttpClient httpClient = new YueJuHttpClient(handler);
					BaseBean baseBean = httpClient.postBeansFromServerForLR(
							9999, REGISTER_PATH,
							userInfo, 10000,
							"application/x-www-form-urlencoded", "POST");
					if (baseBean != null) {
						Message message = new Message();
						message.what = INTERNET;
						message.obj = baseBean;
						handler.sendMessage(message);
					} else {
						postRegisterFailed();
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.show("exception__", "出错了");
					postRegisterFailed();
				}
			}
		};
		Thread thread = new Thread(runnable);
		thread.start();
	}

	/**
	 * Runs on the handler's thread so the loading dialog can be dismissed and a failure toast
	 * shown from a worker thread.
	 */
	private void postRegisterFailed() {
		handler.post(new Runnable() {
			public void run() {
				loadingDialogUtil.dismiss();
				ToastUtil.show(RegisterActivity.this, "注册失败，请重试！");
			}
		});
	}
}
