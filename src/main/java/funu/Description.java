/*
 * Lets callers build a description through chained add calls, each returning a Description. EMPTY
 * is a shared NoOpBuilder that ignores every input.
 */
package funu;

public interface Description {
  /**
   * NoOpBuilder keeps no state, so this one shared instance can serve every caller.
   */
  Description EMPTY = new Description.NoOpBuilder();

  Description addEvent(Describable event);

  Description addObject(Object event);

  Description addString(String event);

  Description addEvents(
      String label, String header, String footer, Iterable<? extends Describable> events);

  /** A no-op implementation */
  public static final class NoOpBuilder implements Description {

    @Override
    public Description addEvent(Describable event) {
      // Returns itself so that chained calls on EMPTY stay no-ops to the end.
      return this;
    }

    @Override
    public Description addObject(Object event) {
      return this;
    }

    @Override
    public Description addString(String event) {
      return this;
    }

    @Override
    public Description addEvents(
        String label, String header, String footer, Iterable<? extends Describable> events) {
      return this;
    }

    @Override
    public String toString() {
      // A chain started on EMPTY therefore prints as empty text.
      return "";
    }
  }
}
