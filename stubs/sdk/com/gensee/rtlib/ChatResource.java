/*
 * Stand-in for the Gensee RtSDK (live room SDK) class com.gensee.rtlib.ChatResource (loads the chat emoticon resources): a small local replacement,
 * not the vendor's code. The stand-in chat carries plain text, so there is nothing to load.
 */
package com.gensee.rtlib;

import android.content.Context;

public class ChatResource {

	public static void initChatResource(Context context) {
	}
}
