package funu;

/**
 * The log calls that ShareItLogger answers, so callers can hold a logger instance instead of the
 * static Logger.
 */
public interface Logger5 {
    void setLevel(int logLevel);

    void infoFormatted(String tag, String msg, Object... args);

    void warn(String tag, String msg);

    void debug(String tag, String msg);

    void error(String tag, String msg);

    void verboseWithThrowable(String tag, String msg, Throwable e);

    void debugWithThrowable(String tag, String msg, Throwable e);

    void warnWithThrowable(String tag, String msg, Throwable e);

    void errorWithThrowable(String tag, String msg, Throwable e);

    void verboseFormatted(String tag, String msg, Object... args);

    void infoMessage(String tag, String msg);

    void verboseMessage(String tag, String msg);

    void infoWithThrowable(String tag, Throwable e);

    void verboseThrowable(String tag, Throwable e);

    boolean isInfoEnabled();

    boolean isDebugEnabled();
}
