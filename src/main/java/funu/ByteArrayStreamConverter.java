/*
 * Adapts a byte array into an InputStream for ByteArrayLoader and reports InputStream as the data
 * type it produces.
 */
package funu;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

class ByteArrayStreamConverter implements ByteArrayLoader.ByteArrayConverter<InputStream> {
    final ByteArrayLoader.ByteArrayStreamFactory myCreator;

    ByteArrayStreamConverter(ByteArrayLoader.ByteArrayStreamFactory creator) {
        this.myCreator = creator;
    }

    @Override
    public InputStream convert(byte[] model) {
        // Each call gives a fresh stream positioned at the start of the array.
        return new ByteArrayInputStream(model);
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
