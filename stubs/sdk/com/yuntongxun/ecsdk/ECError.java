/*
 * Stand-in for the Yuntongxun ECSDK class com.yuntongxun.ecsdk.ECError: a small local replacement,
 * not the vendor's code. The outcome of an ECSDK call.
 */
package com.yuntongxun.ecsdk;

public class ECError {
	public int errorCode;
	public String errorMsg;

	public ECError(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}
}
