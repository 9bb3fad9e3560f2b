/*
 * Copies the adapter's items and labels into a list of pairs when the load subscribes, which
 * happens on the IO thread, and then emits them in adapter order. The adapter is read once, at
 * subscription, so changes made during the load don't reach its pairs.
 */
package com.talnero.minivideo.widget.tags;

import android.util.Pair;


import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class ItemsCallable implements Callable<Flowable<Pair>> {

    final TagsView tagsView;
    final TagsView.TagsAdapter adapter;

    ItemsCallable(TagsView tagsView, TagsView.TagsAdapter adapter) {
        this.tagsView = tagsView;
        this.adapter = adapter;
    }

    @Override
    public Flowable<Pair> call() throws Exception {
        List<Pair> pairs = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            pairs.add(Pair.create(adapter.getItem(i), adapter.getLabel(i)));
        }
        return Flowable.fromIterable(pairs);
    }
}
