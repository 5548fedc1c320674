package com.fenlenor.yueju.inter_face;

/**
 * 更新视频播放进度
 */
public interface OnProgressListener {
    /**
     * 当播放进度发声改变时，该方法会被调用
     *
     * @param max         视频的总共时长
     * @param progressStr 视频当前的进度时长
     */
    public void updateProgress(int max, int progressStr);
}
