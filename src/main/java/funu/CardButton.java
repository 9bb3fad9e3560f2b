package funu;

/**
 * The action button of an ad card.
 */
public class CardButton {

    /**
     * Told of a button click with the state of the ad's app.
     */
    public interface OnClickListener {
        void onCardButtonClick(boolean isInstalled, boolean isDownloaded);
    }
}
