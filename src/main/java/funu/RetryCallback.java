/*
 * Error callback that ignores the exception and asks its helper to refresh the download tips.
 */
package funu;

class RetryCallback extends TaskScheduler.ErrorCallback {
    final HistoryMediaChangeHelper owner;

    @Override
    public void callback(Exception e) {
        owner.refreshDownloadTips();
    }

    RetryCallback(HistoryMediaChangeHelper historyMediaChangeHelper) {
        this.owner = historyMediaChangeHelper;
    }
}
