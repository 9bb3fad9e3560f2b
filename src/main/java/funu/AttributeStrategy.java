/*
 * Pools Bitmaps grouped by exact width, height and config. put builds a key from the bitmap's own
 * attributes and stores the bitmap in a GroupedLinkedMap. get builds a key from the requested
 * attributes and asks the map for a bitmap stored under an equal key, and removeLast passes
 * eviction to the map. Keys are obtained from a KeyPool, whose create makes a new Key2 bound to
 * that pool, and Key2.offer hands a key back to it. getSize reports Glide's byte size for a
 * bitmap, and the describe helpers format the same three attributes for logs.
 */
package funu;

import android.graphics.Bitmap;

/**
 * A strategy for storing Bitmaps that uses the dimensions and config of the {@link android.graphics.Bitmap} as
 * a key to group Bitmaps.
 */
class AttributeStrategy implements BitmapPoolStrategy {
    private final KeyPool keyPool = new KeyPool();
    private final GroupedLinkedMap<Key2, Bitmap> cache = new GroupedLinkedMap<>();

    static class KeyPool extends BaseKeyPool<Key2> {

        Key2 get(int width, int height, Bitmap.Config config) {
            Key2 result = obtain();
            result.set(width, height, config);
            return result;
        }

        @Override
        protected Key2 create() {
            return new Key2(this);
        }
    }

    static class Key2 implements Poolable {
        private final KeyPool pool;
        private int width;
        private int height;
        private Bitmap.Config config;

        public Key2(KeyPool pool) {
            this.pool = pool;
        }

        public void set(int width, int height, Bitmap.Config config) {
            this.width = width;
            this.height = height;
            this.config = config;
        }

        @Override
        public void offer() {
            pool.offer(this);
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof Key2) {
                Key2 other = (Key2) o;
                // All three attributes must match, so a 100x100 ARGB_8888 key never equals a
                // 100x100 RGB_565 key; Bitmap.Config is an enum, so == compares the constants.
                return width == other.width && height == other.height && config == other.config;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, so equal keys land in the same
            // bucket; with width 2, height 3 and a null config the result is 2*31+3 = 65.
            int result = width;
            result = 31 * result + height;
            // A null config hashes as 0, and equals treats two null configs as equal.
            result = 31 * result + (config != null ? config.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return describe(width, height, config);
        }
    }

    @Override
    public void put(Bitmap bitmap) {
        Key2 key = keyPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        cache.put(key, bitmap);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // The lookup is exact: a stored bitmap of another size or config never satisfies the
        // request.
        Key2 key = keyPool.get(width, height, config);
        return cache.get(key);
    }

    @Override
    public Bitmap removeLast() {
        return cache.removeLast();
    }

    @Override
    public String logBitmap(Bitmap bitmap) {
        return describeBitmap(bitmap);
    }

    @Override
    public String logDimensions(int width, int height, Bitmap.Config config) {
        return describe(width, height, config);
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return com.bumptech.glide.util.Util.getBitmapByteSize(bitmap);
    }

    @Override
    public String toString() {
        return "AttributeStrategy:\n  " + cache;
    }

    static String describe(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    private static String describeBitmap(Bitmap bitmap) {
        return describe(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }
}
