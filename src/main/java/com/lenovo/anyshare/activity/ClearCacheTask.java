/*
 * Deletes the app's caches and then refreshes StorageManageActivity. execute deletes the loose
 * files listed by CacheFileManager and flushes FileStoreManager. It then clears Glide's disk
 * cache, deletes the Glide, video, local-video media and extra video cache directories, and clears
 * the online cache. callback reloads the cloud cache setting and clears Glide's memory cache.
 */
package com.lenovo.anyshare.activity;

import com.bumptech.glide.Glide;
import com.lenovo.anyshare.imageloader.GlideContext;
import com.lenovo.anyshare.util.MediaCacheDirs;
import com.lenovo.anyshare.util.MediaType;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;
import com.talnero.siplayer.utils.VideoCacheHelper;

import funu.CacheFileManager;
import funu.FileStoreManager;
import funu.OnlineCacheManager;
import funu.StorageUtils;
import funu.TaskExecutor;

class ClearCacheTask extends TaskExecutor.Task {
    final StorageManageActivity activity;

    ClearCacheTask(StorageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        SFile[] sp = CacheFileManager.getInstance().getCacheFiles();
        if (sp != null) {
            for (SFile file : sp) {
                // Directories in the list are left alone, which matches CacheSizeTask skipping
                // them when it counts.
                if (!file.isDirectory()) {
                    file.delete();
                }
            }
        }
        FileStoreManager.flush();
        Glide.get(AppContext.getContext()).clearDiskCache();
        StorageUtils.deleteDirectory(SFile.create(GlideContext.getCacheDir(AppContext.getContext())));
        StorageUtils.deleteDirectory(SFile.create(VideoCacheHelper.getCacheDir(AppContext.getContext()).getAbsolutePath()));
        StorageUtils.deleteDirectory(SFile.create(MediaCacheDirs.getMediaCacheDir(AppContext.getContext(), MediaType.LOCAL_VIDEO)));
        StorageUtils.deleteDirectory(SFile.create(VideoCacheHelper.getExtraCacheDir(AppContext.getContext()).getAbsolutePath()));
        OnlineCacheManager.getInstance().clearOnlineCache();
    }

    @Override
    public void callback(Exception e) {
        this.activity.loadCloudCacheSetting();
        // Done here and not in execute because Glide requires clearMemory on the main thread,
        // while clearDiskCache must run off it.
        Glide.get(AppContext.getContext()).clearMemory();
    }
}
