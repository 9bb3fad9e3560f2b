package com.talnero.menu;

/**
 * Hears a click on an action menu's entry, with the data the menu was shown for.
 */
public interface ActionMenuCallback<T, D> {
    void onActionClick(T item, D data);
}
