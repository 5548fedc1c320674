/*
 * Callback pair telling a listener when a WheelView starts and stops scrolling.
 */
package com.fenlenor.yueju.views;

public interface OnWheelScrollListener {
	
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
