/*
 * Keeps ResourceDecoder entries grouped into named buckets and answers lookups in bucket priority
 * order. keys holds that order, and entries maps each bucket to its list. prepend and append
 * create a bucket on first use, while updateKeys reorders the buckets. Lookups walk the buckets in
 * key order and then each bucket's entries in list order, so earlier buckets and prepended entries
 * come first. Every public method is synchronized on the instance, so no lookup sees the order or
 * a list mid-change.
 */
package funu;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LoaderRegistry {
    private final List<String> keys = new ArrayList();
    private final Map<String, List<Entry<?, ?>>> entries = new HashMap();

    /**
     * Buckets named in newKeys move to the front in the given order, and the remaining buckets
     * keep their old relative order behind them. For example, keys [a, b, c] with newKeys [c, x]
     * becomes [c, x, a, b].
     */
    public synchronized void updateKeys(List<String> newKeys) {
        ArrayList previousKeys = new ArrayList(this.keys);
        this.keys.clear();
        this.keys.addAll(newKeys);
        Iterator it = previousKeys.iterator();
        while (it.hasNext()) {
            String oldKey = (String) it.next();
            if (!newKeys.contains(oldKey)) {
                this.keys.add(oldKey);
            }
        }
    }

    /**
     * Collects the resource class of each matching entry, listing each class once, in the order it
     * is first seen.
     */
    public synchronized <Model, Data> List<Class<Data>> getResourceClasses(Class<Model> modelClass, Class<Data> dataClass) {
        ArrayList filteredEntries;
        filteredEntries = new ArrayList();
        Iterator it = this.keys.iterator();
        while (it.hasNext()) {
            List<Entry<?, ?>> bucketEntries = this.entries.get(it.next());
            if (bucketEntries != null) {
                Iterator<Entry<?, ?>> entryIterator = bucketEntries.iterator();
                while (entryIterator.hasNext()) {
                    Entry<?, ?> entry = entryIterator.next();
                    if (entry.handles(modelClass, dataClass) && !filteredEntries.contains(entry.resourceClass)) {
                        filteredEntries.add(entry.resourceClass);
                    }
                }
            }
        }
        return filteredEntries;
    }

    /**
     * Unlike getResourceClasses, this keeps duplicates and returns every matching decoder in
     * priority order.
     */
    public synchronized <Model, Data> List<ResourceDecoder<Model, Data>> getLoaders(Class<Model> modelClass, Class<Data> dataClass) {
        ArrayList filteredEntries;
        filteredEntries = new ArrayList();
        Iterator it = this.keys.iterator();
        while (it.hasNext()) {
            List<Entry<?, ?>> bucketEntries = this.entries.get(it.next());
            if (bucketEntries != null) {
                Iterator<Entry<?, ?>> entryIterator = bucketEntries.iterator();
                while (entryIterator.hasNext()) {
                    Entry<?, ?> entry = entryIterator.next();
                    if (entry.handles(modelClass, dataClass)) {
                        filteredEntries.add(entry.loader);
                    }
                }
            }
        }
        return filteredEntries;
    }

    /**
     * Index 0 puts the decoder ahead of every earlier entry in its bucket; the bucket's own
     * position does not change.
     */
    public synchronized <Model, Data> void prepend(String bucket, ResourceDecoder<Model, Data> decoder, Class<Model> dataClass, Class<Data> resourceClass) {
        getOrCreateEntries(bucket).add(0, new Entry<>(dataClass, resourceClass, decoder));
    }

    public synchronized <Model, Data> void append(String bucket, ResourceDecoder<Model, Data> decoder, Class<Model> dataClass, Class<Data> resourceClass) {
        getOrCreateEntries(bucket).add(new Entry<>(dataClass, resourceClass, decoder));
    }

    /**
     * A bucket name seen for the first time is added at the end of keys, so it has the lowest
     * priority until updateKeys moves it. The lock is reentrant, so calling this from the
     * synchronized prepend and append is fine.
     */
    private synchronized List<Entry<?, ?>> getOrCreateEntries(String bucket) {
        List<Entry<?, ?>> bucketEntries;
        if (!this.keys.contains(bucket)) {
            this.keys.add(bucket);
        }
        bucketEntries = this.entries.get(bucket);
        if (bucketEntries == null) {
            bucketEntries = new ArrayList<>();
            this.entries.put(bucket, bucketEntries);
        }
        return bucketEntries;
    }

    /**
     * dataClass is the decoder's input type and resourceClass its output type.
     */
    private static class Entry<Model, Data> {
        final Class<Data> resourceClass;
        private final Class<Model> dataClass;
        final ResourceDecoder<Model, Data> loader;

        public Entry(Class<Model> dataClass, Class<Data> resourceClass, ResourceDecoder<Model, Data> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.loader = decoder;
        }

        public boolean handles(Class<?> modelClass, Class<?> resourceClass) {
            // An entry matches when its input type accepts modelClass and its output type fits the
            // requested type. For example, an InputStream-to-Bitmap entry matches
            // (FileInputStream, Object) but not (Object, Bitmap).
            return this.dataClass.isAssignableFrom(modelClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
