/*
 * Sorts content items by modification time, newest first; compare does not use the helper
 * reference.
 */
package com.talnero.feedback.inner.content;

import com.talnero.content.base.ContentItem;

import java.util.Comparator;

class ContentItemComparator implements Comparator<ContentItem> {

    final ContentListHelper owner;

    ContentItemComparator(ContentListHelper helper) {
        owner = helper;
    }

    // Newest first.
    @Override
    public int compare(ContentItem o1, ContentItem o2) {
        // Long.compare avoids the overflow that subtracting two timestamps could cause.
        return Long.compare(o2.getDateModified(), o1.getDateModified());
    }
}
