package funu;

/**
 * A pool adapter for {@code byte[]}.
 */
public final class ByteArrayPool implements ArrayPoolAdapter<byte[]> {

    /**
     * Size is counted in elements; for byte arrays this equals the byte count.
     */
    @Override
    public int sizeOf(byte[] data) {
        return data.length;
    }

    @Override
    public byte[] newArray(int size) {
        return new byte[size];
    }

    @Override
    public int getUnitSize() {
        return 1; // one byte per element
    }

    @Override
    public String getTag() {
        return "ByteArrayPool";
    }
}
