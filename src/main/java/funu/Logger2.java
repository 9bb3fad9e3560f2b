/*
 * Logger whose level methods format a message and pass it to println with this instance's tag.
 * println does nothing when the instance is disabled. Otherwise it writes to logcat, with any
 * stack trace appended, while the shared logcatEnabled flag is on, and hands the raw message and
 * throwable to each non-null sink in the shared static array.
 */
package funu;

import android.util.Log;

public class Logger2 implements Logger3 {
    /**
     * Shared by every instance; it starts empty, so by default output goes only to logcat.
     */
    private static volatile Logger3[] sinks = new Logger3[0];
    private static volatile boolean logcatEnabled = true;

    protected final boolean enabled;
    protected final String tag;

    public Logger2(String displayTag) {
        this(displayTag, true);
    }

    public Logger2(String displayTag, boolean enabledIn) {
        enabled = enabledIn;
        tag = displayTag;
    }

    public void verbose(String msg) {
        // Verbose messages are logged at DEBUG, not VERBOSE.
        println(Log.DEBUG, tag, msg, null);
    }

    public void verbose(String fmt, Object... args) {
        // The format runs before println checks enabled, so a disabled logger still pays for it.
        println(Log.DEBUG, tag, String.format(fmt, args), null);
    }

    public void info(String msg) {
        println(Log.INFO, tag, msg, null);
    }

    public void info(String fmt, Object... args) {
        println(Log.INFO, tag, String.format(fmt, args), null);
    }

    public void warn(String msg) {
        println(Log.WARN, tag, msg, null);
    }

    public void warn(String fmt, Object... args) {
        println(Log.WARN, tag, String.format(fmt, args), null);
    }

    public void warn(Throwable t, String fmt, Object... args) {
        println(Log.WARN, tag, String.format(fmt, args), t);
    }

    public void error(String msg) {
        println(Log.ERROR, tag, msg, null);
    }

    public void error(String fmt, Object... args) {
        println(Log.ERROR, tag, String.format(fmt, args), null);
    }

    public void error(Throwable t) {
        String msgIn = t.getMessage();

        String msgOut;
        if (msgIn == null) {
            // A throwable with no message still logs this fixed text plus its stack trace.
            msgOut = "empty message";
        } else {
            msgOut = msgIn;
        }

        println(Log.ERROR, tag, msgOut, t);
    }

    public void error(Throwable t, String fmt, Object... args) {
        println(Log.ERROR, tag, String.format(fmt, args), t);
    }

    @Override
    public void println(int level, String tagIn, String message, Throwable x) {
        if (!enabled) return;

        if (logcatEnabled) {
            Log.println(level, tagIn, message + (x == null ? "" : "\n" + Log.getStackTraceString(x)));
        }

        // A single read of the volatile array keeps the loop on one array, even if the field is
        // swapped meanwhile.
        Logger3[] sinks = Logger2.sinks;
        if (sinks.length > 0) {
            Logger3[] sinks1 = sinks;

            for (Logger3 out1 : sinks1) {
                if (out1 != null) {
                    out1.println(level, tagIn, message, x);
                }
            }
        }
    }
}
