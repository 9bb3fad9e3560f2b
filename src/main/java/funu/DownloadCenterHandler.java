package funu;

/**
 * The handler that the start registers with {@link DownloadCenter}.
 */
public class DownloadCenterHandler {
}
