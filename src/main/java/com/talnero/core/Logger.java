package com.talnero.core;

import android.util.Log;

import com.talnero.core.io.sfile.SFile;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logs to logcat at or above the current level (android.util.Log priorities; INFO by default,
 * setLevel(Log.VERBOSE) shows everything), and to any file loggers that were added.
 */
public class Logger {
    private static int level = Log.INFO;
    public static boolean debugEnabled = false;
    public static boolean debug = false;
    private static String prefix = "";
    private static final List<FileLogger> fileLoggers = new CopyOnWriteArrayList<>();

    public static void setLevel(int logLevel) {
        level = logLevel;
        debugEnabled = logLevel <= Log.DEBUG;
        debug = debugEnabled;
    }

    /** The prefix goes before every tag, e.g. "AS." marks logs of a secondary process. */
    public static void setPrefix(String tagPrefix) {
        prefix = tagPrefix == null ? "" : tagPrefix;
    }

    public static boolean isInfoEnabled() {
        return level <= Log.INFO;
    }

    public static void addLogger(FileLogger logger) {
        fileLoggers.add(logger);
    }

    public static void addHandler(FileLogHandler handler) {
        addLogger(handler);
    }

    private static void write(int priority, String tag, String msg, Throwable tr) {
        for (FileLogger logger : fileLoggers) {
            logger.write(priority, tag, msg, tr);
        }
        if (priority < level) {
            return;
        }
        String fullTag = prefix + tag;
        String text = msg == null ? "" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, fullTag, text);
    }

    public static void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void verboseMessage(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void verboseWithThrowable(String tag, String msg, Throwable tr) {
        write(Log.VERBOSE, tag, msg, tr);
    }

    public static void verboseThrowable(String tag, Throwable tr) {
        write(Log.VERBOSE, tag, null, tr);
    }

    public static void verboseFormatted(String tag, String format, Object... args) {
        write(Log.VERBOSE, tag, String.format(Locale.US, format, args), null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void debugException(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void log(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void logFormat(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, String.format(Locale.US, format, args), null);
    }

    public static void trace(String tag) {
        write(Log.DEBUG, tag, "trace", new Throwable());
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void infoMessage(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void infoWithThrowable(String tag, Throwable tr) {
        write(Log.INFO, tag, null, tr);
    }

    public static void infoFormatted(String tag, String format, Object... args) {
        write(Log.INFO, tag, String.format(Locale.US, format, args), null);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr);
    }

    public static void warning(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, Throwable tr) {
        write(Log.ERROR, tag, null, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, Throwable tr) {
        write(Log.ERROR, tag, null, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void exception(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void logError(String tag, Throwable tr) {
        write(Log.ERROR, tag, null, tr);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void logException(String tag, Throwable tr) {
        write(Log.ERROR, tag, null, tr);
    }

    public static void logThrowable(String tag, Throwable tr) {
        write(Log.ERROR, tag, null, tr);
    }

    /**
     * Appends every line at or above its own level to a file, whatever the logcat level is.
     * With autoFlush false the lines are flushed when 4 KB have gathered.
     */
    public static class FileLogger {
        private final int minLevel;
        private final SFile file;
        private final boolean autoFlush;
        private OutputStream out;
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

        public FileLogger(int minLevel, SFile file, boolean autoFlush) {
            this.minLevel = minLevel;
            this.file = file;
            this.autoFlush = autoFlush;
        }

        synchronized void write(int priority, String tag, String msg, Throwable tr) {
            if (priority < minLevel) {
                return;
            }
            StringBuilder line = new StringBuilder(timeFormat.format(new Date()))
                    .append(' ').append("VDIWEA".charAt(Math.max(0, Math.min(5, priority - Log.VERBOSE))))
                    .append('/').append(tag).append(": ").append(msg == null ? "" : msg).append('\n');
            if (tr != null) {
                line.append(Log.getStackTraceString(tr)).append('\n');
            }
            try {
                if (out == null) {
                    out = new java.io.BufferedOutputStream(file.openOutputStream(), 4096);
                }
                out.write(line.toString().getBytes("UTF-8"));
                if (autoFlush) {
                    out.flush();
                }
            } catch (IOException e) {
                Log.w("Logger", "write log file failed: " + e);
            }
        }
    }

    public static class FileLogHandler extends FileLogger {
        public FileLogHandler(int minLevel, SFile file, boolean autoFlush) {
            super(minLevel, file, autoFlush);
        }
    }
}
