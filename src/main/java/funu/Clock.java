/*
 * Abstracts wall-clock and elapsed-time readings behind one interface, with a shared default
 * instance.
 */
package funu;

public interface Clock {
  Clock DEFAULT = new DefaultClock();

  long currentTimeMillis();

  long elapsedRealtime();
}
