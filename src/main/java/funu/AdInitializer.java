package funu;

import android.content.Context;

import com.talnero.upgrade.UpgradeEntity;

/**
 * Answers a user's update check: the offer's dialog, or the app's market page.
 */
public interface AdInitializer {
    void openMarket(Context context);

    void showUpdateDialog(Context context, UpgradeEntity upgradeEntity);
}
