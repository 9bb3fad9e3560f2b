/*
 * Adds launch and user attributes to the shared request parameter map each time it is asked to
 * fill it. Attribution source, language and language type are always written. Deep link source,
 * location, launch time and profile details are written only when present, and the profile details
 * also need the feature flag.
 */
package funu;

import android.text.TextUtils;
import android.util.Pair;

import com.talnero.core.utils.FeatureFlags;
import com.talnero.location.LocationHelper;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.user.UserManager;

import java.util.Map;

class LaunchParamsFiller implements CommonParams.ParamsProvider {
    final BaseApp owner;

    LaunchParamsFiller(BaseApp owner) {
        this.owner = owner;
    }

    @Override
    public void fillParams(Map params) throws MobileClientException {
        String afSource = AttributionInfo.getAfSource();
        // Stored even when empty or null, unlike the deep link source below.
        params.put("af_source", afSource);

        String deeplinkSource = AttributionInfo.getDeeplinkSource();
        if (!TextUtils.isEmpty(deeplinkSource)) {
            params.put("deeplink_source", deeplinkSource);
        }

        // Without a known last position, both lat and lng are left out, so the two keys appear
        // together or not at all.
        Pair coordinate = LocationHelper.getInstance().getLastLatLng();
        if (coordinate != null) {
            params.put("lat", coordinate.first);
            params.put("lng", coordinate.second);
        }

        // The pair is used without a null check, so the helper must always return one.
        Pair pair = LanguageProfileHelper.getLanguageAndType();
        params.put("select_lang", pair.first);
        params.put("lang_type", pair.second);

        long launchId = UserManager.getInstance().getLaunchTime();
        // A launch time of 0 or less counts as unset and is not sent.
        if (launchId > 0) {
            params.put("launch_time", launchId);
        }

        // When the flag is off, no profile key is added even if values exist.
        if (FeatureFlags.isProfileEnabled()) {
            String ageStage = UserPrefs.getAgeStage();
            if (!TextUtils.isEmpty(ageStage)) {
                params.put("age_stage", ageStage);
            }
            String gender = UserPrefs.getGender();
            if (!TextUtils.isEmpty(gender)) {
                params.put("gender", gender);
            }

            String interesting = UserManager.getInstance().getInterests();
            if (!TextUtils.isEmpty(interesting)) {
                params.put("interesting", interesting);
            }
        }
    }
}
