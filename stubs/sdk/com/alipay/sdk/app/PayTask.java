/*
 * Stand-in for the Alipay SDK class com.alipay.sdk.app.PayTask (billing): a small local
 * replacement, not the vendor's code. No payment is made: pay answers "not paid" (resultStatus
 * 6001, the user left the payment).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={};result={}";
	}
}
