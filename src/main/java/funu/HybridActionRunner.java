/*
 * Routes named hybrid actions: init picks a registry by identity and registers its actions, then
 * dispatch runs a found action locally when level and type allow, forwards unknown actions to a
 * remote service unless local-only, and otherwise answers the callback with an error-code result.
 * init must run before dispatch or stop, which both use its registry.
 */
package funu;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnero.hybrid.action.dto.ActionRegistry;
import com.talnero.hybrid.action.dto.DefaultLevelAction;
import com.talnero.hybrid.action.dto.InterLevelAction;

import java.util.HashMap;
import java.util.Map;

public class HybridActionRunner {
    private Context context;
    private ActionRegistry actionRegistry;
    private boolean isLocalOnly;

    public HybridActionRunner(Context context, boolean isLocalOnly) {
        this.context = context;
        this.isLocalOnly = isLocalOnly;
    }

    public void init(int identity, boolean forceReRegisterAll) {
        // Identity -1 selects the default-level registry; any other value selects the inter-level
        // one.
        if (identity == -1) {
            this.actionRegistry = new DefaultLevelAction(this.context, this.isLocalOnly);
        } else {
            this.actionRegistry = new InterLevelAction(this.context, this.isLocalOnly);
        }
        this.actionRegistry.registerAll(forceReRegisterAll);
    }

    public void stop() {
        this.actionRegistry.clearActions();
    }

    public String dispatch(String featureId, int currentLevel, String actionName, String major, String minor, int sdkVersion, IRemoteHybridService hybridAction,
                           ActionResponder callback) {
        // -5 stays in place when an exception escapes the lookup or local run, or when the remote
        // call throws RemoteException.
        String errorCode = "-5";
        try {
            HybridAction action = this.actionRegistry.getAction(actionName);
            if (action == null) {
                if (this.isLocalOnly) {
                    errorCode = "-1";
                } else if (hybridAction == null) {
                    errorCode = "-3";
                } else {
                    try {
                        return hybridAction.invoke(featureId, currentLevel, actionName, major, minor, sdkVersion, new ProxyCallback(this, callback));
                    } catch (RemoteException e) {
                    }
                }
            } else if ((currentLevel == 1 || action.getLevel() == currentLevel)
                    && (action.getType() == 2 || action.getType() == sdkVersion)) {
                // Runs only if the caller is at level 1 or matches the action's level, and the
                // action's type is 2 or equals sdkVersion; for example caller level 2 against an
                // action of level 3 ends as -1.
                return runAction(action, featureId, major, minor, sdkVersion, callback);
            } else {
                errorCode = "-1";
            }
        } catch (Exception e) {
        }
        return ResultHelper.respond(sdkVersion, major, callback, ResultHelper.createResult(errorCode).toString());
    }

    public String runAction(HybridAction action, String featureId, String major, String minor, int sdkVersion, ActionResponder callback) {
        Map<String, Object> param = new HashMap();
        if (!TextUtils.isEmpty(minor)) {
            // Non-empty minor is parsed as a JSON object into a HashMap; a parse error propagates,
            // and dispatch catches it and reports -5.
            param = (Map) new Gson().fromJson(minor, HashMap.class);
        }
        return action.handleAction(this.context, featureId, sdkVersion, major, param, callback);
    }

    public interface ProgressListener {
        void onProgress(double progress);
    }
}
