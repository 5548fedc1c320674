package com.fenlenor.yueju.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.widget.SwitchView;

/**
 * Wires an input's clear button and password-visibility switch.
 */
public class DeleteStringUtil {

	/**
	 * Puts the cursor at the end of the text, e.g. after the input type changes.
	 */
	public static void setSelectionPosition(EditText editText) {
		editText.setSelection(editText.getText().length());
	}

	/**
	 * The button shows while the input has text and clears it when tapped.
	 */
	public static void delectString(final EditText editText, final Button button) {
		button.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				button.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText("");
				button.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Same as delectString(EditText, Button), with the page's clear button
	 * (R.id.delect_conten_btmn).
	 */
	public static void delectString(Context context, EditText editText) {
		Button button = (Button) ((Activity) context).findViewById(R.id.delect_conten_btmn);
		if (button != null) {
			delectString(editText, button);
		}
	}

	/**
	 * The page's switch (R.id.switch_password_visiable_btn) shows the password when on and hides
	 * it when off.
	 */
	public static void pwdVisibility(Context context, final EditText editText) {
		final SwitchView viewSwitch = (SwitchView) ((Activity) context)
				.findViewById(R.id.switch_password_visiable_btn);
		if (viewSwitch == null) {
			return;
		}
		viewSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(View view) {
				viewSwitch.setOpened(true);
				editText.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				setSelectionPosition(editText);
			}

			@Override
			public void toggleToOff(View view) {
				viewSwitch.setOpened(false);
				editText.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				setSelectionPosition(editText);
			}
		});
	}
}
