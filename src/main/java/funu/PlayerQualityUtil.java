/*
 * Switches playback quality on either a player container view or a controller: it sets the new
 * URL, sends two quality events, then stores the resolution both for preloading and as the
 * last-used setting. A null target is ignored.
 */
package funu;

import com.talnero.siplayer.PlayerContainerView;
import com.talnero.siplayer.PlayerController;
import com.talnero.siplayer.preload.PreloadManager;
import com.talnero.siplayer.utils.PlayerSettings;

public class PlayerQualityUtil {
    public static void setQuality(PlayerContainerView playerContainerView, String quality, boolean needRestart) {
        if (playerContainerView != null) {
            playerContainerView.setUrl(quality, needRestart);
            playerContainerView.sendEvent(2061, quality);
            playerContainerView.sendEvent(11013, quality);
            applyQuality(quality);
        }
    }

    public static void setQuality(PlayerController playerController, String quality, boolean isPlaying) {
        if (playerController != null) {
            playerController.setUrl(quality, isPlaying);
            playerController.sendEvent(2061, quality);
            playerController.sendEvent(11013, quality);
            applyQuality(quality);
        }
    }

    private static void applyQuality(String quality) {
        try {
            int res;
            if (quality.contains("Auto")) {
                res = -1;
            } else {
                // The number before the first p is the height, e.g. "720p" or "720P60" gives 720,
                // while any label containing "Auto" gives -1.
                res = Integer.parseInt(quality.toLowerCase().split("p")[0]);
            }
            PreloadManager.setPreloadResolution(res);
            PlayerSettings.setLastResolution(res);
        } catch (Exception e) {
            PreloadManager.setPreloadResolution(-1);
            PlayerSettings.setLastResolution(-1);
        }
    }
}
