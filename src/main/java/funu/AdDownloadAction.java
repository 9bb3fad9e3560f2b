/*
 * Runs one ad download status event by turning the action name into a code and calling the
 * matching AdJsonLoader handler with the payload as a String key.
 */
package funu;

class AdDownloadAction implements Runnable {
    final ListenerChangeDispatcher dispatcher;
    final Object payload;
    final String action;

    AdDownloadAction(ListenerChangeDispatcher dispatcher, Object payload, String action) {
        this.dispatcher = dispatcher;
        this.payload = payload;
        this.action = action;
    }

    @Override
    public void run() {
        // The payload must be a String, since a different type throws ClassCastException here; a
        // null action makes the switch below throw NullPointerException.
        String key = (String) this.payload;
        String actionName = this.action;
        int i;
        // The codes 0 to 4 each map to one handler below, so "ad_download_pause" gives 4 and then
        // onDownloadPause(key); an unknown action gives -1, which matches no branch, and the event
        // is dropped.
        switch (actionName) {
            case "ad_download_success":
                i = 1;
                break;
            case "ad_download_delete":
                i = 3;
                break;
            case "ad_download_storage_error":
                i = 2;
                break;
            case "ad_download_pause":
                i = 4;
                break;
            case "ad_download_start":
                i = 0;
                break;
            default:
                i = -1;
                break;
        }
        if (i == 0) {
            AdJsonLoader.onDownloadStart(key);
        } else if (i == 1) {
            AdJsonLoader.onDownloadSuccess(key);
        } else if (i == 2) {
            AdJsonLoader.onDownloadStorageError(key);
        } else if (i == 3) {
            AdJsonLoader.onDownloadDelete(key);
        } else if (i == 4) {
            AdJsonLoader.onDownloadPause(key);
        }
    }
}
