package com.talnero.hybrid.api.inject;

/**
 * What a web game page reports through the hybrid service's game binder (HybridBridgeStub): its
 * messages, events and play sessions.
 */
public interface GameEventHandler {
    void notifyMessage(String message);

    void reportGameEvent(String action, String label, String category, String subcategory, long nonInteract,
                         String params, String channel);

    void reportGameSession(String key, long start, String rank, boolean served, long duration, String params);
}
