package funu;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The ad video player of the feed's ad cards: {@link VideoPlayerView} with its layers given as
 * covers, and two more of them, a loading bar until the video is ready and a replay button once it
 * has ended.
 */
public class VideoAdPlayerView extends VideoPlayerView {
    PlayerLoadingCover loadingCover;
    PlayerCompleteCover completeCover;

    VideoAdPlayerView(Context context) {
        super(context);
    }

    /** The cover picture, shown until the video is ready; null for a player with no cover. */
    public ImageView getCoverView() {
        return coverView;
    }

    @Override
    public void play(boolean fromUser, boolean restart) {
        if (loadingCover != null && !started) {
            loadingCover.setVisibility(VISIBLE);
        }
        if (completeCover != null) {
            completeCover.setVisibility(GONE);
        }
        super.play(fromUser, restart);
    }

    @Override
    void onPrepared(MediaPlayer player) {
        if (loadingCover != null) {
            loadingCover.setVisibility(GONE);
        }
        super.onPrepared(player);
    }

    @Override
    void onCompleted() {
        super.onCompleted();
        if (completeCover != null) {
            completeCover.setVisibility(VISIBLE);
        }
    }

    @Override
    void onError(String reason) {
        if (loadingCover != null) {
            loadingCover.setVisibility(GONE);
        }
        super.onError(reason);
    }

    /**
     * Puts a player together from its ad and covers: each cover takes the layer of its kind.
     */
    public static class Builder extends VideoPlayerView.Builder {
        private final VideoAdPlayerView player;

        public Builder(Context context) {
            this(new VideoAdPlayerView(context));
        }

        private Builder(VideoAdPlayerView player) {
            super(player);
            this.player = player;
        }

        public Builder addCover(View cover) {
            if (cover instanceof PlayerCover) {
                setCoverView((PlayerCover) cover);
            } else if (cover instanceof PlayerControls) {
                setControlView((PlayerControls) cover);
            } else if (cover instanceof MuteButton) {
                setMuteView((MuteButton) cover);
            } else if (cover instanceof ErrorView) {
                setErrorView((ErrorView) cover);
            } else if (cover instanceof PlayerLoadingCover) {
                player.loadingCover = (PlayerLoadingCover) cover;
            } else if (cover instanceof PlayerCompleteCover) {
                player.completeCover = (PlayerCompleteCover) cover;
                player.completeCover.setOnClickListener(v -> player.play(true, true));
            }
            return this;
        }

        @Override
        public VideoAdPlayerView build() {
            super.build();
            if (player.loadingCover != null) {
                player.loadingCover.setVisibility(GONE);
                player.addView(player.loadingCover, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            if (player.completeCover != null) {
                player.completeCover.setVisibility(GONE);
                player.addView(player.completeCover, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            return player;
        }
    }
}
