/*
 * Reads one 16-byte entry made of two longs, in the byte order given by the chunk header. For
 * example, a base offset of 100 and index 2 put the first long at offset 132 and the second at
 * 140.
 */
package funu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PairLongReader extends BinaryFileLayout.Entry {

    public PairLongReader(RandomAccessSource source, BinaryFileLayout.ChunkHeader header, long baseOffset, int index) throws IOException {
        long offset = baseOffset + index * 16;
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long nextOffset = offset + 8L;
        this.first = source.readLong(buffer, offset);
        this.second = source.readLong(buffer, nextOffset);
    }
}
