/*
 * Wires the command and push layers at startup and maps broadcast wake-up actions to integer
 * states on the shared CommandCenter singleton. registerCommands clears the center before
 * registering, so calling it again replaces its handler types instead of adding to them.
 * resolveCommandState derives a state value and updateCommandState passes one through as given;
 * both write through setState.
 */
package com.renvelix.app.init.cloud.command;

import android.content.Context;
import android.util.Pair;

import com.talnero.ccm.CommandCenter;
import com.talnero.core.net.NetUtils;
import com.talnero.feed.source.FeedCmdHandler;
import com.talnero.push.PushManager;

import funu.ActionLauncher;
import funu.BroadcastAction;
import funu.ComponentOwner;
import funu.ServiceRegistry;

public class CloudCommandInit {

    public static void registerCommands() {
        CommandCenter commandCenter = CommandCenter.getInstance();
        // Clearing first means a second call starts from an empty set before the feed type is
        // registered again.
        commandCenter.clear();

        commandCenter.registerType("cmd_type_feed", FeedCmdHandler.class);

        ServiceRegistry.register(new ActionLauncher());
        ServiceRegistry.register(new CommandHost());
        ServiceRegistry.register(new ComponentOwner());

        // Each push message key gets its own new handler instance; these six keys are the full set
        // this class registers.
        PushManager.getInstance().registerHandler("new_token", new TokenPushHandler());
        PushManager.getInstance().registerHandler("push_cmd", new CommandPushHandler());
        PushManager.getInstance().registerHandler("start_services", new StartServicesPushHandler());
        PushManager.getInstance().registerHandler("push_mi_push", new PushMiPushHandler());
        PushManager.getInstance().registerHandler("push_preload", new PreloadPushHandler());
        PushManager.getInstance().registerHandler("push_pre_hot", new PreHotPushHandler()); // 预热
    }

    public static void updateCommandState(Context context, int state) {
        CommandCenter.getInstance().setState(context, state);
    }

    public static void resolveCommandState(Context context, BroadcastAction action) {

        int newState;
        String name = action.getName();
        String subName = action.getSubName();
        // The checks run top to bottom and the first matching name wins; "Receiver" matches only
        // together with the "UserPresent" sub-name, and any other sub-name falls through to the
        // network branch.
        if ("PushWakeup".equals(name)) {
            newState = -2;
        } else if ("RemoteWakeup".equals(name)) {
            newState = -3;
        } else if ("Receiver".equals(name) && "UserPresent".equals(subName)) {
            newState = -4;
        } else if ("SyncAccount".equals(name)) {
            newState = -5;
        } else if ("friend".equals(name)) {
            newState = -7;
        } else {
            // This is the fallback when no action name matched: a true first flag gives 2,
            // otherwise a true second flag gives 4, otherwise the state is 1. For example, an
            // action named "Receiver" with sub-name "Boot" and only the second flag set yields 4.
            Pair<Boolean, Boolean> connectInfo = NetUtils.getConnectedState(context);
            if (connectInfo.first) {
                newState = 2;
            } else if (connectInfo.second) {
                newState = 4;
            } else {
                newState = 1;
            }
        }

        CommandCenter.getInstance().setState(context, newState);
    }
}
