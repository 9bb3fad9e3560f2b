package funu;

/**
 * Asks the web download service how the app's download of a URL stands, then shows it on the page
 * (TaskManager2.showDownloadResult, which starts the download when there is none).
 */
class DownloadStatusTask extends TaskExecutor.Task {
    final TaskManager2 owner;
    final String url;
    final long contentLength;
    int status = -1;
    String fileName;

    DownloadStatusTask(TaskManager2 owner, String url, long contentLength) {
        this.owner = owner;
        this.url = url;
        this.contentLength = contentLength;
    }

    @Override
    public void execute() throws Exception {
        fileName = owner.extractFileName(url);
        status = owner.webService.getDownloadStatus(url);
    }

    @Override
    public void callback(Exception e) {
        if (e == null) {
            owner.showDownloadResult(status, url, contentLength, fileName);
        }
    }
}
