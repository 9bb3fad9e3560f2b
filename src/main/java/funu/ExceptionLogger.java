package funu;

import com.talnero.core.Logger;

/**
 * Logs an exception that was caught and not passed on.
 */
public class ExceptionLogger {
    public static void log(Throwable error) {
        Logger.e("Exception", error);
    }
}
