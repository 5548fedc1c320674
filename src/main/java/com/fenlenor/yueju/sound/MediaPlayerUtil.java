/*
 * Plays queued audio items through one shared static MediaPlayer, so init must run before any
 * other method that touches the player. The thread started by init wakes every 200 ms and, while
 * mediaPlayingStatus is "stop" and the queue has items, posts a message to playHandler.
 * playHandler polls the next item, moves the seek bar highlight to that item's row and calls
 * playVoice(bean). That sets the status to "playing", prepares the player synchronously, resumes
 * from a saved position and starts playback. The completion listener installed by playVoiceList
 * sets the status back to "stop", which lets the thread start the next item. playVoiceList and
 * clearPlayVoiceList replace or empty the queue and the saved list that rePlaySaveVoiceList plays
 * again.
 */
package com.fenlenor.yueju.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.GroupChat420Activity;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.adapter.AudioDetailSeekBarAdapter;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.beans.AudioAlbumResponseBean;
import com.fenlenor.yueju.net.beans.AudioInfoBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.views.AudioPlayButtonView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MediaPlayerUtil {
    /**
     * Id of the item last passed to playVoice(bean); it is the key for looking up the saved play
     * position.
     */
    private static String mVoiceId = "-1";
    /**
     * Null until init runs; clearPlayVoiceList, playVoiceList and playVoice(bean) call it without
     * a null check.
     */
    public static MediaPlayer mediaPlayer = null;

    // 保存待播放的语音列表
    private static List<AudioInfoBean> savedVoiceList = new ArrayList<>();
    /**
     * The polling thread reads its size while playHandler drains it on the handler's thread, which
     * is why a concurrent queue is used.
     */
    private static ConcurrentLinkedQueue<AudioInfoBean> playVoiceQueue = new ConcurrentLinkedQueue<AudioInfoBean>();

    /**
     * playVoice(bean) calls startRunning on this without a null check, while pauseVoice checks for
     * null first.
     */
    public static AudioPlayButtonView audioPlayBtnView = null;

    public static ImageView voiceCircleBgIv = null;

    /**
     * Set when playHandler dequeues an item. Cleared by clearPlayVoiceList, and on completion
     * unless the queue is empty and the floating play bar is visible.
     */
    public static AudioInfoBean curPlayAudioInfoBean = null;

    /**
     * Only playVoiceList(album) assigns it and only clearPlayVoiceList nulls it, so the list-only
     * overload leaves the previous album in place.
     */
    public static AudioAlbumResponseBean curAudioAlbum;

    private static Thread runningThread = null;

    /**
     * Starts true and is private, and nothing in this class sets it to false, so the polling loop
     * never ends on its own.
     */
    private static boolean isRunning = true;

    /**
     * "stop" lets the polling thread start the next queued item; playVoice(bean) and pauseVoice
     * set "playing", and only pauseVoice sets "pause".
     */
    public static String mediaPlayingStatus = "stop";

    // ------------------------------------ 显示详情页面的数据使用 ----------------------------------------

    public static SeekBar curPlaySeekBar = null;

    // -------------------------------------------------------------------------------

    /***
     * 创建播放器，并启动轮询播放队列的线程
     */
    public static void init(Context context) {
        // 创建MediaPlayer
        mediaPlayer = new MediaPlayer();
        // Routes playback to the music stream, so the media volume controls it.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // Each call to init creates and starts another polling thread and replaces mediaPlayer.
        runningThread = new Thread() {
            public void run() {
                while (isRunning) {
                    try {
                        // The 200 ms sleep sets the polling rate, so a new item starts at most
                        // about 200 ms after the status becomes "stop".
                        sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // 准备播放
                    if (mediaPlayingStatus.equals("stop")) {
                        // While the status is "stop", a message is posted on every 200 ms tick, so
                        // several can queue up before playVoice flips the status to "playing";
                        // playHandler drops those that arrive after it.
                        if (playVoiceQueue.size() > 0) {
                            // 取出声音，播放
                            playHandler.sendEmptyMessage(0);
                        }
                    }
                }
            }

            ;
        };

        runningThread.start();

    }

    /***
     * 清空要播放的音频列表，同时停止声音播放
     */
    public static void clearPlayVoiceList() {
        // Resetting stops the current item. The queue is emptied before the status becomes "stop",
        // so the polling thread finds nothing to post.
        mediaPlayer.reset();
        playVoiceQueue.clear();
        savedVoiceList.clear();
        mediaPlayingStatus = "stop";

        curAudioAlbum = null;

        curPlayAudioInfoBean = null;

        // Refreshes the list rows so that they no longer show a playing state.
        Index400PageActivity.refreshItemVoiceSuspensionLayoutMap();
    }

    /***
     * 再次播放之前的声音列表
     */
    public static void rePlaySaveVoiceList() {
        // Replays the whole saved list from its first item. Passing savedVoiceList itself works
        // because playVoiceList copies the list before clearing it.
        if (savedVoiceList.size() > 0) {
            playVoiceList(savedVoiceList, 0);
        }
    }

    /***
     * 将所需要播放的音频专辑添加到播放队列中
     */
    public static void playVoiceList(AudioAlbumResponseBean audioAlbumInfo) {
        // Records the album before queueing its audios, so the album is already set when the first
        // item starts.
        MediaPlayerUtil.curAudioAlbum = audioAlbumInfo;
        MediaPlayerUtil.playVoiceList(audioAlbumInfo.getAudios(), 0);
    }

    /***
     * 添加音频列表进播放列表 并且从某一个音频开始（从0开始计数）播放
     */
    public static void playVoiceList(final List<AudioInfoBean> voiceList, int pos) {
        // A null or empty list changes nothing, and any current playback goes on.
        if (voiceList == null || voiceList.size() <= 0)
            return;

        // The copy is needed because voiceList may be savedVoiceList itself, as in
        // rePlaySaveVoiceList; clearing savedVoiceList first would empty the source.
        final List<AudioInfoBean> curList = new ArrayList<>();
        curList.addAll(voiceList);
        savedVoiceList.clear();
        savedVoiceList.addAll(curList);

        // 重置播放器，准备完成后隐藏加载动画
        mediaPlayer.reset();
        // Both listeners are replaced on every call. With the synchronous prepare in
        // playVoice(bean), onPrepared fires before prepare returns, which hides the loading
        // spinner of the current row.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (curPlaySeekBar != null) {
                    // The seek bar's tag must be an AudioDetailSeekBarAdapter.ViewHolder, or this
                    // cast throws.
                    AudioDetailSeekBarAdapter.ViewHolder curHolder = (AudioDetailSeekBarAdapter.ViewHolder) curPlaySeekBar.getTag();
                    curHolder.audioLoadingIv.clearAnimation();
                    curHolder.audioLoadingIv.setVisibility(View.GONE);
                }
            }
        });

        // 监听声音播放结束后的逻辑处理
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                System.out.println("setOnCompletionListener!!!!");

                // 刷新声音列表第一列的悬浮停止窗口
                Index400PageActivity.refreshItemVoiceSuspensionLayoutMap();

                // 队列已播完且悬浮播放条仍显示时，保留当前音频信息
                if (playVoiceQueue.size() <= 0 && YueJuApplication.voiceSuspensionLayout.getVisibility() == View.VISIBLE) {
                    System.out.println("FFFFFFFFFFF===" + savedVoiceList.size());
                } else {
                    curPlayAudioInfoBean = null;
                }
                // Returning to "stop" is what lets the polling thread start the next queued item
                // on its next tick.
                mediaPlayingStatus = "stop";
            }
        });

        // 设置播放临时列表
        playVoiceQueue.clear();
        System.out.println("FFFFFFFFFFFFFFFFFF" + voiceList.size());
        // pos must be between 0 and the list size. For example, with 5 items and pos 2, items 2, 3
        // and 4 are queued; a pos above 5 makes subList throw IndexOutOfBoundsException.
        playVoiceQueue.addAll(curList.subList(pos, curList.size()));
        System.out.println("FFFFFFFFFFFFFFFFFF" + playVoiceQueue.size());
        // The earlier reset stopped any playing item, so "stop" lets the thread start the first
        // new item within about 200 ms.
        mediaPlayingStatus = "stop";

        // Shows the floating play bar; the completion listener checks this visibility to decide
        // whether to keep the current item.
        YueJuApplication.voiceSuspensionLayout.setVisibility(View.VISIBLE);
    }

    /***
     * 播放指定音频信息
     */
    public static void playVoice(final AudioInfoBean audioInfoBean) {
        // The status becomes "playing" before the slow prepare, so the polling thread and
        // playHandler start nothing else while this item loads.
        mediaPlayingStatus = "playing";
        mediaPlayer.reset();

        mVoiceId = audioInfoBean.getVoiceId();
        try {
            // prepare() blocks on playHandler's thread until the URL's source is ready or it
            // throws.
            mediaPlayer.setDataSource(audioInfoBean.getVoiceUrl());
            // 播放准备
            mediaPlayer.prepare();

            // ---------查询到播放位置了，跳转到指定位置开始播放-------------
            AudioInfo audioInfo = AppContent.audioPlayDbService.getAudioInfoById(mVoiceId);
            // The duration is in seconds. It resumes only if the saved point is at least 1 s
            // before the end: with a duration of 185000 ms (185 s), a saved 184 seeks to 184 s,
            // while a saved 185 gives 0 and playback starts from the beginning.
            int maxPosition = mediaPlayer.getDuration() / 1000;
            if (audioInfo != null && maxPosition - audioInfo.getCurrentPlayPos() >= 1) {
                setPlayPosition(audioInfo.getCurrentPlayPos());
            }
            // The no-argument playVoice asks the chat adapters to stop their voice playback, then
            // starts this player.
            playVoice();
            // 开始转换
            audioPlayBtnView.startRunning();

            // 刷新音频播放条显示(刷新音频播放按钮)
            Index400PageActivity.refreshItemVoiceSuspensionLayoutMap();

        } catch (Exception e) {
            // Any exception from setDataSource, prepare, the position lookup or the view calls is
            // only printed here; nothing is rethrown to the handler.
            e.printStackTrace();
        }
    }

    /***
     * 跳转到指定位置开始播放
     *
     * @param curSec 指定位置
     */
    public static void setPlayPosition(int curSec) {
        if (mediaPlayer != null) {
            // Converts seconds to the milliseconds seekTo expects; for example, 30 becomes
            // seekTo(30000).
            mediaPlayer.seekTo(curSec * 1000);
        }
    }

    /****
     * 播放声音
     */
    public static void playVoice() {
        if (mediaPlayer != null) {
            // The stop request is posted, not run inline, so the chat adapters stop when
            // stopOtherHandler handles the message, after start() below has already been called.
            stopOtherHandler.sendEmptyMessage(0);
            mediaPlayer.start();
        }
    }

    /***
     * 暂停声音播放
     */
    public static String pauseVoice() {
        // Returns "" when there is no player; otherwise it returns the new status, "pause" or
        // "playing".
        String pauseStatus = "";
        if (mediaPlayer != null) {
            // Works as a toggle: a playing player is paused, and any other state calls start(), so
            // the same call resumes a paused item.
            boolean isPlaying = mediaPlayer.isPlaying();
            if (isPlaying) {
                MediaPlayerUtil.mediaPlayingStatus = "pause";
                mediaPlayer.pause();
                // 停止转换
                if (audioPlayBtnView != null)
                    audioPlayBtnView.setPlayStatus("pause");

                //停止专辑封面旋转
                YueJuApplication.voiceCircleBgIv.setRotateStatus("pause");
            } else {
                MediaPlayerUtil.mediaPlayingStatus = "playing";
                mediaPlayer.start();
                // 开始转换
                if (audioPlayBtnView != null)
                    audioPlayBtnView.setPlayStatus("play");

                //开始专辑封面旋转
                YueJuApplication.voiceCircleBgIv.setRotateStatus("play");
            }

            Index400PageActivity.refreshItemVoiceSuspensionLayoutMap();

            // The value is read after the branch, so it reports the state that was just set.
            pauseStatus = mediaPlayingStatus;
        }
        return pauseStatus;
    }

    /***
     * 释放声音资源文件
     */
    public static void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // After release the player cannot be reused; only init creates a new one.
            mediaPlayer.release();
        }
    }

    /***
     * 播放声音之前，将其他的声音资源停下来
     */
    private static Handler stopOtherHandler = new Handler() {
        // Stops voice playback in the group chat adapter and the one-to-one chat adapter, if
        // either static adapter exists, so that two sources do not play at once.
        public void handleMessage(Message msg) {
            if (GroupChat420Activity.groupIMChat420Adapter != null) {
                GroupChat420Activity.groupIMChat420Adapter.stopVoice();
            }
            if (IMChat400Activity.imChat400Adapter != null) {
                IMChat400Activity.imChat400Adapter.stopVoice();
            }

        }

        ;
    };

    /***
     * 播放声音的队列，即刻执行代码
     */
    public static Handler playHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Only what == 0, the value the polling thread sends, is handled; other values do
            // nothing.
            switch (msg.what) {
                case 0:
                    // A message posted after an earlier one has started an item, or before the
                    // queue was cleared, starts nothing.
                    if (!mediaPlayingStatus.equals("stop") || playVoiceQueue.isEmpty()) {
                        break;
                    }
                    // 取出音频信息
                    final AudioInfoBean audioInfoBean = playVoiceQueue.poll();

                    // Recorded before playback starts, so other code can see which item is
                    // loading.
                    curPlayAudioInfoBean = audioInfoBean;

                    // 将之前的进度条的状态重置
                    if (curPlaySeekBar != null) {
                        // Resets the previous item's row: progress 0, seeking disabled, time
                        // "0:00" and the play icon.
                        curPlaySeekBar.setProgress(0);
                        curPlaySeekBar.setEnabled(false);
                        AudioDetailSeekBarAdapter.ViewHolder curHolder = (AudioDetailSeekBarAdapter.ViewHolder) curPlaySeekBar
                                .getTag();
                        curHolder.curTimeTv.setText("0:00");
                        curHolder.audioOperIv
                                .setBackgroundResource(R.drawable.audio_list_item_2_play_bg);
                    }

                    // 设置新的进度条状态
                    AudioDetailSeekBarAdapter.ViewHolder holder = AudioDetailSeekBarAdapter.curPlayHolderMap.get(audioInfoBean
                            .getVoiceId());
                    // If the new item has no row holder, curPlaySeekBar keeps pointing at the old
                    // bar that was just reset.
                    if (holder != null && holder.audioSeekBar != null) {
                        curPlaySeekBar = holder.audioSeekBar;
                        curPlaySeekBar.setEnabled(true);

                        holder.audioOperIv
                                .setBackgroundResource(R.drawable.audio_list_item_2_pause_bg);
                    }

                    // 开始旋转
                    YueJuApplication.voiceCircleBgIv.setRotateStatus("play");

                    // Runs on this handler's thread, including the blocking prepare inside
                    // playVoice(bean).
                    playVoice(audioInfoBean);
                    break;
            }
        }

        ;
    };
}
