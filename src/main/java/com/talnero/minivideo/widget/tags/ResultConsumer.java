/*
 * Publishes a finished load on the main thread by replacing the view's cells and counting the rows
 * with a positive filled width. When that count differs from lineCount, it is stored and a new
 * layout is requested so the height follows. Otherwise a redraw is enough. For example, widths
 * {200, 120, 0} gives two rows.
 */
package com.talnero.minivideo.widget.tags;

import funu.Consumer;

import java.util.List;

class ResultConsumer implements Consumer<List<TagsView.Cell>> {

    final TagsView tagsView;

    final float[] widths;

    ResultConsumer(TagsView tagsView, float[] widths) {
        this.tagsView = tagsView;
        this.widths = widths;
    }

    @Override
    public void accept(List<TagsView.Cell> cells) throws Exception {
        tagsView.cells.clear();
        tagsView.cells.addAll(cells);
        int lineCount = tagsView.lineCount;
        int lineCountReal = 0;
        for (float width : widths) {
            if (width > 0) {
                ++lineCountReal;
            }
        }
        if (lineCount != lineCountReal) {
            tagsView.lineCount = lineCountReal;
            tagsView.requestLayout();
        } else {
            tagsView.invalidate();
        }
    }
}
