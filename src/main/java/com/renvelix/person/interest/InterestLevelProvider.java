/*
 * Supplies ConfigCache with an integer level for interest selection. getCached reads a stored
 * config value, load maps a version number to a level from 0 to 3, and shouldCache asks the cache
 * to keep the result.
 */
package com.renvelix.person.interest;

import android.content.Context;

import com.lenovo.anyshare.country.CountryCodeProvider;
import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

import funu.ConfigCache;

final class InterestLevelProvider implements ConfigCache.ValueLoader<Integer> {
    InterestLevelProvider() {
    }

    @Override
    public Integer getCached() {
        Context context = AppContext.get();
        // Returns null, not 0, when the key is absent, so a missing value stays distinct from a
        // stored 0.
        if (!ConfigHelper.contains(context, "interest_select_open_x")) {
            return null;
        }
        return ConfigHelper.getInt(context, "interest_select_open_x", 0);
    }

    @Override
    public Integer load(int newVersion) {
        // Unsupported countries get level 0 whatever the version.
        if (!CountryCodeProvider.isSupported()) {
            return 0;
        }
        // Up to 70 gives 0, 71 to 80 gives 1, 81 to 90 gives 2, and above 90 gives 3. For example,
        // 85 fails <= 80 but passes <= 90, so it yields 2.
        int level = 0;
        if (newVersion > 70) {
            if (newVersion <= 80) {
                level = 1;
            } else if (newVersion <= 90) {
                level = 2;
            } else {
                level = 3;
            }
        }
        return level;
    }

    @Override
    public boolean shouldCache() {
        return true;
    }
}
