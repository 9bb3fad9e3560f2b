package funu;

class ThrowableReporter implements Runnable {
  final ErrorCollector owner;
  final Throwable error;

  ThrowableReporter(ErrorCollector owner, Throwable error) {
    this.owner = owner;
    this.error = error;
  }

  @Override
  public void run() {
    // Hands the stored error to CrashReporter when run.
    CrashReporter.report(error);
  }
}
