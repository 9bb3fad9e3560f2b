/*
 * Does one-time setup. init first checks that the context is not null. Only on the first call does
 * it set the flag and pass the context to four shared context holders; later calls do nothing.
 */
package funu;

import android.content.Context;

public class MintegralSdk {
    private boolean initialized;

    private void checkContext(Context context) {
        ArgumentChecker.checkNotNull(context, "Application Context cannot be null");
    }

    void init(Context context) {
        checkContext(context);
        if (!isInitialized()) {
            // The flag is set before the holders run, so a later call skips them even if one of
            // them threw.
            setInitialized(true);
            ContextObserver.getInstance().init(context);
            ContextRegistry.getInstance().init(context);
            ContextUtils.init(context);
            AppContext.getInstance().setContext(context);
        }
    }

    boolean isInitialized() {
        return initialized;
    }

    void setInitialized(boolean in) {
        initialized = in;
    }

    String getVersion() {
        return "1.2.15-Mintegral";
    }


}
