/*
 * Callback for a WheelView whose value moves from oldValue to newValue.
 */
package com.fenlenor.yueju.views;

public interface OnWheelChangedListener {
	
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
