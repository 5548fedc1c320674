/*
 * Shows a confirmation screen with no title bar and a single back control; both that control and
 * the hardware back key call CloseActivityClass.exitClient, and each resume logs an analytics
 * event.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.CloseActivityClass;

public class ApplyLecturerSuccessActivity extends BaseActivity implements
		OnClickListener {

	private RelativeLayout back_btn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_apply_lecturer_sucess);
		// Adds this screen to CloseActivityClass.activityList, where the CloseActivityClass code
		// can reach it later.
		CloseActivityClass.activityList.add(this);
		initView() ;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "502");
	}

	private void initView() {
		back_btn = (RelativeLayout)findViewById(R.id.back_btn) ;
		back_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back_btn:
			CloseActivityClass.exitClient(this);
			break;

		default:
			break;
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){

            CloseActivityClass.exitClient(this);
        }
        // The back key still reaches the superclass after exitClient, so its default handling runs
        // as well.
        return super.onKeyDown(keyCode, event);
    }

}
