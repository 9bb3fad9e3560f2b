/*
 * Builds a two-level decoding table for prefix codes from per-symbol code lengths, where 0 marks
 * an unused symbol and 15 is the longest. Codes of up to rootBits bits go straight into the root
 * table; longer ones go into sub-tables appended after it.
 */
package funu;

final class HuffmanBuilder {
    /**
     * Writes item at offset+end-step, offset+end-2*step and so on down to offset; step 4 and end
     * 16 fill slots 12, 8, 4 and 0.
     */
    private static void fillTable(int[] table, int offset, int step, int end, int item) {
        while (true) {
            end -= step;
            table[offset + end] = item;
            if (end <= 0) {
                return;
            }
        }
    }

    /**
     * Starts with 2^(len-rootBits) free slots, subtracts the codes of each length and doubles what
     * remains, stopping when they are used up or at length 15; returns the bit count.
     */
    private static int nextTableLength(int[] count, int len, int rootBits) {
        int left = 1 << (len - rootBits);
        while (len < 15) {
            int rest = left - count[len];
            if (rest <= 0) {
                break;
            }
            len++;
            left = rest << 1;
        }
        return len - rootBits;
    }

    static void buildTable(int[] table, int tableOffset, int rootBits, int[] codeLengths, int codeLengthsSize) {
        int[] sorted = new int[codeLengthsSize];
        int[] count = new int[16];
        int[] offset = new int[16];
        for (int symbol = 0; symbol < codeLengthsSize; symbol++) {
            count[codeLengths[symbol]]++;
        }
        offset[1] = 0;
        for (int len = 1; len < 15; len++) {
            offset[len + 1] = offset[len] + count[len];
        }
        for (int symbol = 0; symbol < codeLengthsSize; symbol++) {
            if (codeLengths[symbol] != 0) {
                // offset[len] advances as symbols are placed, so offset[15] ends equal to the
                // number of used symbols.
                sorted[offset[codeLengths[symbol]]++] = symbol;
            }
        }
        int tableSize = 1 << rootBits;
        // A single used symbol fills the whole root table
        if (offset[15] == 1) {
            for (int key = 0; key < tableSize; key++) {
                table[tableOffset + key] = sorted[0];
            }
            return;
        }
        int subStep = 2;
        int len = 1;
        int step = 2;
        int key = 0;
        int symbol = 0;
        while (len <= rootBits) {
            while (count[len] > 0) {
                // Root entries carry the code length in the high 16 bits and the symbol in the low
                // 16 bits.
                fillTable(table, tableOffset + key, step, tableSize, sorted[symbol] | (len << 16));
                key = reverseBits(key, len);
                count[len]--;
                symbol++;
            }
            len++;
            step <<= 1;
        }
        int mask = tableSize - 1;
        int low = -1;
        int currentOffset = tableOffset;
        len = rootBits + 1;
        while (len <= 15) {
            while (count[len] > 0) {
                int index = key & mask;
                if (index != low) {
                    currentOffset += tableSize;
                    int tableBits = nextTableLength(count, len, rootBits);
                    tableSize = 1 << tableBits;
                    // High bits hold the total bits; low bits hold the distance from this root
                    // slot to its sub-table.
                    table[tableOffset + index] = ((tableBits + rootBits) << 16) | (currentOffset - tableOffset - index);
                    low = index;
                }
                fillTable(table, (key >> rootBits) + currentOffset, subStep, tableSize, ((len - rootBits) << 16) | sorted[symbol]);
                key = reverseBits(key, len);
                count[len]--;
                symbol++;
            }
            len++;
            subStep <<= 1;
        }
    }

    /**
     * Moves key to the next value in bit-reversed order by dropping the bits from step upward and
     * adding step; key 1 with len 2 gives 3.
     */
    private static int reverseBits(int key, int len) {
        int step = 1 << (len - 1);
        while ((key & step) != 0) {
            step >>= 1;
        }
        return (key & (step - 1)) + step;
    }
}
