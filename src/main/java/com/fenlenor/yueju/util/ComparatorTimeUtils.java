/*
 * Orders a mixed list of push messages and chat conversations by time, oldest first. Push times
 * are strings of seconds and are scaled by 1000 to match the millisecond getSentTime() of a
 * Conversation. An item without a push time sorts after any item that has one.
 */
package com.fenlenor.yueju.util;

import android.text.TextUtils;

import com.fenlenor.yueju.net.beans.PushMessageFirst;

import io.rong.imlib.model.Conversation;

import java.util.Comparator;

/**
 * Description 排序的时间比较器
 * 
 */
public class ComparatorTimeUtils implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		if (lhs instanceof PushMessageFirst) {
			PushMessageFirst left = (PushMessageFirst) lhs;
			if (rhs instanceof Conversation) {
				Conversation rightConversation = (Conversation) rhs;
				if (!TextUtils.isEmpty(left.getTime())) {
					// A time of "1500000000" becomes 1,500,000,000,000 ms before it is compared
					// with the conversation's sent time.
					Long leftLong = Long.valueOf(left.getTime()) * 1000;
					return leftLong.compareTo(rightConversation.getSentTime());
				} else {
					return 1;
				}
			} else {
				PushMessageFirst right = (PushMessageFirst) rhs;
				if (!TextUtils.isEmpty(left.getTime())
						&& !TextUtils.isEmpty(right.getTime())) {
					Long leftLong = Long.valueOf(left.getTime()) * 1000;
					Long rightLong = Long.valueOf(right.getTime()) * 1000;
					return leftLong.compareTo(rightLong);
				} else {
					// Reached when at least one time is empty: false sorts before true, so an
					// empty time sorts last and two empty times compare equal.
					return Boolean.valueOf(TextUtils.isEmpty(left.getTime()))
							.compareTo(TextUtils.isEmpty(right.getTime()));
				}
			}
		} else {
			Conversation left = (Conversation) lhs;
			if (rhs instanceof Conversation) {
				Conversation right = (Conversation) rhs;
				long leftLong = left.getSentTime();
				long rightLong = right.getSentTime();
				return Long.valueOf(leftLong).compareTo(rightLong);

			} else {
				PushMessageFirst right = (PushMessageFirst) rhs;
				if (!TextUtils.isEmpty(right.getTime())) {
					long rightLong = Long.valueOf(right.getTime()) * 1000;
					long leftLong = left.getSentTime();
					return Long.valueOf(leftLong).compareTo(rightLong);
				} else {
					return -1;
				}
			}
		}
	}

}
