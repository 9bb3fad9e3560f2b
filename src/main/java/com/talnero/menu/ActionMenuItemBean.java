package com.talnero.menu;

/**
 * One entry of an action menu: its id, which the click handlers tell entries apart by, an icon
 * and a text (resource ids).
 */
public class ActionMenuItemBean {
    private final int id;
    private final int iconRes;
    private final int textRes;

    public ActionMenuItemBean(int id, int iconRes, int textRes) {
        this.id = id;
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTextRes() {
        return textRes;
    }
}
