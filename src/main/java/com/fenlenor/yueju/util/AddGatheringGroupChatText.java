/*
 * Asks the ECSDK group manager to join the given group with an empty declaration, then reports the
 * outcome from the join callback: a success message to standard output or the error code to the
 * Android log.
 */
package com.fenlenor.yueju.util;

import android.content.Context;
import android.util.Log;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;

public class AddGatheringGroupChatText {

	public static void addGatheringGroupChatText(Context context, String groupID){
		final String groupId = groupID;
		final String declare = "";
		ECGroupManager groupManager = ECDevice.getECGroupManager();
		// The call returns before the join finishes, and the result arrives only through
		// onJoinGroupComplete.
		groupManager.joinGroup(groupId, declare, new ECGroupManager.OnJoinGroupListener() {
			
			@Override
			public void onJoinGroupComplete(ECError error, String groupId) {
				// both 200 and 590017 are treated as a successful join
				if (error.errorCode == 200|| error.errorCode ==590017) {
					System.out.println("ECGroup 申请加入群组成功");
				} else {
					Log.e("ECSDK_Demo", "join group fail , errorCode=" + error.errorCode);
				}
			}
		});
	}
}
