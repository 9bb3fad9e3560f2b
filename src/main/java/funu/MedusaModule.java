package funu;

import android.app.Application;

/**
 * A module of Medusa (crash and activation monitoring): initialised on the main thread when
 * Medusa starts, started later off the main thread, found again by its name.
 */
public interface MedusaModule {
    String getName();

    void init(Application application, Tracker tracker);

    void start();

    /** The module's settings (a crash module's CrashConfig). */
    Object getConfig();
}
