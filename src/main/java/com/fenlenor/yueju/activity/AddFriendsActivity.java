package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.PageTitleUtil;

/**
 * 添加好友界面（由我的好友、选择好友页面进入）：从手机通讯录添加好友
 */
public class AddFriendsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friends_page);

		PageTitleUtil.cancelSetting(this);
		PageTitleUtil.setPagename(this, "添加好友");

		// 手机通讯录：通讯录中的用户可申请加为好友，其他联系人可邀请
		RelativeLayout contactLayout = (RelativeLayout) findViewById(R.id.rl_contact_user_layout);
		contactLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddFriendsActivity.this, ContactsPageActivity.class);
				startActivity(intent);
			}
		});
	}
}
