/*
 * Starts a crash upload pass: retryCount is reset to zero, then a MessageCountingHandler holding
 * this handler, the queue state and the retry flag runs on CrashExecutor.
 */
package funu;

import com.talnero.medusa.crash.CrashReporter;

public class CrashHandler implements CrashUploadHandler {
    CrashReporter crashReporter;
    int retryCount;

    public CrashHandler(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }

    public void scheduleUpload(boolean retry, MessageQueueState state) {
        this.retryCount = 0;
        CrashExecutor.execute(new MessageCountingHandler(this, state, retry));
    }
}
