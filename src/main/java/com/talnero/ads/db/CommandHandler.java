/*
 * Runs stored ad download commands. executeCommands loads every command from AdDatabase and
 * removes the expired ones. For each unfinished command within its retry and network limits,
 * startDownload queues a FileDownloadTask. That task fills a temp cache file and then relies on
 * verifyFile, getCacheFile and updateStatus to keep or reject the file. Each status change is
 * written to the database and sent as a stats event, and executeCommands is synchronized on the
 * class so only one caller walks the list at a time.
 */
package com.talnero.ads.db;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.io.sfile.SFile;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.utils.NetworkStateUtils;

import funu.AppLogger;
import funu.AppStorage;
import funu.HashUtils;
import funu.PackageUtils;
import funu.StatsReporter;
import funu.TaskBase;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CommandHandler {

    /**
     * The size check runs first so a file of the wrong length is never hashed; a 1000-byte file
     * checked against size 999 returns false at once, and an empty hash also counts as a mismatch.
     */
    static boolean verifyFile(final SFile file, long size, String md5) {
        if (file.length() != size)
            return false;

        final String fileHash = HashUtils.hashFileHex(file);
        return !TextUtils.isEmpty(fileHash) && fileHash.equals(md5);
    }

    /**
     * On "error" the stored retry count becomes cmd.retryCount + 1, but the in-memory field is
     * left as is, so the reported retry_cnt is the count before this increment.
     */
    static void updateStatus(AdCommand cmd, String status, String remark) {
        AppLogger.log("AD.Command", "doUpdateStatus pkgName : " + cmd.pkgName + "   status : " + status);
        cmd.status = status;
        AdDatabase.getInstance(ContextHolder.getContext()).updateCommandStatus(cmd.pkgName, cmd.status);
        if (status.equalsIgnoreCase("error")) {
            AdDatabase.getInstance(ContextHolder.getContext()).updateRetryCount(cmd.pkgName, cmd.retryCount + 1);
        }

        reportStatus(cmd.pkgName, cmd.retryCount, status, remark);
    }

    public synchronized static void executeCommands(final Context context) {
        try {
            List<AdCommand> commands = AdDatabase.getInstance(ContextHolder.getContext()).listCommands();
            for (AdCommand cmd : commands) {
                try {
                // Each command has its own try block, so an exception on one command is logged and
                // the loop goes on to the next.
                if (cmd.isExpired()) {
                    AppLogger.log("AD.Command", "doExecute command is expired  " + cmd.pkgName);
                    AdDatabase.getInstance(ContextHolder.getContext()).removeCommand(cmd.pkgName);
                } else {
                    String status = cmd.status;
                    AppLogger.log("AD.Command", "doExecuteCommands command status  " + status);
                    if (!status.equalsIgnoreCase("success")) {
                        // The limit is inclusive: with the default maxRetryCount of 10, a command
                        // still runs at retryCount 10 and stops only at 11.
                        if (isNetworkAllowed(context, cmd.condNw) && cmd.retryCount <= cmd.maxRetryCount) {
                            startDownload(context, cmd);
                        }
                    }
                }
                } catch (Exception e) {
                    AppLogger.log("AD.Command", "doExecuteCommands command failed  " + cmd.pkgName + " : " + e);
                }
            }
        } catch (Exception e) {
            AppLogger.log("AD.Command", "doExecuteCommands failed : " + e);
        }
    }

    /**
     * Deletes both the temp and the final cache file for the command, ignoring a null path or any
     * exception.
     */
    static void cleanupFiles(AdCommand cmd) {
        try {
            SFile targetFile = getCacheFile(cmd, true);
            if (targetFile != null) {
                targetFile.delete();
            }
            targetFile = getCacheFile(cmd, false);
            if (targetFile != null) {
                targetFile.delete();
            }
        } catch (Exception e) {
        }
    }

    // condNw selects which network states allow the download
    private static boolean isNetworkAllowed(Context context, int condNw) {
        // A condNw of 1 requires the second flag of the network state pair, 2 accepts either flag,
        // and any other value, including a missing 0, places no restriction.
        switch (condNw) {
            case 1:
                return NetworkStateUtils.getNetworkState(context).second;
            case 2:
                return NetworkStateUtils.getNetworkState(context).first || NetworkStateUtils.getNetworkState(context).second;
            default:
                return true;
        }
    }

    /**
     * The file name comes from fileUrl.hashCode(), so commands with the same URL share one file,
     * and a negative hash gives names such as "-123.temp". Returns null when the directory cannot
     * be created or is not readable and writable.
     */
    public static SFile getCacheFile(final AdCommand cmd, boolean isTemp) {
        SFile dir = SFile.create(AppStorage.getRootDir(), "ad");
        if (dir == null)
            return null;
        if (!dir.exists())
            dir.mkdirs();
        if (dir.exists() && dir.canRead() && dir.canWrite())
            return SFile.create(dir, cmd.fileUrl.hashCode() + (isTemp ? ".temp" : ""));
        else
            return null;
    }

    private static void startDownload(Context context, final AdCommand cmd) {
        // An app that is already installed is marked "disable" with reason "installed", its cached
        // files are removed, and nothing is downloaded.
        if (PackageUtils.isAppInstalled(context, cmd.pkgName)) {
            updateStatus(cmd, "disable", "installed");
            cleanupFiles(cmd);
            return;
        }

        final SFile targetFile = getCacheFile(cmd, true);
        if (targetFile == null)
            return;

        // The status is set to "loading" before the task is queued, so the database shows the
        // command as in progress from that point.
        updateStatus(cmd, "loading", "");
        TaskBase.execute(new FileDownloadTask("FileDownloadCmdHandler", cmd, targetFile));
    }

    private static void reportStatus(String pkgName, int retryCount, String status, String remark) {
        try {
            // LinkedHashMap keeps the keys in insertion order, and any failure while reporting is
            // ignored.
            HashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("pkg_name", pkgName);
            map.put("status", status);
            map.put("reason", remark);
            map.put("retry_cnt", retryCount + "");

            StatsReporter.onEvent(ContextHolder.getContext(), "AD_CMD_Report_Status", map);
        } catch (Exception e) {
        }
    }
}
