/*
 * Abstract store whose entries are put with an identifier, payload and position, then checked,
 * removed, touched, marked dirty or flushed by key.
 */
package funu;

public abstract class KeyValueStore {
    public abstract String getKey();
    public abstract void put(String identifier, String payload, int position);
    public abstract boolean contains(String key);
    public abstract int size();
    public abstract void remove(String key);

    /**
     * No-op by default; subclasses may override it.
     */
    public void onRemoved(String key) {
    }

    public abstract void touch(String key);
    public abstract void markDirty(String key);
    public abstract void flushKey(String key);
}
