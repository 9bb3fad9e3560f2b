/*
 * Starts optional third-party integrations at app launch. Each bit of the given store's size()
 * switches on one initializer. The other method passes the FCM token to AppsFlyer's uninstall
 * tracking using the application context.
 */
package funu;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;

public class PromotionManager {

    /**
     * 初始化
     */
    public static void initByFlags(Application application, KeyValueStore map) {
        // Bits are tested on their own and in a fixed order: 1, 4, 0x20, 2, 8, then 0x10. For
        // example, a size of 5 sets bits 1 and 4, so only the analytics and push initializers run.
        // Analytics and push get the primary context, and the rest get the Application.
        if ((map.size() & 1) != 0) {
            AnalyticsInitializer.init(
                    ContextProvider.getInstance().getPrimaryContext(application), map);
        }
        if ((map.size() & 4) != 0) {
            PushInitializer.init(ContextProvider.getInstance().getPrimaryContext(application), map);
        }
        if ((map.size() & 0x20) != 0) {
            AdsInitializer3.init(application, map);
        }
        if ((map.size() & 2) != 0) {
            AppsFlyerInitializer.init(application, map);
        }
        if ((map.size() & 8) != 0) {
            CacheCleaner.init(application, map);
        }
        if ((map.size() & 0x10) != 0) {
            ReferrerReporter.init(application, map);
        }
    }

    /**
     * 更新卸载Token
     */
    public static void updateFcmTokenForUninstall(String fcmToken) {
        Logger.debug("PromotionManager", "/--updateFcmToken2AppsFlyerForUninstall--token=" + fcmToken);
        AppsFlyerLib.getInstance().updateServerUninstallToken(AppContext.get().getApplicationContext(), fcmToken);
    }

}
