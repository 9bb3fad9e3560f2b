/*
 * Callback the tab relay fires when the current tab is pressed again with animation set.
 */
package com.talnero.widget.tabhost;

public interface SameTabListener {
    public void onSameTabSelected();
}
