/*
 * Makes sure the file of every download task from SettingsHolder.getTasks(0) exists on disk. When
 * the FILE store is unavailable, it scans the mounted volumes other than primary external storage.
 * For a matching volume it builds a store rooted at the app directory plus the app id and creates
 * the file there. Otherwise the file is resolved through DownloadCenter's default store. A failure
 * on one task is logged and the loop moves on to the next.
 */
package funu;

import android.os.Environment;
import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.RuntimeConfig;
import com.talnero.core.utils.StorageSettings;
import com.talnero.download.task.DownloadTask;

final class DownloadUpgradeTask extends TaskExecutor.AsyncTaskBody {
    DownloadUpgradeTask(String str) {
        super(str);
    }

    @Override
    public void execute() {
        for (DownloadTask downloadTask : SettingsHolder.getInstance().getTasks(0)) {
            // Reset for every task, so the volume scan repeats per task; null here means the
            // DownloadCenter default path is used.
            FileStore fileStore = null;
            try {
                if (!DownloadCenter.getFileStore(ContentType.FILE).isAvailable()) {
                    // use the last writable volume that is not the primary external storage
                    for (android.os.storage.StorageVolume volume : StorageVolumeHelper.getVolumes(AppContext.getContext())) {
                        String path = volume.getDirectory() == null ? null : volume.getDirectory().getPath();
                        // A volume qualifies only if it has a directory, is in the MEDIA_MOUNTED
                        // state and is not the primary external storage path.
                        if (path != null && Environment.MEDIA_MOUNTED.equals(volume.getState()) && !TextUtils.equals(Environment.getExternalStorageDirectory().getAbsolutePath(), path)) {
                            SFile root = SFile.createChild(SFile.fromPath(StorageUtils.getAppDirPath(AppContext.getContext(), path)),
                                    RuntimeConfig.getAppId(AppContext.getContext()));
                            fileStore = new StorageDownloadTask(AppContext.getContext(), root, false, StorageSettings.defaultSetting());
                        }
                    }
                }
                if (fileStore != null) {
                    // continue skips the DownloadCenter call below, so each task's file is created
                    // in exactly one store.
                    fileStore.resolveFile(downloadTask.getFilePath(), "", ContentType.FILE, true, false).createFile();
                    continue;
                }
                DownloadCenter.resolveFile(downloadTask.getFilePath(), "", ContentType.FILE, true, false).createFile();
            } catch (Exception e) {
                Logger.log("Download.Upgrade", "upgradeFrom6Version failed!" + e.getMessage());
            }
        }
    }
}
