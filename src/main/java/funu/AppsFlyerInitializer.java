package funu;

import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.talnero.core.ConfigHelper;
import com.talnero.core.Settings;

import java.util.Map;

/**
 * The promotion start's AppsFlyer step: starts AppsFlyer's attribution under the cloud config's
 * dev key ("af_dev_key"; without one there is no attribution) and keeps the install's media
 * source where AttributionInfo reads it.
 */
final class AppsFlyerInitializer {
    static void init(final Application application, KeyValueStore store) {
        String devKey = ConfigHelper.getString(application, "af_dev_key", "");
        if (devKey.isEmpty()) {
            return;
        }
        AppsFlyerLib.getInstance().init(devKey, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> data) {
                Object source = data.get("media_source");
                if (source != null) {
                    new Settings(application, "utm_source").set("af_source", source.toString());
                }
            }

            @Override
            public void onConversionDataFail(String error) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> data) {
            }

            @Override
            public void onAttributionFailure(String error) {
            }
        }, application);
        AppsFlyerLib.getInstance().start(application);
    }
}
