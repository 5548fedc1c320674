/*
 * Shows a plain screen after sharing succeeds, with a back button as its only control. On create
 * it adds itself to CloseActivityClass.activityList, and both the back button and the hardware
 * back key call CloseActivityClass.exitClient.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.CloseActivityClass;

public class ShareIntentionSuccessActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout back_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView adds content, which is why
        // it sits between super.onCreate and the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_share_intention_success);
        CloseActivityClass.activityList.add(this);

        initView();
    }

    private void initView() {

        back_btn = (RelativeLayout) this.findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onEvent(this, "561");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key calls exitClient and then still passes the event to the default
            // handling.
            CloseActivityClass.exitClient(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_btn:
                CloseActivityClass.exitClient(this);

                break;

            default:
                break;
        }
    }
}
