package com.talnero.medusa.crash;

/**
 * The crash module's watch over uncaught crashes: its handler hears a crash first and answers
 * whether it took care of it.
 */
public class CrashMonitor {
    public interface UncaughtHandler {
        boolean uncaughtException(Thread thread, Throwable th);
    }
}
