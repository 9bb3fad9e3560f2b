package funu;

/**
 * Decorates another matcher: matches whenever the wrapped matcher does and
 * prefixes its description with "is ".
 *
 * @param <T> the type of value acceptable to the matcher
 */
public class IsWrapper<T> extends BaseTypeMatcher<T> {

    private final TypeMatcher<T> matcher;

    public IsWrapper(TypeMatcher<T> matcher) {
        this.matcher = matcher;
    }

    public static <T> TypeMatcher<T> wrap(TypeMatcher<T> matcher) {
        return new IsWrapper<T>(matcher);
    }

    @Override
    public void describeMismatch(Object o, MatchDescription description) {
        // Only describeTo adds the "is " prefix; mismatch text is the wrapped matcher's own.
        matcher.describeMismatch(o, description);
    }

    @Override
    public void describeTo(MatchDescription description) {
        description.addString("is ").addObject(matcher);
    }

    @Override
    public boolean matches(Object o) {
        return matcher.matches(o);
    }

    /*
     * @param value the expected value of matched objects.
     * @return the matcher.
     */
    public static <T> TypeMatcher<T> isValue(T value) {
        // Shorthand for wrap(equalTo(value)). The description reads "is " followed by the equality
        // matcher's description.
        return wrap(IsEqualMatcher.equalTo(value));
    }
}
