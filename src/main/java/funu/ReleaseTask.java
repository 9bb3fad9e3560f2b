package funu;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Releases an IJK engine's player off the caller's thread; the engine lets go of it at once, so
 * that its next source makes a new one.
 */
class ReleaseTask extends TaskExecutor.Task {
    private final IjkMediaPlayer player;

    ReleaseTask(IjkPlayerEngine engine) {
        super("ijk_release");
        player = engine.player;
        engine.player = null;
    }

    @Override
    public void execute() {
        player.release();
    }
}
