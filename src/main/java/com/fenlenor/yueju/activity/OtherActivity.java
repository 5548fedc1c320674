/*
 * Shows another user's home page: onCreate asks httpClient for that user's base info by the "uid"
 * intent extra and builds a MineFragment and an argument bundle. The response comes back through
 * responseGetUserBaseInfo, which attaches the fragment into other_page_layout.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.fragment.MineFragment;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;

/**
 * 加载其他个人主页
 * 
 */
public class OtherActivity extends BaseFragmentActivity {
	private UserBaseInfo userBaseInfo;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private MineFragment fragment;
	private Bundle bundle;
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_other);
		Intent intent = this.getIntent();
		fragmentManager = this.getSupportFragmentManager();
		// The fragment is built once here with the activity's httpClient, but it is only attached
		// later, in responseGetUserBaseInfo.
		fragment = new MineFragment(httpClient);
		bundle = new Bundle();
		httpClient.getUserBaseInfo(intent.getStringExtra("uid"));

		// The uid extra is read a second time here for the fragment's bundle; a missing extra
		// gives null both to the request and to the bundle.
		String uid = intent.getStringExtra("uid");
		bundle.putString("uid", uid);
		bundle.putString("userName", "sdfs");
	}

	@Override
	protected void responseGetUserBaseInfo(UserBaseInfo userBaseInfo) {
		super.responseGetUserBaseInfo(userBaseInfo);
		System.out.println("responseGetUserBaseInfo userBaseInfo ");
		// A null result leaves the page without a fragment; only a non-null one is stored and
		// shows MineFragment, with the bundle built in onCreate as its arguments.
		if (userBaseInfo != null) {
			this.userBaseInfo = userBaseInfo;
			System.out
					.println("responseGetUserBaseInfo userBaseInfo != null");
			fragmentTransaction = fragmentManager.beginTransaction();

			fragment.setArguments(bundle);

			fragmentTransaction.replace(R.id.other_page_layout, fragment);
			fragmentTransaction.commit();
			handler.sendEmptyMessage(0);

		}
	}

	@Override
	protected void responseGetUsetDetialsInfo(User400BaseInfoVo userPhysicsInfo) {
		super.responseGetUsetDetialsInfo(userPhysicsInfo);
	}

}
