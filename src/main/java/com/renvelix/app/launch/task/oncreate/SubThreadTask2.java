/*
 * Background startup job: it applies font replacement, gets the Glide singleton, initializes the
 * WebView directory, registers wake-up handlers, initializes push and starts sync. It then sets up
 * logging from prefs, marks the app as started and schedules a delayed init worker.
 */
package com.renvelix.app.launch.task.oncreate;

import android.content.Context;

import com.renvelix.worker.category.MpDelayWorker;
import com.lenovo.anyshare.util.FontUtils;
import com.talnero.core.Logger;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.utils.AppFlags;
import com.talnero.push.mipush.MiPushHelper;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

import funu.Prefs;
import funu.StorageUtils;
import funu.SyncManager;
import funu.WakeupHandler;
import funu.WebViewDir;

public class SubThreadTask2 extends AsyncTaskJob {

    @Override
    public void run() {
        FontUtils.applyFontWithReplace(context);
        try {
            // Glide.get builds the singleton on first use; any Exception is ignored so the
            // remaining steps still run.
            com.bumptech.glide.Glide.get(context);
        } catch (Exception ignored) {
        }
        WebViewDir.INSTANCE.init();
        WakeupHandler.registerAll();
        // 初始化推送SDK
        MiPushHelper.initialize();
        SyncManager.getInstance().startSync();
        setupLogger(context);
        // Because this comes after the earlier steps in run, the started mark is set only if none
        // of them threw.
        AppFlags.markStarted();
        MpDelayWorker.scheduleInit(context);
    }

    private void setupLogger(Context context) {
        // The two prefs are independent: the level switch and the file handler can each be enabled
        // without the other.
        if (Prefs.getBoolean2("KEY_DEBUG_LOGGER")) {
            Logger.setLevel(2);
        }
        if (Prefs.getBoolean2("KEY_LOGGER_FILE")) {
            addLoggerFile(context);
        }
    }

    private void addLoggerFile(Context context) {
        try {
            SFile dir = SFile.create(StorageUtils.getSubDir(context, ".log"));
            // The file name is the current millisecond time plus ".txt", so a time of 1234 gives
            // 1234.txt, and each enabled run creates a new file.
            SFile logFile = SFile.createChild(dir, System.currentTimeMillis() + ".txt");
            Logger.debug("WATCHIT_APP", "add logger file: " + logFile.getAbsolutePath());

            // Any Exception while creating the file or the handler is dropped, and logging
            // continues without a file handler.
            Logger.FileLogHandler handler = new Logger.FileLogHandler(2, logFile, false);
            Logger.addHandler(handler);
        } catch (Exception ignored) {
        }
    }
}
