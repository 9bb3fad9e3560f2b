/*
 * Supplies the preload strategy with PlayerManager's current bitrate estimate, fetched anew on
 * every call.
 */
package funu;

import com.calvetix.player.PlayerManager;
import com.talnero.siplayer.preload.PreloadStrategy;

final class MultimediaBitrateEstimator implements PreloadStrategy.BitrateEstimator {
    MultimediaBitrateEstimator() {
    }

    @Override
    public long getBitrateEstimate() {
        return PlayerManager.getInstance().getBitrateEstimate();
    }
}
