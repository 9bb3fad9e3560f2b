package com.talnero.component.history.data;

/** The kinds of history entries; a record's item type is its name (VideoHistoryRecord's "video"). */
public enum ItemType {
    video
}
