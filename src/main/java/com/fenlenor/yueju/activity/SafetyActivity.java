package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.BindWx300ResponseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.CurrentUserMobileBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.util.AlertDialogHavaTitleUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;

/**
 * 账号与安全界面（由设置页面、评价红包的“去更改”进入）：
 * 显示绑定的手机号，修改密码，绑定/解除绑定接收红包的微信号
 */
public class SafetyActivity extends BaseActivity {

	/**
	 * 绑定微信时的加载对话框
	 */
	private static LoadingDialogUtil loadingDialogUtil;
	/**
	 * Set when this page starts a WeChat authorization, so WXEntryActivity sends the result to
	 * bindWXHandler; the other pages that bind WeChat clear it when they start theirs.
	 */
	public static boolean isBindWX = false;

	/**
	 * 微信授权回调：0 授权成功后绑定微信（obj 为授权code），1、2 关闭加载对话框
	 */
	public static Handler bindWXHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (loadingDialogUtil != null) {
					loadingDialogUtil.dismiss();
				}
				String code = (String) msg.obj;
				httpClient.bindWx(code, "");
				break;
			case 1:
			case 2:
				if (loadingDialogUtil != null) {
					loadingDialogUtil.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};

	private TextView phoneNumberTv;
	private TextView wxAccountTv;
	/** 是否已绑定微信（用户信息 isBindWX："1" 已绑定） **/
	private boolean hasBindWx = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safety);

		PageTitleUtil.cancelSetting(this);
		PageTitleUtil.setPagename(this, "账号与安全");

		phoneNumberTv = (TextView) findViewById(R.id.tv_phone_number);
		wxAccountTv = (TextView) findViewById(R.id.wx_already_bind_wx_account_val_tv);

		// 修改密码
		RelativeLayout pwdLayout = (RelativeLayout) findViewById(R.id.pwd_old_layout);
		pwdLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SafetyActivity.this, PwdOldActivity.class));
			}
		});

		// 微信：未绑定时授权并绑定，已绑定时确认后解除绑定
		RelativeLayout wxLayout = (RelativeLayout) findViewById(R.id.my_wx_bind_info_layout);
		wxLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!hasBindWx) {
					bindWx();
				} else {
					new AlertDialogHavaTitleUtil(SafetyActivity.this)
							.seTitle("解除绑定？")
							.seContent("解除后，此微信号将不再接收易选型发来的红包。")
							.setCancelText("取消")
							.confirmBtnOnclickListener(new DialogConfirmBtnClick() {
								@Override
								public void click() {
									httpClient.cancleBindWx();
								}
							}).show();
				}
			}
		});

		if (AppContent.USER_DETIALS_INFO != null) {
			setWxBindInfo(AppContent.USER_DETIALS_INFO.getUserInfo());
		}
		httpClient.getCurrentUserMobile();
	}

	/**
	 * 微信绑定状态：isBindWX 为 "1" 时显示微信昵称，为 "0" 时显示未绑定
	 */
	private void setWxBindInfo(User400BaseInfoVo userInfo) {
		if (userInfo == null) {
			return;
		}
		hasBindWx = "1".equals(userInfo.getIsBindWX());
		if (hasBindWx) {
			wxAccountTv.setText(userInfo.getWxNickName());
		} else {
			wxAccountTv.setText("未绑定");
		}
	}

	/**
	 * Starts the WeChat authorization with this page as the receiver of its result.
	 */
	private void bindWx() {
		if (!SocialStageUtil.isWXAppInstalledAndSupported(this)) {
			ToastUtil.show(this, "您尚未安装微信");
		} else {
			loadingDialogUtil = new LoadingDialogUtil(this);
			loadingDialogUtil.show();
			isBindWX = true;
			LoginPage300Activity.isBindWX = false;
			MineOrOtherEvaluationList440Activity.isBindWX = false;
			EvaluationDetail440Activity.isBindWX = false;
			OrganizationProductDetailPageActivity.isBindWX = false;
			SocialStageUtil.getWxOpenId(this);
		}
	}

	/**
	 * 当前用户的手机号
	 */
	@Override
	protected void responseGetCurrentUserResponseBean(ContentBean data) {
		super.responseGetCurrentUserResponseBean(data);
		if (data != null) {
			CurrentUserMobileBean currentUserMobileBean = (CurrentUserMobileBean) data;
			phoneNumberTv.setText(currentUserMobileBean.getMobile());
		}
	}

	/**
	 * 重新获取的用户信息：刷新微信绑定状态
	 */
	@Override
	public void responseGetUsetDetialsInfo(User400BaseInfoVo userInfo) {
		super.responseGetUsetDetialsInfo(userInfo);
		setWxBindInfo(userInfo);
	}

	/**
	 * 绑定微信成功，重新获取绑定信息
	 */
	@Override
	protected void responseBindWx300(BindWx300ResponseBean bindWx300ResponseBean) {
		super.responseBindWx300(bindWx300ResponseBean);
		ToastUtil.show(this, "绑定成功");
		httpClient.getUserDetailsInfo("0");
	}

	/**
	 * 绑定微信失败：状态202时显示服务器的提示
	 */
	@Override
	protected void responsegetHasBindWx(Meta meta) {
		super.responsegetHasBindWx(meta);
		String content;
		if (meta.getState() == 202) {
			content = meta.getMessage();
		} else {
			content = "绑定失败，请重试";
		}
		new AlertDialogNoTitle(this).seContent(content).setCancelText("知道了").show()
				.cencalBtnOnclickListener();
	}

	/**
	 * 264：解除绑定微信的结果，成功后重新获取绑定信息
	 */
	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		if (responseCode == 264) {
			if (meta.getState() == 0) {
				httpClient.getUserDetailsInfo("0");
			} else {
				ToastUtil.show(this, meta.getMessage());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isBindWX = false;
	}
}
