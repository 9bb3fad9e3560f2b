/*
 * Parses the fixed fields of a 64-bit ELF file header through a RandomAccessSource, in the byte
 * order the caller supplies. It then acts as a factory for segment, section and symbol readers
 * that share the same source and this header.
 */
package funu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader extends BinaryFileLayout.ChunkHeader {
    private final RandomAccessSource reader;

    public ElfHeader(boolean bigEndian, RandomAccessSource reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // One 8-byte scratch buffer is reused for every field, and its byte order must be set
        // before the first read.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // ELF64 header fields at their fixed offsets
        this.type = reader.readHalf(buffer, 16L);
        // Offsets 32 and 40 hold the 8-byte program and section header table offsets of the ELF64
        // layout.
        this.phoff = reader.readLong(buffer, 32L);
        this.shoff = reader.readLong(buffer, 40L);
        // Entry sizes, counts and the section-name string table index follow at offsets 54 to 62,
        // two bytes each.
        this.phentsize = reader.readHalf(buffer, 54L);
        this.phnum = reader.readHalf(buffer, 56L);
        this.shentsize = reader.readHalf(buffer, 58L);
        this.shnum = reader.readHalf(buffer, 60L);
        this.shstrndx = reader.readHalf(buffer, 62L);
    }

    @Override
    public BinaryFileLayout.SegmentHeader getSegment(long index) throws IOException {
        return new ElfSegmentHeader(this.reader, this, index);
    }

    @Override
    public BinaryFileLayout.FieldReader getSection(int index) throws IOException {
        return new ChunkReader(this.reader, this, index);
    }

    @Override
    public BinaryFileLayout.SymbolEntry getSymbolEntry(long offset, int index) throws IOException {
        return new ElfSymbolEntry(this.reader, this, offset, index);
    }
}
