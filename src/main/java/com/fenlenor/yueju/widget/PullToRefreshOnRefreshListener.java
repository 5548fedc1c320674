/*
 * Callbacks for reporting header scroll positions while refreshing and when a pull-to-refresh list
 * resets.
 */
package com.fenlenor.yueju.widget;

public interface PullToRefreshOnRefreshListener {
	void onRefreshing(int scrollY);

	void onRefreshingScroll(int scrollY);

	void onReset();
}
