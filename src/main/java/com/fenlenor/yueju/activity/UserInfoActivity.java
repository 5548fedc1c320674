package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.CityInfo;
import com.fenlenor.yueju.net.beans.FieldInfo;
import com.fenlenor.yueju.net.beans.Trade;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CheckUserInfoCompletionUtil;
import com.fenlenor.yueju.util.PageTitleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息界面：显示自己的资料，并进入各项资料的编辑页面（姓名、公司、职位、常驻城市、个人简介、公司简介、行业、领域）。
 * extras: uid（自己的页面传 "0" 或自己的uid）；pageType 为 "completion" 时是资料完善模式，completionTag 为完善后要做的事
 * （发局、预约、应局），needAuth 为 true 时完善后进入身份认证页面，fromType 为来源页面。
 */
public class UserInfoActivity extends BaseActivity2 implements View.OnClickListener {

	/** 编辑页面的请求码 **/
	private static final int REQUEST_EDIT_USER_INFO = 1;

	private String pageType;
	private boolean needAuth;
	private String completionTag;

	private ImageView avatarIv;
	private TextView userNameTv;
	private TextView companyTv;
	private TextView jobTv;
	private TextView cityTv;
	private TextView userIntroTv;
	private TextView companyIntroTv;
	private TextView tradeTv;
	private TextView fieldTv;

	/** 最近一次获取的用户信息，打开编辑页面时带入当前值 **/
	private User400BaseInfoVo userInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);

		pageType = getIntent().getStringExtra("pageType");
		needAuth = getIntent().getBooleanExtra("needAuth", false);
		completionTag = getIntent().getStringExtra("completionTag");

		PageTitleUtil.cancelSetting(this);
		PageTitleUtil.setPagename(this, "个人信息");

		avatarIv = (ImageView) findViewById(R.id.user_photo_iv);
		userNameTv = (TextView) findViewById(R.id.usetinfo_username_ev);
		companyTv = (TextView) findViewById(R.id.usetinfo_company_tv);
		jobTv = (TextView) findViewById(R.id.usetinfo_job_tv);
		cityTv = (TextView) findViewById(R.id.usetinfo_city_tv);
		userIntroTv = (TextView) findViewById(R.id.usetinfo_user_intro_tv);
		companyIntroTv = (TextView) findViewById(R.id.usetinfo_company_intro_tv);
		tradeTv = (TextView) findViewById(R.id.usetinfo_trade_tv);
		fieldTv = (TextView) findViewById(R.id.usetinfo_field_tv);

		((RelativeLayout) findViewById(R.id.userinfo_username_layout)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.userinfo_company_layout)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.userinfo_job_layout)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.userinfo_city_layout)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.userinfo_user_intro_layouy)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.userinfo_company_intro_layout)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.userinfo_user_trade_layouy)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.userinfo_company_field_layout)).setOnClickListener(this);

		// 资料完善模式：显示要完善资料才能做的事和完成按钮
		RelativeLayout completionTagLayout = (RelativeLayout) findViewById(R.id.userinfo_completion_tag_layout);
		Button completionConfirmBtn = (Button) findViewById(R.id.completion_confirm_btn);
		if ("completion".equals(pageType)) {
			completionTagLayout.setVisibility(View.VISIBLE);
			completionConfirmBtn.setVisibility(View.VISIBLE);
			if (completionTag != null) {
				TextView completionTagTv = (TextView) findViewById(R.id.userinfo_completion_tag_tv);
				completionTagTv.setText("请完善姓名、头像、公司和职位后再" + completionTag);
			}
			completionConfirmBtn.setOnClickListener(this);
		} else {
			completionTagLayout.setVisibility(View.GONE);
			completionConfirmBtn.setVisibility(View.GONE);
		}

		httpClient2.getUserDetailsInfo("0");
	}

	/**
	 * 自己的详细资料
	 */
	@Override
	public void responseGetUsetDetialsInfo(User400BaseInfoVo data) {
		super.responseGetUsetDetialsInfo(data);
		if (data == null) {
			return;
		}
		userInfo = data;
		AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", data.getHeaderUrl()), avatarIv, null, null);
		userNameTv.setText(data.getUserName());
		companyTv.setText(data.getCompanyName());
		jobTv.setText(data.getPosition());
		userIntroTv.setText(data.getIntroduce());
		companyIntroTv.setText(data.getCompanyIntroduce());

		StringBuilder cities = new StringBuilder();
		if (data.getCityList() != null) {
			for (CityInfo cityInfo : data.getCityList()) {
				if (cities.length() > 0) {
					cities.append(" ");
				}
				cities.append(cityInfo.getName());
			}
		}
		cityTv.setText(cities.toString());

		StringBuilder trades = new StringBuilder();
		if (data.getIndustryList() != null) {
			for (Trade trade : data.getIndustryList()) {
				if (trades.length() > 0) {
					trades.append(" ");
				}
				trades.append(trade.getName());
			}
		}
		tradeTv.setText(trades.toString());

		StringBuilder fields = new StringBuilder();
		if (data.getFieldList() != null) {
			for (FieldInfo fieldInfo : data.getFieldList()) {
				if (fields.length() > 0) {
					fields.append(" ");
				}
				fields.append(fieldInfo.getName());
			}
		}
		fieldTv.setText(fields.toString());
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.userinfo_username_layout:
			intent.setClass(this, UserOrCompanyNameActivity.class);
			intent.putExtra("pagename", "姓名");
			intent.putExtra("hint", "请填写真实姓名");
			intent.putExtra("text", userNameTv.getText().toString());
			intent.putExtra("isMine", true);
			break;
		case R.id.userinfo_company_layout:
			intent.setClass(this, UserOrCompanyNameActivity.class);
			intent.putExtra("pagename", "公司");
			intent.putExtra("hint", "请填写公司名称");
			intent.putExtra("text", companyTv.getText().toString());
			intent.putExtra("isMine", true);
			break;
		case R.id.userinfo_job_layout:
			intent.setClass(this, UserOrCompanyNameActivity.class);
			intent.putExtra("pagename", "职位");
			intent.putExtra("hint", "请填写职位");
			intent.putExtra("text", jobTv.getText().toString());
			intent.putExtra("isMine", true);
			break;
		case R.id.userinfo_city_layout:
			intent.setClass(this, CityChoiceActivity.class);
			if (userInfo != null && userInfo.getCityList() != null && userInfo.getCityList().size() > 0) {
				ArrayList<String> cityNames = new ArrayList<String>();
				for (CityInfo cityInfo : userInfo.getCityList()) {
					cityNames.add(cityInfo.getName());
				}
				intent.putStringArrayListExtra("text", cityNames);
			}
			break;
		case R.id.userinfo_user_intro_layouy:
			intent.setClass(this, IntroActivity.class);
			intent.putExtra("pagename", "个人简介");
			if (userInfo != null && userInfo.getIntroduce() != null) {
				intent.putExtra("text", userInfo.getIntroduce());
			}
			break;
		case R.id.userinfo_company_intro_layout:
			intent.setClass(this, IntroActivity.class);
			intent.putExtra("pagename", "公司简介");
			if (userInfo != null && userInfo.getCompanyIntroduce() != null) {
				intent.putExtra("text", userInfo.getCompanyIntroduce());
			}
			break;
		case R.id.userinfo_user_trade_layouy:
			intent.setClass(this, TradeActivity.class);
			intent.putExtra("fromPage", "confirm");
			ArrayList<Integer> industryIds = new ArrayList<Integer>();
			if (userInfo != null && userInfo.getIndustryList() != null) {
				for (Trade trade : userInfo.getIndustryList()) {
					industryIds.add(trade.getId());
				}
			}
			intent.putIntegerArrayListExtra("industryIds", industryIds);
			break;
		case R.id.userinfo_company_field_layout:
			intent.setClass(this, FieldActivity.class);
			intent.putExtra("fromPage", "confirm");
			ArrayList<Integer> fieldIds = new ArrayList<Integer>();
			if (userInfo != null && userInfo.getFieldList() != null) {
				for (FieldInfo fieldInfo : userInfo.getFieldList()) {
					fieldIds.add(Integer.valueOf(fieldInfo.getId()));
				}
			}
			intent.putIntegerArrayListExtra("fieldIds", fieldIds);
			break;
		case R.id.completion_confirm_btn:
			completionConfirm();
			return;
		default:
			return;
		}
		startActivityForResult(intent, REQUEST_EDIT_USER_INFO);
	}

	/**
	 * 资料完善模式的完成按钮：必填资料齐全后，需要认证时进入身份认证页面，否则回到来源页面
	 */
	private void completionConfirm() {
		if (!CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)) {
			new AlertDialogNoTitle(this).seContent("请完善姓名、头像、公司和职位信息").setCancelText("我知道了").show();
			return;
		}
		if (needAuth) {
			Intent intent = new Intent(this, AuthenticationActivity.class);
			intent.putExtra("uid", AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
			intent.putExtra("page", "UserInfoActivity");
			startActivity(intent);
		} else {
			finish();
		}
	}

	/**
	 * 编辑页面的结果：姓名 99、公司 6、职位 8、个人简介 0、公司简介 5、城市 4 都以 "intro" 带回新值；
	 * 行业、领域在编辑页面已提交，重新获取资料
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_EDIT_USER_INFO || data == null) {
			return;
		}
		if (resultCode == TradeActivity.TRADE_ACTIVITY_RESULT
				|| resultCode == FieldActivity.FIELD_ACTIVITY_RESULT
				|| resultCode == 4) {
			httpClient2.getUserDetailsInfo("0");
			return;
		}
		if (!data.hasExtra("intro")) {
			return;
		}
		String intro = data.getStringExtra("intro");
		switch (resultCode) {
		case 99:
			userNameTv.setText(intro);
			break;
		case 6:
			companyTv.setText(intro);
			break;
		case 8:
			jobTv.setText(intro);
			break;
		case 0:
			userIntroTv.setText(intro);
			if (userInfo != null) {
				userInfo.setIntroduce(intro);
			}
			break;
		case 5:
			companyIntroTv.setText(intro);
			if (userInfo != null) {
				userInfo.setCompanyIntroduce(intro);
			}
			break;
		default:
			break;
		}
	}
}
