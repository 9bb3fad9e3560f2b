/*
 * Monotonic milliseconds for intervals, truncated to whole milliseconds despite the double type.
 */
package funu;

import java.util.concurrent.TimeUnit;

public final class TimeUtil {
    //返回单调时钟的当前毫秒数
    public static double nowMillis() {
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
    }

}
