package funu;

/** Tells the storage permission's callback that its dialog closed without the system's request. */
class PostCallbackTask implements Runnable {
    final StoragePermissionHelper.PermissionCallback callback;

    PostCallbackTask(StoragePermissionHelper.PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onClosed();
        }
    }
}
