package funu;

/**
 * <p>A predicate on a single value, like {@code java.util.function.Predicate}.
 */
public interface Filter<T> {

  /**
   * Returns true when t passes. Whether a null t is accepted depends on each implementation.
   */
  boolean test(T t);
}
