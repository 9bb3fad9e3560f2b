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
    private final ContentStatus status = new ContentStatus();

    public ContentContainer(ContentType contentType, String id, String name) {
        super(contentType, id, name);
    }

    /** A group made from its properties ("id", "name"), read by readProperties. */
    public ContentContainer(ContentType contentType, ContentProperties properties) {
        super(contentType, null, null);
        readProperties(properties);
    }

    protected void readProperties(ContentProperties properties) {
        this.id = properties.getString("id", null);
        this.name = properties.getString("name", null);
    }

    protected void readJson(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.name = json.optString("name");
    }

    protected void writeJson(JSONObject json) throws JSONException {
        json.put("id", id).put("name", name);
    }

    /** A group of the same type, id and name, without its groups and items. */
    public ContentContainer copy() {
        return new ContentContainer(contentType, id, name);
    }

    public List<ContentContainer> getChildren() {
        return children;
    }

    public List<ContentItem> getItems() {
        return items;
    }

    public ContentItem getItem(int index) {
        return items.get(index);
    }

    public int getItemCount() {
        return items.size();
    }

    /** The items of this group and of all the groups under it. */
    public int getAllItemCount() {
        int count = items.size();
        for (ContentContainer child : children) {
            count += child.getAllItemCount();
        }
        return count;
    }

    /** The items of this group and of all the groups under it, this group's first. */
    public List<ContentItem> getAllItems() {
        List<ContentItem> all = new ArrayList<>(items);
        for (ContentContainer child : children) {
            all.addAll(child.getAllItems());
        }
        return all;
    }

    /** Adds groups and items after those already held; a null list adds nothing. */
    public void addItems(List<ContentContainer> children, List<ContentItem> items) {
        if (children != null) {
            this.children.addAll(children);
        }
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void addItem(ContentItem item) {
        items.add(item);
    }

    public ContentStatus getStatus() {
        return status;
    }

    public void removeItem(ContentItem item) {
        items.remove(item);
    }

    public void setChildren(List<ContentContainer> children, List<ContentItem> items) {
        this.children = children == null ? new ArrayList<>() : children;
        this.items = items == null ? new ArrayList<>() : items;
    }

    /** The group's id and name, in the keys that an item is read from. */
    @Override
    public JSONObject toJSON() {
        try {
            JSONObject json = new JSONObject();
            writeJson(json);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
