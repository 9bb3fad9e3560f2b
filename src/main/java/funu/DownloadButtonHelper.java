package funu;

/**
 * The download button of an ad card.
 */
public class DownloadButtonHelper {

    /**
     * Told of a button click with the state of the ad's app (installed, downloaded).
     */
    public interface ClickListener {
        void onClick(boolean isInstalled, boolean isDownloaded);
    }
}
