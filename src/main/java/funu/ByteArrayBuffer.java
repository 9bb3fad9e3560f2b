/*
 * Wraps a fixed-size byte array sized once at construction, plus a public position field that
 * starts at zero and that callers advance themselves.
 */
package funu;

public final class ByteArrayBuffer {
    public final int capacity;
    public final byte[] buffer;
    public int position;

    public ByteArrayBuffer(int capacity) {
        this.capacity = capacity;
        this.buffer = new byte[capacity];
        this.position = 0;
    }

    public static ByteArrayBuffer allocate(int size) {
        return new ByteArrayBuffer(size);
    }
}
