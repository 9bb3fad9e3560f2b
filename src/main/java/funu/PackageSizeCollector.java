package funu;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;

import com.talnero.core.Logger;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Measures installed packages' data and cache bytes through the package manager's
 * getPackageSizeInfo (each answer kept by a PackageSizeObserver), waiting for the answers up to
 * five seconds. Packages that did not answer are left out of the map.
 */
class PackageSizeCollector {
    Map<String, Long> collect(Context context, List<String> packageNames) {
        Map<String, Long> sizes = new ConcurrentHashMap<>();
        CountDownLatch latch = new CountDownLatch(packageNames.size());
        PackageManager manager = context.getPackageManager();
        try {
            Method getSizeInfo = manager.getClass().getMethod("getPackageSizeInfo", String.class,
                    IPackageStatsObserver.class);
            for (String packageName : packageNames) {
                getSizeInfo.invoke(manager, packageName, new PackageSizeObserver(this, sizes, latch));
            }
            latch.await(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            Logger.w("PackageSizeCollector", "package sizes not read: " + e);
        }
        return sizes;
    }
}
