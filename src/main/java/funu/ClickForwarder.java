/*
 * Retry-click listener that calls the AdErrorController's listener onRetry, doing nothing while no
 * listener is set.
 */
package funu;

class ClickForwarder implements ErrorRetryView.OnRetryClickListener {
    ClickForwarder(final AdErrorController adErrorView) {
        this.adErrorView = adErrorView;
    }

    final AdErrorController adErrorView;

    @Override
    public void onClick() {
        if (adErrorView.listener != null) {
            adErrorView.listener.onRetry();
        }
    }
}
