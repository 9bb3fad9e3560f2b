/*
 * Holds a byte array and an int array, set together by setArrays, and fills the ints from the
 * bytes four at a time.
 */
package funu;

final class IntArrayDecoder {
    static void setArrays(IntArrayDecoder decoder,
                                  byte[] bytes,
                                  int[] ints) {
        decoder.bytes = bytes;
        decoder.ints = ints;
    }

    private byte[] bytes;
    private int[] ints;

    // packs every four bytes into one int, little-endian
    static void unpackInts(IntArrayDecoder decoder,final int len) {
        // bytes needs at least len * 4 entries and ints at least len, else
        // ArrayIndexOutOfBoundsException; e.g. bytes 01 00 00 00 give 1.
        for (int i = 0; i < len; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 adds 0xFF rather than setting
            // every higher bit.
            decoder.ints[i] = ((decoder.bytes[i * 4 + 0] & 0xFF))
                    | ((decoder.bytes[i * 4 + 1] & 0xFF) << 8)
                    | ((decoder.bytes[i * 4 + 2] & 0xFF) << 16)
                    | ((decoder.bytes[i * 4 + 3] & 0xFF) << 24);
        }
    }
}
