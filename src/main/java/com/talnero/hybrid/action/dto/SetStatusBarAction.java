/*
 * Web-callable "setStatusBar" action: it parses a color string from the page and applies it to the
 * hosting activity's status bar through its tint controller. When the color equals one app color
 * resource, it also switches to light status bar mode.
 */
package com.talnero.hybrid.action.dto;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.talnero.hybrid.ui.BaseHybridActivity;

import funu.ResultHelper;
import funu.HybridAction;
import funu.ActionResponder;

import java.util.Map;

import video.watchit.R;

class SetStatusBarAction implements HybridAction {

    final ActionRegistry registry;

    SetStatusBarAction(ActionRegistry registry) {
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
        return "setStatusBar";
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public String handleAction(Context context, String actionName, int reqId,
                     String webName, Map params, ActionResponder resultCallback) {
        try {
            if (context instanceof BaseHybridActivity) {
                BaseHybridActivity activity = (BaseHybridActivity) context;
                String hash = (String) params.get("color");
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; for example
                // "#FF0000" gives 0xFFFF0000. A malformed string throws and is answered with "-5".
                int color = Color.parseColor(hash);
                activity.getHybridActivityHelper().getSystemBarTintController().setStatusBarColor(color);
                // Only a color equal to R.color.hf, on API 23 or later, changes the system UI
                // flags. Any other color leaves the flags as they were before.
                if (color == activity.getResources().getColor(R.color.hf) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setSystemUiVisibility replaces the whole flag set, so any other visibility
                    // flags on the decor view are cleared here.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                // On success it returns an empty string without calling resultCallback.
                return "";
            }
            return ResultHelper.respond(reqId, webName, resultCallback, ResultHelper.createResult("-7").toString());
        } catch (Exception e) {
            return ResultHelper.respond(reqId, webName, resultCallback, ResultHelper.createErrorResult("-5", e).toString());
        }
    }
}
