/*
 * Reloads the tags each time the adapter reports a change, provided the view still holds an
 * adapter.
 */
package com.talnero.minivideo.widget.tags;

import android.database.DataSetObserver;

class AdapterObserver extends DataSetObserver {

    final TagsView tagsView;

    AdapterObserver(TagsView tagsView) {
        this.tagsView = tagsView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if (tagsView.adapter != null) {
            tagsView.loadTags(tagsView.adapter);
        }
    }
}
