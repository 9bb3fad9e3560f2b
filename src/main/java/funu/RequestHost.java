package funu;

/**
 * A task's navigation request, as its host keeps it: whether the request went through
 * ({@link DownloadCallback} records it when the router answers).
 */
public class RequestHost {
    volatile boolean succeeded;
}
