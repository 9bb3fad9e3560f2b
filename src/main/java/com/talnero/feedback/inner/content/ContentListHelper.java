package com.talnero.feedback.inner.content;

import com.talnero.content.base.ContentItem;

import java.util.Collections;
import java.util.List;

/**
 * Orders the feedback's local content items for their list, newest first.
 */
class ContentListHelper {
    void sort(List<ContentItem> items) {
        Collections.sort(items, new ContentItemComparator(this));
    }
}
