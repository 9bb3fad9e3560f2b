package funu;

/**
 * The user agreed to the app's download that an ad card's button asked for: it starts.
 */
class DownloadActionListener implements ConfirmDialog.ConfirmCallback {
    final ActionClickListener owner;

    DownloadActionListener(ActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.owner.downloadController.startDownload();
    }
}
