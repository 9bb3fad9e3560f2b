/*
 * Contract for pooling bitmaps: put them back, fetch them by size and config, and clear or trim
 * memory.
 */
package funu;

import android.graphics.Bitmap;

public interface BitmapPool {

    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void clearMemory();

    void trimMemory(int level);

}
