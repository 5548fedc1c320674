/*
 * Stand-in for the Yuntongxun ECSDK class com.yuntongxun.ecsdk.ECDevice: a small local replacement,
 * not the vendor's code. Hands out the one group manager.
 */
package com.yuntongxun.ecsdk;

public class ECDevice {

	private static final ECGroupManager GROUP_MANAGER = new ECGroupManager();

	public static ECGroupManager getECGroupManager() {
		return GROUP_MANAGER;
	}
}
