/*
 * Drops entries whose item or label is null before layout, because layoutCell reads the label's
 * text.
 */
package com.talnero.minivideo.widget.tags;

import android.util.Pair;

import io.reactivex.functions.Predicate;

class PairFilter implements Predicate<Pair> {

    final TagsView tagsView;

    PairFilter(TagsView tagsView) {
        this.tagsView = tagsView;
    }

    @Override
    public boolean test(Pair pair) throws Exception {
        return pair.first != null && pair.second != null;
    }
}
