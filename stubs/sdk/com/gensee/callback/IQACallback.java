/*
 * Stand-in for the Gensee RtSDK (live room SDK) Q&A callback interface com.gensee.callback.IQACallback: a small local replacement, not the
 * vendor's code.
 */
package com.gensee.callback;

import com.gensee.qa.QaQuestion;

public interface IQACallback {
	void onQaJoinConfirm(int result);

	void onQaQuestion(QaQuestion question, int state);

	void onQaSettingUpdate(boolean isAutoDispatchQuestion, boolean isAutoPublishQuestion, boolean isQaEnable);
}
