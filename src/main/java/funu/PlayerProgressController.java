package funu;

import android.widget.ProgressBar;

import com.talnero.minivideo.widget.VideoPlayerProgressbar;

import video.watchit.R;

public class PlayerProgressController
extends AbstractStatsHolder {
    VideoPlayerProgressbar progressBar;

    public PlayerProgressController(EndPageView endPageView) {
        super(endPageView);
        this.progressBar = (VideoPlayerProgressbar)endPageView.findView(R.id.j8);
    }

    @Override
    public void onBind(AbstractStatsHolder abstractStatsHolder, int state) {
        super.onBind(abstractStatsHolder, state);
        ViewVisibilityUtils.setVisibility(this.host.getTopBar(), 0);
        ViewVisibilityUtils.setVisibility(this.progressBar, 0);
        ViewVisibilityUtils.setVisibility(this.host.getBottomBar(), 0);
        // Progress is synced from the host before the state is applied, so a rebound view does not
        // keep stale progress.
        this.updateProgress(this.host.getPosition(), this.host.getBufferedPosition(), this.host.getDuration());
        this.onStateChanged(state);
    }

    @Override
    public void onStateChanged(int state) {
        // States 1 to 5 hide the retry view; 1 shows loading and 2 to 5 hide it. State 6 hides
        // loading and reports finish. Other states change nothing.
        switch (state) {
            default: {
                return;
            }
            case 1: {
                ViewVisibilityUtils.setVisibility(this.host.getRetryView(), 8);
                // The loading view may be null; the retry view is still hidden.
                if (this.host.getLoadingView() == null) return;
                this.host.getLoadingView().show();
                return;
            }
            case 2: 
            case 3: 
            case 4: 
            case 5: {
                ViewVisibilityUtils.setVisibility(this.host.getRetryView(), 8);
                if (this.host.getLoadingView() == null) return;
                this.host.getLoadingView().hide();
                return;
            }
            case 6: {
                if (this.host.getLoadingView() != null) {
                    this.host.getLoadingView().hide();
                }
                this.host.onPlayFinished();
            }
        }
    }

    @Override
    public void onUnbind(AbstractStatsHolder abstractStatsHolder) {
        super.onUnbind(abstractStatsHolder);
        // The top bar shown in onBind is left as it is.
        ViewVisibilityUtils.setVisibility(this.progressBar, 8);
        ViewVisibilityUtils.setVisibility(this.host.getLoadingView(), 8);
        ViewVisibilityUtils.setVisibility(this.host.getBottomBar(), 8);
    }

    @Override
    public void updateProgress(long position, long bufferedPosition, long duration) {
        // Computed in float. Example: position 30000, duration 120000 gives 25. A zero duration
        // yields NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
        int percent = (int)((float)position * 100.0f / (float)duration);
        super.updateProgress(position, bufferedPosition, duration);
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
    }
}
