package funu;

import android.content.Context;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.innerapi.AdsInnerApi;

/**
 * Starts the ad networks' SDKs and gives their app keys: the base keeps the context for the ads
 * and reads a network's key from the manifest's meta-data under the network's name.
 */
public abstract class BaseAdSdkHelper {

    public void initialize(Context context, boolean inited) {
        if (ContextHolder.getContext() == null) {
            ContextHolder.setContext(context.getApplicationContext());
        }
    }

    public String getAdSourceAppKey(Context context, String adSource) {
        return AdsInnerApi.getAppKey(context, adSource);
    }
}
