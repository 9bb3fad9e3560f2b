package com.talnero.hybrid.action.dto;

import android.content.Context;

import funu.HybridAction;

/**
 * The registry of the hybrid service's side (HybridActionRunner.init with any other identity):
 * the base registry's actions and the ones that are made for this registry, at level 0.
 */
public class InterLevelAction extends ActionRegistry {

    private final HybridAction appStatusAction = new AppStatusAction(this);

    public InterLevelAction(Context context, boolean isChannel) {
        super(context, isChannel);
    }

    @Override
    public void registerAll(boolean load) {
        super.registerAll(load);
        registerAction(appStatusAction, load);
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
