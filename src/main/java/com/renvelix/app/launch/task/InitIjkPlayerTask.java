/*
 * Loads the Ijk media player's native library in a background job and swallows any Throwable, so a
 * load failure does not propagate out of run.
 */
package com.renvelix.app.launch.task;

import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class InitIjkPlayerTask extends AsyncTaskJob {

    @Override
    public void run() {
        try {
            IjkMediaPlayer.init_Library_lonely();
        } catch (Throwable e) {
        }
    }
}
