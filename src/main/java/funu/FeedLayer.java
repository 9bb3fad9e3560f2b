package funu;

import android.view.View;

import com.talnero.minivideo.adapter.base.BaseVideoHolder;

/**
 * The item's plain look in the page: the video with its title bar, the player's controls away
 * until a tap asks for them.
 */
public class FeedLayer extends AbstractStatsHolder {
    private final BaseVideoHolder<?> host;

    public FeedLayer(BaseVideoHolder<?> host) {
        this.host = host;
    }

    @Override
    public void onLayerEnter(AbstractStatsHolder previous, int playerState) {
        setControlsVisible(false);
        setStatsVisible(true);
    }

    /** Shows or hides the title bar (title and counts) under the video. */
    public void setStatsVisible(boolean visible) {
        ViewVisibilityUtils.setVisibility(host.getBottomBar(), visible ? View.VISIBLE : View.GONE);
    }

    public void setControlsVisible(boolean visible) {
        ViewVisibilityUtils.setVisibility(host.getPlayerControls(), visible ? View.VISIBLE : View.GONE);
    }
}
