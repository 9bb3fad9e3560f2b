/*
 * Reports the network state while the app is in the background. When the network description says
 * offline, it starts a helper foreground service, notifies the foreground handler and requests an
 * account sync. It then waits a configured time and samples the network again. The collected
 * parameters go out as a stats event only when isOnforeground is true.
 */
package funu;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetworkStatus;
import com.talnero.core.stats.StatsReporter;
import com.talnero.longevity.account.SyncAccountHelper;
import com.talnero.longevity.service.AssistService;

import java.util.LinkedHashMap;

public class ComponentRecorder {
    public static void reportNetworkStatus(Context context, String portal, boolean isOnforeground) {
        boolean isBackground = ForegroundChecker.isBackground();
        String network = NetworkStatus.getNetworkStatus(context).getDescription();
        if (isBackground) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("portal", portal);
            params.put("network", network);
            // Only the offline case runs these steps and adds net_after, so an online report
            // carries just portal and network.
            if (network.contains("_OFFLINE")) {
                startAssistService(context);
                ActivityForegroundHandler.getInstance().onNetworkOffline(context);
                SyncAccountHelper.requestAccountSync(context);
                try {
                    // This blocks the calling thread. The wait comes from config with a default of
                    // 3000 ms, and any exception, interruption included, is ignored so that
                    // reporting goes on.
                    Thread.sleep(ConfigHelper.getLong(AppContext.getContext(), "wait_time_in_offline", 3000L));
                } catch (Exception e) {
                }
                params.put("net_after", NetworkStatus.getNetworkStatus(context).getDescription());
            }
            // The event is sent only when the caller passes true, even after the background check
            // above has passed.
            if (isOnforeground) {
                StatsReporter.onEvent(context, "Alive_Background_Net", params);
                Logger.d("KeepingLiveManager", params.toString());
            }
        }
    }

    /**
     * Starts the assist service in foreground mode only when the keep-alive check passes, and
     * ignores any failure to start it.
     */
    private static void startAssistService(Context context) {
        if (ForegroundServiceHelper.isXiaomiKeepAlive()) {
            try {
                Intent intent = new Intent(context, AssistService.class);
                intent.putExtra("isStartForeground", true);
                ContextCompat.startForegroundService(context, intent);
            } catch (Exception e) {
            }
        }
    }
}
