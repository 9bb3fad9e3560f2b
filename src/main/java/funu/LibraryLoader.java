/*
 * Loads the IjkMediaPlayer native libraries; every Throwable is swallowed, including link errors,
 * so a failed load makes no noise here.
 */
package funu;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

class LibraryLoader implements Runnable {
    final AppInitializer3 owner;

    LibraryLoader(AppInitializer3 appInitializer3) {
        this.owner = appInitializer3;
    }

    @Override
    public void run() {
        try {
            IjkMediaPlayer.init_Library_lonely();
        } catch (Throwable e) {
        }
    }
}
