package funu;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Process;
import android.os.storage.StorageManager;

import com.talnero.ads.ContextHolder;

/**
 * The cache that an installed app keeps: an app that was opened has one.
 */
public class PackageCache {

    /** The size of the package's cache, in bytes; 0 when it has none or it can't be read. */
    public static long getCacheSize(String pkgName) {
        try {
            Context context = ContextHolder.getContext();
            StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, pkgName, Process.myUserHandle());
            return stats.getCacheBytes();
        } catch (Exception e) {
            return 0;
        }
    }
}
