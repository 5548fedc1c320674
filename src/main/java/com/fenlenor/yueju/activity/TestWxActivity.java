/*
 * Hosts one test button that shows a toast when SocialStageUtil.isWXAppInstalledAndSupported
 * returns false, and implements the WeChat SDK IWXAPIEventHandler so that any request or response
 * passed to it is shown as a short toast and printed to standard output.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;

public class TestWxActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_wx);

        Button btn = (Button) findViewById(R.id.test_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check returns true the click does nothing; only the negative case gives
                // the user feedback.
                if (!SocialStageUtil.isWXAppInstalledAndSupported(TestWxActivity.this)) {
                    ToastUtil.show(TestWxActivity.this, "您尚未安装微信");
                }
            }
        });
	}

    @Override
    public void onReq(BaseReq req) {
        ToastUtil.show(this, "AAA");
        System.out.println("TEST WX API : " + req);
    }

    @Override
    public void onResp(BaseResp resp) {
        ToastUtil.show(this, "BBB");
        System.out.println("TEST WX API : " + resp);
    }
}
