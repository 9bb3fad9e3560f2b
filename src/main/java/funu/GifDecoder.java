/*
 * Contract for a decoder that steps through GIF frames, reports frame delay, loop count and size,
 * and gets its bitmaps and work arrays from a pluggable provider.
 */
package funu;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface GifDecoder {
    Bitmap getNextFrame();

    void setDefaultBitmapConfig(Bitmap.Config config);

    void advance();

    int getCurrentFrameIndex();

    int getFrameCount();

    void clear();

    int getNextDelay();

    void resetFrameIndex();

    int getByteSize();

    int getLoopCount();

    ByteBuffer getData();

    /**
     * Hands out and takes back the bitmaps, byte arrays and int arrays a decoder works with.
     */
    interface BitmapProvider {
        Bitmap obtain(int width, int height, Bitmap.Config config);

        void release(Bitmap bitmap);

        void release(byte[] bytes);

        void release(int[] array);

        byte[] obtainByteArray(int size);

        int[] obtainIntArray(int size);
    }
}
