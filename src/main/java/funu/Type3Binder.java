package funu;

/**
 * Binder type 3 of the hybrid service's pool (ServiceBridge): the web downloads
 * (WebDownloadService) that a page's download listener, TaskManager2, asks for.
 */
public class Type3Binder extends LocalWebDownloadService {
    public Type3Binder() {
    }
}
