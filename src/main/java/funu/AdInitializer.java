package funu;

import android.content.Context;

import com.talnero.upgrade.UpgradeEntity;

/**
 * Ad setup entry point, with an overload that also receives upgrade data.
 */
public interface AdInitializer {
    void init(Context context);

    void init(Context context, UpgradeEntity upgradeEntity);
}
