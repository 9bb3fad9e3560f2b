/*
 * Implements MainModuleService mostly with fixed answers: several methods return null, false or a
 * constant, or do nothing. Notification permission setup, tab titles and portal stats are
 * delegated to helpers.
 */
package funu;

import android.content.Context;
import android.view.View;

import com.renvelix.main.MainActivity;
import com.renvelix.main.navi.NaviModel;
import com.talnero.stats.PortalStats;

public class MainNavigationBridge implements MainModuleService {
    public void collectNotificationPermissionResult(Context context) {
        NotificationPermissionHelper.getInstance().init(context);
    }

    public PlaceholderContract createActionBarWrapper(Context context, ActionBarHost host) {
        return null;
    }

    public View createSearchView(Context context) {
        return null;
    }

    public String getUpdateTriggerType(Context context) {
        // Always reports "appstart" as the update trigger, whatever the context.
        return "appstart";
    }

    public boolean homeTabContainsChannel(String channelId) {
        return false;
    }

    public boolean isMainActivity(Context context) {
        // True only for a MainActivity instance, including subclasses.
        return context instanceof MainActivity;
    }

    public void offlineActionInit() {
    }

    @Override
    public int getTabNameRes(String portal) {
        // The tab name resource comes from NaviModel for the given portal key.
        return NaviModel.getTitleResId(portal);
    }

    @Override
    public void statsPortalInfo(Context context, String portal) {
        PortalStats.statsPortal(context, portal);
    }

    public boolean useGameMainPage() {
        return false;
    }

    public void switchHomeChannel(Context context, String channelId) {
    }
}
