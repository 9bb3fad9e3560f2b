/*
 * Keeps only cells that received a text layout. This drops the empty cells that layoutCell returns
 * for tags that fit on no row.
 */
package com.talnero.minivideo.widget.tags;

import io.reactivex.functions.Predicate;

class NonNullTagPredicate implements Predicate<TagsView.Cell> {

    final TagsView tagsView;

    NonNullTagPredicate(TagsView tagsView) {
        this.tagsView = tagsView;
    }

    @Override
    public boolean test(TagsView.Cell cell) throws Exception {
        return cell != null && cell.layout != null;
    }
}
