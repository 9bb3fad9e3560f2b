package funu;

import android.content.Context;

/**
 * Launches the action of a cloud command: type and param pick and feed the action handler,
 * portal names where the command came from.
 */
public interface CommandActionLauncher {
    boolean launchAction(Context context, String portal, int type, String param, boolean fromPush);

    boolean launchAction(Context context, String portal, int type, String param, boolean fromPush, String extra);
}
