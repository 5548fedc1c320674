/*
 * Callback interface with two no-argument notifications, show and hidden, for implementers to act
 * on.
 */
package com.fenlenor.yueju.views;

public interface InputWindowListener {
	public void show();
	public void hidden();
}
