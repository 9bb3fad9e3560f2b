/*
 * Called by TipManager right after the tip it was added with shows.
 */
package com.talnero.tip;

public interface ShowCallback {
    void onShown();
}
