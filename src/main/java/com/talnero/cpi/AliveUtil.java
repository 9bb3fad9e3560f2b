/*
 * Decides whether to start SilentService through AliveManager for a portal. It reports the outcome
 * as one "CPI_Background_Alive" event carrying the portal, network name, service action and a
 * status. The checks run in a fixed order, and the first failing one sets the status and returns.
 * The order is: app not in background, no network, keyguard locked unless screen-off is enabled,
 * portal unsupported, service already playing. Only when all checks pass is the service started,
 * with status "start".
 */
package com.talnero.cpi;

import android.app.KeyguardManager;
import android.content.Context;
import android.util.Pair;

import com.talnero.ads.utils.NetworkStateUtils;
import com.talnero.core.Logger;
import com.talnero.core.net.NetworkStatus;
import com.talnero.core.stats.StatsReporter;
import com.talnero.longevity.service.SilentService;

import funu.ForegroundChecker;

import java.util.LinkedHashMap;

public class AliveUtil {

    public static void startAliveWork(Context context, String portal, boolean needForeground, String action) {
        Logger.debug("CPIAliveUtil", "startOnlineAndUnlockAliveWork:" + portal);

        boolean background = ForegroundChecker.isAppInBackground();
        Pair<Boolean, Boolean> pair = NetworkStateUtils.getNetworkState(context);
        String net = NetworkStatus.getNetworkStatus(context).getNetworkName();

        LinkedHashMap<String, String> infos = new LinkedHashMap<>();
        infos.put("portal", portal);
        infos.put("network", net);
        infos.put("service_action", action);

        if (!background) {
            infos.put("status", "not_background");
            StatsReporter.onEvent(context, "CPI_Background_Alive", infos);
            return;
        }

        // Only the case where both flags are false counts as offline. Either flag being true lets
        // the start continue.
        if (!pair.first && !pair.second) {
            infos.put("status", "offline");
            StatsReporter.onEvent(context, "CPI_Background_Alive", infos);
            return;
        }

        if (!AliveManager.isScreenOffEnabled()) {
            // "keyguard" is the value of Context.KEYGUARD_SERVICE. The check is skipped if the
            // service is unavailable.
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
            if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()) {
                infos.put("status", "screen off");
                StatsReporter.onEvent(context, "CPI_Background_Alive", infos);
                return;
            }
        }

        if (!AliveManager.isPortalSupported(portal)) {
            infos.put("status", "portal not support");
            StatsReporter.onEvent(context, "CPI_Background_Alive", infos);
            return;
        }

        // startSilentService repeats this check, but checking here lets the event report this
        // status instead of "start".
        if (SilentService.isPlaying()) {
            infos.put("status", "service is starting");
            StatsReporter.onEvent(context, "CPI_Background_Alive", infos);
            return;
        }
        AliveManager.getInstance(context).startSilentService(context, portal);
        infos.put("status", "start");
        StatsReporter.onEvent(context, "CPI_Background_Alive", infos);
        Logger.debug("CPIAliveUtil", "CPI_Alive_Background:" + infos.toString());
    }
}
