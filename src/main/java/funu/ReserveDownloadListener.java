package funu;

/**
 * Hands a reserved download step's answer on to the reservation SDK's callback.
 */
class ReserveDownloadListener implements AdJsonLoader.Callback {
    final ReserveCallbacks owner;
    final ReserveHelper.Callback callback;

    ReserveDownloadListener(ReserveCallbacks owner, ReserveHelper.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String message) {
        if (callback != null) {
            callback.onResult(code, message);
        }
    }
}
