package funu;

/**
 * Tells the app's listeners that the download folders were found and are being watched
 * ("download_dirs_scanned").
 */
public class StorageNotifier {

    public static void notifyScanned() {
        EventBus.getInstance().post("download_dirs_scanned");
    }
}
