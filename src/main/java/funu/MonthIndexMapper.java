/*
 * Up to 9 keeps the index, 12 and up gives index minus 11 (12 gives 1), and anything else gives 0.
 */
package funu;

final class MonthIndexMapper {
    static int mapMorningIndex(int index) {
        return index <= 9 ? index - 1 + 1 : 0;
    }

    static int mapAfternoonIndex(int index) {
        return index >= 12 ? index - 12 + 1 : 0;
    }
}
