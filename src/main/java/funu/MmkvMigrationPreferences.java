/*
 * Serves SharedPreferences reads and edits from an MMKV store, while a DataCopyTask given this
 * instance runs on the supplied executor from construction. While initialized is false, readers
 * wait on loadedCondition, and writers take the ReentrantLock and wait on waitCondition.
 * pendingCount tracks those early writers, and the last one to release wakes waiting readers. Once
 * initialized is true, reads and writes go straight to mmkv without locking. Each write calls
 * notifyKeyChanged, and the object is its own editor.
 */
package funu;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class MmkvMigrationPreferences extends AbstractEditor {

    /**
     * Migration starts here, so calls made right after construction can block until initialized
     * becomes true.
     */
    public MmkvMigrationPreferences(SharedPreferences prefs, MMKV mmkv, String prefsName, Executor executor) {
        this.prefs = prefs;
        this.mmkv = mmkv;
        this.prefsName = prefsName;
        this.executor = executor;
        startMigration();
    }

    /**
     * Undoes beginWrite, and acts only when this thread holds the lock, which is the case only for
     * writes begun before initialized was true. Example: two writers blocked in beginWrite raise
     * pendingCount to 2. The first release leaves 1 and wakes nobody. The second leaves 0 and
     * signals readers waiting on loadedCondition before unlocking.
     */
    private void releaseWriteLock() {
        if (lock.isLocked() && lock.isHeldByCurrentThread()) {
            pendingCount.decrementAndGet();
            if (pendingCount.get() == 0 && lock.hasWaiters(getLoadedCondition())) {
                getLoadedCondition().signalAll();
            }
            lock.unlock();
        }
    }

    @Override
    public Editor clear() {
        Editor orinalEditor;
        DebugLogger.debug("lsy", prefsName + "    Migration   clear");

        try {
            beginWrite();
            // Keys are captured before clearing so that each removed key can be passed to
            // notifyKeyChanged afterwards. A null key array skips notification.
            String[] strings = mmkv.allKeys();

            orinalEditor = mmkv.clear();

            if (strings != null) {
                for (String s : strings) {
                    notifyKeyChanged(s);
                }
            }
        } finally {
            releaseWriteLock();
        }
        return orinalEditor;
    }

    @Override
    public boolean contains(String key) {
        DebugLogger.verbose("lsy", prefsName + "    Migration   contains : key = " + key);

        // Like every getter here, this goes through waitForLoad before reading mmkv.
        waitForLoad();
        return mmkv.contains(key);
    }

    @Override
    public Map<String, ?> getAll() {
        DebugLogger.verbose("lsy", prefsName + "    Migration   getAll");

        waitForLoad();
        // Every value is read with decodeString, so the map holds only String or null values, even
        // for keys written with putInt, putBoolean or the other typed setters.
        HashMap<String, Object> hashMap = new HashMap<>();
        String[] strings = mmkv.allKeys();
        if (strings != null) {
            for (String s : strings) {
                String string = mmkv.decodeString(s);
                hashMap.put(s, string);
            }
        }
        return hashMap;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        DebugLogger.verbose("lsy", prefsName + "   getBoolean : key = " + key + "  ::: start");

        waitForLoad();
        boolean aBoolean = mmkv.getBoolean(key, defValue);
        DebugLogger.verbose("lsy", prefsName + "    Migration   getBoolean  :  key = " + key + "  value = " + aBoolean);

        return aBoolean;
    }

    @Override
    public float getFloat(String key, float defValue) {
        DebugLogger.verbose("lsy", prefsName + "    Migration   getFloat : key = " + key + "  ::: start");
        waitForLoad();
        float floatValue = mmkv.getFloat(key, defValue);
        DebugLogger.verbose("lsy", prefsName + "    Migration   getFloat  :  key = " + key + "  value = " + floatValue);
        return floatValue;
    }

    @Override
    public int getInt(String key, int defValue) {
        DebugLogger.verbose("lsy", prefsName + "    Migration   getInt : key = " + key + "  ::: start");

        waitForLoad();
        int intValue = mmkv.getInt(key, defValue);
        DebugLogger.verbose("lsy", prefsName + "    Migration   getInt  :  key = " + key + "  value = " + intValue);
        return intValue;
    }

    @Override
    public long getLong(String key, long def) {
        DebugLogger.verbose("lsy", prefsName + "    Migration   getLong : key = " + key + "  ::: start");

        waitForLoad();
        long longValue = mmkv.getLong(key, def);
        DebugLogger.verbose("lsy", prefsName + "    Migration   getLong  :  key = " + key + "  value = " + longValue);
        return longValue;
    }

    @Override
    public String getString(String key, String defValue) {
        DebugLogger.verbose("lsy", prefsName + "    Migration   getString  :  key = " + key + "  ::: start");

        waitForLoad();
        String s = mmkv.getString(key, defValue);

        DebugLogger.verbose("lsy", prefsName + "    Migration   getString  :  key = " + key + "  value = " + s);
        return s;
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {

        DebugLogger.verbose("lsy", prefsName + "    Migration   getStringSet : key = " + key + "  ::: start");
        waitForLoad();
        Set<String> x = mmkv.getStringSet(key, defValues);
        return x;
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        DebugLogger.debug("lsy", prefsName + "    Migration   putBoolean : key = " + key + "    value = " + value);
        try {
            beginWrite();
            // Each put and remove returns the editor that mmkv hands back, not this object.
            // notifyKeyChanged runs before the finally block releases any write lock.
            SharedPreferences.Editor editor = mmkv.putBoolean(key, value);
            notifyKeyChanged(key);
            return editor;
        } finally {
            releaseWriteLock();
        }
    }

    @Override
    public Editor putFloat(String key, float value) {

        DebugLogger.debug("lsy", prefsName + "    Migration   putFloat : key = " + key + "    value = " + value);
        try {
            beginWrite();
            SharedPreferences.Editor editor = mmkv.putFloat(key, value);
            notifyKeyChanged(key);
            return editor;
        } finally {
            releaseWriteLock();
        }
    }

    @Override
    public Editor putInt(String key, int value) {

        DebugLogger.debug("lsy", prefsName + "    Migration   putInt : key = " + key + "    value = " + value);

        try {
            beginWrite();
            SharedPreferences.Editor editor = mmkv.putInt(key, value);
            notifyKeyChanged(key);
            return editor;
        } finally {
            releaseWriteLock();
        }
    }

    @Override
    public Editor putLong(String key, long value) {
        DebugLogger.debug("lsy", prefsName + "    Migration   putLong : key = " + key + "    value = " + value);
        try {
            beginWrite();
            SharedPreferences.Editor editor = mmkv.putLong(key, value);
            notifyKeyChanged(key);
            return editor;
        } finally {
            releaseWriteLock();
        }
    }

    @Override
    public Editor putString(String key, String value) {

        DebugLogger.debug("lsy", prefsName + "    Migration   putString : key = " + key + "   start");
        SharedPreferences.Editor editor;
        try {
            beginWrite();
            editor = mmkv.putString(key, value);
            notifyKeyChanged(key);
            DebugLogger.debug("lsy", prefsName + "    Migration   putString : key = " + key + "    value = " + value);
        } finally {
            releaseWriteLock();
        }
        return editor;

    }

    @Override
    public Editor putStringSet(String key, Set<String> value) {

        DebugLogger.debug("lsy", prefsName + "    Migration   putStringSet : key = " + key);
        try {
            beginWrite();
            SharedPreferences.Editor editor = mmkv.putStringSet(key, value);
            notifyKeyChanged(key);
            return editor;
        } finally {
            releaseWriteLock();
        }

    }

    @Override
    public Editor remove(String key) {
        DebugLogger.debug("lsy", prefsName + "    Migration   remove : key = " + key);
        try {
            beginWrite();
            SharedPreferences.Editor editor = mmkv.remove(key);
            notifyKeyChanged(key);
            return editor;
        } finally {
            releaseWriteLock();
        }
    }

    /**
     * Checks initialized without the lock, then again under it, so a reader that arrives after the
     * flag flips does not wait. await releases the lock while waiting. The reader waits once only,
     * and after an interrupt the stack trace is printed and the read goes ahead.
     */
    private void waitForLoad() {
        if (!initialized) {
            try {
                lock.lock();
                if (!initialized) {
                    getLoadedCondition().await();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Returns holding the lock whenever initialized was false on entry, even after an interrupt,
     * because await reacquires the lock before returning or throwing. The caller must therefore
     * call releaseWriteLock in a finally block. pendingCount is raised before locking so
     * releaseWriteLock can tell when the last early writer leaves.
     */
    private void beginWrite() {
        if (!initialized) {
            pendingCount.incrementAndGet();
            lock.lock();
            if (initialized) {
                return;
            }
            try {
                getWaitCondition().await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    private void startMigration() {
        // The constructor returns without waiting for this task.
        executor.execute(new DataCopyTask(this));
    }

    /**
     * Each put, remove and clear already writes to mmkv, so apply does nothing and commit always
     * reports success.
     */
    @Override
    public void apply() {

    }

    @Override
    public boolean commit() {
        return true;
    }

    /**
     * Returns this object, so edits made through edit() use the put and remove methods above.
     */
    @Override
    public Editor edit() {
        return this;
    }

    /**
     * volatile so that the lock-free checks in waitForLoad and beginWrite see a change made on
     * another thread.
     */
    volatile boolean initialized;
    SharedPreferences prefs;
    MMKV mmkv;
    ReentrantLock lock = new ReentrantLock();

    // readers wait on this one; signalled once no write is pending
    private Condition loadedCondition = lock.newCondition();

    // writers wait on this one while the migration is still running
    private Condition waitCondition = lock.newCondition();
    /**
     * Number of writes that entered beginWrite before initialized was true and have not yet passed
     * through releaseWriteLock.
     */
    private AtomicInteger pendingCount = new AtomicInteger();

    String prefsName;
    private Executor executor;

    /**
     * Deletes prefsName plus .xml from the app's shared_prefs directory, using the package name
     * from the configuration. It does nothing if the file is absent and ignores the result of
     * delete.
     */
    final void deleteOldPrefsFile() {
        File file = new File("/data/data/" + com.pelrara.LotusManager.getInstance().getConfig().getPackageName() + "/shared_prefs", prefsName + ".xml");
        if (file.exists()) {
            file.delete();
        }

    }

    final Condition getLoadedCondition() {
        return loadedCondition;
    }

    final Condition getWaitCondition() {
        return waitCondition;
    }
}
