package funu;

/**
 * Null checks for references.
 *
 * See {@link java.util.Objects}.
 */
public final class Preconditions4 {
  /**
   * Checks that the specified object reference is not {@code null}. This
   * method is designed primarily for doing parameter validation in methods
   * and constructors, as demonstrated below:
   * <blockquote><pre>
   * public Foo(Bar b) {
   *     this.b = Preconditions4.requireNonNull(b);
   * }
   * </pre></blockquote>
   *
   * @param obj      the object reference to check for nullity
   * @param <T>      the type of the reference
   * @return {@code obj} if not {@code null}
   * @throws NullPointerException if {@code obj} is {@code null}
   */
  public static <T> T requireNonNull(T obj) {
    if (obj == null)
      throw new NullPointerException();
    return obj;
  }

  /**
   * Checks that the specified object reference is not {@code null} and
   * throws a customized {@link NullPointerException} if it is.
   *
   * @param obj      the object reference to check for nullity
   * @param message  detail message to be used in the event that a {@code
   *                 NullPointerException} is thrown
   * @param <T>      the type of the reference
   * @return {@code obj} if not {@code null}
   * @throws NullPointerException if {@code obj} is {@code null}
   */
  public static <T> T requireNonNull(T obj, String message) {
    // A null message is allowed and gives an exception with no detail message.
    if (obj == null)
      throw new NullPointerException(message);
    return obj;
  }

  /**
   * Throws an {@link IllegalStateException} naming the given class if {@code t} is {@code null}.
   */
  public static <T> void requireSet(T t, Class<T> field) {
    // Throws IllegalStateException rather than NullPointerException. getCanonicalName is null for
    // local and anonymous classes, so the message then reads "null must be set".
    if (t == null) {
      throw new IllegalStateException(field.getCanonicalName() + " must be set");
    }
  }
}
