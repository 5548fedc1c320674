package com.fenlenor.yueju.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard of a page.
 */
public class SoftKeyBoardUtil {

	/**
	 * Hides the keyboard from the page's focused view, if any.
	 */
	public static void hideKeyBoard(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null)
			return;
		View focus = null;
		if (context instanceof Activity) {
			focus = ((Activity) context).getCurrentFocus();
		}
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static void showKeyBoard(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null)
			return;
		View focus = null;
		if (context instanceof Activity) {
			focus = ((Activity) context).getCurrentFocus();
		}
		if (focus != null) {
			imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
		} else {
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}
}
