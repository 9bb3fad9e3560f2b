package com.talnero.ads.inject;

import funu.AdInjectHandler;

/**
 * Holds the inject handler of the ads modules; there is no manager until one is registered.
 */
public class InjectManager {

    private static volatile InjectManager instance;

    private final AdInjectHandler handler;

    private InjectManager(AdInjectHandler handler) {
        this.handler = handler;
    }

    public static void register(AdInjectHandler handler) {
        instance = new InjectManager(handler);
    }

    public static InjectManager getInstance() {
        return instance;
    }
}
