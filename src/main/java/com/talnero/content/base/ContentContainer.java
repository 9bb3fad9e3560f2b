package com.talnero.content.base;

import com.talnero.core.lang.ContentType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of content (an album, a folder): its child groups and its items.
 */
public class ContentContainer extends JsonContent {
    private List<ContentContainer> children = new ArrayList<>();
    private List<ContentItem> items = new ArrayList<>();

    public ContentContainer(ContentType contentType, String id, String name) {
        super(contentType, id, name);
    }

    public List<ContentContainer> getChildren() {
        return children;
    }

    public List<ContentItem> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    public void setChildren(List<ContentContainer> children, List<ContentItem> items) {
        this.children = children == null ? new ArrayList<>() : children;
        this.items = items == null ? new ArrayList<>() : items;
    }

    /** The group's id and name, in the keys that an item is read from. */
    @Override
    public JSONObject toJSON() {
        try {
            return new JSONObject().put("id", id).put("name", name);
        } catch (JSONException e) {
            return null;
        }
    }
}
