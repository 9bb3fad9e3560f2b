package funu;

/**
 * The app's download center: the start registers its handler here.
 */
public class DownloadCenter {
    private static volatile DownloadCenterHandler handler;

    public static void register(DownloadCenterHandler downloadHandler) {
        handler = downloadHandler;
    }
}
