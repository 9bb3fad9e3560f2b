/*
 * Converter that turns a byte array into a ByteBuffer and reports ByteBuffer as its data class.
 */
package funu;

import java.nio.ByteBuffer;

class ByteBufferAdapter implements ByteArrayLoader.ByteArrayConverter<ByteBuffer> {
    final ByteArrayLoader.ByteBufferFactory callback;

    ByteBufferAdapter(ByteArrayLoader.ByteBufferFactory cbIn) {
        callback = cbIn;
    }

    @Override
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public ByteBuffer convert(byte[] data) {
        // wrap shares the array, so later writes to it show through the buffer.
        return ByteBuffer.wrap(data);
    }
}
