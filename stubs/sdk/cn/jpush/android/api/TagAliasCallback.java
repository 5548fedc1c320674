/*
 * Stand-in for the JPush SDK interface cn.jpush.android.api.TagAliasCallback: a small local
 * replacement, not the vendor's code. Told the result of JPushInterface.setAliasAndTags.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
