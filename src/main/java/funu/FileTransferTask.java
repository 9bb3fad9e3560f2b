/*
 * Named background task that, when run, passes its from and to values with the request's tag and
 * data to TrackReporter.
 */
package funu;

class FileTransferTask extends TaskHelper.Task2 {
    final TrackRequest source;
    final String from;
    final String to;
    FileTransferTask(TrackRequest source, String name, String from, String to) {
        super(name);
        this.source = source;
        this.from = from;
        this.to = to;
    }
    @Override
    public void runTask() {
        TrackReporter.report(from, to, source.tag, source.data);
    }
}
