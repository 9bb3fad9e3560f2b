package funu;

import android.app.Application;

import com.talnero.ads.AdsLifecycleCallbacks;
import com.talnero.ads.innerapi.AdsInnerApi;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdsBootstrap {
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init(Application app, AdsConfig cfg) {
        AdsInnerApi.init(app, cfg);
        registerLifecycle(app);
    }

    public static AdsConfig getAdsConfig() {
        return AdsInnerApi.config;
    }

    private static void registerLifecycle(Application app) {
        // compareAndSet registers the lifecycle callbacks once per process, even if init runs
        // again. AdsInnerApi.init still runs on every call.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }

        app.registerActivityLifecycleCallbacks(new AdsLifecycleCallbacks());
    }
}
