package funu;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnero.siplayer.VideoPlayerView;
import com.talnero.siplayer.component.external.PlayerUIComponent;

/**
 * Makes the player's default control component: a play button in the middle of the video that
 * shows while the player is paused and resumes it on a tap.
 */
public final class DefaultComponentFactory {

    private DefaultComponentFactory() {
    }

    public static PlayerUIComponent create(Context context) {
        return new PauseControl(context);
    }

    static final class PauseControl extends FrameLayout implements PlayerUIComponent {
        private final ImageView playButton;
        private final StateListener stateListener = new StateListener();
        private VideoPlayerView player;

        PauseControl(Context context) {
            super(context);
            playButton = new ImageView(context);
            playButton.setImageResource(android.R.drawable.ic_media_play);
            playButton.setVisibility(GONE);
            playButton.setOnClickListener(v -> {
                if (player != null) {
                    player.start();
                }
            });
            addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        @Override
        public void attach(VideoPlayerView player) {
            this.player = player;
            player.addPlayerListener(stateListener);
        }

        @Override
        public void detach() {
            if (player != null) {
                player.removePlayerListener(stateListener);
            }
            player = null;
        }

        @Override
        public void addListener(Listener listener) {
        }

        @Override
        public void handlePlayEvent(int event, Object extra) {
        }

        @Override
        public void handleMessage(int message, Object extra) {
        }

        @Override
        public boolean handleTouchEvent(MotionEvent event) {
            return false;
        }

        @Override
        public boolean isStateViewShown(int controlAreaId) {
            return playButton.getVisibility() == View.VISIBLE;
        }

        final class StateListener extends EmptyPlayerListener {
            @Override
            public void onPlayerStateChanged(int state) {
                playButton.setVisibility(state == VideoPlayerView.STATE_PAUSED ? VISIBLE : GONE);
            }
        }
    }
}
