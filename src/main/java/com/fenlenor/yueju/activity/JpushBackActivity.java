/*
 * Shows a fixed layout and holds no state, requests or handlers.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;

import com.fenlenor.yueju.R;

public class JpushBackActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j_push_back_activity);
    }

}
