package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * Reads the app's default settings once on the start's sub thread, so that later reads on the
 * main thread find them loaded.
 */
public class PreferenceInitializer {
    public static void init() {
        new Settings(AppContext.getContext()).contains("");
    }
}
