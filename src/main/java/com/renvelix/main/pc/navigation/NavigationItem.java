/*
 * Plain data for one navigation list entry: a fixed key, layout numbers type, size and position,
 * plus url, label, index, description and an enabled flag. Both constructors set enabled to true
 * and nothing else writes it, so isEnabled always returns true. url and label have no setter here
 * and stay null. index and description change only through their setters.
 */
package com.renvelix.main.pc.navigation;

public class NavigationItem {

    private final String key;
    private String url;
    private String label;
    private int type;
    private int size;
    private int position;
    private int index;
    private String description;
    private boolean enabled = false;

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public int getSize() {
        return size;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDescription(String des) {
        description = des;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public NavigationItem(String key) {
        this.key = key;
        enabled = true;
    }

    public NavigationItem(String key, int type, int size, int position) {
        this.key = key;
        this.type = type;
        this.size = size;
        this.position = position;
        enabled = true;
    }
}
