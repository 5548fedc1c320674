/*
 * Stand-in for the Aliyun OSS SDK class com.alibaba.sdk.android.oss.internal.OSSAsyncTask: a small
 * local replacement, not the vendor's code. The handle of one OSSClient.asyncPutObject call.
 */
package com.alibaba.sdk.android.oss.internal;

public class OSSAsyncTask {

	private volatile boolean canceled;
	private volatile boolean completed;

	/** A task cancelled before it ran stores nothing and calls back nothing. */
	public void cancel() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public boolean isCompleted() {
		return completed;
	}

	public void setCompleted() {
		completed = true;
	}
}
