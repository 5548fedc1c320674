/*
 * Adjusts the device's music-stream volume, audio mode and microphone mute through AudioManager.
 * The three speaker methods set the music volume to the maximum, to zero or to a quarter of the
 * maximum; each prints a line and swallows any exception. The two microphone methods change the
 * mute state directly and let exceptions through.
 */
package com.fenlenor.yueju.util;

import android.content.Context;
import android.media.AudioManager;

public class SoundUtil {
    private static int currVolume;

    /**
     * 切换到通话模式并把媒体音量调到最大
     */
    @SuppressWarnings("deprecation")
    public static void OpenSpeaker(Context mContext) {
        System.out.println("麦克风打开");
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // Switches the audio mode to in-call before raising the volume; the two lowering
            // methods leave the mode as it is.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            // The volume from before the change is kept in currVolume.
            currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // FLAG_SHOW_UI brings up the system volume panel on each change.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 媒体音量调到0
     */
    @SuppressWarnings("deprecation")
    public static void CloseSpeakerToMin(Context mContext) {
        System.out.println("麦克风静音");
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 媒体音量调到最大值的四分之一
     */
    @SuppressWarnings("deprecation")
    public static void CloseSpeaker(Context mContext) {
        System.out.println("麦克风关闭");
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Integer division: a maximum of 15 gives 3.
                audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 4,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void operMic(Context context, boolean open) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Passing true mutes the microphone and shows the closed toast; false unmutes it and shows
        // the opened toast.
        audioManager.setMicrophoneMute(open);
        if (open)
            ToastUtil.show(context, "麦克风已关闭");
        else
            ToastUtil.show(context, "麦克风已打开");

    }

    public static void openrMicWithOutToast(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Unmutes the microphone without a toast.
        audioManager.setMicrophoneMute(false);
    }

}
