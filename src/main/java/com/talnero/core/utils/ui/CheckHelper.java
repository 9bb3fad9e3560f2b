package com.talnero.core.utils.ui;

import com.talnero.content.base.JsonContent;

/**
 * The checked state of a content item under its other name; SelectionUtils keeps it.
 */
public class CheckHelper extends SelectionUtils {
    public static boolean isCheckable(JsonContent item) {
        return isSelectable(item);
    }
}
