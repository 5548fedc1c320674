package com.fenlenor.yueju.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A hint layout drawn over an input: shown while the input is empty, hidden once it has text.
 */
public class HintUtil {

	public static void hideHint(final LinearLayout hintLayout, EditText editText) {
		hintLayout.setVisibility(editText.getText().length() > 0 ? View.GONE : View.VISIBLE);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				hintLayout.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
			}
		});
	}
}
