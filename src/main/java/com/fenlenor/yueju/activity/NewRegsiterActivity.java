/*
 * Collects a phone number for sign-up or login and routes it by the server's answer. The watcher
 * enables "next" once the trimmed text is 11 characters long. The click additionally requires a
 * leading "1" before calling httpClient.checkIsYueJuUser. responseMeta sends state 0 to
 * EnterPasswordActivity. State 32 starts a background thread that posts a verification-code
 * request to PATH_VERIFY_CODE through a fresh YueJuHttpClient2. The result returns to the handler
 * as a FLAG_GET_VERIFY message, which opens SendVerifiCodeActivity on state 0. A "pagename" extra
 * switches on the protocol link.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.GetVerifyRequestBean;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.LogUtil;
import com.fenlenor.yueju.util.ToastUtil;

public class NewRegsiterActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Message code that ties postVerifyRequest's result to the matching case in handler.
	 */
	private final int FLAG_GET_VERIFY = 2;
	private String PATH_VERIFY_CODE = "/common/vf";
	private EditText edtPhoneNum;
	private Button btnNext;
	private ImageView imgDelete;
	private Button btnClose;
	private boolean hasResigster=true;// 是否被注册

	private TextView txtShow;
	private TextView txtProtocol;
	private LinearLayout llProtocol;
	/**
	 * Holds the "pagename" extra; it is filled in initView, so onCreate must call initView before
	 * testing it.
	 */
	private String stringExtra;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_new_login);
		// Registers this screen in the shared CloseActivityClass list so code elsewhere can reach
		// it there.
		CloseActivityClass.activityList.add(NewRegsiterActivity.this);

		initView();

		// 带有pagename时显示注册协议
		if (!TextUtils.isEmpty(stringExtra)) {

			llProtocol.setVisibility(View.VISIBLE);
			txtShow.setText("使用手机号注册");
			txtProtocol.setText(Html.fromHtml("<u>约局用户使用协议</u>"));
		}

		// 监听号码输入状态
		edtPhoneNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The length check alone decides the button state, so any 11-character entry
				// enables it. A 10-character entry keeps it disabled and grey.
				if (!TextUtils.isEmpty(edtPhoneNum.getText().toString().trim())
						&& edtPhoneNum.getText().toString().trim().length() == 11) {
					btnNext.setTextColor(getResources().getColor(
							R.color.index_page_meeting_classify_divider_line_color));
					btnNext.setEnabled(true);
					btnNext.setFocusable(true);

				} else {
					btnNext.setEnabled(false);
					btnNext.setFocusable(false);
					btnNext.setTextColor(getResources().getColor(
							R.color.text_next_unenable));
				}

				// 删除框
				if (!TextUtils.isEmpty(edtPhoneNum.getText().toString().trim())) {
					imgDelete.setVisibility(View.VISIBLE);
				} else {
					imgDelete.setVisibility(View.GONE);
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
	}
		/**
		 * Logs an analytics event each time the screen becomes visible.
		 */
		protected void onResume() {
			super.onResume();
			MobclickAgent.onEvent(this,"530");

			};

	/**
	 * 初始化页面控件
	 */
	private void initView() {
		edtPhoneNum = (EditText) findViewById(R.id.edtPhoneNum);
		btnNext = (Button) findViewById(R.id.btnNext);
		stringExtra = getIntent().getStringExtra("pagename");
		txtShow = (TextView) findViewById(R.id.txtShow);
		llProtocol = (LinearLayout) findViewById(R.id.llProtocol);
		txtProtocol = (TextView) findViewById(R.id.txtProtocol);
		TextView next_sign_txt_1 =(TextView) findViewById(R.id.next_sign_txt_1);
		// The escaped quotes render as literal quote marks around "下一步" in the consent line.
		next_sign_txt_1.setText("点击\"下一步\"表示您已同意");
		
		btnClose = (Button) findViewById(R.id.btnClose);
		imgDelete = (ImageView) findViewById(R.id.imgDelete);
		btnClose.setOnClickListener(this);
		imgDelete.setOnClickListener(this);
		txtProtocol.setOnClickListener(this);
		btnNext.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnClose:
			finish();
			break;

		case R.id.btnNext:
			// Both conditions are required: the enabled button only guarantees the length, so an
			// 11-character entry not starting with "1" gets the error toast and no request.
			if (edtPhoneNum.getText().toString().trim().startsWith("1")
					&& edtPhoneNum.getText().toString().trim().length() == 11) {
				httpClient.checkIsYueJuUser(edtPhoneNum.getText().toString()
						.trim());
			} else {
				ToastUtil
						.show(getApplicationContext(), "输入手机号码格式错误");
			}

			break;

		case R.id.imgDelete:
			// Clearing the field fires the watcher, which hides this icon and disables the next
			// button.
			edtPhoneNum.setText("");
			break;

		case R.id.txtProtocol:
			startActivity(new Intent(NewRegsiterActivity.this,
					UserAgreementActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	public void responseMeta(int opCode, Meta meta) {
		super.responseMeta(opCode, meta);

			// opCode is not inspected, so every response reaching this screen is routed only by
			// its state.
			if (meta.getState() == 0) {
				Intent intent = new Intent(getApplicationContext(),
						EnterPasswordActivity.class);
				intent.putExtra("phonenum", edtPhoneNum.getText().toString()
						.trim());
				intent.putExtra("hasRegister", "hasRegister");
				startActivity(intent);
				
			} else if (meta.getState() == 32) {
				// postBeansFromServer returns its BaseBean directly, so the call runs on its own
				// thread to keep it off the UI thread. The result is handed back through handler.
				new Thread(new Runnable() {
					@Override
					public void run() {
						postVerifyRequest(edtPhoneNum.getText().toString().trim());
					}
				}).start();
				
			} else {
				ToastUtil.show(getApplicationContext(), meta.getMessage());
			}
	
	}

	private void postVerifyRequest(String data) {
		try {

			// The mobile string goes to the "/common/vf" path with op code 9999 and the other
			// arguments as given. Any exception is only printed and no message is sent, so the
			// screen just stays as it is.
			LogUtil.show("userInfo", data);
			GetVerifyRequestBean verifyRequestBean = new GetVerifyRequestBean();
			verifyRequestBean.setMobile(data);
			YueJuHttpClient2 client2 = new YueJuHttpClient2(handler);

			BaseBean baseBean = client2.postBeansFromServer(9999,
					PATH_VERIFY_CODE, verifyRequestBean, 10000,
					"application/json", "POST");
			// UI work such as startActivity must not run on this worker thread, so the bean
			// travels to handler, which was created with the activity's main-thread looper.
			Message message = new Message();
			message.what = FLAG_GET_VERIFY;
			message.obj = baseBean;
			handler.sendMessage(message);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			BaseBean baseBeanMeta = null;
			Meta meta;
			switch (msg.what) {

			case FLAG_GET_VERIFY: // 获取验证码结果

				baseBeanMeta = (BaseBean) msg.obj;
				 meta = baseBeanMeta.getMeta();
				// Non-zero states end here silently with no toast.
				if (meta.getState() == 0) {
					System.out.println("成功==" + meta.getMessage());
					Intent intent = new Intent(getApplicationContext(),
							SendVerifiCodeActivity.class);
					intent.putExtra("phonenum", edtPhoneNum.getText().toString().trim());
					intent.putExtra("firstregsiter","firstregsiter");
					startActivity(intent);
				}
				break;

			default:
				break;
			}

		};
	};

}
