/*
 * Static shortcuts that build value matchers by delegating to the of or create factory of each
 * matcher class. The any-of forms return a plain ValueMatcher and the all-of forms return an
 * AllOfMatcher. anyOfPair, anyOfTriple and allOfPair are fixed two- and three-argument versions of
 * the combiners.
 */
package funu;

public class MatcherFactory {
    public static <T> ValueMatcher<T> anyOf(ValueMatcher<? super T>... matchers) {
        return AnyOfMatcher.of(matchers);
    }

    /**
     * The first matcher must be typed exactly T while the others may accept any supertype, so the
     * first matcher fixes the result's type.
     */
    public static <T> AllOfMatcher<T> allOf(final ValueMatcher<T> prefixMatcher, final ValueMatcher<? super T> suffixMatcher, final ValueMatcher<? super T> throwParsingErrorMatcher) {
        return AllOfMatcher.of(prefixMatcher, suffixMatcher, throwParsingErrorMatcher);
    }

    public static <T> ValueMatcher<T> anyOfPair(final ValueMatcher<? super T> prefixMatcher, final ValueMatcher<? super T> suffixMatcher) {
        return AnyOfMatcher.of(prefixMatcher, suffixMatcher);
    }

    public static <T> AllOfMatcher<T> allOfPair(final ValueMatcher<T> prefixMatcher, final ValueMatcher<? super T> suffixMatcher) {
        return AllOfMatcher.of(prefixMatcher, suffixMatcher);
    }

    public static <T> ValueMatcher<T> anyOfTriple(final ValueMatcher<? super T> prefixMatcher, final ValueMatcher<? super T> suffixMatcher, final ValueMatcher<? super T> throwParsingErrorMatcher) {
        return AnyOfMatcher.of(prefixMatcher, suffixMatcher, throwParsingErrorMatcher);
    }

    /**
     * matchesPattern and containsText produce matchers for strings only, while anything produces
     * one over Object.
     */
    public static ValueMatcher<String> matchesPattern(final String regex) {
        return PatternTextMatcher.of(regex);
    }

    public static <T> ValueMatcher<T> equalTo(final T operand) {
        return EqualToMatcher.of(operand);
    }

    public static <T> ValueMatcher<T> instanceOf(final Class<T> type) {
        return InstanceOfMatcher.of(type);
    }

    public static <T> ValueMatcher<T> negate(final ValueMatcher<T> matcher) {
        return NegatedMatcher.of(matcher);
    }

    public static ValueMatcher<Object> anything() {
        return AnythingMatcher.create();
    }

    public static ValueMatcher<String> containsText(final String substring) {
        return ContainsTextMatcher.of(substring);
    }
}
