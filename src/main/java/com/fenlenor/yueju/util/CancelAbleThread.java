/*
 * A thread that runs super.run and then the overridable doSomeThing, unless cancel was called
 * before run starts; a later cancel only sets isCanceled.
 */
package com.fenlenor.yueju.util;

/**
 * 可取消的Thread
 */
public class CancelAbleThread extends Thread {

	public boolean isCanceled;

	public CancelAbleThread() {
		this.isCanceled = false;
	}

	/**
	 * 取消一个Thread
	 */
	public void cancel() {
		this.isCanceled = true;
	}

	@Override
	public void run() {
		if (!this.isCanceled) {

			super.run();

			doSomeThing();

		}
	}

	/**
	 * 需要覆写的方法
	 */
	public void doSomeThing() {

	}
}
