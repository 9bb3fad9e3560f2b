/*
 * Adapts a com.calvetix MultimediaPlayer to the BasePlayer contract. Each playback call is
 * forwarded to the wrapped player, and methods that return a Player return this so calls can
 * chain. setDataSource turns a StreamSource into a UrlItem whose class depends on whether the
 * source is live, online or local. getPlaybackInfo returns one PlayerStats instance, which reads
 * live values from the wrapped player on each call instead of storing them.
 */
package funu;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.calvetix.player.Parameters;
import com.talnero.siplayer.player.base.BasePlayer;
import com.talnero.siplayer.player.base.Player;
import com.talnero.siplayer.source.StreamSource;
import com.talnero.siplayer.utils.Utils;

/**
 * Multimedia player implemented adapter.
 */
public class MultimediaPlayerAdapter extends BasePlayer {
	private com.calvetix.player.MultimediaPlayer player;
	private PlayerStats stats;

	public MultimediaPlayerAdapter(Context context) {
		player = new com.calvetix.player.MultimediaPlayer(context);

		Parameters.Builder builder = new Parameters.Builder();
		// Hardware decoding is switched on for every instance before any source is set.
		builder.setHardwareDecode(true);
		com.calvetix.player.Parameters parameters = builder.build();
		player.setParameters(parameters);

		stats = new PlayerStats();
	}

	private UrlItem createSource(StreamSource streamSource) {
		UrlItem source;

		// Live is checked first, so a live http url still gets LiveDataSource. Any other url
		// starting with "http", which includes "https", counts as online, and everything else is
		// treated as a file.
		if (streamSource.isLive()) {
			source = new LiveDataSource();
		} else if (streamSource.getUrl().startsWith("http")) {
			source = new OnlineDataSource();
		} else {
			source = new FileDataSource();
		}

		source.setUrl(streamSource.getUrl());
		source.setId(streamSource.getId());
		source.setCacheKey(streamSource.getCacheKey());
		String url = streamSource.getUrl();
		// With caching on, the play url is built from the cache key and the original url, while
		// setUrl still keeps the original.
		if (streamSource.isUseCache()) {
			source.setPlayUrl(Utils.buildCacheUrl(source.getCacheKey(), streamSource.getUrl()));
		} else {
			source.setPlayUrl(url);
		}
		source.setStartPosition(streamSource.getStartPosition());
		source.setFormat(streamSource.getFormat());
		source.setExtras(streamSource.getExtras());
		return source;
	}

	@Override
	public String getPlayerType() {
		return player.getPlayerType();
	}

	@Override
	public Player prepare() {
		player.prepare();
		return this;
	}

	@Override
	public Player setDataSource(StreamSource streamSource) {
		UrlItem source = createSource(streamSource);
		player.setDataSource(source);
		return this;
	}

	@Override
	public void startFrom(long startPos) {
		player.startFrom(startPos);
	}

	@Override
	public void play() {
		player.play();
	}

	@Override
	public void setSurface(Surface previewSurface) {
		player.setSurface(previewSurface);
	}

	@Override
	public void setDisplay(SurfaceHolder surfaceHolder) {
		player.setDisplay(surfaceHolder);
	}

	@Override
	public void setSurfaceSize(int width, int height) {
		player.setSurfaceSize(width, height);
	}

	@Override
	public void setListener(Player.Listener listener) {
		// The listener is stored in the base class as well as passed to the wrapped player.
		super.setListener(listener);
		player.setListener(listener);
	}

	@Override
	public void release() {
		player.release();
	}

	@Override
	public void mute(boolean mute) {
		player.setMute(mute);
	}

	@Override
	public void pause() {
		player.pause();
	}

	@Override
	public void resume() {
		player.resume();
	}

	@Override
	public void seekTo(long position) {
		player.seekTo(position);
	}

	@Override
	public void stop() {
		player.stop();
	}

	@Override
	public Player.PlaybackInfo getPlaybackInfo() {
		return stats;
	}

	private class PlayerStats implements Player.PlaybackInfo {
		@Override
		public int state() {
			return player.getState();
		}

		@Override
		public boolean isPlaying() {
			return state() == 40;
		}

		@Override
		public boolean isLocalPlay() {
			// isLocalPlay compares getPlayType() with 3 instead of checking the data source class.
			return getPlayType() == 3;
		}

		@Override
		public int videoHeight() {
			return player.getVideoHeight();
		}

		@Override
		public int videoWidth() {
			return player.getVideoWidth();
		}

		@Override
		public long buffer() {
			// A negative buffered position is clamped to 0.
			return Math.max(player.getBufferedPosition(), 0);
		}

		@Override
		public long position() {
			long position;
			int playerState = state();
			// In state 70 the position is reported as the full duration; in every other state it
			// is the current position, clamped at 0.
			if (playerState == 70) {
				position = player.getDuration();
			} else {
				position = Math.max(0, player.getCurrentPosition());
			}
			return position;
		}

		@Override
		public long duration() {
			return player.getDuration();
		}
	}
}
