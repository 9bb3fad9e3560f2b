/*
 * Maps each item-and-label pair to a placed cell through layoutCell. All calls share one row-width
 * array for the load, so each placement sees the ones before it.
 */
package com.talnero.minivideo.widget.tags;

import android.util.Pair;

import io.reactivex.functions.Function;

class EntryMapper implements Function<Pair, TagsView.Cell> {

    final TagsView tagsView;
    final float[] widths;

    EntryMapper(TagsView tagsView, float[] widths) {
        this.tagsView = tagsView;
        this.widths = widths;
    }

    @Override
    public TagsView.Cell apply(Pair pair) throws Exception {
        return tagsView.layoutCell(pair, widths);
    }
}
