package com.talnero.hybrid.action.dto;

import android.content.Context;

import funu.ActionResponder;
import funu.HybridAction;
import funu.NetworkUtils;
import funu.ResultHelper;

import java.util.Map;

import org.json.JSONObject;

/**
 * "checkNetwork": answers whether the device is connected ("connected"); when it is not, asks the
 * user to turn the network on (NetworkReadyCallback).
 */
class NetworkAction implements HybridAction {

    final ActionRegistry registry;

    NetworkAction(ActionRegistry registry) {
        this.registry = registry;
    }

    @Override
    public String handleAction(Context context, String action, int callbackId, String callbackName, Map params,
                               ActionResponder responder) {
        try {
            boolean connected = NetworkUtils.isConnected(context);
            if (!connected) {
                NetworkUtils.checkNetwork(context, new NetworkReadyCallback(this, context));
            }
            JSONObject result = ResultHelper.createResult("0");
            result.put("connected", connected);
            return ResultHelper.respond(callbackId, callbackName, responder, result.toString());
        } catch (Exception e) {
            return ResultHelper.respond(callbackId, callbackName, responder, ResultHelper.createErrorResult("-5", e).toString());
        }
    }

    @Override
    public String name() {
        return "checkNetwork";
    }

    @Override
    public int getLevel() {
        return registry.getLevel();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
