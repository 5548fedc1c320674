/*
 * First login step: the user enters a phone number, and once it has 11 characters starting with
 * "1", the inherited httpClient checks the number with the server. The answer arrives in
 * responseMeta. State 0 opens EnterPasswordActivity with the number, state 32 posts a
 * verification-code request on a worker thread, and any other state shows the server's message. A
 * state-0 verification reply, delivered through handler, tells the user they are not registered
 * and opens SendVerifiCodeActivity in registration mode.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText edtPhoneNum;
	private Button btnNext, btnClose;
	private ImageView imgDelete;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_new_login);
		// Being listed here lets CloseActivityClass.exitClient act on this screen.
		CloseActivityClass.activityList.add(this);
		initView();
		// The watcher is added after initView because it uses edtPhoneNum, btnNext and imgDelete,
		// which initView assigns.
		edtPhoneNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Next is enabled only at exactly 11 trimmed characters, so 10 or 12 digits keep
				// it disabled.
				if (!TextUtils.isEmpty(edtPhoneNum.getText().toString().trim())
						&& edtPhoneNum.getText().toString().trim().length() == 11) {
					btnNext.setTextColor(getResources().getColor(
							R.color.index_page_meeting_classify_divider_line_color));
					btnNext.setEnabled(true);
					btnNext.setFocusable(true);
				} else {
					btnNext.setTextColor(getResources().getColor(
							R.color.text_next_unenable));
					btnNext.setEnabled(false);
					btnNext.setFocusable(false);
				}
				// 显示清除按钮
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

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "522");
	}

	private void initView() {
		// Both views are hidden on this screen.
		TextView tv = (TextView) findViewById(R.id.next_sign_txt_1);
		tv.setVisibility(View.GONE);
		LinearLayout bt = (LinearLayout) findViewById(R.id.next_sign_txt_2);
		bt.setVisibility(View.GONE);
		edtPhoneNum = (EditText) findViewById(R.id.edtPhoneNum);
		btnNext = (Button) findViewById(R.id.btnNext);
		btnClose = (Button) findViewById(R.id.btnClose);

		imgDelete = (ImageView) findViewById(R.id.imgDelete);

		btnClose.setOnClickListener(this);
		imgDelete.setOnClickListener(this);
		btnNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnClose:
			finish();
			break;
		case R.id.btnNext:
			// The button's length gate does not check the first digit, so an 11-digit number
			// starting with "2" is rejected here with a toast.
			if (!edtPhoneNum.getText().toString().trim().startsWith("1")
					|| (edtPhoneNum.getText().toString().trim().length() != 11)) {
				ToastUtil.show(getApplicationContext(), "输入手机号码格式错误");
			} else {
				httpClient.checkIsYueJuUser(edtPhoneNum.getText().toString()
						.trim());
			}
			break;
		case R.id.imgDelete:
			edtPhoneNum.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		// The three branches are exclusive: 0 leads to the password step, 32 to the verification
		// request, and anything else to a toast.
		if (meta.getState() == 0) {
			Intent intent = new Intent(getApplicationContext(),
					EnterPasswordActivity.class);
			intent.putExtra("phonenum", edtPhoneNum.getText().toString().trim());
			startActivity(intent);
		} else if (meta.getState() == 32) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// The number is read from the field inside the worker thread, when it runs.
					postVerifyRequest(edtPhoneNum.getText().toString().trim());
				}
			}).start();
		} else {
			ToastUtil.show(getApplicationContext(), meta.getMessage());
		}

	}

	// handler 标识
	private final int FLAG_GET_VERIFY = 2;
	/**
	 * Same request path as in EnterPasswordActivity.
	 */
	private String PATH_VERIFY_CODE = "/common/vf";

	// 获取验证码
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FLAG_GET_VERIFY: {
				// The message object is cast to the bean that postVerifyRequest posted. Non-zero
				// states are dropped without any message to the user.
				BaseBean baseBean = (BaseBean) msg.obj;
				Meta meta = baseBean.getMeta();
				if (meta.getState() == 0) {
					System.out.println("成功==" + meta.getMessage());
					ToastUtil.show(getApplicationContext(), "您尚未注册！请完成快速注册步骤");
					Intent intent = new Intent(getApplicationContext(),
							SendVerifiCodeActivity.class);
					intent.putExtra("phonenum", edtPhoneNum.getText().toString()
							.trim());
					// This marker extra plays the role that "forget" plays in
					// EnterPasswordActivity.
					intent.putExtra("daoqinRegsiter", "daoqinRegsiter");
					startActivity(intent);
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
		// Runs on a worker thread. The local httpClient shadows the inherited one and is bound to
		// this screen's handler. If an exception occurs, it is only printed and no message is
		// posted.
		try {
			LogUtil.show("userInfo", data);
			// 对象封装
			GetVerifyRequestBean getVerifyRequestBean = new GetVerifyRequestBean();
			getVerifyRequestBean.setMobile(data);
			YueJuHttpClient2 httpClient = new YueJuHttpClient2(handler);
			BaseBean baseBean = httpClient.postBeansFromServer(
					9999, PATH_VERIFY_CODE,
					getVerifyRequestBean, 10000,
					"application/json", "POST");
			Message msg = new Message();
			msg.what = FLAG_GET_VERIFY;
			msg.obj = baseBean;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
