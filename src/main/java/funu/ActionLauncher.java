/*
 * Routes an action of a given type and parameter to a handler from ActionHandlerFactory, wrapping
 * the call details in a PortalHost that is attached to the handler before it executes. The
 * interface overrides fix the source to "from_cmd", while the static entry points let callers pass
 * their own source.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

public class ActionLauncher implements CommandActionLauncher {
    public ActionLauncher() {
    }

    @Override
    public boolean launchAction(Context context, String portal, int type, String param, boolean fromPush) {
        return launchWithParam(context, portal, type, param, "from_cmd", fromPush, null);
    }

    @Override
    public boolean launchAction(Context context, String portal, int type, String param, boolean fromPush, String extra) {
        return launchWithParam(context, portal, type, param, "from_cmd", fromPush, extra);
    }

    public static boolean launch(Context context, String portal, int type, String param, String source, boolean fromPush) {
        return launchWithParam(context, portal, type, param, source, fromPush, null);
    }

    public static boolean launchWithParam(Context context, String portal, int type, String param, String source, boolean fromPush, String extra) {
        // A zero type or an empty param returns true without creating a handler, so the caller
        // treats the request as handled.
        if (type != 0 && !TextUtils.isEmpty(param)) {
            if (TextUtils.isEmpty(source)) {
                // For example, portal "home" with an empty source gives "from_home".
                source = "from_" + portal;
            }

            boolean handled = false;
            ActionHandler handler = ActionHandlerFactory.create(type, param);
            // When the factory has no handler for this type and param, handled stays false and the
            // call reports failure.
            if (handler != null) {
                PortalHost host = new PortalHost(context, portal, param, source, fromPush, extra);
                handler.attach(host);
                handled = handler.execute(context);
            }

            return handled;
        } else {
            return true;
        }
    }
}
