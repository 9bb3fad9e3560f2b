/*
 * Reports a static initialization flag that starts out false.
 */
package funu;

import java.util.concurrent.atomic.AtomicBoolean;

public class InitFlags {
    private static boolean initialized = false;
    private static AtomicBoolean initFlag = new AtomicBoolean(false);

    public static boolean isInitialized() {
        return initialized;
    }

}
