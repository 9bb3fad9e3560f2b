package com.talnero.component.history.data;

import org.json.JSONObject;

/**
 * One entry of the user's history: what was opened (its id, the module and item type it belongs
 * to, its data as JSON) and when.
 */
public abstract class HistoryRecord {
    private final String id;
    private final String module;
    private final String itemType;
    private final long time;

    protected HistoryRecord(String id, String module, String itemType, long time) {
        this.id = id;
        this.module = module;
        this.itemType = itemType;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public String getItemType() {
        return itemType;
    }

    /** When the entry was opened, in milliseconds since the epoch. */
    public long getTime() {
        return time;
    }

    /** The entry's data, as the history store keeps it. */
    public abstract JSONObject toJSON();
}
