/*
 * Progress bar hooked to a player through PlayerComponent. It listens for progress updates and for
 * state 70, and scales the playback and buffered positions to 0..1000. It shows itself only when
 * prepared, or for sources that are neither flagged live nor local. Updates need both
 * attach(player) and attachment to a window, and detach stops them.
 */
package funu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.talnero.siplayer.PlayerComponent;
import com.talnero.siplayer.PlayerController;
import com.talnero.siplayer.player.base.PlayerException;
import com.talnero.siplayer.source.VideoSource;

import video.watchit.R;

public class PlayerProgressBar
        extends ProgressBar
        implements PlayerComponent {
    private static final int PROGRESS_MAX = 1000;

    private PlayerController player;
    private final PlayerListener playerListener = new PlayerListener();
    /**
     * When true, shouldShow returns true without checking the source; event 1051 clears it.
     */
    private boolean prepared;
    /**
     * Set by shouldShow from the source; while true, updateProgress does nothing.
     */
    private boolean live;
    /**
     * True from onAttachedToWindow until detach, so a bar attached to a player before it reaches a
     * window gets no progress until then.
     */
    private boolean attached;

    private final class PlayerListener
            extends EmptyPlayerListener {
        @Override
        public void onPlayerStateChanged(int state) {
            super.onPlayerStateChanged(state);
            // 70: playback finished
            if (state == 70) {
                updateProgress();
            }
        }

        @Override
        public void onProgressUpdate(long position, long bufferedPosition) {
            super.onProgressUpdate(position, bufferedPosition);
            updateProgress();
        }
    }


    public PlayerProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Reads player with no null check, so it relies on attach having set it; listener callbacks
     * start only after attach registers the listener.
     */
    private void updateProgress() {
        if (live || !attached) {
            return;
        }
        setProgress(computeProgress(player.getPlaybackState().position()));
        setSecondaryProgress(computeProgress(player.getPlaybackState().buffer()));
    }

    /**
     * Example: position 30,000 of duration 120,000 gives 30,000 * 1000 / 120,000 = 250. The
     * multiply comes before the divide so the result is not truncated to 0. A duration of 0 or
     * Long.MAX_VALUE gives 0, while state 70, or a value at or past the duration, gives 1000.
     */
    private int computeProgress(long val) {
        long duration = player.getPlaybackState().getDuration();
        if (player.getPlaybackState().state() == 70) {
            return PROGRESS_MAX;
        }
        if (duration != Long.MAX_VALUE && duration != 0L) {
            if (val >= duration) {
                return PROGRESS_MAX;
            }
            return (int) (val * PROGRESS_MAX / duration);
        }
        return 0;
    }

    private void setVisible(boolean visible) {
        // onEvent already passes shouldShow(true), so the check runs twice: a false first result
        // becomes shouldShow(false), which is false unless prepared.
        setVisibility((shouldShow(visible) ? View.VISIBLE : View.GONE));
        updateProgress();
    }

    private boolean shouldShow(boolean isPlaying) {
        if (prepared) {
            return true;
        }
        if (!isPlaying) {
            return false;
        }
        live = VideoSourceUtils.isSourceFlagBa(getSource());
        return !live && !isLive();
    }

    private boolean isLive() {
        return VideoSourceUtils.isLocalSource(getSource());
    }

    @Override
    public void attach(PlayerController player) {
        this.player = player;
        player.addListener(playerListener);
        setProgressDrawable(getResources().getDrawable(R.drawable.alw));

        setMax(PROGRESS_MAX);
        setProgress(0);
        setSecondaryProgress(0);
        setVisible(true);
    }

    @Override
    public void detach() {
        attached = false;
        player.removeListener(playerListener);
    }

    public VideoSource getSource() {
        return player == null ? null : player.getPlaybackState().getVideoSource();
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        return false;
    }

    @Override
    public void handleMessage(int message, Object obj) throws PlayerException {
    }

    @Override
    public void onEvent(int message, Object obj) {
        switch (message) {
            case 1011:
                setVisible(shouldShow(true));
                break;
            case 1041:
                setProgress(0);
                setSecondaryProgress(0);
                break;
            case 1051:
                prepared = false;
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }
}
