/*
 * Fixed-size byte array paired with its capacity and a public position that starts at zero;
 * capacity always equals data.length.
 */
package funu;

public final class ByteBuffer2 {
    public final int capacity;
    public final byte[] data;
    public int position;

    public ByteBuffer2(int capacity2) {
        this.capacity = capacity2;
        this.data = new byte[capacity2];
        this.position = 0;
    }

    public static ByteBuffer2 create(int capacity2) {
        return new ByteBuffer2(capacity2);
    }
}
