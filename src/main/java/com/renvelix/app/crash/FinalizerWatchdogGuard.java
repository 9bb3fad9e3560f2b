/*
 * Stops the runtime's finalizer watchdog daemon through reflection once at install, then again on
 * each process start and stop event from ProcessLifecycleOwner. A stop does nothing when the
 * daemon is not running, and every reflection failure is printed and ignored.
 */
package com.renvelix.app.crash;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FinalizerWatchdogGuard {

    /**
     * Both lifecycle callbacks come through here; it only repeats the stop.
     */
    static void refreshFinalizerWatchdog() {
        stopFinalizerWatchdog();
    }

    public static void install() {
        stopFinalizerWatchdog();
        // Each install call registers another observer, so repeated installs would stop the daemon
        // several times per event.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            void onBackground() {
                refreshFinalizerWatchdog();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            void onForeground() {
                refreshFinalizerWatchdog();
            }
        });
    }

    // Stops the runtime's FinalizerWatchdogDaemon through reflection if it is running
    private static void stopFinalizerWatchdog() {
        try {
            Class<?> cls = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            // isRunning and stop are declared on the superclass, so the lookups below go through
            // it.
            if (cls.getSuperclass() != null) {
                Field instance = cls.getDeclaredField("INSTANCE");
                instance.setAccessible(true);
                Method isRunning = cls.getSuperclass().getDeclaredMethod("isRunning");
                isRunning.setAccessible(true);
                // INSTANCE is read with get(null) because it is static, and stop is called only
                // when isRunning returns true.
                if (((Boolean) isRunning.invoke(instance.get(null), new Object[0])).booleanValue()) {
                    Method stop = cls.getSuperclass().getDeclaredMethod("stop");
                    stop.setAccessible(true);
                    stop.invoke(instance.get(null), new Object[0]);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
