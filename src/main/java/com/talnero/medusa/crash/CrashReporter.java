package com.talnero.medusa.crash;

import android.content.Context;

import com.talnero.core.Logger;
import com.talnero.core.io.sfile.SFile;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import funu.GameHandlerHolder;

/**
 * Keeps an error that another runtime of the app reports (its message, type and stack trace) as a
 * crash report: a file of the crash directory (funu.CrashReporter's), named by its time and type.
 */
public class CrashReporter {
    /** How many of the main queue's waiting messages a crash's state takes (CrashHandler). */
    public int maxMessages = GameHandlerHolder.DEFAULT_MAX_COUNT;

    public static void report(Context context, String stacktrace, String msg, String type) {
        SFile dir = funu.CrashReporter.getCrashDir();
        if (dir == null) {
            return;
        }
        SFile file = SFile.createChild(dir, System.currentTimeMillis() + "_" + type.replaceAll("[^A-Za-z0-9]", "_") + ".txt");
        try (OutputStream out = file.openOutputStream()) {
            out.write((type + ": " + msg + "\n" + stacktrace).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.w("CrashReporter", "crash report not written: " + e);
        }
    }
}
