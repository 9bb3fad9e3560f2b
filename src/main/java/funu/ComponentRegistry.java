/*
 * Adds three activity listeners to the shared listener manager in a fixed order, then installs the
 * player event callback on the shared player config.
 */
package funu;

import com.talnero.base.activity.ActivityListenerManager;
import com.talnero.siplayer.PlayerConfig;

public class ComponentRegistry {
    public static void registerHandlers() {
        ActivityListenerManager.getInstance().addListener(new VibrateFeedbackListener());

        ActivityListenerManager.getInstance().addListener(new PageEventListener());

        ActivityListenerManager.getInstance().addListener(new StatsBridge());

        PlayerConfig.getInstance().setCallback(new PlayerEventCallback());
    }
}
