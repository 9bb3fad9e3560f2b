/*
 * When the media player is prepared, sets the player's state to 2 and notifies its state listener.
 * It then starts playback, sets state 3, and reports that playback started.
 */
package funu;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final AdsVideoPlayer player;

	VideoPreparedListener(AdsVideoPlayer player) {
		this.player = player;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		player.state = 2;
		player.stateListener.onStateChanged(player.state);
		AppLogger.debug("AdsVideoPlayer", "Listener STATE_PREPARED");
		mp.start();
		player.state = 3;
		player.onPlayStarted();
	}
}
