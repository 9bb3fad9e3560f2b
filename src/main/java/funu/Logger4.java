package funu;

/**
 * Low level logging utility to log events and failures.
 */
public interface Logger4 {
  void log(String message);
  /**
   * Use this overload when a failure goes with the message, so the Throwable is logged too.
   */
  void log(String message, Throwable exception);
}
