/*
 * Runnable that forwards a prepared event to the player's listener, if one is set when it runs.
 */
package funu;

class PreparedNotifier implements Runnable {
    final MediaPlayerWrapper player;

    PreparedNotifier(MediaPlayerWrapper player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (player.listener != null) {
            player.listener.onPrepared();
        }
    }
}
