/*
 * Stand-in for the Gensee RtSDK (live room SDK) view com.gensee.view.ChatEditText (chat input box): a small local replacement, not the vendor's
 * code. Without emoticon images the rich text is the plain text.
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ChatEditText extends EditText {

	public ChatEditText(Context context) {
		super(context);
	}

	public ChatEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public String getRichText() {
		return getText().toString();
	}
}
