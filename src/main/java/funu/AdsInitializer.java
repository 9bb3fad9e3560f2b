/*
 * Adapts AdsInitBase to the AdsManager singleton. The constructor initializes the singleton with
 * the context and app id, and each override forwards to it, dropping the Context where AdsManager
 * takes none.
 */
package funu;

import android.content.Context;

import java.util.HashMap;

public final class AdsInitializer extends AdsInitBase {

    public AdsInitializer(Context context, String appId, boolean honorSdkUserMode, boolean personalAdsEnable) {
        super(honorSdkUserMode, personalAdsEnable);
        AdsManager.getInstance().init(context, appId);
    }

    public static void configure(String configUri) {
        AdsManager.configure(configUri);
    }

    @Override
    public void release() {
        AdsManager.getInstance().release();
    }

    @Override
    public boolean isReady(Context context, String portal) {
        return AdsManager.getInstance().isReady(portal);
    }

    @Override
    public void load(Context context, String portal, HashMap<String, String> statsExtra) {
        // AdsManager's second and third load arguments are always null and 0L here.
        AdsManager.getInstance().load(portal, null, 0L, statsExtra);
    }

}
