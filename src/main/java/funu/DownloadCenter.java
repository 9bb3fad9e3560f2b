package funu;

/**
 * The app's download center: the start registers its handler here.
 */
public class DownloadCenter {
    private static volatile DownloadCenterHandler handler;

    public static void register(DownloadCenterHandler downloadHandler) {
        handler = downloadHandler;
    }

    /** The storage the app keeps its files on changed: the file store is made again on its next use. */
    public static void refresh() {
        FileStoreManager.reset();
    }
}
