/*
 * Query interface for one player's current playback: timing (duration, play and buffer positions),
 * the loaded source with its URL and title, a numeric state code plus boolean checks for playing,
 * buffering, paused and completed, and the source index. setPosition is the only method that
 * changes anything.
 */
package com.talnero.siplayer;

import com.talnero.siplayer.source.VideoSource;

import tv.danmaku.ijk.media.player.PlaybackInfo;

public interface PlaybackState {

    /**
     * 获取播放总时长。
     */
    long getDuration();

    /**
     * 获取播放当前位置。
     */
    long position();

    /**
     * 获取缓冲当前位置。
     */
    long buffer();

    /**
     * 获取视频地址。
     */
    String getUrl();

    /**
     * 获取当前视频标题。
     */
    String getTitle();

    /**
     * 获取视频源。
     */
    VideoSource getVideoSource();

    /**
     * 获取播放状态。
     */
    int state();

    /**
     * 获取当前播放信息。
     */
    PlaybackInfo getPlaybackInfo();

    /**
     * 是否正在播放。
     */
    boolean isPlaying();

    /**
     * 是否处于缓冲中。
     */
    boolean isBuffering();

    /**
     * 是否已播放完毕。
     */
    boolean isCompleted();

    /**
     * 当前是否处于暂停状态。
     */
    boolean isPaused();

    /**
     * 获取视频源位置。
     */
    int getSourceIndex();

    /**
     * 设置当前位置。
     */
    void setPosition(long position);

}
