/*
 * One-time setup of the state watcher, session registry, context store and event dispatcher from a
 * required non-null context.
 */
package funu;

import android.content.Context;

public class SdkInitializer {

    private boolean initialized;

    private void checkContext(Context context)
    {
        Checks.notNull(context, "Application Context cannot be null");
    }

    String getVersion()
    {
        return "1.2.21-Talnero";
    }

    void init(Context context)
    {
        checkContext(context);
        if (!isInitialized()) {
            // The flag is set before the subsystems start, so if one of them throws, later calls
            // won't retry.
            setInitialized(true);
            StateWatcher.getInstance().init(context);
            SessionRegistry.getInstance().init(context);
            ContextStore.set(context);
            EventDispatcher.getInstance().init(context);
        }
    }

    void setInitialized(boolean initialized)
    {
        this.initialized = initialized;
    }

    boolean isInitialized()
    {
        return initialized;
    }
}
