/*
 * Decides whether a user's profile is complete enough, returning true only when the required text
 * fields are present and non-empty. One method checks a full response bean against a fixed rule.
 * The other checks a base-info object against a rule chosen by an action type string. In both, the
 * local flag is true when something is missing, and the method returns its negation.
 */
package com.fenlenor.yueju.util;

import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;

public class CheckUserInfoCompletionUtil {
	/**
	 * Requires a non-null bean plus a non-empty user name, header URL, position and company name.
	 * A name equal to either of the two fixed placeholder texts also counts as missing. A null
	 * bean short-circuits the chain, so the method returns false without calling getUserInfo().
	 */
	public static boolean checkUserWithoutType(UserInfo400ResponseBean userDetailInfo) {
		boolean isCompleted = userDetailInfo == null
				|| userDetailInfo.getUserInfo().getUserName() == null
				|| userDetailInfo.getUserInfo().getUserName().equals("")
				|| userDetailInfo.getUserInfo().getUserName().equals("尚未填写姓名")
				|| userDetailInfo.getUserInfo().getUserName().equals("请填写真实姓名")
				|| userDetailInfo.getUserInfo().getHeaderUrl() == null
				|| userDetailInfo.getUserInfo().getHeaderUrl().equals("")
				|| userDetailInfo.getUserInfo().getPosition() == null
				|| userDetailInfo.getUserInfo().getPosition().equals("")
				|| userDetailInfo.getUserInfo().getCompanyName() == null
				|| userDetailInfo.getUserInfo().getCompanyName().equals("");
		return !isCompleted;

	}

	/**
	 * Only "ask" requires just the user name. The four meeting types and "user_authentication"
	 * each require name, header URL, position and company name. Any other type string returns
	 * false. Unlike checkUserWithoutType, placeholder names are accepted here.
	 */
	public static boolean checkUser(User400BaseInfoVo userDetailInfo,String type) {
		boolean isCompleted = false;
		if (type.equals("ask")) {
			isCompleted=userDetailInfo.getUserName() == null
					|| userDetailInfo.getUserName().equals("");
		} else if (type.equals("private_meeting_apply")) {
			isCompleted= userDetailInfo.getUserName() == null
					|| userDetailInfo.getUserName().equals("")
					|| userDetailInfo.getHeaderUrl() == null
					|| userDetailInfo.getHeaderUrl().equals("")
					|| userDetailInfo.getPosition() == null
					|| userDetailInfo.getPosition().equals("")
					|| userDetailInfo.getCompanyName() == null
					|| userDetailInfo.getCompanyName().equals("");
		} else if (type.equals("private_meeting_subscribe")) {
			isCompleted=userDetailInfo.getUserName() == null
					|| userDetailInfo.getUserName().equals("")
					|| userDetailInfo.getHeaderUrl() == null
					|| userDetailInfo.getHeaderUrl().equals("")
					|| userDetailInfo.getPosition() == null
					|| userDetailInfo.getPosition().equals("")
					|| userDetailInfo.getCompanyName() == null
					|| userDetailInfo.getCompanyName().equals("");
		} else if (type.equals("private_meeting_publish")) {
			isCompleted=userDetailInfo.getUserName() == null
					|| userDetailInfo.getUserName().equals("")
					|| userDetailInfo.getHeaderUrl() == null
					|| userDetailInfo.getHeaderUrl().equals("")
					|| userDetailInfo.getPosition() == null
					|| userDetailInfo.getPosition().equals("")
					|| userDetailInfo.getCompanyName() == null
					|| userDetailInfo.getCompanyName().equals("");
		} else if (type.equals("share_meeting_join")) {
			isCompleted=userDetailInfo.getUserName() == null
					|| userDetailInfo.getUserName().equals("")
					|| userDetailInfo.getHeaderUrl() == null
					|| userDetailInfo.getHeaderUrl().equals("")
					|| userDetailInfo.getPosition() == null
					|| userDetailInfo.getPosition().equals("")
					|| userDetailInfo.getCompanyName() == null
					|| userDetailInfo.getCompanyName().equals("");
		} else if (type.equals("user_authentication")) {
			isCompleted=userDetailInfo.getUserName() == null
					|| userDetailInfo.getUserName().equals("")
					|| userDetailInfo.getHeaderUrl() == null
					|| userDetailInfo.getHeaderUrl().equals("")
					|| userDetailInfo.getPosition() == null
					|| userDetailInfo.getPosition().equals("")
					|| userDetailInfo.getCompanyName() == null
					|| userDetailInfo.getCompanyName().equals("");
		} else {
			// 未知类型视为未完善
			isCompleted = true;
		}
		// For example, type "ask" with user name "A" and an empty position leaves isCompleted
		// false, so true is returned.
		return !isCompleted;
	}
}
