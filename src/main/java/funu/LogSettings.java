package funu;

/**
 * The database plug-in's log levels: 0 logs nothing; 1 and up log its database work.
 */
final class LogSettings {
    private LogSettings() {
    }

    static boolean isLoggingEnabled(int level) {
        return level >= 1;
    }
}
