/*
 * Stand-in for the IJK player's IjkMediaPlayer (tv.danmaku.ijk.media.player), whose native
 * libraries no registry serves. There is no native library to load here: loading only marks the
 * player's library as ready, once.
 */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    private static volatile boolean libraryLoaded;

    /** Loads the player's native library on its own, ahead of the first player. */
    public static synchronized void init_Library_lonely() {
        libraryLoaded = true;
    }
}
