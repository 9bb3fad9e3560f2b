/*
 * Downloads a command's file into a temp file, checks its size and MD5, and moves it to the final
 * cache path. Every outcome ends in a CommandHandler.updateStatus call. On success the cache path
 * is also saved in AdDatabase, and on failure the status becomes "error", which raises the stored
 * retry count.
 */
package com.talnero.ads.db;

import com.talnero.core.io.sfile.SFile;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.net.http.HttpFileRequest;
import com.talnero.ads.net.http.HttpRequest;
import com.talnero.ads.net.http.HttpTimeouts;
import com.talnero.net.http.TransmitException;
import com.talnero.ads.utils.FileSizeUtils;

import funu.AppLogger;
import funu.TaskBase;

final class FileDownloadTask extends TaskBase.NamedTask {
    final AdCommand command;
    final SFile targetFile;

    FileDownloadTask(String taskName, AdCommand cmd, SFile targetFile) {
        super(taskName);
        this.command = cmd;
        this.targetFile = targetFile;
    }

    @Override
    public void execute() {
        try {
            HttpRequest request = new HttpFileRequest(command.fileUrl, targetFile, true, false);

            // The expected size is passed to the request only when it is positive; a missing size
            // of 0 is left out.
            if (command.fileSize > 0)
                request.setFileSize(command.fileSize);
            // The request gets timeouts of 20 and 60 seconds, and its result is read through
            // isSucceeded.
            request.download(new HttpTimeouts(20 * 1000, 60 * 1000), null, null);
            if (request.isSucceeded()) {
                // A fileEncrypt value of 1 checks the file against fileSize and fileEncryptMd5,
                // and any other value checks it against the origin size and MD5. For example, with
                // fileEncrypt 0 and fileOriginSize 5000, the downloaded file must be exactly 5000
                // bytes.
                boolean encrypt = command.fileEncrypt == 1;
                if (CommandHandler.verifyFile(targetFile,
                        encrypt ? command.fileSize : command.fileOriginSize,
                        encrypt ? command.fileEncryptMd5 : command.fileOriginMd5)) {
                    SFile cacheFile = CommandHandler.getCacheFile(command, false);
                    if (targetFile.renameTo(cacheFile)) {
                        CommandHandler.updateStatus(command, "success", "");
                        AdDatabase.getInstance(ContextHolder.getContext()).updateFilePath(command.pkgName, cacheFile.getAbsolutePath());
                    } else {
                        // rename failed, fall back to copying the file
                        try {
                            FileSizeUtils.copy(targetFile, cacheFile);
                            CommandHandler.updateStatus(command, "success", "");
                            AdDatabase.getInstance(ContextHolder.getContext()).updateFilePath(command.pkgName, cacheFile.getAbsolutePath());
                        } catch (Exception e) {
                            CommandHandler.updateStatus(command, "error", e.getMessage());
                        }
                    }
                } else {
                    AppLogger.log("AD.Command", "downloaded file is unvalid ... ");
                    // A file that fails the check is deleted together with any final copy before
                    // the error is recorded, so the next attempt starts from an empty temp file.
                    CommandHandler.cleanupFiles(command);
                    CommandHandler.updateStatus(command, "error", "file_is_unvalid");
                }
            } else {
                CommandHandler.updateStatus(command, "error", "download_error");
            }
        } catch (TransmitException e) {
            CommandHandler.updateStatus(command, "error", e.getMessage());
            AppLogger.log("AD.Command", "executeDownload TransmitException  : " + e.getMessage());
        } catch (Exception e) {
            CommandHandler.updateStatus(command, "error", e.getMessage());
            AppLogger.log("AD.Command", "executeDownload error : " + e.getMessage());
        }
    }
}
