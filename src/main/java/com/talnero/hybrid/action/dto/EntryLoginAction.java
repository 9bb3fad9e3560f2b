/*
 * Web-callable "entryLogin" action: it starts login from the hosting activity, with request code
 * 1000 and the action name as source. It then writes the page's callback name and this action's
 * level into the web fragment's arguments. On that path it returns an empty string and sends no
 * response itself. It answers "-7" when there is no activity or fragment, and "-5" on an
 * exception.
 */
package com.talnero.hybrid.action.dto;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.hybrid.ui.BaseHybridActivity;

import funu.ResultHelper;
import funu.HybridAction;
import funu.LoginManager;
import funu.ActionResponder;

import java.util.Map;

class EntryLoginAction implements HybridAction {

    final ActionRegistry registry;

    EntryLoginAction(ActionRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return registry.getLevel();
    }

    @Override
    public String name() {
        return "entryLogin";
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public String handleAction(Context context, String actionName, int reqId,
                     String webName, Map params, ActionResponder resultCallback) {
        try {
            // The type check is on the passed context, but the cast below is on registry.context.
            // If that one is not a BaseHybridActivity, the ClassCastException is caught and
            // answered with "-5".
            if (context instanceof BaseHybridActivity) {
                // The registry's own context is used for the login and the fragment lookup
                BaseHybridActivity activity = (BaseHybridActivity) registry.context;

                LoginConfig.Builder builder = new LoginConfig.Builder();
                builder.setSource(actionName);
                builder.setRequestCode(1000);
                // Login is launched before the fragment lookup, so when the fragment is missing,
                // login has still started while the page gets "-7".
                LoginManager.login(activity, builder.build());
                Fragment fragment = activity.getHybridActivityHelper().getHybridWebFragment();
                if (fragment != null) {
                    // Existing arguments are kept and extended; a new Bundle is created only when
                    // the fragment has none.
                    Bundle bundle = fragment.getArguments();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("callbackName", webName);
                    // getLevel() delegates to the registry. Anything it throws is caught below,
                    // after login has already been launched.
                    bundle.putInt("level", getLevel());
                    fragment.setArguments(bundle);
                    return "";
                }
                return ResultHelper.respond(reqId, webName, resultCallback, ResultHelper.createResult("-7").toString());
            } else {
                return ResultHelper.respond(reqId, webName, resultCallback, ResultHelper.createResult("-7").toString());
            }
        } catch (Exception e) {
            return ResultHelper.respond(reqId, webName, resultCallback, ResultHelper.createErrorResult("-5", e).toString());
        }
    }
}
