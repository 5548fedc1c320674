/*
 * Adds nothing to BaseActivity beyond calling its onCreate.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;

public class InitialActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
