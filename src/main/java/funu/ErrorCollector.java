package funu;

/**
 * Takes errors that were caught and keeps each as a crash report, off the caller's thread.
 */
public class ErrorCollector {
    public void collect(Throwable error) {
        IoExecutor.executor.execute(new ThrowableReporter(this, error));
    }
}
