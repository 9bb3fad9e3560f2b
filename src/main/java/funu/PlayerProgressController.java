/*
 * Drives the end page's top bar, progress bar, bottom view, loading view and error view as the
 * player layer is entered and left. On entering it shows the bars and replays the host's current
 * position and state, so the views are correct immediately. Later callbacks keep them updated, and
 * leaving hides them again.
 */
package funu;

import android.widget.ProgressBar;

import com.talnero.minivideo.widget.VideoPlayerProgressbar;

import video.watchit.R;

public class PlayerProgressController
extends AbstractStatsHolder {
    final EndPageView host;
    VideoPlayerProgressbar progressBar;

    public PlayerProgressController(EndPageView endPageView) {
        this.host = endPageView;
        this.progressBar = (VideoPlayerProgressbar)endPageView.findView(R.id.j8);
    }

    @Override
    public void onLayerEnter(AbstractStatsHolder abstractStatsHolder, int state) {
        super.onLayerEnter(abstractStatsHolder, state);
        ViewVisibilityUtils.setVisibility(this.host.getTopBar(), 0);
        ViewVisibilityUtils.setVisibility(this.progressBar, 0);
        ViewVisibilityUtils.setVisibility(this.host.getBottomView(), 0);
        this.onProgressUpdate(this.host.getPosition(), this.host.getBufferedPosition(), this.host.getDuration());
        this.onPlayerStateChanged(state);
    }

    @Override
    public void onPlayerStateChanged(int state) {
        // State 1 starts the loading animation, 2 to 5 stop it, and 6 stops it and ends playback
        // through the host; states 1 to 5 also hide the error view, and any other value changes
        // nothing.
        switch (state) {
            default: {
                return;
            }
            case 1: {
                ViewVisibilityUtils.setVisibility(this.host.getErrorView(), 8);
                // The loading view is optional, so it is null-checked before use.
                if (this.host.getLoadingView() == null) return;
                this.host.getLoadingView().startLoading();
                return;
            }
            case 2: 
            case 3: 
            case 4: 
            case 5: {
                ViewVisibilityUtils.setVisibility(this.host.getErrorView(), 8);
                if (this.host.getLoadingView() == null) return;
                this.host.getLoadingView().stopLoading();
                return;
            }
            case 6: {
                if (this.host.getLoadingView() != null) {
                    this.host.getLoadingView().stopLoading();
                }
                this.host.onPlayFinished();
            }
        }
    }

    @Override
    public void onLayerLeave(AbstractStatsHolder abstractStatsHolder) {
        super.onLayerLeave(abstractStatsHolder);
        // The top bar shown in onLayerEnter is left as it is.
        ViewVisibilityUtils.setVisibility(this.progressBar, 8);
        ViewVisibilityUtils.setVisibility(this.host.getLoadingView(), 8);
        ViewVisibilityUtils.setVisibility(this.host.getBottomView(), 8);
    }

    @Override
    public void onProgressUpdate(long position, long bufferedPosition, long duration) {
        // The percentage is computed in float before the int cast, so 30000 of 120000 gives 25. A
        // zero duration gives Infinity, which casts to Integer.MAX_VALUE, or NaN when the position
        // is also 0, which casts to 0.
        int percent = (int)((float)position * 100.0f / (float)duration);
        super.onProgressUpdate(position, bufferedPosition, duration);
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
    }
}
