package com.talnero.siplayer.menu;

/** One choice of the player's menu: its text, its icon (0 for none), and whether it is chosen. */
public class MenuItem {
    private final String title;
    private final int iconRes;
    private boolean selected;

    public MenuItem(String title, int iconRes, boolean selected) {
        this.title = title;
        this.iconRes = iconRes;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
