package com.lenovo.anyshare.help;

import android.content.Context;

import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;

import funu.StorageUtils;
import funu.ZipUtils;

import java.io.File;

/**
 * The help page's log export: the app's log folder (".log", where the launch's file logger
 * writes) packed into "help/logs.zip" in the app's files, made again on each call.
 */
final class HelpZipFile {
    private HelpZipFile() {
    }

    static SFile getFile() {
        Context context = AppContext.getContext();
        String zip = StorageUtils.getSubDir(context, "help") + File.separator + "logs.zip";
        ZipUtils.zipDirectory(StorageUtils.getSubDir(context, ".log"), zip);
        return SFile.create(zip);
    }
}
