/*
 * Stand-in for the Gensee RtSDK (live room SDK) audio callback interface com.gensee.callback.IAudioCallBack: a small local replacement, not the
 * vendor's code.
 */
package com.gensee.callback;

public interface IAudioCallBack {
	void onAudioJoinConfirm(boolean ok);

	void onAudioMicAvailable(boolean available);

	void onAudioMicOpened();

	void onAudioMicClosed();

	void onAudioSpeakerOpened();

	void onAudioSpeakerClosed();

	void onAudioLevel(int level, long userId);
}
