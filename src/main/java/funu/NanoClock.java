/*
 * Static wrapper over System.nanoTime, a monotonic reading meant for elapsed-time measurement.
 */
package funu;

public final class NanoClock {
    public static long nanoTime() {
        return System.nanoTime();
    }
}
