/*
 * Mutable model for one settings row: type, title, summary and sort order, flags for selected,
 * enabled, expanded and visible, and optional icon URL, count, label and a two-part text. The
 * constructors fill different subsets. The text forms set enable, label and left/right text. The
 * icon forms set iconUrl and count instead. Whatever a constructor does not set stays at its field
 * default.
 */
package com.lenovo.anyshare.setting;

import android.util.Pair;

public class SettingItem {
    private int type;
    private String title;
    private String summary;
    private int sortOrder;
    private boolean selected = false;
    private boolean enable = false;
    /**
     * Nothing in this class sets it, so isExpanded returns false for every instance.
     */
    private boolean expanded = false;
    /**
     * Items start visible at scale 1 until the setters change them.
     */
    private boolean visible = true;
    private float scale = 1.0f;
    private String iconUrl;
    private int count;
    private String label;
    private String leftText;
    private String rightText;

    /**
     * The only constructor that sets label and left/right text; iconUrl stays null and count 0.
     */
    public SettingItem(int type, String title, String summary, int sortOrder, boolean enable, String label, String leftText, String rightText) {
        this.type = type;
        this.title = title;
        this.summary = summary;
        this.sortOrder = sortOrder;
        this.enable = enable;
        this.label = label;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public SettingItem(int type, String title, String summary, int sortOrder, boolean enable) {
        // Empty strings keep getLabel and both halves of getTextPair non-null for rows built this
        // way.
        this(type, title, summary, sortOrder, enable, "", "", "");
    }

    /**
     * Label, leftText and rightText stay null here, and enable stays false.
     */
    public SettingItem(int type, String title, String summary, int sortOrder, String iconUrl, int count) {
        this.type = type;
        this.title = title;
        this.summary = summary;
        this.sortOrder = sortOrder;
        this.iconUrl = iconUrl;
        this.count = count;
    }

    public SettingItem(int type, String title, String summary) {
        // Defaults to sort order 2, no icon URL and count 0.
        this(type, title, summary, 2, null, 0);
    }

    public String getTitle() {
        return title;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getSummary() {
        return summary;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enable;
    }

    public void setEnabled(boolean enabled) {
        this.enable = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Builds a new Pair on each call; for items made by the icon constructors both halves are
     * null.
     */
    public Pair<String, String> getTextPair() {
        return Pair.create(leftText, rightText);
    }
}
