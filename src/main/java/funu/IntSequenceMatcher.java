/*
 * Matcher that accepts only an exact int array. matches(int[], int) requires the given length to
 * equal the stored length and the first length elements to match. The single-key and pair-key
 * overloads always return false.
 */
package funu;

public final class IntSequenceMatcher extends SequenceMatcher {
  final int[] sequence;
  final int length;

  IntSequenceMatcher(String name, int type, int[] sequence, int length) {
    super(name, type);
    if(length < 3) {
      throw new IllegalArgumentException("Qlen must >= 3");
    }
    this.sequence = sequence;
    this.length = length;
  }

  @Override
  public boolean matches(int[] arr, int length) {
    if(length != this.length) {
      return false;
    }

    for(int i = 0; i < length; ++i) {
      if(arr[i] != sequence[i]) {
        return false;
      }
    }

    return true;
  }

  @Override
  public boolean matches(int key) {
    return false;
  }

  @Override
  public boolean matches(int v1, int v2) {
    return false;
  }
}
