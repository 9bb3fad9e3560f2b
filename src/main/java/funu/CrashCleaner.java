/*
 * Empties the crash directory obtained from CrashReporter. It deletes the crash.zip next to that
 * directory, then each listed entry, and then records the clean time. A missing directory or a
 * failed listing returns early, and the time is not updated.
 */
package funu;

import com.talnero.core.io.sfile.SFile;

final class CrashCleaner extends TaskExecutor.AsyncTaskBase {
  @Override
  public void callback(Exception error) {
  }

  @Override
  public void execute() throws Exception {
    SFile file = CrashReporter.getCrashDir();
    if (file == null) {
      return;
    }

    if (!file.exists()) {
      return;
    }

    SFile zipFile = SFile.create(file.getParent(), "crash.zip");
    if (zipFile != null && zipFile.exists()) {
      zipFile.delete();
    }

    SFile[] files = file.listFiles();
    if (files == null) {
      return;
    }

    for (SFile f : files) {
      f.delete();
    }

    CrashReporter.setLastCleanTime(System.currentTimeMillis());
  }
}
