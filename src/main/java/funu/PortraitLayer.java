package funu;

import android.view.View;

import com.talnero.minivideo.adapter.base.BaseVideoHolder;

/**
 * The item's look after a tap in portrait: the player's controls (play, seek, full screen) over
 * the video, following its progress, until they hide again.
 */
public class PortraitLayer extends AbstractStatsHolder {
    private final BaseVideoHolder<?> host;

    public PortraitLayer(BaseVideoHolder<?> host) {
        this.host = host;
    }

    @Override
    public void onLayerEnter(AbstractStatsHolder previous, int playerState) {
        ViewVisibilityUtils.setVisibility(host.getPlayerControls(), View.VISIBLE);
        host.showControls(true);
    }

    @Override
    public void onLayerLeave(AbstractStatsHolder next) {
        ViewVisibilityUtils.setVisibility(host.getPlayerControls(), View.GONE);
    }

    @Override
    public void onProgressUpdate(long position, long bufferedPosition, long duration) {
        if (host.getPlayerControls() != null) {
            host.getPlayerControls().notifyPlayerProgress(position, bufferedPosition, duration);
        }
    }
}
