package funu;

/**
 * Hands each line that the main looper prints to the printer that the monitor's thread set.
 */
final class LogDispatcher {
    static void dispatchLog(LogTarget target, String line) {
        target.onLine(line);
    }
}
