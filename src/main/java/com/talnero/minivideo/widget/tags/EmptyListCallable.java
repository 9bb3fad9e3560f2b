/*
 * Supplies a new empty list as the starting collection of each load, so separate loads never share
 * a list of cells.
 */
package com.talnero.minivideo.widget.tags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class EmptyListCallable implements Callable<List<TagsView.Cell>> {

    final TagsView tagsView;

    EmptyListCallable(TagsView tagsView) {
        this.tagsView = tagsView;
    }

    @Override
    public List<TagsView.Cell> call() throws Exception {
        return new ArrayList<>();
    }
}
