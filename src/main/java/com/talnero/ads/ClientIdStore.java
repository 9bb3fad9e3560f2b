package com.talnero.ads;

import com.talnero.core.Settings;

/**
 * The ads' client id, kept in the ad layer's settings ("ad_settings").
 */
class ClientIdStore {
    private static final ClientIdStore instance = new ClientIdStore();

    static ClientIdStore getInstance() {
        return instance;
    }

    String getClientId() {
        return new Settings(ContextHolder.getContext(), "ad_settings").get("client_id");
    }

    void setClientId(String clientId) {
        new Settings(ContextHolder.getContext(), "ad_settings").set("client_id", clientId);
    }
}
