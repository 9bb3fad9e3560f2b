/*
 * Abstract base for every row in the liked-history list. It keeps the source JSON, the resource
 * type, a selection flag and a position, and leaves id, title, item type and duration to
 * subclasses.
 */
package com.talnero.like.ui.entity;

import org.json.JSONObject;

public abstract class LikeEntity {
    private JSONObject json;
    private LikeResourceType type;
    private boolean selected;
    private int position;

    /**
     * Leaves json and type null, so subclasses built this way, such as LikeGroup, return null from
     * getType().
     */
    protected LikeEntity() {
    }

    public LikeEntity(final JSONObject json, final LikeResourceType type) {
        this.json = json;
        this.type = type;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public LikeResourceType getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public abstract String getId();

    public abstract String getTitle();

    public abstract String getItemType();

    public abstract long getDuration();

    @Override
    public String toString() {
        return json.toString();
    }
}
