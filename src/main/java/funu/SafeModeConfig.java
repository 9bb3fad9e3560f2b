package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.medusa.crash.CrashReporter;

/**
 * The crash watch's ANR handling: the trace file that the system writes for an ANR
 * (AnrFileObserver) is kept as a crash report.
 */
public class SafeModeConfig {
    final String logTag = "SafeMode";

    void handleTrace(String tracePath) {
        String trace = ProcFileReader.read(tracePath);
        if (!trace.isEmpty()) {
            CrashReporter.report(AppContext.getContext(), trace, tracePath, "ANR");
        }
    }
}
