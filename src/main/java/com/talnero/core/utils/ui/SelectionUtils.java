package com.talnero.core.utils.ui;

import com.talnero.content.base.JsonContent;

/**
 * The checked state of a content item in a list that lets the user pick items; it travels with
 * the item as its "checked" extra.
 */
public class SelectionUtils {
    private static final String CHECKED = "checked";
    private static final String SELECTABLE = "selectable";

    public static boolean isChecked(JsonContent item) {
        return item != null && Boolean.TRUE.equals(item.getExtra(CHECKED));
    }

    public static void setChecked(JsonContent item, boolean checked) {
        item.putExtra(CHECKED, checked);
    }

    /** An item can be picked unless it was marked otherwise. */
    public static boolean isSelectable(JsonContent item) {
        return item != null && !Boolean.FALSE.equals(item.getExtra(SELECTABLE));
    }
}
