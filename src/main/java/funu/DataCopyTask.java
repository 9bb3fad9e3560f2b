/*
 * Imports the owner's SharedPreferences into its MMKV store while holding the owner's lock, then
 * logs the count and time, deletes the old preferences file and marks the owner initialized.
 */
package funu;

import com.pelrara.LogCollector;
import com.pelrara.LotusManager;

class DataCopyTask implements Runnable {

    final MmkvMigrationPreferences owner;

    DataCopyTask(MmkvMigrationPreferences owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            DebugLogger.debug("lsy", "拷贝数据开始 : " + owner.prefsName);
            long start = System.currentTimeMillis();
            owner.lock.lock();
            int copyCount = owner.mmkv.importFromSharedPreferences(owner.prefs);
            long totalCopyDuration = System.currentTimeMillis() - start;
            DebugLogger.debug("lsy", "拷贝数据结束 : " + owner.prefsName + "  拷贝个数 = " + copyCount + "   耗时 = " + totalCopyDuration + "   " + Thread.currentThread().getId());
            // The copy duration is reported only when a log collector is configured.
            if (LotusManager.getInstance().getConfig().getLogCollector() != null) {
                LotusManager.getInstance().getConfig().getLogCollector().collect(LogCollector.KeyEnum.MIGRATION_DATA_DURATION, totalCopyDuration);
            }

            owner.deleteOldPrefsFile();
            owner.initialized = true;
        } finally {
            // Wakes waiters on the wait condition if there are any, and otherwise those on the
            // loaded condition. hasWaiters and signalAll must be called with the lock held, so
            // this runs before unlock.
            if (owner.lock.hasWaiters(owner.getWaitCondition())) {
                owner.getWaitCondition().signalAll();
            } else if (owner.lock.hasWaiters(owner.getLoadedCondition())) {
                owner.getLoadedCondition().signalAll();
            }

            owner.lock.unlock();
        }
    }
}
