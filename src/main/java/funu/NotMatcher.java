/*
 * Matches exactly the values the wrapped matcher rejects, and describes itself as "not " followed
 * by that matcher. The static not() is a shorthand constructor.
 */
package funu;

/**
 * Calculates the logical negation of a matcher.
 */
public class NotMatcher<T> extends MatcherBase<T> {
  /**
   * Must be non-null, because matches calls it without a check.
   */
  private final TypeMatcher<T> matcher;

  public NotMatcher(TypeMatcher<T> matcher) {
    this.matcher = matcher;
  }

  public static <T> TypeMatcher<T> not(TypeMatcher<T> matcher) {
    return new NotMatcher<T>(matcher);
  }

  @Override
  public void describeTo(MatchDescription description) {
    description.addString("not ").addObject(matcher);
  }

  @Override
  public boolean matches(Object o) {
    return !matcher.matches(o);
  }
}
