package com.fenlenor.yueju.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.PageTitleUtil;

/**
 * 关于界面：显示当前安装的版本号（由设置页面进入）
 */
public class AboutYuejuActivity extends BaseActivity {

	/** 版本号 **/
	private TextView versionTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_yueju);

		PageTitleUtil.cancelSetting(this);
		PageTitleUtil.setPagename(this, "关于");

		versionTv = (TextView) findViewById(R.id.version_info_title);
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionTv.setText("V" + info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
