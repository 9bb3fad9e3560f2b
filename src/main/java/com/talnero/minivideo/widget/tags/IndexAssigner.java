/*
 * Collector step that appends each kept cell and numbers it from 0 in arrival order. A new
 * instance is made for each load, so numbering restarts every time.
 */
package com.talnero.minivideo.widget.tags;

import io.reactivex.functions.BiConsumer;

import java.util.List;

class IndexAssigner implements BiConsumer<List<TagsView.Cell>, TagsView.Cell> {

    int nextIndex;
    final TagsView tagsView;

    IndexAssigner(TagsView tagsView) {
        this.tagsView = tagsView;
        nextIndex = 0;
    }

    @Override
    public void accept(List<TagsView.Cell> cells, TagsView.Cell cell) throws Exception {
        cell.index = nextIndex++;
        cells.add(cell);
    }
}
