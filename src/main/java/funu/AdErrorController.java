package funu;

/**
 * Turns taps on an ad's error view into retries of the ad's load.
 */
public class AdErrorController {

    public interface Listener {
        void onRetry();
    }

    Listener listener;

    public AdErrorController(ErrorRetryView errorView) {
        errorView.setOnRetryClickListener(new ClickForwarder(this));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
