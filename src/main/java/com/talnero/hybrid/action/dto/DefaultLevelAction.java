package com.talnero.hybrid.action.dto;

import android.content.Context;

/**
 * The registry of a page's own bridge (HybridActionRunner.init with identity -1): the base
 * registry's actions, at level 0.
 */
public class DefaultLevelAction extends ActionRegistry {

    public DefaultLevelAction(Context context, boolean isChannel) {
        super(context, isChannel);
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
