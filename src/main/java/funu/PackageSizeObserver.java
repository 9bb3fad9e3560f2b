/*
 * Binder callback that stores one package's size in a shared map and then counts down a latch, so
 * a thread waiting on the latch can tell when results have arrived.
 */
package funu;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

class PackageSizeObserver extends IPackageStatsObserver.Stub {
    final PackageSizeCollector collector;
    final CountDownLatch latch;
    final Map packageSize;

    PackageSizeObserver(PackageSizeCollector collector, Map map, CountDownLatch countDownLatch) {
        this.collector = collector;
        this.packageSize = map;
        this.latch = countDownLatch;
    }

    @Override
    public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
        // The size is data plus cache bytes, so 4000 data and 1000 cache store 5000; it is stored
        // whatever the succeeded flag says.
        this.packageSize.put(packageStats.packageName, Long.valueOf(packageStats.dataSize + packageStats.cacheSize));
        this.latch.countDown();
    }
}
