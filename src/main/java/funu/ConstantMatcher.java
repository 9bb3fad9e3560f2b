/*
 * Matches one stored integer; EMPTY stores 0. With value 5, matches(5) and matchesPair(5, 0) pass,
 * but matchesPair(5, 1) fails. matchesArray needs exactly one element, and it must equal 5.
 */
package funu;

public final class ConstantMatcher extends NameEntry {
  static final ConstantMatcher EMPTY = new ConstantMatcher("", 0, 0);

  final int value;

  ConstantMatcher(String name, int line, int col) {
    super(name, line);
    value = col;
  }

  static ConstantMatcher getEmpty(){
    return EMPTY;
  }

  @Override
  public boolean matches(int size) {
    return size == value;
  }

  @Override
  public boolean matchesPair(int size, int length) {
    return size == value && length == 0;
  }

  @Override
  public boolean matchesArray(int[] abbreviation, int length) {
    // The length test runs first, so a zero length never reads the array.
    return length == 1 && abbreviation[0] == value;
  }
}
