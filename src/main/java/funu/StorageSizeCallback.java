package funu;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.utils.CacheSizeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The packages' sizes as the system's storage stats give them: data bytes, with the cache bytes
 * when asked. A package that can't be read (not installed, or no usage access) gets no entry.
 */
class StorageSizeCallback implements CacheSizeUtils.SizeCallback {
    @Override
    public Map<String, Long> querySizes(boolean withCache, List<String> packageNames) {
        Map<String, Long> sizes = new HashMap<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return sizes;
        }
        Context context = ContextHolder.getContext();
        StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        for (String packageName : packageNames) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
                StorageStats stats = manager.queryStatsForPackage(info.storageUuid, packageName, Process.myUserHandle());
                sizes.put(packageName, stats.getDataBytes() - (withCache ? 0 : stats.getCacheBytes()));
            } catch (Exception e) {
                AppLogger.d("AD.CacheSize", "size of " + packageName + " not read: " + e);
            }
        }
        return sizes;
    }
}
