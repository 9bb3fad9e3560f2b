/*
 * Interface through which the app supplies its id, key, channel, user, build type, location and
 * account.
 */
package com.talnero.metis;

import android.util.Pair;

import com.talnero.core.utils.BuildType;

/**
 * APP相关信息提供
 */

public interface AppInfoProvider {
    String getAppId();

    String getAppKey();

    String getChannel();

    String getUserId();

    BuildType getBuildType();

    Pair<String, String> getLocation();

    String getAccount();
}
