/*
 * Lets the host's owner classify each tab index as local or activity-backed, and handle activity
 * tabs itself.
 */
package com.talnero.widget.tabhost;

public interface TabSelectionCallback {

    public void onActivityTabSelected(int index, boolean animation);
    public boolean selectedTabIsActivity(int index);
    public boolean selectedTabIsLocal(int index);

}
