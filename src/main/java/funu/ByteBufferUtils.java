/*
 * Zeroes ranges of byte and int arrays by copying from shared 1024-element zero arrays, one chunk
 * at a time.
 */
package funu;

final class ByteBufferUtils {
    private static final byte[] zeroBytes = new byte[1024];
    private static final int[] zeroInts = new int[1024];

    static void fillZeroBytes(byte[] buffer, int offset, int length) {
        for (int i = 0; i < length; i += 1024) {
            // Each chunk is at most 1024 elements. For length 2500 the copies are 1024, 1024 and
            // 452, and length 0 copies nothing.
            int count = Math.min(i + 1024, length) - i;
            System.arraycopy(zeroBytes, 0, buffer, offset + i, count);
        }
    }

    static void fillZeroInts(int[] buffer, int offset, int length) {
        for (int i = 0; i < length; i += 1024) {
            int count = Math.min(i + 1024, length) - i;
            System.arraycopy(zeroInts, 0, buffer, offset + i, count);
        }
    }
}
