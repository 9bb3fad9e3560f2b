package funu;

/**
 * Matches ints against a rule: one value, a pair, or a sequence of a given length.
 */
public abstract class SequenceMatcher {
    final String name;
    final int type;

    SequenceMatcher(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public abstract boolean matches(int[] values, int length);

    public abstract boolean matches(int value);

    public abstract boolean matches(int first, int second);
}
