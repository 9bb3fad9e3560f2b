package com.talnero.minivideo.helper;

import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.Tag;
import com.talnero.stats.ItemStats;

import java.util.HashSet;
import java.util.Set;

/** Reports each tag under the playing video shown once; a new video reports its tags again. */
public final class TagReporter {
    private static final Set<String> REPORTED = new HashSet<>();

    private TagReporter() {
    }

    public static void reportShow(Tag tag, SZItem item) {
        if (tag != null && REPORTED.add(tag.name)) {
            ItemStats.statsTagShow(tag, "detail", System.currentTimeMillis(), item == null ? null : item.getId());
        }
    }

    public static void clearReportedTags() {
        REPORTED.clear();
    }
}
