package funu;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application-level callbacks. onCreate also receives the current process name.
 */
public interface AppLifecycle {
    void onCreate(Application application, String processName);

    void attachBaseContext(Context base);

    void onConfigurationChanged(Configuration newConfig);
}
