package com.talnero.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of an action menu, in the order they are listed.
 */
public class ActionMenu {
    private final List<ActionMenuItemBean> items = new ArrayList<>();

    public void setItems(List<ActionMenuItemBean> list) {
        items.clear();
        items.addAll(list);
    }

    public List<ActionMenuItemBean> getItems() {
        return items;
    }
}
