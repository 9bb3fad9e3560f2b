/*
 * Fills the shared request parameter map for network calls. The attribution source and the
 * language pair are always added; the deeplink source, location and launch time are added only
 * when present. Profile fields are added only when the profile feature flag is on.
 */
package com.renvelix.app.launch.task.oncreate;

import android.text.TextUtils;
import android.util.Pair;

import com.talnero.core.utils.FeatureFlags;
import com.talnero.location.LocationHelper;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.user.UserManager;

import funu.AttributionInfo;
import funu.LanguageProfileHelper;
import funu.UserPrefs;

import java.util.Map;

class RequestParamsCallback implements CommonParams.RequestParamsListener {
    final CommonMainTask mainTask;

    RequestParamsCallback(CommonMainTask mainTask) {
        this.mainTask = mainTask;
    }

    @Override
    public void fillParams(Map<String, Object> map) throws MobileClientException {
        // Put unconditionally, so the key is present whatever value AttributionInfo returns.
        map.put("af_source", AttributionInfo.getAfSource());
        String source = AttributionInfo.getDeeplinkSource();
        if (!TextUtils.isEmpty(source)) {
            map.put("deeplink_source", source);
        }
        // Latitude and longitude are added together or not at all, depending on whether a last
        // location exists.
        Pair<Double, Double> location = LocationHelper.getInstance().getLastLocation();
        if (location != null) {
            map.put("lat", location.first);
            map.put("lng", location.second);
        }
        Pair<String, String> language = LanguageProfileHelper.getLanguageAndType();
        map.put("select_lang", language.first);
        map.put("lang_type", language.second);

        // A launch time of zero or below is treated as unknown and left out.
        long launched = UserManager.getInstance().getLaunchTime();
        if (launched > 0) {
            map.put("launch_time", launched);
        }

        // Each profile field is checked on its own; for example, with the flag on, a set gender
        // and an empty age stage, only "gender" is added.
        if (FeatureFlags.isProfileEnabled()) {
            String ageStage = UserPrefs.getAgeStage();
            if (!TextUtils.isEmpty(ageStage)) {
                map.put("age_stage", ageStage);
            }
            String gender = UserPrefs.getGender();
            if (!TextUtils.isEmpty(gender)) {
                map.put("gender", gender);
            }
            String interests = UserManager.getInstance().getInterests();
            if (!TextUtils.isEmpty(interests)) {
                // The map key is "interesting", which differs from the getter's name.
                map.put("interesting", interests);
            }
        }
    }
}
