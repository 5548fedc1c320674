package com.fenlenor.yueju.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Enables a button only while an input has text.
 */
public class EdictWithButtonUtil {

	public static void edictWithButton(EditText editText, final Button button) {
		button.setEnabled(editText.getText().length() > 0);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				button.setEnabled(s.length() > 0);
			}
		});
	}
}
