/*
 * Hybrid action named setAdParam that reads a cancelDownload parameter and, when it parses as
 * true, cancels a download through AdDownloaderManager. It returns an empty string and sends
 * nothing through the responder. Its level comes from the ActionRegistry, and it reports itself as
 * asynchronous with type 1.
 */
package com.talnero.hybrid;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.component.ads.download.AdDownloaderManager;
import com.talnero.core.Logger;
import com.talnero.hybrid.action.dto.ActionRegistry;

import funu.HybridAction;
import funu.ActionResponder;

import java.util.Map;

class SetAdParamAction implements HybridAction {
    final ActionRegistry actionParams;
    final HybridAdController handler;

    SetAdParamAction(HybridAdController controller, ActionRegistry actionsRegistry) {
        this.handler = controller;
        this.actionParams = actionsRegistry;
    }

    @Override
    public String handleAction(Context context, String action, int requestId, String callbackTag, Map params, ActionResponder callback) {
        try {
            // Boolean.parseBoolean accepts "true" in any letter case, so a value such as "yes" is
            // only logged. Exceptions, such as one from a value that is not a String, are ignored.
            if (!TextUtils.isEmpty((String) params.get("cancelDownload"))) {
                Logger.log("setAdParam", (String) params.get("cancelDownload"));
                if (Boolean.parseBoolean((String) params.get("cancelDownload"))) {
                    AdDownloaderManager.cancelDownload(null, 1);
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public int getLevel() {
        return this.actionParams.getLevel();
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String name() {
        return "setAdParam";
    }
}
