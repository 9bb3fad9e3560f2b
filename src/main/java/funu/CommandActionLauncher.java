package funu;

import android.content.Context;

/**
 * Launches the action of a cloud command: type and param pick and feed the action handler,
 * portal names where the command came from. As the registry's event executor, a command event
 * runs as the action of its type.
 */
public interface CommandActionLauncher extends EventExecutor {
    boolean launchAction(Context context, String portal, int type, String param, boolean fromPush);

    boolean launchAction(Context context, String portal, int type, String param, boolean fromPush, String extra);

    @Override
    default boolean execute(Context context, String portal, int command, String params, boolean supportADR) {
        return launchAction(context, portal, command, params, supportADR);
    }

    @Override
    default boolean execute(Context context, String portal, int command, String params, boolean supportADR, String packageName) {
        return launchAction(context, portal, command, params, supportADR, packageName);
    }
}
