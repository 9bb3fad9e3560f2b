package funu;

/**
 * The button of an ad's card and what hears of its action.
 */
public class AdActionHandler {
    /** Hears that the button's action runs: tapped, or by itself (as the card showed or later). */
    public interface ActionCallback {
        void onAction(boolean isAutoClick, boolean isExposure);
    }
}
