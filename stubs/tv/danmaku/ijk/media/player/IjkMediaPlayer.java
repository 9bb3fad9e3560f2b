/*
 * Stand-in for the IJK player's IjkMediaPlayer (tv.danmaku.ijk.media.player), whose native
 * libraries no registry serves. There is no native library to load here: the first load only
 * logs that the player's library is the stand-in.
 */
package tv.danmaku.ijk.media.player;

import android.util.Log;

public class IjkMediaPlayer {
    private static boolean libraryLoaded;

    /** Loads the player's native library on its own, ahead of the first player; once. */
    public static synchronized void init_Library_lonely() {
        if (!libraryLoaded) {
            libraryLoaded = true;
            Log.i("IJKMEDIA", "native library: stand-in, nothing to load");
        }
    }
}
