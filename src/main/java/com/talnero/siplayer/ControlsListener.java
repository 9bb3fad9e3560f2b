package com.talnero.siplayer;

/**
 * 控制面板回调。
 */
public interface ControlsListener {

    /**
     * 控制面板显示或隐藏时回调。
     */
    void onControlsVisibilityChanged(boolean visible);

    /**
     * 锁屏状态变化时回调。
     */
    void onLockChanged(boolean isLocked);
}
