/*
 * Background task body that removes one key through the storage manager, catching any Exception so
 * a failed removal does not escape execute.
 */
package funu;

class RemoveKeyTask extends TaskExecutor.AsyncTaskBody {
    final CacheOwner owner;
    final String key;

    RemoveKeyTask(CacheOwner cacheOwner, String str, String str2) {
        super(str);
        owner = cacheOwner;
        key = str2;
    }

    @Override
    public void execute() {
        try {
            StorageManager.getInstance().removeKey(key);
        } catch (Exception unused) {
        }
    }
}
