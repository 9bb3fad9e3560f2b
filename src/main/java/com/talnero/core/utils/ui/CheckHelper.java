package com.talnero.core.utils.ui;

import com.talnero.content.base.ContentObject;

/**
 * The checked state of a content item under its other name; SelectionUtils keeps it.
 */
public class CheckHelper extends SelectionUtils {
    public static boolean isCheckable(ContentObject item) {
        return isSelectable(item);
    }
}
