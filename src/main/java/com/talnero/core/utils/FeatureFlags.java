package com.talnero.core.utils;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

/**
 * Switches of the cloud config that decide what the app sends.
 */
public class FeatureFlags {

    /**
     * Whether requests carry the profile the user set (age stage, gender, interests); on unless
     * the cloud config turns "profile_params_enable" off.
     */
    public static boolean isProfileEnabled() {
        return ConfigHelper.getBoolean(AppContext.getContext(), "profile_params_enable", true);
    }
}
